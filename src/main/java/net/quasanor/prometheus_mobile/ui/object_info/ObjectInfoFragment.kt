/*
 * Hosts the unit info sheet. Four tab fragments live as children in one container, mirrored by a
 * TabLayout, and only the selected one is shown. The unit id comes from the activity-scoped
 * ShareViewModel, so this sheet and every tab react to the same selection. The sheet forwards that
 * id to its own view model along with a visibility flag. It answers the view model's close request
 * by clearing the shared selection, and onStart and onStop tell the view model whether the view is
 * stopped.
 */
package net.quasanor.prometheus_mobile.ui.object_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.databinding.FragmentObjectInfoBinding
import net.quasanor.prometheus_mobile.ui.base.BaseCtxFragment
import net.quasanor.prometheus_mobile.ui.common.ShareViewModel
import net.quasanor.prometheus_mobile.ui.object_info.commands.CommandsFragment
import net.quasanor.prometheus_mobile.ui.object_info.details.ObjectDetailsFragment
import net.quasanor.prometheus_mobile.ui.object_info.notification_list_options.NotificationListOptionsFragment
import net.quasanor.prometheus_mobile.ui.object_info.track_options.PopUpTrackOptionsFragment

/**
 * The unit info sheet (MainActivity's fragmentContainer): the selected unit's header, kept up to
 * date while the sheet shows, and the tabs (details, commands, track, notifications), one shown at a
 * time.
 */
class ObjectInfoFragment : BaseCtxFragment<ObjectInfoViewModel>() {

    private lateinit var binding: FragmentObjectInfoBinding
    private lateinit var shareVM: ShareViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This view model is scoped to the fragment. ShareViewModel comes from the activity, so
        // the tabs, which fetch it the same way, get the same instance.
        viewModel = ViewModelProvider(this).get(ObjectInfoViewModel::class.java)
        shareVM = ViewModelProvider(requireActivity()).get(ShareViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentObjectInfoBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added once; after a recreation the fragment manager restores them under their tags.
        if (savedInstanceState == null) {
            // commitNow applies the adds at once, so the tag lookups below find them. With a
            // queued commit the lookups would return null and the !! would throw.
            childFragmentManager.beginTransaction().apply {
                // Each fragment's list index becomes both its tag suffix and its tab position. The
                // track tab gets the id selected at this moment, or -1.
                listOf(ObjectDetailsFragment(), CommandsFragment(),
                    PopUpTrackOptionsFragment.buildFragment(shareVM.selectedId.value ?: -1L),
                    NotificationListOptionsFragment()
                ).forEachIndexed { i, tab -> add(R.id.tabContainer, tab, "tab$i") }
            }.commitNow()
        }
        // The range must match the four fragments added above, and each of them must implement
        // TabFragment for the cast below.
        val tabs = (0..3).map { childFragmentManager.findFragmentByTag("tab$it")!! }
        tabs.forEach {
            val tab = it as TabFragment
            // Tabs are added in list order, so a TabLayout position is also the index that showTab
            // uses.
            binding.tabs.addTab(binding.tabs.newTab().setIcon(tab.iconResourceId).setText(tab.titleResourceId))
        }
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tabs, tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The listener was attached after the tabs were added, so the initial selection never
        // reached it. This call shows that tab and hides the others.
        showTab(tabs, binding.tabs.selectedTabPosition)

        // A selected unit shows in the sheet and is polled; -1 (nothing selected) stops the polling.
        shareVM.selectedId.observe(viewLifecycleOwner) { id ->
            viewModel.onObjectChanged(id ?: -1L)
            // For example, id 42 gives true, while null or -1 gives false.
            viewModel.viewVisible((id ?: -1L) >= 0L)
        }
        viewModel.navigation.observe(viewLifecycleOwner) {
            // The -1 returns through the selectedId observer above and reaches every other
            // observer of the shared selection.
            if (it == ObjectInfoViewModel.CLOSE_WINDOW) shareVM.select(-1L)
        }
        viewModel.errorEventLiveData.observe(viewLifecycleOwner) { showMessage(it) }
    }

    private fun showTab(tabs: List<Fragment>, position: Int) {
        childFragmentManager.beginTransaction().apply {
            // The transaction is queued, so tabSelected below runs before the hide and show take
            // effect.
            tabs.forEachIndexed { i, tab -> if (i == position) show(tab) else hide(tab) }
        }.commit()
        (tabs[position] as TabFragment).tabSelected()
    }

    override fun onStart() {
        super.onStart()
        viewModel.viewStopped(false)
    }

    override fun onStop() {
        // The stop flag is set before super.onStop runs.
        viewModel.viewStopped(true)
        super.onStop()
    }
}
