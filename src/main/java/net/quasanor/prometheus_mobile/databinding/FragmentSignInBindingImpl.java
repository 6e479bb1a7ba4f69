/*
 * Ties the sign-in form to SignInViewModel in both directions. Four of the model's LiveData values
 * are observed in slots 0 to 3: progressVisible, password, login and fieldsEnable. A change to one
 * sets its own dirty bit, setViewModel sets bit 4 and invalidateAll bit 5, and executeBindings
 * refreshes only the views whose masks meet the pending bits. Typing runs an
 * InverseBindingListener that writes the text back into the model's MutableLiveData. A button tap
 * reaches _internalCallbackOnClick, which calls attemptLogin.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import net.quasanor.prometheus_mobile.BR;
import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.sign_in.SignInViewModel;

public class FragmentSignInBindingImpl extends FragmentSignInBinding implements net.quasanor.prometheus_mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no binding expression take the slots after the bound ones:
        // background 5, logo 6 and pass toggle 7. Slots 1 to 4 hold the tagged login field,
        // password field, button and progress bar, as the constructor's casts show.
        sViewsWithIds.put(R.id.background, 5);
        sViewsWithIds.put(R.id.logo, 6);
        sViewsWithIds.put(R.id.pass_toggle, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // Inverse Binding Event Handlers
    private InverseBindingListener loginTextandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the login field's text changes and copies the text into the model's login
        // LiveData; it does nothing if no model or no LiveData is set.
        @Override
        public void onChange() {
            // Inverse of viewModel.login.getValue()
            //         is viewModel.login.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(loginText);
            // The model is read into a local once, so the null check and the use below see the
            // same object.
            SignInViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelLogin = viewModel.getLogin();
                if (viewModelLogin != null) {
                    // With a lifecycle owner set, setValue reaches the observer in slot 2, which
                    // sets bit 2 and rebinds the field. TextViewBindingAdapter.setText then finds
                    // the same text and leaves the field alone, so the write does not loop.
                    viewModelLogin.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * The password counterpart of the login listener; it writes into the model's password
     * LiveData, which is observed in slot 1.
     */
    private InverseBindingListener passTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.getValue()
            //         is viewModel.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(passText);
            SignInViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.setValue(callbackArg_0);
                }
            }
        }
    };

    public FragmentSignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills eight slots from the view tags and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed to the superclass is the number of observed LiveData slots, matching the
        // four cases in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.Button) bindings[3]
            );
        // Each bound view's tag is cleared once the view is found, and the root is then tagged as
        // owned by this binding.
        this.loginText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passText.setTag(null);
        this.progress.setTag(null);
        this.signInButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new net.quasanor.prometheus_mobile.generated.callback.OnClickListener(this, 1);
        // The click callback is created before the first pass is requested, because that pass,
        // driven by bit 5, sets it on the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 5 on its own falls in every mask used by executeBindings, so all views are
                // refreshed and the watchers and click listener are installed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings clears the flags, whichever bit was set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids give false, so the caller learns this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((net.quasanor.prometheus_mobile.ui.sign_in.SignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.sign_in.SignInViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is in all four field masks (0x31, 0x32, 0x34 and 0x38), so a new model causes
            // every LiveData it exposes to be read and registered again.
            mDirtyFlags |= 0x10L;
        }
        // Tells listeners of this binding's own observable viewModel property about the new value
        // before the rebind runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0
                // progressVisible, 1 password, 2 login and 3 fieldsEnable.
                return onChangeViewModelProgressVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLogin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelFieldsEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProgressVisible, int fieldId) {
        // Each handler reacts only to BR._all and sets the bit of its own slot, since slot n maps
        // to bit 1<<n; for example, login in slot 2 sets 0x4. Returning true makes the base class
        // request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLogin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLogin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFieldsEnable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFieldsEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the flags under the lock means a LiveData change during the pass leaves its
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        net.quasanor.prometheus_mobile.ui.sign_in.SignInViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgressVisible = null;
        // These defaults apply when the model or a LiveData is null. The booleans stay false, so
        // the progress bar ends up GONE and the controls disabled, and the texts stay null.
        boolean viewModelProgressVisibleGetValue = false;
        int viewModelProgressVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLogin = null;
        java.lang.String viewModelLoginGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFieldsEnable = null;
        boolean viewModelFieldsEnableGetValue = false;

        // 0x3f covers all six bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The progress mask 0x31 is bit 0 (its LiveData), bit 4 (a new model) and bit 5 (a
            // full pass); the password, login and fields masks below swap bit 0 for bits 1, 2 and
            // 3. For example, typing a login sets 0x4, which only 0x34 meets, so only the login
            // text is read and applied again.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressVisible
                        viewModelProgressVisible = viewModel.getProgressVisible();
                    }
                    // Re-registering with the LiveData now returned, or with null, drops the
                    // observer on whatever was in slot 0 before.
                    updateLiveDataRegistration(0, viewModelProgressVisible);


                    if (viewModelProgressVisible != null) {
                        // read viewModel.progressVisible.getValue()
                        viewModelProgressVisibleGetValue = ViewDataBinding.safeUnbox(viewModelProgressVisible.getValue());
                    }
                    // read viewModel.progressVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelProgressVisibleViewVISIBLEViewGONE = ((viewModelProgressVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Runs for bit 1, 4 or 5; the password is read only here, so a pass caused by another
            // field leaves passText untouched.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateLiveDataRegistration(1, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.getValue()
                        viewModelPasswordGetValue = viewModelPassword.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.login
                        viewModelLogin = viewModel.getLogin();
                    }
                    updateLiveDataRegistration(2, viewModelLogin);


                    if (viewModelLogin != null) {
                        // read viewModel.login.getValue()
                        viewModelLoginGetValue = viewModelLogin.getValue();
                    }
            }
            // fieldsEnable drives the enabled state of both text fields and the button together.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fieldsEnable
                        viewModelFieldsEnable = viewModel.getFieldsEnable();
                    }
                    updateLiveDataRegistration(3, viewModelFieldsEnable);


                    if (viewModelFieldsEnable != null) {
                        // read viewModel.fieldsEnable.getValue()
                        viewModelFieldsEnableGetValue = ViewDataBinding.safeUnbox(viewModelFieldsEnable.getValue());
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x38L) != 0) {
            // api target 1

            this.loginText.setEnabled(viewModelFieldsEnableGetValue);
            // safeUnbox turns a null fieldsEnable value into false, so all three controls stay
            // disabled until the model publishes true.
            this.passText.setEnabled(viewModelFieldsEnableGetValue);
            this.signInButton.setEnabled(viewModelFieldsEnableGetValue);
        }
        // Typing in the password field sets only 0x2, which does not meet 0x34, so the login field
        // is never rewritten by that change.
        if ((dirtyFlags & 0x34L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.loginText, viewModelLoginGetValue);
        }
        // Runs only on a full-invalidation pass. It installs a text watcher on each field whose
        // after-change hook is the matching InverseBindingListener, and sets the click callback on
        // the button.
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            TextViewBindingAdapter.setTextWatcher(this.loginText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, loginTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passTextandroidTextAttrChanged);
            this.signInButton.setOnClickListener(mCallback1);
        }
        // Pushes the model's password into passText; the adapter leaves the field as it is when
        // the text already matches, so echoing the user's own typing back does not reset it.
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.passText, viewModelPasswordGetValue);
        }
        // GONE rather than INVISIBLE, so a hidden progress bar takes up no layout space.
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            this.progress.setVisibility(viewModelProgressVisibleViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        net.quasanor.prometheus_mobile.ui.sign_in.SignInViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read into a local once, so the null check and the call see the same object.
        // sourceId is not consulted, since mCallback1 is the only callback created here.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // With no model set, a tap on the button does nothing.
            viewModel.attemptLogin();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressVisible
        flag 1 (0x2L): viewModel.password
        flag 2 (0x4L): viewModel.login
        flag 3 (0x8L): viewModel.fieldsEnable
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
