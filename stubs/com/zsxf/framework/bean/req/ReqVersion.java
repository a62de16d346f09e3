// Stand-in for the maker's framework SDK (com.zsxf.framework): newest-version request for the
// update check.
package com.zsxf.framework.bean.req;

public class ReqVersion extends ReqAppBean {
    private String packageName;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
