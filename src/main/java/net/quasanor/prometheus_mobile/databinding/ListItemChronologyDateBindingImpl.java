/*
 * Shows one date cell: the Long time in milliseconds is formatted as day and short month into the
 * single TextView, and the Boolean selection flag sets that view's activated state. Each setter
 * stores its value, sets one dirty bit under the object's lock and requests a rebind.
 * executeBindings later copies and clears the bits and updates only the view properties whose
 * inputs changed. The constructor ends with invalidateAll, so the first pass binds both
 * properties.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One day of the day strip: the date as "dd MMM", activated when it is the selected day.
 */
public class ListItemChronologyDateBindingImpl extends ListItemChronologyDateBinding  {

    /**
     * Both stay null, so mapBindings collects only the views tagged for binding, which here is a
     * single TextView.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ListItemChronologyDateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the size of the array mapBindings returns; slot 0 holds the date TextView that
        // the private constructor passes up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ListItemChronologyDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means no observable values are tracked, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.dateTextView.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 (0x4) is set, and both masks in executeBindings contain it: 0x4 & 0x5
                // and 0x4 & 0x6 are both non-zero, so the text and the activated state are both
                // rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; the lock pairs with executeBindings, which
            // reads and clears the bits in one step.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match the ones the setters pass to notifyPropertyChanged; an unknown id returns
        // false, and a value of the wrong type fails its cast.
        if (11 == variableId) {
            setTimeMillis((java.lang.Long) variable);
        }
        else if (4 == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTimeMillis(@Nullable java.lang.Long TimeMillis) {
        this.mTimeMillis = TimeMillis;
        synchronized(this) {
            // Bit 0 (0x1) is only in the text mask 0x5, so setting the time leaves the activated
            // state alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setIsSelected(@Nullable java.lang.Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            // Bit 1 (0x2) is only in the mask 0x6, so changing the selection does not reformat the
            // date.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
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
            // Copying and zeroing under one lock means a setter that runs during this pass sets a
            // fresh bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Long timeMillis = mTimeMillis;
        java.lang.Boolean isSelected = mIsSelected;
        java.lang.CharSequence dateFormatFormatDdMMMTimeMillis = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsSelected = false;

        // safeUnbox turns a null time into 0, so a null time still formats a date rather than
        // throwing.
        if ((dirtyFlags & 0x5L) != 0) {

                // read android.text.format.DateFormat.format("dd MMM", androidx.databinding.ViewDataBinding.safeUnbox(timeMillis))
                dateFormatFormatDdMMMTimeMillis = android.text.format.DateFormat.format("dd MMM", androidx.databinding.ViewDataBinding.safeUnbox(timeMillis));
        }
        // A null flag unboxes to false, which leaves the view not activated.
        if ((dirtyFlags & 0x6L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isSelected)
                androidxDatabindingViewDataBindingSafeUnboxIsSelected = androidx.databinding.ViewDataBinding.safeUnbox(isSelected);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.dateTextView.setActivated(androidxDatabindingViewDataBindingSafeUnboxIsSelected);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTextView, dateFormatFormatDdMMMTimeMillis);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timeMillis
        flag 1 (0x2L): isSelected
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
