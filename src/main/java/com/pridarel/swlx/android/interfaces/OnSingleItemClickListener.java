/*
 * Applies the same throttling to whole-item clicks with a 1500 ms window, passing adapter, view
 * and position unchanged to onSingleItemClick.
 */
package com.pridarel.swlx.android.interfaces;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public abstract class OnSingleItemClickListener implements OnItemClickListener {

    protected abstract void onSingleItemClick(BaseQuickAdapter adapter, View view, int position);

    private long PRIDO_TIME = 1500;
    private long lastClikTIme;

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        long currTime = System.currentTimeMillis();
        // lastClikTIme starts at 0, so the first click passes. Dropped clicks do not restart the
        // window, so with clicks at 0 ms, 1000 ms and 1500 ms, the one at 1000 is dropped and the
        // one at 1500 passes.
        if (currTime - lastClikTIme >= PRIDO_TIME) {
            lastClikTIme = currTime;
            onSingleItemClick(adapter, view, position);
        }
    }
}
