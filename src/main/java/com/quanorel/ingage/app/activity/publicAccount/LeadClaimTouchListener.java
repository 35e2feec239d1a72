/*
 * Drives a lead row's claim button. A touch down starts the claim through the list, and hold
 * changes switch the button between its pressed and normal look.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.graphics.Color;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class LeadClaimTouchListener
  implements OnTouchHoldListener
{
  final LeadHighSeaPoolList.HighSeaLeadAdapter adapter;
  final LeadHighSeaPoolList.HighSeaLeadAdapter.LeadViewHolder viewHolder;
  final JsonHighSeaLead lead;

  LeadClaimTouchListener(LeadHighSeaPoolList.HighSeaLeadAdapter adapter, LeadHighSeaPoolList.HighSeaLeadAdapter.LeadViewHolder viewHolder, JsonHighSeaLead lead)
  {
    this.adapter = adapter;
    this.viewHolder = viewHolder;
    this.lead = lead;
  }

  @Override
  public void onTouchDown()
  {
    // The claim starts on touch down. The row's button and label go along so the reply can update
    // this row.
    this.adapter.list.claimLead(this.lead, this.viewHolder.claimButton, this.viewHolder.claimedView);
  }

  @Override
  public void onHoldChanged(boolean hold)
  {
    if (hold)
    {
      // Pressed look: white text on the clicked background.
      this.viewHolder.claimButton.setTextColor(Color.parseColor("#FFFFFFFF"));
      this.viewHolder.claimButton.setBackgroundResource(R.drawable.blue_clicked);
    }
    else
    {
      // Normal look: blue text on the normal background.
      this.viewHolder.claimButton.setTextColor(Color.parseColor("#FF2898E0"));
      this.viewHolder.claimButton.setBackgroundResource(R.drawable.blue_normal);
    }
  }
}
