/*
 * Pairs two presenter requests, fetching a source by device, user and session, and posting
 * reference text with keywords, with a view that has success, failure and end callbacks for each.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.SoeGetsourceBean;
import com.pridarel.swlx.android.mvp.model.SoePostdateBean;

public class VoiceAnswerContract {
    public interface Presenter extends MvpPresenter<View> {
        /**
         * Only soeGetsource takes gatewayDevCode, userId and sessionId; soePostdate takes sReftext
         * and sKeyWords.
         */
        void soeGetsource(Context context, String gatewayDevCode,String userId,String sessionId);
        void soePostdate(Context context,String sReftext,String sKeyWords);
    }

    public interface View extends MvpView {
        /**
         * The fetch and the post each return their own bean type.
         */
        void soeGetsourceSuccess(SoeGetsourceBean soeGetsourceBean);
        void soeGetsourceFail();
        void soeGetsourceEnd();

        /**
         * The post's result comes back as its own SoePostdateBean, separate from the fetch's bean.
         */
        void soePostdateSuccess(SoePostdateBean soePostdateBean);
        void soePostdateFail();
        void soePostdateEnd();
    }
}
