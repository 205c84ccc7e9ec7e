/*
 * Runs a command either split on spaces or handed whole to su -c, and reads its standard output
 * line by line into one string. It then waits for the process to exit and destroys it. Failures
 * are logged rather than thrown; if reading fails, output stays empty.
 */
package support.jalrorix.tools;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import support.namibox.util.AppLogger;

/**
 * Runs a ping command and collects what it prints.
 */
public class PingUtils {
    /**
     * Separates the output lines.
     */
    public static final String DELIMITER = "\n";

    public static class PingResult {
        /**
         * Starts empty, so callers get a non-null string even when the command fails.
         */
        public String output = "";
    }

    /**
     * @param command such as "ping -c 1 host"
     * @param asRoot  run through su
     */
    public static PingResult ping(String command, boolean asRoot) {
        PingResult result = new PingResult();
        Process process = null;
        try {
            // Without root the command is split on single spaces, so shell quoting is not
            // understood; with root the whole string goes to su -c.
            String[] cmd = asRoot ? new String[]{"su", "-c", command} : command.split(" ");
            process = Runtime.getRuntime().exec(cmd);
            // Output is read before waitFor, so the process is not left blocked on a full pipe.
            result.output = read(process);
            process.waitFor();
        } catch (Exception e) {
            AppLogger.logException(e, command);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }

    private static String read(Process process) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // Lines are joined with DELIMITER only between them: the lines a and b give a, a
            // newline, then b, with nothing at the end.
            if (sb.length() > 0) {
                sb.append(DELIMITER);
            }
            sb.append(line);
        }
        reader.close();
        return sb.toString();
    }
}
