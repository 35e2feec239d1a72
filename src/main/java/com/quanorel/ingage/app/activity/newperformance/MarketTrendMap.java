/*
 * Shows a yearly opportunity trend: showTrendData parses the server's JSON money list into
 * moneyItems, and fillHeader turns that list into header labels and a trend chart. The chart's
 * value axis has six ticks derived from the largest period amount. loadNextPage requests the
 * year's data for currentYear using the current sort field and passes the reply to
 * MarketTrendResponseHandler. fillHeader hides most charts and totals of the shared histogram
 * layout and leaves only the opportunity trend block visible. The methods share sortField,
 * requestCount and the money lists, so showTrendData has to run before fillHeader for the header
 * to show fresh data.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.quanorel.ingage.app.Adapter.PkOpportunityAdapter;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonTrendMapItem;
import com.quanorel.ingage.app.JsonElement.JsonTrendMapMoney;
import com.quanorel.ingage.app.JsonElement.JsonTrendMaps;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.chart.views.LadderChart;
import com.quanorel.ingage.app.activity.chart.views.OverviewChart;
import com.quanorel.ingage.app.activity.chart.views.PointChart;
import com.quanorel.ingage.app.activity.performance.Screen;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.ItemValueFormatter;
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

public class MarketTrendMap extends BaseTrendMap implements View.OnClickListener {
	public static final String SORT_CLOSE_DATE = "closeDate";
	public static final String SORT_MONEY = "money";
	/**
	 * Sent as the sortdatafield parameter; fillHeader sets it back to SORT_CLOSE_DATE on every
	 * header rebuild.
	 */
	private String sortField = SORT_CLOSE_DATE;// 排序项目
	public TextView timeSortText;// 按照关闭时间排序
	public ImageView timeSortArrow;// 排序图标
	public TextView moneySortText;// 按照金额排序
	public ImageView moneySortArrow;// 排序图标
	public PkOpportunityAdapter adapter;
	private int pageIndex;
	/**
	 * Read from JsonMenuPermission only while empty, then appended to every amount label and to
	 * the chart's axis caption.
	 */
	private String currencyUnit;
	/**
	 * Filled by showTrendData in the order of the server's JSON array; index 0 drives the header
	 * texts.
	 */
	public ArrayList<JsonTrendMapMoney> moneyItems = new ArrayList<JsonTrendMapMoney>();
	/**
	 * periodNames and moneyValues are index-aligned copies of moneyItems, rebuilt from scratch in
	 * each fillHeader and handed to the chart together.
	 */
	ArrayList<String> periodNames = new ArrayList<String>();
	ArrayList<Long> moneyValues = new ArrayList<Long>();
	/**
	 * Incremented by each loadNextPage and set back to zero by fillHeader and by either sort
	 * click.
	 */
	int requestCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void refreshData() {
		// Only hides the content layout; no request is issued here.
		contentLayout.setVisibility(View.GONE);

	}

	@Override
	public void showEmptyState() {
		// Hides the content and the name and objective views, so an empty result shows no stale
		// figures.
		contentLayout.setVisibility(View.GONE);
		nameText.setVisibility(View.GONE);
		objectiveMoneyLabel.setVisibility(View.GONE);
		objectiveMoneyText.setVisibility(View.GONE);

	}

	@Override
	protected ListStateAdapter createAdapter() {
		// Kept in a field as well as returned, giving this class its own reference to the list
		// adapter.
		adapter = new PkOpportunityAdapter(this, R.layout.phone_ranking_list_item_opportunity, titles, "");
		return adapter;
	}

	@Override
	protected View createHeaderView() {
		View headView = View.inflate(this, R.layout.histogram_layout, null);
		// The header's chart container is stored as emptyFooter for use outside this method.
		emptyFooter = (LinearLayout) headView.findViewById(R.id.layout_chart);
		return headView;
	}

	/**
	 * 填充头布局
	 */
	@Override
	protected void fillHeader(View headView, JsonTrendMaps trendMaps) {
		requestCount = 0;
		if (TextUtils.isEmpty(currencyUnit)) {
			currencyUnit = JsonMenuPermission.currencyUnit();
		}
		// State 2 is set once the header is built; loadNextPage sets state 1 before each request.
		chartAdapter.setState(2);
		// The highlight below is set to match this reset, so a money sort chosen earlier is
		// dropped on every rebuild.
		sortField = SORT_CLOSE_DATE;

		LinearLayout sortLayout = (LinearLayout) headView.findViewById(R.id.layout_sort_newperfromance);
		// The sort bar is hidden, yet its click listeners are still attached below.
		sortLayout.setVisibility(View.GONE);
		LinearLayout timeChangeLayout = (LinearLayout) sortLayout.findViewById(R.id.layout_time_sort);
		LinearLayout moneyChangeLayout = (LinearLayout) sortLayout.findViewById(R.id.layout_money_sort);
		timeSortText = (TextView) timeChangeLayout.findViewById(R.id.time_sort);
		timeSortArrow = (ImageView) timeChangeLayout.findViewById(R.id.time_sort_imgageView);
		timeSortText.setTextColor(Color.parseColor("#FF2898E0"));
		timeSortArrow.setVisibility(View.VISIBLE);
		moneySortText = (TextView) moneyChangeLayout.findViewById(R.id.money_sort);
		moneySortText.setTextColor(Color.parseColor("#666666"));
		moneySortArrow = (ImageView) moneyChangeLayout.findViewById(R.id.money_sort_imgageView);
		moneySortArrow.setVisibility(View.GONE);
		timeChangeLayout.setOnClickListener(this);
		moneyChangeLayout.setOnClickListener(this);

		LinearLayout headFrameL = (LinearLayout) headView.findViewById(R.id.layout2);
		LinearLayout headFrameR2 = (LinearLayout) headView.findViewById(R.id.layout_pk_opportunity);
		headFrameR2.setVisibility(View.GONE);

		LinearLayout headPhoneLayoutL = (LinearLayout) headView.findViewById(R.id.layout_heard_phone);
		ImageView headPhoneImgView = (ImageView) headPhoneLayoutL.findViewById(R.id.imageView_head);
		ImageView headPhoneIfmView = (ImageView) headPhoneLayoutL.findViewById(R.id.information);
		headPhoneIfmView.setVisibility(View.GONE);

		LinearLayout headPhoneLayoutR = (LinearLayout) headView.findViewById(R.id.layout_calender_phone2);
		TextView textTotal2 = (TextView) headPhoneLayoutR.findViewById(R.id.text_total);
		TextView textTotalMoney2 = (TextView) headPhoneLayoutR.findViewById(R.id.text_total_money);
		ImageView headPhoneIfmView2 = (ImageView) headPhoneLayoutR.findViewById(R.id.information);
		textTotal2.setVisibility(View.GONE);
		textTotalMoney2.setVisibility(View.GONE);
		headPhoneIfmView2.setVisibility(View.GONE);

		TextView monthText = (TextView) headView.findViewById(R.id.text_performance);
		TextView monthMoney = (TextView) headView.findViewById(R.id.performance_money);
		monthText.setText(LabelUtils.getLabelFromApp(R.string.trend_month));
		monthText.setTextColor(Color.parseColor("#666666"));

		monthMoney.setTextColor(Color.parseColor("#3cc1ef"));
		// A formatted zero with the unit is the fallback when moneyItems is empty.
		String moneys = ItemValueFormatter.formatGroupedDefault("0");
		monthMoney.setText(moneys + this.currencyUnit);
		// fillHeader expects showTrendData to have filled moneyItems already. The header reads the
		// first period when there is one.
		if (moneyItems.size() > 0) {
			// With data, this label shows the first item's period name in place of the zero
			// amount.
			monthMoney.setText(moneyItems.get(0).periodName);
		}

		TextView dealText = (TextView) headView.findViewById(R.id.text_objective);
		TextView dealMoney = (TextView) headView.findViewById(R.id.objective_money);
		dealText.setVisibility(View.GONE);
		dealMoney.setVisibility(View.GONE);

		TextView marketText = (TextView) headView.findViewById(R.id.damend_confirm);
		TextView marketMonet = (TextView) headView.findViewById(R.id.damend_confirm_money);
		marketText.setText(LabelUtils.getLabelFromApp(R.string.trend_win_case));
		marketText.setTextColor(Color.parseColor("#666666"));
		marketText.setTextSize(14);
		marketMonet.setTextSize(14);
		marketMonet.setTextColor(Color.parseColor("#3cc1ef"));
		if (moneyItems.size() > 0) {
			// Text is formatted money, unit, a slash, the count and the ge label, all taken from
			// the first period.
			String winMoney = "" + moneyItems.get(0).money;
			marketMonet.setText(ItemValueFormatter.formatGroupedDefault(winMoney) + this.currencyUnit + "/" + moneyItems.get(0).count
					+ LabelUtils.getLabelFromApp(R.string.ge));
		}

		View ladderLayoutView = headView.findViewById(R.id.relative_LadderChart);
		// All other chart types in the shared layout are hidden so only the trend block below is
		// visible.
		HorizontalChart horizontalChart = (HorizontalChart) headView.findViewById(R.id.horizontal_chart);
		horizontalChart.setVisibility(View.GONE);

		BaseChartHorizontal baseChart = (BaseChartHorizontal) headView.findViewById(R.id.horizontal_charts);
		baseChart.setVisibility(View.GONE);
		PointChart pointChart = (PointChart) headView.findViewById(R.id.pointChart);
		pointChart.setVisibility(View.GONE);
		VerticalChart verticalChart = (VerticalChart) headView.findViewById(R.id.vertical_chart);
		verticalChart.setVisibility(View.GONE);
		OverviewChart overViewChart = (OverviewChart) headView.findViewById(R.id.overviewChart);
		overViewChart.setVisibility(View.GONE);
		LinearLayout ladderLayout = (LinearLayout) headView.findViewById(R.id.layout_no_data);
		ImageView ladderView = (ImageView) ladderLayout.findViewById(R.id.ladder_chart);
		ladderView.setVisibility(View.GONE);
		LadderChart ladderChart = (LadderChart) headView.findViewById(R.id.ladderChart);
		ladderChart.setVisibility(View.GONE);
		ladderLayoutView.setVisibility(View.GONE);
		RelativeLayout marketTrendLayout = (RelativeLayout) headView.findViewById(R.id.opportunity_trend_layout);
		marketTrendLayout.setVisibility(View.VISIBLE);
		TextView trendMoneyTv = (TextView) marketTrendLayout.findViewById(R.id.trend_money);
		trendMoneyTv.setText(LabelUtils.getTemplateString(this, R.string.the_order_money)+"("+this.currencyUnit+")");
		// Cleared first so repeated fillHeader calls do not append duplicates to the chart data.
		periodNames.clear();
		moneyValues.clear();
		long mostMoney = 0;
		for (int i = 0; i < moneyItems.size(); i++) {
			periodNames.add(moneyItems.get(i).periodName);
			moneyValues.add(moneyItems.get(i).money);
			// The first item seeds the maximum and later items replace it only when larger, so
			// with all-negative data the least negative value wins.
			if (i > 0) {
				if (moneyItems.get(i).money > mostMoney) {
					mostMoney = moneyItems.get(i).money;
				}
			} else {
				mostMoney = moneyItems.get(i).money;
			}

		}
		// 最大值向上取整到 5 的倍数
		if (mostMoney % 5 != 0) {
			// For example 23 gives 23 % 5 = 3, then (5 - 3) + 23 = 25.
			mostMoney = (5 - mostMoney % 5) + mostMoney;
		}
		long moneyS[];
		// Because mostMoney is now a multiple of 5, the divisions are exact: 25 gives ticks 0, 5,
		// 10, 15, 20, 25. A maximum of zero or below falls back to ticks 0 to 5, so the axis still
		// has distinct steps.
		long money25 = mostMoney <= 0 ? 1 : mostMoney / 5;
		long money5 = mostMoney <= 0 ? 2 : mostMoney / 5 * 2;
		long money75 = mostMoney <= 0 ? 3 : mostMoney / 5 * 3;
		long money100 = mostMoney <= 0 ? 4 : mostMoney / 5 * 4;
		long money125 = mostMoney <= 0 ? 5 : mostMoney;
		moneyS = new long[] { 0, money25, money5, money75, money100, money125 };
		String titleTextS = "";
		TrendMap trendMap = (TrendMap) marketTrendLayout.findViewById(R.id.trend_Map);
		// The filter name wins over the saved time name; with neither set, the chart title is
		// empty.
		if (!TextUtils.isEmpty(filterName)) {
			titleTextS = filterName;
		} else if (!TextUtils.isEmpty(savedTimeName)) {
			titleTextS = savedTimeName;
		}
		// With no items, setData is skipped, but the selection listener is still attached below.
		if (moneyItems.size() > 0) {
			trendMap.setData(this, periodNames, moneyS, moneyValues, titleTextS);
		}
		// The listener receives the period-name and win-case text views that were filled above.
		trendMap.setOnSelectListener(new PeriodNameUpdater(this, monthMoney, marketMonet));

	}

	@Override
	public void loadNextPage() {
		// Counts requests made since the last reset.
		requestCount++;

		Url url = new Url("/mobile/home/get-data.action");
		// Every request asks for a whole year (periodType "year", month 1) of currentYear, 20
		// items at a time, sorted by the field the user last chose.
		url.addParam("size", 20);
		url.addParam("dashBoardType", 20002);
		url.addParam("periodType", "year");
		url.addParam("month", 1);
		url.addParam("year", currentYear);
		url.addParam("sortdatafield", sortField);
		String urlString = url.toString();
		ResponseHandler<JsonTrendMapItem> handler = new ResponseHandler<JsonTrendMapItem>(JsonTrendMapItem.class);

		// The session key comes from the stored user, and the mode argument is 2 when isCached
		// reports this exact URL string, otherwise 1.
		Request request = new Request(url, handler, UserPrefs.loadUser().getSessionKey(), isCached(urlString) ? 2 : 1);
		// Set before the task starts; fillHeader sets the state to 2 after the reply has been
		// rendered.
		chartAdapter.setState(1);
		IpcResultTask asyncTask = new IpcResultTask(request);
		// The response handler gets the same URL string that was checked against the cache.
		startAsync(-1, asyncTask, new MarketTrendResponseHandler(this, this, urlString));

	}

	@Override
	public void showTrendData(JsonTrendMaps trendMaps) {
		// Cleared before parsing, so the list never mixes old and new replies.
		moneyItems.clear();
		String moneys = trendMaps.trendMapMoneys;
		try {
			// The trendMapMoneys string is parsed into a JSON array, and each element fills one
			// JsonTrendMapMoney in array order.
			JSONArray array = NBSJSONArrayInstrumentation.init(moneys);
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.optJSONObject(i);
				JsonTrendMapMoney moneyItem = new JsonTrendMapMoney();
				moneyItem.setJson(json);
				moneyItems.add(moneyItem);
			}
		} catch (JSONException e) {
			// A parse failure is only logged; moneyItems keeps whatever was added before the
			// exception.
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Reports the click to the NetworkBench agent before it is handled.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.button:
			// Opens the Screen activity.
			Intent intent = new Intent(this, Screen.class);
			startActivity(intent);
			break;
		// Switches the highlight to money and records the sort field; nothing is requested here,
		// and the next loadNextPage sends the new field.
		case R.id.layout_money_sort:
			timeSortText.setTextColor(Color.parseColor("#666666"));
			timeSortArrow.setVisibility(View.GONE);
			moneySortText.setTextColor(Color.parseColor("#FF2898E0"));
			moneySortArrow.setVisibility(View.VISIBLE);
			sortField = SORT_MONEY;
			requestCount = 0;
			break;
		case R.id.layout_time_sort:
			// Mirror of the money case: highlights close date and resets the request counter.
			timeSortText.setTextColor(Color.parseColor("#FF2898E0"));
			timeSortArrow.setVisibility(View.VISIBLE);
			moneySortText.setTextColor(Color.parseColor("#666666"));
			moneySortArrow.setVisibility(View.GONE);
			sortField = SORT_CLOSE_DATE;
			requestCount = 0;
			break;
		}
	}
}
