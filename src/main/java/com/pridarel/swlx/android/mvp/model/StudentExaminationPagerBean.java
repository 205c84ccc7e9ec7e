/*
 * Holds a dataAlias and the list of files filed under it. Each ResDataFilesBean gives a file's
 * typeId with its typeName, a sourceName, a path and a finishStatus int. The class only stores
 * these values and leaves their meaning to the code that reads them.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class StudentExaminationPagerBean {
    private String dataAlias;
    private List<ResDataFilesBean> resDataFiles;

    public String getDataAlias() {
        return dataAlias;
    }

    public void setDataAlias(String dataAlias) {
        this.dataAlias = dataAlias;
    }

    public List<ResDataFilesBean> getResDataFiles() {
        return resDataFiles;
    }

    public void setResDataFiles(List<ResDataFilesBean> resDataFiles) {
        this.resDataFiles = resDataFiles;
    }

    /**
     * Static nested class, so instances are created without an outer bean. A null resDataFiles
     * means no list was set.
     */
    public static class ResDataFilesBean {
        private int typeId;
        private String typeName;
        private String sourceName;
        private String path;
        /**
         * finishStatus is an int code, 0 until set, and is not checked against any range.
         */
        private int finishStatus;

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getFinishStatus() {
            return finishStatus;
        }

        public void setFinishStatus(int finishStatus) {
            this.finishStatus = finishStatus;
        }
    }
}
