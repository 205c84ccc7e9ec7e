/*
 * Shows one notice that the caller passes in. launcher puts the notice bean into the Intent under
 * "NoticesBean", and initView reads it back to fill in the topic, the formatted creation time, the
 * title and the content. The back button in the title bar closes the screen.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentMessageDetailsBinding;
import com.pridarel.swlx.android.mvp.model.StudentMyMessageBean;
import com.pridarel.swlx.android.util.DateUtils;

public class StudentMessageDetailsActivity extends BaseActivity<ActivityStudentMessageDetailsBinding> {

    public static void launcher(Context context, StudentMyMessageBean.NoticesBean noticesBean) {
        Intent intent = new Intent(context, StudentMessageDetailsActivity.class);
        // The bean travels as a Serializable extra. Its key must match the one read in initView.
        intent.putExtra("NoticesBean", noticesBean);
        context.startActivity(intent);
    }

    private StudentMyMessageBean.NoticesBean bean;

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("我的消息");
        mViewBinding.layoutTitle.rlRight.setVisibility(View.GONE);
        // Callers must open this screen through launcher, because the getters below expect the
        // extra to be present.
        bean = (StudentMyMessageBean.NoticesBean) getIntent().getSerializableExtra("NoticesBean");
        mViewBinding.tvType.setText(bean.getTopic());
        // createTime is turned into display text by DateUtils.getTimestampToTime before it is
        // shown.
        mViewBinding.textViewTime.setText(DateUtils.getTimestampToTime(bean.getCreateTime()));
        mViewBinding.tvTitle.setText(bean.getTitle());
        mViewBinding.tvMessage.setText(bean.getContent());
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_message_details;
    }
}
