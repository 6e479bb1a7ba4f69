/*
 * Gives activities a shortcut to the system app-details settings screen, plus a helper that runs
 * an action after a delay.
 */
package net.quasanor.prometheus_mobile.ui.base

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseActivity : AppCompatActivity() {
    // opens app's settings
    fun openAppSettings() {
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
    }
}

fun BaseActivity.delayActionSafe(
    delayMillis: Long,
    action: () -> Unit
): Job
{
    // Because the coroutine runs in lifecycleScope, it is cancelled when the activity is
    // destroyed. The returned Job lets callers cancel it earlier.
    return lifecycleScope.launch {
        delay(delayMillis)
        action()
    }
}
