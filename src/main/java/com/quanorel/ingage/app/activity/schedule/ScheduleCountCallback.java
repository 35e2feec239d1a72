/*
 * Shows the number of pending schedules in a top message bar on the Schedule activity. An OK reply
 * is kept as pendingSchedules. If it holds any schedules, the count bubble is resized and filled,
 * and the bar is shown with a click handler that opens the unconfirmed list. Otherwise the bar is
 * hidden. A failed reply shows a toast named by its scode.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonSchedules;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ScheduleCountCallback extends ResultHandler {
    final Schedule schedule;

    ScheduleCountCallback(Schedule schedule, Context context) {
        super(context);
        this.schedule = schedule;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonSchedules r = (JsonSchedules) result;

        if (r.isResultOk()) {
            // It is stored on the activity because OpenUnconfirmedClickListener later reads
            // pendingSchedules from there, not from this reply.
            schedule.pendingSchedules = r;
            int count = schedule.pendingSchedules.schedules.size();
            if (count > 0) {
                // The bubble is resized for the count before the text is set. For example, a count
                // of 12 is shown as the text "12".
                schedule.updateBubbleWidth(count, schedule.findViewById(R.id.count));
                ((TextView) schedule.findViewById(R.id.count)).setText("" + count);
                schedule.findViewById(R.id.top_message).setVisibility(View.VISIBLE);
                schedule.findViewById(R.id.top_message).setOnClickListener(new OpenUnconfirmedClickListener(this));
            } else {
                // With a count of zero the bar is hidden, so an empty list cannot be opened from
                // it.
                schedule.findViewById(R.id.top_message).setVisibility(View.GONE);
            }
        } else {
            LabelUtils.makeLabelToast(schedule, StringResources.getStringByName(getContext(), r.scode),
                    Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onErrorHandled() {
    }
}
