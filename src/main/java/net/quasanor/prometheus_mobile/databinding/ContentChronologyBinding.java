/*
 * Gives typed access to the close icon, name label, progress bar and list of the
 * content_chronology layout. It also carries two bindable variables, a TrackViewModel and a
 * HistoryOptionsViewModel. The inflate and bind overloads all reach ViewDataBinding with this
 * layout's id, and the shorter ones add DataBindingUtil's default component. A concrete subclass
 * implements both setters. Views are fixed when the binding is built, while each variable stays
 * null until its setter runs.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.object_info.history.HistoryOptionsViewModel;
import net.quasanor.prometheus_mobile.ui.object_info.track.TrackViewModel;

public abstract class ContentChronologyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Read back by getViewModel and filled only by a subclass's setViewModel.
   */
  @Bindable
  protected TrackViewModel mViewModel;

  /**
   * Read back by getOptionsViewModel and null until setOptionsViewModel has stored a value.
   */
  @Bindable
  protected HistoryOptionsViewModel mOptionsViewModel;

  /**
   * All four views are passed in already resolved, and the local field count goes straight to
   * ViewDataBinding.
   */
  protected ContentChronologyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeView, TextView nameView, ProgressBar progressBar,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeView = closeView;
    this.nameView = nameView;
    this.progressBar = progressBar;
    this.recycler = recycler;
  }

  public abstract void setViewModel(@Nullable TrackViewModel viewModel);

  @Nullable
  public TrackViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOptionsViewModel(@Nullable HistoryOptionsViewModel optionsViewModel);

  @Nullable
  public HistoryOptionsViewModel getOptionsViewModel() {
    return mOptionsViewModel;
  }

  @NonNull
  public static ContentChronologyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ContentChronologyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or at the null-parent variant below, and each passes the
    // content_chronology layout id.
    return ViewDataBinding.<ContentChronologyBinding>inflateInternal(inflater, R.layout.content_chronology, root, attachToRoot, component);
  }

  @NonNull
  public static ContentChronologyBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form with no parent, so no parent layout parameters are
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ContentChronologyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentChronologyBinding>inflateInternal(inflater, R.layout.content_chronology, null, false, component);
  }

  /**
   * Expects a view inflated from content_chronology, and supplies the default component here.
   */
  public static ContentChronologyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentChronologyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentChronologyBinding)bind(component, view, R.layout.content_chronology);
  }
}
