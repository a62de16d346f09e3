/*
 * Robolectric tests for the local book store and the shelf screen. The first test drives DBUtil
 * directly. The second hosts RecordFragment in a bare AppCompatActivity and clicks its category
 * strip and add-category dialog. The third walks AddBookActivity through its save checks, then
 * reopens it in edit mode on the saved book. DBRepository.init is called part way through, so the
 * asserts that follow it check reloaded data rather than the objects the test still holds. Each
 * list check runs idle() first, so posted adapter updates are laid out before texts() reads the
 * RecyclerView children.
 */
package com.braletro.stbkread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.braletro.stbkread.SQLite.DBRepository;
import com.braletro.stbkread.activity.AddBookActivity;
import com.braletro.stbkread.entity.Book;
import com.braletro.stbkread.entity.Category;
import com.braletro.stbkread.fragment.RecordFragment;
import com.braletro.stbkread.util.DBUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Local data (DBUtil), the bookshelf and adding / editing a book. */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest {
    /**
     * Gives the book text and cover files a fresh directory for each test; JUnit deletes it after
     * the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The asserts show that a new category gets a sort one above the current highest. The first
     * category gets 1; after it is raised to 10, the next one gets 11. Index 0 and 1 of
     * getAllCategories therefore follow that sort order.
     */
    @Test
    public void dbUtilSortsCategoriesFiltersAndUpdatesBooks() {
        assertTrue(DBUtil.addCategory("历史"));
        Category history = DBUtil.getAllCategories().get(0);
        assertEquals(1, (int) history.getSort());
        history.setSort(10);
        assertTrue(DBUtil.updateCategory(history));
        assertTrue(DBUtil.addCategory("科幻"));
        Category scifi = DBUtil.getAllCategories().get(1);
        assertEquals(11, (int) scifi.getSort());

        // Book b goes into the second category and is deleted below. After the reload, that
        // category has no books and getBookById(b) returns null.
        Book a = book("史记", history.getId());
        Book b = book("三体", scifi.getId());
        // addBook has to write the new id back into the passed Book, because updateBook(a),
        // deleteBook(b.getId()) and the later lookups all use getId() on these objects.
        assertTrue(DBUtil.addBook(a) && DBUtil.addBook(b));
        a.setTitle("资治通鉴");
        a.setReadPosition(42L);
        assertTrue(DBUtil.updateBook(a));
        assertTrue(DBUtil.deleteBook(b.getId()));

        // Everything read after this point comes from reloaded data. The new title, the read
        // position 42 and the sort 10 therefore prove they were persisted.
        DBRepository.init(RuntimeEnvironment.getApplication()); // read back from the file
        List<Book> inHistory = DBUtil.getBooksByCategoryId(history.getId());
        assertEquals(1, inHistory.size());
        assertEquals("资治通鉴", inHistory.get(0).getTitle());
        assertEquals(42L, inHistory.get(0).getReadPosition());
        assertTrue(DBUtil.getBooksByCategoryId(scifi.getId()).isEmpty());
        assertNull(DBUtil.getBookById(b.getId()));
        assertEquals(10, (int) DBUtil.getCategoryById(history.getId()).getSort());
    }

    /**
     * The book in category 99, which does not exist, still shows under the leading "全部" chip,
     * which is not a stored category. It drops out once the stored category's chip is tapped. The
     * book list always ends with the "添加书籍" tile.
     */
    @Test
    public void shelfAddsCategoryAndFiltersBooks() {
        DBUtil.addCategory("历史");
        Long history = DBUtil.getAllCategories().get(0).getId();
        DBUtil.addBook(book("史记", history));
        DBUtil.addBook(book("三体", 99L));
        AppCompatActivity host = shelf();
        RecyclerView strip = host.findViewById(R.id.rv_list_category);
        assertEquals(Arrays.asList("全部", "历史"), texts(strip, R.id.tv_category_name));
        assertEquals(Arrays.asList("史记", "三体", "添加书籍"), texts(host.findViewById(R.id.rv_books), R.id.book_item_title));

        // An empty name gives a toast and leaves the dialog showing. Once a name is typed, the
        // second click appends the new chip after idle().
        host.findViewById(R.id.btn_add_category).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.add_category_btn).performClick();
        assertEquals("分类名称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        ((EditText) popup.findViewById(R.id.et_category_name)).setText("科幻");
        popup.findViewById(R.id.add_category_btn).performClick();
        idle();
        assertEquals(Arrays.asList("全部", "历史", "科幻"), texts(strip, R.id.tv_category_name));

        // The search icon only shows a toast here.
        host.findViewById(R.id.iv_search).performClick();
        assertEquals("搜索功能待实现", ShadowToast.getTextOfLatestToast());
        // Child 0 is the all chip, so child 1 is the first stored category. Filtering by it leaves
        // only the book that belongs to it.
        strip.getChildAt(1).performClick();
        idle();
        assertEquals(Arrays.asList("史记", "添加书籍"), texts(host.findViewById(R.id.rv_books), R.id.book_item_title));
    }

    /**
     * Save checks run in a fixed order: title, then book file, then cover, then category. Each
     * step fixes one problem so that the next message appears. A missing title shows as a field
     * error rather than a toast.
     */
    @Test
    public void addBookValidatesInOrderSavesAndEditsTheSameRow() throws Exception {
        DBUtil.addCategory("历史");
        // The file is given known text so the stored copy can be compared with it exactly.
        File txt = tmp.newFile("shiji.txt");
        Files.write(txt.toPath(), "太史公曰。".getBytes("UTF-8"));
        File png = tmp.newFile("cover.png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});

        AddBookActivity a = Robolectric.buildActivity(AddBookActivity.class).setup().get();
        EditText title = a.findViewById(R.id.et_book_title);
        a.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入书籍标题", title.getError().toString());
        title.setText("史记");
        assertSaveToast(a, "请选择书籍文件");
        a.findViewById(R.id.rl_select_book).performClick();
        // deliver() answers the picker started by the click above with this file's URI.
        deliver(a, Uri.fromFile(txt));
        assertSaveToast(a, "请选择封面图片");
        a.findViewById(R.id.btn_change_cover).performClick();
        deliver(a, Uri.fromFile(png));
        assertSaveToast(a, "请选择书籍分类");
        ((Spinner) a.findViewById(R.id.spinner_category)).setSelection(1);
        idle();
        assertSaveToast(a, "保存成功");
        assertTrue(a.isFinishing());

        // filePath holds a URI string whose path lies under the app's files directory and whose
        // content matches the picked file. So the book is stored as a copy inside the app.
        Book saved = DBUtil.getAllBooks().get(0);
        File copy = new File(Uri.parse(saved.getFilePath()).getPath());
        assertTrue(copy.getPath().startsWith(a.getFilesDir().getPath()));
        assertEquals("太史公曰。", new String(Files.readAllBytes(copy.toPath()), "UTF-8"));
        assertEquals(Arrays.asList("史记", "添加书籍"), texts(shelf().findViewById(R.id.rv_books), R.id.book_item_title));

        // Passing the saved Book under the "book" extra opens the edit mode. After saving, there
        // is still one row with the same id and category, so the edit updated the row instead of
        // adding one.
        Intent edit = new Intent(a, AddBookActivity.class).putExtra("book", saved);
        AddBookActivity e = Robolectric.buildActivity(AddBookActivity.class, edit).setup().get();
        idle();
        ((EditText) e.findViewById(R.id.et_book_title)).setText("史记新注");
        assertSaveToast(e, "保存成功");
        DBRepository.init(RuntimeEnvironment.getApplication());
        List<Book> all = DBUtil.getAllBooks();
        assertEquals(1, all.size());
        assertEquals(saved.getId(), all.get(0).getId());
        assertEquals("史记新注", all.get(0).getTitle());
        assertEquals(saved.getCategoryId(), all.get(0).getCategoryId());
    }

    /**
     * Sets only the title and category; the id is left for addBook to fill in.
     */
    private static Book book(String title, Long categoryId) {
        Book b = new Book();
        b.setTitle(title);
        b.setCategoryId(categoryId);
        return b;
    }

    /**
     * commitNow attaches the fragment at once, so its views exist before idle() runs the work it
     * posted.
     */
    private static AppCompatActivity shelf() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new RecordFragment()).commitNow();
        idle();
        return host;
    }

    /**
     * Reads the latest toast shown so far. A click that shows no toast would be compared against
     * the previous step's text.
     */
    private static void assertSaveToast(Activity a, String expected) {
        a.findViewById(R.id.btn_save).performClick();
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Needs a prior click that started an activity for result, otherwise the lookup gives null. It
     * feeds RESULT_OK back with the URI as the result intent's data.
     */
    private static void deliver(Activity a, Uri uri) {
        ShadowActivity s = shadowOf(a);
        s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    /**
     * Walks the attached children in order, so it sees only rows that are laid out, not every
     * adapter item.
     */
    private static List<String> texts(RecyclerView list, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    /**
     * Runs main-looper tasks that fall due within the next 100 ms.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
}
