/*
 * Groups picture books under a series name. The outer bean holds the name and a list of
 * PictureBookList items. Each item stores an id, type, level, completion status, free flag, name
 * and cover URL as plain values. Only the nested item type implements Serializable and the outer
 * bean does not, so a single book can be serialized on its own but the whole series bean cannot go
 * through Java serialization.
 */
package com.pridarel.swlx.android.mvp.model;

import java.io.Serializable;
import java.util.List;

public class StudentDiscoverAllBookBean {
    private String seriesName;
    /**
     * Null until set; no empty list is created here.
     */
    private List<PictureBookList> pictureBookList;

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public List<PictureBookList> getPictureBookList() {
        return pictureBookList;
    }

    public void setPictureBookList(List<PictureBookList> pictureBookList) {
        this.pictureBookList = pictureBookList;
    }


    /**
     * Static nested, so items can be created and serialized without an enclosing series bean.
     */
    public static class PictureBookList implements Serializable {
        private int completeStatus;
        private int hardLevel;
        private int pictureBookId;
        private int type;
        private String name;
        private String coverUrl;
        /**
         * Held as an int rather than a boolean, and this class defines no meaning for its values.
         */
        private int isFree;

        public int getIsFree() {
            return isFree;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public int getPictureBookId() {
            return pictureBookId;
        }

        public void setPictureBookId(int pictureBookId) {
            this.pictureBookId = pictureBookId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getHardLevel() {
            return hardLevel;
        }

        public void setHardLevel(int hardLevel) {
            this.hardLevel = hardLevel;
        }

        public int getCompleteStatus() {
            return completeStatus;
        }

        public void setCompleteStatus(int completeStatus) {
            this.completeStatus = completeStatus;
        }

    }

}
