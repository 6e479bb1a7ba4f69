/*
 * Declares the sign-in screen's binding: seven views taken from fragment_sign_in and a
 * SignInViewModel variable. The static inflate overloads create the layout through
 * inflateInternal, passing the default DataBindingUtil component unless one is given. The bind
 * overloads wrap an already inflated root. The subclass's setViewModel stores the model in
 * mViewModel and schedules the rebind that fills the fields.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.sign_in.SignInViewModel;

/**
 * Binding for fragment_sign_in: the login and password fields, the sign-in button and the
 * progress indicator are bound to the view model.
 */
public abstract class FragmentSignInBinding extends ViewDataBinding {
  /**
   * The implementation applies no expression to this image; it only keeps the reference.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final EditText loginText;

  @NonNull
  public final ImageView logo;

  /**
   * The password field is an AppCompatEditText, unlike the plain EditText used for the login.
   */
  @NonNull
  public final AppCompatEditText passText;

  /**
   * Exposed for the screen's code; executeBindings sets nothing on it.
   */
  @NonNull
  public final AppCompatImageView passToggle;

  /**
   * Shown or hidden from the model's progressVisible value.
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * Enabled from fieldsEnable, and a tap is passed through to the model's attemptLogin.
   */
  @NonNull
  public final Button signInButton;

  /**
   * Null until setViewModel is called; with no model, the next pass disables the fields and hides
   * the progress bar.
   */
  @Bindable
  protected SignInViewModel mViewModel;

  protected FragmentSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView background, EditText loginText, ImageView logo, AppCompatEditText passText,
      AppCompatImageView passToggle, ProgressBar progress, Button signInButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.loginText = loginText;
    this.logo = logo;
    this.passText = passText;
    this.passToggle = passToggle;
    this.progress = progress;
    this.signInButton = signInButton;
  }

  /**
   * Implemented to mark the binding dirty and request a rebind instead of touching the views at
   * once.
   */
  public abstract void setViewModel(@Nullable SignInViewModel viewModel);

  @Nullable
  public SignInViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, which stays null unless one is set in DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added to root; a non-null root also supplies its
    // layout parameters.
    return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, R.layout.fragment_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the result is detached and has no parent layout parameters.
    return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, R.layout.fragment_sign_in, null, false, component);
  }

  public static FragmentSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_sign_in rather than inflating a new one.
    return (FragmentSignInBinding)bind(component, view, R.layout.fragment_sign_in);
  }
}
