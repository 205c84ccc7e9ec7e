package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppAianswerInfoBean;

/**
 * Contract for the answer record list.
 */
public class TeacherAnswerRecordContract {


    public interface View extends MvpView {

        /**
         * The result is a single AppAianswerInfoBean.
         */
        void appAianswerInfoSuccess(AppAianswerInfoBean appAianswerInfoBean);

        void appAianswerInfoFail();

        void appAianswerInfoEnd();

    }

    public interface Presenter extends MvpPresenter<View> {

        /**
         * nAIIndex is an int, and there is no paging argument.
         */
        void appAianswerInfo(Context context, String cmd, int nAIIndex);

    }


}
