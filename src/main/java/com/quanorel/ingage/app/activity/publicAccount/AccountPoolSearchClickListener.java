/*
 * Opens the search screen from the account pool list, passing mode 11, an empty starting text, the
 * list's claim limit and claimed count, and the pool being shown.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.SelectSearch;

class AccountPoolSearchClickListener
  implements View.OnClickListener
{
  final AccountHighSeaPoolList list;

  AccountPoolSearchClickListener(AccountHighSeaPoolList list)
  {
    this.list = list;
  }

  @Override
  public void onClick(View view)
  {
    NBSEventTrace.onClickEvent(view);

    SelectSearch.start(this.list, 11, "", this.list.limitNum, this.list.claimedNum, this.list.highSeaPool);
  }
}
