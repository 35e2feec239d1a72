/*
 * First step of sending an activity record: it adds each chosen picture as an imgFile part of the
 * shared multipart entity, then posts SubmitRecordRequestTask to the UI thread to finish the
 * request.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.app.ProgressDialog;

import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import org.apache.http.entity.mime.MultipartEntity;

class UploadRecordTask implements Runnable {
    final RecordEditorActivity activity;
    final MultipartEntity entity;
    final ProgressDialog dialog;
    final JsonElement element;

    UploadRecordTask(RecordEditorActivity activity, MultipartEntity entity, ProgressDialog dialog, JsonElement element) {
        this.activity = activity;
        this.entity = entity;
        this.dialog = dialog;
        this.element = element;
    }

    @Override
    public void run() {
        if (!activity.pictures.isEmpty() && activity.pictures != null) {
            // Pictures are added in list order, each under the same part name, imgFile.
            for (int i = 0; i < activity.pictures.size(); i++) {
                ImagesActivity.addImagePart(activity, entity, "imgFile", activity.pictures.get(i).path);
            }
        }
        // The submit step reads activity, entity and dialog from this task through its parent
        // field.
        activity.runOnUiThread(new SubmitRecordRequestTask(this));
    }
}
