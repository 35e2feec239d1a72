/*
 * Provides the screen for creating a new schedule entry, or for changing the name, times, all-day
 * flag and color type of an existing one passed in the launching intent. onCreate reads the intent
 * extras and the signed-in user, then builds the title bar, and initScheduleViews fills the form.
 * In create mode the form starts at the next whole hour and lasts half an hour. Pickers, option
 * dialogs and child activities write back into shared fields such as startTime, endTime,
 * startDateText, allDay, repeatIndex and members, and adjustStartTime and adjustEndTime move one
 * bound when the end is not after the start. On confirm, create mode posts these fields to the
 * create action through fillScheduleParams, while modify mode returns the updated schedule as the
 * activity result without any request.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.AlertDialog;
import com.quanorel.ingage.app.constants.EntityHelper;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonColorType;
import com.quanorel.ingage.app.JsonElement.JsonColorTypes;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonScheduleDec;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.task.ChooseObject;
import com.quanorel.ingage.app.constants.AppConstants;
import com.quanorel.ingage.app.constants.EntityHelper.EntityKeys;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.DateTimePicker;
import com.quanorel.ingage.app.widget.MembersLayout;
import com.quanorel.ingage.app.widget.SlideSwitch;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Clicks on the rows registered with this activity are routed by view id in onClick. The switch,
 * watcher, picker, dialog and request callback classes are each constructed with this activity as
 * an argument.
 */
public class ScheduleCreate extends AsyncBaseActivity implements View.OnClickListener {

    private static final String TAG = "ScheduleCreate";

    /**
     * The schedule parcel from the launching intent; in modify mode it supplies the initial values
     * and is changed in place by submitModify before being returned.
     */
    JsonSchedule schedule;
    /**
     * Read from the "schedule_modify" extra; it chooses the title, which rows get wired up, and
     * whether confirm posts a request or only returns a result.
     */
    boolean isModify;
    /**
     * Preset owner pair from the intent, sent with the request only when the user has not picked a
     * related object; an objectId other than 0 also hides the related-business row.
     */
    long belongId;
    long objectId;
    ImageView typeImage;
    EditText nameEdit;
    TextView typeView;
    TextView beginView;
    TextView endView;
    TextView confirmView;
    Calendar beginCalendar;
    Calendar endCalendar;
    /**
     * Millisecond time from the "time" extra; when it is above 0 it replaces the current time as
     * the base for the default start and end.
     */
    long requestedTime;
    View moreLayout;
    TextView membersView;
    TextView relatedView;
    TextView repeatView;
    View endRepeatLayout;
    TextView endRepeatView;
    TextView alarmView;
    EditText remarkEdit;

    SlideSwitch allDaySwitch;

    SlideSwitch secretSwitch;
    /**
     * Labels for the all-day alarm choices, indexed by alarmIndexAllDay; alarmTimeItems below is
     * the timed list, indexed by alarmIndex.
     */
    String[] mentionTimeItems;
    String[] alarmTimeItems;


    /**
     * Stop date formatted as yyyy-MM-dd when the stop-condition result carries a time; it is sent
     * as recurStopValue.
     */
    String recurStopDate;

    /**
     * Starts as an empty list but is replaced by the intent extra, which is null when the extra is
     * absent, so every reader checks for both null and empty.
     */
    ArrayList<JsonColorType> colorTypes = new ArrayList<JsonColorType>();

    /**
     * The chosen color type; it starts as the edited schedule's type and is replaced by the
     * type-selection result.
     */
    JsonColorType colorType = null;
    boolean allDay;
    boolean isPrivate;
    /**
     * Participant list; onCreate seeds it with the current user, and the member editor result
     * replaces the whole list.
     */
    private ArrayList<JsonUser> members = null;

    MembersLayout membersLayout;

    /**
     * Default selected options: timed index 2 maps to 600 seconds and all-day index 1 maps to -9 *
     * 3600 seconds in getAlarmSeconds.
     */
    int alarmIndex = 2;
    int alarmIndexAllDay = 1;

    // 日期
    DatePickerDialog datePickerDialog;
    DateTimePicker timePicker;
    /**
     * Text values sent as startDate and endDate: "yyyy-MM-dd HH:mm" for timed entries, or
     * DateFormatUtils.formatDate output for all-day ones.
     */
    String startDateText = "";
    String endDateText = "";
    /**
     * Millisecond bounds used for ordering checks; 0 means not yet set, and the all-day date
     * pickers then open on today.
     */
    long startTime = 0;
    long endTime = 0;

    /**
     * The signed-in user, built from UserPrefs in onCreate and used as the first participant.
     */
    JsonUser inChargeUser;


    /**
     * Options for the create-mode end-time list; endIndex below is the preselected item in that
     * list.
     */
    String[] endTimeItems;

    int selectedIndex;
    /**
     * 0 means no repetition; any other value is both an index into R.array.repeat_choice and the
     * frequency sent to the server.
     */
    int repeatIndex = 0;

    /**
     * The object returned by the related-business chooser; when it is set, it takes precedence
     * over belongId and objectId in the request.
     */
    private JsonElement relatedObject;
    int endIndex = 0;
    /**
     * A 1-based index into R.array.recur_stop_condition, or -1 when the result carried no
     * selection; the levelTwo code means the stop is a date.
     */
    int recurStopCondition = 1;
    private long recurStopTime = 0;

    /**
     * Id of relatedObject as text, set by showRelatedObject and sent as the objectId parameter.
     */
    String objectIdStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_create);
        // Builds the in-charge user from the stored session; the uid must be numeric text, or
        // Long.parseLong throws NumberFormatException.
        inChargeUser = new JsonUser();
        User user = UserPrefs.loadUser();
        inChargeUser.icon = user.getIcon();
        inChargeUser.id = Long.parseLong(user.getUid());
        inChargeUser.uid = user.getUid();
        inChargeUser.name = user.getName();
        // members is null on a fresh instance, so the current user always becomes the first
        // participant here.
        if (members == null) {
            members = new ArrayList<JsonUser>();
            members.add(inChargeUser);
        }

        if (getIntent() != null) {
            // Each read tolerates a missing extra: the parcel and the list come back null, and the
            // longs default to 0.
            colorTypes = getIntent().getParcelableArrayListExtra("scheduleColorType");
            isModify = getIntent().getBooleanExtra("schedule_modify", false);
            schedule = getIntent().getParcelableExtra("schedule");
            // colorType is taken from the schedule only when one was passed, so a new entry starts
            // with no selected type.
            if (schedule != null) {
                colorType = schedule.colorType;
            }

            belongId = getIntent().getLongExtra("belongId", 0);
            objectId = getIntent().getLongExtra("objectId", 0);

            requestedTime = getIntent().getLongExtra("time", 0);
        }

        // Runs after isModify is read, because the title and confirm label depend on it.
        initTitleBar();
        // The label arrays must be loaded before initScheduleViews, because the alarm row indexes
        // into them.
        mentionTimeItems = LabelUtils.getLabelArray(this, R.array.mention_time_array);
        alarmTimeItems = LabelUtils.getLabelArray(this, R.array.schedule_alarm_time_array);
        endTimeItems = LabelUtils.getLabelArray(this, R.array.schedule_select_ent_time_array);

        // Modify mode hides the extra rows and always fetches color types; create mode fetches
        // them only when the intent gave no list.
        if (isModify) {
            findViewById(R.id.add_more_item).setVisibility(View.GONE);
            loadColorTypes();
            initScheduleViews();
        } else {
            if (colorTypes == null || colorTypes.isEmpty()) {
                loadColorTypes();
            }
            initScheduleViews();
        }

    }
    // 初始化界面

    protected void initTitleBar() {
        findViewById(R.id.back).setVisibility(View.GONE);
        findViewById(R.id.cancel).setVisibility(View.VISIBLE);
        findViewById(R.id.cancel).setOnClickListener(this);
        confirmView = (TextView) findViewById(R.id.confirm);
        if (isModify) {
            ((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.modify_schedule));
        } else {
            ((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.schedule_create));
            confirmView.setText(LabelUtils.getLabelFromApp(R.string.create));
        }
        confirmView.setVisibility(View.VISIBLE);
        confirmView.setOnClickListener(this);
    }

    // 初始化界面
    protected void initScheduleViews() {
        // Builds the defaults from the base time: for a base of 14:20, begin becomes 15:00 and end
        // becomes 15:30; at 23:xx the hour 24 is rolled by the lenient Calendar into 00:00 of the
        // next day.
        Calendar cal = Calendar.getInstance();
        beginCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        if (requestedTime > 0) {
            cal.setTimeInMillis(requestedTime);
        }
        beginCalendar.set(Calendar.YEAR, cal.get(Calendar.YEAR));
        beginCalendar.set(Calendar.MONTH, cal.get(Calendar.MONTH));
        beginCalendar.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
        beginCalendar.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY) + 1);
        beginCalendar.set(Calendar.MINUTE, 0);
        endCalendar.set(Calendar.YEAR, cal.get(Calendar.YEAR));
        endCalendar.set(Calendar.MONTH, cal.get(Calendar.MONTH));
        endCalendar.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
        endCalendar.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY) + 1);
        endCalendar.set(Calendar.MINUTE, 30);
        long curTime = beginCalendar.getTimeInMillis();
        // Half an hour is added to the begin time, giving the same instant as endCalendar's :30
        // value.
        long curEndTime = beginCalendar.getTimeInMillis() + 30 * 60 * 1000;
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives an index from 0 to 6 into
        // R.array.days.
        final int dayOfWeek = beginCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        String[] days = getResources().getStringArray(R.array.days);
        // Display date plus weekday name for the default start; it is handed to the all-day switch
        // listeners.
        final String todayBegin = DateFormatUtils.formatDisplayDate(beginCalendar.getTimeInMillis()) + " " + days[dayOfWeek];
        // The same text is both shown in the begin row and sent as startDate, so its pattern must
        // match what the request expects.
        String sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(curTime).toLowerCase();
        final long curTimeFinally = curTime;
        final String curTimeFinallyVal = sdf;


        String sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(curEndTime).toLowerCase();
        final long curEndTimeFinally = curEndTime;
        final String curEndTimeFinallyVal = sdf1;
        // Modify branch: only the name, type, begin, end and all-day rows are set up, and the
        // secret row is hidden.
        if (isModify) {// 修改
            if (schedule != null) {
                findViewById(R.id.schedule).setOnClickListener(this);
                findViewById(R.id.secret).setVisibility(View.GONE);
                nameEdit = (EditText) findViewById(R.id.schedule_name);
                nameEdit.setText(schedule.getName());
                typeImage = (ImageView) findViewById(R.id.schedule_image);
                // Confirm is enabled at once, because the existing schedule already has a name.
                confirmView.setEnabled(true);
                nameEdit.addTextChangedListener(new ModifyNameWatcher(this));
                typeView = (TextView) findViewById(R.id.selected_type);// 颜色的名称
                View beginV = findViewById(R.id.beginning);
                showChooseItemNoArrow(beginV);
                ((TextView) beginV.findViewById(R.id.title_name)).setText(LabelUtils
                        .getLabelFromApp(R.string.start));
                beginView = (TextView) beginV.findViewById(R.id.choose_now);
                beginView.setHint(R.string.select_necessary);

                beginV.setOnClickListener(this);

                View endV = findViewById(R.id.ending);
                showChooseItemNoArrow(endV);
                ((TextView) endV.findViewById(R.id.title_name)).setText(LabelUtils
                        .getLabelFromApp(R.string.ending));
                endV.findViewById(R.id.bottom_line).setVisibility(View.GONE);
                endView = (TextView) endV.findViewById(R.id.choose_now);
                endView.setHint(R.string.select_necessary);
                endV.setOnClickListener(this);

                View wholeDayV = findViewById(R.id.whole_day);
                wholeDayV.findViewById(R.id.top_line_long).setVisibility(View.VISIBLE);
                ((TextView) wholeDayV.findViewById(R.id.text_name)).setText(LabelUtils
                        .getLabelFromApp(R.string.whole_day));
                allDaySwitch = (SlideSwitch) wholeDayV.findViewById(R.id.slideSwitch);
                allDaySwitch.setVisibility(View.VISIBLE);
                // The schedule stores the all-day flag as an int, and only 1 counts as true.
                allDay = schedule.isAllDay == 1 ? true : false;
                // The tag keeps the starting flag, so that the cancel check can compare it with
                // allDay later.
                allDaySwitch.setTag(allDay);
                allDaySwitch.setCheckedAndNotify(allDay);

                startTime = schedule.startDate;
                endTime = schedule.endDate;

                // All-day entries show each date with its weekday name and send only the date
                // text; timed entries show and send the full minute pattern.
                if (allDay) {

                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(startTime);

                    Calendar c1 = Calendar.getInstance();
                    c1.setTimeInMillis(endTime);

                    final int dayOfWeekStart = c.get(Calendar.DAY_OF_WEEK) - 1;
                    final int dayOfWeekEnd = c1.get(Calendar.DAY_OF_WEEK) - 1;
                    final String shouldDisplayStartDate = DateFormatUtils.formatDisplayDate(c.getTimeInMillis())
                            + " " + days[dayOfWeekStart];
                    final String todayEnd = DateFormatUtils.formatDisplayDate(c1.getTimeInMillis())
                            + " " + days[dayOfWeekEnd];

                    startDateText = DateFormatUtils.formatDate(startTime);
                    endDateText = DateFormatUtils.formatDate(endTime);

                    beginView.setText(shouldDisplayStartDate);
                    endView.setText(todayEnd);
                } else {// 非全天的日程

                    String sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(startTime).toLowerCase();
                    String sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(endTime).toLowerCase();

                    beginView.setText(sdf2);
                    endView.setText(sdf3);
                    startDateText = sdf2;
                    endDateText = sdf3;
                }
                // The switch listener receives the default begin label and time from the current
                // clock, not the schedule's own start.
                allDaySwitch.setOnSwitchListener(new ScheduleSwitchListener(this, todayBegin, curTime));
            }
        } else // 创建新的日程
        {
            // Create branch: every row is wired, and each text view's tag stores its starting text
            // for the cancel check.
            findViewById(R.id.schedule).setOnClickListener(this);
            nameEdit = (EditText) findViewById(R.id.schedule_name);
            typeImage = (ImageView) findViewById(R.id.schedule_image);// 颜色图标
            nameEdit.setTag(nameEdit.getText().toString());
            // Confirm starts disabled in create mode, unlike modify mode, where the existing name
            // allows it at once.
            confirmView.setEnabled(false);
            nameEdit.addTextChangedListener(new CreateNameWatcher(this));
            typeView = (TextView) findViewById(R.id.selected_type);
            typeView.setTag(typeView.getText().toString());
            typeView.setOnClickListener(this);

            View wholeDayV = findViewById(R.id.whole_day);
            wholeDayV.findViewById(R.id.top_line_long).setVisibility(View.VISIBLE);
            ((TextView) wholeDayV.findViewById(R.id.text_name)).setText(LabelUtils
                    .getLabelFromApp(R.string.whole_day));
            allDaySwitch = (SlideSwitch) wholeDayV.findViewById(R.id.slideSwitch);
            allDaySwitch.setVisibility(View.VISIBLE);
            // allDay is still false here, so a new entry starts as timed.
            allDaySwitch.setTag(allDay);
            allDaySwitch.setCheckedAndNotify(allDay);
            // The all-day listener gets both the default labels and the times, so it can restore
            // the timed values when the switch goes back off.
            allDaySwitch.setOnSwitchListener(new ScheduleAllDaySwitchListener(this, todayBegin, curTime, curTimeFinallyVal, curEndTimeFinallyVal, curEndTime));


            View beginV = findViewById(R.id.beginning);
            showChooseItemNoArrow(beginV);
            ((TextView) beginV.findViewById(R.id.title_name)).setText(LabelUtils
                    .getLabelFromApp(R.string.start));
            beginView = (TextView) beginV.findViewById(R.id.choose_now);
            beginView.setHint(R.string.select_necessary);

            beginV.setOnClickListener(this);

            View endV = findViewById(R.id.ending);
            showChooseItemNoArrow(endV);
            ((TextView) endV.findViewById(R.id.title_name)).setText(LabelUtils
                    .getLabelFromApp(R.string.ending));
            endV.findViewById(R.id.bottom_line).setVisibility(View.GONE);
            endView = (TextView) endV.findViewById(R.id.choose_now);
            endView.setHint(R.string.select_necessary);
            endV.setOnClickListener(this);

            // The default begin and end texts and times are written together, so the shown values
            // and the sent values agree from the start.
            beginView.setText(curTimeFinallyVal);
            endView.setText(curEndTimeFinallyVal);

            startDateText = curTimeFinallyVal;
            startTime = curTimeFinally;

            endDateText = curEndTimeFinallyVal;
            endTime = curEndTimeFinally;

            // Tags are set only after the default text is in place; otherwise an unchanged form
            // would count as edited on cancel.
            beginView.setTag(beginView.getText().toString());
            endView.setTag(endView.getText().toString());

            findViewById(R.id.add_more_item).setOnClickListener(this);
            moreLayout = findViewById(R.id.more_layout);

            View membersV = findViewById(R.id.participants);
            showChooseItem(membersV);
            ((TextView) membersV.findViewById(R.id.title_name)).setText(LabelUtils
                    .getLabelFromApp(R.string.task_info_members));
            membersView = (TextView) membersV.findViewById(R.id.choose_now);
            // Shows the names of the current participants, which at this point is only the
            // signed-in user.
            membersView.setText(UiHelper.joinUserNames(this, members));
            membersView.setTag(membersView.getText().toString());
            membersV.setOnClickListener(this);

            View relatedBusiness = findViewById(R.id.related_business);
            showChooseItem(relatedBusiness);
            ((TextView) relatedBusiness.findViewById(R.id.title_name)).setText(LabelUtils
                    .getLabelFromApp(R.string.task_related));
            relatedView = (TextView) relatedBusiness.findViewById(R.id.choose_now);
            relatedView.setTag(relatedView.getText().toString());
            relatedBusiness.setOnClickListener(this);
            // With a preset object, the related-business row is hidden, and fillScheduleParams
            // sends belongId and objectId instead.
            if (objectId != 0) {
                relatedBusiness.setVisibility(View.GONE);
            }

            View repeatV = findViewById(R.id.repeat);
            showChooseItem(repeatV);
            ((TextView) repeatV.findViewById(R.id.title_name)).setText(LabelUtils
                    .getLabelFromApp(R.string.set_repeat_times));
            repeatView = (TextView) repeatV.findViewById(R.id.choose_now);
            String repeatArr[] = getResources().getStringArray(R.array.repeat_choice);


            // repeatIndex is 0 here, so the row shows the first entry of repeat_choice.
            repeatView.setText(repeatArr[repeatIndex]);

            repeatView.setTag(repeatView.getText().toString());
            repeatV.setOnClickListener(this);
            endRepeatLayout = findViewById(R.id.end_repeat);
            showChooseItem(endRepeatLayout);
            ((TextView) endRepeatLayout.findViewById(R.id.title_name)).setText(LabelUtils
                    .getLabelFromApp(R.string.end_repeat));
            endRepeatView = (TextView) endRepeatLayout.findViewById(R.id.choose_now);
            endRepeatView.setTag(endRepeatView.getText().toString());
            endRepeatLayout.setOnClickListener(this);


            View alarm = findViewById(R.id.mention);
            showChooseItem(alarm);
            ((TextView) alarm.findViewById(R.id.title_name)).setText(LabelUtils
                    .getLabelFromApp(R.string.alarm));
            alarmView = (TextView) alarm.findViewById(R.id.choose_now);
            // 全天与非全天的日程使用不同的提醒选项
            if (allDay) {
                alarmView.setText(mentionTimeItems[alarmIndexAllDay]);
            } else {
                alarmView.setText(alarmTimeItems[alarmIndex]);
            }
            alarmView.setTag(alarmView.getText().toString());
            alarm.setOnClickListener(this);

            View remarkView = findViewById(R.id.remark);
            // The remark row shows its edit box in place of the choice text and arrow.
            setViewEdit(remarkView);
            ((TextView) remarkView.findViewById(R.id.title_name)).setText(LabelUtils
                    .getLabelFromApp(R.string.comment_info));
            remarkEdit = (EditText) remarkView.findViewById(R.id.edit_now);
            remarkView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
            remarkEdit.setTag(remarkEdit.getText().toString());
            remarkView.setOnClickListener(this);

            View secretView = findViewById(R.id.secret);
            secretView.findViewById(R.id.top_line_long).setVisibility(View.VISIBLE);
            secretView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
            secretView.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
            ((TextView) secretView.findViewById(R.id.text_name)).setText(LabelUtils
                    .getLabelFromApp(R.string.user_specified));
            secretView.findViewById(R.id.text_hint).setVisibility(View.VISIBLE);
            secretSwitch = (SlideSwitch) secretView.findViewById(R.id.slideSwitch);
            secretSwitch.setVisibility(View.VISIBLE);
            secretSwitch.setTag(isPrivate);
            secretSwitch.setCheckedAndNotify(isPrivate);
            // The secret switch starts from isPrivate (false), with its tag holding that value for
            // the cancel check.
            secretSwitch.setOnSwitchListener(new ScheduleTopSwitchListener(this));

        }
    }
    // 获取颜色

    protected void loadColorTypes() {
        // Requests the color types asynchronously while showing the "dealing" progress text, and
        // hands the parsed JsonColorTypes to ColorTypeCallback.
        Url url = new Url("/mobile/schedule/color-type.action");
        ResponseHandler<JsonColorTypes> handler = new ResponseHandler<JsonColorTypes>(
                JsonColorTypes.class);
        com.quanorel.ingage.core.ipc.elements.Request loadRequest = new com.quanorel.ingage.core.ipc.elements.Request(
                url, handler, UserPrefs.loadUser().getCredential(), 1);
        startAsync(R.string.dealing, new IpcResultTask(loadRequest), new ColorTypeCallback(
                this, this));

    }


    /**
     * Called when the end is not after the start, and moves the end to fit. All-day entries copy
     * the start. For timed entries, a start and end on the same day, or in different years, give
     * start + 30 minutes.
     */
    protected void adjustEndTime() {

        Calendar beginTime = Calendar.getInstance();
        beginTime.setTimeInMillis(startTime);
        Calendar endTime2 = Calendar.getInstance();
        endTime2.setTimeInMillis(endTime);

        @SuppressWarnings("unused") String beginV = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(
                this.startTime).toLowerCase();
        @SuppressWarnings("unused") String endV = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(
                this.endTime).toLowerCase();

        if (allDay) {
            if (endTime <= startTime) {
                endTime = startTime;

                endDateText = DateFormatUtils.formatDate(endTime);
                endView.setText(beginView.getText().toString());
            }

        } else {
            if (endTime <= startTime) { // 如果初值超出设定范围
                if (beginTime.get(Calendar.YEAR) == endTime2.get(Calendar.YEAR)) {
                    if (beginTime.get(Calendar.DAY_OF_YEAR) == endTime2.get(Calendar.DAY_OF_YEAR)) {
                        endTime = this.startTime + 30 * 60 * 1000;
                    } else {
                        // The end lies on an earlier day of the same year. If the end's hour is
                        // later than the start's hour, the end is moved forward whole days onto
                        // the start's day: a start of 5 Mar 10:00 with an end of 3 Mar 14:00 gives
                        // 2 days, so the end becomes 5 Mar 14:00. Otherwise the end becomes start
                        // + 30 minutes.
                        if (beginTime.get(Calendar.HOUR_OF_DAY) >= endTime2.get(Calendar.HOUR_OF_DAY)) {
                            endTime = this.startTime + 30 * 60 * 1000;
                        } else {// 结束时间移到开始时间的那一天
                            endTime = endTime + (1000L * 3600 * 24) * (beginTime.get(Calendar.DAY_OF_YEAR) - endTime2.get(Calendar.DAY_OF_YEAR));
                        }
                    }

                } else {
                    endTime = this.startTime + 30 * 60 * 1000;
                }
                // The text is updated only when the time moved, so the shown and sent values stay
                // in step with endTime.
                endDateText = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(endTime).toLowerCase();
                endView.setText(endDateText);
            }
        }

    }


    /**
     * Mirrors adjustEndTime but moves the start. All-day entries copy the end. For timed entries,
     * the same day or different years give end - 30 minutes.
     */
    protected void adjustStartTime() {
        Calendar beginTime = Calendar.getInstance();
        beginTime.setTimeInMillis(startTime);
        Calendar endTime2 = Calendar.getInstance();
        endTime2.setTimeInMillis(endTime);

        @SuppressWarnings("unused") String beginV = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(
                this.startTime).toLowerCase();
        @SuppressWarnings("unused") String endV = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(
                this.endTime).toLowerCase();

        if (allDay) {
            if (endTime <= startTime) {
                startTime = endTime;

                startDateText = DateFormatUtils.formatDate(startTime);
                beginView.setText(endView.getText().toString());
            }
        } else {
            if (endTime <= startTime) { // 如果初值超出设定范围
                if (beginTime.get(Calendar.YEAR) == endTime2.get(Calendar.YEAR)) {
                    if (beginTime.get(Calendar.DAY_OF_YEAR) == endTime2.get(Calendar.DAY_OF_YEAR)) {
                        startTime = this.endTime - 30 * 60 * 1000;
                    } else {
                        // For an end of 3 Mar 14:00 and a start of 5 Mar 16:00, the start hour 16
                        // is not below 14, so the start becomes 3 Mar 13:30. For a start of 5 Mar
                        // 10:00, the day difference of 2 moves it back to 3 Mar 10:00.
                        if (beginTime.get(Calendar.HOUR_OF_DAY) >= endTime2.get(Calendar.HOUR_OF_DAY)) {
                            startTime = this.endTime - 30 * 60 * 1000;
                        } else {// 开始时间移到结束时间的那一天
                            int timeDiff = beginTime.get(Calendar.DAY_OF_YEAR) - endTime2.get(Calendar.DAY_OF_YEAR);
                            startTime = startTime - (1000L * 60 * 60 * 24) * timeDiff;
                        }
                    }
                } else {
                    startTime = this.endTime - 30 * 60 * 1000;
                }
                startDateText = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(startTime).toLowerCase();
                beginView.setText(startDateText);
            }
        }

    }


    /**
     * Sets a row to show its choice text with its arrow, and hides the row's edit box.
     */
    protected void showChooseItem(View view) {

        view.findViewById(R.id.choose_now).setVisibility(View.VISIBLE);
        view.findViewById(R.id.edit_now).setVisibility(View.GONE);
    }


    /**
     * Same as showChooseItem, but also hides the arrow; it is used for the begin and end rows.
     */
    protected void showChooseItemNoArrow(View view) {

        view.findViewById(R.id.choose_now).setVisibility(View.VISIBLE);
        view.findViewById(R.id.edit_now).setVisibility(View.GONE);
        view.findViewById(R.id.arrow).setVisibility(View.GONE);
    }


    public void setViewEdit(View view) {

        view.findViewById(R.id.arrow).setVisibility(View.GONE);
        view.findViewById(R.id.choose_now).setVisibility(View.GONE);
    }


    /**
     * Compares the text stored in the tag during initialization with the current text; the tag
     * must have been set, or getTag() returns null and the call throws.
     */
    protected boolean isUnchanged(TextView tv) {
        return tv.getTag().equals(tv.getText().toString());
    }

    /**
     * Checks only that the shown begin and end texts are non-empty; the first empty one produces a
     * toast, and the method returns false.
     */
    private boolean validateTimes() {
        boolean validated = false;
        if (StringUtils.isEmpty(beginView.getText().toString())) {
            LabelUtils.makeLabelToast(
                    this,
                    LabelUtils.getTemplateString(this, R.string.beginning_time)
                            + LabelUtils.getTemplateString(this, R.string.not_empty),
                    Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(endView.getText().toString())) {
            LabelUtils.makeLabelToast(
                    this,
                    LabelUtils.getTemplateString(this, R.string.ending_time)
                            + LabelUtils.getTemplateString(this, R.string.not_empty),
                    Toast.LENGTH_SHORT).show();
        } else {
            validated = true;
        }
        return validated;
    }

    protected void fillScheduleParams(Url url) {
        // Name, dates and remark are added only when non-empty, so blank values are left out of
        // the request rather than sent empty.
        if (!StringUtils.isEmpty(nameEdit.getText().toString())) {
            url.put("paramMap.name", nameEdit.getText().toString());// 日程的名称
        }
        // With no selected type, the first loaded type is sent, or 0 while no type has loaded.
        if (colorType != null) {
            url.putLong("paramMap.type", colorType.id);// type
        } else {
            url.putLong("paramMap.type", colorTypes == null || colorTypes.isEmpty() ? 0 : colorTypes.get(0).id);// type
        }

        if (!StringUtils.isEmpty(startDateText)) {
            url.put("paramMap.startDate", startDateText);
        }
        if (!StringUtils.isEmpty(endDateText)) {
            url.put("paramMap.endDate", endDateText);
        }

        // Booleans are sent as 1 or 0.
        url.putInt("paramMap.isAllDay", allDay ? 1 : 0);
        // For repeating entries, the frequency is repeatIndex, and a stop condition of -1 or 0 is
        // sent as 1 with no stop value.
        if (repeatIndex > 0) {// 选择的为重复
            url.putInt("paramMap.isRecur", 1);
            url.putInt("paramMap.frequency", repeatIndex);
            url.putInt("paramMap.recurStopCondition", recurStopCondition > 0 ? recurStopCondition : 1);
            if (recurStopCondition > 0) {
                url.put("paramMap.recurStopValue", recurStopDate);
            }
        } else {// 选择的为永不重复
            url.putInt("paramMap.isRecur", 0);
            // Entries that do not repeat still send a stop condition, using the levelOne code.
            url.putInt("paramMap.recurStopCondition", AppConstants.LevelCodes.levelOne.shortValue());
        }


        // A chosen related object wins over the preset from the intent: its type key comes from
        // getObjectTypeId and its id from objectIdStr.
        if (relatedObject != null) {
            url.put("paramMap.belongId", getObjectTypeId(relatedObject));
            url.put("paramMap.objectId", objectIdStr);
        } else if (belongId != 0) {
            url.putLong("paramMap.belongId", belongId);
            url.putLong("paramMap.objectId", objectId);
        }

        // Member uids are joined with commas, for example "101,205" for two members; an empty list
        // leaves out the parameter.
        if (members != null && !members.isEmpty()) {
            String str = "";
            for (int i = 0; i < members.size(); i++) {
                if (i == 0) {
                    str += members.get(i).uid;
                } else {
                    str += ("," + members.get(i).uid);
                }
            }
            url.put("members", str);
        }

        if (!StringUtils.isEmpty(remarkEdit.getText().toString())) {
            url.put("paramMap.description", remarkEdit.getText().toString());
        }
        url.putInt("paramMap.isPrivate", isPrivate ? 1 : 0);
        // The reminder is taken from the list that matches the all-day flag; the timed default
        // index 2 sends 600.
        url.putInt("reminder", allDay ? getAlarmSeconds(allDay, alarmIndexAllDay) : getAlarmSeconds(allDay, alarmIndex));

    }
    // 创建的时候请求

    protected void submitCreate() {

        // After the empty-text check, a start later than the end is refused with a toast; equal
        // times are allowed.
        if (validateTimes()) {
            if (startTime > endTime) {
                LabelUtils.makeLabelToast(
                        this,
                        LabelUtils.getLabelFromApp(R.string.time_alert_toast),
                        Toast.LENGTH_LONG).show();
                return;
            }
            Url url = new Url("/mobile/schedule/create.action");
            fillScheduleParams(url);
            ResponseHandler<JsonScheduleDec> handler = new ResponseHandler<JsonScheduleDec>(
                    JsonScheduleDec.class);
            // The Request gets the user's credential and 0 as its last argument, where
            // loadColorTypes passes 1; the parsed JsonScheduleDec goes to ScheduleCreateCallback.
            com.quanorel.ingage.core.ipc.elements.Request loadRequest = new com.quanorel.ingage.core.ipc.elements.Request(
                    url, handler, UserPrefs.loadUser().getCredential(), 0);
            startAsync(R.string.waiting, new IpcResultTask(loadRequest),
                    new ScheduleCreateCallback(this, this));

        }
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the NBSEventTrace agent before it is handled.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.confirm: {
                if (isModify) {
                    submitModify();
                } else {
                    submitCreate();
                }
                break;
            }
            // Modify mode leaves at once. Create mode leaves silently only when the all-day flag
            // and the name, type, begin and end texts match their tags; the extra rows count only
            // when their layout is visible. Any difference opens a confirm-quit dialog.
            case R.id.cancel: {
                if (isModify) {
                    finish();
                } else {
                    if (allDaySwitch.getTag().equals(allDay)
                            && isUnchanged(nameEdit) && isUnchanged(typeView)
                            && isUnchanged(beginView) && isUnchanged(endView)
                            && (moreLayout.getVisibility() != View.VISIBLE || (isUnchanged(membersView)
                            && isUnchanged(relatedView) && isUnchanged(repeatView) // 比较重复
                            && isUnchanged(remarkEdit) && secretSwitch.getTag()
                            .equals(isPrivate)) && (TextUtils.isEmpty(repeatView.getText()) || isUnchanged(repeatView)))) {
                        finish();
                    } else {
                        // 需要提示保存信息
                        UiHelper.showTwoButtonDialog(
                                this,
                                LabelUtils.getTemplateString(this, R.string.dialog_hint),
                                LabelUtils.getTemplateString(this, R.string.whether_create_confirm_quit),
                                LabelUtils.getTemplateString(this, R.string.confirm),
                                LabelUtils.getTemplateString(this, R.string.cancel),
                                new CreateCancelListener(this));
                    }
                }
                break;
            }
            case R.id.schedule: {
                // Focuses the name field, opens the soft keyboard and puts the cursor after the
                // last character.
                nameEdit.requestFocusFromTouch();
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(nameEdit, InputMethodManager.SHOW_IMPLICIT);
                nameEdit.setSelection(nameEdit.getText().length());
                break;
            }
            case R.id.selected_type: {
                // Does nothing until color types exist; the picker result returns under request
                // code 2.
                if (colorTypes == null || colorTypes.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(this, ScheduleTypeSelect.class);
                intent.putExtra("scheduleColorType", colorTypes);
                if (colorType != null) {
                    intent.putExtra("type", colorType);
                }
                startActivityForResult(intent, 2);
                break;
            }
            case R.id.beginning: {

                Calendar c = Calendar.getInstance();

                // All-day entries pick only a date, opening on startTime or on today when it is 0.
                // Timed entries parse the shown begin text; if parsing fails, beginDate stays null
                // when it is passed to the picker.
                if (allDay) {
                    if (startTime != 0) {
                        c.setTimeInMillis(startTime);
                    }
                    datePickerDialog = new DatePickerDialog(this, new ScheduleDayPickListener(
                            this), c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                            c.get(Calendar.DAY_OF_MONTH));

                    datePickerDialog.show();
                } else {
                    String beginTime = beginView.getText().toString();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date beginDate = null;
                    if (!(TextUtils.isEmpty(beginView.getText().toString()))) {
                        try {
                            beginDate = sdf.parse(beginTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        beginDate = c.getTime();
                    }

                    timePicker = new DateTimePicker(this);
                    timePicker.createDialog(new ScheduleStartPickListener(this));

                    timePicker.showWithDate(beginDate);

                }
                break;
            }
            case R.id.ending: {
                Calendar c = Calendar.getInstance();
                // All-day entries use a date dialog opened on endTime. Timed entries use a preset
                // list in create mode and a full date-time picker in modify mode.
                if (allDay) {
                    if (endTime != 0) {
                        c.setTimeInMillis(endTime);
                    }

                    datePickerDialog = new DatePickerDialog(this,
                            new ScheduleStartDateSetListener(this), c.get(Calendar.YEAR),
                            c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show();
                } else {
                    if (!isModify) {
                        showEndTimeDialog();
                    } else {
                        showEndDatePicker();
                    }
                }
                break;
            }
            case R.id.add_more_item: {
                // Reveals the optional rows, removes the button itself and hides the keyboard; the
                // cancel check looks at the extra rows only after this.
                moreLayout.setVisibility(View.VISIBLE);
                v.setVisibility(View.GONE);
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                manager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
                break;
            }
            case R.id.participants: {
                // The current user is passed as the viewing user, the person in charge, a required
                // member and an excluded choice; the new list returns under request code 11.
                Intent intent = new Intent(this, ScheduleAndTaskMemberEditor.class);
                JsonUser loadUser = new JsonUser();
                loadUser.uid = com.quanorel.ingage.app.session.UserPrefs.loadUser().getUid();
                loadUser.name = com.quanorel.ingage.app.session.UserPrefs.loadUser().getName();
                loadUser.icon = com.quanorel.ingage.app.session.UserPrefs.loadUser().getIcon();
                intent.putExtra("user", loadUser);
                JsonUser inCharge = new JsonUser();
                inCharge.uid = com.quanorel.ingage.app.session.UserPrefs.loadUser().getUid();
                inCharge.name = com.quanorel.ingage.app.session.UserPrefs.loadUser().getName();
                inCharge.icon = com.quanorel.ingage.app.session.UserPrefs.loadUser().getIcon();
                intent.putExtra("in_charge", inCharge);
                intent.putExtra("members", members);
                ArrayList<JsonUser> musts = new ArrayList<JsonUser>();
                JsonUser mustUser = new JsonUser();
                mustUser.uid = com.quanorel.ingage.app.session.UserPrefs.loadUser().getUid();
                mustUser.name = com.quanorel.ingage.app.session.UserPrefs.loadUser().getName();
                mustUser.icon = com.quanorel.ingage.app.session.UserPrefs.loadUser().getIcon();
                musts.add(mustUser);
                intent.putExtra("mustSelectUsers", musts);
                ArrayList<JsonUser> mustNotSelect = new ArrayList<JsonUser>();
                mustNotSelect.add(loadUser);
                mustNotSelect.add(inCharge);
                intent.putExtra("shouldNotSelectUsers", mustNotSelect);
                intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.task_edit_members));

                startActivityForResult(intent, 11);
                break;
            }
            case R.id.related_business: {
                Intent intent = new Intent(this, ChooseObject.class);
                intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.task_related));
                startActivityForResult(intent, 25);
                break;
            }
            case R.id.repeat: {
                Intent intent = new Intent(this, ScheduleRepeatSetting.class);
                // The current repeatIndex is passed in so the setting screen can preselect it; the
                // result returns under request code 54.
                intent.putExtra("schedule_selected", repeatIndex);
                startActivityForResult(intent, 54);
                break;
            }
            case R.id.end_repeat: {
                // The break sits after the case block, but it still ends this case; the result
                // returns under request code 57.
                Intent intent = new Intent(this, ScheduleFinishRepeatCondition.class);
                startActivityForResult(intent, 57);
            }
            break;
            case R.id.mention: {
                showAlarmDialog();
                break;
            }
            case R.id.remark: {
                remarkEdit.requestFocusFromTouch();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(remarkEdit, InputMethodManager.SHOW_IMPLICIT);
                remarkEdit.setSelection(remarkEdit.getText().length());
                break;
            }
            default:
                break;
        }
    }

    /**
     * The local endTime is the shown text and shadows the field. It is parsed only when the begin
     * text is non-empty; otherwise the picker opens at the current time.
     */
    final void showEndDatePicker() {
        // 做结束日期的选择
        Calendar c = Calendar.getInstance();
        /* 结束时间的选择 */
        timePicker = new DateTimePicker(this);
        String endTime = endView.getText().toString();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date endDate = null;
        if (!(TextUtils.isEmpty(beginView.getText().toString()))) {
            try {
                endDate = sdf.parse(endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            endDate = c.getTime();
        }


        timePicker.createDialog(new ScheduleEndPickListener(this));
        timePicker.showWithDate(endDate);
    }

    /**
     * Shows the preset end-time choices with endIndex preselected; CreateEndTimeOptionListener
     * receives the choice.
     */
    private void showEndTimeDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.task_detail_text_select_end_time)
                .setSingleChoiceItems(endTimeItems, endIndex, new CreateEndTimeOptionListener(this))
                .create().show();
    }

    /**
     * Sends no request: after the same time checks as create, it copies the times, name, all-day
     * flag and color type into the passed schedule and returns it under "schedule" with RESULT_OK.
     */
    protected void submitModify() {
        if (validateTimes()) {
            if (startTime > endTime) {
                LabelUtils.makeLabelToast(
                        this,
                        LabelUtils.getLabelFromApp(R.string.time_alert_toast),
                        Toast.LENGTH_LONG).show();
            } else {
                schedule.startDate = startTime;
                schedule.endDate = endTime;
                schedule.setName(nameEdit.getText().toString());
                schedule.isAllDay = allDay ? 1 : 0;
                // colorType began as the schedule's own type, so it changes only if a new type was
                // picked.
                schedule.colorType = colorType;
                Intent data = new Intent();
                data.putExtra("schedule", schedule);
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }
    // 根据选择和时间转化为秒
    protected static int getAlarmSeconds(boolean allDay, int selectIndex) {
        // Returns -1 for any index without a case, such as 0. Timed index 1 gives 0, and indices 2
        // to 7 give 600, 1800, 3600, 7200, 21600 and 86400 seconds. All-day index 1 gives -32400
        // and index 2 gives 54000.
        int seconds = -1;
        if (allDay) {
            switch (selectIndex) {
                case 1:
                    seconds = -9 * 3600;
                    break;
                case 2:
                    seconds = 15 * 3600;
                    break;
                default:
                    break;
            }
        } else {
            switch (selectIndex) {
                case 1:
                    seconds = 0;
                    break;
                case 2:
                    seconds = 600;
                    break;
                case 3:
                    seconds = 1800;
                    break;
                case 4:
                    seconds = 3600;
                    break;
                case 5:
                    seconds = 7200;
                    break;
                case 6:
                    seconds = 21600;
                    break;
                case 7:
                    seconds = 86400;
                    break;
                default:
                    break;
            }
        }

        return seconds;
    }

    /**
     * Maps the object's class to an EntityKeys constant as text. For JsonTerminal, the isSelected
     * flag picks between two keys, and an unmatched class gives an empty string.
     */
    public String getObjectTypeId(JsonElement object) {
        String result = "";
        if (object instanceof JsonAccount) {
            result += EntityKeys.idOne;
        } else if (object instanceof JsonOpportunity) {
            result += EntityKeys.idThree;
        } else if (object instanceof JsonContact) {
            result += EntityKeys.idTwo;
        } else if (object instanceof JsonLead) {
            result += EntityKeys.idEleven;
        } else if (object instanceof JsonMarket) {
            result += EntityKeys.idSix;
        } else if (object instanceof JsonTerminal) {
            JsonTerminal temp = (JsonTerminal) object;
            if (temp.isSelected) {
                result += EntityKeys.idSixtySeven;
            } else {
                result += EntityKeys.idSixtySix;
            }
        }
        return result;
    }

    /**
     * Does nothing while relatedObject is null. For each known class it shows the type label, the
     * maohao separator and the name, and stores relatedObject's id as text. An unmatched class
     * blanks the row but keeps the previous objectIdStr.
     */
    public void showRelatedObject(JsonElement object) {
        if (relatedObject != null) {
            String content = "";
            if (object instanceof JsonAccount) {
                content = LabelUtils.getTemplateString(this, R.string.menu_account)
                        + LabelUtils.getTemplateString(this, R.string.maohao)
                        + ((JsonAccount) object).name;
                objectIdStr = ((JsonAccount) relatedObject).id + "";
            } else if (object instanceof JsonContact) {
                content = LabelUtils.getTemplateString(this, R.string.contact)
                        + LabelUtils.getTemplateString(this, R.string.maohao)
                        + ((JsonContact) object).name;
                objectIdStr = ((JsonContact) relatedObject).id + "";
            } else if (object instanceof JsonOpportunity) {
                content = LabelUtils.getTemplateString(this, R.string.opportunity)
                        + LabelUtils.getTemplateString(this, R.string.maohao)
                        + ((JsonOpportunity) object).name;
                objectIdStr = ((JsonOpportunity) relatedObject).id + "";
            } else if (object instanceof JsonLead) {
                content = LabelUtils.getTemplateString(this, R.string.lead)
                        + LabelUtils.getTemplateString(this, R.string.maohao)
                        + ((JsonLead) object).name;
                objectIdStr = ((JsonLead) relatedObject).id + "";
            } else if (object instanceof JsonMarket) {
                content = LabelUtils.getTemplateString(this, R.string.market)
                        + LabelUtils.getTemplateString(this, R.string.maohao)
                        + ((JsonMarket) object).name;
                objectIdStr = ((JsonMarket) relatedObject).id + "";
            } else if (object instanceof JsonTerminal) {
                if (((JsonTerminal) object).isSelected) {
                    content = LabelUtils.getTemplateString(this, R.string.terminal)
                            + LabelUtils.getTemplateString(this, R.string.maohao)
                            + ((JsonTerminal) object).name;
                    objectIdStr = ((JsonTerminal) relatedObject).id + "";

                } else {
                    content = LabelUtils.getTemplateString(this, R.string.agent)
                            + LabelUtils.getTemplateString(this, R.string.maohao)
                            + ((JsonTerminal) object).name;
                    objectIdStr = ((JsonTerminal) relatedObject).id + "";
                }
            }
            relatedView.setText(content);
        }
    }
    // 提醒报警

    private void showAlarmDialog() {
        // Shows the list that matches the all-day flag, preselecting the index kept for that mode,
        // so switching modes keeps each mode's own choice.
        if (allDay) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.task_detail_text_plan_date_alarm)
                    .setSingleChoiceItems(mentionTimeItems, alarmIndexAllDay, new CreateAllDayAlarmOptionListener(this))
                    .create().show();
        } else {
            new AlertDialog.Builder(this).setTitle(R.string.task_detail_text_plan_date_alarm)
                    .setSingleChoiceItems(alarmTimeItems, alarmIndex, new CreateTimedAlarmOptionListener(this))
                    .create().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled picker leaves all fields unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:// 选择颜色返回
                    colorType = data.getParcelableExtra("selected");
                    // Names longer than six characters are cut to six plus "...": "Customer visit"
                    // shows as "Custom...".
                    typeView.setText((colorType.name.length() > 6) ? colorType.name.substring(0, 6) + "..." : colorType.name);
                    typeImage.setImageResource(ScheduleTypeSelect.colorToDrawable(colorType.color));
                    break;
                case 11:// 参与者选择返回
                    if (data.hasExtra("members")) {
                        // The returned list replaces members, and an empty list blanks the row
                        // text; fillScheduleParams then sends no members parameter.
                        members = data.getParcelableArrayListExtra("members");
                        if (members != null && !members.isEmpty()) {
                            membersView.setText(UiHelper.joinUserNames(this, members));
                        } else {
                            membersView.setText("");
                        }
                        if (membersLayout != null) {
                            membersLayout = (MembersLayout) findViewById(R.id.membersLayout);
                            membersLayout.showMembers(ScheduleCreate.this, members, inChargeUser, true);
                        }
                    }
                    break;
                case 25:// 相关业务
                    relatedObject = data.getParcelableExtra("chosen_object");
                    showRelatedObject(relatedObject);
                    break;
                case 54:
                    // Missing data defaults to 0, meaning no repetition. That hides the end-repeat
                    // row and clears its text, and the new value indexes repeat_choice for the
                    // label.
                    repeatIndex = data.getIntExtra("schedule_selected", 0);
                    if (repeatIndex <= 0) { // 如果为永不重复， 则应该隐藏下面选项
                        endRepeatLayout.setVisibility(View.GONE);
                        endRepeatView.setText("");
                    } else {
                        endRepeatLayout.setVisibility(View.VISIBLE);
                    }
                    String repeatArr[] = getResources().getStringArray(R.array.repeat_choice);


                    repeatView.setText(repeatArr[repeatIndex]);

                    break;
                case 57:
                    // The condition is 1-based, so 2 shows infoArr[1]. A result of -1 leaves the
                    // label empty, and the levelTwo condition with a non-zero time appends ":"
                    // plus the yyyy-MM-dd date.
                    recurStopCondition = data.getIntExtra("selected", -1);
                    String showStr = "";
                    String infoArr[] = getResources().getStringArray(
                            R.array.recur_stop_condition);
                    if (recurStopCondition != -1) {
                        showStr = infoArr[recurStopCondition - 1];
                    }
                    if (recurStopCondition == AppConstants.LevelCodes.levelTwo.shortValue()) {
                        recurStopTime = data.getLongExtra("time", 0);
                        if (recurStopTime != 0) {
                            recurStopDate = (new SimpleDateFormat("yyyy-MM-dd"))
                                    .format(new Date(recurStopTime)).toLowerCase();
                            showStr += (":" + recurStopDate);
                        }
                    }
                    endRepeatView.setText(showStr);
                    break;

            }
        }
        // The superclass receives every result, including ones that are not OK.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
