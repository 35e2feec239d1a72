/*
 * Reports the click to NBSEventTrace, then closes the ChooseObject activity; no result is set
 * here, so the screen closes without one.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ChooseObjectCloseListener implements View.OnClickListener {

    final ChooseObject chooseObject;

    ChooseObjectCloseListener(ChooseObject chooseObject) {
        this.chooseObject = chooseObject;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        chooseObject.finish();
    }
}
