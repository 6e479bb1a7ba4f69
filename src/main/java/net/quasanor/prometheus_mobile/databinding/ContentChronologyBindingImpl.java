/*
 * Binds a chronology screen's views to a TrackViewModel. Each of the view model's eight LiveData
 * sources owns one bit of a dirty mask, and executeBindings re-reads and pushes only the view
 * groups whose bits are set. Setting the view model or calling invalidateAll marks every group at
 * once. Observers registered during a pass route changes through onFieldChange, which sets that
 * source's bit so the next pass refreshes just its views. The recycler is two-way: a selection
 * made in the list flows back through an inverse listener into the selected-part LiveData, whose
 * observer then marks the selection bit again.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quasanor.xgps_mobile.R;

public class ContentChronologyBindingImpl extends ContentChronologyBinding  {

    /**
     * No included layouts, so mapBindings receives null for that argument.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts closeView at index 5 of the bindings array even though no expression reads it, so
        // the constructor can hand bindings[5] to the superclass as its first view.
        sViewsWithIds.put(R.id.closeView, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Index 3 of the bindings array; it only shows the load status, set through bindStatus.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private androidx.databinding.InverseBindingListener recyclerselectedPartAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the recycler's current selection triple and writes it into the view model's
        // selected-part LiveData. When either the view model or that LiveData is null, the
        // captured value is dropped and nothing is written.
        @Override
        public void onChange() {
            // Inverse of viewModel.getSelectedPartId()
            //         is viewModel.getSelectedPartId().setValue(callbackArg$)
            kotlin.Triple<net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.IdWrapper, net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ItemType, java.lang.Boolean> callbackArg$ = net.quasanor.prometheus_mobile.ui.bindings.RecyclerViewBindings.captureSelectedBooleanValue2(recycler);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getSelectedPartId() != null
            boolean viewModelSelectedPartIdJavaLangObjectNull = false;
            // viewModel.getSelectedPartId()
            androidx.lifecycle.MutableLiveData<kotlin.Triple<net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.IdWrapper, net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ItemType, java.lang.Boolean>> viewModelSelectedPartId = null;
            // viewModel
            net.quasanor.prometheus_mobile.ui.object_info.track.TrackViewModel viewModel = mViewModel;



            // The view model is copied to a local first, so a concurrent setViewModel cannot swap
            // it between the null check and its use.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSelectedPartId = viewModel.getSelectedPartId();

                viewModelSelectedPartIdJavaLangObjectNull = (viewModelSelectedPartId) != (null);
                if (viewModelSelectedPartIdJavaLangObjectNull) {




                    // setValue notifies the observer registered in slot 3, which sets bit 0x8. The
                    // next pass then pushes this same selection back to the recycler through
                    // setRecyclerViewProperties2.
                    viewModelSelectedPartId.setValue(((kotlin.Triple<net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.IdWrapper, net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ItemType, java.lang.Boolean>) callbackArg$));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings reports true until invalidateAll narrows
     * the mask to 0x400 at the end of construction.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContentChronologyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and collects 6 views into array indices 0 to 5: root 0, name
        // 1, progress 2, status text 3, recycler 4, close 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContentChronologyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the local field count, one slot per observed LiveData, matching cases 0 to 7 of
        // onFieldChange. The view arguments must follow the superclass constructor's order.
        super(bindingComponent, root, 8
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Bound views have their tags cleared after mapping, and setRootTag ties the root view to
        // this binding.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.nameView.setTag(null);
        this.progressBar.setTag(null);
        this.recycler.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs the views keep their layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is part of every group mask in executeBindings (0x601, 0x692, 0x644,
                // 0x608, 0x620), so it forces all groups to rebind. Assigning rather than OR-ing
                // discards the all-ones start value.
                mDirtyFlags = 0x400L;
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
        // Variable id 8 maps to the options model and 16 to the track view model. Any other id
        // leaves both untouched and returns false.
        if (8 == variableId) {
            setOptionsViewModel((net.quasanor.prometheus_mobile.ui.object_info.history.HistoryOptionsViewModel) variable);
        }
        else if (16 == variableId) {
            setViewModel((net.quasanor.prometheus_mobile.ui.object_info.track.TrackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOptionsViewModel(@Nullable net.quasanor.prometheus_mobile.ui.object_info.history.HistoryOptionsViewModel OptionsViewModel) {
        // Only stores the reference: no dirty bit or rebind follows, and executeBindings never
        // reads mOptionsViewModel.
        this.mOptionsViewModel = OptionsViewModel;
    }

    @Override
    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.object_info.track.TrackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is in every group mask, so a new view model, even null, re-reads all eight
            // sources and re-registers every observer slot.
            mDirtyFlags |= 0x200L;
        }
        // Uses the same id 16 as setVariable, so listeners on the bindable viewModel property hear
        // of the swap before the rebind is requested.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. The slot-to-bit table is:
        // 0 progress 0x1, 1 useMph 0x2, 2 startDateString 0x4, 3 selectedPartId 0x8, 4 track 0x10,
        // 5 loadStatus 0x20, 6 name 0x40, 7 useMile 0x80. Returning true tells the base class to
        // schedule a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelUseMph((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelStartDateString((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSelectedPartId((androidx.lifecycle.MutableLiveData<kotlin.Triple<net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.IdWrapper, net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ItemType, java.lang.Boolean>>) object, fieldId);
            case 4 :
                return onChangeViewModelTrack((androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.object_info.track.ListItem>>) object, fieldId);
            case 5 :
                return onChangeViewModelLoadStatus((androidx.lifecycle.LiveData<net.quasanor.prometheus_mobile.ui.object_info.track.TrackViewModel.LoadStatus>) object, fieldId);
            case 6 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelUseMile((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProgress, int fieldId) {
        // Only fieldId 0 marks the bit; any other id returns false, so no rebind is requested.
        // Each handler below follows the same pattern with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUseMph(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelUseMph, int fieldId) {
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
    private boolean onChangeViewModelSelectedPartId(androidx.lifecycle.MutableLiveData<kotlin.Triple<net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.IdWrapper, net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ItemType, java.lang.Boolean>> ViewModelSelectedPartId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTrack(androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.object_info.track.ListItem>> ViewModelTrack, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadStatus(androidx.lifecycle.LiveData<net.quasanor.prometheus_mobile.ui.object_info.track.TrackViewModel.LoadStatus> ViewModelLoadStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUseMile(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelUseMile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock. A change arriving while views are
            // being updated sets fresh bits for the next pass instead of being wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<net.quasanor.prometheus_mobile.ui.object_info.track.ListItem> viewModelTrackGetValue = null;
        java.lang.String viewModelStartDateStringAndroidContentResourcesGetStringViewModelStartDateStringViewModelName = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelStartDateString = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUseMph = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        java.lang.String viewModelStartDateStringGetValue = null;
        java.lang.String viewModelNameGetValue = null;
        kotlin.Triple<net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.IdWrapper, net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ItemType, java.lang.Boolean> viewModelSelectedPartIdGetValue = null;
        androidx.lifecycle.MutableLiveData<kotlin.Triple<net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.IdWrapper, net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ItemType, java.lang.Boolean>> viewModelSelectedPartId = null;
        net.quasanor.prometheus_mobile.ui.object_info.track.TrackViewModel.LoadStatus viewModelLoadStatusGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgress = null;
        boolean viewModelUseMphGetValueBoolean = false;
        int viewModelProgressGetValueViewVISIBLEViewINVISIBLE = 0;
        boolean viewModelUseMileGetValueBoolean = false;
        androidx.lifecycle.LiveData<net.quasanor.prometheus_mobile.ui.object_info.track.TrackViewModel.LoadStatus> viewModelLoadStatus = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUseMile = null;
        androidx.lifecycle.LiveData<java.util.List<net.quasanor.prometheus_mobile.ui.object_info.track.ListItem>> viewModelTrack = null;
        net.quasanor.prometheus_mobile.ui.object_info.track.TrackViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelProgressGetValue = null;
        boolean viewModelProgressGetValue1 = false;
        java.lang.Boolean viewModelUseMphGetValue = null;
        java.lang.Boolean viewModelUseMileGetValue = null;

        // 0x6ff is all eight source bits (0xff) plus 0x200 and 0x400; when none is set, every read
        // below is skipped.
        if ((dirtyFlags & 0x6ffL) != 0) {


                // 0x601 is the progress bit plus the view-model and invalidate bits. A null view
                // model, null LiveData or null value all unbox to false, so the bar becomes
                // INVISIBLE and keeps its layout space rather than collapsing.
                if ((dirtyFlags & 0x601L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getProgress()
                            viewModelProgress = viewModel.getProgress();
                        }
                        // Replaces whatever slot 0 observed before. Passing null leaves the slot
                        // unobserved, so an old view model's LiveData stops triggering rebinds.
                        updateLiveDataRegistration(0, viewModelProgress);


                        if (viewModelProgress != null) {
                            // read viewModel.getProgress().getValue()
                            viewModelProgressGetValue = viewModelProgress.getValue();
                        }


                        // read safeUnbox(viewModel.getProgress().getValue())
                        viewModelProgressGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressGetValue);
                    if((dirtyFlags & 0x601L) != 0) {
                        if(viewModelProgressGetValue1) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                        // read safeUnbox(viewModel.getProgress().getValue()) ? View.VISIBLE : View.INVISIBLE
                        viewModelProgressGetValueViewVISIBLEViewINVISIBLE = ((viewModelProgressGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }

            // 0x692 is useMph 0x2, track 0x10 and useMile 0x80, the three inputs of one adapter
            // call. A change to any one re-reads all three; for example, useMile sets 0x80, and
            // 0x80 & 0x692 = 0x80, which is nonzero.
            if ((dirtyFlags & 0x692L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getUseMph()
                            viewModelUseMph = viewModel.getUseMph();
                            // read viewModel.getTrack()
                            viewModelTrack = viewModel.getTrack();
                            // read viewModel.getUseMile()
                            viewModelUseMile = viewModel.getUseMile();
                        }
                        // All three slots are re-registered together, so each keeps observing the
                        // LiveData returned by the current view model.
                        updateLiveDataRegistration(1, viewModelUseMph);
                        updateLiveDataRegistration(4, viewModelTrack);
                        updateLiveDataRegistration(7, viewModelUseMile);


                        if (viewModelUseMph != null) {
                            // read viewModel.getUseMph().getValue()
                            viewModelUseMphGetValue = viewModelUseMph.getValue();
                        }
                        if (viewModelTrack != null) {
                            // read viewModel.getTrack().getValue()
                            viewModelTrackGetValue = viewModelTrack.getValue();
                        }
                        if (viewModelUseMile != null) {
                            // read viewModel.getUseMile().getValue()
                            viewModelUseMileGetValue = viewModelUseMile.getValue();
                        }


                        // read safeUnbox(viewModel.getUseMph().getValue())
                        viewModelUseMphGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUseMphGetValue);
                        // read safeUnbox(viewModel.getUseMile().getValue())
                        viewModelUseMileGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUseMileGetValue);
                }

            // 0x644 is startDateString 0x4 and name 0x40. Both fill the title_track_name format,
            // in that argument order, using nameView's resources, and both are passed even when
            // null.
            if ((dirtyFlags & 0x644L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getStartDateString()
                            viewModelStartDateString = viewModel.getStartDateString();
                            // read viewModel.getName()
                            viewModelName = viewModel.getName();
                        }
                        updateLiveDataRegistration(2, viewModelStartDateString);
                        updateLiveDataRegistration(6, viewModelName);


                        if (viewModelStartDateString != null) {
                            // read viewModel.getStartDateString().getValue()
                            viewModelStartDateStringGetValue = viewModelStartDateString.getValue();
                        }
                        if (viewModelName != null) {
                            // read viewModel.getName().getValue()
                            viewModelNameGetValue = viewModelName.getValue();
                        }


                        // read @string/title_track_name
                        viewModelStartDateStringAndroidContentResourcesGetStringViewModelStartDateStringViewModelName = java.lang.String.format(nameView.getResources().getString(net.quasanor.prometheus_mobile.R.string.title_track_name), viewModelStartDateStringGetValue, viewModelNameGetValue);
                }

            // 0x608 covers only the selection, so a selection change does not reload the list
            // data.
            if ((dirtyFlags & 0x608L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getSelectedPartId()
                            viewModelSelectedPartId = viewModel.getSelectedPartId();
                        }
                        // Observing slot 3 is what lets a write made by the inverse listener come
                        // back into this method.
                        updateLiveDataRegistration(3, viewModelSelectedPartId);


                        if (viewModelSelectedPartId != null) {
                            // read viewModel.getSelectedPartId().getValue()
                            viewModelSelectedPartIdGetValue = viewModelSelectedPartId.getValue();
                        }
                }

            // 0x620 covers the load status, shown in mboundView3.
            if ((dirtyFlags & 0x620L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getLoadStatus()
                            viewModelLoadStatus = viewModel.getLoadStatus();
                        }
                        updateLiveDataRegistration(5, viewModelLoadStatus);


                        if (viewModelLoadStatus != null) {
                            // read viewModel.getLoadStatus().getValue()
                            viewModelLoadStatusGetValue = viewModelLoadStatus.getValue();
                        }
                }
        }
        // batch finished

        if ((dirtyFlags & 0x620L) != 0) {
            // api target 1

            net.quasanor.prometheus_mobile.ui.bindings.TextViewBinding.bindStatus(this.mboundView3, viewModelLoadStatusGetValue);
        }
        // View writes start only after all reads; each block repeats its group mask, so views
        // whose inputs did not change are left untouched.
        if ((dirtyFlags & 0x644L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelStartDateStringAndroidContentResourcesGetStringViewModelStartDateStringViewModelName);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // api target 1

            this.progressBar.setVisibility(viewModelProgressGetValueViewVISIBLEViewINVISIBLE);
        }
        // Passes the list data and unit flags; a null view model gives a null list and two false
        // flags.
        if ((dirtyFlags & 0x692L) != 0) {
            // api target 1

            net.quasanor.prometheus_mobile.ui.bindings.RecyclerViewBindings.setRecyclerViewPropertiesChr(this.recycler, viewModelTrackGetValue, viewModelUseMileGetValueBoolean, viewModelUseMphGetValueBoolean);
        }
        // Runs after the list call in the same pass, so when both groups are dirty, as after
        // invalidateAll, the selection is set after the list data. The inverse listener is handed
        // over so the recycler can report user selections back.
        if ((dirtyFlags & 0x608L) != 0) {
            // api target 1

            net.quasanor.prometheus_mobile.ui.bindings.RecyclerViewBindings.setRecyclerViewProperties2(this.recycler, viewModelSelectedPartIdGetValue, this.recyclerselectedPartAttrChanged);
        }
    }



}
