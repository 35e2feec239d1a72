/*
 * ListView subclass that begins a drag when a touch-down lands in the right fifth of a row inside
 * the draggable range, then takes over the touch stream. onInterceptTouchEvent records the start
 * row and the pressed child. onTouchEvent feeds the gesture detector, reports each new row passed
 * over, and on release or cancel calls finishDrag. finishDrag reports a reorder or an out-of-range
 * drop and resets the drag state. If dragView becomes null while the gesture detector runs, the
 * event is consumed and nothing else happens.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 可拖动排序的列表（快捷设置、筛选项、工作项设置）：按住行右侧的拖动区拖动，
 * 松手时在可拖动区间内则调整顺序，拖出区间则取消选中，向右快速滑出则移除。
 */
public class DragAndDropListView extends ListView {

	/** 松手时回调 */
	public interface DragMoveListener {
		/** 在可拖动区间内从from移到to */
		void onDrop(int from, int to);

		/** 拖到可拖动区间之外，to为松手的位置 */
		void onItemUnchecked(int position, int to);
	}

	/** 向右快速滑出时回调 */
	public interface DragDropListener {
		void onRemove(int position);
	}

	/** 拖动经过新的位置时回调 */
	public interface OnItemDragListener {
		void onItemDrag(int from, int to);
	}

	/** 可拖动的第一行与最后一行（含） */
	public int firstDraggablePosition = 0;
	/**
	 * With both defaults every row can be dragged.
	 */
	public int lastDraggablePosition = Integer.MAX_VALUE;

	View dragView;
	/**
	 * -1 means no drag is in progress. Both positions are set together on touch-down and reset
	 * together in finishDrag.
	 */
	int dragPosition = -1;
	int targetPosition = -1;
	final Rect tempRect = new Rect();
	DragMoveListener moveListener;
	DragDropListener removeListener;
	OnItemDragListener dragListener;
	final GestureDetector gestureDetector;

	public DragAndDropListView(Context context) {
		this(context, null);
	}

	public DragAndDropListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
	}

	public void setDragMoveListener(DragMoveListener listener) {
		moveListener = listener;
	}

	public void setDragDropListener(DragDropListener listener) {
		removeListener = listener;
	}

	public void setOnItemDragListener(OnItemDragListener listener) {
		dragListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			// 拖动区为行的右侧五分之一
			if (position != INVALID_POSITION && position >= firstDraggablePosition
					&& position <= lastDraggablePosition && ev.getX() > getWidth() * 4 / 5) {
				dragPosition = position;
				targetPosition = position;
				// getChildAt takes an index among the visible children, hence the subtraction: row
				// 12 with first visible row 10 is child 2.
				dragView = getChildAt(position - getFirstVisiblePosition());
				dragView.setPressed(true);
				// Returning true takes the gesture away from the rows, so the following events go
				// to onTouchEvent.
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragView == null) {
			return super.onTouchEvent(ev);
		}
		gestureDetector.onTouchEvent(ev);
		if (dragView == null) {
			return true;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			// Points outside any row are ignored, so targetPosition keeps the last valid row.
			if (position != INVALID_POSITION && position != targetPosition) {
				if (dragListener != null) {
					// Reports the step from the previous target, not from the start row: dragging
					// row 2 over rows 3 and 4 reports (2,3) and then (3,4).
					dragListener.onItemDrag(targetPosition, position);
				}
				targetPosition = position;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			stopDragging();
			// Only ACTION_CANCEL counts as removed, so a cancelled drag reports neither a drop nor
			// an uncheck.
			finishDrag(ev.getAction() == MotionEvent.ACTION_CANCEL);
			break;
		}
		return true;
	}

	void stopDragging() {
		if (dragView != null) {
			dragView.setPressed(false);
		}
	}

	/** removed为true时已由其它途径处理（移除或取消），不再回调排序 */
	void finishDrag(boolean removed) {
		if (!removed && moveListener != null && targetPosition != dragPosition) {
			// With lastDraggablePosition 4, dragging row 2 to row 6 calls onItemUnchecked(2, 6)
			// instead of onDrop.
			if (targetPosition > lastDraggablePosition) {
				moveListener.onItemUnchecked(dragPosition, targetPosition);
			} else {
				moveListener.onDrop(dragPosition, targetPosition);
			}
		}
		// Reset even when no listener fires, so the next onTouchEvent falls back to ordinary
		// ListView handling.
		dragView = null;
		dragPosition = -1;
		targetPosition = -1;
	}
}
