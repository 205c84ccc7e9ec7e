/*
 * Wraps a list of TInfoBean entries that each carry only an Id and a Name, both strings.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class ChapterDataListBean {

    private List<TInfoBean> tInfo;

    public List<TInfoBean> getTInfo() {
        return tInfo;
    }

    public void setTInfo(List<TInfoBean> tInfo) {
        this.tInfo = tInfo;
    }

    /**
     * A separate type from the same-named nested classes elsewhere, so its instances cannot be
     * used in place of theirs.
     */
    public static class TInfoBean {
        private String Id;
        private String Name;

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
    }
}
