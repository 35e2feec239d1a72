/*
 * Reacts to a release reason picked in the overlay menu that BackToSeaClickListener builds on
 * AgentMain. Most paths open AccountBackToSea for result with request code 17. The intent carries
 * a label with the terminal name put in for "replace", a title, a hint, the account detail and the
 * reason id, and picking reasonId also sets "address". Only when transferRule is not "1",
 * highSeaId is positive and another reason is picked does it skip that screen and call
 * AgentMain.deleteAgent directly.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.content.Intent;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.publicAccount.AccountBackToSea;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;

class BackToSeaChoiceListener implements IosUperLayout.OnItemSelectListener
{
	// id of the reason that carries a dummy type; choosing it also asks for an address
	final long reasonId;
	final BackToSeaClickListener owner;

	BackToSeaChoiceListener(BackToSeaClickListener owner, long reasonId)
	{
		this.owner = owner;
		this.reasonId = reasonId;
	}

	@Override
	public void onItemSelected(long id)
	{
		// Without detail there is no account to pass on, so the pick is ignored.
		if (owner.main.detail == null)
		{
			return;
		}
		// Since detail is non-null here, this branch runs when transferRule is "1" or highSeaId is
		// zero or negative; every choice then goes through the AccountBackToSea screen.
		if (owner.main.detail != null && "1".equals(owner.main.detail.transferRule) || owner.main.detail.highSeaId <= 0)
		{
			if (reasonId == id)
			{
				Intent intent = new Intent(owner.main, AccountBackToSea.class);
				intent.putExtra("address", true);
				// The template's "replace" token is swapped for the terminal name; objectTitle
				// must be a JsonTerminal or the cast throws.
				intent.putExtra("label", LabelUtils.getTemplateString(owner.main, R.string.back_to_sea_ask).replace("replace", ((JsonTerminal)owner. main.objectTitle).name));
				intent.putExtra("title", LabelUtils.getTemplateString(owner.main, R.string.back_to_account_sea_title));
				intent.putExtra("hint", LabelUtils.getTemplateString(owner.main, R.string.back_to_sea_hint));
				intent.putExtra("account", owner.main.detail);
				intent.putExtra("reason.id", id);
				owner.main.startActivityForResult(intent, 17);
			} else
			{
				Intent intent = new Intent(owner.main, AccountBackToSea.class);
				intent.putExtra("label", LabelUtils.getTemplateString(owner.main, R.string.back_to_sea_ask).replace("replace", ((JsonTerminal)owner. main.objectTitle).name));
				intent.putExtra("title", LabelUtils.getTemplateString(owner.main, R.string.back_to_account_sea_title));
				intent.putExtra("hint", LabelUtils.getTemplateString(owner.main, R.string.back_to_sea_hint));
				intent.putExtra("reason.id", id);
				intent.putExtra("account", owner.main.detail);
				owner.main.startActivityForResult(intent, 17);
			}
		} else
		{
			if (reasonId == id)
			{
				Intent intent = new Intent(owner.main, AccountBackToSea.class);
				intent.putExtra("address", true);
				intent.putExtra("label", LabelUtils.getTemplateString(owner.main, R.string.back_to_sea_ask).replace("replace", ((JsonTerminal)owner. main.objectTitle).name));
				intent.putExtra("title", LabelUtils.getTemplateString(owner.main, R.string.back_to_account_sea_title));
				intent.putExtra("hint", LabelUtils.getTemplateString(owner.main, R.string.back_to_sea_hint));
				intent.putExtra("account", owner.main.detail);
				intent.putExtra("reason.id", id);
				owner.main.startActivityForResult(intent, 17);
			} else
			{
				// Sends the release at once, passing highSeaId as a string and the picked reason
				// id, with no screen in between.
				owner.main.deleteAgent(owner.main.objectTitle.id, null, String.valueOf(owner.main.detail.highSeaId), id);
			}
		}
	}
}
