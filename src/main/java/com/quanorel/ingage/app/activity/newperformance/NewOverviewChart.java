/*
 * Shows a completion gauge comparing actuals with quota, above a paged list, as a subclass of
 * BaseTrendMap. showTrendData reads quota and actuals from the map's JSON. fillHeader turns them
 * into a rounded percentage, colors the amount and the percentage by band and hides the unused
 * chart widgets. It then either shows the no-data image or sets the OverviewChart value and loads
 * the first page at once. loadNextPage builds the filtered chart-endpoint request and runs it
 * through OverviewChartLoadCallback; the sort tabs reset paging and reload.
 */
package com.quanorel.ingage.app.activity.newperformance;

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
import com.quanorel.ingage.app.JsonElement.JsonChartEntitiesPK;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonTrendMaps;
import com.quanorel.ingage.app.R;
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

import org.json.JSONException;
import org.json.JSONObject;

public class NewOverviewChart extends  com.quanorel.ingage.app.activity.newperformance.BaseTrendMap implements View.OnClickListener{

	 public TextView timeSortText;
	public ImageView timeSortImage;
	public TextView moneySortText;
	public ImageView moneySortImage;
	 /**
	  * Set by fillHeader from the activity's list_loading view.
	  */
	 public  View loadingView;
	
	/**
	 * optDouble gives NaN when "quota" is missing.
	 */
	double quota; 
	/**
	 * optDouble gives NaN when "actuals" is missing.
	 */
	double actuals;
	
	private int pageCounter;
	private String currencyUnit;
	/**
	 * Unlike the ladder screen, fillHeader does not reset this, so a chosen sort stays in place
	 * when the header is rebuilt.
	 */
	private String sortField = SORT_MONEY;// 排序字段;
	public static final String SORT_MONEY = "money";
	public static final String SORT_CLOSE_DATE = "closeDate";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadNextPage uses periodValue for periodType only when periodMode is 1, so this makes
		// the current period the fallback.
		periodMode = 1;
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
	protected View createHeaderView() {
		View headerView = View.inflate(this, R.layout.histogram_layout, null);
		emptyFooter = (LinearLayout) headerView.findViewById(R.id.layout_chart);
		return headerView;
	}

	int page = 0;

	@Override
	protected void fillHeader(View headerView, JsonTrendMaps head) {
		 // Restarts paging, so the loadNextPage call at the end of this method asks for page 1.
		 page = 0;
		if(TextUtils.isEmpty(currencyUnit)){
			 currencyUnit = JsonMenuPermission.currencyUnit();
		}
		
		 LinearLayout  noClickData = (LinearLayout) headerView.findViewById(R.id.layout_pk_opportunity);
		 noClickData.setVisibility(View.GONE);
		 
		 // The selected-stage row is hidden, since this screen has no stages.
		 LinearLayout dT= (LinearLayout) headerView.findViewById(R.id.layout_damend_confirm);
		 dT.setVisibility(View.GONE);
		 
		 LinearLayout  oT = (LinearLayout) headerView.findViewById(R.id.layout_calender_phone2);
		 ((TextView) oT.findViewById(R.id.text_total)).setVisibility(View.GONE);
		 ((TextView) oT.findViewById(R.id.text_total_money)).setVisibility(View.GONE);
		 ((ImageView) oT.findViewById(R.id.information)).setVisibility(View.GONE);
		 
		 LinearLayout  pL= (LinearLayout) headerView.findViewById(R.id.layout2);
		
		 
		 TextView textName = (TextView) pL.findViewById(R.id.text_performance);
		 TextView textNamePerformanceMoneyLabel = (TextView) pL.findViewById(R.id.performance_money);
		 textNamePerformanceMoneyLabel.setText("0%");
		 textName.setText(LabelUtils.getLabelFromApp(R.string.complete_e));
		if (actuals == 0) {
			textNamePerformanceMoneyLabel.setText(ItemValueFormatter.formatGroupedDefault("0")+currencyUnit);
		}
		// The amount is actuals turned into text (8000.0 becomes "8000.0"), formatted with
		// grouping and followed by the currencyUnit field.
		textNamePerformanceMoneyLabel.setText(ItemValueFormatter.formatGroupedDefault(actuals+"")+currencyUnit);
		 
		 TextView textNameSeePerformance = (TextView) pL.findViewById(R.id.text_objective);
		 TextView textNamePerformanceMoneyLab = (TextView) pL.findViewById(R.id.objective_money);

		 textNameSeePerformance.setText(LabelUtils.getLabelFromApp(R.string.complete_d));
		 OverviewChart view = (OverviewChart) headerView.findViewById(R.id.overviewChart);
		 
		 
		 HorizontalChart horizontalChart =(HorizontalChart) headerView.findViewById(R.id.horizontal_chart);
		 horizontalChart.setVisibility(View.GONE);
		 BaseChartHorizontal barChart=(BaseChartHorizontal) headerView.findViewById(R.id.horizontal_charts);
		 barChart.setVisibility(View.GONE);
		 PointChart lineChart = (PointChart) headerView.findViewById(R.id.pointChart);
		 lineChart.setVisibility(View.GONE);
		 VerticalChart verticalChart=(VerticalChart) headerView.findViewById(R.id.vertical_chart);
		 verticalChart.setVisibility(View.GONE);
		 RelativeLayout chartRL = (RelativeLayout) headerView.findViewById(R.id.relative_LadderChart);
		 chartRL.setVisibility(View.GONE);
		 
		 LinearLayout fataheer = (LinearLayout) headerView.findViewById(R.id.layout_no_data);
		 ImageView overcviewImageView = (ImageView) fataheer.findViewById(R.id.overcview_chart);
		 
		 
		 // Math.round returns a long, so the result is cast to int. With actuals 750 and quota
		 // 1000 this gives 75; a quota of 0 gives 0.
		 int results = (int) Math
					.round((quota != 0) ? actuals * 100 / quota : 0);
		 // A negative quota also gives 0%.
		 if (quota<=0) {
			results=0;
		}
		 textNamePerformanceMoneyLab.setText(results + "%");
		 // Three color bands apply to both views: above 100, from 61 to 100, and 60 or below (0
		 // included). For example, 75 takes the middle band.
		 if (results > 100) {
			 textNamePerformanceMoneyLabel.setTextColor(Color.parseColor("#45b079"));
			 textNamePerformanceMoneyLab.setTextColor(Color.parseColor("#45b079"));
		} else if (results > 60 && results <= 100) {
			textNamePerformanceMoneyLabel.setTextColor(Color.parseColor("#ffd35d"));
			 textNamePerformanceMoneyLab.setTextColor(Color.parseColor("#ffd35d"));
		} else{
			textNamePerformanceMoneyLabel.setTextColor(Color.parseColor("#fd5252"));
			 textNamePerformanceMoneyLab.setTextColor(Color.parseColor("#fd5252"));
		 }
		int Heght = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay().getHeight() - emptyFooter.getHeight();
		
		loadingView = findViewById(R.id.list_loading);
		
		// Only actuals decides the empty state. Actuals 500 with quota 0 still shows the gauge, at
		// 0%; a NaN actuals does not equal 0, so it also takes the else branch.
		if (actuals == 0) {
			listLoadingView.setVisibility(View.GONE);
			pL.setVisibility(View.GONE);
			view.setVisibility(View.GONE);
			fataheer.setVisibility(View.VISIBLE);
			overcviewImageView.setVisibility(View.VISIBLE);
			
			titles.clear();
			chartAdapter.setState(2);
			 
		} else {
			listLoadingView.setVisibility(View.GONE);
			pL.setVisibility(View.VISIBLE);
			view.setVisibility(View.VISIBLE);
			fataheer.setVisibility(View.GONE);
			overcviewImageView.setVisibility(View.GONE);
			
			// Unlike the ladder screen, the first page is requested here as soon as the gauge is
			// shown.
			view.setValue(results);
			
			loadNextPage();
		}
	}
	
	@Override
	public void showTrendData(JsonTrendMaps maps) {
		String stageData = maps.trendMapMoneys;
		// A parse failure is swallowed, and quota and actuals keep the values from the previous
		// call, because they are not reset first.
		try {
			JSONObject json = NBSJSONObjectInstrumentation.init(stageData);
			
			quota = json.optDouble("quota");//配额
			actuals = json.optDouble("actuals");
		} catch (JSONException e) {
		}
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		// Opens the Screen activity without waiting for a result.
		case R.id.button://筛选
			Intent screenIntent = new Intent(this, Screen.class);
			startActivity(screenIntent);
			
			break;

		// Switches the highlight to the money tab, sets the sort and reloads from page 1.
		case R.id.layout_money_sort:
			timeSortText.setTextColor(Color.parseColor("#666666"));
			timeSortImage.setVisibility(View.GONE);
			
			moneySortText.setTextColor(Color.parseColor("#FF2898E0"));
			moneySortImage.setVisibility(View.VISIBLE);
			sortField = SORT_MONEY;
			
			page = 0;
			loadNextPage();
			break;
			
		// Switches the highlight to the time tab, sorts by close date and reloads from page 1.
		case R.id.layout_time_sort:
			timeSortText.setTextColor(Color.parseColor("#FF2898E0"));
			timeSortImage.setVisibility(View.VISIBLE);
			
			moneySortText.setTextColor(Color.parseColor("#666666"));
			moneySortImage.setVisibility(View.GONE);
			
			sortField = SORT_CLOSE_DATE;
			page = 0;
			loadNextPage();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void loadNextPage() {
		
		// Incremented before the URL is built, so a page reset to 0 requests page 1.
		page++;
		Url url = null;
		
		// Dashboard types 1001 and 1004 use the chart endpoint.
		if (1004==dashboardType||1001==dashboardType) {
			url = new Url("/mobile/chart/get-data.action");
		}
		
		url.putInt("size", 20);
		url.putInt("page", page);
		url.putInt("dashBoardType", dashboardType);
		url.put("sortdatafield", sortField);
		
		if (1004!=dashboardType&&1001==dashboardType) {
			
		}
		
		// Each pair needs both ends non-zero. Here the saved pair wins over startTime/endTime, the
		// reverse of the ladder screen; then periodType comes from savedPeriodValue, or from
		// periodValue when periodMode is 1.
		if (savedStartTime != 0 && savedEndTime != 0) {
			url.putLong("startTime", savedStartTime);
			url.putLong("endTime", savedEndTime);
		} else if (startTime != 0 && endTime != 0) {
			url.putLong("startTime", startTime);
			url.putLong("endTime", endTime);
		} else {
			if (savedPeriodValue != 0) {
				url.put("periodType", TrendSelectTiem.getPeriodType(1, savedPeriodValue));
			} else if (periodMode == 1) {
				url.put("periodType", TrendSelectTiem.getPeriodType(1, periodValue));
			}
		}
		// Same people-filter precedence as the ladder screen: colleague list, department list, one
		// named colleague, one named department, then the current user. searchType is 1 for
		// colleague ids and 2 for department ids.
		if (selectedColleagues != null && selectedColleagues.size() > 0) {
			for (int i = 0; i < selectedColleagues.size(); i++) {
				url.putLong("ids", selectedColleagues.get(i).id);
			}
			searchType = 1;
		} else if (selectedDeparts != null && selectedDeparts.size() > 0) {
			for (int i = 0; i < selectedDeparts.size(); i++) {
				url.putLong("ids", selectedDeparts.get(i).id);
			}
			searchType = 2;
		} else if (selectedColleague != null && !TextUtils.isEmpty(selectedColleague.name)) {
			url.putLong("ids", selectedColleague.id);
			searchType = 1;
		} else if (selectedDepart != null && !TextUtils.isEmpty(selectedDepart.name)) {
			url.putLong("ids", selectedDepart.id);
			searchType = 2;
		} else {
			if (1004==dashboardType||1001==dashboardType) {
				url.put("ids", currentUser.getUid());
			}
			searchType = 1;
		}
		url.putInt("searchType", searchType);//人员&部门筛选
		
		url.putInt("hasMember", memberFlag);
		url.putInt("hasSubUser", subUserFlag);//是否包含下属
		
		// The whole URL is the cache key, so page, sort or filter changes give distinct keys;
		// isCached chooses the request mode value.
		String cacheKey = url.toString(); //添加缓存
		ResponseHandler<JsonChartEntitiesPK> handler = new ResponseHandler<JsonChartEntitiesPK>(JsonChartEntitiesPK.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), isCached(cacheKey) ? 2 : 1);
		
		chartAdapter.setState(1);
		
		startAsync(-1, new IpcResultTask(request), new OverviewChartLoadCallback(this, this, cacheKey));
	}

	@Override
	protected ListStateAdapter createAdapter() {
		// Rows come from the inherited titles list, which the empty path in fillHeader clears.
		return
				new PkEntityAdapter(this, R.layout.phone_ranking_list_item_opportunity, titles);
	}

	/**
	 * Holds the id, name, value and count of one series entry.
	 */
	class OverviewSeries {
		public String id;		//系列对象id
		public String name;		//系列对象名
		public double value;	//系列值
		public int count;       //系列数量
	}
}
