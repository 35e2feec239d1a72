/*
 * Shows a dashboard screen with two switchable tabs: all charts, loaded asynchronously from the
 * dashboard list action, and recently viewed charts, read from the local recent database. onCreate
 * builds the header and the tab switcher, starts the load for type 0 and binds the all-tab list to
 * titleList. DashboardSwitchListener is given to the switcher for tab changes, and
 * DashboardLoadCallback is given to startAsync for the load result. The header title follows
 * chartType, and FilterLayoutTouchListener handles a touch-hold on the title until loadLatelyScan
 * removes it. The back key first hides a visible filterLayout before normal back handling.
 */
package com.quanorel.ingage.app.activity.performance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.ChartAdapter;
import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.JsonElement.JsonDashBoard;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.RecentDatabase;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.EntityListSwitch;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

/**
 * 仪表板主页
 */
public class PerformanceDashboard extends ScrollActivity implements View.OnClickListener {
    /**
     * 全部
     */
    public static final int TYPE_ALL = 0;
    /**
     * 最近浏览
     */
    public static final int TYPE_LATELY = 1;
    /**
     * 全部
     */
    public static final int TAB_ALL = 0;
    /**
     * 最近浏览
     */
    public static final int TAB_LATELY = 1;
    /**
     * 关注
     */
    public static final int TAB_ATTENTION = 2;
    public static final int TAB_CLIENT = 3;
    private ImageView titleImage;

    private ListView listView;

    /**
     * Nothing in this class assigns it, so onKeyDown checks for null before hiding it.
     */
    public IosFilterLayout filterLayout;

    public EntityListSwitch switchGroup;
    JsonDashBoard dashBoard;
    LinearLayout titleLayout;
    /**
     * Each loadDashboard call replaces it, so it holds the handler of the most recent request.
     */
    protected JsonResponseHandler dashBoardHandler;
    public ChartAdapter allListAdapter;
    public ChartAdapter latelyListAdapter;
    public ManualListView allListView;
    public ManualListView latelyListView;


    private View headerView;
    private ImageView backView;
    private TextView titleText;
    ArrayList<ChartData> chartList = new ArrayList<ChartData>();
    ChartData chartData = new ChartData();
    /**
     * updateTitle compares this with the four type values below; it starts equal to mallType (1),
     * so the first title is the mall chart title.
     */
    public long chartType = 1L;
    public long mallType = 1L;
    public long performanceType = 2L;
    public long actionType = 3L;
    public long clientType = 4L;
    public String searchText = "";

    /**
     * Backs allListAdapter, which is created over this list in onCreate.
     */
    ArrayList<JsonElementTitle> titleList = new ArrayList<JsonElementTitle>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.performance_pashboard);
        initViews();

        int colorTabNormal = Color.parseColor("#ff9a9a9a");
        int colorTabSelected = getResources().getColor(R.color.dialog_text_blue);

        // 切换按钮

        switchGroup = (EntityListSwitch) findViewById(R.id.clients_group);
        // The all-text row inside the switch widget is hidden before the widget is initialised.
        LinearLayout layoutAllText = (LinearLayout) switchGroup.findViewById(R.id.layout_alltext);
        layoutAllText.setVisibility(View.GONE);
        // Titles, icons and selected icons are read by tab position, so index 0 is TAB_ALL and
        // index 1 is TAB_LATELY.
        switchGroup.init(getTabTitles(), getTabIcons(), getTabSelectedIcons(), colorTabNormal, colorTabSelected, new DashboardSwitchListener(this));
        switchGroup.select(TAB_ALL);
        // Type 0 requests the full list; the request is started before allListAdapter is created
        // and attached below.
        loadDashboard(0);
        allListAdapter = new ChartAdapter(this, R.layout.performance_listview_item, titleList);
        // The all tab's list view comes from the switch widget by tab index, not from the activity
        // layout.
        allListView = (ManualListView) switchGroup.getIndicator(TAB_ALL);
        allListView.setAdapter(allListAdapter);


    }

    @Override
    protected void onSpecialError() {

    }


    protected void initViews() {
        headerView = findViewById(R.id.header);
        backView = (ImageView) headerView.findViewById(R.id.back);
        titleText = (TextView) headerView.findViewById(R.id.title);
        titleLayout = (LinearLayout) headerView.findViewById(R.id.titleLayout);
        titleImage = (ImageView) headerView.findViewById(R.id.title_image);
        titleImage.setVisibility(View.VISIBLE);
        updateTitle();
    }

    public void loadLatelyScan() {
        // Passing null removes the touch-hold listener that updateTitle installed, so title holds
        // do nothing while recents are shown until updateTitle runs again.
        TouchUtils.setTouchHoldListener(titleLayout, null);
        titleText.setText(LabelUtils.getLabelFromApp(R.string.latel_scan));
        titleImage.setVisibility(View.GONE);
        latelyListView = (ManualListView) switchGroup.getIndicator(TAB_LATELY);
        RecentDatabase db = new RecentDatabase(this);
        ArrayList<JsonElementTitle> list = db.loadRecent(10, 0);
        latelyListAdapter = new ChartAdapter(this, R.layout.performance_listview_item, list);
        latelyListView.setAdapter(latelyListAdapter);
        // State 2 is set unconditionally and then replaced by 3 only when the recent list is
        // empty.
        latelyListAdapter.setState(2);
        if (list.isEmpty()) {
            latelyListAdapter.setState(3);
        }
        // The database is closed only after the adapter has been built from the returned list.
        db.close();

    }


    public void loadDashboard(long type) {
        // Each call builds a fresh URL, handler and request carrying the signed-in user's
        // credential, and DashboardLoadCallback is given the requested type along with this
        // activity.
        Url url = new Url("/mobile/dashboard/list.action");
        // 0 全部，1 最近浏览
        url.putLong("type", type);

        dashBoardHandler = new JsonResponseHandler<JsonDashBoard>(JsonDashBoard.class);
        Request request = new Request(url, dashBoardHandler, UserPrefs.loadUser().getCredential(),
                1);
        startAsync(-1, new IpcResultTask(request), new DashboardLoadCallback(this, this, type));
    }


    private void updateTitle() {
        // Branches are tried in order; for example chartType 2 sets the performance chart title,
        // while a value matching none leaves the text as it was and still installs the touch-hold
        // listener.
        if (chartType == mallType) {
            ((TextView) titleLayout.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.mall_chart));
        } else if (chartType == performanceType) {
            ((TextView) titleLayout.findViewById(R.id.title)).setText(LabelUtils
                    .getTemplateString(this, R.string.performance_chart));
        } else if (chartType == actionType) {
            ((TextView) titleLayout.findViewById(R.id.title)).setText(LabelUtils
                    .getTemplateString(this, R.string.maction_chart));
        } else if (chartType == clientType) {
            ((TextView) titleLayout.findViewById(R.id.title)).setText(LabelUtils
                    .getTemplateString(this, R.string.mclient_analyze_chart));
        }
        TouchUtils.setTouchHoldListener(titleLayout, new FilterLayoutTouchListener(this));
    }

    public String[] getTabTitles() {
        return new String[]{LabelUtils.getTemplateString(this, R.string.all_performance),
                LabelUtils.getTemplateString(this, R.string.latel_scan)};
    }

    public int[] getTabIcons() {
        return new int[]{R.drawable.all_performace, R.drawable.lately, R.drawable.attention,};
    }

    public int[] getTabSelectedIcons() {
        return new int[]{R.drawable.all_performace2, R.drawable.lately2,};
    }


    @Override
    public void onClick(View v) {
        // Reports the click to the tracing agent before any handling.
        NBSEventTrace.onClickEvent(v);
        v.getId();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the filter layout is visible, back only hides it and returns true, so the activity
        // stays open; otherwise the default handling runs.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (filterLayout != null)) {
            if (filterLayout.getVisibility() == View.VISIBLE) {
                filterLayout.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 62 with RESULT_OK and a true "value" extra resets chartType to
        // mallType, reloads type 0 and sets the mall title directly rather than through
        // updateTitle.
        if (requestCode == 62) {
            if (resultCode == RESULT_OK) {
                boolean change = data.getBooleanExtra("value", false);
                if (change) {
                    chartType = mallType;
                    loadDashboard(0);
                    ((TextView) titleLayout.findViewById(R.id.title)).setText(LabelUtils
                            .getTemplateString(this, R.string.mall_chart));
                }
            }
        }


    }


}
