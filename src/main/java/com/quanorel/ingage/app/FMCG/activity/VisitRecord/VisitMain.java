/*
 * Runs one store visit from start to finish. Each step of the visit becomes one tab in a
 * RadioGroup and one VisitProductFragment page in a ViewPager. The steps come from the server for
 * a new or read-only visit, from the saved instance state after the activity is recreated, or from
 * VisitRecordDatabase for a locally stored visit. Visit-level fields (times, check-in location,
 * orders) collect in urlParams, and picture paths collect in imageMap. Both are written with
 * entityList to the local database: as a draft on back, or as finished after the required items
 * pass and an upload alarm is scheduled. Page views store the target view in public fields such as
 * imageHolder, selectTextView or productLayout before they launch a picker, and onActivityResult
 * sends each result back to that view by request code.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.FMCG.Fragment.VisitProductFragment;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonInventoryItem;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonOrderEntryList;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitEntityList;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitEntryType;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.FMCG.click.VisitItemViewFactory;
import com.quanorel.ingage.app.FMCG.time.DateTimeFormatter;
import com.quanorel.ingage.app.FMCG.visitrecord.VisitRecordDatabase;
import com.quanorel.ingage.app.FMCG.widget.CameraHolderLayout;
import com.quanorel.ingage.app.FMCG.widget.ProductItemView;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonCheckItem;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.JsonElement.JsonProducts;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.activity.choosePictures.DefaultLoadListener;
import com.quanorel.ingage.app.activity.map.MapSwitch;
import com.quanorel.ingage.app.activity.order.AgentOrderCreate;
import com.quanorel.ingage.app.activity.order.OrderCreate;
import com.quanorel.ingage.app.activity.others.LocationMap;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.TransmitDataDb;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.core.Fragment.BaseFragmentActivity;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Three launch flags set the mode: seeOnly shows a server result read-only, finishNoSubmit reopens
 * a finished local record read-only, and finishRunning resumes a local draft for editing. With
 * none of them set, a new visit starts and needs a visit type and a terminal.
 */
public class VisitMain extends BaseFragmentActivity {
    LayoutInflater inflater;
    HorizontalScrollView tabScroll;
    ViewPager viewPager;
    VisitPagerAdapter pagerAdapter;
    RadioGroup tabGroup;
    ImageView tabIndicator;
    TextView signAddress;
    LinearLayout signBottomLayout;
    IosUperLayout iosLayout;

    /**
     * Holds every step and item of the visit. It is set by VisitEntityListCallback, by
     * restoreState or by loadLocalRecord, and most methods below dereference it without a null
     * check, so they can only run once one of those has filled it.
     */
    public JsonVisitEntityList entityList;
    /**
     * In seeOnly mode this is the server id sent to result.action. When a local record is reopened
     * it is the key for the VisitRecordDatabase queries.
     */
    public long visitRecordId;
    /**
     * -1 is the default when the intent has no "type" extra; a new visit closes at once in that
     * case. It is copied into entityList before each save.
     */
    long visitTypeId;
    public JsonTerminal terminal;
    ImageLoader imageLoader = new PhotoLoadCallback(this);
    /**
     * Set to one of two EntityHelper keys depending on terminal.isSelected, and sent to the server
     * as the "objectBelong" parameter.
     */
    long objectBelong;

    int tabIndex = 0;
    int tabOffset = 0;
    /**
     * Saved and restored with the instance state, so the tab layout values survive a recreation.
     */
    ArrayList<Integer> tabTitleWidths = new ArrayList<Integer>();
    /**
     * Its order list is bound by VisitPagerAdapter.getItem to the order step's own list, so
     * collectItemValues sees orders as they are added.
     */
    JsonOrderEntryList orderList = new JsonOrderEntryList();

    /**
     * Non-empty only after restoreState reads it back from a saved bundle. onResume then
     * re-renders the current page so a picture taken before recreation shows up.
     */
    String imageId = "";
    PictureContent productPicture;

    JsonVisitEntryType orderEntry;
    public JsonVisitEntryType inventoryEntry;
    JsonLocation location;
    long startTime = 0;
    long endTime = 0;
    RelativeLayout.LayoutParams tabLayoutParams;
    /**
     * Pixel sizes of the dp_6, dp_12 and dp_22 dimensions, read once in onCreate.
     */
    int dp6Size, dp12Size, dp22Size;

    public ArrayList<JsonItem> allItems = new ArrayList<JsonItem>();
    public ArrayList<JsonItem> entryItems = new ArrayList<JsonItem>();
    /**
     * Visit-level request fields such as startAt, accountId, the in/out location fields, endAt,
     * period and orders. It is stored as JSON in the local record and appended to the submit URL
     * through buildParamPath.
     */
    Map<String, String> urlParams = new HashMap<String, String>();
    /**
     * Maps picture slot keys to local file paths. The key formats are built by setImageValue, and
     * null or empty entries are removed when jsonParams is built.
     */
    Map<String, String> imageMap = new HashMap<String, String>();
    String titleName;
    public boolean seeOnly = false;
    /**
     * Opens an already finished local record; loadLocalRecord turns this into read-only mode.
     */
    boolean finishNoSubmit = false;
    /**
     * Resumes an unfinished local record; its database row is deleted once loaded and written
     * again on back or finish.
     */
    boolean finishRunning = false;

    /**
     * Set by page views before they start a picture chooser, so a request code 63 result can fill
     * the right holder. Its tag is the slot label passed to setImageValue.
     */
    public CameraHolderLayout imageHolder;
    public View productCameraView;
    public LinearLayout orderLayout;
    public TextView selectTextView;
    public LinearLayout productLayout;

    /**
     * Rebuilt on each confirm; it holds the items that block finishing so clickInvalidTabs can
     * jump to their tabs.
     */
    ArrayList<JsonItem> requiredItems = new ArrayList<JsonItem>();

    VisitItemViewFactory orderViewFactory;

    /**
     * Products returned by the chooser for request code 109; each becomes a product sub-entry of
     * the current product step.
     */
    ArrayList<JsonProduct> selectedProducts = new ArrayList<>();
    /**
     * Products returned for request code 132; cleared on each result before they are turned into
     * inventory rows.
     */
    ArrayList<JsonProduct> inventoryProducts = new ArrayList<>();

    // For inventory
    public VisitProductFragment inventoryFragment;

    // For product views
    JsonVisitEntryType currentEntry;

    /**
     * Local store of visit records, keyed by the startTime passed as the first argument to save.
     */
    VisitRecordDatabase visitRecordDb;
    /**
     * JSON object of non-empty picture paths, rebuilt by fillJsonParams or finishVisit just before
     * each save.
     */
    JSONObject jsonParams;

    /**
     * Reads the launch extras and picks one of three start paths: a read-only server result, a
     * local record (from the bundle or the database), or a new visit (from the bundle or the
     * server).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared so onResume does not re-render a page unless restoreState sets it again.
        imageId = "";
        setContentView(R.layout.visit_main);
        visitRecordDb = VisitRecordDatabase.getInstance(this);
        orderViewFactory = new VisitItemViewFactory(this);
        dp6Size = getResources().getDimensionPixelSize(R.dimen.dp_6);
        dp12Size = getResources().getDimensionPixelSize(R.dimen.dp_12);
        dp22Size = getResources().getDimensionPixelSize(R.dimen.dp_22);

        tabScroll = (HorizontalScrollView) findViewById(R.id.visit_main_tab_scroll);
        viewPager = (ViewPager) findViewById(R.id.mViewPager);
        tabGroup = (RadioGroup) findViewById(R.id.tab_scroll_title);
        tabIndicator = (ImageView) findViewById(R.id.tab_bottom_indicator);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        ((TextView) findViewById(R.id.confirm)).setText(LabelUtils
                .getLabelFromApp(R.string.finish));
        ((TextView) findViewById(R.id.confirm)).setVisibility(View.VISIBLE);
        // The confirm and back views and the sign-in bar all send clicks to onClick below.
        findViewById(R.id.confirm).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        location = (JsonLocation) getIntent().getParcelableExtra("location");
        finishNoSubmit = getIntent().getBooleanExtra(
                "visit_finish_no_submit", false);
        visitTypeId = getIntent().getLongExtra("type", -1);
        terminal = getIntent().getParcelableExtra("agent");
        // The visit start time; it is also the key of the local record and the base for the visit
        // period in minutes.
        startTime = System.currentTimeMillis();
        seeOnly = getIntent().getBooleanExtra("see_only", false);
        finishRunning = getIntent().getBooleanExtra("visit_finish_running",
                false);
        visitRecordId = getIntent().getLongExtra("visitRecordId", 0);
        titleName = getIntent().getStringExtra("name");
        signBottomLayout = (LinearLayout) findViewById(R.id.visit_sign_bottom_layout);
        signBottomLayout.setOnClickListener(this);
        signAddress = (TextView) signBottomLayout
                .findViewById(R.id.visit_sign_address);
        if (!TextUtils.isEmpty(titleName)) {
            ((TextView) findViewById(R.id.title)).setText(titleName);
        }

        // Read-only mode shows the recorded address, and the sign-in bar opens the map only when a
        // location was passed. The finish button is hidden.
        if (seeOnly) {
            if (location != null) {
                signAddress.setText(location.address);
                signBottomLayout.setEnabled(true);
            } else {
                signBottomLayout.setEnabled(false);
            }

            ((TextView) findViewById(R.id.confirm)).setVisibility(View.GONE);
            requestVisitData();
        } else {
            signBottomLayout.setEnabled(true);
            // A local record is restored from the bundle after a recreation, and loaded from the
            // database on a first launch.
            if (finishNoSubmit || finishRunning) {
                if (savedInstanceState != null) {
                    restoreState(savedInstanceState);
                    setupRestoredEntries();
                } else {
                    loadLocalRecord();
                }
            } else {
                // A new visit needs both the visit type and the terminal; without either the
                // activity closes and skips the listener setup below.
                if (visitTypeId == -1 || terminal == null) {
                    finish();
                    return;
                } else {
                    objectBelong = EntityHelper.EntityKeys.idSixtySix;
                    if (terminal.isSelected) {
                        objectBelong = EntityHelper.EntityKeys.idSixtySeven;
                    }
                    urlParams.put("startAt", startTime + "");
                    urlParams.put("accountId", terminal.id + "");
                    urlParams.put("objectBelong", objectBelong + "");
                    signAddress
                            .setText(LabelUtils.getLabelFromApp(R.string.fmcg_place_loaction));
                    if (location != null) {
                        signAddress.setText(location.name);
                        // Latitude and longitude are divided by 1E6 before sending, so a stored
                        // 31230416 is sent as "31.230416". The same point is used for check-in and
                        // check-out.
                        urlParams.put("latitudeIn", "" + location.latitude
                                / 1E6);
                        urlParams.put("longitudeIn", "" + location.longitude
                                / 1E6);
                        urlParams.put("addressIn", location.address);
                        urlParams.put("nameIn", location.name);
                        // Status "1" is set only when a location came with the launch intent.
                        urlParams.put("status", "1");
                        urlParams.put("latitudeOut", "" + location.latitude
                                / 1E6);
                        urlParams.put("longitudeOut", "" + location.longitude
                                / 1E6);
                        urlParams.put("addressOut", location.address);
                        urlParams.put("nameOut", location.name);
                    }

                    DebugLog.logError("submitUrlMap", urlParams.toString());

                    // After a recreation the saved steps are reused, so the server is not asked
                    // again.
                    if (savedInstanceState != null) {
                        restoreState(savedInstanceState);
                        setupRestoredEntries();
                    } else {
                        requestVisitData();
                    }
                }
            }
        }

        // Listeners are attached on every path that does not return early, including the ones
        // whose steps arrive later from the server.
        setPageListeners();
    }

    /**
     * Reads back, key by key, what onSaveInstanceState wrote. It must run before
     * setupRestoredEntries, which uses the restored entityList and terminal.
     */
    private void restoreState(Bundle savedInstanceState) {
        entityList = savedInstanceState.getParcelable("entryList");
        // The saved maps were written as HashMap copies, so these casts hold.
        urlParams = (HashMap<String, String>) savedInstanceState.getSerializable("urlParams");
        imageMap = (HashMap<String, String>) savedInstanceState.getSerializable("imageMap");
        // Falls back to the intent's type when the bundle has no saved value.
        visitTypeId = savedInstanceState.getLong("visitTypeId", visitTypeId);
        tabTitleWidths = savedInstanceState
                .getIntegerArrayList("tabTitleWidths");
        terminal = savedInstanceState.getParcelable("terminal");
        titleName = savedInstanceState.getString("agentName");
        location = savedInstanceState.getParcelable("inLocation");
        startTime = savedInstanceState.getLong("startTime");
        imageId = savedInstanceState.getString("imageId");
        ((TextView) findViewById(R.id.title)).setText(titleName);
        DebugLog.logError("我进来了", "我进来了");
        // imageId and ImageArray are written together only when imageHolder existed, so a
        // non-empty imageId means this list was saved too.
        ArrayList<PictureContent> pictures = savedInstanceState.getParcelableArrayList("ImageArray");

        // A picture capture was pending at recreation: the path kept under "ImagePath" in
        // TransmitDataDb is added to the saved pictures and written into the item labelled
        // imageId.
        if (!TextUtils.isEmpty(imageId)) {
            String imagePath = TransmitDataDb.getString("ImagePath");
            DebugLog.logError("崩溃图片Id", imageId);
            if (!TextUtils.isEmpty(imagePath)) {
                PictureContent bean = new PictureContent();
                bean.path = imagePath;
                pictures.add(bean);
                DebugLog.logError("崩溃图片Id", imageId);
                DebugLog.logError("崩溃图片地址", imagePath);
                setImageValue(imageId, pictures);
            }
        }

    }

    /**
     * Saves the visit state so the activity can be rebuilt with the same steps, parameters and
     * pending picture.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("entryList", entityList);
        // Copies into HashMap so the maps can go in as Serializable and restoreState can cast them
        // back.
        outState.putSerializable("urlParams", new HashMap<String, String>(urlParams));
        outState.putSerializable("imageMap", new HashMap<String, String>(imageMap));
        outState.putLong("visitTypeId", visitTypeId);
        outState.putIntegerArrayList("tabTitleWidths", tabTitleWidths);
        outState.putParcelable("terminal", terminal);
        // The current title text is stored as "agentName" and becomes titleName on restore.
        outState.putString("agentName", ((TextView) findViewById(R.id.title))
                .getText().toString());
        outState.putParcelable("inLocation", location);
        outState.putLong("startTime", startTime);

        // The picture label and list are saved only when a page has set imageHolder.
        if (imageHolder != null) {
            outState.putString("imageId", (String) imageHolder.getTag());
            outState.putParcelableArrayList("ImageArray", imageHolder.pictures);
        }

    }

    /**
     * In edit mode the hardware back key saves a draft exactly as the back button in onClick does,
     * then closes the activity. In read-only mode it just closes it. Other keys go to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (seeOnly) {
                finish();
            } else {
                // Product steps are serialized into their special items first, so the saved
                // entityList holds the current product values.
                saveEntryValues();
                entityList.visitTypeId = visitTypeId;
                fillJsonParams(imageMap);

                entityList.collectOtherItems();
                // TYPE_2 marks the record as a draft, unlike TYPE_FINISHED in finishVisit.
                visitRecordDb.save(startTime, terminal.id, terminal.name,
                        entityList, new JSONObject(urlParams).toString(),
                        !(jsonParams instanceof JSONObject) ? jsonParams.toString() : NBSJSONObjectInstrumentation.toString(
                                jsonParams), DateTimeFormatter.formatDate(startTime),
                        JsonVisitRecord.TYPE_2);
                finish();
            }
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Rebuilds a visit from the local database: steps from queryEntityList, account and remark
     * from queryRecord, and pictures from getUrlImageMap. It then builds the tabs and pager.
     */
    private void loadLocalRecord() {
        // A finished record opens read-only: no sign-in change, no finish button.
        if (finishNoSubmit) {
            signBottomLayout.setEnabled(false);
            findViewById(R.id.confirm).setVisibility(View.GONE);
            seeOnly = true;
        }

        // A fresh terminal carries only the id and name read from the stored record below.
        terminal = new JsonTerminal();
        entityList = visitRecordDb.queryEntityList(visitRecordId);

        if (entityList != null) {
            // The scan stops at the first order step (typeCode 2), so an inventory step (typeCode
            // 3) is picked up only if it comes before that order step.
            for (JsonVisitEntryType e : entityList.getSteps()) {
                if (e.typeCode == 2) {
                    orderEntry = e;
                    break;
                }
                if (e.typeCode == 3) {
                    inventoryEntry = e;
                }
            }
        }

        // When a finished record is viewed, an order tab with no orders is dropped.
        if (orderEntry != null && finishNoSubmit
                && orderEntry.orders.size() == 0) {
            entityList.getSteps().remove(orderEntry);
        }

        // entityList must be non-null here; queryEntityList has to find the record for the steps
        // below to work.
        visitTypeId = entityList.visitTypeId;
        JsonVisitRecord visitRecord = visitRecordDb.queryRecord(visitRecordId);
        terminal.id = visitRecord.accountId;
        terminal.name = visitRecord.accountName;
        // The remark holds the saved urlParams JSON. jsonToMap also resets startTime from its
        // startAt value, so saving again reuses the same record key.
        urlParams = jsonToMap(entityList.remark);
        for (Map.Entry<String, String> val : urlParams.entrySet()) {
            if (val.getKey().equals("nameIn")) {
                signAddress.setText(val.getValue());
                break;
            }
        }
        // Only the name and address are rebuilt; latitude and longitude stay at their defaults on
        // this location object.
        location = new JsonLocation();
        location.name = urlParams.get("nameIn");
        location.address = urlParams.get("addressIn");
        imageMap = visitRecordDb.getUrlImageMap(visitRecordId);
        if (!TextUtils.isEmpty(terminal.name)) {
            ((TextView) findViewById(R.id.title)).setText(terminal.name);
        }

        // The resumed draft's row is removed; back or finish saves it again under the same
        // startTime.
        if (finishRunning) {
            visitRecordDb.deleteRecord(visitRecordId);
        }

        buildTabs();
        setupPager(entityList.getSteps());
    }

    /**
     * Asks the server for the visit steps: the recorded result by visitRecordId in read-only mode,
     * otherwise a fresh form for visitTypeId. The response is parsed as JsonVisitEntityList and
     * handed to VisitEntityListCallback.
     */
    private void requestVisitData() {
        Url url;
        if (seeOnly) {
            url = new Url("/mobile/visit/result.action");
            url.putLong("id", visitRecordId);
        } else {
            url = new Url("/mobile/visit/open-create.action");
            url.putLong("visitTypeId", visitTypeId);
        }

        JsonResponseHandler responseHandler = new JsonResponseHandler(
                JsonVisitEntityList.class);
        Request request = new Request(url, responseHandler, UserPrefs
                .loadUser().getToken(),
                1);
        startAsync(R.string.wait, new IpcResultTask(request),
                new VisitEntityListCallback(this, this));
    }

    /**
     * Adds the synthetic steps to the server's steps: an inventory tab when checkStock is set, and
     * an order tab either for ordering in edit mode or for showing orders that already exist. It
     * then builds the tabs and pager.
     */
    public void setupEntries() {
        if (!seeOnly) {
            // The stock object is the terminal being visited; in read-only mode the server's value
            // is kept.
            entityList.objectStockId = terminal.id;
        }
        if (entityList.checkStock) {
            // The inventory step gets typeCode 3 and the fixed id 111. Labels and item lookups
            // match steps by id, so this id must stay distinct from the server's step ids.
            inventoryEntry = new JsonVisitEntryType();
            inventoryEntry.typeCode = 3;
            inventoryEntry.name = LabelUtils.getLabelFromApp(R.string.inventory);
            inventoryEntry.id = 111;
            inventoryEntry.resetJson();
            entityList.getSteps().add(inventoryEntry);

        }
        if (seeOnly && entityList.checkStock) {

        }
        // In edit mode with checkOrder an empty order tab is added. Otherwise a tab is added only
        // if the server returned orders, which are then copied into it. For example, a result with
        // two orders gives a read-only order tab listing both.
        if (!seeOnly && entityList.checkOrder) {
            orderEntry = new JsonVisitEntryType();
            orderEntry.typeCode = 2;
            orderEntry.name = LabelUtils.getLabelFromApp(R.string.fmcg_submit_order);
            orderEntry.id = 110;
            orderEntry.resetJson();
            entityList.getSteps().add(orderEntry);
        } else if (entityList.orders.size() > 0) {
            orderEntry = new JsonVisitEntryType();
            orderEntry.typeCode = 2;
            orderEntry.name = LabelUtils.getLabelFromApp(R.string.fmcg_submit_order);
            orderEntry.id = 110;
            orderEntry.resetJson();
            orderEntry.orders.clear();
            orderEntry.orders.addAll(entityList.orders);
            entityList.getSteps().add(orderEntry);
        }
        // buildTabs runs first because it closes the activity when there are no steps at all.
        buildTabs();
        setupPager(entityList.getSteps());
    }

    /**
     * Used after a recreation: the saved steps already include the synthetic order and inventory
     * steps, so they are only found again, not added. Unlike loadLocalRecord's scan this one goes
     * through every step, and the last match wins.
     */
    private void setupRestoredEntries() {
        if (!seeOnly) {
            entityList.objectStockId = terminal.id;
        }
        for (JsonVisitEntryType e : entityList.getSteps()) {
            if (e.typeCode == 2) {
                orderEntry = e;
            }
            if (e.typeCode == 3) {
                inventoryEntry = e;
            }
        }
        buildTabs();
        setupPager(entityList.getSteps());
    }

    /**
     * The pager and the tab group each update the other through these two listeners.
     */
    private void setPageListeners() {
        viewPager.setOnPageChangeListener(new VisitPageChangeListener(this));
        tabGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this));
    }

    /**
     * The adapter shares the same list object as entityList, so steps removed or added before this
     * call are what the pager shows.
     */
    private void setupPager(ArrayList<JsonVisitEntryType> entries) {

        pagerAdapter = new VisitPagerAdapter(getSupportFragmentManager(),
                entries);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Builds one RadioButton per step in step order. The button id is the step index, so tab id i,
     * child i and page i all refer to step i; clickInvalidTabs relies on this.
     */
    private void buildTabs() {
        // An offscreen limit equal to the step count keeps every page alive, so views referenced
        // by fields such as imageHolder or orderLayout, and values typed into them, are not
        // destroyed when the user swipes.
        viewPager.setOffscreenPageLimit(entityList.getSteps().size());
        tabGroup.removeAllViews();
        if (entityList.getSteps().size() == 0) {
            finish();
        } else {
            for (int i = 0; i < entityList.getSteps().size(); i++) {
                RadioButton rButton = (RadioButton) inflater.inflate(
                        R.layout.fmcg_tab_button_item, null);
                rButton.setId(i);
                rButton.setText(entityList.getSteps().get(i).name);
                // Only the first tab starts highlighted, matching the pager's initial page 0.
                if (i == 0) {
                    rButton.setTextColor(Color.parseColor("#5AB0EB"));
                }
                rButton.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                tabGroup.addView(rButton);
            }

            // The listener is added after all buttons exist so it sees the full tab row once it is
            // laid out.
            tabGroup.getViewTreeObserver().addOnGlobalLayoutListener(
                    new TabLayoutGlobalListener(this));
        }
    }

    /**
     * Handles three views: confirm checks the sign-in and then the required items, back saves a
     * draft or just closes in read-only mode, and the sign-in bar opens a map.
     */
    @Override
    public void onClick(View v) throws NullPointerException {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.confirm:

                // Without a check-in location, or with a latitude or longitude missing or "0", the
                // user is asked to either go and sign in or continue with
                // ContinueSubmitClickListener.
                if (location == null
                        || TextUtils.isEmpty(urlParams.get("latitudeIn"))
                        || TextUtils.isEmpty(urlParams.get("latitudeIn"))
                        || "0".equals(urlParams.get("latitudeIn"))
                        || "0".equals(urlParams.get("longitudeIn"))) {
                    UiHelper.showTwoButtonCallbackDialog(
                            this,
                            LabelUtils.getTemplateString(this, R.string.dialog_hint),
                            LabelUtils
                                    .getTemplateString(this,
                                            R.string.fmcg_visit_record_check_alter_sign),
                            LabelUtils.getTemplateString(this, R.string.fmcg_visit_record_go_sign),
                            LabelUtils.getTemplateString(this, R.string.fmcg_visit_record_ok),
                            new ContinueSubmitClickListener(this),
                            new LocationClickListener(this)).show();
                } else {
                    checkRequiredItems();
                }
                break;
            case R.id.back:
                if (seeOnly) {
                    finish();
                } else {
                    saveEntryValues();
                    entityList.visitTypeId = visitTypeId;
                    fillJsonParams(imageMap);

                    entityList.collectOtherItems();
                    // Same draft save as the back key: TYPE_2, with urlParams as JSON and the
                    // non-empty picture paths.
                    visitRecordDb.save(startTime, terminal.id, terminal.name,
                            entityList, new JSONObject(urlParams).toString(),
                            jsonParams.toString(),
                            DateTimeFormatter.formatDate(startTime),
                            JsonVisitRecord.TYPE_2);
                    finish();
                }
                break;
            case R.id.visit_sign_bottom_layout:
                // Read-only mode shows the recorded point; edit mode opens location selection, and
                // a returned location is read by request code 34 in onActivityResult.
                if (seeOnly) {
                    if (location != null) {
                        LocationMap.startMap(this,
                                Double.valueOf(location.latitudeStr),
                                Double.valueOf(location.longitudeStr),
                                location.name, location.address);
                    }
                } else {
                    MapSwitch.startMapSelection(this, null, location);
                }
                break;

        }
    }

    /**
     * Checks the visit and finishes it: it stamps the end time, period and order ids into
     * urlParams, collects the items that are still required, and then either jumps to the first
     * invalid tabs or saves the visit as finished.
     */
    final void checkRequiredItems() {

        // Product values must be serialized into their special items before the required checks
        // read item values.
        saveEntryValues();
        entityList.visitTypeId = visitTypeId;

        endTime = System.currentTimeMillis();
        urlParams.put("endAt", "" + endTime);
        // The period counts minute boundaries crossed: a start at 10:00:50 and an end at 10:01:10
        // give 1. A visit within one minute gives 0, which is raised to 1.
        int time = (int) (endTime / (60 * 1000) - startTime / (60 * 1000));
        if (time == 0) {
            time = 1;
        }
        urlParams.put("period", time + "");

        // Order ids are joined with "&", so orders 5 and 9 give "5&9".
        if (orderEntry != null && orderEntry.orders.size() > 0) {
            StringBuilder orders = new StringBuilder();
            for (int i = 0; i < orderEntry.orders.size(); i++) {
                orders.append(orderEntry.orders.get(i).id);
                if (i < orderEntry.orders.size() - 1) {
                    orders.append("&");
                }
            }
            DebugLog.logError("订单", orders.toString());
            urlParams.put("orders", orders.toString());
        }

        // collectOtherItems runs before entityList.items is read, and requiredItems is cleared so
        // items from an earlier confirm do not remain.
        entityList.collectOtherItems();
        requiredItems.clear();
        for (JsonItem i : entityList.items) {
            // A required item blocks finishing when it is empty. A required picture item (type 11)
            // also blocks when it has fewer "##"-separated paths than picNumber: "a##b" with
            // picNumber 3 gives 2 < 3.
            if (i.getMustEnterFlg() == 1 && TextUtils.isEmpty(i.getItemValue())) {
                requiredItems.add(i);
                continue;
            }

            if (i.getMustEnterFlg() == 1 && i.getItemTypeEntry() == 11 && !TextUtils.isEmpty(i.getItemValue()) && i.getItemValue().split("##").length < i.picNumber) {
                requiredItems.add(i);
            }


        }
        // With any item missing, the visit is not saved; the user is sent to the tabs that hold
        // the gaps.
        if (!requiredItems.isEmpty()) {
            clickInvalidTabs();
            return;
        }

        entityList.visitTypeId = visitTypeId;
        entityList.collectOtherItems();
        finishVisit(imageMap);
    }

    /**
     * Clicks the tab of every step that owns a missing item, in step order. Each performClick
     * moves the selection, so the user ends on the last such step. For example, gaps in steps 1
     * and 3 leave tab 3 selected.
     */
    private void clickInvalidTabs() {

        for (int i = 0; i < entityList.getSteps().size(); i++) {

            for (JsonItem c : requiredItems) {

                if (entityList.getSteps().get(i).id == c.visitEntryId) {
                    ((RadioButton) tabGroup.getChildAt(i)).performClick();
                    break;
                }
            }
        }

    }

    /**
     * Routes results from the pickers this screen starts, by request code, and only for RESULT_OK.
     * Each case catches its own exceptions, so a failure inside one case leaves any fields it
     * already changed as they are and stops the rest of that case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.logError("图片Id", "onActivityResult");
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 34:
                    try {
                        if (data != null) {
                            // Request 34 replaces the check-in location and rewrites both the in
                            // and out fields from it; the status field is not touched.
                            location = (JsonLocation) data.getParcelableExtra("location");
                            signAddress.setText(location.name);
                            urlParams.put("latitudeIn", "" + location.latitude
                                    / 1E6);
                            urlParams.put("longitudeIn", "" + location.longitude
                                    / 1E6);
                            urlParams.put("addressIn", location.address);
                            urlParams.put("nameIn", location.name);
                            urlParams.put("latitudeOut", "" + location.latitude
                                    / 1E6);
                            urlParams.put("longitudeOut", "" + location.longitude
                                    / 1E6);
                            urlParams.put("addressOut", location.address);
                            urlParams.put("nameOut", location.name);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 63:
                    try {

                        // Request 63 replaces the holder's pictures and redraws it, with an empty
                        // list when nothing came back. The holder's tag is the "entryId_itemId"
                        // label that setImageValue writes into.
                        imageHolder.pictures = data
                                .getParcelableArrayListExtra("selected");

                        String imageId;
                        //加载图片路径
                        if (imageHolder.pictures != null
                                && !imageHolder.pictures.isEmpty()) {
                            imageHolder.removeAllViews();
                            imageHolder.loadPictures(this, imageHolder.pictures);
                        } else {
                            imageHolder.removeAllViews();
                            imageHolder.loadPictures(this,
                                    new ArrayList<PictureContent>());
                        }
                        //赋值
                        imageId = (String) imageHolder.getTag();
                        DebugLog.logError("图片Id", imageId);
                        setImageValue(imageId, imageHolder.pictures);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 77:
                    try {
                        // Request 77 returns a newly created order, which is shown in the order
                        // page and added to the order step's list. That list is the one bound to
                        // orderList, so it is also sent at submit.
                        JsonOrder order = data.getParcelableExtra("order");
                        if (orderLayout != null) {
                            orderLayout.addView(orderViewFactory
                                    .createOrderView(order));
                            orderEntry.orders.add(order);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 107:
                    try {

                        // Request 107 is a single choice. The text view's tag names the target
                        // item as "entryId_itemId" or "productId_itemId_entryId", and
                        // selectTextView is cleared afterwards so a later result cannot write to
                        // the same view.
                        JsonSelectItem item = (JsonSelectItem) data
                                .getParcelableExtra("object");
                        if (item != null && selectTextView != null) {
                            selectTextView.setText(item.getSelectItemName());
                            String label = (String) selectTextView.getTag();
                            setSelectItemValue(label.split("_"), item);
                            selectTextView = null;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 108:

                    try {
                        // Request 108 is a multiple choice. Names are joined for display and ids
                        // for the value: choosing A (id 4) and B (id 7) shows "A,B" and stores
                        // "4,7" in selectItemName. The id -110 is set on every result.
                        if (resultCode == RESULT_OK) {
                            List<JsonCheckItem> list = data
                                    .getParcelableArrayListExtra("itemList");
                            if (selectTextView != null) {
                                JsonSelectItem item = new JsonSelectItem();
                                StringBuilder sb = new StringBuilder();
                                StringBuilder idSb = new StringBuilder();
                                for (int i = 0; i < list.size(); i++) {
                                    JsonCheckItem inter = list.get(i);
                                    sb.append(inter.getCheckItemName()).append(
                                            ",");
                                    idSb.append(inter.getCheckItemId()).append(
                                            ",");
                                }
                                if (sb.length() > 0) {
                                    selectTextView.setText(sb.substring(0,
                                            sb.length() - 1));
                                    item.selectItemName = idSb
                                            .substring(0, idSb.length() - 1);
                                } else {
                                    selectTextView.setText("");
                                }
                                item.setSelectItemId(-110);
                                String label = (String) selectTextView.getTag();
                                setSelectItemValue(label.split("_"), item);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case 109:
                    try {

                        // Request 109 adds products to a product step. The step is the one whose
                        // id equals the layout's Long tag; each chosen product gets its own copy
                        // of that step's template, which is added to extraList and shown as a
                        // ProductItemView.
                        selectedProducts = data
                                .getParcelableArrayListExtra("selected");

                        if (productLayout != null) {
                            long entryId = (Long) productLayout.getTag();
                            for (JsonVisitEntryType step : entityList.getSteps()) {
                                if (entryId == step.id) {
                                    currentEntry = step;
                                }
                            }

                            for (int i = 0; i < selectedProducts.size(); i++) {
                                JsonProduct product = selectedProducts.get(i);

                                JsonVisitEntryType entry = currentEntry
                                        .copyEntry();
                                entry.setProductId(product.id);
                                entry.setProductName(product.name);
                                currentEntry.extraList.getSteps().add(entry);
                                ProductItemView itemView = new ProductItemView(
                                        this, entry, productLayout, currentEntry);
                                productLayout.addView(itemView);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 110:

                    try {

                        // Request 110 sets a product picture: only the first chosen picture is
                        // kept, stored as the camera view's tag and shown in place of the camera
                        // icon.
                        ArrayList<PictureContent> pictureContents = data
                                .getParcelableArrayListExtra("selected");

                        if (pictureContents != null && !pictureContents.isEmpty()) {

                            PictureContent content = (PictureContent) data
                                    .getParcelableArrayListExtra(
                                            "selected")
                                    .get(0);
                            this.productPicture = content;
                            productCameraView.setTag(productPicture);
                            productCameraView
                                    .findViewById(R.id.product_camera)
                                    .setVisibility(View.GONE);

                            ImageView showImage = (ImageView) productCameraView
                                    .findViewById(R.id.show_image);
                            showImage.setVisibility(View.VISIBLE);
                            setupImagePicker(showImage, productPicture.path);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 111:
                    try {
                        // Request 111 removes that picture. The camera icon comes back, and the
                        // item labelled by the camera icon's tag is cleared through setImageValue
                        // with null.
                        productCameraView.findViewById(R.id.show_image)
                                .setVisibility(View.GONE);
                        productCameraView.findViewById(R.id.product_camera)
                                .setVisibility(View.VISIBLE);
                        productCameraView.setTag(null);
                        setImageValue(
                                (String) productCameraView
                                        .findViewById(R.id.product_camera)
                                        .getTag(), null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 112:
                    try {

                        // Request 112 reads the scanned barcode from the "result" extra and looks
                        // the product up on the server.
                        Bundle bundle = data.getExtras();
                        String barcode = bundle.getString("result");
                        searchByBarcode(barcode);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 132:
                    try {
                        // Request 132 adds inventory rows, with quantity and total at "0". Each is
                        // inserted at index 0, so picking P1 then P2 gives P2, P1 ahead of the
                        // existing rows. The product id string is then rebuilt and the list
                        // redrawn.
                        if (inventoryEntry == null && inventoryFragment != null) {
                            return;
                        }
                        inventoryProducts.clear();
                        ArrayList<JsonProduct> resultProducts = data
                                .getParcelableArrayListExtra("selected");

                        inventoryProducts.addAll(resultProducts);
                        for (JsonProduct product : inventoryProducts) {
                            JsonInventoryItem item = new JsonInventoryItem();
                            item.name = product.name;
                            item.customProductId = product.id;
                            item.customAccountId = terminal.id;
                            item.productPrice = product.price;
                            item.productNumber = "0";
                            item.amountTotal = "0";
                            inventoryEntry.inventoryItems.add(0, item);
                        }

                        updateInventoryIds();
                        inventoryFragment.inventoryAdapter
                                .notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }

    /**
     * Joins the product ids of all inventory rows with commas: rows for products 3 and 8 give
     * "3,8", and no rows give "".
     */
    public void updateInventoryIds() {
        String pIds = "";
        for (JsonInventoryItem i : inventoryEntry.inventoryItems) {
            pIds += (i.customProductId + ",");
        }
        if (!TextUtils.isEmpty(pIds)) {
            pIds = pIds.substring(0, pIds.length() - 1);
        }
        inventoryEntry.productIds = pIds;
    }

    /**
     * Looks up products by barcode; the response is parsed as JsonProducts and handed to
     * ProductScanCallback.
     */
    private void searchByBarcode(String barcode) {

        Url url = new Url("/mobile/product/barcode-search.action");
        url.put("barCode", barcode);

        JsonResponseHandler responseHandler = new JsonResponseHandler(
                JsonProducts.class);

        Request request = new Request(url, responseHandler, UserPrefs
                .loadUser().getToken(),
                1);
        startAsync(R.string.wait, new IpcResultTask(request),
                new ProductScanCallback(this, this));
    }

    /**
     * For each product step (typeCode 1) that has a special item, writes that step's per-product
     * sub-entries into the special item as one JSON value. Every save and the required-item check
     * call this first.
     */
    private void saveEntryValues() {
        for (JsonVisitEntryType entryType : entityList.getSteps()) {

            if (entryType.typeCode == 1 && entryType.specialItem != null) {
                entryType.specialItem.setItemValue(entryType.extraList
                        .toProductListJson());
            }
        }
    }

    /**
     * Saves the visit as finished and hands it on: picture paths go into jsonParams, the record is
     * stored as TYPE_FINISHED, the upload alarm is scheduled, and the detail screen opens
     * read-only for this record.
     */
    private void finishVisit(Map<String, String> imageMap) {
        jsonParams = new JSONObject();
        for (Iterator<Map.Entry<String, String>> it = imageMap.entrySet()
                .iterator(); it.hasNext(); ) {
            Map.Entry<String, String> entry = it.next();
            if (!TextUtils.isEmpty(entry.getValue())) {
                try {
                    jsonParams.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Removing through the iterator deletes empty slots from the imageMap field
                // itself, including the null slots written by setImageValue.
                it.remove();
            }
        }
        visitRecordDb.save(startTime, terminal.id, terminal.name,
                entityList, new JSONObject(urlParams).toString(),
                !(jsonParams instanceof JSONObject) ? jsonParams.toString() : NBSJSONObjectInstrumentation.toString(
                        jsonParams), DateTimeFormatter.formatDate(startTime),
                JsonVisitRecord.TYPE_FINISHED);
        VisitRecordInBack.scheduleUploadAlarm(this, false);
        Intent detailIntent = new Intent(this, VisitDetailMain.class);
        detailIntent.putExtra("visit_finish_no_submit", true);
        // The detail screen receives startTime as its record id, the same key passed as the first
        // argument to save above.
        detailIntent.putExtra("visitRecordId", startTime);
        detailIntent.putExtra("from_visit", true);
        detailIntent.putExtra("name", terminal.name);
        detailIntent.putExtra("tenant", terminal.id);
        startActivity(detailIntent);
        finish();
    }

    /**
     * The same filter as finishVisit, used before draft saves: non-empty paths go into jsonParams,
     * and empty slots are removed from the given map.
     */
    private void fillJsonParams(Map<String, String> imageMap) {
        jsonParams = new JSONObject();
        for (Iterator<Map.Entry<String, String>> it = imageMap.entrySet()
                .iterator(); it.hasNext(); ) {
            Map.Entry<String, String> entry = it.next();
            if (!TextUtils.isEmpty(entry.getValue())) {
                try {
                    jsonParams.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                it.remove();
            }
        }
    }

    /**
     * Stores a chosen value by label. "productId_itemId_entryId" has three parts and sets the id
     * as text on a product sub-entry's item. "entryId_itemId" has two parts and passes the whole
     * choice to the step's item. For example, "12_5_40" targets item 5 of product 12 in step 40.
     */
    private void setSelectItemValue(String[] labels, JsonSelectItem item) {
        if (labels.length == 3) {
            for (JsonVisitEntryType entry : entityList.getSteps()) {
                if (entry.id == Long.valueOf(labels[2])) {
                    for (JsonVisitEntryType extra : entry.extraList
                            .getSteps()) {
                        if (extra.productId == Long.valueOf(labels[0])) {
                            extra.findItemById(Long.valueOf(labels[1]))
                                    .setItemValue(item.getSelectItemId() + "");
                            break;
                        }
                    }
                    break;
                }
            }
        }

        if (labels.length == 2) {
            for (JsonVisitEntryType entry : entityList.getSteps()) {
                if (entry.id == Long.valueOf(labels[0])) {
                    entry.findItemById(Long.valueOf(labels[1])).setItemValueItem(item);
                    break;
                }
            }
        }
    }

    /**
     * Writes picture paths into an item and into imageMap, using the same label formats as
     * setSelectItemValue.
     */
    void setImageValue(String label, ArrayList<PictureContent> value) {
        String[] labels = label.split("_");
        if (labels.length == 2) {
            for (JsonVisitEntryType entry : entityList.getSteps()) {
                if (entry.id == Long.valueOf(labels[0])) {
                    entry.findItemById(Long.valueOf(labels[1])).setImagePath(
                            value);

                    for (int i = 0; i < value.size(); i++) {

                        // Filled slots use keys like "7_@@%0%" and "7_@@%1%" for item 7 with two
                        // pictures. The following loop then nulls "7_@@%2%" through "7_@@%8%",
                        // giving nine slots in all.
                        imageMap.put(labels[1] + "_@@%" + i + "%", value.get(i).path);
                    }

                    for (int i = value.size(); i < 9; i++) {

                        imageMap.put(labels[1] + "_@@%" + i + "%", null);

                    }
                    break;
                }
            }
        }

        // A product picture has a single slot, keyed "itemId_productId@@": the label "12_5_40"
        // gives the key "5_12@@", set to the first path or to null when the picture was removed.
        if (labels.length == 3) {
            for (JsonVisitEntryType entry : entityList.getSteps()) {
                if (entry.id == Long.valueOf(labels[2])) {
                    for (JsonVisitEntryType extra : entry.extraList
                            .getSteps()) {
                        if (extra.productId == Long.valueOf(labels[0])) {
                            extra.findItemById(Long.valueOf(labels[1]))
                                    .setImagePath(value);
                            if (value == null) {

                                imageMap.put(labels[1] + "_" + labels[0] + "@@", null);
                                break;
                            } else {

                                imageMap.put(labels[1] + "_" + labels[0] + "@@",
                                        value.get(0).path);
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * The image opens a preview of the path when tapped, and the loader shows the path with
     * add_from_camera as its default image.
     */
    public void setupImagePicker(final ImageView image, final String path) {

        image.setOnClickListener(new PhotoPreviewClickListener(this, path));
        imageLoader.setContext(this);
        imageLoader
                .setTask(new DefaultLoadListener());
        imageLoader.displayImage(image, path, 0,
                R.drawable.add_from_camera);
    }

    /**
     * Fetches the order types. The same URL is also queued on PreloadRequests, and the response is
     * parsed as JsonMulBusinessType and handed to OrderTypeCallback.
     */
    public void loadEntityTypes() {

        Url url = new Url("/mobile/order/entity-types.action");
        JsonResponseHandler responseHandler = new JsonResponseHandler(
                JsonMulBusinessType.class);
        Request request = new Request(url, responseHandler, UserPrefs
                .loadUser().getToken(),
                2);
        PreloadRequests pl = new PreloadRequests();
        pl.addUrl(url);
        pl.preload();
        startAsync(R.string.waiting, new IpcResultTask(request),
                new OrderTypeCallback(this, this));
    }

    /**
     * Opens order creation for the visited terminal: OrderCreate when terminal.isSelected is set,
     * AgentOrderCreate otherwise. The result comes back as request code 77.
     */
    void startOrderCreate(String typeName, long typeId, boolean hadTpye) {

        Intent createIntent;
        if (terminal != null) {
            if (terminal.isSelected) {
                createIntent = new Intent(this, OrderCreate.class);
            } else {
                createIntent = new Intent(this, AgentOrderCreate.class);
            }
            createIntent.putExtra("object", terminal);
        } else {
            createIntent = new Intent(this, OrderCreate.class);
        }
        JsonMultyType type = new JsonMultyType();
        type.typeName = typeName;
        type.id = typeId;
        // The type is passed only for a positive id, so -1 or 0 leaves the order screen without a
        // preset type.
        if (typeId != -1 && typeId > 0) {
            createIntent.putExtra("ORDER_TYPE",
                    type);
        }
        createIntent.putExtra("from_visit", true);
        createIntent.putExtra("show_type", hadTpye);
        startActivityForResult(createIntent,
                77);
    }

    /**
     * Builds a server field name: the part after the first dot is wrapped as a map entry.
     * "visit.remark" gives "paramMap['remark']" and "status" gives "paramMap['status']". A dot at
     * index 0 is kept ("paramMap['.x']"), and null is returned unchanged.
     */
    public static String buildParamPath(String itemName) {
        if (itemName != null) {
            int index = itemName.indexOf('.');
            if (index > 0) {
                itemName = itemName.substring(index + 1);
            }
            itemName = "paramMap['" + itemName + "']";
        }
        return itemName;
    }

    /**
     * Parses a JSON object into a string map. Each value goes through String.valueOf, so numbers
     * become text and a JSON null becomes "null". As a side effect it sets startTime from
     * "startAt". On a parse error the entries read so far are returned, which may be none.
     */
    public Map jsonToMap(String content) {

        Map<String, String> map = new HashMap<String, String>();

        try {

            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(content);
            Iterator iterator = jsonObject.keys();
            String key;
            String value = "";
            while (iterator.hasNext()) {
                key = String.valueOf(iterator.next());
                value = String.valueOf(jsonObject.get(key));

                if (key.equals("startAt")) {
                    startTime = Long.valueOf(value);
                }
                map.put(key, value);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;

    }

    /**
     * After a recreation with a pending picture, finds the current page through
     * FragmentPagerAdapter's "android:switcher:<pagerId>:<position>" tag and renders it again from
     * its step, so the restored picture appears. Any failure here, such as the page not being
     * attached yet, leaves the screen as it is.
     */
    @Override
    protected void onResume() {
        super.onResume();

        try {
            if (!TextUtils.isEmpty(imageId) && viewPager != null) {

                VisitProductFragment fragment = (VisitProductFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem());
                fragment.setEntry(entityList.getSteps().get(viewPager.getCurrentItem()));
                fragment.renderEntry();

            }

        } catch (Exception e) {

        }

    }


    /**
     * Adds each non-empty entry to the URL under its buildParamPath name; empty values are left
     * out.
     */
    public void appendParams(Map<String, String> paramMap, Url url) {
        String itemName;
        String itemValue;
        for (Map.Entry<String, String> e : paramMap.entrySet()) {
            itemName = e.getKey();
            itemValue = e.getValue();
            if (!TextUtils.isEmpty(itemValue)) {
                url.put(buildParamPath(itemName), itemValue);
            }
        }
    }

    /**
     * Sends the visit to save.action: the status is fixed to 1, and item values and urlParams are
     * appended to the URL. The request carries an empty multipart entity, and the response goes to
     * VisitSubmitCallback.
     */
    public void submitVisit() {

        Url submitUrl = new Url("/mobile/visit/save.action");
        submitUrl.putLong("visitTypeId", visitTypeId);

        urlParams.put("endAt", "" + endTime);
        // The period here is the plain millisecond difference in whole minutes with no lower
        // bound: 90 seconds gives 1 and 50 seconds gives 0.
        urlParams.put("period", (endTime - startTime) / (60 * 1000) + "");
        submitUrl.putInt(buildParamPath("status"), 1);

        ResponseHandler responseHandler = new ResponseHandler(
                JsonActionResult.class);
        Map<String, String> itemValues = collectItemValues();
        Request request = new Request(submitUrl, responseHandler, UserPrefs
                .loadUser().getToken(),
                0);
        request.multipartEntity = new MultipartEntity();

        appendParams(itemValues, submitUrl);
        appendParams(urlParams, submitUrl);
        saveEntryValues();
        DebugLog.logError("ImageMap", "value = " + imageMap.toString());
        startAsync(R.string.wait, new IpcResultTask(request),
                new VisitSubmitCallback(this, this));
    }

    /**
     * Collects every non-empty, non-picture item value keyed by its property name; a later step's
     * item replaces an earlier one with the same name. Order ids from orderList are joined with
     * commas, so orders 5 and 9 give "5,9".
     */
    public Map<String, String> collectItemValues() {

        Map<String, String> map = new HashMap<String, String>();

        for (JsonVisitEntryType entry : entityList.getSteps()) {
            for (JsonItem item : entry.items) {
                if (!TextUtils.isEmpty(item.getItemValue())
                        && (item.getItemTypeEntry() != 11)) {
                    map.put(item.getEntryPropertyNameOnly(),
                            item.getItemValue());
                }

            }
        }

        if (orderList.getOrders().size() > 0) {
            StringBuilder orderString = new StringBuilder();
            for (int i = 0; i < orderList.getOrders().size(); i++) {
                orderString.append(orderList.getOrders().get(i).id);
                if (i < orderList.getOrders().size() - 1) {
                    orderString.append(",");
                }
            }
            map.put("orders", orderString.toString());
        }

        return map;
    }

    /**
     * Creates one VisitProductFragment per step. getItem runs only when the FragmentManager holds
     * no fragment for that position, so its side effects happen when each page is first created.
     */
    class VisitPagerAdapter extends FragmentPagerAdapter {
        ArrayList<JsonVisitEntryType> entries;

        public VisitPagerAdapter(FragmentManager fm,
                                 ArrayList<JsonVisitEntryType> entries) {
            super(fm);
            this.entries = entries;
        }

        @Override
        public Fragment getItem(int position) {

            JsonVisitEntryType entry = entries.get(position);

            if (entry.typeCode == 2) {
                // Shares the order step's own list with orderList, so orders added later by
                // request 77 are seen at submit time.
                orderList.setOrders(entry.orders);
            }
            VisitProductFragment fragment = new VisitProductFragment(VisitMain.this,
                    entry, orderViewFactory);
            if (entry.typeCode == 3) {
                // Keeps the inventory page so request 132 can refresh its adapter.
                inventoryFragment = fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return entries.size();
        }
    }
}
