/*
 * One no-argument completion callback that passes no result, error or progress.
 */
package com.pridarel.swlx.android.interfaces;

public interface OnDownLoadListener {

    void completed();

}
