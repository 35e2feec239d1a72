/*
 * Closes the ColleagueSelect screen without a choice: a click reports the tap to NBSEventTrace,
 * sets a canceled result carrying an empty Intent, then finishes the activity.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelSelectClickListener implements View.OnClickListener {

    private ColleagueSelect select;

    CancelSelectClickListener(ColleagueSelect colleagueSelect) {
        this.select = colleagueSelect;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent data = new Intent();
        // setResult must run before finish for the caller to receive the result.
        select.setResult(Activity.RESULT_CANCELED, data);
        select.finish();
    }
}
