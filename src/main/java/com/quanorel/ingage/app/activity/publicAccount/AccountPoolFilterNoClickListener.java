package com.quanorel.ingage.app.activity.publicAccount;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AccountPoolFilterNoClickListener
  implements View.OnClickListener
{
  final AccountHighSeaPoolList list;

  AccountPoolFilterNoClickListener(AccountHighSeaPoolList list)
  {
    this.list = list;
  }

  @Override
  public void onClick(View view)
  {
    NBSEventTrace.onClickEvent(view);

    // Set before requestEntityTypes, so "N" is in place when that call runs.
    this.list.scanMode = "N";
    this.list.requestEntityTypes();
  }
}
