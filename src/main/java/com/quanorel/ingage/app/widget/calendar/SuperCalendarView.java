/*
 * Draws a month calendar as a square grid on a TextView: seven weekday titles followed by 42 day
 * cells covering the end of the previous month, the whole month and the start of the next. setDate
 * rebuilds the cell list for a year, 1-based month and selected day, then invalidates, and onDraw
 * paints every cell in list order. getDateAt maps a day-cell position back to a date. showAllCells
 * and clearOutOfMonthCells change how days outside the month are coloured. The static helpers do
 * the leap-year, month-length and weekday arithmetic that setDate and getDateAt share.
 */
package com.quanorel.ingage.app.widget.calendar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日历的视图
 */
public class SuperCalendarView extends TextView
{

    public static final int STATE_NORMAL = 0;
    public static final int STATE_SELECTED = 1;
    /**
     * 当天
     */
    public static final int STATE_TODAY = 2;
    /**
     * 不可用
     */
    public static final int STATE_DISABLED = 3;

    public int year;
    public int month;
    public int selectedDay;

    View targetView;
    OnDateSetListener listener;

    /**
     * Selected cells draw their text and bar with accentPaint; in-month text uses textPaint,
     * out-of-month text uses disabledPaint, and dots use dotPaint.
     */
    Paint accentPaint;
    Paint textPaint;
    Paint disabledPaint;
    Paint dotPaint;
    /**
     * Filled on the first getSelectedDate call and reset by setDate, so it always matches the
     * current date.
     */
    CalendarDate cachedDate;

    public static int SELECT_MODE = 1;

    public static int NORMAL_MODE = 0;

    /**
     * Holds the title cells first, then the 42 day cells added by setDate; clearOutOfMonthCells
     * relies on the day cells starting at index 7.
     */
    private ArrayList<DayCell> cells = new ArrayList<DayCell>();

    /**
     * Side of each square cell in pixels, one seventh of the display width, e.g. 1080 / 7 = 154
     * with the remainder dropped.
     */
    int cellWidth;

    int dotSize;

    int screenWidth;

    boolean[] cellFlags;

    /**
     * Switched to SELECT_MODE by showAllCells and back to NORMAL_MODE by clearOutOfMonthCells.
     */
    int mode = NORMAL_MODE;

    int displayWidth;

    /**
     * 日期单元格 选中 日期 是否有小点 是否属于当前月份
     * 
     */
    class DayCell
    {

        public boolean inMonth;

        public String text;

        public boolean selected;

        public boolean hasDot;

        Rect bounds = new Rect();

        public int index;

        /**
         * The text is drawn last, so it paints over the dot or selection bar drawn before it.
         */
        public void draw(Canvas canvas)
        {
            if (hasDot)
            {
                // The dot is a dotSize circle centred horizontally and resting on the cell's
                // bottom edge.
                canvas.drawOval(new RectF(bounds.centerX() - dotSize / 2, bounds.bottom - dotSize, bounds.centerX()
                        + dotSize / 2, bounds.bottom), dotPaint);
            }

            Paint paint;
            if (selected)
            {
                paint = accentPaint;
                // A selected cell gets a bar dotSize tall across the middle half of its bottom
                // edge, e.g. from x 38 to 116 in a 154-wide cell whose left edge is 0.
                canvas.drawRect(new Rect(bounds.left + bounds.width() / 4, bounds.bottom - dotSize, bounds.right
                        - bounds.width() / 4, bounds.bottom), accentPaint);
            }
            else
            {
                if (inMonth)
                {
                    paint = textPaint;
                }
                else
                {
                    paint = disabledPaint;
                }
            }
            /*
             * 绘制文字，居中
             */
            float textWidth = paint.measureText(text);
            // The text is centred horizontally by half its measured width, and its baseline is set
            // half that width below the cell centre.
            canvas.drawText(text, bounds.centerX() - textWidth / 2, textWidth / 2 + bounds.centerY(), paint);
        }

        /**
         * row is a flat index into a seven-column grid: the column is row % 7 and the grid row is
         * row / 7, each cell cellWidth square. With row 10 and cellWidth 154 the bounds are left
         * 462, top 154, right 616, bottom 308. Calling it again replaces the flags and bounds,
         * which is how setDate marks the selected cell.
         */
        public void layout(int row, boolean selected, boolean inMonth, boolean hasDot)
        {
            this.selected = selected;
            this.inMonth = inMonth;
            this.hasDot = hasDot;

            // index becomes the position among the 42 day cells; row 7 keeps the default 0, which
            // is the same value.
            if (row > 7)
            {
                index = row - 7;
            }
            bounds = new Rect(cellWidth * (row % 7), (row / 7) * cellWidth, cellWidth * (row % 7 + 1), (row / 7) * cellWidth
                    + cellWidth);
        }
    }

    public SuperCalendarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public SuperCalendarView(Context context)
    {
        super(context);
        init();
    }

    /**
     * 单元格的标签
     */
    class CellTag
    {
        public String label;

        public boolean selected;

        public boolean inMonth;

        public int position;
    }

    /**
     * 设置日期监听
     * 
     * @param listener
     */
    public void setOnDateSetListener(OnDateSetListener listener)
    {
        this.listener = listener;
    }

    /**
     * 初始化画笔和颜色等
     */
    public void init()
    {
        // Text size 30 is in pixels, so labels do not scale with screen density, while dotSize
        // comes from a dimension resource.
        accentPaint = new Paint();
        accentPaint.setColor(Color.parseColor("#FF2898e0"));
        accentPaint.setTextSize(30);
        accentPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#FF333333"));
        textPaint.setTextSize(30);
        textPaint.setAntiAlias(true);

        disabledPaint = new Paint();
        disabledPaint.setColor(Color.parseColor("#FFBDBDBD"));
        disabledPaint.setTextSize(30);
        disabledPaint.setAntiAlias(true);

        dotPaint = new Paint();
        dotPaint.setColor(Color.parseColor("#FF666666"));
        dotPaint.setTextSize(30);
        dotPaint.setAntiAlias(true);

        dotSize = this.getResources().getDimensionPixelSize(R.dimen.dp_4);

        // The context must be an Activity or this cast throws ClassCastException; the full display
        // width is used, not the view's own measured width.
        int width = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();

        screenWidth = width;
        cellWidth = screenWidth / 7;

        displayWidth = width;
    }

    /**
     * 设置日期
     * 
     * @param year
     * @param month
     * @param selectedDay
     */
    public void setDate(int year, int month, int selectedDay)
    {
        // month is 1-based. selectedDay is compared with i - firstWeekOfMonth below, so it counts
        // from zero: 0 marks the first of the month.
        this.year = year;
        this.month = month;
        this.selectedDay = selectedDay;
        cachedDate = null;

        // Clearing first keeps the list at titles plus 42 day cells however often setDate runs.
        cells.clear();

        String[] weeks = this.getContext().getResources().getStringArray(R.array.week_title);
        // Day cells are placed from row 7, so week_title needs seven titles for the grid to line
        // up.
        for (int i = 0; i < weeks.length; i++)
        {
            DayCell cell = new DayCell();
            cell.text = weeks[i];
            cell.layout(i, false, true, false);
            cells.add(cell);
        }

        /**
         * 1、获取日期所在月的天数
         */
        int daysInMonth = getDaysInMonth(year, month);
        /**
         * 2、该月的一号是星期几
         */
        int firstWeekOfMonth = getFirstWeekday(year, month);
        // 获取上个月的天数
        int lastDaysInMonth;
        // January takes its leading days from December of the previous year.
        if (month > 1)
        {
            lastDaysInMonth = getDaysInMonth(year, month - 1);
        }
        else
        {
            lastDaysInMonth = getDaysInMonth(year - 1, 12);
        }

        cellFlags = new boolean[42];

        // Six rows of seven fit any month: a 31-day month starting on Saturday needs only 6 + 31 =
        // 37 cells.
        for (int i = 0; i < 42; i++)
        {
            cellFlags[i] = false;
            // 上个月、这个月还是下个月
            DayCell cell = new DayCell();
            int addOtherMonth = 7;

            // 上个月
            if (i <= firstWeekOfMonth - 1)
            {
                // Counts back from the previous month's last day: with firstWeekOfMonth 3 and a
                // 30-day previous month, i = 0, 1, 2 show 28, 29, 30.
                cell.text = (lastDaysInMonth - (firstWeekOfMonth - i) + 1) + "";
                cell.layout(i + addOtherMonth, false, false, false);
            }
            // 这个月
            else if (i < daysInMonth + firstWeekOfMonth)
            {
                cell.text = (i + 1 - firstWeekOfMonth) + "";
                cell.layout(i + addOtherMonth, false, true, false);
            }
            // 下个月
            else
            {
                // Restarts at 1 right after the month's last day: with 31 days and
                // firstWeekOfMonth 3, i = 34 shows 1.
                cell.text = (i - daysInMonth - firstWeekOfMonth + 1) + "";
                cell.layout(i + addOtherMonth, false, false, false);
            }

            // 选中的日期
            if (selectedDay == i - firstWeekOfMonth)
            {
                // Re-laid out as selected and in-month; with firstWeekOfMonth 3 and selectedDay 5
                // this is i = 8, the cell labelled 6.
                cell.layout(i + addOtherMonth, true, true, false);
            }
            cells.add(cell);
        }

        invalidate();
    }


    /**
     * Only the flag changes here and nothing invalidates, so the caller must trigger a redraw to
     * see it; setInMonth below works the same way.
     */
    public void setHasDot(DayCell cell, boolean hasDot)
    {
        cell.hasDot = hasDot;
    }

    public void setInMonth(DayCell cell, boolean inMonth)
    {
        cell.inMonth = inMonth;
    }

    /**
     * 日期设置回调接口
     * 
     */
    public interface OnDateSetListener
    {
        public void onDateSet(SuperCalendarView view, int year, int month, int day);
    }

    /**
     * 获取位置cell对应的日期
     * 
     * @param position
     * @return
     */
    public CalendarDate getDateAt(int position)
    {
        /**
         * 1、获取日期所在月的天数
         */
        int daysInMonth = getDaysInMonth(this.year, this.month);
        /**
         * 2、这个月的第一天是星期几
         */
        int firstWeekOfMonth = getFirstWeekday(this.year, this.month);

        // Positions index the 42 day cells, title row excluded. The day returned counts from zero,
        // one less than the label setDate draws in that cell: with firstWeekOfMonth 3 and a 30-day
        // previous month, position 0 gives day 27 under label 28.
        int targetDay = position - firstWeekOfMonth;
        int targetMonth = this.month;
        int targetYear = this.year;
        int selectDay = selectedDay;

        if (position <= firstWeekOfMonth - 1)
        {
            if (targetMonth > 1)
            {
                targetMonth--;
            }
            else
            {
                // Going back from January wraps to December of the previous year, and going
                // forward from December wraps to January of the next.
                targetMonth = 12;
                targetYear--;
            }
            targetDay = getDaysInMonth(targetYear, targetMonth) - (firstWeekOfMonth - position);
        }
        else if (position >= firstWeekOfMonth + daysInMonth)
        {
            if (targetMonth < 12)
            {
                targetMonth++;
            }
            else
            {
                targetMonth = 1;
                targetYear++;
            }
            // Gives 0 for the first cell after the month, in step with the zero-based days of the
            // other branches.
            targetDay = targetDay - daysInMonth;
        }
        else
        {
            targetMonth = month;
            targetYear = year;
        }
        CalendarDate ret = new CalendarDate();
        ret.year = targetYear;
        ret.month = targetMonth;
        ret.day = targetDay;
        return ret;
    }


    public CalendarDate getSelectedDate()
    {
        // The same instance is returned until setDate clears it, so a caller that changes its
        // fields changes what later calls return.
        if (cachedDate == null)
        {
            cachedDate = new CalendarDate();
            cachedDate.year = year;
            cachedDate.month = month;
            cachedDate.day = selectedDay;
        }
        return cachedDate;
    }


    /**
     * 显示所有cell
     */
    public void showAllCells()
    {
        // Does nothing unless targetView is set, and its tag must be a CellTag or the cast throws.
        if (targetView != null)
        {

            CellTag target = (CellTag) targetView.getTag();
            int targetPostion = target.position;
            mode = SELECT_MODE;
            for (DayCell cell : cells)
            {
                // Every cell, titles included, is flagged in-month, so days outside the month draw
                // in the normal text colour.
                cell.inMonth = true;
            }
            invalidate();
        }
    }

    /**
     * 只显示当前月的天数
     */
    public void clearOutOfMonthCells()
    {
        mode = NORMAL_MODE;
        int daysInMonth = getDaysInMonth(year, this.month);
        int firstWeekOfMonth = getFirstWeekday(year, this.month);
        // Starts at 7 to skip the titles and only sets days outside the month to false, leaving
        // the rest as they are. With firstWeekOfMonth 3 and 30 days, day cells 0 to 2 and 33 to 41
        // are greyed.
        for (int i = 7; i < cells.size(); i++)
        {
            int row = i - firstWeekOfMonth;
            // 前7个是星期标题
            int dayIndex = i - 7;
            if (dayIndex <= firstWeekOfMonth - 1 || dayIndex >= daysInMonth + firstWeekOfMonth)
            {
                cells.get(i).inMonth = false;
            }
        }
        invalidate();
    }

    // whether this year is a common year or a leap year
    public static boolean isLeapYear(int year)
    {
        // Gregorian rule: 2000 and 2024 are leap years, 1900 is not.
        return (year % 100 == 0 && year % 400 == 0) || (year % 100 != 0 && year % 4 == 0);
    }

    /**
     * month is 1-based; any value outside 1 to 12 falls to default and yields 30.
     */
    public static int getDaysInMonth(int year, int month)
    {
        switch (month)
        {
            case 1 :
            case 3 :
            case 5 :
            case 7 :
            case 8 :
            case 10 :
            case 12 :
                return 31;
            case 2 :
                return isLeapYear(year) ? 29 : 28;
            case 4 :
            case 6 :
            case 9 :
            case 11 :
                return 30;
            default :
                return 30;
        }
    }

    // this function return 0 for Sunday, 1 Monday, etc.
    public static int getFirstWeekday(int year, int month)
    {
        // Calendar months are 0-based, hence month - 1. DAY_OF_WEEK runs from 1 (Sunday) to 7, so
        // subtracting 1 gives 0 to 6 and % 7 leaves it unchanged.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        return (calendar.get(Calendar.DAY_OF_WEEK) - 1) % 7;
    }

    public static int getWeekdayOf(int year, int month, int day)
    {
        Calendar calendar = Calendar.getInstance();
        // day is zero-based here, so day 0 is the first of the month, matching selectedDay and
        // getDateAt.
        calendar.set(year, month - 1, day + 1);
        return (calendar.get(Calendar.DAY_OF_WEEK) - 1) % 7;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // super paints the TextView's own text, if any, beneath the cells.
        super.onDraw(canvas);

        for (DayCell cell : cells)
        {
            cell.draw(canvas);
        }
    }
}
