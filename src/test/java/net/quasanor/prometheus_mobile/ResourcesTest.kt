/*
 * Checks that the app's resources load under Robolectric: it reads the app name and resolves
 * Material attributes through the app theme, comparing colorPrimary with the app's own color.
 */
package net.quasanor.prometheus_mobile

import android.app.Application
import android.util.TypedValue
import android.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    @Test
    fun appStringsAndLibraryThemesLoad() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("xGPS Mobile", context.getString(R.string.app_name))

        val themed = ContextThemeWrapper(context, R.style.AppTheme)
        val value = TypedValue()
        // colorPrimary is Material's attribute, set by the app theme over Theme.MaterialComponents
        assertTrue(themed.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, value, true))
        assertEquals(context.getColor(R.color.colorPrimary), value.data)
        // colorSurface only has to resolve; its value is not compared.
        assertTrue(themed.theme.resolveAttribute(com.google.android.material.R.attr.colorSurface, value, true))
    }
}
