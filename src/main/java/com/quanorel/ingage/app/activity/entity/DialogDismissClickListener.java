/*
 * On click, logs infoHint when it is set, closes the loading dialog if it is open, and then opens
 * the record's detail info in ObjectMain.
 */
package com.quanorel.ingage.app.activity.entity;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

class DialogDismissClickListener implements View.OnClickListener {

    private final ObjectMain main;

    DialogDismissClickListener(ObjectMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (!TextUtils.isEmpty(main.infoHint)) {
            AnalyticsEvents.trackEvent(main, main.infoHint);
        }
        // The dialog may be null or already hidden, hence the check. openDetailInfo runs in every
        // case.
        if (main.loadingDialog != null && main.loadingDialog.isShowing()) {
            main.loadingDialog.dismiss();
        }
        main.openDetailInfo();
    }
}
