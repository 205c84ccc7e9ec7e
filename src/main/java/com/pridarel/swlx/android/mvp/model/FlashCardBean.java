/*
 * List row holding front and back strings (font and back), an audio string, a secondTitle and a
 * selected answer. It also keeps display state: which side is shown, two automatic-behaviour flags
 * and an int playState. It implements MultiItemEntity with fixed item type 0.
 */
package com.pridarel.swlx.android.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FlashCardBean implements MultiItemEntity {
    private String ercisesType;
    private String font;
    private String back;
    private String audio;
    private String secondTitle;/*******副标题********/
    /**
     * isShowFont, imageAuto and playAuto all start true, so a new instance reports the front shown
     * and both automatic options on until a setter clears them.
     */
    private boolean isShowFont = true;
    private boolean imageAuto = true;//是否自动转换
    private boolean playAuto = true;//是否自动播放

    private String selectAnswer;//选中的答案

    /**
     * playState starts at 0 and the setter accepts any int; the meaning of other values is not
     * defined here.
     */
    private int playState = 0;

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getErcisesType() {
        return ercisesType;
    }

    public void setErcisesType(String ercisesType) {
        this.ercisesType = ercisesType;
    }

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public boolean isShowFont() {
        return isShowFont;
    }

    /**
     * The setter is named setShowFont while the field is isShowFont, so the parameter does not
     * shadow the field and no this. is needed.
     */
    public void setShowFont(boolean showFont) {
        isShowFont = showFont;
    }

    public boolean isImageAuto() {
        return imageAuto;
    }

    public void setImageAuto(boolean imageAuto) {
        this.imageAuto = imageAuto;
    }

    public boolean isPlayAuto() {
        return playAuto;
    }

    public void setPlayAuto(boolean playAuto) {
        this.playAuto = playAuto;
    }

    public String getSelectAnswer() {
        return selectAnswer;
    }

    public void setSelectAnswer(String selectAnswer) {
        this.selectAnswer = selectAnswer;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
