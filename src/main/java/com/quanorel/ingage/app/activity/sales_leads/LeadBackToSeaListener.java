/*
 * Handles a reason picked in an IosUperLayout list for sending the lead shown in LeadMain back to
 * sea. Depending on the lead detail, and on whether the picked id equals targetId, it either opens
 * AccountBackToSea for more input or releases the lead at once.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Intent;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.publicAccount.AccountBackToSea;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;

class LeadBackToSeaListener implements IosUperLayout.OnItemSelectListener
{
	final BackToSeaClickListener host;
	/**
	 * Reason id that always opens AccountBackToSea with address set to true.
	 */
	final long targetId;

	LeadBackToSeaListener(BackToSeaClickListener listener, long i)
	{
		super();
		host = listener;
		targetId = i;
	}

	@Override
	public void onItemSelected(long id)
	{
		// The form opens for every reason when detail.transferRule is "1" or detail.highSeaId is 0
		// or less. Otherwise only targetId opens it. For example, with transferRule "0", highSeaId
		// 5 and an id other than targetId, the code releases the lead with "5".
		if ((host.leadMain.detail != null && "1".equals(host.leadMain.detail.transferRule)) || host.leadMain.detail.highSeaId <= 0)
		{
			Intent intent = new Intent(host.leadMain, AccountBackToSea.class);
			intent.putExtra("label", LabelUtils.getTemplateString(host.leadMain, R.string.back_to_sea_ask_lead).replace("replace", ((JsonLead) host.leadMain.objectTitle).name));
			intent.putExtra("title", LabelUtils.getTemplateString(host.leadMain, R.string.back_to_lead_sea_title));
			intent.putExtra("hint", LabelUtils.getTemplateString(host.leadMain, R.string.back_to_sea_hint));
			if (targetId == id)
			{
				intent.putExtra("address", true);
			}
			intent.putExtra("reason.id", id);
			intent.putExtra("account", host.leadMain.detail);
			// Request code 17 brings AccountBackToSea's result back to LeadMain's
			// onActivityResult.
			host.leadMain.startActivityForResult(intent, 17);
		}
		else if (targetId == id)
		{
			Intent intent = new Intent(host.leadMain, AccountBackToSea.class);
			intent.putExtra("address", true);
			intent.putExtra("label", LabelUtils.getTemplateString(host.leadMain, R.string.back_to_sea_ask_lead).replace("replace", ((JsonLead) host.leadMain.objectTitle).name));
			intent.putExtra("title", LabelUtils.getTemplateString(host.leadMain, R.string.back_to_lead_sea_title));
			intent.putExtra("hint", LabelUtils.getTemplateString(host.leadMain, R.string.back_to_sea_hint));
			intent.putExtra("account", host.leadMain.detail);
			intent.putExtra("reason.id", id);
			host.leadMain.startActivityForResult(intent, 17);
		}
		else
		{
			// The sea id is passed as text, with null as the second argument and the picked reason
			// id last.
			host.leadMain.releaseLeadWithReason(host.leadMain.objectTitle.id, null, String.valueOf((host.leadMain.detail.highSeaId)), id);
		}
	}
}
