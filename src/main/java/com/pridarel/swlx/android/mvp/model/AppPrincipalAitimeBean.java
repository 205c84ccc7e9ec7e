/*
 * Holds two separate lists, tFrozen and tCost. Their element classes have identical fields, a date
 * string and a float amount, but they are distinct types, so elements of one list cannot be added
 * to the other.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

/**
 * @Description:    首页代办事宜
 * desc :   公共实体
 */
public class AppPrincipalAitimeBean {
    private List<TFrozenBean> tFrozen;
    private List<TCostBean> tCost;

    public List<TCostBean> getTCost() {
        return tCost;
    }

    public void setTCost(List<TCostBean> tCost) {
        this.tCost = tCost;
    }

    public List<TFrozenBean> getTFrozen() {
        return tFrozen;
    }

    public void setTFrozen(List<TFrozenBean> tFrozen) {
        this.tFrozen = tFrozen;
    }

    public static class TFrozenBean {
        /**
         * sDate is kept as text and never parsed here, so sorting or comparing dates is left to
         * callers.
         */
        private String sDate;
        /**
         * nMoney is a float, so many decimal amounts are stored only approximately; for example,
         * 0.1f is not exactly 0.1, and sums over many entries can drift.
         */
        private float nMoney;

        public String getSDate() {
            return sDate;
        }

        public void setSDate(String sDate) {
            this.sDate = sDate;
        }

        public float getNMoney() {
            return nMoney;
        }

        public void setNMoney(float nMoney) {
            this.nMoney = nMoney;
        }
    }

    public static class TCostBean {
        private String sDate;
        private float nMoney;

        public String getSDate() {
            return sDate;
        }

        public void setSDate(String sDate) {
            this.sDate = sDate;
        }

        public float getNMoney() {
            return nMoney;
        }

        public void setNMoney(float nMoney) {
            this.nMoney = nMoney;
        }
    }
}
