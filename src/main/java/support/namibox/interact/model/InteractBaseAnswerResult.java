/*
 * Base answer result holding a state value and the user's result info; the three RESULT_TYPE
 * constants name my, no-answer and PK results.
 */
package support.namibox.interact.model;

public class InteractBaseAnswerResult {
    public static final int RESULT_TYPE_MY_RESULT = 0;
    public static final int RESULT_TYPE_NO_ANSWER_RESULT = 1;
    public static final int RESULT_TYPE_PK_RESULT = 2;
    public int resultState;
    public UserResultInfo userResultInfo;
}
