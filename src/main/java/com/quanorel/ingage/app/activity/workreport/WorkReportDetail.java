/*
 * Shows one daily, weekly or monthly work report in detail and lets the user act on it. onCreate
 * reads the report, its custom follow-up items and the business type list from the launching
 * intent. It then works out the report kind and a time window, and decides whether the viewer is
 * the creator or a recipient. loadData builds a list header from the report: the date, approver,
 * copied users, attachment and custom item rows. It then fetches comments page by page and, when
 * the follow-up flag is set, the activity records in that window. Comment, mark-read, edit and
 * delete requests go through startAsync with callback objects. A finished edit is reported back to
 * the caller through resultIntent's "isUpdated" extra.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.CommentAdapter;
import com.quanorel.ingage.app.Adapter.DocumentListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonBusinessTypes;
import com.quanorel.ingage.app.JsonElement.JsonCommentResult;
import com.quanorel.ingage.app.JsonElement.JsonComments;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonFollowUpItems;
import com.quanorel.ingage.app.JsonElement.JsonFollowUps;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.JsonElement.JsonWorkReport;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.rescenter.FileOpener;
import com.quanorel.ingage.app.activity.rescenter.ResourceDetail;
import com.quanorel.ingage.app.activity.workTools.WorkToolDetail;
import com.quanorel.ingage.app.constants.AppConstants;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.LayoutUsers;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringBodyFactory;
import com.quanorel.ingage.core.widget.ManualListView;
import com.quanorel.ingage.core.widget.SlideShowOneByOne;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * 报告详情
 */
public class WorkReportDetail extends WorkToolDetail {
    /**
     * Report being shown, read from the "work_report" intent extra. onCreate dereferences it
     * without a check, so the extra must be present.
     */
    JsonWorkReport report;
    private User currentUser;
    Url updateUrl;
    private Request updateRequest;
    private View headerView;
    /**
     * Returned to the caller. "isUpdated" starts false and is switched to true only after a
     * successful edit (request code 51).
     */
    Intent resultIntent;
    TextView statusText;
    ImageView moreIcon;
    /**
     * Index from WorkReportList.findBusinessTypeIndex: 0 is daily, 1 is weekly, anything else is
     * treated as monthly. loadFollowUps also uses it as an index into businessTypes.
     */
    private int reportType;// 区分日报、周报、月报
    private ArrayList<JsonBusinessTypes> businessTypes = new ArrayList<>();
    // 跟进数据
    private Url reviewUrl;
    private Request reviewRequest;
    JsonFollowUps followUps;
    LinearLayout followUpLayout;
    JsonFollowUpItems followUpItems;
    LinearLayout bodyLayout;
    /**
     * Start of the time window in epoch milliseconds, computed by initTimeRange and sent to the
     * follow-up query. It stays 0 when the report has no date.
     */
    long startTime = 0;
    /**
     * Exclusive end of the same window; it is the midnight that starts the next day, week or
     * month.
     */
    long endTime = 0;
    JsonDetail reportDetail;
    /**
     * Set to 86,400,000 (one day) by initTimeRange once it normalizes the report date to midnight.
     */
    long dayMillis;
    /**
     * Scratch calendar reused by initTimeRange for both the provisional and the normalized range.
     */
    Calendar calendar;

    private static final int ROLE_CREATOR = 1;// 权限，创建者
    private static final int ROLE_RECIPIENT = 2;// 权限，接收者
    /**
     * ROLE_CREATOR when report.user is null, otherwise ROLE_RECIPIENT. Only a recipient can get
     * the enabled "read" button in loadData.
     */
    int userRole;// 用户角色：创建人？接收人？
    private static final int STATUS_UNREAD = 1;
    private static final int STATUS_READ = 2;
    LinearLayout detailInfoLayout, extraLayout;
    boolean showGuide;
    View fileView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every value read here, including the role and the time range, is set before
        // super.onCreate. The fields are therefore ready when the base class's creation code runs.
        currentUser = UserPrefs.loadUser();
        if (getIntent() != null) {
            report = getIntent().getParcelableExtra("work_report");
            followUpItems = getIntent().getParcelableExtra("value");
            businessTypes = getIntent().getParcelableArrayListExtra("businessTypes");
            if (report != null)
                reportType = WorkReportList.findBusinessTypeIndex(report.type, businessTypes);
        }
        // Must follow the reportType lookup, because both blocks of initTimeRange branch on
        // reportType.
        initTimeRange();
        userRole = (report.user == null ? ROLE_CREATOR : ROLE_RECIPIENT);

        // Default result; only the edit flow in onActivityResult replaces "isUpdated" with true
        // before finishing.
        resultIntent = new Intent();
        resultIntent.putExtra("isUpdated", false);
        super.onCreate(savedInstanceState);
        /** 主要显示内容 **/
        footerLayout.setVisibility(View.VISIBLE);
        // The confirm view is relabelled as edit but kept hidden in every case; editing is offered
        // through the popup menu instead.
        TextView confirmView = (TextView) findViewById(R.id.confirm);
        confirmView.setText(LabelUtils.getTemplateString(this, R.string.edit));
        confirmView.setVisibility(View.GONE);
        ImageView moreButton = (ImageView) findViewById(R.id.button);
        moreButton.setImageResource(R.drawable.detail_action_more);
        EditReportClickListener editReportClickListener = new EditReportClickListener(this);
        DeleteReportClickListener deleteReportClickListener = new DeleteReportClickListener(this);
        moreButton.setVisibility(View.GONE);
        // Status 1 is the pending state. Only the creator of a pending report gets the more
        // button, whose popup leads to editReport or deleteReport.
        if (report.status == 1 && report.user == null) {
            // 待确认状态同时为创建者
            confirmView.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setOnClickListener(new PopupMenuListener(this, editReportClickListener, deleteReportClickListener));
        }

        // The preference flag makes the guide show just once. It is written and committed
        // synchronously before the guide is displayed, so a crash mid-guide will not show it
        // again.
        if (!Boolean.valueOf(AppContext.getInstance().getPreferences().getBoolean("saved_version_for_report", false))) {
            /** 第一次使用显示新手引导 **/
            showGuide = true;
            final View nextGuideView = findViewById(R.id.direct_1);
            final View guideImg = findViewById(R.id.direct);
            AppContext.getInstance().getPreferences().edit().putBoolean("saved_version_for_report", true).commit();
            guideImg.setVisibility(View.VISIBLE);
            // Tapping the first guide image toggles the second guide view; tapping the second one
            // collapses it.
            guideImg.setOnClickListener(new ToggleVisibilityListener(this, nextGuideView));
            nextGuideView.setOnClickListener(new CollapseListener(this, nextGuideView));
        }

        atType = 1;
    }

    /**
     * 删除报告
     */
    protected void deleteReport() {
        // Asks the server to delete the report; DeleteReportCallback handles the reply.
        Url url = new Url("/mobile/workreport/delete.action");
        if (report != null) {
            // reportId is attached only when a report exists; otherwise the request goes out with
            // no id.
            url.addParam("reportId", report.id);
        }
        Request request = new Request(url, new ResponseHandler(JsonActionResult.class), currentUser.getCredential(),
                1);
        IpcResultTask task = new IpcResultTask(request);
        this.startAsync(-1, task, new DeleteReportCallback(this, this));
    }

    protected void editReport() {
        // Opens the create screen in edit mode with the report, types and follow-up items. The
        // screen title depends on the report kind.
        Intent intent = new Intent(WorkReportDetail.this, WorkReportCreate.class);
        intent.putExtra("object", report);
        intent.putExtra("businessTypes", businessTypes);
        intent.putExtra("value", followUpItems);
        intent.putExtra("edit", true);
        if (reportType == 0)
            intent.putExtra("title", LabelUtils.getTemplateString(WorkReportDetail.this, R.string.modify_daily));
        else if (reportType == 1)
            intent.putExtra("title", LabelUtils.getTemplateString(WorkReportDetail.this, R.string.modify_weekly));
        else
            intent.putExtra("title", LabelUtils.getTemplateString(WorkReportDetail.this, R.string.modify_monthly));
        // Request code 51 is matched in onActivityResult: a successful edit marks the result as
        // updated and closes this screen.
        startActivityForResult(intent, 51);
    }

    /**
     * 初始化时间参数：开始和结束时间
     **/
    protected void initTimeRange() {
        // The first block gives a provisional end from report.date. The second block, which runs
        // whenever report.date is non-zero, normalizes to midnight and recomputes both ends.
        calendar = Calendar.getInstance();
        if (report != null) {
            startTime = report.date;
            if (reportType == 0) {
                endTime = report.date + dayMillis;
            } else if (reportType == 1) {
                endTime = report.date + 7 * dayMillis;
            } else {
                calendar.setTimeInMillis(report.date);
                // Calendar.MONTH is zero-based, so 11 is December; that branch moves the calendar
                // to January instead of adding one to the month.
                if (calendar.get(Calendar.MONTH) == 11) {
                    calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                    calendar.set(Calendar.MONTH, 0);
                } else {
                    calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
                }
                endTime = calendar.getTimeInMillis();
            }
        }
        // startTime is non-zero only when the report carries a date, so a dateless report keeps a
        // zero start in the follow-up query.
        if (startTime != 0) {
            // Reset to the report's date and cleared to 00:00:00 local time, so every window
            // begins at midnight.
            calendar.setTimeInMillis(report.date);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            dayMillis = 24 * 3600 * 1000;
            if (reportType == 0) {
                // Daily window: midnight of the report day up to the next midnight, exactly 24
                // hours later.
                startTime = calendar.getTimeInMillis();
                endTime = startTime + dayMillis;
            } else if (reportType == 1) {
                // DAY_OF_WEEK counts from Sunday = 1, so adding 5 modulo 7 makes Monday 0 and
                // Sunday 6. For a Wednesday (4), currentDay is 2: start is the Monday at 00:00
                // and end is the following Monday at 00:00.
                int currentDay = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
                startTime = calendar.getTimeInMillis() - currentDay * dayMillis;
                endTime = calendar.getTimeInMillis() + (7 - currentDay) * dayMillis;
            } else {
                // Monthly window starts on day 1 at midnight. For a report dated in month index 4,
                // start is the first of that month and end is the first of month 5. A December
                // report ends on the first of January of the next year.
                calendar.set(Calendar.DATE, 1);
                startTime = calendar.getTimeInMillis();
                if (calendar.get(Calendar.MONTH) == 11) {
                    // December has month index 11; the year is bumped and the month set to 0, so
                    // the end falls on the first of January of the next year.
                    calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
                    calendar.set(Calendar.MONTH, 0);
                } else {
                    calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
                }
                endTime = calendar.getTimeInMillis();
            }
        }
        // Logs both ends of the window as local date and time, for checking the range during
        // debugging.
        DebugLog.logError("startTime", new SimpleDateFormat("yyyy-M-d H:mm").format(new Date(startTime)).toLowerCase());
        DebugLog.logError("endTime", new SimpleDateFormat("yyyy-M-d H:mm").format(new Date(endTime)).toLowerCase());
    }

    @Override
    protected void loadData() {
        // 加载主体数据
        headerView = View.inflate(this, R.layout.detail_workreport_inner, null);
        ((TextView) headerView.findViewById(R.id.work_gain)).setVisibility(View.INVISIBLE);
        // The header is inflated here and added to the list later, so it scrolls together with the
        // comments below it.
        headerView.setOnClickListener(new DetailPlaceholderClickListener(this));
        detailInfoLayout = (LinearLayout) headerView.findViewById(R.id.detail_info);

        // The follow-up section in the header shows only when the follow-up flag is set, which is
        // the same flag loadFollowUps checks.
        if (followUpItems.businessFlg) {
            headerView.findViewById(R.id.following_layout).setVisibility(View.VISIBLE);
        } else {
            headerView.findViewById(R.id.following_layout).setVisibility(View.GONE);
        }
        // Has to run after headerView is inflated, because it toggles views inside the header.
        refreshReadStatus();

        // 评论相关
        ((TextView) headerView.findViewById(R.id.comment_title).findViewById(R.id.account_text))
                .setText(LabelUtils.getTemplateString(this, R.string.comment_input_hint));

        // 附件相关
        ((TextView) headerView.findViewById(R.id.file_title).findViewById(R.id.account_text))
                .setText(LabelUtils.getTemplateString(this, R.string.task_detail_files));
        // 线
        headerView.findViewById(R.id.file_title).findViewById(R.id.top_line).setVisibility(View.GONE);

        // 评论相关
        headerView.findViewById(R.id.comment_title).setVisibility(View.GONE);

        // 时间
        TextView week2 = (TextView) headerView.findViewById(R.id.date).findViewById(R.id.info_value);
        // 线
        headerView.findViewById(R.id.date).findViewById(R.id.bottom_line).setVisibility(View.GONE);
        // The date row's key label names the report kind: report date, week or month.
        TextView dateKeyView = (TextView) headerView.findViewById(R.id.date).findViewById(R.id.info_key);
        headerView.findViewById(R.id.date).setOnClickListener(new FooterPlaceholderClickListener(this));
        // Used only for the displayed weekly range: report.date plus six days, so a week shows as
        // first day ~ seventh day. The query window from initTimeRange ends one day later, at the
        // next Monday's midnight.
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(report.date);
        endCalendar.add(Calendar.DAY_OF_MONTH, 6);
        // Daily reports show one long date, weekly reports show "start~start+6 days", and monthly
        // reports show year and month from formatYearMonth.
        week2.setText(reportType == 0 ? DateFormatUtils.formatTimeWithKey(report.date, "long_date") : reportType == 1 ? DateFormatUtils.formatTimeWithKey(report.date, "long_date") + "~" + DateFormatUtils.formatTimeWithKey(endCalendar.getTimeInMillis(), "long_date") : formatYearMonth(report.date));
        dateKeyView.setText(LabelUtils.getTemplateString(this, reportType == 0 ? R.string.report_date : reportType == 1 ? R.string.report_weekly : R.string.report_monthly));

        // 接收人
        ((TextView) headerView.findViewById(R.id.recipient).findViewById(R.id.info_value)).setText(report.approver.name);
        ((TextView) headerView.findViewById(R.id.recipient).findViewById(R.id.info_key)).setText(LabelUtils.getTemplateString(this, R.string.checker));
        // The approver is shown as a one-member user grid, and the plain value text is hidden on
        // the next lines.
        LayoutUsers recipientView = (LayoutUsers) headerView.findViewById(R.id.recipient).findViewById(R.id.users);
        ArrayList<JsonUser> recipientMembers = new ArrayList<JsonUser>();
        recipientMembers.add(report.approver);
        recipientView.populateGrid(recipientMembers, adapter);
        recipientView.setVisibility(View.VISIBLE);
        headerView.findViewById(R.id.recipient).findViewById(R.id.info_value).setVisibility(View.GONE);
        headerView.findViewById(R.id.recipient).setOnClickListener(new HeaderPlaceholderClickListener(this));

        // 抄送人
        ((TextView) headerView.findViewById(R.id.copy).findViewById(R.id.info_key)).setText(LabelUtils.getTemplateString(this, R.string.copiers));
        // Copied users are also shown as a grid; its height is set to wrap content so the grid can
        // grow to as many rows as there are users.
        LayoutUsers copyView = (LayoutUsers) headerView.findViewById(R.id.copy).findViewById(R.id.users);
        ArrayList<JsonUser> copyMembers = new ArrayList<JsonUser>();

        ViewGroup.LayoutParams params = copyView.getLayoutParams();

        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        copyView.setLayoutParams(params);

        // When nobody is copied, the plain value text stays visible in place of the empty grid;
        // otherwise the grid alone is shown.
        copyMembers.addAll(report.copyUsers);
        if (copyMembers.isEmpty()) {
            headerView.findViewById(R.id.copy).findViewById(R.id.info_value).setVisibility(View.VISIBLE);
        } else {
            headerView.findViewById(R.id.copy).findViewById(R.id.info_value).setVisibility(View.GONE);
        }

        copyView.populateGrid(copyMembers, adapter);
        copyView.setVisibility(View.VISIBLE);

        headerView.findViewById(R.id.copy).setOnClickListener(new DetailEmptyClickListener(this));
        headerView.findViewById(R.id.copy).findViewById(R.id.bottom_line).setVisibility(View.GONE);
        // 附件信息
        bindFileAttachment();

        /** 主要显示内容 **/
        // 返回
        findViewById(R.id.back).setOnClickListener(this);
        // The title template gets the author's name for {replace1} and the report kind for
        // {replace2}.
        String recordType = reportType == 0 ? LabelUtils.getTemplateString(this, R.string.daily_report) : reportType == 1 ? LabelUtils.getTemplateString(this, R.string.weekly_report) : LabelUtils.getTemplateString(this, R.string.monthly_report);
        // The author is createBy, else the report's user. When both are null, the home_mine label
        // is used as the name.
        JsonUser user = report.createBy == null ? report.user : report.createBy;
        String name = (user == null ? LabelUtils.getTemplateString(this, R.string.home_mine) : user.name);
        String titleString = LabelUtils.getTemplateString(this, R.string.whose_object).replace("{replace1}", name).replace("{replace2}", recordType);
        ((TextView) findViewById(R.id.title)).setText(titleString);
        // The comment input is shared with CommentAdapter and with the listeners attached below.
        messageInput = (EditText) findViewById(R.id.message_content);
        // The adapter shows the inherited comments list under the header. The header must be added
        // before setAdapter, which is why addHeaderView comes first.
        footerAdapter = new CommentAdapter(this, R.layout.new_list_header, comments, messageInput, true);
        listView.addHeaderView(headerView);
        listView.setOnItemClickListener(this);
        listView.setAdapter(footerAdapter);
        listView.setOnItemClickListener(new DetailItemClickListener(this));
        listView.setOnScrollListener(new DetailLoadMoreScrollListener(this));// 设置加载更多监听器
        // onInitData builds pageUrl and loadRequest, and loadMore uses both right away to fetch
        // the first comment page, so the order matters.
        onInitData();
        loadMore();

        TextView commentButton = (TextView) findViewById(R.id.button_with_text);
        // The button becomes an enabled "read" button only for a recipient who is the report's
        // designated recipient, while the report is still pending (status 1). The uid is turned
        // into a long through its string form to compare it with report.recipient.
        boolean read = userRole == ROLE_RECIPIENT && report.recipient == Long.parseLong("" + UserPrefs.loadUser().getUid()) && report.status == 1;
        commentButton.setText(LabelUtils.getTemplateString(this, read ? R.string.read : R.string.button_comment));
        commentButton.setVisibility(View.VISIBLE);
        // In the read case the input hint changes to the read-comment hint, and the button gets
        // the blue colour. The last setTextColor call decides the colour that shows.
        if (read) {
            commentButton.setTextColor(Color.WHITE);
            commentButton.setEnabled(true);
            commentButton.setTextColor(Color.parseColor("#FF2898E0"));
            messageInput.setHint(R.string.read_comment_hint);
        } else {
            // Otherwise the button reads as a comment button and starts disabled in the grey
            // colour from resources.
            commentButton.setEnabled(false);
            commentButton.setTextColor(Color.parseColor("#FF999999"));
            commentButton.setTextColor(getResources().getColor(R.color.common_gray));
        }
        // The separate send button is hidden; sending goes through the touch-hold listener on
        // commentButton and the text watcher that also receives it.
        findViewById(R.id.button_message).setVisibility(View.GONE);
        TouchUtils.setTouchHoldListener(commentButton, new CommentButtonListener(this, commentButton));
        findViewById(R.id.at).setOnClickListener(this);
        messageInput.addTextChangedListener(new CommentTextWatcher(this, commentButton));
        // Only sends a request when the follow-up flag is set.
        loadFollowUps();

        if (followUpItems != null) {
            // 自定义实体
            ArrayList<JsonItem> items = (ArrayList<JsonItem>) followUpItems.getItems();
            // Items flagged mandatory (mustEnterFlg 1) always get a row; the others get a row only
            // when they have a non-empty name.
            if ((items == null) || (items.isEmpty())) {
            } else {
                for (int i = 0; i < items.size(); i++) {
                    if (followUpItems.getItems().get(i).getMustEnterFlg() == 1) {
                        addItemRow(followUpItems.getItems().get(i));
                    } else {
                        if (!TextUtils.isEmpty(followUpItems.getItems().get(i).getItemName())) addItemRow(followUpItems.getItems().get(i));
                    }
                }
                // Hides the divider under the last row so the details block does not end with a
                // line.
                detailInfoLayout.getChildAt(detailInfoLayout.getChildCount() - 1).findViewById(R.id.bottom_line).setVisibility(View.GONE);
            }
        }
    }

    // 将时间戳转化为年月文字
    public String formatYearMonth(long time) {
        // Calendar.MONTH is zero-based, hence +1. A time in March gives the year, the year label,
        // "3" and the month label.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR) + LabelUtils.getLabelFromApp(R.string.year) + (calendar.get(Calendar.MONTH) + 1) + LabelUtils.getLabelFromApp(R.string.month);

    }

    // 加载跟进记录
    protected void loadFollowUps() {
        // 上传需要的数据
        if (followUpItems != null && followUpItems.businessFlg) {
            // Fetches the author's activity records for the report's time window, filtered by the
            // business type at index reportType when the type list is non-empty.
            findViewById(R.id.following_up_layout).setVisibility(View.GONE);
            Url url = new Url("/mobile/workreport/list-reports.action");
            if (businessTypes != null && !businessTypes.isEmpty())
                url.addParam("belongTypeId", businessTypes.get(reportType).id);
            // The page user is the report's creator, else its user, else the current user. The
            // same order is used by initFollowUps when it builds the follow-up owner.
            url.putParam("pageUserId", (report.createBy != null ? report.createBy.id : (report.user != null ? report.user.id : currentUser.getUid())) + "");
            // startTime and endTime come from initTimeRange, so for a weekly report the query
            // covers Monday 00:00 up to, but not including, the next Monday 00:00.
            url.addParam("startTime", startTime);
            url.addParam("endTime", endTime);
            Request request = new Request(url, new ResponseHandler(JsonFollowUps.class), currentUser.getCredential(), 1);

            IpcResultTask task = new IpcResultTask(request);
            this.startAsync(-1, task, new FollowUpsCallback(this, this));
        }
    }

    /**
     * Fills the follow-up area in the header. The summary label has its "time" placeholder
     * replaced with a this-day, this-week or this-month phrase. The record panel is built only
     * when followUps is non-null and has at least one activity record. Its owner is built from
     * createBy, else the report's user, else the current user, and the panel is bound with the
     * same window that was queried. Its slide show is attached to the list, which must be a
     * ManualListView for the cast to succeed.
     */
    protected void initFollowUps() {
        followUpLayout = (LinearLayout) headerView.findViewById(R.id.following_up_layout);
        String detail = LabelUtils.getLabelFromApp(R.string.following_up_detail);
        detail = reportType == 0 ? detail.replace("time", LabelUtils.getLabelFromApp(R.string.activities_this_day)) : reportType == 1 ? detail.replace("time", LabelUtils.getLabelFromApp(R.string.activities_this_week)) : detail.replace("time", LabelUtils.getLabelFromApp(R.string.activities_this_month));
        ((TextView) headerView.findViewById(R.id.work_gain)).setText(detail);
        ((TextView) headerView.findViewById(R.id.work_gain)).setVisibility(View.VISIBLE);
        if (followUps != null && !followUps.activityRecords.isEmpty()) {
            FollowUpPanel panel = new FollowUpPanel(this);
            User followUper = new User();
            if (report.createBy != null) {
                followUper.setUid(report.createBy.id + "");
                followUper.setName(report.createBy.name);
                followUper.setIcon(report.createBy.icon);
            } else if (report.user != null) {
                followUper.setUid(report.user.id + "");
                followUper.setName(report.user.name);
                followUper.setIcon(report.user.icon);
            } else {
                followUper = currentUser;
            }
            panel.bind(followUpLayout, followUps, followUper, startTime, endTime);
            followUpLayout.setVisibility(View.VISIBLE);
            SlideShowOneByOne oneByOneAuto = (SlideShowOneByOne) followUpLayout.findViewById(R.id.slideArea);
            ((ManualListView) listView).attachSlideShow(oneByOneAuto);
        }
    }

    /**
     * Supplies the detail_workreport layout for the base class to inflate.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.detail_workreport;
    }

    @Override
    public void onInitData() {
        // Comments are looked up by systemId 601 plus the report id. The add-comment request uses
        // the same pair, so new comments land on this report.
        pageUrl = new Url("/mobile/comment/list.action");
        pageUrl.addParam("systemId", 601);
        pageUrl.addParam("systemItemId", report.id);
        loadRequest = new Request(pageUrl, new ResponseHandler(JsonComments.class), currentUser.getCredential(), 1);

        listUrl = new Url("/mobile/comment/add.action");
        listUrl.addParam("systemId", 601);
        listUrl.addParam("systemItemId", report.id);
        secondaryRequest = new Request(listUrl, new ResponseHandler(JsonCommentResult.class), currentUser.getCredential(), 1);

        // The update and review requests are built once here and reused. Extra parameters such as
        // "plan" are added to updateUrl later, just before sending.
        updateUrl = new Url("/mobile/workreport/update.action");
        updateUrl.addParam("reportId", report.id);
        updateRequest = new Request(updateUrl, new ResponseHandler(JsonActionResult.class), currentUser.getCredential(), 1);

        reviewUrl = new Url("/mobile/workreport/review.action");
        reviewUrl.addParam("reportId", report.id);
        reviewRequest = new Request(reviewUrl, new ResponseHandler(JsonActionResult.class), currentUser.getCredential(), 1);
    }

    /**
     * Fetches the next comment page: page is bumped first, so the first call after onInitData asks
     * for the page after its starting value. The footer adapter goes to state 1 while the request
     * runs, and CommentsCallback handles the reply.
     */
    @Override
    public void loadMore() {
        page++;
        footerAdapter.setState(1);
        pageUrl.addParam("page", page);
        this.startAsync(-1, new IpcResultTask(loadRequest), new CommentsCallback(this, this));
    }

    /**
     * Sends the current input text as the "content" part of a multipart body to the add-comment
     * request; CommentResultCallback handles the reply.
     */
    final void submitComment() {
        /** 提交评论到服务器 **/
        MultipartEntity e = new MultipartEntity();
        // The body is attached before the part is added. If the string body cannot be encoded, the
        // stack trace is printed and the request is still sent without a content part.
        secondaryRequest.body = e;
        try {
            e.addPart("content", StringBodyFactory.createStringBody(messageInput.getText().toString()));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        this.startAsync(R.string.dealing, new IpcResultTask(secondaryRequest), new CommentResultCallback(this, this));
    }

    /**
     * Called with the current comments list. The comment section title shows only when the list is
     * non-empty, and then the line under the copy row is hidden so the two do not double up.
     */
    @Override
    protected void onDataChanged(boolean removeSilentHeaders) {
        if (comments.isEmpty()) {
            headerView.findViewById(R.id.comment_title).setVisibility(View.GONE);
        } else {
            headerView.findViewById(R.id.comment_title).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.copy_bottom_line).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Records the click with the NBSEventTrace agent before handling it.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.back:// 返回键页面跳转
                finish();
                break;
            case R.id.at:
                openAtSelector();
                break;
            case R.id.button_message:
                submitComment();
                break;
        }

    }

    /** 刷新阅读状态 **/
    public void refreshReadStatus() {
        // Any status other than 2 is treated as not yet read. The read banner is hidden, and the
        // header gets a top padding of dp_20 plus the date's top line in its place.
        if (report.status != 2) {
            // 显示待确定
            String status = LabelUtils.getTemplateString(this, R.string.wait_for_read);
            headerView.findViewById(R.id.report_title).setVisibility(View.GONE);

            headerView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dp_20), 0, 0);
            headerView.findViewById(R.id.date_top_line).setVisibility(View.VISIBLE);
        } else {
            // Read state: the banner text replaces "time" with the update date and "user" with the
            // approver's name. The padding and top line are removed because the banner now sits
            // above the date.
            headerView.findViewById(R.id.report_title).setVisibility(View.VISIBLE);
            // 显示已读信息
            String status = LabelUtils.getTemplateString(this, R.string.report_already_read).replace("time", DateFormatUtils.formatTimeWithKey(report.updateAt, "long_date")).replace("user", report.approver.name);
            ((TextView) headerView.findViewById(R.id.report_title).findViewById(R.id.account_text)).setText(status);

            headerView.setPadding(0, 0, 0, 0);
            headerView.findViewById(R.id.date_top_line).setVisibility(View.GONE);
        }

    }

    /** 提交已读 **/
    final void submitReview() {
        // Sends the prepared review request, which marks the report as read; MarkReadCallback
        // handles the reply.
        this.startAsync(-1, new IpcResultTask(reviewRequest), new MarkReadCallback(this, this));
    }

    /** 提交更新 **/
    private void submitUpdate() {
        // Sends the update request with whatever parameters onActivityResult has put on updateUrl;
        // EditReportCallback handles the reply.
        this.startAsync(-1, new IpcResultTask(updateRequest), new EditReportCallback(this, this));
    }

    /**
     * Acts only on RESULT_OK with data; a cancelled or empty result is ignored for every request
     * code. Request code 12 from the attachment screen falls through to default.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 51:
                    resultIntent.putExtra("isUpdated", true);
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                    break;
                case 2:
                    final String newContent = data.getStringExtra("value");
                    // 如果数据有变化
                    if (!newContent.equals(report.plan)) {
                        // Only sent when the returned plan differs from report.plan. "content" is
                        // removed so that only the plan field is updated.
                        updateUrl.putParam("plan", newContent);
                        updateUrl.removeParam("content");
                        submitUpdate();
                    }
                    break;
                case 7:
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        // Request code 7 returns the chosen members for @-mentions, which are
                        // inserted into the comment input.
                        ArrayList<JsonUser> members = data.getParcelableArrayListExtra("members");
                        if (members != null) UiHelper.insertAtMentions(this, members, messageInput);
                    }
                    // The keyboard is shown 100 ms later through a Handler post rather than right
                    // away.
                    new Handler().postDelayed(new ShowKeyboardRunnable(this), 100);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Left empty; the item listener in effect is DetailItemClickListener, because loadData sets it
     * after this one.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Builds a stand-alone resource from the report's file name and URL, using the current time as
     * its id, and binds it to the attachment row. Without a file name the row is hidden and no
     * holder is attached.
     */
    private void bindFileAttachment() {
        fileView = headerView.findViewById(R.id.file);
        if (TextUtils.isEmpty(report.file_name)) {
            fileView.setVisibility(View.GONE);
        } else {
            ResourceHolder holder = new ResourceHolder(fileView);
            JsonResource resource = new JsonResource();
            resource.name = report.file_name;
            resource.url = report.file_url;
            resource.id = System.currentTimeMillis();
            holder.bindResource(resource);
            // The holder is kept as the view's tag so refreshFileStatus can find it and rebind it
            // later.
            fileView.setTag(holder);
            fileView.findViewById(R.id.file_content).findViewById(R.id.bottom_line).setVisibility(View.GONE);

        }
    }

    /**
     * Re-checks the attachment on every resume, so a file saved while another screen was open
     * shows its downloaded mark on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshFileStatus();
    }

    public void refreshFileStatus() {
        // Same condition under which bindFileAttachment stored a holder as the tag, so the cast
        // below always finds one.
        if (fileView != null && !TextUtils.isEmpty(report.file_name)) {
            ResourceHolder resourceHolder = (ResourceHolder) fileView.getTag();
            JsonResource resource = (JsonResource) resourceHolder.resource;
            // Each check updates save_status before rebinding, and bindResource shows the
            // downloaded icon only for STATUS_SAVED.
            if (FileOpener.isFileSaved(CacheManager.getInstance().getContext(), resource)) {
                resource.save_status = JsonResource.STATUS_SAVED;
            } else {
                resource.save_status = JsonResource.STATUS_NOT_SAVED;
            }
            resourceHolder.bindResource(resource);
        }
    }

    /**
     * View holder for the attachment row. It finds its child views once, handles taps on the whole
     * row, and renders a JsonResource into the file layout.
     */
    class ResourceHolder implements View.OnClickListener {
        TextView folderNameText;
        JsonElementTitle resource;
        TextView dateText;
        TextView sizeText;
        TextView fileNameText;
        ImageView fileIcon;
        ImageView folderIcon;
        ImageView lockIcon;
        View fileContent, folderContent;
        ImageView downloadedIcon;

        ResourceHolder(View root) {
            fileIcon = (ImageView) root.findViewById(R.id.icon_file);
            folderIcon = (ImageView) root.findViewById(R.id.icon_folder);
            fileNameText = (TextView) root.findViewById(R.id.file_name);
            folderNameText = (TextView) root.findViewById(R.id.folder_name);
            fileContent = root.findViewById(R.id.file_content);
            folderContent = root.findViewById(R.id.folder_content);
            sizeText = (TextView) root.findViewById(R.id.size);
            lockIcon = (ImageView) root.findViewById(R.id.lock);
            downloadedIcon = (ImageView) root.findViewById(R.id.downloaded);
            dateText = (TextView) root.findViewById(R.id.date);
            root.setOnClickListener(this);
        }

        /**
         * Opens ResourceDetail with the bound resource under request code 12, which
         * onActivityResult does not handle.
         */
        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            Intent intent = new Intent(WorkReportDetail.this, ResourceDetail.class);
            intent.putExtra("detail", resource);
            startActivityForResult(intent, 12);
        }

        /**
         * Resets the row to its file layout on every bind, so it can be rebound safely. The lock
         * icon shows for perm stateOne or stateTwo, and the downloaded icon shows only when
         * save_status is STATUS_SAVED. The date is hidden when createAt is not positive. Sizes use
         * decimal units and integer division, each unit starting strictly above its threshold:
         * 2,500,000 shows "2M", exactly 1,000,000 shows "1000K", 1,500 shows "1K", 999 shows
         * "999B", and 0 hides the size.
         */
        public void bindResource(JsonElementTitle resource) {
            this.resource = resource;
            // prepare root layout
            lockIcon.setVisibility(View.INVISIBLE);
            folderContent.setVisibility(View.GONE);
            fileContent.setVisibility(View.VISIBLE);
            folderIcon.setVisibility(View.GONE);
            fileIcon.setVisibility(View.VISIBLE);
            ((View) fileIcon.getParent()).setVisibility(View.VISIBLE);
            sizeText.setVisibility(View.VISIBLE);

            // read resource information
            JsonResource file = (JsonResource) resource;
            lockIcon.setImageResource(R.drawable.lock);
            if (file.perm == AppConstants.StateCodes.stateTwo.shortValue()) {
                lockIcon.setVisibility(View.VISIBLE);
            } else if (file.perm == AppConstants.StateCodes.stateOne.shortValue()) {
                lockIcon.setVisibility(View.VISIBLE);
            } else {
                lockIcon.setVisibility(View.INVISIBLE);
            }

            // assign data binding
            if (!TextUtils.isEmpty(file.name)) {
                fileIcon.setImageResource(DocumentListAdapter.getDocumentIconSmall(file.name));
                fileNameText.setText(file.name);
                if (file.save_status == JsonResource.STATUS_SAVED) {
                    downloadedIcon.setVisibility(View.VISIBLE);
                } else {
                    downloadedIcon.setVisibility(View.GONE);
                }
            }
            if (file.createAt > 0) {
                dateText.setText(DateFormatUtils.formatLongTime(file.createAt));
            } else {
                dateText.setVisibility(View.GONE);
            }
            if (file.size > 1000000L) {
                long megaBytes = file.size / 1000000L;
                sizeText.setText(megaBytes + "M");
            } else if (file.size > 1000L) {
                long kiloSize = file.size / 1000L;
                sizeText.setText(kiloSize + "K");
            } else if (file.size > 0) {
                sizeText.setText(file.size + "B");
            } else {
                sizeText.setVisibility(View.GONE);
            }
        }
    }  //end resoource holder

    /** 添加跟进项 **/
    private void addItemRow(JsonItem item) {
        // Adds one key/value row under the details block, with the value formatted by
        // ItemValueFormatter. The attached listener is NoOpClickListener.
        LinearLayout ll = (LinearLayout) View.inflate(this, R.layout.item_info1, null);
        ((TextView) ll.findViewById(R.id.info_key)).setText(item.itemName);
        String itemValue = ItemValueFormatter.formatItemValue(item);
        ((TextView) ll.findViewById(R.id.info_value)).setText(itemValue);
        ll.setOnClickListener(new NoOpClickListener(this));
        detailInfoLayout.addView(ll);
    }

    /** 按字段类型（电话/手机/地址/邮箱/网址）为条目绑定点击操作 **/
    public void bindItemAction(final JsonItem item, final View itemView) {
        // Acts only when both the property name and the value are non-empty. The checks run in
        // order, so a name containing both ".phone" and ".mobile" gets the call action. Each
        // matched case also shows the row's arrow.
        if (item != null && !TextUtils.isEmpty(item.getEntryPropertyName()) && !TextUtils.isEmpty(item.getItemValue())) {
            if (item.getEntryPropertyName().contains(".phone")) {
                itemView.setOnClickListener(new CallItemListener(this, item));
                itemView.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
            } else if (item.getEntryPropertyName().contains(".mobile")) {
                itemView.setOnClickListener(new ContactOptionsListener(this, item));
                itemView.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
            } else if (item.getEntryPropertyName().contains(".address")) {
                itemView.setOnClickListener(new MapSearchListener(this, item));
                itemView.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
            } else if (item.getEntryPropertyName().contains(".email")) {
                itemView.setOnClickListener(new EmailListener(this, item));
                itemView.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
            } else {
                String value = item.getItemValue();
                Pattern p = Pattern.compile("((https://|http://|www\\.|ftp://)[[A-Za-z0-9\\._\\?%&;:+\\-=/#]]*)", Pattern.CASE_INSENSITIVE);
                Matcher m = p.matcher(value);
                if (m.matches()) {
                    if (item.getItemValue().regionMatches(true, 0, "www.", 0, 4)) {
                        item.setItemValue("http://" + item.getItemValue());
                    }
                    itemView.setOnClickListener(new ItemActionListener(this, item));
                    itemView.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
