package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.add_unit.AddUnitViewModel;

/**
 * Binding for content_unit_parametr: the new unit's name and IMEI, bound both ways to the view
 * model, and the type spinner, which the fragment fills.
 */
public abstract class ContentUnitParametrBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatSpinner groupSpinner;

  @NonNull
  public final EditText imeiText;

  @NonNull
  public final EditText nameText;

  @Bindable
  protected AddUnitViewModel mViewModel;

  protected ContentUnitParametrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatSpinner groupSpinner, EditText imeiText, EditText nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupSpinner = groupSpinner;
    this.imeiText = imeiText;
    this.nameText = nameText;
  }

  public abstract void setViewModel(@Nullable AddUnitViewModel viewModel);

  @Nullable
  public AddUnitViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ContentUnitParametrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ContentUnitParametrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentUnitParametrBinding>inflateInternal(inflater, R.layout.content_unit_parametr, root, attachToRoot, component);
  }

  @NonNull
  public static ContentUnitParametrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ContentUnitParametrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentUnitParametrBinding>inflateInternal(inflater, R.layout.content_unit_parametr, null, false, component);
  }

  public static ContentUnitParametrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentUnitParametrBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentUnitParametrBinding)bind(component, view, R.layout.content_unit_parametr);
  }
}
