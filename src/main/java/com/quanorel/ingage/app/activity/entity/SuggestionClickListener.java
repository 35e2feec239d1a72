/*
 * Fills the search box from a list of suggestions and hides the add-data area.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

class SuggestionClickListener
  implements View.OnClickListener
{

    SuggestionClickListener(ObjectList objectfragment, ArrayList arraylist)
    {
        list = objectfragment;
        items = arraylist;

    }

    ObjectList list;
    ArrayList items;
    public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
        // Each pass overwrites the text, so the box ends up holding the last item; an empty list
        // changes nothing. Items must be CharSequences.
        for (int i = 0; i < items.size(); i++)
        {
            list.addDataLayout.setVisibility(View.GONE);
            list.searchEdit.setText((CharSequence)items.get(i));
        }

    }
}
