/*
 * Visit-record list screen built on ObjectList. It supplies the adv-search URL, the
 * JsonVisitRecords item class, the sort fields and a VisitRecordAdapter, and leaves loading and
 * paging to the base class. On create it registers a receiver for send_record_success and opens
 * the local VisitRecordDatabase; on destroy it sets destroyed and unregisters that receiver. When
 * the unfiltered first page arrives, onEntitiesChanged puts locally held records at the top, and
 * onActivityResult reloads or updates the list when screens it started return.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.content.BroadcastReceiver;
import com.quanorel.ingage.app.constants.EntityHelper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.AccountListAdapter;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecords;
import com.quanorel.ingage.app.FMCG.actions.VisitRecordAdapter;
import com.quanorel.ingage.app.FMCG.visitrecord.VisitRecordDatabase;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccountDec;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectList;
import com.quanorel.ingage.app.constants.EntityHelper.EntityKeys;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

/**
 * 拜访记录
 */

public class VisitStoreList extends ObjectList {
    public static final int	REQUEST_MAIN_LIST	= 1;
    /**
     * REQUEST_MAIN_LIST and REQUEST_ENTITY_UPDATE are both 1, so a result with request code 1 is
     * handled by the REQUEST_ENTITY_UPDATE case.
     */
    public static final int	REQUEST_ENTITY_UPDATE	= 1;
    public static final int	REQUEST_SORT = 2;

    public TextView headerText; // 头部提示
    protected JsonResponseHandler jsonHandler;

    User currentUser;
    public View headerView;

    int pageIndex = 0;
    VisitRecordDatabase pendingRecordStore;

    long objectId;

    public ArrayList<JsonAccount> selectedAccounts =new ArrayList<JsonAccount>();

    /**
     * Set in onDestroy and read by SendRecordSuccessReceiver, so broadcasts that arrive after
     * teardown do not trigger a reload.
     */
    boolean destroyed=false;

    /**
     * Created together with the activity, registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver sendSuccessReceiver = new SendRecordSuccessReceiver(this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction("send_record_success");

        // A registration failure is swallowed, so the screen still opens, just without reloads on
        // send_record_success.
        try{
            registerReceiver(sendSuccessReceiver, filter);
        }catch(Exception e){

        }

        currentUser = UserPrefs.loadUser();
        // Local store that onEntitiesChanged queries for unsent and pending records.
        pendingRecordStore = VisitRecordDatabase.getInstance(this);
        findViewById(com.quanorel.ingage.app.R.id.seek).setVisibility(View.GONE);

    }



    // 获取对象类型
    @Override
    public int getAppId() {
            // Evaluates to 510.
            return (512 - 2);
    }

    // 初次加载
    @Override
    public void onPrepareData() {
        // The second argument is -1 here; the entity-update result passes an account id in the
        // same position.
        loadList(REQUEST_MAIN_LIST, -1, true);
    }

    // 设置列表接口json类
    @Override
    public Class getItemClass() {
        return JsonVisitRecords.class;
    }

    @Override
    public Url getListUrl() {
        String url = "/mobile/visit/adv-search.action";
        Url getUrl = new Url(url);

        // objectId is added only when belongId equals idSixtySix or idSixtySeven; for any other
        // belongId the search URL carries no objectId.
        long id=getIntent().getLongExtra("objectId", 0);
        if(getIntent().getLongExtra("belongId", 0)==EntityKeys.idSixtySix){
            getUrl.putLong("objectId", id);
        }else if(getIntent().getLongExtra("belongId", 0)==EntityKeys.idSixtySeven){
            getUrl.putLong("objectId", id);
        }

        return getUrl;
    }

    @Override
    public ListStateAdapter createSearchAdapter() {
        searchEdit.setHint(LabelUtils.getTemplateString(this, R.string.fmcg_seak_visit_record));
        // Shares entries.get(0).items with the main adapter, so both show the same list.
        return new VisitRecordAdapter(this,
                R.layout.list_visit_inner_item, entries.get(0).items);
    }

    @Override
    public void onEntitiesChanged(JsonEntities jsonEntities) {
        // super runs first, so entries.get(0).items already holds the server page before local
        // records are inserted in front of it.
        super.onEntitiesChanged(jsonEntities);
        // 无筛选条件的第一页，把本地未发送和待发送的记录放在最前面
        if(smartView.getConditions(filterId).equals("[]")&&entries.get(0).page==1){
            ArrayList<JsonVisitRecord> records=pendingRecordStore.listUnsentRecords();
            if(records.size()>0){
                // The unsent records are inserted as one block at index 0, so they keep their own
                // order.
                entries.get(0).items.addAll(0,records);
            }
            // The pending record is inserted after the unsent block and so ends up at the very
            // top: unsent [A, B] followed by pending P gives [P, A, B, server items].
            JsonVisitRecord record=pendingRecordStore.queryPendingRecord();
            if(record!=null){
                entries.get(0).items.add(0,record);
            }
        }
    }

    /**
     * Overridden with an empty body, and super is not called, so the base class's title
     * preparation does not run.
     */
    @Override
    protected void prepareTitle() {
    }

    @Override
    public ListStateAdapter createListAdapter() {
        // The list adapter and the search adapter wrap the same entries.get(0).items list.
        return new VisitRecordAdapter(this,
                R.layout.list_visit_inner_item, entries.get(0).items);
    }

    @Override
    public String getScreenName() {
        return LabelUtils.getTemplateString(this,
                R.string.fmcg_my_visit_record);
    }

    @Override
    public ArrayList<String> getSortOptions() {
        // The order matters: index 0 and index 1 are the sortIndex values that getSortField maps
        // to field names.
        ArrayList<String> sorts = new ArrayList<String>();
        // 设置排序条件
            sorts.add(LabelUtils.getTemplateString(this,
                    R.string.newest_visit_record));
            sorts.add(LabelUtils.getTemplateString(this,
                    R.string.long_time_visit_record));
        return sorts;
    }

    @Override
    public void setupAdapterView() {
        // Whichever branch runs, seekView ends up hidden; addButton is shown only for the two
        // belongId values below.
        if (chooseMany) {
            seekView.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
        } else {
            seekView.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.GONE);
        }
        // For idSixtySix and idSixtySeven, the add button is shown with this activity as its click
        // listener, and the method returns early.
        if(getIntent().getLongExtra("belongId", 0)==EntityKeys.idSixtySix){
            seekView.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
            addButton.setOnClickListener(this);
            return;
        }else if(getIntent().getLongExtra("belongId", 0)==EntityKeys.idSixtySeven){
            seekView.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
            addButton.setOnClickListener(this);
            return;
        }

        seekView.setVisibility(View.GONE);
    }

    @Override
    public long getBelongId() {
        // This list always reports idSixtyEight as its owner id.
        return EntityKeys.idSixtyEight;
    }

    @Override
    public String getSortField() {
        // Both branches use the same mapping: 0 gives createdAt, 1 gives period, and any other
        // index falls through to createdAt.
        if (JsonMenuItem.canShow("highsea")) {
            switch (sortIndex) {
                case 0:
                    return "createdAt";
                case 1:
                    return "period";
            }
        } else {
            switch (sortIndex) {
                case 0:
                    return "createdAt";
                case 1:
                    return "period";
            }
        }
        return "createdAt";
    }

    @Override
    public ArrayList<String> getEntryPropertyNames() {
        // An empty list, so no entry property names are supplied.
        ArrayList<String> filters = new ArrayList<String>();
        return filters;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        Intent intent = null;
        // R.id.button opens VisitPrepare with request code 41. No case below handles 41, so its
        // result reaches super.onActivityResult. super.onClick then runs for every view.
        switch (v.getId()) {
            case R.id.button:
                intent = new Intent(this, VisitPrepare.class);
                startActivityForResult(intent, 41);
                break;
            default:
                break;
        }

        super.onClick(v);
    }

    @Override
    protected String getListKey() {
        return LabelUtils.getTemplateString(this, R.string.account);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Under RESULT_OK, the cases that return skip super.onActivityResult, while case 113 and
        // unlisted codes break out of the switch and reach it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ENTITY_UPDATE: {
                    // With null data, jsonObj is null, so no reload happens and the new_contact
                    // check is skipped as well.
                    JsonAccountDec jsonObj = data != null
                            ? (JsonAccountDec) data.getParcelableExtra("entity_update_result") : null;
                    //修改
                    if(null != jsonObj && null != jsonObj.getJsonAccount()) {
                        JsonAccount jsonAccount = jsonObj.getJsonAccount();
                        // Reloads, passing the changed account's id where onPrepareData passes -1.
                        loadList(REQUEST_MAIN_LIST, jsonAccount.id, true);
                    }

                    if (data!=null&&data.getBooleanExtra("new_contact",false)) {
                        // Shows the created-account tip and schedules CreatedAccountTipRunnable to
                        // hide it after 3000 ms.
                        findViewById(R.id.created_account).setVisibility(View.VISIBLE);
                        Handler handler=new Handler();
                        handler.postDelayed(new CreatedAccountTipRunnable(this), 3000);
                    }
                }
                return;

                // Returns the chosen object to this screen's caller and closes the list; with null
                // data it returns without finishing.
                case 25: {
                    if (data != null) {
                        JsonElement selectedItem = data.getParcelableExtra("chosen_object");
                        Intent intent = new Intent();
                        intent.putExtra("chosen_object", selectedItem);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                return;
                case 113: {
                    //拜访记录  删除更新界面数据
                    if (data != null&&data.getBooleanExtra("visit_record_delete",false)) {
                        // The first entry's page is reset to 0 before onPrepareData, the same step
                        // SendRecordSuccessReceiver takes.
                        entries.get(0).page = 0;
                        onPrepareData();
                    }
                }
                // This is break rather than return, so this result also goes on to
                // super.onActivityResult.
                break;
                case 33: {
                    loadList(REQUEST_MAIN_LIST, -1, true);
                }
                return;
                case 8: {
                    loadList(REQUEST_MAIN_LIST, -1, true);
                }
                return;
                // Syncs selection state. Each returned element is cast to JsonAccount, so the list
                // must hold only accounts. The element is added to or removed from the adapter's
                // title set according to its isSelected flag.
                case 35:
                    if (data != null) {
                        ArrayList<JsonElementTitle> tempList = data.getParcelableArrayListExtra("list");
                        if (tempList != null) {
                            entries.get(0).adapter.getAllTitles().clear();
                            for (int i = 0; i < tempList.size(); i++) {
                                JsonElementTitle jsonElement = tempList.get(i);
                                if (((JsonAccount) jsonElement).isSelected) {
                                    entries.get(0).adapter.getAllTitles().add(jsonElement);
                                } else {
                                    entries.get(0).adapter.getAllTitles().remove(jsonElement);
                                }

                                // Matching is by id, so the displayed JsonAccount with the same id
                                // gets the flag even when the returned element is a different
                                // object.
                                for (int j = 0; j < entries.get(0).items.size(); j++) {
                                    JsonElementTitle account = entries.get(0).items.get(j);
                                    if (account instanceof JsonAccount) {
                                        if (jsonElement.id == account.id) {
                                            if (((JsonAccount) jsonElement).isSelected) {
                                                ((JsonAccount) account).isSelected = true;
                                            } else {
                                                ((JsonAccount) account).isSelected = false;
                                            }

                                        }
                                    }
                                }
                            }
                            // Refreshes the list once, after every returned element has been
                            // applied.
                            entries.get(0).adapter.notifyDataSetChanged();
                        }
                    }
                    return;
                case 61:{
                    if (data != null) {
                        JsonAccount account = (JsonAccount) data.getParcelableExtra("chosen_object");
                        if (account != null) {
                            AccountListAdapter adapter = (AccountListAdapter) entries.get(0).adapter;
                            // The chosen account is marked selected before it is added to the
                            // adapter's titles.
                            account.isSelected=true;
                            adapter.addTitle(account);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    return;
                }

                default:
                    break;
            }


        } else if(requestCode == 8) {
            // Request code 8 reloads for any result that is not OK, and then still calls
            // super.onActivityResult below.
            loadList(REQUEST_MAIN_LIST, -1, true);
        } else if (RESULT_CANCELED == resultCode) {
            // Canceled results for 33 and 77 reload and return; other canceled codes go on to
            // super, and 8 is already handled above.
            switch (requestCode) {
                case 33:{
                    loadList(REQUEST_MAIN_LIST, -1, true);
                }
                return;
                case 77:{
                    loadList(REQUEST_MAIN_LIST, -1, true);
                }
                return;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed=true;
        // Unregistering throws if the receiver was never registered, for example when registration
        // in onCreate failed, so the exception is ignored.
        try{
            unregisterReceiver(sendSuccessReceiver);
        }catch(Exception e){

        }
    }

}
