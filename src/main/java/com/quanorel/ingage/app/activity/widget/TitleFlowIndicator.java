/*
 * A TextView that draws a row of page titles for a ViewFlow, one per adapter item, placed one view
 * width apart and shifted left by the flow's scroll offset so that the current page's title sits
 * in the centre. onScrolled and onSwitched store scrollOffset and selectedIndex and trigger a
 * redraw. Each onDraw measures all titles and pins the selected one and any overflowing neighbours
 * to the edges. It then draws the titles that are partly visible, a full-width bottom line and an
 * upward triangle at the centre.
 */
package com.quanorel.ingage.app.activity.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.R;

import java.util.ArrayList;

/**
 * ViewFlowIndicator which indicates the current screen by the current screen
 * title.
 */
public class TitleFlowIndicator extends TextView implements ViewFlowListener {

    /**
     * Default stroke width of the bottom line; it also sets how far the arrow's base sits above
     * the bottom edge.
     */
    private static final float DEFAULT_LINE_WIDTH = 4.0f;

    /**
     * Default edgePadding, the gap kept between a pinned title and the view edge.
     */
    private static final float DEFAULT_PADDING = 0.0f;

    /**
     * Default titleSpacing, the gap placed between a pinned title and a neighbour it would
     * otherwise overlap.
     */
    private static final float DEFAULT_SPACING = 10.0f;

    private static final int DEFAULT_COLOR = 0xffaaaaaa;

    private static final int DEFAULT_SELECTED_COLOR = 0xffffc445;

    private static final int DEFAULT_LINE_COLOR = 0xffffc445;

    /**
     * Default half-width and height of the centre triangle.
     */
    private static final float DEFAULT_ARROW_SIZE = 10.0f;

    /**
     * It's default text size.
     */
    private static final int DEFAULT_TEXT_SIZE = 15;

    /**
     * It's default normal text is not bold.
     */
    private static final boolean DEFAULT_BOLD = false;
    /**
     * Values matched against the android:typeface attribute in typefaceForStyle; any other value
     * gives Typeface.DEFAULT.
     */
    private static final int TYPEFACE_SANS = 1;
    private static final int TYPEFACE_SERIF = 2;
    private static final int TYPEFACE_MONOSPACE = 3;
    private Paint textPaint;

    private Paint selectedTextPaint;

    private Paint linePaint;

    private Paint arrowPaint;

    private Path path;

    private float lineWidth;

    private Typeface typeface;

    /**
     * ViewFlow horizontal scroll in pixels, set by onScrolled and subtracted from every title's
     * left edge.
     */
    private int scrollOffset = 0;
    private float titleSpacing;
    private float arrowSize;
    private float edgePadding;

    private ViewFlow viewFlow;
    private TitleProvider titleProvider = null;

    /**
     * Index of the title pinned first in onDraw; it must be a valid index into the measured list.
     */
    private int selectedIndex = 0;

    /**
     * Constructor for use from code: all values are defaults, edgePadding stays 0 and typeface
     * stays null, so drawing clears the paint's typeface to the default.
     */
    public TitleFlowIndicator(Context context) {
        super(context);
        lineWidth = DEFAULT_LINE_WIDTH;
        arrowSize = DEFAULT_ARROW_SIZE;
        titleSpacing = DEFAULT_SPACING;
        initPaints(DEFAULT_COLOR, DEFAULT_TEXT_SIZE, DEFAULT_SELECTED_COLOR,
                DEFAULT_BOLD, DEFAULT_TEXT_SIZE, DEFAULT_LINE_WIDTH,
                DEFAULT_LINE_COLOR);
    }

    public TitleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads the standard android:typeface and android:textStyle attributes straight from the
        // attribute set, with 0 when absent.
        int defaultFontTypefaceIndex = attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res/android", "typeface", 0);
        int defaultFontStyle = attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res/android", "textStyle", 0);

        // The numeric indices below address the titleFlowIndicatorAttrs styleable by position, so
        // they must follow its declared order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.titleFlowIndicatorAttrs);
        String typefaceName = typedArray
                .getString(10);
        int selectedColor = typedArray.getColor(
                2,
                DEFAULT_LINE_COLOR);

        lineWidth = typedArray
                .getDimension(
                        7,
                        DEFAULT_LINE_WIDTH);
        arrowSize = typedArray
                .getDimension(
                        9,
                        DEFAULT_ARROW_SIZE);

        // Read as a color despite its name; initPaints uses it for both the bottom line and the
        // arrow.
        int selectedBold = typedArray
                .getColor(
                        8,
                        DEFAULT_LINE_COLOR);
        boolean isNormalBold = typedArray
                .getBoolean(
                        3,
                        DEFAULT_BOLD);

        int textColor = typedArray.getColor(
                5,
                DEFAULT_COLOR);
        float textSize = typedArray
                .getDimension(
                        6,
                        DEFAULT_TEXT_SIZE);

        // 当前文字的字的大小
        float selectedTextSize = typedArray
                .getDimension(
                        4,
                        textSize);

        titleSpacing = typedArray
                .getDimension(
                        0,
                        DEFAULT_SPACING);
        // edgePadding is set only by this constructor.
        edgePadding = typedArray
                .getDimension(
                        1,
                        DEFAULT_PADDING);

        // All attribute reads must happen before this recycle.
        typedArray.recycle();

        initPaints(textColor, textSize, selectedColor, isNormalBold,
                selectedTextSize, lineWidth, selectedBold);

        // A font file named in the attributes is loaded from the app assets; otherwise the
        // android:typeface index picks a system family.
        if (typefaceName != null) {
            typeface = Typeface.createFromAsset(context.getAssets(),
                    typefaceName);

        } else {
            typeface = typefaceForStyle(defaultFontTypefaceIndex);
        }
        // The textStyle flags are applied on top of whichever family was chosen.
        typeface = Typeface.create(typeface, defaultFontStyle);
    }

    /**
     * isNormalBold only makes the selected text fake-bold; the normal text paint never gets bold.
     */
    private void initPaints(int textColor, float textSize, int selectedColor,
                            boolean isNormalBold, float selectedTextSize, float lineWidth,
                            int selectedBold) {
        textPaint = new Paint();
        /**
         * 未选中的颜色+大小
         */
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        /**
         * 选中的颜色+大小
         */
        selectedTextPaint = new Paint();
        selectedTextPaint.setColor(selectedColor);
        selectedTextPaint.setTextSize(selectedTextSize);
        selectedTextPaint.setFakeBoldText(isNormalBold);
        selectedTextPaint.setAntiAlias(true);

        /**
         * 底下的线
         */
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(selectedBold);

        arrowPaint = new Paint();
        arrowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        arrowPaint.setColor(selectedBold);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no ViewFlow or adapter, only one title is laid out ("title 0").
        int viewCount = 1;
        super.onDraw(canvas);

        ArrayList<Rect> bounds = measureTitles(textPaint);

        ViewFlow parent = viewFlow;
        if (parent != null && parent.getAdapter() != null) {
            viewCount = parent.getAdapter().getCount();
        }

        // The selected title is pinned first so that the neighbour passes can compare against its
        // final position.
        Rect bound = bounds.get(selectedIndex);

        int width = bound.right - bound.left;
        // Pinning keeps the title's width; for example, with edgePadding 0, a title at left -30
        // and width 80 becomes 0..80.
        if (bound.left < 0) {
            alignLeft(bound, width);
        }
        int right = (bound.right);
        // Example: view width 480, title 440..520, width 80 and padding 0 give 400..480.
        if (right > this.getWidth()) {
            alignRight(bound, width);
        }

        // Walks the left neighbours from nearest to farthest. Any neighbour past the left edge is
        // pinned there. If that neighbour would then come within 10 px of the title to its right,
        // only its left edge moves, to sit titleSpacing before that title. For example, a right
        // neighbour at 60, nWidth 80 and spacing 10 give left = -30.
        if (selectedIndex > 0) {
            for (int i = selectedIndex - 1; i >= 0; i--) {
                Rect neighbour = bounds.get(i);
                int nWidth = neighbour.right - neighbour.left;
                if (neighbour.left < 0) {
                    alignLeft(neighbour, nWidth);
                    if (i < viewCount - 1 && selectedIndex != i) {
                        Rect rightNeighbour = bounds.get(i + 1);
                        if ((neighbour.right + 10) > rightNeighbour.left) {
                            neighbour.left = rightNeighbour.left
                                    - (nWidth + (int) titleSpacing);
                        }
                    }
                }
            }
        }

        // Mirror pass for right neighbours, nearest first. Any neighbour past the right edge is
        // pinned there. It is then moved to start titleSpacing after the previous title if it
        // would come within 10 px of it; for example, a previous right of 400 gives a left of 410.
        if (selectedIndex < (viewCount - 1)) {
            for (int i = selectedIndex + 1; i < viewCount; i++) {
                Rect neighbour = bounds.get(i);
                int nWidth = neighbour.right - neighbour.left;
                if ((neighbour.right) > this.getWidth()) {
                    alignRight(neighbour, nWidth);
                    if (i > 0 && selectedIndex != i) {
                        Rect leftNeighbour = bounds.get(i - 1);
                        if ((neighbour.left - 10) < leftNeighbour.right) {
                            neighbour.left = leftNeighbour.right
                                    + (int) titleSpacing;
                        }
                    }
                }
            }
        }
        for (int i = 0; i < viewCount; i++) {
            String title = getTitle(i);
            Rect bounding = bounds.get(i);
            // A title is drawn when either edge lies strictly inside the view, with its baseline
            // at bounding.bottom.
            if ((bounding.left > 0 && bounding.left < this.getWidth())
                    || (bounding.right > 0 && bounding.right < this.getWidth())) {
                Paint paint = textPaint;
                // The highlight is chosen by position, not by selectedIndex: in a view 480 wide, a
                // title spanning 200..280 has its centre at 240, which is within 20 px of 240, so
                // it is drawn with selectedTextPaint.
                if (Math.abs(((bounding.left + bounding.right) / 2)
                        - (getWidth() / 2)) < 20) {
                    paint = selectedTextPaint;
                }
                paint.setTypeface(typeface);
                canvas.drawText(title, bounding.left, bounding.bottom, paint);
            }

        }

        path = new Path();
        // Example: lineWidth 4 gives 4 % 2 = 0 and 4/2 - 1 = 1, so lineY = height - 2. lineWidth 3
        // gives 1.5, so height 48 yields (int) 45.5 = 45.
        int lineY = (int) (getHeight() - 1 - (lineWidth % 2.0f == 1 ? lineWidth / 2
                : lineWidth / 2.0f - 1));
        path.moveTo(0, lineY);
        path.lineTo(getWidth(), lineY);
        path.close();
        canvas.drawPath(path, linePaint);

        // getWidth() / 2 is integer division and happens before the float conversion.
        float arrowPointX = getWidth() / 2;
        path = new Path();
        // Example: height 48, lineWidth 4 and arrowSize 10 put the apex at y 34 and the base
        // corners at centre ±10, y 44.
        path.moveTo(arrowPointX, getHeight() - lineWidth - arrowSize);
        path.lineTo(arrowPointX + arrowSize, getHeight() - lineWidth);
        path.lineTo(arrowPointX - arrowSize, getHeight() - lineWidth);
        path.close();
        canvas.drawPath(path, arrowPaint);
    }

    /**
     * Pins a title to the right edge minus edgePadding and keeps its width.
     */
    private void alignRight(Rect neighbour, int nWidth) {
        neighbour.right = this.getWidth() - (int) edgePadding;
        neighbour.left = neighbour.right - nWidth;
    }

    private void alignLeft(Rect neighbour, int nWidth) {
        neighbour.left = 0 + (int) edgePadding;
        neighbour.right = nWidth;
    }

    /**
     * Entry i is title i; the count comes from the flow's adapter, or 1 without one.
     */
    private ArrayList<Rect> measureTitles(Paint paint) {
        ArrayList<Rect> result = new ArrayList<Rect>();
        ViewFlow parent = viewFlow;
        int viewCount = 1;
        if (parent != null && parent.getAdapter() != null) {
            viewCount = parent.getAdapter().getCount();
        }

        for (int i = 0; i < viewCount; i++) {
            Rect bounding = measureTitle(i, paint);
            int width = bounding.right - bounding.left;
            int height = bounding.bottom - bounding.top;
            // Example: view width 480, title width 80, scrollOffset 480 and i = 1 give 240 - 40 -
            // 480 + 480 = 200, so title 1 is centred on 200..280.
            bounding.left = (getWidth() / 2) - (width / 2) - scrollOffset
                    + ((getWidth()) * i);
            bounding.right = bounding.left + width;
            // bottom is set to the text height, which onDraw uses as the baseline y.
            bounding.top = 0;
            bounding.bottom = height;

            result.add(bounding);
        }

        return result;
    }

    private Rect measureTitle(int index, Paint paint) {
        String title = getTitle(index);
        Rect bounds = new Rect();
        bounds.right = (int) paint.measureText(title);
        // The height comes from font metrics, so every title measured with one paint gets the same
        // height whatever its glyphs.
        bounds.bottom = (int) (paint.descent() - paint.ascent());
        return bounds;
    }

    private String getTitle(int index) {
        // Placeholder title used until setTitleProvider supplies a provider.
        String title = "title " + index;
        if (titleProvider != null) {
            title = titleProvider.getTitle(index);

        }
        return title;
    }

    @Override
    public void onScrolled(int h, int v, int oldh, int oldv) {
        // Only the horizontal position is kept; the vertical and old values are ignored.
        scrollOffset = h;
        invalidate();
    }

    @Override
    public void onSwitched(View view, int position) {
        selectedIndex = position;
        invalidate();
    }

    /**
     * Set the ViewFlow.
     *
     * @param view the ViewFlow
     */
    @Override
    public void setViewFlow(ViewFlow view) {
        viewFlow = view;
        // Takes the flow's current position at once, so the first draw pins the right title before
        // any onSwitched arrives.
        selectedIndex = view.getSelectedItemPosition();
        invalidate();
    }

    /**
     * Set the titleProvider used to retrieve the titles.
     *
     * @param titleProvider the titleProvider
     */
    public void setTitleProvider(TitleProvider titleProvider) {
        // No invalidate here, so the new titles show on the next redraw.
        this.titleProvider = titleProvider;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));
    }

    /**
     * Determines the width of this view.
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The width of the view, honoring constraints from measureSpec
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Any width spec other than EXACTLY throws, so the layout must give this view a fixed
        // width.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            throw new IllegalStateException("ViewFlow can only be used in EXACTLY mode.");
        }

        return result;
    }

    /**
     * Determines the height of this view.
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The height of the view, honoring constraints from measureSpec
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Otherwise the height is text height + arrowSize + lineWidth + 10, with any AT_MOST limit
        // ignored; for example, 20 + 10 + 4 + 10 = 44.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            Rect bounds = new Rect();
            bounds.bottom = (int) (textPaint.descent() - textPaint.ascent());
            result = bounds.bottom - bounds.top + (int) arrowSize
                    + (int) lineWidth + 10;
        }

        return result;
    }

    private Typeface typefaceForStyle(int type) {
        Typeface t;
        switch (type) {
            case TYPEFACE_SANS:
                t = Typeface.SANS_SERIF;
                break;
            case TYPEFACE_SERIF:
                t = Typeface.SERIF;
                break;
            case TYPEFACE_MONOSPACE:
                t = Typeface.MONOSPACE;
                break;
            default:
                t = Typeface.DEFAULT;
                break;
        }
        return t;
    }

}
