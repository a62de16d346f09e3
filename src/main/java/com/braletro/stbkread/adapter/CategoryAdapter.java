/*
 * Shows category names with one entry highlighted, keeping the selection in selectedPosition as a
 * data index (layout position minus header count). convert draws the selected row larger, bold and
 * in the selected color. Its click handler moves the selection, refreshes only the old and new
 * rows, then reports the category. setSelectedPosition moves the selection from code without
 * calling the listener.
 */
package com.braletro.stbkread.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braletro.stbkread.R;
import com.braletro.stbkread.entity.Category;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {
    /**
     * Index into the data list, not the layout; the first item starts selected.
     */
    private int selectedPosition = 0; // 默认选中第一个
    private OnItemClickListener mOnItemClickListener;
    
    public interface OnItemClickListener {
        void onCategoryClick(Category category, int position);
    }
    
    public CategoryAdapter(List<Category> data) {
        super(R.layout.item_category, data);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        TextView categoryName = helper.getView(R.id.tv_category_name);
        categoryName.setText(item.getName());
        
        // 设置选中状态
        if (helper.getLayoutPosition() - getHeaderLayoutCount() == selectedPosition) {
            categoryName.setTextColor(mContext.getResources().getColor(R.color.category_selected));
            categoryName.setTextSize(16);
            categoryName.getPaint().setFakeBoldText(true);
        } else {
            categoryName.setTextColor(mContext.getResources().getColor(R.color.category_normal));
            categoryName.setTextSize(14);
            categoryName.getPaint().setFakeBoldText(false);
        }
        
        helper.itemView.setOnClickListener(v -> {
            int position = helper.getLayoutPosition() - getHeaderLayoutCount();
            // Tapping the item that is already selected does nothing, and the listener is not
            // called.
            if (selectedPosition != position) {
                int lastSelected = selectedPosition;
                selectedPosition = position;
                if (lastSelected != -1) {
                    // The header count is added back to get layout positions, so that the right
                    // rows redraw.
                    notifyItemChanged(lastSelected + getHeaderLayoutCount());
                }
                notifyItemChanged(selectedPosition + getHeaderLayoutCount());
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCategoryClick(item, position);
                }
            }
        });
    }
    
    public void setSelectedPosition(int position) {
        // Indices outside 0 to size-1 are ignored and leave the selection as it was.
        if (position >= 0 && position < getData().size()) {
            int lastSelected = selectedPosition;
            selectedPosition = position;
            if (lastSelected != -1) {
                notifyItemChanged(lastSelected + getHeaderLayoutCount());
            }
            notifyItemChanged(selectedPosition + getHeaderLayoutCount());
        }
    }
    
    public int getSelectedPosition() {
        return selectedPosition;
    }
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
