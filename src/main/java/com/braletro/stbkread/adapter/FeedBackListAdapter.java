/*
 * Lists feedback entries in a RecyclerView, showing each entry's masked phone number, creation
 * time and opinion text. The reply is shown only when the entry has one. The adapter works on the
 * list passed to its constructor: updateData replaces its contents and addData appends to it, and
 * both are followed by a full refresh. Each holder looks up its row's views once when it is
 * created, and onBindViewHolder fills them from one entry and shows or hides the reply container.
 */
package com.braletro.stbkread.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braletro.stbkread.R;
import com.braletro.stbkread.component.JustifyTextView;
import com.braletro.stbkread.util.EmptyUtils;
import com.zsxf.framework.bean.FeedBackBean;

import java.util.List;

public class FeedBackListAdapter extends RecyclerView.Adapter<FeedBackListAdapter.RecyclerViewHolder> {

    /**
     * The caller's list object itself, so updateData and addData change the same list the caller
     * holds.
     */
    private List<FeedBackBean> mList;
    private Activity mActivity;
    private OnItemClickListener onItemClickListener;

    public FeedBackListAdapter(Activity activity, List<FeedBackBean> list) {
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
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_feedback_list,null);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        try {
            // Exceptions from a bad position or entry are caught and printed, and the row keeps
            // whatever its recycled views last showed.
            FeedBackBean listBean = mList.get(position);

            holder.phone_txt.setText(getPhoneString(listBean.getPhone()));
            holder.create_time_txt.setText(listBean.getCreateTime());
            holder.opinion_txt.setText(listBean.getOpinion());
            // The reply container must be hidden explicitly when there is no reply, or a recycled
            // row would keep showing another entry's reply.
            if(EmptyUtils.isNotEmpty(listBean.getReply())){
                holder.reply_container.setVisibility(View.VISIBLE);
                holder.reply_txt.setText(listBean.getReply());
            }else{
                holder.reply_container.setVisibility(View.GONE);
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

    public void updateData(List<FeedBackBean> list) {
        // Replaces the contents in place and then redraws every row.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<FeedBackBean> list){
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the first three and the last two characters with six asterisks between them, whatever
     * the length: "12345678901" becomes "123******01". A null or empty string, or one shorter than
     * 6 characters, is returned unchanged.
     */
    private String getPhoneString(String phone){

        if(EmptyUtils.isNotEmpty(phone)){
            if(phone.length() >= 6){
                return phone.substring(0,3) + "******" + phone.substring(phone.length()-2);
            }
        }
        return phone;
    }

    /**
     * Looks up each view once per holder, so binding only sets text and visibility.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout opinion_container;
        private LinearLayout reply_container;
        private TextView phone_txt;
        private TextView create_time_txt;
        private JustifyTextView opinion_txt;
        private JustifyTextView reply_txt;

        public RecyclerViewHolder(View view) {
            super(view);
            opinion_container = view.findViewById(R.id.opinion_container);
            reply_container = view.findViewById(R.id.reply_container);
            phone_txt = view.findViewById(R.id.phone_txt);
            create_time_txt = view.findViewById(R.id.create_time_txt);
            opinion_txt = view.findViewById(R.id.opinion_txt);
            reply_txt = view.findViewById(R.id.reply_txt);
        }
    }
}
