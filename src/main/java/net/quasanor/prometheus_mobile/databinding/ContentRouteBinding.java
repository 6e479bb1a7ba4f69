/*
 * Declares the typed view references and the view model field for the content_route layout,
 * together with the static inflate and bind factories that produce a binding for it. The factories
 * create a concrete subclass that fills these final fields through the constructor. setViewModel
 * is left abstract, so the subclass decides how a new RouteViewModel triggers a rebind.
 * getViewModel just returns mViewModel.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.ui.object_info.route.RouteViewModel;

public abstract class ContentRouteBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView closeView;
  @NonNull
  public final TextView mileageViewName;
  @NonNull
  public final TextView mileageViewValue;
  @NonNull
  public final TextView nameView;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton rebuildButton;
  @NonNull
  public final TextView statusTextView;
  /**
   * Assigned by the subclass's setViewModel and returned by getViewModel; it may be null.
   */
  @Bindable
  protected RouteViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed value slots the subclass uses.
   */
  protected ContentRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeView, TextView mileageViewName, TextView mileageViewValue,
      TextView nameView, ProgressBar progressBar, AppCompatButton rebuildButton,
      TextView statusTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeView = closeView;
    this.mileageViewName = mileageViewName;
    this.mileageViewValue = mileageViewValue;
    this.nameView = nameView;
    this.progressBar = progressBar;
    this.rebuildButton = rebuildButton;
    this.statusTextView = statusTextView;
  }

  public abstract void setViewModel(@Nullable RouteViewModel viewModel);

  @Nullable
  public RouteViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ContentRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil; the deprecated overload below
    // takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, following the usual
    // LayoutInflater rules.
    return ViewDataBinding.<ContentRouteBinding>inflateInternal(inflater, net.quasanor.prometheus_mobile.R.layout.content_route, root, attachToRoot, component);
  }

  @NonNull
  public static ContentRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned binding's root view is not attached to any view group.
    return ViewDataBinding.<ContentRouteBinding>inflateInternal(inflater, net.quasanor.prometheus_mobile.R.layout.content_route, null, false, component);
  }

  public static ContentRouteBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from content_route, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentRouteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentRouteBinding)bind(component, view, net.quasanor.prometheus_mobile.R.layout.content_route);
  }
}
