/*
 * Handles the server reply to a forward request. The reply's scode either completes the forward
 * flow or produces an error toast. The handler is built with the activity that shows the toasts
 * and the callback to run on success.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.StringUtils;

final class PMForwardSendCallback extends ResultHandler {
    final PMForward.ForwardCallback callback;
    final AsyncBaseActivity forwardActivity;

     PMForwardSendCallback(Context context, PMForward.ForwardCallback callback, AsyncBaseActivity forwardActivity) {
        super(context);
        this.callback = callback;
        this.forwardActivity = forwardActivity;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonActionResult actionResult = (JsonActionResult) result;
        // A null result or an empty scode produces no callback and no toast.
        if (null != actionResult && StringUtils.isNotEmpty(actionResult.scode)) {
            // scode "0" is success: the forward callback runs first, then the sent toast is shown;
            // any other scode is looked up as a string resource name to build the error toast.
            if ("0".equals(actionResult.scode)) {
                callback.onComplete();
                LabelUtils.makeResToast(forwardActivity, R.string.sent, 0).show();
            } else {
                LabelUtils
                        .makeLabelToast(forwardActivity, StringResources.getStringByName(getContext(), actionResult.scode),
                                0).show();
            }
        }
    }

    /**
     * This class adds no error handling of its own.
     */
    @Override
    protected void onErrorHandled() {
    }
}
