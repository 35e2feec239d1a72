/*
 * Adds network images to BaseListAdapter: subclasses call bindImageTag to tag a view with an
 * ImageRequest, which shows a memory-cached bitmap at once or queues the view on the ImageLoader.
 * While the list flings, queued views are not submitted; when scrolling changes to any other
 * state, onScrollStateChanged reloads every pending view. execute releases both the context and
 * the loader.
 */
package com.quanorel.ingage.core.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AbsListView;

import com.quanorel.ingage.core.cache.ImageCache;

import java.util.ArrayList;

/**
 * 带图片下载的ListAdapter 图片下载处理逻辑，如果需要在子类中直接显示网络图片，需要额外调用方法bindImageTag()
 */
public abstract class ImageListAdapter<Element> extends BaseListAdapter<Element> implements AbsListView.OnScrollListener {

    /**
     * The initializer calls the overridable createImageLoader before a subclass constructor body
     * runs, so an override must not depend on subclass fields.
     */
    protected ImageLoader imageLoader = createImageLoader();
    private int scrollState;
    boolean imageLoadPaused = false;

    public ImageListAdapter(Context context, int layoutRes, ArrayList<Element> items) {
        super(context, layoutRes, items);
        imageLoader.setContext(context);
        // The task class is instantiated again for every load, so it needs an accessible
        // no-argument constructor.
        imageLoader.setTask(new UriImageLoader());
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    protected ImageLoader createImageLoader() {
        return new ImageLoader();
    }

    public void setImageTask(ImageLoadTask task) {
        imageLoader.setTask(task);
    }

    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }

    public int getScrollState() {
        return this.scrollState;
    }

    /**
     * 给View 设置下载图片的 Tag
     * 
     * @param view
     * @param request
     */
    protected void bindImageTag(View view, ImageRequest request) {
        view.setTag(request);
        loadImage(view, request);
    }

    private void loadImage(View view, ImageRequest request) {
        String url = request.getUrl();
        Bitmap cachedBitmap = ImageCache.getInstance().getBitmapFromMemory(url);
        if (cachedBitmap == null) {
            // On a memory miss the key is also removed from the loader's BitmapCache; the returned
            // value is not used.
            imageLoader.getCachedByKey(url);
        }
        if (cachedBitmap != null) {
            imageLoader.setImageContent(view, cachedBitmap);
        } else {
            imageLoader.addPendingView(view);
            // During a fling the view is only queued; reloadAll submits it once scrolling settles.
            if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_FLING)
                imageLoader.submitLoad(view);
        }
    }

    @Override
    public void onScroll(AbsListView view, int i, int j, int count) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        scrollState = state;
        if (state != AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            // reloadAll shuts down the shared pool, interrupting loads already running, and
            // resubmits every pending view.
            imageLoader.reloadAll();
        }
    }

    public void cancelLoads() {
        imageLoader.cancelPendingMessages();
    }

    @Override
    public void execute() {
        super.execute();
        imageLoader.release();
    }

}
