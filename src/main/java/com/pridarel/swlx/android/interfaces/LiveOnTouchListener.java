/*
 * Single no-argument touch callback that carries no event or view details.
 */
package com.pridarel.swlx.android.interfaces;

public interface LiveOnTouchListener {
    void liveOnTouch();
}
