/*
 * Lists the logged-in user's notices and keeps an unread counter on screen. initView reads the
 * customer id from shared preferences, asks the presenter for the notices, and binds the adapter
 * to noticesBeanArrayList. The success callback refills that same list in place and refreshes the
 * unread label. Tapping an unread row lowers the local count, marks the row read locally and on
 * the server, and then opens the detail screen. A row that is already read opens the detail screen
 * directly. The loading dialog shown before the fetch is closed by the success, fail and end
 * callbacks.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentMyMessageAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentMyMessageBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentMyMessageContract;
import com.pridarel.swlx.android.mvp.model.StudentMyMessageBean;
import com.pridarel.swlx.android.mvp.presenter.StudentMyMessagePresenter;
import com.pridarel.swlx.android.util.SpUtil;

import java.util.ArrayList;

public class StudentMyMessageActivity extends MvpActivity<ActivityStudentMyMessageBinding, StudentMyMessageContract.Presenter>
        implements StudentMyMessageContract.View {

    private int customerId;
    /**
     * This is the adapter's backing list. It is only cleared and refilled, never reassigned, so
     * the adapter always sees the current contents.
     */
    private ArrayList<StudentMyMessageBean.NoticesBean> noticesBeanArrayList = new ArrayList<>();
    /**
     * Holds the notices from the latest response. It is reassigned to the response's list on each
     * success.
     */
    private ArrayList<StudentMyMessageBean.NoticesBean> fetchList = new ArrayList<>();
    private StudentMyMessageAdapter myMessageAdapter;
    /**
     * The server sets this on each fetch, and each tap on an unread row lowers it locally.
     */
    private int count = 0;//消息条数
    public static void launcher(Context context) {
        Intent intent = new Intent(context, StudentMyMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("我的消息");
        mViewBinding.layoutTitle.rlRight.setVisibility(View.GONE);
        // A logged-in teacher's id is in "loginteacher", a student's in "login". It is 0 when
        // nothing is stored, and the request is still sent with 0.
        SharedPreferences spf = mContext.getSharedPreferences(TextUtils.isEmpty(SpUtil.getTeacherPhone()) ? "login" : "loginteacher", MODE_PRIVATE);
        customerId = spf.getInt("customerId", 0);
        // The request starts before the adapter exists. The success callback checks the adapter
        // for null before notifying it.
        appGetNoticeByCustomerId();

        // The adapter, empty view and click listener are set up only once for each activity
        // instance.
        if (myMessageAdapter == null) {
            myMessageAdapter = new StudentMyMessageAdapter(R.layout.item_message_list, noticesBeanArrayList);
            mViewBinding.rvMessageList.setLayoutManager(new LinearLayoutManager(mContext));
            // The adapter shows this view while the list is empty. It is inflated against the
            // RecyclerView for its layout params but is not attached to it.
            View emptyView = getLayoutInflater().inflate(R.layout.item_message_nodata, mViewBinding.rvMessageList, false);
            myMessageAdapter.setEmptyView(emptyView);
            mViewBinding.rvMessageList.setAdapter(myMessageAdapter);
            myMessageAdapter.setOnStudentMyMessageListener(new StudentMyMessageAdapter.OnStudentMyMessageListener() {
                @Override
                public void OnClassScheduleClickListener(int position) {
                    int readStatus = noticesBeanArrayList.get(position).getReadStatus();//0未读:1已读
                    if (readStatus == 0) {
                        count = count - 1;//本地未读消息减一
                        // For example, a count of 3 becomes 2 after one tap and the label reads
                        // "未读消息2条". A count of 1 becomes 0 and the label is hidden.
                        if (count>0){
                            String readCount = "未读消息"+count+"条";
                            mViewBinding.tvNoreadCount.setText(readCount);
                            mViewBinding.tvNoreadCount.setVisibility(View.VISIBLE);
                        }else {
                            mViewBinding.tvNoreadCount.setVisibility(View.GONE);
                        }
                        //修改本地信息状态
                        noticesBeanArrayList.get(position).setReadStatus(1);
                        // Redraws only the tapped row so that its read state changes on screen.
                        myMessageAdapter.notifyItemChanged(position);
                        //修改服务器信息状态;
                        getPresenter().appUpdateNoticeById(mContext, "userDataApi", "app_updateNoticeById"
                                , noticesBeanArrayList.get(position).getId());
                    }
                    // Runs for both read and unread rows. The bean passed on is the same object
                    // that was just marked read.
                    StudentMessageDetailsActivity.launcher(mContext, noticesBeanArrayList.get(position));
                }
            });
        }
    }


    private void appGetNoticeByCustomerId() {
        // Each of the three result callbacks closes this dialog.
        showLoadingDialog();
        getPresenter().appGetNoticeByCustomerId(mContext, "userDataApi", "app_getNoticeByCustomerId", customerId);
    }


    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
    }


    @NonNull
    @Override
    public StudentMyMessageContract.Presenter createPresenter() {
        return new StudentMyMessagePresenter();
    }


    @Override
    public void appGetNoticeByCustomerIdSuccess(StudentMyMessageBean myMessageBean) {
        closeLoadingDialog();
        // The server's unread count replaces the local value, which discards any local decrements
        // made since the last fetch.
        count = myMessageBean.getUnreadCount();
        if (count > 0) {
            String readCount = "未读消息"+count+"条";
            mViewBinding.tvNoreadCount.setText(readCount);
            mViewBinding.tvNoreadCount.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.tvNoreadCount.setVisibility(View.GONE);
        }
        // Old entries are dropped so that a repeated fetch does not append duplicates. When the
        // backing list is already empty, nothing is cleared here.
        if (noticesBeanArrayList.size() > 0){
            noticesBeanArrayList.clear();
            fetchList.clear();
        }
        fetchList = myMessageBean.getNotices();
        // A null or empty notices list leaves the backing list empty, so the adapter shows the
        // empty view.
        if (fetchList != null && fetchList.size() > 0){
            // Items are copied into the bound list instead of swapping the list, which keeps the
            // adapter's reference valid.
            for (int i = 0; i < fetchList.size(); i++) {
                noticesBeanArrayList.add(fetchList.get(i));
            }
        }
        if (myMessageAdapter != null){
            myMessageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appGetNoticeByCustomerIdFail() {
        // On failure only the dialog is closed. The list and the unread label keep their previous
        // state.
        closeLoadingDialog();
    }

    @Override
    public void appGetNoticeByCustomerIdEnd() {
        closeLoadingDialog();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_my_message;
    }

}
