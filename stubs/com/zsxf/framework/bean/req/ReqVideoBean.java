// Stand-in for the maker's framework SDK (com.zsxf.framework): video page request by category.
package com.zsxf.framework.bean.req;

public class ReqVideoBean extends ReqUser {
    private String categoryId;
    private String pageSize;
    private String pageIndex;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }
}
