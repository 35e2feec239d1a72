/*
 * Shows one record's detail page, for an account, contact, opportunity or lead passed in the
 * "object" extra. The page has a header of summary fields and count tiles above a paged activity
 * feed. onCreate builds the views and starts loadDetail, which requests the first feed page and
 * the record detail together, while loadLicenseCard and loadActivityTypes fetch side data in
 * parallel. The result callbacks fill the shared fields detail, activityTypes and licenseData, and
 * setInfo, showMoreDialog, showActivityTypes and submitFastFeed read those fields later.
 * Endpoints, parameters, labels and visible tiles are chosen by instanceof checks on entityObject
 * or detail. Child screens are opened with startActivityForResult, and onActivityResult dispatches
 * their results by request code to reload, post, change a stage or finish with a result for the
 * caller.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.Adapter.ObjectFeedAdapter;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonActivityTypes;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonContactDetail;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonFeeds;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonItemValue;
import com.quanorel.ingage.app.JsonElement.JsonLicenseCard;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account_all.DetailInfomations;
import com.quanorel.ingage.app.activity.account_all.RecordEditorActivity;
import com.quanorel.ingage.app.activity.approval.ApprovalList;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.contact.AccountContactList;
import com.quanorel.ingage.app.activity.contact.ContactCreate;
import com.quanorel.ingage.app.activity.contact.ContactRelationList;
import com.quanorel.ingage.app.activity.contact.OpportunityContactList;
import com.quanorel.ingage.app.activity.opportunity.OpportunityCreate;
import com.quanorel.ingage.app.activity.opportunity.OpportunityListInObject;
import com.quanorel.ingage.app.activity.order.OrderCreate;
import com.quanorel.ingage.app.activity.order.OrderListForObject;
import com.quanorel.ingage.app.activity.partner.JsonPartner;
import com.quanorel.ingage.app.activity.product.ProductList;
import com.quanorel.ingage.app.activity.product.ProductListWithCount;
import com.quanorel.ingage.app.activity.rescenter.ResourceList;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.sales_leads.JsonLeadDetail;
import com.quanorel.ingage.app.activity.sales_leads.Transformation;
import com.quanorel.ingage.app.activity.schedule.ScheduleCreate;
import com.quanorel.ingage.app.activity.task.CreateTask;
import com.quanorel.ingage.app.activity.task.TaskScheduleList;
import com.quanorel.ingage.app.broadcast.RefreshBroadcast;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.BottomDialogActivityTypes;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.cache.CacheUtils;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringBodyFactory;
import com.quanorel.ingage.core.widget.ManualListView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对象的详情页
 */
public class EntityShow extends AsyncBaseActivity implements RefreshBroadcast.Refreshable, ManualListView.OnRefreshListener {
    /**
     * Pull-to-refresh list that carries the info header from createInfoHeader above the feed rows;
     * a pull calls onListRefresh through the OnRefreshListener registered in onCreate.
     */
    ManualListView listView;
    /**
     * Read from the "roleId" extra in onCreate and 0 when the caller sent none.
     */
    long roleId;
    /**
     * Feed adapter over items, created in onCreate; its empty view and end view are styled there,
     * and its voice player is stopped in onPause.
     */
    ObjectFeedAdapter adapter;
    /**
     * Boxed so that null can mean "not yet known": setInfo fills it by parsing the account
     * reference inside a contact or opportunity detail, and openOpportunityCreate,
     * openOpportunityList and openContactList return early while it is still null for a
     * non-account record.
     */
    Long accountId;
    /**
     * Set only by the opportunity branch of setInfo and forwarded to OpportunityContactList by
     * openContactList.
     */
    String accountName;
    /**
     * Assigned in setFollowInfo each time the header is bound; its image reflects detail.isFollow.
     */
    ImageView followIcon;
    /**
     * From the "roles" extra, forwarded to DetailInfomations, and switched to true when that
     * screen returns a non-zero roleId under request code 33.
     */
    Boolean roles;
    /**
     * The count tile row in the activity layout. It twins countsInfo in the list header, so every
     * tile binding, visibility change and count value is applied to both rows.
     */
    View countsView;
    /**
     * The record this page shows. Its subclass selects every endpoint, and it is replaced by the
     * object returned under request codes 28, 33 and 36 so the caller gets the updated copy.
     */
    JsonElementTitle entityObject;
    /**
     * From the "oppContactId" extra, 0 when absent, and only passed on to DetailInfomations.
     */
    long oppContactId;
    View headerView;
    /**
     * Holds the most recent feed request built by loadFeeds; loadDetail and the other senders use
     * their own local Request instead.
     */
    Request request;
    /**
     * Created in onCreate; submitFastFeed reads its typed text, recorded file path and recorded
     * length in seconds.
     */
    AbstractVoiceRecorder recorder;
    IosUperLayout uperLayout;

    /**
     * Header view inflated by createInfoHeader and rebound by setInfo.
     */
    View infoView;
    /**
     * Feed rows shared with the adapter, which was handed this list in onCreate, so callbacks that
     * change it change what the list shows.
     */
    ArrayList<com.quanorel.ingage.app.JsonElement.JsonFeedItem> items = new ArrayList<>();
    /**
     * Index of the next feed page to ask for. loadFeeds sends the current value and then
     * increments it, and every full reload resets it to 0 first.
     */
    int page = 0;
    int attachmentType;
    /**
     * Count tile row inside the list header; it is assigned by createInfoHeader, which must run
     * before onCreate binds tiles on it.
     */
    View countsInfo;
    /**
     * Parsed record detail, null until the detail request returns. Most menus and writes check or
     * cast it, and it is saved and restored across instance state.
     */
    JsonDetail detail;

    /**
     * Reads the launch extras, builds both tile rows, the list with its header, the empty and end
     * views, and the input bar, then starts the detail, feed, license and activity-type requests.
     * Both tile rows get the same listeners and are sized once before any detail exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Missing extras fall back to false or 0, and opportunityId only affects loadDetail when
        // it is positive.
        roles = getIntent().getBooleanExtra("roles", false);
        oppContactId = getIntent().getLongExtra("oppContactId", 0l);
        opportunityId = getIntent().getLongExtra("opportunityId", 0l);
        super.onCreate(savedInstanceState);
        // Fires the license request early; its callback stores licenseData, which
        // openContactCreate forwards when a contact is created from a business card.
        loadLicenseCard();
        setContentView(R.layout.layout_entity_show);
        headerView = findViewById(R.id.header);
        countsView = findViewById(R.id.counts);
        // One TextView variable is reused to label three tiles of the activity-level row through
        // template strings; the order tile label of this row is not set here.
        TextView opportunityText = (TextView) countsView.findViewById(R.id.opportunity_text);
        opportunityText.setText(LabelUtils.getTemplateString(this, R.string.opportunity));
        opportunityText = (TextView) countsView.findViewById(R.id.contact_text);
        opportunityText.setText(LabelUtils.getTemplateString(this, R.string.contact));
        opportunityText = (TextView) countsView.findViewById(R.id.product_text);
        opportunityText.setText(LabelUtils.getTemplateString(this, R.string.menu_product));
        // The caller must supply an "object" extra, because the next line reads its jsonString
        // without a null check.
        entityObject = getIntent().getParcelableExtra("object");
        // When the passed element carries no JSON, a minimal object with only id and name is built
        // and stored, so code that reads jsonString later has a value.
        if (TextUtils.isEmpty(entityObject.jsonString)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", entityObject.id);
                jsonObject.put("name", entityObject.name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Serialises the object through the instrumentation helper rather than toString
            // directly.
            entityObject.jsonString = jsonObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString();
        }

        // Saving the record as a recent visit runs on a plain background thread, and only when it
        // has a name.
        if (entityObject != null && !TextUtils.isEmpty(entityObject.name)) {
            new Thread(new RecentSaveTask(this)).start();
        }

        roleId = getIntent().getLongExtra("roleId", 0l);
        findViewById(R.id.back).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.button_message).setOnClickListener(new SubmitFastFeedClickListener(this));
        ImageView imageView = (ImageView) findViewById(R.id.button);
        imageView.setImageResource(R.drawable.detail_action_more);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new ShowMoreDialogClickListener(this));
        ImageView imageView1 = (ImageView) findViewById(R.id.add_attach);
        // The attach button opens the picture source sheet through EntityShowPictureClickListener.
        imageView1.setOnClickListener(new EntityShowPictureClickListener(this));
        findViewById(R.id.send_others).setOnClickListener(new ShowActivityTypesClickListener(this));
        // The adapter gets this activity twice, as context and as host, and the item layout used
        // for each feed row.
        adapter = new EntityPaddingAdapter(this, this, R.layout.object_layout_activity, items);
        // The empty view and the end view get the same grey background and centred light grey "no
        // result" label, so an empty feed and the end of the feed look alike.
        LinearLayout headView = (LinearLayout) adapter.getEmptyView();
        headView.setBackgroundColor(Color.parseColor("#FFEFEFF4"));
        LinearLayout footerView = (LinearLayout) adapter.getEndView();
        footerView.setBackgroundColor(Color.parseColor("#FFEFEFF4"));
        TextView text = (TextView) headView.findViewById(R.id.no_result_label);
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        text.setTextColor(Color.parseColor("#FFD2D2D2"));
        text = (TextView) footerView.findViewById(R.id.no_result_label);
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        text.setTextColor(Color.parseColor("#FFD2D2D2"));
        listView = (ManualListView) findViewById(R.id.list);
        listView.setListBackgroundColor(Color.parseColor("#FFEFEFF4"));
        // createInfoHeader also assigns countsInfo, which the tile bindings below dereference, so
        // it has to run before them.
        listView.addHeaderView(createInfoHeader());
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        // Tapping the adapter's footer asks for the next feed page.
        adapter.setFooterClickListener(new EntityShowLoadMoreClickListener(this));
        listView.setOnListScrollListener(new EntityListScrollListener(this));
        // The first detail load keeps the cache, and through loadFeeds it also requests page 0 of
        // the feed.
        loadDetail(false);
        loadActivityTypes();
        // The recorder gets this activity both as context and as host.
        recorder = new EntityVoiceRecorder(this, this);
        // Each tile kind gets one listener instance, shared by its tile in countsView and its tile
        // in countsInfo.
        View.OnClickListener onClickListener = new OpportunityCountClickListener(this);
        View.OnClickListener fileListener = new FileCountClickListener(this);
        View.OnClickListener taskListener = new TaskCountClickListener(this);
        View.OnClickListener approvalListener = new ApprovalCountClickListener(this);
        View.OnClickListener contactListener = new ContactCountClickListener(this);
        View.OnClickListener productListener = new ProductCountClickListener(this);
        View.OnClickListener onOrderClickListener = new OrderCountClickListener(this);
        new EmptyClickListener(this);
        // Every tile is bound twice, in the activity row and in the header row, with its resting
        // drawable and its pressed drawable.
        bindCountDrawable(countsView.findViewById(R.id.order_drawable), onOrderClickListener, R.drawable.order_count, R.drawable.order_count_pressed);
        bindCountDrawable(countsInfo.findViewById(R.id.order_drawable), onOrderClickListener, R.drawable.order_count, R.drawable.order_count_pressed);
        bindCountDrawable(countsView.findViewById(R.id.opportunity_drawable), onClickListener, R.drawable.count_opportunity, R.drawable.count_opportunity_pressed);
        bindCountDrawable(countsInfo.findViewById(R.id.opportunity_drawable), onClickListener, R.drawable.count_opportunity, R.drawable.count_opportunity_pressed);
        bindCountDrawable(countsView.findViewById(R.id.product_drawable), productListener, R.drawable.product_count, R.drawable.product_count_pressed);
        bindCountDrawable(countsInfo.findViewById(R.id.product_drawable), productListener, R.drawable.product_count, R.drawable.product_count_pressed);
        bindCountDrawable(countsView.findViewById(R.id.file_drawable), fileListener, R.drawable.count_file, R.drawable.count_file_pressed);
        bindCountDrawable(countsInfo.findViewById(R.id.file_drawable), fileListener, R.drawable.count_file, R.drawable.count_file_pressed);
        bindCountDrawable(countsView.findViewById(R.id.contact_drawable), contactListener, R.drawable.count_contact, R.drawable.count_contact_pressed);
        bindCountDrawable(countsInfo.findViewById(R.id.contact_drawable), contactListener, R.drawable.count_contact, R.drawable.count_contact_pressed);
        bindCountDrawable(countsView.findViewById(R.id.task_drawable), taskListener, R.drawable.count_task, R.drawable.count_task_pressed);
        bindCountDrawable(countsInfo.findViewById(R.id.task_drawable), taskListener, R.drawable.count_task, R.drawable.count_task_pressed);
        bindCountDrawable(countsView.findViewById(R.id.approval_drawable), approvalListener, R.drawable.count_approval, R.drawable.count_approval_pressed);
        bindCountDrawable(countsInfo.findViewById(R.id.approval_drawable), approvalListener, R.drawable.count_approval, R.drawable.count_approval_pressed);
        // The row containers themselves get EmptyClickListener, separate from the per-tile
        // listeners.
        View.OnClickListener countsClickListener = new EmptyClickListener(this);
        countsView.setOnClickListener(countsClickListener);
        countsInfo.setOnClickListener(countsClickListener);
        // Registers for refresh broadcasts under the action returned by getAction; onDestroy
        // undoes it.
        RefreshBroadcast.getInstance().register(this);
        // Sizes the tiles for the pre-detail layout; setInfo calls this again once detail has
        // arrived and tiles have been shown or hidden.
        setCountBackWidth(countsView);
        setCountBackWidth(countsInfo);
    }

    /**
     * Sizes the tiles in one counts row. Up to four visible tiles share the available width
     * equally; with more, each takes two ninths of the screen and the row grows wider than the
     * screen. At least one tile must be visible, since the width is divided by the visible count.
     */
    public void setCountBackWidth(View view) {
        LinearLayout countsLayout = (LinearLayout) view.findViewById(R.id.count_back);
        int count = 0;
        // Counts only VISIBLE children; GONE tiles take no share of the width.
        for (int i = 0; i < countsLayout.getChildCount(); i++) {
            if (countsLayout.getChildAt(i).getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        // Full display width in pixels, taken before the call area is subtracted.
        int horizontalWidth = EntityShow.this.getWindowManager().getDefaultDisplay().getWidth();
        // Computed from the full width, so a row of five or more tiles gets the same tile width
        // whether the call button shows or not. For a 1080 px screen: 1080 * 2 / 9 = 240 px per
        // tile.
        int specialWidth = horizontalWidth * 2 / 9;
        // A visible call button takes a fixed dp_59 slice, which the tiles must not cover.
        if (view.findViewById(R.id.call_area).getVisibility() == View.VISIBLE) {
            horizontalWidth = horizontalWidth - getResources().getDimensionPixelSize(R.dimen.dp_59);
        }
        int width = horizontalWidth / count;
        // Example: 5 visible tiles on a 1080 px screen give a row of 240 * 5 = 1200 px, so the
        // tiles extend past the screen edge.
        if (count > 4) {
            ViewGroup.LayoutParams desktopButtonLayout = countsLayout.getLayoutParams();
            desktopButtonLayout.width = specialWidth * count;
            countsLayout.setLayoutParams(desktopButtonLayout);
        } else {
            ViewGroup.LayoutParams desktopButtonLayout = countsLayout.getLayoutParams();
            desktopButtonLayout.width = horizontalWidth;
            specialWidth = desktopButtonLayout.width / count;
            countsLayout.setLayoutParams(desktopButtonLayout);
        }

        // The second pass gives only visible tiles the computed width; hidden tiles keep their old
        // layout params.
        for (int i = 0; i < countsLayout.getChildCount(); i++) {
            if (countsLayout.getChildAt(i).getVisibility() == View.VISIBLE) {
                {
                    ViewGroup.LayoutParams desktopButtonLayout = countsLayout.getChildAt(i).getLayoutParams();
                    desktopButtonLayout.width = specialWidth;
                    countsLayout.getChildAt(i).setLayoutParams(desktopButtonLayout);
                }
            }
        }
    }


    /**
     * Saves detail and the three activity-type arrays as separate string arrays. The arrays are
     * parallel, so index i in keys, categories and names describes one type.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (detail != null) {
            outState.putParcelable("detail", detail);
        }
        if (activityTypes != null) {
            outState.putStringArray("keys", activityTypes.typeKeys);
            outState.putStringArray("typeCategories", activityTypes.typeCategories);
            outState.putStringArray("typeStrings", activityTypes.typeStrings);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Rebuilds detail and activityTypes from the saved bundle. activityTypes is recreated even
     * when nothing was saved, and then its arrays are null; the request-34 handler and
     * submitFastFeed check typeCategories for null before using them.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        detail = savedInstanceState.getParcelable("detail");
        String[] keys = savedInstanceState.getStringArray("keys");
        String[] typeCategories = savedInstanceState.getStringArray("typeCategories");
        String[] typeStrings = savedInstanceState.getStringArray("typeStrings");
        activityTypes = new JsonActivityTypes();
        activityTypes.typeKeys = keys;
        activityTypes.typeCategories = typeCategories;
        activityTypes.typeStrings = typeStrings;

        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Crop results are ignored on this screen.
     */
    @Override
    public void onPictureCropped(Uri uri) {

    }

    /**
     * Installs a TouchUtils hold listener that is given the tile, both drawables and the tile's
     * click listener; the same call is made for the matching tile of each counts row.
     */
    private void bindCountDrawable(View view, View.OnClickListener clickListener, int clickDrawable, int pressedDrawable) {
        TouchUtils.setTouchHoldListener(view, new ViewHoldListener(this, view, pressedDrawable, clickDrawable, clickListener));
    }

    /**
     * Inflates the list header and stores it in infoView, with its counts row in countsInfo. It
     * labels that row's tiles, including the order tile that the activity-level row leaves
     * unlabelled, and binds it through setInfo while detail is usually still null. The stage strip
     * inside the header is hidden.
     */
    protected View createInfoHeader() {
        infoView = View.inflate(this, R.layout.layout_object_info, null);
        countsInfo = infoView.findViewById(R.id.counts);
        TextView text = (TextView) countsInfo.findViewById(R.id.opportunity_text);
        text.setText(LabelUtils.getTemplateString(EntityShow.this, R.string.opportunity));
        text = (TextView) countsInfo.findViewById(R.id.contact_text);
        text.setText(LabelUtils.getTemplateString(EntityShow.this, R.string.contact));
        text = (TextView) countsInfo.findViewById(R.id.product_text);
        text.setText(LabelUtils.getTemplateString(EntityShow.this, R.string.menu_product));
        text = (TextView) countsInfo.findViewById(R.id.order_text);
        text.setText(LabelUtils.getTemplateString(EntityShow.this, R.string.order));

        infoView.setBackgroundColor(Color.WHITE);
        countsInfo.setBackgroundColor(Color.WHITE);

        setInfo(infoView);
        infoView.findViewById(R.id.step_part).setVisibility(View.GONE);
        return infoView;
    }


    /**
     * Picks the detail parser and endpoint by the record's subclass, sending its id under the
     * matching parameter name. Only account, contact, opportunity and lead have a branch. The feed
     * reload is started first and the detail request right after; both run asynchronously, and
     * DetailResultHandler receives the parsed detail.
     */
    void loadDetail(boolean clearCache) {
        ResponseHandler handler = null;
        Url url = null;
        if (entityObject instanceof JsonAccount) {
            handler = new ResponseHandler<>(JsonAccountDetail.class);
            url = new Url("/mobile/account/detail.action");
            url.addParam("accountId", entityObject.id);
        } else if (entityObject instanceof JsonContact) {
            handler = new ResponseHandler<>(JsonContactDetail.class);
            url = new Url("/mobile/contact/detail.action");
            url.addParam("contactId", entityObject.id);
            // The opportunity id from the launch extras is sent with a contact's detail request
            // only when the caller supplied a positive value.
            if (opportunityId > 0) {
                url.addParam("opportunityId", opportunityId);
            }
        } else if (entityObject instanceof JsonOpportunity) {
            handler = new ResponseHandler<>(JsonOpportunityDetail.class);
            url = new Url("/mobile/opportunity/detail.action");
            url.addParam("opportunityId", entityObject.id);
        } else if (entityObject instanceof JsonLead) {
            handler = new ResponseHandler<>(JsonLeadDetail.class);
            url = new Url("/mobile/lead/detail.action");
            url.addParam("leadId", entityObject.id);
        }
        // This local Request shadows the request field, which keeps the feed request built by
        // loadFeeds.
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 4);
        loadFeeds(clearCache);
        // A message id of -1 passes no progress message to startAsync, unlike the R.string.dealing
        // and R.string.waiting values used by the write requests.
        startAsync(-1, new IpcResultTask(request), new DetailResultHandler(this, this));
    }

    /**
     * Sends a changed stage or close date for the shown opportunity. Only the property names
     * opportunity.accountStageId, opportunity.saleStageId and opportunity.closeDate put the new
     * value in the URL, under a key built by EntityDataHolder.buildParamKey. For example
     * saleStageId with stageId "42" sends that key with "42". Any other property sends only the id
     * and the optional reason.
     */
    public void updateOpportunityStage(JsonItem steps, String stageId, int index, int oldIndex, String reason) {
        MultipartEntity requestEntity = new MultipartEntity();
        ResponseHandler handler = new ResponseHandler<>(JsonOpportunityDetail.class);
        Url url = new Url("/mobile/opportunity/update.action");
        url.addParam("opportunityId", entityObject.id);
        if ("opportunity.accountStageId".equals(steps.getEntryPropertyName()) || "opportunity.saleStageId".equals(steps.getEntryPropertyName())) {
            url.addStringParam(EntityDataHolder.buildParamKey(steps.getEntryPropertyName()), stageId);
        } else if ("opportunity.closeDate".equals(steps.getEntryPropertyName())) {
            url.addStringParam(EntityDataHolder.buildParamKey(steps.getEntryPropertyName()), stageId);
        }
        // The reason parameter is sent only when non-empty.
        if (!TextUtils.isEmpty(reason)) {
            url.addStringParam("reason", reason);
        }
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
        // The multipart body stays empty; all values travel as URL parameters.
        request.multipartEntity = requestEntity;
        // The callback receives the stage item and both the new and the previous position.
        startAsync(R.string.dealing, new IpcResultTask(request),
                new OpportunityDetailResultHandler(this, this, steps, index, oldIndex));
    }

    /**
     * Shows the stage at index in the stage text. A win rate is appended in parentheses when
     * present, so "Negotiation" with rate "60" becomes "Negotiation(60%)". The index is stored in
     * stepIndex, which the request-38 handler later sends as the old position, so index must be
     * valid for the item's select list.
     */
    void showStepText(JsonItem items, int index) {
        TextView stepText = (TextView) findViewById(R.id.step_text);
        stepText.setVisibility(View.VISIBLE);
        JsonSelectItem selectItem = items.getSelectItems().get(index);
        stepText.setText(TextUtils.isEmpty(selectItem.getStageWinRate()) ?
                selectItem.getSelectItemName() : selectItem.getSelectItemName() + "(" + selectItem.getStageWinRate() + "%)");
        stepIndex = index;
        // Any detail that is not an opportunity detail is checked against lead permissions.
        String typeName = detail instanceof JsonOpportunityDetail ? "opportunity" : "lead";
        // With modify permission the text opens the status editor; otherwise the arrow that
        // suggests it can be tapped is hidden.
        if (JsonMenuItem.canModify(typeName, detail))
            stepText.setOnClickListener(new StatusModifyClickListener(this, items));
        else {
            findViewById(R.id.step_arrow).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the current stage. With items given, it finds the select entry whose id equals the
     * item's numeric value, so "Proposal" with rate "30" becomes "Proposal(赢率30%)" and the first
     * match ends the search. With items null, text comes from the opportunity detail only when the
     * workflow flag is 1; otherwise the text is left empty.
     */
    void showStepStage(JsonItem items) {
        boolean workFlow = JsonMenuPermission.process() == 1;
        TextView stepText = (TextView) findViewById(R.id.step_text);
        stepText.setVisibility(View.VISIBLE);
        String text = "";
        if (items != null) {
            // The item value must parse as a long; a non-numeric value throws
            // NumberFormatException here.
            long itemValue = Long.valueOf(items.getItemValue());
            for (JsonSelectItem selectItem : items.getSelectItems()) {
                if (selectItem.getSelectItemId() == itemValue) {
                    text = TextUtils.isEmpty(selectItem.getStageWinRate()) ?
                            selectItem.getSelectItemName() : selectItem.getSelectItemName() + "(赢率" + selectItem.getStageWinRate() + "%)";
                    break;
                }
            }
        } else {
            if (detail instanceof JsonOpportunityDetail && workFlow) {
                text = ((JsonOpportunityDetail) detail).getStageText(EntityShow.this, true);
            }
        }
        stepText.setText(text);
        String typeName = detail instanceof JsonOpportunityDetail ? "opportunity" : "lead";
        // A modifiable record gets StepProcessClickListener for the stage picker; otherwise the
        // arrow is hidden, matching showStepText.
        if (JsonMenuItem.canModify(typeName, detail))
            stepText.setOnClickListener(new StepProcessClickListener(this, items));
        else {
            findViewById(R.id.step_arrow).setVisibility(View.GONE);
        }
    }

    /**
     * Lead counterpart of updateOpportunityStage. It always sends the new value under the key
     * built from the item's property name, has no reason parameter, and hands both positions to
     * LeadDetailCallback.
     */
    public void updateLeadStage(JsonItem steps, String stageId, int index, int oldIndex) {
        MultipartEntity requestEntity = new MultipartEntity();
        ResponseHandler handler = new ResponseHandler<>(JsonLeadDetail.class);
        Url url = new Url("/mobile/lead/update.action");
        url.addParam("leadId", entityObject.id);
        url.addStringParam(EntityDataHolder.buildParamKey(steps.getEntryPropertyName()), stageId);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
        request.multipartEntity = requestEntity;
        startAsync(R.string.dealing, new IpcResultTask(request),
                new LeadDetailCallback(this, this, steps, index, oldIndex));
    }

    /**
     * Requests one page of ten feed entries. Opportunities and accounts use the feed endpoints;
     * contacts and leads use activity-record endpoints that also carry itemId. The id always goes
     * as objectId. The adapter state is changed only when no pull-to-refresh is running.
     * FeedsLoadCallback gets clearCache, and it receives the result after page has already
     * advanced.
     */
    void loadFeeds(boolean clearCache) {
        Url url;
        if (entityObject instanceof JsonOpportunity) {
            url = new Url("/mobile/feed/opportunity.action");
        } else if (entityObject instanceof JsonContact) {
            url = new Url("/mobile/activity-record/contact.action");
            url.addParam("itemId", entityObject.id);
        } else if (entityObject instanceof JsonLead){
            url = new Url("/mobile/activity-record/lead.action");
            url.addParam("itemId", entityObject.id);
        }else {
            url = new Url("/mobile/feed/account.action");
        }
        url.addParam("objectId", entityObject.id);
        url.addStringParam("size", "10");
        url.addParam("page", page);
        ResponseHandler handler = new ResponseHandler<>(JsonFeeds.class);
        // The last Request argument is 1 for pages after the first and 4 for page 0, the same 4
        // that loadDetail uses.
        request = new Request(url, handler, UserPrefs.loadUser().getToken(),
                page > 0 ? 1 : 4);
        if (!listView.isRefreshing()) {
            adapter.setState(1);
        }
        // Advancing page before the request returns means the next load-more call asks for the
        // following page. For example the first call sends page 0 and leaves page at 1.
        page++;
        url.addParam("page", page);
        startAsync(-1, new IpcResultTask(request), new FeedsLoadCallback(this, this, clearCache));

    }


    /**
     * A pull-to-refresh restarts paging at 0 and reloads the detail without the cache, which also
     * reloads the feed from its first page.
     */
    public void onListRefresh() {
        page = 0;
        loadDetail(true);
    }

    /**
     * Opens the full field view only after detail has loaded, passing the detail, role flag,
     * contact id and record. The answer comes back as request code 33.
     */
    public void openDetailInfo() {
        if (detail != null) {
            Intent intent = new Intent(this, DetailInfomations.class);
            intent.putExtra("detail", detail);
            intent.putExtra("roles", roles);
            intent.putExtra("oppContactId", oppContactId);
            intent.putExtra("object", entityObject);
            startActivityForResult(intent, 33);
        }
    }


    /**
     * Handles every child screen result by request code. Each case that starts work requires
     * RESULT_OK, and most also require non-null data. Cases that change the record call setResult
     * so this screen's own caller, which started it through start with code 33, can refresh its
     * copy.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent = null;
        switch (requestCode) {
            // A new activity record was saved, for example by the RecordEditorActivity opened from
            // case 34. The feed is reloaded from page 0.
            case 12:
                if (resultCode == RESULT_OK) {
                    page = 0;
                    loadFeeds(false);
                    // For a lead, the first save while it is flagged new lowers the stored lead
                    // count by one and clears the flag, so a later save does not lower it again.
                    if (entityObject instanceof JsonLead){
                        if (entityObject.isNew){
                            AppPreferences.setLeadCount(AppPreferences.getLeadCount() -1);
                        }
                        entityObject.isNew = false;
                        intent = new Intent();
                        intent.putExtra("object", entityObject);
                        setResult(RESULT_OK, intent);
                    }
                }
                break;
            // The returned value is the release note and highSeaId is the target pool.
            // releaseOrDelete deletes the record when the pool id is empty and releases it into
            // that pool otherwise.
            case 17:
                if (resultCode == RESULT_OK && data != null) {
                    String content = data.getStringExtra("value");
                    String highSeaId = data.getStringExtra("highSeaId");
                    releaseOrDelete(entityObject.id, content, highSeaId);
                }
                break;
            // ColleagueSelect, opened by openColleagueSelect, returns the transferred record; this
            // page passes it back to its caller and closes.
            case 28:
                if (resultCode == RESULT_OK && data != null) {
                    entityObject = data.getParcelableExtra("object");
                    intent = new Intent();
                    intent.putExtra("object", entityObject);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            // DetailInfomations returned. The result is set before the branch, so the caller
            // receives the returned object whether this page closes or stays open.
            case 33:
                if (resultCode == RESULT_OK && data != null) {
                    intent = new Intent();
                    entityObject = data.getParcelableExtra("object");
                    intent.putExtra("object", entityObject);
                    setResult(RESULT_OK, intent);
                    if (entityObject != null) {
                        // A record deleted on the details screen closes this page at once.
                        if (entityObject.deleted) {
                            finish();
                        } else {
                            // detail is non-null here, because openDetailInfo only opens that
                            // screen after detail has loaded.
                            if (data.getLongExtra("roleId", 0l) != 0l) {
                                detail.roleId = data.getLongExtra("roleId", 0l);
                                roles = true;

                            }
                            // Any other change reloads detail and feed from the first page without
                            // the cache.
                            page = 0;
                            loadDetail(true);
                        }
                    }
                }
                break;
            // A picked location and optional attachments start a sign-in record. The first
            // activity type whose category RecordEditorActivity treats as sign-in is used, and
            // nothing happens when there is no such type or no location.
            case 34:
                if (resultCode == RESULT_OK && data != null && activityTypes != null && activityTypes.typeCategories != null) {
                    JsonLocation location = data
                            .getParcelableExtra("location");
                    ArrayList attachments = data
                            .getParcelableArrayListExtra("values");
                    int positionSign = -1;
                    for (int i = 0; i < activityTypes.typeCategories.length; i++) {
                        if (RecordEditorActivity.isSignInCategory(activityTypes.typeCategories[i])) {
                            positionSign = i;
                            break;
                        }
                    }
                    if (location != null && positionSign >= 0) {
                        // The system id is chosen by the record's subclass with the same values
                        // used in showActivityTypes and submitFastFeed, and it defaults to the
                        // account value.
                        int systemId = 510;
                        if (entityObject instanceof JsonAccount) {
                            systemId = 510;
                        } else if (entityObject instanceof JsonContact) {
                            systemId = 518;
                        } else if (entityObject instanceof JsonOpportunity) {
                            systemId = 511;
                        } else if (entityObject instanceof JsonLead) {
                            systemId = 522;
                        }

                        // The group id is parsed from the detail's group gid, and 0 means no
                        // group; it is only put into the intent when positive.
                        long groupId = detail.group == null ? 0 : Long.valueOf(detail.group.gid);
                        intent = new Intent(this, RecordEditorActivity.class);
                        // The editor title is the template "add" label followed by the chosen
                        // type's name.
                        intent.putExtra(
                                "title",
                                LabelUtils.getTemplateString(this, R.string.add) + activityTypes.typeStrings[positionSign]);
                        intent.putExtra("arItemId", "" + entityObject.id);
                        intent.putExtra("arSystemId", "" + systemId);
                        intent.putExtra("activityTypeId",
                                "" + activityTypes.typeKeys[positionSign]);
                        intent.putExtra("categoryId",
                                "" + activityTypes.typeCategories[positionSign]);
                        intent.putExtra("location", location);
                        intent.putExtra("values", attachments);
                        if (groupId > 0) {
                            intent.putExtra("groupId", groupId);
                        }
                        // The editor's result returns as request code 12, which reloads the feed.
                        startActivityForResult(intent, 12);
                    }
                }
                break;
            // The selected contacts are linked to the shown opportunity through addContacts.
            case 35:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<JsonContact> members = data.getParcelableArrayListExtra("members");
                    addContacts(members);
                }
                break;
            case 36:
                if (resultCode == RESULT_OK && data != null) {
                    intent = new Intent();
                    entityObject = data.getParcelableExtra("object");
                    entityObject.deleted = true;
                    intent.putExtra("object", entityObject);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            // A stage picker returned the new stage value and an optional reason.
            case 38:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    JsonItemValue steps = data.getParcelableExtra("steps");
                    String reason = data.getStringExtra("reason");
                    // Finds the position of the new value among the choices. There is no break, so
                    // the last match wins, and 0 is kept when none match. Example: ids [11, 12,
                    // 13] with value "12" give index 1.
                    List<JsonSelectItem> items = steps.getSelectItems();
                    long stepId = Long.valueOf(steps.getItemValue());
                    int index = 0;
                    for (int i = 0; i < items.size(); i++) {
                        if (stepId == items.get(i).getSelectItemId()) {
                            index = i;
                        }
                    }

                    // The previous position is stepIndex, last set by showStepText; only
                    // opportunity and lead details send a request.
                    if (detail instanceof JsonOpportunityDetail) {
                        updateOpportunityStage(steps, steps.getItemValue(), index, stepIndex, reason);
                    } else if (detail instanceof JsonLeadDetail) {
                        updateLeadStage(steps, steps.getItemValue(), index, stepIndex);
                    }
                    // The new stage is shown at once, before the server answers.
                    showStepStage(steps);
                    setResult(RESULT_OK);
                }
                break;
            // Pictures picked from the gallery are sent at once as a quick feed on the multi-file
            // path of submitFastFeed.
            case 63:
                if (resultCode == RESULT_OK && data != null && data != null) {
                    ArrayList<PictureContent> pictures = data.getParcelableArrayListExtra("selected");
                    if (pictures != null) {
                        submitFastFeed(pictures);
                    }
                }
                break;
            // Any create or list screen opened with code 77 that reports a change triggers the
            // "refresh_account" broadcast.
            case 77:
                if (resultCode == RESULT_OK) {
                    notifyAccountRefresh();
                }
                break;
            // A workflow screen returned an updated opportunity detail. It replaces detail, the
            // stage text is redrawn from it, and a full reload follows; the result is set even
            // when no detail came back.
            case 79:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    JsonOpportunityDetail opportunityDetail = data.getParcelableExtra("detail");
                    if (opportunityDetail != null) {
                        this.detail = opportunityDetail;
                        showStepStage(null);
                        onListRefresh();
                    }
                    setResult(RESULT_OK);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends a broadcast with the same action string that getAction gives RefreshBroadcast for this
     * activity.
     */
    private void notifyAccountRefresh() {
        sendBroadcast(new Intent("refresh_account"));
    }

    /**
     * Opportunity id from the launch extras, 0 when absent; loadDetail sends it only for contacts
     * and only when positive.
     */
    long opportunityId;

    /**
     * 创建新的商机
     *
     * @param typeName   商机类型名称
     * @param typeId    商机类型的id
     * @param hasChoices 是否存在商机类型可供选择
     */
    void openOpportunityCreate(String typeName, long typeId, boolean hasChoices) {
        // The type object is always built, but it is only attached when typeId is not -1, which
        // means no type is preselected.
        JsonMultyType types = new JsonMultyType();
        types.typeName = typeName;
        types.id = typeId;
        Intent intent = new Intent();
        intent.setClass(this, OpportunityCreate.class);
        if (typeId != -1) {
            intent.putExtra("OPPORTUNITY_TYPE", types);
        }
        // An account passes its own id. A contact also needs its account id, parsed by setInfo,
        // and the method does nothing until that id is known. Other record kinds pass neither id.
        if (entityObject instanceof JsonAccount) {
            intent.putExtra("accountId", entityObject.id);
        } else if (entityObject instanceof JsonContact) {
            if (accountId == null)
                return;
            intent.putExtra("contactId", entityObject.id);
            intent.putExtra("accountId", accountId);
        }
        intent.putExtra("show_type", hasChoices);
        startActivityForResult(intent, 77);
    }

    /**
     * Order counterpart of openOpportunityCreate. It preselects a type unless typeId is -1 and
     * passes the whole record instead of separate ids; the result returns as code 77.
     */
    final void openOrderCreate(String typeName, long typeId, boolean hasChoices) {
        JsonMultyType types = new JsonMultyType();
        types.typeName = typeName;
        types.id = typeId;
        Intent intent = new Intent();
        intent.setClass(this, OrderCreate.class);
        if (typeId != -1) {
            intent.putExtra("ORDER_TYPE", types);
        }
        intent.putExtra("show_type", hasChoices);
        intent.putExtra("object", entityObject);
        startActivityForResult(intent, 77);
    }

    /**
     * An account passes its id and name. An opportunity passes the id read from its detail, which
     * requires detail to already be an opportunity detail. For a business card scan the license
     * data from loadLicenseCard is attached, and it is still null if that request has not
     * returned.
     */
    void openContactCreate(boolean fromBusinessCard) {
        Intent intent = new Intent();
        intent.setClass(this, ContactCreate.class);
        if (entityObject instanceof JsonAccount) {
            intent.putExtra("accountId", entityObject.id);
            intent.putExtra("accountName", entityObject.name);
        } else if (entityObject instanceof JsonOpportunity) {
            intent.putExtra("opportunityId", ((JsonOpportunityDetail) detail).opportunityId);
        }
        intent.putExtra("should_scan", fromBusinessCard);
        if (fromBusinessCard) {
            intent.putExtra("license", licenseData);
        }
        startActivityForResult(intent, 77);
    }

    /**
     * Filled by LicenseCardCallback after loadLicenseCard, and null until then.
     */
    String licenseData;

    /**
     * Requests the card-scan license with an empty multipart body and no progress message;
     * LicenseCardCallback stores the answer.
     */
    public void loadLicenseCard() {
        Url url = new Url("/mobile/license/camcard.action");
        MultipartEntity entity = new MultipartEntity();
        ResponseHandler handler = new ResponseHandler<>(JsonLicenseCard.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 2);
        request.multipartEntity = entity;
        startAsync(-1, new IpcResultTask(request), new LicenseCardCallback(this, this));
    }

    /**
     * Opens the product picker in multi-select mode with a list URL scoped to this record's id as
     * opportunityId, plus the record and its detail; the result returns as code 77.
     */
    final void openProductList() {
        Intent intent = new Intent(this, ProductList.class);
        Url url = new Url("/mobile/product/list.action");
        url.addParam("opportunityId", entityObject.id);
        intent.putExtra("opportunity_products", url);
        intent.putExtra("choose_many", true);
        intent.putExtra("object", entityObject);
        intent.putExtra("detail", detail);
        startActivityForResult(intent, 77);
    }

    /**
     * Returns the EntityHelper key for the record's kind as text, turned into a String by
     * appending to "". Other kinds give the empty string.
     */
    public String getBelongIdString(JsonElement entityObject) {
        String beloneId = "";
        if (entityObject instanceof JsonAccount) {
            beloneId += EntityHelper.EntityKeys.idOne;
        } else if (entityObject instanceof JsonOpportunity) {
            beloneId += EntityHelper.EntityKeys.idThree;
        } else if (entityObject instanceof JsonContact) {
            beloneId += EntityHelper.EntityKeys.idTwo;
        } else if (entityObject instanceof JsonLead) {
            beloneId += EntityHelper.EntityKeys.idEleven;
        }
        return beloneId;
    }

    /**
     * Task creation gets the kind key and the record id, both as strings.
     */
    final void openCreateTask() {
        Intent intent = new Intent(this, CreateTask.class);
        intent.putExtra("belongId", getBelongIdString(entityObject));
        intent.putExtra("objectId", String.valueOf(entityObject.id));
        startActivityForResult(intent, 77);
    }

    // 添加日程
    protected void openCreateSchedule() {
        // Schedule creation gets the kind key parsed back into a Long and the id as a long, unlike
        // openCreateTask, so the record must be one of the four kinds getBelongIdString knows.
        if (entityObject != null) {
            Intent intent = new Intent(this, ScheduleCreate.class);
            intent.putExtra("belongId",Long.valueOf(getBelongIdString(entityObject)));
            intent.putExtra("objectId", entityObject.id);
            startActivityForResult(intent, 77);
        }
    }


    /**
     * Shows the two-button picture sheet. The texts, colours and listeners arrays are aligned by
     * index, so button 0 takes a photo and button 1 opens the gallery, both drawn in the same
     * blue.
     */
    public void showPictureDialog() {
        IosBottomDialog actionSheet = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
        String[] texts = new String[]{
                LabelUtils.getTemplateString(this, R.string.take_picture),
                LabelUtils.getTemplateString(this, R.string.gallery),
        };
        View.OnClickListener takePictureListener = new PickImageClickListener(this);
        View.OnClickListener galleryListener = new EntityShowGalleryClickListener(this);
        int iosBlue = Color.parseColor("#FF2898E0");
        actionSheet.setButtons(texts, new int[]{iosBlue, iosBlue}, new View.OnClickListener[]{takePictureListener, galleryListener});
        actionSheet.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the "more" action sheet from three lists kept aligned by index: label, colour and
     * listener. The entries depend on the detail's type and on permissions, with create entries in
     * blue and destructive entries (close, release, delete) in red at the end. When detail is
     * still null, no instanceof test matches and the final branch builds the menu.
     */
    public void showMoreDialog() {
        IosBottomDialog actionSheet = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
        String opportunityCreate = LabelUtils.getTemplateString(this, R.string.create_opportunities);
        String contactsCreate = LabelUtils.getTemplateString(this, R.string.create_contacts);

        String taskCreate = LabelUtils.getTemplateString(this, R.string.create_tasks);
        String scheduleCreate = LabelUtils.getTemplateString(this, R.string.create_schedule);
        String orderCreate = LabelUtils.getTemplateString(this, R.string.create_orders);
        String transfer = LabelUtils.getTemplateString(this, R.string.transfer_to_other);
        String releaseString = "";
        String deleteString = "";
        String closeString = "";
        if (detail instanceof JsonAccountDetail) {
            deleteString = LabelUtils.getTemplateString(this, R.string.delete_the_account);
            closeString = LabelUtils.getTemplateString(this, R.string.close_the_account);
            releaseString = LabelUtils.getTemplateString(this, R.string.back_to_account_high_sea_pool);
        } else if (detail instanceof JsonContactDetail) {
            deleteString = LabelUtils.getTemplateString(this, R.string.delete_the_contact);
        } else if (detail instanceof JsonOpportunityDetail) {
            deleteString = LabelUtils.getTemplateString(this, R.string.delete_the_opportunity);
        } else if (detail instanceof JsonLeadDetail) {
            deleteString = LabelUtils.getTemplateString(this, R.string.delete_the_lead);
            closeString = LabelUtils.getTemplateString(this, R.string.close_the_lead);
            releaseString = LabelUtils.getTemplateString(this, R.string.back_to_lead_high_sea_pool);
        }
        View.OnClickListener opportunityTypesListener = new LoadOpportunityTypesClickListener(this);
        View.OnClickListener orderTypesListener = new LoadOrderTypesClickListener(this);
        View.OnClickListener productListListener = new OpenProductListClickListener(this);
        View.OnClickListener reportListener = new ReportOpportunityClickListener(this);
        View.OnClickListener scanCardListener = new ScanCardClickListener(this);
        View.OnClickListener createTaskListener = new OpenCreateTaskClickListener(this);
        View.OnClickListener createScheduleListener = new OpenCreateScheduleClickListener(this);
        int iosBlue = Color.parseColor("#FF2898E0");
        int iosRed = Color.parseColor("#FFFD472B");
        List<String> texts = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<View.OnClickListener> listeners = new ArrayList<>();

        // Create permissions are global per object kind, while modify, transfer, convert and
        // delete are checked against this detail.
        boolean opportunityCreatePermission = JsonMenuItem.canCreate("opportunity");
        boolean contactsCreatePermission = JsonMenuItem.canCreate("contact");
        boolean orderCreatePermission = JsonMenuItem.canCreate("order");
        boolean opportunityEditPermission = JsonMenuItem.canModify("opportunity", detail);

        if (detail instanceof JsonAccountDetail) {

            if (opportunityCreatePermission) {
                texts.add(opportunityCreate);
                colors.add(iosBlue);
                listeners.add(opportunityTypesListener);
            }
            // For accounts, the contact entry uses the card-scan listener.
            if (contactsCreatePermission) {
                texts.add(contactsCreate);
                colors.add(iosBlue);
                listeners.add(scanCardListener);
            }
            texts.add(taskCreate);
            colors.add(iosBlue);
            listeners.add(createTaskListener);
            texts.add(scheduleCreate);
            colors.add(iosBlue);
            listeners.add(createScheduleListener);
            if (JsonMenuItem.canTransfer("account", detail)) {
                texts.add(transfer);
                colors.add(iosBlue);
                listeners.add(transferListener);
            }
            // Close and release appear only when the high-sea flag is 1 and the detail allows the
            // action.
            if (JsonMenuPermission.highSea() == 1 && detail.canClose) {
                texts.add(closeString);
                colors.add(iosRed);
                listeners.add(closeAccountListener);
            }
            if (JsonMenuPermission.highSea() == 1 && detail.canRelease) {
                texts.add(releaseString);
                colors.add(iosRed);
                listeners.add(releaseListener);
            }
            if (JsonMenuItem.canDelete("account", detail)) {
                texts.add(deleteString);
                colors.add(iosRed);
                listeners.add(deleteListener);
            }
        } else if (detail instanceof JsonContactDetail) {

            if (opportunityCreatePermission) {
                texts.add(opportunityCreate);
                colors.add(iosBlue);
                listeners.add(opportunityTypesListener);
            }
            texts.add(taskCreate);
            colors.add(iosBlue);
            listeners.add(createTaskListener);
            texts.add(scheduleCreate);
            colors.add(iosBlue);
            listeners.add(createScheduleListener);
            if (JsonMenuItem.canTransfer("contact", detail)) {
                texts.add(transfer);
                colors.add(iosBlue);
                listeners.add(transferListener);
            }
            if (JsonMenuItem.canDelete("contact", detail)) {
                texts.add(deleteString);
                colors.add(iosRed);
                listeners.add(deleteListener);
            }
        } else if (detail instanceof JsonLeadDetail) {
            String transformation = LabelUtils.getTemplateString(this, R.string.transformation_for_account);
            Boolean canConvert = JsonMenuItem.canConvert("lead", detail);
            Boolean editLead = JsonMenuItem.canModify("lead", detail);
            texts.add(taskCreate);
            colors.add(iosBlue);
            listeners.add(createTaskListener);
            texts.add(scheduleCreate);
            colors.add(iosBlue);
            listeners.add(createScheduleListener);
            JsonLeadDetail jsonLeadDetail = (JsonLeadDetail) detail;
            // While building the lead menu, the lead's high-sea status item is parsed into
            // highSeaStatus, and the last non-empty match wins; a non-numeric value throws
            // NumberFormatException.
            for (int i = 0; i < detail.getItems().size(); i++) {
                JsonItem jsonItem = detail.getItems().get(i);
                if (jsonItem.getEntryPropertyName().equals("lead.highSeaStatus") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                    highSeaStatus = Integer.valueOf(jsonItem.getItemValue());
                }
            }
            if (JsonMenuItem.canTransfer("lead", detail)) {
                texts.add(transfer);
                colors.add(iosBlue);
                listeners.add(transferListener);
            }
            if (canConvert) {
                texts.add(transformation);
                colors.add(iosBlue);
                listeners.add(transformListener);
            }
            // Leads use the lead high-sea flag, but reuse the same close and release listeners as
            // accounts.
            if (JsonMenuPermission.leadHighsea() == 1 && detail.canClose) {
                texts.add(closeString);
                colors.add(iosRed);
                listeners.add(closeAccountListener);
            }
            if (JsonMenuPermission.leadHighsea() == 1 && detail.canRelease) {
                texts.add(releaseString);
                colors.add(iosRed);
                listeners.add(releaseListener);
            }
            if (JsonMenuItem.canDelete("lead", detail)) {
                texts.add(deleteString);
                colors.add(iosRed);
                listeners.add(deleteListener);
            }
        } else {
            boolean editOpPermission = JsonMenuItem.canModify("opportunity", detail);
            if (opportunityEditPermission) {
                String edit = LabelUtils.getTemplateString(this, R.string.add_products);
                texts.add(edit);
                colors.add(iosBlue);
                listeners.add(productListListener);
            }

            texts.add(taskCreate);
            colors.add(iosBlue);
            listeners.add(createTaskListener);
            texts.add(scheduleCreate);
            colors.add(iosBlue);
            listeners.add(createScheduleListener);
            if (contactsCreatePermission) {
                texts.add(LabelUtils.getTemplateString(this, R.string.add_contacts));
                colors.add(iosBlue);
                listeners.add(new ContactSelectClickListener(this));
            }
            if (JsonMenuItem.canTransfer("opportunity", detail)) {
                texts.add(transfer);
                colors.add(iosBlue);
                listeners.add(transferListener);
            }
            if (JsonMenuItem.canDelete("opportunity", detail)) {
                texts.add(deleteString);
                colors.add(iosRed);
                listeners.add(deleteListener);
            }

        }
        // The sheet reads the three lists in parallel, so an entry added to one list must be added
        // to the other two at the same position.
        actionSheet.setButtons(texts, colors, listeners);
        actionSheet.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the report request for the shown opportunity with a waiting message;
     * ReportResultCallback handles the answer.
     */
    final void reportOpportunity() {
        Url url = new Url("/mobile/opportunity/report-opportunity.action");
        url.addParam("opportunityId", entityObject.id);
        Request request = new Request(url, new ResponseHandler(JsonActionResult.class),
                UserPrefs.loadUser().getToken(), 0);
        startAsync(R.string.waiting, new IpcResultTask(request), new ReportResultCallback(this, this));
    }

    /**
     * Warms the order-type URL through PreloadRequests and also requests it directly, so
     * OrderTypeCallback receives the list while a waiting message shows.
     */
    protected void loadOrderTypes() {
        Url url = new Url("/mobile/order/entity-types.action");
        JsonResponseHandler handler = new JsonResponseHandler<>(JsonMulBusinessType.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 2);
        PreloadRequests preLoadRequests = new PreloadRequests();
        preLoadRequests.addUrl(url);
        preLoadRequests.preload();
        startAsync(R.string.waiting, new IpcResultTask(request), new OrderTypeCallback(this, this));

    }


    /**
     * Same pattern as loadOrderTypes for opportunity types, answered by OpportunityTypeCallback.
     */
    final void loadOpportunityTypes() {
        Url url = new Url("/mobile/opportunity/entity-types.action");
        JsonResponseHandler handler = new JsonResponseHandler<>(JsonMulBusinessType.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 2);
        PreloadRequests preLoadRequests = new PreloadRequests();
        preLoadRequests.addUrl(url);
        preLoadRequests.preload();
        startAsync(R.string.waiting, new IpcResultTask(request), new OpportunityTypeCallback(this, this));
    }

    /**
     * Report status label in the header; setInfo assigns and fills it for opportunities.
     */
    TextView repostState;

    /**
     * Links the given contacts to the shown opportunity. Ids are joined with a comma after each
     * one, so ids 5 and 9 become "5,9,", and an empty list sends an empty string. On success
     * RefreshAccountCallback runs.
     */
    protected void addContacts(final ArrayList<JsonContact> members) {
        final Url url = new Url("/mobile/opportunity/add-contacts.action");
        ResponseHandler handler = new ResponseHandler<>(JsonActionResult.class);
        Request request = new Request(url, handler,
                UserPrefs.loadUser().getToken(), 0);
        request.multipartEntity = new MultipartEntity();
        StringBuilder contactsBuilder = new StringBuilder();
        for (JsonContact contact : members) {
            contactsBuilder.append(contact.id).append(",");
        }
        // An encoding failure is only printed, and the request is still sent with whatever parts
        // were added.
        try {
            request.multipartEntity.addPart("contactIds", StringBodyFactory
                    .createStringBody(contactsBuilder.substring(0,
                            contactsBuilder.length())));
            request.multipartEntity.addPart("opportunityId", StringBodyFactory.createStringBody(entityObject.id + ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        startAsync(R.string.dealing, new IpcResultTask(request), new RefreshAccountCallback(this, this));
    }

    /**
     * Activity types as three index-aligned arrays of keys, categories and display names, filled
     * by ActivityTypesCallback or restored from saved state.
     */
    JsonActivityTypes activityTypes;

    /**
     * Without activity types the type picker has nothing to offer, so its button is hidden.
     */
    void onNoActivityTypes() {
        findViewById(R.id.send_others).setVisibility(View.GONE);
    }

    // 显示所有动态类型
    public void showActivityTypes() {
        // Opens the activity-type sheet only once both the types and the detail have loaded. It
        // passes the record id, the system id for its kind, the group id (0 when there is no
        // group) and an empty string.
        if (activityTypes != null && detail != null) {
            BottomDialogActivityTypes more = (BottomDialogActivityTypes) findViewById(R.id.more_feeds);
            int systemId = 510;
            if (entityObject instanceof JsonAccount) {
                systemId = 510;
            } else if (entityObject instanceof JsonContact) {
                systemId = 518;
            } else if (entityObject instanceof JsonOpportunity) {
                systemId = 511;
            } else if (entityObject instanceof JsonLead) {
                systemId = 522;
            }
            more.populateTypes(activityTypes, entityObject.id, systemId,
                    detail.group == null ? 0L
                            : Long.valueOf(detail.group.gid), "");
            more.setVisibility(View.VISIBLE);
        }
    }

    // 绑定拨打电话按钮
    public void bindCallButtons(String phone, String mobile, View callButtonBelow, View countsView) {
        // Shows the call buttons in the header and in the counts row. The countsView parameter
        // here is the call area of the activity-level row, not the field. With no phone and no
        // mobile the buttons stay visible but disabled. Because a visible call area narrows the
        // tiles, setInfo resizes the rows afterwards.
        callButtonBelow.setVisibility(View.VISIBLE);
        countsView.setVisibility(View.VISIBLE);
        View callbutton = callButtonBelow.findViewById(R.id.call);
        View callButtonBelow2 = countsView.findViewById(R.id.call);
        callbutton.setVisibility(View.VISIBLE);
        callButtonBelow2.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(mobile)) {
            callbutton.setEnabled(false);
            callButtonBelow2.setEnabled(false);
        }

        // The two buttons get different listener classes, each with both numbers.
        callbutton.setOnClickListener(new ContactOptionsClickListener(this, phone, mobile));
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(mobile))
            callButtonBelow2.setEnabled(false);
        callButtonBelow2.setOnClickListener(new PhoneOptionsClickListener(this, phone, mobile));
    }

    // 设置关注按钮的状态
    public void setFollowInfo(View infoView) {
        // Opportunity and account details that allow following show a follow icon whose image
        // reflects isFollow, and tapping it toggles following. Everything else, including a null
        // detail, shows the arrow with a hold listener on the row.
        View goDetail = infoView.findViewById(R.id.go_detail);
        ImageView arrow = (ImageView) goDetail.findViewById(R.id.object_arrow);
        followIcon = (ImageView) goDetail.findViewById(R.id.group_attention);
        if ((detail instanceof JsonOpportunityDetail && detail.canFoolow) || (detail instanceof JsonAccountDetail && detail.canFoolow)) {
            followIcon.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.GONE);
            if (detail.isFollow) {
                followIcon.setImageResource(R.drawable.group_attention2);
            } else {
                followIcon.setImageResource(R.drawable.group_attention);
            }
            followIcon.setOnClickListener(new FollowToggleClickListener(this));
        } else {
            arrow.setVisibility(View.VISIBLE);
            followIcon.setVisibility(View.GONE);
            TouchUtils.setTouchHoldListener(goDetail, new ArrowToggleCallback(EntityShow.this, arrow));
        }
    }

    // 设置基本信息
    public void setInfo(View infoView) {
        // Binds the header and both tile rows from entityObject and detail. createInfoHeader calls
        // it while detail is usually null, and then only tiles are hidden per kind and the title
        // is set. With detail present, each kind's branch scans the detail items by property name,
        // fills the header texts and copies counts into both rows. Tiles are hidden through the
        // grandparent of their count view, which is the tile itself.
        setFollowInfo(infoView);
        ImageView headerImage = (ImageView) infoView.findViewById(R.id.image_1);
        TextView headerImageText = (TextView) infoView.findViewById(R.id.text_1);
        TextView accountName = (TextView) infoView.findViewById(R.id.text_2);
        TextView money = (TextView) infoView.findViewById(R.id.money);
        TextView accountInfo = (TextView) infoView.findViewById(R.id.text_3);
        TextView closeDate = (TextView) infoView.findViewById(R.id.opportunity_filing);
        TextView title = (TextView) findViewById(R.id.title);
        TextView opCount = (TextView) infoView.findViewById(R.id.opportunity_count);
        TextView contactCount = (TextView) infoView.findViewById(R.id.contact_count);
        TextView productCount = (TextView) infoView.findViewById(R.id.product_count);
        TextView taskCount = (TextView) infoView.findViewById(R.id.task_count);
        TextView approvalCount = (TextView) infoView.findViewById(R.id.approval_count);
        TextView fileCount = (TextView) infoView.findViewById(R.id.file_count);
        TextView relaltion = (TextView) infoView.findViewById(R.id.relation_count);
        TextView orderCount = (TextView) infoView.findViewById(R.id.order_count);

        // Both call areas start hidden; only the contact and lead branches show them again through
        // bindCallButtons.
        View callButtonBelow = infoView.findViewById(R.id.call_area);
        callButtonBelow.setVisibility(View.GONE);
        View countsView = this.countsView.findViewById(R.id.call_area);
        countsView.setVisibility(View.GONE);
        View infoMain = infoView.findViewById(R.id.info_1);
        accountName.setText(entityObject.name);

        View infoTop = infoView.findViewById(R.id.info_top);
        TextView infoTopText = (TextView) infoView.findViewById(R.id.text_account);
        repostState = (TextView) infoView.findViewById(R.id.repost_state);

        // Before detail arrives, tiles that never apply to this kind are hidden in both rows, so
        // the row layout is settled before any counts exist.
        if (detail == null) {
            headerImage.setVisibility(View.GONE);
            headerImageText.setVisibility(View.GONE);
            infoMain.setVisibility(View.GONE);
            accountInfo.setVisibility(View.GONE);
            money.setVisibility(View.GONE);
            if (entityObject instanceof JsonContact) {
                ((View) contactCount.getParent().getParent()).setVisibility(View.GONE);
                ((View) relaltion.getParent().getParent()).setVisibility(View.GONE);
                ((View) fileCount.getParent().getParent()).setVisibility(View.GONE);
                ((View) orderCount.getParent().getParent()).setVisibility(View.GONE);
                ((View) this.countsView.findViewById(R.id.contact_count).getParent().getParent()).setVisibility(View.GONE);
                ((View) this.countsView.findViewById(R.id.file_count).getParent().getParent()).setVisibility(View.GONE);
                ((View) this.countsView.findViewById(R.id.product_count).getParent().getParent()).setVisibility(View.GONE);
                ((View) this.countsView.findViewById(R.id.relation_count).getParent().getParent()).setVisibility(View.GONE);
                ((View) this.countsView.findViewById(R.id.order_count).getParent().getParent()).setVisibility(View.GONE);
                title.setText(LabelUtils.getTemplateString(this, R.string.contact) + LabelUtils.getTemplateString(this, R.string.main_page));
            } else if (entityObject instanceof JsonOpportunity) {
                ((View) opCount.getParent().getParent()).setVisibility(View.GONE);
                ((View) this.countsView.findViewById(R.id.opportunity_count).getParent().getParent()).setVisibility(View.GONE);
                ((View) relaltion.getParent().getParent()).setVisibility(View.GONE);
                ((View) this.countsView.findViewById(R.id.relation_count).getParent().getParent()).setVisibility(View.GONE);
                ((View) orderCount.getParent().getParent()).setVisibility(View.GONE);
                ((View) this.countsView.findViewById(R.id.order_count).getParent().getParent()).setVisibility(View.GONE);
                boolean opportunityEditPermission = JsonMenuItem.canModify("opportunity", detail);
                if (opportunityEditPermission) {
                    ((View) this.countsView.findViewById(R.id.product_count).getParent().getParent()).setVisibility(View.VISIBLE);
                    ((View) infoView.findViewById(R.id.product_count).getParent().getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((View) this.countsView.findViewById(R.id.product_count).getParent().getParent()).setVisibility(View.GONE);
                    ((View) infoView.findViewById(R.id.product_count).getParent().getParent()).setVisibility(View.GONE);
                }
                title.setText(LabelUtils.getTemplateString(this, R.string.opportunity) + LabelUtils.getTemplateString(this, R.string.main_page));
            } else if (entityObject instanceof JsonLead){
                ((View) contactCount.getParent().getParent()).setVisibility(View.GONE);
                ((View) relaltion.getParent().getParent()).setVisibility(View.GONE);
                ((View) fileCount.getParent().getParent()).setVisibility(View.GONE);
                ((View) this.countsView.findViewById(R.id.contact_count).getParent().getParent()).setVisibility(View.GONE);
                ((View) this.countsView.findViewById(R.id.file_count).getParent().getParent()).setVisibility(View.GONE);
                ((View) opCount.getParent().getParent()).setVisibility(View.GONE);
                ((View) this.countsView.findViewById(R.id.opportunity_count).getParent().getParent()).setVisibility(View.GONE);
                ((View) this.countsView.findViewById(R.id.product_count).getParent().getParent()).setVisibility(View.GONE);
                ((View) this.countsView.findViewById(R.id.relation_count).getParent().getParent()).setVisibility(View.GONE);
                ((View) orderCount.getParent().getParent()).setVisibility(View.GONE);
                ((View) this.countsView.findViewById(R.id.order_count).getParent().getParent()).setVisibility(View.GONE);
                title.setText(LabelUtils.getTemplateString(this, R.string.lead) + LabelUtils.getTemplateString(this, R.string.main_page));
            } else {
                title.setText(LabelUtils.getTemplateString(this, R.string.menu_account) + LabelUtils.getTemplateString(this, R.string.main_page));
                ((View) this.countsView.findViewById(R.id.product_count).getParent().getParent()).setVisibility(View.GONE);
                // For accounts the order tile is shown only when the order menu may be shown.
                if (!JsonMenuItem.canShow("order")) {
                    ((View) orderCount.getParent().getParent()).setVisibility(View.GONE);
                    ((View) this.countsView.findViewById(R.id.order_count).getParent().getParent()).setVisibility(View.GONE);
                } else {
                    ((View) orderCount.getParent().getParent()).setVisibility(View.VISIBLE);
                    ((View) this.countsView.findViewById(R.id.order_count).getParent().getParent()).setVisibility(View.VISIBLE);
                }
            }
        } else if (entityObject instanceof JsonAccount) {
            String text1 = "";
            String text2 = "";
            String text3 = "";
            long days = 0;
            long currentTime = 0l;
            accountInfo.setVisibility(View.GONE);
            infoMain.setVisibility(View.GONE);
            money.setVisibility(View.GONE);
            if (detail != null) {
                for (int i = 0; i < detail.getItems().size(); i++) {
                    JsonItem jsonItem = detail.getItems().get(i);
                    if (jsonItem.getEntryPropertyName().equals("account.accountName") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                        text1 = jsonItem.getItemValue();
                    }
                    if (jsonItem.getEntryPropertyName().equals("account.expireTime") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                        currentTime = Long.valueOf(jsonItem.getItemValue());
                    }
                    if (jsonItem.getEntryPropertyName().equals("account.highSeaId") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                        text3 = ItemValueFormatter.formatItemValue(jsonItem);
                    }
                    if (jsonItem.getEntryPropertyName().equals("account.level") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                        text2 = ItemValueFormatter.formatItemValue(jsonItem);
                    }
                }
                days = (currentTime - System.currentTimeMillis()) / 86400000L;
                String backGroundText = ((JsonAccount) entityObject).getComments();
                // The record's comment line is shown only when the account is also in a high-sea
                // pool, and its colour depends on isRed.
                if (!TextUtils.isEmpty(backGroundText) && !TextUtils.isEmpty(text3)) {
                    accountInfo.setText(backGroundText);
                    accountInfo.setVisibility(View.VISIBLE);
                    if (((JsonAccount) entityObject).isRed()) {
                        accountInfo.setTextColor(Color.parseColor("#FFf6a01a"));
                    } else {
                        accountInfo.setTextColor(Color.parseColor("#FF999999"));
                    }
                } else {
                    accountInfo.setVisibility(View.GONE);
                }

                // A pool name shows the grey high-sea icon and name; otherwise the level, when
                // present, takes the info line.
                if (!TextUtils.isEmpty(text3)) {
                    headerImage.setImageResource(R.drawable.menu_high_sea_account_gray);
                    headerImageText.setText(text3);
                    headerImage.setVisibility(View.VISIBLE);
                    headerImageText.setVisibility(View.VISIBLE);
                    infoMain.setVisibility(View.VISIBLE);
                } else {
                    infoMain.setVisibility(View.GONE);
                    headerImageText.setVisibility(View.GONE);
                    headerImage.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(text2)) {
                        accountInfo.setVisibility(View.GONE);
                    } else {
                        accountInfo.setText(text2);
                        accountInfo.setVisibility(View.VISIBLE);
                    }
                }
                accountName.setText(text1);
                if (TextUtils.isEmpty(text1)) {
                    accountName.setVisibility(View.GONE);
                } else {
                    accountName.setVisibility(View.VISIBLE);
                }
                // Counts go to the header tiles and then, through the reassigned local views, to
                // the activity-level row.
                if (detail != null) {
                    JsonAccountDetail jsonAccountDetail = (JsonAccountDetail) detail;
                    opCount.setText(jsonAccountDetail.sum_opportunity);
                    contactCount.setText(jsonAccountDetail.sum_contact);
                    taskCount.setText(jsonAccountDetail.sum_task);
                    fileCount.setText(jsonAccountDetail.sum_file);
                    orderCount.setText(jsonAccountDetail.order_sum);
                    opCount = (TextView) this.countsView.findViewById(R.id.opportunity_count);
                    contactCount = (TextView) this.countsView.findViewById(R.id.contact_count);
                    taskCount = (TextView) this.countsView.findViewById(R.id.task_count);
                    fileCount = (TextView) this.countsView.findViewById(R.id.file_count);
                    relaltion = (TextView) this.countsView.findViewById(R.id.relation_count);
                    opCount.setText(jsonAccountDetail.sum_opportunity);
                    contactCount.setText(jsonAccountDetail.sum_contact);
                    taskCount.setText(jsonAccountDetail.sum_task);
                    fileCount.setText(jsonAccountDetail.sum_file);
                    approvalCount.setText(jsonAccountDetail.sum_approval);
                }
            }
        } else if (entityObject instanceof JsonContact) {
            String phone = "";
            String contactName = "";
            String accountNameText = "";
            String mobile = "";
            for (int i = 0; i < detail.getItems().size(); i++) {
                JsonItem jsonItem = detail.getItems().get(i);
                // The account reference item holds a JSON object as text, parsed for its id and
                // name. A parse failure is printed and leaves accountId as it was and the company
                // name empty.
                if (jsonItem.getEntryPropertyName().equals("contact.accountId")) {
                    String accountString = jsonItem.getItemValue();
                    try {
                        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(accountString);
                        JSONObject jsonObject2 = NBSJSONObjectInstrumentation.init(jsonItem.getItemValue());
                        accountId = jsonObject2.getLong("id");
                        accountNameText = jsonObject.getString("name");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (jsonItem.getEntryPropertyName().equals("contact.contactName") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                    contactName = jsonItem.getItemValue();
                }
                if (jsonItem.getEntryPropertyName().equals("contact.phone") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                    phone = jsonItem.getItemValue();
                }
                if (jsonItem.getEntryPropertyName().equals("contact.mobile") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                    mobile = jsonItem.getItemValue();
                }
            }
            infoMain.setVisibility(View.GONE);
            infoTop.setVisibility(View.VISIBLE);
            infoTopText.setText(accountNameText);
            // The company link row shows only when an account name was found, and tapping it opens
            // that account.
            if (TextUtils.isEmpty(accountNameText)) {
                infoTop.setVisibility(View.GONE);
            } else {
                infoTop.setVisibility(View.VISIBLE);
                infoTop.setOnClickListener(new OpenAccountListener(this, accountNameText));
            }
            accountName.setText(contactName);
            if (TextUtils.isEmpty(contactName)) {
                accountName.setVisibility(View.GONE);
            } else {
                accountName.setVisibility(View.VISIBLE);
            }
            money.setVisibility(View.GONE);
            accountInfo.setVisibility(View.GONE);
            ((View) contactCount.getParent().getParent()).setVisibility(View.GONE);
            ((View) relaltion.getParent().getParent()).setVisibility(View.GONE);
            ((View) fileCount.getParent().getParent()).setVisibility(View.GONE);
            // Passes the activity-level row's call area, looked up earlier into the local
            // countsView.
            bindCallButtons(phone, mobile, callButtonBelow, countsView);
            if (detail != null) {
                String depart = "";
                String post = "";
                for (int i = 0; i < detail.getItems().size(); i++) {
                    JsonItem jsonItem = detail.getItems().get(i);
                    if (jsonItem.getEntryPropertyName().equals("contact.depart") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                        depart = jsonItem.getItemValue();
                    }
                    if (jsonItem.getEntryPropertyName().equals("contact.post") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                        post = jsonItem.getItemValue();
                    }
                }
                // Joins department and post, for example "Sales" and "Manager" give
                // "Sales-Manager", and an empty department with "Manager" gives "Manager".
                depart = depart + (TextUtils.isEmpty(depart) ? "" : "-") + post;
                accountInfo.setText(depart);
                if (TextUtils.isEmpty(depart)) {
                    accountInfo.setVisibility(View.GONE);
                } else {
                    accountInfo.setVisibility(View.VISIBLE);
                }


                JsonContactDetail jsonContactDetail = (JsonContactDetail) detail;
                opCount.setText(jsonContactDetail.sum_opportunity);
                ((View) contactCount.getParent().getParent()).setVisibility(View.GONE);
                ((View) relaltion.getParent().getParent()).setVisibility(View.GONE);
                taskCount.setText(jsonContactDetail.sum_task);
                ((View) fileCount.getParent().getParent()).setVisibility(View.GONE);
                opCount = (TextView) this.countsView.findViewById(R.id.opportunity_count);
                taskCount = (TextView) this.countsView.findViewById(R.id.task_count);
                opCount.setText(jsonContactDetail.sum_opportunity);
                taskCount.setText(jsonContactDetail.sum_task);
                approvalCount.setText(jsonContactDetail.sum_approval);
            }
        } else if (entityObject instanceof JsonOpportunity) {

            String opName = "";
            String accountName2 = "";
            String opMoney = "";
            String opClose = "";
            for (int i = 0; i < detail.getItems().size(); i++) {
                JsonItem jsonItem = detail.getItems().get(i);
                // Same account reference parsing as for contacts, and the name is also kept in the
                // accountName field for openContactList.
                if (jsonItem.getEntryPropertyName().equals("opportunity.accountId")) {
                    String accountString = jsonItem.getItemValue();
                    try {
                        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(accountString);
                        JSONObject jsonObject2 = NBSJSONObjectInstrumentation.init(jsonItem.getItemValue());
                        accountId = jsonObject2.getLong("id");
                        accountName2 = jsonObject.getString("name");
                        this.accountName = accountName2;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (jsonItem.getEntryPropertyName().equals("opportunity.opportunityName") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                    opName = jsonItem.getItemValue();
                }
                if (jsonItem.getEntryPropertyName().equals("opportunity.closeDate") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                    // The close date line is the item's label, the template colon and the
                    // formatted date.
                    opClose = jsonItem.getItemName() + LabelUtils.getLabelFromApp(R.string.maohao) + ItemValueFormatter.formatItemValue(jsonItem);
                }
                if (jsonItem.getEntryPropertyName().equals("opportunity.money") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                    // The amount is formatted by ItemValueFormatter.formatGroupedDefault with the
                    // currency unit from permissions appended.
                    opMoney = ItemValueFormatter.formatGroupedDefault(jsonItem.getItemValue()) + JsonMenuPermission.currencyUnit();
                }
            }
            infoTop.setVisibility(View.VISIBLE);
            infoMain.setVisibility(View.GONE);
            infoTopText.setText(accountName2);
            if (TextUtils.isEmpty(accountName2)) {
                infoTop.setVisibility(View.GONE);
            } else {
                infoTop.setVisibility(View.VISIBLE);
                infoTop.setOnClickListener(new OpenAccountDetailListener(this, accountName2));
            }
            accountName.setText(opName);
            if (TextUtils.isEmpty(opName)) {
                accountName.setVisibility(View.GONE);
            } else {
                accountName.setVisibility(View.VISIBLE);
            }
            money.setText(opMoney);
            if (TextUtils.isEmpty(opMoney)) {
                money.setVisibility(View.GONE);
            } else {
                money.setVisibility(View.VISIBLE);
            }
            accountInfo.setText(opClose);
            if (TextUtils.isEmpty(opClose)) {
                accountInfo.setVisibility(View.GONE);
            } else {
                accountInfo.setVisibility(View.VISIBLE);
            }
            money.setVisibility(TextUtils.isEmpty(opMoney) ? View.GONE : View.VISIBLE);
            if (detail != null) {
                JsonOpportunityDetail jsonOpportunityDetail = (JsonOpportunityDetail) detail;
                // The report permission is kept in reportCanReport, and the report status text is
                // shown only when the server sent a status name.
                if (jsonOpportunityDetail.reportItem != null) {
                    reportCanReport = jsonOpportunityDetail.reportItem.canReport;
                }
                if (jsonOpportunityDetail.reportItem != null && jsonOpportunityDetail.reportItem.reportStatusName != null) {
                    DebugLog.logError("reportStatusName", jsonOpportunityDetail.reportItem.reportStatusName);
                    DebugLog.logError("canreport", jsonOpportunityDetail.reportItem.canReport);
                    repostState.setText(jsonOpportunityDetail.reportItem.reportStatusName);
                    repostState.setVisibility(View.VISIBLE);
                }
                contactCount.setText(jsonOpportunityDetail.sum_contact);
                productCount.setText(jsonOpportunityDetail.sum_product);
                taskCount.setText(jsonOpportunityDetail.sum_task);
                fileCount.setText(jsonOpportunityDetail.sum_file);
                // The local views are pointed at the activity-level row so the same counts are
                // written there too.
                contactCount = (TextView) this.countsView.findViewById(R.id.contact_count);
                taskCount = (TextView) this.countsView.findViewById(R.id.task_count);
                fileCount = (TextView) this.countsView.findViewById(R.id.file_count);
                productCount = (TextView) this.countsView.findViewById(R.id.product_count);
                contactCount.setText(jsonOpportunityDetail.sum_contact);
                taskCount.setText(jsonOpportunityDetail.sum_task);
                fileCount.setText(jsonOpportunityDetail.sum_file);
                productCount.setText(jsonOpportunityDetail.sum_product);
                approvalCount.setText(jsonOpportunityDetail.sum_approval);
            }
        } else if (entityObject instanceof JsonLead){
            money.setVisibility(View.GONE);
            String infor = "";
            accountName.setText(entityObject.name);
            if (detail != null){
                String phone = "";
                String depart = "";
                String company = "";
                String mobile = "";
                String post = "";
                for (int i = 0; i < detail.getItems().size(); i++) {
                    JsonItem jsonItem = detail.getItems().get(i);
                    if (jsonItem.getEntryPropertyName().equals("lead.depart") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                        depart = jsonItem.getItemValue();
                    }
                    if (jsonItem.getEntryPropertyName().equals("lead.companyName") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                        company = jsonItem.getItemValue();
                    }
                    if (jsonItem.getEntryPropertyName().equals("lead.post") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                        post = jsonItem.getItemValue();
                    }
                    if (jsonItem.getEntryPropertyName().equals("lead.phone") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                        phone = jsonItem.getItemValue();
                    }
                    if (jsonItem.getEntryPropertyName().equals("lead.mobile") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                        mobile = jsonItem.getItemValue();
                    }
                    if (jsonItem.getEntryPropertyName().equals("lead.name") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                        entityObject.name = jsonItem.getItemValue();
                    }
                }
                accountName.setText(entityObject.name);
                bindCallButtons(phone,mobile,callButtonBelow,countsView);
                headerImage.setImageResource(R.drawable.client_icon);
                int padding = EntityShow.this.getResources().getDimensionPixelSize(R.dimen.dp_2);
                headerImage.setPadding(padding, padding, padding, padding);

                headerImageText.setText(company);
                headerImageText.setVisibility(View.VISIBLE);
                infor = depart;
                // The dash is added only when both parts exist: "Sales" and "Manager" give
                // "Sales-Manager", and "Manager" alone gives "Manager".
                if (!TextUtils.isEmpty(depart) && !TextUtils.isEmpty(post)){
                    infor += "-";
                }
                infor += post;
                accountInfo.setText(infor);
                if (TextUtils.isEmpty(infor)) {
                    accountInfo.setVisibility(View.GONE);
                } else {
                    accountInfo.setVisibility(View.VISIBLE);
                }
                infoMain.setVisibility(View.VISIBLE);
                headerImage.setVisibility(View.VISIBLE);
                taskCount.setText(((JsonLeadDetail)detail).taskCount);
                approvalCount.setText(((JsonLeadDetail)detail).approvalCount);
            }
        }
        // Tiles have just been shown or hidden, so both rows are resized, but only once detail
        // exists.
        if (detail != null) {
            setCountBackWidth(this.countsView);
            setCountBackWidth(countsInfo);
        }
    }

    /**
     * 关注或取消关注对象所在的群组
     */
    public void toggleFollow(JsonDetail detail) {
        // Chooses unfollow when the detail is already followed and follow otherwise, sending the
        // detail's group gid and the kind key for opportunity or account. The detail needs a
        // non-null group. FollowRequestCallback receives the same detail.
        Url url = null;
        if (detail instanceof JsonOpportunityDetail) {
            JsonOpportunityDetail jsonDetail = (JsonOpportunityDetail) detail;
            if (jsonDetail.isFollow) {
                url = new Url("/mobile/member/unfollow.action");
            } else {
                url = new Url("/mobile/member/follow.action");
            }
            url.addStringParam("gid", jsonDetail.group.gid);
            url.addParam("belongId", EntityHelper.EntityKeys.idThree.longValue());

        } else if (detail instanceof JsonAccountDetail) {
            JsonAccountDetail accountDetail = (JsonAccountDetail) detail;
            if (accountDetail.isFollow) {
                url = new Url("/mobile/member/unfollow.action");
            } else {
                url = new Url("/mobile/member/follow.action");
            }
            url.addStringParam("gid", accountDetail.group.gid);
            url.addParam("belongId", EntityHelper.EntityKeys.idOne.longValue());
        }

        ResponseHandler handler = new ResponseHandler<>(JsonActionResult.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
        startAsync(R.string.dealing, new IpcResultTask(request),
                new FollowRequestCallback(this, this, detail));
    }



    /**
     * Opens this page for a record with request code 33, so the caller must be an Activity. Its
     * onActivityResult then receives the updated or deleted object under "object".
     */
    public static void start(Context context, JsonElement entityObject) {
        Intent intent = new Intent(context, EntityShow.class);
        intent.putExtra("object", entityObject);
        ((Activity)context).startActivityForResult(intent, 33);
    }

    /**
     * Posts a quick activity record for the type whose category is "-11"; the last matching index
     * wins, and nothing is sent when the types or the detail are missing. A non-null picture list
     * goes to the multi-add endpoint with one imgFile part per picture. A null list goes to the
     * single add endpoint with the picked picture, else a voice clip, else text only.
     * SendMessageCallback receives the same list.
     */
    void submitFastFeed(ArrayList<PictureContent> pictures) {
        if (detail != null && activityTypes != null && activityTypes.typeCategories != null) {
            int positionSign = -1;
            // 快速动态对应的类型分类
            for (int i = 0; i < activityTypes.typeCategories.length; i++) {
                if ("-11".equals(activityTypes.typeCategories[i])) {
                    positionSign = i;
                }
            }

            if (positionSign >= 0) {
                AbstractVoiceRecorder.Attachment attachment = new AbstractVoiceRecorder.Attachment();
                // The content is the typed text, or the template hint when the box is empty.
                attachment.name = recorder.messageContent.getText().toString();
                if (TextUtils.isEmpty(attachment.name)) {
                    attachment.name = LabelUtils.getTemplateString(this, R.string.fast_feed_hint);
                }
                MultipartEntity entity = new MultipartEntity();
                Url url;
                if (pictures != null) {
                    url = new Url("/mobile/activity-record-new/multiAdd.action");
                    if (!pictures.isEmpty() && pictures != null) {
                        for (int i = 0; i < pictures.size(); i++) {
                            File file = new File(pictures.get(i).path);
                            File cacheFile = null;
                            try {
                                // A cached copy named by the digest of the picture path, in the
                                // cache directory, replaces the original when it exists and is
                                // non-empty. Any error while building that path is ignored and the
                                // original file is sent.
                                String md5=CacheUtils.digest(pictures.get(i).path);
                                String path=CacheManager.getInstance().getCacheDir()+"/"+md5;
                                cacheFile = new File(path);
                            } catch (Exception e) {

                            }
                            if (cacheFile != null&&cacheFile.exists()&&cacheFile.length()>0) {
                                file = cacheFile;
                            }
                            entity.addPart("imgFile", new TimestampFileBody(this, file, mimeTypeOf(file)));
                        }
                    }
                } else {
                    url = new Url("/mobile/activity-record-new/add.action");
                    attachment.uri = getPictureUri();
                    attachment.path = recorder.getFilePath();
                    if (attachment.uri != null) {
                        // A picked picture takes priority over a recording, and only one of them
                        // is attached.
                        addImagePart(EntityShow.this,entity, getPictureUri(), "mfile");
                    } else if (recorder.getSeconds() > 0 && attachment.path != null) {
                        File file = new File(attachment.path);
                        entity.addPart("mvoice", new FileBody(file));
                        try {
                            entity.addPart("duration",
                                    StringBodyFactory
                                            .createStringBody("" + recorder.getSeconds()));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }

                try {
                    entity.addPart("content", StringBodyFactory.createStringBody(attachment.name));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // Unlike the other system id choices in this class, this one defaults to 0 and
                // also covers partners.
                int systemId = 0;
                if (entityObject instanceof JsonAccount) {
                    systemId = 510;
                } else if (entityObject instanceof JsonContact) {
                    systemId = 518;
                } else if (entityObject instanceof JsonOpportunity) {
                    systemId = 511;
                } else if (entityObject instanceof JsonLead) {
                    systemId = 522;
                } else if (entityObject instanceof JsonPartner) {
                    systemId = 515;
                }
                url.addParam("arSystemId", systemId);
                url.addParam("arItemId", entityObject.id);
                url.addStringParam("activityTypeId", activityTypes.typeKeys[positionSign]);
                // A group id is sent only when the detail has a group.
                if (detail != null && detail.group != null) {
                    url.addStringParam("groupId", detail.group.gid);
                }
                ResponseHandler handler = new ResponseHandler<>(JsonActionResult.class);
                Request request = new Request(url, handler,
                        UserPrefs.loadUser().getToken(), 0);
                request.multipartEntity = entity;
                startAsync(R.string.waiting, new IpcResultTask(request),
                        new SendMessageCallback(this, this, pictures));
            }
        }
    }

    /**
     * With opportunity permission, an account lists its opportunities by accountId. Any other
     * record lists contact opportunities, using its own id as contactId plus the parsed accountId,
     * and nothing opens while that id is unknown.
     */
    public void openOpportunityList() {
        if (UiHelper.checkPermission(this, "opportunity")) {
            Intent intent = new Intent(this, OpportunityListInObject.class);
            Url url = new Url("/mobile/account/opportunities.action");
            if (this.entityObject instanceof JsonAccount) {
                url.addParam("accountId", this.entityObject.id);
            } else if (accountId != null) {
                url = new Url("/mobile/contact/opportunities.action");
                url.addParam("contactId", this.entityObject.id);
                url.addParam("accountId", accountId.longValue());
            } else {
                return;
            }
            intent.putExtra("opportunity_list_url", url);
            intent.putExtra("list_type", 1);
            startActivity(intent);
        }
    }

    /**
     * The product list with counts is scoped by opportunityId only for opportunities and also
     * receives the detail and the record; the result returns as code 77.
     */
    public void openProductListWithCount() {
        Intent intent = new Intent(this, ProductListWithCount.class);
        Url url = new Url("/mobile/opportunity/search-product.action");
        if (entityObject instanceof JsonOpportunity) {
            url.addParam("opportunityId", this.entityObject.id);
        }
        intent.putExtra("detail", detail);
        intent.putExtra("object", entityObject);
        intent.putExtra("opportunity_products", url);
        startActivityForResult(intent, 77);
    }

    /**
     * The order list URL carries accountId only for accounts.
     */
    public void openOrderList() {
        Intent intent = new Intent(this, OrderListForObject.class);
        Url url = new Url("/mobile/account/orders.action");
        if (this.entityObject instanceof JsonAccount) {
            url.addParam("accountId", this.entityObject.id);
        }
        intent.putExtra("detail", detail);
        intent.putExtra("object", entityObject);
        intent.putExtra("account_order_url", url);
        startActivityForResult(intent, 77);
    }

    /**
     * Opens the contact relation list with the sum from the detail, which must be an account
     * detail for the cast.
     */
    final void openRelationList() {
        Intent intent = new Intent(this, ContactRelationList.class);
        intent.putExtra("id", this.entityObject.id);
        intent.putExtra("sum", ((JsonAccountDetail) detail).sum_relation);
        intent.putExtra("accountName", this.entityObject.name);
        startActivity(intent);
    }

    /**
     * With contact permission, an account lists its contacts. Any other record with a known
     * account id opens the opportunity contact list with the opportunity id, account id, account
     * name and detail. Otherwise nothing opens.
     */
    public void openContactList() {
        if (UiHelper.checkPermission(this, "contact")) {
            Intent intent = new Intent(this, AccountContactList.class);
            Url url = new Url("/mobile/account/contacts.action");
            if (this.entityObject instanceof JsonAccount) {
                url.addParam("accountId", this.entityObject.id);
            } else if (accountId != null) {
                intent = new Intent(this, OpportunityContactList.class);
                url = new Url("/mobile/opportunity/contacts.action");
                url.addParam("opportunityId", this.entityObject.id);
                url.addParam("accountId", accountId.longValue());
                intent.putExtra("opportunityId", this.entityObject.id);
                intent.putExtra("accountName", accountName);
                intent.putExtra("value", detail);
            } else {
                return;
            }
            intent.putExtra("contact_list_url", url);
            startActivity(intent);
        }
    }

    /**
     * The kind key defaults to the account key and is replaced for contacts, opportunities and
     * leads; the result returns as code 77.
     */
    public void openTaskList() {
        Intent intent = new Intent(this, TaskScheduleList.class);
        Long belongId = EntityHelper.EntityKeys.idOne;
        if (entityObject instanceof JsonContact) {
            belongId = EntityHelper.EntityKeys.idTwo;
        } else if (entityObject instanceof JsonOpportunity) {
            belongId = EntityHelper.EntityKeys.idThree;
        } else if (entityObject instanceof JsonLead){
            belongId = EntityHelper.EntityKeys.idEleven;
        }
        intent.putExtra("belongId", belongId);
        intent.putExtra("objectId", this.entityObject.id);
        startActivityForResult(intent, 77);
    }

    /**
     * Builds the approval list URL from the record id and the same kind key choice as
     * openTaskList, and opens it on tab 0.
     */
    public void openApprovalList() {
        Intent intent = new Intent(this, ApprovalList.class);
        Url url = new Url("/mobile/approval-new/entity-list.action");
        url.addParam("objectId", this.entityObject.id);
      Long belongId = EntityHelper.EntityKeys.idOne;
        if (entityObject instanceof JsonContact) {
          belongId = EntityHelper.EntityKeys.idTwo;
        } else if (entityObject instanceof JsonOpportunity) {
          belongId = EntityHelper.EntityKeys.idThree;
        } else if (entityObject instanceof JsonLead){
            belongId = EntityHelper.EntityKeys.idEleven;
        }
        url.addParam("belongId", belongId.longValue());
        intent.putExtra("entity_url", url);
        intent.putExtra("tab", 0);
        startActivity(intent);
    }

    /**
     * Opens the document list once detail exists. Title and source page are set only for accounts
     * and opportunities, and the group id is empty when there is no group.
     */
    public void openResourceList() {
        if (detail != null) {
            Intent intent = new Intent(this, ResourceList.class);
            if (this.entityObject instanceof JsonAccount) {
                intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.account_docs));
                intent.putExtra("fromPage", 7);
            } else if (this.entityObject instanceof JsonOpportunity) {
                intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.opp_docs));
                intent.putExtra("fromPage", 9);
            }
            intent.putExtra("groupId", detail.group == null ? "" : detail.group.gid);
            startActivity(intent);
        }
    }

    /**
     * Set while the lead menu is built in showMoreDialog, and 0 until then.
     */
    int highSeaStatus = 0;

    /**
     * RefreshBroadcast callback; a Handler on the calling thread's looper runs RefreshRunnable
     * after 2000 ms.
     */
    @Override
    public void onRefresh() {
        new Handler().postDelayed(new RefreshRunnable(this), 2000);
    }

    /**
     * The action this activity registers under; notifyAccountRefresh sends the same string.
     */
    @Override
    public String getAction() {
        return "refresh_account";
    }

    /**
     * "0" until setInfo copies the opportunity detail's report permission.
     */
    private String reportCanReport = "0";

    /**
     * Stops voice playback when the page leaves the foreground, so a clip does not keep playing
     * behind another screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        adapter.voicePlayer.stopPlayback();
    }

    /**
     * Matches the register call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RefreshBroadcast.getInstance().unregister(EntityShow.this);
    }

	/* =====以下是控件回调事件===== */

    View.OnClickListener closeAccountListener = new CloseAccountClickListener(this);
    /**
     * Listener fields like this one are created while the activity object is constructed, before
     * onCreate, and receive the activity itself.
     */
    View.OnClickListener reserveListener = new CloseConfirmClickListener(this);

    /**
     * Position of the stage last shown by showStepText, sent as the old position after a stage
     * change.
     */
    private int stepIndex = 0;

    @Override
    public void onPictureSelected(Uri uri) {
        // A null picture list selects the single-file path of submitFastFeed; a cancelled camera
        // or gallery hands back no picture, and then nothing is sent.
        if (uri != null) {
            submitFastFeed((ArrayList<PictureContent>) null);
        }
    }

    /**
     * Requests the activity types without a progress message. ActivityTypesCallback stores them in
     * activityTypes, and onNoActivityTypes hides the type button when there are none.
     */
    public void loadActivityTypes() {
        Url url = new Url("/mobile/activity-record-new/types.action");
        ResponseHandler handler = new ResponseHandler<>(JsonActivityTypes.class);
        Request request = new Request(url, handler,
                UserPrefs.loadUser().getToken(), 2);
        startAsync(-1, new IpcResultTask(request), new ActivityTypesCallback(
                EntityShow.this, EntityShow.this));
    }

    /**
     * Opens the colleague picker with the record and list type 4, adding the detail for accounts;
     * the transferred record returns as code 28.
     */
    final void openColleagueSelect() {
        Intent intent = new Intent(this, ColleagueSelect.class);
        intent.putExtra("name", this.entityObject);
        intent.putExtra("list_type", 4);
        if (this.entityObject instanceof JsonAccount) {
            intent.putExtra("account_detail", detail);
        }

        startActivityForResult(intent, 28);
    }

    /**
     * Shared by the account, contact, lead and opportunity menus.
     */
    View.OnClickListener transferListener = new TransferClickListener(this);

    /**
     * Used only in the lead menu, and only when conversion is allowed.
     */
    View.OnClickListener transformListener = new TransformClickListener(this);

    /**
     * Same preload-then-request pattern as the other type loaders, using account types and
     * answered by BusinessTypeCallback.
     */
    final void loadBusinessTypes() {
        Url url = new Url("/mobile/account/entity-types.action");
        JsonResponseHandler handler = new JsonResponseHandler<>(JsonMulBusinessType.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 2);
        PreloadRequests preLoadRequests = new PreloadRequests();
        preLoadRequests.addUrl(url);
        preLoadRequests.preload();
        startAsync(R.string.waiting, new IpcResultTask(request), new BusinessTypeCallback(this, this));
    }

    /**
     * Used as the last red entry of every kind's menu when delete is allowed.
     */
    final View.OnClickListener deleteListener = new DeleteClickListener(this);

    final View.OnClickListener releaseListener = new BackToSeaClickListener(this);

    /**
     * Opens lead conversion with the detail, the record and the chosen key and name; an OK result
     * comes back as code 36, which marks the record deleted and closes this page.
     */
    void startTransformation(long key, String name) {
        Intent intent = new Intent();
        intent.putExtra("detail", detail);
        intent.putExtra("object", entityObject);
        intent.putExtra("key", key);
        intent.putExtra("name", name);
        intent.setClass(this, Transformation.class);
        startActivityForResult(intent, 36);
    }

    /**
     * Accounts and leads are deleted when target is empty, with the single id under the plural ids
     * parameter. Otherwise they are released into the target pool, with the optional note.
     * Contacts and opportunities are always deleted and use entityObject.id rather than the id
     * argument. Each kind has its own result callback, and every request has an empty multipart
     * body. Example: target "" for an account sends delete.action with accountIds set to id.
     */
    public void releaseOrDelete(long id, String content, String target) {
        if (detail instanceof JsonAccountDetail) {
            Url url;
            if (TextUtils.isEmpty(target)) {
                url = new Url("/mobile/account/delete.action");
                url.addParam("accountIds", id);
            } else {
                url = new Url("/mobile/account/release.action");
                url.addParam("accountId", id);
                if (!TextUtils.isEmpty(content)) {
                    url.addStringParam("content", content);
                }
                url.addStringParam("target", target);
            }
            Request request = new Request(url, new ResponseHandler(JsonActionResult.class), UserPrefs.loadUser().getToken(), 0);
            request.multipartEntity = new MultipartEntity();
            startAsync(R.string.dealing, new IpcResultTask(request), new AccountSearchResultCallback(this, this, id));
        } else if (detail instanceof JsonContactDetail) {
            Url url = new Url("/mobile/contact/delete.action");
            url.addParam("contactIds", entityObject.id);
            Request request = new Request(url, new ResponseHandler(JsonActionResult.class), UserPrefs.loadUser().getToken(), 0);
            request.multipartEntity = new MultipartEntity();
            startAsync(R.string.dealing, new IpcResultTask(request), new EntityStatusCallback(this, this));
        } else if (detail instanceof JsonOpportunityDetail) {
            Url url = new Url("/mobile/opportunity/delete.action");
            url.addParam("opportunityIds", entityObject.id);
            Request request = new Request(url, new ResponseHandler(JsonActionResult.class), UserPrefs.loadUser().getToken(), 0);
            request.multipartEntity = new MultipartEntity();
            startAsync(R.string.dealing, new IpcResultTask(request), new EntityResultCallback(this, this));
        } else if (detail instanceof JsonLeadDetail) {
            Url url;
            if (TextUtils.isEmpty(target)) {
                url = new Url("/mobile/lead/delete.action");
                url.addParam("leadIds", id);
            } else {
                url = new Url("/mobile/lead/release.action");
                url.addParam("leadId", id);
                if (!TextUtils.isEmpty(content)) {
                    url.addStringParam("content", content);
                }
                url.addStringParam("target", target);
            }
            Request request = new Request(url, new ResponseHandler(JsonActionResult.class), UserPrefs.loadUser().getToken(), 0);
            request.multipartEntity = new MultipartEntity();
            startAsync(R.string.dealing, new IpcResultTask(request), new EntityActionCallback(this, this));
        }
    }

    /**
     * Marks the record deleted and returns it with RESULT_OK, so the caller's code-33 handling can
     * remove it, then closes the page.
     */
    public void finishWithDeleted() {
        Intent intent = new Intent();
        entityObject.deleted = true;
        intent.putExtra("object", entityObject);
        setResult(RESULT_OK, intent);
        finish();
    }


}
