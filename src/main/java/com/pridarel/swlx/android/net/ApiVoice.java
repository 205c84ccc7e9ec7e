package com.pridarel.swlx.android.net;

/**
 * 录音上传用的请求入口，超时比 Api 长
 */
public class ApiVoice {
    private static volatile ApiVoice instance;

    public ApiService service;

    private ApiVoice() {
        service = Api.createRetrofit(60).create(ApiService.class);
    }

    public static ApiVoice getInstance() {
        if (instance == null) {
            synchronized (ApiVoice.class) {
                if (instance == null) {
                    instance = new ApiVoice();
                }
            }
        }
        return instance;
    }
}
