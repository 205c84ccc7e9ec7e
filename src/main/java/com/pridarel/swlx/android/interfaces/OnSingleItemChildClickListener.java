/*
 * Throttles item-child clicks from a BaseQuickAdapter, so only those two seconds or more after the
 * last accepted one reach onSingleItemChildClick. The timestamp is kept per listener instance, so
 * one instance shared by several lists throttles them together.
 */
package com.pridarel.swlx.android.interfaces;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public abstract class OnSingleItemChildClickListener implements OnItemChildClickListener {

    protected abstract void onSingleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    private long PRIDO_TIME = 2000;
    private long lastClikTIme;

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        long currTime = System.currentTimeMillis();
        // After a click accepted at 10000 ms, a click at 11500 is dropped and one at 12000 passes,
        // because 2000 >= 2000.
        if (currTime - lastClikTIme >= PRIDO_TIME) {
            lastClikTIme = currTime;
            onSingleItemChildClick(adapter, view, position);
        }
    }
}
