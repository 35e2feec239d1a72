/*
 * Click handler on BusinessCardPerMain that logs an analytics event, fills the bottom dialog with
 * the stored phone number and then shows the dialog. Item taps go to CallActionListener, and the
 * dialog's dismiss listener is SmsActionListener. Both of these reach the activity through this
 * object.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.BottomDialogNew;

class CallClickListener implements android.view.View.OnClickListener {

    final BusinessCardPerMain activity;
    final String phone;

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        AnalyticsEvents.trackEvent(activity, "event_contact_main_top_call");
        // When phone is null or empty, only the tracking calls run and no dialog appears.
        if(!TextUtils.isEmpty(phone)) {
            BottomDialogNew bottomdialognew = (BottomDialogNew)activity.findViewById(R.id.bottom_dialog_new);
            int count;
            if(!TextUtils.isEmpty(phone))
                count = 1;
            else
                count = 0;
            // Both listeners are attached before the dialog is configured and made visible, so the
            // first tap already reaches them.
            bottomdialognew.setItemClickListener(new CallActionListener(this));
            bottomdialognew.setDismissListener(new SmsActionListener(this));
            if(count > 0 && bottomdialognew != null) {
                // Inside this branch count is always 1, so the dialog is configured for a single
                // phone item.
                bottomdialognew.configure(false, "", 0, count);
                if(!TextUtils.isEmpty(phone))
                    bottomdialognew.addPhoneItem(phone, true);
            }
            bottomdialognew.setVisibility(View.VISIBLE);
        }
    }

    CallClickListener(BusinessCardPerMain businesscardpermain, String s) {
        activity = businesscardpermain;
        phone = s;
    }
}
