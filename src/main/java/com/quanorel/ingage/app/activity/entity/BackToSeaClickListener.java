/*
 * Starts the give-back flow from EntityShow by choosing a confirm dialog from the runtime type of
 * entityShow.detail. The dialog's two buttons get listeners that hold this object, so they can
 * reach entityShow. A lead detail gets the lead texts and lead listeners, and an account detail
 * gets the account ones. Any other detail type makes the click do nothing beyond the NBSEventTrace
 * call.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.sales_leads.JsonLeadDetail;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class BackToSeaClickListener implements View.OnClickListener {
    BackToSeaClickListener(EntityShow entityShow1) {
        entityShow = entityShow1;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The lead check runs first. Both branches share the hint title and the two button labels,
        // and differ only in the question text and the listener pair.
        if (entityShow.detail instanceof JsonLeadDetail)
            UiHelper.showTwoButtonCallbackDialog(entityShow, LabelUtils.getTemplateString(entityShow, R.string.dialog_hint), LabelUtils.getTemplateString(entityShow, R.string.whether_back_to_lead_sea), LabelUtils.getTemplateString(entityShow, R.string.give_back), LabelUtils.getTemplateString(entityShow, R.string.cancel), new LeadBackToSeaCancelClickListener(this), new LeadBackToSeaConfirmClickListener(this));
        else
        if (entityShow.detail instanceof JsonAccountDetail)
            UiHelper.showTwoButtonCallbackDialog(entityShow, LabelUtils.getTemplateString(entityShow, R.string.dialog_hint), LabelUtils.getTemplateString(entityShow, R.string.whether_back_to_account_sea), LabelUtils.getTemplateString(entityShow, R.string.give_back), LabelUtils.getTemplateString(entityShow, R.string.cancel), new AccountBackToSeaCancelClickListener(this), new AccountBackToSeaConfirmClickListener(this));
    }

    final EntityShow entityShow;
}
