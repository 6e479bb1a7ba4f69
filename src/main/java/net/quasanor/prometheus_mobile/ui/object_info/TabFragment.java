package net.quasanor.prometheus_mobile.ui.object_info;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

/**
 * Implemented by tab pages that supply their icon, title and selection callback.
 */
public interface TabFragment {
    @ColorRes
    int getIconResourceId();

    @StringRes
    int getTitleResourceId();

    void tabSelected();
}
