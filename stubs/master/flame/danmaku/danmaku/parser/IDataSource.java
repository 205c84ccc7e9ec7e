// Stand-in for the DanmakuFlameMaster library (not served by Maven Central): only the members this project calls.
package master.flame.danmaku.danmaku.parser;

/**
 * Raw comment data handed to a parser.
 */
public interface IDataSource {

    Object data();
}
