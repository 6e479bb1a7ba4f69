/*
 * Fills a sensor row (name, value and copy icon) from a ListItemSensor and forwards copy-icon
 * clicks to a SensorAdapter.CopyListener along with the sensor's value. Setters store the
 * variable, set a dirty bit and request a rebind. executeBindings takes and clears the bits under
 * the lock and updates views only for the dirty ones. The single click callback is made in the
 * constructor and attached to the copy icon on the first binding pass.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListItemSensorBindingImpl extends ListItemSensorBinding implements net.quasanor.prometheus_mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null, so every bound view is found by its tag rather than by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Source id 1; as the only callback, _internalCallbackOnClick does not check the id.
     */
    private final android.view.View.OnClickListener mCallback13;

    public ListItemSensorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots, with slot 0 holding the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemSensorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.copyIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTextView.setTag(null);
        this.valueTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new net.quasanor.prometheus_mobile.generated.callback.OnClickListener(this, 1);
        // Leaves only bit 0x4 set, so the first pass fills all views and attaches the copy
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside mask 0x6 and is also tested on its own, so a full invalidation
                // refreshes the texts, the icon visibility and the click listener together.
                mDirtyFlags = 0x4L;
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
        if (6 == variableId) {
            setListener((net.quasanor.prometheus_mobile.ui.adapters.SensorAdapter.CopyListener) variable);
        }
        else if (16 == variableId) {
            setViewModel((net.quasanor.prometheus_mobile.ui.object_info.details.ListItemSensor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable net.quasanor.prometheus_mobile.ui.adapters.SensorAdapter.CopyListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // The listener bit alone refreshes nothing in executeBindings; the click handler reads
            // mListener when the icon is tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.object_info.details.ListItemSensor ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.quasanor.prometheus_mobile.ui.adapters.SensorAdapter.CopyListener listener = mListener;
        net.quasanor.prometheus_mobile.ui.object_info.details.ListItemSensor viewModel = mViewModel;
        boolean viewModelEnableCopy = false;
        java.lang.String viewModelValue = null;
        int copyIconAndroidIntVISIBLEViewGONE = 0;
        java.lang.String viewModelName = null;

        // Mask 0x6 covers viewModel changes (0x2) and full invalidation (0x4); with a null
        // viewModel, enableCopy stays false, so the copy icon is GONE and both texts receive null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.enableCopy
                    viewModelEnableCopy = viewModel.getEnableCopy();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.value
                    viewModelValue = viewModel.getValue();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelEnableCopy) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read viewModel.enableCopy ? View.VISIBLE : View.GONE
                copyIconAndroidIntVISIBLEViewGONE = ((viewModelEnableCopy) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.copyIcon.setVisibility(copyIconAndroidIntVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueTextView, viewModelValue);
        }
        // Attaching happens only on full invalidation; one callback object serves any later
        // CopyListener, since mListener is read on each click.
        if ((dirtyFlags & 0x4L) != 0) {

            this.copyIcon.setOnClickListener(mCallback13);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        net.quasanor.prometheus_mobile.ui.adapters.SensorAdapter.CopyListener listener = mListener;
        // viewModel
        net.quasanor.prometheus_mobile.ui.object_info.details.ListItemSensor viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // listener != null
        boolean listenerJavaLangObjectNull = false;


        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The copy is sent only when both the listener and the viewModel are set; the value is
        // read at click time, so it reflects the latest viewModel even before a pending rebind has
        // run.
        if ((listenerJavaLangObjectNull) && (viewModelJavaLangObjectNull)) {


            // viewModel.value
            listener.onCopy(callbackArg_0, viewModel.getValue());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.enableCopy ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.enableCopy ? View.VISIBLE : View.GONE
    flag mapping end*/
}
