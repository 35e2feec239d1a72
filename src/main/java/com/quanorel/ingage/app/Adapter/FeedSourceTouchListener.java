/*
 * Turns a touch on a feed item's source into navigation to that record's screen. The switch reads
 * the item's from block (id, name, belongId, belongName) or, for group sources, its group block.
 * Most branches build a new entity holding only the source's id and name and pass it to an
 * ObjectMain helper. Group branches start GroupDetail themselves. The adapter is used only for its
 * context, which starts every screen and resolves every label and toast.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentMain;
import com.quanorel.ingage.app.FMCG.activity.terminal.TerMinalMain;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonCustomize;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.customize.CustomizeMain;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.group.GroupDetail;
import com.quanorel.ingage.app.activity.market.ObjectMarketHomePage;
import com.quanorel.ingage.app.activity.order.OrderMain;
import com.quanorel.ingage.app.activity.partner.JsonPartner;
import com.quanorel.ingage.app.activity.partner.PartnerMain;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.sales_leads.LeadMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

/**
 * Opens the record a feed item came from, chosen by from.belongId. It fires on touch down, not on
 * click.
 */
class FeedSourceTouchListener implements OnTouchHoldListener {
    /**
     * Supplies parent.context for starting activities, template labels and toasts; no other
     * adapter state is read.
     */
    final FeedDetailAdapter parent;
    /**
     * Fixed at construction. from must be non-null on every touch because the switch reads it
     * first, and group must be non-null when belongId is 40 or 50.
     */
    final JsonFeedItem item;

    FeedSourceTouchListener(FeedDetailAdapter feedDetailAdapter, JsonFeedItem feedDetailItem) {
        parent = feedDetailAdapter;
        item = feedDetailItem;
    }

    /**
     * Hold changes are ignored, so all navigation happens once, in onTouchDown.
     */
    @Override
    public void onHoldChanged(boolean view) {
    }

    /**
     * belongId is a long and is cast to int only for the switch; the default branch works with the
     * uncast long.
     */
    @Override
    public void onTouchDown() {

        // belongId 1, 2 and 3 open through startObjectMain. 6, 9, 11, 35, 66 and 67 open dedicated
        // activities titled from a label.
        switch ((int) item.from.belongId) {
            case 1:
                // These cases build a bare entity carrying only the id and name from item.from.
                JsonAccount accJsonAccount = new JsonAccount();
                accJsonAccount.id = item.from.id;
                accJsonAccount.name = item.from.name;
                // Unlike FeedDetailAccountOpenCallback, no request is made and no delete flag is
                // checked before opening.
                ObjectMain.startObjectMain(parent.context, accJsonAccount);

                break;
            case 2:
                JsonContact contact = new JsonContact();
                contact.id = item.from.id;
                contact.name = item.from.name;
                ObjectMain.startObjectMain(parent.context, contact);
                break;
            case 3:
                JsonOpportunity oppJsonOpportunity = new JsonOpportunity();
                oppJsonOpportunity.id = item.from.id;
                oppJsonOpportunity.name = item.from.name;
                // The opportunity opens directly, with no result code or delete flag to check,
                // unlike FeedDetailOpportunityOpenCallback.
                ObjectMain.startObjectMain(parent.context, oppJsonOpportunity);
                break;

            case 35:
                JsonOrder orderJsonOrder = new JsonOrder();
                orderJsonOrder.id = item.from.id;
                orderJsonOrder.name = item.from.name;
                // The screen title comes from the order_main template label. The order opens
                // straight from the feed's id and name, with no request result to check as in
                // FeedDetailOrderOpenCallback.
                ObjectMain.startObjectActivity(parent.context, LabelUtils.getTemplateString(parent.context, R.string.order_main), orderJsonOrder, OrderMain.class);
                break;
            case 6:
                JsonMarket marketJsonMarket = new JsonMarket();
                marketJsonMarket.id = item.from.id;
                marketJsonMarket.name = item.from.name;
                // Same pattern as the order case, with the market home page label as title and
                // ObjectMarketHomePage as the screen.
                ObjectMain.startObjectActivity(parent.context, LabelUtils.getTemplateString(parent.context, R.string.object_market_homepage), marketJsonMarket, ObjectMarketHomePage.class);
                break;
            case 40:
                // Cases 40 and 50 take the title and id from item.group, not item.from, and differ
                // only in type 0 or 1. A non-numeric gid makes parseLong throw.
                Intent open_group = new Intent(parent.context, GroupDetail.class);
                open_group.putExtra("title", item.group.name);
                // The extra is stored as a long, so the gid text must be a plain integer.
                open_group.putExtra("group", Long.parseLong(item.group.gid));
                open_group.putExtra("fromPage", 9);
                open_group.putExtra("type", 0);
                // The intent is built and started on parent.context, whereas the group touch
                // listeners build theirs on activityContext.
                parent.context.startActivity(open_group);
                break;
            case 50:
                Intent open_chartGroup = new Intent(parent.context, GroupDetail.class);
                open_chartGroup.putExtra("title", item.group.name);
                open_chartGroup.putExtra("group", Long.parseLong((item.group.gid)));
                open_chartGroup.putExtra("fromPage", 9);
                open_chartGroup.putExtra("type", 1);
                parent.context.startActivity(open_chartGroup);
                break;
            case 11:
                JsonLead leadJsonLead = new JsonLead();
                leadJsonLead.id = item.from.id;
                leadJsonLead.name = item.from.name;
                // Leads open LeadMain with the lead template label as title.
                ObjectMain.startObjectActivity(parent.context, LabelUtils.getTemplateString(parent.context, R.string.lead), leadJsonLead, LeadMain.class);
                break;
            case 66:
                // Agent and terminal share JsonTerminal. Only the terminal case sets isSelected.
                JsonTerminal agent = new JsonTerminal();
                agent.id = item.from.id;
                agent.name = item.from.name;
                // The agent entity is left with isSelected unset, so it keeps the default
                // JsonTerminal gives it.
                ObjectMain.startObjectActivity(parent.context, LabelUtils.getTemplateString(parent.context, R.string.agent), agent, AgentMain.class);
                break;

            case 67:
                JsonTerminal terminal = new JsonTerminal();
                terminal.id = item.from.id;
                terminal.name = item.from.name;
                terminal.isSelected = true;
                ObjectMain.startObjectActivity(parent.context, LabelUtils.getTemplateString(parent.context, R.string.terminal), terminal, TerMinalMain.class);
                break;
            case 9:
                JsonPartner partnerJsonPartner = new JsonPartner();
                partnerJsonPartner.id = item.from.id;
                partnerJsonPartner.name = item.from.name;
                // Partners open PartnerMain, titled from the partner label.
                ObjectMain.startObjectActivity(parent.context, LabelUtils.getTemplateString(parent.context, R.string.partner), partnerJsonPartner, PartnerMain.class);
                break;

            default:
                // belongName is read only in this branch, where it is passed on to
                // startCustomizeObject.
                String customizeObjectName = item.from.belongName;
                // For example, belongId 150 has no case and is above 112, so it opens a customized
                // object; belongId 4 has no case either and is not above 112, so it only shows the
                // toast.
                long customizeType = item.from.belongId;
                // ids above 112 belong to customized objects
                if (customizeType > 112) {
                    JsonCustomize obj = new JsonCustomize();
                    obj.id = item.from.id;
                    obj.name = item.from.name;
                    // The type is passed both as a long and as an int parsed from its text, for
                    // example 200 gives "200" and then 200. A value above Integer.MAX_VALUE throws
                    // NumberFormatException.
                    ObjectMain.startCustomizeObject(parent.context, obj, CustomizeMain.class, customizeType, Integer.parseInt("" + customizeType), customizeObjectName);
                } else {
                    // Unmatched ids of 112 or below show a not-supported toast.
                    LabelUtils.makeLabelToast(parent.context, LabelUtils.getTemplateString(parent.context, R.string.notice_not_support), Toast.LENGTH_SHORT).show();
                }
                // Every case ends in a break, so exactly one screen or toast follows each touch
                // down.
                break;
        }


    }
}
