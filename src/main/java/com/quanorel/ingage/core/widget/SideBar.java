/*
 * Draws a vertical index of 28 entries, each in an equal slice of the view's height, and maps
 * touches to those slices. A press or drag selects the entry under the finger, highlights it and
 * reports it to the listener; setSelectedLetter highlights an entry without reporting it.
 */
package com.quanorel.ingage.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 列表右侧的字母索引条：按下或滑过某个字母时回调LetterChangeListener
 */
public class SideBar extends View {
	/**
	 * A symbol entry, then A to Z, then #, so index 1 is A and index 26 is Z.
	 */
	private static final String[] LETTERS = { "\u2606", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LetterChangeListener listener;
	private int selected = -1;

	public interface LetterChangeListener {
		void onLetterSelected(String letter);
	}

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLetterChangeListener(LetterChangeListener l) {
		listener = l;
	}

	/** 高亮与列表当前位置对应的字母 */
	public void setSelectedLetter(String letter) {
		// A letter that is not in the table leaves the selection unchanged and skips the redraw.
		for (int i = 0; i < LETTERS.length; i++) {
			if (LETTERS[i].equals(letter)) {
				selected = i;
				invalidate();
				return;
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Row height is the view height over 28: a 560 px tall bar gives 20 px rows and a text
		// size of 16 px unless the width is smaller.
		float itemHeight = (float) getHeight() / LETTERS.length;
		paint.setTextSize(Math.min(itemHeight * 0.8f, getWidth() * 0.8f));
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == selected ? Color.rgb(0x28, 0x98, 0xe0) : Color.GRAY);
			// The baseline sits at the row bottom minus half the room left over after the text
			// size, which centres each glyph in its slice.
			canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - (itemHeight - paint.getTextSize()) / 2,
					paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			// y = 290 on a 560 px bar gives 290 / 560 * 28 = 14.5, truncated to 14, which is N;
			// the clamp covers a drag above or below the bar.
			int index = (int) (event.getY() / getHeight() * LETTERS.length);
			index = Math.max(0, Math.min(index, LETTERS.length - 1));
			// The listener hears of an entry only when it changes, not on every move within the
			// same slice.
			if (index != selected) {
				selected = index;
				invalidate();
				if (listener != null) {
					listener.onLetterSelected(LETTERS[index]);
				}
			}
			// Consuming the press keeps the move events coming to this view.
			return true;
		}
		return super.onTouchEvent(event);
	}
}
