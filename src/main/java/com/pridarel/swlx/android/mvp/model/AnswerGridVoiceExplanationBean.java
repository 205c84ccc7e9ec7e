/*
 * Carries one list entry for the chad library's multi-item RecyclerView adapter: a list of answer
 * options, an audio duration and path, and two option strings, rightoption and selectoption.
 * getItemType fixes the view type at 5, and the adapter uses that number to pick the layout
 * registered under it. All fields are mutable and are set through plain setters that check
 * nothing.
 */
package com.pridarel.swlx.android.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class AnswerGridVoiceExplanationBean implements MultiItemEntity {
    /**
     * Elements are of AnswerVerticalVoiceExplanationBean's nested AnswerOptionBean type, not the
     * AnswerOptionBean declared at the bottom of this class; the two share a simple name but are
     * distinct types, and neither can be put where the other is expected.
     */
    private List<AnswerVerticalVoiceExplanationBean.AnswerOptionBean> answerOptionList;
    /**
     * 音频时长
     */
    private int audioDuration = 0;
    /**
     * 音频文件路径
     */
    private String audioPath;

    private String rightoption;
    private String selectoption;

    public int getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getRightoption() {
        return rightoption;
    }

    public void setRightoption(String rightoption) {
        this.rightoption = rightoption;
    }

    public String getSelectoption() {
        return selectoption;
    }

    public void setSelectoption(String selectoption) {
        this.selectoption = selectoption;
    }

    public List<AnswerVerticalVoiceExplanationBean.AnswerOptionBean> getAnswerOptionList() {
        return answerOptionList;
    }

    public void setAnswerOptionList(List<AnswerVerticalVoiceExplanationBean.AnswerOptionBean> answerOptionList) {
        this.answerOptionList = answerOptionList;
    }

    @Override
    public int getItemType() {
        // A fixed value shared by every instance; changing it moves all items of this class to
        // whatever layout the adapter has registered for the new type.
        return 5;
    }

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
