/*
 * Connects a MainMapViewModel to the map screen's views, pushing its units, visible area and
 * focused id into mapView and writing map-side changes of the visible area and focused id back
 * into the view model. Setting the view model, or a change in one of its three observed LiveData
 * values, ORs a bit into mDirtyFlags and asks for a rebind. executeBindings takes and clears those
 * bits under the lock, re-reads and re-registers only the LiveData whose bits are set, and hands
 * the values to MapBindingUtils. The two inverse listeners are passed to MapBindingUtils along
 * with the values, which gives the map a way back into visibleArea and focusedId. setHandler only
 * stores the fragment and schedules no rebind.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.location.Location;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.R;

import net.quasanor.prometheus_mobile.ui.bindings.MapBindingUtils;

public class FragmentMainMapBindingImpl extends FragmentMainMapBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that have ids but no binding
     * expressions. Slots 0 to 3 are taken by the tagged views, so container lands in slot 4 and
     * fullscreenButton in slot 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(net.quasanor.xgps_mobile.R.id.fullscreenButton, 5);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener mapViewcenterLocationAttrChanged = new InverseBindingListener() {
        // Runs when the map reports a changed location: the location is read back from mapView and
        // stored into viewModel.visibleArea.
        @Override
        public void onChange() {
            // Inverse of viewModel.visibleArea
            //         is viewModel.visibleArea.setValue((android.location.Location) callbackArg_0)
            Location callbackArg_0 = MapBindingUtils.onLocationPropertiesChanged(mapView);
            // localize variables for thread safety
            // viewModel.visibleArea != null
            boolean viewModelVisibleAreaJavaLangObjectNull = false;
            // viewModel
            net.quasanor.prometheus_mobile.ui.main_map.MainMapViewModel viewModel = mViewModel;
            // viewModel.visibleArea
            androidx.lifecycle.MutableLiveData<android.location.Location> viewModelVisibleArea = null;



            // If the view model or its visibleArea LiveData is null, the location read from the
            // map is silently dropped.
            viewModelVisibleAreaJavaLangObjectNull = (viewModel) != (null);
            if (viewModelVisibleAreaJavaLangObjectNull) {


                viewModelVisibleArea = viewModel.getVisibleArea();

                viewModelVisibleAreaJavaLangObjectNull = (viewModelVisibleArea) != (null);
                if (viewModelVisibleAreaJavaLangObjectNull) {




                    // setValue notifies observers synchronously and, by the LiveData rule, must
                    // run on the main thread.
                    viewModelVisibleArea.setValue(((Location) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener mapViewfocusUnitIdAttrChanged = new InverseBindingListener() {
        // Mirrors the location listener for the focused id, reading it back from mapView and
        // storing it into viewModel.focusedId.
        @Override
        public void onChange() {
            // Inverse of viewModel.focusedId
            //         is viewModel.focusedId.setValue(callbackArg_0)
            Long callbackArg_0 = MapBindingUtils.captureFocusedBooleanValue(mapView);
            // localize variables for thread safety
            // viewModel.focusedId
            androidx.lifecycle.MutableLiveData<java.lang.Long> viewModelFocusedId = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            net.quasanor.prometheus_mobile.ui.main_map.MainMapViewModel viewModel = mViewModel;



            // A null view model or null focusedId LiveData drops the value read from the map.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFocusedId = viewModel.getFocusedId();

                viewModelJavaLangObjectNull = (viewModelFocusedId) != (null);
                if (viewModelJavaLangObjectNull) {




                    // A null Long is stored as is, and the next executeBindings turns it into 0
                    // through safeUnbox before it reaches the map.
                    viewModelFocusedId.setValue((callbackArg_0));
                }
            }
        }
    };

    public FragmentMainMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots: four tagged views (0 to 3) plus the two id-only views from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMainMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching registration slots 0 to 2 used in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (net.quasanor.prometheus_mobile.ui.widget_map.MyMapView) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.mapView.setTag(null);
        this.root.setTag(null);
        this.trackPlayerFragment.setTag(null);
        this.zoomBtnContainer.setTag(null);
        // Stores this binding as the root's tag so the binding can be looked up from the root view
        // later.
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 5 (0x20) is part of every mask in executeBindings (0x37, 0x31, 0x32, 0x34),
                // so setting only this bit makes every section run.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means at least one binding still has to be pushed to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids are binding variable ids; an unknown id returns false so the caller knows this
        // binding does not hold that variable.
        boolean variableSet = true;
        // 3: handler, 16: viewModel
        if (3 == variableId) {
            setHandler((net.quasanor.prometheus_mobile.ui.main_map.MainMapFragment) variable);
        }
        else if (16 == variableId) {
            setViewModel((net.quasanor.prometheus_mobile.ui.main_map.MainMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable net.quasanor.prometheus_mobile.ui.main_map.MainMapFragment Handler) {
        this.mHandler = Handler;
    }
    @Override
    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.main_map.MainMapViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 4 (0x10) is in all three section masks, so a new view model causes all three
            // LiveData values to be fetched again from it.
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners of the @Bindable viewModel property.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration (0 focusedId, 1 units, 2
        // visibleArea); the return value says whether the change made this binding dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFocusedId((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 1 :
                return onChangeViewModelUnits((androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.main_map.MapObject>>) object, fieldId);
            case 2 :
                return onChangeViewModelVisibleArea((androidx.lifecycle.MutableLiveData<android.location.Location>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFocusedId(androidx.lifecycle.MutableLiveData<java.lang.Long> ViewModelFocusedId, int fieldId) {
        // fieldId 0 means the LiveData's value as a whole changed; any other id is ignored.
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
    private boolean onChangeViewModelVisibleArea(androidx.lifecycle.MutableLiveData<android.location.Location> ViewModelVisibleArea, int fieldId) {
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
        // Taking and zeroing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Long> viewModelFocusedId = null;
        androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.main_map.MapObject>> viewModelUnits = null;
        java.util.List viewModelUnitsGetValue = null;
        androidx.lifecycle.MutableLiveData<android.location.Location> viewModelVisibleArea = null;
        // localize variables for thread safety
        // viewModel
        net.quasanor.prometheus_mobile.ui.main_map.MainMapViewModel viewModel = mViewModel;
        java.lang.Long viewModelFocusedIdGetValue = null;
        // Stays 0 when the view model or its focusedId is null.
        long viewModelFocusedIdGetValueUnboxed = 0;
        android.location.Location viewModelVisibleAreaGetValue = null;

        // 0x37 is the union of the three section masks; bit 0x8 is not used by any section.
        if ((dirtyFlags & 0x37L) != 0) {


            // Example: a focusedId change sets only 0x1, and 0x1 & 0x31 is non-zero while 0x1 &
            // 0x32 and 0x1 & 0x34 are zero, so only this section and the
            // setRecyclerViewPropertiesR call run.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.focusedId
                        viewModelFocusedId = viewModel.getFocusedId();
                    }
                    // Registering slot 0 with the current LiveData switches observation to it;
                    // with a null view model it passes null for that slot.
                    updateLiveDataRegistration(0, viewModelFocusedId);

                    if (viewModelFocusedId != null) {
                        // read viewModel.focusedId.getValue()
                        viewModelFocusedIdGetValue = viewModelFocusedId.getValue();
                    }
                    // a missing id is passed on as 0
                    viewModelFocusedIdGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFocusedIdGetValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.units
                        viewModelUnits = viewModel.getUnits();
                    }
                    // Slot 1 observes units; the list read below may be null when the view model
                    // or the LiveData is missing.
                    updateLiveDataRegistration(1, viewModelUnits);

                    if (viewModelUnits != null) {
                        // read viewModel.units.getValue()
                        viewModelUnitsGetValue = viewModelUnits.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.visibleArea
                        viewModelVisibleArea = viewModel.getVisibleArea();
                    }
                    // Slot 2 observes visibleArea, whose updates come back through
                    // onChangeViewModelVisibleArea as flag 0x4.
                    updateLiveDataRegistration(2, viewModelVisibleArea);

                    if (viewModelVisibleArea != null) {
                        // read viewModel.visibleArea.getValue()
                        viewModelVisibleAreaGetValue = viewModelVisibleArea.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // With no view model or no units value, null is handed to setMapObjects.
            net.quasanor.prometheus_mobile.ui.bindings.MapBindingUtils.setMapObjects(this.mapView, viewModelUnitsGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The inverse listener is passed with the location so the adapter can report map-side
            // location changes back through it.
            net.quasanor.prometheus_mobile.ui.bindings.MapBindingUtils.setLocationProperties(this.mapView, viewModelVisibleAreaGetValue, mapViewcenterLocationAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Receives the unboxed id, so a missing focused id arrives as 0 together with the
            // listener that writes changes back.
            net.quasanor.prometheus_mobile.ui.bindings.MapBindingUtils.setRecyclerViewPropertiesR(this.mapView, viewModelFocusedIdGetValueUnboxed, mapViewfocusUnitIdAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.focusedId
        flag 1 (0x2L): viewModel.units
        flag 2 (0x4L): viewModel.visibleArea
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
