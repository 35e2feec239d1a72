/*
 * Handles the business-type response that comes before account creation on WxCustomizeAccount. An
 * empty type list shows a toast, and a single type opens creation directly. Several types fill the
 * activity's IosUperLayout picker and show it, and BusinessTypePickListener handles the choice. A
 * null result shows a failure toast, and a result without itemTypes opens creation with no type
 * and id 0.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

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

class BusinessTypeCallback extends ResultHandler {
    final WxCustomizeAccount account;

    BusinessTypeCallback(WxCustomizeAccount context, Context deminContext) {
        super(deminContext);
        this.account = context;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonMulBusinessType data = (JsonMulBusinessType) result;
        if (data != null) {
            if (data.itemTypes != null) {
                if (data.itemTypes.isEmpty()) {
                    // 没有业务线
                    LabelUtils.makeResToast(account, R.string.no_account_type, Toast.LENGTH_SHORT)
                            .show();
                } else if (data.itemTypes.size() == 1) {
                    // A single type skips the picker and passes false, while selections made in
                    // the picker pass true.
                    account.openAccountCreate(data.itemTypes.get(0).typeName,
                            data.itemTypes.get(0).id, false);
                } else {
                    // 多个业务线配置，需选择类别
                    account.typeLayout = (IosUperLayout) account
                            .findViewById(R.id.ios_uper_layout);
                    ((TextView) account.typeLayout.findViewById(R.id.up_title)).setText(LabelUtils
                            .getTemplateString(account, R.string.please_choose_account_type));
                    // Clearing first keeps types from an earlier response from piling up when the
                    // picker is filled again.
                    account.typeLayout.clearItems();
                    account.typeLayout.setItemListener(new BusinessTypePickListener(this));
                    // Items keep the response order, each labelled with typeName and keyed by id,
                    // which the pick listener uses to read the label back.
                    for (int i = 0; i < data.itemTypes.size(); i++) {
                        account.typeLayout.addItem(data.itemTypes.get(i).typeName,
                                data.itemTypes.get(i).id);
                    }
                    account.typeLayout.setOrderCancelVisible(true);
                    account.typeLayout.setVisibility(View.VISIBLE);
                }

            } else {
                // 返回结果不含itemTypes参数，无需区分业务类别
                account.openAccountCreate(null, 0, false);
            }

        } else {
            LabelUtils.makeResToast(account, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onErrorHandled() {
    }
}
