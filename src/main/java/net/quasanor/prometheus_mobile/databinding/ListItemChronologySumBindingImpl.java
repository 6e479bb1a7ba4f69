/*
 * Concrete binding for the chronology summary row: it shows a ListItemSummary's mileage, moving
 * time and parking time and turns a click on the inner layout into a listener call. Setters store
 * a value, set their bit in mDirtyFlags and request a rebind. executeBindings takes and clears the
 * bits under a lock and redraws only what depends on them. The distance depends on both the
 * summary and the useMile flag, while the two times depend on the summary alone. The click reads
 * the listener, summary and item type when it happens, so changing them needs no redraw.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;

public class ListItemChronologySumBindingImpl extends ListItemChronologySumBinding implements net.quasanor.prometheus_mobile.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 8 hold the icon and the three labels, found by id; slots 0 to 4 are the views
        // the layout binds.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.detailsIcon, 5);
        sViewsWithIds.put(R.id.moveTimeLabel, 6);
        sViewsWithIds.put(R.id.distanceLabel, 7);
        sViewsWithIds.put(R.id.parkingTimeLabel, 8);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    /**
     * The card at slot 0 and the inner layout at slot 1 are kept here since the super constructor
     * receives neither; slot 1 gets the click listener.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings fills 9 slots, indices 0 to 8, read by the private constructor below.
     */
    public ListItemChronologySumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListItemChronologySumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the base constructor's parameters: icon, distance label,
        // distance, move label, move time, parking label, parking time; the zero means no
        // observable fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // Only slots 0 to 4 have their tags cleared; the id-only icon and labels keep theirs.
        this.distanceTextView.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.moveTimeTextView.setTag(null);
        this.parkingTimeTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new net.quasanor.prometheus_mobile.generated.callback.OnClickListener(this, 1);
        // Sets the flags to 0x20, so the first pass draws the distance and times and attaches
        // mCallback3.
        invalidateAll();
    }

    /**
     * 0x20 alone passes the 0x38, 0x28 and 0x20 checks, so this one bit forces a full redraw.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, until executeBindings clears them.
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
     * Ids match those each setter sends to notifyPropertyChanged; id 9 only stores the string
     * without a rebind, and an unknown id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setStr((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setItemType((net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ItemType) variable);
        }
        else if (6 == variableId) {
            setListener((net.quasanor.prometheus_mobile.ui.adapters.ListItemTrackClicked) variable);
        }
        else if (16 == variableId) {
            setViewModel((net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ListItemSummary) variable);
        }
        else if (13 == variableId) {
            setUseMile((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the string; nothing is marked dirty and no rebind is requested.
     */
    public void setStr(@Nullable java.lang.String Str) {
        this.mStr = Str;
    }
    /**
     * Bit 0x2 is outside every mask in executeBindings; the type is read only in the click
     * callback.
     */
    public void setItemType(@Nullable net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ItemType ItemType) {
        this.mItemType = ItemType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x4 likewise redraws nothing; the new listener is picked up on the next click.
     */
    public void setListener(@Nullable net.quasanor.prometheus_mobile.ui.adapters.ListItemTrackClicked Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Bit 0x8 lies in both 0x38 and 0x28, so the next pass redraws the distance and both times.
     */
    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ListItemSummary ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Bit 0x10 lies in 0x38 but not in 0x28: for example dirtyFlags 0x10 gives 0x10 & 0x38 = 0x10,
     * so the distance is redrawn with the new unit flag, while 0x10 & 0x28 = 0 leaves the times
     * untouched.
     */
    public void setUseMile(@Nullable java.lang.Boolean UseMile) {
        this.mUseMile = UseMile;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * No observable fields are watched, so no field change ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Works on a locked snapshot of the flags, so setters called during the pass set bits for the
     * next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean useMileBoolean = false;
        net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ItemType itemType = mItemType;
        net.quasanor.prometheus_mobile.ui.adapters.ListItemTrackClicked listener = mListener;
        net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ListItemSummary viewModel = mViewModel;
        java.lang.Boolean useMile = mUseMile;
        java.lang.String viewModelDayMileage = null;
        java.lang.Long viewModelDayParkTime = null;
        java.lang.Long viewModelDayMoveTime = null;

        // 0x38 covers a summary change (0x8), a unit change (0x10) and a full invalidate (0x20).
        if ((dirtyFlags & 0x38L) != 0) {

            // The times are read only for summary or full-invalidate changes, so a unit change
            // alone skips them.
            if ((dirtyFlags & 0x28L) != 0) {

                if (viewModel != null) {
                    // read viewModel.dayMoveTime
                    viewModelDayMoveTime = viewModel.getDayMoveTime();
                    // read viewModel.dayParkTime
                    viewModelDayParkTime = viewModel.getDayParkTime();
                }
            }

                // Mileage is read for every 0x38 change, since the distance text needs it even
                // when only the unit flag changed; a null summary leaves it null.
                if (viewModel != null) {
                    // read viewModel.dayMileage
                    viewModelDayMileage = viewModel.getDayMileage();
                }

                // read useMile
                useMileBoolean = androidx.databinding.ViewDataBinding.safeUnbox(useMile);
        }
        // safeUnbox above turned a null useMile into false, so bindDistance always gets a
        // primitive flag alongside a possibly null mileage.
        if ((dirtyFlags & 0x38L) != 0) {

            net.quasanor.prometheus_mobile.ui.bindings.TextViewBinding.bindDistance(this.distanceTextView, viewModelDayMileage, useMileBoolean);
        }
        // The click listener is attached only on a full invalidate because mCallback3 never
        // changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(mCallback3);
        }
        // With a null summary both times are passed as null.
        if ((dirtyFlags & 0x28L) != 0) {

            net.quasanor.prometheus_mobile.ui.bindings.TextViewBinding.bindLastMessageTime2(this.moveTimeTextView, viewModelDayMoveTime);
            net.quasanor.prometheus_mobile.ui.bindings.TextViewBinding.bindLastMessageTime2(this.parkingTimeTextView, viewModelDayParkTime);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemType
        net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ItemType itemType = mItemType;
        // listener
        net.quasanor.prometheus_mobile.ui.adapters.ListItemTrackClicked listener = mListener;
        // viewModel.id
        java.lang.String viewModelId = null;
        // viewModel
        net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ListItemSummary viewModel = mViewModel;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mCallback3 is the only callback, so sourceId is not checked; the call happens only when
        // both listener and summary are non-null at click time, with an empty string as third
        // argument and itemType as read then.
        listenerJavaLangObjectNull = (listener) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (listenerJavaLangObjectNull && viewModelJavaLangObjectNull) {


            viewModelId = viewModel.getId();

            listener.onUnitClicked(callbackArg_0, viewModelId, ""
                , itemType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
