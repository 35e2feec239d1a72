/*
 * Sets a loaded image into an ImageView, sizing the view so the image's longer side is at most 314
 * pixels. Smaller images keep their own size. Content that is not a Bitmap is ignored.
 */
package com.quanorel.ingage.app.Adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanorel.ingage.core.adapter.ImageLoader;

class ResizeImageCallback extends ImageLoader {
    final ObjectFeedAdapter owner;

    ResizeImageCallback(ObjectFeedAdapter o) {
        owner = o;
    }

    @Override
    public void setImageContent(View v, Object content) {
        if (content instanceof Bitmap) {
            // resize image
            Bitmap bitmap = (Bitmap) content;
            int resizedWitdh, resizedHeight;
            int originWidth = bitmap.getWidth();
            int originHeight = bitmap.getHeight();
            float ratio;
            // The scale comes from the longer side, and a square image takes the width branch. For
            // 628×400 the ratio is 0.5, giving 314×200. The int casts drop any fraction.
            int maxSize = originWidth > originHeight ? originWidth : originHeight;
            if (maxSize == originWidth) {
                ratio = 314.0f / (float) originWidth;
            } else {
                ratio = 314.0f / (float) originHeight;
            }
            resizedWitdh = (int) (originWidth * ratio);
            resizedHeight = (int) (originHeight * ratio);
            ImageView iv = (ImageView) v;
            ViewGroup.LayoutParams params = iv.getLayoutParams();
            // Images are only shrunk, never enlarged. A 200×100 bitmap keeps 200×100 even though
            // its ratio would be 1.57.
            if (maxSize > 314) {
                params.width = resizedWitdh;
                params.height = resizedHeight;
            } else {
                params.width = originWidth;
                params.height = originHeight;
            }
            iv.setLayoutParams(params);
            iv.setImageBitmap(bitmap);
        }
    }

}
