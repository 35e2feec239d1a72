/*
 * Lists returned orders linked to the id passed in the intent, fetched 20 at a time from the
 * advanced search action with a single condition. Each request goes out asynchronously and
 * OrdersLoadCallback handles the response. The initial load uses request policy 4, while
 * pull-to-refresh and a request-code-41 result restart from page 1 with policy 1. Image loading in
 * the adapter is paused while the list flings and resumes in any other scroll state.
 */
package com.quanorel.ingage.app.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonOrders;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.widget.ManualListView;
import com.quanorel.ingage.core.widget.ManualListView.OnRefreshListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderReturnedList extends AsyncBaseActivity{

    ManualListView listView ;
    /**
     * Number of the last requested page; reset to 0 for a fresh load and incremented before each
     * request, so the first request asks for page 1.
     */
    int page=0;
    public static final int PAGE_SIZE = 20;

    ArrayList<JsonOrder> orders=new ArrayList<JsonOrder>();

    ArrayList<JsonSelectItem>selectItems=new ArrayList<JsonSelectItem>();

    OrderListAdapter adapter;

    long relatedId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_returned_list);
        // Id sent as the value of the search condition; 0 when the extra is absent.
        relatedId=getIntent().getLongExtra("id", 0);
        TextView title=(TextView) findViewById(R.id.title);
        title.setText(LabelUtils.getLabelFromApp(R.string.all_returned_orders_list));
        listView=(ManualListView)findViewById(R.id.list);
        adapter=new OrderListAdapter(this, R.layout.order_list_item, orders, selectItems);
        adapter.customTitle= LabelUtils.getLabelFromApp(R.string.order_returned_list);
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (OnScrollListener.SCROLL_STATE_FLING == scrollState) {
                    adapter.getImageLoader().setPaused(true);
                } else {
                    adapter.getImageLoader().setPaused(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(1, true);
            }
        });

        // First load goes straight through loadPage, the same path a pull-to-refresh takes, but
        // with policy 4 instead of 1.
        loadPage(4, true);
    }

    protected void loadPage(int requestPolicy, boolean first) {
        Url url=new Url("/mobile/order/adv-search.action");
        JSONObject json=new JSONObject();
        if(first) {
            page=0;
        }

        try {

            // The search has one condition object built from fixed codes plus relatedId, sent
            // below as a one-element JSON array.
            json.put("item", -25);
            json.put("type", 99);
            json.put("value", relatedId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter's loading state is set only for a follow-up page outside a pull-to-refresh.
        // A fresh load has just reset page to 0, so for example a second call with first false and
        // page 1 sets state 1 and then asks for page 2.
        if(!listView.isRefreshing()&&page>0){
            adapter.setState(1);
        }
        url.putInt("size", PAGE_SIZE);
        url.putString("fromPage", "thd");
        page++;
        url.putInt("page", page);
        JSONArray array=new JSONArray();
        array.put(json);
        url.putString("conditions", array.toString());
        Log.e("conditions",array.toString());
        Request r=new Request(url, new ResponseHandler<JsonOrders>(JsonOrders.class), UserPrefs.loadUser().getUid(), requestPolicy);
        startAsync(-1, new IpcResultTask(r), new OrdersLoadCallback(this, this));

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            switch(requestCode){
                // A result for request code 41 reloads the list from page 1.
                case 41:
                    loadPage(1,true);
                    break;
                default:
                    break;
            }
        }
    }
}
