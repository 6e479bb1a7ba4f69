/*
 * Declares the typed handle for the parking-entry row layout, list_item_chronology_item_park. It
 * holds final fields for nine views, five binding variables in protected fields, abstract setters
 * with plain getters, and static inflate and bind factories. Unlike the move row it has no
 * distance or speed views and no unit flags, so only the address, duration, times, icons,
 * dividers, details container and expand control are reachable. Callers inflate or bind, then set
 * the view model, item type and listeners; the getters return only what was last stored.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.adapters.ListItemClickedStringId;
import net.quasanor.prometheus_mobile.ui.adapters.ListItemTrackClicked;
import net.quasanor.prometheus_mobile.ui.object_info.track.ListItem;

/**
 * Abstract because a concrete subclass must supply the setters and the binding logic; callers use
 * the static factories to obtain an instance.
 */
public abstract class ListItemChronologyItemParkBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final LinearLayoutCompat detailsContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final Button expandArrow;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final TextView timeEndTextView;

  @NonNull
  public final TextView timeStartTextView;

  /**
   * Uses the same ListItemSection, ItemType and listener types as the move row binding, so one
   * adapter can hand the same objects to either row kind.
   */
  @Bindable
  protected ListItem.ListItemSection mViewModel;

  @Bindable
  protected ListItem.ItemType mItemType;

  @Bindable
  protected ListItemTrackClicked mListener;

  @Bindable
  protected ListItemClickedStringId mListenerExp;

  /**
   * Kept as a bindable variable like the others; the getter only returns what the subclass's
   * setter stored.
   */
  @Bindable
  protected View mV;

  /**
   * The view arguments must be passed in this order, and the int is the count of observable fields
   * handed to ViewDataBinding.
   */
  protected ListItemChronologyItemParkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addressTextView, LinearLayoutCompat detailsContainer,
      View divider, View divider1, TextView durationTextView, Button expandArrow,
      AppCompatImageView statusIcon, TextView timeEndTextView, TextView timeStartTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTextView = addressTextView;
    this.detailsContainer = detailsContainer;
    this.divider = divider;
    this.divider1 = divider1;
    this.durationTextView = durationTextView;
    this.expandArrow = expandArrow;
    this.statusIcon = statusIcon;
    this.timeEndTextView = timeEndTextView;
    this.timeStartTextView = timeStartTextView;
  }

  /**
   * Abstract setters: a concrete subclass decides how a new value reaches the views.
   */
  public abstract void setViewModel(@Nullable ListItem.ListItemSection viewModel);

  @Nullable
  public ListItem.ListItemSection getViewModel() {
    return mViewModel;
  }

  public abstract void setItemType(@Nullable ListItem.ItemType itemType);

  @Nullable
  public ListItem.ItemType getItemType() {
    return mItemType;
  }

  public abstract void setListener(@Nullable ListItemTrackClicked listener);

  @Nullable
  public ListItemTrackClicked getListener() {
    return mListener;
  }

  public abstract void setListenerExp(@Nullable ListItemClickedStringId listenerExp);

  @Nullable
  public ListItemClickedStringId getListenerExp() {
    return mListenerExp;
  }

  public abstract void setV(@Nullable View v);

  @Nullable
  public View getV() {
    return mV;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters for the inflated row.
   */
  @NonNull
  public static ListItemChronologyItemParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChronologyItemParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemChronologyItemParkBinding>inflateInternal(inflater, R.layout.list_item_chronology_item_park, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChronologyItemParkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChronologyItemParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemChronologyItemParkBinding>inflateInternal(inflater, R.layout.list_item_chronology_item_park, null, false, component);
  }

  /**
   * Wraps an already inflated view, such as a recycled row. The cast assumes the view is the root
   * of list_item_chronology_item_park.
   */
  public static ListItemChronologyItemParkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemChronologyItemParkBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListItemChronologyItemParkBinding)bind(component, view, R.layout.list_item_chronology_item_park);
  }
}
