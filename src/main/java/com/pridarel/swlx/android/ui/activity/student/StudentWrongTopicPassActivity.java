/*
 * Runs the wrong-question pass screen in two requests. initView reads the customer id, shows the
 * loading dialog and asks the presenter for the question list. appWrongTopicSuccess sets the
 * counter to 1 of N and requests the first question's detail by its exercisesId; that answer
 * arrives in the appWrongTopicTwo callbacks. The two answer boxes work as a pair: the tapped one
 * gets shape_dui and the other gets selector_pd_shape.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentWrongTopicPassBinding;
import com.pridarel.swlx.android.mvp.contract.WrongTopicCtContract;
import com.pridarel.swlx.android.mvp.model.WrongTopicCtBean;
import com.pridarel.swlx.android.mvp.model.WrongTopicDetails;
import com.pridarel.swlx.android.mvp.presenter.WrongTopicPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题过关类
 */
public class StudentWrongTopicPassActivity extends MvpActivity<ActivityStudentWrongTopicPassBinding, WrongTopicCtContract.Presenter> implements WrongTopicCtContract.View {

    /**
     * Request names and ids sent by initView; none are read from the intent. The customer is the
     * stored login.
     */
    private String bn = "examDataApi";
    private String api = "app_questionErrorGuoGuanForMap";
    /**
     * Kept as a string because the presenter call takes it that way; it is converted from the
     * stored int in initView.
     */
    private String customerId;
    private String subjectId = "1a2a";

    private int questionPosition;
    private String name;

    private int examPositionZ = 0;//题的角标

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_wrong_topic_pass;
    }


    public static void launcher(Context context) {
        Intent intent = new Intent(context, StudentWrongTopicPassActivity.class);


        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("错题过关");
        // A missing login value becomes the string "0".
        customerId = String.valueOf(getSharedPreferences("login", Context.MODE_PRIVATE).getInt("customerId", 0));


        // The first request's success, fail or end callback closes this dialog.
        showLoadingDialog();

        getPresenter().appWrongTopic(mContext, bn, api, customerId, subjectId);
    }

    @Override
    protected void initListener() {

        mViewBinding.layoutTitle.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The two handlers mirror each other, so only one box is highlighted after any tap. The
        // choice lives only in the backgrounds; no field records it.
        mViewBinding.relayoutDui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选得是对
                mViewBinding.relayoutDui.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dui));
                mViewBinding.relayoutCuo.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_pd_shape));
            }
        });

        mViewBinding.relayoutCuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选得是错
                mViewBinding.relayoutDui.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_pd_shape));
                mViewBinding.relayoutCuo.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dui));
            }
        });

    }


    @Override
    public void appWrongTopicSuccess(WrongTopicCtBean appWrongTopic) {

        closeLoadingDialog();
        List<WrongTopicCtBean.TInfoBean> tInfo = appWrongTopic.getTInfo();
        if (tInfo.isEmpty()) {
            mViewBinding.tvCurrentIndex.setText("0");
            mViewBinding.tvTotalIndex.setText("0");
            return;
        }
        // The first item's exercisesId drives the detail request, so tInfo must hold at least one
        // item; an empty list shows 0 of 0 and stops above.
        int id = appWrongTopic.getTInfo().get(0).getExercisesId();

        List<WrongTopicCtBean.TInfoBean> tInfoBeanList = new ArrayList<>();
        for (int i = 0; i < appWrongTopic.getTInfo().size(); i++) {
            tInfoBeanList.add(appWrongTopic.getTInfo().get(i));
        }

        // The counter starts at 1 because the first question's detail is the one requested below.
        // For example, 7 items show "1" and "7".
        mViewBinding.tvCurrentIndex.setText(1 + "");
        mViewBinding.tvTotalIndex.setText(tInfo.size() + "");


        // The same service name is used with a different method name. The dialog was already
        // closed above, so this request runs without it.
        getPresenter().appWrongTopicTheTopic(mContext, bn, "app_getQuestionErrorInfo", id);
    }

    @Override
    public void appWrongTopicFail(String msg) {
        // Concatenating with "" makes a null message show as the text "null" instead of passing
        // null to the toast.
        Toast.makeText(mContext, msg + "", Toast.LENGTH_SHORT).show();
        closeLoadingDialog();
    }

    @Override
    public void appWrongTopicEnd() {
        closeLoadingDialog();
    }

    @NonNull
    @Override
    public WrongTopicCtContract.Presenter createPresenter() {
        return new WrongTopicPresenter();
    }

    @Override
    public void appWrongTopicTwoSuccess(WrongTopicDetails wrongTopicDetails) {

    }

    @Override
    public void appWrongTopicTwoFail(String msg) {
        // The dialog is not touched here because it was already closed before the detail request
        // was sent.
        Toast.makeText(mContext, msg + "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void appWrongTopicTwoEnd() {

    }
}
