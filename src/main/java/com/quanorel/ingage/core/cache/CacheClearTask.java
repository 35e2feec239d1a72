/*
 * Runnable that recursively deletes whichever of the owner's external and internal cache
 * directories are set, then starts its size evictor with false.
 */
package com.quanorel.ingage.core.cache;

/**
 * 清除缓存的线程
 */
class CacheClearTask implements Runnable {
	final CacheManager owner;

	CacheClearTask(CacheManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.externalDir != null) {
			CacheManager.deleteRecursive(owner.externalDir); //清除外部文件目录
		}

		if (owner.filesDir != null) {
			CacheManager.deleteRecursive(owner.filesDir); // 清除内部文件(APP内部)
		}

		owner.sizeEvictor.start(false); // 启动缓存清理任务
	}
}
