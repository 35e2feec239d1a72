/*
 * Handles the reply that loads the lead form's fields. A failed result code shows a toast and
 * closes the screen. Success rebuilds the form and fills it from a card or scan model when one
 * exists. Load errors also close the screen.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonBusinessCard;
import com.quanorel.ingage.app.JsonElement.JsonItems;
import com.quanorel.ingage.app.activity.scan.ScanModel;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class LeadsCreateLoadCallback extends ResultHandler {

    final LeadsCreate owner;

    LeadsCreateLoadCallback(LeadsCreate owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        // Kept on the owner before the check, so even rejected items stay stored.
        owner.items = (JsonItems) result;
        if (!owner.items.isResultOk()) {
            LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), owner.items.scode),
                    Toast.LENGTH_SHORT).show();
            owner.finish();
        } else {
            // 清除表单内容，通过已经获得的数据创建表单。
            owner.generalContainer.removeAllViews();
            owner.onItemsLoaded(owner.items);
            owner.generalContainer.setVisibility(View.VISIBLE);
            // A model is built from the card only when the screen came from a card and the extra
            // is present; otherwise any scanModel already on the owner is applied as is.
            owner.cardInfo = (JsonBusinessCard) owner.getIntent().getParcelableExtra("card_item_json");
            if (owner.fromCard) {
                if (owner.cardInfo != null) {
                    owner.scanModel = ScanModel.fromBusinessCard(owner.cardInfo);
                }
            }
            if (owner.scanModel != null) {
                owner.applyScanModel(owner.scanModel);
            }
        }
    }

    @Override
    protected void onErrorHandled() {
        owner.finish();
    }
}
