/*
 * On click, records the event, sets the list's scan mode to "Y" and asks the list to request
 * entity types. The manual listener does the same with "N".
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AccountPoolScanCardListener
  implements View.OnClickListener
{
  final AccountHighSeaPoolList list;

  AccountPoolScanCardListener(AccountHighSeaPoolList list)
  {
    this.list = list;
  }

  @Override
  public void onClick(View view)
  {
    NBSEventTrace.onClickEvent(view);

    this.list.scanMode = "Y";
    this.list.requestEntityTypes();
  }
}
