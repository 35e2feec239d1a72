/*
 * Abstract activity that lists entities in three tabs and loads the all and related tabs from the
 * server twenty items per page, while the recent tab comes from the local recent database.
 * onCreate reads the selection flags from the intent and builds the tab switch. It then calls
 * initListType to restore the saved tab and filter and initTabs to wire each tab's list view,
 * adapter and listeners, and only after that selects the tab. On the all tab the smart view, the
 * list of filters, is fetched first, and loadPage then sends the selected filter's id and
 * conditions with each page request. The search box filters the current tab's cached items
 * locally, and onDestroy stores the tab and filter per user and class.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Intent;
import com.quanorel.ingage.app.constants.EntityHelper;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonContacts;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonFilter;
import com.quanorel.ingage.app.JsonElement.JsonOpportunities;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.sales_leads.JsonLeads;
import com.quanorel.ingage.app.constants.EntityHelper.EntityKeys;
import com.quanorel.ingage.app.session.RecentDatabase;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.EntityListSwitch;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.PinyinUtil;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

/**
 * 客户、联系人、商机等通用实体列表，共三个标签页。
 */
public abstract class EntityList extends ScrollActivity implements View.OnClickListener {
	/**
	 * Per-tab state: items is the full cached list that search filters from, and page is the last
	 * page number requested, with 0 meaning nothing has been requested yet. adapter and listView
	 * are the tab's list widgets, and view is the no-result footer added under the list.
	 */
	public class ListTab {
		public ArrayList<JsonElementTitle> items = new ArrayList<JsonElementTitle>();
		public int page = 0;
		public NameValueListAdapter adapter;
		public ManualListView listView;
		public View view;
	};

	boolean pending = false;
	public static final int TAB_ALL = 0;
	public static final int TAB_MINE = 1;
	public static final int TAB_RELATED = 2;

 	/**
 	 * Sent as the "size" parameter of every page request in loadPage.
 	 */
 	public static final int PAGE_SIZE = 20;

	public int currentTab;
	public ArrayList<ListTab> tabs = new ArrayList<ListTab>();

	/**
	 * Priority passed to each Request; initListType sets it to 4, and every loadPage call
	 * overwrites it with its own argument.
	 */
	public int requestType;
	/**
	 * Id of the selected smart-view filter, sent as both "filter" and "smartViewId"; 0 means none
	 * is chosen yet, and updateTitle then falls back to the first filter.
	 */
	protected long filterId = 0;

	protected EntityListSwitch tabSwitch;
	public JsonSmartView smartView;
	protected com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler smartViewHandler;

	public JsonEntities entities;

	/**
	 * 搜索框
	 */
	public EditText searchText;

	/**
	 * 标题，点击筛选
	 */
	protected View titleLayout;

	/**
	 * 筛选列表
	 */
	public IosFilterLayout filterLayout;

	// 为选取对象而打开本Activity
	public boolean chooseForObject = false;

	/** 是否选多 */
	public boolean chooseMany;

	/** 是否为 其它应用进入的 */
	public boolean fromMoreApp;

	protected Url conditionUrl;

	/**
	 * Never null after onCreate, because a missing intent extra is replaced by an empty list.
	 */
	ArrayList<JsonElementTitle> selectingList = new ArrayList<JsonElementTitle>();

	protected int listType;

	/**
	 * The recent tab is reloaded from the local database on every call, which also starts
	 * requestChangeList for those ids. The all tab waits for the smart view when none is loaded
	 * yet. Any other tab loads its first page only when it is empty and page is still 0, so
	 * switching back to a loaded tab shows its cached list.
	 */
	public void setTab(int tab) {

		if (tab == TAB_MINE) {
			currentTab = tab;
			tabs.get(tab).items = loadLocalList(getListType());
			tabs.get(tab).adapter.setItems(tabs.get(tab).items);
			if (tabs.get(tab).items.isEmpty()) {
				tabs.get(tab).adapter.setState(3);
 			} else {
				tabs.get(tab).adapter.setState(2);
			}
			updateTitle();
		} else {

			if (tab == TAB_ALL) {
				currentTab = tab;
				if (smartView == null) {
					requestSmartViews();
					updateTitle();
					return;
				}
			}
			// page is incremented before the request goes out, so the page == 0 guard stops a
			// second first-page request while one is in flight, or after a first page that
			// returned nothing.
			if (currentTab != tab || tabs.get(tab).items.isEmpty()) {
				currentTab = tab;
				if (tabs.get(tab).items.isEmpty() && tabs.get(tab).page == 0)
					loadPage(currentTab, requestType, -1, false);
			}

			updateTitle();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		chooseMany = getIntent().getBooleanExtra("choose_many", false);
		chooseForObject = getIntent().getBooleanExtra("choose_for_object", false);
		fromMoreApp = getIntent().getBooleanExtra("from_more_app", false);
		// Ids already chosen by the caller when the screen is opened for selection.
		selectingList = getIntent().getParcelableArrayListExtra("selectingList");
		if (selectingList == null)
			selectingList = new ArrayList<JsonElementTitle>();

		setContentView(getContentLayout());
		findViewById(R.id.search_bar).setVisibility(View.GONE);
		titleLayout = findViewById(R.id.titleLayout);
		// A condition URL replaces the list URL in loadPage. A single filter with id 1 and empty
		// conditions is built so the title shows the search-result label; the smart-view requests
		// are skipped because both check conditionUrl == null.
		Url url = getIntent().getParcelableExtra("condition_url");
		conditionUrl = url;
		if (url != null) {
			smartView = new JsonSmartView();
			JsonFilter jsonFilter = new JsonFilter();
			jsonFilter.name = LabelUtils.getTemplateString(this, R.string.search_result_1);
			jsonFilter.id = 1L;
			filterId = jsonFilter.id;
			jsonFilter.conditions = "";
			smartView.filters.add(jsonFilter);
		}

		int colorUnselected = Color.parseColor("#ff9a9a9a");
		int colorSelected = getResources().getColor(R.color.dialog_text_blue);
		tabSwitch = (EntityListSwitch) findViewById(R.id.clients_group);
		tabSwitch.init(getTabTitles(), getTabIcons(), getTabColors(), colorUnselected, colorSelected, new EntityListSwitchListener(this));

	 	// Must run after tabSwitch.init, because it looks up layout_alltext inside the switch, and
	 	// before initTabs and select, so that the restored currentTab is the one selected.
	 	initListType();

		initTabs();

		tabSwitch.select(currentTab);
 
		findViewById(R.id.clear).setVisibility(View.GONE);
		findViewById(R.id.clear).setOnClickListener(this);
		searchText = (EditText) findViewById(R.id.search_text);
		searchText.addTextChangedListener(new EntityListSearchWatcher(this));

		updateTitle();
		View seekView = findViewById(R.id.seek);
		seekView.setVisibility(View.INVISIBLE);
		findViewById(R.id.null_imageview).setVisibility(View.INVISIBLE);

		// Same smart-view request as requestSmartViews, issued at creation only for a positive
		// belong id without a condition URL; this callback also receives the filter image view.
		long targetFieldId = getBelongId();
		if (targetFieldId > 0 && conditionUrl == null) {
			Url url2 = new Url("/mobile/smart-view/smart-views.action");
			url2.putLong("belongId", targetFieldId);
			smartViewHandler = new JsonResponseHandler<>(JsonSmartView.class);
			Request request2 = new Request(url2, smartViewHandler, UserPrefs.loadUser().getToken(), 2);
	 		PreloadRequests preloaded = new PreloadRequests();
			preloaded.addUrl(url2);
			preloaded.preload();
			startAsync(-1, new IpcResultTask(request2), new SmartViewLoadCallback(this, this, seekView));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 非选择模式下记住当前筛选和标签
		if (!chooseMany && !chooseForObject) {
			SharedPreferences mPrefs = AppContext.getInstance().getPreferences();
			// Keys combine the user uid and the concrete class name, so each user and subclass
			// keep separate values. With a condition URL the stored filter is written back
			// unchanged, because filterId then holds the id 1 of the search-result filter.
			String filterKey = UserPrefs.loadUser().getUid() + "_" + this.getClass().getName() + "_filter";
			mPrefs.edit().putLong(filterKey, conditionUrl == null ? filterId : mPrefs.getLong(filterKey, 0))
					.putInt(UserPrefs.loadUser().getUid() + "_" + this.getClass().getName() + "_tab", currentTab).commit();
		}
	}

	public abstract int getContentLayout();

 	public abstract NameValueListAdapter createTabAdapter(int tab);

	@Override
	protected void onSpecialError() {

	}

	public int getCurrentTab() {
		return currentTab;
	}

	/**
	 * Builds tabs 0 to TAB_RELATED in index order, so tabs.get(i) matches the tab constants, and
	 * each list view is the tab switch's indicator at the same index. Each tab is added to tabs
	 * before createTabAdapter runs, and its footer is added before setAdapter.
	 */
	public void initTabs() {
		for (int i = 0; i <= TAB_RELATED; i++) {

			ListTab tab = new ListTab();

			tab.view = View.inflate(this, R.layout.local_no_result, null);
			tab.view.setOnClickListener(new BlankClickListener(this));

			tab.view.findViewById(R.id.show_when_input).setVisibility(View.GONE);
			tab.view.findViewById(R.id.search_on_line).setOnClickListener(this);
			tab.listView = (ManualListView) tabSwitch.getIndicator(i);

			tabs.add(tab);
			tab.listView.addFooterView(tab.view);
			tab.adapter = createTabAdapter(i);
			tab.adapter.setState(2);

			// 最近浏览 tab 不支持下拉刷新
			if (i != TAB_MINE) {
				// The pull-to-refresh setup is skipped for the recent tab, whose data comes only
				// from the local database.
				tab.listView.setRefreshState(2);
			}
			tab.listView.setAdapter(tab.adapter);

			// Each tab gets its own scroll listener bound to its ListTab and index, so loading
			// more pages advances only that tab's page counter.
			tab.listView.setOnScrollListener(new LoadMoreScrollListener(this, tab, i));
			if (i != TAB_MINE) {
				tab.listView.setOnRefreshListener(new RefreshListener(this));
			}
		}
	}

	/**
	 * With list_type 0 the last tab, and without a condition URL the last filter, are restored
	 * from preferences. Selection modes force TAB_ALL and hide the all-text layout. Any other list
	 * type keeps currentTab at its default and hides the filter image.
	 */
	public void initListType() {
		if (getIntent() != null) {

			listType = getIntent().getIntExtra("list_type", 0);
			// 筛选图片
			ImageView img = (ImageView) findViewById(R.id.seek);

			if (listType == 0) {
				findViewById(R.id.null_imageview).setVisibility(View.INVISIBLE);
				requestType = 4;

				SharedPreferences mPrefs = AppContext.getInstance().getPreferences();
				// Same keys that onDestroy writes; both default to 0, which is TAB_ALL and no
				// filter.
				final int tempTab = mPrefs
						.getInt(UserPrefs.loadUser().getUid() + "_" + this.getClass().getName() + "_tab", 0);
				final long tempFilter = mPrefs.getLong(
						UserPrefs.loadUser().getUid() + "_" + this.getClass().getName() + "_filter", 0);

				currentTab = tempTab;
				if (conditionUrl == null)
					filterId = tempFilter;

				if (chooseMany || chooseForObject) {
					tabSwitch.findViewById(R.id.layout_alltext).setVisibility(View.GONE);
					if (currentTab != EntityList.TAB_ALL) {
						currentTab = EntityList.TAB_ALL;
					}
				}

				img.setVisibility(View.VISIBLE);
				img.setOnClickListener(new SeekClickListener(this));
			} else {
				requestType = 4;
				tabSwitch.findViewById(R.id.layout_alltext).setVisibility(View.GONE);
				img.setVisibility(View.GONE);
				findViewById(R.id.null_imageview).setVisibility(View.GONE);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back first closes a visible filter panel and consumes the key; only otherwise is the
		// default back handling used.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && filterLayout != null && filterLayout.getVisibility() == View.VISIBLE) {
			filterLayout.setVisibility(View.GONE);
			handled = true;
		} else
			handled = super.onKeyDown(keyCode, event);
		return handled;
	}

	/**
	 * For adapter states 1 and 4 only the footer's input area is hidden. In any other state, an
	 * empty search box hides the online-search button and lets the adapter run checkEmpty, while
	 * typed text shows the button and sets state 2. The no-result text is hidden whenever the
	 * adapter holds items.
	 */
	protected void updateEmptyView() {
		ListTab tab = tabs.get(currentTab);

		if (tab.adapter.getState() == 1 || tab.adapter.getState() == 4) {
			tab.view.findViewById(R.id.show_when_input).setVisibility(View.GONE);
		} else {
			tab.view.findViewById(R.id.show_when_input).setVisibility(View.VISIBLE);
			tab.view.findViewById(R.id.no_result_text).setVisibility(View.VISIBLE);

			if (TextUtils.isEmpty(searchText.getText())) {
				tab.view.findViewById(R.id.show_when_input).setVisibility(View.GONE);

				tab.view.findViewById(R.id.search_on_line).setVisibility(View.GONE);
				tab.adapter.checkEmpty();
			} else {
				tab.view.findViewById(R.id.search_on_line).setVisibility(View.VISIBLE);
				tab.adapter.setState(2);
			}

			// 有数据
			if (tab.adapter.getItems().size() > 0) {
				tab.view.findViewById(R.id.no_result_text).setVisibility(View.GONE);

			}

			if (TextUtils.isEmpty(searchText.getText())) {
				tab.view.findViewById(R.id.show_when_input).setVisibility(View.GONE);

				tab.view.findViewById(R.id.search_on_line).setVisibility(View.GONE);
				tab.adapter.checkEmpty();
			} else {
				tab.view.findViewById(R.id.search_on_line).setVisibility(View.VISIBLE);
				tab.adapter.setState(2);
			}
		}

	}

	/**
	 * Outside the all tab the title is the tab label, with no arrow and no hold listener. On the
	 * all tab the tab label is shown when there are no filters. With one filter, that filter
	 * becomes filterId and its name is shown. With several filters, the name matching filterId is
	 * shown and holding the title opens the chooser. Example: filters with ids 5 and 7 and
	 * filterId 0 select 5 and show its name.
	 */
	public void updateTitle() {
		TextView tv = (TextView) titleLayout.findViewById(R.id.title);

		// This local variable only receives the arrow image; the filterLayout field is not
		// assigned here.
		IosFilterLayout filterLayout = (IosFilterLayout) findViewById(R.id.ios_filter_layout);
		filterLayout.setArrowImage((ImageView) titleLayout.findViewById(R.id.title_image));

		// 非全部标签时点击标题不切换筛选条件
		if (currentTab != TAB_ALL) {
			tv.setText(tabSwitch.getLabels()[currentTab]);
			titleLayout.findViewById(R.id.title_image).setVisibility(View.GONE);
			TouchUtils.setTouchHoldListener(titleLayout, null);
		} else {
			tv.setText(tabSwitch.getLabels()[currentTab]);
			if (filterId <= 0 && smartView != null && !smartView.filters.isEmpty()) {
				filterId = smartView.filters.get(0).id;
			}
			if (smartView == null || smartView.filters.isEmpty()) {
				tv.setText(tabSwitch.getLabels()[currentTab]);
				titleLayout.findViewById(R.id.title_image).setVisibility(View.GONE);
				TouchUtils.setTouchHoldListener(titleLayout, null);
			} else {
				if (smartView.filters.size() <= 1) {
					filterId = smartView.filters.get(0).id;
					tv.setText(smartView.filters.get(0).name);

					titleLayout.findViewById(R.id.title_image).setVisibility(View.GONE);
					TouchUtils.setTouchHoldListener(titleLayout, null);
				} else {

					// If no filter id matches filterId, the tab label set above stays as the
					// title.
					for (int i = 0; i < smartView.filters.size(); i++) {
						if (filterId == smartView.filters.get(i).id) {
							tv.setText(smartView.filters.get(i).name);
						}
					}
					titleLayout.findViewById(R.id.title_image).setVisibility(View.VISIBLE);
					FilterSetupCallback ls = new FilterSetupCallback(this, tv);
					TouchUtils.setTouchHoldListener(titleLayout, ls);
				}
			}
		}
	}

	public abstract Url getBaseUrl();

	/**
	 * Without a positive belong id, or when a condition URL is set, no smart view is fetched and
	 * loadData runs directly.
	 */
	public void requestSmartViews() {
		long targetFieldId = getBelongId();

		if (targetFieldId > 0 && conditionUrl == null) {
			Url url2 = new Url("/mobile/smart-view/smart-views.action");
			url2.putLong("belongId", targetFieldId);
			smartViewHandler = new JsonResponseHandler<>(JsonSmartView.class);
			Request request2 = new Request(url2, smartViewHandler, UserPrefs.loadUser().getToken(), 2);
			PreloadRequests preloaded = new PreloadRequests();
			preloaded.addUrl(url2);
			preloaded.preload();
			startAsync(-1, new IpcResultTask(request2), new SmartViewResultCallback(this, this));
		} else {
			loadData();
		}
	}

	public abstract Class getEntityClass();

	public abstract long getBelongId();

	/**
	 * 拉取实体列表
	 */
	public abstract void loadData();

	public abstract String[] getTabTitles();

	public abstract int[] getTabIcons();

	public abstract int[] getTabColors();

	public abstract int getListType();

	/**
	 * 列表数据绑定的空实现，子类可重写
	 */
	protected void bindTabData(NameValueListAdapter adapter, ArrayList<JsonElementTitle> items) {

	}

	/**
	 * Picks the endpoint and response type from the belong id among four EntityKeys values, and
	 * any other id keeps the account endpoint. ids comes from loadLocalList as a list with a
	 * trailing comma, for example "12,34,", and is empty when there are no recent entries.
	 */
	public void requestChangeList(String ids) {
		long targetFieldId = getBelongId();
		Url url = new Url("/mobile/account/changeList.action");
		JsonResponseHandler jsonHandler = new JsonResponseHandler<>(JsonAccounts.class);
		if (targetFieldId == EntityKeys.idOne.longValue()) {
			url = new Url("/mobile/account/changeList.action");
			jsonHandler = new JsonResponseHandler<>(JsonAccounts.class);
		} else if (targetFieldId == EntityKeys.idTwo.longValue()) {
			url = new Url("/mobile/contact/changeList.action");
			jsonHandler = new JsonResponseHandler<>(JsonContacts.class);
		} else if (targetFieldId == EntityKeys.idThree.longValue()) {
			url = new Url("/mobile/opportunity/changeList.action");
			jsonHandler = new JsonResponseHandler<>(JsonOpportunities.class);
		} else if (targetFieldId == EntityKeys.idEleven.longValue()) {
			url = new Url("/mobile/lead/changeList.action");
			jsonHandler = new JsonResponseHandler<>(JsonLeads.class);
		}
		url.put("ids", ids);

		Request request = new Request(url, jsonHandler, UserPrefs.loadUser().getToken(), 4);
		startAsync(-1, new IpcResultTask(request), new ChangeListCallback(this, this));
	}

	public void onEntitiesReceived(JsonEntities result) {

	}

	/**
	 * Refills the recent tab's existing list in place rather than replacing it. Subclasses see the
	 * raw result through onEntitiesReceived before any entries are dropped.
	 */
	public void onEntitiesLoaded(JsonEntities result) {
		ArrayList<JsonElementTitle> items = tabs.get(TAB_MINE).items;
		if (items == null) {
			items = new ArrayList<JsonElementTitle>();
			tabs.get(TAB_MINE).items = items;
		}
		items.clear();

		onEntitiesReceived(result);

		items.addAll(result.getList());

		// Drops lead, contact, account and opportunity entries whose delFlg is 1; i-- re-examines
		// the element that shifted into the removed slot. Example: delFlg values 1, 1, 0 remove
		// the first two entries and keep the third.
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof JsonLead) {
				if (((JsonLead) items.get(i)).delFlg == 1) {
					items.remove(i);
					i--;
				}
			} else if (items.get(i) instanceof JsonContact) {
				if (((JsonContact) items.get(i)).delFlg == 1) {
					items.remove(i);
					i--;
				}
			} else if (items.get(i) instanceof JsonAccount) {
				if (((JsonAccount) items.get(i)).delFlg == 1) {
					items.remove(i);
					i--;
				}
			} else if (items.get(i) instanceof JsonOpportunity) {
				if (((JsonOpportunity) items.get(i)).delFlg == 1) {
					items.remove(i);
					i--;
				}
			}
		}

		if (tabs.get(TAB_MINE).items.isEmpty()) {
			tabs.get(TAB_MINE).adapter.setState(3);
		} else {
			tabs.get(TAB_MINE).adapter.setState(2);
		}
	}

	public Url getSmartViewUrl() {
		return null;
	}

	/**
	 * 分页加载列表
	 * 
	 * @param tab
	 * @param requestType
	 *            请求优先级
	 * @param goToId
	 *            传给加载回调的实体id
	 * @param focus
	 *            是否从第一页重新加载
	 */
	public void loadPage(final int tab, int requestType, final long goToId, boolean focus) {
		// focus resets page to 0. page is incremented before it is sent, so the first request asks
		// for page 1 and each later call asks for the next page. State 1 is set only for pages
		// after the first and only while the list is not pull-refreshing.
		ListTab listTab = tabs.get(tab);
		this.requestType = requestType;
		if (focus) {
			listTab.page = 0;
		}

		listTab.adapter.setState(2);
		if (!listTab.listView.isRefreshing() && listTab.page > 0) {
			listTab.adapter.setState(1);
		}

		// URL precedence: a condition URL wins, then the related tab's getSmartViewUrl, then
		// getBaseUrl.
		Url url = getBaseUrl();

		// 相关tab
		if (tab == 2) {
			url = getSmartViewUrl();
		}

		if (conditionUrl != null) {
			url = conditionUrl;
		}
		url.putLong("filter", filterId);
		url.putLong("smartViewId", filterId);
		url.putInt("size", PAGE_SIZE);
		listTab.page++;
		url.putInt("page", listTab.page);
		// The same handler field used for smart views is replaced here, with the subclass's entity
		// class as the response type.
		smartViewHandler = new JsonResponseHandler<>(getEntityClass());

		// Uses the conditions of the filter whose id equals filterId, and the last one wins on
		// duplicate ids. Empty conditions, as on the search-result filter, are not sent.
		if (smartView != null) {
			String conditions = "";
			for (int j = 0; j < smartView.filters.size(); j++) {
				if (filterId == smartView.filters.get(j).id) {
					conditions = smartView.filters.get(j).conditions;
				}
			}

			if (!TextUtils.isEmpty(conditions))
				url.put("conditions", conditions);
		}

		Request request = new Request(url, smartViewHandler, UserPrefs.loadUser().getToken(), requestType);
		// goToId is passed through to the load callback; setTab passes -1.
		startAsync(-1, new IpcResultTask(request), new EntityListLoadCallback(this, this, listTab, goToId));
	}

	/**
	 * 筛选
	 */
	public void filterSearch(String key) {
		// Empty or whitespace-only keys restore the full cached list. Otherwise the items matching
		// PinyinUtil.titleMatches go to the adapter, while tab.items stays intact for later
		// searches. If the box text changed in the meantime, filtering repeats with the current
		// text, and the recursion stops once the key equals that text.
		ListTab tab = tabs.get(currentTab);
		if (TextUtils.isEmpty(key) || TextUtils.isEmpty(key.trim())) {
			showCachedList();
			updateEmptyView();
		} else {
			ArrayList<JsonElementTitle> filtered = new ArrayList<JsonElementTitle>();

			for (JsonElementTitle item : tab.items) {
				if (TextUtils.isEmpty(key) || PinyinUtil.titleMatches(item, key)) {
					filtered.add(item);
				}
			}

			tab.adapter.setItems(filtered);
			tab.adapter.notifyDataSetChanged();
			updateEmptyView();

			// 输入已变化时按最新内容重新筛选
			if (!key.equals(searchText.getText().toString())) {
				filterSearch(searchText.getText().toString());
			}
		}
	}

	/**
	 * When the tab has no cached items, the adapter keeps whatever list it already shows.
	 */
	public void showCachedList() {
		ListTab tab = tabs.get(currentTab);
		if (tab.items != null && !tab.items.isEmpty()) {
			tab.adapter.setItems(tab.items);
		}
	}

	/**
	 * Reads recent entries for belongFieldId and closes the database before returning them for
	 * immediate display. It then sends their ids to requestChangeList, which picks its endpoint
	 * from getBelongId rather than from this argument, and the server's reply arrives later
	 * through ChangeListCallback.
	 */
	public ArrayList<JsonElementTitle> loadLocalList(int belongFieldId) {
		RecentDatabase db = new RecentDatabase(this);
		ArrayList<JsonElementTitle> items = db.loadRecent(belongFieldId, 0);
		db.close();
		String ids = "";
		for (JsonElementTitle item : items) {
			ids += item.id + ",";
		}

		requestChangeList(ids);
		return items;
	}
}
