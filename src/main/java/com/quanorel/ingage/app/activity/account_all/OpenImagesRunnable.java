/*
 * Opens the image picker with the activity's current pictures list, so earlier selections are
 * passed along; the two flags are passed as true and false.
 */
package com.quanorel.ingage.app.activity.account_all;

import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;

class OpenImagesRunnable implements Runnable {
    final ImagePickClickListener parent;

    OpenImagesRunnable(ImagePickClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ImagesActivity.openPicker(parent.activity, parent.activity.pictures, true, false);
    }
}
