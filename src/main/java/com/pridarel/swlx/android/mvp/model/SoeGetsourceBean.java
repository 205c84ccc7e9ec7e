/*
 * Holds a boolean state flag and a double value, read through getnStates and getNSource; before
 * any set they are false and 0.0.
 */
package com.pridarel.swlx.android.mvp.model;

public class SoeGetsourceBean {

    private boolean nstates;
    private double nsource;

    public boolean getnStates() {
        return nstates;
    }

    public void setnStates(boolean nstates) {
        this.nstates = nstates;
    }

    public double getNSource() {
        return nsource;
    }

    public void setNSource(double nsource) {
        this.nsource = nsource;
    }
}
