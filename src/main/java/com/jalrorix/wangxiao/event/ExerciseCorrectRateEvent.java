/*
 * Event wrapping a list of ExerciseCorrectRate entries; the constructor keeps the given list
 * reference as it is.
 */
package com.jalrorix.wangxiao.event;

import com.jalrorix.wangxiao.bean.ExerciseCorrectRate;

import java.util.List;

public class ExerciseCorrectRateEvent {
    public List<ExerciseCorrectRate> rateList;

    public ExerciseCorrectRateEvent(List<ExerciseCorrectRate> rateList) {
        this.rateList = rateList;
    }
}
