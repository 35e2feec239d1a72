/*
 * Activity that lets a user browse companies by industry in a swipeable tab strip, search by
 * keyword with a saved history, and manage a paged list of favorite companies. onCreate opens
 * per-user preference files, fetches industries on first launch, then builds the views. setupTabs
 * reads the saved industry ids and names, then creates one list fragment per id in the ViewPager
 * and one radio button per id in the nav group, both in the same order. Favorites are fetched a
 * page at a time into the shared companies list that backs favoriteAdapter, and deletion sends the
 * ids of items flagged isSelect. Search, manage mode and the title filter are overlays shown and
 * hidden by toggling view visibility, and the click and back-key handlers unwind them.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.CompanySearchAdapter;
import com.quanorel.ingage.app.JsonElement.JsonCompanies;
import com.quanorel.ingage.app.JsonElement.JsonCompany;
import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.JsonElement.JsonIndustries;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringListPrefs;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.Fragment.BaseFragmentActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.List;

public class CompanyViewPager extends BaseFragmentActivity implements View.OnClickListener {
	/**
	 * Request code for the industry picker opened from the more-columns button; onActivityResult
	 * rebuilds the tabs for it whatever the resultCode.
	 */
	public static final int REQUEST_INDUSTRY = 11;
	/**
	 * Preference key read by isFirstLaunch; while it has never been written the default true is
	 * returned, until clearFirstLaunch stores false.
	 */
	public static final String KEY_FIRST_LAUNCH = "industry_select_come_in_14";
	private LayoutInflater inflater;
	int navItemPadding;
	ViewGroup.LayoutParams itemLayoutParams;
	protected View titleLayout;
	protected ImageView iconView;
	protected IosFilterLayout filterLayout;
	HorizontalScrollView navScroll;
	RadioGroup navGroup;
	ImageView navIndicator;
	ViewGroup.LayoutParams indicatorParams;
	ViewPager viewPager;
	TextView titleText;
	protected RelativeLayout seekLayout;
	protected LinearLayout addDataLayout;
	protected LinearLayout dataItemLayout;
	protected LinearLayout contentLayout;
	protected EditText searchEdit;
	protected ListStateAdapter keywordAdapter;
	// 搜索履历view
	protected View historyItemView;
	protected TextView historyItemText;
	// 找不到搜索结果显示view
	protected View noResultView;
	protected TextView keywordText;
	protected TextView historyText;
	protected ManualListView seekList;
	protected RelativeLayout tabLayout;
	protected TextView clearHistoryText;
	protected TextView cancelSearchText;
	protected LinearLayout editLayout;
	protected int selectedIndex;
	int selectedTab = 0;

	protected View onlineSearchView;
	ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
	ImageView seekButton;
	/**
	 * In-memory search history; replaced by loadSearchHistory on each refreshHistory call and
	 * written back by clearSearchHistory.
	 */
	protected ArrayList<String> searchHistory = new ArrayList<String>();
	public static final String SEARCH_HISTORY_PREFS = "big_data_search_history";
	public static final String KEY_HISTORY_LIST = "history_list";
	protected SharedPreferences historyPrefs;
	protected ArrayList<String> keywords = new ArrayList<String>();
	protected ArrayList<SearchTab> tabs = new ArrayList<SearchTab>();
	// 行业id参数的key
	public static final String KEY_ID = "id";
	// 保存用户历史选中的行业id
	static List<String> industryIds;
	/**
	 * Sent as the "size" parameter of each favorites page request.
	 */
	public static final int PAGE_SIZE = 20;

	/**
	 * Tab labels kept parallel to industryIds: entry i labels the tab whose fragment shows
	 * industry i.
	 */
	private static List<String> industryNames;

	private SharedPreferences industryPrefs;

	ImageView backButton;
	ImageView clearButton;
	private LinearLayout footerLayout;

	// 用于判断是否第一次进入
	private boolean firstLaunch = true;

	public TextView selectAllText;
	TextView manageText;
	TextView deleteText;
	TextView cancelText;
	/**
	 * Receives selection-state changes from CompanySelectAdapter; it is registered statically on
	 * that class in onCreate.
	 */
	private CompanySelectAdapter.SelectionListener selectionListener;

	// 收藏列表
	ManualListView favoriteList;
	CompanySelectAdapter favoriteAdapter;
	LinearLayout manageLayout;

	ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	int tabIndex = 0;
	/**
	 * Backing list of favoriteAdapter; deleteFavorites reads its isSelect flags and the delete
	 * dialog reads its size to pick a message.
	 */
	ArrayList<JsonCompany> companies = new ArrayList<JsonCompany>();

	// 当前tab索引
	int currentTab = 0;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_search);
		// Both preference file names end with the user's uid, so each logged-in user keeps
		// separate industries and history.
		industryPrefs = this.getSharedPreferences("industry_select" + UserPrefs.loadUser().getUid(), Context.MODE_PRIVATE);
		historyPrefs = this.getSharedPreferences(SEARCH_HISTORY_PREFS + UserPrefs.loadUser().getUid(), Context.MODE_PRIVATE);

		// On first launch the industry list is requested with request id 1, and the views are
		// built right after without waiting, from whatever ids are already saved.
		if (isFirstLaunch()) {
			loadIndustries(1);
		}
		initViews();
		initFavoriteList();
		// The listener is set through a static method, so it is held by the CompanySelectAdapter
		// class rather than by favoriteAdapter alone.
		selectionListener = new AllSelectListener();
		CompanySelectAdapter.setItemClickListener(selectionListener);
	}

	/**
	 * 去掉第一次进入
	 */
	@SuppressLint({"CommitPrefEdits", "NewApi"})
	final void clearFirstLaunch() {
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// a following isFirstLaunch already reads false.
		SharedPreferences.Editor editor = industryPrefs.edit();
		editor.putBoolean(KEY_FIRST_LAUNCH, false);
		editor.apply();
	}

	/**
	 * 查找搜索履历
	 */
	private ArrayList<String> loadSearchHistory() {
		// History lives in industryPrefs under KEY_HISTORY_LIST, the same file saveSearchHistory
		// writes; the cast requires StringListPrefs to return an ArrayList.
		searchHistory = (ArrayList<String>) StringListPrefs.getStringList(industryPrefs, KEY_HISTORY_LIST);
		return searchHistory;
	}

	/**
	 * 保存搜索履历
	 */
	@SuppressLint("NewApi")
	void saveSearchHistory(final ArrayList<String> searchHistory) {
		SharedPreferences.Editor editor = industryPrefs.edit();
		// Writes the given list under KEY_HISTORY_LIST in the file loadSearchHistory reads, so the
		// next refresh shows exactly this list.
		StringListPrefs.putStringList(editor, KEY_HISTORY_LIST, searchHistory);
		editor.apply();
	}

	/**
	 * 保存行业筛选
	 */
	@SuppressLint("NewApi")
	public void saveIndustrySelection(final List<JsonIdName> result) {
		// Ids and names are filled in one pass, so both lists have equal length and order, which
		// setupTabs relies on when it pairs ids.get(i) with names.get(i); e.g.
		// {3,"Retail"},{7,"Energy"} stores ["3","7"] and ["Retail","Energy"].
		List<String> ids = new ArrayList<>();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < result.size(); i++) {
			// Concatenating with "" turns the id into text, since the stored lists hold strings.
			ids.add(result.get(i).id + "");
			names.add(result.get(i).name);
		}

		SharedPreferences.Editor editor = industryPrefs.edit();
		StringListPrefs.putStringList(editor, "industry_select_ids", ids);
		StringListPrefs.putStringList(editor, "industry_select_names", names);
		editor.apply();
	}

	/**
	 * 判断是否第一次进入
	 */
	final boolean isFirstLaunch() {
		// Reads the flag fresh on every call and also caches it in firstLaunch.
		firstLaunch = industryPrefs.getBoolean(KEY_FIRST_LAUNCH, true);
		return firstLaunch;
	}

	/**
	 * 查找上次选中的行业id
	 */
	private List<String> loadIndustryIds() {
		List<String> ids = StringListPrefs.getStringList(industryPrefs, "industry_select_ids");
		return ids;
	}

	private List<String> loadIndustryNames() {
		List<String> names = StringListPrefs.getStringList(industryPrefs, "industry_select_names");
		return names;
	}

	/**
	 * 界面上各种控件的初始化
	 */
	private void initViews() {
		manageLayout = (LinearLayout) findViewById(R.id.ll_manage);
		// The manage bar starts hidden; the manage and cancel clicks switch the favorites header
		// between normal and selection mode.
		manageLayout.setVisibility(View.GONE);
		selectAllText = (TextView) findViewById(R.id.tv_select);
		manageText = (TextView) findViewById(R.id.tv_manage);
		deleteText = (TextView) findViewById(R.id.tv_delete);
		selectAllText.setOnClickListener(this);
		selectAllText.setText(getString(R.string.select_all));
		manageText.setOnClickListener(this);
		deleteText.setOnClickListener(this);

		tabLayout = (RelativeLayout) findViewById(R.id.rl_tab);
		navScroll = (HorizontalScrollView) findViewById(R.id.hsv);
		favoriteList = (ManualListView) findViewById(R.id.favorate_list);
		navGroup = (RadioGroup) findViewById(R.id.rg_nav_content);
		navIndicator = (ImageView) findViewById(R.id.iv_nav_indicator);
		viewPager = (ViewPager) findViewById(R.id.mViewPager);
		findViewById(R.id.title).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.title)).setText(getString(R.string.find_customer));

		findViewById(R.id.back).setOnClickListener(this);
		cancelText = (TextView) findViewById(R.id.cancel);
		cancelText.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.back);
		clearButton = (ImageView) findViewById(R.id.clear);
		findViewById(R.id.clear).setOnClickListener(this);
		findViewById(R.id.ll_more_columns).setOnClickListener(this);

		titleLayout = findViewById(R.id.titleLayout);
		titleLayout.findViewById(R.id.title_image).setVisibility(View.VISIBLE);
		findViewById(R.id.button).setVisibility(View.GONE);
		seekButton = (ImageView) findViewById(R.id.seek);
		seekButton.setOnClickListener(this);
		seekButton.setVisibility(View.VISIBLE);
		titleText = (TextView) titleLayout.findViewById(R.id.title);
		titleText.setText(getString(R.string.find_customer));

		// A touch-hold on the title bar is routed to PagerFilterTouchListener.
		TouchUtils.setTouchHoldListener(titleLayout, new PagerFilterTouchListener(this));

		seekLayout = (RelativeLayout) findViewById(R.id.seek_layout);
		seekLayout.setOnClickListener(new ButtonClickTraceListener(this));
		addDataLayout = (LinearLayout) seekLayout.findViewById(R.id.layout_add_data);
		dataItemLayout = (LinearLayout) addDataLayout.findViewById(R.id.layout_data_item);

		// 初始化搜索相关views
		initSearchViews();

		// Left padding applied in setupTabs to every nav tab except the first, spacing the tabs
		// apart.
		navItemPadding = getResources().getDimensionPixelSize(R.dimen.dp_24);

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);

		// inflater has to be set before setupTabs, which inflates each tab's radio button with it.
		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setupTabs();
	}

	/**
	 * 显示过滤器
	 */
	public void showFilter() {
		TextView title = (TextView) titleLayout.findViewById(R.id.title);
		filterLayout = (IosFilterLayout) findViewById(R.id.ios_filter_layout);
		filterLayout.setArrowImage((ImageView) titleLayout.findViewById(R.id.title_image));
		filterLayout.clearItems();
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) filterLayout.getLayoutParams();
		// Pushing the filter down by the title bar's height places it just below the title;
		// getHeight gives 0 if the title has not been laid out yet.
		layoutParams.topMargin = titleLayout.getHeight();
		filterLayout.setLayoutParams(layoutParams);
		filterLayout.setOffset(layoutParams.topMargin);
		filterLayout.setItemListener(new FilterSelectionListener(this));

		// Selected id: 0 when the title reads find_customer, otherwise 1; both items receive it so
		// the one with the matching id is marked.
		long currentType = getString(R.string.find_customer).equals(titleText.getText().toString()) ? 0 : 1;
		filterLayout.addSelectableTextItem(getString(R.string.find_customer), 0, currentType);
		filterLayout.addDivider();
		filterLayout.addSelectableTextItem(getString(R.string.my_favorate), 1, currentType);

		filterLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 加载收藏的企业列表
	 */
	public void loadCollectList(final int requestId, final boolean isRefresh) {
		final Url url = new Url("/mobile/smart-search/collect-list.action");
		// A refresh resets the counter so the increment below requests page 1; later calls ask for
		// 2, 3 and so on. Example: refresh sends page=1, size=20; the next load sends page=2.
		if (isRefresh) {
			currentPage = 0;
		}
		// State 1 is set only when the list is not already in its own refresh.
		if (!favoriteList.isRefreshing()) {
			favoriteAdapter.setState(1);
		}
		url.putInt("size", PAGE_SIZE);
		currentPage++;
		url.putInt("page", currentPage);
		ResponseHandler<JsonCompanies> responseHandler = new ResponseHandler<JsonCompanies>(JsonCompanies.class);
		Request request = new Request(url, responseHandler, UserPrefs.loadUser().getToken(), requestId);
		IpcResultTask task = new IpcResultTask(request);
		// The parsed JsonCompanies response is handed asynchronously to CompanyListCallback.
		startAsync(-1, task, new CompanyListCallback(this, this));
	}

	private void initFavoriteList() {
		// The adapter shares the companies list, so changes to that list show after
		// notifyDataSetChanged.
		favoriteAdapter = new CompanySelectAdapter(this, R.layout.company_collection_item, companies);
		favoriteAdapter.setState(2);
		favoriteList.setAdapter(favoriteAdapter);
		// Scroll and refresh events go to listeners that hold this activity.
		favoriteList.setOnScrollListener(new InfiniteScrollListener(this));
		favoriteList.setOnRefreshListener(new ListLoadMoreListener(this));
	}

	/**
	 * 加载行业
	 */
	protected void loadIndustries(final int requestId) {
		final Url url = new Url("/mobile/smart-search/industry.action");
		ResponseHandler<JsonIndustries> responseHandler = new ResponseHandler<JsonIndustries>(JsonIndustries.class);
		Request request = new Request(url, responseHandler, UserPrefs.loadUser().getToken(), requestId);
		IpcResultTask task = new IpcResultTask(request);
		// IndustryCallback receives the parsed JsonIndustries asynchronously.
		startAsync(-1, task, new IndustryCallback(this, this));
	}

	private void setupPager() {// 设置pager相关数据
		// Existing page views, the page listener and the fragment list are cleared before the
		// rebuild, so only fragments for the current industry set remain.
		viewPager.removeAllViews();
		viewPager.setOnPageChangeListener(null);
		fragments.clear();
		// industryIds must be non-null; one fragment is made per id, in the same order as the tabs
		// built afterwards.
		int numbers = industryIds.size();
		for (int i = 0; i < numbers; i++) {
			Bundle args = new Bundle();
			// Each fragment gets its industry id as text under KEY_ID in its arguments.
			args.putString(KEY_ID, industryIds.get(i));
			CompanyListFragment fragment = new CompanyListFragment();
			fragment.setArguments(args);

			fragments.add(fragment);
		}
		CompanyFragmentPagerAdapter pagerAdapter = new CompanyFragmentPagerAdapter(getSupportFragmentManager());
		pagerAdapter.setFragments(fragments);
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.notifyDataSetChanged();
		// The page listener is attached only after the new adapter is in place.
		viewPager.setOnPageChangeListener(new PagerPageChangeListener(this));
	}

	/**
	 * 根据选择的行业设置tab
	 */
	final void setupTabs() {
		// 从sharedpreferences中取值
		industryIds = loadIndustryIds();
		// Names come from the same preference file and are read by the same index i as the ids
		// below.
		industryNames = loadIndustryNames();

		setupPager();

		navGroup.removeAllViews();
		// The check listener is detached while the buttons are rebuilt and reattached after the
		// loop.
		navGroup.setOnCheckedChangeListener(null);
		RadioButton radioButton = null;
		for (int i = 0; i < industryIds.size(); i++) {
			radioButton = (RadioButton) inflater.inflate(R.layout.nav_radiogroup_item, null);
			// Each button's id is its index, the same index its industry's fragment has in
			// setupPager; e.g. the third industry gets id 2 and page 2.
			radioButton.setId(i);
			radioButton.setText(industryNames.get(i));
			radioButton.setTextSize(18);
			radioButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
			if (i != 0) {
				radioButton.setPadding(navItemPadding, 0, 0, 0);
			}
			navGroup.addView(radioButton);
		}
		navGroup.setOnCheckedChangeListener(navCheckListener);
		// A global-layout listener is added on every rebuild of the tabs.
		navGroup.getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutListener(this));
	}

	/**
	 * Created with the instance, before onCreate, so it exists when setupTabs first attaches it.
	 */
	private RadioGroup.OnCheckedChangeListener navCheckListener = new TabCheckChangeListener(this);

	@Override
	public void onClick(final View v) throws NullPointerException {
		// The click is recorded with NBSEventTrace before being dispatched by view id.
		NBSEventTrace.onClickEvent(v);
		if (v.getId() == R.id.button) {
			Intent intent = new Intent(this, IndustrySelect.class);
			startActivity(intent);
		} else if (v.getId() == R.id.back) {// 返回
			finish();
		} else if (v.getId() == R.id.seek) {// 打开搜索框
			openSearch();
			// Tabs and pager are hidden while the search overlay is open; cancel_search, the back
			// key and request code 99 make them visible again.
			tabLayout.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
		} else if (v.getId() == R.id.cancel_search) {
			tabLayout.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.VISIBLE);
			// Any exception from hiding the search layout, clearing the text or posting the
			// delayed runnable is caught and ignored.
			try {
				seekLayout.setVisibility(View.GONE);
				this.searchEdit.setText("");
				showKeyboardDelayed();
			} catch (Exception e) {
			}
		} else if (v.getId() == R.id.clear) {
			this.searchEdit.setText("");
		} else if (v.getId() == R.id.ll_more_columns) {
			Intent intent = new Intent(this, IndustrySelect.class);
			// Started for a result so REQUEST_INDUSTRY comes back to onActivityResult and the tabs
			// are rebuilt.
			startActivityForResult(intent, REQUEST_INDUSTRY);
		} else if (v.getId() == R.id.tv_select) {
			// 大数据收藏列表全选
			if (selectAllText.getText().toString().equals(getString(R.string.select_all))) {
				// The label text decides the direction: while it reads select_all everything is
				// selected and the label flips to cancel_select_all, otherwise the reverse.
				favoriteAdapter.selectAll();
				favoriteAdapter.notifyDataSetChanged();
				selectAllText.setText(getString(R.string.cancel_select_all));
			} else {
				favoriteAdapter.deselectAll();
				favoriteAdapter.notifyDataSetChanged();
				selectAllText.setText(getString(R.string.select_all));
			}
		} else if (v.getId() == R.id.tv_manage) {
			// 大数据收藏列表管理
			manageText.setVisibility(View.INVISIBLE);
			// Manage mode: cancel replaces back, select-all and delete appear, and the adapter
			// shows checkboxes with state 2.
			cancelText.setVisibility(View.VISIBLE);
			backButton.setVisibility(View.GONE);
			selectAllText.setVisibility(View.VISIBLE);
			deleteText.setVisibility(View.VISIBLE);
			selectAllText.setText(getString(R.string.select_all));
			deleteText.setText(getString(R.string.delete));
			favoriteAdapter.showCheckBoxes();
			favoriteAdapter.setState(2);
			favoriteAdapter.notifyDataSetChanged();
		} else if (v.getId() == R.id.cancel) {
			// 大数据收藏列表取消
			backButton.setVisibility(View.VISIBLE);
			// Leaving manage mode clears every selection before hiding the checkboxes, so no stale
			// isSelect flags remain.
			cancelText.setVisibility(View.GONE);
			manageText.setVisibility(View.VISIBLE);
			selectAllText.setVisibility(View.INVISIBLE);
			deleteText.setVisibility(View.INVISIBLE);
			selectAllText.setText(getString(R.string.select_all));
			favoriteAdapter.deselectAll();
			favoriteAdapter.hideCheckBoxes();
			favoriteAdapter.notifyDataSetChanged();
		} else if (v.getId() == R.id.tv_delete) {
			// Adapter selection state 2 shows the select-at-least-one alert; 1 asks to confirm,
			// with a singular message when companies holds one item; any other state asks to
			// confirm deleting the selected items. Both confirmations go to
			// PagerActionClickListener.
			if (favoriteAdapter.getSelectionState() == 2) {
				// 大数据收藏列表未选择情况
				UiHelper.showAlertDialog(this, "", LabelUtils.getTemplateString(this, R.string.select_one_item_at_least),
						LabelUtils.getLabelFromApp(R.string.ok), null);
			} else if (favoriteAdapter.getSelectionState() == 1) {
				// 大数据收藏列表全选删除
				UiHelper.showTwoButtonDialog(this, LabelUtils.getLabelFromApp(R.string.dialog_hint),
						companies.size() == 1 ? LabelUtils.getLabelFromApp(R.string.confirm_delete_selected) : LabelUtils
								.getLabelFromApp(R.string.confirm_delete_all_selected), LabelUtils.getLabelFromApp(R.string.confirm), LabelUtils
								.getLabelFromApp(R.string.cancel), new PagerActionClickListener(this));
			} else {
				// 大数据收藏列表删除
				UiHelper.showTwoButtonDialog(this, LabelUtils.getLabelFromApp(R.string.dialog_hint), LabelUtils.getLabelFromApp(R.string.confirm_delete_selected), LabelUtils
						.getLabelFromApp(R.string.confirm), LabelUtils.getLabelFromApp(R.string.cancel), new PagerActionClickListener(this));
			}
		}
	}

	/**
	 * 删除收藏
	 */
	public void deleteFavorites() {
		// Builds a comma-separated list of company_id for items with isSelect set; e.g. selected
		// ids 12 and 40 give "12,40". With nothing selected the string stays empty.
		String companyIds = "";
		int selected = 0;
		for (int i = 0; i < companies.size(); i++) {
			JsonCompany company = companies.get(i);
			if (company.isSelect) {
				// The counter puts commas only between entries, never before the first.
				if (selected > 0) {
					companyIds = companyIds + "," + company.company_id;
				} else {
					companyIds = "" + company.company_id;
				}
				selected++;
			}
		}
		final Url url = new Url("/mobile/smart-search/del-favorites.action");
		url.put("companyIds", companyIds);
		ResponseHandler<JsonCompanies> responseHandler = new ResponseHandler<JsonCompanies>(JsonCompanies.class);
		// Sent with fixed request id 1; DeleteFavoriteCallback handles the response.
		Request request = new Request(url, responseHandler, UserPrefs.loadUser().getToken(), 1);
		IpcResultTask task = new IpcResultTask(request);
		startAsync(-1, task, new DeleteFavoriteCallback(this, this));
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the request code picks the action; resultCode and data are not checked.
		if (requestCode == REQUEST_INDUSTRY) {
			setupTabs();
		} else if (requestCode == 918) {
			// Reloads favorites from page 1.
			loadCollectList(1, true);
		} else if (requestCode == 919) {
			// Reloads only when currentTab indexes an existing fragment in the list.
			if (currentTab != -1) {
				if (fragments != null && fragments.size() > currentTab && fragments.get(currentTab) != null) {
					((CompanyListFragment) fragments.get(currentTab)).loadPage(true);
				}
			}
		} else if (requestCode == 99) {
			// Restores the same state as the cancel_search click: search closed, text cleared,
			// tabs and pager visible.
			seekLayout.setVisibility(View.GONE);
			searchEdit.setText("");
			tabLayout.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Last favorites page requested; loadCollectList resets it to 0 on refresh before
	 * incrementing.
	 */
	int currentPage;

	public void showKeyboardDelayed() {
		// HideKeyboardRunnable is posted on the calling thread's looper to run 100 ms later.
		new Handler().postDelayed(new HideKeyboardRunnable(this), 100);
	}

	public ListStateAdapter createKeywordAdapter() {
		searchEdit.setHint(getString(R.string.please_input_key_word));
		// Sets the search hint as a side effect and builds the adapter over the shared keywords
		// list.
		return new CompanySearchAdapter(this, R.layout.keyword_listview_item, keywords, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// History is reread on every resume, so entries saved while away show on return.
		refreshHistory();
	}

	public void refreshHistory() {
		searchHistory = loadSearchHistory();

		// An empty history hides the history block and its labels.
		if (searchHistory.isEmpty()) {
			addDataLayout.setVisibility(View.GONE);
			clearHistoryText.setVisibility(View.GONE);
			keywordText.setVisibility(View.GONE);
			historyText.setVisibility(View.GONE);
		} else {
			seekList.setVisibility(View.GONE);
			addDataLayout.setVisibility(View.VISIBLE);

			dataItemLayout.removeAllViews();

			// Walks the list from its end so the last stored entry is shown first; e.g.
			// ["a","b","c"] appears as c, b, a.
			for (int i = searchHistory.size() - 1; i > -1; i--) {
				historyItemView = View.inflate(this, R.layout.search_history, null);

				historyItemText = (TextView) historyItemView.findViewById(R.id.textView);
				historyItemText.setText(searchHistory.get(i));

				// 要将i加入tag里面
				historyItemView.setTag(i);
				// 每一个item都要加上点击事件
				historyItemView.setOnClickListener(new KeywordClickListener(this));

				dataItemLayout.addView(historyItemView);
			}

			clearHistoryText.setVisibility(View.VISIBLE);
			keywordText.setVisibility(View.GONE);
			historyText.setVisibility(View.VISIBLE);

			// The clear-history listener is set again on every refresh that finds entries.
			clearHistoryText.setOnClickListener(new ResetSearchClickListener(this));
		}
	}

	public void clearSearchHistory() {
		// Clears the shared list in place and saves it, so the next refreshHistory reads an empty
		// history.
		searchHistory.clear();
		/*
		 * 将清除的历史保存到偏好设置中
		 */
		saveSearchHistory(searchHistory);
	}

	protected void initSearchViews() {
		ImageView img = (ImageView) findViewById(R.id.search_smartView);
		img.setOnClickListener(null);
		img.setVisibility(View.GONE);

		searchEdit = (EditText) findViewById(R.id.search_edit);
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		// 为searchEdit设置输入类型
		searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);

		// The adapter is built before refreshHistory and the editor listeners below.
		keywordAdapter = createKeywordAdapter();

		onlineSearchView = findViewById(R.id.search_on_line_in_list);
		onlineSearchView.setOnClickListener(this);

		noResultView = View.inflate(this, R.layout.local_no_result, null);
		noResultView.setOnClickListener(new ClickTraceListener(this));
		noResultView.findViewById(R.id.show_when_input).setVisibility(View.GONE);

		keywordText = (TextView) findViewById(R.id.keyword);
		keywordText.setVisibility(View.GONE);
		historyText = (TextView) findViewById(R.id.history_text);
		historyText.setText(LabelUtils.getLabelFromApp(R.string.search_history));
		editLayout = (LinearLayout) findViewById(R.id.layout_edit);
		editLayout.setVisibility(View.VISIBLE);

		// Looked up inside addDataLayout, which initViews must already have set.
		clearHistoryText = (TextView) addDataLayout.findViewById(R.id.text_seek_clear);
		cancelSearchText = (TextView) findViewById(R.id.cancel_search);
		cancelSearchText.setText(LabelUtils.getLabelFromApp(R.string.cancel));
		cancelSearchText.setOnClickListener(this);

		seekList = (ManualListView) findViewById(R.id.seek_list);

		// Needs clearHistoryText, keywordText, historyText and seekList, all found above, since it
		// changes their visibility.
		refreshHistory();

		searchEdit.setOnEditorActionListener(new PagerSearchEditorActionListener(this));

		searchEdit.addTextChangedListener(new PagerSearchTextWatcher(this));

		keywordAdapter.setState(2);
		// The no-result view is added as the search list's footer.
		seekList.addFooterView(noResultView);
	}

	protected ArrayList getFirstTabItems() {
		// Requires tabs to hold at least one entry.
		return tabs.get(0).titles;
	}

	protected void openSearch() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.layout_edit);
		android.widget.LinearLayout.LayoutParams param = (android.widget.LinearLayout.LayoutParams) layout.getLayoutParams();

		// Margins are zeroed so the slide-in animation ends at the layout's resting place.
		param.setMargins(0, 0, 0, 0);
		layout.setLayoutParams(param);

		// The edit bar slides down from 45dp above its place over 300 ms.
		TranslateAnimation ta = new TranslateAnimation(0, 0, -getResources().getDimensionPixelSize(R.dimen.dp_45), 0);
		ta.setDuration(300);
		ta.setAnimationListener(new AnimationEndShowListener(this, layout));

		layout.startAnimation(ta);

		contentLayout = (LinearLayout) seekLayout.findViewById(R.id.content_layout);
		// 得到标题栏高度
		int titleHeigth = getResources().getDimensionPixelSize(R.dimen.dp_45);
		// 屏幕高度相减,得到内容布局内容应该移动到的高度
		int height = getWindowManager().getDefaultDisplay().getHeight() - getStatusBarHeight() - titleHeigth;
		DebugLog.logError("height", height + "");
		android.widget.LinearLayout.LayoutParams param2 = (android.widget.LinearLayout.LayoutParams) contentLayout.getLayoutParams();

		param2.setMargins(0, 0, 0, 0);
		contentLayout.setLayoutParams(param2);

		// Content slides up from the screen bottom; e.g. a 1920 px screen, 75 px status bar and
		// 135 px title give a start 1710 px below.
		TranslateAnimation ta2 = new TranslateAnimation(0, 0, height, 0);
		ta2.setDuration(300);
		contentLayout.startAnimation(ta2);

		seekLayout.setVisibility(View.VISIBLE);

		searchEdit.requestFocus();
		searchEdit.setSelection(searchEdit.getText().length());

		// 判断输入框是否为空，做相应的状态切换
		if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {

			// With empty trimmed input the online-search view and result list are hidden, and the
			// history block shows only if history exists.
			onlineSearchView.setVisibility(View.INVISIBLE);

			seekList.setVisibility(View.GONE);

			if (searchHistory.isEmpty()) {
				addDataLayout.setVisibility(View.GONE);
				clearHistoryText.setVisibility(View.GONE);
				keywordText.setVisibility(View.GONE);
				historyText.setVisibility(View.GONE);
			} else {
				addDataLayout.setVisibility(View.VISIBLE);
				clearHistoryText.setVisibility(View.VISIBLE);
				keywordText.setVisibility(View.GONE);
				historyText.setVisibility(View.VISIBLE);

			}
			refreshHistory();
		}

		Handler mHandler = new Handler();
		// KeyboardShowRunner is posted to run after 400 ms, once both 300 ms animations have
		// ended.
		mHandler.postDelayed(new KeyboardShowRunner(this), 400);

	}

	/**
	 * 获取状态栏高度
	 */
	public int getStatusBarHeight() {
		Class<?> c = null;

		Object obj = null;

		java.lang.reflect.Field field = null;

		int x = 0, statusBarHeight = 0;
		try {
			// Reads status_bar_height by reflection on the platform's internal resource class; the
			// field holds a resource id that is then converted to pixels.
			c = Class.forName("com.android.internal.R$dimen");

			obj = c.newInstance();

			field = c.getField("status_bar_height");

			x = Integer.parseInt(field.get(obj).toString());

			statusBarHeight = getResources().getDimensionPixelSize(x);

		} catch (Exception e1) {

			// On any failure the height stays 0, so openSearch starts its slide from a slightly
			// larger offset.
			e1.printStackTrace();

		}

		return statusBarHeight;

	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Back first leaves manage mode (shown by a visible cancel), then closes search, then
			// the filter, and finishes only when none of them is open.
			if (cancelText.getVisibility() == View.VISIBLE) {
				// 大数据收藏列表取消
				backButton.setVisibility(View.VISIBLE);
				cancelText.setVisibility(View.GONE);
				manageText.setVisibility(View.VISIBLE);
				selectAllText.setVisibility(View.INVISIBLE);
				deleteText.setVisibility(View.INVISIBLE);
				selectAllText.setText(getString(R.string.select_all));
				favoriteAdapter.deselectAll();
				favoriteAdapter.hideCheckBoxes();
				// Unlike the cancel click, this path also sets adapter state 0.
				favoriteAdapter.setState(0);
				favoriteAdapter.notifyDataSetChanged();
			} else {
				if (seekLayout != null && seekLayout.getVisibility() == View.VISIBLE) {
					seekLayout.setVisibility(View.GONE);
					searchEdit.setText("");
					tabLayout.setVisibility(View.VISIBLE);
					viewPager.setVisibility(View.VISIBLE);
					return true;
				}
				if (filterLayout != null && filterLayout.getVisibility() == View.VISIBLE) {
					filterLayout.setVisibility(View.GONE);
				} else if (seekLayout.getVisibility() == View.GONE || seekLayout.getVisibility() == View.INVISIBLE) {
					if (filterLayout == null) {
						finish();
					} else if (filterLayout.getVisibility() == View.GONE || filterLayout.getVisibility() == View.INVISIBLE) {
						finish();
					}
				}
			}
		}
		// Back is always reported as handled; other keys go to the default handling.
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	/**
	 * Keeps the select-all label in step with the adapter: state 1 shows cancel_select_all, any
	 * other state shows select_all.
	 */
	public class AllSelectListener implements CompanySelectAdapter.SelectionListener {

		@Override
		public void onSelectionChanged(int state) {
			if (state == 1) {
				selectAllText.setText(getString(R.string.cancel_select_all));
			} else {
				selectAllText.setText(getString(R.string.select_all));
			}
		}
	}

	/**
	 * Holder for one search tab: its titles and items, list view and adapter, an expanded flag and
	 * a horizontal scroll offset; getFirstTabItems returns the titles of the first.
	 */
	public class SearchTab {

		public ArrayList<JsonElementTitle> titles = new ArrayList<JsonElementTitle>();
		public ArrayList<JsonSelectItem> items = new ArrayList<JsonSelectItem>();
		public ManualListView listView;

		public View view;
		public ListStateAdapter adapter;

		public boolean expanded;

		public int scrollX = 0;

	}
}
