/*
 * Handles the server reply to deleting one schedule from a HomeAdapter row. A successful reply
 * removes the schedule from the adapter's items and redraws the list, then after three seconds
 * ScheduleDelayRunnable refreshes the list through the adapter's callback and resyncs alarms. A
 * failed reply shows a toast with the message named by the response code.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.StringUtils;

class ScheduleDeleteCallback extends ResultHandler {
	final HomeAdapter.ItemViewHolder holder;
	final JsonSchedule schedule;

	ScheduleDeleteCallback(final HomeAdapter.ItemViewHolder holder, Context context,
			JsonSchedule schedule) {
		super(context);
		this.holder = holder;
		this.schedule = schedule;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonActionResult response = (JsonActionResult) result;
		// A null reply, or one whose scode is not valid, is ignored and shows no message.
		if (response != null && StringUtils.isValid(response.scode)) {
			if (response.isResultOk()) {
				// 从主页面中移除对应的计划
				if (holder.adapter.items.contains(schedule)) {
					holder.adapter.items.remove(schedule);
				}
				holder.adapter.notifyDataSetChanged();
				new Handler().postDelayed(new ScheduleDelayRunnable(this), 3000);
			} else {
				LabelUtils.makeLabelToast(holder.adapter.context,
						StringResources.getStringByName(getContext(),
								response.scode), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	@Override
	protected void onErrorHandled() {

	}
}
