/*
 * Implements the add-zone map binding. It follows the view model's focusedId and units LiveData
 * and pushes their values into the map view through MapBindingUtils. It writes focus changes from
 * the map back into focusedId and routes clicks on locationFragment to the handler. Setters and
 * LiveData callbacks only set bits in mDirtyFlags and ask for a rebind; executeBindings later
 * takes and clears those bits under the lock and re-reads only the parts they cover. Registration
 * slot 0 is focusedId and slot 1 is units, matching the ids used in onFieldChange.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import net.quasanor.xgps_mobile.R;

public class FragmentAddZoneMapBindingImpl extends FragmentAddZoneMapBinding implements net.quasanor.prometheus_mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only fullscreenButton is found by id, at index 4; the other views are found through
        // their binding tags and fill indexes 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fullscreenButton, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    // listeners
    private final View.OnClickListener mCallback12;
    // Inverse Binding Event Handlers
    private InverseBindingListener mapViewfocusUnitIdAttrChanged = new InverseBindingListener() {
        // Runs when the map reports a focus change and copies the map's value into
        // viewModel.focusedId. That change then flags bit 0x1 and feeds the value back to the map
        // on the next pass.
        @Override
        public void onChange() {
            // Inverse of viewModel.focusedId.value
            //         is viewModel.focusedId.setValue(pagerAdapterUnitId)
            java.lang.Long pagerAdapterUnitId = net.quasanor.prometheus_mobile.ui.bindings.MapBindingUtils.captureFocusedBooleanValue(mapView);
            // viewModel.focusedId
            androidx.lifecycle.MutableLiveData<java.lang.Long> viewModelFocusedId = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.focusedId != null
            boolean viewModelFocusedIdJavaLangObjectNull = false;
            // viewModel
            net.quasanor.prometheus_mobile.ui.main_map.MainMapViewModel viewModel = mViewModel;



            // If the view model or its focusedId is null, the map's value is dropped rather than
            // stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelFocusedId = viewModel.getFocusedId();

                viewModelFocusedIdJavaLangObjectNull = (viewModelFocusedId) != (null);
                if (viewModelFocusedIdJavaLangObjectNull) {




                    // MutableLiveData.setValue must run on the main thread.
                    viewModelFocusedId.setValue(((pagerAdapterUnitId)));
                }
            }
        }
    };

    public FragmentAddZoneMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array: 0 the root layout, 1 mapView, 2 mboundView2, 3
        // locationFragment, 4 fullscreenButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAddZoneMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots this binding observes.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (net.quasanor.prometheus_mobile.ui.widget_map.MyMapView) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.locationFragment.setTag(null);
        this.mapView.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new net.quasanor.prometheus_mobile.generated.callback.OnClickListener(this, 1);
        // Sets the full-invalidation bit so the first pass binds every view, including the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x10 alone makes every mask in executeBindings
                // match, for example 0x10 & 0x19 is nonzero.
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
        // Ids 3 and 16 are the handler and viewModel variable ids; any other id returns false so
        // the caller knows nothing was set.
        boolean variableSet = true;
        // 3: handler
        if (3 == variableId) {
            setHandler((net.quasanor.prometheus_mobile.ui.add_geozone.MapFragment) variable);
        }
        // 16: viewModel
        else if (16 == variableId) {
            setViewModel((net.quasanor.prometheus_mobile.ui.main_map.MainMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable net.quasanor.prometheus_mobile.ui.add_geozone.MapFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x4 is in none of the masks executeBindings tests, so a new handler changes no
            // view; the click callback reads mHandler at the moment of the click instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.main_map.MainMapViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x19 and 0x1a, so both LiveData values are re-read and
            // re-registered against the new view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The casts rely on slot 0 holding focusedId and slot 1 holding units, as registered in
        // executeBindings; a true result asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFocusedId((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 1 :
                return onChangeViewModelUnits((androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.main_map.MapObject>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFocusedId(androidx.lifecycle.MutableLiveData<java.lang.Long> ViewModelFocusedId, int fieldId) {
        // fieldId 0 means the LiveData value itself changed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnits(androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.main_map.MapObject>> ViewModelUnits, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Clearing inside the lock means a change arriving during this pass sets fresh bits
            // for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        net.quasanor.prometheus_mobile.ui.add_geozone.MapFragment handler = mHandler;
        net.quasanor.prometheus_mobile.ui.main_map.MainMapViewModel viewModel = mViewModel;
        java.util.List<net.quasanor.prometheus_mobile.ui.main_map.MapObject> viewModelUnitsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Long> viewModelFocusedId = null;
        java.lang.Long viewModelFocusedIdGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.main_map.MapObject>> viewModelUnits = null;

        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.focusedId
                    viewModelFocusedId = viewModel.getFocusedId();
                }
                // Registering null when the view model is absent drops any earlier observation
                // held in slot 0.
                updateLiveDataRegistration(0, viewModelFocusedId);


                if (viewModelFocusedId != null) {
                    // read viewModel.focusedId.value
                    viewModelFocusedIdGetValue = viewModelFocusedId.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.units
                    viewModelUnits = viewModel.getUnits();
                }
                updateLiveDataRegistration(1, viewModelUnits);


                if (viewModelUnits != null) {
                    // read viewModel.units.value
                    viewModelUnitsGetValue = viewModelUnits.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener is set only on full invalidation, since mCallback12 never changes after
            // construction.
            this.locationFragment.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Receives null when the view model, units or its current value is null.
            net.quasanor.prometheus_mobile.ui.bindings.MapBindingUtils.setMapObjects(this.mapView, viewModelUnitsGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // safeUnbox turns a null focused id into 0; the listener passed along lets the map
            // write its changes back.
            net.quasanor.prometheus_mobile.ui.bindings.MapBindingUtils.setRecyclerViewPropertiesR(this.mapView, ViewDataBinding.safeUnbox(viewModelFocusedIdGetValue), mapViewfocusUnitIdAttrChanged);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        net.quasanor.prometheus_mobile.ui.add_geozone.MapFragment handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        // With no handler set, the click is ignored.
        if (handlerJavaLangObjectNull) {
            handler.onLocationClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.focusedId
        flag 1 (0x2L): viewModel.units
        flag 2 (0x4L): handler
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): all (invalidateAll)
    flag mapping end*/
}
