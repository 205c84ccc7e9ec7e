// Stand-in for the Chivox speech-evaluation SDK (an outside service, not served by Maven Central): the result of one evaluation.
package support.chivox;

import java.util.List;

/**
 * Scores run from 0 to 100. result_type is "success" when a recording was evaluated and
 * "exception" when there was none to evaluate.
 */
public class EvalResult {

    public String result_type;
    /** The reference text that was read. */
    public String content;
    /** Path of the recording. */
    public String localpath;
    public float score;
    public float integrity;
    public float fluency;
    public float pron;
    /** One entry per word (English) or character (Chinese) of the reference text. */
    public List<Detail> detail;

    public static class Detail {
        public String word;
        /** The character, for Chinese text. */
        public String chWord;
        public float score;
    }
}
