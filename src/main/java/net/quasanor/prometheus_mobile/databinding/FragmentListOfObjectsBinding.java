/*
 * Holds eleven views of the fragment_list_of_objects layout as final fields, among them a search
 * EditText, a RecyclerView and a SwipeRefreshLayout, plus a ListOfObjectsViewModel variable.
 * Callers get an instance from the static inflate overloads, which inflate the layout, or from
 * bind on an already inflated root. Each route goes through ViewDataBinding with this layout's id.
 * Storing the view model is left to a concrete subclass setter, which must fill mViewModel for
 * getViewModel to return it.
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
import net.quasanor.prometheus_mobile.ui.list_of_object.ListOfObjectsViewModel;

public abstract class FragmentListOfObjectsBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods are available without a cast; searchDivider is typed
   * the same way.
   */
  @NonNull
  public final View addDividerViewRight;

  @NonNull
  public final AppCompatImageView addObjectView;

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

  /**
   * Null until a subclass setter stores a view model.
   */
  @Bindable
  protected ListOfObjectsViewModel mViewModel;

  /**
   * Views are assigned in the order they are declared; _localFieldCount tells ViewDataBinding how
   * many observable values to track.
   */
  protected FragmentListOfObjectsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View addDividerViewRight, AppCompatImageView addObjectView,
      LinearLayout footer, RelativeLayout headerContainer, RecyclerView recycler,
      SwipeRefreshLayout refresher, View searchDivider, EditText searchText,
      AppCompatImageView selectAll, RelativeLayout toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDividerViewRight = addDividerViewRight;
    this.addObjectView = addObjectView;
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

  public abstract void setViewModel(@Nullable ListOfObjectsViewModel viewModel);

  @Nullable
  public ListOfObjectsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentListOfObjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListOfObjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_list_of_objects, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentListOfObjectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListOfObjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the caller to attach the returned root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_list_of_objects, null, false, component);
  }

  public static FragmentListOfObjectsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentListOfObjectsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a fragment_list_of_objects layout.
    return (FragmentListOfObjectsBinding)bind(component, view, R.layout.fragment_list_of_objects);
  }
}
