package com.jalrorix.wangxiao.bean;

import java.util.List;

/**
 * One entry of the exercises_statistics message. exerciseId is the entry's key, and correct_rate
 * is worked out on the client from the two user lists.
 */
public class ExerciseCorrectRate {
    public String exerciseId;
    public List<Integer> all_living_users;
    public List<Integer> correct_users;
    public float correct_rate;
}
