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

import net.quasanor.prometheus.core_feature_zone.domain.entity.Group;
import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.adapters.ListItemExpClicked;

/**
 * Binding for list_item_group_of_zone: a group row of the zones list with its name, its zone
 * count and a three-state check (none, some, all of its zones).
 */
public abstract class ListItemGroupOfZoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView countTextView;

  @NonNull
  public final AppCompatImageView groupIndicatorView;

  @NonNull
  public final TextView nameTextView;

  @Bindable
  protected ListItemExpClicked mListener;

  @Bindable
  protected Integer mIsSelected;

  @Bindable
  protected Integer mUnitCount;

  @Bindable
  protected Group mViewModel;

  protected ListItemGroupOfZoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countTextView, AppCompatImageView groupIndicatorView, TextView nameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countTextView = countTextView;
    this.groupIndicatorView = groupIndicatorView;
    this.nameTextView = nameTextView;
  }

  public abstract void setListener(@Nullable ListItemExpClicked listener);

  @Nullable
  public ListItemExpClicked getListener() {
    return mListener;
  }

  public abstract void setIsSelected(@Nullable Integer isSelected);

  @Nullable
  public Integer getIsSelected() {
    return mIsSelected;
  }

  public abstract void setUnitCount(@Nullable Integer unitCount);

  @Nullable
  public Integer getUnitCount() {
    return mUnitCount;
  }

  public abstract void setViewModel(@Nullable Group viewModel);

  @Nullable
  public Group getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemGroupOfZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemGroupOfZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemGroupOfZoneBinding>inflateInternal(inflater, R.layout.list_item_group_of_zone, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemGroupOfZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemGroupOfZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemGroupOfZoneBinding>inflateInternal(inflater, R.layout.list_item_group_of_zone, null, false, component);
  }

  public static ListItemGroupOfZoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemGroupOfZoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemGroupOfZoneBinding)bind(component, view, R.layout.list_item_group_of_zone);
  }
}
