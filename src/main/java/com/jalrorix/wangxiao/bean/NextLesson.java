/*
 * Plain string fields for the next lesson: time, name, description and tips.
 */
package com.jalrorix.wangxiao.bean;

public class NextLesson {
    public String time;
    public String time_st;
    public String name;
    public String desc;
    public String tips;
}
