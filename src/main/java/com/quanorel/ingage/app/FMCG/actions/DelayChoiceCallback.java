/*
 * Turns the choice made in the delay dialog into a reschedule of the view holder's item. The first
 * five values push the item back by a fixed span, and the sixth opens a screen for picking a time.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.content.Intent;

import com.quanorel.ingage.app.Fragment.DelayTime;
import com.quanorel.ingage.app.widget.BottomDialogNew;

class DelayChoiceCallback implements BottomDialogNew.ItemClickListener
{

    DelayChoiceCallback(DelayClickListener owner)
    {
        this.owner = owner;
    }

    final DelayClickListener owner;

    /**
     * One hour in milliseconds, 3,600,000. The largest offset below is 168 hours, which is
     * 604,800,000 ms for one week.
     */
    private static final long HOUR = 3600 * 1000;

    /**
     * {@inheritDoc}
     *
     * @see com.quanorel.ingage.app.widget.BottomDialogNew.ItemClickListener#onItemClick(Object)
     */
    @Override
    public void onItemClick(Object o)
    {
        // Values are the original array indexes set by DelayClickListener. For an all-day
        // schedule, the first row shown still arrives as 2 and so means 24 hours.
        int index = -1;
        if (o instanceof Number)
        {
            index = (Integer) o;
            switch (index)
            {
                case 0:
                    owner.owner.rescheduleByOffset(owner.item, HOUR);
                    break;
                case 1:
                    owner.owner.rescheduleByOffset(owner.item, HOUR * 3);
                    break;
                case 2:
                    owner.owner.rescheduleByOffset(owner.item, HOUR * 24);
                    break;
                case 3:
                    owner.owner.rescheduleByOffset(owner.item, HOUR * 48);
                    break;
                case 4:
                    owner.owner.rescheduleByOffset(owner.item, HOUR * 24 * 7);
                    break;
                case 5:
                    // The custom-time screen receives the item under the "task" extra. Its answer
                    // comes back as the result for request code 41.
                    Intent mIntent = new Intent(owner.owner.adapter.context, DelayTime.class);
                    mIntent.putExtra("task", owner.item);
                    owner.owner.adapter.callback.startActivityForResult(mIntent, 41);
                    break;

                // Values outside 0 to 5 change nothing.
                default:
                    break;
            }
        }
    }

}
