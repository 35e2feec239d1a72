/*
 * Runs a home screen with two tabs: a plan tab with a schedule calendar, a list and a nearby-store
 * map, and a chart tab with four bar-chart cards. onCreate finds the views, styles each chart card
 * through setupChart and starts on the plan tab. onCreateView and onResume start the map and load
 * schedules. requestSchedules, requestFinishStatus, requestChart and prepareVisit each build a
 * Url, wrap it in a Request with the current user's token and pass it to startAsync with a
 * callback object that holds this fragment. scheduleList, selectedDate and the visit records read
 * from VisitRecordDatabase are shared by markVisitStatus, requestFinishStatus and updateEmptyView,
 * which set plan status on the listed schedules and show a footer when the list is empty.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonFMCGHomeChart;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonStatusVisits;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitPrepare;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitType;
import com.quanorel.ingage.app.FMCG.actions.HomeAdapter;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.FMCG.activity.visitPlan.VisitPlanCreate;
import com.quanorel.ingage.app.FMCG.map.ViewCircumStoreMap;
import com.quanorel.ingage.app.FMCG.visitrecord.VisitRecordDatabase;
import com.quanorel.ingage.app.FMCG.widget.calendarFmcg.CalendarDay;
import com.quanorel.ingage.app.FMCG.widget.calendarFmcg.CalendarFMCGListView;
import com.quanorel.ingage.app.FMCG.widget.calendarFmcg.CalendarFMCGView;
import com.quanorel.ingage.app.FMCG.widget.calendarFmcg.CalendarFMCGViewFlow;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonSchedules;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.app.widget.chart.ColumnarHolder;
import com.quanorel.ingage.app.widget.fab.FloatingActionsMenu;
import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The fragment is the click listener for the tabs and for the empty-list buttons, so onClick
 * handles all of them by view id.
 */
public class FmcgChartHomeFragment extends com.quanorel.ingage.core.Fragment.BaseFragment {
    /**
     * These values pick the case in setupChart, which decides the labels, styling and field
     * references for each of the four chart cards.
     */
    static final public int CHART_FIRST = 1;
    static final public int CHART_SECOND = 2;
    static final public int CHART_THIRD = 3;
    static final public int CHART_FOURTH = 4;

    ScrollView homeChartHolder;
    LinearLayout allChartHolder;
    RelativeLayout firstChartLayout;
    RelativeLayout secondChartLayout;
    RelativeLayout thirdChartLayout;
    RelativeLayout fourthChartLayout;
    ColumnarHolder firstColumnarHolder;
    ColumnarHolder secondColumnarHolder;
    ColumnarHolder thirdColumnarHolder;
    ColumnarHolder fourthColumnarHolder;
    TextView firstChartValue;
    TextView firstChartPersonValue;
    TextView secondChartValue;
    TextView thirdChartValue;
    TextView thirdChartPersonValue;
    TextView fourthChartValue;
    LinearLayout firstRefreshHolder;
    LinearLayout secondRefreshHolder;
    LinearLayout thirdRefreshHolder;
    LinearLayout fourthRefreshHolder;
    /**
     * Chart data for the dashboard types 10001 to 10004, in that order. needsRefresh treats a null
     * chart as stale, so opening the chart tab before any data arrives requests all four.
     */
    JsonFMCGHomeChart visitChart;
    JsonFMCGHomeChart yieldChart;
    JsonFMCGHomeChart newAccountChart;
    JsonFMCGHomeChart accountChart;

    /**
     * While this is true, onResume posts the calendar setup and onCreateView skips the schedule
     * reload.
     */
    boolean firstLoad = true;
    Calendar currentCalendar;
    Calendar selectedDate;
    int year;
    int month;
    int day;
    public CalendarFMCGListView fmcgListView;
    CalendarFMCGViewFlow calendarFlow;
    CalendarFMCGViewFlow altCalendarFlow;
    TextView calendarTitle;
    TextView planTab;
    TextView chartTab;

    JsonSchedules schedules;

    ArrayList<JsonElementTitle> scheduleList = new ArrayList<>();
    public ViewCircumStoreMap storeMap;
    HomeAdapter scheduleAdapter;
    Bundle savedBundle;
    public JsonLocation location;

    IosBottomDialog bottomDialog;

    int loaderId;

    String userId;
    View noScheduleView;

    Activity activity;

    /**
     * onClick does nothing while this is false, so no tab or button reacts until it is set.
     */
    boolean active = false;

    JsonVisitRecord runningRecord;
    ArrayList<JsonVisitRecord> visitRecords = new ArrayList<>();
    JsonVisitPrepare visitPrepare;
    public boolean pendingRefresh;

    /**
     * planSelected and chartSelected are always set as a pair with opposite values, and every tab
     * check tests both.
     */
    boolean planSelected = true;
    boolean chartSelected = false;
    /**
     * Two-digit day of month for the moment 24 hours before onCreateView ran. needsRefresh
     * compares it with the end of each chart label.
     */
    String yesterdayDay;

    /**
     * Key (the request url) of the schedules last loaded into the calendar.
     */
    String scheduleKey;

    void setDate(String key) {
        scheduleKey = key;
    }

    /**
     * requestChart reads this value at the moment it is called, so each request carries the type
     * set just before it.
     */
    int dashBoardType = 10002;

    /**
     * Pixel sizes read from dimension resources, applied with COMPLEX_UNIT_PX so they are not
     * scaled a second time.
     */
    int selectedTextSize;
    int unselectedTextSize;

    int selectedPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts as the current time. markVisitStatus and requestFinishStatus compare it with
        // today and format it into the requested date.
        selectedDate = Calendar.getInstance();
        fmcgListView = (CalendarFMCGListView) findView(R.id.list_fmcg_view);
        calendarTitle = (TextView) findView(R.id.calendar_title);
        activity = getActivity();
        // Every step that needs the host activity, including chart setup and the tab state, runs
        // only if the fragment is attached when it is created.
        if (activity != null) {
            savedBundle = savedInstanceState;
            storeMap = (ViewCircumStoreMap) findView(R.id.nearby_map);
            bottomDialog = (IosBottomDialog) activity.findViewById(R.id.ios_bottom_dialog);
            // The footer is built now, so updateEmptyView only rebuilds it if this step was
            // skipped.
            noScheduleView = createNoScheduleView();
            noScheduleView.setVisibility(View.VISIBLE);
            // Stored so markVisitStatus can later tell whether a different user has logged in
            // since then.
            userId = UserPrefs.loadUser().getUid();

            fmcgListView.setFlowListener(new CalendarChildSelectedListener(this));

            allChartHolder = (LinearLayout) findView(R.id.all_chart_holder);

            firstChartLayout = (RelativeLayout) findView(R.id.first_chart);
            setupChart(firstChartLayout, CHART_FIRST);

            secondChartLayout = (RelativeLayout) findView(R.id.second_chart);
            setupChart(secondChartLayout, CHART_SECOND);

            thirdChartLayout = (RelativeLayout) findView(R.id.three_chart);
            setupChart(thirdChartLayout, CHART_THIRD);

            fourthChartLayout = (RelativeLayout) findView(R.id.four_chart);
            setupChart(fourthChartLayout, CHART_FOURTH);

            selectedTextSize = (int) activity.getResources().getDimension(R.dimen.dp_10);
            unselectedTextSize = (int) activity.getResources().getDimension(R.dimen.dp_7);

            planTab = (TextView) findView(R.id.home_plan);
            planTab.setOnClickListener(this);
            chartTab = (TextView) findView(R.id.home_chart);
            chartTab.setOnClickListener(this);

            // The plan tab starts selected: it gets the full-white colour and the larger size, and
            // the chart tab gets the translucent colour and the smaller size.
            chartTab.setTextColor(Color.parseColor("#99FFFFFF"));
            chartTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
            planTab.setTextColor(Color.parseColor("#FFFFFF"));
            planTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            chartSelected = false;
            planSelected = true;

            homeChartHolder = (ScrollView) findView(R.id.home_chart_holder);

            // The chart scroll view stays hidden until the chart tab is chosen in onClick.
            homeChartHolder.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later view creations the schedules are reloaded with refresh set, so requestSchedules
        // does not use the cached mode. Loader id -1 is the same id used by the other background
        // requests.
        if (!firstLoad) {
            loaderId = -1;
            requestSchedules(true);
        }
        // The floating button is shown only on the plan tab. This repeats the choice made in
        // onClick, because the host activity keeps its own visibility state.
        if (!planSelected && chartSelected) {
            ((AsyncFragmentActivity) activity).setFabVisibility(View.GONE);
        }
        if (planSelected && !chartSelected) {
            ((AsyncFragmentActivity) activity).setFabVisibility(View.VISIBLE);
        }
        storeMap.setLocationChangedListener(new StoreMapLocationCallback(this));
        storeMap.setSwitchListener(new LocationFailedCallback(this));
        // Locating starts only when the map object and a location both exist. Otherwise the map is
        // set up with no terminals through loadStores.
        if (storeMap.getAMap() != null && location != null) {
            storeMap.startLocating();
        } else {
            loadStores();
        }
        // Subtracts 24 hours in milliseconds from now. For example, at any hour on the 5th this
        // gives "05" minus one day, so yesterdayDay becomes "04".
        long beforeTime = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
        yesterdayDay = dayFormat.format(beforeTime).toLowerCase();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void loadStores() {
        // Marks the map as not switched, then sets it up with an empty terminal list, the saved
        // state from onCreate and the value 11.
        storeMap.markSwitched(false);
        storeMap.initMapAtIndex(activity, savedBundle, true, new ArrayList<JsonTerminal>(), 11);
    }

    @Override
    public void initTitle() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The shared title bar of the activity is hidden, because this screen draws its own
            // tab header.
            activity.findViewById(R.id.the_title).setVisibility(View.GONE);
        }
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Returns null when the fragment is not attached, so nothing is inflated without a
            // context.
            return View.inflate(activity, R.layout.fragment_home_new_fmcg, null);
        } else return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 41 is the request code onClick uses when it opens VisitPlanCreate. When that
                // screen returns RESULT_OK, RefreshRunnable is run 1800 ms later on the thread
                // that handled the result.
                case 41:
                    new Handler().postDelayed(new RefreshRunnable(this), 1800);
                    break;
            }

        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }


    @Override
    public void onResume() {
        super.onResume();

        if (firstLoad) {
            // A zero delay still queues the runnable on the looper, so the calendar setup runs
            // after the current resume work finishes, not in the middle of it.
            new Handler().postDelayed(new CalendarInitRunnable(this), 0);
        }
        // The map view follows the fragment lifecycle: resumed here, paused in onPause and
        // destroyed in onDestroy.
        storeMap.resumeMap();
    }

    /**
     * Every chart card layout has the same child ids. The which value decides the texts, icon and
     * colours, and which of the first to fourth fields get references to the card's views. A value
     * outside the four constants matches no case, and only the title views are looked up.
     */
    private void setupChart(RelativeLayout chartHolder, int which) {
        TextView chartTitle = (TextView) chartHolder.findViewById(R.id.chart_title);
        TextView bottomTitle = (TextView) chartHolder.findViewById(R.id.chart_bottom_title);
        TextView firstValue = (TextView) chartHolder.findViewById(R.id.chart_bottom_first_text);
        TextView secondValue = (TextView) chartHolder.findViewById(R.id.chart_bottom_second_text);
        switch (which) {
            case CHART_FIRST:
                chartTitle.setText(LabelUtils.getLabelFromApp(R.string.visit_number));
                bottomTitle.setText(LabelUtils.getLabelFromApp(R.string.yesterday_statistics_rate));
                firstValue.setText(LabelUtils.getLabelFromApp(R.string.yesterday_num));
                secondValue.setText(LabelUtils.getLabelFromApp(R.string.yesterday_person_num));
                ImageView firstImage = (ImageView) chartHolder.findViewById(R.id.chart_icon);
                firstImage.setImageResource(R.drawable.home_first_chart_icon);

                firstColumnarHolder = (ColumnarHolder) chartHolder.findViewById(R.id.columnar_holder);
                firstChartValue = (TextView) chartHolder.findViewById(R.id.yesterday_num);
                firstChartPersonValue = (TextView) chartHolder.findViewById(R.id.yesterday_person_num);
                firstRefreshHolder = (LinearLayout) chartHolder.findViewById(R.id.chart_refresh_holder);
                firstColumnarHolder.setShowGrid(false);
                firstColumnarHolder.setShowHighlight(true);
                break;
            case CHART_SECOND:
                chartTitle.setText(LabelUtils.getLabelFromApp(R.string.plan_yield_rate));
                bottomTitle.setText(LabelUtils.getLabelFromApp(R.string.yesterday_statistics_rate));
                firstValue.setText(LabelUtils.getLabelFromApp(R.string.yesterday_yield_rate));
                // This card shows a single value, so the second value, its unit labels and the
                // person count are hidden.
                secondValue.setVisibility(View.GONE);
                TextView subjectText = (TextView) chartHolder.findViewById(R.id.chart_bottom_first_ci);
                subjectText.setVisibility(View.GONE);
                View spacer = chartHolder.findViewById(R.id.chart_bottom_second_ci);
                spacer.setVisibility(View.GONE);
                View firstSpacer = chartHolder.findViewById(R.id.yesterday_person_num);
                firstSpacer.setVisibility(View.GONE);
                ImageView secondImage = (ImageView) chartHolder.findViewById(R.id.chart_icon);
                secondImage.setImageResource(R.drawable.second_chart_icon);

                secondColumnarHolder = (ColumnarHolder) chartHolder.findViewById(R.id.columnar_holder);
                secondChartValue = (TextView) chartHolder.findViewById(R.id.yesterday_num);
                secondRefreshHolder = (LinearLayout) chartHolder.findViewById(R.id.chart_refresh_holder);
                secondChartValue.setTextColor(Color.parseColor("#ff61cef2"));
                secondColumnarHolder.setShowGrid(true);
                secondColumnarHolder.setShowHighlight(true);
                secondColumnarHolder.setSelectable(true);
                secondColumnarHolder.setScrollOffset(Color.parseColor("#ffa1d7f7"));
                break;

            case CHART_THIRD:
                chartTitle.setText(LabelUtils.getLabelFromApp(R.string.new_added_account_num));
                bottomTitle.setText(LabelUtils.getLabelFromApp(R.string.yesterday_statistics_rate));
                firstValue.setText(LabelUtils.getLabelFromApp(R.string.yesterday_added_account_num));
                secondValue.setText(LabelUtils.getLabelFromApp(R.string.month_added_account_num));

                ImageView thirdImage = (ImageView) chartHolder.findViewById(R.id.chart_icon);
                thirdImage.setImageResource(R.drawable.three_chart_icon);
                thirdColumnarHolder = (ColumnarHolder) chartHolder.findViewById(R.id.columnar_holder);

                thirdColumnarHolder.setShowGrid(false);
                thirdChartValue = (TextView) chartHolder.findViewById(R.id.yesterday_num);
                thirdChartPersonValue = (TextView) chartHolder.findViewById(R.id.yesterday_person_num);
                thirdRefreshHolder = (LinearLayout) chartHolder.findViewById(R.id.chart_refresh_holder);

                // Both bottom values of this card get the same unit label.
                TextView firstCi = (TextView) chartHolder.findViewById(R.id.chart_bottom_first_ci);
                firstCi.setText(LabelUtils.getLabelFromApp(R.string.ge));
                TextView secondCi = (TextView) chartHolder.findViewById(R.id.chart_bottom_second_ci);
                secondCi.setText(LabelUtils.getLabelFromApp(R.string.ge));

                thirdChartPersonValue.setTextColor(Color.parseColor("#ff81dae2"));
                thirdChartValue.setTextColor(Color.parseColor("#ff81dae2"));
                thirdColumnarHolder.setShowDivider(false);
                thirdColumnarHolder.setShowHighlight(true);
                thirdColumnarHolder.setHighlightColor(Color.parseColor("#ff81dae2"));
                thirdColumnarHolder.setBarColor(Color.parseColor("#ff2d98a2"));

                break;

            case CHART_FOURTH:
                chartTitle.setText(LabelUtils.getLabelFromApp(R.string.all_account_num));
                bottomTitle.setText(LabelUtils.getLabelFromApp(R.string.yesterday_statistics_rate));
                firstValue.setText(LabelUtils.getLabelFromApp(R.string.now_account_num));
                // Like the second card, this one keeps only its first value and unit label and
                // hides the rest.
                secondValue.setVisibility(View.GONE);
                View fourthsecondCI = chartHolder.findViewById(R.id.chart_bottom_second_ci);
                fourthsecondCI.setVisibility(View.GONE);
                View firstPerson = chartHolder.findViewById(R.id.yesterday_person_num);
                firstPerson.setVisibility(View.GONE);

                ImageView fourthImage = (ImageView) chartHolder.findViewById(R.id.chart_icon);
                fourthImage.setImageResource(R.drawable.four_chart_icon);
                fourthColumnarHolder = (ColumnarHolder) chartHolder.findViewById(R.id.columnar_holder);

                fourthChartValue = (TextView) chartHolder.findViewById(R.id.yesterday_num);
                fourthRefreshHolder = (LinearLayout) chartHolder.findViewById(R.id.chart_refresh_holder);
                TextView singbleCi = (TextView) chartHolder.findViewById(R.id.chart_bottom_first_ci);
                singbleCi.setText(LabelUtils.getLabelFromApp(R.string.ge));
                fourthColumnarHolder.setShowGrid(true);
                fourthColumnarHolder.setShowHighlight(false);
                fourthColumnarHolder.setRoundedBars(true);
                fourthColumnarHolder.setAnimated(true);
                fourthColumnarHolder.setBarWidth(Color.parseColor("#ffDCBC86"));
                fourthColumnarHolder.setScrollOffset(Color.parseColor("#ffDCBC86"));
                fourthChartValue.setTextColor(Color.parseColor("#ffdcbc86"));

                break;
        }
    }

    /**
     * The footer is removed before it is added, so calling this again with an empty list never
     * attaches it twice. A non-empty list only removes it.
     */
    public void updateEmptyView() {
        if (noScheduleView == null) {
            noScheduleView = createNoScheduleView();
            noScheduleView.setVisibility(View.VISIBLE);
        }

        if (scheduleList.isEmpty()) {
            fmcgListView.removeFooterView(noScheduleView);
            fmcgListView.addFooterView(noScheduleView);
        } else {
            fmcgListView.removeFooterView(noScheduleView);
        }
    }

    public View createNoScheduleView() {
        // The footer gets AbsListView layout params with a fixed height from a dimension resource,
        // because it is added to the list as a footer view.
        LinearLayout noData = (LinearLayout) LinearLayout.inflate(activity, R.layout.fmcg_home_no_schedule, null);
        noData.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) activity.getResources().getDimension(R.dimen.dp_300)));
        // Both buttons send clicks to this fragment's onClick, which reacts to the add_new and
        // temporary_visit ids.
        View button = noData.findViewById(R.id.add_new);
        button.setOnClickListener(this);
        View tempVisit = noData.findViewById(R.id.temporary_visit);
        tempVisit.setOnClickListener(this);
        return noData;
    }

    /**
     * Replaces runningRecord and visitRecords with fresh reads, then closes the database.
     * markVisitStatus calls this each time, so marks always reflect the stored records at that
     * moment.
     */
    protected void loadRunningRecord() {
        VisitRecordDatabase database = VisitRecordDatabase.getInstance(activity);
        runningRecord = database.queryPendingRecord();
        if (runningRecord != null) {
            DebugLog.logError("runningRecord", runningRecord.recordId + "");
        }

        visitRecords = database.listUnsentRecords();
        database.close();
    }

    protected void markVisitStatus() {
        // Stops if the user stored in preferences is not the one read in onCreate, so records are
        // not matched against another user's schedules.
        if (!userId.equals(UserPrefs.loadUser().getUid())) {
            return;
        }
        loadRunningRecord();
        // Nothing is marked when there is no pending record, no unsent record or no schedule to
        // mark.
        if (runningRecord == null && visitRecords.isEmpty()) {
            return;
        }
        if (scheduleList.isEmpty()) {
            return;
        }
        scheduleAdapter.setVisitRecord(runningRecord);

        Calendar calendar = Calendar.getInstance();
        Calendar recordCalendar = Calendar.getInstance();
        // Only a selected date on or before today is marked: either an earlier year, or the same
        // year with a day-of-year no later than today.
        if (selectedDate.get(Calendar.YEAR) < calendar.get(Calendar.YEAR) || (selectedDate.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && selectedDate.get(Calendar.DAY_OF_YEAR) <= calendar.get(Calendar.DAY_OF_YEAR))) {
            // Keeps the pending record to a single schedule. Once one visit plan for its account
            // is marked running, later plans for the same account are not.
            boolean oneMarked = false;
            for (JsonElementTitle title : scheduleList) {
                if (title instanceof JsonSchedule && ((JsonSchedule) title).isVisitPlan) {
                    JsonSchedule schedule = (JsonSchedule) title;
                    // The running mark also needs the same year as today. A date in an earlier
                    // year can still receive finished marks from the loop below.
                    if (!oneMarked && runningRecord != null && selectedDate.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && selectedDate.get(Calendar.DAY_OF_YEAR) <= calendar.get(Calendar.DAY_OF_YEAR)) {
                        if (schedule.from.id == runningRecord.accountId) {
                            schedule.planStatus = JsonVisitRecord.STATUS_RUNNING;
                            schedule.visitRecordId = runningRecord.recordId;
                            oneMarked = true;
                        }
                    }

                    // Looks for an unsent record for the same account whose day matches the
                    // selected date. The first match sets the status to finished and stops the
                    // scan. A later finished match overwrites the running mark set above.
                    for (JsonVisitRecord visitRecord : visitRecords) {
                        if (visitRecord.accountId != schedule.from.id) {
                            continue;
                        }
                        // The record id is read as a timestamp in milliseconds to find the day of
                        // the visit. A separate calendar is used, so calendar keeps the current
                        // time.
                        recordCalendar.setTimeInMillis(visitRecord.recordId);
                        if (recordCalendar.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR) && recordCalendar.get(Calendar.DAY_OF_YEAR) == selectedDate.get(Calendar.DAY_OF_YEAR)) {
                            schedule.planStatus = JsonVisitRecord.STATUS_FINISHED;
                            schedule.visitRecordId = visitRecord.recordId;
                            break;
                        }
                    }
                    // The adapter is refreshed once per visit plan inside the loop, not once after
                    // it.
                    scheduleAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Asks the server for finish status of the visit plans in the given list, but only for a
     * selected date on or before today. Later dates, an empty list or a list with no visit plans
     * send nothing.
     */
    protected void requestFinishStatus(ArrayList<JsonElementTitle> scheduleList) {
        if (scheduleList.isEmpty()) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        Calendar schedulecal = Calendar.getInstance();
        // Sets only year, month and day, so schedulecal keeps the current time of day. It is
        // handed to the callback together with the current calendar.
        schedulecal.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));

        if (selectedDate.get(Calendar.YEAR) < calendar.get(Calendar.YEAR) || (selectedDate.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && selectedDate.get(Calendar.DAY_OF_YEAR) <= calendar.get(Calendar.DAY_OF_YEAR))) {
            Url url = new Url("/mobile/visitPlan/visit-plan-finish-status.action");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            url.put("visitRecordDate", format.format(new Date(selectedDate.getTimeInMillis())).toLowerCase());

            // Each plan id is appended with a leading comma, and the first comma is deleted
            // afterwards. For example, ids 12 and 30 give ",12,30" and then "12,30".
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < scheduleList.size(); i++) {
                JsonElementTitle title = scheduleList.get(i);
                if (title instanceof JsonSchedule && ((JsonSchedule) title).isVisitPlan) {
                    builder.append(",").append(title.id);
                }
            }
            // An empty builder means no visit plan was found. Returning here also keeps
            // deleteCharAt from running on an empty builder.
            if (TextUtils.isEmpty(builder)) {
                return;
            }
            builder.deleteCharAt(0);

            url.put("planIds", builder.toString());
            ResponseHandler<JsonStatusVisits> handler = new ResponseHandler<JsonStatusVisits>(JsonStatusVisits.class);
            Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
            startAsync(-1, new IpcResultTask(request), new VisitStatusCallback(this, activity, schedulecal, calendar));
        }
    }

    @Override
    public void onClick(View v) throws NullPointerException {
        // The click is reported to the event tracer before the active check, so it is recorded
        // even when the fragment ignores it.
        NBSEventTrace.onClickEvent(v);
        if (active) {
            super.onClick(v);
            switch (v.getId()) {
                case R.id.add_new:
                    Intent intent = new Intent(activity, VisitPlanCreate.class);
                    intent.putExtra("time", System.currentTimeMillis());
                    // The request code 41 is matched in onActivityResult to refresh after a plan
                    // is created.
                    startActivityForResult(intent, 41);
                    break;
                case R.id.temporary_visit:
                    ((AsyncFragmentActivity) activity).showEntitiesTab();
                    break;
                case R.id.home_plan:
                    // Switching back to the plan tab happens only from the chart state. A second
                    // tap on the plan tab changes nothing.
                    if (!planSelected && chartSelected) {
                        chartTab.setTextColor(Color.parseColor("#99FFFFFF"));
                        chartTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
                        planTab.setTextColor(Color.parseColor("#FFFFFF"));
                        planTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                        chartSelected = false;
                        planSelected = true;
                        homeChartHolder.setVisibility(View.GONE);
                        ((AsyncFragmentActivity) activity).setFabVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.home_chart:

                    if (planSelected && !chartSelected) {
                        chartTab.setTextColor(Color.parseColor("#FFFFFF"));
                        chartTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                        planTab.setTextColor(Color.parseColor("#99FFFFFF"));
                        planTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
                        planSelected = false;
                        chartSelected = true;
                        homeChartHolder.setVisibility(View.VISIBLE);
                        ((AsyncFragmentActivity) activity).setFabVisibility(View.GONE);

                        // Each stale chart sets dashBoardType just before requestChart reads it,
                        // so up to four requests start, each with its own type. The field then
                        // keeps the last type that was set.
                        if (needsRefresh(visitChart)) {
                            dashBoardType = 10001;
                            requestChart();
                        }

                        if (needsRefresh(yieldChart)) {
                            dashBoardType = 10002;
                            requestChart();
                        }

                        if (needsRefresh(newAccountChart)) {
                            dashBoardType = 10003;
                            requestChart();
                        }

                        if (needsRefresh(accountChart)) {
                            dashBoardType = 10004;
                            requestChart();
                        }
                    }
                    break;

            }
        }
    }

    // A chart is stale unless its last label ends with yesterday's day of month.
    private boolean needsRefresh(JsonFMCGHomeChart chart) {
        if (chart == null) {
            return true;
        }
        if (TextUtils.isEmpty(yesterdayDay)) {
            return true;
        }
        if (TextUtils.isEmpty(chart.previousLabel)) {
            return true;
        }
        return !chart.previousLabel.endsWith(yesterdayDay);
    }

    public void requestSchedules(boolean refresh) {
        Calendar calendar = Calendar.getInstance();
        CalendarFMCGView view;
        // Reads the grid from whichever of the two calendar flows is visible, so the requested
        // range matches what is shown on screen.
        if (altCalendarFlow.getVisibility() == View.VISIBLE) {
            view = (CalendarFMCGView) altCalendarFlow.getSelectedView();
        } else {
            view = (CalendarFMCGView) calendarFlow.getSelectedView();
        }
        // first and last cell of the calendar grid
        CalendarDay first = view.getDateAt(0);
        calendar.set(first.year, first.month - 1, first.day + 1);
        long startTime = calendar.getTimeInMillis();
        CalendarDay last = view.getDateAt(41);
        calendar.set(last.year, last.month - 1, last.day + 1);
        long endTime = calendar.getTimeInMillis();
        Url url = new Url("/mobile/schedule/new-schedule-list.action");
        url.put("userId", userId);
        url.put("startDate", DateFormatUtils.formatShortYmd(startTime));
        url.put("endDate", DateFormatUtils.formatShortYmd(endTime));
        url.putInt("showTask", 1);
        url.putInt("isFinish", 1);
        // The full url string is the cache key. It is also passed to the callback, which can store
        // it as the key of the loaded schedules.
        String cacheUrl = url.toString();
        ResponseHandler<JsonSchedules> handler = new ResponseHandler<JsonSchedules>(JsonSchedules.class);
        // Request mode 2 is used only when this url is already cached and refresh is false. Every
        // other case uses mode 1.
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), isCached(cacheUrl) && !refresh ? 2 : 1);
        startAsync(loaderId, new IpcResultTask(request), new ScheduleLoadCallback(this, activity, cacheUrl));
    }

    private void requestChart() {
        Url url = new Url("/mobile/fmcg-report/get-chart.action");
        url.putInt("dashBoardType", dashBoardType);
        ResponseHandler<JsonFMCGHomeChart> handler = new ResponseHandler<>(JsonFMCGHomeChart.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
        // The url is passed to the callback, so the response can be matched to the dashboard type
        // it asked for.
        startAsync(-1, new IpcResultTask(request), new DashboardChartCallback(this, activity, url));
    }

    public void prepareVisit(JsonTerminal terminal) {
        Url url = new Url("/mobile/visit/ready.action");
        // The object type sent to the server depends on whether the terminal is marked selected.
        // Its id is sent as the object id.
        url.putLong("objectType", terminal.isSelected ? EntityHelper.EntityKeys.idSixtySeven : EntityHelper.EntityKeys.idSixtySix);
        url.putLong("objectId", terminal.id);
        JsonResponseHandler<JsonVisitPrepare> handler = new JsonResponseHandler<JsonVisitPrepare>(JsonVisitPrepare.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
        // Unlike the other requests, this one passes a string resource id in the first argument of
        // startAsync.
        startAsync(R.string.wait, new IpcResultTask(request), new VisitTemplateCallback(this, activity, terminal));
    }

    /**
     * Called with the visit type chosen after prepareVisit. If the database holds a record id for
     * today (any value above -1), a two-button dialog is shown instead, and its second listener
     * gets that id. Otherwise VisitMain starts with the map's first tracked location, the type id
     * and the terminal.
     */
    void startVisit(JsonVisitType visitType, JsonTerminal terminal) {
        VisitRecordDatabase database = VisitRecordDatabase.getInstance(activity);
        long id = database.queryTodayRecordId();
        if (id > -1) {
            UiHelper.showTwoButtonCallbackDialog(activity, LabelUtils.getTemplateString(activity, R.string.dialog_hint), LabelUtils.getTemplateString(activity, R.string.visit_record_has_runing), LabelUtils.getTemplateString(activity, R.string.visit_record_runing_ok), LabelUtils.getTemplateString(activity, R.string.cancel), new EmptyClickListener(this), new VisitRecordClickListener(this, id)).show();
        } else {
            Intent intent = new Intent(activity, VisitMain.class);
            intent.putExtra("location", storeMap.locationTracker.locations.get(0));
            intent.putExtra("type", visitType.typeId);
            intent.putExtra("name", terminal.name);
            intent.putExtra("agent", terminal);
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        DebugLog.logError("FMCG", "我执行了——onPause");
        super.onPause();
        storeMap.pauseMap();
    }

    @Override
    public void onDestroy() {
        DebugLog.logError("FMCG", "我执行了——onDestroy");
        super.onDestroy();
        storeMap.destroyMap();
    }

    /**
     * Each listener is created when the fragment is constructed and keeps a reference to this
     * fragment.
     */
    View.OnClickListener firstClickListener = new TemporaryVisitClickListener(this);
    View.OnClickListener secondClickListener = new CompletionRateClickListener(this);
    View.OnClickListener thirdClickListener = new NewAccountChartClickListener(this);
    View.OnClickListener fourthClickListener = new EntitiesTabClickListener(this);

    /**
     * Parallel lists of labels, click listeners and ids, filled elsewhere.
     */
    ArrayList<String> labels = new ArrayList<>();
    ArrayList<View.OnClickListener> clickListeners = new ArrayList<>();
    ArrayList<Integer> ids = new ArrayList<>();

    FloatingActionsMenu actionsMenu;
}
