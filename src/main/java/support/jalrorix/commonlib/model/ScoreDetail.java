/*
 * A named integer score; `value` is 0 until set.
 */
package support.jalrorix.commonlib.model;

/**
 * 发音详情
 */
public class ScoreDetail {
    public String name;
    public int value;   //这个发音准确度
}
