/*
 * Image-loader callback that shows a loaded bitmap in an ImageView and resizes the view so that
 * the bitmap's longer side fits the detail screen's contentWidth.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanorel.ingage.core.adapter.ImageLoader;

class FeedContentImageSizer extends ImageLoader {
    final FeedContentDetail detail;

    FeedContentImageSizer(FeedContentDetail parent) {
        super();
        this.detail = parent;
    }

    @Override
    public void setImageContent(View view, Object content) {
        Bitmap bitmap = (Bitmap) content;
        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();
        float maxSide = Math.max(bWidth, bHeight);
        // The scale factor comes from the longer side, so the aspect ratio is kept. For example, a
        // contentWidth of 600 and a 1200x800 bitmap give a ratio of 0.5 and a 600x400 view; the
        // int casts truncate.
        float ratio = detail.contentWidth / maxSide;
        int width = (int) (bWidth * ratio);
        int height = (int) (bHeight * ratio);
        ImageView imageView = (ImageView)view;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Images are only ever shrunk: a bitmap whose longer side is at most contentWidth keeps
        // its own pixel size.
        if (maxSide > detail.contentWidth) {
            params.width = width;
            params.height = height;
        } else {
            params.width = bWidth;
            params.height = bHeight;
        }
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(bitmap);
    }
}
