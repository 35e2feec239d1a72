/*
 * Sizes and shows a bitmap loaded for a feed image: the longer side is capped at 314 px with the
 * aspect ratio kept, and smaller images keep their own size.
 */
package com.quanorel.ingage.app.Adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanorel.ingage.core.adapter.ImageLoader;

class FeedImageCallback extends ImageLoader {
    final FeedAdapter adapter;

    FeedImageCallback(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void setImageContent(View view, Object image) {
        // Anything that is not a Bitmap is ignored, leaving the view unchanged.
        if (image instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) image;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // scale the longer side down to at most 314 px
            float length = Math.max(width, height);
            // Example: a 628 x 400 bitmap gives scale 314 / 628 = 0.5, so the view becomes 314 x
            // 200.
            float scale = 314.0f / length;

            // Casting to int truncates, so 0.5 x 401 gives 200, not 201.
            int resizedWidth = (int) (width * scale);
            int resizedHeight = (int) (scale * height);

            ImageView imageView = (ImageView) view;
            // Assumes the view already has layout params; getLayoutParams returns null for a view
            // that has none.
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // For 314 or less the scale would be 1 or more, e.g. 1.57 for a 200 x 100 image, so
            // the natural size is used and nothing is enlarged.
            if (length > 314.0f) {
                layoutParams.width = resizedWidth;
                layoutParams.height = resizedHeight;
            } else {
                layoutParams.width = width;
                layoutParams.height = height;
            }
            imageView.setLayoutParams(layoutParams);

            imageView.setImageBitmap(bitmap);
        }
    }
}
