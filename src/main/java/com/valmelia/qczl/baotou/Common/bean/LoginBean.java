/*
 * Holds one login reply as plain strings: a result value, a result message and a set of numbered
 * output slots, each with a plain getter and setter and no checks, so every field stays null until
 * its setter is called. The numbered slots are not contiguous: only 0 to 5, 7, 10 to 12, 14, 15
 * and 17 exist, so a reply value for any other number has no field to land in.
 */
package com.valmelia.qczl.baotou.Common.bean;

/**
 * 用户登录返回的实体类
 */
public class LoginBean {
    /**
     * The result is kept as a String, not a number, so callers must compare it as text with equals
     * rather than with a numeric comparison.
     */
    private String vnResult;
    private String vsResultmsg;
    private String vsOutData0;
    private String vsOutData1;
    private String vsOutData2;
    private String vsOutData3;
    private String vsOutData4;
    private String vsOutData5;
    private String vsOutData7;
    private String vsOutData10;
    private String vsOutData11;
    private String vsOutData12;

    public String getVsOutData17() {
        return vsOutData17;
    }

    public void setVsOutData17(String vsOutData17) {
        this.vsOutData17 = vsOutData17;
    }

    /**
     * Declared among the methods rather than with the other fields; in Java a field is visible to
     * every method of its class wherever it is declared, so this placement does not change
     * behaviour.
     */
    private String vsOutData17;
    public String getVsOutData14() {
        return vsOutData14;
    }

    public void setVsOutData14(String vsOutData14) {
        this.vsOutData14 = vsOutData14;
    }

    /**
     * The same holds for vsOutData14 and vsOutData15; the accessors for vsOutData15 sit further
     * down, beside those of vsOutData5.
     */
    private String vsOutData14;
    private String vsOutData15;
    public String getVsResultmsg() {
        return vsResultmsg;
    }

    public void setVsResultmsg(String vsResultmsg) {
        this.vsResultmsg = vsResultmsg;
    }

    /**
     * Returns null if the setter was never called, so a string comparison on this value needs a
     * null check or the literal on the left.
     */
    public String getVnResult() {
        return vnResult;
    }

    public void setVnResult(String vnResult) {
        this.vnResult = vnResult;
    }

    public String getVsOutData0() {
        return vsOutData0;
    }

    public void setVsOutData0(String vsOutData0) {
        this.vsOutData0 = vsOutData0;
    }

    public String getVsOutData1() {
        return vsOutData1;
    }

    public void setVsOutData1(String vsOutData1) {
        this.vsOutData1 = vsOutData1;
    }

    public String getVsOutData2() {
        return vsOutData2;
    }

    public void setVsOutData2(String vsOutData2) {
        this.vsOutData2 = vsOutData2;
    }

    public String getVsOutData3() {
        return vsOutData3;
    }

    public void setVsOutData3(String vsOutData3) {
        this.vsOutData3 = vsOutData3;
    }

    public String getVsOutData4() {
        return vsOutData4;
    }

    public void setVsOutData4(String vsOutData4) {
        this.vsOutData4 = vsOutData4;
    }

    public String getVsOutData7() {
        return vsOutData7;
    }

    public void setVsOutData7(String vsOutData7) {
        this.vsOutData7 = vsOutData7;
    }

    public String getVsOutData10() {
        return vsOutData10;
    }

    public void setVsOutData10(String vsOutData10) {
        this.vsOutData10 = vsOutData10;
    }

    public String getVsOutData11() {
        return vsOutData11;
    }

    public void setVsOutData11(String vsOutData11) {
        this.vsOutData11 = vsOutData11;
    }

    public String getVsOutData12() {
        return vsOutData12;
    }

    public void setVsOutData12(String vsOutData12) {
        this.vsOutData12 = vsOutData12;
    }

    public String getVsOutData15() {
        return vsOutData15;
    }

    public void setVsOutData15(String vsOutData15) {
        this.vsOutData15 = vsOutData15;
    }

    public String getVsOutData5() {
        return vsOutData5;
    }

    public void setVsOutData5(String vsOutData5) {
        this.vsOutData5 = vsOutData5;
    }
}
