/*
 * Keeps a zone-list screen's views in step with a ListOfObjectsViewModel. A search field shows the
 * filter text, and a refresh layout and a recycler take the progress value and the item list
 * through static adapters. A select-all image takes the selection state and forwards clicks to the
 * view model's selectAll. Setting the view model, or a change in any of its four observed LiveData
 * values, sets a bit in mDirtyFlags and requests a rebind. executeBindings then reads and clears
 * those bits and refreshes only the views whose bits were set. The constructor must map the views
 * and create the click callback before its final invalidateAll, which schedules the first full
 * pass.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentListOfObjectsBindingImpl extends FragmentListOfObjectsBinding implements net.quasanor.prometheus_mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions; each id maps to a slot from 5 to 11 in
        // the array that the private constructor unpacks for the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.quasanor.xgps_mobile.R.id.toolbar, 5);
        sViewsWithIds.put(net.quasanor.prometheus_mobile.R.id.toolbar_title, 6);
        sViewsWithIds.put(net.quasanor.prometheus_mobile.R.id.header_container, 7);
        sViewsWithIds.put(net.quasanor.xgps_mobile.R.id.add_object_view, 8);
        sViewsWithIds.put(net.quasanor.prometheus_mobile.R.id.addDividerViewRight, 9);
        sViewsWithIds.put(net.quasanor.prometheus_mobile.R.id.search_divider, 10);
        sViewsWithIds.put(net.quasanor.xgps_mobile.R.id.footer, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback20;

    /**
     * mapBindings walks the root view and fills a 12-slot array: slots 0 to 4 hold the bound views
     * and slots 5 to 11 come from sViewsWithIds.
     */
    public FragmentListOfObjectsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentListOfObjectsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed fields, matching local field ids 0 to 3 in onFieldChange
        // and updateLiveDataRegistration; each cast assumes the layout put that view type in that
        // slot.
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
        // Tags on the five bound views are cleared once the array is filled, and setRootTag lets
        // this binding be found again from the root view.
        this.mboundView0.setTag(null);
        this.recycler.setTag(null);
        this.refresher.setTag(null);
        this.searchText.setTag(null);
        this.selectAll.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new net.quasanor.prometheus_mobile.generated.callback.OnClickListener(this, 1);
        // This must stay last, because the first full pass it requests touches every view field
        // and mCallback20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 5 is set, and it is part of every group mask in executeBindings, so the
                // next pass rebinds all views and attaches the listener. Assigning rather than
                // OR-ing drops narrower pending bits, which the full pass covers anyway.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 16, the view model, is accepted; any other id returns false and changes
        // nothing, while a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (16 == variableId) {
            setViewModel((net.quasanor.prometheus_mobile.ui.list_of_object.ListOfObjectsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.list_of_object.ListOfObjectsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 sits in all four LiveData masks, so each group re-reads its LiveData from the
            // new view model and moves its observer there.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 items, 1 filter, 2
        // progress, 3 selection state; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDataObjects((androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.common.ListItemObject>>) object, fieldId);
            case 1 :
                return onChangeViewModelFilter((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUpdateProgress((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelAllSelectedState((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDataObjects(androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.common.ListItemObject>> ViewModelDataObjects, int fieldId) {
        // A LiveData change is reported with fieldId 0; only then is bit 0 set and true returned
        // so that a rebind follows.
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
                    // Progress arrives as a MediatorLiveData here, but executeBindings reads it
                    // back through a plain LiveData<Integer> reference.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAllSelectedState(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelAllSelectedState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 3 matches only the 0x38 group, which re-reads the selection state for
                    // the select-all image.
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
            // Flags are copied and cleared under the lock, so a change that lands while views are
            // being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelFilter = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFilter = null;
        java.lang.Integer viewModelAllSelectedStateGetValue = null;
        java.util.List<net.quasanor.prometheus_mobile.ui.common.ListItemObject> viewModelDataObjectsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelUpdateProgress = null;
        // The view model is read once, so the whole pass works on one instance even if
        // setViewModel runs meanwhile.
        net.quasanor.prometheus_mobile.ui.list_of_object.ListOfObjectsViewModel viewModel = mViewModel;
        java.lang.Integer viewModelUpdateProgressGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.common.ListItemObject>> viewModelDataObjects = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelAllSelectedState = null;

        // 0x3f covers all six bits. Each nested group fires on its own LiveData bit or on bit 4 or
        // 5. For example, a filter change alone gives 0x02, which matches only 0x32, so only the
        // search text is refreshed.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.getDataObjects()
                    viewModelDataObjects = null;
                    // read viewModel
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    // With no view model the LiveData stays null, the slot 0 observer is dropped,
                    // and the recycler adapter receives a null list.
                    if (viewModelJavaLangObjectNull) {


                        viewModelDataObjects = viewModel.getDataObjects();
                    }

                    // Points the slot 0 observer at the current LiveData so that later list
                    // changes come back through onFieldChange as bit 0.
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


                    // A null LiveData or a null value leaves the text null when it reaches
                    // setText.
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

            // This runs whenever the list, the view model or the full-pass bit changed, handing
            // the possibly null list to the recycler adapter.
            net.quasanor.prometheus_mobile.ui.bindings.RecyclerViewBindings.setRecyclerViewPropertiesO(this.recycler, viewModelDataObjectsGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            net.quasanor.prometheus_mobile.ui.bindings.RecyclerViewBindings.setRecyclerViewPropertiesR(this.refresher, viewModelUpdateProgressGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchText, androidxDatabindingViewDataBindingSafeUnboxViewModelFilter);
        }
        // The listener is attached only on a full pass. It needs no reattaching when the view
        // model changes, because the click reads mViewModel at that moment.
        if ((dirtyFlags & 0x20L) != 0) {

            this.selectAll.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The select-all image receives the selection-state Integer, which is null when there
            // is no view model or no value.
            net.quasanor.prometheus_mobile.ui.bindings.ObjectsListBinding.setRecyclerViewProperti(this.selectAll, viewModelAllSelectedStateGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        net.quasanor.prometheus_mobile.ui.list_of_object.ListOfObjectsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked, since only one callback exists; with no view model set, a click
        // does nothing.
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
