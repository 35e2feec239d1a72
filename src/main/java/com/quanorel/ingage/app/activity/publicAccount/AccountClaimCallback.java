/*
 * Handles the server reply to claiming one account from the account pool list. On status code "0"
 * it marks the account claimed, swaps the row's claim button for the claimed label, adds one to
 * the list's claimed count and redraws the counter, sets the activity result to OK and shows a
 * success toast. Codes lead025 and account024 show their message with the pool limit put in place
 * of "N". Any other code shows the message whose resource name is the code.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AccountClaimCallback extends ResultHandler
{
  final AccountHighSeaPoolList list;
  final JsonHighSeaAccount account;
  final TextView claimButton;
  final TextView claimedLabel;

  /**
   * Keeps the row's claim button and claimed label so the reply updates the row that was tapped.
   */
  AccountClaimCallback(AccountHighSeaPoolList list, Context context, JsonHighSeaAccount account, TextView claimButton, TextView claimedLabel)
  {
    super(context);
    this.list = list;
    this.account = account;
    this.claimButton = claimButton;
    this.claimedLabel = claimedLabel;
  }

  @Override
  protected void onSuccess(JsonElement json)
  {
    JsonHighSeaPools container = (JsonHighSeaPools)json;
    if (container != null) {
      if (container.scode.equals("0"))
      {
        this.account.isReleased = true;
        this.list.tabs.get(this.list.currentTab).adapter.notifyDataSetChanged();

        this.claimButton.setVisibility(View.GONE);
        this.claimedLabel.setVisibility(View.VISIBLE);
        // Example: with claimedNum 3 and limitNum 10, the count becomes 4, so {replace1} becomes 4
        // and {replace2} becomes 10.
        this.list.claimedNum = (this.list.claimedNum + 1L);
        this.list.claimedView.setText(LabelUtils.getTemplateString(this.list, R.string.claimed).replace("{replace1}", "" + this.list.claimedNum).replace("{replace2}", "" + this.list.limitNum));

        // RESULT_OK tells the screen that opened this list that a claim went through.
        this.list.setResult(Activity.RESULT_OK);
        LabelUtils.makeResToast(this.list, R.string.claim_success, 0).show();
      } else if (("lead025".equals(container.scode)) || ("account024".equals(container.scode))) {
        // String.replace swaps every "N" in the raw text. The limit used is the pool's limitNum,
        // not the list's.
        LabelUtils.makeLabelToast(getContext(), LabelUtils.getRaw(StringResources.getStringByName(getContext(), container.scode)).replace("N", "" + this.list.highSeaPool.limitNum), 0).show();
      }
      else
        LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), container.scode), 0).show();
    }
  }

  /**
   * Empty on purpose: a failed request leaves the row and counters as they were.
   */
  @Override
  protected void onErrorHandled()
  {
  }
}
