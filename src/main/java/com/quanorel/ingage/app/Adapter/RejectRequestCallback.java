/*
 * Handles the server reply to a reject submitted from the reject dialog. The keyboard is hidden
 * first, whatever the result. On success it shows a schedule- or task-specific toast, drops the
 * item from the adapter's list at once, closes the dialog and schedules a full refresh 3 seconds
 * later; on failure it shows the message looked up from the reply's scode.
 */
package com.quanorel.ingage.app.Adapter;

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

class RejectRequestCallback extends ResultHandler {

    final RejectSubmitClickListener listener;

    RejectRequestCallback(RejectSubmitClickListener rejectSubmitClickListener, Context context) {
        super(context);
        this.listener = rejectSubmitClickListener;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        JsonActionResult result = (JsonActionResult) element;
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager inputMethodManager = (InputMethodManager) this.listener.outer.context.getSystemService("input_method");
        inputMethodManager.hideSoftInputFromWindow(this.listener.reasonInput.getWindowToken(), 0);
        if (result.isResultOk()) {
            if (this.listener.title instanceof JsonSchedule) {
                LabelUtils.makeResToast(this.listener.outer.context, R.string.schedule_refuse_success, 0).show();
            } else {
                LabelUtils.makeResToast(this.listener.outer.context, R.string.task_reject_success, 0).show();
            }

            if (this.listener.outer.listItems.contains(this.listener.title)) {
                // The local removal shows on screen right away, before the delayed refresh reloads
                // from the callback.
                this.listener.outer.listItems.remove(this.listener.title);
            }

            this.listener.outer.notifyDataSetChanged();
            // A Handler made with no looper argument posts to the looper of the thread running
            // this callback.
            Handler handler = new Handler();
            handler.postDelayed(new RejectDismissTask(this), 3000L);
            this.listener.dialog.dismiss();
        } else {
            String message = StringResources.getStringByName(this.getContext(), result.scode);
            LabelUtils.makeLabelToast(this.listener.outer.context, message, 0).show();
        }

    }

    @Override
    protected void onErrorHandled() {
    }
}
