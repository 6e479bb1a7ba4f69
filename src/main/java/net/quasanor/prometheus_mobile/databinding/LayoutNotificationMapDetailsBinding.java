/*
 * Declares the binding for layout_notification_map_details: three view references (an indicator
 * image, a title text and a message text) and three bindable variables (a Notification and two
 * format strings). The static inflate and bind methods pass the layout id to the data binding
 * library, which returns the concrete subclass. Callers then set the variables through the
 * abstract setters, and the getters read back whatever was last stored, which is null until then.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification;
import net.quasanor.prometheus_mobile.R;

public abstract class LayoutNotificationMapDetailsBinding extends ViewDataBinding {
  /**
   * Taken from the layout by the constructor and never reassigned; the subclass binds the
   * notification's icon into it.
   */
  @NonNull
  public final AppCompatImageView childIndicatorView;

  @NonNull
  public final TextView childTextViewMessage;

  /**
   * In the shown subclass this view shows the formatted notification time, not a title string.
   */
  @NonNull
  public final TextView childTextViewTitle;

  /**
   * Written only by the subclass setters, so the getters reflect the last set call even before a
   * rebind has run.
   */
  @Bindable
  protected Notification mViewModel;

  @Bindable
  protected String mDateFormat;

  @Bindable
  protected String mTimeFormat;

  /**
   * _localFieldCount is the number of observable slots the binding watches; the subclass passes 0.
   */
  protected LayoutNotificationMapDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView childIndicatorView, TextView childTextViewMessage,
      TextView childTextViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childIndicatorView = childIndicatorView;
    this.childTextViewMessage = childTextViewMessage;
    this.childTextViewTitle = childTextViewTitle;
  }

  public abstract void setViewModel(@Nullable Notification viewModel);

  @Nullable
  public Notification getViewModel() {
    return mViewModel;
  }

  public abstract void setDateFormat(@Nullable String dateFormat);

  @Nullable
  public String getDateFormat() {
    return mDateFormat;
  }

  public abstract void setTimeFormat(@Nullable String timeFormat);

  @Nullable
  public String getTimeFormat() {
    return mTimeFormat;
  }

  /**
   * Uses the default component from DataBindingUtil, which is null unless one was registered;
   * attachToRoot has the usual LayoutInflater meaning.
   */
  @NonNull
  public static LayoutNotificationMapDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutNotificationMapDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNotificationMapDetailsBinding>inflateInternal(inflater, R.layout.layout_notification_map_details, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the view is not attached and receives no parent layout params.
   */
  @NonNull
  public static LayoutNotificationMapDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutNotificationMapDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutNotificationMapDetailsBinding>inflateInternal(inflater, R.layout.layout_notification_map_details, null, false, component);
  }

  /**
   * view is expected to be the root of an inflated layout_notification_map_details.
   */
  public static LayoutNotificationMapDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutNotificationMapDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutNotificationMapDetailsBinding)bind(component, view, R.layout.layout_notification_map_details);
  }
}
