package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.TaskScheduleListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonTaskType;

/**
 * Switches the cursor list's task adapter between showing every task and showing only the type
 * stored as the title view's tag.
 */
class ListToggleClickListener implements View.OnClickListener
{
	final TaskTypeCursorList cursorList;

	ListToggleClickListener(TaskTypeCursorList cursorList)
	{
		this.cursorList = cursorList;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// The adapter must be a TaskScheduleListAdapter and the title tag a JsonTaskType, or these casts
		// throw.
		TaskScheduleListAdapter adapter = (TaskScheduleListAdapter) cursorList.getAdapter();
		JsonTaskType type = (JsonTaskType) cursorList.titleView.getTag();
		// An open type restores the full list; otherwise the adapter is filtered to that type's
		// value.
		if (type.isOpen) {
			adapter.showAllTasks();
		} else {
			adapter.filterByType(type.type);
		}
	}
}
