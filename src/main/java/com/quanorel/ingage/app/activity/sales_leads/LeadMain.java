/*
 * Shows one sales lead's detail screen on top of the ObjectMain base screen. onCreate builds a
 * two-page top pager: a header page for name, contact icons and recycle countdown, and a status
 * page. It then sets the analytics keys that ObjectMain reads. onLoadingChanged scans the loaded
 * detail's items to fill those pages and to parse the time and high-sea fields that
 * setupExpireClick later reads in addInfoRow. The screen's actions (release, delete, field update,
 * entity-type load) each build a Url and a Request and hand them to startAsync with a result
 * callback. onActivityResult routes returned screens back into those actions.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonItemValue;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.activity.account_all.ModifyAccount;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.app.widget.LayoutUsers;
import com.quanorel.ingage.app.widget.ObjectCounts;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageLoadTask;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.cache.ImageCache;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.Response;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线索详情。
 */
public class LeadMain extends ObjectMain {
    /**
     * 判断是否可以有转移销售线索的权限
     */
    boolean canTransfer = false;
    /**
     * 判断是否可以有转换销售线索的权限
     */
    boolean canConvert = false;
    /**
     * ture表示能够删除销售线索
     */
    boolean canDelete = false;

    /**
     * Set in refreshData only when the lead high-sea menu permission equals 1 and the loaded
     * detail allows release.
     */
    boolean canRelease = false;

    /**
     * Set in refreshData under the same high-sea permission rule as canRelease, using the detail's
     * own close flag instead.
     */
    boolean canClose = false;

    /**
     * 更多的点击事件。
     */
    View.OnClickListener moreMenuListener = new MoreMenuClickListener(this);

    /**
     * Each listener receives this activity as its only argument when the instance is built. Of
     * these, only moreMenuListener is wired in the shown code, as the optional third popup entry
     * in refreshData.
     */
    final View.OnClickListener deleteMenuListener = new DeleteMenuClickListener(this);

    final View.OnClickListener backToSeaListener = new BackToSeaClickListener(this);

    View.OnClickListener applyDelayListener = new ApproveMoreClick(this);

    View.OnClickListener closeLeadListener = new CloseLeadClick(this);

    View.OnClickListener closeConfirmListener = new CloseConfirmClick(this);

    View.OnClickListener convertClickListener = new ConvertLeadClick(this);

    /**
     * Holds the label getStatusLabel builds from the lead.status item, for example "A(赢率20%)". It
     * stays empty until a status is found.
     */
    String statusText = "";

    /**
     * Pager pages in order: topPage at index 0, singlePage at 1, and at most one business-card
     * page appended by clearInfoViews.
     */
    private List<View> pageViews;

    /**
     * Shows the follow-up status line; it is only rewritten when onLoadingChanged runs with
     * loading false.
     */
    TextView stageText;
    View topPage;
    View singlePage;
    ViewPagerAdapter pagerAdapter;
    /**
     * Stays null until the first business card loads; the null check in clearInfoViews keeps the
     * card page from being appended twice.
     */
    ImageView cardImage = null;

    /**
     * 公海状态
     */
    int highSeaStatus = 0;

    /**
     * 领取时间
     */
    long claimTime = 0;
    /**
     * 最近客户动态时间
     */
    long recentActivityTime = 0;
    /**
     * 创建时间
     */
    long createdAt = 0;
    /**
     * 回收时间
     */
    long expireTime = 0;

    /**
     * Receives the recycle countdown text and switches between the alert color and white in
     * onLoadingChanged.
     */
    TextView dateText;

    TextView nameText;

    /**
     * Visible only while the lead is editable, marking stageText as tappable.
     */
    ImageView arrowIcon;

    /**
     * Each icon is greyed out by swapping drawables when its backing value is empty, and the call
     * icon is also disabled.
     */
    ImageView signIcon, callIcon, statusIcon, emailIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageViews = new ArrayList<View>();
        topPage = View.inflate(this, R.layout.top_pager_main, null);
        // The header page for a lead uses only the primary name line, so the secondary name and
        // its divider are hidden.
        topPage.findViewById(R.id.top_page_name_other).setVisibility(View.GONE);
        topPage.findViewById(R.id.top_page_line).setVisibility(View.GONE);
        nameText = (TextView) topPage.findViewById(R.id.top_page_name);
        dateText = (TextView) topPage.findViewById(R.id.recycle_date);
        callIcon = (ImageView) topPage.findViewById(R.id.top_page_image_1);
        emailIcon = (ImageView) topPage.findViewById(R.id.top_page_image_2);
        signIcon = (ImageView) topPage.findViewById(R.id.top_page_image_3);
        statusIcon = (ImageView) topPage.findViewById(R.id.status_icon);
        singlePage = View.inflate(this, R.layout.top_pager_single, null);
        stageText = (TextView) singlePage.findViewById(R.id.top_pager_lead_stage);
        arrowIcon = (ImageView) singlePage.findViewById(R.id.status_arrow);
        // Hidden until onLoadingChanged finds the lead editable.
        arrowIcon.setVisibility(View.GONE);
        // The add order fixes the page indices that the pager adapter and PageChangeListener see.
        pageViews.add(topPage);
        pageViews.add(singlePage);
        pagerAdapter = new ViewPagerAdapter(pageViews);
        topViewPager.setAdapter(pagerAdapter);
        topViewPager.setOnPageChangeListener(new PageChangeListener());
        // The shared top image stays hidden unless clearInfoViews finds a business card URL.
        topImage.setVisibility(View.GONE);
        // Tapping the recycle-date section opens the high-sea rules. onLoadingChanged only shows
        // that section when both a countdown and a high-sea id exist.
        topPage.findViewById(R.id.top_page_main_middle).setOnClickListener(new HighSeaRulesClickListener(this));

        ((TextView) header.findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.lead_homepage));
        // objectTitle's name shows before the detail has loaded.
        nameText.setText(objectTitle.name);

        // These inherited fields take event keys in the same style as the one passed to
        // AnalyticsEvents.trackEvent in refreshData.
        feedsHint = "event_lead_more_task";
        teamHint = "event_lead_more_schedule";
        infoTrackId = "event_lead_information";
        feedsTrackId = "event_lead_feed";
        infoHint = "event_lead_more_transfer";
    }

    /**
     * Matches the two pages added in onCreate; the optional card page is not counted here.
     */
    @Override
    public int getTabCount() {
        return 2;
    }

    /**
     * Rebuilds and shows the action popup rather than reloading data. Permission flags are
     * recomputed from the current detail on every call, and a new ItemPopupWindow is created each
     * time.
     */
    @Override
    public void refreshData() {
        AnalyticsEvents.trackEvent(this,"event_lead_more");
        canTransfer = JsonMenuItem.canTransfer("lead", detail);
        canConvert = JsonMenuItem.canConvert("lead", detail);
        canDelete = JsonMenuItem.canDelete("lead", detail);
        // Both high-sea actions need the global lead high-sea permission to equal 1 as well as the
        // per-record flag.
        canRelease = JsonMenuPermission.leadHighsea() == 1 && detail.canRelease;
        canClose = JsonMenuPermission.leadHighsea() == 1 && detail.canClose;
        // menuNames, menuColors and menuListeners are parallel lists, so all three are cleared and
        // appended together to keep their indices aligned.
        menuNames.clear();
        menuListeners.clear();
        menuColors.clear();
        // Task and schedule entries are always present, so the popup has two entries, or three
        // when the More entry qualifies.
        menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_add_tasks));
        menuColors.add(R.drawable.entity_add_task);
        menuListeners.add(createTaskListener);
        menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_add_schulde));
        menuColors.add(R.drawable.entity_add_schedule);
        menuListeners.add(createScheduleListener);

        // More appears only if some action behind it is possible. Apply-delay, release and close
        // each also need modify permission, while transfer, convert or delete count on their own.
        // Example: canDelete alone gives three entries; canClose without modify permission adds
        // nothing.
        if ((detail.canApplyDelay != 0 && JsonMenuItem.canModify("lead", detail))
                || canTransfer || canConvert || canDelete
                || (canRelease && JsonMenuItem.canModify("lead", detail))
                || (canClose && JsonMenuItem.canModify("lead", detail))) {
            menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_more_item));
            menuColors.add(R.drawable.detail_action_more);
            menuListeners.add(moreMenuListener);
        }

        // The inherited loadingDialog field is reused to hold the popup, anchored under the header
        // button and shifted right by dp_10.
        loadingDialog = new ItemPopupWindow(this);
        loadingDialog.setupWithIcons(this, menuNames, menuListeners, menuColors, 1);
        loadingDialog.setOutsideTouchable(true);
        loadingDialog.showAsDropDown(header.findViewById(R.id.button), getResources().getDimensionPixelSize(R.dimen.dp_10), 0);
    }

    /**
     * @param leadId  线索id
     * @param reason  释放原因
     * @param highSea 公海id；为空时删除线索，否则转入该公海。
     */
    public void releaseLead(long leadId, String reason, String highSea) {
        // The instanceof test also fails for null, so nothing is sent until the lead detail has
        // loaded.
        if (!(detail instanceof JsonLeadDetail)) {
            return;
        }

        Url url;
        // An empty or null high-sea id selects deletion, with the id sent as leadIds. Otherwise
        // the lead is released into that high sea with leadId, target and, if non-empty, the
        // reason as content. Example: highSea "" calls delete.action with leadIds=id.
        if (TextUtils.isEmpty(highSea)) {
            url = new Url("/mobile/lead/delete.action");
            url.putLong("leadIds", leadId);
        } else {
            url = new Url("/mobile/lead/release.action");
            url.putLong("leadId", leadId);
            if (!TextUtils.isEmpty(reason)) {
                url.put("content", reason);
            }
            url.put("target", highSea);
        }

        Request request = new Request(url, new ResponseHandler(
                JsonActionResult.class), UserPrefs.loadUser().getToken(),
                0);
        // The body is an empty MultipartEntity; every parameter is set on the Url.
        request.multipartEntity = new MultipartEntity();
        // Same request shape as releaseLeadWithReason except that it never sends reasonType and
        // reports to LeadActionResultHandler.
        startAsync(R.string.dealing, new IpcResultTask(request),
                new LeadActionResultHandler(this, this));
    }

    /***
     * 加载实体类型。
     *
     */
    final void loadEntityTypes() {
        // Fetches the account entity types, parsed as JsonMulBusinessType, and passes the result
        // to AccountTypeLoadCallback.
        Url url = new Url("/mobile/account/entity-types.action");
        JsonResponseHandler handler = new JsonResponseHandler(
                JsonMulBusinessType.class);

        Request request = new Request(url, handler, UserPrefs.loadUser()
                .getToken(), 2);
        // The same URL is queued through PreloadRequests before the request below is started.
        PreloadRequests preloadRequests = new PreloadRequests();
        preloadRequests.addUrl(url);
        preloadRequests.preload();
        startAsync(R.string.waiting, new IpcResultTask(request),
                new AccountTypeLoadCallback(this, this));
    }

    /**
     * Opens Transformation with the detail, the title object and the chosen key and name.
     */
    void startTransformation(long key, String name) {
        Intent intent = new Intent();
        intent.putExtra("detail", detail);
        intent.putExtra("object", objectTitle);
        intent.putExtra("key", key);
        intent.putExtra("name", name);
        intent.setClass(this, Transformation.class);
        // Request code 36 has no case in this class's switch, so only super.onActivityResult
        // handles its result.
        startActivityForResult(intent, 36);
    }

    /**
     * A single pass over the detail items collects values by entry property name. Numeric fields
     * are only overwritten when a value is non-empty, so earlier values persist otherwise. A
     * non-numeric value makes Long.valueOf or Integer.valueOf throw NumberFormatException.
     */
    @Override
    public void onLoadingChanged(boolean loading) {
        // These locals start empty, so a missing item leaves its icon disabled and the recycle
        // section hidden.
        String phone = "", mobile = "", address = "", email = "", highSea = "";
        // Holds the lead.status item for ModifyStatusClickListener; it stays null if no status
        // item exists.
        JsonItem item = null ;
        if (detail != null) {
            for (int i = 0; i < detail.getItems().size(); i++) {
                JsonItem it = detail.getItems().get(i);
                if (it.getEntryPropertyName().equals("lead.recentActivityRecordTime") && !TextUtils.isEmpty(it.getItemValue())) {
                    recentActivityTime = Long.valueOf(it.getItemValue());
                }
                if (it.getEntryPropertyName().equals("lead.claimTime") && !TextUtils.isEmpty(it.getItemValue())) {
                    claimTime = Long.valueOf(it.getItemValue());
                }
                if (it.getEntryPropertyName().equals("lead.createdAt") && !TextUtils.isEmpty(it.getItemValue())) {
                    createdAt = Long.valueOf(it.getItemValue());
                }
                if (it.getEntryPropertyName().equals("lead.highSeaStatus") && !TextUtils.isEmpty(it.getItemValue())) {
                    highSeaStatus = Integer.valueOf(it.getItemValue());
                }
                if (it.getEntryPropertyName().equals("lead.expireTime") && !TextUtils.isEmpty(it.getItemValue())) {
                    expireTime = Long.valueOf(it.getItemValue());
                }
                if (it.getEntryPropertyName().equals("lead.phone") && !TextUtils.isEmpty(it.getItemValue())) {
                    phone = it.getItemValue();
                }
                if (it.getEntryPropertyName().equals("lead.mobile") && !TextUtils.isEmpty(it.getItemValue())) {
                    mobile = it.getItemValue();
                }
                if (it.getEntryPropertyName().equals("lead.name") && !TextUtils.isEmpty(it.getItemValue())) {
                    // The server's name replaces the one the title object was opened with, and
                    // nameText is refreshed right after the loop.
                    objectTitle.name = it.getItemValue();
                }
                if (it.getEntryPropertyName().equals("lead.highSeaId") && !TextUtils.isEmpty(it.getItemValue())) {
                    // Only whether this formatted high-sea value is empty matters below.
                    highSea = ItemValueFormatter.formatItemValue(it);
                }

                // Unlike the checks above, status, address and email are read even when empty;
                // getStatusLabel then returns "".
                if ("lead.status".equals(it.getEntryPropertyName())) {
                    statusText = getStatusLabel(it);
                    item = it ;
                }
                if ("lead.address".equals(it.getEntryPropertyName())) {
                    address = it.getItemValue();
                }
                if ("lead.email".equals(it.getEntryPropertyName())) {
                    email = it.getItemValue();
                }
            }
            nameText.setText(objectTitle.name);
            showEditor = JsonMenuItem.canModify("lead", detail);
            // The status line is only rewritten once loading has finished.
            if (!loading) {
                stageText.setText(LabelUtils.getLabelFromApp(R.string.follow_up_status) + LabelUtils.getLabelFromApp(R.string.maohao) + statusText);
            }
            // The inherited showEditor flag decides whether the status line opens
            // ModifyStatusClickListener for the lead.status item.
            if (showEditor) {
                arrowIcon.setVisibility(View.VISIBLE);
                stageText.setOnClickListener(new ModifyStatusClickListener(this, item));
            } else {
                arrowIcon.setVisibility(View.GONE);
            }
            // Sign and email listeners are attached only when an address or email exists; the call
            // icon gets its listener in setupCallButton either way.
            if (TextUtils.isEmpty(address)) {
                signIcon.setImageResource(R.drawable.entity_top_sign_disable);
            } else {
                signIcon.setImageResource(R.drawable.top_page_sign);
                signIcon.setOnClickListener(new MapSearchClickListener(this, address));
            }
            if (TextUtils.isEmpty(email)) {
                emailIcon.setImageResource(R.drawable.entity_top_email_disable);
            } else {
                emailIcon.setImageResource(R.drawable.top_page_email);
                emailIcon.setOnClickListener(new EmailClickListener(this, email));
            }
            if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(phone)) {
                callIcon.setImageResource(R.drawable.entity_top_cell_disable);
            } else {
                callIcon.setImageResource(R.drawable.top_page_call);
            }
            setupCallButton(mobile, phone, callIcon);
            //设置回收时间
            String dateSt = ((JsonLead) objectTitle).getRecycleCountdownText();
            // The recycle section needs both a countdown and a high-sea id; either one missing
            // hides it.
            if (TextUtils.isEmpty(dateSt) || TextUtils.isEmpty(highSea)) {
                topPage.findViewById(R.id.top_page_main_middle).setVisibility(View.GONE);
            } else {
                topPage.findViewById(R.id.top_page_main_middle).setVisibility(View.VISIBLE);
                dateText.setText(dateSt);
                boolean shouldAlert = ((JsonLead) objectTitle).isExpiringSoon();
                // When the lead is expiring soon, the date switches to the alert color and the
                // status icon is shown; otherwise the text is white and the icon hidden.
                if (shouldAlert) {
                    dateText.setTextColor(Color.parseColor("#fff154"));
                    statusIcon.setVisibility(View.VISIBLE);
                } else {
                    dateText.setTextColor(Color.parseColor("#FFFFFF"));
                    statusIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Parses the item value as a select-item id and returns the first matching option's name. The
     * win rate is appended when present. Example: id 3 matches an option named "A" with rate "20",
     * giving "A(赢率20%)". An empty value or no match gives "", and a non-numeric value throws
     * NumberFormatException.
     */
    public String getStatusLabel(JsonItem it) {
        String itemValue = "";
        String label = "";
        if (TextUtils.isEmpty(it.getItemValue())) {
            return itemValue;
        }
        long id = Long.valueOf(it.getItemValue());
        for (JsonSelectItem sub : it.getSelectItems()) {
            if (sub.getSelectItemId() == id) {
                label = sub.getSelectItemName();
                if (TextUtils.isEmpty(sub.getStageWinRate())) {
                    itemValue = label;
                } else {
                    itemValue = label + "(赢率" + sub.getStageWinRate() + "%)";
                }

                break;
            }
        }
        return itemValue;
    }

    /**
     * The icon is enabled when either number is non-empty, and CallClickListener receives both
     * numbers regardless.
     */
    private void setupCallButton(String mobile, String phone, ImageView img) {
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(mobile)) {
            img.setEnabled(false);
        } else {
            img.setEnabled(true);
        }
        img.setOnClickListener(new CallClickListener(this, phone, mobile));
    }

    /**
     * Rebuilds the parallel tab lists: the task count always comes first, then the approval count
     * only when the approval menu can be shown. The same lists go to the info view's counts (if it
     * exists) and to countsViewBack.
     */
    @Override
    public void onHeaderReady() {
        tabNames.clear();
        tabListeners.clear();
        tabValues.clear();
        tabNames.add(LabelUtils.getTemplateString(this, R.string.object_count_task));

        // Casts detail to JsonLeadDetail, the type getListCallback parses.
        tabValues.add(((JsonLeadDetail) detail).taskCount);

        tabListeners.add(openSchedulesListener);
        if (JsonMenuItem.canShow("approval")) {
            tabNames.add(LabelUtils.getTemplateString(this, R.string.menu_approval));
            tabValues.add(((JsonLeadDetail) detail).approvalCount);
            tabListeners.add(openApprovalsListener);
        }
        if (infoView != null) {
            ObjectCounts counts = (ObjectCounts) infoView
                    .findViewById(R.id.counts);
            counts.addItems(null, tabValues, tabNames,
                    tabListeners);
        }
        ObjectCounts counts = (ObjectCounts) countsViewBack
                .findViewById(R.id.count_view);
        counts.addItems(null, tabValues, tabNames,
                tabListeners);
    }

    /**
     * Detail endpoint keyed by the lead id; its response is parsed by getListCallback into
     * JsonLeadDetail.
     */
    @Override
    public Url getListUrl() {
        Url url = new Url("/mobile/lead/detail.action");
        url.putLong("leadId", objectTitle.id);
        return url;
    }

    @Override
    public Response getListCallback() {
        return new ResponseHandler(JsonLeadDetail.class);
    }

    /**
     * Activity-record list for this lead, keyed by itemId.
     */
    @Override
    public Url getObjectUrl() {
        Url url = new Url("/mobile/activity-record/lead.action");
        url.putLong("itemId", objectTitle.id);
        return url;
    }

    @Override
    public String getObjectTypeId() {
        return EntityHelper.EntityKeys.idEleven + "";
    }

    @Override
    public int getObjectType() {
        return 522;
    }

    /**
     * Fills one key/value row and adds it to valueLayout. Campaign and owner rows return early, so
     * they are always kept. Other rows are removed again when they are empty and not required.
     */
    @Override
    public void addInfoRow(LinearLayout layout, JsonItemValue item) {
        TextView key = (TextView) layout.findViewById(R.id.info_key);
        key.setText(item.getItemName());
        TextView value = (TextView) layout.findViewById(R.id.info_value);
        value.setText(ItemValueFormatter.formatItemValue(item));
        LayoutUsers owner = (LayoutUsers) layout.findViewById(R.id.users);
        owner.setVisibility(View.GONE);

        // The campaign value is JSON holding id and name. It is rebuilt into a JsonMarket whose
        // jsonString holds only those two fields, and the row opens MarketClickListener. On
        // JSONException the row falls through to the generic path and keeps its formatted value.
        if ("lead.campaignId".equals(item.getEntryPropertyName())) {
            ImageView arrow = (ImageView) layout.findViewById(R.id.info_arrow);
            arrow.setVisibility(View.VISIBLE);
            String names = item.getItemValue();
            JsonMarket owr = new JsonMarket();
            JSONObject json = null;
            try {
                json = NBSJSONObjectInstrumentation.init(names);
                String name = json.optString("name");
                owr.id = Long.parseLong(json.optString("id"));
                owr.name = name;
                JSONObject object = new JSONObject();
                object.put("id", owr.id);
                object.put("name", owr.name);
                owr.jsonString = NBSJSONObjectInstrumentation.toString(object);
                layout.setOnClickListener(new MarketClickListener(this, owr));
                value.setText(owr.name);
                valueLayout.addView(layout);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("lead.recentActivityRecordTime"
                .equalsIgnoreCase(item.getEntryPropertyName())) {
            // An empty timestamp keeps the generic formatted value; otherwise the epoch value is
            // formatted with the "hhmm" key.
            if (!TextUtils.isEmpty(item.getItemValue()))
                value.setText(DateFormatUtils.formatTimeWithKey(
                        Long.parseLong(item.getItemValue()), "hhmm"));
        } else if ("lead.ownerId".equalsIgnoreCase(item.getEntryPropertyName())) {
            // Owner rows show a user grid instead of text and also store the owner on detail.
            value.setVisibility(View.GONE);
            ArrayList<JsonUser> users = new ArrayList<JsonUser>();
            users.add(item.getOwner());
            detail.owner = item.getOwner();
            owner.setVisibility(View.VISIBLE);
            owner.populateGrid(users, detailAdapter);
            valueLayout.addView(layout);
            return;
        }
        // Expire rows get their tap handling before being added.
        setupExpireClick(layout, item);
        valueLayout.addView(layout);

        // Empty rows are dropped unless the must-enter flag is 1, the quick-create flag is 1 or
        // the entry type equals TYPE_EIGHT. Example: an empty optional text field is removed.
        if (layout != null) {
            if (TextUtils.isEmpty(item.getItemValue()) && item.getMustEnterFlg() != 1 && item.getQuickCreateFlg() != 1 && !(item.getItemTypeEntry() == EntityHelper.TYPE_EIGHT
                    .shortValue())) {
                valueLayout.removeView(layout);
            }
        }
    }

    /***
     * 当输入卡片时在此调用。 *
     */
    @Override
    protected void onEditorClick() {
        // Opens ModifyAccount in card mode with the detail and its business card URL. Request code
        // 33 has no case in the switch below.
        Intent intent = new Intent();
        intent.setClass(this, ModifyAccount.class);
        intent.putExtra("entity_detail", detail);
        intent.putExtra("from_card", true);
        intent.putExtra("set_care", detail.businessCardUrl);
        startActivityForResult(intent, 33);
    }

    /**
     * Applies to account or lead expireTime rows, and only while the parsed expireTime field is
     * still in the future. The arrow is hidden first and shown again with ExpireTipClickListener
     * if either flag is true. Example: highSeaStatus 1 with empty noOpps and noActivities leaves
     * both flags false, so the row is not clickable.
     */
    private void setupExpireClick(View v, JsonItem item) {
        if (("account.expireTime".equals(item.getEntryPropertyName()) || "lead.expireTime".equals(item.getEntryPropertyName())) && expireTime > System.currentTimeMillis()) {
            v.findViewById(R.id.info_arrow).setVisibility(View.GONE);
            boolean xiansuoJishiBo = false, genjinJishibo = true;
            if (highSeaStatus == 1) {
                // Side effect: in this state claimTime is replaced by createdAt and keeps that
                // value afterwards.
                claimTime = createdAt;
                xiansuoJishiBo = TextUtils.isEmpty(detail.noOpps) ? false : true;
                genjinJishibo = TextUtils.isEmpty(detail.noActivities) ? false : true;
            } else {
                // Outside highSeaStatus 1, xiansuoJishiBo is always true, so the row is always
                // clickable.
                xiansuoJishiBo = true;
            }
            if (xiansuoJishiBo || genjinJishibo) {
                v.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
                v.setOnClickListener(new ExpireTipClickListener(this, genjinJishibo, xiansuoJishiBo, item));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super handles its codes first; this switch adds code 17 for release and code 38 for a
        // status step update.
        switch (requestCode) {
            case 17:
                if (resultCode == RESULT_OK && data != null) {
                    String value = data.getStringExtra("value");
                    String highSeaId = data.getStringExtra("highSeaId");
                    // The reason type defaults to -1 when absent; only -100 makes
                    // releaseLeadWithReason omit it.
                    long reason = data.getLongExtra("reason.id", -1);
                    releaseLeadWithReason(objectTitle.id, value, highSeaId,
                            reason);
                }
                break;
            case 38:
                if (resultCode == RESULT_OK && data != null) {
                    JsonItemValue item = data.getParcelableExtra("steps");
                    updateField(item, item.getItemValue());
                }
                // RESULT_OK is set for code 38 even when the returned screen was cancelled.
                setResult(RESULT_OK);
                break;
        }
    }

    /**
     * Posts one field to update.action, with the parameter name built from the item's property
     * name by EntityDataHolder.buildParamKey. The response is parsed as JsonLeadDetail and handed
     * to LeadDetailCallback together with the item.
     */
    public void updateField(JsonItem item, String value) {
        MultipartEntity params = new MultipartEntity();
        ResponseHandler handler = new ResponseHandler(JsonLeadDetail.class);
        Url url = new Url("/mobile/lead/update.action");
        url.putLong("leadId", objectTitle.id);
        url.put(EntityDataHolder.buildParamKey(item
                .getEntryPropertyName()), value);

        Request request = new Request(url, handler, UserPrefs.loadUser()
                .getToken(), 0);
        request.multipartEntity = params;
        startAsync(R.string.dealing, new IpcResultTask(request),
                new LeadDetailCallback(this, this, item));
    }

    /***
     * 删除线索，或带原因转入公海。 *
     */
    public void releaseLeadWithReason(long leadId, String reason, String highSea,
                                      long reasonType) {
        // Same guard as releaseLead: nothing is sent before a JsonLeadDetail has loaded.
        if (!(detail instanceof JsonLeadDetail)) {
            return;
        }

        Url url;
        if (TextUtils.isEmpty(highSea)) {
            url = new Url("/mobile/lead/delete.action");
            url.putLong("leadIds", leadId);

        } else {
            url = new Url("/mobile/lead/release.action");
            url.putLong("leadId", leadId);
            if (!TextUtils.isEmpty(reason)) {
                url.put("content", reason);
            }
            // -100 acts as a marker for no reason type, so the parameter is left out.
            if (reasonType != -100) {
                url.putLong("reasonType", reasonType);
            }
            url.put("target", highSea);
        }

        Request request = new Request(url, new ResponseHandler(
                JsonActionResult.class), UserPrefs.loadUser().getToken(),
                0);
        request.multipartEntity = new MultipartEntity();
        // Results go to ReleaseLeadCallback, unlike releaseLead's LeadActionResultHandler.
        startAsync(R.string.dealing, new IpcResultTask(request),
                new ReleaseLeadCallback(this, this));
    }

    /**
     * Only recomputes statusText from the lead.status item, with the last match winning; stageText
     * is not touched here.
     */
    public void openColleagueSelect() {
        for (JsonItem it : detail.getItems()) {
            if ("lead.status".equals(it.getEntryPropertyName())) {
                statusText = getStatusLabel(it);
            }
        }
    }

    @Override
    public void clearInfoViews() {
        // Runs only when the detail carries a business card URL; otherwise the top image and pager
        // are left as they are.
        if (detail.businessCardUrl != null) {
            topImage.setVisibility(View.VISIBLE);
            int w = (int) (getWindowManager().getDefaultDisplay().getWidth() - getResources().getDimension(R.dimen.dp_30));
            getResources().getDimensionPixelSize(R.dimen.dp_175);
            UriImageLoader task = new UriImageLoader();
            ImageLoader loader = new ImageLoader();
            loader.setTask(task);
            ImageRequest request = new ImageRequest(0, detail.businessCardUrl,
                    UserPrefs.loadUser().getToken());
            // The card page is inflated and appended once, making three pages; later calls reuse
            // cardImage.
            if (cardImage == null) {
                View ve = View.inflate(this, R.layout.top_pager_card_image, null);
                cardImage = (ImageView) ve.findViewById(R.id.image);
                pageViews.add(ve);
            }
            pagerAdapter.notifyDataSetChanged();
            // The request is stored as the view's tag before the view is handed to addPendingView
            // and submitLoad.
            cardImage.setTag(request);
            DebugLog.logError("我加载图片了来", "我来了");
            loader.addPendingView(cardImage);
            loader.submitLoad(cardImage);
            cardImage.setOnClickListener(new BusinessCardClickListener(this));
        }
    }

    /**
     * Loads a card bitmap from the memory cache first. It downloads through ImageCache.getBitmap
     * only on a miss whose URL contains "http". An IOException is printed and null is returned.
     */
    public class CardImageLoader extends ImageLoadTask {

        @Override
        protected Object loadBitmap(ImageRequest request) {
            Bitmap bitmap = ImageCache.getInstance().getBitmapFromMemory(
                    request.getUrl());
            if (bitmap == null && request.getUrl().contains("http")) {
                try {
                    DebugLog.logError("我加载图片了来", "我要去下载了");
                    bitmap = (Bitmap) ImageCache.getInstance().getBitmap(
                            request.getUrl(), request.getKey(), -1, -1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return bitmap;
        }
    }

}
