/*
 * Returns a WangxiaoApiService obtained from ApiHandler.getBaseApi, passing it the interface
 * class.
 */
package com.jalrorix.wangxiao.api;

import support.namibox.commonlib.common.ApiHandler;

public class WangxiaoApiFactory {

    public static WangxiaoApiService create() {
        return ApiHandler.getBaseApi(WangxiaoApiService.class);
    }
}
