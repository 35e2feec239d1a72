/*
 * Image-loader callback for the message list that paints a loaded bitmap as a view's background. A
 * view that is untagged or tagged as a picture thumbnail is first resized to the bitmap's pixel
 * size and shown with square corners. Any other tagged view gets the bitmap with rounded corners.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.util.ImageUtils;

class PMBitmapLoadCallback extends ImageLoader {
    final MessageListAdapter adapter;

    PMBitmapLoadCallback(MessageListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setImageContent(View view, Object bmp) {
        // Results that are not Bitmaps are ignored, and the view is left unchanged.
        if (bmp instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) bmp;
            Object tag = view.getTag();
            // A null tag falls to the thumbnail branch, as does an ImageRequest of
            // TYPE_PICTURE_THUMB. Any other non-null tag takes the rounded branch, with the corner
            // radius read from the dp_10 dimension.
            if (tag != null && (!(tag instanceof ImageRequest) || ((ImageRequest) tag).type != MessageListAdapter.TYPE_PICTURE_THUMB)) {
                BitmapDrawable background = new BitmapDrawable(ImageUtils.getRoundedCornerBitmap(bitmap, view.getResources().getDimensionPixelSize(R.dimen.dp_10)));
                view.setBackgroundDrawable(background);
            } else {
                // Layout params are rewritten only when a side differs. For example, a 200x150
                // bitmap on a 200x150 view skips the relayout.
                if (bitmap.getHeight() != view.getHeight() || bitmap.getWidth() != view.getWidth()) {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.width = bitmap.getWidth();
                    params.height = bitmap.getHeight();
                    view.setLayoutParams(params);
                }

                BitmapDrawable background = new BitmapDrawable(bitmap);
                view.setBackgroundDrawable(background);
            }
        }

    }
}
