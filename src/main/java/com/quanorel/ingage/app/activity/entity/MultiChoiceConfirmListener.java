/*
 * Applies the ticks of a multi-choice dialog once it is confirmed: shows the chosen names in a
 * TextView and stores the chosen ids in the data holder.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.DialogInterface;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonCheckItem;
import com.quanorel.ingage.app.JsonElement.JsonItem;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

class MultiChoiceConfirmListener implements DialogInterface.OnClickListener
{
  final EntityDataHolder holder;
  final boolean[] checked;
  final List choices;
  final TextView display;
  final JsonItem item;

  MultiChoiceConfirmListener(EntityDataHolder dataHolder, boolean[] zs, List list, TextView view,
      JsonItem jsonItem)
  {
    this.holder = dataHolder;
    this.checked = zs;
    this.choices = list;
    this.display = view;
    this.item = jsonItem;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    StringBuilder sb = new StringBuilder();
    Set ids = new HashSet();
    // checked and choices share indexes; e.g. checked {true,false,true} over names A,B,C displays
    // "A,C" and collects the ids of A and C.
    for (int i = 0; i < this.checked.length; i++)
      if (this.checked[i]) {
        sb.append(((JsonCheckItem)this.choices.get(i)).getCheckItemName())
            .append(",");
        ids.add(((JsonCheckItem)this.choices.get(i)).getCheckItemId());
      }
    // The trailing comma is cut off; when nothing is ticked, the display is emptied.
    if (sb.length() > 0)
      this.display.setText(sb.substring(0, sb.length() - 1));
    else {
      this.display.setText("");
    }
    // The same id set is stored twice, under the parameter key and under the bare property name,
    // each time in its own ItemValue.
    this.holder.fieldValues.put(EntityDataHolder.buildParamKey(this.item.getEntryPropertyName()), this.holder.new ItemValue(2, ids));
    this.holder.dataCollector.putEntry(this.item.getEntryPropertyNameOnly(), this.holder.new ItemValue(2, ids));
    dialog.dismiss();
  }
}
