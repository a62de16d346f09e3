/*
 * Binds VideoInfoBean titles into index_like rows and picks an icon by layout position: like01 for
 * the first row, like02 for the second and like03 for every row after that.
 */
package com.braletro.stbkread.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braletro.stbkread.R;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

public class LikesReadAdapter extends BaseQuickAdapter<VideoInfoBean, BaseViewHolder> {


    public LikesReadAdapter(List<VideoInfoBean> list) {
        super(R.layout.index_like, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfoBean item) {

        // Read at each bind, so the icon follows the row's current place rather than the item it
        // shows.
        int index = helper.getLayoutPosition();
        int logoResId =0;

        helper.setText(R.id.tv_title, item.getTitle());

        if (index == 0) {
            logoResId =  R.mipmap.like01;
        } else if (index == 1) {
            logoResId =  R.mipmap.like02;
        } else  {
            logoResId =  R.mipmap.like03;

        }

        helper.setImageResource(R.id.iv_logo, logoResId);

    }
}
