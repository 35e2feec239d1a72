/*
 * Shows a performance PK chart that pages through users five at a time. parseChartData fills users
 * from the chart's JSON array. bindChartView then shows the first five users in verticalChart and
 * builds one index dot per page in indexLayout; when users is empty it switches to the no-data
 * views. previousPage and nextPage move offset by five, redraw that slice of users and move the
 * selected dot. loadMore requests the next page of five entities, numbered by pageNumber, and
 * hands the reply to ActivationEntitiesCallback.
 */
package com.quanorel.ingage.app.activity.performance;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.quanorel.ingage.app.Adapter.PkEntityAdapter;
import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.JsonElement.JsonChartData;
import com.quanorel.ingage.app.JsonElement.JsonChartEntitiesPK;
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

public class ActivationPK extends BaseChartActivity {

	/**
	 * Unit text added after the zero amounts written in bindChartView.
	 */
	String currencyUnit;
	User signedInUser;
	public TextView seeTextView;
	public TextView telTextView;
	public TextView performanceMoney;
	public TextView objectiveMoney;
	public LinearLayout indexLayout;
	public VerticalChart verticalChart;
	/**
	 * Last page number requested by loadMore.
	 */
	int pageNumber;
	public LinearLayout verticalView;
	/**
	 * Index in users of the first user on the page shown. It is 0 for the first page and changes
	 * only in steps of five, so it stays a multiple of five.
	 */
	public int offset = 0;
	public String chartTitle;
	/**
	 * Every user parsed by parseChartData. bindChartView and the paging methods cut it into pages
	 * of five.
	 */
	ArrayList<JsonChartUser> users = new ArrayList<>();
	JsonChartUser selectedUser;
	/**
	 * Value loadMore sends as dataRange. The checks there run in order, so it ends as 2 whenever
	 * chartResult.daparts is nonempty, even if owners is also nonempty, and as 1 otherwise.
	 */
	int dataRange;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the starting period type. loadMore sends it through SelectTime.toPeriodName only
		// when filterApplied is true.
		periodType = 1;
		signedInUser = UserPrefs.loadUser();
		// Falls back to the currency unit from the menu permissions when no unit is set yet.
		if (TextUtils.isEmpty(currencyUnit)) {
			currencyUnit = JsonMenuPermission.currencyUnit();
		}
	}

	@Override
	public void showHeader() {
		rootLayout.setVisibility(View.GONE);
	}

	@Override
	public void hideHeader() {
		rootLayout.setVisibility(View.VISIBLE);

	}

	@Override
	protected ListStateAdapter createAdapter() {
		return new PkEntityAdapter(this, R.layout.phone_ranking_list_item_opportunity,
				chartTitles);
	}

	@Override
	protected void bindChartView(View view, JsonChartData chart) {
		// loadMore increments pageNumber before sending it, so after this reset the next request
		// asks for page 1.
		pageNumber = 0;
		// The chart is rebound on the first page, so paging starts from the first user again.
		offset = 0;
		((LinearLayout) view.findViewById(R.id.layout_heard_phone)).setVisibility(View.GONE);
		LinearLayout top = (LinearLayout) view
				.findViewById(R.id.layout_calender_phone2);
		TextView caption = (TextView) top.findViewById(R.id.text_total);
		caption.setVisibility(View.GONE);
		TextView money = (TextView) top.findViewById(R.id.text_total_money);
		money.setVisibility(View.INVISIBLE);
		ImageView information = (ImageView) top.findViewById(R.id.information);
		information.setOnClickListener(new PerformanceDialogOpener(this));

		verticalChart = (VerticalChart) view.findViewById(R.id.vertical_chart);
		((HorizontalChart) view.findViewById(R.id.horizontal_chart)).setVisibility(View.GONE);
		((BaseChartHorizontal) view.findViewById(R.id.horizontal_charts)).setVisibility(View.GONE);
		((PointChart) view.findViewById(R.id.pointChart)).setVisibility(View.GONE);
		((OverviewChart) view.findViewById(R.id.overviewChart)).setVisibility(View.GONE);
		

		((RelativeLayout) view.findViewById(R.id.relative_LadderChart)).setVisibility(View.GONE);
		LinearLayout noDataLayout = (LinearLayout) view
				.findViewById(R.id.layout_no_data);
		ImageView noDataImage = (ImageView) noDataLayout
				.findViewById(R.id.activationgpk);

		LinearLayout pkView = (LinearLayout) view
				.findViewById(R.id.layout2);

		performanceMoney = (TextView) view
				.findViewById(R.id.performance_money);
		performanceMoney.setTextColor(Color.parseColor("#FF2898E0"));
		// Both amounts start as a formatted zero followed by the currency unit.
		performanceMoney.setText(ItemValueFormatter.formatGroupedDefault("0") + currencyUnit);
		objectiveMoney = (TextView) view
				.findViewById(R.id.objective_money);
		objectiveMoney.setTextColor(Color.parseColor("#FF2898E0"));
		objectiveMoney.setText(ItemValueFormatter.formatGroupedDefault("0") + currencyUnit);
		// 临时完成率类图表不显示金额
		if (chartInfo.type == ChartData.SALES_TEMPORARY_COMPLETION_RATE
				|| chartInfo.type == ChartData.SALES_TEMPORARY_PLAN_COMPLETION_RATE) {
			objectiveMoney.setVisibility(View.GONE);
			performanceMoney.setVisibility(View.GONE);
		}
		LinearLayout layoutPk = (LinearLayout) view
				.findViewById(R.id.layout_pk_opportunity);
		TextView text = (TextView) layoutPk.findViewById(R.id.baifang);
		TextView text1 = (TextView) layoutPk.findViewById(R.id.tel);
		seeTextView = (TextView) layoutPk.findViewById(R.id.see_textview);
		telTextView = (TextView) layoutPk.findViewById(R.id.tel_textview);
		seeTextView.setTextColor(Color.parseColor("#FF2898E0"));
		telTextView.setTextColor(Color.parseColor("#FF2898E0"));

		LinearLayout damendConfirm = (LinearLayout) view
				.findViewById(R.id.layout_damend_confirm);
		damendConfirm.setVisibility(View.GONE);

		// The first page takes at most the first five users; with fewer than five users, all of
		// them are shown.
		ArrayList<JsonChartUser> firstPageUsers = new ArrayList<>();
		for (int i = 0; i < 5 && i < users.size(); i++) {
			firstPageUsers.add(users.get(i));
		}
		// 业绩图柱子点击监听
		verticalChart.setSelectListener(new ActivationSelectListener(this));

		if (firstPageUsers.size() != 0) {
			loadingView.setVisibility(View.GONE);
			pkView.setVisibility(View.VISIBLE);
			layoutPk.setVisibility(View.VISIBLE);
			verticalChart.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			noDataImage.setVisibility(View.GONE);
			verticalChart.setUsers(firstPageUsers);
		} else {
			loadingView.setVisibility(View.GONE);
			pkView.setVisibility(View.GONE);
			layoutPk.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
			noDataImage.setVisibility(View.VISIBLE);
			verticalChart.setVisibility(View.GONE);
			// chartTitles backs the PkEntityAdapter built in createAdapter, so clearing it empties
			// the list along with the chart.
			chartTitles.clear();
			adapter.setState(2);
		}
		// 业绩图card滑动监听
		verticalChart.setSwipeListener(new ActivationPagingListener(this));
		chartLayout.setVisibility(View.VISIBLE);
		indexLayout.removeAllViews();
		// One dot per page of five, rounding up. For example, 12 users give 12 / 5 = 2 full pages
		// plus one partial page, so 3 dots, while 10 users give exactly 2 dots.
		int length = users.size() % 5 == 0 ? users.size() / 5
				: 1 + users.size() / 5;
		for (int i = 0; i < length; i++) {
			indexLayout.addView(createIndexDot(i));
		}
		// 业绩图滑动状态索引点显示，隐藏
		if (indexLayout.getChildCount() <= 1) {
			indexLayout.setVisibility(View.GONE);
		} else {
			indexLayout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected View createHeaderView() {
		View view = null;
		view = View.inflate(this, R.layout.histogram_layout, null);
		// chartLayout, verticalView and indexLayout are read later by bindChartView and the paging
		// methods, so this method must run before them.
		chartLayout = (LinearLayout) view.findViewById(R.id.layout_chart);
		chartLayout.setVisibility(View.VISIBLE);
		verticalView = (LinearLayout) view.findViewById(R.id.vertical_view);
		indexLayout = (LinearLayout) view
				.findViewById(R.id.layout_round_vertical);
		return view;
	}

	/**
	 * Builds the dot for one page. Only position 0 starts selected. Positions from 18 on are
	 * created hidden, so at most 18 dots are ever visible.
	 */
	public View createIndexDot(int position) {
		ImageView dotIndex = new ImageView(this);
		dotIndex.setMaxWidth(21);
		dotIndex.setMaxHeight(21);

		LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dotParams.setMargins(10, 0, 10, 0);
		dotIndex.setLayoutParams(dotParams);

		if (position < 18) {
			dotIndex.setVisibility(View.VISIBLE);
			if (position == 0)
				dotIndex.setImageResource(R.drawable.direct_index_selected);
			else
				dotIndex.setImageResource(R.drawable.direct_index_normal);
		} else {
			dotIndex.setVisibility(View.GONE);
		}
		return dotIndex;

	}

	// 上一页
	final void previousPage() {
		ArrayList<JsonChartUser> firstPageUsers = new ArrayList<JsonChartUser>();
		verticalView.removeAllViews();
		// Callers must only call this when offset is at least 5. The loop reads from offset - 5,
		// so at offset 0 users.get(-5) throws an IndexOutOfBoundsException.
		if (offset - 5 < users.size()) {
			for (int i = offset - 5; i < offset; i++) {
				firstPageUsers.add(users.get(i));
			}
			verticalChart.setUsers(firstPageUsers);
		}
		// Example: offset 10 redraws users 5 to 9. offset then becomes 5 and currentIndex becomes
		// 1, so dot 1 is selected.
		offset = offset - 5;
		int currentIndex = offset / 5;
		int indexes = (users.size() % 5 == 0 ? users.size() / 5 : 1 + users
				.size() / 5);
		// Assumes indexLayout still holds the dots that bindChartView built for this same users
		// list. Dot i is selected only when i is the new page.
		for (int i = 0; i < indexes; i++) {
			if (i == currentIndex) {
				((ImageView) indexLayout.getChildAt(i))
						.setImageResource(R.drawable.direct_index_selected);
			} else {
				((ImageView) indexLayout.getChildAt(i))
						.setImageResource(R.drawable.direct_index_normal);
			}
		}
	}

	// 下一页
	final void nextPage() {
		ArrayList<JsonChartUser> firstPageUsers = new ArrayList<JsonChartUser>();
		// offset moves first, so the dot update and the slice below both refer to the new page.
		offset = offset + 5;
		int currentIndex = offset / 5;
		int indexes = (users.size() % 5 == 0 ? users.size() / 5 : 1 + users
				.size() / 5);
		for (int i = 0; i < indexes; i++) {
			if (i == currentIndex) {
				((ImageView) indexLayout.getChildAt(i))
						.setImageResource(R.drawable.direct_index_selected);
			} else {
				((ImageView) indexLayout.getChildAt(i))
						.setImageResource(R.drawable.direct_index_normal);
			}
		}

		// Last-page case: the new offset lands inside users and at most five users remain.
		// Example: with 12 users, offset 10 shows users 10 and 11; with 10 users, offset 5 shows
		// users 5 to 9.
		if (offset < users.size() && offset + 5 >= users.size()) {
			verticalView.removeAllViews();

			for (int i = offset; i < users.size(); i++) {
				firstPageUsers.add(users.get(i));
			}
			verticalChart.setUsers(firstPageUsers);
		} else {
			// Otherwise a full page of five is shown when more than five users remain past offset.
			// When offset is already at or past users.size(), the views are cleared and no users
			// are set.
			verticalView.removeAllViews();
			if (offset + 5 < users.size()) {
				for (int i = offset; i < offset + 5; i++) {
					firstPageUsers.add(users.get(i));
				}
				verticalChart.setUsers(firstPageUsers);
			}
		}
	}

	@Override
	public void parseChartData(JsonChartData chartData) {
		String chart = chartData.chartData;
		// Clearing first means a new chart never keeps users from the previous one. If the JSON
		// parsing throws, users keeps only the entries added before the failure.
		users.clear();
		try {
			JSONArray array = NBSJSONArrayInstrumentation.init(chart);
			for (int index = 0; index < array.length(); index++) {
				JSONObject userData = array.optJSONObject(index);
				JsonChartUser user = new JsonChartUser();
				user.setJson(userData);
				users.add(user);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void loadMore() {
		// Requests one page of five entities, matching the five users shown per chart page.
		Url url = new Url("/mobile/dashboard/get-data.action");
		url.putInt("size", 5);
		// Advances before sending, so each call asks for the page after the last one;
		// bindChartView resets the count to 0.
		pageNumber = pageNumber + 1;
		url.putInt("page", pageNumber);
		// 时间范围
		if (filterApplied) {
			// With a filter, the chosen period is sent by name. For periodType 2, dateNum is also
			// sent, as periodIndex plus one, so index 0 is sent as 1. Without a filter, the chart
			// result's own periodType is sent back.
			url.put("periodType",
					SelectTime.toPeriodName(periodType, periodIndex));
			if (periodType == 2) {
				url.putInt("dateNum", periodIndex + 1);
			}
		} else {
			url.put("periodType", chartResult.periodType);
		}
		// 下属paremeter
		if (!chartResult.owners.isEmpty()) {
			dataRange = 1;
			url.putInt("dataRange", dataRange);
		}
		// 企业paremeter
		if (!chartResult.daparts.isEmpty()) {
			dataRange = 2;
			url.putInt("dataRange", dataRange);
		}
		// 默认数据范围
		if (chartResult.owners.isEmpty() && chartResult.daparts.isEmpty()) {
			dataRange = 1;
			url.putInt("dataRange", dataRange);
		}
		url.putLong("favoriteId", chartInfo.id);
		url.putInt("dashBoardType", chartInfo.type);
		// Uses the selected user's uid, falling back to the signed-in user's uid when no user is
		// selected.
		url.put("uid", selectedUser != null ? selectedUser.uid : UserPrefs
				.loadUser().getUid());
		ResponseHandler<JsonChartEntitiesPK> responseHandler = new ResponseHandler<>(
				JsonChartEntitiesPK.class);
		// The URL string serves as the key for getFlag and as the tag handed to the callback.
		String tag = url.toString();
		// The last Request argument is 2 when getFlag(tag) is true for this URL, and 1 otherwise.
		Request request = new Request(url, responseHandler, UserPrefs
				.loadUser().getCredential(), getFlag(tag) ? 2
				: 1);
		// The adapter is set to state 1 before the task starts, so the state is in place while the
		// request is out.
		adapter.setState(1);
		// startAsync runs the request with -1 as its first argument. ActivationEntitiesCallback
		// receives the reply along with the same tag and url.
		startAsync(-1, new IpcResultTask(request), new ActivationEntitiesCallback(
				this, this, tag, url));
	}

}
