/*
 * Relative-layout base for charts that shows a floating detail panel. initView, run from every
 * constructor, inflates chart_panel at twelve times the dp_10 width, hides it and adds it as a
 * child. showPanel fills the panel's title and subtitle from a ChartLabel, places it beside a
 * point, shows it and schedules hideRunnable on the shared handler three seconds later; tapping
 * panel_click hides it at once.
 */
package com.quanorel.ingage.app.activity.chart.views;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

public class ChartView extends RelativeLayout implements View.OnClickListener {
    Handler handler = new Handler();
    Runnable hideRunnable = new ChartUpdateTask(this);
    View panel;
    int panelWidth;

    public ChartView(Context context) {
        super(context);
        initView();
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void initView() {
        this.panelWidth = getResources().getDimensionPixelSize(R.dimen.dp_10) * 12;
        this.panel = View.inflate(getContext(), R.layout.chart_panel, null);
        LayoutParams lp = new LayoutParams(this.panelWidth, LayoutParams.WRAP_CONTENT);
        this.panel.setLayoutParams(lp);
        this.panel.setVisibility(INVISIBLE);
        this.panel.findViewById(R.id.panel_click).setOnClickListener(this);
        addView(this.panel);
    }

    public void showPanel(int x, int y, ChartLabel label) {
        Rect mViewport = new Rect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        int left = x;
        // Flips the panel to the left of x when it would not fit before the right padding edge:
        // with a right edge of 1000, a width of 360 and x 700, only 300 remains, so left becomes
        // 340, then shifts a further dp_10 left.
        if (mViewport.right - x <= this.panelWidth) {
            left = x - this.panelWidth;
        }
        left -= getResources().getDimensionPixelSize(R.dimen.dp_10);
        int height = this.panel.getHeight();
        int top = y;
        // The same flip vertically, using the panel's height from its last layout.
        if (mViewport.bottom - y <= height) {
            top = y - height;
        }
        ((TextView) this.panel.findViewById(R.id.title)).setText(label.getTitle());
        ((TextView) this.panel.findViewById(R.id.text)).setText(label.getSubtitle());
        bringChildToFront(this.panel);
        LayoutParams params = (LayoutParams) this.panel.getLayoutParams();
        params.topMargin = top;
        params.leftMargin = left;
        this.panel.setLayoutParams(params);
        this.panel.setVisibility(VISIBLE);
        // Removing the pending hide first restarts the three-second timer, so an earlier post
        // cannot hide a panel that was just shown again.
        this.handler.removeCallbacks(this.hideRunnable);
        this.handler.postDelayed(this.hideRunnable, 3000);
    }

    public void hidePanel() {
        this.panel.setVisibility(INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.panel_click) {
            hidePanel();
        }
    }
}
