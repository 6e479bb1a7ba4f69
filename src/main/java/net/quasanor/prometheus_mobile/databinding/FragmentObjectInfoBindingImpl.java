/*
 * Tracks ten LiveData fields of ObjectInfoViewModel, each in its own observer slot (0 to 9) with
 * its own dirty bit. Bit 0x400 marks a replaced view model and bit 0x800 marks full invalidation.
 * Change notices and setViewModel only set bits under a lock; executeBindings later snapshots the
 * bits, re-reads and re-registers just the LiveData whose masks match, then pushes the values into
 * the views. Speed is refreshed together with useMph, and distanceToday with useMile, so a unit
 * switch reformats the shown number. Values only flow from the model to the views.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;

/**
 * Binds the unit info sheet's header to ObjectInfoViewModel: name, speed (shown only while moving),
 * address, last message, time since the last move, today's distance and the progress bar. The tabs
 * and their container are only held by id.
 */
public class FragmentObjectInfoBindingImpl extends FragmentObjectInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Tabs and tabContainer have no bound expressions, so mapBindings finds them by id and
        // puts them in slots 8 and 9; every other view is found by its tag.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 8);
        sViewsWithIds.put(R.id.tabContainer, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The array has 10 slots: 0 is the root LinearLayout, 1 to 7 are the bound views and 8 and 9
     * are the id-only views.
     */
    public FragmentObjectInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentObjectInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The second 10 is the number of LiveData observer slots, matching cases 0 to 9 in
        // onFieldChange. View slots run 1 nameView, 2 speedView, 3 addressView, 4 lastMessageView,
        // 5 lastTimeInMoveView, 6 distanceView and 7 progressBar.
        super(bindingComponent, root, 10
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            );
        // Clears the mapping tags on every bound view; tabs and tabContainer are not touched here
        // since they were found by id.
        this.addressView.setTag(null);
        this.distanceView.setTag(null);
        this.lastMessageView.setTag(null);
        this.lastTimeInMoveView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView.setTag(null);
        this.progressBar.setTag(null);
        this.speedView.setTag(null);
        setRootTag(root);
        // Starts with only the full-invalidation bit, so the first pass fills every view.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x800, which lies inside every mask in executeBindings because
     * each contains 0xc00. All ten reads and all view updates then run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * True from any change notice or setViewModel until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 16, the same id setViewModel announces; any other id returns false.
     * The object is cast without a check, so a value of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setViewModel((net.quasanor.prometheus_mobile.ui.object_info.ObjectInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x400 is part of every field mask, so replacing the model re-reads all ten LiveData and
     * moves each observer registration to the new model's objects. A null model unregisters them,
     * and the views receive null or unboxed default values.
     */
    @Override
    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.object_info.ObjectInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Routes a notice by observer slot, the same index given to updateLiveDataRegistration.
     * Returning true makes the base class schedule a rebind, and an unknown slot returns false.
     * Each cast matches the type that slot was registered with.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSpeed((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelUseMph((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelSpeedVisible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelLastMessageTime((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 6 :
                return onChangeViewModelLastTimeInMove((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 7 :
                return onChangeViewModelDistanceToday((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 8 :
                return onChangeViewModelUseMile((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelProgress((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets the bit; notices with any other field id are ignored. The nine handlers
     * below follow the same rule, each with its own bit from 0x2 up to 0x200.
     */
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpeed(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSpeed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUseMph(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUseMph, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * speedVisible is a MediatorLiveData but is observed and flagged exactly like the plain
     * MutableLiveData slots; progress below is the same.
     */
    private boolean onChangeViewModelSpeedVisible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelSpeedVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastMessageTime(androidx.lifecycle.MutableLiveData<java.lang.Long> ViewModelLastMessageTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastTimeInMove(androidx.lifecycle.MutableLiveData<java.lang.Long> ViewModelLastTimeInMove, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistanceToday(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelDistanceToday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUseMile(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUseMile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and zeroes the flags in one locked step, so notices arriving during the pass set new
     * bits for a later pass instead of being cleared unseen.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        java.lang.String viewModelNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSpeed = null;
        java.lang.Integer viewModelSpeedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelUseMph = null;
        java.lang.Boolean viewModelUseMphGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelSpeedVisible = null;
        java.lang.Boolean viewModelSpeedVisibleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddress = null;
        java.lang.String viewModelAddressGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Long> viewModelLastMessageTime = null;
        java.lang.Long viewModelLastMessageTimeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Long> viewModelLastTimeInMove = null;
        java.lang.Long viewModelLastTimeInMoveGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelDistanceToday = null;
        java.lang.Float viewModelDistanceTodayGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelUseMile = null;
        java.lang.Boolean viewModelUseMileGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelProgress = null;
        java.lang.Boolean viewModelProgressGetValue = null;
        // Read once, so every block below works with the same model even if setViewModel replaces
        // the field during the pass.
        net.quasanor.prometheus_mobile.ui.object_info.ObjectInfoViewModel viewModel = mViewModel;

        // 0xfff covers all twelve used bits; when none is set, no LiveData is read.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each block tests its own bit together with 0xc00 (model replaced or full
            // invalidation). Registering before reading the value keeps slot 0 observing whatever
            // LiveData the current model returns, and a null model passes null, which drops the
            // old observer.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(0, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.getValue()
                        viewModelNameGetValue = viewModelName.getValue();
                    }
            }
            // speed and useMph share mask 0xc06, so a change in either re-reads both. Example:
            // toggling useMph sets 0x4, and 0x4 & 0xc06 is nonzero, so speed is read again and
            // bindSpeed reformats the same number. Meanwhile 0x4 & 0xc01 is zero, so nameView is
            // left alone.
            if ((dirtyFlags & 0xc06L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.speed
                        viewModelSpeed = viewModel.getSpeed();
                    }
                    updateLiveDataRegistration(1, viewModelSpeed);


                    if (viewModelSpeed != null) {
                        // read viewModel.speed.getValue()
                        viewModelSpeedGetValue = viewModelSpeed.getValue();
                    }
            }
            if ((dirtyFlags & 0xc06L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.useMph
                        viewModelUseMph = viewModel.getUseMph();
                    }
                    updateLiveDataRegistration(2, viewModelUseMph);


                    if (viewModelUseMph != null) {
                        // read viewModel.useMph.getValue()
                        viewModelUseMphGetValue = viewModelUseMph.getValue();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.speedVisible
                        viewModelSpeedVisible = viewModel.getSpeedVisible();
                    }
                    updateLiveDataRegistration(3, viewModelSpeedVisible);


                    if (viewModelSpeedVisible != null) {
                        // read viewModel.speedVisible.getValue()
                        viewModelSpeedVisibleGetValue = viewModelSpeedVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.getAddress();
                    }
                    updateLiveDataRegistration(4, viewModelAddress);


                    if (viewModelAddress != null) {
                        // read viewModel.address.getValue()
                        viewModelAddressGetValue = viewModelAddress.getValue();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastMessageTime
                        viewModelLastMessageTime = viewModel.getLastMessageTime();
                    }
                    updateLiveDataRegistration(5, viewModelLastMessageTime);


                    if (viewModelLastMessageTime != null) {
                        // read viewModel.lastMessageTime.getValue()
                        viewModelLastMessageTimeGetValue = viewModelLastMessageTime.getValue();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastTimeInMove
                        viewModelLastTimeInMove = viewModel.getLastTimeInMove();
                    }
                    updateLiveDataRegistration(6, viewModelLastTimeInMove);


                    if (viewModelLastTimeInMove != null) {
                        // read viewModel.lastTimeInMove.getValue()
                        viewModelLastTimeInMoveGetValue = viewModelLastTimeInMove.getValue();
                    }
            }
            // distanceToday and useMile pair the same way under 0xd80, which is 0xc00 plus 0x100
            // plus 0x80.
            if ((dirtyFlags & 0xd80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.distanceToday
                        viewModelDistanceToday = viewModel.getDistanceToday();
                    }
                    updateLiveDataRegistration(7, viewModelDistanceToday);


                    if (viewModelDistanceToday != null) {
                        // read viewModel.distanceToday.getValue()
                        viewModelDistanceTodayGetValue = viewModelDistanceToday.getValue();
                    }
            }
            if ((dirtyFlags & 0xd80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.useMile
                        viewModelUseMile = viewModel.getUseMile();
                    }
                    updateLiveDataRegistration(8, viewModelUseMile);


                    if (viewModelUseMile != null) {
                        // read viewModel.useMile.getValue()
                        viewModelUseMileGetValue = viewModelUseMile.getValue();
                    }
            }
            // 0xe00 is 0xc00 plus 0x200, so progress is refreshed on its own bit only.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.getProgress();
                    }
                    updateLiveDataRegistration(9, viewModelProgress);


                    if (viewModelProgress != null) {
                        // read viewModel.progress.getValue()
                        viewModelProgressGetValue = viewModelProgress.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelNameGetValue);
        }
        // bindSpeed gets the boxed speed, which may be null, and useMph passed through safeUnbox,
        // so a missing unit flag counts as false.
        if ((dirtyFlags & 0xc06L) != 0) {

            net.quasanor.prometheus_mobile.ui.bindings.TextViewBinding.bindSpeed(this.speedView, viewModelSpeedGetValue, androidx.databinding.ViewDataBinding.safeUnbox(viewModelUseMphGetValue));
        }
        // A null speedVisible unboxes to false and hides speedView with GONE, removing its space
        // from the layout. This runs under its own mask, separately from the bindSpeed call above.
        if ((dirtyFlags & 0xc08L) != 0) {

            // read viewModel.speedVisible ? View.VISIBLE : View.GONE
            this.speedView.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelSpeedVisibleGetValue) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, viewModelAddressGetValue);
        }
        // The time is passed boxed, so a missing value reaches bindLastMessageTime as null rather
        // than 0; the lastTimeInMove call below does the same.
        if ((dirtyFlags & 0xc20L) != 0) {

            net.quasanor.prometheus_mobile.ui.bindings.TextViewBinding.bindLastMessageTime(this.lastMessageView, viewModelLastMessageTimeGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            net.quasanor.prometheus_mobile.ui.bindings.TextViewBinding.bindLastTimeInMove(this.lastTimeInMoveView, viewModelLastTimeInMoveGetValue);
        }
        // Runs when either the distance or the mile flag changes, so the distance is reformatted
        // after a unit switch even though its value is unchanged.
        if ((dirtyFlags & 0xd80L) != 0) {

            net.quasanor.prometheus_mobile.ui.bindings.TextViewBinding.bindDistance(this.distanceView, viewModelDistanceTodayGetValue, androidx.databinding.ViewDataBinding.safeUnbox(viewModelUseMileGetValue));
        }
        // Unlike speedView, the bar is hidden with INVISIBLE and keeps its space; a null progress
        // value hides it.
        if ((dirtyFlags & 0xe00L) != 0) {

            // read viewModel.progress ? View.VISIBLE : View.INVISIBLE
            this.progressBar.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressGetValue) ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.speed
        flag 2 (0x4L): viewModel.useMph
        flag 3 (0x8L): viewModel.speedVisible
        flag 4 (0x10L): viewModel.address
        flag 5 (0x20L): viewModel.lastMessageTime
        flag 6 (0x40L): viewModel.lastTimeInMove
        flag 7 (0x80L): viewModel.distanceToday
        flag 8 (0x100L): viewModel.useMile
        flag 9 (0x200L): viewModel.progress
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
