/*
 * Shows opportunities inside another object's screen, using EntityList with three tabs: all,
 * recently viewed and followed. onCreate reads the list type, an optional list URL, pick mode and
 * the entity types from the intent; without a list URL, adv-search.action is used. The add button
 * either fetches entity types first or goes through onAddClick. onAddClick opens OpportunityCreate
 * directly for a single type, or shows a chooser for several. openCreate forwards the account,
 * contact or parent ids found in the list URL. Returned results reload the tab, pass a picked
 * object back to the caller, or refresh one edited opportunity.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.OpportunityListAdapter;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.JsonElement.JsonCustomizesEntityTypesItem;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonOpportunities;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityList;
import com.quanorel.ingage.app.activity.others.SearchOnline;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

public class OpportunityListInObject extends EntityList implements View.OnClickListener {

    /**
     * Request code used by openCreate; onActivityResult reloads the list when it returns OK.
     */
    public static final int REQUEST_CREATE = 1;
    public static final int REQUEST_SELECT_TYPE = 2;

    User currentUser;

    /**
     * Replaced in onCreate by the itemTypes extra, so it can become null when that extra is
     * missing.
     */
    ArrayList<JsonCustomizesEntityTypesItem> itemTypes = new ArrayList<JsonCustomizesEntityTypesItem>();

    IosUperLayout typeSelectLayout;
    Url listUrl;
    private int customizeFrom;

    @Override
    public void onCreate(Bundle savedData) {
        super.onCreate(savedData);
        currentUser = UserPrefs.loadUser();
        if (getIntent() != null) {
            Intent intent = getIntent();
            listType = intent.getIntExtra("list_type", 0);
            // Null when the extra is absent, and then getBaseUrl falls back to adv-search.action.
            listUrl = intent.getParcelableExtra("opportunity_list_url");
            ((OpportunityListAdapter) tabs.get(currentTab).adapter).pickMode = chooseForObject;
            // A null or empty result later makes the add button fetch types from the server
            // instead of opening the chooser.
            itemTypes = getIntent().getParcelableArrayListExtra("itemTypes");
            customizeFrom=getIntent().getIntExtra("customize_from",0);
        }
    }

    @Override
    protected void bindTabData(NameValueListAdapter adapter, ArrayList<JsonElementTitle> items) {
        // Only the adapter state is set, from whether items is empty: 3 when empty and 2
        // otherwise. The item list itself is not changed here.
        if (items.isEmpty()) {
            adapter.setState(3);
        } else {
            adapter.setState(2);
        }
    }

    @Override
    public void loadData() {
        loadPage(currentTab, 4, -1, true);
    }

    @Override
    protected void onSpecialError() {
        // Builds the header used in this error state. The back icon toggles the menu, unless the
        // screen came from the more-apps entry or listType is non-zero; in those cases it becomes
        // a close arrow.
        View header = findViewById(R.id.new_header);
        header.setVisibility(View.VISIBLE);
        ImageView back = (ImageView) header.findViewById(R.id.back);
        back.setImageResource(R.drawable.setting_menu);
        back.setOnClickListener(new InObjectToggleListener(this));
        findViewById(R.id.clear).setOnClickListener(this);
        boolean fromMore = getIntent().getBooleanExtra("from_more_app", false);
        if (fromMore || listType != 0) {
            back.setImageResource(R.drawable.login_back_xml);
            back.setOnClickListener(new InObjectCloseClickListener(this));
        }
        ImageView button = (ImageView) header.findViewById(R.id.button);
        button.setImageResource(R.drawable.object_add_xml);
        button.setOnClickListener(this);
        // The add button starts visible only when opportunities may be created. Each later check
        // can only hide it, so any one of them that matches keeps it hidden.
        if(JsonMenuItem.canCreate("opportunity")){
            button.setVisibility(View.VISIBLE);
        }else {
            button.setVisibility(View.GONE);
        }

        if(listType==2){
            button.setVisibility(View.GONE);
        }

        if (getIntent().getLongExtra("belongId", 0) == EntityHelper.EntityKeys.idNine.longValue()) {
            button.setVisibility(View.GONE);
        }

        if(getIntent().getBooleanExtra("canYDAddOpp",false)){
            button.setVisibility(View.GONE);
        }

        if (JsonMenuItem.canCreate(getIntent().getStringExtra("belongId"))) {
            button.setVisibility(View.GONE);
        }

        ImageView button2 = (ImageView) header.findViewById(R.id.null_imageview);
        button2.setVisibility(View.VISIBLE);
    }


    @Override
    public int getContentLayout() {
        return R.layout.list_opportunity;
    }

    @Override
    public NameValueListAdapter createTabAdapter(int tabIndex) {
        return new OpportunityListAdapter(this, R.layout.list_entity_inner,
                tabs.get(tabIndex).items, tabs.get(tabIndex).listView);
    }

    @Override
    public Url getBaseUrl() {
        // A list URL passed in by the caller takes precedence over the default search action.
        return listUrl == null ? new Url("/mobile/opportunity/adv-search.action") : listUrl;
    }

    @Override
    public Class getEntityClass() {
        return JsonOpportunities.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open filter panel and consumes the key. Only when no filter is
        // showing does it reach the base handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && filterLayout != null
                && filterLayout.getVisibility() == View.VISIBLE) {
            filterLayout.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.clear:
                searchText.setText("");
                break;
            case R.id.back:
                finish();
                break;
            case R.id.search_on_line:
            case R.id.search_on_line_in_list:
                // Passes the current search text. The last argument depends on whether the list is
                // in choose-for-object mode.
                SearchOnline.startSearch(this, 1, searchText.getText().toString(), chooseForObject ? 4 : 0);
                break;
            case R.id.button:
                // A null or empty type list triggers a server fetch of types. Otherwise the known
                // types are used right away.
                if (itemTypes == null || itemTypes.size() <= 0) {
                    loadTypesThenCreate();
                } else {
                    onAddClick();
                }
                break;
        }
    }

    /**
     * With an empty list, a toast says no type exists. With one type, the create screen opens
     * straight away. With several, the chooser opens. With null, creation opens with type id 0.
     */
    private void onAddClick() {
        if (itemTypes != null && itemTypes.size() == 0) {
            LabelUtils.makeResToast(this, R.string.no_account_type, Toast.LENGTH_SHORT).show();
        } else if (itemTypes != null && itemTypes.size() > 0) {
            if (itemTypes.size() == 1) {
                // The string id is parsed to long. For example, a single type with id "7" opens
                // OpportunityCreate with type id 7.
                openCreate(itemTypes.get(0).typeName, Long.parseLong(itemTypes.get(0).id), false);
            } else {
                typeSelectLayout = (IosUperLayout) findViewById(R.id.ios_uper_layout);
                ((TextView) typeSelectLayout.findViewById(R.id.up_title)).setText(LabelUtils
                        .getTemplateString(this, R.string.please_choose_account_type));
                // Existing entries are cleared first, so opening the chooser again does not list
                // the types twice.
                typeSelectLayout.clearItems();
                typeSelectLayout.setItemListener(new BusinessTypeSelectListenerInObject(this));
                for (int i = 0; i < itemTypes.size(); i++) {
                    typeSelectLayout.addItem(itemTypes.get(i).typeName,
                            Long.parseLong(itemTypes.get(i).id));
                }
                typeSelectLayout.setOrderCancelVisible(true);
                typeSelectLayout.setVisibility(View.VISIBLE);
            }
        } else {
            openCreate(null, 0, false);
        }

    }

    /**
     * Fetches the opportunity entity types. The same URL is also handed to PreloadRequests, and
     * the reply goes to BusinessTypeCallbackInObject.
     */
    private void loadTypesThenCreate() {
        Url url = new Url("/mobile/opportunity/entity-types.action");
        JsonResponseHandler handler = new JsonResponseHandler(JsonMulBusinessType.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getCredential(), 2);
        PreloadRequests preloadRequests = new PreloadRequests();
        preloadRequests.addUrl(url);
        preloadRequests.preload();
        startAsync(R.string.waiting, new IpcResultTask(request), new BusinessTypeCallbackInObject(this, this));
    }

    /**
     * Wraps the type in a JsonMultyType for OpportunityCreate. Only -1 drops the type extra: for
     * example, openCreate(null, 0, false) still sends a type with id 0, and OpportunityCreate then
     * submits belongTypeId=0.
     */
    void openCreate(String typeName, long typeId, boolean fromActionBar) {
        JsonMultyType multyType = new JsonMultyType();
        multyType.typeName = typeName;
        multyType.id = typeId;

        Intent intent = new Intent();
        intent.setClass(this, OpportunityCreate.class);
        if (typeId != -1) {
            intent.putExtra("OPPORTUNITY_TYPE", multyType);
        }
        // The list URL stores ids as strings, and they are converted with Long.valueOf. For
        // example, accountId "15" becomes extra 15, which OpportunityCreate sends because it is
        // above 0.
        if (listUrl != null && !TextUtils.isEmpty(listUrl.get("accountId"))) {
            intent.putExtra("accountId", Long.valueOf(listUrl.get("accountId")));
        }
        intent.putExtra("show_type", fromActionBar);

        // Only one of contactId or parentId is forwarded, and contactId wins when both are
        // present.
        if (listUrl != null && !TextUtils.isEmpty(listUrl.get("contactId"))) {
            intent.putExtra("contactId", Long.valueOf(listUrl.get("contactId")));
        } else if (listUrl != null && !TextUtils.isEmpty(listUrl.get("parentId"))) {
            intent.putExtra("parentId", Long.valueOf(listUrl.get("parentId")));
        }
        String conditions=getIntent().getStringExtra("conditions");
        // conditions, relationId and customize_from are forwarded only together, and only when
        // conditions is non-empty.
        if (!TextUtils.isEmpty(conditions)) {
            intent.putExtra("conditions",conditions);
            intent.putExtra("relationId",getIntent().getLongExtra("relationId",0));
            intent.putExtra("customize_from",customizeFrom);
        }

        startActivityForResult(intent, REQUEST_CREATE);
    }

    @Override
    public long getBelongId() {
        return EntityHelper.EntityKeys.idThree;
    }

    @Override
    public String[] getTabTitles() {

        String latelyTitle = LabelUtils.getTemplateString(this, R.string.latel_scan);
        String noteTitle = LabelUtils.getTemplateString(this, R.string.all_opportunity);
        String mysharedTitle = LabelUtils.getTemplateString(this, R.string.myattention);
        // The order here (all, recent, followed) must line up with the icon and color arrays
        // below.
        return new String[]{noteTitle, latelyTitle, mysharedTitle};
    }

    @Override
    public int[] getTabIcons() {

        return new int[]{R.drawable.tab_opp, R.drawable.lately, R.drawable.attention};
    }

    @Override
    public Url getSmartViewUrl() {
        return new Url("/mobile/opportunity/followList.action");
    }

    @Override
    public int[] getTabColors() {
        return new int[]{R.drawable.tab_opp2, R.drawable.lately2, R.drawable.attention2};
    }

    

    @Override
    public void updateTitle() {
        TextView text = (TextView) titleLayout.findViewById(R.id.title);
        // The base title is kept for the default list, for pick modes and for condition lists. In
        // every other case, a fixed label is shown without its image or touch-hold action.
        if (listType == 0 || chooseForObject || chooseMany || conditionUrl != null) {
            super.updateTitle();
        } else {
            text.setText(LabelUtils.getTemplateString(this, R.string.opportunity));
            View imageView = titleLayout.findViewById(R.id.title_image);
            imageView.setVisibility(View.GONE);
            TouchUtils.setTouchHoldListener(titleLayout, null);
        }

    }

    @Override
    public int getListType() {
        return 511;
    }

    @Override
    public void onEntitiesReceived(JsonEntities entities) {
        super.onEntitiesReceived(entities);
        // The currency unit is copied to all three tab adapters, indexes 0 to 2, which match the
        // three tab titles. An empty unit leaves the adapters as they are.
        if (!TextUtils.isEmpty(((JsonOpportunities) entities).currencyUnit)) {
            for (int i = 0; i <= 2; i++) {
                OpportunityListAdapter adapter = ((OpportunityListAdapter) tabs.get(i).adapter);
                adapter.setCurrencyUnit(((JsonOpportunities) entities).currencyUnit);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is acted on, and super.onActivityResult runs for every result.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case OpportunityListInObject.REQUEST_CREATE:
                        // requestType is set to 1 before each reload triggered from here.
                        requestType = 1;
                        loadPage(currentTab, 1, -1, true);
                        // After a successful create, the current tab reloads and account screens
                        // are told to refresh.
                        notifyAccountRefresh();
                        break;
                    case 25: {
                        // The picked object is passed straight back to whoever opened this list,
                        // and this screen closes. Nothing happens when data is null.
                        if (data != null) {
                            JsonElement jsonBase = (JsonElement) data
                                    .getParcelableExtra("chosen_object");
                            Intent intent = new Intent();
                            intent.putExtra("chosen_object", jsonBase);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                        break;
                    case 33: {
                        if (data != null) {
                            //更新列表机会 
                            Parcelable json = data.getParcelableExtra("object");
                            // A returned JsonOpportunity reloads the tab with that opportunity's
                            // id. When no data comes back, the tab reloads with -1 instead.
                            if (json != null && json instanceof JsonOpportunity) {
                                JsonOpportunity jsonOpportunity = (JsonOpportunity) json;
                                if (jsonOpportunity != null) {
                                    requestType = 1;
                                    loadPage(currentTab, 1, jsonOpportunity.id, true);
                                }
                            }

                        } else {
                            requestType = 1;
                            loadPage(currentTab, 1, -1, true);
                        }
                    }
                        break;
                    default:
                        break;
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks account screens to refresh.
     */
    private void notifyAccountRefresh() {
        // Sends a plain refresh_account broadcast with no extras; any receiver registered for that
        // action handles it.
        Intent intent = new Intent("refresh_account");
        sendBroadcast(intent);

    }

}
