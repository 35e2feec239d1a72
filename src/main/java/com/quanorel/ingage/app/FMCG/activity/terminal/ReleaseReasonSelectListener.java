/*
 * Acts on a reason picked in the release picker. Some picks open AccountBackToSea for result with
 * request code 17, passing a label built from the terminal name, a title, a hint, the reason id
 * and the detail. Every other pick releases the terminal directly to the detail's high sea,
 * passing the high sea id as a string and the reason id.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.content.Intent;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.publicAccount.AccountBackToSea;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;

class ReleaseReasonSelectListener implements IosUperLayout.OnItemSelectListener {

	final ReleaseReasonMoreListener owner;
	/**
	 * The releaseId of the reason that ReleaseReasonMoreListener marked, or 0 when no reason was
	 * marked.
	 */
	final long assinPubuser;

	ReleaseReasonSelectListener(
			ReleaseReasonMoreListener releaseReasonMoreListener,
			long assinPubuser) {
		this.owner = releaseReasonMoreListener;
		this.assinPubuser = assinPubuser;
	}

	@Override
	public void onItemSelected(long id) {

		// Because && binds tighter than ||, this branch runs when the detail is non-null with
		// transferRule "1", or whenever highSeaId is zero or negative.
		if (owner.owner.detail != null
				&& "1".equals(owner.owner.detail.transferRule)
				|| ((owner.owner.detail.highSeaId <= 0)))

		{
			Intent mIntent = new Intent(owner.owner,
					AccountBackToSea.class);
			mIntent.putExtra(
					"label",
					LabelUtils
							.getTemplateString(owner.owner,
									R.string.back_to_sea_ask)
							.replace(
									"replace",
									((JsonTerminal) owner.owner.objectTitle).name));
			mIntent.putExtra(
					"title",
					LabelUtils.getTemplateString(owner.owner,
							R.string.back_to_account_sea_title));
			mIntent.putExtra("hint", LabelUtils
					.getTemplateString(owner.owner,
							R.string.back_to_sea_hint));

			mIntent.putExtra("reason.id", id);
			// Only the marked reason adds the address flag here; the other extras are the same as
			// in the next branch.
			if (assinPubuser == id) {
				mIntent.putExtra("address", true);
			}
			mIntent.putExtra("account", owner.owner.detail);
			owner.owner.startActivityForResult(mIntent, 17);
		} else if (assinPubuser == id) {
			Intent mIntent = new Intent(owner.owner,
					AccountBackToSea.class);
			mIntent.putExtra("address", true);
			mIntent.putExtra(
					"label",
					LabelUtils
							.getTemplateString(owner.owner,
									R.string.back_to_sea_ask)
							.replace(
									"replace",
									((JsonTerminal) owner.owner.objectTitle).name));
			mIntent.putExtra(
					"title",
					LabelUtils.getTemplateString(owner.owner,
							R.string.back_to_account_sea_title));
			mIntent.putExtra("hint", LabelUtils
					.getTemplateString(owner.owner,
							R.string.back_to_sea_hint));
			mIntent.putExtra("account", owner.owner.detail);
			mIntent.putExtra("reason.id", id);
			owner.owner.startActivityForResult(mIntent, 17);
		} else
			owner.owner.releaseTerminal(
					owner.owner.objectTitle.id,
					null,
					String.valueOf(owner.owner.detail.highSeaId), id);
	}

}
