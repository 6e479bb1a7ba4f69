package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.add_geozone.NewGeozoneViewModel;

/**
 * Binding for content_zone_parametr: the new zone's name and radius, bound both ways to the view
 * model, and the button that takes the map's centre as the zone's.
 */
public abstract class ContentZoneParametrBinding extends ViewDataBinding {
  @NonNull
  public final Button centerButton;

  @NonNull
  public final EditText nameText;

  @NonNull
  public final EditText radiusText;

  @Bindable
  protected NewGeozoneViewModel mViewModel;

  protected ContentZoneParametrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button centerButton, EditText nameText, EditText radiusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerButton = centerButton;
    this.nameText = nameText;
    this.radiusText = radiusText;
  }

  public abstract void setViewModel(@Nullable NewGeozoneViewModel viewModel);

  @Nullable
  public NewGeozoneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ContentZoneParametrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ContentZoneParametrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentZoneParametrBinding>inflateInternal(inflater, R.layout.content_zone_parametr, root, attachToRoot, component);
  }

  @NonNull
  public static ContentZoneParametrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ContentZoneParametrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentZoneParametrBinding>inflateInternal(inflater, R.layout.content_zone_parametr, null, false, component);
  }

  public static ContentZoneParametrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentZoneParametrBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentZoneParametrBinding)bind(component, view, R.layout.content_zone_parametr);
  }
}
