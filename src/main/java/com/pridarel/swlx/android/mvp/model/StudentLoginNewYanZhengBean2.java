package com.pridarel.swlx.android.mvp.model;

public class StudentLoginNewYanZhengBean2 {
    private int isNewUser;
    private int customerId;

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }
}
