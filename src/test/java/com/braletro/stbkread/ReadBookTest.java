/*
 * Reads a generated 600-line book all the way through in ReadBookActivity on a 160×240 dp screen,
 * once as GBK with LF line ends and once as UTF-8 with CRLF. Taps at the right and left edges turn
 * pages, which are collected until the last-page toast appears. The pages must join back into the
 * whole text, with CRLF turned into LF, and paging backwards must show the same pages again. After
 * the activity is destroyed the test waits for a saved read position and then reopens the book,
 * which must start on the second page.
 */
package com.braletro.stbkread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.braletro.stbkread.SQLite.DBRepository;
import com.braletro.stbkread.activity.ReadBookActivity;
import com.braletro.stbkread.entity.Book;
import com.braletro.stbkread.util.DBUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Reading a book: paging a GBK and a UTF-8 CRLF text, then reopening at the saved page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w160dp-h240dp")
public class ReadBookTest {
    /**
     * Gives each test a fresh directory for its book file, deleted after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsGbkFile() throws Exception {
        readWholeBookThenReopen(text("\n"), "GBK");
    }

    @Test
    public void readsUtf8CrlfFileWithoutRepeatingPageTails() throws Exception {
        // The joined pages must equal the text exactly, so a page tail that showed up twice would
        // break the comparison.
        readWholeBookThenReopen(text("\r\n"), "UTF-8");
    }

    private void readWholeBookThenReopen(String text, String charset) throws Exception {
        File file = tmp.newFile("book.txt");
        Files.write(file.toPath(), text.getBytes(charset));
        Book book = new Book();
        book.setTitle("春晓");
        book.setFilePath("file://" + file.getPath());
        DBUtil.addBook(book);

        ActivityController<ReadBookActivity> reader = open(book);
        TextView content = reader.get().findViewById(R.id.tv_content);
        List<String> pages = new ArrayList<>();
        // An empty previous text means any non-empty page counts as the first one.
        pages.add(waitForPage(content, ""));
        // A backward tap on the first page only shows a toast.
        tap(reader.get(), false);
        assertEquals("已经是第一页", ShadowToast.getTextOfLatestToast());
        while (true) {
            tap(reader.get(), true);
            // A forward tap that turns the page shows no new toast, so the latest toast stays at
            // the first-page text until the last page is reached.
            if ("已经是最后一页".equals(ShadowToast.getTextOfLatestToast())) {
                break;
            }
            pages.add(waitForPage(content, pages.get(pages.size() - 1)));
        }
        // At least four pages make the backward pass turn back more than once.
        assertTrue(pages.size() >= 4);
        assertEquals(text.replace("\r\n", "\n"), String.join("", pages));

        // Starts at the second-to-last page because the last one is showing, and stops at index 1,
        // so the reader is left on the second page.
        for (int i = pages.size() - 2; i >= 1; i--) {
            tap(reader.get(), false);
            assertEquals(pages.get(i), waitForPage(content, pages.get(i + 1)));
        }
        reader.pause().stop().destroy();
        // Polls for a non-zero read position in steps of 10 ms, at most 500 times, about 5
        // seconds.
        for (int i = 0; i < 500 && DBUtil.getBookById(book.getId()).getReadPosition() == 0; i++) {
            Thread.sleep(10);
        }

        DBRepository.init(RuntimeEnvironment.getApplication());
        ReadBookActivity again = open(DBUtil.getBookById(book.getId())).get();
        // The reopened book must start on the second page, where the backward pass stopped.
        assertEquals(pages.get(1), waitForPage(again.findViewById(R.id.tv_content), ""));
    }

    /** Numbered lines of a short poem, with one blank line between stanzas. */
    private static String text(String lineEnd) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 600; i++) {
            sb.append("第").append(i).append("行：春眠不觉晓，处处闻啼鸟。").append(lineEnd);
            // After every tenth line one extra empty line is added, 60 in all.
            if (i % 10 == 0) {
                sb.append(lineEnd);
            }
        }
        return sb.toString();
    }

    private static ActivityController<ReadBookActivity> open(Book book) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadBookActivity.class).putExtra("book", book);
        ActivityController<ReadBookActivity> c = Robolectric.buildActivity(ReadBookActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return c;
    }

    private static void tap(ReadBookActivity a, boolean right) {
        View area = a.findViewById(R.id.content_area);
        // Taps 5 px in from the right or left edge of the content area.
        float x = right ? area.getWidth() - 5 : 5;
        long t = SystemClock.uptimeMillis();
        // A down and an up event 20 ms apart make a single tap at height 50.
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, 50, 0));
        // Moving the clock 400 ms ahead lets delayed tap handling and page drawing run.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    private static String waitForPage(TextView content, String previous) throws InterruptedException {
        // Tries at most 500 times, 10 ms apart, idling the main looper each round.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            String shown = content.getText().toString();
            // Returns the first non-empty text that differs from the previous page.
            if (!shown.isEmpty() && !shown.equals(previous)) {
                return shown;
            }
            Thread.sleep(10);
        }
        fail("no new page after " + previous.length() + " chars");
        return null;
    }
}
