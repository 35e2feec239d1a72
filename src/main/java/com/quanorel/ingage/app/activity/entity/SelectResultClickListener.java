/*
 * Sends the filter's selectedStates back to the calling screen under the "selected" extra with
 * RESULT_OK, then closes the ListFilter screen so the caller can apply the chosen filter values.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectResultClickListener
  implements View.OnClickListener
{

    SelectResultClickListener(ListFilter listfilter)
    {
        filter = listfilter;

    }

    ListFilter filter;
    public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
        Intent i = new Intent();
        i.putExtra("selected", filter.selectedStates);
        filter.setResult(Activity.RESULT_OK, i);
        filter.finish();
    }
}
