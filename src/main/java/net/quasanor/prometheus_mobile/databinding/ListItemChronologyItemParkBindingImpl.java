/*
 * Concrete data binding for a park entry row of the chronology list: it locates the row's views
 * once, then copies a ListItemSection into them and turns two view clicks into listener calls.
 * Each setter stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under a lock and rewrites only the views whose inputs changed.
 * The address, duration and start and end times come from the section, and the expand arrow shows
 * only when the section has events. Clicks on the inner layout go to the item listener and clicks
 * on the arrow go to the expand listener, both read when the click happens.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;

public class ListItemChronologyItemParkBindingImpl extends ListItemChronologyItemParkBinding implements net.quasanor.prometheus_mobile.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without a binding expression are listed here, each with its fixed slot in the
        // bindings array (7 to 10); slots 0 to 6 are the views the layout binds.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusIcon, 7);
        sViewsWithIds.put(R.id.divider1, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.detailsContainer, 10);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    /**
     * The card at slot 0 and the inner layout at slot 1 are kept here because the super
     * constructor receives neither of them.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Both listeners are built once in the constructor and attached in executeBindings: mCallback9
     * (source id 1) goes on mboundView1 and mCallback10 (source id 2) on the expand arrow.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    /**
     * mapBindings fills an array of 11 slots, one for each index 0 to 10 read by the private
     * constructor; each cast there must match the view type in the layout.
     */
    public ListItemChronologyItemParkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListItemChronologyItemParkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observable local fields, which is why onFieldChange has nothing
        // to track; the slot order must follow the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Slots 0 to 6, the views not in sViewsWithIds, get their tags cleared; the id-only views
        // keep theirs.
        this.addressTextView.setTag(null);
        this.durationTextView.setTag(null);
        this.expandArrow.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.timeEndTextView.setTag(null);
        this.timeStartTextView.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can return it
        // instead of building a new one.
        setRootTag(root);
        // listeners
        mCallback10 = new net.quasanor.prometheus_mobile.generated.callback.OnClickListener(this, 2);
        mCallback9 = new net.quasanor.prometheus_mobile.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with 0x20 and schedules the first
        // pass, which therefore fills every view and attaches both click listeners.
        invalidateAll();
    }

    /**
     * Assigning 0x20, rather than OR-ing it in, is enough because 0x20 passes both the 0x28 and
     * the 0x20 checks in executeBindings, so every bound view is rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set; the bits are cleared only at the start of
     * executeBindings.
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
     * Dispatches by variable id, the same numbers each setter passes to notifyPropertyChanged; an
     * id this layout does not declare changes nothing and returns false, and a value of the wrong
     * type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setListener((net.quasanor.prometheus_mobile.ui.adapters.ListItemTrackClicked) variable);
        }
        else if (15 == variableId) {
            setV((android.view.View) variable);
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

    /**
     * Bit 0x1 is in neither mask that executeBindings tests, so a new listener rewrites no view;
     * it takes effect because the case 1 click branch reads mListener at click time.
     */
    public void setListener(@Nullable net.quasanor.prometheus_mobile.ui.adapters.ListItemTrackClicked Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Only stores the view: no dirty bit, no property notification and no rebind follow.
     */
    public void setV(@Nullable android.view.View V) {
        this.mV = V;
    }
    /**
     * Bit 0x4 also falls outside the 0x28 and 0x20 masks; the value matters only as the last
     * argument of the case 1 click call.
     */
    public void setItemType(@Nullable net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ItemType ItemType) {
        this.mItemType = ItemType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is inside the 0x28 mask, so the next pass rereads every section field; for example
     * dirtyFlags 0x8 gives 0x8 & 0x28 = 0x8 and refreshes the texts, while 0x8 & 0x20 = 0 leaves
     * the click listeners as they are.
     */
    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ListItemSection ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Bit 0x10 triggers no view update; the arrow's click branch reads mListenerExp at click time.
     */
    public void setListenerExp(@Nullable net.quasanor.prometheus_mobile.ui.adapters.ListItemClickedStringId ListenerExp) {
        this.mListenerExp = ListenerExp;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads the variables into locals once, computes every display value and then writes only the
     * views whose mask bits are set in this pass's snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setter running during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.quasanor.prometheus_mobile.ui.adapters.ListItemTrackClicked listener = mListener;
        net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ItemType itemType = mItemType;
        net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ListItemSection viewModel = mViewModel;
        net.quasanor.prometheus_mobile.ui.adapters.ListItemClickedStringId listenerExp = mListenerExp;
        long viewModelTimeFinishMills = 0;
        String viewModelAddressStart = null;
        String viewModelEventsGetDuration = null;
        java.util.List<net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ListItemEvent> viewModelEvents = null;
        java.lang.String timeEnd = null;
        long viewModelTimeStartMills = 0;
        java.lang.String timeStart = null;
        int ViewModelEventsSize = 0;
        int viewModelEventsIsEmptyVieweventsG = 0;
        boolean viewModelEventsIsEmpty = false;

        // 0x28 is the viewModel bit 0x8 together with the invalidate bit 0x20; setter bits 0x1,
        // 0x4 and 0x10 on their own skip all of this.
        if ((dirtyFlags & 0x28L) != 0) {



                // With a null section the strings stay null and both times stay 0, so the start
                // and end texts show the epoch instant, formatted in DateFormat.SHORT style (the
                // 3) for the default locale and time zone.
                if (viewModel != null) {
                    // read viewModel.timeFinishMills
                    viewModelTimeFinishMills = viewModel.getTimeFinishMills();
                    // read viewModel.addressStart
                    viewModelAddressStart = viewModel.getAddressStart();
                    // read viewModel.duration
                    viewModelEventsGetDuration = viewModel.getDuration();
                    // read viewModel.events
                    viewModelEvents = viewModel.getEvents();
                    // read viewModel.timeStartMills
                    viewModelTimeStartMills = viewModel.getTimeStartMills();
                }


                // read java.text.DateFormat.getTimeInstance(3).format(viewModel.timeFinishMills)
                timeEnd = java.text.DateFormat.getTimeInstance(3).format(viewModelTimeFinishMills);
                // read java.text.DateFormat.getTimeInstance(3).format(viewModel.timeStartMills)
                timeStart = java.text.DateFormat.getTimeInstance(3).format(viewModelTimeStartMills);

                // A null events list counts as size 0, so the arrow is hidden instead of the pass
                // failing.
                if (viewModelEvents != null) {
                    // read viewModel.events.size()
                    ViewModelEventsSize = viewModelEvents.size();
                }
                // read viewModel.events.size() > 0
                viewModelEventsIsEmpty = java.lang.Boolean.valueOf(ViewModelEventsSize > 0);
            if((dirtyFlags & 0x28L) != 0) {
                if(viewModelEventsIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.events.size() > 0 ? 0 : 8
                viewModelEventsIsEmptyVieweventsG = ((viewModelEventsIsEmpty) ? (0) : (8));
        }

        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressTextView, viewModelAddressStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationTextView, viewModelEventsGetDuration);
            // The visibility is 0 (View.VISIBLE) when the list has at least one event and 8
            // (View.GONE) otherwise; for example 3 events give 3 > 0, true, and a shown arrow.
            this.expandArrow.setVisibility(viewModelEventsIsEmptyVieweventsG);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeEndTextView, timeEnd);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeStartTextView, timeStart);
        }
        // Listeners are attached only on a full invalidate, normally the first pass, because the
        // callback objects never change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.expandArrow.setOnClickListener(mCallback10);
            this.mboundView1.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given when each callback was built: 1 for the inner layout, 2 for the
        // expand arrow; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // itemType
                net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ItemType itemType = mItemType;
                // listener
                net.quasanor.prometheus_mobile.ui.adapters.ListItemTrackClicked listener = mListener;
                // viewModel.id
                java.lang.String viewModelId = null;
                // viewModel
                net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ListItemSection viewModel = mViewModel;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Both the listener and the section must be non-null at click time, otherwise the
                // click is dropped; itemType may be null and is passed on as is.
                listenerJavaLangObjectNull = (listener) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (listenerJavaLangObjectNull && viewModelJavaLangObjectNull) {


                    viewModelId = viewModel.getId();

                    // The clicked view goes first and the third argument is always the empty
                    // string here.
                    listener.onUnitClicked(callbackArg_0, viewModelId, ""
                        , itemType);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel.id
                java.lang.String viewModelId = null;
                // viewModel
                net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ListItemSection viewModel = mViewModel;
                // listenerExp
                net.quasanor.prometheus_mobile.ui.adapters.ListItemClickedStringId listenerExp = mListenerExp;
                // listenerExp != null
                boolean listenerExpJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                listenerExpJavaLangObjectNull = (listenerExp) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (listenerExpJavaLangObjectNull && viewModelJavaLangObjectNull) {


                    viewModelId = viewModel.getId();

                    // The expand arrow reports only the clicked view and the section id.
                    listenerExp.onUnitClicked(callbackArg_0, viewModelId);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
