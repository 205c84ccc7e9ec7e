/*
 * Holds no fields itself. Its static nested AnswerOptionBean carries one option label and its
 * answer text as plain strings, both null until set.
 */
package com.pridarel.swlx.android.mvp.model;

/**
 * 语音讲解题的选项
 */
public class AnswerVerticalVoiceExplanationBean {
    public static class AnswerOptionBean {
        private String option;
        private String answer;

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
