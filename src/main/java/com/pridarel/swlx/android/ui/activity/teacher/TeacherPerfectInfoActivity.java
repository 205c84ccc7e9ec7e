/*
 * Lets a teacher enter a name and choose a sex, saves both to local preferences and opens the
 * teacher main screen. initView prefills both from saved values. The sex value -1 means unset, 0
 * shows male and anything else shows female. Name input is limited to Latin letters and CJK
 * ideographs and to 12 characters. The text watcher and the sex picker both re-run checkCanSubmit.
 * Back also saves, but only when both fields are non-empty. Submit saves without checking, relying
 * on checkCanSubmit to have disabled it.
 */
package com.pridarel.swlx.android.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityTeacherPerfectInfoBinding;
import com.pridarel.swlx.android.interfaces.IOnClick;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.ui.alert.AlertBottomCommon;
import com.pridarel.swlx.android.util.SoftInputUtils;
import com.pridarel.swlx.android.util.SpUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TeacherPerfectInfoActivity extends BaseActivity<ActivityTeacherPerfectInfoBinding> {

    @Override
    protected void initView() {
        if (!TextUtils.isEmpty(SpUtil.getTeacherName())) {
            mViewBinding.etTeacherName.setText(SpUtil.getTeacherName());
            // Puts focus and the cursor at the end of the prefilled name.
            mViewBinding.etTeacherName.requestFocus();
            mViewBinding.etTeacherName.setSelection(mViewBinding.etTeacherName.getText().length());
        }
        if (!(SpUtil.getTeacherSex() == -1)) {
            // Stored 0 maps to the male label; 1 or any other value except -1 maps to female.
            mViewBinding.tvSex.setText(getString(SpUtil.getTeacherSex() == 0 ? R.string.male : R.string.female));
        }

        checkCanSubmit();
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

                final String teacherName = mViewBinding.etTeacherName.getText().toString();
                final String teacherSex = mViewBinding.tvSex.getText().toString();
                if (!TextUtils.isEmpty(teacherName) && !TextUtils.isEmpty(teacherSex)) {

                    SpUtil.setTeacherName(teacherName);
                    // Sex is saved by comparing label text: the male string saves 0, and any other
                    // non-empty label saves 1.
                    SpUtil.setTeacherSex(teacherSex.equals(getString(R.string.male)) ? 0 : 1);
                    TeacherMainActivity.launcher(mContext);
                }
                finish();
            }
        });
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // Each inserted chunk is tested as a whole. Pasting "Ann1" is rejected entirely by
                // returning "", and null keeps the input. A deletion has an empty source, which
                // fails the match and returns "", so the deletion still goes through.
                Pattern p = Pattern.compile("[a-zA-Z\u4e00-\u9fa5]+");
                Matcher m = p.matcher(source.toString());
                if (!m.matches()) return "";
                return null;
            }
        };
        // The character filter runs first; LengthFilter then trims whatever would push the name
        // past 12 characters.
        mViewBinding.etTeacherName.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(12)});
        mViewBinding.etTeacherName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCanSubmit();
            }
        });

        mViewBinding.rlSex.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

                // Hides the keyboard so it does not cover the bottom sheet.
                SoftInputUtils.hideSoftInput(mContext, mViewBinding.etTeacherName);
                AlertBottomCommon alertBottom = new AlertBottomCommon();
                // The top option is male and the centre option is female; both callbacks write the
                // tapped label into tvSex, which is what the save paths compare.
                alertBottom.setTopContent(getString(R.string.male))
                           .setCenterContent(getString(R.string.female))
                           .setOnClick(new IOnClick() {
                               @Override
                               public void onNegative(String content) {
                                   mViewBinding.tvSex.setText(content);
                                   checkCanSubmit();
                               }

                               @Override
                               public void onPositive(String content) {
                                   mViewBinding.tvSex.setText(content);
                                   checkCanSubmit();
                               }
                           }).show(getSupportFragmentManager(), "selectSex");
            }
        });

        mViewBinding.ivDelete.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Clearing the text fires the watcher, so submit is disabled again.
                mViewBinding.etTeacherName.setText("");
                mViewBinding.etTeacherName.requestFocus();
                mViewBinding.etTeacherName.setSelection(mViewBinding.etTeacherName.getText().length());
            }
        });

        mViewBinding.tvSubmit.setOnClickListener(new OnSingleClickListener() {

            @Override
            protected void onSingleClick(View v) {

                final String teacherName = mViewBinding.etTeacherName.getText().toString();
                final String teacherSex = mViewBinding.tvSex.getText().toString();

                // The sex label has no default text; only the checkCanSubmit gate keeps an empty
                // label from saving as 1.
                SpUtil.setTeacherName(teacherName);
                SpUtil.setTeacherSex(teacherSex.equals(getString(R.string.male)) ? 0 : 1);
                TeacherMainActivity.launcher(mContext);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_perfect_info;
    }

    public static void launcher(Context context) {
        final Intent intent = new Intent(context, TeacherPerfectInfoActivity.class);
        context.startActivity(intent);
    }

    private void checkCanSubmit() {

        // Reads the live field texts rather than stored state, so it reflects typing and picker
        // choices straight away.
        final String teacherName = mViewBinding.etTeacherName.getText().toString();
        final String teacherSex = mViewBinding.tvSex.getText().toString();
        boolean enable = !TextUtils.isEmpty(teacherName) && !TextUtils.isEmpty(teacherSex);

        mViewBinding.tvSubmit.setEnabled(enable);
        // One background for the enabled state and one for the disabled state.
        mViewBinding.tvSubmit.setBackgroundResource(enable ? R.drawable.shape_12a7f8_radius_42px : R.drawable.shape_a0dcfc_radius_42px);
    }
}
