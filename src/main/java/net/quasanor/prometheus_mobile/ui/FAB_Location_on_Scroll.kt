/*
 * A CoordinatorLayout behavior that keeps a FloatingActionButton above a bottom sheet hosted in
 * the fragment container. CoordinatorLayout calls layoutDependsOn to link the button to that
 * container, then calls onDependentViewChanged each time the container moves. When the container
 * uses BottomSheetBehavior, the button's bottomMargin is recomputed from the sheet's top edge.
 * sheetTop remembers the last top that was handled, so repeated callbacks at the same position do
 * nothing.
 */
package net.quasanor.prometheus_mobile.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton

import net.quasanor.xgps_mobile.R

class FAB_Location_on_Scroll(context: Context, attrs: AttributeSet) : FloatingActionButton.Behavior() {

    /**
     * Starts at 0, so a first callback with the sheet top at 0 is skipped.
     */
    private var sheetTop = 0
    private var tmpRect: Rect? = null
    val shortAnimationDuration: Long = 300

    override fun layoutDependsOn(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View): Boolean {
        // Only a FragmentContainerView with the fragmentContainer id counts as a dependency.
        return dependency is FragmentContainerView && dependency.id == R.id.fragmentContainer
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: FloatingActionButton,
        dependency: View
    ): Boolean {

        super.onDependentViewChanged(parent, child, dependency)

        if (isBottomSheet(dependency)) {
            updateFabVisibilityForBottomSheet(dependency, child)
        }
        return false
    }

    private fun isBottomSheet(view: View): Boolean {
        val layoutParams = view.layoutParams
        // Layout params that are not CoordinatorLayout params give false, so the later casts to
        // CoordinatorLayout.LayoutParams only run on matching views.
        return if (layoutParams is CoordinatorLayout.LayoutParams) {
            layoutParams.behavior is BottomSheetBehavior<*>
        } else false
    }

    private fun updateFabVisibilityForBottomSheet(
        bottomSheet: View,
        child: FloatingActionButton
    ): Boolean {
        if (!shouldUpdateVisibility(bottomSheet, child)) {
            return false
        }
        // Recorded before the margin is set, so the next callback at this same top is ignored.
        sheetTop = bottomSheet.top

        // for get bottom navigation height
        val bottomNavigationHeight: Int
        val res = child.context
        // Looks up the Material bottom-navigation height by name. If it is missing, the id is 0
        // and the height falls back to 0.
        val resourceId: Int = res.resources.getIdentifier("design_bottom_navigation_height", "dimen", res.packageName)
        bottomNavigationHeight = if (resourceId > 0) res.resources.getDimensionPixelSize(resourceId) else 0

        val params = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as BottomSheetBehavior<*>
        // Example with measuredHeight 800, a nav height of 56 and density 2: the threshold is 744.
        // A top of 900 gives a margin of 900 - 744 + 24 = 180. A top at or below 744 gives only
        // the 24 px base margin.
        if (bottomSheet.top > bottomSheet.measuredHeight - bottomNavigationHeight) {
            val f: Float = bottomSheet.top - (bottomSheet.measuredHeight - bottomNavigationHeight) + (12f * child.resources.displayMetrics.density)
            (child.layoutParams as CoordinatorLayout.LayoutParams).bottomMargin = f.toInt()
        } else {
            val f: Float = 12f * child.resources.displayMetrics.density
            (child.layoutParams as CoordinatorLayout.LayoutParams).bottomMargin = f.toInt()
        }
        return true
    }

    /**
     * True only when the button is visible and the sheet has moved. A hidden button is never
     * adjusted, and sheetTop keeps its old value.
     */
    private fun shouldUpdateVisibility(dependency: View, child: FloatingActionButton): Boolean {
        val lp = child.layoutParams as CoordinatorLayout.LayoutParams
        val params = dependency.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as BottomSheetBehavior<*>?
        return child.visibility == View.VISIBLE && dependency.top != sheetTop
    }
}
