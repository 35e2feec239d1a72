/*
 * Shows a horizontal row of vertical bars, one per JsonChartUser, each sized and colored by that
 * user's performance percentage, with a seek bar below used to pick a bar. setUsers must run
 * first. It loads the bar dimensions and builds one item view and one ChartItemHolder per user
 * through createItemView. It then marks the first bar as selected and attaches
 * VerticalChartSeekListener to the seek bar. Clicking a bar moves the seek bar to that bar's
 * center, and a horizontal swipe over the chart posts a hide or show task after 200 ms.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonChartUser;
import com.quanorel.ingage.app.R;

import java.util.ArrayList;

public class VerticalChart extends LinearLayout implements View.OnClickListener {
    /**
     * Index of the bar marked as selected; setUsers sets it to 0 whenever the new list is
     * non-empty.
     */
    public int selectedIndex;
    double maxPerformance = 100.0;
    /**
     * Pixel sizes that stay 0 until setUsers loads them, so createItemView must not run before
     * that.
     */
    int barPadding;
    int maxBarHeight;
    private SeekBar seekBar;
    private LinearLayout barContainer;
    private ArrayList<JsonChartUser> users = new ArrayList<JsonChartUser>();
    /**
     * Holders kept in the same order as users and as the children of barContainer, so index i
     * refers to the same user in all three.
     */
    ArrayList<ChartItemHolder> items = new ArrayList<ChartItemHolder>();
    OnItemSelectListener selectListener;
    OnChartSwipeListener swipeListener;
    /**
     * Positions from the current gesture: the down values are set on ACTION_DOWN, the last values
     * follow each move, and onTouchEvent compares them on ACTION_UP.
     */
    float downX;
    float downY;
    float lastX;
    float lastY;

    public VerticalChart(Context context) {
        super(context);
    }

    public VerticalChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalChart(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSwipeListener(OnChartSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * Returns null when index is at or past the end of the list; a negative index still throws
     * from ArrayList.get.
     */
    public JsonChartUser getUser(int index) {
        return users.size() > index ? users.get(index) : null;
    }

    public void setSelectListener(OnItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    class ChartItemHolder {
        public TextView nameView;
        public TextView numberView;
        public View barView;
        public View itemView;
    }

    /**
     * The seek bar area is hidden for zero or one users and shown otherwise. The caller's list is
     * copied into users, so later changes to it do not reach the chart.
     */
    public void setUsers(ArrayList<JsonChartUser> users) {
        if (users.size() <= 1) {
            findViewById(R.id.seek_bar_layout).setVisibility(GONE);
        } else {
            findViewById(R.id.seek_bar_layout).setVisibility(VISIBLE);
        }
        this.users.clear();
        this.users.addAll(users);
        barContainer = (LinearLayout) findViewById(R.id.vertical_view);
        barContainer.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        params.weight = 1;
        barContainer.setLayoutParams(params);
        // Clearing both the views and the holders keeps them aligned when setUsers is called again
        // with a new list.
        barContainer.removeAllViews();
        this.items.clear();
        // Loaded before the loop because createItemView reads both to size each bar.
        maxBarHeight = getResources().getDimensionPixelSize(R.dimen.dp_130);
        barPadding = getResources().getDimensionPixelSize(R.dimen.dp_5);
        for (int i = 0; i < users.size(); i++) {
            View view = createItemView(users.get(i));
            barContainer.addView(view);
            // The first bar is the initial selection: the listener hears index 0 before
            // selectedIndex is set, and that bar is dimmed to alpha 160 while the rest stay fully
            // opaque. items.get(i) works only because createItemView has just appended holder i.
            if (i == 0) {
                if (selectListener != null) {
                    selectListener.onItemSelected(i);
                }
                selectedIndex = i;
                items.get(i).barView.getBackground().setAlpha(160);
            } else {
                items.get(i).barView.getBackground().setAlpha(255);
            }
        }
        // Progress is reset to 0 on every call, alongside selecting the first bar.
        seekBar = (SeekBar) findViewById(R.id.vertical_seek_bar);
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(new VerticalChartSeekListener(this));
    }

    /**
     * Inflates one column, records its views in a new holder appended to items, then sizes, colors
     * and animates the bar from user.performance.
     */
    public View createItemView(JsonChartUser user) {
        View view = View.inflate(getContext(), R.layout.vertical_chart_item, null);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.dp_210));
        params.weight = 1;
        view.setLayoutParams(params);
        View bar = view.findViewById(R.id.vertical_layout);
        TextView nameView = (TextView) view.findViewById(R.id.text_name);
        TextView numberView = (TextView) view.findViewById(R.id.text_number);
        nameView.setText(user.name);
        numberView.setText(user.performance + "%");
        ChartItemHolder holder = new ChartItemHolder();
        holder.nameView = nameView;
        holder.numberView = numberView;
        holder.barView = bar;
        holder.itemView = view;
        items.add(holder);
        LinearLayout.LayoutParams layoutParams = (LayoutParams) bar.getLayoutParams();
        // Height is barPadding plus performance scaled to maxBarHeight, capped above 100. For
        // example, with maxBarHeight 260 and performance 50 the bar gets 50 * 260 / 100 = 130 plus
        // barPadding, while 150 gets the full 260 plus barPadding.
        layoutParams.height = barPadding + (user.performance > 100 ? maxBarHeight : (user.performance * maxBarHeight / 100));
        bar.setLayoutParams(layoutParams);
        // Three color bands: 100 and above, 60 up to below 100, and everything under 60.
        if (user.performance >= 100) {
            bar.setBackgroundColor(Color.parseColor("#45b079"));
        } else if (user.performance >= 60 && user.performance < 100) {
            bar.setBackgroundColor(Color.parseColor("#ffd35d"));
        } else {
            bar.setBackgroundColor(Color.parseColor("#fd5252"));
        }
        // grow the bar upwards from its bottom edge
        ScaleAnimation anim = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF,
                1, Animation.RELATIVE_TO_SELF, 1);
        anim.setDuration(2000);
        bar.startAnimation(anim);
        return view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event, which keeps ACTION_MOVE and ACTION_UP coming to this view.
        // Only horizontal travel counts. A gesture ending more than the touch slop left of its
        // start posts VerticalChartHideTask, and one ending that far right posts
        // VerticalChartShowTask, each after 200 ms. For example, down at x 300 and up at x 200
        // gives downX - lastX = 100, which is a leftward swipe when the slop is under 100.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();
                lastX = downX;
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                ViewConfiguration conf = ViewConfiguration.get(getContext());
                int touch = conf.getScaledTouchSlop();
                if (downX - lastX > 0 && Math.abs(downX - lastX) > touch) {
                    new Handler().postDelayed(new VerticalChartHideTask(this), 200);
                } else if (downX - lastX < 0 && Math.abs(downX - lastX) > touch) {
                    new Handler().postDelayed(new VerticalChartShowTask(this), 200);
                }
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Finds the holder whose bar was clicked and turns the center of its column into a seek
        // bar percentage. For example, a column spanning 100 to 200 on a seek bar 600 wide gives
        // 150 * 100 / 600 = 25. This needs setUsers to have set seekBar, and the seek bar must be
        // laid out with a nonzero width.
        for (int i = 0; i < items.size(); i++) {
            ChartItemHolder holder = items.get(i);
            if (holder.barView == v) {
                int left = holder.itemView.getLeft();
                int right = holder.itemView.getRight();
                int progress = ((left + right) / 2) * 100 / seekBar.getWidth();
                seekBar.setProgress(progress);
                break;
            }
        }
    }

    /**
     * Called from setUsers with index 0 when a non-empty list is shown.
     */
    public interface OnItemSelectListener {
        void onItemSelected(int index);
    }

    public interface OnChartSwipeListener {
        void onSwipeRight();

        void onSwipeLeft();
    }
}
