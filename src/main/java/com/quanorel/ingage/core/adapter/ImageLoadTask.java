/*
 * Worker run on ImageLoader's pool: loads data for one ImageRequest through loadBitmap, stores it
 * on the request with setData, and posts MSG_IMAGE_LOADED carrying the target view to the loader,
 * whose handler applies the data on its own thread. The base loadBitmap returns null; subclasses
 * supply the loading and may store results with cacheResult. ImageLoader builds a fresh instance
 * per load by reflection and then calls init, and clear drops every reference when run ends.
 */
package com.quanorel.ingage.core.adapter;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.quanorel.ingage.core.cache.BitmapCache;
import com.quanorel.ingage.core.util.DebugLog;

public class ImageLoadTask implements Runnable {

    private static final int DEFAULT_RETRIES = 3;
    protected ImageRequest tag;
    protected View targetView;
    protected ImageLoader loader;

    protected Context context;
    private BitmapCache cache;
    private boolean cancelled;

    public ImageLoadTask() {
    }

    public ImageLoadTask(ImageRequest tag, View targetView, ImageLoader loader, BitmapCache cache, Context context) {
        init(tag, targetView, loader, cache, context);
    }

    public void init(ImageRequest tag, View targetView, ImageLoader loader, BitmapCache cache, Context context) {
        this.targetView = targetView;
        this.loader = loader;
        this.cache = cache;
        this.context = context;
        this.tag = tag;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void run() {
        // A cancelled task does nothing, not even clear.
        if (cancelled)
            return;
        Thread thread = Thread.currentThread();
        // Thread.interrupted is static and clears the flag; shutdownNow on the shared pool
        // interrupts running tasks, which then release their references and stop without posting.
        if (thread.interrupted()) {
            DebugLog.logError("picture failed", tag.getUrl() + " shut down");
            clear();
            return;
        }
        // With a URL list each URL is loaded in order, setUrl pointing the request at the current
        // one, and a message is posted after each even when its data is null; the handler skips
        // null data. Two URLs mean two loads and two messages.
        if (tag != null && tag.getUrls() != null) {
            for (int index = 0; index < tag.getUrls().size(); index++) {
                tag.setUrl(tag.getUrls().get(index));
                Object image = loadBitmap(tag);
                tag.setData(image);

                thread = Thread.currentThread();
                if (thread.interrupted()) {
                    clear();
                    return;
                }

                Message message = new Message();
                message.what = ImageLoader.MSG_IMAGE_LOADED;
                // The message carries only the view; the handler reads the data back from the
                // view's tag.
                message.obj = targetView;
                loader.sendMessage(message);
            }
        } else {
            // Without a URL list the request must be non-null.
            Object image = loadBitmap(tag);
            tag.setData(image);

            thread = Thread.currentThread();
            if (thread.interrupted()) {
                clear();
                return;
            }

            Message message = new Message();
            message.what = ImageLoader.MSG_IMAGE_LOADED;
            message.obj = targetView;
            loader.sendMessage(message);
        }

        clear();

    }

    protected Object loadBitmap(ImageRequest tag) {
        return null;
    }

    /**
     * Stores under the request's current URL, which in the list case is the one just loaded.
     */
    protected void cacheResult(Object bitmapIns) {
        if (bitmapIns != null && cache != null) {
            cache.put(bitmapIns, tag.getUrl());
        }
    }

    protected Context getContext() {
        return context;
    }

    public void clear() {
        cache = null;
        tag = null;
        loader = null;
        context = null;
        targetView = null;
    }
}
