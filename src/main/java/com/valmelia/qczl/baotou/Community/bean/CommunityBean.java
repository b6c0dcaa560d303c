/*
 * Holds a single int type, which is 0 until set; per the class note, 1, 2 and 3 pick the layout.
 */
package com.valmelia.qczl.baotou.Community.bean;

/**
 * 社区列表项：type 1、2、3 对应三种布局
 */
public class CommunityBean {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
