/*
 * Pairs four presenter requests, an image upload, a name change, a WeChat account binding and a
 * profile update, with a view that has success, failure and end callbacks for each. Of the success
 * callbacks, only the upload's returns data: a URL string.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

import java.util.Map;

public class TeacherPersonalInformationContract {
    public interface Presenter extends MvpPresenter<View> {
        /**
         * path is a String that is passed to the presenter as is; the uploaded result comes back
         * as the url in wlAppCosUploadSuccess.
         */
        void wlAppCosUpload(Context context, String path) ;
        /**
         * nIndex and nType are ints, and their meaning is not defined here.
         */
        void nameChange(Context context, String cmd,int nIndex,int nType,String sName);
        /**
         * The binding and profile calls take String-to-String maps, so every value must already be
         * text.
         */
        void accountWeChatBinding(Context context, Map<String, String> map);
        void personalInformationImprove(Context context, Map<String, String> map);
    }

    public interface View extends MvpView {
        void wlAppCosUploadSuccess(String url);
        void wlAppCosUploadFail();
        void wlAppCosUploadEnd();

        void nameChangeSuccess();
        void nameChangeFail();
        void nameChangeEnd();

        void accountWeChatBindingSuccess();
        void accountWeChatBindingFail();
        void accountWeChatBindingEnd();

        void personalInformationImproveSuccess();
        void personalInformationImproveFail();
        void personalInformationImproveEnd();
    }
}
