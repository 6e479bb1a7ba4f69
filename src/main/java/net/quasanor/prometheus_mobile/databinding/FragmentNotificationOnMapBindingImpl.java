/*
 * Binds a ListOfNotificationsViewModel to the notification map screen and its nested details
 * binding. Five LiveData values of the model and the nested messageContainer binding each own a
 * dirty bit; setting the model or a change in one of them sets bits and schedules a rebind.
 * executeBindings clears the bits under the lock, re-reads and re-registers only the LiveData
 * whose bits are set, then sends the selected notification to both the map and the details
 * binding, the visible area to the map, the date and time templates to the details binding and the
 * selected item name to the title. invalidateAll, hasPendingBindings and setLifecycleOwner are
 * forwarded to messageContainer, and each pass ends by running its pending bindings. No listener
 * is passed to setLocationProperties, so this binding writes nothing back into the view model.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;

public class FragmentNotificationOnMapBindingImpl extends FragmentNotificationOnMapBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots; the root at index 0 includes layout_notification_map_details, whose
        // binding goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_notification_map_details"},
            new int[] {3},
            new int[] {R.layout.layout_notification_map_details});
        // Id-only views take slots 4 to 6 after the four tagged slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_container, 4);
        sViewsWithIds.put(net.quasanor.xgps_mobile.R.id.close_window_button, 5);
        sViewsWithIds.put(net.quasanor.xgps_mobile.R.id.progress_bar, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentNotificationOnMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 matches the slot count given to IncludedLayouts: four tagged views plus three
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationOnMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed local fields: five view model LiveData values plus messageContainer in slot
        // 2.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (net.quasanor.prometheus_mobile.ui.widget_map.MyMapView) bindings[2]
            , (net.quasanor.prometheus_mobile.databinding.LayoutNotificationMapDetailsBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mapView.setTag(null);
        // The root RelativeLayout has no field in the base class, so it is kept here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes messageContainer a child of this binding so its rebind requests are routed through
        // this one.
        setContainedBinding(this.messageContainer);
        this.titleName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 7 (0x80) is in every section mask, so this bit alone makes every section
                // run.
                mDirtyFlags = 0x80L;
        }
        // The included binding is invalidated too, so it also rebinds everything on the next pass.
        messageContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included binding counts as pending for this one as well.
        if (messageContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16: viewModel
        if (16 == variableId) {
            setViewModel((net.quasanor.prometheus_mobile.ui.list_of_notifications.ListOfNotificationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.list_of_notifications.ListOfNotificationsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 6 (0x40) is in every section mask, so a new model causes all five LiveData
            // values to be fetched again.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding needs the same lifecycle owner to observe its own LiveData.
        messageContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1, 3, 4 and 5 match the updateLiveDataRegistration calls in executeBindings;
        // slot 2 receives changes of the nested binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTimeTemplate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedItemName((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeMessageContainer((net.quasanor.prometheus_mobile.databinding.LayoutNotificationMapDetailsBinding) object, fieldId);
            case 3 :
                return onChangeViewModelVisibleArea((androidx.lifecycle.MediatorLiveData<android.location.Location>) object, fieldId);
            case 4 :
                return onChangeViewModelDateTemplate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSelectedItem((androidx.lifecycle.MutableLiveData<net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTimeTemplate(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelTimeTemplate, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks this binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedItemName(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelSelectedItemName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageContainer(net.quasanor.prometheus_mobile.databinding.LayoutNotificationMapDetailsBinding MessageContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is left out of 0xfb and of every section mask, so a change in the
                    // nested binding only triggers a pass that reaches executeBindingsOn at the
                    // end.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibleArea(androidx.lifecycle.MediatorLiveData<android.location.Location> ViewModelVisibleArea, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDateTemplate(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelDateTemplate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedItem(androidx.lifecycle.MutableLiveData<net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification> ViewModelSelectedItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags under the lock keeps changes that arrive during the pass for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelTimeTemplate = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelSelectedItemName = null;
        androidx.lifecycle.MediatorLiveData<android.location.Location> viewModelVisibleArea = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelDateTemplate = null;
        androidx.lifecycle.MutableLiveData<net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification> viewModelSelectedItem = null;
        java.lang.String viewModelTimeTemplateGetValue = null;
        java.lang.String viewModelSelectedItemNameGetValue = null;
        android.location.Location viewModelVisibleAreaGetValue = null;
        java.lang.String viewModelDateTemplateGetValue = null;
        net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification viewModelSelectedItemGetValue = null;
        // localize variables for thread safety
        // viewModel
        net.quasanor.prometheus_mobile.ui.list_of_notifications.ListOfNotificationsViewModel viewModel = mViewModel;

        // Example: a new selected item sets 0x20; 0x20 & 0xfb is non-zero and, of the section
        // masks, only 0xe0 contains 0x20, so only the selectedItem section runs.
        if ((dirtyFlags & 0xfbL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.timeTemplate
                        viewModelTimeTemplate = viewModel.getTimeTemplate();
                    }
                    // Registers slot 0 with the current timeTemplate LiveData, or null when there
                    // is no view model.
                    updateLiveDataRegistration(0, viewModelTimeTemplate);

                    if (viewModelTimeTemplate != null) {
                        // read viewModel.timeTemplate.getValue()
                        viewModelTimeTemplateGetValue = viewModelTimeTemplate.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selectedItemName
                        viewModelSelectedItemName = viewModel.getSelectedItemName();
                    }
                    updateLiveDataRegistration(1, viewModelSelectedItemName);

                    if (viewModelSelectedItemName != null) {
                        // read viewModel.selectedItemName.getValue()
                        viewModelSelectedItemNameGetValue = viewModelSelectedItemName.getValue();
                    }
            }
            // 0xc8 is visibleArea (0x8) plus the model and full-invalidation bits.
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.visibleArea
                        viewModelVisibleArea = viewModel.getVisibleArea();
                    }
                    updateLiveDataRegistration(3, viewModelVisibleArea);

                    if (viewModelVisibleArea != null) {
                        // read viewModel.visibleArea.getValue()
                        viewModelVisibleAreaGetValue = viewModelVisibleArea.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.dateTemplate
                        viewModelDateTemplate = viewModel.getDateTemplate();
                    }
                    updateLiveDataRegistration(4, viewModelDateTemplate);

                    if (viewModelDateTemplate != null) {
                        // read viewModel.dateTemplate.getValue()
                        viewModelDateTemplateGetValue = viewModelDateTemplate.getValue();
                    }
            }
            // 0xe0 is selectedItem (0x20) plus the model (0x40) and full-invalidation (0x80) bits.
            if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selectedItem
                        viewModelSelectedItem = viewModel.getSelectedItem();
                    }
                    updateLiveDataRegistration(5, viewModelSelectedItem);

                    if (viewModelSelectedItem != null) {
                        // read viewModel.selectedItem.getValue()
                        viewModelSelectedItemGetValue = viewModelSelectedItem.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The same notification, or null when the model or item is missing, goes both to the
            // map and to the details binding.
            net.quasanor.prometheus_mobile.ui.bindings.MapBindingUtils.setMapObject(this.mapView, viewModelSelectedItemGetValue);
            this.messageContainer.setViewModel(viewModelSelectedItemGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Unlike the main map binding, no inverse listener is passed here.
            net.quasanor.prometheus_mobile.ui.bindings.MapBindingUtils.setLocationProperties(this.mapView, viewModelVisibleAreaGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // A null template is handed on when the model or its dateTemplate is missing.
            this.messageContainer.setDateFormat(viewModelDateTemplateGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.messageContainer.setTimeFormat(viewModelTimeTemplateGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // A missing model or name passes null text to the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleName, viewModelSelectedItemNameGetValue);
        }
        // Runs the nested binding's pending work after its inputs were set in this pass, so it
        // sees the new notification and formats in the same pass.
        executeBindingsOn(messageContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.timeTemplate
        flag 1 (0x2L): viewModel.selectedItemName
        flag 2 (0x4L): messageContainer
        flag 3 (0x8L): viewModel.visibleArea
        flag 4 (0x10L): viewModel.dateTemplate
        flag 5 (0x20L): viewModel.selectedItem
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
