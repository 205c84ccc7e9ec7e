package com.pridarel.swlx.android.mvp.model;

public class StudentLoginNewInformationWxBean {
    private int customerId;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }
}
