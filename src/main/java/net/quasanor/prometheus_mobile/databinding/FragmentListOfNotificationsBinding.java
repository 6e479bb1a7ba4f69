/*
 * Binds the fragment_list_of_notifications layout to a ListOfNotificationsViewModel. It exposes
 * the layout's placeholder text, list and pull-to-refresh container as final fields. Objects come
 * from the static inflate overloads or from bind on an existing root, all going through
 * ViewDataBinding with this layout's id. The single variable is set by a concrete subclass, which
 * must also fill mViewModel.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.list_of_notifications.ListOfNotificationsViewModel;

public abstract class FragmentListOfNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyPlaceholder;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresher;

  /**
   * Returned by getViewModel; null until the subclass setter has run.
   */
  @Bindable
  protected ListOfNotificationsViewModel mViewModel;

  /**
   * _localFieldCount is how many observable values ViewDataBinding will track for this layout.
   */
  protected FragmentListOfNotificationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView emptyPlaceholder, RecyclerView recycler,
      SwipeRefreshLayout refresher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyPlaceholder = emptyPlaceholder;
    this.recycler = recycler;
    this.refresher = refresher;
  }

  public abstract void setViewModel(@Nullable ListOfNotificationsViewModel viewModel);

  @Nullable
  public ListOfNotificationsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentListOfNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListOfNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_list_of_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentListOfNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListOfNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_list_of_notifications, null, false, component);
  }

  public static FragmentListOfNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentListOfNotificationsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of a fragment_list_of_notifications layout.
    return (FragmentListOfNotificationsBinding)bind(component, view, R.layout.fragment_list_of_notifications);
  }
}
