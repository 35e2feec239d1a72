/*
 * Builds the screen for writing a daily, weekly or monthly work report: a new one, one reopened
 * from a saved draft, or an edit of an existing report. The period kind comes from the position of
 * the report's business type in the list. onCreate reads the intent extras, resolves the
 * recipient, copy users and dates, builds the day, week and month pickers and renders the
 * configurable form through EntityDataHolder. When the follow-up flag is set, it also fetches the
 * user's activity for the period. Submitting collects and validates the form values, and
 * buildRequest turns them into a multipart request for a duplicate-check or save/update endpoint;
 * cancelling offers to save a local draft. Child pickers report back through onActivityResult by
 * request code, and the range set in initTimeRange feeds the follow-up query.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonBusinessTypes;
import com.quanorel.ingage.app.JsonElement.JsonCheckItem;
import com.quanorel.ingage.app.JsonElement.JsonFollowUpItems;
import com.quanorel.ingage.app.JsonElement.JsonFollowUps;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.JsonElement.JsonWorkReport;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder.ItemValue;
import com.quanorel.ingage.app.activity.schedule.ScheduleAndTaskMemberEditor;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.DraftDatabase;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.GuidePopupWindow;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.app.widget.TextChangeTracker;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringBodyFactory;
import com.quanorel.ingage.core.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.http.entity.mime.MultipartEntity;

public class WorkReportCreate extends AsyncBaseActivity implements OnClickListener {
    /**
     * Endpoint of the last save or update; submitReport assigns it.
     */
    protected Url url;
    /**
     * True when the intent asks to reopen a draft; the draft content is then parsed from the
     * report's draftString into draftData.
     */
    boolean draftMode;
    /**
     * Form item definitions from the follow-up items; validateFields walks this list, so it must
     * be set before any submit.
     */
    ArrayList<JsonItem> items;
    /**
     * Holds recipient, copy users, date and form values for a draft; EntityDataHolder is built on
     * it, so loaded draft values prefill the form.
     */
    WorkReportEntry draftData;
    /**
     * Edit mode locks date, recipient and copy users, hides the draft controls and sends submits
     * straight to the update endpoint.
     */
    boolean editMode;
    public final static Integer DRAFT_TRUE = 1;
    public final static Integer DRAFT_FALSE = 0;
    TextView submitTimeView;
    private DatePickerDialog datePickerDialog;
    private Dialog weekDialog;
    private Dialog monthDialog;
    long businessTypeId;
    /**
     * Index of the business type in businessTypes: 0 uses the day picker, 1 the week list, and any
     * other value the month list.
     */
    int reportType;
    /**
     * Reader of the report; a submit is refused while it is null or has no uid.
     */
    JsonUser recipient;
    ArrayList<JsonUser> copyUsers;
    User currentUser;
    TextView dateView;
    TextView recipientView;
    TextView copyView;
    TextView draftActionView;
    TextView confirmView;
    /**
     * Labels for the week dialog, parallel to weekStarts and weekEnds.
     */
    String[] weekLabels;;
    /**
     * Position in weekStarts of the selected week; used when building the submitted date and the
     * draft date.
     */
    int weekIndex;
    /**
     * Start times of the choosable weeks, with weekEnds holding the matching end times at the same
     * index.
     */
    ArrayList<Long> weekStarts;
    ArrayList<Long> weekEnds;

    JsonWorkReport workReport;
    /**
     * Watches the date, recipient and copy text views after they are filled in.
     */
    TextChangeTracker hintHelper;
    LinearLayout followUpLayout;
    JsonFollowUps followUps;
    JsonFollowUpItems followUpItems;
    /**
     * Renders the configurable form items and collects their values into draftData, which serves
     * as its data collector.
     */
    EntityDataHolder formBuilder;
    /**
     * Twenty-four hours in milliseconds, set by initTimeRange; it stays 0 until that method runs,
     * so date arithmetic must come after it.
     */
    long reportTime;

    private ArrayList<JsonBusinessTypes> businessTypes = new ArrayList<JsonBusinessTypes>();;

    Calendar calendar;
    long dayMillis;

    /**
     * Start of each of the five months offered in the month dialog, at the same index as its
     * label; index 2 is the current month.
     */
    ArrayList<Long> monthStarts = new ArrayList<Long>();
    /**
     * Start and end of the period sent when loading follow-ups; initTimeRange fills them.
     */
    long rangeStart = 0L;
    long rangeEnd = 0L;
    /**
     * Index into monthStarts of the chosen month; the default of 2 selects the current month.
     */
    int monthOffset = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the intent, resolves the report's people and period, builds the pickers and form,
        // and starts the follow-up load; the order of steps below matters because later steps read
        // fields set by earlier ones.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_workreport);

        editMode = getIntent().getBooleanExtra("edit", false);
        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getIntent().getStringExtra("title"));

        draftData = new WorkReportEntry();
        if (getIntent() != null) {
            workReport = (JsonWorkReport) getIntent().getParcelableExtra("object");

            followUpItems = (JsonFollowUpItems) getIntent().getParcelableExtra("value");

            businessTypes = getIntent().getParcelableArrayListExtra("businessTypes");

            // The draft flag only takes effect with a report object; the draft's JSON is then
            // parsed together with the follow-up item definitions.
            draftMode = getIntent().getBooleanExtra("draft", false);

            DebugLog.logError("jsonFollowUpItems", followUpItems.toString());
            if (draftMode && workReport != null) {
                draftData.loadFrom(workReport.draftString, followUpItems);
            }

            DebugLog.logError("jsonFollowUpItems", followUpItems.toString());
        }

        // The follow-up section is shown only when follow-up items exist and their business flag
        // is set.
        if (followUpItems == null || !followUpItems.businessFlg) {
            findViewById(R.id.following_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.following_layout).setVisibility(View.VISIBLE);
        }

        confirmView = (TextView) findViewById(R.id.confirm);
        confirmView.setText(LabelUtils.getTemplateString(WorkReportCreate.this, R.string.submit));
        confirmView.setOnClickListener(this);
        confirmView.setVisibility(View.VISIBLE);
        // In edit mode the draft actions are hidden, and the date, recipient and copy rows get no
        // click listener and show no arrow.
        if (editMode) {
            findViewById(R.id.draft_top_line).setVisibility(View.GONE);
            findViewById(R.id.draft_bottom_line).setVisibility(View.GONE);
            findViewById(R.id.draft_action).setVisibility(View.GONE);
        }

        if (!editMode) {
            findViewById(R.id.date).setOnClickListener(this);
        } else {
            findViewById(R.id.date).findViewById(R.id.arrow).setVisibility(View.INVISIBLE);
        }
        findViewById(R.id.date).findViewById(R.id.bottom_line).setVisibility(View.GONE);
        findViewById(R.id.date).findViewById(R.id.edit_now).setVisibility(View.GONE);

        submitTimeView = (TextView) findViewById(R.id.submit_time);

        if (!editMode) {
            findViewById(R.id.recipient).setOnClickListener(this);
        } else {
            findViewById(R.id.recipient).findViewById(R.id.arrow).setVisibility(View.INVISIBLE);

        }
        if (!editMode) {
            findViewById(R.id.copy).setOnClickListener(this);
        } else {
            findViewById(R.id.copy).findViewById(R.id.arrow).setVisibility(View.INVISIBLE);
        }
        draftActionView = (TextView) findViewById(R.id.draft_action);

        // Without a report object the button saves a new draft; with one it offers to delete the
        // draft, matching the two branches in onClick.
        if (workReport == null) {
            draftActionView.setText(LabelUtils.getTemplateString(WorkReportCreate.this, R.string.save_draft));
            draftActionView.setTextColor(getResources().getColor(R.color.dialog_text_blue));
        } else {
            draftActionView.setText(LabelUtils.getTemplateString(WorkReportCreate.this, R.string.delete_draft));
        }
        draftActionView.setOnClickListener(this);


        findViewById(R.id.recipient).findViewById(R.id.edit_now).setVisibility(View.GONE);
        findViewById(R.id.copy).findViewById(R.id.bottom_line).setVisibility(View.GONE);
        findViewById(R.id.copy).findViewById(R.id.edit_now).setVisibility(View.GONE);

        currentUser = UserPrefs.loadUser();

        final Intent intent = getIntent();
        recipientView = (TextView) findViewById(R.id.recipient).findViewById(R.id.choose_now);
        recipientView.setHint(R.string.select_necessary);
        recipientView.addTextChangedListener(new RecipientWatcher(this));
        ((TextView) findViewById(R.id.recipient).findViewById(R.id.title_name)).setText(LabelUtils.getTemplateString(WorkReportCreate.this, R.string.checker));
        // The recipient is resolved by precedence, where each later source overrides the earlier:
        // the intent extra (dropped if it is the current user), then the report's approver, then
        // the draft's recipient.
        recipient = intent.getParcelableExtra("recipient");
        if (recipient != null && TextUtils.equals("" + UserPrefs.loadUser().getUidAsLong(), recipient.uid)) {
            recipient = null;
        }
        if (workReport != null && workReport.approver != null) {
            recipient = workReport.approver;
        }
        if (draftData.recipient != null) {
            recipient = draftData.recipient;
        }

        if (recipient != null) {
            recipientView.setText(recipient.name);
        }

        copyView = (TextView) findViewById(R.id.copy).findViewById(R.id.choose_now);
        ((TextView) findViewById(R.id.copy).findViewById(R.id.title_name)).setText(LabelUtils.getTemplateString(WorkReportCreate.this, R.string.copiers));
        // Copy users follow the same precedence as the recipient: intent extra, then the report's
        // list, then the draft's list; a missing extra becomes an empty list so later code can
        // iterate it.
        copyUsers = intent.getParcelableArrayListExtra("copyUsers");
        if (editMode) {
            copyView.setHint(R.string.no_content);
        }
        if (copyUsers == null) {
            copyUsers = new ArrayList<JsonUser>();
        }
        if (workReport != null && workReport.copyUsers != null) {
            copyUsers = workReport.copyUsers;
        }
        if (draftData.copyUsers != null) {
            copyUsers = draftData.copyUsers;
        }
        if (copyUsers != null && !copyUsers.isEmpty()) {
            copyView.setText(UiHelper.joinUserNames(this, copyUsers));
        }

        // The type id defaults to the first business type, an existing report overrides it, and
        // its position in the list becomes reportType.
        if (businessTypes != null && !businessTypes.isEmpty()) {
            businessTypeId = intent.getLongExtra("type", businessTypes.get(0).id);
        }
        if (workReport != null) {
            businessTypeId = workReport.type;
        }
        if (businessTypes != null && !businessTypes.isEmpty()) {
            reportType = WorkReportList.findBusinessTypeIndex(businessTypeId, businessTypes);
        }
        // initTimeRange must run after reportType is known and before updateSubmitTime, because it
        // sets both the period range and dayMillis.
        initTimeRange();
        dateView = (TextView) findViewById(R.id.date).findViewById(R.id.choose_now);
        dateView.setHint(R.string.select_necessary);
        ((TextView) findViewById(R.id.date).findViewById(R.id.title_name)).setText(LabelUtils.getTemplateString(WorkReportCreate.this, reportType == 0 ? R.string.report_date : (reportType == 1 ? R.string.report_weekly : R.string.report_monthly)));
        Calendar calndr = Calendar.getInstance();
        // Week choices are derived from the report's date when editing, otherwise from now;
        // weekEnds is built from weekStarts, so both lists have the same length.
        weekStarts = DateFormatUtils.getChooseMondays(workReport == null ? System.currentTimeMillis() : workReport.date);
        weekEnds = DateFormatUtils.getSundaysFromMondays(weekStarts);
        // The date label starts at today, then switches to the report's date when editing.
        if (reportType == 0) {
            dateView.setText(DateFormatUtils.formatTimeWithKey(calndr.getTimeInMillis(), "long_date"));
            if (workReport != null) {
                dateView.setText(DateFormatUtils.formatTimeWithKey(workReport.date, "long_date"));
            } else {
                calndr.set(Calendar.HOUR_OF_DAY, 0);
                calndr.set(Calendar.MINUTE, 0);
                calndr.set(Calendar.SECOND, 0);
                calndr.set(Calendar.MILLISECOND, 0);
                // For a new daily report, the base passed to updateSubmitTime is midnight of the
                // previous day: today's midnight minus 86,400,000 ms.
                updateSubmitTime(calndr.getTimeInMillis() - dayMillis);
            }
        } else if (reportType == 1) {
            // The week index is taken from now, then replaced by the index of the report's date
            // when editing.
            weekIndex = DateFormatUtils.getWeekIndex(System.currentTimeMillis());
            dateView.setText(DateFormatUtils.formatTimeWithKey(weekStarts.get(weekIndex), "long_date") + " ~ "
                    + DateFormatUtils.formatTimeWithKey(weekEnds.get(weekIndex), "long_date"));
            if (workReport != null) {
                weekIndex = DateFormatUtils.getWeekIndex(workReport.date);
                dateView.setText(DateFormatUtils.formatTimeWithKey(weekStarts.get(weekIndex), "long_date") + " ~ "
                        + DateFormatUtils.formatTimeWithKey(weekEnds.get(weekIndex), "long_date"));
            } else {
                // For a new weekly report, the base time is three days after the selected week's
                // start.
                updateSubmitTime(weekStarts.get(weekIndex) + 3L * dayMillis);
            }
        } else if (reportType == 2) {
            // 0 makes formatMonthLabel use the current month.
            dateView.setText(formatMonthLabel(0));
            if (workReport != null) {
                dateView.setText(formatMonthLabel(workReport.date));
            }
        }

        // The hint text contains the placeholder "time", which is replaced by the day, week or
        // month phrase that fits the report type.
        String workGainHint = LabelUtils.getLabelFromApp(R.string.following_up_detail);
        if (reportType == 0) {
            workGainHint = workGainHint.replace("time", LabelUtils.getLabelFromApp(R.string.activities_this_day));
        } else if (reportType == 1) {
            workGainHint = workGainHint.replace("time", LabelUtils.getLabelFromApp(R.string.activities_this_week));
        } else {
            workGainHint = workGainHint.replace("time", LabelUtils.getLabelFromApp(R.string.activities_this_month));
        }
        TextView workGainView = (TextView) findViewById(R.id.work_gain);
        workGainView.setText(workGainHint);

        // The date picker opens on calndr's date, which is today; for daily reports it was moved
        // to midnight, but the date itself is unchanged.
        datePickerDialog = new DatePickerDialog(this, new ReportDateSetListener(this), calndr.get(Calendar.YEAR), calndr.get(Calendar.MONTH), calndr.get(Calendar.DATE));
        weekLabels = new String[weekStarts.size()];
        for (int i = 0; i < weekLabels.length; i++) {
            weekLabels[i] = DateFormatUtils.formatTimeWithKey(weekStarts.get(i), "long_date") + " ~ "
                    + DateFormatUtils.formatTimeWithKey(weekEnds.get(i), "long_date");
        }
        weekDialog = new AlertDialog.Builder(this).setItems(weekLabels, new PeriodSelectListener(this)).setTitle(R.string.choose_week)
                .create();

        // Builds five month labels: index 2 is the current month, 0 and 1 the two months before
        // it, and 3 and 4 the two after, with explicit year rollover at each end.
        String[] monthStrings = new String[5];
        Calendar thisMonth = Calendar.getInstance();
        Calendar filter = Calendar.getInstance();
        for (int i = 0; i < monthStrings.length; i++) {
            String month = "";
            if (i == 2) {
                filter.set(thisMonth.get(Calendar.YEAR), thisMonth.get(Calendar.MONTH), 1, 0, 0, 0);
                month = DateFormatUtils.formatYearMonthKey(filter.getTimeInMillis());
            } else if (i < 2) {
                // Example: in January (month 0), i=0 gives monthIndex -2, which becomes 9, and the
                // calendar is set to month 10, November of the previous year; i=1 gives December.
                int monthIndex = thisMonth.get(Calendar.MONTH) - (2 - i);
                if (monthIndex < 0) {
                    int year = thisMonth.get(Calendar.YEAR) - 1;
                    monthIndex = 11 + monthIndex;
                    filter.set(year, monthIndex + 1, 1, 0, 0, 0);
                    month = DateFormatUtils.formatYearMonthKey(filter.getTimeInMillis());
                } else {
                    filter.set(thisMonth.get(Calendar.YEAR), thisMonth.get(Calendar.MONTH) - (2 - i), 1, 0, 0, 0);
                    month = DateFormatUtils.formatYearMonthKey(filter.getTimeInMillis());
                }
            } else if (i > 2) {
                // This local monthOffset shadows the field of the same name, which is left
                // untouched. Example: in December (month 11), i=3 gives 1, so month 0 (January) of
                // the next year; i=4 gives February.
                int monthOffset = (i - 2) + thisMonth.get(Calendar.MONTH) - 11;
                if (monthOffset > 0) {
                    int year = thisMonth.get(Calendar.YEAR) + 1;
                    monthOffset = 0 + monthOffset;
                    filter.set(year, monthOffset - 1, 1, 0, 0, 0);
                    month = DateFormatUtils.formatYearMonthKey(filter.getTimeInMillis());
                } else {
                    filter.set(thisMonth.get(Calendar.YEAR), thisMonth.get(Calendar.MONTH) + (i - 2), 1, 0, 0, 0);
                    month = DateFormatUtils.formatYearMonthKey(filter.getTimeInMillis());
                }
            }
            monthStrings[i] = month;
            // The start stored here is the filter calendar's time after the label is set, so each
            // label and its start share an index.
            monthStarts.add(i, filter.getTimeInMillis());
        }
        monthDialog = new AlertDialog.Builder(this).setItems(monthStrings, new MonthSelectListener(this, monthStrings)).setTitle(R.string.choose_month).create();

        // Runs only after initTimeRange, since the request uses rangeStart and rangeEnd.
        loadFollowUps();

        hintHelper = new TextChangeTracker();
        hintHelper.watch(dateView);
        hintHelper.watch(recipientView);
        hintHelper.watch(copyView);

        // A cancel button replaces the back button so that leaving always goes through
        // confirmCancel.
        findViewById(R.id.back).setVisibility(View.GONE);
        TextView cancelView = (TextView) findViewById(R.id.cancel);
        cancelView.setText(LabelUtils.getTemplateString(WorkReportCreate.this, R.string.cancel));
        cancelView.setOnClickListener(this);
        cancelView.setVisibility(View.VISIBLE);

        // The form is built on draftData, so values loaded from a draft appear in the item views.
        formBuilder = new EntityDataHolder(this, draftData);
        if (followUpItems != null) {
            items = (ArrayList<JsonItem>) followUpItems.getItems();
            LinearLayout itemsLayout = (LinearLayout) findViewById(R.id.items_layout);
            if (items != null && !items.isEmpty()) {
                View vi = null;
                // One view per form item; only the last view's bottom divider is hidden.
                for (int i = 0; i < items.size(); i++) {
                    vi = formBuilder.addItemView(itemsLayout, items.get(i), followUpItems);
                }
                if (vi != null) {
                    vi.findViewById(R.id.bottom_line).setVisibility(View.GONE);
                }
            }
        }

        SharedPreferences sp = AppContext.getInstance().getPreferences();
        // The guide popup is shown once per user: the preference key includes the uid and is set
        // to true right after showing.
        if (!sp.getBoolean("newLeadWorkCreate_" + UserPrefs.loadUser().getUid(), false) && followUpItems.businessFlg) {
            GuidePopupWindow pw = new GuidePopupWindow();
            pw.showFill(this, dateView, 7, LabelUtils.getLabelFromApp(R.string.left_right_slide_data), 0);
            sp.edit().putBoolean("newLeadWorkCreate_" + UserPrefs.loadUser().getUid(), true).commit();

        }
    }

    /**
     * Shows the deadline only when the follow-up items have their delay flag set to 1. The
     * deadline is the base time plus delayDay whole days plus delayTime in milliseconds; for
     * example, a delayDay of 1 adds 86,400,000.
     */
    protected void updateSubmitTime(long timeAsDate) {
        if (followUpItems != null && followUpItems.getDelayFlg() == 1) {
            long newTimeAsDate = timeAsDate + followUpItems.getDelayDay() * dayMillis + followUpItems.getDelayTime();
            submitTimeView.setText(LabelUtils.getLabelFromApp(R.string.report_submit_time) + formatDateTime(newTimeAsDate));
            submitTimeView.setVisibility(View.VISIBLE);
        } else {
            submitTimeView.setVisibility(View.GONE);
        }
    }

    protected String formatDateTime(long timeAsDate) {
        // Formats to year-month-day hour:minute in the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return df.format(new Date(timeAsDate)).toLowerCase();
    }

    /**
     * Validates the date and form fields, then asks the server whether a report already exists
     * before saving; RepeatCheckSubmitCallback handles the answer.
     */
    protected void checkAndSubmitReport() {
        Map<String, String> value = formBuilder.collectValues();
        if (TextUtils.isEmpty(dateView.getText().toString())) {
            LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.date) + LabelUtils.getLabelFromApp(R.string.cannot_be_null), Toast.LENGTH_LONG).show();
        } else if (validateFields(value)) {
            Url checkUrl = new Url("/mobile/workreport/validate-exist.action");
            // belongTypeId is added only when businessTypes has an entry at reportType.
            if (businessTypes.size() > reportType) {
                checkUrl.putLong("belongTypeId", businessTypes.get(reportType).id);
            }
            // The request is built before the recipient check, so a missing recipient only shows a
            // dialog after the values have been collected.
            Request req = buildRequest(checkUrl, value);

            if (recipient != null && !TextUtils.isEmpty(recipient.uid)) {
                startAsync(R.string.waiting, new IpcResultTask(req), new RepeatCheckSubmitCallback(this, this));
            } else {
                UiHelper.showAlertDialog(WorkReportCreate.this, LabelUtils.getTemplateString(WorkReportCreate.this, R.string.dialog_hint),
                        LabelUtils.getTemplateString(WorkReportCreate.this, R.string.choose_a_reader), LabelUtils.getTemplateString(WorkReportCreate.this, R.string.confirm),
                        null);
            }
        }
    }

    /**
     * Returns a year-and-month label for the given time, or for now when the time is 0, with the
     * month shown 1-based (January is 1).
     */
    public String formatMonthLabel(long timeMillisInMonth) {
        Calendar c = Calendar.getInstance();
        if (timeMillisInMonth != 0) {
            c.setTimeInMillis(timeMillisInMonth);
        }
        return c.get(Calendar.YEAR) +LabelUtils.getLabelFromApp(R.string.year)+ (c.get(Calendar.MONTH) + 1)+ LabelUtils.getLabelFromApp(R.string.month);
    }

    /**
     * Sets rangeStart and rangeEnd for the follow-up query and sets dayMillis; the start is
     * inclusive and the end is the start of the next period.
     */
    protected void initTimeRange() {
        calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        dayMillis = 86400000L;
        if (reportType == 0) {
            rangeStart = calendar.getTimeInMillis();
            rangeEnd = rangeStart + dayMillis;
        } else if (reportType == 1) {
            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so this gives days since Monday:
            // Monday gives 0, Wednesday (4) gives 2, Sunday (1) gives 6. The range then runs from
            // that Monday's midnight to the next Monday's midnight.
            int weekOffset = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            rangeStart = calendar.getTimeInMillis() - weekOffset * dayMillis;
            rangeEnd = calendar.getTimeInMillis() + (7 - weekOffset) * dayMillis;
        } else {
            // For a month the range runs from the first day at midnight to the first day of the
            // next month; December rolls over to January of the next year.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            rangeStart = calendar.getTimeInMillis();
            if (calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
                calendar.set(Calendar.MONTH, Calendar.JANUARY);
            } else {
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
            }
            rangeEnd = calendar.getTimeInMillis();
        }

        // When editing, the range starts at the report's own date: plus one day, plus seven days,
        // or up to the same day of the next month, by report type.
        if (workReport != null) {
            rangeStart = workReport.date;
            if (reportType == 0) {
                rangeEnd = workReport.date + dayMillis;
            } else if (reportType == 1) {
                rangeEnd = workReport.date + 7 * dayMillis;
            } else {
                calendar.setTimeInMillis(workReport.date);
                if (calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
                    calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
                    calendar.set(Calendar.MONTH, Calendar.JANUARY);
                } else {
                    calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
                }
                rangeEnd = calendar.getTimeInMillis();
            }
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d H:mm");
        DebugLog.logError("startTime", sdf.format(new Date(rangeStart)).toLowerCase());
        DebugLog.logError("endTime", sdf.format(new Date(rangeEnd)).toLowerCase());
    }

    /**
     * Loads the user's follow-up activity for the current period. It runs only when the follow-up
     * flag is set; it hides any earlier result and shows the waiting indicator until
     * CreateFollowUpsCallback handles the response.
     */
    protected void loadFollowUps() {
        if (followUpItems != null && followUpItems.businessFlg) {
            if (followUpLayout != null && followUpLayout.getVisibility() == View.VISIBLE) {
                followUpLayout.setVisibility(View.GONE);
            }
            findViewById(R.id.waiting_for_following_ups).setVisibility(View.VISIBLE);
            Url loadUrl = new Url("/mobile/workreport/list-reports.action");
            DebugLog.logError("type", reportType + "");
            if (businessTypes != null && businessTypes.size() > reportType && businessTypes.get(reportType) != null) {
                loadUrl.putLong("belongTypeId", businessTypes.get(reportType).id);
            }
            // The query is scoped to the current user and the range from initTimeRange.
            loadUrl.put("pageUserId", currentUser.getUid());
            loadUrl.putLong("startTime", rangeStart);
            loadUrl.putLong("endTime", rangeEnd);

            Request req = new Request(loadUrl, new ResponseHandler<JsonFollowUps>(JsonFollowUps.class), currentUser.getCredential(), 1);
            startAsync(-1, new IpcResultTask(req), new CreateFollowUpsCallback(this, this));
        }
    }

    /**
     * Fills and shows the follow-up panel only when there is at least one activity record;
     * otherwise the layout keeps its current visibility.
     */
    protected void showFollowUpDetails() {
        if (followUps != null && !followUps.activityRecords.isEmpty()) {
            followUpLayout = (LinearLayout) findViewById(R.id.following_up_layout);
            new FollowUpPanel(this).bind(followUpLayout, followUps, currentUser, rangeStart, rangeEnd);
            followUpLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In edit mode cancelling closes at once; otherwise a bottom sheet offers to save a draft or
     * to leave without saving.
     */
    public void confirmCancel() {
        if (editMode) {
            finish();
        } else {
            IosBottomDialog dialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
            int blue = getResources().getColor(R.color.dialog_text_blue);
            dialog.setButtons(
                    new String[]{LabelUtils.getTemplateString(WorkReportCreate.this, R.string.save_draft),
                            LabelUtils.getTemplateString(WorkReportCreate.this, R.string.do_not_save)}, new int[]{blue, blue},
                    new OnClickListener[]{new CreateSaveClickListener(this), new CreateCloseClickListener(this)});
            dialog.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the analytics SDK before dispatching on the view id.
        NBSEventTrace.onClickEvent(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.confirm:
                // Edits skip the duplicate-report check and go straight to submitReport.
                if (editMode) {
                    submitReport();
                } else {
                    checkAndSubmitReport();
                }
                break;
            case R.id.cancel:
                confirmCancel();
                break;
            case R.id.date:
                // Each picker is shown only if it is not already open, so repeated taps do not
                // stack dialogs.
                if (reportType == 0) {
                    if (!datePickerDialog.isShowing()) {
                        datePickerDialog.show();
                    }
                } else if (reportType == 1) {
                    if (!weekDialog.isShowing()) {
                        weekDialog.show();
                    }
                } else {
                    if (!monthDialog.isShowing()) {
                        monthDialog.show();
                    }
                }

                break;
            case R.id.copy:
                openMemberEditor();
                break;
            case R.id.recipient:
                // The recipient picker and the copy-member editor share request code 11;
                // onActivityResult tells them apart by the "user" or "members" extra.
                intent = new Intent(this, ColleagueSelect.class);
                intent.putExtra("list_type", 4);
                startActivityForResult(intent, 11);
                break;
            case R.id.draft_action:

                // With no report object the draft is saved and the screen closes with RESULT_OK;
                // otherwise deleting the draft needs confirmation first.
                if (workReport == null) {
                    saveDraft();
                    workReport = null;
                    setResult(RESULT_OK);
                    finish();
                } else if (workReport != null) {
                    UiHelper.showTwoButtonDialog(this, LabelUtils.getTemplateString(WorkReportCreate.this, R.string.dialog_hint),
                            LabelUtils.getTemplateString(WorkReportCreate.this, R.string.confirm_delete_draft), LabelUtils.getTemplateString(WorkReportCreate.this, R.string.confirm),LabelUtils.getTemplateString(WorkReportCreate.this, R.string.cancel),
                            new CreateDiscardDraftClickListener(this));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the member editor with the current copy users preselected and the current user
     * excluded, so the reporter cannot copy themselves.
     */
    private void openMemberEditor() {
        Intent intent = new Intent(this, ScheduleAndTaskMemberEditor.class);
        JsonUser user = new JsonUser();
        user.uid = UserPrefs.loadUser().getUid();
        intent.putExtra("user", user);
        intent.putExtra("members", copyUsers);
        intent.putExtra("mustSelectUsers", new ArrayList<JsonUser>());
        ArrayList<JsonUser> shouldNotSelectUsers = new ArrayList<JsonUser>();
        shouldNotSelectUsers.add(user);
        intent.putExtra("shouldNotSelectUsers", shouldNotSelectUsers);
        intent.putExtra("title", LabelUtils.getTemplateString(WorkReportCreate.this, R.string.task_edit_members));
        startActivityForResult(intent, 11);
    }

    /**
     * Deletes the local draft stored under the given timestamp for the current user.
     */
    public void saveDraftLocally(long timestamp) {
        DraftDatabase db = new DraftDatabase(this);
        db.deleteDraft(timestamp, currentUser.toJsonString());
        db.close();
    }

    /**
     * Maps negative statistic ids to a display name and the popup list endpoint for that
     * statistic; -5 and -6 have empty URLs, and some ids share an endpoint. Money labels replace
     * the "unit" placeholder with the currency unit.
     */
    public static HashMap<Long, FollowUpChart> buildFollowUpChartMap(Context context) {
        HashMap<Long, FollowUpChart> followUpCharts = new HashMap<Long, FollowUpChart>();
        FollowUpChart chart = new FollowUpChart();
        chart.name = LabelUtils.getTemplateString(context, R.string.following_up_account);
        chart.url = "/mobile/workreport/popup-account-list.action";
        followUpCharts.put(-1l, chart);

        chart = new FollowUpChart();
        chart.name = LabelUtils.getTemplateString(context, R.string.following_up_lead);
        chart.url = "/mobile/workreport/popup-lead-list.action";
        followUpCharts.put(-2l, chart);

        chart = new FollowUpChart();
        chart.name = LabelUtils.getTemplateString(context, R.string.account_create_new);
        chart.url = "/mobile/workreport/popup-new-account-list.action";
        followUpCharts.put(-3l, chart);

        chart = new FollowUpChart();
        chart.name = LabelUtils.getTemplateString(context, R.string.opportunity_create_new);
        chart.url = "/mobile/workreport/popup-new-opportunity-list.action";
        followUpCharts.put(-4l, chart);

        chart = new FollowUpChart();
        chart.name = LabelUtils.getTemplateString(context, R.string.win_case_money).replace("unit", JsonMenuPermission.currencyUnit());
        chart.url = "/mobile/workreport/popup-contract-stage-list.action";
        followUpCharts.put(-7l, chart);

        chart = new FollowUpChart();
        chart.name = LabelUtils.getTemplateString(context, R.string.lose_case);
        chart.url = "/mobile/workreport/popup-contract-stage-list.action";
        followUpCharts.put(-8l, chart);

        chart = new FollowUpChart();
        chart.name = LabelUtils.getTemplateString(context, R.string.contract_money).replace("unit", JsonMenuPermission.currencyUnit());
        chart.url = "";
        followUpCharts.put(-5l, chart);

        chart = new FollowUpChart();
        chart.name = LabelUtils.getTemplateString(context, R.string.back_money).replace("unit", JsonMenuPermission.currencyUnit());
        chart.url = "";
        followUpCharts.put(-6l, chart);

        chart = new FollowUpChart();
        chart.name = LabelUtils.getTemplateString(context, R.string.task);
        chart.url = "/mobile/workreport/popup-activity-record-list.action";
        followUpCharts.put(-10l, chart);

        chart = new FollowUpChart();
        chart.name = LabelUtils.getTemplateString(context, R.string.record);
        chart.url = "/mobile/workreport/popup-activity-record-list.action";
        followUpCharts.put(-11l, chart);

        chart = new FollowUpChart();
        chart.name = LabelUtils.getTemplateString(context, R.string.work_report_visit_added);
        chart.url = "/mobile/workreport/popup-visit-record-list";
        followUpCharts.put(-13l, chart);

        return followUpCharts;
    }

    /**
     * Stores the current form, people and period as a draft; it does nothing in edit mode. A date
     * that cannot be parsed skips the save and only prints the stack trace.
     */
    public void saveDraft() {
        if (getIntent().getBooleanExtra("edit", false)) {
            return;
        }
        try {
            // The form's data collector is the same draft object passed to EntityDataHolder, so it
            // already holds the entered values.
            draftData = (WorkReportEntry) formBuilder.dataCollector;

            // 日报日期的处理
            draftData.dateMillis = reportType == 0 ? new SimpleDateFormat("yyyy-M-d").parse(dateView.getText().toString()).getTime()
                    : (reportType == 1 ? weekStarts.get(weekIndex) : monthStarts.get(monthOffset));
            // A daily date is parsed from the label with pattern yyyy-M-d, so the label format
            // must parse with it; weekly and monthly dates come from the selected list entries.
            draftData.recipient = recipient;
            // 抄送
            draftData.copyUsers = copyUsers;
            // 类型
            if (businessTypes != null) {
                // Daily and weekly types are stored as 1 and 2; monthly takes the id of the third
                // business type.
                draftData.type = reportType == 0 ? 1L : (reportType == 1 ? 2L : businessTypes.get(2).id);
            }
            String json = draftData.toJsonString();
            DebugLog.logError("json", json.toString());

            DraftDatabase db = new DraftDatabase(this);
            long timestamp = System.currentTimeMillis();
            // A new draft passes -1 as its id; an existing one reuses the report's draftId so the
            // saved row is the same one.
            db.saveDraft(workReport == null ? -1L : workReport.draftId, "601", json, timestamp, UserPrefs.loadUser().toJsonString(), 0);
            db.close();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks each form item in order and stops at the first failure with a toast. A non-empty
     * value must contain a match of the item's regex, and a required, non-system item must not be
     * empty.
     */
    protected boolean validateFields(Map<String, String> items) {
        for (JsonItem item : this.items) {
            if (!TextUtils.isEmpty(items.get(EntityDataHolder.buildParamKey(item.getEntryPropertyName())))
                    && !TextUtils.isEmpty(item.regex)) {
                // find() accepts a match anywhere in the value; for example, the regex \d accepts
                // "a1".
                boolean match = Pattern.compile(item.regex).matcher(items.get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()))).find();
                if (!match) {
                    LabelUtils.makeLabelToast(WorkReportCreate.this, LabelUtils.getLabelFromApp(R.string.regex_error).replace("{replace1}", item.getItemName()), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            // && binds tighter than ||, so an item counts as empty when its value is empty, or
            // when it is of TYPE_FOUR and its value is just ",". Only items with mustEnterFlg 1
            // are rejected.
            if (!Arrays.asList(EntityHelper.SYSTEM_FIELD_KEYS).contains(item.getEntryPropertyName())
                    && (StringUtils.isEmpty(items.get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()))) || EntityHelper.TYPE_FOUR.shortValue() == item.getItemTypeEntry()
                    && (",".equals(items.get(EntityDataHolder.buildParamKey(item.getEntryPropertyName())))))
                    && item.getMustEnterFlg() == 1) {
                LabelUtils.makeLabelToast(WorkReportCreate.this, item.getItemName() + LabelUtils.getTemplateString(WorkReportCreate.this, R.string.not_empty), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    protected Url buildSaveUrl() {
        return new Url("/mobile/workreport/save.action");
    }

    /**
     * Adds the date, recipient, draft flag and copy list to the form values, then puts every
     * non-empty value both into a multipart body and onto the URL. A date parse failure skips
     * every field added in the try block.
     */
    protected Request buildRequest(Url url, Map<String, String> value) {
        ResponseHandler handler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
        try {
            // The date sent is the parsed day for daily reports, the week start for weekly reports
            // and the month start for monthly reports.
            value.put("paramMap['date']", (reportType == 0 ? new SimpleDateFormat("yyyy-M-d").parse(dateView.getText().toString()).getTime()
                    : (reportType == 1 ? weekStarts.get(weekIndex) : monthStarts.get(monthOffset))) + "");

            // the caller reports a missing recipient itself
            if (recipient != null) {
                value.put("paramMap['recipient']", recipient.uid);
            }
            value.put("paramMap['draft']", DRAFT_FALSE + "");
            if (!copyUsers.isEmpty()) {
                // Copy user uids are joined with commas and the trailing comma is cut off; for
                // example, uids 5 and 9 give "5,9".
                StringBuilder copyValue = new StringBuilder();
                for (JsonUser user : copyUsers) {
                    copyValue.append(user.uid).append(",");
                }
                value.put("paramMap['copyTo']", copyValue.substring(0, copyValue.length() - 1));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DebugLog.logError("WorkReportCreate", "value = " + value.toString());
        Request req = new Request(url, handler, UserPrefs.loadUser().getCredential(), 0);
        MultipartEntity reqEntity = new MultipartEntity();
        req.multipartEntity = reqEntity;
        String key = "";
        for (Map.Entry<String, String> v : value.entrySet()) {
            // Empty values are left out of both the body and the URL.
            if (!TextUtils.isEmpty(v.getValue())) {
                key = v.getKey();
                try {
                    reqEntity.addPart(key, StringBodyFactory.createStringBody(v.getValue()));
                    url.put(key, v.getValue());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return req;
    }

    /**
     * Validates and sends the report itself, with no duplicate check; the response goes to
     * ReportSubmitCallback. A missing recipient shows a dialog instead.
     */
    final void submitReport() {
        Map<String, String> value = formBuilder.collectValues();

        if (TextUtils.isEmpty(dateView.getText().toString())) {
            LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.date) + LabelUtils.getLabelFromApp(R.string.cannot_be_null), Toast.LENGTH_LONG).show();
        } else if (validateFields(value)) {
            url = buildSaveUrl();
            if (businessTypes.size() > reportType) {
                url.putLong("belongTypeId", businessTypes.get(reportType).id);
            }

            // Edit mode swaps in the update endpoint keyed by the report id; this new Url carries
            // only reportId plus what buildRequest adds.
            if (getIntent().getBooleanExtra("edit", false)) {
                url = new Url("/mobile/workreport/update_n.action");
                url.putLong("reportId", workReport.id);
            }
            Request req = buildRequest(url, value);
            if (recipient != null && !TextUtils.isEmpty(recipient.uid)) {
                startAsync(R.string.waiting, new IpcResultTask(req), new ReportSubmitCallback(this, this));
            } else {
                UiHelper.showAlertDialog(WorkReportCreate.this, LabelUtils.getTemplateString(WorkReportCreate.this, R.string.dialog_hint),
                        LabelUtils.getTemplateString(WorkReportCreate.this, R.string.choose_a_reader), LabelUtils.getTemplateString(WorkReportCreate.this, R.string.confirm),
                        null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only on RESULT_OK; super is still called for every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 9: {
                    if (data != null) {
                        String value = data.getStringExtra("value");
                        String key = data.getStringExtra("entryPropertyNameKey");
                        // strip the leading "paramMap['" and the trailing "']"
                        String propertyName = key.substring(10, key.length() - 2);
                        formBuilder.dataCollector.removeValue(propertyName);
                        formBuilder.dataCollector.putValue(propertyName, value);
                        // The field's view is updated only when it is a TextView.
                        Object v = formBuilder.getFieldValues().get(key).value;
                        if (v instanceof TextView) {
                            ((TextView) v).setText(value);
                        }
                    }
                    break;
                }
                case 11: {
                    // A chosen recipient equal to the current user is refused with a toast, and
                    // the previous recipient is kept.
                    if (data.hasExtra("user")) {
                        JsonUser u = (JsonUser) data.getParcelableExtra("user");
                        if (u != null) {
                            if (u.uid.equals(currentUser.getUid())) {
                                LabelUtils.makeResToast(this, R.string.self_read, Toast.LENGTH_SHORT).show();
                            } else {
                                recipientView.setText(u.name);
                                recipient = u;
                            }
                        }
                    }
                    if (data.hasExtra("members")) {
                        copyUsers = data.getParcelableArrayListExtra("members");
                        if (copyUsers == null) {
                            copyUsers = new ArrayList<JsonUser>();
                        }
                        if (recipient != null && copyUsers != null) {
                            // Removes the recipient from the copy list; only the first match is
                            // removed, and the break also ends iteration before the list could be
                            // changed again mid-loop.
                            for (JsonUser user : copyUsers) {
                                if (user.uid.equals(recipient.uid)) {
                                    copyUsers.remove(user);
                                    break;
                                }
                            }
                        }
                        if (copyUsers != null && !copyUsers.isEmpty()) {
                            copyView.setText(UiHelper.joinUserNames(this, copyUsers));
                        } else {
                            copyView.setText("");
                        }
                    }
                    break;
                }
                case 107: {
                    JsonSelectItem selectItem = (JsonSelectItem) data.getParcelableExtra("object");
                    if (formBuilder.editingItem == null || selectItem == null) {
                        break;
                    }
                    Map<String, ItemValue> values = formBuilder.getFieldValues();
                    Object v = values.get(EntityDataHolder.buildParamKey(formBuilder.editingItem.getEntryPropertyName())).value;
                    // An item id of -11 clears the field's text, tag and stored value; any other
                    // id is stored as the tag and the value, and the text changes only when a name
                    // is given.
                    if (selectItem.getSelectItemId() == -11L) {
                        ((TextView) v).setText("");
                        ((TextView) values.get(EntityDataHolder.buildParamKey(formBuilder.editingItem.getEntryPropertyName())).value).setTag(null);
                        formBuilder.dataCollector.getEntry(formBuilder.editingItem.getEntryPropertyNameOnly()).value = null;
                    } else {
                        if (!TextUtils.isEmpty(selectItem.getSelectItemName())) {
                            ((TextView) v).setText(selectItem.getSelectItemName());
                        }
                        ((TextView) values.get(EntityDataHolder.buildParamKey(formBuilder.editingItem.getEntryPropertyName())).value).setTag(Long.valueOf(selectItem
                                .getSelectItemId()));
                        formBuilder.dataCollector.getEntry(formBuilder.editingItem.getEntryPropertyNameOnly()).value = selectItem.getSelectItemId();
                    }
                    break;
                }
                case 108: {
                    List<JsonCheckItem> checkItems = data.getParcelableArrayListExtra("itemList");
                    if (formBuilder.editingItem != null) {
                        Map<String, ItemValue> values = formBuilder.getFieldValues();
                        Object v = values.get(EntityDataHolder.buildParamKey(formBuilder.editingItem.getEntryPropertyName())).value;
                        if (v != null) {

                            if (v instanceof TextView) {
                                // The checked names are joined with commas for display, and their
                                // ids are stored as a set, so duplicate ids collapse.
                                StringBuilder builder = new StringBuilder();
                                Set<Long> checkedValues = new HashSet<Long>();
                                for (int i = 0; i < checkItems.size(); i++) {
                                    builder.append(checkItems.get(i).getCheckItemName()).append(",");
                                    checkedValues.add(checkItems.get(i).getCheckItemId());
                                }
                                if (builder.length() > 0) {
                                    ((TextView) v).setText(builder.substring(0, builder.length() - 1));
                                } else {
                                    ((TextView) v).setText("");
                                }
                                formBuilder.putMultiValue(formBuilder.editingItem.getEntryPropertyName(), checkedValues);
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the same cancel flow as the cancel button and is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmCancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
