/*
 * Declares the binding for the object-selection screen, which holds a single RecyclerView and a
 * ListOfObjectsViewModel variable. The static inflate overloads build the fragment_select_object
 * layout through inflateInternal, using the default DataBindingUtil component unless another is
 * passed. The bind overloads wrap a view that was already inflated from that layout. A concrete
 * subclass stores the model in mViewModel and refreshes the list from it on a later rebind pass.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.list_of_object.ListOfObjectsViewModel;

/**
 * Binding for fragment_select_object: a units list to pick from, fed by the view model's rows.
 */
public abstract class FragmentSelectObjectBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the view the subclass maps out of the layout, and never
   * replaced.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * Written by the subclass's setViewModel and read back unchanged by getViewModel; it stays null
   * until a model is set.
   */
  @Bindable
  protected ListOfObjectsViewModel mViewModel;

  protected FragmentSelectObjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  /**
   * Implementations store the model, mark the binding dirty and schedule a rebind, so the list is
   * not updated during this call.
   */
  public abstract void setViewModel(@Nullable ListOfObjectsViewModel viewModel);

  @Nullable
  public ListOfObjectsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelectObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was installed in DataBindingUtil, and null if
    // none was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSelectObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; a non-null root also
    // supplies the layout parameters.
    return ViewDataBinding.<FragmentSelectObjectBinding>inflateInternal(inflater, R.layout.fragment_select_object, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSelectObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentSelectObjectBinding>inflateInternal(inflater, R.layout.fragment_select_object, null, false, component);
  }

  public static FragmentSelectObjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentSelectObjectBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an existing root view of fragment_select_object instead of inflating a new one.
    return (FragmentSelectObjectBinding)bind(component, view, R.layout.fragment_select_object);
  }
}
