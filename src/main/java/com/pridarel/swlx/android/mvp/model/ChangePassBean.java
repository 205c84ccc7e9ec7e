package com.pridarel.swlx.android.mvp.model;

/**
 * 修改密码接口的返回数据；调用方只看返回码
 */
public class ChangePassBean {
}
