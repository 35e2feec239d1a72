/*
 * Handles the server reply after the Screen activity saves its chart filters. A null reply or an
 * invalid status code is ignored and the screen stays open. Status "0" puts the period, selected
 * names, time value, start and end times, entity type ids, optional sales-goal key and chart data
 * into a RESULT_OK intent and closes the screen. Any other code is used as a string resource name
 * and shown as a short toast.
 */
package com.quanorel.ingage.app.activity.performance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonChartUpdate;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.StringUtils;

class ScreenUpdateCallback extends ResultHandler
{
	final Screen screen;

	ScreenUpdateCallback(final Screen screen, final Context context)
	{
		super(context);
		this.screen = screen;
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
			intent.putExtra("name", screen.periodName);
			intent.putExtra("names", screen.getSelectedName());
			intent.putExtra("name_department", screen.getSelectedName());
			intent.putExtra("value", screen.timeValue);
			intent.putExtra("start_time", screen.startTime);
			intent.putExtra("end_time", screen.endTime);
			intent.putExtra("entityTypeIds",screen.entityTypeIds);
			// Only a positive favoriteId replaces the chart's id, so the "detail" extra carries
			// the saved id.
			if (result.favoriteId > 0)
			{
				screen.chartData.id = result.favoriteId;
			}
			if (!TextUtils.isEmpty(screen.salesGoalKey)) {
				intent.putExtra("salasGoals", screen.salesGoalKey);
				
			}
			
			intent.putExtra("detail", screen.chartData);
			screen.setResult(Activity.RESULT_OK, intent);
			screen.finish();
		}
		else
		{
			LabelUtils.makeLabelToast(screen,StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT)
						.show();
		}
	}

	@Override
	protected void onErrorHandled()
	{
	}
}
