/*
 * Decodes a picture scaled to the screen size, re-encodes it as JPEG at quality 70 and writes the
 * bytes into the cache directory, using a digest of the picture's path as the file name, so the
 * file can later be found by that path. The context must be an Activity, because the display size
 * is read from its window manager. If decoding or encoding fails, the task ends without writing
 * anything. If the write fails, the error is only printed.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;

import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.cache.CacheUtils;
import com.quanorel.ingage.core.cache.ImageCache;
import com.quanorel.ingage.core.util.FileStorage;
import com.quanorel.ingage.core.util.ImageUtils;

/**
 * 保存图片到缓存
 * 
 */

final class CachePictureTask implements Runnable {
    final Context context;
    final PictureContent content;

    CachePictureTask(Context context1, PictureContent picturecontent) {
        context = context1;
        content = picturecontent;
    }

    @Override
    public void run() {

        Display display = (((Activity) context).getWindowManager()).getDefaultDisplay();
        byte abyte0[] = null;
        try {
            Bitmap bitmap = ImageCache.getInstance().loadSampledBitmap(context, content.path,
                    display.getWidth(), display.getHeight(), false);
            abyte0 = ImageUtils.bitmapToBytes(bitmap, android.graphics.Bitmap.CompressFormat.JPEG,
                    70);
        } catch (Exception e) {
            return;
        }
        try {
            String s = CacheUtils.digest(content.path);
            FileStorage.writeFile(CacheManager.getInstance().getCacheDir(), s, abyte0);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
