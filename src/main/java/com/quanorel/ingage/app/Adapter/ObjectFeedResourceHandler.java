/*
 * Receives download-progress messages and forwards each one to the DownloadNotifier singleton,
 * using the owning adapter's context.
 */
package com.quanorel.ingage.app.Adapter;

import android.os.Handler;
import android.os.Message;

import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.activity.rescenter.DownloadNotifier;

class ObjectFeedResourceHandler extends Handler {
    final ObjectFeedAdapter owner;

    ObjectFeedResourceHandler(ObjectFeedAdapter o) {
        owner = o;
    }

    @Override
    public void handleMessage(Message msg) {
        // what carries the resource id and obj must be a JsonResource, or the cast fails. The
        // notifier gets null as its third argument.
        int resId = msg.what;
        JsonResource resource = (JsonResource) msg.obj;
        DownloadNotifier.getInstance(owner.context).updateNotification(resId, resource, null);
    }

}
