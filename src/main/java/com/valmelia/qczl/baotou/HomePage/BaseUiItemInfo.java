/*
 * Carries one content item's fields as plain strings, stored exactly as set with no parsing or
 * validation, so any field never set stays null.
 */
package com.valmelia.qczl.baotou.HomePage;

/**
 * BaseUiInfo 的内容项 (retData[].contentData[])
 */
public class BaseUiItemInfo {
    /**
     * The id is a string, so comparisons must use equals rather than ==.
     */
    private String id;
    private String title;
    private String thumb;
    private String url;
    private String inputtime;
    private String updatetime;
    /**
     * Views is kept as text, so any numeric use such as sorting or adding must parse it first and
     * handle null or non-numeric input.
     */
    private String views;
    private String support;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setSupport(String support) {
        this.support = support;
    }
}
