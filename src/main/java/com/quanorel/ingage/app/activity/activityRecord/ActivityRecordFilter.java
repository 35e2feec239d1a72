package com.quanorel.ingage.app.activity.activityRecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonActivityCount;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ActivityRecordFilter extends BaseActivity {
    /**
     * Selected owners. Nothing in onCreate fills this field, so it stays null until a request-7
     * result or a restored state sets it.
     */
    ArrayList<JsonUser> users;
    /**
     * Type options with their selected flags; the entries with selected set are the chosen types.
     */
    ArrayList<JsonActivityCount> types;
    /**
     * After setDateRange runs, both dates hold local midnight of the chosen day in milliseconds.
     */
    long startDate;
    long endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_filter);

        TextView search = (TextView) findViewById(R.id.confirm);
        search.setText(LabelUtils.getTemplateString(this, R.string.filter));
        search.setOnClickListener(new SearchClickListener(this));
        search.setVisibility(View.VISIBLE);

        View bottomLine = findViewById(R.id.selected_types).findViewById(R.id.bottom_line);
        bottomLine.setVisibility(View.GONE);

        Intent intent = getIntent();
        // The field is still 0 here, so passing it as the default keeps 0 when the extra is
        // absent.
        startDate = intent.getLongExtra("start_date", startDate);
        endDate = intent.getLongExtra("end_date", endDate);
        types = intent.getParcelableArrayListExtra("values");

        findViewById(R.id.selected_users).setOnClickListener(new UserSelectClickListener(this));
        findViewById(R.id.selected_types).setOnClickListener(new ActivityTypeClickListener(this));

        // Fills the rows from the current fields; setDateRange also truncates both dates to
        // midnight.
        setDateRange(startDate, endDate);
        showUsers(users);
        showTypes(types);

        ((TextView)findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.search_conditions));
        findViewById(R.id.back).setOnClickListener(new CloseClickListener(this));

        // 开始时间
        View chooseLayout = findViewById(R.id.start_time);
        // 选择开始日期
        final TextView startDateText = (TextView) chooseLayout.findViewById(R.id.choose_now);
        // The date listeners receive the row's value text view along with the activity.
        findViewById(R.id.start_time).setOnClickListener(new StartDateClickListener(this, startDateText));
        // 结束日期
        final View endLayout = findViewById(R.id.end_time);
        final TextView endDateText = (TextView) endLayout.findViewById(R.id.choose_now);
        findViewById(R.id.end_time).setOnClickListener(new EndDateClickListener(this, endDateText));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Types are saved too. onCreate runs before onRestoreInstanceState, so the intent's list
        // is replaced there by the saved picks.
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("users", users);
        outState.putParcelableArrayList("types", types);
        outState.putLong("start_date", startDate);
        outState.putLong("end_date", endDate);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The fields are overwritten from the bundle and the rows are redrawn, because the
        // onCreate pass showed the Intent's values.
        startDate = savedInstanceState.getLong("start_date");
        endDate = savedInstanceState.getLong("end_date");
        users = savedInstanceState.getParcelableArrayList("users");
        types = savedInstanceState.getParcelableArrayList("types");
        showUsers(users);
        setDateRange(startDate, endDate);
        showTypes(types);
    }

    /**
     * Stores each date truncated to 00:00:00.000 of its day in the default time zone, so 15:42 on
     * 3 March becomes midnight of 3 March, and writes both dates as yyyy/MM/dd into their rows.
     */
    public void setDateRange(long startDate, long endDate) {
        //计算第一个可能时间为当天0:00
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startDate);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        this.startDate = calendar.getTimeInMillis();
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(endDate);
        endCalendar.set(Calendar.HOUR_OF_DAY, 0);
        endCalendar.set(Calendar.SECOND, 0);
        endCalendar.set(Calendar.MINUTE, 0);
        endCalendar.set(Calendar.MILLISECOND, 0);
        this.endDate = endCalendar.getTimeInMillis();

        // Formats the parameters rather than the truncated fields; both fall on the same calendar
        // day, so the text is the same.
        String startT = new SimpleDateFormat("yyyy/MM/dd").format(startDate);
        String endT = new SimpleDateFormat("yyyy/MM/dd").format(endDate);
        // 开始时间
        View chooseLayout = findViewById(R.id.start_time);
        final TextView startDateText = (TextView) chooseLayout.findViewById(R.id.choose_now);
        ((TextView) chooseLayout.findViewById(R.id.title_name)).setText(LabelUtils.getTemplateString(this, R.string.start_time));
        chooseLayout.findViewById(R.id.edit_now).setVisibility(View.GONE);
        startDateText.setText(startT);
        // 结束时间
        View endLayout = findViewById(R.id.end_time);
        ((TextView) endLayout.findViewById(R.id.title_name)).setText(LabelUtils.getTemplateString(this, R.string.end_time));
        endLayout.findViewById(R.id.edit_now).setVisibility(View.GONE);
        final TextView endDateText = (TextView) endLayout.findViewById(R.id.choose_now);
        endDateText.setText(endT);
    }

    public void showUsers(ArrayList<JsonUser> users) {
        View colleagues = findViewById(R.id.selected_users);
        final TextView nameText = (TextView) colleagues.findViewById(R.id.choose_now);
        // The hint appears whenever the joined names come out empty.
        nameText.setHint(R.string.select_necessary);
        ((TextView) colleagues.findViewById(R.id.title_name)).setText(LabelUtils.getTemplateString(this, R.string.task_detail_text_owner));
        colleagues.findViewById(R.id.edit_now).setVisibility(View.GONE);
        nameText.setText(UiHelper.joinUserNames(this, users));
    }

    public void showTypes(ArrayList<JsonActivityCount> values) {
        View types = findViewById(R.id.selected_types);
        final TextView typeNameText = (TextView) types.findViewById(R.id.choose_now);
        ((TextView) types.findViewById(R.id.title_name)).setText(LabelUtils.getTemplateString(this, R.string.type));
        types.findViewById(R.id.edit_now).setVisibility(View.GONE);
        // With a null or empty list, the row's text is left as it was.
        if (values != null && !values.isEmpty()) {
            String typeText = LabelUtils.getTemplateString(this, R.string.split_sign);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < values.size(); i++) {
                JsonActivityCount value = values.get(i);
                if (value.selected) {
                    sb.append(value.typeName + typeText);
                }
            }
            // Each selected name is followed by the split_sign separator, and dropping the final
            // character removes the trailing separator when it is one character long; with "," as
            // separator, "Call,Visit," becomes "Call,Visit". With nothing selected, the text is
            // empty.
            String typeNameStr = sb.length() > 1 ? sb.subSequence(0, sb.length() - 1).toString() : sb.toString();
            // Long lists are cut to the dp_150 width with an ellipsis at the end.
            CharSequence cs = TextUtils.ellipsize(typeNameStr, typeNameText.getPaint(), getResources().getDimensionPixelSize(R.dimen.dp_150), TextUtils.TruncateAt.END);
            typeNameText.setText(cs);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 7 returns the picked owners in "members", and request 52 returns the type list
        // in "selected".
        switch (requestCode) {
            case 7:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.hasExtra("members")) {
                        ArrayList<JsonUser> activityUsers = data.getParcelableArrayListExtra("members");
                        // Only a non-null list replaces the owners; the row is redrawn before the
                        // field is set.
                        if (activityUsers != null) {
                            showUsers(activityUsers);
                            users = activityUsers;
                        }
                    }
                    break;
                }
                // A non-OK result for request 7 returns here without reaching
                // super.onActivityResult; request 52 does the same when the result is not OK or
                // data is missing.
                return;
            case 52:
                if (resultCode == Activity.RESULT_OK && data != null) {

                    // Unlike request 7, the list replaces types even when the extra is absent,
                    // which makes it null; showTypes then leaves the row unchanged.
                    types = data.getParcelableArrayListExtra("selected");
                    showTypes(types);
                    break;
                }
                return;
            default:
                break;
        }
        // Reached after a handled OK result or for any other request code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
