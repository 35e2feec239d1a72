/*
 * Handles the server reply to a reject request and hides the keyboard first. On scode "0" it shows
 * a success message for the schedule or task, removes the item from the list and redraws. It also
 * posts a refresh for two seconds later and closes the dialog. Other codes show the named message
 * and keep the dialog open.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class RejectResultCallback extends ResultHandler {
    final RejectReasonSubmitListener owner;

    RejectResultCallback(RejectReasonSubmitListener rejectReasonSubmitListener, Context paramContext) {
        super(paramContext);
        this.owner = rejectReasonSubmitListener;
    }

    @Override
    protected void onSuccess(JsonElement paramJsonElement) {
        JsonActionResult jsonActionResult = (JsonActionResult) paramJsonElement;
        ((InputMethodManager) this.owner.owner.adapter.schedule.getSystemService("input_method")).hideSoftInputFromWindow(this.owner.input.getWindowToken(), 0);
        if ("0".equals(jsonActionResult.scode)) {

            if ((this.owner.element instanceof JsonSchedule)) {
                LabelUtils.makeResToast(this.owner.owner.adapter.schedule, R.string.schedule_refuse_success, 0).show();
            } else {
                LabelUtils.makeResToast(this.owner.owner.adapter.schedule, R.string.task_reject_success, 0).show();
            }

            // The contains check lets an item that is already gone from items pass without error.
            if (this.owner.owner.adapter.schedule.items.contains(this.owner.element)) {
                this.owner.owner.adapter.schedule.items.remove(this.owner.element);
            }

            // Redraws the list at once, so the item disappears before the delayed reload.
            this.owner.owner.adapter.notifyDataSetChanged();

            this.owner.owner.adapter.getCount();

            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread; RejectRefreshTask then reloads 2000 ms later.
            new Handler().postDelayed(new RejectRefreshTask(this), 2000L);
            // The dialog is dismissed only on success, so after a failure the typed reason remains
            // and can be submitted again.
            this.owner.dialog.dismiss();
        } else {
            LabelUtils.makeLabelToast(this.owner.owner.adapter.schedule,
                    StringResources.getStringByName(getContext(), jsonActionResult.scode),
                    0).show();
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
