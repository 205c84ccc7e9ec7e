/*
 * Pairs an expiringSoon flag with an int state; the only constructor sets both, and the setters
 * can change them later.
 */
package com.pridarel.swlx.android.mvp.model;

public class ExercisesBean {
    private boolean expiringSoon;
    private int state;

    /**
     * As the sole constructor, it removes the implicit no-argument one.
     */
    public ExercisesBean(boolean expiringSoon, int state) {
        this.expiringSoon = expiringSoon;
        this.state = state;
    }

    public boolean isExpiringSoon() {
        return expiringSoon;
    }

    public void setExpiringSoon(boolean expiringSoon) {
        this.expiringSoon = expiringSoon;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
