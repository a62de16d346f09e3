// Stand-in for the maker's framework SDK (com.zsxf.framework): login answer, data is the token.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.RespCommon;

public class RespLoginBean extends RespCommon {
    private String data;

    public String getData() {
        return data;
    }
}
