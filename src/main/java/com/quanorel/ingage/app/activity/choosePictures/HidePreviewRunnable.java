package com.quanorel.ingage.app.activity.choosePictures;

import android.view.View;

class HidePreviewRunnable implements Runnable {
    final ImagesPreview preview;

    HidePreviewRunnable(ImagesPreview imagespreview) {
        preview = imagespreview;
    }

    @Override
    public void run() {
        

        // This hides the preview's limit notice when run.
        preview.limitLayout.setVisibility(View.GONE);
        
    }
}
