/*
 * Shows a completion-rate dashboard chart as a horizontal bar chart of five entries per page, with
 * a row of indicator dots for the pages and a ranking list below it. onDataLoaded parses the chart
 * JSON into chartUsers. bindHeader then reads that list, hides the header's other chart views,
 * builds one dot per page and draws the first five entries. previousPage and nextPage move
 * pageOffset by five, redraw that slice and move the selected dot. onLoadMore fetches list records
 * five at a time, advancing requestPage, which bindHeader sets back to zero.
 */
package com.quanorel.ingage.app.FMCG.performance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonChartFMCGEntity;
import com.quanorel.ingage.app.FMCG.actions.ChartRecordAdapter;
import com.quanorel.ingage.app.JsonElement.JsonChartData;
import com.quanorel.ingage.app.JsonElement.JsonChartUser;
import com.quanorel.ingage.app.activity.chart.views.OverviewChart;
import com.quanorel.ingage.app.activity.chart.views.PointChart;
import com.quanorel.ingage.app.activity.performance.SelectTime;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.widget.BaseChartHorizontal;
import com.quanorel.ingage.app.widget.HorizontalChart;
import com.quanorel.ingage.app.widget.VerticalChart;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FMCGCompletionRate extends BaseChartFMCGActivity {

    public LinearLayout roundDotLayout;
    public HorizontalChart horizontalChart;
    /**
     * Index in chartUsers of the first entry on the visible chart page; bindHeader sets it to 0
     * and the paging methods change it only in steps of five, so pageOffset / 5 is the page
     * number.
     */
    public int pageOffset = 0;
    public LinearLayout chartLayout;
    User currentUser2;
    /**
     * Every entry parsed from the latest chart data; the chart shows a five-entry slice of it, and
     * the page and dot counts come from its size.
     */
    ArrayList<JsonChartUser> chartUsers = new ArrayList<JsonChartUser>();
    JsonChartUser chartUser;
    /**
     * Page number sent by the most recent onLoadMore call; it is incremented before each request.
     */
    int requestPage;


    @Override
    protected ListStateAdapter createAdapter() {
        return createRecordAdapter();
    }

    public static final int DEFAULT_MODE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with period type 1; onLoadMore sends this value only when filterApplied is set.
        periodType = 1;
        currentUser2 = UserPrefs.loadUser();
    }

    /**
     * Builds the dot for page index: page 0 gets the selected drawable and the rest the normal
     * one, and any index of 18 or more is created but left GONE, so the row never shows more than
     * 18 dots.
     */
    public View createIndicatorDot(int index) {
        ImageView indicatorDot = new ImageView(this);
        indicatorDot.setMaxWidth(20 + 1);
        indicatorDot.setMaxHeight(20 + 1);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 10, 0, 10);
        indicatorDot.setLayoutParams(lp);
        // Only the first 18 page dots are shown
        if (index < 18) {
            indicatorDot.setVisibility(View.VISIBLE);
            if (index == 0) {
                indicatorDot
                        .setImageResource(com.quanorel.ingage.app.R.drawable.direct_index_selected);
            } else {
                indicatorDot
                        .setImageResource(com.quanorel.ingage.app.R.drawable.direct_index_normal);
            }
        } else {
            indicatorDot.setVisibility(View.GONE);
        }

        return indicatorDot;
    }

    @Override
    protected View createHeaderView() {
        View view = View.inflate(FMCGCompletionRate.this, com.quanorel.ingage.app.R.layout.histogram_layout,
                null);
        // footerLayout is inherited state; here it is pointed at the inflated header's chart
        // container.
        footerLayout = (LinearLayout) view
                .findViewById(com.quanorel.ingage.app.R.id.layout_chart);
        return view;
    }


    /**
     * Shows the page before the current one. It reads chartUsers from pageOffset - 5 up to
     * pageOffset - 1, so it expects pageOffset to be at least 5 and no larger than the list size.
     * For example, with pageOffset 10 it draws entries 5 to 9 and leaves pageOffset at 5.
     */
    final void previousPage() {

        ArrayList<JsonChartUser> chartUserList = new ArrayList<JsonChartUser>();
        chartLayout.removeAllViews();

        if (pageOffset - 5 < chartUsers.size()) {
            for (int i = pageOffset - 5; i < pageOffset; i++) {
                chartUserList.add(chartUsers.get(i));
            }
            horizontalChart.setData(chartUserList, pageOffset - 5);
        }
        // The offset is updated only after the slice is drawn, so the slice above is computed from
        // the old offset.
        pageOffset -= 5;
        int currentPos = pageOffset / 5;

        // Number of pages is the size divided by five, rounded up; dot i is selected when i equals
        // pageOffset / 5.
        int s = chartUsers.size() % 5 == 0 ? (chartUsers.size() / 5) : (chartUsers.size() / 5 + 1);
        for (int i = 0; i < s; i++) {

            if (i == currentPos) {
                ((ImageView) roundDotLayout.getChildAt(i))
                        .setImageResource(com.quanorel.ingage.app.R.drawable.direct_index_selected);
            } else {
                ((ImageView) roundDotLayout.getChildAt(i))
                        .setImageResource(com.quanorel.ingage.app.R.drawable.direct_index_normal);
            }
        }
    }


    /**
     * Shows the page after the current one. Unlike previousPage, it moves the offset and the
     * selected dot first, then picks the slice from the new offset.
     */
    final void nextPage() {

        ArrayList<JsonChartUser> chartUserList = new ArrayList<JsonChartUser>();
        pageOffset += 5;
        int currentPos = pageOffset / 5;
        int s = chartUsers.size() % 5 == 0 ? (chartUsers.size() / 5) : (chartUsers.size() / 5 + 1);
        for (int i = 0; i < s; i++) {

            if (i == currentPos) {
                ((ImageView) roundDotLayout.getChildAt(i))
                        .setImageResource(com.quanorel.ingage.app.R.drawable.direct_index_selected);
            } else {
                ((ImageView) roundDotLayout.getChildAt(i))
                        .setImageResource(com.quanorel.ingage.app.R.drawable.direct_index_normal);
            }
        }

        // The last page holds whatever is left. With 12 entries and a new offset of 10, 10 < 12
        // and 15 >= 12, so entries 10 and 11 are drawn.
        if ((pageOffset < chartUsers.size()) && (pageOffset + 5 >= chartUsers.size())) {
            chartLayout.removeAllViews();

            for (int i = pageOffset; i < chartUsers.size(); i++) {
                chartUserList.add(chartUsers.get(i));
            }
            horizontalChart.setData(chartUserList, pageOffset);

        } else {
            chartLayout.removeAllViews();
            // A full middle page of five. If the new offset is at or past the list size, neither
            // branch adds data and the chart container is left empty.
            if (pageOffset + 5 < chartUsers.size()) {
                for (int i = pageOffset; i < pageOffset + 5; i++) {
                    chartUserList.add(chartUsers.get(i));
                }
                horizontalChart.setData(chartUserList, pageOffset);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onListTop() {

    }

    @Override
    public void onListScrolled() {

    }

    /**
     * Rebuilds the chart header from chartUsers, so it must run after onDataLoaded has filled the
     * list. It hides the views not used by this chart, sets up the dots and listeners, and shows
     * either the first page or the no-data view.
     */
    @Override
    protected void bindHeader(View view, JsonChartData chartData) {
        // Reset so the next onLoadMore requests page 1 and the chart starts on its first page.
        requestPage = 0;
        pageOffset = 0;
        roundDotLayout = (LinearLayout) view.findViewById(com.quanorel.ingage.app.R.id.layout_round_dot);

        LinearLayout layout1 = (LinearLayout) view.findViewById(com.quanorel.ingage.app.R.id.layout_heard_phone);
        layout1.setVisibility(View.GONE);
        chartLayout = (LinearLayout) view.findViewById(com.quanorel.ingage.app.R.id.chart_layout);

        LinearLayout layout2 = (LinearLayout) view.findViewById(com.quanorel.ingage.app.R.id.layout2);
        layout2.setVisibility(View.GONE);
        LinearLayout layoutme = (LinearLayout) view.findViewById(com.quanorel.ingage.app.R.id.layout_pk_opportunity);
        layoutme.setVisibility(View.GONE);
        LinearLayout layoutme1 = (LinearLayout) view.findViewById(com.quanorel.ingage.app.R.id.layout_damend_confirm);
        layoutme1.setVisibility(View.GONE);
        LinearLayout layout3 = (LinearLayout) view.findViewById(com.quanorel.ingage.app.R.id.layout_calender_phone2);
        TextView completeDegree = (TextView) layout3.findViewById(com.quanorel.ingage.app.R.id.text_total);
        completeDegree.setVisibility(View.GONE);
        TextView textView = (TextView) layout3.findViewById(com.quanorel.ingage.app.R.id.text_total_money);
        textView.setVisibility(View.INVISIBLE);
        ImageView detailInfo = (ImageView) layout3.findViewById(com.quanorel.ingage.app.R.id.information);
        // The info icon and the chart's select and action listeners get helper objects built with
        // this activity, which let them call back into it.
        detailInfo.setOnClickListener(new CompletionRateInfoClickListener(this));

        TextView totalCount = (TextView) view.findViewById(com.quanorel.ingage.app.R.id.performance_money);
        TextView measureType = (TextView) view.findViewById(com.quanorel.ingage.app.R.id.objective_money);
        totalCount.setVisibility(View.GONE);
        measureType.setVisibility(View.GONE);
        horizontalChart = (HorizontalChart) view.findViewById(com.quanorel.ingage.app.R.id.horizontal_chart);
        View addView;


        // Dots from an earlier bind are removed so the row matches the current list size.
        roundDotLayout.removeAllViews();

        BaseChartHorizontal vBar = (BaseChartHorizontal) view.findViewById(com.quanorel.ingage.app.R.id.horizontal_charts);
        vBar.setVisibility(View.GONE);


        PointChart pointChart = (PointChart) view.findViewById(com.quanorel.ingage.app.R.id.pointChart);
        pointChart.setVisibility(View.GONE);
        VerticalChart verticalChart = (VerticalChart) view.findViewById(com.quanorel.ingage.app.R.id.vertical_chart);
        verticalChart.setVisibility(View.GONE);
        OverviewChart overviewChart = (OverviewChart) view.findViewById(com.quanorel.ingage.app.R.id.overviewChart);
        overviewChart.setVisibility(View.GONE);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(com.quanorel.ingage.app.R.id.relative_LadderChart);
        relativeLayout.setVisibility(View.GONE);

        View noDatalayout = (LinearLayout) view.findViewById(com.quanorel.ingage.app.R.id.layout_no_data);
        ImageView img = (ImageView) noDatalayout.findViewById(com.quanorel.ingage.app.R.id.ranking);


        // One indicator dot per page of five entries
        int s = chartUsers.size() % 5 == 0 ? (chartUsers.size() / 5) : (chartUsers.size() / 5 + 1);
        // With 12 entries this makes 12 / 5 + 1 = 3 dots; with exactly 10 it makes 2.
        for (int i = 0; i < s; i++) {
            addView = createIndicatorDot(i);
            roundDotLayout.addView(addView);
        }
        // A single page, or none, needs no page indicator, so the dot row is hidden.
        if (roundDotLayout.getChildCount() <= 1) {
            roundDotLayout.setVisibility(View.GONE);
        } else {
            roundDotLayout.setVisibility(View.VISIBLE);
        }
        ArrayList<JsonChartUser> chartUserList = new ArrayList<JsonChartUser>();
        // Copies at most the first five entries; a shorter list is copied whole.
        for (int i = 0; i < 5; i++) {
            if (i < chartUsers.size())
                chartUserList.add(chartUsers.get(i));
        }
        horizontalChart.setOnSelectListener(new CompletionRateChartListener(FMCGCompletionRate.this));
        // With at least one entry the chart replaces the loading and no-data views; pageOffset is
        // 0 here, so the chart starts at the list's first entry.
        if (chartUserList.size() != 0) {
            loadingView.setVisibility(View.GONE);
            horizontalChart.setVisibility(View.VISIBLE);
            noDatalayout.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
            horizontalChart.setData(chartUserList, pageOffset);
        } else {
            loadingView.setVisibility(View.GONE);
            noDatalayout.setVisibility(View.VISIBLE);
            img.setVisibility(View.VISIBLE);
            horizontalChart.setVisibility(View.GONE);
            // With no entries the ranking titles are cleared and the adapter is put in state 2,
            // alongside the no-data view.
            titles.clear();
            adapter.setState(2);
        }


        horizontalChart.setActionListener(new CompletionRateScrollListener(this));
        View vetivcal = view.findViewById(com.quanorel.ingage.app.R.id.vertical_chart);
        vetivcal.setVisibility(View.GONE);


    }

    @Override
    public void onDataLoaded(JsonChartData data) {
        // Replaces chartUsers with the parsed array, one JsonChartUser per element, filled by
        // setJson.
        String result = data.chartData;
        chartUsers.clear();
        try {
            JSONArray array = NBSJSONArrayInstrumentation.init(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                JsonChartUser user = new JsonChartUser();
                user.setJson(obj);
                chartUsers.add(user);
            }
        } catch (JSONException e) {
            // On a parse error, chartUsers keeps only the elements read before the failure, and
            // stays empty if the string was not a JSON array at all.
            e.printStackTrace();
        }

    }

    @Override
    public void onLoadMore() {

        // Requests one page of five records from the dashboard data action, for the favorite
        // chart's id and dashboard type.
        Url url = new Url("/mobile/dashboard/get-data.action");
        url.putInt("size", 5);
        // Incremented before use, so after bindHeader resets it the first request asks for page 1,
        // the next for page 2, and so on.
        requestPage++;
        url.putInt("page", requestPage);
        url.putLong("favoriteId", chartInfo.id);
        url.putInt("dashBoardType", chartInfo.type);
        // The selected chartUser's uid is used when set; otherwise the logged-in user's uid from
        // UserPrefs.
        final String uid = chartUser != null ? chartUser.uid : UserPrefs
                .loadUser().getUid();
        url.put("uid", uid);
        // With a filter applied, the period name comes from SelectTime using the chosen type and
        // index; without one, the period type of the loaded chart data is sent again.
        if (filterApplied) {
            url.put("periodType", SelectTime.toPeriodName(periodType,
                    periodIndex));
            if (periodType == 2) {
                // For period type 2, dateNum is sent counting from 1, so periodIndex 0 goes out as
                // dateNum 1.
                url.putInt("dateNum", periodIndex + 1);
            }
        } else {
            url.put("periodType", chartData.periodType);
        }
        final ResponseHandler<JsonChartFMCGEntity> handler = new ResponseHandler<JsonChartFMCGEntity>(JsonChartFMCGEntity.class);
        final String url1 = url.toString();
        // The last Request argument is 2 when getFlag accepts the URL string and 1 otherwise.
        final Request request = new Request(url, handler, UserPrefs
                .loadUser().getCredential(),
                getFlag(url1) ? 2
                        : 1);
        // The adapter enters state 1 before the async task starts. The result goes to
        // CompletionRateEntityHandler, which receives this activity plus the URL as both a string
        // and a Url.
        adapter.setState(1);
        startAsync(-1, new IpcResultTask(request), new CompletionRateEntityHandler(this, this, url1, url));

    }

    /**
     * Ranking list adapter over the shared titles list, which bindHeader clears when there is no
     * chart data; createAdapter returns this adapter.
     */
    protected ChartRecordAdapter createRecordAdapter() {
        return new ChartRecordAdapter(this, com.quanorel.ingage.app.R.layout.phone_ranking_list_item_opportunity, titles);
    }
}
