/*
 * Holds one news record as plain get/set pairs: text fields, three image fields plus an image
 * list, a jump URL, traffic and type codes, and a read flag. No setter checks or converts its
 * input.
 */
package com.valmelia.qczl.baotou.Community.bean;

import java.util.ArrayList;

/**
 * 一条新闻：社区列表和新闻列表共用 (listRecod1.do 的记录，或第三方推荐条目)
 */
public class NewsInfo {
    /**
     * All String fields start as "", so their getters return "" rather than null until a setter
     * runs; passing null to a setter does store null.
     */
    private String id = "";
    private String uuid = "";
    private String img = "";
    private String img2 = "";
    private String img3 = "";
    private String title = "";
    private String time = "";
    private String address = "";
    private String shopseat = "";
    private String product = "";
    private String iphone = "";
    private String score = "";
    private String context = "";
    private String oldcontext = "";
    private String RecordJumpUrl = "";
    private String Traffic = "";
    private String createType = "";
    private String VideoUrl = "";
    private String rdthem = "";
    private String recordType = "";
    private String author = "";
    /**
     * Unlike the String fields, images starts null, and getImages returns null until setImages is
     * called.
     */
    private ArrayList<String> images;
    /**
     * Starts false; the setter is named setIsReaded while the getter is isReaded.
     */
    private boolean readed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setShopseat(String shopseat) {
        this.shopseat = shopseat;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getIphone() {
        return iphone;
    }

    public void setIphone(String iphone) {
        this.iphone = iphone;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setOldcontext(String oldcontext) {
        this.oldcontext = oldcontext;
    }

    public String getRecordJumpUrl() {
        return RecordJumpUrl;
    }

    public void setRecordJumpUrl(String RecordJumpUrl) {
        this.RecordJumpUrl = RecordJumpUrl;
    }

    public String getTraffic() {
        return Traffic;
    }

    public void setTraffic(String Traffic) {
        this.Traffic = Traffic;
    }

    public String getCreateType() {
        return createType;
    }

    public void setCreateType(String createType) {
        this.createType = createType;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String VideoUrl) {
        this.VideoUrl = VideoUrl;
    }

    public String getRdthem() {
        return rdthem;
    }

    public void setRdthem(String rdthem) {
        this.rdthem = rdthem;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getImages.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setIsReaded(boolean readed) {
        this.readed = readed;
    }
}
