/*
 * Opens WxCustomizeAccount to pick accounts for the current object. It passes the object's id as
 * instanceId, the full detail, and the choose-for-object flag with list type 1, then expects a
 * result under request code 77.
 */
package com.quanorel.ingage.app.activity.customize;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.WXDashboard.WxCustomizeAccount;

class WxAccountClickListener implements View.OnClickListener {
   final CustomizeMain customizeMain;

   WxAccountClickListener(CustomizeMain customizeMain) {
      this.customizeMain = customizeMain;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      Intent intent = new Intent();
      intent.setClass(this.customizeMain, WxCustomizeAccount.class);
      intent.putExtra("instanceId", this.customizeMain.objectTitle.id);
      intent.putExtra("detail", this.customizeMain.detail);
      intent.putExtra("choose_for_object", true);
      intent.putExtra("list_type", 1);
      this.customizeMain.startActivityForResult(intent, 77);
   }
}
