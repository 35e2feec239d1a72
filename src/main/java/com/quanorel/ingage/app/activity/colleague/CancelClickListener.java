/*
 * Click handler that ends the picker screen with a cancelled result and an empty intent, so the
 * caller receives no selection.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelClickListener implements View.OnClickListener {

    final ColleagueForSelect select;

    CancelClickListener(ColleagueForSelect select) {
        this.select = select;
    }

    @Override
    public void onClick(View arg0) {
        NBSEventTrace.onClickEvent(arg0);
        Intent intent = new Intent();
        // The result is set before finish, since it is delivered when the activity finishes.
        select.setResult(Activity.RESULT_CANCELED, intent);
        select.finish();
    }
}
