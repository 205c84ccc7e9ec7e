/*
 * Holds one submission row of four fields, an image path, commit time, customer name and an int
 * status, each behind a plain getter and setter.
 */
package com.pridarel.swlx.android.mvp.model;

public class TeacherOperatingBean {
	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	private String commitTime;
	private String customerName;
	/**
	 * An int status with no values defined here; an unset row reads 0.
	 */
	private int correctStatus;

	public String getCommitTime() {
		return commitTime;
	}

	public void setCommitTime(String commitTime) {
		this.commitTime = commitTime;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public int getCorrectStatus() {
		return correctStatus;
	}

	public void setCorrectStatus(int correctStatus) {
		this.correctStatus = correctStatus;
	}
}
