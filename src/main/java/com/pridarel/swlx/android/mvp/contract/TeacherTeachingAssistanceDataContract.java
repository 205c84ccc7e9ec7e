/*
 * Pairs a chapter list request and a request for one chapter's teaching data with a view that has
 * success, failure and end callbacks for each.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppTeachingDataInfoBean;
import com.pridarel.swlx.android.mvp.model.ChapterDataListBean;

public class TeacherTeachingAssistanceDataContract {
    public interface Presenter extends MvpPresenter<View> {
        /**
         * nFascicleID is a String here.
         */
        void getChapterDataList(Context context, String cmd,String nFascicleID);
        /**
         * The two calls share only cmd; cmd and nChapterID are both Strings.
         */
        void appTeachingDataInfo(Context context, String cmd,String nChapterID);
    }

    public interface View extends MvpView {
        /**
         * The chapter list comes back as one ChapterDataListBean, not as a List.
         */
        void getChapterDataListSuccess(ChapterDataListBean chapterDataListBean);
        void getChapterDataListFail();
        void getChapterDataListEnd();

        /**
         * Each success callback carries its own bean type, so the two responses cannot share a
         * handler.
         */
        void appTeachingDataInfoSuccess(AppTeachingDataInfoBean appTeachingDataInfoBean);
        void appTeachingDataInfoFail();
        void appTeachingDataInfoEnd();
    }
}
