/*
 * Opens a date picker for the end of a custom range in SelectTime, after hiding the check mark on
 * every preset period row.
 */
package com.quanorel.ingage.app.activity.performance;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

import java.util.Calendar;
import java.util.Date;

class EndDateClickListener implements View.OnClickListener {
    final SelectTime selectTime;

    EndDateClickListener(SelectTime selectTime) {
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
        Date date = new Date(this.selectTime.endTimeMillis);
        Calendar c = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker opens on the
        // stored end date. Its month is zero-based, like the dialog's.
        c.setTime(date);
        DatePickerDialog dpd = new DatePickerDialog(this.selectTime, new EndDateSetListener(this), c.get(1), c.get(2), c.get(5));
        dpd.updateDate(c.get(1), c.get(2), c.get(5));
        dpd.show();
    }
}
