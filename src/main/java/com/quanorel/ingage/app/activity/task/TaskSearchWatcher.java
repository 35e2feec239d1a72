/*
 * Re-filters both task lists of TaskScheduleList on each text change. To-do items come from
 * TaskScheduleList.filterItems. Finished items are kept when the owner name plus task name matches
 * the typed text through PinyinUtil. Each result replaces its all-items list, and that list's
 * adapter is notified.
 */
package com.quanorel.ingage.app.activity.task;

import android.text.Editable;
import android.text.TextWatcher;

import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.PinyinUtil;

import java.util.ArrayList;

class TaskSearchWatcher implements TextWatcher {

	final TaskScheduleList scheduleList;

	TaskSearchWatcher(TaskScheduleList scheduleList) {
		this.scheduleList = scheduleList;
	}

	@Override
	public void afterTextChanged(Editable arg0) { }

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) { }

	@Override
	public void onTextChanged(CharSequence sequence, int arg1, int arg2, int arg3) {
		ArrayList<JsonElement> filteredToDoItems =
				TaskScheduleList.filterItems(scheduleList.currentTab, scheduleList.toDoFilteredItems,
						scheduleList.schedules.getTotal(), scheduleList.searchText, scheduleList.getTaskTypes());

		ArrayList<JsonElement> filteredFinishedItems = new ArrayList<JsonElement>();
		filteredFinishedItems.addAll(scheduleList.finishedFilteredItems);
		// Removing at i shifts the later items left, so i is stepped back to check the same index
		// again; a null owner contributes an empty prefix.
		for (int i = 0; i < filteredFinishedItems.size(); i++) {
			JsonTask task = (JsonTask) filteredFinishedItems.get(i);
			String owner = "";
			if (task.owner != null) owner = task.owner.name;
			if (!PinyinUtil.matchesKeyword(owner + task.getName(), sequence.toString())) {
				filteredFinishedItems.remove(i);
				i--;
			}
		}

		scheduleList.toDoAllItems.clear();
		scheduleList.toDoAllItems.addAll(filteredToDoItems);
		scheduleList.toDoAdapter.notifyDataSetChanged();

		scheduleList.finishedAllItems.clear();
		scheduleList.finishedAllItems.addAll(filteredFinishedItems);
		// State 2 is set on the finished adapter, and TaskScheduleScrollListener pages only in
		// state 0, so paging stops while search results are shown.
		scheduleList.finishedAdapter.setState(2);
		scheduleList.finishedAdapter.notifyDataSetChanged();
	}
}
