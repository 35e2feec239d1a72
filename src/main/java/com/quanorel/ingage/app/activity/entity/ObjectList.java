/*
 * Base screen for a list of business records that a subclass specialises by supplying the list
 * address, item class, adapters, sort options and belong id. onCreate fires two asynchronous
 * requests to the smart-view endpoint, whose callbacks fill smartView and the first page of
 * entries.get(0). setupSmartView and buildScreenKeys turn smartView into the sort and screen
 * panels, and showFilterValues builds the value picker for whichever filter key is tapped. Picked
 * values are written back into the JsonItem objects and mirrored as removable chips by
 * refreshSelectedItems. loadList merges the active filter's conditions into each page request, and
 * a negative filterId switches to the locally recorded recent list instead. A search overlay
 * filters the loaded items locally and keeps a per-user, per-app history of up to ten keywords in
 * SharedPreferences.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminals;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonContacts;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonObjectList;
import com.quanorel.ingage.app.JsonElement.JsonOpportunities;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.app.JsonElement.JsonSmartViewItemValue;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueDbHelper;
import com.quanorel.ingage.app.activity.others.SearchOnline;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.sales_leads.JsonLeads;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.RecentDatabase;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.EntityListSwitch;
import com.quanorel.ingage.app.widget.GuidePopupWindow;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.app.widget.MoneyRangeTool;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.view.ActivitySlider;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Abstract activity holding the list, filter and search state shared by every concrete entity
 * list; subclasses must implement the abstract getters before onCreate runs, since onCreate
 * already calls getAppId, getBelongId and both adapter factories.
 */
public abstract class ObjectList extends ScrollActivity implements View.OnClickListener{
	/**
	 * Prefix of the per-user SharedPreferences file name; onCreate appends the current user's uid
	 * so each user has a separate history file.
	 */
	public static final String SEARCH_HISTORY_KEY = "object_search_history";
	/**
	 * Sent as the "size" parameter of every page request built by loadList.
	 */
	public static final int PAGE_SIZE = 20;
	public static final int MODE_NORMAL = 0;
	public static final int MODE_CHOOSE = 1;
	public static final int MODE_MULTI = 2;
	/**
	 * Smart-view definition (filters, filter items, business types) that drives the sort and
	 * screen panels; many panel methods dereference it, so they run only once it has been
	 * assigned.
	 */
	public JsonSmartView smartView;
	/**
	 * When present, loadList copies this address instead of getListUrl and takes its "conditions"
	 * parameter in place of the smart view's.
	 */
	protected Url baseUrl;
	protected ImageView addButton;
	protected MoneyRangeTool moneyRangeTool;
	public View header;
	protected  View seekView;
	public boolean chooseMany;
	public boolean sendSms;
	public View selectedView;
	public boolean fromMoreApp;
	protected TextView titleText;
	protected User currentUser;
	public LinearLayout sortLayout;
	public LinearLayout screenLayout;
	protected LinearLayout sortAndScreenScroll;
	public LinearLayout sortArea;
	protected LinearLayout screenArea;
	public TextView sortText;
	protected TextView screenText;
	ImageView sortImage;
	ImageView screenImage;
	ImageView sortArrow;
	ImageView screenArrow;
	protected ImageView backButton;
	 LinearLayout selectedArea;
	RotateAnimation arrowAnimation;
	public boolean useSimpleLayout;
	LinearLayout screenPersonLayout;
	View screenPersonAnchor;
	/**
	 * Id of the filter item that the member picker result (request code 11) is applied to;
	 * onActivityResult matches it against item ids.
	 */
	long pendingItemId;
	/**
	 * Opened in onCreate with a file name that includes the user's uid; history keys inside it are
	 * getAppId() + "_" + slot.
	 */
	SharedPreferences searchPrefs;
	public GuidePopupWindow selectMoneyGuide;
	public GuidePopupWindow newMoneyGuide;
	/**
	 * The filter key view shown most recently by showFilterValues; refreshItemSelection clicks it
	 * again to rebuild the values pane.
	 */
	View lastClicked;
	public JsonEntities entities;
	protected ImageView filterImage;
	LinearLayout contentLayout;
	protected View searchOnLineView;
	protected View localNoResult;
	protected TextView keywordText;
	protected LinearLayout layoutEdit;
	protected TextView historyText;
	ManualListView seekList;
	JsonSmartView newSmartView;
	/**
	 * Comma-separated ids of filter items whose keys are shown in the screen panel;
	 * buildScreenKeys seeds it when empty and it is persisted per app and user.
	 */
	String selectedIdString;
	protected com.quanorel.ingage.core.adapter.ListStateAdapter seekAdapter;
	protected TextView clearText;
	protected TextView cancelSearch;
	protected EditText searchEdit;
	protected RelativeLayout seekLayout;
	protected LinearLayout noResultNoText;
	protected TextView noResultText;
	protected View historyItemView;
	protected TextView historyItemText;
	protected SharedPreferences appPrefs;
	protected LinearLayout addDataLayout;
	protected LinearLayout dataItemLayout;
	LinearLayout selectedContent;
	protected int sourceType;
	public IosFilterLayout filterLayout;
	protected JsonResponseHandler responseHandler;
	public int loadMode;
	public static ImageView sharedImage;
	/**
	 * Per-list state: the list view, its adapter, the footer shown when empty, the loaded items
	 * and the page counter; methods in this class read and write only entries.get(0).
	 */
	public   class ListEntry {
		public ManualListView listView;
		public com.quanorel.ingage.core.adapter.ListStateAdapter adapter;
		public View emptyView;
		public boolean loaded;
		public ArrayList<JsonElementTitle> items = new ArrayList<JsonElementTitle>();
		public ArrayList<JsonSelectItem> selectItems=new ArrayList<JsonSelectItem>();
		/**
		 * Number of the last page requested; loadList resets it to 0 on a reset load and
		 * increments it before each request, so the first request asks for page 1.
		 */
		public int page = 0;
	}
	/**
	 * Filled by initNoResultList with a single entry; loadList returns early while this list is
	 * empty.
	 */
	public ArrayList<ListEntry> entries=new ArrayList<ObjectList.ListEntry>();
	/**
	 * Maps each filter item to its key view in the screen panel so refreshItemSelection can update
	 * that key's selected marker.
	 */
	HashMap<JsonItem, View> itemViews = new HashMap<JsonItem, View>();
	/**
	 * Id of the active smart-view filter; 0 means not yet chosen, and -1 (the recent-scan entry
	 * added by addScanFilter) makes loadList show the recent list.
	 */
	public long filterId = 0;
	public boolean chooseForObject=false;
	/**
	 * Position in getSortOptions() of the current sort; restored from preferences in
	 * setupSmartView and used as the selected row in buildSortOptions.
	 */
	public int sortIndex = 0;
	boolean initialized = false;
	/**
	 * Newest keyword first, at most ten entries as kept by addSearchHistory.
	 */
	ArrayList<String>searchHistory=new ArrayList<String>();
	protected ArrayList<JsonUser> selectedUsers = new ArrayList<JsonUser>();
	public ArrayList<JsonElementTitle> selectedTitles = new ArrayList<JsonElementTitle>();
	int itemCount = 0;
	public ActivitySlider slider = null;
	public boolean loadingMore=false;
	public String extraParam="";
	public View titleLayout;
	/**
	 * Read only by setupTitle, which reapplies saved filters when this is true, no smart view is
	 * available and filterId is positive.
	 */
	boolean shouldReload;
	public TextView confirmButton;
	public int listType;

	protected abstract String getListKey();

	/**
	 * Reads the ten history slots in order and skips blank ones, so gaps left by removed keys
	 * collapse; for example slots "a", "", "b" yield ["a", "b"].
	 */
	public ArrayList<String>loadSearchHistory(){
		ArrayList<String>ret=new ArrayList<String>();
		for (int i = 0; i < 10; i++) {
			String key = searchPrefs.getString(getAppId()+"_"+i, "");
			Log.e("sp取出", key);
			if (!TextUtils.isEmpty(key)) {
				ret.add(key);
			}
		}
		return ret;
	}
	/**
	 * Writes slots 0 to size-1 from the in-memory list, committing each one; slots at or beyond
	 * the current size keep whatever they held.
	 */
	public void saveSearchHistory(){
		for (int i = 0; i < searchHistory.size(); i++) {
			searchPrefs.edit().putString(getAppId()+"_"+i, searchHistory.get(i)).commit();
			Log.e("sp存入", searchHistory.get(i));
		}
	}
	
	/**
	 * Moves a repeated keyword to the front instead of storing it twice; e.g. ["x","y","z"] plus
	 * "y" becomes ["y","x","z"].
	 */
	public void addSearchHistory(String keyword){
		if(searchHistory.contains(keyword)){
			searchHistory.remove(keyword);	
		}
		// Drops the oldest entry when ten are already held, so after the insert below the list
		// never exceeds ten.
		if(searchHistory.size()>=10){
			searchHistory.remove(searchHistory.size()-1);	
		}
		searchHistory.add(0, keyword);
	}
	/**
	 * Removes all ten slots from preferences; the in-memory searchHistory is left as is, so
	 * callers reload it if they need the list to match.
	 */
	public void clearSearchHistory(){
		for (int i = 0; i < 10; i++) {
			searchPrefs.edit().remove(getAppId()+"_"+i).commit();
		}
	}
	/**
	 * Builds the screen, restores saved settings and starts loading; the order of the steps
	 * matters because later calls use views and fields found by earlier ones.
	 */
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		appPrefs=AppContext.getInstance().getPreferences();
		setContentView(getLayoutId());
		 
		((TextView)findViewById(R.id.title)).setMaxWidth(getWindowManager().getDefaultDisplay().getWidth()/2);
		// The stored filter is keyed by app id and user uid, so each user returns to the filter
		// they last used in each list; 0 when nothing was saved.
		currentUser = UserPrefs.loadUser();
		filterId = AppContext.getInstance().getPreferences().getLong("filter_" + getAppId()+"_"+(UserPrefs.loadUser().getUid()), 0);
		chooseMany = getIntent().getBooleanExtra("choose_many", false);
		chooseForObject=getIntent().getBooleanExtra("choose_for_object", false);
		sendSms = getIntent().getBooleanExtra("send_sms", false);
		fromMoreApp = getIntent().getBooleanExtra("from_more_app", false);
		// An advanced search hands its address and conditions; the list then loads from it.
		baseUrl = getIntent().getParcelableExtra("condition_url");
		// Half-turn rotation around the arrow's centre, kept at its end state, reused by the sort
		// and screen titles whenever their arrows flip.
		arrowAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		arrowAnimation.setDuration(300);
		arrowAnimation.setFillAfter(true);
		selectedContent = (LinearLayout) findViewById(R.id.selected_content);
		selectedArea= (LinearLayout) findViewById(R.id.the_selected);
		
		// Must run before loadSearchHistory, which reads through searchPrefs.
		searchPrefs=getSharedPreferences(SEARCH_HISTORY_KEY+ UserPrefs.loadUser().getUid(), MODE_PRIVATE);
		searchHistory=loadSearchHistory();
		header = findViewById(R.id.header);
		addButton = (ImageView) findViewById(R.id.button);
		titleLayout = header.findViewById(R.id.titleLayout);
		// useSimpleLayout is only a field default here, so a subclass has to set it before calling
		// super.onCreate for the simple layout's selected view to be used.
		if (!useSimpleLayout) {
			EntityListSwitch ELS=((EntityListSwitch)findViewById(R.id.clients_group));		
			if (ELS!= null) {
				selectedView = ELS.findViewById(R.id.selected);
			}
		} else {
			selectedView = findViewById(R.id.selected);
		}
		// titleLayout must already be found; at this point smartView is usually not loaded yet, so
		// setupTitle is expected to run again once it is.
		setupTitle();
		searchEdit = (EditText) findViewById(R.id.search_edit);
		// Needs the list view from the content layout and calls createListAdapter, so the subclass
		// adapter factory must work this early.
		initNoResultList();
		// seekLayout and addDataLayout have to be found before setupSearchBar, which looks up its
		// children inside them.
		seekLayout = (RelativeLayout) findViewById(R.id.seek_layout);
		seekLayout.setOnClickListener(new NoOpListClickListener(this));
		addDataLayout=(LinearLayout) seekLayout.findViewById(R.id.layout_add_data);
		dataItemLayout=(LinearLayout) addDataLayout.findViewById(R.id.layout_data_item);
		setupSearchBar();
		seekView = findViewById(R.id.seek);
		seekView.setVisibility(View.INVISIBLE);
		seekView.setOnClickListener(this);
		findViewById(R.id.null_imageview).setVisibility(View.INVISIBLE);
		// Both requests below go to the same smart-view address, told apart by their request codes
		// 1 and 2 and handled by different callbacks.
		Url url = buildSmartViewUrl();
		
		responseHandler = new JsonResponseHandler<JsonSmartView>(JsonSmartView.class);
		Request getSaleStageRequest = new Request(url, responseHandler, UserPrefs.loadUser().getCredential(), 1);
		// SmartViewFilterCallback receives the smart-view response asynchronously; nothing after
		// this line can assume it has arrived.
		startAsync(-1, new IpcResultTask(getSaleStageRequest), new SmartViewFilterCallback(this, this));

		// Restores the saved filter values and order from preferences while the requests are in
		// flight.
		refreshFilters();

		// Second request over the same address and handler, with code 2, whose result goes to
		// ObjectListLoadCallback.
		Request getListRequest = new Request(url, responseHandler, UserPrefs.loadUser().getCredential(), 2);
		startAsync(-1, new IpcResultTask(getListRequest), new ObjectListLoadCallback(this, this));

		sortLayout = (LinearLayout) findViewById(R.id.sort_layout);
		// Sort and screen titles stay disabled until setupSmartView enables them after a smart
		// view is available.
		sortLayout.setEnabled(false);
		screenLayout = (LinearLayout) findViewById(R.id.screen_layout);
		screenLayout.setEnabled(false);
		// For these two belong ids passed by the caller the sort and screen bar is hidden
		// entirely.
		if (getIntent().getLongExtra("belongId",0)==EntityHelper.EntityKeys.idSixtySix || getIntent().getLongExtra("belongId",0)==EntityHelper.EntityKeys.idSixtySeven) {
			sortLayout.setVisibility(View.GONE);
			screenLayout.setVisibility(View.GONE);
		}
		findViewById(R.id.filter_reset).setOnClickListener(new ClearFilterListener(this));
		findViewById(R.id.filter_confirm).setOnClickListener(new FilterConfirmClickListener(this));
	}

	/**
	 * Splits the saved order on commas, e.g. "12,7,3" into ["12","7","3"], and hands it to the
	 * smart view; an empty or missing order passes an empty list, and nothing happens while
	 * smartView is null.
	 */
	protected void applySortOrder() {
		String order = getSavedOrder();
		List<String> orderList = new ArrayList<String>();
		if (!TextUtils.isEmpty(order)) {
			orderList = Arrays.asList(order.split(","));
		}
		if (smartView != null) {
			smartView.order(orderList);
		}
	}

	/**
	 * Preference key is "order_" + app id + "_" + uid; returns null when no order was stored.
	 */
	protected String getSavedOrder() {
		return AppContext.getInstance().getPreferences().getString("order_" + getAppId() + "_" + (UserPrefs.loadUser().getUid()), null);

	}

	/**
	 * Persists the whole smart view as its JSON string under a per-app, per-user key; smartView
	 * must be non-null.
	 */
	protected void saveSmartViews() {
		AppContext.getInstance().getPreferences().edit()
				.putString("smartViews_" + getAppId() + "_" + (UserPrefs.loadUser().getUid()), smartView.getJsonString()).commit();
	}

	/**
	 * Stores selectedIdString under a per-app, per-user key so the set of shown filter keys
	 * survives restarts.
	 */
	protected void saveSelectedIds() {
		AppContext.getInstance().getPreferences().edit()
				.putString("selected_" + getAppId() + "_" + (UserPrefs.loadUser().getUid()), selectedIdString).commit();

	}

	protected String getSavedSmartViews() {
		return AppContext.getInstance().getPreferences().getString("smartViews_" + getAppId() + "_" + (UserPrefs.loadUser().getUid()), null);

	}

	protected String getSavedSelectedIds() {
		return AppContext.getInstance().getPreferences().getString("selected_" + getAppId() + "_" + (UserPrefs.loadUser().getUid()), null);

	}

	/**
	 * Asks the smart-view endpoint for the definitions belonging to this list's belong id.
	 */
	protected Url buildSmartViewUrl() {
		Url url = new Url("/mobile/smart-view/smart-views.action");
		url.putLong("belongId", getBelongId());
		return url;
	}

	/**
	 * Mode 1 with a reset: loadList turns it into mode 4 and starts again from page 1.
	 */
	protected void reloadFirstPage() {
		loadList(1, -1, true);

	}

	/**
	 * Rebuilds newSmartView from the saved JSON; when nothing is saved, newSmartView keeps its
	 * previous value, which may be null.
	 */
	public void restoreSmartViews() {
		String saved = getSavedSmartViews();
		selectedIdString = getSavedSelectedIds();
		if (!TextUtils.isEmpty(saved)) {
			newSmartView = JsonSmartView.getSmartViewByString(saved);
			for (JsonItem item : newSmartView.items) {
				// Items that are neither owner nor user fields keep their saved values, except the
				// account item, whose values are copied into plain value objects with just id and
				// name.
				if (!item.getEntryPropertyNameOnly().equals("ownerId") && !Arrays.asList(EntityHelper.USER_KEYS).contains(item.getEntryPropertyName())) {
					if (item.getEntryPropertyName().equals("order.accountId")) {
						ArrayList<JsonSmartViewItemValue> accountTmp = new ArrayList<JsonSmartViewItemValue>();
						for (JsonElementTitle customer:item.values ){
							JsonSmartViewItemValue temp = new JsonSmartViewItemValue();
							temp.id = customer.id;
							temp.name = customer.name;
							accountTmp.add(temp);
						}
						item.values = accountTmp;
					}
					continue;
				}
				// User items store only ids; for values 5 and 9 this builds "5,9," and asks the
				// local colleague table for those users under the current uid.
				StringBuffer ids = new StringBuffer();
				for (JsonSmartViewItemValue value : item.values) {
					ids.append(value.id).append(",");
				}
				ColleagueDbHelper helper = new ColleagueDbHelper(CacheManager.getInstance().getContext());
				ArrayList<JsonUser>colleagues = helper.queryUsersByIds(ids.toString(), Long.valueOf(UserPrefs.loadUser().getUid()));
				// Saved values are replaced by what the colleague table returns, so names and
				// icons are refreshed and ids it no longer knows are dropped.
				item.values.clear();
				for (JsonUser user : colleagues) {
					JsonSmartViewItemValue value = new JsonSmartViewItemValue();
					value.id = user.id;
					value.name = user.name;
					value.icon = user.icon;
					item.values.add(value);
				}
			}
		}
	}

	/**
	 * Unregisters the two views that showFilterValues added to the slider's ignored list, then
	 * empties the shared lists.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (menuActivity != null) {
			menuActivity.getSlider().removeIgnoredView(moneyRangeTool);
			menuActivity.getSlider().removeIgnoredView(sortAndScreenScroll);
		}
		selectedUsers.clear();
		searchHistory.clear();
		entries.clear();
	}

	/**
	 * Creates the single list entry used by the whole screen and wires its empty footer, adapter
	 * and scroll and refresh listeners.
	 */
	public void initNoResultList() {
		ListEntry newEntry = new ListEntry();
		
		newEntry.emptyView = View.inflate(this, R.layout.local_no_result, null);
		newEntry.emptyView.setOnClickListener(new ObjectListEmptyViewNoopClickListener(this));

		newEntry.emptyView.findViewById(R.id.show_when_input).setVisibility(View.GONE);

		newEntry.emptyView.findViewById(R.id.search_on_line).setOnClickListener(this);

		// The list view comes from the activity layout; the entry is added to entries before the
		// adapter is created.
		newEntry.listView = (ManualListView) findViewById(R.id.view1);
		entries.add(newEntry);
		newEntry.listView.addFooterView(newEntry.emptyView);
		newEntry.adapter = createListAdapter();
		// Adapter and list start in state 2, the same value loadList and onEntitiesLoaded use when
		// data is present.
		newEntry.adapter.setState(2);
		newEntry.listView.setRefreshState(2);
		newEntry.listView.setAdapter(newEntry.adapter);
		// The scroll listener receives this entry so it can page further through loadList.
		newEntry.listView.setOnScrollListener(new ObjectListLoadMoreScrollListener(this, newEntry));
		newEntry.listView.setOnRefreshListener(new ObjectListRefreshListener(this));
	
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Wires the search overlay: hidden smart-view button, no-result texts, history area, cancel
	 * button and the text watcher.
	 */
	protected void setupSearchBar() {
		ImageView search_smartView = (ImageView) findViewById(R.id.search_smartView);
		// The smart-view search button is hidden and detached in this base class.
		search_smartView.setOnClickListener(null);
		search_smartView.setVisibility(View.GONE);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		noResultNoText = (LinearLayout) seekLayout.findViewById(R.id.no_result_no_text);
		noResultText = (TextView) noResultNoText.findViewById(R.id.search_no_reuslt_text);
		noResultText.setText(LabelUtils.getTemplateString(this, R.string.search_with_key_1));

		// The search adapter comes from the subclass and is only given items once the user types a
		// keyword in showSearchBar.
		seekAdapter = createSearchAdapter();

		searchOnLineView = findViewById(R.id.search_on_line_in_list);
		searchOnLineView.setOnClickListener(this);
		localNoResult = View.inflate(this, R.layout.local_no_result, null);
		localNoResult.setOnClickListener(new ClearSearchClickListener(this));
		localNoResult.findViewById(R.id.show_when_input).setVisibility(View.GONE);

		keywordText = (TextView)findViewById(R.id.keyword);
		historyText = (TextView)findViewById(R.id.history_text);
		historyText.setText(LabelUtils.getLabelFromApp(R.string.search_history));
		layoutEdit = (LinearLayout) findViewById(R.id.layout_edit);
		layoutEdit.setVisibility(View.VISIBLE);
		clearText = (TextView)addDataLayout.findViewById(R.id.text_seek_clear);
		cancelSearch = (TextView) findViewById(R.id.cancel_search);
		cancelSearch.setText(LabelUtils.getLabelFromApp(R.string.cancel));
		seekList = (ManualListView) findViewById(R.id.seek_list);
		// seekList must be found before this call, which hides it when history exists.
		refreshSearchHistory();
	
		
		// The watcher is attached after the history views exist so text changes can update them.
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		seekAdapter.setState(2);
		seekList.addFooterView(localNoResult);
	}

	/**
	 * The local search scans the items already loaded into the first list; subclasses may supply
	 * another source.
	 */
	protected ArrayList getSearchItems() {
		return entries.get(0).items;
	}

	/**
	 * Handles the online-search buttons in the list and in the empty footer, and the search entry
	 * button that opens the overlay.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.search_on_line:
		case R.id.search_on_line_in_list:
			// The untrimmed text goes into history, while the search below uses the trimmed
			// keyword.
			addSearchHistory(searchEdit.getText().toString());
			saveSearchKeyword();
			// Each belong id maps to a fixed list-type code for SearchOnline; the first matching
			// branch wins, and a belong id matching none starts no search even though the keyword
			// was saved.
			String searchKey = searchEdit.getText().toString().trim();
			if (getBelongId() == EntityHelper.EntityKeys.idOne) {
				SearchOnline.startSearch(this, 0, searchKey, 0);
			} else if (Integer.parseInt(""+getBelongId()) == getAppId()){
				SearchOnline.startWithBelong(this, 10, searchKey, 0,getBelongId(),extraParam);
			} else if (getBelongId() == EntityHelper.EntityKeys.idNine){
				SearchOnline.startWithBelong(this, 20, searchKey, 0,getBelongId(),extraParam);
			} else if (getBelongId() == EntityHelper.EntityKeys.idTwo) {
				SearchOnline.startSearch(this, 2, searchKey, 0);
			} else if (getBelongId() == EntityHelper.EntityKeys.idThree) {
				SearchOnline.startSearch(this, 1, searchKey, 0);
			} else if (getBelongId() == EntityHelper.EntityKeys.idEleven) {
				SearchOnline.startSearch(this, 4, searchKey, 0);
			} else if (getBelongId() == EntityHelper.EntityKeys.idSix) {
				// This branch builds the intent directly so it can pass status names, which
				// requires entities to be a JsonObjectList.
				Intent intent = new Intent(ObjectList.this, SearchOnline.class);
				intent.putExtra("list_type", 7);
				intent.putExtra("search_key", searchKey);
				intent.putExtra("status", ((JsonObjectList) entities).statusNames);
				intent.putExtra("select_type", 0);
				startActivity(intent);
			} else if (getBelongId() == EntityHelper.EntityKeys.idThirtyFive) {
				SearchOnline.startSearch(this, 8, searchKey, 0);
			}else if (getBelongId() == EntityHelper.EntityKeys.idSixtySix) {
				SearchOnline.startSearch(this, 14, searchKey, 0);
			}else if (getBelongId() == EntityHelper.EntityKeys.idSixtySeven) {
				SearchOnline.startSearch(this, 16, searchKey, 0);
			}
			break;
		// Opening search resets both panel titles and hides the sort and screen area, which
		// expects setupSmartView to have found those views.
		case R.id.seek:
			showSearchBar();
			resetSortTitle();
			resetScreenTitle();
			sortAndScreenScroll.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Slides the search bar in, then shows either history or locally filtered results depending on
	 * whether the edit text holds a keyword.
	 */
	protected void showSearchBar() {
		LinearLayout layoutEdit = (LinearLayout) findViewById(R.id.layout_edit);
		LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) layoutEdit.getLayoutParams();
		params1.setMargins(0, 0, 0, 0);
		layoutEdit.setLayoutParams(params1);
		// The bar starts one 45dp bar height above its place and slides down over 300 ms.
		Animation animationIn = new TranslateAnimation(0, 0, -getResources().getDimensionPixelSize(R.dimen.dp_45), 0);
		animationIn.setDuration(300);
		animationIn.setAnimationListener(new AnimationVisibilityListener(this, layoutEdit));
		layoutEdit.startAnimation(animationIn);

		contentLayout = (LinearLayout) seekLayout.findViewById(R.id.content_layout);
		int docer = getStatusBarHeight();
		// Content slides up from just below the visible area: e.g. a 1920 px display with a 75 px
		// status bar and a 135 px bar starts it 1710 px down.
		int height = getWindowManager().getDefaultDisplay().getHeight() - docer - getResources().getDimensionPixelSize(R.dimen.dp_45);
		DebugLog.logError("height", "" + height);
		LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
		params2.setMargins(0, 0, 0, 0);
		contentLayout.setLayoutParams(params2);
		Animation animationMain = new TranslateAnimation(0, 0, height, 0);
		animationMain.setDuration(300);
		contentLayout.startAnimation(animationMain);

		seekLayout.setVisibility(View.VISIBLE);
		searchEdit.requestFocus();
		searchEdit.setSelection(searchEdit.getText().length());
		// With a blank keyword the results list and online-search row are hidden and the saved
		// history, or the no-history prompt, is shown instead.
		if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
			searchOnLineView.setVisibility(View.INVISIBLE);
			seekList.setVisibility(View.GONE);
			if(searchHistory.isEmpty()){
				noResultNoText.setVisibility(View.VISIBLE);
				noResultText.setVisibility(View.VISIBLE);
				addDataLayout.setVisibility(View.GONE);
				clearText.setVisibility(View.GONE);
				keywordText.setVisibility(View.GONE);
				historyText.setVisibility(View.GONE);
			}else{
				addDataLayout.setVisibility(View.VISIBLE);
				noResultNoText.setVisibility(View.GONE);
				noResultText.setVisibility(View.GONE);
				clearText.setVisibility(View.VISIBLE);
				keywordText.setVisibility(View.VISIBLE);
				historyText.setVisibility(View.VISIBLE);
				updateSearchHint();
			}
			refreshSearchHistory();
			updateNoResultView();
		} else {
			addDataLayout.setVisibility(View.GONE);
			seekList.setVisibility(View.VISIBLE);
			noResultNoText.setVisibility(View.GONE);
			noResultText.setVisibility(View.GONE);
			searchOnLineView.setVisibility(View.VISIBLE);
			clearText.setVisibility(View.GONE);
			keywordText.setVisibility(View.GONE);
			historyText.setVisibility(View.GONE);
			ArrayList filterItems = new ArrayList<>();
			// Case-insensitive substring match of the trimmed keyword against name or pinyin, so
			// "ab" matches "Abc"; orders also match on po or account name.
			for (JsonElementTitle item : (ArrayList<JsonElementTitle>) getSearchItems()) {
				if (searchEdit.getText() != null && ((item.name != null && item.name.toLowerCase().contains(searchEdit.getText().toString().trim().toLowerCase()))
						|| (item.pinyin != null && item.pinyin.toLowerCase().contains(searchEdit.getText().toString().trim().toLowerCase())))) {
					filterItems.add(item);
				}
				else if(searchEdit.getText()!=null && (item instanceof JsonOrder)){
					JsonOrder tempOrder=(JsonOrder)item;
					if((tempOrder.po!=null&&tempOrder.po.toLowerCase().contains(searchEdit.getText().toString().trim().toLowerCase()))||(tempOrder.accountName!=null&&tempOrder.accountName.toLowerCase().contains(searchEdit.getText().toString().trim().toLowerCase()))){
						filterItems.add(item);
					}
				}
			}
			seekAdapter.setItems(filterItems);
			seekList.setAdapter(seekAdapter);
			updateNoResultView();
		}
		Handler mHandler = new Handler();
		// The keyboard is requested after 400 ms, just after both 300 ms slide animations finish.
		mHandler.postDelayed(new ShowKeyboardRunnable(this), 400);

		// The listener is set again on every opening; each call replaces the previous one.
		cancelSearch.setOnClickListener(new CancelSearchClickListener(this));

	}
	/**
	 * Writes the in-memory history, reloads it from preferences so blank slots are dropped, then
	 * rebuilds the chip row or shows the empty prompt.
	 */
	public void refreshSearchHistory() {
		// Saving before loading keeps newly added keywords; loading alone would discard anything
		// not yet persisted.
		saveSearchHistory();
		searchHistory=loadSearchHistory();
		if(searchHistory.isEmpty()){
			addDataLayout.setVisibility(View.GONE);
			clearText.setVisibility(View.GONE);
			keywordText.setVisibility(View.GONE);
			historyText.setVisibility(View.GONE);
			noResultNoText.setVisibility(View.VISIBLE);
			noResultText.setVisibility(View.VISIBLE);
		}else{
			seekList.setVisibility(View.GONE);
			addDataLayout.setVisibility(View.VISIBLE);
			// Old chips are removed first so repeated calls do not duplicate entries.
			dataItemLayout.removeAllViews();
			for(String item:searchHistory){
				dataItemLayout.addView(createHistoryItem(item));
			}
			noResultNoText.setVisibility(View.GONE);
			noResultText.setVisibility(View.GONE);
			clearText.setVisibility(View.VISIBLE);
			keywordText.setVisibility(View.VISIBLE);
			updateSearchHint();
			historyText.setVisibility(View.VISIBLE);
			clearText.setOnClickListener(new ResetListClickListener(this));
		}
		
	}
	/**
	 * Inflates one history chip; the historyItemView and historyItemText fields end up pointing at
	 * the most recently created chip.
	 */
	public View createHistoryItem(String str){
		final ArrayList<String> tmp=new ArrayList<String>();
		historyItemView = View.inflate(this, R.layout.search_history, null);
		historyItemText = (TextView) historyItemView.findViewById(R.id.textView);
		historyItemText.setText(str);
		tmp.add(str);
		historyItemView.setOnClickListener(new SuggestionClickListener(this,tmp));
		return historyItemView;
		
	}
	
	/**
	 * Builds the last-keyword hint and makes the keyword part clickable so tapping it refills the
	 * search box.
	 */
	public void updateSearchHint(){
		// Every literal "key" in the template is replaced by the stored keyword.
		String localkeyword=LabelUtils.getTemplateString(this, R.string.search_with_key).replace("key", getSearchKeyword());
		Spannable span1 = new SpannableString(localkeyword);
		ColoredClickableSpan mClickableSpan = new ColoredClickableSpan(this);
		try {
			// The span assumes exactly one character follows the keyword; e.g. a 12-character text
			// with keyword "abc" spans 8 to 11. Out-of-range offsets are caught and logged, and
			// the text is shown without the span.
			span1.setSpan(mClickableSpan, span1.length()-1-getSearchKeyword().length(), span1.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}catch (Exception e){
			DebugLog.logErrorWithThrowable("span","span error", e);
		}
		keywordText.setText(span1);
		keywordText.setOnClickListener(new FillTextClickListener(this));
	}
	
	/**
	 * Returns the keyword last stored for this belong id, or the current trimmed edit text when
	 * none is stored.
	 */
	public String getSearchKeyword(){
		return AppContext.getInstance().getPreferences().getString(getBelongId()+"_search_key",searchEdit.getText().toString().trim());
	}
	
	/**
	 * Persists the history and the current trimmed keyword, keyed by belong id.
	 */
	public void  saveSearchKeyword(){
		saveSearchHistory();
		AppContext.getInstance().getPreferences().edit().putString(getBelongId()+"_search_key",searchEdit.getText().toString().trim()).commit();
		
	}


	/**
	 * States 1 and 4 hide the hint; otherwise the no-result text follows whether the search
	 * adapter has items, and a blank query hides the hint again.
	 */
	protected void updateNoResultView() {
		if (seekAdapter.getState() == 1 || seekAdapter.getState() == 4) {
			localNoResult.findViewById(R.id.show_when_input).setVisibility(View.GONE);
		} else {

			if (seekAdapter.getItems().size() == 0) {
				localNoResult.findViewById(R.id.show_when_input).setVisibility(View.VISIBLE);
				localNoResult.findViewById(R.id.no_result_text).setVisibility(View.VISIBLE);
			} else {
				localNoResult.findViewById(R.id.show_when_input).setVisibility(View.GONE);
				localNoResult.findViewById(R.id.no_result_text).setVisibility(View.GONE);
			}
			if (TextUtils.isEmpty(searchEdit.getText())) {
				localNoResult.findViewById(R.id.show_when_input).setVisibility(View.GONE);
				localNoResult.findViewById(R.id.show_when_input).setVisibility(View.GONE);
			}
		}
	}

	public abstract int getAppId();

	/**
	 * Subclasses may supply another layout, but onCreate looks up views by fixed ids, so it must
	 * contain them.
	 */
	protected int getLayoutId() {
		return R.layout.object_list;
	}

	public abstract com.quanorel.ingage.core.adapter.ListStateAdapter createSearchAdapter();

	public abstract void setupAdapterView();

	public abstract com.quanorel.ingage.core.adapter.ListStateAdapter createListAdapter();

	/**
	 * Enables the sort and screen titles and builds both panels once a smart view exists.
	 */
	protected void setupSmartView(JsonSmartView smartView) {

		// The guard checks the field rather than the argument, so callers assign smartView before
		// calling.
		if (this.smartView != null) {
			
			sortLayout.setEnabled(true);
			screenLayout.setEnabled(true);
			sortText = (TextView) findViewById(R.id.sort_text);
			sortImage = (ImageView) findViewById(R.id.sort_image);
			sortArrow = (ImageView) findViewById(R.id.sort_arrow);
			AppContext.getInstance().getPreferences();
			// The saved sort position is keyed by app id and user uid and defaults to the first
			// option.
			sortIndex = AppContext.getInstance().getPreferences()
					.getInt("object_sort_" + getAppId() + "_" + (UserPrefs.loadUser().getUid()), 0);
			// For app id 522 the sort position is forced to the first option when AppPreferences
			// reports a lead count above zero.
			if (getAppId() == 522 && AppPreferences.getLeadCount() > 0) {
				this.sortIndex = 0;
			}
			sortText.setText(getSortOptions().get(sortIndex));
			screenText = (TextView) findViewById(R.id.screen_text);
			screenImage = (ImageView) findViewById(R.id.screen_image);
			screenArrow = (ImageView) findViewById(R.id.screen_arrow);
			sortAndScreenScroll = (LinearLayout) findViewById(R.id.sort_and_screen_scroll);
			sortArea = (LinearLayout) findViewById(R.id.sort_area);
			screenArea = (LinearLayout) findViewById(R.id.screen_area);

			// The same option list is used for the rows and the toggle listener so row positions
			// and sortIndex agree.
			final ArrayList<String> sortOptions = getSortOptions();
			buildSortOptions(sortOptions);
			sortLayout.setOnClickListener(new TogglePanelClickListener(this, sortOptions));
			screenLayout.setOnClickListener(new ToggleSearchPanelListener(this));

			sortAndScreenScroll.setOnClickListener(new ClosePanelsListener(this));
			buildScreenKeys(smartView);

		}
	}

	/**
	 * Rebuilds one row per sort option, marking the row at sortIndex; each row's listener receives
	 * its position.
	 */
	protected void buildSortOptions(ArrayList<String> sortOptions) {

		sortArea.removeAllViews();
		int index = 0;
		for (String option : sortOptions) {
			LinearLayout item = (LinearLayout) View.inflate(this, R.layout.sort_item, null);
			TextView title = (TextView) item.findViewById(R.id.content);
			title.setText(option);
			ImageView selected = (ImageView) item.findViewById(R.id.selected);
			// The current sort shows its marker and highlight colour; every other row gets the
			// default text colour.
			if (index == sortIndex) {
				selected.setVisibility(View.VISIBLE);
				title.setTextColor(getResources().getColor(R.color.dialog_text_blue));
			} else {
				selected.setVisibility(View.GONE);
				title.setTextColor(Color.parseColor("#FF292F33"));

			}
			item.setOnClickListener(new SortOptionClickListener(this, index, selected, title, option));

			sortArea.addView(item);
			index++;
		}
	}

	public abstract String getScreenName();

	public abstract ArrayList<String> getSortOptions();

	public abstract String getSortField();

	public abstract Class getItemClass();

	public abstract Url getListUrl();

	public abstract long getBelongId();

	/**
	 * Appends ",id" once for each default property name the item matches, e.g. "" with a
	 * campaign.status item of id 42 gives ",42"; the leading comma yields an empty first element
	 * after splitting, which matches no id.
	 */
	protected String appendSelectedId(String selectedString, JsonItem item) {
		for (String name : getEntryPropertyNames()) {
			if (name.equals(item.getEntryPropertyName())) {
				selectedString += "," + item.id;
			}
		}
		return selectedString;
	}

	/**
	 * Default property names whose items count as initially shown filter keys; subclasses can
	 * return their own list.
	 */
	public ArrayList<String> getEntryPropertyNames() {
		ArrayList<String> names = new ArrayList<String>();
		names.add("campaign.status");
		names.add("campaign.campaignType");
		names.add("campaign.startDate");
		names.add("campaign.endDate");
		names.add("campaign.ownerId");
		return names;
	}

	/**
	 * Sets the screen title highlight, prunes items that cannot be shown, decides which keys
	 * appear, builds them, then adds the add-filter button and refreshes the chips.
	 */
	public void buildScreenKeys(final JsonSmartView smartView) {

		// The screen title is highlighted while any item carries a value for the active filter.
		if (smartView.isItemSelected(filterId)) {
			screenText.setTextColor(Color.parseColor("#FF55ACEE"));
			screenImage.setImageResource(R.drawable.screen_pressed);
		} else {
			screenText.setTextColor(Color.parseColor("#FF292F33"));
			screenImage.setImageResource(R.drawable.screen);
		}
		LinearLayout keysLayout = (LinearLayout) findViewById(R.id.screen_keys_layout);
		keysLayout.removeAllViews();
		LinearLayout valuesLayout = (LinearLayout) findViewById(R.id.screen_values_layout);
		String selectedString = "";
		// Items are removed while iterating by index, so each removal is followed by i-- to
		// revisit the same position.
		for (int i = 0; i < smartView.items.size(); i++) {
			JsonItem item = smartView.items.get(i);
			// Win-rate items are dropped from the smart view itself, so later code never sees
			// them.
			if (Arrays.asList(EntityHelper.WIN_RATE_KEYS).contains(item.getEntryPropertyName())) {

				smartView.items.remove(item);
				i--;
			} else if (item.getSearchType() != EntityHelper.TYPE_THREE && item.getSearchType() != EntityHelper.TYPE_FOUR && item.getSearchType() != EntityHelper.TYPE_SEVEN ) {
				if (item.getSearchType() == EntityHelper.TYPE_FIVE && Arrays.asList(EntityHelper.INTEGER_KEYS).contains(item.getEntryPropertyName())) {


				} else if ( item.getSearchType() == EntityHelper.TYPE_SIX) {


				} else if (item.getEntryPropertyName().equals("opportunity.entityType")) {


				} else if (item.getEntryPropertyNameOnly().equals("ownerId")) {


				} else if (Arrays.asList(EntityHelper.USER_KEYS).contains(item.getEntryPropertyName())) {


				} else if(item.getEntryPropertyName().equals("order.accountId")){
				}else if (item.values.isEmpty()) {

					
					smartView.items.remove(item);
					i--;
				}

			}
			// Collects default ids from every item visited, including ones just removed.
			selectedString = appendSelectedId(selectedString, item);

		}
		final ArrayList<JsonItem> items = (ArrayList<JsonItem>) smartView.items;
		// Only a missing selection is seeded, so a user's saved choice of keys is never
		// overwritten here.
		if (TextUtils.isEmpty(selectedIdString)) {
			selectedIdString = selectedString;
			saveSelectedIds();
		}
		List<String> selectedIds = new ArrayList<String>();
		if (!TextUtils.isEmpty(selectedIdString)) {
			selectedIds = Arrays.asList(selectedIdString.split(","));
		}
		ArrayList<JsonItem> seletedItems = new ArrayList<JsonItem>();
		// Iterates a copy so building keys cannot disturb the smart view's list.
		seletedItems.addAll(items);
		for (JsonItem item : seletedItems) {
			if (!selectedIds.contains("" + item.id))
				continue;
			// Shared items (smartViewId 0) show under every filter; others only under their own
			// filter.
			if (item.smartViewId == 0 || (item.smartViewId != 0 && item.smartViewId == filterId)) {

			} else {
				continue;
			}
			View keys = View.inflate(this, R.layout.screen_keys_item, null);
			keys.findViewById(R.id.top_line).setVisibility(View.GONE);
			keys.findViewById(R.id.bottom_line).setVisibility(View.GONE);
			TextView keyTitle = (TextView) keys.findViewById(R.id.text);
			keyTitle.setText(item.getItemName());
			keys.setOnClickListener(new ItemPickerClickListener(this, item, valuesLayout));
			keysLayout.addView(keys);

			View selected = keys.findViewById(R.id.selected);
			if (item.isItemSelected(filterId)) {
				selected.setVisibility(View.VISIBLE);
			} else {
				selected.setVisibility(View.GONE);
			}
			// Recorded so refreshItemSelection can later find this key's selected marker.
			itemViews.put(item, keys);
		}

		// Added after the keys so it sits last; both calls need keysLayout already populated.
		addFilterButton(smartView, keysLayout);
		refreshSelectedItems();
	}

	/**
	 * Adds the "+ add filter" key when the smart view has any items; tapping it goes through
	 * SmartViewItemClickListener.
	 */
	protected void addFilterButton(final JsonSmartView smartView, LinearLayout keysLayout) {
		if (smartView.items.size() > 0) {
			View keys = View.inflate(this, R.layout.screen_keys_item, null);
			TextView keyTitle = (TextView) keys.findViewById(R.id.text);
			keyTitle.setText("+" + LabelUtils.getLabelFromApp(R.string.list_add_filter));
			keyTitle.setTextColor(Color.parseColor("#FFB2BDC5"));
			keyTitle.setBackgroundResource(R.drawable.add_filter_list_background);
			keysLayout.addView(keys);
			keys.setOnClickListener(new SmartViewItemClickListener(this, smartView));
			// When at least one real key exists before the button, the first key is clicked so its
			// values show immediately.
			if (keysLayout.getChildCount() > 1) {
				keysLayout.getChildAt(0).performClick();
			}
		}
	}

	/**
	 * Request code 81 brings the result back to onActivityResult, which reloads the saved smart
	 * view.
	 */
	protected void openFilterSetting(final JsonSmartView smartView) {
		Intent intent = new Intent(ObjectList.this, FilterItemSetting.class);
		intent.putExtra("smartViews", smartView);
		intent.putExtra("appId", getAppId());
		startActivityForResult(intent, 81);
	}

	/**
	 * 重新设置此Item的选中状态，并更新选中项区域
	 */
	public void refreshItemSelection(JsonItem currentItem) {
			// Clicking the last key again rebuilds the values pane with the item's new state.
			if (lastClicked != null) {
				lastClicked.performClick();
			}
			if (currentItem != null) {
				// currentItem must have a key view in itemViews, otherwise the lookup returns
				// null.
				View selected = itemViews.get(currentItem).findViewById(R.id.selected);
				if (currentItem.isItemSelected(filterId)) {
					selected.setVisibility(View.VISIBLE);
				} else {
					selected.setVisibility(View.GONE);
				}
			}
		// The chip area is visible only while it holds at least one chip.
		if (selectedContent.getChildCount() <= 0) {
			selectedArea.setVisibility(View.GONE);
		} else {
			selectedArea.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Chip views by key: the item id for single-choice items and "itemId,valueId" for each picked
	 * value of a multi-choice item.
	 */
	HashMap<String, View> selectedViews = new HashMap<String, View>();

	/**
	 * Clears and rebuilds every chip for the active filter; the else-if order matters because an
	 * item with values takes the first branch even if it is a date or range type.
	 */
	public void refreshSelectedItems() {

		// Because the map is emptied here, the containsKey checks below only guard against
		// duplicates within this same pass.
		selectedContent.removeAllViews();
		selectedViews.clear();
		for (int index = 0; index < smartView.items.size(); index++) {
			JsonItem item = smartView.items.get(index);
			// Items tied to another filter are skipped; only shared items and the active filter's
			// items get chips.
			if ((item.smartViewId == 0 || (item.smartViewId != 0 && item.smartViewId == filterId))) {
			} else {
				continue;
			}
			// Type three and four items, and any item with values, are treated as choice lists.
			if (item.getSearchType() == EntityHelper.TYPE_THREE || item.getSearchType() == EntityHelper.TYPE_FOUR || item.values.size()>0) {
				if (item.getEntryPropertyName().equals("opportunity.entityType")){
					ArrayList<String>value=new ArrayList<String>();
					for(int i=0;i<item.values.size();i++){
						value.add(item.values.get(i).name);
					}


					// itemValue is an index into the entity-type names; blank becomes "0", and
					// e.g. "2" shows the third name.
					if (TextUtils.isEmpty(item.itemValue)) {
						item.itemValue = "0";
					}
					int selected = Integer.valueOf(item.itemValue);
					String key = item.id+"";
					if (selectedViews.containsKey(key)) {
						selectedContent.removeView(selectedViews.get(key));
						selectedViews.remove(key);
					}
					// Unlike dates and numbers, index 0 still produces an entity-type chip; only
					// negative indexes are skipped.
					if (selected < 0)
						continue;
					if (selectedViews.containsKey(key))
						continue;
					View selectedItem = View.inflate(this, R.layout.selected_item_text_new, null);
					((TextView)selectedItem.findViewById(R.id.key)).setText(item.getItemName());
					selectedItem.setBackgroundResource(R.drawable.selected_item_back);
					((TextView)selectedItem.findViewById(R.id.key)).setTextColor(Color.parseColor("#FF2c7cb9"));
					((TextView)selectedItem.findViewById(R.id.value)).setText(value.get(selected));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
					params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
					params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);

					selectedItem.setLayoutParams(params);
					selectedItem.setLayoutParams(params);

					selectedContent.addView(selectedItem, params);
					selectedViews.put(key, selectedItem);
					selectedItem.setTag(key);
					selectedArea.setVisibility(View.VISIBLE);
					selectedItem.setOnClickListener(new ObjectListSelectedItemNoopClickListener(this));
				} else if (item.getEntryPropertyName().equals("order.accountId")){
								addRelationChip(item);
				} else {
					if (TextUtils.isEmpty(item.itemValue)) {
						item.itemValue = "0";
					}
					// itemValue holds picked ids separated by commas; each value with a matching
					// id is flagged selected, and earlier flags are not cleared here.
					String[] selectedIds = item.getItemValue().split(",");

					for (JsonSmartViewItemValue value : item.values) {
						for (String id : selectedIds) {
							if (("" + value.id).equals(id)) {
								value.selected = true;
							}
						}
					}
					for (JsonSmartViewItemValue value : item.values) {
						String key = item.id + "," + value.id;
						// The "no limit" value has id 0 and never becomes a chip; an unpicked
						// value's chip is removed.
						if (!value.selected || value.id == 0) {
							if (selectedViews.containsKey(key)) {
								selectedContent.removeView(selectedViews.get(key));
								selectedViews.remove(key);
							}

						} else {
							if (selectedViews.containsKey(key))
								continue;
							View selectedItem = View.inflate(this, R.layout.selected_item_text_new, null);
							((TextView)selectedItem.findViewById(R.id.key)).setText(item.getItemName());
							((TextView)selectedItem.findViewById(R.id.value)).setText(value.name);
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
							params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
							params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
							selectedItem.setLayoutParams(params);
							selectedItem.setBackgroundResource(R.drawable.selected_item_back);
							((TextView)selectedItem.findViewById(R.id.key)).setTextColor(Color.parseColor("#FF2c7cb9"));
							selectedContent.addView(selectedItem, params);
							selectedViews.put(key, selectedItem);
							selectedItem.setTag(key);
							selectedArea.setVisibility(View.VISIBLE);
							selectedItem.setOnClickListener(new SelectedValueRemoveListener(this, value, item));
						}
					}
				}
		} else if (item.getSearchType() == EntityHelper.TYPE_SEVEN) {

			// For date items itemValue indexes filter_date_type_array; 0 and below mean no date
			// filter and no chip.
			String[] allDate = getResources().getStringArray(R.array.filter_date_type_array);
			if (TextUtils.isEmpty(item.itemValue)) {
				item.itemValue = "0";
			}
			int selectedDate = Integer.valueOf(item.itemValue);
			String key = "" + item.id;
			if (selectedViews.containsKey(key)) {
				selectedContent.removeView(selectedViews.get(key));
				selectedViews.remove(key);
			}
			if (selectedDate <= 0)
				continue;
			if (selectedViews.containsKey(key))
				continue;
			View selectedItem = View.inflate(this, R.layout.selected_item_text_new, null);
			((TextView)selectedItem.findViewById(R.id.key)).setText(item.getItemName());
			((TextView)selectedItem.findViewById(R.id.value)).setText(allDate[selectedDate]);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
			params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
			params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);

			selectedItem.setLayoutParams(params);
			selectedItem.setLayoutParams(params);
			selectedItem.setBackgroundResource(R.drawable.selected_item_back);
			((TextView)selectedItem.findViewById(R.id.key)).setTextColor(Color.parseColor("#FF2c7cb9"));
			selectedContent.addView(selectedItem, params);
			selectedViews.put(key, selectedItem);
			selectedItem.setTag(key);
			selectedArea.setVisibility(View.VISIBLE);
			selectedItem.setOnClickListener(new ClearItemValueListener(this, item));
		} else if (item.getSearchType() == EntityHelper.TYPE_FIVE && Arrays.asList(EntityHelper.INTEGER_KEYS).contains(item.getEntryPropertyName())) {
			// Integer fields of type five use filter_num_array the same way, with 0 meaning no
			// filter.
			String[] allDate = getResources().getStringArray(R.array.filter_num_array);
			if (TextUtils.isEmpty(item.itemValue)) {
				item.itemValue = "0";
			}
			int selectedDate = Integer.valueOf(item.itemValue);
			String key = "" + item.id;
			if (selectedViews.containsKey(key)) {
				selectedContent.removeView(selectedViews.get(key));
				selectedViews.remove(key);
			}
			if (selectedDate <= 0)
				continue;
			if (selectedViews.containsKey(key))
				continue;
			View selectedItem = View.inflate(this, R.layout.selected_item_text_new, null);
			((TextView)selectedItem.findViewById(R.id.key)).setText(item.getItemName());
			((TextView)selectedItem.findViewById(R.id.value)).setText(allDate[selectedDate]);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
			params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
			params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
			selectedItem.setLayoutParams(params);
			selectedItem.setLayoutParams(params);
			selectedItem.setBackgroundResource(R.drawable.selected_item_back);
			((TextView)selectedItem.findViewById(R.id.key)).setTextColor(Color.parseColor("#FF2c7cb9"));
			selectedContent.addView(selectedItem, params);
			selectedViews.put(key, selectedItem);
			selectedItem.setTag(key);
			selectedArea.setVisibility(View.VISIBLE);
			selectedItem.setOnClickListener(new ClearSingleItemListener(this, item));

		} else if (item.getSearchType() == EntityHelper.TYPE_SIX) {
			// Range values are "unit,low,high"; blank means "0,0,5", the full range.
			String selectedRageString = item.getItemValue();
			if (TextUtils.isEmpty(selectedRageString)) {
				selectedRageString = "0,0,5";
			}
			// E.g. "1,2,4" yields unit 1, low 2 and high 4, formatted by
			// MoneyRangeTool.formatRange.
			String[] rageArray = selectedRageString.split(",");
			int selectedMoney = Integer.valueOf(rageArray[0]);
			int low = Integer.valueOf(rageArray[1]);
			int high = Integer.valueOf(rageArray[2]);
			String key = "" + item.id;
			if (selectedViews.containsKey(key)) {
				selectedContent.removeView(selectedViews.get(key));
				selectedViews.remove(key);
			}
			// Low 0 with high 5 is the whole range, so no chip is shown.
			if ((low == 0 && high == 5)) {
				continue;
			}
			View selectedItem = View.inflate(this, R.layout.selected_item_text_new, null);
			((TextView)selectedItem.findViewById(R.id.key)).setText(item.getItemName());
			((TextView)selectedItem.findViewById(R.id.value)).setText(MoneyRangeTool.formatRange(this, selectedMoney, low, high));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
			params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
			params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
			selectedItem.setLayoutParams(params);
			selectedItem.setLayoutParams(params);
			selectedItem.setBackgroundResource(R.drawable.selected_item_back);
			((TextView)selectedItem.findViewById(R.id.key)).setTextColor(Color.parseColor("#FF2c7cb9"));
			selectedContent.addView(selectedItem, params);
			selectedViews.put(key, selectedItem);
			selectedItem.setTag(key);
			selectedArea.setVisibility(View.VISIBLE);
			selectedItem.setOnClickListener(new ResetTimeRangeListener(this, item));
		}

		}
	
		// Visibility is settled once more after the loop because earlier continues can leave the
		// area unset.
		if (selectedContent.getChildCount() <= 0) {
			selectedArea.setVisibility(View.GONE);
		} else {
			selectedArea.setVisibility(View.VISIBLE);
		}
		// Chip styles follow whether the screen panel is open.
		updateChipStyles();
	}
	
	/**
	 * Shows one chip for the account filter, whose itemValue holds a single account id; 0, blank
	 * or negative removes the chip.
	 */
	public void addRelationChip(JsonItem item){
		if (TextUtils.isEmpty(item.itemValue)) {
			item.itemValue = "0";
		}
		int selected = Integer.valueOf(item.itemValue);
		String key = "" + item.id;
		if (selectedViews.containsKey(key)) {
			selectedContent.removeView(selectedViews.get(key));
			selectedViews.remove(key);
		}
		if (selected <= 0)
			return;
		if (selectedViews.containsKey(key))
			return;
		View selectedItem = View.inflate(this, R.layout.selected_item_text_new, null);
		((TextView)selectedItem.findViewById(R.id.key)).setText(item.getItemName());
		// The chip's value text comes from the value whose id equals itemValue; without a match it
		// keeps the layout's default text.
		for (int index = 0; index < item.values.size(); index++) {

			item.getItemValue().split(",");
			if(item.getItemValue().equals("" + item.values.get(index).id)){
				((TextView)selectedItem.findViewById(R.id.value)).setText(item.values.get(index).name);
			}
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
		params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
		params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
		selectedItem.setLayoutParams(params);
		selectedItem.setLayoutParams(params);
		selectedItem.setBackgroundResource(R.drawable.selected_item_back);
		((TextView)selectedItem.findViewById(R.id.key)).setTextColor(Color.parseColor("#FF2c7cb9"));

		selectedContent.addView(selectedItem, params);
		selectedViews.put(key, selectedItem);
		selectedItem.setTag(key);
		selectedArea.setVisibility(View.VISIBLE);
		selectedItem.setOnClickListener(new ResetItemValueListener(this, item));
		
		
	}
	
	/**
	 * Chips look clickable while the screen panel is visible and greyed otherwise; nothing changes
	 * before screenArea is found.
	 */
	public void updateChipStyles() {
        
        for (Map.Entry<String, View> entry : selectedViews.entrySet()) {
            final View selectedItem = entry.getValue();
            if (selectedItem == null) continue;
            if ( screenArea == null){
            	continue;
            }
            if (screenArea.getVisibility() == View.VISIBLE) {
                selectedItem.setBackgroundResource(R.drawable.selected_item_back);
              ((TextView) selectedItem.findViewById(R.id.key)).setTextColor(Color.parseColor("#FF2c7cb9"));
            } else {
                selectedItem.setBackgroundResource(R.drawable.selected_item_back_unclickable);
              ((TextView) selectedItem.findViewById(R.id.key)).setTextColor(Color.parseColor("#FF8899a6"));
            }
        }
    }

	/**
	 * Dispatches results by request code; every branch requires RESULT_OK.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == RESULT_OK) {
			// Code 1 reloads in mode 4 with the page reset, and only when result data was
			// returned.
			if (requestCode == 1) {
				if (intent != null) {
					loadList(4, -1, true);
				}
			} else if (requestCode == 81) {
				if (resultCode == RESULT_OK) {
					// Reloads the saved filter settings into newSmartView, adopts them as the
					// current smart view and rebuilds both panels.
					restoreSmartViews();
					smartView = newSmartView;
					applySortOrder();
					if (smartView != null) {
						setupSmartView(smartView);
					}
				}
			} else if (requestCode == 11) {
				if (intent != null) {
					// Code 11 carries picked members; their values replace those of the pending
					// user or owner item.
					ArrayList<JsonSmartViewItemValue> selected = new ArrayList<JsonSmartViewItemValue>();
					ArrayList<JsonUser> chosenUsers = intent.getParcelableArrayListExtra("members");
					StringBuffer ownerIds = new StringBuffer();

					JsonItem pendingItem = null;
					if (!chosenUsers.isEmpty()) {
						for (JsonUser chosen : chosenUsers) {
							JsonSmartViewItemValue user = new JsonSmartViewItemValue();
							user.id = chosen.id;
							user.name = chosen.name;
							user.icon = chosen.icon;
							selected.add(user);
							boolean find = false;
							// ownerIds leaves out users already in selectedUsers, separating the
							// rest with commas, e.g. picks 5 and 9 give "5,9".
							for (JsonUser temp : selectedUsers) {
								if (user.id == temp.id) {
									find = true;
								}
							}
							if (!find) {
								if (!TextUtils.isEmpty(ownerIds.toString())) {
									ownerIds.append(",");
								}
								ownerIds.append(user.id);
							}

						}

						if (smartView != null) {
							for (JsonItem temp : smartView.items) {
								// Only the item with id pendingItemId is updated, and only when it
								// is a user or owner item visible under the active filter.
								if (pendingItemId != temp.getId()) {
									continue;
								}
								if (Arrays.asList(EntityHelper.USER_KEYS).contains(temp.getEntryPropertyName())
										|| temp.getEntryPropertyNameOnly().equals("ownerId")) {
									if (temp.smartViewId == 0 || (temp.smartViewId != 0 && temp.smartViewId == filterId)) {

									} else {
										continue;
									}

								} else {
									continue;
								}
								// The item's picked ids and its value list are both replaced.
								temp.itemValue = ownerIds.toString();
								temp.values = selected;
								refreshItemSelection(temp);
								pendingItem = temp;
							}
						}

					} else {
						if (smartView != null) {
							for (JsonItem temp : smartView.items) {
								if (pendingItemId != temp.getId()) {
									continue;
								}
								if (Arrays.asList(EntityHelper.USER_KEYS).contains(temp.getEntryPropertyName())
										|| temp.getEntryPropertyNameOnly().equals("ownerId")) {
									if (temp.smartViewId == 0 || (temp.smartViewId != 0 && temp.smartViewId == filterId)) {

									} else {
										continue;
									}

								} else {
									continue;
								}
								// An empty pick clears the pending item's ids and values.
								temp.itemValue = "";
								temp.values.clear();
								refreshItemSelection(temp);
								pendingItem = temp;
							}
						}
					}
					// The values pane and chips are redrawn; buildPersonFilter returns early if no
					// item matched or the pane fields are null.
					buildPersonFilter(screenPersonLayout, pendingItem, screenPersonAnchor);
					refreshSelectedItems();
				}
			}else if (requestCode == 25) {
				if (intent != null) {
					JsonItem pendingItem = null;
					// Code 25 carries one chosen account for the account filter item.
					JsonElementTitle chosen = (JsonElementTitle) intent.getParcelableExtra("chosen_object");
					if (chosen != null) {
						StringBuffer ownerIds = new StringBuffer();

						JsonSmartViewItemValue user = new JsonSmartViewItemValue();
						user.id = chosen.id;
						user.name = chosen.name;

						boolean find = false;
						for (JsonElementTitle temp : selectedTitles) {
							if (user.id == temp.id) {
								find = true;
							}
						}
						if (!find) {
							if (!TextUtils.isEmpty(ownerIds.toString())) {
								ownerIds.append(",");
							}
							ownerIds.append(user.id);
						}

						if (smartView != null) {
							for (JsonItem temp : smartView.items) {
								// Only account items visible under the active filter are updated.
								if (!(temp.getEntryPropertyName().equals("order.accountId"))) {
									continue;
								}
								if (temp.smartViewId == 0 || (temp.smartViewId != 0 && temp.smartViewId == filterId)) {

								} else {
									continue;
								}
								pendingItem = temp;
								// The account filter holds a single id, so itemValue becomes just
								// the chosen id.
								pendingItem.itemValue = ownerIds.toString();
								if (pendingItem.values == null) {
									pendingItem.values = new ArrayList<JsonSmartViewItemValue>();
								}
								// Drops an earlier copy of the chosen account so it is not listed
								// twice.
								for (int i = 0; i < pendingItem.values.size(); i++) {
									if (pendingItem.values.get(i).id == user.id) {
										pendingItem.values.remove(i);
									}
								}
								// The chosen account goes to the front and the list is capped at
								// five, e.g. [A,B,C,D,E] plus F gives [F,A,B,C,D], while picking C
								// gives [C,A,B,D,E].
								pendingItem.values.add(0, user);
								if (pendingItem.values.size() > 5) {
									JsonSmartViewItemValue temprange = pendingItem.values.get(pendingItem.values.size() - 1);
									pendingItem.values.remove(temprange);
								}
								refreshItemSelection(pendingItem);
							}
						}
					}
					buildAccountFilter(screenPersonLayout, pendingItem, screenPersonAnchor);
					
					refreshSelectedItems();
				}
			} else if (requestCode == 77) {
				// Codes 77, 41 and 33 each reload from page 1 with belong id 0.
				loadList(1, 0, true);
			} else if (requestCode == 41) {
				loadList(1, 0, true);
			} else if (requestCode == 33) {
				loadList(1, 0, true);
			}
		}
	}

	/**
	 * Fills a values pane with an add-member row, a hint when empty, and one tickable row per
	 * known user; any null argument makes it do nothing.
	 */
	protected void buildPersonFilter(LinearLayout screenPersonLayout, final JsonItem item, final View value) {
		if (screenPersonLayout == null)
			return;
		if (item == null)
			return;
		if (value == null)
			return;
		screenPersonLayout.removeAllViews();
		final View addNew = View.inflate(this, R.layout.screen_select_person_item, null);
		TextView title = (TextView) addNew.findViewById(R.id.text);
		title.setTextColor(Color.parseColor("#ff55ACEE"));
		String titleText = LabelUtils.getTemplateString(this, R.string.select_person_in_common_use).replace("{person}", item.itemName);
		title.setText("+ " + titleText);
		screenPersonLayout.addView(addNew);
		// The hint appears only when the item has no values yet.
		if (item.values.isEmpty()) {
			View hint = View.inflate(this, R.layout.screen_select_person_item_hint, null);
			TextView hintText = (TextView) hint.findViewById(R.id.text);
			hintText.setText(LabelUtils.getTemplateString(this, R.string.select_person_in_common_use_hint).replace("{person}", item.itemName));
			screenPersonLayout.addView(hint);
		}
		// Cleared on each rebuild, so onActivityResult's duplicate check for members only sees
		// users added after this point.
		selectedUsers.clear();
		addNew.setOnClickListener(new MemberEditListener(this, screenPersonLayout, value, item, titleText));
		for (int index = 0; index < item.values.size(); index++) {
			JsonSmartViewItemValue user = item.values.get(index);
			View personItem = View.inflate(this, R.layout.screen_values_item, null);
			TextView userText = (TextView) personItem.findViewById(R.id.text);
			userText.setText(user.name);
			screenPersonLayout.addView(personItem);
			// A row is ticked and its value flagged selected when its id is among the
			// comma-separated ids in itemValue.
			String[] selectedIds = item.getItemValue().split(",");
			personItem.findViewById(R.id.selected).setVisibility(View.VISIBLE);
			ImageView selected = (ImageView) personItem.findViewById(R.id.selected);
			selected.setVisibility(View.VISIBLE);
			selected.setImageResource(R.drawable.send_sms_blank);
			for (String id : selectedIds) {
				if (("" + user.id).equals(id)) {

					selected.setImageResource(R.drawable.box_tick);
					user.selected = true;

				}
			}
			personItem.setOnClickListener(new ValueSelectToggleListener(this, user, item, value));
		}
	}

	/**
	 * Same shape as buildPersonFilter for the account item, but unpicked rows hide their marker
	 * instead of showing an empty box.
	 */
	protected void buildAccountFilter(LinearLayout screenPersonLayout, final JsonItem item, final View value) {
		if (screenPersonLayout == null)
			return;
		if (item == null)
			return;
		if (value == null)
			return;
		screenPersonLayout.removeAllViews();
		final View addNew = View.inflate(this, R.layout.screen_select_person_item, null);
		TextView title = (TextView) addNew.findViewById(R.id.text);
		title.setTextColor(Color.parseColor("#ff55ACEE"));
		String titleText = LabelUtils.getTemplateString(this, R.string.select_person_in_common_account).replace("{account}", item.itemName);
		title.setText("+ " + titleText);
		screenPersonLayout.addView(addNew);
		if (item.values.isEmpty()) {
			View hint = View.inflate(this, R.layout.screen_select_person_item_hint, null);
			TextView hintText = (TextView) hint.findViewById(R.id.text);
			hintText.setText(LabelUtils.getTemplateString(this, R.string.select_person_in_common_account_hint).replace("{account}", item.itemName));
			screenPersonLayout.addView(hint);
		}
		addNew.setOnClickListener(new ItemValueSelectListener(this, screenPersonLayout, value, item));
		for (int index = 0; index < item.values.size(); index++) {
			JsonSmartViewItemValue user = item.values.get(index);
			View personItem = View.inflate(this, R.layout.screen_values_item, null);
			TextView userText = (TextView) personItem.findViewById(R.id.text);
			Log.e("item.name", user.name);
			userText.setText(user.name);
			screenPersonLayout.addView(personItem);
			String[] selectedIds = item.getItemValue().split(",");
			personItem.findViewById(R.id.selected).setVisibility(View.VISIBLE);
			ImageView selected = (ImageView) personItem.findViewById(R.id.selected);
			selected.setVisibility(View.GONE);
			for (String id : selectedIds) {
				if (("" + user.id).equals(id)) {
					selected.setVisibility(View.VISIBLE);
					selected.setImageResource(R.drawable.added_item);
					user.selected = true;
				}
			}
			
			// The tag holds the row's position in item.values for its click listener.
			personItem.setTag("" + index);
			personItem.setOnClickListener(new SelectOptionClickListener(this, item));
		}
	}

	/**
	 * Highlights the tapped key, then fills the values pane with the picker that matches the
	 * item's type or property.
	 */
	protected void showFilterValues(final JsonItem item, final View value, final LinearLayout valuesLayout) {
		lastClicked = value;
		LinearLayout keysLayout = (LinearLayout) value.getParent();
		int count = 0;
		if (keysLayout != null) {
			// All keys are reset first, so exactly one key stays highlighted afterwards.
			for (int index = 0; index < keysLayout.getChildCount(); index++) {
				View currentItem = keysLayout.getChildAt(index);
				currentItem.setBackgroundColor(Color.WHITE);
				currentItem.findViewById(R.id.top_line).setVisibility(View.GONE);
				currentItem.findViewById(R.id.bottom_line).setVisibility(View.GONE);
				if (currentItem == value) {
					count = index;
				}
			}
		}
		value.setBackgroundColor(Color.parseColor("#FFF5F8FA"));
		value.findViewById(R.id.top_line).setVisibility(View.VISIBLE);
		value.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
		// The first key, or one not found among its siblings, gets no top line.
		if (count == 0) {
			value.findViewById(R.id.top_line).setVisibility(View.GONE);
		}

		valuesLayout.removeAllViews();
		// A key not attached to a layout leaves the pane empty.
		if (keysLayout == null) {
			return;
		}
		// Date items list every option of filter_date_type_array and mark the one whose position
		// equals itemValue.
		if (item.getSearchType() == EntityHelper.TYPE_SEVEN) {

			String[] allDate = getResources().getStringArray(R.array.filter_date_type_array);
			if (TextUtils.isEmpty(item.itemValue)) {
				item.itemValue = "0";
			}
			for (int index = 0; index < allDate.length; index++) {
				View option = View.inflate(this, R.layout.screen_values_item, null);
				TextView optionText = (TextView) option.findViewById(R.id.text);
				optionText.setText(allDate[index]);
				valuesLayout.addView(option);
				if (("" + index).equals(item.getItemValue())) {

					option.findViewById(R.id.selected).setVisibility(View.VISIBLE);
				}
				option.setTag("" + index);
				option.setOnClickListener(new OptionSelectOneListener(this, item, value));
			}
		} else if (item.getSearchType() == EntityHelper.TYPE_FIVE && Arrays.asList(EntityHelper.INTEGER_KEYS).contains(item.getEntryPropertyName())) {
			// Integer fields of type five list filter_num_array options, tagged by position.
			String[] allDate = getResources().getStringArray(R.array.filter_num_array);
			if (TextUtils.isEmpty(item.itemValue)) {
				item.itemValue = "0";
			}
			for (int index = 0; index < allDate.length; index++) {
				View option = View.inflate(this, R.layout.screen_values_item, null);
				TextView optionText = (TextView) option.findViewById(R.id.text);
				optionText.setText(allDate[index]);
				valuesLayout.addView(option);
				option.setTag("" + index);
				if (("" + index).equals(item.getItemValue())) {

					option.findViewById(R.id.selected).setVisibility(View.VISIBLE);
				}
				option.setOnClickListener(new OptionSelectOtherListener(this, item, value));
			}
		} else if (item.getSearchType() == EntityHelper.TYPE_SIX) {
			// Range items get the money range tool; moneyRangeTool is reassigned each time a range
			// key is opened.
			View rageTool = View.inflate(this, R.layout.choose_money_layout, null);
			moneyRangeTool = (MoneyRangeTool) rageTool.findViewById(R.id.choose);
			// Each guide popup shows once per user; a preference flag records that it was shown.
			if(!appPrefs.getBoolean("newLeadSetMoney_" + UserPrefs.loadUser().getUid(),false)){
				newMoneyGuide=new GuidePopupWindow();
				newMoneyGuide.showGuideWithOffset(this,moneyRangeTool, 2,true, LabelUtils.getLabelFromApp(R.string.left_right_slide_money), getResources().getDimensionPixelSize(R.dimen.dp_3),0);
				appPrefs.edit().putBoolean("newLeadSetMoney_" + UserPrefs.loadUser().getUid(), true).commit();
			}
			moneyRangeTool.setRangeChangeListener(new MoneyRangeValueListener(this, item, value));
			// Registered with the slider so drags on the range tool and panel are not taken as
			// slide gestures; onDestroy unregisters them.
			if (menuActivity != null) {
				menuActivity.getSlider().addIgnoredView(moneyRangeTool);
				menuActivity.getSlider().addIgnoredView(sortAndScreenScroll);
			}
			moneyRangeTool.findViews();

			valuesLayout.addView(rageTool);
			View personItem = rageTool.findViewById(R.id.selected_rage);
			final ImageView selectedImage = (ImageView) personItem.findViewById(R.id.selected);
			selectedImage.setImageResource(R.drawable.money_open);
			selectedImage.setVisibility(View.VISIBLE);
			if(!appPrefs.getBoolean("newLeadSelectMoney_" + UserPrefs.loadUser().getUid(),false)){
				selectMoneyGuide=new GuidePopupWindow();
				selectMoneyGuide.showGuideWithOffset(this,selectedImage, 6,true, LabelUtils.getLabelFromApp(R.string.change_money_unit), 0, getResources().getDimensionPixelSize(R.dimen.dp_65));
				appPrefs.edit().putBoolean("newLeadSelectMoney_" + UserPrefs.loadUser().getUid(), true).commit();
			}
			final String[] moneyArray = getResources().getStringArray(R.array.money_array);
			final LinearLayout moneyLayout = (LinearLayout) personItem.getParent();
			// Parses "unit,low,high" (blank means "0,0,5") into the unit label and the tool's
			// start and end indexes.
			String selectedRageString = item.getItemValue();
			if (TextUtils.isEmpty(selectedRageString)) {
				selectedRageString = "0,0,5";
			}
			DebugLog.logError("vale saved", selectedRageString);
			String[] rageArray = selectedRageString.split(",");
			int selectedMoney = Integer.valueOf(rageArray[0]);
			int low = Integer.valueOf(rageArray[1]);
			int high = Integer.valueOf(rageArray[2]);
			moneyRangeTool.startIndex = low;
			moneyRangeTool.endIndex = high;
			((TextView)personItem.findViewById(R.id.text)).setText(moneyArray[selectedMoney]);
			personItem.setOnClickListener(new MoneyRangeToggleListener(this, selectedImage, personItem, value, item));
			// Unit options start at child 1 because child 0 is the current-unit row; child i is
			// labelled money_array[i-1] and starts hidden.
			for (int index = 1; index < moneyLayout.getChildCount(); index++) {
				View option = moneyLayout.getChildAt(index);
				((TextView)option.findViewById(R.id.text)).setText(moneyArray[index - 1]);
				option.setOnClickListener(new MoneyRangeOptionListener(this, personItem, index, item, selectedImage, value));
				option.setVisibility(View.GONE);
			}

		} else if (item.getSearchType() == EntityHelper.TYPE_THREE || item.getSearchType() == EntityHelper.TYPE_FOUR || item.values.size()>0|| Arrays.asList(EntityHelper.USER_KEYS).contains(item.getEntryPropertyName())
				||item.getEntryPropertyNameOnly().equals("ownerId")||item.getEntryPropertyName().equals("order.accountId")) {

			// The sale-stage values are derived from the chosen business type rather than stored
			// on the item.
			if ("opportunity.saleStageId".equals(item.getEntryPropertyName())) {

				// Before the entity-type item is found, each other item copies the first business
				// type's stages; finding an entity-type item with values replaces them and stops
				// the scan.
				for (int i = 0; i < smartView.items.size(); i++) {
					JsonItem saleStageItem = smartView.items.get(i);
					if ("opportunity.entityType".equals(saleStageItem.getEntryPropertyName()) && saleStageItem.values.size() >= 1) {
						if (TextUtils.isEmpty(saleStageItem.itemValue)) {
							saleStageItem.itemValue = "0";

						}
						// The stored index picks the business type; any value flagged selected
						// overrides it, the last flagged one winning.
						int selectedSaleStage = Integer.valueOf(saleStageItem.itemValue);

						long selectedId = saleStageItem.values.get(selectedSaleStage).id;
						for (int j = 0; j < saleStageItem.values.size(); j++) {
							if (saleStageItem.values.get(j).selected) {
								selectedId = saleStageItem.values.get(j).id;
							}
						}

						// Stages are copied as new value objects with only id and name, so
						// selection flags start cleared.
						for (int m = 0; m < smartView.bussinessTypes.size(); m++) {

							if (selectedId == smartView.bussinessTypes.get(m).id) {
								ArrayList<JsonSmartViewItemValue> values = smartView.bussinessTypes.get(m).stages;
								item.values = new ArrayList<JsonSmartViewItemValue>();
								for (int n = 0; n < values.size(); n++) {
									JsonSmartViewItemValue newValue = new JsonSmartViewItemValue();
									newValue.id = values.get(n).id;
									newValue.name = values.get(n).name;
									item.values.add(newValue);
								}

							}

						}

						break;
					} else if (smartView.bussinessTypes.isEmpty()) {
						continue;
					} else {

						ArrayList<JsonSmartViewItemValue> values = smartView.bussinessTypes.get(0).stages;
						item.values = new ArrayList<JsonSmartViewItemValue>();
						for (int n = 0; n < values.size(); n++) {
							JsonSmartViewItemValue newValue = new JsonSmartViewItemValue();
							newValue.id = values.get(n).id;
							newValue.name = values.get(n).name;
							item.values.add(newValue);
						}

					}
				}

			}

			// Entity-type items show one row per non-blank name; e.g. names ["", "A", "B"] give
			// rows tagged "1" and "2".
			if("opportunity.entityType".equals(item.getEntryPropertyName())){
				ArrayList<String>names=new ArrayList<String>();
				ArrayList<Integer>positions=new ArrayList<Integer>();
				// Blank names get no row; a row's tag is its value's position in the full list.
				for(int i=0;i<item.values.size();i++){
					if(!TextUtils.isEmpty(item.values.get(i).name)){
							names.add(item.values.get(i).name);
							positions.add(i);
					}
				}

				// A blank selection defaults to position 0.
				if (TextUtils.isEmpty(item.itemValue)) {
					item.itemValue = "0";
				}
				for (int index = 0; index < names.size(); index++) {
					View option = View.inflate(this, R.layout.screen_values_item, null);
					TextView optionText = (TextView) option.findViewById(R.id.text);
					optionText.setText(names.get(index));
					valuesLayout.addView(option);
					if (("" + positions.get(index)).equals(item.getItemValue())) {
						option.findViewById(R.id.selected).setVisibility(View.VISIBLE);
					}
					option.setTag("" + positions.get(index));
					option.setOnClickListener(new OptionSelectListener(this, item, value));
				}
			}else if (Arrays.asList(EntityHelper.USER_KEYS).contains(item.getEntryPropertyName())) {
					buildPersonFilter(valuesLayout, item, value);
			} else if (item.getEntryPropertyNameOnly().equals("ownerId")) {
				buildPersonFilter(valuesLayout, item, value);
			} else if (item.getEntryPropertyName().equals("order.accountId")) {
				buildAccountFilter(valuesLayout, item, value);
			} else {
				// Generic lists get a "no limit" entry with id 0 in front, unless the first value
				// already has id 0, e.g. ids [7,9] become [0,7,9]; with nothing picked it starts
				// ticked.
				if (!item.values.isEmpty() && item.values.get(0).id != 0) {
					JsonSmartViewItemValue value1 = new JsonSmartViewItemValue();
					value1.name = LabelUtils.getLabelFromApp(R.string.no_limit);
					value1.id = 0;
					item.values.add(0, value1);
					if (TextUtils.isEmpty(item.itemValue)) {
						item.itemValue = "0";
						value1.selected = true;
					}
				}
			// Each row is ticked when its id appears in the comma-separated itemValue.
			for (int index = 0; index < item.values.size(); index++) {
				JsonSmartViewItemValue user = item.values.get(index);
				View personItem = View.inflate(this, R.layout.screen_values_item, null);
				TextView userText = (TextView) personItem.findViewById(R.id.text);
				userText.setText(user.name);
				valuesLayout.addView(personItem);
				if (TextUtils.isEmpty(item.itemValue)) {
					item.itemValue = "0";
				}
				String[] selectedIds = item.getItemValue().split(",");
				personItem.findViewById(R.id.selected).setVisibility(View.VISIBLE);
				ImageView selected = (ImageView) personItem.findViewById(R.id.selected);
				selected.setVisibility(View.VISIBLE);
				selected.setImageResource(R.drawable.send_sms_blank);
				for (String id : selectedIds) {
					if (("" + user.id).equals(id)) {
						selected.setImageResource(R.drawable.box_tick);
						user.selected = true;

					}
				}
				personItem.setOnClickListener(new MultiSelectCheckListener(this,user,item,value));
			}
			}
		}
	}

	
	/**
	 * Slides the sort panel up by its own height; hiding it is left to SortPanelHideListener when
	 * the animation ends.
	 */
	public void hideSortPanel() {
		if (sortArea != null && sortArea.getVisibility() == View.VISIBLE) {
			int height = sortArea.getHeight();
			Animation animation = new TranslateAnimation(0, 0, 0, -height);
			animation.setDuration(300);
			animation.setAnimationListener(new SortPanelHideListener(this));
			sortArea.startAnimation(animation);
		}

	}

	/**
	 * Same slide-up for the screen panel, finished by FilterPanelHideListener.
	 */
	public void hideScreenPanel() {
		if (screenArea != null && screenArea.getVisibility() == View.VISIBLE) {
			int height = screenArea.getHeight();
			Animation animation = new TranslateAnimation(0, 0, 0, -height);
			animation.setDuration(300);
			animation.setAnimationListener(new FilterPanelHideListener(this));
			screenArea.startAnimation(animation);
		}
	}

	/**
	 * Marks the sort title active and flips its arrow with the shared rotation.
	 */
	public void highlightSortTitle() {
		sortText.setTextColor(Color.parseColor("#FF55ACEE"));
		sortImage.setImageResource(R.drawable.sort_pressed);
		sortArrow.setImageResource(R.drawable.arrow_up);
		if (arrowAnimation != null) {
			sortArrow.startAnimation(arrowAnimation);
		}
	}

	/**
	 * Reverts the sort title only while the sort panel is still visible; sortArea must already be
	 * found.
	 */
	public void resetSortTitle() {
		if (sortArea.getVisibility() == View.VISIBLE) {
			sortText.setTextColor(Color.parseColor("#FF292F33"));
			sortImage.setImageResource(R.drawable.sort);
			sortArrow.setImageResource(R.drawable.arrow_down);

			if (arrowAnimation != null) {
				sortArrow.startAnimation(arrowAnimation);
			}
		}
	}

	/**
	 * Marks the screen title active and gives all chips their clickable style.
	 */
	public void highlightScreenTitle() {

		screenText.setTextColor(Color.parseColor("#FF55ACEE"));
		screenImage.setImageResource(R.drawable.screen_pressed);
		screenArrow.setImageResource(R.drawable.arrow_up);

		if (arrowAnimation != null) {
			screenArrow.startAnimation(arrowAnimation);
		}

		for (Map.Entry<String, View> entry : selectedViews.entrySet()) {
			final View selectedItem = entry.getValue();
			if (selectedItem == null) continue;
			selectedItem.setBackgroundResource(R.drawable.selected_item_back);
			((TextView) selectedItem.findViewById(R.id.key)).setTextColor(Color.parseColor("#FF2c7cb9"));
		}

	}

	/**
	 * Closes the whole sort-and-screen area and reverts both titles, if setupSmartView has found
	 * it.
	 */
	public void hideFilterPanel() {
		if (sortAndScreenScroll != null) {
			sortAndScreenScroll.setVisibility(View.GONE);
			resetSortTitle();
			resetScreenTitle();
		}
	}
	
	/**
	 * Reverts the screen title while the panel is visible, but keeps it highlighted when a filter
	 * value is active, and greys the chips.
	 */
	public void resetScreenTitle() {
		if (screenArea.getVisibility() == View.VISIBLE) {
			screenText.setTextColor(Color.parseColor("#FF292F33"));
			screenImage.setImageResource(R.drawable.screen);
			screenArrow.setImageResource(R.drawable.arrow_down);

			if (arrowAnimation != null) {
				screenArrow.startAnimation(arrowAnimation);
			}
			if (smartView.isItemSelected(filterId)) {
				screenText.setTextColor(Color.parseColor("#FF55ACEE"));
				screenImage.setImageResource(R.drawable.screen_pressed);
			}
			for (Map.Entry<String, View> entry : selectedViews.entrySet()) {
			    final View selectedItem = entry.getValue();
			    if (selectedItem == null) continue;
			    selectedItem.setBackgroundResource(R.drawable.selected_item_back_unclickable);
			  ((TextView) selectedItem.findViewById(R.id.key)).setTextColor(Color.parseColor("#FF8899a6"));
			}
		}
	}

	/**
	 * Back closes the topmost overlay first: search (its text is cleared), then the filter
	 * dropdown, then the sort panel, then the screen panel; otherwise the default back handling
	 * runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (seekLayout != null && seekLayout.getVisibility() == View.VISIBLE) {
				seekLayout.setVisibility(View.GONE);
				searchEdit.setText("");
				return true;
			}
			if (filterLayout != null && filterLayout.getVisibility() == View.VISIBLE) {
				filterLayout.setVisibility(View.GONE);
				return true;
			}
			if (sortAndScreenScroll != null && sortAndScreenScroll.getVisibility() == View.VISIBLE && sortArea != null && screenArea != null) {
				if (sortArea.getVisibility() == View.VISIBLE) {
					hideSortPanel();
					resetSortTitle();
					return true;
				} else if (screenArea.getVisibility() == View.VISIBLE) {
					hideScreenPanel();
					resetScreenTitle();
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);

	}

	public abstract void onPrepareData();

	protected void onPrepareList() {
	}

	/**
	 * Hook run before the title is set up; subclasses may adjust the title bar here.
	 */
	protected void prepareTitle() {
	}

	/**
	 * Puts the saved filter values and the saved filter order back on the smart view.
	 */
	protected void refreshFilters() {
		restoreSmartViews();
		applySortOrder();
	}

	 /**
	  * Sets the title from the active filter and decides whether tapping the title opens the
	  * filter dropdown.
	  */
	 public void setupTitle() {
		prepareTitle();
		TextView title = (TextView) titleLayout.findViewById(R.id.title);
		// With no saved filter the first filter becomes active.
		if (filterId == 0 && smartView != null && !smartView.filters.isEmpty()) {
			filterId = smartView.filters.get(0).id;
		}
		if (smartView != null && !smartView.filters.isEmpty()) {
			// A single filter is always active; only recent-scan lists get the arrow, since their
			// dropdown holds the extra recent entry. Both paths return before
			// updateSortLayoutVisibility.
			if (smartView.filters.size() <= 1) {
				filterId = smartView.filters.get(0).id;
				title.setText(smartView.filters.get(0).name);
				if (isScanType() ) {
					titleLayout.findViewById(R.id.title_image).setVisibility(View.VISIBLE);
					TouchUtils.setTouchHoldListener(titleLayout, new PanelCloseCallback(this));
					return;
				} else {
					titleLayout.findViewById(R.id.title_image).setVisibility(View.GONE);
					TouchUtils.setTouchHoldListener(titleLayout, null);
					return;
				}
			} else {
				// If no filter matches filterId, the title keeps its previous text.
				for (int i = 0; i < smartView.filters.size(); i++) {
					if (filterId == smartView.filters.get(i).id) {
						title.setText(smartView.filters.get(i).name);
					}
				}
				titleLayout.findViewById(R.id.title_image).setVisibility(View.VISIBLE);
				TouchUtils.setTouchHoldListener(titleLayout, new PanelDismissCallback(this));
			}

		} else {
			// Without filters, saved settings are reapplied only when a reload was requested and a
			// real filter id is set.
			if (shouldReload&& filterId > 0) {
				refreshFilters();
			}
			titleLayout.findViewById(R.id.title_image).setVisibility(View.GONE);
			TouchUtils.setTouchHoldListener(titleLayout, null);
		}
		updateSortLayoutVisibility();
	}
	 
	 /**
	  * Shows the filter dropdown under the title bar, one row per filter with its count, plus the
	  * recent-scan row where applicable.
	  */
	 public void showIosFilter(){
			TextView title = (TextView) titleLayout.findViewById(R.id.title);
			sortAndScreenScroll.setVisibility(View.GONE);
			filterLayout = (IosFilterLayout) findViewById(R.id.ios_filter_layout);
			filterLayout.setArrowImage((ImageView) titleLayout.findViewById(R.id.title_image));
			filterLayout.clearItems();
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) filterLayout.getLayoutParams();
			// The dropdown's top margin and offset equal the title bar's current height, so the
			// title must already be laid out.
			params.topMargin = titleLayout.getHeight();
			filterLayout.setLayoutParams(params);
			filterLayout.setOffset(params.topMargin);
			filterLayout.setItemListener(new FilterSelectCallback(this, title));
			// Any exception while adding rows is swallowed, leaving the rows added so far.
			try {
				for (int i = 0; i < smartView.filters.size(); i++) {
					filterLayout.addSelectableTextItem(smartView.filters.get(i).name + getFilterCountSuffix(i), smartView.filters.get(i).id, filterId);
					filterLayout.addDivider();
			
				}
			} catch (Exception e) {
			}
			addScanFilter();
			filterLayout.setVisibility(View.VISIBLE);
	 }

	/**
	 * Recent mode (negative filterId) hides the chip area; otherwise it shows only when chips
	 * exist.
	 */
	public void updateSortLayoutVisibility() {
		if (selectedArea != null && selectedContent != null) {
			if (filterId < 0) {
				selectedArea.setVisibility(View.GONE);
			} else {
				if (selectedContent.getChildCount() > 0) {
					selectedArea.setVisibility(View.VISIBLE);
				} else {
					selectedArea.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Appends the server count, e.g. "(12)", to a filter's name.
	 */
	protected String getFilterCountSuffix(int index) {
		return "(" + smartView.filters.get(index).count + ")";
	}

	/**
	 * Adds the recent-scan entry with id -1 for the six belong ids that support it; choosing it
	 * makes loadList show the recent list.
	 */
	protected void addScanFilter() {
		if (getBelongId() == EntityHelper.EntityKeys.idOne || getBelongId() == EntityHelper.EntityKeys.idThree
				|| getBelongId() == EntityHelper.EntityKeys.idTwo
				|| getBelongId() == EntityHelper.EntityKeys.idEleven
				|| getBelongId() == EntityHelper.EntityKeys.idSixtySix
				|| getBelongId() == EntityHelper.EntityKeys.idSixtySeven
				) {
			filterLayout.addSelectableTextItem(LabelUtils.getLabelFromApp(R.string.latel_scan), -1, filterId);
		}
	}
	
	//最近扫描
	protected boolean isScanType(){
		// Must list the same belong ids as addScanFilter so the title arrow matches the dropdown's
		// contents.
		return getBelongId() == EntityHelper.EntityKeys.idOne || getBelongId() == EntityHelper.EntityKeys.idThree
				|| getBelongId() == EntityHelper.EntityKeys.idTwo
				|| getBelongId() == EntityHelper.EntityKeys.idEleven
				|| getBelongId() == EntityHelper.EntityKeys.idSixtySix
				|| getBelongId() == EntityHelper.EntityKeys.idSixtySeven;
	}
	
	protected void onDataLoaded() {

	}

	/**
	 * Records sorted by expireTime come ascending; every other sort field comes descending.
	 */
	public String getSortOrder() {
		if ("expireTime".equals(getSortField())) {
			return "asc";
		} else {
			return "desc";
		}
	}
	
	/**
	 * Returns the recent titles stored locally for this app and also asks the server for their
	 * current data.
	 */
	public ArrayList<JsonElementTitle> loadRecent() {
			RecentDatabase database = new RecentDatabase(this);
			ArrayList<JsonElementTitle> titles = database.loadRecent(getAppId(), 0);
			database.close();
			String ids="";
			// Builds a comma-terminated id list, e.g. ids 3 and 8 give "3,8,".
			for(JsonElementTitle item:titles){
				ids+=""+item.id+",";
			}
			fetchChanges(ids);
			
			DebugLog.logError("Exception+++++++", "getRecent()");
			return titles;
	}
	/**
	 * 请求并填充最近查看的数据
	 * @param ids
	 */
	public void fetchChanges(String ids){
		// The endpoint and response type follow the belong id; belong ids outside these six leave
		// url null.
		Url url = null;
		long belongId=getBelongId();
		JsonResponseHandler<?> responseHandler = new JsonResponseHandler<JsonAccounts>(JsonAccounts.class);
		if (belongId == EntityHelper.EntityKeys.idOne) {
			url = new Url("/mobile/account/changeList.action");
			responseHandler = new JsonResponseHandler<JsonAccounts>(JsonAccounts.class);

		} else if (belongId == EntityHelper.EntityKeys.idTwo) {
			url = new Url("/mobile/contact/changeList.action");
			responseHandler = new JsonResponseHandler<JsonContacts>(JsonContacts.class);

		} else if (belongId == EntityHelper.EntityKeys.idThree) {
			url = new Url("/mobile/opportunity/changeList.action");
			responseHandler = new JsonResponseHandler<JsonOpportunities>(JsonOpportunities.class);


		} else if (belongId == EntityHelper.EntityKeys.idEleven) {
			url = new Url("/mobile/lead/changeList.action");
			responseHandler = new JsonResponseHandler<JsonLeads>(JsonLeads.class);
		}else if (belongId == EntityHelper.EntityKeys.idSixtySix) {
			url = new Url("/mobile/agent/changeList.action");
			responseHandler = new JsonResponseHandler<JsonTerminals>(JsonTerminals.class);
		}else if (belongId == EntityHelper.EntityKeys.idSixtySeven) {
			url = new Url("/mobile/terminal/changeList.action");
			responseHandler = new JsonResponseHandler<JsonTerminals>(JsonTerminals.class);
		}
		url.put("ids", ids);
		// Request code 4 with EntityLoadCallback; the response is expected to reach
		// onEntitiesLoaded.
		Request getEntityRequest = new Request(url, responseHandler, UserPrefs.loadUser().getCredential(), 4);
		startAsync(-1, new IpcResultTask(getEntityRequest), new EntityLoadCallback(this, this));
	}
	
	/**
	 * Replaces the first list's items with the fetched recent records, drops those flagged
	 * deleted, and switches the header to the recent view.
	 */
	public void onEntitiesLoaded(JsonEntities entities) {
		DebugLog.logError("Exception+++++++", "entities");
			ListEntry currentEntry = entries.get(0);
			if (currentEntry.items == null) {
				currentEntry.items = new ArrayList<JsonElementTitle>();
			}
			
			currentEntry.items.clear();
			currentEntry.items.addAll(entities.getList());
			// After each removal index is stepped back so the next item is not skipped; a flag of
			// 1 marks a deleted record for each type.
			for (int index = 0; index < currentEntry.items.size(); index++) {
				if (currentEntry.items.get(index) instanceof JsonLead) {
					if (((JsonLead)currentEntry.items.get(index)).delFlg == 1) {
						currentEntry.items.remove(index);
						index--;
					}
					
				}else if(currentEntry.items.get(index) instanceof JsonContact){
									if(((JsonContact)currentEntry.items.get(index)).delFlg ==1){
										currentEntry.items.remove(index);
										index--;
									}
				}else if(currentEntry.items.get(index) instanceof JsonAccount){
						if(((JsonAccount)currentEntry.items.get(index)).delFlg==1){
							currentEntry.items.remove(index);
							index--;
						}
				
				}
				else if(currentEntry.items.get(index) instanceof JsonOpportunity){
									if(((JsonOpportunity)currentEntry.items.get(index)).delFlg==1){
										currentEntry.items.remove(index);
										index--;
									}
				}else if(currentEntry.items.get(index) instanceof JsonTerminal){
									if(((JsonTerminal)currentEntry.items.get(index)).deleteFlag==1){
										currentEntry.items.remove(index);
										index--;
									}
				}
			}
			currentEntry.listView.onRefreshComplete();
			currentEntry.adapter.notifyDataSetChanged();
			
			// State 3 marks an empty result, state 2 a filled one.
			if (currentEntry.items.isEmpty()) {
				currentEntry.adapter.setState(3);
			} else {
				currentEntry.adapter.setState(2);
			}
			// The sort and screen bar is hidden in recent mode and the title shows the recent-scan
			// label.
			findViewById(R.id.top_sort_and_screen).setVisibility(View.GONE);
			((TextView) titleLayout.findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.latel_scan));
	}

	protected void onConditionsLoaded(String conditions) {

	}

	/**
	 * Base default returns null; subclasses may supply extra address parameters.
	 */
	public Url getExtraUrl() {
		return null;
	}

	/**
	 * Requests one page for the active filter, or shows the recent list when filterId is negative;
	 * mode becomes the request code.
	 */
	public void loadList(int mode, final long belongId, boolean resetLoading) {
		if (entries == null || entries.isEmpty()) {
			return;
		}
		
		ImageView userImage=(ImageView)findViewById(R.id.user_lead_image);
		if(userImage!=null){
			userImage.setVisibility(View.GONE);
		}
		if(filterId<0){
			loadRecent();
		}else{
			// Captures the filter at request time so the callback receives the value the request
			// was made with.
			final long currentFilter = filterId;
		
			final ListEntry currentEntry = entries.get(0);
			// loadMode keeps the mode as given, before the reset turns 1 into 4.
			loadMode = mode;
			// A reset starts paging again: page goes back to 0 and becomes 1 below; without a
			// reset, page 1 becomes 2 and so on.
			if (resetLoading) {
				if (mode == 1) {
					mode = 4;
				}			
				currentEntry.page = 0;
			}
			// The adapter enters state 1 unless a pull-to-refresh is already showing its own
			// indicator.
			currentEntry.adapter.setState(2);
			if (!currentEntry.listView.isRefreshing()) {
				currentEntry.adapter.setState(1);
			}
	
			Url url = getListUrl();
			// A copied base address keeps the advanced-search parameters, and the paging and sort
			// parameters are added to the copy.
			if (baseUrl != null) {
				url = baseUrl.copy();
			}
			url.putLong("belongId", getBelongId());
			url.putLong("filter", filterId);
			url.putLong("smartViewId", filterId);
			url.putInt("size", PAGE_SIZE);
			currentEntry.page++;
			url.putInt("page", currentEntry.page);
			url.put("sortorder", getSortOrder());
			url.put("sortdatafield", getSortField());
	
			Class itemClass = getItemClass();
	
			responseHandler = new JsonResponseHandler(itemClass);
			// Conditions are merged only when a smart view exists; without one the request carries
			// no conditions.
			if (smartView != null) {
				String oppFilter = "";
				for (int i = 0; i < smartView.filters.size(); i++) {
					if (filterId == smartView.filters.get(i).id) {
						oppFilter = smartView.filters.get(i).conditions;
					}
				}
	
				// Subclasses see the smart view's conditions through onConditionsLoaded before the
				// filter's own conditions are merged in.
				// A search's own conditions take the place of the smart view's.
				String conditions = baseUrl != null ? baseUrl.get("conditions") : smartView.getConditions(filterId);
				
					onConditionsLoaded(conditions);
				JSONArray filter;
				// Unparseable conditions are replaced by an empty array so the filter's own
				// conditions can still be sent.
				try {
					filter = NBSJSONArrayInstrumentation.init(conditions);
				} catch (JSONException e1) {
					e1.printStackTrace();
					filter=null;
				}
				if(filter==null){
					filter=new JSONArray();
				}
				// The active filter's conditions are appended after the smart-view ones, e.g.
				// [{a}] and [{b}] give [{a},{b}].
				if(!TextUtils.isEmpty(oppFilter)){
					JSONArray old;
					try {
						old = NBSJSONArrayInstrumentation.init(oppFilter);
					} catch (JSONException e) {
						e.printStackTrace();
						old=null;
					}
					for(int i=0;i<old.length();i++){
						try {
							filter.put(old.getJSONObject(i));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				// The merged array is sent as a JSON string in "conditions".
				url.put("conditions", filter instanceof JSONArray ? NBSJSONArrayInstrumentation.toString(filter) : filter.toString());
	
			}
			
			// EntityPageCallback gets the entry, captured filter, belong id and lead image to
			// apply the page when it arrives.
			Request getListRequest = new Request(url, responseHandler, UserPrefs.loadUser().getCredential(), mode);
			startAsync(-1, new IpcResultTask(getListRequest), new EntityPageCallback(this, this, currentEntry, currentFilter, belongId, userImage));
		}
	}

	/**
	 * Shows the left-slide guide over the header and stores false under the per-user
	 * "newLeadLeftSlide_" flag.
	 */
	protected void showLeftSlideGuide(ListEntry currentEntry ,ImageView leadImage) {
		GuidePopupWindow windowLeftSilde = new GuidePopupWindow();
		windowLeftSilde.showFill(this, header, 9, "", 0);
		AppContext.getInstance().getPreferences().edit().putBoolean("newLeadLeftSlide_" + UserPrefs.loadUser().getUid(), false).commit();
		
	}

	/**
	 * Pushes the first list's items to its adapter only when there are items, so an empty result
	 * leaves the adapter's current items.
	 */
	public void refreshAdapter() {
		ListEntry currentEntry = entries.get(0);
		if (!(currentEntry.items == null || currentEntry.items.isEmpty())) {
			currentEntry.adapter.setItems(currentEntry.items);
		}
	}

	/**
	 * Empty hook that subclasses may override; nothing in this class calls it.
	 */
	public void onListReady(ListEntry currentEntry) {
	}

	/**
	 * Restores the header with the menu or back button and the add button, then lets the subclass
	 * set up its adapter views.
	 */
	@Override
	protected void onSpecialError() {
		View header = findViewById(R.id.header);
		header.setVisibility(View.VISIBLE);
		((ImageView) header.findViewById(R.id.null_imageview)).setVisibility(View.VISIBLE);
		backButton = (ImageView) header.findViewById(R.id.back);
		backButton.setImageResource(R.drawable.setting_menu);

		backButton.setOnClickListener(new SearchOnlineListener(this));
		// When opened from more apps, when sourceType is non-zero, or outside a MenuActivity (no menu
		// to toggle), the button switches to the back image and closes, as ScrollActivity.updateBackButton does.
		if (menuActivity == null || getIntent().getBooleanExtra("from_more_app", false)||sourceType!=0) {
			backButton.setImageResource(R.drawable.login_back_xml);
			backButton.setOnClickListener(new CancelClickListener(this));
		}
		addButton = (ImageView) findViewById(R.id.button);
		addButton.setImageResource(R.drawable.object_add_xml);
		setupAdapterView();
	}

	/**
	 * Empty hooks that subclasses override to react to changed entities or smart views; nothing in
	 * this class calls them.
	 */
	public void onEntitiesChanged(JsonEntities newEntities) {

	}
	public void onSmartViewChanged(JsonSmartView newSmartView) {		
	}
	public void onSmartViewLoaded(JsonSmartView newSmartView) {
	}

}
