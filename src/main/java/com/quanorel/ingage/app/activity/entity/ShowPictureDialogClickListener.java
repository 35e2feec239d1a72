/*
 * Holds a private, final ObjectMain reference set once in the constructor; each tap is reported to
 * the NBS agent before showPictureDialog() runs on that activity.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Click handler that opens the picture dialog.
 */
class ShowPictureDialogClickListener implements View.OnClickListener {

    private final ObjectMain main;

    ShowPictureDialogClickListener(ObjectMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        main.showPictureDialog();
    }

}
