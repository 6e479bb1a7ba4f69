package net.quasanor.prometheus_mobile.ui.base

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun BaseActivity.delayActionSafe(
    delayMillis: Long,
    action: () -> Unit
): Job
{
    // Runs in lifecycleScope, so destroying the activity cancels the pending action.
    return lifecycleScope.launch {
        delay(delayMillis)
        action()
    }
}
