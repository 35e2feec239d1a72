/*
 * Drives the agent detail screen on top of the shared ObjectMain entity screen. onCreate builds
 * two top pager pages, the agent's stats page and its member page. Once the detail arrives,
 * onLoadingChanged reads values out of the detail items into fields and fills both pages.
 * onHeaderReady builds the count tabs, and addInfoRow decides where each info row is placed or
 * whether it is dropped. refreshData turns permission flags into the action popup. Server actions
 * (delete or release, follow toggle, opportunity types) run through startAsync with callbacks, and
 * onActivityResult handles request codes 17, 33 and 136.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentDetail;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonSingleImageResult;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonCustomizesEntityTypesItem;
import com.quanorel.ingage.app.JsonElement.JsonCustomizesItem;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonItemValue;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.customize.CustomizeCreate;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.app.widget.LayoutUsers;
import com.quanorel.ingage.app.widget.ObjectCounts;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.Response;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;

public class AgentMain extends ObjectMain {
    /**
     * Holds the two top pager pages in display order, main page at index 0 and member page at
     * index 1; the pager adapter is built from this list.
     */
    private List<View> pagerViews;
    View mainPage;
    View memberPage;
    LayoutUsers pagerUsers;
    ObjectMain.ViewPagerAdapter topPagerAdapter;
    TextView targetText;
    TextView hadVisitText;
    TextView noVisitDaysText;
    ImageView cellView;
    ImageView signView;
    ImageView iconView;
    LinearLayout textHolder;
    View extraView;
    /**
     * Remembered by showCustomizeTypes so that a type chosen later from the picker can open the
     * create screen with the same title.
     */
    String customizeTitle = "";
    long customizeBelongId = 0;
    /**
     * These five permission flags are recomputed from the current detail each time refreshData
     * runs; they stay false until then.
     */
    boolean canUnfollow = false;
    boolean canTransfer = false;
    boolean canDelete = false;
    boolean canRelease = false;
    boolean canClose = false;
    /**
     * Each listener is created once, with this activity, when the field is initialised, so the
     * menu and tab lists can reuse the same instances.
     */
    View.OnClickListener followClickListener = new AgentMainCareClickListener(this);
    View.OnClickListener createOpportunityClickListener = new CreateOpportunityClickListener(this);
    View.OnClickListener customizeCreateClickListener = new CustomizeCreateClickListener(this);
    View.OnClickListener contactCreateClickListener = new ContactCreateChoiceListener(this);
    View.OnClickListener moreMenuClickListener = new MoreMenuClickListener(this);
    View.OnClickListener approvalClickListener = new ApprovalClickListener(this);
    View.OnClickListener closeAccountClickListener = new CloseAccountClickListener(this);
    View.OnClickListener closeAccountConfirmListener = new CloseAccountConfirmListener(this);
    final View.OnClickListener backToSeaClickListener = new BackToSeaClickListener(this);
    final View.OnClickListener deleteAgentClickListener = new DeleteAgentClickListener(this);
    View.OnClickListener objectListOpenClickListener = new ObjectListOpenClickListener(this);
    /**
     * These five values are parsed from the detail items in onLoadingChanged and read by
     * setupExpireClick. Each keeps its previous value (0 at first) when its item is missing or
     * empty.
     */
    int highSeaStatus = 0;
    long claimTime = 0;
    long recentActivityRecordTime = 0;
    long createdAt = 0;
    long expireTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs the superclass setup first, because the inherited topViewPager, header, topImage
        // and feedsTab fields are used further down.
        super.onCreate(savedInstanceState);
        this.pagerViews = new ArrayList<>();
        this.mainPage = View.inflate(this, R.layout.fmcg_top_pager_main, null);
        this.textHolder = (LinearLayout) this.mainPage.findViewById(R.id.text_holder);
        this.iconView = (ImageView) this.mainPage.findViewById(R.id.fmcg_top_icon);
        this.cellView = (ImageView) this.mainPage.findViewById(R.id.fmcg_top_cell);
        this.signView = (ImageView) this.mainPage.findViewById(R.id.fmcg_top_sign);
        // The sign icon starts in its disabled drawable; onLoadingChanged switches it to the
        // pressed drawable and attaches its listener only once a detail is present.
        this.signView.setImageResource(R.drawable.top_page_patrol_disable);
        this.targetText = (TextView) this.mainPage.findViewById(R.id.target_text);
        this.hadVisitText = (TextView) this.mainPage.findViewById(R.id.had_visit_text);
        this.noVisitDaysText = (TextView) this.mainPage.findViewById(R.id.visit_no_day_text);
        this.memberPage = View.inflate(this, R.layout.top_pager_member, null);
        this.pagerUsers = (LayoutUsers) this.memberPage.findViewById(R.id.top_pager_users);
        // Tapping the agent icon zooms the product image; the icon's content is loaded later from
        // the detail's large icon URL.
        this.iconView.setOnClickListener(new ProductImageZoomClickListener(this));
        // Adding order fixes page positions: the stats page comes first, then the member list.
        this.pagerViews.add(this.mainPage);
        this.pagerViews.add(this.memberPage);
        this.topPagerAdapter = new ObjectMain.ViewPagerAdapter(this.pagerViews);
        this.topViewPager.setAdapter(this.topPagerAdapter);
        this.topViewPager.setOnPageChangeListener(new ObjectMain.PageChangeListener());
        // The shared top image is hidden, since this screen shows the agent picture through
        // iconView on the main page instead.
        this.topImage.setVisibility(View.GONE);
        ((TextView) this.header.findViewById(R.id.title)).setText(this.objectTitle.name);
        this.feedsTab.setText(LabelUtils.getLabelFromApp(R.string.fmcg_dynamic_record));
    }

    @Override
    public int getTabCount() {
        return 7;
    }

    @Override
    public void refreshData() {
        // Unfollow is offered only when following is allowed and the user already follows; the
        // plain follow entry below covers the opposite case.
        this.canUnfollow = this.detail.canFoolow && this.detail.isFollow;
        this.canTransfer = JsonMenuItem.canTransfer("agent", this.detail);
        // Release and close both need the high-sea menu permission to equal 1, as well as the
        // matching flag on the detail.
        this.canRelease = JsonMenuPermission.highSea() == 1 && this.detail.canRelease;
        this.canDelete = JsonMenuItem.canDelete("agent", this.detail);
        this.canClose = JsonMenuPermission.highSea() == 1 && this.detail.canClose;
        // The names, icons and listeners are parallel lists, so each entry must be added as a
        // triple at the same index. All three are cleared together before rebuilding.
        this.menuNames.clear();
        this.menuListeners.clear();
        this.menuColors.clear();
        // Three entries are always present, in this order: add task, add schedule, add contact.
        this.menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_add_tasks));
        this.menuColors.add(Integer.valueOf(R.drawable.entity_add_task));
        this.menuListeners.add(this.createTaskListener);
        this.menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_add_schulde));
        this.menuColors.add(Integer.valueOf(R.drawable.entity_add_schedule));
        this.menuListeners.add(this.createScheduleListener);
        this.menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_add_contact));
        this.menuColors.add(Integer.valueOf(R.drawable.entity_apply_adjournment));
        this.menuListeners.add(this.contactCreateClickListener);
        if (this.detail.canFoolow && !this.detail.isFollow) {
            this.menuNames.add(LabelUtils.getTemplateString(this, R.string.profile_add_follow));
            this.menuColors.add(Integer.valueOf(R.drawable.entity_add_follow));
            this.menuListeners.add(this.followClickListener);
        }
        // The single More entry appears if at least one secondary action is allowed. Delay, close
        // and release each also need modify permission, while unfollow, transfer and delete count
        // on their own flags.
        if (this.canUnfollow || (this.detail.canApplyDelay != 0 && JsonMenuItem.canModify("agent", this.detail))
                || this.canTransfer
                || (this.canClose && JsonMenuItem.canModify("agent", this.detail))
                || (this.canRelease && JsonMenuItem.canModify("agent", this.detail))
                || this.canDelete) {
            this.menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_more_item));
            this.menuColors.add(Integer.valueOf(R.drawable.detail_action_more));
            this.menuListeners.add(this.moreMenuClickListener);
        }
        // A new popup is built on every call. With more than six entries the six-and-half layout
        // is used, otherwise the icon layout.
        this.loadingDialog = new ItemPopupWindow(this);
        if (this.menuNames.size() > 6) {
            this.loadingDialog.setupSixHalf(this, this.menuNames, this.menuListeners, this.menuColors, 1);
        } else {
            this.loadingDialog.setupWithIcons(this, this.menuNames, this.menuListeners, this.menuColors, 1);
        }
        this.loadingDialog.setOutsideTouchable(true);
        // Opens the popup as a drop-down under the header button, shifted horizontally by the
        // dp_10 dimension.
        this.loadingDialog.showAsDropDown(this.header.findViewById(R.id.button), getResources().getDimensionPixelSize(R.dimen.dp_10), 0);
    }

    /**
     * Picks how to open the custom-object create screen. With a null list it opens without a type.
     * An empty list shows a toast and stops. A single type opens directly with that type, and two
     * or more show a picker. For example, three types give three picker rows, each keyed by its
     * parsed id. Long.parseLong throws if an id is not numeric.
     */
    void showCustomizeTypes(String str, long j, ArrayList<JsonCustomizesEntityTypesItem> arrayList) {
        this.customizeTitle = str;
        this.customizeBelongId = j;
        if (arrayList != null) {
            if (arrayList.isEmpty()) {
                LabelUtils.makeResToast(this, R.string.no_customize_type, 0).show();
                return;
            } else if (arrayList.size() == 1) {
                openCustomizeCreate(arrayList.get(0).typeName, Long.parseLong(arrayList.get(0).id), true, this.customizeTitle, this.customizeBelongId);
                return;
            } else {
                // The picker is limited to the dp_275 height. Its title has {replace1} replaced by
                // the customize title passed in.
                this.upperLayout = (IosUperLayout) findViewById(R.id.ios_uper_layout);
                this.upperLayout.setMaxHeight((int) getResources().getDimension(R.dimen.dp_275));
                ((TextView) this.upperLayout.findViewById(R.id.up_title)).setText(LabelUtils.getTemplateString(this, R.string.place_choose_customize_type).replace("{replace1}", this.customizeTitle));
                this.upperLayout.clearItems();
                // The picker is cleared before its rows are added, so rows from an earlier call do
                // not pile up. The choice goes to AgentTypeSelectListener.
                this.upperLayout.setItemListener(new AgentTypeSelectListener(this));
                for (int i = 0; i < arrayList.size(); i++) {
                    this.upperLayout.addItem(arrayList.get(i).typeName, Long.parseLong(arrayList.get(i).id));
                }
                this.upperLayout.setOrderCancelVisible(true);
                this.upperLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
        openCustomizeCreate(null, 0L, false, this.customizeTitle, this.customizeBelongId);
    }

    /**
     * The type is attached only when its id is positive. For example, the null-list path passes 0,
     * so no CUSTOMIZE_TYPE extra is sent. The activity starts with request code 77, and the agent
     * id comes from casting the detail to JsonAgentDetail.
     */
    void openCustomizeCreate(String str, long j, boolean typeChosen, String str2, long j2) {
        Intent intent = new Intent(this, CustomizeCreate.class);
        JsonMultyType jsonMultyType = new JsonMultyType();
        jsonMultyType.typeName = str;
        jsonMultyType.id = j;
        if (j != -1 && j > 0) {
            intent.putExtra("CUSTOMIZE_TYPE", jsonMultyType);
        }
        intent.putExtra("customize_from", getObjectType());
        intent.putExtra("id", ((JsonAgentDetail) this.detail).agentId);
        intent.putExtra("customizemain_title", str2);
        intent.putExtra("belongId", j2);
        startActivityForResult(intent, 77);
    }

    /**
     * An empty or null highSeaId sends a delete request with agentIds. Otherwise the agent is
     * released to the high sea given by highSeaId, with the reason type and, only when present,
     * the content text. Nothing is sent unless the detail is a JsonAgentDetail.
     */
    public void deleteAgent(long id, String value, String highSeaId, long reasonHighSeaId) {
        Url url = null;
        if (this.detail instanceof JsonAgentDetail) {
            if (TextUtils.isEmpty(highSeaId)) {
                url = new Url("/mobile/agent/delete.action");
                url.putLong("agentIds", id);
            } else {
                url = new Url("/mobile/agent/release.action");
                url.putLong("agentId", id);
                if (!TextUtils.isEmpty(value)) {
                    url.put("content", value);
                }
                url.putLong("reasonType", reasonHighSeaId);
                url.put("target", highSeaId);
            }
            // The request carries the user's token and an empty multipart entity.
            // AgentMainResultCallback receives the result together with the agent id.
            Request request = new Request(url, new ResponseHandler(JsonActionResult.class), UserPrefs.loadUser().getToken(), 0);
            request.multipartEntity = new MultipartEntity();
            startAsync(R.string.dealing, new IpcResultTask(request), new AgentMainResultCallback(this, this, id));
        }
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        // Does nothing until a detail has been loaded.
        if (this.detail != null) {
            ArrayList<JsonUser> arrayList = new ArrayList<>();
            String value = "";
            // Scans every detail item by property name. If a name appears twice, the later item
            // overwrites the earlier value. Long.valueOf and Integer.valueOf throw when a
            // non-empty value is not numeric.
            for (int i = 0; i < this.detail.getItems().size(); i++) {
                JsonItem jsonItem = this.detail.getItems().get(i);
                if (jsonItem.getEntryPropertyName().equals("account.recentActivityRecordTime") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                    this.recentActivityRecordTime = Long.valueOf(jsonItem.getItemValue()).longValue();
                }
                if (jsonItem.getEntryPropertyName().equals("account.claimTime") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                    this.claimTime = Long.valueOf(jsonItem.getItemValue()).longValue();
                }
                if (jsonItem.getEntryPropertyName().equals("account.createdAt") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                    this.createdAt = Long.valueOf(jsonItem.getItemValue()).longValue();
                }
                if (jsonItem.getEntryPropertyName().equals("account.highSeaStatus") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                    this.highSeaStatus = Integer.valueOf(jsonItem.getItemValue()).intValue();
                }
                if (jsonItem.getEntryPropertyName().equals("account.expireTime") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                    this.expireTime = Long.valueOf(jsonItem.getItemValue()).longValue();
                }
                if (jsonItem.getEntryPropertyName().equals("account.accountName") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                    jsonItem.getItemValue();
                }
                if (jsonItem.getEntryPropertyName().equals("account.highSeaId") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                    ItemValueFormatter.formatItemValue(jsonItem);
                }
                if (jsonItem.getEntryPropertyName().equals("account.phone") && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                    // The phone value is kept for the call button further down; empty phone items
                    // are ignored.
                    value = jsonItem.getItemValue();
                }
                if (jsonItem.getEntryPropertyName().equals("account.address")) {
                    jsonItem.getItemValue();
                }
                // When an owner item is found, the list is cleared and holds only that owner,
                // flagged with isOwner. The owner therefore sits ahead of the owner members and
                // members added after the loop.
                if (((JsonItemValue) jsonItem).getOwner() != null && jsonItem.getEntryPropertyName().equals("account.ownerId")) {
                    arrayList.clear();
                    ((JsonItemValue) jsonItem).getOwner().isOwner = true;
                    arrayList.add(((JsonItemValue) jsonItem).getOwner());
                }
            }
            // The large icon is loaded by tagging the icon view with an ImageRequest and handing
            // it to detailAdapter; with no URL the icon is left as it was.
            if (!TextUtils.isEmpty(((JsonAgentDetail) this.detail).largeIconUrl)) {
                ImageRequest imageRequest = new ImageRequest(0, ((JsonAgentDetail) this.detail).largeIconUrl, UserPrefs.loadUser().getToken());
                this.iconView.setTag(imageRequest);
                this.detailAdapter.submitLoad(this.iconView);
            }
            // showEditor follows the modify permission and also decides whether the member page
            // can be tapped.
            this.showEditor = JsonMenuItem.canModify("agent", this.detail);
            arrayList.addAll(this.detail.ownerMembers);
            arrayList.addAll(this.detail.members);
            // Owner first, then owner members, then members. populateIfChanged receives the whole
            // combined list.
            this.pagerUsers.populateIfChanged(arrayList, this.detailAdapter);
            this.textHolder.setVisibility(View.VISIBLE);
            // Each label has {replace1} replaced by a value. For example, an employeeNumber of 5
            // puts "5" into the target text.
            this.targetText.setText(LabelUtils.getLabelFromApp(R.string.visit_target_num).replace("{replace1}", "" + this.detail.employeeNumber));
            this.hadVisitText.setText(LabelUtils.getLabelFromApp(R.string.visit_had_num).replace("{replace1}", "" + this.detail.visitNum));
            this.noVisitDaysText.setText(LabelUtils.getLabelFromApp(R.string.visit_no_num).replace("{replace1}", this.detail.noVisitTimeStr));
            if (this.showEditor) {
                this.memberPage.findViewById(R.id.member_click).setOnClickListener(new AgentMainReloadClickListener(this));
                this.pagerUsers.setOnClickListener(new AgentMainRefreshClickListener(this));
            } else {
                // Without modify rights the member page shows no arrow and gets no click
                // listeners.
                this.memberPage.findViewById(R.id.arrow_right).setVisibility(View.GONE);
            }
            // A non-empty phone gives an active call icon whose listener holds that phone.
            // Otherwise the icon is set to its disabled drawable and no listener is attached here.
            if (!TextUtils.isEmpty(value)) {
                this.cellView.setImageResource(R.drawable.top_page_call);
                this.cellView.setOnClickListener(new AgentMainCallClickListener(this, value));
            } else {
                this.cellView.setImageResource(R.drawable.entity_top_cell_disable);
            }
            this.signView.setImageResource(R.drawable.top_page_patrol_press);
            this.signView.setOnClickListener(new AgentMainSecondaryClickListener(this));
        }
    }

    @Override
    public void onHeaderReady() {
        // Rebuilds the three parallel tab lists in a fixed order: visit records, terminals,
        // inventory, orders if allowed, contacts, each permitted customize, tasks, approvals if
        // allowed, documents.
        this.tabNames.clear();
        this.tabListeners.clear();
        this.tabValues.clear();
        this.tabNames.add(LabelUtils.getTemplateString(this, R.string.patrol_record));
        // Tab values are strings, so numeric counts are joined to an empty string.
        this.tabValues.add("" + this.detail.visitNum);
        this.tabListeners.add(this.openVisitRecordsListener);
        this.tabNames.add(LabelUtils.getTemplateString(this, R.string.terminal));
        this.tabValues.add(((JsonAgentDetail) this.detail).agentChild);
        this.tabListeners.add(this.objectListOpenClickListener);
        this.tabNames.add(LabelUtils.getTemplateString(this, R.string.inventory));
        this.tabValues.add(((JsonAgentDetail) this.detail).productCategory);
        this.tabListeners.add(this.openInventoryListener);
        if (JsonMenuItem.canShow("order")) {
            this.tabNames.add(LabelUtils.getTemplateString(this, R.string.order));
            this.tabValues.add(((JsonAgentDetail) this.detail).orderSum);
            this.tabListeners.add(this.openOrdersListener);
        }
        this.tabNames.add(LabelUtils.getTemplateString(this, R.string.contact));
        this.tabValues.add(((JsonAgentDetail) this.detail).contactCount);
        this.tabListeners.add(this.openContactsListener);
        this.labelMap.clear();
        ArrayList<JsonCustomizesItem> arrayList = ((JsonAgentDetail) this.detail).customizes;
        for (int i = 0; i < arrayList.size(); i++) {
            // A customize tab is added only when its belongId may be shown. labelMap maps the
            // string of (index in customizes + 2) to the belongId. For example, the first
            // customize gives key "2", whether or not earlier entries were skipped.
            if (JsonMenuItem.canShow("" + arrayList.get(i).belongId)) {
                this.tabNames.add(LabelUtils.getTemplateString(this, R.string.customize).replace("{replace1}", arrayList.get(i).name));
                this.tabValues.add("" + arrayList.get(i).count);
                this.tabListeners.add(this.createCustomizeListener);
                this.labelMap.put("" + (i + 2), "" + arrayList.get(i).belongId);
            }
        }
        this.tabNames.add(LabelUtils.getTemplateString(this, R.string.object_count_task));
        this.tabValues.add(((JsonAgentDetail) this.detail).taskCount);
        this.tabListeners.add(this.openSchedulesListener);
        if (JsonMenuItem.canShow("approval")) {
            this.tabNames.add(LabelUtils.getTemplateString(this, R.string.menu_approval));
            this.tabValues.add(((JsonAgentDetail) this.detail).approvalCount);
            this.tabListeners.add(this.openApprovalsListener);
        }
        this.tabNames.add(LabelUtils.getTemplateString(this, R.string.document));
        this.tabValues.add(((JsonAgentDetail) this.detail).fileCount);
        this.tabListeners.add(this.openResourcesListener);
        // The counts view inside infoView is filled only when infoView exists. The back counts
        // view is always filled with the same lists.
        if (this.infoView != null) {
            ((ObjectCounts) this.infoView.findViewById(R.id.counts)).addItems(null, this.tabValues, this.tabNames, this.tabListeners);
        }
        ((ObjectCounts) this.countsViewBack.findViewById(R.id.count_view)).addItems(null, this.tabValues, this.tabNames, this.tabListeners);
    }

    @Override
    public Url getListUrl() {
        // The detail request is keyed by the agent id taken from objectTitle.
        Url url = new Url("/mobile/agent/detail.action");
        url.putLong("agentId", this.objectTitle.id);
        return url;
    }

    @Override
    public Response getListCallback() {
        // Parses the response as a JsonAgentDetail, which the JsonAgentDetail casts on this.detail
        // throughout this class depend on.
        return new ResponseHandler<>(JsonAgentDetail.class);
    }

    @Override
    public Url getObjectUrl() {
        return new Url("/mobile/feed/agent.action");
    }

    @Override
    public String getObjectTypeId() {
        return "" + EntityHelper.EntityKeys.idSixtySix;
    }

    @Override
    public int getObjectType() {
        // This object type is also sent as the customize_from extra when the custom-object create
        // screen is opened.
        return 614;
    }

    @Override
    public void addInfoRow(LinearLayout item, JsonItemValue itemValue) {
        ((TextView) item.findViewById(R.id.info_key)).setText(itemValue.getItemName());
        LayoutUsers layoutUsers = (LayoutUsers) item.findViewById(R.id.users);
        // The user grid is hidden by default; only owner rows of type TYPE_NINETY_NINE show it.
        layoutUsers.setVisibility(View.GONE);
        // The entity type row goes at the top, index 0. It is added only when a type name exists
        // and type_show is not 1; otherwise the row is not added.
        if ("account.entityType".equals(itemValue.getEntryPropertyName())) {
            if (((JsonAgentDetail) this.detail).entityTypeName != null && this.detail.type_show != 1) {
                ((TextView) item.findViewById(R.id.info_value)).setText(((JsonAgentDetail) this.detail).entityTypeName);
                this.valueLayout.addView(item, 0);
            }
        } else if ("account.level".equals(itemValue.getEntryPropertyName()) || !TextUtils.isEmpty(itemValue.getItemValue()) || itemValue.getQuickCreateFlg() > 0 || "account.parentAccountId".equals(itemValue.getEntryPropertyName())) {
            ((TextView) item.findViewById(R.id.info_value)).setText(ItemValueFormatter.formatItemValue(itemValue));
            if ("account.entityType".equals(itemValue.getEntryPropertyName())) {
                if (((JsonAgentDetail) this.detail).entityTypeName != null) {
                    ((TextView) item.findViewById(R.id.info_value)).setSingleLine(false);
                    ((TextView) item.findViewById(R.id.info_value)).setText(((JsonAgentDetail) this.detail).entityTypeName);
                    if (this.valueLayout.getChildCount() > 0) {
                        this.valueLayout.addView(item, 1);
                    } else {
                        this.valueLayout.addView(item, 0);
                    }
                } else {
                    ((TextView) item.findViewById(R.id.info_value)).setSingleLine(false);
                    ((TextView) item.findViewById(R.id.info_value)).setText(LabelUtils.getLabelFromApp(R.string.no_set_type));
                }
            } else {
                // For TYPE_NINETY_NINE rows, the account name goes at index 1 when the layout
                // already has a row, otherwise at 0, so it follows the entity type row. An owner
                // row shows the owner in the user grid instead of text.
                if (itemValue.getItemTypeEntry() == EntityHelper.TYPE_NINETY_NINE.shortValue()) {
                    if (itemValue.getEntryPropertyName().equals("account.accountName")) {
                        String formatItemValue = ItemValueFormatter.formatItemValue(itemValue);
                        ((TextView) item.findViewById(R.id.info_value)).setSingleLine(false);
                        ((TextView) item.findViewById(R.id.info_value)).setText(formatItemValue);
                        if (this.valueLayout.getChildCount() > 0) {
                            this.valueLayout.addView(item, 1);
                            return;
                        }
                        this.valueLayout.addView(item, 0);
                        return;
                    }
                    if (itemValue.getOwner() != null) {
                        ((TextView) item.findViewById(R.id.info_value)).setVisibility(View.GONE);
                        ArrayList<JsonUser> arrayList = new ArrayList<>();
                        arrayList.add(itemValue.getOwner());
                        layoutUsers.setVisibility(View.VISIBLE);
                        layoutUsers.populateGrid(arrayList, this.detailAdapter);
                        this.valueLayout.addView(item);
                        return;
                    }
                }
                // The parent account row shows the parent's name. It is left out entirely when
                // parentChildTree is "0" and there is no parent name. Otherwise the tree link is
                // enabled, and a selected parent also makes the whole row open the terminal view.
                if ("account.parentAccountId".equals(itemValue.getEntryPropertyName())) {
                    JsonIdName parentAccount = ((JsonAgentDetail) this.detail).parentAccount;
                    if (parentAccount != null) {
                        ((TextView) item.findViewById(R.id.info_value)).setText(parentAccount.name);
                    }
                    LinearLayout linearLayout = (LinearLayout) item.findViewById(R.id.show_account_tree);
                    if ("0".equals(((JsonAgentDetail) this.detail).parentChildTree) && (parentAccount == null || StringUtils.isEmpty(parentAccount.name))) {
                        linearLayout.setVisibility(View.GONE);
                    } else {
                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayout.setOnClickListener(new AgentMainContactsClickListener(this));
                        if (parentAccount != null && parentAccount.selected) {
                            item.setOnClickListener(new TerminalClickListener(this));
                        }
                        this.valueLayout.addView(item);
                    }
                } else {
                    // Other rows are added and then removed again when their value is empty,
                    // unless the row is the level row, mandatory, has quick-create flag 1, or is
                    // TYPE_EIGHT. For example, quick-create flag 2 with an empty value passes the
                    // first check but is removed here.
                    setupExpireClick(item, itemValue);
                    this.valueLayout.addView(item);
                    if (item != null && !"account.level".equals(itemValue.getEntryPropertyName())
                            && TextUtils.isEmpty(itemValue.getItemValue()) && itemValue.getMustEnterFlg() != 1
                            && itemValue.getQuickCreateFlg() != 1
                            && itemValue.getItemTypeEntry() != EntityHelper.TYPE_EIGHT.shortValue()) {
                        this.valueLayout.removeView(item);
                    }
                }
            }
        }
    }

    @Override
    protected void onEditorClick() {
        // The editor button opens the account modify screen for the current agent id.
        openModifyAccount(this.objectTitle.id);
    }

    /**
     * Acts only on account or lead expire rows whose expireTime, compared in epoch milliseconds,
     * is still in the future. The arrow is hidden first and shown again only if a hint will be
     * offered.
     */
    private void setupExpireClick(View view, JsonItem jsonItem) {
        boolean showActivities = true;
        if (("account.expireTime".equals(jsonItem.getEntryPropertyName()) || "lead.expireTime".equals(jsonItem.getEntryPropertyName())) && this.expireTime > System.currentTimeMillis()) {
            view.findViewById(R.id.info_arrow).setVisibility(View.GONE);
            boolean showOpps;
            // For high-sea status 1, claimTime is replaced by createdAt. Opportunities are offered
            // only when noOpps is non-empty, and activities only when noActivities is non-empty.
            // For any other status, both are offered.
            if (this.highSeaStatus == 1) {
                this.claimTime = this.createdAt;
                if (TextUtils.isEmpty(this.detail.noOpps)) {
                    showOpps = false;
                } else {
                    showOpps = true;
                }
                if (TextUtils.isEmpty(this.detail.noActivities)) {
                    showActivities = false;
                }
            } else {
                showOpps = true;
            }
            // For example, status 1 with both noOpps and noActivities empty leaves the arrow
            // hidden and the row without a click listener.
            if (showActivities || showOpps) {
                view.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
                view.setOnClickListener(new ActivityHintClickListener(this, showActivities, showOpps, jsonItem));
            }
        }
    }

    /**
     * Fetches the opportunity entity types and passes the result to OpportunityTypeCallback. The
     * same URL is also registered with PreloadRequests and preloaded before the async request
     * starts.
     */
    final void loadOpportunityEntityTypes() {
        Url url = new Url("/mobile/opportunity/entity-types.action");
        JsonResponseHandler responseHandler = new JsonResponseHandler<>(JsonMulBusinessType.class);
        Request request = new Request(url, responseHandler, UserPrefs.loadUser().getToken(), 2);
        PreloadRequests preloadRequests = new PreloadRequests();
        preloadRequests.addUrl(url);
        preloadRequests.preload();
        startAsync(R.string.waiting, new IpcResultTask(request), new OpportunityTypeCallback(this, this));
    }

    /**
     * Calls unfollow when the detail says it is already followed, otherwise follow. The group id
     * comes from the detail's group, and belongId is fixed to idOne. FollowCallback receives the
     * original detail.
     */
    public void toggleFollow(JsonDetail detail) {
        JsonAgentDetail jsonAgentDetail = (JsonAgentDetail) detail;
        Url url = jsonAgentDetail.isFollowing ? new Url("/mobile/member/unfollow.action") : new Url("/mobile/member/follow.action");
        url.put("gid", jsonAgentDetail.group.gid);
        url.putLong("belongId", EntityHelper.EntityKeys.idOne.longValue());
        ResponseHandler responseHandler = new ResponseHandler<>(JsonActionResult.class);
        Request request = new Request(url, responseHandler, UserPrefs.loadUser().getToken(), 0);
        startAsync(R.string.dealing, new IpcResultTask(request), new FollowCallback(this, this, detail));
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // In each case, a response code of -1 is Activity.RESULT_OK; any other result, or any
        // other request code, is ignored.
        switch (requestCode) {
            case 17:
                if (responseCode == -1) {
                    // Code 17 carries the release reason text, the target high-sea id and the
                    // reason id (-1 when absent). deleteAgent then releases the agent, or deletes
                    // it when highSeaId is empty.
                    String stringExtra = data.getStringExtra("value");
                    String stringExtra2 = data.getStringExtra("highSeaId");
                    deleteAgent(this.objectTitle.id, stringExtra, stringExtra2, data.getLongExtra("reason.id", -1L));
                    return;
                }
                return;
            case 33:
                if (responseCode == -1 && data != null) {
                    // Code 33 replaces the detail with the updated entity but keeps the old
                    // contact roles. A non-zero roleId turns on canLoadMore, and the info view is
                    // rebuilt before the detail is reloaded.
                    JsonDetail updatedEntity = (JsonDetail) data.getParcelableExtra("entity_update_result");
                    updatedEntity.jsonContactRoles = this.detail.jsonContactRoles;
                    this.detail = updatedEntity;
                    this.detail.roleId = data.getLongExtra("roleId", 0);
                    if (this.detail.roleId != 0) {
                        this.canLoadMore = true;
                    }
                    this.informationHolder.removeAllViews();
                    this.informationHolder.addView(buildInfoView(this.detail));
                    loadDetail(false);
                    return;
                }
                return;
            case 136:
                if (responseCode == -1 && data != null) {
                    // Code 136 stores the new image URL on the detail and reloads the icon from it
                    // through detailAdapter.
                    JsonSingleImageResult jsonSingleImageResult = (JsonSingleImageResult) data.getParcelableExtra("image_preview_mode");
                    DebugLog.logError("我进来了", jsonSingleImageResult.imageUrl);
                    ImageRequest imageRequest = new ImageRequest(0, jsonSingleImageResult.imageUrl, UserPrefs.loadUser().getToken());
                    ((JsonAgentDetail) this.detail).largeIconUrl = jsonSingleImageResult.imageUrl;
                    this.iconView.setTag(imageRequest);
                    this.detailAdapter.submitLoad(this.iconView);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
