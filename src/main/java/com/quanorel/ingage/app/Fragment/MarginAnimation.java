/*
 * Animation that slides a view inside a LinearLayout by changing its bottom margin. It moves the
 * margin from its current value either to minus the view's height, which hides the view, or back
 * to 0, which shows it.
 */
package com.quanorel.ingage.app.Fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class MarginAnimation extends Animation
{
	private View						view			= null;
	private LinearLayout.LayoutParams	layoutParams	= null;
	private int						    startMargin		= 0;
	private int						    endMargin		= 0;

	public MarginAnimation(View view_)
	{
		// The default duration is 200 ms.
		setup(view_, 200);
	}

	public MarginAnimation(View view_, int Duration)
	{
		setup(view_, Duration);
	}

	private void setup(View view_, int duration)
	{
		setDuration(duration);
		view = view_;
		// The cast requires the view's params to be LinearLayout.LayoutParams; any other params
		// type throws ClassCastException here.
		layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		startMargin = layoutParams.bottomMargin;

		// A margin of 0 counts as shown, so the animation hides the view: a 120px view goes from 0
		// to -120. If the view has not been laid out yet, its height is 0, so the hide ends at 0
		// and the view stays visible.
		if (startMargin == 0)
			// 需要隐藏
			endMargin = 0 - view.getHeight();
		else
			// 需要显示
			endMargin = 0;
		// The view is made visible before animating so a hidden view can slide in. It only becomes
		// GONE at the end of a hide.
		view.setVisibility(View.VISIBLE);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation)
	{
		super.applyTransformation(interpolatedTime, transformation);
		if (interpolatedTime < 1.0f)
		{
			// The margin is interpolated linearly. For example, from 0 to -120 at time 0.5 it
			// gives -60.
			layoutParams.bottomMargin = startMargin + (int) ((endMargin - startMargin) * interpolatedTime);
			view.requestLayout();
		}
		else
		{
			layoutParams.bottomMargin = endMargin;
			view.requestLayout();
			// A nonzero end margin means this run was a hide, so the view is removed from layout
			// once it is fully off.
			if (endMargin != 0)
			{
				view.setVisibility(View.GONE);
			}
		}
	}
}
