/*
 * Wraps one TextView from an inflated layout and limits it to five lines when its text is longer.
 * Setting text marks the state collapsed and clears hasLaidOut. The next onLayout then counts
 * lines and either fixes the view at six max lines (state none) or posts ToggleRunnable, which
 * notifies the static listener and switches max lines between five and unlimited. A click clears
 * hasLaidOut again, so the next layout toggles once more. The listener, lineCount and
 * forceCollapse are static and shared by every instance.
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

public class CollapsibleTextView extends LinearLayout implements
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
		CollapsibleTextView.listener = listener;
	}

	public static final int MAX_COLLAPSED_LINES = 5;
	private int state;
	private boolean hasLaidOut;

	public CollapsibleTextView(Context context) {
		this(context, null);
	}

	public CollapsibleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		View view = inflate(context, R.layout.collapsible_textview, this);
		view.setPadding(0, -1, 0, 0);

		descView = (TextView) view.findViewById(R.id.desc_tv);
		descView.setTextColor(Color.parseColor("#b3b6b9"));

		descView.setOnClickListener(this);
	}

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
	
	 public void reset() {
	       
	        hasLaidOut = false;
	        requestLayout();
	    }

	@Override
	public void onClick(View v) {
		
		NBSEventTrace.onClickEvent(v);
		hasLaidOut = false;
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// forceCollapse makes the next layout of any instance rerun the check even when hasLaidOut
		// is true. It then resets itself, so only the first instance laid out consumes it.
		if (forceCollapse) {

			if (descView.getLineCount() <= MAX_COLLAPSED_LINES) {
				state = STATE_NONE;
				// Six max lines cannot clip text of five lines or fewer, and state none means no
				// toggle is posted.
				descView.setMaxLines(MAX_COLLAPSED_LINES + 1);
			}

			else {
				// Posted rather than run inline, so the max-lines change happens after this layout
				// pass finishes.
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
			// The listener hears the state before it changes, and run has no null check, so
			// setListener must come first. From collapsed it sets five lines and moves to
			// expanded; from expanded it lifts the limit and moves to collapsed; in state none it
			// only notifies.
			listener.onStateChanged(state);
			if (state==STATE_COLLAPSED) {
				descView.setMaxLines(MAX_COLLAPSED_LINES);
				state=STATE_EXPANDED;
			}else if (state==STATE_EXPANDED) {
				descView.setMaxLines(Integer.MAX_VALUE);
				state=STATE_COLLAPSED;
			}
		}
		
	}

}
