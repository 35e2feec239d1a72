/*
 * Runs a search-and-pick screen for one of several record kinds, chosen by the "list_type" extra,
 * and hands the chosen record back to the caller. onCreate reads the launch extras in a fixed
 * order. getListTitle sets the history key prefix, initRequestUrl builds the endpoint, parser and
 * Request, and initAdapter picks the list adapter, all before doSearch may run. Each doSearch
 * sends the current key and the next page number through startAsync with a callback, while
 * filterData narrows the already loaded dataList locally. Recent keys are kept per user and per
 * list type in SharedPreferences, and an opportunity stage picker is offered through a bottom
 * dialog.
 */
package com.quanorel.ingage.app.activity.others;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Adapter.AccountListAdapter;
import com.quanorel.ingage.app.Adapter.AccountPickerAdapter;
import com.quanorel.ingage.app.Adapter.ContactListAdapter;
import com.quanorel.ingage.app.Adapter.DocumentListAdapter;
import com.quanorel.ingage.app.Adapter.HighSeaAccountAdapter;
import com.quanorel.ingage.app.Adapter.HighSeaLeadAdapter;
import com.quanorel.ingage.app.Adapter.MarketListAdapter;
import com.quanorel.ingage.app.Adapter.OpportunityListAdapter;
import com.quanorel.ingage.app.Adapter.ProductFolderListAdapter;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminals;
import com.quanorel.ingage.app.FMCG.actions.TerminalSelectAdapter;
import com.quanorel.ingage.app.Jsonhanlder.ContextJsonHandler;
import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.JsonElement.JsonContacts;
import com.quanorel.ingage.app.JsonElement.JsonCustomizes;
import com.quanorel.ingage.app.JsonElement.JsonObjectList;
import com.quanorel.ingage.app.JsonElement.JsonOpportunities;
import com.quanorel.ingage.app.JsonElement.JsonOpptunitySearchStages;
import com.quanorel.ingage.app.JsonElement.JsonOpptunityStatus;
import com.quanorel.ingage.app.JsonElement.JsonOrders;
import com.quanorel.ingage.app.JsonElement.JsonProducts;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.JsonElement.JsonResources;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.activity.order.OrderListAdapter;
import com.quanorel.ingage.app.activity.partner.JsonPartners;
import com.quanorel.ingage.app.activity.partner.PartnerSearchAdapter;
import com.quanorel.ingage.app.activity.publicAccount.JsonHighSeaAccounts;
import com.quanorel.ingage.app.activity.publicAccount.JsonHighSeaLeads;
import com.quanorel.ingage.app.activity.publicAccount.JsonHighSeaPool;
import com.quanorel.ingage.app.activity.sales_leads.JsonLeads;
import com.quanorel.ingage.app.activity.sales_leads.LeadsAdapter;
import com.quanorel.ingage.app.constants.ApiConstants;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.PinyinUtil;
import com.quanorel.ingage.core.util.StringBodyFactory;
import com.quanorel.ingage.core.widget.ManualListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * The listKind and selectType fields used throughout come from SearchSelectParent, as do
 * startAsync and the element selection callbacks overridden here.
 */
public class SelectSearch extends SearchSelectParent implements View.OnClickListener, AdapterView.OnItemClickListener {
    EditText searchEditText;
    ListStateAdapter<JsonElementTitle> adapter;
    TextView noResultTextView;
    View noResultNoTextView, noResultWithTextView, searchClickView, historyTextView;
    TextView noResultWithTextLabel;
    ManualListView listView;
    /**
     * Passed to OrderListAdapter for list kind 8, so that adapter and this activity share one list
     * of picked items.
     */
    public ArrayList<JsonSelectItem> selectItems = new ArrayList<JsonSelectItem>();
    String searchKey = "";
    // 通用
    Url searchUrl;
    ResponseHandler responseParser;
    Request requestTask;
    int pageNumber = 0;
    /**
     * Every adapter built in initAdapter receives this list, and filterData falls back to it
     * whenever the filter text is empty.
     */
    ArrayList<JsonElementTitle> dataList = new ArrayList<JsonElementTitle>();
    /**
     * Most recent key first and at most 10 entries, as kept by addSearchHistory; saveSearchHistory
     * writes it out by index.
     */
    ArrayList<String> historyList = new ArrayList<String>();
    int resultCount = 0;
    int listType;
    public long extraType;
    /**
     * Slots are keyed "<listType>_<index>", so listType must be set by getListTitle before any
     * history call.
     */
    SharedPreferences searchHistoryPrefs;
    private long limitNum;
    private long claimedNum;
    private JsonHighSeaPool highSeaPool;
    JsonHighSeaAccounts highSeaAccounts;
    JsonHighSeaLeads highSeaLeads;
    public int allFlag;
    
    String pendingSearchKey;

    /**
     * The watcher is attached only after the initial text is put into the field, so that setText
     * does not fire it.
     */
    TextWatcher searchTextWatcher = new SelectSearchTextWatcher(this);
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The file name ends with the user's uid, so each signed-in user gets separate search
        // history.
        searchHistoryPrefs = getSharedPreferences("object_search_history" + UserPrefs.loadUser().getUid(), Context.MODE_PRIVATE);
        this.setContentView(R.layout.select_search);
        
        if( getIntent()!=null ){
            // The value is copied only when nonzero; otherwise extraType keeps its default of 0.
            if (getIntent().getLongExtra("type", 0) !=0) {
                extraType = getIntent().getLongExtra("type", 0);
            }
            // Defaults are kind 0 and select type 4; 4 is the single-pick mode that
            // onElementSelected finishes on.
            listKind = getIntent().getIntExtra("list_type", 0);
            selectType = getIntent().getIntExtra("select_type", 4);
            searchKey = getIntent().getStringExtra("search_key");
            limitNum = getIntent().getLongExtra("limitNum", 0);
            claimedNum = getIntent().getLongExtra("claimedNum", 0);
            // Only the high-sea overload of start puts this extra, and initRequestUrl reads its id
            // for kinds 11 and 12.
            highSeaPool = getIntent().getParcelableExtra("high_sea");
            allFlag = getIntent().getIntExtra("allFlag", 0);
        }
        
        noResultNoTextView = findViewById(R.id.no_result_no_text);
        noResultNoTextView.setVisibility(View.VISIBLE);
        noResultTextView = (TextView) noResultNoTextView.findViewById(R.id.search_no_reuslt_text);

        // The returned title is not used here; the call is made for its side effect of setting
        // listType, which keys the history slots.
        getListTitle();
        noResultTextView.setText(LabelUtils.getTemplateString(this, R.string.search_with_key_1));
        noResultWithTextView = findViewById(R.id.no_result_with_text);
        noResultWithTextLabel = (TextView) noResultWithTextView.findViewById(R.id.search_no_reuslt_text);

        searchClickView = findViewById(R.id.search_click);
        searchClickView.setOnClickListener(new SelectSearchResetClickListener(this));

        findViewById(R.id.cancel_search).setOnClickListener(new SelectSearchFinishListener(this));
        
        historyTextView = findViewById(R.id.history_text);
        searchEditText = (EditText) findViewById(R.id.search_text);
        searchEditText.setText(searchKey);
        if (!TextUtils.isEmpty(searchKey)) {
            searchEditText.setSelection(searchKey.length());
        }
        // Registered after setText(searchKey) so the preset key is not handled as user typing.
        searchEditText.addTextChangedListener(searchTextWatcher);

        // 设置返回按钮
        final ImageView backButton = (ImageView) findViewById(R.id.back);
        backButton.setImageResource(R.drawable.login_back);
        backButton.setOnClickListener(new SelectSearchBackListener(this));

        findViewById(R.id.clear).setOnClickListener(new SelectSearchClearListener(this));

        final TextView title = (TextView) findViewById(R.id.title);
        title.setText(LabelUtils.getTemplateString(this, R.string.search_result));

        // The order matters: initAdapter needs dataList and listView ready, and doSearch needs
        // both the requestTask built here and the adapter.
        initRequestUrl();
        initAdapter();

        // A key passed in by the caller triggers the first page at once; without one, the screen
        // waits for input.
        if (!TextUtils.isEmpty(searchKey)) {
            doSearch();
        }
    }

    /**
     * Maps listKind to a display label and to the numeric listType used as the history prefix. For
     * example, kind 2 gives the contact label and 518, so its history keys run "518_0" to "518_9".
     */
    public String getListTitle() {
        String listTitle = "";
        // Kind 0 is handled by its own if, so it still passes through the else-if chain below,
        // where no branch matches 0.
        if (listKind == 0) {
            listTitle = LabelUtils.getTemplateString(this, R.string.account);
            listType = 510;
        }
        if (listKind == 13) {
            listTitle = LabelUtils.getTemplateString(this, R.string.account);
            listType = 510;
        } else if (listKind == 2) {
            listTitle = LabelUtils.getTemplateString(this, R.string.contact);
            listType = 518;
        } else if (listKind == 1) {
            listTitle = LabelUtils.getTemplateString(this, R.string.opportunity);
            listType = 511;
        } else if (listKind == 6) {
            listTitle = LabelUtils.getTemplateString(this, R.string.market);
            listType = 510;
        } else if (listKind == 11) {
            // Kinds 11 and 12 set only the title and leave listType at its previous value, which
            // is 0 the first time; kinds with no branch at all also return an empty title.
            listTitle = LabelUtils.getTemplateString(this, R.string.menu_account_pool);
        } else if (listKind == 12) {
            listTitle = LabelUtils.getTemplateString(this, R.string.menu_leads_pool);
        } else if (listKind == 4) {
            listTitle = LabelUtils.getTemplateString(this, R.string.lead);
            listType = 522;
        } else if (listKind == 14) {
            listTitle = LabelUtils.getTemplateString(this, R.string.agent);
            listType = 614;
        } else if (listKind == 16) {
            listTitle = LabelUtils.getTemplateString(this, R.string.terminal);
            listType = 615;
        } else if (listKind == 15) {
            listTitle = LabelUtils.getTemplateString(this, R.string.agent);
            listType = 614;
        } else if (listKind == 17) {
            listTitle = LabelUtils.getTemplateString(this, R.string.terminal);
            listType = 615;
        } else if (listKind == 20) {
            listTitle = LabelUtils.getTemplateString(this, R.string.partner);
            listType = 515;
        } else if (listKind == 17) {
            listTitle = LabelUtils.getTemplateString(this, R.string.terminal);
            listType = 615;
        } else if (listKind == 7) {
            listTitle = LabelUtils.getTemplateString(this, R.string.market);
            listType = 516;
        } else if (listKind == 8) {
            listTitle = LabelUtils.getTemplateString(this, R.string.order);
            listType = 524;
        }
        return listTitle;
    }

    /**
     * In single-pick mode 4, the chosen element is returned as "chosen_object" with RESULT_OK and
     * the screen closes; it returns true to report that it consumed the event. Other modes return
     * false and leave handling to the caller of this hook.
     */
    @Override
    public boolean onElementSelected(final JsonElement element) {
        boolean intercepted = false;
        if (selectType == 4) {
            final Intent data = new Intent();
            data.putExtra("chosen_object", element);
            setResult(Activity.RESULT_OK, data);
            finish();
            intercepted = true;
        }
        return intercepted;
    }

    /**
     * Only select type 2 lets elements be checked, regardless of which element is passed.
     */
    @Override
    public boolean isElementSelectable(JsonElement element) {
        return selectType == 2;
    }

    public int getSelectType() {
        return selectType;
    }

    /**
     * Builds one adapter per listKind on the shared dataList and listView. The flags set on each
     * adapter depend on selectType or on intent extras.
     */
    @SuppressWarnings("unchecked")
    private void initAdapter() {
        listView = (ManualListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(this);
        // Read again from the intent with the same default of 4, since some adapter flags depend
        // on whether the launch mode was 3.
        int extraSelectType = getIntent().getIntExtra("select_type", 4);

        // 设置主列表
        switch (listKind) {
            // Kinds 0 and 13 share the account adapter; a phone number is required only when the
            // launch select type is 3.
            case 0:
            case 13:
                adapter = new SelectSearchAccountAdapter(this, this, R.layout.list_account_inner, dataList, selectType
                        , listView);
                ((AccountListAdapter) adapter).keepSelectResult = true;
                ((AccountListAdapter) adapter).requirePhone = extraSelectType == 3;
                ((AccountListAdapter) adapter).hideStats = true;
                break;
            case 1:
                OpportunityListAdapter oppAdapter = new OpportunityListAdapter(this, R.layout.list_entity_inner, dataList, listView);

                oppAdapter.enableCheck = true;
                adapter = oppAdapter;
                break;
            case 2:
                adapter = new ContactListAdapter(this, R.layout.list_entity_inner, dataList, false, false, listView);
                // A quick-sign launch forces single selection without a mobile requirement.
                // Otherwise modes 2 and 3 enable multi-select, and mode 3 requires a mobile
                // number.
                if (getIntent().getBooleanExtra("quickSignContact", false)) {
                    ((ContactListAdapter) adapter).multiSelect = false;
                    ((ContactListAdapter) adapter).mobileRequired = false;
                } else {
                    ((ContactListAdapter) adapter).multiSelect = selectType == 2 || selectType == 3;

                    ((ContactListAdapter) adapter).mobileRequired = extraSelectType == 3;
                }
                break;
            case 3:
                adapter = new DocumentListAdapter(this, R.layout.list_res_inner, dataList);
                break;
            case 4:
                adapter = new LeadsAdapter(this, R.layout.list_entity_inner, dataList, listView);

                ((LeadsAdapter) adapter).multiSelectMode = selectType == 2 || selectType == 3;
                ((LeadsAdapter) adapter).disableUnqualified = extraSelectType == 3;
                break;
            case 5:
                adapter = new ProductFolderListAdapter(this, R.layout.list_res_inner, dataList, selectType == 2);
                break;
            case 6:
                adapter = new AccountPickerAdapter(this, R.layout.market_sms_account_item, dataList, listView);
                ((AccountPickerAdapter) adapter).singleChoice = true;
                ((AccountPickerAdapter) adapter).multiSelectMode = false;
                break;
            case 7:
                adapter = new MarketListAdapter(this, R.layout.list_entity_inner, dataList, listView);
                ((MarketListAdapter) adapter).pickMode = true;
                break;
            case 8:
                adapter = new OrderListAdapter(this, R.layout.order_list_item, dataList, selectItems);
                break;
            case 10:
                adapter = new SelectSearchAdapter(this, this, R.layout.customize_listview_item, dataList, selectType
                        , listView);
                break;
            case 11:
                adapter = new HighSeaAccountAdapter(this, R.layout.list_highsea_account_inner, dataList, limitNum, claimedNum, highSeaPool);
                break;
            case 12:
                adapter = new HighSeaLeadAdapter(this, R.layout.list_lead_high_sea_pool_item, dataList, limitNum, claimedNum, highSeaPool);
                break;
            case 14:
                adapter = new TerminalSelectAdapter(this, R.layout.list_account_inner, dataList, listView, false, false,false);
                ((TerminalSelectAdapter) adapter).selectMode = selectType;
                // In single-pick mode each terminal or agent kind attaches its own data-change
                // listener. Kinds 14 and 15 pass false as the fifth constructor argument, and 16
                // and 17 pass true.
                if (selectType == 4) {
                    ((TerminalSelectAdapter) adapter).setDataChangeListener(new SelectSearchDefaultSelectorOne(this));
                }
                break;
            case 15:
                adapter = new TerminalSelectAdapter(this, R.layout.list_account_inner, dataList, listView, false, false,false);
                ((TerminalSelectAdapter) adapter).selectMode = selectType;
                if (selectType == 4) {
                    ((TerminalSelectAdapter) adapter).setDataChangeListener(new SelectSearchDefaultSelectorTwo(this));
                }
                break;
            case 16:
                adapter = new TerminalSelectAdapter(this, R.layout.list_account_inner, dataList, listView, true, false,false);
                ((TerminalSelectAdapter) adapter).selectMode = selectType;
                if (selectType == 4) {
                    ((TerminalSelectAdapter) adapter).setDataChangeListener(new SelectSearchDefaultSelectorThree(this));
                }
                break;
            case 17:
                adapter = new TerminalSelectAdapter(this, R.layout.list_account_inner, dataList, listView, true, false,false);
                ((TerminalSelectAdapter) adapter).selectMode = selectType;
                if (selectType == 4) {
                    ((TerminalSelectAdapter) adapter).setDataChangeListener(new SelectSearchDefaultSelectorFour(this));
                }
                break;
            case 20:
                adapter = new PartnerSearchAdapter(this, R.layout.customize_listview_item, dataList
                        , selectType
                        , listView);
                break;
            default:
                break;
        }
        // The adapter starts in state 2, the same state filterData uses when fewer than 10 results
        // are loaded; doSearch switches it to 1 while a request runs.
        adapter.setState(2);
        listView.setAdapter(adapter);
    }

    /**
     * 获取加载列表的Url对象及协议解析对象
     */
    private void initRequestUrl() {
        // Picks the endpoint and the response class per listKind. Only kinds 0, 2, 3, 10, 11 and
        // 12 add fixed parameters to the Url here.
        Class<?> respClass = null;

        switch (listKind) {
            case 0:
                searchUrl = new Url("/mobile/account/search.action");
                if (allFlag != 0) {
                    searchUrl.putInt("allFlag", allFlag);
                }

                Log.e("allFlag", allFlag +"");
                respClass = JsonAccounts.class;
                break;
            case 1:
                searchUrl = new Url("/mobile/opportunity/search.action");
                respClass = JsonOpportunities.class;
                break;
            case 2:
                searchUrl = new Url("/mobile/contact/search.action");
                if (getIntent().getLongExtra("accountId", 0) != 0)
                    searchUrl.putLong("accountId", getIntent().getLongExtra("accountId", 0));

                respClass = JsonContacts.class;
                break;
            case 3:
                // The document search carries its own paging parameters in the Url. "page" takes
                // pageNumber at build time, which is still 0 because doSearch has not run yet.
                searchUrl = new Url("/mobile/twitter-file/search-file.action");
                searchUrl.putInt("fromPage", 2);
                searchUrl.put("groupId", "-1001");
                searchUrl.putInt("dirId", -1);
                searchUrl.putInt("size", 20);
                searchUrl.putInt("fid", 0);
                searchUrl.putInt("searchFlg", 1);
                searchUrl.putInt("page", pageNumber);
                searchUrl.putInt("needDirFlg", 0);

                respClass = JsonResources.class;

                break;
            case 4:
                searchUrl = new Url("/mobile/lead/search.action");
                respClass = JsonLeads.class;
                break;
            case 5:
                searchUrl = new Url("/mobile/product/search.action");
                respClass = JsonProducts.class;
                break;
            case 6:
                searchUrl = new Url("/mobile/account/search.action");
                respClass = JsonAccounts.class;
                break;
            case 7:
                searchUrl = new Url("/mobile/campaign/search.action");
                respClass = JsonObjectList.class;
                break;
            case 8:
                searchUrl = new Url("/mobile/order/search.action");
                respClass = JsonOrders.class;
                break;
            case 10:
                searchUrl = new Url("/mobile/customize/search.action");
                // belongId is always added for customize searches, as 0 when the extra is absent.
                long belongId = getIntent().getLongExtra("belongId", 0);
                searchUrl.putLong("belongId", belongId);
                respClass = JsonCustomizes.class;
                break;
            case 11:
                searchUrl = new Url("/mobile/highsea/search.action");
                // Dereferences the parcelable read from "high_sea", so kinds 11 and 12 depend on
                // being launched with a high-sea pool.
                searchUrl.putLong("highSeaId", highSeaPool.id);
                respClass = JsonHighSeaAccounts.class;
                break;
            case 12:
                searchUrl = new Url("/mobile/leadhighsea/search.action");
                searchUrl.putLong("highSeaId", highSeaPool.id);
                respClass = JsonHighSeaLeads.class;
                break;
            case 13:
                searchUrl = new Url("/mobile/search/account.action");
                respClass = JsonAccounts.class;
                break;
            case 14:
                searchUrl = new Url("/mobile/agent/search.action");
                respClass = JsonTerminals.class;
                break;
            case 15:
                searchUrl = new Url("/mobile/search/agent.action");
                respClass = JsonTerminals.class;
                break;
            case 16:
                searchUrl = new Url("/mobile/terminal/search.action");
                respClass = JsonTerminals.class;
                break;
            case 17:
                searchUrl = new Url("/mobile/search/terminal.action");
                respClass = JsonTerminals.class;
                break;
            case 20:
                searchUrl = new Url("/mobile/partner/search.action");
                respClass = JsonPartners.class;
                break;
            default:
                respClass = null;
                break;
        }

        // A caller-supplied Url replaces the endpoint chosen above, but the response class still
        // follows listKind.
        Url reqUrl = getIntent().getParcelableExtra("search_url");
        if (reqUrl != null) {
            searchUrl = reqUrl;
        }
        // Document results (kind 3) are parsed by ContextJsonHandler, which is also given this
        // activity; every other kind uses a plain ResponseHandler.
        responseParser = new ResponseHandler(respClass);
        if (listKind == 3)
            responseParser = new ContextJsonHandler(respClass, this);
        // The one Request built here is reused by every doSearch; only its multipart body is
        // replaced per call.
        requestTask = new Request(searchUrl, responseParser, UserPrefs.loadUser().getToken(), 1);
    }

    /**
     * 根据用户输入关键字进行搜索
     */
    void doSearch() {
        // Advances the page before building the request, so after a reset to 0 the first request
        // asks for page 1 and each later call asks for the next page.
        pageNumber++;

        // A fresh entity for each call keeps the key, size and page parts of an earlier page from
        // piling up in the body.
        requestTask.multipartEntity = new MultipartEntity();
        try {
            // 这几类列表的关键字放在Url参数中
            if(listKind == 15 || listKind == 17 || listKind == 10){
                // For kinds 15, 17 and 10 the cleaned key is set on the Url, while all other kinds
                // send it as a multipart part. Either way it passes through
                // ApiConstants.removeSpecialCharacters first.
                searchUrl.put("key", ApiConstants.removeSpecialCharacters(searchKey));
            }else{
                requestTask.multipartEntity.addPart("key", StringBodyFactory.createStringBody(ApiConstants.removeSpecialCharacters(searchKey)));
            }
            
            // Asks for 10 rows per page, which matches the threshold of 10 that filterData
            // compares resultCount against.
            requestTask.multipartEntity.addPart("size", StringBodyFactory.createStringBody("10"));
            requestTask.multipartEntity.addPart("page", StringBodyFactory.createStringBody(pageNumber + ""));
            DebugLog.logError("HttpUtil.getStringBody(Apis.filterStrangeLetter(key))", StringBodyFactory.createStringBody(ApiConstants.removeSpecialCharacters(searchKey)) + "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Puts the list into its loading state and hides both no-result views until the callback
        // handles the response.
        adapter.setState(1);
        noResultNoTextView.setVisibility(View.GONE);
        noResultWithTextView.setVisibility(View.GONE);

        // Unlike requestOpportunityStage, this passes -1 instead of a string resource as the first
        // argument. The response goes to SelectSearchRequestCallback.
        startAsync(-1, new IpcResultTask(requestTask), new SelectSearchRequestCallback(this, this));

    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View arg1, final int position, final long id) {
        // Only a row at or past the end of dataList triggers loading. For example, with 10 loaded
        // items, a click on position 10 fetches the next page; clicks on real rows do nothing
        // here.
        if (position >= dataList.size()) {
            doSearch();
            adapter.setState(1);
        }
    }

    /**
     * 启动搜索选择页面
     * 
     * @param act
     * @param listKind
     *            列表类型
     * @param search_key 搜索字段
     * @param selectType 选择模式
     */
    public static void start(Activity act, int listKind, String search_key, int selectType) {
        // Launches with request code 61; "select_type" decides the pick mode and "search_key", if
        // not empty, starts a search at once.
        Intent select_search = new Intent(act, SelectSearch.class);
        select_search.putExtra("list_type", listKind);
        select_search.putExtra("search_key", search_key);
        select_search.putExtra("select_type", selectType);
        act.startActivityForResult(select_search, 61);
    }

    /**
     * 使用指定的搜索Url启动搜索选择页面
     * 
     * @param act
     * @param listKind
     *            列表类型
     * @param search_key 搜索字段
     * @param selectType
     *            选择模式
     * @param reqUrl 搜索Url
     * @param empty
     */
    public static void start(Activity act, int listKind, String search_key, int selectType, Url reqUrl, boolean empty) {
        // Same as the plain launcher, also with request code 61, but also passes a Url that
        // initRequestUrl uses instead of the endpoint chosen by list kind.
        Intent select_search = new Intent(act, SelectSearch.class);
        select_search.putExtra("list_type", listKind);
        select_search.putExtra("search_key", search_key);
        select_search.putExtra("select_type", selectType);
        select_search.putExtra("search_url", reqUrl);
        select_search.putExtra("empty", empty);
        act.startActivityForResult(select_search, 61);
    }

    /**
     * 启动公海选择列表
     * 
     * @param act
     * @param listKind
     * @param search_key
     * @param limitNum
     * @param claimedNum
     * @param highSeaPool
     */
    public static void start(Activity act, int listKind, String search_key, long limitNum, long claimedNum, JsonHighSeaPool highSeaPool) {
        // Puts no "select_type", so onCreate falls back to single-pick mode 4. It uses request
        // code 35, and the limit and claimed counts go to the high-sea adapters.
        Intent select_search = new Intent(act, SelectSearch.class);
        select_search.putExtra("list_type", listKind);
        select_search.putExtra("search_key", search_key);
        select_search.putExtra("limitNum", limitNum);
        select_search.putExtra("claimedNum", claimedNum);
        select_search.putExtra("high_sea", highSeaPool);
        act.startActivityForResult(select_search, 35);
    }

    /** 数据过滤 **/
    public void filterData(String strs) {
        // Filters only rows already loaded into dataList, matching each title through
        // PinyinUtil.titleMatches, and sends no request.
        ArrayList<JsonElementTitle> filterList = new ArrayList<JsonElementTitle>();
        
        // With an empty filter, the full list is restored. The state is set to 2 if fewer than 10
        // results came back and to 0 otherwise, so a full page of 10 uses state 0.
        if (TextUtils.isEmpty(strs)) {
            adapter.setItems(dataList);
            if (resultCount < Integer.valueOf("10")) {
                adapter.setState(2);
                adapter.setState(2);
            } else {
                adapter.setState(0);
                adapter.setState(0);
            }

            // If the text field changed while this ran, filtering repeats with the current text.
            // The recursion stops once the argument equals the field's text.
            if(!strs.equals(searchEditText.getText().toString())){
                filterData(searchEditText.getText().toString());
            }
            return;
        } else {
            String calKey = strs.toString();
            for (JsonElementTitle title : dataList) {
                if (PinyinUtil.titleMatches(title, calKey)) {
                    filterList.add(title);
                }
            }
            adapter.setItems(filterList);
            // When nothing matches, the empty list gets state 2, and the same check against the
            // current field text runs again.
            if (filterList.isEmpty()) {
                adapter.setState(2);
                
                if(!strs.equals(searchEditText.getText().toString())){
                    filterData(searchEditText.getText().toString());
                }
            }

            
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 33 with RESULT_OK restarts the search from page 1 with the current field
        // text, after clearing and redrawing the list.
        if (requestCode == 33 && resultCode == RESULT_OK) {
            pageNumber = 0;
            listView.setVisibility(View.VISIBLE);
            searchKey = searchEditText.getText().toString();
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
            doSearch();
        } else if (resultCode == RESULT_OK && requestCode == 12) {
            JsonResource jsonRes = data.getParcelableExtra("detail");
            for (JsonElementTitle title : dataList) {
                if (title instanceof JsonResource && title.id == jsonRes.id) {
                    ((JsonResource) title).save_status = jsonRes.save_status;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.search_on_line) {// 线上搜索
            // The online search button resets paging to 0, so doSearch requests page 1 again with
            // the current text after emptying the adapter's items.
            pageNumber = 0;
            searchKey = searchEditText.getText().toString();
            adapter.getItems().clear();
            doSearch();
        }    
    }
    
    public ArrayList<String> loadSearchHistory(){
        ArrayList<String> history = new ArrayList<String>();
        // Reads the fixed slots 0 to 9 in order and skips empty ones. With slots 0 and 2 filled
        // and 1 empty, for example, it returns two keys.
        for(int i = 0; i < 10; i++){
            String his = searchHistoryPrefs.getString(listType + "_" +i,"");
            Log.e("sp取出", his);
            if(!TextUtils.isEmpty(his)){
                history.add(his);
            }
        }
        return history;
    }
    
    public void saveSearchHistory(){
        // Writes each entry to its index slot and commits one edit per entry. Slots at or above
        // the list size are left as they are.
        for(int i = 0, len = historyList.size(); i < len; i++){
            searchHistoryPrefs.edit().putString(listType +"_"+ i, historyList.get(i)).commit();

            Log.e("sp存入", historyList.get(i));
        }
    }
    
    public void addSearchHistory(String key){
        // A repeated key is moved rather than duplicated: adding "b" to [a, b, c] gives [b, a, c].
        if(historyList.contains(key)){
            historyList.remove(key);
        }
        // At 10 entries the oldest (last) one is dropped before inserting at the front, so the
        // list never grows past 10.
        if(historyList.size() >= 10){
            historyList.remove(historyList.size()-1);
        }
        historyList.add(0, key);
    }
    
    public void clearSearchHistory(){
        // Removes all ten possible slots for the current listType, whether they were filled or
        // not.
        for(int i = 0; i < 10; i++){
            searchHistoryPrefs.edit().remove(listType + "_" + i).commit();
        }
    }
    /**************  商机阶段 **********************/
    public void requestOpportunityStage(long opportunityId, JsonElement element, int currentStatus) {
        // The opportunity id is added as a parameter to the stage endpoint, and the reply is
        // parsed into JsonOpptunitySearchStages.
        Url opportunityStageGeneralUrl = new Url("/mobile/opportunity/get-opp-stage.action?");
        opportunityStageGeneralUrl.putLong("opportunityId", opportunityId);

        final ResponseHandler stageParser = new ResponseHandler(JsonOpptunitySearchStages.class);

        final Request stageRequestTask = new Request(opportunityStageGeneralUrl, stageParser,
                UserPrefs.loadUser().getToken(), 1);

        // Runs with the waiting string resource. SelectSearchStagesLoader receives the element and
        // the current status, which are the values showStageDialog takes.
        startAsync(R.string.waiting, new IpcResultTask(stageRequestTask), new SelectSearchStagesLoader(this, this, element, currentStatus));
    }

    public void showStageDialog(final ArrayList<JsonOpptunityStatus> stages, final JsonElement element, int currentStatus) {
        // Reuses the bottom dialog in this layout. Items from any earlier use are cleared before
        // the stages are added.
        BottomDialogNew bdn = (BottomDialogNew) SelectSearch.this.findViewById(R.id.bottom_dialog_new);
        bdn.clearItems();
        final TextView title = (TextView) bdn.findViewById(R.id.title);
        title.setVisibility(View.GONE);
        final TextView dismiss = (TextView) bdn.findViewById(R.id.cancel);
        dismiss.setOnClickListener(new SelectSearchDialogDismiss(this, bdn));
        // Sized to the stage count; each item is tagged with its index in stages so the choice
        // listener can look up the stage.
        bdn.configure(false, "", 0, stages.size());
        for (int i = 0; i < stages.size(); i++) {
            // The stage whose id equals currentStatus gets the current-stage label appended. With
            // stage ids [1, 3, 5] and status 3, only the second item is marked.
            if (stages.get(i).id == Long.valueOf(currentStatus)) {
                bdn.addItem(stages.get(i).name + LabelUtils.getLabelFromApp(R.string.current_stage), Integer.valueOf(i));
            } else
                bdn.addItem(stages.get(i).name, Integer.valueOf(i));
        }
        if (bdn != null) {
            // The listener receives the same stages list and element, so an index chosen in the
            // dialog maps back to a stage for that element.
            bdn.setItemClickListener(new SelectSearchChoiceListener(this, stages, element));
        }
        bdn.setVisibility(View.VISIBLE);
    }
}
