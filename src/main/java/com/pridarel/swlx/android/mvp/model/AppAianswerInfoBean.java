/*
 * Nests three levels: the outer list holds TInfoBeanX entries, each pairing one TInfoBean with an
 * ExercisesId string and two ints, nRight and nTotal, and each TInfoBean in turn holds seven
 * strings and three lists of TJieXiBean, TKaoHeBean and TAnswerBean. To reach an answer's
 * OrderNum, a caller calls getTInfo() on the outer bean, picks an entry, calls getTInfo() again
 * for its TInfoBean, then getTAnswer() and the element's getOrderNum(). Every getter hands back
 * the stored object or list, and unset values stay null or 0.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class AppAianswerInfoBean {

    /**
     * The name getTInfo appears at two levels with different return types: here it returns a List
     * of TInfoBeanX, and on TInfoBeanX it returns a single TInfoBean, so a call chain must keep
     * the two apart.
     */
    private List<TInfoBeanX> tInfo;

    public List<TInfoBeanX> getTInfo() {
        return tInfo;
    }

    public void setTInfo(List<TInfoBeanX> tInfo) {
        this.tInfo = tInfo;
    }

    public static class TInfoBeanX {

        private TInfoBean tInfo;
        private String ExercisesId;
        /**
         * nRight and nTotal are ints held side by side, and nothing here checks that nRight is at
         * most nTotal; if a caller divides them, int division truncates, so 3 / 4 gives 0.
         */
        private int nRight;
        private int nTotal;

        public TInfoBean getTInfo() {
            return tInfo;
        }

        public void setTInfo(TInfoBean tInfo) {
            this.tInfo = tInfo;
        }

        public String getExercisesId() {
            return ExercisesId;
        }

        public void setExercisesId(String exercisesId) {
            ExercisesId = exercisesId;
        }

        public int getNRight() {
            return nRight;
        }

        public void setNRight(int nRight) {
            this.nRight = nRight;
        }

        public int getNTotal() {
            return nTotal;
        }

        public void setNTotal(int nTotal) {
            this.nTotal = nTotal;
        }

        /**
         * These nested types share simple names with those in AppAiExercisesInfoBean but are
         * separate classes inside TInfoBeanX, with different members: TJieXiBean here holds
         * Example, not EaType, and TAnswerBean lacks the Answer and option strings, so objects of
         * one cannot be assigned to the other.
         */
        public static class TInfoBean {

            private String sArticle;
            private String Audio;
            private String Back;
            private String Font;
            /**
             * nErcisesType is a String here as well, so it is compared as text, not as a number.
             */
            private String nErcisesType;
            private String Content;
            private String Question;

            private List<TJieXiBean> tJieXi;

            private List<TKaoHeBean> tKaoHe;

            private List<TAnswerBean> tAnswer;

            /**
             * Accessors in this class capitalise the letter after get/set (getTJieXi, getSArticle,
             * getNErcisesType), unlike the gettJieXi and getnErcisesType style in
             * AppAiExercisesInfoBean; code moved between the two must be renamed.
             */
            public List<TJieXiBean> getTJieXi() {
                return tJieXi;
            }

            public void setTJieXi(List<TJieXiBean> tJieXi) {
                this.tJieXi = tJieXi;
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

            public String getNErcisesType() {
                return nErcisesType;
            }

            public void setNErcisesType(String nErcisesType) {
                this.nErcisesType = nErcisesType;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String content) {
                Content = content;
            }

            public String getQuestion() {
                return Question;
            }

            public void setQuestion(String question) {
                Question = question;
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

            public static class TJieXiBean {
                private String Example;
                private String PhoneticSymbol;

                public String getExample() {
                    return Example;
                }

                public void setExample(String example) {
                    Example = example;
                }

                public String getPhoneticSymbol() {
                    return PhoneticSymbol;
                }

                public void setPhoneticSymbol(String phoneticSymbol) {
                    PhoneticSymbol = phoneticSymbol;
                }
            }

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
                /**
                 * IsRight and OrderNum are ints, so an unset value reads as 0 and cannot be told
                 * from an explicit 0.
                 */
                private int IsRight;
                private int OrderNum;
                private String PicId;
                private String sPic;

                public int getOrderNum() {
                    return OrderNum;
                }

                public void setOrderNum(int orderNum) {
                    OrderNum = orderNum;
                }

                public int getIsRight() {
                    return IsRight;
                }

                public void setIsRight(int isRight) {
                    IsRight = isRight;
                }

                public String getPicId() {
                    return PicId;
                }

                public void setPicId(String picId) {
                    PicId = picId;
                }

                public String getSPic() {
                    return sPic;
                }

                public void setSPic(String sPic) {
                    this.sPic = sPic;
                }
            }
        }
    }
}
