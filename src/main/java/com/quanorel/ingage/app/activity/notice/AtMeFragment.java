/*
 * Shows the mentions tab. It keeps the unread badge in the host activity's tab bar in step with
 * stored preferences, and it reloads on "new_message" broadcasts through NewMessageReceiver.
 * Paging state lives in the page field, which every list load increments first.
 */
package com.quanorel.ingage.app.activity.notice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonAtList;
import com.quanorel.ingage.app.JsonElement.JsonAtMeCounts;
import com.quanorel.ingage.app.JsonElement.JsonFollowUpItems;
import com.quanorel.ingage.app.JsonElement.JsonWorkReportOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.constants.ApiConstants;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

/**
 * The "@ me" tab of AsynNoticeFragmentActivity: the feeds and comments that mention the user. The
 * unread count is loaded first (AtMeCountCallback), then the list page by page (AtMeListCallback).
 */
public class AtMeFragment extends BaseFragment {

	ManualListView listView;
	AtMeFeedAdapter adapter;
	/**
	 * The same list object is handed to AtMeFeedAdapter, so the list callbacks fill the adapter's
	 * rows by changing it.
	 */
	ArrayList items = new ArrayList();
	ArrayList cachedItems = new ArrayList();
	/**
	 * Holds the last page requested. Because loadAtList increments it first, 0 means the next load
	 * asks for page 1.
	 */
	public int page = 0;
	int secondaryPage = 0;
	boolean loading = false;
	/**
	 * The badge belongs to the host activity's layout and not to this fragment's view, so it is
	 * looked up with activity.findViewById and can be null.
	 */
	TextView unreadCountView;
	BroadcastReceiver receiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentActivity activity = getActivity();
		findView(R.id.new_header).setVisibility(View.GONE);
		unreadCountView = (TextView) activity.findViewById(R.id.at_me_count);
		listView = (ManualListView) findView(R.id.list);
		adapter = new AtMeFeedAdapter(this, activity, 0, items, this);
		adapter.setState(1);
		adapter.setFooterClickListener(new RetryClickListener(this));
		listView.setAdapter(adapter);
		listView.setListBackgroundColor(Color.parseColor("#FFEFEFF4"));
		listView.setOnRefreshListener(new AtMeRefreshListener(this));
		listView.setOnListScrollListener(new AtMeLoadMoreScrollListener(this));
		// The receiver is registered on the host activity here and unregistered from it in
		// onDestroy; the two calls must stay paired.
		receiver = new NewMessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("new_message");
		activity.registerReceiver(receiver, filter);
		// Only the count is requested here; the list itself is loaded later by AtMeCountCallback.
		loadCount();
	}

	@Override
	public View createView(Bundle savedInstanceState) {
		return View.inflate(getActivity(), R.layout.system_notice, null);
	}

	void loadCount() {
		Request request = new Request(new Url("/mobile/count/atmeCount.action"), new ResponseHandler(JsonAtMeCounts.class),
				UserPrefs.loadUser().getToken(), 1);
		startAsync(-1, new IpcResultTask(request), new AtMeCountCallback(this, getActivity()));
	}

	void loadAtList() {
		// The page is incremented before the request is built, so a caller restarts the list by
		// setting page to 0 first.
		page++;
		Url url = new Url(ApiConstants.FEED_ATS_PATH);
		url.putInt("page", page);
		url.putInt("size", 10);
		// During pull-to-refresh the footer state is left alone, because the list header is
		// already showing the refresh.
		if (!listView.isRefreshing()) {
			adapter.setState(1);
		}
		Request request = new Request(url, new ResponseHandler(JsonAtList.class), UserPrefs.loadUser().getToken(), 1);
		startAsync(-1, new IpcResultTask(request), new AtMeListCallback(this, getActivity()));
	}

	/** Loads the list again from the page the caller set (FeedAdapter sets 0 after a delete). */
	public void reload() {
		loadAtList();
	}

	/**
	 * The count is always stored in AppPreferences, even when the badge view is missing.
	 */
	void updateBadge(int count) {
		AppPreferences.setAtCount(count);
		if (unreadCountView == null) {
			return;
		}
		if (count > 0) {
			// Counts above 99 are shown as "99+". For example, 150 shows "99+" and 7 shows "7".
			unreadCountView.setText(count > 99 ? "99+" : "" + count);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) unreadCountView.getLayoutParams();
			// Two-digit and capped counts use the wider background and dp_27 width: 42 gets dp_27,
			// while 5 gets message_new at dp_17.
			unreadCountView.setBackgroundResource(count > 9 ? R.drawable.message_new_wider : R.drawable.message_new);
			params.width = getResources().getDimensionPixelSize(count > 9 ? R.dimen.dp_27 : R.dimen.dp_17);
			unreadCountView.setLayoutParams(params);
			unreadCountView.setVisibility(View.VISIBLE);
		} else {
			// A zero or negative count uses INVISIBLE rather than GONE, so the badge keeps its
			// space in the tab layout.
			unreadCountView.setVisibility(View.INVISIBLE);
		}
	}

	/** Opens a mentioned work report once its follow-up items are loaded. */
	public void openWorkReport(JsonWorkReportOne report) {
		Url url = new Url("/mobile/workreport/detail.action");
		// The detail request uses the current user's uid as pageUserId together with the report's
		// id.
		url.put("pageUserId", UserPrefs.loadUser().getUid());
		url.putLong("reportId", report.report.id);
		Request request = new Request(url, new ResponseHandler(JsonFollowUpItems.class), UserPrefs.loadUser().getToken(), 1);
		startAsync(R.string.waiting, new IpcResultTask(request), new WorkReportDetailCallback(this, getActivity(), report));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request code 42 restarts the list from page 1; other results are
		// ignored here.
		if (resultCode == Activity.RESULT_OK && requestCode == 42) {
			page = 0;
			loadAtList();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This undoes the registration made in onCreate on the same activity.
		getActivity().unregisterReceiver(receiver);
	}
}
