/*
 * Opens the related business list for a tapped follow-up statistic. The view's tag holds the key,
 * the matching record supplies a count, and a positive count launches RelatedBusinessList with the
 * layout's filters, dates and user.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.activity.task.BaseActivity;

class FollowUpItemClickListener implements View.OnClickListener {
	
	final FollowingUpLayout layout;
	
	FollowUpItemClickListener(FollowingUpLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The tag must be a numeric string, and it is parsed as the record key.
		long key = Long.valueOf((String) v.getTag());
		String value = "";
		// Every record is scanned, and the last one whose key matches wins.
		for (int i = 0; i < layout.records.size(); i++) {
			value = key == layout.records.get(i).key ? layout.records
					.get(i).value : value;
		}
		// 跳到关联业务列表页
		if (key != -5 && key != -6 && Long.valueOf(value) > 0) {
			// Keys -5 and -6 never navigate. For example, key 3 with value "12" opens the list,
			// while value "0" does not. The layout's context must be a BaseActivity because it
			// starts the activity for a result.
			Intent intent = new Intent(layout.context,
					RelatedBusinessList.class);
			intent.putExtra("key", key);
			intent.putExtra("title",
					layout.getKeyName(key, layout.salesParameters));
			// Negative keys reuse a prebuilt chart from chartMap. Other keys get a new
			// FollowUpChart aimed at the activity record list action and named after the sales
			// parameter with the same id.
			if (key < 0) {
				intent.putExtra("value", layout.chartMap.get(key));
			} else {
				FollowUpChart followUpChart = new FollowUpChart();
				followUpChart.url = "/mobile/workreport/popup-activity-record-list.action";
				for (int j = 0; j < layout.salesParameters.size(); j++) {
					followUpChart.name = key == layout.salesParameters
							.get(j).id ? layout.salesParameters.get(j).parameterName
							: followUpChart.name;
				}
				intent.putExtra("value", followUpChart);
			}
			intent.putExtra("salesParameters", layout.salesParameters);
			intent.putExtra("start_date", layout.startDate);
			intent.putExtra("end_date", layout.endDate);
			intent.putExtra("user", layout.user);
			((BaseActivity) layout.context).startActivityForResult(
					intent, 72);
		}
	}

}
