/*
 * Nested data holder for one exercise. The outer bean wraps a single TInfoBean, not a list, and
 * that TInfoBean holds the question texts, a list of TAnswerBean options and a list of TJieXiBean
 * entries. TJieXiBean and TKaoHeBean are nested in the outer class while TAnswerBean sits inside
 * TInfoBean, so their qualified names differ. Nothing is computed, and the getters hand back the
 * stored objects and lists themselves.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

/**
 * @Description:    评测练习第一个列表中的一个列表数据源
 * desc :   公共实体
 */
public class AppExercisesInfoBean {

    /**
     * Null until setTInfo is called, so code that reaches into getTInfo() must null-check it
     * before reading any question field.
     */
    private TInfoBean tInfo;

    public TInfoBean getTInfo() {
        return tInfo;
    }

    public void setTInfo(TInfoBean tInfo) {
        this.tInfo = tInfo;
    }

    public static class TInfoBean {

        /**
         * Several fields start with a capital letter, and their setters assign them without this.
         * because the parameter name differs in case; for example, setFont(font) writes Font.
         */
        private String Back;
        private String nErcisesType;
        private String Audio;
        private String Content;
        private String Question;
        private String Font;
        private String sArticle;
        private String sTitleName;
        /**
         * The getters return the stored lists themselves, so adding or removing entries through
         * getTAnswer() or getTJieXi() changes this bean, and both lists are null until set.
         */
        private List<TAnswerBean> tAnswer;

        private List<TJieXiBean> tJieXi;
        private  List<TKaoHeBean> tKaoHe;




        /**
         * Accessor casing varies: getsTitleName keeps the lowercase s, while getSArticle and
         * getNErcisesType capitalise the prefix.
         */
        public String getsTitleName() {
            return sTitleName;
        }

        public void setsTitleName(String sTitleName) {
            this.sTitleName = sTitleName;
        }

        public List<TJieXiBean> getTJieXi() {
            return tJieXi;
        }

        public void setTJieXi(List<TJieXiBean> tJieXi) {
            this.tJieXi = tJieXi;
        }



        public String getFont() {
            return Font;
        }

        public void setFont(String font) {
            Font = font;
        }

        public String getSArticle() {
            return sArticle;
        }

        public void setSArticle(String sArticle) {
            this.sArticle = sArticle;
        }

        public String getAudio() {
            return Audio;
        }

        public void setAudio(String audio) {
            Audio = audio;
        }

        public String getNErcisesType() {
            return nErcisesType;
        }

        public void setNErcisesType(String nErcisesType) {
            this.nErcisesType = nErcisesType;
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

        public String getBack() {
            return Back;
        }

        public void setBack(String back) {
            Back = back;
        }

        public List<TAnswerBean> getTAnswer() {
            return tAnswer;
        }

        /**
         * The parameter is named TAnswer, so this.tAnswer names the field explicitly; the two
         * names differ only in case.
         */
        public void setTAnswer(List<TAnswerBean> TAnswer) {
            this.tAnswer = TAnswer;
        }

        /**
         * One answer option. IsRight and OrderNum are primitive ints that read 0 until set, so an
         * option built without setIsRight reads as 0.
         */
        public static class TAnswerBean {
            private String Answer;
            /**
             * IsRight:1是正确答案
             */
            private int IsRight;
            /**
             * OrderNum:显示顺序（ABCD）
             */
            private int OrderNum;
            /**
             * sPic:答案图片URL
             */
            private String sPic;
            /**
             * PicId:答案图片ID
             */
            private String PicId;

            /**
             * option:选项号
             */
            private String option;

            /**
             * option, sPic and PicId are strings that start as null, and nothing here ties option
             * to OrderNum, so the two can disagree.
             */
            public String getOption() {
                return option;
            }

            public void setOption(String option) {
                this.option = option;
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
    }

    /**
     * Declared in the outer class rather than inside TInfoBean, even though TInfoBean.getTJieXi
     * returns a list of it, so it is referenced as AppExercisesInfoBean.TJieXiBean.
     */
    public static class TJieXiBean {

        private String EaType;
        private String Example;
        private String PhoneticSymbol;

        public String getEaType() {
            return EaType;
        }

        public void setEaType(String EaType) {
            this.EaType = EaType;
        }

        public String getExample() {
            return Example;
        }

        public void setExample(String Example) {
            this.Example = Example;
        }

        public String getPhoneticSymbol() {
            return PhoneticSymbol;
        }

        public void setPhoneticSymbol(String PhoneticSymbol) {
            this.PhoneticSymbol = PhoneticSymbol;
        }
    }

    /**
     * Wraps a single Name string with a getter and setter, and is nested in the outer class beside
     * TJieXiBean.
     */
    public static class TKaoHeBean {

        private String Name;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }

}
