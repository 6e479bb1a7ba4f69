/*
 * Declares the binding type for the list_item_object layout. It holds the row's barrier, name
 * text, address text, below-icon text and two icon views. It also holds an ObjectShort view model,
 * a Boolean speed-unit flag and a ListItemExpClicked listener. The setters are abstract, so a
 * subclass turns each change into view updates; the getters return the stored values. The static
 * inflate and bind methods build a binding for list_item_object or attach one to an existing view.
 * The short forms use DataBindingUtil's default component.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus.core_feature_objects.domain.entity.ObjectShort;
import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.adapters.ListItemExpClicked;

public abstract class ListItemObjectBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView childAddressTextView;

  @NonNull
  public final TextView childBelowIconTextView;

  @NonNull
  public final ImageView childIconStateView;

  @NonNull
  public final ImageView childIconView;

  @NonNull
  public final TextView nameTextView;

  /**
   * Null until set. The implementation reads its name, icon, icon colour and last message.
   */
  @Bindable
  protected ObjectShort mViewModel;

  /**
   * Boxed and nullable. The implementation unboxes it with safeUnbox, which turns null into false.
   */
  @Bindable
  protected Boolean mUseMph;

  /**
   * Read at click time by the implementation's click callback rather than during binding.
   */
  @Bindable
  protected ListItemExpClicked mListener;

  /**
   * The views arrive already located in the inflated layout. The barrier is held here, but no
   * binding writes to it.
   */
  protected ListItemObjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, TextView childAddressTextView, TextView childBelowIconTextView,
      ImageView childIconStateView, ImageView childIconView, TextView nameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.childAddressTextView = childAddressTextView;
    this.childBelowIconTextView = childBelowIconTextView;
    this.childIconStateView = childIconStateView;
    this.childIconView = childIconView;
    this.nameTextView = nameTextView;
  }

  public abstract void setViewModel(@Nullable ObjectShort viewModel);

  @Nullable
  public ObjectShort getViewModel() {
    return mViewModel;
  }

  public abstract void setUseMph(@Nullable Boolean useMph);

  @Nullable
  public Boolean getUseMph() {
    return mUseMph;
  }

  public abstract void setListener(@Nullable ListItemExpClicked listener);

  @Nullable
  public ListItemExpClicked getListener() {
    return mListener;
  }

  @NonNull
  public static ListItemObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates list_item_object under the given parent and attaches it only when attachToRoot is
    // true.
    return ViewDataBinding.<ListItemObjectBinding>inflateInternal(inflater, R.layout.list_item_object, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is inflated detached and without parent layout params.
    return ViewDataBinding.<ListItemObjectBinding>inflateInternal(inflater, R.layout.list_item_object, null, false, component);
  }

  public static ListItemObjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemObjectBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view. The cast holds only if the view was inflated from list_item_object.
    return (ListItemObjectBinding)bind(component, view, R.layout.list_item_object);
  }
}
