/*
 * Dials the number picked in the bottom dialog for the given holder and colleague. The item must
 * be a String, and the colleague's uid is moved to the front of the common_call recent list before
 * IntentHelper.callNumber runs with the adapter's context.
 */
package com.quanorel.ingage.app.activity.colleague;

import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class TelCallOptionSelectListener
  implements BottomDialogNew.ItemClickListener
{
  final ColleagueListAdapter.BaseColleagueHolder holder;

  final JsonColleague colleague;
  
  TelCallOptionSelectListener(ColleagueListAdapter.BaseColleagueHolder holder, JsonColleague colleague)
  {
    this.holder = holder;
    this.colleague = colleague;
  }
  
  @Override
  public void onItemClick(Object item)
  {
    String str = (String)item;
    ColleagueRecentUtils.addRecentId(holder.adapter.context, "common_call", colleague.uid);
    IntentHelper.callNumber(holder.adapter.context, str);
  }
}
