/*
 * Holds the three views of a chronology event row and its two bindable inputs, a ListItemEvent and
 * an ItemType. Subclasses implement the setters, and the getters return whatever was last stored.
 * The inflate methods build R.layout.list_item_chronology_item_event and bind it, while bind wraps
 * a view already built from that layout. Each one ends in a ViewDataBinding helper that returns
 * the concrete binding for the layout.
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

import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.object_info.track.ListItem;

public abstract class ListItemChronologyItemEventBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final AppCompatImageView eventIcon;

  @NonNull
  public final TextView titleTextView;

  @Bindable
  protected ListItem.ListItemEvent mViewModel;

  /**
   * The subclass only stores this value; no view is drawn from it.
   */
  @Bindable
  protected ListItem.ItemType mItemType;

  /**
   * The subclass locates the three views before this runs; _localFieldCount is the number of
   * observable fields that subclass tracks.
   */
  protected ListItemChronologyItemEventBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addressTextView, AppCompatImageView eventIcon,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTextView = addressTextView;
    this.eventIcon = eventIcon;
    this.titleTextView = titleTextView;
  }

  public abstract void setViewModel(@Nullable ListItem.ListItemEvent viewModel);

  @Nullable
  public ListItem.ListItemEvent getViewModel() {
    return mViewModel;
  }

  public abstract void setItemType(@Nullable ListItem.ItemType itemType);

  @Nullable
  public ListItem.ItemType getItemType() {
    return mItemType;
  }

  @NonNull
  public static ListItemChronologyItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemChronologyItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the row can take layout params from root but is left for the caller
    // to add.
    return ViewDataBinding.<ListItemChronologyItemEventBinding>inflateInternal(inflater, R.layout.list_item_chronology_item_event, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChronologyItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemChronologyItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is neither attached nor given parent layout params.
    return ViewDataBinding.<ListItemChronologyItemEventBinding>inflateInternal(inflater, R.layout.list_item_chronology_item_event, null, false, component);
  }

  public static ListItemChronologyItemEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemChronologyItemEventBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so that bind creates the binding that matches this row layout for
    // view.
    return (ListItemChronologyItemEventBinding)bind(component, view, R.layout.list_item_chronology_item_event);
  }
}
