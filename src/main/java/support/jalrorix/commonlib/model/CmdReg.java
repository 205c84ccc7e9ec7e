/*
 * Register command whose message name array stays null until filled.
 */
package support.jalrorix.commonlib.model;

public class CmdReg extends BaseCmd {
    //注册的自定义消息名称数组
    public String[] message_name;   //消息名
}
