/*
 * Handles the reply to removing an unconfirmed schedule row. On scode "0" it drops the row's data
 * and view, marks the activity result OK, asks for a new count and closes the screen once no rows
 * remain; any other code shows a toast built from that code.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class RemoveScheduleCallback extends ResultHandler {

    final ScheduleUnconfirmed unconfirmed;
    final View view;

    RemoveScheduleCallback(ScheduleUnconfirmed parent, Context context, View _view) {
        super(context);
        this.unconfirmed = parent;
        this.view = _view;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonActionResult jresult = (JsonActionResult)result;
        if (jresult.scode.equals("0")) {
            // Read the index before removeView, since afterwards indexOfChild returns -1;
            // schedules must stay aligned one to one with the layout's children.
            unconfirmed.schedules.remove(unconfirmed.listLayout.indexOfChild(view));
            unconfirmed.listLayout.removeView(view);
            unconfirmed.setResult(Activity.RESULT_OK);
            unconfirmed.requestNewCount();
            if (unconfirmed.listLayout.getChildCount() == 0)
                unconfirmed.finish();
        } else {
            LabelUtils.makeLabelToast(
                    (Context) unconfirmed,
                    StringResources.getStringByName(getContext(), jresult.scode),
                    0).show();
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
