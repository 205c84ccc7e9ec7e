/*
 * Holds a named list of tests, where each TInfoBean entry has its own list of TAlreadyBean answer
 * records. Both nested types are static, so each level can be built on its own, unlike the inner
 * classes in StudentWrongPagerBean. Accessors store or return values unchanged, with no checks and
 * no list copying.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class TheTestListBean {

    private String sName;
    private List<TInfoBean> tInfo;

    public String getSName() {
        return sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public List<TInfoBean> getTInfo() {
        return tInfo;
    }

    public void setTInfo(List<TInfoBean> tInfo) {
        this.tInfo = tInfo;
    }

    /**
     * Static nested, so entries can be created without an outer TheTestListBean.
     */
    public static class TInfoBean {

        private String sPic;
        private String sExTopId;
        private String sName;
        private int nIndex;
        /**
         * sStart is a long while sEnd is a String, so comparing start and end needs converting one
         * to the other's form first.
         */
        private long sStart;
        /**
         * A separate String alongside the start and end values; nothing here derives it from them.
         */
        private String time;
        private int nSource;
        private String sEnd;
        private List<TAlreadyBean> tAlready;
        /**
         * An int whose accessors use a lowercase s, getsGap and setsGap, unlike the capitalised
         * style of the other accessors in this class.
         */
        private int sGap;

        public String getSPic() {
            return sPic;
        }

        public void setSPic(String sPic) {
            this.sPic = sPic;
        }

        public String getSExTopId() {
            return sExTopId;
        }

        public void setSExTopId(String sExTopId) {
            this.sExTopId = sExTopId;
        }

        public String getSName() {
            return sName;
        }

        public void setSName(String sName) {
            this.sName = sName;
        }

        public int getNIndex() {
            return nIndex;
        }

        public void setNIndex(int nIndex) {
            this.nIndex = nIndex;
        }

        public long getSStart() {
            return sStart;
        }

        public void setSStart(long sStart) {
            this.sStart = sStart;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getNSource() {
            return nSource;
        }

        public void setNSource(int nSource) {
            this.nSource = nSource;
        }

        public String getSEnd() {
            return sEnd;
        }

        public void setSEnd(String sEnd) {
            this.sEnd = sEnd;
        }

        /**
         * Returns the stored list itself, or null if none was set.
         */
        public List<TAlreadyBean> getTAlready() {
            return tAlready;
        }

        public int getsGap() {
            return sGap;
        }

        public void setsGap(int sGap) {
            this.sGap = sGap;
        }

        public void setTAlready(List<TAlreadyBean> tAlready) {
            this.tAlready = tAlready;
        }

        /**
         * Static nested, so answer records can be created without a TInfoBean.
         */
        public static class TAlreadyBean {

            private int nIndex;
            private String sAnswer;
            private String sExId;
            /**
             * An int, not a boolean, and nothing here limits it to 0 or 1.
             */
            private int bRight;
            private int nTop;

            public int getNIndex() {
                return nIndex;
            }

            public void setNIndex(int nIndex) {
                this.nIndex = nIndex;
            }

            public String getSAnswer() {
                return sAnswer;
            }

            public void setSAnswer(String sAnswer) {
                this.sAnswer = sAnswer;
            }

            public String getSExId() {
                return sExId;
            }

            public void setSExId(String sExId) {
                this.sExId = sExId;
            }

            public int getBRight() {
                return bRight;
            }

            public void setBRight(int bRight) {
                this.bRight = bRight;
            }

            public int getNTop() {
                return nTop;
            }

            public void setNTop(int nTop) {
                this.nTop = nTop;
            }
        }
    }
}
