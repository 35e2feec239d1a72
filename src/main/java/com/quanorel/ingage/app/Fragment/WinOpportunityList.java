/*
 * Screen listing won opportunities with their total amount. onCreate reads an optional start_date
 * and opportunity flag from the intent, sets the title by whether a date was given, and attaches a
 * multi-select opportunity adapter over the opportunities list. It then prepares the per-user
 * preferences and today's date key and calls loadOpportunities. That method requests the good-news
 * list and passes the result to WinOpportunityLoadCallback, while pull-to-refresh goes through
 * WinOpportunityRefreshListener. showWinMoney fills in the total label and the formatted amount.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.OpportunityListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOpportunities;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.Calendar;

public class WinOpportunityList extends AsyncBaseActivity implements View.OnClickListener {
    /**
     * Suffix of the per-user preferences file: for uid u the file name is u followed by
     * recentViewTime.
     */
    public static String recentViewTimeKey = "recentViewTime";
    public static String opportunityKey = "opportunity";
    ManualListView listView;
    ListStateAdapter adapter;
    ArrayList<JsonOpportunity> opportunities = new ArrayList<JsonOpportunity>();
    String startDate;
    String dateKey;
    /**
     * Defaults to true, and stays true when the intent lacks the extra.
     */
    boolean opportunityOnly = true;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_opportunity_list);
        if (getIntent() != null) {
            startDate = getIntent().getStringExtra("start_date");
            opportunityOnly = getIntent().getBooleanExtra("opportunity", true);
        }
        if (TextUtils.isEmpty(startDate)) {
            ((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.win_opportunity));
        } else {
            ((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.day_opportunity));
        }
        findViewById(R.id.back).setOnClickListener(this);
        listView = (ManualListView) findViewById(R.id.list);
        adapter = new OpportunityListAdapter(this, R.layout.opportunity_inner, opportunities, listView);
        ((OpportunityListAdapter) adapter).multiSelect = true;
        listView.setAdapter(adapter);
        // The file name joins the logged-in user's uid with recentViewTimeKey, so each user's
        // entries are kept apart.
        prefs = getSharedPreferences(UserPrefs.loadUser().getUid() + recentViewTimeKey, Context.MODE_PRIVATE);
        Calendar c = Calendar.getInstance();
        // Fields are joined with "-" separators, and MONTH starts at 0. For example, month index 2
        // and day 7 append "-2-7" after the year.
        dateKey = "" + c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.DAY_OF_MONTH);

        listView.setOnRefreshListener(new WinOpportunityRefreshListener(this));
        loadOpportunities();
    }

	/**
	 * The label suffix prefers the response's currency unit and falls back to the menu-permission
	 * unit. With unit CNY the label becomes the win_money text followed by "(CNY):". With neither
	 * unit, no parentheses or colon are appended.
	 */
	protected void showWinMoney(JsonOpportunities ja) {
        String totalLabel = LabelUtils.getTemplateString(this, R.string.win_money);

        if(!TextUtils.isEmpty(ja.currencyUnit)) {
            totalLabel += ("(" + ja.currencyUnit + ")" + ":");
        } else if(!TextUtils.isEmpty(JsonMenuPermission.currencyUnit())){
            totalLabel += ("(" + JsonMenuPermission.currencyUnit() + ")" + ":");
        }
        ((TextView) findViewById(R.id.key)).setText(totalLabel);
        ((TextView) findViewById(R.id.win_money)).setText(ItemValueFormatter.formatPrice(ja.winMoney));
    }

    /**
     * Without a start date, the request has no date parameter; otherwise the start date is sent
     * unchanged as date. The response is parsed as JsonOpportunities, and the request carries the
     * logged-in user's token.
     */
    protected void loadOpportunities() {
    	Url url = new Url("/mobile/opportunity/good-news-list.action");
        if (!TextUtils.isEmpty(startDate)) {
            url.put("date", startDate);
        }
        ResponseHandler h = new ResponseHandler(JsonOpportunities.class);
        Request request = new Request(url, h, UserPrefs.loadUser().getToken(), 1);
        startAsync(-1, new IpcResultTask(request), new WinOpportunityLoadCallback(this, this));
    }

    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        // The base activity's onClick runs first, so it sees every click before the back button
        // finishes this screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
