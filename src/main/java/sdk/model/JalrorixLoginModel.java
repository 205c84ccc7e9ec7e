/*
 * Plain mutable holder for seven string values tied to a login, with no validation, defaults or
 * derived state. Each getter returns whatever its setter last stored, or null if it was never set.
 */
package sdk.model;

public class JalrorixLoginModel {
    /**
     * Every field is kept as a raw string, the time value included, so no parsing or format check
     * happens here.
     */
    private String time;
    private String schedule_id;
    private String login_type;
    private String phone_enc;
    private String app_code;
    private String token;
    private String dev_id;

    public String getApp_code() {
        return app_code;
    }

    public String getDev_id() {
        return dev_id;
    }

    public String getLogin_type() {
        return login_type;
    }

    public String getPhone_enc() {
        return phone_enc;
    }

    public String getSchedule_id() {
        return schedule_id;
    }

    public String getTime() {
        return time;
    }

    public String getToken() {
        return token;
    }

    /**
     * Setters accept any value, null included, and overwrite the previous one without checks.
     */
    public void setApp_code(String app_code) {
        this.app_code = app_code;
    }

    public void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public void setPhone_enc(String phone_enc) {
        this.phone_enc = phone_enc;
    }

    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
