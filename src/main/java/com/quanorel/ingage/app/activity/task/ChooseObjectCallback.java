/*
 * Applies a server response to ChooseObject: a successful cursor page is appended to its items and
 * the adapter is set to state 2 and refreshed, while a handled error sets the adapter to state 4.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonCursorList;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ChooseObjectCallback extends ResultHandler {
    final ChooseObject chooseObject;

    ChooseObjectCallback(ChooseObject object, Context context) {
        super(context);
        this.chooseObject = object;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        JsonBase jsonBase = (JsonBase) jsonElement;
        // Only a non-null result with scode "0" that is a JsonCursorList is used; any other
        // success leaves the items and the adapter state unchanged. Items are appended, so earlier
        // pages stay in the list.
        if (jsonBase != null && jsonBase.scode.equals("0")
                && jsonBase instanceof JsonCursorList) {
            chooseObject.items.addAll(((JsonCursorList) jsonBase).getList());
            chooseObject.adapter.setState(2);
            chooseObject.adapter.updateState(true);
        }
    }

    @Override
    protected void onErrorHandled() {
        chooseObject.adapter.setState(4);
    }
}
