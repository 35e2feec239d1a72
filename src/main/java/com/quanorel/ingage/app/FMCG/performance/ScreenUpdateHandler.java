/*
 * Handles the reply to saving a performance screen. On scode "0" it packs the screen's period,
 * selected names, times, entity type ids, members, chart data and data range into an Intent,
 * returns it with RESULT_OK and finishes the screen. Other non-empty codes become a toast. A null
 * result or an empty scode causes no action, and errors are ignored.
 */
package com.quanorel.ingage.app.FMCG.performance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonChartUpdate;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.StringUtils;

class ScreenUpdateHandler extends ResultHandler {
	final FMCGPerformanceScreen screen;
	final String ids;


	ScreenUpdateHandler(FMCGPerformanceScreen s, Context context, String string) {
		super(context);
		screen = s;
		ids = string;

	}

	@Override
	protected void onErrorHandled() {

	}

	@Override
	protected void onSuccess(JsonElement json) {
		JsonChartUpdate result = (JsonChartUpdate) json;
		if (result != null && StringUtils.isNotEmpty(result.scode))
			if ("0".equals(result.scode)) {
			    Intent intent = new Intent();
			    intent.putExtra("name", screen.periodName);
			    // The same selected name is sent under both "names" and "name_department".
			    intent.putExtra("names", screen.getSelectedName());
			    intent.putExtra("name_department", screen.getSelectedName());
			    intent.putExtra("value", screen.periodValue);
			    intent.putExtra("start_time", screen.startTime);
			    intent.putExtra("end_time", screen.endTime);
			    intent.putExtra("entityTypeIds", screen.entityTypeIds);
			    intent.putExtra("members", screen.selectedMembers);
			    // A positive favoriteId is written into chartData before it is added, so the
			    // caller receives that id. Zero or a negative value leaves the existing id.
			    if (result.favoriteId > 0L) {
			      screen.chartData.id = result.favoriteId;
			      }
			    intent.putExtra("detail", screen.chartData);
			    intent.putExtra("dataRange", screen.dataRange);
			    // "ids" is added only when the string is non-empty, so the receiving code must
			    // allow it to be absent.
			    if (!TextUtils.isEmpty(this.ids)) {
			    	intent.putExtra("ids", this.ids);
			      }
			    screen.setResult(Activity.RESULT_OK, intent);
			    screen.finish();
			} else {
					LabelUtils.makeLabelToast(screen,
							StringResources.getStringByName(getContext(),
									result.scode), 0)
							.show();
				}

	}


}
