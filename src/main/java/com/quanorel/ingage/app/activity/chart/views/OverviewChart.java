/*
 * Draws a half-circle gauge from three overlapping arcs, a needle bitmap rotated by needleAngle,
 * min and max percentages at the arc ends, and the current value in the middle. Sizes come from
 * the display width on the first draw. That first draw, like setValue, posts an OverviewAnimator
 * on a new Handler.
 */
package com.quanorel.ingage.app.activity.chart.views;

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

public class OverviewChart extends RelativeLayout{

	public long minValue=0;
	public long maxValue=120;
	long currentValue=0;
	public OverviewChart(Context context) {
		super(context);
	}

	public OverviewChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	RectF arcBounds=new RectF(); 
	/**
	 * Stroke is an eighth of the display width and radius is 150/640 of it, so a 640-pixel display
	 * gives 80 and 150. The bounds are a square inset by radius inside a view-width square. The
	 * context must be an Activity.
	 */
	public void initLayout(){
		displayWidth=((Activity)getContext()).getWindowManager().getDefaultDisplay().getWidth();
		strokeWidth=displayWidth*80/640;
		radius=displayWidth*100/640*3/2;
		arcBounds.left=radius;
		arcBounds.right=getWidth()-radius;
		arcBounds.top=radius;
		arcBounds.bottom=getWidth()-2*radius+radius;
		stickBitmap=NBSBitmapFactoryInstrumentation.decodeResource(getResources(),R.drawable.overview_stick);
	}
	
	int strokeWidth;
	int radius;
	Bitmap stickBitmap;
	int displayWidth;
	
	public float valueToAngle(float value){
		// Scales value over the max-min span and caps the result at 180: with 0 and 120, a value
		// of 60 gives 90.
		return !(value>maxValue-minValue)?180.0f*value/(maxValue-minValue):180.0f;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(displayWidth<=0){
			initLayout();
		}
		Paint p1=new Paint();
		p1.setAntiAlias(true);
		p1.setStyle(Paint.Style.STROKE);
		p1.setStrokeWidth(strokeWidth);
		p1.setColor(Color.parseColor("#FFfc5351"));
		
		Paint p2=new Paint();
		p2.setAntiAlias(true);
		p2.setStyle(Paint.Style.STROKE);
		p2.setStrokeWidth(strokeWidth);
		p2.setColor(Color.parseColor("#FFfedc5c"));
		
		Paint p3=new Paint();
		p3.setAntiAlias(true);
		p3.setStyle(Paint.Style.STROKE);
		p3.setStrokeWidth(strokeWidth);
		p3.setColor(Color.parseColor("#FF45b17a"));
		
		PaintFlagsDrawFilter pfd=new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG  | Paint.FILTER_BITMAP_FLAG);
		canvas.setDrawFilter(pfd);
		// Arcs start at the left end and sweep clockwise. Each shorter arc covers the longer one,
		// leaving bands of 92, 59 and 29 degrees.
		canvas.drawArc(arcBounds, -180, 180, false, p3);
		canvas.drawArc(arcBounds, -180, 151, false, p2);
		canvas.drawArc(arcBounds, -180, 92, false, p1);

		int dx=stickBitmap.getWidth();
		int dy=stickBitmap.getHeight();
		Matrix m=new Matrix();
		// The bitmap pivots on its bottom centre, which is then moved to the view's horizontal
		// centre and the arc's vertical centre. Angle 0 turns it 90 degrees counter-clockwise and
		// 180 turns it 90 degrees clockwise.
		m.postRotate(needleAngle-90, dx/2,dy);
		m.postTranslate(getWidth()/2-dx/2, (arcBounds.bottom+arcBounds.top)/2-dy);
		canvas.drawBitmap(stickBitmap,m,new Paint());

		if(handler==null){
			startRefresh();
		}
		
		Paint op=new Paint();
		op.setTextSize(30);
		op.setColor(Color.parseColor("#FF333333"));
		float offset=op.measureText(minValue+"%");
		// leftDis is twice arcBounds.left, so (leftDis-offset)/2 centres the label on the arc's
		// left end.
		float leftDis=((arcBounds.left-strokeWidth/2)+(arcBounds.left+strokeWidth/2));
		canvas.drawText(minValue+"%",(leftDis-offset)/2,arcBounds.centerY()+getResources().getDimensionPixelSize(R.dimen.dp_20),op);
		float leftDis2=((arcBounds.right-strokeWidth/2)+(arcBounds.right+strokeWidth/2));
		offset=op.measureText(maxValue+"%");
		canvas.drawText(maxValue+"%",(leftDis2-offset)/2,arcBounds.centerY()+getResources().getDimensionPixelSize(R.dimen.dp_20),op);
		
		op=new Paint();
		op.setTextSize(50);
		op.setColor(Color.parseColor("#FF333333"));
		offset=op.measureText(currentValue+"%");
		leftDis=getWidth();
		canvas.drawText(currentValue+"%",(arcBounds.centerX())-offset/2,(arcBounds.centerY())+getResources().getDimensionPixelSize(R.dimen.dp_35), op);
	}
	
	public int angleOf(long value){
		return 0;
	}
	
	int needleAngle=0;
	public void setNeedleAngle(int angle){
		this.needleAngle=angle;
		invalidate();
	}
	Handler handler;
	Runnable refreshTask;
	
	public void setValue(long value){
		needleAngle=0;
		this.currentValue=value;
		startRefresh();
		invalidate();
	}
	
	/**
	 * Handler() binds to the calling thread's looper. Removing the old task first stops a pending
	 * post of it from running beside the new one.
	 */
	public void startRefresh(){
		if(handler!=null&&refreshTask!=null){
			handler.removeCallbacks(refreshTask);
		}
		handler=new Handler();
		refreshTask=new OverviewAnimator(this);
		handler.post(refreshTask);
	}
	
	
}
