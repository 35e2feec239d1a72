/*
 * Shows one user's dashboard detail screen: a header with profile data, a capacity tab of
 * capability rows, and a work tab of job rows filtered by year and month. onCreate looks up the
 * views, puts a loading placeholder in each list and starts three asynchronous requests through
 * startAsync. The callback objects it passes receive the profile, capacity and job results.
 * addCapacityViews and addWorkViews build rows from capacityData and jobData, so those fields must
 * be filled first. Row building writes through shared view fields, so each create-then-bind pair
 * must finish before the next row starts.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonWxDetailCapacitys;
import com.quanorel.ingage.app.JsonElement.JsonWxDetailJobs;
import com.quanorel.ingage.app.JsonElement.JsonWxProfiles;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.LargePicture;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.app.widget.WXCapacityProgress;
import com.quanorel.ingage.app.widget.WXRatingBarLinearLayout;
import com.quanorel.ingage.app.widget.YearMonthDatePickerDialog;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;

import java.lang.reflect.Field;
import java.util.Calendar;

public class WXDashboardDetail extends AsyncBaseActivity implements View.OnClickListener {
    /**
     * Each key names one row. createCapacityItem looks it up in capacityData.capacities, and
     * createWorkItem passes it to limitLayout as the row type. Member, lecture, diamond,
     * capability and internet appear in both tab lists.
     */
    public static final String KEY_RECRUIT = "recruit";
    public static final String KEY_PRO = "pro";

    public static final String KEY_TRAIN = "train";
    public static final String KEY_PUB = "pub";

    public static final String KEY_WXT = "wxt";
    public static final String KEY_MEMBER = "member";

    public static final String KEY_APP = "app";
    public static final String KEY_LECTURE = "lecture";

    public static final String KEY_AGENT = "agent";
    public static final String KEY_PUBLIC_COURSE = "public_course";

    public static final String KEY_PLAN = "plan";
    public static final String KEY_BASIC = "basic";

    public static final String KEY_PC = "pc";
    public static final String KEY_DIAMOND = "diamond";

    public static final String KEY_SUPER_WXT = "super_wxt";
    public static final String KEY_INTERNET = "internet";

    public static final String KEY_CAPABILITY = "capability";
    public static final String KEY_PROFESSIONAL_COURSE = "professional_course";

    public static final String KEY_CONSULT = "consult";

    /**
     * Read from the launching intent's "id" extra, and 0 when that extra is absent. Every request
     * sends it as uid.
     */
    public long userId;
    public View contentView;
    /**
     * Entries of the wx_job_month array. The month sheet lists them by index, and the month label
     * starts at entry 0.
     */
    public String[] monthNames;
    /**
     * Current year and one-based month as text. They are used for the first jobs request, for the
     * time label and for every work row built later.
     */
    public String currentYear;
    public String currentMonth;
    public String workType;
    public String currencyUnit;

    /**
     * None of these is assigned here. The row builders and the avatar click read them, so they
     * must be set before those run.
     */
    public JsonWxProfiles profileData;
    public JsonWxDetailCapacitys capacityData;
    public JsonWxDetailJobs jobData;

    public ImageView backIcon;
    public ImageView titleImage;
    public ImageView arrowIcon;
    public ImageView moreActionIcon;

    public TextView nameText;
    public TextView campusText;
    public TextView subtitleText;
    public TextView completeValueText;
    public TextView goalValueText;
    public TextView capacityTab;
    public TextView workTab;
    public TextView summaryText;

    public WXRatingBarLinearLayout ratingBar;

    public ViewProgressLayout progressLayout;

    public RelativeLayout goalLayout;

    /**
     * actionLayout, moreActionIcon and capacityOpenLayout are repointed at the newest row by each
     * createCapacityItem call.
     */
    public LinearLayout actionLayout;
    public LinearLayout capacityOpenLayout;
    public LinearLayout titleLayout;
    public LinearLayout capacityListLayout;
    public LinearLayout workListLayout;
    public LinearLayout monthTimeLayout;
    public LinearLayout jobMonthLayout;
    public LinearLayout jobTimeLayout;

    public TextView jobMonthText;
    public TextView jobTimeText;

    public View capacityLoadingView;
    public View workLoadingView;
    public LinearLayout noResultCapacityLayout;
    public LinearLayout noResultWorkLayout;
    public TextView noResultText;
    /**
     * These item view fields are overwritten by every createCapacityItem call and then written by
     * bindCapacityItem. They therefore always refer to the row inflated last.
     */
    public TextView trainerName;
    public TextView recite2Name;
    public TextView mixed2Name;
    public TextView recite2Num;
    public TextView mixed2Num;
    public TextView noResultWorkText;
    public TextView capacityItemName;
    public TextView approverName;

    public WXCapacityProgress capacityProgress;
    public TextView reciteName;
    public TextView mixedName;
    public TextView reciteNum;
    public TextView mixedNum;

    /**
     * When true, choosing the capacity tab hides the list and shows the no-result panel even if
     * rows exist. Choosing the work tab clears it.
     */
    boolean listHidden = false;
    /**
     * True while the work tab is chosen. Both tab branches of onClick keep it in step with the tab
     * selection.
     */
    public boolean workSelected = false;

    public BottomDialogNew bottomDialog;
    /**
     * Tapping the time label opens the date picker only while this is 0.
     */
    int pickerState = 0;
    YearMonthDatePickerDialog dialogHelper;
    /**
     * Set to the current time in onCreate. showDatePicker builds its own local Calendar instead of
     * using this field.
     */
    public Calendar calendar;

    /**
     * Created in onCreate with a UriImageLoader set as its task.
     */
    RoundedImageBinder adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_dashboard_detail);

        userId = getIntent().getLongExtra("id", 0);
        // On a fresh activity the field is still null, so TextUtils.isEmpty is true and the unit
        // comes from JsonMenuPermission.currencyUnit().
        if (TextUtils.isEmpty(currencyUnit)) {
            currencyUnit = JsonMenuPermission.currencyUnit();
        }
        monthNames = getResources().getStringArray(R.array.wx_job_month);
        calendar = Calendar.getInstance();
        currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, hence the +1: January gives "1" and December "12". The
        // month is not zero-padded.
        currentMonth = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);

        adapter = new RoundedImageBinder();
        adapter.setTask(new UriImageLoader());

        titleLayout = (LinearLayout) findViewById(R.id.layout_title);
        backIcon = (ImageView) titleLayout.findViewById(R.id.back);
        titleImage = (ImageView) titleLayout.findViewById(R.id.imageViewTitle);
        titleImage.setOnClickListener(this);
        nameText = (TextView) titleLayout.findViewById(R.id.textName);
        campusText = (TextView) titleLayout.findViewById(R.id.textCampus);
        ratingBar = (WXRatingBarLinearLayout) titleLayout.findViewById(R.id.ratingBar);
        goalLayout = (RelativeLayout) titleLayout.findViewById(R.id.layout_goal);
        // The goal block starts hidden, and nothing in onCreate shows it again.
        goalLayout.setVisibility(View.GONE);
        progressLayout = (ViewProgressLayout) goalLayout.findViewById(R.id.progress);
        completeValueText = (TextView) goalLayout.findViewById(R.id.textCompleteValue);
        goalValueText = (TextView) goalLayout.findViewById(R.id.textGoalValue);

        monthTimeLayout = (LinearLayout) findViewById(R.id.layout_month_time);
        jobMonthLayout = (LinearLayout) monthTimeLayout.findViewById(R.id.layout_job_month);
        jobTimeLayout = (LinearLayout) monthTimeLayout.findViewById(R.id.layout_job_time);

        jobMonthText = (TextView) jobMonthLayout.findViewById(R.id.textJobMonth);
        jobTimeText = (TextView) jobTimeLayout.findViewById(R.id.textJobTime);
        arrowIcon = (ImageView) jobTimeLayout.findViewById(R.id.arrow);

        jobMonthLayout.setOnClickListener(this);
        jobTimeLayout.setOnClickListener(this);
        // The month and time bar belongs only to the work tab, and onClick shows it there. The
        // activity opens on the capacity tab.
        monthTimeLayout.setVisibility(View.GONE);
        bottomDialog = (BottomDialogNew) findViewById(R.id.bottom_dialog_new);
        // Started before the tab views are looked up. It passes the waiting string to startAsync,
        // while the two list loads below pass -1.
        loadProfile(userId);

        LinearLayout capacityWorkLayout = (LinearLayout) titleLayout.findViewById(R.id.layout_capacity_work);
        capacityTab = (TextView) capacityWorkLayout.findViewById(R.id.textCapacity);
        workTab = (TextView) capacityWorkLayout.findViewById(R.id.textWork);
        // The activity opens on the capacity tab. The selected tab gets white text and the other
        // the blue colour, the same pairs onClick sets.
        capacityTab.setSelected(true);
        workTab.setSelected(false);
        capacityTab.setOnClickListener(this);
        workTab.setOnClickListener(this);
        capacityTab.setTextColor(Color.parseColor("#ffffff"));
        workTab.setTextColor(Color.parseColor("#55acee"));
        capacityListLayout = (LinearLayout) titleLayout.findViewById(R.id.layout_add_capacity);
        workListLayout = (LinearLayout) titleLayout.findViewById(R.id.layout_add_work);
        capacityListLayout.setVisibility(View.VISIBLE);
        workListLayout.setVisibility(View.GONE);

        noResultCapacityLayout = (LinearLayout) titleLayout.findViewById(R.id.layout_no_resoult_campaled);
        noResultText = (TextView) noResultCapacityLayout.findViewById(R.id.no_resoult);
        noResultWorkLayout = (LinearLayout) titleLayout.findViewById(R.id.layout_no_resoult_work);
        noResultWorkText = (TextView) noResultWorkLayout.findViewById(R.id.no_resoult_work);

        // The month label starts on the first wx_job_month entry. The time label is currentYear,
        // the year label, currentMonth and the month label joined with no separators, for example
        // a year, the year label, "3" and the month label.
        jobMonthText.setText(monthNames[0]);
        jobTimeText.setText(currentYear + LabelUtils.getLabelFromApp(R.string.year) + currentMonth + LabelUtils.getLabelFromApp(R.string.month));
        // Each list gets its own inflated loading view with the get_more animation running.
        // Separate inflations are needed because an Android view can have only one parent.
        capacityLoadingView = View.inflate(WXDashboardDetail.this, R.layout.wx_detail_loading, null);
        workLoadingView = View.inflate(WXDashboardDetail.this, R.layout.wx_detail_loading, null);
        capacityLoadingView.findViewById(R.id.get_more).startAnimation(getLoadingAnimation());
        workLoadingView.findViewById(R.id.get_more).startAnimation(getLoadingAnimation());
        // The placeholders go in before the requests start, so each list has one child until rows
        // arrive. onClick's child-count test relies on this.
        capacityListLayout.addView(capacityLoadingView);
        workListLayout.addView(workLoadingView);

        loadCapacities(userId);
        DebugLog.logError("currentyear", "" + currentYear);
        DebugLog.logError("currentMonth", "" + currentMonth);
        // The first jobs request uses type 2 and the current year and month, matching the time
        // label set above.
        loadJobs(userId, 2, currentYear, currentMonth);
    }

    public void loadProfile(long userId) {
        // Sends uid with the stored user's token and parses the reply as JsonWxProfiles.
        // DetailProfileCallback receives the result together with this activity.
        Url url = new Url("/mobile/edu/profile.action");
        url.putLong("uid", userId);
        ResponseHandler<JsonWxProfiles> responseHandler = new ResponseHandler<JsonWxProfiles>(JsonWxProfiles.class);
        Request request = new Request(url, responseHandler, UserPrefs.loadUser().getToken(), 0);
        startAsync(R.string.waiting, new IpcResultTask(request), new DetailProfileCallback(WXDashboardDetail.this, this));
    }

    public void loadCapacities(long userId) {
        // Same pattern for the capability action: the reply is parsed as JsonWxDetailCapacitys and
        // handed to WxDetailCapacityCallback.
        Url url = new Url("/mobile/edu/capability.action");
        url.putLong("uid", userId);
        ResponseHandler<JsonWxDetailCapacitys> responseHander = new ResponseHandler<JsonWxDetailCapacitys>(
                JsonWxDetailCapacitys.class);
        Request request = new Request(url, responseHander, UserPrefs.loadUser().getToken(), 1);
        startAsync(-1, new IpcResultTask(request), new WxDetailCapacityCallback(WXDashboardDetail.this, this));

    }

    //加載績效
    public void loadJobs(long userId, int type, String year, String month) {
        Url url = new Url("/mobile/edu/job.action");
        // uid and type are always sent. year and month are added only when non-empty, so null or
        // "" leaves that parameter off the URL.
        url.putLong("uid", userId);
        if (!TextUtils.isEmpty(year)) {
            url.put("year", year);
        }
        if (!TextUtils.isEmpty(month)) {
            url.put("month", month);
        }
        url.putInt("type", type);
        // Hides the capacity no-result panel before each jobs request, including the first one
        // from onCreate.
        noResultCapacityLayout.setVisibility(View.GONE);

        ResponseHandler<JsonWxDetailJobs> responseHander = new ResponseHandler<JsonWxDetailJobs>(
                JsonWxDetailJobs.class);
        Request request = new Request(url, responseHander, UserPrefs.loadUser().getToken(), 1);
        startAsync(-1, new IpcResultTask(request), new WxDetailJobsCallback(WXDashboardDetail.this, this));
    }

    public void addCapacityViews() {
        // Rows are added after the loading placeholder in this fixed order of ten. Each call reads
        // capacityData, so the capacity result must be stored first.
        capacityListLayout.addView(createCapacityItem(KEY_RECRUIT));
        capacityListLayout.addView(createCapacityItem(KEY_TRAIN));
        capacityListLayout.addView(createCapacityItem(KEY_MEMBER));
        capacityListLayout.addView(createCapacityItem(KEY_LECTURE));
        capacityListLayout.addView(createCapacityItem(KEY_PUB));
        capacityListLayout.addView(createCapacityItem(KEY_PRO));
        capacityListLayout.addView(createCapacityItem(KEY_DIAMOND));
        capacityListLayout.addView(createCapacityItem(KEY_WXT));
        capacityListLayout.addView(createCapacityItem(KEY_CAPABILITY));
        capacityListLayout.addView(createCapacityItem(KEY_INTERNET));
    }

    public void addWorkViews() {
        // Fourteen rows in fixed order, each built from jobData, so the jobs result must be stored
        // before this runs.
        workListLayout.addView(createWorkItem(KEY_AGENT));
        workListLayout.addView(createWorkItem(KEY_MEMBER));
        workListLayout.addView(createWorkItem(KEY_PC));
        workListLayout.addView(createWorkItem(KEY_APP));
        workListLayout.addView(createWorkItem(KEY_LECTURE));
        workListLayout.addView(createWorkItem(KEY_CONSULT));
        workListLayout.addView(createWorkItem(KEY_PLAN));
        workListLayout.addView(createWorkItem(KEY_BASIC));
        workListLayout.addView(createWorkItem(KEY_PUBLIC_COURSE));
        workListLayout.addView(createWorkItem(KEY_PROFESSIONAL_COURSE));
        workListLayout.addView(createWorkItem(KEY_DIAMOND));
        workListLayout.addView(createWorkItem(KEY_SUPER_WXT));
        workListLayout.addView(createWorkItem(KEY_CAPABILITY));
        workListLayout.addView(createWorkItem(KEY_INTERNET));
    }

    public View createCapacityItem(String capacityType) {
        // Each call inflates a fresh row and repoints the shared item fields at its views.
        // bindCapacityItem then writes into those fields, so it must run before the next row is
        // created.
        final View view = View.inflate(this, R.layout.wx_dashboard_detail_capacity_item, null);
        actionLayout = (LinearLayout) view.findViewById(R.id.layout_action);
        moreActionIcon = (ImageView) actionLayout.findViewById(R.id.more_action);
        RelativeLayout capacityHeadLayout = (RelativeLayout) view.findViewById(R.id.layout);
        capacityOpenLayout = (LinearLayout) view.findViewById(R.id.layout_capacity_open);
        approverName = (TextView) capacityOpenLayout.findViewById(R.id.capacityNameApprover);
        reciteName = (TextView) capacityOpenLayout.findViewById(R.id.capacityNameRecite);
        mixedName = (TextView) capacityOpenLayout.findViewById(R.id.capacityNameMixed);
        trainerName = (TextView) capacityOpenLayout.findViewById(R.id.capacityNameTrainer);
        mixed2Name = (TextView) capacityOpenLayout.findViewById(R.id.capacityNameMixed2);
        recite2Name = (TextView) capacityOpenLayout.findViewById(R.id.capacityNameRecite2);
        LinearLayout progressLayout = (LinearLayout) view.findViewById(R.id.layout_progress);
        capacityItemName = (TextView) progressLayout.findViewById(R.id.capacityNameItem);
        RelativeLayout progressNumLayout = (RelativeLayout) progressLayout.findViewById(R.id.layout_progress_num);
        reciteNum = (TextView) progressNumLayout.findViewById(R.id.progressNumRecite);
        mixedNum = (TextView) progressNumLayout.findViewById(R.id.progressNumMixed);
        mixed2Num = (TextView) progressNumLayout.findViewById(R.id.progressNummixed2);
        recite2Num = (TextView) progressNumLayout.findViewById(R.id.progressNumrecite2);
        capacityProgress = (WXCapacityProgress) progressLayout.findViewById(R.id.layout_division_colour);

        // A type with no entry in the map still yields a row. That row keeps its inflated texts
        // and gets no click listener.
        if (capacityData.capacities.get(capacityType) != null) {
            String approver = capacityData.capacities.get(capacityType).Approver;
            int recite = capacityData.capacities.get(capacityType).Recite;
            int mixed = capacityData.capacities.get(capacityType).Mixed;
            String trainer = capacityData.capacities.get(capacityType).Trainer;
            int recite2 = capacityData.capacities.get(capacityType).Recite2;

            int mixed2 = capacityData.capacities.get(capacityType).Mixed2;
            // Every key added by addCapacityViews has a branch here. The branch picks the display
            // label, which bindCapacityItem compares again to choose its tag texts.
            if (capacityType.equals(KEY_MEMBER)) {
                bindCapacityItem(LabelUtils.getLabelFromApp(R.string.wx_member), capacityType, approver, recite, mixed, trainer, mixed2, recite2);
            } else if (capacityType.equals(KEY_LECTURE)) {
                bindCapacityItem(LabelUtils.getLabelFromApp(R.string.wx_lecture), capacityType, approver, recite, mixed, trainer, mixed2, recite2);
            } else if (capacityType.equals(KEY_RECRUIT)) {
                bindCapacityItem(LabelUtils.getLabelFromApp(R.string.wx_recruit), capacityType, approver, recite, mixed, trainer, mixed2, recite2);
            } else if (capacityType.equals(KEY_PRO)) {
                bindCapacityItem(LabelUtils.getLabelFromApp(R.string.wx_pro), capacityType, approver, recite, mixed, trainer, mixed2, recite2);
            } else if (capacityType.equals(KEY_TRAIN)) {
                bindCapacityItem(LabelUtils.getLabelFromApp(R.string.wx_train), capacityType, approver, recite, mixed, trainer, mixed2, recite2);
            } else if (capacityType.equals(KEY_INTERNET)) {
                bindCapacityItem(LabelUtils.getLabelFromApp(R.string.wx_internet), capacityType, approver, recite, mixed, trainer, mixed2, recite2);
            } else if (capacityType.equals(KEY_CAPABILITY)) {
                bindCapacityItem(LabelUtils.getLabelFromApp(R.string.wx_capability), capacityType, approver, recite, mixed, trainer, mixed2, recite2);
            } else if (capacityType.equals(KEY_PUB)) {
                bindCapacityItem(LabelUtils.getLabelFromApp(R.string.wx_pub), capacityType, approver, recite, mixed, trainer, mixed2, recite2);
            } else if (capacityType.equals(KEY_WXT)) {
                bindCapacityItem(LabelUtils.getLabelFromApp(R.string.wx_wxt), capacityType, approver, recite, mixed, trainer, mixed2, recite2);
            } else if (capacityType.equals(KEY_DIAMOND)) {
                bindCapacityItem(LabelUtils.getLabelFromApp(R.string.wx_diamond), capacityType, approver, recite, mixed, trainer, mixed2, recite2);
            }
            // Only rows that have data get the toggle listener.
            view.setOnClickListener(new CapacityToggleListener(this));
        }
        return view;
    }

    public void bindCapacityItem(String name, String type, String approver, int recite, int mixed, String traing, int mixed2, int recite2) {
        // Numbers are shown as plain text, and -100 swaps in the no_content label. Example: recite
        // 5 and mixed -100 give "5" and the no_content text.
        reciteNum.setVisibility(View.VISIBLE);
        mixedNum.setVisibility(View.VISIBLE);
        reciteNum.setText(recite + "");
        mixedNum.setText(mixed + "");
        // -100 marks a value without content
        if (recite == -100) {
            reciteNum.setText(LabelUtils.getLabelFromApp(R.string.no_content));
        }
        if (mixed == -100) {
            mixedNum.setText(LabelUtils.getLabelFromApp(R.string.no_content));
        }
        // Only the diamond row shows and fills the second pair of numbers. Other rows leave those
        // two views as inflated.
        if (type.equals(KEY_DIAMOND)) {
            mixed2Num.setVisibility(View.VISIBLE);
            recite2Num.setVisibility(View.VISIBLE);
            mixed2Num.setText(mixed2 + "");
            recite2Num.setText(recite2 + "");
            if (mixed2 == -100) {
                mixed2Num.setText(LabelUtils.getLabelFromApp(R.string.no_content));
            }
            if (recite2 == -100) {
                recite2Num.setText(LabelUtils.getLabelFromApp(R.string.no_content));
            }
        }

        // Tags default to empty, so a name matching no branch gives lines that start with the
        // maohao label. name is compared with the same localized labels createCapacityItem passes,
        // so the two chains must stay in step.
        String reciteTag = "";
        String mixedTag = "";
        String reciteTag2 = "";
        String mixedTag2 = "";
        if (name.equals(LabelUtils.getLabelFromApp(R.string.wx_recruit))) {
            reciteTag = LabelUtils.getLabelFromApp(R.string.wx_agent_recite);
            mixedTag = LabelUtils.getLabelFromApp(R.string.wx_agent_recite);
        } else if (name.equals(LabelUtils.getLabelFromApp(R.string.wx_train))) {
            reciteTag = LabelUtils.getLabelFromApp(R.string.wx_train_recite);
            mixedTag = LabelUtils.getLabelFromApp(R.string.wx_train_mixed);
        } else if (name.equals(LabelUtils.getLabelFromApp(R.string.wx_member))) {
            reciteTag = LabelUtils.getLabelFromApp(R.string.wx_member_recite);
            mixedTag = LabelUtils.getLabelFromApp(R.string.wx_member_mixed);
        } else if (name.equals(LabelUtils.getLabelFromApp(R.string.wx_lecture))) {
            reciteTag = LabelUtils.getLabelFromApp(R.string.wx_lecture_recite);
            mixedTag = LabelUtils.getLabelFromApp(R.string.wx_lecture_mixed);
        } else if (name.equals(LabelUtils.getLabelFromApp(R.string.wx_pub))) {
            reciteTag = LabelUtils.getLabelFromApp(R.string.wx_pub_recite);
            mixedTag = LabelUtils.getLabelFromApp(R.string.wx_pub_mixed);
        } else if (name.equals(LabelUtils.getLabelFromApp(R.string.wx_pro))) {
            reciteTag = LabelUtils.getLabelFromApp(R.string.wx_pro_recite);
            mixedTag = LabelUtils.getLabelFromApp(R.string.wx_pro_mixed);
        } else if (name.equals(LabelUtils.getLabelFromApp(R.string.wx_diamond))) {
            // The diamond branch is the only one that sets the second pair of tags, which later
            // decides whether the second name lines are shown.
            reciteTag = LabelUtils.getLabelFromApp(R.string.wx_diamond_recite);
            mixedTag = LabelUtils.getLabelFromApp(R.string.wx_diamond_mixed);
            mixedTag2 = LabelUtils.getLabelFromApp(R.string.wx_diamond_mixed2);
            reciteTag2 = LabelUtils.getLabelFromApp(R.string.wx_diamond_recite2);
        } else if (name.equals(LabelUtils.getLabelFromApp(R.string.wx_wxt))) {
            reciteTag = LabelUtils.getLabelFromApp(R.string.wx_wxt_recite);
            mixedTag = LabelUtils.getLabelFromApp(R.string.wx_wxt_mixed);
        } else if (name.equals(LabelUtils.getLabelFromApp(R.string.wx_capability))) {
            reciteTag = LabelUtils.getLabelFromApp(R.string.wx_capability_recite);
            mixedTag = LabelUtils.getLabelFromApp(R.string.wx_capability_mixed);
        } else if (name.equals(LabelUtils.getLabelFromApp(R.string.wx_internet))) {
            reciteTag = LabelUtils.getLabelFromApp(R.string.wx_internet_recite);
            mixedTag = LabelUtils.getLabelFromApp(R.string.wx_internet_mixed);
        }
        // Each line is the tag, the maohao label, then the value. For example, tag T with recite 5
        // gives T, the maohao label and "5". A -100 value is replaced just below.
        reciteName.setText(reciteTag + LabelUtils.getLabelFromApp(R.string.maohao) + recite);
        mixedName.setText(mixedTag + LabelUtils.getLabelFromApp(R.string.maohao) + mixed);

        if (recite == -100) {
            reciteName.setText(reciteTag + LabelUtils.getLabelFromApp(R.string.maohao) + LabelUtils.getLabelFromApp(R.string.no_content));
        }
        if (mixed == -100) {
            mixedName.setText(mixedTag + LabelUtils.getLabelFromApp(R.string.maohao) + LabelUtils.getLabelFromApp(R.string.no_content));
        }
        // An empty mixedTag2 hides both second lines, so every row except diamond shows only two
        // value name lines.
        if (!TextUtils.isEmpty(mixedTag2)) {
            mixed2Name.setVisibility(View.VISIBLE);
            recite2Name.setVisibility(View.VISIBLE);
            mixed2Name.setText(mixedTag2 + LabelUtils.getLabelFromApp(R.string.maohao) + mixed2);
            recite2Name.setText(reciteTag2 + LabelUtils.getLabelFromApp(R.string.maohao) + recite2);
            if (mixed2 == -100) {
                mixed2Name.setText(mixedTag2 + LabelUtils.getLabelFromApp(R.string.maohao) + LabelUtils.getLabelFromApp(R.string.no_content));
            }
            if (recite2 == -100) {
                recite2Name.setText(reciteTag2 + LabelUtils.getLabelFromApp(R.string.maohao) + LabelUtils.getLabelFromApp(R.string.no_content));
            }
        } else {
            mixed2Name.setVisibility(View.GONE);
            recite2Name.setVisibility(View.GONE);
        }
        // Trainer and approver arrive as text, where the string "-1" stands for no content and is
        // swapped for the no_content label.
        if (traing.equals("-1")) {
            traing = LabelUtils.getLabelFromApp(R.string.no_content);
        }
        if (approver.equals("-1")) {
            approver = LabelUtils.getLabelFromApp(R.string.no_content);
        }
        trainerName.setText(LabelUtils.getLabelFromApp(R.string.traing) + LabelUtils.getLabelFromApp(R.string.maohao) + traing);
        approverName.setText(LabelUtils.getLabelFromApp(R.string.assessment_person) + LabelUtils.getLabelFromApp(R.string.maohao) + approver);
        capacityItemName.setText(name);
        // The bar width is the display width minus the dp_203 dimension in pixels. For example, a
        // 1080-pixel display with dp_203 resolving to 609 pixels leaves 471. setLabels then hands
        // over this row's number views.
        capacityProgress.setValues(getWindowManager().getDefaultDisplay().getWidth() - getResources().getDimensionPixelSize(R.dimen.dp_203), recite, mixed, mixed2, recite2, type);
        capacityProgress.setLabels(reciteNum, mixedNum, mixed2Num, recite2Num);
    }

    public View createWorkItem(String type) {
        View view = View.inflate(this, R.layout.wx_detail_job_item, null);
        LinearLayout layoutTyepdata = (LinearLayout) view.findViewById(R.id.layoutTyepData);
        // Only the inner layoutTyepData container is passed to render, with the full display
        // width, the row type, jobData.works and the workType, currentYear and currentMonth values
        // at call time. Later changes to those fields affect only rows built afterwards.
        new limitLayout().render(this, layoutTyepdata, getWindowManager().getDefaultDisplay().getWidth(), userId, type, jobData.works, workType, currentYear, currentMonth);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the tracing agent before being dispatched by view id.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.textCapacity:
                capacityTab.setSelected(true);
                workTab.setSelected(false);
                capacityTab.setTextColor(Color.parseColor("#ffffff"));
                workTab.setTextColor(Color.parseColor("#55acee"));
                // Hides the work list, the month bar and the work no-result panel before deciding
                // what the capacity side shows.
                workListLayout.setVisibility(View.GONE);
                monthTimeLayout.setVisibility(View.GONE);
                noResultWorkLayout.setVisibility(View.GONE);
                // listHidden takes precedence: with it set, the no-result panel shows regardless
                // of how many rows exist.
                if (listHidden) {
                    capacityListLayout.setVisibility(View.GONE);
                    noResultCapacityLayout.setVisibility(View.VISIBLE);
                } else {
                    // More than one child means rows were added besides the loading placeholder
                    // from onCreate. With one child, the no-result panel is shown and the list
                    // keeps its current visibility.
                    if (capacityListLayout.getChildCount() > 1) {
                        capacityListLayout.setVisibility(View.VISIBLE);
                    } else {
                        noResultCapacityLayout.setVisibility(View.VISIBLE);
                    }
                }
                workSelected = false;
                break;
            case R.id.textWork:
                // Showing the work tab also clears listHidden, so the next return to the capacity
                // tab follows the child-count test.
                workSelected = true;
                capacityTab.setSelected(false);
                workTab.setSelected(true);
                capacityTab.setTextColor(Color.parseColor("#55acee"));
                workTab.setTextColor(Color.parseColor("#ffffff"));
                capacityListLayout.setVisibility(View.GONE);
                workListLayout.setVisibility(View.VISIBLE);
                monthTimeLayout.setVisibility(View.VISIBLE);
                noResultCapacityLayout.setVisibility(View.GONE);
                workSelected = true;
                listHidden = false;
                workListLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_job_month:
                // Rebuilds the bottom sheet on each open. It clears old items, hides the title,
                // wires cancel to DismissViewClickListener, then adds one item per month name with
                // its array index.
                bottomDialog.clearItems();
                ((TextView) bottomDialog.findViewById(R.id.title)).setVisibility(View.GONE);
                ((TextView) bottomDialog.findViewById(R.id.cancel)).setOnClickListener(
                        new DismissViewClickListener(this));
                // The item count given to configure is the number of month names.
                bottomDialog.configure(false, "", 0, monthNames.length);

                for (int i = 0; i < monthNames.length; i++) {
                    bottomDialog.addItem(monthNames[i], i);
                }

                if (bottomDialog != null) {
                    // DetailYearSelectListener is set as the item click handler for the month
                    // entries just added.
                    bottomDialog.setItemClickListener(new DetailYearSelectListener(this));
                }
                bottomDialog.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_job_time:
                // The tap does nothing unless pickerState is 0.
                if (pickerState == 0) {
                    showDatePicker();
                }
                break;
            case R.id.imageViewTitle:
                // Relies on profileData already holding the profile result. The avatar URL is read
                // from its profile.
                String iconUrl = profileData.profile.userIcon;
                if (!TextUtils.isEmpty(iconUrl)) {
                    // LargePicture gets the URL with the "s_" prefix of the file name replaced by
                    // "l_". An empty or null icon URL opens nothing.
                    LargePicture.open(WXDashboardDetail.this, LargePicture.largeUrl(iconUrl), false);
                }
                break;
            default:
                break;
        }
    }

    private DatePickerDialog showDatePicker() {
        // This local calendar shadows the field, so the picker always opens on today's date.
        // Calendar.MONTH is zero-based, as DatePickerDialog expects.
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateListener = new DetailDateSetListener(this);
        DatePickerDialog dialogDatePicker = new DatePickerDialog(this, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Hide the day spinner so that only year and month can be picked
        try {
            // getDeclaredFields lists only fields declared on the dialog's runtime class, not
            // inherited ones. If no mDatePicker or mDaySpinner field is found, nothing is hidden
            // and the full picker shows.
            Field[] datePickerDialogFields = dialogDatePicker.getClass().getDeclaredFields();
            for (Field datePickerDialogField : datePickerDialogFields) {
                if (datePickerDialogField.getName().equals("mDatePicker")) {
                    datePickerDialogField.setAccessible(true);
                    DatePicker datePicker = (DatePicker) datePickerDialogField.get(dialogDatePicker);
                    Field[] datePickerFields = datePickerDialogField.getType().getDeclaredFields();
                    for (Field datePickerField : datePickerFields) {
                        if ("mDaySpinner".equals(datePickerField.getName())) {
                            datePickerField.setAccessible(true);
                            Object dayPicker = datePickerField.get(datePicker);
                            ((View) dayPicker).setVisibility(View.GONE);
                        }
                    }
                }

            }
        } catch (Exception ex) {
        }
        // Any reflection exception is swallowed above, so the dialog is shown either way. The
        // picked date goes to DetailDateSetListener.
        dialogDatePicker.show();
        // onClick does not use the returned dialog.
        return dialogDatePicker;
    }

}
