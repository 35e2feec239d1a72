/*
 * Opens CollectCreate in edit mode for the collection shown on the item-list screen. It passes the
 * collection under "object" with the edit-collection title, sets the empty and edit flags, and
 * waits for a result with request code 41.
 */
package com.quanorel.ingage.app.activity.colleagueCollection;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class EditCollectClickListener implements View.OnClickListener
{
  final CollectItemList activity;
  
  EditCollectClickListener(CollectItemList list)
  {
    this.activity = list;
  }
  
  @Override
  public void onClick(View v)
  {
    NBSEventTrace.onClickEvent(v);
    Intent localIntent = new Intent(this.activity, CollectCreate.class);
    localIntent.putExtra("object", this.activity.collection);
    localIntent.putExtra("title", LabelUtils.getLabelFromApp(R.string.edit_collect));
    localIntent.putExtra("empty", true);
    localIntent.putExtra("edit", true);
    this.activity.startActivityForResult(localIntent, 41);
  }
}
