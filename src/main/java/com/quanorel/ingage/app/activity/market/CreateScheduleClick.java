/*
 * Closes page.loadingDialog and opens ScheduleCreate for the market shown on ObjectMarketHomePage,
 * under request code 27.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.schedule.ScheduleCreate;

class CreateScheduleClick implements View.OnClickListener {

	final ObjectMarketHomePage	page;

	CreateScheduleClick(ObjectMarketHomePage page){

		this.page = page;
	}

	@Override
	public void onClick(View v) {

		NBSEventTrace.onClickEvent(v);
		page.loadingDialog.dismiss();
		Intent i = new Intent(page, ScheduleCreate.class);
		// Here belongId goes through Long.valueOf and objectId stays a long, while CreateTaskClick
		// sends objectId as a String, so the extra types differ between the two screens.
		i.putExtra("belongId", Long.valueOf(page.getElementKey(page.objectTitle)));
		i.putExtra("objectId", page.objectTitle.id);
		page.startActivityForResult(i, 27);
	}
}
