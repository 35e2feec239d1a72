/*
 * Handles the reply to deleting a collection from the item-list screen. A good result sets
 * RESULT_OK with an empty intent and finishes the screen. A refused delete and a failed request
 * both show the generic sys000 toast and leave the screen open.
 */
package com.quanorel.ingage.app.activity.colleagueCollection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonRecordResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DeleteCallback extends ResultHandler
{

  DeleteCallback(CollectItemList list, Context context)
  {
    super(context);
    activity = list;
  }
  
  final CollectItemList activity;
  
  @Override
  protected void onSuccess(JsonElement result)
  {
    // Stored on the activity; the cast expects a JsonRecordResult reply.
    activity.deleteResult = ((JsonRecordResult)result);
    if (activity.deleteResult.isResultOk())
    {
      Intent intent = new Intent();
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    }
    else
    {
      LabelUtils.makeLabelToast(activity, 
        LabelUtils.getLabelFromApp(R.string.sys000), Toast.LENGTH_SHORT).show();
    }
  }
  
  @Override
  protected void onErrorHandled()
  {
    LabelUtils.makeLabelToast(activity, LabelUtils.getLabelFromApp(R.string.sys000), Toast.LENGTH_SHORT).show();
  }
}
