/*
 * Base screen for one dashboard chart. onCreate builds the shared header, list and footer, asks
 * the subclass for its adapter and header view, then calls loadChart. loadChart sends a get-chart
 * request built from the chart id, the time filter and the sales-goal field, and hands the reply
 * to ChartDataCallback. The filter screen answers through onActivityResult, which stores the
 * chosen period, range, owner and entity types in fields that loadChart reads before it reloads.
 * ScrollListener calls loadMore when the list comes to rest at its end while the adapter state is
 * 0, and shows or hides the subclass header by scroll position.
 */
package com.quanorel.ingage.app.activity.performance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.JsonElement.JsonChartData;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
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

public abstract class BaseChartActivity extends AsyncBaseActivity {

	/**
	 * Rows per chart page; subclasses also send it as the page size in loadMore.
	 */
	public static final int PAGE_SIZE = 5;

	public ChartData chartInfo;

	public LinearLayout rootLayout;

	public LinearLayout chartLayout;

	public ArrayList<JsonElementTitle> chartTitles = new ArrayList<JsonElementTitle>();

	public ListStateAdapter<JsonElementTitle> adapter;

	public ChartListView listView;

	public View header;

	public ImageView backButton;

	public TextView titleText;

	public TextView confirmText;

	public TextView dateText;

	public TextView ownerText;

	public ImageView headImage;

	public User currentUser;

	Url requestUrl;

	public JsonChartData chartResult;

	/**
	 * Period kind passed with periodIndex to SelectTime.toPeriodName; the value 2 also makes
	 * loadChart send a dateNum parameter.
	 */
	protected int periodType = 1;

	/**
	 * Zero-based index within the period kind; a filter result replaces it, and updatePeriod
	 * recomputes it from the period name in the server reply.
	 */
	protected int periodIndex = 0;

	RoundedImageBinder imageBinder;

	public String selectedNames, departmentName;

	public String salesGoals;

	public View headerView;

	/**
	 * Explicit range start from the filter, read with endTime; loadChart sends the range only when
	 * both are above zero and otherwise falls back to the period fields.
	 */
	public long startTime;

	public long endTime;

	public Handler handler;

	/**
	 * Entity type ids from the filter result; empty until a filter has been applied.
	 */
	protected String entityTypeIds = "";

	public View loadingView;

	public LinearLayout connectErrLayout;

	protected LinearLayout entityTypeLayout;

	public TextView entityTypeText,nameText,
	performanceMoneyText,objectiveMoneyText,textPerformanceMoney,textObjectiveMoney;

	public String startDateText, endDateText;

	/**
	 * Latest first visible list position, written by ScrollListener.onScroll.
	 */
	private int firstVisibleItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shape_ranking);
		imageBinder = new RoundedImageBinder();
		imageBinder.setTask(new UriImageLoader());

		currentUser = UserPrefs.loadUser();
		// The launching intent must carry a ChartData under "value"; its name becomes the title,
		// and its id and type drive every request.
		chartInfo = getIntent().getParcelableExtra("value");

		rootLayout = (LinearLayout) findViewById(R.id.layout1);
		header = findViewById(R.id.header);
		backButton = (ImageView) header.findViewById(R.id.back);
		backButton.setOnClickListener(new CloseClickListener(this));
		titleText = (TextView) header.findViewById(R.id.title);
		listView = (ChartListView) findViewById(R.id.shape_listView);
		titleText.setText(chartInfo.name);
		confirmText = (TextView) header.findViewById(R.id.confirm);
		confirmText.setVisibility(View.VISIBLE);
		confirmText.setText(LabelUtils
				.getLabelFromApp(R.string.filter));
		confirmText.setOnClickListener(new ChartScreenClickListener(this));
		handler = new Handler();
		listView = (ChartListView) findViewById(R.id.shape_listView);
		// This call must come before chartLayout is used below: the subclass assigns chartLayout
		// inside createHeaderView, and the next lines hide it and register it as the footer.
		headerView = createHeaderView();
		nameText = (TextView) findViewById(R.id.text_name);
		textPerformanceMoney = (TextView)findViewById(R.id.text_performance_money_personal);
		performanceMoneyText = (TextView)findViewById(R.id.performance_money_personal);
		textObjectiveMoney = (TextView)findViewById(R.id.text_objective_money_personal);
		objectiveMoneyText = (TextView)findViewById(R.id.objective_money_personal);
		listView.addHeaderView(headerView);
		chartLayout.setVisibility(View.GONE);
		listView.setFooterView(chartLayout);

		dateText = (TextView) findViewById(R.id.text_week);
		headImage = (ImageView) findViewById(R.id.imageView_head);
		listView.setFooterView(chartLayout);

		// The adapter must exist before loadChart runs, because loadChart sets its state.
		adapter = createAdapter();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ScrollListener());

		loadingView = findViewById(R.id.list_loading);

		findViewById(R.id.get_more).startAnimation(getLoadingAnimation());

		connectErrLayout = (LinearLayout) findViewById(R.id.connect_err);

		entityTypeLayout = (LinearLayout) findViewById(R.id.layout_entity_type);
		entityTypeLayout.setVisibility(View.GONE);
		entityTypeText = (TextView) entityTypeLayout
				.findViewById(R.id.value_entity_type);
		// The first load runs with the defaults (periodType 1, periodIndex 0, no range), since no
		// filter result has arrived yet.
		loadChart();
		listView.setOnItemClickListener(new ChartItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the footer reference the list holds, so the list keeps no link to the chart
		// layout after destroy.
		listView.setFooterView(null);
	}

	public abstract void showHeader();

	public abstract void hideHeader();

	protected abstract ListStateAdapter<JsonElementTitle> createAdapter();

	protected abstract View createHeaderView();

	protected abstract void bindChartView(View header, JsonChartData chart);

	public abstract void parseChartData(JsonChartData data);

	/**
	 * Builds the request from the current fields. For example, with no range, no filter and
	 * periodType 2 with periodIndex 0, it sends the period name and dateNum 1. With no range, no
	 * filter and periodType 1, it sends no period parameter at all.
	 */
	public void loadChart() {
		Url url = new Url("/mobile/dashboard/get-chart.action");

		url.addParam("favoriteId", chartInfo.id);
		if (startTime > 0 && endTime > 0) {
			url.addParam("startTime", startTime);
			url.addParam("endTime", endTime);
		} else {
			if (filterApplied) {
				url.addStringParam("periodType", SelectTime.toPeriodName(periodType,
						periodIndex));
			}
			// dateNum is one-based, so periodIndex 0 goes out as 1.
			if (periodType == 2) {
				url.addStringParam("periodType", SelectTime.toPeriodName(periodType,
						periodIndex));
				url.addParam("dateNum", periodIndex + 1);
			}
		}

		// For sales-goal charts, the field chosen in the filter wins. Otherwise the field from the
		// last reply is sent back, so a reload keeps the same field.
		if (chartInfo.type == ChartData.SALES_GOAL) {
			if (!TextUtils.isEmpty(salesGoals)) {
				url.addStringParam("entryPropertyName", salesGoals);
			} else if (chartResult != null
					&& !TextUtils.isEmpty(chartResult.entryPropertyName)) {
				url.addStringParam("entryPropertyName", chartResult.entryPropertyName);
			}
		}
		ResponseHandler<JsonChartData> responseHander = new ResponseHandler<JsonChartData>(
				JsonChartData.class);
		Request request = new Request(url, responseHander, UserPrefs
				.loadUser().getCredential(), 1);
		// ScrollListener calls loadMore only while the state is 0, so state 1 keeps scrolling from
		// starting a page load while it stays set.
		adapter.setState(1);
		startAsync(
				-1,
				new IpcResultTask(request),
				new ChartDataCallback(this, this));
	}

	/**
	 * Maps the period name from the last reply back to an index for periodType; chartResult must
	 * already be set.
	 */
	public void updatePeriod() {
		periodIndex = (SelectTime.toPeriodIndex(periodType,
				chartResult.periodType));
	}

	/**
	 * Empty here; subclasses that page their data override it.
	 */
	public void loadMore() {

	}

	/**
	 * Set once a filter result arrives; from then on loadChart and subclass loadMore send the
	 * filtered period.
	 */
	public boolean filterApplied = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Request code 35 is the filter screen's result; other codes, cancelled results and a
			// null intent leave every field unchanged.
			if (requestCode == 35) {
				if (data != null) {
					ownerText = (TextView) headerView
							.findViewById(R.id.text_owner);
					String date = data.getStringExtra("name");
					selectedNames = data.getStringExtra("names");
					departmentName = data.getStringExtra("name_department");
					periodIndex = data.getIntExtra("value", periodIndex);
					startTime = data.getLongExtra("start_time", 0);
					endTime = data.getLongExtra("end_time", 0);
					entityTypeIds = data.getStringExtra("entityTypeIds");
					salesGoals = data.getStringExtra("salasGoals");
					ChartData detail = data.getParcelableExtra("detail");
					// When the filter picked a different chart, this screen's result becomes
					// RESULT_OK with "value" true so its caller sees the change, and later
					// requests use the new id.
					if (chartInfo.id != detail.id) {
						Intent it = new Intent();
						it.putExtra("value", true);
						setResult(RESULT_OK, it);
						chartInfo.id = detail.id;
					}
					// A range shows as "yyyy/MM/dd - yyyy/MM/dd"; a "name" extra, when present,
					// then overrides it as the date label.
					if (startTime != 0 && endTime != 0) {
						startDateText = new SimpleDateFormat("yyyy/MM/dd")
								.format(startTime);
						endDateText = new SimpleDateFormat("yyyy/MM/dd")
								.format(endTime);
						dateText.setText(startDateText + " - " + endDateText);
					}
					if (date != null) {
						dateText.setText(date);
					}
					// The department name takes precedence over the selected names for the owner
					// label.
					if (departmentName != null) {
						ownerText.setText(departmentName);
					} else if (selectedNames != null) {
						ownerText.setText(selectedNames);
					}

					// The flag is set before the reload, so loadChart already sends the filtered
					// period.
					filterApplied = true;
					clearFlags();
					loadChart();
				}

			}
		}
	}

	private class ScrollListener implements
			android.widget.AbsListView.OnScrollListener {

		private int lastVisible;

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

			// the list end was reached and the scroll came to rest
			if (adapter.getState() == 0
					&& lastVisible == view.getCount()) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					loadMore();
				}
			}

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			lastVisible = firstVisibleItem + visibleItemCount;
			BaseChartActivity.this.firstVisibleItem = firstVisibleItem;
			// Position 0 is the list header and position 1 the first row, so the subclass header
			// hides once scrolling passes them and shows again at 0 or 1.
			if (BaseChartActivity.this.firstVisibleItem > 1) {
				hideHeader();
			} else if (BaseChartActivity.this.firstVisibleItem <= 1) {
				showHeader();
			}
		}
	}

}
