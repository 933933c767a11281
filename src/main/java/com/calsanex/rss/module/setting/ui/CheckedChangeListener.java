package com.calsanex.rss.module.setting.ui;

import android.widget.CompoundButton;

/**
 * Forwards a toggle with the row's title resource id; column 0 must be an Integer or the cast
 * throws.
 */
class CheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final SettingAdapter adapter;
    private final Object values[];

    CheckedChangeListener(SettingAdapter settingadapter, Object aobj[]) {
        adapter = settingadapter;
        values = aobj;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        values[3] = Boolean.valueOf(flag);
        adapter.listener.onSettingChanged(((Integer) values[0]).intValue(), flag);
    }
}
