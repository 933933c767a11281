/*
 * Records a settings checkbox toggle and reports it to the adapter's listener.
 */
package com.calsanex.rss.module.setting.ui;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final SettingAdapter adapter;
    private final Object[] values;

    CheckedChangeListener(SettingAdapter adapter, Object[] values) {
        this.adapter = adapter;
        this.values = values;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Slot 3 is written back into the shared row array, so a recycled view that rebinds this
        // row shows the new state.
        values[3] = isChecked;
        adapter.listener.onSettingChanged((Integer) values[0], isChecked);
    }
}
