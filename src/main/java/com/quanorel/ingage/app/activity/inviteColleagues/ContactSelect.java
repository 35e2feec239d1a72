/*
 * Builds a selectable list of colleagues and phone contacts and sends invitations to the chosen
 * ones. onCreate reads the intent extras into the selection lists, adds optional header rows,
 * creates one ColleagueListAdapter and starts an asynchronous phone-contacts query. When that
 * query returns, onContactsLoaded rebuilds contactItems through ColleagueDbHelper and marks every
 * entry whose uid is already in selectedUsers. loadData fills the same adapter from the colleague
 * database or from extras, and search text is filtered on a background thread. sendInvite posts
 * the chosen names and numbers to the server, and onActivityResult passes results from child
 * screens back to the caller before finishing.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentDetail;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminalDetail;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonAttendanceSubmit;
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
import com.quanorel.ingage.app.activity.colleague.ColleagueDbHelper;
import com.quanorel.ingage.app.activity.colleague.ColleagueListAdapter;
import com.quanorel.ingage.app.activity.colleague.ColleagueRecentUtils;
import com.quanorel.ingage.app.activity.performance.Screen;
import com.quanorel.ingage.app.activity.privateMessage.PMList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.widget.DetectViewChange1;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.adapter.ImageListAdapter;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.widget.CursorList;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint's handler-leak warning is silenced for the whole class; the queued callbacks of the handler
 * field are removed in onDestroy.
 */
@SuppressLint("HandlerLeak")
public class ContactSelect extends ScrollActivity implements View.OnClickListener {
    /**
     * Wraps the list, the letter overlay and the side bar; its letterPositions are replaced from
     * sections.indexMap whenever onContactsLoaded rebuilds the list.
     */
    CursorList listView;
    /**
     * The single adapter shared by every load path; the code sets its state to 1 while loading, to
     * 2 once items are set and to 3 when the rebuilt list is empty.
     */
    ColleagueListAdapter adapter;
    /**
     * Assigned only in the loadData branch that handles the select_sub_user and select_sub_sale
     * extras.
     */
    Url url;
    /**
     * Built together with request in that same loadData branch, parsing into JsonIdNames.
     */
    JsonResponseHandler jsonHandler;
    Request request;
    EditText searchEdit;
    View headerView;
    ImageView coverImage;
    User currentUser;
    /**
     * Shows the selected_n_people template with "{replace1}" replaced by selectedUsers.size(), so
     * three selected users put 3 in the text.
     */
    private TextView selectNumView;
    /**
     * Sectioned rows of title entries and JsonColleague entries; loadData and onContactsLoaded
     * replace it whole, and an empty search restores the adapter to it.
     */
    ArrayList<JsonElementTitle> contactItems = new ArrayList<JsonElementTitle>();
    private TelephonyManager telephonyManager;
    /**
     * Filled from the "members" extra only when list_type is 2; the helper queries exclude these
     * users, and recent ids that match one of them are skipped.
     */
    ArrayList<JsonUser> members = new ArrayList<JsonUser>();
    /**
     * Read from the "shouldNotSelectUsers" extra and passed as the exclusion list to the invite
     * and section queries.
     */
    ArrayList<JsonUser> shouldNotSelectUsers = new ArrayList<JsonUser>();

    /**
     * Starts from the "selectingList" extra; the care preference or a child screen's result can
     * replace it, and its size drives the count label and the confirm buttons.
     */
    ArrayList<JsonUser> selectedUsers = new ArrayList<JsonUser>();

    /**
     * Optional "users" extra, passed as the preset list to every ColleagueDbHelper section query.
     */
    ArrayList<JsonUser> presetUsers = new ArrayList<JsonUser>();
    ArrayList<JsonUser> selectableSelected = new ArrayList<JsonUser>();
    /**
     * Pixel size of the dp_40 dimension, read once in onCreate.
     */
    int dp40;
    /**
     * Read from "list_type": 2 shows the member editor and the optional header rows, and 4 gives
     * the adapter mode 2 instead of 3.
     */
    int listType = 0;
    /**
     * Overwritten by the "type" extra, which defaults to false, and copied into
     * adapter.openSchedule.
     */
    boolean isType = true;
    /**
     * Read only in onSearchTextChanged, where it decides whether emptying the search brings the
     * cover image back.
     */
    boolean hasSearchText = false;
    /**
     * Footer view whose show_when_input and no_result_text children are toggled by
     * updateEmptyView.
     */
    protected View noResultView;
    /**
     * Set from the "customizemain_title" extra, so it can become null, and handed to the adapter.
     */
    private String title = "";
    Handler delayHandler = new ContactMessageHandler(this);
    SharedPreferences preferences;
    View chooseDepartView;
    int pendingSelect = 0;
    /**
     * Runs the phone-contacts query off the main thread; results come back in
     * ContactQueryHandler.onQueryComplete.
     */
    private AsyncQueryHandler queryHandler;
    /**
     * Stays null until the contacts query returns at least one row; after that it holds one entry
     * per distinct value of column 4.
     */
    private List<ContactInfo> contacts;
    /**
     * Colleagues matching the recent ids for "recent_action", placed at the top of the list under
     * a recent_contact title.
     */
    ArrayList<JsonColleague> recentColleagues = new ArrayList<JsonColleague>();
    /**
     * Set from the "appId" extra only when that extra is non-zero, then given to the adapter.
     */
    public int appId;
    /**
     * Assigned only in onSpecialError when the "action" extra is true; updateConfirmButton changes
     * its text between select-all and cancel-select-all.
     */
    TextView selectAllButton;
    boolean isAction = false;
    View chooseGroupView;
    /**
     * Collects copies of returned users when a child result sets "depart_name"; it is filled just
     * before this activity finishes.
     */
    ArrayList<JsonColleague> departMembers = new ArrayList<JsonColleague>();
    /**
     * Created only when loadData finds ColleagueDbHelper.initLoaded set; onDestroy clears its
     * pending ReloadRunnable.
     */
    Handler handler;
    /**
     * Maps the int read from column 4 to the first ContactInfo seen for it, so repeated values are
     * dropped.
     */
    private Map<Integer, ContactInfo> contactMap = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base activity must be set up before the system service lookups and setContentView
        // below.
        super.onCreate(savedInstanceState);

        // The colleague store is initialised and refreshed first, because the section queries in
        // loadData and onContactsLoaded read it.
        ColleagueDbHelper.initColleagues(this);
        ColleagueDbHelper.refreshColleagues(this);

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.getDeviceSoftwareVersion();

        dp40 = getResources().getDimensionPixelSize(R.dimen.dp_40);

        // Every findViewById below depends on this layout being inflated first.
        setContentView(R.layout.list_colleague);
        Button mConfirm = (Button) findViewById(R.id.members_confirm);
        mConfirm.setText(LabelUtils.getTemplateString(this, R.string.send_invite));

        // selectedUsers is still the empty initial list here, because the selectingList extra is
        // read further down. The label is set again once that extra has been read.
        String text = LabelUtils.getTemplateString(this, R.string.seleted_n_people);
        text = text.replace("{replace1}" , ""+selectedUsers.size());
        selectNumView=(TextView)findViewById(R.id.tv_select_num);
        selectNumView.setText(text);
        selectNumView.setVisibility(View.VISIBLE);

        // Started before the adapter exists; AsyncQueryHandler delivers onQueryComplete on the
        // thread that created it, here the main thread, so onContactsLoaded runs after onCreate
        // returns and finds the adapter and searchEdit ready.
        queryHandler = new ContactQueryHandler(getContentResolver());
        startContactQuery();


        headerView = findViewById(R.id.new_header);
        coverImage = (ImageView) findViewById(R.id.cover_img);
        ((DetectViewChange1) findViewById(R.id.detect_input)).setListener(new ScrollChangeListener(this));
        // bindViews links the list view, the letter text view and the side bar inside the
        // CursorList.
        listView = (CursorList) findViewById(R.id.cursor_list);
        listView.bindViews(R.id.list_view, R.id.text_view, R.id.side_bar);
        findViewById(R.id.tab_header).setVisibility(View.GONE);

        searchEdit = (EditText) findViewById(R.id.search_text);
        // Returns null when the caller put no "selectingList", which the next check turns into an
        // empty list.
        selectedUsers = getIntent().getParcelableArrayListExtra("selectingList");

        if (selectedUsers == null) {
            selectedUsers = new ArrayList<JsonUser>();
        }
        // Sets the count again now that the extra is read; a caller passing two users sees 2 in
        // place of "{replace1}".
        selectNumView.setText(LabelUtils.getTemplateString(this, R.string.seleted_n_people).replace("{replace1}", "" + selectedUsers.size()));
        noResultView = View.inflate(this, R.layout.local_no_result, null);
        noResultView.setOnClickListener(new NoopClickListener(this));
        // "set_care" adds a header action button wired to SetCareClickListener.
        if (getIntent().getBooleanExtra("set_care", false)) {
            ImageView actionButton = (ImageView) findViewById(R.id.button);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setImageResource(R.drawable.header_set);
            actionButton.setOnClickListener(new SetCareClickListener(this));
        }

        noResultView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
        listView = (CursorList) findViewById(R.id.cursor_list);
        listView.bindViews(R.id.list_view, R.id.text_view, R.id.side_bar);
        // The no-result view becomes a list footer; updateEmptyView later toggles its children.
        listView.getListView().addFooterView(noResultView);

        findViewById(R.id.clear).setOnClickListener(this);
        Button confirmButton = (Button) findViewById(R.id.members_confirm);
        TouchUtils.setTouchHoldListener(confirmButton, new ColleagueButtonListener(this, confirmButton));
        // Loaded once here; MemberAdapter uses its credential for image requests.
        currentUser = UserPrefs.loadUser();

        // Each optional extra replaces its empty default only when present, so missing extras
        // leave the lists empty rather than null.
        if (getIntent().hasExtra("users")) {
            presetUsers = getIntent().getParcelableArrayListExtra("users");
        }
        if (getIntent().hasExtra("selectable_selected")) {
            selectableSelected = getIntent().getParcelableArrayListExtra("selectable_selected");
        }

        if (getIntent().hasExtra("shouldNotSelectUsers")) {
            shouldNotSelectUsers = getIntent().getParcelableArrayListExtra("shouldNotSelectUsers");
        }


        if (getIntent() != null) {
            Intent data = getIntent();
            // Defaults to 0, which behaves like any value other than 2 and hides the member
            // editor.
            listType = data.getIntExtra("list_type", 0);

            if (listType == 2) {

                if (data.hasExtra("members")) {
                    members = data.getParcelableArrayListExtra("members");
                }

                findViewById(R.id.member_editor).setVisibility(View.VISIBLE);

                // With a "from" extra, two rows are inflated from choose_depart: the first opens
                // department choice, the second has the local_group icon and opens local groups.
                if (data.hasExtra("from")) {
                    View departHeader = View.inflate(this, R.layout.choose_depart, null);
                    chooseDepartView = departHeader.findViewById(R.id.choose_depart);
                    departHeader.findViewById(R.id.bottom_line).setVisibility(View.GONE);
                    chooseDepartView.setOnClickListener(new DepartmentClickListener(this));

                    departHeader = View.inflate(this, R.layout.choose_depart, null);
                    chooseGroupView = departHeader.findViewById(R.id.choose_depart);

                    ImageView actionButton = (ImageView) chooseGroupView.findViewById(R.id.colleague_icon);
                    actionButton.setImageResource(R.drawable.local_group);

                    departHeader.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);

                    chooseGroupView.setOnClickListener(new GroupClickListener(this));

                    TextView departTextView = (TextView) departHeader.findViewById(R.id.info_key);
                    departTextView.setText(LabelUtils.getTemplateString(this, R.string.choose_local_group));

                    // Header views are added before listView.setAdapter further down, since
                    // ListView on older platforms only accepts headers added before its adapter is
                    // set.
                    if (chooseGroupView != null) {
                        listView.getListView().addHeaderView((View) chooseGroupView.getParent());
                    }
                    if (chooseDepartView != null) {
                        listView.getListView().addHeaderView((View) chooseDepartView.getParent());
                    }

                    // Both rows start hidden; onContactsLoaded shows them again only when "from"
                    // equals the PMList class name.
                    setDepartVisibility(View.GONE);
                }
            } else if (listType == 4) {
                findViewById(R.id.member_editor).setVisibility(View.GONE);
            } else {
                findViewById(R.id.member_editor).setVisibility(View.GONE);
            }
            // The field's initial true is overwritten here whenever an intent exists, so a missing
            // "type" extra gives false.
            isType = data.getBooleanExtra("type", false);
        }


        // "company_department" adds one header row whose click is handled by
        // GroupListOpenListener.
        if (getIntent().getBooleanExtra("company_department", false)) {

            View departHeader = View.inflate(this, R.layout.choose_depart, null);
            chooseGroupView = departHeader.findViewById(R.id.choose_depart);
            departHeader.findViewById(R.id.bottom_line).setVisibility(View.GONE);

            TextView departTextView = (TextView) departHeader.findViewById(R.id.info_key);
            departTextView.setText(LabelUtils.getTemplateString(this, R.string.company_department));

            listView.getListView().addHeaderView((View) chooseGroupView.getParent());
            chooseGroupView.setOnClickListener(new GroupListOpenListener(this));
        }


        // "performance_department" adds a department row whose listener receives the "belongId"
        // and "saleFlg" extras, both defaulting to 0.
        if (getIntent().getBooleanExtra("performance_department", false)) {

            long belongId = getIntent().getLongExtra("belongId", 0L);
            int saleFlg = getIntent().getIntExtra("saleFlg", 0);

            View departHeader = View.inflate(this, R.layout.choose_depart, null);
            chooseGroupView = departHeader.findViewById(R.id.choose_depart);

            ImageView actionButton = (ImageView) chooseGroupView.findViewById(R.id.colleague_icon);
            departHeader.findViewById(R.id.bottom_line).setVisibility(View.GONE);

            TextView departTextView = (TextView) departHeader.findViewById(R.id.info_key);
            departTextView.setText(LabelUtils.getTemplateString(this, R.string.choose_department_title));

            listView.getListView().addHeaderView((View) chooseGroupView.getParent());
            chooseGroupView.setOnClickListener(new DepartmentPickListener(this, belongId, saleFlg));
        }


        // Same header as above, but the listener depends on "dashBoardType": the value 20004
        // selects DepartmentSeeListener and any other value PerformanceDeptClickListener.
        if (getIntent().getBooleanExtra("performance_department_more", false)) {

            long belongId = getIntent().getLongExtra("belongId", 0L);
            int saleFlg = getIntent().getIntExtra("saleFlg", 0);

            View departHeader = View.inflate(this, R.layout.choose_depart, null);
            View detpartClockView = departHeader.findViewById(R.id.choose_depart);

            ImageView actionButton = (ImageView) detpartClockView.findViewById(R.id.colleague_icon);
            departHeader.findViewById(R.id.bottom_line).setVisibility(View.GONE);

            TextView departTextView = (TextView) departHeader.findViewById(R.id.info_key);
            departTextView.setText(LabelUtils.getTemplateString(this, R.string.choose_department_title));

            listView.getListView().addHeaderView((View) detpartClockView.getParent());

            int dashBoardType = getIntent().getIntExtra("dashBoardType", 0);

            if (dashBoardType == 20004) {
                detpartClockView.setOnClickListener(new DepartmentSeeListener(this, belongId, saleFlg));
            } else {
                detpartClockView.setOnClickListener(new PerformanceDeptClickListener(this, belongId));
            }
        }


        if (getIntent() != null) {
            title = getIntent().getStringExtra("customizemain_title");
        }

        // appId keeps its default 0 unless the extra carries a non-zero value.
        if (getIntent().getIntExtra("appId", 0) != 0) {
            appId = getIntent().getIntExtra("appId", 0);
        }


        // The fourth argument is 2 when listType is 4 and 3 otherwise; for example listType 2
        // gives 3.
        adapter = new ColleagueListAdapter(this, R.layout.list_contact_inner, contactItems,  (listType == 4 ? 2 : 3), title, appId);

        adapter.openSchedule = isType;
        adapter.transferContact = getIntent().getBooleanExtra("transferContact", false);
        // multiSelect is taken from "from_condition" only when that extra exists, so otherwise the
        // adapter keeps its own default.
        if (getIntent().hasExtra("from_condition")) {
            adapter.multiSelect = getIntent().getBooleanExtra("from_condition", false);
        }

        if (getIntent() != null) {

            // The transfer item is set only when a "name" extra exists; the detail slot used is
            // the first non-null of agent, terminal and customize details, with account_detail as
            // the fallback, which may be null.
            JsonElementTitle jsonElementTitle = getIntent().getParcelableExtra("name");
            if (getIntent().getParcelableExtra("agent_detail") != null) {
                JsonDetail jsonDetail = getIntent().getParcelableExtra("agent_detail");
                if (jsonElementTitle != null) {
                    adapter.setTransferItem(jsonElementTitle);
                    adapter.agentDetail = (JsonAgentDetail) jsonDetail;
                }
            } else if (getIntent().getParcelableExtra("terminal_detail") != null) {
                JsonDetail jsonDetail = getIntent().getParcelableExtra("terminal_detail");
                if (jsonElementTitle != null) {
                    adapter.setTransferItem(jsonElementTitle);
                    adapter.terminalDetail = (JsonTerminalDetail) jsonDetail;
                }
            } else if (getIntent().getParcelableExtra("customize_detail") != null) {
                JsonDetail jsonDetail = getIntent().getParcelableExtra("customize_detail");
                if (jsonElementTitle != null) {
                    adapter.setTransferItem(jsonElementTitle);
                    adapter.customizeDetail = (JsonCustomizeDetail) jsonDetail;
                }
            }

            else  {
                JsonDetail jsonDetail = getIntent().getParcelableExtra("account_detail");
                if (jsonElementTitle != null) {
                    adapter.setTransferItem(jsonElementTitle);
                    adapter.accountDetail = (JsonAccountDetail) jsonDetail;
                }
            }
        }

        // An order detail is attached to the adapter only when the "detail" extra holds a non-null
        // value.
        if (getIntent() != null && getIntent().hasExtra("detail")) {
            JsonOrderDetail detail = getIntent().getParcelableExtra("detail");
            if (detail != null) {
                adapter.orderDetail = detail;
            }
        }

        // Set after every header and the footer have been added.
        listView.setAdapter(adapter);
        ((ManualListView) listView.getListView()).setOnRefreshListener(new ContactSelectLoadListener(this));

        searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
        searchEdit.addTextChangedListener(new ContactSearchWatcher(this));
        // Type 2 is the initial load; in the dim branch it also triggers the preload of the URL.
        loadData(2);

        findViewById(R.id.back).setOnClickListener(new CancelClickListener(this));

        // Care-setting mode caps the selection at 4, hides the search bar and member editor, and
        // enables Save only when at least one user was passed in.
        if (getIntent().getBooleanExtra("setting_care", false)) {
            adapter.maxSelect = 4;
            findViewById(R.id.care_description).setVisibility(View.VISIBLE);
            findViewById(R.id.search_bar).setVisibility(View.GONE);
            TextView confirm = (TextView) findViewById(R.id.confirm);

            findViewById(R.id.member_editor).setVisibility(View.GONE);

            confirm.setText(LabelUtils.getLabelFromApp(R.string.save));

            confirm.setVisibility(View.VISIBLE);

            if (selectedUsers.size() > 0) {
                confirm.setEnabled(true);
            } else {
                confirm.setEnabled(false);
            }

            confirm.setOnClickListener(new SaveCareClickListener(this));

        }
    }


    /**
     * Builds one JSON object per user with "phone" from mobile and "name", posts the array as the
     * "contacts" parameter to the invite action and reports through SubmitCallback. Every element
     * is cast to JsonColleague, so the list must hold only JsonColleague objects; two users give
     * an array of two objects.
     */
    void sendInvite(ArrayList<JsonUser> users) {

        JSONArray jsonArry = new JSONArray();

        for (JsonUser use : users) {
            JsonColleague data = (JsonColleague) use;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("phone", data.mobile);
                jsonObject.put("name", data.name);
            } catch (JSONException e) {

                e.printStackTrace();
            }
            jsonArry.put(jsonObject);
        }

        Url url;
        url = new Url("/mobile/invite/contacts.action");
        // jsonArry is declared as JSONArray, so the instanceof test is always true and
        // NBSJSONArrayInstrumentation.toString serialises the array.
        url.put("contacts", (!((jsonArry) instanceof JSONArray) ? (jsonArry).toString() : NBSJSONArrayInstrumentation.toString(jsonArry)));
        ResponseHandler respon = new ResponseHandler<>(JsonAttendanceSubmit.class);
        // Uses the credential of a freshly loaded user with request type 0, unlike the field
        // request built in loadData.
        Request req = new Request(url, respon, UserPrefs.loadUser().getCredential(), 0);
        IpcResultTask task = new IpcResultTask(req);
        startAsync(-1, task, new SubmitCallback(this, this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Drops any ReloadRunnable still queued by loadData so it cannot run after the activity is
        // gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * The dialog's single button is wired to CloseClickListener.
     */
    final void showInviteSuccess() {
        UiHelper.showAlertDialog(this, LabelUtils.getLabelFromApp(R.string.invite_success), LabelUtils.getTemplateString(this, R.string.invite_successfull_tip),
                LabelUtils.getLabelFromApp(R.string.finish), new CloseClickListener(this));
    }

    public void startBackgroundLoad() {
        new BackgroundLoadThread(this).start();
    }

    // Removes from the given list every user that is already in the phone's contacts.
    @TargetApi(5)
    ArrayList<JsonColleague> mergeContacts(ArrayList<JsonColleague> serverUserArrayList) {
        // This empty list is replaced further down by the caller's own list, so the removals
        // change the list that was passed in.
        ArrayList<JsonColleague> mergedArrayList = new ArrayList<JsonColleague>();
        ArrayList<JsonColleague> phoneArrayList = null;
        Cursor phoneCursor = null;
        ContentResolver resolver = null;
        resolver = this.getContentResolver();
        Cursor cursor = null;
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        // Reads every contact, then runs one phone query per contact id to collect its numbers.
        cursor = resolver.query(uri, null, null, null, null);
        phoneArrayList = new ArrayList<JsonColleague>();
        while (cursor.moveToNext()) {
            JsonColleague members = new JsonColleague();
            int phoneCount = 0;
            StringBuilder sb = new StringBuilder();
            String ids = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

            members.name = name;
            phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{ids}, null);

            while (phoneCursor.moveToNext()) {
                String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // The first number goes to mobile and the second to tel; a third or later number
                // overwrites mobile, so numbers A, B, C give mobile C and tel B.
                if (phoneCount == 0) {
                    members.mobile = phoneNumber;
                } else if (phoneCount == 1) {
                    members.tel = phoneNumber;
                } else {
                    members.mobile = phoneNumber;
                }
                phoneCount++;
            }
            phoneArrayList.add(members);

            phoneCursor.close();
        }
        cursor.close();

        mergedArrayList = serverUserArrayList;
        for (JsonColleague phoneMembers : phoneArrayList) {
            Iterator<JsonColleague> iterator = mergedArrayList.iterator();
            while (iterator.hasNext()) {
                JsonColleague members = iterator.next();
                // A server user is removed only when mobile, tel and name all match one phone
                // contact; TextUtils.equals counts two nulls as equal, so a contact with no
                // numbers matches a user whose mobile and tel are both null and whose name is the
                // same.
                if (TextUtils.equals(members.mobile, phoneMembers.mobile) && TextUtils.equals(members.tel, phoneMembers.tel) && TextUtils.equals(members.name, phoneMembers.name)) {
                    iterator.remove();
                }
            }
        }

        return mergedArrayList;
    }


    /** A tap on the cover over the list closes the keyboard, which brings the list back. */
    void onCoverClicked(ContactSelect select) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    /**
     * Returns the live list, not a copy, so callers see and cause later changes.
     */
    public ArrayList<JsonUser> getSelectedUsers() {
        return selectedUsers;
    }

    /**
     * The clear button follows the raw text, while filtering uses the trimmed text: "  " shows the
     * clear button yet restores the full list.
     */
    public void onSearchTextChanged(String text) {
        if (TextUtils.isEmpty(text)) {
            findViewById(R.id.clear).setVisibility(View.GONE);
            if (hasSearchText) {
                coverImage.setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.clear).setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(text) || (TextUtils.isEmpty(text.trim()))) {
            adapter.setItems(contactItems);
            adapter.notifyDataSetChanged();
            // The filter task may have put another adapter on the list, so the main adapter is put
            // back when it is missing.
            if (listView.getAdapter() != adapter) {
                listView.setAdapter(adapter);
            }
            updateEmptyView();

        } else {
            // Each change of non-blank text starts its own filtering thread.
            new Thread(new FilterContactsTask(this, text)).start();
        }

    }

    /**
     * In care-setting mode the selection is re-read from the stored care ids, which also flags
     * those colleagues as selected before the items are set.
     */
    public void refreshSelection() {
        adapter.setState(2);
        ArrayList conditionUsers  =  new ArrayList<JsonUser>();

        if(getIntent().getBooleanExtra("setting_care", false)){
            selectedUsers = loadCareUsers(contactItems);
        }
        adapter.setItems(contactItems);
    }

    /**
     * Two paths: the dim paths (select_sub_user or select_sub_sale) load from an extra or prepare
     * a server request, while the others read the local colleague database. When both extras are
     * true the sales URL wins because it is assigned second.
     */
    void loadData(int type) {
        boolean selectDimSubColleague = getIntent().getBooleanExtra("select_sub_user", false);
        boolean selectDimSaleColleague = getIntent().getBooleanExtra("select_sub_sale", false);

        if (selectDimSubColleague || selectDimSaleColleague) {
            if (!((ManualListView) listView.getListView()).isRefreshing()) {
                adapter.setState(1);
            }
            if (selectDimSubColleague) {
                url = new Url("/mobile/colleague/dim-ids.action");
            }

            if (selectDimSaleColleague) {
                url = new Url("/mobile/colleague/dim-sales-ids.action");
            }
            long father = getIntent().getLongExtra("belongId", 0);
            // belongId is added only when positive, so the default 0 leaves it out of the URL.
            if (father > 0)
                url.putLong("belongId", father);

            ArrayList<JsonColleague> contactList = getIntent().getParcelableArrayListExtra("all_users");
            // A non-empty "all_users" extra is sorted into sections locally and no request is
            // built.
            if (contactList != null && !contactList.isEmpty()) {
                JsonColleagues colleagues = new JsonColleagues();
                colleagues.colleages = contactList;
                contactItems = new SortResultForCursorList().buildSectionedList(colleagues);
                refreshSelection();
            } else {
                jsonHandler = new JsonResponseHandler(JsonIdNames.class);
                // Only type 2 registers the URL for preloading.
                if (type == 2) {
                    PreloadRequests preloadRequests = new PreloadRequests();
                    preloadRequests.addUrl(url);
                    preloadRequests.preload();
                }
                request = new Request(url, jsonHandler, UserPrefs.loadUser().getCredential(), type);
                setDepartVisibility(View.GONE);

                // Returns before the database path, so the header rows stay hidden for this
                // request.
                return;
            }
        } else {
            ((ManualListView) listView.getListView()).setRefreshEnabled(false);
            // While initLoaded is set, a ReloadRunnable calls loadData(2) again after 1000 ms,
            // repeating each second until the flag clears.
            if (ColleagueDbHelper.initLoaded) {
                adapter.setState(1);
                handler = new Handler();
                handler.postDelayed(new ReloadRunnable(), 1000);
            } else {
                adapter.setState(1);
                ColleagueDbHelper helper = new ColleagueDbHelper(this);
                String actionName = getIntent().getStringExtra("recent_action");
                ColleagueDbHelper.ColleagueSections sections;

                if (!TextUtils.isEmpty(actionName)) {
                    // Recent ids for the action become bare JsonUser objects; ids already in
                    // members are skipped, so recent ids a and b with b in members query only a.
                    List<String> liestId = ColleagueRecentUtils.getRecentIds(this, actionName);
                    ArrayList<JsonUser> users = new ArrayList<JsonUser>();
                    for (String uid : liestId) {
                        JsonUser user = new JsonUser();
                        user.uid = uid;
                        boolean isAdded = false;
                        if (members != null) {
                            for (int i = 0; i < members.size(); i++) {
                                // Each member's uid must be non-null, since equals is called on
                                // it.
                                if (members.get(i).uid.equals(user.uid)) {
                                    isAdded = true;
                                }
                            }
                        }

                        if (!isAdded) {
                            users.add(user);
                        }
                    }

                    // The department sections come first, then the recent colleagues are inserted
                    // at index 0, then their title is inserted above them, so the title appears
                    // only when at least one recent colleague exists.
                    sections = helper.queryDepartSectionsExcluding(members, null, presetUsers, contactItems, true);
                    recentColleagues = helper.queryColleagueList(members, null, users, null, false);
                    sections.titles.addAll(0, recentColleagues);

                    if (!recentColleagues.isEmpty()) {
                        JsonElementTitleHref recent = new JsonElementTitleHref();
                        recent.title = LabelUtils.getLabelFromApp(R.string.recent_contact);
                        sections.titles.add(0, recent);
                    }
                } else {
                    if (contacts != null && contacts.size() > 0) {

                    }
                    // With "action" the invite sections are built from contacts, which is still
                    // null if the phone query has not returned yet.
                    boolean action = getIntent().getBooleanExtra("action", false);
                    if(action){

                        sections = helper.queryInviteSections(members, shouldNotSelectUsers, presetUsers, contactItems, true, contacts);

                    }else{
                        // The last argument is always false here, because this branch runs only
                        // when both dim flags are false.
                        sections = helper.querySectionsExcluding(members, shouldNotSelectUsers, presetUsers, contactItems, selectDimSubColleague || selectDimSaleColleague);
                    }
                }

                // The helper is closed before the UI runnable, which uses only the sections
                // already read.
                helper.close();
                // loadData runs on the main thread from onCreate and from ReloadRunnable, and
                // runOnUiThread then runs the loader at once.
                runOnUiThread(new ColleagueListLoader(this, sections));
            }
        }
    }

    /**
     * Runs after the phone query returns at least one row; it always builds invite sections,
     * whatever extras were passed.
     */
    public void onContactsLoaded() {
        ColleagueDbHelper helper = new ColleagueDbHelper(this);
        ColleagueDbHelper.ColleagueSections sections = null;
            sections = helper.queryInviteSections(members, shouldNotSelectUsers, presetUsers, contactItems, true, contacts);
        adapter.setState(2);
        contactItems = sections.titles;
        for(JsonElementTitle jsonElementTitle : contactItems){
            if (!(jsonElementTitle instanceof JsonColleague)) {
                continue;
            }
            // Compares each colleague row with every selected user, so 50 rows and 3 selections
            // mean up to 150 uid comparisons; every selected uid must be non-null.
            for(JsonUser jsonUseres : selectedUsers){
                if(jsonUseres.uid.equals( ((JsonColleague)jsonElementTitle).uid)){
                    ((JsonColleague)jsonElementTitle).is_selected = true;
                    break;
                }
            }
        }
        adapter.setItems(contactItems);
        // Clears any search typed before the contacts arrived, so the full rebuilt list is shown.
        searchEdit.setText("");
        // The side bar's letter jumps follow the index map of the rebuilt sections.
        listView.letterPositions  = sections.indexMap;
        if (contactItems.isEmpty()) {
            adapter.setState(3);
        }

        if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equals(PMList.class.getName())) {
            setDepartVisibility(View.VISIBLE);

        }

    }

    /**
     * The preference "set_care_" plus the user's uid holds comma-separated ids; "12,,34" gives the
     * ids 12 and 34 with the empty piece skipped. Each matching colleague is flagged selected and
     * added, in stored-id order, and a null contactItems returns an empty list.
     */
    public static ArrayList<JsonUser> loadCareUsers(ArrayList<JsonElementTitle> contactItems) {
        ArrayList<JsonUser> careUsers = new ArrayList<JsonUser>();
        if (contactItems != null) {
            String modified = AppContext.getInstance().getPreferences().getString("set_care_" + UserPrefs.loadUser().getUid(),
                    "");
            for (String id : modified.split(",")) {
                if (!TextUtils.isEmpty(id)) {
                    for (JsonElementTitle colleague : contactItems) {
                        if (colleague instanceof JsonColleague) {
                            JsonColleague member = (JsonColleague) colleague;
                            if (id.equals(member.uid)) {
                                member.is_selected = true;
                                careUsers.add(member);
                            }
                        }
                    }
                }
            }
        }
        return careUsers;
    }

    /**
     * Either row may be absent, depending on which header extras created it.
     */
    public void setDepartVisibility(int visibility) {
        if (chooseDepartView != null)
            chooseDepartView.setVisibility(visibility);
        if (chooseGroupView != null)
            chooseGroupView.setVisibility(visibility);
    }

    /**
     * Sets the title from the "title" extra or the address-book default and replaces the back
     * button's icon and listener set in onCreate; "from_more_app" swaps them again for
     * ConfirmClickListener.
     */
    @Override
    protected void onSpecialError() {
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = LabelUtils.getTemplateString(this, R.string.menu_address_book_college);
        }
        ((TextView) findViewById(R.id.title)).setText(title);
        ImageView backBtn = (ImageView) this.findViewById(R.id.back);
        backBtn.setImageResource(R.drawable.setting_menu);
        backBtn.setOnClickListener(this);
        if (getIntent().getBooleanExtra("from_more_app", false)) {
            backBtn.setImageResource(R.drawable.login_back_xml);
            backBtn.setOnClickListener(new ConfirmClickListener(this));
        }

        isAction = getIntent().getBooleanExtra("action", false);
        // Only in action mode does the confirm view become a select-all button;
        // updateConfirmButton later updates that button's text.
        if (isAction) {
            selectAllButton = (TextView) this.findViewById(R.id.confirm);
            selectAllButton.setText(LabelUtils.getLabelFromApp(R.string.select_all));
            selectAllButton.setVisibility(View.VISIBLE);
            selectAllButton.setOnClickListener(new SelectAllClickListener(this));

        }
    }

    @Override
    public void onClick(View view) {
        // The click is recorded for tracing before the id is checked; only the clear button is
        // handled, and it empties the search field.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.clear: {
                searchEdit.setText("");
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All branches forward a result to the caller and finish, and only RESULT_OK is handled.
        super.onActivityResult(requestCode, resultCode, data);
        // The setResult(RESULT_OK) calls below pass RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == 86 || requestCode == 87) {

                // A "message" extra is forwarded unchanged; otherwise the returned members become
                // the result.
                if (data.getParcelableExtra("message") != null) {
                    Intent intent = new Intent();
                    intent.putExtra("message", (Parcelable) data.getParcelableExtra("message"));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    selectedUsers = data.getParcelableArrayListExtra("members");
                    // With "depart_name" set, each returned user is copied into a JsonColleague
                    // whose passport is also the name, and those copies are sent instead.
                    if (data.getBooleanExtra("depart_name", false)) {
                        for (int i = 0; i < selectedUsers.size(); i++) {
                            JsonColleague colleague = new JsonColleague();
                            colleague.uid = selectedUsers.get(i).uid;
                            colleague.name = selectedUsers.get(i).name;
                            colleague.passport = selectedUsers.get(i).name;
                            departMembers.add(colleague);
                        }
                        intent.putExtra("members", departMembers);
                    } else {
                        intent.putExtra("members", selectedUsers);
                    }
                    // getStringExtra returns null when "members" holds a list, so this override
                    // applies only when a child returned the members as a string.
                    String priv = data.getStringExtra("members");
                    if (!TextUtils.isEmpty(priv)) {
                        intent.putExtra("members", priv);
                    }
                    intent.putExtra("name", data.getStringExtra("name"));


                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            // Request 1 returns a department; the result intent names the Screen class, but
            // setResult only carries it back and does not start that screen.
            if (requestCode == 1 && data != null) {
                JsonDepart department = data.getParcelableExtra("department");
                if (department != null) {
                    Intent intent = new Intent(this, Screen.class);
                    intent.putExtra("department", department);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            // Request 41 returns the "name_department" list unchanged, even when it is null.
            if (requestCode == 41 && data != null) {
                ArrayList<JsonDepart> departments = data.getParcelableArrayListExtra("name_department");
                Intent intent = new Intent(this, Screen.class);
                intent.putExtra("name_department", departments);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }



    /**
     * When the adapter state is 1 or 4 the footer's input hint is hidden and nothing else changes.
     * Otherwise the no-result text follows whether the items are empty, and an empty search hides
     * the hint again; for example empty items with empty search leave only no_result_text visible.
     */
    final void updateEmptyView() {

        if (adapter.getState() == 1 || adapter.getState() == 4) {
            noResultView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
        } else {
            if (adapter.getItems().size() == 0) {
                noResultView.findViewById(R.id.show_when_input).setVisibility(View.VISIBLE);
                noResultView.findViewById(R.id.no_result_text).setVisibility(View.VISIBLE);
            } else {
                noResultView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
                noResultView.findViewById(R.id.no_result_text).setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(searchEdit.getText())) {
                noResultView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
                noResultView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
                adapter.updateState(false);
            } else {
                // A non-empty search puts the adapter in state 2; an empty one calls
                // updateState(false).
                adapter.setState(2);
            }
        }
    }

    /**
     * Hides the keyboard and clears the search when the window is attached, then posts message 0
     * to a new ContactHandler after 200 ms. It sets the count label and button states from
     * selectedUsers.size(), and the select-all text turns to cancel when the count equals
     * contacts.size(), so 5 of 5 shows cancel-select-all.
     */
    public void updateConfirmButton() {

        int dim = dp40;
        View focusedView = getWindow().peekDecorView();
        if (focusedView != null && focusedView.getWindowToken() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    focusedView.getWindowToken(), 0);
            searchEdit.setText("");
        }
        ContactHandler contactHandler = new ContactHandler(this);
        contactHandler.sendEmptyMessageDelayed(0, 200);
        // The members_confirm button and the confirm text view change state together in both
        // branches.
        Button confirm = (Button) findViewById(R.id.members_confirm);

        ((HorizontalScrollView) findViewById(R.id.hsView)).setVisibility(View.GONE);

        selectNumView = (TextView) findViewById(R.id.tv_select_num);
        selectNumView.setVisibility(View.VISIBLE);

        TextView confirm1 = (TextView) findViewById(R.id.confirm);
        confirm.setText(LabelUtils.getTemplateString(this, R.string.send_invite));
        if (selectedUsers.size() > 0) {
            confirm.setTextColor(-1);
            confirm.setEnabled(true);
            confirm.setTextColor(Color.parseColor("#FF2898E0"));
            confirm1.setEnabled(true);
            String text = LabelUtils.getTemplateString(this, R.string.seleted_n_people);
            text = text.replace("{replace1}" , ""+selectedUsers.size());
            selectNumView.setText(text);
            if(  selectedUsers.size()==contacts.size()  ){
                selectAllButton.setText( LabelUtils.getLabelFromApp(R.string.cancel_select_all));
            }else{
                selectAllButton.setText( LabelUtils.getLabelFromApp(R.string.select_all));
            }

        } else {
            // With nothing selected the send button is disabled and greyed, and the select-all
            // text is reset.
            confirm.setText(LabelUtils.getTemplateString(this, R.string.send_invite));
            confirm.setEnabled(false);
            confirm.setTextColor(Color.parseColor("#FF999999"));
            confirm.setTextColor( getResources().getColor( R.color.common_gray ) );
            confirm1.setEnabled(false);
            String text = LabelUtils.getTemplateString(this, R.string.seleted_n_people);
            text = text.replace("{replace1}" , ""+selectedUsers.size());
            selectNumView.setText(text);
            selectAllButton.setText( LabelUtils.getLabelFromApp(R.string.select_all));

        }

        // In action mode the confirm view stays enabled even with zero selected, since it acts as
        // select-all.
        if (isAction) {

            confirm1.setEnabled(true);
        }

    }
    /**
     * Turns the phone rows into ContactInfo objects; the columns are read by index in the
     * projection order set in startContactQuery.
     */
    private class ContactQueryHandler extends AsyncQueryHandler {
        public ContactQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        @SuppressLint("UseSparseArrays")
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // An empty or null cursor leaves contacts and contactMap as they were, so
            // onContactsLoaded is not called.
            if (cursor != null && cursor.getCount() > 0) {
                contactMap = new HashMap<Integer, ContactInfo>();
                contacts = new ArrayList<ContactInfo>();
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    String name = cursor.getString(1);
                    String icon = cursor.getString(2);
                    String department = cursor.getString(3);
                    // Column 4 is CONTACT_ID in the projection, so keying contactMap on it keeps
                    // only the first phone row of each contact.
                    int usertype = cursor.getInt(4);
                    Long userid = cursor.getLong(5);
                    String mobile = cursor.getString(6);

                    boolean hasData = contactMap.containsKey(usertype);
                    if (!hasData) {

                        ContactInfo  contact = new ContactInfo();
                        contact.setName(name);
                        contact.setAvatar(icon);
                        contact.setDepartment(department);
                        contact.setType(usertype);
                        contact.setUserId(userid);
                        contact.setPhone(mobile);

                        contacts.add(contact);
                        contactMap.put(usertype, contact);
                    }
                }
                // onContactsLoaded runs only when at least one distinct contact was read.
                if (contacts.size() > 0) {
                    onContactsLoaded();
                }
            }
            // The cursor is closed whether it held rows or not.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Queries every phone row with no selection, token 0 and no cookie, sorted by the primary sort
     * key with localized collation in ascending order.
     */
    @TargetApi(11)
    private void startContactQuery() {

        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        // The column order fixes the indices 1 to 6 read in onQueryComplete.
        final String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
                ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
        };

        final String sortOrder = ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY
                + " COLLATE LOCALIZED asc";

        queryHandler.startQuery(0, null, uri, projection, null, null, sortOrder);
    }

    /**
     * Posted by loadData while the colleague store is still initialising, so each run checks the
     * flag again.
     */
    class ReloadRunnable implements Runnable {

        @Override
        public void run() {
            loadData(2);

        }
    }

    /**
     * Image list of users with one extra cell at the end: getCount adds one, and the cell past the
     * last user shows member_select.
     */
    private class MemberAdapter extends ImageListAdapter {
        public MemberAdapter(ArrayList<JsonUser> users) {
            super(ContactSelect.this, R.layout.image_layout, users);
            // Avatars load through RoundedImageBinder with two threads and a UriImageLoader task.
            imageLoader = new RoundedImageBinder();
            imageLoader.setThreadCount(2);

            imageLoader.setTask(new UriImageLoader());
        }

        @Override
        protected View obtainView(int position, Object item, View convertView, ViewGroup parent, boolean isCache) {
            return obtainView(position, (JsonUser) item, convertView, parent, isCache);
        }

        /**
         * A recycled view is returned as is; only a new view gets a ViewHolder from newView.
         */
        protected View obtainView(int position, JsonUser user, View convertView, ViewGroup parent, boolean isCache) {
            View contactView = null;
            if (convertView == null) {
                contactView = newView(position, user, parent, isCache);
            } else {
                contactView = convertView;
            }
            return contactView;
        }

        @Override
        protected View newView(int position, Object item, ViewGroup parent, boolean isCache) {
            return newView(position, (JsonUser) item, parent, isCache);
        }

        @Override
        protected void bindView(int position, Object item, View v, boolean isCache) {
            bindView(position, (JsonUser) item, v, isCache);
        }

        protected View newView(int position, JsonUser user, ViewGroup parent, boolean isCache) {
            View contactView = inflateLayout(parent);
            contactView.setTag(new ViewHolder(contactView));
            return contactView;
        }

        /**
         * The holder comes from the tag that newView set.
         */
        protected void bindView(int position, JsonUser user, View v, boolean isCache) {
            ViewHolder holder = (ViewHolder) v.getTag();
            // Positions at or past the base count are the extra cell; with 3 users, position 3
            // shows member_select.
            if (position >= super.getCount()) {
                holder.picture.setImageResource(R.drawable.member_select);
            } else if (!TextUtils.isEmpty(user.icon)) {
                // The default face shows until the request bound with the user's icon and
                // credential completes.
                holder.picture.setImageResource(R.drawable.default_face);
                ImageRequest request = new ImageRequest(position, user.icon, currentUser.getCredential());
                bindImageTag(holder.picture, request);
            } else {
                // The tag is cleared so the view carries no request when there is no icon.
                holder.picture.setTag(null);
                holder.picture.setImageResource(R.drawable.default_face);
            }
        }

        @Override
        public int getCount() {
            // One more than the user count, so an empty list still shows the extra cell.
            return super.getCount() + 1;
        }

        /**
         * Caches the picture view so bindView does not look it up again.
         */
        private class ViewHolder {
            public ImageView picture;

            public ViewHolder(View contactView) {
                picture = (ImageView) contactView.findViewById(R.id.picture);
            }
        }
    }

}
