/*
 * Callback for a settings toggle, keyed by the row's title resource id.
 */
package com.calsanex.rss.module.setting.ui;

public interface SettingChangeListener {
    void onSettingChanged(int setting, boolean enabled);
}
