/*
 * Sizes memory-cache entries by bitmap bytes (row bytes times height), so the maxSize that
 * ImageCache passes is a byte budget rather than an entry count.
 */
package com.quanorel.ingage.core.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapLruCache extends LruCache {
    final ImageCache owner;

    BitmapLruCache(ImageCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return bitmapSize((String) key, (Bitmap) value);
    }

    protected int bitmapSize(String key, Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
