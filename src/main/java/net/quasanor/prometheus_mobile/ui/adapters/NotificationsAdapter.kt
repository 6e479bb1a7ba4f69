/*
 * Shows notifications in a RecyclerView as date header rows mixed with notification rows, using
 * data binding for both layouts. The view type comes from each item's type field, and
 * onCreateViewHolder picks the matching binding and holder from it. onBindViewHolder then passes
 * the item and the adapter's current time and date templates to the holder's bindView. Clicks on
 * notification rows go through a private forwarding listener that is fixed into each binding. That
 * listener hands the notification to whatever onClickListener holds at click time.
 */
package net.quasanor.prometheus_mobile.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.app.Config
import net.quasanor.prometheus_mobile.databinding.ListItemNotificationBinding
import net.quasanor.prometheus_mobile.databinding.ListItemNotificationDateBinding
import net.quasanor.prometheus_mobile.ui.list_of_notifications.ListItem

class NotificationsAdapter : BaseAdapter<ListItem, NotificationsAdapter.Companion.BaseViewHolder>() {


    /**
     * Optional external handler; clicks are silently dropped while this is null.
     */
    var onClickListener: NotificationClickListener? = null

    /**
     * Both templates are read on every bind, so changing them affects only rows bound afterwards
     * unless the list is rebound.
     */
    var timeTemplate = Config.DEFAULT_TIME_TEMPLATE
    var dateTemplate = Config.DEFAUL_DATE_TEMPLATE


    /**
     * Bindings keep this fixed object rather than onClickListener itself, so replacing
     * onClickListener later still reaches rows that were inflated earlier.
     */
    private val _onClickListener = object :
        NotificationClickListener {
        override fun onClicked(item: Notification) {
            onClickListener?.onClicked(item)
        }
    }

    interface NotificationClickListener {
        fun onClicked(item: Notification)
    }

    companion object {

        abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            /**
             * Each holder receives both templates so the headers and the rows can format the same
             * timestamps consistently.
             */
            abstract fun bindView(data: ListItem, timeTemplate: String, dateTemplate: String)
        }

        class HeaderViewHolder(private val mBinding: ListItemNotificationDateBinding) :
            BaseViewHolder(mBinding.root) {

            override fun bindView(data: ListItem, timeTemplate: String, dateTemplate: String) {
                // Header rows bind only the item's timestamp, so their data field is not read
                // here.
                mBinding.setViewModel(data.timestamp)
                mBinding.setDateFormat(dateTemplate)
                mBinding.setTimeFormat(timeTemplate)
                mBinding.executePendingBindings()
            }

        }

        class ViewHolder(private val mBinding: ListItemNotificationBinding) :
            BaseViewHolder(mBinding.root) {

            override fun bindView(data: ListItem, timeTemplate: String, dateTemplate: String) {
                // Notification rows require non-null data; a row of this type without data throws
                // at bind time.
                val notification = data.data!!

                mBinding.setViewModel(notification)
                mBinding.setDateFormat(dateTemplate)
                mBinding.setTimeFormat(timeTemplate)
                mBinding.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {


        // TYPE_HEADER is the date header and any other value is a notification row.
        // getItemViewType falls back to TYPE_HEADER when the item is null.
        return if (viewType == ListItem.TYPE_HEADER) {
            val rootView = DataBindingUtil.inflate<ListItemNotificationDateBinding>(
                mInflater!!, R.layout.list_item_notification_date,
                parent, false
            )

            HeaderViewHolder(rootView)

        } else {
            val rootView = DataBindingUtil.inflate<ListItemNotificationBinding>(
                mInflater!!, R.layout.list_item_notification,
                parent, false
            )

            // Only notification rows get a click listener; header rows are not clickable.
            rootView.listener = _onClickListener


            ViewHolder(rootView)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        // A null item is skipped, which leaves the recycled view showing whatever it was last
        // bound to.
        getItem(position)?.let {
            holder.bindView(it, timeTemplate, dateTemplate)
        }

    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.type ?: ListItem.TYPE_HEADER
    }
}
