/*
 * Click handler for the @ button on a work-tool detail screen. It first opens the colleague picker
 * through the detail activity, then records an analytics event chosen by that activity's atType.
 */
package com.quanorel.ingage.app.activity.workTools;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

class AtButtonClickListener implements View.OnClickListener {
    final WorkToolDetail detail;

    AtButtonClickListener(WorkToolDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        detail.openAtSelector();
        // An atType of 0 logs nothing. Values 1 to 4 each pick one of the four event names below,
        // and any other value falls through the default branch with nothing logged.
        if(detail.atType != 0) {
            switch (detail.atType) {
                case 1:
                    AnalyticsEvents.trackEvent(detail, "event_workreport_at");
                    break;
                case 2:
                    AnalyticsEvents.trackEvent(detail, "event_approval_at");
                    break;
                case 3:
                    AnalyticsEvents.trackEvent(detail, "event_task_at");
                    break;
                case 4:
                    AnalyticsEvents.trackEvent(detail, "event_schedule_at");
                    break;
                default:
                    break;
            }
        }
    }
}
