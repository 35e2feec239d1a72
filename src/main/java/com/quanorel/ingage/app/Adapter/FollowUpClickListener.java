/*
 * Shows the shared bottom sheet with two follow-up choices, creating a schedule or creating a
 * task, each wired to a listener held by the view holder.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomDialogNew;

class FollowUpClickListener implements android.view.View.OnClickListener {

    final ScheduleTaskAdapter.ItemViewHolder outer;

    FollowUpClickListener(ScheduleTaskAdapter.ItemViewHolder itemViewHolder) {
        this.outer = itemViewHolder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        AnalyticsEvents.trackEvent(this.outer.outer.context, "event_home_followUp");
        // The activity must have its bottomDialog set here, as it is used directly.
        BottomDialogNew bottomDialog = ((AsyncFragmentActivity) this.outer.outer.context).bottomDialog;
        // The count 2 matches the two rows added next.
        bottomDialog.configure(false, (String) null, 0, 2);
        // The schedule row uses the holder's commitListener and the task row its dismissListener;
        // swapping them swaps what each row does.
        bottomDialog.addItemWithListener(LabelUtils.getTemplateString(this.outer.outer.context, R.string.create_schedule), this.outer.commitListener);
        bottomDialog.addItemWithListener(LabelUtils.getTemplateString(this.outer.outer.context, R.string.task_create), this.outer.dismissListener);
        bottomDialog.setVisibility(View.VISIBLE);
    }
}
