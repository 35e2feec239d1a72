/*
 * Shows one sales order or returned order on top of the shared ObjectMain entity screen, filling
 * its header pager, action menu, count tabs and info rows from a loaded JsonOrderDetail. The
 * overridden hooks split the work. onLoadingChanged reads the detail items to fill the order,
 * account and member pages and to work out status, balance and which statuses can be picked.
 * onHeaderReady builds the count tabs, onLoadFinished keeps the product list and return type id,
 * and addInfoRow places each field row. User actions leave through request codes, and
 * onActivityResult reloads the detail or closes the screen when they return OK. Menu and dialog
 * listeners are separate classes built with this activity as their argument.
 */
package com.quanorel.ingage.app.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonCustomizesItem;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonItemValue;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonOrderDetail;
import com.quanorel.ingage.app.JsonElement.JsonOrderType;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account_all.ModifyAccount;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.entity.CancelApprovalClickListener;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.rescenter.ResourceList;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.app.widget.LayoutUsers;
import com.quanorel.ingage.app.widget.MultiLineEditText;
import com.quanorel.ingage.app.widget.ObjectCounts;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.Response;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order screen built from the generic entity screen; the base class supplies detail, objectTitle,
 * the header views and the menu and tab lists filled here.
 */
public class OrderMain extends ObjectMain {
    /**
     * Special-flag values compared with getSpecialFlg of the order.status select items;
     * take-effect and returned-type statuses are kept out of the manual status list and stop the
     * stage from being clickable.
     */
    public static long FLAG_TAKE_EFFECT = 1, FLAG_DRAFT = 2, FLAG_RETURNED_TYPE = 3;
    /**
     * Header pager pages in order: order summary, owning account or terminal, members.
     */
    private List<View> pagerViews;
    View orderPage, accountPage, memberPage;
    TextView orderTitleView, accountTitleView;
    TextView moneyView, dateView, stageView, accountView;
    ImageView accountIconView;
    public ImageView attachIcon;
    LayoutUsers membersView;
    ViewPagerAdapter pagerAdapter;
    JsonItem statusItem;
    MultiLineEditText messageEdit;
    /**
     * Id of the order type whose specialFlg equals OrderList.specialFlagTen, set in onLoadFinished
     * and sent as "id" when creating a returned order; stays 0 if no type matches.
     */
    long returnTypeId;
    public ArrayList<Integer> selectedIds = new ArrayList<Integer>();
    /**
     * Statuses the user may switch to, rebuilt on each onLoadingChanged and passed as "steps" to
     * OrderChangeStatus.
     */
    public ArrayList<JsonSelectItem> selectItems = new ArrayList<JsonSelectItem>();
    /**
     * Starts empty, then is replaced by the detail's product list in onLoadFinished.
     */
    public ArrayList<JsonProduct> products = new ArrayList<JsonProduct>();
    /**
     * Special flag of the order's current status; a load whose status value matches no select item
     * keeps the previous flag.
     */
    int currentStatusFlag = 0;

    /**
     * Builds the three pager pages and the feed input; values that depend on the loaded detail are
     * filled later in onLoadingChanged.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pagerViews = new ArrayList<View>();
        orderPage = View.inflate(this, R.layout.top_pager_content, null);
        // The base-class approval views are pointed into the order page, so approval status is
        // drawn on the first pager page.
        approvalStatusLayout = (LinearLayout) orderPage.findViewById(R.id.approval_status);
        approvalArrow = (ImageView) orderPage.findViewById(R.id.approval_image);
        approvalStatusText = (TextView) orderPage.findViewById(R.id.approval_text);
        orderTitleView = (TextView) orderPage.findViewById(R.id.top_pager_title);
        moneyView = (TextView) orderPage.findViewById(R.id.top_pager_money);
        dateView = (TextView) orderPage.findViewById(R.id.top_pager_date);
        stageView = (TextView) orderPage.findViewById(R.id.top_pager_stage);
        ((ImageView) orderPage.findViewById(R.id.top_pager_bottom_icon)).setImageResource(R.drawable.entity_top_status);
        // Money, outstanding balance and status stay hidden until onLoadingChanged shows them;
        // money and balance appear only for sales orders and status only when not observed.
        moneyView.setVisibility(View.INVISIBLE);
        dateView.setVisibility(View.INVISIBLE);
        stageView.setVisibility(View.INVISIBLE);
        // The account page reuses the summary layout with its middle hidden; its top_pager_stage
        // view becomes the account name link.
        accountPage = View.inflate(this, R.layout.top_pager_content, null);
        accountPage.findViewById(R.id.top_pager_content_middle).setVisibility(View.GONE);
        accountTitleView = (TextView) accountPage.findViewById(R.id.top_pager_title);
        // A launch count of 1 labels the page as agent instead of account; onLoadingChanged makes
        // a terminal link instead of an account link when this test and the agent permission both
        // hold.
        if (IngageApplication.getLaunchCount(OrderMain.this) == 1) {
            accountTitleView.setText(LabelUtils.getLabelFromApp(R.string.belong_agent));
        } else {
            accountTitleView.setText(LabelUtils.getLabelFromApp(R.string.belong_account));
        }

        accountView = (TextView) accountPage.findViewById(R.id.top_pager_stage);
        accountIconView = (ImageView) accountPage.findViewById(R.id.top_pager_bottom_icon);
        accountIconView.setImageResource(R.drawable.entity_top_account);
        accountView.setVisibility(View.INVISIBLE);
        memberPage = View.inflate(this, R.layout.top_pager_member, null);
        membersView = (LayoutUsers) memberPage.findViewById(R.id.top_pager_users);

        // Adding in this order fixes page positions: 0 order, 1 account, 2 members.
        pagerViews.add(orderPage);
        pagerViews.add(accountPage);
        pagerViews.add(memberPage);
        pagerAdapter = new ViewPagerAdapter(pagerViews);
        topViewPager.setAdapter(pagerAdapter);
        topViewPager.setOnPageChangeListener(new PageChangeListener());
        // Initial title from the list entry; onLoadingChanged overwrites it with the po or ro
        // number once the detail arrives.
        orderTitleView.setText(objectTitle.name);

        if (!((JsonOrder) objectTitle).isOrder) {
            titleView.setText(LabelUtils.getLabelFromApp(R.string.order_returned_main));
        }
        ImageView sendButton = (ImageView) findViewById(R.id.send_others);
        messageEdit = (MultiLineEditText) findViewById(R.id.message_content);
        messageEdit.setHint(R.string.editor_title);
        sendButton.setImageResource(R.drawable.the_feed_at);
        sendButton.setOnClickListener(this);
        // Event ids for the information and feed views, set after super.onCreate has run.
        infoTrackId = "event_order_information";
        feedsTrackId = "event_order_feed";
        titleView.setText(LabelUtils.getLabelFromApp(R.string.order));


    }

    @Override
    public int getTabCount() {
        // Fixed at 3, the number of pages built in onCreate.
        return 3;
    }


    @Override
    public void onClick(View v) throws NullPointerException {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        // The stage only has this activity as listener when onLoadingChanged found a switchable
        // status; the result with code 38 reloads the detail.
        if (v.getId() == R.id.top_pager_stage) {
            Intent intent = new Intent(this, OrderChangeStatus.class);
            intent.putExtra("order", objectTitle);
            intent.putExtra("steps", selectItems);
            intent.putExtra("detail", statusItem);
            startActivityForResult(intent, 38);
        } else if (v.getId() == R.id.send_others) {
            Intent intent = new Intent(this, ColleagueSelect.class);
            intent.putExtra("list_type", 2);
            intent.putExtra("recent_action", "action_at");
            startActivityForResult(intent, 7);
        }
    }


    /**
     * Permission flags worked out again on every refreshData call from the current detail.
     */
    boolean canFollow = false, canTransfer = false, canDelete = false, canRelease = false, canClose = false;
    View.OnClickListener moreListener = new OrderMainMenuClickListener(this);

    @Override
    public void refreshData() {
        AnalyticsEvents.trackEvent(this, "event_order_more");
        // Both canFoolow and isFollow must be true.
        canFollow = detail.canFoolow && detail.isFollow;
        canTransfer = JsonMenuItem.canTransfer("order", detail);
        // Release and close need highSea() to be 1 as well as the detail's own flag.
        canRelease = JsonMenuPermission.highSea() == 1 && detail.canRelease;
        canDelete = JsonMenuItem.canDelete("order", detail);
        canClose = JsonMenuPermission.highSea() == 1 && detail.canClose;
        menuNames.clear();
        menuListeners.clear();
        menuColors.clear();
        if (detail.canSubmitApproval) {
            // An empty submitBtnName falls back to the default applicate label.
            menuNames.add(TextUtils.isEmpty(detail.submitBtnName) ? LabelUtils.getLabelFromApp(R.string.order_applicate) : detail.submitBtnName);
            menuColors.add(R.drawable.cansubmit);
            menuListeners.add(submitApprovalListener);
        }
        // With pc code 200 the only extra action is transfer, offered only while approvalStatus is
        // not 1.
        if (AppPreferences.getPcCode() == 200) {
            if (JsonMenuItem.canTransfer("order", detail) && detail.approvalStatus != 1) {
                menuNames.add(LabelUtils.getTemplateString(this, R.string.transfer_to_other));
                menuListeners.add(transferListener);
            }
        } else {
            // Take effect is offered only when the current status carries FLAG_TAKE_EFFECT and the
            // permission check passes.
            if (currentStatusFlag == FLAG_TAKE_EFFECT && JsonMenuItem.canTakeEffet("order", detail)) {
                menuNames.add(LabelUtils.getLabelFromApp(R.string.take_effect));
                menuColors.add(R.drawable.entity_order_take_effect);
                menuListeners.add(takeEffectListener);
            }
            // Adding returned money applies to sales orders only, not to returned orders.
            if (((JsonOrderDetail) detail).isOrder) {
                menuNames.add(LabelUtils.getTemplateString(this, R.string.add_returned_money));
                menuColors.add(R.drawable.entity_add_return_money);
                menuListeners.add(addReturnListener);
            }
        }
        // && binds tighter than ||, so apply-delay, close and release count only together with
        // modify permission, while the other terms count alone. With canApplyDelay 1 but no modify
        // right and every other term false, no more entry is shown; any custom item alone is
        // enough to show it.
        if (detail.canCancelApproval || detail.canRelieve || canFollow || detail.canApplyDelay != 0 && JsonMenuItem.canModify("order", detail) || canTransfer || canClose && JsonMenuItem.canModify("order", detail) || canRelease && JsonMenuItem.canModify("order", detail) || canDelete || ((JsonOrderDetail) detail).customizesItems.size() > 0) {
            menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_more_item));
            menuColors.add(R.drawable.detail_action_more);
            menuListeners.add(moreListener);
        }
        // A new popup is made on each call and dropped below the header button, shifted 10dp
        // sideways.
        loadingDialog = new ItemPopupWindow(this);
        loadingDialog.setupWithIcons(this, menuNames, menuListeners, menuColors, 1);
        loadingDialog.setOutsideTouchable(true);
        loadingDialog.showAsDropDown(header.findViewById(R.id.button), getResources().getDimensionPixelSize(R.dimen.dp_10), 0);
    }

    /**
     * Listeners built once per activity, each with this activity as its argument.
     */
    View.OnClickListener modifyListener = new CustomizeTypeClickListener(this);

    View.OnClickListener revokeListener = new CancelApprovalClickListener(this);

    View.OnClickListener addReturnListener = new AddReturnMoneyClickListener(this);
    View.OnClickListener discardListener = new DiscardOrderClickListener(this);
    View.OnClickListener transferListener = new TransferOrderClickListener(this);

    View.OnClickListener returnSomeListener = new ReturnSomeClickListener(this);
    View.OnClickListener deleteListener = new DeleteMenuClickListener(this);


    View.OnClickListener takeEffectListener = new TakeEffectClickListener(this);
    View.OnClickListener returnAllListener = new ReturnAllClickListener(this);

    List<String> countLabels = new ArrayList<String>();
    List<Integer> countIcons = new ArrayList<Integer>();
    List<View.OnClickListener> countClickListeners = new ArrayList<View.OnClickListener>();

    @Override
    public void onLoadingChanged(boolean observed) {
        if (!((JsonOrderDetail) detail).isOrder) {
            titleView.setText(LabelUtils.getLabelFromApp(R.string.order_returned_main));
        }

        double totalAmout = 0.0, totalReturn = 0.0;
        ArrayList<JsonUser> members = new ArrayList<JsonUser>();
        // Each item is matched by entry property name, so one item can fill at most one of the
        // cases below.
        for (JsonItem item : detail.getItems()) {
            // The account value is a JSON object string; an empty value or bad JSON leaves the
            // account view invisible with no click target.
            if (item.getEntryPropertyName().equals("order.accountId") && StringUtils.isNotEmpty(item.getItemValue())) {
                try {
                    DebugLog.logError("ItemViews", item.getItemValue());
                    JSONObject value = NBSJSONObjectInstrumentation.init(item.getItemValue());
                    // Shows the owner as a terminal when agents may be shown and the launch count
                    // is 1, otherwise as an account.
                    if (JsonMenuItem.canShow("agent") && IngageApplication.getLaunchCount(OrderMain.this) == 1) {
                        JsonTerminal terminal = new JsonTerminal();
                        terminal.setJson(value);
                        accountView.setText(terminal.name);
                        accountView.setVisibility(View.VISIBLE);
                        accountView.setOnClickListener(new TerminalClickListener(OrderMain.this, terminal));
                    } else {
                        JsonAccount account = new JsonAccount();
                        account.setJson(value);
                        accountView.setText(account.name);
                        accountView.setVisibility(View.VISIBLE);
                        accountView.setOnClickListener(new AccountClickListener(OrderMain.this, account));
                    }
                } catch (JSONException e) {
                }

            }

            // The title shows po for sales orders and ro for returned orders; the other number is
            // ignored.
            if (item.getEntryPropertyName().equals("order.po")) {
                String po = item.getItemValue();
                if (((JsonOrderDetail) detail).isOrder) {
                    orderTitleView.setText(po);
                    orderTitleView.setVisibility(View.VISIBLE);
                }
            }
            if (item.getEntryPropertyName().equals("order.ro")) {

                String ro = item.getItemValue();
                if (!((JsonOrderDetail) detail).isOrder) {
                    orderTitleView.setText(ro);
                    orderTitleView.setVisibility(View.VISIBLE);
                }
            }

            // Kept twice: formatted text for display and a double for the balance sum. An empty
            // value counts as 0.
            if (item.getEntryPropertyName().equals("order.amount")) {
                String amount = ItemValueFormatter.formatAmount((Object) item.getItemValue());
                totalAmout = TextUtils.isEmpty(item.getItemValue()) ? 0 : LabelUtils.parseNumber(item.getItemValue()).doubleValue();
                String moneyText = LabelUtils.getLabelFromApp(R.string.all_order_money)
                        + amount + JsonMenuPermission.currencyUnit();
                if (((JsonOrderDetail) detail).isOrder) {
                    moneyView.setText(moneyText);
                    moneyView.setVisibility(View.VISIBLE);
                }

            }

            // The status value is a select item id as a string; the loop keeps the flag of the
            // matching item. Editing is allowed only for the OrderList.specialFlagOne status and
            // only with modify permission.
            if (item.getEntryPropertyName().equals("order.status")) {
                statusItem = item;
                for (JsonSelectItem selectItem : item.getSelectItems()) {
                    if (item.getItemValue().equals(selectItem.getSelectItemId() + "")) {
                        currentStatusFlag = selectItem.getSpecialFlg();
                    }
                }
                if (currentStatusFlag == OrderList.specialFlagOne) {
                    showEditor = JsonMenuItem.canModify("order", detail);
                } else {
                    showEditor = false;
                }
            }
            // Total paid back so far; empty counts as 0.
            if (item.getEntryPropertyName().equals("order.payments")) {
                totalReturn = TextUtils.isEmpty(item.getItemValue()) ? 0 : LabelUtils.parseNumber(item.getItemValue()).doubleValue();
            }
            // Every item is cast to JsonItemValue here. The owner is marked isOwner and added
            // first, so the member strip starts with the owner.
            if (((JsonItemValue) item).getOwner() != null && item.getEntryPropertyName().equals("order.ownerId")) {
                detail.owner = ((JsonItemValue) item).getOwner();
                detail.owner.isOwner = true;
                members.add(detail.owner);
            }

        }
        showApprovalStatus();
        // Member order is owner, then ownerMembers, then members.
        members.addAll(((JsonOrderDetail) detail).ownerMembers);
        members.addAll(((JsonOrderDetail) detail).members);
        membersView.populateIfChanged(members, detailAdapter);
        // Without modify permission the member page has no click handlers and its arrow is hidden.
        if (JsonMenuItem.canModify("order", detail)) {
            memberPage.findViewById(R.id.member_click).setOnClickListener(new EditMemberClickListener(this));
            membersView.setOnClickListener(new EditMemberButtonClickListener(this));
        } else {
            memberPage.findViewById(R.id.arrow_right).setVisibility(View.GONE);
        }
        // Outstanding money is amount minus payments. Amount 1000 and payments 400 give 600, shown
        // as the no-returned text plus 600 and the currency; payments of 1000 or more give the
        // finished label.
        double rest = totalAmout - totalReturn;
        if (((JsonOrderDetail) detail).isOrder) {
            String restText = rest > 0 ? LabelUtils.getLabelFromApp(R.string.no_returned_back)
                    + ItemValueFormatter.formatAmount(Double.valueOf(rest)) + JsonMenuPermission.currencyUnit() : LabelUtils
                    .getLabelFromApp(R.string.finish_returned_back);
            dateView.setText(restText);
            dateView.setVisibility(View.VISIBLE);
        }
        // The balance item gets the outstanding money clamped at 0 as a Double string. Amount 500
        // and payments 700 give -200, stored as "0.0"; 600 is stored as "600.0".
        for (JsonItem item : detail.getItems()) {
            if (item.getEntryPropertyName().equals("order.balance")) {
                rest = rest <= 0 ? 0 : rest;
                item.setItemValue(Double.toString(rest));
            }
        }
        String currentTitle = "";

        // Second pass over the status item for its display name; selectItems is cleared first so
        // repeated loads do not add duplicates.
        if (statusItem != null && statusItem.getSelectItems() != null) {
            selectItems.clear();
            for (JsonSelectItem selectItem : statusItem.getSelectItems()) {
                if (statusItem.getItemValue().equals(selectItem.getSelectItemId() + "")) {
                    currentTitle = selectItem.getSelectItemName();
                    currentStatusFlag = selectItem.getSpecialFlg();
                }
                // FLAG_TAKE_EFFECT and FLAG_RETURNED_TYPE statuses are skipped; all others, the
                // current one included, stay in the list.
                long flag = selectItem.getSpecialFlg();
                // statuses that cannot be chosen by hand are left out of the list
                if (flag == FLAG_TAKE_EFFECT || flag == FLAG_RETURNED_TYPE) {
                } else {
                    selectItems.add(selectItem);
                }
            }
        }
        // In observed mode the stage text is not set and the view keeps its earlier visibility.
        if (!observed) {
            stageView.setText(LabelUtils.getLabelFromApp(R.string.status) + LabelUtils.getLabelFromApp(R.string.maohao) + currentTitle);
            stageView.setVisibility(View.VISIBLE);
        }

        // The stage opens the status picker only if the current status is neither take-effect nor
        // returned type and at least two statuses can be chosen. With one choosable status the
        // listener is removed and the arrow hidden.
        if (!(currentStatusFlag == FLAG_TAKE_EFFECT || currentStatusFlag == FLAG_RETURNED_TYPE || selectItems.size() <= 1)) {
            stageView.setOnClickListener(this);
        } else {
            stageView.setOnClickListener(null);
            orderPage.findViewById(R.id.status_arrow).setVisibility(View.GONE);
        }

        // With pc code 200 status, balance and the status icon are hidden. The more button stays
        // only if transfer is allowed or approvalStatus is 1.
        if (AppPreferences.getPcCode() == 200) {
            orderPage.findViewById(R.id.status_arrow).setVisibility(View.GONE);
            stageView.setVisibility(View.GONE);
            dateView.setVisibility(View.GONE);
            ((ImageView) orderPage.findViewById(R.id.top_pager_bottom_icon)).setVisibility(View.GONE);
            if (!JsonMenuItem.canTransfer("order", detail) && detail.approvalStatus != 1) {
                moreButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks for confirmation before taking effect; the confirm button goes to
     * OrderStatusClickListener.
     */
    protected void confirmTakeEffect() {
        UiHelper.showTwoButtonDialog(this, LabelUtils.getTemplateString(this, R.string.dialog_hint), LabelUtils
                        .getTemplateString(this, R.string.order_take_effect_dialog),
                LabelUtils.getTemplateString(this, R.string.confirm), LabelUtils.getTemplateString(this, R.string.cancel),
                new OrderStatusClickListener(this));
    }

    /**
     * Picks the colleague to transfer to; an OK result under code 28 sets this screen's result and
     * closes it.
     */
    final void openTransferColleagueSelect() {
        Intent intent = new Intent(this, ColleagueSelect.class);
        intent.putExtra("name", objectTitle);
        intent.putExtra("detail", detail);
        intent.putExtra("list_type", 4);
        startActivityForResult(intent, 28);
    }

    /**
     * Opens creation of a returned order. returnAll goes as "status", and returnTypeId comes from
     * onLoadFinished.
     */
    protected void openReturnedCreate(boolean returnAll) {
        Intent intent = new Intent(this, OrderReturnedCreate.class);
        intent.putExtra("status", returnAll);
        intent.putExtra("id", returnTypeId);
        intent.putExtra("order", objectTitle);
        // products starts non-null but is replaced in onLoadFinished by the detail's list, so it
        // is checked before being added.
        if (products != null) {
            intent.putExtra("list", products);
        }
        startActivityForResult(intent, 33);
    }


    /**
     * Opens the product list from the first count tab.
     */
    View.OnClickListener productClickListener = new OrderProductListClickListener(this);

    /**
     * Opens the returned money list from the returned money count tab.
     */
    View.OnClickListener returnedClickListener = new ReturnedMoneyClickListener(this);


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            // Users picked for @-mentions are written into messageEdit; a missing intent or list
            // does nothing.
            if (requestCode == 7) {
                if (data != null) {
                    ArrayList<JsonUser> list = data.getParcelableArrayListExtra("members");
                    if (list != null) {
                        UiHelper.insertAtMentions(this, list, messageEdit);
                    }
                }
            } else if (requestCode == 41) {
                setResult(Activity.RESULT_OK);
                loadDetail(false);
            } else if (requestCode == 38) {
                setResult(Activity.RESULT_OK);
                loadDetail(false);
            } else if (requestCode == 28) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onHeaderReady() {
        tabNames.clear();
        tabListeners.clear();
        tabValues.clear();
        tabNames.add(LabelUtils.getTemplateString(this, R.string.product));
        tabValues.add(((JsonOrderDetail) detail).sum.productNum + "");
        tabListeners.add(productClickListener);
        if (AppPreferences.getPcCode() != 200 && ((JsonOrderDetail) detail).isOrder) {
            tabNames.add(LabelUtils.getTemplateString(this, R.string.returned_money_count));
            tabValues.add(((JsonOrderDetail) detail).sum.payment + "");
            tabListeners.add(returnedClickListener);
        }

        // labelMap links a tab key to a custom object's belongId; the key is the custom item's
        // index plus 2, so the first custom item gets key "2" whichever tabs come before it.
        labelMap.clear();
        ArrayList<JsonCustomizesItem> myitems = ((JsonOrderDetail) detail).customizesItems;
        for (int ii = 0; ii < myitems.size(); ii++) {
            if (JsonMenuItem.canShow(myitems.get(ii).belongId + "")) {
                tabNames.add(LabelUtils.getTemplateString(this, R.string.customize).replace("{replace1}",
                        myitems.get(ii).name));
                tabValues.add(myitems.get(ii).count + "");
                tabListeners.add(createCustomizeListener);
                labelMap.put(ii + 2 + "", myitems.get(ii).belongId + "");
            }
        }
        tabNames.add(LabelUtils.getTemplateString(this, R.string.document));
        tabValues.add(((JsonOrderDetail) detail).sum.fileNum + "");
        tabListeners.add(documentClickListener);

        // infoView may not exist yet, so only the count view that is always present is filled
        // without a check.
        if (infoView != null) {
            ((ObjectCounts) infoView.findViewById(R.id.counts)).addItems(null, tabValues, tabNames,
                    tabListeners);
        }
        ((ObjectCounts) countsViewBack.findViewById(R.id.count_view)).addItems(null, tabValues, tabNames, tabListeners);
    }

    @Override
    public void onLoadFinished() {
        super.onLoadFinished();
        feedInput.setTouchable(true);
        products = ((JsonOrderDetail) detail).products;
        // If several types carry specialFlagTen, the last one wins.
        for (JsonOrderType orderType : ((JsonOrderDetail) detail).types) {
            if (orderType.specialFlg == OrderList.specialFlagTen) {
                returnTypeId = orderType.id;
            }
        }
    }

    View.OnClickListener documentClickListener = new OrderMainActionClickListener(this);

    @Override
    public void openDetailInfo() {
        if (detail != null) {
            Intent intent = new Intent(this, OrderDetail.class);
            intent.putExtra("detail", detail);
            intent.putExtra("object", objectTitle);
            intent.putExtra("canModify", showEditor);
            if (products != null) {
                intent.putExtra("list", products);
            }
            startActivityForResult(intent, 41);
        }
    }

    @Override
    public void openResources() {
        if (detail != null) {
            Intent intent = new Intent(this, ResourceList.class);
            intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.order_docs));
            intent.putExtra("fromPage", 25);
            // An order without a group sends an empty group id.
            intent.putExtra("groupId", detail.group == null ? "" : detail.group.gid);
            startActivity(intent);
        }
    }


    @Override
    public Url getListUrl() {
        // The order id comes from objectTitle.
        Url url = new Url("/mobile/order/detail.action");
        // Detail request for the order whose id comes from objectTitle.
        url.putLong("orderId", objectTitle.id);
        return url;
    }

    @Override
    public Response getListCallback() {
        // Parses the detail response into a JsonOrderDetail.
        return new ResponseHandler<JsonOrderDetail>(JsonOrderDetail.class);
    }

    @Override
    public Url getObjectUrl() {
        return new Url("/mobile/feed/order.action");
    }

    @Override
    public String getObjectTypeId() {
        return "campaign";
    }

    @Override
    protected Url getMultiAddUrl() {
        return new Url("/mobile/feed/multiAdd.action");
    }

    @Override
    protected Url getAddUrl() {
        return new Url("/mobile/feed/add.action");
    }

    @Override
    public int getObjectType() {
        return 524;
    }

    @Override
    public void addInfoRow(LinearLayout itemView, JsonItemValue item) {
        if (!(detail instanceof JsonOrderDetail) || ((JsonOrderDetail) detail).isOrder
                || !"order.po".equals(item.getEntryPropertyName())) {
            ((TextView) itemView.findViewById(R.id.info_key)).setText(item.getItemName());
            ((TextView) itemView.findViewById(R.id.info_value)).setText(ItemValueFormatter
                    .formatItemValue(item));
            // The account value is JSON; its name is shown and a new object carrying only id and
            // name is built for the click. optLong gives 0 when id is missing.
            if ("order.accountId".equals(item.getEntryPropertyName())) {
                String value = item.getItemValue();
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(value);
                    String name = jsonObject.optString("name");
                    Long id = jsonObject.optLong("id");
                    ((TextView) itemView.findViewById(R.id.info_value)).setText(name);


                    // A launch count of 1 links the row to a terminal, otherwise to an account.
                    if (IngageApplication.getLaunchCount(OrderMain.this) == 1) {
                        JsonTerminal newTerminal = new JsonTerminal();
                        newTerminal.name = name;
                        newTerminal.id = id;
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("id", newTerminal.id);
                        jsonObject2.put("name", newTerminal.name);
                        newTerminal.jsonString = jsonObject2 instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonObject2) : jsonObject2.toString();
                        itemView.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
                        itemView.setOnClickListener(new OrderTerminalClickListener(OrderMain.this,
                                newTerminal));

                    } else {
                        JsonAccount newAccount = new JsonAccount();
                        newAccount.name = name;
                        newAccount.id = id;
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("id", newAccount.id);
                        jsonObject2.put("name", newAccount.name);
                        newAccount.jsonString = jsonObject2 instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonObject2) : jsonObject2.toString();
                        itemView.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
                        itemView.setOnClickListener(new OrderAccountClickListener(OrderMain.this,
                                newAccount));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // the account row goes at most third from the top
                if (valueLayout.getChildCount() > 1) {
                    valueLayout.addView(itemView, 2);
                } else if (valueLayout.getChildCount() > 0) {
                    valueLayout.addView(itemView, 1);
                } else {
                    valueLayout.addView(itemView);
                }
                // Returns so the empty-value removal below never drops the account row.
                return;
            } else if ("order.opportunityId".equals(item.getEntryPropertyName())) {
                String value = item.getItemValue();
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(value);
                    String name = jsonObject.optString("name");
                    if (TextUtils.isEmpty(name)) {
                        return;
                    }
                    Long id = jsonObject.optLong("id");
                    ((TextView) itemView.findViewById(R.id.info_value)).setText(name);
                    JsonOpportunity newOpportunity = new JsonOpportunity();
                    newOpportunity.name = name;
                    newOpportunity.id = id;
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("id", newOpportunity.id);
                    jsonObject2.put("name", newOpportunity.name);
                    newOpportunity.jsonString = jsonObject2 instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonObject2) : jsonObject2.toString();
                    itemView.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
                    itemView.setOnClickListener(new OpenOpportunityListener(this,
                            newOpportunity));
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                valueLayout.addView(itemView);
                return;
            } else if ("order.ownerId".equals(item.getEntryPropertyName()) || item.getEntryPropertyName().equals
                    ("order.updatedBy")) {
                // With an owner the row shows the user's avatar instead of text. Without one it
                // falls through to the generic handling at the end.
                if (item.getOwner() != null) {
                    ((TextView) itemView.findViewById(R.id.info_key)).setText(item.getItemName());
                    LayoutUsers membersView = (LayoutUsers) itemView.findViewById(R.id.users);
                    itemView.findViewById(R.id.info_value).setVisibility(View.GONE);
                    ArrayList<JsonUser> list = new ArrayList<JsonUser>();
                    list.add(item.getOwner());
                    membersView.setVisibility(View.VISIBLE);
                    membersView.populateGrid(list, OrderMain.this.detailAdapter);
                    valueLayout.addView(itemView);
                    return;
                }
            } else if ("order.po".equals(item.getEntryPropertyName())) {
                if (!((JsonOrderDetail) detail).isOrder) {
                    return;
                }
            } else if ("order.salesReturnFlg".equals(item.getEntryPropertyName())) {
                // Only the exact value "1" shows yes; any other value, or none, shows no.
                if ("1".equals(item.getItemValue())) {
                    ((TextView) itemView.findViewById(R.id.info_value)).setText(LabelUtils
                            .getLabelFromApp(R.string.order_yes));
                } else {
                    ((TextView) itemView.findViewById(R.id.info_value)).setText(LabelUtils
                            .getLabelFromApp(R.string.order_no));
                }
            } else if ("order.entityType".equals(item.getEntryPropertyName())) {
                // Shows the name of the order type whose id equals the value; the last match wins
                // and no match leaves it empty.
                String type = "";

                for (JsonOrderType orderType : ((JsonOrderDetail) detail).types) {
                    type = item.getItemValue().equals(orderType.id + "") ? orderType.typeName : type;
                }
                ((TextView) itemView.findViewById(R.id.info_value)).setText(type);
            } else if ("order.balance".equals(item.getEntryPropertyName()) || "order.amount".equals(item
                    .getEntryPropertyName())) {
                ((TextView) itemView.findViewById(R.id.info_key)).setText(item.getItemName() + "("
                        + JsonMenuPermission.currencyUnit() + ")");
            } else if ("order.orderId".equals(item.getEntryPropertyName())) {
                ((TextView) itemView.findViewById(R.id.info_value)).setText("");

                for (JsonItem item2 : detail.getItems()) {
                    ((TextView) itemView.findViewById(R.id.info_value)).setText(item2.getEntryPropertyName().equals
                            ("order.po") ? item2.getItemValue() : ((TextView) itemView.findViewById(R.id.info_value))
                            .getText());

                }

                itemView.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
                JsonOrder o = new JsonOrder();
                if (!TextUtils.isEmpty(item.getItemValue())) {
                    o.id = Long.parseLong(item.getItemValue());
                }
                if (o != null && o.id > 0) {
                    itemView.setOnClickListener(new EditOrderClickListener(OrderMain.this, o));
                }
                valueLayout.addView(itemView, 0);
                return;
            } else if ("order.payments".equals(item.getEntryPropertyName())) {
                ((TextView) itemView.findViewById(R.id.info_key)).setText(item.getItemName() + "("
                        + JsonMenuPermission.currencyUnit() + ")");
                String value = "";
                if (TextUtils.isEmpty(item.getItemValue())) {
                    item.setItemValue("0");
                    value = "0";
                } else {
                    value = ItemValueFormatter.formatGroupedDefault(item.getItemValue());
                }
                ((TextView) itemView.findViewById(R.id.info_value)).setText(value);
            }

            // A row already in valueLayout is moved to the end; without removing it first, addView
            // would fail because the view already has a parent.
            valueLayout.removeView(itemView);
            valueLayout.addView(itemView);


            // Empty rows are dropped unless the field is required, shown on quick create, or of
            // type EntityHelper.TYPE_EIGHT.
            if (itemView != null && TextUtils.isEmpty(item.getItemValue()) && item.getMustEnterFlg() != 1
                    && item.getQuickCreateFlg() != 1 && item.getItemTypeEntry() != EntityHelper.TYPE_EIGHT.shortValue()) {
                valueLayout.removeView(itemView);
            }
        }
    }

    @Override
    protected void onEditorClick() {
        Intent intent = new Intent();
        intent.setClass(this, ModifyAccount.class);
        intent.putExtra("entity_detail", detail);
        startActivityForResult(intent, 33);
    }

    /**
     * Sends the new status for the order, with cancelReason only when a reason is given. The
     * request runs in the background behind the waiting message and finishes in
     * OrderRefreshCallback.
     */
    public void setOrderStatus(JsonOrder order, long enableStatus, String reason) {
        Url url = new Url("/mobile/order/set-status.action");
        url.putLong("orderId", order.id);
        url.putLong("orderStatus", enableStatus);
        if (!TextUtils.isEmpty(reason)) {
            url.put("cancelReason", reason);
        }
        ResponseHandler<JsonActionResult> parser = new ResponseHandler<JsonActionResult>(
                JsonActionResult.class);
        Request request = new Request(url, parser, UserPrefs.loadUser().getToken(), 0);
        // Uses the stored user's token to authorise the request.
        startAsync(R.string.waiting, new IpcResultTask(request), new OrderRefreshCallback(this, this));
    }


    /**
     * Confirmation before deleting; the confirm button goes to DeleteOrderClickListener.
     */
    protected void showDeleteDialog() {
        UiHelper.showTwoButtonDialog(this, LabelUtils.getTemplateString(this, R.string.dialog_hint), LabelUtils
                        .getTemplateString(this, R.string.order_delete_dialog),
                LabelUtils.getTemplateString(this, R.string.confirm), LabelUtils.getTemplateString(this, R.string.cancel),
                new DeleteOrderClickListener(this));
    }

    /**
     * The confirm button reads cancel order and goes to CancelReasonClickListener.
     */
    protected void showCancelOrderDialog() {
        UiHelper.showTwoButtonDialog(this, LabelUtils.getTemplateString(this, R.string.dialog_hint), LabelUtils
                        .getTemplateString(this, R.string.order_cancel_dialog),
                LabelUtils.getTemplateString(this, R.string.cancel_order), LabelUtils.getTemplateString(this, R.string.cancel),
                new CancelReasonClickListener(this));
    }
}
