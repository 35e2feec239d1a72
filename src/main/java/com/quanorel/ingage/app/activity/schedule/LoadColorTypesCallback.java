/*
 * Handles the color-type load result by storing the returned types on the schedule and building a
 * comma-separated string of their ids in list order; a null result shows a server-error toast
 * instead.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonColorTypes;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class LoadColorTypesCallback extends ResultHandler {

    final Schedule schedule;

    LoadColorTypesCallback(Schedule parent, Context context) {
        super(context);
        this.schedule = parent;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonColorTypes types = (JsonColorTypes)result;
        if (types != null) {
            // An empty or missing list leaves the schedule's previous colorTypes and scheduleTypes
            // untouched.
            if (types.types != null && !types.types.isEmpty()) {
                schedule.colorTypes = types.types;
                for (int i = 0; i < schedule.colorTypes.size(); i++) {
                    // The first id starts the string and later ids are appended after a comma, so
                    // ids 3, 7, 9 give "3,7,9".
                    if (i == 0) {
                        schedule.scheduleTypes = "" + schedule.colorTypes.get(i).id;
                    } else {
                        schedule.scheduleTypes = schedule.scheduleTypes + "," + schedule.colorTypes.get(i).id;
                    }
                }
            }
        } else {
            LabelUtils.makeResToast(getContext(), R.string.err_500, 0).show();
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
