package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus.core_feature_zone.domain.entity.GeozoneShort;
import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.adapters.ListItemExpClicked;

/**
 * Binding for list_item_zone: a zone row with its name and its check.
 */
public abstract class ListItemZoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView childIconView;

  @NonNull
  public final AppCompatImageView childIndicatorView;

  @NonNull
  public final TextView nameTextView;

  @Bindable
  protected ListItemExpClicked mListener;

  @Bindable
  protected GeozoneShort mViewModel;

  protected ListItemZoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView childIconView, AppCompatImageView childIndicatorView, TextView nameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childIconView = childIconView;
    this.childIndicatorView = childIndicatorView;
    this.nameTextView = nameTextView;
  }

  public abstract void setListener(@Nullable ListItemExpClicked listener);

  @Nullable
  public ListItemExpClicked getListener() {
    return mListener;
  }

  public abstract void setViewModel(@Nullable GeozoneShort viewModel);

  @Nullable
  public GeozoneShort getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemZoneBinding>inflateInternal(inflater, R.layout.list_item_zone, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemZoneBinding>inflateInternal(inflater, R.layout.list_item_zone, null, false, component);
  }

  public static ListItemZoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemZoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemZoneBinding)bind(component, view, R.layout.list_item_zone);
  }
}
