/*
 * Confirm handler for the delete dialog: it records the click, then has the item-list activity
 * delete the collection it shows, reaching that activity through the DeleteClickListener that
 * built the dialog.
 */
package com.quanorel.ingage.app.activity.colleagueCollection;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmDeleteClickListener implements View.OnClickListener
{
  ConfirmDeleteClickListener(DeleteClickListener parent)
  {
    this.parent = parent;
  }
  
  final DeleteClickListener parent;
  
  @Override
  public void onClick(View v)
  {
    NBSEventTrace.onClickEvent(v);
    parent.activity.deleteCollection(parent.activity.collection);
  }
}
