/*
 * Implements the notifications-list binding by observing three LiveData values of the view model.
 * Through RecyclerViewBindings it shows the empty placeholder, fills the RecyclerView and drives
 * the SwipeRefreshLayout. Setting the view model, or a change in any observed value, only ORs a
 * bit into mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits under
 * the lock and re-reads and re-applies only what they cover. Slots 0, 1 and 2 hold emptyList,
 * updateProgress and data, both in updateLiveDataRegistration and in onFieldChange.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentListOfNotificationsBindingImpl extends FragmentListOfNotificationsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, mapBindings finds every view through its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentListOfNotificationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots hold 0 the ConstraintLayout root, 1 emptyPlaceholder, 2 refresher and 3
        // recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentListOfNotificationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots this binding observes.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        // Clearing the tags removes the markers that mapBindings used to find the views.
        this.emptyPlaceholder.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler.setTag(null);
        this.refresher.setTag(null);
        setRootTag(root);
        // Starts with every binding pending so the first pass fills all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone satisfies every mask in executeBindings, for example 0x10 & 0x1c
                // is nonzero.
                mDirtyFlags = 0x10L;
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
        // Only id 16, the view model, is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        // 16: viewModel
        if (16 == variableId) {
            setViewModel((net.quasanor.prometheus_mobile.ui.list_of_notifications.ListOfNotificationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.list_of_notifications.ListOfNotificationsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls in masks 0x19, 0x1a and 0x1c, so all three LiveData are re-read from
            // the new view model and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type registered in that slot; returning true asks the base class
        // to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmptyList((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelUpdateProgress((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelData((androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.list_of_notifications.ListItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmptyList(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelEmptyList, int fieldId) {
        // fieldId 0 signals a change of the LiveData value itself.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUpdateProgress(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelUpdateProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.list_of_notifications.ListItem>> ViewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // It is assigned and read only under mask 0x19, so its starting 0 never reaches a view.
        int viewModelEmptyListGetValueViewVISIBLEViewGONE = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps changes that arrive mid-pass for the next pass.
            mDirtyFlags = 0;
        }
        net.quasanor.prometheus_mobile.ui.list_of_notifications.ListOfNotificationsViewModel viewModel = mViewModel;
        java.util.List<net.quasanor.prometheus_mobile.ui.list_of_notifications.ListItem> viewModelDataGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelUpdateProgress = null;
        androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.list_of_notifications.ListItem>> viewModelData = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelEmptyList = null;
        java.lang.Boolean viewModelEmptyListGetValue = null;
        java.lang.Integer viewModelUpdateProgressGetValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emptyList
                    viewModelEmptyList = viewModel.getEmptyList();
                }
                // Registering null when the view model is absent stops observing the old
                // emptyList.
                updateLiveDataRegistration(0, viewModelEmptyList);


                if (viewModelEmptyList != null) {
                    // read viewModel.emptyList.value
                    viewModelEmptyListGetValue = viewModelEmptyList.getValue();
                }


                // read safeUnbox(viewModel.emptyList.value)
                boolean androidDatabindingViewDataBindingSafeUnboxViewModelEmptyListGetValue = false;
                // A null value unboxes to false, so the placeholder is hidden: null or FALSE gives
                // GONE, TRUE gives VISIBLE.
                androidDatabindingViewDataBindingSafeUnboxViewModelEmptyListGetValue = ViewDataBinding.safeUnbox(viewModelEmptyListGetValue);
                // Bits 0x40 and 0x20 mark, in the local copy only, which branch of the visibility
                // choice was taken.
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidDatabindingViewDataBindingSafeUnboxViewModelEmptyListGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read safeUnbox(viewModel.emptyList.value) ? View.VISIBLE : View.GONE
                    viewModelEmptyListGetValueViewVISIBLEViewGONE = ((androidDatabindingViewDataBindingSafeUnboxViewModelEmptyListGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.updateProgress
                    viewModelUpdateProgress = viewModel.getUpdateProgress();
                }
                // Slot 1 follows updateProgress the same way slot 0 follows emptyList.
                updateLiveDataRegistration(1, viewModelUpdateProgress);


                if (viewModelUpdateProgress != null) {
                    // read viewModel.updateProgress.value
                    viewModelUpdateProgressGetValue = viewModelUpdateProgress.getValue();
                }
            }
            // Mask 0x1c covers bit 0x4 for data plus the view-model and full-invalidation bits.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.getData();
                }
                updateLiveDataRegistration(2, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.data.value
                    viewModelDataGetValue = viewModelData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Applied under the same mask that computed the visibility value.
            this.emptyPlaceholder.setVisibility(viewModelEmptyListGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Receives null when the view model, data or its current value is null.
            net.quasanor.prometheus_mobile.ui.bindings.RecyclerViewBindings.setRecyclerViewPropertiesN(this.recycler, viewModelDataGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The progress value is passed boxed, so it may be null.
            net.quasanor.prometheus_mobile.ui.bindings.RecyclerViewBindings.setRecyclerViewPropertiesR(this.refresher, viewModelUpdateProgressGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emptyList
        flag 1 (0x2L): viewModel.updateProgress
        flag 2 (0x4L): viewModel.data
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): all (invalidateAll)
        flag 5 (0x20L): safeUnbox(viewModel.emptyList.value) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): safeUnbox(viewModel.emptyList.value) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
