/*
 * Mutable record for a class group in which each field has a plain getter and setter, and nothing
 * is computed, checked or copied. It shares no state or type with AppClassNewBean, which declares
 * the same fields again on its own, so a change to one class does not carry over to the other.
 */
package com.pridarel.swlx.android.mvp.model;

/**
 * desc :   公共实体
 */
public class AppClassBean {

    private String name;
    /**
     * The ids and status are primitive ints, so an unset value reads as 0 rather than null, and 0
     * cannot be told apart from a value that was never provided.
     */
    private int mechanismId;
    private int status;
    private int id;
    private String introduction;
    /**
     * createTime and updateTime are long while joinTime is int, so a long value moved into
     * joinTime needs an explicit narrowing cast and loses its high bits above 2147483647.
     */
    private long createTime;
    private long updateTime;
    /**
     * The Object-typed fields accept any value and their getters return it as stored, so a caller
     * must test the runtime type with instanceof before casting or risk a ClassCastException.
     */
    private Object invitationCode;
    private int joinTime;
    /**
     * learnStageId is a String while learnStageName is an Object, so the two need not hold the
     * same kind of value.
     */
    private String learnStageId;
    private Object learnStageName;
    private Object headmasterName;
    private Object mechanismName;
    private Object headmasterId;
    private Object isIssue;
    private Object ucustomers;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getMechanismId() {
        return mechanismId;
    }

    public void setMechanismId(int mechanismId) {
        this.mechanismId = mechanismId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(int joinTime) {
        this.joinTime = joinTime;
    }

    public String getLearnStageId() {
        return learnStageId;
    }

    public void setLearnStageId(String learnStageId) {
        this.learnStageId = learnStageId;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Returns the same reference passed to setInvitationCode; no copy is made, so a mutable object
     * changed elsewhere changes here too.
     */
    public Object getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(Object invitationCode) {
        this.invitationCode = invitationCode;
    }

    public Object getLearnStageName() {
        return learnStageName;
    }

    public void setLearnStageName(Object learnStageName) {
        this.learnStageName = learnStageName;
    }

    public Object getHeadmasterName() {
        return headmasterName;
    }

    public void setHeadmasterName(Object headmasterName) {
        this.headmasterName = headmasterName;
    }

    public Object getMechanismName() {
        return mechanismName;
    }

    public void setMechanismName(Object mechanismName) {
        this.mechanismName = mechanismName;
    }

    public Object getHeadmasterId() {
        return headmasterId;
    }

    public void setHeadmasterId(Object headmasterId) {
        this.headmasterId = headmasterId;
    }

    public Object getIsIssue() {
        return isIssue;
    }

    public void setIsIssue(Object isIssue) {
        this.isIssue = isIssue;
    }

    public Object getUcustomers() {
        return ucustomers;
    }

    public void setUcustomers(Object ucustomers) {
        this.ucustomers = ucustomers;
    }
}
