/*
 * Binds the zone-list layout to a ListOfZoneViewModel. A search field mirrors the filter, a
 * refresh layout and a recycler receive the progress and the zone items through static adapters,
 * and a select-all image shows the selection state and calls selectAll when tapped. Each observed
 * LiveData and the view model own one bit of mDirtyFlags. Observers and setViewModel set these
 * bits and request a rebind, and executeBindings consumes them and updates only the affected
 * views. The constructor stores the views and builds the click callback first and calls
 * invalidateAll last, so that the first pass can touch everything.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentListOfZonesBindingImpl extends FragmentListOfZonesBinding implements net.quasanor.prometheus_mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Plain views with ids are listed with their slot numbers 5 to 11, so mapBindings can
        // place them in the array without binding logic.
        sViewsWithIds.put(net.quasanor.xgps_mobile.R.id.toolbar, 5);
        sViewsWithIds.put(net.quasanor.prometheus_mobile.R.id.toolbar_title, 6);
        sViewsWithIds.put(net.quasanor.prometheus_mobile.R.id.header_container, 7);
        sViewsWithIds.put(net.quasanor.xgps_mobile.R.id.add_zone_view, 8);
        sViewsWithIds.put(net.quasanor.prometheus_mobile.R.id.addDividerViewRight, 9);
        sViewsWithIds.put(net.quasanor.prometheus_mobile.R.id.search_divider, 10);
        sViewsWithIds.put(net.quasanor.xgps_mobile.R.id.footer, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public FragmentListOfZonesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 is the array size, and slots 0 to 4 are taken by the root and the four views that
        // carry bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentListOfZonesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 observable fields are the four LiveData slots used by updateLiveDataRegistration
        // and onFieldChange; each cast trusts the layout's view type at that slot.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.view.View) bindings[10]
            , (android.widget.EditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler.setTag(null);
        this.refresher.setTag(null);
        this.searchText.setTag(null);
        // Tags on the bound views are reset after mapping, and the root is tagged so this binding
        // can be looked up from it.
        this.selectAll.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new net.quasanor.prometheus_mobile.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 5 alone; every branch mask in executeBindings contains it, so the
                // next pass re-reads all four values and sets the click listener.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts out true because mDirtyFlags begins as all ones, and it stays true until a
            // pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the only variable id handled, and it is also the id sent to notifyPropertyChanged
        // in setViewModel; other ids return false.
        if (16 == variableId) {
            setViewModel((net.quasanor.prometheus_mobile.ui.list_of_zone.ListOfZoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.list_of_zone.ListOfZoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is in the 0x31, 0x32, 0x34 and 0x38 masks, so a new view model makes every
            // group fetch its LiveData again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match updateLiveDataRegistration: 0 zone list, 1 filter, 2 update progress, 3
        // selection state; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDataObjects((androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.list_of_zone.ListItem>>) object, fieldId);
            case 1 :
                return onChangeViewModelFilter((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUpdateProgress((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelAllSelectedState((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDataObjects(androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.list_of_zone.ListItem>> ViewModelDataObjects, int fieldId) {
        // Only fieldId 0, the form a LiveData change takes, marks bit 0; returning true lets a
        // rebind be scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilter(androidx.lifecycle.LiveData<java.lang.String> ViewModelFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUpdateProgress(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelUpdateProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A progress change sets bit 2, which only the 0x34 branch reads, so only the
                    // refresh layout is updated.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAllSelectedState(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelAllSelectedState, int fieldId) {
        if (fieldId == 0) {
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
            // Taking and zeroing the flags in one locked step means bits set during the pass
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelFilter = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFilter = null;
        java.lang.Integer viewModelAllSelectedStateGetValue = null;
        java.util.List<net.quasanor.prometheus_mobile.ui.list_of_zone.ListItem> viewModelDataObjectsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelUpdateProgress = null;
        net.quasanor.prometheus_mobile.ui.list_of_zone.ListOfZoneViewModel viewModel = mViewModel;
        java.lang.Integer viewModelUpdateProgressGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.list_of_zone.ListItem>> viewModelDataObjects = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelAllSelectedState = null;

        // Example: after a selection-state change the flags are 0x08, which matches 0x38 only, so
        // just the select-all image is updated. After invalidateAll the flags are 0x20, which
        // matches every mask.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.getDataObjects()
                    viewModelDataObjects = null;
                    // read viewModel
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    // A null view model leaves the LiveData null; the registration below then
                    // removes the slot 0 observer and the adapter receives null.
                    if (viewModelJavaLangObjectNull) {


                        viewModelDataObjects = viewModel.getDataObjects();
                    }

                    // Moves the slot 0 observation to whichever LiveData the view model now
                    // returns, so stale sources stop sending changes.
                    updateLiveDataRegistration(0, viewModelDataObjects);


                    if (viewModelDataObjects != null) {
                        // read viewModel.getDataObjects().getValue()
                        viewModelDataObjectsGetValue = viewModelDataObjects.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.getFilter()
                    viewModelFilter = null;
                    // read viewModel
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelFilter = viewModel.getFilter();
                    }

                    updateLiveDataRegistration(1, viewModelFilter);


                    // The filter value is passed as is, so a null value reaches setText as null.
                    if (viewModelFilter != null) {
                        // read viewModel.getFilter().getValue()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelFilter = viewModelFilter.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.getUpdateProgress()
                    viewModelUpdateProgress = null;
                    // read viewModel
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelUpdateProgress = viewModel.getUpdateProgress();
                    }

                    updateLiveDataRegistration(2, viewModelUpdateProgress);


                    if (viewModelUpdateProgress != null) {
                        // read viewModel.getUpdateProgress().getValue()
                        viewModelUpdateProgressGetValue = viewModelUpdateProgress.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.getAllSelectedState()
                    viewModelAllSelectedState = null;
                    // read viewModel
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelAllSelectedState = viewModel.getAllSelectedState();
                    }

                    updateLiveDataRegistration(3, viewModelAllSelectedState);


                    if (viewModelAllSelectedState != null) {
                        // read viewModel.getAllSelectedState().getValue()
                        viewModelAllSelectedStateGetValue = viewModelAllSelectedState.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            // Receives the current zone list, or null, whenever bit 0, 4 or 5 is set.
            net.quasanor.prometheus_mobile.ui.bindings.RecyclerViewBindings.setRecyclerViewPropertiesZ(this.recycler, viewModelDataObjectsGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The progress Integer may be null when there is no view model or the MediatorLiveData
            // holds no value yet.
            net.quasanor.prometheus_mobile.ui.bindings.RecyclerViewBindings.setRecyclerViewPropertiesR(this.refresher, viewModelUpdateProgressGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchText, androidxDatabindingViewDataBindingSafeUnboxViewModelFilter);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only when bit 5 is set; a later view model swap needs no new listener,
            // because the click reads mViewModel itself.
            this.selectAll.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            net.quasanor.prometheus_mobile.ui.bindings.ObjectsListBinding.setRecyclerViewProperti(this.selectAll, viewModelAllSelectedStateGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        net.quasanor.prometheus_mobile.ui.list_of_zone.ListOfZoneViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A local copy of mViewModel keeps the null check and the selectAll call on the same
        // instance; the source id is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.selectAll();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dataObjects
        flag 1 (0x2L): viewModel.filter
        flag 2 (0x4L): viewModel.updateProgress
        flag 3 (0x8L): viewModel.allSelectedState
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
