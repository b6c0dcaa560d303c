/*
 * Serializable holder for a category's title, key and image, plus a click flag for selection
 * state. Because it is Serializable it can be put in an Intent or Bundle. click defaults to false.
 */
package com.valmelia.qczl.baotou.Community.bean;

import java.io.Serializable;

/**
 * 社区分类和子频道 (listChannel.do 的 data 项)；click 是选中状态
 */
public class HorizontalBean implements Serializable {
    private String title;
    private String key;
    private String img;
    private boolean click;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
