/*
 * Abstract binding for the list_item_chronology_sum layout, holding the variables a summary row is
 * drawn from and the seven views the layout binds or names. The protected fields hold the last
 * value given to each abstract setter, and the getters return them unchanged. The static inflate
 * and bind methods hand the layout id to ViewDataBinding, which returns an instance of a concrete
 * subclass; the overloads without a component pass DataBindingUtil.getDefaultComponent().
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

public abstract class ListItemChronologySumBinding extends ViewDataBinding {

    /**
     * Variables
     */
    @Bindable
    protected net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ListItemSummary mViewModel;
    /**
     * The implementation stores the value in mViewModel, marks it dirty and schedules a rebind, so
     * a getter call right after the setter already sees the new summary.
     */
    public abstract void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ListItemSummary ViewModel);
    @Nullable public net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ListItemSummary getViewModel() { return this.mViewModel; }



    @Bindable
    protected net.quasanor.prometheus_mobile.ui.adapters.ListItemTrackClicked mListener;
    /**
     * Read only when the row is clicked, not while views are drawn.
     */
    public abstract void setListener(@Nullable net.quasanor.prometheus_mobile.ui.adapters.ListItemTrackClicked Listener);
    @Nullable public net.quasanor.prometheus_mobile.ui.adapters.ListItemTrackClicked getListener() { return this.mListener; }



    @Bindable
    protected net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ItemType mItemType;
    /**
     * Passed along with the click call; no view displays it.
     */
    public abstract void setItemType(@Nullable net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ItemType ItemType);
    @Nullable public net.quasanor.prometheus_mobile.ui.object_info.track.ListItem.ItemType getItemType() { return this.mItemType; }



    @Bindable
    protected java.lang.Boolean mUseMile;
    /**
     * Nullable box: a null is unboxed to false before the distance is drawn.
     */
    public abstract void setUseMile(@Nullable java.lang.Boolean UseMile);
    @Nullable public java.lang.Boolean getUseMile() { return this.mUseMile; }



    @Bindable
    protected java.lang.String mStr;
    public abstract void setStr(@Nullable java.lang.String Str);
    @Nullable public java.lang.String getStr() { return this.mStr; }




    /**
     * Public view handles: the distance, move time and parking time views receive data, while the
     * icon and the three labels are only named in the layout.
     */
    public final androidx.appcompat.widget.AppCompatImageView detailsIcon;
    public final android.widget.TextView distanceLabel;
    public final android.widget.TextView distanceTextView;
    public final android.widget.TextView moveTimeLabel;
    public final android.widget.TextView moveTimeTextView;
    public final android.widget.TextView parkingTimeLabel;
    public final android.widget.TextView parkingTimeTextView;

    /**
     * localFieldCount is the number of observable fields the subclass watches; each view argument
     * is stored in the final field of the same name.
     */
    protected ListItemChronologySumBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.AppCompatImageView detailsIcon, android.widget.TextView distanceLabel, android.widget.TextView distanceTextView, android.widget.TextView moveTimeLabel, android.widget.TextView moveTimeTextView, android.widget.TextView parkingTimeLabel, android.widget.TextView parkingTimeTextView) {
        super(bindingComponent, root, localFieldCount);
        this.detailsIcon = detailsIcon;
        this.distanceLabel = distanceLabel;
        this.distanceTextView = distanceTextView;
        this.moveTimeLabel = moveTimeLabel;
        this.moveTimeTextView = moveTimeTextView;
        this.parkingTimeLabel = parkingTimeLabel;
        this.parkingTimeTextView = parkingTimeTextView;
    }

    /**
     * With attachToRoot false the row takes layout params from root but is not added to it, which
     * suits a list adapter that adds rows itself.
     */
    @NonNull
    public static ListItemChronologySumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload that lets the caller pick the binding component passed on to
     * inflateInternal.
     */
    @NonNull
    @Deprecated
    public static ListItemChronologySumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemChronologySumBinding>inflateInternal(inflater, R.layout.list_item_chronology_sum, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the root view gets no layout params from a
     * parent.
     */
    @NonNull
    public static ListItemChronologySumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemChronologySumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ListItemChronologySumBinding>inflateInternal(inflater, R.layout.list_item_chronology_sum, null, false, component);
    }
    /**
     * Binds an already inflated view; the cast assumes the view came from
     * list_item_chronology_sum.
     */
    public static ListItemChronologySumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemChronologySumBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListItemChronologySumBinding)bind(component, view, R.layout.list_item_chronology_sum);
    }
}
