// Stand-in for the maker's framework SDK (com.zsxf.framework): one recharge product.
package com.zsxf.framework.bean;

public class RechageBean {
    private String id;
    private String name;
    private String price;
    private String salePrice;
    private String description;
    private String tags;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getDescription() {
        return description;
    }

    public String getTags() {
        return tags;
    }
}
