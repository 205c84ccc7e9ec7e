/*
 * Selectable list item with ids and name strings and a checked flag that starts false. setChecked
 * changes only this object, so any rule on how many items are checked is left to the caller.
 */
package com.pridarel.swlx.android.mvp.model;

public class StudentBanBenListBean {
    private String ids;
    private String name;
    private boolean checked;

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
