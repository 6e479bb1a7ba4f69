/*
 * Declares the binding for list_item_chronology_date: one date text view and two bindable
 * variables, a time in milliseconds and a selected flag. Both are boxed, so either can be null,
 * and both stay null until set through the abstract setters. The getters return the stored values.
 * The static methods inflate the layout or wrap an existing root through the data binding library,
 * which supplies the concrete subclass.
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

import net.quasanor.prometheus_mobile.R;

public abstract class ListItemChronologyDateBinding extends ViewDataBinding {
  /**
   * Taken from the layout by the constructor and never reassigned.
   */
  @NonNull
  public final TextView dateTextView;

  /**
   * The boxed Long and Boolean hold null until their setters run, so code reading them through the
   * getters must handle null.
   */
  @Bindable
  protected Long mTimeMillis;

  @Bindable
  protected Boolean mIsSelected;

  protected ListItemChronologyDateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dateTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTextView = dateTextView;
  }

  public abstract void setTimeMillis(@Nullable Long timeMillis);

  @Nullable
  public Long getTimeMillis() {
    return mTimeMillis;
  }

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  /**
   * Passes root and attachToRoot through with the default component from DataBindingUtil, which is
   * null unless one was registered.
   */
  @NonNull
  public static ListItemChronologyDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemChronologyDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemChronologyDateBinding>inflateInternal(inflater, R.layout.list_item_chronology_date, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the item view is not attached and gets no parent layout params.
   */
  @NonNull
  public static ListItemChronologyDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemChronologyDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemChronologyDateBinding>inflateInternal(inflater, R.layout.list_item_chronology_date, null, false, component);
  }

  /**
   * view is expected to be the root of an inflated list_item_chronology_date.
   */
  public static ListItemChronologyDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemChronologyDateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemChronologyDateBinding)bind(component, view, R.layout.list_item_chronology_date);
  }
}
