/*
 * Receives the item definitions for ObjectMarketCreate. A response with an ok result is handed to
 * onItemsLoaded and reveals the general container. Any other result shows a toast built from its
 * scode and closes the screen, while a failed request goes to onCreateStart.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonItems;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ObjectMarketCreateLoadCallback extends ResultHandler {

   final ObjectMarketCreate activity;

   ObjectMarketCreateLoadCallback(ObjectMarketCreate activity, Context context) {
      super(context);
      this.activity = activity;
   }


   @Override
   protected void onSuccess(JsonElement element) {
      // The response is stored on the activity before its result is checked, so items is set even
      // when the screen then closes.
      activity.items = (JsonItems) element;
      if (activity.items.isResultOk()) {
         activity.onItemsLoaded(activity.items);
         activity.generalContainer.setVisibility(View.VISIBLE);
      } else {
         LabelUtils.makeLabelToast(getContext(),
                 StringResources.getStringByName(getContext(), activity.items.scode), Toast.LENGTH_SHORT).show();
         activity.finish();
      }
   }

   @Override
   protected void onErrorHandled() {
      activity.onCreateStart();
   }
}
