/*
 * Fills the shared bottom sheet with postpone choices from the delay string array and shows it;
 * the chosen index goes to DelaySelectListener. All-day schedules get only the entries from index
 * 2 on, while timed schedules and any other item type get every entry. Nothing is shown when the
 * activity has no bottom sheet, though the analytics event is still sent.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class DelayClickListener implements android.view.View.OnClickListener {

    final ScheduleTaskAdapter.ItemViewHolder outer;

    final JsonElementTitle title;

    DelayClickListener(ScheduleTaskAdapter.ItemViewHolder itemViewHolder, JsonElementTitle title) {
        this.outer = itemViewHolder;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        AnalyticsEvents.trackEvent(this.outer.outer.context, "event_home_delay");
        BottomDialogNew bottomDialog = ((AsyncFragmentActivity) this.outer.outer.context).bottomDialog;
        String[] delayOptions = this.outer.outer.context.getResources().getStringArray(R.array.delay);
        if (bottomDialog != null) {
            bottomDialog.clearItems();
            bottomDialog.setItemClickListener(new DelaySelectListener(this));
            // All-day schedules skip the first two (hour-based) options
            if (this.title instanceof JsonSchedule && ((JsonSchedule) this.title).isAllDay == 1L) {
                // The count passed here must match how many items the loop below adds, so it is
                // reduced by 2 for the all-day case.
                bottomDialog.configure(false, (String) null, 0, delayOptions.length - 2);
            } else {
                bottomDialog.configure(false, (String) null, 0, delayOptions.length);
            }

            if (this.title instanceof JsonSchedule) {
                if (((JsonSchedule) this.title).isAllDay == 1L) {
                    for (int j = 2; j < delayOptions.length; ++j) {
                        // Items keep their array index as value rather than being renumbered, so
                        // with six entries an all-day schedule shows four rows keyed 2 to 5, and
                        // DelaySelectListener maps them to the day-based and custom cases.
                        bottomDialog.addItem(delayOptions[j], j);
                    }
                } else {
                    for (int i = 0; i < delayOptions.length; ++i) {
                        bottomDialog.addItem(delayOptions[i], i);
                    }
                }
            } else {
                for (int i = 0; i < delayOptions.length; ++i) {
                    bottomDialog.addItem(delayOptions[i], i);
                }
            }

            bottomDialog.setVisibility(View.VISIBLE);
        }

    }
}
