/*
 * Shows a stage ladder chart with a total amount and a sortable, paged list of records for one
 * stage. parseChartData turns the chart JSON's series into ChartPoint entries and their summed
 * total. bindChartView then reads those two fields to fill the summary, draw the ladder values and
 * hide the other chart views, or to show a no-data layout when the total is zero. loadMore
 * requests the next page for the stage at stageIndex, sending the time or period, the chart ids
 * and sortField, and passes the reply to LadderChartCallback. The two sort buttons change
 * sortField, reset page and reload from page 1.
 */
package com.quanorel.ingage.app.activity.performance;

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
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.Adapter.PkEntityAdapter;
import com.quanorel.ingage.app.JsonElement.JsonChartData;
import com.quanorel.ingage.app.JsonElement.JsonChartEntitiesPK;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.chart.views.LadderChart;
import com.quanorel.ingage.app.activity.chart.views.OverviewChart;
import com.quanorel.ingage.app.activity.chart.views.PointChart;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BaseChartHorizontal;
import com.quanorel.ingage.app.widget.HorizontalChart;
import com.quanorel.ingage.app.widget.VerticalChart;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LadderChartActivity extends BaseChartActivity implements View.OnClickListener {

	// 按时间排序
	public static final String SORT_CLOSE_DATE = "closeDate";
	// 按金额排序
	public static final String SORT_MONEY = "money";

	/**
	 * Sent as sortdatafield by loadMore; bindChartView puts it back to SORT_MONEY on every bind,
	 * matching the money button it highlights there.
	 */
	private String sortField = SORT_MONEY;

	// 时间排序imageView
	public ImageView timeSortImage;
	// 时间排序TextView
	public TextView timeSortText;
	// 金额排序imageView
	public ImageView moneySortImage;
	// 金额排序TextView
	public TextView moneySortText;
	// 当前阶梯的下标
	int stageIndex;
	// 要展示的币种
	String currencyUnit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after the base setup has run, so the period type that loadMore uses when a filter is
		// applied starts at 1.
		periodType = 1;
	}

	/**
	 * Read from the chart JSON's "neck" key by parseChartData; optLong gives 0 when the key is
	 * absent.
	 */
	long neck;

	@Override
	public void showHeader() {
		rootLayout.setVisibility(View.GONE);
	}

	@Override
	public void hideHeader() {
		rootLayout.setVisibility(View.VISIBLE);
		nameText.setVisibility(View.GONE);
		textObjectiveMoney.setVisibility(View.GONE);
		objectiveMoneyText.setVisibility(View.GONE);

	}

	@Override
	protected View createHeaderView() {
		View view = View.inflate(this, R.layout.histogram_layout, null);
		chartLayout = (LinearLayout) view.findViewById(R.id.layout_chart);
		return view;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);;
		switch (v.getId()) {
			case R.id.button:
				Intent intent = new Intent(this, Screen.class);
				startActivity(intent);
				break;
			// Each sort button swaps the highlight colour and arrow, stores its sort field and
			// resets page to 0. Because loadMore increments page before sending, it then fetches
			// page 1 in the new order.
			case R.id.layout_money_sort:
				timeSortText.setTextColor(Color.parseColor("#666666"));
				timeSortImage.setVisibility(View.GONE);
				moneySortText.setTextColor(Color.parseColor("#FF2898E0"));
				moneySortImage.setVisibility(View.VISIBLE);
				sortField = SORT_MONEY;
				page = 0;
				loadMore();
				break;
			case R.id.layout_time_sort:
				timeSortText.setTextColor(Color.parseColor("#FF2898E0"));
				timeSortImage.setVisibility(View.VISIBLE);
				moneySortText.setTextColor(Color.parseColor("#666666"));
				moneySortImage.setVisibility(View.GONE);
				sortField = SORT_CLOSE_DATE;
				page = 0;
				loadMore();
				break;
		}

	}

	@Override
	protected void bindChartView(View view, JsonChartData result) {
		// Page goes back to 0 so the next loadMore asks for page 1 of the list.
		page = 0;
		// The currency unit is fetched only while empty, so later binds reuse the first value.
		if (TextUtils.isEmpty(currencyUnit)){
			currencyUnit = JsonMenuPermission.currencyUnit();
		}
		// The sort is reset to money, and the button styling below is set to match that state.
		sortField = SORT_MONEY;
		LinearLayout layout_sort = (LinearLayout) view
				.findViewById(R.id.layout_sort_newperfromance);
		layout_sort.setVisibility(View.VISIBLE);
		LinearLayout timeSort = (LinearLayout) layout_sort
				.findViewById(R.id.layout_time_sort);
		LinearLayout moneySort = (LinearLayout) layout_sort
				.findViewById(R.id.layout_money_sort);
		timeSortText = (TextView) timeSort.findViewById(R.id.time_sort); // 时间排序文字
		timeSortImage = (ImageView) timeSort
				.findViewById(R.id.time_sort_imgageView); // 时间排序
		timeSortText.setTextColor(Color.parseColor("#666666"));
		timeSortImage.setVisibility(View.GONE);
		moneySortText = (TextView) moneySort.findViewById(R.id.money_sort); // 金额排序文字
		moneySortText.setTextColor(Color.parseColor("#FF2898E0"));
		moneySortImage = (ImageView) moneySort
				.findViewById(R.id.money_sort_imgageView); // 金额排序
		moneySortImage.setVisibility(View.VISIBLE);
		// 排序按钮的监听
		timeSort.setOnClickListener(this);
		moneySort.setOnClickListener(this);
		LinearLayout layout2 = (LinearLayout) view.findViewById(R.id.layout2);
		LinearLayout layout_pk = (LinearLayout) view.findViewById(R.id.layout_pk_opportunity);
		layout_pk.setVisibility(View.GONE);
		LinearLayout layout_hearder = (LinearLayout) view.findViewById(R.id.layout_heard_phone);
		ImageView imageView_head = (ImageView) layout_hearder.findViewById(R.id.imageView_head);
		LinearLayout layout_calender_phone2 = (LinearLayout) view.findViewById(R.id.layout_calender_phone2);
		TextView text_total = (TextView) layout_calender_phone2.findViewById(R.id.text_total);
		text_total.setVisibility(View.GONE);
		TextView text_total_money = (TextView) layout_calender_phone2.findViewById(R.id.text_total_money);
		text_total_money.setVisibility(View.GONE);
		ImageView information = (ImageView) layout_calender_phone2.findViewById(R.id.information);
		information.setVisibility(View.GONE);
		TextView text_performance = (TextView) view
				.findViewById(R.id.text_performance);
		TextView performance_money = (TextView) view
				.findViewById(R.id.performance_money);
		text_performance.setText(LabelUtils.getLabelFromApp(R.string.all_money));
		text_performance.setTextColor(Color.parseColor("#666666"));
		performance_money.setTextColor(Color.parseColor("#3cc1ef"));
		// total is summed in parseChartData, and string concatenation turns 300 into "300.0"
		// before it is grouped and suffixed with the currency unit.
		String totals = total+"";
		performance_money.setText(ItemValueFormatter.formatGroupedDefault(totals) + currencyUnit);

		TextView text_objective = (TextView) view
				.findViewById(R.id.text_objective);
		TextView objective_money = (TextView) view
				.findViewById(R.id.objective_money);
		text_objective.setVisibility(View.GONE);
		objective_money.setVisibility(View.GONE);
		// The stage amount label and value are hidden only when no stage passed the count filter
		// in parseChartData.
		if (points.size() == 0) {
			TextView damend_confirm = (TextView) view
					.findViewById(R.id.damend_confirm);
			TextView damend_confirm_money = (TextView) view
					.findViewById(R.id.damend_confirm_money);
			damend_confirm.setTextColor(Color.parseColor("#666666"));
			damend_confirm.setVisibility(View.GONE);
			damend_confirm_money.setVisibility(View.GONE);
		}

		TextView damend_confirm = (TextView) view
				.findViewById(R.id.damend_confirm);
		TextView damend_confirm_money = (TextView) view
				.findViewById(R.id.damend_confirm_money);
		damend_confirm.setTextColor(Color.parseColor("#666666"));
		damend_confirm.setTextSize(14);
		damend_confirm_money.setTextSize(14);

		RelativeLayout layout_ladderchart = (RelativeLayout) view
				.findViewById(R.id.relative_LadderChart);
		// 隐藏其它图表
		HorizontalChart horizontalChart = (HorizontalChart) view
				.findViewById(R.id.horizontal_chart);
		horizontalChart.setVisibility(View.GONE);

		BaseChartHorizontal horizontalChartS = (BaseChartHorizontal) view
				.findViewById(R.id.horizontal_charts);
		horizontalChartS.setVisibility(View.GONE);

		PointChart pointChart = (PointChart) view
				.findViewById(R.id.pointChart);
		pointChart.setVisibility(View.GONE);

		VerticalChart vertical_chart = (VerticalChart) view
				.findViewById(R.id.vertical_chart);
		vertical_chart.setVisibility(View.GONE);

		OverviewChart overviewChart = (OverviewChart) view
				.findViewById(R.id.overviewChart);
		overviewChart.setVisibility(View.GONE);
		LinearLayout layout_no_data = (LinearLayout) view
				.findViewById(R.id.layout_no_data);

		ImageView ladderChart = (ImageView) layout_no_data
				.findViewById(R.id.ladder_chart);
		LadderChart los = (LadderChart) view.findViewById(R.id.ladderChart);
		RelativeLayout ladders = (RelativeLayout) view
				.findViewById(R.id.relative_LadderChart);
		los.setListener(new LadderSelectListener(this, los, damend_confirm_money,
				damend_confirm));
		// Copies each stage value, in list order, into the array the ladder chart draws; points
		// with values 100 and 200 give {100, 200}.
		double[] vaules = new double[points.size()];
		for (int i = 0; i < points.size(); i++) {
			vaules[i] = points.get(i).value;
		}
		// A zero total hides the sort bar, summary and chart, shows the no-data image and empties
		// the list with setState(2). A NaN total, which arises when a kept entry has no numeric
		// "y", takes the chart branch because NaN != 0.0 is true.
		if (total != 0.0) {
			// 进度条
			loadingView.setVisibility(View.GONE);
			layout_sort.setVisibility(View.VISIBLE);
			layout2.setVisibility(View.VISIBLE);
			layout_no_data.setVisibility(View.GONE);
			los.setVisibility(View.VISIBLE);
			ladderChart.setVisibility(View.GONE);
			ladders.setVisibility(View.VISIBLE);
			los.setValues(vaules);
		} else {
			// 进度条
			loadingView.setVisibility(View.GONE);
			layout_sort.setVisibility(View.GONE);
			layout2.setVisibility(View.GONE);
			layout_no_data.setVisibility(View.VISIBLE);
			ladderChart.setVisibility(View.VISIBLE);
			los.setVisibility(View.GONE);
			ladders.setVisibility(View.GONE);
			chartTitles.clear();
			adapter.setState(2);
		}

	}

	/**
	 * Last page number requested; 0 means nothing has been requested yet for the current stage and
	 * sort.
	 */
	int page = 0;

	@Override
	public void loadMore() {
		final Url url = new Url("/mobile/dashboard/get-data.action");
		url.putInt("size", 5);
		// stageIndex must be below points.size() to supply a stageId. If it is not, the list is
		// emptied and the call returns before page is incremented or any request is made.
		if (points.isEmpty() || points.size() <= stageIndex) {
			chartTitles.clear();
			adapter.setState(2);
			return;
		}
		url.put("stageId", points.get(stageIndex).itemId);
		// Incremented before the request, so after a reset to 0 the first call sends page 1, the
		// next page 2, and so on, with size fixing each page at 5 records.
		page++;
		url.putInt("page", page);

		// An explicit time range is used only when both ends are positive. Otherwise the period is
		// sent instead: a name from SelectTime when a filter is applied, or the chart's own period
		// type when not.
		if(startTime>0&&endTime>0){
			url.putLong("startTime", startTime);
			url.putLong("endTime", endTime);
		}else {
			if (filterApplied) {
				url.put("periodType", SelectTime.toPeriodName(periodType, periodIndex));
				// For periodType 2 the zero-based periodIndex is also sent as a one-based dateNum,
				// so index 0 becomes 1.
				if (periodType == 2) {
					url.putInt("dateNum", periodIndex + 1);
				}
			} else {
				url.put("periodType", chartResult.periodType);
			}
		}
		url.putInt("favoriteId", chartInfo.id);
		url.putInt("favoriteId", chartInfo.id);
		url.putInt("dashBoardType", chartInfo.type);
		url.put("sortdatafield", sortField);
		// The full URL, including page and sort field, is the cache key, so each page and order is
		// looked up separately. getFlag on that key chooses mode 2 or 1 for the Request.
		String cacheKey = url.toString();
		final ResponseHandler<JsonChartEntitiesPK> handler = new ResponseHandler<JsonChartEntitiesPK>(
				JsonChartEntitiesPK.class);
		Request request = new Request(url, handler, UserPrefs.loadUser()
				.getCredential(), getFlag(cacheKey) ? 2 : 1);
		// The list shows state 1 while the request runs, and LadderChartCallback receives both the
		// cache key and the URL.
		adapter.setState(1);

		startAsync(-1, new IpcResultTask(request),
				new LadderChartCallback(this, this, cacheKey, url));
	}

	// 构造条目的AdapterView
	@Override
	protected ListStateAdapter createAdapter() {
		// 构造条目适配器
		return new PkEntityAdapter(this,
				R.layout.phone_ranking_list_item_opportunity, chartTitles);
	}

	// 总金额
	double total = 0.0;

	@Override
	public void parseChartData(JsonChartData result) {
		// Both the list and the total are reset first, so a missing series leaves no stale stages.
		// After a parse error, only the entries read before it remain.
		points.clear();
		total = 0.0;
		String chartData = result.chartData;
		try {
			JSONObject json = NBSJSONObjectInstrumentation.init(chartData);
			neck = json.optLong("neck");

			JSONArray data = json.optJSONArray("series");
			// A chart without a "series" array ends with no points and a total of 0, which makes
			// bindChartView show the no-data layout.
			if (data == null) {
				return;
			}
			for (int i = 0; i < data.length(); i++) {
				JSONObject jObj = data.optJSONObject(i);
				ChartPoint p = new ChartPoint();
				p.itemId = jObj.optString("id");
				p.value = jObj.optDouble("y");
				p.count = jObj.optInt("count");
				// Only entries with a positive count are kept and summed, so list positions, and
				// therefore stageIndex, skip empty stages. Counts 2, 0, 3 with values 100, 50, 200
				// give two points and a total of 300.
				if (p.count > 0) {
					total += p.value;

					p.name = jObj.optString("name");

					points.add(p);
				}
			}
		} catch (JSONException e) {
			// ignore it
		}

	}

	/**
	 * Stages kept by parseChartData in series order; bindChartView reads them for the chart values
	 * and loadMore for the stageId.
	 */
	ArrayList<ChartPoint> points = new ArrayList<ChartPoint>();

	/**
	 * One kept stage: itemId is sent as stageId, value is drawn and summed, count must be positive
	 * for the stage to be kept, and name is read from the entry.
	 */
	class ChartPoint {
		public String itemId;
		public double value;
		public int count;
		public String name;
	}
}
