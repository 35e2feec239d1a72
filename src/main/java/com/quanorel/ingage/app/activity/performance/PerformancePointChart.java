/*
 * Plots server-supplied chart points against date, amount and win-rate ranges, and lets a filter
 * result narrow the amount and rate bounds. parseChartData turns the chartData JSON into
 * JsonChartEntityPoint entries in chartTitles and records the ranges. bindChartView hides the
 * unrelated chart widgets, sorts the points with DateComparator and feeds them to PointChart, or
 * shows the no-data views. filterApplied decides whether the filter bounds or the server bounds
 * reach the chart, and the result for request 35 sets it. Selecting a point updates the amount and
 * rate texts through PointSelectListener, and onClick fills and shows the PerformationDialog.
 */
package com.quanorel.ingage.app.activity.performance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.Adapter.ChartPointAdapter;
import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.JsonElement.JsonChartData;
import com.quanorel.ingage.app.JsonElement.JsonChartEntityPoint;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.chart.views.OverviewChart;
import com.quanorel.ingage.app.activity.chart.views.PointChart;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.widget.BaseChartHorizontal;
import com.quanorel.ingage.app.widget.HorizontalChart;
import com.quanorel.ingage.app.widget.VerticalChart;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PerformancePointChart extends BaseChartActivity implements View.OnClickListener {

	/**
	 * Backs the adapter from createAdapter; it is cleared whenever the chart shows no data and
	 * after a filter result.
	 */
	ArrayList<JsonElementTitle> pointList = new ArrayList<JsonElementTitle>();
	
	PointChart pointChart;
	//filter层处理
	int maxRate, minRate;
	PointChart detailChart;
	String currencySymbol = "";

	User signedInUser;
	
	/**
	 * While false the chart gets the server amount range; a filter result sets it so the filter
	 * amount bounds are used instead.
	 */
	boolean filterApplied = false;
	
	public int defaultMaxRate = 100;
	public int defaultMinRate = 0;
	public long maxDate = 0;
	public long minDate = 0;
	public long minAmount = 0;
	public long maxAmount = 0;
	
	/**
	 * Filter amount bounds; parseChartData resets them to the server range when that range changes
	 * or when no filter is applied.
	 */
	long filterMaxAmount = 0;
	long filterMinAmount = 0;
	

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the value is already in place while the base activity
		// initialises; bindChartView passes the same 2 for the period label.
		periodType = 2;
		super.onCreate(savedInstanceState);
		signedInUser = UserPrefs.loadUser();
		// A fresh instance has maxRate 0, so the defaults 100 and 0 are applied; a nonzero value
		// is kept.
		if(maxRate == 0){
			maxRate = defaultMaxRate;
			minRate = defaultMinRate;
		}
		confirmText.setOnClickListener(new FilterClickListener(this));
	}


	@Override
	public void showHeader() {

	}

	@Override
	public void hideHeader() {

	}

	
	@Override
	protected View createHeaderView()
	{
		// The inflated header also supplies chartLayout, which is stored for the base activity.
		View headerView = View.inflate(this, R.layout.histogram_layout, null);
		chartLayout = (LinearLayout)headerView.findViewById(R.id.layout_chart);
		
		return headerView;
	}

	
	@Override
	public void updatePeriod() {
	
	}
	
	
	

	@Override
	protected void bindChartView(View v, JsonChartData data) {
		LinearLayout phoneHead = (LinearLayout)v.findViewById(R.id.layout2);
		LinearLayout head = (LinearLayout) v.findViewById(R.id.layout_pk_opportunity);
		// The views of other chart kinds are hidden so only the point chart, its header and the
		// no-data views stay in play.
		head.setVisibility(View.GONE);
		LinearLayout damendConfirm = (LinearLayout) v.findViewById(R.id.layout_damend_confirm);
		damendConfirm.setVisibility(View.GONE);
		LinearLayout head2 = (LinearLayout)v.findViewById(R.id.layout_calender_phone2);
		TextView pageTotal = (TextView)head2.findViewById(R.id.text_total);
		pageTotal.setVisibility(View.GONE);
		TextView totalMoney = (TextView)head2.findViewById(R.id.text_total_money);
		totalMoney.setVisibility(View.INVISIBLE);
		ImageView helpIcon =(ImageView)head2.findViewById(R.id.information);
		helpIcon.setVisibility(View.GONE);
		//消耗机会金额,赢率.两个文案处理
		TextView yjMoneyFor =(TextView)v.findViewById(R.id.text_performance);
		TextView yjMoney =(TextView)v.findViewById(R.id.performance_money);
		yjMoneyFor.setText(LabelUtils.getLabelFromApp(R.string.the_order_money));
		// Placeholder values until a point is selected; PointSelectListener receives these two
		// text views to update.
		yjMoney.setText("0"+currencySymbol);
		TextView yjChangeFor =(TextView)v.findViewById(R.id.text_objective);
		TextView yjChange =(TextView)v.findViewById(R.id.objective_money);
		yjChangeFor.setText(LabelUtils.getLabelFromApp(R.string.win_rate));
		yjChange.setText("0%");
		pointChart = (PointChart) v.findViewById(R.id.pointChart);
		HorizontalChart phoneChart = (HorizontalChart) v.findViewById(R.id.horizontal_chart);
		phoneChart.setVisibility(View.GONE);
		BaseChartHorizontal baseChartHorizontal = (BaseChartHorizontal) v.findViewById(R.id.horizontal_charts);
		baseChartHorizontal.setVisibility(View.GONE);
		VerticalChart vertChart = (VerticalChart) v.findViewById(R.id.vertical_chart);
		vertChart.setVisibility(View.GONE);
		OverviewChart overViewChart = (OverviewChart)v.findViewById(R.id.overviewChart);
		overViewChart.setVisibility(View.GONE);
		RelativeLayout rlChart =(RelativeLayout)v.findViewById(R.id.relative_LadderChart); 
		rlChart.setVisibility(View.GONE);
		LinearLayout headPhone =(LinearLayout)v.findViewById(R.id.layout_heard_phone);
		headPhone.setVisibility(View.VISIBLE);

		LinearLayout layoutNodata = (LinearLayout) v.findViewById(R.id.layout_no_data);
		final ImageView pointImage = (ImageView) findViewById(R.id.point_chart);

		detailChart = new PointChart(this);

		pointChart.setSelectListener(new PointSelectListener(this, yjMoney, yjChange));
		// The shared chartTitles list is sorted in place before setData, so the chart receives the
		// points in DateComparator order.
		Collections.sort(chartTitles, new DateComparator(this));
		if (chartTitles.size() != 0) {
			loadingView.setVisibility(View.GONE);
			pointChart.setVisibility(View.VISIBLE);

			layoutNodata.setVisibility(View.GONE);
			pointImage.setVisibility(View.GONE);
			phoneHead.setVisibility(View.VISIBLE);

			// Amount bounds go max before min; for example, with a server range of 100 to 5000 and
			// a filter of 1000 to 2000, filterApplied makes the chart receive 2000 and 1000.
			pointChart.setData(chartTitles, minDate, maxDate, filterApplied ? filterMaxAmount : maxAmount, filterApplied ? filterMinAmount : minAmount, maxRate, minRate);
			// pointCount can be zero even when chartTitles is not empty, and that case falls back
			// to the same no-data views as an empty list.
			if (pointChart.pointCount() <= 0) {
				phoneHead.setVisibility(View.GONE);
				
				layoutNodata.setVisibility(View.VISIBLE);
				pointImage.setVisibility(View.VISIBLE);
				pointList.clear();
				pointChart.setVisibility(View.GONE);
			}

		} else {
			loadingView.setVisibility(View.GONE);
			phoneHead.setVisibility(View.GONE);

			layoutNodata.setVisibility(View.VISIBLE);
			pointImage.setVisibility(View.VISIBLE);
			pointList.clear();
			pointChart.setVisibility(View.GONE);
		}
		
		
		// With both owners and daparts empty in the result, the header shows the signed-in user's
		// name and, when one is set, the user's icon.
		if (chartResult.owners.isEmpty()&&(chartResult.daparts.isEmpty())) {
			ownerText.setText(signedInUser.getName());
			if(!TextUtils.isEmpty(signedInUser.getIcon())){
				imageBinder.displayImage(headImage, signedInUser.getIcon(),0,R.drawable.default_face);
			}

		} 
		dateText.setText(SelectTime.getPeriodLabel(this, 2, periodIndex));
		adapter.setState(2);
		
	}

	
	@Override
	public void parseChartData(JsonChartData data) {
		chartTitles.clear();
		//处理返回json
		String chartData = data.chartData;
		try {
			// optLong yields 0 for a missing key, so absent dates or amounts become 0.
			JSONObject obj = NBSJSONObjectInstrumentation.init(chartData);
			// 赋值给各类数据。
			maxDate = obj.optLong("maxDate");
			minDate = obj.optLong("minDate");
			long min = obj.optLong("minAmount");
			long max = obj.optLong("maxAmount");
			// Example: after a previous range of 0 to 0, a server range of 100 to 5000 differs, so
			// the filter bounds become 5000 and 100; if a filter is applied and the server repeats
			// the same range, the user's bounds survive.
			if (min != minAmount || max != maxAmount) {
				filterMaxAmount = max;
				filterMinAmount = min;
			}
			minAmount = min;
			maxAmount = max;
			if(!filterApplied){
				filterMaxAmount = maxAmount;
				filterMinAmount = minAmount;
			}
			JSONArray jsonArray = obj.optJSONArray("data");
			// A missing "data" array leaves chartTitles empty; otherwise each element is wrapped
			// in its own point object.
			if(jsonArray != null){
				for(int i=0; i<jsonArray.length(); i++){
					JSONObject item = jsonArray.optJSONObject(i);
					JsonChartEntityPoint jsonPoint = new JsonChartEntityPoint();
					jsonPoint.setJson(item);
					chartTitles.add(jsonPoint);
				}
			}
		} catch (JSONException e) {
			// After a parse error, any points added before it remain in chartTitles, and the
			// adapter state below follows from them.
			Log.e("Exception", "" + e);
		}
		if(chartTitles.isEmpty()){
			adapter.setState(3);
		}else{
			adapter.setState(2);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The dialog is looked up in the activity layout on each click and gets the chart name and
		// the result's condition text.
		PerformationDialog dialog = (PerformationDialog) findViewById(R.id.performace_dialog);
		String chartName = chartInfo.name;
		String periodLabel = chartResult.getConditionText(this);
		dialog.showDetail(chartName, periodLabel);
		dialog.setVisibility(View.VISIBLE);

	}


	@Override
	protected ListStateAdapter createAdapter() {
		return new ChartPointAdapter(this, R.layout.phone_ranking_list_item_opportunity, pointList);
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Only request 35 with RESULT_OK and non-null data applies the filter; missing extras read
		// as 0, and chartInfo is replaced by the "detail" parcel.
		if (requestCode == 35) {
			if (resultCode == RESULT_OK  && data != null) {
				
				filterMaxAmount = data.getLongExtra("maxvalues", 0);
				filterMinAmount = data.getLongExtra("minvalues", 0);
				filterApplied = true;
				minRate = data.getIntExtra("minrate", 0);
				maxRate = data.getIntExtra("maxrate", 0);
				chartInfo = (ChartData)data.getParcelableExtra("detail");
				pointList.clear();
				// The point list is emptied and the adapter refreshed; the chart itself is not
				// redrawn here.
				adapter.notifyDataSetChanged();
				
			}
		} 
		
	}
}
