/*
 * Opens the image picker from the record editor for the gallery path, handing it the editor's
 * current picture list so the picker works on the same selection.
 */
package com.quanorel.ingage.app.activity.account_all;

import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;

class GalleryImagesLauncher implements Runnable {
    final RecordEditorActivity.ClickHandler handler;

    GalleryImagesLauncher(RecordEditorActivity.ClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Same condition as the camera launcher: the fourth argument is false only for camera-only
        // permission combined with a sign-in category; only the third argument differs between the
        // two launchers.
        if (JsonMenuPermission.cameraOnly() && RecordEditorActivity.isSignInCategory(this.handler.activity.categoryId)) {
            ImagesActivity.start(this.handler.activity, this.handler.activity.pictures, Boolean.valueOf(true), Boolean.valueOf(false));
        } else {
            ImagesActivity.start(this.handler.activity, this.handler.activity.pictures, Boolean.valueOf(true), Boolean.valueOf(true));
        }
    }
}
