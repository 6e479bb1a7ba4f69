/*
 * Declares the settings screen's binding: the included content_settings binding, a toolbar
 * ImageButton and a SettingsViewModel variable. Its inflate and bind overloads create or wrap a
 * fragment_settings view, using DataBindingUtil's default component unless one is passed. The
 * concrete class forwards the model to the included binding.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.settings.SettingsViewModel;

/**
 * Binding for fragment_settings: the toolbar's sign-out button and the included content_settings,
 * which gets the same view model.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * The binding of the included layout, available as soon as this binding is built; its view model
   * is set from this binding's executeBindings.
   */
  @NonNull
  public final ContentSettingsBinding contentSettings;

  /**
   * A plain view reference; the implementation binds no expression to it.
   */
  @NonNull
  public final ImageButton toolbarRightButton;

  /**
   * Null until setViewModel is called; getViewModel returns the same reference.
   */
  @Bindable
  protected SettingsViewModel mViewModel;

  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentSettingsBinding contentSettings, ImageButton toolbarRightButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentSettings = contentSettings;
    this.toolbarRightButton = toolbarRightButton;
  }

  /**
   * The implementation records the model and schedules a pass that hands it to contentSettings.
   */
  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_settings, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view comes back detached.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing root of fragment_settings instead of inflating a new one.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
