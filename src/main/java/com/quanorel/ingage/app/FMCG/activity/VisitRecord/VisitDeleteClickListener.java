/*
 * Asks for confirmation before deleting a visit record from the detail screen. A click shows a
 * two-button dialog with a hint title, the delete warning, and delete and cancel labels. Its
 * buttons get CancelClickListener and ConfirmDeleteClickListener, which reach the activity through
 * this listener.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class VisitDeleteClickListener implements View.OnClickListener {

    VisitDeleteClickListener(VisitDetailMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        NBSEventTrace.onClickEvent(arg0);
        UiHelper
                .showTwoButtonCallbackDialog(
                        activity,
                        LabelUtils.getTemplateString(activity,
                                R.string.dialog_hint),
                        LabelUtils.getTemplateString(activity,
                                R.string.fmcg_visit_record_delete_alter),
                        LabelUtils.getTemplateString(activity,
                                R.string.delete), LabelUtils
                                .getTemplateString(activity, R.string.cancel),
                        new CancelClickListener(this),
                        new ConfirmDeleteClickListener(this)

                );
    }

    final VisitDetailMain activity;
}
