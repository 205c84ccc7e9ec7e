/*
 * Holds a group result as plain fields: group name, nGroup, a mineGroup flag, my score, ranking
 * and nickname, a first nickname, a total and an average score. Nothing is derived: averageScore
 * is stored as given, not computed from totalScore or myScore.
 */
package com.pridarel.swlx.android.mvp.model;

public class StudentPkResultBean {
    private String groupName;
    private int nGroup;
    private boolean mineGroup;
    private int myScore;
    /**
     * The only double field, since the other scores are ints, so a value like 85.5 survives here
     * but becomes 85 if copied into myScore with an int cast.
     */
    private double totalScore;
    private int myRanking;
    private String myNick;
    private String firstNickName;
    private int averageScore;

    public int getMyScore() {
        return myScore;
    }

    public void setMyScore(int myScore) {
        this.myScore = myScore;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getnGroup() {
        return nGroup;
    }

    public void setnGroup(int nGroup) {
        this.nGroup = nGroup;
    }

    public boolean isMineGroup() {
        return mineGroup;
    }

    public void setMineGroup(boolean mineGroup) {
        this.mineGroup = mineGroup;
    }

    public int getMyRanking() {
        return myRanking;
    }

    public void setMyRanking(int myRanking) {
        this.myRanking = myRanking;
    }

    public String getMyNick() {
        return myNick;
    }

    public void setMyNick(String myNick) {
        this.myNick = myNick;
    }

    public String getFirstNickName() {
        return firstNickName;
    }

    public void setFirstNickName(String firstNickName) {
        this.firstNickName = firstNickName;
    }

    public int getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(int averageScore) {
        this.averageScore = averageScore;
    }
}
