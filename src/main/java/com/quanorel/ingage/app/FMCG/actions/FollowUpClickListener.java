/*
 * Click handler for an item's follow-up button. It records the event_home_followUp event, then
 * reuses the host activity's bottom dialog to offer creating a schedule or a task. The listeners
 * for both choices live on the item holder.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomDialogNew;

class FollowUpClickListener
        implements View.OnClickListener {
    final HomeAdapter.ItemViewHolder outer;

    FollowUpClickListener(HomeAdapter.ItemViewHolder itemViewHolder) {
        this.outer = itemViewHolder;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        AnalyticsEvents.trackEvent(this.outer.adapter.context, "event_home_followUp");
        // The context must be an AsyncFragmentActivity; its shared bottomDialog is reconfigured
        // and refilled on every click.
        BottomDialogNew bottomDialogNew = ((AsyncFragmentActivity) this.outer.adapter.context).bottomDialog;
        bottomDialogNew.configure(false, null, 0, 2);
        bottomDialogNew.addItemWithListener(LabelUtils.getTemplateString(this.outer.adapter.context, R.string.create_schedule), this.outer.createScheduleListener);
        bottomDialogNew.addItemWithListener(LabelUtils.getTemplateString(this.outer.adapter.context, R.string.task_create), this.outer.createTaskListener);
        // The dialog shows only after both items are added.
        bottomDialogNew.setVisibility(View.VISIBLE);
    }
}
