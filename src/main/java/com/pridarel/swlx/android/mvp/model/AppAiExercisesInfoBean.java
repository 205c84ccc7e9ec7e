/*
 * Holds a single TInfoBean rather than a list; its eight strings and three lists describe one
 * item, and the element types of those lists, TKaoHeBean, TAnswerBean and TJieXiBean, are declared
 * beside TInfoBean at the outer level. Getters hand out the stored objects and lists directly, so
 * a caller's edits show through this bean, and anything not set stays null or 0. Nothing here
 * validates, parses or links the values; for example, no check ties an answer's OrderNum to its
 * position in the tAnswer list.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class AppAiExercisesInfoBean {


    /**
     * A single object, not a list; the field is spelled tinfo and its accessors getTInfo and
     * setTInfo.
     */
    private TInfoBean tinfo;

    public TInfoBean getTInfo() {
        return tinfo;
    }

    public void setTInfo(TInfoBean tinfo) {
        this.tinfo = tinfo;
    }

    public static class TInfoBean {
        private String Audio;
        private String Back;
        private String sArticle;
        private String Content;
        private String Question;
        /**
         * nErcisesType is a String, so comparing it with a number needs parsing or a string
         * comparison.
         */
        private String nErcisesType;
        private String sTitleName;
        private String Font;

        private List<TKaoHeBean> tKaoHe;

        private List<TAnswerBean> tAnswer;

        private List<TJieXiBean> tJieXi;

        /**
         * Accessors in this class put a lower-case letter after get/set (getsArticle, gettKaoHe,
         * gettJieXi, gettAnswer), while the outer accessor is getTInfo; callers must match each
         * spelling exactly.
         */
        public String getsArticle() {
            return sArticle;
        }

        public void setsArticle(String sArticle) {
            this.sArticle = sArticle;
        }

        public String getAudio() {
            return Audio;
        }

        public void setAudio(String audio) {
            Audio = audio;
        }

        public String getBack() {
            return Back;
        }

        public void setBack(String back) {
            Back = back;
        }

        public List<TJieXiBean> gettJieXi() {
            return tJieXi;
        }

        public void settJieXi(List<TJieXiBean> tJieXi) {
            this.tJieXi = tJieXi;
        }

        public String getFont() {
            return Font;
        }

        public void setFont(String font) {
            Font = font;
        }

        public List<TKaoHeBean> gettKaoHe() {
            return tKaoHe;
        }

        public void settKaoHe(List<TKaoHeBean> tKaoHe) {
            this.tKaoHe = tKaoHe;
        }

        public String getsTitleName() {
            return sTitleName;
        }

        public void setsTitleName(String sTitleName) {
            this.sTitleName = sTitleName;
        }

        public List<TAnswerBean> gettAnswer() {
            return tAnswer;
        }

        public void settAnswer(List<TAnswerBean> tAnswer) {
            this.tAnswer = tAnswer;
        }

        public String getQuestion() {
            return Question;
        }

        public void setQuestion(String question) {
            Question = question;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getnErcisesType() {
            return nErcisesType;
        }

        public void setnErcisesType(String nErcisesType) {
            this.nErcisesType = nErcisesType;
        }

    }

    /**
     * Wraps one string, Name, and is the element type of the tKaoHe list.
     */
    public static class TKaoHeBean {
        private String Name;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }
    }

    public static class TAnswerBean {
        private String Answer;
        private String option;
        /**
         * IsRight and OrderNum are ints, so an answer that never had them set reads 0 for both,
         * and a caller cannot tell a missing value from a stored 0.
         */
        private int IsRight;
        private int OrderNum;
        private String PicId;
        private String sPic;

        public String getAnswer() {
            return Answer;
        }

        public void setAnswer(String answer) {
            Answer = answer;
        }

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public int getIsRight() {
            return IsRight;
        }

        public void setIsRight(int isRight) {
            IsRight = isRight;
        }

        public int getOrderNum() {
            return OrderNum;
        }

        public void setOrderNum(int orderNum) {
            OrderNum = orderNum;
        }

        public String getPicId() {
            return PicId;
        }

        public void setPicId(String picId) {
            PicId = picId;
        }

        public String getsPic() {
            return sPic;
        }

        public void setsPic(String sPic) {
            this.sPic = sPic;
        }
    }

    /**
     * TJieXiBean here holds EaType and PhoneticSymbol; the class of the same simple name inside
     * AppAianswerInfoBean holds Example instead, and the two are separate, non-interchangeable
     * types.
     */
    public static class TJieXiBean {
        private String EaType;
        private String PhoneticSymbol;

        public String getEaType() {
            return EaType;
        }

        public void setEaType(String eaType) {
            EaType = eaType;
        }

        public String getPhoneticSymbol() {
            return PhoneticSymbol;
        }

        public void setPhoneticSymbol(String phoneticSymbol) {
            PhoneticSymbol = phoneticSymbol;
        }
    }
}
