/*
 * Opens the in-layout bottom dialog for choosing a schedule's visibility. It fills two buttons,
 * everyone-can-see and owner-only, both in the blue dialog text color and wired to
 * MakePublicClickListener and MakePrivateClickListener. It then makes the dialog visible.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;

class VisibilityDialogClickListener implements View.OnClickListener {

    final ScheduleDetail detail;

    VisibilityDialogClickListener(ScheduleDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        IosBottomDialog dialog = (IosBottomDialog) detail.findViewById(R.id.ios_bottom_dialog);
        // The label, color and listener arrays are matched by index, so they must keep the same
        // length and order.
        dialog.setButtons(new String[]{
                LabelUtils.getLabelFromApp(R.string.all_can_see),
                LabelUtils.getLabelFromApp(R.string.only_owner_can_see)
        }, new int[]{
                detail.getResources().getColor(R.color.dialog_text_blue),
                detail.getResources().getColor(R.color.dialog_text_blue)
        }, new View.OnClickListener[]{
                new MakePublicClickListener(this),
                new MakePrivateClickListener(this)
        });
        dialog.setVisibility(View.VISIBLE);
    }

}
