/*
 * Handles the reply to an action request: an ok result schedules ActionResultDelayRunnable, given
 * this callback, to run 3000 ms later, while a failed result shows a short toast whose text is the
 * string resource named by the result's code.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ActionResultCallback extends ResultHandler {
    final HomeAdapter owner;

    ActionResultCallback(HomeAdapter owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        // The reply must be a JsonActionResult; any other JsonElement subtype throws
        // ClassCastException here.
        JsonActionResult jar = (JsonActionResult) jsonElement;
        if (jar.isResultOk()) {
            // new Handler() binds to the calling thread's looper, so the delayed runnable runs on
            // that same thread.
            new Handler().postDelayed(new ActionResultDelayRunnable(this), 3000);
        } else {
            // The toast is built on the owning HomeAdapter's context, while the string lookup uses
            // this handler's own context.
            LabelUtils.makeLabelToast(owner.context, StringResources.getStringByName(getContext(), jar.scode), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {
    }

}
