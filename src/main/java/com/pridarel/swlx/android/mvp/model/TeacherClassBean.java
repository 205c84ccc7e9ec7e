/*
 * Describes a class record with twenty fields, each behind a plain getter and setter that store or
 * return the value unchanged. Numeric ids and flags are ints, the two timestamps are longs, and
 * ten fields are typed Object, so their contents can be of any type. No method validates, converts
 * or links fields together.
 */
package com.pridarel.swlx.android.mvp.model;

public class TeacherClassBean {
	
	private int id;
	private int status;
	/**
	 * createTime and updateTime are longs, while joinTime is an int, so the three cannot be
	 * assumed to use the same unit or range.
	 */
	private long createTime;
	private long updateTime;
	/**
	 * An int here, while StudentSwitchOrgBean stores its mechanismId as a String, so matching the
	 * two needs a conversion.
	 */
	private int mechanismId;
	private String name;
	private int joinTime;
	private String learnStageId;
	private String introduction;
	private String invitationCode;
	/**
	 * Every field typed Object below returns plain Object from its getter, so callers must check
	 * with instanceof or cast before use, and a wrong cast fails at run time with
	 * ClassCastException.
	 */
	private Object externalClassId;
	private Object volume;
	private Object wlCourseId;
	/**
	 * isEnd is an int flag, not a boolean; the class gives no meaning to its values and an unset
	 * instance reads 0.
	 */
	private int isEnd;
	private Object learnStageName;
	private Object headmasterName;
	private Object mechanismName;
	private Object headmasterId;
	/**
	 * Unlike isEnd, this flag-named field is an Object, so it may hold a number, a string or null
	 * depending on what was stored.
	 */
	private Object isIssue;
	/**
	 * Typed Object even though a collection may be stored here, so iterating it needs a cast to
	 * the right collection type first.
	 */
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
	
	public String getInvitationCode() {
		return invitationCode;
	}
	
	public void setInvitationCode(String invitationCode) {
		this.invitationCode = invitationCode;
	}
	
	public Object getExternalClassId() {
		return externalClassId;
	}
	
	public void setExternalClassId(Object externalClassId) {
		this.externalClassId = externalClassId;
	}
	
	public Object getVolume() {
		return volume;
	}
	
	public void setVolume(Object volume) {
		this.volume = volume;
	}
	
	public Object getWlCourseId() {
		return wlCourseId;
	}
	
	public void setWlCourseId(Object wlCourseId) {
		this.wlCourseId = wlCourseId;
	}
	
	public int getIsEnd() {
		return isEnd;
	}
	
	public void setIsEnd(int isEnd) {
		this.isEnd = isEnd;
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
