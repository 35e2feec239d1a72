/*
 * Decides how order creation starts once the business types arrive. With no type list, creation
 * opens with no type. With exactly one type, creation opens with that type directly. With several
 * types, the owner's type chooser is filled and shown. A null response shows a failure toast, and
 * an empty list shows the no-type toast.
 */
package com.quanorel.ingage.app.activity.order;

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

class OrderTypeLoadCallback extends ResultHandler {
	final OrderListForObject owner;

	OrderTypeLoadCallback(OrderListForObject owner, Context context) {
		super(context);
		this.owner= owner;
	}

	@Override
	protected void onSuccess(JsonElement json) {
        JsonMulBusinessType mulType = (JsonMulBusinessType) json;
        if (mulType != null) {
            if (mulType.itemTypes != null) {
                if (mulType.itemTypes.isEmpty()) {
                    LabelUtils.makeResToast(owner, R.string.no_opp_type, Toast.LENGTH_SHORT).show();
                } else if (mulType.itemTypes.size() == 1) {
                    // The single type is used without asking, and false is passed as the third
                    // argument, while the chooser path passes true.
                    owner.openOrderCreate(mulType.itemTypes.get(0).typeName, mulType.itemTypes.get(0).id, false);
                } else {
                    owner.typeChooserLayout = (IosUperLayout) owner.findViewById(R.id.ios_uper_layout);
                    // The chooser height is capped at the dp_275 dimension, cut to whole pixels by
                    // the int cast.
                    float height = owner.getResources().getDimension(R.dimen.dp_275);
                    owner.typeChooserLayout.setMaxHeight((int) (height));
                    final TextView tvTitle = (TextView) owner.typeChooserLayout.findViewById(R.id.up_title);
                    tvTitle.setText(LabelUtils.getTemplateString(owner, R.string.place_choose_order_type));

                    // Old items are cleared first so a repeated load doesn't duplicate choices.
                    // Each item keeps its type id, which OrderTypePickCallback later receives.
                    owner.typeChooserLayout.clearItems();
                    owner.typeChooserLayout.setItemListener(new OrderTypePickCallback(OrderTypeLoadCallback.this));
                    for (int i = 0; i < mulType.itemTypes.size(); ++i) {
                        owner.typeChooserLayout.addItem(mulType.itemTypes.get(i).typeName, mulType.itemTypes.get(i).id);
                    }
                    owner.typeChooserLayout.setOrderCancelVisible(true);
                    owner.typeChooserLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // A null itemTypes list, unlike an empty one, still opens creation, with a null
                // type name and id -1.
                owner.openOrderCreate(null, -1, false);
            }
        } else {
            LabelUtils.makeResToast(owner, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
        }
	}

	@Override
	protected void onErrorHandled() {
	}

}
