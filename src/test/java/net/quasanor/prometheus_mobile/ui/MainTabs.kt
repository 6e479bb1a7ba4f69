package net.quasanor.prometheus_mobile.ui

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.StandInRule

/** The main screen's bottom tabs and the list a tab shows, as the tests that open them read them. */
interface MainTabs {
    val standIn: StandInRule
    val main: MainActivity

    /** Opens the tab and waits until it shows a resumed fragment of that class. */
    fun tab(id: Int, shows: Class<*>) {
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = id
        standIn.waitFor { shows.isInstance(shown()) && shown().isResumed }
    }

    /** The fragment of the tab shown. */
    fun shown() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!

    fun <T : View> view(id: Int): T = shown().requireView().findViewById(id)

    /** The rows' names (groups and their members) as the tab's list shows them. */
    fun rows(): List<String> = view<RecyclerView>(R.id.recycler).children
        .map { it.findViewById<TextView>(R.id.nameTextView).text.toString() }.toList()

    /** Waits for the list to show these rows; on timeout, tells what it shows. */
    fun waitForRows(vararg names: String) {
        standIn.waitForEqual(names.toList()) { rows() }
    }

    fun row(name: String): View = view<RecyclerView>(R.id.recycler).children
        .first { it.findViewById<TextView>(R.id.nameTextView).text == name }
}
