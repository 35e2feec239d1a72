/*
 * Fills the IosBottomDialog found in ApprovalDetail with two actions and makes it visible. The
 * three arrays match by index. The delete label pairs with a fixed ARGB color and
 * DeleteOptionClick. The edit_and_save label pairs with the dialog_text_blue color and
 * EditOptionClick. Both handlers reach the activity through this object's detail field.
 */
package com.quanorel.ingage.app.activity.approval;

import android.graphics.Color;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;

class MoreOptionsClick implements View.OnClickListener {

  final ApprovalDetail detail;

  MoreOptionsClick(ApprovalDetail detail) {
    this.detail = detail;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    IosBottomDialog dialog = (IosBottomDialog) detail.findViewById(R.id.ios_bottom_dialog);
    dialog.setButtons(
        new String[]{LabelUtils.getLabelFromApp(R.string.delete),
            LabelUtils.getLabelFromApp(R.string.edit_and_save)},
        new int[]{Color.parseColor("#FFFD472B"), detail.getResources().getColor(R.color.dialog_text_blue)},
        new View.OnClickListener[]{new DeleteOptionClick(this), new EditOptionClick(this)});
    dialog.setVisibility(View.VISIBLE);
  }
}
