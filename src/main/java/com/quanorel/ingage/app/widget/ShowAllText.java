/*
 * Works as a text toggle placed beside a post's text views. On its first draw it looks up two
 * siblings in its parent: feed_content (truncated) and feed_content_1 (full, with clickable
 * links). It copies the text into the full view. If the estimated line count exceeds 8, it shows
 * itself and lets a click swap which sibling is visible. When collapsing, it may scroll the
 * activity's list back to the first visible position so the shortened post stays in view.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.util.DebugLog;

/**
 * a button which is able to hide and show the full text of a post
 */
public class ShowAllText extends TextView implements View.OnClickListener {
	/**
	 * The truncated view; it also serves as the flag that the one-time sibling lookup in onDraw
	 * has run.
	 */
	TextView contentView;

	boolean expanded = false;

	TextView fullContentView;

	/**
	 * Resolved lazily by getListView, while scrollList is resolved once in init; both come from
	 * the same BaseActivity call.
	 */
	public ListView listView;

	ListView scrollList;

	/**
	 * Top offset of the list's first child, recorded when the text is expanded.
	 */
	private int savedScrollTop;

	private int scrollPosition;

	public ShowAllText(Context context) {
		super(context);
		init();
	}

	public ShowAllText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ShowAllText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void init() {
		setTextColor(getResources().getColor(R.color.common_blue));

		setOnClickListener(this);
		setText(LabelUtils.getTemplateString(getContext(), R.string.show_all));

		if (getContext() instanceof BaseActivity) {
			scrollList = ((BaseActivity) getContext()).getScrollListView();
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// look up the content views only once
		if (contentView == null) {
			contentView = (TextView) ((View) getParent())
					.findViewById(R.id.feed_content);

			fullContentView = (TextView) ((View) getParent())
					.findViewById(R.id.feed_content_1);
			fullContentView.setMovementMethod(LinkMovementMethod.getInstance());

			if (contentView != null) {
				contentView.setEllipsize(TextUtils.TruncateAt.END);

				fullContentView.setVisibility(View.GONE);
				// The full view starts hidden and holds a copy of the truncated view's text.
				fullContentView.setText(contentView.getText());
				
				// Keeps the toggle in step when the post's text is changed later.
				contentView.addTextChangedListener(new ShowAllTextWatcher(this));

				updateExpandState();
			}
		}
	}

	/**
	 * With more than 8 estimated lines the short view is capped at 8 and the label matches
	 * expanded. Otherwise the toggle is hidden and the cap is raised to 100 lines.
	 */
	public void updateExpandState() {
		if (countLines() > 8) {
			setVisibility(View.VISIBLE);
			contentView.setMaxLines(8);
			setText(LabelUtils
					.getTemplateString(getContext(), R.string.show_all));

			if (expanded) {
				setText(LabelUtils.getTemplateString(getContext(), R.string.show_ten_lines));
				fullContentView.setVisibility(View.VISIBLE);
				contentView.setVisibility(View.GONE);
			} else {
				setText(LabelUtils.getTemplateString(getContext(), R.string.show_all));
				fullContentView.setVisibility(View.GONE);
				contentView.setVisibility(View.VISIBLE);
			}
		} else {
			setVisibility(View.GONE);
			contentView.setMaxLines(100);
		}
	}

	/**
	 * The estimate is the text's drawn width divided by the parent's width (integer division,
	 * which throws ArithmeticException if that width is 0), plus the newlines in the trimmed text.
	 * For example, 2500px of text in a 600px parent gives 4, and with 5 newlines the total of 9
	 * shows the toggle.
	 */
	public int countLines() {
		int actualLines = (int) contentView.getPaint().measureText(
				contentView.getText().toString())
				/ ((View) getParent()).getWidth();

		int newLineCount = 0;
		String content = contentView.getText().toString().trim();
		for (int index = 0; index < content.length(); index++) {
			if (content.charAt(index) == '\n') {
				newLineCount++;
			}
		}

		return actualLines + newLineCount;
	}

	/**
	 * Any exception, such as a context that is not a BaseActivity, is swallowed and leaves null.
	 */
	public ListView getListView() {
		try {
			if (listView == null) {
				listView = ((BaseActivity) getContext()).getScrollListView();
			}
		} catch (Exception e) {
			
		}

		return listView;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (contentView != null) {
			// A hidden short view means the post is expanded, so this branch collapses it.
			if (contentView.getVisibility() == View.GONE) {
				contentView.setMaxLines(8);
				setText(LabelUtils.getLabelFromApp(R.string.show_all));
				fullContentView.setVisibility(View.GONE);
				contentView.setVisibility(View.VISIBLE);
				expanded = false;
				if (getListView() != null && getContext() instanceof BaseActivity) {
				scrollPosition = getListView().getFirstVisiblePosition();
				BaseActivity activity = (BaseActivity) getContext();
				// Available height is the display height minus the status bar and dp_45. The list
				// jumps back only when the full text was taller than that.
				int statusHeight = activity.getWindowManager().getDefaultDisplay().getHeight() - activity.getStatusBarHeight() - activity.getResources().getDimensionPixelSize(R.dimen.dp_45);
				if (fullContentView.getHeight() > statusHeight) {
									scrollList.setSelection(scrollPosition);
								}
				}
			} else {
				fullContentView.setVisibility(View.VISIBLE);
				contentView.setVisibility(View.GONE);
				setText(LabelUtils.getTemplateString(getContext(), R.string.show_ten_lines));
				expanded = true;
				if (getListView() != null) {
					// Reads the first visible child's top; this needs the list to have at least
					// one child.
					savedScrollTop = getListView().getChildAt(0).getTop();

					DebugLog.logError("currentScroll", savedScrollTop + "");
				}

			}
		}
	}
}
