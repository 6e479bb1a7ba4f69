/*
 * Gives typed access to the list_item_object_checkable layout. The layout's views are exposed as
 * final fields, and four bindable variables are held: a listener, checkbox visibility, an mph flag
 * and an ObjectShort. Static factories either inflate the layout or bind to a view that already
 * holds it. Subclasses supply the setters, and the getters here only return the fields those
 * setters store. Callers get an instance through inflate or bind, then set the variables, and the
 * views are refreshed from them.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus.core_feature_objects.domain.entity.ObjectShort;
import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.adapters.ListItemExpClicked;

/**
 * Abstract so that the concrete setters can mark dirty state and schedule a rebind;
 * ListItemObjectCheckableBindingImpl is the concrete version shown.
 */
public abstract class ListItemObjectCheckableBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView childAddressTextView;

  @NonNull
  public final TextView childBelowIconTextView;

  @NonNull
  public final ImageView childIconIgnitionView;

  @NonNull
  public final ImageView childIconStateView;

  @NonNull
  public final ImageView childIconView;

  @NonNull
  public final AppCompatImageView childIndicatorView;

  @NonNull
  public final TextView nameTextView;

  /**
   * Protected fields written by the subclass setters and read by the getters below; views are
   * refreshed from these values on the next binding pass, not at the moment a field changes.
   */
  @Bindable
  protected ListItemExpClicked mListener;

  @Bindable
  protected Boolean mCheckBoxVisible;

  @Bindable
  protected Boolean mUseMph;

  @Bindable
  protected ObjectShort mViewModel;

  /**
   * View arguments arrive already resolved from the inflated layout and are stored as given;
   * _localFieldCount is the number of observable fields tracked, which the shown subclass passes
   * as 0.
   */
  protected ListItemObjectCheckableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, TextView childAddressTextView, TextView childBelowIconTextView,
      ImageView childIconIgnitionView, ImageView childIconStateView, ImageView childIconView,
      AppCompatImageView childIndicatorView, TextView nameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.childAddressTextView = childAddressTextView;
    this.childBelowIconTextView = childBelowIconTextView;
    this.childIconIgnitionView = childIconIgnitionView;
    this.childIconStateView = childIconStateView;
    this.childIconView = childIconView;
    this.childIndicatorView = childIndicatorView;
    this.nameTextView = nameTextView;
  }

  /**
   * The implementation stores the listener, and click handling reads it when a row or its
   * indicator is tapped.
   */
  public abstract void setListener(@Nullable ListItemExpClicked listener);

  @Nullable
  public ListItemExpClicked getListener() {
    return mListener;
  }

  /**
   * A null value is unboxed as false when bound, which hides the indicator view.
   */
  public abstract void setCheckBoxVisible(@Nullable Boolean checkBoxVisible);

  @Nullable
  public Boolean getCheckBoxVisible() {
    return mCheckBoxVisible;
  }

  public abstract void setUseMph(@Nullable Boolean useMph);

  @Nullable
  public Boolean getUseMph() {
    return mUseMph;
  }

  public abstract void setViewModel(@Nullable ObjectShort viewModel);

  @Nullable
  public ObjectShort getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component from DataBindingUtil; with attachToRoot true the inflated
   * layout is added into root.
   */
  @NonNull
  public static ListItemObjectCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemObjectCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemObjectCheckableBinding>inflateInternal(inflater, R.layout.list_item_object_checkable, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemObjectCheckableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned layout is not attached
   * anywhere.
   */
  @NonNull
  @Deprecated
  public static ListItemObjectCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemObjectCheckableBinding>inflateInternal(inflater, R.layout.list_item_object_checkable, null, false, component);
  }

  /**
   * Binds to a view that already holds the list_item_object_checkable layout instead of inflating
   * a new one.
   */
  public static ListItemObjectCheckableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemObjectCheckableBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemObjectCheckableBinding)bind(component, view, R.layout.list_item_object_checkable);
  }
}
