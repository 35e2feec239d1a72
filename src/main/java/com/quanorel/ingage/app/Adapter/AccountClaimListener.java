/*
 * Connects a row's claim button to HighSeaAccountAdapter. Touch down asks the adapter to claim
 * this row's account, and hold changes switch the button between a pressed and a normal text
 * colour and background.
 */
package com.quanorel.ingage.app.Adapter;

import android.graphics.Color;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.publicAccount.JsonHighSeaAccount;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class AccountClaimListener implements OnTouchHoldListener {
    final HighSeaAccountAdapter adapter;
    final HighSeaAccountAdapter.AccountViewHolder holder;
    final JsonHighSeaAccount account;

    AccountClaimListener(HighSeaAccountAdapter adapter, HighSeaAccountAdapter.AccountViewHolder holder,
                         JsonHighSeaAccount account) {
        this.adapter = adapter;
        this.holder = holder;
        this.account = account;
    }

    @Override
    public void onTouchDown() {
        // The claim is requested on touch down; claimAccount's quota check decides whether a
        // request is actually sent.
        adapter.claimAccount(this.account, this.holder.claimView, this.holder.claimedView);
    }

    @Override
    public void onHoldChanged(boolean held) {
        if (held) {
            holder.claimView.setTextColor(Color.parseColor("#FFFFFFFF"));
            holder.claimView.setBackgroundResource(R.drawable.blue_clicked);
        } else {
            holder.claimView.setTextColor(Color.parseColor("#FF2898E0"));
            holder.claimView.setBackgroundResource(R.drawable.blue_normal);
        }
    }
}
