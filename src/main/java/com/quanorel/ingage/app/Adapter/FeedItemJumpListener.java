/*
 * Opens the page of the object a feed item came from when its source is touched. The switch on
 * item.from.belongId builds a new object of the matching kind from the source id and name and
 * hands it to ObjectMain. Some cases use startObjectMain with the adapter's context; others use
 * startObjectActivity with activityContext, a label title and the target activity class. Ids 40
 * and 50 open GroupDetail from the item's group instead, and the default branch handles custom
 * objects.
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
 * 跳转到具体模块
 */
class FeedItemJumpListener implements OnTouchHoldListener {
	/**
	 * Supplies both contexts: context for startObjectMain and the group launches, activityContext
	 * for the titled launches and for building intents.
	 */
	final FeedAdapter owner;
	final JsonFeedItem item;

	FeedItemJumpListener(FeedAdapter owner, JsonFeedItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onHoldChanged(boolean holding) {
	}

	@Override
	public void onTouchDown() {
		// Only id and name are copied into each new record object.
		long id = item.from.belongId;
		// belongId is cast to int for the switch, so only its low 32 bits pick the case. The
		// default branch reads the full long again.
		switch ((int) id) {
		// Cases 1, 2 and 3 go through startObjectMain with owner.context and no title, unlike the
		// later cases.
		case 1:
			JsonAccount account = new JsonAccount();
			account.id = item.from.id;
			account.name = item.from.name;
			ObjectMain.startObjectMain(owner.context, account);
			break;
		case 2:
			JsonContact contact = new JsonContact();
			contact.id = item.from.id;
			contact.name = item.from.name;
			ObjectMain.startObjectMain(owner.context, contact);
			break;
		case 3:
			JsonOpportunity opp = new JsonOpportunity();
			opp.id = item.from.id;
			opp.name = item.from.name;
			ObjectMain.startObjectMain(owner.context, opp);
			break;
		// From here on, each launch passes activityContext, a template label as title, and the
		// target class.
		case 6:
			JsonMarket market = new JsonMarket();
			market.id = item.from.id;
			market.name = item.from.name;
			ObjectMain.startObjectActivity(owner.activityContext,LabelUtils.getTemplateString(owner.activityContext,R.string.object_market_homepage), 
					market, ObjectMarketHomePage.class);
			break;
		case 9:
			JsonPartner partner = new JsonPartner();
			partner.id = item.from.id;
			partner.name = item.from.name;
			ObjectMain.startObjectActivity(owner.activityContext,LabelUtils.getTemplateString(owner.activityContext,R.string.partner), 
					partner, PartnerMain.class);
			break;
		case 11:
			JsonLead lead = new JsonLead();
			lead.id = item.from.id;
			lead.name = item.from.name;
			ObjectMain.startObjectActivity(owner.activityContext,
					LabelUtils.getTemplateString(owner.activityContext,R.string.lead), lead,
					LeadMain.class);
			break;
		case 35:
			JsonOrder order = new JsonOrder();
			order.id = item.from.id;
			order.name = item.from.name;
			ObjectMain.startObjectActivity(owner.activityContext,LabelUtils.getTemplateString(owner.activityContext,R.string.order_main), 
					order, OrderMain.class);
			break;

		// Cases 40 and 50 read item.group rather than item.from, so the group must be set and its
		// gid must parse as a long. The two cases differ only in the type extra, 0 or 1.
		case 40:
			Intent ftf = new Intent(owner.activityContext, GroupDetail.class);
			ftf.putExtra("title", item.group.name);
			ftf.putExtra("group", Long.parseLong(item.group.gid));
			ftf.putExtra("fromPage", 9);
			ftf.putExtra("type",0);
			owner.context.startActivity(ftf);
			break;
		case 50:
			Intent itf = new Intent(owner.activityContext, GroupDetail.class);
			itf.putExtra("title", item.group.name);
			itf.putExtra("group", Long.parseLong(item.group.gid));
			itf.putExtra("fromPage", 9);
			itf.putExtra("type",1);
			owner.context.startActivity(itf);
			break;
		case 66:							//代理商
			JsonTerminal jsonAgent=new JsonTerminal();
			jsonAgent.id = item.from.id;
			jsonAgent.name = item.from.name;
			ObjectMain.startObjectActivity(owner.activityContext,LabelUtils.getTemplateString(owner.activityContext,R.string.agent), 
					jsonAgent, AgentMain.class);
			
			break;
		// Only this case marks its object as selected before launching. The agent case above uses
		// the same JsonTerminal type without doing so.
		case 67:						//终端
			JsonTerminal jsonTerminal=new JsonTerminal();
			jsonTerminal.id = item.from.id;
			jsonTerminal.name = item.from.name;
			jsonTerminal.isSelected=true;
			ObjectMain.startObjectActivity(owner.activityContext,LabelUtils.getTemplateString(owner.activityContext,R.string.terminal), 
					jsonTerminal, TerMinalMain.class);
			break;
		default:
			// Ids above 112 open a custom object named after the source, with belongName as its
			// API name. Unlisted ids of 112 or below show a not-supported toast.
			String apiName =item.from.belongName;
			long lableId= item.from.belongId;
			if(lableId>112 ){
				JsonCustomize customize=new JsonCustomize();
				customize.id = item.from.id;
				customize.name = item.from.name;
				// The id is passed both as a long and as an int parsed from its decimal text. For
				// an id of 120 the text is "120", and both arguments are 120.
				ObjectMain.startCustomizeObject(owner.context,customize, CustomizeMain.class,
						lableId, Integer.parseInt(""+lableId), apiName);
			}else{
				//待支持对象敬请期待
				LabelUtils.makeLabelToast(owner.context,
						LabelUtils.getTemplateString(owner.context,R.string.notice_not_support),
						Toast.LENGTH_SHORT).show();
			}
			
			break;
		}
	}
}
