/*
 * A bottom menu overlay laid over its host BaseActivity: a grey hint line, up to fourteen coloured
 * item rows, a cancel button and a backdrop, all found among its children by id. Either show
 * method registers a back handler on the activity, hides every row, picks a slot list sized to the
 * item count, and writes the hint into slot 0 and each item into the slot after it. Every way of
 * closing (an item, cancel, or a backdrop tap) ends in the overridden setVisibility, which slides
 * the button panel in or out and records the state. One show method must run before any
 * setVisibility call, because only the show methods assign the panel view the slide animations
 * move.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Ios风格底部弹出菜单(底部分离取消按钮,手机滑行的效果)
 */
public class IosBottomDialogWithHint extends RelativeLayout {

	/**
	 * Mirrors the last value passed to setVisibility: true only for VISIBLE, false for both
	 * INVISIBLE and GONE.
	 */
	boolean visible = false;

	/**
	 * Code-only constructor; like the others it leaves buttonPart null until a show method runs.
	 */
	public IosBottomDialogWithHint(Context context) {
		super(context);
	}

	/**
	 * Fills the menu from parallel arrays: colors[i] and ls[i] belong to names[i], so both need at
	 * least names.length entries. The context must be a BaseActivity, or the cast on the next line
	 * throws ClassCastException.
	 */
	public void showButtons(String[] names, int[] colors, String hint, final OnClickListener[] ls) {
		((BaseActivity) getContext()).setBackHandler(new BottomDialogWithHintActivityBackHandler(this));
		// Every row is hidden first so slots left visible by an earlier, longer menu do not
		// remain. For example, a 5-item call followed by a 2-item call would otherwise keep rows 3
		// to 5 showing.
		ViewGroup vg = (ViewGroup) findViewById(R.id.action_buttons);
		for (int i = 0; i < vg.getChildCount(); i++) {
			vg.getChildAt(i).setVisibility(GONE);
		}
		// Captured here because slideIn and slideOut read this field and have no other way to
		// reach the panel.
		buttonPart = findViewById(R.id.button_part);

		// The slot list is rebuilt on every call, so it holds only this call's rows, in display
		// order.
		buttons.clear();

		// With no items only button_0 is used; it receives the hint, and no item or button_15 slot
		// is added.
		if (names.length == 0) {
			buttons.add((TextView) findViewById(R.id.button_0));
		} else if (names.length == 1) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.length == 2) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.length == 3) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_3));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.length == 4) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_3));
			buttons.add((TextView) findViewById(R.id.button_4));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.length == 5) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_3));
			buttons.add((TextView) findViewById(R.id.button_4));
			buttons.add((TextView) findViewById(R.id.button_5));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.length == 6) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_3));
			buttons.add((TextView) findViewById(R.id.button_4));
			buttons.add((TextView) findViewById(R.id.button_5));
			buttons.add((TextView) findViewById(R.id.button_6));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.length == 7) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_3));
			buttons.add((TextView) findViewById(R.id.button_4));
			buttons.add((TextView) findViewById(R.id.button_5));
			buttons.add((TextView) findViewById(R.id.button_6));
			buttons.add((TextView) findViewById(R.id.button_7));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.length == 8) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_3));
			buttons.add((TextView) findViewById(R.id.button_4));
			buttons.add((TextView) findViewById(R.id.button_5));
			buttons.add((TextView) findViewById(R.id.button_6));
			buttons.add((TextView) findViewById(R.id.button_7));
			buttons.add((TextView) findViewById(R.id.button_8));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.length == 9) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_3));
			buttons.add((TextView) findViewById(R.id.button_4));
			buttons.add((TextView) findViewById(R.id.button_5));
			buttons.add((TextView) findViewById(R.id.button_6));
			buttons.add((TextView) findViewById(R.id.button_7));
			buttons.add((TextView) findViewById(R.id.button_8));
			buttons.add((TextView) findViewById(R.id.button_9));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.length == 10) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_3));
			buttons.add((TextView) findViewById(R.id.button_4));
			buttons.add((TextView) findViewById(R.id.button_5));
			buttons.add((TextView) findViewById(R.id.button_6));
			buttons.add((TextView) findViewById(R.id.button_7));
			buttons.add((TextView) findViewById(R.id.button_8));
			buttons.add((TextView) findViewById(R.id.button_9));
			buttons.add((TextView) findViewById(R.id.button_10));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.length == 11) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_3));
			buttons.add((TextView) findViewById(R.id.button_4));
			buttons.add((TextView) findViewById(R.id.button_5));
			buttons.add((TextView) findViewById(R.id.button_6));
			buttons.add((TextView) findViewById(R.id.button_7));
			buttons.add((TextView) findViewById(R.id.button_8));
			buttons.add((TextView) findViewById(R.id.button_9));
			buttons.add((TextView) findViewById(R.id.button_10));
			buttons.add((TextView) findViewById(R.id.button_11));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.length == 12) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_3));
			buttons.add((TextView) findViewById(R.id.button_4));
			buttons.add((TextView) findViewById(R.id.button_5));
			buttons.add((TextView) findViewById(R.id.button_6));
			buttons.add((TextView) findViewById(R.id.button_7));
			buttons.add((TextView) findViewById(R.id.button_8));
			buttons.add((TextView) findViewById(R.id.button_9));
			buttons.add((TextView) findViewById(R.id.button_10));
			buttons.add((TextView) findViewById(R.id.button_11));
			buttons.add((TextView) findViewById(R.id.button_12));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.length == 13) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_3));
			buttons.add((TextView) findViewById(R.id.button_4));
			buttons.add((TextView) findViewById(R.id.button_5));
			buttons.add((TextView) findViewById(R.id.button_6));
			buttons.add((TextView) findViewById(R.id.button_7));
			buttons.add((TextView) findViewById(R.id.button_8));
			buttons.add((TextView) findViewById(R.id.button_9));
			buttons.add((TextView) findViewById(R.id.button_10));
			buttons.add((TextView) findViewById(R.id.button_11));
			buttons.add((TextView) findViewById(R.id.button_12));
			buttons.add((TextView) findViewById(R.id.button_13));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.length == 14) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_3));
			buttons.add((TextView) findViewById(R.id.button_4));
			buttons.add((TextView) findViewById(R.id.button_5));
			buttons.add((TextView) findViewById(R.id.button_6));
			buttons.add((TextView) findViewById(R.id.button_7));
			buttons.add((TextView) findViewById(R.id.button_8));
			buttons.add((TextView) findViewById(R.id.button_9));
			buttons.add((TextView) findViewById(R.id.button_10));
			buttons.add((TextView) findViewById(R.id.button_11));
			buttons.add((TextView) findViewById(R.id.button_12));
			buttons.add((TextView) findViewById(R.id.button_13));
			buttons.add((TextView) findViewById(R.id.button_14));
			buttons.add((TextView) findViewById(R.id.button_15));
		}
		// Skipped only when more than 14 items were passed. The hint slot is styled as an opaque
		// grey line at 12 sp so it stands apart from the coloured item rows.
		if (!buttons.isEmpty()) {

			buttons.get(0).setVisibility(VISIBLE);
			buttons.get(0).setText(hint);
			buttons.get(0).setTextColor(Color.parseColor("#FF888888"));
			buttons.get(0).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

		}
		// For 1 to 14 items the list has n+1 slots, so this guard always passes. With more than 14
		// the list is empty and the guard stops any indexing, so no item row is shown at all.
		for (int i = 0; i < names.length; i++) {
			if (i + 1 < buttons.size()) {
				buttons.get(i + 1).setVisibility(VISIBLE);
				buttons.get(i + 1).setText(names[i]);
				buttons.get(i + 1).setTextColor(colors[i]);
				// Copied into a final local so each anonymous wrapper captures its own item's
				// listener rather than the loop index. On a click the caller's listener runs first
				// and the menu hides afterwards. A null entry in ls throws only when that row is
				// clicked.
				final OnClickListener onClickListener = ls[i];
				buttons.get(i + 1).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						onClickListener.onClick(v);
						setVisibility(GONE);
					}
				});
			}
		}
		// Cancel hides the menu without calling any item listener.
		findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setVisibility(GONE);
			}
		});
		// A tap that reaches the root view itself, outside the rows, also closes the menu through
		// setVisibility.
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setVisibility(GONE);
			}
		});
	}

	/**
	 * Inflation constructor with a default style; the view cannot animate until a show method has
	 * set buttonPart.
	 */
	public IosBottomDialogWithHint(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public IosBottomDialogWithHint(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Ordered slots for the current menu. Index 0 is the hint row and indexes 1 to n are the item
	 * rows. Both show methods clear and refill it.
	 */
	private ArrayList<TextView> buttons = new ArrayList<TextView>();

	/**
	 * List form of showButtons with the same slot layout and the same limit of 14 items.
	 * colors.get(i) is auto-unboxed, so a null colour throws here, not on click. The back handler
	 * registered is a BottomDialogWithHintActivityBackCloser, not the type used by showButtons.
	 */
	public void showButtonList(List<String> names, List<Integer> colors, String hint, 
			final List<OnClickListener> ls) {
		((BaseActivity) getContext()).setBackHandler(new BottomDialogWithHintActivityBackCloser(this));
		// Hides rows left visible by any previous menu before this call chooses its own.
		ViewGroup vg = (ViewGroup) findViewById(R.id.action_buttons);
		for (int i = 0; i < vg.getChildCount(); i++) {
			vg.getChildAt(i).setVisibility(GONE);
		}
		// Assigned before any animation can run; setVisibility relies on it being non-null.
		buttonPart = findViewById(R.id.button_part);

		buttons.clear();

		// An empty list gives only the hint slot, button_0.
		if (names.size() == 0) {
			buttons.add((TextView) findViewById(R.id.button_0));
		} else if (names.size() == 1) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.size() == 2) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.size() == 3) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_3));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.size() == 4) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_3));
			buttons.add((TextView) findViewById(R.id.button_4));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.size() == 5) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_3));
			buttons.add((TextView) findViewById(R.id.button_4));
			buttons.add((TextView) findViewById(R.id.button_5));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.size() == 6) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_3));
			buttons.add((TextView) findViewById(R.id.button_4));
			buttons.add((TextView) findViewById(R.id.button_5));
			buttons.add((TextView) findViewById(R.id.button_6));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.size() == 7) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_3));
			buttons.add((TextView) findViewById(R.id.button_4));
			buttons.add((TextView) findViewById(R.id.button_5));
			buttons.add((TextView) findViewById(R.id.button_6));
			buttons.add((TextView) findViewById(R.id.button_7));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.size() == 8) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_3));
			buttons.add((TextView) findViewById(R.id.button_4));
			buttons.add((TextView) findViewById(R.id.button_5));
			buttons.add((TextView) findViewById(R.id.button_6));
			buttons.add((TextView) findViewById(R.id.button_7));
			buttons.add((TextView) findViewById(R.id.button_8));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.size() == 9) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_3));
			buttons.add((TextView) findViewById(R.id.button_4));
			buttons.add((TextView) findViewById(R.id.button_5));
			buttons.add((TextView) findViewById(R.id.button_6));
			buttons.add((TextView) findViewById(R.id.button_7));
			buttons.add((TextView) findViewById(R.id.button_8));
			buttons.add((TextView) findViewById(R.id.button_9));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.size() == 10) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_3));
			buttons.add((TextView) findViewById(R.id.button_4));
			buttons.add((TextView) findViewById(R.id.button_5));
			buttons.add((TextView) findViewById(R.id.button_6));
			buttons.add((TextView) findViewById(R.id.button_7));
			buttons.add((TextView) findViewById(R.id.button_8));
			buttons.add((TextView) findViewById(R.id.button_9));
			buttons.add((TextView) findViewById(R.id.button_10));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.size() == 11) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_3));
			buttons.add((TextView) findViewById(R.id.button_4));
			buttons.add((TextView) findViewById(R.id.button_5));
			buttons.add((TextView) findViewById(R.id.button_6));
			buttons.add((TextView) findViewById(R.id.button_7));
			buttons.add((TextView) findViewById(R.id.button_8));
			buttons.add((TextView) findViewById(R.id.button_9));
			buttons.add((TextView) findViewById(R.id.button_10));
			buttons.add((TextView) findViewById(R.id.button_11));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.size() == 12) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_3));
			buttons.add((TextView) findViewById(R.id.button_4));
			buttons.add((TextView) findViewById(R.id.button_5));
			buttons.add((TextView) findViewById(R.id.button_6));
			buttons.add((TextView) findViewById(R.id.button_7));
			buttons.add((TextView) findViewById(R.id.button_8));
			buttons.add((TextView) findViewById(R.id.button_9));
			buttons.add((TextView) findViewById(R.id.button_10));
			buttons.add((TextView) findViewById(R.id.button_11));
			buttons.add((TextView) findViewById(R.id.button_12));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.size() == 13) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_3));
			buttons.add((TextView) findViewById(R.id.button_4));
			buttons.add((TextView) findViewById(R.id.button_5));
			buttons.add((TextView) findViewById(R.id.button_6));
			buttons.add((TextView) findViewById(R.id.button_7));
			buttons.add((TextView) findViewById(R.id.button_8));
			buttons.add((TextView) findViewById(R.id.button_9));
			buttons.add((TextView) findViewById(R.id.button_10));
			buttons.add((TextView) findViewById(R.id.button_11));
			buttons.add((TextView) findViewById(R.id.button_12));
			buttons.add((TextView) findViewById(R.id.button_13));
			buttons.add((TextView) findViewById(R.id.button_15));
		} else if (names.size() == 14) {
			buttons.add((TextView) findViewById(R.id.button_1));
			buttons.add((TextView) findViewById(R.id.button_2));
			buttons.add((TextView) findViewById(R.id.button_3));
			buttons.add((TextView) findViewById(R.id.button_4));
			buttons.add((TextView) findViewById(R.id.button_5));
			buttons.add((TextView) findViewById(R.id.button_6));
			buttons.add((TextView) findViewById(R.id.button_7));
			buttons.add((TextView) findViewById(R.id.button_8));
			buttons.add((TextView) findViewById(R.id.button_9));
			buttons.add((TextView) findViewById(R.id.button_10));
			buttons.add((TextView) findViewById(R.id.button_11));
			buttons.add((TextView) findViewById(R.id.button_12));
			buttons.add((TextView) findViewById(R.id.button_13));
			buttons.add((TextView) findViewById(R.id.button_14));
			buttons.add((TextView) findViewById(R.id.button_15));
		}
		// Empty only when more than 14 names were given; then neither the hint nor any row is
		// shown.
		if (!buttons.isEmpty()) {

			buttons.get(0).setVisibility(VISIBLE);
			buttons.get(0).setText(hint);
			buttons.get(0).setTextColor(Color.parseColor("#FF888888"));
			buttons.get(0).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		}
		// The guard keeps get(i + 1) inside the list; it matters only in the over-14 case, where
		// the list is empty.
		for (int i = 0; i < names.size(); i++) {
			if (i + 1 < buttons.size()) {
				buttons.get(i + 1).setVisibility(VISIBLE);
				buttons.get(i + 1).setText(names.get(i));
				buttons.get(i + 1).setTextColor(colors.get(i));
				// Captured per row so each click reaches its own listener, then the menu closes.
				final OnClickListener onClickListener = ls.get(i);
				buttons.get(i + 1).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						onClickListener.onClick(v);
						setVisibility(GONE);
					}
				});
			}
		}
		// Cancel and backdrop taps both close the menu without calling any item listener.
		findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setVisibility(GONE);
			}
		});
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setVisibility(GONE);
			}
		});
	}

	/**
	 * All close paths end here. The base visibility is set first, then the panel animates: only
	 * VISIBLE slides in, while INVISIBLE and GONE both slide out. Neither show method calls this
	 * with VISIBLE, so the slide-in runs only when a caller does.
	 */
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility == VISIBLE) {
			slideIn();
			visible = true;
		} else {
			slideOut();
			visible = false;
		}
	}

	/**
	 * The panel that slides. It is set only by the show methods, and both slide methods
	 * dereference it.
	 */
	private View buttonPart;

	/**
	 * Moves the panel from its place down by its own height over 300 ms. For example, a panel 480
	 * px tall ends its animation 480 px lower. The laid-out position does not change; only its
	 * drawing is offset while the animation runs.
	 */
	public void slideOut() {
		// Read at call time; it is 0 before the panel has been laid out, which gives an animation
		// with no movement.
		int h = buttonPart.getHeight();
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0, h);
		animation.setDuration(300);
		buttonPart.startAnimation(animation);
	}

	/**
	 * Starts the panel one panel-height below its place and moves it up to its laid-out position
	 * over 300 ms. It then asks the activity to hide the soft keyboard, so the keyboard does not
	 * cover the menu.
	 */
	public void slideIn() {
		int h = buttonPart.getHeight();
		TranslateAnimation animation = new TranslateAnimation(0, 0, h, 0);
		animation.setDuration(300);
		buttonPart.startAnimation(animation);
		// Same cast as in the show methods; the context must be a BaseActivity.
		BaseActivity activity = ((BaseActivity) getContext());
		activity.hideSoftInput(activity);
	}
}
