/*
 * Horizontal step picker. setSteps lays out one fixed-width TextView per step at computed left
 * margins, with padding on both sides so the first and last steps can reach the centre. While
 * scrolling, onScrollChanged enlarges and colours whichever step is closest to the centre.
 * setSteps posts a handler message after 30 ms, and the end of a touch posts a task after 200 ms.
 * scrollToStep scrolls so a given step sits centred.
 */
package com.quanorel.ingage.app.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("WrongViewCast")
public class OppStepView extends HorizontalScrollView {

	ArrayList<View> stepViews = new ArrayList<View>();
	List<JsonSelectItem> steps = new ArrayList<JsonSelectItem>();
	Handler handler;
	int centerX = 0;
	int selectedIndex;
	boolean scrolling = false;
	boolean touchEnabled = true;
	int targetIndex;
	RelativeLayout stepsContainer;
	RelativeLayout.LayoutParams selectedParams = null;
	StepSelectListener stepListener;

	public OppStepView(Context context) {
		super(context);
		handler = new OppStepViewHandler(this);
	}

	public OppStepView(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new OppStepViewHandler(this);
	}

	public OppStepView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		handler = new OppStepViewHandler(this);
	}

	@Override
	public void setEnabled(boolean enable) {
		// Only gates touch handling. super.setEnabled is not called, and the same background is
		// set for either value.
		touchEnabled = enable;
		this.setBackgroundColor(Color.parseColor("#FFF8F8F9"));
	}

	public void setSteps(List<JsonSelectItem> steps, String currentStepId) {
		this.steps = steps;
		this.stepViews.clear();
		int windowWidth = ((Activity) getContext()).getWindowManager()
				.getDefaultDisplay().getWidth();
		stepsContainer = (RelativeLayout) OppStepView.this
				.findViewById(R.id.views);
		stepsContainer.removeAllViews();

		int mStepWidth = this.getResources().getDimensionPixelSize(
				R.dimen.dp_100);
		int mStepHeight = this.getResources()
				.getDimensionPixelSize(R.dimen.dp_44);
		// Side padding that lets a step sit in the screen centre: with a 1080 px window and 300 px
		// steps it is 390 px.
		int sideMargin = (windowWidth - mStepWidth) / 2;
		int margin = 0;

		for (int i = 0; i < steps.size(); i++) {
			JsonSelectItem step = steps.get(i);
			TextView stepView = new TextView(getContext());
			stepViews.add(stepView);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					mStepWidth, mStepHeight);
			stepView.setGravity(Gravity.CENTER);
			params.leftMargin = margin;
			// Step i ends up at leftMargin sideMargin + i * stepWidth, for example 390, 690 and
			// 990 with the numbers above.
			if (i == 0) {
				margin += sideMargin;
				params.leftMargin = margin;
			}
			if (i == steps.size() - 1) {
				int finalRightMargin = margin + mStepWidth + sideMargin;
				params.rightMargin = finalRightMargin;
			}
			stepsContainer.addView(stepView, params);
			// 设置文本
			if (TextUtils.isEmpty(step.getStageWinRate())) {
				stepView.setText(step.getSelectItemName());
			} else {
				stepView.setText(step.getSelectItemName() + "\n"
						+ step.getStageWinRate() + "%");
			}
			margin += mStepWidth;// 下一项递增一个stepWidth
			// The current step is matched by comparing its id as a string. If none matches,
			// selectedIndex and targetIndex keep their previous values.
			if (!TextUtils.isEmpty(currentStepId)
					&& currentStepId.equals("" + step.getSelectItemId())) {
				selectedParams = params;

				stepView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
				selectedIndex = i;
				targetIndex = i;
			} else {
				stepView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
			}
		}
			// Container width covers all steps plus both side paddings: four 300 px steps give
			// 1200 + 780 = 1980 px.
			int totalWidth = steps.size() * mStepWidth + sideMargin * 2;
			ViewGroup.LayoutParams containerParams = stepsContainer
					.getLayoutParams();
			containerParams.width = totalWidth;
			stepsContainer.setLayoutParams(containerParams);
		handler.sendMessageDelayed(handler.obtainMessage(0), 30);
	}

	/**
	 * Scrolls so the step's centre meets the view's centre: scroll = leftMargin - (width / 2 -
	 * stepWidth / 2). With the numbers above and a full-width view this comes to i * stepWidth,
	 * for example 990 - 390 = 600 for step 2.
	 */
	public void scrollToStep(int index) {
		targetIndex = index;
		selectedIndex = index;
		centerX = getWidth() / 2;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stepViews
				.get(index).getLayoutParams();
		int margin = params.leftMargin;
		int width = params.width;
		int offset = centerX - width / 2;
		this.smoothScrollTo(margin - offset, 0);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		centerX = getWidth() / 2;

		TextView targetView = null;
		// -1 marks that no distance has been recorded yet. The strict comparison keeps the earlier
		// step on a tie.
		int distance = -1;

		for (int i = 0; i < stepViews.size(); i++) {
			TextView view = (TextView) stepViews.get(i);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view
					.getLayoutParams();
			int x = params.leftMargin;
			int width = params.width;
			// The step's position on screen after subtracting the scroll offset.
			int displayX = -this.getScrollX() + x;
			int currentDistance = Math.abs(width / 2 + displayX - centerX);
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
			view.setTextColor(Color.parseColor("#FF939399"));
			if (distance < 0 || distance > currentDistance) {
				distance = currentDistance;
				targetView = (TextView) stepViews.get(i);
			}
		}
		targetView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
		targetView.setTextColor(Color.parseColor("#FF2898E0"));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When disabled, touches are refused, so the view does not scroll.
		if (!touchEnabled)
			return false;
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				scheduleSnap();
				break;
			case MotionEvent.ACTION_CANCEL:
				scheduleSnap();
				break;
		}
		return super.onTouchEvent(event);
	}

	public void scheduleSnap() {
		// Uses a new Handler on the calling thread's looper, which is the UI thread for touch
		// events.
		Handler handler = new Handler();
		handler.postDelayed(new OppStepViewCenterTask(this), 200);
	}

	public interface StepSelectListener {
		public void onStepSelected(String stepId, int oldIndex, int newIndex);
	}

	public void setStepListener(StepSelectListener listener) {
		stepListener = listener;
	}
}
