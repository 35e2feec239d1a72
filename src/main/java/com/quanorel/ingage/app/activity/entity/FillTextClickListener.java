/*
 * Copies the ObjectList's current search keyword back into its search box; setting the text also
 * fires any text watchers on that box.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FillTextClickListener
  implements View.OnClickListener
{

    FillTextClickListener(ObjectList objectfragment)
    {
        list = objectfragment;
    }

    ObjectList list;
    public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
        list.searchEdit.setText(list.getSearchKeyword());
    }
}
