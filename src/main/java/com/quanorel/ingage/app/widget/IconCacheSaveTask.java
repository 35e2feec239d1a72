/*
 * Background job that passes a composed icon bitmap and its key to the owning MessageIcons through
 * onIconLoaded, together with that view's context.
 */
package com.quanorel.ingage.app.widget;

import android.graphics.Bitmap;

class IconCacheSaveTask implements Runnable {
    final MessageIconLoadCallback callback;
    final Bitmap bitmap;
    final String k;

    IconCacheSaveTask(MessageIconLoadCallback paramMessageIconLoadCallback, String paramString, Bitmap paramBitmap) {
        this.callback = paramMessageIconLoadCallback;
        this.k = paramString;
        this.bitmap = paramBitmap;
    }

    /**
     * Runs on the thread that MessageIconLoadCallback starts. The bitmap may be null when no
     * drawing cache was available.
     */
    public void run() {
        this.callback.icons.onIconLoaded(this.callback.icons.getContext(), this.k, this.bitmap);
    }
}
