/*
 * Handles the reply to an account-detail request and opens ModifyAccount with it, passing the
 * current customize title as well. The result comes back under request code 33.
 */
package com.quanorel.ingage.app.activity.customize;

import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.activity.account_all.ModifyAccount;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ModifyAccountCallback extends ResultHandler {
   final CustomizeMain customizeMain;

   ModifyAccountCallback(CustomizeMain customizeMain, Context context) {
      super(context);
      this.customizeMain = customizeMain;
   }

   @Override
   protected void onSuccess(JsonElement result) {
      JsonDetail accountDetail = (JsonDetail)result;
      Intent intent = new Intent();
      intent.setClass(this.customizeMain, ModifyAccount.class);
      // If the reply carries no detail, CustomizeMain's own detail is sent instead, so the edit
      // screen always receives one.
      if(accountDetail != null) {
         intent.putExtra("entity_detail", accountDetail);
      } else {
         intent.putExtra("entity_detail", this.customizeMain.detail);
      }

      intent.putExtra("customizemain_title", ObjectMain.customizeTitle);
      this.customizeMain.startActivityForResult(intent, 33);
   }

   @Override
   protected void onErrorHandled() {
   }
}
