/*
 * Mirrors an Integer range bar onto ScreenSeekBar: each change stores the selected bounds as
 * minRate and maxRate and shows them as percentages, so 20 and 80 become "20%" and "80%".
 */
package com.quanorel.ingage.app.activity.performance;

import android.widget.TextView;

class SeekBarIntegerValueListener implements RangeSeekBar.OnRangeSeekBarChangeListener<Integer>
{
	final ScreenSeekBar seekBar;
	final TextView      minText;
	final TextView      maxText;

	SeekBarIntegerValueListener(final ScreenSeekBar seekBar, final TextView minText, final TextView maxText)
	{
		this.seekBar = seekBar;
		this.minText = minText;
		this.maxText = maxText;
	}

	@Override
	public void onValuesChanged(RangeSeekBar<?> bar, Integer minValues, Integer maxValues)
	{
		seekBar.minRate = minValues;
		seekBar.maxRate = maxValues;
		minText.setText(minValues + "%");
		maxText.setText(maxValues + "%");
	}
}
