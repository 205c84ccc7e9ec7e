// Stand-in for the DanmakuFlameMaster library (not served by Maven Central): only the members this project calls.
package master.flame.danmaku.danmaku.model;

/**
 * The screen a parser builds items for.
 */
public interface IDisplayer {

    float getDensity();
}
