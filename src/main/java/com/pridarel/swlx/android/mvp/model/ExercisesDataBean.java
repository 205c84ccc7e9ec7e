/*
 * Describes one exercise data card. nType and nTime choose the metric and period as the note above
 * says, and dataBeanList holds the rows. Each DataBean row pairs a name with a list of
 * AppPrincipalExercisesBean.TInfoBean entries, a type imported from the contract package.
 */
package com.pridarel.swlx.android.mvp.model;

import com.pridarel.swlx.android.mvp.contract.AppPrincipalExercisesBean;
import java.util.List;

/**
 * 练习数据卡片：nType 1 平均分，其它为完成率；nTime 1 本周，其它为本月
 */
public class ExercisesDataBean {
    private int nType;
    private int nTime;
    private List<DataBean> dataBeanList;

    public int getnType() {
        return nType;
    }

    public void setnType(int nType) {
        this.nType = nType;
    }

    public int getnTime() {
        return nTime;
    }

    public void setnTime(int nTime) {
        this.nTime = nTime;
    }

    public List<DataBean> getDataBeanList() {
        return dataBeanList;
    }

    public void setDataBeanList(List<DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    /**
     * Row of the card. Its setter stores the given list reference rather than a copy, so later
     * changes to that list show through.
     */
    public static class DataBean {
        private String name;
        private List<AppPrincipalExercisesBean.TInfoBean> infoList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AppPrincipalExercisesBean.TInfoBean> getInfoList() {
            return infoList;
        }

        public void setInfoList(List<AppPrincipalExercisesBean.TInfoBean> infoList) {
            this.infoList = infoList;
        }
    }
}
