/*
 * Declares an MVP contract with three lookups: subjects by bn and api alone, a banben list keyed
 * by subjectId, and a ceci list keyed by versionId, with customerId an int in the last two. Each
 * request has Success, Fail(String) and End callbacks on the View.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudedntCeciListBean;
import com.pridarel.swlx.android.mvp.model.StudentBanBenListBean;
import com.pridarel.swlx.android.mvp.model.SubjectsListBean;

import java.util.List;

public class StudentClassSubjectsContract {
    public interface Presenter extends MvpPresenter<View> {
        void appSubjectcsList(Context context, String bn, String api);
        void appBanBenList(Context context, String bn, String api, String subjectId, int customerId);
        /**
         * Its callbacks are named appKeMuListData rather than appCeCiListData, and success
         * delivers a list of StudedntCeciListBean.
         */
        void appCeCiListData(Context context, String bn, String api, String versionId, int customerId);
    }

    public interface View extends MvpView {

        void appSubjectsSuccess(List<SubjectsListBean> data);
        void appSubjectsFail(String data);
        void appSubjectsEnd();

        void appBanBenListSuccess(List<StudentBanBenListBean> data);
        void appBanBenListFail(String data);
        void appBanBenListEnd();


        void appKeMuListDataSuccess(List<StudedntCeciListBean> data);
        void appKeMuListDataFail(String data);
        void appKeMuListDataEnd();


    }
}
