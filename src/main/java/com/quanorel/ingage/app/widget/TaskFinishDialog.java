/*
 * Overlay layout filled from task_finish_dialog by setup, which wires the background, the close
 * button and the two action buttons. setVisibility is overridden to fade in or out over 200 ms. A
 * hide goes through TaskFinishDialogAnimationListener. applyVisibility sets the visibility
 * directly and skips the fade.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;

/**
 * 首页完成任务、日程后的浮层：写活动记录、新建跟进，点浮层外关闭
 */
public class TaskFinishDialog extends RelativeLayout {

	/** 点击内容区之外时是否关闭 */
	public boolean cancelOnOutsideTouch = true;

	public TaskFinishDialog(Context context) {
		super(context);
	}

	public TaskFinishDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * recordListener为null时不提供写活动记录；followListener处理新建跟进
	 */
	public void setup(boolean isTask, View.OnClickListener recordListener, View.OnClickListener followListener,
			Context context) {
		// Clearing before inflating lets setup run again without stacking a second copy of the
		// layout.
		removeAllViews();
		inflate(context, R.layout.task_finish_dialog, this);
		setOnClickListener(new TaskFinishDialogHideListener(this));
		// Giving the content area its own click listener makes it clickable, so taps inside it are
		// consumed there and do not reach the root listener.
		findViewById(R.id.content_area).setOnClickListener(new TaskFinishDialogNoopListener(this));
		findViewById(R.id.close).setOnClickListener(new TaskFinishDialogCloseListener(this));
		((TextView) findViewById(R.id.title)).setText(isTask ? R.string.finish : R.string.schedule_finished);
		View record = findViewById(R.id.write_record);
		record.setVisibility(recordListener == null ? View.GONE : View.VISIBLE);
		record.setOnClickListener(recordListener);
		findViewById(R.id.follow_up).setOnClickListener(followListener);
	}

	/** 显示时淡入；隐藏时淡出，动画结束才改变可见性 */
	@Override
	public void setVisibility(int visibility) {
		// An unchanged value returns early, so repeated calls don't restart the fade.
		if (visibility == getVisibility()) {
			return;
		}
		AlphaAnimation animation;
		if (visibility == View.VISIBLE) {
			// Made visible before the fade-in so the animation can be seen. When hiding, the view
			// stays visible until the fade-out ends.
			super.setVisibility(visibility);
			animation = new AlphaAnimation(0f, 1f);
		} else {
			animation = new AlphaAnimation(1f, 0f);
			animation.setAnimationListener(new TaskFinishDialogAnimationListener(this, visibility));
		}
		animation.setDuration(200);
		startAnimation(animation);
	}

	void applyVisibility(int visibility) {
		super.setVisibility(visibility);
	}
}
