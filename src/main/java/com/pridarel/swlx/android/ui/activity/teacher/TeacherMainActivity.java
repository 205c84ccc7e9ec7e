/*
 * Runs the teacher home screen with five bottom tabs. Each tab swaps one of five fragments into
 * fl_teacher_fragment and recolours the tab icons and labels. The fragments, selected icons,
 * unselected icons and tab views are parallel arrays indexed by the CLASS to MINE constants.
 * initView has to fill the view arrays before the first showFrame call, and it then opens the
 * class tab and shows the privacy dialog if the agreement has not been read.
 */
package com.pridarel.swlx.android.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityTeacherMainBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.ui.alert.AlertPrivacyAgreement;
import com.pridarel.swlx.android.ui.fragment.teacher.TeacherClassFragment;
import com.pridarel.swlx.android.ui.fragment.teacher.TeacherMineFragment;
import com.pridarel.swlx.android.ui.fragment.teacher.TeacherOnlineCourseFragment;
import com.pridarel.swlx.android.ui.fragment.teacher.TeacherTaskFragment;
import com.pridarel.swlx.android.ui.fragment.teacher.TeacherTeachingDataFragment;
import com.pridarel.swlx.android.util.SpUtil;

/**
 * 教师主界面
 */
public class TeacherMainActivity extends BaseActivity<ActivityTeacherMainBinding> {
    //班级下标
    private final int CLASS = 0;
    //在线课程下标
    private final int ONLINE_COURSE = 1;
    //练习下标
    private final int EXERCISES = 2;
    //教学资源下标
    private final int TEACHING_RESOURCES = 3;
    //我的下标
    private final int MINE = 4;
    /**
     * The five fragments are created once with the activity and reused on every tab switch. Their
     * order must match the index constants and both icon arrays.
     */
    private final Fragment[] fragments = {
            TeacherClassFragment.newInstance(),
            TeacherOnlineCourseFragment.newInstance(),
            TeacherTaskFragment.newInstance(),
            TeacherTeachingDataFragment.newInstance(),
            TeacherMineFragment.newInstance()
    };
    //被选中的图标
    private final int[] fragmentSelectedIcon = {
            R.mipmap.student_class_true,
            R.mipmap.online_course_selected,
            R.mipmap.exercises_selected,
            R.mipmap.teaching_resources_selected,
            R.mipmap.mine_selected
    };

    //未被选择的图标
    private final int[] fragmentUnSelectedIcon = {
            R.mipmap.student_class_false,
            R.mipmap.online_course_unselected,
            R.mipmap.exercises_unselected,
            R.mipmap.teaching_resources_unselected,
            R.mipmap.mine_unselected
    };
    /**
     * Filled in initView in the same order as the fragments. showFrame indexes into it, so
     * initView must run before showFrame.
     */
    private ImageView[] imageViews;
    private TextView[] textViews;
    /**
     * 当前显示的Fragment
     */
    private Fragment currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_main;
    }

    @Override
    protected void initView() {
        imageViews = new ImageView[]{
                mViewBinding.ivClass,
                mViewBinding.ivOnlineCourse,
                mViewBinding.ivExercises,
                mViewBinding.ivTeachingResources,
                mViewBinding.ivMine
        };
        textViews = new TextView[]{
                mViewBinding.tvClass,
                mViewBinding.tvOnlineCourse,
                mViewBinding.tvExercises,
                mViewBinding.tvTeachingResources,
                mViewBinding.tvMine
        };
        // The class tab opens first and sets the black status bar.
        showFrame(CLASS);
        //当本地不存在同意的协议（不同意协议）
        if (!SpUtil.getAgreementRead()) {
            // The dialog is shown every time this screen is created until SpUtil reports that the
            // agreement was read.
            new AlertPrivacyAgreement().show(getSupportFragmentManager(), "agreement");
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.llClass.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showFrame(CLASS);
            }
        });
        mViewBinding.llExercises.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showFrame(EXERCISES);
            }
        });
        mViewBinding.llOnlineCourse.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showFrame(ONLINE_COURSE);
            }
        });
        mViewBinding.llTeachingResources.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showFrame(TEACHING_RESOURCES);
            }
        });
        mViewBinding.llMine.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showFrame(MINE);
            }
        });
    }

    public static void launcher(Context context) {
        context.startActivity(new Intent(context, TeacherMainActivity.class));
    }

    /**
     * 显示Fragment
     *
     * @param index 下标
     */
    protected void showFrame(int index) {
        // Tapping the tab already shown does nothing, which avoids a redundant transaction.
        if (currentFragment == fragments[index]) {
            return;
        }
        // The "mine" tab uses a white status bar, and every other tab uses a black one.
        if (index != MINE) {
            setBlackStatusBar();
        } else {
            setWhiteStatusBar();
        }
        // Selects the chosen tab and resets the other four. For index 2, only imageViews[2] gets
        // its selected icon and the blue label colour.
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                imageViews[i].setBackgroundResource(fragmentSelectedIcon[i]);
                textViews[i].setTextColor(mContext.getResources().getColor(R.color.color12A7F8));
            } else {
                imageViews[i].setBackgroundResource(fragmentUnSelectedIcon[i]);
                textViews[i].setTextColor(mContext.getResources().getColor(R.color.color999999));
            }
        }
        // The previous fragment is removed in its own commit before the replace, and this step is
        // skipped on the first call.
        if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
        }
        // commitAllowingStateLoss lets the switch go through even if the activity state has
        // already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_teacher_fragment, fragments[index]).commitAllowingStateLoss();
        // Recorded so that a repeated tap on the same tab is caught by the check at the top.
        currentFragment = fragments[index];
    }
}
