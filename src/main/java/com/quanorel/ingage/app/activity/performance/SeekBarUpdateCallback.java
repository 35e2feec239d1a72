/*
 * Handles the server reply after ScreenSeekBar saves its chart filters. A null reply or an invalid
 * status code is ignored and the screen stays open. Status "0" returns the period label, selected
 * names, value, the amount bounds, the rate bounds, entity type ids and chart info in a RESULT_OK
 * intent, then closes the screen. Any other code is looked up as a string resource name and shown
 * as a short toast.
 */
package com.quanorel.ingage.app.activity.performance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonChartUpdate;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.StringUtils;

class SeekBarUpdateCallback extends ResultHandler
{
	final ScreenSeekBar seekBar;

	SeekBarUpdateCallback(final ScreenSeekBar seekBar, final Context context)
	{
		super(context);
		this.seekBar = seekBar;
	}

	@Override
	protected void onSuccess(JsonElement e)
	{
		final JsonChartUpdate result = (JsonChartUpdate) e;
		if (result == null || !StringUtils.isValid(result.scode))
		{
			return;
		}

		if ("0".equals(result.scode))
		{
			final Intent intent = new Intent();
			intent.putExtra("name", seekBar.periodLabel);
			intent.putExtra("names", seekBar.getSelectedNames());
			intent.putExtra("name_department", seekBar.getSelectedNames());
			intent.putExtra("value", seekBar.value);
			intent.putExtra("maxvalues", seekBar.maxValues);
			intent.putExtra("minvalues", seekBar.minValues);
			intent.putExtra("maxrate", seekBar.maxRate);
			intent.putExtra("minrate", seekBar.minRate);
			intent.putExtra("entityTypeIds",seekBar.entityTypeIds);
			// A positive favoriteId replaces the chart's id before chartInfo is attached as
			// "detail".
			if (result.favoriteId > 0)
			{
				seekBar.chartInfo.id = result.favoriteId;
			}
			intent.putExtra("detail", seekBar.chartInfo);
			seekBar.setResult(Activity.RESULT_OK, intent);
			seekBar.finish();
		}
		else
		{
			LabelUtils.makeLabelToast(seekBar,StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled()
	{
	}
}
