/*
 * Base for fragments whose view is built once, as early as onCreate, and handed back from each
 * onCreateView after being detached from its old parent. Visibility reaches subclasses from two
 * paths, setUserVisibleHint when paged and onHiddenChanged when shown or hidden. Both go through
 * dispatchVisibility, which calls onFragmentShow, and so initTitle, only when the fragment becomes
 * visible. Background work runs on plain threads that are recorded and then interrupted in
 * onDestroy. onTaskStarted and onTaskFinished forward to a BaseFragmentActivity host.
 */
package com.quanorel.ingage.core.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.activity.task.ResultCallback;
import com.quanorel.ingage.core.activity.task.ResultTask;

import java.util.ArrayList;

/**
 * 首页各页签Fragment的基类：视图只创建一次，可见性变化时回调并设置宿主标题栏，异步任务与BaseFragmentActivity相同
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
	ProgressDialog progressDialog;
	/**
	 * Holds every thread started by startAsync, so onDestroy can interrupt them.
	 */
	ArrayList<Thread> threads = new ArrayList<Thread>();

	/** createView返回的视图，重复onCreateView时复用 */
	protected View rootView;
	/** 默认createView中由createContentView创建的内容 */
	protected View contentView;

	/** 视图在onCreate中就创建，子类在onCreate里即可用findView取控件 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (rootView == null) {
			rootView = createView(savedInstanceState);
		}
	}

	/** 在本页视图中按id查找控件 */
	public View findView(int id) {
		return rootView == null ? null : rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			// A reused rootView may still be attached to the container of an earlier onCreateView.
			// A view can have only one parent, so it is removed first; adding it again would throw
			// IllegalStateException.
			rootView = createView(savedInstanceState);
		} else if (rootView.getParent() instanceof ViewGroup) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	/** 创建本页视图，默认为createContentView的结果 */
	public View createView(Bundle savedInstanceState) {
		// If createContentView keeps its null default, onCreateView returns null and the fragment
		// has no view.
		contentView = createContentView(savedInstanceState);
		return contentView;
	}

	public View createContentView(Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint can be set before the fragment is attached; getActivity() is then null and
		// subclasses are not notified of that change.
		if (getActivity() != null) {
			dispatchVisibility(isVisibleToUser);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		dispatchVisibility(!hidden);
	}

	private void dispatchVisibility(boolean visible) {
		onVisibilityChanged(visible);
		if (visible) {
			onFragmentShow();
		}
	}

	/** 页签显示或隐藏 */
	public void onVisibilityChanged(boolean visible) {
	}

	/** 页签显示时调用，默认设置宿主标题栏 */
	public void onFragmentShow() {
		initTitle();
	}

	/** 设置宿主Activity的标题栏 */
	public void initTitle() {
	}

	protected String getTitle() {
		return null;
	}

	/** 宿主要求重新加载本页数据 */
	public void loadData() {
	}

	public void refresh() {
	}

	public void resetTasks() {
	}

	public void executeTasks() {
	}

	public void startLocation() {
	}

	/** 更新菜单角标提示 */
	public void updateHints(boolean show) {
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}

	public Context getContext() {
		// Returns null while the fragment is not attached.
		return getActivity();
	}

	public static boolean isCached(String url) {
		return BaseActivity.isCached(url);
	}

	public <T> void startAsync(int titleId, int msgId, ResultTask<T> callable, ResultCallback<T> callback) {
		// A dialog is wanted if either id is set, with -1 meaning none, so the three-argument
		// overload asks for one only when msgId is real.
		boolean showDialog = titleId != -1 || msgId != -1;
		Thread t = new Thread(new FragmentAsyncTaskRunnable(this, showDialog, titleId, msgId, callable, callback));
		t.start();
		threads.add(t);
	}

	public <T> void startAsync(int msgId, ResultTask<T> callable, ResultCallback<T> callback) {
		startAsync(-1, msgId, callable, callback);
	}

	public <T> void executeTask(int msgId, ResultTask<T> callable, ResultCallback<T> callback) {
		startAsync(msgId, callable, callback);
	}

	/** 任务开始：宿主显示加载提示 */
	public void onTaskStarted() {
		if (getActivity() instanceof BaseFragmentActivity) {
			((BaseFragmentActivity) getActivity()).onTaskStarted();
		}
	}

	public void onTaskFinished() {
		if (getActivity() instanceof BaseFragmentActivity) {
			((BaseFragmentActivity) getActivity()).onTaskFinished();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		for (Thread thread : threads) {
			// An interrupt only stops code that checks the flag or is blocked in an interruptible
			// call; threads that have finished are unaffected.
			thread.interrupt();
		}
		threads.clear();
	}
}
