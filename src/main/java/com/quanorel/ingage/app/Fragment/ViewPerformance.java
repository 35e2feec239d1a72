/*
 * Renders the home-page performance block as a LinearLayout: a goal summary, a market trend chart,
 * a ladder chart and a ranking. Each part is filled from its own request to one chart endpoint,
 * and the requests differ only in the dashBoardType code (20001 to 20004) and the period type.
 * setupViews must run first, because it adds the header to the host's list and finds the views
 * that the other methods use; bindPerformance calls it after restoring the user's saved period,
 * then starts the four loads. Responses go to callback objects, and the parse methods fill shared
 * fields (goal totals, ladderEntries, trendMapItems, rankingMoneyItems) that the matching show or
 * bind method draws from, so a parse must come before its show. The chosen period is stored per
 * user in preferences, and four loading flags control refreshList.
 */
package com.quanorel.ingage.app.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.JsonElement.JsonTrendMapMoney;
import com.quanorel.ingage.app.JsonElement.JsonTrendMaps;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.chart.views.LadderChart;
import com.quanorel.ingage.app.activity.newperformance.MarketTrendMap;
import com.quanorel.ingage.app.activity.newperformance.NewLadderChart;
import com.quanorel.ingage.app.activity.newperformance.NewRaningHorizontal;
import com.quanorel.ingage.app.activity.newperformance.NewTrendRaning;
import com.quanorel.ingage.app.activity.newperformance.Performance_trend;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the click listener for the three period tabs and the three chart areas; onClick
 * dispatches each click by view id.
 */
public class ViewPerformance extends LinearLayout implements View.OnClickListener {

    protected Context context;

    /**
     * Pull-to-refresh list that belongs to the host fragment; setupViews adds headerView to it
     * once and sets its adapter.
     */
    protected ManualListView listView;// 上级列表

    /**
     * Host fragment; every load runs through its startAsync, and setupViews finds the list inside
     * its performanceView.
     */
    protected HomeFragment pageHost;

    protected TextView monthText;
    protected TextView quarterText;
    protected TextView yearText;

    protected LinearLayout monthSwitchLayout;
    protected LinearLayout goalLayout, ladderSumLayout;// 目标和累积summary
    protected LinearLayout trendMapLayout;// 趋势图
    protected LinearLayout ladderLayout;// 阶梯图
    protected LinearLayout rankingLayout;// 排名

    protected LinearLayout contentLayout;// 内容

    /**
     * One no-network layout per section: 1 goal summary, 2 market trend map, 3 ladder, 4 ranking.
     * The show and bind methods and the period taps hide them, and setupViews gives each one's
     * text a retry listener.
     */
    protected LinearLayout noNetworkLayout1, noNetworkLayout2, noNetworkLayout3, noNetworkLayout4;// 无网络布局
    protected LinearLayout noDataLayout;// 无数据布局

    /**
     * Each one is made visible by the matching load method when its request starts.
     */
    protected LinearLayout trendLoadingLayout;// 加载数据布局
    protected LinearLayout trendMapLoadingLayout;// 加载数据布局
    protected LinearLayout ladderLoadingLayout;// 加载数据布局
    protected LinearLayout rankingLoadingLayout;// 加载数据布局

    protected TextView noNetworkText1, noNetworkText2, noNetworkText3, noNetworkText4, goalText,
            completeValueText, percentageText, ladderGoalText, predictCompleteText, updateTimeText;
    /**
     * Backing list handed to the adapter built in setupViews.
     */
    public ArrayList<JsonElementTitle> entityTitles = new ArrayList<>();
    /**
     * Goal totals that parseGoalSummary fills from the keys quota, actuals, oppCount, moneySum and
     * forecast; bindGoalSummary displays them.
     */
    protected long quota, actuals;
    protected int oppCount;
    protected long moneySum, forecast;

    protected View placeholderView, errorView, emptyView, loadingView, headerView;

    /**
     * Values sent as periodType in every request and stored as the saved period.
     */
    protected String periodMonth = "month", periodQuarter = "quarter", periodYear = "year";

    /**
     * Period sent with every load. It starts as month, bindPerformance replaces it with the saved
     * period, and the tab taps replace it after that.
     */
    protected String currentPeriod = periodMonth;

    /**
     * Filled by loadOrderType from preferences; empty when nothing was ever saved.
     */
    protected String savedPeriod = "";

    /**
     * Trend points from parseTrendMapItems that showTrendMap draws; showRanking copies the ranking
     * rows into rankingItems before it draws them.
     */
    public ArrayList<JsonTrendMapMoney> trendMapItems = new ArrayList<JsonTrendMapMoney>();
    public ArrayList<JsonTrendMapMoney> rankingMoneyItems = new ArrayList<JsonTrendMapMoney>();
    /**
     * Holds only the series points with a positive count, as kept by parseLadder.
     */
    protected ArrayList<LadderEntry> ladderEntries = new ArrayList<LadderEntry>();

    /**
     * Retry count handed to every Request. It starts at 1, and any period tap sets it to 0 for
     * that request and all later ones.
     */
    protected int requestRetryCount = 1;

    /**
     * Scratch lists that showTrendMap clears and rebuilds on each call, then passes to the chart.
     */
    ArrayList<String> trendPeriodNames = new ArrayList<String>();
    ArrayList<Long> trendMoneyValues = new ArrayList<Long>();

    int pendingCount = 0;

    /**
     * Each flag is set true when its load starts; refreshList finishes the pull-to-refresh only
     * when all four are false.
     */
    boolean ladderLoading = false, trendMapLoading = false, rankingLoading = false,
            trendLoading = false;

    /**
     * Ladder totals from parseLadder. ladderValueSum adds the y of kept points, ladderCount adds
     * the count of every point, and ladderMoneySum and ladderForecast come from the root object;
     * showLadderChart prints the last three.
     */
    double ladderValueSum = 0;
    long ladderMoneySum = 0, ladderForecast = 0;
    int ladderCount = 0;
    /**
     * Root "neck" value of the ladder response, read as 0 when the key is absent.
     */
    long neckValue;

    /**
     * Fallback for loadValue, and the type id that the period taps send; loadLadderChart leaves
     * out entityTypeId when it is 0.
     */
    protected long defaultValue;

    /**
     * Copy of rankingMoneyItems that showRanking draws from, and clears when the money total is
     * zero.
     */
    ArrayList<JsonTrendMapMoney> rankingItems = new ArrayList<JsonTrendMapMoney>();

    /**
     * savedValue comes from the per-user "value" key; when selectedOrderType is not empty, it
     * labels the ladder type switch.
     */
    protected long savedValue;
    protected String selectedOrderType;

    /**
     * Delegates to the attribute constructor with no attributes, which then delegates with default
     * style 0.
     */
    public ViewPerformance(Context context) {
        this(context, null);
    }

    public ViewPerformance(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds only the LinearLayout itself; all child views are looked up later in setupViews.
     */
    @SuppressLint("NewApi")
    public ViewPerformance(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * 绑定业绩区域
     */
    public void bindPerformance(Context context, HomeFragment hostFragment) {
        // loadOrderType must run before the period check below. setupViews must run before the
        // loads, because each load shows a loading layout and uses pageHost, and setupViews sets
        // both.
        loadValue();
        loadOrderType();
        setupViews(context, hostFragment);
        // TextUtils.isEmpty is also true for null, so a missing or empty saved period keeps the
        // current one, which is month on the first bind.
        if (!TextUtils.isEmpty(savedPeriod) && savedPeriod != null) {
            currentPeriod = savedPeriod;
        }
        // Type id 0 keeps entityTypeId out of the ladder request.
        loadLadderChart(currentPeriod, 0);

        loadMarketTrendMap(currentPeriod);
        loadRanking(currentPeriod);
        loadTrendChart(currentPeriod);
    }

    /**
     * 获取最后更新时间
     */
    public static Long getLatestPerformanceTime(Context context) {
        // The key joins a fixed prefix with the user's uid, so each account keeps its own time; -1
        // means no time was ever saved.
        Long time = AppContext.getInstance().getPreferences()
                .getLong("latest_performance_time_" + UserPrefs.loadUser().getUid(), -1);
        return time;
    }

    /**
     * 保存最后更新时间
     */
    public static void saveLatestPerformanceTime() {
        // Stores the current wall-clock time in milliseconds under the per-user key that
        // getLatestPerformanceTime reads.
        AppContext.getInstance().getPreferences().edit().putLong(
                "latest_performance_time_" + UserPrefs.loadUser().getUid(),
                System.currentTimeMillis()).commit();
    }

    public void setupViews(Context context, HomeFragment hostFragment) {

        this.pageHost = hostFragment;
        // Saved before setRefreshTime below reads it back, so the list shows the time of this
        // setup.
        saveLatestPerformanceTime();
        listView = (ManualListView) hostFragment.performanceView.findViewById(R.id.listView);
        // The header and adapter are created only on the first call. Later calls reuse headerView,
        // so the list never gets a second header, but the lookups below still rerun each time.
        if (headerView == null) {
            headerView = View.inflate(context, R.layout.view_performance_item, null);
            listView.addHeaderView(headerView);
            ListStateAdapter<JsonElementTitle> adapter = new PerformanceTitleAdapter(this, context,
                    R.layout.list_entity_inner, entityTitles);
            adapter.setState(2);
            listView.setAdapter(adapter);
        }

        // A tap on any of the three chart areas reaches onClick, which opens that chart's detail
        // screen.
        trendMapLayout = (LinearLayout) headerView.findViewById(R.id.layout_trendmap);
        trendMapLayout.setOnClickListener(this);

        ladderLayout = (LinearLayout) headerView.findViewById(R.id.layout_ladder_chart);
        ladderLayout.setOnClickListener(this);

        rankingLayout = (LinearLayout) headerView.findViewById(R.id.layout_horizongtal);
        rankingLayout.setOnClickListener(this);

        goalLayout = (LinearLayout) headerView.findViewById(R.id.layout_opprotunity_goal);
        // Looked up in this layout's own hierarchy rather than in headerView, like the no-data and
        // no-network layouts below.
        ladderSumLayout = (LinearLayout) findViewById(R.id.layout_ladder_sum);

        listView.setRefreshTime(getLatestPerformanceTime(getContext()));
        listView.setOnRefreshListener(new PerformanceRefreshListener(this, context, hostFragment));

        trendLoadingLayout = (LinearLayout) headerView.findViewById(R.id.list_loading1);
        trendMapLoadingLayout = (LinearLayout) headerView.findViewById(R.id.layout2);
        ladderLoadingLayout = (LinearLayout) headerView.findViewById(R.id.loading_ladderChart);
        rankingLoadingLayout = (LinearLayout) headerView.findViewById(R.id.layout4);

        updateTimeText = (TextView) headerView.findViewById(R.id.text_updateTime);
        updateTimeText.setVisibility(View.GONE);

        noDataLayout = (LinearLayout) findViewById(R.id.layout_no_data);
        noNetworkLayout1 = (LinearLayout) findViewById(R.id.layout_no_netWork);
        noNetworkText1 = (TextView) noNetworkLayout1.findViewById(R.id.text_no_netWork1);
        // Each no-network text gets a retry listener for its own section: 1 trend chart, 2 market
        // trend map, 3 ladder, 4 ranking. Each listener holds this view.
        noNetworkText1.setOnClickListener(new TrendChartRetryClickListener(ViewPerformance.this));

        noNetworkLayout2 = (LinearLayout) findViewById(R.id.layout_no_netWork2);
        noNetworkText2 = (TextView) noNetworkLayout2.findViewById(R.id.text_no_netWork2);
        noNetworkText2.setOnClickListener(new TrendMapRetryClickListener(ViewPerformance.this));

        noNetworkLayout3 = (LinearLayout) findViewById(R.id.layout_no_netWork3);
        noNetworkText3 = (TextView) noNetworkLayout3.findViewById(R.id.text_no_netWork3);
        noNetworkText3.setOnClickListener(new LadderChartRetryClickListener(ViewPerformance.this));

        noNetworkLayout4 = (LinearLayout) findViewById(R.id.layout_no_netWork4);
        noNetworkText4 = (TextView) noNetworkLayout4.findViewById(R.id.text_no_netWork4);
        noNetworkText4.setOnClickListener(new RankingRetryClickListener(ViewPerformance.this));

    }

    /**
     * 显示趋势图
     *
     * @param context
     */
    public void showTrendMap(Context context, HomeFragment hostFragment, String typeName, String unit) {

        // Shows the section and hides its no-network layout, then builds the y legend from the
        // data now in trendMapItems.
        trendMapLayout.setVisibility(View.VISIBLE);
        noNetworkLayout2.setVisibility(View.GONE);

        LinearLayout layout = (LinearLayout) trendMapLayout.findViewById(R.id.layout);
        RelativeLayout trendSelect = (RelativeLayout) layout
                .findViewById(R.id.opportunity_trend_layout);
        trendSelect.setVisibility(View.VISIBLE);
        TextView textMoney = (TextView) trendSelect.findViewById(R.id.trend_money);

        textMoney.setText(LabelUtils.getLabelFromApp(R.string.the_order_money) + "(" + unit + ")");

        TextView trendText = (TextView) findViewById(R.id.text_trdend);
        trendText.setText(typeName + " " + LabelUtils.getLabelFromApp(R.string.opportunity_trend_map));

        // Cleared first so that repeated calls do not add to the previous series.
        trendPeriodNames.clear();
        trendMoneyValues.clear();
        long moneyMax = 0;
        // The first item sets moneyMax and later items can only raise it, so when every value is
        // negative, moneyMax is the largest of them rather than 0.
        for (int i = 0; i < trendMapItems.size(); i++) {
            trendPeriodNames.add(trendMapItems.get(i).periodName);
            trendMoneyValues.add(trendMapItems.get(i).money);
            if (i > 0) {

                if (trendMapItems.get(i).money > moneyMax) {
                    moneyMax = trendMapItems.get(i).money;
                }
            } else {
                moneyMax = trendMapItems.get(i).money;
            }
        }

        long step5 = 1;

        // 向上取整到5的倍数，以便纵轴分成五等份
        if (moneyMax % 5 != 0) {
            moneyMax = moneyMax + (5 - moneyMax % 5);
        }
        // When moneyMax is 0, as with no items or all zero money, the marks become 0, 1, 2, 3, 4,
        // 5 instead of six zeros.
        step5 = moneyMax <= 0 ? 1 : moneyMax / 5;
        long step4 = step5 * 4;
        long step3 = step5 * 3;
        long step2 = step5 * 2;
        long step1 = moneyMax <= 0 ? 5 : moneyMax;
        // Six ascending marks from 0 up to the rounded maximum; step1 holds the top mark, not the
        // first step.
        long[] yLegendMark = {
                0, step5, step2, step3, step4, step1
        };
        Performance_trend trendMap = (Performance_trend) trendMapLayout
                .findViewById(R.id.trend_Map);
        // With no items the chart is hidden, so it does not show what it drew before.
        if (trendMapItems.size() > 0) {

            trendMap.setVisibility(View.VISIBLE);
            trendMap.setData(getContext(), trendPeriodNames, yLegendMark, trendMoneyValues);

        } else {
            trendMap.setVisibility(View.GONE);
        }
    }

    /**
     * 显示阶梯图
     *
     * @param jsonMulBusinessType
     */
    public void showLadderChart(Context context, HomeFragment hostFragment, String typeName,
            final JsonMulBusinessType jsonMulBusinessType, String unit)
            throws NumberFormatException {

        ladderLayout.setVisibility(View.VISIBLE);
        noNetworkLayout3.setVisibility(View.GONE);

        ImageView switcherImage = (ImageView) findViewById(R.id.image_ladder_switch);
        TextView ladderText = (TextView) findViewById(R.id.text_ladder);

        final TextView trendOrderSwitchText = (TextView) findViewById(R.id.text_ladder_switch);
        // A view keeps only one click listener, so PerformanceTypeClickListener replaces this one
        // at the end of the method.
        trendOrderSwitchText.setOnClickListener(this);

        // With more than one item type the type switch is shown and the title ends in " -" before
        // the switch label. The label is selectedOrderType if it is set, otherwise the first
        // type's name.
        if (jsonMulBusinessType.itemTypes.size() > 1) {

            trendOrderSwitchText.setVisibility(View.VISIBLE);
            switcherImage.setVisibility(View.VISIBLE);
            ladderText.setText(typeName + " " + LabelUtils.getLabelFromApp(R.string.opportunity_new_ladder) + " -");

            if (!TextUtils.isEmpty(selectedOrderType)) {
                trendOrderSwitchText.setText(selectedOrderType);
            } else {
                trendOrderSwitchText.setText(jsonMulBusinessType.itemTypes.get(0).typeName);

            }
        } else {
            ladderText.setText(typeName + " " + LabelUtils.getLabelFromApp(R.string.opportunity_new_ladder));
            trendOrderSwitchText.setVisibility(View.GONE);
            switcherImage.setVisibility(View.GONE);
        }

        View ladderChartId = ladderLayout.findViewById(R.id.ladder_chart);
        LinearLayout imageLadderChart = (LinearLayout) ladderLayout
                .findViewById(R.id.image_ladder_chart);

        RelativeLayout relativeLayout = (RelativeLayout) ladderChartId
                .findViewById(R.id.relative_LadderChart);

        LadderChart ladderChart = (LadderChart) relativeLayout.findViewById(R.id.ladderChart);
        RelativeLayout ladderSelector = (RelativeLayout) relativeLayout
                .findViewById(R.id.selector);
        ladderSelector.setVisibility(View.GONE);

        // Copies each kept point's y value. When no point is kept, the placeholder image is shown
        // instead of the chart.
        double[] ladderChartValues = new double[ladderEntries.size()];
        for (int i = 0; i < ladderEntries.size(); i++) {
            ladderChartValues[i] = ladderEntries.get(i).value;
        }
        if (ladderChartValues.length == 0) {
            ladderChartId.setVisibility(View.GONE);
            imageLadderChart.setVisibility(View.VISIBLE);
        } else {
            ladderChartId.setVisibility(View.VISIBLE);
            imageLadderChart.setVisibility(View.GONE);

            ladderChart.setValues(ladderChartValues);
        }
        RelativeLayout ladderTitleLayout = (RelativeLayout) ladderLayout
                .findViewById(R.id.relativeLayout);
        TextView ladderMoneySumText = (TextView) ladderTitleLayout
                .findViewById(R.id.text_ladder_moneySum);

        TextView textView = (TextView) ladderTitleLayout.findViewById(R.id.textView);

        // Uses ladderMoneySum and ladderCount from the last parseLadder. With a count of 12, the
        // text is the grouped sum, the unit, "/12" and the count label.
        ladderMoneySumText.setText(ItemValueFormatter.formatGroupedDefault("" + ladderMoneySum)
                + unit + "/" + ladderCount + LabelUtils.getLabelFromApp(R.string.ge));

        TextView ladderCompleteText = (TextView) ladderTitleLayout
                .findViewById(R.id.text_ladder_complete);
        TextView predictCompleteText = (TextView) ladderTitleLayout
                .findViewById(R.id.textView2);

        // Forecast from the ladder response, grouped and followed by the unit.
        ladderCompleteText.setText(ItemValueFormatter.formatGroupedDefault("" + ladderForecast)
                + unit);
        textView.setText(LabelUtils.getLabelFromApp(R.string.viewpager_ladder_value));
        predictCompleteText.setText(LabelUtils.getLabelFromApp(R.string.viewpager_predictr_complete));

        // Final listener on the type switch; it receives this view and jsonMulBusinessType.
        trendOrderSwitchText.setOnClickListener(new PerformanceTypeClickListener(ViewPerformance.this,jsonMulBusinessType));
    }

    /**
     * 显示排名
     */
    public void showRanking(Context context, HomeFragment hostFragment, String typeName,
            String currencyUnit) {
        rankingLayout.setVisibility(View.VISIBLE);
        noNetworkLayout4.setVisibility(View.GONE);

        View view = rankingLayout.findViewById(R.id.horizongtal);

        LinearLayout imageRanking = (LinearLayout) rankingLayout.findViewById(R.id.image_ranking);

        TextView horizontalText = (TextView) findViewById(R.id.text_horizontal);
        horizontalText.setText(typeName + " "
                + LabelUtils.getLabelFromApp(R.string.new_performence_rang));

        // Copies rankingMoneyItems into rankingItems, so this method can clear its own list
        // without touching the parsed one.
        rankingItems.clear();
        for (int i = 0; i < rankingMoneyItems.size(); i++) {

            rankingItems.add(rankingMoneyItems.get(i));
        }
        long sum = 0;
        int rankingAmount = 1;

        // Sums the money of every row; only this total decides between the chart and the
        // placeholder.
        for (int i = 0; i < rankingItems.size(); i++) {

            sum = sum + rankingItems.get(i).money;
            rankingAmount = rankingAmount + i;
        }
        NewRaningHorizontal raningHorizontal = (NewRaningHorizontal) rankingLayout
                .findViewById(R.id.new_horizontal_chart);
        raningHorizontal.setOnClickListener(this);

        // A zero total shows the placeholder image and clears rankingItems; this covers an empty
        // list and values that cancel out. Any other total binds the chart with the current user's
        // uid.
        if (sum != 0) {
            imageRanking.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            raningHorizontal.bindData(rankingItems, 0, UserPrefs.loadUser().getUid(), currencyUnit);
        } else {
            rankingItems.clear();
            view.setVisibility(View.GONE);
            imageRanking.setVisibility(View.VISIBLE);
        }

        // Set after binding on both paths, so the chart has its click callback even while it is
        // hidden.
        raningHorizontal.setClickListener(new PerformanceRankingOpenListener(this));

    }

    /**
     * 显示新建目标，当前目标，完成目标
     *
     * @param context
     * @param fragment
     */
    final void bindGoalSummary(Context context, HomeFragment fragment, String currencyUnit) {
        // Stores the given context in the field, then hides the section's no-network layout.
        this.context = context;
        noNetworkLayout1.setVisibility(View.GONE);

        // An empty unit falls back to the menu permission currency unit, which then labels every
        // unit text below.
        if (TextUtils.isEmpty(currencyUnit)) {
            currencyUnit = JsonMenuPermission.currencyUnit();
        }

        goalLayout.setVisibility(View.VISIBLE);

        goalText = (TextView) goalLayout.findViewById(R.id.text_opportunity_goal);

        TextView textView = (TextView) goalLayout.findViewById(R.id.text_opprotunity_unti);
        textView.setText(currencyUnit);

        completeValueText = (TextView) goalLayout.findViewById(R.id.text_complete_value);

        percentageText = (TextView) goalLayout.findViewById(R.id.text_percentage);

        TextView percentageUnitText = (TextView) goalLayout
                .findViewById(R.id.text_percentage_unit);

        ladderSumLayout.setVisibility(View.VISIBLE);

        ladderGoalText = (TextView) ladderSumLayout.findViewById(R.id.text_ladder_goal);

        TextView ladderUnitText = (TextView) ladderSumLayout.findViewById(R.id.text_ladder_unit);

        TextView ladderCompleteText = (TextView) ladderSumLayout
                .findViewById(R.id.text_ladder_total);
        predictCompleteText = (TextView) ladderSumLayout
                .findViewById(R.id.text_predict_complete_value);
        TextView predictCompleteUnitText = (TextView) ladderSumLayout
                .findViewById(R.id.text_predict_complete_unit);

        // Font sizes follow the lengths of the decimal strings, where a minus sign counts. If
        // forecast, moneySum and actuals all have 6 or more characters, then size 16 applies when
        // any of them has 6 to 11, and size 12 applies when all have 12 or more; both cases hide
        // percentageText and ladderCompleteText. Otherwise the size is 18. Example: 250000,
        // 1200000 and 980000 give 16; actuals 99999 gives 18.
        if (String.valueOf(forecast).length() >= 6 && String.valueOf(moneySum).length() >= 6
                && String.valueOf(actuals).length() >= 6) {
            // && binds tighter than ||, so this condition is three length ranges joined by or.
            if (String.valueOf(forecast).length() >= 6 && String.valueOf(forecast).length() <= 11
                    || String.valueOf(moneySum).length() >= 6
                    && String.valueOf(moneySum).length() <= 11
                    || String.valueOf(actuals).length() >= 6
                    && String.valueOf(actuals).length() <= 11) {
                goalText.setTextSize(16);
                completeValueText.setTextSize(16);
                ladderGoalText.setTextSize(16);
                predictCompleteText.setTextSize(16);
                percentageText.setVisibility(View.GONE);
                ladderCompleteText.setVisibility(View.GONE);

            } else {
                percentageText.setVisibility(View.GONE);
                ladderCompleteText.setVisibility(View.GONE);
                goalText.setTextSize(12);
                completeValueText.setTextSize(12);
                ladderGoalText.setTextSize(12);
                predictCompleteText.setTextSize(12);
            }

        } else {
            goalText.setTextSize(18);
            completeValueText.setTextSize(18);
            ladderGoalText.setTextSize(18);
            predictCompleteText.setTextSize(18);
            percentageText.setVisibility(View.VISIBLE);
            ladderCompleteText.setVisibility(View.VISIBLE);

        }
        // Quota and actuals from the last parseGoalSummary, grouped by the formatter.
        goalText.setText(ItemValueFormatter.formatGroupedDefault("" + quota));
        completeValueText.setText(ItemValueFormatter.formatGroupedDefault("" + actuals));

        percentageUnitText.setText(currencyUnit);

        // Hidden here on every path, after the size branch above.
        percentageText.setVisibility(View.GONE);

        // The ladder summary shows the goal response's moneySum, not the ladder response's
        // ladderMoneySum.
        ladderGoalText.setText(ItemValueFormatter.formatGroupedDefault("" + moneySum));

        double[] ladderChartValues = new double[ladderEntries.size()];

        for (int i = 0; i < ladderEntries.size(); i++) {
            ladderChartValues[i] = ladderEntries.get(i).value;
        }

        ladderUnitText.setText(currencyUnit);
        if (ladderChartValues.length == 0) {

            ladderCompleteText.setText(null);
        } else {
            ladderCompleteText.setText(null);
        }

        // A forecast below quota colours the predicted value and its unit orange; a forecast equal
        // to or above quota uses the grey pair. Example: quota 500000 and forecast 420000 give
        // orange.
        if (forecast < quota) {
            predictCompleteText.setTextColor(Color.parseColor("#ffa95d"));
            predictCompleteUnitText.setTextColor(Color.parseColor("#ffa95d"));
        } else if (forecast >= quota) {
            predictCompleteText.setTextColor(Color.parseColor("#696c6e"));
            predictCompleteUnitText.setTextColor(Color.parseColor("#bdbebf"));
        }

        predictCompleteText.setText(ItemValueFormatter.formatGroupedDefault("" + forecast));

        predictCompleteUnitText.setText(currencyUnit);
    }

    /**
     * 请求市场趋势图
     */
    public void loadMarketTrendMap(String period) {
        // The flag is set before the request so that refreshList waits for this section.
        trendMapLoading = true;
        Url url = new Url("/mobile/home/get-chart.action");
        // 20002 selects the market trend chart; onClick passes the same code to MarketTrendMap.
        url.putInt("dashBoardType", 20002);
        url.put("periodType", period);
        ResponseHandler<JsonTrendMaps> handler = new ResponseHandler<JsonTrendMaps>(
                JsonTrendMaps.class);
        trendMapLoadingLayout.setVisibility(View.VISIBLE);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(),
                requestRetryCount);
        // The response goes to PerformanceTargetCallback together with this view; -1 is the id
        // argument of startAsync.
        pageHost.startAsync(-1, new IpcResultTask(request),
                new PerformanceTargetCallback(ViewPerformance.this, getContext()));
    }

    public void refreshList() {
        // Returns early while any of the four flags is still set. The saved time and the end of
        // the refresh are updated only when all four are false.
        if (ladderLoading || trendMapLoading || rankingLoading || trendLoading) {
            return;
        }
        saveLatestPerformanceTime();
        listView.onRefreshComplete();

    }

    /**
     * 加载阶梯图的数据
     *
     * @param type
     */
    public void loadLadderChart(String type, long typeId) {
        ladderLoading = true;
        Url url = new Url("/mobile/home/get-chart.action");
        url.putInt("dashBoardType", 20003);
        url.put("periodType", type);
        // Only a non-zero type id is sent as entityTypeId.
        if (typeId != 0) {
            url.putLong("entityTypeId", typeId);

        }
        url.putInt("hasSubUser", 1);
        ResponseHandler<JsonTrendMaps> handler = new ResponseHandler<JsonTrendMaps>(
                JsonTrendMaps.class);
        ladderLoadingLayout.setVisibility(View.VISIBLE);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(),
                requestRetryCount);
        // The response goes to PerformanceChartCallback together with this view.
        pageHost.startAsync(-1, new IpcResultTask(request), new PerformanceChartCallback(
                ViewPerformance.this, getContext()));
    }

    /**
     * 加载排行数据
     *
     * @param type
     */
    public void loadRanking(String type) {

        rankingLoading = true;
        Url url = new Url("/mobile/home/get-chart.action");
        url.putInt("dashBoardType", 20004);
        url.put("periodType", type);
        // The request sends a maxCount of 5 along with the period.
        url.putInt("maxCount", 5);
        ResponseHandler<JsonTrendMaps> handler = new ResponseHandler<JsonTrendMaps>(
                JsonTrendMaps.class);
        rankingLoadingLayout.setVisibility(View.VISIBLE);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(),
                requestRetryCount);
        // The response goes to PerformanceRankCallback together with this view.
        pageHost.startAsync(-1, new IpcResultTask(request), new PerformanceRankCallback(
                ViewPerformance.this, getContext()));
    }

    /**
     * 加载实际和预测 完成率
     */
    protected void loadTrendChart(String type) {
        // Same flow as the other loads, with code 20001 and the trend loading layout; the response
        // goes to PerformanceRateCallback.
        trendLoading = true;
        Url url = new Url("/mobile/home/get-chart.action");
        url.putInt("dashBoardType", 20001);
        url.put("periodType", type);
        ResponseHandler<JsonTrendMaps> handler = new ResponseHandler<JsonTrendMaps>(
                JsonTrendMaps.class);
        trendLoadingLayout.setVisibility(View.VISIBLE);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(),
                requestRetryCount);
        pageHost.startAsync(-1, new IpcResultTask(request), new PerformanceRateCallback(
                ViewPerformance.this, getContext()));
    }

    public void parseLadder(JsonTrendMaps model) {
        // The list and the two counters are reset before parsing, so a JSON error leaves them
        // empty and zero, while ladderMoneySum and ladderForecast keep their previous values.
        ladderEntries.clear();
        ladderValueSum = 0;
        ladderCount = 0;
        String json = model.trendMapMoneys;
        try {
            JSONObject root = NBSJSONObjectInstrumentation.init(json);
            neckValue = root.optLong("neck");
            JSONArray series = root.optJSONArray("series");

            if (series != null) {
                for (int i = 0; i < series.length(); i++) {
                    JSONObject json_data = series.optJSONObject(i);

                    LadderEntry entry = new LadderEntry();

                    entry.id = json_data.optString("id", "");
                    // optDouble gives NaN for a missing y, and optInt gives 0 for a missing count.
                    entry.value = json_data.optDouble("y");
                    entry.count = json_data.optInt("count");
                    // Every point's count is added to ladderCount, but only points with a positive
                    // count are kept and add their y. Example: counts 3, 0, 5 with y 10, 20, 30
                    // give ladderCount 8, ladderValueSum 40 and two entries.
                    ladderCount += entry.count;

                    if (entry.count > 0) {
                        ladderValueSum += entry.value;
                        entry.name = json_data.optString("name", "");

                        ladderEntries.add(entry);
                    }
                }
            }

            // Read after the series loop; a missing key reads as 0.
            ladderMoneySum = root.optLong("moneySum");
            ladderForecast = root.optLong("forecast");

        } catch (JSONException e) {
        }
    }

    /**
     * One kept ladder point with its series id, y value, count and name; the name is read only for
     * points that are kept.
     */
    class LadderEntry {
        public String id;
        public String name;
        public int count;
        public double value;
    }

    /**
     * 市场趋势图解析
     *
     * @param model
     */
    public void parseTrendMapItems(JsonTrendMaps model) {
        // Cleared first, so a parse error leaves the list empty, and showTrendMap then hides the
        // chart.
        trendMapItems.clear();
        String json = model.trendMapMoneys;

        try {
            JSONArray jsonArray = NBSJSONArrayInstrumentation.init(json);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                JsonTrendMapMoney jsonTrendMapMoney = new JsonTrendMapMoney();
                // Each array element is turned into a JsonTrendMapMoney by its own setJson.
                jsonTrendMapMoney.setJson(jsonObject);
                trendMapItems.add(jsonTrendMapMoney);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 解析排序
     *
     * @param model
     */
    final void parseRankingItems(JsonTrendMaps model) {
        // Parses like parseTrendMapItems but into rankingMoneyItems. An error leaves the list
        // empty, and showRanking treats that as a zero total.
        rankingMoneyItems.clear();
        String json = model.trendMapMoneys;
        try {
            JSONArray jsonArray = NBSJSONArrayInstrumentation.init(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                JsonTrendMapMoney jsonTrendMapMoney = new JsonTrendMapMoney();
                jsonTrendMapMoney.setJson(jsonObject);
                rankingMoneyItems.add(jsonTrendMapMoney);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析目标 当前和完成
     *
     * @param model
     */
    public void parseGoalSummary(JsonTrendMaps model) {
        // Unlike the list parsers, nothing is reset first, so a parse error keeps the previous
        // totals; a missing key reads as 0.
        String json = model.trendMapMoneys;
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);
            quota = jsonObject.optLong("quota");
            actuals = jsonObject.optLong("actuals");
            oppCount = jsonObject.optInt("oppCount");
            moneySum = jsonObject.optLong("moneySum");
            forecast = jsonObject.optLong("forecast");
        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    public void initPeriodSwitch() {
        // Reads the saved period again so the highlighted tab matches preferences; needs
        // headerView from setupViews.
        loadOrderType();
        LinearLayout headerLayout = (LinearLayout) headerView.findViewById(R.id.layout_item);
        headerLayout.setOnClickListener(null);

        monthSwitchLayout = (LinearLayout) headerView.findViewById(R.id.layout_month_switch);
        monthSwitchLayout.setVisibility(View.VISIBLE);
        monthSwitchLayout.setOnClickListener(null);
        monthText = (TextView) monthSwitchLayout.findViewById(R.id.text_month);
        monthText.setOnClickListener(this);

        quarterText = (TextView) monthSwitchLayout.findViewById(R.id.text_quarter);
        quarterText.setOnClickListener(this);

        yearText = (TextView) monthSwitchLayout.findViewById(R.id.text_year);
        yearText.setOnClickListener(this);

        // Quarter or year is highlighted only on an exact match; an empty, null or other stored
        // value highlights month.
        if (!TextUtils.isEmpty(savedPeriod) && savedPeriod != null
                && savedPeriod.equals(periodQuarter)) {
            quarterText.setSelected(true);
            monthText.setTextColor(Color.parseColor("#b2bdc5"));
            quarterText.setTextColor(Color.parseColor("#ffffff"));
            yearText.setTextColor(Color.parseColor("#b2bdc5"));
        } else if (!TextUtils.isEmpty(savedPeriod) && savedPeriod != null
                && savedPeriod.equals(periodYear)) {
            yearText.setSelected(true);
            monthText.setTextColor(Color.parseColor("#b2bdc5"));
            quarterText.setTextColor(Color.parseColor("#b2bdc5"));
            yearText.setTextColor(Color.parseColor("#ffffff"));
        } else {
            monthText.setSelected(true);
            monthText.setTextColor(Color.parseColor("#ffffff"));
            quarterText.setTextColor(Color.parseColor("#b2bdc5"));
            yearText.setTextColor(Color.parseColor("#b2bdc5"));
        }

    }

    @Override
    public void onClick(View v) {
        // Reports the click to the event trace before any handling.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.text_month:// 月

                // Each period tab hides every section and no-network layout while the four reloads
                // run. A section reappears when its show or bind method sets it visible again.
                noNetworkLayout1.setVisibility(View.GONE);
                noNetworkLayout2.setVisibility(View.GONE);
                noNetworkLayout3.setVisibility(View.GONE);
                noNetworkLayout4.setVisibility(View.GONE);
                goalLayout.setVisibility(View.GONE);
                ladderSumLayout.setVisibility(View.GONE);
                trendMapLayout.setVisibility(View.GONE);
                ladderLayout.setVisibility(View.GONE);
                rankingLayout.setVisibility(View.GONE);
                // currentPeriod must be set before the loads and saveOrderType, because both read
                // it.
                currentPeriod = periodMonth;

                monthText.setTextColor(Color.parseColor("#ffffff"));
                monthText.setSelected(true);

                quarterText.setTextColor(Color.parseColor("#b2bdc5"));
                quarterText.setSelected(false);

                yearText.setTextColor(Color.parseColor("#b2bdc5"));
                yearText.setSelected(false);
                // Lowers the retry count to 0 for these requests and for every later one,
                // including pull-to-refresh.
                requestRetryCount = 0;
                // defaultValue is passed as the type id, so a value of 0 sends no entityTypeId.
                loadLadderChart(currentPeriod, defaultValue);

                loadMarketTrendMap(currentPeriod);

                loadRanking(currentPeriod);

                loadTrendChart(currentPeriod);
                saveOrderType();
                AnalyticsEvents.trackEvent(getContext(), "event_home_performance_month");
                break;
            case R.id.text_quarter:// 季度

                noNetworkLayout1.setVisibility(View.GONE);
                noNetworkLayout2.setVisibility(View.GONE);
                noNetworkLayout3.setVisibility(View.GONE);
                noNetworkLayout4.setVisibility(View.GONE);
                goalLayout.setVisibility(View.GONE);
                ladderSumLayout.setVisibility(View.GONE);
                trendMapLayout.setVisibility(View.GONE);
                ladderLayout.setVisibility(View.GONE);
                rankingLayout.setVisibility(View.GONE);
                // Same steps as the month tab, with the quarter period and its own analytics
                // event.
                currentPeriod = periodQuarter;

                monthText.setTextColor(Color.parseColor("#b2bdc5"));
                monthText.setSelected(false);

                quarterText.setTextColor(Color.parseColor("#ffffff"));
                quarterText.setSelected(true);
                yearText.setTextColor(Color.parseColor("#b2bdc5"));
                yearText.setSelected(false);
                requestRetryCount = 0;
                loadLadderChart(currentPeriod, defaultValue);

                loadMarketTrendMap(currentPeriod);

                loadRanking(currentPeriod);

                loadTrendChart(currentPeriod);
                saveOrderType();
                AnalyticsEvents.trackEvent(getContext(), "event_home_performance_quarter");
                break;
            case R.id.text_year:// 年

                noNetworkLayout1.setVisibility(View.GONE);
                noNetworkLayout2.setVisibility(View.GONE);
                noNetworkLayout3.setVisibility(View.GONE);
                noNetworkLayout4.setVisibility(View.GONE);
                goalLayout.setVisibility(View.GONE);
                ladderSumLayout.setVisibility(View.GONE);
                trendMapLayout.setVisibility(View.GONE);
                ladderLayout.setVisibility(View.GONE);
                rankingLayout.setVisibility(View.GONE);
                // Same steps as the month tab, with the year period and its own analytics event.
                currentPeriod = periodYear;
                monthText.setTextColor(Color.parseColor("#b2bdc5"));
                monthText.setSelected(false);

                quarterText.setTextColor(Color.parseColor("#b2bdc5"));
                quarterText.setSelected(false);

                yearText.setTextColor(Color.parseColor("#ffffff"));
                yearText.setSelected(true);
                requestRetryCount = 0;
                loadLadderChart(currentPeriod, defaultValue);

                loadMarketTrendMap(currentPeriod);

                loadRanking(currentPeriod);

                loadTrendChart(currentPeriod);
                saveOrderType();
                AnalyticsEvents.trackEvent(getContext(), "event_home_performance_year");
                break;
            // Opens the detail screen with the dashBoardType code that loads this chart and a
            // localized title.
            case R.id.layout_trendmap:// 市场趋势图
                AnalyticsEvents.trackEvent(getContext(), "event_home_performance_marketTrendMap");
                Intent intentTrend = new Intent(getContext(), MarketTrendMap.class);
                intentTrend.putExtra("type", 20002);
                intentTrend.putExtra("title",
                        LabelUtils.getLabelFromApp(R.string.opportunity_trend_map));
                getContext().startActivity(intentTrend);

                break;

            // Ladder detail screen, opened with code 20003, the same code loadLadderChart sends.
            case R.id.layout_ladder_chart:// 阶梯图
                AnalyticsEvents.trackEvent(getContext(), "event_home_performance_LadderChart");
                Intent intentLadder = new Intent(getContext(), NewLadderChart.class);
                intentLadder.putExtra("type", 20003);
                intentLadder.putExtra("title",
                        LabelUtils.getLabelFromApp(R.string.opportunity_new_ladder));
                getContext().startActivity(intentLadder);

                break;

            // Ranking detail screen, opened with code 20004, the same code loadRanking sends.
            case R.id.layout_horizongtal:// 排名

                AnalyticsEvents.trackEvent(getContext(), "event_home_performance_TrendRaning");
                Intent intent = new Intent(getContext(), NewTrendRaning.class);
                intent.putExtra("type", 20004);
                intent.putExtra("title",
                        LabelUtils.getLabelFromApp(R.string.new_performence_rang));
                getContext().startActivity(intent);
                break;
        }
    }

    /**
     * Stored under the uid followed by "value"; loadValue reads the same key.
     */
    public void saveValue(long value) {
        AppContext.getInstance().getPreferences().edit()
                .putLong(UserPrefs.loadUser().getUid() + "value", value).commit();
    }

    /**
     * Falls back to defaultValue when nothing has been saved for this user.
     */
    public void loadValue() {
        savedValue = AppContext.getInstance().getPreferences()
                .getLong(UserPrefs.loadUser().getUid() + "value", defaultValue);
    }

    /**
     * Removes the key and then writes it, in two separate commits; the stored result is
     * currentPeriod, which loadOrderType and bindPerformance later restore.
     */
    public void saveOrderType() {
        AppContext.getInstance().getPreferences()
                .edit().remove(UserPrefs.loadUser().getUid() + "ORDER_TYPE")
                .commit();
        AppContext.getInstance().getPreferences().edit()
                .putString(UserPrefs.loadUser().getUid() + "ORDER_TYPE", currentPeriod)
                .commit();
    }

    /**
     * Empty string when nothing was saved, which bindPerformance and initPeriodSwitch treat as
     * month.
     */
    public void loadOrderType() {
        savedPeriod = AppContext.getInstance().getPreferences()
                .getString(UserPrefs.loadUser().getUid() + "ORDER_TYPE",
                        "");
    }

}
