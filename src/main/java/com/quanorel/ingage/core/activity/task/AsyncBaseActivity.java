/*
 * Runs loads off the UI thread for an activity and keeps a set of named true/false flags. Each
 * startAsync call starts an AsyncRunner thread that loads cached data, delivers it on the UI
 * thread, then starts a second thread for fresh data. Both threads are added to threads, and
 * progressDialog is shared with the runnables that show and dismiss it. onDestroy interrupts every
 * tracked thread.
 */
package com.quanorel.ingage.core.activity.task;

import android.app.ProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 封装异步执行的方法，如启动执行、取消执行等
 */
public abstract class AsyncBaseActivity extends BaseActivity implements
		AsyncExecutor {
	/** 进度对话框 */
	ProgressDialog progressDialog = null;
	/** 异步加载线程组 */
	ArrayList<Thread> threads = new ArrayList<Thread>();
	/**
	 * A key is either absent or mapped to true, since putFlag is the only writer.
	 */
	private HashMap<String, Boolean> flags = new HashMap<String, Boolean>();

	/**
	 * 存值
	 * 
	 * @param key
	 */
	public void putFlag(String key) {
		flags.put(key, true);
	}

	/**
	 * 取值
	 * 
	 * @param key
	 * @return
	 */
	public boolean getFlag(String key) {
		// Absent keys read as false, and a null key throws NullPointerException from toString.
		return flags.containsKey(key.toString()) ? flags.get(key) : false;
	}

	/**
	 * 清零
	 * 
	 */
	public void clearFlags() {
		flags.clear();
	}

	/**
	 * 移除key
	 * 
	 * @param key
	 */
	public void removeFlag(String key) {
		flags.remove(key);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (Thread thread : threads) {
			try {
				thread.interrupt(); // 杀死线程
			} catch (Exception e) {
			} catch (Error e) {
			}
		}
		// Clearing the list drops the references to the interrupted threads.
		threads.clear();
	}

	/**
	 * 开启异步线程执行
	 * 
	 * @param <T>
	 *            类型
	 * @param titleId
	 *            标题ID
	 * @param msgId
	 *            正文ID
	 * @param callable
	 *            可调用的类
	 * @param resultHandler
	 *            处理结果的类
	 */
	protected <T> void startAsync(int titleId, int msgId,
			ResultTask<T> callable, ResultCallback<T> resultHandler,
			ResultCallback<Exception> exceptionHandler) {
		// -1 means no resource, and a dialog shows when either id is set. For example,
		// startAsync(msgId, task, handler) with a real msgId passes titleId -1, so showProgress is
		// true and the dialog has no title. With both ids at -1, no dialog is shown.
		boolean showProgress = titleId != -1 || msgId != -1;

		Thread t = new Thread(new AsyncRunner<T>(this, showProgress, titleId,
				msgId, callable, resultHandler));
		t.start();
		threads.add(t);

	}

	@Override
	public <T> void startAsync(int msgId, ResultTask<T> callable,
			ResultCallback<T> resultHandler,
			ResultCallback<Exception> exceptionHandler) {
		startAsync(-1, msgId, callable, resultHandler, exceptionHandler);
	}

	@Override
	public <T> void startAsync(int msgId, ResultTask<T> callable,
			ResultCallback<T> resultHandler) {
		startAsync(-1, msgId, callable, resultHandler, null);
	}

	protected <T> void startAsync(ResultTask<T> callable,
			ResultCallback<T> resultHandler,
			ResultCallback<Exception> exceptionHandler) {
		startAsync(-1, -1, callable, resultHandler, exceptionHandler);
	}

	protected <T> void startAsync(ResultTask<T> callable,
			ResultCallback<T> resultHandler) {
		startAsync(callable, resultHandler, null);
	}
}
