/*
 * Holds one mutable string, sCode, with a plain getter and setter and no input checks.
 */
package com.pridarel.swlx.android.mvp.model;

public class AllGetVerificationCodeBean {

    private String sCode;

    public String getSCode() {
        return sCode;
    }

    public void setSCode(String sCode) {
        this.sCode = sCode;
    }
}
