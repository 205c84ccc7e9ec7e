/*
 * Holds a list of interrupts, each with a page, a duration in milliseconds, PK settings and
 * exercises, plus the index of the current interrupt.
 */
package com.jalrorix.wangxiao.bean;

import java.util.List;

public class VerifyExercise {
    public int interrupt_index;
    public List<Interrupt> interrupts;

    public static class Interrupt {
        public int id;
        public int page;
        public int duration; // unit: millisecond
        public int pk_count; // 世界红包pk次数
        public boolean join_pk;
        public List<Exercise> exercises;
    }
}
