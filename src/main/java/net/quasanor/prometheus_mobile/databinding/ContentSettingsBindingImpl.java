/*
 * Keeps five switches on the settings screen in two-way sync with Boolean LiveData held by
 * SettingsViewModel. Changes on the model side only set bits in mDirtyFlags: setViewModel sets one
 * bit, each observed LiveData sets its own bit through onFieldChange, and invalidateAll sets the
 * bit that forces a full pass. executeBindings then takes and clears those bits, re-reads and
 * re-registers the LiveData they select, and pushes the values into the switches. In the other
 * direction, the InverseBindingListener fields write a switch's new checked state back into the
 * matching LiveData.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import net.quasanor.prometheus_mobile.ui.settings.SettingsViewModel;
import net.quasanor.xgps_mobile.R;

public class ContentSettingsBindingImpl extends ContentSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds the slots for views that are found by id only. sIncludes is null because the layout
     * has no included layouts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills, with slots 6 to 16 for the
        // rows, labels and button. Slots 0 to 5, the root ScrollView and the five switches, are
        // not listed here, and the constructor clears the tags on exactly those views after
        // mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pref_refresh_interval, 6);
        sViewsWithIds.put(R.id.pref_refresh_interval_value, 7);
        sViewsWithIds.put(R.id.pref_map, 8);
        sViewsWithIds.put(R.id.pref_map_value, 9);
        sViewsWithIds.put(R.id.pref_track_width, 10);
        sViewsWithIds.put(R.id.pref_track_width_value, 11);
        sViewsWithIds.put(R.id.pref_track_color, 12);
        sViewsWithIds.put(R.id.pref_track_color_value, 13);
        sViewsWithIds.put(R.id.pref_night_mode, 14);
        sViewsWithIds.put(R.id.pref_night_mode_value, 15);
        sViewsWithIds.put(R.id.sendLogBtn, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    // Inverse Binding Event Handlers
    private InverseBindingListener prefAutoRefreshandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when prefAutoRefresh is toggled. The listener is hooked to the switch by
        // setListeners in executeBindings.
        @Override
        public void onChange() {
            // write prefAutoRefresh's checked state back to viewModel.autoRefreshOn
            boolean checked = prefAutoRefresh.isChecked();
            // Reads mViewModel once into a local, so the null check and the write below use the
            // same object.
            SettingsViewModel viewModel = mViewModel;
            // With no view model, or no LiveData, the toggle is dropped and only the switch shows
            // the new state. LiveData.setValue must run on the main thread, where switch callbacks
            // arrive.
            if (viewModel != null) {
                MutableLiveData<Boolean> autoRefreshOn = viewModel.getAutoRefreshOn();
                if (autoRefreshOn != null) {
                    autoRefreshOn.setValue(checked);
                }
            }
        }
    };
    /**
     * Same write-back as the auto-refresh listener, but it targets notificationsOn and is
     * installed on prefNotification.
     */
    private InverseBindingListener prefNotificationandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write prefNotification's checked state back to viewModel.notificationsOn
            boolean checked = prefNotification.isChecked();
            SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> notificationsOn = viewModel.getNotificationsOn();
                if (notificationsOn != null) {
                    notificationsOn.setValue(checked);
                }
            }
        }
    };
    /**
     * Same write-back pattern, from prefSwitchSingleMode into singleMode.
     */
    private InverseBindingListener prefSwitchSingleModeandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write prefSwitchSingleMode's checked state back to viewModel.singleMode
            boolean checked = prefSwitchSingleMode.isChecked();
            SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> singleMode = viewModel.getSingleMode();
                if (singleMode != null) {
                    singleMode.setValue(checked);
                }
            }
        }
    };
    /**
     * Same write-back pattern, from prefSwitchTraffic into showTrafficOn.
     */
    private InverseBindingListener prefSwitchTrafficandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write prefSwitchTraffic's checked state back to viewModel.showTrafficOn
            boolean checked = prefSwitchTraffic.isChecked();
            SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> showTrafficOn = viewModel.getShowTrafficOn();
                if (showTrafficOn != null) {
                    showTrafficOn.setValue(checked);
                }
            }
        }
    };
    /**
     * Same write-back pattern, from prefSwitchUnitGrouts into showUnitGroup.
     */
    private InverseBindingListener prefSwitchUnitGroutsandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write prefSwitchUnitGrouts's checked state back to viewModel.showUnitGroup
            boolean checked = prefSwitchUnitGrouts.isChecked();
            SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> showUnitGroup = viewModel.getShowUnitGroup();
                if (showUnitGroup != null) {
                    showUnitGroup.setValue(checked);
                }
            }
        }
    };

    public ContentSettingsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout and fills a 17-slot array: slot 0 is the root, slots 1 to 5
        // are the switches, and slots 6 to 16 are the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ContentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData slots, 0 to 4, shared by updateLiveDataRegistration and
        // onFieldChange. Each array index must match the slot layout. For example, prefAutoRefresh
        // comes from slot 1 and prefNotification from slot 2, even though they are declared in a
        // different order.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            );
        // Slot 0 is the layout root, which is kept only so its tag can be cleared.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.prefAutoRefresh.setTag(null);
        this.prefNotification.setTag(null);
        this.prefSwitchSingleMode.setTag(null);
        this.prefSwitchTraffic.setTag(null);
        this.prefSwitchUnitGrouts.setTag(null);
        // The root tag is set before invalidateAll, so the first pass binds every switch and
        // installs all five listeners.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone is enough. Every mask tested in
                // executeBindings includes it; for example, 0x61 = 0x40 | 0x20 | 0x01. So a single
                // pass reads all five values and installs the listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a change that arrived after the
            // last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the id this binding uses for the viewModel variable, the same id it passes to
        // notifyPropertyChanged. Any other id is ignored and reported as not set.
        if (16 == variableId) {
            setViewModel((net.quasanor.prometheus_mobile.ui.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.settings.SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of all five LiveData masks. Replacing the model therefore re-reads
            // every LiveData, moves each observer to the new model's LiveData and refreshes every
            // switch. It does not re-install the listeners, which needs 0x40.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 notificationsOn, 1
        // singleMode, 2 autoRefreshOn, 3 showTrafficOn, 4 showUnitGroup. Returning true lets the
        // base class schedule a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNotificationsOn((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSingleMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAutoRefreshOn((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelShowTrafficOn((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelShowUnitGroup((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNotificationsOn(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNotificationsOn, int fieldId) {
        // Only fieldId 0 sets the bit and asks for a rebind; any other id leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSingleMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSingleMode, int fieldId) {
        // Same rule, setting bit 0x2 for singleMode.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAutoRefreshOn(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAutoRefreshOn, int fieldId) {
        // Same rule, setting bit 0x4 for autoRefreshOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowTrafficOn(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowTrafficOn, int fieldId) {
        // Same rule, setting bit 0x8 for showTrafficOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowUnitGroup(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowUnitGroup, int fieldId) {
        // Same rule, setting bit 0x10 for showUnitGroup.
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
        // Takes the bits and clears them under the lock. A change that arrives during this pass
        // then sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all five branches below use the same view model.
        net.quasanor.prometheus_mobile.ui.settings.SettingsViewModel viewModel = mViewModel;
        // These defaults stay false when the model, its LiveData or the LiveData value is null, so
        // the switch is shown unchecked in that case.
        boolean viewModelNotificationsOnGetValue = false;
        boolean viewModelSingleModeGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNotificationsOn = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSingleMode = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAutoRefreshOn = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowTrafficOn = null;
        boolean viewModelAutoRefreshOnGetValue = false;
        boolean viewModelShowTrafficOnGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowUnitGroup = null;
        boolean viewModelShowUnitGroupGetValue = false;

        // 0x7f covers all seven bits; the inner checks decide which LiveData to refresh.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 = 0x40 | 0x20 | 0x01, so this branch runs on a full invalidate, on a new view
            // model, or on a notificationsOn change.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getNotificationsOn()
                        viewModelNotificationsOn = viewModel.getNotificationsOn();
                    }
                    // Observes the current LiveData in slot 0 and replaces any earlier observation
                    // there. With a null model, null is passed and the observation is dropped.
                    updateLiveDataRegistration(0, viewModelNotificationsOn);


                    // safeUnbox maps a null Boolean to false.
                    if (viewModelNotificationsOn != null) {
                        // read viewModel.getNotificationsOn().getValue()
                        viewModelNotificationsOnGetValue = ViewDataBinding.safeUnbox(viewModelNotificationsOn.getValue());
                    }
            }
            // 0x62 applies the same pattern to singleMode in slot 1.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSingleMode()
                        viewModelSingleMode = viewModel.getSingleMode();
                    }
                    updateLiveDataRegistration(1, viewModelSingleMode);


                    if (viewModelSingleMode != null) {
                        // read viewModel.getSingleMode().getValue()
                        viewModelSingleModeGetValue = ViewDataBinding.safeUnbox(viewModelSingleMode.getValue());
                    }
            }
            // 0x64 applies the same pattern to autoRefreshOn in slot 2.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAutoRefreshOn()
                        viewModelAutoRefreshOn = viewModel.getAutoRefreshOn();
                    }
                    updateLiveDataRegistration(2, viewModelAutoRefreshOn);


                    if (viewModelAutoRefreshOn != null) {
                        // read viewModel.getAutoRefreshOn().getValue()
                        viewModelAutoRefreshOnGetValue = ViewDataBinding.safeUnbox(viewModelAutoRefreshOn.getValue());
                    }
            }
            // 0x68 applies the same pattern to showTrafficOn in slot 3. Example: a traffic change
            // gives dirtyFlags 0x8, so 0x68 & 0x8 is non-zero and this branch runs, while 0x61 &
            // 0x8 = 0 skips notifications.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getShowTrafficOn()
                        viewModelShowTrafficOn = viewModel.getShowTrafficOn();
                    }
                    updateLiveDataRegistration(3, viewModelShowTrafficOn);


                    if (viewModelShowTrafficOn != null) {
                        // read viewModel.getShowTrafficOn().getValue()
                        viewModelShowTrafficOnGetValue = ViewDataBinding.safeUnbox(viewModelShowTrafficOn.getValue());
                    }
            }
            // 0x70 applies the same pattern to showUnitGroup in slot 4.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getShowUnitGroup()
                        viewModelShowUnitGroup = viewModel.getShowUnitGroup();
                    }
                    updateLiveDataRegistration(4, viewModelShowUnitGroup);


                    if (viewModelShowUnitGroup != null) {
                        // read viewModel.getShowUnitGroup().getValue()
                        viewModelShowUnitGroupGetValue = ViewDataBinding.safeUnbox(viewModelShowUnitGroup.getValue());
                    }
            }
        }
        // Each switch update uses the same mask as its read above, so a switch is only set in a
        // pass that has just read its value.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.prefAutoRefresh, viewModelAutoRefreshOnGetValue);
        }
        // Listeners are installed only when bit 0x40 is set by invalidateAll, not on every model
        // change. Passing a null OnCheckedChangeListener means only the inverse listener reacts to
        // a toggle.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.prefAutoRefresh, (android.widget.CompoundButton.OnCheckedChangeListener)null, prefAutoRefreshandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.prefNotification, (android.widget.CompoundButton.OnCheckedChangeListener)null, prefNotificationandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.prefSwitchSingleMode, (android.widget.CompoundButton.OnCheckedChangeListener)null, prefSwitchSingleModeandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.prefSwitchTraffic, (android.widget.CompoundButton.OnCheckedChangeListener)null, prefSwitchTrafficandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.prefSwitchUnitGrouts, (android.widget.CompoundButton.OnCheckedChangeListener)null, prefSwitchUnitGroutsandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.prefNotification, viewModelNotificationsOnGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.prefSwitchSingleMode, viewModelSingleModeGetValue);
        }
        // Continuing the example, dirtyFlags 0x8 updates only prefSwitchTraffic; the other
        // switches keep their state.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.prefSwitchTraffic, viewModelShowTrafficOnGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.prefSwitchUnitGrouts, viewModelShowUnitGroupGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.notificationsOn
        flag 1 (0x2L): viewModel.singleMode
        flag 2 (0x4L): viewModel.autoRefreshOn
        flag 3 (0x8L): viewModel.showTrafficOn
        flag 4 (0x10L): viewModel.showUnitGroup
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
