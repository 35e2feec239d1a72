/*
 * Activity listing the business records behind one follow-up chart entry. onCreate reads the
 * category key, title, chart, user, date range, sub flag and sales parameters from the intent,
 * sets the title and calls requestList. requestList builds the URL from the chart's url plus
 * filter parameters. setupRequest then picks a list adapter and a response parser by category and
 * wraps them in a Request, which is started with RelatedBusinessCallback. Because the category
 * decides both the adapter and the parsed result type, each branch keeps the two matched.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.Adapter.AccountListAdapter;
import com.quanorel.ingage.app.Adapter.FeedAdapter;
import com.quanorel.ingage.app.Adapter.OpportunityListAdapter;
import com.quanorel.ingage.app.Adapter.WinLoseCaseAdapter;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.JsonElement.JsonCases;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.JsonElement.JsonFeeds;
import com.quanorel.ingage.app.JsonElement.JsonOpportunities;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonSalesParameters;
import com.quanorel.ingage.app.JsonElement.JsonWinLoseCase;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.sales_leads.JsonLeads;
import com.quanorel.ingage.app.activity.sales_leads.LeadsAdapter;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.widget.ManualListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RelatedBusinessList extends AsyncBaseActivity {

    public static final int MODE_PRIMARY = 2;
    public static final int MODE_SECONDARY = 3;

    /**
     * Taken from the "key" extra, 0 when absent. It selects the list type in setupRequest and is
     * also sent as systemTypeId.
     */
    long category;
    /**
     * Overwritten in onCreate by the "value" extra, which can be null. requestList creates
     * requestUrl only when it is non-null.
     */
    FollowUpChart chartValue = new FollowUpChart();
    String title = "";

    /**
     * Each of these lists is handed to the adapter built for its category in setupRequest;
     * accounts serves both -1 and -3.
     */
    ArrayList<JsonAccount> accounts = new ArrayList<>();
    ArrayList<JsonLead> leads = new ArrayList<>();
    ArrayList<JsonOpportunity> opportunities = new ArrayList<>();
    ArrayList<JsonFeedItem> feeds = new ArrayList<>();
    ArrayList<JsonWinLoseCase> winLoseCases = new ArrayList<>();
    ArrayList<JsonSalesParameters> salesParameters = new ArrayList<>();

    public com.quanorel.ingage.core.ipc.elements.Request request;

    /**
     * Value of the "isSub" extra, sent as the isSub parameter only when non-zero.
     */
    int subFlag;
    User pageUser;
    long startDate;
    long endDate;
    RelativeLayout rootLayout;

    Url requestUrl;
    ManualListView listView;
    ListStateAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.related_business_list);
        if (getIntent() != null) {
            subFlag = getIntent().getIntExtra("isSub", 0);
            category = getIntent().getLongExtra("key", 0L);
            title = getIntent().getStringExtra("title");
            // A missing extra leaves this null, replacing the default instance.
            chartValue = getIntent().getParcelableExtra("value");
            pageUser = getIntent().getParcelableExtra("user");
            startDate = getIntent().getLongExtra("start_date", 0);
            // Debug log of the start time, formatted with the device's default locale and time
            // zone.
            DebugLog.logError("startTime", new SimpleDateFormat("yyyy-M-d H:mm").format(new Date(startDate)).toLowerCase());
            endDate = getIntent().getLongExtra("end_date", 0);
            DebugLog.logError("endTime", new SimpleDateFormat("yyyy-M-d H:mm").format(new Date(endDate)).toLowerCase());

            // A missing extra leaves this null, replacing the empty list.
            salesParameters = getIntent().getParcelableArrayListExtra("salesParameters");
        }
        // Category -7 uses a fixed label from the app's resources; every other category shows the
        // intent's title.
        if (category == -7L) {

            ((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.win_case_money_title));

        } else {
            ((TextView) findViewById(R.id.title)).setText(title);
        }
        listView = (ManualListView) findViewById(R.id.list);
        rootLayout = (RelativeLayout) findViewById(R.id.whole);
        // Must come after the listView and rootLayout lookups, because setupRequest, reached from
        // requestList, sets the adapter and background on them.
        requestList();
    }

    /**
     * Chooses the adapter and response type from category: -1 and -3 give accounts, -2 leads, -4
     * opportunities, -7 and -8 win/lose cases, and -10 or any other key feeds. Account, lead and
     * opportunity lists also get a white background. requestUrl must already be built, since the
     * Request is created from it here.
     */
    protected void setupRequest() {
        ResponseHandler<?> responseHandler = null;

        // -1 and -3 build the same adapter and parser; they differ only in the systemTypeId that
        // requestList sends.
        if (category == -1L) {
            //（联系人和客户共用）
            listAdapter = new AccountListAdapter(this, R.layout.list_account_inner, accounts, 1, listView);
            responseHandler = new ResponseHandler<JsonAccounts>(
                    JsonAccounts.class);
            rootLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        } else if (category == -2L) {
            //线索
            listAdapter = new LeadsAdapter(this, R.layout.list_entity_inner, leads, listView);
            responseHandler = new ResponseHandler<JsonLeads>(
                    JsonLeads.class);
            rootLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        } else if (category == -3L) {
            //联系人
            listAdapter = new AccountListAdapter(this, R.layout.list_account_inner, accounts, 1, listView);
            responseHandler = new ResponseHandler<JsonAccounts>(
                    JsonAccounts.class);
            rootLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        } else if (category == -4L) {
            //商机
            listAdapter = new OpportunityListAdapter(this, R.layout.list_entity_inner, opportunities, listView);
            responseHandler = new ResponseHandler<JsonOpportunities>(
                    JsonOpportunities.class);
            rootLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        } else if (category == -7L ||
                category == -8L) {
            //赢单，输单
            listAdapter = new WinLoseCaseAdapter(this, R.layout.work_report_item, winLoseCases);
            responseHandler = new ResponseHandler<JsonCases>(
                    JsonCases.class);
        } else if (category == -10L) {
            listAdapter = new FeedAdapter(this, R.layout.new_list_header,
                    feeds, null);
            responseHandler = new ResponseHandler<JsonFeeds>(JsonFeeds.class);
        } else {
            listAdapter = new FeedAdapter(this, R.layout.new_list_header, feeds,
                    null);
            responseHandler = new ResponseHandler<JsonFeeds>(JsonFeeds.class);
        }
        request = new Request(requestUrl, responseHandler,
                UserPrefs.loadUser().getCredential(), 1);

        // The adapter is attached before the request starts, so the list first binds to the
        // still-empty backing list.
        listView.setAdapter(listAdapter);
    }


    /**
     * Builds the query before starting the request. For example, category -7 with a user passed
     * and an isSub of 1 sends the chart url plus opportunityStatus=2, systemTypeId=-7, pageUserId,
     * startTime, endTime and isSub=1; -8 sends opportunityStatus 3 instead.
     */
    public void requestList() {
        if (chartValue != null) {
            requestUrl = new Url(chartValue.url);
            if (category == -7L ||
                    category == -8L) {
                requestUrl.putInt("opportunityStatus", category == -7L ? 2 : 3);
            }
            // Both branches add the category as systemTypeId, so -10 is sent the same way as every
            // other key.
            if (category == -10L) {
                requestUrl.putLong("systemTypeId", category);
            } else {
                requestUrl.putLong("systemTypeId", category);
            }
        }
        // pageUserId is added only when a user extra was passed.
        if (pageUser != null) {
            requestUrl.put("pageUserId", pageUser.getUid());
        }
        // Both dates are sent as the raw long values from the intent, 0 when the extras were
        // absent.
        requestUrl.putLong("startTime", startDate);
        requestUrl.putLong("endTime", endDate);
        if (subFlag != 0) {
            requestUrl.putInt("isSub", subFlag);
        }
        // Runs after every parameter is added, because setupRequest creates the Request from
        // requestUrl.
        setupRequest();

        // RelatedBusinessCallback handles the reply; this activity is passed as both its owner and
        // its context.
        startAsync(-1, new IpcResultTask(request),
                new RelatedBusinessCallback(this, this));
    }

}
