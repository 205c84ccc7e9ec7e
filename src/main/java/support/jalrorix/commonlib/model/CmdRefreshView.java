package support.jalrorix.commonlib.model;

/**
 * 刷新h5
 */
public class CmdRefreshView extends BaseCmd {

    public String view_name;            //view名称，必须是openview中指定的名称
    /**
     * Unless the key is sent, this stays 1; only an explicit 0 leaves the webviews visible.
     */
    public int hidden = 1;              //是否隐藏已经打开的webview 0-不隐藏 1-隐藏
    public String refresh_url;          //刷新浏览器
}
