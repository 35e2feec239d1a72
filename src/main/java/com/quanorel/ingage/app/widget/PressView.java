/*
 * LinearLayout that reports its pressed state to an optional listener each time its drawable state
 * is refreshed.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PressView extends LinearLayout {

	Drawable background;

	private PressListener pressListener;

	public void setPressListener(PressListener listener) {
		this.pressListener = listener;
	}

	public PressView(Context context) {
		super(context);
	}

	public PressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public void refreshDrawableState() {
		super.refreshDrawableState();
		// refreshDrawableState also runs for other state changes, such as focus or enabled, so the
		// listener can receive the same value more than once.
		if (pressListener != null) {
			pressListener.onPressChanged(isPressed());
		}
	}

	public interface PressListener {
		public void onPressChanged(boolean isPressed);
	}
}
