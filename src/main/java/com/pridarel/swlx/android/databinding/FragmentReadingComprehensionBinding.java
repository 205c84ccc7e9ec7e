/*
 * Typed handle for the fragment_reading_comprehension layout, holding one RecyclerView and three
 * TextViews as final fields. The static inflate overloads build the layout, either attached to a
 * parent or detached. The bind overloads wrap a view that already exists. All of them reach
 * library calls keyed on R.layout.fragment_reading_comprehension, using the default component
 * unless the deprecated forms pass one. The fields are set once by the subclass constructor.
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

public abstract class FragmentReadingComprehensionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvReadingComprehension;

  @NonNull
  public final TextView tvReadingComprehensionArticle;

  @NonNull
  public final TextView tvReadingComprehensionQuestion;

  @NonNull
  public final TextView tvReadingSecondTitle;

  /**
   * The parameters follow the field declaration order, not the order of the views in the layout,
   * and the subclass picks each one from its mapped array by index.
   */
  protected FragmentReadingComprehensionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvReadingComprehension,
      TextView tvReadingComprehensionArticle, TextView tvReadingComprehensionQuestion,
      TextView tvReadingSecondTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvReadingComprehension = rvReadingComprehension;
    this.tvReadingComprehensionArticle = tvReadingComprehensionArticle;
    this.tvReadingComprehensionQuestion = tvReadingComprehensionQuestion;
    this.tvReadingSecondTitle = tvReadingSecondTitle;
  }

  @NonNull
  public static FragmentReadingComprehensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is also added to root. With false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReadingComprehensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReadingComprehensionBinding>inflateInternal(inflater, R.layout.fragment_reading_comprehension, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReadingComprehensionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReadingComprehensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the root detached, so the caller attaches it.
    return ViewDataBinding.<FragmentReadingComprehensionBinding>inflateInternal(inflater, R.layout.fragment_reading_comprehension, null, false, component);
  }

  public static FragmentReadingComprehensionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReadingComprehensionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding the library builds around view, and the cast narrows the
    // result to this type.
    return (FragmentReadingComprehensionBinding)bind(component, view, R.layout.fragment_reading_comprehension);
  }
}
