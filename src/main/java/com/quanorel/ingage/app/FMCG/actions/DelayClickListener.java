/*
 * Shows the delay options for a list item in the activity's shared bottom dialog, using the labels
 * of the delay string array. Each row carries its index in that array, which DelayChoiceCallback
 * maps to a time offset. For an all-day schedule the first two rows are left out. Every other
 * item, schedule or not, gets the full list.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class DelayClickListener implements View.OnClickListener
{

    final HomeAdapter.ItemViewHolder owner;

    final JsonElementTitle item;

    DelayClickListener(HomeAdapter.ItemViewHolder owner, JsonElementTitle item)
    {
        this.owner = owner;
        this.item = item;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(owner.adapter.context, "event_home_delay");
        BottomDialogNew mBottomDialog = ((AsyncFragmentActivity) owner.adapter.context).bottomDialog;
        String[] colorNames = owner.adapter.context.getResources().getStringArray(R.array.delay);

        if (mBottomDialog != null)
        {
            mBottomDialog.clearItems();
            // The callback keeps this listener so it can reach the view holder and the item when a
            // row is picked.
            mBottomDialog.setItemClickListener(new DelayChoiceCallback(this));
            // all-day schedules skip the first two (hour-based) delay options
            if (item instanceof JsonSchedule && ((JsonSchedule) item).isAllDay == 1)
            {
                // The count must match the rows added below. With six labels, an all-day schedule
                // gets four rows, with values 2 to 5.
                mBottomDialog.configure(false, null, 0, colorNames.length - 2);
            }
            else
            {
                mBottomDialog.configure(false, null, 0, colorNames.length);
            }
            if (item instanceof JsonSchedule)
            {
                if (((JsonSchedule) item).isAllDay == 1)
                {
                    // The loop starts at 2 but keeps i as the value, so values stay aligned with
                    // the array and the callback's switch needs no shift.
                    for (int i = 2; i < colorNames.length; i++)
                    {
                        mBottomDialog.addItem(colorNames[i], i);
                    }
                }
                else
                {
                    for (int i = 0; i < colorNames.length; i++)
                    {
                        mBottomDialog.addItem(colorNames[i], i);
                    }
                }
            }
            else
            {
                // Items that are not schedules get every label.
                for (int i = 0; i < colorNames.length; i++)
                {
                    mBottomDialog.addItem(colorNames[i], i);
                }
            }
            mBottomDialog.setVisibility(View.VISIBLE);
        }
    }

}
