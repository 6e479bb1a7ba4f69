/*
 * Abstract base for the notification list options layout's binding. It holds the layout's five
 * buttons and the bindable NotificationListOptionsViewModel, while setViewModel must be supplied
 * by a concrete subclass. Every static inflate and bind factory ends in ViewDataBinding with the
 * content_notification_list_options layout. The overloads without a component argument fill in
 * DataBindingUtil's default component.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.object_info.notification_list_options.NotificationListOptionsViewModel;

public abstract class ContentNotificationListOptionsBinding extends ViewDataBinding {

  /**
   * Read by getViewModel; only a subclass's setViewModel can assign it.
   */
  @Bindable
  protected NotificationListOptionsViewModel mViewModel;

  public final Button buildButton;

  public final Button trackFromDateButton;

  public final Button trackFromTimeButton;

  public final Button trackToDateButton;

  public final Button trackToTimeButton;

  /**
   * _localFieldCount is passed to the base class as the number of observable slots the subclass
   * will use; the buttons are stored as given.
   */
  protected ContentNotificationListOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buildButton, Button trackFromDateButton,
      Button trackFromTimeButton, Button trackToDateButton, Button trackToTimeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buildButton = buildButton;
    this.trackFromDateButton = trackFromDateButton;
    this.trackFromTimeButton = trackFromTimeButton;
    this.trackToDateButton = trackToDateButton;
    this.trackToTimeButton = trackToTimeButton;
  }

  public abstract void setViewModel(@Nullable NotificationListOptionsViewModel viewModel);

  @Nullable
  public NotificationListOptionsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The attachToRoot flag follows LayoutInflater rules: when true the inflated view is added to
   * root, and when false root only supplies layout parameters.
   */
  public static ContentNotificationListOptionsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentNotificationListOptionsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ContentNotificationListOptionsBinding>inflateInternal(inflater, R.layout.content_notification_list_options, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so parent-derived layout parameters are not applied.
   */
  public static ContentNotificationListOptionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentNotificationListOptionsBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ContentNotificationListOptionsBinding>inflateInternal(inflater, R.layout.content_notification_list_options, null, false, component);
  }

  public static ContentNotificationListOptionsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentNotificationListOptionsBinding bind(View view, Object component) {
    // The view is expected to be this layout's root; the result from the base bind is cast to this
    // type.
    return (ContentNotificationListOptionsBinding)bind(component, view, R.layout.content_notification_list_options);
  }
}
