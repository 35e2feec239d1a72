/*
 * Search screen that keeps two separate search histories of up to ten entries each, per user.
 * Depending on the "repositorys" intent extra, it runs either a paged repository file search or a
 * top-level search. onCreate loads both histories from SharedPreferences files named after the
 * user's uid, wires the views, then installs one mode's listeners and history panel. Each history
 * is held in memory most recent first, written back to preferences before every history redraw and
 * in onDestroy, and drawn as clickable rows in historyContainer. In repository mode loadNextPage
 * advances the page counter and posts a 20-item search request whose result goes to
 * SearchResultCallback.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.app.Activity;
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
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonResources;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.constants.ApiConstants;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.MenuActivity;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class AllEntitySearch extends ScrollActivity implements View.OnClickListener {
	public static final String SEARCH_KEY = "search";
	
	//资源库搜索历史
	public static final String RESOURCES_KEY = "resources";
	public static final String TOP_FUZZY_SEARCH_KEY = "TopFuzzySearch";
	//资源库首页搜索历史
	public static final String RESOURCES_TOP_KEY = "resourcestop";

	//简易首页显示搜索历史
	LinearLayout historyLayout;
	LinearLayout historyContainer;
	TextView clearLogText;

	public ImageView backIcon;
	public EditText searchEditText;
	public LinearLayout editLayout;
	public ManualListView listView;
	public DocumentListAdapter adapter;
	/**
	 * Backing list handed to the DocumentListAdapter built in onCreate.
	 */
	public ArrayList<JsonElementTitle> titles = new ArrayList();

	public CharSequence searchHint;
	public String searchKeyword;
	public TextView cancelSearchText;
	public MenuActivity menuActivity2;

	public LinearLayout noResultLayout;
	public LinearLayout noResultIndustryLayout;
	public LinearLayout noResultContainer;
	public LinearLayout noResultResultLayout;


	public ImageView clearButton;
	View searchClick;
	View  searchClickTop;
	public TextView historyText;
	public View shortLine;
	boolean fmcgSearchAccount;
	boolean fmcgSearchInventory;
	public TextView noResultText;
	public TextView noResultText2;
	SharedPreferences searchPrefs;
	SharedPreferences topSearchPrefs;

	/**
	 * Reads keys type_0 through type_9 from topSearchPrefs in index order and skips empty values,
	 * so gaps close up and the result never exceeds ten entries. For example, if only
	 * "resources_0" and "resources_3" hold text, the list is those two values at indexes 0 and 1.
	 */
	public ArrayList<String> loadHistory(String type) {
		ArrayList<String> history = new ArrayList<String>();
		for (int i = 0; i < 10; i++) {
			String s = topSearchPrefs.getString(type + "_" + String.valueOf(i), "");
			Log.e("sp取出",s);
			if (!TextUtils.isEmpty(s)) {
				history.add(s);
			}
		}
		return history;
	}

	/**
	 * Same scan as loadHistory, but against searchPrefs, the file named from SEARCH_KEY, and used
	 * for the top-search history.
	 */
	public ArrayList<String> loadTopHistory(String type) {
		ArrayList<String> history = new ArrayList<String>();
		for (int i = 0; i < 10; i++) {
			String s = searchPrefs.getString(type + "_" + String.valueOf(i), "");
			Log.e("sp取出",s);
			if (!TextUtils.isEmpty(s)) {
				history.add(s);
			}
		}
		return history;
	}

	/**
	 * Writes resourceHistory entry i under key type_i in topSearchPrefs, committing each key in
	 * its own edit, so stored index 0 is the most recent search.
	 */
	public void saveHistory(String type) {
		for (int i = 0; i < resourceHistory.size(); i++) {
			topSearchPrefs.edit().putString(type + "_" + String.valueOf(i), this.resourceHistory.get(i)).commit();
			Log.e("sp存入",resourceHistory.get(i));
		}
	}

	/**
	 * Counterpart of saveHistory for topHistory, writing into searchPrefs.
	 */
	public void saveTopHistory(String type) {
		for (int i = 0; i < topHistory.size(); i++) {
			searchPrefs.edit().putString(type + "_" + String.valueOf(i), this.topHistory.get(i)).commit();
			Log.e("sp存入",topHistory.get(i));
		}
	}

	/**
	 * In-memory repository-search history, most recent first, capped at ten by addHistory and
	 * replaced whole whenever loadHistory runs.
	 */
	ArrayList<String> resourceHistory = new ArrayList<String>();

	ArrayList<String> topHistory = new ArrayList<String>();

	/**
	 * Moves word to the front and drops any earlier copy first. If the list still holds ten
	 * entries, it also drops the oldest, last entry. For example, [a..j] plus "k" gives [k,a..i],
	 * and [a,b,c] plus "c" gives [c,a,b]. Matching uses String equals through contains and
	 * remove(Object).
	 */
	public void addHistory(String word) {
		if (resourceHistory.contains(word)) {
			resourceHistory.remove(word);
		}
		if (resourceHistory.size() >= 10) {
			resourceHistory.remove(resourceHistory.size() - 1);
		}
		resourceHistory.add(0, word);
	}

	/**
	 * Same front-insert, de-duplicate and cap-at-ten rule as addHistory, applied to topHistory.
	 */
	public void addTopHistory(String word) {
		if (topHistory.contains(word)) {
			topHistory.remove(word);
		}
		if (topHistory.size() >= 10) {
			topHistory.remove(topHistory.size() - 1);
		}
		topHistory.add(0, word);
	}

	/**
	 * Removes all ten possible slots, type_0 to type_9, from topSearchPrefs, committing one key at
	 * a time; only stored keys are affected.
	 */
	public void clearHistory(String type) {
		for (int i = 0; i < 10; i++) {
			topSearchPrefs.edit().remove(type + "_" + String.valueOf(i)).commit();
		}
	}

	/**
	 * Same ten-slot removal, against searchPrefs, for the top-search history.
	 */
	public void clearTopHistory(String type) {
		for (int i = 0; i < 10; i++) {
			searchPrefs.edit().remove(type + "_" + String.valueOf(i)).commit();
		}
	}

	TextWatcher searchWatcher = new AllEntitySearchTextWatcher(this);
	TextWatcher topSearchWatcher = new AllEntitySearchQueryWatcher(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.top_all_entity_search);

		// The file name ends with the user's uid, so each signed-in user has separate histories.
		// searchPrefs must be assigned before loadTopHistory reads it on the next line.
		searchPrefs = getSharedPreferences(SEARCH_KEY + UserPrefs.loadUser().getUid(), Activity.MODE_PRIVATE);
		topHistory = loadTopHistory(RESOURCES_TOP_KEY);

		// topSearchPrefs must likewise exist before loadHistory runs.
		topSearchPrefs = getSharedPreferences(TOP_FUZZY_SEARCH_KEY + UserPrefs.loadUser().getUid(), Activity.MODE_PRIVATE);
		resourceHistory = loadHistory(RESOURCES_KEY);

		fmcgSearchAccount = getIntent().getBooleanExtra("fmcg_search_account",false);
		fmcgSearchInventory = getIntent().getBooleanExtra("fmcg_search_inventory",false);
		// When the screen is hosted inside a MenuActivity, the parent is marked embedded and kept
		// for the menu toggle in onClick.
		Activity activity = getParent();
		if (activity != null && activity instanceof MenuActivity) {
			menuActivity2 = (MenuActivity) activity;
			if (menuActivity2 != null)
				menuActivity2.setEmbedded(true);
		}

		noResultLayout = (LinearLayout) findViewById(R.id.no_result_no_text);
		noResultIndustryLayout = (LinearLayout) findViewById(R.id.no_result_no_text_Industry);

		// A launch count of exactly 1 shows the industry empty state instead of the standard one.
		// The history methods repeat this test to decide which empty layout to toggle.
		if (IngageApplication.getLaunchCount(this) == 1) {
			noResultLayout.setVisibility(View.GONE);
			noResultIndustryLayout.setVisibility(View.VISIBLE);
		} else {
			noResultLayout.setVisibility(View.VISIBLE);
			noResultIndustryLayout.setVisibility(View.GONE);
		}
		noResultText = (TextView) noResultLayout.findViewById(R.id.search_no_reuslt_text);
		noResultText2 = (TextView) noResultLayout.findViewById(R.id.search_no_reuslt_text2);
		// For pc code 200 the empty-state text uses the account wording and the second hint line
		// is hidden.
		if (AppPreferences.getPcCode() == 200) {
			noResultText.setText(LabelUtils.getTemplateString(this, R.string.search_all_account_wx));
			noResultText2.setVisibility(View.GONE);
		} else {
			noResultText.setText(LabelUtils.getTemplateString(this, R.string.search_all_entity_1));
		}
		historyLayout = (LinearLayout) findViewById(R.id.linearLayouts);
		historyContainer = (LinearLayout) findViewById(R.id.linearLayout);
		clearLogText = (TextView) findViewById(R.id.textView_clear_log);
		historyText = (TextView)findViewById(R.id.history_text);
		shortLine = findViewById(R.id.short_line);
		noResultResultLayout = (LinearLayout)findViewById(R.id.no_linearLayout_result);

		clearButton = (ImageView) findViewById(R.id.clear);
		clearButton.setOnClickListener(new AllEntitySearchClearListener(this));
		searchEditText = (EditText) findViewById(R.id.search_text);

		listView = (ManualListView) findViewById(R.id.list_view);
		// The adapter is created in both modes, but only setupRepositorySearch attaches it to
		// listView.
		adapter = new DocumentListAdapter(this, R.layout.list_res_inner, titles);
		searchEditText.setHint(R.string.search);

		cancelSearchText = (TextView) findViewById(R.id.cancel_search_text);
		cancelSearchText.setOnClickListener(this);
		cancelSearchText.setVisibility(View.VISIBLE);
		// The "repositorys" extra picks the mode. Repository search gets the live text watcher,
		// pull-to-refresh, scroll paging and the repository history. Otherwise the top search gets
		// its own watcher, a submit click and the top history.
		if (getIntent().getBooleanExtra("repositorys", false)){
			setupRepositorySearch();
			showRepositoryHistory();
		}else {
			setupTopSearch();
			showTopHistory();
		}
	}

	/**
	 * listView shows the paged results, the refresh and scroll listeners drive reloading and
	 * further pages, and the adapter footer and searchClick each get a listener bound to this
	 * activity.
	 */
	private void setupRepositorySearch(){
		searchEditText.addTextChangedListener(searchWatcher);
		searchClick = findViewById(R.id.search_click);
		editLayout = (LinearLayout) findViewById(R.id.layout_edit);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setOnRefreshListener(new AllEntitySearchRefresh(this));
		listView.setOnScrollListener(new AllEntitySearchScrollLoad(this));
		adapter.setFooterClickListener(new AllEntitySearchLoadClick(this));
		searchClick.setOnClickListener(new AllEntitySearchClearClick(this));
	}

	/**
	 * Top-search mode makes search_click visible and uses it to submit; no adapter is attached to
	 * the list here.
	 */
	private void setupTopSearch(){
		searchEditText.addTextChangedListener(topSearchWatcher);
		searchClickTop = findViewById(R.id.search_click);
		searchClickTop.setVisibility(View.VISIBLE);
		searchClickTop.setOnClickListener(new AllEntitySearchSubmitClick(this));
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// page is reset to 0 because loadNextPage increments before requesting,
		// so the list reloads from page 1.
		if (resultCode == RESULT_OK && requestCode == 12) {
			page = 0;
			loadNextPage();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy() {
		// After the super call both histories are written back, so searches added since the last
		// history redraw are kept.
		super.onDestroy();
		//销毁的时候存起来
		saveHistory(RESOURCES_KEY);
		saveTopHistory(RESOURCES_TOP_KEY);
	}

	@Override
	protected void onSpecialError() {

	}

	/**
	 * Last page requested. loadNextPage increments it before use, so 0 means nothing has been
	 * loaded yet.
	 */
	public int page = 0;

	/**
	 * Requests the next page of 20 results for the edit-text contents, with special characters
	 * stripped; if page is 3 before the call, the request sends page=4. The adapter is put into
	 * state 1 only when the list is not in a pull-to-refresh, and listView is made visible in
	 * either case. The response is parsed as JsonResources and delivered to SearchResultCallback.
	 */
	final void loadNextPage() {
		page++;
		request = new Url("/mobile/twitter-file/n-search-file.action");
		request.putInt("searchFlg", 1);
		request.putInt("page", page);
		request.putInt("size",20);
		request.put("key", ApiConstants.removeSpecialCharacters(this.searchEditText.getText().toString()));
		ResponseHandler localResponseHandler = new ResponseHandler(JsonResources.class);
		Request localRequest = new Request(this.request, localResponseHandler, UserPrefs.loadUser().getSession(), 0);
		if ((this.listView != null) && (!this.listView.isRefreshing())) {
			this.adapter.setState(1);
		}
		this.listView.setVisibility(View.VISIBLE);
		startAsync(-1, new IpcResultTask(localRequest), new SearchResultCallback(this, this));
	}

	/**
	 * Url of the latest search request, rebuilt on every loadNextPage call.
	 */
	Url request;

	/**
	 * These two fields keep only the most recently inflated history row.
	 */
	View historyItemView;
	TextView historyItemText;


	/**
	 * Inflates one history row showing str. Its click listener receives a one-item list holding
	 * that word. The listener type is chosen by the same "repositorys" extra that onCreate reads.
	 */
	public View createHistoryItem(String str) {
		final ArrayList<String> strings = new ArrayList<String>();
		historyItemView = View.inflate(this, R.layout.search_history, null);
		historyItemText = (TextView) historyItemView.findViewById(R.id.textView);
		historyItemText.setText(str);
		strings.add(str);
		//获取传递值,判断点击搜索和首页点击搜索
		if (getIntent().getBooleanExtra("repositorys", false)){
			historyItemView.setOnClickListener(new HistoryItemClickListener(this, strings));
		} else {
			historyItemView.setOnClickListener(new AllEntitySearchTypeClick(this, strings));
		}
		return historyItemView;
	}

	/**
	 * Round-trips resourceHistory through preferences so the panel shows exactly what is stored.
	 * With no entries it shows the empty state and hides the search button, header and panel.
	 * Otherwise it hides the empty state and result list, then rebuilds one row per entry, most
	 * recent first. Clearing the container before adding rows keeps repeated calls from
	 * duplicating them.
	 */
	final void showRepositoryHistory() {
		//先存起来
		saveHistory(RESOURCES_KEY);
		//再取出
		resourceHistory = loadHistory(RESOURCES_KEY);
		if (resourceHistory.isEmpty()) {
			if (IngageApplication.getLaunchCount(this) == 1) {
				noResultIndustryLayout.setVisibility(View.VISIBLE);
			} else {
				noResultLayout.setVisibility(View.VISIBLE);
			}
			searchClick.setVisibility(View.GONE);
			historyText.setVisibility(View.GONE);
			historyLayout.setVisibility(View.GONE);
		} else {
			if (IngageApplication.getLaunchCount(this) == 1) {
				noResultIndustryLayout.setVisibility(View.GONE);
			} else {
				noResultLayout.setVisibility(View.GONE);
			}
			shortLine.setVisibility(View.GONE);
			historyText.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			historyLayout.setVisibility(View.VISIBLE);
			clearLogText.setVisibility(View.VISIBLE);
			historyContainer.removeAllViews();
			for (String str : resourceHistory) {
				historyContainer.addView(createHistoryItem(str));
			}
			clearLogText.setOnClickListener(new AllEntitySearchResourcesTabClick(this));
		}
	}

	/**
	 * Same flow as showRepositoryHistory, using topHistory, except searchClickTop is hidden in
	 * both branches and clear log gets the top-history listener.
	 */
	public void showTopHistory() {
		saveTopHistory(RESOURCES_TOP_KEY);
		topHistory = loadTopHistory(RESOURCES_TOP_KEY);
        if (topHistory.isEmpty()) {
            if (IngageApplication.getLaunchCount(this) == 1){
				noResultIndustryLayout.setVisibility(View.VISIBLE);
			} else {
				noResultLayout.setVisibility(View.VISIBLE);
			}
            searchClickTop.setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);
            historyText.setVisibility(View.GONE);
        } else {
            if (IngageApplication.getLaunchCount(this) == 1){
				noResultIndustryLayout.setVisibility(View.GONE);
			} else {
				noResultLayout.setVisibility(View.GONE);
			}
            shortLine.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
			historyText.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.VISIBLE);
            clearLogText.setVisibility(View.VISIBLE);
            searchClickTop.setVisibility(View.GONE);
            historyContainer.removeAllViews();
            for (String str : topHistory) {
                historyContainer.addView(createHistoryItem(str));
            }
			clearLogText.setOnClickListener(new AllEntitySearchResourcesTopTabClick(this));
        }
    }


	/**
	 * Replaces the adapter field with one over plain strings; this method does not attach it to
	 * listView.
	 */
	public ListStateAdapter createAdapter(ArrayList<String> paramArrayList) {
		this.adapter = new DocumentListAdapter(this, R.layout.list_res_inner, paramArrayList);
		return this.adapter;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// cancel_search toggles the parent menu when the screen is embedded and otherwise closes
		// the screen; cancel_search_text always closes it.
		switch (view.getId()) {
			case R.id.cancel_search:
				if (this.menuActivity2 != null) {
					if (!this.menuActivity2.isMenuShown()) {
						this.menuActivity2.showMenu();
					} else {
						this.menuActivity2.hideMenu();
					}
				} else {
					finish();
				}
				break;
			case R.id.cancel_search_text:
				finish();
				break;
		}
	}
}
