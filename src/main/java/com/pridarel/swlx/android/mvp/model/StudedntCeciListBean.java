/*
 * Serializable record of four strings: ids, name, picUrl and versionName. Because it implements
 * Serializable it can be placed in an Intent or Bundle. No serialVersionUID is declared, so
 * changing the fields changes the computed one.
 */
package com.pridarel.swlx.android.mvp.model;

import java.io.Serializable;

public class StudedntCeciListBean implements Serializable {
    private String ids;
    private String name;
    private String picUrl;
    private String versionName;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
