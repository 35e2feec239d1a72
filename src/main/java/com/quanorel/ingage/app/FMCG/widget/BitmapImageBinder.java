/*
 * ImageLoader binding that shows a Bitmap in an ImageView and resizes that view to a fixed square
 * of size pixels, with the same margin on every side.
 */
package com.quanorel.ingage.app.FMCG.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanorel.ingage.core.adapter.ImageLoader;

class BitmapImageBinder extends ImageLoader {

    final CameraHolderLayout holder;

    final int size, margin;

    BitmapImageBinder(CameraHolderLayout holderLayout, int childSize, int padding) {
        holder = holderLayout;
        size = childSize;
        margin = padding;
    }

    /**
     * Data of any other type is ignored and the view is left unchanged; the view must be an
     * ImageView already placed in a LinearLayout, because its layout params are cast to
     * LinearLayout.LayoutParams.
     */
    @Override
    public void setImageContent(View view, Object data) {
        if (data instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) data;
            ImageView imageChild = ((ImageView) view);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageChild.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            layoutParams.setMargins(margin, margin, margin, margin);
            imageChild.setLayoutParams(layoutParams);
            imageChild.setImageBitmap(bitmap);
        }
    }
}
