/*
 * Concrete binding for the move row. It maps the inflated views to array indices, turns variable
 * setters into dirty bits and, on each rebind, pushes view-model strings into the address,
 * duration, distance and speed views. Each setter except setV stores its value, ORs a bit into
 * mDirtyFlags under the object lock and requests a rebind. executeBindings later takes and clears
 * those bits and refreshes only the views whose inputs changed. Clicks on the content area and on
 * the expand arrow pass through two callback objects into _internalCallbackOnClick, which reads
 * the current listener and view model at click time.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import net.quasanor.prometheus_mobile.R;

/**
 * Implements the callback Listener so that both click callback objects route back here, tagged
 * with their source id.
 */
public class ListItemChronologyItemMoveBindingImpl extends ListItemChronologyItemMoveBinding implements net.quasanor.prometheus_mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. sViewsWithIds places views that have an id but no binding
        // expression at indices 8 to 17. Indices 0 to 7 are the views the constructor un-tags
        // below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusIcon, 8);
        sViewsWithIds.put(R.id.divider1, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.timeStartTextView, 11);
        sViewsWithIds.put(R.id.timeEndTextView, 12);
        sViewsWithIds.put(R.id.detailsIcon, 13);
        sViewsWithIds.put(R.id.distanceLabel, 14);
        sViewsWithIds.put(R.id.speedLabel, 15);
        sViewsWithIds.put(R.id.avrSpeedLabel, 16);
        sViewsWithIds.put(R.id.detailsContainer, 17);
    }
    // views
    @NonNull
    private final MaterialCardView rootCardView;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ListItemChronologyItemMoveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an 18-slot array, one slot for each index 0 to 17 that
        // the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ListItemChronologyItemMoveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the superclass expects, in the superclass parameter
        // order. Passing 0 means no observable fields are tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags on the views found at indices 0 to 7, so those tags no longer carry
        // binding markers.
        this.addressTextView.setTag(null);
        this.avrSpeedTextView.setTag(null);
        this.distanceTextView.setTag(null);
        this.durationTextView.setTag(null);
        this.expandArrow.setTag(null);
        this.rootCardView =
         (MaterialCardView) bindings[0];
        this.rootCardView.setTag(null);
        this.contentLayout =
         (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.speedTextView.setTag(null);
        // Records this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback4 = new net.quasanor.prometheus_mobile.generated.callback.OnClickListener(this, 2);
        mCallback3 = new net.quasanor.prometheus_mobile.generated.callback.OnClickListener(this, 1);
        // invalidateAll sets only bit 0x80, which every mask in executeBindings includes. The
        // first rebind therefore fills every view and installs the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, since 0x80 alone already selects every branch
                // in executeBindings.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still set that executeBindings has not cleared, including the
            // initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown variable id returns false, so the caller can tell the layout has no such
        // variable. For a known id, a value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (6 == variableId) {
            setListener((net.quasanor.prometheus_mobile.ui.adapters.ListItemTrackClicked) variable);
        }
        else if (13 == variableId) {
            setUseMile((java.lang.Boolean) variable);
        }
        else if (15 == variableId) {
            setV((android.view.View) variable);
        }
        else if (14 == variableId) {
            setUseMph((java.lang.Boolean) variable);
        }
        else if (5 == variableId) {
            setItemType((net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ItemType) variable);
        }
        else if (16 == variableId) {
            setViewModel((net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ListItemSection) variable);
        }
        else if (7 == variableId) {
            setListenerExp((net.quasanor.prometheus_mobile.ui.adapters.ListItemClickedStringId) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable net.quasanor.prometheus_mobile.ui.adapters.ListItemTrackClicked Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 appears in no mask in executeBindings, because the listener is read only
            // when a click arrives; the rebind requested here changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setUseMile(@Nullable java.lang.Boolean UseMile) {
        this.mUseMile = UseMile;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setV(@Nullable android.view.View V) {
        // Stores only: no dirty bit, no notification, no rebind.
        this.mV = V;
    }
    @Override
    public void setUseMph(@Nullable java.lang.Boolean UseMph) {
        this.mUseMph = UseMph;
        synchronized(this) {
            // Bit 0x8 appears only in mask 0xa8, so this setter refreshes just the two speed
            // views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setItemType(@Nullable net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ItemType ItemType) {
        this.mItemType = ItemType;
        synchronized(this) {
            // Like the listener, the item type is read only at click time, and bit 0x10 triggers
            // no view update.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ListItemSection ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in masks 0xa0, 0xa2 and 0xa8, so a new view model refreshes address,
            // duration, distance and both speeds.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setListenerExp(@Nullable net.quasanor.prometheus_mobile.ui.adapters.ListItemClickedStringId ListenerExp) {
        this.mListenerExp = ListenerExp;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing forwarded here causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock. A setter called while views are being
        // bound then sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so the whole pass uses one consistent set of values even if
        // a setter runs meanwhile.
        net.quasanor.prometheus_mobile.ui.adapters.ListItemTrackClicked listener = mListener;
        java.lang.Boolean useMile = mUseMile;
        java.lang.Boolean useMph = mUseMph;
        net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ItemType itemType = mItemType;
        net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ListItemSection viewModel = mViewModel;
        net.quasanor.prometheus_mobile.ui.adapters.ListItemClickedStringId listenerExp = mListenerExp;

        boolean androidxDatabindingViewDataBindingSafeUnboxUseMile = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxUseMph = false;
        java.lang.String viewModelMaxSpeed = null;
        java.lang.String viewModelAvrSpeed = null;
        java.lang.String viewModelAddressStart = null;
        java.lang.String viewModelDuration = null;
        java.lang.String viewModelDistance = null;

        // 0xa2 means invalidateAll, viewModel or useMile. Example: after only setUseMph(true),
        // dirtyFlags is 0x8. Since 0x8 & 0xa8 is nonzero, both speed views are rebound. Since 0x8
        // & 0xa0 and 0x8 & 0xa2 are zero, address, duration and distance keep their text.
        if ((dirtyFlags & 0xa2L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(useMile)
                androidxDatabindingViewDataBindingSafeUnboxUseMile = androidx.databinding.ViewDataBinding.safeUnbox(useMile);
        }
        if ((dirtyFlags & 0xa8L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(useMph)
                androidxDatabindingViewDataBindingSafeUnboxUseMph = androidx.databinding.ViewDataBinding.safeUnbox(useMph);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

                // With a null view model these strings stay null and are passed to the views as
                // null.
                if (viewModel != null) {
                    // read viewModel.maxSpeed
                    viewModelMaxSpeed = viewModel.getMaxSpeed();
                    // read viewModel.avrSpeed
                    viewModelAvrSpeed = viewModel.getAvrSpeed();
                }
        }
        if ((dirtyFlags & 0xa0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.addressStart
                    viewModelAddressStart = viewModel.getAddressStart();
                    // read viewModel.duration
                    viewModelDuration = viewModel.getDuration();
                }
        }
        if ((dirtyFlags & 0xa2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.distance
                    viewModelDistance = viewModel.getDistance();
                }
        }
        // Address and duration depend only on the view model, so useMile and useMph changes leave
        // them alone.
        if ((dirtyFlags & 0xa0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressTextView, viewModelAddressStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationTextView, viewModelDuration);
        }
        // Average and maximum speed share the mph flag and are always rebound together.
        if ((dirtyFlags & 0xa8L) != 0) {

            net.quasanor.prometheus_mobile.ui.bindings.TextViewBinding.bindSpeedString(this.avrSpeedTextView, viewModelAvrSpeed, androidxDatabindingViewDataBindingSafeUnboxUseMph);
            net.quasanor.prometheus_mobile.ui.bindings.TextViewBinding.bindSpeedString(this.speedTextView, viewModelMaxSpeed, androidxDatabindingViewDataBindingSafeUnboxUseMph);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            net.quasanor.prometheus_mobile.ui.bindings.TextViewBinding.bindDistance(this.distanceTextView, viewModelDistance, androidxDatabindingViewDataBindingSafeUnboxUseMile);
        }
        // The listeners are installed only on a full invalidation, because the callback objects
        // are final and never change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.expandArrow.setOnClickListener(mCallback4);
            this.contentLayout.setOnClickListener(mCallback3);
        }
    }
    // callback impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // These top-level reads are taken again inside each case, so each case works on the values
        // current at that moment.
        net.quasanor.prometheus_mobile.ui.adapters.ListItemClickedStringId listenerExp = mListenerExp;
        net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ListItemSection viewModel = mViewModel;
        net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ItemType itemType = mItemType;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listenerExp != null
        boolean listenerExpJavaLangObjectNull = false;
        net.quasanor.prometheus_mobile.ui.adapters.ListItemTrackClicked listener = mListener;



        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                itemType = mItemType;
                listener = mListener;
                viewModel = mViewModel;
                listenerJavaLangObjectNull = (listener) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);

                // The click does nothing unless both the listener and the view model are set.
                // itemType may still be null and is passed through unchanged.
                if(listenerJavaLangObjectNull) {
                    if(viewModelJavaLangObjectNull) {


                        listener.onUnitClicked(callbackArg_0, viewModel.getId(), "", itemType);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                listenerExp = mListenerExp;
                viewModel = mViewModel;
                listenerExpJavaLangObjectNull = (listenerExp) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);

                // The expand arrow click likewise needs both listenerExp and the view model; it
                // passes only the view and the section id.
                if(listenerExpJavaLangObjectNull) {
                    if(viewModelJavaLangObjectNull) {


                        listenerExp.onUnitClicked(callbackArg_0, viewModel.getId());
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: listener
        0x2L: useMile
        0x8L: useMph
        0x10L: itemType
        0x20L: viewModel
        0x40L: listenerExp
        0x80L: invalidateAll
    flag mapping end*/
}
