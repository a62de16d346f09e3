/*
 * Lists recharge products in a RecyclerView and highlights one of them; its index is kept in
 * currentPosition, which starts at 0. The click listener is attached once per holder in
 * onCreateViewHolder and reads the holder's adapter position at click time. On a click it stores
 * the new index, tells the OnItemClickListener, then calls notifyDataSetChanged so every row
 * rebinds with the selected or normal background. updateData replaces the list in place and
 * redraws without changing currentPosition.
 */
package com.braletro.stbkread.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braletro.stbkread.R;
import com.zsxf.framework.bean.RechageBean;

import java.util.List;

public class RechageProductDataAdapter extends RecyclerView.Adapter<RechageProductDataAdapter.RecyclerViewHolder> {
    private List<RechageBean> mList;
    private Activity mActivity;
    /**
     * Index in mList of the highlighted row; onBindViewHolder compares each position it binds
     * against it.
     */
    private int currentPosition = 0;
    private OnItemClickListener onItemClickListener;

    public RechageProductDataAdapter(Activity activity, List<RechageBean> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.rechage_item,null);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        // Clicks are taken on itemContainer, the same view whose background shows whether the row
        // is selected.
        viewHolder.itemContainer.setOnClickListener(view1 -> {
            // 更新新点击的Item的状态并记录它的位置
            currentPosition = viewHolder.getAdapterPosition();
            // The listener gets the new index before the rows are redrawn.
            // 通知点击事件的回调
            if (onItemClickListener != null) {
                // 调用接口的onItemClick方法,传入当前点击的位置
                onItemClickListener.onItemClick(currentPosition);
            }
            // 刷新所有Item的状态
            notifyDataSetChanged();
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // Marks each holder as not recyclable, so RecyclerView keeps it out of the recycle pool
        // and creates new holders instead of reusing old ones.
        holder.setIsRecyclable(false);
        Log.d("TAG---", String.valueOf(position));
        try {
            // Both branches set the same text and colors; only the background drawable differs,
            // selected against normal.
            if (currentPosition == position){
                holder.titleView.setText(mList.get(position).getName());
                // The bean's values are joined into the text as they are: a price of 30 gives "原价：
                // ¥30".
                holder.priceView.setText("原价： ¥"+mList.get(position).getPrice());
                holder.salePriceView.setText("¥"+mList.get(position).getSalePrice());
                // setFlags replaces the paint's flags with strikethrough plus anti-aliasing
                // instead of adding to the flags already there.
                holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
                holder.itemContainer.setBackground(mActivity.getResources().getDrawable(R.drawable.background_rechage_circle_selected));
                holder.titleView.setTextColor(mActivity.getResources().getColor(R.color.color_page_text));
                holder.priceView.setTextColor(mActivity.getResources().getColor(R.color.color_rechage_price_def));
                holder.salePriceView.setTextColor(mActivity.getResources().getColor(R.color.color_rechage_text));
            }else{
                holder.titleView.setText(mList.get(position).getName());
                holder.priceView.setText("原价： ¥"+mList.get(position).getPrice());
                holder.salePriceView.setText("¥"+mList.get(position).getSalePrice());
                holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
                holder.itemContainer.setBackground(mActivity.getResources().getDrawable(R.drawable.background_rechage_circle));
                holder.titleView.setTextColor(mActivity.getResources().getColor(R.color.color_page_text));
                holder.priceView.setTextColor(mActivity.getResources().getColor(R.color.color_rechage_price_def));
                holder.salePriceView.setTextColor(mActivity.getResources().getColor(R.color.color_rechage_text));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //返回要显示的行数
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clears and refills the list the constructor received, so the caller's list object changes as
     * well.
     */
    public void updateData(List<RechageBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * itemContainer here also carries the click listener that onCreateViewHolder attaches.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView salePriceView;
        private TextView priceView;
        private LinearLayout itemContainer;

        public RecyclerViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.rechage_item_title);
            priceView = view.findViewById(R.id.rechage_item_price);
            salePriceView = view.findViewById(R.id.rechage_item_sale_price);
            itemContainer = view.findViewById(R.id.rechage_item_container);

        }
    }
}
