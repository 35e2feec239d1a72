/*
 * Shows a ranking of people by money inside the trend-map screen. showTrendData parses the
 * server's JSON array into trendMoneys. fillHeader then builds the header from that list: a people
 * count, the average money per person, and a horizontal chart paged five entries at a time with
 * one dot per page. The header has to be filled after trendMoneys is loaded, because every figure
 * and all the page dots come from that list. showNextPage and showPreviousPage move pageOffset by
 * five and rebind the chart, relying on the dots fillHeader created. The sort toggles in onClick
 * set sortField and reset pageNumber before loadNextPage builds the next request.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Adapter.PkOpportunityAdapter;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonTrendMapItem;
import com.quanorel.ingage.app.JsonElement.JsonTrendMapMoney;
import com.quanorel.ingage.app.JsonElement.JsonTrendMaps;
import com.quanorel.ingage.app.activity.chart.views.LadderChart;
import com.quanorel.ingage.app.activity.chart.views.OverviewChart;
import com.quanorel.ingage.app.activity.chart.views.PointChart;
import com.quanorel.ingage.app.activity.performance.Screen;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BaseChartHorizontal;
import com.quanorel.ingage.app.widget.HorizontalChart;
import com.quanorel.ingage.app.widget.VerticalChart;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewTrendRaning extends BaseTrendMap implements View.OnClickListener {

	/**
	 * Values sent as the sortdatafield request parameter; sortField always holds one of them.
	 */
	public static final String SORT_MONEY = "money";
	public static final String SORT_CLOSE_DATE = "closeDate";

	public LinearLayout roundDotLayout;
	public TextView timeSortText;
	public TextView moneySortText;

	private String sortField = SORT_MONEY;// 排序方式

	public ImageView moneySortArrow;
	public ImageView timeSortArrow;
	public PkOpportunityAdapter rankingAdapter;
	public NewRaningHorizontal horizontalChart;
	public LinearLayout chartLayout;
	/**
	 * Ranking entries for the whole result, replaced by showTrendData and sliced into pages of
	 * five for the chart.
	 */
	public ArrayList<JsonTrendMapMoney> trendMoneys = new ArrayList<JsonTrendMapMoney>();
	ArrayList<String> names = new ArrayList<String>();
	ArrayList<Integer> ids = new ArrayList<Integer>();
	/**
	 * Index in trendMoneys of the first entry shown on the chart; it moves in steps of five and is
	 * 0 on the first page.
	 */
	public int pageOffset = 0;
	/**
	 * When non-null, its userId is sent as ids in loadNextPage, and a positive money lets a sort
	 * change trigger a reload.
	 */
	JsonTrendMapMoney trendMoney;
	/**
	 * Server page last requested; loadNextPage increments it before use, so 0 means page 1 is
	 * requested next.
	 */
	int pageNumber = 0;
	/**
	 * Filled lazily from JsonMenuPermission on the first fillHeader and appended to every money
	 * figure shown.
	 */
	private String currencyUnit;
	int pendingCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void refreshData() {
		contentLayout.setVisibility(View.GONE);
	}

	@Override
	public void showEmptyState() {
		contentLayout.setVisibility(View.GONE);
		nameText.setVisibility(View.GONE);
		objectiveMoneyLabel.setVisibility(View.GONE);
		objectiveMoneyText.setVisibility(View.GONE);
	}

	@Override
	protected ListStateAdapter createAdapter() {
		rankingAdapter = new PkOpportunityAdapter(this, R.layout.phone_ranking_list_item_opportunity, titles, "");
		return rankingAdapter;
	}

	@Override
	protected View createHeaderView() {
		View header = View.inflate(this, R.layout.histogram_layout, null);
		emptyFooter = (LinearLayout) header.findViewById(R.id.layout_chart);
		return header;
	}

	@Override
	protected void fillHeader(View head, JsonTrendMaps top) {
		// Resets paging so a refilled header starts again on the first chart page, and the next
		// server request asks for page 1.
		pageNumber = 0;
		pageOffset = 0;
		if (TextUtils.isEmpty(currencyUnit)) {
			currencyUnit = JsonMenuPermission.currencyUnit();
		}
		chartAdapter.setState(2);
		contentLayout.setVisibility(View.GONE);
		// Money is the default sort each time; the lines below color its label as selected and
		// hide the time arrow.
		sortField = SORT_MONEY;
		LinearLayout layoutSort = (LinearLayout) head.findViewById(R.id.layout_sort_newperfromance);
		layoutSort.setVisibility(View.VISIBLE);
		LinearLayout timeSort = (LinearLayout) layoutSort.findViewById(R.id.layout_time_sort);
		LinearLayout moneySort = (LinearLayout) layoutSort.findViewById(R.id.layout_money_sort);
		moneySortText = (TextView) moneySort.findViewById(R.id.money_sort);
		moneySortArrow = (ImageView) moneySort.findViewById(R.id.money_sort_imgageView);
		moneySortText.setTextColor(Color.parseColor("#FF2898E0"));
		moneySortArrow.setVisibility(View.VISIBLE);
		timeSortText = (TextView) timeSort.findViewById(R.id.time_sort);
		timeSortText.setTextColor(Color.parseColor("#666666"));
		timeSortArrow = (ImageView) timeSort.findViewById(R.id.time_sort_imgageView);
		timeSortArrow.setVisibility(View.GONE);

		timeSort.setOnClickListener(this);
		moneySort.setOnClickListener(this);

		LinearLayout layout2 = (LinearLayout) head.findViewById(R.id.layout2);
		LinearLayout layout = (LinearLayout) head.findViewById(R.id.layout_pk_opportunity);
		layout.setVisibility(View.GONE);
		LinearLayout layoutHeartPhone = (LinearLayout) head.findViewById(R.id.layout_heard_phone);
		ImageView imageHead = (ImageView) layoutHeartPhone.findViewById(R.id.imageView_head);
		ImageView information = (ImageView) layoutHeartPhone.findViewById(R.id.information);
		information.setVisibility(View.GONE);
		LinearLayout layoutCalenderPhone = (LinearLayout) head.findViewById(R.id.layout_calender_phone2);
		TextView markTextView = (TextView) layoutCalenderPhone.findViewById(R.id.text_total);
		markTextView.setVisibility(View.GONE);
		TextView markTextView2 = (TextView) layoutCalenderPhone.findViewById(R.id.text_total_money);
		markTextView2.setVisibility(View.GONE);
		ImageView information2 = (ImageView) layoutCalenderPhone.findViewById(R.id.information);
		information2.setVisibility(View.GONE);

		TextView textPerformance = (TextView) head.findViewById(R.id.text_performance);
		TextView performanceMoney = (TextView) head.findViewById(R.id.performance_money);
		textPerformance.setText(LabelUtils.getLabelFromApp(R.string.all_people));
		textPerformance.setTextColor(Color.parseColor("#666666"));
		performanceMoney.setTextColor(Color.parseColor("#3cc1ef"));
		// Each pass overwrites the text, so it ends as trendMoneys.size() followed by the people
		// label, e.g. 7 for seven entries.
		if (trendMoneys.size() > 0) {
			for (int i = 0; i < trendMoneys.size(); i++) {
				performanceMoney.setText((i + 1) + LabelUtils.getLabelFromApp(R.string.people));
			}
		} else {
			performanceMoney.setText(0 + LabelUtils.getLabelFromApp(R.string.people));
		}
		TextView objectiveText = (TextView) head.findViewById(R.id.text_objective);
		TextView performanceMoney3 = (TextView) head.findViewById(R.id.objective_money);
		objectiveText.setVisibility(View.GONE);
		performanceMoney3.setVisibility(View.GONE);

		TextView textConfirmNumber = (TextView) head.findViewById(R.id.damend_confirm);
		TextView textConfirmMoney = (TextView) head.findViewById(R.id.damend_confirm_money);
		textConfirmNumber.setText(LabelUtils.getLabelFromApp(R.string.finish_rate));
		textConfirmNumber.setTextColor(Color.parseColor("#666666"));
		textConfirmNumber.setTextSize(14);
		textConfirmMoney.setTextSize(14);
		textConfirmMoney.setTextColor(Color.parseColor("#3cc1ef"));
		// Average money per person: len ends as the last index, so len + 1 is the entry count.
		// Entries of 100, 200 and 300 show 600 / 3 = 200 (integer division). With no entries len
		// stays 0, giving 0 / 1 = 0 rather than a division by zero.
		long totalTrendMoneys = 0;
		int len = 0;
		for (int i = 0; i < trendMoneys.size(); i++) {
			totalTrendMoneys += trendMoneys.get(i).money;
			len = i;
		}

		textConfirmMoney.setText(ItemValueFormatter.formatGroupedDefault(totalTrendMoneys / (len + 1) + "") + currencyUnit);

		head.findViewById(R.id.relative_LadderChart);
		HorizontalChart chart_this_month = (HorizontalChart) head.findViewById(R.id.horizontal_chart);
		chart_this_month.setVisibility(View.GONE);
		BaseChartHorizontal chart_last_month = (BaseChartHorizontal) head.findViewById(R.id.horizontal_charts);
		chart_last_month.setVisibility(View.GONE);
		PointChart chart_member = (PointChart) head.findViewById(R.id.pointChart);
		chart_member.setVisibility(View.GONE);
		VerticalChart chart_team_this_month = (VerticalChart) head.findViewById(R.id.vertical_chart);
		chart_team_this_month.setVisibility(View.GONE);
		OverviewChart chart_team_last_month = (OverviewChart) head.findViewById(R.id.overviewChart);
		chart_team_last_month.setVisibility(View.GONE);
		LadderChart chartPk = (LadderChart) head.findViewById(R.id.ladderChart);
		chartPk.setVisibility(View.GONE);
		RelativeLayout layout1 = (RelativeLayout) head.findViewById(R.id.relative_LadderChart);
		layout1.setVisibility(View.GONE);
		RelativeLayout trend_layout = (RelativeLayout) head.findViewById(R.id.opportunity_trend_layout);
		trend_layout.setVisibility(View.GONE);
		horizontalChart = (NewRaningHorizontal) head.findViewById(R.id.new_horizontal_chart);
		horizontalChart.setVisibility(View.VISIBLE);
		roundDotLayout = (LinearLayout) horizontalChart.findViewById(R.id.layout_round_dot);
		chartLayout = (LinearLayout) horizontalChart.findViewById(R.id.chart_layout);
		roundDotLayout.removeAllViews();
		// One dot per page of five, rounding up: 12 entries give 12 / 5 + 1 = 3 pages, while 10
		// entries give 2.
		int pageCount = 0;
		if (trendMoneys.size() % 5 == 0) {
			pageCount = trendMoneys.size() / 5;
		} else {
			pageCount = trendMoneys.size() / 5 + 1;
		}
		for (int i = 0; i < pageCount; i++) {
			roundDotLayout.addView(restoreFilterPrefs(i));
		}
		// A single page needs no indicator, so the dots are shown only for two or more pages.
		if (roundDotLayout.getChildCount() <= 1) {
			roundDotLayout.setVisibility(View.GONE);
		} else {
			roundDotLayout.setVisibility(View.VISIBLE);
		}

		LinearLayout layoutNoData = (LinearLayout) head.findViewById(R.id.layout_no_data);
		ImageView img = (ImageView) layoutNoData.findViewById(R.id.ranking);
		ArrayList<JsonTrendMapMoney> trendTopArrayList = new ArrayList<JsonTrendMapMoney>();

		// Takes at most the first five entries as the initial chart page, matching pageOffset 0.
		for (int i = 0; i < 5; i++) {
			if (i >= trendMoneys.size()) {
				break;
			} else {
				trendTopArrayList.add(trendMoneys.get(i));
			}

		}
		horizontalChart.setPositionListener(new TrendItemSelectListener(this));

		// With no entries, the figures, the sort bar and the chart are hidden, and the no-data
		// image is shown instead.
		if (trendTopArrayList.size() == 0) {
			trendTopArrayList.clear();
			layoutSort.setVisibility(View.GONE);
			textConfirmMoney.setVisibility(View.GONE);
			textConfirmNumber.setVisibility(View.GONE);
			performanceMoney.setVisibility(View.GONE);
			textPerformance.setVisibility(View.GONE);
			listLoadingView.setVisibility(View.GONE);
			horizontalChart.setVisibility(View.GONE);
			layoutNoData.setVisibility(View.VISIBLE);
			img.setVisibility(View.VISIBLE);
		} else {
			layoutSort.setVisibility(View.VISIBLE);
			textConfirmMoney.setVisibility(View.VISIBLE);
			textConfirmNumber.setVisibility(View.VISIBLE);
			performanceMoney.setVisibility(View.VISIBLE);
			textPerformance.setVisibility(View.VISIBLE);
			listLoadingView.setVisibility(View.GONE);
			horizontalChart.setVisibility(View.VISIBLE);
			layoutNoData.setVisibility(View.GONE);
			img.setVisibility(View.GONE);
			horizontalChart.bindData(trendTopArrayList, 1, currentUser.getUid(), currencyUnit);
		}
		// Runs after both branches, so the sort bar ends up hidden whether or not there is data.
		layoutSort.setVisibility(View.GONE);
		horizontalChart.setSwipeListener(new TrendScrollListener(this));
	}

	/**
	 * Binds the five entries just before pageOffset, then moves pageOffset back by five so it
	 * again points at the first visible entry. For example, offset 10 binds entries 5 to 9, leaves
	 * offset 5 and selects dot 1. Requires pageOffset >= 5, because a smaller offset gives a
	 * negative list index.
	 */
	final void showPreviousPage() {
		ArrayList<JsonTrendMapMoney> trendPreMoneys = new ArrayList<JsonTrendMapMoney>();
		chartLayout.removeAllViews();
		if (pageOffset - 5 < trendMoneys.size()) {
			for (int i = pageOffset - 5; i < pageOffset; i++) {
				trendPreMoneys.add(trendMoneys.get(i));
			}
			horizontalChart.bindData(trendPreMoneys, 1, currentUser.getUid(), currencyUnit);
		}
		pageOffset = pageOffset - 5;
		int currentPage = pageOffset / 5;
		int pageCount = 0;
		if (trendMoneys.size() % 5 == 0) {
			pageCount = trendMoneys.size() / 5;
		} else {
			pageCount = trendMoneys.size() / 5 + 1;
		}
		// Marks dot currentPage as selected and all others as normal; getChildAt assumes
		// fillHeader added pageCount dots for the same trendMoneys.
		for (int i = 0; i < pageCount; i++) {
			if (i == currentPage) {
				((ImageView) roundDotLayout.getChildAt(i)).setImageResource(R.drawable.direct_index_selected);
			} else {
				((ImageView) roundDotLayout.getChildAt(i)).setImageResource(R.drawable.direct_index_normal);
			}
		}
	}

	/**
	 * Advances pageOffset by five first, then marks the dots and binds the page that starts at the
	 * new offset.
	 */
	final void showNextPage() {
		ArrayList<JsonTrendMapMoney> trendMoneysItem = new ArrayList<JsonTrendMapMoney>();
		pageOffset = pageOffset + 5;
		int currentPage = pageOffset / 5;
		int pageCount = 0;
		if (trendMoneys.size() % 5 == 0) {
			pageCount = trendMoneys.size() / 5;
		} else {
			pageCount = trendMoneys.size() / 5 + 1;
		}
		for (int i = 0; i < pageCount; i++) {
			if (i == currentPage) {
				((ImageView) roundDotLayout.getChildAt(i)).setImageResource(R.drawable.direct_index_selected);
			} else {
				((ImageView) roundDotLayout.getChildAt(i)).setImageResource(R.drawable.direct_index_normal);
			}
		}
		// Last page, possibly partial: with 12 entries and offset 10, this binds entries 10 and
		// 11.
		if (pageOffset < trendMoneys.size() && pageOffset + 5 >= trendMoneys.size()) {
			chartLayout.removeAllViews();
			for (int i = pageOffset; i < trendMoneys.size(); i++) {
				trendMoneysItem.add(trendMoneys.get(i));
			}
			horizontalChart.bindData(trendMoneysItem, 1, currentUser.getUid(), currencyUnit);
		} else {
			chartLayout.removeAllViews();
			// A full page lies ahead: with 12 entries and offset 5, 10 < 12, so entries 5 to 9 are
			// bound. If pageOffset is already at or past the end, the chart is left empty.
			if (pageOffset + 5 < trendMoneys.size()) {
				for (int i = pageOffset; i < pageOffset + 5; i++) {
					trendMoneysItem.add(trendMoneys.get(i));
				}
				horizontalChart.bindData(trendMoneysItem, 1, currentUser.getUid(), currencyUnit);
			}
		}
	}

	/**
	 * Builds one page-indicator dot for page currentIndex. The dot for index 0 starts selected,
	 * matching the first page fillHeader binds. Only indexes below 18 are visible, so at most 18
	 * dots show however many pages exist.
	 */
	public View restoreFilterPrefs(int currentIndex) {
		int dp21 = 21;
		int dp10 = 10;
		ImageView v = new ImageView(this);
		// setMaxWidth and setMaxHeight take pixels, so these caps and the margins below are 21 and
		// 10 raw pixels.
		v.setMaxWidth(dp21);
		v.setMaxHeight(dp21);
		// 设置排列位置
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, dp10, 0, dp10);
		v.setLayoutParams(params);
		if (currentIndex < 18) {
			v.setVisibility(View.VISIBLE);
			if (currentIndex == 0) {
				v.setImageResource(R.drawable.direct_index_selected);
			} else {
				v.setImageResource(R.drawable.direct_index_normal);
			}
		} else {
			v.setVisibility(View.GONE);
		}

		return v;
	}

	/**
	 * Builds the ranking request for the next server page of 20 entries and runs it
	 * asynchronously, passing the URL string to TrendLoadCallback.
	 */
	@Override
	public void loadNextPage() {
		pageNumber = pageNumber + 1;
		Url url = new Url("/mobile/home/get-data.action");
		int requestSize = 20;
		url.putInt("size", requestSize);
		url.putInt("page", pageNumber);
		url.putInt("dashBoardType", dashboardType);

		// Time filter precedence: an explicit start and end pair wins, then a saved period, then
		// the current period when periodMode is 1; otherwise no time parameter is sent.
		if ((savedStartTime != 0) && (savedEndTime != 0)) {
			url.putLong("startTime", savedStartTime);
			url.putLong("endTime", savedEndTime);
		} else if (savedPeriodValue != 0) {
			url.put("periodType", TrendSelectTiem.getPeriodType(1, savedPeriodValue));
		} else if (periodMode == 1) {
			url.put("periodType", TrendSelectTiem.getPeriodType(1, periodValue));
		}
		// Takes the first non-empty selection in this order: stored members, selected members,
		// departments, colleagues, a single colleague, a single department. Departments give 2;
		// anything else, including no selection, gives 1.
		if ((null != storedMembers) && storedMembers.size() > 0) {
			searchType = 1;
		} else if ((null != selectedMembers) && selectedMembers.size() > 0) {
			searchType = 1;
		} else if ((null != selectedDeparts) && selectedDeparts.size() > 0) {
			searchType = 2;
		} else if ((null != selectedColleagues) && selectedColleagues.size() > 0) {
			searchType = 1;
		} else if ((null != selectedColleague) && selectedColleague.name != null) {
			searchType = 1;
		} else if ((null != selectedDepart) && selectedDepart.name != null) {
			searchType = 2;
		} else {
			searchType = 1;
		}

		// Ranks for the selected entry's user when one is set, otherwise for the logged-in user.
		url.put("ids", String.valueOf((trendMoney != null) ? trendMoney.userId : UserPrefs.loadUser().getUid()));

		url.putInt("searchType", 1);

		url.put("sortdatafield", sortField);
		// Uses the current entity type filter unless it is null or "-1", then the saved one under
		// the same rule; if both fail, no entityTypeId is sent.
		if (!(null == entityTypeIds || "-1".equals(entityTypeIds))) {
			url.put("entityTypeId", entityTypeIds);
		} else if (!(null == savedEntityTypeIds || "-1".equals(savedEntityTypeIds))) {
			url.put("entityTypeId", savedEntityTypeIds);
		}
		String repostJason = url.toString();
		ResponseHandler<JsonTrendMapItem> handler = new ResponseHandler<JsonTrendMapItem>(JsonTrendMapItem.class);
		// The last argument is 2 when a cached response exists for this exact URL string, and 1
		// otherwise.
		Request request = new Request(url, handler, UserPrefs.loadUser().getSession(), isCached(repostJason) ? 2 : 1);
		// Puts the chart adapter in state 1 while the request runs; fillHeader sets it to state 2.
		chartAdapter.setState(1);
		startAsync(-1, new IpcResultTask(request), new TrendLoadCallback(this, this, repostJason));

	}

	/**
	 * Replaces trendMoneys with the entries parsed from the JSON array string in
	 * trendMaps.trendMapMoneys, one JsonTrendMapMoney per element, in array order. If parsing
	 * throws, the error is printed and trendMoneys keeps whatever was added before; that is
	 * nothing when the string is not a valid array.
	 */
	@Override
	public void showTrendData(JsonTrendMaps trendMaps) {
		trendMoneys.clear();
		String trendJason = trendMaps.trendMapMoneys;
		try {
			JSONArray trendArrays = NBSJSONArrayInstrumentation.init(trendJason);
			for (int i = 0; i < trendArrays.length(); i++) {
				JSONObject trendRangeObject = trendArrays.optJSONObject(i);
				JsonTrendMapMoney trendMapMoney = new JsonTrendMapMoney();
				trendMapMoney.setJson(trendRangeObject);
				trendMoneys.add(trendMapMoney);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The two sort headers swap which label is highlighted and which arrow shows, set sortField,
	 * and reset pageNumber so loadNextPage requests page 1 again. The reload happens only when
	 * trendMoney is set and has positive money.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.button:
			Intent intent = new Intent(this, Screen.class);
			startActivity(intent);
			break;
		case R.id.layout_money_sort:
			timeSortText.setTextColor(Color.parseColor("#666666"));
			timeSortArrow.setVisibility(View.GONE);
			moneySortText.setTextColor(Color.parseColor("#FF2898E0"));
			moneySortArrow.setVisibility(View.VISIBLE);
			sortField = SORT_MONEY;
			pageNumber = 0;
			if (trendMoney != null && trendMoney.money > 0) {
				loadNextPage();
			}
			break;
		case R.id.layout_time_sort:
			timeSortText.setTextColor(Color.parseColor("#FF2898E0"));
			timeSortArrow.setVisibility(View.VISIBLE);
			moneySortText.setTextColor(Color.parseColor("#666666"));
			moneySortArrow.setVisibility(View.GONE);
			sortField = SORT_CLOSE_DATE;
			pageNumber = 0;
			if (trendMoney != null && trendMoney.money > 0) {
				loadNextPage();
			}
			break;
		default:
			break;
		}
	}

}
