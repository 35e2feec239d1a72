/*
 * Shows one user's profile page as an activity: it reads the page owner's uid from the launching
 * Intent, requests that profile from the server, and once it arrives builds a header with contact
 * actions and a tab strip. The tab strip switches among a paged feed list, a performance area
 * (overview chart, ladder chart and daily activity tiles) and an info panel. The current tab is
 * held in three boolean flags. Both the tab strip inside the list header and a floating copy of it
 * are kept in step with those flags. onRefresh and onClick read the flags to decide what to
 * reload. Period indices, subordinate and member toggles, the chosen entity type and the custom
 * time range are read from shared preferences in onCreate and written back in onDestroy. Their
 * keys combine the page uid with the viewer's uid. Every request goes through startAsync with an
 * IpcResultTask and a callback object that receives this activity.
 */
package com.quanorel.ingage.app.activity.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Adapter.FeedAdapter;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.FMCG.activity.profile.FmcgProfileHome;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonContent;
import com.quanorel.ingage.app.JsonElement.JsonFeeds;
import com.quanorel.ingage.app.JsonElement.JsonFollowUps;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.JsonElement.JsonProfile;
import com.quanorel.ingage.app.JsonElement.JsonSalesParameters;
import com.quanorel.ingage.app.JsonElement.JsonTrendMaps;
import com.quanorel.ingage.app.activity.chart.views.LadderChart;
import com.quanorel.ingage.app.activity.newperformance.NewLadderChart;
import com.quanorel.ingage.app.activity.newperformance.NewOverviewChart;
import com.quanorel.ingage.app.activity.workreport.FollowUpChart;
import com.quanorel.ingage.app.activity.workreport.RelatedBusinessList;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringBodyFactory;
import com.quanorel.ingage.core.util.StringUtils;
import com.quanorel.ingage.core.widget.PullImageReListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own view clicks, feed row clicks and pull-to-refresh. Most click targets are routed
 * through the single onClick switch on view id.
 */
public class ProfileHomePage extends AsyncBaseActivity implements View.OnClickListener,
    AdapterView.OnItemClickListener, PullImageReListView.OnRefreshListener
{
    /**
     * Intent extra key under which launch stores the page owner's uid. The same string is used as
     * the uid query parameter of the profile request.
     */
    private static final String UID_KEY = "uid";

    /**
     * Request code for ProfileModify. onActivityResult matches on it to take the edited profile
     * back.
     */
    private static final int REQUEST_MODIFY_PROFILE = 1;

    public static final int TYPE_FEED = 1;

    public static final int TYPE_PERFORMANCE = 2;

    public static final int TYPE_INFO = 3;

    /**
     * Filled from the "signInCount" key by parseCounts.
     */
    int signInCount;

    /**
     * Read from the "neck" key of the series JSON in parseSeries.
     */
    long neck;

    FollowUpChart followUpChart;

    ItemPopupWindow subordinateMenu;

    /**
     * Page owner's uid from the Intent, 0 when the extra is absent. It is unboxed into the feed
     * and profile URLs, so readUid must run before either is built.
     */
    private Long uid;

    /**
     * Logged-in user loaded in onCreate. Comparing its uid with the page uid decides between
     * own-page behavior (edit button, hidden contact row) and follow behavior.
     */
    User currentUser;

    private ImageView userIcon;

    private TextView userName;

    private TextView userDepart;

    private TextView userPost;

    View header;

    private RoundedImageBinder imageLoader;

    private LinearLayout profileDetailLayout;

    TextView confirmButton;

    /**
     * Profile returned by the server. It stays null until the load completes, which is why
     * onRefresh checks it first. It is replaced after a successful edit.
     */
    JsonProfile profile;

    /**
     * Header inflated in initFeedList and added to the feed list. The profile, performance and
     * info views are all looked up inside it.
     */
    private View headerView;

    /**
     * Feed adapter. Its state is set to 1 just before a feed page is requested and to 2 when the
     * performance or info tab is chosen. onItemClick only loads more while the state is 0.
     */
    FeedAdapter feedAdapter;

    private View performanceItem;

    private View performanceViewChart;

    LinearLayout chartLoading;

    LinearLayout noNetworkLayout;

    private TextView noNetworkText1;

    private LinearLayout overviewChartLayout;

    private LinearLayout chartLayout;

    private ProfileOverviewChart overviewChart;

    private LinearLayout noDataLayout;

    LinearLayout noNetworkLayout2;

    private TextView noNetworkText2;

    LinearLayout loadingLadderChart;

    LinearLayout ladderChartLayout;

    private TextView salesActionsTab;

    long cachedStartTime;

    private long cachedEndTime;

    /**
     * Display name of the entity type shown on the ladder chart switch. It is resolved lazily in
     * showLadderChart from entityId.
     */
    String entityTypeName;

    TextView monthSwitchText;

    private TextView salesResultsTab;

    private LinearLayout subordinateSwitchLayout;

    private LinearLayout actionsSubordinateLayout;

    private View performanceSalesActions;

    private LinearLayout sortLayout;

    View homePagePerformance;

    /**
     * Id of the selected entity type as a string, sent as entityTypeId. It is persisted per page
     * and viewer, and may be null when nothing was chosen yet.
     */
    String entityId;

    private TextView headerFeedText;

    private TextView headerExpertiseText;

    private TextView feedTab;

    private TextView expertiseTab;
    
    private TextView infoTab;
    
    private View homeInfo;
    
    private LinearLayout feedTabLayout;

    private LinearLayout expertiseTabLayout;
    
    private LinearLayout infoTabLayout;
    
    private ImageView feedTabArrow;

    private ImageView expertiseTabArrow;
    
    private ImageView infoTabArrow;

    LinearLayout suspendSwitchLayout;
    
    private LinearLayout suspendFeedLayout;

    private LinearLayout suspendExpertiseLayout;

    private LinearLayout suspendInfoLayout;
    
    private TextView suspendFeedText;

    private TextView suspendExpertiseText;
    
    private TextView suspendInfoText;
    
    private ImageView suspendFeedArrow;

    private ImageView suspendExpertiseArrow;

    private ImageView suspendInfoArrow;

    PullImageReListView feedList;

    /**
     * Period labels currently offered. The array is swapped between month_season_year and
     * today_yesterday_week_month_custom depending on the sub-tab, and indexed by performanceMonth
     * or salesActionsMonth.
     */
    String[] monthOptions;

    private TextView telLabel;

    private TextView telValue;

    private TextView signInLabel;

    private TextView signInValue;

    private TextView accountNumberValue;

    private TextView addOpportunityValue;

    private LinearLayout activationLayout;

    LinearLayout actionsLoading;

    LinearLayout actionsNoNetwork;

    /**
     * Start and end of the daily activity range in milliseconds. Every getPeriodRange call
     * overwrites them, and a custom-range result writes them directly. Both are persisted.
     */
    long startTime;

    long endTime;

    /**
     * Index 0 to 2 into month_season_year. getPeriodType(1, ...) maps it to "month", "quarter" or
     * "year".
     */
    int performanceMonth;

    int lastSelection;

    LinearLayout headerHolder;

    private TextView titleText;

    protected String periodType;

    /**
     * Feed URL built once by initFeedUrl. Only its page parameter is rewritten on each load.
     */
    Url feedUrl;

    long refreshTime;

    ImageView headerImage;

    public Request feedRequest;

    public String currencyUnit;

    String pageUserId;

    /**
     * Quota and achieved amount from parseQuota. showOverviewChart derives the completion
     * percentage from them.
     */
    double quota;

    double actuals;

    String quotaCurrencyUnit;

    int createdAccountCount;

    int createdOppCount;

    double createdOppMoney;

    int telCount;

    protected String defaultPeriodType = "month";

    protected String actionsPeriodType = "today";

    /**
     * Copied into feedAdapter.feedMode when the adapter is created.
     */
    public int feedType = 1;

    ArrayList<JsonElement> feedItems = new ArrayList<JsonElement>();

    /**
     * Last feed page requested. loadNextFeedPage increments it before sending, so resetting it to
     * 0 makes the next request ask for page 1.
     */
    public int page = 0;

    /**
     * Ladder points rebuilt by parseSeries. Only points whose count is above zero are kept.
     */
    protected ArrayList<SeriesPoint> seriesPoints = new ArrayList<SeriesPoint>();

    /**
     * Sent as hasSubUser on both chart requests. A value of 1 shows the subordinate option ticked
     * in showSubordinateMenu.
     */
    int hasSubUser = 1;

    /**
     * Sent as hasMember on both chart requests. A value of 1 shows the team-members option ticked.
     */
    int hasMember = 0;

    /**
     * Same kind of toggle for the daily activity list, sent as isSub. It is persisted under the
     * salesActionsHasSubUser key.
     */
    int AxesChartSubordinate = 1;

    /**
     * Passed as the last argument of each chart, ladder, actions and feed Request. It starts at 2,
     * onRefresh sets it to 1, and choosing the feed tab sets it back to 2.
     */
    int requestMode = 2;

    /**
     * Tab flags. Click handlers set exactly one of the three to true. The performance tab is the
     * starting choice.
     */
    boolean infoTabSelected = false;

    boolean performanceTabSelected = true;

    boolean feedTabSelected = false;

    /**
     * True while the daily activity sub-tab is shown instead of sales results. It decides which
     * period array and index the month switch uses.
     */
    boolean showingSalesActions = false;

    /**
     * Index into today_yesterday_week_month_custom. getPeriodRange turns 0 to 5 into fixed ranges,
     * and 6 means the stored custom range.
     */
    int salesActionsMonth = 0;

    View placeholderView = null;

    /**
     * Activity tiles data from the last follow-up response. onClick reuses it to find the key
     * passed to RelatedBusinessList.
     */
    ArrayList<JsonContent> activityRecords = new ArrayList<JsonContent>();

    public ArrayList<JsonSalesParameters> salesParameters = new ArrayList<JsonSalesParameters>();

    /**
     * Totals rebuilt by parseSeries and shown under the ladder chart.
     */
    double seriesSum = 0.0;

    double moneySum = 0.0;

    double forecast = 0.0;

    int totalItems = 0;

    boolean chartDone = false;

    boolean ladderDone = false;

    boolean actionsDone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_homepage);
        // currentUser must be loaded before the preference loads below, because their keys contain
        // its uid.
        currentUser = UserPrefs.loadUser();
        imageLoader = new RoundedImageBinder();
        imageLoader.setTask(new UriImageLoader());
        // On a new instance currencyUnit is still null here, so it is filled from
        // JsonMenuPermission. showFollowUps appends it to the opportunity amount.
        if (TextUtils.isEmpty(currencyUnit))
        {
            currencyUnit = JsonMenuPermission.currencyUnit();
        }

        // 初始化Header
        header = findViewById(R.id.header);
        header.setOnClickListener(null);
        header.setBackgroundColor(Color.TRANSPARENT);
        confirmButton = (TextView) header.findViewById(R.id.confirm);
        titleText = (TextView) header.findViewById(R.id.title);
        titleText.setText(LabelUtils.getTemplateString(this, R.string.profile_title));
        // String form of the page uid; it becomes "0" when the extra is missing. It must be set
        // before loadPerformancePrefs and loadSalesPrefs, which key on it.
        pageUserId = getIntent().getLongExtra(UID_KEY, 0) + "";
        loadPerformancePrefs();
        loadSalesPrefs();
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setImageResource(R.drawable.login_back_xml);
        back.setOnClickListener(new FinishClickListener(this));
        // readUid has to run before initFeedList because initFeedUrl unboxes uid into the feed
        // URL. initFeedList in turn must create headerView before the profile callback builds
        // views inside it.
        readUid();
        initFeedList();
        // Starts the profile request. The rest of the page is built only after the response
        // arrives.
        loadProfile();

    }

    /**
     * Requests the profile of uid from /mobile/profile/show.action, parsed as JsonProfile. It
     * shows the R.string.waiting progress while ProfileLoadCallback waits for the result. Unlike
     * the chart requests, it always uses mode 1.
     */
    public void loadProfile()
    {
        Url url = new Url("/mobile/profile/show.action");
        url.putLong(UID_KEY, uid);

        ResponseHandler<JsonElement> handler = new ResponseHandler<JsonElement>(JsonProfile.class);

        Request request = new Request(url, handler, currentUser.getCredential(), 1);
        startAsync(R.string.waiting, new IpcResultTask(request), new ProfileLoadCallback(this, this));
    }

    private void readUid()
    {
        // Returns 0 for uid when the Intent carries no uid extra.
        uid = getIntent().getLongExtra(UID_KEY, 0);
    }

    /**
     * Builds the page once profile is set; every branch below reads profile, so it must not be
     * null here. It wires both tab strips, the sales sub-tabs, the month switch and the edit or
     * follow button. It then picks the starting tab from the CRM license flag. Either the first
     * feed page is loaded or initPerformanceViews starts the three performance requests.
     */
    final void onProfileLoaded()
    {

        titleText.setText(LabelUtils.getLabelFromApp(R.string.profile_title));
        titleText.setTextColor(Color.WHITE);
        titleText.setVisibility(View.VISIBLE);

        // The performance container was hidden in initFeedList and only appears once there is a
        // profile to show.
        homePagePerformance.setVisibility(View.VISIBLE);

        // 左右菜单栏切换
        sortLayout = (LinearLayout) homePagePerformance.findViewById(R.id.layout_sort_newperfromance);
        feedTabLayout = (LinearLayout) sortLayout.findViewById(R.id.layout_text_menu_feed);
        feedTab = (TextView) feedTabLayout.findViewById(R.id.text_menu_feed);
        feedTabArrow = (ImageView) feedTabLayout.findViewById(R.id.text_menu_feed_imageView);
        feedTabLayout.setOnClickListener(this);
        if (feedTabSelected)
        {
            feedTabArrow.setVisibility(View.VISIBLE);
            // A selected tab gets #FF2898E0 text and a visible arrow, and an unselected one gets
            // #666666 with the arrow hidden. Every tab in both strips follows this pattern.
            feedTab.setTextColor(Color.parseColor("#FF2898E0"));
        }
        else
        {
            feedTabArrow.setVisibility(View.GONE);
            feedTab.setTextColor(Color.parseColor("#666666"));
        }

        expertiseTabLayout = (LinearLayout) sortLayout.findViewById(R.id.layout_text_profile_expertise);
        expertiseTab = (TextView) expertiseTabLayout.findViewById(R.id.text_profile_expertise);
        expertiseTabArrow = (ImageView) expertiseTabLayout.findViewById(R.id.text_profile_expertise_imageView);
        expertiseTabLayout.setOnClickListener(this);
        // The performance tab is highlighted here unconditionally. The license check at the end of
        // this method overrides it when the tab is hidden.
        expertiseTabArrow.setVisibility(View.VISIBLE);
        expertiseTab.setTextColor(Color.parseColor("#FF2898E0"));
        performanceItem = headerView.findViewById(R.id.performance_item);
        performanceItem.setVisibility(View.VISIBLE);
        salesResultsTab = (TextView) performanceItem.findViewById(R.id.text_sales_results);
        salesActionsTab = (TextView) performanceItem.findViewById(R.id.text_sales_actions);
        // Sales results is the selected sub-tab on first display. Its drawable and selected state
        // are paired with the opposite values on the actions sub-tab.
        salesResultsTab.setBackgroundResource(R.drawable.profile_resulte_gray);
        salesActionsTab.setBackgroundResource(R.drawable.profile_actions_white);
        salesResultsTab.setOnClickListener(this);
        salesActionsTab.setOnClickListener(this);
        salesResultsTab.setSelected(true);
        salesActionsTab.setSelected(false);

        // homeInfo has to be found before bindProfileHeader, because bindProfileHeader calls
        // bindProfileInfo, which writes into it.
        homeInfo = headerView.findViewById(R.id.home_info);
        homeInfo.setVisibility(View.GONE);  
        bindProfileHeader(); 
        
        // 展示的具体日期
        LinearLayout monthSwitchLayout = (LinearLayout) performanceItem.findViewById(R.id.layout_month_switch);
        monthSwitchLayout.setOnClickListener(this);
        monthSwitchText = (TextView) monthSwitchLayout.findViewById(R.id.text_month_switch);
        // The label comes from whichever period array matches the current sub-tab, indexed by that
        // sub-tab's saved choice.
        if (showingSalesActions)
        {
            monthOptions = getResources().getStringArray(R.array.today_yesterday_week_month_custom);
            monthSwitchText.setText(monthOptions[salesActionsMonth]);
        }
        else
        {
            monthOptions = getResources().getStringArray(R.array.month_season_year);
            monthSwitchText.setText(monthOptions[performanceMonth]);
        }

        // After the label is set, monthOptions is left holding month_season_year whichever branch
        // ran.
        monthOptions = getResources().getStringArray(R.array.month_season_year);

        // Header编辑按钮
        if (currentUser.getUid().equals(pageUserId.toString()))
        {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(LabelUtils.getLabelFromApp(R.string.edit));
            confirmButton.setOnClickListener(this);
        }
        else
        // 是否关注按钮
        {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setOnClickListener(this);
            // Follow status 0 shows the add-follow label. Any other value shows the
            // already-followed label. followStatus records 0 or 1 for toggleFollow.
            if (profile.getFollowStatus() == 0)
            {
                confirmButton.setText(LabelUtils.getTemplateString(this, R.string.profile_add_follow));
                followStatus = 0;
            }
            else
            {
                confirmButton.setText(LabelUtils.getTemplateString(this, R.string.profile_had_follow));
                followStatus = 1;
            }

        }
        // Info
        infoTabLayout = (LinearLayout) sortLayout.findViewById(R.id.layout_text_profile_info);
        infoTab = (TextView) infoTabLayout.findViewById(R.id.text_profile_info);
        infoTabArrow = (ImageView) infoTabLayout.findViewById(R.id.text_profile_info_imageView);
        infoTabLayout.setOnClickListener(this);
        homeInfo.setVisibility(View.GONE);
        if (infoTabSelected)
        {
            infoTabArrow.setVisibility(View.VISIBLE);
            infoTab.setTextColor(Color.parseColor("#FF2898E0"));
        }
        else
        {
            infoTabArrow.setVisibility(View.GONE);
            infoTab.setTextColor(Color.parseColor("#666666"));
        }

        // suspend
        initSuspendSwitch();
        
        // initSuspendSwitch above already checked getPcCode itself. From here on, a code of 200
        // makes the page behave as if the profile had no CRM license.
        if (AppPreferences.getPcCode() == 200)
        {
            profile.crmLicense = false;
        }
        // Without a license only the feed and info tabs remain. The feed tab is forced on, the
        // performance tab hidden, and the first feed page requested straight away.
        if (!profile.crmLicense)
        {
            infoTabSelected = false;
            feedTabSelected = true;

            if (feedTabSelected && !infoTabSelected)
            {
                expertiseTabLayout.setVisibility(View.GONE);
                expertiseTabArrow.setVisibility(View.GONE);
                expertiseTab.setTextColor(Color.parseColor("#666666"));
                feedTab.setTextColor(Color.parseColor("#FF2898E0"));
                feedTabArrow.setVisibility(View.VISIBLE);
                loadNextFeedPage();
                feedAdapter.setState(1);
                performanceItem.setVisibility(View.GONE);
                homeInfo.setVisibility(View.GONE);
           
            }
        }
        else
        {
            // With a license the performance tab is shown as selected when the flags allow it.
            // initPerformanceViews then wires its views and starts its requests.
            if (performanceTabSelected && !feedTabSelected)
            {
                expertiseTabLayout.setVisibility(View.VISIBLE);
                expertiseTabArrow.setVisibility(View.VISIBLE);
                expertiseTab.setTextColor(Color.parseColor("#FF2898E0"));
                feedTab.setTextColor(Color.parseColor("#666666"));
                feedTabArrow.setVisibility(View.GONE);
            }
            initPerformanceViews();
        }

    }

    /**
     * 悬浮 滚动与切换
     */
    public void initSuspendSwitch()
    {

        // Wires the floating copy of the tab strip. Its starting highlight follows
        // profile.crmLicense, and this method is what sets performanceTabSelected on the first
        // load. A pcCode of 200 additionally hides the floating performance tab even when the
        // license flag is set.
        suspendSwitchLayout = (LinearLayout) findViewById(R.id.layout_switch_suspend);
        suspendFeedLayout = (LinearLayout) suspendSwitchLayout.findViewById(R.id.layout_text_menu_feed_suspend);
        suspendFeedText = (TextView) suspendFeedLayout.findViewById(R.id.text_menu_feed_suspend);
        suspendFeedArrow = (ImageView) suspendFeedLayout.findViewById(R.id.text_menu_feed_imageView_suspend);
        suspendFeedLayout.setOnClickListener(this);
        suspendFeedArrow.setVisibility(View.GONE);
        suspendFeedText.setTextColor(Color.parseColor("#666666"));
        suspendExpertiseLayout = (LinearLayout) suspendSwitchLayout.findViewById(R.id.layout_text_profile_expertise_suspend);
        suspendExpertiseText = (TextView) suspendExpertiseLayout.findViewById(R.id.text_profile_expertise_suspend);
        suspendExpertiseArrow = (ImageView) suspendExpertiseLayout.findViewById(R.id.text_profile_expertise_imageView_suspend);
        suspendExpertiseLayout.setOnClickListener(this);
        suspendExpertiseArrow.setVisibility(View.VISIBLE);
        suspendExpertiseText.setTextColor(Color.parseColor("#FF2898E0"));
        // Without a license the floating strip starts on the feed tab and its performance tab is
        // removed.
        if (!profile.crmLicense)
        {
            performanceTabSelected = false;
            suspendExpertiseLayout.setVisibility(View.GONE);
            suspendFeedArrow.setVisibility(View.VISIBLE);
            suspendFeedText.setTextColor(Color.parseColor("#FF2898E0"));
            suspendExpertiseArrow.setVisibility(View.GONE);
            suspendExpertiseText.setTextColor(Color.parseColor("#666666"));
        }
        else
        {
            performanceTabSelected = true;
            suspendExpertiseLayout.setVisibility(View.VISIBLE);
            if (AppPreferences.getPcCode() == 200)
            {
                suspendExpertiseLayout.setVisibility(View.GONE);
            }
            suspendFeedArrow.setVisibility(View.GONE);
            suspendFeedText.setTextColor(Color.parseColor("#666666"));
            suspendExpertiseArrow.setVisibility(View.VISIBLE);
            suspendExpertiseText.setTextColor(Color.parseColor("#FF2898E0"));
        }
        suspendInfoLayout = (LinearLayout) suspendSwitchLayout.findViewById(R.id.layout_text_profile_info_suspend);
        suspendInfoText = (TextView) suspendInfoLayout.findViewById(R.id.text_profile_info_suspend);
        suspendInfoArrow = (ImageView) suspendInfoLayout.findViewById(R.id.text_profile_info_imageView_suspend);

        // The floating info tab always starts unselected, matching the in-list info tab when
        // infoTabSelected is false.
        suspendInfoLayout.setOnClickListener(this);
        suspendInfoArrow.setVisibility(View.GONE);
        suspendInfoText.setTextColor(Color.parseColor("#666666"));
        
        // ProfileScrollListener controls when the floating bar shows. onRefresh checks that bar's
        // visibility to decide whether to show the progress views and reload the charts.
        feedList.setOnScrollListener(new ProfileScrollListener(this));

    }

    /**
     * 基本信息
     */
    private void bindProfileHeader()
    {
        // Fills the header from profile: name, department, post, avatar and the call, mail and
        // message buttons. It then fills the info panel. It runs on first load and again after an
        // edit returns a new profile.
        userIcon = (ImageView) headerView.findViewById(R.id.user_icon);
        userName = (TextView) headerView.findViewById(R.id.user_name);
        userDepart = (TextView) headerView.findViewById(R.id.user_depart);
        userPost = (TextView) headerView.findViewById(R.id.user_post);
        LinearLayout layoutTelMailCall = (LinearLayout) headerView.findViewById(R.id.layout_tel_mail_call);
        ImageView topLindImageView = (ImageView) headerView.findViewById(R.id.image_cutting_line);
        layoutTelMailCall.setVisibility(View.VISIBLE);
        topLindImageView.setVisibility(View.VISIBLE);
        // On the viewer's own page the contact row is set INVISIBLE rather than GONE, so the
        // header keeps its height.
        if (currentUser.getUid().equals(uid + ""))
        {
            layoutTelMailCall.setVisibility(View.INVISIBLE);
            topLindImageView.setVisibility(View.INVISIBLE);
        }
        ImageView telImageVue = (ImageView) layoutTelMailCall.findViewById(R.id.image_profile_tel);
        // The call button is active when either the office tel or the mobile number is present.
        // Otherwise it shows the disabled image and loses its listener.
        if (!TextUtils.isEmpty(profile.getTel()) || !TextUtils.isEmpty(profile.getMobile()))
        {
            telImageVue.setPressed(false);
            telImageVue.setOnClickListener(this);
        }
        else
        {
            telImageVue.setImageResource(R.drawable.profile_homepage_tel_disable);
            telImageVue.setOnClickListener(null);
        }
        ImageView emailImageVue = (ImageView) layoutTelMailCall.findViewById(R.id.image_profile_email);
        if (!TextUtils.isEmpty(profile.getEmail()))
        {
            emailImageVue.setPressed(false);
            emailImageVue.setOnClickListener(this);
        }
        else
        {
            emailImageVue.setImageResource(R.drawable.profile_homepage_mail_disable);
            emailImageVue.setOnClickListener(null);
        }
        ImageView privateImageVue = (ImageView) layoutTelMailCall.findViewById(R.id.image_profile_privateMessage);
        // Messaging is offered only on another user's page.
        if (!currentUser.getUid().equals(uid + ""))
        {
            privateImageVue.setPressed(false);
            privateImageVue.setOnClickListener(this);
        }
        else
        {
            privateImageVue.setImageResource(R.drawable.profile_homepage_call_active_disable);
            privateImageVue.setOnClickListener(null);
        }
        profileDetailLayout.setVisibility(View.VISIBLE);

        // The avatar is loaded only when an icon URL exists. The ImageRequest is stored as the
        // view's tag for the loader, and tapping the avatar is enabled in the same case.
        if (!TextUtils.isEmpty(profile.getIcon()))
        {
            ImageRequest imageRequest = new ImageRequest(0, profile.getIcon(), currentUser.getCredential());
            userIcon.setTag(imageRequest);
            imageLoader.addPendingView(userIcon);
            imageLoader.submitLoad(userIcon);
            userIcon.setOnClickListener(new AvatarClickListener(this));
        }

        userName.setText(profile.getName());
        userDepart.setText(profile.getDepartName());
        userPost.setText(profile.getPostName());
        bindProfileInfo();
    }

    /**
     * 员工信息布局
     */
    private void bindProfileInfo()
    {
        // Any exception from the lookups or setters below is caught and ignored, which leaves the
        // info panel partly filled.
        try
        {
            // 邮箱
            ((TextView) homeInfo.findViewById(R.id.info_value_mail)).setText(profile.getEmail());

            // 公司电话
            TextView info_value_tel = (TextView) homeInfo.findViewById(R.id.info_value_tel);
            // With an extension the office number reads as tel, " - ", extension; for example
            // "5550100" and "12" give "5550100 - 12".
            if (!TextUtils.isEmpty(profile.getExTel()))
            {
                info_value_tel.setText(profile.getTel() + " - " + profile.getExTel());
            }
            else
            {
                info_value_tel.setText(profile.getTel());
            }
            // 手机
            ((TextView) homeInfo.findViewById(R.id.info_value_mobile)).setText(profile.getMobile());

            // 个人介绍
            ((TextView) homeInfo.findViewById(R.id.info_value_selfintro)).setText(profile.getSelfIntro());
            // 擅长领域
            ((TextView) homeInfo.findViewById(R.id.info_value_expertise)).setText(profile.getExpertise());
        }
        catch (Exception e)
        {
        }
    }

    /**
     * 业绩图表与日常活动的视图初始化
     */
    private void initPerformanceViews()
    {
        // Looks up the chart, ladder and daily activity views and attaches retry and drill-down
        // listeners. It then starts the chart, ladder and activity requests when the profile has a
        // CRM license.
        performanceViewChart = performanceItem.findViewById(R.id.performance_view_chart);
        subordinateSwitchLayout = (LinearLayout) performanceItem.findViewById(R.id.entity_include_subordinate);
        subordinateSwitchLayout.setOnClickListener(this);
        TextView chartTitle = (TextView) performanceViewChart.findViewById(R.id.text_view_chart);
        chartLoading = (LinearLayout) performanceViewChart.findViewById(R.id.list_loading1);
        noNetworkLayout = (LinearLayout) performanceViewChart.findViewById(R.id.layout_no_netWork);
        noNetworkText1 = (TextView) noNetworkLayout.findViewById(R.id.text_no_netWork1);
        noNetworkText1.setOnClickListener(this);
        chartLayout = (LinearLayout) performanceItem.findViewById(R.id.layout_chart);
        chartLayout.setOnClickListener(this);
        overviewChartLayout = (LinearLayout) chartLayout.findViewById(R.id.layout_overviewChart);
        overviewChart = (ProfileOverviewChart) overviewChartLayout.findViewById(R.id.overviewChart);
        noDataLayout = (LinearLayout) chartLayout.findViewById(R.id.layout_no_data);
        noNetworkLayout2 = (LinearLayout) performanceViewChart.findViewById(R.id.layout_no_netWork2);
        noNetworkText2 = (TextView) noNetworkLayout2.findViewById(R.id.text_no_netWork2);
        noNetworkText2.setOnClickListener(this);
        loadingLadderChart = (LinearLayout) performanceViewChart.findViewById(R.id.loading_ladderChart);
        ladderChartLayout = (LinearLayout) performanceViewChart.findViewById(R.id.layout_ladder_chart);
        ladderChartLayout.setOnClickListener(this);
        // performanceMonth picks the chart period: 0 gives "month", 1 "quarter", 2 "year".
        periodType = getPeriodType(1, performanceMonth);

        // 日常活动 View
        performanceSalesActions = headerView.findViewById(R.id.performance_sales_actions);
        // Daily activity stays hidden until the actions sub-tab is chosen.
        performanceSalesActions.setVisibility(View.GONE);
        activationLayout = (LinearLayout) performanceSalesActions.findViewById(R.id.layout_activation);
        actionsLoading = (LinearLayout) performanceSalesActions.findViewById(R.id.list_loading_actions);
        actionsNoNetwork = (LinearLayout) performanceSalesActions.findViewById(R.id.layout_no_netWork_actions);
        actionsNoNetwork.setOnClickListener(this);
        actionsSubordinateLayout = (LinearLayout) performanceSalesActions
            .findViewById(R.id.action_entity_include_subordinate);
        actionsSubordinateLayout.setOnClickListener(this);

        if (profile.crmLicense)
        {
            loadChart(periodType, hasSubUser, hasMember);
            loadEntityLadder(periodType, entityId, hasSubUser, hasMember);
            // Each getPeriodRange call recomputes the range from salesActionsMonth and stores it
            // in startTime and endTime. The two calls here normally give the same pair.
            loadActionsList(getPeriodRange()[0], getPeriodRange()[1], AxesChartSubordinate);
        }

    }

    /**
     * Requests the overview chart data (dashBoardType 1001, the same value passed as "type" to
     * NewOverviewChart). The chart area is hidden behind the loading view until TrendMapsCallback
     * handles the JsonTrendMaps result.
     */
    void loadChart(String aPeriodType, int aHasSubUser, int aHasMember)
    {
        Url url = new Url("/mobile/chart/get-chart.action");
        url.putInt("dashBoardType", 1001);
        url.put("periodType", aPeriodType);
        // The ids filter is added only for a non-empty page uid.
        if (!TextUtils.isEmpty(pageUserId))
        {
            url.put("ids", pageUserId);
        }
        url.putInt("hasSubUser", aHasSubUser);
        url.putInt("hasMember", aHasMember); // 个人+群组
        ResponseHandler<JsonElement> handler = new ResponseHandler<JsonElement>(JsonTrendMaps.class);
        chartLoading.setVisibility(View.VISIBLE);
        chartLayout.setVisibility(View.GONE);

        Request request = new Request(url, handler, UserPrefs.loadUser().getCredential(), requestMode);
        startAsync(-1, new IpcResultTask(request), new TrendMapsCallback(this, this));

    }

    /**
     * 销售数据的loader
     */
    public void loadEntityLadder(String aPeriodType, String entityTypeId, int aHasSubUser, int aHasMember)
    {
        // Requests the ladder data with dashBoardType 1004, the value NewLadderChart also
        // receives. The entity type filter is added only when one is known.
        // ProfileTrendMapsCallback receives the JsonTrendMaps result.
        Url url = new Url("/mobile/chart/get-chart.action");
        url.putInt("dashBoardType", 1004);
        url.put("periodType", aPeriodType);
        if (!TextUtils.isEmpty(entityTypeId))
        {
            url.put("entityTypeId", entityTypeId);
        }
        if (!TextUtils.isEmpty(pageUserId))
        {
            url.put("ids", pageUserId);
        }
        url.putInt("hasSubUser", aHasSubUser);
        url.putInt("hasMember", aHasMember); // 个人+群组

        ResponseHandler<JsonElement> handler = new ResponseHandler<JsonElement>(JsonTrendMaps.class);
        loadingLadderChart.setVisibility(View.VISIBLE);
        ladderChartLayout.setVisibility(View.GONE);

        Request request = new Request(url, handler, UserPrefs.loadUser().getCredential(), requestMode);
        startAsync(-1, new IpcResultTask(request), new ProfileTrendMapsCallback(this, this));

    }

    /*****************************加载跟进条目 *******************************/
    void loadActionsList(long daSbegin, long dateEnd, int AxesChartSubordinate)
    {
        // Requests the daily activity report for the given millisecond range and the isSub toggle,
        // parsed as JsonFollowUps. The tiles stay hidden behind the loading view until
        // ProfileFollowUpsCallback runs.
        Url url = new Url("/mobile/account/list-reports.action");

        url.putLong("startTime", daSbegin);
        url.putLong("endTime", dateEnd);
        if (!TextUtils.isEmpty(pageUserId))
        {
            url.put("pageUserId", pageUserId);
        }
        url.putInt("isSub", AxesChartSubordinate);  

        ResponseHandler<JsonElement> handler = new ResponseHandler<JsonElement>(JsonFollowUps.class);
        actionsLoading.setVisibility(View.VISIBLE);
        activationLayout.setVisibility(View.GONE);
        Request request = new Request(url, handler, UserPrefs.loadUser().getCredential(), requestMode);
        startAsync(-1, new IpcResultTask(request), new ProfileFollowUpsCallback(this, this));

    }

    /**
     * Parses the quota JSON held as a string in trendMapMoneys. org.json's optDouble yields NaN
     * and optString yields "" for missing keys. On a parse error the previous values stay in place
     * and are only logged.
     */
    public void parseQuota(JsonTrendMaps content)
    {
        String a = content.trendMapMoneys;
        JSONObject jobject;
        try
        {
            jobject = NBSJSONObjectInstrumentation.init(a);
            quota = jobject.optDouble("quota");
            actuals = jobject.optDouble("actuals");
            quotaCurrencyUnit = jobject.optString("currencyUnit");
        }
        catch (JSONException e)
        {
            Log.d("quota", quota + "");
            Log.d("quota", actuals + "");
        }

    }

    /**
     * Parses the creation and contact counters from the same kind of JSON string. Missing keys
     * become 0, or NaN for createdOppMoney, and a parse error leaves the old values.
     */
    public void parseCounts(JsonTrendMaps content)
    {
        String a = content.trendMapMoneys;
        JSONObject jobject;
        try
        {
            jobject = NBSJSONObjectInstrumentation.init(a);
            createdAccountCount = jobject.optInt("createdAccountCount");
            createdOppCount = jobject.optInt("createdOppCount");
            createdOppMoney = jobject.optDouble("createdOppMoney");
            telCount = jobject.optInt("telCount");
            signInCount = jobject.optInt("signInCount");
        }
        catch (JSONException e)
        {
        }
    }

    /**
     * Rebuilds the ladder data from trendMapMoneys. All totals are zeroed first so a failed parse
     * leaves an empty chart rather than stale numbers.
     */
    public void parseSeries(JsonTrendMaps content)
    {
        seriesPoints.clear();
        seriesSum = 0;
        totalItems = 0;
        moneySum = 0;
        forecast = 0;
        String a = content.trendMapMoneys;
        JSONObject jobject;
        try
        {
            jobject = NBSJSONObjectInstrumentation.init(a);
            neck = jobject.optLong("neck");
            JSONArray jarray = jobject.optJSONArray("series");
            if (jarray != null)
            {
                for (int i = 0; i < jarray.length(); i++)
                {
                    JSONObject arrayItem = jarray.optJSONObject(i);
                    SeriesPoint item = new SeriesPoint();
                    item.id = arrayItem.optString("id");
                    item.value = arrayItem.optDouble("y");
                    item.count = arrayItem.optInt("count");
                    // totalItems counts every point, but seriesSum and the list take only points
                    // with a positive count. For example, points {y 5, count 2} and {y 3, count 0}
                    // give totalItems 2, seriesSum 5 and one kept point.
                    totalItems += item.count;
                    if (item.count > 0)
                    {
                        seriesSum += item.value;
                        item.name = arrayItem.optString("name");
                        seriesPoints.add(item);
                    }
                }
            }
            // Missing keys give NaN, which showLadderChart formats as is.
            moneySum = jobject.optDouble("moneySum");
            forecast = jobject.optDouble("forecast");
        }
        catch (JSONException e)
        {
        }

    }

    /**
     * One step of the ladder chart. value comes from "y", and name is filled only for points that
     * are kept.
     */
    class SeriesPoint
    {
        public double value;

        public String id;

        public String name;

        public int count;
    }

    /**
     * Shows the quota and achieved amounts with quotaCurrencyUnit and drives the gauge. Zero
     * actuals shows the no-data layout instead of the chart.
     */
    void showOverviewChart(JsonMulBusinessType jsonMulBusinessChart, String currentUnit)
    {

        chartLayout.setVisibility(View.VISIBLE);
        RelativeLayout rl = (RelativeLayout) overviewChartLayout.findViewById(R.id.relativeLayout);

        TextView tvQuota = (TextView) rl.findViewById(R.id.textView2_ViewOverChart);
        TextView tvFinishValue = (TextView) rl.findViewById(R.id.text_complete_ViewOverChart);

        // Completion percentage rounded to an int, forced to 0 when quota is 0. For example, quota
        // 2000 and actuals 1500 give 75.
        int intFinishRate = (int) Math.round(quota != 0 ? actuals * 100 / quota : 0);

        tvQuota.setText(ItemValueFormatter.formatGroupedDefault("" + quota) + quotaCurrencyUnit);
        tvFinishValue.setText(ItemValueFormatter.formatGroupedDefault("" + actuals) + quotaCurrencyUnit);

        if (actuals != 0)
        {
            chartLoading.setVisibility(View.GONE);
            overviewChartLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            overviewChart.setValue(intFinishRate);
        }
        else
        {
            chartLoading.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            overviewChartLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the ladder chart area. It sets the title and the entity type switch, draws
     * seriesPoints or a placeholder image when there are none, and writes the amount, count and
     * forecast lines.
     */
    void showLadderChart(final JsonMulBusinessType mlists, String currentUnit)
    {

        ladderChartLayout.setVisibility(View.VISIBLE);
        final View ladderChartView = ladderChartLayout.findViewById(R.id.ladder_chart);

        final ImageView imageLadderChatSwitch = (ImageView) performanceItem.findViewById(R.id.image_ladder_switch);
        TextView textLdderTitle = (TextView) performanceItem.findViewById(R.id.text_ladder);
        TextView ladderChartSelectText = ((TextView) performanceItem.findViewById(R.id.text_ladder_switch));
        ladderChartSelectText.setOnClickListener(this);

        // With one entity type or none, the switch and its arrow are hidden and the title has no
        // suffix.
        if (mlists.itemTypes.size() <= 1)
        {
            textLdderTitle.setText(LabelUtils.getLabelFromApp(R.string.opportunity_new_ladder));
            ladderChartSelectText.setVisibility(View.GONE);
            imageLadderChatSwitch.setVisibility(View.GONE);
        }
        else
        {

            ladderChartSelectText.setVisibility(View.VISIBLE);
            imageLadderChatSwitch.setVisibility(View.VISIBLE);
            textLdderTitle.setText(LabelUtils.getLabelFromApp(R.string.opportunity_new_ladder) + " -");

            if (!TextUtils.isEmpty(entityTypeName))
            {
                ladderChartSelectText.setText(entityTypeName);
            }
            else
            {
                // The name is resolved from the saved entityId when one exists. For example,
                // entityId "12" among types 7 and 12 takes the second type's name, and an id that
                // matches none leaves the label unchanged. With no saved id the first type becomes
                // the selection.
                if (!TextUtils.isEmpty(entityId))
                {
                    for (int i = 0; i < mlists.itemTypes.size(); i++)
                    {
                        if (entityId.equals(mlists.itemTypes.get(i).id + ""))
                        {
                            entityTypeName = mlists.itemTypes.get(i).typeName;
                            ladderChartSelectText.setText(entityTypeName);
                        }
                    }
                }
                else
                {
                    entityId = mlists.itemTypes.get(0).id + "";
                    entityTypeName = mlists.itemTypes.get(0).typeName;
                    ladderChartSelectText.setText(entityTypeName);
                }

            }

        }

        LinearLayout imageLadderChart = (LinearLayout) ladderChartLayout.findViewById(R.id.image_ladder_chart);
        // 阶梯图
        RelativeLayout ladderSalesChartLayout = (RelativeLayout) ladderChartView.findViewById(R.id.relative_LadderChart);
        final LadderChart LadderChart = (LadderChart) ladderSalesChartLayout.findViewById(R.id.ladderChart);
        RelativeLayout salesSeletorLayout = (RelativeLayout) ladderSalesChartLayout.findViewById(R.id.selector);
        salesSeletorLayout.setVisibility(View.GONE);

        double[] doubles = new double[seriesPoints.size()];
        for (int i = 0; i < seriesPoints.size(); i++)
        {
            double period = seriesPoints.get(i).value;
            doubles[i] = period;
        }
        // An empty series shows the static image in place of the chart.
        if (doubles.length == 0)
        {
            ladderChartView.setVisibility(View.GONE);
            imageLadderChart.setVisibility(View.VISIBLE);
        }
        else
        {
            ladderChartView.setVisibility(View.VISIBLE);
            imageLadderChart.setVisibility(View.GONE);
            LadderChart.setValues(doubles);
        }

        RelativeLayout relativeLayout2 = (RelativeLayout) ladderChartLayout.findViewById(R.id.relativeLayout);
        TextView textViewName = (TextView) relativeLayout2.findViewById(R.id.text_ladder_moneySum);
        TextView textViewLadderValue = (TextView) relativeLayout2.findViewById(R.id.textView);
        // Reads as the formatted moneySum, the unit, "/", totalItems, then the R.string.ge label.
        textViewName.setText(ItemValueFormatter.formatGroupedDefault("" + moneySum) + currentUnit + "/" + totalItems
                + LabelUtils.getLabelFromApp(R.string.ge));

        TextView textViewComplete = (TextView) relativeLayout2.findViewById(R.id.text_ladder_complete);
        TextView textViewPredictValue = (TextView) relativeLayout2.findViewById(R.id.textView2);
        textViewComplete.setText(ItemValueFormatter.formatGroupedDefault("" + forecast) + currentUnit);
        textViewLadderValue.setText(LabelUtils.getLabelFromApp(R.string.viewpager_ladder_value));
        textViewPredictValue.setText(LabelUtils.getLabelFromApp(R.string.viewpager_predictr_complete));

        // This listener replaces the one set on ladderChartSelectText near the top of this method.
        ladderChartSelectText.setOnClickListener(new TypeDialogClickListener(this, mlists, ladderChartSelectText,
                textViewLadderValue, textViewPredictValue));
    }

    /**
     * Stores the follow-up response and fills four tiles from activityRecords. Records whose key
     * equals salesParameters[0].id or [1].id fill the first two tiles. Keys -3 and -4 fill the
     * new-account and new-opportunity tiles. A tile is clickable only when its value is not "0".
     */
    void showFollowUps(JsonFollowUps jfollowUps)
    {
        activityRecords = jfollowUps.activityRecords;
        salesParameters = jfollowUps.salesParameters;

        activationLayout.setVisibility(View.VISIBLE);
        LinearLayout layoutTel = (LinearLayout) activationLayout.findViewById(R.id.layout_tel);
        telLabel = (TextView) layoutTel.findViewById(R.id.textNameTel);
        telValue = (TextView) layoutTel.findViewById(R.id.text_tel);
        LinearLayout layoutFootSign = (LinearLayout) activationLayout.findViewById(R.id.layout_foot_sign);
        signInLabel = (TextView) layoutFootSign.findViewById(R.id.textNameSignIn);
        signInValue = (TextView) layoutFootSign.findViewById(R.id.text_foot_sign);
        LinearLayout layoutAccountNumber = (LinearLayout) activationLayout.findViewById(R.id.layout_account_number);
        TextView textNameAccount = (TextView) layoutAccountNumber.findViewById(R.id.textNameAccount);  // 创建新客户
        accountNumberValue = (TextView) layoutAccountNumber.findViewById(R.id.text_account_number);
        LinearLayout layoutAddOpportunity = (LinearLayout) activationLayout.findViewById(R.id.layout_add_opportunity);
        TextView textNameOpportunity = (TextView) layoutAddOpportunity.findViewById(R.id.textNameOpp);  // 创建新机会
        textNameOpportunity.setText(LabelUtils.getLabelFromApp(R.string.entity_add_opportunity));
        addOpportunityValue = (TextView) layoutAddOpportunity.findViewById(R.id.text_add_opportunity);  // 机会金额
        // Size 18 is the default. The loop below shrinks it for long amounts.
        addOpportunityValue.setTextSize(18);

        // salesParameters must hold at least two entries whenever activityRecords is not empty,
        // because each pass reads indices 0 and 1. When several records match a tile, the last one
        // wins.
        for (int i = 0; i < activityRecords.size(); i++)
        {
            if (salesParameters.get(0).id == activityRecords.get(i).key)
            {
                telLabel.setText(salesParameters.get(0).parameterName);
                telValue.setText(activityRecords.get(i).value + "");
                layoutTel.setOnClickListener(null);
                if (!activityRecords.get(i).value.equals("0"))
                {
                    layoutTel.setOnClickListener(this);
                }
            }
            if (salesParameters.get(1).id == activityRecords.get(i).key)
            {

                signInLabel.setText(salesParameters.get(1).parameterName);
                signInValue.setText(activityRecords.get(i).value + "");
                layoutFootSign.setOnClickListener(null);
                if (!activityRecords.get(i).value.equals("0"))
                {
                    layoutFootSign.setOnClickListener(this);
                }
            }
            if (activityRecords.get(i).key == -3)
            {
                layoutAccountNumber.setOnClickListener(null);
                if (!activityRecords.get(i).value.equals("0"))
                {
                    layoutAccountNumber.setOnClickListener(this);
                }
                accountNumberValue.setText(activityRecords.get(i).value + LabelUtils.getLabelFromApp(R.string.ge));
            }
            if (activityRecords.get(i).key == -4)
            {
                layoutAddOpportunity.setOnClickListener(null);
                if (!activityRecords.get(i).value.equals("0"))
                {
                    layoutAddOpportunity.setOnClickListener(this);
                }
                // The formatted amount decides the text size: exactly 9 characters gives 14, and
                // 10 or more gives 12. Anything shorter keeps 18.
                if (ItemValueFormatter.formatGroupedDefault("" + jfollowUps.oppAmount).length() > 8
                        && ItemValueFormatter.formatGroupedDefault("" + jfollowUps.oppAmount).length() < 10)
                {
                    addOpportunityValue.setTextSize(14);
                }
                else if (ItemValueFormatter.formatGroupedDefault("" + jfollowUps.oppAmount).length() >= 10)
                {
                    addOpportunityValue.setTextSize(12);
                }

                addOpportunityValue.setText(ItemValueFormatter.formatGroupedDefault("" + jfollowUps.oppAmount) + currencyUnit
                        + "/" + activityRecords.get(i).value + LabelUtils.getLabelFromApp(R.string.ge));
            }
        }

    }

    /**
     * Sets up the feed list, its header and its adapter. It runs before the profile exists, so the
     * performance area starts hidden and the adapter starts in state 2.
     */
    private void initFeedList()
    {
        feedList = (PullImageReListView) findViewById(R.id.feed_list);

        feedList.setHorizontalScrollBarEnabled(false);
        feedList.setVerticalScrollBarEnabled(false);
        feedList.setOnItemClickListener(this);
        feedList.setOnRefreshListener(this);
        initFeedUrl();

        headerView = View.inflate(this, R.layout.profile_homepage_headerview, null);
        headerHolder = (LinearLayout) headerView.findViewById(R.id.layout_holder);
        profileDetailLayout = (LinearLayout) headerView.findViewById(R.id.profile_detail_all);
        homePagePerformance = headerView.findViewById(R.id.homePagePerformance);
        homePagePerformance.setVisibility(View.GONE);

        feedList.addHeaderView(headerView);
        // The adapter shares the feedItems list, so clearing feedItems elsewhere empties what the
        // adapter shows.
        feedAdapter = new ProfileHomeAdapter(this, this, R.layout.profile_homepage_feed, feedItems, null);
        feedAdapter.setState(2);
        feedAdapter.feedMode = feedType;
        feedList.setAdapter(feedAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Positions include the header row. With 10 items, rows 1 to 10 are items, so only a row
        // beyond them (position 11 or more) loads the next page, and only while the adapter state
        // is 0.
        if (position > feedAdapter.getItems().size() && feedAdapter.getState() == 0)
        {
            feedAdapter.setState(1);
            loadNextFeedPage();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (feedAdapter != null)
        {
            // Calls the adapter's pauseVoice when the page leaves the foreground.
            feedAdapter.pauseVoice();
        }
    }

    public void initFeedUrl()
    {
        // The feed is fetched 10 entries per page for objectId uid. The page parameter is
        // overwritten on every load.
        feedUrl = new Url("/mobile/feed/profile.action");
        feedUrl.putLong("objectId", uid);
        feedUrl.put("size", "10");
        feedUrl.putInt("page", page);
    }

    /**
     * 加载下一页动态
     */
    public void loadNextFeedPage()
    {

        // While a pull-to-refresh is running, the adapter state is left alone. Otherwise it is set
        // to 1 before the request.
        if (!feedList.isRefreshing())
        {
            feedAdapter.setState(1);
        }

        // page is incremented before it is sent. After a reset to 0 the request asks for page 1,
        // and the next call asks for page 2.
        page++;
        feedUrl.putInt("page", page);
        ResponseHandler<JsonElement> handler = new ResponseHandler<JsonElement>(JsonFeeds.class);
        feedRequest = new Request(feedUrl, handler, UserPrefs.loadUser().getCredential(), requestMode);

        startAsync(-1, new IpcResultTask(feedRequest), new HomePageFeedCallback(this, this));
    }

    @Override
    public void onRefresh()
    {
        // Pull-to-refresh does nothing before the profile has loaded, and nothing for the info
        // tab.
        if (profile != null)
        {
            // The top progress views are shown only while the floating strip is hidden, that is
            // while the in-list header is on screen.
            if (suspendSwitchLayout.getVisibility() == View.GONE && !infoTabSelected)
            {
                findViewById(R.id.progress_loading).setVisibility(View.VISIBLE);
                findViewById(R.id.progress_loading_1).setVisibility(View.INVISIBLE);
            }
            // The feed tab restarts from an empty list at page 1 with request mode 1.
            if (feedTabSelected && !performanceTabSelected && !infoTabSelected)
            {
                feedItems.clear();
                feedAdapter.setState(1);
                page = 0;
                requestMode = 1;
                loadNextFeedPage();
            }
            else if (!feedTabSelected && performanceTabSelected && !infoTabSelected)
            {
                // Charts and activity are reloaded with mode 1 only when the floating strip is
                // hidden.
                if (suspendSwitchLayout.getVisibility() == View.GONE)
                {
                    requestMode = 1;
                    loadChart(periodType, hasSubUser, hasMember);
                    loadEntityLadder(periodType, entityId, hasSubUser, hasMember);
                    loadActionsList(getPeriodRange()[0], getPeriodRange()[1], AxesChartSubordinate);
                }
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        // Reports the click to the NBSEventTrace instrumentation before dispatching on the view
        // id. The bottom dialog is looked up once for the dialog cases below.
        NBSEventTrace.onClickEvent(view);
        BottomDialogNew bdn = (BottomDialogNew) findViewById(R.id.bottom_dialog_new);

        switch (view.getId())
        {
            case R.id.confirm:
            {
                if (currentUser.getUid().equals(uid.toString()))
                {
                    openProfileModify();
                }
                else
                {
                    // 关注-加关注
                    toggleFollow();
                }
                break;
            }
            case R.id.profile_selfintro:
                if (StringUtils.hasText(profile.getSelfIntro()))
                    UiHelper.showTextDialog(this, profile.getSelfIntro());
                break;
            case R.id.profile_expertise:
                if (StringUtils.hasText(profile.getExpertise()))
                    UiHelper.showTextDialog(this, profile.getExpertise());
                break;

            // 业绩
            case R.id.layout_chart:
            {

                // Opens the full overview chart for this page's user. The month option label goes
                // in as "name", and the 1-based period as "value"; performanceMonth 1 sends 2.
                AnalyticsEvents.trackEvent(this, "event_profile_OverViewChart");
                Intent intent = new Intent(this, NewOverviewChart.class);
                intent.putExtra("type", 1001);
                intent.putExtra("time", false);
                intent.putExtra("hasSubUser", hasSubUser);
                User otherUser = new User();
                otherUser.uid = String.valueOf(profile.getUid());
                otherUser.name = profile.getName();
                otherUser.icon = profile.getIcon();
                intent.putExtra("hasMember", hasMember);

                intent.putExtra("name", getResources().getStringArray(R.array.month_season_year)[performanceMonth]);

                intent.putExtra("value", performanceMonth + 1);
                intent.putExtra("users", otherUser);
                intent.putExtra("title", LabelUtils.getLabelFromApp(R.string.opp_performance_overcview_chart));

                intent.putExtra("profileHomePage", true);
                startActivity(intent);

                break;
            }
            case R.id.layout_text_menu_feed_suspend:
            case R.id.layout_text_menu_feed:

                // Selecting the feed tab resets paging, requests page 1 with mode 2 and hides the
                // other panels. Both strips are repainted so they match.
                page = 0;
                feedTabSelected = true;
                performanceTabSelected = false;
                infoTabSelected = false;
                requestMode = 2;
                loadNextFeedPage();
                
                performanceItem.setVisibility(View.GONE);
                homeInfo.setVisibility(View.GONE);

                feedTabArrow.setVisibility(View.VISIBLE);
                expertiseTabArrow.setVisibility(View.GONE);
                infoTabArrow.setVisibility(View.GONE);
                feedTab.setTextColor(Color.parseColor("#FF2898E0"));
                expertiseTab.setTextColor(Color.parseColor("#666666"));
                infoTab.setTextColor(Color.parseColor("#666666"));

                suspendFeedArrow.setVisibility(View.VISIBLE);
                suspendExpertiseArrow.setVisibility(View.GONE);
                suspendInfoArrow.setVisibility(View.GONE);
                suspendFeedText.setTextColor(Color.parseColor("#FF2898E0"));
                suspendExpertiseText.setTextColor(Color.parseColor("#666666"));
                suspendInfoText.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.layout_text_profile_expertise_suspend:
            case R.id.layout_text_profile_expertise:

                // Selecting the performance tab empties the feed and shows the panel without
                // issuing new requests.
                feedTabSelected = false;
                performanceTabSelected = true;
                infoTabSelected = false;
                feedItems.clear();
                feedAdapter.setState(2);
                performanceItem.setVisibility(View.VISIBLE);
                homeInfo.setVisibility(View.GONE);
                feedTabArrow.setVisibility(View.GONE);
                expertiseTabArrow.setVisibility(View.VISIBLE);
                infoTabArrow.setVisibility(View.GONE);
                feedTab.setTextColor(Color.parseColor("#666666"));
                expertiseTab.setTextColor(Color.parseColor("#FF2898E0"));
                infoTab.setTextColor(Color.parseColor("#666666"));

                suspendFeedArrow.setVisibility(View.GONE);
                suspendExpertiseArrow.setVisibility(View.VISIBLE);
                suspendInfoArrow.setVisibility(View.GONE);
                suspendFeedText.setTextColor(Color.parseColor("#666666"));
                suspendExpertiseText.setTextColor(Color.parseColor("#FF2898E0"));
                suspendInfoText.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.layout_text_profile_info_suspend:
           // 切换第一层【资料】功能
            case R.id.layout_text_profile_info:

                // Selecting info empties the feed and shows the info panel, with the same repaint
                // on both strips.
                feedTabSelected = false;
                performanceTabSelected = false;
                infoTabSelected = true;
                feedItems.clear();
                feedAdapter.setState(2);
                performanceItem.setVisibility(View.GONE);
                homeInfo.setVisibility(View.VISIBLE);
                feedTabArrow.setVisibility(View.GONE);
                expertiseTabArrow.setVisibility(View.GONE);
                infoTabArrow.setVisibility(View.VISIBLE);
                feedTab.setTextColor(Color.parseColor("#666666"));
                expertiseTab.setTextColor(Color.parseColor("#666666"));
                infoTab.setTextColor(Color.parseColor("#FF2898E0"));

                suspendFeedArrow.setVisibility(View.GONE);
                suspendExpertiseArrow.setVisibility(View.GONE);
                suspendInfoArrow.setVisibility(View.VISIBLE);
                suspendFeedText.setTextColor(Color.parseColor("#666666"));
                suspendExpertiseText.setTextColor(Color.parseColor("#666666"));
                suspendInfoText.setTextColor(Color.parseColor("#FF2898E0"));
                break;
                
            // 拨打电话（一次、两次）
            case R.id.image_profile_tel:
            {
                // count is the number of phone numbers present, 0 to 2, and sizes the dialog. The
                // office tel is added with false and the mobile with true. The dialog is made
                // visible even when count is 0.
                int count;
                if (!TextUtils.isEmpty(profile.getTel()))
                {
                    count = 1;
                }
                else
                {
                    count = 0;
                }
                if (!TextUtils.isEmpty(profile.getMobile()))
                {
                    count += 1;
                }
                bdn.clearItems();
                bdn.setItemClickListener(new PhoneActionListener(this));
                bdn.setDismissListener(new SmsActionListener(this));
                if (count > 0 && bdn != null)
                {
                    bdn.configure(false, "", 0, count);
                    if (!TextUtils.isEmpty(profile.getTel()))
                    {
                        bdn.addPhoneItem(profile.getTel(), false);
                    }

                    if (!TextUtils.isEmpty(profile.getMobile()))
                    {
                        bdn.addPhoneItem(profile.getMobile(), true);
                    }
                }
                bdn.setVisibility(View.VISIBLE);
                break;
            }
                
            // 邮件
            case R.id.image_profile_email:
                // The mail dialog has one item, index 0, handled by EmailActionListener.
                bdn.clearItems();
                ((TextView) bdn.findViewById(R.id.title)).setVisibility(View.GONE);
                ((TextView) bdn.findViewById(R.id.cancel)).setOnClickListener(new BottomDialogHideClickListener(this,
                    bdn));
                bdn.configure(false, "", 0, 1);
                bdn.addItem(LabelUtils.getTemplateString(this, R.string.send_mail), 0);
                if (bdn != null)
                {
                    bdn.setItemClickListener(new EmailActionListener(this));
                }
                bdn.setVisibility(View.VISIBLE);
                break;

            case R.id.image_profile_privateMessage:
                // startChat runs its work on a new thread.
                startChat();
                break;

            case R.id.text_sales_results:
                AnalyticsEvents.trackEvent(this, "profileAchievement");
                // Switching to sales results shows the charts and the subordinate switch. It also
                // points the month label back at the month/season/year choice.
                showingSalesActions = false;
                subordinateSwitchLayout.setVisibility(View.VISIBLE);
                performanceViewChart.setVisibility(View.VISIBLE);
                performanceSalesActions.setVisibility(View.GONE);
                salesResultsTab.setSelected(true);
                salesActionsTab.setSelected(false);
                salesResultsTab.setTag(0);
                salesActionsTab.setTag(0);
                salesResultsTab.setBackgroundResource(R.drawable.profile_resulte_gray);
                salesActionsTab.setBackgroundResource(R.drawable.profile_actions_white);
                salesResultsTab.setTextColor(Color.parseColor("#ffffff"));
                salesActionsTab.setTextColor(Color.parseColor("#b2bdc5"));

                monthOptions = getResources().getStringArray(R.array.month_season_year);
                monthSwitchText.setText(monthOptions[performanceMonth]);
                break;
            case R.id.text_sales_actions:     
                AnalyticsEvents.trackEvent(this, "proflieActivity");
                // Switching to daily activity shows the tiles, hides the subordinate switch of the
                // chart area, and labels the month switch from salesActionsMonth.
                showingSalesActions = true;         
                subordinateSwitchLayout.setVisibility(View.GONE);
                performanceViewChart.setVisibility(View.GONE);
                performanceSalesActions.setVisibility(View.VISIBLE);  
                salesResultsTab.setSelected(false);
                salesActionsTab.setSelected(true);
                salesResultsTab.setTag(0);
                salesActionsTab.setTag(0);
                salesResultsTab.setBackgroundResource(R.drawable.profile_result_white);
                salesActionsTab.setBackgroundResource(R.drawable.profile_actions_gray);
                salesResultsTab.setTextColor(Color.parseColor("#b2bdc5"));
                salesActionsTab.setTextColor(Color.parseColor("#ffffff"));
                monthOptions = getResources().getStringArray(R.array.today_yesterday_week_month_custom);  // 日常切换
                monthSwitchText.setText(monthOptions[salesActionsMonth]);
                
                break;
            case R.id.entity_include_subordinate:
                showSubordinateMenu(false);
                break;
            case R.id.layout_month_switch:
                // The picker lists the period array of the current sub-tab, each item added with
                // its array index. PeriodSelectListener handles the choice.
                if (showingSalesActions)
                {
                    monthOptions = getResources().getStringArray(R.array.today_yesterday_week_month_custom);
                }
                else
                {
                    monthOptions = getResources().getStringArray(R.array.month_season_year);
                }
                bdn.clearItems();
                ((TextView) bdn.findViewById(R.id.title)).setVisibility(View.GONE);
                ((TextView) bdn.findViewById(R.id.cancel)).setOnClickListener(new BottomDialogCloseClickListener(
                    this, bdn));
                bdn.configure(false, "", 0, monthOptions.length);
                for (int i = 0; i < monthOptions.length; i++)
                {
                    bdn.addItem(monthOptions[i], i);
                }
                if (bdn != null)
                {
                    bdn.setItemClickListener(new PeriodSelectListener(this));
                }
                bdn.setVisibility(View.VISIBLE);
                break;

            // Retry links reissue just the failed request with the current settings.
            case R.id.text_no_netWork1:
                loadChart("" + periodType, hasSubUser, hasMember);
                break;
            case R.id.text_no_netWork2:
                loadEntityLadder(periodType, entityId, hasSubUser, hasMember);
                break;

            // 绩效
            case R.id.layout_ladder_chart:
            {
                // Opens the full ladder chart. The entity type is passed only when one has been
                // chosen.
                AnalyticsEvents.trackEvent(this, "event_profile_LadderChart");
                Intent intent = new Intent(this, NewLadderChart.class);
                intent.putExtra("type", 1004);
                intent.putExtra("time", false);
                intent.putExtra("hasSubUser", hasSubUser);
                User otherUser = new User();
                otherUser.uid = String.valueOf(profile.getUid());
                otherUser.name = profile.getName();
                otherUser.icon = profile.getIcon();
                if (!TextUtils.isEmpty(entityId))
                {
                    intent.putExtra("entityTypeIds", entityId);
                    intent.putExtra("entityTypeIdsname", entityTypeName);
                }
                intent.putExtra("name", getResources().getStringArray(R.array.month_season_year)[performanceMonth]);
                intent.putExtra("hasMember", hasMember);

                intent.putExtra("value", performanceMonth + 1);
                intent.putExtra("users", otherUser);
                intent.putExtra("title", LabelUtils.getLabelFromApp(R.string.opportunity_new_ladder));

                intent.putExtra("profileHomePage", true);
                startActivity(intent);
                break;
            }
            case R.id.layout_no_netWork_actions:
                loadActionsList(getPeriodRange()[0], getPeriodRange()[1], AxesChartSubordinate);
                break;

            // Opens the list behind the first activity tile for the current period range, with the
            // key of the matching record. Every tile opens RelatedBusinessList with request code
            // 72, which onActivityResult does not handle.
            case R.id.layout_tel:
                Intent layoutTel = new Intent(this, RelatedBusinessList.class);
                layoutTel.putExtra("title", telLabel.getText().toString());
                for (int i = 0; i < activityRecords.size(); i++)
                {
                    if (salesParameters.get(0).id == activityRecords.get(i).key)
                    {
                        layoutTel.putExtra("key", activityRecords.get(i).key);
                    }
                }
                followUpChart = new FollowUpChart();
                followUpChart.name = LabelUtils.getTemplateString(this, R.string.account_create_new);
                followUpChart.url = "/mobile/workreport/popup-activity-record-list.action";
                layoutTel.putExtra("value", followUpChart);
                layoutTel.putExtra("start_date", getPeriodRange()[0]);
                layoutTel.putExtra("end_date", getPeriodRange()[1]);
                User otherUser = new User();
                otherUser.uid = String.valueOf(profile.getUid());
                otherUser.name = profile.getName();
                otherUser.icon = profile.getIcon();
                layoutTel.putExtra("isSub", AxesChartSubordinate);

                layoutTel.putExtra("user", otherUser);

                startActivityForResult(layoutTel, 72);
                break;
            // Same as the first tile, using salesParameters[1]. The list title comes from the tile
            // label and the chart name from the tile's value text.
            case R.id.layout_foot_sign:
                Intent layoutFootSign = new Intent(this, RelatedBusinessList.class);
                layoutFootSign.putExtra("title", signInLabel.getText().toString());
                for (int i = 0; i < activityRecords.size(); i++)
                {
                    if (salesParameters.get(1).id == activityRecords.get(i).key)
                    {
                        layoutFootSign.putExtra("key", activityRecords.get(i).key);
                    }
                }
                followUpChart = new FollowUpChart();
                followUpChart.name = signInValue.getText().toString();
                followUpChart.url = "/mobile/workreport/popup-activity-record-list.action";
                layoutFootSign.putExtra("value", followUpChart);
                layoutFootSign.putExtra("start_date", getPeriodRange()[0]);
                layoutFootSign.putExtra("end_date", getPeriodRange()[1]);
                User otherUser2 = new User();
                otherUser2.uid = String.valueOf(profile.getUid());
                otherUser2.name = profile.getName();
                otherUser2.icon = profile.getIcon();
                layoutFootSign.putExtra("isSub", AxesChartSubordinate);

                layoutFootSign.putExtra("user", otherUser2);

                startActivityForResult(layoutFootSign, 72);
                break;            
                
            case R.id.action_entity_include_subordinate:
                showSubordinateMenu(true);  
                break;
            // The new-accounts list uses the fixed key -3 as a long and its own popup URL.
            case R.id.layout_account_number:
                Intent layoutAccountNumber = new Intent(this, RelatedBusinessList.class);
                layoutAccountNumber.putExtra("title", LabelUtils.getTemplateString(this, R.string.account_create_new));
                layoutAccountNumber.putExtra("key", -3L);
                followUpChart = new FollowUpChart();
                followUpChart.name = LabelUtils.getTemplateString(this, R.string.account_create_new);
                followUpChart.url = "/mobile/account/popup-new-account-list.action";
                layoutAccountNumber.putExtra("value", followUpChart);
                layoutAccountNumber.putExtra("start_date", getPeriodRange()[0]);
                layoutAccountNumber.putExtra("end_date", getPeriodRange()[1]);
                User otherUser0 = new User();
                otherUser0.uid = String.valueOf(profile.getUid());
                otherUser0.name = profile.getName();
                otherUser0.icon = profile.getIcon();
                layoutAccountNumber.putExtra("isSub", AxesChartSubordinate);

                layoutAccountNumber.putExtra("user", otherUser0);

                startActivityForResult(layoutAccountNumber, 72);
                break;
            // The new-opportunities list uses the fixed key -4 and its own popup URL.
            case R.id.layout_add_opportunity:
                Intent layoutAddOpportunity = new Intent(this, RelatedBusinessList.class);
                layoutAddOpportunity.putExtra("title", LabelUtils.getTemplateString(this, R.string.opportunity_create_new));
                layoutAddOpportunity.putExtra("key", -4L);
                followUpChart = new FollowUpChart();
                followUpChart.name = LabelUtils.getTemplateString(this, R.string.opportunity_create_new);
                followUpChart.url = "/mobile/account/popup-new-opportunity-list.action";
                layoutAddOpportunity.putExtra("value", followUpChart);
                layoutAddOpportunity.putExtra("start_date", getPeriodRange()[0]);
                layoutAddOpportunity.putExtra("end_date", getPeriodRange()[1]);
                User otherUser3 = new User();
                otherUser3.uid = String.valueOf(profile.getUid());
                otherUser3.name = profile.getName();
                otherUser3.icon = profile.getIcon();
                layoutAddOpportunity.putExtra("isSub", AxesChartSubordinate);
                layoutAddOpportunity.putExtra("user", otherUser3);

                startActivityForResult(layoutAddOpportunity, 72);
                break;
            default:
                break;
        }
    }
    
    /**
     * 是否包含下属/团队数据的弹出菜单
     */
    private void showSubordinateMenu(boolean isActionsMenu){
        
        // names, icons and listeners are parallel lists for ItemPopupWindow. The daily activity
        // menu has only the subordinate item. The chart menu adds the team-members item.
        final ArrayList<String> names = new ArrayList<String>();
        ArrayList<Integer> icons = new ArrayList<Integer>();
        ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
        
        // The flag tells the subordinate listener which toggle it changes: AxesChartSubordinate
        // for the activity menu, hasSubUser for the charts.
        ToggleFilterClickListener sub = new ToggleFilterClickListener(this, isActionsMenu);
        ToggleOptionClickListener team = new ToggleOptionClickListener(this);  // hasMember   
        
        names.add(LabelUtils.getTemplateString(this, R.string.include_subordinate_data));
        listeners.add(sub);
        if(isActionsMenu){
            // A ticked icon marks a toggle whose value is 1. Any other value shows the blank icon.
            if(AxesChartSubordinate == 1){
                icons.add(R.drawable.login_agree_select);
            }else{   
                icons.add(R.drawable.send_sms_blank);
            }
        }else{
            if(hasSubUser == 1){
                icons.add(R.drawable.login_agree_select);
            }else{   
                icons.add(R.drawable.send_sms_blank);
            }     
            
            names.add(LabelUtils.getTemplateString(this, R.string.include_team_members_data));
            if(hasMember == 1){
                icons.add(R.drawable.login_agree_select);
            }else{   
                icons.add(R.drawable.send_sms_blank);
            }         
            listeners.add(team);
        }
             
        subordinateMenu = new ItemPopupWindow(this);
        subordinateMenu.setupWithIcons(this, names, listeners, icons, 2);
    
        subordinateMenu.setOutsideTouchable(true);
        // The popup drops down under whichever switch opened it, with zero offsets.
        if(isActionsMenu){
            subordinateMenu.showAsDropDown(actionsSubordinateLayout, 
                                    getResources().getDimensionPixelSize(R.dimen.dp_0), 
                                    getResources().getDimensionPixelSize(R.dimen.dp_0));
        }else{   
            subordinateMenu.showAsDropDown(subordinateSwitchLayout , 
                                    getResources().getDimensionPixelSize(R.dimen.dp_0), 
                                    getResources().getDimensionPixelSize(R.dimen.dp_0));                
        }
    }

    /**
     * Maps a period index to the server's periodType string. Type 1 covers the chart options (0 to
     * 2) and type 3 the six daily options. Any other type or index falls back to "month"; for
     * example getPeriodType(3, 3) gives "lastWeek" and getPeriodType(3, 6) gives "month".
     */
    public static String getPeriodType(int type, int value)
    {
        String periodType = "month";
        switch (type)
        {
        case 1:
            switch (value)
            {
            case 0:
                periodType = "month";
                break;
            case 1:
                periodType = "quarter";
                break;
            case 2:
                periodType = "year";
                break;
            default:
                periodType = "month";
                break;
            }
            break;
        case 3:
            switch (value)
            {
            case 0:
                periodType = "today";
                break;
            case 1:
                periodType = "yesterday";
                break;
            case 2:
                periodType = "week";
                break;
            case 3:
                periodType = "lastWeek";
                break;
            case 4:
                periodType = "month";
                break;
            case 5:
                periodType = "lastMonth";
                break;
            default:
                periodType = "month";
                break;
            }
            break;
        default:
            break;
        }
        return periodType;
    }
    
    /**
     * Replaces the last occurrence of segment in path with value, and returns path unchanged when
     * value is null or segment is absent. When "-" + segment occurs, the hyphen is kept. For
     * example, path "a-b-x", segment "x" and value "y": lastIndexOf("-x") is 3, so the index is 4,
     * and the result is "a-b-y".
     */
    public static String replaceSegment(String path, String segment, String value)
    {
        if (value != null)
        {
            int index;
            if (path.contains("-" + segment))
            {
                index = path.lastIndexOf("-" + segment) + 1;
            }
            else
            {
                index = path.lastIndexOf(segment);
            }

            if (index > -1)
            {
                String prefix = path.substring(0, index);
                String suffix = path.substring(index + segment.length(), path.length());
                path = prefix + value + suffix;
            }
        }
        return path;
    }
    
    private void openProfileModify()
    {
        // The current profile goes to the editor as an extra. The edited copy comes back under the
        // same key.
        Intent intent = new Intent(this, ProfileModify.class);
        intent.putExtra("profile", profile);
        startActivityForResult(intent, REQUEST_MODIFY_PROFILE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        // Only successful results that carry data are handled.
        if (resultCode == Activity.RESULT_OK && data != null)
        {
            switch (requestCode)
            {
            // Request code 60 carries a custom range. It replaces startTime and endTime and
            // relabels the switch from salesActionsMonth. The activity tiles are then reloaded for
            // exactly that range.
            case 60:
                if (data != null)
                {
                    startTime = 0;
                    endTime = 0;
                    startTime = data.getLongExtra("start_time", 0);
                    endTime = data.getLongExtra("end_time", 0);
                    monthSwitchText.setText(monthOptions[salesActionsMonth]);
                    loadActionsList(startTime, endTime, AxesChartSubordinate);

                    DebugLog.logError("start date", DateFormatUtils.formatDateTimeLabel(startTime));
                    DebugLog.logError("end date", DateFormatUtils.formatDateTimeLabel(endTime));
                }
                break;

            // After an edit, the returned profile replaces the old one and the header and info
            // panel are rebound from it.
            case REQUEST_MODIFY_PROFILE:
                if (data != null)
                {
                    LabelUtils.makeToast(this, LabelUtils.getTemplateString(this, R.string.profile_save_succ),
                        Toast.LENGTH_SHORT).show();
                    profile = (JsonProfile) data.getParcelableExtra("profile");
                    bindProfileHeader();
                    onProfileUpdated(profile);
                }
                break;
            default:
                break;
            }
        }
    }

    private void onProfileUpdated(JsonProfile profile)
    {
    }

    private void startChat()
    {
        // Runs OpenPrivateMessageRunnable on a new background thread rather than on the UI thread.
        new Thread(new OpenPrivateMessageRunnable(this)).start();
    }

    /**
     * -1 until onProfileLoaded sets 0 or 1 on another user's page. toggleFollow does nothing while
     * it is negative.
     */
    int followStatus = -1;
    private void toggleFollow()
    {
        if(followStatus>=0){
            Url url;
            // Status 0 posts to add-follow and any other status to del-follow. The request is sent
            // with mode 1.
            if (followStatus==0)
            {
               url = new Url("/mobile/relation/add-follow.action");
            }
            else
            {
                url = new Url("/mobile/relation/del-follow.action");
            }
            ResponseHandler<JsonElement> handler = new ResponseHandler<JsonElement>(JsonActionResult.class);
            Request request = new Request(url, handler, UserPrefs.loadUser().getCredential(), 1);
            request.entity=new MultipartEntity();
            try
            {
                // The target uid is sent as the multipart field "fid". If building the part fails,
                // the error is logged and the request is still sent.
                request.entity.addPart("fid", StringBodyFactory.createStringBody(uid.toString()));
            }
            catch (UnsupportedEncodingException e)
            {
                DebugLog.logError(getClass().getSimpleName(), e.toString());
            }
            
            startAsync(R.string.dealing, new IpcResultTask(request), new SelfFollowToggleCallback(this, this));
        }
    }

    @Override
    public void onDestroy()
    {
        // Releases the image loader, then persists the period and toggle choices for the next
        // visit to this page.
        super.onDestroy();
        imageLoader.release();
        savePerformancePrefs();
        saveSalesPrefs();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        
        // When the stored user's icon differs from the one loaded in onCreate, the avatar view is
        // reloaded with the new icon. That view is the same one bindProfileHeader fills.
        if(UserPrefs.loadUser()!=null){
            User u = UserPrefs.loadUser();
            if (u != null && currentUser != null && !TextUtils.equals(u.getIcon(), currentUser.getIcon()))
            {
                ImageRequest imageRequest = new ImageRequest(0, u.getIcon(), u.getCredential());
                userIcon.setTag(imageRequest);
                imageLoader.addPendingView(userIcon);
                imageLoader.submitLoad(userIcon);
            }
        }
    }

    /**
     * 启动器
     */
    public static void launch(Context context, long uid)
    {
        // Chooses FmcgProfileHome when IngageApplication.getLaunchCount returns 1, and this
        // activity otherwise. Either way the uid goes in under UID_KEY.
        Intent intent = new Intent();
        if (IngageApplication.getLaunchCount(context) == 1)
        {
            intent.setClass(context, FmcgProfileHome.class);
        }
        else
        {
            intent.setClass(context, ProfileHomePage.class);
        }
        
        intent.putExtra(UID_KEY, uid);
        context.startActivity(intent);
    }

    /**
     * 根据日常活动所选时间段计算起止时间
     */
    public long[] getPeriodRange()
    {
        // Computes the daily activity range in milliseconds from salesActionsMonth, using a
        // Monday-first calendar. The result is also stored into startTime and endTime before it is
        // returned.
        long begin;
        long end;
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(2);
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Every range starts from today at 00:00:01.000, because seconds are set to 1.
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.SECOND, 01);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.MILLISECOND, 00);
        begin = 0;
        end = 0;

        switch (salesActionsMonth)
        {
        // today
        case 0:
            begin = calendar.getTimeInMillis();
            // 86,400,000 minus 2,000 ms: a start of 00:00:01 ends at 23:59:59 of the same day.
            end = begin + 24 * 60 * 60 * 1000 - 1 * 2000;
            break;
        // yesterday
        case 1:
            // Moving back 86,400,000 ms gives yesterday from 00:00:01 to 23:59:59.
            begin = calendar.getTimeInMillis() - 24 * 60 * 60 * 1000;
            end = begin + 24 * 60 * 60 * 1000 - 1 * 2000;
            break;
        // week
        case 2:
            int week = calendar.get(Calendar.WEEK_OF_MONTH);
            // This puts the calendar on Monday of the current week. The end is 604,800,000 minus
            // 2,000 ms later, Sunday at 23:59:59.
            calendar.set(Calendar.DAY_OF_WEEK, 2);
            calendar.set(Calendar.WEEK_OF_MONTH, week);
            begin = calendar.getTimeInMillis();
            end = begin + 7 * 24 * 60 * 60 * 1000 - 1 * 2000;
            break;
        // last week
        case 3:
            int week1 = calendar.get(Calendar.WEEK_OF_MONTH);
            calendar.set(Calendar.DAY_OF_WEEK, 2);
            calendar.set(Calendar.WEEK_OF_MONTH, week1);
            // Last week is the current week's Monday minus 604,800,000 ms.
            calendar.setTimeInMillis(calendar.getTimeInMillis() - 7 * 24 * 60 * 60 * 1000);
            begin = calendar.getTimeInMillis();
            end = begin + 7 * 24 * 60 * 60 * 1000 - 1 * 2000;
            break;

        // month
        case 4:
            calendar.set(Calendar.DATE, 1);
            begin = calendar.getTimeInMillis();
            calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            // The end is the last day of the month at 00:00:01 plus 86,396,400 ms, which lands on
            // 23:59:57.400 of that day.
            end = calendar.getTimeInMillis() + (24 * 60 * 60 * 1000 - 1 * 3600);
            break;
        
        // last month
        case 5:
            calendar.set(Calendar.DATE, 1);
            // DATE is set to 1 before the month is moved back, so the subtraction lands on the
            // first of the previous month.
            calendar.add(Calendar.MONTH, -1);
            begin = calendar.getTimeInMillis();
            calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            end = calendar.getTimeInMillis() + (24 * 60 * 60 * 1000 - 1 * 3600);
            break;
        // 自定义
        case 6:  
            // The custom option reuses the stored range. An unknown index gives 0 for both ends.
            begin = startTime;
            end = endTime;
            break;
        default:
            break;
        }

        DebugLog.logError("start date", DateFormatUtils.formatDateTimeLabel(begin));
        DebugLog.logError("end date", DateFormatUtils.formatDateTimeLabel(end));

        this.startTime = begin;
        this.endTime = end;
        long[] fromlomg = new long[] {begin, end};
        return fromlomg;
    }
    
    private void savePerformancePrefs(){
        // Each key is the page uid, "_", the viewer uid, then a name; page "42" seen by viewer "7"
        // stores "42_7performanceMonth". Each value is committed separately.
        AppContext.getInstance().getPreferences().edit().putInt(pageUserId +"_"+currentUser.getUid()+"performanceMonth", performanceMonth).commit();
        AppContext.getInstance().getPreferences().edit().putInt(pageUserId +"_"+currentUser.getUid()+"performanceHasSubUser", hasSubUser).commit();
        AppContext.getInstance().getPreferences().edit().putInt(pageUserId +"_"+currentUser.getUid()+"hasMember", hasMember).commit();
        AppContext.getInstance().getPreferences().edit().putString(pageUserId +"_"+currentUser.getUid()+"entityId", entityId).commit();
    }
    
    private void saveSalesPrefs(){
        // Stores the daily activity choices under the same page-and-viewer prefix.
        AppContext.getInstance().getPreferences().edit().putInt(pageUserId +"_"+currentUser.getUid()+"salesActionsMonth", salesActionsMonth).commit();
        AppContext.getInstance().getPreferences().edit().putInt(pageUserId +"_"+currentUser.getUid()+"salesActionsHasSubUser", AxesChartSubordinate).commit();
        AppContext.getInstance().getPreferences().edit().putLong(pageUserId +"_"+currentUser.getUid()+"start_time", startTime).commit();
        AppContext.getInstance().getPreferences().edit().putLong(pageUserId +"_"+currentUser.getUid()+"end_time", endTime).commit();
    }
    
    private void loadPerformancePrefs(){
        // The current field value is the default, so on a first visit the field initializers stay
        // (hasSubUser 1, hasMember 0, month index 0).
        performanceMonth = AppContext.getInstance().getPreferences().getInt(pageUserId +"_"+currentUser.getUid()+"performanceMonth", performanceMonth);
        hasSubUser = AppContext.getInstance().getPreferences().getInt(pageUserId +"_"+currentUser.getUid()+"performanceHasSubUser", hasSubUser);
        hasMember = AppContext.getInstance().getPreferences().getInt(pageUserId +"_"+currentUser.getUid()+"hasMember", hasMember);
        entityId = AppContext.getInstance().getPreferences().getString(pageUserId +"_"+currentUser.getUid()+"entityId", entityId);
    }
    
    private void loadSalesPrefs(){
        // Restores the daily activity choices. startTime and endTime feed the custom range option
        // of getPeriodRange.
        salesActionsMonth = AppContext.getInstance().getPreferences().getInt(pageUserId +"_"+currentUser.getUid()+"salesActionsMonth", salesActionsMonth);
        AxesChartSubordinate = AppContext.getInstance().getPreferences().getInt(pageUserId +"_"+currentUser.getUid()+"salesActionsHasSubUser", AxesChartSubordinate);
        startTime = AppContext.getInstance().getPreferences().getLong(pageUserId +"_"+currentUser.getUid()+"start_time", startTime);
        endTime = AppContext.getInstance().getPreferences().getLong(pageUserId +"_"+currentUser.getUid()+"end_time", endTime);
    }
}
