/*
 * Opens the image picker from the record editor for the camera path, handing it the editor's
 * current picture list so the picker works on the same selection.
 */
package com.quanorel.ingage.app.activity.account_all;

import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;

class CameraImagesLauncher implements Runnable {
    final RecordEditorActivity.ClickHandler handler;

    CameraImagesLauncher(RecordEditorActivity.ClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // The fourth argument becomes false only when the camera-only menu permission is set and
        // the editor's category is a sign-in category; otherwise it is true, matching the gallery
        // launcher except for the third argument.
        if (JsonMenuPermission.cameraOnly() && RecordEditorActivity.isSignInCategory(this.handler.activity.categoryId)) {
            ImagesActivity.start(this.handler.activity, this.handler.activity.pictures, Boolean.valueOf(false), Boolean.valueOf(false));
        } else {
            ImagesActivity.start(this.handler.activity, this.handler.activity.pictures, Boolean.valueOf(false), Boolean.valueOf(true));
        }
    }
}
