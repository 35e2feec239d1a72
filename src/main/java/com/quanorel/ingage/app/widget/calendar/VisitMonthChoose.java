/*
 * Builds a 31-day grid of toggleable day labels, seven per row, and keeps the selection both as a
 * flag array and as a list of zero-based day indices. setSelectedDays must run before any
 * interaction: it creates the views, marks the given days and wires each label to onClick. onClick
 * flips a day's flag, restyles its label, updates the list and notifies the listener.
 * joinSelectedDays turns the flags into a comma-separated string.
 */
package com.quanorel.ingage.app.widget.calendar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

import java.util.ArrayList;

public class VisitMonthChoose extends LinearLayout implements View.OnClickListener
{

    /**
     * Indexed by zero-based day: entry i is the label showing i + 1.
     */
    View[] dayViews = new View[31];

    boolean[] selectedFlags = new boolean[31];

    /**
     * Holds the same indices as the true entries of selectedFlags, but in the order they were
     * added.
     */
    ArrayList<Integer> selectedDays = new ArrayList<Integer>();

    MonthChooseListener listener;

    /**
     * 选择的天数
     * 
     * @return the selectedDays
     */
    public ArrayList<Integer> getSelectedDays()
    {
        return selectedDays;
    }

    /**
     * 设置
     * 
     * @param listener
     */
    public void setOnSelectionChangedListener(MonthChooseListener listener)
    {
        this.listener = listener;
    }

    public interface MonthChooseListener
    {
        void onSelectionChanged();
    }

    /**
     * 设置
     * 
     * @param selectedDays the selectedDays to set
     */
    public void setSelectedDays(ArrayList<Integer> selectedDays)
    {
        // The list passed in is kept, not copied, so onClick's adds and removes change the
        // caller's list. Each call appends another top line and another set of rows, and flags are
        // never cleared here.
        this.selectedDays = selectedDays;
        int width = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
        int singleWidth = width / 7;
        this.setOrientation(LinearLayout.VERTICAL);
        LinearLayout linearLayout = new LinearLayout(getContext());
        ImageView topLine = new ImageView(getContext());
        topLine.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        topLine.setBackgroundColor(Color.parseColor("#FFE1E8ED"));
        this.addView(topLine);

        for (int i = 0; i < selectedDays.size(); i++)
        {
            // selectedFlag字段缓存选中字段，初始全为false
            int index = selectedDays.get(i);
            // Entries must lie in 0 to 30 or the array access throws; a duplicate sets its flag
            // once but stays in the list.
            selectedFlags[index] = true;
        }

        // 生成31个textView
        for (int i = 0; i < 31; i++)
        {
            // 换行
            if (i % 7 == 0)
            {
                // A new horizontal row starts at days 0, 7, 14, 21 and 28, giving five rows with
                // three labels in the last.
                linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                this.addView(linearLayout);
            }

            TextView text = (TextView) inflate(getContext(), R.layout.visit_choose_by_month_item, null);
            text.setText(i + 1 + "");
            // Each label is a square one seventh of the display width wide.
            text.setLayoutParams(new LayoutParams(singleWidth, singleWidth));

            // 选中的日期，添加背景
            if (selectedFlags[i])
            {
                text.setTextColor(Color.parseColor("#ffffffff"));
                text.setBackgroundColor(Color.parseColor("#FF55ACEE"));
            }

            linearLayout.addView(text);

            dayViews[i] = text;
            text.setOnClickListener(this);
        }
    }

    public VisitMonthChoose(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public VisitMonthChoose(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public VisitMonthChoose(Context context)
    {
        super(context);
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        // Only a view stored in dayViews is acted on, and the listener fires once per toggle.
        for (int i = 0; i < 31; i++)
        {
            if (view == dayViews[i])
            {
                selectedFlags[i] = !selectedFlags[i];

                if (selectedFlags[i])
                {
                    TextView dayView = (TextView) view;
                    dayView.setTextColor(Color.parseColor("#ffffffff"));
                    view.setBackgroundColor(Color.parseColor("#FF55ACEE"));
                    selectedDays.add(i);
                }
                else
                {
                    TextView dayView = (TextView) view;
                    dayView.setTextColor(Color.parseColor("#ff000000"));
                    view.setBackgroundResource(R.drawable.shape_no_left_solid);
                    // Integer.valueOf makes this remove the element equal to i, not the element at
                    // position i.
                    selectedDays.remove(Integer.valueOf(i));
                }

                if (listener != null)
                {
                    listener.onSelectionChanged();
                }
            }
        }
    }

    public String joinSelectedDays()
    {
        String str = "";

        // Walks the flags in index order, so the result is ascending: flags 0, 4 and 14 give
        // 0,4,14 once the trailing comma is cut, and no selection gives an empty string.
        for (int i = 0; i < selectedFlags.length; i++)
        {
            if (selectedFlags[i])
            {
                str = str + i + ",";
            }
        }
        if (!TextUtils.isEmpty(str))
        {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

}
