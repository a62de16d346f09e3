/*
 * Binds VideoInfoBean titles into index_hot rows and gives each row a rank badge from its layout
 * position: the first three rows get trending01 to trending03, and every later row shares
 * trending04.
 */
package com.braletro.stbkread.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braletro.stbkread.R;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

public class HotsReadAdapter extends BaseQuickAdapter<VideoInfoBean, BaseViewHolder> {


    public HotsReadAdapter(List<VideoInfoBean> list) {
        super(R.layout.index_hot, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfoBean item) {

        // The position is read at each bind, so the badge follows the row's place in the layout,
        // headers included, rather than the item.
        int index = helper.getLayoutPosition();
        int logoResId =0;

        helper.setText(R.id.tv_title, item.getTitle());

        if (index == 0) {
            logoResId =  R.mipmap.trending01;
        } else if (index == 1) {
            logoResId =  R.mipmap.trending02;
        } else if (index == 2) {
            logoResId =  R.mipmap.trending03;
        } else  {
            logoResId =  R.mipmap.trending04;

        }

        helper.setImageResource(R.id.iv_logo, logoResId);

    }
}
