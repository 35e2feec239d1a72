/*
 * A RelativeLayout subclass that shows a bottom sheet of one to fifteen text buttons plus a cancel
 * view, and slides its button panel in and out. Each setButtons overload does the setup. It
 * registers a back handler with the host activity, picks prebuilt TextViews from its own layout
 * based on how many labels it gets, and gives each one its text, its color and a wrapped click
 * listener. After that, setVisibility controls display: VISIBLE runs show() and any other value
 * runs hide(), and both animate the panel that setButtons looked up. Call setButtons first,
 * because buttonPart stays null until then and show/hide skip all their work while it is null.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.Fragment.BaseFragmentActivity;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The child views this class looks up (action_buttons, button_part, button_0 to button_15, cancel)
 * must already be inside this view's subtree, because findViewById searches only from this view
 * downward.
 */
public class IosBottomDialog extends RelativeLayout {
    /**
     * The TextViews picked by the latest setButtons call, in the same order as the labels. Index i
     * always displays label i. Each call clears and refills the list.
     */
    private ArrayList<TextView> buttons = new ArrayList<>();
    /**
     * The panel that show() and hide() slide. It is set only by setButtons, so it stays null until
     * the first setButtons call, and show/hide do nothing while it is null.
     */
    private View buttonPart;
    /**
     * Records the last visibility request made through setVisibility: true after VISIBLE, false
     * after INVISIBLE or GONE. Nothing else in this class changes it.
     */
    boolean shown = false;

    public IosBottomDialog(Context context) {
        super(context);
    }

    public IosBottomDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IosBottomDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Array form of the setup. color and listeners are read at every index of buttonText, so each
     * must be at least as long as buttonText, or an ArrayIndexOutOfBoundsException is thrown
     * partway through the setup.
     */
    public void setButtons(String[] buttonText, int[] color, View.OnClickListener[] listeners) {
        // Sets a back handler only when the context is directly one of these two activity types. A
        // wrapped context, such as a ContextWrapper, matches neither branch, so no back handler is
        // registered.
        if (getContext() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getContext()).setBackHandler(new BottomDialogFragmentBackHandler(this));
        } else if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).setBackHandler(new BottomDialogActivityBackHandler(this));
        }
        // Hides every child of action_buttons first, so slots shown by an earlier, longer call do
        // not stay visible. For example, a call with 5 labels followed by one with 2 leaves
        // button_2 to button_4 GONE. If action_buttons is absent, findViewById returns null and
        // getChildCount throws.
        ViewGroup buttonz = (ViewGroup) findViewById(R.id.action_buttons);
        for (int i = 0; i < buttonz.getChildCount(); i++) {
            buttonz.getChildAt(i).setVisibility(GONE);
        }
        // Looked up again on each call, so show/hide always animate the panel from the current
        // layout.
        buttonPart = findViewById(R.id.button_part);
        // Cleared before refilling. Without this, slots from an earlier call would pile up in
        // front of the new ones, and labels would land on the wrong views.
        buttons.clear();
        // Slot mapping by count. A single label uses the separate button_0 slot. For n from 2 to
        // 15, the first n−1 labels go to button_1 through button_(n−1), and the last label always
        // goes to button_15. For an empty array or more than 15 labels, no branch matches and the
        // list stays empty, so no button is shown.
        if (buttonText.length == 1) {
            buttons.add((TextView) findViewById(R.id.button_0));
        } else if (buttonText.length == 2) {
            // Two labels: label 0 goes to button_1 and label 1 to button_15, which leaves button_2
            // through button_14 hidden.
            buttons.add((TextView) findViewById(R.id.button_1));
            buttons.add((TextView) findViewById(R.id.button_15));
        } else if (buttonText.length == 3) {
            // Three labels: labels 0 and 1 go to button_1 and button_2, and label 2 goes to
            // button_15. Each longer branch below adds the next numbered slot before button_15 in
            // the same way.
            buttons.add((TextView) findViewById(R.id.button_1));
            buttons.add((TextView) findViewById(R.id.button_2));
            buttons.add((TextView) findViewById(R.id.button_15));
        } else if (buttonText.length == 4) {
            buttons.add((TextView) findViewById(R.id.button_1));
            buttons.add((TextView) findViewById(R.id.button_2));
            buttons.add((TextView) findViewById(R.id.button_3));
            buttons.add((TextView) findViewById(R.id.button_15));
        } else if (buttonText.length == 5) {
            buttons.add((TextView) findViewById(R.id.button_1));
            buttons.add((TextView) findViewById(R.id.button_2));
            buttons.add((TextView) findViewById(R.id.button_3));
            buttons.add((TextView) findViewById(R.id.button_4));
            buttons.add((TextView) findViewById(R.id.button_15));
        } else if (buttonText.length == 6) {
            buttons.add((TextView) findViewById(R.id.button_1));
            buttons.add((TextView) findViewById(R.id.button_2));
            buttons.add((TextView) findViewById(R.id.button_3));
            buttons.add((TextView) findViewById(R.id.button_4));
            buttons.add((TextView) findViewById(R.id.button_5));
            buttons.add((TextView) findViewById(R.id.button_15));
        } else if (buttonText.length == 7) {
            buttons.add((TextView) findViewById(R.id.button_1));
            buttons.add((TextView) findViewById(R.id.button_2));
            buttons.add((TextView) findViewById(R.id.button_3));
            buttons.add((TextView) findViewById(R.id.button_4));
            buttons.add((TextView) findViewById(R.id.button_5));
            buttons.add((TextView) findViewById(R.id.button_6));
            buttons.add((TextView) findViewById(R.id.button_15));
        } else if (buttonText.length == 8) {
            buttons.add((TextView) findViewById(R.id.button_1));
            buttons.add((TextView) findViewById(R.id.button_2));
            buttons.add((TextView) findViewById(R.id.button_3));
            buttons.add((TextView) findViewById(R.id.button_4));
            buttons.add((TextView) findViewById(R.id.button_5));
            buttons.add((TextView) findViewById(R.id.button_6));
            buttons.add((TextView) findViewById(R.id.button_7));
            buttons.add((TextView) findViewById(R.id.button_15));
        } else if (buttonText.length == 9) {
            buttons.add((TextView) findViewById(R.id.button_1));
            buttons.add((TextView) findViewById(R.id.button_2));
            buttons.add((TextView) findViewById(R.id.button_3));
            buttons.add((TextView) findViewById(R.id.button_4));
            buttons.add((TextView) findViewById(R.id.button_5));
            buttons.add((TextView) findViewById(R.id.button_6));
            buttons.add((TextView) findViewById(R.id.button_7));
            buttons.add((TextView) findViewById(R.id.button_8));
            buttons.add((TextView) findViewById(R.id.button_15));
        } else if (buttonText.length == 10) {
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
        } else if (buttonText.length == 11) {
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
        } else if (buttonText.length == 12) {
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
        } else if (buttonText.length == 13) {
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
        } else if (buttonText.length == 14) {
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
        } else if (buttonText.length == 15) {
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
            // With 15 labels every numbered slot from button_1 to button_15 is used, and only
            // button_0 stays hidden. This is the most labels any branch handles.
            buttons.add((TextView) findViewById(R.id.button_15));
        }
        // When a branch matched, buttons.size() equals the label count, so the length check below
        // is always true. It would only skip entries if the list were longer than the labels.
        for (int i = 0; i < buttons.size(); i++) {
            if (buttonText.length > i) {
                // Must be made visible here, because the loop above set every child of
                // action_buttons to GONE.
                buttons.get(i).setVisibility(VISIBLE);
                buttons.get(i).setText(buttonText[i]);
                // The color is used as a packed color int, not a resource id. A resource id passed
                // here would give the wrong color.
                buttons.get(i).setTextColor(color[i]);

                final View.OnClickListener listener = listeners[i];
                // The caller's listener is wrapped together with this dialog rather than set
                // directly. The wrapper receives both, so the button click also passes through
                // dialog-level handling. A null listener is passed into the wrapper as it is.
                buttons.get(i).setOnClickListener(new BottomDialogClickWrapper(this, listener));
            }
        }
        // The cancel view is wired on every call, whatever the label count, including when no
        // button slot was filled.
        findViewById(R.id.cancel).setOnClickListener(new BottomDialogHideListener(this));
        // Sets a click listener on the whole sheet, so taps that land on the sheet's own area
        // rather than on a child that handles clicks reach this listener.
        setOnClickListener(new BottomDialogOutsideCancelListener(this));
    }

    /**
     * List form with the same slot mapping, hiding and ordering as the array form. It uses a
     * different set of back, click, cancel and outside-tap helper classes. color and listeners
     * must have at least buttonText.size() entries, or get(i) throws IndexOutOfBoundsException.
     */
    public void setButtons(List<String> buttonText, List<Integer> color, List<View.OnClickListener> listeners) {
        // Same context check as the array form: a context that is not directly one of these
        // activity types gets no back handler.
        if (getContext() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getContext()).setBackHandler(new BottomDialogFragmentBackCloser(this));
        } else if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).setBackHandler(new BottomDialogActivityBackCloser(this));
        }

        // Resets all slots to GONE for the same reason as the array form, so a shorter list does
        // not show stale buttons from an earlier call.
        ViewGroup buttonz = (ViewGroup) findViewById(R.id.action_buttons);
        for (int i = 0; i < buttonz.getChildCount(); i++) {
            buttonz.getChildAt(i).setVisibility(GONE);
        }
        buttonPart = findViewById(R.id.button_part);
        buttons.clear();
        // Same mapping: 1 entry goes to button_0; 2 to 15 entries fill button_1 onward, with the
        // last entry on button_15; 0 or more than 15 entries fill nothing.
        if (buttonText.size() == 1) {
            buttons.add((TextView) findViewById(R.id.button_0));
        } else if (buttonText.size() == 2) {
            buttons.add((TextView) findViewById(R.id.button_1));
            buttons.add((TextView) findViewById(R.id.button_15));
        } else if (buttonText.size() == 3) {
            buttons.add((TextView) findViewById(R.id.button_1));
            buttons.add((TextView) findViewById(R.id.button_2));
            buttons.add((TextView) findViewById(R.id.button_15));
        } else if (buttonText.size() == 4) {
            buttons.add((TextView) findViewById(R.id.button_1));
            buttons.add((TextView) findViewById(R.id.button_2));
            buttons.add((TextView) findViewById(R.id.button_3));
            buttons.add((TextView) findViewById(R.id.button_15));
        } else if (buttonText.size() == 5) {
            buttons.add((TextView) findViewById(R.id.button_1));
            buttons.add((TextView) findViewById(R.id.button_2));
            buttons.add((TextView) findViewById(R.id.button_3));
            buttons.add((TextView) findViewById(R.id.button_4));
            buttons.add((TextView) findViewById(R.id.button_15));
        } else if (buttonText.size() == 6) {
            buttons.add((TextView) findViewById(R.id.button_1));
            buttons.add((TextView) findViewById(R.id.button_2));
            buttons.add((TextView) findViewById(R.id.button_3));
            buttons.add((TextView) findViewById(R.id.button_4));
            buttons.add((TextView) findViewById(R.id.button_5));
            buttons.add((TextView) findViewById(R.id.button_15));
        } else if (buttonText.size() == 7) {
            buttons.add((TextView) findViewById(R.id.button_1));
            buttons.add((TextView) findViewById(R.id.button_2));
            buttons.add((TextView) findViewById(R.id.button_3));
            buttons.add((TextView) findViewById(R.id.button_4));
            buttons.add((TextView) findViewById(R.id.button_5));
            buttons.add((TextView) findViewById(R.id.button_6));
            buttons.add((TextView) findViewById(R.id.button_15));
        } else if (buttonText.size() == 8) {
            buttons.add((TextView) findViewById(R.id.button_1));
            buttons.add((TextView) findViewById(R.id.button_2));
            buttons.add((TextView) findViewById(R.id.button_3));
            buttons.add((TextView) findViewById(R.id.button_4));
            buttons.add((TextView) findViewById(R.id.button_5));
            buttons.add((TextView) findViewById(R.id.button_6));
            buttons.add((TextView) findViewById(R.id.button_7));
            buttons.add((TextView) findViewById(R.id.button_15));
        } else if (buttonText.size() == 9) {
            buttons.add((TextView) findViewById(R.id.button_1));
            buttons.add((TextView) findViewById(R.id.button_2));
            buttons.add((TextView) findViewById(R.id.button_3));
            buttons.add((TextView) findViewById(R.id.button_4));
            buttons.add((TextView) findViewById(R.id.button_5));
            buttons.add((TextView) findViewById(R.id.button_6));
            buttons.add((TextView) findViewById(R.id.button_7));
            buttons.add((TextView) findViewById(R.id.button_8));
            buttons.add((TextView) findViewById(R.id.button_15));
        } else if (buttonText.size() == 10) {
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
        } else if (buttonText.size() == 11) {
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
        } else if (buttonText.size() == 12) {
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
        } else if (buttonText.size() == 13) {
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
        } else if (buttonText.size() == 14) {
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
        } else if (buttonText.size() == 15) {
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
            // Fifteen entries use every numbered slot, matching the largest array case.
            buttons.add((TextView) findViewById(R.id.button_15));
        }
        // The list index i lines up with buttonText.get(i), color.get(i) and listeners.get(i),
        // just as in the array form.
        for (int i = 0; i < buttons.size(); i++) {
            if (buttonText.size() > i) {
                buttons.get(i).setVisibility(VISIBLE);
                buttons.get(i).setText(buttonText.get(i));
                // color.get(i) is auto-unboxed from Integer to int, so a null entry in the color
                // list throws NullPointerException here.
                buttons.get(i).setTextColor(color.get(i));
                final View.OnClickListener listener = listeners.get(i);
                // Uses the Alt click wrapper rather than the one used by the array form, so clicks
                // from list-built sheets go through a different helper class.
                buttons.get(i).setOnClickListener(new BottomDialogClickWrapperAlt(this, listener));

            }
        }
        // As in the array form, the cancel view is wired regardless of how many entries there
        // were.
        findViewById(R.id.cancel).setOnClickListener(new BottomDialogTapHideListener(this));
        // Sets the sheet-wide click listener for the list form, again using a different helper
        // class than the array form.
        setOnClickListener(new BottomDialogCancelListener(this));
    }

    /**
     * Treats visibility changes as the show/hide trigger. Any value other than VISIBLE, meaning
     * both INVISIBLE and GONE, takes the hide path.
     */
    @Override
    public void setVisibility(int visibility) {
        // The platform visibility is applied first, and the slide animation starts afterward. The
        // animation only moves the panel when setButtons has already set buttonPart.
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            show();
            // Set after show() returns, so the flag reports the requested state whether or not an
            // animation actually ran.
            shown = true;
        } else {
            hide();
            shown = false;
        }
    }

    /**
     * Slides the panel from its resting place down by its own height over 300 ms. Example: with a
     * height of 480 px, the panel moves from a y offset of 0 to 480. Does nothing before
     * setButtons, while buttonPart is null.
     */
    public void hide() {
        if (buttonPart != null) {
            // getHeight() is 0 if the panel has not been laid out yet. In that case the
            // translation distance is 0 and the panel shows no visible motion.
            int height = buttonPart.getHeight();
            // TranslateAnimation arguments are fromX, toX, fromY, toY, so only the vertical offset
            // changes, from 0 down to height.
            Animation anim = new TranslateAnimation(0, 0, 0, height);
            anim.setDuration(300);
            buttonPart.startAnimation(anim);
        }
    }

    /**
     * Reverse of hide(): the panel starts one panel-height below its place and slides up to offset
     * 0 over 300 ms. With a height of 480 px, it moves from y offset 480 to 0.
     */
    public void show() {
        if (buttonPart != null) {
            // As in hide(), a panel that has not been measured reports 0 height, which makes the
            // slide a zero-distance animation.
            int height = buttonPart.getHeight();
            Animation anim = new TranslateAnimation(0, 0, height, 0);
            anim.setDuration(300);
            buttonPart.startAnimation(anim);
            // After starting the slide, asks the host activity to hide the soft keyboard, passing
            // the activity itself to hideSoftInput. This happens only when buttonPart is set and
            // the context is directly one of the two activity types. This check tests BaseActivity
            // first, the reverse of the order setButtons uses.
            if (getContext() instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) getContext();
                baseActivity.hideSoftInput(baseActivity);
            } else if (getContext() instanceof BaseFragmentActivity) {
                BaseFragmentActivity baseActivity = (BaseFragmentActivity) getContext();
                baseActivity.hideSoftInput(baseActivity);
            }
        }
    }

}
