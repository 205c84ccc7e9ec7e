/*
 * Profile contract with three requests: a file upload by absolute path, and two requests that take
 * a Map of string keys and values, one for profile details and one for WeChat binding. Only the
 * upload's Success carries data, a single URL string. The others report Success, Fail and End
 * without values.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

import java.util.Map;

public class PrincipalPersonalInformationContract {

    public interface Presenter extends MvpPresenter<View> {

        void wlAppCosUpload(Context context, String fileAbsolutePath);

        void personalInformationImprove(Context context, Map<String, String> stringStringMap);

        void accountWeChatBinding(Context context, Map<String, String> stringStringMap);
    }

    public interface View extends MvpView {

        void wlAppCosUploadSuccess(String BannerUrl);

        void wlAppCosUploadFail();

        void wlAppCosUploadEnd();

        void personalInformationImproveSuccess();

        void personalInformationImproveFail();

        void personalInformationImproveEnd();

        void accountWeChatBindingSuccess();

        void accountWeChatBindingFail();

        void accountWeChatBindingEnd();
    }
}
