package com.pridarel.swlx.android.mvp.model;

/**
 * 签到接口的返回数据；调用方只看返回码
 */
public class StudentSaveSiginBean {
}
