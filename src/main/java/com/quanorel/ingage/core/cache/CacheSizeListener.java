/*
 * Two callbacks for keeping a running cache-size total current.
 */
package com.quanorel.ingage.core.cache;

/**
 * 缓存大小更新监听
 */
public interface CacheSizeListener {
	void setCurrentSize(long size);
	void reloadSize();
}
