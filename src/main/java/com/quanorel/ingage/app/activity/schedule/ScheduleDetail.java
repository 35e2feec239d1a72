/*
 * Shows the detail screen for one calendar schedule and lets the user edit, accept, reject, quit
 * or delete it, with a comment list on the same screen. onCreate reads the schedule and an
 * optional viewing user from the Intent. loadData then fetches a JsonScheduleDetail and hands it
 * to ScheduleDetailLoadCallback. showScheduleDetail, the bind helpers, isUserParticipant and
 * updateSchedule all read the shared detail field, so they depend on it being filled first. Editor
 * screens report back through onActivityResult, which changes a clone of the schedule and resends
 * every field through updateSchedule. Comments use the loadRequest and secondaryRequest that
 * onInitData builds for the base class.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.AlertDialog;
import com.quanorel.ingage.app.constants.EntityHelper;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.CommentAdapter;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonCommentResult;
import com.quanorel.ingage.app.JsonElement.JsonComments;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonFile;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonScheduleDetail;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.rescenter.FileOpener;
import com.quanorel.ingage.app.activity.rescenter.ResourceItemHolder;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.workTools.WorkToolDetail;
import com.quanorel.ingage.app.constants.AppConstants;
import com.quanorel.ingage.app.constants.EntityHelper.EntityKeys;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.DetectViewChange1;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.app.widget.LayoutUsers;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringBodyFactory;
import com.quanorel.ingage.core.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.entity.mime.MultipartEntity;

/**
 *
 * 日程详情页面
 *
 */
public class ScheduleDetail extends WorkToolDetail implements View.OnClickListener, CommentAdapter.OnCommentDeleteListener {

    private static final String TAG="ScheduleDetail";
    /**
     * Status codes compared with schedule.status through shortValue(): PENDING shows the
     * accept/reject bar, ACCEPTED shows the delete/quit button. REJECTED is not compared anywhere
     * in this class.
     */
    public static final Short STATUS_PENDING = 1;
    public static final Short STATUS_ACCEPTED = 3;
    public static final Short STATUS_REJECTED = 4;

    /**
     * Comes from the "schedule" Intent extra. The methods here never reassign it; edits are made
     * on clone() copies or on a schedule returned by an editor, and then passed to updateSchedule.
     */
    JsonSchedule schedule;
    /**
     * Server-side detail: members, unAccepted, rejectMembers, files, userHashMap, sourceName,
     * commentCount. Several methods dereference it and its lists without a null check, so they
     * must run only after it is set.
     */
    JsonScheduleDetail detail;
    /**
     * Optional "user" extra. When present, its uid goes to the server as accessUserId, and a
     * creator viewing through it may be shown that user's rejection reason.
     */
    JsonUser accessUser;
    /**
     * An empty value means loadData sends no accessUserId parameter.
     */
    String accessUserId = "";
    int mode = 0;
    boolean needsRefresh;
    /**
     * Found in the header by showScheduleDetail; shown only while the schedule is pending.
     */
    View goScheduleView;
    View headerView;
    View noResultView;
    /**
     * One holder per attachment row. It is cleared and rebuilt on each showScheduleDetail call so
     * that refreshFileSaveStatus only touches rows that are currently shown.
     */
    ArrayList<ResourceItemHolder> fileItems = new ArrayList<ResourceItemHolder>();
    private RoundedImageBinder avatarBinder;

    // 保存提醒
    int selectedAlarmIndex;

    /**
     * The Intent extras are read before super.onCreate, so schedule and accessUser are already set
     * if the base class's setup reaches loadData or onInitData, which both use schedule.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Shared image binder for the three avatar grids: participants, unaccepted and rejected.
        avatarBinder = new RoundedImageBinder();
        avatarBinder.setTask(new UriImageLoader());

        // accessUserId is taken only when a "user" extra exists; otherwise it stays empty and no
        // accessUserId is sent.
        if(getIntent() != null){
            schedule = getIntent().getParcelableExtra("schedule");
            accessUser = getIntent().getParcelableExtra("user");
            if(accessUser != null){
                accessUserId = accessUser.uid;
            }
        }
        // The views looked up below exist only after the base onCreate has set the layout, so
        // these lookups must follow it.
        super.onCreate(savedInstanceState);
        setListeners();
        // The no-result view is given its image and the schedule-deleted label but is kept hidden
        // here.
        noResultView = findViewById(R.id.no_result);
        ((ImageView) noResultView.findViewById(R.id.no_result_image)).setImageResource(R.drawable.no_message_picture);
        ((TextView) noResultView.findViewById(R.id.no_result_label)).setText(LabelUtils.getTemplateString(this, R.string.schedule_delete));
        noResultView.findViewById(R.id.explain).setVisibility(View.GONE);
        noResultView.setVisibility(View.GONE);

        // Attaches a scroll listener to the detail container; what it does lives in
        // ScheduleDetailScrollListener.
        DetectViewChange1 detectLay = (DetectViewChange1) findViewById(R.id.tool_detail_view);
        detectLay.setListener(new ScheduleDetailScrollListener(this));
        // 设置Type的类型为日程

        atType = 4;

    }

    /**
     * Sets the title text and routes the back arrow to onClick, which finishes the activity.
     */
    @Override
    protected void onPrepare() {
        ((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.schedule_detail));
        findViewById(R.id.back).setOnClickListener(this);
    }

    /**
     * The button is hidden first and shown again only for accepted schedules. Its label depends on
     * who is viewing: the creator sees delete, anyone else sees quit. Its click goes to onClick's
     * confirm case, which makes the same creator check to pick the dialog.
     */
    protected void updateConfirmButton() {
        TextView confirmButton = (TextView) findViewById(R.id.confirm);
        confirmButton.setVisibility(View.GONE);
        // 已经确定的日程才显示按钮
        if (schedule.status == STATUS_ACCEPTED.shortValue()) {
            confirmButton.setVisibility(View.VISIBLE);
            // createdBy is numeric, so appending "" turns it into a string for comparison with the
            // stored user id. The same idiom is used for every creator check in this class.
            if (UserPrefs.loadUser().getUid().equals(schedule.createdBy + "")) {
                confirmButton.setText(LabelUtils.getTemplateString(this, R.string.delete));
            } else {
                confirmButton.setText(LabelUtils.getTemplateString(this, R.string.quit));
            }

        }

        findViewById(R.id.confirm).setOnClickListener(this);

    }

    // 参与人含⾃自⼰己
    protected boolean isUserParticipant() {
        // The result decides whether the edit pencils appear. A pending schedule always gives
        // false, even for its creator. Otherwise the creator gives true, and anyone else gives
        // true only if their uid is in detail.members. That list must be non-null here.
        boolean isParticipant = false;
        if (schedule.status == STATUS_PENDING.shortValue()) {
            return isParticipant;
        }
        if (UserPrefs.loadUser().getUid().equals(schedule.createdBy + "")) {
            return true;
        }
        for (JsonUser u : detail.members) {
            if (UserPrefs.loadUser().getUid().equals(u.uid)) {
                isParticipant = true;
                break;
            }
        }
        return isParticipant;
    }

    @Override
    protected void loadData() {
        // Fetches the full schedule detail. With no schedule in the Intent there is no id to ask
        // for, so a connection-error toast is shown and nothing is requested.
        Url pageUrl = new Url("/mobile/schedule/detail.action");
        if(schedule == null){
            LabelUtils.makeResToast(this, R.string.connect_err, Toast.LENGTH_SHORT).show();
            return;
        }
        pageUrl.addParam("scheduleId", schedule.id);
        // The viewer id is sent only when a user was passed in and has a non-empty uid.
        if(accessUser != null && !TextUtils.isEmpty(accessUserId)){
            pageUrl.addStringParam("accessUserId", accessUserId);
        }

        ResponseHandler<JsonScheduleDetail> responseHandler2 = new ResponseHandler<JsonScheduleDetail>(JsonScheduleDetail.class);
        Request request = new Request(pageUrl, responseHandler2, UserPrefs.loadUser().getToken(), 1);

        // Runs the request in the background behind a waiting indicator; the parsed
        // JsonScheduleDetail is handled by ScheduleDetailLoadCallback.
        startAsync(R.string.waiting, new IpcResultTask(request), new ScheduleDetailLoadCallback(this, this));
    }

    /**
     * Binds the whole header from schedule and detail. The header is inflated and added to the
     * list only on the first call; later calls reuse it and overwrite every field, so the method
     * can run again after a reload.
     */
    protected void showScheduleDetail() {
        if (headerView == null) {
            headerView = View.inflate(this, R.layout.schedule_detail_header, null);
            listView.addHeaderView(headerView);
        }

        // 私有的日程
        if (!schedule.accessible) {
            // finish() only asks the activity to close, so the rest of this method still binds the
            // header on this call.
            LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.this_is_a_private_schedule), Toast.LENGTH_LONG).show();
            finish();
        }
        // 创建人查看被拒绝的原因
        if (UserPrefs.loadUser().getUid().equals(schedule.createdBy + "") && accessUser!=null) {
            if (!detail.rejectMembers.isEmpty()) {
                for (JsonUser user : detail.rejectMembers) {
                    if (user.uid.equals(accessUserId)) {
                        if (schedule.reason != null) {
                            UiHelper.showAlertDialog(this, accessUser.name + "" + LabelUtils.getLabelFromApp(R.string.refuse_to_accept).toString(), LabelUtils.getLabelFromApp(R.string.task_rejected_reason) + schedule.reason
                                    , LabelUtils.getLabelFromApp(R.string.confirm).toString(), null);
                        }
                    }
                }
            }
        }
        // The creator is looked up by string uid in userHashMap. Its name fills NAME in the
        // creator line here and in the pending banner further down.
        JsonUser user = detail.userHashMap.get(schedule.createdBy+"");
        String creator = LabelUtils.getTemplateString(this, R.string.schedule_date_and_creator);
        // The template holds NAME and DATE placeholders; DATE becomes createdAt in short
        // year-month-day form.
        creator = creator.replace("NAME", user.name).replace("DATE",
                DateFormatUtils.formatShortYmd(schedule.createdAt));

        ((TextView) headerView.findViewById(R.id.create_time)).setText(creator);

        ImageView scheduleTypeImage = (ImageView) headerView.findViewById(R.id.schedule_type_image);
        // The colour code of the schedule type picks the icon drawable, and the type's name is
        // shown next to it.
        scheduleTypeImage.setImageResource(ScheduleTypeSelect.colorToDrawable(schedule.colorType.color));

        ((TextView) headerView.findViewById(R.id.schedule_type_text)).setText(schedule.colorType.name);
        ((TextView) headerView.findViewById(R.id.schedule_title)).setText(schedule.getName());
        // 加个私有逻辑
        headerView.findViewById(R.id.private_image).setVisibility(schedule.isPrivate == 1 ? View.VISIBLE: View.GONE);
        ((TextView) headerView.findViewById(R.id.schedule_time)).setText(formatTimeRange(schedule));

        bindParticipants();

        bindUnAccepted();

        bindRejected();

        // A belongId of 0 means no related record. Any other value picks the label prefix by
        // matching EntityKeys; for example, belongId equal to EntityKeys.idTwo shows the contact
        // label, "-", then detail.sourceName. An id matching none of the keys leaves the value
        // text as it was but still gets the arrow and click handler.
        if (schedule.belongId != 0) {
            ((TextView) headerView.findViewById(R.id.related_business).findViewById(R.id.info_key)).setText(LabelUtils
                    .getLabelFromApp(R.string.task_related));
            ((ImageView) headerView.findViewById(R.id.related_business).findViewById(R.id.info_arrow)).setVisibility(View.VISIBLE);

            if (schedule.belongId == EntityKeys.idOne.longValue()) {
                ((TextView) headerView.findViewById(R.id.related_business).findViewById(R.id.info_value)).setText(LabelUtils
                        .getTemplateString(this, R.string.account)
                        + "-" + detail.sourceName);
            } else if (schedule.belongId == EntityKeys.idTwo.longValue()) {
                ((TextView) headerView.findViewById(R.id.related_business).findViewById(R.id.info_value)).setText(LabelUtils
                        .getTemplateString(this, R.string.contact)
                        + "-" + detail.sourceName);
            } else if (schedule.belongId == EntityKeys.idThree.longValue()) {
                ((TextView) headerView.findViewById(R.id.related_business).findViewById(R.id.info_value)).setText(LabelUtils
                        .getTemplateString(this, R.string.opportunity)
                        + "-" + detail.sourceName);
            } else if (schedule.belongId == EntityKeys.idEleven.longValue()) {
                ((TextView) headerView.findViewById(R.id.related_business).findViewById(R.id.info_value)).setText(LabelUtils
                        .getTemplateString(this, R.string.lead)
                        + "-" + detail.sourceName);
            } else if (schedule.belongId == EntityKeys.idSix.longValue()) {
                ((TextView) headerView.findViewById(R.id.related_business).findViewById(R.id.info_value)).setText(LabelUtils
                        .getTemplateString(this, R.string.market)
                        + "-" + detail.sourceName);
            } else if (schedule.belongId == EntityKeys.idSixtySix.longValue()) {
                ((TextView) headerView.findViewById(R.id.related_business).findViewById(R.id.info_value)).setText(LabelUtils
                        .getTemplateString(this, R.string.agent)
                        + "-" + detail.sourceName);
            } else if (schedule.belongId == EntityKeys.idSixtySeven.longValue()) {
                ((TextView) headerView.findViewById(R.id.related_business).findViewById(R.id.info_value)).setText(LabelUtils
                        .getTemplateString(this, R.string.terminal)
                        + "-" + detail.sourceName);
            }
            // Tapping the row opens the related record through ScheduleRelatedObjectClick.
            headerView.findViewById(R.id.related_business).setOnClickListener(new ScheduleRelatedObjectClick(this));
        } else {
            ((TextView) headerView.findViewById(R.id.related_business).findViewById(R.id.info_key)).setText(LabelUtils
                    .getLabelFromApp(R.string.task_related));
            // 注意，没有箭头
            headerView.findViewById(R.id.related_business).setOnClickListener(new ScheduleDetailEmptyClick(this));
        }

        ((TextView) headerView.findViewById(R.id.repeat).findViewById(R.id.info_key)).setText(LabelUtils.getTemplateString(this,
                R.string.repeat));
        ((TextView) headerView.findViewById(R.id.repeat).findViewById(R.id.info_value)).setText(getRepeatText(schedule));
        // 取消监听
        headerView.findViewById(R.id.repeat).setOnClickListener(null);

        ((TextView) headerView.findViewById(R.id.mention).findViewById(R.id.info_key)).setText(LabelUtils.getTemplateString(
                this, R.string.task_detail_alarm_date));
        // 取消监听
         headerView.findViewById(R.id.mention).setOnClickListener(null);

        // Timed schedules use the alarm-time labels and all-day schedules use the mention-time
        // labels. ReminderOffsets.offsetToIndex turns the stored reminder offset into a position
        // in the matching array.
        String[] alarmTimeArray = getResources().getStringArray(R.array.schedule_alarm_time_array);
        String[] mentionTimeArray = getResources().getStringArray(R.array.mention_time_array);

        // -1 表示不提醒
        if(schedule.reminder != -1){
            // isAllDay == 1 selects the all-day list, and offsetToIndex is told which kind of
            // offset it is converting.
            if(schedule.isAllDay == 1)
            {
                int mentionIndex = ReminderOffsets.offsetToIndex(true, schedule.reminder);
                ((TextView) headerView.findViewById(R.id.mention).findViewById(R.id.info_value)).setText(mentionTimeArray[mentionIndex]);
            }
            else
            {
                // For timed schedules the offset is mapped against the alarm list instead; both
                // arrays must line up with ReminderOffsets or the wrong label appears.
                int alarmTimeIndex = ReminderOffsets.offsetToIndex(false, schedule.reminder);
                ((TextView) headerView.findViewById(R.id.mention).findViewById(R.id.info_value)).setText(alarmTimeArray[alarmTimeIndex]);
            }
        }
        else
        {
            ((TextView) headerView.findViewById(R.id.mention).findViewById(R.id.info_value)).setText(alarmTimeArray[0]);
        }

        ((TextView) headerView.findViewById(R.id.remark).findViewById(R.id.info_key)).setText(LabelUtils.getTemplateString(
                this, R.string.comment_info));
        ((TextView) headerView.findViewById(R.id.remark).findViewById(R.id.info_value)).setText(schedule.description);
        // 取消监听
        headerView.findViewById(R.id.remark).setOnClickListener(null);

        ((TextView) headerView.findViewById(R.id.secret).findViewById(R.id.info_key)).setText(LabelUtils.getTemplateString(
                this, R.string.user_specified));
        ((TextView) headerView.findViewById(R.id.secret).findViewById(R.id.info_value)).setText(schedule.isPrivate == 1 ? LabelUtils
                .getLabelFromApp(R.string.only_owner_can_see) : LabelUtils.getLabelFromApp(R.string.all_can_see));
        // The privacy row is the last info row, so its divider is hidden.
        headerView.findViewById(R.id.secret).findViewById(R.id.bottom_line).setVisibility(View.GONE);
        // 取消监听
        headerView.findViewById(R.id.secret).setOnClickListener(null);
        headerView.findViewById(R.id.secret).findViewById(R.id.bottom_line).setVisibility(View.GONE);

        // 查看日历
        goScheduleView = headerView.findViewById(R.id.go_schedule);
        // The calendar link is wired only if the header layout contains it.
        if (goScheduleView != null) {
            goScheduleView.setOnClickListener(new ScheduleSeeOnlyClick(this));
        }

        // 我可以处理的日程安排
        if (schedule.status == STATUS_PENDING.shortValue()) {
            // Pending branch: the banner names the creator through the NAME placeholder. The
            // accept/reject bar replaces the footer, and the accept, reject and edit buttons each
            // get their own click handler.
            String show = LabelUtils.getTemplateString(this, R.string.schedule_create_by);
            show = show.replace("NAME", user.name);
            ((TextView) headerView.findViewById(R.id.text_accept)).setText(show);
            acceptLayout.setVisibility(View.VISIBLE);
            footerLayout.setVisibility(View.GONE);
            goScheduleView.setVisibility(View.VISIBLE);
            acceptLayout.findViewById(R.id.btn_reject).setOnClickListener(new ScheduleDetailRejectClick(this));
            acceptLayout.findViewById(R.id.btn_accept).setOnClickListener(new ScheduleDetailAcceptClick(this));
            ((Button) acceptLayout.findViewById(R.id.btn_accept)).setText(R.string.task_detail_accept);
            acceptLayout.findViewById(R.id.btn_comment).setOnClickListener(new ScheduleDetailEditClick(this));
        } else {
            // For any other status the accept bar and calendar link are hidden and the footer
            // comes back, undoing the pending layout if an earlier call used it.
            goScheduleView.setVisibility(View.GONE);
            acceptLayout.setVisibility(View.GONE);
            footerLayout.setVisibility(View.VISIBLE);
        }

        ((TextView) headerView.findViewById(R.id.file_title).findViewById(R.id.account_text)).setText(LabelUtils
                .getTemplateString(this, R.string.task_file_count).replace("N", String.valueOf(detail.files.size())));
        // The old holders are dropped first so that a second call does not keep rows that are no
        // longer displayed.
        fileItems.clear();
        // With no attachments the whole file section is hidden. Otherwise one row per file is
        // inflated into layout_files after that layout is emptied, so repeated calls do not stack
        // duplicates.
        if (detail.files.size() <= 0) {
            headerView.findViewById(R.id.file_title).setVisibility(View.GONE);
        } else {
            headerView.findViewById(R.id.file_title).setVisibility(View.VISIBLE);
            LinearLayout fileLay = (LinearLayout) headerView.findViewById(R.id.layout_files);
            fileLay.removeAllViews();
            View view = null;
            for (JsonFile f : detail.files) {
                // Each JsonFile is converted to a JsonResource so that the shared resource-row
                // holder can bind it; the size field is hidden for these rows.
                JsonResource r = JsonResource.getFromFile(f);
                view = View.inflate(this, R.layout.list_res_inner, null);
                ResourceItemHolder holder = new ResourceItemHolder(this, view);
                fileItems.add(holder);
                holder.bind(r);
                holder.size.setVisibility(View.GONE);
                fileLay.addView(view);
            }
            // view holds the last inflated row, so only the final attachment loses its bottom
            // divider. It stays null when the loop did not run.
            if (view != null) {
                view.findViewById(R.id.file_content).findViewById(R.id.bottom_line).setVisibility(View.GONE);
            }
            // Save markers are checked right after the rows are built so they are correct on first
            // display.
            refreshFileSaveStatus();
        }



        // Only the visibility of the comment header is set here; its count text is written by
        // onDataChanged.
        if (detail.commentCount <= 0) {
            headerView.findViewById(R.id.comment_title).setVisibility(View.GONE);
        } else {
            headerView.findViewById(R.id.comment_title).setVisibility(View.VISIBLE);
        }

    }

    /**
     * For each shown attachment, asks FileOpener whether the file is already stored on the device,
     * sets save_status to saved or not saved, and rebinds the row so the marker updates. Before
     * the first header bind the list is empty and nothing happens.
     */
    public void refreshFileSaveStatus() {
        for (ResourceItemHolder holder : fileItems) {
            JsonResource r = (JsonResource) holder.item;
            if (FileOpener.isFileSaved(CacheManager.getInstance().getContext(), r)) {
                r.save_status = JsonResource.STATUS_SAVED;
            } else {
                r.save_status = JsonResource.STATUS_NOT_SAVED;
            }
            holder.bind(r);
        }
    }

    /**
     * Re-checks the saved state on every resume, so a file stored while another screen was open
     * shows as saved on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshFileSaveStatus();
    }

    /**
     * Builds the repeat summary. isRecur 0 gives the no-repeat label. Otherwise COUNT in the
     * template is replaced by interval. Frequency modeOne keeps the day word, modeTwo swaps it for
     * the week word and modeThree for the trimmed month word. Example: interval 2 with modeTwo
     * gives the template with COUNT set to 2 and the day word read as week.
     */
    protected String getRepeatText(JsonSchedule s) {
        String msg = null;
        if (s.isRecur == 0) {
            msg = LabelUtils.getTemplateString(this, R.string.no_repeat);
        } else {
            msg = LabelUtils.getTemplateString(this, R.string.how_to_repeat_and_finish);
            msg = msg.replace("COUNT", "" + s.interval);

            if (s.frequency == AppConstants.ModeCodes.modeOne.shortValue()) {
                // 按天重复，文案无需替换
            } else if (s.frequency == AppConstants.ModeCodes.modeTwo.shortValue()) {
                msg = msg.replace(LabelUtils.getLabelFromApp(R.string.schedule_day),
                        LabelUtils.getLabelFromApp(R.string.schedule_week));
            } else if (s.frequency == AppConstants.ModeCodes.modeThree.shortValue()) {
                msg = msg.replace(LabelUtils.getLabelFromApp(R.string.schedule_day),
                        LabelUtils.getLabelFromApp(R.string.month).trim());
            }

            // Stop condition levelOne appends the never-stops label. levelTwo appends the
            // stop-date label with DATE set to finalFinishTime as yyyy-MM-dd. Any other value
            // appends nothing.
            if (s.recurStopCondition == AppConstants.LevelCodes.levelOne.shortValue()) {
                msg = msg + "," + LabelUtils.getLabelFromApp(R.string.will_never_stop);
            } else if (s.recurStopCondition == AppConstants.LevelCodes.levelTwo.shortValue()) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String date = sdf.format(new Date(s.finalFinishTime)).toLowerCase();
                msg = msg + "," + LabelUtils.getLabelFromApp(R.string.stop_till_one_day).replace("DATE", date);
            }
        }
        return msg;
    }

    /**
     * The participants row is always shown, unlike the unaccepted and rejected rows. With an empty
     * member list the value text is shown in place of the avatar grid. The grid gets right padding
     * and wrap-content height before it is filled.
     */
    private void bindParticipants() {
        ArrayList<JsonUser> list = detail.members;

        LayoutUsers participantsUsers = (LayoutUsers) headerView.findViewById(R.id.participants).findViewById(R.id.users);
        participantsUsers.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_43), 0);
        ViewGroup.LayoutParams lp = participantsUsers.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        participantsUsers.setLayoutParams(lp);
        participantsUsers.populateGrid(list, avatarBinder);
        TextView participantsView = ((TextView) headerView.findViewById(R.id.participants).findViewById(R.id.info_value));
        ((TextView) headerView.findViewById(R.id.participants).findViewById(R.id.info_key)).setText(LabelUtils
                .getTemplateString(this, R.string.task_detail_text_participate));
        if (list == null || list.isEmpty()) {
            participantsView.setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.participants).findViewById(R.id.users).setVisibility(View.GONE);
        } else {
            participantsView.setVisibility(View.GONE);
            headerView.findViewById(R.id.participants).findViewById(R.id.users).setVisibility(View.VISIBLE);
        }
        // 弹出参与人
        headerView.findViewById(R.id.participants).setOnClickListener(new ScheduleDetailIdleClick(this));

    }

    /**
     * The row is hidden entirely when nobody is pending acceptance. Otherwise it shows those users
     * in an avatar grid laid out like the participants grid.
     */
    private void bindUnAccepted() {
        ArrayList<JsonUser> list = detail.unAccepted;
        if (list == null || list.isEmpty()) {
            headerView.findViewById(R.id.unAccepted).setVisibility(View.GONE);
        } else {
            LayoutUsers lv = (LayoutUsers) headerView.findViewById(R.id.unAccepted).findViewById(R.id.users);
            lv.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_43), 0);

            ViewGroup.LayoutParams lp = lv.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lv.setLayoutParams(lp);

            lv.populateGrid(list, avatarBinder);

            TextView infoValue = ((TextView) headerView.findViewById(R.id.unAccepted).findViewById(R.id.info_value));
            // The hint is cleared so the value view shows no placeholder while it sits beside the
            // grid.
            infoValue.setHint(null);

            ((TextView) headerView.findViewById(R.id.unAccepted).findViewById(R.id.info_key)).setText(LabelUtils
                    .getTemplateString(this, R.string.unconfirmed));
            if (list == null || list.isEmpty()) {
                infoValue.setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.unAccepted).findViewById(R.id.users).setVisibility(View.GONE);
            } else {
                headerView.findViewById(R.id.unAccepted).findViewById(R.id.users).setVisibility(View.VISIBLE);
                infoValue.setVisibility(View.GONE);
            }

            // Tapping the row is handled by UnacceptedNoopClickListener.
            headerView.findViewById(R.id.unAccepted).setOnClickListener(new UnacceptedNoopClickListener(this));
        }

    }

    /**
     * Same layout as the unaccepted row but fed from detail.rejectMembers, and hidden entirely
     * when nobody has rejected.
     */
    protected void bindRejected() {
        ArrayList<JsonUser> list = detail.rejectMembers;
        if (list == null || list.isEmpty()) {
            headerView.findViewById(R.id.rejected).setVisibility(View.GONE);
        } else {

            LayoutUsers lv = (LayoutUsers) headerView.findViewById(R.id.rejected).findViewById(R.id.users);
            lv.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_43), 0);
            ViewGroup.LayoutParams lp = lv.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lv.setLayoutParams(lp);
            lv.populateGrid(list, avatarBinder);

            TextView infoValue = ((TextView) headerView.findViewById(R.id.rejected).findViewById(R.id.info_value));
            infoValue.setHint(null);

            ((TextView) headerView.findViewById(R.id.rejected).findViewById(R.id.info_key)).setText(LabelUtils
                    .getTemplateString(this, R.string.rejected));
            if (list == null || list.isEmpty()) {
                infoValue.setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.rejected).findViewById(R.id.users).setVisibility(View.GONE);
            } else {
                headerView.findViewById(R.id.rejected).findViewById(R.id.users).setVisibility(View.VISIBLE);
                infoValue.setVisibility(View.GONE);
            }

            // Tapping the row is handled by RejectedNoopClickListener.
            headerView.findViewById(R.id.rejected).setOnClickListener(new RejectedNoopClickListener(this));
        }

    }

    /**
     * startDate and endDate are millisecond values, which SimpleDateFormat accepts as a Number.
     * Timed schedules give "yyyy-MM-dd HH:mm - yyyy-MM-dd HH:mm". All-day schedules give
     * "yyyy-MM-dd - yyyy-MM-dd", or a single yyyy-MM-dd when start and end are the same instant.
     */
    protected String formatTimeRange(JsonSchedule s) {
        String format = "yyyy-MM-dd HH:mm";
        if (s.isAllDay == 1) {
            // This compares the raw timestamps exactly, so an all-day schedule whose end differs
            // from its start by any amount shows as a range.
            if (s.startDate == s.endDate) {
                format = "yyyy-MM-dd";
                SimpleDateFormat dateFormat = new SimpleDateFormat(format);
                String one = dateFormat.format(s.startDate).toLowerCase();
                return one;
            }
            format = "yyyy-MM-dd";
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            String one = dateFormat.format(s.startDate).toLowerCase();
            String two = dateFormat.format(s.endDate).toLowerCase();
            return one + " - " + two;
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            String one = dateFormat.format(s.startDate).toLowerCase();
            String two = dateFormat.format(s.endDate).toLowerCase();
            return one + " - " + two;
        }

    }

    /**
     * Shows the edit pencils only when isUserParticipant is true, so pending schedules and
     * outsiders get none. Each pencil gets its own click listener that starts that edit.
     */
    protected void showEditButtons() {
        if (this.isUserParticipant()) {
            // 基本信息的编辑
            View pencil = headerView.findViewById(R.id.pencil);
            pencil.setVisibility(View.VISIBLE);
            pencil.setOnClickListener(new EditScheduleClickListener(this));

            // 选择关联任务
            if (schedule.belongId == 0) {
                View businessPencil = headerView.findViewById(R.id.related_business).findViewById(R.id.pencil);
                businessPencil.setVisibility(View.VISIBLE);
                businessPencil.setOnClickListener(new ChooseRelatedTaskClickListener(this));
            } else {
                headerView.findViewById(R.id.related_business).findViewById(R.id.pencil).setVisibility(View.GONE);
            }

            // 参与人
            if (UserPrefs.loadUser().getUid().equals(schedule.createdBy + "")) {
                View participantsPencil = headerView.findViewById(R.id.participants).findViewById(R.id.pencil);
                participantsPencil.setVisibility(View.VISIBLE);
                participantsPencil.setOnClickListener(new EditMembersClickListener(this));
            }

            // 重复循环
            View repeatPencil = headerView.findViewById(R.id.repeat).findViewById(R.id.pencil);
            repeatPencil.setVisibility(View.VISIBLE);
            repeatPencil.setOnClickListener(new RepeatSettingClickListener(this));

            // 提醒弹出动作框
            View mentionPencil = headerView.findViewById(R.id.mention).findViewById(R.id.pencil);
            mentionPencil.setVisibility(View.VISIBLE);
            mentionPencil.setOnClickListener(new ScheduleAlarmClickListener(this));

            // 备注
            View remarkPencil = headerView.findViewById(R.id.remark).findViewById(R.id.pencil);
            remarkPencil.setVisibility(View.VISIBLE);
            remarkPencil.setOnClickListener(new EditDescriptionClickListener(this));

            // 对于⽇日程设为私有的界⾯面控件
            View secretPencil = headerView.findViewById(R.id.secret).findViewById(R.id.pencil);
            secretPencil.setVisibility(View.VISIBLE);
            secretPencil.setOnClickListener(new VisibilityDialogClickListener(this));

        }
    }

    /**
     * 显示提醒时间选择框
     */
    final void showAlarmDialog() {
        // All-day schedules offer the mention-time labels and timed schedules the alarm-time
        // labels, the same split as in showScheduleDetail. The option listener receives the same
        // array so the chosen index refers to the list shown.
        String[] mentionTimeArray = getResources().getStringArray(R.array.mention_time_array);
        String[] alarmTimeArray = LabelUtils.getLabelArray(ScheduleDetail.this, R.array.schedule_alarm_time_array);
        if(schedule.isAllDay == 1){
            new AlertDialog.Builder(this)
            .setTitle(R.string.task_detail_text_plan_date_alarm)
            .setSingleChoiceItems(mentionTimeArray, selectedAlarmIndex, new DetailAllDayAlarmOptionListener(this, mentionTimeArray))
            .create().show();
        }else{
            new AlertDialog.Builder(this)
            .setTitle(R.string.task_detail_text_plan_date_alarm)
            .setSingleChoiceItems(alarmTimeArray, selectedAlarmIndex, new DetailTimedAlarmOptionListener(this, alarmTimeArray))
            .create().show();
        }




    }

    /**
     * The new reminder goes onto a clone, so schedule itself is not changed here. The index is
     * turned back into a stored offset using the clone's all-day flag. With members null,
     * updateSchedule re-sends the member ids from detail.
     */
    void applyReminder(String[] options, int which) {
        JsonSchedule clone = schedule.clone();
        clone.reminder = ReminderOffsets.indexToOffset(clone.isAllDay == 1, which);
        updateSchedule(clone, null, false);
    }

    /**
     * Builds the two requests that the base class runs. loadRequest fetches a page of 10 comments
     * for system 608 and this schedule id, using the page value current at this moment.
     * secondaryRequest posts a new comment to the same item; its content is attached later by
     * sendComment.
     */
    @Override
    public void onInitData() {
        pageUrl = new Url("/mobile/comment/list.action");
        pageUrl.addParam("size", 10);
        pageUrl.addParam("page", page);
        pageUrl.addParam("systemId", 608);
        pageUrl.addParam("systemItemId", schedule.id);

        ResponseHandler<JsonComments> responseHandler = new ResponseHandler<JsonComments>(JsonComments.class);

        loadRequest = new Request(pageUrl, responseHandler, UserPrefs.loadUser().getToken(), 1);

        listUrl = new Url("/mobile/comment/add.action");
        listUrl.addParam("systemId", 608);
        listUrl.addParam("systemItemId", schedule.id);
        ResponseHandler<JsonCommentResult> responseHandler2 = new ResponseHandler<JsonCommentResult>(JsonCommentResult.class);

        secondaryRequest = new Request(listUrl, responseHandler2, UserPrefs.loadUser().getToken(), 1);

    }

    /**
     * Refreshes the comment count label, replacing N in the template. needsMinus lowers the count
     * by one first, for example from 3 to 2 after a deletion. The header is hidden once the count
     * is zero or less.
     */
    @Override
    protected void onDataChanged(boolean needsMinus) {
        // 更新评论个数
        if (needsMinus) {
            detail.commentCount--;
        }
        ((TextView) headerView.findViewById(R.id.comment_title).findViewById(R.id.account_text)).setText(LabelUtils
                .getTemplateString(this, R.string.task_comment_count).replace("N", String.valueOf(detail.commentCount)));

        if (detail.commentCount <= 0) {
            headerView.findViewById(R.id.comment_title).setVisibility(View.GONE);
        } else {
            headerView.findViewById(R.id.comment_title).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only RESULT_OK results are acted on. Each case swallows any exception, so a malformed result
     * leaves the screen unchanged without a message. Most cases build a changed schedule and send
     * it with updateSchedule.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                // Member picker result: the current schedule is resent unchanged with the new
                // member list, to which updateSchedule appends the unaccepted and rejected users.
                case 11:
                    try {
                        ArrayList<JsonUser> list = data.getParcelableArrayListExtra("members");
                        updateSchedule(schedule, list, false);
                    } catch (Exception ex) {
                        // 忽略
                    }
                    break;
                // Description editor result: only the description of a clone changes.
                case 27:
                    try {
                        String value = data.getStringExtra("value");
                        JsonSchedule clone = schedule.clone();
                        clone.description = value;
                        updateSchedule(clone, null, false);
                    } catch (Exception ex) {
                        // 忽略
                    }
                    break;
                // Result that triggers a full reload of the detail.
                case 33:
                    try {
                        loadData();
                    } catch (Exception ex) {
                        // 忽略
                    }
                    break;
                // Repeat picker result. An index below 0 means nothing was chosen, and 0 turns
                // repeating off. Any other value becomes the frequency with isRecur 1. A stop
                // condition above 0 replaces the old one, and for levelTwo the "time" extra, 0 if
                // absent, becomes both recurStopValue and finalFinishTime.
                case 54:
                    try {
                        JsonSchedule clone = schedule.clone();
                        int select = data.getIntExtra("schedule_selected", -1);
                        if (select < 0) {
                            // 未选择，忽略
                        } else {
                            if (select == 0) {
                                clone.isRecur = 0;
                            } else {
                                // 选择的终⽌止⽅式
                                int select2 = data.getIntExtra("selected", -1);
                                if (select2 > 0) {
                                    clone.recurStopCondition = select2;
                                }
                                if (select2 == AppConstants.LevelCodes.levelTwo.shortValue()) {
                                    long finalTime = data.getLongExtra("time", 0);
                                    clone.recurStopValue = finalTime;
                                    clone.finalFinishTime = finalTime;
                                }
                                clone.isRecur = 1;
                                clone.frequency = select;
                            }
                            updateSchedule(clone, null, false);
                        }
                    } catch (Exception ex) {
                        // 忽略
                    }
                    break;
                // Related-record picker result: the object's type picks belongId and its id
                // becomes objectId. detail.sourceName is changed directly, not on the clone, so
                // the new name is used at the next header bind. An object of any other type leaves
                // the clone unchanged, but it is still sent.
                case 25:
                    try {
                        JsonElement obj = (JsonElement) data.getParcelableExtra("chosen_object");
                        JsonSchedule clone = schedule.clone();
                        // 设置了关联业务
                        if (obj instanceof JsonAccount) {
                            JsonAccount account = (JsonAccount) obj;
                            clone.belongId = EntityKeys.idOne;
                            clone.objectId = account.id;
                            detail.sourceName = account.name;
                        } else if (obj instanceof JsonContact) {
                            JsonContact account = (JsonContact) obj;
                            clone.belongId = EntityKeys.idTwo;
                            clone.objectId = account.id;
                            detail.sourceName = account.name;
                        } else if (obj instanceof JsonOpportunity) {
                            JsonOpportunity account = (JsonOpportunity) obj;
                            clone.belongId = EntityKeys.idThree;
                            clone.objectId = account.id;
                            detail.sourceName = account.name;
                        } else if (obj instanceof JsonLead) {
                            JsonLead account = (JsonLead) obj;
                            clone.belongId = EntityKeys.idEleven;
                            clone.objectId = account.id;
                            detail.sourceName = account.name;
                        } else if (obj instanceof JsonMarket) {
                            JsonMarket account = (JsonMarket) obj;
                            clone.belongId = EntityKeys.idSix;
                            clone.objectId = account.id;
                            detail.sourceName = account.name;
                        }else if(obj instanceof JsonTerminal){
                            // Terminal objects map to two keys depending on isSelected: selected
                            // gives idSixtySeven, otherwise idSixtySix.
                            if(((JsonTerminal)obj).isSelected){
                                DebugLog.logError("isTerminal", "isTerminal");
                                JsonTerminal account = (JsonTerminal) obj;
                                clone.belongId = EntityKeys.idSixtySeven;
                                clone.objectId = account.id;
                                detail.sourceName = account.name;
                            }else{
                                JsonTerminal account = (JsonTerminal) obj;
                                clone.belongId = EntityKeys.idSixtySix;
                                clone.objectId = account.id;
                                detail.sourceName = account.name;
                            }
                        }
                        updateSchedule(clone, null, false);
                    } catch (Exception ex) {
                        // 忽略
                    }
                    break;
                // Full-edit result that replaces the schedule. When the all-day flag changed, the
                // old reminder offset no longer fits the other list. It is reset to a default
                // index, 1 for all-day or 2 for timed, converted to an offset, and true is passed
                // to mark the time type change.
                case 60:
                    try {
                        JsonSchedule newSchedule = data.getParcelableExtra("schedule");
                        if (schedule.isAllDay != newSchedule.isAllDay) {
                            newSchedule.reminder = ReminderOffsets.indexToOffset(newSchedule.isAllDay == 1? true: false, newSchedule.isAllDay == 1 ? 1 : 2);
                        }
                        updateSchedule(newSchedule, null, true);
                    } catch (Exception ex) {
                        // 忽略
                    }
                    break;
                // @-mention picker result: the chosen users are inserted into the comment input,
                // not saved to the schedule.
                case 7:
                    try {
                        if (data != null) {
                            ArrayList<JsonUser> ats = data.getParcelableArrayListExtra("members");
                            if (ats != null) {
                                UiHelper.insertAtMentions(ScheduleDetail.this, ats, messageInput);
                            }
                        }

                    } catch (Exception ex) {
                        // 忽略
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends every field of s as form parameters, not just the changed ones, so a caller must pass
     * a complete schedule. colorType null sends type 0, and a start or end of 0 is left out.
     * All-day dates go as short year-month-day and timed ones as yyyy-MM-dd HH:mm.
     */
    protected void updateSchedule(JsonSchedule s, ArrayList<JsonUser> members, boolean isTimeTypeChanged) {
        Url url = new Url("/mobile/schedule/update.action");
        url.addParam("paramMap.id", s.id);
        url.addStringParam("paramMap.name", s.getName());
        // 数字（类型）
        if (s.colorType != null) {
            url.addParam("paramMap.type", s.colorType.id);
        } else {
            url.addParam("paramMap.type", 0);
        }

        if (s.startDate != 0) {
            if (s.isAllDay == 1) {
                url.addStringParam("paramMap.startDate", DateFormatUtils.formatShortYmd(s.startDate));
            } else {
                String format = "yyyy-MM-dd HH:mm";
                SimpleDateFormat dateFormat = new SimpleDateFormat(format);
                String date0 = dateFormat.format(s.startDate).toLowerCase();
                url.addStringParam("paramMap.startDate", date0);
            }
        }
        if (s.endDate != 0) {
            if (s.isAllDay == 1) {
                url.addStringParam("paramMap.endDate", DateFormatUtils.formatShortYmd(s.endDate));
            } else {
                String format = "yyyy-MM-dd HH:mm";
                SimpleDateFormat dateFormat = new SimpleDateFormat(format);
                String date0 = dateFormat.format(s.endDate).toLowerCase();
                url.addStringParam("paramMap.endDate", date0);
            }
        }

        url.addParam("paramMap.isAllDay", s.isAllDay);
        // A repeating schedule sends frequency and stop condition, plus a yyyy-MM-dd stop date for
        // any condition other than levelOne. A one-off schedule sends isRecur 0 with stop
        // condition levelOne.
        if (s.isRecur > 0) {
            url.addParam("paramMap.isRecur", s.isRecur);
            url.addParam("paramMap.frequency", s.frequency);

            url.addParam("paramMap.recurStopCondition", s.recurStopCondition);
            if (s.recurStopCondition != AppConstants.LevelCodes.levelOne.shortValue()) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String date0 = dateFormat.format(new Date(s.recurStopValue)).toLowerCase();
                url.addStringParam("paramMap.recurStopValue", date0);
            }
        } else {
            url.addParam("paramMap.isRecur", 0);
            url.addParam("paramMap.recurStopCondition", AppConstants.LevelCodes.levelOne.shortValue());
        }

        // The related record is sent only when one is linked.
        if (s.belongId != 0) {
            url.addParam("paramMap.belongId", s.belongId);
            url.addParam("paramMap.objectId", s.objectId);
        }
        // Member ids are joined with commas, from the given list or else from detail.members. The
        // unaccepted and rejected users are always appended so the update keeps them; for example
        // members a,b with unaccepted c sends "a,b,c". With no list given and no current members,
        // no members parameter is sent at all.
        if (members != null) {
            String ids = "";
            for (int i = 0; i < members.size(); i++) {
                if (i == 0) {
                    ids = ids + members.get(i).uid;
                } else {
                    ids = ids + "," + members.get(i).uid;
                }
            }
            // 加⼊入没有active的成员
            if(detail.unAccepted != null && !detail.unAccepted.isEmpty()){
                for(JsonUser u: detail.unAccepted){
                    ids = ids + "," + u.uid;
                }
            }
            if(detail.rejectMembers != null && !detail.rejectMembers.isEmpty()){
                for(JsonUser u: detail.rejectMembers){
                    ids = ids + "," + u.uid;
                }
            }
            url.addStringParam("members", ids);
            DebugLog.logError("members", ids);
        } else {
            if (detail.members != null && !detail.members.isEmpty()) {
                String ids = "";
                for (int i = 0; i < detail.members.size(); i++) {
                    if (i == 0) {
                        ids = ids + detail.members.get(i).uid;
                    } else {
                        ids = ids + "," + detail.members.get(i).uid;
                    }
                }
                if(detail.unAccepted != null && !detail.unAccepted.isEmpty()){
                    for(JsonUser u: detail.unAccepted){
                        ids = ids + "," + u.uid;
                    }
                }
                if(detail.rejectMembers != null && !detail.rejectMembers.isEmpty()){
                    for(JsonUser u: detail.rejectMembers){
                        ids = ids + "," + u.uid;
                    }
                }
                url.addStringParam("members", ids);
                DebugLog.logError("members", ids);
            }
        }

        // A blank description is left out of the request.
        if (!StringUtils.isBlank(s.description)) {
            url.addStringParam("paramMap.description", s.description);
        }

        url.addParam("paramMap.isPrivate", s.isPrivate);

        url.addParam("reminder", s.reminder);

        ResponseHandler<JsonActionResult> responseHandler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);

        Request request = new Request(url, responseHandler, UserPrefs.loadUser().getToken(), 0);

        // ScheduleUpdateCallback handles the result and is told whether the all-day flag changed.
        startAsync(R.string.waiting, new IpcResultTask(request), new ScheduleUpdateCallback(this, this, isTimeTypeChanged));
    }

    // 接收拒绝
    protected void respondToSchedule(final long nextStatus, String reason) {
        // Only the accepted code selects the accept endpoint; any other status goes to reject. The
        // optional reason is sent only when non-null, and ScheduleActionCallback receives the
        // status being moved to.
        Url url;
        if (nextStatus == STATUS_ACCEPTED.shortValue()) {
            url = new Url("/mobile/schedule/accept.action");
        } else {
            url = new Url("/mobile/schedule/reject.action");
        }

        url.addParam("scheduleId", schedule.id);
        if (reason != null) {
            url.addStringParam("reason", reason);
        }

        ResponseHandler<JsonActionResult> responseHandler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);

        Request request = new Request(url, responseHandler, UserPrefs.loadUser().getToken(), 0);

        startAsync(R.string.dealing, new IpcResultTask(request), new ScheduleActionCallback(this, this, nextStatus));
    }

    private void sendComment() {

        // A fresh multipart body is built for each send so text from an earlier comment is not
        // kept. The text is taken as typed; only the emptiness check in onClick trims it.
        secondaryRequest.multipartEntity = new MultipartEntity();
        try {
            secondaryRequest.multipartEntity.addPart("content",
                    StringBodyFactory.createStringBody(messageInput.getText().toString()));
        } catch (UnsupportedEncodingException e) {
            // On an encoding failure the stack trace is printed and the request still goes out
            // without a content part.
            e.printStackTrace();
        }

        // The send button is disabled before the request starts to block repeated taps; it is not
        // re-enabled in this method.
        sendButton.setEnabled(false);
        startAsync(R.string.dealing, new IpcResultTask(secondaryRequest), new CommentSubmitCallback(this, this));
    }

    /**
     * Asks for a rejection reason in a dialog nine tenths of the screen wide; for example, a width
     * of 1080 gives 1080 - 108 = 972. Confirm hands the input field to RejectReasonClickListener
     * and cancel dismisses the dialog.
     */
    protected void showRejectDialog() {
        final Dialog rejectDialog = new Dialog(this, R.style.dialogNoBack);
        rejectDialog.setContentView(R.layout.reject_dialog);

        View dialog = rejectDialog.findViewById(R.id.dialog);

        ((TextView) rejectDialog.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this,
                R.string.schedule_reject_title));
        ((TextView) rejectDialog.findViewById(R.id.message)).setText(LabelUtils.getTemplateString(this,
                R.string.schedule_reject_message));

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dialog.getLayoutParams();
        @SuppressWarnings("deprecation")
        int width = getWindowManager().getDefaultDisplay().getWidth();
        lp.width = width - width / 10;
        dialog.setLayoutParams(lp);

        EditText input = (EditText) rejectDialog.findViewById(R.id.content);

        rejectDialog.findViewById(R.id.cancel).setOnClickListener(new DismissDialogClickListener(this, rejectDialog));
        rejectDialog.findViewById(R.id.confirm).setOnClickListener(new RejectReasonClickListener(this, input));
        rejectDialog.show();

        // After the dialog opens, the pending layout is set again: accept bar and calendar link
        // visible, footer hidden. For other statuses only the calendar link is hidden.
        if (schedule.status == STATUS_PENDING.shortValue()) {
            acceptLayout.setVisibility(View.VISIBLE);
            if (goScheduleView != null) {
                goScheduleView.setVisibility(View.VISIBLE);
            }
            footerLayout.setVisibility(View.GONE);
        } else {
            if (goScheduleView != null) {
                goScheduleView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Routes taps on the views this activity listens to.
        final int id = v.getId();
        switch (id) {
            // For the creator, a repeating schedule goes to a two-button confirmation whose
            // confirm deletes through DirectDeleteClickListener, and a one-off schedule goes to
            // showDeleteDialog. Everyone else gets the quit dialog.
            case R.id.confirm:
                if (UserPrefs.loadUser().getUid().equals(schedule.createdBy + "")) {
                    if(schedule.isRecur != 0){
                        UiHelper.showTwoButtonDialog(ScheduleDetail.this, LabelUtils.getTemplateString(ScheduleDetail.this, R.string.dialog_hint), LabelUtils.getTemplateString(ScheduleDetail.this, R.string.repeat_schedule_hint),
                                LabelUtils.getTemplateString(ScheduleDetail.this, R.string.confirm), LabelUtils.getTemplateString(ScheduleDetail.this, R.string.cancel),
                                new DirectDeleteClickListener(ScheduleDetail.this));
                    }else{
                        showDeleteDialog();
                    }
                } else {
                    showQuitDialog();
                }
                break;
            case R.id.back:
                finish();
                return;
            case R.id.button_message:
                // A comment that is empty after trimming gets a toast and is not sent; otherwise
                // the event is tracked before sending.
                String input = messageInput.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    LabelUtils.makeResToast(this, R.string.comment_empty, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    AnalyticsEvents.trackEvent(this, "event_schedule_comment");
                    sendComment();
                }
                break;
            case R.id.button:
                // The bottom sheet offers a single action: quit in blue for non-creators, or
                // delete in red for the creator.
                IosBottomDialog dialog = (IosBottomDialog)findViewById(R.id.ios_bottom_dialog);
                if(!UserPrefs.loadUser().getUid().equals(schedule.createdBy + "")){
                    dialog.setButtons(new String[]{LabelUtils.getLabelFromApp(R.string.quit)}, new int[]{getResources().getColor(R.color.dialog_text_blue)}, new View.OnClickListener[]{new ScheduleQuitMenuClickListener(ScheduleDetail.this)});
                }
                else
                {
                    dialog.setButtons(new String[]{LabelUtils.getLabelFromApp(R.string.delete)}, new int[]{getResources().getColor(R.color.dialog_text_red)}, new View.OnClickListener[]{new ScheduleDetailDeleteClick(ScheduleDetail.this)});
                }
                dialog.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Reuses the reject dialog layout with its text input hidden to confirm leaving the schedule.
     * The lowercase "name" placeholder in the message is replaced with the schedule name. Confirm
     * goes to ScheduleQuitConfirmClick.
     */
    protected void showQuitDialog() {
        final Dialog rejectDialog = new Dialog(this, R.style.dialogNoBack);
        rejectDialog.setContentView(R.layout.reject_dialog);

        View dialog = rejectDialog.findViewById(R.id.dialog);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dialog.getLayoutParams();
        @SuppressWarnings("deprecation")
        int width = getWindowManager().getDefaultDisplay().getWidth();
        lp.width = width - width / 10;
        dialog.setLayoutParams(lp);

        EditText input = (EditText) rejectDialog.findViewById(R.id.content);
        input.setVisibility(View.GONE);
        ((TextView) rejectDialog.findViewById(R.id.title)).setText(LabelUtils
                .getTemplateString(this, R.string.dialog_quit_hint));
        ((TextView) rejectDialog.findViewById(R.id.message)).setText(LabelUtils.getTemplateString(this, R.string.quit_schedule)
                .replace("name", schedule.getName()));
        rejectDialog.findViewById(R.id.message).setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_37));
        rejectDialog.findViewById(R.id.cancel).setOnClickListener(new CancelDialogClickListener(this, rejectDialog));
        ((TextView) rejectDialog.findViewById(R.id.confirm)).setText(LabelUtils
                .getTemplateString(this, R.string.confirm));
        rejectDialog.findViewById(R.id.confirm).setOnClickListener(new ScheduleQuitConfirmClick(this, rejectDialog));
        rejectDialog.show();

    }

    /**
     * Reuses the same layout without input to confirm deletion. Repeating schedules get the repeat
     * warning text instead of the plain delete text, and confirm goes to
     * ScheduleDeleteConfirmClick.
     */
    protected void showDeleteDialog() {
        final Dialog rejectDialog = new Dialog(this, R.style.dialogNoBack);
        rejectDialog.setContentView(R.layout.reject_dialog);

        View dialog = rejectDialog.findViewById(R.id.dialog);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dialog.getLayoutParams();
        @SuppressWarnings("deprecation")
        int width = getWindowManager().getDefaultDisplay().getWidth();
        lp.width = width - width / 10;
        dialog.setLayoutParams(lp);

        EditText input = (EditText) rejectDialog.findViewById(R.id.content);
        input.setVisibility(View.GONE);
        ((TextView) rejectDialog.findViewById(R.id.title)).setText(LabelUtils
                .getTemplateString(this, R.string.dialog_delete_hint));

        if(schedule.isRecur == 0){
            ((TextView) rejectDialog.findViewById(R.id.message)).setText(LabelUtils.getTemplateString(this, R.string.dialog_delete_hint_schedule));
        }else{
            ((TextView) rejectDialog.findViewById(R.id.message)).setText(LabelUtils.getTemplateString(this, R.string.repeat_schedule_hint));
        }

        rejectDialog.findViewById(R.id.message).setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_37));
        rejectDialog.findViewById(R.id.cancel).setOnClickListener(new DialogDismissClick(this, rejectDialog));
        ((TextView) rejectDialog.findViewById(R.id.confirm)).setText(LabelUtils
                .getTemplateString(this, R.string.confirm));
        rejectDialog.findViewById(R.id.confirm).setOnClickListener(new ScheduleDeleteConfirmClick(this, rejectDialog));
        rejectDialog.show();
    }


    /**
     * List item taps are accepted and ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }


}
