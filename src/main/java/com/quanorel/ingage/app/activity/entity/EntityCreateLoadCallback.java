/*
 * Receives the loaded item definitions for the EntityCreate screen, stores them on it and drives
 * its build sequence. The order is onCreateStart, onItemsLoaded, onCreateFinish, after which the
 * general container is made visible. If the request fails and its error is handled, the screen is
 * closed.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonItems;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class EntityCreateLoadCallback extends ResultHandler {
    final EntityCreate entityCreate;

    EntityCreateLoadCallback(EntityCreate entityCreate, Context context) {
        super(context);
        this.entityCreate = entityCreate;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        this.entityCreate.items = (JsonItems) element;
        // When the intent sets the "items" extra to true but the month expense list is empty, an
        // alert appears whose confirm button closes the screen. The form is still built underneath
        // it.
        if (this.entityCreate.getIntent().getBooleanExtra("items", false) && this.entityCreate.items.getMonthExpenses().size() == 0) {
            UiHelper.showAlertDialog(this.entityCreate, LabelUtils.getLabelFromApp(R.string.dialog_hint), LabelUtils.getLabelFromApp(R.string.not_reimburse_account_expense), LabelUtils.getLabelFromApp(R.string.confirm), new CloseClickListener(this));
        }
        this.entityCreate.onCreateStart();
        this.entityCreate.onItemsLoaded(this.entityCreate.items);
        this.entityCreate.onCreateFinish();
        this.entityCreate.generalContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onErrorHandled() {
        this.entityCreate.finish();
    }
}
