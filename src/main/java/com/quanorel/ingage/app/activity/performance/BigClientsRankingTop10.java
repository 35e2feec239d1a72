/*
 * Ranks the largest clients in a horizontal bar chart, PAGE_SIZE rows per page. parseChartData
 * turns the reply's "series" array into users and sums their counts into totalAmount.
 * bindChartView then hides the other chart types, shows the total, adds one dot per page and shows
 * the first page. showPreviousPage and showNextPage move offset by PAGE_SIZE and redraw the window
 * and the dots, so they rely on the users list and dots built by the last bindChartView. loadMore
 * requests further pages from get-data, counting pageNo up from the 0 that bindChartView sets.
 */
package com.quanorel.ingage.app.activity.performance;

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
import com.quanorel.ingage.app.Adapter.ChartUserAdapter;
import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.JsonElement.JsonChartData;
import com.quanorel.ingage.app.JsonElement.JsonChartEntityList;
import com.quanorel.ingage.app.JsonElement.JsonChartUser;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.chart.views.OverviewChart;
import com.quanorel.ingage.app.activity.chart.views.PointChart;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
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

public class BigClientsRankingTop10 extends BaseChartActivity implements
		View.OnClickListener {
	public LinearLayout dotLayout;
	public BaseChartHorizontal horizontalCharts;
	public HorizontalChart horizontalChart;
	public LinearLayout listContainer;
	/**
	 * Index in users of the first row on the current page; bindChartView resets it to 0, and
	 * paging moves it only in steps of PAGE_SIZE.
	 */
	public int offset = 0;
	User user;
	JsonChartUser chartUser;
	public ArrayList<JsonChartUser> users = new ArrayList<JsonChartUser>();
	
	ChartUserAdapter rankingAdapter;
	
	/**
	 * Sum of every parsed user's count; parseChartData resets it on each parse.
	 */
	long totalAmount = 0;

	public String currencyUnit;

	
	/**
	 * Level permission from the reply; -1 turns off level display in the ranking adapter.
	 */
	int accountLevelAuth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// super.onCreate has already built and sent the first request, so this value affects only
		// later requests.
		periodType = 1;
		user = UserPrefs.loadUser();
		if (TextUtils.isEmpty(currencyUnit)) {
			currencyUnit = JsonMenuPermission.currencyUnit();
		}

	}

	/**
	 * Adapter state for an empty ranking; it is not 0, so the scroll listener will not call
	 * loadMore.
	 */
	public static final int STATE_EMPTY = 2;

	/**
	 * This screen has no scroll-linked header, so both hooks do nothing.
	 */
	public void showHeader() {

	}

	public void hideHeader() {

	}

	@Override
	protected View createHeaderView() {
		View view = View.inflate(this, R.layout.histogram_layout, null);
		// Sets chartLayout, which BaseChartActivity hides and uses as the list footer right after
		// this returns.
		chartLayout = (LinearLayout) view.findViewById(R.id.layout_chart);

		return view;
	}

	/**
	 * Page number last sent by loadMore; bindChartView resets it to 0.
	 */
	int pageNo;

	protected void bindChartView(View view, JsonChartData jcd) {
		// New data restarts both chart paging and loadMore paging at the first page.
		pageNo = 0;
		offset = 0;
		dotLayout = (LinearLayout) view
				.findViewById(R.id.layout_round_dot_ranking);
		dotLayout.removeAllViews();
		listContainer = (LinearLayout) view.findViewById(R.id.chart_layout);
		LinearLayout layout = null;

		layout = (LinearLayout) view.findViewById(R.id.layout2);
		layout.setVisibility(View.GONE);
		LinearLayout pkOppLayout = (LinearLayout) view
				.findViewById(R.id.layout_pk_opportunity);
		LinearLayout damendConfirmLayout = (LinearLayout) view
				.findViewById(R.id.layout_damend_confirm);

		pkOppLayout.setVisibility(View.GONE);
		damendConfirmLayout.setVisibility(View.GONE);
		LinearLayout calenderPhone2 = (LinearLayout) view
				.findViewById(R.id.layout_calender_phone2);
		TextView textTotal = (TextView) calenderPhone2
				.findViewById(R.id.text_total);
		TextView textTotalMoney = (TextView) calenderPhone2
				.findViewById(R.id.text_total_money);

		ImageView infoImage = (ImageView) calenderPhone2.findViewById(R.id.information);
		infoImage.setVisibility(View.GONE);
		textTotal.setTextColor(Color.parseColor("#666666"));

		// totalAmount is turned into a string before grouping, then the currency unit is appended.
		textTotalMoney.setText(ItemValueFormatter.formatGroupedDefault(totalAmount
				+ "") + currencyUnit);
		horizontalCharts = (BaseChartHorizontal) view
				.findViewById(R.id.horizontal_charts);
		horizontalChart = (HorizontalChart) view
				.findViewById(R.id.horizontal_chart);
		horizontalChart.setVisibility(View.GONE);
		PointChart pointChart = (PointChart) view
				.findViewById(R.id.pointChart);
		pointChart.setVisibility(View.GONE);
		VerticalChart verticalChart = (VerticalChart) view
				.findViewById(R.id.vertical_chart);
		verticalChart.setVisibility(View.GONE);
		OverviewChart overviewChart = (OverviewChart) view.findViewById(R.id.overviewChart);
		overviewChart.setVisibility(View.GONE);
		RelativeLayout relativeLadderChart = (RelativeLayout) view.findViewById(R.id.relative_LadderChart);
		relativeLadderChart.setVisibility(View.GONE);
		LinearLayout noData = (LinearLayout) view
				.findViewById(R.id.layout_no_data);
		ImageView image = (ImageView) noData.findViewById(R.id.ranking);

		// Ceiling of users / PAGE_SIZE: 12 users give 3 pages, 10 give 2, and 0 give 0.
		int pageCount = users.size() % PAGE_SIZE == 0 ? users.size()
				/ PAGE_SIZE : users.size() / PAGE_SIZE + 1;
		for (int i = 0; i < pageCount; i++) {
			View viewDot = createDot(i);
			dotLayout.addView(viewDot);
		}
		// With one page or none, the dots are hidden.
		if (dotLayout.getChildCount() <= 1) {
			dotLayout.setVisibility(View.GONE);
		} else {
			dotLayout.setVisibility(View.VISIBLE);
		}
		
		
		// The first page holds up to PAGE_SIZE users, starting at index 0.
		ArrayList<JsonChartUser> adapterList = new ArrayList<JsonChartUser>();
		for (int i = 0; i < PAGE_SIZE && i < users.size(); i++) {
			adapterList.add(users.get(i));
		}
		horizontalCharts.setProgressListener(new BigClientsSelectListener(this,jcd));
		// With no users, this shows the no-data image, hides the totals and the chart, clears the
		// titles and sets the adapter to STATE_EMPTY.
		if (adapterList.size() != 0) {
			loadingView.setVisibility(View.GONE);
			horizontalCharts.setVisibility(View.VISIBLE);
			noData.setVisibility(View.GONE);
			image.setVisibility(View.GONE);
			horizontalCharts.setData(adapterList, offset);
			textTotal.setVisibility(View.VISIBLE);
			textTotalMoney.setVisibility(View.VISIBLE);
		} else {
			loadingView.setVisibility(View.GONE);
			textTotal.setVisibility(View.GONE);
			textTotalMoney.setVisibility(View.GONE);
			noData.setVisibility(View.VISIBLE);
			image.setVisibility(View.VISIBLE);
			horizontalCharts.setVisibility(View.GONE);
			chartTitles.clear();
			adapter.setState(STATE_EMPTY);
		}
		horizontalCharts.setChartListener(new BigClientsPagingListener(this));
		verticalChart = (VerticalChart) view.findViewById(R.id.vertical_chart);
		verticalChart.setVisibility(View.GONE);
	}


	/**
	 * Reads users from offset - PAGE_SIZE, so it needs offset to be at least PAGE_SIZE. For
	 * example, offset 10 shows users 5 to 9 and passes 10 to setData; offset then becomes 5 and
	 * dot 1 is selected.
	 */
	final void showPreviousPage() {
		int end;
		ArrayList<JsonChartUser> adapterList = new ArrayList<>();
		listContainer.removeAllViews();
		if (offset - PAGE_SIZE < users.size()) {
			for (int i = offset - PAGE_SIZE; i < offset; i++) {
				adapterList.add(users.get(i));
			}
			end = offset;
			end = end - 1;
			horizontalCharts.setData(adapterList, offset);
		}
		offset -= PAGE_SIZE;
		// The selected dot is offset / PAGE_SIZE; every other dot is reset to normal.
		int item = offset / PAGE_SIZE;
		int pageCount;
		pageCount = users.size() % PAGE_SIZE == 0 ? users.size() / PAGE_SIZE
				: users.size() / PAGE_SIZE + 1;
		for (int i = 0; i < pageCount; i++) {
			if (i == item) {
				ImageView viewDot = (ImageView) dotLayout.getChildAt(i);
				viewDot.setImageResource(R.drawable.direct_index_selected);
			} else {
				ImageView viewDot = (ImageView) dotLayout.getChildAt(i);
				viewDot.setImageResource(R.drawable.direct_index_normal);
			}
	
		}

	}

	/**
	 * Advances offset first, then selects the matching dot. With 12 users, offset 0 becomes 5 and
	 * users 5 to 9 are shown with 6 passed to setData; offset 5 becomes 10 and the partial page of
	 * users 10 and 11 is shown with 11 passed.
	 */
	final void showNextPage() {
		int end;
		ArrayList<JsonChartUser> adapterList = new ArrayList<>();
		offset += PAGE_SIZE;
		int item = offset / PAGE_SIZE;
		int pageCount;
		pageCount = users.size() % PAGE_SIZE == 0 ? users.size() / PAGE_SIZE
				: users.size() / PAGE_SIZE + 1;
		for (int i = 0; i < pageCount; i++) {
			if (i == item) {
				ImageView viewDot = (ImageView) dotLayout.getChildAt(i);
				viewDot.setImageResource(R.drawable.direct_index_selected);
			} else {
				ImageView viewDot = (ImageView) dotLayout.getChildAt(i);
				viewDot.setImageResource(R.drawable.direct_index_normal);
			}
		}

		// The last page takes whatever remains. A full page needs offset + PAGE_SIZE below the
		// size. At or past the end nothing is redrawn, although offset has already moved.
		if (offset < users.size() && offset + PAGE_SIZE >= users.size()) {
			listContainer.removeAllViews();
			for (int i = offset; i < users.size(); i++) {
				adapterList.add(users.get(i));
			}
			end = offset + 1;
			horizontalCharts.setData(adapterList, end);
		} else {
			listContainer.removeAllViews();
			if (offset + PAGE_SIZE < users.size()) {
				for (int i = offset; i < offset + PAGE_SIZE; i++) {
					adapterList.add(users.get(i));
				}
				end = offset + 1;
				horizontalCharts.setData(adapterList, end);
			}
		}
	}

	/**
	 * Builds the dot for page i. Dot 0 starts selected, and dots from index 18 on are created
	 * hidden, so at most 18 are shown.
	 */
	public View createDot(int i) {
		ImageView view = new ImageView(this);
		view.setMaxWidth(21);
		view.setMaxHeight(21);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 10, 0, 10);
		view.setLayoutParams(params);
		if (i < 18) {
			view.setVisibility(View.VISIBLE);
			if (i == 0) {
				view.setImageResource(R.drawable.direct_index_selected);
			} else {
				view.setImageResource(R.drawable.direct_index_normal);
			}
		} else {
			view.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * Clears users and the total before parsing, so a reload replaces the ranking rather than
	 * appending to it. rankingAdapter already exists because createAdapter runs inside
	 * BaseChartActivity.onCreate. On a JSON error, users keeps the entries parsed before the
	 * failure.
	 */
	public void parseChartData(JsonChartData result) {
		users.clear();
		totalAmount = 0;

		try {
			JSONObject jo = NBSJSONObjectInstrumentation.init(result.chartData);
			JSONArray groups = jo.optJSONArray("series");
			accountLevelAuth = jo.optInt("accountLevelAuth");
			if (accountLevelAuth == -1) {
				rankingAdapter.showLevel = false;
			}
			for (int i = 0; i < groups.length(); i++) {
				JSONObject o = groups.optJSONObject(i);
				JsonChartUser user = new JsonChartUser();
				user.setJson(o);
				totalAmount += user.count;
				users.add(user);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * pageNo is incremented before it is sent, so the first call after bindChartView asks for page
	 * 1. The uid comes from chartUser when it is set, and otherwise from the signed-in user.
	 */
	public void loadMore() {

		Url url = new Url("/mobile/dashboard/get-data.action");

		url.addParam("size", PAGE_SIZE);
		pageNo++;
		url.addParam("page", pageNo);
		url.addParam("favoriteId", chartInfo.id);
		url.addParam("dashBoardType", chartInfo.type);
		url.addStringParam("uid",
				chartUser != null ? chartUser.uid : UserPrefs
						.loadUser().getUid());

		// With a filter applied, the period is sent as in loadChart. Otherwise the period name
		// from the last reply is sent, which needs chartResult to be set.
		if (filterApplied) {
			url.addStringParam("periodType", SelectTime.toPeriodName(periodType,
					periodIndex));
			if (periodType == 2) {
				url.addParam("dateNum", periodIndex + 1);
			}
		} else {
			url.addStringParam("periodType", chartResult.periodType);
		}

		ResponseHandler<JsonChartEntityList> responseHander = new ResponseHandler<JsonChartEntityList>(
				JsonChartEntityList.class);
		// The URL string decides the Request's last argument (2 when getFlag returns true,
		// otherwise 1) and is also passed to the callback.
		String signUrl = url.toString();
		Request request = new Request(url, responseHander, UserPrefs
				.loadUser().getCredential(),
				getFlag(signUrl) ? 2
						: 1);
		// State 1 keeps the scroll listener from starting another load while it stays set.
		adapter.setState(1);
		startAsync(
				-1,
				new IpcResultTask(request),
				new BigClientsEntitiesCallback(this, this, signUrl, url));

	}

	@Override
	protected ListStateAdapter createAdapter() {
		// Keeps a typed reference so parseChartData can turn off level display on it.
		rankingAdapter = new ChartUserAdapter(this,
				R.layout.phone_ranking_list_item_opportunity, chartTitles);
		return rankingAdapter;
	}

	@Override
	public void onClick(View v) {
		// No view id is handled; the click is only traced.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {

		default:
			break;
		}
	}

}
