package support.namibox.tools;

import java.io.IOException;

import okhttp3.ResponseBody;

import support.namibox.commonlib.common.ApiHandler;

public class ApiStringLoader {
    /**
     * 获取URL对应的原始数据
     */
    public static String fetchString(String url) throws IOException {
        // Blocks until the response arrives, so call it off the main thread.
        ResponseBody body = (ResponseBody) ApiHandler.getBaseApi().commonStringGet(url).execute().body();
        return body.string();
    }
}
