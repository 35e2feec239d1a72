/*
 * Click handler that reports the click to the event trace and then opens the adapter's reject
 * dialog for the item it was created for.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class TitleCompleteClickListener implements android.view.View.OnClickListener {

    final ScheduleTaskAdapter outer;

    final JsonElementTitle title;

    TitleCompleteClickListener(ScheduleTaskAdapter scheduleTaskAdapter, JsonElementTitle title) {
        this.outer = scheduleTaskAdapter;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.outer.showRejectDialog(this.title);
    }
}
