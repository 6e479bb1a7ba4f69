/*
 * Declares the typed handle for the move-entry row layout, list_item_chronology_item_move. It
 * holds one final field per view the code needs to reach, seven data binding variables in
 * protected fields, and static factories that inflate or attach that layout. Callers get an
 * instance through inflate or bind, then call the abstract setters. In the concrete binding these
 * setters store the value and schedule a rebind, while the getters only return what was last
 * stored. Every factory names the same layout resource, so the layout and this class must stay in
 * step.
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
 * Abstract because the binding logic and click handling live in a subclass; callers normally reach
 * an instance through the inflate and bind factories below.
 */
public abstract class ListItemChronologyItemMoveBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor, so they keep referring to the views
   * of the layout this binding was built on. They are marked non-null because the layout is
   * expected to contain each of them.
   */
  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView avrSpeedLabel;

  @NonNull
  public final TextView avrSpeedTextView;

  @NonNull
  public final LinearLayoutCompat detailsContainer;

  @NonNull
  public final AppCompatImageView detailsIcon;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final Button expandArrow;

  @NonNull
  public final TextView speedLabel;

  @NonNull
  public final TextView speedTextView;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final TextView timeEndTextView;

  @NonNull
  public final TextView timeStartTextView;

  @Bindable
  protected ListItem.ListItemSection mViewModel;

  @Bindable
  protected ListItem.ItemType mItemType;

  @Bindable
  protected ListItemTrackClicked mListener;

  @Bindable
  protected ListItemClickedStringId mListenerExp;

  /**
   * Nullable Boolean: the concrete binding reads it through safeUnbox, so null behaves like false
   * when the distance text is formatted.
   */
  @Bindable
  protected Boolean mUseMile;

  /**
   * Also unboxed with safeUnbox in the concrete binding, so null acts as false for both speed
   * views.
   */
  @Bindable
  protected Boolean mUseMph;

  /**
   * The concrete setter only stores this value; it sets no dirty bit and requests no rebind, so
   * changing it alone does not refresh the row.
   */
  @Bindable
  protected View mV;

  /**
   * The int is passed to ViewDataBinding as the number of observable fields tracked; the concrete
   * subclass passes 0. The view arguments must arrive in exactly this order, because the subclass
   * fills them from an indexed array.
   */
  protected ListItemChronologyItemMoveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addressTextView, TextView avrSpeedLabel,
      TextView avrSpeedTextView, LinearLayoutCompat detailsContainer,
      AppCompatImageView detailsIcon, TextView distanceLabel, TextView distanceTextView,
      View divider, View divider1, TextView durationTextView, Button expandArrow,
      TextView speedLabel, TextView speedTextView, AppCompatImageView statusIcon,
      TextView timeEndTextView, TextView timeStartTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTextView = addressTextView;
    this.avrSpeedLabel = avrSpeedLabel;
    this.avrSpeedTextView = avrSpeedTextView;
    this.detailsContainer = detailsContainer;
    this.detailsIcon = detailsIcon;
    this.distanceLabel = distanceLabel;
    this.distanceTextView = distanceTextView;
    this.divider = divider;
    this.divider1 = divider1;
    this.durationTextView = durationTextView;
    this.expandArrow = expandArrow;
    this.speedLabel = speedLabel;
    this.speedTextView = speedTextView;
    this.statusIcon = statusIcon;
    this.timeEndTextView = timeEndTextView;
    this.timeStartTextView = timeStartTextView;
  }

  /**
   * Setters are abstract. The concrete binding records a dirty bit and requests a rebind, so the
   * views change when pending bindings execute, not during this call.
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

  public abstract void setUseMile(@Nullable Boolean useMile);

  @Nullable
  public Boolean getUseMile() {
    return mUseMile;
  }

  public abstract void setUseMph(@Nullable Boolean useMph);

  @Nullable
  public Boolean getUseMph() {
    return mUseMph;
  }

  public abstract void setV(@Nullable View v);

  @Nullable
  public View getV() {
    return mV;
  }

  /**
   * Uses the default binding component. With attachToRoot true the row is added to root; otherwise
   * root only supplies layout parameters, which is the usual choice for a list adapter.
   */
  @NonNull
  public static ListItemChronologyItemMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChronologyItemMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemChronologyItemMoveBinding>inflateInternal(inflater, R.layout.list_item_chronology_item_move, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the root view gets no parent-derived layout
   * parameters.
   */
  @NonNull
  public static ListItemChronologyItemMoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChronologyItemMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemChronologyItemMoveBinding>inflateInternal(inflater, R.layout.list_item_chronology_item_move, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, for example a recycled row. The cast
   * assumes that view is the root of list_item_chronology_item_move.
   */
  public static ListItemChronologyItemMoveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemChronologyItemMoveBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListItemChronologyItemMoveBinding)bind(component, view, R.layout.list_item_chronology_item_move);
  }
}
