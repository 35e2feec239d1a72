/*
 * Asks the user to confirm submitting an existing record for audit. The message is chosen by
 * ObjectMain's object type, and the confirm action is passed on to main.submitCheckListener.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class ExistAccountAuditClickListener implements View.OnClickListener {

    private final ObjectMain main;

    ExistAccountAuditClickListener(ObjectMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Dismissed without a null check, so loadingDialog must exist when this is clicked.
        main.loadingDialog.dismiss();
        String msg = null;
        // Type 510 takes its text from a template string and 511 from an app label. Any other type
        // leaves msg null, so the dialog opens without a message.
        if (main.getObjectType() == 510) {
            msg = LabelUtils.getTemplateString(main, R.string.can_sub_mit_exist_account_data_audit);
        } else if (main.getObjectType() == 511) {
            msg = LabelUtils.getLabelFromApp(R.string.can_sub_mit_exist_opportunity_data_audit);
        }
        // Confirming runs main.submitCheckListener; cancelling does nothing here.
        UiHelper.showTwoButtonDialog(main, LabelUtils.getTemplateString(main, R.string.dialog_hint),
                msg, LabelUtils.getTemplateString(main, R.string.confirm),
                LabelUtils.getTemplateString(main, R.string.cancel), main.submitCheckListener);
    }

}
