/*
 * Connects a track-details layout to a TrackViewModel's LiveData values. The constructor collects
 * 11 views into an array, passes them to the base binding and calls invalidateAll to schedule the
 * first bind. Each observed LiveData reports changes through onFieldChange, which sets one bit of
 * mDirtyFlags for its local field id 0–4; setViewModel adds 0x20 and invalidateAll sets 0x40.
 * executeBindings takes and clears the flags under the object's lock, re-reads only the LiveData
 * groups whose bits are set, and re-registers their observers. It then writes the name, mileage,
 * progress visibility and time-in-move views.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quasanor.xgps_mobile.R;

public class ContentTrackDetailsBindingImpl extends ContentTrackDetailsBinding {

    /**
     * Null because the layout declares no included layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 5–10 of the bindings array, for views that have an id but no binding
     * expression; slots 0–4 hold the views that carry expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.closeView, 5);
        sViewsWithIds.put(net.quasanor.prometheus_mobile.R.id.timeIntervalName, 6);
        sViewsWithIds.put(net.quasanor.prometheus_mobile.R.id.timeIntervalValue, 7);
        sViewsWithIds.put(net.quasanor.prometheus_mobile.R.id.mileageViewName, 8);
        sViewsWithIds.put(net.quasanor.prometheus_mobile.R.id.timeInMoveViewName, 9);
        sViewsWithIds.put(net.quasanor.prometheus_mobile.R.id.barrier, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view tree and fills an 11-element array, placing views from
     * sViewsWithIds at the slots given there.
     */
    public ContentTrackDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ContentTrackDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of local observable fields, matching ids 0–4 handled in
        // onFieldChange; array slots are passed in the order the base constructor's parameters
        // expect.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate each bound view, so those views no
        // longer hold binding markers.
        this.mboundView0.setTag(null);
        this.mileageViewValue.setTag(null);
        this.nameView.setTag(null);
        this.progressBar.setTag(null);
        this.timeInMoveViewValue.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 is part of every group mask in executeBindings, so
                // any other pending bit is already covered.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one arriving from a LiveData change, means a bind is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 16 is the one variable this layout accepts; any other id returns false so the caller
        // can tell the variable does not belong to this layout.
        if (16 == variableId) {
            setViewModel((net.quasanor.prometheus_mobile.ui.object_info.track.TrackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.object_info.track.TrackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every group mask, so a new model causes every LiveData to be re-read and
            // every observer to move to the new model's instances.
            mDirtyFlags |= 0x20L;
        }
        // Notifies property callbacks registered on this binding that variable 16 changed, then
        // schedules the rebind.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; slots map to bits 0
        // progress 0x1, 1 mileage 0x2, 2 start date 0x4, 3 time in move 0x8, 4 name 0x10.
        // Returning true asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTrackMileage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelStartDateString((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTrackTimeInMove((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 4 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProgress, int fieldId) {
        // A LiveData reports its value change with field id 0; any other id is ignored and no
        // rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTrackMileage(androidx.lifecycle.LiveData<java.lang.String> ViewModelTrackMileage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartDateString(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelStartDateString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTrackTimeInMove(androidx.lifecycle.LiveData<java.lang.Long> ViewModelTrackTimeInMove, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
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
        // Copying and zeroing under the lock means a change that arrives during this pass sets
        // fresh bits and causes a later pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTrackMileageGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGetValue = false;
        java.lang.CharSequence stringFormatViewModelStartDateStringGetValueViewModelNameGetValue = null;
        java.lang.Long viewModelTrackTimeInMoveGetValue = null;
        net.quasanor.prometheus_mobile.ui.object_info.track.TrackViewModel viewModel = mViewModel;
        int viewModelProgressViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTrackMileage = null;
        java.lang.String viewModelStartDateStringGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        androidx.lifecycle.LiveData<java.lang.Long> viewModelTrackTimeInMove = null;
        java.lang.String viewModelNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgress = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelStartDateString = null;

        // 0x7f covers the five field bits plus the view-model bit 0x20 and the invalidate-all bit
        // 0x40; with none of them set, nothing is read or written.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is progress 0x1, view model 0x20 and all 0x40. For example, if only mileage
            // changed, the flags are 0x2 and 0x2 & 0x61 is 0, so progress is not re-read.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.getProgress();
                    }
                    // When viewModel is null this passes null, which drops the observer on the
                    // previous progress LiveData.
                    updateLiveDataRegistration(0, viewModelProgress);


                    if (viewModelProgress != null) {
                        // read viewModel.progress.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgress.getValue());
                    }
                // Records in the local flag copy which way the condition went: 0x100 when true,
                // 0x80 when false.
                if((dirtyFlags & 0x61L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progress.getValue()) ? View.VISIBLE : View.GONE
                    viewModelProgressViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x62 means mileage 0x2, view model 0x20 or all 0x40.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.trackMileage
                        viewModelTrackMileage = viewModel.getTrackMileage();
                    }
                    updateLiveDataRegistration(1, viewModelTrackMileage);


                    if (viewModelTrackMileage != null) {
                        // read viewModel.trackMileage.getValue()
                        viewModelTrackMileageGetValue = viewModelTrackMileage.getValue();
                    }
            }
            // 0x74 joins start date 0x4 and name 0x10, because both feed one formatted title; a
            // change to either re-reads both.
            if ((dirtyFlags & 0x74L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startDateString
                        viewModelStartDateString = viewModel.getStartDateString();
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(2, viewModelStartDateString);
                    updateLiveDataRegistration(4, viewModelName);


                    if (viewModelStartDateString != null) {
                        // read viewModel.startDateString.getValue()
                        viewModelStartDateStringGetValue = viewModelStartDateString.getValue();
                    }
                    if (viewModelName != null) {
                        // read viewModel.name.getValue()
                        viewModelNameGetValue = viewModelName.getValue();
                    }


                    // read @string/title_track_name
                    stringFormatViewModelStartDateStringGetValueViewModelNameGetValue = java.lang.String.format(nameView.getResources().getString(net.quasanor.prometheus_mobile.R.string.title_track_name), viewModelStartDateStringGetValue, viewModelNameGetValue);
            }
            // 0x68 means time in move 0x8, view model 0x20 or all 0x40.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.trackTimeInMove
                        viewModelTrackTimeInMove = viewModel.getTrackTimeInMove();
                    }
                    updateLiveDataRegistration(3, viewModelTrackTimeInMove);


                    if (viewModelTrackTimeInMove != null) {
                        // read viewModel.trackTimeInMove.getValue()
                        viewModelTrackTimeInMoveGetValue = viewModelTrackTimeInMove.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x74L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, stringFormatViewModelStartDateStringGetValueViewModelNameGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mileageViewValue, viewModelTrackMileageGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // GONE also removes the bar from the layout, not just from sight.
            this.progressBar.setVisibility(viewModelProgressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The Long passed here may be null when the model or its LiveData is missing or has no
            // value yet.
            net.quasanor.prometheus_mobile.ui.bindings.TextViewBinding.bindLastMessageTime2(this.timeInMoveViewValue, viewModelTrackTimeInMoveGetValue);
        }
    }
}
