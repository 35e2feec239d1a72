/*
 * Shows the detail screen for one opportunity record on top of the ObjectMain base. onCreate
 * builds three header pager pages (title and stage, account, members). onLoadingChanged fills them
 * from the loaded detail's items, and addInfoRow places each item row into valueLayout at a
 * position chosen by its property name. refreshData and onHeaderReady rebuild the parallel name,
 * listener and color or value lists behind the action popup and the count tabs. Server actions
 * such as delete, report, add contacts, field update and follow toggle each build a Url and a
 * Request with the stored user token and run it through startAsync with a callback;
 * onActivityResult routes returned screens by request code.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonCustomizesEntityTypesItem;
import com.quanorel.ingage.app.JsonElement.JsonCustomizesItem;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonItemValue;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.customize.CustomizeCreate;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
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
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.Response;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringBodyFactory;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most methods cast the inherited detail to JsonOpportunityDetail, so they expect the loaded
 * detail to be of that type.
 */
public class OpportunityMain extends ObjectMain {

  /**
   * These views live on topView, the first pager page.
   */
  TextView titleText;
  TextView belongText;
  TextView stageText;
  TextView moneyText;
  TextView dateText;

  /**
   * These views live on accountView, the second pager page, which reuses the top page layout.
   */
  TextView accountNameText;
  ImageView bottomIcon;
  TextView reportStatusText;
  LayoutUsers usersLayout;

  View topView;
  View accountView;
  View memberView;

  ViewPagerAdapter pagerAdapter;
  private List<View> pageViews;

  /**
   * Set by openCustomizeTypes and passed to startCustomizeCreate as the title and belongId extras.
   */
  String customizeTitle = "";
  long customizeBelongId = 0;

  /**
   * Each listener is given this activity so it can call back into its methods.
   */
  View.OnClickListener createClickListener = new CreateOpportunityClickListener(this);
  View.OnClickListener contactClickListener = new ContactAddClickListener(this);
  View.OnClickListener moreClickListener = new MoreMenuClickListener(this);
  View.OnClickListener careClickListener = new CareClickListener(this);
  View.OnClickListener relatedMailClickListener = new RelatedMailClickListener(this);
  View.OnClickListener deleteClickListener = new DeleteClickListener(this);

  /**
   * Starts as "0" and is replaced by reportItem.canReport in onLoadingChanged when the detail
   * carries a report item.
   */
  private String reportFlag = "0";
  String saleStageText = "";
  View.OnClickListener reportClickListener = new ReportClickListener(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    pageViews = new ArrayList<View>();

    // topView and accountView inflate the same layout; the account copy hides its middle section
    // below.
    topView = View.inflate(this, R.layout.top_pager_content, null);

    // The stage arrow stays hidden until onLoadingChanged finds the user may edit the sale stage.
    topView.findViewById(R.id.status_arrow).setVisibility(View.GONE);
    approvalStatusLayout = (LinearLayout) topView.findViewById(R.id.approval_status);
    approvalArrow = (ImageView) topView.findViewById(R.id.approval_image);
    approvalStatusText = (TextView) topView.findViewById(R.id.approval_text);

    titleText = (TextView) topView.findViewById(R.id.top_pager_title);
    moneyText = (TextView) topView.findViewById(R.id.top_pager_money);
    dateText = (TextView) topView.findViewById(R.id.top_pager_date);
    stageText = (TextView) topView.findViewById(R.id.top_pager_stage);

    // INVISIBLE keeps the space reserved while the values are unknown; onLoadingChanged fills them
    // and shows them.
    moneyText.setVisibility(View.INVISIBLE);
    dateText.setVisibility(View.INVISIBLE);
    topView.findViewById(R.id.market_status).setVisibility(View.INVISIBLE);

    accountView = View.inflate(this, R.layout.top_pager_content, null);
    accountView.findViewById(R.id.top_pager_content_middle).setVisibility(View.GONE);
    belongText = (TextView) accountView.findViewById(R.id.top_pager_title);
    accountNameText = (TextView) accountView.findViewById(R.id.top_pager_stage);
    bottomIcon = (ImageView) accountView.findViewById(R.id.top_pager_bottom_icon);
    bottomIcon.setImageResource(R.drawable.entity_top_account);
    reportStatusText = (TextView) accountView.findViewById(R.id.report_status);

    memberView = View.inflate(this, R.layout.top_pager_member, null);
    usersLayout = (LayoutUsers) memberView.findViewById(R.id.top_pager_users);

    // The order of adding sets the page order: 0 is the title page, 1 the account page, 2 the
    // members page.
    pageViews.add(topView);
    pageViews.add(accountView);
    pageViews.add(memberView);

    pagerAdapter = new ViewPagerAdapter(pageViews);
    topViewPager.setAdapter(pagerAdapter);
    topViewPager.setOnPageChangeListener(new PageChangeListener());

    TextView titleBar = (TextView) header.findViewById(R.id.title);

    titleBar.setText(LabelUtils.getLabelFromApp(R.string.opportunity));
    // Starts with the name from objectTitle; onLoadingChanged replaces it when the detail has a
    // non-empty opportunity name.
    titleText.setText(objectTitle.name);

    // These hint and tracking keys are inherited fields read by the base class.
    feedsHint = "event_opportunity_more_task";
    teamHint = "event_opportunity_more_schedule";
    infoHint = "event_opportunity_more_transfer";
    infoTrackId = "event_opportunity_information";
    feedsTrackId = "event_opportunity_feed";
  }

  @Override
  public int getTabCount() {
    // Fixed at 5, whatever number of tabs onHeaderReady builds.
    return 5;
  }

  @Override
  public void refreshData() {
    // The three menu lists are cleared and refilled in step, so an entry's name, color and
    // listener share one index.
    AnalyticsEvents.trackEvent(OpportunityMain.this, "event_opportunity_more");
    menuNames.clear();
    menuListeners.clear();
    menuColors.clear();

    // canSubmit == 1 wins over canSubmitApproval, so at most one submit entry appears.
    if (detail.canSubmit == 1) {
      menuNames.add(LabelUtils.getTemplateString(OpportunityMain.this, R.string.opportunity_filing));
      menuColors.add(R.drawable.cansubmit_brand);
      menuListeners.add(reportClickListener);
    } else if (detail.canSubmitApproval) {
      // Uses the server-given button name, or the app label when that name is empty.
      menuNames.add(TextUtils.isEmpty(detail.submitBtnName) ? LabelUtils.getLabelFromApp(R.string.opportunity_applicate)
          : detail.submitBtnName);
      menuColors.add(R.drawable.cansubmit);
      menuListeners.add(submitApprovalListener);
    }

    menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_add_tasks));
    menuColors.add(R.drawable.entity_add_task);
    menuListeners.add(createTaskListener);

    menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_add_schulde));
    menuColors.add(R.drawable.entity_add_schedule);
    menuListeners.add(createScheduleListener);

    if (JsonMenuItem.canCreate("contact")) {
      menuNames.add(LabelUtils.getTemplateString(this, R.string.add_contacts));
      menuColors.add(R.drawable.entity_apply_adjournment);
      menuListeners.add(contactClickListener);
    }

    // The related mail entry needs both pc code 100 and canSubmit == 1.
    if (AppPreferences.getPcCode() == 100 && detail.canSubmit == 1) {
      menuNames.add(LabelUtils.getTemplateString(OpportunityMain.this, R.string.fenzong_relevance_mail));
      menuColors.add(R.drawable.fz_relevance_email);
      menuListeners.add(relatedMailClickListener);
    }

    // Follow appears only while not yet following; when already following, the isFollow term below
    // brings up the More entry instead.
    if (detail.canFoolow && !detail.isFollow) {
      menuNames.add(LabelUtils.getTemplateString(this, R.string.profile_add_follow));
      menuColors.add(R.drawable.entity_add_follow);
      menuListeners.add(careClickListener);
    }
    // More appears when any one of these actions is available or the detail has at least one
    // customize item.
    if (detail.canCancelApproval ||
        detail.canRelieve || JsonMenuItem.canTransfer("opportunity", detail) ||
        JsonMenuItem.canDelete("opportunity", detail) ||
        ((detail.canFoolow && detail.isFollow))
        || ((JsonOpportunityDetail) detail).customizesItems.size() > 0) {
      menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_more_item));
      menuColors.add(R.drawable.detail_action_more);
      menuListeners.add(moreClickListener);
    }

    // A fresh popup is built on every call and kept in the inherited loadingDialog field.
    loadingDialog = new ItemPopupWindow(this);
    loadingDialog.setupWithIcons(OpportunityMain.this, menuNames, menuListeners, menuColors, 1);
    loadingDialog.setOutsideTouchable(true);
    loadingDialog.showAsDropDown(header.findViewById(R.id.button), getResources().getDimensionPixelSize(R.dimen.dp_10),
        0);
  }

  /**
   * A null list starts creation with no type (typeId 0). An empty list only shows a toast. A
   * single type starts creation with it directly, and two or more are offered in upperLayout for
   * the user to pick.
   */
  private void openCustomizeTypes(String title, long belongId, ArrayList<JsonCustomizesEntityTypesItem> customizeTypes) {
    customizeTitle = title;
    customizeBelongId = belongId;
    if (customizeTypes != null) {
      if (customizeTypes.isEmpty()) {
        LabelUtils.makeResToast(this, R.string.no_customize_type, Toast.LENGTH_SHORT).show();
      } else if (customizeTypes.size() == 1) {
        // Long.parseLong throws NumberFormatException if the type id is not numeric.
        startCustomizeCreate(customizeTypes.get(0).typeName, Long.parseLong(customizeTypes.get(0).id), true,
            customizeTitle, customizeBelongId);
      } else {
        upperLayout = (IosUperLayout) findViewById(R.id.ios_uper_layout);
        upperLayout.setMaxHeight((int) getResources().getDimension(R.dimen.dp_275));
        TextView textView = (TextView) upperLayout.findViewById(R.id.up_title);
        // The {replace1} placeholder in the template receives the customize title.
        textView.setText(LabelUtils.getTemplateString(this, R.string.place_choose_customize_type).replace(
            "{replace1}", customizeTitle));
        // Cleared first so entries from an earlier call do not stay in the list.
        upperLayout.clearItems();
        upperLayout.setItemListener(new OwnerSelectListener(this));
        for (int index = 0; index < customizeTypes.size(); index++) {
          upperLayout.addItem(customizeTypes.get(index).typeName, Long.parseLong(customizeTypes.get(index).id));
        }
        upperLayout.setOrderCancelVisible(true);
        upperLayout.setVisibility(View.VISIBLE);
      }
    } else {
      startCustomizeCreate(null, 0, false, customizeTitle, customizeBelongId);
    }

  }

  void startCustomizeCreate(String type, long typeId, boolean addType, String title, long belongId) {
    Intent intent = new Intent(OpportunityMain.this, CustomizeCreate.class);
    JsonMultyType jsonMultyType = new JsonMultyType();
    jsonMultyType.typeName = type;
    jsonMultyType.id = typeId;
    // The type extra is only sent for a positive id; the null-list path passes 0, so it is left
    // out.
    if (typeId != -1 && typeId > 0) {
      intent.putExtra("CUSTOMIZE_TYPE", jsonMultyType);
    }
    // getObjectType returns 511, so CustomizeCreate receives 511 here.
    intent.putExtra("customize_from", getObjectType());
    intent.putExtra("id", ((JsonOpportunityDetail) detail).id);
    intent.putExtra("customizemain_title", title);
    intent.putExtra("belongId", belongId);
    // Request code 77 is shared with openRelatedMail. onActivityResult here has no case for
    // it, so any handling rests with the superclass call.
    startActivityForResult(intent, 77);
  }

  public void openRelatedMail() {
    Intent intent = new Intent(this, OpportunityRelatedMail.class);
    intent.putExtra("opportunityId", objectTitle.id);
    startActivityForResult(intent, 77);
  }

  /**
   * Only acts when detail is a JsonOpportunityDetail; it sends objectTitle.id as opportunityIds
   * and leaves the result to StatusResultCallback.
   */
  public void deleteOpportunity(long opportunityId, String transferId, String transferName) {
    if (detail instanceof JsonOpportunityDetail) {
      Url url = new Url("/mobile/opportunity/delete.action");
      url.putLong("opportunityIds", objectTitle.id);
      ResponseHandler<JsonActionResult> handler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
      Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
      request.multipartEntity = new MultipartEntity();
      startAsync(R.string.dealing, new IpcResultTask(request), new StatusResultCallback(OpportunityMain.this,
          OpportunityMain.this));
    }
  }

  @Override
  public void onLoadingChanged(final boolean stopRefreshEnable) {
    // With a null item, getStageName returns text only when process() is 1; otherwise the stage
    // stays empty until the saleStageId item is reached in the loop.
    JsonItem stageItem = null;
    saleStageText = getStageName(stageItem);
    String name = "";
    String accountNameStr = "";

    String money = "";
    String date = "";
    ArrayList<JsonUser> users = new ArrayList<JsonUser>();
    // One pass collects every known property; if a property appears twice, the later item
    // overwrites the earlier value.
    for (int i = 0; i < detail.getItems().size(); i++) {
      JsonItem item = detail.getItems().get(i);

      String itemValue;
      if (item.getEntryPropertyName().equals("opportunity.accountId")) {
        itemValue = item.getItemValue();
        try {
          JSONObject account = new JSONObject(itemValue);
          // If parsing throws, accountNameStr stays empty, which hides the account name below;
          // accountId is set before the name is read, so a missing "name" still leaves the id set.
          accountId = new JSONObject(item.getItemValue()).getLong("id");
          accountNameStr = account.getString("name");
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      if (item.getEntryPropertyName().equals("opportunity.opportunityName")
          && !TextUtils.isEmpty(item.getItemValue())) {
        name = item.getItemValue();
      }

      if (item.getEntryPropertyName().equals("opportunity.closeDate")
          && !TextUtils.isEmpty(item.getItemValue())) {
        date = LabelUtils.getLabelFromApp(R.string.end_institute) + ItemValueFormatter.formatItemValue(item);
      }

      if (item.getEntryPropertyName().equals("opportunity.money")
          && !TextUtils.isEmpty(item.getItemValue())) {
        // The grouped number is followed by the currency unit.
        money = ItemValueFormatter.formatGroupedDefault(item.getItemValue()) + JsonMenuPermission.currencyUnit();
      }

      if ("opportunity.saleStageId".equals(item.getEntryPropertyName())) {
        saleStageText = getStageName(item);
        stageItem = item;
      }

      // Each item is cast to JsonItemValue; the owner is flagged isOwner and placed first in
      // users.
      if (((JsonItemValue) item).getOwner() != null && item.getEntryPropertyName().equals("opportunity.ownerId")) {
        detail.owner = ((JsonItemValue) item).getOwner();
        detail.owner.isOwner = true;
        users.add(detail.owner);
      }
    }

    showApprovalStatus();

    showEditor = JsonMenuItem.canModify("opportunity", detail);

    // The final user order is owner, then ownerMembers, then members.
    users.addAll(detail.ownerMembers);
    users.addAll(detail.members);

    usersLayout.populateIfChanged(users, detailAdapter);

    if (!TextUtils.isEmpty(name)) {
      titleText.setText(name);
    }

    // Member editing is wired up only for users allowed to modify; otherwise the right arrow is
    // hidden.
    if (showEditor) {
      memberView.findViewById(R.id.member_click).setOnClickListener(new EditMemberClickListener(this));
      usersLayout.setOnClickListener(new UsersLayoutEditMemberClickListener(this));
    } else {
      memberView.findViewById(R.id.arrow_right).setVisibility(View.GONE);
    }
    // The stage line and market status appear only when stopRefreshEnable is false.
    if (!stopRefreshEnable) {
      stageText.setText(LabelUtils.getTemplateString(this, R.string.sales_step) + LabelUtils.getLabelFromApp(R.string.maohao) + saleStageText);
      topView.findViewById(R.id.market_status).setVisibility(View.VISIBLE);
    }

    // the sale stage can be changed unless the status is 2, except for sales admins
    boolean showEditSaleStage = (detail.isSalesAdmin == 1 || ((JsonOpportunityDetail) detail).status != 2);
    // Both the modify permission and showEditSaleStage are needed to show the arrow and open the
    // stage picker for stageItem.
    if (showEditor && showEditSaleStage) {

      topView.findViewById(R.id.status_arrow).setVisibility(View.VISIBLE);
      stageText.setOnClickListener(new SellStatusClickListener(this, stageItem));
    } else {
      topView.findViewById(R.id.status_arrow).setVisibility(View.GONE);
      stageText.setOnClickListener(new StageTextNoopClickListener(this));
    }

    // A launch count of exactly 1 selects the belong_agent label; any other count selects
    // belong_account.
    if (IngageApplication.getLaunchCount(this) == 1) {
      belongText.setText(LabelUtils.getLabelFromApp(R.string.belong_agent));
    } else {
      belongText.setText(LabelUtils.getLabelFromApp(R.string.belong_account));
    }
    accountNameText.setText(accountNameStr);
    // The account line is hidden when no account name was parsed.
    if (TextUtils.isEmpty(accountNameStr)) {
      accountNameText.setVisibility(View.GONE);
    } else {
      accountNameText.setVisibility(View.VISIBLE);
      JsonAccount account = new JsonAccount();
      accountNameText.setOnClickListener(new AccountClickListener(this, account, accountNameStr));

    }
    moneyText.setText(LabelUtils.getLabelFromApp(R.string.expect_money) + money);
    moneyText.setVisibility(View.VISIBLE);

    dateText.setText(date);
    if (TextUtils.isEmpty(date)) {
      dateText.setVisibility(View.GONE);
    } else {
      dateText.setVisibility(View.VISIBLE);
    }

    // The report status row is shown only when the report item has a non-null status name.
    if (detail != null) {
      JsonOpportunityDetail jod = (JsonOpportunityDetail) detail;
      if (jod.reportItem != null) {
        reportFlag = jod.reportItem.canReport;
      }
      if ((jod.reportItem != null && jod.reportItem.reportStatusName != null)) {
        DebugLog.logError("reportStatusName", jod.reportItem.reportStatusName);

        DebugLog.logError("canreport", jod.reportItem.canReport);
        reportStatusText.setText(jod.reportItem.reportStatusName);
        accountView.findViewById(R.id.report_holder).setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Posts objectTitle.id to the report action; OpportunityMainReportCallback handles the result.
   */
  final void reportOpportunity() {
    Url url = new Url("/mobile/opportunity/report-opportunity.action");
    url.putLong("opportunityId", objectTitle.id);
    ResponseHandler<JsonActionResult> handler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
    Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
    startAsync(R.string.waiting, new IpcResultTask(request), new OpportunityMainReportCallback(OpportunityMain.this,
        OpportunityMain.this));
  }

  /**
   * When process() is 1 and detail is a JsonOpportunityDetail, the text comes from getStageText
   * and item is ignored. Otherwise the item's value is matched against its select items by id, and
   * an empty string is returned if nothing matches.
   */
  public String getStageName(JsonItem item) {
    boolean isShowRate = (JsonMenuPermission.process() == 1) ? true : false;

    String stageName = "";
    if ((detail instanceof JsonOpportunityDetail) && isShowRate) {
      stageName = ((JsonOpportunityDetail) detail).getStageText(OpportunityMain.this, true);
    } else if (item != null) {
      // Long.valueOf throws NumberFormatException on an empty or non-numeric value.
      long sellSatgeIdSelected = Long.valueOf((item).getItemValue());
      List<JsonSelectItem> selectItems = item.getSelectItems();

      for (JsonSelectItem selectItem : selectItems) {
        if (selectItem.getSelectItemId() == sellSatgeIdSelected) {
          stageName = selectItem.getSelectItemName();
          // For example, value "3" matching select item 3 with a non-empty stage win rate gives
          // that item's name, then the detail's winRate and a percent sign in parentheses.
          if (!TextUtils.isEmpty(selectItem.getStageWinRate())) {
            stageName += "(赢率" + ((JsonOpportunityDetail) detail).winRate + "%)";
          }
          break;
        }
      }
    }

    return stageName;

  }

  @Override
  public void onHeaderReady() {
    // The tab lists are rebuilt in step like the menu lists, and labelMap is rebuilt along with
    // them.
    tabNames.clear();
    tabListeners.clear();
    tabValues.clear();
    opportunityId = ((JsonOpportunityDetail) detail).opportunityId;

    /* 联系人 */
    tabNames.add(LabelUtils.getTemplateString(this, R.string.contact));
    tabValues.add(((JsonOpportunityDetail) detail).sum_contact);
    tabListeners.add(openContactsListener);
    labelMap.clear();

    /* 自定义 */
    ArrayList<JsonCustomizesItem> itemValues = ((JsonOpportunityDetail) detail).customizesItems;
    for (int index = 0; index < itemValues.size(); index++) {
      if (JsonMenuItem.canShow("" + itemValues.get(index).belongId)) {
        tabNames.add(LabelUtils.getTemplateString(this, R.string.customize).replace("{replace1}",
            itemValues.get(index).name));
        tabValues.add("" + itemValues.get(index).count);
        tabListeners.add(createCustomizeListener);
        // The key is the item's index in customizesItems plus 1, not its tab position; for
        // example, if items 0 and 2 are shown and 1 is hidden, the keys are "1" and "3".
        labelMap.put(index + 1 + "", "" + itemValues.get(index).belongId);
      }
    }

    /* 任务 */
    tabNames.add(LabelUtils.getTemplateString(this, R.string.object_count_task));
    tabValues.add(((JsonOpportunityDetail) detail).sum_task);
    tabListeners.add(openSchedulesListener);

    /* 审批 */
    if (JsonMenuItem.canShow("approval")) {
      tabNames.add(LabelUtils.getTemplateString(this, R.string.menu_approval));
      tabValues.add(((JsonOpportunityDetail) detail).sum_approval);
      tabListeners.add(openApprovalsListener);
    }

    /* 产品 */
    if (JsonMenuItem.canShow("product")) {
      tabNames.add(LabelUtils.getTemplateString(this, R.string.product));
      tabValues.add(((JsonOpportunityDetail) detail).sum_product);
      tabListeners.add(openProductsListener);
    }

    /* 订单 */
    if (AppPreferences.getPcCode() != 200) {
      if (JsonMenuItem.canShow("order")) {
        tabNames.add(LabelUtils.getTemplateString(this, R.string.order));
        tabValues.add(((JsonOpportunityDetail) detail).order_sum);
        tabListeners.add(openOrdersListener);
      }
    }

    tabNames.add(LabelUtils.getTemplateString(this, R.string.document));
    tabValues.add(((JsonOpportunityDetail) detail).sum_file);
    tabListeners.add(openResourcesListener);
    // infoView may be null, in which case only the counts view on countsViewBack is filled.
    if (infoView != null) {
      ObjectCounts objectCounts = (ObjectCounts) infoView.findViewById(R.id.counts);
      objectCounts.addItems(null, tabValues, tabNames, tabListeners);
    }
    ObjectCounts objectCounts = (ObjectCounts) countsViewBack.findViewById(R.id.count_view);
    objectCounts.addItems(null, tabValues, tabNames, tabListeners);

  }

  @Override
  public Url getListUrl() {
    // The detail is fetched by objectTitle.id and parsed into a JsonOpportunityDetail by
    // getListCallback.
    Url url = new Url("/mobile/opportunity/detail.action");
    url.putLong("opportunityId", objectTitle.id);

    return url;
  }

  @Override
  public Response getListCallback() {
    return new ResponseHandler<JsonOpportunityDetail>(JsonOpportunityDetail.class);
  }

  @Override
  public Url getObjectUrl() {
    Url url = new Url("/mobile/feed/opportunity.action");
    url.putLong("itemId", objectTitle.id);
    return url;
  }

  @Override
  public String getObjectTypeId() {
    return EntityHelper.EntityKeys.idThree + "";
  }

  @Override
  public int getObjectType() {
    return 511;
  }

  @Override
  public void addInfoRow(LinearLayout resource, JsonItemValue item) {
    TextView keyView = (TextView) resource.findViewById(R.id.info_key);
    TextView textView = (TextView) resource.findViewById(R.id.info_value);

    keyView.setText(item.getItemName());
    textView.setText(ItemValueFormatter.formatItemValue(item));
    LayoutUsers users = (LayoutUsers) resource.findViewById(R.id.users);
    users.setVisibility(View.GONE);
    if ("opportunity.entityType".equals(item.getEntryPropertyName())) {
      // When type_show is 1 the type row is not added; otherwise it goes to index 0 with the
      // detail's type name.
      if (((JsonOpportunityDetail) detail).type_show == 1) {

      } else {
        textView.setText(((JsonOpportunityDetail) detail).oppor_type_name);
        valueLayout.addView(resource, 0);
      }
    } else if ("opportunity.ownerId".equals(item.getEntryPropertyName()) && item.getOwner() != null) {
      textView.setVisibility(View.GONE);
      ArrayList<JsonUser> initList = new ArrayList<JsonUser>();
      initList.add(item.getOwner());
      users.setVisibility(View.VISIBLE);
      users.populateGrid(initList, detailAdapter);
      valueLayout.addView(resource);
    } else if (item.getEntryPropertyName().equals("opportunity.businessTypeId")
        || item.getEntryPropertyName().equals("opportunity.sourceId")) {// 来源 , 业务类型
      textView.setText(ItemValueFormatter.findSelectItemName(item));
      valueLayout.addView(resource);
    } else if (item.getEntryPropertyName().equals("opportunity.saleStageId") && (detail instanceof JsonOpportunityDetail)
        && (JsonMenuPermission.process() == 1)) {
      textView.setText(((JsonOpportunityDetail) detail).getStageText(OpportunityMain.this, false));
      valueLayout.addView(resource);
    } else if (item.getEntryPropertyName().equals("opportunity.reason")) {
      // The stored value is compared with each name/value pair; the last match sets the text, and
      // with no match the formatted value stays.
      for (int i = 0; i < ((JsonOpportunityDetail) detail).nameValues.size(); i++) {
        if (item.getItemValue() != null
            && item.getItemValue().equals(((JsonOpportunityDetail) detail).nameValues.get(i).getValue())) {
          textView.setText(((JsonOpportunityDetail) detail).nameValues.get(i).getName());

        }
      }
      valueLayout.addView(resource);
    } else if (item.getEntryPropertyName().equals("opportunity.winRate")) {
      String winRateStr;
      // For example, "30" is followed by the percent label.
      winRateStr = item.getItemValue() + LabelUtils.getTemplateString(this, R.string.percent);
      textView.setText(winRateStr);
      valueLayout.addView(resource);
    } else if ("opportunity.commitmentFlg".equals(item.getEntryPropertyName())) {
      // Only "1" shows yes; any other value, including null, shows no.
      textView.setText("1".equals(item.getItemValue()) ? LabelUtils.getLabelFromApp(R.string.order_yes)
          : LabelUtils.getLabelFromApp(R.string.order_no));
      valueLayout.addView(resource);
    } else if ("opportunity.opportunityName".equals(item.getEntryPropertyName())) {
      textView.setText(ItemValueFormatter.formatItemValue(item));
      // Inserted at index 1 when a row such as the type row is already present, else at the top.
      if (valueLayout.getChildCount() > 0) {
        valueLayout.addView(resource, 1);
      } else {
        valueLayout.addView(resource, 0);
      }
    } else if ("opportunity.accountId".equals(item.getEntryPropertyName())) {
      JSONObject account;
      String itemValue = item.getItemValue();
      try {
        account = new JSONObject(itemValue);
        String accountNameStr = account.optString("name");
        Long accountId = account.optLong("id");
        textView.setText(accountNameStr);
        JsonAccount accountJson = new JsonAccount();
        accountJson.name = accountNameStr;
        accountJson.id = accountId;
        JSONObject json = new JSONObject();
        json.put("id", accountJson.id);
        json.put("name", accountJson.name);
        accountJson.jsonString = json.toString();
        resource.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
        resource.setOnClickListener(new AccountOpenListener(OpportunityMain.this, accountJson));
      } catch (JSONException e) {
        e.printStackTrace();
      }
      // Goes to index 2 when two or more rows exist, to 1 with one row, and is appended when the
      // layout is empty.
      if (valueLayout.getChildCount() > 1) {
        valueLayout.addView(resource, 2);
      } else if (valueLayout.getChildCount() > 0) {
        valueLayout.addView(resource, 1);
      } else {
        valueLayout.addView(resource);
      }

    } else if ("opportunity.money".equals(item.getEntryPropertyName())) {
      // The currency unit moves into the key so the value shows only the grouped number.
      keyView.setText(item.getItemName() + "(" + JsonMenuPermission.currencyUnit() + ")");
      textView.setText(ItemValueFormatter.formatGroupedDefault(item.getItemValue()));
      valueLayout.addView(resource);
    } else {
      // Other rows are added first, then removed again when the value is empty, the item is
      // neither must-enter nor quick-create, and its entry type is not TYPE_EIGHT.
      valueLayout.addView(resource);
      if (resource != null) {
        if (!TextUtils.isEmpty(item.getItemValue())) {// do nothing
        } else if (item.getMustEnterFlg() == 1 || item.getQuickCreateFlg() == 1) {

        } else if (item.getItemTypeEntry() == EntityHelper.TYPE_EIGHT.shortValue()) {

        } else {
          valueLayout.removeView(resource);
        }
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The superclass handles the result first; the cases below only add to it.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Code 35 returns the chosen contacts, which are then linked to this opportunity.
      case 35:
        if (resultCode == RESULT_OK && data != null) {
          List<JsonContact> contacts = data.getParcelableArrayListExtra("members");
          addContacts((ArrayList<JsonContact>) contacts);
        }
        break;

      // Code 38 returns the changed stage item and an optional reason, which are sent through
      // updateField.
      case 38:
        if (resultCode == RESULT_OK) {
          JsonItemValue item = data.getParcelableExtra("steps");
          String reason = data.getStringExtra("reason");
          updateField(item, item.getItemValue(), reason);
          setResult(Activity.RESULT_OK);
        }
        break;

      // Code 41 reloads the detail and marks this screen's result OK for its caller.
      case 41:
        if (resultCode == RESULT_OK) {
          setResult(Activity.RESULT_OK);
          loadDetail(false);
        }
        break;

      // Code 79 replaces detail with the returned one when present; RESULT_OK is set even when no
      // detail came back.
      case 79:
        if (resultCode == RESULT_OK && data != null) {
          JsonOpportunityDetail detail = (JsonOpportunityDetail) data.getParcelableExtra("detail");
          if (detail != null) {
            this.detail = detail;
            loadDetail(false);
          }
          setResult(Activity.RESULT_OK);
        }
        break;
    }
  }

  protected void addContacts(ArrayList<JsonContact> members) {
    Url url = new Url("/mobile/opportunity/add-contacts.action");
    ResponseHandler<JsonActionResult> handler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
    Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
    request.multipartEntity = new MultipartEntity();
    // The ids are joined with a comma after each one, so ids 5 and 9 give "5,9,"; the substring
    // keeps the whole string, including the last comma.
    StringBuilder builder = new StringBuilder();
    for (JsonContact contact : members) {
      builder.append(contact.id).append(",");
    }
    try {
      request.multipartEntity.addPart("contactIds", StringBodyFactory.createStringBody(builder.substring(0,
          builder.length())));
      request.multipartEntity.addPart("opportunityId",
          StringBodyFactory.createStringBody(objectTitle.id + ""));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    startAsync(R.string.dealing, new IpcResultTask(request), new AccountRefreshCallback(OpportunityMain.this,
        OpportunityMain.this));
  }

  /**
   * Only the account stage, sale stage and close date properties send id as a URL parameter, under
   * the key from buildParamKey; name is sent as reason only when not empty.
   */
  public void updateField(JsonItem item, String id, String name) {
    MultipartEntity mpe = new MultipartEntity();
    ResponseHandler<JsonOpportunityDetail> handler = new ResponseHandler<JsonOpportunityDetail>(
        JsonOpportunityDetail.class);
    Url url = new Url("/mobile/opportunity/update.action");
    url.putLong("opportunityId", objectTitle.id);
    if ("opportunity.accountStageId".equals(item.getEntryPropertyName())
        || "opportunity.saleStageId".equals(item.getEntryPropertyName())
        || "opportunity.closeDate".equals(item.getEntryPropertyName())) {
      url.put(EntityDataHolder.buildParamKey(item.getEntryPropertyName()), id);
    }
    if (!TextUtils.isEmpty(name)) {
      url.put("reason", name);
    }
    Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
    // The body is an empty multipart entity; OpportunityStageCallback receives the item so it can
    // apply the result to it.
    request.multipartEntity = mpe;
    startAsync(R.string.dealing, new IpcResultTask(request), new OpportunityStageCallback(OpportunityMain.this,
        OpportunityMain.this, item));
  }

  @Override
  protected void onEditorClick() {
    Intent intent = new Intent();

    // Editing goes through openModifyAccount with this opportunity's id.
    openModifyAccount(objectTitle.id);
  }

  public void followOpportunity(final JsonDetail detail) {
    JsonOpportunityDetail opportunityDetail = (JsonOpportunityDetail) detail;
    Url url;
    // isFollow picks the direction, so one call either follows or unfollows.
    if (opportunityDetail.isFollow) {
      url = new Url("/mobile/member/unfollow.action");
    } else {
      url = new Url("/mobile/member/follow.action");
    }
    // The group gid is sent together with the idThree entity key as belongId, the same key that
    // getObjectTypeId returns.
    url.put("gid", opportunityDetail.group.gid);
    url.putLong("belongId", EntityHelper.EntityKeys.idThree.longValue());
    ResponseHandler<JsonActionResult> handler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
    Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
    startAsync(R.string.dealing, new IpcResultTask(request), new FollowToggleCallback(OpportunityMain.this,
        OpportunityMain.this, detail));
  }
}
