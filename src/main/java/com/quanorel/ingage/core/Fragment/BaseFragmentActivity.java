/*
 * Activity base for fragment hosts. It starts background work on raw threads, animates the loading
 * indicator in the title area, and lets a registered handler consume the back key. Threads are
 * recorded when started and interrupted in onDestroy. dotsRunning makes repeated onTaskStarted
 * calls post only one dots runnable, and onTaskFinished stops the animation and hides the
 * indicator.
 */
package com.quanorel.ingage.core.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.AppResources;
import com.quanorel.ingage.core.activity.task.AsyncExecutor;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.activity.task.ResultCallback;
import com.quanorel.ingage.core.activity.task.ResultTask;

import java.util.ArrayList;

/**
 * 带Fragment的Activity基类：异步任务（先缓存后最新数据）、进度框、加载提示、返回键拦截
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener, AsyncExecutor {
	ProgressDialog progressDialog;
	ArrayList<Thread> threads = new ArrayList<Thread>();
	/**
	 * True while the dots runnable is posted; onTaskFinished and onDestroy clear it.
	 */
	boolean dotsRunning = false;
	int dotsStep = 0;
	/**
	 * Created with the activity on the UI thread, so the runnables it posts run there.
	 */
	Handler handler = new Handler();
	Runnable dotsRunnable;

	private BaseActivity.BackPressHandler backHandler;

	public interface BackPressHandler extends BaseActivity.BackPressHandler {
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dotsRunning = false;
		for (Thread thread : threads) {
			thread.interrupt();
		}
		threads.clear();
	}

	public void setBackHandler(BaseActivity.BackPressHandler handler) {
		backHandler = handler;
	}

	@Override
	public void onBackPressed() {
		// A handler that returns true consumes the key; otherwise the default back behaviour runs.
		if (backHandler != null && backHandler.handleBackPress()) {
			return;
		}
		super.onBackPressed();
	}

	/**
	 * 先在后台读缓存交给callback.onResult，再读最新数据交给callback.onError；msgId为-1时不显示进度框
	 */
	public <T> void startAsync(int titleId, int msgId, ResultTask<T> callable, ResultCallback<T> callback) {
		// Same rule as in BaseFragment: -1 for both ids means no dialog.
		boolean showDialog = titleId != -1 || msgId != -1;
		Thread t = new Thread(new AsyncTaskRunnable(this, showDialog, titleId, msgId, callable, callback));
		t.start();
		threads.add(t);
	}

	@Override
	public <T> void startAsync(int msgId, ResultTask<T> callable, ResultCallback<T> callback) {
		startAsync(-1, msgId, callable, callback);
	}

	@Override
	public <T> void startAsync(int msgId, ResultTask<T> callable, ResultCallback<T> callback,
			ResultCallback<Exception> exceptionHandler) {
		startAsync(-1, msgId, callable, callback);
	}

	/** 任务开始：标题栏的加载提示开始闪动 */
	public void onTaskStarted() {
		View loading = findViewById(AppResources.ViewIds.loading);
		if (loading == null) {
			return;
		}
		loading.setVisibility(View.VISIBLE);
		// A loading view that is not a TextView is only made visible; a TextView also gets the
		// dots runnable, started once until onTaskFinished.
		if (loading instanceof TextView && !dotsRunning) {
			dotsRunnable = new DotsAnimationStarter(this, (TextView) loading);
			dotsRunning = true;
			handler.post(dotsRunnable);
		}
	}

	public void onTaskFinished() {
		dotsRunning = false;
		handler.removeCallbacks(dotsRunnable);
		View loading = findViewById(AppResources.ViewIds.loading);
		if (loading != null) {
			loading.setVisibility(View.GONE);
		}
	}

	public static void hideSoftInput(Activity activity) {
		BaseActivity.hideSoftInput(activity);
	}

	/** 窗口中显示adapter的ListView，没有时返回null */
	public ListView getListView(Adapter adapter) {
		// Depth-first search from the decor view, so the first matching ListView in child order
		// wins.
		return BaseActivity.searchListView(getWindow().getDecorView(), adapter);
	}
}
