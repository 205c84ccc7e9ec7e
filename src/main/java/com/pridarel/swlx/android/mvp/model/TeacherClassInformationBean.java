/*
 * Holds fourteen class fields with plain getters and setters, the same names as the first fourteen
 * fields of TeacherClassBean. Values are stored and returned unchanged with no checks.
 */
package com.pridarel.swlx.android.mvp.model;

public class TeacherClassInformationBean {

	private int id;
	private int status;
	private long createTime;
	private long updateTime;
	private int mechanismId;
	private String name;
	private int joinTime;
	private String learnStageId;
	private String introduction;
	private String invitationCode;
	/**
	 * An int here but Object in TeacherClassBean, so code that moves values between the two beans
	 * must convert; an unset value reads 0, not null.
	 */
	private int externalClassId;
	/**
	 * volume and wlCourseId stay Object as in TeacherClassBean, so reading them still needs an
	 * instanceof check or a cast.
	 */
	private Object volume;
	private Object wlCourseId;
	/**
	 * An int flag that reads 0 until set; no values are defined here.
	 */
	private int isEnd;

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

	public int getExternalClassId() {
		return externalClassId;
	}

	public void setExternalClassId(int externalClassId) {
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
}
