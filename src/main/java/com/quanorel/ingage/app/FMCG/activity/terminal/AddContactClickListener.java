/*
 * Handles the add-contact entry of the TerMinalMain bottom dialog, which it hides first. When the
 * detail has no business card URL, it opens contact creation for manual input straight away.
 * Otherwise it shows a second bottom dialog that offers card scan or manual input. The two inner
 * listeners log separate analytics events and call openContactCreate with true for scan and false
 * for manual input.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;

class AddContactClickListener implements View.OnClickListener {

    final TerMinalMain main;

    AddContactClickListener(TerMinalMain _activity) {
        main = _activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        main.bottomDialog.hide();
        // TextUtils.isEmpty treats a null URL the same as an empty one, so either skips the choice
        // and goes straight to openContactCreate(false).
        if (TextUtils.isEmpty(main.detail.businessCardUrl)) {
            main.openContactCreate(false);
        } else {
            IosBottomDialog bottom = (IosBottomDialog) main.findViewById(R.id.ios_bottom_dialog);
            int blueColor = Color.parseColor("#FF2898E0");
            // Labels and listeners are paired by position: the first button (scan card) runs
            // ScanCardClickListener and the second (self input) runs ManualInputClickListener.
            bottom.setButtons(new String[]{LabelUtils.getTemplateString(main, R.string.scan_card), LabelUtils.getTemplateString(main, R.string.self_input)}, new int[]{blueColor, blueColor, blueColor}, new View.OnClickListener[]{new ScanCardClickListener(), new ManualInputClickListener()});
            bottom.setVisibility(View.VISIBLE);
        }
    }

    private class ScanCardClickListener implements View.OnClickListener {

        ScanCardClickListener() {}

        @Override
        public void onClick(View view) {
            NBSEventTrace.onClickEvent(view);
            AnalyticsEvents.trackEvent(main, "event_account_more_create_contact_scan");
            main.openContactCreate(true);
        }
    }

    private class ManualInputClickListener implements View.OnClickListener {

        ManualInputClickListener() {}

        @Override
        public void onClick(View view) {
            NBSEventTrace.onClickEvent(view);
            AnalyticsEvents.trackEvent(main, "event_account_more_create_contact_hand");
            main.openContactCreate(false);
        }
    }

}
