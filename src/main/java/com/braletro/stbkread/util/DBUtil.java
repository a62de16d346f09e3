/*
 * Wraps the greenDAO session from DBRepository in static create, read, update and delete calls for
 * categories and books. Each method fetches the session itself and catches every exception. On
 * failure a list method returns an empty list, a lookup returns null and a write returns false, so
 * callers cannot tell an error from an empty or missing result.
 */
package com.braletro.stbkread.util;

import com.braletro.stbkread.SQLite.DBRepository;
import com.braletro.stbkread.entity.Book;
import com.braletro.stbkread.entity.BookDao;
import com.braletro.stbkread.entity.Category;
import com.braletro.stbkread.entity.CategoryDao;

import java.util.ArrayList;
import java.util.List;

public class DBUtil {

      private static final String TAG = "DBUtil";

      /**
       * 获取所有分类
       * @return  分类列表
       */
      public static List<Category> getAllCategories() {
            // Any exception, including one from getting the session, yields an empty list rather
            // than propagating.
            try {
                  CategoryDao categoryDao = DBRepository.getDaoSession().getCategoryDao();
                  return categoryDao.loadAll();
            } catch (Exception e) {
                  e.printStackTrace();
                  return new ArrayList<>();
            }
      }

      /**
       * 添加分类
       * @param categoryName 分类名称
       * @return  是否添加成功
       */
      public static boolean addCategory(String categoryName) {
            // Times are epoch milliseconds. Create and update time come from two separate clock
            // reads, so they can differ by a millisecond.
            try {
                  Category category = new Category();
                  category.setName(categoryName);
                  category.setCreateTime(System.currentTimeMillis());
                  category.setUpdateTime(System.currentTimeMillis());
                  // 获取当前最大排序值，并加1
                  CategoryDao categoryDao = DBRepository.getDaoSession().getCategoryDao();
                  // Sorting descending and taking one row fetches the category with the highest
                  // current sort value.
                  List<Category> maxSortList = categoryDao.queryBuilder()
                          .orderDesc(CategoryDao.Properties.Sort)
                          .limit(1)
                          .list();

                  // With no categories, or a top row whose sort is null, counting starts from 0,
                  // so the first category gets sort 1. If the highest sort is 3, the new category
                  // gets 4.
                  int maxSort = 0;
                  if (maxSortList != null && !maxSortList.isEmpty()) {
                        Category maxSortCategory = maxSortList.get(0);
                        if (maxSortCategory.getSort() != null) {
                              maxSort = maxSortCategory.getSort();
                        }
                  }
                  category.setSort(maxSort + 1);

                  // 新增分类均为非默认分类
                  category.setIsDefault(0);

                  // greenDAO's insert returns the new row key, and only a positive key counts as
                  // success.
                  long result = categoryDao.insert(category);
                  return result > 0;
            } catch (Exception e) {
                  e.printStackTrace();
                  return false;
            }
      }

      /**
       * 删除分类
       * @param categoryId 分类ID
       * @return 是否删除成功
       */
      public static boolean deleteCategory(Long categoryId) {
            // This returns true even when no row has that id. Books that reference the category
            // are not touched here.
            try {
                  DBRepository.getDaoSession().getCategoryDao().deleteByKey(categoryId);
                  return true;
            } catch (Exception e) {
                  e.printStackTrace();
                  return false;
            }
      }

      /**
       * 更新分类
       * @param category 分类信息
       * @return 是否更新成功
       */
      public static boolean updateCategory(Category category) {
            // The update time is refreshed before writing. The row is matched by the category's
            // key, so the key must already be set. A null category throws, which is caught and
            // reported as false.
            try {
                  CategoryDao categoryDao = DBRepository.getDaoSession().getCategoryDao();
                  category.setUpdateTime(System.currentTimeMillis());
                  categoryDao.update(category);
                  return true;
            } catch (Exception e) {
                  e.printStackTrace();
                  return false;
            }
      }


      /**
       * 根据ID获取分类
       * @param id 分类ID
       * @return 分类对象
       */
      public static Category getCategoryById(Long id) {
            try {
                  // Returns null both when no category has the id and when the load fails.
                  return DBRepository.getDaoSession().getCategoryDao().load(id);
            } catch (Exception e) {
                  e.printStackTrace();
                  return null;
            }
      }

      /**
       * 添加书籍
       * @param book 书籍数据
       * @return 是否添加成功
       */
      public static boolean addBook(Book book) {
            // Reading state is forced to a fresh start: progress 0, position 0 and last-read time
            // now. Any values the caller put in these fields are overwritten.
            try {
                  BookDao bookDao = DBRepository.getDaoSession().getBookDao();
                  book.setLastReadTime(System.currentTimeMillis());
                  book.setReadProgress(0);
                  book.setReadPosition(0L);
                  long result = bookDao.insert(book);
                  return result > 0;
            } catch (Exception e) {
                  e.printStackTrace();
                  return false;
            }
      }

      /**
       * 更新书籍
       * @param book 书籍数据
       * @return 是否更新成功
       */
      public static boolean updateBook(Book book) {
            try {
                  // Writes the caller's fields exactly as given. Unlike updateCategory, no
                  // timestamp is changed here.
                  DBRepository.getDaoSession().getBookDao().update(book);
                  return true;
            } catch (Exception e) {
                  e.printStackTrace();
                  return false;
            }
      }

      /**
       * 删除书籍
       * @param bookId 书籍ID
       * @return 是否删除成功
       */
      public static boolean deleteBook(Long bookId) {
            try {
                  // 本地文件不做删除，只删除数据库记录
                  DBRepository.getDaoSession().getBookDao().deleteByKey(bookId);
                  return true;
            } catch (Exception e) {
                  e.printStackTrace();
                  return false;
            }
      }

      /**
       * 获取所有书籍
       * @return 书籍列表
       */
      public static List<Book> getAllBooks() {
            try {
                  BookDao bookDao = DBRepository.getDaoSession().getBookDao();
                  // On any failure this returns an empty list.
                  return bookDao.loadAll();
            } catch (Exception e) {
                  e.printStackTrace();
                  return new ArrayList<>();
            }
      }

      /**
       * 根据分类ID获取书籍
       * @param categoryId 分类ID
       * @return 书籍列表
       */
      public static List<Book> getBooksByCategoryId(Long categoryId) {
            try {
                  // Returns only books whose CategoryId equals the given id. No ordering is set,
                  // so the database decides the order.
                  return DBRepository.getDaoSession().getBookDao().queryBuilder()
                          .where(BookDao.Properties.CategoryId.eq(categoryId))
                          .list();
            } catch (Exception e) {
                  e.printStackTrace();
                  return new ArrayList<>();
            }
      }

      /**
       * 根据ID获取书籍
       * @param id 书籍ID
       * @return 书籍对象
       */
      public static Book getBookById(Long id) {
            try {
                  // Returns null when the book is missing or the load fails.
                  return DBRepository.getDaoSession().getBookDao().load(id);
            } catch (Exception e) {
                  e.printStackTrace();
                  return null;
            }
      }
}
