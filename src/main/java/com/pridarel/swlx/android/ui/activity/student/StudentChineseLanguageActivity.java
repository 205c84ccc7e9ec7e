/*
 * Shows the wrong-question list for one subject and links to related screens. initView reads the
 * subject id from the launching intent and the customer id saved in the "login" preferences, then
 * asks the presenter for the first page. The presenter answers through appWrongTopicSuccess,
 * appWrongTopicFail or appWrongTopicEnd. Each success rebuilds the adapter from the returned list
 * and attaches the refresh and load-more listeners, which repeat the same request with changed
 * paging fields. The title-bar button opens a dimmed info popup, and two rows start the pass and
 * analysis screens.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentWrongTopicAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentChineseLanguageBinding;
import com.pridarel.swlx.android.mvp.contract.StudentWrongTopicContract;
import com.pridarel.swlx.android.mvp.model.StudentWrongTopicBean;
import com.pridarel.swlx.android.mvp.presenter.StudentWrongTopicPresenter;

import java.util.List;

public class StudentChineseLanguageActivity
        extends MvpActivity<ActivityStudentChineseLanguageBinding, StudentWrongTopicContract.Presenter>
        implements StudentWrongTopicContract.View {

    /**
     * Rebuilt on every successful result; load-more notifies whichever adapter is current when the
     * pull happens.
     */
    private StudentWrongTopicAdapter studentWrongTopicAdapter;

    /**
     * Read from the "subjectId" intent extra, so it is null when the launching intent has none, as
     * with launcher(Context), which adds no extras.
     */
    private String subjectId;

    /**
     * The request names below go with subjectId and the stored customerId into every
     * wrong-question request.
     */
    private String dataModuleName = "examDataApi";
    private String api = "app_questionErrorList";
    private String customerId;
    /**
     * Paging state shared by the first request, refresh and load-more: refresh resets only
     * pageNumber, and load-more only grows pageSize.
     */
    private int pageNumber = 1;
    private int pageSize = 5;

    /**
     * Starts the screen without any extras, so subjectId stays null for screens opened this way.
     */
    public static void launcher(Context context) {
        context.startActivity(new Intent(context, StudentChineseLanguageActivity.class));
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("错题列表");
        mViewBinding.layoutTitle.relayoutCtWh.setVisibility(View.VISIBLE);

        subjectId = getIntent().getStringExtra("subjectId");
        // getInt falls back to 0, so a missing login entry is sent to the presenter as the string
        // "0".
        customerId = String.valueOf(getSharedPreferences("login", Context.MODE_PRIVATE).getInt("customerId", 0));

        // Only this first request is sent from here; the pull listeners exist only after a success
        // arrives.
        appWrongTopic();
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mViewBinding.layoutTitle.relayoutCtWh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appCttsXxData();
            }
        });
        mViewBinding.linearlayoutCtgg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StudentWrongTopicPassActivity.launcher(mContext);
            }
        });
        mViewBinding.linearlayoutCtfx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StudentWrongAnalysisActivity.launcher(mContext);
            }
        });
    }

    /**
     * Shows an info popup centred in the window and dims the activity by setting the window alpha
     * to 0.4. The popup is not focusable and outside touches do not close it, so the relayout_gb
     * view inside it is the way to dismiss it. The dismiss listener then puts alpha back to 1.
     */
    private void appCttsXxData() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ctbzxx_pop, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mPopWindow.setContentView(view);
        //背景变暗操作
        WindowManager.LayoutParams windowParms = getWindow().getAttributes();
        windowParms.alpha = 0.4f;
        getWindow().setAttributes(windowParms);

        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams windowParms = getWindow().getAttributes();
                windowParms.alpha = 1f;
                getWindow().setAttributes(windowParms);
            }
        });
        mPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        RelativeLayout relayoutGb = view.findViewById(R.id.relayout_gb);
        relayoutGb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
    }

    private void appWrongTopic() {
        // The loading dialog opened here is closed by whichever of the three view callbacks the
        // presenter calls.
        showLoadingDialog();
        getPresenter().appWrongTopicList(mContext, dataModuleName, api, subjectId, customerId, pageNumber, pageSize);
    }

    @NonNull
    @Override
    public StudentWrongTopicContract.Presenter createPresenter() {
        return new StudentWrongTopicPresenter();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void appWrongTopicSuccess(List<StudentWrongTopicBean> wrongTopicList) {
        closeLoadingDialog();
        // Both pull indicators are stopped on every result, whichever gesture, or none, started
        // the request.
        mViewBinding.swiperefreshLayout.finishRefresh();
        mViewBinding.swiperefreshLayout.finishLoadMore();
        // Every result, empty or not, replaces the list. The layout manager is built once and the
        // adapter is swapped in so the current scroll is kept.
        if (mViewBinding.recyclerViewCtlist.getLayoutManager() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mViewBinding.recyclerViewCtlist.setLayoutManager(linearLayoutManager);
        }
        studentWrongTopicAdapter = new StudentWrongTopicAdapter(R.layout.item_wronglist, wrongTopicList);
        mViewBinding.recyclerViewCtlist.swapAdapter(studentWrongTopicAdapter, false);
        // The pull listeners are attached after the first result. Later
        // successes attach them again in place of the earlier ones.
        upRefresh();
    }

    @Override
    public void appWrongTopicFail(String err) {
        closeLoadingDialog();
        // Passing false marks the pull as failed; the list keeps what it showed before.
        mViewBinding.swiperefreshLayout.finishRefresh(false);
        mViewBinding.swiperefreshLayout.finishLoadMore(false);
    }

    @Override
    public void appWrongTopicEnd() {
        closeLoadingDialog();
    }

    /**
     * Load-more does not ask for the next page. It keeps pageNumber and widens pageSize by 5, so
     * from page 1 the requests ask for 5, then 10, then 15 rows, and each success replaces the
     * whole list.
     */
    private void upRefresh() {
        mViewBinding.swiperefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 but keeps any pageSize grown by earlier load-more
                // pulls, for example 15 after two pulls.
                pageNumber = 1;
                getPresenter().appWrongTopicList(mContext, dataModuleName, api, subjectId, customerId, pageNumber, pageSize);
            }
        });
        mViewBinding.swiperefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageSize = pageSize + 5;
                getPresenter().appWrongTopicList(mContext, dataModuleName, api, subjectId, customerId, pageNumber, pageSize);
                // This notifies the adapter that still holds the old list, before the new result
                // arrives; the rows change only when the success callback swaps in a new adapter.
                studentWrongTopicAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_chinese_language;
    }
}
