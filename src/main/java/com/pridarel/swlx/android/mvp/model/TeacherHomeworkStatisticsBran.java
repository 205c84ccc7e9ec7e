/*
 * Groups a teacher's homework statistics into three parts: submission totals, review totals and a
 * per-student list of correct rates. Each part is a static nested bean with plain getters and
 * setters, and the outer bean only holds references to them. No sum is computed or checked here,
 * so totals and names are trusted as stored.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class TeacherHomeworkStatisticsBran {

	/**
	 * Null until set; callers must check before reading the nested sums.
	 */
	private CommitCorrectionInfoMap commitCorrectionInfoMap;
	private ExaminesMap examinesMap;
	/**
	 * A list of per-student rows rather than a single object, returned as the same list that was
	 * stored.
	 */
	private List<RightMap> rightMap;

	public CommitCorrectionInfoMap getCommitCorrectionInfoMap() {
		return commitCorrectionInfoMap;
	}

	public void setCommitCorrectionInfoMap(CommitCorrectionInfoMap commitCorrectionInfoMap) {
		this.commitCorrectionInfoMap = commitCorrectionInfoMap;
	}

	public List<RightMap> getRightMap() {
		return rightMap;
	}

	public void setRightMap(List<RightMap> rightMap) {
		this.rightMap = rightMap;
	}

	public ExaminesMap getExaminesMap() {
		return examinesMap;
	}

	public void setExaminesMap(ExaminesMap examinesMap) {
		this.examinesMap = examinesMap;
	}

	/**
	 * Static nested, so it can be created without an outer instance.
	 */
	public static class CommitCorrectionInfoMap {

		/**
		 * A single String rather than a list, so if several names are packed into it, splitting
		 * them is the caller's job.
		 */
		private String notCommitName;
		private int notCommitStudentSum;
		/**
		 * classStudentSum, commitStudentSum and notCommitStudentSum are independent ints; nothing
		 * enforces that the two parts add up to the class total.
		 */
		private int classStudentSum;
		private String commitName;
		private int commitStudentSum;

		public String getNotCommitName() {
			return notCommitName;
		}

		public void setNotCommitName(String notCommitName) {
			this.notCommitName = notCommitName;
		}

		public int getNotCommitStudentSum() {
			return notCommitStudentSum;
		}

		public void setNotCommitStudentSum(int notCommitStudentSum) {
			this.notCommitStudentSum = notCommitStudentSum;
		}

		public int getClassStudentSum() {
			return classStudentSum;
		}

		public void setClassStudentSum(int classStudentSum) {
			this.classStudentSum = classStudentSum;
		}

		public String getCommitName() {
			return commitName;
		}

		public void setCommitName(String commitName) {
			this.commitName = commitName;
		}

		public int getCommitStudentSum() {
			return commitStudentSum;
		}

		public void setCommitStudentSum(int commitStudentSum) {
			this.commitStudentSum = commitStudentSum;
		}
	}

	public static class RightMap {

		private String commitTime;
		private String studentName;
		/**
		 * A float, so values carry rounding error; the class sets no range, so whether 0.85 or 85
		 * means the same rate depends on the caller.
		 */
		private float correctRate;

		public String getCommitTime() {
			return commitTime;
		}

		public void setCommitTime(String commitTime) {
			this.commitTime = commitTime;
		}

		public String getStudentName() {
			return studentName;
		}

		public void setStudentName(String studentName) {
			this.studentName = studentName;
		}

		public float getCorrectRate() {
			return correctRate;
		}

		public void setCorrectRate(float correctRate) {
			this.correctRate = correctRate;
		}
	}

	/**
	 * Mirrors CommitCorrectionInfoMap for reviews: names as Strings and three independent int
	 * sums.
	 */
	public static class ExaminesMap {

		private String examinesName;
		/**
		 * As with the commit sums, nothing checks that examinesStudentSum plus
		 * notExaminesStudentSum equals this total.
		 */
		private int examinesClassStudentSum;
		private int notExaminesStudentSum;
		private String notExaminesName;
		private int examinesStudentSum;

		public String getExaminesName() {
			return examinesName;
		}

		public void setExaminesName(String examinesName) {
			this.examinesName = examinesName;
		}

		public int getExaminesClassStudentSum() {
			return examinesClassStudentSum;
		}

		public void setExaminesClassStudentSum(int examinesClassStudentSum) {
			this.examinesClassStudentSum = examinesClassStudentSum;
		}

		public int getNotExaminesStudentSum() {
			return notExaminesStudentSum;
		}

		public void setNotExaminesStudentSum(int notExaminesStudentSum) {
			this.notExaminesStudentSum = notExaminesStudentSum;
		}

		public String getNotExaminesName() {
			return notExaminesName;
		}

		public void setNotExaminesName(String notExaminesName) {
			this.notExaminesName = notExaminesName;
		}

		public int getExaminesStudentSum() {
			return examinesStudentSum;
		}

		public void setExaminesStudentSum(int examinesStudentSum) {
			this.examinesStudentSum = examinesStudentSum;
		}
	}
}
