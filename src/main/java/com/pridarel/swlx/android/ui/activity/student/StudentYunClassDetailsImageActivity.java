/*
 * Shows one image with a title, both passed as intent extras. initView puts the title in the
 * shared title bar and hands the path to BindingUtils.loadImage for ivShow, and the back button
 * finishes the screen.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentYunClassDetailImageBinding;
import com.pridarel.swlx.android.util.BindingUtils;

/**
 * 学生端云课堂详情图片
 */
public class StudentYunClassDetailsImageActivity extends BaseActivity<ActivityStudentYunClassDetailImageBinding> {

    private String urlPath = "";
    private String titleName = "";

    /**
     * The extra keys "path" and "titleName" must match the ones read in initView.
     */
    public static void launcher(Context context, String path, String titleName) {
        Intent intent = new Intent(context, StudentYunClassDetailsImageActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("titleName", titleName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_yun_class_detail_image;
    }

    @Override
    protected void initView() {

        // A missing extra gives null here, which replaces the empty-string default and is passed
        // on unchanged to the title and the image loader.
        urlPath = getIntent().getStringExtra("path");
        titleName = getIntent().getStringExtra("titleName");

        mViewBinding.layoutTitle.tvTitle.setText(titleName);
        BindingUtils.loadImage(mContext, mViewBinding.ivShow, urlPath);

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

}
