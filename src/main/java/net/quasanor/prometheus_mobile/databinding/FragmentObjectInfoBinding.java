/*
 * Exposes the views of fragment_object_info as final fields together with the ObjectInfoViewModel
 * variable. Static factories inflate or bind that layout through the data binding base class,
 * using the default component unless one is given. Subclasses receive the views in the constructor
 * and must supply setViewModel.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.object_info.ObjectInfoViewModel;

public abstract class FragmentObjectInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressView;

  @NonNull
  public final TextView distanceView;

  @NonNull
  public final TextView lastMessageView;

  @NonNull
  public final TextView lastTimeInMoveView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView speedView;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final TabLayout tabs;

  @Bindable
  protected ObjectInfoViewModel mViewModel;

  /**
   * Arguments are assigned field by field in parameter order, so swapping two TextViews here would
   * bind the wrong views without any error. _localFieldCount is handed to the base class
   * unchanged.
   */
  protected FragmentObjectInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressView, TextView distanceView, TextView lastMessageView,
      TextView lastTimeInMoveView, TextView nameView, ProgressBar progressBar, TextView speedView,
      FrameLayout tabContainer, TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressView = addressView;
    this.distanceView = distanceView;
    this.lastMessageView = lastMessageView;
    this.lastTimeInMoveView = lastTimeInMoveView;
    this.nameView = nameView;
    this.progressBar = progressBar;
    this.speedView = speedView;
    this.tabContainer = tabContainer;
    this.tabs = tabs;
  }

  /**
   * Abstract, so the concrete binding decides how the new model is recorded and when the views
   * refresh.
   */
  public abstract void setViewModel(@Nullable ObjectInfoViewModel viewModel);

  @Nullable
  public ObjectInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same as the four-argument form, using the default DataBindingComponent.
   */
  @NonNull
  public static FragmentObjectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentObjectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentObjectInfoBinding>inflateInternal(inflater, R.layout.fragment_object_info, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no parent layout parameters.
   */
  @NonNull
  public static FragmentObjectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentObjectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentObjectInfoBinding>inflateInternal(inflater, R.layout.fragment_object_info, null, false, component);
  }

  /**
   * Attaches to a view already inflated from fragment_object_info instead of creating one.
   */
  public static FragmentObjectInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentObjectInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentObjectInfoBinding)bind(component, view, R.layout.fragment_object_info);
  }
}
