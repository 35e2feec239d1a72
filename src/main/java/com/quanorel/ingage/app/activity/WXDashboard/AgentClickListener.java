/*
 * Click handler that opens WxIndividualTotalXiaoQu for the agent total. It copies the owner
 * limitLayout's range fields and dashboard id into the intent and starts the screen with request
 * code 19, so the calling Activity receives the result.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class AgentClickListener implements View.OnClickListener {
	final limitLayout owner;
	final Context context;
	final String key;

	/**
	 * context must be an Activity, because onClick casts it to start the next screen for a result.
	 */
	AgentClickListener(limitLayout owner, Context context,String key) {
		this.owner = owner;
		this.context = context;
		this.key = key;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(context, WxIndividualTotalXiaoQu.class);
		intent.putExtra("name", LabelUtils.getLabelFromApp(R.string.wx_work_agent));
		intent.putExtra("objectName", owner.rangeStart);
		intent.putExtra("key", key);
			intent.putExtra("uid",owner.dashboardId);
			intent.putExtra("year", owner.rangeEnd);
			intent.putExtra("month",owner.rangeType);
		((Activity) context).startActivityForResult(intent, 19);
	}
	
}
