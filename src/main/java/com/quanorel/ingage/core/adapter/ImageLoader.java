/*
 * Handler that coordinates image loads for tagged views. A view carries an ImageRequest as its tag
 * and sits in pendingViews; submitLoad runs a fresh copy of the configured ImageLoadTask on a
 * fixed thread pool that is static and so shared by every ImageLoader, and each finished task
 * posts MSG_IMAGE_LOADED back here. handleMessage hands the request's data to applyLoadedImage,
 * which shows it only if the view's tag still names that image. reloadAll shuts the shared pool
 * down and resubmits every pending view; the display helpers set a placeholder, tag the view and
 * start a load.
 */
package com.quanorel.ingage.core.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.quanorel.ingage.core.cache.BitmapCache;
import com.quanorel.ingage.core.cache.ImageCache;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader extends Handler {

    public static final int MSG_DEFAULT = 0x00;
    public static final int MSG_IMAGE_LOADED = 0x01;
    protected boolean paused;
    /**
     * Shared BitmapCache by default; setCache swaps it and records that the default is no longer
     * in use.
     */
    protected BitmapCache cache = BitmapCache.getInstance();
    protected Context appContext;
    protected ArrayList<View> pendingViews = new ArrayList<View>();
    protected ImageLoadTask task;
    /**
     * Read only when the shared pool is created, so the first loader to create it fixes its size
     * until shutdownExecutor.
     */
    protected int threadCount = 3;
    private boolean useDefaultCache = true;// bitmap cache use default value or not
    protected static final Object executorLock = new Object();
    /**
     * Static, so shutdownExecutor on any loader interrupts the running loads of every loader.
     */
    protected static ExecutorService executor;
    /**
     * Holds only the most recently submitted task.
     */
    protected ImageLoadTask currentTask;

    public void setCache(BitmapCache cache) {
        this.cache = cache;
        useDefaultCache = false;
    }

    public void setContext(Context context) {
        this.appContext = context;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public void setTask(ImageLoadTask task) {
        this.task = task;
    }

    public void setPaused(boolean pause) {
        paused = pause;
    }

    public boolean isPaused() {
        return paused;
    }

    public void addPendingView(View imageView) {
        // Views compare by identity, so a view is queued at most once.
        if (!pendingViews.contains(imageView)) {
            pendingViews.add(imageView);
        }
    }

    /** 不再为view加载图片（从待加载列表中移除） */
    public void cancelLoad(View view) {
        pendingViews.remove(view);
    }

    public void reloadAll() {
        // Running tasks see the interrupt and exit without posting; their views are still pending
        // and are submitted again below.
        shutdownExecutor();
        for (View view : pendingViews) {
            submitLoad(view);
        }
    }

    public void submitLoad(View view) {
        ImageRequest tag = (ImageRequest) view.getTag();
        // Skips views with no request, and requests with neither a URL nor a non-empty URL list;
        // && binds tighter than ||.
        if (tag == null || tag.getUrl() == null && (tag.getUrls() == null || tag.getUrls().isEmpty()))
            return;
        try {
            // The new task is built from the configured task's class, so setTask must have been
            // called and the class needs an accessible no-argument constructor; on failure the
            // trace is printed and nothing is loaded.
            Class cls = task.getClass();
            currentTask = (ImageLoadTask) cls.newInstance();
        } catch (Exception e1) {
            e1.printStackTrace();
            return;
        }

        currentTask.init(tag, view, this, cache, appContext);
        // The pool is created lazily and used under the same lock that shutdownExecutor takes, so
        // a submit never reaches a pool that is being torn down.
        synchronized (executorLock) {
            if (executor == null) {
                executor = Executors.newFixedThreadPool(threadCount);
            }
            executor.execute(currentTask);
        }
    }

    public ImageLoadTask getCurrentTask() {
        return currentTask;
    }

    public void setCurrentTask(ImageLoadTask currentTask) {
        this.currentTask = currentTask;
    }

    @Override
    public void handleMessage(Message msg) {
        // While paused, loaded messages are dropped, not deferred; their views stay in
        // pendingViews, so a later reloadAll fetches them again.
        if (paused == true)
            return;

        switch (msg.what) {
        case MSG_IMAGE_LOADED:

            View targetView = (View) msg.obj;
            if (targetView != null) {
                Object tag = targetView.getTag();
                if (tag != null && tag instanceof ImageRequest) {
                    ImageRequest tagInfo = (ImageRequest) targetView.getTag();
                    // Data always comes from the view's current request; when it is null, handling
                    // stops and the view stays pending.
                    Object bitmapIns = null;
                    if (bitmapIns == null) {
                        bitmapIns = tagInfo.getData();
                        if (bitmapIns == null)
                            break;
                    }
                    applyLoadedImage(targetView, tagInfo, bitmapIns);
                }
            }
            break;

        case MSG_DEFAULT:
            break;
        }
    }

    protected void applyLoadedImage(View targetView, ImageRequest tagInfo, Object bitmapIns) {
        // Removed before applying so a later reloadAll does not fetch it again.
        pendingViews.remove(targetView);
        String imageURI = tagInfo.getUrl();
        if (imageURI == null && (tagInfo.getUrls() == null || tagInfo.getUrls().isEmpty()))
            return;
        if (bitmapIns == null) {
            getCachedByKey(imageURI);
            submitLoad(targetView);
        } else {
            synchronized (targetView) {
                tagInfo = (ImageRequest) targetView.getTag();
                String tagUri = tagInfo.getUrl();
                // Size recording runs on a new thread for each applied image.
                new Thread(new BitmapSaveTask(this, bitmapIns, tagInfo)).start();
                // 只有View当前的tag仍对应该图片时才显示
                if (tagUri.equals(imageURI) || tagInfo.getUrls() != null && tagInfo.getUrls().contains(imageURI)) {
                    setImageContent(targetView, bitmapIns);
                }
            }
        }
    }

    /**
     * Only ImageView targets with Bitmap or Drawable data are updated; anything else is ignored.
     */
    public void setImageContent(View targetView, Object bitmapIns) {
        if (targetView instanceof ImageView) {
            if (bitmapIns instanceof Bitmap) {
                ((ImageView) targetView).setImageBitmap((Bitmap) bitmapIns);
            } else if (bitmapIns instanceof Drawable) {
                ((ImageView) targetView).setImageDrawable((Drawable) bitmapIns);
            }
        }
    }

    /**
     * If release has cleared the cache, the shared instance is fetched again; the lookups below do
     * the same.
     */
    public Object getCachedById(long id) {
        if (cache == null) {
            cache = BitmapCache.getInstance();
        }
        return cache.getById(id);
    }

    public Object getCachedBitmap(String uri) {
        if (cache == null) {
            cache = BitmapCache.getInstance();
        }
        return cache.get(uri);
    }

    /**
     * Removes and returns the entry stored under the key's decimal string.
     */
    public Object getCachedByNumericKey(long key) {
        if (cache == null) {
            cache = BitmapCache.getInstance();
        }
        return cache.remove(Long.toString(key));
    }

    /**
     * Removes the entry and returns it; callers that only want the entry gone ignore the result.
     */
    public Object getCachedByKey(String key) {
        if (cache == null) {
            cache = BitmapCache.getInstance();
        }
        return cache.remove(key);
    }

    /**
     * Drops loaded-image messages not yet handled; their views remain pending.
     */
    public void cancelPendingMessages() {
        removeMessages(MSG_IMAGE_LOADED);
    }

    public void shutdownExecutor() {
        synchronized (executorLock) {
            if (executor != null) {
                // shutdownNow interrupts running tasks and discards queued ones; the next
                // submitLoad creates a new pool.
                executor.shutdownNow();
                executor = null;
            }
        }
    }

    /**
     * Clears pending views, the context and queued messages, and detaches drawables from the cache
     * before dropping it.
     */
    public void release() {
        pendingViews.clear();
        appContext = null;
        cancelPendingMessages();

        if (cache != null) {
            cache.detachDrawables();
            cache = null;
        }
    }

    public ArrayList<View> getPendingViews() {
        return pendingViews;
    }

    /**
     * Removes by index, unlike cancelLoad, which removes by view.
     */
    public void removePendingView(int pos) {
        pendingViews.remove(pos);
    }

    /**
     * The view is always tagged with a type-0 request for imageUrl. A memory-cache hit is shown at
     * once; otherwise the placeholder is set (as the image for type 0 on an ImageView, as the
     * background otherwise) and the view is queued and loaded.
     */
    public void displayImage(View imageView, String imageUrl, int type, int resId) {
        Bitmap bitmap = ImageCache.getInstance().getBitmapFromMemory(imageUrl);
        imageView.setTag(new ImageRequest(0, imageUrl, (String) null));
        if (bitmap == null) {
            getCachedByKey(imageUrl);
            if (type == 0 && imageView instanceof ImageView) {
                ((ImageView) imageView).setImageResource(resId);
            } else
                imageView.setBackgroundResource(resId);

            addPendingView(imageView);
            submitLoad(imageView);
        } else {
            setImageContent(imageView, bitmap);
        }
    }

    public void displayImageWithFallback(View imageView, String imageUrl, int type, int resId) {
        String imageUrlTemp = imageUrl;
        // For http URLs the fallback is the original with every s_ removed, so a path ending in
        // s_a.jpg becomes one ending in a.jpg; other URLs keep both list entries equal.
        if (!TextUtils.isEmpty(imageUrlTemp) && imageUrlTemp.contains("http") && imageUrlTemp.contains("s_")) {
            imageUrlTemp = imageUrlTemp.replace("s_", "");
        }
        Bitmap bitmap = null;
        // The memory cache is consulted only for an empty or http URL; any other URL always goes
        // to the loader.
        if (TextUtils.isEmpty(imageUrlTemp) || imageUrlTemp.contains("http")) {
            bitmap = ImageCache.getInstance().getBitmapFromMemory(imageUrlTemp);
        }

        // The original URL comes first and the fallback second; ImageLoadTask loads them in that
        // order and posts after each one.
        ArrayList<String> urlsList = new ArrayList<String>();
        urlsList.add(imageUrl);
        urlsList.add(imageUrlTemp);
        imageView.setTag(new ImageRequest(0, urlsList, null));
        if (bitmap == null) {
            getCachedByKey(imageUrlTemp);
            if (type == 0 && imageView instanceof ImageView) {
                ((ImageView) imageView).setImageResource(resId);
            } else
                imageView.setBackgroundResource(resId);

            addPendingView(imageView);
            submitLoad(imageView);
        } else {
            setImageContent(imageView, bitmap);
        }
    }

    /**
     * Never consults the memory cache: bitmap is always null, so the placeholder is set and a load
     * is submitted with the given request type.
     */
    public void displayImageWithTag(View imageView, String imageUrl, int type, int resId, int requsetType) {
        Bitmap bitmap = null;
        imageView.setTag(new ImageRequest(requsetType, imageUrl, (String) null));
        if (bitmap == null) {
            getCachedByKey(imageUrl);
            if (type == 0 && imageView instanceof ImageView) {
                ((ImageView) imageView).setImageResource(resId);
            } else
                imageView.setBackgroundResource(resId);

            addPendingView(imageView);
            submitLoad(imageView);
        } else {
            setImageContent(imageView, bitmap);
        }
    }
}
