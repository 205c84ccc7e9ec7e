/*
 * Pairs two presenter requests, a wrong-topic list for a customer and subject, and the details of
 * one exercise, with a view that has success, failure and end callbacks for each.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.WrongTopicCtBean;
import com.pridarel.swlx.android.mvp.model.WrongTopicDetails;

public class WrongTopicCtContract {
    public interface Presenter extends MvpPresenter<View> {
        /**
         * customerId is a String here, unlike the int parameter of the same name in
         * TeacherTaskContract.
         */
        void appWrongTopic(Context context, String bn,String api,String customerId,String subjectId);
        /**
         * Only an int exercisesId picks the exercise, besides bn and api.
         */
        void appWrongTopicTheTopic(Context context, String bn,String api,int exercisesId);
    }

    public interface View extends MvpView {
        void appWrongTopicSuccess(WrongTopicCtBean wrongTopicCtBean);
        /**
         * Both failure callbacks carry a String info, unlike most other contracts.
         */
        void appWrongTopicFail(String info);
        void appWrongTopicEnd();

        /**
         * This Two group has no presenter method of that name; from its WrongTopicDetails bean it
         * looks like the answer to appWrongTopicTheTopic.
         */
        void appWrongTopicTwoSuccess(WrongTopicDetails wrongTopicDetails);
        void appWrongTopicTwoFail(String info);
        void appWrongTopicTwoEnd();

    }
}
