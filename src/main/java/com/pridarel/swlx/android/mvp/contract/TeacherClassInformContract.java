package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.TeacherClassInformBean;

import java.util.List;

/**
 * Contract for class notices. Its request is named appTongzhiList but pairs with the
 * appTeacherClassInform callbacks.
 */
public class TeacherClassInformContract {


    public interface View extends MvpView {


        void appTeacherClassInformEnd();

        void appTeacherClassInformFail();

        /**
         * Notices arrive as a List of TeacherClassInformBean.
         */
        void appTeacherClassInformSuccess(List<TeacherClassInformBean> appTeacherClassInformBean);


    }

    public interface Presenter extends MvpPresenter<View> {


        /**
         * This is the only paged call in these contracts that also takes pageSize.
         */
        void appTongzhiList(Context context, String userId, String classid,int page,int pageSize);

    }


}
