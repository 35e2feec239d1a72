/*
 * Provides a list screen with a floating section header, a letter side bar and a letter overlay,
 * all around a child ListView. bindViews must run once the children exist and before any scroll or
 * letter callback; it wires the listeners and sizes the overlay and side bar. On scroll, the
 * header shows the nearest title row (a disabled adapter row) at or above the top, and is pushed
 * up as the next title arrives. A letter pick shows the overlay for a second and jumps to a
 * position from the letterPositions map when it has entries, or from a prefix scan of the adapter
 * items when it does not.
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

import java.util.HashMap;

public class CursorList extends FrameLayout implements AbsListView.OnScrollListener,
        SideBar.LetterChangeListener {

    public TextView titleView;

    protected View stickyHeader;
    
    protected NameValueListAdapter adapter;
    
    public TextView overlayText;

    private SideBar sideBar;

    private ListView listView;

    /**
     * Once this map is non-empty, positionForLetter uses it in place of scanning the adapter.
     */
    public HashMap<String, Integer> letterPositions = new HashMap<String, Integer>();

    private Handler handler = new Handler();

    private Runnable hideTask = new CursorListHideRunnable(this);


    public CursorList(Context context) {
        super(context);
    }

    public CursorList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindViews(int listViewid, int overlayid, int sideid) {
        listView = (ListView) this.findViewById(listViewid);
        listView.setFadingEdgeLength(0);
        listView.setTextFilterEnabled(true);

        overlayText = (TextView) this.findViewById(overlayid);
        sideBar = (SideBar) this.findViewById(sideid);
        sideBar.setLetterChangeListener(this);

        titleView = (TextView) this.findViewById(AppResources.ViewIds.sticky_title);
        titleView.setText("");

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
     * The null check allows this to be called before bindViews without failing.
     */
    public void selectLetter(String letter) {
        if (sideBar != null) {
            sideBar.setSelectedLetter(letter);
        }
    }

    /**
     * 更新StickyHeader，修改预定义布局时调用:<br />
     * 取titleView的直接父节点作为StickyHeader
     */
    public void updateStickyHeader() {
        // Must be called again whenever the title view is placed under a new parent, because
        // scrolling moves and hides only the view stored here.
        stickyHeader = (View) titleView.getParent();
    }

    /**
     * 将头部背景设为白色
     */
    public void setStickyBackground(Context context, int color) {
        stickyHeader.setBackgroundColor(Color.WHITE);
    }
    
    public void setAdapter(NameValueListAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    public NameValueListAdapter getAdapter() {
        return adapter;
    }

    public ListView getListView() {
        return listView;
    }

    @Override
    public void onLetterSelected(String s) {
        overlayText.setText(s);
        overlayText.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideTask);
        // Reposting after removal resets the hide delay, so rapid picks keep the overlay visible
        // until one second after the last pick.
        handler.postDelayed(hideTask, 1000);

        int position = positionForLetter(s);

        if("\u2606".equals(s)){
            position = 0;
        }
        
        // A result of -1 means the letter was not found, and the list stays put.
        if (position >= 0) {
            listView.setSelection(position);
        }
    }

    
    /**
     * Returns a map hit plus one, or -1 on a miss; the adapter scan runs only when the map is
     * empty. For example, with {"B": 4}, "B" gives 5 and "C" gives -1, without scanning.
     */
    public int positionForLetter(String s) {
        if (letterPositions == null || letterPositions.isEmpty()) {
            // The fallback scan returns the first item whose toString starts with the letter; it
            // needs an adapter to be set.
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (adapter.getItems().get(i).toString().startsWith(s)) {
                    return i;
                }
            }
            return -1;
        } else {
            Integer p = letterPositions.get(s);
            if (p == null) {
                return -1;
            } else {
                return p + 1;
            }
        }
    }

    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        int headerViewCount = listView.getHeaderViewsCount();

        // Starts hidden, and is shown again only when the upward search below finds a title row.
        stickyHeader.setVisibility(View.GONE);

        if (titleView != null && adapter != null && adapter.getItems() != null && !adapter.getItems().isEmpty()) {
            // The list position minus the header views gives the adapter position; the walk goes
            // upward to the closest disabled row, which is cast to JsonElementTitle.
            for (int position = firstVisibleItem - headerViewCount; position >= 0; position--) {
                if (!adapter.isEnabled(position)) {
                    JsonElementTitle title = (JsonElementTitle) adapter.getItems().get(position);
                    titleView.setText(title.title);
                    titleView.setTag(title);
                    stickyHeader.setVisibility(View.VISIBLE);
                    onStickyHeaderUpdated(titleView, title);
                    break;
                }
            }
        }
        // While list header views are still visible, no section header is shown.
        if (firstVisibleItem < headerViewCount) { // 第一页的时候
            stickyHeader.setVisibility(View.GONE);
        }

        // Checks the row below the top one, clamped to adapter position 0, but only when the
        // adapter has that many items.
        if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > firstVisibleItem + 1 - headerViewCount) {
            int itemPosdition = (firstVisibleItem + 1 - headerViewCount) < 0 ? 0 : (firstVisibleItem + 1 - headerViewCount);
            boolean enabled = adapter.isEnabled(itemPosdition);
            if (!enabled) { // 下一项是 title 时，把悬浮头部往上推
                // The second visible child's top is the distance to the next title. Within the
                // header height, the margin becomes that top minus the height, for example 30 - 40
                // = -10, sliding the header up.
                View secondLastView = listView.getChildAt(1);
                if (secondLastView != null) {
                    int bottom = secondLastView.getTop();
                    if (bottom <= stickyHeader.getHeight()) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) stickyHeader.getLayoutParams();
                        layoutParams.topMargin = bottom - stickyHeader.getHeight();
                        stickyHeader.setLayoutParams(layoutParams);
                    }
                }
            } else {
                // With no title coming up, the margin goes back to 0 so the header sits flush at
                // the top.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) stickyHeader.getLayoutParams();
                layoutParams.topMargin = 0;
                stickyHeader.setLayoutParams(layoutParams);
            }
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) stickyHeader.getLayoutParams();
            layoutParams.topMargin = 0;
            stickyHeader.setLayoutParams(layoutParams);

        }
    }

    
    /**
     * 更新头部布局信息后的回调
     * @param titleView
     * @param data
     */
    public void onStickyHeaderUpdated(TextView titleView, Object data) {
    }
}
