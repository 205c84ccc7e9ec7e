/*
 * Declares the presenter that lists mechanisms for an areaId, and the view that receives them as a
 * List of Contact. Contact comes from the lettertab search widget package rather than from the
 * model beans.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.ui.widget.lettertab.search.Contact;

import java.util.List;

public class StudentLoginInformationOrgContract {
    public interface Presenter extends MvpPresenter<StudentLoginInformationOrgContract.View> {
        void appUniversalLoginMechanismListByAreaId(Context context, String bn,String api,int areaId);
    }

    public interface View extends MvpView {
        void appUniversalLoginMechanismListByAreaIdSuccess(List<Contact> obj);
        void appUniversalLoginMechanismListByAreaIdFail();
        void appUniversalLoginMechanismListByAreaIdEnd();
    }
}
