/*
 * Shows three feed lists for the logged-in user: their own ("mine"), favorites and company-wide.
 * Each list is a ManualListView bound to a FeedAdapter over its own item list, and only the mine
 * list is visible at start. initRequests builds one paged Url and Request per list. The load
 * methods set page or start parameters and retry counts on those shared objects, then start the
 * request asynchronously with a callback object built on this activity. Per-user preferences keep
 * the latest feed time and id, and restorePendingFeeds merges stored in-progress feeds into the
 * mine and company lists. A feed returned from the publish screen goes to the top of both lists.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.Adapter.FeedAdapter;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.JsonElement.JsonFeeds;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedList extends ScrollActivity implements View.OnClickListener, ManualListView.OnRefreshListener, ManualListView.OnLoadMoreListener {

	ManualListView allListView;

	ManualListView favoriteListView;

	ManualListView feedListView;
	
	ImageView addButton;

	User user;

	FeedAdapter feedAdapter;

	FeedAdapter favoriteAdapter;

	FeedAdapter allAdapter;
	
	ImageView backButton;

	Url mineUrl, favoritesUrl, companyUrl;

	public Request mineRequest, favoritesRequest, companyRequest;

	LinearLayout titleLayout;

	View header;

	TextView titleView;

	protected IosFilterLayout filterLayout;

	View bottomDialog;

	protected LinearLayout noNetworkLayout;

	protected TextView noNetworkText;

	/**
	 * Copied into feedMode of all three adapters in onCreate, so changing it after onCreate does
	 * not reach them.
	 */
	int adapterMode = 2;

	ArrayList<JsonElement> mineItems = new ArrayList<JsonElement>();

	ArrayList<JsonElement> favoriteItems = new ArrayList<JsonElement>();

	ArrayList<JsonElement> allItems = new ArrayList<JsonElement>();

	/**
	 * Sent as the mine request's "start" parameter. loadMineFeeds reads it but nothing in this
	 * class changes it; while it is 0, the prePageLastId cursor is never sent.
	 */
	public int minePage = 0;

	public int favoritesPage = 0;

	/**
	 * Incremented before each company request, so a value of 0 makes the next request ask for page
	 * 1.
	 */
	public int companyPage = 0;

	public long prevFeedTime = 1;

	public long latestFeedTime = 1;

	/** Filter value of the company ("all feed") list; latestFeedTime is the mine list's. */
	public long allFeedTime = 2;

	public long feedTimeLimit = 3;

	boolean destroyed = false;

	/**
	 * Stays true until the first mine load at page 0 or below, which gets retryCount 4; every
	 * later mine load gets 1.
	 */
	boolean mineFirstLoad = true;

	boolean companyFirstLoad = true;

	/**
	 * Registered for the "send_feed" action in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver sendFeedReceiver = new SendFeedReceiver(this);

	boolean handled = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver is registered before the login check, so a not-logged-in start still
		// registers it; onDestroy's guarded unregister covers that case.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("send_feed");
		try {
			registerReceiver(sendFeedReceiver, intentFilter);
		} catch (Exception e) {

		}

		user = UserPrefs.loadUser();

		setContentView(R.layout.feed_activity_list);

		// Returning here skips initRequests and all adapter setup, which is why onDestroy
		// null-checks allAdapter.
		if (!UserPrefs.isLoggedIn()) {
			finish();
			return;
		}

		initRequests();

		feedListView = (ManualListView) findViewById(R.id.feed_list);
		feedAdapter = new FeedAdapter(FeedList.this, R.layout.new_list_header, mineItems, null);
		feedAdapter.setItemClickListener(new FeedListMineRetryClickListener(this));
		feedAdapter.setState(1);
		feedAdapter.feedMode = adapterMode;

		// Reads the stored time before resetLatestFeedTime below overwrites it, so this list shows
		// the previous time (-1 if none was stored).
		feedListView.setRefreshTime(getLatestFeedTime(this).longValue());
		feedListView.setRefreshEnabled(false);

		feedListView.setAdapter(feedAdapter);

		feedListView.setListBackgroundColor(Color.parseColor("#FFEFEFF4"));

		if (handled) {
			feedListView.setSelection(0);
		}

		feedListView.setOnRefreshListener(new FeedListMineRefreshListener(this));
		feedListView.setOnListScrollListener(new FeedListMineScrollListener(this));

		favoriteListView = (ManualListView) findViewById(R.id.feed_list_favorite);
		favoriteAdapter = new FeedAdapter(FeedList.this, R.layout.new_list_header, favoriteItems, null);

		favoriteAdapter.setState(1);
		favoriteAdapter.feedMode = adapterMode;
		favoriteListView.setAdapter(favoriteAdapter);
		favoriteListView.setOnRefreshListener(this);
		favoriteListView.setOnLoadMoreListener(this);
		favoriteListView.setListBackgroundColor(Color.parseColor("#FFEFEFF4"));
		favoriteListView.setOnListScrollListener(new FeedListFavoritesScrollListener(this));
		favoriteListView.setOnRefreshListener(new FeedListFavoritesRefreshListener(this));
		favoriteAdapter.setItemClickListener(new FeedListFavoritesRetryClickListener(this));

		// Stamps the current time; allListView reads it further down, so the company list shows
		// this new time while the mine list keeps the older one.
		resetLatestFeedTime();

		noNetworkLayout = (LinearLayout) findViewById(R.id.layout_no_netWork);
		noNetworkText = (TextView) noNetworkLayout.findViewById(R.id.text_no_netWork);
		noNetworkText.setOnClickListener(this);

		allListView = (ManualListView) findViewById(R.id.feed_list_all);
		feedListView = (ManualListView) findViewById(R.id.feed_list);
		favoriteListView = (ManualListView) findViewById(R.id.feed_list_favorite);
		feedListView.setVisibility(View.VISIBLE);
		favoriteListView.setVisibility(View.GONE);
		// adapters
		allAdapter = new FeedAdapter(FeedList.this, R.layout.new_list_header, allItems, null);
		allAdapter.setState(1);
		allAdapter.feedMode = adapterMode;

		allListView.setAdapter(allAdapter);

		allListView.setOnRefreshListener(this);

		allListView.setOnLoadMoreListener(this);
		allListView.setListBackgroundColor(Color.parseColor("#FFEFEFF4"));
		allListView.setVisibility(View.GONE);
		
		
		// Set before any company load; loadMoreCompany recomputes the count itself on each call.
		companyRequest.retryCount = 1;
		allListView.setRefreshTime(getLatestFeedTime(FeedList.this).longValue());
		// With minePage 0 and mineFirstLoad true, this first mine load runs with retryCount 4 and
		// no prePageLastId.
		loadMineFeeds();

		allListView.setOnListScrollListener(new FeedListCompanyScrollListener(this));
		allListView.setOnRefreshListener(new FeedListCompanyRefreshListener(this));

		allAdapter.setItemClickListener(new RetryClickListener(this));

		allAdapter.headerView = bottomDialog;

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops any voice playback started from the company list when the screen leaves the
		// foreground.
		allAdapter.voicePlayer.stopPlayback();
	}
	
	/**
	 * The page is incremented before the request, so the first call after initRequests asks for
	 * page 1. The loading state is shown only when the list is not in a pull-to-refresh.
	 */
	public void loadMoreFavorites() {
		++favoritesPage;
		noNetworkLayout.setVisibility(View.GONE);
		favoritesUrl.putInt("page", favoritesPage);
		if (favoriteListView != null && !favoriteListView.isRefreshing())
			favoriteAdapter.setState(1);
		startAsync(-1, new IpcResultTask(favoritesRequest), new FeedListFavoritesCallback(this, this));
	}

	/**
	 * The page is incremented first, so the prePageLastId removal and the 4-retry branch run only
	 * when companyPage was -1 or lower on entry. From 0 the request asks for page 1 with
	 * retryCount 1.
	 */
	public void loadMoreCompany() {
		++companyPage;
		companyUrl.putInt("page", companyPage);
		if (allListView != null && !allListView.isRefreshing())
			allAdapter.setState(1);
		if(companyPage == 0){
			companyUrl.remove("prePageLastId");
		}
		noNetworkLayout.setVisibility(View.GONE);
		if (companyPage <= 0 && companyFirstLoad) {
			companyRequest.retryCount = 4;
			companyFirstLoad = false;
		} else {
			companyRequest.retryCount = 1;
		}
		startAsync(-1, new IpcResultTask(companyRequest), new FeedListCompanyCallback(this, this));
	}
	
	/**
	 * Reads every entry of the per-user pending-feed preferences file. Each value is cast to
	 * String and parsed as a feed. The feed is then added at index 0 of each list that holds no
	 * item with the same feedStamp. A value that fails to parse is logged and skipped.
	 */
	protected void restorePendingFeeds() {
		SharedPreferences sharedPreferences = getSharedPreferences(FeedPublishInBackGround.sharedPrefsPrefix
				+ com.quanorel.ingage.app.session.UserPrefs.loadUser().getUid(), Context.MODE_PRIVATE);
		Map<String, ?> map = sharedPreferences.getAll();
		Set<? extends Entry<String, ?>> entrys = map.entrySet();
		for (Entry<String, ?> entry : entrys) {
			String feedJsonString = (String) entry.getValue();
			JsonFeedItem pendingFeedItem = new JsonFeedItem();
			try {
				JSONObject jsonObject = NBSJSONObjectInstrumentation.init(feedJsonString);
				if (jsonObject != null) {
					pendingFeedItem.setJson(jsonObject);
					boolean ok = false;
					for (JsonElement jsonElement : mineItems) {
						JsonFeedItem feedItem = (JsonFeedItem) jsonElement;
						if (feedItem.feedStamp == pendingFeedItem.feedStamp) {
							// A stored copy is removed only once the listed item is no longer
							// sending. The key is the feedStamp's string form, so a feed still in
							// progress keeps its stored JSON.
							if (!feedItem.isSending && sharedPreferences.contains(String.valueOf(feedItem.feedStamp))) {
								sharedPreferences.edit().remove(String.valueOf(feedItem.feedStamp)).commit();
							}
							ok = true;
						}
					}
					if (!ok) {
						// Inserting at index 0 means several pending feeds end up in the reverse
						// of the map's iteration order.
						mineItems.add(0, pendingFeedItem);
					}
					// Reset so the company list is checked on its own; a pending feed can be added
					// to one list and skipped in the other.
					ok = false;
					for (JsonElement jsonElement : allItems) {
						JsonFeedItem feedItem = (JsonFeedItem) jsonElement;
						if (feedItem.feedStamp == pendingFeedItem.feedStamp) {
							if (!feedItem.isSending && sharedPreferences.contains(String.valueOf(feedItem.feedStamp))) {
								sharedPreferences.edit().remove(String.valueOf(feedItem.feedStamp)).commit();
							}
							ok = true;
						}
					}
					if (!ok) {
						allItems.add(0, pendingFeedItem);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes a visible filter layout and consumes the key; only when it is hidden
		// does back reach the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && filterLayout != null && filterLayout.getVisibility() == View.VISIBLE) {
			filterLayout.setVisibility(View.GONE);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * Connects the title arrow to the filter layout, adds a touch-hold listener to the title, and
	 * copies latestFeedTime into prevFeedTime.
	 */
	public void initTitleBar(){
		header = findViewById(R.id.header);
		titleLayout = (LinearLayout) header.findViewById(R.id.titleLayout);
		ImageView arrowView = (ImageView) titleLayout.findViewById(R.id.title_image);
		((IosFilterLayout) findViewById(R.id.ios_filter_layout)).setArrowImage(arrowView);
		arrowView.setVisibility(View.VISIBLE);
		TouchUtils.setTouchHoldListener(titleLayout, new FilterLayoutListener(this));
		prevFeedTime = latestFeedTime;
	}
	
	/**
	 * Uses the ID of the last item as the paging cursor; with 10 items that is index 9. An empty
	 * list removes the cursor. Every element must be a JsonFeedItem or the cast throws.
	 */
	private void setPrePageParam(Url url,ArrayList<JsonElement> data){
		if(!data.isEmpty()){
			url.put("prePageLastId", ((JsonFeedItem)data.get(data.size()-1)).getID());
		}else{
			url.remove("prePageLastId");
		}
		
	}
	
	/**
	 * Must run before any load method. Each request asks for 10 items and parses the response as
	 * JsonFeeds, and the user's credential is read once, here.
	 */
	public void initRequests(){
		/**
		 * 初始化三个请求
		 */
		// MINE 请求
		mineUrl = new Url("/mobile/feed/mine.action");
		mineUrl.put("size", "10");
		mineUrl.putInt("start", minePage);
		ResponseHandler mineParser = new ResponseHandler(JsonFeeds.class);

		mineRequest = new Request(mineUrl, mineParser, UserPrefs.loadUser().getCredential(), 3);
		
		// fAVORITES 请求
		favoritesUrl = new Url("/mobile/feed/favorites.action");
		favoritesUrl.put("size", "10");
		favoritesUrl.putInt("page", favoritesPage);
		ResponseHandler favoritesParse = new ResponseHandler(JsonFeeds.class);
		favoritesRequest = new Request(favoritesUrl, favoritesParse, UserPrefs.loadUser().getCredential(), 1);
		// COMPANY 请求
		companyUrl = new Url("/mobile/feed/company.action");
		companyUrl.put("size", "10");
		companyUrl.putInt("page", companyPage);
		ResponseHandler companyParse = new ResponseHandler(JsonFeeds.class);
		companyRequest = new Request(companyUrl, companyParse, UserPrefs.loadUser().getCredential(), 1);
	}
	
	@Override
	protected void onSpecialError(){
		header = findViewById(R.id.header);
		backButton = (ImageView)header.findViewById(R.id.back);
		backButton.setImageResource(R.drawable.setting_menu);
		titleLayout = (LinearLayout) header.findViewById(R.id.titleLayout);
		titleView = (TextView) header.findViewById(R.id.title);
		header.findViewById(R.id.title_image).setVisibility(View.GONE);
		if(TextUtils.isEmpty(titleView.getText())){
			titleView.setText(LabelUtils.getTemplateString(this, R.string.my_attention));
		}
		addButton = (ImageView) header.findViewById(R.id.button);
		addButton.setImageResource(R.drawable.feed_add);
		addButton.setOnClickListener(this);
		addButton.setVisibility(View.VISIBLE);
		
		bottomDialog = findViewById(R.id.ios_bottom_dialog);
		initTitleBar();
	}

	/**
	 * Static and keyed by uid in the application-wide preferences, so it stores the current
	 * millisecond time for whichever user is loaded.
	 */
	public static void resetLatestFeedTime() {
		AppContext.getInstance().getPreferences().edit()
				.putLong("latest_feed_time_" + UserPrefs.loadUser().getUid(), System.currentTimeMillis()).commit();
	}

	public void loadMineFeeds() {

		mineUrl.putInt("start", minePage);
		// The cursor is set from mineItems and then removed when minePage is 0, so the first page
		// never sends prePageLastId even if the list has items.
		setPrePageParam(mineUrl, mineItems);
		if(minePage == 0){
			mineUrl.remove("prePageLastId");
		}
		// The adapter's loading state is set only for non-pull loads, matching the other two load
		// methods.
		if (feedListView != null && !feedListView.isRefreshing()) {
			feedAdapter.setState(1);
		}
		if (minePage <= 0 && mineFirstLoad) {
			mineRequest.retryCount = 4;
			mineFirstLoad = false;
		} else {
			mineRequest.retryCount = 1;
		}
		startAsync(-1, new IpcResultTask(mineRequest), new FeedListMineCallback(this, this));
	}

	/** After the first (cached) page of the mine list, asks the server again for its newest feeds. */
	void startPolling() {
		// Once onDestroy has set destroyed, no further mine load starts from here.
		if (!destroyed) {
			loadMineFeeds();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		DebugLog.logError("Feed", "onResume " + 0);
	}

	
	/**
	 * Key is "latest_feed_id_" plus the loaded user's uid; the Context argument is not read.
	 */
	public static void saveLatestFeedId(Context context, JsonFeedItem item) {
		AppContext.getInstance().getPreferences().edit()
				.putString("latest_feed_id_" + UserPrefs.loadUser().getUid(), item.getID()).commit();
	}

	/**
	 * Returns null when no id has been stored for this user.
	 */
	public static String getLatestFeedId(Context context) {
		return AppContext.getInstance().getPreferences().getString("latest_feed_id_" + UserPrefs.loadUser().getUid(), null);
	}

	/**
	 * Returns -1 when no time has been stored for this user.
	 */
	public static Long getLatestFeedTime(Context context) {
		return AppContext.getInstance().getPreferences().getLong("latest_feed_time_" + UserPrefs.loadUser().getUid(), -1L);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.text_no_netWork:
			// Tapping the no-network text stamps a new latest time and reloads the company list
			// from page 1 with a single try.
			resetLatestFeedTime();
			companyPage = 0;
			companyRequest.retryCount = 1;
			loadMoreCompany();
			break;
		case R.id.back:
			menuActivity.toggleMenu();
			break;
		case R.id.button:
			Intent intent = new Intent(this, FeedPublish.class);
			intent.putExtra("typeface", 1);
			// Request code 41 is the one onActivityResult checks to add the published feed.
			startActivityForResult(intent, 41);
		default:
			break;
		}

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onDestroy() {
		// destroyed stops startPolling from starting more mine loads. An unregister failure, such
		// as a receiver that was never registered, is swallowed.
		super.onDestroy();
		destroyed = true;
		try {
			unregisterReceiver(sendFeedReceiver);
		} catch (Exception e) {

		}
		if(allAdapter != null){
			allAdapter.execute();
		}
		
	}

	/**
	 * Builds a confirm dialog for deleting one feed, with the text input hidden. Confirm is handed
	 * to FeedDeleteClickListener with the item, and cancel only dismisses.
	 */
	public void showDeleteDialog(final JsonFeedItem feedItem) {
		final Dialog dialog = new Dialog(this, R.style.dialogNoBack); 
		dialog.setContentView(R.layout.reject_dialog);
		View dialogView = dialog.findViewById(R.id.dialog);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialogView.getLayoutParams();
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// Leaves a tenth of the screen as margin; on a 1080-pixel-wide screen, 1080 - 108 = 972.
		params.width = (screenWidth - screenWidth / 10);
		dialogView.setLayoutParams(params);
		EditText editText = (EditText) dialog.findViewById(R.id.content);
		editText.setVisibility(View.GONE);
		((TextView) dialog.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.dialog_delete_hint));
		((TextView) dialog.findViewById(R.id.message)).setText(LabelUtils.getTemplateString(this, R.string.confirm_delete_feed));
		dialog.findViewById(R.id.message).setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_37));
		dialog.findViewById(R.id.cancel).setOnClickListener(new DialogDismissClickListener(this, dialog));
		((TextView) dialog.findViewById(R.id.confirm)).setText(LabelUtils.getTemplateString(this, R.string.confirm));
		dialog.findViewById(R.id.confirm).setOnClickListener(new FeedDeleteClickListener(this, dialog, feedItem));
		dialog.show();
	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * The same object is put at the top of both lists. Both adapters must exist, so this needs
	 * onCreate to have run past the login check.
	 */
	protected void addNewFeed(final JsonFeedItem feedItem) {
		
		mineItems.add(0, feedItem);
		feedAdapter.notifyDataSetChanged();
		
		allItems.add(0, feedItem);
		allAdapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 41:
				JsonFeedItem feedItem = data.getParcelableExtra("feed_publish");
				// A result without a "feed_publish" extra adds nothing.
				if (feedItem != null) {
					addNewFeed(feedItem);
				}
				break;
			default:
			}
		}
	}
	
	

}
