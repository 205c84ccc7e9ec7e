// Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): only the members this project calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A header shown above the content while it is pulled down and while it refreshes.
 */
public interface RefreshHeader {

    /**
     * The view the layout puts above its content.
     */
    View getView();

    /**
     * The first colour is the background, the second the text and icon colour.
     */
    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /**
     * Called when the refresh ends; returns how many milliseconds the header stays open to show
     * the result.
     */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
