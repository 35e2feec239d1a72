/*
 * Shows attendance in one of two modes, stored per user: a personal statistics view with a
 * colleague strip and charts, or a paged list of all records. The all-records list is narrowed by
 * time, type and source sift panels. onCreate builds the views in a fixed order, because later
 * init steps use views that earlier ones look up. Filter choices are kept in the app preferences
 * under keys that end with the user id. loadAllRecords reads those saved values rather than the
 * fields, so a new choice must be saved before the list is reloaded. Server replies go to callback
 * classes that get this activity.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.JsonElement.JsonActivityCount;
import com.quanorel.ingage.app.JsonElement.JsonActivityCounts;
import com.quanorel.ingage.app.JsonElement.JsonActivityRecordType;
import com.quanorel.ingage.app.JsonElement.JsonActivityTypes;
import com.quanorel.ingage.app.JsonElement.JsonAttendanceRecord;
import com.quanorel.ingage.app.JsonElement.JsonAttendanceRecords;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.app.JsonElement.JsonSmartViewItemValue;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.activity.account_all.RecordEditorActivity;
import com.quanorel.ingage.app.activity.chart.views.ChartSample;
import com.quanorel.ingage.app.activity.chart.views.LineChart;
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
 * Handles clicks on the sift tabs, the date rows and the custom-time buttons through onClick,
 * which passes any id it does not handle on to ScrollActivity.
 */
@SuppressWarnings("deprecation")
public class AttendanceStatistics extends ScrollActivity {

	/**
	 * 今天
	 */
	static final int filterToday = 0;
	/**
	 * 昨天
	 */
	static final int filterYesterday = 1;
	/**
	 * 本周
	 */
	static final int filterThisWeek = 2;
	/**
	 * 上周
	 */
	static final int filterLastWeek = 3;

	/**
	 * 保存筛选器值得key 值
	 */
	static final String filterPrefKey = "attendance_activity_filter";

	/**
	 * 保存排序方式的key
	 */
	public static final String timeSortKey = "time_sort";

	/**
	 * 保存自定义时间的key
	 */

	public static final String startTimeKey = "start_time";
	public static final String endTimeKey = "end_time";

	/**
	 * 保存筛选类型的key
	 */
	public static final String typeSortKey = "type_sort";

	/**
	 * Values of recordMode, kept as a long under the key made of the user id followed by
	 * filterPrefKey.
	 */
	static final long MODE_MY_RECORDS = 0;
	static final long MODE_ALL_RECORDS = 1;

	TextView thisWeekView, lastWeekView;

	IosFilterLayout filterLayout;
	SharedPreferences prefs;
	ListStateAdapter statisticsAdapter;
	ListStateAdapter recordsAdapter;
	ManualListView statisticsListView;

	ManualListView recordsListView;

	/**
	 * Set to 0 by loadRecords on a screen refresh, and raised by one for each records request that
	 * is actually sent.
	 */
	int recordsRequestCount;
	/**
	 * Holds one of filterToday to filterLastWeek. getCurrentRange and the label colours in
	 * updateDateLabels both read it, and it starts on this week.
	 */
	int filterType = filterThisWeek;
	/**
	 * Last page requested by loadAllRecords. A value of 0 means the next request asks for page 1.
	 */
	int currentPage;
	SiftConditionsLayout siftLayout;
	/**
	 * Stays null until the condition request answers. loadConditions sends a request only while it
	 * is null, and updateSourceText reads its items.
	 */
	JsonSmartView conditionView;
	/** 时间筛选 */
	View timeSiftLayout;
	/** 类型筛选 */
	View typeSiftLayout;
	/** 来源筛选 */
	View sourceSiftLayout;
	TextView timeSiftText;
	TextView typeSiftText;
	TextView sourceSiftText;
	ImageView timeSiftArrow;
	ImageView typeSiftArrow;
	ImageView sourceSiftArrow;
	/** 时间了类型layout */
	LinearLayout timeAndTypeLayout;
	/**
	 * 普通过滤时间布局类
	 */
	LinearLayout activityTimeLayout;
	/**
	 * 自定义时间的选择
	 */
	LinearLayout customTimeLayout;
	LinearLayout typeLayout;

	/**
	 * 保存时间排序的值
	 */
	long timeSortIndex;
	/**
	 * 保存类型筛选的值
	 */
	long typeSortValue;

	/**
	 * 自定义开始时间
	 */
	long startTime;

	/**
	 * 自定义结束时间
	 */
	long endTime;
	DatePickerDialog datePicker;
	TextView startDateView;
	TextView endDateView;
	int screenWidth;
	/** 过滤器弹出动画 */
	TranslateAnimation slideInAnim;
	/** 过滤器收缩动画 */
	TranslateAnimation slideOutAnim;
	/** 选择条件 */
	LinearLayout selectedArea;
	/** 客户来源Text */
	TextView selectedItemsView;
	/** 旋转动画 */
	RotateAnimation arrowRotateAnim;
	ScrollView typeScroll;
	ImageLoader imageLoader;
	ArrayList<JsonColleague> colleagues;
	LinearLayout chartLayout;
	JsonActivityCounts activityCounts;

	JsonColleague selectedColleague;
	ImageView searchButton;
	TextView titleText;
	View titleLayout;
	JsonActivityTypes activityTypes;
	JsonColleague colleagueFallback;

	RelativeLayout recordListLayout;
	RelativeLayout statisticsLayout;

	/**
	 * 出勤记录的模式 所有记录还是 个人记录
	 */
	long recordMode;

	/**
	 * Text colours of a sift tab while its panel is open and while it is closed.
	 */
	int selectedColor = Color.parseColor("#FF55ACEE");
	int unselectedColor = Color.parseColor("#FF292F33");

	/**
	 * 个人统计复用的
	 */
	ArrayList<JsonAttendanceRecord> myRecords = new ArrayList<JsonAttendanceRecord>();
	/**
	 * 全部记录
	 */
	ArrayList<JsonAttendanceRecord> allRecords = new ArrayList<JsonAttendanceRecord>();
	HashMap<String, Boolean> checkedMap = new HashMap<String, Boolean>();
	/**
	 * Starts empty and is then replaced in initStatistics by the intent extra, which is null when
	 * the extra is absent.
	 */
	private String serverBackTime = "";
	TextView customRangeText = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attendance_statictics);
		findViewById(R.id.scrollView).setVisibility(View.GONE);
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		initLayoutExtras();
		prefs = AppContext.getInstance().getPreferences();
		// This key is the uid followed by filterPrefKey. The sift keys below put the uid last
		// instead, so the two key forms must not be mixed up.
		recordMode = prefs.getLong(UserPrefs.loadUser().getUid() + filterPrefKey, MODE_MY_RECORDS);
		// The order matters: initStatistics calls initRecordMode, which needs searchButton and
		// both layouts from initTitleBar. updateDateLabels also needs the four range labels that
		// initStatistics looks up.
		initTitleBar();
		initRecordList();
		initStatistics();
		updateDateLabels();
		onDataReady();
	}

	protected void initRecordList() {
		// The records list shows allRecords, while the statistics list set up in initStatistics
		// shows myRecords, which loadAllRecords clears.
		recordsAdapter = new AttendanceRecordAdapter(this, R.layout.attendance_records_item, allRecords);
		recordsListView = (ManualListView) findViewById(R.id.list_records_view);
		recordsListView.setAdapter(recordsAdapter);
	}

	protected void initStatistics() {
		serverBackTime = getIntent().getStringExtra("server_back_time");
		// Called before statisticsAdapter exists. loadRecords checks only recordsListView, which
		// initRecordList has already set.
		loadRecords(true, false);
		// Used as an index into R.array.activity_record_time in setupSiftPanel. The value 4 is
		// written when a custom range is confirmed.
		timeSortIndex = getTimeSort();// 默认为今天
		statisticsAdapter = new AttendanceRecordWithNameAdapter(this, R.layout.attendance_statictics_item, myRecords);
		statisticsListView = (ManualListView) findViewById(R.id.list_statictics_view);
		statisticsListView.setAdapter(statisticsAdapter);
		statisticsListView.setListBackgroundColor(Color.parseColor("#FFEFEFF4"));
		//监听刷新事件
		statisticsListView.setOnRefreshListener(new StatisticsRefreshListener(this));
		statisticsListView.setOnListScrollListener(new AttendanceScrollListener(this));
		statisticsAdapter.setFooterClickListener(new AttendanceRefreshClickListener(this));
		// The arrow swings from -180 to 0 degrees around its own centre in 300 ms and keeps its
		// final pose, so swapping the drawable before it starts gives a flip.
		arrowRotateAnim = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		arrowRotateAnim.setDuration(300);
		arrowRotateAnim.setFillAfter(true);
		// The panels slide down from dp_225 above their place, and slideOutAnim below plays the
		// same move in reverse.
		slideInAnim = new TranslateAnimation(0, 0, -getResources().getDimensionPixelSize(R.dimen.dp_225), 0);
		slideInAnim.setDuration(300);
		slideOutAnim = new TranslateAnimation(0, 0, 0, -getResources().getDimensionPixelSize(R.dimen.dp_225));
		slideOutAnim.setDuration(300);
		findSiftViews();
		//设置模式
		initRecordMode();
		chartLayout = (LinearLayout) findViewById(R.id.chart_layout);
		imageLoader = new RoundedImageBinder();
		//后台动态加载
		imageLoader.setThreadCount(2);
		imageLoader.setTask(new UriImageLoader());
		// The colleague strip stays hidden until showColleagueIcons gets a non-empty list.
		findViewById(R.id.icons).setVisibility(View.GONE);
		findViewById(R.id.names).setVisibility(View.GONE);
		findViewById(R.id.users_line).setVisibility(View.GONE);
		todayView = (TextView) findViewById(R.id.today);
		todayView.setOnClickListener(new AttendanceTodayClickListener(this));
		yesterdayView = (TextView) findViewById(R.id.yesterday);
		yesterdayView.setOnClickListener(new AttendanceYesterdayClickListener(this));
		thisWeekView = (TextView) findViewById(R.id.this_week);
		thisWeekView.setOnClickListener(new AttendanceThisWeekClickListener(this));
		lastWeekView = (TextView) findViewById(R.id.last_week);
		lastWeekView.setOnClickListener(new AttendanceLastWeekClickListener(this));
		findViewById(R.id.select_colleague).setOnClickListener(new AttendanceColleagueSelectClickListener(this));
	}

	public JsonColleague getSelectedColleague() {
		return selectedColleague;
	}

	public void initLayoutExtras() {
	}

	public String getFilterTag() {
		return "";
	}

	/**
	 * Sets the search button, colours the chosen range label blue and writes the range from
	 * getCurrentRange into date_text.
	 */
	public void updateDateLabels() {
		// activityCounts 为空时隐藏搜索按钮
		if (activityCounts != null) {
			// In personal mode a non-null activityCounts leaves the button as it is. Only the
			// all-records mode shows it here.
			if (recordMode == MODE_ALL_RECORDS) {
				searchButton.setVisibility(View.VISIBLE);
			}
		} else {
			searchButton.setVisibility(View.GONE);
		}

		// All four labels are reset to dark first, so only the current filterType ends up blue.
		todayView.setTextColor(getResources().getColor(R.color.dialog_text_dark));
		thisWeekView.setTextColor(getResources().getColor(R.color.dialog_text_dark));
		lastWeekView.setTextColor(getResources().getColor(R.color.dialog_text_dark));
		yesterdayView.setTextColor(getResources().getColor(R.color.dialog_text_dark));
		if (filterType == filterToday) {
			todayView.setTextColor(getResources().getColor(R.color.dialog_text_blue));
		} else if (filterType == filterYesterday) {
			yesterdayView.setTextColor(getResources().getColor(R.color.dialog_text_blue));
		} else if (filterType == filterThisWeek) {
			thisWeekView.setTextColor(getResources().getColor(R.color.dialog_text_blue));
		} else if (filterType == filterLastWeek) {
			lastWeekView.setTextColor(getResources().getColor(R.color.dialog_text_blue));
		}

		TextView dateText = (TextView) findViewById(R.id.date_text);
		long[] range = this.getCurrentRange();// 获取当前时间范围
		Calendar start = Calendar.getInstance();
		start.setTimeInMillis(range[0]);
		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(range[1]);
		// 如果开始日期和结束日期是同一天的话，仅仅显示一个
		if ((start.get(Calendar.YEAR) == end.get(Calendar.YEAR)) && (start.get(Calendar.MONTH) == end.get(Calendar.MONTH)) && (start.get(Calendar.DAY_OF_MONTH) == end.get(Calendar.DAY_OF_MONTH))) {
			dateText.setText(DateFormatUtils.formatLongDate(range[0]));
		} else {
			dateText.setText(LabelUtils.getTemplateString(this, R.string.date_range).replace("start_date", DateFormatUtils.formatLongDate(range[0])).replace("end_date", DateFormatUtils.formatLongDate(range[1])));
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Handles the results of pickers, the colleague chooser and the location screen by request
		// code. Codes not listed fall through to super only.
		switch (requestCode) {

		case 1:
			if (resultCode == RESULT_OK && data != null) {
				// Code 1 hands the chosen departments to the sift layout, and codes 11 and 25 do
				// the same for members and a title.
				ArrayList chosenObjects = data.getParcelableArrayListExtra("name_department");
				siftLayout.onDepartsPicked(chosenObjects, 0L);
			}
			break;
		case 7:
			// resultCode is not checked for code 7. With no user extra, the current colleague is
			// chosen again, so the strip is rebuilt anyway.
			if (data != null && data.hasExtra("user")) {
				JsonColleague user = (JsonColleague) data.getParcelableExtra("user");
				if (user != null) {
					selectColleague(user);
				}
			} else {
				selectColleague(selectedColleague);
			}
			break;
		case 11:
			if (resultCode == RESULT_OK && data != null) {
				ArrayList chosenMembers = data.getParcelableArrayListExtra("members");
				siftLayout.onUsersPicked(chosenMembers, 0L);
			}
			break;
		case 25:
			if (resultCode == RESULT_OK && data != null) {
				JsonElementTitle chosenObject = (JsonElementTitle) data.getParcelableExtra("chosen_object");
				siftLayout.onTitlePicked(chosenObject, 0L);
			}
			break;
		case 34:
			// Code 34 needs the activity types to be loaded, because the sign-in type is looked up
			// in them.
			if (resultCode == RESULT_OK && data != null && activityTypes != null && activityTypes.typeCategories != null) {
				// 获取位置信息
				JsonLocation location = data.getParcelableExtra("location");
				int index = -1;
				ArrayList items = data.getParcelableArrayListExtra("values");
				// Picks the first category that RecordEditorActivity counts as a sign-in. The
				// matching typeStrings and typeKeys entries are read at the same index.
				for (int i = 0; i < activityTypes.typeCategories.length; i++) {
					if (RecordEditorActivity.isSignInCategory(activityTypes.typeCategories[i])) {
						index = i;
						break;
					}
				}
				// The editor opens only if a location came back and a sign-in category exists.
				// Otherwise the result is dropped.
				if (location != null && index >= 0) {

					Intent intent = new Intent(this, RecordEditorActivity.class);
					intent.putExtra("title", LabelUtils.getTemplateString(AttendanceStatistics.this, R.string.add) + activityTypes.typeStrings[index]);
					intent.putExtra("arItemId", "");
					intent.putExtra("arSystemId", "");
					intent.putExtra("activityTypeId", activityTypes.typeKeys[index] + "");
					intent.putExtra("categoryId", activityTypes.typeCategories[index] + "");
					intent.putExtra("location", location);
					intent.putExtra("values", items);
					// Request code 12 has no case in this switch, so its result reaches only
					// super.onActivityResult.
					startActivityForResult(intent, 12);
				}
			}
			break;
		default:
			break;
		}

		// Runs for every request code, after the local handling.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the image loader created in initStatistics.
		imageLoader.release();
	}
	@Override
	protected void onSpecialError() {

	}

	/**
	 * Looks up the title bar, search button and both mode layouts, and sets the title text for the
	 * current recordMode.
	 */
	protected void initTitleBar() {
		searchButton = (ImageView) findViewById(R.id.button);
		searchButton.setImageResource(R.drawable.search_online);
		searchButton.setOnClickListener(new AttendanceRecordFilterClickListener(this));
		titleText = (TextView) findViewById(R.id.title);
		ImageView titleImageView = (ImageView) findViewById(R.id.title_image);
		titleImageView.setVisibility(View.VISIBLE);
		if (recordMode == MODE_MY_RECORDS) {
			searchButton.setVisibility(View.GONE);
			titleText.setText(LabelUtils.getLabelFromApp(R.string.my_attendace_records));
		} else if (recordMode == MODE_ALL_RECORDS) {
			// The search button shows in all-records mode only once activityCounts is set.
			if (activityCounts != null) {
				searchButton.setVisibility(View.VISIBLE);
			}
			titleText.setText(LabelUtils.getLabelFromApp(R.string.all_attendace_records));
		}
		titleLayout = findViewById(R.id.titleLayout);

		recordListLayout = (RelativeLayout) findViewById(R.id.record_list);
		statisticsLayout = (RelativeLayout) findViewById(R.id.record_statistics);

		// Tapping the title goes to FilterClickListener, which also gets the title arrow image.
		titleLayout.setOnClickListener(new FilterClickListener(this, titleImageView));
	}

	protected void initRecordMode() {
		// Shows the layout for the current mode and starts its data: picking a colleague for
		// personal mode, or the sift conditions for all records.
		if (recordMode == MODE_MY_RECORDS) {
			if (activityCounts != null) {
				searchButton.setVisibility(View.VISIBLE);
			}
			recordListLayout.setVisibility(View.GONE);
			statisticsLayout.setVisibility(View.VISIBLE);
			// With a null argument, selectColleague takes the first colleague. While colleagues is
			// still null it returns without changing anything.
			selectColleague(selectedColleague);
		} else if (recordMode == MODE_ALL_RECORDS) {
			statisticsLayout.setVisibility(View.GONE);
			recordListLayout.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.GONE);
			loadConditions();
		}
	}

	protected void loadConditions() {
		// Fetches the sift conditions once. After conditionView is set, later calls send nothing.
		if (conditionView == null) {
			Url url = new Url("/mobile/attendance/condition.action");
			ResponseHandler mResponseHandler = new ResponseHandler<JsonSmartView>(JsonSmartView.class);
			Request mRequest = new Request(url, mResponseHandler, UserPrefs.loadUser().getCredential(), 1);
			IpcResultTask task = new IpcResultTask(mRequest);
			startAsync(-1, task, new AttendanceStatisticsCallback(this, this));
		}
	}

	protected void findSiftViews() {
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
		selectedItemsView = (TextView) findViewById(R.id.selected_items);

	}

	/**
	 * onClick calls this first, so any arrow rotation left from an earlier click is cleared before
	 * a new one starts.
	 */
	final void clearArrowAnimations() {
		timeSiftLayout.findViewById(R.id.time_sift_arrow).setAnimation(null);
		typeSiftLayout.findViewById(R.id.type_sift_arrow).setAnimation(null);
		sourceSiftLayout.findViewById(R.id.source_sift_arrow).setAnimation(null);
	}

	protected void setupSiftPanel() {
		// Fills the time and type panels and the date rows. Rows are added to the existing
		// children of activityTimeLayout and typeLayout, so each call adds another set.
		siftLayout.showFilterWithInit(this, conditionView, getConditionList(), false, 619, 0L, true);
		siftLayout.setActionListener(new AttendanceConditionsListener(this));
		siftLayout.setChangeListener(new AttendanceConditionsResetListener(this));
		siftLayout.setVisibilityListener(new AttendanceTabListener(this));
		// 时间排序。
		String[] sortItems = getResources().getStringArray(R.array.activity_record_time);
		// timeSortIndex must be a valid index into sortItems. A stored value past the array end
		// would throw here.
		timeSiftText.setText(sortItems[(int) timeSortIndex]);
		timeSiftLayout.setOnClickListener(this);
		typeSiftLayout.setOnClickListener(this);
		sourceSiftLayout.setOnClickListener(this);
		for (int i = 0; i < sortItems.length; i++) {
			View childView = View.inflate(this, R.layout.sort_item, null);
			// 设置自定义时间的提示
			if (i >= sortItems.length - 1) {
				customRangeText = (TextView) childView.findViewById(R.id.text);
				updateCustomRangeText();
			}

			TextView contentView = (TextView) childView.findViewById(R.id.content);
			contentView.setText(sortItems[i]);
			ImageView selectedImageView = (ImageView) childView.findViewById(R.id.selected);
			if (i == timeSortIndex) {
				selectedImageView.setVisibility(View.VISIBLE);
				contentView.setTextColor(getResources().getColor(R.color.dialog_text_blue));
			} else {
				selectedImageView.setVisibility(View.GONE);
				contentView.setTextColor(Color.parseColor("#FF292F33"));
			}

			// Each time row gets its own index, the whole label array and its views, so the
			// listener can mark it and set the tab text.
			childView.setOnClickListener(new AttendanceSortOptionClickListener(this, i, sortItems, selectedImageView, contentView));
			activityTimeLayout.addView(childView);
		}
		timeAndTypeLayout.setOnClickListener(this);
		typeSortValue = getTypeSort();
		if (conditionView != null) {
			boolean isInitType = false;
			// Builds one row for each error state sent with the conditions.
			for (int i = 0; i < conditionView.errorStates.size(); i++) {
				final JsonActivityRecordType jsonRecordType = conditionView.errorStates.get(i);

				View childView = View.inflate(this, R.layout.sort_item, null);
				TextView contentView = (TextView) childView.findViewById(R.id.content);
				contentView.setText(jsonRecordType.name);
				final ImageView selectedImageView = (ImageView) childView.findViewById(R.id.selected);
				// Compares against the saved type id. The matching row is marked and its name goes
				// on the type tab.
				if (jsonRecordType.id == typeSortValue) {
					isInitType = true;
					typeSiftText.setText(jsonRecordType.name);
					selectedImageView.setVisibility(View.VISIBLE);
					contentView.setTextColor(getResources().getColor(R.color.dialog_text_blue));
				} else {
					selectedImageView.setVisibility(View.GONE);
					contentView.setTextColor(Color.parseColor("#FF292F33"));
				}

				childView.setOnClickListener(new AttendanceTypeClickListener(this, jsonRecordType, selectedImageView, contentView));
				typeLayout.addView(childView);
			}
			// A saved type that is no longer offered is reset to 0, which is stored too, so
			// loadAllRecords then sends no errorState.
			if (!isInitType) {
				typeSortValue = 0L;
				AppContext.getInstance().getPreferences().edit().putLong(typeSortKey + "_" + filterPrefKey + "_" + UserPrefs.loadUser().getUid(), typeSortValue).commit();
			}
		}
		View startDateLayout = findViewById(R.id.start_layout);
		View endDateLayout = findViewById(R.id.end_layout);
		startDateView = (TextView) startDateLayout.findViewById(R.id.start_date);
		endDateView = (TextView) endDateLayout.findViewById(R.id.end_date);
		// cal is today at midnight and is only used for the default custom range below.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		startTime = getStartTime();
		endTime = getEndTime();
		if (startTime == 0 || endTime == 0) {
			// The default custom range is the current week. (DAY_OF_WEEK + 5) % 7 is the number of
			// days since Monday, so on a Wednesday (4) start is 2 days before today's midnight and
			// on a Sunday (1) it is 6 days before. The int
			// product stays in range because 7 days is 604,800,000 ms.
			startTime = cal.getTimeInMillis() - ((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7) * 24 * 60 * 60 * 1000;
			// End is the start plus seven days minus one second. For a Monday 00:00 start, that is
			// the following Sunday at 23:59:59.
			endTime = startTime + 7 * 24 * 60 * 60 * 1000 - 1000;
		}
		// The date rows show the saved range or the default week, but only confirming a custom
		// range stores these fields.
		startDateView.setText(DateFormatUtils.formatLongDate(startTime));
		endDateView.setText(DateFormatUtils.formatLongDate(endTime));
		startDateLayout.setOnClickListener(this);
		endDateLayout.setOnClickListener(this);
		findViewById(R.id.custom_time_confirm).setOnClickListener(this);
		findViewById(R.id.custom_time_back).setOnClickListener(this);
	}

	/**
	 * Requires conditionView. Names and matching value names of every item that has a value are
	 * appended to one builder, one item after another with a space between. The trailing comma is
	 * dropped, and an item with no matching value is left out.
	 * The tab label shows the last such item's name, and the selected area appears only if at
	 * least one value id matched.
	 */
	protected void updateSourceText() {
		StringBuilder sb = new StringBuilder();
		boolean isSelected = false;
		for (JsonItem item : conditionView.items) {
			if (!TextUtils.isEmpty(item.itemValue)) {
				sourceSiftText.setText(LabelUtils.getLabelFromApp(R.string.come_from) + item.itemName);
				// Marks where this item's text starts, so an item with no match can be cut back
				// out, along with the space added before it.
				int itemStart = sb.length();
				boolean itemMatched = false;
				if (itemStart > 0) {
					sb.append(" ");
				}
				sb.append(item.itemName + ":");
				// itemValue is a comma list of value ids, and each id is matched against the
				// item's values by its string form.
				String[] values = item.itemValue.split(",");
				for (int i = 0; i < values.length; i++) {
					for (JsonSmartViewItemValue jsvIV : item.values) {
						if (TextUtils.equals(values[i], jsvIV.id + "")) {
							sb.append(jsvIV.name + ",");
							isSelected = true;
							itemMatched = true;
							// Only the first value with a matching id is used for each token.
							break;
						}
					}
				}
				// Example: itemName "Area" with itemValue "3,5" matching values named A and B
				// gives "Area:A,B", because the last comma is removed here.
				if (itemMatched) {
					sb.deleteCharAt(sb.length() - 1);
				} else {
					sb.setLength(itemStart);
				}
			}
		}
		// With no match at all, the area is hidden and the tab falls back to the plain
		// come_from_people label.
		if (!isSelected) {
			selectedArea.setVisibility(View.GONE);
			sourceSiftText.setText(LabelUtils.getLabelFromApp(R.string.come_from_people));
		} else {
			selectedItemsView.setText(sb.toString());
			selectedArea.setVisibility(View.VISIBLE);
		}
	}

	public void noClick(View view) {

	}

	// 下面是获取一些持久化保存的例子及属性
	protected Long getTypeSort() {
		// Like the three getters below, reads the key built as key_attendance_activity_filter_uid,
		// and returns 0 when nothing is stored.
		return AppContext.getInstance().getPreferences().getLong(typeSortKey + "_" + filterPrefKey + "_" + UserPrefs.loadUser().getUid(), 0);
	}

	protected Long getTimeSort() {
		return AppContext.getInstance().getPreferences().getLong(timeSortKey + "_" + filterPrefKey + "_" + UserPrefs.loadUser().getUid(), 0);
	}

	protected Long getStartTime() {
		return AppContext.getInstance().getPreferences().getLong(startTimeKey + "_" + filterPrefKey + "_" + UserPrefs.loadUser().getUid(), 0);
	}

	protected Long getEndTime() {
		return AppContext.getInstance().getPreferences().getLong(endTimeKey + "_" + filterPrefKey + "_" + UserPrefs.loadUser().getUid(), 0);
	}

	/**
	 * Opens the time panel. Any open type panel or sift layout is closed first, so only one panel
	 * shows at a time.
	 */
	protected void showTimePanel() {
		if (typeScroll.getVisibility() == View.VISIBLE && timeAndTypeLayout.getVisibility() == View.VISIBLE) {
			typeScroll.setVisibility(View.GONE);
			typeSiftArrow.setImageResource(R.drawable.arrow_down);
			typeSiftArrow.startAnimation(arrowRotateAnim);
			typeSiftText.setTextColor(unselectedColor);
		}
		if (siftLayout.getVisibility() == View.VISIBLE) {
			siftLayout.applyVisibility(View.GONE);
		}
		timeAndTypeLayout.setVisibility(View.VISIBLE);
		activityTimeLayout.setVisibility(View.VISIBLE);
		activityTimeLayout.startAnimation(slideInAnim);
		timeSiftArrow.setImageResource(R.drawable.arrow_up);
		timeSiftArrow.startAnimation(arrowRotateAnim);
		timeSiftText.setTextColor(selectedColor);
	}

	/**
	 * Slides out both the preset and the custom time panels and turns the arrow down.
	 */
	protected void hideTimePanel() {
		timeSiftArrow.setImageResource(R.drawable.arrow_down);
		timeSiftText.setTextColor(unselectedColor);
		timeSiftArrow.startAnimation(arrowRotateAnim);
		activityTimeLayout.startAnimation(slideOutAnim);
		customTimeLayout.startAnimation(slideOutAnim);
		// slideOutAnim is shared with hideTypePanel, and setting a listener replaces the previous
		// one, so the last hide call decides what runs when it ends.
		slideOutAnim.setAnimationListener(new AttendanceSlideOutListener(this));
	}

	protected void hideTypePanel() {
		typeSiftArrow.setImageResource(R.drawable.arrow_down);
		typeSiftArrow.startAnimation(arrowRotateAnim);
		typeSiftText.setTextColor(unselectedColor);
		typeScroll.startAnimation(slideOutAnim);
		slideOutAnim.setAnimationListener(new AttendanceFadeOutListener(this));
	}

	/**
	 * Mirrors showTimePanel for the type list, closing an open time panel or sift layout first.
	 */
	protected void showTypePanel() {
		if (activityTimeLayout.getVisibility() == View.VISIBLE && timeAndTypeLayout.getVisibility() == View.VISIBLE) {
			activityTimeLayout.setVisibility(View.GONE);
			timeSiftArrow.setImageResource(R.drawable.arrow_down);
			timeSiftArrow.startAnimation(arrowRotateAnim);
			timeSiftText.setTextColor(unselectedColor);
		}
		if (siftLayout.getVisibility() == View.VISIBLE) {
			siftLayout.applyVisibility(View.GONE);
		}
		timeAndTypeLayout.setVisibility(View.VISIBLE);
		typeScroll.setVisibility(View.VISIBLE);
		typeScroll.startAnimation(slideInAnim);
		typeSiftText.setTextColor(selectedColor);
		typeSiftArrow.setImageResource(R.drawable.arrow_up);
		typeSiftArrow.startAnimation(arrowRotateAnim);
	}

	@Override
	public void onClick(View v) throws NullPointerException {
		NBSEventTrace.onClickEvent(v);
		clearArrowAnimations();
		switch (v.getId()) {
		// A tap on the shared backdrop closes whichever panel is open, with the time panel checked
		// first.
		case R.id.time_and_type:
			if (activityTimeLayout.getVisibility() == View.VISIBLE) {
				hideTimePanel();
			} else if (typeScroll.getVisibility() == View.VISIBLE) {
				hideTypePanel();
			}
			break;
		// The default case sits between the other cases, so ids with no case below go to
		// ScrollActivity.
		default:
			super.onClick(v);
			break;
		case R.id.start_layout:

			// The picker opens on the current start, or on today if none is set yet.
			Calendar now = Calendar.getInstance();
			if (startTime != 0) {
				now.setTimeInMillis(startTime);
			}
			datePicker = new DatePickerDialog(this, new AttendanceStartDateListener(this, now), now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
			datePicker.show();
			break;
		case R.id.end_layout:
			now = Calendar.getInstance();
			if (endTime != 0) {
				now.setTimeInMillis(endTime);
			}
			datePicker = new DatePickerDialog(this, new AttendanceEndDateListener(this, now), now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
			datePicker.show();

			break;
		case R.id.custom_time_confirm:
			// Saves time sort 4, the custom option, which selects case 4 in loadAllRecords.
			AppContext.getInstance().getPreferences().edit().putLong(timeSortKey + "_" + filterPrefKey + "_" + UserPrefs.loadUser().getUid(), 4).commit();
			hideTimePanel();
			// Has to come before loadAllRecords, because case 4 there reads the range from the
			// preferences, not from the fields.
			saveCustomRange();
			loadAllRecords(true, true);

			updateCustomRangeText();
			// Both confirm and back reset the time panel margins to 0.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activityTimeLayout.getLayoutParams();
			int margin = 0;
			lp.setMargins(margin, margin, margin, margin);
			activityTimeLayout.setLayoutParams(lp);
			break;
		case R.id.custom_time_back: {
			LinearLayout.LayoutParams lay = (LinearLayout.LayoutParams) activityTimeLayout.getLayoutParams();
			int margins = 0;
			lay.setMargins(margins, margins, margins, margins);
			activityTimeLayout.setLayoutParams(lay);
			break;
		}
		case R.id.time_sift_layout:
			if (activityTimeLayout.getVisibility() == View.VISIBLE && timeAndTypeLayout.getVisibility() == View.VISIBLE) {
				hideTimePanel();
			} else {
				showTimePanel();
			}
			break;
		case R.id.type_sift_layout:
			if (typeScroll.getVisibility() == View.VISIBLE && timeAndTypeLayout.getVisibility() == View.VISIBLE) {
				hideTypePanel();
			} else {
				showTypePanel();
			}

			break;
		case R.id.source_sift_layout:
			if (siftLayout.getVisibility() == View.VISIBLE) {
				// Toggles with setVisibility directly, while the two panel openers close it with
				// applyVisibility.
				siftLayout.setVisibility(View.GONE);
			} else {
				siftLayout.setVisibility(View.VISIBLE);
			}
			break;

		}

	}

	/**
	 * Shows the saved range, not the unsaved fields. customRangeText must already be set by
	 * setupSiftPanel.
	 */
	public void updateCustomRangeText() {
		long startTime = getStartTime();
		long endTime = getEndTime();
		if (startTime != 0 && endTime != 0) {
			customRangeText.setVisibility(View.VISIBLE);
			customRangeText.setText(LabelUtils.getTemplateString(this, R.string.date_range).replace("start_date", DateFormatUtils.formatLongDate(startTime)).replace("end_date", DateFormatUtils.formatLongDate(endTime)));
		} else {
			customRangeText.setVisibility(View.GONE);
		}
	}

	/**
	 * If the start comes after the end, the end is moved to the start and its label is updated.
	 * Nothing is saved here.
	 */
	protected void clampEndDate() {
		if (startTime > endTime) {
			endTime = startTime;
			Calendar now = Calendar.getInstance();
			now.setTimeInMillis(endTime);
			String label = DateFormatUtils.formatLongDate(now.getTimeInMillis());

			endDateView.setText(label);
		}
	}
	/**
	 * @return 返回需要加载的列表属性
	 */
	public ArrayList<String> getConditionList() {
		// Condition codes sent to the sift layout through showFilterWithInit.
		ArrayList<String> list = new ArrayList<String>();
		list.add("-12");
		list.add("-21");
		list.add(EntityHelper.code510);
		list.add(EntityHelper.code518);
		list.add(EntityHelper.code511);
		return list;
	}

	/**
	 * Stores the start and the end with two separate commits.
	 */
	protected void saveCustomRange() {
		AppContext.getInstance().getPreferences().edit().putLong(startTimeKey + "_" + filterPrefKey + "_" + UserPrefs.loadUser().getUid(), startTime).commit();
		AppContext.getInstance().getPreferences().edit().putLong(endTimeKey + "_" + filterPrefKey + "_" + UserPrefs.loadUser().getUid(), endTime).commit();

	}
	/**
	 * Sends a records request with no filter parameters. It is sent only after recordsListView is
	 * set, and a screen refresh restarts the request count.
	 */
	protected void loadRecords(boolean isScreenRefresh, boolean clearData) {

		Url url = new Url("/mobile/attendance/search-records.action");
		if (isScreenRefresh) {
			recordsRequestCount = 0;
		}
		if (recordsListView != null) {
			recordsRequestCount += 1;
			ResponseHandler<JsonAttendanceRecords> mResponseHandler = new ResponseHandler<JsonAttendanceRecords>(JsonAttendanceRecords.class);
			Request mRequest = new Request(url, mResponseHandler, UserPrefs.loadUser().getCredential(), 1);
			IpcResultTask task = new IpcResultTask(mRequest);
			startAsync(-1, task, new AttendanceFirstPageCallback(this, this));
		}
	}

	/**
	 * Returns Monday at 00:00:00 of the current week, with weeks starting on Monday. Milliseconds
	 * are kept from the current time.
	 */
	private static Date getWeekStart() {

		Calendar cal = Calendar.getInstance();
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.DAY_OF_WEEK, 2);
		return cal.getTime();
	}

	/**
	 * Returns Sunday at 23:59:59 of the same Monday-based week.
	 */
	private static Date getWeekEnd() {
		Calendar cal = Calendar.getInstance();
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.DAY_OF_WEEK, 1);
		return cal.getTime();
	}

	/**
	 * Requests the next page of all records, filtered by the saved type, time range and sift
	 * conditions. A screen refresh restarts paging at page 1.
	 */
	protected void loadAllRecords(boolean isScreenRefresh, boolean clearData) {
		if (isScreenRefresh) {
			currentPage = 0;
		}
		if (currentPage == 0) {
			if (clearData) {
				// myRecords is cleared only for a fresh first page with clearData set. Paging on
				// keeps the rows already shown.
				myRecords.clear();
				statisticsAdapter.notifyDataSetChanged();
			}
		}
		// Raised before the request is built, so the first request asks for page 1.
		currentPage++;
		Url url = new Url("/mobile/attendance/search-all-records.action");
		url.putInt("size", 20);
		url.putInt("page", currentPage);

		long typeId = getTypeSort();
		// A type of 0 means no type filter, and then the parameter is left out.
		if (typeId != 0) {
			url.putLong("errorState", typeId);
		}

		long timeTypeId = getTimeSort();
		//now 是返回的今天的日期时间
		Calendar now = Calendar.getInstance();
		now.set(Calendar.HOUR_OF_DAY, 0);
		now.set(Calendar.MINUTE, 0);
		now.set(Calendar.SECOND, 0);
		now.set(Calendar.MILLISECOND, 0);

		long startTime = 0, endTime = 0;
		// Each case sets start to a midnight and end to the next midnight. The shared subtraction
		// after the switch turns that end into 23:59:59.
		switch ((int) timeTypeId) {
		case 0:// today
			startTime = now.getTimeInMillis();//当天的0:00
			endTime = startTime + DateUtils.DAY_IN_MILLIS;//第二天的0:00
			break;
		case 1://yesterday
			endTime = now.getTimeInMillis();//今天的0:00
			startTime = endTime - DateUtils.DAY_IN_MILLIS;//昨天的0:00
			break;
		case 2://this week 本周
			startTime = getThisWeekMonday().getTimeInMillis();//本周一的0:00
			// Sunday 00:00 + 24 h gives the next Monday 00:00; the subtraction below makes it Sunday 23:59:59.
			endTime = getThisWeekSunday().getTimeInMillis() + DateUtils.DAY_IN_MILLIS;//本周日的0:0 + 24小时 即下周一的0:00
			break;
		// Example: on 17 March, start is 1 March 00:00 and end is 1 April 00:00. After the
		// subtraction below, end is 31 March 23:59:59.
		case 3: {//当月
			int maxDays = 0;
			now.set(Calendar.DAY_OF_MONTH, 1);// 设为当月的第一天
			startTime = now.getTimeInMillis(); // 首日：1号零点
			now.add(Calendar.MONTH, 1);
			// maxDays is 0, so this add leaves the date as it is.
			now.add(Calendar.DAY_OF_MONTH, maxDays);// 下月1号零点
			endTime = now.getTimeInMillis(); // 下月1号零点，下面减1s即当月最后一天 23:59:59
			break;
		}
		case 4: {
			startTime = getStartTime();
			// A missing saved start falls back to today at midnight, and a missing end to the next
			// midnight.
			if (startTime == 0) {
				startTime = now.getTimeInMillis();
			}
			endTime = getEndTime();
			if (endTime == 0) {
				endTime = now.getTimeInMillis() + DateUtils.DAY_IN_MILLIS;
			} else {
				// A saved custom end is taken as the midnight that starts the chosen day. One day is
				// added here so that, after the subtraction below, the whole end day is included.
				Calendar endDay = Calendar.getInstance();
				endDay.setTimeInMillis(endTime);
				endDay.set(Calendar.HOUR_OF_DAY, 0);
				endDay.set(Calendar.MINUTE, 0);
				endDay.set(Calendar.SECOND, 0);
				endDay.set(Calendar.MILLISECOND, 0);
				endTime = endDay.getTimeInMillis() + DateUtils.DAY_IN_MILLIS;
			}
			DebugLog.logError("activityTimes", new SimpleDateFormat("yyyy-M-d H:mm").format(new Date(startTime)).toLowerCase() + "..." + new SimpleDateFormat("yyyy-M-d H:mm").format(new Date(endTime)).toLowerCase());
			// The check uses the raw saved values. When it fails, a toast is shown and no request
			// is sent.
			if (getStartTime() > getEndTime()) {// 开始时间大于截至时间时的共提示
				Toast.makeText(this, LabelUtils.getTemplateString(this, R.string.time_alert_toast), Toast.LENGTH_LONG).show();
				return;
			}

			break;
		}

		}
		url.putLong("beginTimeMillis", startTime);
		// This applies to every case. It turns the next midnight into
		// 23:59:59 of the last day, e.g. today 00:00 + 1 day - 1 s.
		endTime -= 1000;
		url.putLong("endTimeMillis", endTime);

		DebugLog.logError("BIGNIN_TIME_MILLIS", new Date(startTime).toLocaleString());
		DebugLog.logError("END_TIME_MILLIS", new Date(endTime).toLocaleString());

		// The sift layout adds its current conditions as JSON.
		url.put("conditions", siftLayout.getConditionsJson(0L));
		Request mRequest = new Request(url, new JsonResponseHandler(JsonAttendanceRecords.class), UserPrefs.loadUser().getCredential(), 1);
		IpcResultTask task = new IpcResultTask(mRequest);
		// AttendanceNextPageCallback handles the page that comes back.
		startAsync(-1, task, new AttendanceNextPageCallback(this, this));
	}

	/**
	 * 获取本周一零点的Calendar
	 * 
	 * @return
	 */
	public static Calendar getThisWeekMonday() {
		// Today at midnight, moved to Monday of a Monday-to-Sunday week by shiftToDayOfWeek.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return shiftToDayOfWeek(calendar, Calendar.MONDAY);
	}

	/**
	 * Works on a clone, so the calendar passed in is left as it was.
	 */
	public static Calendar mondayOf(Calendar calendar) {
		calendar = (Calendar) calendar.clone();
		return shiftToDayOfWeek(calendar, Calendar.MONDAY);
	}

	/**
	 * 获取本周日零点的Calendar
	 * 
	 * @return
	 */
	public static Calendar getThisWeekSunday() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return shiftToDayOfWeek(calendar, Calendar.SUNDAY);
	}

	public static Calendar sundayOf(Calendar calendar) {
		calendar = (Calendar) calendar.clone();
		return shiftToDayOfWeek(calendar, Calendar.SUNDAY);
	}

	/**
	 * 设置日历时间在同一周内的某天，日期变更
	 * 
	 * @param calendar
	 * @param dayOfWeek
	 * @return 可以不用结果，直接改变了内部值
	 */
	private static Calendar shiftToDayOfWeek(Calendar calendar, int dayOfWeek) {
		// Moves within a Monday-to-Sunday week. Wednesday (4) to Monday (2) gives an offset of -2,
		// and Wednesday to Sunday (1) gives -3 + 7 = +4, the Sunday after.
		int day = calendar.get(Calendar.DAY_OF_WEEK);
		if (day == dayOfWeek) {
			return calendar;
		}
		int offset;
		offset = dayOfWeek - day;

		// On a Sunday, any other target lies in the week that has already passed. For example,
		// Sunday to Monday gives 2 - 1 - 7 = -6.
		if (day == Calendar.SUNDAY) {
			offset -= 7;
		} else if (dayOfWeek == Calendar.SUNDAY) {
			offset += 7;
		}
		calendar.add(Calendar.DAY_OF_MONTH, offset);
		return calendar;
	}

	/**
	 * Fills up to four icon and name slots from the list, and hides the strip when the list is
	 * empty or null.
	 */
	private void showColleagueIcons(ArrayList<JsonColleague> colleagues) {
		if (colleagues != null && !colleagues.isEmpty()) {
			LinearLayout imagesLayout = (LinearLayout) findViewById(R.id.icons);
			LinearLayout commentUserLayout = (LinearLayout) findViewById(R.id.names);
			imagesLayout.setVisibility(View.VISIBLE);
			commentUserLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.users_line).setVisibility(View.VISIBLE);
			for (int i = 0; i < (colleagues.size() > 4 ? 4 : colleagues.size()); i++) {
				final JsonColleague user = colleagues.get(i);
				// Reuses child i of the icons and names layouts, so each layout needs at least
				// four children.
				ImageView view = (ImageView) imagesLayout.getChildAt(i);
				view.setVisibility(View.VISIBLE);
				String url = user.icon;
				imageLoader.displayImage(view, url, 0, R.drawable.default_face);
				TextView nameView = (TextView) commentUserLayout.getChildAt(i);
				nameView.setVisibility(View.VISIBLE);
				nameView.setText(user.name);
				view.setOnClickListener(new AttendanceColleagueClickListener(this, user));
			}
			// The select button appears only when some colleagues do not fit in the four slots.
			if (colleagues.size() > 4) {
				findViewById(R.id.select_colleague).setVisibility(View.VISIBLE);
			}
		} else {
			findViewById(R.id.icons).setVisibility(View.GONE);
			findViewById(R.id.names).setVisibility(View.GONE);
			findViewById(R.id.users_line).setVisibility(View.GONE);
		}
	}

	/**
	 * Shows one tile per activity type. Ranges of more than 30 days, or with days at 0 or less,
	 * get number tiles, and other ranges get line charts.
	 */
	private void showActivityCharts(JsonActivityCounts activityCounts) {
		if (activityCounts != null) {
			chartLayout.removeAllViews();
			if (activityCounts.days > 30 || activityCounts.days <= 0) {//30天之后第显示数字
				for (int i = 0; i < activityCounts.counts.size(); i++) {
					final JsonActivityCount count = activityCounts.counts.get(i);
					View view = View.inflate(this, R.layout.layout_activity_one_day, null);
					// Entries with missing arrays or arrays of different lengths are skipped. The
					// total is the sum of nums, so nums of 2, 0 and 3 show 5.
					if (count.keys != null && count.nums != null && count.keys.length == count.nums.length) {
						int total = 0;
						for (int j = 0; j < count.keys.length; j++) {
							total = total + count.nums[j];
						}
						TextView chartNameView = (TextView) view.findViewById(R.id.chart_name);
						TextView chartNum = (TextView) view.findViewById(R.id.chart_value);
						chartNameView.setText(count.typeName);
						chartNum.setText(total + "");
						// Number tiles are dp_140 squares, each with a top margin of dp_40.
						int width = getResources().getDimensionPixelSize(R.dimen.dp_140);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
						params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_40);
						chartLayout.addView(view, params);
						view.setOnClickListener(new AttendanceActivityListClickListener(this, count));

					}
				}
			} else {
				for (int i = 0; i < activityCounts.counts.size(); i++) {
					final JsonActivityCount count = activityCounts.counts.get(i);
					View view = View.inflate(this, R.layout.layout_activity_chart, null);
					LineChart lineChart = (LineChart) view.findViewById(R.id.line_chart);
					if (count.keys != null && count.nums != null && count.keys.length == count.nums.length) {
						int total = 0;
						for (int j = 0; j < count.keys.length; j++) {
							// Each key and count pair becomes one point on the chart. buildLabels
							// is called once all points are added.
							lineChart.dataPoints.add(new ChartSample(count.keys[j], count.nums[j], 10d, "", ""));
							total = total + count.nums[j];
						}
						lineChart.buildLabels();
						lineChart.setOnClickListener(new AttendanceActivityCountClickListener(this, count));
						TextView chartNameView = (TextView) view.findViewById(R.id.chart_name);
						chartNameView.setText(count.typeName + LabelUtils.getTemplateString(this, R.string.maohao) + total);

						chartLayout.addView(view);
					}
				}
			}
		}
	}

	/**
	 * Empty here. selectColleague calls it with the colleague id, the current range and
	 * getFilterTag, so a subclass can react.
	 */
	public void onFilterChanged(long selectedColleagueId, long startMillis, long endMillis, String sphinxV) {

	}

	/**
	 * Empty hook, called last in onCreate.
	 */
	public void onDataReady() {

	}

	/**
	 * Moves colleagues to the front, first the cared-for users and then the chosen one, redraws
	 * the strip with the chosen one highlighted and reports the change.
	 */
	public void selectColleague(JsonColleague user) {
		if (colleagues != null) {
			ArrayList<JsonElementTitle> tempList = new ArrayList<JsonElementTitle>();
			tempList.addAll(colleagues);
			ArrayList<JsonUser> times = ColleagueSelect.findCareUsers(tempList);
			for (int i = 0; i < times.size(); i++) {
				// Each cared-for colleague in turn is moved to index 0, so the last one in the
				// returned list ends up first.
				if (times.get(i) instanceof JsonColleague) {
					JsonColleague tempUser = (JsonColleague) times.get(i);
					colleagues.remove(tempUser);
					colleagues.add(0, tempUser);
				}
			}
			// The range is taken from filterType before the list is reordered, and it is passed on
			// to onFilterChanged.
			long[] range = this.getCurrentRange();
			if (user == null) {
				if (colleagues == null || colleagues.size() <= 0) {
					return;
				}
				user = colleagues.get(0);
			}

			selectedColleague = user;
			long selectedColleagueId = 0;
			// A uid that does not parse as a long leaves the id at 0.
			try {
				selectedColleagueId = Long.valueOf(user.uid);
			} catch (Exception e) {
			}
			int selectedIndex = 0;
			boolean isGot = false;
			for (int i = 0; i < colleagues.size(); i++) {
				if (colleagues.get(i).uid.equals(user.uid)) {
					selectedIndex = i;
					isGot = true;
					break;
				}
			}
			// If the user is not in the list, index 0 is removed, so that entry is replaced by the
			// user.
			if (!isGot) {
				selectedIndex = 0;
			}
			colleagues.remove(selectedIndex);
			colleagues.add(0, user);

			showColleagueIcons(colleagues);
			LinearLayout imagesLayout = (LinearLayout) findViewById(R.id.icons);
			LinearLayout commentUserLayout = (LinearLayout) findViewById(R.id.names);
			// The chosen colleague is now at index 0, so only the first slot is highlighted.
			for (int i = 0; i < (colleagues.size() > 4 ? 4 : colleagues.size()); i++) {
				ImageView iconView = (ImageView) imagesLayout.getChildAt(i);
				TextView nameView = (TextView) commentUserLayout.getChildAt(i);
				// 选中的同事已移到首位
				if (0 == i) {
					iconView.setBackgroundResource(R.drawable.sub_user_selected);
					nameView.setTextColor(getResources().getColor(R.color.dialog_text_blue));
				} else {
					iconView.setBackgroundDrawable(null);
					nameView.setTextColor(Color.parseColor("#FF1B1B1B"));
				}

			}
			onFilterChanged(selectedColleagueId, range[0], range[1], getFilterTag());
		}

	}

	/** 某一天,今天，昨天，本周，上周 */
	TextView todayView, yesterdayView;

	/**
	 * Returns the start and end millis for filterType. Each end is two seconds less than the span
	 * length after its start, so it falls at 23:59:59.
	 */
	public long[] getCurrentRange() {

		Calendar cal = Calendar.getInstance();

		cal.setFirstDayOfWeek(Calendar.MONDAY);
		cal.setTimeInMillis(System.currentTimeMillis());
		cal.set(Calendar.HOUR_OF_DAY, 0);
		// Setting seconds to 1 makes every start 00:00:01. For today, the end is start +
		// 86,400,000 - 2000 ms, which is 23:59:59.
		cal.set(Calendar.SECOND, 1);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.MILLISECOND, 0);
		long startMillis = 0;
		long endMillis = 0;
		switch (filterType) {
		case filterToday:
			startMillis = cal.getTimeInMillis();
			endMillis = startMillis + 1000l * 60 * 60 * 24 - 2000;
			break;
		case filterYesterday:
			startMillis = cal.getTimeInMillis() - 1000l * 60 * 60 * 24;
			endMillis = startMillis + 1000l * 60 * 60 * 24 - 2000;
			break;
		case filterThisWeek: {
			// With Monday as the first day, setting day 2 and the same week number gives Monday of
			// this week. The range then covers seven days to Sunday at 23:59:59.
			int currentWeek = cal.get(Calendar.WEEK_OF_YEAR);
			cal.set(Calendar.DAY_OF_WEEK, 2);
			cal.set(Calendar.WEEK_OF_YEAR, currentWeek);
			startMillis = cal.getTimeInMillis();
			endMillis = startMillis + 1000l * 60 * 60 * 24 * 7 - 2000;
			break;
		}
		case filterLastWeek:
			int currentWeek = cal.get(Calendar.WEEK_OF_YEAR);
			cal.set(Calendar.DAY_OF_WEEK, 2);
			cal.set(Calendar.WEEK_OF_YEAR, currentWeek);
			// Last week is this week's Monday minus seven days, with the same seven-day length.
			cal.setTimeInMillis(cal.getTimeInMillis() - 1000l * 60 * 60 * 24 * 7);
			startMillis = cal.getTimeInMillis();
			endMillis = startMillis + 1000l * 60 * 60 * 24 * 7 - 2000;
			break;
		}
		DebugLog.logError("start date", DateFormatUtils.formatDateTimeLabel(startMillis));
		DebugLog.logError("end date", DateFormatUtils.formatDateTimeLabel(endMillis));
		return new long[] { startMillis, endMillis };
	}

}
