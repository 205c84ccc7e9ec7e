/*
 * Command carrying a string-to-string map alongside its inherited name.
 */
package support.jalrorix.commonlib.model;

import java.util.Map;

public class CmdConfig extends BaseCmd {
    public Map<String, String> maps;
}
