/*
 * Lays its children side by side, each as wide as the container, and shows one at a time by
 * horizontal scrolling. Drags scroll directly in onTouchEvent; on release, either the velocity or
 * the nearer page picks the target, and snapToScreen animates there with a Scroller that
 * computeScroll advances frame by frame. currentScreen is the single page index, changed only by
 * snapToScreen and setCurrentScreen, which then report the page to the item-selected listener and
 * the indicator. Every scroll change also goes to the indicator.
 */
package com.quanorel.ingage.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * 横向逐页滑动的容器：每个子View占满一屏，滑动或setCurrentScreen切换页，切换后回调OnItemSelectedListener
 */
public class SlideShowOneByOne extends ViewGroup {
	/**
	 * Fling threshold in pixels per second, since the velocity is computed over 1000 ms.
	 */
	private static final int SNAP_VELOCITY = 600;

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int currentScreen = 0;
	private int touchSlop;
	private float lastMotionX;
	private float downX;
	private float downY;
	private boolean dragging;
	private AdapterView.OnItemSelectedListener itemSelectedListener;
	private SlideShowCallback indicator;

	/** 页切换的回调 */
	public interface PageSelectedListener {
		void onPageSelected(int position);
	}

	public SlideShowOneByOne(Context context) {
		super(context);
		init();
	}

	public SlideShowOneByOne(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		scroller = new Scroller(getContext());
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
		itemSelectedListener = listener;
	}

	/** 指示器（如TitleFlowIndicator）跟随滚动和选中页 */
	public void setIndicator(SlideShowCallback callback) {
		indicator = callback;
		// The callback is used without a null check, so it must not be null; it also receives this
		// view back.
		callback.setSlideShow(this);
	}

	public int getCurrentScreen() {
		return currentScreen;
	}

	/** 直接显示第screen页（不做动画）并回调选中 */
	public void setCurrentScreen(int screen) {
		// Clamped to the last child; with no children, min gives -1, max raises it to 0, and
		// notifySelected then skips the callbacks.
		currentScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
		scrollTo(currentScreen * getWidth(), 0);
		notifySelected();
	}

	public void snapToScreen(int screen) {
		screen = Math.max(0, Math.min(screen, getChildCount() - 1));
		// The duration is 2 ms per pixel: going from scroll 0 to page 1 on a 480 px wide view
		// takes 960 ms.
		int delta = screen * getWidth() - getScrollX();
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		// Listeners hear only of a real page change, although the scroll still runs to re-align a
		// partly dragged page.
		boolean changed = screen != currentScreen;
		currentScreen = screen;
		invalidate();
		if (changed) {
			notifySelected();
		}
	}

	private void notifySelected() {
		if (currentScreen < 0 || currentScreen >= getChildCount()) {
			return;
		}
		if (itemSelectedListener != null) {
			// There is no AdapterView parent, so null is passed, and the page index serves as both
			// the position and the id.
			itemSelectedListener.onItemSelected(null, getChildAt(currentScreen), currentScreen, currentScreen);
		}
		if (indicator != null) {
			indicator.onPageSelected(currentScreen);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// An unbounded height stays unbounded for the children; otherwise each child gets
			// exactly the container height.
			int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
					? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
					: MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
			child.measure(childWidthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child i sits at i times the container width, so page i is shown at scrollX = i *
			// width.
			child.layout(left, 0, left + width, child.getMeasuredHeight());
			left += width;
		}
		// After a size change with no animation running, the scroll moves to the current page's
		// new offset so no page is left half shown.
		if (changed && scroller.isFinished()) {
			scrollTo(currentScreen * width, 0);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// Each frame applies the Scroller's position and asks for another draw until the
			// animation ends.
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (indicator != null) {
			indicator.onPageScrolled(l, t, oldl, oldt);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastMotionX = ev.getX();
			downY = ev.getY();
			// A press during a running animation is intercepted at once, so the user can catch a
			// page in motion.
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - downX);
			// Claims the gesture only when horizontal travel passes the touch slop and exceeds
			// vertical travel, then stops ancestors such as a scrolling list from intercepting it.
			if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
				dragging = true;
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		default:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving left gives a positive delta and scrolls toward later pages; the
			// target is clamped between page 0 and the last page.
			int deltaX = (int) (lastMotionX - x);
			lastMotionX = x;
			int max = Math.max(0, (getChildCount() - 1) * getWidth());
			int target = Math.max(0, Math.min(getScrollX() + deltaX, max));
			scrollTo(target, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			float velocityX = velocityTracker.getXVelocity();
			// A fast fling moves one page against the finger's direction: a positive velocity, a
			// swipe to the right, goes back one page.
			if (velocityX > SNAP_VELOCITY && currentScreen > 0) {
				snapToScreen(currentScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && currentScreen < getChildCount() - 1) {
				snapToScreen(currentScreen + 1);
			} else if (getWidth() > 0) {
				// Otherwise the nearer page wins: a width of 480 and a scrollX of 700 give (700 +
				// 240) / 480 = 1.
				snapToScreen((getScrollX() + getWidth() / 2) / getWidth());
			}
			// The tracker is recycled after every gesture and obtained again on the next event.
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			break;
		default:
			break;
		}
		return true;
	}
}
