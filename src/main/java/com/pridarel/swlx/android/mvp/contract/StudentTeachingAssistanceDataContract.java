/*
 * Declares the View and Presenter for teaching-assistance data with two independent requests:
 * chapter data info by nChapterID and a chapter data list by nFascicleID. Each has End, Fail and
 * Success callbacks on the View.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppTeachingDataInfoBean;
import com.pridarel.swlx.android.mvp.model.ChapterDataListBean;

public class StudentTeachingAssistanceDataContract {


    public interface View extends MvpView {

        void appTeachingDataInfoEnd();

        void appTeachingDataInfoFail();

        /**
         * The parameter is named studentWrongTopicBean but its type is AppTeachingDataInfoBean; go
         * by the type.
         */
        void appTeachingDataInfoSuccess(AppTeachingDataInfoBean studentWrongTopicBean);



        void getChapterDataListEnd();

        void getChapterDataListFail();

        void getChapterDataListSuccess(ChapterDataListBean chapterDataListBean);



    }

    public interface Presenter extends MvpPresenter<View> {



        /**
         * Both requests take cmd and one String id (nChapterID or nFascicleID).
         */
        void appTeachingDataInfo(Context context, String cmd,String nChapterID);

        void getChapterDataList(Context context, String cmd,String nFascicleID);

    }


}
