/*
 * Adapts View.OnClickListener to an abstract onSingleClick hook, forwarding every click straight
 * through with no time filtering.
 */
package com.pridarel.swlx.android.interfaces;

import android.view.View;

public abstract class OnSecindSingleClickListener implements View.OnClickListener {

    public OnSecindSingleClickListener() {
    }

    @Override
    public void onClick(View v) {
        onSingleClick(v);
    }

    protected abstract void onSingleClick(View view);
}
