/*
 * Integer result codes for the interact screens. The choice and evaluation codes are separate
 * single bits from 1 to 128, so they can be combined with OR and tested with AND, and both
 * MINA_TYPE codes lie above bit 16, at 65537 and 65538.
 */
package support.namibox.interact.interfaces;

public interface ResultConstants {
    /**
     * 选择题、切图题，表示正确
     */
    int RESULT_CORRECT = 1;
    /**
     * 选择题，部分正确
     */
    int RESULT_PARTLY_CORRECT = 2;
    /**
     * 选择题、切图题，表示错误
     */
    int RESULT_MISTAKE = 4;
    /**
     * 选择题，未答题
     */
    int RESULT_NO_ANSWER = 8;
    /**
     * 评测题，优秀卡牌
     */
    int RESULT_EXCELLENT = 16;
    /**
     * 评测题，很棒卡牌
     */
    int RESULT_GREAT = 32;
    /**
     * 评测题，良好卡牌
     */
    int RESULT_GOOD = 64;
    /**
     * 评测题，加油卡牌
     */
    int RESULT_FIGHTING = 128;
    /**
     * 一般正确
     */
    int MINA_TYPE_CORRECT_ORDINARY = (1 << 16) + 1;
    /**
     * 一般错误
     */
    int MINA_TYPE_ERROR_ORDINARY = (1 << 16) + 2;
}
