/*
 * Plain mutable record of one item's properties: identifiers and flags as int, two timestamps as
 * long, text values as String, and several values typed only as Object. Each getter returns its
 * field unchanged and each setter overwrites it without checks, so any value is accepted,
 * including negative numbers and null.
 */
package com.pridarel.swlx.android.mvp.model;

public class CloudClassroomBean {
    /**
     * Primitive int and long fields start at 0 until set, so a fresh instance cannot tell a real
     * zero from an unset value.
     */
    private int id;
    private int status;
    /**
     * createTime and updateTime are longs, so values beyond the int range fit; no unit or ordering
     * between them is enforced here.
     */
    private long createTime;
    private long updateTime;
    private String name;
    /**
     * Object-typed fields keep whatever was stored and start as null; callers must test and cast
     * the returned value themselves.
     */
    private Object dataPackageType;
    /**
     * teacherIds, learnStagesId and subjectId are held as strings, unlike id and authorId, so any
     * numeric use needs parsing by the caller.
     */
    private String teacherIds;
    private String learnStagesId;
    private String subjectId;
    private Object describes;
    private Object coursesCover;
    private Object mobileCover;
    private Object suitableCrowds;
    private Object notice;
    /**
     * completedState, issue, isShare and allowed are plain ints with no range check; the setters
     * store any value, and callers decide which codes are meaningful.
     */
    private int completedState;
    private int issue;
    private int authorId;
    private int isShare;
    private int allowed;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getDataPackageType() {
        return dataPackageType;
    }

    public void setDataPackageType(Object dataPackageType) {
        this.dataPackageType = dataPackageType;
    }

    public String getTeacherIds() {
        return teacherIds;
    }

    public void setTeacherIds(String teacherIds) {
        this.teacherIds = teacherIds;
    }

    public String getLearnStagesId() {
        return learnStagesId;
    }

    public void setLearnStagesId(String learnStagesId) {
        this.learnStagesId = learnStagesId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public Object getDescribes() {
        return describes;
    }

    public void setDescribes(Object describes) {
        this.describes = describes;
    }

    public Object getCoursesCover() {
        return coursesCover;
    }

    public void setCoursesCover(Object coursesCover) {
        this.coursesCover = coursesCover;
    }

    public Object getMobileCover() {
        return mobileCover;
    }

    public void setMobileCover(Object mobileCover) {
        this.mobileCover = mobileCover;
    }

    public Object getSuitableCrowds() {
        return suitableCrowds;
    }

    public void setSuitableCrowds(Object suitableCrowds) {
        this.suitableCrowds = suitableCrowds;
    }

    public Object getNotice() {
        return notice;
    }

    public void setNotice(Object notice) {
        this.notice = notice;
    }

    public int getCompletedState() {
        return completedState;
    }

    public void setCompletedState(int completedState) {
        this.completedState = completedState;
    }

    public int getIssue() {
        return issue;
    }

    public void setIssue(int issue) {
        this.issue = issue;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public int getAllowed() {
        return allowed;
    }

    public void setAllowed(int allowed) {
        this.allowed = allowed;
    }
}
