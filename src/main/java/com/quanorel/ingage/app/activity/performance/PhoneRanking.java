/*
 * Shows a ranking chart of users five at a time, with a row of page dots below it and a list
 * filled by paged server requests. parseChartData fills rankings from the series array of the
 * chart JSON. bindChartView then hides the unrelated chart widgets, builds one dot per group of
 * five entries and draws the first group. showNextPage and showPreviousPage move offset by five,
 * redraw that slice and move the selected dot, so they rely on the dots that bindChartView built
 * from the same rankings. loadMore and onEntityClick send asynchronous requests whose results go
 * to callback objects.
 */
package com.quanorel.ingage.app.activity.performance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Adapter.ComeFromAdapter;
import com.quanorel.ingage.app.JsonElement.JsonChartData;
import com.quanorel.ingage.app.JsonElement.JsonChartEntityList;
import com.quanorel.ingage.app.JsonElement.JsonChartUser;
import com.quanorel.ingage.app.JsonElement.JsonFeedOne;
import com.quanorel.ingage.app.activity.chart.views.OverviewChart;
import com.quanorel.ingage.app.activity.chart.views.PointChart;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.widget.BaseChartHorizontal;
import com.quanorel.ingage.app.widget.HorizontalChart;
import com.quanorel.ingage.app.widget.VerticalChart;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes its list, loading view and period fields (periodType, chartInfo, chartResult, adapter,
 * chartTitles) from BaseChartActivity, and also handles clicks on the header button and on list
 * entities.
 */
public class PhoneRanking extends BaseChartActivity implements View.OnClickListener, ComeFromAdapter.OnEntityClickListener {
    public LinearLayout dotLayout;
    /**
     * Index in rankings of the first entry on screen; it stays a multiple of 5 because both page
     * methods step it by 5 and bindChartView resets it to 0.
     */
    public int offset = 0;// 统计当前是第几屏幕
    public static final int PAGE_STYLE_DEFAULT = 2;
    /**
     * Parsed chart entries in display order; parseChartData clears and refills it, and it is cut
     * into groups of five for the chart.
     */
    ArrayList<JsonChartUser> rankings = new ArrayList<JsonChartUser>();
    public HorizontalChart chart;
    public LinearLayout rankingChartLayout;
    JsonChartUser chartUser;
    User user;
    /**
     * Server page last requested by loadMore; bindChartView resets it to 0, so the next loadMore
     * asks for page 1.
     */
    int pageIndex;

    @Override
    protected ListStateAdapter createAdapter() {
        return createListAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so any value the base onCreate gave it is replaced by 0;
        // loadMore reads it when a filter is applied.
        periodType = 0;
        // Kept for onEntityClick, which uses its credential for the feed detail request.
        user = UserPrefs.loadUser();
    }

    /**
     * Builds the dot for page i. Page 0 starts selected and pages 1 to 17 start unselected. From
     * page 18 on, the dot is still added but is GONE, so at most 18 dots (90 entries) are visible.
     */
    public View createDotView(int i) {
        ImageView iv = new ImageView(this);
        iv.setMaxWidth(21);
        iv.setMaxHeight(21);
        LinearLayout.LayoutParams paramsDot = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsDot.setMargins(0, 10, 0, 10);
        iv.setLayoutParams(paramsDot);
        if (i < 18) {
            iv.setVisibility(View.VISIBLE);
            if (i == 0) {
                iv.setImageResource(R.drawable.direct_index_selected);
            } else {
                iv.setImageResource(R.drawable.direct_index_normal);
            }
        } else {
            iv.setVisibility(View.GONE);
        }

        return iv;
    }

    @Override
    protected View createHeaderView() {
        View headerView = View.inflate(this, R.layout.histogram_layout, null);
        chartLayout = (LinearLayout) headerView.findViewById(R.id.layout_chart);
        return headerView;
    }

    /**
     * Steps back one group of five. The slice offset-5 to offset-1 is drawn before offset changes,
     * so with offset 10 it shows entries 5 to 9 and passes rank 9. Offset then becomes 5 and dot 1
     * is selected.
     */
    final void showPreviousPage() {
        ArrayList<JsonChartUser> users = new ArrayList<JsonChartUser>();
        rankingChartLayout.removeAllViews();
        if (offset - 5 < rankings.size()) {
            for (int i = offset - 5; i < offset; i++) {
                users.add(rankings.get(i));

            }
            int rank = offset - 1;
            chart.setData(users, rank);
        }
        offset = offset - 5;
        int index = offset / 5;
        // The page count is the size divided by 5, rounded up, so 12 entries give 3. It matches
        // the number of dots built in bindChartView, so each getChildAt(i) is one of those dots.
        for (int i = 0; i < (rankings.size() % 5 == 0 ? rankings.size() / 5 : rankings.size() / 5 + 1); i++) {
            if (i == index) {
                ((ImageView) dotLayout.getChildAt(i)).setImageResource(R.drawable.direct_index_selected);
            } else {
                ((ImageView) dotLayout.getChildAt(i)).setImageResource(R.drawable.direct_index_normal);
            }
        }
    }

    /**
     * Steps forward one group of five and selects the matching dot before drawing. With 12
     * entries, offset 0 becomes 5 and entries 5 to 9 are shown with rank 6. The next call makes
     * offset 10, and the first branch shows the last two entries with rank 11.
     */
    final void showNextPage() {
        ArrayList<JsonChartUser> users = new ArrayList<JsonChartUser>();
        // 得到屏幕下方图标的索引值
        offset = offset + 5;
        int index = offset / 5;
        // 改变屏幕下方图标的显示
        for (int i = 0; i < (rankings.size() % 5 == 0 ? rankings.size() / 5 : rankings.size() / 5 + 1); i++) {
            if (i == index) {
                ((ImageView) dotLayout.getChildAt(i)).setImageResource(R.drawable.direct_index_selected);
            } else {
                ((ImageView) dotLayout.getChildAt(i)).setImageResource(R.drawable.direct_index_normal);
            }
        }

        // Last group: five or fewer entries remain, so the slice runs to the end of rankings.
        if (offset < rankings.size() && offset + 5 >= rankings.size()) {
            rankingChartLayout.removeAllViews();
            for (int i = offset; i < rankings.size(); i++) {
                users.add(rankings.get(i));
            }
            int rank = offset + 1;
            chart.setData(users, rank);
        } else {
            rankingChartLayout.removeAllViews();
            // This is reached either with a full group ahead or with offset at or past the end; in
            // the latter case the layout stays empty and the chart data is left unchanged.
            if (offset + 5 < rankings.size()) {
                for (int i = offset; i < offset + 5; i++) {
                    users.add(rankings.get(i));
                }
                int rank = offset + 1;
                chart.setData(users, rank);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void showHeader() {

    }

    @Override
    public void hideHeader() {

    }

    @Override
    public void onClick(View v) {
        // Reports the click to the NetworkBench tracing agent before it is handled.
        NBSEventTrace.onClickEvent(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.button:
                intent = new Intent(this, Screen.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Resets paging and hides every widget of the shared histogram layout except the horizontal
     * chart and its dot row. It then draws the first five rankings or the no-data state, so
     * rankings must already hold the parsed entries.
     */
    @Override
    protected void bindChartView(View view, JsonChartData data) {
        pageIndex = 0;
        offset = 0;
        dotLayout = (LinearLayout) view.findViewById(R.id.layout_round_dot);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.layout_heard_phone);
        ll.setVisibility(View.GONE);
        rankingChartLayout = (LinearLayout) view.findViewById(R.id.chart_layout);
        ((LinearLayout) view.findViewById(R.id.layout2)).setVisibility(View.GONE);
        ((LinearLayout) view.findViewById(R.id.layout_pk_opportunity)).setVisibility(View.GONE);
        ((LinearLayout) view.findViewById(R.id.layout_damend_confirm)).setVisibility(View.GONE);
        LinearLayout dialog = (LinearLayout) view.findViewById(R.id.layout_calender_phone2);
        TextView total = (TextView) dialog.findViewById(R.id.text_total);
        TextView totalMon = (TextView) dialog.findViewById(R.id.text_total_money);
        ImageView img = (ImageView) dialog.findViewById(R.id.information);
        total.setVisibility(View.GONE);
        totalMon.setVisibility(View.INVISIBLE);
        // Clicks on the info icon go to a listener built with this activity.
        img.setOnClickListener(new PhoneRankingDialogClickListener(this));
        TextView monthIncome = (TextView) view.findViewById(R.id.performance_money);
        TextView monthAward = (TextView) view.findViewById(R.id.objective_money);
        monthIncome.setVisibility(View.GONE);
        monthAward.setVisibility(View.GONE);
        chart = (HorizontalChart) view.findViewById(R.id.horizontal_chart);
        // Old dots are removed first, so binding again does not add a second set of dots.
        dotLayout.removeAllViews();
        ((BaseChartHorizontal) view.findViewById(R.id.horizontal_charts)).setVisibility(View.GONE);
        ((PointChart) view.findViewById(R.id.pointChart)).setVisibility(View.GONE);
        ((VerticalChart) view.findViewById(R.id.vertical_chart)).setVisibility(View.GONE);
        ((OverviewChart) view.findViewById(R.id.overviewChart)).setVisibility(View.GONE);
        ((RelativeLayout) view.findViewById(R.id.relative_LadderChart)).setVisibility(View.GONE);
        LinearLayout noData = (LinearLayout) view.findViewById(R.id.layout_no_data);
        ImageView rankingImg = (ImageView) noData.findViewById(R.id.ranking);
        for (int i = 0; i < (rankings.size() % 5 == 0 ? rankings.size() / 5 : rankings.size() / 5 + 1); i++) {
            View vi = createDotView(i);
            dotLayout.addView(vi);
        }

        // A single page needs no indicator, so the dot row is hidden when there are 0 or 1 dots.
        if (dotLayout.getChildCount() <= 1) {
            dotLayout.setVisibility(View.GONE);
        } else {
            dotLayout.setVisibility(View.VISIBLE);
        }

        ArrayList<JsonChartUser> users = new ArrayList<JsonChartUser>();
        // Takes at most the first five entries; with 3 rankings the chart gets 3.
        for (int i = 0; i < 5; i++) {

            if (i < rankings.size()) {
                users.add(rankings.get(i));
            }
        }

        chart.setOnSelectListener(new HorizontalChartSelectListener(this));
        if (users.size() != 0) {
            loadingView.setVisibility(View.GONE);
            chart.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            rankingImg.setVisibility(View.GONE);
            // Passes offset, which this method has reset to 0.
            chart.setData(users, offset);
        } else {
            loadingView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            rankingImg.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
            // An empty ranking also empties the title list behind the adapter and puts the adapter
            // in state 2.
            chartTitles.clear();
            adapter.setState(2);
        }
        chart.setActionListener(new ChartScrollListener(this));
        view.findViewById(R.id.vertical_chart).setVisibility(View.GONE);
    }

    @Override
    public void parseChartData(JsonChartData data) {
        // Cleared first, so after a parse failure only the entries read before it remain.
        rankings.clear();
        try {
            JSONArray entities = NBSJSONObjectInstrumentation.init(data.chartData).optJSONArray("series");
            JSONObject json;
            // This local shadows the chartUser field, so parsing leaves the field that loadMore
            // checks unchanged.
            JsonChartUser chartUser;
            for (int i = 0; i < entities.length(); i++) {
                json = entities.optJSONObject(i);
                chartUser = new JsonChartUser();
                chartUser.setJson(json);
                rankings.add(chartUser);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadMore() {
        // Requests the next page of five list entries for the current favorite chart; pageIndex is
        // raised before it goes into the URL.
        Url url = new Url("/mobile/dashboard/get-data.action");
        url.putInt("size", 5);
        pageIndex++;
        url.putInt("page", pageIndex);
        url.putLong("favoriteId", chartInfo.id);
        url.putInt("dashBoardType", chartInfo.type);
        // Uses the uid of the chartUser field when it is set, otherwise the stored user's uid.
        url.put("uid", chartUser != null ? chartUser.uid : UserPrefs.loadUser().getUid());
        // With a filter, the period comes from the selected period type and index. dateNum is sent
        // only for period type 2, as the 1-based index, so index 0 gives 1.
        if (filterApplied) {
            url.put("periodType", SelectTime.toPeriodName(periodType, periodIndex));
            if (periodType == 2) {
                url.putInt("dateNum", periodIndex + 1);
            }
        } else {
            // Without a filter, the period of the last chart result is reused.
            url.put("periodType", chartResult.periodType);
        }

        ResponseHandler<JsonChartEntityList> handler = new ResponseHandler<JsonChartEntityList>(JsonChartEntityList.class);
        String id = url.toString();
        // The URL string serves as the request id. getFlag on it picks mode 2 instead of 1, and
        // the same id and url are passed to the callback.
        Request request = new Request(url, handler, UserPrefs.loadUser().getCredential(), getFlag(id) ? 2 : 1);
        // Marks the list as loading (state 1) before the request starts.
        adapter.setState(1);
        startAsync(-1, new IpcResultTask(request), new EntityListCallback(this, this, id, url));
    }

    /**
     * Builds the list adapter over chartTitles with the ranking item layout; createAdapter returns
     * it.
     */
    protected ComeFromAdapter createListAdapter() {
        return new ComeFromAdapter(this, R.layout.phone_ranking_list_item_acvation, chartTitles);
    }

    @Override
    public void onEntityClick(long system, long itemId) {
        Url url = new Url("/mobile/feed/detail.action");
        url.putLong("system", system);
        url.putLong("itemId", itemId);

		ResponseHandler<JsonFeedOne> parser = new ResponseHandler<JsonFeedOne>(JsonFeedOne.class);
		Request request = new Request(url, parser, user.getCredential(),
				1);
		startAsync(R.string.refreshing, new IpcResultTask(request), new FeedDetailCallback(this, this));
	}
}
