/*
 * Draws a vertical list of horizontal bars ranking entries by money, with each bar's width
 * proportional to the largest amount, and reacts to taps, a vertical seek bar and vertical drags.
 * bindData must run first. It copies the items, works out the widest allowed bar from the screen
 * width, and builds one row per item from startIndex through createItemView, which records each
 * row's views in itemHolders. In mode 0, rows use the outer layout and taps on it go to the
 * OuterClickListener. In other modes, rows use the inner layout, and a seek bar set up at the end
 * of bindData drives selection.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonTrendMapMoney;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.widget.VerticalSeekBar;

import java.math.BigDecimal;
import java.util.ArrayList;

public class NewRaningHorizontal extends LinearLayout implements View.OnClickListener {
    /**
     * Largest money value among the bound items, reset to 0 on each bindData; every bar width is
     * scaled against it.
     */
    double maxMoney;
    /**
     * Pixel width a bar gets at maxMoney: the screen width minus a margin that bindData picks by
     * mode and item count.
     */
    int barMaxWidth;
    int barPadding;
    /**
     * Index of the first item that bindData renders; holders are stored from 0, so the holder for
     * item index sits at index - startIndex.
     */
    public int startIndex = 0;
    private ArrayList<JsonTrendMapMoney> moneyList = new ArrayList<>();
    /**
     * One holder per rendered row, in the same order as the rows in chartLayout; bindData clears
     * and refills it.
     */
    ArrayList<ItemHolder> itemHolders = new ArrayList<>();
    LinearLayout chartLayout;

    PositionListener positionListener;
    /**
     * Set by bindData to the item index of the highlighted row in modes other than 0.
     */
    int selectedPosition;
    /**
     * Both refer to the layouts of the most recently created row, because createItemView reassigns
     * them for each item.
     */
    LinearLayout outerLayout;
    LinearLayout innerLayout;
    SwipeListener swipeListener;
    OuterClickListener clickListener;
    VerticalSeekBar seekBar;
    /**
     * 0 selects the outer row layout with tap forwarding; any other value selects the inner layout
     * with the seek bar.
     */
    public int displayMode;
    public int pendingScroll;

    public NewRaningHorizontal(Context context) {
        super(context);
    }

    public NewRaningHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewRaningHorizontal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void setClickListener(OuterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Looks for the row whose bar is the clicked view; if one is found, the seek bar moves to
        // match that row.
        for (int x = 0; x < itemHolders.size(); x++) {
            ItemHolder holder = itemHolders.get(x);
            if (holder.bar == v) {
                // Move the seek bar to the vertical center of the clicked row
                int layoutTop = holder.rootView.getTop();
                int layoutBottom = holder.rootView.getBottom();
                int centerHeight = (layoutTop + layoutBottom) / 2;
                int parentHeight = seekBar.getHeight();
                // Progress runs from 100 at the top to 0 at the bottom, so the row center is
                // inverted against the seek bar height, with integer division; e.g. a row spanning
                // 0 to 100 with a 500 px seek bar gives 100 - 50*100/500 = 90.
                int progress = 100 - centerHeight * 100 / parentHeight;
                seekBar.setProgress(progress);
                break;
            }
        }
        // Outer-layout taps are forwarded only in mode 0, and clickListener must already be set
        // when one arrives.
        if (displayMode == 0) {
            switch (v.getId()) {
                case R.id.layout_outer:
                    clickListener.onOuterClick();
                    break;
            }
        }
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    /**
     * Returns null for an index at or past the end of the bound list instead of reading past it.
     */
    public JsonTrendMapMoney getItem(int index) {
        if (moneyList.size() > index)
            return moneyList.get(index);
        else
            return null;
    }

    public void bindData(ArrayList<JsonTrendMapMoney> items, int mode, String selfUserName, String curType) {
        displayMode = mode;
        // Hides the seek bar when there are zero or one items, since there is nothing to move
        // between; mode 0 leaves its visibility unchanged.
        if (displayMode != 0) {
            if (items.size() <= 1) {
                findViewById(R.id.seek_bar_layout).setVisibility(View.GONE);
            } else {
                findViewById(R.id.seek_bar_layout).setVisibility(View.VISIBLE);
            }
        }
        // moneyList is its own list, so getItem keeps reading the bound items even if the caller's
        // list later changes size.
        moneyList.clear();
        moneyList.addAll(items);

        chartLayout = (LinearLayout) findViewById(R.id.chart_layout);
        chartLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams cparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cparams.weight =1;
        chartLayout.setLayoutParams(cparams);

        // Old rows and holders are dropped together so that holder positions keep matching row
        // positions.
        chartLayout.removeAllViews();
        itemHolders.clear();
        maxMoney = 0;

        // The context must be an Activity, or this cast throws.
        Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // The subtracted margin is largest in mode 0 and smallest when the seek bar is hidden
        // because there are one or no items.
        if (displayMode == 0)
            barMaxWidth = width - this.getResources().getDimensionPixelSize(R.dimen.dp_260);
        else if (items.size() <= 1) {
            barMaxWidth = width - this.getResources().getDimensionPixelSize(R.dimen.dp_190);
        } else {
            barMaxWidth = width - this.getResources().getDimensionPixelSize(R.dimen.dp_230);
        }
        barPadding = this.getResources().getDimensionPixelSize(R.dimen.dp_5);

        // maxMoney must be known before any row is created, because createItemView scales every
        // bar against it.
        for (int x = 0; x < items.size(); x++) {
            maxMoney = Math.max(maxMoney, items.get(x).money);
        }
        if (items.size() > 0) {
            if (mode == 0) {
                for (int index = startIndex; index < items.size(); index++) {
                    JsonTrendMapMoney item = items.get(index);
                    View view = createItemView(item, index, items, mode, selfUserName, curType);
                    chartLayout.addView(view);
                }
            } else {
                for (int index = startIndex; index < items.size(); index++) {
                    JsonTrendMapMoney item = items.get(index);
                    View view = createItemView(item, index, items, mode, selfUserName, curType);
                    chartLayout.addView(view);
                    // In modes other than 0, the first item starts selected: its bar is dimmed to
                    // alpha 160 and the listener is told, while every other bar is fully opaque.
                    // This branch is reached only when startIndex is 0.
                    if (index == 0) {
                        if (positionListener != null)
                            positionListener.onPositionChanged(index);
                        selectedPosition = index;
                        itemHolders.get(index - startIndex).bar.getBackground().setAlpha(160);
                    } else {
                        itemHolders.get(index - startIndex).bar.getBackground().setAlpha(255);
                    }
                }
            }
        }
        // The seek bar starts at 100, the top, which matches the first row being selected;
        // RaningSeekBarListener is handed this view.
        if (mode != 0) {
            seekBar = (VerticalSeekBar) findViewById(R.id.seek_bar);
            seekBar.setProgress(100);
            seekBar.setOnSeekBarChangeListener(new RaningSeekBarListener(this));
        }
    }

    /**
     * Builds a row from the username layout the same way createItemView does: the bar width is
     * scaled by maxMoney and a holder is appended to itemHolders, but no colours are set.
     */
    private View createRankingNameView(JsonTrendMapMoney item, int index, ArrayList<JsonTrendMapMoney> items, int mode, String selfUserName, String curType) {
        View v = View.inflate(getContext(), R.layout.new_raning_horzongtal_username, null);

        LinearLayout oLayout = (LinearLayout) v.findViewById(R.id.layout_userName);
        LinearLayout view = (LinearLayout) oLayout.findViewById(R.id.layout_view_UserName);
        TextView oText = (TextView) oLayout.findViewById(R.id.text_ordName);
        TextView nText = (TextView) oLayout.findViewById(R.id.text_nameUserName);
        TextView mText = (TextView) oLayout.findViewById(R.id.text_numberName);

        // ord is zero-based, so 1 is added for display; the int addition runs before the string
        // concatenation because it comes first.
        oText.setText(item.ord + 1 + ".");
        nText.setText(item.userName);
        // Turns the amount into a string, strips any commas and parses it, so toPlainString can
        // print it without exponent notation before grouping.
        BigDecimal bigdecimal = new BigDecimal(("" + item.money).replace(",", ""));
        // Amounts whose string form is 12 or more characters long get text size 10.
        int n = String.valueOf("" + item.money).length();
        if (n >= 12) {
            mText.setTextSize(10);
        }
        mText.setText(ItemValueFormatter.formatGroupedDefault(bigdecimal.toPlainString()) + curType);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Bar width scales linearly with money; with maxMoney 200, barMaxWidth 400 and money 50,
        // the width is 50*400/200 = 100 plus barPadding. When maxMoney is 0, each bar gets only
        // barPadding and no division takes place.
        params.width = (int) ((maxMoney > 0 ? item.money * barMaxWidth / maxMoney : 0) + barPadding);
        view.setLayoutParams(params);

        ItemHolder holder = new ItemHolder();
        holder.orderText = oText;
        holder.nameText = nText;
        holder.moneyText = mText;
        holder.bar = view;
        holder.rootView = v;
        itemHolders.add(holder);

        // Scales only the x axis from 0 to 1 around the left edge, so the bar grows rightward over
        // 2 seconds.
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
        animation.setDuration(2000);
        view.startAnimation(animation);

        return v;
    }

    /**
     * Inflates one row, shows the outer or inner variant by mode, fills in order, name and amount,
     * sizes the bar, records a holder and starts the grow animation; in both modes, outerLayout
     * gets this view as its click listener.
     */
    public View createItemView(JsonTrendMapMoney item, int index, ArrayList<JsonTrendMapMoney> items, int mode, String selfUserName, String curType) {

        View v = View.inflate(getContext(), R.layout.new_raning_horizontal, null);

        outerLayout = (LinearLayout) v.findViewById(R.id.layout_outer);
        outerLayout.setOnClickListener(this);
        innerLayout = (LinearLayout) v.findViewById(R.id.layout_inner);

        if (mode == 0) {
            outerLayout.setVisibility(View.VISIBLE);
            innerLayout.setVisibility(View.GONE);
            View view = outerLayout.findViewById(R.id.layout_view);
            TextView oText = (TextView) outerLayout.findViewById(R.id.text_ord);
            TextView nText = (TextView) outerLayout.findViewById(R.id.text_name);
            TextView mText = (TextView) outerLayout.findViewById(R.id.text_number);

            oText.setText(item.ord + 1 + ".");
            nText.setText(item.userName);
            BigDecimal bigdecimal = new BigDecimal(("" + item.money).replace(",", ""));
            int n = String.valueOf("" + item.money).length();
            if (n >= 12) {
                mText.setTextSize(10);
            }
            mText.setText(ItemValueFormatter.formatGroupedDefault(bigdecimal.toPlainString()) + curType);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width = (int) ((maxMoney > 0 ? item.money * barMaxWidth / maxMoney : 0) + barPadding);
            view.setLayoutParams(params);

            ItemHolder holder = new ItemHolder();
            holder.orderText = oText;
            holder.nameText = nText;
            holder.moneyText = mText;
            holder.bar = view;
            holder.rootView = v;
            itemHolders.add(holder);
            // The row whose userName equals selfUserName gets the accent colour on its bar and
            // texts, and other rows get the default colours; userName must be non-null here.
            if (items.get(index).userName.equals(selfUserName)) {
                view.setBackgroundColor(Color.parseColor("#ffa95d"));
                oText.setTextColor(Color.parseColor("#ffa95d"));
                nText.setTextColor(Color.parseColor("#ffa95d"));
                mText.setTextColor(Color.parseColor("#ffa95d"));
            } else {
                view.setBackgroundColor(Color.parseColor("#81d9e1"));
                oText.setTextColor(Color.parseColor("#8899a6"));
                nText.setTextColor(Color.parseColor("#8899a6"));
                mText.setTextColor(Color.parseColor("#8899a6"));
            }
            ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
            animation.setDuration(2000);
            view.startAnimation(animation);
        } else {
            outerLayout.setVisibility(View.GONE);
            innerLayout.setVisibility(View.VISIBLE);
            View view = innerLayout.findViewById(R.id.layout_view2);
            TextView oText = (TextView) innerLayout.findViewById(R.id.text_ord2);
            TextView nText = (TextView) innerLayout.findViewById(R.id.text_name2);
            TextView mText = (TextView) innerLayout.findViewById(R.id.text_number2);

            oText.setText(item.ord + 1 + ".");
            nText.setText(item.userName);
            BigDecimal bigdecimal = new BigDecimal(("" + item.money).replace(",", ""));
            int n = String.valueOf("" + item.money).length();
            if (n >= 12) {
                mText.setTextSize(10);
            }
            mText.setText(ItemValueFormatter.formatGroupedDefault(bigdecimal.toPlainString()) + curType);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width = (int) ((maxMoney > 0 ? item.money * barMaxWidth / maxMoney : 0) + barPadding);
            view.setLayoutParams(params);

            ItemHolder holder = new ItemHolder();
            holder.orderText = oText;
            holder.nameText = nText;
            holder.moneyText = mText;
            holder.bar = view;
            holder.rootView = v;
            itemHolders.add(holder);
            if (items.get(index).userName.equals(selfUserName)) {
                view.setBackgroundColor(Color.parseColor("#ffa95d"));
                oText.setTextColor(Color.parseColor("#ffa95d"));
                nText.setTextColor(Color.parseColor("#ffa95d"));
                mText.setTextColor(Color.parseColor("#ffa95d"));
            } else {
                view.setBackgroundColor(Color.parseColor("#81d9e1"));
                oText.setTextColor(Color.parseColor("#8899a6"));
                nText.setTextColor(Color.parseColor("#8899a6"));
                mText.setTextColor(Color.parseColor("#8899a6"));
            }
            ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
            animation.setDuration(2000);
            view.startAnimation(animation);
        }
        return v;
    }

    /**
     * Gesture state: the down position and the latest move position, which are compared on
     * ACTION_UP.
     */
    float downX;
    float downY;
    float lastX;
    float lastY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastX = downX;
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A drag counts only if its vertical distance exceeds the system touch slop, and
                // horizontal movement is ignored; e.g. down at y=100 and up at y=160 with a slop
                // of 24 is a 60 px downward drag, which posts PreviousPageTask after 200 ms, while
                // an upward drag posts NextPageTask.
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (lastY - downY > 0
                        && Math.abs(lastY - downY) > touchSlop) {
                    new Handler().postDelayed(new PreviousPageTask(this), 200);
                } else if (lastY - downY < 0
                        && Math.abs(lastY - downY) > touchSlop) {
                    new Handler().postDelayed(new NextPageTask(this), 200);
                }
                break;
        }
        // Returning true claims the gesture, so this view keeps receiving the MOVE and UP events
        // after DOWN.
        return true;
    }

    /**
     * References to one row's views, so a click can be matched to its row and a bar can be
     * highlighted by index.
     */
    class ItemHolder {
        public View bar;
        public TextView orderText;
        public TextView nameText;
        public TextView moneyText;
        public View rootView;
    }

    /**
     * Receives the item index of the newly selected row.
     */
    public interface PositionListener {
        public void onPositionChanged(int index);
    }

    public interface OuterClickListener {
        public void onOuterClick();
    }

    public interface SwipeListener {
        public void onSwipeUp();

        public void onSwipeDown();
    }
}
