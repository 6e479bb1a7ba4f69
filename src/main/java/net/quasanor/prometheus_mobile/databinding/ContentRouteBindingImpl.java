/*
 * Binds a RouteViewModel to the route panel: a name, a progress bar, a status line, and a mileage
 * label and value pair. Setting the view model, or a change in any of five watched LiveData
 * values, sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and clears those
 * bits, rereads only the affected values and pushes them to the views. It maps Booleans to
 * visibility and passes the load status to TextViewBinding.bindStatus. closeView and rebuildButton
 * are located but get no bound values here.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.ui.object_info.route.RouteViewModel;
import net.quasanor.xgps_mobile.R;

@SuppressWarnings("unchecked")
public class ContentRouteBindingImpl extends ContentRouteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // closeView and rebuildButton are found by id into slots 6 and 7. They carry no bound
        // values, so unlike the other views their tags are not cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeView, 6);
        sViewsWithIds.put(R.id.rebuildButton, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills eight slots: 0 is the root ConstraintLayout, 1 the name, 2 the progress
     * bar, 3 the status, 4 and 5 the mileage label and value, and 6 and 7 the id-only views.
     */
    public ContentRouteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ContentRouteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots this binding watches, matching cases 0 to 4 of
        // onFieldChange.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mileageViewName.setTag(null);
        this.mileageViewValue.setTag(null);
        this.nameView.setTag(null);
        this.progressBar.setTag(null);
        this.statusTextView.setTag(null);
        setRootTag(root);
        // The all-ones field initializer is narrowed to 0x40, which every mask in executeBindings
        // contains, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between a change that sets a bit and the next executeBindings, which zeroes the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the id that setViewModel also passes to notifyPropertyChanged. Any other id
        // returns false and changes nothing.
        if (16 == variableId) {
            setViewModel((RouteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable RouteViewModel ViewModel) {
        // Bit 0x20 is in every mask, so a new model, or null, rereads and re-registers all five
        // LiveData. A null model leaves the name and mileage text null and hides the progress bar
        // and the mileage views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 progress, 1
        // trackMileage, 2 trackMileageVisible, 3 loadStatus and 4 name. Unknown slots return
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTrackMileage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTrackMileageVisible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLoadStatus((androidx.lifecycle.LiveData<RouteViewModel.LoadStatus>) object, fieldId);
            case 4 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change of a LiveData, counts. Bit 0x1 matches only mask
     * 0x61, the progress bar.
     */
    private boolean onChangeViewModelProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 matches mask 0x62 and updates only the mileage value text.
     */
    private boolean onChangeViewModelTrackMileage(androidx.lifecycle.LiveData<java.lang.String> ViewModelTrackMileage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 matches mask 0x64, which sets the visibility of both the mileage label and the
     * mileage value.
     */
    private boolean onChangeViewModelTrackMileageVisible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelTrackMileageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 matches mask 0x68 and sends the new status to statusTextView.
     */
    private boolean onChangeViewModelLoadStatus(androidx.lifecycle.LiveData<RouteViewModel.LoadStatus> ViewModelLoadStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 matches mask 0x70 and updates nameView.
     */
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving mid-pass
            // schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTrackMileageVisibleViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelTrackMileageVisibleGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGetValueViewVISIBLEViewINVISIBLE = 0;
        net.quasanor.prometheus_mobile.ui.object_info.route.RouteViewModel.LoadStatus viewModelLoadStatusGetValue = null;
        java.lang.String viewModelNameGetValue = null;
        net.quasanor.prometheus_mobile.ui.object_info.route.RouteViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        java.lang.Boolean viewModelProgressGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGetValue = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelTrackMileageVisible = null;
        java.lang.String viewModelTrackMileageGetValue = null;
        java.lang.Boolean viewModelTrackMileageVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgress = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTrackMileage = null;
        androidx.lifecycle.LiveData<net.quasanor.prometheus_mobile.ui.object_info.route.RouteViewModel.LoadStatus> viewModelLoadStatus = null;

        // Each value here feeds only its own views, so each mask is its own bit plus 0x20 and
        // 0x40. Example: a progress change sets 0x1, only mask 0x61 matches, and only the progress
        // bar is touched.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getProgress()
                        viewModelProgress = viewModel.getProgress();
                    }
                    // Points slot 0 at the current progress LiveData, or clears it when there is
                    // none, so later changes reach case 0 of onFieldChange.
                    updateLiveDataRegistration(0, viewModelProgress);


                    if (viewModelProgress != null) {
                        // read viewModel.getProgress().getValue()
                        viewModelProgressGetValue = viewModelProgress.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getProgress().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressGetValue);
                if((dirtyFlags & 0x61L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getProgress().getValue()) ? View.VISIBLE : View.INVISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGetValueViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTrackMileage()
                        viewModelTrackMileage = viewModel.getTrackMileage();
                    }
                    updateLiveDataRegistration(1, viewModelTrackMileage);


                    if (viewModelTrackMileage != null) {
                        // read viewModel.getTrackMileage().getValue()
                        viewModelTrackMileageGetValue = viewModelTrackMileage.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTrackMileageVisible()
                        viewModelTrackMileageVisible = viewModel.getTrackMileageVisible();
                    }
                    updateLiveDataRegistration(2, viewModelTrackMileageVisible);


                    if (viewModelTrackMileageVisible != null) {
                        // read viewModel.getTrackMileageVisible().getValue()
                        viewModelTrackMileageVisibleGetValue = viewModelTrackMileageVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getTrackMileageVisible().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTrackMileageVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTrackMileageVisibleGetValue);
                if((dirtyFlags & 0x64L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelTrackMileageVisibleGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getTrackMileageVisible().getValue()) ? View.VISIBLE : View.GONE
                    viewModelTrackMileageVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelTrackMileageVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLoadStatus()
                        viewModelLoadStatus = viewModel.getLoadStatus();
                    }
                    updateLiveDataRegistration(3, viewModelLoadStatus);


                    if (viewModelLoadStatus != null) {
                        // read viewModel.getLoadStatus().getValue()
                        viewModelLoadStatusGetValue = viewModelLoadStatus.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getName()
                        viewModelName = viewModel.getName();
                    }
                    // Slot 4 follows the name LiveData; MutableLiveData is used here, but the
                    // binding only reads it.
                    updateLiveDataRegistration(4, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.getName().getValue()
                        viewModelNameGetValue = viewModelName.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Label and value receive the same visibility, so they appear and disappear together.
            this.mileageViewName.setVisibility(viewModelTrackMileageVisibleViewVISIBLEViewGONE);
            this.mileageViewValue.setVisibility(viewModelTrackMileageVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Set even while hidden, so the value is current once the mileage row becomes visible.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mileageViewValue, viewModelTrackMileageGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.progressBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGetValueViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // A null status is passed on when the model or its LiveData is absent; how it is shown
            // is left to bindStatus.
            net.quasanor.prometheus_mobile.ui.bindings.TextViewBinding.bindStatus(this.statusTextView, viewModelLoadStatusGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
