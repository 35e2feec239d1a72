/*
 * Shows a sectioned, searchable colleague list from which the user picks people, with a strip of
 * picked avatars and a confirm button above it. onCreate reads Intent extras to choose the mode,
 * adds optional header rows, wires the ColleagueAdapter and calls loadColleagueIds(2). That call
 * fills displayList from an "all_users" extra, from an async id request handled by
 * SelectResultHandler, or from the local colleague store through SelectLoader or RefreshTask.
 * refreshList then pushes displayList into the adapter, and updateConfirmButton resizes the avatar
 * grid from selectedUsers. Search text switches the list between the full displayList and a
 * background ColleagueSearchTask; onActivityResult passes sub-screen results back to the caller
 * and finishes.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.ColleagueAdapter;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentDetail;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminalDetail;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonColleagues;
import com.quanorel.ingage.app.JsonElement.JsonCustomizeDetail;
import com.quanorel.ingage.app.JsonElement.JsonDepart;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonIdNames;
import com.quanorel.ingage.app.JsonElement.JsonOrderDetail;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.Jsonhanlder.SortResultForCursorList;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.performance.Screen;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.DetectViewChange1;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageListAdapter;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.CursorList;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Picker screen; the listener and task classes built here (SelectHandler, ColleagueSearchTask,
 * SelectLoader and others) get this activity and work on its package-visible fields.
 */
public class ColleagueForSelect extends AsyncBaseActivity {
    /**
     * Full sectioned list the adapter shows when no search is active; it is replaced wholesale by
     * loaders, and getCaredUsers only looks at its JsonColleague entries.
     */
    ArrayList<JsonElementTitle> displayList = new ArrayList<JsonElementTitle>();
    ArrayList<JsonUser> memberList = new ArrayList<JsonUser>();
    ArrayList<JsonUser> notSelectableUsers = new ArrayList<JsonUser>();
    /**
     * Users picked so far, and the backing list of the avatar grid; refreshList clears and refills
     * it in place instead of assigning a new list.
     */
    ArrayList<JsonUser> selectedUsers = new ArrayList<JsonUser>();
    ArrayList<JsonUser> presetUsers = new ArrayList<JsonUser>();
    ArrayList<JsonUser> selectedList = new ArrayList<JsonUser>();
    private TelephonyManager telephonyManager;
    CursorList cursorList;
    ColleagueAdapter listAdapter;
    /**
     * Read from the "list_type" extra: 2 shows the member editor and may add group/department
     * headers, and 4 makes the adapter run in mode 2 instead of 3.
     */
    int listType = 0;
    /**
     * Overwritten in onCreate by the "type" extra (default false) and copied to the adapter's
     * toSchedule flag.
     */
    boolean typeFlag = true;
    /**
     * When true, clearing the search text shows coverImage again in filterColleagues.
     */
    boolean showCover = false;
    private String title = "";
    /**
     * Holds the pending RefreshTask posted by loadColleagueIds; onDestroy drops its callbacks so
     * the task cannot run after the activity is gone.
     */
    Handler handler;
    Handler delayHandler = new SelectHandler(this);
    Url url;

    JsonResponseHandler jsonHandler;
    Request request;
    EditText searchEditText;
    View header;
    ImageView coverImage;
    User currentUser;
    UserGridAdapter memberAdapter;
    GridView membersGrid;
    /**
     * Pixel size of dp_40; updateConfirmButton uses it as the width of each avatar cell when it
     * computes the grid width.
     */
    int avatarSize;

    View departmentView;
    View groupView;
    protected View noResultView;
    public int appId;

    int pageNumber = 0;
    ArrayList<JsonColleague> colleagues = new ArrayList<JsonColleague>();

    /**
     * Set from the "action" extra in initHeader; when true, updateConfirmButton keeps the top
     * confirm view enabled even with nothing picked.
     */
    boolean isSelectAll = false;

    /**
     * Collects colleagues converted from a department result in onActivityResult; it is appended
     * to, never cleared.
     */
    ArrayList<JsonColleague> departColleagues = new ArrayList<JsonColleague>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store is initialised and refreshed before any list work, because loadColleagueIds
        // later branches on ColleagueDbHelper.initLoaded.
        ColleagueDbHelper.initColleagues(this);
        ColleagueDbHelper.refreshColleagues(this);
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        telephonyManager.getDeviceSoftwareVersion();
        avatarSize = getResources().getDimensionPixelSize(R.dimen.dp_40);
        setContentView(R.layout.list_colleague);

        header = findViewById(R.id.new_header);

        coverImage = (ImageView) findViewById(R.id.cover_img);

        DetectViewChange1 detectView = (DetectViewChange1) findViewById(R.id.detect_input);
        detectView.setListener(new ColleagueScrollListener(this));

        cursorList = (CursorList) findViewById(R.id.cursor_list);
        cursorList.bindViews(R.id.list_view, R.id.text_view, R.id.side_bar);

        findViewById(R.id.tab_header).setVisibility(View.GONE);

        searchEditText = (EditText) findViewById(R.id.search_text);

        // The caller may omit "selectingList"; an empty list is used so that the grid adapter and
        // the size checks below never see null.
        selectedUsers = getIntent().getParcelableArrayListExtra("selectingList");
        if (selectedUsers == null)
            selectedUsers = new ArrayList<JsonUser>();

        // Inflated on its own and added as a list footer, so the "no result" hint scrolls with the
        // list; updateEmptyView toggles its children.
        noResultView = View.inflate(this, R.layout.local_no_result, null);

        noResultView.setOnClickListener(new SelectClickListener(this));

        // With "set_care", a settings button in the header opens the cared-user setup.
        if (getIntent().getBooleanExtra("set_care", false)) {
            ImageView btn = (ImageView) findViewById(R.id.button);
            btn.setVisibility(View.VISIBLE);
            btn.setImageResource(R.drawable.header_set);
            btn.setOnClickListener(new SetCaredSubuserClickListener(this));
        }
        // The input hint starts hidden; updateEmptyView shows it only for an empty result while
        // searching.
        noResultView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
        cursorList = (CursorList) findViewById(R.id.cursor_list);
        cursorList.bindViews(R.id.list_view, R.id.text_view, R.id.side_bar);
        cursorList.getListView().addFooterView(noResultView);

        findViewById(R.id.clear).setOnClickListener(this);

        Button membersConfirm = (Button) findViewById(R.id.members_confirm);
        // The confirm button reacts to touch-and-hold through TouchUtils, with
        // SelectionButtonCallback receiving the events.
        TouchUtils.setTouchHoldListener(membersConfirm, new SelectionButtonCallback(this, membersConfirm));
        currentUser = UserPrefs.loadUser();

        // Each of these lists keeps its empty default unless the caller supplied the matching
        // extra.
        if (getIntent().hasExtra("users")) {
            presetUsers = getIntent().getParcelableArrayListExtra("users");

        }
        if (getIntent().hasExtra("selectable_selected")) {
            selectedList = getIntent().getParcelableArrayListExtra("selectable_selected");
        }
        if (getIntent().hasExtra("shouldNotSelectUsers")) {
            notSelectableUsers = getIntent().getParcelableArrayListExtra("shouldNotSelectUsers");

        }
        if (getIntent() != null) {
            Intent intent = getIntent();
            listType = intent.getIntExtra("list_type", 0);
            // In member mode an optional "members" extra is read and the member editor strip is
            // shown.
            if (listType == 2) {
                if (intent.hasExtra("members")) {
                    memberList = intent.getParcelableArrayListExtra("members");

                }
                findViewById(R.id.member_editor).setVisibility(View.VISIBLE);
                // A "from" extra adds two rows built from the same layout, a local-group row and a
                // department row. Each row is added as a header through getParent() because the
                // found view sits inside its inflated container, and the group row is added first
                // so it shows above the department row.
                if (intent.hasExtra("from")) {
                    View departmentContainer = View.inflate(this, R.layout.choose_depart, null);
                    departmentView = departmentContainer.findViewById(R.id.choose_depart);
                    departmentContainer.findViewById(R.id.bottom_line).setVisibility(View.GONE);
                    departmentView.setOnClickListener(new DepartmentPickerClickListener(this));
                    View groupDepartContainer = View.inflate(this, R.layout.choose_depart, null);
                    groupView = groupDepartContainer.findViewById(R.id.choose_depart);
                    ImageView logoPic = (ImageView) groupView.findViewById(R.id.colleague_icon);
                    logoPic.setImageResource(R.drawable.local_group);
                    groupDepartContainer.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
                    groupView.setOnClickListener(new PMGroupClickListener(this));

                    TextView groupText = (TextView) groupDepartContainer.findViewById(R.id.info_key);
                    groupText.setText(LabelUtils.getTemplateString(this, R.string.choose_local_group));
                    if (groupView != null) {
                        cursorList.getListView().addHeaderView((View) groupView.getParent());
                    }
                    if (departmentView != null) {
                        cursorList.getListView().addHeaderView((View) departmentView.getParent());
                    }
                    // Both rows stay hidden until loading finishes; loadColleagueIds also hides
                    // them again before a network request.
                    setDepartViewsVisibility(View.GONE);
                }
            } else if (listType == 4) {
                findViewById(R.id.member_editor).setVisibility(View.GONE);
            } else {
                findViewById(R.id.member_editor).setVisibility(View.GONE);
            }
            typeFlag = intent.getBooleanExtra("type", false);
        }
        // Adds a company-department header row; it reassigns groupView, so
        // setDepartViewsVisibility then acts on this row instead of any earlier group row.
        if (getIntent().getBooleanExtra("company_department", false)) {
            View colleagueNavi = View.inflate(this, R.layout.choose_depart, null);
            groupView = colleagueNavi.findViewById(R.id.choose_depart);
            View bottomLine = colleagueNavi.findViewById(R.id.bottom_line);
            bottomLine.setVisibility(View.GONE);
            TextView text = (TextView) colleagueNavi.findViewById(R.id.info_key);
            text.setText(LabelUtils.getTemplateString(this, R.string.company_department));
            cursorList.getListView().addHeaderView((View) groupView.getParent());
            groupView.setOnClickListener(new MembersDepartmentClickListener(this));
        }
        // Adds a department row for performance screens; belongId and the "saleFlg" value default
        // to 0 and are handed to DepartmentSeeClickListener. groupView is reassigned here as well.
        if (getIntent().getBooleanExtra("performance_department", false)) {
            long belongId = getIntent().getLongExtra("belongId", 0);
            int saleFlag = getIntent().getIntExtra("saleFlg", 0);
            View departItem = View.inflate(this, R.layout.choose_depart, null);
            groupView = departItem.findViewById(R.id.choose_depart);
            ImageView iconView = (ImageView) groupView.findViewById(R.id.colleague_icon);
            View bottomLine = departItem.findViewById(R.id.bottom_line);
            bottomLine.setVisibility(View.GONE);
            TextView text = (TextView) departItem.findViewById(R.id.info_key);
            text.setText(LabelUtils.getTemplateString(this, R.string.choose_department_title));
            cursorList.getListView().addHeaderView((View) groupView.getParent());
            groupView.setOnClickListener(new DepartmentSeeClickListener(this, belongId, saleFlag));

        }

        // Like the row above, but the view stays local, so setDepartViewsVisibility never hides
        // it. A "dashBoardType" of 20004 picks DepartmentSeeAltClickListener; any other value,
        // including the default 0, picks DepartmentPkPickClickListener.
        if (getIntent().getBooleanExtra("performance_department_more", false)) {

            long belongId = getIntent().getLongExtra("belongId", 0);
            int saleFlag = getIntent().getIntExtra("saleFlg", 0);
            View departItem = View.inflate(this, R.layout.choose_depart, null);
            View departView = departItem.findViewById(R.id.choose_depart);
            ImageView icon = (ImageView) departView.findViewById(R.id.colleague_icon);

            View bottomLine = departItem.findViewById(R.id.bottom_line);
            bottomLine.setVisibility(View.GONE);
            TextView text = (TextView) departItem.findViewById(R.id.info_key);
            text.setText(LabelUtils.getTemplateString(this, R.string.choose_department_title));
            cursorList.getListView().addHeaderView((View) departView.getParent());
             int dashBoardType=getIntent().getIntExtra("dashBoardType",0);
            if(dashBoardType== 20004){
                departView.setOnClickListener(new DepartmentSeeAltClickListener(this, belongId, saleFlag));
            }else{
                departView.setOnClickListener(new DepartmentPkPickClickListener(this, belongId));
            }
        }

        if (getIntent() != null) {
            // Null when the caller gave no "customizemain_title"; the value goes straight into the
            // adapter.
            title = getIntent().getStringExtra("customizemain_title");
        }

        if (getIntent().getIntExtra("appId", 0) != 0) {

            appId = getIntent().getIntExtra("appId", 0);
        }
        // The adapter mode is derived from listType: for example list_type 4 gives mode 2, and
        // list_type 0 or 2 gives mode 3.
        listAdapter = new ColleagueAdapter(this, R.layout.list_colleague_inner, displayList,
                (listType == 4) ? 2 : 3, title, appId);
        listAdapter.toSchedule = typeFlag;
        listAdapter.transferContact = getIntent().getBooleanExtra("transferContact", false);
        // multiSelect is touched only when "from_condition" is present; otherwise the adapter
        // keeps its own default.
        if (getIntent().hasExtra("from_condition")) {
            listAdapter.multiSelect = getIntent().getBooleanExtra("from_condition", false);
        }

        // A preselected item from "name" is applied together with one detail object. The extras
        // are checked in the order agent, terminal, customize and account, and the first non-null
        // one wins; when "name" is missing, nothing is set.
        if (getIntent() != null) {
            JsonElementTitle json = getIntent().getParcelableExtra("name");

            if (getIntent().getParcelableExtra("agent_detail") != null) {
                JsonDetail jsonDetail = getIntent().getParcelableExtra("agent_detail");
                if (json != null) {
                    listAdapter.setSelectedItem(json);
                    listAdapter.agentDetail = (JsonAgentDetail) jsonDetail;
                }
            } else if (getIntent().getParcelableExtra("terminal_detail") != null) {
                JsonDetail jsonDetail = getIntent().getParcelableExtra("terminal_detail");
                if (json != null) {
                    listAdapter.setSelectedItem(json);
                    listAdapter.terminalDetail = (JsonTerminalDetail) jsonDetail;
                }
            } else if (getIntent().getParcelableExtra("customize_detail") != null) {
                JsonDetail jsonDetail = getIntent().getParcelableExtra("customize_detail");
                if (json != null) {
                    listAdapter.setSelectedItem(json);
                    listAdapter.customizeDetail = (JsonCustomizeDetail) jsonDetail;
                }
            } else {
                JsonDetail jsonDetail = getIntent().getParcelableExtra("account_detail");
                if (json != null) {
                    listAdapter.setSelectedItem(json);
                    listAdapter.accountDetail = (JsonAccountDetail) jsonDetail;
                }
            }

        }

        // The order detail is attached independently of the detail chosen above.
        if (getIntent() != null && getIntent().hasExtra("detail")) {
            JsonOrderDetail jsonOrderDetail = getIntent().getParcelableExtra("detail");
            if (jsonOrderDetail != null) {
                listAdapter.orderDetail = jsonOrderDetail;
            }
        }

        cursorList.setAdapter(listAdapter);
        ((ManualListView) cursorList.getListView()).setOnRefreshListener(new ColleagueForSelectRefreshListener(this));
        // The grid adapter is built on the current selectedUsers list, which is why later changes
        // to the selection go through that same list.
        memberAdapter = new UserGridAdapter(selectedUsers);

        Button confirmButton = (Button) findViewById(R.id.members_confirm);
        confirmButton.setText(LabelUtils.getTemplateString(this, R.string.confirm));

        // Until something is picked, confirm starts disabled; the gray resource colour is applied
        // last, so it is the colour shown.
        confirmButton.setEnabled(false);
        confirmButton.setTextColor(Color.parseColor("#FF999999"));
        confirmButton.setTextColor(getResources().getColor(R.color.common_gray));

        membersGrid = (GridView) findViewById(R.id.members_added);
        membersGrid.setAdapter(memberAdapter);
        // Starts with one column per picked user; updateConfirmButton later sets count + 1 to make
        // room for the add cell.
        membersGrid.setNumColumns(selectedUsers.size());

        searchEditText.setOnFocusChangeListener(new SearchFocusListener(this));
        searchEditText.addTextChangedListener(new TrackerRecord(this));

        // Type 2 also makes the network branch preload the id URL before the request.
        loadColleagueIds(2);
        findViewById(R.id.back).setVisibility(View.GONE);
        findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.cancel).setVisibility(View.VISIBLE);
        // Cared-user setup allows at most 4 selections and hides search and the member strip. The
        // save view is enabled only if users were already picked when the screen opened.
        if (getIntent().getBooleanExtra("setting_care", false)) {
            listAdapter.maxSelect = 4;
            findViewById(R.id.care_description).setVisibility(View.VISIBLE);
            findViewById(R.id.search_bar).setVisibility(View.GONE);
            TextView confirmView = (TextView) findViewById(R.id.confirm);
            findViewById(R.id.member_editor).setVisibility(View.GONE);
            confirmView.setText(LabelUtils.getLabelFromApp(R.string.save));
            confirmView.setVisibility(View.VISIBLE);
            if (selectedUsers.size() > 0) {
                confirmView.setEnabled(true);
            } else {
                confirmView.setEnabled(false);
            }

            confirmView.setOnClickListener(new SaveCareClickListener(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts a fresh ColleagueSelectLoader 300 ms after every resume, so it runs again each
        // time the screen returns to the foreground.
        new Handler().postDelayed(new ColleagueSelectLoader(this), 300);
    }

    @Override
    protected void onDestroy() {
        // Both handlers may hold delayed work that touches views; clearing them before
        // super.onDestroy keeps that work from running on a destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public void loadContacts() {
        // The work runs on ColleagueForSelectExportThread, off the UI thread.
        new ColleagueForSelectExportThread(this).start();
    }

    /**
     * Reads every device contact and removes from the given list each colleague whose name, mobile
     * and tel all equal those of some contact. TextUtils.equals counts two nulls as equal. The
     * passed list itself is changed and returned.
     */
    ArrayList<JsonColleague> removeExistingContacts(ArrayList<JsonColleague> colleagues) {
        Uri uri_contacts = ContactsContract.Contacts.CONTENT_URI; // 联系人URI；
        ContentResolver resolver = this.getContentResolver(); // 获取内容解析者对象
        Cursor cu = resolver.query(uri_contacts, null, null, null, null);
        ArrayList<JsonColleague> contacts = new ArrayList<JsonColleague>();
        while (cu.moveToNext()) {
            JsonColleague contact = new JsonColleague();
            // Phone rows are selected by appending the contact's _ID to this clause.
            String queryStr =
                    "contact_id = ";
            StringBuilder builder = new StringBuilder();
            String contactId = cu.getString(cu.getColumnIndex(ContactsContract.Contacts._ID));
            contact.name = cu.getString(cu.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            Cursor cu2 = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, queryStr + contactId,
                    null, null);
            int i = 0;
            // Numbers map by position: the first goes to mobile, the second to tel, and any later
            // one overwrites mobile. For example, numbers A, B and C give mobile C and tel B.
            while (cu2.moveToNext()) {
                String tel = cu2.getString(
                        cu2.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                if (i == 0) {
                    contact.mobile = tel;
                } else if (i == 1) {
                    contact.tel = tel;
                } else {
                    contact.mobile = tel;
                }
                i++;
            }

            contacts.add(contact);
            cu2.close();
        }
        cu.close();

        // Every contact is compared with every remaining colleague, so the cost grows with
        // contacts × colleagues.
        for (JsonColleague contact : contacts) {
            Iterator<JsonColleague> iterator = colleagues.iterator();
            while (iterator.hasNext()) {
                JsonColleague colleague = iterator.next();
                if (TextUtils.equals(colleague.mobile, contact.mobile) && TextUtils.equals(colleague.tel, contact.tel)
                        && TextUtils.equals(colleague.name, contact.name)) {
                    iterator.remove();

                }
            }
        }
        return colleagues;
    }

    public ArrayList<JsonUser> getSelectedUsers() {
        return selectedUsers;
    }

    /** A tap on the cover over the list closes the keyboard, which brings the list back. */
    void reloadList(ColleagueForSelect select) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    /**
     * Shows the clear button while text is present and brings back the cover only for empty text
     * with showCover set. Text that is empty after trim restores the full list. Any other text
     * starts a new ColleagueSearchTask thread for that call.
     */
    public void filterColleagues(String filter) {
        Thread t = null;

        if (TextUtils.isEmpty(filter)) {
            findViewById(R.id.clear).setVisibility(View.GONE);
            if (showCover) {
                coverImage.setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.clear).setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.GONE);
        }

        // Whitespace-only input such as "  " shows the clear button above, yet still restores the
        // full list here.
        if (TextUtils.isEmpty(filter) || TextUtils.isEmpty(filter.trim())) {
            listAdapter.setItems(displayList);
            listAdapter.notifyDataSetChanged();
            // The search path may have put another adapter on cursorList, so listAdapter is set
            // back only if it was replaced.
            if (cursorList.getAdapter() != listAdapter) {
                cursorList.setAdapter(listAdapter);
            }

            updateEmptyView();
        } else {
            t = new Thread(new ColleagueSearchTask(this, filter));
            t.start();
        }

    }

    /**
     * Marks the adapter state 2 (loaders set 1 before they start), syncs the cared-user selection
     * in setup mode, then updates the grid and confirm buttons before handing displayList to the
     * adapter.
     */
    public void refreshList() {
        listAdapter.setState(2);

        // This local shadows the field; in cared-user setup, getCaredUsers rebuilds it, and the
        // field is cleared and refilled in place.
        ArrayList<JsonUser> selectedUsers = new ArrayList<JsonUser>();
        if (getIntent().getBooleanExtra("setting_care", false)) {
            selectedUsers = getCaredUsers(displayList);
            this.selectedUsers.clear();
            this.selectedUsers.addAll(selectedUsers);
        }
        updateConfirmButton();
        listAdapter.setItems(displayList);
    }

    /**
     * Chooses one of three load paths. The sub-user or sub-sale extras select an id URL, and if
     * both are set the sales URL wins because it is assigned second. A non-empty "all_users" extra
     * is sectioned locally with no request; otherwise an async request is sent. Without either
     * extra, the local store is used instead.
     */
    void loadColleagueIds(int type) {
        boolean selected = getIntent().getBooleanExtra("select_sub_user", false);

        boolean saleSelect = getIntent().getBooleanExtra("select_sub_sale", false);

        if (selected || saleSelect) {
            // The loading state is set only when no pull-to-refresh is running, so a manual
            // refresh keeps its own indicator.
            if (!((ManualListView) cursorList.getListView()).isRefreshing()) {
                listAdapter.setState(1);
            }

            if (selected) {
                url = new Url("/mobile/colleague/dim-ids.action");
            }
            if (saleSelect) {
                url = new Url("/mobile/colleague/dim-sales-ids.action");
            }
            long belongId = getIntent().getLongExtra("belongId", 0);
            // belongId is sent only when positive; the default 0 leaves the URL unscoped.
            if (belongId > 0) {
                url.putLong("belongId", belongId);
            }

            ArrayList<JsonColleague> colleagueList = getIntent().getParcelableArrayListExtra("all_users");

            if (colleagueList != null && !colleagueList.isEmpty()) {
                JsonColleagues jsonColleagues = new JsonColleagues();
                jsonColleagues.colleages = colleagueList;

                displayList = new SortResultForCursorList().buildSectionedList(jsonColleagues);
                refreshList();
            } else {
                jsonHandler = new JsonResponseHandler<JsonIdNames>(JsonIdNames.class);
                // With type 2 the URL is preloaded first; the same type value is then passed into
                // the Request.
                if (type == 2) {
                    PreloadRequests reqs = new PreloadRequests();
                    reqs.addUrl(url);
                    reqs.preload();
                }
                request = new Request(url, jsonHandler, UserPrefs.loadUser().getCredential(), type);

                setDepartViewsVisibility(View.GONE);

                // The result goes to SelectResultHandler with both flags, so it can tell which of
                // the two id lists came back.
                startAsync(-1, new IpcResultTask(request), new SelectResultHandler(this, this, selected, saleSelect));
            }
        } else {

            ((ManualListView) cursorList.getListView()).setRefreshEnabled(false);

            // If the store has already finished its first load, RefreshTask is posted on the main
            // thread after 1000 ms and calls back into this method. Otherwise SelectLoader reads
            // the store on a worker thread.
            if (ColleagueDbHelper.initLoaded) {
                listAdapter.setState(1);

                handler = new Handler();
                handler.postDelayed(new RefreshTask(), 1000);
            } else {
                listAdapter.setState(1);

                new Thread(new SelectLoader(this, selected, saleSelect)).start();
            }
        }
    }

    /**
     * Reads the comma-separated uid list saved under "set_care_" plus the current uid. It marks
     * each matching JsonColleague in displayList as selected and returns them in the saved order.
     * For example, "12,,34" splits into "12", "" and "34"; the empty entry is skipped. An unset
     * key or a null list gives an empty result.
     */
    public static ArrayList<JsonUser> getCaredUsers(ArrayList<JsonElementTitle> displayList) {
        ArrayList<JsonUser> users = new ArrayList<JsonUser>();
        if (null != displayList) {

            String uidString = AppContext.getInstance().getPreferences()
                    .getString("set_care_" + UserPrefs.loadUser().getUid(), "");
            String[] uidList = uidString.split(",");

            for (String uid : uidList) {
                if (TextUtils.isEmpty(uid)) {
                    continue;
                }
                for (JsonElementTitle selectableItem : displayList) {
                    if (selectableItem instanceof JsonColleague) {
                        JsonColleague colleague = (JsonColleague) selectableItem;
                        if (uid.equals(colleague.uid)) {
                            // This changes the item inside displayList itself, so the adapter
                            // shows it as checked after setItems.
                            colleague.is_selected = true;
                            users.add(colleague);
                        }
                    }
                }
            }
        }

        return users;
    }

    /**
     * Either view exists only in some modes, hence the null checks.
     */
    public void setDepartViewsVisibility(int visibility) {
        if (departmentView != null) {
            this.departmentView.setVisibility(visibility);
        }
        if (groupView != null) {
            this.groupView.setVisibility(visibility);
        }

    }

    /**
     * Fills the title from the "title" extra or falls back to the address-book label. With
     * "from_more_app", the back button gets a back arrow and confirms the selection. With
     * "action", a select-all view is shown.
     */
    protected void initHeader() {
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = LabelUtils.getTemplateString(this, R.string.menu_address_book_college);
        }
        TextView titleV = (TextView) findViewById(R.id.title);
        titleV.setText(title);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setImageResource(R.drawable.setting_menu);
        back.setOnClickListener(this);

        if (getIntent().getBooleanExtra("from_more_app", false)) {
            back.setImageResource(R.drawable.login_back_xml);
            back.setOnClickListener(new ConfirmSelectClickListener(this));
        }

        isSelectAll = getIntent().getBooleanExtra("action", false);
        if (isSelectAll) {
            TextView confirmView = (TextView) findViewById(R.id.confirm);
            confirmView.setText(LabelUtils.getLabelFromApp(R.string.select_all));
            confirmView.setVisibility(View.VISIBLE);
            confirmView.setOnClickListener(new SelectAllClickListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Only the clear button is handled here: it empties the search field.
        switch (v.getId()) {
            case R.id.clear:
                searchEditText.setText("");
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All branches need RESULT_OK. They are separate ifs, so request codes 86/87, 1 and 41 are
        // each tested in turn.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 86 || requestCode == 87) {
                // A "message" result is forwarded as-is and ends this screen.
                if (data.getParcelableExtra("message") != null) {
                    Intent result = new Intent();
                    result.putExtra("message", (Parcelable) data.getParcelableExtra("message"));
                    setResult(Activity.RESULT_OK, result);
                    finish();
                } else {
                    Intent result = new Intent();
                    selectedUsers = data.getParcelableArrayListExtra("members");
                    // With "depart_name", each returned user is copied into a JsonColleague
                    // carrying uid and name, and passport is also set to the name. The accumulated
                    // departColleagues list is then returned.
                    if (data.getBooleanExtra("depart_name", false)) {

                        for (int i = 0; i < selectedUsers.size(); i++) {
                            JsonColleague jsonColleague = new JsonColleague();
                            jsonColleague.uid = selectedUsers.get(i).uid;
                            jsonColleague.name = selectedUsers.get(i).name;
                            jsonColleague.passport = selectedUsers.get(i).name;
                            departColleagues.add(jsonColleague);
                        }
                        result.putExtra("members", departColleagues);
                    } else {
                        result.putExtra("members", selectedUsers);
                    }
                    // A non-empty string under "members" replaces the list put under the same key
                    // above.
                    String value = data.getStringExtra("members");
                    if (!TextUtils.isEmpty(value)) {
                        result.putExtra("members", value);
                    }
                    result.putExtra("name", data.getStringExtra("name"));
                    setResult(Activity.RESULT_OK, result);
                    finish();
                }

            }

            if(requestCode==1&&data!=null) {
                // A picked department is returned in an Intent aimed at Screen, and this screen
                // finishes.
                JsonDepart department= (JsonDepart) data.getParcelableExtra("department");
                if(department!=null){
                    Intent intent = new Intent(ColleagueForSelect.this, Screen.class);
                    intent.putExtra("department", department);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            // A list of departments from request 41 is returned the same way.
            if(requestCode==41&&data!=null){
                 ArrayList<JsonDepart> name_department = data.getParcelableArrayListExtra("name_department");
                Intent intent = new Intent(ColleagueForSelect.this, Screen.class);
                intent.putExtra("name_department", (ArrayList<? extends Parcelable>) name_department);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }

    }

    /**
     * Grid adapter for the picked users' avatars, with one extra trailing cell for adding members.
     */
    private class UserGridAdapter extends ImageListAdapter<JsonUser> {

        public UserGridAdapter(ArrayList<JsonUser> selectedUsers) {
            super(ColleagueForSelect.this, R.layout.image_layout, selectedUsers);

            this.imageLoader = new RoundedImageBinder();
            // Avatars are rounded and loaded from URIs using two loader threads.
            this.imageLoader.setThreadCount(2);
            this.imageLoader.setTask(new UriImageLoader());
        }

        @Override
        public int getCount() {
            // One more than the picked users: for example, 3 picked give 4 cells, and position 3
            // is the add cell.
            return super.getCount() + 1;
        }

        @Override
        protected View obtainView(int position, JsonUser t, View convertView, ViewGroup parent, boolean isFling) {
            // Recycled views are returned unchanged here; bindView does all the per-position
            // filling.
            if (convertView == null) {
                return this.newView(position, t, parent, isFling);
            } else {
                return convertView;
            }
        }

        @Override
        protected View newView(int p, JsonUser t, ViewGroup parent, boolean isFling) {
            View v = inflateLayout(parent);
            v.setTag(new GridItemHolder(v));
            return v;
        }

        @Override
        protected void bindView(int position, JsonUser t, View view, boolean isFling) {
            GridItemHolder holder = (GridItemHolder) view.getTag();
            // the extra last cell shows the "add member" icon
            if (position >= super.getCount()) {
                holder.avatar.setImageResource(R.drawable.member_select);
            } else {
                // With an icon, the default face is shown until the request made with the current
                // user's credential is bound to the view.
                if (!TextUtils.isEmpty(t.icon)) {
                    holder.avatar.setImageResource(R.drawable.default_face);
                    ImageRequest request = new ImageRequest(position, t.icon, currentUser.getCredential());
                    this.bindImageTag(holder.avatar, request);
                } else {
                    // The tag is reset so a reused view carries no image request from a previous
                    // user.
                    holder.avatar.setTag(null);
                    holder.avatar.setImageResource(R.drawable.default_face);
                }
            }
        }

        private class GridItemHolder {
            public ImageView avatar;

            public GridItemHolder(View v) {
                avatar = (ImageView) v.findViewById(R.id.picture);
            }
        }
    }

    /**
     * Refreshes the avatar grid, hides the keyboard and clears the search when a window token
     * exists, then sizes the grid and updates both confirm controls.
     */
    public void updateConfirmButton() {
        int dimension = avatarSize;
        membersGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        membersGrid.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.dp_10));

        memberAdapter.notifyDataSetChanged();

        View captureView = getWindow().peekDecorView();
        if (captureView != null) {
            if (captureView.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(captureView.getWindowToken(), 0);
                searchEditText.setText("");
            }
        }

        membersGrid.setNumColumns(selectedUsers.size() + 1);

        // The width fits padding, n + 1 avatars and n gaps of dp_10. For example, with no padding,
        // 120 px avatars and 30 px gaps, n = 2 gives 3×120 + 2×30 = 420 px.
        int width = membersGrid.getPaddingLeft() + membersGrid.getPaddingRight()
                + dimension * (selectedUsers.size() + 1) + selectedUsers.size() * getResources().getDimensionPixelSize(R.dimen.dp_10);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        membersGrid.setLayoutParams(lp);
        // ScrollHandler is triggered 200 ms later, after the new layout params have had time to
        // apply.
        new ScrollHandler(this).sendEmptyMessageDelayed(0, 200);

        Button confirmButton = (Button) findViewById(R.id.members_confirm);
        TextView confirmView = (TextView) findViewById(R.id.confirm);
        if (selectedUsers.size() > 0) {
            // With picked users, the label gets the count appended: for example, 3 users give the
            // confirm label followed by "(3)". The blue colour set after white is the one shown.
            confirmButton.setText(LabelUtils.getTemplateString(this, R.string.confirm)
                    + "(N)".replace("N", String.valueOf(selectedUsers.size())));
            confirmButton.setTextColor(Color.WHITE);
            confirmButton.setEnabled(true);
            confirmButton.setTextColor(Color.parseColor("#FF2898E0"));
            confirmView.setEnabled(true);

        } else {
            confirmButton.setText(LabelUtils.getTemplateString(this, R.string.confirm));
            confirmButton.setEnabled(false);
            confirmButton.setTextColor(Color.parseColor("#FF999999"));
            confirmButton.setTextColor(getResources().getColor(R.color.common_gray));
            confirmView.setEnabled(false);
        }

        // Select-all mode overrides the disabled state set above.
        if (isSelectAll) {
            confirmView.setEnabled(true);
        }
    }

    final void updateEmptyView() {
        // States 1 and 4 hide the input hint. In other states the hint and the "no result" text
        // appear only for an empty item list. With empty search text the hint is hidden again and
        // updateState(false) runs; with text present the state becomes 2.
        if (listAdapter.getState() == 1 || listAdapter.getState() == 4) {
            noResultView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
        } else {
            if (listAdapter.getItems().size() == 0) {
                noResultView.findViewById(R.id.show_when_input).setVisibility(View.VISIBLE);
                noResultView.findViewById(R.id.no_result_text).setVisibility(View.VISIBLE);
            } else {
                noResultView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
                noResultView.findViewById(R.id.no_result_text).setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(searchEditText.getText())) {
                noResultView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
                noResultView.findViewById(R.id.show_when_input).setVisibility(View.GONE);

                listAdapter.updateState(false);
            } else {

                listAdapter.setState(2);
            }

        }
    }

    /**
     * Runs on the main-thread handler and repeats the load with type 2, which preloads when the
     * network path is taken.
     */
    class RefreshTask implements Runnable {

        @Override
        public void run() {
            loadColleagueIds(2);
        }

    }

}
