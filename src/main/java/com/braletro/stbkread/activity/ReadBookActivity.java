/*
 * Shows a plain-text book one screen at a time and remembers where the reader stopped. Once the
 * content area has been laid out, it estimates how many characters fit on a screen, resolves the
 * book path to a local file and detects its charset on a background thread. It then opens the file
 * for random access and loads pages from a byte offset. Paging is driven by taps and tracked with
 * a stack of earlier page starts. Progress is written into the Book and saved to the database
 * every 30 seconds, on pause and on confirmed exit.
 */
package com.braletro.stbkread.activity;

import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.braletro.stbkread.R;
import com.braletro.stbkread.base.system.StatusBarUtil;
import com.braletro.stbkread.entity.Book;
import com.braletro.stbkread.util.DBUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.Stack;

import org.mozilla.universalchardet.UniversalDetector;

public class ReadBookActivity extends AppCompatActivity {

    private static final String TAG = "ReadBookActivity";

    private TextView tvBookName;
    private TextView tvContent;
    private ImageButton btnBack;
    private View contentArea;

    private Book book;
    private RandomAccessFile randomAccessFile;
    /**
     * Byte offset into the file, not a character index; once a page has loaded it holds the start
     * of the next page.
     */
    private long currentPosition = 0;
    private long fileLength;
    private boolean isReading = false;

    // 屏幕容量相关变量
    private int charsPerScreen = 300; // 默认估计值，会根据实际屏幕尺寸调整

    // 文件编码
    private String detectedEncoding = "UTF-8"; // 默认编码

    // 用于手势检测
    private GestureDetector gestureDetector;

    // 页面历史记录
    private Stack<Long> pageHistory = new Stack<>();
    /**
     * Byte offset where the page now on screen begins; this is what gets saved as the read
     * position and used for the percentage.
     */
    private long lastPageStartPosition = 0;

    // 自动保存进度的Handler
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Re-posts itself every 30 seconds only while isReading is true and book is non-null; once
     * either fails, the chain ends.
     */
    private Runnable saveProgressRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_book);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        initViews();

        // 获取传递的书籍信息
        if (getIntent().hasExtra("book")) {
            // The listener and autosave below are only set up when the extra holds a non-null
            // Book.
            book = getIntent().getParcelableExtra("book");
            if (book != null) {
                tvBookName.setText(book.getTitle());

                // 延迟初始化文件读取器，确保视图已经布局完成
                contentArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed at once, so capacity and file setup run only on the first layout
                        // pass, when the content area has real width and height.
                        contentArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // 计算屏幕可容纳的字符数
                        calculateScreenCapacity();

                        // 初始化文件读取器
                        initFileReader();
                    }
                });

                // 设置自动保存进度
                setupAutoSaveProgress();
            }
        } else {
            // With no book extra there is nothing to read, so the activity closes; the gesture
            // detector below is still created.
            Toast.makeText(this, "无法加载书籍", Toast.LENGTH_SHORT).show();
            finish();
        }

        // 初始化手势检测
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            // The split uses half the display width, not the view width; on a 1080 px wide screen,
            // a tap at x=600 goes to the next page and one at x=540 goes to the previous.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // 单击屏幕右侧翻下一页，左侧翻上一页
                if (e.getX() > getResources().getDisplayMetrics().widthPixels / 2) {
                    nextPage();
                } else {
                    previousPage();
                }
                return true;
            }
        });
    }

    private void initViews() {
        tvBookName = findViewById(R.id.tv_book_name);
        tvContent = findViewById(R.id.tv_content);
        btnBack = findViewById(R.id.btn_back);
        contentArea = findViewById(R.id.content_area);

        // 设置返回按钮点击事件
        btnBack.setOnClickListener(v -> onBackPressed());

        // 设置内容区域的触摸事件
        contentArea.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
    }

    /**
     * 根据屏幕尺寸计算可容纳的字符数
     */
    private void calculateScreenCapacity() {
        // 获取内容区域的宽度和高度
        int contentWidth = contentArea.getWidth() - tvContent.getPaddingLeft() - tvContent.getPaddingRight();
        // Capacity comes from one CJK glyph's width and the font's top-to-bottom height plus extra
        // spacing. With 1000 px usable width, a 50 px glyph, 1500 px height and 60 px lines, that
        // gives 20 chars × 25 lines × 0.8 = 400 chars per screen.
        int contentHeight = contentArea.getHeight() - tvContent.getPaddingTop() - tvContent.getPaddingBottom();

        // 计算可容纳的字符数
        // 获取TextView的文本画笔
        Paint paint = tvContent.getPaint();

        // 估算平均字符宽度（使用中文字符作为参考）
        float avgCharWidth = paint.measureText("测");

        // 计算行高
        float lineHeight = paint.getFontMetrics().bottom - paint.getFontMetrics().top + tvContent.getLineSpacingExtra();

        // 计算每行可容纳的字符数
        int charsPerLine = (int)(contentWidth / avgCharWidth);

        // 计算可容纳的行数
        int linesPerScreen = (int)(contentHeight / lineHeight);

        // 计算总字符数（保守估计，稍微减少一些以避免截断）
        charsPerScreen = (int)(charsPerLine * linesPerScreen * 0.8);

        Log.d(TAG, "屏幕容量计算: 宽度=" + contentWidth + ", 高度=" + contentHeight +
                ", 字符宽度=" + avgCharWidth + ", 行高=" + lineHeight +
                ", 每行字符数=" + charsPerLine + ", 行数=" + linesPerScreen +
                ", 总字符数=" + charsPerScreen);
    }

    private void initFileReader() {
        // 在后台线程中初始化文件读取
        new Thread(() -> {
            // All file work runs off the main thread, and every message to the user goes through
            // showToast so it is posted back to the UI thread.
            try {
                String filePath = book.getFilePath();
                if (TextUtils.isEmpty(filePath)) {
                    showToast("书籍文件路径为空");
                    return;
                }

                File file = getFileFromPath(filePath);
                if (file == null || !file.exists()) {
                    showToast("书籍文件不存在");
                    return;
                }
                // Sets detectedEncoding from the file itself before any page is decoded, falling
                // back to UTF-8.
                detectFileEncoding(file);

                Log.d(TAG, "初始化文件读取器，检测到的编码: " + detectedEncoding);


                // 使用RandomAccessFile支持随机访问
                randomAccessFile = new RandomAccessFile(file, "r");
                // fileLength bounds the paging checks and is the denominator for the progress
                // percentage.
                fileLength = randomAccessFile.length();

                // 从上次阅读位置开始
                restoreReadingProgress();

                // 加载当前页面
                loadCurrentPage();

                // Set only after the first page load has been started; from then on the back
                // dialog, pause saving and autosave are active.
                isReading = true;
            } catch (Exception e) {
                Log.e(TAG, "初始化文件读取器失败", e);
                showToast("加载书籍失败: " + e.getMessage());
            }
        }).start();
    }

    /**
     * 从路径获取文件
     */
    private File getFileFromPath(String path) {
        try {
            // Three path forms are handled: content URIs are copied to a cache file, file URIs are
            // turned into their path, and anything else is taken as a plain file path.
            if (path.startsWith("content://")) {
                // 处理Content URI
                Uri uri = Uri.parse(path);
                InputStream inputStream = getContentResolver().openInputStream(uri);
                if (inputStream != null) {
                    // Uses one fixed cache name, so each content book opened replaces the last
                    // copied one.
                    File tempFile = new File(getCacheDir(), "temp_book.txt");

                    // 读取前4KB数据用于编码检测
                    byte[] buffer = new byte[4096];
                    // These first bytes are both sniffed for a charset and handed to the copy, so
                    // they are written before the rest of the stream.
                    int bytesRead = inputStream.read(buffer);
                    // 检测编码
                    if (bytesRead > 0) {
                        UniversalDetector detector = new UniversalDetector(null);
                        detector.handleData(buffer, 0, bytesRead);
                        detector.dataEnd();

                        String encoding = detector.getDetectedCharset();
                        if (encoding != null) {
                            detectedEncoding = encoding;
                            Log.d(TAG, "Content URI 文件编码检测成功: " + encoding);
                        } else {
                            detectedEncoding = "UTF-8";
                            Log.d(TAG, "Content URI 未检测到文件编码，使用默认UTF-8");
                        }
                    }
                    // 复制完整文件到缓存
                    copyInputStreamToFile(inputStream, tempFile, buffer, bytesRead);
                    // Returns null when the resolver gives no stream or when any step throws.
                    return tempFile;
                }
            } else if (path.startsWith("file://")) {
                // 处理File URI
                Uri uri = Uri.parse(path);
                return new File(uri.getPath());
            } else {
                return new File(path);
            }
        } catch (Exception e) {
            Log.e(TAG, "获取文件失败", e);
        }
        // Callers treat null as a missing file.
        return null;
    }

    private void copyInputStreamToFile(InputStream inputStream, File file) throws IOException {
        // Same as the buffered overload with no prefix bytes to write first.
        copyInputStreamToFile(inputStream, file, null, 0);
    }

    /**
     * 复制输入流到文件，可选择包含已读取的缓冲区
     */
    private void copyInputStreamToFile(InputStream inputStream, File file, byte[] buffer, int bufferLength) throws IOException {
        // The prefix buffer is written first so bytes already pulled from the stream are not lost
        // from the copy.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // 如果有已读取的缓冲区，先写入
            if (buffer != null && bufferLength > 0) {
                outputStream.write(buffer, 0, bufferLength);
            }

            // 继续复制剩余数据
            byte[] tempBuffer = new byte[4096];
            int length;
            while ((length = inputStream.read(tempBuffer)) != -1) {
                outputStream.write(tempBuffer, 0, length);
            }
        } finally {
            // The input stream is closed in every case, including when writing fails.
            inputStream.close();
        }
    }

    private void loadCurrentPage() {
        // Guard for calls made before initFileReader has opened the file.
        if (randomAccessFile == null) {
            showToast("文件读取器未初始化");
            return;
        }

        new Thread(() -> {
            try {
                // 确保当前位置在有效范围内
                if (currentPosition < 0) {
                    currentPosition = 0;
                } else if (currentPosition >= fileLength) {
                    // A start at or past the end is pulled back 20 bytes, so with fileLength 10000
                    // and a position of 10000 it reads from 9980.
                    currentPosition = Math.max(0, fileLength - 20);
                }

                // 记住当前页面的起始位置
                if (currentPosition != lastPageStartPosition) {
                    // Each move to a new start pushes the previous start, which is what
                    // previousPage pops.
                    pageHistory.push(lastPageStartPosition);
                    lastPageStartPosition = currentPosition;
                }

                // 定位到当前位置
                randomAccessFile.seek(currentPosition);

                // 估计最大可能字节数（UTF-8编码中一个字符最多4个字节）
                int maxBytes = charsPerScreen * 4;
                // Reads enough bytes for charsPerScreen characters at up to 4 bytes each; at 400
                // chars that is 1600 bytes.
                byte[] buffer = new byte[maxBytes];

                // 读取数据
                int bytesRead = randomAccessFile.read(buffer);
                // Zero or -1 means nothing is left at this offset, so the page and position stay
                // unchanged.
                if (bytesRead <= 0) {
                    showToast("无法读取内容或已到文件末尾");
                    return;
                }

                // 如果从文件开头读取，重新检测编码
                if (currentPosition == 0) {
                    // At the very start of the file the charset is detected again from this page's
                    // bytes; a null result keeps the earlier one.
                    UniversalDetector detector = new UniversalDetector(null);
                    detector.handleData(buffer, 0, bytesRead);
                    detector.dataEnd();

                    String encoding = detector.getDetectedCharset();
                    if (encoding != null) {
                        detectedEncoding = encoding;
                    }
                    Log.d(TAG, "重新检测文件编码: " + detectedEncoding);
                }

                // 使用检测到的编码转换为字符串
                String content = new String(buffer, 0, bytesRead, Charset.forName(detectedEncoding));

                // 如果内容超过屏幕容量，需要找到适当的截断点
                if (content.length() > charsPerScreen) {
                    // After cutting, bytesRead is recomputed by re-encoding the kept text, so the
                    // next page starts right after what was shown.
                    int cutPosition = findProperCutPosition(content, charsPerScreen);
                    content = content.substring(0, cutPosition);

                    // 更新字节数
                    bytesRead = content.getBytes(detectedEncoding).length;
                }

                // 压缩多余的连续换行
                content = handleConsecutiveLineBreaks(content);

                // 计算下一页的位置
                long nextPosition = currentPosition + bytesRead;
                // nextPosition uses the byte count taken before line-break compression, so
                // collapsing blank lines for display does not shift where the next page begins.
                String finalContent = content;
                runOnUiThread(() -> {
                    // The text and the position update both happen on the UI thread, after which
                    // progress is written into the Book.
                    tvContent.setText(finalContent);

                    // 更新当前位置为下一页的起始位置
                    currentPosition = nextPosition;

                    // 更新阅读进度
                    updateReadingProgress();

                    Log.d(TAG, "页面加载完成: 当前位置=" + lastPageStartPosition +
                            ", 下一页位置=" + currentPosition +
                            ", 进度=" + calculateProgress() + "%, 使用编码: " + detectedEncoding);
                });

            } catch (Exception e) {
                Log.e(TAG, "加载页面失败", e);
                showToast("加载页面失败: " + e.getMessage());
            }
        }).start();
    }

    /**
     * 找到适当的内容截断点，优先在段落或句子的末尾
     */
    private int findProperCutPosition(String content, int maxChars) {
        // Text that already fits is kept whole.
        if (content.length() <= maxChars) {
            return content.length();
        }

        // 从最大允许位置向前查找适当的截断点
        int cutPosition = maxChars;

        // 优先查找句子结束符号（。！？.!?）和换行符
        for (int i = maxChars; i >= maxChars * 0.8; i--) { // 不要查找太远，避免损失太多内容
            // Scans back only to 80% of maxChars; with maxChars 400 it checks indices 400 down to
            // 320, and the first sentence end or newline it finds wins.
            if (i < content.length()) {
                char c = content.charAt(i);
                if (c == '。' || c == '？' || c == '！' || c == '.' || c == '?' || c == '!' || c == '\n') {
                    // With '。' at index 390 and maxChars 400, the cut is 391, so the mark stays on
                    // this page.
                    cutPosition = i + 1; // 包含标点符号
                    // 如果是换行符，检查是否是连续的换行符
                    if (c == '\n' && i + 1 < content.length() && content.charAt(i + 1) == '\n') {
                        // A blank-line pair is kept together, so the next page does not begin with
                        // a stray newline.
                        cutPosition = i + 2; // 包含两个换行符
                    }
                    break;
                }
            }
        }

        // 如果没找到句子分隔符，在最后一个换行处截断
        if (cutPosition == maxChars) {
            // Only reached when the scan found nothing, since a hit always sets cutPosition to i+1
            // or more.
            String testSubstring = content.substring(0, maxChars);
            int lastLineBreak = testSubstring.lastIndexOf('\n');
            // A newline is used only past the halfway point; with maxChars 400 it must sit after
            // index 200, or the cut stays at 400.
            if (lastLineBreak > maxChars * 0.5) { // 确保截断位置不要太靠前
                cutPosition = lastLineBreak + 1;
            }
        }

        // The result is a char index into content, which the caller turns back into a byte count.
        return cutPosition;
    }

    /**
     * 显示下一页内容
     */
    private void nextPage() {
        // Because currentPosition already points past the shown page, loading it again shows the
        // next page.
        if (currentPosition < fileLength) {
            loadCurrentPage();
        } else {
            Toast.makeText(this, "已经是最后一页", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示上一页内容
     */
    private void previousPage() {
        if (!pageHistory.isEmpty()) {
            // Popping restores an exact earlier start; setting lastPageStartPosition to match
            // keeps loadCurrentPage from pushing it again.
            currentPosition = pageHistory.pop();
            lastPageStartPosition = currentPosition;
            loadCurrentPage();
        } else {
            // 如果历史记录为空，尝试向前查找
            if (lastPageStartPosition > 0) {
                // 向前查找一定范围的内容
                int prevRange = charsPerScreen * 2; // 尝试往前找两屏的内容
                // With no history, which happens after restoring progress, it steps back twice the
                // screen's character count in bytes; with 400 chars, a start of 5000 goes to 4200,
                // and 300 goes to 0.
                currentPosition = Math.max(0, lastPageStartPosition - prevRange);
                lastPageStartPosition = currentPosition;
                loadCurrentPage();
            } else {
                Toast.makeText(this, "已经是第一页", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 恢复阅读进度
     */
    private void restoreReadingProgress() {
        // Runs on the loader thread before the first page load, so the first page starts at the
        // saved spot.
        if (book != null) {
            // 检查是否有精确位置记录
            if (book.getReadPosition() > 0) {
                // A saved byte offset takes priority over the percentage.
                currentPosition = book.getReadPosition();
                Log.d(TAG, "从精确位置恢复阅读: " + currentPosition);
            }
            // 退而求其次使用百分比计算位置
            else if (book.getReadProgress() > 0) {
                // With a percentage only, 40% of a 10000-byte file gives position 4000.
                currentPosition = (long)(book.getReadProgress() / 100.0 * fileLength);
                Log.d(TAG, "从百分比恢复阅读: " + book.getReadProgress() + "%, 位置: " + currentPosition);
            }

            // Matching the two offsets stops the first load from pushing a history entry.
            lastPageStartPosition = currentPosition;
        }
    }

    /**
     * 更新阅读进度
     */
    private void updateReadingProgress() {
        // Only changes the in-memory Book; writing it to the database is left to
        // saveReadingProgress.
        if (book != null && fileLength > 0) {
            // 保存当前位置
            book.setReadPosition(lastPageStartPosition);

            // 计算进度百分比
            int progress = calculateProgress();
            // The progress is the percentage of the start of the page on screen, not of the next
            // page.
            book.setReadProgress(progress);
            book.setLastReadTime(System.currentTimeMillis());

            Log.d(TAG, "更新阅读进度: 位置=" + lastPageStartPosition + ", 百分比=" + progress + "%");
        }
    }

    /**
     * 计算阅读进度百分比
     */
    private int calculateProgress() {
        if (fileLength <= 0) return 0;
        // Integer math rounds down; a start of 2500 in a 10000-byte file is 25, and the last page
        // rarely reaches 100.
        return (int)(lastPageStartPosition * 100 / fileLength);
    }

    /**
     * 设置自动保存进度
     */
    private void setupAutoSaveProgress() {
        // The first run happens 30 seconds after onCreate; if loading has not finished by then,
        // isReading is still false and the chain never starts.
        saveProgressRunnable = new Runnable() {
            @Override
            public void run() {
                // The delay is re-posted only inside this check, so one false check ends the
                // periodic saves.
                if (isReading && book != null) {
                    saveReadingProgress();
                    // 每30秒保存一次进度
                    handler.postDelayed(this, 30000);
                }
            }
        };
        // 开始定时保存
        handler.postDelayed(saveProgressRunnable, 30000);
    }

    /**
     * 保存阅读进度到数据库
     */
    private void saveReadingProgress() {
        // Writes the Book's current fields on a new thread so database work stays off the UI
        // thread; failures are only logged.
        if (book != null) {
            // 在后台线程中保存到数据库
            new Thread(() -> {
                try {
                    DBUtil.updateBook(book);
                    Log.d(TAG, "保存阅读进度: " + book.getReadProgress() + "%");
                } catch (Exception e) {
                    Log.e(TAG, "保存阅读进度失败", e);
                }
            }).start();
        }
    }

    /**
     * 显示Toast消息
     */
    private void showToast(String message) {
        // Safe to call from the loader threads because the toast is posted to the UI thread.
        runOnUiThread(() -> Toast.makeText(ReadBookActivity.this, message, Toast.LENGTH_SHORT).show());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches the activity gets outside the content area also go to the tap detector.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // 阅读中先确认是否退出
        if (isReading) {
            // While a book is open, back asks first and saves before finishing; Cancel keeps
            // reading.
            new AlertDialog.Builder(this)
                    .setTitle("退出阅读")
                    .setMessage("是否退出阅读？您的阅读进度将会保存。")
                    .setPositiveButton("确定", (dialog, which) -> {
                        saveReadingProgress();
                        finish();
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            // If the book never finished loading, back exits at once without saving.
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 暂停阅读，保存当前进度
        if (isReading) {
            // Only saves once reading has started, so a failed load writes nothing.
            saveReadingProgress();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the autosave chain and closes the random-access file; a close failure is only
        // logged.
        super.onDestroy();
        // 移除自动保存进度的回调
        handler.removeCallbacks(saveProgressRunnable);

        // 关闭文件读取器
        if (randomAccessFile != null) {
            try {
                randomAccessFile.close();
            } catch (IOException e) {
                Log.e(TAG, "关闭文件失败", e);
            }
        }
    }

    /**
     * 检测文件编码
     */
    private void detectFileEncoding(File file) {
        // Feeds the file to the detector in 4 KB chunks and stops as soon as the detector reports
        // it is done.
        try (FileInputStream fis = new FileInputStream(file)) {
            UniversalDetector detector = new UniversalDetector(null);

            byte[] buffer = new byte[4096];
            int bytesRead;

            // 读取文件内容用于编码检测
            while ((bytesRead = fis.read(buffer)) > 0 && !detector.isDone()) {
                // Data is handed over only while the detector still wants more, so large files are
                // usually not read to the end.
                detector.handleData(buffer, 0, bytesRead);
            }

            // 通知检测结束
            detector.dataEnd();

            // 获取检测结果
            String encoding = detector.getDetectedCharset();
            // A null result means no guess was made, so UTF-8 is used.
            if (encoding != null) {
                detectedEncoding = encoding;
                Log.d(TAG, "文件编码检测成功: " + encoding);
            } else {
                detectedEncoding = "UTF-8";
                Log.d(TAG, "未检测到文件编码，使用默认UTF-8");
            }
        } catch (Exception e) {
            // Any read or detector error also leaves the encoding at UTF-8.
            Log.e(TAG, "检测文件编码失败", e);
            // 默认使用UTF-8编码
            detectedEncoding = "UTF-8";
        }
    }

    /**
     * 处理TXT文件中的多余换行
     */
    private String handleConsecutiveLineBreaks(String content) {
        // 将连续三个或更多的换行符替换为两个换行符（保留段落分隔）
        String converted = content.replaceAll("\n{3,}", "\n\n");

        // 处理Windows中的\r\n换行符
        converted = converted.replace("\r\n", "\n");

        // 处理仅有空格和换行的行
        converted = converted.replaceAll("[ \t]*\n[ \t]*\n[ \t]*\n+", "\n\n");

        // Three blank lines written as CRLF are not caught by the first pattern, but after CRLF
        // becomes LF the last pattern folds them, with any spaces or tabs between them, into one
        // blank line.
        return converted;
    }
}
