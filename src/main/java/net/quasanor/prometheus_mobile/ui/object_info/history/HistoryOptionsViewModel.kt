package net.quasanor.prometheus_mobile.ui.object_info.history

import androidx.lifecycle.ViewModel

/**
 * The options of the chronology sheet, shared through the activity; the sheet's layout only holds
 * it.
 */
class HistoryOptionsViewModel : ViewModel()
