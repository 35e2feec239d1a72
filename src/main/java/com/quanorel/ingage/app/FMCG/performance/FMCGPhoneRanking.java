/*
 * Shows users five at a time on a horizontal chart, with a row of dots marking the current page
 * and a list underneath that is fed by paged server requests. onDataLoaded fills rankingUsers from
 * the chart JSON. bindHeader hides the header's other widgets, resets both page counters, adds one
 * dot per started page of five and draws either the first five users or a no-data view.
 * showNextPage and showPreviousPage move pageOffset by five and redraw the chart slice and dot
 * highlights from that same list. onLoadMore fetches list pages of five, and onEntityClick fetches
 * one feed item's detail.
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
import com.quanorel.ingage.app.Adapter.ComeFromAdapter;
import com.quanorel.ingage.app.JsonElement.JsonChartData;
import com.quanorel.ingage.app.JsonElement.JsonChartEntityList;
import com.quanorel.ingage.app.JsonElement.JsonChartUser;
import com.quanorel.ingage.app.JsonElement.JsonFeedOne;
import com.quanorel.ingage.app.activity.chart.views.OverviewChart;
import com.quanorel.ingage.app.activity.chart.views.PointChart;
import com.quanorel.ingage.app.activity.performance.SelectTime;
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

public class FMCGPhoneRanking extends BaseChartFMCGActivity implements ComeFromAdapter.OnEntityClickListener {
	/**
	 * When set, its uid is sent by onLoadMore in place of the logged-in user's uid.
	 */
	JsonChartUser filterUser;
	/**
	 * Server list page last requested; onLoadMore increments it before sending, so after
	 * bindHeader resets it to 0 the next request asks for page 1.
	 */
	int pageNumber;
	public LinearLayout pageIndicatorLayout;
	/**
	 * Index in rankingUsers of the first user on the chart page; it moves in steps of five, and
	 * dividing it by five gives the dot to highlight.
	 */
	public int pageOffset = 0;
	/**
	 * Loaded once in onCreate and supplies the credential for detail requests in onEntityClick.
	 */
	User currentUser3;
	public static final int CHART_MODE = 2;
	public HorizontalChart rankingChart;
	public LinearLayout chartLayout ;
	/**
	 * Every user parsed from the chart's series array; each chart page is a slice of this list.
	 */
	ArrayList<JsonChartUser> rankingUsers = new ArrayList<JsonChartUser>();

	@Override
	protected ListStateAdapter createAdapter() {
		return createComeFromAdapter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onLoadMore reads this value only when filterApplied is set; otherwise it sends
		// chartData.periodType.
		this.periodType = 0;
		currentUser3 = UserPrefs.loadUser();
	}

	/**
	 * Index 0 starts with the selected image and the rest with the normal one; dots from index 18
	 * on are built GONE, so they are still children that the paging methods can reach with
	 * getChildAt but take no space.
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
		// Stores the header's chart container in the inherited footerLayout field.
		footerLayout = (LinearLayout) header.findViewById(R.id.layout_chart);
		return header;
	}

	/**
	 * Steps back one page. It reads users pageOffset-5 to pageOffset-1 before lowering the offset,
	 * so pageOffset must be at least 5 here or get() throws. The chart receives the offset from
	 * after the step.
	 */
	final void showPreviousPage() {
		
		ArrayList<JsonChartUser> list = new ArrayList<JsonChartUser>();
		chartLayout.removeAllViews();
		// The slice is the five users just before the current offset, so leaving offset 10 shows
		// users 5 to 9.
		if (pageOffset - 5 < rankingUsers.size()) {
			for (int idx = pageOffset - 5; idx < pageOffset; idx++) {
				
				list.add(rankingUsers.get(idx));
			}
			rankingChart.setData(list, pageOffset - 5);

		}
		pageOffset -= 5;
		int realPage = pageOffset / 5;
		// One dot per started page of five: 12 users give 12/5+1 = 3 dots, 10 users give 2.
		int dotNums = rankingUsers.size() % 5 == 0 ? rankingUsers.size() / 5 : rankingUsers.size() / 5 + 1;
		for (int i = 0; i < dotNums; i++) {
			// Walks only as many children as bindHeader added with the same formula; only the dot
			// at realPage gets the selected image.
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
	 * Advances pageOffset first, moves the highlight, then draws either the tail of the list or a
	 * full page of five. With 12 users, going from 5 to 10 shows users 10 and 11, and going from 0
	 * to 5 shows users 5 to 9.
	 */
	final void showNextPage() {
		ArrayList<JsonChartUser> list = new ArrayList<JsonChartUser>();
		
		pageOffset += 5;
		int realPage = pageOffset / 5;
		int dotNums = rankingUsers.size() % 5 == 0 ? rankingUsers.size() / 5 : rankingUsers.size() / 5 + 1;
			for (int i = 0; i < dotNums; i++) {
				if (i == realPage) {
					((ImageView) pageIndicatorLayout.getChildAt(i))
							.setImageResource(R.drawable.direct_index_selected);
				} else {
					((ImageView) pageIndicatorLayout.getChildAt(i))
							.setImageResource(R.drawable.direct_index_normal);
				}
			}
		// Last page, including one that ends exactly at the list end: with 10 users and offset 5,
		// the test 10 >= 10 sends it here.
		if (pageOffset < rankingUsers.size()
				&& pageOffset + 5 >= rankingUsers.size()) {
			chartLayout.removeAllViews();
			for (int idx = pageOffset; idx < rankingUsers.size(); idx++) {
				list.add(rankingUsers.get(idx));
			}
			// Passes the slice together with the index in rankingUsers of its first user.
			rankingChart.setData(list, pageOffset);
		} else {
			// Reached when a full page remains or when pageOffset is at or past the list size; in
			// the second case the container is cleared and nothing is drawn.
			chartLayout.removeAllViews();
			if (pageOffset + 5 < rankingUsers.size()) {
				for (int idx = pageOffset; idx < pageOffset + 5; idx++) {
					list.add(rankingUsers.get(idx));
				}
				rankingChart.setData(list, pageOffset);
				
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
		// Reset so the next onLoadMore asks for page 1 and the chart starts on its first page.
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
		information.setOnClickListener(new PhoneRankingInfoClickListener(this));
		
		TextView performance_money = (TextView) v.findViewById(R.id.performance_money);
		TextView objective_money = (TextView) v.findViewById(R.id.objective_money);
		performance_money.setVisibility(View.GONE);
		objective_money.setVisibility(View.GONE);
		
		rankingChart = (HorizontalChart) v.findViewById(R.id.horizontal_chart);
		// Old dots are removed before the new set is added, so binding again does not stack
		// indicators.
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
		// Counted from rankingUsers as onDataLoaded last filled it.
		int dotNums = rankingUsers.size() % 5 == 0 ? rankingUsers.size() / 5
				: rankingUsers.size() / 5 + 1;//定义小圆点的多少
		for (int i = 0; i < dotNums; i++) {
			pageIndicatorLayout.addView(createIndicatorDot(i));
		}
		// With one page or none there is nothing to switch between, so the dot row is hidden.
		if (pageIndicatorLayout.getChildCount() <= 1) {
			pageIndicatorLayout.setVisibility(View.GONE);
		} else {
			pageIndicatorLayout.setVisibility(View.VISIBLE);
		}
		ArrayList<JsonChartUser> list = new ArrayList<JsonChartUser>();
		// First page: up to five users from index 0, which matches the pageOffset of 0 set above.
		for (int idx = 0; idx < 5 && idx < rankingUsers.size(); idx++) {
			list.add(rankingUsers.get(idx));

		}
		rankingChart.setOnSelectListener(new PhoneRankingChartListener(this));

		// With users, the chart replaces the loading and no-data views; with none, the no-data
		// view is shown, the list titles are cleared and the adapter is set to state 2.
		if (list.size() != 0) {
			loadingView.setVisibility(View.GONE);
			rankingChart.setVisibility(View.VISIBLE);
			linear_no_data.setVisibility(View.GONE);
			ranking.setVisibility(View.GONE);
			rankingChart.setData(list, pageOffset);
		}else{
			loadingView.setVisibility(View.GONE);
			linear_no_data.setVisibility(View.VISIBLE);
			ranking.setVisibility(View.VISIBLE);
			rankingChart.setVisibility(View.GONE);

			titles.clear();
			adapter.setState(2);
		}
		rankingChart.setActionListener(new PhoneRankingScrollListener(this));
		VerticalChart verticalChart = (VerticalChart) v.findViewById(R.id.vertical_chart);
		verticalChart.setVisibility(View.GONE);
	}

	@Override
	public void onDataLoaded(JsonChartData data) {
		// Clearing first means a reload replaces the list instead of appending to it. A missing
		// series array leaves the list empty, and if a JSONException is thrown it is printed and
		// only the items added before it remain.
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

		// Each list request asks for five rows.
		url.putInt("size", 5);
		pageNumber ++;
		url.putInt("page", pageNumber);
		url.putLong("favoriteId", chartInfo.id);
		url.putLong("dashBoardType", chartInfo.type);
		url.put("uid", filterUser != null ? filterUser.uid : UserPrefs.loadUser().getUid());

		// With a filter applied, the period name comes from periodType and periodIndex, and period
		// type 2 also sends dateNum as a one-based index, so periodIndex 0 sends 1. Without a
		// filter, the loaded chart's own periodType is sent.
		if (filterApplied) {
			url.put("periodType", SelectTime.toPeriodName(periodType, periodIndex));
			if (periodType == 2) {
				url.putInt("dateNum", periodIndex + 1);
			}
		} else {
			url.put("periodType", chartData.periodType);
		}
		ResponseHandler<JsonChartEntityList> handler = new ResponseHandler<JsonChartEntityList>(
				JsonChartEntityList.class);
		// The URL string is used both as the key for getFlag, which picks request mode 2 or 1, and
		// as the key handed to the result handler.
		String key = url.toString();
		Request request = new Request(url, handler, UserPrefs.loadUser().getCredential(),
				getFlag(key) ? 2 : 1);
		// The adapter is set to state 1 before the request starts; startAsync gets -1 here,
		// whereas onEntityClick passes R.string.refreshing.
		adapter.setState(1);
		startAsync(-1, new IpcResultTask(request), new PhoneRankingEntityHandler(this, this, key, url));
	}

	protected ComeFromAdapter createComeFromAdapter() {
		// The adapter shows the shared titles list, the same list that bindHeader clears when
		// there is no data.
		return new ComeFromAdapter(this, R.layout.phone_ranking_list_item_acvation, titles);
	}
	@Override
	public void onEntityClick(long system, long item) {
		// Asks for one feed item by system and item id, using the credential of the user loaded in
		// onCreate.
		Url url = new Url("/mobile/feed/detail.action");
		url.putLong("system", system);
		url.putLong("itemId", item);
		ResponseHandler<JsonFeedOne> handler = new ResponseHandler<JsonFeedOne>(JsonFeedOne.class);
		Request request = new Request(url, handler, currentUser3.getCredential(), 1);
		startAsync(R.string.refreshing, new IpcResultTask(request), new PhoneRankingFeedHandler(
				this, this));
	}
}
