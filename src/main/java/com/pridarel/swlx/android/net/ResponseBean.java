package com.pridarel.swlx.android.net;

/**
 * 接口返回的外层结构：code 为 "200" 表示成功，message 为提示，data 为数据
 */
public class ResponseBean<T> {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
