// Stand-in for the maker's framework SDK (com.zsxf.framework): one page of videos.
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
