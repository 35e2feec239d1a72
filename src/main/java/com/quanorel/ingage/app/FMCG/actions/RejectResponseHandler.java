/*
 * Handles the server's reply to a reject request, and hides the keyboard first in either case. On
 * success it shows a schedule or task message, removes the item from the adapter, redraws the
 * list, schedules a refresh 3000 ms later and closes the dialog. On failure it shows the string
 * named by the result's scode and leaves the dialog open.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class RejectResponseHandler
        extends ResultHandler {
    final RejectClickListener click;

    RejectResponseHandler(RejectClickListener rejectClickListener, Context context) {
        super(context);
        this.click = rejectClickListener;
    }

    protected void onSuccess(JsonElement jsonElement) {
        JsonActionResult rs = (JsonActionResult) jsonElement;
        ((InputMethodManager) this.click.outer.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.click.reasonText.getWindowToken(), 0);
        if (rs.isResultOk()) {
            if (this.click.element instanceof JsonSchedule) {
                LabelUtils.makeResToast(this.click.outer.context, R.string.schedule_refuse_success, Toast.LENGTH_SHORT).show();
            } else {
                LabelUtils.makeResToast(this.click.outer.context, R.string.task_reject_success, Toast.LENGTH_SHORT).show();
            }
            // Removal is attempted only for an item that is still in the list.
            if (this.click.outer.items.contains(this.click.element)) {
                this.click.outer.items.remove(this.click.element);
            }
            this.click.outer.notifyDataSetChanged();
            // new Handler() binds to the calling thread's looper; RejectDelayRunnable then moves
            // to the activity's UI thread itself.
            new Handler().postDelayed(new RejectDelayRunnable(this), 3000);
            this.click.dialog.dismiss();
        } else {
            LabelUtils.makeToast(this.click.outer.context, StringResources.getStringByName(getContext(), rs.scode), 0).show();
        }
    }

    protected void onErrorHandled() {
    }
}
