/*
 * Shows paged company search results for one keyword and lets five filter headers narrow them.
 * onCreate loads the search history shared with CompanyViewPager, wires the search box and the
 * headers, then asks for the filter options and the first page at the same time. A header tap
 * opens a panel built from the loaded options, and the row whose id matches that header's entry in
 * selectedIds is drawn as chosen. loadCompanies sends the keyword, every non-empty filter value,
 * PAGE_SIZE and pageNo. The panel state lives in sortPanelOpen, currentSortIndex and the lastSort
 * fields, which onSortHeader reads and rewrites on each tap.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonCompanies;
import com.quanorel.ingage.app.JsonElement.JsonCompany;
import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.JsonElement.JsonIndustries;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.StringListPrefs;
import com.quanorel.ingage.app.widget.DetectViewChange1;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Company results for one keyword ("key_word" extra), with five filter headers: listed, industry,
 * area, income and people count. Listed, income and count share the sort area; industry and area
 * have panels of their own.
 */
public class CompanySearchList extends AsyncBaseActivity implements View.OnClickListener {

	/**
	 * Sent as the size parameter of every page request.
	 */
	public static final int PAGE_SIZE = 20;

	/** Header ids in selectedIds order: listed, industry, area, income, people count. */
	static final int[] SORT_IDS = { R.id.sort_listed, R.id.sort_industry, R.id.sort_province, R.id.sort_income, R.id.sort_count };
	/**
	 * Parallel to SORT_IDS by index, and resetFilters uses it to put each header's own label back.
	 */
	static final int[] SORT_LABELS = { R.string.listed, R.string.industry, R.string.area, R.string.income, R.string.people_count };

	EditText searchEdit;
	ImageView clearButton;
	View llBlack;
	ManualListView resultList;
	CompanyListAdapter companyAdapter;
	ArrayList<JsonCompany> companyList = new ArrayList<JsonCompany>();
	JsonCompanies companies;
	JsonIndustries options;
	/**
	 * Holds the last page asked for; loadCompanies increments it before sending, so a refresh from
	 * 0 asks for page 1.
	 */
	int pageNo = 0;
	String keyWord;
	ArrayList<String> historyList = new ArrayList<String>();
	SharedPreferences historyPrefs;

	LinearLayout sortArea;
	LinearLayout provinceLayout;
	LinearLayout industryLayout;
	View scrollBlackBg;
	View scrollSortBlackBg;
	View scrollProvinceBlackBg;
	View provinceBlackBg;
	View scrollIndustryBlackBg;
	View industryBlackBg;
	TextView[] sortTexts = new TextView[5];
	ImageView[] sortArrows = new ImageView[5];
	/**
	 * Holds the header tapped last, which the next onSortHeader call turns grey; it is null until
	 * the first tap.
	 */
	TextView lastSortText;
	ImageView lastSortArrow;
	/**
	 * True only while a panel opened by currentSortIndex is showing; the two together decide
	 * whether a tap opens or closes.
	 */
	boolean sortPanelOpen;
	/** Header whose panel is open, as an index into SORT_IDS. */
	int currentSortIndex = -1;
	/** Largest height the content has had, i.e. its height with the keyboard closed. */
	int loadState;

	ArrayList<JsonIdName> listedItems = new ArrayList<JsonIdName>();
	ArrayList<JsonIdName> areaItems = new ArrayList<JsonIdName>();
	ArrayList<JsonIdName> typeItems = new ArrayList<JsonIdName>();
	/**
	 * Each is sent under its own parameter name in loadCompanies, and an empty string leaves that
	 * filter out of the request.
	 */
	String selectedListed = "";
	String selectedType = "";
	String selectedArea = "";
	String selectedIncome = "";
	String selectedCount = "";
	/**
	 * One id string per header in SORT_IDS order; fillOptions compares it with each option's id to
	 * mark the chosen row.
	 */
	String[] selectedIds = new String[5];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_search_list);
		// Same history file and key as CompanyViewPager, so both screens show one history.
		historyPrefs = getSharedPreferences("industry_select" + UserPrefs.loadUser().getUid(), Context.MODE_PRIVATE);
		historyList = new ArrayList<String>(StringListPrefs.getStringList(historyPrefs, CompanyViewPager.KEY_HISTORY_LIST));
		keyWord = getIntent().getStringExtra("key_word");

		findViewById(R.id.back).setOnClickListener(this);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		clearButton = (ImageView) findViewById(R.id.clear);
		llBlack = findViewById(R.id.ll_black);
		searchEdit.setText(keyWord);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchEdit.setOnFocusChangeListener(new SearchFocusChangeListener(this));
		clearButton.setOnClickListener(this);
		llBlack.setOnClickListener(new SearchListClickListener(this));
		((DetectViewChange1) findViewById(R.id.detect_view)).setListener(new ScrollChangedListener(this));

		// Each header is tagged with its index, so onClick can send any Integer-tagged view to
		// onSortHeader; option rows carry Integer tags too but have their own listeners.
		for (int i = 0; i < SORT_IDS.length; i++) {
			View header = findViewById(SORT_IDS[i]);
			header.setTag(Integer.valueOf(i));
			header.setOnClickListener(this);
			sortTexts[i] = (TextView) header.findViewById(R.id.sort_text);
			sortArrows[i] = (ImageView) header.findViewById(R.id.sort_arrow);
		}
		sortArea = (LinearLayout) findViewById(R.id.sort_area);
		provinceLayout = (LinearLayout) findViewById(R.id.province_layout);
		industryLayout = (LinearLayout) findViewById(R.id.industry_layout);
		scrollBlackBg = findViewById(R.id.scroll_black_bg);
		scrollSortBlackBg = findViewById(R.id.scroll_sort_black_bg);
		scrollProvinceBlackBg = findViewById(R.id.scroll_province_black_bg);
		provinceBlackBg = findViewById(R.id.province_black_bg);
		scrollIndustryBlackBg = findViewById(R.id.scroll_industry_black_bg);
		industryBlackBg = findViewById(R.id.industry_black_bg);
		SearchTouchListener closePanels = new SearchTouchListener(this);
		scrollBlackBg.setOnTouchListener(closePanels);
		provinceBlackBg.setOnTouchListener(closePanels);
		industryBlackBg.setOnTouchListener(closePanels);

		resultList = (ManualListView) findViewById(R.id.list);
		companyAdapter = new CompanyListAdapter(this, R.layout.company_item, companyList);
		resultList.setAdapter(companyAdapter);
		resultList.setOnScrollListener(new ScrollLoadListener(this));
		resultList.setOnRefreshListener(new LoadMoreListener(this));

		// This has to run after the header loop, because it writes into sortTexts and would hit
		// null entries before it.
		resetFilters();
		// Both requests are asynchronous, so options can still be null while results show;
		// onSortHeader then opens no panel.
		loadOptions();
		resetAndSearch();
	}

	final void loadOptions() {
		Url url = new Url("/mobile/smart-search/industry.action");
		ResponseHandler<JsonIndustries> handler = new ResponseHandler<JsonIndustries>(JsonIndustries.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 2);
		startAsync(-1, new IpcResultTask(request), new IndustrySearchCallback(this, this));
	}

	/**
	 * Sends the keyword with each filter that has a value. A refresh starts again at page 1;
	 * otherwise the next page is asked for.
	 */
	final void loadCompanies(int requestId, boolean isRefresh) {
		// A refresh starts from 0 so the increment below gives page 1; without it, e.g. after page
		// 2, the next call asks for page 3.
		if (isRefresh) {
			pageNo = 0;
		}
		// setState(1) is skipped while the list is in its own refreshing state.
		if (!resultList.isRefreshing()) {
			companyAdapter.setState(1);
		}
		pageNo++;
		Url url = new Url("/mobile/smart-search/search-list.action");
		url.put("key", keyWord);
		// names and values are matched by index; e.g. selectedArea "12" adds area=12, while an
		// empty selectedType adds no type parameter.
		String[] names = { "listed", "type", "area", "income", "count" };
		String[] values = { selectedListed, selectedType, selectedArea, selectedIncome, selectedCount };
		for (int i = 0; i < names.length; i++) {
			if (!TextUtils.isEmpty(values[i])) {
				url.put(names[i], values[i]);
			}
		}
		url.putInt("size", PAGE_SIZE);
		url.putInt("page", pageNo);
		ResponseHandler<JsonCompanies> handler = new ResponseHandler<JsonCompanies>(JsonCompanies.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), requestId);
		startAsync(-1, new IpcResultTask(request), new CompanySearchCallback(this, this));
	}

	final void resetAndSearch() {
		pageNo = 0;
		loadCompanies(1, true);
	}

	/** Clears every filter value and puts each header back to its own label. */
	final void resetFilters() {
		selectedListed = "";
		selectedType = "";
		selectedArea = "";
		selectedIncome = "";
		selectedCount = "";
		// sortTexts, sortArrows, selectedIds and SORT_LABELS all have five entries, so one index
		// covers all four.
		for (int i = 0; i < sortTexts.length; i++) {
			selectedIds[i] = "";
			sortTexts[i].setText(getString(SORT_LABELS[i]));
			markSortInactive(sortTexts[i], sortArrows[i]);
		}
	}

	final void saveHistory(List<String> history) {
		SharedPreferences.Editor editor = historyPrefs.edit();
		StringListPrefs.putStringList(editor, CompanyViewPager.KEY_HISTORY_LIST, history);
		// apply writes the change in the background and does not report failure.
		editor.apply();
	}

	final void populateAreaOptions() {
		areaItems.clear();
		// The "unlimited" row comes first with id -4, so a selectedIds[2] of "-4" marks it chosen;
		// while that entry is still empty, no row is marked.
		areaItems.add(new JsonIdName(-4, getString(R.string.unlimited)));
		// options must already be loaded; the only caller, onSortHeader, returns early while it is
		// null.
		areaItems.addAll(options.areas);
		fillOptions(provinceLayout, areaItems, selectedIds[2], new AreaClickListener(this));
	}

	final void populateTypeOptions() {
		typeItems.clear();
		typeItems.add(new JsonIdName(-3, getString(R.string.unlimited)));
		typeItems.addAll(options.types);
		fillOptions(industryLayout, typeItems, selectedIds[1], new IndustryClickListener(this));
	}

	/**
	 * One big_data_sort_item row per option; the tag is the option's index and the row whose id
	 * matches the selected id is shown chosen.
	 */
	private void fillOptions(LinearLayout layout, ArrayList<JsonIdName> items, String selectedId,
			View.OnClickListener listener) {
		layout.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			View row = View.inflate(this, R.layout.big_data_sort_item, null);
			TextView content = (TextView) row.findViewById(R.id.content);
			content.setText(items.get(i).name);
			// The id is turned into a string before the comparison, e.g. id 7 matches "7" and
			// never matches the empty string.
			boolean chosen = (items.get(i).id + "").equals(selectedId);
			content.setTextColor(chosen ? getResources().getColor(R.color.dialog_text_blue) : Color.parseColor("#FF292F33"));
			row.findViewById(R.id.selected).setVisibility(chosen ? View.VISIBLE : View.INVISIBLE);
			// The tag is the row's index in the items list passed here, so a click listener can
			// look the option up in that same list.
			row.setTag(Integer.valueOf(i));
			row.setOnClickListener(listener);
			layout.addView(row);
		}
	}

	final void markSortInactive(TextView text, ImageView arrow) {
		if (text != null) {
			// text and arrow are always set as a pair, so checking text alone keeps the arrow from
			// being null here.
			text.setTextColor(Color.parseColor("#FF292F33"));
			arrow.setImageResource(R.drawable.arrow_down);
		}
	}

	final void clearSortArrowAnimations() {
		for (ImageView arrow : sortArrows) {
			arrow.clearAnimation();
		}
	}

	private Animation slide(boolean in, View panel, Animation.AnimationListener listener) {
		// Sliding in moves the panel from one panel height above into place, and sliding out moves
		// it back up by its own height.
		TranslateAnimation animation = in ? new TranslateAnimation(0, 0, -panel.getHeight(), 0)
				: new TranslateAnimation(0, 0, 0, -panel.getHeight());
		animation.setDuration(200);
		animation.setAnimationListener(listener);
		panel.startAnimation(animation);
		return animation;
	}

	final void hideSortArea() {
		// A panel that is not showing gets no hide animation, so onSortHeader can call all three
		// hides on every tap.
		if (sortArea.getVisibility() == View.VISIBLE) {
			slide(false, sortArea, new HideGroupAnimationListener(this));
		}
	}

	final void hideProvincePanel() {
		// This panel's open state is read from its dim background, which onSortHeader shows
		// together with the panel.
		if (provinceBlackBg.getVisibility() == View.VISIBLE) {
			slide(false, provinceLayout, new HideSortAnimationListener(this));
		}
	}

	final void hideIndustryPanel() {
		if (industryBlackBg.getVisibility() == View.VISIBLE) {
			slide(false, industryLayout, new HideFilterAnimationListener(this));
		}
	}

	/**
	 * Opens the panel of one header, or closes it when that panel is already open. Listed, income
	 * and count fill the sort area with their own options first.
	 */
	private void onSortHeader(int index) {
		// This is worked out before the hides and resets below change the state it depends on.
		boolean wasOpen = sortPanelOpen && currentSortIndex == index;
		hideSortArea();
		hideProvincePanel();
		hideIndustryPanel();
		markSortInactive(lastSortText, lastSortArrow);
		sortPanelOpen = false;
		// This is set even when the tap only closes a panel, so the next tap greys this header.
		lastSortText = sortTexts[index];
		lastSortArrow = sortArrows[index];
		// A second tap on the open header closes everything and stops here, and so does any tap
		// before the options arrive, which leaves the header grey.
		if (wasOpen || options == null) {
			return;
		}
		// This is updated only when a panel opens, so after a close it still names the last header
		// that was opened.
		currentSortIndex = index;
		sortPanelOpen = true;
		lastSortText.setTextColor(getResources().getColor(R.color.dialog_text_blue));
		lastSortArrow.setImageResource(R.drawable.arrow_up);
		scrollSortBlackBg.setVisibility(View.VISIBLE);
		// Industry (1) and area (2) use panels of their own; listed (0), income (3) and count (4)
		// share sortArea and listedItems.
		if (index == 1) {
			populateTypeOptions();
			scrollIndustryBlackBg.setVisibility(View.VISIBLE);
			industryBlackBg.setVisibility(View.VISIBLE);
			slide(true, industryLayout, null);
		} else if (index == 2) {
			populateAreaOptions();
			scrollProvinceBlackBg.setVisibility(View.VISIBLE);
			provinceBlackBg.setVisibility(View.VISIBLE);
			slide(true, provinceLayout, null);
		} else {
			listedItems.clear();
			if (index == 0) {
				listedItems.add(new JsonIdName(-2, getString(R.string.unlimited)));
				listedItems.addAll(options.listeds);
			} else if (index == 3) {
				listedItems.addAll(options.incomes);
			} else {
				listedItems.add(new JsonIdName(-1, getString(R.string.unlimited)));
				listedItems.addAll(options.counts);
			}
			// All three headers share this one listener; selectedIds[index] chooses which row is
			// shown as chosen.
			fillOptions(sortArea, listedItems, selectedIds[index], new FilterClickListener(this));
			scrollBlackBg.setVisibility(View.VISIBLE);
			sortArea.setVisibility(View.VISIBLE);
			slide(true, sortArea, null);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (v.getId() == R.id.back) {
			finish();
		} else if (v.getId() == R.id.clear) {
			searchEdit.setText("");
		} else if (v.getTag() instanceof Integer) {
			onSortHeader(((Integer) v.getTag()).intValue());
		}
	}
}
