package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentExaminationShowBean;

public class StudentExaminationPaperContract {
    public interface Presenter extends MvpPresenter<View> {

        /**
         * The request name differs from its callbacks, which use appStudentExaminationPaper;
         * paging is by page and rows.
         */
        void addStudentExaminationPager(Context context, String token, String educationInstitutionId, int page, int rows, int type);
    }

    public interface View extends MvpView {
        void appStudentExaminationPaperSuccess(StudentExaminationShowBean data);
        void appStudentExaminationPaperFail();
        void appStudentExaminationPaperEnd();
    }
}
