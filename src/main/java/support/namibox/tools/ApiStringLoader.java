/*
 * Fetches a URL synchronously through the shared API's string GET call and returns the body as
 * text, throwing an IOException with the status code and message when the response has no body.
 */
package support.namibox.tools;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

import support.namibox.commonlib.common.ApiHandler;

public class ApiStringLoader {
    /**
     * 获取URL对应的原始数据
     */
    public static String fetchString(String url) throws IOException {
        Response<?> response = ApiHandler.getBaseApi().commonStringGet(url).execute();
        ResponseBody body = (ResponseBody) response.body();
        if (body == null) {
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        return body.string();
    }
}
