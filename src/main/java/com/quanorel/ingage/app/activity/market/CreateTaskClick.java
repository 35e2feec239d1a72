/*
 * Closes page.loadingDialog and opens CreateTask for the market shown on ObjectMarketHomePage,
 * using request code 27 like CreateScheduleClick.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.task.CreateTask;

class CreateTaskClick implements View.OnClickListener {

	final ObjectMarketHomePage	page;

	CreateTaskClick(ObjectMarketHomePage page){

		this.page = page;
	}

	@Override
	public void onClick(View v) {

		NBSEventTrace.onClickEvent(v);
		page.loadingDialog.dismiss();
		Intent i = new Intent(page, CreateTask.class);
		i.putExtra("belongId", page.getElementKey(page.objectTitle));
		// objectId is sent as a String here, so whoever reads this extra must fetch it as a
		// String.
		i.putExtra("objectId", String.valueOf(page.objectTitle.id));
		page.startActivityForResult(i, 27);
	}
}
