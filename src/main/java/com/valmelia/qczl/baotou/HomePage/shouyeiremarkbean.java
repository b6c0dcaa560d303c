/*
 * Serializable set of display options for one home-page section, such as banner shape, title
 * styling, column count, fonts, icon size and spacing. It holds values only, so unset fields keep
 * Java defaults: 0 for numbers, false for flags and null for strings. No serialVersionUID is
 * declared, so adding, removing or retyping a field changes the computed serialization id and
 * older serialized copies will no longer load.
 */
package com.valmelia.qczl.baotou.HomePage;

import java.io.Serializable;

public class shouyeiremarkbean implements Serializable {
    //显示文字个数
    private int rows;
    //显示形式 1：会显示背景和文字，2：没有背景
    private int style;
    //轮播图  1 ：正方形 不是1：16：9
    private float scale;

    /**
     * Stored as a string rather than a flag, and nothing here restricts its value.
     */
    private String showTitle;

    //轮播图  标题背景
    private float showTitleBgOpacity;
    //有图标的和无图标的  专业  资讯  周边  那一行  每行平分   1：4个， 2：固定3个
    private int column;
    /**
     * moreText and more are separate strings; neither setter touches the other.
     */
    private String moreText;
    private String more;
    //无图标（tab）的背景
    private String backgroundImage;
    //融媒工作室  是否平分    true :屏幕三分之一  false：底部分类  1：2：1宽度
    private boolean screen;
    //字体大小
    private int fontSize;

    /**
     * These accessors sit above the horizontalSpacing and horizontalScale declarations; Java
     * allows this because method bodies may use fields declared anywhere in the class.
     */
    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public float getHorizontalScale() {
        return horizontalScale;
    }

    public void setHorizontalScale(float horizontalScale) {
        this.horizontalScale = horizontalScale;
    }

    //字体颜色
    private String fontColor;

    //是否圆角  heartthrob  新闻列表
    private boolean radius;

    //栏目大小
    private int iconSize;

    private boolean abruption;
    //用于区分广告
    private boolean asAdv;

    //调用新闻界面的类型 OneFragment 使用
    private String titleType;
    private String titleCont;
    /**
     * Stays 0 until set, like fontSize and iconSize; no lower bound is enforced.
     */
    private int titleSize;
    private boolean showText;
    private boolean firstBanner;
    private String iconSrc;
    /**
     * A free string; no set of allowed values is enforced here.
     */
    private String align;
    //横向间隔
    private int horizontalSpacing;
    //新闻的轮播图宽度
    private float horizontalScale;
    public boolean isRadius() {
        return radius;
    }

    public void setRadius(boolean radius) {
        this.radius = radius;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public float getShowTitleBgOpacity() {
        return showTitleBgOpacity;
    }

    public void setShowTitleBgOpacity(float showTitleBgOpacity) {
        this.showTitleBgOpacity = showTitleBgOpacity;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }


    public String getMoreText() {
        return moreText;
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public boolean isScreen() {
        return screen;
    }

    public void setScreen(boolean screen) {
        this.screen = screen;
    }

    public int getIconSize() {
        return iconSize;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public boolean isAbruption() {
        return abruption;
    }

    public void setAbruption(boolean abruption) {
        this.abruption = abruption;
    }

    public boolean isAsAdv() {
        return asAdv;
    }

    public void setAsAdv(boolean asAdv) {
        this.asAdv = asAdv;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public String getTitleCont() {
        return titleCont;
    }

    public void setTitleCont(String titleCont) {
        this.titleCont = titleCont;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public boolean isShowText() {
        return showText;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    public boolean isFirstBanner() {
        return firstBanner;
    }

    public void setFirstBanner(boolean firstBanner) {
        this.firstBanner = firstBanner;
    }

    public String getIconSrc() {
        return iconSrc;
    }

    public void setIconSrc(String iconSrc) {
        this.iconSrc = iconSrc;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }
}
