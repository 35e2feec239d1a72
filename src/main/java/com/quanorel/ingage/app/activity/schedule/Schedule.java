/*
 * Android screen that shows one user's schedules, tasks, visit plans and good-news entries under a
 * swipeable calendar, and lets the user act on each row. onCreate reads the viewed user, related
 * object, read-only flag and start date from the intent, restores the filter flags from
 * preferences and asks the server for colour types. onResume posts ScheduleInitRunnable once, and
 * loadSchedules requests the date range of the visible week or month page, handing the reply to
 * LoadSchedulesCallback. ScheduleAdapter binds the shared items list into rows whose holder offers
 * accept, reject, delete or quit actions and opens detail, visit and map screens. Visit-plan rows
 * are also matched against visit records stored on the device, and results from child screens come
 * back through onActivityResult, which posts a reload three seconds later.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonStatusVisits;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitPrepare;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitType;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitDetailMain;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitPrepare;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentMain;
import com.quanorel.ingage.app.FMCG.activity.terminal.TerMinalMain;
import com.quanorel.ingage.app.FMCG.activity.visitPlan.VisitPlanDetail;
import com.quanorel.ingage.app.FMCG.visitrecord.VisitRecordDatabase;
import com.quanorel.ingage.app.FMCG.map.MapCircumStore;
import com.quanorel.ingage.app.Fragment.WinOpportunityList;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonColorType;
import com.quanorel.ingage.app.JsonElement.JsonColorTypes;
import com.quanorel.ingage.app.JsonElement.JsonFrom;
import com.quanorel.ingage.app.JsonElement.JsonGoodNews;
import com.quanorel.ingage.app.JsonElement.JsonGoodNewsInSchedule;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonSchedules;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.task.TaskDetail;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.app.widget.calendar.CalendarDate;
import com.quanorel.ingage.app.widget.calendar.CalendarListView;
import com.quanorel.ingage.app.widget.calendar.CalendarView;
import com.quanorel.ingage.app.widget.calendar.CalendarViewFlow;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Date;

/**
 * Shared state lives in fields that the callback, runnable and listener classes receive along with
 * this activity; the adapter and its row holders read items, currentDate, user, seeOnly and the
 * layout flags directly.
 */
public class Schedule extends ScrollActivity implements View.OnClickListener {

	/**
	 * 此用户的ID
	 */
	String userId = UserPrefs.loadUser().getUid();

	/**
	 * 此用户详情
	 */
	JsonUser user;

	/**
	 * 新消息数背景的宽度
	 */
	int bubbleWidth, bubbleWidthWide;

	/**
	 * 屏幕的宽度
	 */
	int screenWidth;

	/**
	 * 日历视图拦
	 */
	CalendarViewFlow monthFlow, weekFlow;

	/**
	 * 日程过滤设置的key
	 */
	static final String filterPrefKey = "schedule_filter";

	/**
	 * Boolean keys inside the per-account filterPrefs file; this one and the completed-task key
	 * are read in onCreate and again when the filter screen returns with request code 56.
	 */
	static final String showTaskKey = "whether_show_task";
	/**
	 * Read with a default of false in onCreate but a default of true in onActivityResult, so its
	 * value without a stored entry depends on which path read it.
	 */
	static final String showCompletedTaskKey = "whether_show_completed_task";
	/**
	 * Only loadGoodNewsCount reads this key; when it is absent the count request is still made,
	 * because the default is true.
	 */
	static final String showGoodNewsKey = "whether_show_good_news";

	/**
	 * 本地设置的显示日程的过滤
	 */
	SharedPreferences filterPrefs;

	/**
	 * 将日历放到日程上方的日历视图
	 */
	CalendarListView listView;

	/**
	 * 日历视图的标题
	 */
	TextView calendarTitle;

	/**
	 * 日程列表的适配器
	 */
	ScheduleAdapter adapter;

	/**
	 * 是否只能查看
	 */
	boolean seeOnly;

	/**
	 * 当前日期
	 */
	Calendar currentDate;

	/**
	 * 底部弹出的对话框
	 */
	IosBottomDialog bottomDialog;

	/**
	 * 关联对象的ID
	 */
	long objectId;

	/**
	 * 关联对象所属的实体类型
	 */
	long belongId;

	/**
	 * 当前选中日期的时间戳
	 */
	long time;

	/**
	 * 加载界面时是否是第一次
	 */
	boolean firstResume = true;

	/**
	 * Row that getView treats as highlighted; -1 matches no position, so every row then gets the
	 * ordinary first, middle or last line layout.
	 */
	int highlightPosition = -1;
	int lastPosition = -1;
	int anchorPosition = -1;

	/**
	 * 是否可以操作
	 */
	boolean clickEnabled = false;

	Boolean hasPendingRefresh = false;

	/**
	 * While true, getView hides both bottom lines of the row just above highlightPosition, so that
	 * row joins the highlighted one without a connector.
	 */
	boolean compactMode = true;

	/**
	 * 新建菜单的弹出窗
	 */
	public ItemPopupWindow actionMenu;

	/**
	 * 此登陆用户的任务与日程
	 */
	JsonSchedules schedules;

	JsonSchedules pendingSchedules;

	Calendar pendingDate;

	/**
	 * 当前日期的年份
	 */
	int selectedYear;

	/**
	 * 当前日期的月份
	 */
	int selectedMonth;

	/**
	 * 当前日期的天
	 */
	int selectedDay;

	/**
	 * 是否显示任务
	 */
	boolean showTask = true;

	/**
	 * 是否显示完成的任务
	 */
	boolean showCompletedTask = true;

	/**
	 * 选中的日程类别的ID,使用，隔开
	 */
	String scheduleTypes = "";

	/**
	 * 颜色类别的集合
	 */
	ArrayList<JsonColorType> colorTypes = new ArrayList<JsonColorType>();

	/**
	 * 拜访记录插件
	 * 
	 * 本地拜访记录集合
	 */
	ArrayList<JsonVisitRecord> visitRecords = new ArrayList<JsonVisitRecord>();

	/**
	 * 客户拜访详情
	 */
	JsonVisitPrepare visitPrepare;

	/**
	 * Pending record that loadVisitRecords reads from the local visit database;
	 * refreshRunningRecord marks the plan for the same account as running, and the holder reads
	 * this record's name and recordId when such a plan is opened.
	 */
	JsonVisitRecord runningRecord;

	/**
	 * 以下两个点击事件是跳转到添加日程，添加任务界面
	 */
	View.OnClickListener addScheduleListener = new ScheduleCreateClickListener(this);
	View.OnClickListener addTaskListener = new CreateTaskClickListener(this);

	/**
	 * 添加拜访计划点击事件
	 */
	View.OnClickListener addVisitPlanListener = new ScheduleCreateVisitPlanClick(this);

	/**
	 * 菜单的各项文字显示
	 */
	ArrayList<String> menuTitles = new ArrayList<String>();

	/**
	 * 菜单的各项点击事件
	 */
	ArrayList<View.OnClickListener> menuListeners = new ArrayList<View.OnClickListener>();

	/**
	 * 菜单的各项显示的图标
	 */
	ArrayList<Integer> menuIcons = new ArrayList<Integer>();

	/**
	 * 日程填充进去的集合
	 */
	ArrayList<JsonElementTitle> items = new ArrayList<JsonElementTitle>();

	/**
	 * Intent extras are read before onSpecialError because that method uses user, seeOnly and
	 * belongId to set the title, back icon and add buttons. The filter flags are restored before
	 * any request so the first schedule load uses them. No schedule request is made here; onResume
	 * posts ScheduleInitRunnable for the first load.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule);
		bubbleWidth = getResources().getDimensionPixelSize(R.dimen.dp_17);
		bubbleWidthWide = getResources().getDimensionPixelSize(R.dimen.dp_27);
		currentDate = Calendar.getInstance();
		if (getIntent() != null) {
			user = getIntent().getParcelableExtra("user");
			if (user != null) {
				// Switches every later request to the viewed colleague's uid; a missing extra
				// keeps the logged-in uid from the field initializer.
				userId = user.uid;
			}

			// Both default to 0, and belongId 0 means no related object: loadSchedules then sends
			// no object filter, and the back button keeps its menu behaviour.
			objectId = getIntent().getLongExtra("objectId", 0);
			belongId = getIntent().getLongExtra("belongId", 0);

			seeOnly = getIntent().getBooleanExtra("see_only", false);

			time = getIntent().getLongExtra("time", 0);
			// A time of 0 or less leaves currentDate at the moment the screen opened.
			if (time > 0) {
				currentDate.setTimeInMillis(time);
			}
		}

		// Must run before the first load so refreshRunningRecord and the visit-plan status check
		// already see the local records.
		loadVisitRecords();
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		onSpecialError();
		// The file name is keyed on the logged-in uid, not userId, so filters stay per account
		// even while another user's schedule is shown.
		filterPrefs = getSharedPreferences(filterPrefKey + UserPrefs.loadUser().getUid(), Context.MODE_PRIVATE);
		showTask = filterPrefs.getBoolean(showTaskKey, true);
		showCompletedTask = filterPrefs.getBoolean(showCompletedTaskKey, false);
		// Starts an async request; until LoadColorTypesCallback fills colorTypes, the filter
		// button returns early and the add menu omits the create-schedule entry.
		loadColorTypes();

		findViewById(R.id.top_message).setOnClickListener(this);

		calendarTitle = (TextView) findViewById(R.id.calendar_title);
		// 日程的视图
		listView = (CalendarListView) findViewById(R.id.list_view);
		// The flow touch listener and the mode-change listener let the calendar header react to
		// swipes and to week/month switching; both get this activity to reach its state.
		listView.setFlowTouchListener(new ScheduleViewFlowListener(this));
		listView.setModeChangeListener(new ScheduleCalendarPageListener(this));

		bottomDialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
	}

	/**
	 * Fire-and-forget preload of the new-item count; the reply is consumed inside PreloadRequests,
	 * not by this class.
	 */
	protected void requestNewCount() {
		PreloadRequests preloads = new PreloadRequests();
		preloads.addUrl(new Url("/mobile/count/new.action"));
		preloads.preload();
	}

	protected void loadGoodNewsCount(final String date) {
		// Good news is not requested at all when the launch count equals 1, the same value that
		// enables the visit features elsewhere in this class.
		if (IngageApplication.getLaunchCount(this) == 1)
			return;

		// Only the logged-in user's own schedule asks for good news, and only while the preference
		// is on or absent; the date is passed on to GoodNewsCallback so the reply can be matched
		// to the day it was asked for.
		if (user == null) {
			SharedPreferences prefs = getSharedPreferences(filterPrefKey + UserPrefs.loadUser().getUid(), Context.MODE_PRIVATE);
			if (prefs.getBoolean(showGoodNewsKey, true)) {
				Url url = new Url("/mobile/schedule/good-news-count.action");
				url.put("date", date);
				ResponseHandler responseHandler = new ResponseHandler(JsonGoodNewsInSchedule.class);
				Request request = new Request(url, responseHandler, UserPrefs.loadUser().getSession(), 1);
				startAsync(-1, new IpcResultTask(request), new GoodNewsCallback(this, this, date));
			}
		}
	}

	/**
	 * Shows the no-schedule placeholder when items is empty; its add button is hidden while a
	 * colleague's schedule is shown, because creating entries there is not offered.
	 */
	public void refreshEmptyView() {
		if (items.isEmpty()) {
			findViewById(R.id.no_schedule).setVisibility(View.VISIBLE);
			if (user != null)
				findViewById(R.id.no_schedule).findViewById(R.id.add_new).setVisibility(View.GONE);
			else
				findViewById(R.id.no_schedule).findViewById(R.id.add_new).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.no_schedule).setVisibility(View.GONE);
		}
	}

	/**
	 * Requests the list of unchecked schedules; ScheduleCountCallback receives the JsonSchedules
	 * reply.
	 */
	public void loadUncheckedList() {
		Url url = new Url("/mobile/schedule/unchecked-list.action");
		final ResponseHandler responseHandler = new ResponseHandler(JsonSchedules.class);
		Request request = new Request(url, responseHandler, UserPrefs.loadUser().getSession(), 1);
		startAsync(-1, new IpcResultTask(request), new ScheduleCountCallback(this, this));
	}

	/**
	 * 加载日程内容
	 */
	public void loadSchedules(boolean forceRefresh) {
		// The date range is taken from the currently visible calendar page, so weekFlow and
		// monthFlow must both be set before this runs; whichever is VISIBLE decides between week
		// and month cells. The value 1 here is the default last argument of Request.
		int prime = 1;
		Calendar calendar = Calendar.getInstance();
		CalendarView calendarView;
		// Only one flow is visible at a time; the today button forces the week flow visible, so a
		// load after it uses the week page.
		if (weekFlow.getVisibility() == View.VISIBLE) {
			calendarView = (CalendarView) weekFlow.getSelectedView();
		} else {
			calendarView = (CalendarView) monthFlow.getSelectedView();
		}
		CalendarDate startCalendarDate = calendarView.getDateAt(0);
		// Calendar months are zero-based, so month - 1 converts the cell's month; the day is
		// shifted forward by one before formatting, so a first cell on day 5 is sent as day 6.
		calendar.set(startCalendarDate.year, startCalendarDate.month - 1, startCalendarDate.day + 1);

		long startDate = calendar.getTimeInMillis();

		// Cell index 41 is read as the last date of the page and goes through the same month and
		// day shift as the first cell.
		CalendarDate endCalendarDate = calendarView.getDateAt(41);
		calendar.set(endCalendarDate.year, endCalendarDate.month - 1, endCalendarDate.day + 1);

		long endDate = calendar.getTimeInMillis();

		Url url = new Url("/mobile/schedule/new-schedule-list.action");
		url.put("userId", userId);
		url.put("startDate", DateFormatUtils.formatShortYmd(startDate));
		url.put("endDate", DateFormatUtils.formatShortYmd(endDate));
		// The server takes 1 or 0 for each flag, so showTask true sends showTask=1 and a hidden
		// completed-task list sends isFinish=0.
		url.putInt("showTask", showTask ? 1 : 0);
		url.putInt("isFinish", showCompletedTask ? 1 : 0);
		// An empty type list sends no scheduleTypes parameter, so all types are returned rather
		// than none.
		if (!TextUtils.isEmpty(scheduleTypes))
			url.put("scheduleTypes", scheduleTypes);

		// The object id is sent only together with a non-zero belongId; an objectId alone is
		// ignored.
		if (belongId != 0) {
			url.putLong("belongId", belongId);
			url.putLong("objectId", objectId);
		}

		// The full url text, with range and all filters, is the key: changing any filter or page
		// gives a new key that has not been seen yet.
		String urlString = url.toString();
		ResponseHandler responseHandler = new ResponseHandler(JsonSchedules.class);
		// The last Request argument becomes 2 only when this exact url was recorded through
		// setDateKey before and no forced refresh was asked for; otherwise it stays 1.
		Request request = new Request(url, responseHandler, UserPrefs.loadUser().getSession(),
				loadGoodNewsCountNeeded(urlString) && !forceRefresh ? 2 : prime);
		// The url key travels to LoadSchedulesCallback so the reply can be tied back to the
		// request that produced it.
		startAsync(-1, new IpcResultTask(request), new LoadSchedulesCallback(this, this, urlString));
	}

	/** Urls of the schedule lists loaded so far; loading one again may take the cached reply. */
	final HashSet<String> loadedKeys = new HashSet<String>();

	/**
	 * Records one url key; a duplicate add leaves the set unchanged.
	 */
	void setDateKey(String key) {
		loadedKeys.add(key);
	}

	/**
	 * Only checks whether the key was recorded before; loadSchedules uses the answer to choose the
	 * request's last argument.
	 */
	boolean loadGoodNewsCountNeeded(String key) {
		return loadedKeys.contains(key);
	}

	/**
	 * Counts above 9 need two digits, so 10 gets the wider background and bubbleWidthWide, while 9
	 * keeps the narrow one; the view must sit in a LinearLayout for the cast to hold.
	 */
	protected void updateBubbleWidth(int count, View view) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
		if (count > 9) {
			view.setBackgroundResource(R.drawable.message_new_wider);
			lp.width = bubbleWidthWide;
		} else {
			view.setBackgroundResource(R.drawable.message_new);
			lp.width = bubbleWidth;
		}
		view.setLayoutParams(lp);
	}

	/**
	 * listView was registered with the slide menu as an ignored view so its horizontal swipes do
	 * not open the menu; it is removed again here.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (menuActivity != null && menuActivity.getSlider() != null)
			menuActivity.getSlider().removeIgnoredView(listView);
	}

	/**
	 * Sets up the title bar from the intent state: the filter icon is shown, then hidden again for
	 * the read-only own schedule. A colleague's schedule gets a title built from the template with
	 * NAME replaced by the user's name and gets no add button.
	 */
	@Override
	protected void onSpecialError() {
		ImageView view = (ImageView) findViewById(R.id.seek);
		view.setVisibility(View.VISIBLE);
		view.setImageResource(R.drawable.lead_blue_filter);
		view.setOnClickListener(this);
		if (user != null) {
			((TextView) findViewById(R.id.title))
					.setText(LabelUtils.getTemplateString(this, R.string.schedule_of_other_person).replace("NAME", user.name));
		} else {
			((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.my_schedule));
			if (!seeOnly) {
				// Without a related object the back icon becomes the menu icon; the add button is
				// shown in both cases.
				if (belongId == 0)
					((ImageView) findViewById(R.id.back)).setImageResource(R.drawable.setting_menu);
				findViewById(R.id.button).setVisibility(View.VISIBLE);
				findViewById(R.id.button).setOnClickListener(this);
				findViewById(R.id.add_new).setOnClickListener(this);
			} else {
				view.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Viewing a colleague or a related object turns back into a plain close; only the user's own
	 * unfiltered schedule keeps the base class behaviour.
	 */
	@Override
	public void updateBackButton() {
		if (user != null || belongId != 0) {
			findViewById(R.id.back).setOnClickListener(new CloseClickListener(this));
		} else {
			super.updateBackButton();
		}
	}

	/**
	 * The first resume posts the init runnable once; every resume then re-checks local visit
	 * records, since visit screens opened from here may have changed them.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (firstResume) {
			firstResume = false;
			// Posting with zero delay runs the runnable after the current message, so the layout
			// from onCreate is already in place when it runs.
			new Handler().postDelayed(new ScheduleInitRunnable(this), 0);
		}

		refreshRunningRecord();
	}

	/**
	 * Runs only with the launch count at 1, only on the user's own schedule, and only once items
	 * and some local record exist. It updates visit plans in place and redraws the list.
	 */
	protected void refreshRunningRecord() {
		if (IngageApplication.getLaunchCount(this) != 1)
			return;
		if (!userId.equals(UserPrefs.loadUser().getUid()))
			return;

		loadVisitRecords();

		// Returns when there is nothing to match: no running record and no unsent records, or no
		// rows loaded yet.
		if ((runningRecord == null && visitRecords.isEmpty()) || items.isEmpty())
			return;

		Calendar calendar = Calendar.getInstance();
		// Only days up to today are checked: the shown year is earlier, or the same year with a
		// day of year not after today's, so tomorrow is skipped while yesterday and today pass.
		if ((currentDate.get(Calendar.YEAR) < calendar.get(Calendar.YEAR)) || (currentDate.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
				&& currentDate.get(Calendar.DAY_OF_YEAR) <= calendar.get(Calendar.DAY_OF_YEAR))) {

			DebugLog.logError("runningRecord", "时间进来了啊");

			for (JsonElementTitle item : items) {
				if (item instanceof JsonSchedule && ((JsonSchedule) item).isVisitPlan) {
					JsonSchedule visitPlan = (JsonSchedule) item;

					// A running record for the same account marks the plan as running and stores
					// the record's id on it.
					if (runningRecord != null) {
						DebugLog.logError("runningRecord", "runningRecord不为空");
						// 当前还有正在运行的拜访记录; 且该拜访的客户在当前拜访计划的客户中
						if (visitPlan.from.id == runningRecord.accountId) {

							DebugLog.logError("runningRecord", "赋值了啊");
							// May be overwritten in the loop below when an unsent record for the
							// same account exists for the shown day.
							visitPlan.planStatus = JsonVisitRecord.TYPE_2;
							visitPlan.visitRecordId = runningRecord.recordId;
						}
					}

					// 条件：runningRecord ==null 在下面循环中也可执行
					for (JsonVisitRecord record : visitRecords) {
						// Records for other accounts are ignored; the record id itself is read as
						// a millisecond timestamp to find the day it was made.
						if (record.accountId == visitPlan.from.id) {
							calendar.setTimeInMillis(record.recordId);
							// A match needs the same year and the same day of year as the shown
							// date; the first match marks the plan and ends the search for that
							// plan.
							if ((calendar.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR))
									&& (calendar.get(Calendar.DAY_OF_YEAR) == currentDate.get(Calendar.DAY_OF_YEAR))) {
								// 当天已拜访
								visitPlan.planStatus = JsonVisitRecord.TYPE_1;
								visitPlan.visitRecordId = record.recordId;
								DebugLog.logError("runningRecord", "跳出了吗");
								break;
							}
						}
					}
					// Redraws after each visit plan so new planStatus values show at once.
					adapter.notifyDataSetChanged();
				}

			}
		}
	}

	/**
	 * Reads both the single pending record and the list of unsent records; with any other launch
	 * count the previous values stay as they were.
	 */
	protected void loadVisitRecords() {
		if (IngageApplication.getLaunchCount(this) != 1)
			return;
		VisitRecordDatabase vr = VisitRecordDatabase.getInstance(this);
		runningRecord = vr.queryPendingRecord();
		if (runningRecord != null)
			DebugLog.logError("runningRecord", runningRecord.recordId + "");

		visitRecords = vr.listUnsentRecords();
	}

	/**
	 * 拜访计划的加载状态
	 */
	protected void loadVisitPlanStatus(ArrayList<JsonElementTitle> items) {
		// Asks the server for the finish state of every visit plan in the passed list for the
		// shown day; the list can be the freshly loaded one rather than the field items. Runs only
		// with the launch count at 1 and a non-empty list.
		if (IngageApplication.getLaunchCount(this) != 1)
			return;
		if (items.isEmpty())
			return;

		Calendar curCalendar = Calendar.getInstance();
		Calendar showtime = Calendar.getInstance();
		// showtime holds the shown date with today's time of day, and both it and the current time
		// go to ScheduleVisitStatusCallback for comparing the result.
		showtime.set(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH));
		// Same rule as refreshRunningRecord: dates after today are never sent, because no visit
		// can be finished yet.
		if ((currentDate.get(Calendar.YEAR) < curCalendar.get(Calendar.YEAR)) || (currentDate.get(Calendar.YEAR) == curCalendar.get(Calendar.YEAR)
				&& currentDate.get(Calendar.DAY_OF_YEAR) <= curCalendar.get(Calendar.DAY_OF_YEAR))) {

			Url url = new Url("/mobile/visitPlan/visit-plan-finish-status.action");
			// The date is formatted as year-month-day with dashes; toLowerCase does not change
			// digits and dashes.
			String dateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date(currentDate.getTimeInMillis())).toLowerCase();

			url.put("visitRecordDate", dateString);

			StringBuilder builder = new StringBuilder();
			// Each visit-plan id is added with a leading comma, so ids 12 and 34 give ",12,34".
			for (int index = 0; index < items.size(); index++) {
				if (items.get(index) instanceof JsonSchedule && ((JsonSchedule) items.get(index)).isVisitPlan) {
					builder.append(",").append(items.get(index).id);
				}
			}
			// No visit plans means no request.
			if (TextUtils.isEmpty(builder))
				return;
			else {
				// Removing the first character turns ",12,34" into "12,34" for the planIds
				// parameter.
				builder.deleteCharAt(0);
				url.put("planIds", builder.toString());
				ResponseHandler responseHandler = new ResponseHandler(JsonStatusVisits.class);
				Request request = new Request(url, responseHandler, UserPrefs.loadUser().getSession(), 1);
				startAsync(-1, new IpcResultTask(request), new ScheduleVisitStatusCallback(this, this, showtime, curCalendar));

			}

		}

	}

	/**
	 * Click handler for the title bar, the calendar header and the empty-view button; clicks on
	 * row widgets go to ScheduleItemHolder instead.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// clickEnabled starts false, so every click is dropped until it is set.
		if (!clickEnabled)
			return;
		switch (v.getId()) {
		case R.id.seek:
			Intent filterIntent = new Intent(this, ScheduleFilter.class);

			// The filter screen needs the colour types to list them; while the request has not
			// filled colorTypes, the click does nothing.
			if (colorTypes == null || colorTypes.isEmpty())
				return;

			filterIntent.putExtra("scheduleColorType", colorTypes);
			filterIntent.putExtra("selected", scheduleTypes);
			// The filter screen returns under request code 56, where onActivityResult reads the
			// selected types back.
			startActivityForResult(filterIntent, 56);
			break;
		case R.id.center_today_layout:
		case R.id.today:
			// Re-reads both flows from listView, then shows the week flow collapsed at the
			// selected date and scrolls the list to the top.
			weekFlow = listView.getWeekFlow();
			monthFlow = listView.getMonthFlow();
			monthFlow.setVisibility(View.GONE);
			weekFlow.setVisibility(View.VISIBLE);
			weekFlow.setDate(selectedYear, selectedMonth, selectedDay, CalendarView.MODE_COLLAPSED);
			listView.setSelection(0);
			break;
		// The title-bar button and the empty-view button open the same add menu.
		case R.id.button:
		case R.id.add_new:
			showAddMenu();
			break;
		// Result code 28 from the colleague picker has no case in onActivityResult.
		case R.id.watch_other_schedules:
			Intent intent = new Intent(this, ColleagueSelect.class);
			intent.putExtra("list_type", 4);
			intent.putExtra("type", true);
			startActivityForResult(intent, 28);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the three parallel lists fresh on each call; they must stay the same length and
	 * index-aligned, because setupWithIcons pairs title, listener and icon by position. These
	 * locals shadow the fields of the same names.
	 */
	protected void showAddMenu() {
		actionMenu = new ItemPopupWindow(this);
		ArrayList<String> menuTitles = new ArrayList<String>();
		ArrayList<Integer> menuIcons = new ArrayList<Integer>();
		ArrayList<View.OnClickListener> menuListeners = new ArrayList<View.OnClickListener>();

		// Creating a schedule needs a colour type, so the entry is left out until colorTypes has
		// loaded.
		if (colorTypes != null && !colorTypes.isEmpty()) {
			menuTitles.add(LabelUtils.getTemplateString(this, R.string.create_schedule));
			menuIcons.add(R.drawable.entity_add_schedule);
			menuListeners.add(addScheduleListener);
		}

		// The visit-plan entry exists only with the launch count at 1; the task entry below is
		// always added, so the menu has at least one item.
		if (IngageApplication.getLaunchCount(this) == 1) {
			menuTitles.add(LabelUtils.getTemplateString(this, R.string.add_visit_plan));
			menuIcons.add(R.drawable.entity_add_visit_plan);
			menuListeners.add(addVisitPlanListener);
		}

		menuTitles.add(LabelUtils.getTemplateString(this, R.string.task_create));
		menuIcons.add(R.drawable.entity_add_task);
		menuListeners.add(addTaskListener);

		actionMenu.setupWithIcons(this, menuTitles, menuListeners, menuIcons, 1);
		actionMenu.setOutsideTouchable(true);
		// Anchored under the title-bar button with a horizontal offset of dp_10.
		actionMenu.showAsDropDown(findViewById(R.id.button), getResources().getDimensionPixelSize(R.dimen.dp_10), 0);

	}

	/**
	 * Loaded once from onCreate; LoadColorTypesCallback fills colorTypes for the filter screen,
	 * the add menu and the create-schedule flow.
	 */
	protected void loadColorTypes() {
		Url url = new Url("/mobile/schedule/color-type.action");
		ResponseHandler responseHandler = new ResponseHandler(JsonColorTypes.class);
		Request request = new Request(url, responseHandler, UserPrefs.loadUser().getSession(), 1);
		startAsync(-1, new IpcResultTask(request), new LoadColorTypesCallback(this, this));
	}

	/**
	 * Each handled request code posts its reload runnable three seconds later instead of reloading
	 * at once. Any result other than RESULT_OK is ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		// Code 55 is not started anywhere in this class; the listeners created with this activity
		// may use it.
		case 55:
			new Handler().postDelayed(new ScheduleUpdateRunnable(this), 3000);
			break;
		case 56:
			// The filter screen returns the selected type ids, and the task flags are read back
			// from filterPrefs, which that screen writes.
			scheduleTypes = data.getStringExtra("selected");
			showTask = filterPrefs.getBoolean(showTaskKey, true);
			showCompletedTask = filterPrefs.getBoolean(showCompletedTaskKey, true);
			new Handler().postDelayed(new ScheduleReloadRunnable(this), 3000);
			break;
		case 60:
			// Only a returned schedule id other than -1 triggers the delayed load; ScheduleDetail
			// is started with code 60.
			if (data.getLongExtra("schedule", -1) != -1) {
				new Handler().postDelayed(new ScheduleLoadRunnable(this), 3000);
			}
			break;
		case 4:
			// Code 4 comes back from TaskDetail; this screen reports RESULT_OK to its own caller
			// as well before reloading.
			setResult(RESULT_OK);
			new Handler().postDelayed(new ScheduleRefreshRunnable(this), 3000);
			break;
		case 41:
			// Code 41 is shared by visit-plan detail, visit prepare and the win-opportunity list.
			new Handler().postDelayed(new ScheduleSyncRunnable(this), 3000);
			break;
		}
	}

	// 开始拜访前的信息初始化
	public void startVisitPrepare(JsonTerminal agent) {
		// Fetches what is needed before a visit starts; the reply goes to VisitPrepareCallback
		// with the same agent, and a wait message shows during the request.
		Url url;
		// 获取终端或代理信息
		url = new Url("/mobile/visit/ready.action");
		// isSelected marks the idSixtySeven kind, matching the home-page click where a client with
		// that belongId gets isSelected set to true.
		Long objectType = EntityHelper.EntityKeys.idSixtySix;
		if (agent.isSelected) {
			objectType = EntityHelper.EntityKeys.idSixtySeven;
		}
		url.putLong("objectType", objectType);
		url.putLong("objectId", agent.id);

		JsonResponseHandler<JsonVisitPrepare> responseHandler = new JsonResponseHandler<JsonVisitPrepare>(JsonVisitPrepare.class);
		Request request = new Request(url, responseHandler, UserPrefs.loadUser().getSession(), 1);
		startAsync(R.string.wait, new IpcResultTask(request), new VisitPrepareCallback(this, this, agent));
	}

	/**
	 * 选择拜访 客流
	 */
	void startVisit(JsonVisitType visitType, JsonTerminal agent) {
		// 客流代理拜访 已经存在的
		long todayVisitRecordId = VisitRecordDatabase.getInstance(this).queryTodayRecordId();
		// -1表示不存在
		if (todayVisitRecordId > -1) {
			// 存在并弹出提示框
			UiHelper.showTwoButtonCallbackDialog(this, LabelUtils.getTemplateString(this, R.string.dialog_hint),
					LabelUtils.getTemplateString(this, R.string.visit_record_has_runing),
					LabelUtils.getTemplateString(this, R.string.visit_record_runing_ok),
					LabelUtils.getTemplateString(this, R.string.cancel), new ConsumeClickListener(this),
					new OpenVisitRecordClickListener(this, todayVisitRecordId)).show();
		} else {
			// 不存在开始拜访
			Intent intent = new Intent(this, VisitMain.class);
			// Starts the visit screen with the chosen visit type id, the display name and the
			// whole agent object.
			intent.putExtra("type", visitType.typeId);
			intent.putExtra("name", agent.name);
			intent.putExtra("agent", agent);
			startActivity(intent);
		}
	}

	/**
	 * 退出对话框
	 */
	protected void showQuitDialog(final JsonElementTitle title) {
		// Confirms leaving a schedule or task the user cannot delete. The title argument must be a
		// JsonSchedule or a JsonTask, because the else branch casts to JsonTask.
		final Dialog dialog = new Dialog(this, R.style.dialogNoBack);
		dialog.setContentView(R.layout.reject_dialog);
		final View view = dialog.findViewById(R.id.dialog);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
		int width = this.getWindowManager().getDefaultDisplay().getWidth();
		// The dialog is nine tenths of the screen width, so a 1080-pixel screen gives 1080 - 108 =
		// 972 pixels.
		lp.width = width - width / 10;
		view.setLayoutParams(lp);
		((EditText) dialog.findViewById(R.id.content)).setVisibility(View.GONE);
		((TextView) dialog.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.dialog_quit_hint));
		// The placeholder "name" in the message template is replaced with the entry's name.
		if (title instanceof JsonSchedule)
			((TextView) dialog.findViewById(R.id.message))
					.setText(LabelUtils.getTemplateString(this, R.string.quit_schedule).replace("name", ((JsonSchedule) title).getName()));
		else
			((TextView) dialog.findViewById(R.id.message))
					.setText(LabelUtils.getTemplateString(this, R.string.quit_task).replace("name", ((JsonTask) title).getName()));
		dialog.findViewById(R.id.message).setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_37));
		dialog.findViewById(R.id.cancel).setOnClickListener(new QuitDialogCancelClickListener(this, dialog));
		((TextView) dialog.findViewById(R.id.confirm)).setText(LabelUtils.getTemplateString(this, R.string.confirm));
		// The confirm listener gets the dialog and the entry so it can act on that entry and close
		// the dialog.
		dialog.findViewById(R.id.confirm).setOnClickListener(new QuitScheduleClickListener(this, dialog, title));
		dialog.show();
	}

	/**
	 * Changes a task between finished (status 2) and open, redrawing the status icon and text at
	 * once, before the server replies. The request uses 0 as its last argument, unlike the list
	 * loads.
	 */
	protected void changeTaskStatus(JsonTask task, short status, View view, TextView content) {
		Url url = new Url("/mobile/task/change-status.action");
		url.put("taskId", task.getId() + "");
		url.put("status", status + "");

		ResponseHandler responseHandler = new ResponseHandler(JsonActionResult.class);
		Request request = new Request(url, responseHandler, UserPrefs.loadUser().getSession(), 0);

		ImageView statusImage = (ImageView) view;
		// 将此处取消或删除线显示
		if (status == 2) {
			// Finished tasks get the finished icon, a strike-through and grey text; any other
			// status restores the open icon and dark text.
			statusImage.setBackgroundResource(R.drawable.task_finished);
			content.getPaint().setStrikeThruText(true);
			content.setTextColor(Color.parseColor("#FF999999"));
		} else {
			statusImage.setBackgroundResource(R.drawable.task_not_finished);
			content.getPaint().setStrikeThruText(false);
			content.setTextColor(Color.parseColor("#FF333333"));
		}
		// The callback gets the new status and both views together with the request.
		startAsync(R.string.waiting, new IpcResultTask(request), new TaskStatusCallback(this, this, status, statusImage, content));
	}

	/**
	 * 显示日程的开始时间
	 */
	protected String formatScheduleDate(JsonSchedule schedule) {

		// Picks the repeat start when it is not earlier than the start date, as for later
		// occurrences of a recurring schedule. When that day is the shown day, the hour and minute
		// of startDate are returned instead of those of repeatStartDate.
		Calendar calendar = Calendar.getInstance();

		String result;
		if (schedule.repeatStartDate >= schedule.startDate) {
			calendar.setTimeInMillis(schedule.repeatStartDate);
			result = DateFormatUtils.formatHourMinute(schedule.repeatStartDate);
		} else {
			calendar.setTimeInMillis(schedule.startDate);
			result = DateFormatUtils.formatHourMinute(schedule.startDate);
		}

		// Same year and day of year as the shown date means the occurrence falls on this day.
		if (currentDate.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && currentDate.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR))
			return DateFormatUtils.formatHourMinute(schedule.startDate);

		return result;
	}

	/*
	 * 显示时长时间
	 */
	protected String formatScheduleDuration(JsonSchedule schedule) {

		// Returns the length shown under a timed schedule as hours and minutes; an empty string
		// comes back when the length is zero or negative. Multi-day schedules show only the part
		// that falls on the shown day.
		Calendar startCalendar = Calendar.getInstance();
		startCalendar.setTimeInMillis(schedule.startDate);
		Calendar endCalendar = Calendar.getInstance();
		endCalendar.setTimeInMillis(schedule.endDate);

		String result = "";
		// Start and end are compared by day of year only; a different day means the schedule spans
		// days and only the shown day's share is counted.
		if (startCalendar.get(Calendar.DAY_OF_YEAR) != endCalendar.get(Calendar.DAY_OF_YEAR)) {
			// multiple days
			// if current date is start date
			if (currentDate.get(Calendar.YEAR) == startCalendar.get(Calendar.YEAR) && currentDate.get(Calendar.DAY_OF_YEAR) == startCalendar.get(Calendar.DAY_OF_YEAR)) {
				// On the start day the share runs from the start to midnight: a 22:30 start gives
				// (24 - 22) * 60 - 30 = 90 minutes, shown as 1 hour and 30 minutes.
				long duration = (24 - startCalendar.get(Calendar.HOUR_OF_DAY)) * 60 - startCalendar.get(Calendar.MINUTE);
				if (duration > 0) {
					if (duration >= 60) {
						long hours = duration / 60;
						long minutes = duration % 60;

						if (minutes != 0) {
							result = hours + LabelUtils.getLabelFromApp(R.string.hours) + minutes + LabelUtils.getLabelFromApp(R.string.minutes);
						} else
							result = hours + LabelUtils.getLabelFromApp(R.string.hours);

					} else {
						result = duration + LabelUtils.getLabelFromApp(R.string.minute);
					}
				}
			} else if (currentDate.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR) && currentDate.get(Calendar.DAY_OF_YEAR) == endCalendar.get(Calendar.DAY_OF_YEAR)) {
				// On the end day the share runs from midnight to the end: ending at 09:15 gives 9
				// * 60 + 15 = 555 minutes, shown as 9 hours and 15 minutes; ending at 00:00 gives
				// 0 and an empty text.
				long duration = endCalendar.get(Calendar.HOUR_OF_DAY) * 60 + endCalendar.get(Calendar.MINUTE);
				if (duration > 0) {
					if (duration >= 60) {
						long hours = duration / 60;
						long minutes = duration % 60;
						if (minutes != 0) {
							result = hours + LabelUtils.getLabelFromApp(R.string.hours) + minutes + LabelUtils.getLabelFromApp(R.string.minutes);
						} else
							result = hours + LabelUtils.getLabelFromApp(R.string.hours);
					} else {
						result = duration + LabelUtils.getLabelFromApp(R.string.minute);
					}
				}
			} else {
				// A day strictly between start and end is covered in full.
				result = "24" + LabelUtils.getLabelFromApp(R.string.hours);
			}
		} else {
			// Same-day schedules use the exact millisecond difference, cut down to whole minutes:
			// 45 minutes prints with the singular minute label, and 120 prints as 2 hours with no
			// minutes part.
			long duration = (schedule.endDate - schedule.startDate) / (1000 * 60);
			if (duration > 0) {
				if (duration >= 60) {
					long hours = duration / 60;
					long minutes = duration % 60;
					if (minutes != 0) {
						result = hours + LabelUtils.getLabelFromApp(R.string.hours) + minutes + LabelUtils.getLabelFromApp(R.string.minutes);
					} else
						result = hours + LabelUtils.getLabelFromApp(R.string.hours);
				} else {
					result = duration + LabelUtils.getLabelFromApp(R.string.minute);
				}
			}
		}
		return result;
	}

	/**
	 * 删除任务
	 */
	public void showDeleteTaskDialog(final long id) {
		// Confirms deleting a task; DeleteTaskClickListener gets the id and the dialog, and cancel
		// only closes it. The width rule is the same nine tenths used for the quit dialog.
		final Dialog dialog = new Dialog(this, R.style.dialogNoBack);
		dialog.setContentView(R.layout.reject_dialog);
		final View view = dialog.findViewById(R.id.dialog);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
		int width = this.getWindowManager().getDefaultDisplay().getWidth();
		lp.width = width - width / 10;
		view.setLayoutParams(lp);
		((EditText) dialog.findViewById(R.id.content)).setVisibility(View.GONE);
		((TextView) dialog.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.dialog_delete_hint));
		((TextView) dialog.findViewById(R.id.message)).setText(LabelUtils.getTemplateString(this, R.string.dialog_delete_hint_task));
		dialog.findViewById(R.id.message).setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_37));
		dialog.findViewById(R.id.cancel).setOnClickListener(new DeleteTaskDialogCancelClickListener(this, dialog));
		((TextView) dialog.findViewById(R.id.confirm)).setText(LabelUtils.getTemplateString(this, R.string.confirm));
		dialog.findViewById(R.id.confirm).setOnClickListener(new DeleteTaskClickListener(this, dialog, id));
		dialog.show();
	}

	/**
	 * 删除日程再次确认
	 */
	public void showDeleteScheduleDialog(final JsonSchedule schedule) {
		// Confirms deleting a schedule; a recurring schedule (isRecur not 0) shows the repeat hint
		// instead of the plain delete message.
		final Dialog dialog = new Dialog(this, R.style.dialogNoBack);
		dialog.setContentView(R.layout.reject_dialog);
		final View view = dialog.findViewById(R.id.dialog);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
		int width = this.getWindowManager().getDefaultDisplay().getWidth();
		lp.width = width - width / 10;
		view.setLayoutParams(lp);
		((EditText) dialog.findViewById(R.id.content)).setVisibility(View.GONE);
		((TextView) dialog.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.dialog_delete_hint));

		// The message text is the only difference between single and recurring schedules; both use
		// the same confirm listener.
		if (schedule.isRecur == 0)
			((TextView) dialog.findViewById(R.id.message)).setText(LabelUtils.getTemplateString(this, R.string.dialog_delete_hint_schedule));
		else
			((TextView) dialog.findViewById(R.id.message)).setText(LabelUtils.getTemplateString(this, R.string.repeat_schedule_hint));

		dialog.findViewById(R.id.message).setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_37));
		dialog.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this, dialog));
		((TextView) dialog.findViewById(R.id.confirm)).setText(LabelUtils.getTemplateString(this, R.string.confirm));
		dialog.findViewById(R.id.confirm).setOnClickListener(new DeleteScheduleClickListener(this, dialog, schedule));
		dialog.show();
	}

	/**
	 * Adapter over the activity's items list; it holds no copy, so any change to items shows only
	 * after the adapter is told to redraw.
	 */
	public class ScheduleAdapter extends BaseAdapter {
		// Enclosing activity, used by listeners declared outside this class.
		final Schedule schedule = Schedule.this;

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids are not stable when items change.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ScheduleItemHolder holder;
			// Recycled rows keep their holder in the view tag, so only new rows are inflated and
			// have their views looked up.
			if (convertView != null) {
				holder = (ScheduleItemHolder) convertView.getTag();
			} else {
				convertView = View.inflate(Schedule.this, R.layout.schedule_item, null);
				holder = new ScheduleItemHolder(convertView);
				convertView.setTag(holder);
			}

			// The holder's item is replaced on every bind, because a recycled row may have shown a
			// different entry before.
			holder.item = items.get(position);
			holder.bindItem(convertView);
			// A highlighted row changes its lines only when it is the only row, where it shows the
			// top line and the long bottom line.
			if (position == highlightPosition) {
				if (items.size() == 1) {
					holder.topLine.setVisibility(View.VISIBLE);
					holder.bottomLineShort.setVisibility(View.GONE);
					holder.bottomLineLong.setVisibility(View.VISIBLE);
				}
			} else {
				// With more than one row, the last row drops the top line and takes the long
				// bottom line; the first row keeps its top line, and middle rows show only the
				// short bottom line.
				if (position == items.size() - 1 && items.size() > 1) {
					holder.topLine.setVisibility(View.GONE);
					holder.bottomLineShort.setVisibility(View.GONE);
					holder.bottomLineLong.setVisibility(View.VISIBLE);
				} else if (position == 0) {
					holder.topLine.setVisibility(View.VISIBLE);
					holder.bottomLineShort.setVisibility(View.VISIBLE);
					holder.bottomLineLong.setVisibility(View.GONE);
				} else {
					holder.topLine.setVisibility(View.GONE);
					holder.bottomLineShort.setVisibility(View.VISIBLE);
					holder.bottomLineLong.setVisibility(View.GONE);
				}
				// Without this step the row above the highlighted row would draw a bottom line
				// into it; position 0 highlighted has no row above, so it is excluded.
				if (compactMode && highlightPosition != 0 && position == highlightPosition - 1) {
					holder.bottomLineLong.setVisibility(View.GONE);
					holder.bottomLineShort.setVisibility(View.GONE);
				}
			}
			return convertView;
		}

		/**
		 * Holds the views of one row and handles its clicks. The item field is rewritten on each
		 * bind, so a click always acts on the entry currently shown in the row.
		 */
		class ScheduleItemHolder implements View.OnClickListener {
			// Enclosing adapter, used by listeners declared outside this class.
			final ScheduleAdapter adapter = ScheduleAdapter.this;
			JsonElementTitle item;

			View itemView;
			View contentAreaRoot;
			View timeArea;

			// 此处三个主要是将左边的线接起来
			ImageView topLine = null;
			ImageView bottomLineShort = null;
			ImageView bottomLineLong = null;

			TextView timeView;
			ImageView typeImage;
			TextView wholeDayText;
			LinearLayout contentLayout;
			TextView nameView;
			TextView lastTimeView;

			TextView scheduleTimeView;

			// 对日程或者任务删除的按钮
			Button deleteButton;
			TextView unacceptedView;
			Button refuseButton;

			// 对市场机会的各项控件
			TextView winView;
			TextView moneyView;
			ImageView clockImage;
			TextView goodNewsView;

			LinearLayout contentArea;

			// 单击另外的删除，接受等事件
			LinearLayout actionLayout;
			ImageView homePageButton, locationImage, visitPlanDetailImage;

			/**
			 * The holder listens to the delete, refuse, home-page and plan-detail buttons from the
			 * start; the type image and location image get this listener in bindItem only when
			 * their action is available.
			 */
			public ScheduleItemHolder(View view) {
				itemView = view.findViewById(R.id.schedule_item);
				contentAreaRoot = view.findViewById(R.id.schedule_content_area);
				timeArea = view.findViewById(R.id.schedule_time_area);
				topLine = (ImageView) view.findViewById(R.id.top_line);
				bottomLineShort = (ImageView) view.findViewById(R.id.bottom_line_short);
				bottomLineLong = (ImageView) view.findViewById(R.id.bottom_line_long);
				timeView = (TextView) view.findViewById(R.id.time);
				typeImage = (ImageView) view.findViewById(R.id.type_image);
				wholeDayText = (TextView) view.findViewById(R.id.text_for_whole_day);
				contentLayout = (LinearLayout) view.findViewById(R.id.schedule_content);
				nameView = (TextView) view.findViewById(R.id.schedule_name);
				lastTimeView = (TextView) view.findViewById(R.id.schedule_last_time);
				scheduleTimeView = (TextView) view.findViewById(R.id.schedule_time);
				deleteButton = (Button) view.findViewById(R.id.delete);
				unacceptedView = (TextView) view.findViewById(R.id.unAccepted);
				refuseButton = (Button) view.findViewById(R.id.refuse);
				winView = (TextView) view.findViewById(R.id.win);
				moneyView = (TextView) view.findViewById(R.id.money_and_count);
				clockImage = (ImageView) view.findViewById(R.id.schedule_clock);
				goodNewsView = (TextView) view.findViewById(R.id.good_news);
				deleteButton.setOnClickListener(this);
				refuseButton.setOnClickListener(this);
				contentArea = (LinearLayout) view.findViewById(R.id.content_area);

				actionLayout = (LinearLayout) view.findViewById(R.id.action_layout);
				homePageButton = (ImageView) view.findViewById(R.id.home_page);
				locationImage = (ImageView) view.findViewById(R.id.location);
				visitPlanDetailImage = (ImageView) view.findViewById(R.id.visit_plan_detail);

				homePageButton.setOnClickListener(this);
				visitPlanDetailImage.setOnClickListener(this);

				// Touches on the whole row go to ScheduleTouchListener, which gets both this
				// holder and the adapter.
				view.setOnTouchListener(new ScheduleTouchListener(this, ScheduleAdapter.this));

			}

			/**
			 * 判断是否可以操作
			 */
			protected boolean canAccept(JsonElementTitle title) {
				// A schedule can be accepted when its status is 1; a task only when its status is
				// STATE_THREE and the logged-in uid equals the text form of the task owner's id.
				// Any other entry type gives false.
				boolean result = false;
				if (title instanceof JsonSchedule)
					result = (((JsonSchedule) title).status == 1);
				else if (title instanceof JsonTask) {
					JsonTask task = (JsonTask) title;
					// The id is compared as a string, so a uid of "57" matches an owner id of 57.
					if (task.status == EntityHelper.STATE_THREE && UserPrefs.loadUser().getUid().equals("" + task.owner.id))
						result = true;
				}
				return result;
			}

			/**
			 * 绑定列表项中的相关信息
			 */
			public void bindItem(View contentAreaRoot) {

				// Resets every view before filling it, because rows are recycled: a field left
				// over from a good-news or visit-plan row would otherwise stay visible on a task.
				// A deleted-marked item slides its content left to reveal its action buttons.
				if (item.schedule_deleted) {

					int deleteWidth;
					// The slide width is one action width (dp_60) per button: three for a visit
					// plan, two for an entry that can be accepted or rejected, one otherwise; with
					// dp_60 at 60 pixels, a visit plan moves by -180.
					if (item instanceof JsonSchedule && ((JsonSchedule) item).isVisitPlan) { // 拜访计划是向左滑动的
						deleteWidth = getResources().getDimensionPixelSize(R.dimen.dp_60) * 3;
					} else if (canAccept(item))
						deleteWidth = getResources().getDimensionPixelSize(R.dimen.dp_60) * 2;
					else
						deleteWidth = getResources().getDimensionPixelSize(R.dimen.dp_60);
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.contentArea.getLayoutParams();

					// The layout is only changed when the margin differs, which avoids a new
					// layout pass when the row already sits at the right offset.
					if (lp.leftMargin != (-deleteWidth)) {
						lp.setMargins(-deleteWidth, 0, 0, 0);
						this.contentArea.setLayoutParams(lp);

						LinearLayout.LayoutParams imagLP = new LinearLayout.LayoutParams(deleteWidth, LinearLayout.LayoutParams.MATCH_PARENT);
						imagLP.setMargins(-deleteWidth, 0, 0, 0);
					}
				} else {
					// A normal row is as wide as the screen and is moved back to margin 0 if it
					// was slid before.
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.contentArea.getLayoutParams();
					lp.width = screenWidth;
					if (lp.leftMargin != 0) {
						lp.setMargins(0, 0, 0, 0);
						this.contentArea.setLayoutParams(lp);

						LinearLayout.LayoutParams imagLP = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_60),
								LinearLayout.LayoutParams.MATCH_PARENT);
						imagLP.setMargins(0, 0, 0, 0);
					}
				}
				unacceptedView.setVisibility(View.GONE);
				typeImage.setVisibility(View.GONE);
				nameView.setTextColor(Color.parseColor("#FF333333"));
				deleteButton.setBackgroundResource(R.drawable.task_delete_back);
				deleteButton.setVisibility(View.VISIBLE);
				refuseButton.setVisibility(View.VISIBLE);
				timeView.setTextColor(Color.parseColor("#FF666666"));
				nameView.setTextColor(Color.parseColor("#FF333333"));
				winView.setVisibility(View.GONE);
				moneyView.setVisibility(View.GONE);
				clockImage.setVisibility(View.VISIBLE);
				clockImage.setImageResource(R.drawable.schedule_clock);
				lastTimeView.setVisibility(View.VISIBLE);
				this.contentAreaRoot.setVisibility(View.VISIBLE);

				contentLayout.setVisibility(View.GONE);
				goodNewsView.setVisibility(View.GONE);
				nameView.setVisibility(View.VISIBLE);
				wholeDayText.getPaint().setStrikeThruText(false);

				// Title-with-link items are date header rows: only the time area with the item's
				// name is shown.
				if (item instanceof JsonElementTitleHref) {
					itemView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
					this.contentAreaRoot.setVisibility(View.GONE);
					timeArea.setVisibility(View.VISIBLE);
					scheduleTimeView.setText(item.name);
				} else if (item instanceof JsonTask) {
					this.contentAreaRoot.setVisibility(View.VISIBLE);
					timeArea.setVisibility(View.GONE);

					// The schedule test comes before the plain-task branch below, so schedules
					// never fall into the task layout.
					if (item instanceof JsonSchedule) {

						JsonSchedule schedule = (JsonSchedule) item;

						// Visit plans hide delete and refuse, show the patrol label in the time
						// slot and the client's name as the title.
						if (schedule.isVisitPlan) { // 各状态更新
							deleteButton.setVisibility(View.GONE);
							refuseButton.setVisibility(View.GONE);
							wholeDayText.getPaint().setStrikeThruText(false);
							typeImage.setBackgroundDrawable(null);
							typeImage.setVisibility(View.VISIBLE);
							this.contentAreaRoot.setVisibility(View.VISIBLE);
							timeArea.setVisibility(View.GONE);
							itemView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
							typeImage.setImageResource(ScheduleTypeSelect.colorToDrawable(schedule.colorType.color));
							timeView.setVisibility(View.VISIBLE);
							timeView.setTextColor(Color.parseColor("#FF666666"));
							timeView.setText(LabelUtils.getTemplateString(Schedule.this, R.string.patrol));
							timeView.setTextColor(Color.parseColor("#FF2898E0"));

							// A missing or "0" latitude greys out the location icon and removes
							// its listener, so only plans with a position open the map.
							if (TextUtils.isEmpty(schedule.from.latitude) || schedule.from.latitude.equals("0")) {
								locationImage.setImageResource(R.drawable.action_address_disable);
								locationImage.setOnClickListener(null);
							} else {
								locationImage.setImageResource(R.drawable.action_address);
								locationImage.setOnClickListener(this);
							}

							// TYPE_0 shows only the client name; the other states show the name
							// with a status text and icon below it.
							if (schedule.planStatus == JsonVisitRecord.TYPE_0) {
								wholeDayText.setVisibility(View.VISIBLE);
								wholeDayText.setTextColor(Color.parseColor("#FF333333"));
								wholeDayText.setText(schedule.from.name);
								contentLayout.setVisibility(View.GONE);
							} else {
								wholeDayText.setVisibility(View.GONE);
								contentLayout.setVisibility(View.VISIBLE);
								nameView.setText(schedule.from.name);
								nameView.setTextColor(Color.parseColor("#FF333333"));

								if (schedule.planStatus == JsonVisitRecord.TYPE_1) {
									lastTimeView.setText(LabelUtils.getLabelFromApp(R.string.visit_finished_uncommitted));
									clockImage.setImageResource(R.drawable.visit_fail);
								} else if (schedule.planStatus == JsonVisitRecord.TYPE_3) {
									lastTimeView.setText(LabelUtils.getLabelFromApp(R.string.task_finished));
									clockImage.setImageResource(R.drawable.visit_finished);
								} else if (schedule.planStatus == JsonVisitRecord.TYPE_2) {
									lastTimeView.setText(LabelUtils.getLabelFromApp(R.string.running));
									clockImage.setImageResource(R.drawable.visit_runing);
								} else if (schedule.planStatus == JsonVisitRecord.TYPE_4) {
									lastTimeView.setText(LabelUtils.getLabelFromApp(R.string.visit_unfinished_overdue));
									clockImage.setImageResource(R.drawable.visit_overdue);
								}
							}

							// Sets the hidden delete button's text, which keeps its label right if
							// the row is reused for another entry.
							deleteButton.setText(LabelUtils.getTemplateString(Schedule.this, R.string.delete));
						} else {
							typeImage.setImageResource(ScheduleTypeSelect.colorToDrawable(schedule.colorType.color));
							wholeDayText.getPaint().setStrikeThruText(false);
							typeImage.setBackgroundDrawable(null);
							typeImage.setVisibility(View.VISIBLE);
							// All-day schedules get a tinted background, the whole-day label and a
							// single-line title; timed ones show the start time and the length
							// from formatScheduleDuration.
							if (schedule.isAllDay == 1) {
								itemView.setBackgroundColor(Color.parseColor("#FFF0F9FF"));

								timeView.setVisibility(View.VISIBLE);
								timeView.setText(LabelUtils.getLabelFromApp(R.string.whole_day));
								timeView.setTextColor(Color.parseColor("#FF2898E0"));

								wholeDayText.setVisibility(View.VISIBLE);
								wholeDayText.setText(schedule.accessible ? schedule.getName() : LabelUtils.getLabelFromApp(R.string.busy));
								wholeDayText.setTextColor(Color.parseColor("#FF2898E0"));
								contentLayout.setVisibility(View.GONE);
							} else {
								itemView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));

								timeView.setVisibility(View.VISIBLE);
								timeView.setText(formatScheduleDate(schedule));
								timeView.setTextColor(Color.parseColor("#FF666666"));

								wholeDayText.setVisibility(View.GONE);
								contentLayout.setVisibility(View.VISIBLE);
								nameView.setText(schedule.accessible ? schedule.getName() : LabelUtils.getLabelFromApp(R.string.busy));

								lastTimeView.setText(formatScheduleDuration(schedule));
							}

							// An acceptable schedule turns its two buttons into accept and reject
							// and shows the unaccepted mark instead of the type image. Otherwise
							// the button deletes when canDelete allows it and quits in every other
							// case.
							if (canAccept(schedule)) {
								typeImage.setVisibility(View.GONE);
								unacceptedView.setVisibility(View.VISIBLE);
								if (schedule.accessible) {
									wholeDayText.setTextColor(Color.parseColor("#FFffb423"));
									nameView.setTextColor(Color.parseColor("#FFffb423"));
								}
								deleteButton.setText(LabelUtils.getTemplateString(Schedule.this, R.string.task_detail_accept));
								refuseButton.setText(LabelUtils.getTemplateString(Schedule.this, R.string.task_detail_reject));

								deleteButton.setBackgroundResource(R.drawable.schedule_accept_back);
								refuseButton.setBackgroundResource(R.drawable.schedule_refuse_back);
							} else if (schedule.canDelete()) {
								deleteButton.setText(LabelUtils.getTemplateString(Schedule.this, R.string.delete));
							} else {
								deleteButton.setText(LabelUtils.getTemplateString(Schedule.this, R.string.quit));
							}
						}

					} else if (item instanceof JsonTask) {
						// show task
						itemView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
						JsonTask task = (JsonTask) item;
						typeImage.setImageDrawable(null);
						wholeDayText.getPaint().setStrikeThruText(false);
						wholeDayText.setTextColor(Color.parseColor("#FF333333"));
						// Finished tasks are struck through and greyed; the status icon is
						// clickable only when canModify is true, and otherwise a disabled icon is
						// shown.
						if (task.getStatus() == EntityHelper.STATE_TWO) { // finished
							typeImage.setVisibility(View.VISIBLE);
							wholeDayText.getPaint().setStrikeThruText(true);
							wholeDayText.setTextColor(Color.parseColor("#FF999999"));
							if (task.canModify()) {
								typeImage.setBackgroundResource(R.drawable.task_finished);
								typeImage.setOnClickListener(this);
							} else
								typeImage.setBackgroundResource(R.drawable.task_finished_disable);
						} else {
							typeImage.setVisibility(View.VISIBLE);
							if (task.canModify()) {
								typeImage.setBackgroundResource(R.drawable.task_not_finished);
								typeImage.setOnClickListener(this);
							} else
								typeImage.setBackgroundResource(R.drawable.task_not_finished_disable);
						}

						timeView.setVisibility(View.VISIBLE);
						timeView.setTextColor(Color.parseColor("#FF666666"));

						timeView.setText(DateFormatUtils.formatHourMinute(task.getDate()));

						wholeDayText.setVisibility(View.VISIBLE);
						// Tasks owned by someone else are prefixed with the owner's name and a
						// dash.
						if (UserPrefs.loadUser().getUid().equals(task.owner.uid))
							wholeDayText.setText(task.getName());
						else
							wholeDayText.setText(task.owner.name + "-" + task.getName());
						contentLayout.setVisibility(View.GONE);

						// Same accept and reject setup as for schedules. A task that cannot be
						// deleted gets the quit text only when the logged-in user is not its
						// owner; for an owner the button keeps the text from an earlier bind.
						if (canAccept(task)) {
							unacceptedView.setVisibility(View.VISIBLE);
							typeImage.setVisibility(View.GONE);
							wholeDayText.setTextColor(Color.parseColor("#FFffb423"));

							deleteButton.setText(LabelUtils.getTemplateString(Schedule.this, R.string.task_detail_accept));
							refuseButton.setText(LabelUtils.getTemplateString(Schedule.this, R.string.task_detail_reject));

							deleteButton.setBackgroundResource(R.drawable.schedule_accept_back);
							refuseButton.setBackgroundResource(R.drawable.schedule_refuse_back);
						} else if (task.canDelete()) {
							deleteButton.setText(LabelUtils.getTemplateString(Schedule.this, R.string.delete));
						} else if (!UserPrefs.loadUser().getUid().equals("" + task.owner.id)) {
							deleteButton.setText(LabelUtils.getTemplateString(Schedule.this, R.string.quit));
						}
					}
				} else if (item instanceof JsonGoodNews) {

					// Good-news rows show the win label, the won amount with its currency, the
					// count, and no clock or duration.
					timeArea.setVisibility(View.GONE);

					JsonGoodNews goodNews = (JsonGoodNews) item;
					wholeDayText.setVisibility(View.GONE);
					contentLayout.setVisibility(View.VISIBLE);
					timeView.setTextColor(Color.parseColor("#FFF94C52"));
					timeView.setText(LabelUtils.getTemplateString(Schedule.this, R.string.good_news));
					winView.setVisibility(View.VISIBLE);
					winView.setText(R.string.win);
					winView.setBackgroundResource(R.drawable.red_round);
					goodNewsView.setText(LabelUtils.getTemplateString(Schedule.this, R.string.win_the_opportunity));

					goodNewsView.setVisibility(View.VISIBLE);
					nameView.setVisibility(View.GONE);
					moneyView.setVisibility(View.VISIBLE);

					// An empty currency unit on the entry falls back to JsonMenuPermission's unit;
					// the count follows a slash and a count label.
					moneyView.setText(ItemValueFormatter.formatPrice(goodNews.winMoney)
							+ (TextUtils.isEmpty(goodNews.currencyUnit) ? JsonMenuPermission.currencyUnit() : goodNews.currencyUnit) + "/" + goodNews.winCount
							+ LabelUtils.getLabelFromApp(R.string.ge));

					moneyView.setTextColor(Color.parseColor("#FFFFafa9"));

					lastTimeView.setVisibility(View.GONE);

					clockImage.setVisibility(View.GONE);
				}
			}

			/**
			 * 接受任务或者日程
			 */
			protected void acceptTitle(JsonElementTitle item, final View view) {
				// Accepts a schedule or a task through its own url; the reply goes to
				// ScheduleDeleteCallback with the item and the clicked view, and a dealing message
				// shows during the request.
				Url url = null;
				if (item instanceof JsonSchedule) {
					url = new Url("/mobile/schedule/accept.action");
					url.putLong("scheduleId", item.id);
				} else if (item instanceof JsonTask) {
					url = new Url("/mobile/task/accept.action");
					url.putLong("taskId", item.id);
				}

				ResponseHandler responseHandler = new ResponseHandler(JsonActionResult.class);
				Request request = new Request(url, responseHandler, UserPrefs.loadUser().getSession(), 0);
				startAsync(R.string.dealing, new IpcResultTask(request), new ScheduleDeleteCallback(this, Schedule.this, item, view));
			}

			/**
			 * 拒绝日程或者任务的对话框
			 */
			protected void showRejectDialog(final JsonElementTitle item) {
				// Asks for the reason for rejecting an entry. Only schedules change the title and
				// message; a task keeps the texts from the layout.
				final Dialog dialog = new Dialog(Schedule.this, R.style.dialogNoBack);
				dialog.setContentView(R.layout.reject_dialog);
				final View view = dialog.findViewById(R.id.dialog);
				if (item instanceof JsonSchedule) {
					((TextView) dialog.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(Schedule.this, R.string.schedule_reject_title));
					((TextView) dialog.findViewById(R.id.message)).setText(LabelUtils.getTemplateString(Schedule.this, R.string.schedule_reject_message));
				}
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
				int width = Schedule.this.getWindowManager().getDefaultDisplay().getWidth();
				lp.width = width - width / 10;
				view.setLayoutParams(lp);

				final EditText contentEdit = (EditText) dialog.findViewById(R.id.content);
				dialog.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(this, dialog));

				// The submit listener reads the reason from contentEdit when confirm is pressed,
				// not when the dialog opens.
				dialog.findViewById(R.id.confirm).setOnClickListener(new RejectReasonSubmitListener(this, contentEdit, item, dialog));

				dialog.show();
			}

			@Override
			public void onClick(View v) {
				// Two paths, chosen by who is viewing. For the user's own schedule, or any
				// read-only one, the first block dispatches on the clicked view id and always
				// returns. The rest runs only for a colleague's schedule that is not read-only and
				// opens screens for the row's entry.
				NBSEventTrace.onClickEvent(v);

				if (user == null || seeOnly) {
					if (v.getId() == R.id.delete) {
						// The delete button also serves as the accept button, so accepting is
						// checked first, then delete or quit by canDelete.
						if (canAccept(item)) {
							acceptTitle(item, v);
						} else if (item instanceof JsonSchedule) {
							if (((JsonSchedule) item).canDelete())
								showDeleteScheduleDialog((JsonSchedule) item);
							else
								showQuitDialog(item);
						} else if (!(item instanceof JsonSchedule) && item instanceof JsonTask) {
							if (((JsonTask) item).canDelete())
								showDeleteTaskDialog(item.id);
							else
								showQuitDialog(item);
						}
					} else if (v.getId() == R.id.type_image) {
						// Tapping a schedule's type image does nothing; only tasks toggle between
						// finished and open.
						if (item instanceof JsonSchedule) {

						} else if (item instanceof JsonTask) {
							final JsonTask task = (JsonTask) item;
							if (task.canModify()) {
								// An open task is sent as 2 (finished), and a finished one
								// (STATE_TWO) as 1.
								short status = 2;
								if (task.getStatus() == EntityHelper.STATE_TWO) {
									status = 1;
								}
								changeTaskStatus(task, status, v, wholeDayText);
							}
						}
					} else if (v.getId() == R.id.refuse) {
						// Refuse is only acted on while the entry can still be accepted.
						if (canAccept(item))
							showRejectDialog(item);
					} else if (v.getId() == R.id.home_page) {
						// The home-page button exists only on visit-plan rows, so the cast to
						// JsonTask here also takes schedules; a null client does nothing.
						JsonFrom client = ((JsonTask) item).from;
						if (client != null) {
							JsonTerminal agent = new JsonTerminal();
							agent.id = client.id;
							agent.name = client.name;
							// A client whose belongId is idSixtySeven opens the terminal screen
							// with isSelected set; any other opens the agent screen.
							if (client.belongId == EntityHelper.EntityKeys.idSixtySeven) { // 终端
								agent.isSelected = true;
								Intent intent = new Intent(Schedule.this, TerMinalMain.class);
								intent.putExtra("object", agent);
								startActivity(intent);
							} else { // 代理商
								Intent intent = new Intent(Schedule.this, AgentMain.class);
								intent.putExtra("object", agent);
								startActivity(intent);
							}
						}
					} else if (v.getId() == R.id.location) {
						ArrayList<JsonTerminal> listData = new ArrayList<JsonTerminal>();
						Intent intent = new Intent(Schedule.this, MapCircumStore.class);

						// Reads the pending visit record again at click time rather than using
						// runningRecord, so the map reflects the database as it is now.
						JsonVisitRecord visitRecord = VisitRecordDatabase.getInstance(Schedule.this).queryPendingRecord();

						for (JsonElementTitle jsonSchedule : items) {
							if (jsonSchedule instanceof JsonSchedule && ((JsonSchedule) jsonSchedule).isVisitPlan) {
								JsonFrom from = ((JsonSchedule) jsonSchedule).from;
								if (from != null) {
									JsonTerminal terminal = new JsonTerminal();
									terminal.id = from.id;
									// A client with a pending visit is marked running, but a plan
									// that already has a visit record id is marked visited after
									// that, which overrides the running mark.
									if (visitRecord != null && visitRecord.accountId == terminal.id) {
										// 该客户有正在拜访的记录
										terminal.visitRecordType = JsonVisitRecord.TYPE_2;
										terminal.firstVisitRecordId = visitRecord.recordId;
									}
									// A visitRecordId of 0 means no visit is recorded for the
									// plan.
									if (((JsonSchedule) jsonSchedule).visitRecordId != 0) { // 已拜访
										terminal.visitRecordType = JsonVisitRecord.TYPE_3;
										terminal.firstVisitRecordId = ((JsonSchedule) jsonSchedule).visitRecordId;
									}

									terminal.name = from.name;
									terminal.address = from.address;
									if (!TextUtils.isEmpty(from.latitude))
										terminal.latitude = LabelUtils.parseNumber(from.latitude);
									if (!TextUtils.isEmpty(from.longitude))
										terminal.longitude = LabelUtils.parseNumber(from.longitude);

									// Clients without a parsed latitude are left off the map. The
									// clicked plan is put first, so the map opens on it, and the
									// rest keep list order.
									if (terminal.latitude != 0) {
										if (jsonSchedule.id == item.id) { // 将当前select的item放在第一位
											listData.add(0, terminal);
											continue;
										}
										listData.add(terminal);
									}
								}
							}
						}
						intent.putExtra("list", listData);
						startActivity(intent);
					} else if (v.getId() == R.id.visit_plan_detail) {
						Intent intent = new Intent(Schedule.this, VisitPlanDetail.class);
						intent.putExtra("visitPlan", item);
						startActivityForResult(intent, 41);
					}
					// The own-schedule path ends here; a click on the row body is handled
					// elsewhere.
					return;
				}

				// From here on the viewer is looking at a colleague's schedule: visit plans reuse
				// the home-page, map and detail handling, other schedules open their detail when
				// accessible, tasks open TaskDetail, and good news opens the win list.
				if (item instanceof JsonSchedule) {
					JsonSchedule schedule = (JsonSchedule) item;

					if (schedule.isVisitPlan) {

						if (v.getId() == R.id.home_page) {
							JsonFrom client = ((JsonTask) item).from;
							if (client != null) {
								JsonTerminal agent = new JsonTerminal();
								agent.id = client.id;
								agent.name = client.name;
								if (client.belongId == EntityHelper.EntityKeys.idSixtySeven) { // 终端
									agent.isSelected = true;
									Intent intent = new Intent(Schedule.this, TerMinalMain.class);
									intent.putExtra("object", agent);
									startActivity(intent);
								} else { // 代理商
									Intent intent = new Intent(Schedule.this, AgentMain.class);
									intent.putExtra("object", agent);
									startActivity(intent);
								}
							}
						} else if (v.getId() == R.id.location) {
							ArrayList<JsonTerminal> listData = new ArrayList<JsonTerminal>();
							Intent intent = new Intent(Schedule.this, MapCircumStore.class);

							for (JsonElementTitle jsonSchedule : items) {
								if (jsonSchedule instanceof JsonSchedule && ((JsonSchedule) jsonSchedule).isVisitPlan) {
									JsonFrom from = ((JsonSchedule) jsonSchedule).from;
									if (from != null) {

										JsonTerminal terminal = new JsonTerminal();
										terminal.id = from.id;
										if (((JsonSchedule) jsonSchedule).visitRecordId != 0) { // 已拜访
											terminal.visitRecordType = JsonVisitRecord.TYPE_3;
											terminal.firstVisitRecordId = ((JsonSchedule) jsonSchedule).visitRecordId;
										}

										terminal.name = from.name;
										terminal.address = from.address;
										if (!TextUtils.isEmpty(from.latitude))
											terminal.latitude = LabelUtils.parseNumber(from.latitude);
										if (!TextUtils.isEmpty(from.longitude))
											terminal.longitude = LabelUtils.parseNumber(from.longitude);

										if (terminal.latitude != 0) {
											if (jsonSchedule.id == item.id) { // 将当前select的item放在第一位
												listData.add(0, terminal);
												continue;
											}
											listData.add(terminal);
										}
									}
								}
							}
							intent.putExtra("list", listData);
							startActivity(intent);
						} else if (v.getId() == R.id.visit_plan_detail) {
							Intent intent = new Intent(Schedule.this, VisitPlanDetail.class);
							intent.putExtra("visitPlan", item);
							startActivityForResult(intent, 41);
						} else {
							// When userId is not the logged-in uid, only a visited plan opens, and
							// it opens read-only in the detail screen.
							if (!(userId.equals(UserPrefs.loadUser().getUid()))) {
								if (schedule.planStatus == JsonVisitRecord.TYPE_3) { // 已拜访
									Intent intent = new Intent(Schedule.this, VisitDetailMain.class);
									intent.putExtra("visitRecordId", schedule.visitRecordId);
									startActivity(intent);
								}
							} else {
								// Planned but unvisited opens visit prepare under code 41; TYPE_1
								// opens the unsubmitted record, TYPE_2 resumes the local running
								// visit, TYPE_3 opens the finished record, and TYPE_4 does
								// nothing.
								if (schedule.planStatus == JsonVisitRecord.TYPE_0) {
									// 未拜访 跳转到拜访的准备
									Intent intent = new Intent(Schedule.this, VisitPrepare.class);
									JsonTerminal terminal = new JsonTerminal();
									terminal.id = schedule.from.id;
									terminal.name = schedule.from.name;
									terminal.isSelected = (schedule.from.belongId == EntityHelper.EntityKeys.idSixtySeven);
									intent.putExtra("object", terminal);
									startActivityForResult(intent, 41);
								} else if (schedule.planStatus == JsonVisitRecord.TYPE_1) {
									// 拜访未提交 查询拜访记录
									Intent intent = new Intent(Schedule.this, VisitDetailMain.class);
									intent.putExtra("visit_finish_no_submit", true);
									intent.putExtra("visitRecordId", schedule.visitRecordId);
									startActivity(intent);
								} else if (schedule.planStatus == JsonVisitRecord.TYPE_2) {
									// 本地拜访未提交
									Intent intent = new Intent(Schedule.this, VisitMain.class);
									// Reads runningRecord, which refreshRunningRecord sets as the
									// source of TYPE_2; a TYPE_2 state without a running record
									// would have no name or id to pass.
									intent.putExtra("name", runningRecord.name);
									intent.putExtra("visitRecordId", runningRecord.recordId);
									intent.putExtra("visit_finish_running", true);
									startActivity(intent);
								} else if (schedule.planStatus == JsonVisitRecord.TYPE_3) {
									// 已拜访
									Intent intent = new Intent(Schedule.this, VisitDetailMain.class);
									intent.putExtra("visitRecordId", schedule.visitRecordId);
									startActivity(intent);
								} else if (schedule.planStatus == JsonVisitRecord.TYPE_4) {
									// 拜访未提交已过期
								}
							}
						}
					} else {
						// Private schedules of others are not opened; a toast explains that the
						// entry is private.
						if (schedule.accessible) {
							Intent intent = new Intent(Schedule.this, ScheduleDetail.class);
							intent.putExtra("schedule", schedule);
							startActivityForResult(intent, 60);
						} else {
							LabelUtils.makeLabelToast(Schedule.this, LabelUtils.getLabelFromApp(R.string.this_is_a_private_schedule), Toast.LENGTH_LONG).show();
						}
					}
				} else if (!(item instanceof JsonSchedule) && item instanceof JsonTask) {
					// The type goes along with the id so TaskDetail can show the right kind of
					// task; the result comes back under code 4.
					Intent intent = new Intent(Schedule.this, TaskDetail.class);
					intent.putExtra("taskId", ((JsonTask) item).getId());
					intent.putExtra("type", ((JsonTask) item).getType());
					startActivityForResult(intent, 4);
				} else if (item instanceof JsonGoodNews) {
					Intent intent = new Intent(Schedule.this, WinOpportunityList.class);
					// The win list is asked for the shown day, in the same year-month-day format
					// used for the visit status request.
					intent.putExtra("start_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(currentDate.getTimeInMillis())).toLowerCase());
					intent.putExtra("opportunity", false);
					startActivityForResult(intent, 41);
				}
			}
		}
	}
}
