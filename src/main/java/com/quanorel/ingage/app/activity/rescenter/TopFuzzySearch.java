/*
 * Search screen with two modes chosen by the "repositorys" extra: a repository search that pages
 * results into a list, and a top-level search that submits typed text. Each mode keeps its own
 * history of up to ten recent queries, newest first. The history lives in memory and is mirrored
 * into a per-user SharedPreferences file under keys such as resources_0 to resources_9. onCreate
 * loads both histories; showResourcesHistory or showTopHistory saves the in-memory list, reloads
 * it and draws one row per entry; onDestroy writes both lists back. searchNextPage sends one page
 * of the query and hands the reply to FuzzySearchResourcesCallback.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.DocumentListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonResources;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.constants.ApiConstants;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.MenuActivity;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.adapter.BaseListAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class TopFuzzySearch extends ScrollActivity implements View.OnClickListener {

	/**
	 * Repository mode installs beforeTextWatcher and top mode installs afterTextWatcher, so only
	 * one of them is attached per instance.
	 */
	TextWatcher beforeTextWatcher = new SearchTextWatcher(this);
	TextWatcher afterTextWatcher = new SearchQueryWatcher(this);
	public ImageView backIcon;
	public TextView cancelSearchView;
	public ImageView clearView;
	public LinearLayout editLayout;
	public LinearLayout historyLayout;
	public LinearLayout noResultLayout;
	public LinearLayout noResultListLayout;
	public TextView noResultText;
	public DocumentListAdapter resultAdapter;
	/**
	 * Backing list shared with resultAdapter.
	 */
	public ArrayList<JsonElementTitle> resultItems = new ArrayList<JsonElementTitle>();
	public MenuActivity parentMenu;
	public EditText searchText;
	public ManualListView listView;
	public static final String TAG = "TopFuzzySearch";
	Url searchUrl;
	View searchClickView;
	// 历史标签
	LinearLayout historyContainer;
	View historyItemView;
	TextView historyItemText;
	TextView clearLogView;
	public TextView historyText;
	public View shortLine;
	String keyword;
	public CharSequence hintText;
	LinearLayout linearLayouts;
	/**
	 * File named TAG plus the user's uid; holds the repository-mode history.
	 */
	SharedPreferences resourcesHistoryPrefs;
	/**
	 * File named "search" plus the user's uid; holds the top-mode history under the resourcestop
	 * prefix.
	 */
	SharedPreferences topHistoryPrefs;
	public static final String SEARCH_HISTORY_KEY = "search";
	public static final String RESOURCES_HISTORY_KEY = "resources";
	public static final String RESOURCES_TOP_HISTORY_KEY = "resourcestop";
	ArrayList<String> resourcesHistory = new ArrayList<String>();
	ArrayList<String> topHistory = new ArrayList<String>();

	/**
	 * Reads slots 0 to 9 of key_i and skips empty values, so gaps collapse. For example, if only
	 * resources_0 and resources_3 are set, the result is a two-item list.
	 */
	public ArrayList<String> loadResourcesHistory(String key) {
		ArrayList<String> history = new ArrayList<String>();
		for (int i = 0; i < 10; i++) {
			String logText = resourcesHistoryPrefs.getString(key + "_" + i, "");
			Log.e("sp取出", logText);
			if (!TextUtils.isEmpty(logText)) {
				history.add(logText);
			}
		}
		return history;
	}

	public ArrayList<String> loadTopHistory(String key) {
		ArrayList<String> history = new ArrayList<String>();
		for (int i = 0; i < 10; i++) {
			String logText = topHistoryPrefs.getString(key + "_" + i, "");
			Log.e("sp取出", logText);
			if (!TextUtils.isEmpty(logText)) {
				history.add(logText);
			}
		}
		return history;
	}

	/**
	 * Writes entry i to key_i, committing once per entry. Slots beyond the list's size keep
	 * whatever they already held.
	 */
	public void saveResourcesHistory(String key) {
		for (int i = 0; i < resourcesHistory.size(); i++) {
			resourcesHistoryPrefs.edit()
					.putString(key + "_" + i, resourcesHistory.get(i)).commit();
			Log.e("sp存入", resourcesHistory.get(i));
		}
	}

	public void saveTopHistory(String key) {
		for (int i = 0; i < topHistory.size(); i++) {
			topHistoryPrefs.edit()
					.putString(key + "_" + i, topHistory.get(i)).commit();
			Log.e("sp存入", topHistory.get(i));
		}
	}

	/**
	 * 添加历史，会按要求排列
	 */
	public void addResourcesHistory(String content) {
		// Move to front: an existing query is removed first so it is not stored twice. For
		// example, adding b to [a, b, c] gives [b, a, c].
		if (resourcesHistory.contains(content)) {
			resourcesHistory.remove(content);
		}
		// Caps the list at ten. With ten entries, the oldest one at the end is dropped before the
		// insert, so adding k to [a..j] gives [k, a..i].
		if (resourcesHistory.size() >= 10) {
			resourcesHistory.remove(resourcesHistory.size() - 1);
		}
		resourcesHistory.add(0, content);
	}

	/**
	 * Same move-to-front and ten-entry cap as addResourcesHistory, applied to the top-mode list.
	 */
	public void addTopHistory(String content) {
		if (topHistory.contains(content)) {
			topHistory.remove(content);
		}
		if (topHistory.size() >= 10) {
			topHistory.remove(topHistory.size() - 1);
		}

		topHistory.add(0, content);

	}

	/**
	 * Removes all ten slots from the preferences file; the in-memory list is left unchanged.
	 */
	public void clearResourcesHistory(String key) {
		for (int i = 0; i < 10; i++) {
			resourcesHistoryPrefs.edit().remove(key + "_" + i).commit();
		}
	}

	public void clearTopHistory(String key) {
		for (int i = 0; i < 10; i++) {
			topHistoryPrefs.edit().remove(key + "_" + i).commit();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.top_fuzzy_search);

		// The preferences must be opened before the load calls, which read through these fields.
		topHistoryPrefs = getSharedPreferences(
				SEARCH_HISTORY_KEY + UserPrefs.loadUser().getUid(),
				Context.MODE_PRIVATE);
		topHistory = loadTopHistory(RESOURCES_TOP_HISTORY_KEY);

		resourcesHistoryPrefs = getSharedPreferences(
				TAG + UserPrefs.loadUser().getUid(), Context.MODE_PRIVATE);
		resourcesHistory = loadResourcesHistory(RESOURCES_HISTORY_KEY);

		// 获取父Activity
		Activity p = getParent();
		// When hosted inside a MenuActivity, the parent is told it is embedded, and cancel_search
		// then toggles its menu instead of finishing.
		if (p != null && p instanceof MenuActivity) {
			parentMenu = (MenuActivity) p;
			if (parentMenu != null) {
				parentMenu.setEmbedded(true);
			}
		}
		noResultLayout = (LinearLayout) findViewById(R.id.no_result_no_text);
		noResultLayout.setVisibility(View.VISIBLE);
		noResultText = (TextView) noResultLayout
				.findViewById(R.id.search_no_reuslt_text);
		noResultText.setText(LabelUtils.getTemplateString(this,
				R.string.search_with_key_1));
		linearLayouts = (LinearLayout) findViewById(R.id.linearLayouts);
		historyContainer = (LinearLayout) findViewById(R.id.linearLayout);
		clearLogView = (TextView) findViewById(R.id.textView_clear_log);
		historyText = (TextView) findViewById(R.id.history_text);
		shortLine = findViewById(R.id.short_line);
		noResultListLayout = (LinearLayout) findViewById(R.id.no_linearLayout_result);
		clearView = (ImageView) findViewById(R.id.clear);
		clearView.setOnClickListener(new TopFuzzySearchClearListener(this));
		searchText = (EditText) findViewById(R.id.search_text);
		listView = (ManualListView) findViewById(R.id.list_view);
		resultAdapter = new DocumentListAdapter(this, R.layout.list_res_inner,
				resultItems);
		searchText.setHint(R.string.search);
		cancelSearchView = (TextView) findViewById(R.id.cancel_search_text);
		cancelSearchView.setOnClickListener(this);
		cancelSearchView.setVisibility(View.VISIBLE);
		// The mode decides which watcher, click handlers and history get wired; only repository
		// mode attaches resultAdapter to listView.
		if (getIntent().getBooleanExtra("repositorys", false)) {
			initRepositorySearch();
			showResourcesHistory();
		} else {
			initTopSearch();
			showTopHistory();
		}
	}

	/**
	 * Sets up paging: the refresh, scroll and footer-retry listeners all act on resultAdapter.
	 */
	private void initRepositorySearch() {
		searchText.addTextChangedListener(beforeTextWatcher);
		searchClickView = findViewById(R.id.search_click);
		editLayout = (LinearLayout) findViewById(R.id.layout_edit);
		listView.setAdapter(resultAdapter);
		resultAdapter.notifyDataSetChanged();
		listView.setOnRefreshListener(new FuzzySearchRefreshListener(this));
		listView.setOnScrollListener(new FuzzySearchScrollListener(this));
		resultAdapter.setFooterClickListener(new FuzzySearchRetryClickListener(this));
		searchClickView.setOnClickListener(new SearchClearClickListener(this));
	}

	private void initTopSearch() {
		searchText.addTextChangedListener(afterTextWatcher);
		// topSearchClickView is assigned only here, so showTopHistory must run after
		// initTopSearch.
		topSearchClickView = findViewById(R.id.search_click);
		topSearchClickView.setVisibility(View.VISIBLE);
		topSearchClickView.setOnClickListener(new SearchSubmitClickListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 12:
				// Resetting page to 0 makes the following searchNextPage ask for page 1 again.
				page = 0;
				searchNextPage();
				resultAdapter.notifyDataSetChanged();
			}
		}
	}

	View topSearchClickView;

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Both histories are written on destroy, whichever mode was used.
		saveResourcesHistory(RESOURCES_HISTORY_KEY);
		saveTopHistory(RESOURCES_TOP_HISTORY_KEY);

	}

	@Override
	protected void onSpecialError() {
	}

	public int page = 0;

	/**
	 * Increments page before building the url, so starting from 0 the first call requests page 1
	 * and the next requests page 2. Each call asks for 20 results for the typed text with special
	 * characters removed.
	 */
	final void searchNextPage() {
		page++;
		searchUrl = new Url("/mobile/twitter-file/n-search-file.action");
		searchUrl.putInt("searchFlg", 1);
		searchUrl.putInt("page", page);
		searchUrl.putInt("size", 20);
		searchUrl.put("key", ApiConstants.removeSpecialCharacters(searchText.getText()
				.toString()));
		ResponseHandler handler = new ResponseHandler(JsonResources.class);
		// The cache mode here is fixed at 0, unlike the computed mode in ResourceList.
		Request request = new Request(searchUrl, handler,
				UserPrefs.loadUser().getCredential(), 0);
		// During a pull-to-refresh the header shows progress, so the footer is switched to state 1
		// only otherwise.
		if (listView != null && !listView.isRefreshing()) {
			resultAdapter.setState(1);
		}
		listView.setVisibility(View.VISIBLE);
		startAsync(-1, new IpcResultTask(request),
				new FuzzySearchResourcesCallback(this, this));
	}

	/**
	 * Each row gets a one-element list holding its own text. That list goes to a click listener
	 * chosen by the same mode flag that onCreate checks.
	 */
	public View createHistoryView(String text) {
		ArrayList<String> _history = new ArrayList<String>();
		historyItemView = View.inflate(this, R.layout.search_history, null);
		historyItemText = (TextView) historyItemView
				.findViewById(R.id.textView);
		historyItemText.setText(text);
		_history.add(text);
		if (getIntent().getBooleanExtra("repositorys", false)) {
			historyItemView
					.setOnClickListener(new TopFuzzySearchHistoryClickListener(
							this, _history));
		} else {
			historyItemView.setOnClickListener(new TypeSearchClickListener(
					this, _history));
		}
		return historyItemView;
	}

	/**
	 * Saving first and then reloading makes the drawn rows match what is stored. An empty result
	 * shows the no-result layout and hides the history area.
	 */
	final void showResourcesHistory() {
		saveResourcesHistory(RESOURCES_HISTORY_KEY);
		resourcesHistory = loadResourcesHistory(RESOURCES_HISTORY_KEY);
		if (resourcesHistory.isEmpty()) {
			noResultLayout.setVisibility(View.VISIBLE);
			searchClickView.setVisibility(View.GONE);
			historyText.setVisibility(View.GONE);
			linearLayouts.setVisibility(View.GONE);
		} else {
			noResultLayout.setVisibility(View.GONE);
			shortLine.setVisibility(View.GONE);
			historyText.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			linearLayouts.setVisibility(View.VISIBLE);
			clearLogView.setVisibility(View.VISIBLE);
			// Rows are rebuilt from scratch each time, so repeated calls don't duplicate them.
			historyContainer.removeAllViews();
			for (String text : resourcesHistory) {
				historyContainer.addView(createHistoryView(text));
			}
			clearLogView
					.setOnClickListener(new ResourcesTabClickListener(this));
		}

	}

	public void showTopHistory() {
		// Same save-then-reload as showResourcesHistory; the submit button is hidden in both
		// branches.
		saveTopHistory(RESOURCES_TOP_HISTORY_KEY);
		topHistory = loadTopHistory(RESOURCES_TOP_HISTORY_KEY);
		if (topHistory.isEmpty()) {
			noResultLayout.setVisibility(View.VISIBLE);
			topSearchClickView.setVisibility(View.GONE);
			linearLayouts.setVisibility(View.GONE);
			historyText.setVisibility(View.GONE);
		} else {
			noResultLayout.setVisibility(View.GONE);
			shortLine.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			historyText.setVisibility(View.VISIBLE);
			linearLayouts.setVisibility(View.VISIBLE);
			clearLogView.setVisibility(View.VISIBLE);
			topSearchClickView.setVisibility(View.GONE);
			historyContainer.removeAllViews();
			for (String text : topHistory) {
				historyContainer.addView(createHistoryView(text));
			}
			clearLogView
					.setOnClickListener(new ResourcesTopTabClickListener(this));
		}

	}

	/**
	 * Replaces resultAdapter with a new adapter over the given strings but does not set it on
	 * listView.
	 */
	public BaseListAdapter createAdapter(
			ArrayList<String> FuzzyResultItems) {
		resultAdapter = new DocumentListAdapter(this, R.layout.list_res_inner,
				FuzzyResultItems);
		return resultAdapter;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		// An embedded screen toggles the parent's menu; a standalone screen just finishes.
		case R.id.cancel_search:
			if (parentMenu != null) {
				if (!parentMenu.isMenuShown()) {
					parentMenu.showMenu();
				} else {
					parentMenu.hideMenu();
				}
			}else{
				finish();
			}
			break;
		
		case R.id.cancel_search_text:
			finish();
			break;
		}

	}
}
