/*
 * Android LruCache that charges each entry a flat 40 KB whatever its value, so a capacity of
 * 4,194,304 holds at most 102 entries before it evicts the least recently used.
 */
package com.quanorel.ingage.core.cache;

import android.util.LruCache;

@SuppressWarnings("unchecked")
class LruSizeCache extends LruCache {
    final MemoryCache owner;

    LruSizeCache(MemoryCache owner, int size) {
        super(size);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return entrySize((String) key, value);
    }

    protected int entrySize(String key, Object value) {

        // 每个条目固定按 40KB 计算
        int entrySize =  1024*40;
        return entrySize;
    }
}
