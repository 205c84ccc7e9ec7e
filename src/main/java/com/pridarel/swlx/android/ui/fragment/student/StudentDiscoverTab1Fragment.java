/*
 * Shows picture-book series for one of four categories and reloads the list from the presenter
 * each time the category changes. `initView` reads `customerId` from the "login" preferences and
 * selects `TAB_1`, which sends the first request. It then builds the `RecyclerView` adapter over
 * `beanList`. Tapping a category header restyles the header row and requests that category,
 * passing `currentIndex` as the menu id. The success callback refills `beanList` and redraws. A
 * loading dialog opens before each request and closes on success, failure or end. Tapping an item
 * or a series action opens a detail or all-books screen.
 */
package com.pridarel.swlx.android.ui.fragment.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentDiscoverTab1Item1Adapter;
import com.pridarel.swlx.android.base.MvpFragment;
import com.pridarel.swlx.android.databinding.FragmentStudentDiscoverTab1Binding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.interfaces.OnStudentDiscoverTab1Listener;
import com.pridarel.swlx.android.mvp.contract.StudentDiscovertab1Contract;
import com.pridarel.swlx.android.mvp.model.StudentDiscoverTab1Bean;
import com.pridarel.swlx.android.mvp.presenter.StudentDiscoverTab1Presenter;
import com.pridarel.swlx.android.ui.activity.student.StudentHBAllBookActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentHBDetailsHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class StudentDiscoverTab1Fragment extends MvpFragment<FragmentStudentDiscoverTab1Binding, StudentDiscovertab1Contract.Presenter> implements StudentDiscovertab1Contract.View {
    public static StudentDiscoverTab1Fragment newInstance() {
        return new StudentDiscoverTab1Fragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_student_discover_tab1;
    }

    /**
     * These numbers are sent to the server as the menu id, through `currentIndex`, so changing
     * them changes which category is fetched.
     */
    private final int TAB_1 = 1;
    private final int TAB_2 = 2;
    private final int TAB_3 = 3;
    private final int TAB_4 = 4;

    /**
     * `currentIndex` starts at `TAB_1`. `isFirst` lets the first `showListBook(TAB_1)` run even
     * though the index already equals `currentIndex`.
     */
    private int currentIndex = TAB_1;
    private boolean isFirst = true;
    private StudentDiscoverTab1Item1Adapter mAdapter;
    private int customerId;


    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        // Read once per `initView`; it falls back to 0 when no "customerId" was stored, and that 0
        // is then sent with every request.
        customerId = mContext.getSharedPreferences("login", Context.MODE_PRIVATE).getInt("customerId", 0);
        // Runs before the adapter below is created. The success callback uses `mAdapter`, so the
        // response must arrive after `initView` finishes.
        showListBook(currentIndex);
        // The layout manager, adapter, empty view and click listener are set up only when no
        // adapter exists yet on this instance.
        if (mAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mViewBinding.rcvBook.setLayoutManager(manager);
            mAdapter = new StudentDiscoverTab1Item1Adapter(R.layout.item_student_discover_book1, beanList);
            // Inflated with `rcvBook` as parent, for its layout params, but not attached
            // (`false`); it is handed to the adapter as its empty view.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_student_discover_nodata, mViewBinding.rcvBook, false);
            mAdapter.setEmptyView(view);
            mAdapter.setListener(new OnStudentDiscoverTab1Listener() {
                @Override
                public void onItemListener(StudentDiscoverTab1Bean.PictureBookList bean) {
                    //跳转绘本详情home界面
                    StudentHBDetailsHomeActivity.launcher(mContext, bean.getPictureBookId(), 1, -1);
                }

                @Override
                public void onItemAllBookListener(StudentDiscoverTab1Bean bean) {
                    // Opens the series' full book list, identified by series id and named for the
                    // title.
                    StudentHBAllBookActivity.launcher(mContext, bean.getSeriesId(), bean.getSeriesName());
                }
            });
            mViewBinding.rcvBook.setAdapter(mAdapter);
        }
    }

    @Override
    protected void initListener() {
        // Each of the four headers selects its own tab constant, from `llJmbook` as `TAB_1`
        // through `llYcbook` as `TAB_4`.
        mViewBinding.llJmbook.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showListBook(TAB_1);
            }
        });
        mViewBinding.llZjbook.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showListBook(TAB_2);
            }
        });
        mViewBinding.llQlbook.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showListBook(TAB_3);
            }
        });
        mViewBinding.llYcbook.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showListBook(TAB_4);
            }
        });
    }

    /**
     * 显示书籍
     *
     * @param index
     */
    private void showListBook(int index) {
        // Skips restyling and the network request when the tab is already selected. For example,
        // the first call passes 1 with `currentIndex` 1, but `isFirst` is true so it proceeds. A
        // later tap on the same header returns here.
        if (!isFirst && currentIndex == index) {
            return;
        }
        isFirst = false;
        // Must be set before the request, because `appAllPictureBookSeriesByMenuId` sends
        // `currentIndex`, not the argument.
        currentIndex = index;
        switch (index) {
            case TAB_1:
                // Selected header gets `color15A7F8` text, a visible underline, and its "True"
                // icon shown with "False" gone. The other three get `color666666`, hidden
                // underlines, and "False" shown with "True" gone; every case sets all twelve
                // views.
                mViewBinding.tvJmbook.setTextColor(mContext.getResources().getColor(R.color.color15A7F8));
                mViewBinding.ivJmbook.setVisibility(View.VISIBLE);
                mViewBinding.tvZjbook.setTextColor(mContext.getResources().getColor(R.color.color666666));
                mViewBinding.tvQlbook.setTextColor(mContext.getResources().getColor(R.color.color666666));
                mViewBinding.tvYcbook.setTextColor(mContext.getResources().getColor(R.color.color666666));
                mViewBinding.ivZjbook.setVisibility(View.INVISIBLE);
                mViewBinding.ivQlbook.setVisibility(View.INVISIBLE);
                mViewBinding.ivYcbook.setVisibility(View.INVISIBLE);

                mViewBinding.ivJmTrue.setVisibility(View.VISIBLE);
                mViewBinding.ivJmFalse.setVisibility(View.GONE);
                mViewBinding.ivZjTrue.setVisibility(View.GONE);
                mViewBinding.ivZjFalse.setVisibility(View.VISIBLE);
                mViewBinding.ivQlFalse.setVisibility(View.VISIBLE);
                mViewBinding.ivQlTrue.setVisibility(View.GONE);
                mViewBinding.ivYcFalse.setVisibility(View.VISIBLE);
                mViewBinding.ivYcTrue.setVisibility(View.GONE);


                break;
            case TAB_2:
                mViewBinding.tvZjbook.setTextColor(mContext.getResources().getColor(R.color.color15A7F8));
                mViewBinding.ivZjbook.setVisibility(View.VISIBLE);

                mViewBinding.tvJmbook.setTextColor(mContext.getResources().getColor(R.color.color666666));
                mViewBinding.tvQlbook.setTextColor(mContext.getResources().getColor(R.color.color666666));
                mViewBinding.tvYcbook.setTextColor(mContext.getResources().getColor(R.color.color666666));

                mViewBinding.ivJmbook.setVisibility(View.INVISIBLE);
                mViewBinding.ivQlbook.setVisibility(View.INVISIBLE);
                mViewBinding.ivYcbook.setVisibility(View.INVISIBLE);

                mViewBinding.ivZjTrue.setVisibility(View.VISIBLE);
                mViewBinding.ivZjFalse.setVisibility(View.GONE);
                mViewBinding.ivJmTrue.setVisibility(View.GONE);
                mViewBinding.ivJmFalse.setVisibility(View.VISIBLE);

                mViewBinding.ivQlFalse.setVisibility(View.VISIBLE);
                mViewBinding.ivQlTrue.setVisibility(View.GONE);
                mViewBinding.ivYcFalse.setVisibility(View.VISIBLE);
                mViewBinding.ivYcTrue.setVisibility(View.GONE);

                break;
            case TAB_3:
                mViewBinding.tvQlbook.setTextColor(mContext.getResources().getColor(R.color.color15A7F8));
                mViewBinding.ivQlbook.setVisibility(View.VISIBLE);
                mViewBinding.tvZjbook.setTextColor(mContext.getResources().getColor(R.color.color666666));
                mViewBinding.tvJmbook.setTextColor(mContext.getResources().getColor(R.color.color666666));
                mViewBinding.tvYcbook.setTextColor(mContext.getResources().getColor(R.color.color666666));
                mViewBinding.ivZjbook.setVisibility(View.INVISIBLE);
                mViewBinding.ivJmbook.setVisibility(View.INVISIBLE);
                mViewBinding.ivYcbook.setVisibility(View.INVISIBLE);

                mViewBinding.ivZjTrue.setVisibility(View.GONE);
                mViewBinding.ivZjFalse.setVisibility(View.VISIBLE);
                mViewBinding.ivJmTrue.setVisibility(View.GONE);
                mViewBinding.ivJmFalse.setVisibility(View.VISIBLE);
                mViewBinding.ivQlTrue.setVisibility(View.VISIBLE);
                mViewBinding.ivQlFalse.setVisibility(View.GONE);
                mViewBinding.ivYcTrue.setVisibility(View.GONE);
                mViewBinding.ivYcFalse.setVisibility(View.VISIBLE);

                break;
            case TAB_4:
                mViewBinding.tvYcbook.setTextColor(mContext.getResources().getColor(R.color.color15A7F8));
                mViewBinding.ivYcbook.setVisibility(View.VISIBLE);

                mViewBinding.tvZjbook.setTextColor(mContext.getResources().getColor(R.color.color666666));
                mViewBinding.tvQlbook.setTextColor(mContext.getResources().getColor(R.color.color666666));
                mViewBinding.tvJmbook.setTextColor(mContext.getResources().getColor(R.color.color666666));
                mViewBinding.ivZjbook.setVisibility(View.INVISIBLE);
                mViewBinding.ivQlbook.setVisibility(View.INVISIBLE);
                mViewBinding.ivJmbook.setVisibility(View.INVISIBLE);

                mViewBinding.ivZjTrue.setVisibility(View.GONE);
                mViewBinding.ivZjFalse.setVisibility(View.VISIBLE);
                mViewBinding.ivJmTrue.setVisibility(View.GONE);
                mViewBinding.ivJmFalse.setVisibility(View.VISIBLE);
                mViewBinding.ivQlTrue.setVisibility(View.GONE);
                mViewBinding.ivQlFalse.setVisibility(View.VISIBLE);
                mViewBinding.ivYcTrue.setVisibility(View.VISIBLE);
                mViewBinding.ivYcFalse.setVisibility(View.GONE);

                break;
            default:
                // An index outside 1 to 4 changes no styling, but it is still stored and sent with
                // the request below.
                break;
        }
        // Reached on every real tab change, including the first, so each switch refetches from the
        // server instead of using any cached list.
        appAllPictureBookSeriesByMenuId();
    }

    //请求接口
    private void appAllPictureBookSeriesByMenuId() {
        // Each of the three presenter callbacks closes this dialog.
        showLoadingDialog();
        // Passes the context, the "resDataApi" and "app_allPictureBookSeriesByMenuId" strings, the
        // selected menu id and the customer id, in that order.
        getPresenter().appAllPictureBookSeriesByMenuId(mContext, "resDataApi", "app_allPictureBookSeriesByMenuId", currentIndex, customerId);
    }


    @NonNull
    @Override
    public StudentDiscovertab1Contract.Presenter createPresenter() {
        return new StudentDiscoverTab1Presenter();
    }

    /**
     * The same list object was given to the adapter's constructor; the success callback refills it
     * in place rather than assigning a new list.
     */
    private List<StudentDiscoverTab1Bean> beanList = new ArrayList<>();

    @Override
    public void appAllPictureBookSeriesByMenuIdSuccess(List<StudentDiscoverTab1Bean> beanList) {
        closeLoadingDialog();
        // Clears before adding, so the list holds only the latest category's series. An empty
        // response leaves it empty, and the adapter's empty view then applies.
        this.beanList.clear();
        this.beanList.addAll(beanList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void appAllPictureBookSeriesByMenuIdFail() {
        // Closes the dialog only, so the list keeps whatever the previous successful request
        // loaded.
        closeLoadingDialog();
    }

    @Override
    public void appAllPictureBookSeriesByMenuIdEnd() {
        closeLoadingDialog();
    }
}
