/*
 * Groups resources under a dataTypeName. resDataList holds ResDataList entries, each with a name,
 * a picture URL and a FileInfo. FileInfo gives the file's typeId, path and fileName. The nested
 * classes are static and have only getters and setters, so a null list or a null fileInfo reaches
 * callers as null.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class StudentClassificationCustomersBean {
    private String dataTypeName;
    private List<ResDataList> resDataList;

    public String getDataTypeName() {
        return dataTypeName;
    }

    public void setDataTypeName(String dataTypeName) {
        this.dataTypeName = dataTypeName;
    }

    public List<ResDataList> getResDataList() {
        return resDataList;
    }

    public void setResDataList(List<ResDataList> resDataList) {
        this.resDataList = resDataList;
    }

    /**
     * In this file, FileInfo is reached only through ResDataList.getFileInfo. typeId is an int
     * code that is not interpreted here.
     */
    public static class FileInfo {
        private int typeId;
        private String path;
        private String fileName;

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }

    /**
     * A single resource entry. The list of these entries is the outer resDataList field.
     */
    public static class ResDataList {
        private String name;
        private String picUrl;
        private FileInfo fileInfo;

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

        public FileInfo getFileInfo() {
            return fileInfo;
        }

        public void setFileInfo(FileInfo fileInfo) {
            this.fileInfo = fileInfo;
        }
    }
}
