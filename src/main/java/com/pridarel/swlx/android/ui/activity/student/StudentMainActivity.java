/*
 * Hosts the student's five bottom tabs and swaps the matching fragment into one container when a
 * tab is tapped. initView must run before any showFrame call, because it fills the icon and label
 * arrays that showFrame indexes, and it then opens the class tab. Each tab's click listener passes
 * its index constant to showFrame. showFrame skips a repeat tap on the open tab, then sets the
 * status bar style, recolours every tab, removes the previous fragment and puts in the new one.
 * The five fragments are built once with the activity object and reused on every switch, and
 * currentFragment tracks which one is shown.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentMainBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.ui.fragment.student.StudentAICourseFragment;
import com.pridarel.swlx.android.ui.fragment.student.StudentClassFragmentNew;
import com.pridarel.swlx.android.ui.fragment.student.StudentDiscoverFragment;
import com.pridarel.swlx.android.ui.fragment.student.StudentLearningFragment;
import com.pridarel.swlx.android.ui.fragment.student.StudentMineNewFragment;

/**
 * 学生主界面
 */
public class StudentMainActivity extends BaseActivity<ActivityStudentMainBinding> {
    //班级下标
    private final int CLASS = 0;
    //AI课下标
    private final int AI_COURSE = 1;
    //发现下标
    private final int DISCOVER = 2;
    //学习下标
    private final int LEARNING = 3;
    //我的下标
    private final int MINE = 4;
    /**
     * Same order as CLASS..MINE and as the icon and view arrays, because showFrame indexes all of
     * them with the same i.
     */
    private final Fragment[] fragments = {
            StudentClassFragmentNew.newInstance(),
            StudentAICourseFragment.newInstance(),
            StudentDiscoverFragment.newInstance(),
            StudentLearningFragment.newInstance(),
            StudentMineNewFragment.newInstance()
    };
    //被选中的图标
    private final int[] fragmentSelectedIcon = {
            R.mipmap.student_class_true,
            R.mipmap.online_course_selected,
            R.mipmap.teaching_resources_selected,
            R.mipmap.exercises_selected,
            R.mipmap.mine_selected
    };
    //未被选择的图标
    private final int[] fragmentUnSelectedIcon = {
            R.mipmap.student_class_false,
            R.mipmap.online_course_unselected,
            R.mipmap.teaching_resources_unselected,
            R.mipmap.exercises_unselected,
            R.mipmap.mine_unselected
    };
    /**
     * Filled in initView in tab order and null until then, so showFrame must not run before
     * initView.
     */
    private ImageView[] imageViews;
    private TextView[] textViews;
    /**
     * 当前显示的Fragment
     */
    private Fragment currentFragment;

    /**
     * Starts a plain intent with no extras, so a newly created screen opens on the class tab set
     * in initView.
     */
    public static void launcher(Context context) {
        context.startActivity(new Intent(context, StudentMainActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_main;
    }

    @Override
    protected void initView() {
        imageViews = new ImageView[]{
                mViewBinding.ivClass,
                mViewBinding.ivAiCourse,
                mViewBinding.ivDiscover,
                mViewBinding.ivLearning,
                mViewBinding.ivMine
        };
        textViews = new TextView[]{
                mViewBinding.tvClass,
                mViewBinding.tvAiCourse,
                mViewBinding.tvDiscover,
                mViewBinding.tvLearning,
                mViewBinding.tvMine
        };
        // Opens the class tab first; currentFragment is still null here, so nothing is removed.
        showFrame(CLASS);
    }

    @Override
    protected void initListener() {
        // Each tab row maps to its own index constant, and a tap on the tab already open is also
        // dropped by the first check in showFrame.
        mViewBinding.llClass.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showFrame(CLASS);
            }
        });
        mViewBinding.llAiCourse.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showFrame(AI_COURSE);
            }
        });
        mViewBinding.llDiscover.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showFrame(DISCOVER);
            }
        });
        mViewBinding.llLearning.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showFrame(LEARNING);
            }
        });
        mViewBinding.llMine.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showFrame(MINE);
            }
        });
    }

    /**
     * 显示Fragment
     *
     * @param index 下标
     */
    protected void showFrame(int index) {
        // Compares references against the shared fragment instances, so tapping the open tab again
        // returns before any status bar, colour or fragment work.
        if (currentFragment == fragments[index]) {
            return;
        }
        // The Mine tab has a coloured header, so it uses the white status bar.
        if (index != MINE) {
            setBlackStatusBar();
        } else {
            setWhiteStatusBar();
        }
        // Walks all five positions rather than only the old and new tab, so every icon and label
        // ends in a known state. For example, index 2 gives position 2 the selected icon and the
        // 12A7F8 colour, and positions 0, 1, 3 and 4 get the unselected icons and the 999999
        // colour.
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                imageViews[i].setImageResource(fragmentSelectedIcon[i]);
                textViews[i].setTextColor(mContext.getResources().getColor(R.color.color12A7F8));
            } else {
                imageViews[i].setImageResource(fragmentUnSelectedIcon[i]);
                textViews[i].setTextColor(mContext.getResources().getColor(R.color.color999999));
            }
        }
        // On the first call currentFragment is null and the removal is skipped.
        if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
        }
        // fl_student_fragment, not fl_fragment: the Discover tab puts its own children into
        // fl_fragment through this activity's FragmentManager.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_student_fragment, fragments[index]).commitAllowingStateLoss();
        // Recorded after the transaction so the next call can compare against it and remove it.
        currentFragment = fragments[index];
    }
}
