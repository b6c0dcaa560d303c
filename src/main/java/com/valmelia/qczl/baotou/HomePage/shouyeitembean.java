/*
 * Holds one home-page module entry: image, link, title and time strings. It implements
 * Serializable so it can go into an Intent or Bundle as is, which requires every field added later
 * to be serializable as well.
 */
package com.valmelia.qczl.baotou.HomePage;

import java.io.Serializable;

/**
 * 首页模块里的一项：图片、地址、标题、时间
 */
public class shouyeitembean implements Serializable {
    private String IMG;
    private String URL;
    private String TITLE;
    private String Time;

    public String getIMG() {
        return IMG;
    }

    public void setIMG(String IMG) {
        this.IMG = IMG;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }
}
