/*
 * Contract for fragments shown as tabs: icon and title resources, plus a selection callback.
 */
package net.quasanor.prometheus_mobile.ui.object_info;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public interface TabFragment {
    @DrawableRes
    int getIconResourceId();

    @StringRes
    int getTitleResourceId();

    void tabSelected();
}
