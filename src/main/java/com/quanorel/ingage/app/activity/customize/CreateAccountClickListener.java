package com.quanorel.ingage.app.activity.customize;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.market.CreateAccounts;

/**
 * Opens CreateAccounts to pick accounts for the current object. It passes the object's id as
 * campaignId, the full detail, and flags that mark the pick as coming from this object with list
 * type 1.
 */
class CreateAccountClickListener implements View.OnClickListener {
   final CustomizeMain customizeMain;

   CreateAccountClickListener(CustomizeMain customizeMain) {
      this.customizeMain = customizeMain;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      Intent intent = new Intent();
      intent.setClass(this.customizeMain, CreateAccounts.class);
      intent.putExtra("campaignId", this.customizeMain.objectTitle.id);
      intent.putExtra("from_more_app", true);
      intent.putExtra("detail", this.customizeMain.detail);
      intent.putExtra("choose_for_object", true);
      intent.putExtra("list_type", 1);
      // Request code 77 is also used by WxAccountClickListener, so both results come back with the
      // same code.
      this.customizeMain.startActivityForResult(intent, 77);
   }
}
