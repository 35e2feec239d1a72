/*
 * Draws a horizontal bar of two or four segments in alternating colors, with widths that follow
 * the given values and a round dot at each end. It also positions label TextViews centered over
 * the segments. setValues must be called before the first draw because onDraw reads styleType;
 * setLabels is optional. The widest width seen in onLayout scales every segment, and onDraw keeps
 * invalidating itself until that width is known.
 */
package com.quanorel.ingage.app.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.util.DebugLog;

public class WXCapacityProgress extends LinearLayout {

	/**
	 * Segment values; the third and fourth are drawn only for the diamond style.
	 */
	public int firstValue, secondValue, thirdValue,fourthValue;
	public String styleType;
	public int barCount;
	/**
	 * Largest width seen in onLayout; it never shrinks, so segments stay scaled to the widest
	 * layout so far.
	 */
	public int measuredWidth;
	public int minBarSize;
	TextView labelFirst, labelSecond,labelThird,labelFourth;
	/**
	 * Becomes true on the first draw after measuredWidth is positive; until then each draw
	 * requests another.
	 */
	boolean sizeKnown = false;

	public void setLabels(TextView labelFirst, TextView labelSecond,TextView labelThird,TextView labelFourth) {
		this.labelFirst = labelFirst;
		this.labelSecond = labelSecond;
		this.labelThird = labelThird;
		this.labelFourth = labelFourth;
	}

	public WXCapacityProgress(Context context) {
		super(context);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		measuredWidth = Math.max(measuredWidth, (r - l));
	}

	public WXCapacityProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(11)
	public WXCapacityProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		DebugLog.logError("fuck", ""+getWidth());
		// redraw until the width is known
		if (!sizeKnown) {
			invalidate();
		}
		// sizeKnown is set after the check above, so one extra draw is requested even on the draw
		// that first sees a width.
		if (measuredWidth > 0) {
			sizeKnown = true;
		}
		barCount = 0;
		// The minimum segment width is twice dp_4_5, so even a value of 0 shows a visible segment.
		minBarSize = getResources().getDimensionPixelSize(R.dimen.dp_4_5)*2;
		int firstWidth;
		int secondWidth;
		int thirdWidth;
		int fourthWidth;
		// The diamond style splits the width into 40 units across four segments, and any other
		// style into 20 units across two. For example, with measuredWidth 400 and firstValue 10,
		// diamond gives 10 * 400 / 40 = 100 px and the other style gives 10 * 400 / 20 = 200 px.
		if (styleType.equals("diamond")) {
			barCount = 4;
			int count = 40;
			firstWidth = Math.max(firstValue * measuredWidth / count,minBarSize);
			secondWidth = Math.max(secondValue * measuredWidth / count,minBarSize);
			thirdWidth = Math.max(thirdValue * measuredWidth / count,minBarSize);
			fourthWidth = Math.max(fourthValue * measuredWidth / count,minBarSize);
		} else {
			barCount = 2;
			int count = 20;
			firstWidth = Math.max(firstValue * measuredWidth / count,minBarSize);
			secondWidth = Math.max(secondValue * measuredWidth / count,minBarSize);
			fourthWidth = 0;
			thirdWidth = 0;
		}
		int green = Color.parseColor("#d7eb31");
		int blue = Color.parseColor("#62c9e4");

		// Running right edges of the segments; in the two-segment style, thirdLen and fourthLen
		// equal secondLen.
		int firstLen = firstWidth;
		int secondLen = firstLen + secondWidth;
		int thirdLen = secondLen + thirdWidth;
		int fourthLen = thirdLen + fourthWidth;

		// Dots are drawn before the bars. The first bar starts at the start dot's center and the
		// last bar ends at the end dot's center, so each dot shows as a rounded end beyond the
		// bar.
		drawDot(canvas, green,getResources().getDimensionPixelSize(R.dimen.dp_4));
		if(barCount == 4){
			drawDot(canvas, blue,(fourthLen - getResources().getDimensionPixelSize(R.dimen.dp_4)));
		}else{
			drawDot(canvas, blue,(secondLen - getResources().getDimensionPixelSize(R.dimen.dp_4)));
		}
		drawBar(canvas,green,0 + getResources().getDimensionPixelSize(R.dimen.dp_4),firstLen);
		if(barCount == 4){
			drawBar(canvas,blue,firstLen,secondLen );
		}else{
			drawBar(canvas,blue,firstLen,secondLen - getResources().getDimensionPixelSize(R.dimen.dp_4));
		}
		// Each label is centered over its segment with left = (segment start + segment end - text
		// width) / 2, clamped at 0. For example, a second segment spanning 100 to 300 with text 40
		// px wide gives (100 + 300 - 40) / 2 = 180. Only labelFirst is null-checked, so the second
		// label, and in the diamond style the third and fourth, must be set along with it; all of
		// them get RelativeLayout params.
		if (labelFirst != null) {

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			int textwidth = (int) labelFirst.getPaint().measureText(
					labelFirst.getText().toString());
			int left = Math.max(0, (0 + firstLen - textwidth) / 2);
			params.setMargins(left, 0, left + textwidth, 0);
			labelFirst.setLayoutParams(params);

			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			textwidth = (int) labelSecond.getPaint().measureText(
					labelSecond.getText().toString());
			left = Math.max(0, (0 + firstLen + secondLen - textwidth) / 2);
			params.setMargins(left, 0, left + textwidth, 0);
			labelSecond.setLayoutParams(params);
			
			if(barCount == 4){
				params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				textwidth = (int) labelThird.getPaint().measureText(
						labelThird.getText().toString());
				left = Math.max(0, (0 + secondLen + thirdLen - textwidth) / 2);
				params.setMargins(left, 0, left + textwidth, 0);
				labelThird.setLayoutParams(params);
				
				params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				textwidth = (int) labelFourth.getPaint().measureText(
						labelFourth.getText().toString());
				left = Math.max(0, (0 + thirdLen + fourthLen - textwidth) / 2);
				params.setMargins(left, 0, left + textwidth, 0);
				labelFourth.setLayoutParams(params);
			}
		}

		// The remaining diamond segments are drawn after the labels; the fourth stops at the end
		// dot's center.
		if(barCount == 4){
			drawBar(canvas,green,secondLen ,thirdLen );
			drawBar(canvas,blue,thirdLen,fourthLen - getResources().getDimensionPixelSize(R.dimen.dp_4));
		}
	}

	/**
	 * Stores the style and the four values and asks for a redraw. A styleType equal to "diamond"
	 * selects four segments, anything else selects two, and null makes onDraw throw.
	 */
	public void setValues(int maxValue, int firstValue, int secondValue,
			int thirdValue,int fourthValue, String styleType) {
		this.styleType = styleType;
		this.firstValue = firstValue == 0 ? 0 : firstValue;
		this.secondValue = secondValue == 0 ? 0 : secondValue;
		this.thirdValue = thirdValue == 0 ? 0 : thirdValue;
		this.fourthValue = fourthValue == 0 ? 0 : fourthValue;
		invalidate();
	}

	/**
	 * Fills a rectangle from dp_0 to dp_7 high, starting dp_1 left of startX so it overlaps the
	 * segment before it.
	 */
	public void drawBar(Canvas canvas,int color , float startX,float endX) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(20);
		paint.setColor(color);
		canvas.drawRect(startX - getResources().getDimensionPixelSize(R.dimen.dp_1), getResources().getDimensionPixelSize(R.dimen.dp_0), endX, getResources().getDimensionPixelSize(R.dimen.dp_7), paint);
	}

	/**
	 * Fills a circle of radius dp_4 centered at x and at height dp_3_5.
	 */
	public void drawDot(Canvas canvas, int color,float x) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(20);
		paint.setColor(color);
		canvas.drawCircle(x, getResources().getDimensionPixelSize(R.dimen.dp_3_5), getResources().getDimensionPixelSize(R.dimen.dp_4), paint);
	}
	/**
	 * Draws the same circle as drawDot.
	 */
	public void drawEndDot(Canvas canvas, int color,float x) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(20);
		paint.setColor(color);
		canvas.drawCircle(x, getResources().getDimensionPixelSize(R.dimen.dp_3_5), getResources().getDimensionPixelSize(R.dimen.dp_4), paint);
	}
}
