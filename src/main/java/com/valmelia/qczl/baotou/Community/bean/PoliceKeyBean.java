/*
 * Holds one alert entry, a jump URL and a phone string, through plain getter and setter pairs with
 * no checks, so a null or empty value passes straight through.
 */
package com.valmelia.qczl.baotou.Community.bean;

/**
 * 警报信息 (listRecod1.do 的 data 项)
 */
public class PoliceKeyBean {
    private String RecordJumpUrl;
    private String iphone;

    public String getRecordJumpUrl() {
        return RecordJumpUrl;
    }

    public void setRecordJumpUrl(String RecordJumpUrl) {
        this.RecordJumpUrl = RecordJumpUrl;
    }

    public String getIphone() {
        return iphone;
    }

    public void setIphone(String iphone) {
        this.iphone = iphone;
    }
}
