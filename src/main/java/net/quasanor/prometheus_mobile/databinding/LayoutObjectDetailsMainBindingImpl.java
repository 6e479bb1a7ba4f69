/*
 * Reads three LiveData from ObjectDetailsViewModel, observes them, formats the last message time
 * into the date view and forwards the view model to the included sensor binding. All state lives
 * in one bit mask. setViewModel, the LiveData callbacks in onFieldChange and invalidateAll set
 * bits, and executeBindings takes and clears them under the lock before deciding which views to
 * touch. The include follows this binding: its invalidation, pending check, lifecycle owner and
 * execution all pass through here.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;

/**
 * Binds ObjectDetailsViewModel to the last message's date and time and hands the same view model
 * to the included sensor list.
 */
public class LayoutObjectDetailsMainBindingImpl extends LayoutObjectDetailsMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No views are looked up by id alone; every slot comes from a tagged view or the include.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 3 view slots: the root (0) includes content_info_short, whose binding goes to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"content_info_short"},
            new int[] {2},
            new int[] {R.layout.content_info_short});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings fills 3 slots: 0 the root LinearLayout, 1 the date text view, 2 the include's
     * binding.
     */
    public LayoutObjectDetailsMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutObjectDetailsMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed slots: 0 timeTemplate, 1 the included binding, 2 lastMessageTime, 3 dateTemplate.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[1]
            , (net.quasanor.prometheus_mobile.databinding.ContentInfoShortBinding) bindings[2]
            );
        this.lastMessageDateView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the include to this binding, so a rebind the include requests runs through this
        // binding's executeBindings.
        setContainedBinding(this.sensors);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 falls inside both the 0x3d and 0x30 masks, so a full refresh rebinds the
                // date and resends the view model. The include is invalidated as well, because its
                // dirty bits are its own.
                mDirtyFlags = 0x20L;
        }
        sensors.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because the include runs only inside
        // this binding's pass.
        if (sensors.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 16, the view model, is accepted; any other id returns false, and a value of the
        // wrong type fails the cast.
        boolean variableSet = true;
        if (16 == variableId) {
            setViewModel((net.quasanor.prometheus_mobile.ui.object_info.details.ObjectDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.object_info.details.ObjectDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 falls inside both masks, so a new view model rebinds the date and is handed to
            // the include.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner; LiveData registered via updateLiveDataRegistration is
        // observed against this owner, so without one no updates arrive.
        sensors.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the updateLiveDataRegistration calls in executeBindings;
        // returning true asks the library for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTimeTemplate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSensors((net.quasanor.prometheus_mobile.databinding.ContentInfoShortBinding) object, fieldId);
            case 2 :
                return onChangeViewModelLastMessageTime((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 3 :
                return onChangeViewModelDateTemplate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTimeTemplate(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelTimeTemplate, int fieldId) {
        // LiveData changes report field id 0; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSensors(net.quasanor.prometheus_mobile.databinding.ContentInfoShortBinding Sensors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastMessageTime(androidx.lifecycle.MutableLiveData<java.lang.Long> ViewModelLastMessageTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDateTemplate(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelDateTemplate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelTimeTemplate = null;
        androidx.lifecycle.MutableLiveData<java.lang.Long> viewModelLastMessageTime = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelDateTemplate = null;
        java.lang.String viewModelTimeTemplateGetValue = null;
        java.lang.Long viewModelLastMessageTimeGetValue = null;
        java.lang.String viewModelDateTemplateGetValue = null;
        net.quasanor.prometheus_mobile.ui.object_info.details.ObjectDetailsViewModel viewModel = mViewModel;

        // 0x3d: every bit but the included binding's own 0x2.
        if ((dirtyFlags & 0x3dL) != 0) {

                // With a null view model the three references stay null, the registrations below
                // drop their old observers, and the date view receives null for the time and both
                // templates.
                if (viewModel != null) {
                    // read viewModel.timeTemplate
                    viewModelTimeTemplate = viewModel.getTimeTemplate();
                    // read viewModel.lastMessageTime
                    viewModelLastMessageTime = viewModel.getLastMessageTime();
                    // read viewModel.dateTemplate
                    viewModelDateTemplate = viewModel.getDateTemplate();
                }
                // Registering on every pass follows the view model if it now returns different
                // LiveData objects; the object previously in each slot is no longer observed.
                updateLiveDataRegistration(0, viewModelTimeTemplate);
                updateLiveDataRegistration(2, viewModelLastMessageTime);
                updateLiveDataRegistration(3, viewModelDateTemplate);


                // getValue is null until a value has been set, so a null Long can reach
                // bindDateTime.
                if (viewModelTimeTemplate != null) {
                    // read viewModel.timeTemplate.getValue()
                    viewModelTimeTemplateGetValue = viewModelTimeTemplate.getValue();
                }
                if (viewModelLastMessageTime != null) {
                    // read viewModel.lastMessageTime.getValue()
                    viewModelLastMessageTimeGetValue = viewModelLastMessageTime.getValue();
                }
                if (viewModelDateTemplate != null) {
                    // read viewModel.dateTemplate.getValue()
                    viewModelDateTemplateGetValue = viewModelDateTemplate.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3dL) != 0) {

            // For example, a new lastMessageTime sets 0x4: 0x4 & 0x3d is nonzero, so the date is
            // redrawn, while 0x4 & 0x30 is 0, so the include is not handed the view model again.
            net.quasanor.prometheus_mobile.ui.bindings.TextViewBinding.bindDateTime(this.lastMessageDateView, viewModelLastMessageTimeGetValue, viewModelTimeTemplateGetValue, viewModelDateTemplateGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // 0x30 means the view model was replaced or a full refresh is due.
            this.sensors.setViewModel(viewModel);
        }
        // Runs the include's own pending bindings on every pass, after it holds the current view
        // model.
        executeBindingsOn(sensors);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.timeTemplate
        flag 1 (0x2L): sensors
        flag 2 (0x4L): viewModel.lastMessageTime
        flag 3 (0x8L): viewModel.dateTemplate
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
