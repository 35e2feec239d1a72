/*
 * Reads the reply to a status request from EntityShow. An scode of "0" ends the screen through
 * finishWithDeleted, and any other scode names a string resource whose text appears as a toast.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class EntityStatusCallback extends ResultHandler {
    EntityStatusCallback(EntityShow entityShow1, Context context) {
        super(context);
        entityShow = entityShow1;
    }

    @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void onSuccess(JsonElement jsonelement) {
        JsonActionResult jsonactionresult = (JsonActionResult)jsonelement;
        // scode is compared as a string, so a reply of "00" counts as a failure.
        if(jsonactionresult.scode.equals("0"))
            entityShow.finishWithDeleted();
        else
            LabelUtils.makeLabelToast(entityShow, StringResources.getStringByName(entityShow, jsonactionresult.scode), 0).show();
    }

    final EntityShow entityShow;
}
