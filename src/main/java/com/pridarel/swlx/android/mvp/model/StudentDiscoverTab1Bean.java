/*
 * Groups picture books under one series that has both a name and an int id. Each entry in
 * pictureBookList carries the book's id, type, name, cover URL, read count and completion status.
 * The outer bean is not Serializable, while its nested item type is, so single books can be
 * serialized but the series wrapper cannot.
 */
package com.pridarel.swlx.android.mvp.model;

import java.io.Serializable;
import java.util.List;

public class StudentDiscoverTab1Bean {
    private String seriesName;
    private int seriesId;
    /**
     * Null until setPictureBookList is called; the getter returns this same list reference.
     */
    private List<PictureBookList> pictureBookList;


    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public List<PictureBookList> getPictureBookList() {
        return pictureBookList;
    }

    public void setPictureBookList(List<PictureBookList> pictureBookList) {
        this.pictureBookList = pictureBookList;
    }

    /**
     * Static nested, and a separate type from the PictureBookList in StudentDiscoverAllBookBean
     * despite the same simple name. The two have different fields, so an instance of one cannot be
     * used where the other is expected.
     */
    public static class PictureBookList implements Serializable {

        private int haveReadCount;
        private int completeStatus;
        private String pictureBookName;
        private String pictureBookCoverUrl;
        private int pictureBookId;
        private int pictureBookType;

        public int getHaveReadCount() {
            return haveReadCount;
        }

        public void setHaveReadCount(int haveReadCount) {
            this.haveReadCount = haveReadCount;
        }

        public int getCompleteStatus() {
            return completeStatus;
        }

        public void setCompleteStatus(int completeStatus) {
            this.completeStatus = completeStatus;
        }

        public String getPictureBookName() {
            return pictureBookName;
        }

        public void setPictureBookName(String pictureBookName) {
            this.pictureBookName = pictureBookName;
        }

        public String getPictureBookCoverUrl() {
            return pictureBookCoverUrl;
        }

        public void setPictureBookCoverUrl(String pictureBookCoverUrl) {
            this.pictureBookCoverUrl = pictureBookCoverUrl;
        }

        public int getPictureBookId() {
            return pictureBookId;
        }

        public void setPictureBookId(int pictureBookId) {
            this.pictureBookId = pictureBookId;
        }

        public int getPictureBookType() {
            return pictureBookType;
        }

        public void setPictureBookType(int pictureBookType) {
            this.pictureBookType = pictureBookType;
        }
    }
}
