/*
 * Holds the fields of a network reply: two error code/message pairs (`errcode`/`errmsg` and
 * `error_code`/`error_desc`), a status, a second return code, a URL, share text, and a free-form
 * Gson `JsonObject` payload in `data`.
 */
package support.jalrorix.commonlib.model;

import com.google.gson.JsonObject;

public class BaseNetResult {
    public int errcode;

    public String errmsg;
    public String status;

    public int error_code;
    public String error_desc;
    //美辰验证返回码
    public String retcode;
    public String description;
    public String result_url;
    public JsonObject data;
    public String wx_share;

    @Override
    public String toString() {
        // Prints every field except `data`, so logging a result never dumps the JSON payload.
        return "BaseNetResult{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                ", status='" + status + '\'' +
                ", error_code=" + error_code +
                ", error_desc='" + error_desc + '\'' +
                ", retcode='" + retcode + '\'' +
                ", description='" + description + '\'' +
                ", result_url='" + result_url + '\'' +
                ", wx_share='" + wx_share + '\'' +
                '}';
    }
}
