/*
 * Shows one month per page in a ViewPager that acts as endless: the adapter reports
 * Integer.MAX_VALUE pages and the pager starts at 0x3fffffff, so a page's distance from that
 * centre is its month offset from the start month. setDates must run on an already inflated
 * layout, because it looks up the pager, arrows and month title by id and installs the adapter and
 * listeners. Each page inflates a VisitSelectMonthView built from the shared markedDates list and
 * the multiSelect flag.
 */
package com.quanorel.ingage.app.widget.calendar;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;

import java.util.ArrayList;
import java.util.Calendar;

public class VisitSelectDates extends LinearLayout
{
    public ViewPager viewPager;

    TextView monthText;

    MonthPagerAdapter adapter;

    VisitSelectMonthView monthView;

    /**
     * The list given to setDates is kept by reference, handed to every page's buildMonth and
     * returned by getSelectedDates.
     */
    ArrayList<CalendarDate> markedDates = new ArrayList<CalendarDate>();

    boolean multiSelect = false;

    CalendarSelectListener pickListener;

    DaySelectListener dateListener;

    public VisitSelectMonthView getMonthView()
    {
        return monthView;
    }

    public void setMonthView(VisitSelectMonthView monthView)
    {
        this.monthView = monthView;
    }

    public VisitSelectDates(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public VisitSelectDates(Context context)
    {
        super(context);
    }

    public void setCalendarSelectListener(CalendarSelectListener pickListener)
    {
        this.pickListener = pickListener;
    }

    public void setDaySelectListener(DaySelectListener dateListener)
    {
        this.dateListener = dateListener;
    }

    public interface CalendarSelectListener
    {
        void onCalendarSelected(Calendar date);
    }

    public interface DaySelectListener
    {
        void onDateSelected(CalendarDate date);
    }

    public ArrayList<CalendarDate> getSelectedDates()
    {
        return markedDates;
    }

    /**
     * One listener, created with this view, is shared by every month page.
     */
    VisitSelectMonthView.OnDateSelectedListener dayClickListener = new VisitSelectDatesListener(this);

    int startYear = 0;

    /**
     * Read as a 0-based month by getDateInfo, whose result gets + 1 before buildMonth.
     */
    int startMonth = 0;

    public void setDates(int startYear, int startMonth, ArrayList<CalendarDate> markedDates, boolean multiSelect)
    {
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.markedDates = markedDates;
        this.multiSelect = multiSelect;

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        findViewById(R.id.left).setOnClickListener(new VisitSelectPrevListener(this));
        findViewById(R.id.right).setOnClickListener(new VisitSelectNextListener(this));

        viewPager.setOnPageChangeListener(new VisitSelectPageListener(this));

        monthText = (TextView) findViewById(R.id.month_text);
        adapter = new MonthPagerAdapter();
        // The adapter must be set before setCurrentItem, because ViewPager ignores the current
        // item while it has no adapter.
        viewPager.setAdapter(adapter);
        // About half the page count, so roughly a billion months can be reached in either
        // direction.
        int startPos = 0x3fffffff;

        viewPager.setCurrentItem(startPos);

        int width = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
        // With a 1080-pixel display, space = 154 * 2 / 3 = 102 and height = 720 + 34 = 754.
        int space = (width / 7) * 2 / 3;
        int height = width * 2 / 3 + space / 3;
        LayoutParams params = new LayoutParams(width, height);

        viewPager.setLayoutParams(params);
    }

    class MonthPagerAdapter extends PagerAdapter
    {
        @Override
        public int getCount()
        {
            return 0x7fffffff;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1)
        {
            // instantiateItem returns the page view itself, so the key is matched by identity.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            VisitSelectMonthView monthView = (VisitSelectMonthView) View.inflate(getContext(),
                    R.layout.visit_select_month_view, null);
            // The page id is its adapter position; getDateInfo gives a 0-based month, so 1 is
            // added before buildMonth.
            monthView.setId(position);
            CalendarDate date = getDateInfo(position);
            monthView.buildMonth(date.year, date.month + 1, markedDates, multiSelect);
            monthView.setDateListener(dayClickListener);

            container.addView(monthView, 0);
            return monthView;
        }

        /**
         * 根据参数得到当前的月份
         * 
         * @param position
         * @return
         */
        public CalendarDate getDateInfo(int position)
        {
            // monthIndex is the signed month offset from the start page, and s = startMonth +
            // monthIndex is an absolute month count. A multiple of 12 gives month 0 of year
            // startYear + s / 12, so s = -12 gives month 0 one year back.
            int monthIndex = position - 0x3fffffff;

            CalendarDate date = new CalendarDate();

            date.year = (startMonth + monthIndex) / 12 - 1 + startYear;
            if ((startMonth + monthIndex) % 12 == 0)
            {
                date.month = 0;
                date.year = (startMonth + monthIndex) / 12 + startYear;
            }
            else if ((startMonth + monthIndex) < 0)
            {
                // For negative s, compareNum is the fewest whole years that bring s up to 0 or
                // more, and the year is s / 12 - 1 because Java division truncates toward zero. s
                // = -1 gives month 11 of startYear - 1, and s = -13 gives month 11 of startYear -
                // 2.
                int compareNum = 0;
                while ((startMonth + monthIndex) + (12 * compareNum) < 0)
                {
                    compareNum++;
                }
                date.month = Math.abs(((startMonth + monthIndex) + (12 * compareNum)) % 12);
                date.year = (startMonth + monthIndex) / 12 - 1 + startYear;
            }
            else
            {
                // For positive s, s = 14 gives month 2 of startYear + 1.
                date.month = (monthIndex + startMonth) % 12;
                date.year = (startMonth + monthIndex) / 12 + startYear;
            }

            date.day = 0;

            return date;
        }

        @Override
        public void destroyItem(View container, int arg0, Object arg1)
        {
            // The container is the ViewPager itself, so the page is removed straight from it.
            ViewPager pager = (ViewPager) container;
            View view = (View) arg1;
            pager.removeView(view);
        }
    }

}
