/*
 * Click handler that reports the click to the event trace and then has the adapter accept the task
 * for the item it was created for.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class TitleExitClickListener implements android.view.View.OnClickListener {

    final ScheduleTaskAdapter outer;

    final JsonElementTitle title;

    TitleExitClickListener(ScheduleTaskAdapter outer, JsonElementTitle title) {
        this.outer = outer;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.outer.acceptTask(this.title);
    }
}
