/*
 * Sets TaskScheduleList's current tab from the id of the clicked button and reloads the to-do
 * tasks.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class TabSwitchClickListener implements View.OnClickListener {

	final TaskScheduleList scheduleList;

	TabSwitchClickListener(TaskScheduleList scheduleList) {
		this.scheduleList = scheduleList;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.button_by_me:
			scheduleList.currentTab = 0;
			break;
		case R.id.button_me_in:
			scheduleList.currentTab = 1;
			break;
		// Any other id leaves currentTab unchanged, but the to-do list is still reloaded.
		default: 
			break;
		}
		scheduleList.loadToDoTasks();
	}
}
