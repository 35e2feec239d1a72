/*
 * Image loader callback that shows a loaded bitmap in an ImageView sized as a size-by-size square,
 * with the same margin on every side.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanorel.ingage.core.adapter.ImageLoader;

class ImageLayoutBitmapCallback extends ImageLoader {
    final ImageLayout layout;
    final int size;
    final int margin;

    ImageLayoutBitmapCallback(ImageLayout imagelayout, int i, int j) {
        layout = imagelayout;
        size = i;
        margin = j;
    }

    @Override
    public void setImageContent(View view, Object obj) {
        // Results that are not a Bitmap are ignored. The cast of the layout params requires the
        // ImageView to sit inside a LinearLayout.
        if (obj instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) obj;
            ImageView imageview = (ImageView) view;
            LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) imageview.getLayoutParams();
            layoutparams.width = size;
            layoutparams.height = size;
            layoutparams.setMargins(margin, margin, margin, margin);
            imageview.setLayoutParams(layoutparams);
            imageview.setImageBitmap(bitmap);
        }
    }
}
