package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

/**
 * The clicked row's position in its group is used as the index into the boolean array stored under
 * key.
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
                boolean b[] = filter.selectedStates.get(key);
                // Flips the flag of the row's position in its own group and swaps the tick image to
                // match. A view not found in selectionViews changes nothing.
                int position = ((ViewGroup) v.getParent()).indexOfChild(v);
                b[position] = !b[position];
                selected.setImageResource(b[position] ? R.drawable.box_tick : R.drawable.box_blank);
                break;
            }
    }
}
