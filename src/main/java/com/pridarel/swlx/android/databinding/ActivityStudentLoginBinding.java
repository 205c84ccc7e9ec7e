/*
 * Exposes the views of the activity_student_login layout as final fields and supplies static
 * factories that return a binding for it. Besides plain views, one field, layoutTitle, is itself a
 * RegisterTitleLayoutBinding for an included layout, and the constructor registers it as a child
 * of this binding. Every inflate overload ends in ViewDataBinding.inflateInternal with the same
 * layout id, and every bind overload ends in ViewDataBinding.bind. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityStudentLoginBinding extends ViewDataBinding {
    @NonNull
    public final TextView accountHeadline;
    @NonNull
    public final EditText etSmsVerificationCode;
    @NonNull
    public final EditText etStudentPhone;
    @NonNull
    public final TextView forgetPassword;
    @NonNull
    public final ImageView ivCheckUserAgreement;
    @NonNull
    public final ImageView ivDelete;
    /**
     * Holds a nested ViewDataBinding rather than a view, as setContainedBinding below requires;
     * its view tree is reached through its getRoot().
     */
    @NonNull
    public final RegisterTitleLayoutBinding layoutTitle;
    @NonNull
    public final LinearLayout llStudentLoginAgreement;
    @NonNull
    public final LinearLayout llWechatQuickLogin;
    @NonNull
    public final TextView phoneHeadline;
    @NonNull
    public final LinearLayout registerJudge;
    @NonNull
    public final TextView registerName;
    @NonNull
    public final RelativeLayout rlCheckUserAgreement;
    @NonNull
    public final RelativeLayout rlSmsVerificationCode;
    @NonNull
    public final RelativeLayout rlStudentPhone;
    @NonNull
    public final RelativeLayout studentLoginLinear;
    @NonNull
    public final TextView tvGetVerificationCode;
    @NonNull
    public final TextView tvLoginPrivacyPolicy;
    @NonNull
    public final TextView tvLoginUserAgreement;
    @NonNull
    public final TextView tvStudentLogin;
    @NonNull
    public final TextView tvStudentLoginTitle;
    /**
     * Typed as plain View, so only base View methods are available without a cast.
     */
    @NonNull
    public final View vSmsVerificationCode;
    @NonNull
    public final View vStudentPhone;
    /**
     * Arguments follow the fields' alphabetical order; nine TextViews, four RelativeLayouts and
     * three LinearLayouts share types, so a swapped pair compiles and binds the wrong view.
     */
    protected ActivityStudentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView accountHeadline, EditText etSmsVerificationCode, EditText etStudentPhone,
            TextView forgetPassword, ImageView ivCheckUserAgreement, ImageView ivDelete,
            RegisterTitleLayoutBinding layoutTitle, LinearLayout llStudentLoginAgreement,
            LinearLayout llWechatQuickLogin, TextView phoneHeadline, LinearLayout registerJudge,
            TextView registerName, RelativeLayout rlCheckUserAgreement, RelativeLayout rlSmsVerificationCode,
            RelativeLayout rlStudentPhone, RelativeLayout studentLoginLinear, TextView tvGetVerificationCode,
            TextView tvLoginPrivacyPolicy, TextView tvLoginUserAgreement, TextView tvStudentLogin,
            TextView tvStudentLoginTitle, View vSmsVerificationCode, View vStudentPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountHeadline = accountHeadline;
        this.etSmsVerificationCode = etSmsVerificationCode;
        this.etStudentPhone = etStudentPhone;
        this.forgetPassword = forgetPassword;
        this.ivCheckUserAgreement = ivCheckUserAgreement;
        this.ivDelete = ivDelete;
        this.layoutTitle = layoutTitle;
        // Must follow the assignment, since it passes the field. It makes this binding the
        // container of the title binding, so rebind requests from the title binding are forwarded
        // here instead of being scheduled on their own.
        setContainedBinding(this.layoutTitle);
        this.llStudentLoginAgreement = llStudentLoginAgreement;
        this.llWechatQuickLogin = llWechatQuickLogin;
        this.phoneHeadline = phoneHeadline;
        this.registerJudge = registerJudge;
        this.registerName = registerName;
        this.rlCheckUserAgreement = rlCheckUserAgreement;
        this.rlSmsVerificationCode = rlSmsVerificationCode;
        this.rlStudentPhone = rlStudentPhone;
        this.studentLoginLinear = studentLoginLinear;
        this.tvGetVerificationCode = tvGetVerificationCode;
        this.tvLoginPrivacyPolicy = tvLoginPrivacyPolicy;
        this.tvLoginUserAgreement = tvLoginUserAgreement;
        this.tvStudentLogin = tvStudentLogin;
        this.tvStudentLoginTitle = tvStudentLoginTitle;
        this.vSmsVerificationCode = vSmsVerificationCode;
        this.vStudentPhone = vStudentPhone;
    }

    @NonNull
    public static ActivityStudentLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, so it inflates the same layout as the deprecated
        // overload; root and attachToRoot act as in LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStudentLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityStudentLoginBinding>inflateInternal(inflater, R.layout.activity_student_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStudentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStudentLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false gives back a detached root, which the caller must
        // attach or set as content.
        return ViewDataBinding.<ActivityStudentLoginBinding>inflateInternal(inflater, R.layout.activity_student_login, null, false, component);
    }

    public static ActivityStudentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStudentLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is fixed, so the cast holds only if view is the root inflated from
        // activity_student_login.
        return (ActivityStudentLoginBinding) bind(component, view, R.layout.activity_student_login);
    }
}
