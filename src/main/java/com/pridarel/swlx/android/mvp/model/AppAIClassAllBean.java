/*
 * Wraps a list of nested TInfoBean records, each holding two ints (nIndex, nCount) and three
 * strings (sEnd, sName, sStart). The outer getter hands back the stored list itself, so a caller
 * that edits it edits this bean, and it is null until setTInfo runs.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class AppAIClassAllBean {


    private List<TInfoBean> tInfo;

    public List<TInfoBean> getTInfo() {
        return tInfo;
    }

    public void setTInfo(List<TInfoBean> tInfo) {
        this.tInfo = tInfo;
    }

    public static class TInfoBean {

        private int nIndex;
        private int nCount;
        /**
         * sEnd and sStart stay raw strings; nothing here parses or compares them, so any format or
         * ordering check falls to the caller.
         */
        private String sEnd;
        private String sName;
        private String sStart;

        public int getNIndex() {
            return nIndex;
        }

        public void setNIndex(int nIndex) {
            this.nIndex = nIndex;
        }

        public int getNCount() {
            return nCount;
        }

        public void setNCount(int nCount) {
            this.nCount = nCount;
        }

        public String getSEnd() {
            return sEnd;
        }

        public void setSEnd(String sEnd) {
            this.sEnd = sEnd;
        }

        public String getSName() {
            return sName;
        }

        public void setSName(String sName) {
            this.sName = sName;
        }

        public String getSStart() {
            return sStart;
        }

        public void setSStart(String sStart) {
            this.sStart = sStart;
        }
    }
}
