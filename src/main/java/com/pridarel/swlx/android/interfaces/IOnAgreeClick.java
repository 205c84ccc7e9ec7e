/*
 * Callback with four no-argument hooks for agree, agree-no and two HTML agree actions.
 */
package com.pridarel.swlx.android.interfaces;

public interface IOnAgreeClick {
    void onAgree();

    void onAgreeNo();

    void onHtml2Agree();

    void onHtmlAgree();
}
