/*
 * Declares the binding type for the list_item_notification_date layout. It exposes the title
 * TextView and holds a Long view model plus time and date format strings; the setters are
 * abstract, so a subclass decides how each value reaches the view. The static inflate and bind
 * methods create a binding for that layout or attach one to an existing view. The short forms fill
 * in DataBindingUtil's default component.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;

public abstract class ListItemNotificationDateBinding extends ViewDataBinding {
  @NonNull
  public final TextView childTextViewTitle;

  /**
   * Held as a boxed Long, so it is null until a value is set.
   */
  @Bindable
  protected Long mViewModel;

  @Bindable
  protected String mTimeFormat;

  @Bindable
  protected String mDateFormat;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. childTextViewTitle
   * arrives already located in the inflated view.
   */
  protected ListItemNotificationDateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView childTextViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childTextViewTitle = childTextViewTitle;
  }

  public abstract void setViewModel(@Nullable Long viewModel);

  @Nullable
  public Long getViewModel() {
    return mViewModel;
  }

  public abstract void setTimeFormat(@Nullable String timeFormat);

  @Nullable
  public String getTimeFormat() {
    return mTimeFormat;
  }

  public abstract void setDateFormat(@Nullable String dateFormat);

  @Nullable
  public String getDateFormat() {
    return mDateFormat;
  }

  @NonNull
  public static ListItemNotificationDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNotificationDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates list_item_notification_date under the given parent and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<ListItemNotificationDateBinding>inflateInternal(inflater, R.layout.list_item_notification_date, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemNotificationDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNotificationDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the row is inflated detached and without
    // parent layout params.
    return ViewDataBinding.<ListItemNotificationDateBinding>inflateInternal(inflater, R.layout.list_item_notification_date, null, false, component);
  }

  public static ListItemNotificationDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemNotificationDateBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast relies on that view having come from
    // list_item_notification_date.
    return (ListItemNotificationDateBinding)bind(component, view, R.layout.list_item_notification_date);
  }
}
