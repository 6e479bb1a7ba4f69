/*
 * Declares the typed holder for the content_track_options layout, with public final fields for the
 * build button, the quick-date radio group and its three buttons, the from-date input layout, and
 * the bindable TrackOptionsViewModel. The static inflate and bind methods hand the layout resource
 * to ViewDataBinding, which creates the concrete binding. setViewModel is left abstract, so the
 * subclass decides how a new model marks views dirty.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.object_info.track_options.TrackOptionsViewModel;

public abstract class ContentTrackOptionsBinding extends ViewDataBinding {
  @NonNull
  public final Button buildButton;

  @NonNull
  public final RadioGroup reportFastButtonGroup;

  @NonNull
  public final AppCompatRadioButton reportFastDayBeforeButton;

  @NonNull
  public final AppCompatRadioButton reportFastTodayButton;

  @NonNull
  public final AppCompatRadioButton reportFastYesterdayButton;

  @NonNull
  public final TextInputLayout trackFromDateButton;

  /**
   * Written by the subclass's setViewModel and read when bindings run; it stays null until a model
   * is set.
   */
  @Bindable
  protected TrackOptionsViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register;
   * the view arguments are stored as given.
   */
  protected ContentTrackOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buildButton, RadioGroup reportFastButtonGroup,
      AppCompatRadioButton reportFastDayBeforeButton, AppCompatRadioButton reportFastTodayButton,
      AppCompatRadioButton reportFastYesterdayButton, TextInputLayout trackFromDateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buildButton = buildButton;
    this.reportFastButtonGroup = reportFastButtonGroup;
    this.reportFastDayBeforeButton = reportFastDayBeforeButton;
    this.reportFastTodayButton = reportFastTodayButton;
    this.reportFastYesterdayButton = reportFastYesterdayButton;
    this.trackFromDateButton = trackFromDateButton;
  }

  public abstract void setViewModel(@Nullable TrackOptionsViewModel viewModel);

  @Nullable
  public TrackOptionsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the process-wide default DataBindingComponent.
   */
  @NonNull
  public static ContentTrackOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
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
  public static ContentTrackOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates content_track_options and returns the binding created for it;
    // attachToRoot decides whether the view joins root.
    return ViewDataBinding.<ContentTrackOptionsBinding>inflateInternal(inflater, R.layout.content_track_options, root, attachToRoot, component);
  }

  @NonNull
  public static ContentTrackOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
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
  public static ContentTrackOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentTrackOptionsBinding>inflateInternal(inflater, R.layout.content_track_options, null, false, component);
  }

  /**
   * Wraps an already inflated view, using the default component.
   */
  public static ContentTrackOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ContentTrackOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from content_track_options for the cast to this type to match.
    return (ContentTrackOptionsBinding)bind(component, view, R.layout.content_track_options);
  }
}
