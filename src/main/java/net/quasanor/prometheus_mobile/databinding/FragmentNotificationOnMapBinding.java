/*
 * Declares the binding for the fragment_notification_on_map layout, holding final references to
 * its header, close button, map, progress view and title, plus messageContainer as the nested
 * binding of the included details layout. The bindable ListOfNotificationsViewModel lives in
 * mViewModel, and the concrete subclass supplies setViewModel. Each static inflate and bind method
 * goes through ViewDataBinding with this layout's id; the overloads without a component use
 * DataBindingUtil's default component.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.list_of_notifications.ListOfNotificationsViewModel;
import net.quasanor.prometheus_mobile.ui.widget_map.MyMapView;

public abstract class FragmentNotificationOnMapBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeWindowButton;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final MyMapView mapView;

  @NonNull
  public final LayoutNotificationMapDetailsBinding messageContainer;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final TextView titleName;

  /**
   * Written by the subclass's setViewModel; getViewModel returns null until a model has been set.
   */
  @Bindable
  protected ListOfNotificationsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the view arguments are
   * cast from its bindings array.
   */
  protected FragmentNotificationOnMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeWindowButton, RelativeLayout headerContainer, MyMapView mapView,
      LayoutNotificationMapDetailsBinding messageContainer, RelativeLayout progressBar,
      TextView titleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeWindowButton = closeWindowButton;
    this.headerContainer = headerContainer;
    this.mapView = mapView;
    this.messageContainer = messageContainer;
    this.progressBar = progressBar;
    this.titleName = titleName;
  }

  public abstract void setViewModel(@Nullable ListOfNotificationsViewModel viewModel);

  @Nullable
  public ListOfNotificationsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNotificationOnMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot true adds the inflated view to root, while false only
    // uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} with default BindingComponent
   */
  @Deprecated
  @NonNull
  public static FragmentNotificationOnMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentNotificationOnMapBinding>inflateInternal(inflater, R.layout.fragment_notification_on_map, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentNotificationOnMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} with default BindingComponent
   */
  @Deprecated
  @NonNull
  public static FragmentNotificationOnMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so no parent layout parameters are applied to
    // the returned view.
    return ViewDataBinding.<FragmentNotificationOnMapBinding>inflateInternal(inflater, R.layout.fragment_notification_on_map, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentNotificationOnMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #bind(View)} with default BindingComponent
   */
  @Deprecated
  @NonNull
  public static FragmentNotificationOnMapBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of fragment_notification_on_map; the result is cast to this
    // binding type.
    return (FragmentNotificationOnMapBinding)bind(bindingComponent, view, R.layout.fragment_notification_on_map);
  }
}
