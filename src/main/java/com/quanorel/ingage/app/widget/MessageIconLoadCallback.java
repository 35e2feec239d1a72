/*
 * Receives loaded images for a MessageIcons view and applies them only if the view's request still
 * matches the icon key of the current users. For image views it sets the bitmap and counts the
 * load. Once that count reaches the number of icon URLs among the first nine users, it snapshots
 * the composed view and hands it to IconCacheSaveTask on a new thread. For LinearLayout targets
 * the image becomes the background instead. Any exception thrown while applying is swallowed.
 */
package com.quanorel.ingage.app.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;

class MessageIconLoadCallback extends ImageLoader {
    final MessageIcons icons;

    MessageIconLoadCallback(MessageIcons paramMessageIcons) {
        this.icons = paramMessageIcons;
    }

    @Override
    public void setImageContent(View paramView, Object paramObject) {
        int i = 0;
        // The view's tag must be an ImageRequest whose result is a String. A load for an earlier
        // key is ignored.
        if (TextUtils.equals((String) ((ImageRequest) paramView.getTag()).result, this.icons.iconKey(this.icons.users))) {
            try {
                if ((paramView instanceof ImageView)) {
                    if ((paramObject instanceof Bitmap)) {
                        ((ImageView) paramView).setImageBitmap((Bitmap) paramObject);
                    } else if ((paramObject instanceof Drawable)) {
                        ((ImageView) paramView).setImageBitmap(((BitmapDrawable) paramObject).getBitmap());
                    }
                    // loadSize lives on MessageIcons and is only incremented here.
                    this.icons.loadSize = (1 + this.icons.loadSize);
                    int j;
                    // Counts only the first nine users, the same limit MessageIconLoadTask
                    // enforces by clearing later icons. Example: with five users, four of them
                    // with icon URLs, the snapshot is taken on the fourth load.
                    if (this.icons.users != null)
                        for (j = 0; (j < 9) && (j < this.icons.users.size()); j++) {
                            if (!TextUtils.isEmpty(this.icons.users.get(j).icon))
                                i++;
                        }
                    // once every icon with a url has loaded, cache the composed image
                    if ((i > 0) && (this.icons.loadSize >= i)) {
                        this.icons.setDrawingCacheEnabled(true);
                        this.icons.buildDrawingCache();
                        Bitmap localBitmap = this.icons.getDrawingCache();
                        // The copy gives the background thread its own immutable ARGB_8888 bitmap
                        // instead of the view's cache bitmap. A null cache is passed on as null.
                        if (localBitmap != null)
                            localBitmap = localBitmap.copy(Bitmap.Config.ARGB_8888, false);
                        String str = this.icons.iconKey(this.icons.users);
                        new Thread(new IconCacheSaveTask(this, str, localBitmap)).start();
                    }
                } else if (paramView instanceof LinearLayout) {
                    // The background is set only while the layout's first child is not visible.
                    if (((LinearLayout) paramView).getChildAt(0).getVisibility() != View.VISIBLE) {
                        if ((paramObject instanceof Bitmap)) {
                            Bitmap localBitmap1 = (Bitmap) paramObject;
                            paramView.setBackgroundDrawable(new BitmapDrawable(localBitmap1));
                        } else if ((paramObject instanceof Drawable)) {
                            Bitmap localBitmap2 = ((BitmapDrawable) paramObject).getBitmap();
                            paramView.setBackgroundDrawable(new BitmapDrawable(localBitmap2));
                        }
                    }
                }
            } catch (Exception localException) {
            }
        }
    }
}
