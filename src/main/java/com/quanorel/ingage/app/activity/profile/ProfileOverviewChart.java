/*
 * Draws a semicircular gauge made of three overlapping arcs, a needle bitmap rotated by angle, min
 * and max labels and the current value. Sizes are computed lazily by initLayout on the first
 * onDraw, scaled from the display width against a 640-pixel base. setValue stores the value,
 * resets angle to 0 and starts a Handler loop that posts a ChartAnimator for this view.
 */
package com.quanorel.ingage.app.activity.profile;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.quanorel.ingage.app.R;

public class ProfileOverviewChart extends RelativeLayout {

	public long minValue = 0;
	public long maxValue = 120;
	long centerValue = 0;
	RectF arcBounds = new RectF();
	int angle = 0;
	Bitmap stickBitmap;
	int displayWidth;
	int arcRadius;
	int chartPadding;
	int strokeWidth;

	Handler handler;
	Runnable redrawTask;

	public ProfileOverviewChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProfileOverviewChart(Context context) {
		super(context);
	}

	public void initLayout() {
		// The context must be an Activity for this cast, and arcBounds uses getWidth(), so this
		// needs the laid-out width.
		displayWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
		strokeWidth = displayWidth * 80 / 640;
		// With integer arithmetic on a 1080-pixel display, strokeWidth is 135 and arcRadius is
		// 1080*100/640 = 168, then 168*3/2 = 252.
		arcRadius = displayWidth * 100 / 640 * 3 / 2;
		arcBounds.left = arcRadius + getResources().getDimension(R.dimen.dp_30);
		arcBounds.right = getWidth() - arcRadius + getResources().getDimension(R.dimen.dp_35);
		arcBounds.top = arcRadius;
		arcBounds.bottom = getWidth() - arcRadius * 2 + arcRadius;

		stickBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.overview_stick);
	}

	public float valueToAngle(float val) {
		// Over-range values clamp to 180. With the range 0–120, 60 maps to 60*180/120 = 90 and 150
		// maps to 180; negative values are not clamped.
		if ((val > maxValue - minValue)) {
			return 180;
		}
		return val * 180 / (maxValue - minValue);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (displayWidth <= 0)
			initLayout();

		//
		// draw background arcs
		Paint bgPaint = new Paint();
		bgPaint.setAntiAlias(true);
		bgPaint.setStyle(Paint.Style.STROKE);
		bgPaint.setStrokeWidth(strokeWidth);
		bgPaint.setColor(Color.parseColor("#FFfc5351"));

		Paint bgPaint2 = new Paint();
		bgPaint2.setAntiAlias(true);
		bgPaint2.setStyle(Paint.Style.STROKE);
		bgPaint2.setStrokeWidth(strokeWidth);
		bgPaint2.setColor(Color.parseColor("#FFfedc5c"));

		Paint bgPaint3 = new Paint();
		bgPaint3.setAntiAlias(true);
		bgPaint3.setStyle(Paint.Style.STROKE);
		bgPaint3.setStrokeWidth(strokeWidth);
		bgPaint3.setColor(Color.parseColor("#FF45b17a"));
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

		// Each arc starts at -180 (the left end) and sweeps clockwise. The shorter arcs are drawn
		// over the 180° one, leaving bands that end at 92°, 151° and 180°.
		canvas.drawArc(arcBounds, -180, 180, false, bgPaint3);
		canvas.drawArc(arcBounds, -180, 151, false, bgPaint2);
		canvas.drawArc(arcBounds, -180, 92, false, bgPaint);

		//
		// draw stick
		// 绘制指针
		int stickW = stickBitmap.getWidth();
		int stickH = stickBitmap.getHeight();

		Matrix matrix = new Matrix();
		// The needle pivots on its bottom centre by angle - 90, so angle 90 leaves it unrotated.
		// The translate then puts that pivot at the arcs' vertical centre, 100 px right of the
		// view's middle.
		matrix.postRotate(angle - 90, stickW / 2, stickH);
		matrix.postTranslate(getWidth() / 2 - stickW / 2 + 100, (arcBounds.bottom + arcBounds.top) / 2 - stickH);

		canvas.drawBitmap(stickBitmap, matrix, new Paint());

		if (handler == null) {
			startRedrawLoop();
		}

		//
		// draw min max labels
		// 绘制最小最大标签
		Paint minPaint = new Paint();
		minPaint.setTextSize(30);
		minPaint.setColor(Color.parseColor("#FF333333"));

		float minLength = minPaint.measureText(minValue + "%");
		float minLeft = arcBounds.left - strokeWidth / 2;
		float minRight = arcBounds.left + strokeWidth / 2;
		// The label is centred across the stroke at the arc's left end: with stroke 135 and
		// 60-pixel text, it starts 37.5 px right of minLeft.
		canvas.drawText(minValue + "%", ((minRight - minLeft) - minLength) / 2 + minLeft, arcBounds.centerY() + getResources().getDimensionPixelSize(R.dimen.dp_20), minPaint);

		float maxLength = minPaint.measureText(maxValue + "%");
		float maxLeft = arcBounds.right - strokeWidth / 2;
		float maxRight = arcBounds.right + strokeWidth / 2;
		canvas.drawText(maxValue + "%", ((maxRight - maxLeft) - maxLength) / 2 + maxLeft, arcBounds.centerY() + getResources().getDimensionPixelSize(R.dimen.dp_20), minPaint);

		//
		// draw value labels
		// 绘制value标签
		Paint valuePaint = new Paint();
		valuePaint.setTextSize(50);
		valuePaint.setColor(Color.parseColor("#FF333333"));

		float valueLength = valuePaint.measureText(centerValue + "%");
		float viewWidth = getWidth();

		canvas.drawText(centerValue + "%", arcBounds.centerX() - valueLength / 2, arcBounds.centerY() + getResources().getDimensionPixelSize(R.dimen.dp_35), valuePaint);
	}

	public int computeAngle(long value) {
		return 0;
	}

	public void setAngle(int angle) {
		this.angle = angle;
		invalidate();
	}

	public void setValue(long value) {
		this.angle = 0;
		this.centerValue = value;
		startRedrawLoop();
		invalidate();
	}

	public void startRedrawLoop() {
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one, such as the UI thread.
		handler = new Handler();
		redrawTask = new ChartAnimator(this);
		handler.post(redrawTask);
	}
}
