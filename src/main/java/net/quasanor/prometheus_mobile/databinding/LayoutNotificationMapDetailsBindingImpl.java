/*
 * Keeps a bit mask of changed inputs and, when the data binding library runs executeBindings,
 * reads the Notification once and pushes its icon, message and time into the three views. Each
 * setter stores its value, sets its own bit, reports a property change and requests a rebind.
 * executeBindings takes and clears the mask under the lock, then updates only the views whose
 * inputs changed. No observable fields are watched, so the views change only through the setters
 * or invalidateAll.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The selected notification under the map: its icon, its time in dateFormat and timeFormat, and its
 * message.
 */
public class LayoutNotificationMapDetailsBindingImpl extends LayoutNotificationMapDetailsBinding  {

    /**
     * Both are null: the layout has no included layouts and no views looked up by id alone, so
     * mapBindings fills its four slots from the tagged views.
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
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutNotificationMapDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutNotificationMapDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The slots are 0 root, 1 indicator, 2 title and 3 message, matching the casts above.
        this.childIndicatorView.setTag(null);
        this.childTextViewMessage.setTag(null);
        this.childTextViewTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask rather than ORing into it: 0x8 alone falls inside both masks
                // in executeBindings (0xf and 0x9), so every view is rebound whatever else was
                // pending.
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

    /**
     * Routes a variable id to its setter: 16 for the view model, 2 for the date format and 10 for
     * the time format. A value of the wrong type fails the cast, and any other id returns false
     * without changing state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setViewModel((net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification) variable);
        }
        else if (2 == variableId) {
            setDateFormat((java.lang.String) variable);
        }
        else if (10 == variableId) {
            setTimeFormat((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setDateFormat(@Nullable java.lang.String DateFormat) {
        this.mDateFormat = DateFormat;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setTimeFormat(@Nullable java.lang.String TimeFormat) {
        this.mTimeFormat = TimeFormat;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Always false, because the constructor passed 0 local fields, so no observable is ever
     * registered.
     */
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
        net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification viewModel = mViewModel;
        java.lang.String dateFormat = mDateFormat;
        java.lang.String timeFormat = mTimeFormat;
        java.lang.String viewModelMessage = null;
        java.lang.String viewModelNotifIcon = null;
        long viewModelTime = 0;

        // With a null view model the message and icon stay null and the time stays 0, and those
        // values are still bound.
        if ((dirtyFlags & 0xfL) != 0) {
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                    // read viewModel.notifIcon
                    viewModelNotifIcon = viewModel.getNotifIcon();
                    // read viewModel.time
                    viewModelTime = viewModel.getTime();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // Mask 0x9 covers the view model and a full refresh only. For example, setDateFormat
            // leaves 0x2, and 0x2 & 0x9 is 0, so only the title below is redrawn.
            net.quasanor.prometheus_mobile.ui.bindings.ImageViewBinding.bindNotifTypeIconTextData(this.childIndicatorView, viewModelNotifIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.childTextViewMessage, viewModelMessage);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The title depends on all three inputs, so any dirty bit reformats it; the argument
            // order is time, then time format, then date format.
            net.quasanor.prometheus_mobile.ui.bindings.TextViewBinding.bindDateTime(this.childTextViewTitle, viewModelTime, timeFormat, dateFormat);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): dateFormat
        flag 2 (0x4L): timeFormat
        flag 3 (0x8L): null
    flag mapping end*/
}
