/*
 * Handles the reply to an order action that needs a fresh detail afterwards: scode "0" reloads the
 * order through loadDetail(false), and any other scode is shown as a short toast.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OrderRefreshCallback extends ResultHandler{
    final OrderMain main;
    OrderRefreshCallback(OrderMain main,Context context){
        super(context);
        this.main=main;
    }
    @Override
    protected void onSuccess(JsonElement msg) {
        JsonActionResult action = (JsonActionResult) msg;
        if (action.scode.equals("0")) {
            main.loadDetail(false);
        } else {
            // The scode itself is looked up as a string resource name, so a server code is shown
            // as the localized message with that name.
            LabelUtils.makeLabelToast(main,
                    StringResources.getStringByName(getContext(), action.scode),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {

    }
}
