/*
 * Close-view command: the inherited command name plus the target view's name.
 */
package support.jalrorix.commonlib.model;

public class CmdCloseView extends BaseCmd {
    public String view_name;     //view名称，必须是openview中指定的名称
}
