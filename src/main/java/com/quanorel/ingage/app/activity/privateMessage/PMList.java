/*
 * Shows the current user's recent private-message conversations in a list, with a search bar as
 * the list header and paging when the list is scrolled to its end. Conversation rows live in the
 * messages list, which is handed to both the adapter and the search helper when they are created.
 * Background loads go through loadMessages, and server refreshes go through requestMessages, whose
 * callback receives the refresh flag. Refreshes run on every resume, on a network reconnect while
 * the app is in the foreground, and when a started screen returns a message. The broadcast
 * receiver and network listener added in onCreate are removed in onDestroy.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.constants.AppConstants;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.DetectViewChange1;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.application.BaseApplication;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.http.NetStatus;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.view.ActivitySlider;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.Collections;

public class PMList extends ScrollActivity
		implements View.OnClickListener, AbsListView.OnScrollListener, NetStatus.NetStatusListener {
	ListView listView;
	PMListAdapter adapter;
	Url url;
	User user;
	/**
	 * Backing rows handed to the adapter and the search helper, so changes here need
	 * adapter.notifyDataSetChanged before they show.
	 */
	ArrayList<JsonElement> messages = new ArrayList<JsonElement>();
	ResponseHandler<?> request;
	SearchBarHelper listFilter;
	View searchBar;

	int scrollPosition;
	/**
	 * isLoading keeps loadMessages from starting overlapping loads; canLoadMore and isFirstPage
	 * decide what onScrollStateChanged does at the list end.
	 */
	boolean isLoading = false, isFirstPage = true, canLoadMore = true;
	boolean showInvisibleClick = false;

	/**
	 * One past the index of the last visible row, set by onScroll and compared with the row count
	 * to detect the list end.
	 */
	private int lastVisibleItem;
	private int loadedCount;

	long lastMessageId;
	long currentUserId;// 当前用户id

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentUserId = UserPrefs.loadUser().getUidAsLong();
		// The receiver field is filled by its initializer before onCreate runs, so it is non-null
		// here; it is unregistered in onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction("new_message");
		registerReceiver(newMessageReceiver, filter);
		setContentView(R.layout.list_message);
		DetectViewChange1 detectView = (DetectViewChange1) findViewById(R.id.detect_view);
		detectView.setListener(new PMListScrollListener(this));
		searchBar = findViewById(R.id.search_bar);
		EditText searchText = (EditText) findViewById(R.id.search_text);
		searchText.setHint(R.string.hint_search);
		// The search bar is taken out of its layout parent and wrapped in a LinearLayout as wide
		// as the display, because a view added as a ListView header needs AbsListView layout
		// params.
		ViewGroup bar = (ViewGroup) searchBar.getParent();
		bar.removeView(searchBar);
		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnScrollListener(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new AbsListView.LayoutParams(
				getWindowManager().getDefaultDisplay().getWidth(),
				LinearLayout.LayoutParams.WRAP_CONTENT));
		searchBar.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		layout.addView(searchBar);
		listView.addHeaderView(layout);
		findViewById(R.id.clear).setOnClickListener(this);
		user = UserPrefs.loadUser();
		int contentHeight = getWindowManager().getDefaultDisplay().getHeight()
				- getResources().getDimensionPixelSize(R.dimen.dp_45);

		// The slider comes from the hosting menu activity when there is one; otherwise the adapter
		// gets null.
		ActivitySlider mSlider = null;
		if (menuActivity != null) {
			if (menuActivity.getSlider() != null) {
				mSlider = menuActivity.getSlider();
			}
		}
		adapter = new PMListAdapter(this, R.layout.list_message_inner, messages,
				(ManualListView) listView, mSlider, null);
		listView.setAdapter(adapter);
		url = new Url("/mobile/wx/latest-chats.action");
		// Integer.MAX_VALUE asks for every latest chat in one response; this one Url object is
		// reused and changed by each requestMessages call.
		url.putInt("size", Integer.MAX_VALUE);
		listFilter = new PMListSearchBarHelper(this, this, adapter, messages);
		// Hidden until messages exist; updateSearchBarVisibility shows it again.
		findViewById(R.id.search_bar).setVisibility(View.GONE);

		loadMessages();// 加载消息
		NetStatus.getInstance(this).addListener(this);
		final View direct = findViewById(R.id.direct);
		direct.setBackgroundDrawable(null);
		direct.setVisibility(View.GONE);
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	/**
	 * Sorts a copy so the caller's list keeps its order, then returns the lastMessageId of the
	 * top-ranked entry, or -1 for an empty list; every element must be a JsonPM or the cast fails.
	 */
	public long getLatestMessageId(ArrayList<JsonElement> data) {
		ArrayList<JsonElement> msgs = new ArrayList<JsonElement>();
		msgs.addAll(data);
		Collections.sort(msgs, new PMListRankComparator(this));
		return msgs.isEmpty() ? -1 : ((JsonPM) msgs.get(0)).lastMessageId;
	}

	/**
	 * Returns the lastTime of the final element, not an id, or -1 for an empty list; it relies on
	 * the list's current order and does not sort.
	 */
	public long getOldestMessageId(ArrayList<JsonElement> data) {
		return data.isEmpty() ? -1
				: ((JsonPM) data.get(data.size() - 1)).lastTime;
	}

	/**
	 * Runs one load at a time: while isLoading is true, further calls return at once. Adapter
	 * state 1 is set before the worker thread starts, and a nonzero scrollPosition first moves the
	 * selection to the last row.
	 */
	public void loadMessages() {
		if (isLoading == false) {
			isLoading = true;
			adapter.setState(1);
			if (scrollPosition != 0) {
				listView.setSelection(adapter.getCount());
			}
			new Thread(new PMListLoadTask(this)).start();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		requestMessages(false);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public void updateSearchBarVisibility() {
		if (messages.isEmpty()) {
			findViewById(R.id.search_bar).setVisibility(View.GONE);
		} else {
			findViewById(R.id.search_bar).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Adapter state 3 is set only for an empty list; a non-empty list leaves the adapter state
	 * unchanged.
	 */
	final void refreshEmptyState() {
		if (messages.isEmpty()) {
			adapter.setState(3);
		}
		updateSearchBarVisibility();
	}

	/**
	 * Reads this user's stored latest message time, keyed by uid. A positive value is sent as the
	 * updated parameter; otherwise the parameter is removed, so a value left by an earlier call on
	 * the shared url is not sent again.
	 */
	void requestMessages(boolean refresh) {
		long latestUpdateTime = AppContext
				.getInstance()
				.getPreferences()
				.getLong(AppConstants.latestPmTimeKey(UserPrefs.loadUser()
						.getUidAsLong()), 0);

		if (latestUpdateTime > 0) {
			url.putLong("updated", latestUpdateTime);
		} else {
			url.remove("updated");
		}
		// The handler is kept in the request field and given the current user id before the
		// request starts.
		request = new JsonPMsHandler<JsonPMs>(JsonPMs.class, this);
		((JsonPMsHandler) request).userId = currentUserId;
		Request task = new Request(url, request, user.getCredential(), 0);
		startAsync(-1, new IpcResultTask(task),
				new PMListMessageCallback(this, this, refresh));
	}

	@Override
	protected void onSpecialError() {
		// Shows the title and the add button; clicking that button opens the colleague picker in
		// onClick.
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(LabelUtils.getTemplateString(this, R.string.menu_message));
		ImageView button = (ImageView) findViewById(R.id.button);
		button.setOnClickListener(this);
		button.setImageResource(R.drawable.pm_add);
		button.setVisibility(View.VISIBLE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Code 7 is the colleague picker started from onClick. A returned message is merged
			// into the list; otherwise the chosen members and name start a new discussion group.
			if (requestCode == 7) {
				if (data.getParcelableExtra("message") != null) {
					handleMessageIntent(data);
				} else {
					ArrayList<JsonUser> members = data
							.getParcelableArrayListExtra("members");
					String title = data.getStringExtra("name");
					JsonUser u = new JsonUser();
					u.name = user.getName();
					u.uid = user.getUid();
					u.icon = user.getIcon();
					u.prefix = user.getToken();
					PMDetail.createDiscussGroup(this, null, members, title);
				}
			} else if (requestCode == 10) {
				if (data.getLongExtra("pm_id", -1) != -1) {
					long id = data.getLongExtra("pm_id", -1);
					for (int i = 0; i < messages.size(); i++) {
						if (messages.get(i) instanceof JsonPM) {
							if (((JsonPM) messages.get(i)).id == id) {
								messages.remove(i);
							}
						}
					}
					adapter.notifyDataSetChanged();
				} else {
					handleMessageIntent(data);
				}
			}
		}
	}

	/**
	 * Only messages with a positive lastTime are handled. If an entry with the same id and
	 * lastTime is already listed and no detail screen is open, that entry is replaced: it moves to
	 * the top when the stored one is older, otherwise it keeps its index. If no such entry is
	 * found, the message is added at the top, and a server refresh follows. In every other case
	 * the list is cleared and reloaded from the start.
	 */
	public void handleMessageIntent(Intent data) {
		JsonPM message = (JsonPM) data.getParcelableExtra("message");
		if (message.lastTime > 0) {
			boolean isNew = true;
			for (JsonElement element : messages) {
				JsonPM pm = (JsonPM) element;
				if (pm.id == message.getBaseId()
						&& pm.lastTime == message.lastTime) {
					isNew = false;
					break;
				}
			}
			if (!isNew && !PMDetail.sDetailOpen) {
				if (message.lastTime > 0) {
					for (JsonElement e : messages) {
						if (((JsonPM) e).id == message.getBaseId()) {
							int index = messages.indexOf(e);
							messages.remove(e);
							if (((JsonPM) e).lastTime < message.lastTime) {
								messages.add(0, message);
							} else {
								messages.add(index, message);
							}
							adapter.notifyDataSetChanged();
							break;
						}
					}
					if (!messages.contains(message)) {
						messages.add(0, message);
						adapter.notifyDataSetChanged();
					}
					refreshEmptyState();

					requestMessages(false);
				}
			} else {
				// Paging state goes back to the first page before loadMessages runs, and
				// canLoadMore is cleared so scrolling does not start another page load.
				PMDetail.sDetailOpen = false;
				scrollPosition = 0;
				isFirstPage = true;
				canLoadMore = false;
				loadedCount = 0;
				adapter.getItems().clear();
				adapter.notifyDataSetChanged();
				loadMessages();
				// The filter gets the list again. Setting the search text to empty and then back
				// re-fires any text listeners, so an active query applies to the reloaded rows.
				listFilter.setElements(messages);
				EditText input = (EditText) findViewById(R.id.search_text);
				String value = input.getText().toString();
				input.setText("");
				input.setText(value);
			}
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// Opens the colleague picker with the current user preset as a member, under request code
		// 7, which onActivityResult handles; contacts load on a separate thread in the meantime.
		case R.id.button:
			Intent intent = new Intent(this, ColleagueSelect.class);
			intent.putExtra("recent_action", "action_message");
			intent.putExtra("title", LabelUtils.getTemplateString(this,
					R.string.new_pm));
			ArrayList<JsonUser> defaultMembers = new ArrayList<JsonUser>();
			JsonUser u = new JsonUser();
			u.name = user.getName();
			u.uid = user.getUid();
			u.icon = user.getIcon();
			u.prefix = user.getToken();
			defaultMembers.add(u);
			intent.putExtra("from", getClass().getName());
			intent.putExtra("members", defaultMembers);
			intent.putExtra("list_type", 2);
			startActivityForResult(intent, 7);
			new Thread(new PMListContactsLoader(this)).start();
			break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Acts only when scrolling stops or flings, no load is running and the last row is
		// visible. For example, with firstVisibleItem 5 and 6 visible rows, lastVisibleItem is 11,
		// which meets a count of 12. If more pages are allowed it loads; otherwise adapter state 2
		// is set when the list has a footer.
		if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
				&& !isLoading && lastVisibleItem >= (view.getCount() - 1)) {
			if (scrollPosition >= 0 && canLoadMore) {
				loadMessages();
			} else if ((canLoadMore || !isFirstPage)
					&& listView.getFooterViewsCount() > 0) {
				adapter.setState(2);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.lastVisibleItem = firstVisibleItem + visibleItemCount;
	}

	/**
	 * Created when the activity is constructed, so it exists before onCreate registers it.
	 */
	private BroadcastReceiver newMessageReceiver = new PMListMessageReceiver(
			this);

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver and addListener calls in onCreate.
		unregisterReceiver(newMessageReceiver);
		adapter.execute();
		NetStatus.getInstance(this).removeListener(this);
	}

	@Override
	public void onNetOff() {

	}

	@Override
	public void onNetOn() {
		// Refreshes only while the app is in the foreground.
		if (BaseApplication.isAppForeground(this)) {
			requestMessages(false);
		}
	}

	@Override
	public void onFirstResume() {
		super.onFirstResume();
		// The invisible_click view is shown on the first resume only when showInvisibleClick is
		// true; the field starts false.
		if (showInvisibleClick) {
			findViewById(R.id.invisible_click).setVisibility(View.VISIBLE);
		}
	}

}
