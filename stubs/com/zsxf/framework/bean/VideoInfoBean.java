// Stand-in for the maker's framework SDK (com.zsxf.framework): one video of a category list.
package com.zsxf.framework.bean;

public class VideoInfoBean {
    private String videoId;
    private String title;
    private String coverImage;
    private String author;
    private String sourceLink;
    private String link;

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getAuthor() {
        return author;
    }

    public String getSourceLink() {
        return sourceLink;
    }

    public String getLink() {
        return link;
    }
}
