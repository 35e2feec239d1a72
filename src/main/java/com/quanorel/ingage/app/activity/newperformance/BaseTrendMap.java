/*
 * Loads a trend chart from the server and shows it in a list with a header view, leaving the
 * adapter, the header and the rendering to subclasses. onCreate wires the views, then either
 * restores this user's saved filter (dashboard types 20002 to 20005) or takes the filter from the
 * launching intent (types 1001 and 1004), and finally calls loadChart. loadChart builds the
 * request URL from the live filter fields, falls back to the restored values, and starts an async
 * task whose handler calls back into the activity. When the filter screen returns with request
 * code 35, onActivityResult copies its extras into the fields, updates the header labels, saves
 * the filter and reloads. Saved filters live in three per-type, per-user SharedPreferences files
 * plus keys in the app-wide preferences.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonDepart;
import com.quanorel.ingage.app.JsonElement.JsonTrendMaps;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.performance.ChartListView;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.CloseClickListener;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the adapter, the header view and the data and empty-state hooks; everything
 * else, including the request building and filter persistence, is shared here.
 */
public abstract class BaseTrendMap extends AsyncBaseActivity {
    protected String entityTypeNames;
    /**
     * Restored from the app preferences under the "entityTypeIdsname" key, and reset to an empty
     * string when a filter result brings new entity type names.
     */
    protected String savedEntityTypeNames;
    /**
     * Comes from the intent's "type" extra and defaults to 0. It chooses the endpoint, the time
     * parameters and whether a saved filter is restored and persisted.
     */
    protected int dashboardType;
    public LinearLayout emptyFooter;
    public ListStateAdapter<JsonElementTitle> chartAdapter;
    public View listLoadingView;
    public LinearLayout errorLayout;
    public ArrayList<JsonElementTitle> titles = new ArrayList<JsonElementTitle>();
    public boolean fromProfileHomePage;
    public LinearLayout noNetworkLayout;
    /**
     * Passed to Request as its tag. It is 2 by default, 1 when the launcher supplies the filter
     * (types 1001 and 1004), and 0 for reloads after a filter result.
     */
    public int requestMode = 2;
    /**
     * Index of the first visible row, refreshed by ScrollListener.onScroll on every scroll event.
     */
    private int scrollPosition;
    /**
     * loadChart sends the literal 1 as searchType for member and colleague targets, and 2 (see
     * below) for department targets.
     */
    public static final int SEARCH_TYPE_USER = 1;
    public static final int SEARCH_TYPE_DEPART = 2;
    public static final int PAGE_SIZE = 20;
    /**
     * Asks for the next page once scrolling comes to rest with the last row on screen and the
     * adapter idle.
     */
    private class ScrollListener implements AbsListView.OnScrollListener {
        /**
         * One past the last visible position. For example, first visible 15 with 5 rows visible
         * gives 20, which equals a count of 20 only at the bottom of the list.
         */
        private int visibleEndIndex;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // loadChart sets adapter state 1 before each request, so while a load is pending this
            // check fails and no second request starts.
            if (chartAdapter.getState() == 0
                    && visibleEndIndex == view.getCount()
                    && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // The base implementation is empty, so paging happens only if a subclass overrides
                // loadNextPage.
                loadNextPage();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            visibleEndIndex = firstVisibleItem + visibleItemCount;
            scrollPosition = firstVisibleItem;
        }

    }

    /**
     * Rewritten on each loadChart call according to which target branch wins, then sent as the
     * "searchType" parameter.
     */
    int searchType = 1;
    public ImageView backButton, headImage;
    public TextView titleText, weekText, entityTypeValueText, nameText, performanceMoneyText,
            objectiveMoneyText, objectiveMoneyLabel, performanceMoneyLabel;

    public TextView confirmButton;
    public ChartListView chartList;
    protected String listTitle;
    public Handler handler;
    protected String filterName;
    protected String savedTimeName;
    protected String periodName;
    protected String entityTypeIds;
    protected String savedEntityTypeIds;
    LinearLayout contentLayout;
    public TextView noNetworkText, ownerText;
    protected LinearLayout entityTypeLayout;
    public View header;
    public View headerView;
    public ChartData chartData;
    /**
     * Period code passed to TrendSelectTiem.getPeriodType. It can be overridden by the intent or a
     * filter result, and is used only when savedPeriodValue is 0.
     */
    protected int periodValue = 1;
    /**
     * When nonzero, this wins over periodValue in loadChart. saveFilterPrefs sets it to 0 whenever
     * it stores a new periodValue.
     */
    protected int savedPeriodValue;
    protected boolean filterApplied = false;
    boolean isLoading = false;
    /**
     * Starts as an empty object. A filter result may replace it or set it to null, since a missing
     * extra yields null.
     */
    public JsonColleague selectedColleague = new JsonColleague();
    public ArrayList<JsonColleague> selectedColleagues = new ArrayList<JsonColleague>();
    public JsonDepart selectedDepart = new JsonDepart();
    public ArrayList<JsonDepart> selectedDeparts = new ArrayList<JsonDepart>();
    public String userName;
    public User currentUser;
    public String currentYear;
    /**
     * Custom range chosen in the filter. Only when both values are nonzero does loadChart send
     * them instead of a year.
     */
    public long startTime;
    public long endTime;
    public JsonTrendMaps trendMaps;
    // 存放筛选条件的类型
    protected int periodMode = 1;

    /**
     * selectedMembers holds the latest filter result and storedMembers holds members restored from
     * preferences. loadChart checks storedMembers first, which is why onActivityResult clears it.
     */
    protected ArrayList<JsonUser> selectedMembers = new ArrayList<JsonUser>();
    protected ArrayList<JsonUser> storedMembers = new ArrayList<JsonUser>();
    public String startDateText;
    public String endDateText;
    public long savedStartTime;
    public long savedEndTime;
    /**
     * Sent as "hasSubUser" next to memberFlag as "hasMember" for every dashboard type except
     * 20002.
     */
    public int subUserFlag = 1;
    public int memberFlag;

    /**
     * Appends one parsed object per entry in the three per-user files to storedMembers,
     * selectedColleagues and selectedDeparts, then reads the scalar filter values from the app
     * preferences. Each scalar uses the current field as its default when the key is absent. The
     * lists are appended to, not replaced, so callers clear them first where needed. File names
     * join type, uid and a suffix; for example, type 20003 and uid "7" give "200037users".
     */
    private void restoreFilterPrefs(int type) {
        SharedPreferences sharedPreferencesUsers = getSharedPreferences(type
                + UserPrefs.loadUser().getUid() + "users", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferencesUser = getSharedPreferences(type
                + UserPrefs.loadUser().getUid() + "user", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferencesDepartment = getSharedPreferences(
                type + UserPrefs.loadUser().getUid() + "department",
                Context.MODE_PRIVATE);

        Map<String, ?> userPrefs = sharedPreferencesUsers.getAll();
        if (userPrefs.size() != 0 || userPrefs != null) {
            for (Map.Entry<String, ?> entry : userPrefs.entrySet()) {
                // The cast assumes every value is a String; saveFilterPrefs writes only JSON
                // strings into these files.
                String userDetail = (String) entry.getValue();
                try {
                    JSONObject object = NBSJSONObjectInstrumentation.init(userDetail);
                    if (object != null) {
                        JsonUser mLeadUser = new JsonUser();

                        mLeadUser.setJson(object);
                        storedMembers.add(mLeadUser);
                    }
                } catch (JSONException e) {
                    // An entry that fails to parse is skipped and the remaining entries still
                    // load.
                    e.printStackTrace();
                }

            }
        }

        Map<String, ?> userColleaguePrefs = sharedPreferencesUser.getAll();
        if (userColleaguePrefs.size() != 0 || userColleaguePrefs != null) {
            for (Map.Entry<String, ?> entry : userColleaguePrefs.entrySet()) {
                String userColleaguesDetail = (String) entry.getValue();
                try {
                    JSONObject object = NBSJSONObjectInstrumentation.init(userColleaguesDetail);
                    if (object != null) {
                        JsonColleague mColleague = new JsonColleague();
                        mColleague.setJson(object);
                        selectedColleagues.add(mColleague);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        Map<String, ?> department = sharedPreferencesDepartment.getAll();
        if (department.size() != 0 || department != null) {
            for (Map.Entry<String, ?> entry : department.entrySet()) {
                String departmentDetail = (String) entry.getValue();
                try {
                    JSONObject object = NBSJSONObjectInstrumentation.init(departmentDetail);
                    if (object != null) {
                        JsonDepart depart = new JsonDepart();
                        depart.setJson(object);
                        selectedDeparts.add(depart);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        // App preference keys join type, an underscore, uid and a suffix, for example
        // "20003_7nameUser".
        userName = AppContext
                .getInstance()
                .getPreferences()
                .getString(
                        type + "_"
                                + currentUser.getUid() + "nameUser",
                        userName);
        // With nothing stored, this takes periodValue (1 by default), so loadChart then prefers it
        // over the live periodValue.
        savedPeriodValue = AppContext
                .getInstance()
                .getPreferences()
                .getInt(type + "_" + currentUser.getUid() + "value",
                        periodValue);
        // startTime and endTime are still 0 when this runs from onCreate, so loadChart's
        // saved-range branch applies only when both ends were stored.
        savedStartTime = AppContext
                .getInstance()
                .getPreferences()
                .getLong(
                        type + "_"
                                + currentUser.getUid()
                                + "start_time", startTime);
        savedEndTime = AppContext
                .getInstance()
                .getPreferences()
                .getLong(
                        type + "_" + currentUser.getUid()
                                + "end_time", endTime);
        savedEntityTypeIds = AppContext
                .getInstance()
                .getPreferences()
                .getString(
                        type + "_"
                                + currentUser.getUid()
                                + "entityTypeIds", entityTypeIds);
        savedEntityTypeNames = AppContext
                .getInstance()
                .getPreferences()
                .getString(
                        type + "_"
                                + currentUser.getUid() + "entityTypeIdsname",
                        entityTypeNames);
        // The "nametiem" key holds the chosen period label. loadChart sends it as "year" when
        // filterName is null.
        savedTimeName = AppContext
                .getInstance()
                .getPreferences()
                .getString(
                        type + "_"
                                + currentUser.getUid() + "nametiem",
                        filterName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shape_ranking);
        // Image binder backed by a URI image loader, kept in the dataSource field.
        dataSource = new RoundedImageBinder();
        dataSource.setTask(new UriImageLoader());
        currentUser = UserPrefs.loadUser();
        Calendar calendar = Calendar.getInstance();
        currentYear = String.valueOf(calendar.get(Calendar.YEAR));
        Intent intent = getIntent();
        chartData = intent.getParcelableExtra("value");
        dashboardType = intent.getIntExtra("type", 0);
        contentLayout = (LinearLayout) findViewById(R.id.layout1);
        header = findViewById(R.id.header);
        backButton = (ImageView) header.findViewById(R.id.back);
        backButton.setOnClickListener(new CloseClickListener(this));
        titleText = (TextView) header.findViewById(R.id.title);
        chartList = (ChartListView) findViewById(R.id.shape_listView);
        titleText.setText(getIntent().getStringExtra("title"));
        fromProfileHomePage = getIntent().getBooleanExtra("profileHomePage",
                false);

        confirmButton = (TextView) header.findViewById(R.id.confirm);
        confirmButton.setVisibility(View.VISIBLE);

        confirmButton.setText(LabelUtils
                .getLabelFromApp(R.string.filter));
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new TrendMapOpenListener(this));
        handler = new Handler();

        chartList = (ChartListView) findViewById(R.id.shape_listView);

        // Built by the subclass before the header widgets below are looked up and before it is
        // added to the list. onActivityResult later finds text_owner inside it.
        headerView = createHeaderView();

        nameText = (TextView) findViewById(R.id.text_name);
        performanceMoneyLabel = (TextView) findViewById(R.id.text_performance_money_personal);
        performanceMoneyText = (TextView) findViewById(R.id.performance_money_personal);
        objectiveMoneyLabel = (TextView) findViewById(R.id.text_objective_money_personal);
        objectiveMoneyText = (TextView) findViewById(R.id.objective_money_personal);
        // The header is attached here, before the adapter is set further down.
        chartList.addHeaderView(headerView);
        emptyFooter.setVisibility(View.GONE);
        chartList.setFooterView(emptyFooter);

        weekText = (TextView) findViewById(R.id.text_week);
        entityTypeLayout = (LinearLayout) findViewById(R.id.layout_entity_type);
        entityTypeValueText = (TextView) entityTypeLayout
                .findViewById(R.id.value_entity_type);

        headImage = (ImageView) findViewById(R.id.imageView_head);

        chartList.setFooterView(emptyFooter);

        // Instantiate and set the adapter
        chartAdapter = createAdapter();
        chartList.setAdapter(chartAdapter);
        chartList.setOnScrollListener(new ScrollListener());
        listLoadingView = findViewById(R.id.list_loading);

        View getMoreImg = findViewById(R.id.get_more);
        // The "get more" indicator starts animating straight away.
        getMoreImg.startAnimation(getLoadingAnimation());

        noNetworkLayout = (LinearLayout) findViewById(R.id.list_no_netWork);
        noNetworkText = (TextView) noNetworkLayout
                .findViewById(R.id.text_no_netWork);
        // Tapping the no-network message retries through TrendMapRefreshListener.
        noNetworkText.setOnClickListener(new TrendMapRefreshListener(this));
        errorLayout = (LinearLayout) findViewById(R.id.connect_err);

        // All three branches do the same thing: dashboards 20002, 20003, 20004 and 20005 restore
        // this user's last filter and flags. Other types start from the field defaults.
        if (20002 == dashboardType) {
            restoreFilterPrefs(dashboardType);
            restoreSubUserFlags(dashboardType);
        } else if (20004 == dashboardType || 20005 == dashboardType) {
            restoreFilterPrefs(dashboardType);
            restoreSubUserFlags(dashboardType);
        } else if (20003 == dashboardType) {
            restoreFilterPrefs(dashboardType);
            restoreSubUserFlags(dashboardType);
        }
        // 用户和筛选条件由启动方传入
        if (1001 == dashboardType
                || 1004 == dashboardType) {
            // Replaces the logged-in user with the one passed in, so the "ids" parameter in
            // loadChart uses that user's uid.
            currentUser = (User) getIntent().getParcelableExtra("users");
            periodValue = getIntent().getIntExtra("value", 0);
            entityTypeNames = getIntent().getStringExtra("entityTypeIdsname");
            subUserFlag = getIntent().getIntExtra("hasSubUser", 0);
            entityTypeIds = getIntent().getStringExtra("entityTypeIds");
            memberFlag = getIntent().getIntExtra("hasMember", 0);
            filterName = getIntent().getStringExtra("name");
            requestMode = 1;

        }
		// Runs after the restore or intent step so that the first request sees those filter
		// values.
		loadChart(requestMode);

        chartList.setOnItemClickListener(new EmptyItemClickListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the footer when the activity is destroyed.
        chartList.setFooterView(null);
    }

    RoundedImageBinder dataSource;

    /**
     * Must return a non-null adapter: onCreate sets it on the list, and loadChart and
     * ScrollListener read and set its state.
     */
    protected abstract ListStateAdapter<JsonElementTitle> createAdapter();

    /**
     * Must return the list header, and it must contain a text_owner view, because onActivityResult
     * looks it up there.
     */
    protected abstract View createHeaderView();

    /**
     * Called by ScrollListener at the end of the list; it does nothing unless overridden.
     */
    public void loadNextPage() {
    }

    /**
     * Subclass hook that fills the header view from a parsed trend response.
     */
    protected abstract void fillHeader(View view, JsonTrendMaps trendMaps);

    /**
     * Builds the chart request in four steps: endpoint and time parameters by dashboard type, then
     * one target (ids and searchType), then entity type and flags. It then marks the adapter busy
     * and starts the async call. Example: type 20004 with no live range, filterName and
     * savedTimeName null, and a saved range stored sends maxCount 300, the saved start and end
     * times, and periodType from savedPeriodValue.
     */
    public void loadChart(int requestTag) {
        Url url = null;
        if (1001 == dashboardType
                || 1004 == dashboardType) {
            // Types 1001 and 1004 use the chart endpoint; every other type uses the home endpoint.
            url = new Url("/mobile/chart/get-chart.action");
        } else {
            url = new Url("/mobile/home/get-chart.action");
        }
        url.addParam("dashBoardType", dashboardType);
        // The year comes from the latest filter label, then the saved label, then the current
        // calendar year; periodType is always "year" here.
        if (20002 == dashboardType) {
            if (filterName != null) {
                url.addStringParam("year", filterName);
            } else if (savedTimeName != null) {
                url.addStringParam("year", savedTimeName);
            } else {

                url.addStringParam("year", currentYear);
            }
            url.addStringParam("periodType", "year");
        } else {
            if (20005 == dashboardType || 20004 == dashboardType
                    || 20003 == dashboardType
                    || 1001 == dashboardType
                    || 1004 == dashboardType) {

                if (20005 == dashboardType || 20004 == dashboardType) {
                    url.addParam("maxCount", 300);
                }
                if (1001 == dashboardType
                        || 1004 == dashboardType) {
                    url.addStringParam("ids", currentUser.getUid());
                }
                // A live range from the filter overrides every saved year or range.
                if (startTime != 0 && endTime != 0) {
                    url.addParam("startTime", startTime);
                    url.addParam("endTime", endTime);
                } else {
                    if (filterName != null) {
                        url.addStringParam("year", filterName);
                    } else if (savedTimeName != null) {
                        url.addStringParam("year", savedTimeName);
                    } else if (savedStartTime != 0 && savedEndTime != 0) {
                        url.addParam("startTime", savedStartTime);
                        url.addParam("endTime", savedEndTime);
                    }
                    // A nonzero saved period wins over periodValue; periodMode is checked only
                    // when the saved value is 0.
                    if (savedPeriodValue != 0) {
                        url.addStringParam(
                                "periodType",
                                TrendSelectTiem.getPeriodType(
                                        1,
                                        savedPeriodValue));
                    } else if (periodMode == 1) {
                        url.addStringParam(
                                "periodType",
                                TrendSelectTiem.getPeriodType(
                                        1,
                                        periodValue));
                    }
                }

            }

        }
        // Takes the first non-empty target in this order: restored members, returned members,
        // restored colleagues, restored departments, single colleague, single department, and
        // otherwise the current user.
        if (storedMembers != null && storedMembers.size() > 0) {
            // 员工
            String selectedMemberIds = "";
            for (int i = 0; i < storedMembers.size(); i++) {
                // Joins uids with commas and leaves none after the last; for example, uids a, b
                // and c give "a,b,c".
                selectedMemberIds += storedMembers.get(i).uid
                        + (i >= storedMembers.size() - 1 ? "" : ",");
            }
            url.addStringParam("ids", selectedMemberIds);
            searchType = 1;
        } else if (selectedMembers != null && selectedMembers.size() > 0) {
            // 员工
            String selectedMemberIds = "";
            for (int i = 0; i < selectedMembers.size(); i++) {
                selectedMemberIds += selectedMembers.get(i).uid
                        + (i >= selectedMembers.size() - 1 ? "" : ",");
            }
            url.addStringParam("ids", selectedMemberIds);
            searchType = 1;
        } else if (selectedDeparts != null && selectedDeparts.size() > 0) {
            // 部门
            for (int i = 0; i < selectedDeparts.size(); i++) {
                // Each department id goes through its own addParam call, whereas the member
                // branches send one comma-joined value.
                url.addParam("ids", selectedDeparts.get(i).id);
            }
            searchType = 2;
        } else if (selectedColleagues != null && selectedColleagues.size() > 0) {
            // 同事
            for (int i = 0; i < selectedColleagues.size(); i++) {
                url.addParam("ids", selectedColleagues.get(i).id);
            }
            searchType = 1;
        } else if (selectedColleague != null
                && selectedColleague.name != null) {

            url.addParam("ids", selectedColleague.id);
            searchType = 1;
        } else if (selectedDepart != null
                && selectedDepart.name != null) {
            url.addParam("ids", selectedDepart.id);
            searchType = 2;
        } else {
            // With no target, ids is the current user's uid only when a user name was restored or
            // returned; otherwise no ids are sent.
            if (!TextUtils.isEmpty(userName)) {
                url.addStringParam("ids", currentUser.getUid());
            }
            searchType = 1;
        }
        url.addParam("searchType", searchType);
        // Live entity type ids win over the saved ones.
        if (entityTypeIds != null) {
            url.addStringParam("entityTypeId", entityTypeIds);
        } else if (savedEntityTypeIds != null) {
            url.addStringParam("entityTypeId", savedEntityTypeIds);
        }

        // Dashboard 20002 sends neither hasSubUser nor hasMember.
        if (dashboardType != 20002) {
            url.addParam("hasSubUser", subUserFlag);
            url.addParam("hasMember", memberFlag);
        }
        // Hides the no-network panel before each new attempt.
        this.noNetworkLayout.setVisibility(View.GONE);

        ResponseHandler<JsonTrendMaps> responseHandler = new ResponseHandler<JsonTrendMaps>(
                JsonTrendMaps.class);

        // The Request carries the requestTag argument and the credential of the stored user.
        Request request = new Request(url, responseHandler, UserPrefs
                .loadUser().getCredential(), requestTag);
        // State 1 marks the list as loading, which blocks ScrollListener from paging until the
        // state changes.
        this.chartAdapter.setState(1);

        // The result goes to TrendMapResponseHandler, which is constructed with this activity.
        startAsync(-1, new IpcResultTask(
                request), new TrendMapResponseHandler(this, this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK
                && 35 == requestCode) {
            if (data != null) {
                // Cleared so the returned selection, not the restored members, wins in loadChart's
                // target order.
                storedMembers.clear();

                ownerText = (TextView) headerView.findViewById(R.id.text_owner);

                filterName = data.getStringExtra("name");
                periodValue = data.getIntExtra("value", 0);
                // Missing extras come back as null, so selectedColleague, selectedMembers and
                // selectedDepart may each become null here.
                selectedColleague = data.getParcelableExtra("names");
                selectedMembers = data.getParcelableArrayListExtra("members");
                selectedDepart = data.getParcelableExtra("name_department");
                entityTypeIds = data.getStringExtra("entityTypeIds");
                entityTypeNames = data.getStringExtra("entityTypeIdsname");

                startTime = data.getLongExtra("start_time", 0);
                endTime = data.getLongExtra("end_time", 0);
                userName = data.getStringExtra("nameUser");
                subUserFlag = data.getIntExtra("hasSubUser", 0);
                memberFlag = data.getIntExtra("hasMember", 0);

                // When the filter returned no target at all, the restored lists are cleared and
                // reloaded from preferences, so the last saved target stays in effect.
                if (selectedColleague == null && selectedMembers == null
                        && selectedDepart == null) {
                    selectedColleagues.clear();
                    selectedDeparts.clear();

                    if (20002 == dashboardType) {
                        restoreFilterPrefs(dashboardType);
                    } else if (20005 == dashboardType
                            || 20004 == dashboardType) {
                        restoreFilterPrefs(dashboardType);
                    } else if (20003 == dashboardType) {
                        restoreFilterPrefs(dashboardType);
                    }
                }

                // New entity type names blank the saved pair in memory, so only the live values
                // count from now on.
                if (!TextUtils.isEmpty(entityTypeNames)) {
                    savedEntityTypeIds = "";
                    savedEntityTypeNames = "";
                    entityTypeValueText.setText(entityTypeNames);
                }

                if (startTime != 0 && endTime != 0) {
                    // Formats both millisecond values as year/month/day and shows them as "start -
                    // end". A range takes the label's place when both are set.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                    startDateText = format.format(startTime);
                    endDateText = format.format(endTime);
                    weekText.setText(startDateText + " - " + endDateText);
                } else if (filterName != null) {
                    weekText.setText(filterName);
                }

                // The department, colleague and member checks run in this order, so when several
                // are set the last one writes the owner label. Each one empties the restored
                // lists.
                if (selectedDepart != null) {
                    selectedDeparts.clear();
                    selectedColleagues.clear();
                    ownerText.setText(selectedDepart.name);
                }

                if (selectedColleague != null) {
                    selectedColleagues.clear();
                    selectedDeparts.clear();
                    ownerText.setText(selectedColleague.name);
                }

                if (selectedMembers != null) {
                    selectedDeparts.clear();
                    selectedColleagues.clear();
                    if (selectedMembers.size() > 0) {
                        ownerText.setText(UiHelper.joinUserNames(this,
                                selectedMembers));
                    }
                }
                filterApplied = true;
                clearFlags();

				// All three branches are identical; only dashboards 20002 to 20005 persist the
				// filter and flags.
				if (20002 == dashboardType) {
					saveFilterPrefs(dashboardType);
					saveSubUserFlags(dashboardType);
				} else if (20005 == dashboardType || 20004 == dashboardType) {
					saveFilterPrefs(dashboardType);
					saveSubUserFlags(dashboardType);
				} else if (20003 == dashboardType) {
					saveFilterPrefs(dashboardType);
					saveSubUserFlags(dashboardType);
				}
                // Tag 0 marks a reload caused by a filter result.
                requestMode = 0;
                loadChart(requestMode);

            }

        }

    }

    /**
     * Stores the current filter for this type and user. Members go into the "users" file under
     * keys "0", "1" and so on; the user name, period, range, entity types and label go into the
     * app preferences; and a colleague or department goes into its own file. Writing members, a
     * colleague or a department first empties all three files, so normally only one kind of target
     * remains stored.
     */
    public void saveFilterPrefs(int type) {
        SharedPreferences sharedPreferencesUsers = getSharedPreferences(type
                + UserPrefs.loadUser().getUid() + "users", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferencesUser = getSharedPreferences(type
                + UserPrefs.loadUser().getUid() + "user", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferencesDepartment = getSharedPreferences(
                type + UserPrefs.loadUser().getUid() + "department",
                Context.MODE_PRIVATE);
        if (selectedMembers != null && selectedMembers.size() > 0) {
            // Emptying all three files first means restoreFilterPrefs will not mix the old
            // colleagues or departments with these members.
            sharedPreferencesUsers.edit().clear().commit();
            sharedPreferencesUser.edit().clear().commit();
            sharedPreferencesDepartment.edit().clear().commit();
            try {
                for (int j = 0; j < selectedMembers.size(); j++) {
                    JSONObject object = new JSONObject();

                    object.put("uid", selectedMembers.get(j).uid);
                    object.put("name", selectedMembers.get(j).name);
                    object.put("icon", selectedMembers.get(j).icon);

                    sharedPreferencesUsers
                            .edit()
                            .putString(j + "",
                                    NBSJSONObjectInstrumentation.toString(object)).commit();

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // putString with a null userName acts like remove, so a null name leaves the key absent.
        AppContext
                .getInstance()
                .getPreferences()
                .edit()
                .remove(
                        type + "_"
                                + currentUser.getUid() + "nameUser").commit();
        AppContext
                .getInstance()
                .getPreferences()
                .edit()
                .putString(
                        type + "_" + currentUser.getUid()
                                + "nameUser", userName).commit();

        // Example: periodMode 1 and periodValue 3 store 3 and set savedPeriodValue to 0, so
        // loadChart uses the live periodValue. With periodValue 0, the stored value is read back
        // instead.
        if (periodMode != 0 && periodValue != 0) {
            savedPeriodValue = 0;

            AppContext.getInstance().getPreferences().edit()
                    .remove(type + "_" + currentUser.getUid() + "value")
                    .commit();

            AppContext.getInstance().getPreferences().edit()
                    .putInt(type + "_" + currentUser.getUid() + "value", periodValue)
                    .commit();
        } else {
            savedPeriodValue = AppContext.getInstance().getPreferences()
                    .getInt(type + "_" + currentUser.getUid() + "value", periodValue);
        }

        // A full range clears the saved label in memory and in storage, then stores both ends.
        if (startTime != 0 && endTime != 0) {
            savedTimeName = "";
            AppContext
                    .getInstance()
                    .getPreferences()
                    .edit()
                    .remove(
                            type + "_" + currentUser.getUid() + "nametiem")
                    .commit();
            AppContext.getInstance().getPreferences().edit()
                    .putLong(type + "_" + currentUser.getUid() + "start_time", startTime)
                    .commit();

            AppContext.getInstance().getPreferences().edit()
                    .putLong(type + "_" + currentUser.getUid() + "end_time", endTime)
                    .commit();

        }

        if (!TextUtils.isEmpty(entityTypeNames)) {
            AppContext
                    .getInstance()
                    .getPreferences()
                    .edit()
                    .putString(
                            type + "_"
                                    + currentUser.getUid() + "entityTypeIds",
                            entityTypeIds).commit();
            AppContext
                    .getInstance()
                    .getPreferences()
                    .edit()
                    .putString(
                            type + "_"
                                    + currentUser.getUid() + "entityTypeIdsname",
                            entityTypeNames).commit();
        }

        // This runs after the range block, so when both a label and a range came back, the label
        // is kept and the range just saved is zeroed and removed.
        if (!TextUtils.isEmpty(filterName)) {
            startTime = 0;
            endTime = 0;
            AppContext.getInstance().getPreferences().edit()
                    .remove(type + "_" + currentUser.getUid() + "start_time")
                    .commit();
            AppContext.getInstance().getPreferences().edit()
                    .remove(type + "_" + currentUser.getUid() + "end_time")
                    .commit();
            AppContext
                    .getInstance()
                    .getPreferences()
                    .edit()
                    .putString(
                            type + "_"
                                    + currentUser.getUid() + "nametiem",
                            filterName).commit();
        } else {
            // With no new label, the previously saved label is read back.
            savedTimeName = AppContext
                    .getInstance()
                    .getPreferences()
                    .getString(
                            type + "_"
                                    + currentUser.getUid() + "nametiem",
                            filterName);
        }

        // A non-null colleague empties all three files again, including any members written above,
        // and stores only the colleague.
        if (selectedColleague != null) {
            sharedPreferencesUsers.edit().clear().commit();
            sharedPreferencesUser.edit().clear().commit();
            sharedPreferencesDepartment.edit().clear().commit();
            JSONObject object = new JSONObject();
            try {
                object.put("uid", selectedColleague.id);
                object.put("name", selectedColleague.name);
                object.put("icon", selectedColleague.icon);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // restoreFilterPrefs reads every entry in this file whatever its key, so the key name
            // only needs to be unique within the file.
            sharedPreferencesUser
                    .edit()
                    .putString(
                            type + "_" + currentUser.getUid()
                                    + "colleage_detail",
                            NBSJSONObjectInstrumentation.toString(object)).commit();

        } else if (selectedDepart != null) {
            sharedPreferencesUsers.edit().clear().commit();
            sharedPreferencesUser.edit().clear().commit();
            sharedPreferencesDepartment.edit().clear().commit();
            JSONObject object = new JSONObject();
            try {
                object.put("id", selectedDepart.id);
                object.put("name", selectedDepart.name);
                object.put("icon", selectedDepart.icon);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            sharedPreferencesDepartment
                    .edit()
                    .putString(
                            type + "_" + currentUser.getUid()
                                    + "detail",
                            NBSJSONObjectInstrumentation.toString(object)).commit();

        }

    }

    /**
     * Stores both flags for this type and user, removing each key first and then writing its new
     * value in a separate commit.
     */
    public void saveSubUserFlags(int type) {
        AppContext
                .getInstance()
                .getPreferences()
                .edit()
                .remove(
                        type + "_" + currentUser.getUid() + "hasSubUser")
                .commit();
        AppContext
                .getInstance()
                .getPreferences()
                .edit()
                .putInt(type + "_" + currentUser.getUid() + "hasSubUser",
                        subUserFlag).commit();

        AppContext
                .getInstance()
                .getPreferences()
                .edit()
                .remove(type + "_" + currentUser.getUid() + "hasMember")
                .commit();
        AppContext
                .getInstance()
                .getPreferences()
                .edit()
                .putInt(type + "_" + currentUser.getUid() + "hasMember",
                        memberFlag).commit();
	}

	/**
	 * The current field values act as defaults, so subUserFlag stays 1 and memberFlag stays 0 when
	 * nothing was saved.
	 */
	public void restoreSubUserFlags(int type) {
		subUserFlag = AppContext.getInstance().getPreferences()
				.getInt(type + "_" + currentUser.getUid() + "hasSubUser", subUserFlag);
		memberFlag = AppContext.getInstance().getPreferences()
				.getInt(type + "_" + currentUser.getUid() + "hasMember", memberFlag);
	}

	/**
	 * Subclass hook that renders a parsed trend response.
	 */
	public abstract void showTrendData(JsonTrendMaps trendMaps);

	/**
	 * Subclass hook that reloads the displayed data.
	 */
	public abstract void refreshData();

	/**
	 * Subclass hook that shows the list's empty state.
	 */
	public abstract void showEmptyState();
}
