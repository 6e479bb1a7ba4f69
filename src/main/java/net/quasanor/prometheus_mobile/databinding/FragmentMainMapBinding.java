/*
 * Declares the binding type for the main map layout. It holds final references to six views
 * located in that layout and keeps the handler fragment and the view model as bindable fields.
 * Static factories inflate or bind the layout and cast the result to this type. The setters are
 * abstract and left to the concrete binding, while the getters return the stored fields, which
 * stay null until a setter assigns them.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.main_map.MainMapFragment;
import net.quasanor.prometheus_mobile.ui.main_map.MainMapViewModel;
import net.quasanor.prometheus_mobile.ui.widget_map.MyMapView;

/**
 * This class holds all the View objects from fragment_main_map.xml
 */
public abstract class FragmentMainMapBinding extends ViewDataBinding {
  @NonNull public final ConstraintLayout container;

  @NonNull public final ImageView fullscreenButton;

  @NonNull public final MyMapView mapView;

  @NonNull public final CoordinatorLayout root;

  @NonNull public final FrameLayout trackPlayerFragment;

  @NonNull public final FrameLayout zoomBtnContainer;

  @Bindable
  protected MainMapFragment mHandler;

  @Bindable
  protected MainMapViewModel mViewModel;

  /**
   * _localFieldCount goes to the superclass as the number of observed fields; the six views arrive
   * already located and are stored as given.
   */
  protected FragmentMainMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView fullscreenButton, MyMapView mapView,
      CoordinatorLayout root, FrameLayout trackPlayerFragment, FrameLayout zoomBtnContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.fullscreenButton = fullscreenButton;
    this.mapView = mapView;
    this.root = root;
    this.trackPlayerFragment = trackPlayerFragment;
    this.zoomBtnContainer = zoomBtnContainer;
  }

  public abstract void setHandler(@Nullable MainMapFragment handler);

  public abstract void setViewModel(@Nullable MainMapViewModel viewModel);

  @Nullable
  public MainMapViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public MainMapFragment getHandler() {
    return mHandler;
  }

  @NonNull
  public static FragmentMainMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload, passing DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_main_map.xml with the given LayoutInflater and binds it.
   * @param root The parent that this layout will be attached to.
   * @param attachToRoot whether the inflated layout should be attached as a child of root or not.
   */
  @NonNull
  @Deprecated
  public static FragmentMainMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
     // The cast relies on inflateInternal producing the binding for fragment_main_map; root and
     // attachToRoot follow the usual LayoutInflater meaning.
     return (FragmentMainMapBinding) ViewDataBinding.<FragmentMainMapBinding>inflateInternal(inflater, R.layout.fragment_main_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
     // With no parent and attachToRoot false, the inflated view is returned detached for the
     // caller to place.
     return (FragmentMainMapBinding) ViewDataBinding.<FragmentMainMapBinding>inflateInternal(inflater, R.layout.fragment_main_map, null, false, component);
  }

  public static FragmentMainMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated fragment_main_map, and the returned
    // binding is cast to this type.
    return (FragmentMainMapBinding)bind(component, view, R.layout.fragment_main_map);
  }
}
