/*
 * Declares the views of the activity_student_login_information_city layout, which are the included
 * title binding, two RecyclerViews and a TextView, and the static inflate and bind entry points.
 * Each inflate overload ends in inflateInternal with that layout id, and the shorter ones supply
 * DataBindingUtil's default component. bind wraps a view already inflated from the same layout.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;

public abstract class ActivityStudentLoginInformationCityBinding extends ViewDataBinding {
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final RecyclerView recyclerViewLeft;

  @NonNull
  public final RecyclerView recyclerViewRightList;

  @NonNull
  public final TextView tvCity;

  protected ActivityStudentLoginInformationCityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle, RecyclerView recyclerViewLeft,
      RecyclerView recyclerViewRightList, TextView tvCity) {
    // Passes the observed-field count up; the concrete class uses 1, for the title binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Registering the title binding as contained lets the outer binding drive its rebinds, and the
    // field must be assigned first.
    setContainedBinding(this.layoutTitle);
    this.recyclerViewLeft = recyclerViewLeft;
    this.recyclerViewRightList = recyclerViewRightList;
    this.tvCity = tvCity;
  }

  @NonNull
  public static ActivityStudentLoginInformationCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both forms create the tree the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentLoginInformationCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentLoginInformationCityBinding>inflateInternal(inflater, R.layout.activity_student_login_information_city, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentLoginInformationCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentLoginInformationCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is returned unattached.
    return ViewDataBinding.<ActivityStudentLoginInformationCityBinding>inflateInternal(inflater, R.layout.activity_student_login_information_city, null, false, component);
  }

  public static ActivityStudentLoginInformationCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentLoginInformationCityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding returned for this layout id.
    return (ActivityStudentLoginInformationCityBinding)bind(component, view, R.layout.activity_student_login_information_city);
  }
}
