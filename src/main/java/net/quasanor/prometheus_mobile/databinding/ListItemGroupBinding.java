/*
 * Base for a group row without checks: it exposes the name and count TextViews and keeps three
 * bindable inputs, which are the click listener, the unit count and the Group. Setters are left to
 * the subclass, which also marks them for rebinding, and the getters return the stored values. The
 * inflate and bind methods all end in ViewDataBinding helpers given R.layout.list_item_group.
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

import net.quasanor.prometheus.core_feature_objects.domain.entity.Group;
import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.adapters.ListItemExpClicked;

/**
 * Binding for list_item_group: a group row of a units list without checks, with the group's
 * name and unit count.
 */
public abstract class ListItemGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView countTextView;

  @NonNull
  public final TextView nameTextView;

  /**
   * The subclass reads this only when the row is tapped, never while binding views.
   */
  @Bindable
  protected ListItemExpClicked mListener;

  /**
   * Boxed, so it may be null; the subclass turns it into text with String.valueOf.
   */
  @Bindable
  protected Integer mUnitCount;

  @Bindable
  protected Group mViewModel;

  /**
   * The subclass locates both TextViews before this runs; they are final from here on.
   */
  protected ListItemGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countTextView, TextView nameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countTextView = countTextView;
    this.nameTextView = nameTextView;
  }

  public abstract void setListener(@Nullable ListItemExpClicked listener);

  @Nullable
  public ListItemExpClicked getListener() {
    return mListener;
  }

  public abstract void setUnitCount(@Nullable Integer unitCount);

  @Nullable
  public Integer getUnitCount() {
    return mUnitCount;
  }

  public abstract void setViewModel(@Nullable Group viewModel);

  @Nullable
  public Group getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemGroupBinding>inflateInternal(inflater, R.layout.list_item_group, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is not attached and gets no parent layout params.
    return ViewDataBinding.<ListItemGroupBinding>inflateInternal(inflater, R.layout.list_item_group, null, false, component);
  }

  public static ListItemGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to create for view.
    return (ListItemGroupBinding)bind(component, view, R.layout.list_item_group);
  }
}
