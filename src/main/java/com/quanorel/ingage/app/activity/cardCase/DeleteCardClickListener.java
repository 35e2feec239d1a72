/*
 * Click handler for the delete action: it closes the action popup and asks the user to confirm.
 * The deletion itself is left to ConfirmDeleteClickListener, which reaches the activity through
 * this object.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class DeleteCardClickListener implements android.view.View.OnClickListener {

    final BusinessCardPerMain activity;

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.actionPopup.dismiss();
        // {replace1} in the label is replaced by the card name, or by an empty string when the
        // name is null or empty; e.g. the name Li puts Li in that spot.
        String s = LabelUtils.getLabelFromApp(R.string.mark_sure_del_card).replace("{replace1}", TextUtils.isEmpty(activity.card.getName()) ? "" : activity.card.getName());
        UiHelper.showTwoButtonDialog(activity, null, s, LabelUtils.getLabelFromApp(R.string.confirm), LabelUtils.getLabelFromApp(R.string.cancel), new ConfirmDeleteClickListener(this));
    }

    DeleteCardClickListener(BusinessCardPerMain businesscardpermain) {
        activity = businesscardpermain;
    }
}
