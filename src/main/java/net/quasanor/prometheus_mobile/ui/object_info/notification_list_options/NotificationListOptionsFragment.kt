/*
 * Keeps the notifications view model's unit id in step with the activity-shared selection. When
 * the view model emits a (from, to) command, it starts NotificationsListActivity for that unit and
 * period. The period is chosen through the bound layout. Errors from the view model are shown as
 * messages.
 */
package net.quasanor.prometheus_mobile.ui.object_info.notification_list_options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.databinding.ContentNotificationListOptionsBinding
import net.quasanor.prometheus_mobile.ui.base.BaseCtxFragment
import net.quasanor.prometheus_mobile.ui.common.ShareViewModel
import net.quasanor.prometheus_mobile.ui.list_of_notifications.NotificationsListActivity
import net.quasanor.prometheus_mobile.ui.object_info.TabFragment

/**
 * The notifications tab of the unit info sheet: a period, then the selected unit's notifications
 * for it on their own screen.
 */
class NotificationListOptionsFragment : BaseCtxFragment<NotificationListOptionsViewModel>(), TabFragment {

    private lateinit var binding: ContentNotificationListOptionsBinding
    private lateinit var shareVM: ShareViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(NotificationListOptionsViewModel::class.java)
        // Taken from the activity, so this id follows the unit picked on the map and in the sheet.
        shareVM = ViewModelProvider(requireActivity()).get(ShareViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ContentNotificationListOptionsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The id is written straight into the view model's LiveData, as -1 when nothing is
        // selected.
        shareVM.selectedId.observe(viewLifecycleOwner) { viewModel.id.value = it ?: -1L }
        // The command destructures into from and to. id must already hold a value for the !! to
        // pass, and that value is -1 when no unit is chosen.
        viewModel.command.observe(viewLifecycleOwner) { (from, to) ->
            startActivity(NotificationsListActivity.newInstance(requireContext(), viewModel.id.value!!, from, to))
        }
        viewModel.errorEventLiveData.observe(viewLifecycleOwner) { showMessage(it) }
    }

    override fun getIconResourceId() = R.drawable.ic_tab_notifications

    override fun getTitleResourceId() = R.string.tab_notifications

    /**
     * The tab needs no work when it becomes the visible one.
     */
    override fun tabSelected() {
    }
}
