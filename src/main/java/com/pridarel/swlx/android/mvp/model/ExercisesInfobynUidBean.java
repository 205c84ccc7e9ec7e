/*
 * Three-level structure: an outer name holds a list of TInfoBean entries. Each entry has its own
 * name, an index, picture and time strings, a source int and a list of TAlreadyBean entries. Each
 * TAlreadyBean carries an answer string, an exercise id and the ints bRight and nTop. Every level
 * only stores and returns values; lists come back by reference, and nothing checks counts or
 * indexes across levels.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class ExercisesInfobynUidBean {


    /**
     * The outer sName is separate from each TInfoBean's sName; setting one does not change the
     * other.
     */
    private String sName;
    private List<TInfoBean> tInfo;

    /**
     * getsName and setsName use a lowercase s, while the nested class uses getSName and setSName.
     */
    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public List<TInfoBean> getTInfo() {
        return tInfo;
    }

    public void setTInfo(List<TInfoBean> tInfo) {
        this.tInfo = tInfo;
    }

    public static class TInfoBean {
        private int nIndex;
        private String sPic;
        private int nSource;
        private String sName;
        private String sExTopId;
        private String sStart;
        /**
         * sStart, time and sEnd are plain strings; no format or ordering between them is checked
         * here.
         */
        private String time;
        private String sEnd;
        /**
         * tAlready stays null until set, so an entry with no nested list returns null rather than
         * an empty list.
         */
        private List<TAlreadyBean> tAlready;

        public String getSEnd() {
            return sEnd;
        }

        public void setSEnd(String sEnd) {
            this.sEnd = sEnd;
        }

        public int getNIndex() {
            return nIndex;
        }

        public void setNIndex(int nIndex) {
            this.nIndex = nIndex;
        }

        public String getSPic() {
            return sPic;
        }

        public void setSPic(String sPic) {
            this.sPic = sPic;
        }

        public int getNSource() {
            return nSource;
        }

        public void setNSource(int nSource) {
            this.nSource = nSource;
        }

        public String getSName() {
            return sName;
        }

        public void setSName(String sName) {
            this.sName = sName;
        }

        public String getSExTopId() {
            return sExTopId;
        }

        public void setSExTopId(String sExTopId) {
            this.sExTopId = sExTopId;
        }

        public String getSStart() {
            return sStart;
        }

        public void setSStart(String sStart) {
            this.sStart = sStart;
        }

        public List<TAlreadyBean> getTAlready() {
            return tAlready;
        }

        public void setTAlready(List<TAlreadyBean> tAlready) {
            this.tAlready = tAlready;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Nested inside TInfoBean, so code outside this file refers to it as
         * ExercisesInfobynUidBean.TInfoBean.TAlreadyBean.
         */
        public static class TAlreadyBean {
            private int nIndex;
            private String sAnswer;
            private String sExId;
            /**
             * bRight and nTop are ints that default to 0 and are stored without range checks.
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
