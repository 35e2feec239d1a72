/*
 * In-memory cache of bitmaps keyed by string or numeric id, holding each through a soft reference
 * so the garbage collector may reclaim it under memory pressure. Both key forms become plain
 * strings, so id 42 and the string key "42" share one entry. Lookups through get return null for a
 * missing or reclaimed entry, while the peek methods also remove an entry whose bitmap has been
 * reclaimed.
 */
package com.quanorel.ingage.core.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class BitmapCache {

    private final ConcurrentHashMap<String, SoftReference<Bitmap>> cache;

    private static final int MAX_ENTRIES = 80;

    private static BitmapCache instance;

    private static final int MAX_AGE_MS = 1000 * 30;

    public BitmapCache() {
        // Initial capacity is half of MAX_ENTRIES, that is 40; the map is not bounded by this
        // value.
        cache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(MAX_ENTRIES / 2);
    }

    public void clear() {
        cache.clear();
    }

    /**
     * Lazily created process-wide instance, synchronized so concurrent first calls share one
     * object.
     */
    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    @SuppressWarnings("unused")
    public void put(final Object obj, final String key) {
        // Anything that is not a Bitmap is silently ignored and nothing is stored.
        if ((obj instanceof Bitmap) == false) {
            return;
        }
        String actualKey = toKey(key);
        synchronized (this.cache) {
            cache.put(actualKey, new SoftReference<Bitmap>((Bitmap) obj));
        }

    }

    @SuppressWarnings("unused")
    public Object get(final String key) {
        Object retVal = null;

        String actualKey = toKey(key);
        if (retVal == null) {
            SoftReference sr = cache.get(actualKey);
            if (sr == null) {
                return null;
            }
            retVal = sr.get();
        }
        return retVal;
    }

    @SuppressWarnings("unused")
    public Object getById(final long id) {
        Object retVal = null;
        String key = toIdKey(id);
        if (retVal == null) {
            SoftReference sr = cache.get(key);
            if (sr == null) {
                return null;
            }
            retVal = sr.get();
        }
        return retVal;
    }

    @SuppressWarnings("unused")
    public Object peekRawKey(final String key) {
        Object retVal = null;
        // Takes an already converted key; a cleared soft reference is removed here so later
        // lookups find no stale entry.
        SoftReference sr = cache.get(key);
        if (sr == null) {
            return null;
        } else {
            retVal = sr.get();
            if (retVal == null) {
                cache.remove(key);
            }
        }

        return retVal;
    }

    @SuppressWarnings("unused")
    public Object peek(final String key) {
        String actualKey = toKey(key);
        return peekRawKey(actualKey);
    }

    @SuppressWarnings("unused")
    public Object peekById(final long id) {
        String key = toIdKey(id);
        return peekRawKey(key);
    }

    @SuppressWarnings("unused")
    public Object remove(final String key) {
        Object retVal = null;

        String actualKey = toKey(key);

        // The entry is removed even when its bitmap has already been reclaimed, in which case null
        // is returned.
        SoftReference sr = cache.remove(actualKey);
        if (sr != null) {
            retVal = sr.get();
        }

        return retVal;
    }

    @SuppressWarnings("unused")
    public Object removeById(final long id) {
        Object retVal = null;

        String key = toIdKey(id);

        SoftReference sr = cache.remove(key);
        if (sr != null) {
            retVal = sr.get();
        }

        return retVal;
    }

    @SuppressWarnings("unused")
    public void detachDrawables() {
        Collection<SoftReference<Bitmap>> vals = cache.values();
        Iterator<SoftReference<Bitmap>> it = vals.iterator();

        while (it.hasNext()) {
            SoftReference<Bitmap> ref = it.next();
            Object obj = ref.get();

            if ((obj != null) && (obj instanceof Drawable)) {
                Drawable d = (Drawable) obj;
                d.setCallback(null);
            }
        }
    }

    public String toKey(final String key) {
        // String concatenation turns a null key into the text "null" rather than failing.
        return "" + key;
    }

    public String toIdKey(final long id) {
        return "" + id;
    }
}
