/*
 * Shows one partner record on top of ObjectMain's detail screen. onCreate inflates two header
 * pages, a main summary and a member avatar strip, into the top view pager and wires the bottom
 * message editor. When detail is set, onLoadingChanged scans its items for name, phone, address,
 * creation time and owner, and fills the header buttons. It also stores the modify, transfer and
 * delete permissions, which refreshData reads later to build the overflow menu. onHeaderReady
 * builds parallel tab lists of related-record counts, addInfoRow places each info row, and
 * onActivityResult finishes deletes, inserts @mentions and reloads the info view.
 */
package com.quanorel.ingage.app.activity.partner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonItemValue;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.entity.PartnerMarketClickListener;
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

import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;

public class PartnerMain extends ObjectMain {

    public static final String PARTNER_MAIN_TITLE = "partner_main_title";
    View mainPage;
    View memberPage;
    LayoutUsers memberUsers;
    ObjectMain.ViewPagerAdapter pagerAdapter;
    TextView nameText;
    TextView recycleDateText;
    ImageView callImage;
    ImageView signImage;
    ImageView statusIcon;
    View popHolder;
    MultiLineEditText messageEdit;
    int pageIndex = 0;
    long startDate = 0;
    long endDate = 0;
    long createdAt = 0;
    long updatedAt = 0;
    /**
     * Both flags start false and only onLoadingChanged sets them, so a menu opened before detail
     * has loaded offers neither transfer nor delete.
     */
    boolean canTransfer = false;
    boolean canDelete = false;
    /**
     * Set in onLoadingChanged together with the inherited showEditor; it also decides whether the
     * member page gets click handlers.
     */
    boolean canModify = false;
    View.OnClickListener countClickListener = new ApprovalClickListener(this);
    /**
     * Added as the delete entry's action in refreshData's popup menu.
     */
    final View.OnClickListener deleteClickListener = new DeleteClickListener(this);
    /**
     * Holds the two header pages for the pager adapter, mainPage first and memberPage second.
     */
    private List<View> pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        pages = new ArrayList<View>();

        mainPage = View.inflate(this, R.layout.top_pager_main, null);
        // The secondary name and the divider of the top_pager_main layout are not used on this
        // screen.
        mainPage.findViewById(R.id.top_page_name_other).setVisibility(View.GONE);
        mainPage.findViewById(R.id.top_page_line).setVisibility(View.GONE);
        approvalStatusLayout = (LinearLayout) mainPage.findViewById(R.id.approval_status);
        approvalArrow = (ImageView) mainPage.findViewById(R.id.approval_image);
        approvalStatusText = (TextView) mainPage.findViewById(R.id.approval_text);
        nameText = (TextView) mainPage.findViewById(R.id.top_page_name);
        recycleDateText = (TextView) mainPage.findViewById(R.id.recycle_date);
        // INVISIBLE rather than GONE, so the date keeps its space in the layout without being
        // shown.
        recycleDateText.setVisibility(View.INVISIBLE);
        callImage = (ImageView) mainPage.findViewById(R.id.top_page_image_1);
        // Only image 1 (call) and image 3 (sign/map) are used; onLoadingChanged sets their icons
        // and click handlers.
        mainPage.findViewById(R.id.top_page_image_2).setVisibility(View.GONE);
        signImage = (ImageView) mainPage.findViewById(R.id.top_page_image_3);
        statusIcon = (ImageView) mainPage.findViewById(R.id.status_icon);
        // Changes the name's existing LinearLayout params in place, giving 15dp side margins and
        // centred gravity to match the centred text.
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) nameText.getLayoutParams();
        llp.setMargins(getResources().getDimensionPixelSize(R.dimen.dp_15),
                0,
                getResources().getDimensionPixelSize(R.dimen.dp_15),
                0);
        llp.gravity = Gravity.CENTER;
        nameText.setGravity(Gravity.CENTER);
        memberPage = View.inflate(this, R.layout.top_pager_member, null);
        memberUsers = (LayoutUsers) memberPage.findViewById(R.id.top_pager_users);


        pages.add(mainPage);
        pages.add(memberPage);

        indexLayout.setVisibility(View.VISIBLE);
        pagerAdapter = new ObjectMain.ViewPagerAdapter(pages);
        topViewPager.setAdapter(pagerAdapter);
        topViewPager.setOnPageChangeListener(new PageChangeListener());

        topImage.setVisibility(View.GONE);
        mainPage.findViewById(R.id.top_page_main_middle).setOnClickListener(new HighSeaRulesClickListener(this));


        ((TextView) header.findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.account));

        // Initial name from the object title; onLoadingChanged replaces it with
        // account.accountName when that item has a non-empty value.
        nameText.setText(objectTitle.name);

        // A non-empty partnerTitle replaces the default account label in the header title.
        if (!TextUtils.isEmpty(partnerTitle)) {
            ((TextView) header.findViewById(R.id.title)).setText(partnerTitle);
        }

        //底部view的@用户点击事件
        ImageView fr = (ImageView) findViewById(R.id.send_others);
        // Kept in a field because onActivityResult inserts chosen colleagues into this editor as
        // @mentions.
        messageEdit = (MultiLineEditText) findViewById(R.id.message_content);
        messageEdit.setHint(R.string.editor_title);
        fr.setImageResource(R.drawable.the_feed_at);
        fr.setOnClickListener(new ColleagueSelectClickListener(this));
        feedsHint = "event_account_more_task";
        teamHint = "event_account_more_schedule";
        ownerTrackId = "event_account_edit_member";
        feedsTrackId = "event_account_feed";
        infoTrackId = "event_account_information";
        infoHint = "event_account_more_transfer";
    }

    @Override
    public int getTabCount() {
        return 7;
    }

    @Override
    public void refreshData() {

        AnalyticsEvents.trackEvent(this, "event_account_main_more");
        // The menu is rebuilt on every open. Labels and listeners are parallel lists and must be
        // added in pairs so that index i of each matches. menuColors stays empty.
        menuNames.clear();
        menuListeners.clear();
        menuColors.clear();
        if (canTransfer) {
            menuNames.add(LabelUtils.getTemplateString(this, R.string.transfer_to_other));
            menuListeners.add(colleagueSelectListener);
        }
        if (canDelete) {
            // The template's {customize} placeholder becomes partnerTitle; for example, a template
            // "Delete {customize}" with partnerTitle "Partner" yields "Delete Partner".
            menuNames.add(LabelUtils.getTemplateString(this, R.string.delete_the_customize).replace("{customize}", partnerTitle));
            menuListeners.add(deleteClickListener);
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popHolder = inflater.inflate(R.layout.lyout_pop_holder, null);

        // Shows the rebuilt entries as a popup anchored below the header's button view, passing
        // the empty colour list.
        ItemPopupWindow.showItemsBelow(this, menuNames, menuListeners, header.findViewById(R.id.button), menuColors, 0, true);

    }


    /**
     * Requests deletion of the partner with the given id, sent as customizeIds, and only when
     * detail is a JsonPartnerDetail; otherwise nothing happens. PartnerMainRequestCallback
     * receives the activity and the id to handle the JsonActionResult.
     */
    public void deletePartner(long id, String bookReason, String field_order_day, long Id) {
        if (detail instanceof JsonPartnerDetail) {
            Url loginUrl = new Url("/mobile/partner/delete.action");
            loginUrl.putLong("customizeIds", id);
            Request listRequest = new Request(loginUrl, new ResponseHandler(JsonActionResult.class), UserPrefs.loadUser().getCredential(), 0);
            listRequest.multipartEntity = new MultipartEntity();

            startAsync(R.string.dealing, new IpcResultTask(listRequest), new PartnerMainRequestCallback(this, PartnerMain.this, id));
        }

    }

    /**
     * Copies the loaded detail into the header and member page. It does nothing while detail is
     * null and does not read status.
     */
    @Override
    public void onLoadingChanged(boolean status) {
        if (detail != null) {
            ArrayList<JsonUser> members = new ArrayList<JsonUser>();
            String name = "";
            String address = "";
            String phone = "";
            // Every item is tested against every key, so if a key appears more than once, the last
            // non-empty value wins.
            for (int i = 0; i < detail.getItems().size(); i++) {
                JsonItem item = detail.getItems().get(i);
                if (item.getEntryPropertyName().equals("createdAt") && !TextUtils.isEmpty(item.getItemValue())) {
                    // Parsed with Long.valueOf, so a non-numeric createdAt string throws
                    // NumberFormatException here.
                    createdAt = Long.valueOf(item.getItemValue());
                }
                if (item.getEntryPropertyName().equals("account.accountName") && !TextUtils.isEmpty(item.getItemValue())) {
                    name = item.getItemValue();
                }
                if (item.getEntryPropertyName().equals("account.highSeaId") && !TextUtils.isEmpty(item.getItemValue())) {
                    ItemValueFormatter.formatItemValue(item);
                }
                if (item.getEntryPropertyName().equals("account.phone") && !TextUtils.isEmpty(item.getItemValue())) {
                    phone = item.getItemValue();
                }
                // Unlike the other keys, address is taken even when empty; TextUtils.isEmpty below
                // treats both null and "" as no address.
                if (item.getEntryPropertyName().equals("account.address")) {
                    address = item.getItemValue();
                }
                // Casts every item to JsonItemValue. Clearing first means only the last owner item
                // survives; it is flagged isOwner and becomes the list's first entry, ahead of the
                // ownerMembers and members added after the loop.
                if (((JsonItemValue) item).getOwner() != null && item.getEntryPropertyName().equals("account.ownerId")) {
                    members.clear();
                    ((JsonItemValue) item).getOwner().isOwner = true;
                    members.add(((JsonItemValue) item).getOwner());
                }
            }
            // Permission check for the "partner" type against this detail; showEditor follows
            // canModify.
            canModify = JsonMenuItem.canModify("partner", detail);
            showEditor = canModify;

            members.addAll(detail.ownerMembers);
            members.addAll(detail.members);
            // The list passed on is owner first, then ownerMembers, then members, for example
            // [owner, ownerMember, member1, member2].
            memberUsers.populateIfChanged(members, detailAdapter);
            // Only editors get click handlers on the member row and avatar strip; other users lose
            // the right arrow and the bottom editor layout.
            if (canModify) {
                memberPage.findViewById(R.id.member_click).setOnClickListener(new PartnerMemberRowClick(this));
                memberUsers.setOnClickListener(new PartnerMemberUsersClick(this));
            } else {
                memberPage.findViewById(R.id.arrow_right).setVisibility(View.GONE);
                editorLayout.setVisibility(View.GONE);
            }
            // Stored for refreshData, which rebuilds the overflow menu from these flags each time
            // it opens.
            canTransfer = JsonMenuItem.canTransfer("partner", detail);
            canDelete = JsonMenuItem.canDelete("partner", detail);
            topImage.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(name)) {
                nameText.setText(name);
            }
            // A non-empty phone enables the call icon and passes the number to PartnerCallClick;
            // otherwise the disabled icon is shown and no listener is set here.
            if (!TextUtils.isEmpty(phone)) {
                callImage.setImageResource(R.drawable.top_page_call);
                callImage.setOnClickListener(new PartnerCallClick(this, phone));
            } else {
                callImage.setImageResource(R.drawable.entity_top_cell_disable);
            }
            // Same pattern for the sign/map icon, with the address handed to PartnerMapClick.
            if (TextUtils.isEmpty(address)) {
                signImage.setImageResource(R.drawable.entity_top_sign_disable);
            } else {
                signImage.setImageResource(R.drawable.top_page_sign);
                signImage.setOnClickListener(new PartnerMapClick(this, address));
            }
        }

    }


    /**
     * Rebuilds three parallel lists (names, values and listeners) that must stay index-aligned, so
     * each tab adds one entry to all three. Opportunity and approval are permission-gated, giving
     * 3 to 5 tabs; for example, without opportunity access but with approval the tabs are contact,
     * market, approval, document. Values are read by casting detail to JsonPartnerDetail, so
     * detail must be that type here.
     */
    @Override
    public void onHeaderReady() {

        tabNames.clear();
        tabListeners.clear();
        tabValues.clear();


        if (JsonMenuItem.canShow("opportunity")) {
            tabNames.add(LabelUtils.getTemplateString(this, R.string.opportunity));
            tabValues.add(((JsonPartnerDetail) detail).opportunityCount);
            tabListeners.add(openOpportunitiesListener);
        }
        tabNames.add(LabelUtils.getTemplateString(this, R.string.contact));
        tabValues.add(((JsonPartnerDetail) detail).contactCount);
        tabListeners.add(openContactsListener);


        tabNames.add(LabelUtils.getTemplateString(this, R.string.market));
        tabValues.add(((JsonPartnerDetail) detail).campaignCount);
        tabListeners.add(new PartnerMarketClickListener(this));


        if (JsonMenuItem.canShow("approval") && JsonMenuItem.canShow("approval")) {
            tabNames.add(LabelUtils.getTemplateString(this, R.string.menu_approval));
            tabValues.add(((JsonPartnerDetail) detail).approvalCount);
            tabListeners.add(openApprovalsListener);
        }


        tabNames.add(LabelUtils.getTemplateString(this, R.string.document));
        tabValues.add(((JsonPartnerDetail) detail).fileCount);
        tabListeners.add(openResourcesListener);


        // The same lists feed both count views: infoView only once it has been built,
        // countsViewBack always.
        if (infoView != null) ((ObjectCounts) infoView.findViewById(R.id.counts)).addItems(null, tabValues, tabNames, tabListeners);
        ((ObjectCounts) countsViewBack.findViewById(R.id.count_view)).addItems(null, tabValues, tabNames, tabListeners);
    }


    @Override
    public Url getListUrl() {
        // Detail endpoint keyed by the object title's id; getListCallback parses its reply.
        Url loginUrl = new Url("/mobile/partner/detail.action");
        loginUrl.putLong("partnerId", objectTitle.id);
        return loginUrl;
    }

    @Override
    public Response getListCallback() {
        // Parses into JsonPartnerDetail, the type that onHeaderReady, addInfoRow and deletePartner
        // expect detail to have.
        return new com.quanorel.ingage.core.ipc.parse.ResponseHandler<JsonPartnerDetail>(JsonPartnerDetail.class);
    }


    @Override
    public Url getObjectUrl() {

        return new Url("/mobile/feed/partner.action");
    }

    @Override
    public String getObjectTypeId() {

        return EntityHelper.EntityKeys.idNine + "";
    }

    @Override
    public int getObjectType() {

        return 515;
    }

    /**
     * Adds one info row to valueLayout or leaves it out. Type rows go first, entity type and
     * account name rows go second when a row already exists, owner rows show a user grid, and all
     * other rows are appended.
     */
    @Override
    public void addInfoRow(LinearLayout ll, JsonItemValue itemNow) {
        ((TextView) ll.findViewById(R.id.info_key)).setText(itemNow.getItemName());
        // The user grid is hidden by default and shown only for a type-99 row whose item has an
        // owner.
        LayoutUsers users = ((LayoutUsers) ll.findViewById(R.id.users));
        users.setVisibility(View.GONE);
        // The entity type row is inserted at the top, index 0, only when entityTypeName is set and
        // type_show is not 1; otherwise it is not added.
        if ("entityType".equals(itemNow.getEntryPropertyName())) {
            if (((JsonPartnerDetail) detail).entityTypeName != null && detail.type_show != 1) {
                ((TextView) ll.findViewById(R.id.info_value)).setText(((JsonPartnerDetail) detail).entityTypeName);
                valueLayout.addView(ll, 0);
            }
        } else if ("account.level".equals(itemNow.getEntryPropertyName())
                || !TextUtils.isEmpty(itemNow.getItemValue())
                || itemNow.getQuickCreateFlg() > 0 || "account.parentAccountId".equals(itemNow.getEntryPropertyName())) {
            ((TextView) ll.findViewById(R.id.info_value)).setText(ItemValueFormatter.formatItemValue(itemNow));
            if ("account.entityType".equals(itemNow.getEntryPropertyName())) {
                if (((JsonPartnerDetail) detail).entityTypeName != null) {
                    ((TextView) ll.findViewById(R.id.info_value)).setSingleLine(false);
                    ((TextView) ll.findViewById(R.id.info_value)).setText(((JsonPartnerDetail) detail).entityTypeName);
                    // Index 1 keeps an existing first row, such as the entity type row inserted at
                    // 0, on top. With [Type, Phone] present, the new row makes [Type, ThisRow,
                    // Phone]; with no rows present, it takes index 0.
                    if (valueLayout.getChildCount() > 0) {
                        valueLayout.addView(ll, 1);
                    } else {
                        valueLayout.addView(ll, 0);
                    }
                } else {
                    ((TextView) ll.findViewById(R.id.info_value)).setSingleLine(false);
                    ((TextView) ll.findViewById(R.id.info_value)).setText(LabelUtils.getLabelFromApp(R.string.no_set_type));
                }

            } else {
                // Type-99 rows are special-cased. The account name goes second like the entity
                // type, and an owner appears as a one-user avatar grid in place of the text,
                // appended at the end.
                if (itemNow.getItemTypeEntry() == EntityHelper.TYPE_NINETY_NINE.shortValue()) {
                    if (itemNow.getEntryPropertyName().equals("account.accountName")) {
                        String value = ItemValueFormatter.formatItemValue(itemNow);
                        ((TextView) ll.findViewById(R.id.info_value)).setSingleLine(false);
                        ((TextView) ll.findViewById(R.id.info_value)).setText(value);
                        if (valueLayout.getChildCount() > 0) {
                            valueLayout.addView(ll, 1);
                        } else {
                            valueLayout.addView(ll, 0);
                        }
                        // Returns so the generic append below does not add the same view twice.
                        return;
                    }
                    if (itemNow.getOwner() != null) {
                        ((TextView) ll.findViewById(R.id.info_value)).setVisibility(View.GONE);
                        ArrayList<JsonUser> jsonUserList = new ArrayList<JsonUser>();
                        jsonUserList.add(itemNow.getOwner());
                        users.setVisibility(View.VISIBLE);
                        users.populateGrid(jsonUserList, detailAdapter);
                        valueLayout.addView(ll);
                        return;
                    }
                }

                // Appended first, then removed again if it is not the level field, has no value,
                // is neither required nor quick-create flag 1, and is not type eight. For example,
                // an empty parent account row with mustEnter 0 and quick-create 0 is added and
                // then removed. An empty row with quick-create flag 2 passes the entry test (above
                // 0) but is still removed here because the flag is not 1.
                valueLayout.addView(ll);
                //如果是级别字段或部分字段隐藏
                if (ll != null && !"account.level".equals(itemNow.getEntryPropertyName()) && TextUtils.isEmpty(itemNow.getItemValue()) && itemNow.getMustEnterFlg() != 1 && itemNow.getQuickCreateFlg() != 1 && itemNow.getItemTypeEntry() != EntityHelper.TYPE_EIGHT.shortValue()) {
                    valueLayout.removeView(ll);
                }

            }
        }
    }


    @Override
    protected void onEditorClick() {
        openModifyAccount(objectTitle.id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // Reads the reason text, highSeaId and reason.id (-1 when absent), then deletes
            // objectTitle.id. The return skips super.onActivityResult for this code.
            case 17:
                if (resultCode == Activity.RESULT_OK) {
                    String bookReason = intent.getStringExtra("value");
                    String field_order_day = intent.getStringExtra("highSeaId");
                    long id = intent.getLongExtra("reason.id", -1);
                    deletePartner(objectTitle.id, bookReason, field_order_day, id);
                }
                return;
            case 7:
                // No resultCode check here; a null intent or a missing members list is ignored.
                if (intent != null) {
                    ArrayList<JsonUser> chosen = intent.getParcelableArrayListExtra("members");
                    if (chosen != null) {
                        UiHelper.insertAtMentions(this, chosen, messageEdit);
                    }
                }
                break;
            case 33:
                if (resultCode == Activity.RESULT_OK) {
                    // Rebuilds the info section from the current detail, then calls
                    // loadDetail(false) to fetch fresh data.
                    informationHolder.removeAllViews();
                    informationHolder.addView(buildInfoView(detail));
                    loadDetail(false);
                }
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);

    }

    @Override
    public void onLoadFinished() {
        super.onLoadFinished();
        // Cleared after super runs, so the base handling still sees isFirstLoad as true on the
        // first completed load.
        isFirstLoad = false;
    }
}
