/*
 * Binds a single RecyclerView, which is the layout root, to an ObjectDetailsViewModel's sensor
 * list. Three dirty bits drive it: 0x1 when the sensor LiveData emits, 0x2 when the view model is
 * replaced and 0x4 from invalidateAll. Any of them makes executeBindings re-read the LiveData,
 * re-register its observer and hand the current list to setRecyclerViewPropertiesS. Reads and
 * writes of the mask in these methods happen under the instance lock.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContentInfoShortBindingImpl extends ContentInfoShortBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * All bits set until invalidateAll narrows the mask to 0x4 at the end of construction.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContentInfoShortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 means the bindings array holds only the root, which is the recycler itself
        // at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ContentInfoShortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the sensor LiveData observed in slot 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask, so it forces a full rebind.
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
        // Only variable id 16 is accepted; any other id returns false and changes nothing.
        if (16 == variableId) {
            setViewModel((net.quasanor.prometheus_mobile.ui.object_info.details.ObjectDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.object_info.details.ObjectDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Replacing the model, even with null, sets 0x2, so the next pass re-reads the sensor
            // LiveData from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed source; other slots return false.
                return onChangeViewModelDataSensor((androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.object_info.details.ListItemSensor>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDataSensor(androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.object_info.details.ListItemSensor>> ViewModelDataSensor, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a sensor update arriving during the pass is kept for
            // the next one.
            mDirtyFlags = 0;
        }
        java.util.List<net.quasanor.prometheus_mobile.ui.object_info.details.ListItemSensor> viewModelDataSensorGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.object_info.details.ListItemSensor>> viewModelDataSensor = null;
        net.quasanor.prometheus_mobile.ui.object_info.details.ObjectDetailsViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getDataSensor()
                    viewModelDataSensor = viewModel.getDataSensor();
                }
                // Replaces the previous observation, so the old model's list no longer triggers
                // rebinds; a null LiveData leaves slot 0 unobserved.
                updateLiveDataRegistration(0, viewModelDataSensor);


                if (viewModelDataSensor != null) {
                    // read viewModel.getDataSensor().getValue()
                    viewModelDataSensorGetValue = viewModelDataSensor.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            net.quasanor.prometheus_mobile.ui.bindings.RecyclerViewBindings.setRecyclerViewPropertiesS(this.recycler, viewModelDataSensorGetValue);
        }
    }



}
