/*
 * Mirrors a Long range bar onto ScreenSeekBar: each change stores the selected bounds as minValues
 * and maxValues and shows them grouped by ItemValueFormatter with currencyUnit appended.
 * RangeSeekBar calls this on every draw as well as on touch, so it should stay light.
 */
package com.quanorel.ingage.app.activity.performance;

import android.widget.TextView;

import com.quanorel.ingage.app.util.ItemValueFormatter;

class SeekBarLongValueListener implements RangeSeekBar.OnRangeSeekBarChangeListener<Long>
{
	final ScreenSeekBar seekBar;
	final TextView minText;
	final TextView maxText;

	SeekBarLongValueListener(final ScreenSeekBar seekBar, final TextView minText, final TextView maxText)
	{
		this.seekBar = seekBar;
		this.minText = minText;
		this.maxText = maxText;
	}

	@Override
	public void onValuesChanged(RangeSeekBar<?> bar, Long minValues, Long maxValues)
	{
		seekBar.minValues = minValues;
		seekBar.maxValues = maxValues;
		minText.setText(ItemValueFormatter.formatGroupedDefault("" + minValues) + seekBar.currencyUnit);
		maxText.setText(ItemValueFormatter.formatGroupedDefault("" + maxValues) + seekBar.currencyUnit);
	}
}
