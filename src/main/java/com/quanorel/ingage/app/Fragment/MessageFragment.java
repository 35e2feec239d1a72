/*
 * Shows private-message conversations under notice and mention entries and a search box, all kept
 * in pmItems, which the adapter and search callback share. Conversations are first read from the
 * local database on a worker thread. They are then updated by asking the server for those changed
 * since the last stored time and paged back 20 at a time. A broadcast receiver and the
 * pull-to-refresh listener start reloads. The static isShowing flag tells other code whether this
 * tab is on screen.
 */
package com.quanorel.ingage.app.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.notice.MentionsList;
import com.quanorel.ingage.app.activity.notice.AsynNoticeFragmentActivity;
import com.quanorel.ingage.app.activity.privateMessage.JsonMessage;
import com.quanorel.ingage.app.activity.privateMessage.JsonMessageHandler;
import com.quanorel.ingage.app.activity.privateMessage.JsonMessages;
import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.app.activity.privateMessage.JsonPMs;
import com.quanorel.ingage.app.activity.privateMessage.JsonPMsHandler;
import com.quanorel.ingage.app.activity.privateMessage.PMDetail;
import com.quanorel.ingage.app.activity.privateMessage.PrivateMessageDbHelper;
import com.quanorel.ingage.app.activity.privateMessage.PrivateMessageSync;
import com.quanorel.ingage.app.activity.privateMessage.TimeHeaderAdder;
import com.quanorel.ingage.app.constants.AppConstants;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 首页的消息页签：顶部是通知、@我入口和搜索框，下面是私信会话列表。
 * 会话先从本地库（或缓存）显示，再向服务器取最新会话，有更多历史时逐页取回；下拉刷新重新取最新。
 */
public class MessageFragment extends BaseFragment {

	/** 消息页签正在显示时为true，这时后台不再另外同步私信 */
	public static boolean isShowing = false;

	/**
	 * Number of conversations per page that loadHistory asks for.
	 */
	static final int HISTORY_PAGE_SIZE = 20;

	/**
	 * The adapter and SearchStateCallback hold this same list object, so it is changed in place
	 * and never replaced.
	 */
	ArrayList<JsonElement> pmItems = new ArrayList<JsonElement>();
	ItemWidthAdapter adapter;
	ManualListView listView;
	SharedPreferences prefs;
	User currentUser;
	long currentUserId;
	/** 本地加载的次数，清空重载时归零 */
	int pendingCount = 0;
	/** 本地库还有更早的会话 */
	boolean hasMore = false;
	/** 服务器还有更早的会话 */
	boolean hasPendingLoad = false;
	/**
	 * Guards loadChats so that only one local read runs at a time; refreshList clears it to force
	 * a new read.
	 */
	boolean isLoading = false;
	boolean isRefreshing = false;
	/**
	 * The first onResume follows onCreate, which has already loaded; only later resumes refresh.
	 */
	boolean resumedOnce = false;
	SearchStateCallback emptyCallback;
	View topHeaderView, searchAlterView, searchResultEmptyLayout;
	TextView searchKeyView;
	RefreshReceiver refreshReceiver = new RefreshReceiver(this);

	@Override
	public View createView(Bundle savedInstanceState) {
		FragmentActivity activity = getActivity();
		// Without an activity there is nothing to inflate into, so no view is made.
		if (activity == null) {
			return null;
		}
		return View.inflate(activity, R.layout.fragment_message, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentActivity activity = getActivity();
		currentUser = UserPrefs.loadUser();
		currentUserId = currentUser.getUidAsLong();
		prefs = AppContext.getInstance().getPreferences();
		listView = (ManualListView) findView(R.id.list_view);
		topHeaderView = findView(R.id.top_header);
		searchAlterView = findView(R.id.search_alter);
		searchResultEmptyLayout = findView(R.id.search_result_empty);
		searchKeyView = (TextView) findView(R.id.search_key);
		// The adapter draws straight from pmItems, so every change to the list must be followed by
		// a notify.
		adapter = new ItemWidthAdapter(this, activity, R.layout.list_message_inner, pmItems, listView, null, this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullRefreshListener());
		emptyCallback = new SearchStateCallback(this, this, adapter, pmItems, searchAlterView);
		findView(R.id.search_text).setOnFocusChangeListener(new SearchFocusListener(this));
		findView(R.id.search_cancel).setOnClickListener(this);
		findView(R.id.notice_item).setOnClickListener(this);
		findView(R.id.mention_item).setOnClickListener(this);
		searchAlterView.setOnClickListener(this);
		IntentFilter filter = new IntentFilter();
		// Either broadcast makes the receiver refresh this tab.
		filter.addAction("get_pm");
		filter.addAction("refresh_count");
		// 与首页动态的广播一样，注册失败时忽略
		try {
			activity.registerReceiver(refreshReceiver, filter);
		} catch (Exception e) {
		}
		// The first read is from the local database; the server is asked later.
		loadChats();
	}

	class PullRefreshListener implements ManualListView.OnRefreshListener {
		@Override
		public void onRefresh() {
			// A pull refresh is not an initial load, and it does update the history flag.
			requestPmList(false, false);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		updateHints(false);
		// 从会话详情等页面返回时刷新
		if (resumedOnce) {
			// Calls run directly, so the refresh runs on the main thread and not on a new thread.
			new RefreshTask(this).run();
		}
		resumedOnce = true;
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		// Follows the tab's visibility inside the home activity; onPause and onDestroy force it to
		// false.
		isShowing = visible;
	}

	@Override
	public void onPause() {
		super.onPause();
		isShowing = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isShowing = false;
		try {
			// Wrapped like the registration above, so that an unregister that fails does not crash
			// onDestroy.
			getActivity().unregisterReceiver(refreshReceiver);
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.notice_item:
			// Opens the notice screen on its page at index 1.
			startActivity(new Intent(activity, AsynNoticeFragmentActivity.class).putExtra("index", 1));
			break;
		case R.id.mention_item:
			startActivity(new Intent(activity, MentionsList.class));
			break;
		case R.id.search_cancel:
		case R.id.search_alter:
			// Dropping focus is what ends search mode; the focus listener on the search field
			// reacts to it.
			findView(R.id.search_text).clearFocus();
			break;
		// The title bar button gets this listener in initTitle.
		case R.id.button:
			newMessage(activity);
			break;
		}
	}

	/** 选同事发起新私信，同时把最近私信联系人加入最近选择 */
	void newMessage(Activity activity) {
		Intent intent = new Intent(activity, ColleagueSelect.class);
		intent.putExtra("recent_action", "action_message");
		intent.putExtra("title", LabelUtils.getTemplateString(activity, R.string.new_pm));
		ArrayList<JsonUser> defaultMembers = new ArrayList<JsonUser>();
		// The chooser starts with the current user already among the members.
		defaultMembers.add(selfUser());
		intent.putExtra("from", getClass().getName());
		intent.putExtra("members", defaultMembers);
		intent.putExtra("list_type", 2);
		// Request code 7 is handled in onActivityResult, which opens the chat with the members
		// that were picked.
		startActivityForResult(intent, 7);
		// Started at the same time as the chooser, on its own thread, and not waiting for the
		// result.
		new Thread(new MessageLoadTask(this, getActivity())).start();
	}

	JsonUser selfUser() {
		JsonUser self = new JsonUser();
		self.name = currentUser.getName();
		self.uid = currentUser.getUid();
		self.icon = currentUser.getIcon();
		self.prefix = currentUser.getToken();
		return self;
	}

	@Override
	public void initTitle() {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		// The title bar is shared by all tabs, so each tab sets every part of it when shown.
		activity.findViewById(R.id.index).setVisibility(View.GONE);
		activity.findViewById(R.id.back).setVisibility(View.GONE);
		activity.findViewById(R.id.confirm).setVisibility(View.GONE);
		activity.findViewById(R.id.center_layout).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.center_tab_layout).setVisibility(View.GONE);
		activity.findViewById(R.id.title_image).setVisibility(View.GONE);
		((TextView) activity.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(activity,
				R.string.menu_message));
		ImageView button = (ImageView) activity.findViewById(R.id.button);
		button.setImageResource(R.drawable.pm_add);
		button.setVisibility(View.VISIBLE);
		// Clicks on this button reach onClick as R.id.button and start newMessage.
		button.setOnClickListener(this);
	}

	/** 通知、@我的未读数 */
	@Override
	public void updateHints(boolean show) {
		// The notice badge also counts announcements, matching the message tab badge in the home
		// activity.
		setCount(R.id.notice_count, AppPreferences.getNoticeCount() + AppPreferences.getAnnouncementCount());
		setCount(R.id.mention_count, AppPreferences.getAtCount());
	}

	void setCount(int id, int count) {
		TextView view = (TextView) findView(id);
		// For example, 120 shows "99+" and 0 hides the view.
		view.setText(count > 99 ? "99+" : String.valueOf(count));
		view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	/** 在后台读取本地会话列表，正在读取时忽略 */
	public void loadChats() {
		if (!isLoading) {
			isLoading = true;
			// The same adapter state that loadHistory sets before its request.
			adapter.setState(1);
			new Thread(new PMLoadTask(this)).start();
		}
	}

	/** 合并本地库中比当前列表更新的会话 */
	public void initData() {
		new Thread(new LoadMessagesTask(this)).start();
	}

	/** 清空列表后重新读取本地会话 */
	public void refreshList() {
		pmItems.clear();
		adapter.notifyDataSetChanged();
		// Cleared so that loadChats starts a new read even if one is still running.
		isLoading = false;
		loadChats();
	}

	/**
	 * 向服务器取上次更新之后变化的会话；initialLoad为true时空结果会再取一次，skipHistoryUpdate为true时不更新历史标记
	 */
	public void requestPmList(boolean initialLoad, boolean skipHistoryUpdate) {
		FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}
		Url url = new Url("/mobile/wx/latest-chats.action");
		long latestTime = prefs.getLong(AppConstants.latestPmTimeKey(currentUserId), 0);
		// Stored per user; with no stored time the parameter is left out and the server is asked
		// without a since-time.
		if (latestTime > 0) {
			url.putLong("updated", latestTime);
		}
		// No page limit, so every changed conversation comes back in one response.
		url.putInt("size", Integer.MAX_VALUE);
		MessagePMsDbHandler handler = new MessagePMsDbHandler(this, JsonPMs.class, activity);
		handler.userId = currentUserId;
		Request request = new Request(url, handler, currentUser.getToken(), 0);
		startAsync(-1, new IpcResultTask(request), new PMPollCallback(this, activity, initialLoad, skipHistoryUpdate));
	}

	/** 向服务器取比列表最后一条更早的一页会话 */
	public void loadHistory(boolean reloadFromStart) {
		FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}
		adapter.setState(1);
		Url url = new Url("/mobile/wx/history-chats.action");
		// The time of the oldest item sets where the next page starts; an empty list gives -1, so
		// the parameter is left out.
		long lastTime = getLastItemId(pmItems);
		if (lastTime > 0) {
			url.putLong("updated", lastTime);
		}
		url.putInt("size", HISTORY_PAGE_SIZE);
		JsonPMsHandler handler = new JsonPMsHandler(JsonPMs.class, activity);
		handler.userId = currentUserId;
		Request request = new Request(url, handler, currentUser.getToken(), 0);
		startAsync(-1, new IpcResultTask(request), new PMRefreshCallback(this, activity, reloadFromStart));
	}

	/** 向服务器取该会话在本地最后一条之后的新回复 */
	public void reportPeepReply(JsonPM pm) {
		FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}
		Url url = new Url("/mobile/wx/peep-latest-reply.action");
		PrivateMessageDbHelper helper = new PrivateMessageDbHelper(activity);
		// This is the id of the last local message of this conversation, and it is sent as
		// "updated". The database helper is closed right after the read.
		long latestId = PrivateMessageDbHelper.getLastMessageId(helper.getWritableDatabase(), pm);
		helper.close();
		url.putLong("pmId", pm.id);
		if (latestId > 0) {
			url.putLong("updated", latestId);
		}
		JsonMessageHandler handler = new JsonMessageHandler(JsonMessages.class, new TimeHeaderAdder(), activity, pm, 0);
		handler.pm = pm;
		Request request = new Request(url, handler, currentUser.getToken(), 0);
		startAsync(-1, new IpcResultTask(request), new PMMessageCallback(this, activity, pm, activity));
	}

	public void saveMessage(JsonMessage message, PrivateMessageDbHelper helper, SQLiteDatabase database) {
		PrivateMessageSync.saveMessage(message, helper, database);
	}

	/** 置顶的在前，其余按最后消息时间从新到旧 */
	public void sortMessages() {
		// Collections.sort is stable, so the last comparator sets the main order and the earlier
		// ones only break its ties. Changing the order of these calls changes the result.
		Collections.sort(pmItems, new MessageRankComparator(this));
		Collections.sort(pmItems, new MessageNameComparator(this));
		Collections.sort(pmItems, new MessageDateComparator(this));
	}

	/** 列表最后一条（最早）会话的时间，列表为空时为-1 */
	public long getLastItemId(ArrayList<JsonElement> items) {
		// For example, items with lastTime 500, 300 and 100 give 100. The last element is read as
		// a JsonPM.
		return items == null || items.isEmpty() ? -1 : ((JsonPM) items.get(items.size() - 1)).lastTime;
	}

	/** 列表中最新会话的时间，本地只需读取比它更新的，列表为空时为-1 */
	public long findFirstPendingId(ArrayList<JsonElement> items) {
		long latest = -1;
		if (items != null) {
			for (JsonElement element : items) {
				// Items of other types are skipped. For example, [300, header, 500] gives 500.
				if (element instanceof JsonPM && ((JsonPM) element).lastTime > latest) {
					latest = ((JsonPM) element).lastTime;
				}
			}
		}
		return latest;
	}

	public void showEmptyState() {
		if (pmItems.isEmpty()) {
			// The list is not cleared here; the empty state is shown only when nothing is left.
			adapter.setState(3);
		}
		showSearchBar();
	}

	public void showSearchBar() {
		findView(R.id.search_bar).setVisibility(pmItems.isEmpty() ? View.GONE : View.VISIBLE);
	}

	/** 从列表移除会话并在本地标记删除 */
	public void dismissPm(JsonPM pm) {
		pmItems.remove(pm);
		adapter.notifyDataSetChanged();
		// The local update runs on its own thread; the list on screen has already changed.
		new Thread(new PMMarkReadTask(this, pm)).start();
		showEmptyState();
	}

	/**
	 * 与users开始聊天：多于两人时建讨论组，否则按成员找到已有会话（没有时新建）后打开详情
	 */
	public void openChat(ArrayList<JsonUser> users, String title, String uids, String pmKey) {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		// More than two users, for example the current user plus two picked colleagues, makes a
		// discussion group instead of a one-to-one chat.
		if (users != null && users.size() > 2) {
			PMDetail.createDiscussGroup(activity, uids, users, title);
			return;
		}
		if (TextUtils.isEmpty(pmKey)) {
			StringBuilder builder = new StringBuilder();
			for (JsonUser user : users) {
				// Joins the uids in list order with commas; uids 12 and 34 give "12,34".
				builder.append(builder.length() == 0 ? "" : ",").append(user.uid);
			}
			pmKey = builder.toString();
		}
		// Finding or creating the conversation touches the database, so it runs on a worker
		// thread.
		new Thread(new PMOpenTask(this, pmKey)).start();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled screens and results without data are ignored.
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		if (requestCode == 7) {
			ArrayList<JsonUser> members = data.getParcelableArrayListExtra("members");
			openChat(members, data.getStringExtra("name"), null, null);
		} else if (requestCode == 10) {
			JsonPM pm = (JsonPM) data.getParcelableExtra("message");
			// A pm_id in the result means the conversation is gone, so the search state is reset
			// instead of the entry being looked up.
			if (data.getLongExtra("pm_id", -1) != -1) {
				// 会话已删除或退出
				new Thread(new ResetSearchTask(this)).start();
			} else if (pm != null) {
				new Thread(new PMLookupTask(this, pm, getActivity())).start();
			} else {
				new Thread(new ClearSearchTask(this)).start();
			}
		}
	}
}
