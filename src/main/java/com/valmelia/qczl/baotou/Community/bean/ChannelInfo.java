/*
 * Holds one channel's sequence, title, key, image, jump URL and visualization template key as
 * plain fields with setters and getters, with no checks. Every field is null until its setter
 * runs, so readers must handle null.
 */
package com.valmelia.qczl.baotou.Community.bean;

/**
 * 频道 (listChannel.do)
 */
public class ChannelInfo {
    private String seq;
    private String title;
    private String key;
    private String img;
    private String ChannelJumpUrl;
    private String visualizationTemplateKey;

    public void setSeq(String seq) {
        this.seq = seq;
    }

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

    public String getChannelJumpUrl() {
        return ChannelJumpUrl;
    }

    public void setChannelJumpUrl(String ChannelJumpUrl) {
        this.ChannelJumpUrl = ChannelJumpUrl;
    }

    public String getVisualizationTemplateKey() {
        return visualizationTemplateKey;
    }

    public void setVisualizationTemplateKey(String visualizationTemplateKey) {
        this.visualizationTemplateKey = visualizationTemplateKey;
    }
}
