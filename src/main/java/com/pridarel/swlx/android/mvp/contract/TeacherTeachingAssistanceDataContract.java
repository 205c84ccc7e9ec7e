package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppTeachingDataInfoBean;
import com.pridarel.swlx.android.mvp.model.ChapterDataListBean;

public class TeacherTeachingAssistanceDataContract {
    public interface Presenter extends MvpPresenter<View> {
        /**
         * type is a String here, unlike most contracts in this package where type is an int.
         */
        void getChapterDataList(Context context, String courseId,String type);
        /**
         * The two calls share no parameters; organizationId and classId are both Strings.
         */
        void appTeachingDataInfo(Context context, String organizationId,String classId);
    }

    public interface View extends MvpView {
        void getChapterDataListSuccess(ChapterDataListBean chapterDataListBean);
        void getChapterDataListFail();
        void getChapterDataListEnd();

        void appTeachingDataInfoSuccess(AppTeachingDataInfoBean appTeachingDataInfoBean);
        void appTeachingDataInfoFail();
        void appTeachingDataInfoEnd();
    }
}
