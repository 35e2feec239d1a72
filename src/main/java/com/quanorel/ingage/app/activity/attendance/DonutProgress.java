/*
 * A View that draws ring and half-ring progress shapes in one of six modes. Colours, max, progress
 * and widths are read from styled attributes, with defaults. The setters store a value and most of
 * them call invalidate, which is overridden to rebuild all six paints before the redraw. onDraw
 * insets the shared bounds and then dispatches on mode: mode 1 turns progress into an arc angle,
 * modes 2 and 3 turn it into the depth of a filled segment, and modes 4 to 6 ignore progress.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.quanorel.ingage.app.R;

public class DonutProgress extends View
{
  /**
   * Values for setMode; onDraw draws nothing for any other value, including the starting mode 0.
   */
  public static final int MODE_FULL = 1;
  public static final int MODE_SEMI_TOP = 2;
  public static final int MODE_SEMI_BOTTOM = 3;
  public static final int MODE_FILLED_HALF = 4;
  public static final int MODE_OUTLINE_HALF = 5;
  public static final int MODE_FILLED_OUTLINE = 6;
  private Paint primaryStrokePaint;
  private Paint secondaryStrokePaint;
  private Paint primaryFillPaint;
  private Paint secondaryFillPaint;
  private Paint primaryFillStrokePaint;
  private Paint secondaryFillStrokePaint;
  private RectF bounds = new RectF();
  private int progress = 0;
  private final int defaultPrimaryColor = Color.rgb(85, 172, 238);
  private final int defaultSecondaryColor = Color.rgb(199, 210, 220);

  private final int defaultMax = 100;
  /**
   * 100dp in pixels, the size measureDimension falls back on; defaultStrokeWidth is 10dp, the
   * fallback for both widths.
   */
  private final int defaultSize;
  private final float defaultStrokeWidth;
  private int primaryColor;
  private int secondaryColor;
  private float strokeWidth;
  private float borderWidth;
  private int max;
  private int mode = 0;

  public DonutProgress(Context paramContext) {
    this(paramContext, null);
  }

  public DonutProgress(Context paramContext, AttributeSet attrs) {
    this(paramContext, attrs, 0);
  }

  public DonutProgress(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);

    // These must be computed before readAttributes, which uses defaultStrokeWidth as a fallback.
    defaultSize = ((int)dpToPx(getResources(), 100.0F));
    defaultStrokeWidth = dpToPx(getResources(), 10.0F);

    TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.donutProgressAttrs, defStyle, 0);

    readAttributes(styledAttributes);
    styledAttributes.recycle();
    // Needed even though setMax and setProgress may already have invalidated: those calls ran
    // before strokeWidth was read, so their paints have width 0.
    initPaints();
  }

  /**
   * Rebuilds six paints: the primary and secondary colours, each in fill, stroke and
   * fill-and-stroke style. All six use strokeWidth; borderWidth affects only the inset in onDraw.
   */
  protected void initPaints()
  {
    primaryFillPaint = new Paint();
    primaryFillPaint.setColor(primaryColor);
    primaryFillPaint.setStyle(Paint.Style.FILL);
    primaryFillPaint.setAntiAlias(true);
    primaryFillPaint.setStrokeWidth(strokeWidth);

    primaryStrokePaint = new Paint();
    primaryStrokePaint.setColor(primaryColor);
    primaryStrokePaint.setStyle(Paint.Style.STROKE);
    primaryStrokePaint.setAntiAlias(true);
    primaryStrokePaint.setStrokeWidth(strokeWidth);

    primaryFillStrokePaint = new Paint();
    primaryFillStrokePaint.setColor(primaryColor);
    primaryFillStrokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    primaryFillStrokePaint.setAntiAlias(true);
    primaryFillStrokePaint.setStrokeWidth(strokeWidth);

    secondaryFillPaint = new Paint();
    secondaryFillPaint.setColor(secondaryColor);
    secondaryFillPaint.setStyle(Paint.Style.FILL);
    secondaryFillPaint.setAntiAlias(true);
    secondaryFillPaint.setStrokeWidth(strokeWidth);

    secondaryStrokePaint = new Paint();
    secondaryStrokePaint.setColor(secondaryColor);
    secondaryStrokePaint.setStyle(Paint.Style.STROKE);
    secondaryStrokePaint.setAntiAlias(true);
    secondaryStrokePaint.setStrokeWidth(strokeWidth);

    secondaryFillStrokePaint = new Paint();
    secondaryFillStrokePaint.setColor(secondaryColor);
    secondaryFillStrokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    secondaryFillStrokePaint.setAntiAlias(true);
    secondaryFillStrokePaint.setStrokeWidth(strokeWidth);
  }

  /**
   * Attribute indices map as follows: 0 progress, 1 max, 2 secondary colour, 3 primary colour, 4
   * stroke width, 5 border width.
   */
  protected void readAttributes(TypedArray paramTypedArray)
  {
    this.primaryColor = paramTypedArray.getColor(3, defaultPrimaryColor);
    this.secondaryColor = paramTypedArray.getColor(2, defaultSecondaryColor);
    // Max must be set before progress. With max still 0, any progress above 0 would reach progress
    // % 0 in setProgress and throw ArithmeticException.
    setMax(paramTypedArray.getInt(1, defaultMax));
    setProgress(paramTypedArray.getInt(0, 0));
    this.strokeWidth = paramTypedArray.getDimension(4, defaultStrokeWidth);
    this.borderWidth = paramTypedArray.getDimension(5, defaultStrokeWidth);
  }

  /**
   * Every redraw request, including those from the setters, rebuilds the paints first so that
   * colour and width changes take effect.
   */
  @Override
  public void invalidate()
  {
    initPaints();
    super.invalidate();
  }

  public float getStrokeWidth()
  {
    return this.strokeWidth;
  }

  public void setStrokeWidth(float strokeWidth)
  {
    this.strokeWidth = strokeWidth;
    invalidate();
  }

  public float getBorderWidth()
  {
    return this.borderWidth;
  }

  public void setBorderWidth(float borderWidth)
  {
    this.borderWidth = borderWidth;
    invalidate();
  }

  /**
   * Half a turn stands for full progress: progress 50 of max 100 gives 90 degrees, and 100 gives
   * 180.
   */
  private float computeAngle()
  {
    return (float) getProgress() / this.max * 180.0F;
  }

  public int getProgress()
  {
    return progress;
  }

  /**
   * Values above max wrap by modulo: with max 100, 101 becomes 1 and 250 becomes 50, while exactly
   * 100 is kept. Values at or below max, negatives included, are stored as given.
   */
  public void setProgress(int paramInt)
  {
    progress = paramInt;
    if (progress > getMax()) {
      progress %= getMax();
    }
    invalidate();
  }

  /**
   * Same wrap but without invalidate, so the new value appears only at the next redraw.
   */
  public void setProgressSilently(int paramInt)
  {
    progress = paramInt;
    if (progress > getMax())
      progress %= getMax();
  }

  public int getMax()
  {
    return max;
  }

  /**
   * Zero or negative values are ignored and the old max is kept. Once a positive max is set, this
   * keeps the division in computeAngle and the modulo in setProgress away from zero.
   */
  public void setMax(int paramInt)
  {
    if (paramInt > 0) {
      max = paramInt;
      invalidate();
    }
  }

  public int getPrimaryColor()
  {
    return primaryColor;
  }

  public void setPrimaryColor(int paramInt)
  {
    this.primaryColor = paramInt;
    invalidate();
  }

  public int getSecondaryColor()
  {
    return this.secondaryColor;
  }

  public void setSecondaryColor(int paramInt)
  {
    this.secondaryColor = paramInt;
    invalidate();
  }

  @Override
  protected void onMeasure(int paramInt1, int paramInt2)
  {
    setMeasuredDimension(measureDimension(paramInt1), measureDimension(paramInt2));
  }

  /**
   * 1073741824 is MeasureSpec.EXACTLY, whose size is taken as is, and -2147483648 is AT_MOST,
   * which caps the default; any other mode uses the default. At density 2 the default is 200px, so
   * AT_MOST 80 gives 80 and UNSPECIFIED gives 200.
   */
  private int measureDimension(int measureSpec)
  {
    int result = this.defaultSize;
    int specMode = View.MeasureSpec.getMode(measureSpec);
    int specSize = View.MeasureSpec.getSize(measureSpec);

    if (specMode == 1073741824)
    {
      result = specSize;
    }
    else
    {
      if (specMode == -2147483648)
      {
        result = Math.min(result, specSize);
      }

    }

    return result;
  }

  private void drawSecondaryStroke(Canvas canvas) {
    canvas.drawArc(bounds, 0.0F, 180.0F, false, secondaryStrokePaint);
  }

  /**
   * A sweep of 360 draws the whole circle, so this is a full ring in the primary colour.
   */
  private void drawPrimaryStroke(Canvas canvas) {    
    canvas.drawArc(bounds, 180.0F, 360.0F, false, primaryStrokePaint);
  }

  /**
   * Only modes 4 and above invalidate here; modes 1 to 3 appear at the next redraw.
   */
  public void setMode(int paramInt)
  {
    this.mode = paramInt;
    if (MODE_FILLED_HALF <= paramInt)
      invalidate();
  }

  public int getMode()
  {
    return this.mode;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    
    // Strokes are centred on the arc path, so insetting by the wider of the two widths keeps them
    // inside the view: stroke 20 and border 10 give an inset of 20px on every side.
    float borderWidth = Math.max(this.strokeWidth, this.borderWidth);

    this.bounds.set(borderWidth, borderWidth, getWidth() - borderWidth, getHeight() - borderWidth);

    if (this.mode == MODE_FULL)
    {
      drawFullDonut(canvas);
    }
    else if (this.mode == MODE_SEMI_TOP)
    {
      drawHalfDonut(canvas);
    }
    else if (this.mode == MODE_SEMI_BOTTOM)
    {
      drawMirroredHalfDonut(canvas);
    }
    else if (this.mode == MODE_FILLED_HALF)
    {
      // Canvas angles run clockwise from three o'clock. A 180 degree arc from 0 with FILL and no
      // centre fills the lower half disc, and a full outline ring is drawn over it.
      canvas.drawArc(this.bounds, 0.0F, 180.0F, false, this.secondaryFillPaint);
      canvas.drawArc(this.bounds, 180.0F, 360.0F, false, this.secondaryStrokePaint);
    }

    else if (this.mode == MODE_OUTLINE_HALF)//蓝圈灰色部分
    {
      canvas.drawArc(this.bounds, 180.0F, 180.0F, false, this.primaryStrokePaint);
      canvas.drawArc(this.bounds, 0.0F, 180.0F, false, this.secondaryFillStrokePaint);
    }
    else if (this.mode == MODE_FILLED_OUTLINE)
    {
      // As in mode 5, but the lower half uses the primary colour too.
      canvas.drawArc(this.bounds, 180.0F, 180.0F, false, this.primaryStrokePaint);
      canvas.drawArc(this.bounds, 0.0F, 180.0F, false, this.primaryFillStrokePaint);
    }
  }

  /**
   * Draws the secondary ring, then the progress arc from nine o'clock clockwise across the top,
   * then a filled lower half drawn last over the lower part of the ring.
   */
  private void drawFullDonut(Canvas canvas)
  {
    canvas.drawArc(this.bounds, 180.0F, 360.0F, false, this.secondaryStrokePaint);
    canvas.drawArc(this.bounds, 180.0F, computeAngle(), false, this.primaryStrokePaint);
    canvas.drawArc(this.bounds, 0.0F, 180.0F, false, this.secondaryFillPaint);
  }

  private void drawHalfDonut(Canvas canvas) {
    drawPrimaryStroke(canvas);
    canvas.drawArc(this.bounds, 0.0F, 180.0F, false, this.secondaryFillPaint);
    drawSecondaryStroke(canvas);

    // f1 is the fill depth, f2 the radius and f3 half the angle of a chord f1 deep. Progress 50 of
    // 100 in a 200px square gives f1 50 and f2 100; acos(0.5) makes f3 60 degrees.
    float f1 = (float) this.progress / getMax() * getHeight() / 2.0F;
    float f2 = getWidth() / 2.0F; //半径
    float f3 = (float)(Math.acos((f2 - f1) / f2) * 180.0D / 3.141592653589793D);

    // A half turn about the centre moves the segment from 210 to 330 degrees to the bottom,
    // filling 50px up in that example. At full progress in a square f3 is 90, so the whole lower
    // half fills.
    canvas.rotate(180.0F, getWidth() / 2, getHeight() / 2);//半圈，中间转动
    canvas.drawArc(this.bounds, 270.0F - f3, 2.0F * f3, false, this.primaryFillStrokePaint);
  }

  private void drawMirroredHalfDonut(Canvas canvas)
  {
    drawPrimaryStroke(canvas);
    canvas.drawArc(this.bounds, 0.0F, 180.0F, false, this.secondaryFillPaint);
    drawSecondaryStroke(canvas);

    float f1 = (float) this.progress / getMax() * getHeight() / 2.0F;
    float f2 = getWidth() / 2.0F; //半径
    float f3 = (float)(Math.acos((f2 - f1) / f2) * 180.0D / 3.141592653589793D);

    canvas.save();
    canvas.rotate(180.0F, getWidth() / 2, getHeight() / 2);
    // The filled segment shrinks as progress grows: the sweep 180 - 2·f3 covers the whole lower
    // half at progress 0 and nothing at full progress in a square. In the 60 degree example it
    // covers the 60 degrees from 240.
    canvas.drawArc(this.bounds, 180.0F + f3, 180.0F - 2.0F * f3, false, this.primaryFillStrokePaint);
    canvas.restore();
  }

  /**
   * Adding 0.5 lets an int cast round to nearest: 10dp at density 1.75 is 17.5, giving 18.0 and
   * then 18. Callers that do not cast keep the extra 0.5, so defaultStrokeWidth at density 2 is
   * 20.5.
   */
  public static float dpToPx(Resources paramResources, float paramFloat)
  {
    DisplayMetrics metrics = paramResources.getDisplayMetrics();
    float f = paramFloat * metrics.density;
    return f + 0.5F;
  }

  public static float spToPx(Resources paramResources, float paramFloat)
  {
    DisplayMetrics localDisplayMetrics = paramResources.getDisplayMetrics();
    return paramFloat * localDisplayMetrics.scaledDensity;
  }
}
