/*
 * Supplies bitmaps for image requests from the shared ImageCache singleton, looking each one up by
 * the request's URL and key.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.cache.ImageCache;

import java.io.IOException;

public class CachedImageLoader extends UriImageLoader {

    @Override
    protected Object loadBitmap(ImageRequest request) {
        Object bitmap = null;
        try {
            bitmap = ImageCache.getInstance().getBitmap(request.getUrl(), request.getKey(),-1,-1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

}
