/*
 * Holds a list of TInfoBean entries, each carrying four string values: Id, Name, Title and
 * sPlayUrl. The outer getter and setter hand the list reference straight through without copying,
 * so changes made through it are seen by every holder of this bean.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class AppTeachingDataInfoBean {


    private List<TInfoBean> tInfo;

    public List<TInfoBean> getTInfo() {
        return tInfo;
    }

    public void setTInfo(List<TInfoBean> tInfo) {
        this.tInfo = tInfo;
    }

    /**
     * A separate type from the TInfoBean classes nested in other beans here; this one adds Title
     * and sPlayUrl to Id and Name.
     */
    public static class TInfoBean {
        private String Id;
        private String Name;
        private String Title;
        private String sPlayUrl;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getSPlayUrl() {
            return sPlayUrl;
        }

        public void setSPlayUrl(String sPlayUrl) {
            this.sPlayUrl = sPlayUrl;
        }
    }
}
