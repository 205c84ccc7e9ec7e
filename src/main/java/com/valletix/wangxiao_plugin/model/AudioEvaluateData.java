package com.valletix.wangxiao_plugin.model;

import java.util.List;

/**
 * A read-aloud answer as stored in my_answer: the total score, the uploaded recording and the
 * score of each word.
 */
public class AudioEvaluateData {
    public int score;
    public String audio_url;
    public List<Detail> details;

    public static class Detail {
        public String word;
        public int score;
    }
}
