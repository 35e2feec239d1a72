/*
 * Draws an analog clock from five bitmaps (three hands, a face and a centre cap), all fitted to a
 * square as wide as the view. The time arrives from outside. startTicking schedules a repeating
 * alarm whose broadcast reaches TimeReceiver, which calls the static refreshClock. refreshClock
 * copies the current time into the hours, minutes and seconds fields of the static instance and
 * requests a redraw, and onDraw turns those three fields into rotation angles.
 */
package com.quanorel.ingage.app.widget;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.Calendar;

public class ClockView extends View {
	
	/**
	 * Receives the repeating broadcast set up by startTicking; it holds no view reference and
	 * reaches the clock only through the static instance.
	 */
	public static class TimeReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			refreshClock();
		}
		
	}

	/**
	 * Holds the most recently constructed or attached ClockView until it is detached. refreshClock
	 * updates only this one.
	 */
	public static ClockView instance;
	Context context;
	long lastUpdate = 0;

	Bitmap secondHand = null;

	Bitmap minuteHand = null;

	Bitmap hourHand = null;

	Bitmap clockFace = null;

	Bitmap clockCenter = null;
	private int basePadding = 0;
	int radius;
	int arcRadius = 80;
	int arcWidth = 40;
	int pivotSize = 16;
	int strokeWidth = 10;

	int centerX;

	int hours;

	int minutes;

	int seconds;

	private Paint paint;

	RectF bounds;

	boolean enabled = true;

	int offsetX;

	int offsetY;

	public ClockView(Context context) {
		this(context, null);
	}

	public ClockView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * All five bitmaps are decoded once here, so onDraw only transforms and draws them. The view
	 * also registers itself as the instance, so the receiver can reach it before it is attached.
	 */
	public ClockView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		secondHand = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.miaozhen);
		minuteHand = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.fenzhen);
		hourHand = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.shizhen);
		clockFace = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.clockback);
		clockCenter = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.clockcenter);
		this.context = context;
		instance = this;
		paint = new Paint();
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		centerX = (getWidth()) / 2;
		radius = centerX - basePadding;

		paint.setStrokeWidth(strokeWidth - 5);

		radius -= arcRadius;
		radius -= 5;
		Paint clockPaint = new Paint();
		clockPaint.setAntiAlias(true);
		// Square of the view's width; its vertical centre, (top + bottom) / 2, equals width / 2,
		// and every hand is translated relative to that point.
		Rect dst = new Rect();
		dst.left = 0;
		dst.right = getWidth() + 0;
		dst.top = 0;
		dst.bottom = getWidth() + 0 + 0;
		
		int secondWidth = secondHand.getWidth();
		// Each hand's pivot row is a fixed fraction of its bitmap height. For example, a
		// 396-pixel-tall second hand gives row 314, and its rotate and translate both use 314 -
		// 314/4 = 236 with integer division.
		int secondPivot = secondHand.getHeight() * 314 / 396;
		float h = 0.7929293f;
		// post* calls append, so each pixel is first scaled, then rotated about the given point,
		// then shifted by the translate.
		Matrix m = new Matrix();
		m.postScale(h, h);
		// seconds already holds degrees, because refreshClock stores second × 6, so it is used as
		// the angle directly.
		m.postRotate(seconds,secondWidth / 2, secondPivot - (secondPivot/4));// 注意pivot参数
		m.postTranslate(getWidth() / 2 - secondWidth / 2, (dst.bottom + dst.top) / 2 - secondPivot + (secondPivot/4));// 关键，pivot用来确定旋转点
		canvas.drawBitmap(secondHand, m, clockPaint);
		
		int minuteWidth = minuteHand.getWidth();
		int minutePivot = minuteHand.getHeight() * 299 /396;
		
		float w = 0.7550505f;
		Matrix m2 = new Matrix();
		// Minute angle is 6° per minute plus the second hand's degrees / 60. For example, 10 min
		// 30 s gives seconds = 180 and 60 + 3 = 63°.
		float rot = (float)seconds/ 60 + minutes * 6;
		m2.postScale(w, w);
		m2.postRotate(rot,minuteWidth / 2, minutePivot );// 注意pivot参数
		m2.postTranslate(getWidth() / 2 - minuteWidth / 2, (dst.bottom + dst.top) / 2 - minutePivot );// 关键，pivot用来确定旋转点
		
		canvas.drawBitmap(minuteHand, m2, clockPaint);
		
		
		int hourWidth = hourHand.getWidth();
		int hourPivot = hourHand.getHeight() * 231 /396;
		
		float h2 = 0.5833333f;
		Matrix m3 = new Matrix();
		// Integer arithmetic gives 30° per hour plus minutes × 30 / 60, truncated. So 3:30 gives
		// 90 + 15 = 105°, and 3:31 also gives 105° (930 / 60 = 15).
		float rot2 = hours * 360 / 12 + (minutes * 360 / 12) / 60;
		m3.postScale(h2, h2);
		m3.postRotate(rot2,hourWidth / 2, hourPivot );// 注意pivot参数
		m3.postTranslate(getWidth() / 2 - hourWidth / 2, (dst.top + dst.bottom) / 2 - hourPivot );// 关键，pivot用来确定旋转点
		
		canvas.drawBitmap(hourHand, m3, clockPaint);
		
		
		int rectRadius = getWidth();
		Rect clockDst = new Rect();
		clockDst.top = 0;
		clockDst.left = 0;
		clockDst.bottom = rectRadius;
		clockDst.right = rectRadius;

		Rect faceSrc = new Rect();
		faceSrc.top = 0;
		faceSrc.left = 0;
		faceSrc.bottom = clockFace.getWidth();
		faceSrc.right = clockFace.getWidth();
		// Drawn after the hands, so it paints over them and the hands show only where the face
		// bitmap is transparent. The source rect takes a square from the face's top-left using its
		// width for both sides.
		canvas.drawBitmap(clockFace, faceSrc, clockDst, clockPaint);

		// Centre cap is a square 39/791 of the view width, centred in the width-square. A
		// 791-pixel-wide view gives a 39-pixel cap with its corner at (376, 376).
		clockDst.top = (getWidth() - (getWidth() * 39 / 791)) / 2;
		clockDst.left = (getWidth() - (getWidth() * 39 / 791)) / 2;
		clockDst.bottom = clockDst.top + getWidth() * 39 / 791;
		clockDst.right = clockDst.left + getWidth() * 39 / 791;
		faceSrc.top = 0;
		faceSrc.left = 0;
		faceSrc.bottom = clockCenter.getWidth();
		faceSrc.right = clockCenter.getWidth();
		canvas.drawBitmap(clockCenter, faceSrc, clockDst, clockPaint);

		paint.setStrokeWidth(strokeWidth);

		radius = centerX - basePadding;

		radius -= arcRadius;
		radius -= 50;
		radius = centerX - basePadding;
		radius -= arcRadius;
		radius -= 120;
		radius = centerX - basePadding;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		instance = this;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cleared only while this view is still the registered one, so detaching an older clock
		// does not unregister a newer one that replaced it.
		if (instance == this) {
			instance = null;
		}
	}

	// Schedules a broadcast to TimeReceiver every second
	public void startTicking() {
		Context ctx = this.context.getApplicationContext();
		Intent intent = new Intent(ctx, TimeReceiver.class);
		// Repeats every 1000 ms with RTC, starting now: ticks come only while the device is awake,
		// none wakes it. stopTicking must build the same PendingIntent (same receiver, request
		// code 1) to cancel it.
		IngageApplication.getAlarmManager(getContext()).setRepeating(AlarmManager.RTC, System.currentTimeMillis(), 1000, PendingIntent.getBroadcast(ctx, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT));
	}

	public void stopTicking() {
		Context ctx = this.context.getApplicationContext();
		Intent intent = new Intent(ctx, TimeReceiver.class);
		// Cancels the alarm that matches this PendingIntent; if no ticking was started, nothing is
		// cancelled.
		IngageApplication.getAlarmManager(getContext()).cancel(PendingIntent.getBroadcast(ctx, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT));
	}

	public static void refreshClock()
	{
		try
		{

			// Any exception, including the one raised when no instance is set, is caught and
			// ignored, so such a tick does nothing. isShown also skips clocks that are not visible
			// on screen.
			if (instance.isShown()) {
				DebugLog.logError("refreshClock", "refreshClock");
				Calendar calendar = Calendar.getInstance();
				// Calendar.HOUR already runs 0–11, so % 12 leaves it unchanged. seconds is stored
				// as degrees, so 15 s becomes 90.
				instance.hours = (calendar.get(Calendar.HOUR) % 12);
				instance.minutes = (calendar.get(Calendar.MINUTE));
				instance.seconds=(calendar.get(Calendar.SECOND)*6);
				// Only schedules a redraw; onDraw reads these three fields when it runs.
				instance.postInvalidate();
			}
		}
		catch (Exception e)
		{
		}
		
	
	
	}

}
