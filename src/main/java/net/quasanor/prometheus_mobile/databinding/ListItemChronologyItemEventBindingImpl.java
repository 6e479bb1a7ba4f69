/*
 * Fills one event row from a ListItemEvent. The event's type string goes to an image binding for
 * the icon, and its title() text and address go to two TextViews. setViewModel marks bit 0 and
 * requests a rebind. executeBindings then reads the three values and writes all three views
 * together.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One event row of a chronology section: its icon by event type, "time / message" and address.
 */
public class ListItemChronologyItemEventBindingImpl extends ListItemChronologyItemEventBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ListItemChronologyItemEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 the icon, 2 the title and 3 the address. The
        // private constructor passes them up in the base class's order: address, icon, title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemChronologyItemEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.addressTextView.setTag(null);
        this.eventIcon.setTag(null);
        // The root is bound to nothing; it is kept so its tag can be cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) lies in the mask 0x5 used by executeBindings, so the first pass
                // writes all three views even before a view model is set.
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
        // 16 is the same id setViewModel passes to notifyPropertyChanged; an unknown id returns
        // false.
        if (16 == variableId) {
            setViewModel((net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ListItemEvent) variable);
        }
        else if (5 == variableId) {
            setItemType((net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ItemType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ListItemEvent ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 (0x1) is in the mask 0x5, so any new view model, null included, rewrites all
            // three views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    // Stored only: no expression reads the item type.
    public void setItemType(@Nullable net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ItemType ItemType) {
        this.mItemType = ItemType;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared under one lock, so a bit set by a concurrent setter
            // survives for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelType = null;
        java.lang.String viewModelAddress = null;
        java.lang.String viewModelTitle = null;
        // The field is read once, so all three views come from the same event even if setViewModel
        // runs during the pass.
        net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ListItemEvent viewModel = mViewModel;

        if ((dirtyFlags & 0x5L) != 0) {



                // With no view model, the three strings stay null: both TextViews are cleared and
                // the icon binding receives a null type.
                if (viewModel != null) {
                    // read viewModel.type
                    viewModelType = viewModel.getType();
                    // read viewModel.address
                    viewModelAddress = viewModel.getAddress();
                    // read viewModel.title()
                    viewModelTitle = viewModel.title();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressTextView, viewModelAddress);
            // The icon is left to ImageViewBinding.bindTrackEventIcon, which is given the view and
            // the type string; what a null or unknown type shows is decided there.
            net.quasanor.prometheus_mobile.ui.bindings.ImageViewBinding.bindTrackEventIcon(this.eventIcon, viewModelType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, viewModelTitle);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): itemType
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
