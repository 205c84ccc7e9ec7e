/*
 * Plain data for one lesson: title, description, video URL with sizes, and alert and start times
 * as java.sql.Timestamp values.
 */
package com.jalrorix.wangxiao.bean;

import java.sql.Timestamp;

public class ClassSchedule {
    public String lesson_desc = "";
    public String lesson_title;
    public int size;
    public long sd_size;
    public long hd_size;
    public String videourl;
    public Timestamp alert_time;
    public int alert_duration;
    public Timestamp start_at;
}
