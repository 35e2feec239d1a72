/*
 * Android screen that lists tasks in two tabs, to-do and finished, each a CursorList backed by a
 * TaskScheduleListAdapter that is handed a full item list and a filtered item list. Loads go
 * through startAsync with an IpcResultTask request to a server endpoint, and separate callback
 * classes that receive this activity handle the replies. Finished tasks are paged: the adapter's
 * sortMode is incremented before each load and sent as "page", and is reset to 0 when a task edit
 * returns RESULT_OK. The static filterTasks narrows a mixed list of group headers (JsonTaskType)
 * and tasks (JsonTask) by type and search keyword. Deleting and status changes go through a
 * confirm dialog and a multipart request.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.Adapter.TaskScheduleListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.JsonElement.JsonTaskType;
import com.quanorel.ingage.app.JsonElement.JsonTasks;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.PinyinUtil;
import com.quanorel.ingage.core.util.StringBodyFactory;
import com.quanorel.ingage.core.view.ActivitySlider;
import com.quanorel.ingage.core.widget.CursorList;
import com.quanorel.ingage.core.widget.ManualListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;

public class TaskListNew extends ScrollActivity {
	CursorList	todoList,finishedList;
	TaskScheduleListAdapter	todoAdapter,finishedAdapter;
	IosFilterLayout	filterLayout;
	TextView	searchText;

	public String	searchKeyword;

	/**
	 * The full lists hold headers and tasks as loaded; the filtered lists are what filterTasks
	 * draws from while a search is active. All four are passed to the adapters in onCreate and to
	 * the load callbacks.
	 */
	ArrayList<JsonElement>	todoItems;
	ArrayList<JsonElement>	finishedItems;
	ArrayList<JsonElement>	todoFilteredItems;
	ArrayList<JsonElement>	finishedFilteredItems;

	/**
	 * updateTitle reads this to choose between the to-do and finished titles.
	 */
	int	tabIndex	= TAB_TODO;
	boolean	isLoaded	= true;

	ArrayList<JsonTaskType>	taskTypes;

	static final int	TAB_TODO	= 0;
	static final int	TAB_FINISHED	= 1;

	public ArrayList<JsonTaskType> getTaskTypes() {
		return taskTypes;
	}

	/**
	 * The lists are allocated here rather than in onCreate, so the adapters built in onCreate and
	 * any caller of getTaskTypes get non-null lists.
	 */
	public TaskListNew(){
		todoItems = new ArrayList<JsonElement>();
		finishedItems = new ArrayList<JsonElement>();
		todoFilteredItems = new ArrayList<JsonElement>();
		finishedFilteredItems = new ArrayList<JsonElement>();
		taskTypes = new ArrayList<JsonTaskType>();
		taskData = new JsonTasks();
	}

	JsonTasks	taskData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.list_task_new);

		// 获取ListView视图实例
		todoList = (CursorList) findViewById(R.id.to_do_task);
		todoList.bindViews(R.id.list_view, R.id.text_view, R.id.side_bar);
		finishedList = (CursorList) findViewById(R.id.finished_task);
		finishedList.bindViews(R.id.list_view, R.id.text_view, R.id.side_bar);

		// slider stays null when there is no menuActivity or it has no slider, and the adapters
		// are then built with null.
		ActivitySlider slider = null;
		if (menuActivity != null && menuActivity.getSlider() != null) {
			slider = menuActivity.getSlider();
		}

		TaskListNewRefreshClickListener refreshOnClickListener = new TaskListNewRefreshClickListener(this);

		todoAdapter = new TaskScheduleListAdapter(this, R.layout.task_list_layout, todoItems, todoFilteredItems,
				1, (ManualListView) todoList.getListView(), slider);

		finishedAdapter = new TaskScheduleListAdapter(this, R.layout.task_list_layout, finishedItems, finishedFilteredItems,
				1, (ManualListView) finishedList.getListView(), slider);

		// 设置adapter
		todoList.setAdapter(todoAdapter);
		finishedList.setAdapter(finishedAdapter);

		finishedList.getListView().setOnScrollListener(new TaskListNewScrollListener(this));

		todoAdapter.setFooterClickListener(refreshOnClickListener);
		finishedAdapter.setFooterClickListener(refreshOnClickListener);

		final TaskListTabClickListener tabListener = new TaskListTabClickListener(this);

		// 第一次进来初始化一下内容
		loadTodoTasks(null);

		((TextView)findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.menu_task));

		ImageView add = (ImageView) findViewById(R.id.button);

		add.setImageResource(R.drawable.object_add_xml);
		add.setOnClickListener(new TaskListNewCreateClickListener(this));
		add.setVisibility(View.VISIBLE);

		// 设置两个列表的加载更多和刷新事件
		TaskListNewTodoRefreshListener todoRefreshListener = new TaskListNewTodoRefreshListener(this);

		TaskListNewFinishedRefreshListener refreshListener = new TaskListNewFinishedRefreshListener(this);
		((ManualListView) todoList.getListView()).setOnRefreshListener(todoRefreshListener);
		((ManualListView) finishedList.getListView()).setOnRefreshListener(refreshListener);

		// The to-do list is shown first, which matches the TAB_TODO default of tabIndex that
		// updateTitle uses.
		todoList.setVisibility(View.VISIBLE);
		finishedList.setVisibility(View.GONE);
		updateTitle();

		// 初始化搜索文本事件
		searchText = (TextView) findViewById(R.id.search_text);
		searchText.addTextChangedListener(new TaskListSearchWatcher(this));
	}

	@Override
	protected void onSpecialError() {
	}

	/**
	 * A tab reloads only when its filtered list is empty, so switching back to a tab keeps what
	 * was already fetched.
	 */
	public void switchTab(int type) {
		switch (type) {
		case TAB_TODO:
			todoList.setVisibility(View.VISIBLE);
			finishedList.setVisibility(View.GONE);
			if (todoFilteredItems.isEmpty()) {
				loadTodoTasks(null);
			}
			break;
		case TAB_FINISHED:
			todoList.setVisibility(View.GONE);
			finishedList.setVisibility(View.VISIBLE);
			if (finishedFilteredItems.isEmpty()) {
				loadFinishedTasks();
			}
			break;
		}
	}

	/**
	 * Hook run by loadTodoTasks just before startAsync; it does nothing here.
	 */
	public void onBeforeRequest(Url url) {
		// Intentionally blank
	}

	/**
	 * Hook run by loadFinishedTasks just before startAsync; it does nothing here.
	 */
	public void onAfterRequest(Url url) {
		// Intentionally blank
	}

	public void updateTitle() {
		if (tabIndex == TAB_TODO) {
			((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this,
					R.string.task_to_do_title));
		} else {
			((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this,
					R.string.task_finished_title));
		}
		// The arrow image is shown and handed to the filter layout, and holding the title layout
		// fires TaskListFilterCallback.
		findViewById(R.id.title_image).setVisibility(View.VISIBLE);

		((IosFilterLayout) findViewById(R.id.ios_filter_layout)).setArrowImage((ImageView) findViewById(R.id.titleLayout)
				.findViewById(R.id.title_image));

		TouchUtils.setTouchHoldListener(findViewById(R.id.titleLayout), new TaskListFilterCallback(this));
	}

	public void loadFinishedTasks() {
		final Url url = new Url("/mobile/task/finished-tasks.action");
		ResponseHandler handler = new ResponseHandler<JsonTasks>(JsonTasks.class);
		String userName = UserPrefs.loadUser().getName();
		final Request request = new Request(url, handler, userName, 1);
		// State 1 is set only when the list is not already in a pull-to-refresh.
		if (!((ManualListView) finishedList.getListView()).isRefreshing()) {
			finishedAdapter.setState(1);
		}
		// sortMode is incremented before it is sent, so after a reset to 0 the first request asks
		// for page 1, the next for page 2, and so on.
		finishedAdapter.sortMode += 1;
		url.putInt("page", finishedAdapter.sortMode);
		onAfterRequest(url);
		startAsync(-1, new IpcResultTask(request), new TaskListNewFinishedLoadCallback(this, this));
	}

	public void loadTodoTasks(Long taskId) {

		final Url url = new Url("/mobile/task/todo-list.action");
		ResponseHandler handler = new ResponseHandler<JsonTasks>(JsonTasks.class);
		String userName = UserPrefs.loadUser().getName();
		final Request request = new Request(url, handler, userName, 1);

		// 将本地数据赋值
		CursorList listView = todoList;
		// The locals alias the to-do fields, so the callback updates the same lists and adapter;
		// taskId is null on the first load.
		ArrayList<JsonElement> filteredItems = todoFilteredItems;
		ArrayList<JsonElement> items = todoItems;
		TaskScheduleListAdapter adapter = todoAdapter;
		if (!((ManualListView) listView.getListView()).isRefreshing()) {
			adapter.setState(1);
		}
		onBeforeRequest(url);
		startAsync(-1, new IpcResultTask(request),
				new TaskListNewLoadCallback(this, this, listView, adapter, filteredItems, items, taskId));
	}

	/**
	 * With no search view or an empty search text, the source is a shallow copy of items;
	 * otherwise it is a copy of filteredItems. Headers of the chosen type are marked open and
	 * others closed, which changes the shared header objects. Example with no search, type 1,
	 * items [H1, Ta(1), H2, Tb(2)]: the result is [H1 open, Ta, H2 closed].
	 */
	public static ArrayList<JsonElement> filterTasks(int type, ArrayList<JsonElement> items,
													 List filteredItems, TextView searchView, ArrayList<JsonTaskType> types) {

		ArrayList<JsonElement> source = new ArrayList<JsonElement>();
		if (searchView == null || TextUtils.isEmpty(searchView.getText().toString())) {
			source.addAll(items);
		} else {
			// 对filteredItem进行筛选，得到层级
			source.addAll(filteredItems);
		}

		// 移除所有的别的分组,以及别的关键字
		Iterator<JsonElement> it = source.iterator();
		while (it.hasNext()) {
			JsonElement element = it.next();
			if (element instanceof JsonTaskType) {
				if (((JsonTaskType) element).type == type) {
					((JsonTaskType) element).isOpen = true;
				}
			}

			// 对task进行特殊的处理
			boolean left = true;
			if (element instanceof JsonTask && searchView != null) {
				// The keyword is matched against the owner name followed by the task name, with an
				// empty owner part when owner is null.
				String checkName = (((JsonTask) element).owner == null ? "" : ((JsonTask) element).owner.name)
						+ ((JsonTask) element).getName();
				left = PinyinUtil.matchesKeyword(checkName, searchView.getText().toString());
			}

			// 对task又有有另一种过滤情况
			if (element instanceof JsonTask && (((JsonTask) element).getType() != type || left == false)) {

				// While searching, a task stays if its text matches whatever its type; without
				// search, only tasks of another type are dropped.
				if (searchView != null && !TextUtils.isEmpty(searchView.getText())) {
					// 只要关键字对上了，就进行展示
					if (left == false) {
						it.remove();
					}
				} else {
					// 对应指定类型，未搜索
					if (((JsonTask) element).getType() != type) {
						it.remove();
					}
				}
			}
			if (element instanceof JsonTaskType && ((JsonTaskType) element).type != type) {
				((JsonTaskType) element).isOpen = false;
			}
		}

		// 如果不空,则移除所有的分组标记
		if (searchView != null && !TextUtils.isEmpty(searchView.getText())) {
			// During a search every header in types is removed, leaving a flat list of matching
			// tasks.
			for (JsonTaskType jsonTaskType : types) {
				source.remove(jsonTaskType);
			}
		}

		return source;
	}

	/**
	 * Returns a shallow copy of items with every JsonTask removed and every header closed; other
	 * element kinds stay. Example: [H1, Ta, H2] gives [H1 closed, H2 closed].
	 */
	public static ArrayList<JsonElement> extractTaskTypes(ArrayList<JsonElement> items) {
		ArrayList<JsonElement> jsonTaskTypes = new ArrayList<JsonElement>();
		jsonTaskTypes.addAll(items);

		Iterator<JsonElement> it = jsonTaskTypes.iterator();
		while (it.hasNext()) {
			JsonElement element = it.next();
			if (element instanceof JsonTaskType) {
				((JsonTaskType) element).isOpen = false;
			}
			if (element instanceof JsonTask) {
				it.remove();
			}

		}
		return jsonTaskTypes;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Check which request we're responding to
		switch (requestCode) {
			case (4):
				Long taskId = null;
				if (data != null) {
					// A missing task_id extra yields 0, not null; taskId stays null only when data
					// is null.
					taskId = Long.valueOf(data.getLongExtra("task_id", 0));
					boolean isForMe = data.getBooleanExtra("task_for_me", false);
					// The broadcast is sent whenever data is present, whatever the result code.
					this.sendBroadcast(new Intent("refresh_contact"));
				}
				if (resultCode == Activity.RESULT_OK) {

					// The saved keyword is written back into the search field before both lists
					// reload.
					if (!TextUtils.isEmpty(searchKeyword)) {
						searchText.setText(searchKeyword);
					}
					// Resetting paging makes the next loadFinishedTasks ask for page 1 again.
					finishedAdapter.sortMode = 0;
					loadFinishedTasks();
					loadTodoTasks(taskId);
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The reload runs 300 ms after resume, on the thread whose looper the new Handler binds
		// to.
		new Handler().postDelayed(new TaskListNewPostReloadRunnable(this), 300);
	}

	public void showDeleteDialog(final long taskId, final int pos) {
		final Dialog dialog = new Dialog(this, R.style.dialogNoBack);
		dialog.setContentView(R.layout.reject_dialog);
		View dialogView = dialog.findViewById(R.id.dialog);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialogView.getLayoutParams();
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// The dialog takes the screen width less a tenth in integer math, e.g. 1080 gives 1080 -
		// 108 = 972 pixels.
		params.width = screenWidth - screenWidth / 10;
		dialogView.setLayoutParams(params);

		EditText editText = (EditText) dialog.findViewById(R.id.content);
		// The text input of this layout is hidden, as a delete needs no reason text.
		editText.setVisibility(View.GONE);
		((TextView) dialog.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this,
				R.string.dialog_delete_hint));
		((TextView) dialog.findViewById(R.id.message)).setText(LabelUtils.getTemplateString(this,
				R.string.dialog_delete_hint_task));

		dialog.findViewById(R.id.message).setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_37));
		dialog.findViewById(R.id.cancel).setOnClickListener(new TaskListNewDismissClickListener(this, dialog));
		((TextView) dialog.findViewById(R.id.confirm)).setText(LabelUtils.getTemplateString(this, R.string.confirm));
		dialog.findViewById(R.id.confirm).setOnClickListener(
				new TaskListNewDeleteClickListener(this, dialog, taskId, pos));
		dialog.show();

	}

	public void removeItem(ArrayList<JsonElement> items, ArrayList<JsonElement> filteredItems,
			TaskScheduleListAdapter adapter, int pos, long taskId) {
		items.remove(pos);
		// After the row at pos is removed, the row before it is also removed when the adapter
		// reports it not enabled and it now has no enabled row after it (end of list or another
		// non-enabled row). Example: [D, T, D2, T2] with pos 1 becomes [D, D2, T2], then D goes,
		// leaving [D2, T2].
		if (!adapter.isEnabled(pos - 1)
				&& (items.size() == pos || items.size() > pos && !adapter.isEnabled(pos))) {
			items.remove(pos - 1);
		}

		if (filteredItems != null) {
			// Only the first task with a matching id is removed, and the break is needed because
			// removing inside a for-each would make the next iteration throw
			// ConcurrentModificationException.
			for (JsonElement element2 : filteredItems) {
				// 删除完了之后, 内容点击到的是个二层级内容，需要特殊对待
				if (element2 instanceof JsonTask && ((JsonTask) element2).getId() == taskId) {
					filteredItems.remove(element2);
					break;
				}
			}
		}

		// Called once, after both lists have been changed.
		adapter.updateState(true);
	}

	public void changeTaskStatus(final JsonTask task, final long taskId, final short markStatus,
			final int adapterPos, final TaskScheduleListAdapter adapter, View view) {
		Url url = new Url("/mobile/task/change-status.action");

		MultipartEntity entity = new MultipartEntity();
		try {
			// Both parts are sent as decimal strings, e.g. taskId 42 and status 2 become "42" and
			// "2".
			entity.addPart("taskId", StringBodyFactory.createStringBody("" + taskId));
			entity.addPart("status", StringBodyFactory.createStringBody("" + markStatus));
		} catch (UnsupportedEncodingException e1) {
		}

		ResponseHandler handler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
		String userName = UserPrefs.loadUser().getName();
		Request request = new Request(url, handler, userName, 0);
		request.multipartEntity = entity;

		// 这里在请求前做好修改
		final ImageView image = (ImageView) view;
		// The icon is changed before the request is sent; status 2 shows the finished icon and any
		// other value the not-finished one. The callback gets the image and status to act on the
		// reply.
		if (markStatus == 2) {
			image.setImageResource(R.drawable.task_finished);
		} else {
			image.setImageResource(R.drawable.task_not_finished);
		}
		startAsync(R.string.waiting, new IpcResultTask(request), new TaskListNewToggleCallback(this, this, adapter,
				adapterPos, task, markStatus, image));
	}

}
