/*
 * Reuses one text-entry screen for four fields: school name, position held, full name and phone
 * number. The field is chosen by the request code passed by launcherForResult. initView reads the
 * code and sets the title, hint, input type and filters. initListener then attaches a watcher that
 * toggles the delete icon and the save button, and save returns the text with spaces removed as
 * RESULT_OK. Phone entry (1004) gets its own separating watcher in initView, so initListener skips
 * the generic watcher for it; initView must run first because both read requestCode.
 */
package com.pridarel.swlx.android.ui.activity.teacher;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityTeacherInputBinding;
import com.pridarel.swlx.android.interfaces.AutoSeparateTextWatcher;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TeacherInputActivity extends BaseActivity<ActivityTeacherInputBinding> {
    /**
     * Read once in initView and used again in initListener to pick the save rule. The default -1
     * (no extra) matches no case, so the input keeps its layout defaults and save is never
     * enabled.
     */
    private int requestCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_input;
    }

    @Override
    protected void initView() {
        requestCode = getIntent().getIntExtra("requestCode", -1);
        switch (requestCode) {
            case 1001:
                mViewBinding.tvInputTitle.setText(R.string.input_school_name);
                mViewBinding.etInput.setHint(R.string.please_input_school_name);
                mViewBinding.etInput.setInputType(InputType.TYPE_CLASS_TEXT);
                // Caps the text at 15 characters; 1002 below uses the same cap.
                mViewBinding.etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                break;
            case 1002:
                mViewBinding.tvInputTitle.setText(R.string.input_position_held);
                mViewBinding.etInput.setHint(R.string.please_input_position_held);
                mViewBinding.etInput.setInputType(InputType.TYPE_CLASS_TEXT);
                mViewBinding.etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                break;
            case 1003:
                mViewBinding.tvInputTitle.setText(R.string.input_full_name);
                mViewBinding.etInput.setHint(R.string.please_input_full_name);
                mViewBinding.etInput.setInputType(InputType.TYPE_CLASS_TEXT);
                // Accept only Latin letters and Chinese characters
                InputFilter inputFilter = new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        String regex = "[a-zA-Z\u4e00-\u9fa5]+";
                        Pattern pattern = Pattern.compile(regex);
                        Matcher matcher = pattern.matcher(source.toString());
                        // The whole inserted chunk is checked at once, so pasting "ab1" rejects
                        // all three characters, not just the digit. Returning "" drops the
                        // insertion, while null keeps the source. A deletion passes an empty
                        // source, which fails the + match, but "" then equals that source, so
                        // deleting still works.
                        if (!matcher.matches()) {
                            return "";
                        }
                        return null;
                    }
                };
                // Filters apply in array order: the character check runs first, then the
                // 12-character cap trims whatever passes.
                mViewBinding.etInput.setFilters(new InputFilter[]{inputFilter,new InputFilter.LengthFilter(12)});
                break;
            case 1004:
                mViewBinding.tvInputTitle.setText(R.string.input_phone_number);
                mViewBinding.etInput.setHint(R.string.please_input_phone_number);
                mViewBinding.etInput.setInputType(InputType.TYPE_CLASS_PHONE);
                AutoSeparateTextWatcher watcher = new AutoSeparateTextWatcher(mViewBinding.etInput);
                watcher.setTextWatcherListener(new AutoSeparateTextWatcher.TextWatcherListener() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Separator spaces are stripped before counting, so both checks work on
                        // digits only.
                        String strPhoneNumber = mViewBinding.etInput.getText().toString().replaceAll(" ", "");
                        mViewBinding.ivDelete.setVisibility(strPhoneNumber.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                        // Save is enabled only at exactly 11 digits. For example, "138 1234 5678"
                        // strips to 11 digits and enables it, while 10 digits leaves it off.
                        boolean enable = strPhoneNumber.length() == 11;
                        mViewBinding.tvSave.setEnabled(enable);
                        mViewBinding.tvSave.setBackgroundResource(enable ? R.drawable.shape_12a7f8_radius_42px : R.drawable.shape_a0dcfc_radius_42px);
                    }
                });
                // Display the number as groups of 3-4-4 digits
                watcher.setRULES(new int[]{3, 4, 4});
                mViewBinding.etInput.addTextChangedListener(watcher);
                // 13 is the 11 digits plus the two separator spaces of the 3-4-4 layout.
                mViewBinding.etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        // Phone entry already updates the delete icon and the save button through its own
        // listener, so this generic watcher is added for every other code.
        if (requestCode != 1004)
            mViewBinding.etInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String content = mViewBinding.etInput.getText().toString();
                    mViewBinding.ivDelete.setVisibility(TextUtils.isEmpty(content) ? View.INVISIBLE : View.VISIBLE);
                    // Starts false, so any code other than 1001-1003 leaves save disabled.
                    boolean enable = false;
                    switch (requestCode) {
                        case 1001:
                        case 1002:
                        case 1003:
                            enable = !TextUtils.isEmpty(content);
                            break;
                    }
                    mViewBinding.tvSave.setEnabled(enable);
                    mViewBinding.tvSave.setBackgroundResource(enable ? R.drawable.shape_12a7f8_radius_42px : R.drawable.shape_a0dcfc_radius_42px);
                }
            });
        mViewBinding.ivDelete.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Clearing the text fires the active watcher, which hides the delete icon and
                // disables save.
                mViewBinding.etInput.setText("");
                mViewBinding.etInput.requestFocus();
                // Places the cursor at the end of the text, which after clearing is position 0.
                mViewBinding.etInput.setSelection(mViewBinding.etInput.getText().length());
            }
        });
        mViewBinding.tvSave.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Spaces are removed for every field, not only the phone number, so a school name
                // "A B" comes back as "AB".
                String inputContent = mViewBinding.etInput.getText().toString().replaceAll(" ", "");
                setResult(Activity.RESULT_OK, new Intent().putExtra("inputContent", inputContent));
                finish();
            }
        });
    }

    /**
     * requestCode serves as both the extra that picks the field and the code the caller's
     * onActivityResult receives, so one value identifies the field on both sides.
     */
    public static void launcherForResult(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, TeacherInputActivity.class)
                .putExtra("requestCode", requestCode), requestCode);
    }
}
