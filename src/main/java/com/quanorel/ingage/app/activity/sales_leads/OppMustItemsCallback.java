/*
 * Builds the required opportunity fields once their definitions arrive. On an ok reply it stores
 * the reply, empties the oppMustItems container, creates a fresh EntityDataHolder and adds one
 * extended item view per item. It then swaps the placeholder for the opportunity information
 * section. Any other reply shows the server code's text as a toast.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonOppMustItems;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OppMustItemsCallback extends ResultHandler {
    final Transformation activity;

    OppMustItemsCallback(Transformation activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        activity.jsonOppMustItems = (JsonOppMustItems) result;
        // jsonOppMustItems is assigned before the check, so even a failed reply replaces the
        // previous one.
        if (activity.jsonOppMustItems.isResultOk()) {

            activity.oppMustItems = (LinearLayout) activity.findViewById(R.id.oppMustItems);
            activity.oppMustItems.removeAllViews();
            activity.oppHolder = new EntityDataHolder(activity);
            // The type line is shown only when more than one business type exists, which matches
            // ItemTypeCallback hiding it when there is a single type.
            if (activity.businessTypes != null && activity.businessTypes.itemTypes.size() > 1) {
                activity.oppTypeLine.setVisibility(View.VISIBLE);
            }
            // bottom ends up as the last added row, and that row's short divider is swapped for
            // the long one. With no items, bottom stays null and no divider changes.
            View bottom = null;
            for (JsonItem itemValue : activity.jsonOppMustItems.items) {
                activity.oppHolder.detailMode = true;
                bottom = activity.oppHolder.addExtendedItemView(activity.oppMustItems, itemValue, null);
            }
            activity.oppPlaceholder.setVisibility(View.GONE);
            TextView text = (TextView) activity.findViewById(R.id.typeLine2).findViewById(R.id.account_text);
            activity.findViewById(R.id.opportunity_infos).setVisibility(View.VISIBLE);
            text.setText(LabelUtils.getTemplateString(activity, R.string.opportunity_informations));
            activity.findViewById(R.id.opportunity_infos).setVisibility(View.VISIBLE);
            if (bottom != null) {
                bottom.findViewById(R.id.bottom_line).setVisibility(View.GONE);
                bottom.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
            }

            // Once all views exist, items whose type entry equals TYPE_MINUS_ONE_THOUSAND get
            // extra binding through bindTypeEntryItem.
            for (JsonItem jsonItem : activity.jsonOppMustItems.items) {
                if (jsonItem.getItemTypeEntry() == EntityHelper.TYPE_MINUS_ONE_THOUSAND.shortValue()) {
                    activity.bindTypeEntryItem(jsonItem);
                }
            }


        } else {
            LabelUtils.makeLabelToast(activity, StringResources.getStringByName(activity, activity.jsonOppMustItems.scode), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    protected void onErrorHandled() {

    }
}
