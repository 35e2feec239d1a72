/*
 * Click handler for a job row that opens WxIndividualTotalXiaoQu with request code 19. The intent
 * carries the owner's title, range fields and dashboard id, plus the id of the job stored under
 * key.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonWxDetailJob;

import java.util.HashMap;

class JobClickListener implements View.OnClickListener {
	final limitLayout owner;
	final Context context;
	final String key;
	final HashMap jobMap;

	JobClickListener(limitLayout owner, Context context,String key,HashMap map) {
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
		// jobMap must hold a JsonWxDetailJob under key: a missing entry gives null, and reading id
		// from it throws NullPointerException.
		intent.putExtra("selectedId",((JsonWxDetailJob) jobMap.get(key)).id);
			intent.putExtra("uid",owner.dashboardId);
			intent.putExtra("year", owner.rangeEnd);
			intent.putExtra("month",owner.rangeType);
		((Activity) context).startActivityForResult(intent, 19);
	}
	
}
