/*
 * Base activity for a ranking chart screen. It reads a ChartData from the intent, builds the
 * header and the list, and requests chart data with loadChartData, which passes the response to
 * ChartDataHandler. The filter button opens FMCGPerformanceScreen with request code 35. Its result
 * updates the time range, members and labels, then reloads. Subclasses supply the header view, the
 * adapter, the header binding and the scroll-position hooks. The scroll listener calls onLoadMore
 * when the list rests at its last row while the adapter state is 0.
 */
package com.quanorel.ingage.app.FMCG.performance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.JsonElement.JsonChartData;
import com.quanorel.ingage.app.JsonElement.JsonDapartment;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.performance.ChartListView;
import com.quanorel.ingage.app.activity.performance.SelectTime;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.CloseClickListener;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseChartFMCGActivity extends AsyncBaseActivity
		implements View.OnClickListener {

	public JsonChartData chartData;

	public ListStateAdapter<JsonElementTitle> adapter;

	public ArrayList<JsonElementTitle> titles = new ArrayList<JsonElementTitle>();

	public ChartData chartInfo;

	/**
	 * The first visible position from the last scroll event. It decides between onListScrolled and
	 * onListTop.
	 */
	private int firstVisibleItem;

	public static final int PERIOD_WEEK = 1;

	public static final int PERIOD_MONTH = 2;

	private class ScrollListener implements AbsListView.OnScrollListener {

		private int lastVisibleEnd;

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// lastVisibleEnd equals the count when the last row is on screen. For example, first
			// 10 plus 5 visible against a count of 15 triggers. State 0 is required because
			// loadChartData sets state 1 while a request is running.
			if (adapter.getState() == 0
					&& this.lastVisibleEnd == view.getCount()
					&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				onLoadMore();
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			this.lastVisibleEnd = firstVisibleItem + visibleItemCount;
			BaseChartFMCGActivity.this.firstVisibleItem = firstVisibleItem;
			// Positions 0 and 1 count as the top, and anything further down counts as scrolled.
			if (BaseChartFMCGActivity.this.firstVisibleItem > 1) {
				onListScrolled();
			} else if (BaseChartFMCGActivity.this.firstVisibleItem <= 1) {
				onListTop();
			}
		}
	}


	public View listHeader;

	public View loadingView;

	public TextView nameView;

	public TextView weekView;

	public TextView performanceMoneyView;

	public TextView objectiveMoneyView;

	public TextView textPerformanceMoneyView;

	public TextView textObjectiveMoneyView;

	public ImageView headImage;

	public TextView titleView;

	public TextView rangeHintView;

	/**
	 * periodIndex is zero-based. Requests send it as dateNum, one higher.
	 */
	protected int periodType = PERIOD_WEEK;

	protected int periodIndex = 0;

	public static final int LOAD_COUNT = 5;

	public TextView filterButton;

	public View header;

	public TextView entityTypeView;

	protected LinearLayout entityTypeLayout;

	protected String entityTypeIds = "";

	public Handler handler;

	public LinearLayout contentLayout;

	public LinearLayout connectErrorView;

	public LinearLayout footerLayout;

	public ImageView backButton;

	public ChartListView listView;

	Url url;

	public abstract void onListTop();

	public abstract void onDataLoaded(JsonChartData data);

	protected abstract void bindHeader(View header, JsonChartData chart);

	protected abstract View createHeaderView();

	protected abstract ListStateAdapter<JsonElementTitle> createAdapter();

	/**
	 * Set to true once a filter result has been applied. After that, loadChartData always sends
	 * periodType when no explicit range is set.
	 */
	public boolean filterApplied = false;

	/**
	 * Sent as the uids parameter on the account endpoint. When empty, the current user's uid is
	 * sent instead.
	 */
	public String selectedIds;

	public ArrayList<JsonUser> selectedMembers;

	/**
	 * Defaults to 1. A value of 2 makes onClick fill the department list from the chart series
	 * before opening the filter.
	 */
	public int dataRange = 1;

	public boolean showRangeHint = false;

	public String names;

	public String departmentName;

	/**
	 * Only when both are greater than 0 do they replace the period parameters in requests.
	 */
	public long startTime;

	public long endTime;

	public String startDateText;

	public String endDateText;

	/**
	 * The order matters. chartInfo must be read before its name is shown, and the adapter must
	 * exist before loadChartData runs, because that method sets the adapter's state.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shape_ranking);
		this.ownerAdapter = new RoundedImageBinder();
		this.ownerAdapter.setTask(new UriImageLoader());
		this.currentUser = UserPrefs.loadUser();

		// The chart being shown is passed under the extra "value".
		chartInfo = getIntent().getParcelableExtra("value");

		contentLayout = (LinearLayout) findViewById(R.id.layout1);

		header = findViewById(R.id.header);
		backButton = (ImageView) header.findViewById(R.id.back);
		backButton.setOnClickListener(new CloseClickListener(this));
		titleView = (TextView) header.findViewById(R.id.title);
		listView = (ChartListView) findViewById(R.id.shape_listView);

		titleView.setText(chartInfo.name);
		filterButton = (TextView) header.findViewById(R.id.confirm);
		filterButton.setVisibility(View.VISIBLE);
		filterButton.setText(LabelUtils.getLabelFromApp(R.string.filter));
		filterButton.setOnClickListener(this);

		handler = new Handler();

		listView = (ChartListView) findViewById(R.id.shape_listView);
		listHeader = createHeaderView();
		nameView = (TextView) findViewById(R.id.text_name);
		textPerformanceMoneyView = (TextView) findViewById(R.id.text_performance_money_personal);
		performanceMoneyView = (TextView) findViewById(R.id.performance_money_personal);
		textObjectiveMoneyView = (TextView) findViewById(R.id.text_objective_money_personal);
		objectiveMoneyView = (TextView) findViewById(R.id.objective_money_personal);
		// The header is added before setAdapter, which older ListView versions require.
		listView.addHeaderView(this.listHeader);

		footerLayout.setVisibility(View.GONE);
		listView.setFooterView(footerLayout);

		weekView = (TextView) findViewById(R.id.text_week);
		headImage = (ImageView) findViewById(R.id.imageView_head);

		listView.setFooterView(footerLayout);

		adapter = createAdapter();
		this.listView.setAdapter(adapter);

		listView.setOnScrollListener(new ScrollListener());

		loadingView = findViewById(R.id.list_loading);
		findViewById(R.id.get_more).startAnimation(getLoadingAnimation());

		connectErrorView = (LinearLayout) findViewById(R.id.connect_err);

		entityTypeLayout = (LinearLayout) findViewById(R.id.layout_entity_type);
		entityTypeLayout.setVisibility(View.GONE);
		entityTypeView = (TextView) entityTypeLayout
				.findViewById(R.id.value_entity_type);

		loadChartData();

		listView.setOnItemClickListener(new ItemClickListener(this));

	}

	/**
	 * Detaches the footer view once the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		listView.setFooterView(null);
	}

	public abstract void onListScrolled();

	RoundedImageBinder ownerAdapter;
	public User currentUser;

	/**
	 * Builds and starts the chart request. The account endpoint is used only for the
	 * FMCG_GTEM_ORARY_VISIT type, which also sends dashBoardType, dataRange and uids. Every
	 * request carries favoriteId. For the time window, an explicit start and end take precedence
	 * over the period fields.
	 */
	public void loadChartData() {
		Url url;
		if (chartInfo == null
				|| chartInfo.type != ChartData.FMCG_GTEM_ORARY_VISIT) {
			url = new Url("/mobile/dashboard/get-chart.action");
		} else {
			url = new Url("/mobile/dashboard/get-chart-account.action");
			url.putLong("dashBoardType", ChartData.FMCG_GTEM_ORARY_VISIT);
			url.putInt("dataRange", dataRange);
			if (!TextUtils.isEmpty(selectedIds)) {
				url.put("uids", selectedIds);
			} else {
				url.put("uids", UserPrefs.loadUser().getUid());
			}

		}
		url.putLong("favoriteId", chartInfo.id);

		// If only one of the two times is set, the period branch is used.
		if (startTime > 0 && endTime > 0) {
			url.putLong("startTime", startTime);
			url.putLong("endTime", endTime);
		} else {
			if (filterApplied) {
				url.put("periodType", SelectTime
						.toPeriodName(periodType, periodIndex));
			}
			if (periodType == PERIOD_MONTH) {
				url.put("periodType", SelectTime
						.toPeriodName(periodType, periodIndex));
				// For example, periodIndex 0 is sent as dateNum 1.
				url.putInt("dateNum", periodIndex + 1);
			} else if (periodType == PERIOD_WEEK) {
				url.put("periodType", SelectTime
						.toPeriodName(periodType, periodIndex));
				url.putInt("dateNum", periodIndex + 1);
			}
		}

		ResponseHandler responseHandler = new ResponseHandler<>(
				JsonChartData.class);
		Request request = new Request(url, responseHandler,
				UserPrefs.loadUser().getCredential(), 1);
		// While the state is 1, the scroll listener will not call onLoadMore.
		adapter.setState(1);
		startAsync(-1,
				new IpcResultTask(request), new ChartDataHandler(this, this));
	}

	/**
	 * Converts the period name in the loaded chartData back into an index through SelectTime.
	 * chartData must already be loaded.
	 */
	public void updatePeriod() {
		periodIndex = SelectTime.toPeriodIndex(periodType,
				chartData.periodType);
	}

	public TextView ownerView;

	/**
	 * Does nothing by default. Subclasses override it to page in more rows.
	 */
	public void onLoadMore() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Re-enables the filter button for every result, because onClick disables it before
		// launching the filter screen.
		filterButton.setOnClickListener(this);
		if (resultCode != RESULT_OK || requestCode != 35 || data == null) {
			return;
		}
		ownerView = (TextView) listHeader.findViewById(R.id.text_owner);
		String name = data.getStringExtra("name");
		names = data.getStringExtra("names");
		departmentName = data.getStringExtra("name_department");
		periodIndex = data.getIntExtra("value", periodIndex);
		// A missing extra gives 0, which clears the explicit range so the period parameters are
		// used again.
		startTime = data.getLongExtra("start_time", 0);
		endTime = data.getLongExtra("end_time", 0);
		entityTypeIds = data.getStringExtra("entityTypeIds");
		ChartData info = (ChartData) data.getParcelableExtra("detail");
		selectedIds = data.getStringExtra("ids");
		selectedMembers = data.getParcelableArrayListExtra("members");
		dataRange = data.getIntExtra("dataRange", 1);

		// If the filter switched to another chart, the caller is told through the result extra
		// "value", and the new id is used for the next request.
		if (chartInfo.id != info.id) {
			Intent intent = new Intent();
			intent.putExtra("value", true);
			this.setResult(RESULT_OK, intent);
			chartInfo.id = info.id;
		}

		if (startTime != 0 && endTime != 0) {
			startDateText = new SimpleDateFormat("yyyy/MM/dd")
					.format(startTime);
			endDateText = new SimpleDateFormat("yyyy/MM/dd").format(endTime);
			weekView.setText(startDateText + " - " + endDateText);
		}

		// A period name from the filter replaces the date-range text.
		if (name != null) {
			weekView.setText(name);
		}

		// A department name takes precedence over the member names in the owner label.
		if (departmentName != null) {
			if (rangeHintView != null && showRangeHint
					&& info.type == 20005L) {
				rangeHintView.setVisibility(View.VISIBLE);
				rangeHintView.setText(LabelUtils.getLabelFromApp(
								R.string.fmcg_home_chart_range).replace(
						"{replace1}", departmentName));
			}
			ownerView.setText(departmentName);
		} else if (names != null) {
			ownerView.setText(names);
		}

		// Marks the filter as applied, then clears flags and reloads with the new parameters.
		filterApplied = true;
		this.clearFlags();
		loadChartData();
	}

	/**
	 * Only the confirm button is handled. It needs both the chart description and its loaded data,
	 * and it disables itself until onActivityResult restores it, which blocks a double launch.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		switch (v.getId()) {
		case R.id.confirm:
			if (chartInfo == null || chartData == null) {
				return;
			}
			filterButton.setOnClickListener(null);
			Intent intent = new Intent(this, FMCGPerformanceScreen.class);
			intent.putExtra("detail", chartInfo);
			// Sends either the explicit range or the period type and index, using the same
			// precedence as loadChartData.
			if (startTime != 0 && endTime != 0) {
				intent.putExtra("start_time", startTime);
				intent.putExtra("end_time", endTime);
			} else {
				intent.putExtra("type", periodType);
				intent.putExtra("value", periodIndex);
			}

			if (dataRange == 1
					&& chartInfo.type == 20005L
					&& selectedMembers != null) {
				// Existing copies of the selected members are removed before they are appended, so
				// repeated filter rounds do not add them twice.
				chartData.owners.removeAll(selectedMembers);
				chartData.owners.addAll(selectedMembers);
			}
			intent.putExtra("dataRange", dataRange);
			intent.putExtra("name", chartData);
			// With dataRange 2, the department list is rebuilt from the chart JSON. Otherwise it
			// is emptied.
			if (dataRange == 2) {
				parseSeries(chartData);
			} else {
				chartData.daparts.clear();
			}
			intent.putExtra("entityTypeIds", entityTypeIds);
			// Here "members" carries the current user, while the filter result returns a member
			// list under the same key.
			intent.putExtra("members", currentUser);
			startActivityForResult(intent, 35);
			break;
		}
	}

	/**
	 * Parses the chart JSON string and turns each object in its "series" array into a
	 * JsonDapartment. A missing array leaves daparts empty. If the string fails to parse, the
	 * exception is printed and daparts is left as it was, because it is only cleared after a
	 * successful parse.
	 */
	public void parseSeries(JsonChartData data) {
		JSONObject json;
		try {
			json = NBSJSONObjectInstrumentation.init(data.chartData);
			JSONArray array = json.optJSONArray("series");
			data.daparts.clear();
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject item = array.optJSONObject(i);
				JsonDapartment department = new JsonDapartment();
				department.setJson(item);
				data.daparts.add(department);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
