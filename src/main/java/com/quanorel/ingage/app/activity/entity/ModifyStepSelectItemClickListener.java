/*
 * Marks one selection row of the ModifyStep screen as chosen: it stores the row's id as text in
 * stepValue and moves the tick to that row.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.R;

class ModifyStepSelectItemClickListener
  implements View.OnClickListener
{

    ModifyStepSelectItemClickListener(ModifyStep modifystep, JsonSelectItem jsonselectitem)
    {
        step = modifystep;
        item = jsonselectitem;

    }

    ModifyStep step;
    JsonSelectItem item;
    public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
        step.stepValue.setItemValue(item.getSelectItemId() + "");
        // All ticks are hidden first and the clicked row's own tick is shown afterwards, so only
        // one stays visible.
        for (int i = 0; i < step.selectionViews.size(); i++)
            step.selectionViews.get(i).setVisibility(View.GONE);

        v.findViewById(R.id.selected).setVisibility(View.VISIBLE);
    }
}
