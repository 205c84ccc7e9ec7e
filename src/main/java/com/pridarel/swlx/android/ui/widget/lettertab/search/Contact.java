/*
 * Plain data holder for an organisation returned by a city query: an integer id and a name, which
 * may be null.
 */
package com.pridarel.swlx.android.ui.widget.lettertab.search;

/**
 * 按城市查询到的机构
 */
public class Contact {
    private int id;
    private String mechanismName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMechanismName() {
        return mechanismName;
    }

    public void setMechanismName(String mechanismName) {
        this.mechanismName = mechanismName;
    }
}
