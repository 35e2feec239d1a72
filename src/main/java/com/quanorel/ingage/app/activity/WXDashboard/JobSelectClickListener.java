/*
 * Click handler that opens WxIndividualTotalXiaoQu with the owner's title, range fields and
 * dashboard id, using request code 19. Unlike the job row handler, it accepts a missing or zero-id
 * job, so the next screen may open with no selectedId extra.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonWxDetailJob;

import java.util.HashMap;

class JobSelectClickListener implements View.OnClickListener {
	final limitLayout owner;
	final Context context;
	final String key;
	final HashMap jobMap;

	/**
	 * context must be an Activity, since onClick casts it; any value found in jobMap is read as a
	 * JsonWxDetailJob.
	 */
	JobSelectClickListener(limitLayout owner, Context context,String key,HashMap map) {
		this.owner = owner;
		this.context = context;
		this.key = key;
		this.jobMap = map;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(context, WxIndividualTotalXiaoQu.class);
		intent.putExtra("name", owner.itemTitle);
		intent.putExtra("objectName", owner.rangeStart);
		intent.putExtra("key", key);
		// only pass a selection when the map holds a job with a real id for this key
		if(null != jobMap.get(key) && ((JsonWxDetailJob) jobMap.get(key)).id != 0){
			intent.putExtra("selectedId",((JsonWxDetailJob) jobMap.get(key)).id);
		}
		intent.putExtra("uid",owner.dashboardId);
		intent.putExtra("year", owner.rangeEnd);
			intent.putExtra("month",owner.rangeType);
		((Activity) context).startActivityForResult(intent, 19);
	}
}
