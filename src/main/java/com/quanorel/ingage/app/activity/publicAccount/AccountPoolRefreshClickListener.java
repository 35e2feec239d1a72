/*
 * Reloads the account pool list's data on click, after recording the click with the tracing agent.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AccountPoolRefreshClickListener
  implements View.OnClickListener
{
  final AccountHighSeaPoolList list;

  AccountPoolRefreshClickListener(AccountHighSeaPoolList list)
  {
    this.list = list;
  }

  @Override
  public void onClick(View view)
  {
    NBSEventTrace.onClickEvent(view);this.list.loadData();
  }
}
