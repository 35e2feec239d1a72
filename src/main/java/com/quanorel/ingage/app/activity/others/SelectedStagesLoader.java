/*
 * Response handler for a stages request made from Selected. It keeps the element and list position
 * that started the request. On success it opens the stage dialog for them or shows a toast with an
 * error message.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonOpptunitySearchStages;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class SelectedStagesLoader extends ResultHandler {
   final Selected activity;
   final JsonElement element;
   final int position;

   SelectedStagesLoader(final Selected activity, final Context context,
         final JsonElement element, final int position) {
      super(context);
      this.activity = activity;
      this.element = element;
      this.position = position;
   }

   @Override
   protected void onErrorHandled() {

   }

   @Override
   protected void onSuccess(final JsonElement result) {
      final JsonOpptunitySearchStages responseStages = (JsonOpptunitySearchStages) result;
      // Only scode "0" opens the dialog. Any other value, including null, is used as a
      // string-resource name to look up the toast text.
      if ("0".equals(responseStages.scode)) {
         activity.showStageDialog(responseStages.stages, element, position);
      } else {
         // show the message looked up for the returned error code
         LabelUtils.makeLabelToast(getContext(),
               StringResources.getStringByName(getContext(), responseStages.scode), Toast.LENGTH_SHORT)
               .show();
      }
   }
}
