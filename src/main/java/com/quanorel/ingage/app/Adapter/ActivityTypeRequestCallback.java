/*
 * Handles the reply to an activity-type lookup for a schedule item: it scans the returned types
 * for category "-11" and opens RecordEditorActivity for each match, pre-filled from the item's
 * JsonFrom source. An empty or failed reply falls back to the holder's loadActivityTypes for the
 * same title. The holder's adapter context must be an AsyncFragmentActivity, since it is cast to
 * one to reach its overlay and to start the editor.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import android.view.View;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonActivityTypes;
import com.quanorel.ingage.app.JsonElement.JsonFrom;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account_all.RecordEditorActivity;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class ActivityTypeRequestCallback extends ResultHandler {

    final ScheduleTaskAdapter.ItemViewHolder outer;

    final JsonElementTitle title;

    final JsonFrom from;

    ActivityTypeRequestCallback(ScheduleTaskAdapter.ItemViewHolder itemViewHolder, Context context, JsonElementTitle title, JsonFrom from) {
        super(context);
        this.outer = itemViewHolder;
        this.title = title;
        this.from = from;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        // typeKeys, typeCategories and typeStrings are parallel arrays read with the same index,
        // so the other two must be at least as long as typeKeys.
        JsonActivityTypes types = (JsonActivityTypes) element;
        if (types != null && types.typeKeys != null && types.typeKeys.length > 0) {
            for (int i = 0; i < types.typeKeys.length; ++i)
                if (TextUtils.equals("-11", types.typeCategories[i])) {
                    if (((AsyncFragmentActivity) this.outer.outer.context).taskFinishDialog != null &&
                            ((AsyncFragmentActivity) this.outer.outer.context).taskFinishDialog.getVisibility() == View.VISIBLE) {
                        ((AsyncFragmentActivity) this.outer.outer.context).taskFinishDialog.setVisibility(View.GONE);
                    }

                    String categoryId = types.typeCategories[i];
                    String typeId = types.typeKeys[i];
                    Intent intent = new Intent(this.outer.outer.context, RecordEditorActivity.class);
                    intent.putExtra("title", LabelUtils.getTemplateString(this.outer.outer.context, R.string.add) + types.typeStrings[i]);
                    intent.putExtra("activityTypeId", "" + types.typeKeys[i]);
                    intent.putExtra("categoryId", "" + types.typeCategories[i]);
                    // Ids of zero or below are treated as absent and the extra is left out; for
                    // example a from.id of 0 sends no arItemId.
                    if (this.from.id > 0L) {
                        intent.putExtra("arItemId", "" + this.from.id);
                    }

                    if (this.from.belongId > 0L) {
                        // The system id is passed through the holder's toVisitStatusCode rather
                        // than sent raw.
                        intent.putExtra("arSystemId", "" + this.outer.toVisitStatusCode(this.from.belongId));
                    }

                    intent.putExtra("activityTypeId", "" + typeId);
                    intent.putExtra("categoryId", "" + categoryId);
                    ((AsyncFragmentActivity) this.outer.outer.context).startActivityForResult(intent, 12);
                }
        } else {
            this.outer.loadActivityTypes(this.title);
        }

    }

    @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void handleError(JsonElement element) {
        this.outer.loadActivityTypes(this.title);
    }
}
