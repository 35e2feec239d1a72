/*
 * Receives the bottom dialog's dismiss callback set by CallOptionClickListener, casts the item to
 * a String phone number and opens an SMS to it with empty text.
 */
package com.quanorel.ingage.app.activity.colleague;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class SmsOptionSelectListener
  implements BottomDialogNew.DismissListener
{
  final CallOptionClickListener parent;

  SmsOptionSelectListener(CallOptionClickListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onDismiss(Object item)
  {
    String phone = (String)item;
    IntentHelper.sendSms(parent.holder.adapter.context, phone, "");
  }
}
