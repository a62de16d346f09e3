/*
 * Shows recharge products in rechage_item_new rows, frames the selected one and reports choices to
 * the owning RechangeActivity through selectPro. The selection is kept in position, which starts
 * at 0. A click stores the clicked row, calls selectPro and redraws every row so that only that
 * row keeps the frame. setNewData calls selectPro(0) whenever the new list is not empty, so the
 * activity hears about the first product after each reload.
 */
package com.braletro.stbkread.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braletro.stbkread.R;
import com.braletro.stbkread.activity.RechangeActivity;
import com.zsxf.framework.bean.RechageBean;

import java.util.List;

/**
 * 充值特惠超值推荐
 * **/
public class RechageProAdapter  extends BaseQuickAdapter<RechageBean, BaseViewHolder> {
    private Integer position=0;
    private List<RechageBean> mList;
    private static final String TAG = "RechageProAdapter";
  private RechangeActivity ac;
    public RechageProAdapter(List<RechageBean> list,RechangeActivity ac) {
        super(R.layout.rechage_item_new, list);
        this.ac=ac;
    }
    public Integer getPosition() {
        return position;
    }
    @Override
    protected void convert(BaseViewHolder helper, RechageBean item) {
        // Every row sets its background in both cases, because a recycled view may still carry the
        // frame from an earlier bind.
        if( position == helper.getLayoutPosition())
        {
            helper.getView(R.id.rechage_item_container).setBackgroundResource(R.mipmap.memb_frame);
        }
        else
        {
            helper.getView(R.id.rechage_item_container).setBackground(null);
        }
        // INVISIBLE keeps the tag line's space, so rows with and without tags keep the same
        // layout.
        if (StringUtils.isEmpty(item.getTags())){
            helper.getView(R.id.tag_line).setVisibility(View.INVISIBLE);
        }else {
            helper.getView(R.id.tag_line).setVisibility(View.VISIBLE);
            helper.setText(R.id.tag_txt,item.getTags());
        }
        helper.setText(R.id.rechage_item_title,item.getName());

        helper.setText(R.id.rechage_item_sale_price,item.getSalePrice()+"");

        // A null description shows as blank after the two leading spaces, and the strikethrough is
        // added to the paint flags already set.
        helper.setText(R.id.tv_day_price_des,"  "+(item.getDescription()!=null?item.getDescription():""));
        TextView tvDayRmb = helper.itemView.findViewById(R.id.tv_day_price_des);
        tvDayRmb.setPaintFlags(tvDayRmb.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        helper.itemView.setOnClickListener(view -> {
            this.position = helper.getAdapterPosition();

            ac.selectPro(helper.getLayoutPosition());
            notifyDataSetChanged();
        });
    }
    @Override
    public void setNewData(List<RechageBean> data) {
        super.setNewData(data);
        // Only a non-empty list selects its first product in the activity.
        if (data.size()>0){
            ac.selectPro(0);
        }
    }




}
