/*
 * Acts as an in-page detail panel: showDetail writes the chart name and one row per distinct
 * non-empty line of the label, then registers a back handler with the host activity and a click
 * listener on the panel itself.
 */
package com.quanorel.ingage.app.activity.performance;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.util.HashSet;
import java.util.Set;

public class PerformationDialog extends LinearLayout {
	public PerformationDialog(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PerformationDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PerformationDialog(Context context) {
		super(context);
	}

	public View contentView;
	public LinearLayout contentLayout;
	int contentWidth;

	public void showDetail(String name, String label) {

		// The host context must be a BaseActivity for the cast that registers the back handler.
		contentLayout = (LinearLayout) findViewById(R.id.linearlayout_dialog);
		((BaseActivity) getContext()).setBackHandler(new DialogBackPressHandler(this));

		
		contentWidth = contentLayout.getWidth();
		TextView tv = (TextView) contentLayout.findViewById(R.id.textview);
		tv.setText(name);
		// Children beyond the first two are removed, so repeated calls replace the earlier
		// description rows instead of appending to them.
		while (contentLayout.getChildCount() > 2) {
			contentLayout.removeViewAt(contentLayout.getChildCount() - 1);
		}

		Set<String> set = new HashSet<String>();
		if (!TextUtils.isEmpty(label)) {
			// Example: "A\n\nB\nA" yields rows A and B, because the empty part is skipped and the
			// set drops the repeated A.
			String[] labels = label.split("\n");
			for (String l : labels) {
				if (!set.contains(l) && !TextUtils.isEmpty(l)) {
					View v = View.inflate(getContext(), R.layout.chart_description, null);
					TextView desc = (TextView) v.findViewById(R.id.text);
					desc.setText(l);
					contentLayout.addView(v);
					set.add(l);
				}
			}
		}

		setOnClickListener(new DialogCloseClickListener(this));
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press returns false, leaving it unhandled here; repeated presses go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

}
