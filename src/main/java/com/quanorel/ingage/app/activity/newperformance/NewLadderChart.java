/*
 * Shows a stage ladder chart above a paged list, as a subclass of BaseTrendMap. showTrendData
 * parses the stage JSON in the map's trendMapMoneys into the series list, sumY, moneySum and neck.
 * fillHeader reads those fields to fill the header. It hides the other chart widgets in the shared
 * layout, then either shows the no-data image or passes the stage values to the LadderChart.
 * loadNextPage requests one page of rows for the stage at selectedIndex, with the time, people and
 * sort filters, and runs it through LadderChartLoadCallback. The two sort tabs reset paging and
 * reload through onClick.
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
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.Adapter.PkOpportunityAdapter;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonTrendMapItem;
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

public class NewLadderChart extends BaseTrendMap implements View.OnClickListener{
	public static final String SORT_MONEY = "money";
	public static final String SORT_CLOSE_DATE = "closeDate";
	
	/**
	 * Index into series of the stage whose rows loadNextPage requests; when it is at or past the
	 * end of series, loadNextPage sends nothing.
	 */
	int selectedIndex;
	/**
	 * Filled from JsonMenuPermission on the first fillHeader call that finds it empty, then kept.
	 */
	String currencyUnit;
	public TextView timeSortText;
	public ImageView timeSortImage;
	public TextView moneySortText;
	public ImageView moneySortImage;
	
	public PkOpportunityAdapter adapter;

	/**
	 * Read from the "neck" key of the stage JSON; optLong gives 0 when the key is missing.
	 */
	long neck;
	/**
	 * Sent as sortdatafield; fillHeader puts it back to SORT_MONEY each time, matching the tab it
	 * draws as selected.
	 */
	private String sortField = SORT_MONEY;// 排序字段;

	/**
	 * Holds only stages with a positive count, in JSON order; the chart values and the stageId
	 * lookup both index this list, so their positions stay aligned.
	 */
	ArrayList<LadderSeries> series = new ArrayList<LadderSeries>();
	/**
	 * Sum of the values in series. fillHeader treats zero as no data, so values that cancel out
	 * (for example 5 and -5) also show the empty view.
	 */
	double sumY = 0;
	double moneySum = 0;
	/**
	 * Number of the last requested page; loadNextPage increments it before building the URL, so
	 * setting it to 0 makes the next request page 1.
	 */
	int page = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadNextPage uses periodValue for periodType only when periodMode is 1, so this makes
		// the current period the fallback when no time range is set.
		periodMode = 1;
	}

	@Override
	public void refreshData() {
		// Only hides the content area; no request is started here.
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
		// The shared layout holds every chart widget, so fillHeader must hide the ones this screen
		// does not use.
		View headerView = View.inflate(this, R.layout.histogram_layout, null);
		emptyFooter = (LinearLayout) headerView.findViewById(R.id.layout_chart);
		return headerView;
	}

	@Override
	protected void fillHeader(View headerView, JsonTrendMaps head) {
		// Restarts paging so the next loadNextPage after the header is rebuilt asks for page 1.
		page = 0;
		if(TextUtils.isEmpty(currencyUnit)){
			 currencyUnit = JsonMenuPermission.currencyUnit();
		}
		// A time sort chosen earlier is dropped whenever the header is rebuilt.
		sortField = SORT_MONEY;// 排序字段;
		LinearLayout linearLayoutSort = (LinearLayout) headerView.findViewById(R.id.layout_sort_newperfromance);
		linearLayoutSort.setVisibility(View.VISIBLE);
		LinearLayout timeLinearLayout = (LinearLayout) linearLayoutSort.findViewById(R.id.layout_time_sort);
		LinearLayout moneyLinearLayout = (LinearLayout) linearLayoutSort.findViewById(R.id.layout_money_sort);
		
		moneySortText = (TextView) moneyLinearLayout.findViewById(R.id.money_sort);
		moneySortImage = (ImageView) moneyLinearLayout.findViewById(R.id.money_sort_imgageView);
		// Money tab drawn in the highlight color with its arrow shown, time tab in the plain color
		// without it, matching sortField.
		moneySortText.setTextColor(Color.parseColor("#FF2898E0"));
		moneySortImage.setVisibility(View.VISIBLE);
		
		timeSortText = (TextView) timeLinearLayout.findViewById(R.id.time_sort);
		timeSortText.setTextColor(Color.parseColor("#666666"));
		timeSortImage = (ImageView) timeLinearLayout.findViewById(R.id.time_sort_imgageView);
		timeSortImage.setVisibility(View.GONE);
		
		// Both tabs go through onClick, which relies on the four sort views stored in the fields
		// above.
		timeLinearLayout.setOnClickListener(this);
		moneyLinearLayout.setOnClickListener(this);
		
		LinearLayout fataheer2ly = (LinearLayout) headerView.findViewById(R.id.layout2);
		LinearLayout noClickData = (LinearLayout) headerView.findViewById(R.id.layout_pk_opportunity);
		 noClickData.setVisibility(View.GONE);
		ImageView userImage = (ImageView) ((LinearLayout) headerView.findViewById(R.id.layout_heard_phone)).findViewById(R.id.imageView_head);
		 
		 LinearLayout layout_time = (LinearLayout) headerView.findViewById(R.id.layout_calender_phone2);
		 ((TextView) layout_time.findViewById(R.id.text_total)).setVisibility(View.GONE);
		 ((TextView) layout_time.findViewById(R.id.text_total_money)).setVisibility(View.GONE);
		 ((ImageView) layout_time.findViewById(R.id.information)).setVisibility(View.GONE);
		
		 TextView textName = (TextView) headerView.findViewById(R.id.text_performance);
		 TextView textNamePerformanceMoneyLabel = (TextView) headerView.findViewById(R.id.performance_money);
		 textName.setText(LabelUtils.getLabelFromApp(R.string.all_money));
		 textName.setTextColor(Color.parseColor("#666666"));
		 textNamePerformanceMoneyLabel.setTextColor(Color.parseColor("#3cc1ef"));
		 // The total is moneySum turned into text (12345.0 becomes "12345.0"), formatted by
		 // formatGroupedDefault and followed by the currency unit carried in trendMaps.
		 textNamePerformanceMoneyLabel.setText(ItemValueFormatter.formatGroupedDefault(moneySum+"")+trendMaps.currencyUnit);
		 
		 TextView textNameSeePerformance = (TextView) headerView.findViewById(R.id.text_objective);
		 TextView textNamePerformanceMoneyLab = (TextView) headerView.findViewById(R.id.objective_money);
		 textNameSeePerformance .setVisibility(View.GONE);
		 textNamePerformanceMoneyLab.setVisibility(View.GONE);
		 
		 // With no stages, the selected-stage label and amount are hidden.
		 if (series.size() == 0) {
			 TextView  dTextOther = (TextView) headerView.findViewById(R.id.damend_confirm);
			 TextView  dMoneyOther=(TextView)headerView.findViewById(R.id.damend_confirm_money);
			 dTextOther.setTextColor(Color.parseColor("#666666"));
			 dTextOther.setVisibility(View.GONE);
			 dMoneyOther.setVisibility(View.GONE);
		}
		 
		 // These two views are passed to LadderChartSelectListener along with the chart.
		 TextView  dTextOther = (TextView) headerView.findViewById(R.id.damend_confirm);
		 TextView  dMoneyOther=(TextView)headerView.findViewById(R.id.damend_confirm_money);
		 dTextOther.setTextColor(Color.parseColor("#666666"));
		 dTextOther.setTextSize(14);
		 dMoneyOther.setTextSize(14);
		 
		 headerView.findViewById(R.id.relative_LadderChart);
		 
		 HorizontalChart horizontalChart =(HorizontalChart) headerView.findViewById(R.id.horizontal_chart);
		 horizontalChart.setVisibility(View.GONE);
		 BaseChartHorizontal barChart=(BaseChartHorizontal) headerView.findViewById(R.id.horizontal_charts);
		 barChart.setVisibility(View.GONE);
		 PointChart lineChart = (PointChart) headerView.findViewById(R.id.pointChart);
		 lineChart.setVisibility(View.GONE);
		 VerticalChart verticalChart=(VerticalChart) headerView.findViewById(R.id.vertical_chart);
		 verticalChart.setVisibility(View.GONE);
		 OverviewChart  overviewChart=(OverviewChart)headerView.findViewById(R.id.overviewChart);
		 overviewChart.setVisibility(View.GONE);
		 LinearLayout fataheer = (LinearLayout) headerView.findViewById(R.id.layout_no_data);
		 ImageView noContentImageView = (ImageView) fataheer.findViewById(R.id.ladder_chart);
		 LadderChart view = (LadderChart) headerView.findViewById(R.id.ladderChart);
		 RelativeLayout chartRl = (RelativeLayout) headerView.findViewById(R.id.relative_LadderChart);
		 view.setListener(new LadderChartSelectListener(this, view, dMoneyOther, dTextOther));
		 // ys[i] is series.get(i).value, so chart position i and stage i in series refer to the
		 // same entry.
		 double[] ys = new double[series.size()];
			for (int i = 0; i < series.size(); i++) {
				ys[i] = series.get(i).value;
			}
			// Zero total means empty: the sort row, data row and chart are hidden, the no-data
			// image is shown and the list is cleared with no request. Neither branch loads rows;
			// those come from loadNextPage.
			if (sumY == 0) {
				listLoadingView.setVisibility(View.GONE);
				linearLayoutSort.setVisibility(View.GONE);
				fataheer2ly.setVisibility(View.GONE);
				fataheer.setVisibility(View.VISIBLE);
				noContentImageView.setVisibility(View.VISIBLE);
				chartRl.setVisibility(View.GONE);
				view.setVisibility(View.GONE);
				
				titles.clear();
				chartAdapter.setState(2);
				
			} else {
				listLoadingView.setVisibility(View.GONE);
				linearLayoutSort.setVisibility(View.VISIBLE);
				fataheer2ly.setVisibility(View.VISIBLE);
				fataheer.setVisibility(View.GONE);
				noContentImageView.setVisibility(View.GONE);
				view.setVisibility(View.VISIBLE);
				chartRl.setVisibility(View.VISIBLE);
				view.setValues(ys);
			}
	}
	
	@Override
	public void showTrendData(JsonTrendMaps maps) {
		// Both are reset so repeated calls do not pile up stages or totals.
		series.clear();
		sumY = 0;
		
		String stageData = maps.trendMapMoneys;
		LadderSeries ldSeries = null;
		// If the JSON text fails to parse, the exception is swallowed: series stays empty and sumY
		// stays 0, while neck and moneySum keep their earlier values.
		try {
			JSONObject json = NBSJSONObjectInstrumentation.init(stageData);
			neck = json.optLong("neck");
			JSONArray jsonArrays = json.optJSONArray("series");
			// A missing series array leaves series empty and sumY at 0, which fillHeader shows as
			// the empty state.
			if (jsonArrays != null) {
				for (int i = 0; i < jsonArrays.length(); i++) {
					JSONObject jsonObject = jsonArrays.optJSONObject(i);
					ldSeries = new LadderSeries();
					ldSeries.id = jsonObject.optString("id");
					// optDouble gives NaN for a missing "y", and optInt gives 0 for a missing
					// "count".
					ldSeries.value = jsonObject.optDouble("y");
					ldSeries.count = jsonObject.optInt("count");
					
					// Stages with count 0 or below are dropped from both the chart and sumY.
					// Counts 3, 0, 2 with y 100, 50, 20 give two stages and sumY 120.
					if (ldSeries.count>0) {
						sumY += ldSeries.value;
						ldSeries.name = jsonObject.optString("name");
						series.add(ldSeries);
					}
				}
			}
			// optDouble gives NaN when moneySum is missing.
			moneySum = json.optDouble("moneySum");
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
		page++;
		Url url = null;
		// Dashboard types 1001 and 1004 use the chart endpoint and also send entityTypeIds; all
		// other types use the home endpoint.
		if (1001==dashboardType||1004==dashboardType) {
			url = new Url("/mobile/chart/get-data.action");
		} else {
			url = new Url("/mobile/home/get-data.action");
		}
		
		// Rows are requested 20 per page.
		url.putInt("size", 20);
		url.putInt("page", page);
		url.putInt("dashBoardType", dashboardType);
		
		if (1004==dashboardType||1001==dashboardType) {
			url.put("entityTypeId", entityTypeIds);
		}
		
		// With no stage at selectedIndex (for example 3 stages and selectedIndex 3), the list is
		// cleared and no request is sent.
		if (series.isEmpty()||series.size()<=selectedIndex) {
			titles.clear();
			chartAdapter.setState(2);
			return;
		}else{
			url.put("stageId", series.get(selectedIndex).id);//阶段ID
		}
		
		// Each time pair needs both ends non-zero. Precedence is the explicit startTime/endTime,
		// then the saved pair, then periodType from savedPeriodValue, then from periodValue when
		// periodMode is 1.
		if (startTime != 0 && endTime != 0) {
			url.putLong("endTime", endTime);
			url.putLong("startTime", startTime);
		}else if (savedStartTime != 0 && savedEndTime != 0) {
			url.putLong("startTime", savedStartTime);
			url.putLong("endTime", savedEndTime);
		} else {
			if (savedPeriodValue != 0) {
				url.put("periodType", TrendSelectTiem.getPeriodType(1, savedPeriodValue));
			} else if (periodMode == 1) {
				url.put("periodType", TrendSelectTiem.getPeriodType(1, periodValue));
			}
		}
		// People filter precedence: several colleagues, several departments, one named colleague,
		// one named department, then the current user. Each id is added as its own "ids" entry;
		// searchType is 1 with colleague ids and 2 with department ids.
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
			// Only dashboard types 1001 and 1004 send the current user's uid here; the others send
			// no ids but still send searchType 1.
			if (1004==dashboardType||1001==dashboardType) {
				url.put("ids", currentUser.getUid());
			}
			searchType = 1;
		}
		url.putInt("searchType", searchType);//人员&部门筛选
		
		url.put("sortdatafield", sortField);
		url.putInt("hasSubUser", subUserFlag);//是否包含下属
		url.putInt("hasMember", memberFlag);
		
		// The whole URL is the cache key, so a change of page, stage, sort or filter makes a
		// different key; isCached picks between the two request mode values.
		String cacheKey = url.toString(); //添加缓存
		ResponseHandler<JsonTrendMapItem> handler = new ResponseHandler<JsonTrendMapItem>(JsonTrendMapItem.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), isCached(cacheKey) ? 2 : 1);
		
		// The adapter state changes before the asynchronous load starts.
		chartAdapter.setState(1);
		
		startAsync(-1, new IpcResultTask(request),  new LadderChartLoadCallback(this, this, cacheKey));
	}

	@Override
	protected ListStateAdapter createAdapter() {
		// The adapter is stored in the public field as well as returned; its rows are the
		// inherited titles list, which the empty paths above clear.
		adapter = new 
				PkOpportunityAdapter(this, R.layout.phone_ranking_list_item_opportunity, titles,"");
		return adapter;
	}
	
	/**
	 * One parsed stage: id is sent as stageId, value is charted and summed, and name is read only
	 * for stages that are kept.
	 */
	class LadderSeries {
		public String id;		//系列对象id
		public String name;		//系列对象名
		public double value;	//系列值
		public int count;       //系列数量
	}
	
}
