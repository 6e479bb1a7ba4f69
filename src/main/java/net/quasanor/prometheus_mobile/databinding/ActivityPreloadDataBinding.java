/*
 * Gives typed access to the views of the activity_preload_data layout and to its SignInViewModel
 * variable. The static inflate and bind overloads all funnel into ViewDataBinding, and the shorter
 * ones fill in DataBindingUtil's default component. The concrete subclass supplies setViewModel.
 * Views are fixed at construction, while the view model is set later and read back through
 * getViewModel.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.sign_in.SignInViewModel;

public abstract class ActivityPreloadDataBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Null until setViewModel runs; subclasses store the value here.
   */
  @Bindable
  protected SignInViewModel mViewModel;

  /**
   * The local field count is passed straight to ViewDataBinding. The caller must already have
   * resolved the three views from the layout.
   */
  protected ActivityPreloadDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView background, ImageView logo, RelativeLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.logo = logo;
    this.rootView = rootView;
  }

  public abstract void setViewModel(@Nullable SignInViewModel viewModel);

  @Nullable
  public SignInViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPreloadDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityPreloadDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityPreloadDataBinding>inflateInternal(inflater, R.layout.activity_preload_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreloadDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityPreloadDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityPreloadDataBinding>inflateInternal(inflater, R.layout.activity_preload_data, null, false, component);
  }

  /**
   * Expects a view inflated from activity_preload_data, and casts the result to this type.
   */
  public static ActivityPreloadDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPreloadDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPreloadDataBinding)bind(component, view, R.layout.activity_preload_data);
  }
}
