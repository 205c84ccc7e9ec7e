/*
 * Single-method callback that hands a chosen name string back to its implementer.
 */
package com.pridarel.swlx.android.interfaces;

public interface IInputNameOnClick {
    void onName(String name);
}
