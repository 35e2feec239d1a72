/*
 * Dials the number picked in the bottom dialog built by CallOptionClickListener, after moving that
 * listener's colleague uid to the front of the common_call recent list; the item must be a String.
 */
package com.quanorel.ingage.app.activity.colleague;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class CallOptionSelectListener
  implements BottomDialogNew.ItemClickListener
{
  final CallOptionClickListener parent;

  CallOptionSelectListener(CallOptionClickListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onItemClick(Object item)
  {
    String phone = (String)item;
    ColleagueRecentUtils.addRecentId(parent.holder.adapter.context, "common_call", parent.colleague.uid);
    IntentHelper.callNumber(parent.holder.adapter.context, phone);
  }
}
