/*
 * Decides how to start creating an order from the business types the server returns. An empty list
 * shows a toast, one type opens order creation at once and several fill a chooser. A missing list
 * opens creation with a null name and id 0, and a null reply shows a failure toast. Unlike the
 * opportunity path, it looks up upperLayout again by view id, caps its height and shows the order
 * cancel control before making the chooser visible.
 */
package com.quanorel.ingage.app.activity.account;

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

class OrderTypeCallback extends ResultHandler {

    final AccountMain account;

    OrderTypeCallback(AccountMain account, Context context) {

        super(context);
        this.account = account;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonMulBusinessType resultStr;
        resultStr = (JsonMulBusinessType) result;

        if (resultStr != null) {
            if (resultStr.itemTypes != null) {
                if (resultStr.itemTypes.isEmpty()) {
                    LabelUtils.makeResToast(account, R.string.no_order_type, Toast.LENGTH_SHORT).show();
                } else if (resultStr.itemTypes.size() == 1) {
                    // The single type opens with true, the same flag a chooser pick passes; the
                    // missing-list fallback below passes false.
                    account.openOrderCreate(resultStr.itemTypes.get(0).typeName, resultStr.itemTypes.get(0).id, true);
                } else {
                    // The field is reassigned here, so later code that reads upperLayout,
                    // including OrderTypeSelectListener, uses this view.
                    account.upperLayout = (IosUperLayout) account.findViewById(R.id.ios_uper_layout);
                    // The dp_275 dimension is converted to pixels by getDimension and truncated to
                    // an int for the height cap.
                    account.upperLayout.setMaxHeight((int) account.getResources().getDimension(R.dimen.dp_275));

                    ((TextView) account.upperLayout.findViewById(R.id.up_title)).setText(LabelUtils.getTemplateString
                            (account, R.string.place_choose_order_type));
                    account.upperLayout.clearItems();
                    account.upperLayout.setItemListener(new OrderTypeSelectListener(this));

                    for (int i = 0; i < resultStr.itemTypes.size(); i++) {
                        account.upperLayout.addItem(resultStr.itemTypes.get(i).typeName, resultStr.itemTypes.get(i).id);
                    }
                    account.upperLayout.setOrderCancelVisible(true);
                    account.upperLayout.setVisibility(View.VISIBLE);
                }


            } else {
                // The fallback id here is 0L, while the opportunity fallback uses -1.
                account.openOrderCreate(null, 0L, false);
            }

        } else {
            LabelUtils.makeResToast(account, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onErrorHandled() {

    }
}
