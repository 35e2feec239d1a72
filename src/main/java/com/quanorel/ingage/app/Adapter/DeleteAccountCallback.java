/*
 * Handles the server reply to the account-removal request that DeleteAccountClickListener sends,
 * reaching the adapter through the listener's holder. A result code of "0" removes that account's
 * row. On an EntityList screen it also reloads the current tab from page 1. Any other code is
 * shown as a toast whose text is the string resource named by the code.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.activity.entity.EntityList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DeleteAccountCallback extends ResultHandler {
    final DeleteAccountClickListener listener;

    DeleteAccountCallback(DeleteAccountClickListener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onSuccess(JsonElement rootElement) {
        JsonActionResult result = (JsonActionResult) rootElement;
        if (result.scode.equals("0")) {
            // The row index is looked up when the reply arrives, so rows that shifted since the
            // tap still point at this account.
            listener.holder.outer.removeItem(listener.holder.outer.getItems().indexOf(listener.holder.account));

            if (listener.holder.outer.context instanceof EntityList) {
                ((EntityList) listener.holder.outer.context).loadPage(((EntityList) listener.holder.outer.context).getCurrentTab(), 1, -1L, true);
            }
        } else {
            LabelUtils.makeLabelToast(listener.holder.outer.context, StringResources.getStringByName(listener.holder.outer.context, result.scode), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
