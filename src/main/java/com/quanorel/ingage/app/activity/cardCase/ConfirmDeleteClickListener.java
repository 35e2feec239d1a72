/*
 * Confirm action of the delete dialog: it marks the card with status 3, saves it locally and
 * schedules its submission. It then shows a success toast and closes the activity with RESULT_OK.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class ConfirmDeleteClickListener implements android.view.View.OnClickListener {

    final DeleteCardClickListener parent;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        BusinessCardDbHelper dbHelper = BusinessCardDbHelper.getInstance(parent.activity);
        // The status is set before saveCard and scheduleSingle run, so both the stored copy and
        // the scheduled submission carry the new status.
        parent.activity.card.setStatus(3);
        dbHelper.saveCard(null, parent.activity.card);
        BusinessCardSubmit.scheduleSingle(parent.activity, parent.activity.card);
        LabelUtils.makeResToast(parent.activity, R.string.del_card_suc, 0).show();
        parent.activity.setResult(Activity.RESULT_OK);
        parent.activity.finish();
    }

    ConfirmDeleteClickListener(DeleteCardClickListener parent) {
        this.parent = parent;
    }
}
