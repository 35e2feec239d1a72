/*
 * Shows a DateTimePicker for a date field, seeded with the date its TextView currently displays.
 * Confirmation goes through DatePickerCallbackAdapter, which reads displayView and item back from
 * this listener.
 */
package com.quanorel.ingage.app.FMCG.click;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.widget.DateTimePicker;
import com.quanorel.ingage.core.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class DateChooseListener implements View.OnClickListener {
    final VisitItemViewFactory factory;
    final TextView displayView;
    final JsonItem item;

    DateChooseListener(VisitItemViewFactory factory, TextView displayView, JsonItem item) {
        this.factory = factory;
        this.displayView = displayView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        DateTimePicker datePicker = new DateTimePicker((Activity) factory.context);
        datePicker.createDialog(new DatePickerCallbackAdapter(this));
        Date currentDate = null;
        // Empty text, or text not in "yyyy-MM-dd HH:mm" form, leaves currentDate null. For
        // example, a date-only value shown as "yyyy-MM-dd" throws ParseException, which is
        // swallowed, and null is then passed to showWithDate.
        if (StringUtils.isNotEmpty(displayView.getText().toString())) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                currentDate = sdf.parse(displayView.getText().toString());
            } catch (ParseException e) {
            }
        }
        datePicker.showWithDate(currentDate);
    }
}
