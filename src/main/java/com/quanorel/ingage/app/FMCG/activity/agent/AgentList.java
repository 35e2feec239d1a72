/*
 * Lists agents from the advanced-search endpoint in a selectable terminal-style list and lets the
 * user start creating a new agent. When a scan license or the highsea menu is available, the add
 * button opens a choice between scanning a card and typing by hand; otherwise it goes straight to
 * loading entity types. The chosen mode is kept in scanFlag until startCreateWithType consumes it
 * and launches AgentCreate. Results coming back from child screens reload the list, forward a
 * chosen object to the caller, or sync the selection state of listed items.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.app.Activity;
import com.quanorel.ingage.app.constants.EntityHelper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminals;
import com.quanorel.ingage.app.FMCG.actions.TerminalSelectAdapter;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.constants.EntityHelper.EntityKeys;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

public class AgentList extends ObjectList {

    /**
     * Request type tag sent with the entity-types request in loadEntityTypes.
     */
    final public static int TYPE_ENTITY_TYPES = 2;

    public static final int REQUEST_CREATE = 1;
    public static final int REQUEST_REFRESH = 1;


    User currentUser;
    public TextView emptyHint;
    public View headerView;


    IosBottomDialog bottomDialog;
    IosUperLayout overlayLayout;
    /**
     * Create mode chosen by the user: "Y" for scanning, "N" for manual input, or null when no
     * choice is pending. startCreateWithType does nothing while it is null and resets it to null
     * after launching.
     */
    String scanFlag;
    /**
     * Set by initLicense only when the user has scan permission and null otherwise;
     * showCreateOptions offers the scan item only when it is non-empty.
     */
    String license;

    protected JsonResponseHandler adapter;

    @Override
    public ListStateAdapter createListAdapter() {

        return buildListAdapter();
    }

    @Override
    public ListStateAdapter createSearchAdapter() {

        return buildSearchAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets license, which showCreateOptions reads later when the add button is tapped.
        initLicense();
        currentUser = UserPrefs.loadUser();
        ((TerminalSelectAdapter)entries.get(0).adapter).selectable = chooseForObject;
        // Creating is hidden when choosing an object or for list types 1 and 2; setupAdapterView
        // applies the same rule again.
        if (chooseForObject||listType==1||listType==2) {
            addButton.setVisibility(View.GONE);
        }

        ((TextView)findViewById(R.id.created_account)).setText(LabelUtils.getTemplateString(this, R.string.scan_create_new_coutant));
    }



    public NameValueListAdapter buildListAdapter() {
        // Besides building the adapter, this sets the search box hint to the agent label.
        searchEdit.setHint(LabelUtils.getTemplateString(this, R.string.agent));
        return new TerminalSelectAdapter(this, R.layout.list_account_inner,
                entries.get(0).items, entries.get(0).listView, false, false, false);
    }

    @Override
    public void onEntitiesLoaded(JsonEntities entities) {
        super.onEntitiesLoaded(entities);
    }



    public NameValueListAdapter buildSearchAdapter() {
        return new TerminalSelectAdapter(this, R.layout.list_account_inner,
                entries.get(0).items, entries.get(0).listView, false, false, false);
    }




    @Override
    public int getAppId() {

        return 614;
    }

    @Override
    public void onPrepareData() {
        loadList(1, -1, true);
    }

    @Override
    public Class getItemClass() {

        return JsonTerminals.class;
    }

    @Override
    public Url getListUrl() {

        return new Url("/mobile/agent/adv-search.action");
    }


    @Override
    public String getScreenName() {
        return LabelUtils.getTemplateString(this, R.string.agent);
    }

    @Override
    public ArrayList<String> getSortOptions() {
        ArrayList<String> list = new ArrayList<String>();
        list.add(LabelUtils.getTemplateString(this, R.string.new_create));
        list.add(LabelUtils.getTemplateString(this, R.string.new_follow_up));
        return list;
    }

    @Override
    protected String getListKey() {
        return LabelUtils.getTemplateString(this, R.string.agent);
    }

    @Override
    public void setupAdapterView() {
        // Multi-select mode hides both the search view and the add button; the check after this
        // branch can still hide the add button in single-select mode.
        if (chooseMany) {
            seekView.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
        } else {

            seekView.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.VISIBLE);
            addButton.setOnClickListener(this);
        }
        if (chooseForObject||listType==1||listType==2) {
            addButton.setVisibility(View.GONE);
        }
    }

    @Override
    public long getBelongId() {
        return EntityKeys.idSixtySix;
    }


    @Override
    public String getSortField() {
        String sortField;
        // Maps sortIndex to a server field in the same order as getSortOptions: 0 (new_create)
        // gives createdAt and 1 (new_follow_up) gives recentActivityRecordTime. Any other index
        // falls back to createdAt.
        switch (sortIndex) {
            case 0:
                sortField = "createdAt";
                break;
            case 1:
                sortField = "recentActivityRecordTime";
                break;
            default:

                sortField = "createdAt";
                break;
        }
        return sortField;
    }

    @Override
    public ArrayList<String> getEntryPropertyNames() {

        // Property names handed to the base list for each entry.
        ArrayList<String> list = new ArrayList<String>();
        list.add("account.level");
        list.add("account.ownerId");
        return list;
    }



    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.button: {
                // Closes the filter panel before showing the create options; super.onClick still
                // runs afterwards for every view.
                hideFilterPanel();
                showCreateOptions();
                break;
            }
            default:
                break;
        }
        super.onClick(view);
    }


    private void startCreateActivity(boolean shouldScan) {
        Intent addAction = new Intent();
        addAction.setClass(this, AgentCreate.class);
        addAction.putExtra("should_scan", shouldScan);
        // The license extra is added only for a scanning create.
        if (shouldScan) {

            addAction.putExtra("license",license);
        }
        startActivityForResult(addAction,REQUEST_CREATE);
    }

    final void loadEntityTypes() {
        Url url = new Url("/mobile/agent/entity-types.action");
        JsonResponseHandler callback = new JsonResponseHandler<JsonMulBusinessType>(
                JsonMulBusinessType.class);
        // Tagged with TYPE_ENTITY_TYPES. The same URL is also registered with PreloadRequests
        // before the async task starts, and BusinessTypeLoadCallback receives the result.
        Request request = new Request(url, callback, UserPrefs.loadUser()
                .getCredential(), TYPE_ENTITY_TYPES);

        final PreloadRequests requests = new PreloadRequests();
        requests.addUrl(url);
        requests.preload();
        startAsync(R.string.waiting, new IpcResultTask(request),
                new BusinessTypeLoadCallback(this, this));
    }

    void startCreateWithType(String type, long typeId, boolean accountType) {
        // Without a pending choice there is nothing to launch, so the call is ignored.
        if (scanFlag==null) {
            return;
        }
        JsonMultyType multyType = new JsonMultyType();
        multyType.typeName = type;
        multyType.id = typeId;
        Intent intent = new Intent();
        intent.setClass(this, AgentCreate.class);
        // Only a positive type id is attached; -1, 0 and other negative ids leave ACCOUNT_TYPE
        // out.
        if (typeId != -1 && typeId > 0) {
            intent.putExtra("ACCOUNT_TYPE", multyType);
        }
        // For "Y" without a license, no should_scan extra is written at all; for "N", it is
        // written as false.
        if (scanFlag.equals("Y")&&license!=null) {

            intent.putExtra("should_scan", true);
            intent.putExtra("license",license);
        }
        if (scanFlag.equals("N")) {
            intent.putExtra("should_scan", false);
        }
        intent.putExtra("show_type", accountType);
        intent.putExtra("from_high_sea", false);
        startActivityForResult(intent, REQUEST_CREATE);
        // Clearing the flag means a repeat call without a new choice returns early at the null
        // check.
        scanFlag=null;
    }

    private void showCreateOptions() {
        // With no license and the highsea menu hidden there is only one option, so the popup is
        // skipped, the mode is set to manual and entity types load at once. For example, license
        // null and canShow false give scanFlag "N".
        if (TextUtils.isEmpty(license)&&!JsonMenuItem.canShow("highsea")) {
            scanFlag="N";
            loadEntityTypes();
        } else {
            int blue=Color.parseColor("#FF2898E0");
            ArrayList<String> items = new ArrayList<String>();
            ArrayList<Integer> colors = new ArrayList<Integer>();
            ArrayList<View.OnClickListener> callbacks = new ArrayList<View.OnClickListener>();
            // The scan item and its listener are offered only when a license exists; manual input
            // is always offered.
            if (!TextUtils.isEmpty(license)) {
                items.add(LabelUtils.getLabelFromApp(R.string.scan_card));
                colors.add(blue);
                callbacks.add(new SetYesFlagClickListener(this));
            }
            items.add(LabelUtils.getLabelFromApp(R.string.self_input));
            colors.add(blue);
            callbacks.add(new SetNoFlagClickListener(this));
            ItemPopupWindow.showItemsBelow(this, items, callbacks, findViewById(R.id.header),null,0, true);
        }
    }

    public void initLicense() {
        // The license is the user's uid joined to the scan permission value with an underscore,
        // for example uid 42 and value 3 give "42_3". When the value is 0 or less, license keeps
        // its previous value.
        if (JsonMenuPermission.scan()>0) {
            User user = UserPrefs.loadUser();
           license = user.getUid()+"_"+JsonMenuPermission.scan();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Under RESULT_OK, handled codes return without calling super, and unhandled codes fall
        // through to the base class.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Codes 8 and 33 reload the list with the same call onPrepareData makes.
                case 8:
                    loadList(1, -1l, true);
                    return;
                case 25: {
                    // Passes the chosen object back to this screen's caller and closes the screen;
                    // without data nothing happens and the screen stays open.
                    if (data != null) {
                        JsonElement title = data.getParcelableExtra("chosen_object");
                        Intent intent = new Intent();
                        intent.putExtra("chosen_object", title);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
                return;
                case 33:
                    loadList(1, -1l, true);
                    return;
                case 35: {
                    if (data != null) {
                        ArrayList<JsonElementTitle> list = data.getParcelableArrayListExtra("list");
                        if (list != null) {
                            // The adapter's selection is rebuilt from the returned list. It is
                            // cleared, each returned item marked isSelect is added, and every
                            // listed item with the same id gets the same isSelect value. Each
                            // element is cast to JsonTerminal, so the list must hold terminals.
                            entries.get(0).adapter.getAllTitles().clear();
                            for (int i = 0; i < list.size(); i++) {
                                JsonElementTitle element = list.get(i);
                                if (((JsonTerminal) element).isSelect) {

                                    entries.get(0).adapter.getAllTitles().add(element);
                                } else {
                                    entries.get(0).adapter.getAllTitles().remove(element);
                                }
                                for (int j = 0; j < entries.get(0).items.size(); j++) {
                                    JsonElementTitle listitem = entries.get(0).items.get(j);
                                    if (listitem instanceof JsonTerminal) {

                                        if (element.id == listitem.id) {
                                            if (((JsonTerminal) element).isSelect) {

                                                ((JsonTerminal) listitem).isSelect = true;
                                            } else {
                                                ((JsonTerminal) listitem).isSelect = false;
                                            }
                                        }
                                    }
                                }
                            }
                            entries.get(0).adapter.notifyDataSetChanged();
                        }
                    }
                }
                return;
                case 61:

                    if (data != null) {
                        JsonTerminal title = data.getParcelableExtra("chosen_object");
                        if (title!=null) {
                            // Adds the chosen terminal to the adapter already marked as selected.
                            TerminalSelectAdapter adapter = (TerminalSelectAdapter) entries.get(0).adapter;
                            title.isSelect = true;
                            adapter.addTitle(title);
                            adapter.notifyDataSetChanged();

                        }
                    }
                    return;
                default:
                    break;
            }
        } else if (requestCode == 8) {
            loadList(1, -1l, true);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 33:
                    loadList(1, -1l, true);
                    return;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
