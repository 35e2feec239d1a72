/*
 * Touch listener for an ImagesActivity panel: a touch-down makes the activity's overlay view
 * visible, and hold changes do nothing.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.view.View;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class ImagesActivityPanelListener implements OnTouchHoldListener {
    final ImagesActivity activity;

    ImagesActivityPanelListener(ImagesActivity imagesactivity) {
        activity = imagesactivity;
    }

    @Override
    public void onHoldChanged(boolean flag) {
        
    }

    @Override
    public void onTouchDown() {
        

        activity.overlayView.setVisibility(View.VISIBLE);
        
    }
}
