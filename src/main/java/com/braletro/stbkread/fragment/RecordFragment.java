/*
 * Shows a bookshelf screen with a horizontal category strip above a three-column grid of books
 * loaded through DBUtil and filtered by the selected category. The shared state is
 * currentCategoryId. The category click handler and onResume both rebuild the books list from it
 * through refreshBookList. Each rebuild clears cover paths whose local file is missing and appends
 * a placeholder Book with id -1 at the end. A nested popup saves a new category name and reloads
 * the strip.
 */
package com.braletro.stbkread.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.braletro.stbkread.R;
import com.braletro.stbkread.activity.AddBookActivity;
import com.braletro.stbkread.activity.ReadBookActivity;
import com.braletro.stbkread.adapter.BookAdapter;
import com.braletro.stbkread.adapter.CategoryAdapter;
import com.braletro.stbkread.adapter.method.ISecondAdapter;
import com.braletro.stbkread.base.system.StatusBarUtil;
import com.braletro.stbkread.databinding.FragmentRecordBinding;
import com.braletro.stbkread.entity.Book;
import com.braletro.stbkread.entity.Category;
import com.braletro.stbkread.util.DBUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecordFragment extends BaseFragment implements ISecondAdapter {
    FragmentRecordBinding binding;
    private String TAG = "SecondFragment";
    private CategoryAdapter categoryAdapter;
    private List<Category> categories = new ArrayList<>();
    private BookAdapter bookAdapter;
    private List<Book> books = new ArrayList<>();

    /**
     * Selected category id. 0 is the id of the pseudo-category added in initCategoryList, and it
     * makes refreshBookList load every book instead of one category's books.
     */
    private Long currentCategoryId = 0L;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentRecordBinding.inflate(inflater, container, false);
        StatusBarUtil.setNavbarColor(getActivity());
        StatusBarUtil.setMyBarHeight(binding.myTopbar, getActivity());

        initCategoryList();
        initAddCategoryButton();
        initSearchButton();
        // Runs last, so the category strip is already set up. bookAdapter must exist before
        // refreshBookList is reached, because refreshBookList ends by notifying it.
        initBooks();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the database each time the fragment resumes. bookAdapter is already set
        // here because onCreateView runs before onResume.
        refreshBookList();

    }


    private void initBooks() {
        // 设置GridLayoutManager，3列显示
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 3);
        binding.rvBooks.setLayoutManager(layoutManager);
        
        // 初始化书籍适配器
        bookAdapter = new BookAdapter(books);
        // The adapter gets the books field itself. refreshBookList clears and refills that same
        // list in place instead of replacing it, then notifies the adapter.
        binding.rvBooks.setAdapter(bookAdapter);
        bookAdapter.setOnItemClickListener(new BookAdapter.OnItemClickListener() {
            @Override
            public void onBookClick(Book book) {
                openReadBookActivity(book);
            }
            @Override
            public void onAddBookClick() {
                Intent intent = new Intent(RecordFragment.this.getActivity(), AddBookActivity.class);
                // A categoryId extra is sent only for a real category. With the all-books entry
                // (id 0) no extra is put.
                if (currentCategoryId> 0 ) {
                    intent.putExtra("categoryId", currentCategoryId);
                }
                startActivity(intent);
            }
        });
        // 加载数据库中的书籍
        refreshBookList();
    }
    private void openReadBookActivity(Book book) {
        Intent intent = new Intent(this.getActivity(), ReadBookActivity.class);
        // Passing the Book as an extra requires Book to be Serializable or Parcelable.
        intent.putExtra("book", book);
        startActivity(intent);
    }
    /**
     * 刷新书籍列表数据
     */
    private void refreshBookList() {
        // The list is cleared first, so repeated refreshes do not pile up duplicate books or extra
        // placeholders.
        books.clear();
        List<Book> categoryBooks;
        if(currentCategoryId>0){
            categoryBooks = DBUtil.getBooksByCategoryId(currentCategoryId);
        }else {
            categoryBooks = DBUtil.getAllBooks();
        }
        // A null or empty result skips the loop, so the list then holds only the placeholder.
        if(categoryBooks!=null && !categoryBooks.isEmpty()){
            for (Book book : categoryBooks){
                if(book.getCoverPath()!=null){
                    // 处理封面路径
                    if (book.getCoverPath().startsWith("file://")) {
                        String filePath = book.getCoverPath().substring(7);
                        File file = new File(filePath);
                        if (!file.exists()) {
                            // 文件不存在，清除路径
                            book.setCoverPath(null);
                        }
                    } else if (book.getCoverPath().startsWith("content://")) {
                    } else {
                        // A content URI in the branch above is kept as-is, since it cannot be
                        // checked with File. Any other non-null value is treated as a plain file
                        // path.
                        File file = new File(book.getCoverPath());
                        if (!file.exists()) {
                            // 文件不存在，清除路径
                            book.setCoverPath(null);
                        }
                    }
                }
            }
            books.addAll(categoryBooks);
        }
        // 添加默认添加按钮（放在最后）
        books.add(this.defaultBook());
        // 通知适配器数据变化
        bookAdapter.notifyDataSetChanged();
    }

    private Book defaultBook(){
        // 默认的添加按钮项
        Book addButtonBook = new Book();
        addButtonBook.setTitle("添加书籍");
        // The id -1 sets this entry apart from stored books, which are appended before it.
        addButtonBook.setId(-1L);
        return addButtonBook;
    }

    private void initCategoryList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvListCategory.setLayoutManager(layoutManager);
        // The returned list is used directly and gets an insert at index 0, so DBUtil must return
        // a mutable list.
        this.categories = DBUtil.getAllCategories();
        // 添加"全部"分类到列表首位
        Category all = new Category();
        all.setName("全部");
        all.setId(0L);
        this.categories.add(0,all);
        
        // 初始化适配器
        categoryAdapter = new CategoryAdapter(this.categories);
        binding.rvListCategory.setAdapter(categoryAdapter);
        
        // 设置点击监听器 - 增加滤书逻辑
        categoryAdapter.setOnItemClickListener((category,position)->{
            // For the pseudo-category this sets 0, which switches refreshBookList back to loading
            // all books.
            currentCategoryId = category.getId();
            filterBooksByCategory(category);
        });
    }
    /**
     * 根据分类筛选书籍
     */
    private void filterBooksByCategory(Category category) {
        currentCategoryId = category.getId();
        refreshBookList();
    }
    
    /**
     * 初始化添加分类按钮
     */
    private void initAddCategoryButton() {
        binding.btnAddCategory.setOnClickListener(v -> showAddCategoryDialog());
    }
    
    /**
     * 初始化搜索按钮
     */
    private void initSearchButton() {
        binding.ivSearch.setOnClickListener(v -> {
            // TODO: 实现搜索功能
            Toast.makeText(getContext(), "搜索功能待实现", Toast.LENGTH_SHORT).show();
        });
    }
    
    
    /**
     * 显示添加分类弹窗 - 使用XPopup框架实现
     */
    private void showAddCategoryDialog() {
        // requireActivity throws if the fragment is not attached to an activity when the button is
        // clicked.
        new XPopup.Builder(getContext())
                .asCustom(new AddCategoryPopup(requireActivity()))
                .show();
    }
    
    /**
     * 添加分类弹窗
     */
    private class AddCategoryPopup extends BasePopupView {
        private EditText etCategoryName;
        private Button btnAddCategory;
        
        /**
         * The popup inflates R.layout.add_category and reaches back into the enclosing fragment's
         * categories and categoryAdapter when saving.
         */
        public AddCategoryPopup(Activity activity) {
            super(activity);
        }
        
        @Override
        protected void onCreate() {
            super.onCreate();
            etCategoryName = findViewById(R.id.et_category_name);
            btnAddCategory = findViewById(R.id.add_category_btn);
            
            btnAddCategory.setOnClickListener(v -> {
                String categoryName = etCategoryName.getText().toString().trim();
                // A name that is empty after trimming only shows a toast and leaves the popup
                // open.
                if (TextUtils.isEmpty(categoryName)) {
                    Toast.makeText(getContext(), "分类名称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                saveCategory(categoryName);
                // Runs whether saving succeeded, failed or threw, because saveCategory reports its
                // own outcome by toast and catches exceptions.
                dismiss();
            });
        }
        
        @Override
        protected int getPopupLayoutId() {
            // This layout must contain et_category_name and add_category_btn, or the lookups in
            // onCreate return null.
            return R.layout.add_category;
        }

        @Override
        protected void onShow() {
            super.onShow();
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
        }
        
        /**
         * 保存分类到数据库
         */
        private void saveCategory(String categoryName) {
            try {
                boolean success = DBUtil.addCategory(categoryName);
                // On success the strip is rebuilt from the database with the pseudo-category again
                // at index 0, matching initCategoryList. currentCategoryId and the book grid are
                // left unchanged.
                if (success) {
                    Toast.makeText(getContext(), "添加分类成功", Toast.LENGTH_SHORT).show();
                    // 重新获取分类列表
                    categories = DBUtil.getAllCategories();
                    // 重新添加"全部"分类到列表首位
                    Category all = new Category();
                    all.setName("全部");
                    all.setId(0L);
                    categories.add(0, all);
                    
                    // 刷新适配器
                    categoryAdapter.setNewData(categories);
                } else {
                    Toast.makeText(getContext(), "添加分类失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any exception from the database call is printed and shown in a toast, so it does
                // not stop the dismiss that follows.
                e.printStackTrace();
                Toast.makeText(getContext(), "添加分类异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
