/*
 * Wraps the settings screen's root LinearLayout, the toolbar button and the included
 * content_settings binding, and keeps the included binding in step with this one. Three slots are
 * mapped from the layout: the root in slot 0, the included binding in slot 1 and the button in
 * slot 2. invalidateAll, hasPendingBindings and setLifecycleOwner are each also applied to
 * contentSettings. executeBindings ends by running the included binding's own pending work. The
 * button gets no binding expression here and is only held as a field.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;

/**
 * Hands the view model on to the included content_settings binding, which holds the switches'
 * two-way bindings. Bits: 0 the included binding, 1 the view model, 2 full invalidation.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) includes content_settings, whose binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"content_settings"},
            new int[] {1},
            new int[] {R.layout.content_settings});
        sViewsWithIds = new SparseIntArray();
        // The toolbar button is found by its id rather than by a binding tag, and lands in slot 2.
        sViewsWithIds.put(R.id.toolbar_right_button, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three slots: the root, the included binding and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed slot: the included binding.
        super(bindingComponent, root, 1
            , (net.quasanor.prometheus_mobile.databinding.ContentSettingsBinding) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            );
        // The root layout is kept only so its tag can be cleared; nothing is bound to it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included binding to this one, so a rebind it requests is forwarded here and
        // carried out through executeBindingsOn.
        setContainedBinding(this.contentSettings);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resetting to 0x4 and invalidating contentSettings makes both bindings redo every
                // expression on the next pass.
                mDirtyFlags = 0x4L;
        }
        contentSettings.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too, since executeBindings
        // runs it.
        if (contentSettings.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16: viewModel
        if (16 == variableId) {
            setViewModel((net.quasanor.prometheus_mobile.ui.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.settings.SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 is in the 0x6 mask, so the next pass hands the new model, null included, to
            // contentSettings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding observes its LiveData under the same lifecycle
        // owner as this one.
        contentSettings.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentSettings((net.quasanor.prometheus_mobile.databinding.ContentSettingsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentSettings(net.quasanor.prometheus_mobile.databinding.ContentSettingsBinding ContentSettings, int fieldId) {
        // Only field id 0 is handled: it sets bit 0 and returns true so that a rebind is
        // requested.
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
            // Zeroing the flags under the lock keeps any change made during the pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.quasanor.prometheus_mobile.ui.settings.SettingsViewModel viewModel = mViewModel;

        // The 0x6 mask is bit 1 (a new model) or bit 2 (a full pass); bit 0 on its own does not
        // send the model again. For example, a change reported from contentSettings sets 0x1, and
        // 0x1 & 0x6 = 0, so only executeBindingsOn runs.
        if ((dirtyFlags & 0x6L) != 0) {

            this.contentSettings.setViewModel(viewModel);
        }
        // Runs on every pass, so pending work in contentSettings is done together with this
        // binding's own.
        executeBindingsOn(contentSettings);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentSettings
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
