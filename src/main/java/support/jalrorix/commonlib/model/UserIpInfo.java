/*
 * IP-based location record; its strings start empty rather than null, and `uni_admin_id` starts at
 * 0.
 */
package support.jalrorix.commonlib.model;

public class UserIpInfo {

    public String ip = "";

    public String province = "";

    public String city = "";

    public int uni_admin_id = 0;
}
