// Stand-in for the DanmakuFlameMaster library (not served by Maven Central): only the members this project calls.
package master.flame.danmaku.danmaku.model;

/**
 * The clock of a danmaku view, in milliseconds since it started.
 */
public class DanmakuTimer {

    public long currMillisecond;

    public void update(long millis) {
        currMillisecond = millis;
    }
}
