package com.braletro.stbkread.adapter;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braletro.stbkread.R;
import com.braletro.stbkread.entity.Book;

import java.io.File;
import java.util.List;

/**
 * 书籍列表适配器
 */
public class BookAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {
    private static final String TAG = "BookAdapter";
    
    /**
     * Shared by every row's click handler and read only at click time, so a listener set after
     * rows are bound still takes effect.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * One callback for each kind of row: a real book, or the add-book tile whose id is -1.
     */
    public interface OnItemClickListener {
        void onBookClick(Book book);
        void onAddBookClick();
    }

    public BookAdapter(List<Book> data) {
        super(R.layout.book_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Book item) {
        helper.setText(R.id.book_item_title, item.getTitle());

        // The id -1 tile uses iv_book_def and real books use iv_book; both views are in every row,
        // so the unused one is hidden further down.
        ImageView iv_book = null;
        if (item.getId() == -1) {
            iv_book = helper.getView(R.id.iv_book_def);
        } else {
            iv_book = helper.getView(R.id.iv_book);
        }
        // Rows are recycled, so a view hidden while the row showed the other kind of item must be
        // made visible again here.
        iv_book.setVisibility(View.VISIBLE);

        if (item.getId() == -1) {
            // 显示添加按钮
            iv_book.setImageResource(R.mipmap.add_book);
            helper.getView(R.id.iv_book).setVisibility(View.GONE);

            // A listener is set on every bind, which replaces the one left by the item this
            // recycled row showed before.
            helper.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onAddBookClick();
                }
            });

        } else {
            // 显示封面图片
            helper.getView(R.id.iv_book_def).setVisibility(View.GONE);

            // 获取封面路径
            String coverPath = item.getCoverPath();

            // 检查封面路径
            boolean hasCoverImage = false;
            // A null or empty path goes straight to the default cover without calling Glide.
            if (coverPath != null && !coverPath.isEmpty()) {
                hasCoverImage = true;
            }

            if (hasCoverImage) {
                try {
                    Log.d(TAG, "Loading cover image: " + coverPath);

                    if (coverPath.startsWith("content://")) {
                        // 对于content://格式，尝试直接加载Uri
                        Glide.with(mContext)
                             .load(Uri.parse(coverPath))
                             .placeholder(R.mipmap.front_cover)
                             .error(R.mipmap.front_cover)
                             .apply(new RequestOptions().transform(
                                     new CenterCrop(),
                                     new RoundedCorners(10)
                             ))
                             .into(iv_book);
                    } else if (coverPath.startsWith("file://")) {
                        // 对于file://格式，转换为Uri
                        Glide.with(mContext)
                             .load(Uri.parse(coverPath))
                             .placeholder(R.mipmap.front_cover)
                             .error(R.mipmap.front_cover)
                             .apply(new RequestOptions().transform(
                                     new CenterCrop(),
                                     new RoundedCorners(10)
                             ))
                             .into(iv_book);
                    } else {
                        // 对于绝对路径，直接加载文件
                        File imageFile = new File(coverPath);
                        // Only plain paths are checked for existence first; the Uri branches rely
                        // on Glide's error image when the source can't be read.
                        if (imageFile.exists()) {
                            Glide.with(mContext)
                                 .load(imageFile)
                                 .placeholder(R.mipmap.front_cover)
                                 .error(R.mipmap.front_cover)
                                 .apply(new RequestOptions().transform(
                                         new CenterCrop(),
                                         new RoundedCorners(10)
                                 ))
                                 .into(iv_book);
                        } else {
                            Log.e(TAG, "Image file does not exist: " + coverPath);
                            iv_book.setImageResource(R.mipmap.front_cover);
                        }
                    }
                } catch (Exception e) {
                    // An exception while starting the load still leaves the row with the default
                    // cover rather than an empty image.
                    Log.e(TAG, "Error loading image: " + e.getMessage());
                    e.printStackTrace();
                    iv_book.setImageResource(R.mipmap.front_cover);
                }
            } else {
                iv_book.setImageResource(R.mipmap.front_cover);
            }

            // The lambda captures this bind's item, so a click reports the book the row is showing
            // now.
            helper.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onBookClick(item);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
