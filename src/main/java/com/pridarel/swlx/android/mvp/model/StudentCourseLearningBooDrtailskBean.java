/*
 * Models a three-level tree: a textbook with a name holds a list of resource-type groups, and each
 * group holds a list of resource items with a download URL, a name and ids. Each level has its own
 * int showFlag that starts at 0 and changes only through its setter, so a caller can flag a book,
 * a group or a single item independently. Neither list is created here, and both stay null until
 * set.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class StudentCourseLearningBooDrtailskBean {
    /**
     * Explicitly 0, which equals the int default; setShowFlag is the only way to change it.
     */
    private int showFlag = 0;
    private String textBookName;
    /**
     * Null until setResDataTypeList is called, so code that iterates it must check for null first.
     */
    private List<ResDataTypeList> resDataTypeList;

    public int getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }

    public String getTextBookName() {
        return textBookName;
    }

    public void setTextBookName(String textBookName) {
        this.textBookName = textBookName;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this bean.
     */
    public List<ResDataTypeList> getResDataTypeList() {
        return resDataTypeList;
    }

    public void setResDataTypeList(List<ResDataTypeList> resDataTypeList) {
        this.resDataTypeList = resDataTypeList;
    }

    /**
     * Static nested, so a group can be created without an outer bean; its items sit in
     * resDataList.
     */
    public static class ResDataTypeList {
        private int showFlag = 0;
        private List<ResDataList> resDataList;
        private String resDataTypeIconUrl;
        private String resDataTypeName;

        public int getShowFlag() {
            return showFlag;
        }

        public void setShowFlag(int showFlag) {
            this.showFlag = showFlag;
        }

        public List<ResDataList> getResDataList() {
            return resDataList;
        }

        public void setResDataList(List<ResDataList> resDataList) {
            this.resDataList = resDataList;
        }

        public String getResDataTypeIconUrl() {
            return resDataTypeIconUrl;
        }

        public void setResDataTypeIconUrl(String resDataTypeIconUrl) {
            this.resDataTypeIconUrl = resDataTypeIconUrl;
        }

        public String getResDataTypeName() {
            return resDataTypeName;
        }

        public void setResDataTypeName(String resDataTypeName) {
            this.resDataTypeName = resDataTypeName;
        }


    }

    /**
     * Leaf of the tree; resDataTypeId is stored as a plain int, and nothing here checks that it
     * matches the group holding the item.
     */
    public static class ResDataList {
        private int showFlag = 0;
        private int resDataId;
        private String downloadUrl;
        private int resDataTypeId;
        private String resDataName;

        public int getShowFlag() {
            return showFlag;
        }

        public void setShowFlag(int showFlag) {
            this.showFlag = showFlag;
        }

        public int getResDataId() {
            return resDataId;
        }

        public void setResDataId(int resDataId) {
            this.resDataId = resDataId;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public int getResDataTypeId() {
            return resDataTypeId;
        }

        public void setResDataTypeId(int resDataTypeId) {
            this.resDataTypeId = resDataTypeId;
        }

        public String getResDataName() {
            return resDataName;
        }

        public void setResDataName(String resDataName) {
            this.resDataName = resDataName;
        }


    }
}
