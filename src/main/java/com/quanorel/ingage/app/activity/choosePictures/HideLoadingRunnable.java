/*
 * Hides the activity's selection-limit notice. PictureSelectListener posts this two seconds after
 * showing the notice.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.view.View;

class HideLoadingRunnable implements Runnable {
    final PictureSelectListener picker;

    HideLoadingRunnable(PictureSelectListener pictureselectlistener) {
        picker = pictureselectlistener;
    }

    @Override
    public void run() {
        

        // This hides the selection-limit notice after the delay.
        picker.activity.limitLayout.setVisibility(View.GONE);
        
    }
}
