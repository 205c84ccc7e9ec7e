/*
 * Groups exam papers under a paper type that has an id and a name. Each ExamPaperList entry holds
 * one paper's id, name, completion value, end time and record id. The type level also has an int
 * showFlag starting at 0, which only its accessors touch. The list starts null, and the setter and
 * getter pass the same reference without copying it.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class StudentExaminationNewBean {
    private int examPaperTypeId;
    private String examPaperTypeName;
    private List<ExamPaperList> examPaperList;
    /**
     * Set to 0 here; unlike the textbook bean, only the type level has this flag, not each paper.
     */
    private int showFlag = 0;

    public int getExamPaperTypeId() {
        return examPaperTypeId;
    }

    public void setExamPaperTypeId(int examPaperTypeId) {
        this.examPaperTypeId = examPaperTypeId;
    }

    public String getExamPaperTypeName() {
        return examPaperTypeName;
    }

    public void setExamPaperTypeName(String examPaperTypeName) {
        this.examPaperTypeName = examPaperTypeName;
    }

    public List<ExamPaperList> getExamPaperList() {
        return examPaperList;
    }

    public void setExamPaperList(List<ExamPaperList> examPaperList) {
        this.examPaperList = examPaperList;
    }

    public int getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }

    /**
     * Static nested and not Serializable; despite the name, each instance is a single paper, not a
     * list.
     */
    public static class ExamPaperList {
        private int examPaperId;
        private String examPaperName;
        private int whetherComplete;
        /**
         * Kept as a raw String; this class does no date parsing and no comparison with the current
         * time.
         */
        private String endTime;
        private int examPaperRecordId;

        public int getExamPaperRecordId() {
            return examPaperRecordId;
        }

        public void setExamPaperRecordId(int examPaperRecordId) {
            this.examPaperRecordId = examPaperRecordId;
        }

        public int getExamPaperId() {
            return examPaperId;
        }

        public void setExamPaperId(int examPaperId) {
            this.examPaperId = examPaperId;
        }

        public int getWhetherComplete() {
            return whetherComplete;
        }

        public void setWhetherComplete(int whetherComplete) {
            this.whetherComplete = whetherComplete;
        }

        public String getExamPaperName() {
            return examPaperName;
        }

        public void setExamPaperName(String examPaperName) {
            this.examPaperName = examPaperName;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

    }
}
