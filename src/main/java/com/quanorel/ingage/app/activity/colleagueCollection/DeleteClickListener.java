/*
 * Delete action of the item-list screen: instead of deleting at once, it shows a two-button dialog
 * with the hint title, a delete question, and delete and cancel labels. Both dialog listeners
 * receive this object, so the confirm side can reach the activity and its collection.
 */
package com.quanorel.ingage.app.activity.colleagueCollection;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class DeleteClickListener implements View.OnClickListener
{
  final CollectItemList activity;
  
  DeleteClickListener(CollectItemList list)
  {
    this.activity = list;
  }
  
  @Override
  public void onClick(View v)
  {
    NBSEventTrace.onClickEvent(v);
    UiHelper.showTwoButtonCallbackDialog(this.activity, 
      LabelUtils.getTemplateString(this.activity, R.string.dialog_hint), 
      LabelUtils.getTemplateString(this.activity, R.string.whether_delete_the_collect), 
      LabelUtils.getTemplateString(this.activity, R.string.delete), 
      LabelUtils.getTemplateString(this.activity, R.string.cancel), 
      new CancelClickListener(this), new ConfirmDeleteClickListener(this));
  }
}
