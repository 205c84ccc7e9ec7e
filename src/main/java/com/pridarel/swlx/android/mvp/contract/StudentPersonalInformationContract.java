/*
 * Declares the View and Presenter for a personal-information screen with two requests, a
 * customer-info update and a WeChat binding, each with a Success, End and Fail callback.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

import java.util.Map;

public class StudentPersonalInformationContract {


    public interface View extends MvpView {

        void appUpdateCustomerInfoSuccess(String extra);

        void appUpdateCustomerInfoEnd();

        void appUpdateCustomerInfoFail();



        void accountWeChatBindingSuccess();
        void accountWeChatBindingFail();
        void accountWeChatBindingEnd();
    }

    public interface Presenter extends MvpPresenter<View> {


        void appUpdateCustomerInfo(Context context, String bn, String api, int customerId, int type, String content);

        /**
         * The binding call takes one string map instead of typed arguments.
         */
        void accountWeChatBinding(Context context,  Map<String,String> map);

    }


}
