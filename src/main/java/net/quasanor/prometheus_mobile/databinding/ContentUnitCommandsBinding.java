/*
 * Declares the typed holder for the content_unit_commands layout: the execute button, the progress
 * container, the report template spinner, and a bindable CommandsViewModel. The static inflate and
 * bind methods give ViewDataBinding the layout resource and the DataBindingComponent to use;
 * setViewModel is abstract, so a subclass supplies the dirty marking and rebind.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.object_info.commands.CommandsViewModel;

public abstract class ContentUnitCommandsBinding extends ViewDataBinding {
  @NonNull
  public final Button executeButton;

  /**
   * Despite its name, this field holds a RelativeLayout, so it is shown or hidden as a container,
   * not updated as a progress indicator.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final AppCompatSpinner reportTemplateSpinner;

  /**
   * Written by the subclass's setViewModel; it is null until a model is set.
   */
  @Bindable
  protected CommandsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass will register; the three
   * views are stored as given.
   */
  protected ContentUnitCommandsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button executeButton, RelativeLayout progressBar, AppCompatSpinner reportTemplateSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.executeButton = executeButton;
    this.progressBar = progressBar;
    this.reportTemplateSpinner = reportTemplateSpinner;
  }

  public abstract void setViewModel(@Nullable CommandsViewModel viewModel);

  @Nullable
  public CommandsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ContentUnitCommandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; attachToRoot decides whether the new view joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ContentUnitCommandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates content_unit_commands and returns the binding made for that layout.
    return ViewDataBinding.<ContentUnitCommandsBinding>inflateInternal(inflater, R.layout.content_unit_commands, root, attachToRoot, component);
  }

  @NonNull
  public static ContentUnitCommandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ContentUnitCommandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the caller must add the root view.
    return ViewDataBinding.<ContentUnitCommandsBinding>inflateInternal(inflater, R.layout.content_unit_commands, null, false, component);
  }

  public static ContentUnitCommandsBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ContentUnitCommandsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be inflated from content_unit_commands for the cast to match.
    return (ContentUnitCommandsBinding)bind(component, view, R.layout.content_unit_commands);
  }
}
