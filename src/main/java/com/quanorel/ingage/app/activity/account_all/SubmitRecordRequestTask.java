/*
 * Builds and sends the activity-record upload on the UI thread after UploadRecordTask has added
 * image parts to the shared multipart entity. It adds the text, location and voice parts and picks
 * the multi-image or plain add endpoint by whether pictures were chosen. It then attaches query
 * parameters and a feed stamp and starts an async request whose reply goes to RecordSendCallback.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.StringBodyFactory;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.content.FileBody;

class SubmitRecordRequestTask implements Runnable {
    final UploadRecordTask parent;

    SubmitRecordRequestTask(UploadRecordTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The progress dialog is dismissed first, and any exception from dismiss is ignored so the
        // upload still goes ahead.
        try {
            parent.dialog.dismiss();
        } catch (Exception e) {
        }
        String recordEvent = parent.activity.editorText.getText().toString();
        // Empty text is replaced with the sign_in_here label, so the content part is never empty.
        if (TextUtils.isEmpty(recordEvent)) {
            recordEvent = LabelUtils.getTemplateString(parent.activity, R.string.sign_in_here);

        }
        Url url = null;
        FileBody fileBody = null;

        // With pictures the request goes to multiAdd.action and without them to add.action; both
        // branches add the same parts and parameters.
        if (!parent.activity.pictures.isEmpty() && parent.activity.pictures != null) {
            url = new Url("/mobile/activity-record-new/multiAdd.action");
            List<String> statusAttachmentIds = new ArrayList<String>();
            try {
                parent.entity.addPart("content", StringBodyFactory.createStringBody(recordEvent));
                if (parent.activity.location != null) {
                    // Coordinates are divided by 1e6 before sending, e.g. 116397000 becomes
                    // "116.397".
                    parent.entity.addPart("longitude", StringBodyFactory.createStringBody(parent.activity.location.longitude / 1e6 + ""));
                    parent.entity.addPart("latitude", StringBodyFactory.createStringBody(parent.activity.location.latitude / 1e6 + ""));
                    parent.entity.addPart("location", StringBodyFactory.createStringBody(parent.activity.location.sendAddress));
                    parent.entity.addPart("locationDetail", StringBodyFactory.createStringBody(parent.activity.location.name));
                }
            } catch (UnsupportedEncodingException e) {
                // If a text part fails to encode, the error is printed and the remaining parts in
                // this try are skipped, but the request is still sent.
                e.printStackTrace();
            }
            // The voice file and its length in seconds are attached only when a recording path
            // exists.
            if (!TextUtils.isEmpty(parent.activity.filePath)) {
                File file = new File(parent.activity.filePath);
                fileBody = new FileBody(file);
                parent.entity.addPart("mvoice", fileBody);
                try {
                    parent.entity.addPart("duration", StringBodyFactory.createStringBody(parent.activity.recordSeconds + ""));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            url.put("arSystemId", parent.activity.relateSystemId);
            url.put("arItemId", parent.activity.relateItemId);
            url.put("activityTypeId", parent.activity.activityTypeId);

            // groupId is sent only when positive; a value of 0 or less leaves it out.
            if (parent.activity.groupId > 0) {
                url.putLong("groupId", parent.activity.groupId);
            }
        } else {
            try {
                parent.entity.addPart("content", StringBodyFactory.createStringBody(recordEvent));
                if (parent.activity.location != null) {
                    parent.entity.addPart("longitude", StringBodyFactory.createStringBody(parent.activity.location.longitude / 1e6 + ""));
                    parent.entity.addPart("latitude", StringBodyFactory.createStringBody(parent.activity.location.latitude / 1e6 + ""));
                    parent.entity.addPart("location", StringBodyFactory.createStringBody(parent.activity.location.sendAddress));
                    parent.entity.addPart("locationDetail", StringBodyFactory.createStringBody(parent.activity.location.name));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(parent.activity.filePath)) {
                File file = new File(parent.activity.filePath);
                fileBody = new FileBody(file);
                parent.entity.addPart("mvoice", fileBody);
                try {
                    parent.entity.addPart("duration", StringBodyFactory.createStringBody(parent.activity.recordSeconds + ""));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            url = new Url("/mobile/activity-record-new/add.action");
            url.put("arSystemId", parent.activity.relateSystemId);
            url.put("arItemId", parent.activity.relateItemId);
            url.put("activityTypeId", parent.activity.activityTypeId);

            if (parent.activity.groupId > 0) {
                url.putLong("groupId", parent.activity.groupId);
            }
        }

        // pendingTime, reset to 0 on each new recording touch, is filled with the current time
        // here, so running this again for the same record reuses the same feed stamp.
        if (parent.activity.pendingTime == 0) {
            parent.activity.pendingTime = System.currentTimeMillis();
        }

        if (parent.activity.pendingTime != 0) {
            url.putLong("feedStamp", parent.activity.pendingTime);
        }
        ResponseHandler responseHandler = new ResponseHandler<JsonActionResult>(
                JsonActionResult.class);

        // The request carries the current user's token, and its multipart body is the entity built
        // across both tasks.
        Request request = new Request(url,
                responseHandler, parent.activity.currentUser.getToken(), 0);
        request.multipartEntity = parent.entity;

        parent.activity.startAsync(R.string.waiting, new IpcResultTask(
                        request),
                new RecordSendCallback(this, parent.activity));
    }
}
