/*
 * Opens the shared bottom sheet listing the task's contacts so the user can reach one of them. The
 * item must be a JsonTask, since its contactInfos list is read through a cast. Tapping a contact
 * goes to ContactSmsSelectListener, which places a call, and the sheet's dismiss callback goes to
 * ContactCallSelectListener, which opens an SMS.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class ConnectWithClickListener implements android.view.View.OnClickListener {

    final ScheduleTaskAdapter.ItemViewHolder outer;

    final JsonElementTitle title;

    ConnectWithClickListener(ScheduleTaskAdapter.ItemViewHolder itemViewHolder, JsonElementTitle title) {
        this.outer = itemViewHolder;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        AnalyticsEvents.trackEvent(this.outer.outer.context, "event_home_connectWith");
        BottomDialogNew bottomDialogNew = ((AsyncFragmentActivity) this.outer.outer.context).bottomDialog;
        // With no bottom sheet on the activity, only the analytics event is recorded.
        if (bottomDialogNew != null) {
            bottomDialogNew.clearItems();
            bottomDialogNew.configure(false, LabelUtils.getTemplateString(this.outer.outer.context, R.string.choose_from_contacts), 1,
                    ((JsonTask) this.title).contactInfos.size());
            bottomDialogNew.setItemClickListener(new ContactSmsSelectListener(this));
            bottomDialogNew.setDismissListener(new ContactCallSelectListener(this));

            for (int i = 0; i < ((JsonTask) this.title).contactInfos.size(); ++i) {
                // Each row is given the contact's mobile number as its second argument; both
                // selection listeners expect a String payload.
                bottomDialogNew.addContactItem(((JsonTask) this.title).contactInfos.get(i), ((JsonTask) this.title).contactInfos.get(i).mobile);
            }

            bottomDialogNew.setVisibility(View.VISIBLE);
        }

    }
}
