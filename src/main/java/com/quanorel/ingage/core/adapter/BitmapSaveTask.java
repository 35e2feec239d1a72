/*
 * Records the pixel width and height of a loaded Bitmap under its request URL in a
 * PictureSizeCache that is opened and closed within each run; ImageLoader starts one on a new
 * thread for every applied image. Data that is not a Bitmap, such as a Drawable, is skipped.
 */
package com.quanorel.ingage.core.adapter;

import android.graphics.Bitmap;

import com.quanorel.ingage.core.cache.CacheManager;

class BitmapSaveTask implements Runnable {
    final ImageLoader loader;
    final Object bitmap;
    final ImageRequest tag;

    BitmapSaveTask(ImageLoader loader, Object data, ImageRequest tag) {
        this.loader = loader;
        this.bitmap = data;
        this.tag = tag;
    }

    @Override
    public void run() {
        if (bitmap instanceof Bitmap) {

            PictureSizeCache pictureSizeCache = new PictureSizeCache(CacheManager.getInstance().getContext());
            pictureSizeCache.saveSize(tag.getUrl(), ((Bitmap) bitmap).getWidth(), ((Bitmap) bitmap).getHeight());
            pictureSizeCache.close();
        }
    }
}
