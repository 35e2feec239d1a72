/*
 * Handles the schedule response for the visit work list. On success it passes the requested date
 * to updateDate, refills the shared scheduleItems with the current day's entries, keeps only visit
 * plans and refreshes the empty view and adapter. On failure it shows a toast.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonSchedules;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.Iterator;

/**
 * 日程回调函数 FMCG日程获取的回调函数
 */
class VisitScheduleCallback extends ResultHandler
{
	final VisitWorkList activity; // 当前页面
	final String date; // 日期

	VisitScheduleCallback(VisitWorkList activity, Context c, String date)
	{
		super(c);
		this.activity = activity;
		this.date = date;
	}

	@Override
	protected void onSuccess(JsonElement result)
	{
		JsonSchedules data = (JsonSchedules) result;
		if (data.isResultOk())
		{
			activity.updateDate(date);
			activity.scheduleItems.clear();
			// Entries are taken for the day of the current time, not derived from the date field.
			activity.scheduleItems.addAll(data.getOneDayList(System
					.currentTimeMillis()));
			if(activity.scheduleItems.size()>0){
				Iterator<JsonElementTitle> iterator = activity.scheduleItems.iterator();
				// Removal goes through the iterator, because removing from the list inside this
				// loop would throw ConcurrentModificationException; items that are not schedules
				// are dropped too.
				while (iterator.hasNext()) {
					JsonElementTitle item = iterator.next();
					// 仅展示计划拜访，不展示日程
					if (item instanceof JsonSchedule) {
						if(!((JsonSchedule) item).isVisitPlan){
							iterator.remove();
						}
					} else {
						iterator.remove();
					}
				}
			}
			// Runs after filtering, so a list whose items were all removed counts as empty.
			activity.updateEmptyView();
			activity.scheduleAdapter.notifyDataSetChanged();
		} else
		{
			LabelUtils
					.makeLabelToast(
							activity,
							StringResources.getStringByName(this.getContext(),
									data.scode), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled()
	{

	}
}
