/*
 * Shows the visit records of one object in a pull-to-refresh list, in one of two modes chosen from
 * the launching intent. In the default mode, loadRecords fetches the records of the terminal
 * passed as "object", 20 at a time, and VisitRecordListLoadCallback merges each page into items.
 * When the screen is opened from a work report with a FollowUpChart, loadWorkReportRecords sends
 * one request to the chart's URL for a time range, handled by VisitRecordListPageCallback, and no
 * refresh listener is installed. Both callbacks write the records and items fields that the
 * adapter reads.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecords;
import com.quanorel.ingage.app.FMCG.actions.VisitRecordAdapter;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.workreport.FollowUpChart;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class VisitRecordListInObject extends ScrollActivity{

    ManualListView listView;

    VisitRecordAdapter adapter;

    JsonVisitRecords records;

    //这是当前对象
    JsonTerminal terminal;

    /**
     * Number of the last page requested. loadRecords increments it before sending, so the first
     * request asks for page 1, and the load callback decrements it on error so the next call
     * retries that page.
     */
    int page=0;

    /**
     * 该界面复用于工作报告 所以要判断标识
     */
    boolean workReport;

    FollowUpChart followUpChart;

    /**
     * 工作汇报-拜访记录 标题
     */
    String title;

    /**
     * Backing list shared with the adapter; the callbacks clear it when page is 1 and append to it
     * otherwise.
     */
    ArrayList<JsonElementTitle> items = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visit_record_object_list);
        listView = (ManualListView)findViewById(R.id.list);
        terminal =  (JsonTerminal)getIntent().getParcelableExtra("object");

        adapter = new VisitRecordAdapter(this, R.layout.list_visit_inner_item, items);
        listView.setAdapter(adapter);

        //判断是否是从工作报告进到这个界面的
        workReport = getIntent().getBooleanExtra("work_report", false);
        followUpChart = getIntent().getParcelableExtra("value");
        //获取标题
        title = getIntent().getStringExtra("title");

        // Work-report mode needs both the flag and a chart; if the chart is missing, the
        // per-object list is used even when work_report is true.
        if(workReport && followUpChart != null ) {
            loadWorkReportRecords();
        } else {
            // Reset to 0 so that the increment in loadRecords makes the first request page 1.
            page=0;
            loadRecords();

            // Each pull-to-refresh calls loadRecords, which asks for the page after the last one
            // rather than starting again at page 1.
            listView.setOnRefreshListener(new VisitRecordListRefreshListener(this));
        }
    }

    final void loadRecords(){
        Url url = new Url("/mobile/visit/visit-list-by-account.action");
        url.putLong("accountId", terminal.id);
        // The callback compares the page length with this same 20 to choose the adapter state.
        url.putInt("size", 20);
        page=page+1;
        url.putInt("page", page);
        JsonResponseHandler responseHandler1 = new JsonResponseHandler<>(JsonVisitRecords.class);
        Request request1 = new Request(url, responseHandler1,
                UserPrefs.loadUser().getCredential(),4);
        startAsync(-1,new IpcResultTask(request1),new VisitRecordListLoadCallback(this, this));
    }

    /**
     * 工作报告  拜访记录
     */
    public void  loadWorkReportRecords() {
        // Builds the work-report request from the chart's URL. Start and end times default to 0
        // when they are absent from the intent, and pageUserId is added only when a user was
        // passed.
        long key = getIntent().getLongExtra("key", 99);
        long startDate = getIntent().getLongExtra("start_date", 0);
        long endDate = getIntent().getLongExtra("end_date", 0);
        //查看的是谁的记录，可为空
        User user = (User) getIntent().getParcelableExtra("user");
        Url url = new Url(followUpChart.url);
        if( user != null) {
            url.put("pageUserId", user.getUid());
        }
        url.putLong("startTime", startDate);
        url.putLong("endTime", endDate);


        ResponseHandler responseHandler1 = new ResponseHandler<>(JsonVisitRecords.class);
        // No page or size parameter is sent, and page stays 0 in this mode, so
        // VisitRecordListPageCallback always takes its append path.
        Request request1 = new Request(url,responseHandler1,
                UserPrefs.loadUser().getCredential(),1);
        startAsync(-1,new IpcResultTask(request1),new VisitRecordListPageCallback(this, this));
    }


    @Override
    public void onClick(View v) throws NullPointerException {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
    }

    @Override
    protected void onSpecialError() {
        // The title falls back to the app's visit-record label when no title came with the intent.
        if(TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.fmcg_visit_record));
        } else {
            ((TextView) findViewById(R.id.title)).setText(title);
        }
        findViewById(R.id.button).setVisibility(View.GONE);
        findViewById(R.id.button).setOnClickListener(this);
    }
}
