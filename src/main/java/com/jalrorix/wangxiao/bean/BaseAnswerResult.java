/*
 * Holds the outcome of an answer round: an int state, the two competing groups and one user's
 * result details.
 */
package com.jalrorix.wangxiao.bean;

public class BaseAnswerResult {

    public static final int RESULT_TYPE_MY_RESULT = 0;
    public static final int RESULT_TYPE_NO_ANSWER_RESULT = 1;
    public static final int RESULT_TYPE_PK_RESULT = 2;
    public int resultState;

    public Room.Group leftGroup;
    public Room.Group rightGroup;
    public UserResultInfo userResultInfo;

}
