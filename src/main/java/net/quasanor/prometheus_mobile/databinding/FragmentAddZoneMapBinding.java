/*
 * Binds the fragment_add_zone_map layout to a MainMapViewModel and a MapFragment click handler,
 * and exposes its four views as final fields. Instances come from the static inflate overloads,
 * which inflate the layout, or from bind, which attaches to an already inflated root. Every route
 * goes through ViewDataBinding with this layout's resource id. Setting either variable is left to
 * a concrete subclass, which must also store it in the protected field so the getters return it.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.add_geozone.MapFragment;
import net.quasanor.prometheus_mobile.ui.main_map.MainMapViewModel;
import net.quasanor.prometheus_mobile.ui.widget_map.MyMapView;

public abstract class FragmentAddZoneMapBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final FrameLayout locationFragment;

  @NonNull
  public final MyMapView mapView;

  @NonNull
  public final CoordinatorLayout root;

  /**
   * Backing value for getViewModel; it stays null until a subclass setter runs, so callers must
   * handle null.
   */
  @Bindable
  protected MainMapViewModel mViewModel;

  @Bindable
  protected MapFragment mHandler;

  /**
   * _localFieldCount tells ViewDataBinding how many observable values it may track; the view
   * arguments are stored in the same order as the fields.
   */
  protected FragmentAddZoneMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fullscreenButton, FrameLayout locationFragment, MyMapView mapView,
      CoordinatorLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullscreenButton = fullscreenButton;
    this.locationFragment = locationFragment;
    this.mapView = mapView;
    this.root = root;
  }

  public abstract void setViewModel(@Nullable MainMapViewModel viewModel);

  @Nullable
  public MainMapViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHandler(@Nullable MapFragment handler);

  @Nullable
  public MapFragment getHandler() {
    return mHandler;
  }

  @NonNull
  public static FragmentAddZoneMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddZoneMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters, as with LayoutInflater.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_zone_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddZoneMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddZoneMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_zone_map, null, false, component);
  }

  public static FragmentAddZoneMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddZoneMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a fragment_add_zone_map layout.
    return (FragmentAddZoneMapBinding)bind(component, view, R.layout.fragment_add_zone_map);
  }
}
