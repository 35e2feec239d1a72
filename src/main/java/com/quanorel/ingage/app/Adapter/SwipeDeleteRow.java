/*
 * Gives a list row a swipe-to-delete gesture on its content view, while subclasses supply the
 * row's item, the delete action and the tap action. The constructor wires the delete button to
 * onDelete through SwipeDeleteClickListener and registers itself as the content's touch listener.
 * onTouch records the down position, blocks list scrolling during a mostly horizontal drag, and on
 * release opens the row, closes it or treats the gesture as a tap. Open state lives in the item's
 * deleting flag rather than in the view, so layoutContent re-applies it to a recycled row, and
 * SwipeAnimationListener closes other rows once one opens.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.MenuActivity;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.view.ActivitySlider;
import com.quanorel.ingage.core.widget.ManualListView;

/**
 * Row helper: swiping the content view left reveals a delete button, swiping right hides it again.
 */
public abstract class SwipeDeleteRow implements View.OnTouchListener {

    public View deleteButton;

    public View contentView;

    Context context;

    ManualListView listView;

    /**
     * Down coordinates stay at -1 until the first ACTION_DOWN; the move check requires both to be
     * positive before it treats a drag as horizontal.
     */
    int downX = -1;

    int downY = -1;

    /**
     * Only its list state and its data are read; gestures are ignored unless the state is 0.
     */
    ListStateAdapter adapter;

    public SwipeDeleteRow(View view, Context context, ManualListView listView, ListStateAdapter adapter) {
        this.deleteButton = view.findViewById(R.id.delete);
        this.deleteButton.setOnClickListener(new SwipeDeleteClickListener(this));
        contentView = view.findViewById(R.id.content);
        contentView.setOnTouchListener(this);
        this.context = context;
        this.listView = listView;
        this.adapter = adapter;
        // The slider is found through the menu activity only when the host is a ScrollActivity;
        // otherwise it stays null and every slider call below is skipped.
        if (context instanceof ScrollActivity) {
            MenuActivity menuActivity = ((ScrollActivity) context).getMenuActivity();

            if (menuActivity != null) {
                slider = menuActivity.getSlider();
            }
        }

        LinearLayout.LayoutParams contentlp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        // The content is made as wide as the display, so the delete button sits just past the
        // right edge until a negative left margin pulls it in; the cast requires the context to be
        // an Activity.
        contentlp.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();

    }

    /**
     * An opened row's view is added to its ignored views and removed again when the row closes.
     */
    ActivitySlider slider;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        JsonElementTitle title = getTitle();
        // Returning false in any non-zero list state lets the touch pass on without swipe
        // handling.
        if (adapter.getListState() != 0) {
            return false;
        }

        boolean onMove = false;

        // The same dp_20 distance serves as the swipe threshold on release and as the tap
        // tolerance.
        int maxDeleterange = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getX();
            downY = (int) event.getY();
            // Returning true for the down event keeps the later move and up events of this gesture
            // coming to this listener.
            onMove = true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int moveX = (int) event.getX();
            int moveY = (int) event.getY();
            v.setBackgroundColor(Color.parseColor("#FFF7F7F7"));

            // A drag counts as horizontal when the x distance exceeds one and a half times the y
            // distance, in integer arithmetic: for dx 30 and dy 15 the limit is 22, so list touch
            // is switched off and the row keeps the drag.
            if (downX > 0 && downY > 0
                    && (Math.abs(moveX - downX) > Math.abs(moveY - downY) * 3 / 2)
                    && listView != null) {

                listView.touchEnabled = false;
                onMove = true;
            } else {
                listView.touchEnabled = true;
            }
        } else {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                // The pressed highlight set during moves is cleared and list touch is restored,
                // whatever the outcome.
                v.setBackgroundColor(Color.WHITE);

                if (listView != null) {
                    listView.touchEnabled = true;
                }

                int currentX = (int) event.getX();
                int currentY = (int) event.getY();

                // Dragging right by more than dp_20 closes an open row; on a closed row it does
                // nothing.
                if (currentX - downX > maxDeleterange && title.canDelete) {
                    if (title.deleting && title.canDelete) {

                        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                        lp2.setMargins(0, 0, 0, 0);
                        contentView.setLayoutParams(lp2);
                        title.deleting = false;

                        TranslateAnimation ta = new TranslateAnimation(-context.getResources().getDimensionPixelSize(R.dimen.dp_60), 0, 0, 0);
                        ta.setDuration(200);
                        contentView.startAnimation(ta);
                        deleteButton.startAnimation(ta);
                        if (slider != null) {
                            slider.removeIgnoredView(v);
                        }
                    }
                } else if (downX - currentX > maxDeleterange && title.canDelete) {

                    // Dragging left by more than dp_20 opens the row: a negative left margin of
                    // dp_60 shifts the content and reveals the button.
                    LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                    lp2.setMargins(-context.getResources().getDimensionPixelSize(R.dimen.dp_60), 0, 0, 0);
                    contentView.setLayoutParams(lp2);
                    if (slider != null) {
                        slider.addIgnoredView(v);
                    }
                    // An already open row only gets its margin re-applied, with no animation and
                    // no second listener.
                    if (title.deleting) {
                        return onMove;
                    }
                    // Starting at plus dp_60 offsets the new position back to where the content
                    // was, so it appears to slide left; the listener then closes other open rows.
                    TranslateAnimation ta = new TranslateAnimation(context.getResources().getDimensionPixelSize(R.dimen.dp_60), 0, 0, 0);
                    ta.setAnimationListener(new SwipeAnimationListener(this));
                    ta.setDuration(200);
                    contentView.startAnimation(ta);
                    deleteButton.startAnimation(ta);
                    title.deleting = true;
                } else if (event.getAction() != MotionEvent.ACTION_CANCEL && currentY > 0 && currentY < v.getHeight() && Math.abs(currentX - downX) < context.getResources().getDimensionPixelSize(R.dimen.dp_20)) {

                    for (int i = 0; i < listView.getChildCount(); i++) {
                        View view = listView.getChildAt(i);
                        if (view.getTag() != null && view.getTag() instanceof SwipeDeleteRow) {

                            SwipeDeleteRow swipe = (SwipeDeleteRow) view.getTag();
                            View content = swipe.contentView;
                            JsonElementTitle jsonTitle = swipe.getTitle();
                            if (jsonTitle.deleting) {

                                LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) content.getLayoutParams();
                                lp2.setMargins(0, 0, 0, 0);
                                content.setLayoutParams(lp2);
                                jsonTitle.deleting = false;

                                TranslateAnimation ta = new TranslateAnimation(-context.getResources().getDimensionPixelSize(R.dimen.dp_60), 0, 0, 0);
                                ta.setDuration(200);
                                content.startAnimation(ta);
                                swipe.deleteButton.startAnimation(ta);
                                if (swipe.slider != null) {
                                    swipe.slider.removeIgnoredView(content);
                                }
                            }
                        }
                    }

                    onContentClick();
                }
            }
            // Up, cancel and any other non-move event report the touch as consumed.
            onMove = true;
        }
        return onMove;
    }

    /**
     * Item shown by this row; its deleting and canDelete flags drive the gesture, and its id tells
     * rows apart.
     */
    public abstract JsonElementTitle getTitle();

    /**
     * Called when the delete button is tapped.
     */
    public abstract void onDelete();

    /**
     * Called on a tap, after any open visible rows have been closed.
     */
    public abstract void onContentClick();

    /**
     * Re-applies the display width and sets the margin from the item's deleting flag, so a
     * recycled view matches the item it now shows; position is not read.
     */
    public void layoutContent(int position) {
        JsonElementTitle title = getTitle();

        LinearLayout.LayoutParams contentlp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        contentlp.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();

        if (title.deleting) {
            contentlp.setMargins(-context.getResources().getDimensionPixelSize(R.dimen.dp_60), 0, 0, 0);

            contentView.setLayoutParams(contentlp);

        } else {
            contentlp.setMargins(0, 0, 0, 0);

            contentView.setLayoutParams(contentlp);

        }
    }
}
