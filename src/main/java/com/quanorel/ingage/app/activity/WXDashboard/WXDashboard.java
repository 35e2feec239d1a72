package com.quanorel.ingage.app.activity.WXDashboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.WXDashboardAdapter;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonWxDashBoards;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.group.GroupList;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

/**
 * Lists dashboard items for one department, requesting 10 per page.
 */
public class WXDashboard extends AsyncBaseActivity implements View.OnClickListener {
    public View headerView;
    public TextView titleView;
    public ImageView seekButton;
    public LinearLayout screenLayout;
    public TextView screenText;
    public TextView departmentText;
    public ManualListView listView;


    public WXDashboardAdapter adapter;

    public JsonMenuPermission permission = new JsonMenuPermission();
    public JsonElementTitle department = new JsonElementTitle();
    public ArrayList<JsonElementTitle> departments = new ArrayList<JsonElementTitle>();

    public View dashboardHeader;

    /**
     * Incremented before each request, so the first request asks for page 1.
     */
    int currentPage = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxdashboard_list);
        headerView = findViewById(R.id.header);
        titleView = (TextView) headerView.findViewById(R.id.title);
        seekButton = (ImageView) headerView.findViewById(R.id.seek);
        seekButton.setVisibility(View.VISIBLE);
        seekButton.setOnClickListener(this);
        titleView.setText(LabelUtils.getLabelFromApp(R.string.wanxue));

        //WX模块头部视图
        dashboardHeader = View.inflate(WXDashboard.this, R.layout.wx_dashboard_header, null);
        departmentText = (TextView) dashboardHeader.findViewById(R.id.department);
        //选择部门的模块
        screenLayout = (LinearLayout)findViewById(R.id.screen_layout);
        screenText = (TextView) screenLayout.findViewById(R.id.screen_text);
        screenLayout.setOnClickListener(this);
        // Shows the permission's department at start; department keeps id 0 until one is picked.
        screenText.setText(permission.departName());

        listView = (ManualListView) findViewById(R.id.listView);
        adapter = new WXDashboardAdapter(this, R.layout.wx_list_inner, departments, listView);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new WXDashboardRefreshListener(this));
        listView.setOnScrollListener (new DashboardScrollListener(this));
        adapter.setFooterClickListener(new RetryClickListener(this));
        loadDashboards();

    }


    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            // 完学选择弹出人员列表ColleagueSelect
            case R.id.seek:
                Intent intent = null;
                intent = new Intent(WXDashboard.this, ColleagueSelect.class);
                intent.putExtra("list_type", 4);
                intent.putExtra("wx_college_single", 1);
                startActivityForResult(intent, 2);
                break;
            case R.id.screen_layout:
                intent = new Intent(WXDashboard.this, GroupList.class);
                intent.putExtra("mode", 2);
                intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.choose_a_depart));
                intent.putExtra("type", 1);
                intent.putExtra("wxdashboard", true);
                intent.putExtra("members",true);

                // The request code 86 must match the case in onActivityResult that reloads for the
                // chosen department.
                startActivityForResult(intent, 86);

                break;
            default:
                break;
        }

    }


    /**
     * 加载部门WX列表
     */
    void loadDashboards() {
        currentPage++;
        Url url = new Url("/mobile/edu/list.action");
        url.putInt("size", 10);
        url.putInt("page", currentPage);
        // An id of 0 means no department has been picked, so the permission's department id is
        // sent instead.
        if (department.id != 0L) {
            url.putLong("departId", department.id);
        } else {
            url.putLong("departId", permission.departId());
        }

        // The department picker is disabled when a load starts.
        screenLayout.setEnabled(false);

        // Existing rows and the header are dropped only before the first page is requested.
        if (currentPage == 1) {
            departments.clear();
            listView.removeHeaderView(dashboardHeader);
        }
        adapter.setState(1);
        JsonResponseHandler<JsonWxDashBoards> handler = new JsonResponseHandler<JsonWxDashBoards>(JsonWxDashBoards.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getCredential(), 1);

        startAsync(-1, new IpcResultTask(request), new DepartmentListCallback(this, this));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                //部门筛选
                case 86:
                    // The page counter is reset only when a department is returned, so the next
                    // load starts again at page 1 for it.
                    if (data != null && data.getParcelableExtra("department") != null) {
                        department = data.getParcelableExtra("department");
                        DebugLog.logError("部门Id",department.id+"");
                        currentPage = 0;
                        loadDashboards();
                    }
                    break;
                default:
                    break;

            }
        }
    }

}
