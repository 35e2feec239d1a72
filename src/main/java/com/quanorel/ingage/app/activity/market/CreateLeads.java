/*
 * Shows the leads of one campaign, whose id comes from the "campaignId" intent extra, in a
 * pull-to-refresh list that loads 20 leads per page from the campaign leads endpoint, and lets the
 * user add leads. Paging state lives in the page field: loadLeads increments it before each
 * request, so setting it to 0 first restarts from page 1. The header's add button either opens
 * LeadsCreate directly or, when a scan license was built, shows a popup to choose card scanning or
 * manual input. Results from LeadsCreate and other screens come back through onActivityResult,
 * which reloads the list or passes a chosen object back to this activity's caller.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonLeadDec;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.sales_leads.JsonLeads;
import com.quanorel.ingage.app.activity.sales_leads.LeadsAdapter;
import com.quanorel.ingage.app.activity.sales_leads.LeadsCreate;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.HashMap;

public class CreateLeads extends AsyncBaseActivity implements View.OnClickListener {
    /**
     * REQUEST_CODE_A and REQUEST_CODE_B share the value 1, so onActivityResult cannot tell them
     * apart; REQUEST_CODE_B is the code used when launching LeadsCreate.
     */
    public static final int REQUEST_CODE_A = 1;
    public static final int REQUEST_CODE_B = 1;
    public static final int REQUEST_CODE_C = 2;
    int listMode = 0;
    public ArrayList<JsonAccount> accounts = new ArrayList<JsonAccount>();
    public ArrayList<JsonElementTitle> elementTitles = new ArrayList<JsonElementTitle>();
    protected JsonResponseHandler jsonHandler;
    protected HashMap<Long, JsonElementTitle> titleMap;
    Request requestHandle;
    public TextView titleView;
    public ManualListView listView;
    /**
     * One-based number of the last page requested; 0 means no page has been requested yet.
     */
    int page = 0;
    public long campaignId;
    public LeadsAdapter leadsAdapter;
    User user;
    /**
     * Stays null until loadScanLicense finds scanning enabled; whether it is empty decides if the
     * add button shows the scan or manual popup.
     */
    String scanLicense;
    public View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_leads);
        user = UserPrefs.loadUser();
        campaignId = getIntent().getLongExtra("campaignId", 0);
        View titileLayout = findViewById(R.id.header);
        TextView texttitle = (TextView) titileLayout.findViewById(R.id.title);
        texttitle.setText(LabelUtils.getTemplateString(this, R.string.lead));
        titileLayout.findViewById(R.id.null_imageview).setVisibility(View.VISIBLE);
        ImageView backView = (ImageView) titileLayout.findViewById(R.id.back);
        backView.setImageResource(R.drawable.login_back_xml);
        backView.setOnClickListener(new FinishClickListener(this));
        ImageView buttonAdd = (ImageView) titileLayout.findViewById(R.id.button);
        buttonAdd.setVisibility(View.VISIBLE);
        buttonAdd.setImageResource(R.drawable.object_add_xml);
        buttonAdd.setOnClickListener(CreateLeads.this);
        loadLeads(0);
        // Must run before the add button is tapped, since showAddMenu only reads scanLicense and
        // never builds it.
        loadScanLicense();
        listView = (ManualListView) findViewById(R.id.list);
        leadsAdapter = new LeadsAdapter(this, R.layout.list_entity_inner, elementTitles, listView);
        listView.setAdapter(leadsAdapter);
        leadsAdapter.notifyDataSetChanged();
        leadsAdapter.setState(2);
        // Pull-to-refresh, scroll and footer-click handling are delegated to helper listeners that
        // each hold this activity.
        listView.setOnRefreshListener(new RefreshListener(this));
        listView.setOnScrollListener(new LoadMoreScrollListener(this));
        leadsAdapter.setFooterClickListener(new ReloadClickListener(this));
    }

    /**
     * Fetches the next page of leads for campaignId; top is handed to LoadLeadsCallback with the
     * response, e.g. the id of a lead just updated, or 0 for a plain reload.
     */
    void loadLeads(long top) {
        // Incremented before the URL is built: from page 0 the first request asks for page 1, the
        // next for page 2.
        page++;
        Url url = new Url("/mobile/campaign/leads.action");
        url.putInt("size", 20);
        url.putInt("page", page);
        url.putLong("campaignId", campaignId);
        jsonHandler = new JsonResponseHandler<JsonLeads>(JsonLeads.class);
        // The credential is read from the stored user at call time, not from the user field.
        Request request = new Request(url, jsonHandler, UserPrefs.loadUser().getCredential(), 0);
        startAsync(-1, new IpcResultTask(request), new LoadLeadsCallback(this, this, top));
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.button:
                showAddMenu();
                break;
        }
    }

    public void loadScanLicense() {
        // A scan() value above 0 enables scanning, and the license becomes uid + "_" + value, e.g.
        // uid 42 and value 3 give "42_3".
        if (JsonMenuPermission.scan() > 0) {
            scanLicense = UserPrefs.loadUser().getUid() + "_" + JsonMenuPermission.scan();
        }
    }

    private void showAddMenu() {
        // Without a scan license the popup is skipped and manual creation opens directly.
        if (TextUtils.isEmpty(scanLicense)) {
            openLeadsCreate(false);
        } else {
            View.OnClickListener scanCardListener = new CreateLeadsScanCardListener(this);
            View.OnClickListener manualInputListener = new CreateLeadsManualInputListener(this);
            ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
            ArrayList<String> titles = new ArrayList<String>();
            listeners.add(scanCardListener);
            titles.add(LabelUtils.getTemplateString(this, R.string.scan_card));
            listeners.add(manualInputListener);
            titles.add(LabelUtils.getTemplateString(this, R.string.self_input));
            // The two lists are index-aligned, so the scan_card title goes with the scan listener
            // and self_input with manual input; the popup is anchored below the add button.
            ItemPopupWindow.showItemsBelow(this, titles, listeners, findViewById(R.id.button),
                    null, 0, true);
        }
    }

    /**
     * should_scan is unboxed by the if below, so callers must pass a non-null value; the license
     * extra is only added when scanning is requested.
     */
    protected void openLeadsCreate(Boolean should_scan) {
        Intent intent = new Intent();
         intent.setClass(this, LeadsCreate.class);
        intent.putExtra("should_scan", should_scan);
        if (should_scan) {
            intent.putExtra("license", scanLicense);
        }
        // Tells the create screen it was started from a campaign, along with createType "1" and
        // the campaign id.
        intent.putExtra("hasmarket", true);
        intent.putExtra("campaignId", campaignId);
        intent.putExtra("createType", "1");
        // Launched with REQUEST_CODE_B, so its result arrives in onActivityResult as requestCode
        // 1.
        startActivityForResult(intent, REQUEST_CODE_B);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are only forwarded to super.
        if (resultCode == RESULT_OK) {
            // page is reset here, so this reload starts again from page 1.
            if (requestCode == REQUEST_CODE_B && data != null) {
                page = 0;
                loadLeads(0);
            }
            // With requestCode 1 and non-null data the reload above has already started, and case
            // REQUEST_CODE_A below starts another load from page 1 when an updated lead is
            // returned.
            switch (requestCode) {
                case REQUEST_CODE_A:
                    if (data == null) {
                        break;
                    }
                    JsonLeadDec dec = data.getParcelableExtra("entity_update_result");
                    JsonElementTitle title = data.getParcelableExtra("object");
                    if (dec != null && dec.getJsonLead() != null) {
                        JsonLead lead = dec.getJsonLead();
                        page = 0;
                        // The updated lead's id is passed as top to the callback for this reload.
                        loadLeads(lead.id);
                    }
                    break;
                // Request 25 relays the "chosen_object" extra back to this activity's caller and
                // closes the screen.
                case 25:
                    if (data != null) {
                        JsonElement selected = (JsonElement) data.getParcelableExtra("chosen_object");
                        Intent i = new Intent();
                        i.putExtra("chosen_object", selected);
                        setResult(RESULT_OK, i);
                        finish();
                    }
                    break;
                // Request 33 is a plain reload from page 1.
                case 33:
                    page = 0;
                    loadLeads(0);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
