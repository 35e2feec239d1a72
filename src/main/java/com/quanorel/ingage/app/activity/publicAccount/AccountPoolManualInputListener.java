/*
 * On click, records the event, sets the list's scan mode to "N" and asks the list to request
 * entity types. The scan-card listener does the same with "Y".
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AccountPoolManualInputListener
  implements View.OnClickListener
{
  final AccountHighSeaPoolList list;

  AccountPoolManualInputListener(AccountHighSeaPoolList list)
  {
    this.list = list;
  }

  @Override
  public void onClick(View view)
  {
    NBSEventTrace.onClickEvent(view);

    this.list.scanMode = "N";
    this.list.requestEntityTypes();
  }
}
