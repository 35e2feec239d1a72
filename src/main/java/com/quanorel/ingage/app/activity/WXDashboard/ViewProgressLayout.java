package com.quanorel.ingage.app.activity.WXDashboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.R;

/**
 * Draws a bar, an end dot and a left dot. The bar length follows progress on a 0–100 scale.
 */
public class ViewProgressLayout extends LinearLayout {
    public float progress;
    public int unitWidth;
    public int barWidth;
    public boolean highlighted;

    public ViewProgressLayout(Context context) {
        super(context);
    }

    public ViewProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("NewApi")
    public ViewProgressLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Invalidating inside onDraw schedules another draw, so the view keeps redrawing.
        invalidate();
        // Integer division truncates unitWidth. The bar and dot positions are computed from
        // barWidth directly, so progress 100 reaches the full bar width.
        unitWidth = barWidth / 100;
        // 黄色进度条:
        int color = Color.parseColor("#ffff00");
        // 蓝色进度条:
        if (highlighted) {
            color = Color.parseColor("#55acee");
        }
        // 进度条：
        drawProgressBar(canvas, color);
        // 进度点：
        drawProgressDot(canvas, color);
        // 左端点：
        drawLeftDot(canvas, color);
    }

    /**
     * 
     * @param barWidth - 进度条宽度
     * @param progress 0-100
     */
    public void setProgress(int barWidth, float progress, boolean highlighted) {
        // The margin subtracted from barWidth depends on highlighted: twice dp_14 when
        // highlighted, dp_160 otherwise.
        this.highlighted = highlighted;
        this.progress = progress;
        if (highlighted) {
            this.barWidth = barWidth - getResources().getDimensionPixelSize(R.dimen.dp_14) * 2;
        } else {
            this.barWidth = barWidth - getResources().getDimensionPixelSize(R.dimen.dp_160);
        }
    }

    public void drawProgressBar(Canvas canvas, int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(20);
        paint.setColor(color);
        float start_x = getResources().getDimensionPixelSize(R.dimen.dp_5);
        float start_y = getResources().getDimensionPixelSize(R.dimen.dp_0);
        // Uses the same x as the progress dot's centre, so the dot sits on the bar's end.
        float end_x = barWidth * progress / 100f + getResources().getDimensionPixelSize(R.dimen.dp_5);
        float end_y = getResources().getDimensionPixelSize(R.dimen.dp_7);
        canvas.drawRect(start_x, start_y, end_x, end_y, paint);
    }

    public void drawProgressDot(Canvas canvas, int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(20);
        paint.setColor(color);
        float cx = barWidth * progress / 100f + getResources().getDimensionPixelSize(R.dimen.dp_5);
        float cy = getResources().getDimensionPixelSize(R.dimen.dp_3_5);
        float radius = getResources().getDimensionPixelSize(R.dimen.dp_4);
        canvas.drawCircle(cx, cy, radius, paint);
    }

    public void drawLeftDot(Canvas canvas, int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(20);
        paint.setColor(color);
        float cx = getResources().getDimensionPixelSize(R.dimen.dp_3_8);
        float cy = getResources().getDimensionPixelSize(R.dimen.dp_3_5);
        float radius = getResources().getDimensionPixelSize(R.dimen.dp_3_5);
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
