/*
 * Custom View that draws a circle filled from the bottom up in proportion to progress/max, with
 * the finished color for the filled cap, the unfinished color for the rest, and
 * prefix+progress+suffix text centered on top. Colors, text size, max, progress, prefix and suffix
 * come from XML attributes at construction and can be changed through setters that each call
 * invalidate(). They are kept across recreation through a Bundle. The invalidate override rebuilds
 * the text paint so new text settings apply on the next draw.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.quanorel.ingage.app.R;

public class CircleProgress extends View {

  /**
   * onMeasure sets this to the full measured size, so both arcs trace the circle inscribed in that
   * box.
   */
  private RectF arcRect = new RectF();
  private Paint paint;
  /**
   * Shared by both arcs, with its color switched between them in onDraw. It keeps the default fill
   * style, so drawArc with useCenter false fills the region between each arc and its chord.
   */
  private Paint arcPaint = new Paint();

  private int textColor;
  private float textSize;

  private int finishedStrokeColor;
  private int unfinishedStrokeColor;

  private int max;
  private int progress = 0;
  private String prefix = "";
  private String suffix = "%";

  private final int defaultFinishedStrokeColor = Color.rgb(66, 145, 241);
  private final int defaultUnfinishedStrokeColor = Color.rgb(204, 204, 204);
  private final int defaultTextColor = Color.WHITE;
  private final float defaultTextSize = spToPx(getResources(),18);
  private final int defaultMax = 100;
  /**
   * Both suggested minimums return this 100 dp value, for example 263 px at density 2.625 after
   * dpToPx's rounding.
   */
  private final int minSize = (int) dpToPx(getResources(), 100);

  // View Attributes
  private static final String SAVED_INSTANCE_KEY = "saved_instance";
  private static final String TEXT_COLOR_KEY = "text_color";
  private static final String TEXT_SIZE_KEY = "text_size";
  private static final String FINISHED_STROKE_COLOR_KEY = "finished_stroke_color";
  private static final String UNFINISHED_STROKE_COLOR_KEY = "unfinished_stroke_color";
  private static final String MAX_KEY = "max";
  private static final String PROGRESS_KEY = "progress";
  private static final String SUFFIX_KEY = "suffix";
  private static final String PREFIX_KEY = "prefix";

  public CircleProgress(Context context) {
    this(context, null);
  }

  public CircleProgress(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Every constructor ends here: attributes are read first, the TypedArray is recycled right
   * after, and then the painters are built.
   */
  public CircleProgress(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.circleProgressAttrs, defStyle, 0);

    initFromAttributes(attributes);
    attributes.recycle();

    initPainters();
  }

  protected void initFromAttributes(TypedArray attributes) {
    // These are raw indices into the circleProgressAttrs styleable and must follow its order: 0
    // progress, 1 max, 2 unfinished color, 3 finished color, 4 text size, 5 text color, 6 prefix,
    // 7 suffix.
    finishedStrokeColor = attributes.getColor(3, defaultFinishedStrokeColor);
    unfinishedStrokeColor = attributes.getColor(2, defaultUnfinishedStrokeColor);
    textColor = attributes.getColor(5, defaultTextColor);
    textSize = attributes.getDimension(4, defaultTextSize);

    // setMax must come before setProgress, because max is still 0 until then and setProgress
    // compares against getMax and takes the remainder by it.
    setMax(attributes.getInt(1, defaultMax));
    setProgress(attributes.getInt(0, 0));

    // A null value keeps the field defaults, "" for the prefix and "%" for the suffix.
    if (attributes.getString(6) != null) {
      setPrefix(attributes.getString(6));
    }

    if (attributes.getString(7) != null) {
      setSuffix(attributes.getString(7));
    }
  }

  protected void initPainters() {
    // A new TextPaint is built on every call so the current text color and size apply; arcPaint is
    // reused, and only its anti-aliasing is set here.
    paint = new TextPaint();
    paint.setColor(textColor);
    paint.setTextSize(textSize);
    paint.setAntiAlias(true);

    arcPaint.setAntiAlias(true);
  }

  @Override
  public void invalidate() {
    // Every setter ends here, so the painters reflect the current text settings before each
    // redraw.
    initPainters();
    super.invalidate();
  }

  public int getProgress() {
    return progress;
  }

  public void setProgress(int progress) {
    this.progress = progress;
    // Values above max wrap around: 130 with max 100 becomes 30. Exactly max is kept, and values
    // below 0 are stored as they are.
    if (this.progress > getMax()) {
      this.progress %= getMax();
    }
    invalidate();
  }

  public int getMax() {
    return max;
  }

  public void setMax(int max) {
    // Zero or negative values are ignored, which leaves the previous max in place.
    if (max > 0) {
      this.max = max;
      invalidate();
    }
  }

  public float getTextSize() {
    return textSize;
  }

  public void setTextSize(float textSize) {
    this.textSize = textSize;
    invalidate();
  }

  public int getTextColor() {
    return textColor;
  }

  public void setTextColor(int textColor) {
    this.textColor = textColor;
    invalidate();
  }

  public int getFinishedStrokeColor() {
    return finishedStrokeColor;
  }

  public void setFinishedStrokeColor(int finishedStrokeColor) {
    this.finishedStrokeColor = finishedStrokeColor;
    invalidate();
  }

  public int getUnfinishedStrokeColor() {
    return unfinishedStrokeColor;
  }

  public void setUnfinishedStrokeColor(int unfinishedStrokeColor) {
    this.unfinishedStrokeColor = unfinishedStrokeColor;
    invalidate();
  }

  public String getPrefix() {
    return prefix;
  }

  public void setPrefix(String prefix) {
    this.prefix = prefix;
    invalidate();
  }

  public String getSuffix() {
    return suffix;
  }

  public void setSuffix(String suffix) {
    this.suffix = suffix;
    invalidate();
  }

  public String getText() {
    // For example, "" + 40 + "%" gives "40%".
    return getPrefix() + getProgress() + getSuffix();
  }

  @Override
  protected int getSuggestedMinimumHeight() {
    return minSize;
  }

  @Override
  protected int getSuggestedMinimumWidth() {
    return minSize;
  }

  public float getProgressFraction() {
    // Uses float division, so 25 of 100 gives 0.25.
    return (float)getProgress()/getMax();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    arcRect.set(0,0,MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));

    setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected void onDraw(Canvas canvas) {

    // Height of the filled cap measured up from the bottom: progress 25 of 100 on a 200 px tall
    // view gives 50 px.
    float heigt = (float) getProgress()/getMax()*getHeight();

    float r = getWidth()/2f;

    // Half-angle in degrees of the cap's arc around the bottom point. With r = 100 and a 50 px
    // cap, acos(0.5) gives 60°; progress 50 gives acos(0) = 90°, the lower half; full progress
    // gives 180°.
    float angle = (float) (Math.acos((r-heigt)/r) * 180 / Math.PI);

    arcPaint.setColor(getUnfinishedStrokeColor());
    // Angles run clockwise from 3 o'clock, so 90 is the bottom. This sweep starts at the cap's
    // left edge and runs over the top to the cap's right edge.
    canvas.drawArc(arcRect, 90f + angle, 360 - angle*2, false, arcPaint);

    canvas.save();
    // Rotating 180° about the center turns the start 270 - angle into 90 - angle, so the finished
    // sweep of 2*angle covers exactly the bottom cap. save/restore keeps the rotation off the
    // text.
    canvas.rotate(180,getWidth()/2,getHeight()/2);
    arcPaint.setColor(getFinishedStrokeColor());
    canvas.drawArc(arcRect, 270 - angle, angle*2, false, arcPaint);
    canvas.restore();

    String text = getText();

    if (!TextUtils.isEmpty(text)) {

      // ascent is negative, so this sum is minus the text height; subtracting it puts the baseline
      // half that height below the middle of a width-sized box, which centers the text vertically.
      float textHeight = paint.descent() + paint.ascent();
      float textBaseline = (getWidth() - textHeight) / 2.0f;
      canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2.0f, textBaseline, paint);
    }
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    final Bundle bundle = new Bundle();
    // Superclass state is nested under its own key so onRestoreInstanceState can hand it back
    // unchanged.
    bundle.putParcelable(SAVED_INSTANCE_KEY, super.onSaveInstanceState());
    bundle.putInt(TEXT_COLOR_KEY, getTextColor());
    bundle.putFloat(TEXT_SIZE_KEY, getTextSize());
    bundle.putInt(FINISHED_STROKE_COLOR_KEY, getFinishedStrokeColor());
    bundle.putInt(UNFINISHED_STROKE_COLOR_KEY, getUnfinishedStrokeColor());
    bundle.putInt(MAX_KEY, getMax());
    bundle.putInt(PROGRESS_KEY, getProgress());
    bundle.putString(SUFFIX_KEY, getSuffix());
    bundle.putString(PREFIX_KEY, getPrefix());
    return bundle;
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    if (state instanceof Bundle) {
      final Bundle bundle = (Bundle) state;
      // Painters are rebuilt once the colors and size are back, and max is restored before
      // progress for the same reason as in initFromAttributes. Prefix and suffix are assigned
      // directly after the last invalidate.
      textColor = bundle.getInt(TEXT_COLOR_KEY);
      textSize = bundle.getFloat(TEXT_SIZE_KEY);
      finishedStrokeColor = bundle.getInt(FINISHED_STROKE_COLOR_KEY);
      unfinishedStrokeColor = bundle.getInt(UNFINISHED_STROKE_COLOR_KEY);
      initPainters();
      setMax(bundle.getInt(MAX_KEY));
      setProgress(bundle.getInt(PROGRESS_KEY));
      prefix = bundle.getString(PREFIX_KEY);
      suffix = bundle.getString(SUFFIX_KEY);
      super.onRestoreInstanceState(bundle.getParcelable(SAVED_INSTANCE_KEY));
      return;
    }
    super.onRestoreInstanceState(state);
  }

  public static float dpToPx(Resources resources, float dpValue) {
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    // The +0.5 rounds when the caller casts to int: 100 dp at density 2.625 gives 262.5 + 0.5 =
    // 263.
    return dpValue * displayMetrics.density + 0.5f;
  }

  public static float spToPx(Resources resources, float spValue) {
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    // scaledDensity includes the user's font scale, so 18 sp at 3.0 gives 54 px; no rounding is
    // added here.
    return spValue * displayMetrics.scaledDensity;
  }


}
