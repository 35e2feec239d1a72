/*
 * Opens a popup of two items under the TaskScheduleList's button view. One item creates a task and
 * the other creates a schedule, and each is bound to a listener the list already holds.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.ItemPopupWindow;

import java.util.ArrayList;

class AddMenuClickListener implements View.OnClickListener {

	final TaskScheduleList scheduleList;

	AddMenuClickListener(TaskScheduleList scheduleList) {
		this.scheduleList = scheduleList;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The two lists are parallel: the listener at index i handles the label at index i, so
		// entries must be added in pairs and in the same order.
		ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
		ArrayList<String> labels = new ArrayList<String>();

		listeners.add(scheduleList.createTaskClickListener);
		labels.add(LabelUtils.getLabelFromApp(R.string.create_tasks));

		listeners.add(scheduleList.createScheduleClickListener);
		labels.add(LabelUtils.getLabelFromApp(R.string.schedule_create));

		ItemPopupWindow.showItemsBelow(scheduleList, labels, listeners, scheduleList.findViewById(R.id.button), null, 0, true);
	}
}
