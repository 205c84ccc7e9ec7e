/*
 * Holds typed references to the views of the activity_student_ai_course_learning layout, and its
 * static methods inflate or bind that layout and return the concrete binding. The constructor
 * receives every view already looked up, plus the nested binding for the included title layout,
 * and stores them in public final fields, so callers reach views without findViewById. Each
 * inflate or bind overload without a component fills in DataBindingUtil.getDefaultComponent() and
 * forwards to its deprecated counterpart. Only those counterparts name the layout resource.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.pridarel.swlx.android.R;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityStudentAiCourseLearningBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivShowType;

  @NonNull
  public final CircleImageView ivTeacherIcon;

  @NonNull
  public final ImageView ivType;

  /**
   * A nested binding for the included title layout, not a view; the title's own views are reached
   * through this object.
   */
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final RelativeLayout rlShowType;

  @NonNull
  public final TabLayout tablayoutClassRenyuan;

  @NonNull
  public final TextView tvClassAlltime1;

  @NonNull
  public final TextView tvClassAlltime2;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvClassTime1;

  @NonNull
  public final TextView tvClassTime2;

  @NonNull
  public final TextView tvItemType;

  @NonNull
  public final TextView tvShowClasstime;

  @NonNull
  public final TextView tvShowDate;

  @NonNull
  public final TextView tvShowName;

  @NonNull
  public final TextView tvShowType;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvType;

  protected ActivityStudentAiCourseLearningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivShowType, CircleImageView ivTeacherIcon, ImageView ivType,
      RegisterTitleLayoutBinding layoutTitle, RelativeLayout rlMore, RelativeLayout rlShowType,
      TabLayout tablayoutClassRenyuan, TextView tvClassAlltime1, TextView tvClassAlltime2,
      TextView tvClassName, TextView tvClassTime1, TextView tvClassTime2, TextView tvItemType,
      TextView tvShowClasstime, TextView tvShowDate, TextView tvShowName, TextView tvShowType,
      TextView tvTeacherName, TextView tvType) {
    // The superclass stores the binding component, the root view and the number of observed local
    // fields. The subclass passes 1 here, matching the one nested binding it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivShowType = ivShowType;
    this.ivTeacherIcon = ivTeacherIcon;
    this.ivType = ivType;
    this.layoutTitle = layoutTitle;
    // Marks the title binding as contained in this one, so its rebinds are driven through this
    // binding. The call uses the field's value, so it has to come after the assignment.
    setContainedBinding(this.layoutTitle);
    this.rlMore = rlMore;
    this.rlShowType = rlShowType;
    this.tablayoutClassRenyuan = tablayoutClassRenyuan;
    this.tvClassAlltime1 = tvClassAlltime1;
    this.tvClassAlltime2 = tvClassAlltime2;
    this.tvClassName = tvClassName;
    this.tvClassTime1 = tvClassTime1;
    this.tvClassTime2 = tvClassTime2;
    this.tvItemType = tvItemType;
    this.tvShowClasstime = tvShowClasstime;
    this.tvShowDate = tvShowDate;
    this.tvShowName = tvShowName;
    this.tvShowType = tvShowType;
    this.tvTeacherName = tvTeacherName;
    this.tvType = tvType;
  }

  @NonNull
  public static ActivityStudentAiCourseLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root. With false, root may be null and
    // at most supplies layout parameters, as with LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentAiCourseLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentAiCourseLearningBinding>inflateInternal(inflater, R.layout.activity_student_ai_course_learning, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentAiCourseLearningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself, for example with setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentAiCourseLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentAiCourseLearningBinding>inflateInternal(inflater, R.layout.activity_student_ai_course_learning, null, false, component);
  }

  public static ActivityStudentAiCourseLearningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentAiCourseLearningBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout instead of inflating a new one. The cast is
    // needed because the inherited helper returns the base ViewDataBinding type.
    return (ActivityStudentAiCourseLearningBinding)bind(component, view, R.layout.activity_student_ai_course_learning);
  }
}
