/*
 * Links the track-options layout to a TrackOptionsViewModel in both directions. The model's
 * startTime Calendar drives both the date text field, formatted with dateTemplate, and the
 * quick-date radio group; two inverse listeners write the user's choice from either widget back
 * into startTime. The build button's enabled state follows executeEnable, and its click calls
 * executeCreateTrack. Dirty bits are 0x1 startTime, 0x2 dateTemplate, 0x4 executeEnable, 0x8 view
 * model and 0x10 invalidate all.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;

/**
 * Implementing the callback listener routes clicks from mCallback11 into _internalCallbackOnClick.
 */
public class ContentTrackOptionsBindingImpl extends ContentTrackOptionsBinding implements net.quasanor.prometheus_mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4–7 hold views that have ids but no expressions; slots 0–3 hold the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.report_fast_today_button, 4);
        sViewsWithIds.put(R.id.report_fast_yesterday_button, 5);
        sViewsWithIds.put(net.quasanor.xgps_mobile.R.id.report_fast_day_before_button, 6);
        sViewsWithIds.put(R.id.track_from_date_button, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The date text field; it has no public field and is reached only through this class.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView2selectedDateAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.startTime
            java.util.Calendar mboundView2selectedDate = net.quasanor.prometheus_mobile.ui.bindings.CalendarViewBinding.setTextDateBinding(mboundView2);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.startTime != null
            boolean viewModelStartTimeJavaLangObjectNull = false;
            // viewModel.startTime
            androidx.lifecycle.MutableLiveData<java.util.Calendar> viewModelStartTime = null;
            net.quasanor.prometheus_mobile.ui.object_info.track_options.TrackOptionsViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelStartTime = viewModel.getStartTime();

                viewModelStartTimeJavaLangObjectNull = (viewModelStartTime) != (null);
                if (viewModelStartTimeJavaLangObjectNull) {




                    // startTime is registered at slot 0, so this value change comes back through
                    // onFieldChange and schedules a rebind of both date widgets.
                    viewModelStartTime.setValue(((java.util.Calendar) (mboundView2selectedDate)));
                }
            }
        }
    };
    /**
     * Does the same as the date-field listener, but reads the Calendar from the radio group's
     * current selection.
     */
    private androidx.databinding.InverseBindingListener reportFastButtonGroupstartTimeAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.startTime
            java.util.Calendar reportFastButtonGroupstartTime = net.quasanor.prometheus_mobile.ui.bindings.CalendarViewBinding.setTextTimeBinding1(reportFastButtonGroup);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.startTime != null
            boolean viewModelStartTimeJavaLangObjectNull = false;
            // viewModel.startTime
            androidx.lifecycle.MutableLiveData<java.util.Calendar> viewModelStartTime = null;
            net.quasanor.prometheus_mobile.ui.object_info.track_options.TrackOptionsViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelStartTime = viewModel.getStartTime();

                viewModelStartTimeJavaLangObjectNull = (viewModelStartTime) != (null);
                if (viewModelStartTimeJavaLangObjectNull) {




                    viewModelStartTime.setValue(((java.util.Calendar) (reportFastButtonGroupstartTime)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ContentTrackOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0–3 from tagged views and 4–7 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ContentTrackOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable fields, matching ids 0–2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (android.widget.RadioGroup) bindings[1]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            );
        this.buildButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.reportFastButtonGroup.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new net.quasanor.prometheus_mobile.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the only bit that attaches the click listener, and it is part of every
                // group mask.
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
        boolean variableSet = true;
        // Only variable id 16 is accepted; for any other id false is returned and nothing is
        // stored.
        if (16 == variableId) {
            setViewModel((net.quasanor.prometheus_mobile.ui.object_info.track_options.TrackOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.object_info.track_options.TrackOptionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in masks 0x1b, 0x1c and 0x19, so a new model re-reads startTime, dateTemplate
            // and executeEnable and moves their observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is startTime 0x1, slot 1 is dateTemplate 0x2 and slot 2 is executeEnable 0x4;
        // returning true requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStartTime((androidx.lifecycle.MutableLiveData<java.util.Calendar>) object, fieldId);
            case 1 :
                return onChangeViewModelDateTemplate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelExecuteEnable((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStartTime(androidx.lifecycle.MutableLiveData<java.util.Calendar> ViewModelStartTime, int fieldId) {
        // Field id 0 is the LiveData value change; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDateTemplate(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelDateTemplate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExecuteEnable(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelExecuteEnable, int fieldId) {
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
        // Taking and clearing the flags together keeps changes that arrive during the pass for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDateTemplateGetValue = null;
        java.util.Calendar viewModelStartTimeGetValue = null;
        boolean viewModelExecuteEnableGetValue = false;
        net.quasanor.prometheus_mobile.ui.object_info.track_options.TrackOptionsViewModel viewModel = mViewModel;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelExecuteEnable = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelDateTemplate = null;
        androidx.lifecycle.MutableLiveData<java.util.Calendar> viewModelStartTime = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1b is startTime, dateTemplate, model and all; both values are read together
            // because the date field needs both. If only executeEnable changed (0x4), this group
            // is skipped.
            if ((dirtyFlags & 0x1bL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startTime
                        viewModelStartTime = viewModel.getStartTime();
                        // read viewModel.dateTemplate
                        viewModelDateTemplate = viewModel.getDateTemplate();
                    }
                    updateLiveDataRegistration(0, viewModelStartTime);
                    updateLiveDataRegistration(1, viewModelDateTemplate);


                    if (viewModelStartTime != null) {
                        // read viewModel.startTime.getValue()
                        viewModelStartTimeGetValue = viewModelStartTime.getValue();
                    }
                    if (viewModelDateTemplate != null) {
                        // read viewModel.dateTemplate.getValue()
                        viewModelDateTemplateGetValue = viewModelDateTemplate.getValue();
                    }
            }
            // 0x1c is executeEnable, model and all.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.executeEnable
                        viewModelExecuteEnable = viewModel.getExecuteEnable();
                    }
                    updateLiveDataRegistration(2, viewModelExecuteEnable);


                    if (viewModelExecuteEnable != null) {
                        // read viewModel.executeEnable.getValue()
                        viewModelExecuteEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExecuteEnable.getValue());
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            this.buildButton.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.buildButton.setEnabled(viewModelExecuteEnableGetValue);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // Passes the Calendar, no extra Integer, the inverse listener that writes edits back,
            // and the date template.
            net.quasanor.prometheus_mobile.ui.bindings.CalendarViewBinding.setTextDateBinding(this.mboundView2, viewModelStartTimeGetValue, (java.lang.Integer) null, mboundView2selectedDateAttrChanged, viewModelDateTemplateGetValue);
        }
        // 0x19 leaves out dateTemplate 0x2, since the radio group depends only on startTime; a
        // template change alone does not touch it.
        if ((dirtyFlags & 0x19L) != 0) {

            net.quasanor.prometheus_mobile.ui.bindings.CalendarViewBinding.setTextTimeBinding(this.reportFastButtonGroup, viewModelStartTimeGetValue, (java.util.Calendar) null, reportFastButtonGroupstartTimeAttrChanged, (androidx.databinding.InverseBindingListener)null);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        net.quasanor.prometheus_mobile.ui.object_info.track_options.TrackOptionsViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.executeCreateTrack();
        }
    }
}
