/*
 * Handles the server reply to saving a collection from the create screen. On a good result, it
 * copies the server's record id into the collection when creating rather than editing, returns the
 * collection under "object" with RESULT_OK and finishes the screen. A refused save shows a toast
 * looked up from the result's scode, and a failed request shows the generic sys000 toast.
 */
package com.quanorel.ingage.app.activity.colleagueCollection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonRecordResult;
import com.quanorel.ingage.app.JsonElement.JsonCollection;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CollectSaveCallback extends ResultHandler
{
  CollectSaveCallback(CollectCreate create, Context context, JsonCollection jsonCollection)
  {
    super(context);
    activity = create;
    collection = jsonCollection;
  }
  
  final CollectCreate activity;
  final JsonCollection collection;
  
  @Override
  protected void onSuccess(JsonElement result)
  {
    // The reply is stored on the activity; the cast expects a JsonRecordResult.
    activity.saveResult = ((JsonRecordResult)result);
    if (activity.saveResult.isResultOk())
    {
      Intent intent = new Intent();
      // Edits keep the existing id; only new collections take the id the server assigned.
      if (!activity.edit) {
        collection.id = activity.saveResult.recordId;
      }
      intent.putExtra("object", collection);
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    }
    else
    {
      String str = StringResources.getStringByName(getContext(), 
        activity.saveResult.scode);
      LabelUtils.makeLabelToast(activity, str, Toast.LENGTH_SHORT).show();
    }
  }
  
  @Override
  protected void onErrorHandled()
  {
    LabelUtils.makeLabelToast(activity, LabelUtils.getLabelFromApp(R.string.sys000), Toast.LENGTH_SHORT).show();
  }
}
