package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.TeacherClassTaskStudyBean;

import java.util.List;

public class TeacherTaskContract {
    public interface Presenter extends MvpPresenter<View> {
        /**
         * customerId is an int here, though WrongTopicCtContract passes a parameter of the same name
         * as a String.
         */
        void appAIClassAllAndTask(Context context, String api,int customerId);
    }

    public interface View extends MvpView {
        void appAIClassAllAndTaskSuccess(List<TeacherClassTaskStudyBean> teacherClassTaskStudyBeanList);
        void appAIClassAllAndTaskFail();
        void appAIClassAllAndTaskEnd();
    }
}
