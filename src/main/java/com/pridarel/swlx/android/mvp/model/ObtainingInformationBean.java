/*
 * Holds one user's profile record as mutable fields with plain getters and setters: account and
 * login state, contact details, credential strings, organisation, stage and class membership, and
 * ranking values. Typed fields take int, long or String, while a large group is declared as
 * Object, so those accept any value and hand it back unchanged. No setter validates its input, and
 * every reference field starts as null.
 */
package com.pridarel.swlx.android.mvp.model;

/**
 * Suppresses every compiler warning for the class, so warnings raised by later edits here will not
 * be reported.
 */
@SuppressWarnings("all")
public class ObtainingInformationBean {

    private int id;
    /**
     * Numeric flags such as status, sex and type default to 0, which a reader cannot tell apart
     * from a value that was set to 0.
     */
    private int status;
    /**
     * createTime and updateTime are longs, while joinTime further down is a String, so the three
     * time values cannot be compared directly without converting one form to the other.
     */
    private long createTime;
    private long updateTime;
    private String nickName;
    private int sex;
    private String realName;
    /**
     * Declared as Object, so getImgUrl returns whatever was stored; a caller must check the
     * runtime type with instanceof before casting, or a ClassCastException follows.
     */
    private Object imgUrl;
    private String idNumber;
    /**
     * Like imgUrl, age is an Object rather than a number, so arithmetic on it needs a type check
     * and a cast first.
     */
    private Object age;
    private String qq;
    private String weChat;
    private Object introduction;
    private String email;
    /**
     * An int rather than a boolean, so it can hold values other than 0 and 1; nothing here limits
     * the range, and mobileIsValid below works the same way.
     */
    private int emailIsValid;
    private String mobile;
    private int mobileIsValid;
    /**
     * password and salt are plain Strings with public accessors like the other fields; nothing in
     * this class derives one from the other.
     */
    private String password;
    private String salt;
    private int type;
    /**
     * mechanismId is stored apart from the String mechanismName below, and nothing keeps the two
     * consistent.
     */
    private int mechanismId;
    /**
     * learnStageId is a String while classId and mechanismId are ints, so ids in this record do
     * not share one type.
     */
    private String learnStageId;
    private String joinTime;
    private long lastSystemTime;
    private int classId;
    /**
     * classIds sits beside the single int classId; as an Object it may hold a list or any other
     * value, so callers need a type check before use.
     */
    private Object classIds;
    private String mechanismName;
    private String learnStageName;
    private String className;
    private Object studentName;
    private Object studentIdNumber;
    private Object subjectIds;
    /**
     * Every field from here to the end is typed Object and starts null, so each getter may return
     * null or any type; check before casting.
     */
    private Object customerSubjectMidVoList;
    private Object totalIntegral;
    private Object integralRank;
    private Object loginType;
    private Object sessionId;
    private Object loginIp;
    private Object loginTime;
    private Object timeOut;
    private Object loginTimes;
    private Object isOnline;
    private Object taskAccuracy;
    private Object lockStatus;
    private Object subjectNames;
    private Object uclassList;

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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Returns the stored reference itself, so a mutable object placed here can be changed by
     * whoever reads it.
     */
    public Object getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(Object imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public Object getAge() {
        return age;
    }

    public void setAge(Object age) {
        this.age = age;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeChat() {
        return weChat;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    public Object getIntroduction() {
        return introduction;
    }

    public void setIntroduction(Object introduction) {
        this.introduction = introduction;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getEmailIsValid() {
        return emailIsValid;
    }

    public void setEmailIsValid(int emailIsValid) {
        this.emailIsValid = emailIsValid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getMobileIsValid() {
        return mobileIsValid;
    }

    public void setMobileIsValid(int mobileIsValid) {
        this.mobileIsValid = mobileIsValid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMechanismId() {
        return mechanismId;
    }

    public void setMechanismId(int mechanismId) {
        this.mechanismId = mechanismId;
    }

    public String getLearnStageId() {
        return learnStageId;
    }

    public void setLearnStageId(String learnStageId) {
        this.learnStageId = learnStageId;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public long getLastSystemTime() {
        return lastSystemTime;
    }

    public void setLastSystemTime(long lastSystemTime) {
        this.lastSystemTime = lastSystemTime;
    }

    /**
     * Returns 0 when no class was set, which looks the same as a real class id of 0.
     */
    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public Object getClassIds() {
        return classIds;
    }

    public void setClassIds(Object classIds) {
        this.classIds = classIds;
    }

    public String getMechanismName() {
        return mechanismName;
    }

    public void setMechanismName(String mechanismName) {
        this.mechanismName = mechanismName;
    }

    public String getLearnStageName() {
        return learnStageName;
    }

    public void setLearnStageName(String learnStageName) {
        this.learnStageName = learnStageName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Object getStudentName() {
        return studentName;
    }

    public void setStudentName(Object studentName) {
        this.studentName = studentName;
    }

    public Object getStudentIdNumber() {
        return studentIdNumber;
    }

    public void setStudentIdNumber(Object studentIdNumber) {
        this.studentIdNumber = studentIdNumber;
    }

    public Object getSubjectIds() {
        return subjectIds;
    }

    public void setSubjectIds(Object subjectIds) {
        this.subjectIds = subjectIds;
    }

    public Object getCustomerSubjectMidVoList() {
        return customerSubjectMidVoList;
    }

    public void setCustomerSubjectMidVoList(Object customerSubjectMidVoList) {
        this.customerSubjectMidVoList = customerSubjectMidVoList;
    }

    public Object getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(Object totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public Object getIntegralRank() {
        return integralRank;
    }

    public void setIntegralRank(Object integralRank) {
        this.integralRank = integralRank;
    }

    public Object getLoginType() {
        return loginType;
    }

    public void setLoginType(Object loginType) {
        this.loginType = loginType;
    }

    public Object getSessionId() {
        return sessionId;
    }

    public void setSessionId(Object sessionId) {
        this.sessionId = sessionId;
    }

    public Object getLoginIp() {
        return loginIp;
    }

    public void setLoginIp(Object loginIp) {
        this.loginIp = loginIp;
    }

    public Object getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(Object loginTime) {
        this.loginTime = loginTime;
    }

    public Object getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(Object timeOut) {
        this.timeOut = timeOut;
    }

    public Object getLoginTimes() {
        return loginTimes;
    }

    public void setLoginTimes(Object loginTimes) {
        this.loginTimes = loginTimes;
    }

    public Object getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(Object isOnline) {
        this.isOnline = isOnline;
    }

    public Object getTaskAccuracy() {
        return taskAccuracy;
    }

    public void setTaskAccuracy(Object taskAccuracy) {
        this.taskAccuracy = taskAccuracy;
    }

    public Object getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(Object lockStatus) {
        this.lockStatus = lockStatus;
    }

    public Object getSubjectNames() {
        return subjectNames;
    }

    public void setSubjectNames(Object subjectNames) {
        this.subjectNames = subjectNames;
    }

    /**
     * Last accessor pair; like the others it neither copies nor converts the stored Object.
     */
    public Object getUclassList() {
        return uclassList;
    }

    public void setUclassList(Object uclassList) {
        this.uclassList = uclassList;
    }
}
