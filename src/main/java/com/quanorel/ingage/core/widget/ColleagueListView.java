/*
 * Provides a list screen with a floating section header, a letter side bar and a letter overlay,
 * all wrapped around a child ListView. bindViews must run after the children exist and before any
 * scrolling or letter pick: it finds the views, registers this as the scroll and letter listener,
 * and sizes the overlay and side bar. On each scroll, the nearest title row at or above the top is
 * shown in the header, and title rows are those the adapter reports as disabled. A letter pick
 * shows the overlay, restarts its hide timer and jumps to the first matching item.
 */
package com.quanorel.ingage.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanorel.ingage.AppResources;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

/**
 * 带有悬浮Header的列表
 */
public class ColleagueListView extends FrameLayout implements
		AbsListView.OnScrollListener, SideBar.LetterChangeListener {

	protected TextView titleView;

	protected NameValueListAdapter adapter;

	protected View stickyHeader;

	private SideBar sideBar;

	TextView overlayText;

	private ListView listView;

	private Handler handler = new Handler();

	private Runnable hideTask = new ColleagueListViewHideRunnable(this);


	public ColleagueListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColleagueListView(Context context) {
		super(context);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int headerViewCount = listView.getHeaderViewsCount();

		// Hidden up front; only the search below makes it visible again, and only if it finds a
		// title row.
		stickyHeader.setVisibility(View.GONE);

		if (titleView != null && adapter != null && adapter.getItems() != null
				&& !adapter.getItems().isEmpty()) {
			// Converts the first visible list position to an adapter position by subtracting the
			// header views, then walks upward to the nearest disabled row, which must be a
			// JsonElementTitle; first visible 5 with 1 header view starts at 4.
			for (int position = firstVisibleItem - headerViewCount; position >= 0; position--) {
				if (!adapter.isEnabled(position)) {
					JsonElementTitle title = (JsonElementTitle) adapter.getItems()
							.get(position);
					titleView.setText(title.title);
					titleView.setTag(title);
					stickyHeader.setVisibility(View.VISIBLE);
					onStickyHeaderUpdated(titleView, title);
					break;
				}
			}
		}
		// While the list's own header views are still on screen, no section header is shown.
		if (firstVisibleItem < headerViewCount) { // 第一页的时候
			stickyHeader.setVisibility(View.GONE);
		}

		// Looks at the row just below the top one, clamped to adapter position 0, but only when
		// that row exists in the adapter.
		if (adapter != null
				&& adapter.getItems() != null
				&& adapter.getItems().size() > firstVisibleItem + 1
						- headerViewCount) {
			int itemPosdition = (firstVisibleItem + 1 - headerViewCount) < 0 ? 0
					: (firstVisibleItem + 1 - headerViewCount);
			boolean enabled = adapter.isEnabled(itemPosdition);
			if (!enabled) { // 下一项是 title 时，把悬浮头部往上推
				// Child 1 is the second visible row, and its top is how close the next title is.
				// When that gap is within the header height, the margin goes negative by the
				// overlap: a header of height 40 with the next title at top 30 gets a margin of
				// -10, so the new title pushes the old one up.
				View secondLastView = listView.getChildAt(1);
				if (secondLastView != null) {
					int bottom = secondLastView.getTop();
					if (bottom <= stickyHeader.getHeight()) {
						FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) stickyHeader
								.getLayoutParams();
						layoutParams.topMargin = bottom
								- stickyHeader.getHeight();
						stickyHeader.setLayoutParams(layoutParams);
					}
				}
			} else {
				// Whenever no title is approaching, the header is pinned back to the top.
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) stickyHeader
						.getLayoutParams();
				layoutParams.topMargin = 0;
				stickyHeader.setLayoutParams(layoutParams);			}
		} else {
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) stickyHeader
					.getLayoutParams();
			layoutParams.topMargin = 0;
			stickyHeader.setLayoutParams(layoutParams);

		}
	}

	/**
	 * 更新头部布局信息后的回调
	 * 
	 * @param titleView
	 * @param data
	 */
	public void onStickyHeaderUpdated(TextView titleView, Object data) {
	}

	/**
	 * The sticky title must carry the id sticky_title, and its direct parent becomes the header
	 * that is moved and hidden.
	 */
	public void bindViews(int listViewid, int overlayid, int sideid) {
		listView = (ListView) this.findViewById(listViewid);
		listView.setFadingEdgeLength(0);
		listView.setTextFilterEnabled(true);

		overlayText = (TextView) this.findViewById(overlayid);
		sideBar = (SideBar) this.findViewById(sideid);
		sideBar.setLetterChangeListener(this);

		titleView = (TextView) this
				.findViewById(AppResources.ViewIds.sticky_title);
		titleView.setText("");
		// This must follow the titleView lookup, since it reads the title view's parent.
		updateStickyHeader();

		listView.setOnScrollListener(this);

		LayoutParams overlayTextLp = (LayoutParams) overlayText.getLayoutParams();
		overlayTextLp.width = getResources().getDimensionPixelSize(AppResources.DimenResources.overlay_width);
		overlayTextLp.height = getResources().getDimensionPixelSize(AppResources.DimenResources.overlay_height);
		overlayText.setLayoutParams(overlayTextLp);
		
		overlayText.setTextColor(Color.WHITE);
		
		overlayText.setBackgroundResource(AppResources.DrawableResources.overlay_background);
		
		
		LayoutParams sideBarLp = (LayoutParams) sideBar.getLayoutParams();
		sideBarLp.width = getResources().getDimensionPixelSize(AppResources.DimenResources.side_bar_width);
		sideBar.setLayoutParams(sideBarLp);
	}

	/**
	 * 更新StickyHeader，修改预定义布局时调用:<br />
	 * 取titleView的直接父节点作为StickyHeader
	 */
	public void updateStickyHeader() {
		stickyHeader = (View) titleView.getParent();
	}

	
	public void setAdapter(NameValueListAdapter adapter) {
		this.adapter = adapter;
		listView.setAdapter(adapter);
	}
	
	public NameValueListAdapter getAdapter(){
		return adapter;
	}
	
	public ListView getListView(){
		return listView;
	}	

	@Override
	public void onLetterSelected(String s) {
		overlayText.setText(s);
		overlayText.setVisibility(View.VISIBLE);
		handler.removeCallbacks(hideTask);
		// Removing before posting restarts the one-second timer, so quick successive picks keep
		// the overlay up until one second after the last pick.
		handler.postDelayed(hideTask, 1000);

		int position = positionForLetter(s);

		// A result of -1 means no match, and the list stays where it is.
		if (position >= 0) {
			if (position == 0) {
				listView.setSelection(0);
			} else {
				listView.setSelection(position);
			}
		}
	}

	
	/**
	 * Does a linear scan comparing each item's toString against the prefix; the first match wins,
	 * and -1 means none. The result is an adapter position, with list header views not counted,
	 * and the adapter must already be set.
	 */
	public int positionForLetter(String s) {
		for(int  i=0;i<adapter.getItems().size();i++){
			if(adapter.getItems().get(i).toString().startsWith(s)){
				return i;
			}
		}
		return -1;
	}
}
