/*
 * Binds the date row. setViewModel and setDateFormat store their value, set a dirty bit and
 * request a rebind. executeBindings then writes the Long time into the title view with
 * bindDateTime. The time-format argument of that call is always null here, so mTimeFormat never
 * reaches the view. The single TextView is also the root and occupies mapping slot 0.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemNotificationDateBindingImpl extends ListItemNotificationDateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ListItemNotificationDateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot only, because the root itself is the title TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ListItemNotificationDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.childTextViewTitle.setTag(null);
        setRootTag(root);
        // Sets only the 0x8 bit, which lies inside the 0xe mask, so the first pass writes the
        // title.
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
        // Ids are 10 for the time format, 16 for the view model and 2 for the date format. Any
        // other id returns false.
        if (10 == variableId) {
            setTimeFormat((String) variable);
        }
        else if (16 == variableId) {
            setViewModel((java.lang.Long) variable);
        }
        else if (2 == variableId) {
            setDateFormat((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTimeFormat(@Nullable String TimeFormat) {
        // The value is only stored: no dirty bit is set and no rebind is requested, since
        // executeBindings never reads mTimeFormat.
        this.mTimeFormat = TimeFormat;
    }
    public void setViewModel(@Nullable java.lang.Long ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies in the 0xe mask, so the next pass rewrites the title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setDateFormat(@Nullable String DateFormat) {
        this.mDateFormat = DateFormat;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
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
            // The flags are copied and cleared under the lock, so bits set by a concurrent setter
            // survive for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.Long viewModel = mViewModel;
        java.lang.String dateFormat = mDateFormat;

        // 0xe is viewModel 0x2 plus dateFormat 0x4 plus full invalidate 0x8; bit 0x1 is excluded.
        // Example: after setDateFormat the flags are 0x4, and 0x4 & 0xe = 0x4, so the title is
        // rewritten.
        if ((dirtyFlags & 0xeL) != 0) {
            // viewModel may be null and is passed on as a boxed Long without unboxing.
            net.quasanor.prometheus_mobile.ui.bindings.TextViewBinding.bindDateTime(this.childTextViewTitle, viewModel, (String) null, dateFormat);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timeFormat
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): dateFormat
        flag 3 (0x8L): null
    flag mapping end*/
}
