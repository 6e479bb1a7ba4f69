/*
 * Keeps a notification list options panel in two-way sync with its view model. Four buttons show
 * and edit a start and an end Calendar, and a build button calls executeShowNotifications on the
 * view model. setViewModel, or a change in any of five watched LiveData values, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits, rereads
 * only the values they touch and pushes them to the buttons through CalendarViewBinding. When the
 * user picks a date or time, the matching InverseBindingListener reads the Calendar back from the
 * button and writes it into startDate or endDate, which marks the flags again and refreshes both
 * buttons that share that value.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

public class ContentNotificationListOptionsBindingImpl extends ContentNotificationListOptionsBinding implements net.quasanor.prometheus_mobile.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null because the layout has no included layouts and no views located by id alone,
     * so mapBindings fills all six slots from the layout's bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Click listener for buildButton, created with this binding as its listener and source id 1.
     * It is attached only in a pass that carries the invalidate-all bit 0x40.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // listeners
    private InverseBindingListener trackFromDateButtonselectedDateAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getStartDate()
            //         is viewModel.getStartDate().setValue((java.util.Calendar) callbackArg_0)
            java.util.Calendar callbackArg_0 = net.quasanor.prometheus_mobile.ui.bindings.CalendarViewBinding.setTextDateBinding(trackFromDateButton);
            // localize variables for thread safety
            // viewModel
            net.quasanor.prometheus_mobile.ui.object_info.notification_list_options.NotificationListOptionsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getStartDate()
            androidx.lifecycle.MutableLiveData<java.util.Calendar> viewModelStartDate = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelStartDate = viewModel.getStartDate();

                if (viewModelStartDate != null) {
                    // setValue notifies the observer in slot 2, which sets bit 0x4; both the
                    // from-date mask 0x6c and the from-time mask 0x65 contain that bit, so both
                    // start buttons redraw.
                    viewModelStartDate.setValue(((java.util.Calendar) callbackArg_0));
                }
            }
        }
    };
    /**
     * Follows the same path as the date listener above, but reads the time picked on
     * trackFromTimeButton. Both listeners write the one startDate LiveData, so a time pick
     * replaces the Calendar object stored there.
     */
    private InverseBindingListener trackFromTimeButtonselectedTimeAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getStartDate()
            //         is viewModel.getStartDate().setValue((java.util.Calendar) callbackArg_0)
            java.util.Calendar callbackArg_0 = net.quasanor.prometheus_mobile.ui.bindings.CalendarViewBinding.setTextTimeBinding(trackFromTimeButton);
            // localize variables for thread safety
            // viewModel
            net.quasanor.prometheus_mobile.ui.object_info.notification_list_options.NotificationListOptionsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getStartDate()
            androidx.lifecycle.MutableLiveData<java.util.Calendar> viewModelStartDate = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelStartDate = viewModel.getStartDate();

                if (viewModelStartDate != null) {
                    viewModelStartDate.setValue(((java.util.Calendar) callbackArg_0));
                }
            }
        }
    };
    /**
     * Writes the date picked on trackToDateButton into endDate. The resulting change sets bit 0x2,
     * which both the to-date mask 0x6a and the to-time mask 0x63 include.
     */
    private InverseBindingListener trackToDateButtonselectedDateAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getEndDate()
            //         is viewModel.getEndDate().setValue((java.util.Calendar) callbackArg_0)
            java.util.Calendar callbackArg_0 = net.quasanor.prometheus_mobile.ui.bindings.CalendarViewBinding.setTextDateBinding(trackToDateButton);
            // localize variables for thread safety
            // viewModel
            net.quasanor.prometheus_mobile.ui.object_info.notification_list_options.NotificationListOptionsViewModel viewModel = mViewModel;
            // viewModel.getEndDate()
            androidx.lifecycle.MutableLiveData<java.util.Calendar> viewModelEndDate = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelEndDate = viewModel.getEndDate();

                if (viewModelEndDate != null) {
                    viewModelEndDate.setValue(((java.util.Calendar) callbackArg_0));
                }
            }
        }
    };
    /**
     * Time counterpart for the end pair, also writing endDate, so trackToDateButton and
     * trackToTimeButton both display the one shared end Calendar.
     */
    private InverseBindingListener trackToTimeButtonselectedTimeAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getEndDate()
            //         is viewModel.getEndDate().setValue((java.util.Calendar) callbackArg_0)
            java.util.Calendar callbackArg_0 = net.quasanor.prometheus_mobile.ui.bindings.CalendarViewBinding.setTextTimeBinding(trackToTimeButton);
            // localize variables for thread safety
            // viewModel
            net.quasanor.prometheus_mobile.ui.object_info.notification_list_options.NotificationListOptionsViewModel viewModel = mViewModel;
            // viewModel.getEndDate()
            androidx.lifecycle.MutableLiveData<java.util.Calendar> viewModelEndDate = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelEndDate = viewModel.getEndDate();

                if (viewModelEndDate != null) {
                    viewModelEndDate.setValue(((java.util.Calendar) callbackArg_0));
                }
            }
        }
    };

    /**
     * mapBindings fills six slots from the root view: 0 is the LinearLayout, 1 to 4 are the
     * from-date, from-time, to-date and to-time buttons, and 5 is the build button. The array is
     * then handed to the private constructor.
     */
    public ContentNotificationListOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContentNotificationListOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots this binding watches, matching cases 0 to 4 in
        // onFieldChange. Raising the number of watched values requires changing both places.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            );
        // Each bound view has its tag cleared once mapBindings has located it.
        this.buildButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.trackFromDateButton.setTag(null);
        this.trackFromTimeButton.setTag(null);
        this.trackToDateButton.setTag(null);
        this.trackToTimeButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new net.quasanor.prometheus_mobile.generated.callback.OnClickListener(this, 1);
        // The field initializer leaves mDirtyFlags as all ones; invalidateAll narrows it to 0x40.
        // Every mask in executeBindings contains 0x40, so the first pass reads every value and
        // also attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // requestRebind schedules executeBindings rather than running it here, so several flag
        // changes can be merged into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment any change sets a bit until the next executeBindings zeroes the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the same variable id that setViewModel passes to notifyPropertyChanged. Any other
        // id leaves the binding untouched and returns false.
        if (16 == variableId) {
            setViewModel((net.quasanor.prometheus_mobile.ui.object_info.notification_list_options.NotificationListOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.object_info.notification_list_options.NotificationListOptionsViewModel ViewModel) {
        // Sets bit 0x20, which every read mask includes, so the next pass rereads all five
        // LiveData from the new model and re-registers their observers. With a null model, every
        // read value becomes null and the build button is disabled.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings:
        // 0 timeTemplate, 1 endDate, 2 startDate, 3 dateTemplate and 4 executeEnable. An unknown
        // slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTimeTemplate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEndDate((androidx.lifecycle.MutableLiveData<java.util.Calendar>) object, fieldId);
            case 2 :
                return onChangeViewModelStartDate((androidx.lifecycle.MutableLiveData<java.util.Calendar>) object, fieldId);
            case 3 :
                return onChangeViewModelDateTemplate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelExecuteEnable((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId 0, and any other id is ignored. Bit 0x1 is in both
     * time-button masks, 0x65 and 0x63, so a new time template redraws both time buttons.
     */
    private boolean onChangeViewModelTimeTemplate(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelTimeTemplate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the two end buttons. It is also in the read masks 0x67 and 0x6e, so both
     * templates are reread, because those buttons pass a template when they redraw.
     */
    private boolean onChangeViewModelEndDate(androidx.lifecycle.MutableLiveData<java.util.Calendar> ViewModelEndDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 matches the start-pair masks 0x6c and 0x65, and it also forces both templates to be
     * reread.
     */
    private boolean onChangeViewModelStartDate(androidx.lifecycle.MutableLiveData<java.util.Calendar> ViewModelStartDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 redraws both date buttons (masks 0x6c and 0x6a), so startDate and endDate are reread
     * in the same pass.
     */
    private boolean onChangeViewModelDateTemplate(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelDateTemplate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 matches only mask 0x70, so a change here only updates whether buttonBuild is
     * enabled.
     */
    private boolean onChangeViewModelExecuteEnable(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelExecuteEnable, int fieldId) {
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
        // The flags are copied and zeroed under the lock. A change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDateTemplateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.Calendar> viewModelEndDate = null;
        androidx.lifecycle.MutableLiveData<java.util.Calendar> viewModelStartDate = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelExecuteEnable = null;
        java.util.Calendar viewModelEndDateGetValue = null;
        java.util.Calendar viewModelStartDateGetValue = null;
        net.quasanor.prometheus_mobile.ui.object_info.notification_list_options.NotificationListOptionsViewModel viewModel = mViewModel;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelTimeTemplate = null;
        java.lang.Boolean viewModelExecuteEnableGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelDateTemplate = null;
        java.lang.String viewModelTimeTemplateGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelExecuteEnableGetValue = false;

        // 0x7f covers every bit this class sets. Each read group below runs only when its own mask
        // matches the copied flags.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Mask 0x67 is 0x1, 0x2 and 0x4 plus 0x20 and 0x40. Example: a new start date alone
            // sets 0x4, and mask 0x65 then redraws trackFromTimeButton with the template. The
            // locals start null, so the template must be reread even though it did not change.
            if ((dirtyFlags & 0x67L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTimeTemplate()
                        viewModelTimeTemplate = viewModel.getTimeTemplate();
                    }
                    // Points slot 0 at the current LiveData, or clears it when null, so that later
                    // changes reach onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelTimeTemplate);


                    if (viewModelTimeTemplate != null) {
                        // read viewModel.getTimeTemplate().getValue()
                        viewModelTimeTemplateGetValue = viewModelTimeTemplate.getValue();
                    }
            }
            // Mask 0x6b adds both template bits 0x8 and 0x1 to endDate's own bit 0x2, because both
            // end buttons redraw whenever either template changes and need the current end value.
            if ((dirtyFlags & 0x6bL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEndDate()
                        viewModelEndDate = viewModel.getEndDate();
                    }
                    updateLiveDataRegistration(1, viewModelEndDate);


                    if (viewModelEndDate != null) {
                        // read viewModel.getEndDate().getValue()
                        viewModelEndDateGetValue = viewModelEndDate.getValue();
                    }
            }
            // Mask 0x6d reads startDate for its own bit 0x4 and for either template change, which
            // redraws the start buttons.
            if ((dirtyFlags & 0x6dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStartDate()
                        viewModelStartDate = viewModel.getStartDate();
                    }
                    updateLiveDataRegistration(2, viewModelStartDate);


                    if (viewModelStartDate != null) {
                        // read viewModel.getStartDate().getValue()
                        viewModelStartDateGetValue = viewModelStartDate.getValue();
                    }
            }
            // Mask 0x6e: the date template is needed when it changes itself or when either date
            // changes, since a date button redraws in each case.
            if ((dirtyFlags & 0x6eL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDateTemplate()
                        viewModelDateTemplate = viewModel.getDateTemplate();
                    }
                    updateLiveDataRegistration(3, viewModelDateTemplate);


                    if (viewModelDateTemplate != null) {
                        // read viewModel.getDateTemplate().getValue()
                        viewModelDateTemplateGetValue = viewModelDateTemplate.getValue();
                    }
            }
            // executeEnable is read only for its own bit 0x10 plus 0x20 and 0x40, because only the
            // build button uses it.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getExecuteEnable()
                        viewModelExecuteEnable = viewModel.getExecuteEnable();
                    }
                    updateLiveDataRegistration(4, viewModelExecuteEnable);


                    if (viewModelExecuteEnable != null) {
                        // read viewModel.getExecuteEnable().getValue()
                        viewModelExecuteEnableGetValue = viewModelExecuteEnable.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getExecuteEnable().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelExecuteEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExecuteEnableGetValue);
            }
        }
        // Only the invalidate-all bit attaches the click listener; setting a new view model (0x20)
        // does not reattach it.
        if ((dirtyFlags & 0x40L) != 0) {

            this.buildButton.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Example: executeEnable changes to true, so bit 0x10 matches mask 0x70 and only this
            // call runs; the calendar buttons keep their text.
            this.buildButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelExecuteEnableGetValue);
        }
        if ((dirtyFlags & 0x6cL) != 0) {

            // The from-date button shows startDate with the date template and redraws when mask
            // 0x6c matches. Its inverse listener is passed in with the value.
            net.quasanor.prometheus_mobile.ui.bindings.CalendarViewBinding.setTextDateBinding(this.trackFromDateButton, viewModelStartDateGetValue, null, trackFromDateButtonselectedDateAttrChanged, viewModelDateTemplateGetValue);
        }
        if ((dirtyFlags & 0x65L) != 0) {

            // The from-time button shares startDate with the button above but uses the time
            // template, redrawing when mask 0x65 matches.
            net.quasanor.prometheus_mobile.ui.bindings.CalendarViewBinding.setTextTimeBinding(this.trackFromTimeButton, viewModelStartDateGetValue, null, trackFromTimeButtonselectedTimeAttrChanged, viewModelTimeTemplateGetValue);
        }
        if ((dirtyFlags & 0x6aL) != 0) {

            // The to-date button shows endDate with the date template when mask 0x6a matches.
            net.quasanor.prometheus_mobile.ui.bindings.CalendarViewBinding.setTextDateBinding(this.trackToDateButton, viewModelEndDateGetValue, null, trackToDateButtonselectedDateAttrChanged, viewModelDateTemplateGetValue);
        }
        if ((dirtyFlags & 0x63L) != 0) {

            // The to-time button shows endDate with the time template when mask 0x63 matches.
            net.quasanor.prometheus_mobile.ui.bindings.CalendarViewBinding.setTextTimeBinding(this.trackToTimeButton, viewModelEndDateGetValue, null, trackToTimeButtonselectedTimeAttrChanged, viewModelTimeTemplateGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        net.quasanor.prometheus_mobile.ui.object_info.notification_list_options.NotificationListOptionsViewModel viewModel = mViewModel;



        // sourceId and the clicked view are not consulted. A click while no view model is bound
        // does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.executeShowNotifications();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
