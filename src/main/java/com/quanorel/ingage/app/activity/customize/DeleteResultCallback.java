/*
 * Handles the server reply to a delete request. An scode of "0" means success: it launches a
 * background worker for the adv-search path and customizes key with the deleted id, then closes
 * CustomizeMain as deleted.
 */
package com.quanorel.ingage.app.activity.customize;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.WorkerLauncher;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DeleteResultCallback extends ResultHandler {
   final CustomizeMain customizeMain;
   final long objectId;

   DeleteResultCallback(CustomizeMain customizeMain, Context context, long objectId) {
      super(context);
      this.customizeMain = customizeMain;
      this.objectId = objectId;
   }

   @Override
   protected void onSuccess(JsonElement result) {
      JsonActionResult actionResult = (JsonActionResult)result;
      if(actionResult.scode.equals("0")) {
         WorkerLauncher.launchWorker(this.customizeMain.getApplicationContext(), new String[]{"/mobile/customize/adv-search.action"}, "customizes", this.objectId);
         this.customizeMain.finishAsDeleted();
      } else {
         // Any other scode is used as the name of a string resource, and that text is shown as the
         // error toast.
         LabelUtils.makeLabelToast(this.customizeMain, StringResources.getStringByName(this.customizeMain, actionResult.scode), 0).show();
      }

   }

   @Override
   protected void onErrorHandled() {
   }
}
