/*
 * TextView that, when the framework throws ArrayIndexOutOfBoundsException while measuring,
 * changing gravity or setting text, retries with the text flattened to a span-free String. After
 * each draw it forces a 1.4 line-spacing multiplier and turns long clicks off. It consumes a touch
 * only when the touch lands on a laid-out line and the selection after the framework's handling
 * overlaps a ClickableSpan, so other touches return false and can reach parent views.
 */
package com.quanorel.ingage.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.quanorel.ingage.core.util.DebugLog;

public class TextViewSelfDefined extends TextView {

    public TextViewSelfDefined(Context context) {
        super(context);
    }

    public TextViewSelfDefined(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewSelfDefined(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Falls back to plain text when measuring throws ArrayIndexOutOfBoundsException.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        try {

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        } catch (ArrayIndexOutOfBoundsException e) {

            // Converting to String drops every span, so the retried measure sees unstyled text and
            // links are gone for good.
            setText(getText().toString());

            // An exception from this second call is not caught.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    /**
     * Falls back to plain text when setting the gravity throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void setGravity(int gravity) {

        try {

            super.setGravity(gravity);

        } catch (ArrayIndexOutOfBoundsException e) {

            // Same flattening as in onMeasure, then the gravity change is retried on the plain
            // text.
            setText(getText().toString());

            super.setGravity(gravity);
        }

    }

    /**
     * Falls back to plain text when setting the text throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {

        try {

            super.setText(text, type);

        } catch (ArrayIndexOutOfBoundsException e) {

            // The one-argument overload calls back into this method with the String, so the text
            // is stored without spans.
            setText(text.toString());
        }

    }

    @Override
    public void onDraw(Canvas canvas) {

        // The drawing is done first, so a spacing change made below shows only from the next
        // layout and draw.
        super.onDraw(canvas);

        try {
            // Only the multiplier is forced and the extra is kept as read; getLineSpacingExtra
            // exists only from API 16, which is the NoSuchMethodError case caught below.
            setLineSpacing(getLineSpacingExtra(), 1.4F); // 设置行间距
            setOnLongClickListener(null); // 去除长按后弹出复制菜单
            setLongClickable(false); // 去除长按后弹出复制菜单
        } catch (NoSuchMethodError e) {

            // If the first call threw, the two long-click lines are skipped as well; the frame is
            // already drawn either way.
            DebugLog.logErrorWithThrowable("Exception","exception",e);

        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // flag is the result; rect records whether the touch hit any line.
        boolean flag = false;
        boolean rect = false;

        // getLineCount is 0 before a layout exists, so such touches skip the loop and return
        // false.
        int lineCount = getLineCount();

        for (int i = 0; i < lineCount; i++) {

            Layout layout = getLayout();

            int linetop = layout.getLineTop(i);

            int lineBottom = layout.getLineBottom(i);

            int lineLeft = (int) layout.getLineLeft(i);

            int lineRight = (int) layout.getLineRight(i);

            // 根据lineLeft,linetop,lineRight,lineBottom判断(x , y)是否在i行的区域
            Rect r = new Rect(lineLeft, linetop, lineRight, lineBottom);

            // Touch coordinates are view-relative; subtracting total padding and adding scroll
            // converts them to layout coordinates, e.g. y 30 with top padding 5 and scrollY 20
            // tests layout y 45.
            if (r.contains((int) ev.getX() - getTotalPaddingLeft() + getScrollX(),
                    (int) ev.getY() - getTotalPaddingTop() + getScrollY())) {

                rect = true;

                break;

            }

        }

        if (rect == true) {

            // Its return value is ignored; it runs before the span lookup because it may change
            // the selection read below.
            super.onTouchEvent(ev);

            CharSequence text = getText();

            if (text instanceof Spannable) {

                Spannable buffer = (Spannable) text;

                ClickableSpan[] links = buffer.getSpans(getSelectionStart(), getSelectionEnd(), ClickableSpan.class);

                // True only when at least one ClickableSpan overlaps the selection.
                flag = links.length != 0;

            }

        }

        return flag;

    }

}
