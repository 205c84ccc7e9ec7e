/*
 * Pairs one teacher change request with a view that gets success, failure and end callbacks, none
 * of which carry data.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

import java.util.HashMap;

public class TeacherManagementEditContract {
    public interface Presenter extends MvpPresenter<View> {
        /**
         * The changed fields travel in an untyped HashMap, so the compiler does not check keys or
         * value types.
         */
        void appTeacherChange(Context context, HashMap<String, Object> map);
    }

    public interface View extends MvpView {
        void appTeacherChangeSuccess();
        void appTeacherChangeFail();
        void appTeacherChangeEnd();
    }
}
