/*
 * Shows the opportunity ranking as a horizontal bar chart paged five users at a time, with one
 * page dot per five users and a list below that loads five more entries per request.
 * parseChartData fills users and totalAmount from the chart JSON's "series" array. bindChartView
 * then builds the header: it hides the unused chart types, shows the total, adds the dots and
 * draws the first five bars. showNextPage and showPreviousPage move startIndex by five and redraw
 * the bars and dot highlight. loadMore builds the paged request and hands the result to
 * ConductOpportunityEntitiesCallback.
 */
package com.quanorel.ingage.app.activity.performance;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.Adapter.OpportunityAdapter;
import com.quanorel.ingage.app.JsonElement.JsonChartData;
import com.quanorel.ingage.app.JsonElement.JsonChartEntityList;
import com.quanorel.ingage.app.JsonElement.JsonChartUser;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.widget.BaseChartHorizontal;
import com.quanorel.ingage.app.widget.HorizontalChart;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跟进中商机
 */
public class ConductOpportunityTop10 extends BaseChartActivity implements
        View.OnClickListener {

    public static final int DEFAULT_TYPE = 2;
    public LinearLayout pageDotLayout;
    public BaseChartHorizontal horizontalCharts;
    public HorizontalChart horizontalChart;
    User signedInUser;
    JsonChartUser selectedUser;
    OpportunityAdapter opportunityAdapter;
    public String currencyUnit;
    /**
     * Index in users of the first bar on the current chart page; it starts at 0 and the paging
     * methods move it in steps of five.
     */
    public int startIndex = 0;
    ArrayList<JsonChartUser> users = new ArrayList<>();
    /**
     * Sum of every parsed user's count, shown as the performance total in the header.
     */
    long totalAmount = 0;

    /**
     * page is the last server page requested by loadMore; bindChartView resets it to 0, so the
     * next loadMore asks for page 1.
     */
    int page, loadCount = 0;
    public LinearLayout rankingChartLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        periodType = 1;
        signedInUser = UserPrefs.loadUser();
        // The menu permission's currency unit is used only when no unit is set yet.
        if (TextUtils.isEmpty(currencyUnit)) {
            currencyUnit = JsonMenuPermission.currencyUnit();
        }
    }

    @Override
    public void showHeader() {
    }

    @Override
    public void hideHeader() {
    }

    @Override
    protected ListStateAdapter createAdapter() {
        // The adapter is given the shared chartTitles list, which bindChartView clears when there
        // is no data.
        opportunityAdapter = new OpportunityAdapter(this,
                R.layout.phone_ranking_list_item_opportunity, chartTitles);
        return opportunityAdapter;
    }

    @Override
    protected View createHeaderView() {
        View view = View.inflate(this, R.layout.histogram_layout, null);
        chartLayout = (LinearLayout) view.findViewById(R.id.layout_chart);
        return view;
    }

    @Override
    protected void bindChartView(View view, JsonChartData chartData) {
        // Every rebind starts again at the first chart page, and the list restarts at page 1 on
        // the next loadMore.
        page = 0;
        startIndex = 0;
        pageDotLayout = (LinearLayout) view.findViewById(R.id.layout_round_dot_ranking);
        pageDotLayout.removeAllViews();
        rankingChartLayout = (LinearLayout) view.findViewById(R.id.chart_layout);
        view.findViewById(R.id.layout_pk_opportunity).setVisibility(View.GONE);
        view.findViewById(R.id.layout_damend_confirm).setVisibility(View.GONE);
        LinearLayout menuLayout = (LinearLayout) view.findViewById(R.id.layout_calender_phone2);
        //将前面筛选条件设置为不可见
        ((TextView) menuLayout.findViewById(R.id.text_total)).setVisibility(View.GONE);
        ((TextView) menuLayout.findViewById(R.id.text_total_money)).setVisibility(View.GONE);
        ((ImageView) menuLayout.findViewById(R.id.information)).setVisibility(View.GONE);
        //绩效目标
        TextView textPerformance = (TextView) view
                .findViewById(R.id.text_performance);
        TextView textPerformanceMoney = (TextView) view
                .findViewById(R.id.performance_money);
        textPerformance.setText(LabelUtils.getLabelFromApp(R.string.perfromance_total_money));
        textPerformance.setTextColor(Color.parseColor("#666666"));
        textPerformanceMoney.setTextColor(Color.parseColor("#FF2898E0"));
        // totalAmount is turned into a string for the grouping formatter, and the currency unit is
        // added after it.
        textPerformanceMoney.setText(ItemValueFormatter.formatGroupedDefault(totalAmount + "") + currencyUnit);

        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout2);

        TextView textTarget = (TextView) layout.findViewById(R.id.text_objective);
        TextView textTargetMoney = (TextView) layout.findViewById(R.id.objective_money);
        textTarget.setTextColor(Color.parseColor("#666666"));
        textTargetMoney.setTextColor(Color.parseColor("#FF2898E0"));


        horizontalCharts = (BaseChartHorizontal) view.findViewById(R.id.horizontal_charts);
        horizontalChart = (HorizontalChart) view
                .findViewById(R.id.horizontal_chart);
        horizontalChart.setVisibility(View.GONE);
        view.findViewById(R.id.pointChart).setVisibility(View.GONE);
        view.findViewById(R.id.vertical_chart).setVisibility(View.GONE);
        view.findViewById(R.id.overviewChart).setVisibility(View.GONE);
        view.findViewById(R.id.relative_LadderChart).setVisibility(View.GONE);
        LinearLayout nullView = (LinearLayout) view
                .findViewById(R.id.layout_no_data);
        ImageView imageView = (ImageView) nullView
                .findViewById(R.id.ranking);

        // The dot count is users.size() divided by five, rounded up. For example, 12 users give 12
        // / 5 = 2 plus 1 for the remainder, so 3 dots; 10 users give 2; 0 users give none.
        for (int i = 0; i < (users.size() % 5 == 0 ? users.size() / 5 : users.size() / 5 + 1); i++) {
            pageDotLayout.addView(createDotView(i));
        }

        // With one page or no data there is nothing to page through, so the dot row is hidden.
        if (pageDotLayout.getChildCount() <= 1) {
            pageDotLayout.setVisibility(View.GONE);
        } else {
            pageDotLayout.setVisibility(View.VISIBLE);
        }

        // Takes at most the first five users; a shorter list is copied in full.
        ArrayList<JsonChartUser> tem = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            if (i < users.size()) {
                tem.add(users.get(i));
            }
        }
        // The selection listener is given the objective text views and the chart data, so it can
        // fill the target fields when a bar is chosen.
        horizontalCharts.setProgressListener(new ConductOpportunitySelectListener(this, textTarget, textTargetMoney, chartData));
        if (tem.size() != 0) {
            layout.setVisibility(View.VISIBLE);
            horizontalCharts.setVisibility(View.VISIBLE);
            nullView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            // The first page is drawn with startIndex 0.
            horizontalCharts.setData(tem, startIndex);
        } else {
            // With no users the summary, chart and list titles are hidden or cleared, the empty
            // view is shown, and the adapter is put in state 2.
            layout.setVisibility(View.GONE);
            nullView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            horizontalCharts.setVisibility(View.GONE);
            chartTitles.clear();
            adapter.setState(2);
        }

        // Paging gestures on the chart go through this listener, which holds a reference to this
        // activity.
        horizontalCharts.setChartListener(new ConductOpportunityPagingListener(this));

        view.findViewById(R.id.vertical_chart).setVisibility(View.GONE);
    }

    /**
     * Draws the five users just before startIndex, then moves startIndex back by five. It needs
     * startIndex >= 5, because users.get would otherwise get a negative index. For example,
     * startIndex 10 draws users 5–9 with setData(temp1, 10), sets startIndex to 5 and highlights
     * dot 1.
     */
    final void showPreviousPage() {
        ArrayList<JsonChartUser> temp1 = new ArrayList<>();
        rankingChartLayout.removeAllViews();
        if (startIndex - 5 < users.size()) {
            for (int i = startIndex - 5; i < startIndex; i++) {
                temp1.add(users.get(i));
            }
            int startPageIndex = startIndex - 1;
            horizontalCharts.setData(temp1, startIndex);
        }
        startIndex = startIndex - 5;
        // Dot index of the new page: startIndex 5 gives dot 1.
        int i = startIndex / 5;
        for (int j = 0; j < (users.size() % 5 == 0 ? users.size() / 5 : users.size() / 5 + 1); j++) {
            if (j == i) {
                ((ImageView) pageDotLayout.getChildAt(j)).setImageResource(R.drawable.direct_index_selected);
            } else {
                ((ImageView) pageDotLayout.getChildAt(j)).setImageResource(R.drawable.direct_index_normal);
            }
        }
    }


    /**
     * Moves startIndex forward by five before picking the users, so the dot highlight and the bars
     * both use the new page.
     */
    final void showNextPage() {
        ArrayList<JsonChartUser> temp1 = new ArrayList<>();
        startIndex = startIndex + 5;
        int i = startIndex / 5;
        for (int j = 0; j < (users.size() % 5 == 0 ? users.size() / 5 : users.size() / 5 + 1); j++) {
            if (j == i) {
                ((ImageView) pageDotLayout.getChildAt(j)).setImageResource(R.drawable.direct_index_selected);
            } else {
                ((ImageView) pageDotLayout.getChildAt(j)).setImageResource(R.drawable.direct_index_normal);
            }
        }

        // Last page, where five or fewer users remain. With 12 users and a new startIndex of 10,
        // users 10 and 11 are drawn and setData receives 11. With 10 users and startIndex 5, users
        // 5–9 are drawn here too.
        if (startIndex < users.size() && startIndex + 5 >= users.size()) {
            rankingChartLayout.removeAllViews();
            for (int j = startIndex; j < users.size(); j++) {
                temp1.add(users.get(j));
            }
            int startPageIndex = startIndex + 1;
            horizontalCharts.setData(temp1, startPageIndex);
        } else {
            // The chart layout is cleared in both cases. If startIndex is already at or past
            // users.size(), no bars are drawn.
            rankingChartLayout.removeAllViews();
            // A full page of five is drawn only when more than five users remain after startIndex.
            if (startIndex + 5 < users.size()) {
                for (int j = startIndex; j < startIndex + 5; j++) {
                    temp1.add(users.get(j));
                }
                int startPageIndex = startIndex + 1;
                horizontalCharts.setData(temp1, startPageIndex);
            }
        }
    }

    /**
     * Creates one page dot; the dot at position 0 starts selected.
     */
    public View createDotView(int position) {
        ImageView imageView = new ImageView(this);
        imageView.setMaxWidth(21);
        imageView.setMaxHeight(21);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 10, 0, 10);
        imageView.setLayoutParams(lp);
        // Dots at position 18 and beyond are still added but are GONE, so at most 18 show. The
        // paging methods still update them by child index.
        if (position < 18) {
            imageView.setVisibility(View.VISIBLE);
            if (position == 0) {
                imageView.setImageResource(R.drawable.direct_index_selected);
            } else {
                imageView.setImageResource(R.drawable.direct_index_normal);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
        return imageView;
    }

    @Override
    public void parseChartData(JsonChartData chartData) {
        // Clearing first keeps a re-parse from adding to the previous users and total.
        users.clear();
        totalAmount = 0;
        try {
            JSONArray array = new JSONObject(chartData.chartData)
                    .optJSONArray("series");
            // Users are kept in the order of the "series" array, which sets the order of the bars
            // and dots.
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                JsonChartUser user = new JsonChartUser();
                user.setJson(object);

                // On a JSONException the users parsed before the failure are kept and the error is
                // only printed.
                totalAmount += user.count;
                users.add(user);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadMore() {
        loadCount = 0;
        Url url = new Url("/mobile/dashboard/get-data.action");
        url.putInt("size", 5); //每页显示5条
        page++;
        url.putInt("page", page);
        url.putLong("favoriteId", chartInfo.id);
        url.putInt("dashBoardType", chartInfo.type);
        // Uses the user selected in the chart if there is one, otherwise the signed-in user.
        url.put("uid", selectedUser != null ? selectedUser.uid : UserPrefs
                .loadUser().getUid());

        // With a filter, the period name comes from periodType and periodIndex, and type 2 also
        // sends dateNum as periodIndex + 1. Without a filter, the period type of the last chart
        // result is sent.
        if (filterApplied) {
            url.put("periodType", SelectTime.toPeriodName(periodType, periodIndex));
            if (periodType == 2) {
                url.putInt("dateNum", periodIndex + 1);
            }
        } else {
            url.put("periodType", chartResult.periodType);
        }
        ResponseHandler<JsonChartEntityList> h = new ResponseHandler<JsonChartEntityList>(
                JsonChartEntityList.class);
        // The full URL string is the cache key, and getFlag on it chooses request mode 2 or 1.
        String cacreKey = url.toString();
        Request r = new Request(url, h, UserPrefs.loadUser()
                .getCredential(), getFlag(cacreKey) ? 2 : 1);

        // The adapter is set to state 1 before the async task starts; the callback receives the
        // same key and URL.
        adapter.setState(1);
        startAsync(
                -1,
                new IpcResultTask(r),
                new ConductOpportunityEntitiesCallback(this, this, cacreKey, url));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }

    }

}
