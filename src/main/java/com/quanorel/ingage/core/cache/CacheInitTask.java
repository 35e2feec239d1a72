/*
 * Runs on the thread the CacheManager constructor starts: holding CacheManager.LOCK, it opens the
 * writable cache database, builds the size evictor over filesDir or else externalDir with maxSize,
 * and registers the manager as its listener.
 */
package com.quanorel.ingage.core.cache;

import android.database.sqlite.SQLiteDatabase;

/**
 * CacheManager初始化任务
 */
class CacheInitTask implements Runnable {
	final CacheManager owner;

	CacheInitTask(CacheManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		synchronized (CacheManager.LOCK) {
			SQLiteDatabase db = owner.dbHelper.getWritableDatabase(); // 获得可写数据库
			/** 创建处理缓存占用大小的task */
			owner.sizeEvictor = new CacheDeleter(db,
					(owner.filesDir == null) ? owner.externalDir : owner.filesDir, // 缓存父目录
					owner.maxSize, null);
			/* 注册缓存大小监听 */
			owner.sizeEvictor.addListener(owner);
		}
	}
}
