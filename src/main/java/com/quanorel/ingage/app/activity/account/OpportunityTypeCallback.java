/*
 * Decides how to start creating an opportunity from the business types the server returns. An
 * empty list shows a toast, and exactly one type opens creation directly. Several types fill the
 * account screen's upperLayout as a chooser, and the choice goes to OpportunityTypeSelectListener.
 * A reply without a type list opens creation with a null name and id -1, and a null reply shows a
 * failure toast.
 */
package com.quanorel.ingage.app.activity.account;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OpportunityTypeCallback extends ResultHandler {

    final AccountMain account;

    OpportunityTypeCallback(AccountMain account, Context context) {

        super(context);
        this.account = account;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonMulBusinessType resultStr = (JsonMulBusinessType) result;
        if (resultStr != null) {
            if (resultStr.itemTypes != null) {
                if (resultStr.itemTypes.isEmpty()) {
                    LabelUtils.makeResToast(account, R.string.no_opp_type, Toast.LENGTH_SHORT).show();
                } else if (resultStr.itemTypes.size() == 1) {
                    // Passes false for this single-type case, while a pick from the chooser passes
                    // true.
                    account.createOpportunity(resultStr.itemTypes.get(0).typeName, resultStr.itemTypes.get(0).id, false);
                } else {
                    ((TextView) account.upperLayout.findViewById(R.id.up_title)).setText(LabelUtils.getTemplateString
                            (account, R.string.place_choose_opportunity_type));
                    // Clearing first stops rows from an earlier chooser mixing with these types.
                    account.upperLayout.clearItems();
                    account.upperLayout.setItemListener(new OpportunityTypeSelectListener(this));

                    for (int i = 0; i < resultStr.itemTypes.size(); i++) {
                        // Each row is keyed by type id, which the select listener turns back into
                        // a label with getLabel.
                        account.upperLayout.addItem(resultStr.itemTypes.get(i).typeName, resultStr.itemTypes.get(i).id);
                    }
                    account.upperLayout.setVisibility(View.VISIBLE);
                }


            } else {
                // The type list is absent rather than empty, so creation opens with a null name
                // and id -1.
                account.createOpportunity(null, -1, false);
            }

        } else {
            LabelUtils.makeResToast(account, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onErrorHandled() {

    }
}
