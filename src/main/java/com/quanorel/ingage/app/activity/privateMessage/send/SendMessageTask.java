/*
 * Uploads one private message as a multipart request and reports the outcome to the PMDetail
 * screen. PMSendManager.send calls setup and queues the task. run registers the message as
 * sending, builds the upload entity from the manager's sending views, shows the matching item
 * view, and executes the request. It then removes the message and either hides the view and calls
 * onSendSuccess, or resets uploadingPercent and calls onSendFailed. The context is cast to
 * PMDetail, so it has to be that activity.
 */
package com.quanorel.ingage.app.activity.privateMessage.send;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quanorel.ingage.app.activity.privateMessage.JsonMessage;
import com.quanorel.ingage.app.activity.privateMessage.JsonMessageResult;
import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.app.activity.privateMessage.PMDetail;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.http.HttpConnectionUtils;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;

import java.io.UnsupportedEncodingException;

public class SendMessageTask implements Runnable {

    public static SendMessageTask instance;
    public static Object lock = new Object();
    private Context context;
    private JsonPM pm;
    private JsonMessage message;
    private Url url;

    /**
     * Must run before run(), which reads all four fields.
     */
    protected void setup(Context context, JsonPM pm, Url url, JsonMessage message) {
        this.context = context;
        this.pm = pm;
        this.url = url;
        this.message = message;
    }

    @Override
    public void run() {
        PMSendManager pmsm = PMSendManager.getInstance();
        // Messages already flagged by PMSendManager.markSent are skipped, so a second queued task
        // for the same message does nothing.
        if (!this.message.sent) {
            pmsm.addMessage(message);

            Request request = new Request(url, new ResponseHandler(JsonMessageResult.class),
                    UserPrefs.loadUser().getToken(), 0);
            try
            {
                request.multipartEntity = this.message.buildUploadEntityWithViews(context,
                        pmsm.sendingViews, message, this.pm, pm.title, this.url);

            }
            catch (UnsupportedEncodingException e1)
            {
                DebugLog.logErrorWithThrowable("UnsupportedEncodingException", "error", e1);
                // If the entity cannot be built, the request is not sent and neither callback is
                // made.
                return;
            }
            // The tag is compared with compareId as text, so compareId 17 matches the tag "17",
            // and only the first matching view is shown.
            for (View v : pmsm.sendingViews) {
                if (v.getTag() != null
                        && TextUtils.equals((CharSequence) v.getTag(), this.message.compareId
                                + "")) {
                    if (context != null) {
                        ((PMDetail) context).runOnUiThread(new ShowViewRunnable(v));
                    }
                    break;
                }
            }
            // This runs on the executor thread; a null or empty response string takes the failure
            // path below.
            String result = HttpConnectionUtils.executeRequest(request);
            if (!TextUtils.isEmpty(result)) {
                pmsm.removeMessage(message);
                JsonMessageResult element = (JsonMessageResult) request.response.getElement();
                // The response handler parsed the body into JsonMessageResult, and isResultOk
                // decides success even when the HTTP call returned text.
                if (element.isResultOk()) {
                    for (View v : pmsm.sendingViews) {
                        if (v.getTag() != null
                                && TextUtils.equals((CharSequence) v.getTag(), this.message.compareId
                                        + "")) {
                            ((PMDetail) context).runOnUiThread(new HideViewRunnable(v));
                            break;
                        }
                    }
                    if (context != null) {
                        ((PMDetail) context).onSendSuccess(pm, message, element);
                    }
                } else {
                    pmsm.removeMessage(message);
                    // The progress is reset so that a failed item shows no partial upload when it
                    // is redrawn.
                    message.uploadingPercent = 0;
                    ((PMDetail) context).onSendFailed(pm, message);
                }
            } else {
                pmsm.removeMessage(message);
                // This branch also resets the progress and reports failure, so an empty response
                // is handled the same way as a rejected result.
                message.uploadingPercent = 0;
                ((PMDetail) context).onSendFailed(pm, message);
            }
        }
    }
}
