/*
 * Shows a patrol plan calendar either for the signed-in user or for a user passed in the "user"
 * extra. onCreate first reads that extra to settle ownerId, then builds the title bar, whose title
 * and add buttons depend on whether the plan is the user's own. Last it sets up the calendar list
 * with an empty FeedAdapter and calls the onCalendarReady hook.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.FeedAdapter;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.calendar.CalendarListView;
import com.quanorel.ingage.app.widget.calendar.CalendarViewFlow;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.Calendar;

public class PatrolPlanList extends AsyncBaseActivity {

    /**
     * Starts as the signed-in user's uid; readIntentExtras replaces it only when a non-null user
     * extra is present.
     */
    String ownerId = UserPrefs.loadUser().getUid();
    /**
     * Stays null unless the intent carries a "user" extra.
     */
    JsonUser user;

    TextView calendarTitle;
    TextView todayView;
    TextView watchOthersView;
    TextView othersTodayView;
    CalendarListView calendarListView;
    CalendarViewFlow calendarFlowLeft;
    CalendarViewFlow calendarFlowRight;
    FeedAdapter planAdapter;
    /**
     * Set to the current time in onCreate; initCalendar reads its date from a separate local
     * Calendar instead.
     */
    Calendar calendar;
    int year;
    int month;
    int day;

    ArrayList<JsonElementTitle> planItems = new ArrayList<JsonElementTitle>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_plan_list);

        calendar = Calendar.getInstance();
        readIntentExtras();
        initTitleBar();
        initCalendar();
    }

    protected void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("user")) {
                user = intent.getParcelableExtra("user");

            }

            if (user != null) {
                ownerId = user.uid;
            }
        }
    }

    protected boolean isSelfPlan() {
        // True when no other user was given or when the given user's uid matches the signed-in
        // uid.
        return ownerId.equals(UserPrefs.loadUser().getUid());
    }

    protected void initTitleBar() {

        findViewById(R.id.back).setOnClickListener(this);

        ImageView mSeek = (ImageView) findViewById(R.id.seek);
        mSeek.setVisibility(View.VISIBLE);
        mSeek.setImageResource(R.drawable.lead_blue_filter);
        mSeek.setOnClickListener(this);

        ImageView mPlus = (ImageView) findViewById(R.id.button);

        // The add buttons are wired only for the user's own plan. The else branch runs only after
        // readIntentExtras set ownerId from a non-null user, so user.name is available there.
        if (isSelfPlan()) {
            ((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.my_patrol_plan));
            mPlus.setVisibility(View.VISIBLE);
            mPlus.setOnClickListener(this);
            findViewById(R.id.add_new).setOnClickListener(this);
        } else {
            ((TextView) findViewById(R.id.title)).setText(
                    LabelUtils.getTemplateString(this, R.string.patrol_plan_of_other_person)
                            .replace("NAME", user.name));
        }
    }

    protected void initCalendar() {

        calendarTitle = (TextView) findViewById(R.id.calendar_title);
        todayView = (TextView) findViewById(R.id.today);
        watchOthersView = (TextView) findViewById(R.id.watch_others);
        othersTodayView = (TextView) findViewById(R.id.others_today);
        calendarListView = (CalendarListView) findViewById(R.id.list_view);

        todayView.setOnClickListener(this);
        watchOthersView.setOnClickListener(this);
        othersTodayView.setOnClickListener(this);

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March arrives as 2 and is stored as 3 for setupFlows
        // and the title text.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE) - 1;

        calendarListView.setupFlows(year, month, day);

        // The title joins the year and the one-based month numbers with their localized labels.
        calendarTitle.setText(year + LabelUtils.getLabelFromApp(R.string.year) + month + LabelUtils.getLabelFromApp(R.string.month));
        calendarFlowRight = calendarListView.getWeekFlow();
        calendarFlowLeft = calendarListView.getMonthFlow();

        calendarListView.setScrollListener(new PatrolPlanDateListener(this));

        // The adapter starts on a new empty list rather than on the planItems field.
        planAdapter = new FeedAdapter(this, 1, new ArrayList<JsonElementTitle>(), null);

        calendarListView.setAdapter(planAdapter);

        // Called last, once the flows and the adapter are in place; here it does nothing, and a
        // subclass can override it.
        onCalendarReady();
    }

    protected void onCalendarReady() {
    }

    @Override
    public void onClick(View v) throws NullPointerException {
        NBSEventTrace.onClickEvent(v);
        // Any id not listed, such as the back button, goes to the base activity's onClick.
        switch (v.getId()) {
            case R.id.today:
                break;
            case R.id.seek:
                break;
            case R.id.button:

                break;
            case R.id.watch_others:

                break;
            case R.id.others_today:

                break;
            default:
                super.onClick(v);
                break;
        }
    }

}
