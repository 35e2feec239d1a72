/*
 * Gives a text block the same five-line collapsing, with its own static listener, line count and
 * force flag, so it can be used alongside CollapsibleTextView without sharing their values. Either
 * setText overload starts the text collapsed and defers the line check to the next layout. A click
 * on the text requests another layout, whose check posts a toggle when the text exceeds five
 * lines. The toggle calls the listener first, so one must be registered before long text is shown.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

public class CollapsibleTextView2 extends LinearLayout implements
		View.OnClickListener {
	public interface OnStateChangeListener {
		public void onStateChanged(int state);
	}
	private static OnStateChangeListener listener;
	private final TextView descView;
	public static final int STATE_NONE = 0;
	public static final int STATE_EXPANDED = 1;
	public static final int STATE_COLLAPSED = 2;
	public static int lineCount=0;
	public static boolean forceCollapse=false;
	public static void setListener(OnStateChangeListener listener) {
		CollapsibleTextView2.listener = listener;
	}

	public static final int MAX_COLLAPSED_LINES = 5;
	private int state;
	private boolean hasLaidOut;

	public CollapsibleTextView2(Context context) {
		this(context, null);
	}

	public CollapsibleTextView2(Context context, AttributeSet attrs) {
		super(context, attrs);

		View view = inflate(context, R.layout.collapsible_textview, this);
		view.setPadding(0, -1, 0, 0);

		descView = (TextView) view.findViewById(R.id.desc_tv);
		descView.setTextColor(Color.parseColor("#b3b6b9"));

		descView.setOnClickListener(this);
	}

	/**
	 * Both overloads reset to collapsed, so the first toggle after new text limits it to five
	 * lines; only the String overload updates lineCount.
	 */
	public final void setText(CharSequence text, TextView.BufferType type) {
		descView.setText(text, type);
		state = STATE_COLLAPSED;
		hasLaidOut = false;
		requestLayout();

	}
	public final void setText(String text, TextView.BufferType type) {
		descView.setText(text, type);
		state = STATE_COLLAPSED;
		hasLaidOut = false;
		requestLayout();
		lineCount= descView.getLineCount();
	}

	@Override
	public void onClick(View v) {
		
		NBSEventTrace.onClickEvent(v);
		// Clearing hasLaidOut is enough to toggle: the layout requested here sees the flag false
		// and, for text over five lines, posts ToggleRunnable.
		hasLaidOut = false;
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// A pending forceCollapse takes priority over hasLaidOut, so even an already checked view
		// is re-evaluated. The flag is static and is cleared by the first instance whose layout
		// sees it.
		if (forceCollapse) {

			if (descView.getLineCount() <= MAX_COLLAPSED_LINES) {
				state = STATE_NONE;
				descView.setMaxLines(MAX_COLLAPSED_LINES + 1);
			}

			else {
				post(new ToggleRunnable());
			}
			forceCollapse = false;
			hasLaidOut = true;
			
		} else if (!hasLaidOut) {
			hasLaidOut = true;
			if (descView.getLineCount() <= MAX_COLLAPSED_LINES) {
				state = STATE_NONE;
				descView.setMaxLines(MAX_COLLAPSED_LINES + 1);
			} else {
				post(new ToggleRunnable());
			}
		}
	}
	public static int getLineCount() {
		return lineCount;
	}

	class ToggleRunnable implements Runnable {

		@Override
		public void run() {
			// In state none neither branch matches, so the listener is told 0 and the text is left
			// unchanged.
			listener.onStateChanged(state);
			if (state==STATE_COLLAPSED) {
				// Example: eight-line text after setText starts collapsed. The first run shows
				// five lines and moves to expanded; the next click's run lifts the limit and moves
				// back to collapsed.
				descView.setMaxLines(MAX_COLLAPSED_LINES);
				state=STATE_EXPANDED;
			}else if (state==STATE_EXPANDED) {
				descView.setMaxLines(Integer.MAX_VALUE);
				state=STATE_COLLAPSED;
			}
		}
		
	}

}
