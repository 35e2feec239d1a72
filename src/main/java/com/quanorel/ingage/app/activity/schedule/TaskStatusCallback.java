/*
 * Handles the reply to a task status change for one list row, holding the row's icon and title
 * views from construction. On scode "0" it reloads the schedule list. On any other code, or after
 * a handled error, it sets the row's look from status, and for a code it also shows a toast built
 * from that code.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class TaskStatusCallback extends ResultHandler {

    final Schedule schedule;
    final short status;
    final ImageView icon;
    final TextView title;

    TaskStatusCallback(Schedule parent, Context context, short _status, ImageView _icon, TextView _title) {
        super(context);
        this.schedule = parent;
        this.status = _status;
        this.icon = _icon;
        this.title = _title;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonActionResult jresult = (JsonActionResult)result;
        if ("0".equals(jresult.scode)) {
            // On success no row view is changed directly; the row's look is left to the list
            // reload.
            schedule.loadSchedules(true);
        } else {
            // Status 2 gives the not-finished icon with plain dark grey text; any other status
            // gives the finished icon with struck-through light grey text.
            if (status == 2) {
                icon.setBackgroundResource(R.drawable.task_not_finished);
                title.getPaint().setStrikeThruText(false);
                title.setTextColor(Color.parseColor("#FF333333"));
            } else {
                icon.setBackgroundResource(R.drawable.task_finished);
                title.getPaint().setStrikeThruText(true);
                title.setTextColor(Color.parseColor("#FF999999"));
            }
            LabelUtils.makeLabelToast(
                    (Context) schedule,
                    StringResources.getStringByName(getContext(), jresult.scode),
                    0).show();
        }
    }

    @Override
    protected void onErrorHandled() {
        // This applies the same styling as the failed-code branch, but shows no toast.
        if (status == 2) {
            icon.setBackgroundResource(R.drawable.task_not_finished);
            title.getPaint().setStrikeThruText(false);
            title.setTextColor(Color.parseColor("#FF333333"));
        } else {
            icon.setBackgroundResource(R.drawable.task_finished);
            title.getPaint().setStrikeThruText(true);
            title.setTextColor(Color.parseColor("#FF999999"));
        }
    }
}
