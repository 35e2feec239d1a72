/*
 * Handles the server reply that lists schedule color types for ScheduleCreate. A non-empty list
 * replaces the activity's colorTypes. The type row then shows the current schedule's color icon
 * and name and becomes clickable. A null reply shows a generic error toast instead.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonColorTypes;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ColorTypeCallback extends ResultHandler {
    final ScheduleCreate activity;

    ColorTypeCallback(ScheduleCreate scheduleCreate, Context paramContext) {
        super(paramContext);
        this.activity = scheduleCreate;
    }

    /**
     * 类型
     */
    @Override
    protected void onSuccess(JsonElement paramJsonElement) {
        JsonColorTypes jsonColorTypes = (JsonColorTypes) paramJsonElement;
        if (jsonColorTypes != null) {
            // A reply with a null or empty list leaves the type row unchanged and shows no toast.
            if ((jsonColorTypes.types != null) && (!jsonColorTypes.types.isEmpty())) {
                this.activity.colorTypes = jsonColorTypes.types;
                // The icon and name come from the schedule's existing colorType, not from an entry
                // of the new list, so schedule.colorType must already be set.
                this.activity.typeImage.setImageResource(ScheduleTypeSelect.colorToDrawable(this.activity.schedule.colorType.color));
                this.activity.typeView.setText(this.activity.schedule.colorType.name);
                // The click listener is attached only after the list arrives, so the row becomes
                // clickable only once colorTypes has been loaded.
                this.activity.typeView.setOnClickListener(this.activity);
            }

        } else {
            LabelUtils.makeResToast(getContext(), R.string.err_500, 0).show();
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
