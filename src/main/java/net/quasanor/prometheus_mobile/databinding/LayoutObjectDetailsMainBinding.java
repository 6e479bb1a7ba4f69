/*
 * Declares the binding for layout_object_details_main: a text view for the last message date, the
 * binding of an included sensor layout, and one bindable ObjectDetailsViewModel. The static
 * methods inflate the layout or wrap an existing root through the data binding library, which
 * returns the concrete subclass. The view model is set through the abstract setter and read back
 * by the getter, which returns null until it is set.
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
import net.quasanor.prometheus_mobile.ui.object_info.details.ObjectDetailsViewModel;

public abstract class LayoutObjectDetailsMainBinding extends ViewDataBinding {
  /**
   * Taken from the layout by the constructor; the subclass writes the formatted last message time
   * into it.
   */
  @NonNull
  public final TextView lastMessageDateView;

  /**
   * The included content_info_short: the sensor list.
   */
  @NonNull
  public final ContentInfoShortBinding sensors;

  /**
   * Written only by the subclass setter; reading it through the getter does not trigger a rebind.
   */
  @Bindable
  protected ObjectDetailsViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the binding tracks; the shown subclass passes 4.
   */
  protected LayoutObjectDetailsMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView lastMessageDateView, ContentInfoShortBinding sensors) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lastMessageDateView = lastMessageDateView;
    this.sensors = sensors;
  }

  public abstract void setViewModel(@Nullable ObjectDetailsViewModel viewModel);

  @Nullable
  public ObjectDetailsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component from DataBindingUtil, which is null unless one was registered.
   */
  @NonNull
  public static LayoutObjectDetailsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutObjectDetailsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutObjectDetailsMainBinding>inflateInternal(inflater, R.layout.layout_object_details_main, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the view is not attached and gets no parent layout params.
   */
  @NonNull
  public static LayoutObjectDetailsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutObjectDetailsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutObjectDetailsMainBinding>inflateInternal(inflater, R.layout.layout_object_details_main, null, false, component);
  }

  /**
   * view is expected to be the root of an inflated layout_object_details_main.
   */
  public static LayoutObjectDetailsMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutObjectDetailsMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutObjectDetailsMainBinding)bind(component, view, R.layout.layout_object_details_main);
  }
}
