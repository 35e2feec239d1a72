/*
 * Turns raw touch events into drag, fling and pinch callbacks on a TouchListener, choosing an
 * implementation by the running API level. The three detectors form a chain. ScaleTouchDetector
 * passes each event to a platform ScaleGestureDetector and then to MultiTouchDetector.
 * MultiTouchDetector tracks which pointer is active and then hands over to DragFlingDetector.
 * DragFlingDetector reads coordinates through the overridable getEventX/getEventY hooks, so
 * subclasses change which pointer is followed without touching the drag and fling logic.
 */
package com.quanorel.ingage.app.activity.choosePictures.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public abstract class TouchGestureDetector {
	/**
	 * Assigned only by create, after construction; callbacks dereference it directly, so no
	 * detector may deliver events before create returns.
	 */
	TouchListener listener;

	/**
	 * Picks the richest detector the platform supports, for example SDK 7 gets MultiTouchDetector
	 * and SDK 8 or later gets ScaleTouchDetector.
	 */
	public static TouchGestureDetector create(Context context, TouchListener listener) {
		TouchGestureDetector touchDetector;
		if (Build.VERSION.SDK_INT < 5) {
			touchDetector = new DragFlingDetector(context);
		} else if (Build.VERSION.SDK_INT < 8) {
			touchDetector = new MultiTouchDetector(context);
		} else {
			touchDetector = new ScaleTouchDetector(context);
		}
		touchDetector.listener = listener;
		return touchDetector;
	}

	public abstract boolean onTouchEvent(MotionEvent event);

	/**
	 * True only while ScaleTouchDetector's platform scale detector reports a gesture; the
	 * drag-only detectors always return false.
	 */
	public abstract boolean isInProgress();

	public static interface TouchListener {

		public void onDrag(float dx, float dy);

		public void onScale(float scaleFactor, float focusX, float focusY);

		public void onFling(float startX, float startY, float velocityX, float velocityY);

	}

	/**
	 * Single-pointer detector: a drag starts once movement from the down point reaches the touch
	 * slop, and a fling is reported on release if the tracked velocity is high enough.
	 */
	private static class DragFlingDetector extends TouchGestureDetector {
		private boolean isDragging;
		private VelocityTracker velocityTracker;
		/**
		 * Last point reported as a drag, or the down point until dragging begins; each move delta
		 * is measured from here.
		 */
		float lastX;
		float lastY;
		final float minFlingVelocity;
		final float touchSlop;

		public DragFlingDetector(Context context) {
			ViewConfiguration config = ViewConfiguration.get(context);
			minFlingVelocity = config.getScaledMinimumFlingVelocity();
			touchSlop = config.getScaledTouchSlop();
		}

		float getEventX(MotionEvent event) {
			return event.getX();
		}

		float getEventY(MotionEvent event) {
			return event.getY();
		}

		@Override
		public boolean isInProgress() {
			return false;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {

			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					velocityTracker = VelocityTracker.obtain();
					velocityTracker.addMovement(event);
					lastX = getEventX(event);
					lastY = getEventY(event);
					isDragging = false;
					break;
				}
				case MotionEvent.ACTION_MOVE: {
					final float x = getEventX(event);
					final float y = getEventY(event);
					final float dx = x - lastX;
					final float dy = y - lastY;

					// Until dragging starts lastX and lastY stay at the down point, so the slop
					// test uses total distance, not per-event steps. With slop 8, a move of dx=6
					// and dy=8 gives 10, which starts the drag and reports the whole 6,8 delta at
					// once.
					if (!isDragging) {
						// Use Pythagoras to see if drag length is larger than
						// touch slop
						isDragging = FloatMath.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
					}

					if (isDragging) {
						listener.onDrag(dx, dy);
						lastX = x;
						lastY = y;

						// Velocity only takes moves that were reported as drags, plus the down
						// event.
						if (velocityTracker != null) {
							velocityTracker.addMovement(event);
						}
					}
					break;
				}
				// A cancelled gesture discards the tracker without a fling; isDragging is reset on
				// the next down.
				case MotionEvent.ACTION_CANCEL: {
					if (velocityTracker != null) {
						velocityTracker.recycle();
						velocityTracker = null;
					}
					break;
				}
				case MotionEvent.ACTION_UP: {
					if (isDragging) {
						if (velocityTracker != null) {
							lastX = getEventX(event);
							lastY = getEventY(event);

							// Compute velocity in pixels per second
							velocityTracker.addMovement(event);
							// Units of 1000 give velocity in pixels per second.
							velocityTracker.computeCurrentVelocity(1000);

							// The faster axis decides: vX=-300 and vY=50 with a minimum of 100
							// passes, because 300 >= 100.
							final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();
							// If the velocity reaches minVelocity,
							// perform a fling
							if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
								// Velocities are negated, so the listener gets the direction
								// opposite to the finger's motion.
								listener.onFling(lastX, lastY, -vX, -vY);
							}
						}
					}
					// Recycle Velocity Tracker
					if (velocityTracker != null) {
						// Recycled after every release, whether or not a fling was sent, so the
						// next down always obtains a fresh tracker.
						velocityTracker.recycle();
						velocityTracker = null;
					}
					break;
				}
			}

			// Always consumes the event so that later events of the gesture keep arriving.
			return true;
		}
	}

	/**
	 * Follows one pointer by id through multi-touch gestures, so a second finger landing or
	 * lifting does not make the drag jump.
	 */
	@TargetApi(5)
	private static class MultiTouchDetector extends DragFlingDetector {
		private static final int INVALID_POINTER_ID = -1;
		private int activePointerId = INVALID_POINTER_ID;
		/**
		 * Index of the active pointer in the current event, recomputed on every event because
		 * indices shift as pointers come and go.
		 */
		private int activePointerIndex = 0;

		public MultiTouchDetector(Context context) {
			super(context);
		}

		@Override
		float getEventX(MotionEvent event) {
			float x;
			try {
				// If the index is invalid, for example -1 from findPointerIndex, the call can
				// throw, and the primary pointer's coordinate is used instead.
				x = event.getX(activePointerIndex);
			} catch (Exception e) {
				x = event.getX();
			}
			return x;
		}

		@Override
		float getEventY(MotionEvent event) {
			float y;
			try {
				y = event.getY(activePointerIndex);
			} catch (Exception e) {
				y = event.getY();
			}
			return y;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Masking removes the pointer-index bits so that secondary-pointer actions are
			// recognised.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					activePointerId = event.getPointerId(0);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					activePointerId = INVALID_POINTER_ID;
					break;
				case MotionEvent.ACTION_POINTER_UP: {
					// Index of the pointer being lifted, taken from the action's index bits.
					final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
					final int pointerId = event.getPointerId(pointerIndex);

					// When the followed pointer lifts, the other one is adopted (index 1 if index
					// 0 lifted, else index 0), and lastX/lastY move to it so the next move delta
					// starts from the new finger's position.
					if (pointerId == activePointerId) {
						final int newPointerIndex = (pointerIndex == 0 ? 1 : 0);
						activePointerId = event.getPointerId(newPointerIndex);
						lastX = event.getX(newPointerIndex);
						lastY = event.getY(newPointerIndex);
					}
					break;
				}
			}
			// Runs after the switch so the index matches any pointer change just made; with no
			// active id it looks up id 0.
			activePointerIndex = event.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
			return super.onTouchEvent(event);
		}
	}

	@TargetApi(8)
	private static class ScaleTouchDetector extends MultiTouchDetector {
		private final ScaleGestureDetector scaleDetector;
		/**
		 * Built in a field initializer, which runs before the constructor body, so it exists when
		 * scaleDetector is created from it.
		 */
		private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleListener(this);

		public ScaleTouchDetector(Context context) {
			super(context);
			scaleDetector = new ScaleGestureDetector(context, scaleListener);
		}

		@Override
		public boolean isInProgress() {
			return scaleDetector.isInProgress();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// The scale detector sees every event first; its return value is ignored and drag
			// handling still runs during a pinch.
			scaleDetector.onTouchEvent(event);
			return super.onTouchEvent(event);
		}
	}
}
