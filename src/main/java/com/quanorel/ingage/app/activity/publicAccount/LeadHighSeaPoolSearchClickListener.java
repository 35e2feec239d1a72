/*
 * Opens the search screen from the lead pool list, passing mode 12, an empty starting text, the
 * list's claim limit and claimed count, and the pool shown.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.SelectSearch;

class LeadHighSeaPoolSearchClickListener
  implements View.OnClickListener
{
  final LeadHighSeaPoolList list;

  LeadHighSeaPoolSearchClickListener(LeadHighSeaPoolList list)
  {
    this.list = list;
  }

  @Override
  public void onClick(View v)
  {
    NBSEventTrace.onClickEvent(v);

    SelectSearch.start(this.list, 12, "", this.list.limitNum, this.list.claimedNum, this.list.highSea);
  }
}
