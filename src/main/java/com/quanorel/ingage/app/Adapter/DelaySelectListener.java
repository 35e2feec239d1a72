/*
 * Turns the index picked in the delay sheet into a postpone action: indexes 0 to 4 pass a fixed
 * offset in milliseconds to the holder's bindDateTime, and 5 opens DelayTime with the item for a
 * custom time.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Intent;

import com.quanorel.ingage.app.Fragment.DelayTime;
import com.quanorel.ingage.app.widget.BottomDialogNew;

class DelaySelectListener implements BottomDialogNew.ItemClickListener {

    final DelayClickListener listener;

    DelaySelectListener(DelayClickListener delayClickListener) {
        this.listener = delayClickListener;
    }

    @Override
    public void onItemClick(Object item) {
        // Non-numeric values and indexes outside 0 to 5 are ignored.
        if (item instanceof Number) {
            // Options: 1 hour, 3 hours, 1 day, 2 days, 1 week, or a custom time
            switch ((Integer) item) {
                case 0:
                    // 3600000 ms is 60 × 60 × 1000; the others scale from it, e.g. 86400000 is 24
                    // of these and 604800000 is 7 × 86400000.
                    this.listener.outer.bindDateTime(this.listener.title, 3600000L);
                    break;
                case 1:
                    this.listener.outer.bindDateTime(this.listener.title, 10800000L);
                    break;
                case 2:
                    this.listener.outer.bindDateTime(this.listener.title, 86400000L);
                    break;
                case 3:
                    this.listener.outer.bindDateTime(this.listener.title, 172800000L);
                    break;
                case 4:
                    this.listener.outer.bindDateTime(this.listener.title, 604800000L);
                    break;
                case 5:
                    Intent intent = new Intent(this.listener.outer.outer.context, DelayTime.class);
                    intent.putExtra("task", this.listener.title);
                    // Uses request code 41, the same value as the schedule, task and visit-plan
                    // create launches.
                    this.listener.outer.outer.callback.startActivityForResult(intent, 41);
            }
        }

    }
}
