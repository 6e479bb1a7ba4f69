/*
 * Keeps the commands layout's send button in step with a CommandsViewModel through dirty flags.
 * setViewModel and each change of the executeEnabled LiveData set a bit and ask for a rebind.
 * executeBindings later takes and clears the bits and updates only what they cover. The
 * constructor locates the views, prepares the click callback and calls invalidateAll, so the first
 * pass attaches the listener and registers the LiveData.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;

/**
 * Binds CommandsViewModel to the send button: enabled while a command is chosen, a click sends it.
 * The spinner and the progress overlay are only held by id; the fragment fills the spinner.
 */
public class ContentUnitCommandsBindingImpl extends ContentUnitCommandsBinding implements net.quasanor.prometheus_mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no expressions, with their slots in the array mapBindings fills;
        // slots 0 and 1 hold the root frame and the send button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reportTemplateSpinner, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ContentUnitCommandsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContentUnitCommandsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot: 0 executeEnabled.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[2]
            );
        // Clears the tags mapBindings used to find the bound views.
        this.executeButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new net.quasanor.prometheus_mobile.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x4. If no view model is set by the first pass, that pass attaches the click
        // listener and disables the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 falls within the 0x7 mask, so every earlier bit's
                // work is redone anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the only variable id this binding takes; for any other id it stores nothing and
        // returns false.
        if (16 == variableId) {
            setViewModel((net.quasanor.prometheus_mobile.ui.object_info.commands.CommandsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.object_info.commands.CommandsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 makes the next pass re-read executeEnabled from the new view model;
            // requestRebind schedules that pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelExecuteEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelExecuteEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelExecuteEnabled, int fieldId) {
        // Only fieldId 0 marks the value dirty; other ids return false and ask for no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a change arriving while the views
            // update sets its bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelExecuteEnabled = null;
        java.lang.Boolean viewModelExecuteEnabledGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelExecuteEnabledGetValue = false;
        net.quasanor.prometheus_mobile.ui.object_info.commands.CommandsViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.executeEnabled
                    viewModelExecuteEnabled = viewModel.getExecuteEnabled();
                }
                // Moves observation of slot 0 to the current LiveData, or stops observing when the
                // view model or its LiveData is null.
                updateLiveDataRegistration(0, viewModelExecuteEnabled);


                if (viewModelExecuteEnabled != null) {
                    // read viewModel.executeEnabled.getValue()
                    viewModelExecuteEnabledGetValue = viewModelExecuteEnabled.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.executeEnabled.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelExecuteEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExecuteEnabledGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on the 0x4 pass; a new view model needs no new listener because the
            // callback reads mViewModel at click time.
            this.executeButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox turned null into false, so with no view model, or with executeEnabled
            // holding no value yet, the button is disabled.
            this.executeButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelExecuteEnabledGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        net.quasanor.prometheus_mobile.ui.object_info.commands.CommandsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.executeCommand();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.executeEnabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
