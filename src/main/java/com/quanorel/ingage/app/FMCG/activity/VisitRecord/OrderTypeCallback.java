/*
 * Handles the server's list of order types for the visit screen and decides how an order is
 * started. With no types it shows a toast, and with one type it starts order creation at once.
 * With several types it fills the activity's picker layout and waits for OrderTypeSelectListener
 * to report the user's choice. A null list of types starts creation without a type, and a null
 * result shows a failure toast.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OrderTypeCallback extends ResultHandler {

    OrderTypeCallback(VisitMain visitmain, Context context) {
        super(context);
        activity = visitmain;
    }

    @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void onSuccess(JsonElement jsonelement) {
        JsonMulBusinessType jsonmulbusinesstype = (JsonMulBusinessType) jsonelement;
        if (jsonmulbusinesstype != null) {
            if (jsonmulbusinesstype.itemTypes != null) {
                // An empty list means no order type is available, so nothing is started.
                if (jsonmulbusinesstype.itemTypes.isEmpty()) {
                    LabelUtils.makeResToast(activity, R.string.no_order_type, 0).show();
                    return;
                }
                // A single type skips the picker: its name and id go straight to startOrderCreate
                // with the flag true.
                if (jsonmulbusinesstype.itemTypes.size() == 1) {
                    activity.startOrderCreate(jsonmulbusinesstype.itemTypes.get(0).typeName, jsonmulbusinesstype.itemTypes.get(0).id, true);
                    return;
                }
                // Several order types: let the user pick one
                activity.iosLayout = (IosUperLayout) activity.findViewById(R.id.ios_uper_layout);
                activity.iosLayout.setMaxHeight((int) activity.getResources().getDimension(R.dimen.dp_275));
                ((TextView) activity.iosLayout.findViewById(R.id.up_title)).setText(LabelUtils.getTemplateString(activity, R.string.place_choose_order_type));
                // Clearing first keeps items from an earlier response out of the list.
                activity.iosLayout.clearItems();
                activity.iosLayout.setItemListener(new OrderTypeSelectListener(this));
                for (int i = 0; i < jsonmulbusinesstype.itemTypes.size(); i++) {
                    // Each item is keyed by its type id, which is the value later handed to
                    // onItemSelected.
                    activity.iosLayout.addItem(jsonmulbusinesstype.itemTypes.get(i).typeName, jsonmulbusinesstype.itemTypes.get(i).id);
                }

                activity.iosLayout.setOrderCancelVisible(true);
                activity.iosLayout.setVisibility(View.VISIBLE);
            } else {
                // No type list at all: creation starts with a null name, id 0 and the flag false.
                activity.startOrderCreate(null, 0L, false);
            }
        } else {
            LabelUtils.makeResToast(activity, R.string.feedback_failed, 0).show();
        }
    }

    final VisitMain activity;
}
