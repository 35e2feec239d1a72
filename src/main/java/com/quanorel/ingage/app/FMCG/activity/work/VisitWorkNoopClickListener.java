/*
 * Click listener on the visit work list that records the click with NBSEventTrace and takes no
 * other action.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class VisitWorkNoopClickListener  implements View.OnClickListener {
    final VisitWorkList owner;

    VisitWorkNoopClickListener(VisitWorkList visitworklist) {
        owner = visitworklist;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
    }
}
