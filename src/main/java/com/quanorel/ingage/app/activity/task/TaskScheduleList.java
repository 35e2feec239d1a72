/*
 * Activity listing tasks and schedules under two tabs, to-do and finished, each with its own
 * CursorList, adapter, full item list and filtered item list. onCreate wires both lists, their
 * refresh and footer listeners and the search watcher, then loads the to-do tab. The finished tab
 * loads when switchTab shows it while its filtered list is empty. Loads run through startAsync
 * with an IpcResultTask and a callback object that receives this activity and what it must fill.
 * The static filterItems and keepTaskTypes rebuild what a list shows, and the dialog and status
 * methods send follow-up changes to the server.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.Adapter.TaskScheduleListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.JsonElement.JsonTaskSchedules;
import com.quanorel.ingage.app.JsonElement.JsonTaskType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.schedule.ScheduleCreate;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.PinyinUtil;
import com.quanorel.ingage.core.util.StringBodyFactory;
import com.quanorel.ingage.core.widget.CursorList;
import com.quanorel.ingage.core.widget.ManualListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;

public class TaskScheduleList extends AsyncBaseActivity {

	/**
	 * Tab indexes accepted by switchTab and compared with currentTab in updateTitle; switchTab
	 * does nothing for any other index.
	 */
	static final int TAB_TO_DO = 0;
	static final int TAB_FINISHED = 1;

	CursorList toDoList;
	CursorList finishedList;
	TaskScheduleListAdapter toDoAdapter;
	TaskScheduleListAdapter finishedAdapter;
	IosFilterLayout filterLayout;

	/**
	 * Full and filtered item lists for each tab, handed to that tab's adapter when it is
	 * constructed.
	 */
	ArrayList<JsonElement> toDoAllItems = new ArrayList<JsonElement>();
	ArrayList<JsonElement> finishedAllItems = new ArrayList<JsonElement>();
	ArrayList<JsonElement> toDoFilteredItems = new ArrayList<JsonElement>();
	ArrayList<JsonElement> finishedFilteredItems = new ArrayList<JsonElement>();

	/**
	 * Decides which title updateTitle shows; switchTab does not change it.
	 */
	int currentTab = TAB_TO_DO;
	TextView searchText;
	/**
	 * Exposed through getTaskTypes; filterItems takes a list like this to strip group headers from
	 * search results.
	 */
	ArrayList<JsonTaskType> taskTypes = new ArrayList<JsonTaskType>();
	JsonTaskSchedules schedules = new JsonTaskSchedules();

	View.OnClickListener createTaskClickListener = new CreateTaskMenuClickListener(this);

	View.OnClickListener createScheduleClickListener = new CreateScheduleMenuClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_task_new);
		findViewById(R.id.search_bar_layout).setVisibility(View.GONE);
		toDoList = (CursorList) findViewById(R.id.to_do_task);

		toDoList.bindViews(R.id.list_view, R.id.text_view, R.id.side_bar);

		finishedList = (CursorList) findViewById(R.id.finished_task);
		finishedList.bindViews(R.id.list_view, R.id.text_view, R.id.side_bar);

		// One footer listener instance serves both adapters.
		TaskScheduleRefreshClickListener taskItemClickListener = new TaskScheduleRefreshClickListener(this);

		toDoAdapter = new TaskScheduleListAdapter(this, R.layout.task_list_layout, toDoAllItems, toDoFilteredItems, 1,
				(ManualListView) toDoList.getListView(), null);
		finishedAdapter = new TaskScheduleListAdapter(this, R.layout.task_list_layout, finishedAllItems, finishedFilteredItems,
				1, (ManualListView) finishedList.getListView(), null);

		toDoList.setAdapter(toDoAdapter);
		finishedList.setAdapter(finishedAdapter);
		// 滑动listview
		finishedList.getListView().setOnScrollListener(new TaskScheduleScrollListener(this));
		toDoAdapter.setFooterClickListener(taskItemClickListener);
		finishedAdapter.setFooterClickListener(taskItemClickListener);
		TabSwitchClickListener receiver = new TabSwitchClickListener(TaskScheduleList.this);
		// The to-do tab loads at creation; the finished tab waits for switchTab.
		loadToDoTasks();

		((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.menu_task));
		ImageView addButton = (ImageView) findViewById(R.id.button);
		addButton.setImageResource(R.drawable.object_add_xml);
		addButton.setOnClickListener(new AddMenuClickListener(this));
		addButton.setVisibility(View.VISIBLE);
		TaskScheduleTodoRefreshListener toDoRefreshListener = new TaskScheduleTodoRefreshListener(this);
		TaskScheduleFinishedRefreshListener finishedRefreshListener = new TaskScheduleFinishedRefreshListener(this);
		((ManualListView) toDoList.getListView()).setOnRefreshListener(toDoRefreshListener);
		((ManualListView) finishedList.getListView()).setOnRefreshListener(finishedRefreshListener);

		toDoList.setVisibility(View.VISIBLE);
		finishedList.setVisibility(View.GONE);
		// Replaces the menu_task title set above with the tab-specific title chosen from
		// currentTab.
		updateTitle();
		searchText = (TextView) findViewById(R.id.search_text);
		TaskSearchWatcher watcher = new TaskSearchWatcher(this);
		searchText.addTextChangedListener(watcher);

	}

	public ArrayList<JsonTaskType> getTaskTypes() {
		return taskTypes;
	}

	/**
	 * CreateTask receives belongId and objectId as strings, while startCreateSchedule passes them
	 * as longs, so each receiver must read the matching type; a missing extra becomes "0". Both
	 * methods use request code 4, which onActivityResult handles.
	 */
	protected void startCreateTask() {
		Intent intent = new Intent(this, CreateTask.class);
		long belongId = this.getIntent().getLongExtra("belongId", 0L);
		long objectId = this.getIntent().getLongExtra("objectId", 0L);
		intent.putExtra("belongId", String.valueOf(belongId));
		intent.putExtra("objectId", String.valueOf(objectId));

		startActivityForResult(intent, 4);
	}

	protected void startCreateSchedule() {
		Intent intent = new Intent(this, ScheduleCreate.class);
		long belongId = this.getIntent().getLongExtra("belongId", 0L);
		long objectId = this.getIntent().getLongExtra("objectId", 0L);
		intent.putExtra("belongId", belongId);
		intent.putExtra("objectId", objectId);
		startActivityForResult(intent, 4);
	}

	/**
	 * Shows one list and hides the other, then loads that tab only when its filtered list is
	 * empty, so switching back to a filled tab keeps its items without a new request.
	 */
	public void switchTab(int index) {
		switch (index) {
		case TAB_TO_DO:
			toDoList.setVisibility(View.VISIBLE);
			finishedList.setVisibility(View.GONE);
			if (toDoFilteredItems.isEmpty()) {
				loadToDoTasks();
			}
			break;
		case TAB_FINISHED:
			toDoList.setVisibility(View.GONE);
			finishedList.setVisibility(View.VISIBLE);
			if (finishedFilteredItems.isEmpty()) {
				loadFinishedTasks();
			}
			break;
		}
	}

	public void updateTitle() {
		if (currentTab == TAB_TO_DO) {
			((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this,
					R.string.task_schedule_to_do_title));
		} else {
			((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this,
					R.string.task_schedule_finished_title));
		}
		findViewById(R.id.title_image).setVisibility(View.VISIBLE);
		// A touch-hold on the title layout is routed to TaskScheduleFilterCallback, and each call
		// attaches it again.
		TouchUtils.setTouchHoldListener(findViewById(R.id.titleLayout), new TaskScheduleFilterCallback(this));
	}

	/**
	 * Requests the schedule list with fixed startDate, endDate, showTask and isFinish values. When
	 * the launching intent carries a non-zero belongId, it also sends belongId and objectId, and
	 * objectId is sent even if it is 0. Results go to TaskScheduleLoadCallback.
	 */
	public void loadFinishedTasks() {
		Url url = new Url("/mobile/schedule/new-schedule-list.action");
		url.addParam("startDate", 0);
		url.addStringParam("endDate", "2010-09-06");
		url.addParam("showTask", 1);
		url.addParam("isFinish", 1);
		long boId = this.getIntent().getLongExtra("belongId", 0);
		long oId = this.getIntent().getLongExtra("objectId", 0);

		if (boId != 0) {
			url.addParam("belongId", boId);
			url.addParam("objectId", oId);
		}

		ResponseHandler handler = new ResponseHandler(JsonTaskSchedules.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
		final CursorList list = this.finishedList;
		final TaskScheduleListAdapter adapter = this.finishedAdapter;
		// The adapter is put into state 1 only when the list is not in a pull-to-refresh; during a
		// refresh the adapter state is left as it is.
		if (!((ManualListView) list.getListView()).isRefreshing()) {
			adapter.setState(1);
		}
		startAsync(-1, new IpcResultTask(request), new TaskScheduleLoadCallback(this, this));
	}

	/**
	 * Builds the same request as loadFinishedTasks but hands the result to
	 * TaskScheduleGroupCallback together with the to-do list, its adapter and both to-do item
	 * lists.
	 */
	public void loadToDoTasks() {
		Url url = new Url("/mobile/schedule/new-schedule-list.action");
		url.addParam("startDate", 0);
		url.addStringParam("endDate", "2010-09-06");
		url.addParam("showTask", 1);
		url.addParam("isFinish", 1);
		long boId = this.getIntent().getLongExtra("belongId", 0);
		long oId = this.getIntent().getLongExtra("objectId", 0);
		if (boId != 0) {
			url.addParam("belongId", boId);
			url.addParam("objectId", oId);
		}

		ResponseHandler handler = new ResponseHandler(JsonTaskSchedules.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
		final CursorList list = this.toDoList;
		final ArrayList<JsonElement> allItems = this.toDoFilteredItems;
		final ArrayList<JsonElement> filterItems = this.toDoAllItems;
		final TaskScheduleListAdapter adapter = this.toDoAdapter;
		if (!((ManualListView) list.getListView()).isRefreshing()) {
			adapter.setState(1);
		}
		startAsync(-1, new IpcResultTask(request), new TaskScheduleGroupCallback(this, this, list, adapter, allItems,
				filterItems));
	}

	/**
	 * Returns a new list; allItems and searchItems keep their members, but the isOpen flag of each
	 * JsonTaskType copied in is set in place, open when its type equals selected and closed
	 * otherwise. Without search text, tasks of other types are dropped. With search text, tasks
	 * are kept by text match alone and the taskTypes headers are removed. Example, selected 2, no
	 * search: [Type1, TaskA(1), Type2, TaskB(2)] gives [Type1 closed, Type2 open, TaskB].
	 */
	public static ArrayList<JsonElement> filterItems(int selected, ArrayList<JsonElement> allItems,
			List searchItems, TextView searchText, ArrayList<JsonTaskType> taskTypes) {
		ArrayList<JsonElement> shownItems = new ArrayList<JsonElement>();

		// Search results replace the full list as the source whenever the search text is
		// non-empty.
		if (searchText != null && !TextUtils.isEmpty(searchText.getText().toString())) {
			shownItems.addAll(searchItems);
		} else {
			shownItems.addAll(allItems);
		}

		Iterator<JsonElement> iterator = shownItems.iterator();
		while (iterator.hasNext()) {

			JsonElement je = iterator.next();

			if (je instanceof JsonTaskType) {
				if (((JsonTaskType) je).type == selected) {
					((JsonTaskType) je).isOpen = true;
				}
			}

			// a task matches when its owner name plus task name fits the search text
			boolean isMatched = true;
			if (je instanceof JsonTask) {
				if (searchText != null) {
					String queryString = searchText.getText().toString();
					// Example: owner name "Ann" and task name "Visit" give "AnnVisit" to match
					// against the query, and a null owner contributes "".
					String mapString = ((((JsonTask) je).owner == null) ? "" : ((JsonTask) je).owner.name)
							+ ((JsonTask) je).getName();

					if (!PinyinUtil.matchesKeyword(mapString, queryString)) {
						isMatched = false;
					}
				}
			}
			if (je instanceof JsonTask) {
				if (((JsonTask) je).getType() != selected || isMatched == false) {

					// With search text only the match result decides removal; without it only the
					// type decides.
					if (!TextUtils.isEmpty(searchText.getText())) {
						if (isMatched == false) {
							iterator.remove();
						}
					} else {
						if (((JsonTask) je).getType() != selected) {
							iterator.remove();
						}
					}
				}
			}
			if (je instanceof JsonTaskType) {
				if (((JsonTaskType) je).type != selected) {
					((JsonTaskType) je).isOpen = false;
				}
			}

		}

		// List.remove(Object) drops the first equal occurrence of each type header, so group
		// headers disappear from search results.
		if (!TextUtils.isEmpty(searchText.getText())) {
			for (JsonTaskType type : taskTypes) {
				shownItems.remove(type);
			}
		}
		return shownItems;
	}

	/**
	 * Returns a copy holding every element except JsonTask entries, with each JsonTaskType header
	 * closed in place. Example: [Type1, TaskA, Type2] gives [Type1 closed, Type2 closed].
	 */
	public static ArrayList<JsonElement> keepTaskTypes(ArrayList<JsonElement> data) {
		ArrayList<JsonElement> shownItems = new ArrayList<JsonElement>();
		shownItems.addAll(data);

		Iterator<JsonElement> iterator = shownItems.iterator();
		while (iterator.hasNext()) {
			JsonElement je = iterator.next();
			if (je instanceof JsonTaskType) {
				((JsonTaskType) je).isOpen = false;
			}
			if (je instanceof JsonTask)
				iterator.remove();
		}

		return shownItems;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 4 covers both create screens started by startCreateTask and
		// startCreateSchedule.
		switch (requestCode) {
		case 4:
			if (data != null) {
				Long taskId = data.getLongExtra("task_id", 0L);
				boolean out = data.getBooleanExtra("task_for_me", false);
				// Any returned data triggers the "refresh_contact" broadcast, whether or not the
				// result is RESULT_OK.
				sendBroadcast(new Intent("refresh_contact"));
			}
			if (resultCode == Activity.RESULT_OK) {
				// On success TaskScheduleReloadRunnable is posted to run 3000 ms later, and this
				// activity reports RESULT_OK to its own caller.
				new Handler().postDelayed(new TaskScheduleReloadRunnable(this), 3000);
				this.setResult(Activity.RESULT_OK);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume with a 300 ms delay, including the first resume right after
		// onCreate has already started loading the to-do tab.
		new Handler().postDelayed(new TaskScheduleRefreshRunnable(this), 300);
	}

	/**
	 * Builds a confirm dialog with its text field hidden. The confirm listener receives id and
	 * selectedTab, and cancel goes to CancelDialogClickListener.
	 */
	public void showRemoveTaskDialog(final long id, int selectedTab) {

		final Dialog dialog = new Dialog(this, R.style.dialogNoBack);
		dialog.setContentView(R.layout.reject_dialog);

		View calculatedView = dialog.findViewById(R.id.dialog);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) calculatedView.getLayoutParams();
		Display display = this.getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		// Width is the screen minus a tenth in integer math: 1080 px gives 1080 - 108 = 972, and
		// 1085 gives 1085 - 108 = 977.
		params.width = screenWidth - screenWidth / 10;
		calculatedView.setLayoutParams(params);

		EditText content = (EditText) dialog.findViewById(R.id.content);
		content.setVisibility(View.GONE);
		((TextView) dialog.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(
				TaskScheduleList.this, R.string.dialog_delete_hint));
		((TextView) dialog.findViewById(R.id.message)).setText(LabelUtils.getTemplateString(
				TaskScheduleList.this, R.string.dialog_delete_hint_task));
		dialog.findViewById(R.id.message).setPadding(0, 0, 0,
				getResources().getDimensionPixelSize(R.dimen.dp_37));

		dialog.findViewById(R.id.cancel).setOnClickListener(new CancelDialogClickListener(this, dialog));

		((TextView) dialog.findViewById(R.id.confirm)).setText(LabelUtils.getTemplateString(
				TaskScheduleList.this, R.string.confirm));
		dialog.findViewById(R.id.confirm).setOnClickListener(new RemoveTaskDialogConfirmClickListener(this, dialog, id, selectedTab));

		dialog.show();
	}

	/**
	 * Removes the row at position from dataSet, then removes the first JsonTask with the given id
	 * from allItems when allItems is non-null, then calls adapter.updateState(true). The header
	 * check asks the adapter about positions after the removal, so dataSet must be the list that
	 * adapter indexes.
	 */
	public void removeDeletedItem(ArrayList<JsonElement> dataSet,
			ArrayList<JsonElement> allItems, TaskScheduleListAdapter adapter,
			int position, long id) {
		dataSet.remove(position);
		// drop the group header when its last item was removed
		if (!adapter.isEnabled(position - 1)
				&& (dataSet.size() == position || (dataSet.size() > position && !adapter
						.isEnabled(position)))) {
			// Example: removing position 1 from [H1, T1, H2, T2] leaves [H1, H2, T2]. Row 0 is a
			// disabled header and row 1 is also disabled, so H1 goes and [H2, T2] remains.
			// Removing T1 from [H1, T1] leaves size 1 equal to position, so H1 goes as well.
			dataSet.remove(position - 1);
		}
		if (allItems != null) {
			for (JsonElement item : allItems) {
				if (item instanceof JsonTask) {
					if (((JsonTask) item).getId() == id) {
						// Breaking right after the remove stops the for-each from advancing its
						// iterator again, which would throw ConcurrentModificationException.
						allItems.remove(item);
						break;
					}
				}

			}
		}
		adapter.updateState(true);
	}

	/**
	 * Posts taskId and status as multipart string fields to change-status and sets the icon before
	 * the request finishes: status 2 shows the finished icon and any other status the not-finished
	 * one. view must be an ImageView. TaskFinishCallback receives the adapter, position, task,
	 * status and the icon.
	 */
	public void changeTaskStatus(final JsonTask task, final long taskId,
			final short status, final int position, final TaskScheduleListAdapter adapter, View view) {
		Url url = new Url("/mobile/task/change-status.action");

		MultipartEntity me = new MultipartEntity();
		try {
			me.addPart("taskId",
					StringBodyFactory.createStringBody("" + taskId));
			me.addPart("status",
					StringBodyFactory.createStringBody("" + status));
		} catch (UnsupportedEncodingException e) {
		}

		ResponseHandler handler = new ResponseHandler(JsonActionResult.class);
		final Request request = new Request(url, handler, UserPrefs.loadUser()
				.getToken(), 0);
		request.multipartEntity = me;
		ImageView finishIcon = (ImageView) view;
		if (status == 2) {
			finishIcon.setImageResource(R.drawable.task_finished);
		} else {
			finishIcon.setImageResource(R.drawable.task_not_finished);
		}
		startAsync(R.string.waiting, new IpcResultTask(request),
				new TaskFinishCallback(this, this, adapter, position, task,
						status, finishIcon));
	}

	/**
	 * Same layout and width rule as showRemoveTaskDialog; confirm passes taskId to
	 * DeleteTaskDialogConfirmClickListener.
	 */
	public void showDeleteTaskDialog(final long taskId) {
		final Dialog dialog = new Dialog(this, R.style.dialogNoBack);
		dialog.setContentView(R.layout.reject_dialog);

		View calculatedView = dialog.findViewById(R.id.dialog);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) calculatedView
				.getLayoutParams();
		Display display = this.getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		params.width = screenWidth - screenWidth / 10;
		calculatedView.setLayoutParams(params);
		EditText content = (EditText) dialog.findViewById(R.id.content);
		content.setVisibility(View.GONE);
		((TextView) dialog.findViewById(R.id.title)).setText(LabelUtils
				.getTemplateString(TaskScheduleList.this,
						R.string.dialog_delete_hint));
		((TextView) dialog.findViewById(R.id.message)).setText(LabelUtils
				.getTemplateString(TaskScheduleList.this,
						R.string.dialog_delete_hint_task));
		dialog.findViewById(R.id.message).setPadding(0, 0, 0,
				getResources().getDimensionPixelSize(R.dimen.dp_37));
		dialog.findViewById(R.id.cancel).setOnClickListener(new DeleteTaskDialogCancelClickListener(this, dialog));
		((TextView) dialog.findViewById(R.id.confirm)).setText(LabelUtils
				.getTemplateString(TaskScheduleList.this, R.string.confirm));
		dialog.findViewById(R.id.confirm).setOnClickListener(new DeleteTaskDialogConfirmClickListener(this, dialog, taskId));
		dialog.show();
	}

	/**
	 * Same dialog as showDeleteTaskDialog except for the schedule-specific message; confirm hands
	 * scheduleId to ScheduleDeleteClickListener.
	 */
	public void showDeleteScheduleDialog(final long scheduleId) {
		final Dialog dialog = new Dialog(this, R.style.dialogNoBack);
		dialog.setContentView(R.layout.reject_dialog);

		View calculatedView = dialog.findViewById(R.id.dialog);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) calculatedView
				.getLayoutParams();
		Display display = this.getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		params.width = screenWidth - screenWidth / 10;
		calculatedView.setLayoutParams(params);
		EditText content = (EditText) dialog.findViewById(R.id.content);
		content.setVisibility(View.GONE);
		((TextView) dialog.findViewById(R.id.title)).setText(LabelUtils
				.getTemplateString(TaskScheduleList.this,
						R.string.dialog_delete_hint));
		((TextView) dialog.findViewById(R.id.message)).setText(LabelUtils
				.getTemplateString(TaskScheduleList.this,
						R.string.dialog_delete_hint_schedule));
		dialog.findViewById(R.id.message).setPadding(0, 0, 0,
				getResources().getDimensionPixelSize(R.dimen.dp_37));
		dialog.findViewById(R.id.cancel).setOnClickListener(new DeleteScheduleDialogCancelClickListener(this, dialog));
		((TextView) dialog.findViewById(R.id.confirm)).setText(LabelUtils
				.getTemplateString(TaskScheduleList.this, R.string.confirm));
		dialog.findViewById(R.id.confirm).setOnClickListener(new ScheduleDeleteClickListener(this, dialog, scheduleId));
		dialog.show();
	}
}
