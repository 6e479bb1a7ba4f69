/*
 * Binds one object row. The setters for the speed-unit flag, the listener and the ObjectShort each
 * set a dirty bit and request a rebind. executeBindings reads the object's name, icon, icon colour
 * and last message, then writes them into the row's views through the ObjectsListBinding helpers
 * and TextViewBindingAdapter. The root ConstraintLayout gets a click callback that forwards the
 * clicked view and the object's id to the listener. The setters and the binding pass touch
 * mDirtyFlags while holding the binding's lock.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.generated.callback.OnClickListener;

/**
 * Acts as the target of its own click callback, which calls _internalCallbackOnClick.
 */
public class ListItemObjectBindingImpl extends ListItemObjectBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The barrier has no binding tag, so it is found by its id and placed in slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ListItemObjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, matching the casts below: 0 is the root, 1 the icon, 2 the state icon, 3
        // the below-icon text, 4 the name, 5 the address and 6 the barrier.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemObjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.childAddressTextView.setTag(null);
        this.childBelowIconTextView.setTag(null);
        this.childIconStateView.setTag(null);
        this.childIconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new net.quasanor.prometheus_mobile.generated.callback.OnClickListener(this, 1);
        // Leaves only bit 0x8, which is in every mask (0xd, 0xc and 0x8). The first pass therefore
        // writes all views and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Ids are 14 for the speed-unit flag, 6 for the listener and 16 for the view model. Any
        // other id returns false, and a value of the wrong type fails at the cast.
        if (14 == variableId) {
            setUseMph((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setListener((net.quasanor.prometheus_mobile.ui.adapters.ListItemExpClicked) variable);
        }
        else if (16 == variableId) {
            setViewModel((net.quasanor.prometheus.core_feature_objects.domain.entity.ObjectShort) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUseMph(@Nullable Boolean UseMph) {
        this.mUseMph = UseMph;
        synchronized(this) {
            // Bit 0x1 is in 0xd but not in 0xc, so only the below-icon text is rewritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setListener(@Nullable net.quasanor.prometheus_mobile.ui.adapters.ListItemExpClicked Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 is in no mask. The click callback reads mListener at click time, so a new
            // listener needs no rebinding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setViewModel(@Nullable net.quasanor.prometheus.core_feature_objects.domain.entity.ObjectShort ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xc, so every bound text and icon is refreshed.
            mDirtyFlags |= 0x4L;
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
            // Copy and clear under the lock. Bits that a setter sets during the pass remain for
            // the next one.
            mDirtyFlags = 0;
        }
        java.lang.Boolean useMph = mUseMph;
        net.quasanor.prometheus.core_feature_objects.domain.entity.ObjectShort viewModel = mViewModel;
        net.quasanor.prometheus.core_feature_objects.domain.entity.MessageShort viewModelLastMessage = null;
        java.lang.Integer viewModelIconColor = null;
        java.lang.String viewModelLastMessageAddress = null;
        java.lang.String viewModelIcon = null;
        java.lang.String viewModelName = null;
        // These defaults stay in place when viewModel or its last message is null: null strings, a
        // null colour and false for the flag.
        boolean useMphBooleanValueUnboxed = false;

        // Entered when useMph, viewModel or full invalidation is dirty. Example: if only setUseMph
        // ran, the flags are 0x1. Then 0x1 & 0xd is nonzero, so lastMessage is read and the flag
        // is unboxed. 0x1 & 0xc is zero, so the address, icon and name are not read, and only
        // setRecyclerViewPropertiesO runs below.
        if ((dirtyFlags & 0xdL) != 0) {
            // read useMph.booleanValue()
            useMphBooleanValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(useMph);

            // lastMessage is read at this level rather than in the inner block because the
            // below-icon text needs it even when only the flag changed.
            if (viewModel != null) {
                // read viewModel.lastMessage
                viewModelLastMessage = viewModel.getLastMessage();
            }

            if ((dirtyFlags & 0xcL) != 0) {

                    // The address comes from the last message, so a missing message leaves the
                    // address text null.
                    if (viewModelLastMessage != null) {

                        // read viewModel.lastMessage.address
                        viewModelLastMessageAddress = viewModelLastMessage.getAddress();
                    }

                    if (viewModel != null) {

                        // read viewModel.iconColor
                        viewModelIconColor = viewModel.getIconColor();
                        // read viewModel.icon
                        viewModelIcon = viewModel.getIcon();
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.childAddressTextView, viewModelLastMessageAddress);
            net.quasanor.prometheus_mobile.ui.bindings.ObjectsListBinding.setRecyclerViewProperties(this.childIconStateView, viewModelLastMessage);
            // childIconView gets two helper calls in a row: first with the last message, then with
            // the icon name and colour.
            net.quasanor.prometheus_mobile.ui.bindings.ObjectsListBinding.setRecyclerViewPropertis(this.childIconView, viewModelLastMessage);
            net.quasanor.prometheus_mobile.ui.bindings.ObjectsListBinding.setRecyclerViewPropertis(this.childIconView, viewModelIcon, viewModelIconColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, viewModelName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Needs both the last message and the unboxed flag, hence the wider 0xd mask.
            net.quasanor.prometheus_mobile.ui.bindings.ObjectsListBinding.setRecyclerViewPropertiesO(this.childBelowIconTextView, viewModelLastMessage, useMphBooleanValueUnboxed);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached once on full invalidation; the listener object itself is not replaced
            // later.
            this.mboundView0.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // listener
        net.quasanor.prometheus_mobile.ui.adapters.ListItemExpClicked listener = mListener;
        // viewModel
        net.quasanor.prometheus.core_feature_objects.domain.entity.ObjectShort viewModel = mViewModel;

        listenerJavaLangObjectNull = (listener) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Both values are read at click time, and the click is dropped unless both are non-null.
        // The listener receives the clicked view and the object's id.
        if ((listenerJavaLangObjectNull) && (viewModelJavaLangObjectNull)) {
            listener.onUnitClicked(callbackArg_0, viewModel.getObjectId());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): useMph
        flag 1 (0x2L): listener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
