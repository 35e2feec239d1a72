/*
 * Draws the axis of a simple chart inside a RelativeLayout. It draws one horizontal baseline plus
 * three percentage labels along the left edge, and it fills the labels array.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quanorel.ingage.app.JsonElement.ChartData;

import java.util.ArrayList;

public class RoundChart extends RelativeLayout {

	public Context context;
	
	public RoundChart(Context context) {
		this(context,null);
	}

	public RoundChart(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		this.context = context;
	}

	/**
	 * Seven colors, the same count as the seven entries drawAxis puts into labels.
	 */
	public int[] colors = { Color.RED, Color.BLACK, Color.BLUE, Color.GRAY,
			Color.GREEN, Color.YELLOW, Color.DKGRAY };

	public ChartData chartData;
	public String[] labels;

	ArrayList<ChartData> dataList = new ArrayList<ChartData>();

	/**
	 * The baseline sits at 90% of the view height, and the "50%" label sits halfway up to it. For
	 * example, with a height of 200, the line and "0%" are at y=180, "50%" is at y=90 and "100%"
	 * is at y=15 (one text size down, so the text stays inside the top edge).
	 */
	public void drawAxis(Canvas canvas) {
		Paint paint = new Paint();
		paint.setTextSize(15);
		paint.setAntiAlias(true);
		
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight();
		
		canvas.drawLine(getPaddingLeft(), height - height/10, getWidth() - getPaddingLeft(), height - height/10, paint);
		
		canvas.drawText("0%", 0, height - height/10, paint);
		canvas.drawText("50%", 0, (height - height/10)/2, paint);
		canvas.drawText("100%", 0, 0 + paint.getTextSize(), paint);
		
		labels = new String[]{"07.10", "07.10", "07.10", "07.10", "07.10", "07.10", "07.10"};
	}
}
