/*
 * Shows every picture book of one series in a three-column grid and opens a book's detail page
 * when it is free. launcher passes the series id and title. initView reads them, together with the
 * customer id stored under the "login" preferences, and starts the request. The success callback
 * then builds the grid and adapter from the returned list.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentHBAllBookAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentHbAllbookBinding;
import com.pridarel.swlx.android.mvp.contract.StudentHBAllBookContract;
import com.pridarel.swlx.android.mvp.model.StudentDiscoverAllBookBean;
import com.pridarel.swlx.android.mvp.presenter.StudenHBAllBookPresenter;
import com.pridarel.swlx.android.util.ToastUtil;

public class StudentHBAllBookActivity extends MvpActivity<ActivityStudentHbAllbookBinding, StudentHBAllBookContract.Presenter>
        implements StudentHBAllBookContract.View {

    /**
     * Created anew on each successful load, holding the list from the response.
     */
    private StudentHBAllBookAdapter mAdapter;
    private int customerId;
    private int seriesId;

    public static void launcher(Context context, int seriesId, String bookName) {
        Intent intent = new Intent(context, StudentHBAllBookActivity.class);
        intent.putExtra("seriesId", seriesId);
        intent.putExtra("bookname", bookName);
        context.startActivity(intent);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        // Defaults to 0 when no customer id has been saved.
        customerId = mContext.getSharedPreferences("login",
                Context.MODE_PRIVATE).getInt("customerId", 0);

        String bookName = getIntent().getStringExtra("bookname");
        // -1 when launched without the extra, and still sent to the presenter as is.
        seriesId = getIntent().getIntExtra("seriesId", -1);

        mViewBinding.layoutTitle.tvTitle.setText(bookName);
        appAlPictureBookBySeriesId();
    }

    /**
     * Only an isFree value of 0 opens the detail page, with channel type 1 and lesson period -1.
     * Any other value shows a "not yet unlocked" toast instead.
     */
    public void onItemListView(StudentDiscoverAllBookBean.PictureBookList bookList) {
        if (bookList.getIsFree() == 0) {
            StudentHBDetailsHomeActivity.launcher(mContext, bookList.getPictureBookId(), 1, -1);
        } else {
            ToastUtil.showHB("绘本尚未解锁");
        }

    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void appAlPictureBookBySeriesId() {
        showLoadingDialog();
        getPresenter().appAlPictureBookBySeriesId(mContext, "resDataApi", "app_allPictureBookBySeriesId", seriesId, customerId);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void appAlPictureBookBySeriesIdSuccess(StudentDiscoverAllBookBean mBean) {
        closeLoadingDialog();
        // The layout manager is set together with the adapter here, so the grid stays empty until
        // the request succeeds.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mViewBinding.rcvBook.setLayoutManager(gridLayoutManager);
        mAdapter = new StudentHBAllBookAdapter(mContext, R.layout.item_student_hb_all_book, mBean.getPictureBookList());
        mViewBinding.rcvBook.setAdapter(mAdapter);
    }

    /**
     * Fail and End both close the loader, so a failed request leaves an empty grid without a
     * spinner.
     */
    @Override
    public void appAlPictureBookBySeriesIdFail() {
        closeLoadingDialog();
    }

    @Override
    public void appAlPictureBookBySeriesIdEnd() {
        closeLoadingDialog();
    }

    @NonNull
    @Override
    public StudentHBAllBookContract.Presenter createPresenter() {
        return new StudenHBAllBookPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_hb_allbook;
    }
}
