/*
 * Shows the terminals that belong to one agent, passed in as the object extra, and lets the user
 * create a new terminal under it. Terminals load page by page from the search-child endpoint,
 * twenty per page and newest first, into the items list behind a TerminalSelectAdapter, with
 * TerminalListCallback receiving each page. The add button appears only once onSpecialError runs.
 * Its popup offers scanning or manual input, and startCreateActivity then opens TerMinalCreate
 * with the agent attached.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminals;
import com.quanorel.ingage.app.FMCG.actions.TerminalSelectAdapter;
import com.quanorel.ingage.app.FMCG.activity.terminal.TerMinalCreate;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class ObjectInAgentTerminalList extends ScrollActivity {
    /**
     * Last page number requested. loadChildTerminals resets it to 0 on a first load and increments
     * it before every request, so pages start at 1.
     */
    int page;

    ManualListView listView;
    IosUperLayout overlayLayout;
    ItemPopupWindow popupMenu;
    String license;

    /**
     * Popup labels and their click handlers, kept index-aligned; they are cleared and refilled on
     * every tap of the add button.
     */
    ArrayList<String> labels = new ArrayList<String>();
    ArrayList<View.OnClickListener> handlers = new ArrayList<View.OnClickListener>();
    ArrayList<Integer> menuColors = new ArrayList<Integer>();


    JsonElementTitle agent;
    JsonTerminals terminals;
    /**
     * Handed to the TerminalSelectAdapter in onCreate as its row data.
     */
    public ArrayList<JsonElementTitle> items = new ArrayList<JsonElementTitle>();

    ImageView addButton;

    TerminalSelectAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agent_in_terminal_list_layout);
        agent = getIntent().getParcelableExtra("object");
        // Without an agent there is no id for the child search, so the screen closes before any
        // view or request is set up.
        if (agent == null) {
            finish();
            return;
        }
        listView = (ManualListView) findViewById(R.id.list_view);
        adapter = new TerminalSelectAdapter(this, R.layout.list_account_inner,
                items, listView, true, false, false);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new TerminalListScrollListener(this));
        listView.setOnRefreshListener(new TerminalListLoadMoreListener(this));
        // initLicense runs after the first load has started; license is read only later, when a
        // create is launched.
        loadChildTerminals(true);
        initLicense();
    }

    public void initLicense() {
        if (JsonMenuPermission.scan()>0) {
            User user = UserPrefs.loadUser();
            license = user.getUid()+"_"+JsonMenuPermission.scan();
        }
    }

    @Override
    protected void onSpecialError() {
        ((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.terminal));
        // addButton is looked up only here, and onClick anchors the popup to it.
        addButton = (ImageView) findViewById(R.id.button);
        addButton.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) throws NullPointerException {
        NBSEventTrace.onClickEvent(view);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.button: {
                labels.clear();
                handlers.clear();
                menuColors.clear();
                // Unlike AgentList, this offers the scan item whether or not a license exists;
                // startCreateActivity falls back to should_scan false when license is null.
                labels.add(LabelUtils.getLabelFromApp(R.string.scan_card));
                handlers.add(new ReloadClickListener(this));
                labels.add(LabelUtils.getLabelFromApp(R.string.self_input));
                handlers.add(new SilentReloadClickListener(this));
                popupMenu = new ItemPopupWindow(this);
                popupMenu.setupWithIcons(this, labels, handlers, menuColors,
                        4);
                // The popup stays open when an item is tapped and closes on an outside touch.
                popupMenu.setDismissOnItemClick(false);
                popupMenu.setOutsideTouchable(true);
                popupMenu.showAsDropDown(addButton,
                        getResources().getDimensionPixelSize(R.dimen.dp_10), 0);
            }
            break;
            default:
                break;
        }
    }

    /**
     * The request itself does not use silent; the value is handed to TerminalTypeCallback together
     * with the result.
     */
    public void loadEntityTypes(final boolean silent) {
        Url url = new Url("/mobile/terminal/entity-types.action");
        JsonResponseHandler callback = new JsonResponseHandler<JsonMulBusinessType>(
                JsonMulBusinessType.class);
        Request request = new Request(url, callback, UserPrefs.loadUser().getCredential(), 2);
        final PreloadRequests requests = new PreloadRequests();
        requests.addUrl(url);
        requests.preload();
        startAsync(R.string.waiting, new IpcResultTask(request),
                new TerminalTypeCallback(this, this, silent));
    }

    void startCreateActivity(String type, long typeId, boolean accountType, final boolean shouldScan) {
        JsonMultyType multyType = new JsonMultyType();
        multyType.typeName = type;
        multyType.id = typeId;
        Intent intent = new Intent();
        intent.setClass(this, TerMinalCreate.class);
        // Only a positive type id is attached as ACCOUNT_TYPE.
        if (typeId != -1 && typeId > 0) {
            intent.putExtra("ACCOUNT_TYPE", multyType);
        }
        // Scanning is requested only when asked for and a license exists, so shouldScan true with
        // license null still sends should_scan false.
        if (shouldScan&&license!=null) {
            intent.putExtra("should_scan", true);
            intent.putExtra("license", license);
        } else {
            intent.putExtra("should_scan", false);
        }
        // The parent agent is passed on under the same object key this screen was opened with.
        intent.putExtra("object", agent);
        intent.putExtra("show_type", accountType);
        intent.putExtra("from_high_sea", false);
        startActivityForResult(intent, 77);
    }

    void loadChildTerminals(final boolean isFirstTime) {
        Url url = new Url("/mobile/terminal/search-child.action");
        url.putLong("agentId", agent.id);
        url.putInt("size", 20);
        // For example, a first load sets page to 0 and requests page 1, and the next call with
        // false requests page 2.
        if (isFirstTime) {
            page = 0;
        }
        page++;
        url.putInt("page", page);
        url.put("sortdatafield", "createdAt");
        url.put("sortorder", "DESC");

        JsonResponseHandler callback = new JsonResponseHandler<JsonTerminals>(
                JsonTerminals.class);
        Request request = new Request(url, callback, UserPrefs.loadUser()
                .getCredential(), 1);
        // isFirstTime is passed to TerminalListCallback along with the result.
        startAsync(R.string.wait, new IpcResultTask(request),
                new TerminalListCallback(this, this, isFirstTime));
    }
}
