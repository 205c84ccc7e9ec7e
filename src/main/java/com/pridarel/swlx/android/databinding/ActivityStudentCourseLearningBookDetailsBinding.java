/*
 * Typed view references for the book-details layout, plus static factories that inflate that
 * layout or attach to an already inflated view. Each overload without a component forwards to its
 * sibling with DataBindingUtil.getDefaultComponent(), and the overloads taking a component call
 * into ViewDataBinding, which creates the concrete subclass. The constructor stores six references
 * and registers the title include as a contained binding.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and set once by the constructor from views a subclass has already located.
 */
public abstract class ActivityStudentCourseLearningBookDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTvBookname;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CircleImageView ivTeacherIcon;

  /**
   * This is a binding, not a view; the title's own views are reached through it.
   */
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final RecyclerView rcData;

  @NonNull
  public final TextView tvTeacherName;

  protected ActivityStudentCourseLearningBookDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemTvBookname, ImageView ivIcon,
      CircleImageView ivTeacherIcon, RegisterTitleLayoutBinding layoutTitle, RecyclerView rcData,
      TextView tvTeacherName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTvBookname = itemTvBookname;
    this.ivIcon = ivIcon;
    this.ivTeacherIcon = ivTeacherIcon;
    this.layoutTitle = layoutTitle;
    // Links the include to this binding so rebinding and pending-work checks can treat the two
    // together.
    setContainedBinding(this.layoutTitle);
    this.rcData = rcData;
    this.tvTeacherName = tvTeacherName;
  }

  @NonNull
  public static ActivityStudentCourseLearningBookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentCourseLearningBookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the book-details layout resource and returns the binding created for it.
    return ViewDataBinding.<ActivityStudentCourseLearningBookDetailsBinding>inflateInternal(inflater, R.layout.activity_student_course_learning_book_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentCourseLearningBookDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentCourseLearningBookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is inflated detached, so no parent layout params are
    // applied.
    return ViewDataBinding.<ActivityStudentCourseLearningBookDetailsBinding>inflateInternal(inflater, R.layout.activity_student_course_learning_book_details, null, false, component);
  }

  public static ActivityStudentCourseLearningBookDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentCourseLearningBookDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from the book-details layout; the cast narrows the ViewDataBinding
    // that comes back.
    return (ActivityStudentCourseLearningBookDetailsBinding)bind(component, view, R.layout.activity_student_course_learning_book_details);
  }
}
