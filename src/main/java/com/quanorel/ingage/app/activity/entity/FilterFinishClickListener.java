/*
 * Click listener holding a ListFilter; a click is first traced by NBSEventTrace and then closes
 * the filter screen through its finish call.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FilterFinishClickListener
  implements View.OnClickListener
{

    FilterFinishClickListener(ListFilter listfilter)
    {
        filter = listfilter;
    }

    ListFilter filter;
    public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
        filter.finish();
    }
}
