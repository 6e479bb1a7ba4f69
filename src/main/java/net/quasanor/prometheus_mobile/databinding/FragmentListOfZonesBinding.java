/*
 * Gives typed access to the id-carrying views of fragment_list_of_zones and to the
 * ListOfZoneViewModel variable. Instances come from the static inflate and bind factories, which
 * pass this layout's resource id to the data binding base class so it can create the concrete
 * binding. The view references are fixed in the constructor and never reassigned.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.list_of_zone.ListOfZoneViewModel;

/**
 * Holds the views of fragment_list_of_zones that carry an id; the only layout variable is the
 * view model.
 */
public abstract class FragmentListOfZonesBinding extends ViewDataBinding {
  @NonNull
  public final View addDividerViewRight;

  @NonNull
  public final AppCompatImageView addZoneView;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final View searchDivider;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final AppCompatImageView selectAll;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @Bindable
  protected ListOfZoneViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sizes the table of observed fields a
   * subclass may register. The views are stored in the order received, so callers must pass them
   * matching this parameter list.
   */
  protected FragmentListOfZonesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View addDividerViewRight, AppCompatImageView addZoneView,
      LinearLayout footer, RelativeLayout headerContainer, RecyclerView recycler,
      SwipeRefreshLayout refresher, View searchDivider, EditText searchText,
      AppCompatImageView selectAll, RelativeLayout toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDividerViewRight = addDividerViewRight;
    this.addZoneView = addZoneView;
    this.footer = footer;
    this.headerContainer = headerContainer;
    this.recycler = recycler;
    this.refresher = refresher;
    this.searchDivider = searchDivider;
    this.searchText = searchText;
    this.selectAll = selectAll;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setViewModel(@Nullable ListOfZoneViewModel viewModel);

  @Nullable
  public ListOfZoneViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil. With attachToRoot false, the new
   * root is not added to root, which then only supplies layout parameters.
   */
  @NonNull
  public static FragmentListOfZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component arrives as Object and is passed through unchanged to inflateInternal together
   * with this layout's id.
   */
  @NonNull
  @Deprecated
  public static FragmentListOfZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_list_of_zones, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root carries no parent layout parameters
   * until it is added to a container.
   */
  @NonNull
  public static FragmentListOfZonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListOfZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_list_of_zones, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_list_of_zones instead of inflating a new one, and
   * casts the result to this type.
   */
  public static FragmentListOfZonesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentListOfZonesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentListOfZonesBinding)bind(component, view, R.layout.fragment_list_of_zones);
  }
}
