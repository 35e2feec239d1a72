/*
 * Runs on the UI thread when SizeApplyTask posts it, setting the task view's layout width to
 * size[0] and its height to size[1].
 */
package com.quanorel.ingage.core.adapter;

import android.view.ViewGroup;

class FragmentSizeUpdate implements Runnable {

	final int[] size;
	final SizeApplyTask task;
	FragmentSizeUpdate(SizeApplyTask task,int[] size){
		this.size = size;
		this.task = task;
	}
	@Override
	public void run() {
		ViewGroup.LayoutParams para = task.view.getLayoutParams();
		para.width = size[0];
		para.height = size[1];
		task.view.setLayoutParams(para);
	}
}
