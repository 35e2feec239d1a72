/*
 * Shows the opportunity list and fetches its rows from the server in one of three modes.
 * refreshList picks the mode. With the first sort option and a positive filter, loadStages fetches
 * sale stages, and addSmartViewFoots draws each stage twice, once in a list header and once in a
 * list footer. With a negative filter, loadRecent runs and onEntitiesLoaded fills the list.
 * Otherwise loadData pages rows 20 at a time into the entry created by initNoResultList. All paths
 * share items, which backs the visible adapter, and sections, which caches rows per stage and is
 * aligned by index with smartViewValues.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.quanorel.ingage.app.Adapter.OpportunityListAdapter;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonOpportunities;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.app.JsonElement.JsonSmartViewItemValue;
import com.quanorel.ingage.app.JsonElement.JsonStages;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectList;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpportunityList extends ObjectList implements View.OnClickListener {

    /**
     * Taken from the starting intent and may be null, in which case getListUrl falls back to the
     * advanced-search path. startCreate also reads accountId and contactId from it.
     */
    Url listUrl;
    User user;
    LinearLayout stageHeader;
    NameValueListAdapter listAdapter;
    protected LinearLayout headerFoot;
    protected LinearLayout footerFoot;
    protected View topView;
    ManualListView listView;
    IosUperLayout upperLayout;
    LinearLayout bottomLayout;
    /**
     * One ListEntry per sale stage, indexed by the same rank as smartViewValues. It is only filled
     * by resetFilterItems while sortIndex is 0 and is cleared on the flat path, so in that path
     * loadData falls back to entries.get(0).
     */
    public ArrayList<ListEntry> sections = new ArrayList<ListEntry>();
    /**
     * Rows shown by listAdapter. A stage selection replaces them with that stage's cached rows,
     * and onEntitiesLoaded replaces them with the recent results.
     */
    public ArrayList<JsonElementTitle> items = new ArrayList<JsonElementTitle>();
    /**
     * Zero means no stage was chosen, and refreshSmartViews then highlights the last stage.
     */
    long lastSmartViewId = 0;
    public int pageType = 0;
    /**
     * Sale stages in display order. The index of a stage is the rank that loadData,
     * selectSmartView and the stage click listeners use.
     */
    public ArrayList<JsonSmartViewItemValue> smartViewValues = new ArrayList<JsonSmartViewItemValue>();
    /**
     * Rebuilt from scratch by each getSearchItems call, so repeated calls do not pile up
     * duplicates.
     */
    public ArrayList<JsonElementTitle> allItems = new ArrayList<JsonElementTitle>();

    /**
     * Each call builds a new adapter over items and also resets the search hint.
     */
    public ListStateAdapter getListAdapter() {
        return createSearchAdapter();
    }

    /**
     * Binds a new adapter to the rows and list view of entries.get(0), so initNoResultList must
     * have added that entry first.
     */
    public ListStateAdapter getSubAdapter() {
        return createListAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the parent's setup runs.
        useSimpleLayout = true;
        super.onCreate(savedInstanceState);
        user = UserPrefs.loadUser();
        bottomLayout = (LinearLayout) findViewById(R.id.bottom);
        // Without an intent, listType keeps its prior value and listUrl stays null, so the default
        // search URL is used.
        if (getIntent() != null) {
            Intent startIntent = getIntent();
            listType = startIntent.getIntExtra("list_type", 0);
            listUrl = (Url) startIntent.getParcelableExtra("opportunity_list_url");
        }

        // Default request mode. The reload paths in onActivityResult switch it to 1, and loadData
        // sends 4 instead of 1 when it starts over.
        loadMode = 4;
    }

    /**
     * Merges every cached stage's rows with the rows of entries.get(0). It throws if entries is
     * empty, which initNoResultList prevents by adding the search entry.
     */
    @Override
    protected ArrayList getSearchItems() {
        allItems.clear();
        for (ListEntry entry : sections) {
            allItems.addAll(entry.items);
        }
        allItems.addAll(entries.get(0).items);
        return allItems;
    }

    /**
     * Fetches one page of rows into a chosen ListEntry. When rank is within sections and sortIndex
     * is 0, the rows go to that stage's entry. Otherwise, for example with rank -1 or any other
     * sort, they go to entries.get(0). isLoadNewData resets the page counter and clears the
     * visible rows before the request.
     */
    public void loadData(int mode, long smartViewId, boolean isLoadNewData, final int rank) {
        stageHeader.setVisibility(View.GONE);
        ListEntry curEntry;
        if (sections.size() > rank && sortIndex == 0 && rank >= 0) {
            curEntry = sections.get(rank);
        } else {
            curEntry = entries.get(0);
        }
        // The field keeps the caller's mode, while the local mode may be rewritten just below. So
        // loadMode can stay 1 while the request itself is sent with 4.
        loadMode = mode;
        if (isLoadNewData) {
            if (mode == 1) {
                mode = 4;
            }
            // The page is reset to 0 and incremented before it is sent, so a fresh load asks for
            // page 1 and each later load-more asks for the next page, such as 2 then 3.
            curEntry.page = 0;
            items.clear();
            listAdapter.notifyDataSetChanged();
        }
        // The adapter is set to state 2 and then moved to state 1 only when the pull-to-refresh
        // indicator is not already showing.
        listAdapter.setState(2);
        if (!listView.isRefreshing()) {
            listAdapter.setState(1);
        }
        Url url = getListUrl().copy();
        // A search's baseUrl takes precedence over the list URL, so its parameters decide the
        // endpoint.
        if (baseUrl != null) {
            url = baseUrl.copy();
        }
        // The same filterId is sent both as filter and as smartViewId.
        url.putLong("filter", this.filterId);
        url.putLong("smartViewId", this.filterId);
        url.putInt("size", 20);
        curEntry.page++;
        url.putInt("page", curEntry.page);
        url.put("sortorder", getSortOrder());
        // A sort field is sent only for the flat list, where rank is negative. Stage pages are
        // instead narrowed by the stage condition added below.
        if (rank < 0) {
            url.put("sortdatafield", getSortField());
        }
        Class mClass = getItemClass();
        // The shared responseHandler field is replaced on every request and parses into the class
        // that getItemClass returns.
        responseHandler = new JsonResponseHandler(mClass);
        if (smartView != null) {
            String conditionsString = "";
            // Keeps the conditions of the filter whose id equals filterId. If several match, the
            // last one wins. If none match, the string stays empty and nothing is appended below.
            for (int i = 0; i < smartView.filters.size(); i++) {
                conditionsString = (this.filterId == smartView.filters.get(i).id) ? smartView.filters.get(i).conditions : conditionsString;
            }
            // A search's own conditions take the place of the smart view's.
            String conditions = baseUrl != null ? baseUrl.get("conditions") : smartView.getConditions(this.filterId);
            JSONArray conditionsArray = null;
            try {
                conditionsArray = NBSJSONArrayInstrumentation.init(conditions);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If the base conditions fail to parse, the request still goes out with an empty array
            // plus whatever is appended below.
            if (conditionsArray == null) {
                conditionsArray = new JSONArray();
            }

            if (!TextUtils.isEmpty(conditionsString)) {
                JSONArray jsonArray = null;
                try {
                    jsonArray = NBSJSONArrayInstrumentation.init(conditionsString);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each object from the filter's own conditions is appended to the base array, and
                // an element that is not a JSON object is skipped with its exception printed.
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        conditionsArray.put(jsonObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Looks up the id of the smart view field bound to opportunity.saleStageId. The last
            // match wins, and 0 means no such field, in which case no stage condition is added.
            long id = 0;
            if (!smartView.items.isEmpty()) {
                for (JsonItem item : smartView.items) {
                    if (item.getEntryPropertyName().equals("opportunity.saleStageId")) {
                        id = item.getId();
                    }
                }
            }
            // restrict the query to the sale stage at the given rank
            if (rank >= 0 && sortIndex == 0 && !smartViewValues.isEmpty() && smartViewValues.size() > rank && id != 0) {
                // Builds one condition of type 10 that compares the stage field to the chosen
                // stage's id as text. For example, rank 2 with smartViewValues.get(2).id of 1234
                // yields {"item": id, "type": "10", "value": "1234"}.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("item", id);
                    jsonObject.put("type", "10");
                    jsonObject.put("value", smartViewValues.get(rank).id + "");
                    conditionsArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // conditionsArray is always a non-null JSONArray here, so the
            // NBSJSONArrayInstrumentation.toString branch is the one taken each time.
            url.put("conditions", !(conditionsArray instanceof JSONArray) ? conditionsArray.toString() : NBSJSONArrayInstrumentation.toString(
                    conditionsArray));
            if (!TextUtils.isEmpty(!(conditionsArray instanceof JSONArray) ? conditionsArray
                    .toString() : NBSJSONArrayInstrumentation.toString(conditionsArray))) {
                Log.e("conditions", !(conditionsArray instanceof JSONArray) ? conditionsArray.toString() : NBSJSONArrayInstrumentation
                        .toString(conditionsArray));
            }
        }

        Request req = new Request(url, responseHandler, UserPrefs.loadUser().getCredential(), mode);
        IpcResultTask task = new IpcResultTask(req);
        // The callback receives curEntry, so the returned page is added to the entry this request
        // was built for, even if the user has moved to another stage meanwhile.
        startAsync(-1, task, new OpportunityLoadCallback(this, this, curEntry, smartViewId));
    }

    /**
     * Clears any stage header and footer rows before choosing a path, so a later addSmartViewFoots
     * does not stack a second copy. For example, sortIndex 0 with filterId 5 loads stages,
     * filterId -1 loads recent rows, and sortIndex 1 with filterId 5 or sortIndex 0 with filterId
     * 0 loads the flat list.
     */
    protected void refreshList() {
        stageHeader.setVisibility(View.GONE);
        if (headerFoot != null) {
            listView.removeHeaderView(headerFoot);
            headerFoot = null;
        }
        if (footerFoot != null) {
            listView.removeFooterView(footerFoot);
            footerFoot = null;
        }

        if (sortIndex == 0 && filterId > 0)
        {
            // The stage view hides the bottom total bar.
            bottomLayout.setVisibility(View.GONE);
            loadStages();
        } else {
            if (filterId < 0) {
                // A negative filter is the recent entry that showIosFilter adds with id -1.
                loadRecent();
                return;
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
                // Drops stage caches so that loadData and getSearchItems do not reuse rows from
                // the stage view.
                sections.clear();
            }

            // Rank -1 loads into entries.get(0) and also sends the sort field.
            loadData(loadMode, 0, true, -1);
        }
    }

    /**
     * Shows the summed amount, with the currency unit in the label. The bar is hidden for the
     * first sort with a filter of 0 or more, which is a wider test than refreshList's filterId >
     * 0. An empty amount is shown as "0".
     */
    protected void updateWinMoney(String moeny) {
        if (sortIndex == 0 && filterId >= 0) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            ((TextView) bottomLayout.findViewById(R.id.key)).setText(LabelUtils.getTemplateString(this, R.string.win_money) + "(" +
                    JsonMenuPermission.currencyUnit() + "):");
            ((TextView) findViewById(R.id.win_money)).setText(TextUtils.isEmpty(moeny) ? "0" : ItemValueFormatter.formatGroupedDefault(
                    moeny));
        }

    }

    @Override
    public void onPrepareData() {
        refreshList();
    }

    /**
     * Rebuilds the sort menu. The row whose position equals sortIndex gets the check mark and blue
     * text, and each row's listener gets its position as the new index.
     */
    @Override
    protected  void buildSortOptions(ArrayList<String> items) {
        sortArea.removeAllViews();
        int count = 0;
        for (String name : items) {

            LinearLayout item = (LinearLayout) View.inflate(this, R.layout.sort_item, null);
            TextView content = (TextView) item.findViewById(R.id.content);
            content.setText(name);
            final ImageView selected = (ImageView) item.findViewById(R.id.selected);
            if (count == sortIndex) {
                selected.setVisibility(View.VISIBLE);
                content.setTextColor(getResources().getColor(R.color.dialog_text_blue));
            } else {
                selected.setVisibility(View.GONE);
                content.setTextColor(Color.parseColor("#FF292F33"));
            }
            item.setOnClickListener(new SortOptionClickListener(this, count, selected, content, name));
            sortArea.addView(item);
            count++;
        }
    }

    /**
     * Maps sortIndex to a server field in the same order as getSortOptions. Any index other than 1
     * or 2 falls back to saleStageId.
     */
    @Override
    public String getSortField() {
        String result;
        switch (sortIndex) {
            case 0:
                result = "saleStageId";
                break;
            case 1:
                result = "money";
                break;
            case 2:
                result = "recentActivityRecordTime";
                break;
            default:
                result = "saleStageId";
        }
        return result;
    }

    /**
     * Opportunity properties requested for each list row.
     */
    @Override
    public ArrayList<String> getEntryPropertyNames() {
        ArrayList<String> fields = new ArrayList<String>();
        fields.add("opportunity.entityType");
        fields.add("opportunity.saleStageId");
        fields.add("opportunity.closeDate");
        fields.add("opportunity.money");
        fields.add("opportunity.ownerId");
        return fields;
    }

    public void onSearchCleared() {
    }

    /**
     * Broadcasts a refresh_account action so other screens can reload after an opportunity is
     * created.
     */
    private void sendRefreshBroadcast() {
        sendBroadcast(new Intent("refresh_account"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.opportunity_list;
    }

    @Override
    public String getScreenName() {
        return LabelUtils.getTemplateString(this, R.string.opportunity);
    }

    /**
     * Request code 25 returns the chosen object to this screen's caller and finishes. Codes 33 and
     * 77 reload the list with loadMode 1 and return without calling super. Code 77 is the one
     * startCreate uses, so after a creation it also sends the refresh broadcast. Any other code or
     * result is passed to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 25:
                    if (intent != null) {
                        JsonElement element = intent.getParcelableExtra("chosen_object");
                        Intent data = new Intent();
                        data.putExtra("chosen_object", element);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                    break;
                case 33:
                    DebugLog.logError("modify", "heiheihei");
                    loadMode = 1;
                    refreshList();
                    return;
                case 77:
                    loadMode = 1;
                    refreshList();
                    sendRefreshBroadcast();
                    return;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public Class getItemClass() {
        return JsonOpportunities.class;
    }

    /**
     * Returns the intent's Url itself when present, not a new one.
     */
    @Override
    public Url getListUrl() {
        Url url;
        if (listUrl != null) {
            url = listUrl;
        } else {
            url = new Url("/mobile/opportunity/adv-search.action");
        }
        return url;
    }

    /**
     * The search adapter shares items and listView with listAdapter, so both show the same rows.
     */
    public NameValueListAdapter createSearchAdapter() {
        searchEdit.setHint(LabelUtils.getTemplateString(this, R.string.search) + LabelUtils.getTemplateString(this, R.string.opportunity));
        return new OpportunityListAdapter(this, R.layout.list_entity_inner, items,
                listView);
    }

    public NameValueListAdapter createListAdapter() {
        return new OpportunityListAdapter(this, R.layout.list_entity_inner, entries.get(0).items, entries.get(0).listView);
    }

    /**
     * Replaces the stage rows. Each stage is inflated twice, the first copy going to headerFoot
     * and the second to footerFoot, so child i of both layouts stands for smartViewValues.get(i).
     * For example, 3 stages give 3 header rows and 3 footer rows. Nothing is added while listView
     * is null.
     */
    protected void addSmartViewFoots() {
        if (listView != null) {
            if (headerFoot != null) {
                listView.removeHeaderView(headerFoot);
            }
            if (footerFoot != null) {
                listView.removeFooterView(footerFoot);
            }
            headerFoot = (LinearLayout) View.inflate(this, R.layout.opportunity_foot, null);
            footerFoot = (LinearLayout) View.inflate(this, R.layout.opportunity_foot, null);
            // every stage row goes both into the list header and into the list footer
            for (int i = 0; i < smartViewValues.size(); i++) {
                JsonSmartViewItemValue foot = smartViewValues.get(i);
                for (int j = 0; j < 2; j++) {
                    View smartItem = View.inflate(this, R.layout.opportunity_foot_item, null);
                    ImageView arrowIv = (ImageView) smartItem.findViewById(R.id.arrow);
                    TextView nameTv = (TextView) smartItem.findViewById(R.id.name);
                    nameTv.setText(foot.name);
                    TextView percentTv = (TextView) smartItem.findViewById(R.id.winRate);
                    percentTv.setText("(" + foot.percent + "%)");
                    TextView moneyTv = (TextView) smartItem.findViewById(R.id.money);
                    // Shows the formatted stage total, the currency unit, a slash and the
                    // opportunity count.
                    moneyTv.setText(ItemValueFormatter.formatPrice(foot.money) + JsonMenuPermission.currencyUnit() + "/" + foot.count
                            + LabelUtils.getLabelFromApp(R.string.ge));
                    // The tag lets highlightSmartView and selectSmartView map a row back to its
                    // stage id.
                    smartItem.setTag(foot);
                    if (foot.isOpen) {
                        arrowIv.setImageResource(R.drawable.opportunity_arrow_open);
                    } else {
                        arrowIv.setImageResource(R.drawable.opportunity_arrow_close);
                    }
                    // Both copies of a stage get a listener that carries the same stage and index
                    // i.
                    smartItem.setOnClickListener(new OpportunityListStageClickListener(this, foot, arrowIv, i));
                    if (j == 0) {
                        headerFoot.addView(smartItem);
                    } else {
                        footerFoot.addView(smartItem);
                    }
                }

            }
            listView.addHeaderView(headerFoot);
            listView.addFooterView(footerFoot);
        }

    }

    // shows header rows up to the given stage and footer rows after it
    protected void highlightSmartView(long id) {
        if (headerFoot != null && footerFoot != null) {
            // When no header row matches id, the index stays 0, so only the first stage shows
            // above the list. For example, with 4 stages and a match at index 1, header rows 0 and
            // 1 and footer rows 2 and 3 are visible, so the list sits under the matched stage.
            int highlightIndex = 0;
            for (int i = 0; i < headerFoot.getChildCount(); i++) {
                View sv = headerFoot.getChildAt(i);
                JsonSmartViewItemValue foot = (JsonSmartViewItemValue) sv.getTag();
                if (foot.id == id) {
                    highlightIndex = i;
                }
            }
            for (int i = 0; i < headerFoot.getChildCount(); i++) {
                View sv = headerFoot.getChildAt(i);
                if (i <= highlightIndex) {
                    sv.setVisibility(View.VISIBLE);
                } else {
                    sv.setVisibility(View.GONE);
                }
            }
            for (int i = 0; i < footerFoot.getChildCount(); i++) {
                View sv = footerFoot.getChildAt(i);
                if (i <= highlightIndex) {
                    sv.setVisibility(View.GONE);
                } else {
                    sv.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Handles the recent-rows result. It replaces items with the result, drops rows whose delFlg
     * is 1, updates the adapter state, hides the sort bar, retitles the screen and shows the
     * summed amount.
     */
    @Override
    public void onEntitiesLoaded(JsonEntities result) {
        if (items == null) {
            items = new ArrayList<JsonElementTitle>();
        }
        items.clear();
        items.addAll(result.getList());
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof JsonOpportunity && ((JsonOpportunity) items.get(i)).delFlg == 1) {
                // Stepping i back rechecks the element that shifted into this slot. For example,
                // with [A deleted, B], A is removed and B is then checked at index 0.
                items.remove(i);
                i--;
            }
        }
        listView.onRefreshComplete();
        listAdapter.notifyDataSetChanged();
        // State 3 is used for an empty result and state 2 otherwise.
        if (items.isEmpty()) {
            listAdapter.setState(3);
        } else {
            listAdapter.setState(2);
        }
        findViewById(R.id.top_sort_and_screen).setVisibility(View.GONE);
        TextView titleTv = (TextView) titleLayout.findViewById(R.id.title);
        titleTv.setText(LabelUtils.getLabelFromApp(R.string.latel_scan));
        findViewById(R.id.the_selected).setVisibility(View.GONE);
        // Sums only non-empty money strings. For example, "1000" and "500" give 1500.0, which is
        // passed on as "1500.0".
        double moneyValue = 0.0;
        for (JsonElementTitle item : items) {
            if (item instanceof JsonOpportunity) {
                String money = ((JsonOpportunity) item).money;
                if (!TextUtils.isEmpty(money)) {
                    moneyValue += Double.valueOf(money);
                }
            }
        }
        updateWinMoney(moneyValue + "");
    }

    /**
     * Makes the stage with this id the current one. The row visibility follows the same rule as
     * highlightSmartView, then the stage's rows are shown from its cache or fetched.
     */
    protected void selectSmartView(long id) {
        // If no row matches, the index stays 0 and the first stage is shown or loaded.
        int selectIndex = 0;
        if (headerFoot != null && footerFoot != null) {
            for (int i = 0; i < headerFoot.getChildCount(); i++) {
                View smartViewItem = headerFoot.getChildAt(i);
                JsonSmartViewItemValue itemValue = (JsonSmartViewItemValue) smartViewItem.getTag();
                if (itemValue.id == id) {
                    selectIndex = i;
                }
            }
            for (int i = 0; i < headerFoot.getChildCount(); i++) {
                View sv = headerFoot.getChildAt(i);
                if (i <= selectIndex) {
                    sv.setVisibility(View.VISIBLE);
                } else {
                    sv.setVisibility(View.GONE);
                }
            }
            for (int i = 0; i < footerFoot.getChildCount(); i++) {
                View sv = footerFoot.getChildAt(i);
                if (i <= selectIndex) {
                    sv.setVisibility(View.GONE);
                } else {
                    sv.setVisibility(View.VISIBLE);
                }
            }
        }
        // reuse the cached rows of the stage if present, otherwise load them
        if (sections.size() > selectIndex) {
            ListEntry curEntry = sections.get(selectIndex);
            if (!curEntry.items.isEmpty()) {
                this.items.clear();
                this.items.addAll(curEntry.items);
                // The adapter is set to state 0 only when this stage's entry is marked loaded.
                if (curEntry.loaded) {
                    listAdapter.setState(0);
                }
                listView.onRefreshComplete();
                listAdapter.notifyDataSetChanged();
            } else {
                loadData(loadMode, 0, true, selectIndex);
            }
        } else {
            // Without a cache entry for this index, loadData falls back to entries.get(0) and
            // sends the stage condition only if smartViewValues has that rank.
            loadData(loadMode, 0, true, selectIndex);
        }
    }

    /**
     * Opens the filter panel just under the title bar. It lists each smart view filter as its name
     * followed by its count in brackets, then adds the recent entry with id -1, which sends
     * refreshList to loadRecent.
     */
    @Override
    public void showIosFilter() {
        TextView titleTv = (TextView) titleLayout.findViewById(R.id.title);
        sortAndScreenScroll.setVisibility(View.GONE);

        filterLayout = (IosFilterLayout) findViewById(R.id.ios_filter_layout);
        filterLayout.setArrowImage((ImageView) titleLayout.findViewById(R.id.title_image));
        filterLayout.clearItems();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) filterLayout.getLayoutParams();
        params.topMargin = titleLayout.getHeight();
        filterLayout.setLayoutParams(params);
        filterLayout.setOffset(params.topMargin);
        filterLayout.setItemListener(new FilterSelectListener(this, titleTv));
        for (int i = 0; i < smartView.filters.size(); i++) {
            String name = smartView.filters.get(i).name + "(" + smartView.filters.get(i).count + ")";
            filterLayout.addSelectableTextItem(name, smartView.filters.get(i).id, filterId);
            filterLayout.addDivider();
        }
        filterLayout.addSelectableTextItem(LabelUtils.getLabelFromApp(R.string.latel_scan), -1, filterId);
        filterLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the sale stage summary for the current filter. The conditions are built as in
     * loadData, but without baseUrl, paging or a stage condition, and the results are always
     * sorted by saleStageId and parsed as JsonStages.
     */
    protected void loadStages() {
        if (!listView.isRefreshing()) {
            listAdapter.setState(1);
        }
        stageHeader.setVisibility(View.GONE);
        items.clear();
        listAdapter.notifyDataSetChanged();
        // Always uses the advanced-search path, ignoring listUrl.
        Url url = new Url("/mobile/opportunity/adv-search.action");
        url.putLong("filter", filterId);
        url.putLong("smartViewId", filterId);
        if (smartView != null) {
            String conditionsString = "";
            for (int i = 0; i < smartView.filters.size(); i++) {
                conditionsString = (filterId == smartView.filters.get(i).id) ? smartView.filters.get(i).conditions : conditionsString;
            }
            // The whole conditions string is handed to NBSJSONArrayInstrumentation.init, and a
            // failed parse leaves an empty array.
            String conditions = smartView.getConditions(filterId);
            JSONArray conditionsArray = null;
            try {
                conditionsArray = NBSJSONArrayInstrumentation.init(conditions);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (conditionsArray == null) {
                conditionsArray = new JSONArray();
            }

            if (!TextUtils.isEmpty(conditionsString)) {
                JSONArray jsonArray = null;
                try {
                    jsonArray = NBSJSONArrayInstrumentation.init(conditionsString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        conditionsArray.put(jsonObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            url.put("conditions", !(conditionsArray instanceof JSONArray) ? conditionsArray.toString() : NBSJSONArrayInstrumentation.toString(
                    conditionsArray));
            if (!TextUtils.isEmpty(!(conditionsArray instanceof JSONArray) ? conditionsArray
                    .toString() : NBSJSONArrayInstrumentation.toString(conditionsArray))) {
                Log.e("conditionsArray", !(conditionsArray instanceof JSONArray) ? conditionsArray.toString() : NBSJSONArrayInstrumentation
                        .toString(conditionsArray));
            }
        }
        url.put("sortdatafield", "saleStageId");
        JsonResponseHandler mResponseHandler = new JsonResponseHandler(JsonStages.class);

        Request mReq = new Request(url, mResponseHandler, UserPrefs.loadUser().getCredential(), loadMode);
        IpcResultTask mIpcResultTask = new IpcResultTask(mReq);
        // StagesCallback handles the stage result.
        startAsync(-1, mIpcResultTask, new StagesCallback(this, this));
    }

    @Override
    public void onSmartViewChanged(JsonSmartView newValue) {
        refreshList();
    }

    /**
     * Only the stage sort shows stage rows. With no stage chosen, the last stage is highlighted,
     * so with 3 stages header rows 0 to 2 show and every footer row is hidden.
     */
    protected void refreshSmartViews() {
        if (sortIndex == 0) {
            addSmartViewFoots();
            long smartViewId = (lastSmartViewId == 0 && !smartViewValues.isEmpty()) ? smartViewValues.get(smartViewValues.size() - 1).id
                    : lastSmartViewId;
            highlightSmartView(smartViewId);
        }
    }

    /**
     * Shows every header row and hides every footer row, the same layout as highlighting the last
     * stage.
     */
    protected void showAllFoot() {
        if (headerFoot != null) {
            for (int i = 0; i < headerFoot.getChildCount(); i++) {
                View sv = headerFoot.getChildAt(i);
                sv.setVisibility(View.VISIBLE);
            }
        }
        if (footerFoot != null) {
            for (int i = 0; i < footerFoot.getChildCount(); i++) {
                View sv = footerFoot.getChildAt(i);
                sv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates one empty ListEntry per stage, so loadData's rank lookup finds a cache slot for each
     * stage. Under other sorts, sections stays empty and loads go to entries.get(0).
     */
    protected void resetFilterItems() {
        sections.clear();
        if (sortIndex == 0) {
            for (int i = 0; i < smartViewValues.size(); i++) {
                ListEntry entry = new ListEntry();
                sections.add(entry);
            }
        }
    }

    /**
     * Wires up the list view, its adapter and listeners, and adds the entry that becomes
     * entries.get(0). stageHeader is also looked up here, so this must run before loadData,
     * refreshList or loadStages touch them.
     */
    @Override
    public void initNoResultList() {

        listView = (ManualListView) findViewById(R.id.list_view);
        listAdapter = new OpportunityListAdapter(this, R.layout.list_entity_inner, items, listView);
        listView.setAdapter(listAdapter);
        listAdapter.setFooterClickListener(new LoadMoreClickListener(this));
        listView.setOnScrollListener(new ScrollLoadListener(this));
        listView.setOnRefreshListener(new RefreshListener(this));
        ListEntry searchEntry = new ListEntry();
        // The no-result view is added as a list footer. Its own click listener is a no-op, and its
        // search_on_line button reports to this activity's onClick.
        searchEntry.emptyView = View.inflate(this, R.layout.local_no_result, null);
        searchEntry.emptyView.setOnClickListener(new OpportunityListEmptyViewNoopClickListener(this));
        searchEntry.emptyView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
        searchEntry.emptyView.findViewById(R.id.search_on_line).setOnClickListener(this);
        searchEntry.listView = listView;
        entries.add(searchEntry);
        searchEntry.listView.addFooterView(searchEntry.emptyView);
        searchEntry.adapter = listAdapter;
        stageHeader = (LinearLayout) findViewById(R.id.stage_header);
        listView.setOnListScrollListener(new ListScrollListener(this));



    }

    @Override
    public String getListKey() {
        return LabelUtils.getTemplateString(this, R.string.my_create_opportuntity);
    }

    /**
     * The order of these labels defines sortIndex 0 to 2 as used by getSortField.
     */
    @Override
    public ArrayList<String> getSortOptions() {
        ArrayList<String> names = new ArrayList<String>();
        names.add(LabelUtils.getTemplateString(this, R.string.opportinity_stage));
        names.add(LabelUtils.getTemplateString(this, R.string.high_opportinity_sale));
        names.add(LabelUtils.getTemplateString(this, R.string.new_follow_up));
        return names;
    }


    @Override
    public void setupAdapterView() {
        // The add button is shown and wired only when the menu permission allows creating
        // opportunities.
        if (JsonMenuItem.canCreate("opportunity")) {
            addButton.setVisibility(View.VISIBLE);
            addButton.setOnClickListener(this);
        } else {
            addButton.setVisibility(View.GONE);
        }
    }



    @Override
    public void onClick(View v) {
        // Reports the click to the NBSEventTrace instrumentation first.
        NBSEventTrace.onClickEvent(v);

        switch (v.getId()) {
            // Closes the filter panel, then fetches the entity types before a creation screen is
            // opened.
            case R.id.button:
                hideFilterPanel();
                loadEntityTypes();
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
        // super.onClick runs for every id, including after finish().
        super.onClick(v);
    }

    /**
     * Preloads the entity-types URL, then requests it in mode 1 behind a waiting message.
     * BusinessTypeCallback handles the result.
     */
    private void loadEntityTypes() {
        Url url = new Url("/mobile/opportunity/entity-types.action");
        JsonResponseHandler jsonHandler = new JsonResponseHandler(JsonMulBusinessType.class);
        Request request = new Request(url, jsonHandler, UserPrefs.loadUser().getCredential(), 1);

        PreloadRequests preloadRequests = new PreloadRequests();
        preloadRequests.addUrl(url);
        preloadRequests.preload();
        startAsync(R.string.waiting, new IpcResultTask(request), new BusinessTypeCallback(this, this));
    }

    /**
     * Opens the creation screen for result code 77. A typeId of -1 leaves out the type extra.
     * accountId and contactId are passed on as longs only when listUrl has them, and a value that
     * is not a number makes Long.valueOf throw.
     */
    void startCreate(String typeName, long typeId, boolean arrowIsShown) {
        JsonMultyType type = new JsonMultyType();
        type.typeName = typeName;
        type.id = typeId;
        Intent intent = new Intent();
        intent.setClass(this, OpportunityCreate.class);
        if (typeId != -1) {
            intent.putExtra("OPPORTUNITY_TYPE", type);
        }
        if (listUrl != null && !TextUtils.isEmpty(listUrl.get("accountId"))) {
            intent.putExtra("accountId", Long.valueOf(listUrl.get("accountId")));
        }
        intent.putExtra("show_type", arrowIsShown);
        if (listUrl != null && !TextUtils.isEmpty(listUrl.get("contactId"))) {
            intent.putExtra("contactId", Long.valueOf(listUrl.get("contactId")));
        }
        startActivityForResult(intent, 77);
    }



    @Override
    public long getBelongId() {
        return EntityHelper.EntityKeys.idThree;
    }

    @Override
    public int getAppId() {
        return 511;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
