/*
 * Mutable record for a class group that repeats every field of AppClassBean and adds isEnd plus
 * three teacher values. It is a separate class, not a subclass, so converting between the two
 * means copying field by field, and adding a field to one leaves the other unchanged. Getters
 * return stored values unchanged and setters assign without checks.
 */
package com.pridarel.swlx.android.mvp.model;

/**
 * @Description:    学生班级信息
 * desc :   公共实体
 */
public class AppClassNewBean {
    private String name;
    private int mechanismId;
    private int status;
    private int id;
    /**
     * isEnd is an int with no range check, and it reads 0 until setIsEnd is called, so an unset
     * flag and an explicit 0 look the same.
     */
    private int isEnd;
    private String introduction;
    private long createTime;
    private long updateTime;
    /**
     * The Object-typed fields hold whatever value is assigned, and callers must check the type
     * before casting what the getters return.
     */
    private Object invitationCode;
    private int joinTime;
    private String learnStageId;
    private Object learnStageName;
    private Object headmasterName;
    private Object mechanismName;
    private Object headmasterId;
    private Object isIssue;
    private Object ucustomers;

    /**
     * teacherHeadPicUrl and teacherName start as null and teacherId starts as 0, so code that
     * shows the teacher values should handle the null strings.
     */
    private String teacherHeadPicUrl;
    private String teacherName;
    private int teacherId;

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherHeadPicUrl() {
        return teacherHeadPicUrl;
    }

    public void setTeacherHeadPicUrl(String teacherHeadPicUrl) {
        this.teacherHeadPicUrl = teacherHeadPicUrl;
    }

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

    /**
     * createTime and updateTime are long but joinTime is int, so a value copied from a long into
     * joinTime needs an explicit narrowing cast.
     */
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
