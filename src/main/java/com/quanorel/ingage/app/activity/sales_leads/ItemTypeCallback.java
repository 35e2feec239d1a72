/*
 * Handles the reply listing business types for the opportunity part of the Transformation screen.
 * The reply is stored on the activity as businessTypes. An empty list shows a toast. A single
 * type, or the addOpportunity flag, selects the first type directly and hides the type line.
 * Several types fill the IosUperLayout picker, and ItemTypeSelectListener completes the choice.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 业务类型回调
 */
class ItemTypeCallback extends ResultHandler {
    final Transformation activity;

    ItemTypeCallback(Transformation activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        activity.businessTypes = (JsonMulBusinessType) result;
        // A null reply or a null type list stops here with nothing shown, though businessTypes has
        // already been overwritten.
        if (activity.businessTypes == null || activity.businessTypes.itemTypes == null) {
            return;
        }
        if (activity.businessTypes.itemTypes.isEmpty()) {
            LabelUtils.makeResToast(activity, R.string.no_opp_type, Toast.LENGTH_SHORT).show();
        } else {
            // With a single type, for example the list [A], there is nothing to pick, so A is
            // applied at once. addOpportunity forces the same path even when several types exist.
            if (activity.businessTypes.itemTypes.size() == 1 || activity.jsonTransformation.addOpportunity) {
                activity.selectEntityType(activity.businessTypes.itemTypes.get(0).id);
                activity.showChooseLine(activity.oppTypeLine);
                TextView title_name = (TextView) activity.oppTypeLine.findViewById(R.id.title_name);
                title_name.setText(LabelUtils.getLabelFromApp(R.string.entity_type));
                TextView choose_now = (TextView) activity.oppTypeLine.findViewById(R.id.choose_now);
                choose_now.setText(activity.businessTypes.itemTypes.get(0).name);
                activity.oppTypeLine.findViewById(R.id.edit_now).setVisibility(View.GONE);
                activity.oppTypeLine.findViewById(R.id.arrow).setVisibility(View.GONE);
                // selectedEntityType is taken from position 0 of opportunityEntityTypes, chosen by
                // position and not by id, before applyEntityType runs.
                activity.selectedEntityType = activity.jsonTransformation.opportunityEntityTypes.get(0);
                activity.applyEntityType();
                activity.oppTypeLine.setVisibility(View.GONE);
            } else {
                IosUperLayout uper = (IosUperLayout) activity.findViewById(R.id.ios_uper_layout);
                TextView up_title = (TextView) uper.findViewById(R.id.up_title);
                up_title.setText(LabelUtils.getTemplateString(activity, R.string.please_choose_account_type));
                // Old entries are cleared before the new listener and items are added, so opening
                // the picker again does not list any type twice.
                uper.clearItems();
                uper.setItemListener(new ItemTypeSelectListener(this, uper));
                // Each entry shows typeName and carries the type id, which the picker later hands
                // back to onItemSelected.
                for (int i = 0; i < activity.businessTypes.itemTypes.size(); i++) {
                    uper.addItem(activity.businessTypes.itemTypes.get(i).typeName, activity.businessTypes.itemTypes.get(i).id);
                }
                uper.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
