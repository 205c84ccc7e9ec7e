/*
 * Throttles clicks per listener instance, so only clicks at least one second after the last
 * accepted one reach onSingleClick.
 */
package com.pridarel.swlx.android.interfaces;

import android.view.View;

/**
 * 限制重复点击时间间隔
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    protected abstract void onSingleClick(View view);

    private long PRIDO_TIME = 1000;
    private long lastClikTIme;

    public OnSingleClickListener() {
    }

    @Override
    public void onClick(View v) {
        long currTime = System.currentTimeMillis();
        // Dropped clicks leave the timestamp unchanged: after a click accepted at 5000 ms, one at
        // 5800 is ignored and one at 6000 passes.
        if (currTime - lastClikTIme >= PRIDO_TIME) {
            lastClikTIme = currTime;
            onSingleClick(v);
        }
    }
}
