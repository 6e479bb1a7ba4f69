/*
 * Keeps the object-selection RecyclerView in step with the view model's dataObjects LiveData
 * through three dirty bits held in mDirtyFlags. setViewModel, a LiveData change reported through
 * onFieldChange, and invalidateAll each set a bit and ask for a rebind. executeBindings later
 * takes and clears the bits, re-registers the slot-0 observer on the current LiveData, and passes
 * the current list to RecyclerViewBindings.setRecyclerViewPropertiesO. Every write to mDirtyFlags
 * happens under the object's lock.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.BR;

public class FragmentSelectObjectBindingImpl extends FragmentSelectObjectBinding  {

    /**
     * Both lookup tables are null because the layout has no included layouts and no id-only views;
     * its single bound view is the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentSelectObjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is mapped, and bindings[0] is the root view, which the next constructor casts
        // to RecyclerView, so the layout's root is the list itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentSelectObjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        // Clears the tag that mapBindings used to find the view, then tags the root as owned by
        // this binding.
        this.recycler.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, because bit 2 alone meets the 0x7 mask
                // in executeBindings, so any bits already pending are covered.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from any setter or change until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller the variable is not part of
        // this layout.
        if (BR.viewModel == variableId) {
            setViewModel((net.quasanor.prometheus_mobile.ui.list_of_object.ListOfObjectsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.list_of_object.ListOfObjectsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 makes the next pass fetch dataObjects from the new model. A null model leaves
            // slot 0 unregistered and passes a null list.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the dataObjects LiveData that executeBindings registers.
                return onChangeViewModelDataObjects((androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.common.ListItemObject>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDataObjects(androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.common.ListItemObject>> ViewModelDataObjects, int fieldId) {
        // Only BR._all is handled. It sets bit 0 and returns true, which makes the base class
        // request a rebind; other ids return false.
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
            // Copying and zeroing the flags in one locked step means a change that arrives while
            // the views are updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.quasanor.prometheus_mobile.ui.list_of_object.ListOfObjectsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.common.ListItemObject>> viewModelDataObjects = null;
        java.util.List<net.quasanor.prometheus_mobile.ui.common.ListItemObject> viewModelDataObjectsGetValue = null;

        // With only three bits, this mask matches any dirty state. For example, a list change sets
        // 0x1, and 0x1 & 0x7 is non-zero, so the model is read again.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.dataObjects
                    viewModelDataObjects = viewModel.getDataObjects();
                }
                // This is called even with null, so a previous LiveData stops being observed when
                // the model goes away or returns a different LiveData.
                updateLiveDataRegistration(0, viewModelDataObjects);


                if (viewModelDataObjects != null) {
                    // read viewModel.dataObjects.getValue()
                    viewModelDataObjectsGetValue = viewModelDataObjects.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            net.quasanor.prometheus_mobile.ui.bindings.RecyclerViewBindings.setRecyclerViewPropertiesO(this.recycler, viewModelDataObjectsGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dataObjects
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
