package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.SoeGetsourceBean;
import com.pridarel.swlx.android.mvp.model.SoePostdateBean;

public class VoiceAnswerContract {
    public interface Presenter extends MvpPresenter<View> {
        /**
         * Only soeGetsource takes a username; both calls pass soe_clientid and soe_taskid in the
         * same order.
         */
        void soeGetsource(Context context, String username,String soe_clientid,String soe_taskid);
        void soePostdate(Context context,String soe_clientid,String soe_taskid);
    }

    /**
     * Each request has its own Success, Fail and End callbacks.
     */
    public interface View extends MvpView {
        void soeGetsourceSuccess(SoeGetsourceBean soeGetsourceBean);
        void soeGetsourceFail();
        void soeGetsourceEnd();

        void soePostdateSuccess(SoePostdateBean soePostdateBean);
        void soePostdateFail();
        void soePostdateEnd();
    }
}
