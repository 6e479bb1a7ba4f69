/*
 * Abstract binding for the list_item_notification layout: it holds a Notification to show, a
 * listener and two format strings, and exposes the indicator icon and the title and message text
 * views. Each variable has a protected field, an abstract setter left to a concrete subclass and a
 * getter that returns the field unchanged. The static inflate and bind methods pass the layout id
 * to ViewDataBinding, with the no-component overloads using DataBindingUtil.getDefaultComponent().
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;

public abstract class ListItemNotificationBinding extends ViewDataBinding {

    /**
     * Variables
     */
    @Bindable
    protected net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification mViewModel;
    /**
     * The item being drawn; the field keeps whatever the concrete setter last stored, null
     * included.
     */
    public abstract void setViewModel(@Nullable net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification ViewModel);
    @Nullable public net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification getViewModel() { return this.mViewModel; }



    @Bindable
    protected net.quasanor.prometheus_mobile.ui.adapters.NotificationsAdapter.NotificationClickListener mListener;
    /**
     * Set from outside like the other variables; this class only stores and returns it and never
     * calls it.
     */
    public abstract void setListener(@Nullable net.quasanor.prometheus_mobile.ui.adapters.NotificationsAdapter.NotificationClickListener Listener);
    @Nullable public net.quasanor.prometheus_mobile.ui.adapters.NotificationsAdapter.NotificationClickListener getListener() { return this.mListener; }



    @Bindable
    protected java.lang.String mTimeFormat;
    /**
     * Both format strings are plain nullable values held for the concrete binding; this class
     * applies neither of them.
     */
    public abstract void setTimeFormat(@Nullable java.lang.String TimeFormat);
    @Nullable public java.lang.String getTimeFormat() { return this.mTimeFormat; }



    @Bindable
    protected java.lang.String mDateFormat;
    public abstract void setDateFormat(@Nullable java.lang.String DateFormat);
    @Nullable public java.lang.String getDateFormat() { return this.mDateFormat; }




    /**
     * View handles passed in by the subclass constructor and fixed from then on.
     */
    public final androidx.appcompat.widget.AppCompatImageView childIndicatorView;
    public final android.widget.TextView childTextViewMessage;
    public final android.widget.TextView childTextViewTitle;

    /**
     * Stores each view argument in its matching final field after the base constructor has run.
     */
    protected ListItemNotificationBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.AppCompatImageView childIndicatorView, android.widget.TextView childTextViewMessage, android.widget.TextView childTextViewTitle) {
        super(bindingComponent, root, localFieldCount);
        this.childIndicatorView = childIndicatorView;
        this.childTextViewMessage = childTextViewMessage;
        this.childTextViewTitle = childTextViewTitle;
    }

    /**
     * The three-argument form takes layout params from root and attaches only when attachToRoot is
     * true; the one-argument form inflates with no parent.
     */
    @NonNull
    public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemNotificationBinding>inflateInternal(inflater, R.layout.list_item_notification, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ListItemNotificationBinding>inflateInternal(inflater, R.layout.list_item_notification, null, false, component);
    }
    /**
     * Binds an existing view; the cast assumes it was inflated from list_item_notification.
     */
    public static ListItemNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemNotificationBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListItemNotificationBinding)bind(component, view, R.layout.list_item_notification);
    }
}
