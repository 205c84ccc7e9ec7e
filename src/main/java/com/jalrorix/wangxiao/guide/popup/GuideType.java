/*
 * Catalogues each guide with three values: a numeric id, which GuidePopup compares to pick an
 * anchor and placement; a key under which the lessons that have seen the guide are stored; and a
 * string resource for its text. Several constants share a key, the three screenshot-note variants
 * and the two bullet-screen ones, so they share one three-lesson limit and at most one of each
 * group is shown per lesson.
 */
package com.jalrorix.wangxiao.guide.popup;

import com.jalrorix.wangxiao.R;

/**
 * 引导页面类型
 */

public enum GuideType {
    SCREEN_SHOT_NOTE_PORTRAIT(1, "screen_shot_note", R.string.wx_guidesnapshottip_title),
    SCREEN_SHOT_NOTE_SPLIT(2, "screen_shot_note", R.string.wx_guidesnapshottip_title),
    SCREEN_SHOT_NOTE_FULL(3, "screen_shot_note", R.string.wx_guidesnapshottip_title),
    PORTRAIT_FULL_SCREEN_WATCH(4, "portrait_full_screen_watch", R.string.wx_guidefullscreentip_title),
    PORTRAIT_SPLIT_SCREEN_WATCH(5, "portrait_split_screen_watch", R.string.wx_guidesplitscreentip_title),
    SPLIT_FULL_SCREEN_WATCH(6, "full_screen_watch", R.string.wx_guidefullscreentip_title),
    SCHOOLMATE_WATCH(7, "schoolmate_watch", R.string.wx_guidestudentinfotip_title),
    SCORE_RULE(8, "score_rule", R.string.wx_guidescoreruletip_title),
    BULLET_FULL_SCREEN(9, "bullet_screen", R.string.wx_guidedanmukutip_title),
    BULLET_SPLIT_SCREEN(10, "bullet_screen", R.string.wx_guidedanmukutip_title),
    EXIT_FULL_WATCH_PORTRAIT(11, "exit_full_watch_portrait", R.string.wx_guidebacklandscapetip_title),
    WATCH_TEACHER_INFO(12, "guide_teacher_info", R.string.wx_guideteacherinfotip_title),
    SEND_FLOWER(13, "send_flower", R.string.wx_guidesendflowertip_title),
    GROUP_RESULT(14, "group_result", R.string.wx_guidegroupresulttip_title),
    ANSWER_RIGHT(15, "answer_right", R.string.wx_guidequestionanswertip_title),
    SCORE_REPORT(16, "score_report", R.string.wx_guidescoreruletip_title),
    EXIT_FULL_WATCH_SPLIT(17, "exit_full_watch_split", R.string.wx_guidesplitscreentip_title),
    CAMERA_OPEN(18, "camera_open", R.string.wx_guidecamerachecktip_title),
    PLAY_AUDIO_AGAIN(19, "play_audio_again", R.string.wx_guidelistenenglishtip_title),
    /**
     * Declared before CLICK_READ although its id is 21; code matches guides by getId, so ids, not
     * declaration order, must stay unique.
     */
    LONG_CLICK_TRANSLATE(21, "long_click_translate", R.string.wx_guidetranslation_title),
    CLICK_READ(20, "click_read", R.string.wx_guideclick_title),
    MORE_ACTION(22, "more_action", R.string.wx_guidemoretip_title);

    /**
     * Set only by the constructor; no setters exist, so each constant's values stay fixed.
     */
    private int id;
    private String key;
    private int textRes;

    GuideType(int id, String key, int textRes) {
        this.id = id;
        this.key = key;
        this.textRes = textRes;
    }

    public int getTextRes() {
        return textRes;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }
}
