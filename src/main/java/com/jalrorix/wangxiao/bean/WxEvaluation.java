/*
 * Holds a response with a retcode, a title, submit text and a list of Data entries; each entry
 * carries display fields and a list of Option key/value choices with normal and selected images.
 */
package com.jalrorix.wangxiao.bean;

import java.util.List;

public class WxEvaluation {

    public String retcode;
    public String submit_text;
    public String title;
    public List<Data> data;

    public static class Data {

        public String icon;
        public String title;
        public String role;
        public String survey_id;
        public String name;
        public String tag_img;
        public List<Option> options;
    }

    public static class Option {

        public String img;
        public String img_select;
        public String key;
        public String value;
    }
}
