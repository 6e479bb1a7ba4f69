/*
 * Gives typed access to the settings screen layout. It holds final references to the layout's
 * switches, clickable rows, value labels and log button, plus the current SettingsViewModel.
 * Static factories either inflate R.layout.content_settings or attach to a view that is already
 * inflated. Each factory ends in a ViewDataBinding helper that builds the concrete subclass. That
 * subclass receives the views through the protected constructor and implements setViewModel, and
 * getViewModel returns whatever that setter stored.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.settings.SettingsViewModel;

public abstract class ContentSettingsBinding extends ViewDataBinding {
  /**
   * Each view field is final and set only in the constructor, so it names the same view for the
   * binding's whole lifetime. None of them changes when the view model is replaced.
   */
  @NonNull
  public final SwitchCompat prefAutoRefresh;

  @NonNull
  public final LinearLayout prefMap;

  @NonNull
  public final TextView prefMapValue;

  @NonNull
  public final LinearLayout prefNightMode;

  @NonNull
  public final TextView prefNightModeValue;

  @NonNull
  public final SwitchCompat prefNotification;

  @NonNull
  public final LinearLayout prefRefreshInterval;

  @NonNull
  public final TextView prefRefreshIntervalValue;

  @NonNull
  public final SwitchCompat prefSwitchSingleMode;

  @NonNull
  public final SwitchCompat prefSwitchTraffic;

  @NonNull
  public final SwitchCompat prefSwitchUnitGrouts;

  @NonNull
  public final LinearLayout prefTrackColor;

  @NonNull
  public final TextView prefTrackColorValue;

  @NonNull
  public final LinearLayout prefTrackWidth;

  @NonNull
  public final TextView prefTrackWidthValue;

  @NonNull
  public final AppCompatButton sendLogBtn;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel. It stays null until a
   * view model is set, and it may be set back to null.
   */
  @Bindable
  protected SettingsViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable sources the subclass may watch. The
   * remaining arguments are copied, in the same order, into the public view fields.
   */
  protected ContentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat prefAutoRefresh, LinearLayout prefMap, TextView prefMapValue,
      LinearLayout prefNightMode, TextView prefNightModeValue, SwitchCompat prefNotification,
      LinearLayout prefRefreshInterval, TextView prefRefreshIntervalValue,
      SwitchCompat prefSwitchSingleMode, SwitchCompat prefSwitchTraffic,
      SwitchCompat prefSwitchUnitGrouts, LinearLayout prefTrackColor,
      TextView prefTrackColorValue, LinearLayout prefTrackWidth, TextView prefTrackWidthValue,
      AppCompatButton sendLogBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.prefAutoRefresh = prefAutoRefresh;
    this.prefMap = prefMap;
    this.prefMapValue = prefMapValue;
    this.prefNightMode = prefNightMode;
    this.prefNightModeValue = prefNightModeValue;
    this.prefNotification = prefNotification;
    this.prefRefreshInterval = prefRefreshInterval;
    this.prefRefreshIntervalValue = prefRefreshIntervalValue;
    this.prefSwitchSingleMode = prefSwitchSingleMode;
    this.prefSwitchTraffic = prefSwitchTraffic;
    this.prefSwitchUnitGrouts = prefSwitchUnitGrouts;
    this.prefTrackColor = prefTrackColor;
    this.prefTrackColorValue = prefTrackColorValue;
    this.prefTrackWidth = prefTrackWidth;
    this.prefTrackWidthValue = prefTrackWidthValue;
    this.sendLogBtn = sendLogBtn;
  }

  /**
   * Implementations must store the model in mViewModel, because getViewModel reads only that
   * field. Null is allowed.
   */
  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. If attachToRoot is true, the inflated layout is added to
   * root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end here or in the two-argument variant, and both pass the fixed
   * content_settings layout id to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentSettingsBinding>inflateInternal(inflater, R.layout.content_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentSettingsBinding>inflateInternal(inflater, R.layout.content_settings, null, false, component);
  }

  public static ContentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result of bind(component, view, layoutId) is cast to this type, so view must be the root
   * of a content_settings layout.
   */
  @Deprecated
  public static ContentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentSettingsBinding)bind(component, view, R.layout.content_settings);
  }
}
