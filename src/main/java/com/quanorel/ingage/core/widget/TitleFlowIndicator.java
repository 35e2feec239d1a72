/*
 * Draws a row of page titles that scroll with a SlideShowOneByOne, each laid one view-width apart
 * and shifted by the slideshow's scroll offset, with titles that would leave the view pinned to
 * its edges. The title whose center is near the view's center uses the selected paint, each
 * title's underline fades with distance from center, and a red badge shows a per-title count.
 * setTitles and setSlideShow must both be called before any draw or touch, since onDraw and
 * onTouch read titleResIds, badgeCounts and slideShow. onPageScrolled and onPageSelected feed the
 * offset and current position that drive each redraw, and touching a title switches the slideshow
 * to that screen.
 */
package com.quanorel.ingage.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.AppResources;

import java.util.ArrayList;

public class TitleFlowIndicator extends TextView implements View.OnTouchListener, SlideShowCallback {
    /**
     * Serves as the default verticalPadding and also as the minimum gap tested when titles overlap
     * in getTitleRects.
     */
    private final static float DEFAULT_TOP_OFFSET = 10;
    private final static float DEFAULT_PADDING = 0;
    private final static int DEFAULT_SELECTED_COLOR = 0xff5092bd;
    private final static boolean DEFAULT_FAKE_BOLD = false;
    private final static int DEFAULT_TEXT_COLOR = 0xff525252;
    private final static int DEFAULT_TEXT_SIZE = 18;
    private final static float DEFAULT_LINE_WIDTH = 4.0f;
    private final static int DEFAULT_LINE_COLOR = 0xffffc445;
    private final static float DEFAULT_SPACING = 10;
    /**
     * Values of the android:typeface attribute read by the two-argument constructor.
     */
    private final static int TYPEFACE_SANS = 1;
    private final static int TYPEFACE_SERIF = 2;
    private final static int TYPEFACE_MONOSPACE = 3;
    private float verticalPadding;
    private float edgePadding;
    private float itemSpacing;
    private Typeface typeface;

    /**
     * Last horizontal scroll reported by onPageScrolled; it is subtracted from every title's x
     * position.
     */
    private int scrollOffset = 0;
    /**
     * Index of the selected page; getTitleRects places this title first and lays its neighbours
     * out from it, so it must stay below the slideshow's child count.
     */
    private int currentPosition = 0;
    private SlideShowOneByOne slideShow;
    /**
     * String resource ids, one per slideshow child, set by setTitles.
     */
    private int[] titleResIds;
    /**
     * Badge count per title, same length as titleResIds; zero or negative hides the badge and
     * above 99 shows 99+.
     */
    private int[] badgeCounts;
    private float lineWidth;
    private Paint normalPaint;
    private Paint selectedPaint;
    private Paint indicatorPaint;
    private Paint strokePaint;
    /**
     * Rebuilt on every draw.
     */
    private Path indicatorPath;

    Paint badgeTextPaint;
    Paint badgeBackgroundPaint;


    public TitleFlowIndicator(Context context) {
        super(context);
        // This constructor leaves verticalPadding, edgePadding and itemSpacing at 0 and typeface
        // null, and the size 18 is taken as raw pixels by Paint.
        initPaints(DEFAULT_TEXT_COLOR, DEFAULT_TEXT_SIZE, DEFAULT_SELECTED_COLOR, DEFAULT_FAKE_BOLD,
                DEFAULT_TEXT_SIZE, DEFAULT_LINE_WIDTH, DEFAULT_LINE_COLOR);
    }

    public TitleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Framework attributes are read straight from the android namespace; typeface defaults to
        // 0 and textStyle to NORMAL.
        int typefaceIndex = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "typeface", 0);
        int styleIndex = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL);

        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.TitleFlowIndicator);
        a.getString(AppResources.Styleable.TitleFlowIndicator_titles);

        final int defaultLineColor = DEFAULT_LINE_COLOR;
        final int lineColor = a.getColor(AppResources.Styleable.TitleFlowIndicator_lineColor, defaultLineColor);
        // getDimension converts declared units to pixels; the defaults are returned as given and
        // treated as pixels.
        lineWidth = a.getDimension(AppResources.Styleable.TitleFlowIndicator_lineWidth, DEFAULT_LINE_WIDTH);
        verticalPadding = a.getDimension(AppResources.Styleable.TitleFlowIndicator_verticalPadding, DEFAULT_TOP_OFFSET);
        final int defaultSelectedColor = DEFAULT_SELECTED_COLOR;
        final int selectedColor = a.getColor(AppResources.Styleable.TitleFlowIndicator_selectedColor, defaultSelectedColor);
        final boolean defaultBold = DEFAULT_FAKE_BOLD;
        final boolean boldText = a.getBoolean(AppResources.Styleable.TitleFlowIndicator_selectedBold, defaultBold);
        final int defaultTextColor = DEFAULT_TEXT_COLOR;
        final int textColor = a.getColor(AppResources.Styleable.TitleFlowIndicator_textColor, defaultTextColor);
        final float textSize = a.getDimension(AppResources.Styleable.TitleFlowIndicator_textSize, DEFAULT_TEXT_SIZE);
        itemSpacing = a.getDimension(AppResources.Styleable.TitleFlowIndicator_itemSpacing, DEFAULT_SPACING);
        edgePadding = a.getDimension(AppResources.Styleable.TitleFlowIndicator_edgePadding, DEFAULT_PADDING);
        a.recycle();

        // textSize is passed for both sizes, so the normal and selected paints differ only in
        // color and fake bold.
        initPaints(textColor, textSize, selectedColor, boldText, textSize, lineWidth, lineColor);

        typeface = getTypefaceForStyle(typefaceIndex);
        // Typeface.create applies the textStyle, such as bold or italic, on top of the chosen
        // family.
        typeface = Typeface.create(typeface, styleIndex);
    }

    /**
     * Resets every badge count to zero; ids needs one entry per slideshow child.
     */
    public void setTitles(int[] ids) {
        titleResIds = ids;
        badgeCounts = new int[ids.length];
    }

    /**
     * setTitles must run first, or badgeCounts is null; index must be within the titles passed
     * there.
     */
    public void setBadgeCount(int index, int count) {
        badgeCounts[index] = count;
        invalidate();
    }

    /**
     * Builds every paint from scratch; normTextBold applies only to the selected paint.
     */
    private void initPaints(int textColor, float textSize, int selectedColor,
                            boolean normTextBold, float normTextSize, float lineWidth, int lineColor) {
        normalPaint = new Paint();
        normalPaint.setColor(textColor);
        normalPaint.setTextSize(textSize);
        normalPaint.setAntiAlias(true);

        selectedPaint = new Paint();
        selectedPaint.setColor(selectedColor);
        selectedPaint.setTextSize(normTextSize);
        selectedPaint.setFakeBoldText(normTextBold);
        selectedPaint.setAntiAlias(true);

        // initialize the indicatorPaint
        indicatorPaint = new Paint();
        indicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // indicatorPaint strokes the full-width baseline, and its color also feeds every per-title
        // underline.
        indicatorPaint.setStrokeWidth(lineWidth);
        indicatorPaint.setColor(lineColor);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setColor(lineColor);

        // Both constructors call this, so each instance routes touches to its own onTouch.
        setOnTouchListener(this);

        badgeTextPaint = new Paint();
        badgeTextPaint.setColor(Color.WHITE);


        badgeBackgroundPaint = new Paint();
        badgeBackgroundPaint.setColor(Color.RED);
        badgeBackgroundPaint.setAntiAlias(true);

        badgeTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        badgeTextPaint.setAntiAlias(true);
        // Badge text is the normal size minus four badge insets, e.g. 18 px text with a 2 px inset
        // gives 10 px.
        badgeTextPaint.setTextSize(normalPaint.getTextSize() - this.getResources().getDimensionPixelSize(AppResources.DimenResources.badge_inset) * 4);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ArrayList<Rect> rects = getTitleRects();


        // top is the baseline's y near the bottom edge; lineWidth % 2 == 1 holds only for odd
        // whole widths, e.g. height 100 with width 4 gives 100-1-1 = 98, with width 3 gives 97.5
        // truncated to 97.
        int top = (int) (this.getHeight() - 1 - (lineWidth % 2 == 1 ? lineWidth / 2 : lineWidth / 2 - 1));
        for (int i = 0; i < rects.size(); i++) {
            String title = getTitle(i);

            Rect rect = rects.get(i);
            // Every rect moves 10 px down for drawing; getTitleRects builds fresh rects on each
            // call, so the shift does not accumulate.
            rect.top += 10;
            rect.bottom += 10;
            // A title is drawn only if its left or right edge lies strictly between 0 and
            // getWidth().
            if ((rect.left > 0 && rect.left < this.getWidth())
                    || (rect.right > 0 && rect.right < this.getWidth())) {
                // 选择字体颜色时滑动距离连续变化
                Paint paint = normalPaint;
                // The selected paint follows the title's center being within 20 px of the view's
                // center, not currentPosition, so the highlight switches while titles scroll past.
                if (Math.abs((rect.left + rect.right) / 2 - this.getWidth() / 2) < 20) {
                    paint = selectedPaint;
                }
                // The typeface is set on whichever shared paint is used, keeping both paints in
                // the configured typeface.
                paint.setTypeface(typeface);
                // rect.bottom is the text baseline, so the title is drawn above it.
                canvas.drawText(title, rect.left, rect.bottom, paint);

                // 画指示线条
                Rect line = new Rect(rect.left - 20,
                        top - 5,
                        rect.right + 20, top);
                // 指示条的透明度随着与中线的距离逐渐变化

                // 算出指示条距离父窗口中线的距离
                int disToCenter = this.getWidth() / 2 - line.width() / 2;
                // A line wholly inside the view is scored by how far its left edge is from where a
                // centered line would start; a line crossing either edge gets the full distance
                // and so turns fully transparent.
                int disCurrent = line.left >= 0 && line.right <= this.getWidth() ? Math.abs(disToCenter - line.left) : Math.abs(disToCenter - 0);
                // 计算出指示条应该显示的透明度(比例)
                // 255为正常的透明度
                int lineAlpha = (disToCenter - disCurrent) * 255 / disToCenter;
                // A fresh paint per title leaves indicatorPaint's own alpha untouched for the
                // baseline drawn after the loop.
                Paint tempPaint = new Paint();
                tempPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                tempPaint.setStrokeWidth(lineWidth);
                tempPaint.setColor(indicatorPaint.getColor());
                tempPaint.setAlpha(lineAlpha);
                canvas.drawRect(line, tempPaint);

                // 画 badge
                if (badgeCounts[i] > 0) {
                    String badgeString;
                    // Counts over 99 are capped in the label, which keeps the badge width bounded.
                    if (badgeCounts[i] > 99) {
                        badgeString = "99+";
                    } else {
                        badgeString = Integer.valueOf(badgeCounts[i]).toString();
                    }

                    float textWidth = badgeTextPaint.measureText(badgeString);

                    // The oval runs from just right of the title, widened by badge_padding, across
                    // the label width plus 15 px, and from one text height above the title
                    // baseline to two insets below it.
                    RectF badgeRect = new RectF(
                            rect.right + 5 - this.getResources().getDimensionPixelSize(AppResources.DimenResources.badge_padding),
                            (rect.bottom - normalPaint.getTextSize()),
                            (rect.right + textWidth + 15 + this.getResources().getDimensionPixelSize(AppResources.DimenResources.badge_padding)),
                            rect.bottom + this.getResources().getDimensionPixelSize(AppResources.DimenResources.badge_inset) * 2
                    );

                    canvas.drawOval(badgeRect, badgeBackgroundPaint);

                    float x = badgeRect.left;
                    // The label is centered horizontally in the oval, with its baseline two insets
                    // above the title baseline.
                    canvas.drawText(badgeString, x + (badgeRect.width() - textWidth) / 2,
                            rect.bottom - this.getResources().getDimensionPixelSize(AppResources.DimenResources.badge_inset) * 2,
                            badgeTextPaint);
                }
            }


        }


        // The full-width baseline is drawn after the titles, so it sits on top of their
        // underlines.
        indicatorPath = new Path();

        indicatorPath.moveTo(0, top);

        indicatorPath.lineTo(getWidth(), top);

        indicatorPath.close();

        canvas.drawPath(indicatorPath, indicatorPaint);


    }

    private void alignRectRight(Rect rect, int width) {
        // The right edge is pinned edgePadding inside getWidth().
        rect.right = this.getWidth() - (int) edgePadding;
        // Width is kept, so the rect only slides.
        rect.left = rect.right - width;
    }

    /**
     * Pins the left edge at edgePadding and keeps the width.
     */
    private void alignRectLeft(Rect rect, int width) {
        rect.left = (int) edgePadding;
        rect.right = rect.left + width;
    }

    /**
     * Places each title centered in its own page slot, one view-width apart, then shifts all left
     * by scrollOffset; e.g. view 400 px and title 80 px at offset 0 put title 0 at 160..240 and
     * title 1 at 560..640, and at offset 400 title 1 moves to 160..240.
     */
    private ArrayList<Rect> measureTitles(Paint textPaint) {
        ArrayList<Rect> rects = new ArrayList<Rect>();
        int childCount = slideShow.getChildCount();
        for (int i = 0; i < childCount; i++) {
            Rect currentLine = measureTitle(i, textPaint);
            int textWidth = currentLine.right - currentLine.left;
            int textHeight = currentLine.bottom - currentLine.top;
            currentLine.left = this.getWidth() / 2 - textWidth / 2 - scrollOffset + this.getWidth() * i;
            currentLine.right = textWidth + currentLine.left;
            // Top is reset to 0 so all rects share one row; onDraw adds the vertical shift.
            currentLine.top = 0;
            currentLine.bottom = textHeight;
            rects.add(currentLine);
        }
        return rects;
    }

    /**
     * Width from measureText and height from descent minus ascent, both truncated to int; left and
     * top stay 0.
     */
    private Rect measureTitle(int index, Paint textPaint) {
        String title = getTitle(index);
        Rect rect = new Rect();
        rect.right = (int) textPaint.measureText(title);
        rect.bottom = (int) (textPaint.descent() - textPaint.ascent());
        return rect;

    }

    /**
     * Resolves the string resource on every call; index must be valid in titleResIds.
     */
    private String getTitle(int index) {
        return getContext().getString(titleResIds[index]);
    }

    @Override
    public void onPageScrolled(int horizontal, int vertical, int oldHorizontal, int oldVertical) {
        // Only the horizontal position is used; the vertical and old values are ignored.
        scrollOffset = horizontal;
        invalidate();

    }

    @Override
    public void onPageSelected(int position) {
        // Changes which title getTitleRects places first.
        currentPosition = position;
        invalidate();
    }

    @Override
    public void setSlideShow(SlideShowOneByOne slideShow) {
        this.slideShow = slideShow;
        // Adopts the slideshow's current screen so the first draw matches it.
        currentPosition = slideShow.getCurrentScreen();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // TextView's own measuring is bypassed: width must be exact, and height is exact or
        // derived from the text metrics.
        setMeasuredDimension(measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            // Any mode but EXACTLY throws, so the layout must give this view an exact width such
            // as a fixed size or match_parent.
            throw new IllegalStateException(
                    "slideShowOneByOne can only be used"
                            + " in EXACTLY mode.");
        }

        return result;
    }

    private int measureHeight(int measureSpec) {

        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            // Measure the text (beware: ascent is a negative number)
            Rect mScreenRect = new Rect();
            mScreenRect.bottom = (int) (normalPaint.descent() - normalPaint
                    .ascent());
            // Example: descent minus ascent 24 px, verticalPadding 10, lineWidth 4 gives
            // 24+10+4+10 = 48 px; the final 10 matches the 10 px downward shift in onDraw.
            result = mScreenRect.bottom - mScreenRect.top + (int) verticalPadding + (int) (lineWidth) + 10;
        }
        return result;
    }

    /**
     * Maps android:typeface values to a family; 0 and any unknown value fall back to
     * Typeface.DEFAULT.
     */
    private Typeface getTypefaceForStyle(int styleIndex) {
        Typeface tf = null;
        switch (styleIndex) {
            case TYPEFACE_SANS:
                tf = Typeface.SANS_SERIF;
                break;
            case TYPEFACE_SERIF:
                tf = Typeface.SERIF;
                break;
            case TYPEFACE_MONOSPACE:
                tf = Typeface.MONOSPACE;
                break;
            default:
                tf = Typeface.DEFAULT;
                break;
        }
        return tf;
    }

    /**
     * Starts from the evenly spaced rects, clamps the current title inside the view, then walks
     * outward on each side, pinning titles that overflow an edge and nudging them clear of their
     * inner neighbour; the rects are new on each call.
     */
    private ArrayList<Rect> getTitleRects() {
        ArrayList<Rect> lines = measureTitles(normalPaint);
        int childCount = slideShow.getChildCount();
        Rect rect = lines.get(currentPosition);
        int width = rect.right - rect.left;
        // Left clamping runs before right clamping, so a title too wide for the space ends
        // right-aligned.
        if (rect.left < 0) {
            alignRectLeft(rect, width);
        }
        if (rect.right + edgePadding > this.getWidth()) {
            alignRectRight(rect, width);
        }
        if (currentPosition > 0) {
            int i = currentPosition - 1;
            for (; i >= 0; i--) {
                Rect currentRect = lines.get(i);
                width = currentRect.right - currentRect.left;
                // Only titles hanging off the left edge move; visible ones keep their scrolled
                // position.
                if (currentRect.left < 0) {
                    alignRectLeft(currentRect, width);
                    // Here i is below currentPosition, so the right neighbour always exists and
                    // was already placed by the outward walk.
                    if (i < childCount - 1 && currentPosition != i) {
                        Rect right = lines.get(i + 1);
                        // A pinned title within DEFAULT_TOP_OFFSET of its neighbour moves to end
                        // itemSpacing before it, which can push it off-screen again, e.g.
                        // neighbour left 30, width 80, spacing 10 gives left -60.
                        if (currentRect.right + DEFAULT_TOP_OFFSET > right.left) {
                            currentRect.left = right.left - (width + (int) itemSpacing);
                            currentRect.right = currentRect.left + width;
                        }

                    }
                }
            }
        }
        if (currentPosition < childCount - 1) {
            int i = currentPosition + 1;
            for (; i < childCount; i++) {
                Rect currentRect = lines.get(i);
                width = currentRect.right - currentRect.left;
                // Mirror of the left walk: only titles past the right edge, after edgePadding,
                // move.
                if (currentRect.right + edgePadding > this.getWidth()) {
                    alignRectRight(currentRect, width);
                    if (i > 0 && currentPosition != i) {
                        Rect left = lines.get(i - 1);
                        // A pinned title within DEFAULT_TOP_OFFSET of its left neighbour starts
                        // itemSpacing after it, e.g. neighbour right 370 with spacing 10 gives
                        // left 380.
                        if (currentRect.left - DEFAULT_TOP_OFFSET < left.right) {
                            currentRect.left = left.right + (int) itemSpacing;
                            currentRect.right = currentRect.left + width;
                        }

                    }
                }
            }
        }
        return lines;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        ArrayList<Rect> rects = getTitleRects();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int foundItemIndex = -1;
            for (int i = 0; i < rects.size(); i++) {
                Rect bounds = rects.get(i);
                // Hit boxes run from the row top to the view's bottom, so the underline area
                // counts as part of each title.
                bounds.bottom = this.getHeight();
                // Overlapping boxes resolve to the highest index because the loop keeps the last
                // match.
                if (bounds.contains((int) event.getX(), (int) event.getY())) {
                    foundItemIndex = i;
                }
            }
            if (foundItemIndex >= 0) {
                slideShow.setCurrentScreen(foundItemIndex);
            }
        }
        // Returning true consumes every event, so the view's own onTouchEvent is not called.
        return true;
    }


    public void setCurrentItem(int position) {
        // Only the slideshow's screen is set here; currentPosition changes only through
        // onPageSelected or setSlideShow.
        slideShow.setCurrentScreen(position);
    }
}
