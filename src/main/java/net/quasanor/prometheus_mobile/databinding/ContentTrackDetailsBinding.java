/*
 * Holds the content_track_details layout's ten views and the TrackViewModel bound to it. The views
 * are a barrier, a close image, a progress bar, a name view, and name–value text pairs for
 * mileage, timeInMove and timeInterval. The constructor fixes each view once, and callers read the
 * views directly. The view model goes through getViewModel and setViewModel, which is abstract
 * here. Every static inflate and bind overload resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.content_track_details, using the default DataBindingComponent
 * when none is given.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.object_info.track.TrackViewModel;

public abstract class ContentTrackDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView closeView;

  @NonNull
  public final TextView mileageViewName;

  @NonNull
  public final TextView mileageViewValue;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timeInMoveViewName;

  @NonNull
  public final TextView timeInMoveViewValue;

  @NonNull
  public final TextView timeIntervalName;

  @NonNull
  public final TextView timeIntervalValue;

  /**
   * Null until setViewModel stores one; getViewModel returns it unchanged.
   */
  @Bindable
  protected TrackViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable values the binding can watch; the
   * views arrive in parameter order and are stored as given.
   */
  protected ContentTrackDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, AppCompatImageView closeView, TextView mileageViewName,
      TextView mileageViewValue, TextView nameView, ProgressBar progressBar,
      TextView timeInMoveViewName, TextView timeInMoveViewValue, TextView timeIntervalName,
      TextView timeIntervalValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.closeView = closeView;
    this.mileageViewName = mileageViewName;
    this.mileageViewValue = mileageViewValue;
    this.nameView = nameView;
    this.progressBar = progressBar;
    this.timeInMoveViewName = timeInMoveViewName;
    this.timeInMoveViewValue = timeInMoveViewValue;
    this.timeIntervalName = timeIntervalName;
    this.timeIntervalValue = timeIntervalValue;
  }

  public abstract void setViewModel(@Nullable TrackViewModel viewModel);

  @Nullable
  public TrackViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false only lets root supply layout
   * parameters.
   */
  @NonNull
  public static ContentTrackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ContentTrackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentTrackDetailsBinding>inflateInternal(inflater, R.layout.content_track_details, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container's layout parameters are applied to the root view.
   */
  @NonNull
  public static ContentTrackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ContentTrackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentTrackDetailsBinding>inflateInternal(inflater, R.layout.content_track_details, null, false, component);
  }

  /**
   * For a view already inflated from content_track_details; the overload below casts the result,
   * which holds only if the view is that layout's root.
   */
  public static ContentTrackDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentTrackDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentTrackDetailsBinding)bind(component, view, R.layout.content_track_details);
  }
}
