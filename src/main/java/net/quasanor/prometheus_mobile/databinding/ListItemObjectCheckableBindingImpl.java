/*
 * Fills the list_item_object_checkable views from an ObjectShort and turns clicks into listener
 * calls. Each setter stores its variable, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views that
 * depend on dirty variables. Two click callbacks, with source ids 1 and 2, are created once in the
 * constructor and attached to the root and the indicator view on the first pass. They report the
 * object id through _internalCallbackOnClick, and the flag mapping comment at the end names each
 * bit.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;

/**
 * Implements Listener so the OnClickListener callbacks can route clicks back here by source id.
 */
public class ListItemObjectCheckableBindingImpl extends ListItemObjectCheckableBinding implements net.quasanor.prometheus_mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the barrier is looked up by id, at slot 8; the other views are found by their tags
        // while mapBindings walks the layout, which is why the barrier's tag is not cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mCallback17 carries source id 2 and goes on the indicator view (onUnitChecked); mCallback16
     * carries id 1 and goes on the root (onUnitClicked).
     */
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback16;

    public ListItemObjectCheckableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 9 entries, one for each view slot 0 to 8, which the
        // private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListItemObjectCheckableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 root layout, 1 indicator, 2 icon, 3 state icon, 4 ignition icon, 5 text
        // below the icon, 6 name, 7 address, 8 barrier.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, leaving the
        // tag free for other uses.
        this.childAddressTextView.setTag(null);
        this.childBelowIconTextView.setTag(null);
        this.childIconIgnitionView.setTag(null);
        this.childIconStateView.setTag(null);
        this.childIconView.setTag(null);
        this.childIndicatorView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new net.quasanor.prometheus_mobile.generated.callback.OnClickListener(this, 2);
        mCallback16 = new net.quasanor.prometheus_mobile.generated.callback.OnClickListener(this, 1);
        // Marks the whole binding dirty so the first executeBindings fills all views and attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is contained in every mask tested in executeBindings (0x12, 0x1c, 0x18,
                // 0x10), so setting only this bit still refreshes every view and re-attaches the
                // listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value.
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
            setListener((net.quasanor.prometheus_mobile.ui.adapters.ListItemExpClicked) variable);
        }
        else if (1 == variableId) {
            setCheckBoxVisible((java.lang.Boolean) variable);
        }
        else if (14 == variableId) {
            setUseMph((java.lang.Boolean) variable);
        }
        else if (16 == variableId) {
            setViewModel((net.quasanor.prometheus.core_feature_objects.domain.entity.ObjectShort) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable net.quasanor.prometheus_mobile.ui.adapters.ListItemExpClicked Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 on its own triggers no view update in executeBindings, because the listener
            // is read at click time instead.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs property observers of id 6; requestRebind then schedules
        // executeBindings rather than running it immediately.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setCheckBoxVisible(@Nullable java.lang.Boolean CheckBoxVisible) {
        this.mCheckBoxVisible = CheckBoxVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setUseMph(@Nullable java.lang.Boolean UseMph) {
        this.mUseMph = UseMph;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.quasanor.prometheus.core_feature_objects.domain.entity.ObjectShort ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
        // Copies and clears the flags under the same lock the setters use, so a setter running
        // during this pass sets bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.quasanor.prometheus_mobile.ui.adapters.ListItemExpClicked listener = mListener;
        java.lang.Boolean checkBoxVisible = mCheckBoxVisible;
        boolean safeUnboxCheckBoxVisible = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCheckBoxVisibleViewVISIBLEViewGONE = 0;
        java.lang.Boolean useMph = mUseMph;
        boolean safeUnboxUseMph = false;
        java.lang.Integer viewModelIconColor = null;
        java.lang.String viewModelAddress = null;
        int childIconIgnitionViewAndroidIntVISIBLEViewGONE = 0;
        boolean viewModelLastMessageIgnition = false;
        net.quasanor.prometheus.core_feature_objects.domain.entity.MessageShort viewModelLastMessage = null;
        java.lang.String viewModelIcon = null;
        boolean viewModelSelected = false;
        net.quasanor.prometheus.core_feature_objects.domain.entity.ObjectShort viewModel = mViewModel;
        java.lang.String viewModelName = null;

        // Mask 0x12 covers checkBoxVisible (0x2) and full invalidation (0x10); safeUnbox turns a
        // null Boolean into false, so a null value gives View.GONE.
        if ((dirtyFlags & 0x12L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(checkBoxVisible)
                    safeUnboxCheckBoxVisible = androidx.databinding.ViewDataBinding.safeUnbox(checkBoxVisible);
                if((dirtyFlags & 0x12L) != 0) {
                    if(safeUnboxCheckBoxVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(checkBoxVisible) ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxViewModelCheckBoxVisibleViewVISIBLEViewGONE = ((safeUnboxCheckBoxVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x1c covers useMph (0x4), viewModel (0x8) and full invalidation; lastMessage is
        // read here because both the 0x18 blocks and the below-icon text need it.
        if ((dirtyFlags & 0x1cL) != 0) {


                    // read androidx.databinding.ViewDataBinding.safeUnbox(useMph)
                    safeUnboxUseMph = androidx.databinding.ViewDataBinding.safeUnbox(useMph);



                if (viewModel != null) {
                    // read viewModel.lastMessage
                    viewModelLastMessage = viewModel.getLastMessage();
                }
        }
        // Relies on viewModelLastMessage from the block above, whose mask includes these bits; a
        // null viewModel or a null lastMessage leaves ignition false and the address null, so the
        // ignition icon becomes GONE and the address view receives null.
        if ((dirtyFlags & 0x18L) != 0) {



                if (viewModelLastMessage != null) {
                    // read viewModel.lastMessage.ignition
                    viewModelLastMessageIgnition = viewModelLastMessage.getIgnition();
                    // read viewModel.lastMessage.address
                    viewModelAddress = viewModelLastMessage.getAddress();
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(viewModelLastMessageIgnition) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read viewModel.lastMessage.ignition ? View.VISIBLE : View.GONE
                childIconIgnitionViewAndroidIntVISIBLEViewGONE = ((viewModelLastMessageIgnition) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // With a null viewModel, iconColor, icon and name stay null and selected stays false.
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.iconColor
                    viewModelIconColor = viewModel.getIconColor();
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.selected
                    viewModelSelected = viewModel.isSelected();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Updates every view that depends only on viewModel; childIconView is passed twice,
            // first with lastMessage and then with icon and iconColor, so the second call runs
            // after the first.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.childAddressTextView, viewModelAddress);
            this.childIconIgnitionView.setVisibility(childIconIgnitionViewAndroidIntVISIBLEViewGONE);
            net.quasanor.prometheus_mobile.ui.bindings.ObjectsListBinding.setRecyclerViewProperties(this.childIconStateView, viewModelLastMessage);
            net.quasanor.prometheus_mobile.ui.bindings.ObjectsListBinding.setRecyclerViewPropertis(this.childIconView, viewModelLastMessage);
            net.quasanor.prometheus_mobile.ui.bindings.ObjectsListBinding.setRecyclerViewPropertis(this.childIconView, viewModelIcon, viewModelIconColor);
            net.quasanor.prometheus_mobile.ui.bindings.ObjectsListBinding.setRecyclerViewProperti(this.childIndicatorView, viewModelSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, viewModelName);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The below-icon text depends on both lastMessage and useMph, hence the wider 0x1c
            // mask; for example, calling only setUseMph gives flags 0x4, which matches 0x1c but
            // not 0x18, so only this view is refreshed.
            net.quasanor.prometheus_mobile.ui.bindings.ObjectsListBinding.setRecyclerViewPropertiesO(this.childBelowIconTextView, viewModelLastMessage, safeUnboxUseMph);
        }
        // Listeners are attached only when bit 0x10 is set, which happens through invalidateAll;
        // the same callbacks keep working after setListener because they read mListener on each
        // click.
        if ((dirtyFlags & 0x10L) != 0) {

            this.childIndicatorView.setOnClickListener(mCallback17);
            this.mboundView0.setOnClickListener(mCallback16);
        }
        // Indicator visibility follows checkBoxVisible: true gives VISIBLE, while false or null
        // gives GONE.
        if ((dirtyFlags & 0x12L) != 0) {

            this.childIndicatorView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelCheckBoxVisibleViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        net.quasanor.prometheus_mobile.ui.adapters.ListItemExpClicked listener = mListener;
        // viewModel
        net.quasanor.prometheus.core_feature_objects.domain.entity.ObjectShort viewModel = mViewModel;
        // listener != null && viewModel != null
        boolean listenerJavaLangObjectNull = false;



        // Source id 1 is the row root and reports onUnitClicked; id 2 is the indicator and reports
        // onUnitChecked. Both pass the object id and do nothing while the listener or viewModel is
        // null, and any other id is ignored.
        switch(sourceId) {
            case 1: {
                listenerJavaLangObjectNull = ((viewModel) != (null)) && ((listener) != (null));
                if (listenerJavaLangObjectNull) {


                    // viewModel.objectId
                    listener.onUnitClicked(callbackArg_0, viewModel.getObjectId());
                }
                break;
            }
            case 2: {
                listenerJavaLangObjectNull = ((viewModel) != (null)) && ((listener) != (null));
                if (listenerJavaLangObjectNull) {


                    // viewModel.objectId
                    listener.onUnitChecked(callbackArg_0, viewModel.getObjectId());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): checkBoxVisible
        flag 2 (0x4L): useMph
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): checkBoxVisible ? View.VISIBLE : View.GONE
        flag 6 (0x40L): checkBoxVisible ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.lastMessage.ignition ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.lastMessage.ignition ? View.VISIBLE : View.GONE
    flag mapping end*/
}
