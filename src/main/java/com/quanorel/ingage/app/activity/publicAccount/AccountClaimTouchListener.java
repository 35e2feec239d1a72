package com.quanorel.ingage.app.activity.publicAccount;

import android.graphics.Color;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

/**
 * Claim button of an account row in a public pool: claiming starts on touch down, and the button
 * shows its pressed style while held.
 */
class AccountClaimTouchListener implements OnTouchHoldListener {
	final AccountHighSeaPoolList list;
	final AccountHighSeaPoolList.HighSeaAccountAdapter.AccountHolder holder;
	final JsonHighSeaAccount account;

	AccountClaimTouchListener(AccountHighSeaPoolList list, AccountHighSeaPoolList.HighSeaAccountAdapter.AccountHolder holder,
			JsonHighSeaAccount account) {
		this.list = list;
		this.holder = holder;
		this.account = account;
	}

	@Override
	public void onTouchDown() {
		list.claimAccount(account, holder.claimButton, holder.claimedView);
	}

	@Override
	public void onHoldChanged(boolean hold) {
		if (hold) {
			holder.claimButton.setTextColor(Color.parseColor("#FFFFFFFF"));
			holder.claimButton.setBackgroundResource(R.drawable.blue_clicked);
		} else {
			holder.claimButton.setTextColor(Color.parseColor("#FF2898E0"));
			holder.claimButton.setBackgroundResource(R.drawable.blue_normal);
		}
	}
}
