package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.adapters.SensorAdapter;
import net.quasanor.prometheus_mobile.ui.object_info.details.ListItemSensor;

public abstract class ListItemSensorBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView copyIcon;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView valueTextView;

  @Bindable
  protected SensorAdapter.CopyListener mListener;

  @Bindable
  protected ListItemSensor mViewModel;

  protected ListItemSensorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView copyIcon, TextView nameTextView, TextView valueTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyIcon = copyIcon;
    this.nameTextView = nameTextView;
    this.valueTextView = valueTextView;
  }

  public abstract void setListener(@Nullable SensorAdapter.CopyListener listener);

  @Nullable
  public SensorAdapter.CopyListener getListener() {
    return mListener;
  }

  public abstract void setViewModel(@Nullable ListItemSensor viewModel);

  @Nullable
  public ListItemSensor getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSensorBinding>inflateInternal(inflater, R.layout.list_item_sensor, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSensorBinding>inflateInternal(inflater, R.layout.list_item_sensor, null, false, component);
  }

  public static ListItemSensorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemSensorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemSensorBinding)bind(component, view, R.layout.list_item_sensor);
  }
}
