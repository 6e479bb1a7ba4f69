/*
 * Declares the zone-selection screen's binding, whose only view is a RecyclerView, together with a
 * SelectZoneViewModel variable. The inflate overloads create fragment_select_zones through
 * inflateInternal, falling back to the default DataBindingUtil component. The bind overloads
 * attach a binding to a root that already exists. The concrete class keeps the model in mViewModel
 * and refreshes the list from it.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.select_zone.SelectZoneViewModel;

/**
 * Binding for fragment_select_zones: the zones (or groups) to pick from, fed by the view model's
 * rows.
 */
public abstract class FragmentSelectZonesBinding extends ViewDataBinding {
  /**
   * A final reference to the list view, supplied at construction.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * Null until setViewModel runs; getViewModel returns it as stored.
   */
  @Bindable
  protected SelectZoneViewModel mViewModel;

  protected FragmentSelectZonesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  /**
   * The implementation records the model and requests a rebind, so the list updates on that later
   * pass rather than during this call.
   */
  public abstract void setViewModel(@Nullable SelectZoneViewModel viewModel);

  @Nullable
  public SelectZoneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelectZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was installed in DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSelectZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root provides layout parameters, and the view is attached to root only if
    // attachToRoot is true.
    return ViewDataBinding.<FragmentSelectZonesBinding>inflateInternal(inflater, R.layout.fragment_select_zones, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectZonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSelectZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the inflated view is neither attached nor given a container's layout
    // parameters.
    return ViewDataBinding.<FragmentSelectZonesBinding>inflateInternal(inflater, R.layout.fragment_select_zones, null, false, component);
  }

  public static FragmentSelectZonesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentSelectZonesBinding bind(@NonNull View view, @Nullable Object component) {
    // Used for a view already inflated elsewhere from fragment_select_zones.
    return (FragmentSelectZonesBinding)bind(component, view, R.layout.fragment_select_zones);
  }
}
