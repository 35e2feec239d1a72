/*
 * Drives a DragAndDropListView with synthetic touch events over six rows, where only positions 1
 * to 3 may be dragged, and records each listener callback as a string in events. setUp lays the
 * list out first so the rows exist as children. drag presses a row, moves to another and releases
 * there.
 */
package com.quanorel.ingage.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Reordering the quick-action and filter lists: drops inside the range move, drops below it uncheck. */
@RunWith(RobolectricTestRunner.class)
public class DragAndDropListViewTest {

	DragAndDropListView list;
	final List<String> events = new ArrayList<String>();

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new DragAndDropListView(activity);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "header", "a", "b", "c", "d", "e" }));
		// Positions 1 to 3 are draggable; the header at 0 and rows 4 and 5 are not.
		list.firstDraggablePosition = 1;
		list.lastDraggablePosition = 3;
		list.setDragMoveListener(new DragAndDropListView.DragMoveListener() {
			@Override
			public void onDrop(int from, int to) {
				events.add("drop " + from + " " + to);
			}

			@Override
			public void onItemUnchecked(int position, int to) {
				events.add("uncheck " + position + " " + to);
			}
		});
		// An exact 600 by 1200 layout creates the row views that rowY and drag read.
		list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 600, 1200);
	}

	float rowY(int position) {
		// The child index stands for the adapter position because the list is never scrolled.
		View row = list.getChildAt(position);
		return (row.getTop() + row.getBottom()) / 2f;
	}

	void drag(int from, int to) {
		// x 590 presses near the right edge of the 600-wide list.
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 590, rowY(from), 0);
		assertTrue(list.onInterceptTouchEvent(down));
		list.onTouchEvent(down);
		list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 590, rowY(to), 0));
		list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 590, rowY(to), 0));
	}

	@Test
	public void dropInsideTheRangeReorders() {
		drag(1, 3);

		assertEquals("[drop 1 3]", events.toString());
	}

	@Test
	public void dropBelowTheRangeUnchecks() {
		// Target 5 lies past lastDraggablePosition 3, so the drop is reported as an uncheck rather
		// than a move.
		drag(2, 5);

		assertEquals("[uncheck 2 5]", events.toString());
	}

	@Test
	public void rowsOutsideTheRangeCannotBeDragged() {
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 590, rowY(0), 0);

		list.onInterceptTouchEvent(down);
		// Row 0 is the header, so whatever the intercept returns, releasing over row 2 must
		// produce no callback.
		list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 590, rowY(2), 0));

		assertTrue(events.isEmpty());
	}
}
