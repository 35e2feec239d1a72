package com.quanorel.ingage.app.activity.task;

import android.content.Context;
import android.text.TextUtils;

import com.quanorel.ingage.app.Adapter.TaskScheduleListAdapter;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.JsonElement.JsonTaskType;
import com.quanorel.ingage.app.JsonElement.JsonTasks;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.widget.CursorList;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.List;

class TaskListNewLoadCallback extends ResultHandler {
	final TaskListNew taskList;
	final CursorList listView;
	final TaskScheduleListAdapter adapter;
	/**
	 * Headers and tasks interleaved in section order; the target row position is counted in this
	 * list.
	 */
	final ArrayList items;
	/**
	 * Rows handed to the view after filterTasks has applied the filter type and search text.
	 */
	final ArrayList displayList;
	/**
	 * Task id to scroll to once loaded; null or 0 leaves the scroll position alone.
	 */
	final Long targetId;

	TaskListNewLoadCallback(TaskListNew list, Context context, CursorList listView, TaskScheduleListAdapter adapter, ArrayList items, ArrayList displayList, Long targetId) {
		super(context);
		this.taskList = list;
		this.listView = listView;
		this.adapter = adapter;
		this.items = items;
		this.displayList = displayList;
		this.targetId = targetId;
	}

	@Override
	protected void onSuccess(final JsonElement obj) {
		ManualListView lvt=(ManualListView)listView.getListView();

		// The refresh indicator stops before the result check, so it also stops for a not-ok
		// reply.
		lvt.onRefreshComplete();

		adapter.setState(2);
		// Both lists are emptied before checking the result, so a not-ok reply shows no stale
		// rows.
		items.clear();
		adapter.getItems().clear();

		taskList.taskData=(JsonTasks)obj;



		if(taskList.taskData.isResultOk()){

			List<JsonTask> outDateTasks=taskList.taskData.getOutOfDateList();
			List<JsonTask> itemAcceptTasks=taskList.taskData.getUnacceptList();
			List<JsonTask> itemRejectTasks=taskList.taskData.getRejectedList();
			List<JsonTask> todayTasks=taskList.taskData.getTodayList();
			List<JsonTask> tomorrowTasks=taskList.taskData.getTomorrowList();
			List<JsonTask> laterTasks=taskList.taskData.getFutureList();
			// Headers from an earlier load are cleared so each load rebuilds them from scratch.
			taskList.taskTypes.clear();

			// 逾期任务
			if(!outDateTasks.isEmpty()){
				// count and showingCount both start at the group size. For example, two overdue
				// tasks give items = [header(count 2), t1, t2] before the next section.
				JsonTaskType taskType=new JsonTaskType();
				taskType.setTitle(LabelUtils.getTemplateString(taskList, R.string.task_type_out_of_date));
				// Type values 0 to 5 match the order in which sections are appended.
				taskType.type=0;
				taskType.count=outDateTasks.size();
				taskType.showingCount=taskType.count;
				items.add(taskType);
				items.addAll(outDateTasks);
				taskList.taskTypes.add(taskType);

			}
			//待接受
			if(!itemAcceptTasks.isEmpty()){
				JsonTaskType taskType=new JsonTaskType();
				taskType.setTitle(LabelUtils.getTemplateString(taskList, R.string.task_type_me_accept));
				taskType.type=1;
				taskType.count=itemAcceptTasks.size();
				taskType.showingCount=taskType.count;
				items.add(taskType);
				items.addAll(itemAcceptTasks);
				taskList.taskTypes.add(taskType);
			}

			//被退回
			if(!itemRejectTasks.isEmpty()){
				JsonTaskType taskType=new JsonTaskType();
				taskType.setTitle(LabelUtils.getTemplateString(taskList, R.string.task_type_reject));
				taskType.type=2;
				taskType.count=itemRejectTasks.size();
				taskType.showingCount=taskType.count;
				items.add(taskType);
				items.addAll(itemRejectTasks);
				taskList.taskTypes.add(taskType);
			}


			//今日到期
			if(!todayTasks.isEmpty()){
				JsonTaskType taskType=new JsonTaskType();
				taskType.setTitle(LabelUtils.getTemplateString(taskList, R.string.task_type_today));
				taskType.type=3;
				taskType.count=todayTasks.size();
				taskType.showingCount=taskType.count;
				items.add(taskType);
				items.addAll(todayTasks);
				taskList.taskTypes.add(taskType);
			}

			//明日到期
			if(!tomorrowTasks.isEmpty()){
				JsonTaskType taskType=new JsonTaskType();
				taskType.setTitle(LabelUtils.getTemplateString(taskList, R.string.task_type_tomorrow));
				taskType.type=4;
				taskType.count=tomorrowTasks.size();
				taskType.showingCount=taskType.count;
				items.add(taskType);
				items.addAll(tomorrowTasks);
				taskList.taskTypes.add(taskType);
			}


			//待办任务
			if(!laterTasks.isEmpty()){
				JsonTaskType taskType=new JsonTaskType();
				taskType.setTitle(LabelUtils.getTemplateString(taskList, R.string.task_type_future));
				taskType.type=5;
				taskType.count=laterTasks.size();
				taskType.showingCount=taskType.count;
				items.add(taskType);
				items.addAll(laterTasks);
				taskList.taskTypes.add(taskType);
			}

			displayList.clear();
			// filterTasks sees the full items list with headers, the server total and the headers
			// built above; displayList is cleared first so rows are not duplicated.
			displayList.addAll(TaskListNew.filterTasks(adapter.getFilterType(), items, taskList.taskData.getTotal(), taskList.searchText, taskList.getTaskTypes()));

			// The state becomes 3 only when the adapter's list exists and is empty; otherwise it
			// stays 2.
			if(adapter.getItems() != null && adapter.getItems().isEmpty()){
				adapter.setState(3);
			}
			adapter.updateState(true);
			// 0 counts as no target, the same as null.
			if(targetId != null && targetId !=0){
				int targetIndex=0;
				int position=0;
				// position is 1-based and includes header rows. For example, with items = [header,
				// t1, t2, t3] and target t3, position reaches 4 and row 3 is selected.
				for(Object item:items){
					position++;
					if(item instanceof JsonTask && ((JsonTask)item).getId() == targetId.longValue()){
						targetIndex=position;
						break;

					}

				}
				if(targetIndex >0){

					// Subtracting 1 turns the 1-based count into the list's 0-based row index.
					taskList.todoList.getListView().setSelection(targetIndex -1);

				}else{
					// The target was not in items, so the list jumps to row 0.
					taskList.todoList.getListView().setSelection(targetIndex);


				}
			}
			adapter.checkEmpty();

			if(AppPreferences.getTaskCount() > 0){
				if(TextUtils.isEmpty(taskList.searchText.getText()) || TextUtils.isEmpty(taskList.searchKeyword)){
					// The filter type is set to 1 only when the saved task count is positive and
					// the search box or the keyword is empty.
					adapter.setFilterType(1);
				}
			}


		}

	}

	@Override
	protected void onErrorHandled() {
		// On error the state becomes 4 and the spinner stops, while items and displayList keep
		// what they had.
		adapter.setState(4);
		ManualListView lvt=(ManualListView)listView.getListView();
		lvt.onRefreshComplete();}
}
