/*
 * Collects a name and returns it to the calling activity as the "name" extra with RESULT_OK. Two
 * input filters limit entry to Latin letters and CJK ideographs in the U+4E00 to U+9FA5 range,
 * with at most 12 characters. A watcher enables the save button only for non-empty text, the
 * delete icon clears the field, and the keyboard is hidden whenever the screen pauses. Callers
 * start it through launcherForResult.
 */
package com.pridarel.swlx.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentModifyNameBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.util.SoftInputUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改名字
 */
public class CommonModifyNameActivity extends BaseActivity<ActivityStudentModifyNameBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_modify_name;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });

        //过滤输入
        InputFilter inputFilter2 = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {//只能用汉字和字母
                // The whole inserted chunk must match. Returning "" rejects all of it, while null
                // keeps it unchanged. For example, pasting "Ann1" inserts nothing but "Ann" is
                // kept. A deletion has an empty source, which fails the + quantifier, but
                // replacing an empty insertion with "" changes nothing, so deleting still works.
                Pattern pattern = Pattern.compile("[a-zA-Z\u4E00-\u9FA5]+");
                Matcher matcher = pattern.matcher(source.toString());
                if (!matcher.matches()) {
                    return "";
                }
                return null;
            }
        };
        // The filters run in array order: first the character check, then LengthFilter, which
        // truncates anything beyond 12 characters.
        mViewBinding.etFullName.setFilters(new InputFilter[]{inputFilter2, new InputFilter.LengthFilter(12)});

        mViewBinding.etFullName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Save is both enabled and recoloured from the same emptiness test, so the two
                // always stay in step.
                String name = mViewBinding.etFullName.getText().toString();
                mViewBinding.tvSave.setEnabled(!TextUtils.isEmpty(name));
                mViewBinding.tvSave.setBackgroundResource(!TextUtils.isEmpty(name) ? R.drawable.shape_12a7f8_radius_42px : R.drawable.shape_a0dcfc_radius_42px);
            }
        });
        mViewBinding.ivDelete.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mViewBinding.etFullName.setText("");
                mViewBinding.etFullName.requestFocus();
                // After clearing, the length is 0, so the cursor is placed at the start of the
                // now-empty field.
                mViewBinding.etFullName.setSelection(mViewBinding.etFullName.getText().length());
            }
        });
        mViewBinding.tvSave.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String name = mViewBinding.etFullName.getText().toString();
                // A guard in case the click arrives while the field is empty. In that case the
                // screen stays open and no result is set.
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("name", name));
                finish();
            }
        });
    }

    @Override
    protected void onPause() {//暂停时隐藏键盘
        super.onPause();
        SoftInputUtils.hideSoftInput(mContext, mViewBinding.etFullName);
    }

    /**
     * Uses startActivityForResult, so the caller receives requestCode together with the "name"
     * extra when Save is tapped. Back produces no RESULT_OK.
     */
    public static void launcherForResult(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, CommonModifyNameActivity.class), requestCode);
    }
}
