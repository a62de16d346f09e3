/*
 * Creates a book entry, or edits one passed in, from a title, cover image, plain-text book file
 * and category, and saves it through DBUtil. onCreate wires views, listeners and two
 * activity-result launchers, and fills the category spinner. It then applies an optional
 * "categoryId" extra and, when a "book" Parcelable extra is present, switches to edit mode and
 * fills the form from it. Picked files are copied into the app-private "covers" and "books"
 * folders under random UUID names. If a copy fails, the original content URI is kept and a
 * persistable read grant is attempted. Saving requires all four fields, then updates the passed
 * Book or adds a new one, and finishes on success.
 */
package com.braletro.stbkread.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.braletro.stbkread.R;
import com.braletro.stbkread.base.system.StatusBarUtil;
import com.braletro.stbkread.entity.Book;
import com.braletro.stbkread.entity.Category;
import com.braletro.stbkread.util.DBUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AddBookActivity extends AppCompatActivity {

    private ImageView ivBookCover;
    private EditText etBookTitle;
    private TextView tvSelectedBook;
    private Button btnChangeCover;
    private ImageButton btnBack;
    private RelativeLayout rlSelectBook;
    private Spinner spinnerCategory;
    private Button btnSave;
    /**
     * Set only when a "book" extra arrives; together with currentBook it decides between
     * updateBook and addBook.
     */
    private boolean isEditMode = false;
    private Book currentBook;
    /**
     * 0 means no category: spinner position 0 maps to it, and validateInput rejects it.
     */
    private Long selectedCategoryId = 0L;
    /**
     * Adapter positions are shifted by one against this list, because position 0 of the adapter is
     * the placeholder.
     */
    private List<Category> categories = new ArrayList<>();

    private Uri coverImageUri;
    private String selectedBookPath;

    /**
     * Both launchers are registered in onCreate, which registerForActivityResult requires to
     * happen before the activity starts.
     */
    private ActivityResultLauncher<String> pickImageLauncher;
    private ActivityResultLauncher<Intent> selectBookLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_book);

        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);

        // loadCategories must run before setSpinnerSelection, which indexes into categories. The
        // listeners read the launchers only when clicked, so registering the launchers after them
        // still works.
        initViews();
        setupListeners();
        setupActivityResultLaunchers();
        loadCategories();

        // 检查是否有传入的分类ID
        if (getIntent().hasExtra("categoryId")) {
            // A missing or zero value leaves the placeholder selected; in edit mode loadBookData
            // runs after this, so the book's own category wins.
            selectedCategoryId = getIntent().getLongExtra("categoryId", 0);
            setSpinnerSelection(selectedCategoryId);
        }

        // 检查是否是编辑模式
        if (getIntent().hasExtra("book")) {
            isEditMode = true;
            currentBook = getIntent().getParcelableExtra("book");

            // 加载书籍数据
            loadBookData();
        }
    }

    private void initViews() {
        ivBookCover = findViewById(R.id.iv_book_cover);
        etBookTitle = findViewById(R.id.et_book_title);
        tvSelectedBook = findViewById(R.id.tv_selected_book);
        btnChangeCover = findViewById(R.id.btn_change_cover);
        btnBack = findViewById(R.id.btn_back);
        rlSelectBook = findViewById(R.id.rl_select_book);
        spinnerCategory = findViewById(R.id.spinner_category);

        // 查找保存按钮（如果layout中没有，需要从代码上创建）
        btnSave = findViewById(R.id.btn_save);
        // If the layout has no save button, one is built in header_layout at the end edge,
        // vertically centred and sized from dimens. It gets the btn_save id so later lookups still
        // find it.
        if (btnSave == null) {
            RelativeLayout headerLayout = findViewById(R.id.header_layout);
            btnSave = new Button(this);
            btnSave.setId(R.id.btn_save);
            btnSave.setText("保存");
            btnSave.setTextColor(getResources().getColor(android.R.color.white));
            btnSave.setBackgroundResource(R.drawable.bg_button_save);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.save_button_width),
                    (int) getResources().getDimension(R.dimen.save_button_height));
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.setMarginEnd((int) getResources().getDimension(R.dimen.save_button_margin));
            headerLayout.addView(btnSave, params);
        }
    }

    private void setupListeners() {
        // 返回按钮
        btnBack.setOnClickListener(v -> onBackPressed());

        // 更换封面按钮
        btnChangeCover.setOnClickListener(v -> pickImageLauncher.launch("image/*"));

        // 选择书籍
        rlSelectBook.setOnClickListener(v -> {
            // The document picker is limited to openable text/plain documents.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("text/plain");
            selectBookLauncher.launch(intent);
        });

        // 保存按钮
        btnSave.setOnClickListener(v -> {
            if (validateInput()) {
                saveBook();
            }
        });

        // 分类选择
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: position 3 maps to categories.get(2). The selection set through
                // setSpinnerSelection also arrives here, so selectedCategoryId follows the spinner
                // instead of being assigned in loadBookData.
                if (position > 0) {
                    selectedCategoryId = categories.get(position-1).getId(); // -1 是为了排除第一个"请选择分类"项
                } else {
                    selectedCategoryId = 0L;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedCategoryId = 0L;
            }
        });
    }

    private void setupActivityResultLaunchers() {
        // 图片选择器
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            // A null uri means the picker was cancelled, and the current cover stays.
            if (uri != null) {
                // 复制图片到应用私有目录
                String savedPath = copyFileToAppDir(uri, "covers");
                if (savedPath != null) {
                    // 使用本地文件路径作为封面
                    coverImageUri = Uri.fromFile(new File(savedPath));
                    Glide.with(this).load(coverImageUri).centerCrop().into(ivBookCover);
                } else {
                    // 如果复制失败，退回到使用原始URI并尝试获取持久化权限
                    coverImageUri = uri;
                    try {
                        // This throws when the provider gave no persistable grant; the exception
                        // is printed and the URI is used anyway.
                        getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Glide.with(this).load(uri).centerCrop().into(ivBookCover);
                }
            }
        });

        // 书籍文件选择器
        selectBookLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // On cancel or with no data, the earlier selection stays.
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                Uri uri = result.getData().getData();

                // 复制书籍文件到应用私有目录
                String savedPath = copyFileToAppDir(uri, "books");
                if (savedPath != null) {
                    // 使用本地文件路径
                    selectedBookPath = Uri.fromFile(new File(savedPath)).toString();
                    // The label shows the UUID-based name of the copy, not the original file name.
                    String fileName = new File(savedPath).getName();
                    tvSelectedBook.setText(fileName);
                } else {
                    // 如果复制失败，退回到使用原始URI并尝试获取持久化权限
                    try {
                        getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    selectedBookPath = uri.toString();
                    // The fallback name is derived from the content URI's path.
                    String fileName = getFileNameFromUri(uri);
                    tvSelectedBook.setText(fileName);
                }
            }
        });
    }

    private void loadCategories() {
        // 从数据库加载分类
        categories = DBUtil.getAllCategories();

        // 创建适配器
        List<String> categoryNames = new ArrayList<>();
        // Placeholder at index 0, matching the -1/+1 offsets used elsewhere.
        categoryNames.add("请选择分类");

        for (Category category : categories) {
            categoryNames.add(category.getName());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categoryNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCategory.setAdapter(adapter);
    }

    private void setSpinnerSelection(Long categoryId) {
        // categoryId is unboxed here, so callers pass a non-null Long (getLongExtra, or a
        // null-checked getCategoryId).
        if (categoryId == 0) {
            spinnerCategory.setSelection(0);
            return;
        }

        // Linear search compares with equals, because == on boxed Longs compares identity. With no
        // match the current selection stays.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId().equals(categoryId)) {
                // Example: a match at i = 1 selects position 2.
                spinnerCategory.setSelection(i + 1); // +1 是因为排除了第一个"请选择分类"项
                break;
            }
        }
    }

    private void loadBookData() {
        if (currentBook != null) {
            // 填充书籍信息
            etBookTitle.setText(currentBook.getTitle());

            // 加载封面图片
            if (currentBook.getCoverPath() != null) {
                // The cover was saved as a URI string, so Uri.parse restores it for Glide.
                coverImageUri = Uri.parse(currentBook.getCoverPath());
                Glide.with(this).load(coverImageUri).centerCrop().into(ivBookCover);
            }

            // 设置书籍文件
            if (currentBook.getFilePath() != null) {
                selectedBookPath = currentBook.getFilePath();
                String fileName = getFileNameFromUri(Uri.parse(selectedBookPath));
                tvSelectedBook.setText(fileName);
            }

            // 设置分类
            if (currentBook.getCategoryId() != null) {
                setSpinnerSelection(currentBook.getCategoryId());
            }
        }
    }

    private boolean validateInput() {
        // Trimming makes a whitespace-only title count as empty.
        String title = etBookTitle.getText().toString().trim();

        if (title.isEmpty()) {
            etBookTitle.setError("请输入书籍标题");
            return false;
        }

        // Checks run in order (title, book, cover, category), and only the first failure is
        // reported.
        if (selectedBookPath == null) {
            Toast.makeText(this, "请选择书籍文件", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (coverImageUri == null) {
            Toast.makeText(this, "请选择封面图片", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (selectedCategoryId == 0) {
            Toast.makeText(this, "请选择书籍分类", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private void saveBook() {
        String title = etBookTitle.getText().toString().trim();

        try {
            // 创建或更新书籍对象
            Book book;
            if (isEditMode && currentBook != null) {
                // Reusing the passed Book keeps any fields not set below when updateBook runs.
                book = currentBook;
            } else {
                book = new Book();
            }

            // 设置书籍属性
            book.setTitle(title);
            // validateInput has already ensured coverImageUri is non-null.
            book.setCoverPath(coverImageUri.toString());
            book.setFilePath(selectedBookPath);
            book.setCategoryId(selectedCategoryId);

            // 保存到数据库
            boolean success;
            if (isEditMode && currentBook != null) {
                success = DBUtil.updateBook(book);
            } else {
                success = DBUtil.addBook(book);
            }

            // The activity finishes only on success; on failure the form stays for another try.
            if (success) {
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, "保存失败，请重试", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "保存异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // 获取文件名
    private String getFileNameFromUri(Uri uri) {
        String path = uri.getPath();
        if (path != null) {
            return new File(path).getName();
        }
        return uri.getLastPathSegment();
    }

    // 复制文件到应用私有目录
    private String copyFileToAppDir(Uri sourceUri, String subDir) {
        try {
            // 创建目标目录
            File targetDir = new File(getFilesDir(), subDir);
            if (!targetDir.exists()) {
                targetDir.mkdirs();
            }

            // 生成随机文件名，保留原始扩展名
            String originalFileName = getFileNameFromUri(sourceUri);
            String extension = "";
            // Example: "notes.txt" gives ".txt". Requiring an index above 0 means names like
            // ".hidden", or names without a dot, get no extension.
            int lastDotIndex = originalFileName.lastIndexOf(".");
            if (lastDotIndex > 0) {
                extension = originalFileName.substring(lastDotIndex);
            }
            // A random UUID name keeps repeated picks of the same file from overwriting earlier
            // copies.
            String randomFileName = UUID.randomUUID().toString() + extension;

            // 目标文件
            File targetFile = new File(targetDir, randomFileName);

            // 复制内容
            try (InputStream inputStream = getContentResolver().openInputStream(sourceUri)) {
                // openInputStream can return null; returning null sends the caller down its
                // fallback path.
                if (inputStream == null) {
                    return null;
                }

                // Try-with-resources closes both streams; the 4096-byte buffer is copied until
                // read returns -1.
                try (FileOutputStream outputStream = new FileOutputStream(targetFile)) {
                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                }
            }

            // 返回保存的文件路径
            return targetFile.getAbsolutePath();
        } catch (IOException e) {
            // Only IOException is caught here; a null return makes both launcher callbacks fall
            // back to the original URI.
            e.printStackTrace();
            return null;
        }
    }
}
