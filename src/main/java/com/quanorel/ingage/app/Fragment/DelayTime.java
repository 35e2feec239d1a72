/*
 * Activity that reschedules either a schedule or a task, chosen by the runtime type of the
 * parcelable passed as the "task" extra. onCreate loads the element's times into start and end
 * calendars and shows them as localized dates: date plus weekday for all-day schedules, date plus
 * hour and minute otherwise. For anything that is not a schedule it hides the start row. On
 * confirm, onClick checks that a schedule's start is before its end and formats the values.
 * submitDateChange then posts them through startAsync to the schedule or task endpoint and passes
 * the response to DelayResultCallback.
 */
package com.quanorel.ingage.app.Fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.DateTimePicker;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.StringBodyFactory;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.http.entity.mime.MultipartEntity;

public class DelayTime extends AsyncBaseActivity {
    View startTimeView, endTimeView;
    TextView cancelView, confirmView;
    TextView startText, endText;
    /**
     * Replaced by the "task" extra when present. Its type, JsonSchedule or not, selects every
     * branch in this class.
     */
    JsonElementTitle element = new JsonElementTitle();
    DatePickerDialog datePicker;
    DateTimePicker dateTimePicker;
    /**
     * Hold the times that are submitted. onClick reads these, while startMillis and endMillis only
     * carry the element's initial values.
     */
    Calendar startCalendar, endCalendar;
    long startMillis, endMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delay_time);
        if (this.getIntent() != null && this.getIntent().hasExtra("task")) {
            element = this.getIntent().getParcelableExtra("task");
        }

        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        startTimeView = findViewById(R.id.start_time);
        endTimeView = findViewById(R.id.end_time);
        // The shared row layout has both a picker label and an editable field; only the label is
        // used here.
        startTimeView.findViewById(R.id.choose_now).setVisibility(View.VISIBLE);
        startTimeView.findViewById(R.id.edit_now).setVisibility(View.GONE);
        endTimeView.findViewById(R.id.choose_now).setVisibility(View.VISIBLE);
        endTimeView.findViewById(R.id.edit_now).setVisibility(View.GONE);
        startText = (TextView) startTimeView.findViewById(R.id.choose_now);
        endText = (TextView) endTimeView.findViewById(R.id.choose_now);
        cancelView = (TextView) this.findViewById(R.id.cancel);
        cancelView.setVisibility(View.VISIBLE);
        this.findViewById(R.id.back).setVisibility(View.GONE);
        confirmView = (TextView) this.findViewById(R.id.confirm);
        confirmView.setVisibility(View.VISIBLE);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        ((TextView) startTimeView.findViewById(R.id.title_name)).setText(LabelUtils.getTemplateString(this, R.string.start));
        ((TextView) endTimeView.findViewById(R.id.title_name)).setText(LabelUtils.getTemplateString(this, R.string.ending));
        if (element instanceof JsonSchedule) {
                ((TextView) this.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.delay_schedule));
                startMillis = ((JsonSchedule) element).startDate;
                endMillis = ((JsonSchedule) element).endDate;
                startCalendar.setTimeInMillis(startMillis);
                endCalendar.setTimeInMillis(endMillis);
                // isAllDay is a long flag where 1 means all-day; all-day values are shown without
                // a clock time.
                if (((JsonSchedule) element).isAllDay == 1l) {
                    startText.setText(formatDateWithWeekday(startMillis));
                    endText.setText(formatDateWithWeekday(endMillis));
                } else {
                    startText.setText(formatDateTime(startMillis));
                    endText.setText(formatDateTime(endMillis));
                }
        } else {
                ((TextView) this.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.delay_task));
                // A task has a single plan date, so only the end row stays visible, and
                // startCalendar keeps the time it was created with.
                startTimeView.setVisibility(View.GONE);
                endMillis = ((JsonTask)element).getDate();
                endText.setText(formatDateTime(endMillis));
                endCalendar.setTimeInMillis(endMillis);
        }
        // Each row gets its own click listener built with this activity.
        startTimeView.setOnClickListener(new ScheduleDateClickListener(this));
        endTimeView.setOnClickListener(new TaskDateClickListener(this));

    }

    /**
     * Joins year, month and day, each followed by its localized suffix label, then the hour and
     * minute. Calendar.MONTH is zero-based, hence the +1, so month index 2 prints as 3.
     */
    protected String formatDateTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        StringBuilder sb = new StringBuilder();
        sb.append(calendar.get(Calendar.YEAR) + LabelUtils.getTemplateString(this, R.string.year));
        sb.append((calendar.get(Calendar.MONTH) + 1) + LabelUtils.getTemplateString(this, R.string.month));
        sb.append(calendar.get(Calendar.DATE) + LabelUtils.getTemplateString(this, R.string.day)+" ");
        sb.append(DateFormatUtils.formatHourMinute(time));
        return sb.toString();
    }

    /**
     * Same date prefix as formatDateTime, ending in the weekday name. The name is taken from the
     * days string array at the index that DateFormatUtils returns, so the array's order must match
     * that index.
     */
    protected String formatDateWithWeekday(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        String[] weekDays = getResources().getStringArray(R.array.days);
        int index = DateFormatUtils.getWeekdayIndex(time);
        StringBuilder sb = new StringBuilder();
        sb.append(calendar.get(Calendar.YEAR) + LabelUtils.getTemplateString(this, R.string.year));
        sb.append((calendar.get(Calendar.MONTH) + 1) + LabelUtils.getTemplateString(this, R.string.month));
        sb.append(calendar.get(Calendar.DATE) + LabelUtils.getTemplateString(this, R.string.day)+" ");
        sb.append(weekDays[index]);
        return sb.toString();
    }

    @Override
    public void onClick(View v) throws NullPointerException {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cancel:
                this.finish();
                break;
            case R.id.confirm:
                // Schedules need start strictly before end, so equal times are rejected as well.
                // The toast leaves the screen open; tasks skip this check because they have one
                // date.
                if (element instanceof JsonSchedule && startCalendar.getTimeInMillis() >= endCalendar.getTimeInMillis()) {
                    Toast.makeText(this, LabelUtils.getTemplateString(this, R.string.time_alert_toast), Toast.LENGTH_LONG).show();
                    break;
                }
                if (element instanceof JsonSchedule) {
                    JsonSchedule schedule = (JsonSchedule) element;

                    String start;
                    String end;

                    // All-day schedules send only a short date. Timed schedules send yyyy-MM-dd
                    // HH:mm, formatted in the device's default time zone.
                    if (schedule.isAllDay == 1l) {
                        start = DateFormatUtils.formatShortYmd(startCalendar.getTimeInMillis());
                        end = DateFormatUtils.formatShortYmd(endCalendar.getTimeInMillis());
                    } else {
                        start = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(startCalendar.getTimeInMillis()).toLowerCase();
                        end = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(endCalendar.getTimeInMillis()).toLowerCase();

                    }
                    // Schedules send their times as strings, so pickedMillis is passed as 0.
                    submitDateChange(schedule, start, end, 0);
                } else {
                    // Tasks send the chosen end time as epoch milliseconds, with no start or end
                    // strings.
                    submitDateChange(element, null, null, endCalendar.getTimeInMillis());
                }
                break;
        }
    }

    /**
     * Schedules send scheduleId, startDate and endDate as parameters on the Url. Tasks send taskId
     * and planDate as decimal strings in a multipart body, which is attached to the request
     * further down.
     */
    protected void submitDateChange(JsonElementTitle element, String start, String end, long pickedMillis) {
        String url;
        if (element instanceof JsonSchedule) {
            url = "/mobile/schedule/update-datetime.action";
        } else {
            url = "/mobile/task/change-plan-date.action";
        }
        Url u = new Url(url);
        MultipartEntity multipartEntity = null;
        if (element instanceof JsonSchedule) {
            u.putLong("scheduleId", element.id);
            u.put("startDate", start);
            u.put("endDate", end);
        }else{
            multipartEntity = new MultipartEntity();
            try {
                multipartEntity.addPart("taskId",StringBodyFactory.createStringBody(""+element.id));
                multipartEntity.addPart("planDate", StringBodyFactory.createStringBody("" + pickedMillis));
            } catch (UnsupportedEncodingException e) {

            }
        }
        ResponseHandler resultHandler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
        // Built with the logged-in user's token and 0 as the last argument.
        Request request = new Request(u, resultHandler, UserPrefs.loadUser().getToken(), 0);
        if(!(element instanceof JsonSchedule)){
            request.multipartEntity = multipartEntity;
        }
        // startAsync runs the request as an IpcResultTask with the waiting label;
        // DelayResultCallback receives the parsed result together with the element.
        this.startAsync(R.string.waiting, new IpcResultTask(request), new DelayResultCallback(this, this, element));
    }
}
