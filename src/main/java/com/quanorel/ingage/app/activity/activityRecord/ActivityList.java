/*
 * Shows activity records in one of two layouts, picked by a per-user saved mode: a paged feed list
 * that can be filtered by time, activity type and extra sift conditions, or a per-colleague view
 * of activity counts drawn as charts. onCreate starts loading activity types and colleague ids,
 * builds the title bar and views, then shows the time-period labels. Filter choices are written to
 * shared preferences and read back on every feed load, so the saved values, not the in-memory
 * fields, decide each request. Statistics use the timePeriod field through getFilterTimeRange, and
 * the selected colleague's uid.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Display;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.JsonElement.JsonActivityCount;
import com.quanorel.ingage.app.JsonElement.JsonActivityCounts;
import com.quanorel.ingage.app.JsonElement.JsonActivityRecordType;
import com.quanorel.ingage.app.JsonElement.JsonActivityTypes;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.JsonElement.JsonFeeds;
import com.quanorel.ingage.app.JsonElement.JsonIdNames;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.app.JsonElement.JsonSmartViewItemValue;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.activity.account_all.RecordEditorActivity;
import com.quanorel.ingage.app.activity.map.MapSwitch;
import com.quanorel.ingage.app.activity.chart.views.ChartSample;
import com.quanorel.ingage.app.activity.chart.views.LineChart;
import com.quanorel.ingage.app.activity.colleague.ColleagueDbHelper;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.entity.SiftConditionsLayout;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.widget.ManualListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 活动记录的列表.<br>
 * <br>
 * 
 */
public class ActivityList extends ScrollActivity {
	/**
	 * Values of timePeriod, read by getFilterTimeRange and updateFilterUi. The feed list's saved
	 * time index (0 to 4, one per entry of the activity_record_time string array) is a separate
	 * scheme handled in loadFeeds.
	 */
	static final int TIME_TODAY = 0, TIME_YESTERDAY = 1, TIME_THIS_WEEK = 2, TIME_LAST_WEEK = 3;
	/**
	 * Prefixed with the user's uid, this forms the key for the saved mode. The filter keys built
	 * elsewhere spell out the same text as a literal.
	 */
	static final String FILTER_PREF_NAME = "record_activity_filter";
	// 排序过滤条件
	public static final String TIME_SORT_KEY = "time_sort";
	/**
	 * Each full filter key is this fragment, "_record_activity_filter_" and the uid, so each user
	 * keeps their own filter. For uid 42 the start key is "start_time_record_activity_filter_42".
	 */
	public static final String START_TIME_KEY = "start_time";
	public static final String END_TIME_KEY = "end_time";
	public static final String TYPE_SORT_KEY = "type_sort";

	/**
	 * Values of mode. MODE_RECORD shows the feed list and MODE_STATISTICS shows the count charts.
	 * A missing saved value reads as 0, which is MODE_RECORD.
	 */
	static final long MODE_RECORD = 0;
	static final long MODE_STATISTICS = 1;

	/** pull refresh list */
	ListStateAdapter listAdapter;
	ManualListView listView;

	/**
	 * Page number that loadFeeds sends. loadFeeds resets it to 0 when asked to, and only on page 0
	 * can it clear the list.
	 */
	int pageIndex;

	/**
	 * Sift definition from the condition request. While it is null, loadSiftConditions asks the
	 * server for it.
	 */
	JsonSmartView smartView;

	SiftConditionsLayout siftLayout;

	TextView timeSiftText;
	TextView typeSiftText;
	TextView sourceSiftText;
	

	ImageView timeSiftArrow;
	ImageView typeSiftArrow;
	ImageView sourceSiftArrow;

	/**
	 * timeSort is an index into the time option array, and typeSort is an activity type id, where
	 * 0 means no type filter.
	 */
	long timeSort, typeSort;// 时间筛选，活动类型筛选的选项
	/**
	 * The custom range in milliseconds. The date pickers edit these values, and they are saved to
	 * preferences only when the range is confirmed.
	 */
	long startTime, endTime;// 自定义时间的时候需要两个参数
	
	
	DatePickerDialog datePicker;
	TextView startDateView, endDateView;
	
	
	/**
	 * Both slides move by dp_225 and last 300 ms. The time and type panels share them, so starting
	 * one on a view replaces any run on another.
	 */
	TranslateAnimation slideInAnimation, slideOutAnimation;
	
	
	/**
	 * One rotation that every sift arrow reuses. fillAfter keeps each arrow at its end angle after
	 * the animation.
	 */
	RotateAnimation arrowRotateAnimation;

	ImageLoader imageLoader;

	/**
	 * Stays null until colleagues arrive, and selectColleague does nothing while it is null.
	 * selectColleague reorders this list in place, and index 0 is always the highlighted
	 * colleague.
	 */
	ArrayList<JsonColleague> colleagues;

	LinearLayout chartLayout;

	/**
	 * A non-null value makes the search button visible in statistics mode.
	 */
	JsonActivityCounts activityCounts;

	JsonColleague selectedColleague;
	
	
	
	JsonActivityTypes activityTypes;
	JsonColleague pendingColleague;
	

	long mode;
	/**
	 * Keyed by the full statistics URL string. A true entry makes loadStatistics pass 2 rather
	 * than 1 as the request's last argument.
	 */
	HashMap<String, Boolean> pendingRequests = new HashMap<String, Boolean>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ColleagueDbHelper.initColleagues(this);
		setContentView(R.layout.list_activities_layout);
		

		Display display = getWindowManager().getDefaultDisplay();

		screenWidth = display.getWidth();
		loadActivityTypes();
		prefs = AppContext.getInstance().getPreferences();
		// The mode is read before setupTitleBar and setupModeView, which both branch on it.
		mode = prefs.getLong(UserPrefs.loadUser().getUid() + FILTER_PREF_NAME, 0);

		setupTitleBar();
		initViews();
		updateFilterUi();
		loadBelongIds();
	}

	/**
	 * The same list object backs listAdapter. loadFeeds clears it in place so that the adapter
	 * sees the change.
	 */
	ArrayList<JsonFeedItem> feedItems = new ArrayList<JsonFeedItem>();

	protected void initViews() {

		// Read before setupSiftConditions, which uses it to index the time option array.
		timeSort = getSavedTimeSort();

		listAdapter = new ActivityListAdapter(this, this, R.layout.new_list_header, feedItems, null);
		listView = (ManualListView) findViewById(R.id.list_view);
		listView.setAdapter(listAdapter);
		listView.setListBackgroundColor(Color.parseColor("#FFEFEFF4"));
		listView.setOnRefreshListener(new PullRefreshListener(this));
		listView.setOnListScrollListener(new ScrollListener(this));
		
		// Turns from -180 to 0 degrees around the view's centre, so each swap of the arrow image
		// plays as a half turn.
		arrowRotateAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		arrowRotateAnimation.setDuration(300);
		arrowRotateAnimation.setFillAfter(true);
		
		
		
		// The slide-in starts dp_225 above its final place and the slide-out ends there, both
		// measured from the view's own position.
		slideInAnimation = new TranslateAnimation(0.0f, 0.0f, -getResources().getDimensionPixelSize(R.dimen.dp_225), 0.0f);
		slideInAnimation.setDuration(300);
		slideOutAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -getResources().getDimensionPixelSize(R.dimen.dp_225));
		slideOutAnimation.setDuration(300);

		initFilterViews();
		// In record mode this starts loading the sift conditions. In statistics mode it selects a
		// colleague, which does nothing until the colleague list exists.
		setupModeView();

		chartLayout = (LinearLayout) findViewById(R.id.chart_layout);

		imageLoader = new RoundedImageBinder();
		imageLoader.setThreadCount(2);
		imageLoader.setTask(new UriImageLoader());

		// The colleague strip stays hidden until showColleagueIcons has colleagues to show.
		findViewById(R.id.icons).setVisibility(View.GONE);
		findViewById(R.id.names).setVisibility(View.GONE);
		findViewById(R.id.users_line).setVisibility(View.GONE);

		todayView = (TextView) findViewById(R.id.today);
		todayView.setOnClickListener(new TodayClickListener(this));

		yesterdayView = (TextView) findViewById(R.id.yesterday);
		yesterdayView.setOnClickListener(new YesterdayClickListener(this));

		thisWeekView = (TextView) findViewById(R.id.this_week);
		thisWeekView.setOnClickListener(new ThisWeekClickListener(this));

		lastWeekView = (TextView) findViewById(R.id.last_week);
		lastWeekView.setOnClickListener(new LastWeekClickListener(this));
		
		
		
		
		findViewById(R.id.select_colleague).setOnClickListener(new OwnerSelectClickListener(this));
	}
	
	
	public JsonColleague getSelectedColleague() {
		return selectedColleague;
	}
	
	
	
	/**
	 * Fetches the activity type list, and ActivityTypesCallback handles the parsed
	 * JsonActivityTypes. onActivityResult depends on that data to find the sign-in type.
	 */
	public void loadActivityTypes() {
		Url url = new Url("/mobile/activity-record-new/types.action");
		ResponseHandler handler = new ResponseHandler<JsonActivityTypes>(JsonActivityTypes.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 2);
		startAsync(-1, new IpcResultTask(request), new ActivityTypesCallback(this, this));
	}

	/**
	 * An empty string leaves activityTypeIds out of the statistics request, because loadStatistics
	 * checks for it with isEmpty.
	 */
	public String getDefaultTypeIds() {
		return "";
	}

	/**
	 * When counts exist but the mode is MODE_RECORD, the search button keeps whatever visibility
	 * it had.
	 */
	public void updateFilterUi() {
		if (activityCounts != null) {
			if (mode == MODE_STATISTICS) {
				searchButton.setVisibility(View.VISIBLE);
			}
		} else {
			searchButton.setVisibility(View.GONE);
		}

		todayView.setTextColor(getResources().getColor(R.color.dialog_text_dark));
		thisWeekView.setTextColor(getResources().getColor(R.color.dialog_text_dark));
		lastWeekView.setTextColor(getResources().getColor(R.color.dialog_text_dark));
		yesterdayView.setTextColor(getResources().getColor(R.color.dialog_text_dark));
		// First resets all four labels to dark, then marks the one matching timePeriod in blue.
		// Any other value leaves them all dark.
		if (timePeriod == TIME_TODAY) {
			todayView.setTextColor(getResources().getColor(R.color.dialog_text_blue));
		} else if (timePeriod == TIME_YESTERDAY) {
			yesterdayView.setTextColor(getResources().getColor(R.color.dialog_text_blue));
		} else if (timePeriod == TIME_THIS_WEEK) {
			thisWeekView.setTextColor(getResources().getColor(R.color.dialog_text_blue));
		} else if (timePeriod == TIME_LAST_WEEK) {
			lastWeekView.setTextColor(getResources().getColor(R.color.dialog_text_blue));
		}

		TextView dateText = (TextView) findViewById(R.id.date_text);
		long[] range = getFilterTimeRange();
		Calendar start = Calendar.getInstance();
		start.setTimeInMillis(range[0]);
		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(range[1]);
		// Compares calendar days, not millis. For TIME_TODAY the range runs from 00:00:01 to
		// 23:59:59 of one day, so only one date is shown. A week range fills the date_range
		// template by replacing the start_date and end_date placeholders.
		if (start.get(Calendar.YEAR) == end.get(Calendar.YEAR) &&
			start.get(Calendar.MONTH) == end.get(Calendar.MONTH) &&
			start.get(Calendar.DAY_OF_MONTH) == end.get(Calendar.DAY_OF_MONTH)) {
			dateText.setText(DateFormatUtils.formatDate(range[0]));
		} else {
			dateText.setText(LabelUtils.getString(
				this,
				R.string.date_range).replace(
				"start_date",
				DateFormatUtils.formatDate(range[0])).replace("end_date", DateFormatUtils.formatDate(range[1])));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each request code is handled according to the extras it returns. 1 gives departments, 11
		// members and 25 a chosen title, all passed to siftLayout at index 0. 7 gives a colleague,
		// and 34 gives a picked location.
		switch (requestCode) {
			case 1:
				if (resultCode == RESULT_OK && data != null) {
					ArrayList departs = data.getParcelableArrayListExtra("name_department");
					siftLayout.onDepartsPicked(departs, 0);
				}
				break;
			case 7:
				// This branch does not check resultCode. Without a user extra it selects the
				// current colleague again, and that reloads the statistics.
				if (data != null && data.hasExtra("user")) {
					JsonColleague user = data.getParcelableExtra("user");
					if (user != null) {
						selectColleague(user);
					}
				} else {
					selectColleague(selectedColleague);
				}
				break;
			case 11:
				if (resultCode == RESULT_OK && data != null) {
					ArrayList users = data.getParcelableArrayListExtra("members");
					siftLayout.onUsersPicked(users, 0);
				}
				break;
			case 25:
				if (resultCode == RESULT_OK && data != null) {
					JsonElementTitle element = data.getParcelableExtra("chosen_object");
					siftLayout.onTitlePicked(element, 0);
				}
				break;
			case 34:
				// typeCategories, typeStrings and typeKeys are parallel arrays, so the first index
				// whose category counts as sign-in picks the title, the type id and the category
				// together.
				if (resultCode == RESULT_OK && activityTypes != null && activityTypes.typeCategories != null && data != null) {
					JsonLocation location = data.getParcelableExtra("location");
					ArrayList smartItems = data.getParcelableArrayListExtra("values");
					int signIndex = -1;
					for (int i = 0; i < activityTypes.typeCategories.length; i++) {
						if (RecordEditorActivity.isSignInCategory(activityTypes.typeCategories[i])) {
							signIndex = i;
							break;
						}
					}
					if (location != null && signIndex >= 0) {
						// Opens the editor for a new record, with empty item and system ids.
						// Request code 12 has no case in this switch, so its result reaches only
						// super.
						Intent intent = new Intent(ActivityList.this, RecordEditorActivity.class);

						intent.putExtra("title", LabelUtils.getString(this, R.string.add) + activityTypes.typeStrings[signIndex]);

						intent.putExtra("arItemId", "");
						intent.putExtra("arSystemId", "");
						intent.putExtra("activityTypeId", activityTypes.typeKeys[signIndex] + "");
						intent.putExtra("categoryId", activityTypes.typeCategories[signIndex] + "");
						intent.putExtra("location", location);
						intent.putExtra("values", smartItems);
						startActivityForResult(intent, 12);
					}
				}
				break;

			default:
				break;
		}
		// Runs for every request code, including those handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Called after super.onDestroy. It releases the image loader that showColleagueIcons used.
		imageLoader.release();
	}

	@Override
	protected void onSpecialError() {

	}

	/**
	 * Depends on mode and activityCounts as they are at the time of the call. It also looks up the
	 * layouts that setupModeView switches between.
	 */
	protected void setupTitleBar() {
		searchButton = (ImageView) findViewById(R.id.button);
		searchButton.setImageResource(R.drawable.search_online);
		searchButton.setOnClickListener(new FilterOpenClickListener(this));

		titleView = (TextView) findViewById(R.id.title);

		ImageView siftArrow = (ImageView) findViewById(R.id.title_image);
		siftArrow.setVisibility(View.VISIBLE);
		// 当没有统计权限的时候。要隐藏统计功能
		if (mode == MODE_RECORD) {
			searchButton.setVisibility(View.GONE);
			titleView.setText(LabelUtils.getLabelFromApp(R.string.activity_record));
		} else if (mode == MODE_STATISTICS) {
			if (activityCounts != null) {
				searchButton.setVisibility(View.VISIBLE);
			}
			titleView.setText(LabelUtils.getLabelFromApp(R.string.statistic_analysis));
		}

		titleLayout = findViewById(R.id.titleLayout);
		recordList = (RelativeLayout) findViewById(R.id.record_list);
		statisticsLayout = (RelativeLayout) findViewById(R.id.record_statistics);

		titleLayout.setOnClickListener(new FilterToggleClickListener(this, siftArrow));
		// This activity handles the add button in onClick, which starts the location pick behind
		// request 34.
		findViewById(R.id.add).setOnClickListener(this);
	}

	/**
	 * Shows one layout and hides the other. In record mode the search button is always hidden. In
	 * statistics mode it appears only once counts exist.
	 */
	protected void setupModeView() {
		if (mode == MODE_RECORD) {
			statisticsLayout.setVisibility(View.GONE);
			recordList.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.GONE);
			loadSiftConditions();
		} else if (mode == MODE_STATISTICS) {
			if (activityCounts != null) {
				searchButton.setVisibility(View.VISIBLE);
			}
			recordList.setVisibility(View.GONE);
			statisticsLayout.setVisibility(View.VISIBLE);
			selectColleague(selectedColleague);
		}
	}

	/**
	 * Runs once per loaded definition: the URL is handed to PreloadRequests, then fetched through
	 * a request whose result goes to SmartViewCallback.
	 */
	protected void loadSiftConditions() {

		if (smartView == null) {
			Url url = new Url("/mobile/activity-record/condition.action");
			PreloadRequests preloadRequests = new PreloadRequests();
			preloadRequests.addUrl(url);
			preloadRequests.preload();
			Request request = new Request(url, new JsonResponseHandler(
					JsonSmartView.class), UserPrefs.loadUser().getToken(),
					2);
			startAsync(-1, new IpcResultTask(request), new SmartViewCallback(this, this));
		}
	}

	protected void initFilterViews() {
		siftLayout = (SiftConditionsLayout) findViewById(R.id.sift_conditions_layout);

		timeSiftLayout = findViewById(R.id.time_sift_layout);
		timeSiftText = (TextView) timeSiftLayout.findViewById(R.id.time_sift_text);
		timeSiftArrow = (ImageView) timeSiftLayout.findViewById(R.id.time_sift_arrow);
		typeSiftLayout = findViewById(R.id.type_sift_layout);
		typeSiftText = (TextView) typeSiftLayout.findViewById(R.id.type_sift_text);
		typeSiftArrow = (ImageView) typeSiftLayout.findViewById(R.id.type_sift_arrow);
		sourceSiftLayout = findViewById(R.id.source_sift_layout);
		sourceSiftText = (TextView) sourceSiftLayout.findViewById(R.id.source_sift_text);
		sourceSiftArrow = (ImageView) sourceSiftLayout.findViewById(R.id.source_sift_arrow);

		timeAndTypeLayout = (LinearLayout) findViewById(R.id.time_and_type);

		activityTimeLayout = (LinearLayout) timeAndTypeLayout.findViewById(R.id.activity_time_layout);
		customTimeLayout = (LinearLayout) timeAndTypeLayout.findViewById(R.id.custom_time_layout);
		typeLayout = (LinearLayout) timeAndTypeLayout.findViewById(R.id.type_layout);
		typeScroll = (ScrollView) findViewById(R.id.type_layout_scroll);

		selectedArea = (LinearLayout) findViewById(R.id.selected_area);
		selectedItems = (TextView) findViewById(R.id.selected_items);
	}

	TextView customRangeText = null;

	/**
	 * Can be called only after setupSiftConditions has created customRangeText. A saved start or
	 * end of 0 means no custom range is stored, so the text is hidden.
	 */
	public void updateCustomRangeText() {
		long start = getSavedStartTime();
		long end = getSavedEndTime();
		if (start == 0 || end == 0) {
			customRangeText.setVisibility(View.GONE);
			return;
		}
		customRangeText.setVisibility(View.VISIBLE);
		customRangeText.setText(LabelUtils.getString(
			this,
			R.string.date_range).replace(
			"start_date",
			DateFormatUtils.formatDate(start)).replace("end_date", DateFormatUtils.formatDate(end)));
	}

	/**
	 * Builds the time and type option lists from smartView and the saved choices, and attaches the
	 * sift listeners. Each call adds more option views to the panels.
	 */
	protected void setupSiftConditions() {
		siftLayout.selectFirstWithValue = true;
		siftLayout.showFilterWithInit(this, smartView, getDefaultConditionFields(), false, 607, 0, true);
		siftLayout.setSmartViewId(EntityHelper.EntityKeys.objectIdOneHundredEleven);
		siftLayout.setChangeListener(new SiftResetListener(this));
		siftLayout.setActionListener(new SiftConditionsListener(this));
		siftLayout.setRefreshOnChange(false);
		siftLayout.setVisibilityListener(new SiftTabListener(this));

		String[] times = getResources().getStringArray(R.array.activity_record_time);
		// The saved index must be less than the length of the times array. The custom confirm
		// saves 4, which needs at least five entries.
		timeSiftText.setText(times[(int) timeSort]);
		timeSiftLayout.setOnClickListener(this);
		typeSiftLayout.setOnClickListener(this);
		sourceSiftLayout.setOnClickListener(this);
		for(int i = 0; i < times.length; i++){
			View optionView = View.inflate(this, R.layout.sort_item,null);
			// 最后一项是自定义时间，显示所选的时间范围
			if (i >=times.length - 1) {
				customRangeText = (TextView) optionView.findViewById(R.id.text);
				updateCustomRangeText();
			} 
			TextView textView = (TextView) optionView.findViewById(R.id.content);
			textView.setText(times[i]);
			
			ImageView selected = (ImageView) optionView.findViewById(R.id.selected);
			
			if (i == timeSort) {
				selected.setVisibility(View.VISIBLE);
				textView.setTextColor(
						getResources().getColor(R.color.dialog_text_blue));

			} else {
				selected.setVisibility(View.GONE);
				textView.setTextColor(Color.parseColor("#FF292F33"));
			}
			
			
			// The listener gets the option's index along with the views it recolours.
			optionView.setOnClickListener(new SortOptionClickListener(this, i, times, selected, textView));
			activityTimeLayout.addView(optionView);
		}
		
		
		timeAndTypeLayout.setOnClickListener(this);

		typeSort = getSavedTypeSort();
		if (smartView != null) {
			JsonActivityRecordType type = new JsonActivityRecordType();
			type.name = LabelUtils.getLabelFromApp(R.string.all_activity_types);
			// The "all types" entry goes into smartView's own list at position 0, so it comes
			// first and is part of the loop below.
			smartView.activityTypes.add(0, type);
			boolean exist = false;
			for(int i = 0; i < smartView.activityTypes.size(); i++){
				JsonActivityRecordType ac = smartView.activityTypes.get(i);
				View optionView = View.inflate(this, R.layout.sort_item,null);
				TextView textView = (TextView) optionView.findViewById(R.id.content);
				textView.setText(ac.name);
				
				ImageView selected = (ImageView) optionView.findViewById(R.id.selected);
				
				if (ac.id == typeSort) {
					exist = true;
					typeSiftText.setText(ac.name);//大类只需要修改文字
					selected.setVisibility(View.VISIBLE);
					textView.setTextColor(
							getResources().getColor(R.color.dialog_text_blue));

				} else {
					selected.setVisibility(View.GONE);
					textView.setTextColor(Color.parseColor("#FF292F33"));
				}
				
				
				optionView.setOnClickListener(new TypeFilterClickListener(this, ac, selected, textView));
				typeLayout.addView(optionView);
			}
			// If the saved type id matches no option, the filter is reset to 0 and saved, so later
			// feed loads send no type.
			if(!exist){
				typeSort = 0;
				AppContext.getInstance().getPreferences().edit().putLong((TYPE_SORT_KEY + "_" + "record_activity_filter" + "_" + UserPrefs.loadUser().getUid()), typeSort).commit();
			}
		}

		// 自定义时间的那个的时间
		View startLayout = findViewById(R.id.start_layout);
		View endLayout = findViewById(R.id.end_layout);
		startDateView = (TextView) startLayout.findViewById(R.id.start_date);
		endDateView = (TextView) endLayout.findViewById(R.id.end_date);
		// Truncated to local midnight, so the default week begins at 00:00:00.
		Calendar now = Calendar.getInstance();
		now.set(Calendar.HOUR_OF_DAY, 0);
		now.set(Calendar.MINUTE, 0);
		now.set(Calendar.SECOND, 0);
		now.set(Calendar.MILLISECOND, 0);
		startTime = getSavedStartTime();
		endTime = getSavedEndTime();
		if (startTime == 0 || endTime == 0) {
			// The default custom range is the current Monday-to-Sunday week. On Wednesday
			// (DAY_OF_WEEK 4) this goes back (4+5)%7 = 2 days from midnight, and on Sunday 6 days.
			// The end is 7 days minus one second later, Sunday 23:59:59. Both products stay inside
			// int range: at most 6 × 86,400,000 and 604,800,000.
			startTime = now.getTimeInMillis() - ((now.get(Calendar.DAY_OF_WEEK) + 5) % 7) * 24 * 60 * 60 * 1000;
			endTime = startTime + 7 * 24 * 3600000 - 1000;
		}
		// The date views show the saved range, or the default week when none is saved.
		startDateView.setText(DateFormatUtils.formatDate(startTime));
		endDateView.setText(DateFormatUtils.formatDate(endTime));
		// 设置可以选择时间
		startLayout.setOnClickListener(this);
		endLayout.setOnClickListener(this);

		// confirm and back button for the custom time range
		findViewById(R.id.custom_time_confirm).setOnClickListener(this);
		findViewById(R.id.custom_time_back).setOnClickListener(this);
	}

	/**
	 * Builds a summary such as "Source:Web,Ads Owner:Me" from items that have a value. If an
	 * item's value is "3,5" and its values include id 3 "Web" and id 5 "Ads", the output is
	 * "Source:Web,Ads". A matched item loses its trailing comma. An item with no match is rolled
	 * back to its start length, including the separating space. The label shows the last item that
	 * has a value, unless nothing matched at all.
	 */
	protected void updateSourceSummary() {
		StringBuilder builder = new StringBuilder();
		boolean selectSource = false;

		for (JsonItem item : smartView.items) {
			if (!TextUtils.isEmpty(item.itemValue)) {
				sourceSiftText.setText(LabelUtils.getLabelFromApp(R.string.come_from) + item.itemName);
				int itemStart = builder.length();
				boolean itemMatched = false;
				if (itemStart > 0) {
					builder.append(" ");
				}
				builder.append(item.itemName).append(":");
				String[] values = item.itemValue.split(",");

				for (int i = 0; i < values.length; i++) {

					for (JsonSmartViewItemValue value : item.values) {
						// Each comma-separated value is compared with the option ids as strings,
						// and only the first matching option is used.
						if (TextUtils.equals(values[i], String.valueOf(value.id))) {
							builder.append(value.name).append(",");
							selectSource = true;
							itemMatched = true;
							break;
						}
					}

				}
				if (itemMatched) {
					builder.deleteCharAt(builder.length() - 1);
				} else {
					builder.setLength(itemStart);
				}
			}
		}
		if (!selectSource) {
			selectedArea.setVisibility(View.GONE);
			sourceSiftText.setText(LabelUtils.getLabelFromApp(R.string.filter));

		} else {
			selectedItems.setText(builder.toString());
			selectedArea.setVisibility(View.VISIBLE);
		}
	}

	public void noClick(View view) {

	}

	/** 收藏查询条件 */

	SharedPreferences prefs;

	/**
	 * Like the other getters below, returns the stored long for this user, or 0 when no value is
	 * saved.
	 */
	protected Long getSavedTypeSort() {

		return AppContext.getInstance().getPreferences().getLong((TYPE_SORT_KEY + "_" + "record_activity_filter" + "_" + UserPrefs.loadUser().getUid()), 0);
	}

	protected Long getSavedTimeSort() {
		return AppContext.getInstance().getPreferences().getLong((TIME_SORT_KEY + "_" + "record_activity_filter" + "_" + UserPrefs.loadUser().getUid()), 0);

	}

	protected Long getSavedStartTime() {
		return AppContext.getInstance().getPreferences().getLong((START_TIME_KEY + "_" + "record_activity_filter" + "_" + UserPrefs.loadUser().getUid()), 0);
	}

	protected Long getSavedEndTime() {
		return AppContext.getInstance().getPreferences().getLong((END_TIME_KEY + "_" + "record_activity_filter" + "_" + UserPrefs.loadUser().getUid()), 0);
	}

	RelativeLayout recordList, statisticsLayout;

	TextView todayView, thisWeekView, lastWeekView, yesterdayView;

	ImageView searchButton;
	TextView titleView;
	View titleLayout;
	IosFilterLayout filterLayout;
	
	

	
	LinearLayout timeAndTypeLayout;

	/** 活动时间的layout */
	LinearLayout activityTimeLayout;
	LinearLayout customTimeLayout;
	View timeSiftLayout,typeSiftLayout,sourceSiftLayout;
	
	LinearLayout typeLayout;

	ScrollView typeScroll;

	LinearLayout selectedArea;
	TextView selectedItems;

	/**
	 * Starts on TIME_THIS_WEEK, so the statistics cover the current week until another period is
	 * tapped.
	 */
	int timePeriod = TIME_THIS_WEEK;

	int colorBlue = Color.parseColor("#FF55ACEE");
	int colorDark = Color.parseColor("#FF292F33");
	
	/**
	 * The time and type panels share timeAndTypeLayout, so an open type panel and the sift layout
	 * are closed before the time panel slides in.
	 */
	protected void showTimePanel() {
		if (this.typeScroll.getVisibility() == View.VISIBLE && this.timeAndTypeLayout.getVisibility() == View.VISIBLE) {
			this.typeScroll.setVisibility(View.GONE);
			this.typeSiftArrow.setImageResource(R.drawable.arrow_down);
			this.typeSiftArrow.startAnimation(this.arrowRotateAnimation);
			this.typeSiftText.setTextColor(this.colorDark);
		}
		if (this.siftLayout.getVisibility() == View.VISIBLE) {
			this.siftLayout.applyVisibility(View.GONE);
		}
		this.timeAndTypeLayout.setVisibility(View.VISIBLE);
		this.activityTimeLayout.setVisibility(View.VISIBLE);
		
		this.activityTimeLayout.startAnimation(this.slideInAnimation);
		this.timeSiftArrow.setImageResource(R.drawable.arrow_up);
		this.timeSiftArrow.startAnimation(this.arrowRotateAnimation);
		this.timeSiftText.setTextColor(this.colorBlue);
	}

	/**
	 * Does not change visibility itself. That is left to the listener set on slideOutAnimation,
	 * and because that object is shared and holds one listener, the most recent hide call decides
	 * which listener runs.
	 */
	protected void hideTimePanel() {
		this.timeSiftArrow.setImageResource(R.drawable.arrow_down);
		this.timeSiftText.setTextColor(this.colorDark);
		this.timeSiftArrow.startAnimation(this.arrowRotateAnimation);
		this.activityTimeLayout.startAnimation(this.slideOutAnimation);
		this.customTimeLayout.startAnimation(this.slideOutAnimation);
		this.slideOutAnimation.setAnimationListener(new FooterHideAnimationListener(this));
	}

	protected void hideTypePanel() {
		this.typeSiftArrow.setImageResource(R.drawable.arrow_down);
		this.typeSiftArrow.startAnimation(this.arrowRotateAnimation);
		this.typeSiftText.setTextColor(this.colorDark);
		this.typeScroll.startAnimation(this.slideOutAnimation);
		this.slideOutAnimation.setAnimationListener(new HeaderHideAnimationListener(this));
	}

	/**
	 * Mirrors showTimePanel: any open time panel and the sift layout are closed first.
	 */
	protected void showTypePanel() {
		if (this.activityTimeLayout.getVisibility() == View.VISIBLE && this.timeAndTypeLayout.getVisibility() == View.VISIBLE) {
			this.activityTimeLayout.setVisibility(View.GONE);
			this.timeSiftArrow.setImageResource(R.drawable.arrow_down);
			this.timeSiftArrow.startAnimation(this.arrowRotateAnimation);
			this.timeSiftText.setTextColor(this.colorDark);
		}
		if (this.siftLayout.getVisibility() == View.VISIBLE) {
			this.siftLayout.applyVisibility(View.GONE);
		}
		this.timeAndTypeLayout.setVisibility(View.VISIBLE);
		this.typeScroll.setVisibility(View.VISIBLE);
		
		this.typeScroll.startAnimation(this.slideInAnimation);
		
		this.typeSiftText.setTextColor(this.colorBlue);
		this.typeSiftArrow.setImageResource(R.drawable.arrow_up);
		this.typeSiftArrow.startAnimation(this.arrowRotateAnimation);
	}

	
	int screenWidth;

	@Override
	public void onClick(View view) throws NullPointerException {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		// A tap on the shared backdrop closes whichever panel is open, checking the time panel
		// first.
		case R.id.time_and_type:
			if(this.activityTimeLayout.getVisibility()==View.VISIBLE){
				hideTimePanel();
			}
			else {
				if(this.typeScroll.getVisibility()==View.VISIBLE){
					hideTypePanel();
				}
			}
			break;
		case R.id.start_layout:
			// The picker opens on the current start, or on today while no start is set.
			Calendar calector = Calendar.getInstance();
			if (startTime != 0)
				calector.setTimeInMillis(startTime);
			datePicker = new DatePickerDialog(this, new StartDatePickerListener(this,calector), calector.get(Calendar.YEAR), calector.get(Calendar.MONTH),
			calector.get(Calendar.DATE));
			datePicker.show();
			break;
		case R.id.end_layout:
			Calendar endCalendar = Calendar.getInstance();
			if (endTime != 0)
				endCalendar.setTimeInMillis(endTime);
			datePicker = new DatePickerDialog(this, new EndDatePickerListener(this,endCalendar), endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH),
			endCalendar.get(Calendar.DATE));
			datePicker.show();
			break;
		case R.id.custom_time_back:
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activityTimeLayout.getLayoutParams();
			params.setMargins(0, 0, 0, 0);
			activityTimeLayout.setLayoutParams(params);
			break;
		case R.id.custom_time_confirm:
			// 需要做异常处理。时间起始点大于结束点的时候
			
			if (endTime < startTime) {
				Toast.makeText(ActivityList.this, LabelUtils.getString(this, R.string.time_alert_toast), Toast.LENGTH_LONG).show();
			} else {
				// The time index 4 and the range are saved before loadFeeds, because loadFeeds
				// reads both from preferences.
				AppContext.getInstance().getPreferences().edit().putLong((ActivityList.TIME_SORT_KEY + "_" + "record_activity_filter" + "_" + UserPrefs.loadUser().getUid()), 4).commit();
				hideTimePanel();
				saveCustomTimeRange();
				loadFeeds(true, true);
				updateCustomRangeText();
				params = (LinearLayout.LayoutParams) activityTimeLayout.getLayoutParams();
				params.setMargins(0, 0, 0, 0);
				activityTimeLayout.setLayoutParams(params);
			}
			break;
		case R.id.time_sift_layout:
			if(this.activityTimeLayout.getVisibility()==View.VISIBLE&&this.timeAndTypeLayout.getVisibility()==View.VISIBLE){
				hideTimePanel();
			}
			else {
				showTimePanel();
			}
			break;
		case R.id.type_sift_layout:
			if(this.typeScroll.getVisibility()==View.VISIBLE&&this.timeAndTypeLayout.getVisibility()==View.VISIBLE){
				hideTypePanel();
			}
			else {
				showTypePanel();
			}
			break;
		case R.id.source_sift_layout:
			// Only toggles the view's visibility. Unlike the panel handlers, it does not close the
			// time or type panel.
			this.siftLayout.setVisibility(this.siftLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		case R.id.add:
			// A new sign-in record starts with a place; its result (request 34) opens the editor.
			MapSwitch.startMapSelection(this, null, null);
			break;
		default:
			super.onClick(view);
		}

	}

	/**
	 * Moves the end up to the start when it falls before it. For example, a start of 10 May with
	 * an end of 3 May changes the end to 10 May. The local Calendar named endTime hides the field,
	 * so the field is written through this.endTime.
	 */
	protected void syncEndDate() {
		if (startTime > endTime) {
			endTime = startTime;
			Calendar endTime = Calendar.getInstance();
			endTime.setTimeInMillis(this.endTime);
			String end = DateFormatUtils.formatDate(endTime.getTimeInMillis());

			endDateView.setText(end);
		}
	}

	/**
	 * Field codes that setupSiftConditions passes to siftLayout as the default condition fields.
	 */
	public ArrayList<String> getDefaultConditionFields() {
		ArrayList<String> fields = new ArrayList<String>();
		fields.add("-12");
		fields.add("-21");
		fields.add(EntityHelper.code510);
		fields.add(EntityHelper.code518);
		fields.add(EntityHelper.code511);
		return fields;
	}

	/**
	 * Writes both ends of the range with two separate commits.
	 */
	protected void saveCustomTimeRange() {
		AppContext.getInstance().getPreferences().edit().putLong((START_TIME_KEY + "_" + "record_activity_filter" + "_" + UserPrefs.loadUser().getUid()),
				startTime).commit();
		AppContext.getInstance().getPreferences().edit().putLong((END_TIME_KEY + "_" + "record_activity_filter" + "_" + UserPrefs.loadUser().getUid()),
						endTime).commit();
	}

	/** 加载列表 */
	protected void loadFeeds(boolean reset, boolean clean) {
		// The size parameter asks for 10 items per page. A type filter is sent only when the saved
		// type is not 0.
		if (reset) {
			pageIndex = 0;
		}

		// The list is cleared only when loading the first page with clean set. Other loads keep
		// the existing items.
		if (pageIndex == 0 && clean) {
			feedItems.clear();
			listAdapter.notifyDataSetChanged();
		}
		listAdapter.setState(1);
		Url url = new Url("/mobile/activity-record/search.action");
		url.put("size", "" + 10);
		url.putInt("page", pageIndex);
		long typeSort = getSavedTypeSort();
		if (typeSort != 0) {
			url.putLong("activityTypeId", typeSort);
		}
		long timeSort1 = getSavedTimeSort();

		long start = 0;
		long end = 0;
		Calendar calector = Calendar.getInstance();
		calector.set(Calendar.HOUR_OF_DAY, 0);
		calector.set(Calendar.MINUTE, 0);
		calector.set(Calendar.SECOND, 0);
		calector.set(Calendar.MILLISECOND, 0);
		// The saved time index picks the range. 0 runs from today's midnight to the next midnight.
		// 1 runs from yesterday's midnight to today's. 2 runs from Monday to the next Monday's
		// midnight. 3 runs from the first of the month to the first of the next month. 4 uses the
		// saved custom range. Any other index leaves both ends at 0.
		switch ((int) timeSort1) {
			case 0:
				start = calector.getTimeInMillis();
				end = calector.getTimeInMillis() + DateUtils.DAY_IN_MILLIS;
				break;
			case 1:
				end = calector.getTimeInMillis();
				start = end - DateUtils.DAY_IN_MILLIS;

				break;
			case 2:
				start = getMonday().getTimeInMillis();
				end = getSunday().getTimeInMillis() + DateUtils.DAY_IN_MILLIS;
				break;
			case 3:
				calector.set(Calendar.DAY_OF_MONTH, 1);
				start = calector.getTimeInMillis();
				calector.add(Calendar.MONTH, 1);
				calector.add(Calendar.DAY_OF_MONTH, 0);
				end = calector.getTimeInMillis();
				break;
			case 4:
				// This local reads the saved start, not the startTime field, so a range picked but
				// not confirmed has no effect here.
				long startTime = getSavedStartTime();
				if (startTime == 0) {
					start = calector.getTimeInMillis();
				} else {
					start = startTime;
				}
				long endTime = getSavedEndTime();
				if (endTime == 0) {
					end = calector.getTimeInMillis() + DateUtils.WEEK_IN_MILLIS;
				} else {
					// The saved end is a date chosen in the picker, so it is moved to that day's
					// midnight and one day is added to take in the whole of that day.
					calector.setTimeInMillis(endTime);
					calector.set(Calendar.HOUR_OF_DAY, 0);
					calector.set(Calendar.MINUTE, 0);
					calector.set(Calendar.SECOND, 0);
					calector.set(Calendar.MILLISECOND, 0);
					end = calector.getTimeInMillis() + DateUtils.DAY_IN_MILLIS;
				}
				SimpleDateFormat formator = new SimpleDateFormat("yyyy-M-d H:mm");
				DebugLog.logError("activityTimes", formator.format(new Date(start)).toLowerCase()
						+ "..." + formator.format(new Date(end)).toLowerCase());
				// Compares the raw saved values, not the adjusted start and end. With a saved
				// start and no saved end (0), the test is true, so the toast shows and no request
				// is sent.
				if (startTime > endTime) {
					Toast.makeText(ActivityList.this, LabelUtils.getString(this, R.string.time_alert_toast), Toast.LENGTH_LONG).show();
					return;// 不再进行数据请求
				}
				break;
		}

		// The one second taken off makes the range end at 23:59:59. For index 0 the range is
		// midnight to 23:59:59 the same day.
		url.putLong("startTime", start);
		url.putLong("endTime", end - 1000);
		DebugLog.logError("start", (new Date(start)).toLocaleString());
		DebugLog.logError("end", new Date(end - 1000).toLocaleString());
		// The sift conditions come from siftLayout at index 0, the same index the picker results
		// are passed to.
		url.put("conditions", siftLayout.getConditionsJson(0));
		Request request = new Request(url, new JsonResponseHandler(JsonFeeds.class), UserPrefs.loadUser().getToken(),
				1);
		startAsync(-1, new IpcResultTask(request), new FeedsCallback(this, this));
	}
	
	
	/**
	 * Returns midnight of the Monday that starts the current Monday-to-Sunday week. On a Sunday
	 * that is six days earlier.
	 */
	public static Calendar getMonday(){
		Calendar calector = Calendar.getInstance();
		calector.set(Calendar.HOUR_OF_DAY, 0);
		calector.set(Calendar.MINUTE, 0);
		calector.set(Calendar.SECOND, 0);
		calector.set(Calendar.MILLISECOND, 0);
		return alignToDayOfWeek(calector, Calendar.MONDAY);
	}
	
	/**
	 * Calendar numbers Sunday as 1 through Saturday as 7. Sunday is treated as the end of the
	 * week. For a Monday target on a Wednesday (4), the offset is 2-4 = -2. On a Sunday (1) it is
	 * 2-1-7 = -6. For a Sunday target on a Wednesday it is 1-4+7 = +4. The date moves by that many
	 * days.
	 */
	private static Calendar alignToDayOfWeek(Calendar calendar, int day) {
		int found = calendar.get(Calendar.DAY_OF_WEEK);
		if (found != day) {
			int dayCount = (day - found);
			if (found == 1) {
				dayCount = dayCount - 7;// 时间向前，跨了一周
			} else {
				if (day == 1) {
					// 说明是周日。周日最后算，
					dayCount = dayCount + 7;
				}
			}
			calendar.add(Calendar.DAY_OF_MONTH, dayCount);
		}
		return calendar;
	}

	/**
	 * Returns midnight of the Sunday that ends the current week. loadFeeds adds one day to this to
	 * reach the next Monday's midnight.
	 */
	public static Calendar getSunday(){
		Calendar calector = Calendar.getInstance();
		calector.set(Calendar.HOUR_OF_DAY, 0);
		calector.set(Calendar.MINUTE, 0);
		calector.set(Calendar.SECOND, 0);
		calector.set(Calendar.MILLISECOND, 0);
		return alignToDayOfWeek(calector, Calendar.SUNDAY);
	}
	
	
	
	/**
	 * Shows at most four colleagues, so the icons and names layouts need at least that many
	 * children. The select_colleague view is made visible when there are more than four, and is
	 * never hidden here.
	 */
	private void showColleagueIcons(ArrayList<JsonColleague> colleagues) {
		if (colleagues == null || colleagues.isEmpty()) {
			findViewById(R.id.icons).setVisibility(View.GONE);
			findViewById(R.id.names).setVisibility(View.GONE);
			findViewById(R.id.users_line).setVisibility(View.GONE);
		} else {
			LinearLayout iconsLayout = (LinearLayout) findViewById(R.id.icons);
			LinearLayout namesLayout = (LinearLayout) findViewById(R.id.names);
			iconsLayout.setVisibility(View.VISIBLE);
			namesLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.users_line).setVisibility(View.VISIBLE);
			for (int i = 0; i < (colleagues.size() > 4 ? 4 : colleagues.size()); i++) {
				JsonColleague colleague = colleagues.get(i);
				ImageView imageView = (ImageView) iconsLayout.getChildAt(i);
				imageView.setVisibility(View.VISIBLE);
				String url = colleague.icon;
				imageLoader.displayImage(imageView, url, 0, R.drawable.default_face);
				TextView textView = (TextView) namesLayout.getChildAt(i);
				textView.setVisibility(View.VISIBLE);
				textView.setText(colleague.name);
				// Each icon's listener gets its own colleague.
				imageView.setOnClickListener(new ColleagueClickListener(this, colleague));
			}
			if (colleagues.size() > 4) {
				findViewById(R.id.select_colleague).setVisibility(View.VISIBLE);
			}

		}

	}

	/**
	 * Periods of 1 to 30 days get one line chart per type. Other day counts, including 0 or less,
	 * get a fixed-size tile with the total. Any entry whose keys and nums are null or of different
	 * lengths is skipped.
	 */
	void showActivityCharts(JsonActivityCounts activities) {
		if (activities == null)
			return;
		chartLayout.removeAllViews();
		if (activities.days > 30 || activities.days <= 0) {
			for (int i = 0; i < activities.counts.size(); i++) {
				JsonActivityCount activityCount = activities.counts.get(i);
				View view = View.inflate(this, R.layout.layout_activity_one_day, null);
				if (activityCount.keys != null && activityCount.nums != null
						&& activityCount.keys.length == activityCount.nums.length) {

					int count = 0;
					for (int j = 0; j < activityCount.keys.length; j++) {
						// The total is the sum of nums. For nums {2, 0, 5} the tile shows 7.
						count = count + activityCount.nums[j];
					}

					TextView countView = (TextView) view.findViewById(R.id.chart_name);
					TextView countValue = (TextView) view.findViewById(R.id.chart_value);
					
					countView.setText(activityCount.typeName);
					countValue.setText(count + "");
					
					int countNumber = getResources().getDimensionPixelSize(R.dimen.dp_140);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(countNumber, countNumber);
					params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_40);
					chartLayout.addView(view, params);

					view.setOnClickListener(new ActivityCountFeedClickListener(this, activityCount));
				}
			}
		} else {

			for (int i = 0; i < activities.counts.size(); i++) {
				JsonActivityCount activityCount = activities.counts.get(i);
				View view = View.inflate(this, R.layout.layout_activity_chart, null);
				LineChart chart = (LineChart) view.findViewById(R.id.line_chart);
				if (activityCount.keys != null && activityCount.nums != null
						&& activityCount.keys.length == activityCount.nums.length) {
					int count = 0;
					for (int j = 0; j < activityCount.keys.length; j++) {
						// Each key and count pair becomes one chart point, with 10.0 and two empty
						// strings as the remaining arguments.
						chart.dataPoints.add(new ChartSample(activityCount.keys[j], activityCount.nums[j], 10.0, "", ""));
						count = count + activityCount.nums[j];
					}
					chart.buildLabels();
					chart.setOnClickListener(new ActivityCountClickListener(this, activityCount));

					TextView countView = (TextView) view.findViewById(R.id.chart_name);
					countView.setText(activityCount.typeName + LabelUtils.getString(this, R.string.maohao) + count);
					chartLayout.addView(view);
				}
			}
		}
	}

	/**
	 * Times go out as startTimeStr and endTimeStr and the user as arUserId. A type filter is added
	 * only when typeIds is not empty.
	 */
	public void loadStatistics(long userId, long startTime, long endTime, String typeIds) {
		Url url = new Url("/mobile/activity-record-new/statistics.action");
		url.putLong("startTimeStr", startTime);
		url.putLong("endTimeStr", endTime);
		url.putLong("arUserId", userId);
		if (!TextUtils.isEmpty(typeIds)) {
			url.put("activityTypeIds", typeIds);
		}
		JsonResponseHandler handler = new JsonResponseHandler(JsonActivityCounts.class);
		// A URL missing from the map counts as not pending, so the request gets 1.
		boolean hasPending = pendingRequests.containsKey(url.toString()) && pendingRequests.get(url.toString());
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(),
				hasPending ? 2 : 1);

		View noResultView = findViewById(R.id.list_no_result);
		View loadingView = findViewById(R.id.list_loading);
		// The loading view stays up, with the chart and the empty view hidden, until
		// ActivityCountsCallback reports back.
		noResultView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		chartLayout.setVisibility(View.GONE);

		// The callback receives the URL and both state views, so it can swap the loading view for
		// the result or the empty view.
		startAsync(-1, new IpcResultTask(request), new ActivityCountsCallback(this, this, url, noResultView, loadingView));
	}

	/**
	 * Asks for the colleague ids for object id objectIdOneHundredEleven, passing the URL through
	 * PreloadRequests first. ColleaguesCallback receives the parsed JsonIdNames.
	 */
	public void loadBelongIds() {
		Url url = new Url("/mobile/colleague/dim-sales-ids.action");
		url.putLong("belongId", EntityHelper.EntityKeys.objectIdOneHundredEleven);
		JsonResponseHandler handler = new JsonResponseHandler(JsonIdNames.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 2);

		PreloadRequests preloadRequests = new PreloadRequests();
		preloadRequests.addUrl(url);
		preloadRequests.preload();
		startAsync(-1, new IpcResultTask(request), new ColleaguesCallback(this, this));
	}

	
	
	/**
	 * Reorders colleagues so that the chosen one is first, highlights it, and loads its statistics
	 * for the current timePeriod. A null colleague means the first in the list, and an empty list
	 * does nothing.
	 */
	public void selectColleague(JsonColleague colleague) {
		if (this.colleagues == null)
			return;

		ArrayList<JsonElementTitle> pendingUsers = new ArrayList<JsonElementTitle>();
		pendingUsers.addAll(colleagues);
		ArrayList<JsonUser> siftUsers = ColleagueSelect.findCareUsers(pendingUsers);
		// Each care user found is moved to the front in turn, so the last one found ends up first.
		// Care users A and B give the order B, A, then the rest.
		for (int i = 0; i < siftUsers.size(); i++) {
			JsonUser user = siftUsers.get(i);
			if (user instanceof JsonColleague) {
				JsonColleague careColleague = (JsonColleague) user;
				colleagues.remove(careColleague);
				colleagues.add(0, careColleague);
			}
		}
		long[] timeRange = getFilterTimeRange();
		if (colleague == null) {
			if (this.colleagues == null || colleagues.size() <= 0)
				return;
			colleague = this.colleagues.get(0);
		}
		selectedColleague = colleague;
		long v = 0;
		try {
			// A uid that is not a number leaves v at 0, and that 0 is sent as arUserId.
			v = Long.valueOf(colleague.uid);
		} catch (Exception e) {
		}
		int position = 0;
		// If the uid is not in the list, position stays 0, so the current first entry is removed
		// and replaced by the colleague.
		for (int i = 0; i < colleagues.size(); i++) {
			if (colleagues.get(i).uid.equals(colleague.uid)) {
				position = i;
				break;
			}
		}
		colleagues.remove(position);
		colleagues.add(0, colleague);
		showColleagueIcons(this.colleagues);
		LinearLayout iconsLayout = (LinearLayout) findViewById(R.id.icons);
		LinearLayout namesLayout = (LinearLayout) findViewById(R.id.names);
		// Only index 0 gets the selected background and blue text. The other shown entries are
		// reset to no background and dark text.
		for (int i = 0; i < (this.colleagues.size() > 4 ? 4 : this.colleagues.size()); i++) {
			ImageView imageView = (ImageView) iconsLayout.getChildAt(i);
			TextView textView = (TextView) namesLayout.getChildAt(i);
			if (0 == i) {
				imageView.setBackgroundResource(R.drawable.sub_user_selected);
				textView.setTextColor(getResources().getColor(R.color.dialog_text_blue));
			} else {
				imageView.setBackgroundDrawable(null);
				textView.setTextColor(Color.parseColor("#FF1B1B1B"));
			}
		}

		loadStatistics(v, timeRange[0], timeRange[1], getDefaultTypeIds());
	}

	/** 开始时间的选取 */
	protected class StartDatePickerListener implements OnDateSetListener {
		Calendar calector;

		public StartDatePickerListener(ActivityList activityList,Calendar calector2) {
			super();
			this.calector = calector2;
		}
		

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

			calector.set(year, monthOfYear, dayOfMonth);
			startTime = calector.getTimeInMillis();
			String start = DateFormatUtils.formatDate(startTime);

			startDateView.setText(start);
			// Called after the start changes, so an end before the new start is raised to match
			// it.
			syncEndDate();

		}
	}

	/**
	 * An end chosen before the start does not stay: syncEndDate raises it to the start.
	 */
	protected class EndDatePickerListener implements OnDateSetListener {
		Calendar calector;

		public EndDatePickerListener(ActivityList activityList,Calendar endCalendar) {
			super();
			this.calector = endCalendar;
		}

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

			calector.set(year, monthOfYear, dayOfMonth);
			endTime = calector.getTimeInMillis();

			String end = DateFormatUtils.formatDate(endTime);

			endDateView.setText(end);
			syncEndDate();
		}
	}
	
	
	
	/**
	 * Builds the statistics range from timePeriod, starting at 00:00:01 and ending 2 seconds
	 * before the next period begins. TIME_TODAY gives 00:00:01 to 23:59:59. The week cases end on
	 * Sunday at 23:59:59, and any other value gives {0, 0}.
	 */
	public long[] getFilterTimeRange() {
		Calendar calector = Calendar.getInstance();
		calector.setFirstDayOfWeek(Calendar.MONDAY);
		calector.setTimeInMillis(System.currentTimeMillis());// 当前时间
		calector.set(Calendar.HOUR_OF_DAY, 0);
		// The seconds are set to 1, so each range starts one second after midnight.
		calector.set(Calendar.SECOND, 1);
		calector.set(Calendar.MINUTE, 0);
		calector.set(Calendar.MILLISECOND, 0);

		long start = 0;
		long end = 0;
		switch (timePeriod) {
			case TIME_TODAY:
				start = calector.getTimeInMillis();
				end = start + DateUtils.DAY_IN_MILLIS-2000;
				break;
			case TIME_YESTERDAY:
				start = calector.getTimeInMillis() - DateUtils.DAY_IN_MILLIS;
				end = start + DateUtils.DAY_IN_MILLIS-2000;
				break;
			case TIME_THIS_WEEK:
				int monday = calector.get(Calendar.WEEK_OF_MONTH);

				// Monday is the first day of the week, and WEEK_OF_MONTH is set back to its
				// earlier value, so the date resolves to Monday of the current week and not a day
				// in another week.
				calector.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
				calector.set(Calendar.WEEK_OF_MONTH, monday);
				start = calector.getTimeInMillis();
				end = start + DateUtils.WEEK_IN_MILLIS-2000;
				break;
			case TIME_LAST_WEEK:
				// 上周就是当前时间前一周
				int monday1 = calector.get(Calendar.WEEK_OF_MONTH);

				calector.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
				calector.set(Calendar.WEEK_OF_MONTH, monday1);
				// Moves this week's Monday back seven days, which gives last week's Monday at
				// 00:00:01.
				calector.setTimeInMillis(calector.getTimeInMillis() - DateUtils.WEEK_IN_MILLIS);
				start = calector.getTimeInMillis();
				end = start + DateUtils.WEEK_IN_MILLIS-2000;
				break;
		}
		DebugLog.logError("start date", DateFormatUtils.formatDateTime(start));
		DebugLog.logError("end date", (DateFormatUtils.formatDateTime(end)));
		long[] range = { start, end };
		return range;
	}

}
