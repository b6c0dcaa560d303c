/*
 * Serializable holder for one home-page section: sort and control ids, icon data, a raw remarks
 * string with its parsed settings object, and a list of item beans. It only stores and returns
 * values; every setter assigns its argument directly, with no check.
 */
package com.valmelia.qczl.baotou.HomePage;

import java.io.Serializable;
import java.util.List;

public class shouyebean implements Serializable {

    private String sortId;
    private String controlId;
    private String icodata;
    private String iremarks;
    public String getIremarks() {
        return iremarks;
    }

    public void setIremarks(String iremarks) {
        this.iremarks = iremarks;
    }
    public shouyeiremarkbean getShouyeiremarkbean() {
        return shouyeiremarkbean;
    }

    public void setShouyeiremarkbean(shouyeiremarkbean shouyeiremarkbean) {
        this.shouyeiremarkbean = shouyeiremarkbean;
    }
    /**
     * Kept apart from iremarks; setting one never updates the other, so any match between the two
     * is up to the caller.
     */
    private shouyeiremarkbean shouyeiremarkbean;
    private List<shouyeitembean> shouyeitembeans;

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getControlId() {
        return controlId;
    }

    public void setControlId(String controlId) {
        this.controlId = controlId;
    }

    public String getIcodata() {
        return icodata;
    }

    public void setIcodata(String icodata) {
        this.icodata = icodata;
    }

    public List<shouyeitembean> getShouyeitembeans() {
        return shouyeitembeans;
    }

    public void setShouyeitembeans(List<shouyeitembean> shouyeitembeans) {
        this.shouyeitembeans = shouyeitembeans;
    }
}
