/*
 * Rebuilds its children on each setStep call as count dot ImageViews of equal size, centred in the
 * layout. The dot at index current gets the checked background.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.R;

/**
 * 注册、登录流程顶部的步骤指示：一步一个点，当前步骤的点高亮
 */
public class StepIndex extends LinearLayout {

	public StepIndex(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
	}

	public StepIndex(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	/** count个点，第current个（从0开始）为当前步骤 */
	public void setStep(int count, int current) {
		// Clearing first lets setStep be called again without piling up dots. A count of 0 leaves
		// the layout empty, and a current outside 0..count-1 highlights no dot.
		removeAllViews();
		int padding = getResources().getDimensionPixelSize(R.dimen.dp_5);
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(getContext());
			dot.setBackgroundResource(i == current ? R.drawable.login_home_check : R.drawable.login_home_uncheck);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					getResources().getDimensionPixelSize(R.dimen.dp_7), getResources().getDimensionPixelSize(R.dimen.dp_7));
			// Both sides get a margin, so neighbouring dots sit two margins apart.
			params.leftMargin = padding;
			params.rightMargin = padding;
			addView(dot, params);
		}
	}
}
