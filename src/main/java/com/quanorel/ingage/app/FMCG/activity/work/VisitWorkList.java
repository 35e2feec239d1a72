/*
 * Shows the user's visit work in two tabs, today's schedules and visit records, each with its own
 * list and a shared empty-state panel. Both lists are requested at start through startAsync with
 * callback objects that are given this activity; records are fetched twenty at a time, and a page
 * counter supports loading more. The showingSchedule flag decides which list, tab style and
 * empty-state text are shown, and what the add button does. From here the user can create a visit
 * plan, finish with RESULT_OK for a temporary visit, or prepare and start a visit for a terminal,
 * which first checks whether a visit record is already running today.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitPrepare;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecords;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitType;
import com.quanorel.ingage.app.FMCG.actions.HomeAdapter;
import com.quanorel.ingage.app.FMCG.actions.VisitRecordAdapter;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.FMCG.activity.visitPlan.VisitPlanCreate;
import com.quanorel.ingage.app.FMCG.visitrecord.VisitRecordDatabase;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.JsonElement.JsonSchedules;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.core.Fragment.BaseFragmentActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

/**
 * 拜访跟进
 * */
public class VisitWorkList extends BaseFragmentActivity {

    /**
     * Uid of the logged-in user, read once in onCreate.
     */
    String userId;

    /**
     * Key (the request url) of the schedules last shown.
     */
    String scheduleKey;

    /**
     * Stores the key of the schedules now shown; loadSchedules uses the request url string as this
     * kind of key.
     */
    void updateDate(String key) {
        scheduleKey = key;
    }
    /**
     * Location passed in by the caller and forwarded to VisitMain when a visit starts.
     */
    public JsonLocation location;
    public ManualListView scheduleListView, recordsListView;
    TextView leftTab, rightTab, emptyText, addNewButton, createPlanButton;
    LinearLayout emptyView;
    ArrayList<JsonElementTitle> scheduleItems = new ArrayList<>(), recordItems = new ArrayList<>();
    HomeAdapter scheduleAdapter;
    VisitRecordAdapter recordsAdapter;
    /**
     * Last record page requested; loadRecords resets it on refresh and increments it before each
     * request, so pages start at 1.
     */
    int page = 0;
    /**
     * True while the schedule tab is active; it drives updateTabs, updateEmptyView and the add_new
     * button.
     */
    boolean showingSchedule = true;
    IosBottomDialog bottomDialog;
    ItemPopupWindow popupMenu;
    /**
     * Title, icon and listener lists for the popup built in onClick, cleared and refilled on each
     * tap; no icons are ever added, so the icon list stays empty.
     */
    private ArrayList<String> menuTitles = new ArrayList<>();
    private ArrayList<Integer> menuIcons = new ArrayList<>();
    private ArrayList<View.OnClickListener> menuListeners = new ArrayList<>();

    /**
     * Handlers for the two popup entries, in the same order as the titles added in onClick.
     */
    View.OnClickListener planClickListener = new AddVisitPlanClickListener(this);

    View.OnClickListener temporaryClickListener = new ConfirmCloseClickListener(this);

    ArrayList<String> menuTitleList = new ArrayList<>();
    ArrayList<View.OnClickListener> menuListenerList = new ArrayList<>();
    ArrayList<Integer> menuIconList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.visit_work_item_list);
        createPlanButton = (TextView) findViewById(R.id.confirm);
        createPlanButton.setText(LabelUtils.getLabelFromApp(R.string.fmcg_new_create_plan));
        createPlanButton.setVisibility(View.GONE);
        // The confirm button, the menu button, the tabs and the empty-panel button all route to
        // onClick, which dispatches on the view id.
        createPlanButton.setOnClickListener(this);
        //添加拜访计划和临时拜访
        findViewById(R.id.button).setVisibility(View.VISIBLE);
        findViewById(R.id.button).setOnClickListener(this);
        userId = UserPrefs.loadUser().getUid();
        leftTab = (TextView) findViewById(R.id.left_tab);
        rightTab = (TextView) findViewById(R.id.right_tab);
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
        emptyView = (LinearLayout) findViewById(R.id.no_schedule);
        emptyText = (TextView) emptyView.findViewById(R.id.no_schedule_alter_text);
        addNewButton = (TextView) emptyView.findViewById(R.id.add_new);
        emptyText.setText(LabelUtils.getLabelFromApp(R.string.fmcg_today_no_plan));
        // updateEmptyView later sets its own text here for each tab.
        addNewButton.setText(LabelUtils.getLabelFromApp(R.string.temporary_visit));
        addNewButton.setOnClickListener(this);
        //临时拜访
        findViewById(R.id.visit_temporary_btn).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        location = getIntent().getParcelableExtra("location");
        bottomDialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
        scheduleListView = (ManualListView) this.findViewById(R.id.list_view);
        scheduleAdapter = new HomeAdapter(VisitWorkList.this, scheduleItems);
        scheduleListView.setAdapter(scheduleAdapter);
        scheduleListView.setVisibility(View.VISIBLE);
        // The schedule list starts visible with the empty panel hidden, and the records list
        // starts hidden.
        emptyView.setVisibility(View.GONE);
        // Only this first schedule load shows the wait indicator.
        loadSchedules(true);
        recordsListView = (ManualListView) findViewById(R.id.list_records_view);
        recordsAdapter = new VisitRecordAdapter(this, R.layout.list_visit_inner_item, recordItems);
        recordsListView.setRefreshState(3);
        recordsListView.setAdapter(recordsAdapter);
        recordsListView.setVisibility(View.GONE);
        // Records are requested at start even though their tab is hidden.
        loadRecords(true);
        recordsListView.setOnScrollListener(new VisitWorkScrollListener(this));
        recordsListView.setOnRefreshListener(new VisitWorkLoadMoreListener(this));
    }

    /**
     * Requests one page of twenty records. E.g. on refresh, page goes 0 to 1 and page 1 is
     * requested; the next load-more asks for page 2. isRefresh is also passed to the callback.
     */
    void loadRecords(boolean isRefresh) {
        Url url = new Url("/mobile/visit/my-visit-search.action");
        url.putInt("size", 20);
        if (isRefresh) page = 0;
        url.putInt("page", ++page);
        ResponseHandler handler = new ResponseHandler<>(JsonVisitRecords.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 4);
        // -1 in place of a message id means no wait message, unlike loadSchedules with showWait.
        startAsync(-1, new IpcResultTask(request), new VisitRecordsCallback(this, this, isRefresh));
    }

    @Override
    public void onClick(View v) throws NullPointerException {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        // Opens plan creation with the current time; request code 4 is handled in
        // onActivityResult.
        if (v.getId() == R.id.confirm) {
            Intent intent = new Intent(VisitWorkList.this, VisitPlanCreate.class);
            intent.putExtra("time", System.currentTimeMillis());
            startActivityForResult(intent, 4);
        } else if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.button) {
            //点击按钮
            menuTitles.clear();
            // The lists are cleared before each popup is built, so entries do not pile up across
            // taps.
            menuIcons.clear();
            menuListeners.clear();
            menuTitles.add(LabelUtils.getLabelFromApp(R.string.create_visit_plan));
            menuTitles.add(LabelUtils.getLabelFromApp(R.string.add_temporary_visit));
            menuListeners.add(planClickListener);
            menuListeners.add(temporaryClickListener);
            popupMenu = new ItemPopupWindow(this);
            popupMenu.setupWithIcons(this, menuTitles, menuListeners, menuIcons, 1);
            popupMenu.setOutsideTouchable(true);
            // Anchored under the menu button and shifted right by the dp_10 dimension.
            popupMenu.showAsDropDown(findViewById(R.id.button), getResources().getDimensionPixelSize(R.dimen.dp_10), 0);
        } else if (v.getId() == R.id.add_new) {//无拜访计划添加拜访计划/无拜访记录发起临时拜访
            // The same button creates a plan on the schedule tab and ends this screen on the
            // records tab, matching the text updateEmptyView gives it.
            if (showingSchedule) {
                Intent intent = new Intent(VisitWorkList.this, VisitPlanCreate.class);
                intent.putExtra("time", System.currentTimeMillis());
                startActivityForResult(intent, 4);
            } else {
                // Returns RESULT_OK without data, the same result that visit_temporary_btn
                // returns.
                setResult(RESULT_OK);
                finish();
            }
        } else if (v.getId() == R.id.left_tab) {
            // The flag flips only on a real tab change, so tapping the active tab does nothing.
            if (!showingSchedule) {
                showingSchedule = !showingSchedule;
                updateTabs();
            }
        } else if (v.getId() == R.id.right_tab) {
            if (showingSchedule) {
                showingSchedule = !showingSchedule;
                updateTabs();
            }
        } else if (v.getId() == R.id.visit_temporary_btn) {
            setResult(RESULT_OK);
            finish();
        }
    }


    /**
     * Swaps tab styles and list visibility. updateEmptyView runs last because it may hide the list
     * just shown when that list's data is empty.
     */
    private void updateTabs() {
        if (showingSchedule) {
            leftTab.setBackgroundResource(R.drawable.left_tab_white);
            leftTab.setTextColor(Color.parseColor("#FF55ACEE"));
            rightTab.setBackgroundResource(R.drawable.right_tab_blue);
            rightTab.setTextColor(Color.parseColor("#FFFFFFFF"));
            scheduleListView.setVisibility(View.VISIBLE);
            recordsListView.setVisibility(View.GONE);
        } else {
            leftTab.setBackgroundResource(R.drawable.left_tab_blue);
            leftTab.setTextColor(Color.parseColor("#FFFFFFFF"));
            rightTab.setBackgroundResource(R.drawable.right_tab_white);
            rightTab.setTextColor(Color.parseColor("#FF55ACEE"));
            scheduleListView.setVisibility(View.GONE);
            recordsListView.setVisibility(View.VISIBLE);
        }
        updateEmptyView();
    }

    /**
     * update empty view.
     */
    final void updateEmptyView() {
        // E.g. on the records tab with recordItems empty, the records list is hidden and the panel
        // shows the no-record text with the patrol label.
        if (showingSchedule) {
            if (scheduleItems.size() == 0) {
                scheduleListView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyText.setText(LabelUtils.getLabelFromApp(R.string.fmcg_today_no_plan));
                addNewButton.setText(LabelUtils.getLabelFromApp(R.string.fmcg_new_create_plan));
            } else {
                scheduleListView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        } else {
            if (recordItems.size() == 0) {
                recordsListView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyText.setText(LabelUtils.getLabelFromApp(R.string.fmcg_today_no_record));
                addNewButton.setText(LabelUtils.getLabelFromApp(R.string.temporary_patrol));
            } else {
                recordsListView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; any other result code is ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 4:
                        // After a plan is created, this screen's own result is also set to
                        // RESULT_OK, and the refresh is posted one second later on a Handler bound
                        // to the main thread's looper.
                        setResult(RESULT_OK);
                        (new Handler()).postDelayed(new OuterRefreshRunnable(this), 1000);
                        break;
                    // Codes 113 and 41 each post their own runnable after the same one-second
                    // delay.
                    case 113: {
                        (new Handler()).postDelayed(new ReloadFlagRunnable(this), 1000);
                    }
                    break;
                    case 41:
                        (new Handler()).postDelayed(new ReloadRunnable(this), 1000);
                        break;
                }
        }
    }


    /**
     * Fetches today's schedules; the request url string is handed to the callback as the key.
     */
    final void loadSchedules(boolean showWait) {
        Url url = new Url("/mobile/schedule/index-today-list.action");
        String key = url.toString();
        ResponseHandler handler = new ResponseHandler<>(JsonSchedules.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
        startAsync(showWait ? R.string.wait : -1, new IpcResultTask(request), new VisitScheduleCallback(this, this, key));
    }

    /**
     * Asks the server to get a visit ready for a terminal. objectType is one of two entity keys
     * chosen by agent.isSelected, and objectId is the terminal id; a wait message is shown while
     * the request runs.
     */
    public void prepareVisit(JsonTerminal agent) {
        Url url = new Url("/mobile/visit/ready.action");
        url.putLong("objectType", (agent.isSelected ? EntityHelper.EntityKeys.idSixtySeven : EntityHelper.EntityKeys.idSixtySix).longValue());
        url.putLong("objectId", agent.id);
        JsonResponseHandler<JsonVisitPrepare> handler = new JsonResponseHandler<>(JsonVisitPrepare.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
        startAsync(R.string.wait, new IpcResultTask(request), new VisitPrepareCallback(this, this, agent));
    }

    JsonVisitPrepare visitPrepare;

    /**
     * queryTodayRecordId yields a value above -1 when a record from today exists; in that case a
     * dialog offers to open that record instead of starting a new visit.
     */
    void startVisit(JsonVisitType type, JsonTerminal agent) {
        long mRecordId = VisitRecordDatabase.getInstance(VisitWorkList.this).queryTodayRecordId();
        if (mRecordId > -1) {
            UiHelper.showTwoButtonCallbackDialog(VisitWorkList.this, LabelUtils.getTemplateString(this, R.string.dialog_hint), LabelUtils.getTemplateString(this,
                    R.string.visit_record_has_runing), LabelUtils.getTemplateString(this, R.string.visit_record_runing_ok),
                    LabelUtils.getTemplateString(this, R.string.cancel),
                    new VisitWorkNoopClickListener(this), new VisitRecordOpenClickListener(this, mRecordId))
                    .show();
        } else {
            // Passes the location, visit type id, terminal name and terminal object to the visit
            // screen.
            Intent intent = new Intent(this, VisitMain.class);
            intent.putExtra("location", location);
            intent.putExtra("type", type.typeId);
            intent.putExtra("name", agent.name);
            intent.putExtra("agent", agent);
            startActivity(intent);
        }
    }

    /**
     * Back finishes directly and consumes the key event, without setting a result here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
