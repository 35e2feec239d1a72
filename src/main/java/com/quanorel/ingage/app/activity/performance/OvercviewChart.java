/*
 * Shows actual sales against a quota as a completion percentage gauge, with a paged list of
 * records below it. parseChartData stores quota and actuals from the chart JSON. bindChartView
 * reads them to show the target and actual amounts, the goal name, a coloured percentage and the
 * gauge, or a no-data layout when actuals is zero. In the non-zero case bindChartView resets page
 * and calls loadMore, which sends the period, goal property and chart ids to the dashboard
 * endpoint and passes the reply to OverviewChartCallback.
 */
package com.quanorel.ingage.app.activity.performance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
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
import com.quanorel.ingage.app.activity.chart.views.OverviewChart;
import com.quanorel.ingage.app.activity.chart.views.PointChart;
import com.quanorel.ingage.app.model.User;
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

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class OvercviewChart extends BaseChartActivity implements
		View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after the base setup has run, so the filtered period type in loadMore starts at 1.
		// The signed-in user is also loaded once here.
		periodType = 1;
		user = UserPrefs.loadUser();
	}

	/**
	 * Both header callbacks are empty, so this class never changes the header views when they are
	 * called.
	 */
	@Override
	public void showHeader() {

	}

	@Override
	public void hideHeader() {

	}

	@Override
	protected View createHeaderView() {
		View view = View.inflate(this, R.layout.histogram_layout, null);
		chartLayout = (LinearLayout) view.findViewById(R.id.layout_chart);
		return view;
	}

	// 配额
	double quota;
	// 实际销售额
	double actuals;
	// 配额的币种
	private String currencyUnit;

	@Override
	public void loadMore() {
		final Url url = new Url("/mobile/dashboard/get-data.action");
		url.putInt("size", 5);
		// page is incremented before sending. bindChartView resets it to 0, so its own loadMore
		// call requests page 1, with 5 records per page.
		page++;
		url.putInt("page", page);
		// With a filter, the period name comes from SelectTime, and periodType 2 also adds a
		// one-based dateNum (periodIndex 0 sends 1). Without a filter, the chart's own period type
		// is sent.
		if (filterApplied) {
			url.put("periodType",
					SelectTime.toPeriodName(periodType, periodIndex));
			if (periodType == 2) {
				url.putInt("dateNum", periodIndex + 1);
			}
		} else {
			url.put("periodType", chartResult.periodType);
		}
		// A non-empty salesGoals takes precedence, and the chart's entryPropertyName is the
		// fallback. If both are empty, the parameter is left out.
		if (!TextUtils.isEmpty(salesGoals)) {
			url.put("entryPropertyName", salesGoals);
		} else {
			if (!TextUtils.isEmpty(chartResult.entryPropertyName)) {
				url.put("entryPropertyName", chartResult.entryPropertyName);
			}
		}
		url.putInt("favoriteId", chartInfo.id);
		url.putInt("dashBoardType", chartInfo.type);
		// The URL string, page included, is the cache key, and getFlag on it chooses mode 2 or 1
		// for the Request. The list shows state 1 while OverviewChartCallback waits for the reply.
		String cacheKey = url.toString();
		final ResponseHandler<JsonChartEntitiesPK> handler = new ResponseHandler<JsonChartEntitiesPK>(
				JsonChartEntitiesPK.class);
		Request request = new Request(url, handler, UserPrefs.loadUser()
				.getCredential(), getFlag(cacheKey) ? 2 : 1);
		adapter.setState(1);
		startAsync(-1, new IpcResultTask(request),
				new OverviewChartCallback(this, this, cacheKey));
	}

	PkEntityAdapter pkAdapter;

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);;
		switch (v.getId()) {
		case R.id.button:
			Intent intent = new Intent(this, Screen.class);
			startActivity(intent);
			break;
		}
	}
	User user;

	@Override
	protected void bindChartView(View view, JsonChartData result) {
		// Resets paging so that the loadMore call made further down, when actuals is non-zero,
		// fetches page 1.
		page = 0;
		if (TextUtils.isEmpty(currencyUnit)){
			currencyUnit = JsonMenuPermission.currencyUnit();
		}
		LinearLayout layout_pk = (LinearLayout) view.findViewById(R.id.layout_pk_opportunity);
		layout_pk.setVisibility(View.GONE);
		LinearLayout da = (LinearLayout) view.findViewById(R.id.layout_damend_confirm);
		da.setVisibility(View.GONE);


		LinearLayout layout_calender_phone2 = (LinearLayout) view.findViewById(R.id.layout_calender_phone2);
		TextView text_total = (TextView) layout_calender_phone2.findViewById(R.id.text_total);
		text_total.setVisibility(View.VISIBLE);
		text_total.setText(LabelUtils.getLabelFromApp(R.string.target));

		TextView text_total_money = (TextView) layout_calender_phone2.findViewById(R.id.text_total_money);
		text_total_money.setVisibility(View.VISIBLE);
		// quota is written as plain text with no exponent or trailing zeros, so 2000.0 gives
		// "2000" and 1500.50 gives "1500.5". A NaN quota, which optDouble returns for a missing
		// key, shows "0".
		text_total_money.setText((Double.isNaN(quota) ? "0" : BigDecimal.valueOf(quota).stripTrailingZeros().toPlainString())+currencyUnit);

		ImageView information = (ImageView) layout_calender_phone2.findViewById(R.id.information);
		information.setVisibility(View.GONE);

		LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout2);
		TextView text_performance = (TextView) layout.findViewById(R.id.text_performance);
		TextView performance_money = (TextView) layout.findViewById(R.id.performance_money);
		performance_money.setText("0%");
		text_performance.setText(LabelUtils.getLabelFromApp(R.string.complete_e));
		if (actuals == 0D) {
			performance_money.setText(ItemValueFormatter
					.formatGroupedDefault("0") + currencyUnit);
		}
		// The amount shown is actuals as Java prints a double, so 12345.0 gives "12345.0", which
		// is then grouped by the formatter and followed by the currency unit.
		performance_money.setText(ItemValueFormatter
				.formatGroupedDefault("" + actuals) + currencyUnit);
		TextView text_objective = (TextView) layout.findViewById(R.id.text_objective);
		TextView objective_money = (TextView) layout.findViewById(R.id.objective_money);

		text_objective.setText(LabelUtils.getLabelFromApp(R.string.complete_d));
		OverviewChart overviewChart = (OverviewChart) view.findViewById(R.id.overviewChart);
		TextView entityName = (TextView) view.findViewById(R.id.entityName);
		entityName.setVisibility(View.VISIBLE);
		// The caption is the name of the goal whose entryPropertyName equals salesGoals, or
		// failing that the chart's own entryPropertyName. With several matches the last one wins,
		// and with none the text is left as it was.
		if (!TextUtils.isEmpty(salesGoals)) {
			for (int i = 0; i < chartResult.salesGoalses.size(); i++) {
				if (chartResult.salesGoalses.get(i).entryPropertyName.equals(salesGoals)) {
					entityName.setText(chartResult.salesGoalses.get(i).name);
				}
			}
		} else if (!TextUtils.isEmpty(chartResult.entryPropertyName) && chartResult.salesGoalses.size() > 0) {
			for (int i = 0; i < chartResult.salesGoalses.size(); i++) {
				if (chartResult.salesGoalses.get(i).entryPropertyName.equals(chartResult.entryPropertyName)) {
					entityName.setText(chartResult.salesGoalses.get(i).name);
				}
			}
		}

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
		RelativeLayout layout_ladderchart = (RelativeLayout) view
				.findViewById(R.id.relative_LadderChart);
		layout_ladderchart.setVisibility(View.GONE);
		LinearLayout layout_no_data = (LinearLayout) view
				.findViewById(R.id.layout_no_data);
		ImageView overcview_chart = (ImageView) layout_no_data
				.findViewById(R.id.overcview_chart);
		TextView entityName2 = (TextView) layout_no_data
				.findViewById(R.id.entityName);
		// Completion is actuals*100/quota rounded, so 7500 of 10000 gives 75. A zero or negative
		// quota gives 0, and a NaN quota or actuals also ends as 0 because Math.round(NaN) is 0.
		int objectiveMoney = (int) Math
				.round((quota != (double) 0 ) ? ((actuals)*100)/quota : 0);
		if (quota <=0 ) {
			objectiveMoney = 0;
		}
		objective_money.setText(objectiveMoney + "%");
		// Above 100 the amount and percent are green, from 61 to 100 yellow, and 60 or below red,
		// so 75 shows yellow.
		if (objectiveMoney > 100) {
			performance_money.setTextColor(Color.parseColor("#45b079"));
			objective_money.setTextColor(Color.parseColor("#45b079"));
		} else if (objectiveMoney > 60 && objectiveMoney <= 100) {
			performance_money.setTextColor(Color.parseColor("#ffd35d"));
			objective_money.setTextColor(Color.parseColor("#ffd35d"));
		} else {
			performance_money.setTextColor(Color.parseColor("#fd5252"));
			objective_money.setTextColor(Color.parseColor("#fd5252"));
		}
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int height = wm.getDefaultDisplay().getHeight();
		int chart_height = chartLayout.getHeight();
		int what = height - chart_height;

		loadingView2 = findViewById(R.id.list_loading);
		// Non-zero actuals shows the gauge at the computed percent and loads the first list page.
		// Zero hides the summary and gauge, shows the no-data image and empties the list with
		// state 2. A missing actuals is NaN and takes the first branch.
		if (actuals != 0.0D) {
			// 进度条
			loadingView.setVisibility(View.GONE);
			layout.setVisibility(View.VISIBLE);
			overviewChart.setVisibility(View.VISIBLE);
			layout_no_data.setVisibility(View.GONE);
			overcview_chart.setVisibility(View.GONE);
			entityName.setVisibility(View.VISIBLE);
			entityName2.setVisibility(View.GONE);
			overviewChart.setValue(objectiveMoney);
			loadMore();
		} else {
			// 进度条
			loadingView.setVisibility(View.GONE);
			layout.setVisibility(View.GONE);
			layout_no_data.setVisibility(View.VISIBLE);
			overcview_chart.setVisibility(View.VISIBLE);
			overviewChart.setVisibility(View.GONE);
			entityName.setVisibility(View.GONE);
			entityName2.setVisibility(View.VISIBLE);

			chartTitles.clear();
			adapter.setState(2);
		}
		// On the no-data layout the caption is the goal matching the chart's entryPropertyName, or
		// the first goal when that property is empty; salesGoals is not checked here.
		if (layout_no_data.getVisibility() == View.VISIBLE) {
			if (!TextUtils.isEmpty(chartResult.entryPropertyName) && layout_no_data.getVisibility() == View.VISIBLE) {
				for (int i = 0; i < chartResult.salesGoalses.size(); i++) {
					if (chartResult.salesGoalses.get(i).entryPropertyName.equals(chartResult.entryPropertyName)) {
						entityName2.setText(chartResult.salesGoalses.get(i).name);
					}
				}
			} else if (chartResult.salesGoalses.size() > 0) {
				entityName2.setText(chartResult.salesGoalses.get(0).name);
			}
		}
	}

	public View loadingView2;
	int page = 0;

	@Override
	public void parseChartData(JsonChartData result) {
		// Missing keys make optDouble return NaN. A parse error leaves quota and actuals at their
		// previous values, since neither is reset first.
		String chartData = result.chartData;
		try {
			JSONObject json = NBSJSONObjectInstrumentation.init(chartData);
			quota = json.optDouble("quota");
			actuals = json.optDouble("actuals");

		} catch (JSONException e) {
			// ignore it
		}
	}

	/**
	 * The same adapter instance is kept in pkAdapter and returned to the base class.
	 */
	@Override
	protected ListStateAdapter createAdapter() {
		pkAdapter = new PkEntityAdapter(this,
				R.layout.phone_ranking_list_item_opportunity, chartTitles);
		return pkAdapter;
	}
}
