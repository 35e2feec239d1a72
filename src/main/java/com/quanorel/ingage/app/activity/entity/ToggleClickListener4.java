package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Click handler that opens the picture dialog.
 */
class ToggleClickListener4 implements View.OnClickListener {

    private final ObjectMain main;

    ToggleClickListener4(ObjectMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        main.showPictureDialog();
    }

}
