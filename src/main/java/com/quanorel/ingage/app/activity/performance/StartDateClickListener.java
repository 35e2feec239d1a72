/*
 * Opens a date picker for the start of a custom range in SelectTime. It first hides the check mark
 * on every preset period row so that no preset looks chosen.
 */
package com.quanorel.ingage.app.activity.performance;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

import java.util.Calendar;
import java.util.Date;

class StartDateClickListener implements View.OnClickListener {
    final SelectTime selectTime;

    StartDateClickListener(SelectTime selectTime) {
        this.selectTime = selectTime;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Each child of timeLayout must contain an imageview_week view, or setVisibility is called
        // on a null result.
        for (int i = 0; i < this.selectTime.timeLayout.getChildCount(); i++) {
            ((ImageView) this.selectTime.timeLayout.getChildAt(i).findViewById(R.id.imageview_week)).setVisibility(View.GONE);
        }
        Date date = new Date(this.selectTime.startTimeMillis);
        Calendar c = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the dialog opens on the
        // stored start date.
        c.setTime(date);
        DatePickerDialog dpd = new DatePickerDialog(this.selectTime, new StartDateSetListener(this), c.get(1), c.get(2), c.get(5));
        dpd.updateDate(c.get(1), c.get(2), c.get(5));
        dpd.show();
    }
}
