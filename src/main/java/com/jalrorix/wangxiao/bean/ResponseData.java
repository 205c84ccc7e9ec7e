package com.jalrorix.wangxiao.bean;

/**
 * Reply to a replay report; the client reads nothing from it.
 */
public class ResponseData {
}
