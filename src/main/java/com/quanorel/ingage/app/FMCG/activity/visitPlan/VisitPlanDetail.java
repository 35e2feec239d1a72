/*
 * Shows one visit plan. The plan passed in the "visitPlan" extra is reloaded from the server, and
 * the scroll view stays hidden until its owner, terminal, repeat rule and date range are bound.
 * LoadVisitPlanDetailCallback stores scheduleDetail and schedule and then calls bindDetail and
 * buildActionMenu. The more button opens a popup with edit (EditVisitPlanListener, request 41)
 * and, when allowed, delete, which leads to deletePlan and DeleteVisitPlanCallback. Visit records
 * kept on the device feed the delete rule. An edit result replaces schedule and re-runs the same
 * bind and menu steps.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.FMCG.visitrecord.VisitRecordDatabase;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonScheduleDetail;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.constants.AppConstants;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.app.widget.LayoutUsers;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class VisitPlanDetail extends AsyncBaseActivity {
    /**
     * Loads the owner avatar through UriImageLoader. It is released in onDestroy.
     */
    ImageLoader requestManager;
    /**
     * Unsent records plus the pending record from the local database. They are read once in
     * onCreate and used only by buildActionMenu.
     */
    ArrayList<JsonVisitRecord> visitRecords = new ArrayList<JsonVisitRecord>();
    /**
     * The plan being shown. It starts as the intent's copy and is replaced by the server reply and
     * by edit results.
     */
    JsonSchedule schedule;

    JsonScheduleDetail scheduleDetail;

    ScrollView scrollView;
    ImageView moreButton;
    /**
     * Stays null until buildActionMenu runs, and stays null for finished plans. onClick checks for
     * this before showing it.
     */
    ItemPopupWindow actionPopup;

    /**
     * Both listeners are built once with this activity and reused each time the menu is rebuilt.
     */
    OnClickListener deleteListener = new VisitPlanDeleteClickListener(this);
    OnClickListener editListener = new EditVisitPlanListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visit_plan_detail);
        VisitRecordDatabase visitRecordDatabase = VisitRecordDatabase
                .getInstance(this);

        // The pending record is added on top of the unsent list so that buildActionMenu checks
        // both.
        JsonVisitRecord record = visitRecordDatabase.queryPendingRecord();

        visitRecords = visitRecordDatabase.listUnsentRecords();

        if (record != null) {
            visitRecords.add(record);
        }

        initTitleBar();

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        scrollView.setVisibility(View.GONE);

        requestManager = new RoundedImageBinder();
        requestManager.setTask(new UriImageLoader());

        Intent intent = this.getIntent();

        // Read without a null check, so the caller must always pass a plan under "visitPlan".
        schedule = intent.getParcelableExtra("visitPlan");

        // A plan whose status equals JsonVisitRecord.TYPE_3 is treated as finished. This hides the
        // action menu and blocks delete.
        if(schedule.planStatus == JsonVisitRecord.TYPE_3){
            schedule.finishStatus = true;
        }
        
        // The screen shows nothing until the reply arrives and the callback binds it.
        loadDetail();
    }

    /**
     * Decides whether delete is offered, then builds the popup menu. It needs moreButton from
     * initTitleBar and the current schedule.
     */
    protected void buildActionMenu(){
        boolean deletable = schedule.canDelete();
        // Extra rules apply only to one-off plans (frequency 0): they must not be finished, must
        // not start on a day before today, and must have no visit record for their terminal on
        // their start day.
        if (schedule.frequency == 0L){
            deletable = deletable && !schedule.finishStatus;
            if(!schedule.finishStatus){
                // 检查当天是否有拜访记录
                Calendar today = Calendar.getInstance();

                Calendar start = Calendar.getInstance();
                start.setTimeInMillis(schedule.startDate);

                // Compares year first, then day of year. A start on an earlier day this year, or
                // in any earlier year, blocks delete.
                if ((start.get(Calendar.YEAR) < today.get(Calendar.YEAR))
                        || (start.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                        && start.get(Calendar.DAY_OF_YEAR) < today
                        .get(Calendar.DAY_OF_YEAR)))
                    deletable = false;

                for (JsonVisitRecord record : visitRecords) {
                    // This reads schedule.from.id without a null check, unlike bindDetail, which
                    // allows from to be null.
                    if (record.accountId == schedule.from.id) {

                        // The record's recordId is read as a time in millis and compared with the
                        // start day. The today calendar is reused for this, since it is no longer
                        // needed.
                        today.setTimeInMillis(record.recordId);

                        if (today.get(Calendar.YEAR) == start
                                .get(Calendar.YEAR)
                                && today.get(Calendar.DAY_OF_YEAR) == start
                                .get(Calendar.DAY_OF_YEAR)) {
                            deletable = false;
                            break;
                        }
                    }
                }
            }
        }

        // Finished plans get no menu: the more button is hidden and no listener is attached.
        if(schedule.finishStatus){
            moreButton.setVisibility(View.GONE);
        }else{
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setOnClickListener(this);
            ArrayList<String> items = new ArrayList<String>();
            ArrayList<Integer> icons = new ArrayList<Integer>();
            ArrayList<OnClickListener> listeners = new ArrayList<OnClickListener>();
            // Edit is always the first entry. Delete is added second only when deletable is true,
            // and the listener list stays in the same order as the labels.
            items.add(LabelUtils.getLabelFromApp(R.string.edit));
            listeners.add(editListener);
            if(deletable){
                items.add(LabelUtils.getLabelFromApp(R.string.delete));
                listeners.add(deleteListener);
            }

            actionPopup = new ItemPopupWindow(this);

            // The icon list is passed empty.
            actionPopup.setupWithIcons(this, items, listeners, icons,
                    1);

            actionPopup.setOutsideTouchable(true);
        }
    }

    @Override
    public void onClick(View v) throws NullPointerException {
        NBSEventTrace.onClickEvent(v);
        // The base class handles the shared ids such as back first. Only the more button is
        // handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button:
                // A tap before the detail has loaded, or on a finished plan, does nothing because
                // the popup does not exist yet.
                if (actionPopup != null) {
                    actionPopup.showAsDropDown(moreButton, getResources()
                            .getDimensionPixelSize(R.dimen.dp_10), 0);
                }

                break;
            default:
                break;
        }
    }

    protected void deletePlan() {

        // Sends the plan id with the user's token. The reply is parsed as a JsonActionResult and
        // handled by DeleteVisitPlanCallback, which closes the screen on success.
        Url url = new Url("/mobile/visitPlan/delete-visit-plan-for-future.action");

        url.putLong("planId", schedule.id);

        ResponseHandler handler = new ResponseHandler(JsonActionResult.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(),
                0);

        startAsync(R.string.waiting, new IpcResultTask(request),
                new DeleteVisitPlanCallback(this, this));

    }

    protected void initTitleBar() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(LabelUtils.getTemplateString(VisitPlanDetail.this,
                R.string.visit_plans));
        findViewById(R.id.back).setOnClickListener(this);
        moreButton = (ImageView) findViewById(R.id.button);
        // The more button gets its icon here but stays without a listener until buildActionMenu
        // runs.
        moreButton.setImageResource(R.drawable.detail_action_more);
    }

    /**
     * Fills every section from schedule and shows the scroll view. It can run more than once,
     * after the load and after each edit, so each view is set again rather than added.
     */
    protected void bindDetail() {

        scrollView.setVisibility(View.VISIBLE);

        LinearLayout ownerLayout = (LinearLayout) findViewById(R.id.owner);
        ((TextView) ownerLayout.findViewById(R.id.info_key))
                .setText(LabelUtils.getTemplateString(VisitPlanDetail.this,
                        R.string.owner_members));
        ((TextView) ownerLayout.findViewById(R.id.info_key))
                .setTextColor(Color.parseColor("#FF55ACEE"));
        LayoutUsers users = (LayoutUsers) ownerLayout.findViewById(R.id.users);
        users.setPadding(
                0,
                0,
                getResources().getDimensionPixelSize(R.dimen.dp_43),
                0);

        // find the layout params
        ViewGroup.LayoutParams params = users.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        users.setLayoutParams(params);

        ArrayList<JsonUser> ownerList = new ArrayList<JsonUser>();
        ownerList.add(schedule.owner);
        users.populateGrid(ownerList, requestManager);
        ownerLayout.findViewById(R.id.info_value).setVisibility(View.GONE);
        ownerLayout.findViewById(R.id.bottom_line).setVisibility(View.GONE);

        LinearLayout terminalLayout = (LinearLayout) findViewById(R.id.terminal);
        ((TextView) terminalLayout.findViewById(R.id.info_key)).setText(LabelUtils.getTemplateString(VisitPlanDetail.this,
                R.string.terminal));
        ((TextView) terminalLayout.findViewById(R.id.info_key))
                .setTextColor(Color.parseColor("#FF55ACEE"));
        ((TextView) terminalLayout.findViewById(R.id.info_value))
                .setText(schedule.from != null ? schedule.from.name
                        : "");

        LinearLayout frequencyLayout = (LinearLayout) findViewById(R.id.visit_frequency);
        ((TextView) frequencyLayout.findViewById(R.id.info_key))
                .setText(LabelUtils.getTemplateString(VisitPlanDetail.this,
                        R.string.visit_frequency));
        ((TextView) frequencyLayout.findViewById(R.id.info_key))
                .setTextColor(Color.parseColor("#FF55ACEE"));

        StringBuilder sb = new StringBuilder();

        // 显示频率描述
        ArrayList<Integer> rules = new ArrayList<Integer>();

        // rules is a comma-separated list of numbers. A value that is not a number makes
        // Integer.valueOf throw. For example, "3,1" gives [3, 1], and the sort below makes it [1,
        // 3].
        if (!TextUtils.isEmpty(schedule.rules)) {
            String[] ruleStrings = schedule.rules.split(",");
            int length = ruleStrings.length;
            for (int i = 0; i < length; i++) {
                rules.add(Integer.valueOf(ruleStrings[i]));
            }
        }

        int length = rules.size();

        Collections
                .sort(rules, new VisitRuleComparator(this));

        // A one-off plan shows "no repeat" followed by its start date, formatted yyyy-MM-dd.
        if (schedule.frequency == 0L) {
            sb
                    .append(LabelUtils
                            .getLabelFromApp(R.string.no_repeat));

            sb.append("\n").append(
                    LabelUtils
                            .getLabelFromApp(R.string.everyDay)
                            .replace(
                                    "{replace1}",
                                    new SimpleDateFormat("yyyy-MM-dd")
                                            .format(schedule.startDate).toLowerCase()));
        } else if (schedule.frequency == AppConstants.ModeCodes.modeTwo.shortValue()) {
            sb.append(LabelUtils.getLabelFromApp(R.string.repeat_by_week));
            if (length > 0) {
                sb.append("\n");
                String[] weeks = getResources().getStringArray(
                        R.array.week_choose);
                StringBuilder weekChoose = new StringBuilder();
                for (int i = 0; i < length; i++) {
                    // Weekly rule values are 1-based positions in week_choose. For example, rules
                    // [1, 3] use entries 0 and 2, joined with "、".
                    int index = rules.get(i) - 1;
                    String char1 = "";
                    if (weeks.length >= index) {
                        char1 = weeks[index];
                    }
                    if (!TextUtils.isEmpty(char1)) {
                        if (i == 0) {
                            weekChoose.append(char1);
                        } else {
                            weekChoose.append("、").append(char1);
                        }
                    }
                }
                sb.append(LabelUtils.getTemplateString(VisitPlanDetail.this,
                        R.string.everyWeek)
                        .replace("{replace1}", weekChoose.toString()));
            }

        } else if (schedule.frequency == AppConstants.ModeCodes.modeThree.shortValue()) {

            sb.append(LabelUtils.getLabelFromApp(R.string.repeat_by_month));

            if (length > 0) {
                sb.append("\n");
                StringBuilder monthChoose = new StringBuilder();
                for (int i = 0; i < length; i++) {
                    // Monthly rule values are day numbers. For example, [5, 20] becomes 5 plus the
                    // day label, "、", then 20 plus the day label.
                    String index = String.valueOf(rules.get(i));
                    if (!TextUtils.isEmpty(index)) {
                        if (i == 0) {
                            monthChoose.append(Integer.parseInt(index)).append(
                                    LabelUtils.getLabelFromApp(R.string.day));
                        } else {
                            monthChoose
                                    .append("、")
                                    .append(Integer.parseInt(index))
                                    .append(LabelUtils.getLabelFromApp(R.string.day));
                        }
                    }
                }
                sb.append(LabelUtils.getTemplateString(VisitPlanDetail.this,
                        R.string.everyMonth).replace("{replace1}",
                        monthChoose.toString()));
            }
        }

        ((TextView) frequencyLayout.findViewById(R.id.info_value)).setText(sb
                .toString());
        ((TextView) frequencyLayout.findViewById(R.id.info_value))
                .setLineSpacing(
                        (float) getResources().getDimensionPixelSize(R.dimen.dp_3),
                        1);
        frequencyLayout.findViewById(R.id.bottom_line).setVisibility(View.GONE);

        LinearLayout timeLayout = (LinearLayout) findViewById(R.id.time_layout);
        // The start and end rows appear only for repeating plans. One-off plans already show their
        // date in the frequency text.
        if (schedule.frequency != 0L) {
            timeLayout.setVisibility(View.VISIBLE);
            LinearLayout beginning = (LinearLayout) findViewById(R.id.beginning);
            ((TextView) beginning.findViewById(R.id.info_key)).setTextColor(Color
                    .parseColor("#FF55ACEE"));
            ((TextView) beginning.findViewById(R.id.info_key))
                    .setText(LabelUtils.getTemplateString(VisitPlanDetail.this,
                            R.string.beginning_time));
            ((TextView) beginning.findViewById(R.id.info_value))
                    .setText(formatDate(schedule.startDate));

            LinearLayout ending = (LinearLayout) findViewById(R.id.ending);
            ((TextView) ending.findViewById(R.id.info_key))
                    .setText(LabelUtils.getTemplateString(VisitPlanDetail.this,
                            R.string.ending_time));
            ((TextView) ending.findViewById(R.id.info_key)).setTextColor(Color
                    .parseColor("#FF55ACEE"));
            ((TextView) ending.findViewById(R.id.info_value))
                    .setText(formatDate(schedule.finalFinishTime));
            ending.findViewById(R.id.bottom_line).setVisibility(View.GONE);
        } else {
            timeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Formats millis as yyyy-MM-dd in the device's default time zone.
     */
    protected String formatDate(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd").format(timestamp)
                .toLowerCase();
    }

    /**
     * Asks the server for the plan's details. It runs from onCreate, and
     * LoadVisitPlanDetailCallback binds the reply or closes the screen.
     */
    protected void loadDetail() {

        Url url = new Url("/mobile/visitPlan/detail-plan.action");

        url.putLong("planId", schedule.id);

        ResponseHandler handler = new ResponseHandler(
                JsonScheduleDetail.class);

        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);

        startAsync(R.string.waiting, new IpcResultTask(request),
                new LoadVisitPlanDetailCallback(this, this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the image loader made in onCreate.
        requestManager.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 41:
                        // Expects the edited plan back as a JsonScheduleDetail under "visitPlan".
                        // Its inner schedule replaces the current one before the views and menu
                        // are rebuilt.
                        if (data != null && data.hasExtra("visitPlan")) {
                            scheduleDetail = data.getParcelableExtra("visitPlan");

                            schedule = scheduleDetail.jsonSchedule;

                            bindDetail();

                            buildActionMenu();

                            // Lets the opener know the plan changed, even if the user then leaves
                            // with back.
                            setResult(Activity.RESULT_OK);
                        }
                        break;
                    default:
                        break;
                }

        }
    }
}
