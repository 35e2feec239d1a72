/*
 * Handles the reply to an activity-types request for one home list item. On success it walks the
 * parallel arrays typeKeys, typeCategories and typeStrings. For each entry whose category is
 * "-11", it hides any visible finish dialog and starts RecordEditorActivity for a result with
 * request code 12, passing along the item's source record. A null, empty or failed reply makes the
 * item holder load the types again for the same title.
 */
package com.quanorel.ingage.app.FMCG.actions;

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

class ActivityTypesCallback
        extends ResultHandler {
    /**
     * Source record of the item; its id and belongId become editor extras when they are positive.
     */
    final JsonFrom from;
    final HomeAdapter.ItemViewHolder outer;
    final JsonElementTitle title;

    ActivityTypesCallback(HomeAdapter.ItemViewHolder paramItemViewHolder, Context paramContext, JsonElementTitle paramJsonElementTitle, JsonFrom paramJsonFrom) {
        super(paramContext);
        this.outer = paramItemViewHolder;
        this.title = paramJsonElementTitle;
        this.from = paramJsonFrom;
    }

    protected void handleError(JsonElement paramJsonElement) {
        this.outer.loadActivityTypes(this.title);
    }

    protected void onErrorHandled() {
    }

    protected void onSuccess(JsonElement paramJsonElement) {
        // The three arrays are read with the same index, so typeCategories and typeStrings must be
        // at least as long as typeKeys.
        JsonActivityTypes localJsonActivityTypes = (JsonActivityTypes) paramJsonElement;
        if ((localJsonActivityTypes != null) && (localJsonActivityTypes.typeKeys != null) && (localJsonActivityTypes.typeKeys.length > 0)) {
            int i = 0;
            while (i < localJsonActivityTypes.typeKeys.length) {


                // Only category "-11" opens an editor, and the loop does not stop at a match, so
                // two matching entries would start two editors.
                if (TextUtils.equals("-11", localJsonActivityTypes.typeCategories[i])) {

                    // A showing finish dialog is hidden before the editor
                    // opens.
                    if ((((AsyncFragmentActivity) this.outer.adapter.context).taskFinishDialog != null) && (((AsyncFragmentActivity) this.outer.adapter.context).taskFinishDialog.getVisibility() == View.VISIBLE)) {
                        ((AsyncFragmentActivity) this.outer.adapter.context).taskFinishDialog.setVisibility(View.GONE);
                    }

                    String categoryIdString = localJsonActivityTypes.typeCategories[i];
                    String activityTypeIdString = localJsonActivityTypes.typeKeys[i];

                    Intent intent = new Intent(this.outer.adapter.context, RecordEditorActivity.class);
                    // The editor title is the localized add label with the type's display string
                    // appended directly, with no separator.
                    intent.putExtra("title", LabelUtils.getTemplateString(this.outer.adapter.context, R.string.add) + localJsonActivityTypes.typeStrings[i]);
                    intent.putExtra("activityTypeId", "" + localJsonActivityTypes.typeKeys[i]);
                    intent.putExtra("categoryId", "" + localJsonActivityTypes.typeCategories[i]);
                    // An id of zero or less counts as absent, so the arItemId extra is left out.
                    if (this.from.id > 0L) {
                        intent.putExtra("arItemId", "" + this.from.id);
                    }
                    if (this.from.belongId > 0L) {
                        // belongId is converted by the holder's toActivityTypeId before it is sent
                        // as arSystemId.
                        intent.putExtra("arSystemId", "" + this.outer.toActivityTypeId(this.from.belongId));
                    }

                    // A later putExtra with the same key replaces the earlier value; both carry
                    // the same strings here.
                    intent.putExtra("activityTypeId", "" + activityTypeIdString);
                    intent.putExtra("categoryId", categoryIdString + "");

                    ((AsyncFragmentActivity) this.outer.adapter.context).startActivityForResult(intent, 12);
                }
                i += 1;
            }
        } else {
            this.outer.loadActivityTypes(this.title);
        }
    }
}
