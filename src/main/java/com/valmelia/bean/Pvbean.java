/*
 * Holds the data string taken from a visit-count reply by MyParse.parse_pv.
 */
package com.valmelia.bean;

/**
 * 访问量 (visitCount 的 data)
 */
public class Pvbean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
