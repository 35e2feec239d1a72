package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

/**
 * The clicked row's position in selectionViews is used as the index into the boolean array stored
 * under key.
 */
class TickToggleListener
  implements View.OnClickListener
{

    TickToggleListener(ListFilter listfilter, String s)
    {
        filter = listfilter;
        key = s;
    }

    ListFilter filter;
    String key;
    public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
        ImageView selected = (ImageView)v.findViewById(R.id.selected);
        for (int i = 0; i < filter.selectionViews.size(); i++)
            if (selected == filter.selectionViews.get(i))
            {
                boolean b[] = (boolean[])filter.selectedStates.get(key);
                // Flips the flag and swaps the tick image to match. A view not found in
                // selectionViews changes nothing.
                b[i] = !b[i];
                selected.setImageResource(b[i] ? R.drawable.box_tick : R.drawable.box_blank);
                break;
            }
    }
}
