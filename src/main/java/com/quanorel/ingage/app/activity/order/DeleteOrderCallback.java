/*
 * Handles the server reply to an order delete started by DeleteOrderClickListener. Only scode "0"
 * marks the OrderMain screen with RESULT_OK and closes it, so the screen that opened it gets an OK
 * result. Any other scode leaves the screen open without a message.
 */
package com.quanorel.ingage.app.activity.order;

import android.app.Activity;
import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DeleteOrderCallback extends ResultHandler {
    final DeleteOrderClickListener owner;
    DeleteOrderCallback(DeleteOrderClickListener owner,Context context){
        super(context);
        this.owner=owner;
    }
    @Override
    protected void onSuccess(JsonElement msg) {
        JsonActionResult action = (JsonActionResult) msg;
        if (action.scode.equals("0")) {
            // Delete returned, reset result flag and return
            owner.main.setResult(Activity.RESULT_OK);
            owner.main.finish();
        }
    }

    @Override
    protected void onErrorHandled() {

    }
}
