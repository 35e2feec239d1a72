/*
 * Shows a filter panel over a dashboard chart where the user picks a time period, the people or
 * departments covered, entity types and whether subordinates are included, then asks the server to
 * redraw the chart. onCreate seeds all filter state from the launching intent and the chart's
 * JsonChartData. Each filter row starts a picker activity with its own request code, and
 * onActivityResult writes the picked values back into the shared fields and labels. updateChart
 * reads those same fields to build the update-chart request, and its result goes to
 * ScreenUpdateHandler together with the uid list it sent.
 */
package com.quanorel.ingage.app.FMCG.performance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.JsonElement.JsonChartData;
import com.quanorel.ingage.app.JsonElement.JsonChartUpdate;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.performance.SelectEntityTypes;
import com.quanorel.ingage.app.activity.performance.SelectTime;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class FMCGPerformanceScreen extends AsyncBaseActivity implements
        View.OnClickListener {

    public LinearLayout screenLayout;
    public LinearLayout scaleLayout;
    public LinearLayout signLayout;
    public LinearLayout dateLayout;
    public LinearLayout weekChooseLayout;
    public LinearLayout subUserLayout;
    public LinearLayout entityTypeLayout;
    public LinearLayout moreChooseLayout;

    public View rootView;
    public ImageView headerIcon;
    public ImageView settingButton;

    public TextView titleText;
    public TextView summaryText;
    public TextView confirmButton;
    public SeekBar scaleSeekBar;

    public TextView weeksText;
    public TextView entityTypeSee;
    public TextView entityTypeText;


    /**
     * Users or departments chosen through the multiple chooser; updateChart joins their ids when
     * no single selectedTitle is set.
     */
    ArrayList<JsonElementTitle> selectedTitles = new ArrayList<JsonElementTitle>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.performance_screen);
        screenLayout = (LinearLayout) findViewById(R.id.performance_screen_layout);
        screenLayout.setOnClickListener(this);

        scaleLayout = (LinearLayout) findViewById(R.id.linearlayout_scale);
        // Scales x from 0 to 1 with y fixed, pivoting on the panel's own right edge, so over 200
        // ms the panel grows leftward from the right side.
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.ABSOLUTE, 0.0f);
        animation.setDuration(200);
        scaleLayout.setAnimation(animation);
        signLayout = (LinearLayout) findViewById(R.id.layout_sign);
        // When an extra is missing, the type and value keep their field defaults of 0, and the two
        // times fall back to 0, which later means no explicit date range.
        periodType = getIntent().getIntExtra("type", periodType);
        periodValue = getIntent().getIntExtra("value", periodValue);
        chartData = getIntent().getParcelableExtra("detail");
        chartInfo = getIntent().getParcelableExtra("name");
        currentUser = getIntent().getParcelableExtra("users");
        startTime = getIntent().getLongExtra("start_time", 0);
        endTime = getIntent().getLongExtra("end_time", 0);
        entityTypeIds = getIntent().getStringExtra("entityTypeIds");
        // The stored session user supplies currentUser, whose name is shown when the chart has
        // neither owners nor departments.
        currentUser = UserPrefs.loadUser();

        TextView cancel = (TextView) signLayout.findViewById(R.id.text_cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new ScreenCloseListener(this));


        confirmButton = (TextView) findViewById(R.id.confirm);

        // Members passed in pre-fill the multiple-choice label; for the chart types checked below
        // they also replace selectedTitles and force the user data range.
        if (getIntent().hasExtra("members")) {
            selectedMembers = getIntent().getParcelableArrayListExtra("members");
            TextView tv = (TextView) findViewById(R.id.multiple_text);
            tv.setText(UiHelper.joinUserNames(this,selectedMembers));
        }

        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText(LabelUtils.getLabelFromApp(com.quanorel.ingage.app.R.string.screen_application));
        confirmButton.setOnClickListener(this);
        weekChooseLayout = (LinearLayout) findViewById(R.id.layout_week_choose);
        weekChooseLayout.setOnClickListener(this);
        weeksText = (TextView) findViewById(R.id.text_weeks);

        findViewById(R.id.layout_single_choose).setOnClickListener(this);
        findViewById(R.id.layout_multiple_choose).setOnClickListener(this);

        // Both chooser rows start hidden; the chart-type check further down shows only the
        // multiple row.
        findViewById(R.id.layout_single_choose).setVisibility(View.GONE);
        findViewById(R.id.layout_multiple_choose).setVisibility(View.GONE);

        subUserLayout = (LinearLayout) findViewById(R.id.entity_include_hasSubUser);
        settingButton = (ImageView) subUserLayout.findViewById(R.id.setting_button);
        // The subordinate toggle row stays hidden unless the chart type and department checks
        // below, or a later selection, show it.
        subUserLayout.setVisibility(View.GONE);
        settingButton.setOnClickListener(this);

        // An explicit range wins over a named period, and both ends must be non-zero; the label
        // reads like 2024/01/01 - 2024/01/31.
        if (startTime != 0 && endTime != 0) {
            DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");

            startDateText = formatter.format(startTime);
            endDateText = formatter.format(endTime);


            weeksText.setText(startDateText + " - " + endDateText);
        } else {

            String[] mTimeType = new String[0];
            // periodType picks the label array, and periodValue indexes it, so type 1 with value 2
            // shows the third entry of month_season_year.
            switch (periodType) {
                case 0:
                    mTimeType = getResources().getStringArray(R.array.week_month_season);
                    break;
                case 1:
                    mTimeType = getResources().getStringArray(R.array.month_season_year);
                    break;
                case 2:
                    mTimeType = getResources().getStringArray(R.array.week_8);
                    break;
                default:
                    break;
            }
            periodName = mTimeType[periodValue];
            if (periodName != null) {
                weeksText.setText(periodName);
            }
        }
        entityTypeLayout = (LinearLayout) findViewById(R.id.entity_type_choose);
        entityTypeSee = (TextView) entityTypeLayout.findViewById(R.id.entity_type_see);
        entityTypeText = (TextView) findViewById(R.id.entity_type_text);
        entityTypeLayout.setOnClickListener(this);
        // The entity type row appears only when the chart has more than one item type. Each type
        // whose id string equals one of the comma-separated ids adds its name and a comma. For
        // example, types 3 A, 5 B and 7 C with ids "3,7" give "A,C," and then "A,C" after the
        // trim.
        if (chartInfo.types != null && chartInfo.types.itemTypes.size() > 1) {
            String types = "";
            for (int i = 0; i < chartInfo.types.itemTypes.size(); i++) {
                JsonMultyType type = chartInfo.types.itemTypes.get(i);
                if (entityTypeIds != null) {
                    String[] ids = entityTypeIds.split(",");
                    for (String id : ids) {
                        if (("" + type.id).equals(id)) {
                            types += type.typeName + ",";
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(types)) {
                types = types.substring(0, types.length() - 1);
            }
            // With no matching id, the row shows the generic choose label instead of an empty
            // text.
            if (TextUtils.isEmpty(types)) {
                entityTypeText.setText(LabelUtils.getLabelFromApp(R.string.choose));
            } else {
                entityTypeText.setText(types);
            }
            entityTypeLayout.setVisibility(View.VISIBLE);
            entityTypeLayout.setOnClickListener(this);
        } else {
            entityTypeLayout.setVisibility(View.GONE);
        }

        // These chart types filter by several users or departments, so only the multiple chooser
        // row is shown.
        if (chartData.type == ChartData.SALES_PK || chartData.type == ChartData.SALES_ACTIVITY ||
                chartData.type == ChartData.SALES_TEMPORARY_VISIT || chartData.type == ChartData.SALES_TEMPORARY_COMPLETION_RATE ||
                chartData.type == ChartData.SALES_TEMPORARY_PLAN_COMPLETION_RATE || chartData.type == ChartData.FMCG_GTEM_ORARY_VISIT) {
            findViewById(R.id.layout_single_choose).setVisibility(View.GONE);
            findViewById(R.id.layout_multiple_choose).setVisibility(View.VISIBLE);


            if (!chartInfo.owners.isEmpty()) {

                TextView tv = (TextView) findViewById(R.id.multiple_text);
                tv.setText(UiHelper.joinUserNames(this,chartInfo.owners));
                selectedTitles.addAll(chartInfo.owners);
                dataRange = DATA_RANGE_USER;
            }
            // Departments are checked after owners, so when both exist the label and dataRange end
            // up as departments, while selectedTitles holds owners followed by departments.
            if (!chartInfo.daparts.isEmpty()) {
                ArrayList<JsonElementTitle> list = new ArrayList<JsonElementTitle>();
                list.addAll(chartInfo.daparts);
                TextView tv = (TextView) findViewById(R.id.multiple_text);
                tv.setText(UiHelper.joinDepartNames(this,list));
                selectedTitles.addAll(chartInfo.daparts);
                dataRange = DATA_RANGE_DEPARTMENT;
            }
            if (chartInfo.owners.isEmpty() && chartInfo.daparts.isEmpty()) {

                TextView tv = (TextView) findViewById(R.id.multiple_text);
                tv.setText(currentUser.getName());
            }
            // Members from the intent override what the chart stored: the list is rebuilt from
            // them alone and the range returns to users.
            if (selectedMembers != null && !selectedMembers.isEmpty()) {
                selectedTitles.clear();
                selectedTitles.addAll(selectedMembers);
                TextView tv = (TextView) findViewById(R.id.multiple_text);
                tv.setText(UiHelper.joinUserNames(this,selectedMembers));
                dataRange = DATA_RANGE_USER;
            }
        }

        // The subordinate toggle makes sense only when filtering by users, so it is shown for
        // these four types only when the chart has no departments; its icon mirrors hasSubUser,
        // where 1 means open.
        if ((chartData.type == ChartData.SALES_TEMPORARY_VISIT || chartData.type == ChartData.SALES_PK
                || chartData.type == ChartData.SALES_TEMPORARY_COMPLETION_RATE || chartData.type == ChartData.SALES_TEMPORARY_PLAN_COMPLETION_RATE) && chartInfo.daparts.isEmpty()) {
            subUserLayout.setVisibility(View.VISIBLE);
            if (chartInfo.hasSubUser == 1) {
                settingButton.setImageResource(R.drawable.menu_setting_open);
            } else {
                settingButton.setImageResource(R.drawable.menu_setting_close);
            }
        }

    }

    /**
     * Values sent as the dataRange parameter, telling the server whether the uids are user ids or
     * department ids.
     */
    public static final int DATA_RANGE_USER = 1;
    public static final int DATA_RANGE_DEPARTMENT = 2;
    public static final String DATA_RANGE_KEY = "dataRange";

    public JsonChartData chartInfo;

    /**
     * A single user or department chosen through request code 7; when set, it takes priority over
     * selectedTitles both in updateChart and in getSelectedName.
     */
    JsonElementTitle selectedTitle;
    int dataRange = DATA_RANGE_USER;
    /**
     * Comma-separated entity type ids; an empty value is sent as -1 in updateChart.
     */
    String entityTypeIds = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match the pickers started in onClick: 65 entity types, 35 time, 7 single
        // colleague or department, 41 multiple colleagues or departments.
        if (resultCode == RESULT_OK) {
            if (requestCode == 65) {
                if (resultCode == RESULT_OK && data != null) {
                    // Rebuilds the entity type label with the same matching and trailing-comma
                    // trim used in onCreate, now from the ids returned by SelectEntityTypes.
                    entityTypeIds = data.getStringExtra("entityTypeIds");
                    String types = "";
                    int i;
                    for (i = 0; i < chartInfo.types.itemTypes.size(); i++) {
                        JsonMultyType type = chartInfo.types.itemTypes.get(i);
                        if (entityTypeIds != null) {
                            String[] ids = entityTypeIds.split(",");
                            for (String id : ids) {
                                if (("" + type.id).equals(id)) {
                                    types += type.typeName + ",";
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(types)) {
                        types = types.substring(0, types.length() - 1);
                    }
                    if (TextUtils.isEmpty(types)) {
                        entityTypeText.setText(LabelUtils.getLabelFromApp(R.string.choose));
                    } else {
                        entityTypeText.setText(types);
                    }
                }
            } else if (requestCode == 35) {
                if (data != null) {
                    // Only periodValue and the times are updated here, and periodType keeps its
                    // value. Times missing from the result become 0, so updateChart then falls
                    // back to the named period.
                    periodValue = data.getIntExtra("value", 0);
                    periodName = data.getStringExtra("name");
                    startTime = data.getLongExtra("start_time", 0);
                    endTime = data.getLongExtra("end_time", 0);
                    // A returned period name is shown as is; without one, the label is the
                    // formatted range, joined by a bare hyphen.
                    if (!TextUtils.isEmpty(periodName)) {
                        weeksText.setText(periodName);
                    } else {
                        DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");

                        startDateText = formatter.format(startTime);
                        endDateText = formatter.format(endTime);
                        weeksText.setText(startDateText + "-" + endDateText);
                    }
                }

            } else if (requestCode == 7) {
                if (data != null) {
                    // The result carries either a user or a department. A user sets the user range
                    // and may show the subordinate toggle. A department hides that toggle and
                    // switches to the department range.
                    selectedTitle = data.getParcelableExtra("user");
                    dataRange = DATA_RANGE_USER;

                    if (chartData.type == ChartData.SALES_TEMPORARY_VISIT || chartData.type == ChartData.SALES_PK
                            || chartData.type == ChartData.SALES_TEMPORARY_COMPLETION_RATE || chartData.type == ChartData.SALES_TEMPORARY_PLAN_COMPLETION_RATE) {
                        subUserLayout.setVisibility(View.VISIBLE);
                    }


                    if (selectedTitle == null) {
                        subUserLayout.setVisibility(View.GONE);
                        selectedTitle = data.getParcelableExtra("department");
                        dataRange = DATA_RANGE_DEPARTMENT;
                    }
                    if (selectedTitle != null)
                        ((TextView) findViewById(R.id.single_text)).setText(selectedTitle.name);
                }
            } else if (requestCode == 41) {
                if (data != null) {
                    // The selection replaces earlier choices, and the chart's own department list
                    // is cleared too, so the department check in onCreate logic no longer applies.
                    // Members are added first and departments after them.
                    selectedMembers = data.getParcelableArrayListExtra("members");
                    selectedTitles.clear();
                    chartInfo.daparts.clear();
                    if (selectedMembers != null) {
                        selectedTitles.addAll(selectedMembers);
                        TextView tv = (TextView) findViewById(R.id.multiple_text);
                        tv.setText(UiHelper.joinUserNames(this,selectedMembers));
                        dataRange = DATA_RANGE_USER;
                    }

                    ArrayList<JsonElementTitle> departs = data.getParcelableArrayListExtra("name_department");

                    if (chartData.type == ChartData.SALES_TEMPORARY_VISIT || chartData.type == ChartData.SALES_PK
                            || chartData.type == ChartData.SALES_TEMPORARY_COMPLETION_RATE || chartData.type == ChartData.SALES_TEMPORARY_PLAN_COMPLETION_RATE) {
                        subUserLayout.setVisibility(View.VISIBLE);
                    }


                    // When departments come back, the label is built from selectedTitles, which at
                    // this point also holds any members, and the range becomes department.
                    if (departs != null) {
                        subUserLayout.setVisibility(View.GONE);
                        selectedTitles.addAll(departs);
                        TextView tv = (TextView) findViewById(R.id.multiple_text);
                        tv.setText(UiHelper.joinDepartNames(this,selectedTitles));
                        dataRange = DATA_RANGE_DEPARTMENT;
                    }
                }
            }
        }
        // Checked apart from RESULT_OK, so any picker that returns RESULT_FIRST_USER closes this
        // screen as well.
        if (resultCode == RESULT_FIRST_USER) {
            finish();
        }
    }

    /**
     * Chart identity from the launching intent; its id and type are sent as favoriteId and
     * dashBoardType.
     */
    public ChartData chartData;
    /**
     * Epoch millisecond bounds of an explicit range; 0 in either one means a named period is used
     * instead.
     */
    public long startTime;
    public String startDateText;
    public long endTime;
    public String endDateText;

    public ArrayList<JsonUser> selectedMembers;

    public User currentUser;

    /**
     * periodType selects the period family and periodValue indexes within it; together they
     * produce the label and the periodType parameter.
     */
    int periodType;
    int periodValue;
    String periodName;


    @Override
    public void finish() {
        // Hides the scaled panel before the activity closes, so it is not left on screen while the
        // window goes away.
        View view = findViewById(R.id.linearlayout_scale);
        view.setVisibility(View.GONE);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Builds and sends the update-chart request from the current filter state; the progress
     * message and the response handling run through startAsync.
     */
    public void updateChart() {
        Url url = new Url("/mobile/dashboard/update-chart.action");
        String uids = "";
        // A single selection sends one id. Otherwise the list ids are joined with commas, so ids
        // 11 and 12 give "11,12", and an empty list gives an empty string.
        if (selectedTitle != null) {
            uids = selectedTitle.id + "";
        } else {
            for (int i = 0; i < selectedTitles.size(); i++) {
                uids += selectedTitles.get(i).id + (i < selectedTitles.size() - 1 ? "," : "");
            }
        }
        // With nothing selected, the request falls back to the stored user's own uid, so the
        // server always receives some uids.
        if (!TextUtils.isEmpty(uids)) {
            url.addParam("uids", uids);
        } else {
            User curUser = UserPrefs.loadUser();
            url.addParam("uids", curUser.getUid());
        }
        url.addParam(DATA_RANGE_KEY, dataRange);
        // "-1" stands for no entity type chosen, as on the other chart filters.
        url.addParam("entityTypeIds", TextUtils.isEmpty(entityTypeIds) ? "-1" : entityTypeIds);
        // Sends the explicit range only when both ends are positive; otherwise the named period is
        // sent, plus dateNum for period type 2, where value 3 becomes dateNum 4.
        if (startTime > 0 && endTime > 0) {
            url.addParam("startTime", startTime);
            url.addParam("endTime", endTime);
        } else {
            if (periodType == 2) {
                url.addParam("dateNum", periodValue + 1);
            }
            url.addParam("periodType", SelectTime.toPeriodName(periodType, periodValue));
        }

        // Sends whatever state the subordinate toggle in onClick last left on chartInfo.
        url.addParam("hasSubUser", chartInfo.hasSubUser);
        url.addParam("favoriteId", chartData.id);
        url.addParam("dashBoardType", chartData.type);

        ResponseHandler<JsonChartUpdate> responseHandler = new ResponseHandler<JsonChartUpdate>(JsonChartUpdate.class);
        Request request = new Request(url, responseHandler, UserPrefs.loadUser().getCredential(), 0);
        IpcResultTask task = new IpcResultTask(request);
        // The handler receives the uid string actually sent, which is empty when the fallback uid
        // was used.
        startAsync(R.string.waiting, task, new ScreenUpdateHandler(this, this, uids));
    }

    String pendingValue;

    /**
     * Builds a display name for the current selection. A single title gives its own name.
     * Otherwise the list is joined as user names or department names according to dataRange, and
     * in the user case every entry is cast to JsonUser.
     */
    public String getSelectedName() {
        String name = "";

        if (selectedTitle != null) {
            name = selectedTitle.name;
        } else {
            if (dataRange == DATA_RANGE_USER) {
                ArrayList<JsonUser> users = new ArrayList<JsonUser>();
                for (JsonElementTitle title : selectedTitles) {
                    users.add((JsonUser) title);

                }
                name = UiHelper.joinUserNames(this,users);
            } else {
            	name = UiHelper.joinDepartNames(this,selectedTitles);
            }
        }

        return name;
    }

    private String defaultText = "";

    @Override
    public void onClick(View v) {
        // Reports the click to the event-tracing agent before it is dispatched.
        com.networkbench.agent.impl.instrumentation.NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.confirm:
                // The confirm listener is removed before the request, so repeated taps do not
                // start more update requests.
                confirmButton.setOnClickListener(null);
                updateChart();
                break;
            // A tap on the background outside the panel closes the filter without applying it.
            case R.id.performance_screen_layout:
                finish();
                break;
            case R.id.layout_week_choose:
                // The current period type, value and chart go to SelectTime so it can open on the
                // current choice; its result arrives under code 35.
                Intent intent = new Intent(this, SelectTime.class);
                intent.setClass(this, SelectTime.class);
                intent.putExtra("type", periodType);
                intent.putExtra("value", periodValue);
                intent.putExtra("detail", chartData);
                startActivityForResult(intent, 35);
                break;

            case R.id.layout_single_choose:
                // Picks one colleague or department within the chart's belongId; the result
                // arrives under code 7.
                Intent intent1 = new Intent(FMCGPerformanceScreen.this, ColleagueSelect.class);
                intent1.putExtra("performance_department", true);
                intent1.putExtra("belongId", chartInfo.belongId);
                intent1.putExtra("select_sub_sale", true);
                intent1.putExtra("list_type", 4);
                startActivityForResult(intent1, 7);
                break;
            case R.id.layout_multiple_choose:
                Intent intent2 = new Intent(FMCGPerformanceScreen.this, ColleagueSelect.class);
                intent2.putExtra("performance_department_more", true);
                intent2.putExtra("list_type", 2);
                intent2.putExtra("belongId", chartInfo.belongId);
                // Pre-checks the members already picked here, or the chart's stored owners when
                // none have been picked yet.
                if (selectedMembers == null || selectedMembers.isEmpty()) {
                    intent2.putExtra("selectingList", chartInfo.owners);
                } else {
                    intent2.putExtra("selectingList", selectedMembers);
                }
                intent2.putExtra("select_sub_sale", true);
                startActivityForResult(intent2, 41);
                break;
            case R.id.setting_button:
                // Flips the flag on chartInfo itself between 1 and 0 and swaps the icon to match;
                // nothing is sent until confirm.
                if (chartInfo.hasSubUser == 1) {
                    chartInfo.hasSubUser = 0;
                    settingButton.setImageResource(R.drawable.menu_setting_close);
                } else {
                    chartInfo.hasSubUser = 1;
                    settingButton.setImageResource(R.drawable.menu_setting_open);
                }
                break;
            case R.id.entity_type_choose:
                // Passes the chart info and the current ids so the type list can show what is
                // already chosen; the result arrives under code 65.
                intent = new Intent(FMCGPerformanceScreen.this, SelectEntityTypes.class);
                intent.putExtra("name", chartInfo);
                intent.putExtra("entityTypeIds", entityTypeIds);
                startActivityForResult(intent, 65);
                break;

        }
    }
}
