/*
 * Asks for confirmation before removeProductFromOpp runs. The "name" placeholder in the remove
 * prompt is replaced with the product menu label. Cancel and confirm go to RemoveCancelListener
 * and RemoveConfirmListener, which both receive this listener so they can reach the activity.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class RemoveProductListener implements View.OnClickListener {
    final DetailInfomations activity;

    RemoveProductListener(DetailInfomations activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        UiHelper.showTwoButtonCallbackDialog(activity, LabelUtils.getTemplateString(activity, R.string.dialog_hint), LabelUtils.getTemplateString(activity, R.string.whether_remove)
                .replace("name", LabelUtils.getTemplateString(activity, R.string.menu_product)), LabelUtils.getTemplateString(activity, R.string.confirm),
                LabelUtils.getTemplateString(activity, R.string.cancel), new RemoveCancelListener(this), new RemoveConfirmListener(this));
    }
}
