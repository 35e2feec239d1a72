/*
 * Shows one group's detail screen as four tabbed lists: members, feeds, documents and
 * sub-departments. Each tab creates its item list, adapter, Url and Request the first time it
 * loads, then starts an async IPC task whose result handler fills that list. onCreate picks the
 * first tab from the intent's "type" and "has_sub_user" extras. onClick switches tabs by hiding
 * every list, showing one and calling updateTabs to move the highlight. Documents page through
 * folders via onFolderChanged and ResourceCallback, which drops results for a folder that is no
 * longer current, and results from FeedPublish and other screens reload the visible tab.
 */
package com.quanorel.ingage.app.activity.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Adapter.ColleagueAdapter;
import com.quanorel.ingage.app.Adapter.DepartmentListAdapter;
import com.quanorel.ingage.app.Adapter.FeedAdapter;
import com.quanorel.ingage.app.Adapter.DocumentListAdapter;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.JsonElement.JsonAnnouncement;
import com.quanorel.ingage.app.JsonElement.JsonDeparts;
import com.quanorel.ingage.app.JsonElement.JsonFeeds;
import com.quanorel.ingage.app.JsonElement.JsonIdNames;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.JsonElement.JsonResources;
import com.quanorel.ingage.app.Jsonhanlder.ContextJsonHandler;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.Jsonhanlder.SortResultForCursorList;
import com.quanorel.ingage.app.activity.Feed.FeedPublish;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.Response;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.CursorList;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

/**
 * Acts as its own click, scroll, item-click and folder-change listener, so one instance is shared
 * by the tab views, the announcement list, the feed list and the documents adapter.
 */
public class GroupDetail extends AsyncBaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, DocumentListAdapter.FolderChangeListener {
    /**
     * Compared against currentTab in updateTabs and onActivityResult, and used as switch labels
     * there, so they must stay distinct compile-time constants.
     */
    static final int TAB_MEMBERS = 0;
    static final int TAB_FEEDS = 1;
    static final int TAB_DOCS = 2;
    static final int TAB_DEPARTS = 3;

    /**
     * A null feedItems means the feed tab has never loaded; onClick uses that to decide whether to
     * call loadFeeds.
     */
    ManualListView feedList;
    Url feedUrl;
    Response feedHandler;
    FeedAdapter feedAdapter;
    ArrayList<JsonElement> feedItems;
    Request feedRequest;

    /**
     * resItems stays null until the first onFolderChanged, which creates it together with
     * resAdapter; lastResourceId and onActivityResult need it non-null.
     */
    ManualListView docsList;
    Url resUrl;
    ContextJsonHandler resHandler;
    DocumentListAdapter resAdapter;
    ArrayList<JsonElementTitle> resItems;
    Request resRequest;

    /**
     * Only this activity is registered as its scroll listener, and those callbacks are empty.
     */
    ListView annsList;
    ArrayList<JsonAnnouncement> announcements;
    Request listRequest;
    Url listUrl;
    ResponseHandler listHandler;

    /**
     * memberItems doubles as the "members never loaded" flag checked in onClick.
     */
    CursorList membersList;
    Request memberRequest;
    Url memberUrl;
    JsonResponseHandler memberHandler;
    ArrayList<JsonElementTitle> memberItems;
    ColleagueAdapter memberAdapter;

    /**
     * departItems doubles as the "departments never loaded" flag checked in onClick.
     */
    CursorList departsList;
    Request departRequest;
    Url departUrl;
    JsonResponseHandler departHandler;
    ArrayList<JsonElementTitle> departItems;
    DepartmentListAdapter departAdapter;

    View tabFeeds;
    View tabDocs;
    View tabMembers;
    View tabDeparts;
    View publishButton;

    Handler handler;
    User currentUser;
    /**
     * Initial value only; onCreate always assigns it again before the first updateTabs.
     */
    int currentTab = TAB_MEMBERS;
    /**
     * Copied into FeedAdapter.feedMode once, when the adapter is created; changing this field
     * later does not reach an existing adapter.
     */
    int feedMode = 4;
    /**
     * Incremented before every feed request, so the first request asks for page 1; it is reset to
     * 0 before a full reload in onActivityResult.
     */
    public int feedPage = 0;

    String title;
    long groupId;
    int groupType;
    int startPage = 1;
    boolean loadingFlag = false;
    /**
     * Set by ResourceCallback when a documents page comes back with a full 20 files.
     */
    boolean hasMoreFiles = false;
    boolean hasMoreFeeds = false;
    int pendingCount = 0;

    ImageView feedsIcon;
    ImageView docsIcon;
    ImageView membersIcon;
    ImageView departsIcon;
    TextView feedsText;
    TextView docsText;
    TextView membersText;
    TextView departsText;

    View searchBar;

    EditText searchText;
    View clearButton;

    /**
     * The order matters: resUrl exists before any documents load, the layout is inflated before
     * any findViewById, and currentUser is loaded before the load methods read its credential.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resUrl = new Url("/mobile/twitter-file/search-file.action");
        setContentView(R.layout.detail_group);
        this.currentUser = UserPrefs.loadUser();

        tabFeeds = findViewById(R.id.tab_feeds);
        tabFeeds.setOnClickListener(this);

        tabDocs = findViewById(R.id.tab_docs);
        tabDocs.setOnClickListener(this);

        tabMembers = findViewById(R.id.tab_members);
        tabMembers.setOnClickListener(this);

        tabDeparts = findViewById(R.id.tab_departs);
        tabDeparts.setOnClickListener(this);

        feedList = (ManualListView)findViewById(R.id.feed_list);
        feedList.setListBackgroundColor(Color.parseColor("#FFEFEFF4"));
        feedList.setOnItemClickListener(this);
        feedList.setOnRefreshListener(new GroupDetailRefreshListener(this));
        feedList.setOnListScrollListener(new FeedScrollListener(this));

        publishButton = findViewById(R.id.button);
        publishButton.setOnClickListener(this);

        // The title extra is shown in the header and later forwarded to FeedPublish; if the extra
        // is missing it is null.
        this.title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(this.title);
        ImageView backImage = ((ImageView) findViewById(R.id.back));
        backImage.setOnClickListener(this);
        backImage.setImageResource(R.drawable.login_back_xml);

        // bindViews wires the list, index text and side bar inside the CursorList; it must run
        // before getListView is cast and given a refresh listener.
        membersList = (CursorList) findViewById(R.id.members_list);
        membersList.bindViews(R.id.list_view, R.id.text_view, R.id.side_bar);
        ((ManualListView)membersList.getListView()).setOnRefreshListener(new DepartRefreshListener(this));

        departsList = (CursorList) findViewById(R.id.departs_list);
        departsList.bindViews(R.id.list_view, R.id.text_view, R.id.side_bar);
        ((ManualListView)departsList.getListView()).setOnRefreshListener(new FeedRefreshListener(this));

        docsList = (ManualListView)findViewById(R.id.docs_list);
        docsList.setOnScrollListener(new DocsScrollListener(this));
        docsList.setOnRefreshListener(new DocsRefreshListener(this));

        annsList = (ListView)findViewById(R.id.anns_view);
        annsList.setOnScrollListener(this);

        // A missing "group" extra leaves groupId at 0, in which case onFolderChanged sends "-1001"
        // as the groupId parameter.
        groupId = getIntent().getLongExtra("group", 0);
        groupType = getIntent().getIntExtra("type", 0);
        searchBar = findViewById(R.id.search_bar);

        // Only a type 1 group whose intent carries has_sub_user=true opens on the departments tab
        // and shows its tab button; every other case hides that button and opens on members.
        if (this.groupType != 1) {
            this.tabDeparts.setVisibility(View.GONE);
            currentTab = TAB_MEMBERS;
            // Mode 2 also makes loadMembers preload the member url before the request starts.
            loadMembers(2);
            hideLists();
            membersList.setVisibility(View.VISIBLE);
        } else if (getIntent().getBooleanExtra("has_sub_user", false)) {
            this.tabDeparts.setVisibility(View.VISIBLE);
            currentTab = TAB_DEPARTS;
            loadDeparts(2);
            hideLists();
            departsList.setVisibility(View.VISIBLE);
        } else {
            this.tabDeparts.setVisibility(View.GONE);
            currentTab = TAB_MEMBERS;
            loadMembers(2);
            hideLists();
            membersList.setVisibility(View.VISIBLE);
        }

        // Runs after hideLists has hidden the search bar and makes it visible again, so the first
        // tab always shows search.
        setupSearch();

        // These views are looked up before updateTabs, which dereferences all eight; calling
        // updateTabs earlier would throw.
        feedsIcon = (ImageView)findViewById(R.id.group_feeds);
        membersIcon = (ImageView)findViewById(R.id.group_members);
        departsIcon = (ImageView)findViewById(R.id.group_departs);
        docsIcon = (ImageView)findViewById(R.id.group_res);

        feedsText = (TextView)findViewById(R.id.group_feeds_text);
        membersText = (TextView)findViewById(R.id.group_members_text);
        departsText = (TextView)findViewById(R.id.group_departs_text);
        docsText = (TextView)findViewById(R.id.group_res_text);

        updateTabs();
    }

    /**
     * First resets all four tabs to their plain drawable and gray text, then marks only currentTab
     * as active; callers must set currentTab before calling it.
     */
    public void updateTabs() {
        feedsIcon.setImageResource(R.drawable.group_feed);
        feedsText.setText(LabelUtils.getTemplateString(this, R.string.menu_feed));
        feedsText.setTextColor(Color.parseColor("#FF666666"));

        membersIcon.setImageResource(R.drawable.group_members);
        membersText.setText(LabelUtils.getTemplateString(this, R.string.members));
        membersText.setTextColor(Color.parseColor("#FF666666"));

        docsIcon.setImageResource(R.drawable.group_res);
        docsText.setText(LabelUtils.getTemplateString(this, R.string.document));
        docsText.setTextColor(Color.parseColor("#FF666666"));

        departsIcon.setImageResource(R.drawable.group_departs);
        departsText.setText(LabelUtils.getTemplateString(this, R.string.child_depart));
        departsText.setTextColor(Color.parseColor("#FF666666"));

        if (currentTab == TAB_FEEDS) {
            feedsIcon.setImageResource(R.drawable.group_feed_active);
            feedsText.setTextColor(Color.parseColor("#FF2898e0"));
        } else if (currentTab == TAB_DOCS) {
            docsIcon.setImageResource(R.drawable.group_res_active);
            docsText.setTextColor(Color.parseColor("#FF2898e0"));
        } else if (currentTab == TAB_MEMBERS) {
            membersIcon.setImageResource(R.drawable.group_members_active);
            membersText.setTextColor(Color.parseColor("#FF2898e0"));
        } else if (currentTab == TAB_DEPARTS) {
            departsIcon.setImageResource(R.drawable.group_departs_active);
            departsText.setTextColor(Color.parseColor("#FF2898e0"));
        }

    }

    /**
     * searchBar must already be found because it is made visible here; the clear button starts
     * hidden and focus and text changes are handled by the two listeners registered below.
     */
    private void setupSearch() {
        searchText = (EditText)findViewById(R.id.search_text);
        searchBar.setVisibility(View.VISIBLE);
        findViewById(R.id.imageview2).setVisibility(View.GONE);
        findViewById(R.id.text).setVisibility(View.VISIBLE);
        findViewById(R.id.imageView).setVisibility(View.VISIBLE);
        searchText.setHint(null);
        searchText.setOnFocusChangeListener(new SearchFocusListener(this));
        clearButton = findViewById(R.id.clear);
        clearButton.setOnClickListener(this);
        clearButton.setVisibility(View.GONE);
        searchText.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * The first call builds the list, adapter, url, handler and Request; later calls reuse
     * departRequest, so mode reaches the Request only on the first call and afterwards only
     * decides whether the url is preloaded.
     */
    void loadDeparts(int mode) {
        if (departItems == null) {
            departItems = new ArrayList<JsonElementTitle>();
            departAdapter = new DepartmentAdapter(this, this,
                    R.layout.list_group_inner, departItems, currentUser, 1);
            departsList.setAdapter(departAdapter);

            departUrl = new Url("/mobile/group/childDepartments.action");
            departUrl.putLong("gid", groupId);
            departHandler = new JsonResponseHandler<>(JsonDeparts.class, new SortResultForCursorList());
            departRequest = new Request(departUrl, departHandler, currentUser.getCredential(), mode);
            if (groupType == 1) departUrl.putInt("belongId", 50);
        }

        // With mode 2 the url is handed to PreloadRequests before the real request starts.
        if (mode == 2) {
            PreloadRequests preloader = new PreloadRequests();
            preloader.addUrl(departUrl);
            preloader.preload();
        }

        // State 1 is set only when no pull-to-refresh is running, so a refresh keeps its own
        // indicator.
        if (!((ManualListView)departsList.getListView()).isRefreshing()) {
            departAdapter.setState(1);
        }

        startAsync(-1, new IpcResultTask(departRequest), new DepartsResponseHandler(this, this));
    }


    /**
     * Builds the members request once, using depart-member-ids with belongId for type 1 groups and
     * member-ids otherwise; as in loadDeparts, mode reaches the Request only on the first call.
     */
    private void loadMembers(int mode) {
        if (memberItems == null) {
            memberItems = new ArrayList<JsonElementTitle>();
            memberAdapter = new ColleagueAdapter(this,
                    R.layout.list_colleague_inner, memberItems, 1);
            membersList.setAdapter(memberAdapter);

            memberUrl = new Url("/mobile/group/member-ids.action");
            if (groupType == 1) {
                memberUrl = new Url("/mobile/group/depart-member-ids.action");
                memberUrl.putInt("belongId", 50);
            }
            memberUrl.putLong("gid", groupId);
            memberHandler = new JsonResponseHandler<>(JsonIdNames.class);
            memberRequest = new Request(memberUrl, memberHandler, currentUser.getCredential(), mode);
        }

        if (mode == 2) {
            PreloadRequests preloader = new PreloadRequests();
            preloader.addUrl(memberUrl);
            preloader.preload();
        }

        if (!((ManualListView)membersList.getListView()).isRefreshing()) {
            memberAdapter.setState(1);
        }

        startAsync(-1, new IpcResultTask(memberRequest), new ColleagueResponseHandler(this, this));
    }

    /**
     * Gives the paging cursor: the id of the last list item if it is a JsonResource, otherwise 0.
     * For example, [folder, file 17] gives 17, while an empty list or one ending in a folder gives
     * 0; resItems must not be null.
     */
    private long lastResourceId() {
        if (resItems.size() <= 0 || !(resItems.get(resItems.size() - 1) instanceof JsonResource))
            return 0;
        else
            return ((JsonResource)resItems.get(resItems.size() - 1)).id;
    }

    /**
     * Reads the adapter's current folder, or its root when none is open; ResourceCallback compares
     * this with the folder a request was sent for.
     */
    private long currentFolderId() {
        return resAdapter.currentFolderOrRoot().id;
    }

    /**
     * outdated=true drops the current items before loading, unless a pull-to-refresh is running.
     * mode -1 lets the cache check below choose the request mode.
     */
    @Override
    public void onFolderChanged(boolean outdated, int mode) {
        if (resItems == null) {
            resItems = new ArrayList<JsonElementTitle>();
            resAdapter = new FolderAdapter(this, this,
                    R.layout.list_res_inner, resItems);
            resAdapter.setFooterClickListener(new ReloadClickListener(this));
            docsList.setAdapter(resAdapter);
        }

        // The parent row is shown only when the folder on top of the adapter's stack has a name;
        // the documents root has none in that case, so the row stays hidden.
        if (TextUtils.isEmpty(resAdapter.peekFolder().name)) {
            findViewById(R.id.parent_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.parent_layout).setVisibility(View.VISIBLE);
        }
        ((TextView)findViewById(R.id.parent)).setText(resAdapter.peekFolder().name);

        // While refreshing, the old items are kept on screen and are cleared only when
        // ResourceCallback receives the new page.
        if (outdated && !docsList.isRefreshing()) {
            resAdapter.getItems().clear();
            resItems.clear();
        }
        if (!docsList.isRefreshing()) {
            resAdapter.setState(1);
        }

        // fromPage defaults to 2 when the caller did not pass it; a groupId of 0 or less is sent
        // as "-1001".
        resUrl.putInt("fromPage", getIntent().getIntExtra("fromPage", 2));
        resUrl.put("groupId", groupId > 0 ? ("" + groupId) : "-1001");
        resUrl.putLong("dirId", currentFolderId());
        resUrl.putInt("size", 20);
        // Continuation requests send the last file id with page 0 and no folders. For example, a
        // list ending in file 17 sends fid=17, page=0 and needDirFlg=0, while an empty list sends
        // fid=0, page=1 and needDirFlg=1.
        resUrl.putLong("fid", lastResourceId());
        resUrl.putInt("searchFlg", 0);
        resUrl.putInt("page", lastResourceId() > 0 ? 0 : 1);
        resUrl.putInt("needDirFlg", lastResourceId() > 0 ? 0 : 1);
        // A refresh restarts from the first page with folders, as ResourceCallback replaces the list.
        if (docsList.isRefreshing()) {
            resUrl.putLong("fid", 0);
            resUrl.putInt("page", 1);
            resUrl.putInt("needDirFlg", 1);
        }

        // A new handler is created for every request; the same resUrl object is reused and its
        // parameters overwritten.
        resHandler = new ContextJsonHandler<>(JsonResources.class, this);

        // mode -1: pick the mode by whether this url has been loaded before
        int cachedMode = resAdapter.isExpanded(resUrl.toString()) ? 2 : 1;
        // The url is marked expanded by ResourceCallback after an ok result. With mode -1 a
        // previously loaded url is requested with mode 2 and a new one with mode 1; any other mode
        // is passed through unchanged.
        resRequest = new Request(resUrl, resHandler, currentUser.getCredential(),
                mode != -1 ? mode : cachedMode);
        ResourceCallback callback = new ResourceCallback(this);
        // Records the dirId string as sent, so the callback can tell whether the user has since
        // moved to another folder.
        callback.setFolderId(resUrl.get("dirId"));
        startAsync(-1, new IpcResultTask(resRequest), callback);
    }

    /**
     * Voice playback in the feed list is paused when the screen leaves the foreground, but only if
     * the feed tab was ever loaded.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (feedAdapter != null) feedAdapter.pauseVoice();
    }

    /**
     * Pending callbacks and messages are removed before destruction so none run on a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Builds the feed adapter and request once with request mode 1 and size 10, then sends the
     * next page on each call. For example, the first call sends page 1 and the second sends page
     * 2.
     */
    public void loadFeeds() {
        if (feedItems == null) {
            feedItems = new ArrayList<JsonElement>();
            feedAdapter = new FeedAdapter(this, R.layout.list_profile_feed, feedItems, null);
            feedAdapter.feedMode = this.feedMode;
            feedList.setAdapter(feedAdapter);

            feedUrl = new Url("/mobile/feed/group.action");
            feedUrl.put("size", "10");
            feedUrl.putLong("groupId", groupId);

            feedHandler = new ResponseHandler<>(JsonFeeds.class);
            feedRequest = new Request(feedUrl, feedHandler, currentUser.getCredential(), 1);

        }

        if (!feedList.isRefreshing()) {
            feedAdapter.setState(1);
        }

        // The page is advanced before the request is sent; a failed request does not roll it back.
        feedPage++;
        feedUrl.putInt("page", feedPage);

        startAsync(-1, new IpcResultTask(feedRequest), new FeedsResponseHandler(this, this));
    }

    /**
     * The click is passed to NBSEventTrace before it is dispatched on the view id.
     */
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.clear: {
                this.searchText.setText("");
                break;
            }
            case R.id.back: {
                this.finish();
                break;
            }
            // Opens FeedPublish with request code 1; its OK result is handled in onActivityResult,
            // which reloads the current tab. isMember is forwarded only when this activity
            // received it.
            case R.id.button: {
                Intent intent = new Intent();
                intent.setClass(this, FeedPublish.class);
                intent.putExtra("groupId", this.groupId);
                intent.putExtra("type", this.groupType);
                intent.putExtra("title", this.title);
                if (getIntent().hasExtra("isMember"))
                    intent.putExtra("isMember", getIntent().getBooleanExtra("isMember", false));
                this.startActivityForResult(intent, 1);
                break;
            }
            // This case only records the event and hides the publish button; it does not switch
            // lists or change currentTab.
            case R.id.tab_announcements: {
                AnalyticsEvents.trackEvent(this, "event_group_member");
                publishButton.setVisibility(View.GONE);
                break;
            }
            // Departments load only on the first visit, and the search text is cleared only when
            // arriving from another tab, so tapping the active tab again keeps the filter.
            case R.id.tab_departs: {
                AnalyticsEvents.trackEvent(this, "event_group_subordinate");
                if (departItems == null) {
                    loadDeparts(2);
                }
                if (currentTab != TAB_DEPARTS) {
                    searchText.setText("");
                }
                currentTab = TAB_DEPARTS;
                hideLists();
                searchBar.setVisibility(View.VISIBLE);
                departsList.setVisibility(View.VISIBLE);
                // The parent-folder row belongs to the documents tab and is hidden on every other
                // tab.
                findViewById(R.id.parent_layout).setVisibility(View.GONE);
                publishButton.setVisibility(View.GONE);

                updateTabs();
                break;
            }
            case R.id.tab_members: {
                if (memberItems == null) {
                    loadMembers(2);
                }
                if (currentTab != TAB_MEMBERS) {
                    searchText.setText("");
                }
                currentTab = TAB_MEMBERS;
                hideLists();
                searchBar.setVisibility(View.VISIBLE);
                membersList.setVisibility(View.VISIBLE);
                findViewById(R.id.parent_layout).setVisibility(View.GONE);
                publishButton.setVisibility(View.GONE);

                updateTabs();
                break;
            }
            // The feeds tab leaves the search bar hidden by hideLists and does not clear the
            // search text; it is the only tab that shows the publish button.
            case R.id.tab_feeds: {
                if (feedItems == null) {
                    loadFeeds();
                }
                AnalyticsEvents.trackEvent(this, "event_group_detail_feed");
                currentTab = TAB_FEEDS;
                hideLists();
                feedList.setVisibility(View.VISIBLE);
                findViewById(R.id.parent_layout).setVisibility(View.GONE);
                publishButton.setVisibility(View.VISIBLE);

                updateTabs();
                break;
            }
            // The first visit loads the root folder with mode -1; later visits keep whatever
            // folder and items were already shown.
            case R.id.tab_docs: {
                AnalyticsEvents.trackEvent(this, "event_group_doc");
                if (resItems == null) {
                    onFolderChanged(false, -1);
                }
                if (currentTab != TAB_DOCS) {
                    searchText.setText("");
                }
                currentTab = TAB_DOCS;
                hideLists();
                searchBar.setVisibility(View.VISIBLE);
                docsList.setVisibility(View.VISIBLE);
                if (resAdapter != null && !TextUtils.isEmpty(resAdapter.peekFolder().name)) {
                    findViewById(R.id.parent_layout).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.parent_layout).setVisibility(View.GONE);
                }
                publishButton.setVisibility(View.GONE);

                updateTabs();
                break;
            }

        }
    }

    /**
     * Positions greater than the item count fall after the feed items. For example, with 10 items
     * a tap at position 11 loads the next page, but only when the adapter state is 0.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (i > feedAdapter.getItems().size()) {
            feedList.onRefreshComplete();
            if (feedAdapter.getState() == 0) {
                feedAdapter.setState(1);
                loadFeeds();
            }
        }
    }

    /**
     * Scroll callbacks for annsList; both are left empty.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
    }

    /**
     * Every branch reacts only to RESULT_OK; other results skip straight to the superclass call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Copies save_status from the returned detail onto each matching resource in the
                // list. If nothing matches, the list is still redrawn unchanged.
                case 12: {
                    JsonResource res = (JsonResource)data.getParcelableExtra("detail");
                    for (JsonElementTitle item : resItems) {
                        if (item instanceof JsonResource && item.id == res.id) {
                            JsonResource r = (JsonResource)item;
                            r.save_status = res.save_status;
                        }
                    }
                    resAdapter.notifyDataSetChanged();
                    break;
                }
                // After a publish, the visible tab is reloaded and other screens are told through
                // a "refresh_group" broadcast.
                case 1: {
                    switch (currentTab) {
                        case TAB_MEMBERS: {
                            this.searchText.setText("");
                            loadMembers(2);
                            break;
                        }
                        case TAB_DEPARTS: {
                            this.searchText.setText("");
                            loadDeparts(2);
                            break;
                        }
                        case TAB_FEEDS: {
                            // Resetting feedPage to 0 makes loadFeeds request page 1 again, with
                            // the list put into refresh state 2.
                            feedRequest.retryCount = 1;
                            feedList.setRefreshState(2);
                            feedPage = 0;
                            loadFeeds();
                            break;
                        }
                        case TAB_DOCS: {
                            this.searchText.setText("");
                            // outdated=true drops the current folder's items, and mode 1 is forced
                            // instead of the cache-based choice.
                            onFolderChanged(true, 1);
                            break;
                        }
                    }
                    sendRefreshBroadcast();
                    break;
                }

                // Reloads the feed list from page 1 whatever tab is showing; feedRequest must
                // already exist, so the feed tab must have loaded.
                case 42: {
                    feedRequest.retryCount = 1;
                    feedList.setRefreshState(2);
                    feedPage = 0;
                    loadFeeds();
                    break;
                }
            }
        }
        // Called for every request code and result, including ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the "refresh_group" action with no extras.
     */
    private void sendRefreshBroadcast() {
        sendBroadcast(new Intent("refresh_group"));
    }

    /**
     * The search bar is hidden as well; each tab handler shows it again except the feeds tab.
     */
    private void hideLists() {
        searchBar.setVisibility(View.GONE);
        feedList.setVisibility(View.GONE);
        docsList.setVisibility(View.GONE);
        annsList.setVisibility(View.GONE);
        membersList.setVisibility(View.GONE);
        departsList.setVisibility(View.GONE);
    }


    /**
     * Handles one documents page. folderId ties the result to the folder it was requested for, so
     * a late response for a folder the user has left is not shown.
     */
    class ResourceCallback extends ResultHandler {
        String folderId;

        public void setFolderId(String folderId) {
            this.folderId = folderId;
        }

        protected ResourceCallback(Context context) {
            super(context);
        }

        @Override
        protected void onSuccess(JsonElement element) {
            JsonBase result = (JsonBase)element;
            // A failed result with code "group002" shows a depart or group message chosen by
            // groupType, then closes the screen.
            if (!result.isResultOk() && "group002".equals(result.scode)) {
                LabelUtils.makeResToast(GroupDetail.this, groupType == 1 ?
                        R.string.no_such_depart : R.string.no_such_group, Toast.LENGTH_SHORT).show();
                GroupDetail.this.finish();
            } else {
                // A refresh request starts from page 1, so the old items are cleared before the
                // new page is appended.
                if (docsList.isRefreshing()) {
                    resAdapter.getItems().clear();
                    resItems.clear();
                }

                // ignore results for a folder that is no longer shown
                if (Long.valueOf(currentFolderId()).toString().equals(folderId)) {
                    // Folders are appended before files, which is why lastResourceId can use the
                    // last item as the file cursor.
                    JsonResources data = (JsonResources)element;
                    resItems.addAll(data.folders);
                    resItems.addAll(data.files);
                    resAdapter.setItems(resItems);
                    resAdapter.notifyDataSetChanged();
                    // Only ok results mark the url as expanded and update paging. A full page of
                    // 20 files, matching the size parameter, sets state 0; fewer, such as 7, sets
                    // state 2.
                    if (data.isResultOk()) {
                        resAdapter.markExpanded(resUrl.toString());
                        hasMoreFiles = data.files.size() >= 20;
                        if (hasMoreFiles) {
                            resAdapter.setState(0);
                        } else {
                            resAdapter.setState(2);
                        }
                    }
                }
                // The refresh indicator is cleared even when the result belonged to a folder that
                // is no longer shown.
                docsList.onRefreshComplete();
            }
        }

        /**
         * The error state 4 is shown only if the user is still in the folder that failed; the
         * refresh indicator is cleared either way.
         */
        @Override
        protected void onErrorHandled() {
            if (Long.valueOf(currentFolderId()).toString().equals(folderId)) {
                resAdapter.setState(4);
            }
            docsList.onRefreshComplete();
        }
    }

    /**
     * Reloads members with mode 2, which also preloads the member url; as a Runnable it can be
     * handed to a Handler.
     */
    class ReloadMembersTask implements Runnable {
        @Override
        public void run() {
            loadMembers(2);
        }
    }

}
