/*
 * Ranking screen: reads the customer id from the "login" preferences, asks the presenter for
 * ranking data, fills the user's own summary from the first successful reply, and shows either the
 * week list or the overall list in the RecyclerView depending on the selected tab. Changing tabs
 * sends the same request again and picks the list out of the reply by currentIndex. A like from a
 * list row stores the row's position, sends the like, and on success updates that row locally.
 * Each request shows the loading dialog, and the success, fail and end callbacks close it.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentHBRankWeekAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentHbRankBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentHBRankContract;
import com.pridarel.swlx.android.mvp.model.StudentHBRankBean;
import com.pridarel.swlx.android.mvp.presenter.StudentHBRankPresenter;
import com.pridarel.swlx.android.util.BindingUtils;

import java.util.ArrayList;
import java.util.List;

public class StudentHBRankActivity extends MvpActivity<ActivityStudentHbRankBinding, StudentHBRankContract.Presenter> implements StudentHBRankContract.View{
    /**
     * TAB_1 shows getWeekRankingList and TAB_2 shows getRankingList.
     */
    private final int TAB_1 = 1;
    private final int TAB_2 = 2;
    private StudentHBRankWeekAdapter mAdapter;
    /**
     * Starts at TAB_1, so the first load fills the week list and a tap on the week tab does
     * nothing until the other tab has been chosen.
     */
    private int currentIndex = 1;
    private int customerId;

    /**
     * The adapter holds this same list; it is cleared and refilled in place and then notified, so
     * the reference must not be replaced.
     */
    private List<StudentHBRankBean.StudentHBRankListBean> beanList = new ArrayList<>();
    private boolean isFirst = true;
    /**
     * Position of the row most recently liked; a second like before the first reply overwrites it.
     */
    private int clickIndex = 0;

    public static void launcher(Context context) {
        Intent intent = new Intent(context, StudentHBRankActivity.class);
        context.startActivity(intent);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        SharedPreferences sp = mContext.getSharedPreferences("login", Context.MODE_PRIVATE);
        // Falls back to 0 when no id has been stored.
        customerId = sp.getInt("customerId", 0);

        // The guard sets the layout manager and adapter only once, even if initView runs again.
        if (mAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mViewBinding.rcvList.setLayoutManager(manager);
            mAdapter = new StudentHBRankWeekAdapter(mContext, R.layout.item_student_hb_rank_week, beanList);
            mViewBinding.rcvList.setAdapter(mAdapter);
        }

        appPictureBookRankingList();
    }

    private void appPictureBookRankingList() {
        showLoadingDialog();
        // The request carries no tab, so one reply serves both tabs.
        getPresenter().appPictureBookRankingList(mContext, "resDataApi", "app_pictureBookRankingList", customerId);
    }


    @Override
    protected void initListener() {
        mViewBinding.rlWeek.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                showRankList(1);
            }
        });

        mViewBinding.rlAdd.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                showRankList(2);
            }
        });

        mViewBinding.ivBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                finish();
            }
        });

        mViewBinding.ivShare.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                dropDownPop();
            }
        });
    }









    private void dropDownPop() {
        //获取自定义布局文件的视图
        View popupView = getLayoutInflater().inflate(R.layout.popupwindow_share, null, false);
        LinearLayout llWx = popupView.findViewById(R.id.ll_wx);
        LinearLayout llPyq = popupView.findViewById(R.id.ll_pyq);
        TextView tvCancel = popupView.findViewById(R.id.tv_back);
        //根据自定义布局文件和自定义的宽高创建一个弹出窗口
        PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //自定义弹出窗口显示和隐藏的动画和背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#fff5f6fb")));
        // Focusable together with outside-touchable lets a tap outside the popup close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);  //点击空白处时，隐藏掉pop窗口
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0dffffff));
        popupWindow.update();
        popupWindow.setAnimationStyle(R.style.anim_bottom_pop);  //添加弹出、弹入的动画

        // The popup opens anchored below the vShare view.
        popupWindow.showAsDropDown(mViewBinding.vShare, 0, 0, Gravity.BOTTOM);
        //点击取消按钮的事件处理
        tvCancel.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });
        //微信好友按钮
        llWx.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });
        //朋友圈按钮
        llPyq.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


    public void onItemListView(StudentHBRankBean.StudentHBRankListBean bean, int position) {
        clickIndex = position;
        showLoadingDialog();
        // type 2: a like (1 is the training-camp check-in for a teacher, 3 takes a like back).
        getPresenter().appSavePraiseMid(mContext, "resDataApi", "app_savePraiseMid", customerId, bean.getCustomerId(), 2);
    }



    /**
     * Choosing the tab already shown returns at once without a new request; otherwise the
     * underline moves and the data is fetched again.
     */
    private void showRankList(int index){
        if(currentIndex == index){
            return;
        }else{
            currentIndex = index;
            switch (index){
                case TAB_1:
                    mViewBinding.vWeekLine.setVisibility(View.VISIBLE);
                    mViewBinding.vAddLine.setVisibility(View.INVISIBLE);
                    appPictureBookRankingList();
                    break;
                case TAB_2:
                    mViewBinding.vWeekLine.setVisibility(View.INVISIBLE);
                    mViewBinding.vAddLine.setVisibility(View.VISIBLE);
                    appPictureBookRankingList();
                    break;
            }
        }
    }




    @NonNull
    @Override
    public StudentHBRankContract.Presenter createPresenter() {
        return new StudentHBRankPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_hb_rank;
    }

    @Override
    public void appPictureBookRankingListSuccess(StudentHBRankBean bean) {
        closeLoadingDialog();
        upDateView(bean);

        // Cleared after the first reply so later replies leave the summary header alone.
        isFirst = false;
    }


    private void upDateView(StudentHBRankBean bean) {
        // The header comes only from the first reply; later replies only refill the list.
        if (isFirst){
            BindingUtils.loadImage(mContext, mViewBinding.civHeadpic, bean.getImgUrl(), R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);
            mViewBinding.tvWeekBookCout.setText(bean.getWeekCompleteCount() + "");

            // The ranking comes as a string and is parsed; any value above 50 is shown as "50+",
            // so "73" displays "50+" and "12" displays "12". A non-numeric value would throw
            // NumberFormatException.
            if (Integer.parseInt(bean.getWeekRanking()) > 50){
                mViewBinding.tvWeekRankCout.setText("50+");
            }else {
                mViewBinding.tvWeekRankCout.setText(bean.getWeekRanking());
            }
            mViewBinding.tvAddBookCout.setText(bean.getCompleteTotal()+"");

            if (Integer.parseInt(bean.getRanking()) > 50){
                mViewBinding.tvAddRankCout.setText("50+");
            }else {
                mViewBinding.tvAddRankCout.setText(bean.getRanking());
            }
            mViewBinding.tvName.setText(bean.getRealName());
        }


        // The list is picked by the tab selected when the reply arrives, not when the request was
        // sent.
        if (currentIndex == 1){
            beanList.clear();
            beanList.addAll(bean.getWeekRankingList());
            mAdapter.notifyDataSetChanged();
        }else {
            beanList.clear();
            beanList.addAll(bean.getRankingList());
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void appPictureBookRankingListFail() {
        closeLoadingDialog();
    }

    @Override
    public void appPictureBookRankingListEnd() {
        closeLoadingDialog();
    }

    @Override
    public void appSavePraiseMidSuccess(String o) {
        closeLoadingDialog();
        // The count is raised locally without a new request, so a row with 4 likes shows 5 and is
        // marked as clicked.
        int praiseCount = beanList.get(clickIndex).getPraiseCount();
        beanList.get(clickIndex).setWhetherClick(1);
        beanList.get(clickIndex).setPraiseCount(praiseCount + 1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void appSavePraiseMidFail() {
        // On failure the row keeps its old count and mark.
        closeLoadingDialog();
    }

    @Override
    public void appSavePraiseMidEnd() {
        closeLoadingDialog();
    }
}
