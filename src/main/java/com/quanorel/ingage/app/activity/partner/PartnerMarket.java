/*
 * Requests campaign pages through startAsync and IpcResultTask, and PartnerMarketLoadCallback
 * handles the replies. Pull-to-refresh, scroll loading and footer retry are handed to small
 * listener classes bound to whichever adapter was chosen. page is shared state: loadCampaigns
 * increments it before each request, and the refresh paths reset it to 0 so the next load asks for
 * page 1. A result under request code 18 brings back selected campaigns, which addCampaigns posts
 * as one comma-separated id list.
 */
package com.quanorel.ingage.app.activity.partner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.PartnerMarketAdapter;
import com.quanorel.ingage.app.Adapter.MarketListAdapter;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonObjectList;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the campaigns linked to a partner, 20 per page. When the pc code is 200, it uses the
 * account endpoints with PartnerMarketAdapter and offers an add action. Otherwise it uses the partner
 * endpoints with MarketListAdapter.
 */
public class PartnerMarket extends AsyncBaseActivity implements OnClickListener {

    protected JsonResponseHandler jsonHandler;
    Request request;
    User currentUser;

    /**
     * REQUEST_CODE_ADD has the same value, 1, as REQUEST_CODE_REFRESH, so a result under either
     * code reaches the refresh case.
     */
    public static final int REQUEST_CODE_REFRESH = 1;
    public static final int REQUEST_CODE_SELECT = 2;
    public static final int REQUEST_CODE_ADD = 1;

    protected HashMap<Long, JsonElementTitle> elementsById;


    public TextView titleText;

    public long partnerId;
    /**
     * Built by initCacheKey; stays null when JsonMenuPermission.scan() is not above 0.
     */
    String cacheKey;

    public ManualListView listView;
    public MarketListAdapter entityAdapter;
    public PartnerMarketAdapter accountAdapter;
    public View loadingView;

    int pageCount = 0;
    public ArrayList<JsonAccount> accounts = new ArrayList<JsonAccount>();
    /**
     * Both adapters are constructed over this list.
     */
    public ArrayList<JsonElementTitle> entities = new ArrayList<JsonElementTitle>();
    /**
     * The last requested page, 1-based once loadCampaigns has run; 0 means the next load starts at
     * page 1.
     */
    int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_leads);
        currentUser = UserPrefs.loadUser();
        // 0 when the caller passed no partnerId extra.
        partnerId = getIntent().getLongExtra("partnerId", 0);

        View title = findViewById(R.id.header);
        TextView titleText = (TextView) title.findViewById(R.id.title);
        titleText.setText(LabelUtils.getTemplateString(PartnerMarket.this, R.string.market));
        title.findViewById(R.id.null_imageview).setVisibility(View.VISIBLE);
        ImageView cancel = (ImageView) title.findViewById(R.id.back);
        cancel.setImageResource(R.drawable.login_back_xml);
        cancel.setOnClickListener(new PartnerMarketCloseClick(this));

        ImageView add = (ImageView) title.findViewById(R.id.button);
        // Hidden by default; only pc code 200 shows it, with the more icon replacing the add icon
        // set just before. The click listener is attached in either case.
        add.setVisibility(View.GONE);
        add.setImageResource(R.drawable.object_add_xml);
        if (AppPreferences.getPcCode() == 200) {
            add.setVisibility(View.VISIBLE);
            add.setImageResource(R.drawable.detail_action_more);
        }
        add.setOnClickListener(this);

        loadingView = findViewById(R.id.list_loading);
        loadingView.setVisibility(View.VISIBLE);
        Animation rotateAnimation = getLoadingAnimation();
        findViewById(R.id.get_more).startAnimation(rotateAnimation);
        // The first request starts before the list view and adapters below are created.
        loadCampaigns();
        initCacheKey();
        listView = (ManualListView) findViewById(R.id.list);
        // The adapter choice here must match the endpoint choice in loadCampaigns, since both test
        // the same pc code.
        if (AppPreferences.getPcCode() == 200) {
            accountAdapter = new PartnerMarketAdapter(this, R.layout.create_account_item, entities, false, false, listView);
            accountAdapter.selectedId = partnerId;
            listView.setAdapter(accountAdapter);
            accountAdapter.notifyDataSetChanged();
            accountAdapter.setState(2);
            listView.setOnRefreshListener(new PartnerMarketRefresh(this));
            listView.setOnScrollListener(new PartnerMarketScrollListener(this));
            accountAdapter.setFooterClickListener(new PartnerMarketRetryClick(this));
        } else {
            entityAdapter = new MarketListAdapter(this, R.layout.list_entity_inner, entities, listView);
            listView.setAdapter(entityAdapter);
            entityAdapter.notifyDataSetChanged();
            entityAdapter.setState(2);
            listView.setOnRefreshListener(new PartnerMarketPullRefresh(this));
            listView.setOnScrollListener(new PartnerMarketLoadMoreScroll(this));
            entityAdapter.setFooterClickListener(new PartnerMarketReloadClick(this));
        }
    }


    /**
     * Increments page before building the URL, so the first call sends page=1 with size 20. After
     * a reset to 0 it sends page 1 again, and each later scroll load sends 2, 3 and so on. The
     * endpoint and id parameter switch between account and partner by pc code.
     */
    public void loadCampaigns() {
        page++;
        Url url = null;
        if (AppPreferences.getPcCode() == 200) {
            url = new Url("/mobile/account/campaigns.action");
            url.putLong("accountId", partnerId);
        } else {
            url = new Url("/mobile/partner/campaigns.action");
            url.putLong("partnerId", partnerId);
        }

        url.putInt("size", 20);
        url.putInt("page", page);
        jsonHandler = new JsonResponseHandler(JsonObjectList.class);
        final Request listRequest = new Request(url, jsonHandler, UserPrefs.loadUser().getCredential(), 1);
        startAsync(-1, new IpcResultTask(listRequest), new PartnerMarketLoadCallback(this, this));
    }


    @Override
    public void onClick(View v) {
        // Reports the click to the NBS instrumentation agent before handling it.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.button:
                List<String> items = new ArrayList<String>();
                List<Integer> colors = new ArrayList<Integer>();
                List<OnClickListener> actions = new ArrayList<OnClickListener>();

                // The bottom dialog lives in this layout; it gets one blue add-campaign button and
                // is then made visible.
                IosBottomDialog dialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);


                String addTitle = LabelUtils.getTemplateString(PartnerMarket.this, R.string.add_market_market);
                int color = Color.parseColor("#FF2898E0");
                OnClickListener action = new PartnerMarketAddClick(this);
                items.add(addTitle);
                colors.add(color);
                actions.add(action);
                dialog.setButtons(items, colors, actions);
                dialog.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }

    }


    public void initCacheKey() {
        // The key is uid, an underscore and the scan value; for example, uid 42 with scan 3 gives
        // "42_3".
        if (JsonMenuPermission.scan() > 0) {
            cacheKey = UserPrefs.loadUser().getUid() + "_" + JsonMenuPermission.scan();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are acted on; super.onActivityResult runs for every result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {


                case REQUEST_CODE_REFRESH:
                    // Resetting page to 0 makes loadCampaigns fetch page 1 again.
                    page = 0;
                    loadCampaigns();
                    break;


                case 18:
                    // Builds a comma-terminated id list; for example, ids 5 and 9 give "5,9,". The
                    // selection must be non-empty: an empty list leaves an empty string, and the
                    // trailing-comma trim in addCampaigns then throws
                    // StringIndexOutOfBoundsException.
                    ArrayList<JsonMarket> offers = data.getParcelableArrayListExtra("selected");
                    String ids = "";
                    for (int i = 0; i < offers.size(); i++) {
                        ids += offers.get(i).id;
                        ids += ",";
                    }
                    addCampaigns(ids);
                    break;

                case 25:
                    if (data != null) {
                        // Passes the chosen object back to this activity's caller under the same
                        // key, then closes.
                        JsonElement accountTitle = (JsonElement) data.getParcelableExtra("chosen_object");
                        Intent intent = new Intent();
                        intent.putExtra("chosen_object", accountTitle);
                        setResult(Activity.RESULT_OK, intent);
                        finish();

                    }
                    break;
                // Same reload from page 1 as the refresh code.
                case 33:
                    page = 0;
                    loadCampaigns();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Always posts to the account add-campaigns endpoint, whatever the pc code, with the partner
     * id as accountId. It first sets the active adapter's state to 1. page is reset to 0 and then
     * incremented, so the request asks for page 1 and page stays 1, making the next scroll load
     * ask for page 2.
     */
    public void addCampaigns(String ids) {
        if (AppPreferences.getPcCode() == 200) {
            if (!listView.isRefreshing()) {
                if (page > 0) {
                    accountAdapter.setState(1);
                }
            }
            accountAdapter.setState(1);
        } else {
            if (!listView.isRefreshing()) {
                if (page > 0) {
                    entityAdapter.setState(1);
                }
            }
            entityAdapter.setState(1);
        }
        page = 0;
        Url url = new Url("/mobile/account/add-campaigns.action");
        url.putLong("accountId", partnerId);

        // Drops the trailing comma, so "5,9," becomes "5,9".
        url.put("campaignIds", ids.substring(0, ids.length() - 1).toString());
        url.putInt("size", 20);
        ++page;
        url.putInt("page", page);
        jsonHandler = new JsonResponseHandler(JsonObjectList.class);
        final Request listRequest = new Request(url, jsonHandler, UserPrefs.loadUser().getCredential(), 1);
        // Passes R.string.waiting to startAsync where loadCampaigns passes -1;
        // PartnerMarketDataCallback receives the activity to handle the reply.
        startAsync(R.string.waiting, new IpcResultTask(listRequest),
                new PartnerMarketDataCallback(this, this));
    }
}
