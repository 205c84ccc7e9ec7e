/*
 * Carries one detail record through tInfo. Its TInfoBean groups text fields with three nested
 * lists: answers, JieXi entries and KaoHe entries. Every type here is a plain holder of getters
 * and setters. Nothing checks, orders or fills in values, so each list or string stays null until
 * its setter runs.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class WrongTopicDetails {
    /**
     * A single record rather than a list, unlike tInfo in WrongTopicCtBean. It is null until
     * setTInfo is called.
     */
    private TInfoBean tInfo;

    public TInfoBean getTInfo() {
        return tInfo;
    }

    public void setTInfo(TInfoBean tInfo) {
        this.tInfo = tInfo;
    }

    public static class TInfoBean {
        private String Back;
        private String Content;
        private String Font;

        private String Question;
        /**
         * Held as a String here, while Type in WrongTopicCtBean.TInfoBean is an int, so comparing
         * the two needs a conversion.
         */
        private String nErcisesType;
        /**
         * The list getters return the stored reference, so changes a caller makes through them
         * show up in this object.
         */
        private List<TAnswerBean> tAnswer;
        private List<TJieXiBean> tJieXi;
        private List<TKaoHeBean> tKaoHe;
        private String sTitleName;
        private String Audio;

        public String getSArticle() {
            return sArticle;
        }

        public void setSArticle(String sArticle) {
            this.sArticle = sArticle;
        }

        /**
         * Declared below its accessors. In Java the position of a field declaration does not
         * matter, so getSArticle and setSArticle use it like any other field.
         */
        private String sArticle;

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

        public String getFont() {
            return Font;
        }

        public void setFont(String font) {
            Font = font;
        }

        public String getSTitleName() {
            return sTitleName;
        }

        public void setSTitleName(String sTitleName) {
            this.sTitleName = sTitleName;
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

        public String getNErcisesType() {
            return nErcisesType;
        }

        public void setNErcisesType(String nErcisesType) {
            this.nErcisesType = nErcisesType;
        }

        public List<TJieXiBean> getTJieXi() {
            return tJieXi;
        }

        public void setTJieXi(List<TJieXiBean> tJieXi) {
            this.tJieXi = tJieXi;
        }

        public List<TKaoHeBean> getTKaoHe() {
            return tKaoHe;
        }

        public void setTKaoHe(List<TKaoHeBean> tKaoHe) {
            this.tKaoHe = tKaoHe;
        }

        public List<TAnswerBean> getTAnswer() {
            return tAnswer;
        }

        public void setTAnswer(List<TAnswerBean> tAnswer) {
            this.tAnswer = tAnswer;
        }

        /**
         * One answer option. IsRight and OrderNum are plain ints that default to 0, and tAnswer is
         * not sorted by OrderNum here, so a caller that needs that order must sort it.
         */
        public static class TAnswerBean {
            private String Answer;
            private int IsRight;
            private int OrderNum;

            public String getAnswer() {
                return Answer;
            }

            public void setAnswer(String answer) {
                Answer = answer;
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
        }

        /**
         * Holds only a Name, which is null until setName runs.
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

        /**
         * Three independent strings with no link between them; any of them may be null.
         */
        public static class TJieXiBean {
            private String EaType;
            private String Example;
            private String PhoneticSymbol;

            public String getPhoneticSymbol() {
                return PhoneticSymbol;
            }

            public void setPhoneticSymbol(String phoneticSymbol) {
                PhoneticSymbol = phoneticSymbol;
            }

            public String getExample() {
                return Example;
            }

            public void setExample(String example) {
                Example = example;
            }

            public String getEaType() {
                return EaType;
            }

            public void setEaType(String eaType) {
                EaType = eaType;
            }
        }
    }
}
