/*
 * Receives the form data loaded for PartnerCreate, stores it on the activity and drives the form
 * build. On a handled error the screen closes instead.
 */
package com.quanorel.ingage.app.activity.partner;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonItems;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class PartnerCreateLoadCallback extends ResultHandler
{
    final PartnerCreate activity;

    PartnerCreateLoadCallback(PartnerCreate activity, Context c)
    {
        super(c);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(JsonElement result)
    {
        activity.items = (JsonItems) result;

        // A hint dialog appears when the launching intent set the items flag and the loaded data
        // has no month expenses; its confirm button finishes the activity. The form is still built
        // below the dialog.
        if (activity.getIntent().getBooleanExtra("items", false) && activity.items.getMonthExpenses().size() == 0)
        {
            UiHelper.showAlertDialog(activity, LabelUtils.getLabelFromApp(R.string.dialog_hint),
                    LabelUtils.getLabelFromApp(R.string.not_reimburse_account_expense), LabelUtils.getLabelFromApp(R.string.confirm), new PartnerCreateCloseClick(PartnerCreateLoadCallback.this));
        }

        // Build order matters: onCreateStart runs first, then the loaded items are applied, then
        // onCreateFinish, and only then is the container made visible.
        activity.onCreateStart();
        activity.onItemsLoaded(activity.items);

        activity.onCreateFinish();
        activity.generalContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onErrorHandled()
    {
        activity.finish();
    }
}
