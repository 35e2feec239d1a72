/*
 * Extends ListView with a pull-to-refresh header and a load-more trigger. init builds the header
 * row, measures it and hides it with a negative top padding equal to its height. onTouchEvent
 * moves the state among DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING as the finger
 * drags down from the top, and updateHeader redraws the arrow, spinner and texts for each state. A
 * private scroll listener records the first visible row for the touch code, forwards scroll events
 * to up to two outside listeners, and fires load-more once the list stops at its last row. The
 * caller ends both refresh and load-more with onRefreshComplete.
 */
package com.quanorel.ingage.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanorel.ingage.app.R;

/**
 * 下拉刷新的ListView：列表在顶部时下拉出现刷新头，松开后回调OnRefreshListener，
 * 调用者加载完成后调用onRefreshComplete收起；滚到底部停下时回调OnLoadMoreListener。
 */
public class ManualListView extends ListView {
	/** 刷新头的状态 */
	public static final int RELEASE_TO_REFRESH = 0;
	public static final int PULL_TO_REFRESH = 1;
	public static final int REFRESHING = 2;
	public static final int DONE = 3;

	/** 下拉距离与头部位移的比例 */
	private static final int RATIO = 3;

	private LinearLayout headerView;
	private ImageView arrowView;
	private ProgressBar progressBar;
	private TextView tipsText;
	private TextView lastUpdatedText;
	/**
	 * Measured height of the header row including its padding; the header is fully hidden when its
	 * top padding is minus this value and fully shown when the top padding is zero.
	 */
	private int headerHeight;
	private RotateAnimation flipAnimation;
	private RotateAnimation reverseAnimation;

	/**
	 * Starts at DONE; only onTouchEvent, setRefreshState and onRefreshComplete change it, and each
	 * change is followed by updateHeader.
	 */
	private int state = DONE;
	/**
	 * True while a drag that began at the top of the list is being tracked; startY holds the y
	 * where tracking began, and ACTION_UP or ACTION_CANCEL clears it.
	 */
	private boolean recording;
	/**
	 * Set when a drag slides back from RELEASE_TO_REFRESH to PULL_TO_REFRESH, so updateHeader
	 * plays the reverse arrow turn once and then clears the flag.
	 */
	private boolean backFromRelease;
	private int startY;
	private int firstVisibleItem;
	private boolean refreshEnabled = true;
	/**
	 * Blocks repeated load-more calls; it stays true until onRefreshComplete clears it, whether it
	 * was set by the scroll listener or by startLoadingMore.
	 */
	private boolean loadingMore = false;
	/**
	 * Time of the last finished refresh in milliseconds; -1, or any value up to zero, hides the
	 * last-updated line.
	 */
	private long refreshTime = -1;

	/** 为false时列表不响应触摸（如行内横向滑动时） */
	public boolean touchEnabled = true;

	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	private AbsListView.OnScrollListener scrollListener;
	private OnScrollListener listScrollListener;
	private SlideShowOneByOne slideShow;

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	public interface OnScrollListener extends AbsListView.OnScrollListener {
	}

	public ManualListView(Context context) {
		super(context);
		init(context);
	}

	public ManualListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ManualListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setCacheColorHint(Color.TRANSPARENT);
		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.CENTER);
		// Ten density-independent pixels, for example 20 px at a density of 2.0.
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		headerView.setPadding(0, pad, 0, pad);
		arrowView = new ImageView(context);
		arrowView.setImageResource(R.drawable.pull_refresh_arrow_1);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setVisibility(View.GONE);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setPadding(pad, 0, 0, 0);
		tipsText = new TextView(context);
		lastUpdatedText = new TextView(context);
		lastUpdatedText.setVisibility(View.GONE);
		texts.addView(tipsText);
		texts.addView(lastUpdatedText);
		headerView.addView(arrowView);
		headerView.addView(progressBar);
		headerView.addView(texts);
		headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Unspecified specs let the header take its natural height, so headerHeight is known
		// before the list's first layout pass.
		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headerView.getMeasuredHeight();
		// A top padding of minus the full height pushes the whole row out of view until a drag or
		// the REFRESHING state changes it.
		headerView.setPadding(0, -headerHeight, 0, pad);
		// Added as a non-selectable header, so it is never treated as a clickable list item.
		addHeaderView(headerView, null, false);

		flipAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setDuration(250);
		flipAnimation.setFillAfter(true);
		reverseAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setDuration(200);
		reverseAnimation.setFillAfter(true);

		// Goes to super because setOnScrollListener is overridden below to store the caller's
		// listener only; this keeps the inner listener attached for good.
		super.setOnScrollListener(new InnerScrollListener());
		updateHeader();
	}

	private class InnerScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollListener != null) {
				scrollListener.onScrollStateChanged(view, scrollState);
			}
			if (listScrollListener != null) {
				listScrollListener.onScrollStateChanged(view, scrollState);
			}
			// Fires only when scrolling stops with the last adapter position on screen; getCount
			// includes the header row, and loadingMore blocks any second call until
			// onRefreshComplete.
			if (scrollState == SCROLL_STATE_IDLE && !loadingMore && loadMoreListener != null
					&& getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
				loadingMore = true;
				loadMoreListener.onLoadMore();
			}
		}

		@Override
		public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
			// Kept for onTouchEvent, which starts tracking a pull only while this is 0, that is,
			// while the header position is the first one visible.
			firstVisibleItem = first;
			if (scrollListener != null) {
				scrollListener.onScroll(view, first, visibleCount, totalCount);
			}
			if (listScrollListener != null) {
				listScrollListener.onScroll(view, first, visibleCount, totalCount);
			}
		}
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		scrollListener = l;
	}

	/** 与setOnScrollListener并存的第二个滚动监听 */
	public void setOnListScrollListener(OnScrollListener l) {
		listScrollListener = l;
	}

	public void setOnRefreshListener(OnRefreshListener l) {
		refreshListener = l;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener l) {
		loadMoreListener = l;
	}

	/** 是否允许下拉刷新 */
	public void setRefreshEnabled(boolean enabled) {
		refreshEnabled = enabled;
	}

	public boolean isRefreshEnabled() {
		return refreshEnabled;
	}

	/** 刷新头的底色 */
	public void setHeaderBackgroundColor(int color) {
		headerView.setBackgroundColor(color);
	}

	/** 点击底部“加载更多”后调用，直到onRefreshComplete不再自动加载 */
	public void startLoadingMore() {
		loadingMore = true;
	}

	public boolean isRefreshing() {
		return state == REFRESHING;
	}

	public void setRefreshState(int newState) {
		state = newState;
		updateHeader();
	}

	/** 结束刷新（及加载更多），收起刷新头并记录刷新时间 */
	public void onRefreshComplete() {
		// The last-updated time is recorded only when a pull refresh was running, not when only a
		// load-more finishes.
		loadingMore = false;
		if (state == REFRESHING) {
			refreshTime = System.currentTimeMillis();
		}
		state = DONE;
		updateHeader();
	}

	/** 设置上次刷新时间，小于等于0时不显示 */
	public void setRefreshTime(long time) {
		refreshTime = time;
		updateHeader();
	}

	public void setListBackgroundColor(int color) {
		setBackgroundColor(color);
		setCacheColorHint(color);
	}

	/** 列表中横向滑动的SlideShowOneByOne，在其上的触摸不触发下拉 */
	public void attachSlideShow(SlideShowOneByOne slide) {
		slideShow = slide;
	}

	private boolean touchOnSlideShow(MotionEvent ev) {
		if (slideShow == null || !slideShow.isShown()) {
			return false;
		}
		int[] loc = new int[2];
		slideShow.getLocationOnScreen(loc);
		float x = ev.getRawX();
		float y = ev.getRawY();
		// Compares raw screen coordinates with the slide show's on-screen rectangle; left and top
		// edges count as inside, right and bottom edges do not.
		return x >= loc[0] && x < loc[0] + slideShow.getWidth() && y >= loc[1] && y < loc[1] + slideShow.getHeight();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!touchEnabled) {
			return false;
		}
		// Returning false leaves the event to the children, so a slide show inside a row keeps its
		// horizontal drag and the list does not steal it.
		if (touchOnSlideShow(ev)) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnabled) {
			return false;
		}
		if (refreshEnabled && refreshListener != null) {
			int y = (int) event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A press starts tracking only when the list is already scrolled to its top.
				if (firstVisibleItem == 0 && !recording) {
					recording = true;
					startY = y;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// A move can also start tracking, which covers a drag that scrolled the list back
				// up to the top partway through the gesture.
				if (!recording && firstVisibleItem == 0) {
					recording = true;
					startY = y;
				}
				if (state != REFRESHING && recording) {
					// Finger travel is divided by RATIO: a 180 px drag gives a distance of 60,
					// which reaches RELEASE_TO_REFRESH when the header is 60 px tall.
					int distance = (y - startY) / RATIO;
					if (state == RELEASE_TO_REFRESH) {
						// setSelection(0) keeps the list pinned to its top while the header is
						// being pulled.
						setSelection(0);
						if (distance < headerHeight && distance > 0) {
							state = PULL_TO_REFRESH;
							backFromRelease = true;
							updateHeader();
						} else if (distance <= 0) {
							state = DONE;
							updateHeader();
						}
					} else if (state == PULL_TO_REFRESH) {
						setSelection(0);
						if (distance >= headerHeight) {
							state = RELEASE_TO_REFRESH;
							updateHeader();
						} else if (distance <= 0) {
							state = DONE;
							updateHeader();
						}
					} else if (state == DONE && distance > 0) {
						state = PULL_TO_REFRESH;
						updateHeader();
					}
					if (state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH) {
						// The header follows the finger: distance 20 with a 60 px header gives a
						// top padding of -40, so 20 px of the header show.
						headerView.setPadding(0, distance - headerHeight, 0, headerView.getPaddingBottom());
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Lifting the finger short of the threshold cancels the pull; lifting past it
				// enters REFRESHING and calls the listener once, and the header then stays open
				// until onRefreshComplete or setRefreshState changes the state.
				if (state == PULL_TO_REFRESH) {
					state = DONE;
					updateHeader();
				} else if (state == RELEASE_TO_REFRESH) {
					state = REFRESHING;
					updateHeader();
					refreshListener.onRefresh();
				}
				recording = false;
				backFromRelease = false;
				break;
			default:
				break;
			}
		}
		// The event always reaches ListView as well, so normal scrolling keeps working during a
		// pull.
		return super.onTouchEvent(event);
	}

	private void updateHeader() {
		// Stops any running arrow turn before the new state sets visibility or starts another
		// animation.
		arrowView.clearAnimation();
		switch (state) {
		case RELEASE_TO_REFRESH:
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			arrowView.startAnimation(flipAnimation);
			tipsText.setText(R.string.release_to_refresh);
			break;
		case PULL_TO_REFRESH:
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			if (backFromRelease) {
				backFromRelease = false;
				arrowView.startAnimation(reverseAnimation);
			}
			tipsText.setText(R.string.pull_to_refresh);
			break;
		case REFRESHING:
			// A zero top padding holds the header fully open while the refresh runs.
			headerView.setPadding(0, 0, 0, headerView.getPaddingBottom());
			arrowView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			tipsText.setText(R.string.refreshing);
			break;
		default:
			// DONE and any value not handled above hide the header again.
			headerView.setPadding(0, -headerHeight, 0, headerView.getPaddingBottom());
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsText.setText(R.string.pull_to_refresh);
			break;
		}
		if (refreshTime > 0) {
			lastUpdatedText.setText(getContext().getString(R.string.last_update)
					+ DateFormat.format("yyyy-MM-dd kk:mm", refreshTime));
			lastUpdatedText.setVisibility(View.VISIBLE);
		} else {
			lastUpdatedText.setVisibility(View.GONE);
		}
	}
}
