/*
 * Shows users five per page on a horizontal chart with a dot row, and below it a record list
 * loaded in pages of five. onCreate sets period type 1 and reads whether to show a range hint;
 * chart type 20005 also retitles the screen, hides the info icon and puts the record adapter in
 * terminal mode. onDataLoaded parses the series array into rankingUsers. bindHeader resets paging
 * and draws the first page or a no-data view, and showNextPage and showPreviousPage move
 * pageOffset by pageSize. The paging methods pass setData the one-based position of the first user
 * shown, while bindHeader passes 0.
 */
package com.quanorel.ingage.app.FMCG.performance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonChartFMCGEntity;
import com.quanorel.ingage.app.FMCG.actions.ChartRecordAdapter;
import com.quanorel.ingage.app.JsonElement.JsonChartData;
import com.quanorel.ingage.app.JsonElement.JsonChartUser;
import com.quanorel.ingage.app.activity.chart.views.OverviewChart;
import com.quanorel.ingage.app.activity.chart.views.PointChart;
import com.quanorel.ingage.app.activity.performance.SelectTime;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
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

public class FMCGTemporaryVisit extends BaseChartFMCGActivity {
	
	JsonChartUser filterUser;
	/**
	 * Users per chart page in the paging methods; bindHeader and onLoadMore use a literal 5, so
	 * their dot counts and slices agree only while this stays 5.
	 */
	public int pageSize = 5;
	/**
	 * onLoadMore increments this before sending, so successive requests after a bind ask for pages
	 * 1, 2, 3.
	 */
	int pageNumber;
	public LinearLayout pageIndicatorLayout;
	/**
	 * Index in rankingUsers of the first user on the chart page, moved in steps of pageSize.
	 */
	public int pageOffset = 0;
	User currentUser4;

	public static final int CHART_MODE = 2;

	public HorizontalChart rankingChart;
	public LinearLayout chartLayout;
	/**
	 * Every user parsed from the series array; each chart page is a slice of it.
	 */
	ArrayList<JsonChartUser> rankingUsers = new ArrayList<JsonChartUser>();

	@Override
	protected ListStateAdapter createAdapter() {
		return createRecordAdapter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onLoadMore uses this only when filterApplied is set and otherwise sends
		// chartData.periodType.
		this.periodType = 1;
		currentUser4 = UserPrefs.loadUser();
		showRangeHint = getIntent().getBooleanExtra("fmcg_versions",false);
		// The hint needs the intent extra, chart type 20005 and a header view; rangeHintView is
		// assigned in createHeaderView, so the null check skips the hint if no header exists yet.
		if (rangeHintView != null && showRangeHint && chartInfo.type == 20005L) {
			rangeHintView.setVisibility(View.VISIBLE);
			rangeHintView.setText(LabelUtils.getLabelFromApp(R.string.fmcg_home_chart_range).
					replace("{replace1}",UserPrefs.loadUser().getName()));
		}
		if (chartInfo.type == 20005L) {
			titleView.setText(LabelUtils.getLabelFromApp(R.string.new_added_account_num));
		}
	}

	/**
	 * Index 0 starts selected and the rest normal; from index 18 on, dots are built GONE but are
	 * still children that getChildAt in the paging methods can reach.
	 */
	public View createIndicatorDot(int i) {
		ImageView dot = new ImageView(this);
		dot.setMaxWidth(21);
		dot.setMaxHeight(21);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 10, 0, 10);
		dot.setLayoutParams(params);
		if (i < 18) {
			dot.setVisibility(View.VISIBLE);
			if (i == 0) {
				dot.setImageResource(R.drawable.direct_index_selected);
			} else {
				dot.setImageResource(R.drawable.direct_index_normal);
			}
		} else {
			dot.setVisibility(View.GONE);
		}
		return dot;
	}

	@Override
	protected View createHeaderView() {
		View header = View.inflate(this, R.layout.histogram_layout, null);
		footerLayout = (LinearLayout) header.findViewById(R.id.layout_chart);
		// Also keeps the range hint view that onCreate fills in.
		rangeHintView = (TextView) header.findViewById(R.id.fmcg_show_range_text);
		return header;
	}

	/**
	 * Steps back one page. It reads the pageSize users before pageOffset, so pageOffset must be at
	 * least pageSize or get() throws; it then lowers the offset and moves the highlight.
	 */
	final void showPreviousPage() {
		
		ArrayList<JsonChartUser> list = new ArrayList<JsonChartUser>();
		chartLayout.removeAllViews();
		if (pageOffset - pageSize < rankingUsers.size()) {
			for (int idx = pageOffset - pageSize; idx < pageOffset; idx++) {

				list.add(rankingUsers.get(idx));
			}
			// Taken from the offset before the step: leaving offset 10 shows users 5 to 9 and
			// passes 6.
			int page = pageOffset - pageSize + 1;
			rankingChart.setData(list, page);

		}
		pageOffset -= pageSize;
		// realPage is taken after the step, so going from 10 back to 5 selects dot 1.
		int realPage = pageOffset / pageSize;
		// The number of dots is the ceiling of users over pageSize, so 12 users give 3 and 10 give
		// 2; the loop touches only that many children, which matches what bindHeader added.
		int dotNums = rankingUsers.size() % pageSize == 0 ? rankingUsers.size()
				/ pageSize : rankingUsers.size() / pageSize + 1;
		for (int i = 0; i < dotNums; i++) {
			if (i == realPage) {
				((ImageView) pageIndicatorLayout.getChildAt(i))
						.setImageResource(R.drawable.direct_index_selected);
			} else {
				((ImageView) pageIndicatorLayout.getChildAt(i))
						.setImageResource(R.drawable.direct_index_normal);
			}
		}
		
	}

	/**
	 * Advances pageOffset first, moves the highlight, then draws the tail of the list or a full
	 * page. With 12 users, going from 5 to 10 shows users 10 and 11 and passes 11; going from 0 to
	 * 5 shows users 5 to 9 and passes 6.
	 */
	final void showNextPage() {
		ArrayList<JsonChartUser> list = new ArrayList<JsonChartUser>();

		pageOffset += pageSize;
		int realPage = pageOffset / pageSize;
		int dotNums = rankingUsers.size() % pageSize == 0 ? rankingUsers.size()
				/ pageSize : rankingUsers.size() / pageSize + 1;
		for (int i = 0; i < dotNums; i++) {
			if (i == realPage) {
				((ImageView) pageIndicatorLayout.getChildAt(i))
						.setImageResource(R.drawable.direct_index_selected);
			} else {
				((ImageView) pageIndicatorLayout.getChildAt(i))
						.setImageResource(R.drawable.direct_index_normal);
			}
		}
		// Taken for the last page, including one that ends exactly at the list end; if pageOffset
		// has reached the size, the else branch clears the container and draws nothing.
		if (pageOffset < rankingUsers.size()
				&& pageOffset + pageSize >= rankingUsers.size()) {
			chartLayout.removeAllViews();
			for (int idx = pageOffset; idx < rankingUsers.size(); idx++) {
				list.add(rankingUsers.get(idx));
			}
			int page = pageOffset + 1;
			rankingChart.setData(list, page);
		} else {
			chartLayout.removeAllViews();
			if (pageOffset + pageSize < rankingUsers.size()) {
				for (int idx = pageOffset; idx < pageOffset + pageSize; idx++) {
					list.add(rankingUsers.get(idx));
				}
				int page = pageOffset + 1;
				rankingChart.setData(list, page);

			}
		}

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onListTop() {

	}
	@Override
	public void onListScrolled() {

	}

	@SuppressWarnings("deprecation")
	@Override
	protected void bindHeader(View v, JsonChartData data) {
		// Back to the start: the next onLoadMore requests page 1, and the chart shows users 0 to
		// 4.
		pageNumber = 0;
		pageOffset = 0;
		pageIndicatorLayout = (LinearLayout) v.findViewById(R.id.layout_round_dot);
		LinearLayout heardPhone = (LinearLayout) v.findViewById(R.id.layout_heard_phone);
		heardPhone.setVisibility(View.GONE);
		chartLayout = (LinearLayout) v.findViewById(R.id.chart_layout);
		LinearLayout newAdd = (LinearLayout) v.findViewById(R.id.layout2);
		newAdd.setVisibility(View.GONE);
		LinearLayout opportunity = (LinearLayout) v.findViewById(R.id.layout_pk_opportunity);
		opportunity.setVisibility(View.GONE);
		LinearLayout dConfirm = (LinearLayout) v.findViewById(R.id.layout_damend_confirm);
		dConfirm.setVisibility(View.GONE);

		LinearLayout calendarLayout = (LinearLayout) v.findViewById(R.id.layout_calender_phone2);

		TextView text_total = (TextView) calendarLayout.findViewById(R.id.text_total);
		TextView text_total_money = (TextView) calendarLayout.findViewById(R.id.text_total_money);
		ImageView information = (ImageView) calendarLayout.findViewById(R.id.information);
		text_total.setVisibility(View.GONE);
		text_total_money.setVisibility(View.INVISIBLE);
		information.setOnClickListener(new TemporaryVisitInfoClickListener(this));
		// Chart type 20005 hides the info icon; every other type shows it.
		if(chartInfo.type == 20005L){
			information.setVisibility(View.GONE);
		}else{
			information.setVisibility(View.VISIBLE);
		}
		TextView performance_money = (TextView) v.findViewById(R.id.performance_money);
		TextView objective_money = (TextView) v.findViewById(R.id.objective_money);
		performance_money.setVisibility(View.GONE);
		objective_money.setVisibility(View.GONE);

		rankingChart = (HorizontalChart) v.findViewById(R.id.horizontal_chart);
		// Existing dots are removed before the new set is added, so binding again does not stack
		// them.
		pageIndicatorLayout.removeAllViews();
		BaseChartHorizontal barView = (BaseChartHorizontal) v.findViewById(R.id.horizontal_charts);
		barView.setVisibility(View.GONE);
		PointChart pointView = (PointChart) v.findViewById(R.id.pointChart);
		pointView.setVisibility(View.GONE);
		VerticalChart vertical_chart = (VerticalChart) v.findViewById(R.id.vertical_chart);
		vertical_chart.setVisibility(View.GONE);
		OverviewChart overviewChart = (OverviewChart) v.findViewById(R.id.overviewChart);
		overviewChart.setVisibility(View.GONE);
		RelativeLayout relative_LadderChart = (RelativeLayout) v.findViewById(R.id.relative_LadderChart);
		relative_LadderChart.setVisibility(View.GONE);
		LinearLayout linear_no_data = (LinearLayout) v.findViewById(R.id.layout_no_data);
		ImageView ranking = (ImageView) linear_no_data.findViewById(R.id.ranking);
		// One dot per started page of five, counted from rankingUsers; with one page or none the
		// row is hidden below.
		int dotNums = rankingUsers.size() % 5 == 0 ? rankingUsers.size() / 5
				: rankingUsers.size() / 5 + 1;// 定义小圆点的多少
		for (int i = 0; i < dotNums; i++) {
			pageIndicatorLayout.addView(createIndicatorDot(i));
		}
		if (pageIndicatorLayout.getChildCount() <= 1) {
			pageIndicatorLayout.setVisibility(View.GONE);
		} else {
			pageIndicatorLayout.setVisibility(View.VISIBLE);
		}
		ArrayList<JsonChartUser> list = new ArrayList<JsonChartUser>();
		// First page: up to five users from index 0, matching the pageOffset of 0 set above.
		for (int idx = 0; idx < 5 && idx < rankingUsers.size(); idx++) {
			list.add(rankingUsers.get(idx));

		}
		rankingChart.setOnSelectListener(new TemporaryVisitChartListener(this));

		// With users, the chart is drawn at offset 0; with none, the no-data view is shown, the
		// titles are cleared and the adapter is set to state 2.
		if (list.size() != 0) {
			loadingView.setVisibility(View.GONE);
			rankingChart.setVisibility(View.VISIBLE);
			linear_no_data.setVisibility(View.GONE);
			ranking.setVisibility(View.GONE);
			rankingChart.setData(list, pageOffset);
		} else {
			loadingView.setVisibility(View.GONE);
			linear_no_data.setVisibility(View.VISIBLE);
			ranking.setVisibility(View.VISIBLE);
			rankingChart.setVisibility(View.GONE);
			titles.clear();
			adapter.setState(2);
		}
		rankingChart.setActionListener(new TemporaryVisitScrollListener(this));
		VerticalChart verticalChart = (VerticalChart) v.findViewById(R.id.vertical_chart);
		verticalChart.setVisibility(View.GONE);
	}

	@Override
	public void onDataLoaded(JsonChartData data) {
		// Clearing first means a reload replaces the list. A missing series array leaves it empty,
		// and if a JSONException is thrown it is printed and only the items added before it
		// remain.
		rankingUsers.clear();
		try {
			JSONArray series = NBSJSONObjectInstrumentation.init(data.chartData).optJSONArray("series");
			for (int idx = 0; series != null && idx < series.length(); idx++) {
				JSONObject jitem = series.optJSONObject(idx);
				JsonChartUser item = new JsonChartUser();
				item.setJson(jitem);

				rankingUsers.add(item);
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	@Override
	public void onLoadMore() {
		Url url = new Url("/mobile/dashboard/get-data.action");

		url.putInt("size", 5);
		pageNumber++;
		url.putInt("page", pageNumber);
		url.putLong("favoriteId", chartInfo.id);
		url.putLong("dashBoardType", chartInfo.type);
		url.put("uid", filterUser != null ? filterUser.uid : UserPrefs.loadUser().getUid());
		// This request also carries the inherited dataRange value.
		url.putInt("dataRange", dataRange);
		// With a filter applied, the period name comes from periodType and periodIndex, and period
		// type 2 adds dateNum as a one-based index, so periodIndex 0 sends 1; otherwise the loaded
		// chart's periodType is sent.
		if (filterApplied) {
			url.put("periodType", SelectTime.toPeriodName(periodType, periodIndex));
			if (periodType == 2) {
				url.putInt("dateNum", periodIndex + 1);
			}
		} else {
			url.put("periodType", chartData.periodType);
		}
		ResponseHandler<JsonChartFMCGEntity> handler = new ResponseHandler<JsonChartFMCGEntity>(
				JsonChartFMCGEntity.class);
		// The request mode is always 1 here; the URL string is passed to VisitLoadCallback as its
		// key, together with the URL itself.
		String key = url.toString();
		Request request = new Request(url, handler, UserPrefs.loadUser().getCredential(),
				1);
		// The adapter is set to state 1 before the request starts.
		adapter.setState(1);
		startAsync(-1, new IpcResultTask(request), new VisitLoadCallback(this, this, key, url));
	}

	protected ChartRecordAdapter createRecordAdapter() {
		// The record list is built over the shared titles list, which bindHeader clears when there
		// is no data; chart type 20005 switches it to terminal mode.
		ChartRecordAdapter adapte = new ChartRecordAdapter(this, R.layout.phone_ranking_list_item_opportunity, titles);
		if (chartInfo.type == 20005L) {
			adapte.setTerminalMode(true);
		}
		return adapte;
	}


}
