/*
 * Shows the user's tasks as one list grouped into overdue, today and future sections, fetched from
 * the task endpoints and rendered by a TaskListAdapter. Received task data is flattened into
 * allItems, where each section's JsonTaskType header precedes its tasks, and visibleItems is
 * refilled from it without the headers. The adapters, the load and toggle callbacks and the delete
 * path all receive these same two list objects, so the lists are mutated in place and never
 * replaced. A header-less ListEntry at index 0 of entries must exist before any adapter is
 * created, because both factory methods and onEntitiesChanged read entries.get(0).
 */
package com.quanorel.ingage.app.activity.task;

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

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Adapter.TaskListAdapter;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.JsonElement.JsonTaskType;
import com.quanorel.ingage.app.JsonElement.JsonTasks;
import com.quanorel.ingage.app.activity.entity.ObjectList;
import com.quanorel.ingage.app.activity.entity.WorkToolList;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.StringBodyFactory;
import com.quanorel.ingage.core.view.ActivitySlider;
import com.quanorel.ingage.core.widget.CursorList;
import com.quanorel.ingage.core.widget.ManualListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;

public class TaskList extends WorkToolList {
	/**
	 * Tasks shown by the adapter; filled from allItems with the section headers removed, and
	 * shrunk in place by removeTaskItem.
	 */
	private ArrayList<JsonElement> visibleItems = new ArrayList<JsonElement>();
	/**
	 * Every section header followed by its tasks, in the order overdue, today, future.
	 */
	private ArrayList<JsonElement> allItems = new ArrayList<JsonElement>();
	boolean firstLoad = true;
	
	@Override
	protected Url buildUrl() {
		return new Url("/mobile/task/smart-views.action");
	}
	
	@Override
	protected String getListKey() {
		return LabelUtils.getTemplateString(this, R.string.task);
	}
	
	@Override
	public long getBelongId() {
		return 606L;
	}
	
	@Override
	public int getAppId() {
		return 606;
	}
	
	@Override
	public void onPrepareData() {
		loadList(1, -1L, true);
	}
	
	@Override
	public Class getItemClass() {
		return JsonTasks.class;
	}
	
	@Override
	public Url getListUrl() {
		// Any filterId other than MODE_MINE, not only MODE_ASSIGNED, selects the assigned-tasks
		// search.
		return (MODE_MINE == filterId ? new Url("/mobile/task/adv-search-my.action") : new Url("/mobile/task/adv-search-assign.action"));
	}
	
	@Override
	public ListStateAdapter createListAdapter() {
		// Needs entries.get(0), so it can only run after initNoResultList has added that entry;
		// the search adapter is built the same way.
		return new TaskListAdapter(this, R.layout.task_list_layout, visibleItems, allItems, 1, entries.get(0).listView, this.slider);
	}
	
	@Override
	public ListStateAdapter createSearchAdapter() {
		return new TaskListAdapter(this, R.layout.task_list_layout, visibleItems, allItems, 1, entries.get(0).listView, this.slider);
	}
	
	@Override
	public String getScreenName() {
		return LabelUtils.getTemplateString(this, R.string.task_mine);
	}
	
	@Override
	public void onEntitiesChanged(JsonEntities data) {
		super.onEntitiesChanged(data);
		ArrayList<JsonElement> allItems = this.allItems;
		ArrayList<JsonElement> visibleItems = this.visibleItems;
		// The response is kept in the tasks field even when it is not OK, but the lists are then
		// left as they were.
		tasks = (JsonTasks)data;
		if (!tasks.isResultOk())
			return;
		List<JsonTask> outOfDate = tasks.getOutOfDateList();
		List<JsonTask> today = tasks.getTodayList();
		List<JsonTask> tomorrow = tasks.getTomorrowList();
		// Future tasks are appended to the tomorrow list, so the "future" section covers tomorrow
		// and later. For example, 2 overdue, 0 today, 3 tomorrow and 1 future give allItems =
		// [overdue header (count 2), 2 tasks, future header (count 4), 4 tasks] and two entries in
		// taskTypes.
		tomorrow.addAll(tasks.getFutureList());
		allItems.clear();
		// taskTypes is rebuilt alongside allItems so that removeTypeHeaders strips exactly the
		// headers just added.
		taskTypes.clear();
    	if (!outOfDate.isEmpty()) {
    		JsonTaskType elder = new JsonTaskType();
    		elder.setTitle(LabelUtils.getTemplateString(this, R.string.task_type_out_of_date));
    		elder.type = 0;
    		elder.count = outOfDate.size();
    		elder.showingCount = elder.count;
    		allItems.add(elder);
    		allItems.addAll(outOfDate);
    		taskTypes.add(elder);
    	}
    	if (!today.isEmpty()) {
    		JsonTaskType todayTask = new JsonTaskType();
    		todayTask.setTitle(LabelUtils.getTemplateString(this, R.string.task_type_today));
    		todayTask.type = 3;
    		todayTask.count = today.size();
    		todayTask.showingCount = todayTask.count;
    		allItems.add(todayTask);
    		allItems.addAll(today);
    		taskTypes.add(todayTask);
    	}
    	if (!tomorrow.isEmpty()) {
    		JsonTaskType future = new JsonTaskType();
    		future.setTitle(LabelUtils.getTemplateString(this, R.string.task_type_future));
    		future.type = 5;
    		future.count = tomorrow.size();
    		future.showingCount = future.count;
    		allItems.add(future);
    		allItems.addAll(tomorrow);
    		taskTypes.add(future);
    	}
    	// visibleItems is cleared and refilled rather than reassigned, because the adapter holds
    	// this same list object.
    	visibleItems.clear();
    	TaskListAdapter adapter = (TaskListAdapter)entries.get(0).adapter;
		visibleItems.addAll(removeTypeHeaders(allItems, getTaskTypes()));
		// State 3 is set only when the adapter has a non-null, empty item list.
		if (adapter.getItems() != null && adapter.getItems().isEmpty()) {
			adapter.setState(3);
		}
		adapter.updateState(true);
		adapter.checkEmpty();
    	// The filter is reapplied only when the stored task count is positive and either the
    	// filter text or the search keyword is empty.
    	if (AppPreferences.getTaskCount() > 0 && (TextUtils.isEmpty(filterText.getText()) || TextUtils.isEmpty(searchKeyword)))
    		adapter.refreshFilter(1);
	}
	
	@Override
	public ArrayList<String> getSortOptions() {
		ArrayList<String> options = new ArrayList<String>();
		options.add(LabelUtils.getTemplateString(this, R.string.expire_earliest));
		options.add(LabelUtils.getTemplateString(this, R.string.new_modification));
		return options;
	}

	@Override
	public String getSortField() {
		String sortField;
		// Indexes follow getSortOptions: 0 is earliest expiry, 1 is newest modification; any other
		// index falls back to the expiry date.
		switch (sortIndex) {
			case 0:
				sortField = "plan_finish_date";
				break;
			case 1:
				sortField = "created_at";
				break;
			default:
				sortField = "plan_finish_date";
		}
		return sortField;
	}

	
	@Override
	public void setupAdapterView() {
		addButton = (ImageView)findViewById(R.id.button);
		addButton.setVisibility(View.VISIBLE);
		addButton.setOnClickListener(this);
		// The add button's clicks go to this activity's own click handler.
		seekView.setVisibility(View.GONE);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.list_task;
	}
	
	
	@Override
	public void initNoResultList() {
		// Creates the only ListEntry, which the adapter factories and onEntitiesChanged expect at
		// index 0.
		cursorList = (CursorList)findViewById(R.id.to_do_task);
		cursorList.bindViews(R.id.list_view, R.id.text_view, R.id.side_bar);
		ObjectList.ListEntry mine = new ObjectList.ListEntry();
		mine.emptyView = View.inflate(this, R.layout.local_no_result, null);
		mine.emptyView.setOnClickListener(new TaskListClickListener(this));
		mine.emptyView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
		mine.emptyView.findViewById(R.id.search_on_line).setOnClickListener(this);
		mine.listView = (ManualListView)cursorList.findViewById(R.id.list_view);
		entries.add(mine);
		// The no-result view is attached as a list footer; its search-on-line button is handled by
		// this activity.
		mine.listView.addFooterView(mine.emptyView);
		mine.adapter = createSearchAdapter();
		mine.adapter.setState(2);
		mine.listView.setRefreshState(2);
		cursorList.setAdapter((NameValueListAdapter)mine.adapter);
		mine.listView.setOnScrollListener(new TaskListScrollListener(this, mine));
		mine.listView.setOnRefreshListener(new TaskListRefreshListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivitySlider slider = null;
		if (this.menuActivity != null)
			if (this.menuActivity.getSlider() != null)
				slider = this.menuActivity.getSlider();
		// Builds a second adapter over the same two lists and installs it on cursorList, replacing
		// the one set in initNoResultList. cursorList must already be bound, and the slider stays
		// null when there is no menu activity or it has no slider.
		adapter = new TaskListAdapter(this, R.layout.task_list_layout, visibleItems, allItems, 1, (ManualListView)cursorList.getListView(), slider);
		cursorList.setAdapter(adapter);
		((TextView)findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.menu_task));
		ImageView newButton = (ImageView)findViewById(R.id.button);
		newButton.setImageResource(R.drawable.object_add_xml);
		newButton.setOnClickListener(new TaskListCreateClickListener(this));
		newButton.setVisibility(View.VISIBLE);
	}
	
	public ArrayList<JsonTaskType> getTaskTypes() {
		return taskTypes;
	}
	
	
	@Override
	protected void onSpecialError() {
	}
	
	/**
	 * Bound in initNoResultList; loadTodoList and onCreate read it afterwards.
	 */
	CursorList cursorList;
	TaskListAdapter adapter;
	IosFilterLayout filterLayout;
	TextView filterText;
	/**
	 * Compared with filterId in getListUrl to choose the search endpoint.
	 */
	public static long MODE_MINE = 1;
    public static long MODE_ASSIGNED = 2;
    public String searchKeyword;
    /**
     * Section headers from the most recent onEntitiesChanged, in display order.
     */
    ArrayList<JsonTaskType> taskTypes = new ArrayList<JsonTaskType>();
    JsonTasks tasks = new JsonTasks();

	public void onRequestPrepared(Url url) {
    }
	
	public void onRequestFinished(Url url) {
	}
	
	/**
	 * Fetches the to-do list and hands the shared lists, the adapter and taskId to
	 * TaskListLoadCallback, which applies the result.
	 */
	public void loadTodoList(Long taskId) {
		Url url = new Url("/mobile/task/todo-list.action");
		ResponseHandler<JsonTasks> handler = new ResponseHandler<JsonTasks>(JsonTasks.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
		CursorList cursorList = this.cursorList;
		ArrayList<JsonElement> allItems = this.allItems;
		ArrayList<JsonElement> visibleItems = this.visibleItems;
		TaskListAdapter adapter = this.adapter;
		ManualListView listView = (ManualListView)cursorList.getListView();
		// A pull-to-refresh already shows its own indicator, so the loading state is set only when
		// no refresh is running.
		if (!listView.isRefreshing())
			adapter.setState(1);
		onRequestPrepared(url);
		startAsync(-1, new IpcResultTask(request), new TaskListLoadCallback(this, this, cursorList, adapter, allItems, visibleItems, taskId));
	}
	
	/**
	 * Returns a new list, leaving originalItems untouched; remove(Object) drops only the first
	 * equal element for each header.
	 */
	public static ArrayList<JsonElement> removeTypeHeaders(ArrayList<JsonElement> originalItems, ArrayList<JsonTaskType> taskTypes) {
		ArrayList<JsonElement> itemsWithoutHeaders = new ArrayList<JsonElement>();
		itemsWithoutHeaders.addAll(originalItems);
		for (JsonTaskType taskType : taskTypes)
			itemsWithoutHeaders.remove(taskType);
		
		return itemsWithoutHeaders;
	}
	
	/**
	 * Returns a new list of the non-task elements. Because the copy shares element objects, every
	 * header is also marked closed inside originalItems.
	 */
	public static ArrayList<JsonElement> removeTasks(ArrayList<JsonElement> originalItems) {
		ArrayList<JsonElement> itemsWithoutTasks = new ArrayList<JsonElement>();
		itemsWithoutTasks.addAll(originalItems);
		Iterator iter = itemsWithoutTasks.iterator();
		JsonElement element;
		while (iter.hasNext()) {
			element = (JsonElement)iter.next();
			if (element instanceof JsonTaskType) {
				final JsonTaskType taskType = (JsonTaskType)element;
				taskType.isOpen = false;
			}
			if (element instanceof JsonTask) {
				iter.remove();
			}
		}
		
		return itemsWithoutTasks;
	}
	
	

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    	// Only request code 4 is handled here; every result still reaches the superclass.
    	switch (requestCode) {
			case 4:
    			// taskId stays null when no data comes back, and becomes 0 when data has no
    			// task_id extra.
    			Long taskId = null;
    			if (data != null) {
    				taskId = Long.valueOf(data.getLongExtra("task_id", 0L));
    				data.getBooleanExtra("task_for_me", false);
    				sendBroadcast(new Intent("refresh_contact"));
    			}
    			// Restores the last search keyword into the filter box before reloading, so the
    			// reloaded list keeps the same filter.
    			if (resultCode == RESULT_OK) {
    				if (!TextUtils.isEmpty(searchKeyword))
    					filterText.setText(searchKeyword);
    				loadTodoList(taskId);
    			}
    			break;
    	}
    	super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The reload is posted 300 ms after resuming rather than run at once.
		new Handler().postDelayed(new TaskListPostReloadRunnable(this), 300);
	}
	
	public void showRejectDialog(final long taskId, final int position) {
		Dialog dialog = new Dialog(this, R.style.dialogNoBack);
		dialog.setContentView(R.layout.reject_dialog);
		View dialogView = dialog.findViewById(R.id.dialog);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)dialogView.getLayoutParams();
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		// Integer arithmetic sizes the dialog to about 90% of the screen, e.g. a 1080 px width
		// gives 1080 - 108 = 972 px.
		params.width = width - width/10;
		dialogView.setLayoutParams(params);
		EditText editText = (EditText)dialog.findViewById(R.id.content);
		editText.setVisibility(View.GONE);
		((TextView)dialog.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.dialog_delete_hint));
		((TextView)dialog.findViewById(R.id.message)).setText(LabelUtils.getTemplateString(this, R.string.dialog_delete_hint_task));
		dialog.findViewById(R.id.message).setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_37));
		dialog.findViewById(R.id.cancel).setOnClickListener(new TaskListDismissClickListener(this, dialog));
		((TextView)dialog.findViewById(R.id.confirm)).setText(LabelUtils.getTemplateString(this, R.string.confirm));
		// Confirming deletes taskId through TaskListDeleteClickListener, which also receives the
		// dialog.
		dialog.findViewById(R.id.confirm).setOnClickListener(new TaskListDeleteClickListener(this, dialog, taskId));
		dialog.show();
	}
	
	public void removeTaskItem(ArrayList<JsonElement> visibleItems, ArrayList<JsonElement> allItems, TaskListAdapter adapter, int position, long taskId) {
		// position indexes visibleItems, and the adapter's isEnabled tells a task row (enabled)
		// from a header (disabled). After this removal, position refers to the row that followed
		// the deleted task. For example, in [header, task] removing position 1 leaves size 1 ==
		// position with a header at 0, so the header is dropped as well.
		visibleItems.remove(position);
		// drop the section header too when its section has no tasks left
		if (!adapter.isEnabled(position - 1) && (visibleItems.size() == position || visibleItems.size() > position &&!adapter.isEnabled(position)))
			visibleItems.remove(position - 1);
		if (allItems != null) {
			// Removes only the first task with a matching id. The loop breaks right after
			// allItems.remove, because calling next() on the iterator after a direct list removal
			// would throw ConcurrentModificationException.
			Iterator iter = allItems.iterator();
			JsonElement delete;
			while (iter.hasNext()) {
				delete = (JsonElement)iter.next();
				if (delete instanceof JsonTask) {
					final JsonTask task = (JsonTask)delete;
					if (task.getId() == taskId) {
						allItems.remove(delete);
						break;
					}
				}
			}
		}
		adapter.updateState(true);
	}
	
	public void changeTaskStatus(final JsonTask task, final long taskId, final short status, final int position, final TaskListAdapter adapter, View view) {
		Url url = new Url("/mobile/task/change-status.action");
		MultipartEntity entity = new MultipartEntity();
		try {
			// Both values are sent as multipart string parts.
			entity.addPart("taskId", StringBodyFactory.createStringBody(taskId + ""));
			entity.addPart("status", StringBodyFactory.createStringBody(status + ""));
		} catch (UnsupportedEncodingException localUnsupportedEncodingException) {
		}
		ResponseHandler<JsonActionResult> handler = new ResponseHandler(JsonActionResult.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
		request.multipartEntity = entity;
		// The toggle icon is switched before the request is sent: status 2 shows finished and any
		// other status shows not finished. TaskListToggleCallback receives the view and status to
		// handle the server's answer.
		final ImageView toggle = (ImageView)view;
		if (status == 2)
			toggle.setImageResource(R.drawable.task_finished);
		else
			toggle.setImageResource(R.drawable.task_not_finished);
		startAsync(R.string.waiting, new IpcResultTask(request), new TaskListToggleCallback(this, this, task, status, toggle));
	}
}
