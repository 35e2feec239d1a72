/*
 * Handles the server reply to an account claim started by HighSeaAccountAdapter.claimAccount. A
 * reply with scode "0" does four things: it marks the account released, adds it to the adapter's
 * claimedItems, redraws the list and sets the hosting activity's result. Any other scode only
 * shows a toast, built from the string resource named after that code. A null reply does nothing.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.publicAccount.JsonHighSeaAccount;
import com.quanorel.ingage.app.activity.publicAccount.JsonHighSeaPools;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AccountClaimCallback extends ResultHandler {

    /**
     * The adapter whose claimedItems, activityContext and highSeaPool this callback reads and
     * changes on success.
     */
    final HighSeaAccountAdapter adapter;
    final JsonHighSeaAccount account;

    AccountClaimCallback(final HighSeaAccountAdapter adapter, final Context context,
                         final JsonHighSeaAccount account) {
        super(context);
        this.adapter = adapter;
        this.account = account;
    }

    @Override
    protected void onSuccess(final JsonElement result) {
        final JsonHighSeaPools jsonHighSeaPools = (JsonHighSeaPools) result;
        if (jsonHighSeaPools != null) {
            if (jsonHighSeaPools.scode.equals("0")) {
                // isReleased must be set before notifyDataSetChanged, because the rebind reads it
                // to swap the claim button for the claimed label.
                account.isReleased = true;
                adapter.claimedItems.add(account);
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                // The whole claimedItems list is sent, so each success replaces the result with
                // every account claimed so far in this adapter.
                intent.putExtra("values", adapter.claimedItems);
                ((AsyncBaseActivity) this.adapter.activityContext).setResult(Activity.RESULT_OK, intent);
                LabelUtils.makeResToast(adapter.activityContext, R.string.claim_success, Toast.LENGTH_SHORT).show();
            } else if ("lead025".equals(jsonHighSeaPools.scode) || "account024".equals(jsonHighSeaPools.scode)) {
                // Each "N" in the named string is replaced by the pool's limitNum, so a limit of
                // 20 turns each "N" into "20".
                LabelUtils.makeLabelToast(getContext(),
                        StringResources.getStringByName(getContext(), jsonHighSeaPools.scode).replace("N", adapter.highSeaPool.limitNum + ""), Toast.LENGTH_SHORT).show();
            } else {
                LabelUtils.makeLabelToast(getContext(),
                        StringResources.getStringByName(getContext(), jsonHighSeaPools.scode), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Nothing extra is done on error; the list and the activity result stay as they were.
     */
    @Override
    protected void onErrorHandled() {

    }
}
