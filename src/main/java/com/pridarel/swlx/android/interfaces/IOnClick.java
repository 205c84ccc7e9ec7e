/*
 * Two-way callback for positive and negative outcomes, each carrying a data string.
 */
package com.pridarel.swlx.android.interfaces;

public interface IOnClick {
    void onPositive(String data);

    void onNegative(String data);
}
