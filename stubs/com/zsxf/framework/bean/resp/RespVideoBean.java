/* Stand-in for the maker's framework com.zsxf.framework (its client SDK can't be had): one page of videos. */
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

public class RespVideoBean extends RespCommon {
    private List<VideoInfoBean> rows;

    public List<VideoInfoBean> getRows() {
        return rows;
    }
}
