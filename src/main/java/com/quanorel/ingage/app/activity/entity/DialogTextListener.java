/*
 * Stores the text chosen in the bottom activity dialog as the holder's selectedAddress. The
 * dbcRelation2 toasts put that value in place of {replace}.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.app.widget.BottomNewDialogActivity;

class DialogTextListener
  implements BottomNewDialogActivity.TextSelectListener
{
  final SelectDialogClick dialogClick;

  DialogTextListener(SelectDialogClick dialogClick)
  {
    this.dialogClick = dialogClick;
  }
  
  @Override
  public void onTextSelected(String text)
  {
    this.dialogClick.holder.selectedAddress = text;
  }
}
