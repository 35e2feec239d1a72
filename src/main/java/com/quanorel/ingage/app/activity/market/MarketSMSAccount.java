/*
 * Presents accounts as a selectable, tabbed list for choosing message recipients, built on
 * EntityList's tab and paging handling. With a nonzero "campaignId" extra the data comes from the
 * campaign accounts endpoint, otherwise from account advanced search, and the third tab uses the
 * follow list. loadPage builds the request URL for a tab and starts an async load whose result
 * goes to AccountsLoadCallback; onEntitiesReceived and onEntitiesLoaded then re-mark accounts
 * already in the adapter's selected titles. Selections also arrive from other screens through
 * onActivityResult, and the confirm button hands the selected titles back to the caller under
 * "selected".
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Intent;
import com.quanorel.ingage.app.constants.EntityHelper;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.AccountPickerAdapter;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccountDec;
import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityList;
import com.quanorel.ingage.app.activity.others.SearchOnline;
import com.quanorel.ingage.app.constants.AppConstants;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.NameValue;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * short message for account
 */
public class MarketSMSAccount extends EntityList implements View.OnClickListener {
    /**
     * REQUEST_CODE_A and REQUEST_CODE_B share the value 1, which is the only one of these values
     * matched in onActivityResult.
     */
    public static final int REQUEST_CODE_A = 1;
    public static final int REQUEST_CODE_B = 1;
    public static final int REQUEST_CODE_C = 2;
    protected JsonResponseHandler jsonHandler;
    int pageIndex = 0;
    public ArrayList<JsonAccount> accounts = new ArrayList<JsonAccount>();
    User user;
    /**
     * Filled through addImageView; getImageViews returns this same list object.
     */
    ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
    public TextView confirmButton;
    public boolean selectMode;
    public long campaignId;
    protected boolean loaded = false;
    protected View selectedView;
    HashMap<String, Boolean> checkedStates = new HashMap<String, Boolean>();
    protected HashMap<Long, JsonElementTitle> selectedMap;


    @Override
    public int getContentLayout() {
        return R.layout.list_account;
    }

    @Override
    public NameValueListAdapter createTabAdapter(int index) {
        // Each tab gets its own AccountPickerAdapter over that tab's item list and list view.
        return new AccountPickerAdapter(this, R.layout.market_sms_account_item, tabs.get(index).items, tabs.get(index).listView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = UserPrefs.loadUser();
        campaignId = getIntent().getLongExtra("campaignId", 0);
        // Runs after super.onCreate, which must already have built tabs and their adapters; each
        // adapter's limitDismissed follows chooseForObject.
        for (int i = 0; i < tabs.size(); i++) {
            ((AccountPickerAdapter) tabs.get(i).adapter).limitDismissed = chooseForObject;
        }
    }

    @Override
    public void loadData() {
        if (listType == 0) {
        }
        // Initial load: tab 0, request type 4, no belong id (-1), and reset so paging restarts at
        // page 1.
        loadPage(0, 4, -1, true);
    }

    public void addImageView(ImageView view) {
        imageViews.add(view);
    }

    public ArrayList<ImageView> getImageViews() {
        return imageViews;
    }

    @Override
    protected void onSpecialError() {
        View view = findViewById(R.id.new_header);
        view.setVisibility(View.VISIBLE);
        view.findViewById(R.id.null_imageview).setVisibility(View.VISIBLE);
        confirmButton = (TextView) view.findViewById(R.id.confirm);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText(LabelUtils.getLabelFromApp(R.string.next_step));
        // Replaces the label set just above: next_step in campaign mode, confirm otherwise.
        if (campaignId != 0) {
            confirmButton.setText(LabelUtils.getLabelFromApp(R.string.next_step));
        } else {
            confirmButton.setText(LabelUtils.getLabelFromApp(R.string.confirm));
        }
        confirmButton.setOnClickListener(this);
        LinearLayout containerView = (LinearLayout) findViewById(R.id.member_editor);
        containerView.setVisibility(View.VISIBLE);
        selectedView = findViewById(R.id.selected);
        selectedView.setVisibility(View.VISIBLE);
        // The counter template's "N" is replaced with "0" because nothing is selected when the
        // header first appears.
        String string = LabelUtils.getTemplateString(this, R.string.account_sms_more_selected).replace("N", "0");
        ((TextView) selectedView.findViewById(R.id.selected_text)).setText(string);
        View seekEdit = findViewById(R.id.search_on_line_for_select);
        seekEdit.setVisibility(View.VISIBLE);
        ((TextView) seekEdit.findViewById(R.id.seek_text)).setText(LabelUtils.getLabelFromApp(R.string.seek_edit));
        seekEdit.setOnClickListener(new SearchAccountClickListener(this));
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.confirm:
                // Confirm does nothing when tab 0's adapter has no title list; the selection is
                // always read from tab 0, whichever tab is shown.
                if (tabs.get(0).adapter.getAllTitles() != null) {
                    confirmSelection();
                }
                break;
            case R.id.clear:
                searchText.setText("");
                break;
            case R.id.search_on_line_in_list:
            case R.id.search_on_line:
                // Mode 4 is passed when picking an object for another screen, 0 otherwise.
                SearchOnline.startSearch(this, 0, searchText.getText().toString(), chooseForObject ? 4 : 0);
                break;
        }
    }

    private void confirmSelection() {
        Intent i = new Intent();
        i.putExtra("selected", tabs.get(0).adapter.getAllTitles());
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            // Results that change selections act on the adapter of the tab currently shown.
            NameValueListAdapter adapter = tabs.get(currentTab).adapter;
            switch (requestCode) {
                case REQUEST_CODE_A:
                    JsonAccountDec dec = data.getParcelableExtra("entity_update_result");
                    if (dec != null && dec.getJsonAccount() != null) {
                        JsonAccount account = dec.getJsonAccount();
                        // Reloads the current tab with request type 1, passing the updated
                        // account's id as belongId to the callback.
                        loadPage(currentTab, 1, account.id, true);
                    }
                    break;
                case 25:
                    if (data != null) {
                        JsonElement selected = (JsonElement) data.getParcelableExtra("chosen_object");
                        Intent i = new Intent();
                        i.putExtra("chosen_object", selected);
                        setResult(RESULT_OK, i);
                        finish();
                    }
                    break;
                case 33:
                    loadPage(currentTab, 1, -1, true);
                    break;
                case 61:
                    if (resultCode == RESULT_OK && data != null) {
                        JsonElementTitle selected = data.getParcelableExtra("chosen_object");
                        if (selected != null) {
                            ((JsonAccount) selected).isSelected = true;
                            adapter.addTitle(selected);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 35:
                    if (data != null) {
                        ArrayList<JsonElementTitle> allTitles = data.getParcelableArrayListExtra("list");
                        if (allTitles != null) {
                            // Request 35 returns the whole edited list, so the selected titles are
                            // rebuilt from scratch and keep only entries whose isSelected is true.
                            adapter.getAllTitles().clear();
                            for (int i = 0; i < allTitles.size(); i++) {
                                JsonElementTitle title = allTitles.get(i);
                                if (((JsonAccount) title).isSelected) {
                                    adapter.getAllTitles().add(title);
                                } else {
                                    adapter.getAllTitles().remove(title);
                                }
                                // Each returned title then copies its isSelected onto any
                                // current-tab item with the same id, e.g. returning id 7
                                // unselected clears the check on item 7 in the list.
                                for (int j = 0; j < tabs.get(currentTab).items.size(); j++) {
                                    JsonElementTitle account = tabs.get(currentTab).items.get(j);
                                    if (account instanceof JsonAccount) {
                                        if (title.id == account.id) {
                                            ((JsonAccount) account).isSelected = ((JsonAccount) title).isSelected;
                                        }
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Class getEntityClass() {
        return JsonAccounts.class;
    }

    @Override
    public Url getBaseUrl() {
        Url url;
        // Campaign mode lists that campaign's accounts; otherwise the advanced search endpoint is
        // used with no campaign parameter.
        if (campaignId != 0) {
            url = new Url("/mobile/campaign/accounts.action");
            url.putLong("campaignId", campaignId);
        } else {
            url = new Url("/mobile/account/adv-search.action");
        }
        return url;
    }


    @Override
    public long getBelongId() {
        return EntityHelper.EntityKeys.idOne;
    }

    @Override
    public void loadPage(int tabId, int requestType, long belongId, boolean reset) {
        ListTab state = tabs.get(tabId);
        this.requestType = requestType;
        if (reset) {
            state.page = 0;
        }
        // The footer switches to state 1 only for follow-up pages outside a pull-to-refresh; after
        // a reset page is 0, so it is left alone.
        if (!state.listView.isRefreshing()) {
            if (state.page > 0) {
                state.adapter.setState(1);
            }
        }
        Url url = getBaseUrl();
        // URL precedence: the base URL, then the follow-list URL for tab 2, then conditionUrl when
        // set, which overrides both.
        if (tabId == 2) {
            url = getSmartViewUrl();
        }
        if (conditionUrl != null) {
            url = conditionUrl;
        }
        // filterId is sent under both parameter names.
        url.putLong("filter", filterId);
        url.putLong("smartViewId", filterId);
        url.putInt("size", 20);
        // Incremented before use, so a reset load asks for page 1.
        state.page++;
        url.putInt("page", state.page);
        jsonHandler = new JsonResponseHandler<JsonEntities>(getEntityClass());
        if (smartView != null) {
            String conditions = "";
            // Keeps the conditions of the last smart-view filter whose id equals filterId, e.g.
            // filters with ids 5 and 9 and filterId 9 yield filter 9's conditions; no match leaves
            // the string empty, so no conditions parameter is added.
            for (int i = 0; i < smartView.filters.size(); i++) {
                conditions = filterId == smartView.filters.get(i).id ? smartView.filters.get(i).conditions : conditions;
            }
            if (!TextUtils.isEmpty(conditions)) {
                url.put("conditions", conditions);
            }
        }
        Request request = new Request(url, jsonHandler, UserPrefs.loadUser().getCredential(),
                requestType);
        startAsync(-1, new IpcResultTask(request), new AccountsLoadCallback(this, this,
                state, belongId));
    }

    @Override
    public String[] getTabTitles() {
        // Titles, icons and colors are index-aligned; index 2 is the tab that loadPage sends to
        // the follow list.
        String[] entities = {LabelUtils.getTemplateString(this, R.string.all_accounts), LabelUtils.getTemplateString(this, R.string.latel_scan),
                LabelUtils.getTemplateString(this, R.string.myattention)};
        return entities;
    }

    @Override
    public int[] getTabIcons() {
        int[] icons = {R.drawable.clients, R.drawable.lately, R.drawable.attention};
        return icons;
    }

    @Override
    public int[] getTabColors() {
        int[] colors = {R.drawable.clients2, R.drawable.lately2, R.drawable.attention2};
        return colors;
    }

    @Override
    public Url getSmartViewUrl() {
        return new Url("/mobile/account/followList.action");
    }

    @Override
    public void updateTitle() {
        // In campaign mode the title is always the plain account label.
        if (campaignId == 0) {
            TextView title = (TextView) titleLayout.findViewById(R.id.title);
            // Outside campaign mode, a plain non-picking list with no condition URL gets a fixed
            // title with the title image hidden and its hold listener cleared; other cases defer
            // to EntityList.
            if (listType != 0
                    && !chooseForObject && !chooseMany && conditionUrl == null) {
                title.setText(LabelUtils.getTemplateString(this, R.string.account));
                titleLayout.findViewById(R.id.title_image).setVisibility(View.GONE);
                TouchUtils.setTouchHoldListener(titleLayout, null);
            } else {
                super.updateTitle();
            }
        } else {
            TextView title = (TextView) titleLayout.findViewById(R.id.title);
            title.setText(LabelUtils.getTemplateString(this, R.string.account));
        }
    }

    @Override
    public int getListType() {
        return 510;
    }

    @Override
    public void onEntitiesReceived(JsonEntities entities) {
        super.onEntitiesReceived(entities);
        ListTab state = tabs.get(currentTab);
        JsonAccounts accounts = (JsonAccounts) entities;
        ArrayList<JsonAccount> aList = accounts.accounts;
        for (int i = 0; i < state.adapter.getAllTitles().size(); i++) {
            JsonElementTitle selectedAccount = (JsonElementTitle) state.adapter.getAllTitles().get(i);
            for (int j = 0; j < aList.size(); j++) {
                JsonElementTitle account = aList.get(j);
                if (account instanceof JsonAccount) {
                    if (selectedAccount.id == account.id) {
                        ((JsonAccount) account).isSelected = true;
                    }
                }
            }
        }
    }

    @Override
    public void setTab(int tabId) {
        super.setTab(tabId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the current tab on every resume, including the return from another screen.
        setTab(currentTab);
    }

    /**
     * Fills tab 1 whichever tab is current: installs the account status names as a filter group,
     * replaces the tab's items with the received accounts, drops deleted ones, and sets the
     * adapter state to 3 when empty or 2 otherwise.
     */
    @Override
    public void onEntitiesLoaded(JsonEntities entities) {
        ListTab state = tabs.get(1);
        JsonAccounts accounts = (JsonAccounts) entities;
        HashMap<String, ArrayList<NameValue>> sort = new HashMap<String, ArrayList<NameValue>>();
        sort.put(LabelUtils.getTemplateString(this, R.string.account_status), accounts.statusNames);
        state.adapter.setFilterMap(sort);
        if (state.items == null) {
            state.items = new ArrayList<JsonElementTitle>();
        }
        state.items.clear();
        // Runs before the accounts are added so their isSelected flags are already set.
        onEntitiesReceived(entities);
        state.items.addAll(accounts.getList());
        // drop accounts flagged as deleted
        for (int i = 0; i < state.items.size(); i++) {
            if (((JsonAccount) state.items.get(i)).delFlg == 1) {
                state.items.remove(i);
                // Stepping back after a removal keeps the next element from being skipped, e.g.
                // two deleted accounts in a row are both removed.
                i--;
            }
        }
        if (tabs.get(1).items.isEmpty()) {
            tabs.get(1).adapter.setState(3);
        } else {
            tabs.get(1).adapter.setState(2);
        }
    }
}
