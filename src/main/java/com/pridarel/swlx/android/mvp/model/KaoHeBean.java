/*
 * Holds a string key and two ints, nNum and nTop, both 0 until set; the accessors use the
 * lowercase-n form getnNum and getnTop.
 */
package com.pridarel.swlx.android.mvp.model;

public class KaoHeBean {
    private String key;
    private int nNum;
    private int nTop;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getnNum() {
        return nNum;
    }

    public void setnNum(int nNum) {
        this.nNum = nNum;
    }

    public int getnTop() {
        return nTop;
    }

    public void setnTop(int nTop) {
        this.nTop = nTop;
    }
}
