/*
 * Carries one user's ranking summary, with image URL, name, weekly and overall rank, totals and
 * weekly count all as Strings. It also holds two lists of ranked entries, one weekly and one
 * overall. Each StudentHBRankListBean entry holds a user's image URL, name, customer id, read
 * count, praise count and a whetherClick int. The entry type is a non-static inner class, so every
 * entry is tied to an outer StudentHBRankBean instance and cannot be built without one.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class StudentHBRankBean {
    private String imgUrl;
    private String realName;
    /**
     * Ranks and counts in this outer bean are Strings, while the entry type uses ints for its
     * counts, so comparing the two needs a conversion by the caller.
     */
    private String weekRanking;
    private String completeTotal;
    private String ranking;
    /**
     * Both lists share one element type, and nothing here links an entry's position in a list to
     * the rank Strings above.
     */
    private List<StudentHBRankListBean> weekRankingList;
    private List<StudentHBRankListBean> rankingList;
    private String weekCompleteCount;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getWeekRanking() {
        return weekRanking;
    }

    public void setWeekRanking(String weekRanking) {
        this.weekRanking = weekRanking;
    }

    public String getCompleteTotal() {
        return completeTotal;
    }

    public void setCompleteTotal(String completeTotal) {
        this.completeTotal = completeTotal;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }


    public String getWeekCompleteCount() {
        return weekCompleteCount;
    }

    public void setWeekCompleteCount(String weekCompleteCount) {
        this.weekCompleteCount = weekCompleteCount;
    }

    public List<StudentHBRankListBean> getWeekRankingList() {
        return weekRankingList;
    }

    public void setWeekRankingList(List<StudentHBRankListBean> weekRankingList) {
        this.weekRankingList = weekRankingList;
    }

    public List<StudentHBRankListBean> getRankingList() {
        return rankingList;
    }

    public void setRankingList(List<StudentHBRankListBean> rankingList) {
        this.rankingList = rankingList;
    }
    /**
     * Not static, so creating one outside this class needs the form outer.new
     * StudentHBRankListBean(), and each instance keeps a hidden reference to its outer bean.
     */
    public class StudentHBRankListBean {
        private String imgUrl;
        private String realName;
        private int whetherClick;
        private int praiseCount;
        private int customerId;
        private int readCount;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getWhetherClick() {
            return whetherClick;
        }

        public void setWhetherClick(int whetherClick) {
            this.whetherClick = whetherClick;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public int getReadCount() {
            return readCount;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

    }
}
