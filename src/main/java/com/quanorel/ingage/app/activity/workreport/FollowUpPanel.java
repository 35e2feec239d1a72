/*
 * Builds a tabbed summary of follow-up counts. bind sorts the server's activity records by key
 * into four groups: visit records, sales results, sales actions and new accounts. It then inflates
 * one slide page per non-empty group into a SlideShowOneByOne and labels up to three header tabs.
 * Tabs and pages are kept in step both ways: tapping a tab runs selectTab, which moves the
 * slideshow, and sliding fires SlideSelectListener, which moves the tab indicator image. Row
 * clicks go to FollowUpClickListener, which reads chartsByKey, activityRecords, salesParameters
 * and the date range stored here.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.JsonElement.JsonContent;
import com.quanorel.ingage.app.JsonElement.JsonFollowUps;
import com.quanorel.ingage.app.JsonElement.JsonSalesParameters;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.widget.SlideShowOneByOne;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FollowUpPanel implements View.OnClickListener {

    /**
     * Preset charts for negative keys. bind replaces this map with
     * WorkReportCreate.buildFollowUpChartMap, and both paramName and the row click listener look
     * up names and charts here.
     */
    HashMap<Long, FollowUpChart> chartsByKey = new HashMap<Long, FollowUpChart>();

    ArrayList<JsonContent> activityRecords = new ArrayList<JsonContent>();

    ArrayList<JsonSalesParameters> salesParameters = new ArrayList<JsonSalesParameters>();

    SlideShowOneByOne slideArea;

    TextView tab1;

    TextView tab2;

    TextView tab3;

    ImageView image1;

    ImageView image2;

    ImageView image3;

    /**
     * Number of non-empty groups after bind; it decides which tabs are hidden.
     */
    int tabCount;

    /**
     * 1-based index of the selected tab, updated by selectTab.
     */
    int selectedTab = 1;

    Context context;

    long currentKey;

    long startDate;

    long endDate;

    User user;

    ArrayList<JsonContent> salesResults = new ArrayList<JsonContent>();

    /**
     * Maps a group label to its records. Being a LinkedHashMap, it keeps insertion order, so the
     * order of the put calls in bind decides which group gets tab 1, 2 or 3 and slide page 0, 1 or
     * 2.
     */
    LinkedHashMap<String, ArrayList> groups = new LinkedHashMap<String, ArrayList>();

    ArrayList<JsonContent> salesActions = new ArrayList<JsonContent>();

    ArrayList<JsonContent> newAccounts = new ArrayList<JsonContent>();

    ArrayList<JsonContent> visitRecords = new ArrayList<JsonContent>();

    public FollowUpPanel(Context context) {
        this.context = context;
    }

    /**
     * bind only appends to the four group lists and to groups, so each call adds to whatever an
     * earlier call on the same instance left behind.
     */
    public void bind(LinearLayout panel, JsonFollowUps iWorks, User user, long startDate, long endDate) {
        this.user = user;
        this.startDate = startDate;
        this.endDate = endDate;
        this.activityRecords = iWorks.activityRecords;
        salesParameters = iWorks.salesParameters;
        // 销售结果（参数）有四个-5L, -6L, -7L,-8L
        // 销售行动（参数）有-1L,-2L,-10L,-11L
        // 新增客户（参数）有-3L,-4L
        for (JsonContent records : activityRecords) {
            // Each key falls into at most one group. For example, keys [-5, 7, -3, -12] give
            // salesResults [-5], salesActions [7] (every positive key counts as a sales action)
            // and newAccounts [-3]; -12 goes nowhere.
            long key = records.key;
            if (key == -5L || key == -6L || key == -7L || key == -8L) {
                salesResults.add(records);
            }
            if (key == -1L || key == -2L || key == -10L || key == -11L || key > 0) {
                salesActions.add(records);
            }
            if (key == -3L || key == -4L) {
                newAccounts.add(records);
            }
            if (key == -13L) {
                visitRecords.add(records);
            }
        }
        // The visit group is added only when the app's launch count is 1, and it is put first, so
        // when present it takes tab 1 and page 0.
        if (IngageApplication.getLaunchCount(context) == 1) {
            if (visitRecords.size() > 0) {
                groups.put(LabelUtils.getLabelFromApp(R.string.work_report_visit), visitRecords);
            }

        }

        if (salesResults.size() > 0) {
            groups.put(LabelUtils.getLabelFromApp(R.string.sales_results), salesResults);
        }
        if (salesActions.size() > 0) {
            groups.put(LabelUtils.getLabelFromApp(R.string.sales_actions), salesActions);
        }
        if (newAccounts.size() > 0) {
            groups.put(LabelUtils.getLabelFromApp(R.string.account_new), newAccounts);
        }

        // Up to four groups can exist but there are only three tabs. Only the third group
        // writes its label to tab3.
        tabCount = groups.size();
        // The chart map must be loaded before the row loop below, because paramName takes the
        // names of negative keys from it.
        chartsByKey = WorkReportCreate.buildFollowUpChartMap(context);
        LinearLayout headerLayout = (LinearLayout) panel.findViewById(R.id.top);
        tab1 = (TextView) headerLayout.findViewById(R.id.tab_1);
        image1 = (ImageView) headerLayout.findViewById(R.id.image_1);
        tab2 = (TextView) headerLayout.findViewById(R.id.tab_2);
        image2 = (ImageView) headerLayout.findViewById(R.id.image_2);
        tab3 = (TextView) headerLayout.findViewById(R.id.tab_3);
        image3 = (ImageView) headerLayout.findViewById(R.id.image_3);

        // With three or four groups, and also with zero, the default case applies and all three
        // tabs stay visible.
        switch (tabCount) {
            case 1:
                tab2.setVisibility(View.INVISIBLE);
                tab3.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tab3.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }

        slideArea = (SlideShowOneByOne) panel.findViewById(R.id.slideArea);
        slideArea.removeAllViews();
        if (groups.size() != 0 || groups != null) {
            int i = 0;
            for (Map.Entry<String, ArrayList> entry : groups.entrySet()) {
                i++;
                ArrayList array = entry.getValue();
                // One page is inflated per group. With four groups a fourth page is added, but no
                // tab is labelled for it.
                View content_work = View.inflate(context, R.layout.following_up_item, null);

                // i is the 1-based position of the group in insertion order.
                if (i == 1) {
                    tab1.setText(entry.getKey());
                    tab1.setOnClickListener(this);
                } else if (i == 2) {
                    tab2.setText(entry.getKey());
                    tab2.setOnClickListener(this);
                } else if (i == 3) {
                    tab3.setText(entry.getKey());
                    tab3.setOnClickListener(this);
                }
                LinearLayout content = (LinearLayout) content_work.findViewById(R.id.content);
                String value;
                for (int j = 0; j < array.size(); j++) {

                    // Each page shows at most its group's first three records, in the first three
                    // child rows of the content layout. Each row is expected to hold a name
                    // TextView and then a number TextView.
                    if (j > 2) {

                        break; // 如果后台参数超过三个则不显示他们的参数值
                    }

                    currentKey = ((JsonContent) array.get(j)).key;
                    value = ((JsonContent) array.get(j)).value;
                    LinearLayout linearLayout = (LinearLayout) content.getChildAt(j);

                    TextView textName = (TextView) ((LinearLayout) content.getChildAt(j)).getChildAt(0);
                    TextView textNumber = (TextView) ((LinearLayout) content.getChildAt(j)).getChildAt(1);
                    // Keys -5, -6 and -7 get the highlight colour and grouped number formatting.
                    // Key -10 gets the formatting only, and every other key shows its raw value.
                    if (currentKey == -5L || currentKey == -6L || currentKey == -7L) {
                        textNumber.setTextColor(Color.parseColor("#FFFFAE20"));
                        value = ItemValueFormatter.formatGroupedDefault(value);
                    } else if (currentKey == -10L) {
                        value = ItemValueFormatter.formatGroupedDefault(value);
                    }
                    textName.setText(paramName(currentKey, salesParameters));
                    textNumber.setText(value);
                    // The key is stored as a string tag so that FollowUpClickListener can parse it
                    // back.
                    linearLayout.setTag("" + currentKey);
                    linearLayout.setOnClickListener(itemClickListener);
                }
                slideArea.addView(content_work);
            }
        }
        // The height, the start page, the first tab and the slide listener are set only when at
        // least one page was added.
        if (slideArea.getChildCount() > 0) {
            ViewGroup.LayoutParams layoutParams = slideArea.getLayoutParams();
            layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.dp_80);
            slideArea.setLayoutParams(layoutParams);
            slideArea.setCurrentScreen(0);
            selectTab(1);
            slideArea.setOnItemSelectedListener(new SlideSelectListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.tab_1:
                selectTab(1);
                break;
            case R.id.tab_2:
                selectTab(2);
                break;
            case R.id.tab_3:
                selectTab(3);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the indicator under the chosen tab and scrolls to page index - 1. Any index other than
     * 1 to 3 only stores selectedTab.
     */
    protected void selectTab(int index) {
        selectedTab = index;
        switch (index) {
            case 1:
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.GONE);
                slideArea.setCurrentScreen(0);
                break;
            case 2:
                image1.setVisibility(View.GONE);
                image2.setVisibility(View.VISIBLE);
                image3.setVisibility(View.GONE);
                slideArea.setCurrentScreen(1);
                break;
            case 3:
                image1.setVisibility(View.GONE);
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.VISIBLE);
                slideArea.setCurrentScreen(2);
                break;
            default:
                break;
        }
    }

    /**
     * One listener instance serves every row. It is created during field initialization, so it
     * exists before bind attaches it.
     */
    View.OnClickListener itemClickListener = new FollowUpClickListener(this);

    /**
     * Negative keys take the name of their preset chart. Non-negative keys scan the parameters,
     * and the last one with a matching id wins. When nothing matches, the result is an empty
     * string.
     */
    protected String paramName(long key, ArrayList<JsonSalesParameters> salesParameters) {
        String sName = "";
        if (key < 0) {

            FollowUpChart chart = chartsByKey.get(Long.valueOf(key));
            if (chart != null)
                sName = chart.name;
        } else {
            for (int i = 0; i < salesParameters.size(); i++) {
                sName = (key == salesParameters.get(i).id) ? salesParameters.get(i).parameterName : sName;
            }
        }
        return sName;
    }

}
