/*
 * Draws a horizontal bar chart. On each draw, onDraw first builds one LinearBar child for each
 * non-null series entry, then paints the grid lines, value labels and row numbers. Bar sizes come
 * from the view's measured width and height, and initBars builds them only once because it does
 * nothing after bars exists. Each LinearBar paints a flat face, a darker slanted band below it and
 * a lighter face on its right. It also swaps its colour's alpha prefix to show the pressed and
 * normal states.
 */
package com.quanorel.ingage.app.activity.chart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

public class LinearChart extends ChartView {
	public int divisions=6;
	/**
	 * max and min affect only the axis labels in drawAxes; initBars scales bar widths against a
	 * fixed 1200.
	 */
	private long max=1200;
	private long min;
	private String unit;
	LinearBar[] bars;
	LinearSeries[] series;
	public class LinearSeries extends ChartLabel {
		long value;
		
		public long getValue(){
			return this.value;
		}
		public LinearSeries(long value,String name,String date){
			super(name,date);
			this.value=value;
		}
		
	}
	
	public LinearChart(Context context) {
		super(context);
	}

	public LinearChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setMax(long max){
		this.max=max;
	}
	
	public void setMin(long min){
		this.min=min;
	}
	
	public void setUnit(String unit){
		this.unit=unit;
	}
	
	/**
	 * When no series were set, five empty slots are created here, which also gives drawAxes an
	 * array to measure. Null slots are skipped and their bars entry stays null.
	 */
	public void initBars(){
		if(bars==null){
			if(series==null){
				series=new LinearSeries[5];
			}
			// colors is indexed by series position, so the resource array needs at least
			// series.length entries.
			String[] colors=LabelUtils.getLabelArray(getContext(),R.array.linear_colors);
			int parentWidth=getWidth()-getPaddingLeft()-getPaddingRight();
			int totalHeight=getHeight();
			int OffsetHeight=totalHeight/10;
			int freeSpace=totalHeight-OffsetHeight;
			// For example, a height of 500 leaves 450 after the tenth kept for labels. Five rows
			// then give barGap 90, barHeight 45 and top margins of 90*i+22.
			int barGap=freeSpace/series.length;
			bars=new LinearBar[series.length];
			for(int i=0;i<series.length;i++){
				if(series[i]==null){
					continue;
				}
				int barHeight=barGap/2;
				// Width is value/1200 of the content width, less half of barHeight/2. Content
				// width 600, value 600 and barHeight 45 give 300-22=278.
				int barWidth=(int)(parentWidth*series[i].getValue()/1200)-barHeight/2;
				bars[i]=new LinearBar(getContext(),series[i]);
				bars[i].setColor(colors[i]);
				bars[i].setBounds(new Rect(0,0,barWidth,barHeight));
				// The child is made far larger than the bar so that the shade and side faces,
				// which reach half a bar height past the face, stay inside it.
				RelativeLayout.LayoutParams barParams=new RelativeLayout.LayoutParams(barWidth+barHeight*10,barHeight+barHeight*10);
				barParams.leftMargin=0;
				barParams.topMargin=barGap*i+barGap/4;
				bars[i].setLayoutParams(barParams);
				addView(bars[i]);
			}
		}
	}
	
	/**
	 * Labels use long division: max 1200, min 0 and 6 divisions read 0, 200, ... 1200, each
	 * followed by unit. Row ticks are spaced freeHeight/series.length apart.
	 */
	public void drawAxes(Canvas canvas){
		Paint paint=new Paint();
		paint.setAntiAlias(true);
		paint.setColor(getResources().getColor(R.color.common_gray));
		int parentWidth=getWidth()-getPaddingLeft()-getPaddingRight();
		int totalHeight=getHeight();
		int OffsetHeight=totalHeight/10;
		int freeHeight=totalHeight-OffsetHeight;
		float dash=parentWidth/divisions;
		float[] pts=new float[4*(divisions+1)];
		for(int i=0;i<divisions+1;i++){
			pts[i*4] = (getPaddingLeft()+i*dash);
			pts[i*4+1] = 0;
			pts[i*4+2] = (getPaddingLeft()+i*dash);
			pts[i*4+3] = freeHeight;
			canvas.drawText((max-min)/divisions*i+unit, pts[i*4],getHeight()-getHeight()/20, paint);
		}
		
		canvas.drawLines(pts, paint);
		float barDash=freeHeight/series.length;
		float[] ptsbar=new float[4*(series.length+1)];
		for(int i=0;i<series.length+1;i++){
			ptsbar[i*4] = getPaddingLeft()/2;
			ptsbar[i*4+1] = (i*barDash);
			ptsbar[i*4+2] = getPaddingLeft();
			ptsbar[i*4+3] = (i*barDash);
			// Label i is centred between ticks i-1 and i, so label 0 falls above the top edge.
			canvas.drawText(""+i,(float) (getPaddingLeft()/2),i*barDash-barDash/2+paint.getTextSize()/2,paint);
		}
		canvas.drawLines(ptsbar, paint);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// initBars must run first, because drawAxes reads series.length.
		initBars();
		drawAxes(canvas);
	}
	
	public class LinearBar extends ChartItemView {
		Rect bounds;
		String color;
		ChartLabel series;
		
		public LinearBar(Context context,ChartLabel series){
			super(context);
			this.series=series;
			setAnimationType(1);
		}
		
		public LinearBar(Context context, AttributeSet attrs) {
			super(context, attrs);
			setAnimationType(1);
		}

		public LinearBar(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			setAnimationType(-1);
		}

		public void setBounds(Rect bounds){
			this.bounds=bounds;
		}

		public void setColor(String color){
			this.color=color;
		}
		
		/**
		 * The shade's last corner and the light face's top use x = height/2 and y = 0 directly.
		 * These match the slanted offsets only because initBars places bounds at the origin.
		 */
		@Override
		protected void onDraw(Canvas canvas){
			super.onDraw(canvas);
			Paint barPaint=new Paint();
			barPaint.setAntiAlias(true);
			barPaint.setColor(Color.parseColor(color));
			canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, barPaint);
			
			Paint shadPaint=new Paint();
			shadPaint.setAntiAlias(true);
			shadPaint.setColor(parseShadeColor(color));
			Path shad=new Path();
			shad.moveTo(bounds.left, bounds.bottom);
			shad.lineTo(bounds.right, bounds.bottom);
			shad.lineTo(bounds.right+bounds.height()/2, bounds.bottom+bounds.height()/2);
			shad.lineTo(bounds.height()/2, bounds.bottom+bounds.height()/2);
			shad.lineTo(bounds.left, bounds.bottom);
			shad.close();
			canvas.drawPath(shad, shadPaint);
			
			Paint lightPaint=new Paint();
			lightPaint.setAntiAlias(true);
			lightPaint.setColor(parseLightColor(color));
			Path light=new Path();
			light.moveTo(bounds.right, 0);
			light.lineTo(bounds.right+bounds.height()/2, bounds.height()/2);
			light.lineTo(bounds.right+bounds.height()/2, bounds.bottom+bounds.height()/2);
			light.lineTo(bounds.right, bounds.bottom);
			light.lineTo(bounds.right, 0);
			light.close();
			canvas.drawPath(light, lightPaint);
			
		}
		
		@Override
		public ChartLabel getData() {
			return series;
		}

		@Override
		public void showPressed() {
			// toTransparent swaps "#FF" for "#88", lowering the alpha of an opaque colour;
			// showNormal and showDefault swap it back. Colours without "#FF" stay unchanged.
			setColor(toTransparent(color));
			invalidate();
		}

		@Override
		public void showNormal() {
			setColor(toOpaque(color));
			invalidate();
		}

		@Override
		public void showDefault() {
			setColor(toOpaque(color));
			invalidate();
		}
	}
	
	// Darkens each hex digit after the "#AA" prefix by one step
	public static int parseShadeColor(String color){
		// For example, "#FF8899AA" becomes "#FF778899". The first three characters are kept, and
		// lowercase letters also step down, so "b" becomes "a".
		String ext=color.substring(0,3);
		for(int i=3;i<color.length();i++){
			if(color.charAt(i)=='A' || color.charAt(i)=='a'){
				ext+='9';
			}else if(color.charAt(i)=='0'){
				ext+='0';
			}else{
				ext+=(char)(color.charAt(i)-1);
			}
		}
		return Color.parseColor(ext);
	}

	/**
	 * Steps each character down by two, except that A becomes 9, B becomes 8, and 1 and 0 become
	 * 0: "#FF8899AA" becomes "#FF667799".
	 */
	public static int parseLightColor(String color){
				String ext=color.substring(0,3);
				for(int i=3;i<color.length();i++){
					if(color.charAt(i)=='A' || color.charAt(i)=='a'){
						ext+='9';
					}else if(color.charAt(i)=='B' || color.charAt(i)=='b'){
						ext+='8';
					}else if(color.charAt(i)=='1'){
						ext+='0';
					}else if(color.charAt(i)=='0'){
						ext+='0';
					}else{
						ext+=(char)(color.charAt(i)-2);
					}
				}
				return Color.parseColor(ext);
	}
	
	public static String toTransparent(String color){
		return color.replace("#FF", "#88");
	}
	
	public static String toOpaque(String color){
		return color.replace("#88", "#FF");
	}
}
