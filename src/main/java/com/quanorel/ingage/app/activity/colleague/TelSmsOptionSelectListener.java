package com.quanorel.ingage.app.activity.colleague;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

/**
 * Handles the bottom dialog's dismiss callback by casting the item to a String phone number and
 * opening an SMS to it through IntentHelper.sendSms with empty text.
 */
class TelSmsOptionSelectListener
  implements BottomDialogNew.DismissListener
{
  final ColleagueListAdapter.BaseColleagueHolder holder;

  TelSmsOptionSelectListener(ColleagueListAdapter.BaseColleagueHolder holder)
  {
    this.holder = holder;
  }
  
  @Override
  public void onDismiss(Object item)
  {
    String str = (String)item;
    IntentHelper.sendSms(holder.adapter.context, str, "");
  }
}
