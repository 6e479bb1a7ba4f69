/*
 * Keeps the zone RecyclerView showing the current value of SelectZoneViewModel's data LiveData.
 * Three events mark mDirtyFlags under the object lock and request a rebind: a new model from
 * setViewModel, a change of the observed LiveData reported through onFieldChange, and
 * invalidateAll. executeBindings then clears the bits and moves the slot-0 observer to whatever
 * LiveData the current model returns. It then calls
 * RecyclerViewBindings.setRecyclerViewPropertiesSZ with the list, which is null when the model or
 * its LiveData is absent.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.BR;

public class FragmentSelectZonesBindingImpl extends FragmentSelectZonesBinding  {

    /**
     * Both tables are null because the layout has neither includes nor id-only views to look up.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentSelectZonesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot is mapped; slot 0 holds the root view, which the next constructor casts to
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentSelectZonesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        // The tag that led mapBindings to the view is cleared, and the root is tagged with this
        // binding.
        this.recycler.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, which the 0x7 check in executeBindings
                // always meets.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean a rebind is still owed; executeBindings resets them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for unknown ids so the caller can tell the variable was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((net.quasanor.prometheus_mobile.ui.select_zone.SelectZoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.select_zone.SelectZoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 makes the next pass ask the new model for its data LiveData and re-register
            // slot 0, so the old model's LiveData is no longer observed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; any other slot id falls through and returns
                // false.
                return onChangeViewModelData((androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.select_zone.ListItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.select_zone.ListItem>> ViewModelData, int fieldId) {
        // Only BR._all is handled; other ids return false and no rebind follows.
        if (fieldId == BR._all) {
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
            // Taking and zeroing the flags under the lock lets a change that arrives during the
            // pass set new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.quasanor.prometheus_mobile.ui.select_zone.SelectZoneViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.select_zone.ListItem>> viewModelData = null;
        java.util.List<net.quasanor.prometheus_mobile.ui.select_zone.ListItem> viewModelDataGetValue = null;

        // All three bits fall inside 0x7, so every non-empty flag set reads the data again. For
        // example, invalidateAll gives 0x4, and 0x4 & 0x7 = 0x4.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.getData();
                }
                // This is called with null too, which detaches the observer from a LiveData
                // registered on an earlier pass.
                updateLiveDataRegistration(0, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.data.getValue()
                    viewModelDataGetValue = viewModelData.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            net.quasanor.prometheus_mobile.ui.bindings.RecyclerViewBindings.setRecyclerViewPropertiesSZ(this.recycler, viewModelDataGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.data
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
