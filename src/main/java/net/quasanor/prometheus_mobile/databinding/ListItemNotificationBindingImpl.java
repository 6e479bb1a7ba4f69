/*
 * Binds one notification list row. Each setter stores its value (time format, date format, click
 * listener or Notification), sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits and writes only the affected values into the indicator icon,
 * message text and date/time title. A click on the root LinearLayout reaches
 * _internalCallbackOnClick through the callback OnClickListener, which reads the current listener
 * and Notification at that moment. The setters and the binding pass read and write mDirtyFlags
 * while holding the binding's lock.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quasanor.prometheus_mobile.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that the row's single click callback is routed back into
 * _internalCallbackOnClick on this instance.
 */
public class ListItemNotificationBindingImpl extends ListItemNotificationBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views mapped by id alone, so mapBindings finds
        // every view through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Created once in the constructor and attached to the root view only on a pass where the 0x10
     * bit is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    public ListItemNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array, matching the casts below: slot 0 is the root
        // LinearLayout, 1 the indicator image, 2 the title text and 3 the message text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // mapBindings locates views by their tags, so the tags are cleared once the views are held
        // in fields.
        this.childIndicatorView.setTag(null);
        this.childTextViewMessage.setTag(null);
        this.childTextViewTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links root to this binding so that the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback19 = new net.quasanor.prometheus_mobile.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial mask with the single 0x10 bit. Every mask in
        // executeBindings contains 0x10, so the first pass writes all views and the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing into them, because 0x10 alone already
                // satisfies every check in executeBindings.
                mDirtyFlags = 0x10L;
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
        // Variable ids are matched by number: 10 is the time format, 6 the listener, 16 the view
        // model and 2 the date format. A value of the wrong type fails at the cast with
        // ClassCastException.
        if (10 == variableId) {
            setTimeFormat((String) variable);
        }
        else if (6 == variableId) {
            setListener((net.quasanor.prometheus_mobile.ui.adapters.NotificationsAdapter.NotificationClickListener) variable);
        }
        else if (16 == variableId) {
            setViewModel((net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification) variable);
        }
        else if (2 == variableId) {
            setDateFormat((String) variable);
        }
        else {
            // An unknown id leaves everything untouched and returns false, telling the caller that
            // this layout does not use the variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setTimeFormat(@Nullable String TimeFormat) {
        this.mTimeFormat = TimeFormat;
        synchronized(this) {
            // Bit 0x1 makes the next pass rerun bindDateTime. It does not touch the icon or
            // message, because their mask 0x14 excludes it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setListener(@Nullable net.quasanor.prometheus_mobile.ui.adapters.NotificationsAdapter.NotificationClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 matches none of the masks in executeBindings, so no view is rewritten. The
            // new listener still takes effect because the click callback reads mListener on every
            // click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setViewModel(@Nullable net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0x1d and 0x14, so a new Notification refreshes the icon, the
            // message and the date/time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setDateFormat(@Nullable String DateFormat) {
        this.mDateFormat = DateFormat;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so there is no change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setter running during the
            // pass sets fresh bits that trigger another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String timeFormat = mTimeFormat;
        net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification viewModel = mViewModel;
        java.lang.String dateFormat = mDateFormat;

        java.lang.String viewModelMessage = null;
        // If viewModel is null, these defaults reach the views: a null icon, null message text and
        // a time of 0.
        long viewModelTime = 0;
        java.lang.String viewModelNotifIcon = null;

        // 0x1d covers timeFormat, viewModel, dateFormat and the full-invalidate bit. Example: if
        // only setDateFormat ran, the flags are 0x8. Then 0x8 & 0x1d is nonzero, so the fields are
        // read; 0x8 & 0x14 is zero, so the icon and message are skipped; and bindDateTime runs.
        if ((dirtyFlags & 0x1dL) != 0) {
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
        if ((dirtyFlags & 0x14L) != 0) {
            net.quasanor.prometheus_mobile.ui.bindings.ImageViewBinding.bindNotifTypeIconTextData(this.childIndicatorView, viewModelNotifIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.childTextViewMessage, viewModelMessage);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // Formatting uses both format strings and the Notification time, so a change to any of
            // those three bits reruns it.
            net.quasanor.prometheus_mobile.ui.bindings.TextViewBinding.bindDateTime(this.childTextViewTitle, viewModelTime, timeFormat, dateFormat);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on full invalidation, and the same listener object stays attached
            // afterwards.
            this.mboundView0.setOnClickListener(mCallback19);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        net.quasanor.prometheus_mobile.ui.adapters.NotificationsAdapter.NotificationClickListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // viewModel
        net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification viewModel = mViewModel;

        // Both values are read when the click happens. A null listener makes the click do nothing,
        // while a null Notification is still passed to onClicked.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onClicked(viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timeFormat
        flag 1 (0x2L): listener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): dateFormat
        flag 4 (0x10L): null
    flag mapping end*/
}
