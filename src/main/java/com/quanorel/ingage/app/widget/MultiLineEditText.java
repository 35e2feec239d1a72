/*
 * Auto-growing comment input. After every edit, the watcher recomputes the view's height from its
 * wrapped lines, writes it into the layout params, and enables or disables the host activity's
 * comment button depending on whether any text is present. Height counts at most five lines, adds
 * extra room for lines holding emoji, and never drops below a floor chosen from the layout_height
 * written in XML. Measuring, gravity and text calls retry once with a plain-string copy of the
 * text when the framework throws ArrayIndexOutOfBoundsException.
 */
package com.quanorel.ingage.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.EmojiHelper;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

public class MultiLineEditText extends EditText {
	View commentButton;
	/**
	 * Raw layout_height string from the XML attributes, such as "42dp". It stays null when the
	 * view is built from code, which selects the default floor in getExpectedHeight.
	 */
	String heightAttribute;

	public MultiLineEditText(Context context) {
		super(context);
		addTextChangedListener(new TextChangeWatcher());
	}

	public MultiLineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(new TextChangeWatcher());
		heightAttribute = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res/android", "layout_height");
		DebugLog.logError("MultiLineEditText.height", heightAttribute);
	}

	public MultiLineEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		addTextChangedListener(new TextChangeWatcher());
		heightAttribute = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res/android", "layout_height");
		DebugLog.logError("MultiLineEditText.height", heightAttribute);
	}

	/**
	 * Height for up to five lines plus vertical padding, raised to a floor picked by the first
	 * character of heightAttribute. Example: 3 lines of 40 px with 10 px padding on each side
	 * gives 140 px; if heightAttribute is "33dp", the result is the larger of 140 and the dp_33
	 * dimension.
	 */
	public int getExpectedHeight() {
		int n = getLineCount();
		int n2 = n >= 5 ? 5 : n;
		int n3 = getLineHeight() * n2 + this.getPaddingTop() + this.getPaddingBottom();
		// Only the leading character is checked, so any value starting with 4 selects the dp_42
		// floor.
		if (!TextUtils.isEmpty(heightAttribute) && heightAttribute.startsWith("4")) {
			n3 = Math.max(getResources().getDimensionPixelSize(R.dimen.dp_42), n3);
		} else if (!TextUtils.isEmpty(heightAttribute) && heightAttribute.startsWith("3")) {
			n3 = Math.max(getResources().getDimensionPixelSize(R.dimen.dp_33), n3);
		} else {
			n3 = Math.max(getResources().getDimensionPixelSize(R.dimen.dp_50), n3);
		}
		return n3;
	}

	/**
	 * Cuts the laid-out text at each line end and returns at most the first five wrapped lines.
	 * The list is empty when there is no layout yet or the text is empty.
	 */
	public ArrayList<String> getVisibleLines() {
		ArrayList<String> lines = new ArrayList<String>();
		Layout layout = this.getLayout();
		if (layout != null && !TextUtils.isEmpty(layout.getText())) {
			String text = layout.getText().toString();
			int maxLines = getLineCount() < 5 ? getLineCount() : 5;
			int start = 0;
			for (int i = 0; i < maxLines; i++) {
				int end = layout.getLineEnd(i);
				lines.add(text.substring(start, end));
				start = end;
			}
		}
		return lines;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} catch (ArrayIndexOutOfBoundsException e) {
			// Retry with a plain String copy of the text, which carries no spans.
			setText(getText().toString());
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public void setGravity(int type) {
		try {
			super.setGravity(type);
		} catch (ArrayIndexOutOfBoundsException e) {
			setText(getText().toString());
			super.setGravity(type);
		}
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		try {
			super.setText(text, type);
		} catch (ArrayIndexOutOfBoundsException e) {
			setText(text.toString());
		}
	}

	/**
	 * Works like getExpectedHeight, but each visible line containing emoji adds dp_10 on top of
	 * the line height. With no visible lines it falls back to the line count, capped at five and
	 * at least one.
	 */
	public int computeContentHeight() {
		int lc = Math.max(getLineCount(), 1);
		int n = getPaddingTop() + getPaddingBottom();
		if (getVisibleLines().size() != 0) {
			for (String line : getVisibleLines()) {
				if (EmojiHelper.containsEmoji(line)) {
					n += getLineHeight();
					n += getResources().getDimensionPixelSize(R.dimen.dp_10);
				} else {
					n += getLineHeight();
				}
			}
		} else {
			n += (lc >= 5 ? 5 : lc) * getLineHeight();
		}
		// Never smaller than the floor from getExpectedHeight.
		n = Math.max(n, getExpectedHeight());
		return n;
	}

	class TextChangeWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Resizes on every edit; the view must already have layout params when text changes.
			ViewGroup.LayoutParams params = getLayoutParams();
			params.height = computeContentHeight();
			setLayoutParams(params);
			// Looked up once from the host Activity and cached afterwards, so the context must be
			// an Activity.
			if (commentButton == null) {
				commentButton = ((Activity) getContext())
						.findViewById(R.id.button_comment);
			}
			if (commentButton != null) {
				// Empty text disables the button and greys its label; any text enables it with a
				// darker label. The cast assumes the found view is a Button.
				if (TextUtils.isEmpty(s)) {
					commentButton.setEnabled(false);
					((Button) commentButton).setTextColor(Color.parseColor("#FFBFBFBF"));
				} else {
					commentButton.setEnabled(true);
					((Button) commentButton).setTextColor(Color.parseColor("#FF535353"));
				}
			}
		}

	}
}
