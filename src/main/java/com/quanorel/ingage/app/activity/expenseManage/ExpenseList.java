/*
 * An Android activity that shows two paged server lists, expense records and expense accounts, and
 * swaps between them with two bottom buttons. Each list has three status tabs and a toggle between
 * the user's own entries and entries in the managed scope. onClick updates the tab and flag
 * fields, clears the adapter's rows and calls loadExpenses or loadAccounts. Those methods build a
 * search Url from the fields and pass the request to startAsync with a callback class that
 * receives the parsed result. moduleId is shared state: it chooses which list the smart-view URL
 * and the sift conditions apply to. The third tab shows the sort-and-screen bar, which
 * setupSortAndScreen wires up once a smart view is present.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Adapter.ExpenseAccountAdapter;
import com.quanorel.ingage.app.Adapter.ExpenseListAdapter;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonExpenseAccounts;
import com.quanorel.ingage.app.JsonElement.JsonExpenses;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonMonthExpense;
import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.activity.entity.SiftConditionsLayout;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.app.widget.MoneyRangeTool;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;

/**
 * 报销
 * 
 */
public class ExpenseList extends ScrollActivity implements OnClickListener {
	/**
	 * 每月费用支出集合
	 */
	ArrayList<JsonMonthExpense> monthExpenses = new ArrayList<JsonMonthExpense>();
	/**
	 * Rows of the expense-record list. This same list object is handed to ExpenseListAdapter, so
	 * clearing it and calling notifyDataSetChanged empties the visible list.
	 */
	public ArrayList<JsonElementTitle> expenseTitles = new ArrayList<JsonElementTitle>();
	/**
	 * Rows of the expense-account list, shared with ExpenseAccountAdapter in the same way as
	 * expenseTitles.
	 */
	public ArrayList<JsonElementTitle> accountTitles = new ArrayList<JsonElementTitle>();
	public com.quanorel.ingage.app.Adapter.ExpenseListAdapter expenseAdapter;
	public com.quanorel.ingage.app.Adapter.ExpenseAccountAdapter accountAdapter;
	/**
	 * Holds both header variants, layout_header1 for records and layout_header2 for accounts;
	 * onClick shows one and hides the other.
	 */
	public View header;

	public TextView tabOne, tabTwo, tabThree, tabOneAccount, tabTwoAccount, tabThreeAccount;
	/**
	 * Filter panel. Its getConditionsJson output is added to a list request only while that list's
	 * third tab is active.
	 */
	SiftConditionsLayout siftLayout;
	public ImageView selectAllImage, selectAllImageAccount;
	public LinearLayout expenseRecordHolder,expenseAccountHolder;
	public LinearLayout sortAndScreenLayout;
	public LinearLayout sortArea, siftArea;
	/**
	 * Set in onCreate, but the other preference reads here call AppContext directly rather than
	 * using this field.
	 */
	protected SharedPreferences preferences;
	public LinearLayout selectedContent;
	public LinearLayout selectedPanel;
	public LinearLayout auxLayout;
	public ImageView sortArrow;
	public LinearLayout topSortAndScreen;
	/**
	 * Current smart view. setupSortAndScreen does nothing while it is null, and hideScreenActive
	 * calls it without a check, so it must be set before the filter panel can be hidden.
	 */
	protected JsonSmartView smartView;
	public ImageView sortImage;
	public ManualListView expenseListView;
	public ManualListView accountListView;
	/**
	 * Shared by the sort arrow and the screen arrow; it is built once in initHeaders.
	 */
	RotateAnimation arrowAnimation;
	protected ArrayList<JsonUser> users = new ArrayList<JsonUser>();
	public LinearLayout sortLayout, screenLayout;
	public TextView sortText, screenText;
	public ImageView screenImage, screenArrow;
	protected MoneyRangeTool moneyRangeTool;
	/**
	 * Index into getSortOptions of the chosen sort. It must stay between 0 and 2, because
	 * getSortOptions returns three entries and is indexed directly.
	 */
	protected int sortIndex = 0;
	public JsonSmartView savedSmartView;
	/**
	 * Maps filter items to their rows so refreshSelection can update the selected marker of one
	 * row.
	 */
	HashMap<JsonItem, View> itemViews = new HashMap<JsonItem, View>();
	/**
	 * Filter views that showScreenActive and hideScreenActive restyle. Null values are skipped.
	 */
	HashMap<String, View> filterViews = new HashMap<String, View>();

	public com.quanorel.ingage.app.widget.GuidePopupWindow firstGuide, secondGuide;

	/**
	 * 1021 while the expense-record list is shown and 1024 while the account list is shown; the
	 * bottom buttons in onClick switch it.
	 */
	int moduleId = 1021;

	long pendingId;
	/**
	 * Passed to isItemSelected to decide which filter item counts as chosen.
	 */
	public long selectedId = 0;
	/**
	 * Status tab of each list, from 1 to 3. Tab 3 sends sift conditions instead of an
	 * expenseStatus value.
	 */
	public int expenseTab = 1;
	public int accountTab = 1;
	public int myExpenseFlag = 1;// 报销记录：1.自己的
	/**
	 * 1 means own entries and 2 means the managed scope. loadAccounts sends it unless it is 2.
	 */
	public int myExpenseAccountFlag = 1;

	/**
	 * Mirrors myExpenseFlag: true while the flag is 1. The toggle in onClick flips both together.
	 */
	public boolean myExpenseOnly = true;// true:仅自己的;false:管理范围内
	public boolean myExpenseAccountOnly = true;

	/**
	 * Read from the "EntityEnabled" intent extra, default false, and passed to ExpenseListAdapter.
	 */
	boolean entityEnabled;

	View activeRow;
	View placeholderView;

	/**
	 * Page counters. loadExpenses and loadAccounts reset them to 0 and then increment them, so
	 * both always request page 1.
	 */
	int expensePage = 0;
	int accountPage = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expense_list);
		entityEnabled = getIntent().getBooleanExtra("EntityEnabled", false);
		preferences = AppContext.getInstance().getPreferences();

		toExpenseStatus(expenseTab);

		initHeaders();
		initBottomButtons();
		initExpenseList();
		initAccountList();
	}

	/**
	 * Maps a tab number to the expenseStatus request value. It returns the tab number unchanged,
	 * so tab 1 sends 1 and tab 2 sends 2.
	 */
	public int toExpenseStatus(int expenseTab) {
		return expenseTab;
	}

	/**
	 * Binds both header variants. The first tab of each starts selected, matching the initial
	 * expenseTab and accountTab of 1.
	 */
	public void initHeaders() {
		header = findViewById(R.id.header1);
		RelativeLayout header1 = (RelativeLayout) header
				.findViewById(R.id.layout_header1);
		ImageView back = (ImageView) header1.findViewById(R.id.back);
		back.setOnClickListener(new ExpenseListBackClickListener(this));

		LinearLayout tabQuick1 = (LinearLayout) header1
				.findViewById(R.id.tab_quick);
		tabOne = (TextView) tabQuick1.findViewById(R.id.one_tab);
		tabOne.setSelected(true);
		tabTwo = (TextView) tabQuick1.findViewById(R.id.two_tab);
		tabThree = (TextView) tabQuick1.findViewById(R.id.three_tab);
		tabOne.setOnClickListener(this);
		tabTwo.setOnClickListener(this);
		tabThree.setOnClickListener(this);

		LinearLayout selectedBar = (LinearLayout) findViewById(R.id.the_selected);// 选择的条件布局
		siftLayout = (SiftConditionsLayout) findViewById(R.id.sift_conditions_layout);
		// Binding the bar lets the sift layout show its chosen conditions in it.
		siftLayout.bindSelectedLayout(selectedBar);// 绑定筛选bar

		topSortAndScreen = (LinearLayout) findViewById(R.id.top_sort_and_screen);// 顶部的排序筛选

		sortAndScreenLayout = (LinearLayout) findViewById(R.id.sort_and_screen_layout);

		sortArea = (LinearLayout) findViewById(R.id.sort_area);
		siftArea = (LinearLayout) siftLayout.findViewById(R.id.sift_area);// 筛选布局
		sortLayout = (LinearLayout) topSortAndScreen
				.findViewById(R.id.sort_layout);// 排序筛选
		screenLayout = (LinearLayout) topSortAndScreen
				.findViewById(R.id.screen_layout);

		LinearLayout fatherOfSelectedContent = (LinearLayout) findViewById(R.id.the_selected);
		selectedContent = (LinearLayout) fatherOfSelectedContent
				.findViewById(R.id.selected_content);
		// selectedPanel is the same view as selectedBar, since both are R.id.the_selected;
		// refreshSelection hides it when selectedContent has no children.
		selectedPanel = fatherOfSelectedContent;
		loadSmartViews();

		selectAllImage = (ImageView) header1
				.findViewById(R.id.allIndividualSelect);
		selectAllImage.setOnClickListener(this);

		// Turns the arrow from -180 to 0 degrees about its own centre over 300 ms. setFillAfter
		// keeps the final angle after the animation ends.
		arrowAnimation = new RotateAnimation(-180f, 0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		arrowAnimation.setDuration(300);
		arrowAnimation.setFillAfter(true);

		RelativeLayout header2 = (RelativeLayout) header
				.findViewById(R.id.layout_header2);
		ImageView close = (ImageView) header2.findViewById(R.id.back2);
		close.setOnClickListener(new ExpenseListCloseClickListener(this));

		LinearLayout tabQuick2 = (LinearLayout) header2
				.findViewById(R.id.tab_quick2);
		tabOneAccount = (TextView) tabQuick2.findViewById(R.id.one_tab2);
		tabOneAccount.setSelected(true);
		tabTwoAccount = (TextView) tabQuick2.findViewById(R.id.two_tab2);
		tabThreeAccount = (TextView) tabQuick2.findViewById(R.id.three_tab2);
		tabOneAccount.setOnClickListener(this);
		tabTwoAccount.setOnClickListener(this);
		tabThreeAccount.setOnClickListener(this);

		selectAllImageAccount = (ImageView) header2
				.findViewById(R.id.allIndividualSelect2);
		selectAllImageAccount.setOnClickListener(this);
	}

	/**
	 * Marks the record button as selected, which matches the initial moduleId of 1021 and the
	 * account list that initAccountList hides.
	 */
	private void initBottomButtons() {
		LinearLayout bottomBtnHolder = (LinearLayout) this
				.findViewById(R.id.bottom_btn_holder);
		expenseRecordHolder = (LinearLayout) bottomBtnHolder
				.findViewById(R.id.expense_record_holder);
		expenseRecordHolder.setOnClickListener(this);
		expenseAccountHolder = (LinearLayout) bottomBtnHolder
				.findViewById(R.id.expense_account_holder);
		expenseAccountHolder.setOnClickListener(this);

		expenseRecordHolder.findViewById(R.id.botton_line_1).setSelected(true);
		expenseAccountHolder.findViewById(R.id.text_line_2).setSelected(false);

		// The floating button opens the bottom dialog that onClick fills with the two create
		// actions.
		ImageView fastSetButton = (ImageView) findViewById(R.id.fast_set_button);
		fastSetButton.setOnClickListener(this);
	}

	/**
	 * Builds the record list adapter around expenseTitles. The scroll and refresh listener classes
	 * receive this activity to drive paging and pull-to-refresh.
	 */
	private void initExpenseList() {
		expenseListView = (ManualListView) findViewById(R.id.seek_list1);
		expenseAdapter = new ExpenseListAdapter(this,
				R.layout.expense_item, expenseTitles, expenseListView,
				entityEnabled, null);

		if (getIntent() != null && getIntent().hasExtra("list")) {
			getIntent().getParcelableArrayListExtra("list");
		}
		expenseListView.setAdapter(expenseAdapter);
		expenseListView.setOnScrollListener(new ExpenseListScrollListener(this));
		expenseListView.setOnRefreshListener(new ExpenseListRefreshListener(this));
	}

	private void initAccountList() {
		accountListView = (ManualListView) findViewById(R.id.seek_list2);
		// The account list starts hidden; the expense_account_holder click makes it visible.
		accountListView.setVisibility(View.GONE);
		accountAdapter = new ExpenseAccountAdapter(this,
				R.layout.expense_account_list_item, accountTitles);

		if (getIntent() != null && getIntent().hasExtra("list")) {
			getIntent().getParcelableArrayListExtra("list");
		}
		loadSmartViews();
		accountListView.setAdapter(accountAdapter);
		accountListView.setOnScrollListener(new ExpenseListAccountScrollListener(this));
		accountListView.setOnRefreshListener(new ExpenseListAccountRefreshListener(this));
	}
	
	/**
	 * Left empty, so special errors get no extra handling in this screen.
	 */
	@Override
	protected void onSpecialError() {
	}

	/**
	 * 获取费用列表
	 */
	protected void loadExpenses() {
		// Example: with expenseTab 2 and myExpenseFlag 1, the request carries page=1,
		// expenseStatus=2 and myExpense=1. With tab 3 and moduleId 1021, it carries no
		// expenseStatus but does carry the sift conditions.
		expensePage = 0;
		Url url = new Url("/mobile/expense/adv-search.action");
		url.putInt("appId", 1021);
		url.putLong("belongId", EntityHelper.EntityKeys.idSixtyThree);
		url.putInt("size", 10);
		expensePage++;
		url.putInt("page", expensePage);
		expenseAdapter.setState(1);
		if (expenseTab != 3) {
			url.putInt("expenseStatus", toExpenseStatus(expenseTab));
		}
		// myExpense is sent only for own entries. With flag 2 the parameter is left out entirely.
		if (myExpenseFlag == 1) {
			url.putInt("myExpense", myExpenseFlag);
		}
		// Conditions are sent only when the record module is active and tab 3 is chosen, so
		// account-side filters never leak into a record request.
		if (moduleId == 1021 && expenseTab == 3) {
			url.put("conditions", siftLayout.getConditionsJson(0L));
		}
		ResponseHandler<JsonExpenses> expenseHandler = new ResponseHandler<JsonExpenses>(
				JsonExpenses.class);
		Request request = new Request(url, expenseHandler, UserPrefs.loadUser()
				.getToken(), 4);
		// The parsed JsonExpenses result goes to ExpenseListExpensesCallback, which gets this
		// activity twice in its constructor.
		startAsync(-1, new IpcResultTask(request), new ExpenseListExpensesCallback(this,this));

	}

	/**
	 * 获取费用账户列表
	 */
	protected void loadAccounts() {
		// Same flow as loadExpenses, but with appId 1024. Example: accountTab 1 and
		// myExpenseAccountFlag 1 send page=1, expenseStatus=1 and myExpenseAccount=1. Flag 2 omits
		// myExpenseAccount.
		accountPage = 0;
		Url url = new Url("/mobile/expenseaccount/adv-search.action");
		url.putInt("appId", 1024);
		url.putLong("belongId", EntityHelper.EntityKeys.idSixtyThree);
		url.putInt("size", 10);
		accountPage++;
		url.putInt("page", accountPage);
		accountAdapter.setState(1);
		if (accountTab != 3) {
			url.putInt("expenseStatus", toExpenseStatus(accountTab));
		}

		if (myExpenseAccountFlag != 2) {
			url.putInt("myExpenseAccount", myExpenseAccountFlag);
		}
		// Conditions are added only when the account module is active and tab 3 is chosen.
		if (moduleId == 1024 && accountTab == 3) {
			url.put("conditions", siftLayout.getConditionsJson(0L));
		}
		ResponseHandler<JsonExpenseAccounts> expenseHandler = new ResponseHandler<JsonExpenseAccounts>(
				JsonExpenseAccounts.class);
		Request request = new Request(url, expenseHandler, UserPrefs.loadUser()
				.getToken(), 1);
		startAsync(-1, new IpcResultTask(request), new ExpenseListAccountsCallback(this,this));

	}

	/**
	 * Sends two requests to the same smart-view URL with the same handler, differing only in the
	 * last Request argument (1, then 2). The two results go to separate callbacks. The belongId is
	 * read from moduleId at call time, so calling it after a module switch fetches that module's
	 * views.
	 */
	public void loadSmartViews() {// 读取单元的信息
		Url url = buildSmartViewUrl();
		JsonResponseHandler<JsonSmartView> handler = new JsonResponseHandler<JsonSmartView>(
				JsonSmartView.class);

		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
		startAsync(-1, new IpcResultTask(request),
				new ExpenseListSmartViewCallback(this,this));

		request = new Request(url, handler, UserPrefs.loadUser().getToken(), 2);
		startAsync(-1, new IpcResultTask(request), new ExpenseListLoadCallback(this,this));
	}

	/**
	 * Passes the current smartView, the four sort fields and moduleId to the filter panel.
	 * ExpenseListSiftListener then handles the panel's actions.
	 */
	protected void showSiftFilter() {
		siftLayout.showFilter(this, smartView, getSortFields(), false,
				moduleId, 0L);
		siftLayout.setActionListener(new ExpenseListSiftListener(this));
	}

	/**
	 * Splits the saved comma-separated id string and hands it to smartView.order. For example,
	 * "12,7,30" becomes ["12","7","30"]. A null or empty string gives an empty list. Arrays.asList
	 * returns a fixed-size list.
	 */
	protected void applySavedOrder() {
		String ids = loadSavedOrder();
		List<String> idStrings = new ArrayList<String>();
		if (!TextUtils.isEmpty(ids)) {
			idStrings = Arrays.asList(ids.split(","));
		}
		if (smartView != null) {
			smartView.order(idStrings);
		}
	}

	/**
	 * Key format is "order_<appId>_<uid>", and the method returns null when nothing is stored.
	 * Because getAppIdFor returns 1021, both modules share one key per user.
	 */
	protected String loadSavedOrder() {
		return AppContext.getInstance().getPreferences().getString(
				"order_" + getAppIdFor(moduleId) + "_"
						+ UserPrefs.loadUser().getUid(), null);
	}

	/**
	 * Checks the smartView field rather than the v parameter, then restores sortIndex from the key
	 * "object_sort_<appId>_<uid>", which defaults to 0. It finally styles the screen button from
	 * v.
	 */
	protected void setupSortAndScreen(final JsonSmartView v) {
		if (this.smartView != null) {
			sortLayout.setEnabled(true);
			screenLayout.setEnabled(true);

			sortText = (TextView) findViewById(R.id.sort_text);
			sortImage = (ImageView) findViewById(R.id.sort_image);
			sortArrow = (ImageView) findViewById(R.id.sort_arrow);

			AppContext.getInstance().getPreferences();
			sortIndex = AppContext
					.getInstance()
					.getPreferences()
					.getInt(
							"object_sort_" + getAppIdFor(moduleId) + "_"
									+ UserPrefs.loadUser().getUid(), 0);
			if (getAppIdFor(moduleId)==522
					&& AppPreferences.getLeadCount()>0) {
				sortIndex=0;
			}
			// A stored index outside 0 to 2 would throw here, because getSortOptions has exactly
			// three entries.
			sortText.setText(getSortOptions().get(sortIndex));

			screenText = (TextView) findViewById(R.id.screen_text);
			screenImage = (ImageView) findViewById(R.id.screen_image);
			screenArrow = (ImageView) findViewById(R.id.screen_arrow);
			final ArrayList<String> options = getSortOptions();
			// The same options list feeds the rows and the show-sort listener, so positions in
			// both refer to the same entries.
			buildSortOptions(options);
			sortLayout
					.setOnClickListener(new ExpenseListShowSortClickListener(this,options));

			screenLayout.setOnClickListener(new ExpenseListShowFilterClickListener(this));

			sortArea.setOnClickListener(new ExpenseListHideSortClickListener(this));

			updateScreenState(v);

		}
	}

	/**
	 * Clicks activeRow first if there is one. It then shows or hides the "selected" marker in the
	 * item's row, using isItemSelected(selectedId). The item must be a key in itemViews, because
	 * its row is looked up and used directly.
	 */
	public void refreshSelection(JsonItem item) {
		if (activeRow != null) {
			activeRow.performClick();
		}
		if (item != null) {
			View row = itemViews.get(item);
			View selected = row.findViewById(R.id.selected);
			if (item.isItemSelected(selectedId)) {
				selected.setVisibility(View.VISIBLE);
			} else {
				selected.setVisibility(View.GONE);
			}
		}
		if (selectedContent.getChildCount() <= 0)
			selectedPanel.setVisibility(View.GONE);
		else
			selectedPanel.setVisibility(View.VISIBLE);
	}

	/**
	 * Gives the screen button its pressed text colour and image when v reports selectedId as
	 * selected, and the normal ones otherwise.
	 */
	public void updateScreenState(JsonSmartView v) {

		if (v.isItemSelected(selectedId)) {

			screenText.setTextColor(Color.parseColor("#FF55ACEE"));
			screenImage.setImageResource(R.drawable.screen_pressed);

		} else {
			screenText.setTextColor(Color.parseColor("#FF292F33"));
			screenImage.setImageResource(R.drawable.screen);
		}
	}

	/**
	 * Clears sortArea and inflates one sort_item row per option, in order. position counts from 0,
	 * so the row whose position equals sortIndex gets the visible check mark and the
	 * dialog_text_blue colour. Each row's listener gets its position, check image, text view and
	 * label.
	 */
	protected void buildSortOptions(ArrayList<String> options) {// 初始化排序布局
		if (sortArea != null) {
			sortArea.removeAllViews();
		}

		int position = 0;
		for (String option : options) {
			LinearLayout sortItem = (LinearLayout) View.inflate(this,
					R.layout.sort_item, null);

			TextView content = (TextView) sortItem.findViewById(R.id.content);
			content.setText(option);

			ImageView image = (ImageView) sortItem.findViewById(R.id.selected);
			if (position == sortIndex) {
				image.setVisibility(View.VISIBLE);
				content.setTextColor(getResources().getColor(
						R.color.dialog_text_blue));
			} else {
				image.setVisibility(View.GONE);
				content.setTextColor(Color.parseColor("#FF292F33"));
			}

			sortItem.setOnClickListener(new ExpenseListSortOptionClickListener(this,position, image, content,option));

			sortArea.addView(sortItem);
			position++;
		}

	}

	/**
	 * Slides the panel up by its own height over 300 ms, and ExpenseListHidePanelAnimListener
	 * handles the end of the animation. It returns early when the panel is not visible, so
	 * repeated calls do not restart the slide.
	 */
	public void hideSiftArea() {// 隐藏筛选布局
		if (siftArea != null) {
			if (siftArea.getVisibility() != View.VISIBLE)
				return;

			int h = siftArea.getHeight();
			TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -h);
			animation.setDuration(300);
			animation.setAnimationListener(new ExpenseListHidePanelAnimListener(this));
			siftArea.startAnimation(animation);
		}
	}

	/**
	 * Same slide-up as hideSiftArea but for the sort panel, ending in
	 * ExpenseListHideViewsAnimListener.
	 */
	public void hideSortArea() {// 隐藏排序布局
		if (sortArea != null) {
			if (sortArea.getVisibility() != View.VISIBLE)
				return;

			int h = sortArea.getHeight();
			TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -h);
			animation.setDuration(300);
			animation.setAnimationListener(new ExpenseListHideViewsAnimListener(this));
			sortArea.startAnimation(animation);
		}
	}

	/**
	 * Field names handed to siftLayout.showFilter in showSiftFilter.
	 */
	public ArrayList<String> getSortFields() {
		ArrayList<String> fields = new ArrayList<String>();
		fields.add("expense.expenseType");
		fields.add("expense.occurrenceDate");
		fields.add("expense.status");
		fields.add("expense.createdBy");
		return fields;
	}

	/**
	 * Ignores its argument and returns 1021 for either module. Preference keys built from it are
	 * therefore per user, not per module.
	 */
	public int getAppIdFor(int moduleId) {
		return 1021;
	}

	/**
	 * Applies the pressed colour and image, points the arrow up and plays the shared rotation.
	 */
	public void showSortActive() {// 显示排序被选中的效果
		sortText.setTextColor(Color.parseColor("#FF55ACEE"));
		sortImage.setImageResource(R.drawable.sort_pressed);
		sortArrow.setImageResource(R.drawable.arrow_up);
		if (arrowAnimation != null) {
			sortArrow.startAnimation(arrowAnimation);
		}
	}

	/**
	 * Acts only while sortArea is still visible, so it must run before the panel is hidden or the
	 * sort button keeps its pressed style.
	 */
	public void hideSortActive() {// 隐藏排序选中的效果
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
	 * Besides the button styling, gives every non-null filter view the selected background and a
	 * highlight colour on its key text.
	 */
	public void showScreenActive() {
		screenText.setTextColor(Color.parseColor("#FF55ACEE"));
		screenImage.setImageResource(R.drawable.screen_pressed);
		screenArrow.setImageResource(R.drawable.arrow_up);
		if (arrowAnimation != null) {
			screenArrow.startAnimation(arrowAnimation);
		}

		for (Entry<String, View> entry : filterViews.entrySet()) {
			View view = entry.getValue();
			if (view != null) {
				view.setBackgroundResource(R.drawable.selected_item_back);
				TextView key = (TextView) view.findViewById(R.id.key);
				key.setTextColor(Color.parseColor("#FF2c7cb9"));
			}
		}

	}

	/**
	 * Resets the screen button, then restores the pressed style if smartView still has selectedId
	 * selected, so an active filter stays marked. Filter views get the unclickable background. It
	 * does nothing unless siftArea is visible.
	 */
	public void hideScreenActive() {
		if (siftArea.getVisibility() == View.VISIBLE) {
			screenText.setTextColor(Color.parseColor("#FF292F33"));
			screenImage.setImageResource(R.drawable.screen);
			screenArrow.setImageResource(R.drawable.arrow_down);
			if (arrowAnimation != null) {
				screenArrow.startAnimation(arrowAnimation);
			}
			if (smartView.isItemSelected(selectedId)) {

				screenText.setTextColor(Color.parseColor("#FF55ACEE"));
				screenImage.setImageResource(R.drawable.screen_pressed);
			}

			for (Entry<String, View> entry : filterViews.entrySet()) {
				View view = entry.getValue();
				if (view != null) {
					view.setBackgroundResource(R.drawable.selected_item_back_unclickable);
					TextView key = (TextView) view.findViewById(R.id.key);
					key.setTextColor(Color.parseColor("#FF8899a6"));
				}
			}

		}
	}

	/**
	 * Uses idSixtyThree as belongId for module 1021 and idSixtyFour for any other moduleId.
	 */
	protected Url buildSmartViewUrl() {
		Url url = new Url("/mobile/smart-view/smart-views.action");
		url.putLong("belongId", moduleId == 1021 ? EntityHelper.EntityKeys.idSixtyThree
				: EntityHelper.EntityKeys.idSixtyFour);
		return url;
	}

	/**
	 * Three labels whose order defines the meaning of sortIndex: index 0 is the first label, and
	 * so on.
	 */
	public ArrayList<String> getSortOptions() {
		ArrayList<String> options = new ArrayList<String>();
		options.add(LabelUtils.getLabelFromApp(R.string.new_occurrenceDate));
		options.add(LabelUtils.getLabelFromApp(R.string.new_create));
		options.add(LabelUtils.getLabelFromApp(R.string.most_value));
		return options;
	}

	/**
	 * 监听点击事件
	 */
	@Override
	public void onClick(View v) {
		// The click is reported to NBSEventTrace before the dispatch on the view id.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		/**
		 * 新增记录、报销
		 */
		case R.id.fast_set_button:
			// Fills the bottom dialog with two buttons in matching order: names, colours and
			// listeners share indices, so entry 0 adds a record and entry 1 creates a
			// reimbursement.
			IosBottomDialog bottomDialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
			ArrayList<String> names = new ArrayList<String>();
			ArrayList<Integer> colors = new ArrayList<Integer>();
			ArrayList<OnClickListener> listeners = new ArrayList<OnClickListener>();
			String addExpenseRecord = LabelUtils
					.getLabelFromApp(R.string.expense_create_record);// 新增费用记录
			String reimburse = LabelUtils.getTemplateString(this,
					R.string.create_reimburse_title);
			names.add(addExpenseRecord);
			names.add(reimburse);

			colors.add(Color.parseColor("#FF2898E0"));
			colors.add(Color.parseColor("#FF2898E0"));

			OnClickListener clickListener1 = new ExpenseListAddClickListener(this);
			OnClickListener clickListener2 = new ExpenseListCreateClickListener(this);

			listeners.add(clickListener1);
			listeners.add(clickListener2);

			bottomDialog.setButtons(names, colors, listeners);
			bottomDialog.setVisibility(View.VISIBLE);
			break;

		/**
		 * 报销记录
		 */
		case R.id.expense_record_holder:
			// Switches the header, the underline and the visible list to records. moduleId must be
			// set before loadExpenses, because loadExpenses reads it to decide whether conditions
			// are sent.
			header.findViewById(R.id.layout_header1).setVisibility(View.VISIBLE);
			header.findViewById(R.id.layout_header2).setVisibility(View.GONE);
			expenseRecordHolder.findViewById(R.id.botton_line_1).setSelected(true);
			expenseAccountHolder.findViewById(R.id.text_line_2).setSelected(false);
			moduleId = 1021;
			expenseListView.setVisibility(View.VISIBLE);
			accountListView.setVisibility(View.GONE);
			loadExpenses();
			break;
		/**
		 * 费用账户
		 */
		case R.id.expense_account_holder:
			// The mirror of the record case: it sets moduleId to 1024 before loadAccounts reads
			// it.
			header.findViewById(R.id.layout_header1).setVisibility(View.GONE);
			header.findViewById(R.id.layout_header2).setVisibility(View.VISIBLE);
			expenseRecordHolder.findViewById(R.id.botton_line_1).setSelected(false);
			expenseAccountHolder.findViewById(R.id.text_line_2).setSelected(true);
			moduleId = 1024;
			expenseListView.setVisibility(View.GONE);
			accountListView.setVisibility(View.VISIBLE);
			loadAccounts();
			break;
		case R.id.one_tab:
			expenseTab = 1;
			tabOne.setSelected(true);
			tabTwo.setSelected(false);
			tabThree.setSelected(false);
			tabOne.setTextColor(Color.parseColor("#FF59aeef"));
			tabTwo.setTextColor(Color.parseColor("#ffffff"));
			tabThree.setTextColor(Color.parseColor("#ffffff"));
			topSortAndScreen.setVisibility(View.GONE);
			// Rows are cleared and the adapter notified before the reload, so old rows disappear
			// while the async request is pending.
			expenseTitles.clear();
			expenseAdapter.notifyDataSetChanged();
			expenseAdapter.setState(1);
			loadExpenses();
			break;
		case R.id.two_tab:
			expenseTab = 2;
			tabOne.setSelected(false);
			tabTwo.setSelected(true);
			tabThree.setSelected(false);
			tabOne.setTextColor(Color.parseColor("#ffffff"));
			tabTwo.setTextColor(Color.parseColor("#FF59aeef"));
			tabThree.setTextColor(Color.parseColor("#ffffff"));
			topSortAndScreen.setVisibility(View.GONE);
			expenseTitles.clear();
			expenseAdapter.notifyDataSetChanged();
			expenseAdapter.setState(1);
			loadExpenses();
			break;
		case R.id.three_tab:
			expenseTab = 3;
			tabOne.setSelected(false);
			tabTwo.setSelected(false);
			tabThree.setSelected(true);
			tabOne.setTextColor(Color.parseColor("#ffffff"));
			tabTwo.setTextColor(Color.parseColor("#ffffff"));
			tabThree.setTextColor(Color.parseColor("#FF59aeef"));
			// Only tab 3 shows the sort-and-screen bar; tabs 1 and 2 hide it.
			topSortAndScreen.setVisibility(View.VISIBLE);
			expenseTitles.clear();
			expenseAdapter.notifyDataSetChanged();
			expenseAdapter.setState(1);
			// Reloads smart views for the current moduleId; both this call and loadExpenses are
			// async.
			loadSmartViews();
			loadExpenses();
			break;
		// Flips between flag 1 (own entries) and flag 2 (managed scope). The next loadExpenses
		// then sends myExpense=1 or leaves it out.
		case R.id.allIndividualSelect:
			if (myExpenseOnly == true) {
				myExpenseFlag = 2;
				myExpenseOnly = false;
				selectAllImage.setImageResource(R.drawable.relation_icn);
				Log.e("myExpenseSelect", "费用记录全部数据 ------ 权限范围内");
			} else if (myExpenseOnly == false) {
				myExpenseFlag = 1;
				myExpenseOnly = true;
				selectAllImage.setImageResource(R.drawable.relation_icn);
				Log.e("myExpenseSelect", "费用记录自己数据 ------ 仅自己哦");
			}
			loadExpenses();
			break;
		case R.id.one_tab2:
			accountTab = 1;
			tabOneAccount.setSelected(true);
			tabTwoAccount.setSelected(false);
			tabThreeAccount.setSelected(false);
			tabOneAccount.setTextColor(Color.parseColor("#FF59aeef"));
			tabTwoAccount.setTextColor(Color.parseColor("#ffffff"));
			tabThreeAccount.setTextColor(Color.parseColor("#ffffff"));
			topSortAndScreen.setVisibility(View.GONE);
			accountTitles.clear();
			accountAdapter.notifyDataSetChanged();
			accountAdapter.setState(1);
			loadAccounts();
			break;
		case R.id.two_tab2:
			accountTab = 2;
			tabOneAccount.setSelected(false);
			tabTwoAccount.setSelected(true);
			tabThreeAccount.setSelected(false);
			tabOneAccount.setTextColor(Color.parseColor("#ffffff"));
			tabTwoAccount.setTextColor(Color.parseColor("#FF59aeef"));
			tabThreeAccount.setTextColor(Color.parseColor("#ffffff"));
			topSortAndScreen.setVisibility(View.GONE);
			accountTitles.clear();
			accountAdapter.notifyDataSetChanged();
			accountAdapter.setState(1);
			loadAccounts();
			break;
		case R.id.three_tab2:
			accountTab = 3;
			tabOneAccount.setSelected(false);
			tabTwoAccount.setSelected(false);
			tabThreeAccount.setSelected(true);
			tabOneAccount.setTextColor(Color.parseColor("#ffffff"));
			tabTwoAccount.setTextColor(Color.parseColor("#ffffff"));
			tabThreeAccount.setTextColor(Color.parseColor("#FF59aeef"));
			topSortAndScreen.setVisibility(View.VISIBLE);
			accountTitles.clear();
			accountAdapter.notifyDataSetChanged();
			accountAdapter.setState(1);
			loadSmartViews();
			loadAccounts();
			break;
		// The account-side toggle. loadAccounts sends myExpenseAccount=1 after flipping to own
		// entries and omits it after flipping to the managed scope.
		case R.id.allIndividualSelect2:
			if (myExpenseAccountOnly == true) {
				myExpenseAccountFlag = 2;
				myExpenseAccountOnly = false;
				selectAllImageAccount.setImageResource(R.drawable.relation_icn);
				Log.e("myExpenseSelect2", "费用记录全部数据 ------ 权限范围内");

			} else if (myExpenseAccountOnly == false) {
				myExpenseAccountFlag = 1;
				myExpenseAccountOnly = true;
				selectAllImageAccount.setImageResource(R.drawable.relation_icn);
				Log.e("myExpenseSelect2", "费用记录自己数据 ------ 仅自己哦");

			}
			loadAccounts();
			break;

		default:
			break;
		}
	}

	/**
	 * When menuActivity is present, removes moneyRangeTool and siftLayout from the slider's
	 * ignored views. It then clears the cached users.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (menuActivity != null) {
			menuActivity.getSlider().removeIgnoredView(moneyRangeTool);
			menuActivity.getSlider().removeIgnoredView(siftLayout);
		}

		users.clear();
	}
}
