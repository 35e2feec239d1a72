package com.quanorel.ingage.core.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import com.quanorel.ingage.AppResources;
import com.quanorel.ingage.core.activity.task.MenuActivity;
import com.quanorel.ingage.core.util.ScreenAdapter;

import java.util.ArrayList;

/**
 * A horizontally scrolling container that slides the main content aside to
 * reveal the menu view, and slides it back to hide the menu again.
 */
public class ActivitySlider extends ViewGroup {
	// width of the part of the content that stays visible while the menu is open
	public static int menuWidth = 80;

	public static int shadowWidth = 8;

	// the menu view brought to front while the slider is open
	View menuView;

	ImageView shadowView;

	// drives the open / close animation
	private Scroller scroller;

	/**
	 * Starts true in init(); open() sets it false and close() sets it true before their animations
	 * finish.
	 */
	private boolean closed;

	// last touch position
	private float lastX, lastY;

	/**
	 * A move must exceed this many pixels horizontally before a drag starts.
	 */
	private int touchSlop;

	// whether the user is currently dragging the slider
	public int touchState;
	private static final int STATE_IDLE = 0;
	private static final int STATE_DRAGGING = 1;

	private SliderListener listener;

	boolean enabled = true;

	// touches on these views are never intercepted
	private ArrayList<View> ignoredViews = new ArrayList<View>();

	private boolean leftScrollEnabled = true;
	private boolean rightScrollEnabled = true;

	/**
	 * Builds a new sliding menu view.
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public ActivitySlider(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init();
	}

	/**
	 * Builds a new sliding menu view.
	 */
	public ActivitySlider(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

		init();
	}

	/**
	 * Sets up the internal data.
	 */
	private void init() {
		scroller = new Scroller(getContext());
		closed = true;
		final ViewConfiguration configuration = ViewConfiguration
				.get(getContext());
		touchSlop = configuration.getScaledTouchSlop();

		// The cast requires the context to be an Activity; any other context throws here.
		double r = ScreenAdapter
				.computeScaleRatio(((Activity) getContext()).getWindowManager());

		// Reset to the base 80 before scaling so that building a second slider does not scale an
		// already scaled value; with r = 1.5 the result is 120, not 180.
		menuWidth = 80;
		menuWidth = (int) (r * menuWidth);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			// keep redrawing until the scroller has finished
			postInvalidate();
		}
	}

	@Override
	public void scrollTo(int scrollX, int scrollY) {
		super.scrollTo(scrollX, scrollY);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		final int x = getScrollX();
		super.dispatchDraw(canvas);
		canvas.translate(x, 0); // go back
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureContent(widthMeasureSpec, heightMeasureSpec);
	}

	public void measureContent(int widthMeasureSpec, int heightMeasureSpec) {

		// Any exception, including no view carrying the menu id, is swallowed and leaves the menu
		// unmeasured.
		View menu = findViewById(AppResources.ViewIds.menu);

		try {
			menu.measure(widthMeasureSpec, heightMeasureSpec);
		} catch (Exception e) {
		}

	}

	/**
	 * Places the visible children side by side from left to right.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children sit edge to edge in child order and GONE children take no space; widths 300 and
		// 200 put the second child at 300..500.
		int width = 0;

		final int ncount=getChildCount();
		for (int i = 0; i < ncount; ++i) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				final int childWidth = child.getMeasuredWidth();
			
				child.layout(width, 0, width + childWidth,
						child.getMeasuredHeight());

				width += childWidth;
			}
		}
	}

	@Override
	public boolean dispatchUnhandledMove(View focused, int direction) {
		// Left closes an open slider and right opens a closed one; every other case goes to the
		// default handling.
		boolean handled = true;
		if (direction == View.FOCUS_LEFT) {
			if (!closed) {
				close();
			} else {
				handled = super.dispatchUnhandledMove(focused, direction);
			}
		} else if (direction == View.FOCUS_RIGHT) {
			if (closed) {
				open();
			} else {
				handled = super.dispatchUnhandledMove(focused, direction);
			}
		} else {
			handled = super.dispatchUnhandledMove(focused, direction);
		}

		return handled;
	}

	/**
	 * This method puts a view in the ignored list.
	 * 
	 * @param v
	 *            the view to ignore
	 */
	public void addIgnoredView(View v) {
		ignoredViews.add(v);
	}

	/**
	 * This method takes a view out of the ignored list.
	 * 
	 * @param v
	 *            the view to remove
	 */
	public void removeIgnoredView(View v) {
		ignoredViews.remove(v);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// loop thgough ignored views
		for (View v : ignoredViews) {
			// Both rectangles end up in screen coordinates, so the event point is shifted by this
			// view's global top left before the test.
			Rect globalRect = new Rect();
			globalRect.set(0, 0, getWidth(), getHeight());
			v.getGlobalVisibleRect(globalRect);
			// compute this containers's global rectangle
			Rect rect = new Rect();
			rect.set(0, 0, getWidth(), getHeight());
			getGlobalVisibleRect(rect);
			// if the event is on an ignored view, then ignore
			if (globalRect.contains((int) (rect.left + ev.getX()),
					(int) (rect.top + ev.getY()))) {
				return false;
			}
		}
		// if we are animating return
		if (!scroller.isFinished()) {

			return false;
		}

		if (!enabled) {
			return false;
		}

		/*
		 * Shortcut the most recurring case: the user is in the dragging state,
		 * and he is moving his finger. We want to intercept this motion.
		 */
		final int action = ev.getAction();
		// While a drag is in progress every move is taken without rechecking the slop.
		if (action == MotionEvent.ACTION_MOVE && touchState != STATE_IDLE) {

			return true;
		}

		final float x = ev.getX();
		final float y = ev.getY();
		boolean result = false;

		switch (action) {

		// record the location where the user first touched
		case MotionEvent.ACTION_DOWN:

			lastX = x;
			lastY = y;

			touchState = scroller.isFinished() ? STATE_IDLE : STATE_DRAGGING;
			break;

		// user is not touching anyone. Alright, so our slider can get ready for
		// the next interaction
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			disableDrawingCache();
			touchState = STATE_IDLE;
			break;

		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves left, negative when it moves right.
			final int xDifference = (int) (lastX - x);
			if (touchState != STATE_DRAGGING) {
				// With left scrolling off, no drag may start while closed or when the finger moves
				// right.
				if (leftScrollEnabled == false && (closed || xDifference < 0)) {
					return false;
				}
				// With right scrolling off, a leftward finger move cannot start a drag.
				if (rightScrollEnabled == false && xDifference > 0) {
					return false;
				}
			}

			final int xDiff = (int) Math.abs(x - lastX);
			final int yDiff = (int) Math.abs(y - lastY);

			final int touchSlop = this.touchSlop;
			boolean xMoved = xDiff > touchSlop;

			// start dragging only on a mostly horizontal move
			if (xMoved && yDiff < touchSlop) {
				touchState = STATE_DRAGGING;
				enableDrawingCache();
			}
			break;
		default:
			break;
		}

		// Intercepts exactly when a drag has started, so child views keep taps and vertical moves.
		result = touchState != STATE_IDLE;
		return result;
	}

	/**
	 * Enable the cache for the content view of the menu as well as for the menu
	 * view itself.
	 */
	void enableDrawingCache() {
		int ncount=getChildCount();
		for (int i = 0; i <ncount; ++i) {
			final View child = getChildAt(i);
			child.setDrawingCacheEnabled(true);
		}
	}

	/**
	 * Disable the cache for the content view of the menu as well as for the
	 * menu view itself.
	 */
	void disableDrawingCache() {
		int ncount=getChildCount();
		for (int i = 0; i < ncount; ++i) {
			final View child = getChildAt(i);
			child.setDrawingCacheEnabled(false);
		}
	}

	public void setLeftScrollEnabled(boolean enableLeft) {
		leftScrollEnabled = enableLeft;
	}

	public void setRightScrollEnabled(boolean enableRight) {
		rightScrollEnabled = enableRight;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// This handler always returns false.
		boolean rrr = false;

		if (!scroller.isFinished()) {

			return rrr;
		}

		if (!enabled) {
			return rrr;
		}

		final int action = ev.getAction();
		final float x = ev.getX();
		final float y = ev.getY();

		// True while more than menuWidth of this view is still on screen; with width 1080,
		// menuWidth 120 and fully open scrollX -960 the sum is 0, so it stays behind.
		if (getWidth() + getScrollX() - ActivitySlider.menuWidth > 0) {
			getParent().bringChildToFront(this);
		}

		switch (action) {

		case MotionEvent.ACTION_DOWN:

			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = x;

			return rrr;
		case MotionEvent.ACTION_MOVE:
			if (touchState == STATE_DRAGGING) {

				final int xDifference = (int) (lastX - x);
				
				if (touchState != STATE_DRAGGING) {
					if (leftScrollEnabled == false) {
						if (xDifference < 0) {
							return true;
						}
					} else if (rightScrollEnabled == false) {
						if (xDifference > 0) {
							return true;
						}
					}
				}

				// Only moves that are more horizontal than vertical scroll; the touch point is
				// updated on every dragging move.
				final int yDifference = (int) (lastY - y);
				lastX = x;
				lastY = y;
				// only mostly horizontal moves scroll the content
				if (xDifference < 0
						&& Math.abs(yDifference) < Math.abs(xDifference)) {
					// never scroll further than leaving menuWidth of the content visible
					scrollBy(Math.max(
							-(ActivitySlider.this.getWidth()
									- ActivitySlider.menuWidth + getScrollX()),
							xDifference), 0);
					showShadow();
				} else if (xDifference > 0 && Math.abs(yDifference) < Math.abs(xDifference)) {
					// never scroll back past the closed position
					final int xScroll = -ActivitySlider.this.getScrollX();

					// Positive only while the content is shifted right, so a leftward move never
					// scrolls past scrollX 0.
					if (xScroll > 0) {
						scrollBy(Math.min(xScroll, xDifference), 0);
					}
					showShadow();
				}
				if (listener != null) {
					listener.onSlide();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// Lifting the finger always animates to a fully open or fully closed position.
			settle();
			touchState = STATE_IDLE;
			break;
		case MotionEvent.ACTION_CANCEL:
			touchState = STATE_IDLE;
			break;
		}

		// While open, the menu view is kept above this view after every touch.
		if (!closed) {
			getParent().bringChildToFront(getMenuView());
		}

		return rrr;
	}

	/**
	 * Opens the slider if it was dragged past half of its width, closes it
	 * otherwise.
	 */
	protected void settle() {
		// With width 1080 the slider opens once scrollX is at most -540, otherwise it closes.
		if (getScrollX() <= -getWidth() / 2) {
			open();
		} else {
			close();
		}
	}

	/**
	 * This method returns the menu view.
	 * 
	 * @return the menu view
	 */
	public View getMenuView() {
		if (menuView == null) {

		}
		return menuView;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		final int messsize=getChildCount();
		for (int i = 0; i < messsize; ++i) {
			View child = getChildAt(i);

			child.setFocusable(true);
			child.setClickable(true);
		}
	}

	public void setListener(SliderListener listener) {
		this.listener = listener;
	}

	/**
	 * This method opens the slider, hiding the view behind.
	 */
	public void open() {
		if (listener != null) {
			listener.onOpen();
		}
		initShadowView();
		this.enableDrawingCache();
		int x = getScrollX();
		// Distance that leaves menuWidth of the content visible; width 1080, scrollX 0 and
		// menuWidth 120 give dx 960, ending at scrollX -960 after 1440 ms (1.5 ms per pixel).
		int dx = getWidth() + x - ActivitySlider.menuWidth;
		// this is for smooth scrooling
		scroller.startScroll(
				// startX, startY, dx, dy, duration
				x, 0, -dx, 0, Math.abs(dx) * 3 / 2);

		closed = false;
		invalidate();

		// Right scrolling is turned on when opening and off when closing.
		setRightScrollEnabled(true);
    	
	}

	public void initShadowView() {
		// The context must be a MenuActivity; the shadow is looked up only when it has a current
		// child activity, otherwise the previous reference stays.
		if (((MenuActivity) getContext()).getLocalActivityManager() != null) {
			if (((MenuActivity) getContext()).getLocalActivityManager()
					.getCurrentActivity() != null) {
				shadowView = (ImageView) findViewById(AppResources.ViewIds.shadow);
			}
		}
	}

	public void showShadow() {
		if (shadowView != null) {
			shadowView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * This method controls the content view so that it will be closed.
	 */
	public void close() {
		if (listener != null) {
			listener.onClose();
		}
		initShadowView();
		this.enableDrawingCache();

		int x = getScrollX();
		// Always animates back to scrollX 0; from -960 that takes 1440 ms.
		int dx = -x;

		scroller.startScroll(
				// int startX, int startY, int dx, int dy, int duration
				x, 0, dx, 0, Math.abs(dx) * 3 / 2);

		// makes sure our view is the frontal view.
		getParent().bringChildToFront(ActivitySlider.this);

		closed = true;
		invalidate();

		setRightScrollEnabled(false);
	}

	/**
	 * This method returns whether the slider is closed or not.
	 * 
	 * @return true if it is being close, false otherwise
	 */
	public boolean isClosed() {
		return closed;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	/**
	 * This interface has the listeners for the events produced by this slider.
	 */
	public static interface SliderListener {
		/**
		 * This method is called whenever the slider is opening.
		 */
		public void onOpen();

		/**
		 * This method is called whenever the slider is closing.
		 */
		public void onClose();

		/**
		 * This method is called whenever the slider is being dragged.
		 * 
		 */
		public void onSlide();
	}

	/**
	 * When false, both touch handlers return false at once and no drag starts.
	 */
	public void setSlidingEnabled(boolean b) {
		enabled = b;
	}

}
