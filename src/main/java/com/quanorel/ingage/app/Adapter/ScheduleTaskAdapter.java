/*
 * Binds a list of schedules, tasks and win-opportunity entries to rows, and turns row actions into
 * server requests. The adapter inflates each row and attaches an ItemViewHolder; on each bind the
 * holder rebuilds its listeners and three parallel menu lists, resets every view, then shows the
 * layout that fits the item's type and status. Menu and accept/reject buttons are laid out into a
 * collapsible action strip sized from the display width. Accept, quit, delete, finish and date
 * changes build a Url or multipart Request carrying the user's token and pass it to the hosting
 * AsyncFragmentActivity's startAsync with a callback object. The context is cast to both
 * AsyncFragmentActivity and BaseFragmentActivity, so it must be an instance of each.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonActivityTypes;
import com.quanorel.ingage.app.JsonElement.JsonFrom;
import com.quanorel.ingage.app.JsonElement.JsonGoodNews;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.schedule.ScheduleTypeSelect;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.TaskFinishDialog;
import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.Fragment.BaseFragmentActivity;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.StringBodyFactory;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * List adapter over JsonElementTitle items whose rows come in three kinds, JsonSchedule, JsonTask
 * and JsonGoodNews, told apart with instanceof in the holder's bindView. Rows are created once per
 * view by createItemView and rebound through bindView, so all per-item state lives in the
 * ItemViewHolder stored as the view tag.
 */
public class ScheduleTaskAdapter extends ListStateAdapter<JsonElementTitle> {

    /**
     * In the six-argument constructor this becomes the very list the caller passed in, so changes
     * the caller makes to it are seen here; the three-argument constructor keeps this fresh empty
     * list.
     */
    ArrayList<JsonElementTitle> listItems = new ArrayList<JsonElementTitle>();
    /**
     * Header shown above the list; computeFooterHeight subtracts its measured height when it is
     * non-null and already laid out.
     */
    View headerView;
    /**
     * Fragment whose refresh is called after a schedule is finished in finishEvent; the
     * three-argument constructor leaves it null.
     */
    BaseFragment callback;
    /**
     * Static, so one value is shared by every adapter instance; finishEvent appends it to the user
     * id to name the SharedPreferences file that holds finish flags.
     */
    public static String prefKeySuffix = null;
    JsonVisitRecord visitRecord;
    /**
     * Users keyed by id as a string; rows look up a creator with createdBy + "" and show an empty
     * name when the key is missing.
     */
    public HashMap<String, JsonUser> users = new HashMap<String, JsonUser>();

    public void setVisitRecord(JsonVisitRecord visitRecord) {
        this.visitRecord = visitRecord;
    }

    /**
     * Leaves callback and headerView null and users as the empty default map, so the footer height
     * uses the fallback margin and creator names show as empty.
     */
    public ScheduleTaskAdapter(Context context, int resource, ArrayList objects) {
        super(context, resource, objects);
    }

    /**
     * Keeps the caller's list reference in listItems and replaces the default users map. users must
     * not be null, because bindView calls users.get.
     */
    public ScheduleTaskAdapter(Context context, int resource,
                               ArrayList objects, BaseFragment callback,
                               View headerView, HashMap<String, JsonUser> users) {
        super(context, resource, objects);
        this.listItems = objects;
        this.callback = callback;

        this.headerView = headerView;
        this.users = users;
    }

    /**
     * For state 3 the footer becomes the shared emptyView, stretched to computeFooterHeight so it
     * fills the space below the header, with the no-schedule image, the empty-day title and a
     * tappable create prompt; every other state uses the base class footer unchanged.
     */
    @Override
    protected View getFooterView() {
        View footerView;

        switch (state) {
            case 3:
                footerView = emptyView;
                // AbsListView.LayoutParams is used because the footer is placed as a row inside
                // the list: full width, with the height from computeFooterHeight.
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        computeFooterHeight());
                footerView.setLayoutParams(layoutParams);

                ((ImageView) footerView
                        .findViewById(R.id.no_result_image))
                        .setImageResource(R.drawable.today_no_schedule);
                // The image and the explain text are set visible explicitly instead of relying on
                // whatever visibility the shared emptyView last had.
                View img = footerView.findViewById(R.id.no_result_image);
                img.setVisibility(View.VISIBLE);
                TextView goToList = (TextView) footerView.findViewById(R.id.explain);
                goToList.setVisibility(View.VISIBLE);
                goToList.setText(LabelUtils.getTemplateString(
                        context, R.string.go_to_create));
                TextView emptyTitle = (TextView) footerView
                        .findViewById(R.id.no_result_label);
                emptyTitle.setText(LabelUtils.getTemplateString(context,
                        R.string.today_empty));

                // The explain line's top margin is zeroed so the create prompt sits directly under
                // the empty-day title.
                LinearLayout.LayoutParams explainParams = (LinearLayout.LayoutParams) goToList
                        .getLayoutParams();
                explainParams.topMargin = 0;
                goToList.setLayoutParams(explainParams);


                // The prompt is given a fixed ARGB color parsed from its string so it reads as a
                // link, and the tap handler is attached to the same explain view.
                goToList.setTextColor(Color.parseColor("#FF55ACEE"));
                footerView.findViewById(R.id.explain).setOnClickListener(
                        new CreateMenuClickListener(this));
                break;

            default:
                footerView = super.getFooterView();
                break;
        }

        return footerView;
    }

    /**
     * Usable height is the display height minus the status bar. With a measured header it also
     * subtracts the header and dp_100; without a header, or before layout, it subtracts dp_210
     * instead. For example, a 1920 px display with a 75 px status bar gives 1845; a 600 px header
     * and a dp_100 of 300 px leave 945.
     */
    @Override
    public int computeFooterHeight() {
        int height = ((AsyncFragmentActivity) context).getWindowManager().getDefaultDisplay().getHeight()
                - BaseActivity.getStatusBarHeight(context);

        // getHeight is 0 until the header has been laid out, which is why the zero case takes the
        // fixed-margin path.
        if (headerView != null && headerView.getHeight() != 0) {
            return height
                    - headerView.getHeight()
                    - context.getResources().getDimensionPixelSize(
                    R.dimen.dp_100);
        } else {
            return height
                    - context.getResources().getDimensionPixelSize(
                    R.dimen.dp_210);
        }
    }

    /**
     * Reuses the holder stored as the view tag by createItemView, so it works only for views made
     * by this adapter; the holder's title is updated before binding.
     */
    @Override
    protected void bindItemView(final int position, final JsonElementTitle item, View view,
                                boolean reused) {
        ItemViewHolder holder = (ItemViewHolder) view.getTag();
        holder.title = item;
        holder.bindView(item, position);
    }

    /**
     * Each inflated row gets one ItemViewHolder that finds its child views once and keeps them for
     * later binds of other items.
     */
    @Override
    protected View createItemView(int position, JsonElementTitle item,
                                  ViewGroup parent, boolean visible) {
        View view = inflateLayout(parent);
        view.setTag(new ItemViewHolder(view, item));
        return view;
    }

    /**
     * Fills the action strip with exactly two equal buttons, each half the display width and dp_60
     * high: index 0 is the accept entry wired to TitleExitClickListener, index 1 the reject entry
     * wired to TitleCompleteClickListener. Used for pending items in place of the normal menu.
     */
    protected void addAcceptRejectButtons(LinearLayout menuContainer, final JsonElementTitle title) {
        // Cleared first because the strip belongs to a reused row and may still hold buttons from
        // a previous item.
        menuContainer.removeAllViews();

        int menuCount = 2;
        // Integer division; a 1080 px display gives two 540 px buttons.
        int buttonWidth = ((BaseFragmentActivity) context).getWindowManager().getDefaultDisplay().getWidth() / menuCount;
        for (int i = 0; i < menuCount; i++) {
            View moreActionItem = View.inflate(context,
                    R.layout.more_action_item, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    buttonWidth, context.getResources()
                    .getDimensionPixelSize(R.dimen.dp_60));
            moreActionItem.setLayoutParams(lp);
            TextView actionName = (TextView) moreActionItem
                    .findViewById(R.id.action_name);
            ImageView actionImage = (ImageView) moreActionItem
                    .findViewById(R.id.action_image);
            if (i == 0) {
                actionName.setText(LabelUtils.getTemplateString(
                        context, R.string.task_detail_accept));
                actionImage.setImageResource(R.drawable.today_accept);
                moreActionItem
                        .setOnClickListener(new TitleExitClickListener(this, title));
            } else {
                actionName.setText(LabelUtils.getTemplateString(
                        context, R.string.task_detail_reject));
                actionImage.setImageResource(R.drawable.today_refuse);
                moreActionItem
                        .setOnClickListener(new TitleCompleteClickListener(this, title));
            }
            menuContainer.addView(moreActionItem);
        }
    }

    /**
     * Chooses the endpoint and id parameter by item type, then posts the request with the user's
     * token; ScheduleRequestCallback handles the reply while the dealing message is shown.
     */
    protected void acceptTask(JsonElementTitle title) {
        Url url = null;

        // JsonSchedule is tested first, so an item that is an instance of both types takes the
        // schedule endpoint.
        if (title instanceof JsonSchedule) {
            url = new Url("/mobile/schedule/accept.action");
            url.putLong("scheduleId", title.id);
        } else if (title instanceof JsonTask) {
            url = new Url("/mobile/task/accept.action");
            url.putLong("taskId", title.id);
        }
        // The reply is parsed as a JsonActionResult, the same result type used by the quit, date,
        // status and delete requests below.
        ResponseHandler success = new ResponseHandler<JsonActionResult>(
                JsonActionResult.class);
        Request requestall = new Request(url, success, UserPrefs
                .loadUser().getToken(), 0);
        ((AsyncFragmentActivity) context).startAsync(
                R.string.dealing, new IpcResultTask(requestall),
                new ScheduleRequestCallback(this, context));
    }


    /**
     * Builds the reject dialog from reject_dialog: schedules get their own title and message
     * texts, other items keep the layout's texts. The confirm button hands the typed reason, the
     * item and the dialog to RejectSubmitClickListener; cancel only needs the dialog.
     */
    protected void showRejectDialog(final JsonElementTitle title) {
        final Dialog rejectDialog = new Dialog(context, R.style.dialogNoBack);
        rejectDialog.setContentView(R.layout.reject_dialog);
        View dialog = rejectDialog.findViewById(R.id.dialog);
        if (title instanceof JsonSchedule) {
            ((TextView) rejectDialog.findViewById(R.id.title))
                    .setText(LabelUtils.getTemplateString(
                            context, R.string.schedule_reject_title));
            ((TextView) rejectDialog.findViewById(R.id.message))
                    .setText(LabelUtils.getTemplateString(
                            context, R.string.schedule_reject_message));
        }
        LinearLayout.LayoutParams dialogParams = (LinearLayout.LayoutParams) dialog
                .getLayoutParams();
        int width = ((BaseFragmentActivity) context).getWindowManager()
                .getDefaultDisplay().getWidth();
        // Dialog width is 90% of the display using integer arithmetic: 1080 px gives 1080 - 108 =
        // 972 px.
        dialogParams.width = width - width / 10;
        dialog.setLayoutParams(dialogParams);
        // The EditText is passed to the confirm listener itself, so its text is read when confirm
        // is tapped rather than now.
        final EditText content = (EditText) rejectDialog.findViewById(R.id.content);
        rejectDialog.findViewById(R.id.cancel).setOnClickListener(
                new DialogDismissClickListener(this, rejectDialog));
        rejectDialog.findViewById(R.id.confirm).setOnClickListener(
                new RejectSubmitClickListener(this, content, title, rejectDialog));
        rejectDialog.show();
    }

    /**
     * Renders one page of the menu built by bindView. labels, imageIds and clickListeners are
     * parallel lists read with the same index, so they must have equal length. With showMore false
     * the first page shows indices 0 to 3; with showMore true it shows index 4 onward. Each button
     * is the display width divided by min(4, size), so up to four share a row.
     */
    protected void addMenuItems(LinearLayout menuContainer,
                                JsonElementTitle title, ArrayList<String> labels,
                                ArrayList<Integer> imageIds,
                                ArrayList<View.OnClickListener> clickListeners) {
        menuContainer.removeAllViews();

        int menuCount = 0;
        if (labels.size() > 3) {
            menuCount = 4;
        } else {
            menuCount = labels.size();
        }
        // Math.max keeps the divisor at least 1 when the list is empty; in that case no button is
        // added anyway.
        int buttonWidth = ((BaseFragmentActivity) context)
                .getWindowManager().getDefaultDisplay().getWidth()
                / Math.max(menuCount, 1);
        // Example: six entries a to f become [a, b, c, more, back, d, e, f] in bindView. Page one
        // shows a, b, c, more; page two shows back, d, e, f, each a quarter of the display wide.
        if (!title.showMore) {
            for (int i = 0; i < labels.size(); i++) {

                // Entries past index 3 are left for the second page.
                if (i < 4) {
                    View moreActionItem = View.inflate(context,
                            R.layout.more_action_item, null);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            buttonWidth, context.getResources()
                            .getDimensionPixelSize(R.dimen.dp_60));
                    moreActionItem.setLayoutParams(lp);
                    TextView actionName = (TextView) moreActionItem
                            .findViewById(R.id.action_name);
                    ImageView actionImage = (ImageView) moreActionItem
                            .findViewById(R.id.action_image);
                    actionName.setText(labels.get(i));
                    // The map entry gets lighter text when the schedule's source has no latitude.
                    // The cast relies on the map label appearing only for JsonSchedule items,
                    // which is the only place bindView adds it.
                    if (TextUtils.equals(labels.get(i), LabelUtils.getLabelFromApp(R.string.map_location_fmcg))) {//地理定位
                        if (TextUtils.isEmpty(((JsonSchedule) title).from.latitude)) {
                            actionName.setTextColor(Color.parseColor("#ffb2d9f6"));
                        }
                    }
                    actionImage.setImageResource(imageIds.get(i));
                    moreActionItem.setOnClickListener(clickListeners
                            .get(i));
                    menuContainer.addView(moreActionItem);
                }
            }
        } else {
            // Only lists longer than four have a second page; with four or fewer entries the
            // expanded state adds no buttons.
            if (labels.size() > 4) {
                for (int i = 4; i < labels.size(); i++) {

                    View moreActionItem = View.inflate(context,
                            R.layout.more_action_item, null);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            buttonWidth, context.getResources()
                            .getDimensionPixelSize(R.dimen.dp_60));
                    moreActionItem.setLayoutParams(lp);
                    TextView actionName = (TextView) moreActionItem
                            .findViewById(R.id.action_name);
                    ImageView actionImage = (ImageView) moreActionItem
                            .findViewById(R.id.action_image);
                    actionName.setText(labels.get(i));
                    actionImage.setImageResource(imageIds.get(i));
                    moreActionItem.setOnClickListener(clickListeners
                            .get(i));
                    menuContainer.addView(moreActionItem);
                }
            }
        }
    }

    /**
     * Binds only while position is inside items, so a position beyond the current list size leaves
     * the view untouched.
     */
    @Override
    protected void bindView(int position, JsonElementTitle data, View view,
                            boolean children) {
        if (items.size() > position) {
            bindItemView(position, data, view, children);
        }
    }

    /**
     * Returns the HH:mm text for the row's start. The text starts as the hour-minute of
     * repeatStartDate whichever branch runs, and the calendar is reset to startDate before the day
     * test, so only startDate decides: if it falls on today's year and day of year, its own
     * hour-minute replaces the text. A schedule starting today at 09:30 shows 09:30.
     */
    protected String formatStartTime(JsonSchedule schedule) {
        Calendar now = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        String repeatStartDate = "";
        if (schedule.repeatStartDate >= schedule.startDate) {
            startDate.setTimeInMillis(schedule.repeatStartDate);
            repeatStartDate = DateFormatUtils
                    .formatHourMinute(schedule.repeatStartDate);
        } else {
            startDate.setTimeInMillis(schedule.startDate);
            repeatStartDate = DateFormatUtils
                    .formatHourMinute(schedule.repeatStartDate);
        }
        startDate.setTimeInMillis(schedule.startDate);
        if (now.get(Calendar.YEAR) == startDate.get(Calendar.YEAR)
                && (now.get(Calendar.DAY_OF_YEAR) == startDate
                .get(Calendar.DAY_OF_YEAR))) {
            repeatStartDate = DateFormatUtils
                    .formatHourMinute(schedule.startDate);
        }
        return repeatStartDate;
    }

    /**
     * Returns the end label. The calendar holds the later of repeatEndDate and endDate; if that
     * day is today, the text is endDate's hour-minute, otherwise, whether that day is earlier or
     * later, it stays 24:00. For example, an item whose later end is tomorrow at 10:00 shows
     * 24:00.
     */
    protected String formatEndTime(JsonSchedule schedule) {

        Calendar now = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        String repeatEndDate = "24:00";
        // Ties pick repeatEndDate; both values are read into the calendar as epoch milliseconds.
        if (schedule.repeatEndDate >= schedule.endDate) {
            endCalendar.setTimeInMillis(schedule.repeatEndDate);
        } else {
            endCalendar.setTimeInMillis(schedule.endDate);
        }
        if (now.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)
                && (now.get(Calendar.DAY_OF_YEAR) == endCalendar
                .get(Calendar.DAY_OF_YEAR))) {
            repeatEndDate = DateFormatUtils
                    .formatHourMinute(schedule.endDate);
        }
        return repeatEndDate;
    }

    /**
     * Per-row holder: keeps the row's child views, label texts fetched once at construction, and
     * listeners and menu lists rebuilt on each bind. Its action methods start requests through the
     * hosting activity with callbacks that receive this holder and the item.
     */
    class ItemViewHolder {
        // outer adapter, reached by the listeners kept in separate classes
        final ScheduleTaskAdapter outer = ScheduleTaskAdapter.this;
        /**
         * Menu texts, loaded once in the constructor and reused on every later bind of this row.
         */
        String finishLabel;
        String followUpLabel;

        String contactLabel;
        String deleteLabel;
        String delayLabel;
        String exitLabel;
        String moreLabel;
        String backLabel;
        String memoLabel;
        String addressLabel;
        String terminalLabel;
        String mapLabel;
        String visitPlansLabel;

        View itemView;
        JsonElementTitle title;

        LinearLayout scheduleArea;
        LinearLayout nameArea;
        ImageView markImage;
        ImageView moreActionImage;

        TextView scheduleStartText;
        TextView scheduleEndText;
        TextView taskTimeText;
        TextView nameText;
        TextView accountText;

        ImageView taskImage;
        ImageView scheduleImage;
        ImageView singleTaskImage;
        ImageView singleScheduleImage;
        LinearLayout moreActionArea;
        TextView timeCenterText;

        LinearLayout singleLayout;
        TextView singleNameText;
        TextView winText;
        ImageView visitStatusImage;

        /**
         * menuLabels, menuIcons and menuListeners are parallel: entry i of each describes the same
         * button, and addMenuItems reads them by that shared index. Every add in bindView
         * therefore touches all three lists, including a null listener for a disabled entry.
         */
        ArrayList<String> menuLabels = new ArrayList<String>();
        ArrayList<Integer> menuIcons = new ArrayList<Integer>();
        ArrayList<View.OnClickListener> menuListeners = new ArrayList<View.OnClickListener>();
        /**
         * Listeners are recreated on each JsonTask bind so they capture the current item rather
         * than the one the row first showed.
         */
        View.OnClickListener finishListener;

        View.OnClickListener followUpListener;
        View.OnClickListener contactListener;
        View.OnClickListener delayListener;
        View.OnClickListener deleteListener;
        View.OnClickListener quitListener;
        View.OnClickListener moreListener;
        View.OnClickListener backListener;
        View.OnClickListener acceptListener;
        View.OnClickListener dismissListener;

        View.OnClickListener commitListener;
        View.OnClickListener terminalListener;

        View.OnClickListener locationListener;
        View.OnClickListener visitPlanListener;

        View.OnClickListener memoListener;

        View.OnClickListener addressListener;

        Integer finishIcon = R.drawable.action_finish;//完成
        Integer followUpIcon = R.drawable.action_follow_up;//跟进
        Integer contactIcon = R.drawable.action_contact;//联系
        Integer delayIcon = R.drawable.action_delay;//延期
        Integer deleteIcon = R.drawable.action_delete;//删除
        Integer closeIcon = R.drawable.action_close;//退出
        Integer moreIcon = R.drawable.action_more;//更多
        Integer backIcon = R.drawable.action_back;//返回
        Integer memoIcon = R.drawable.action_memo;//编辑备忘
        Integer addressIcon = R.drawable.action_address;//地址
        Integer terminalIcon = R.drawable.action_terminal;//终端详情
        /**
         * mapIcon reuses the address drawable; the disabled map entry uses action_address_disable
         * instead.
         */
        Integer mapIcon = R.drawable.action_address;//地址
        Integer visitPlansIcon = R.drawable.action_visit_plans;//行程详情


        /**
         * Finds every child view once and loads the label texts; title is the item at creation and
         * is replaced on each bind.
         */
        public ItemViewHolder(View view, JsonElementTitle title) {
            this.itemView = view;
            this.title = title;
            this.scheduleArea = (LinearLayout) view
                    .findViewById(R.id.schedule_area);
            this.nameArea = (LinearLayout) view.findViewById(R.id.name_area);
            this.markImage = (ImageView) view.findViewById(R.id.mark);
            this.moreActionImage = (ImageView) view
                    .findViewById(R.id.more_action);
            this.scheduleStartText = (TextView) view
                    .findViewById(R.id.schedule_start_time);
            this.scheduleEndText = (TextView) view
                    .findViewById(R.id.schedule_end_time);
            this.taskTimeText = (TextView) view.findViewById(R.id.task_time);
            this.nameText = (TextView) view.findViewById(R.id.name);
            this.accountText = (TextView) view.findViewById(R.id.account);
            this.moreActionArea = (LinearLayout) view
                    .findViewById(R.id.more_action_area);
            this.singleLayout = (LinearLayout) view
                    .findViewById(R.id.single_layout);
            this.singleNameText = (TextView) view.findViewById(R.id.single_name);
            this.winText = (TextView) view.findViewById(R.id.win);
            this.taskImage = (ImageView) view.findViewById(R.id.task_image);
            this.scheduleImage = (ImageView) view
                    .findViewById(R.id.schedule_image);
            this.singleTaskImage = (ImageView) view
                    .findViewById(R.id.single_task_image);
            this.singleScheduleImage = (ImageView) view
                    .findViewById(R.id.single_schedule_image);
            this.timeCenterText = (TextView) view.findViewById(R.id.time_center);
            this.visitStatusImage = (ImageView) view.findViewById(R.id.visit_status);


            this.finishLabel = LabelUtils.getTemplateString(getContext(), R.string.finish);
            this.followUpLabel = LabelUtils.getTemplateString(getContext(), R.string.follow_up);

            this.contactLabel = LabelUtils.getTemplateString(getContext(), R.string.contact);
            this.deleteLabel = LabelUtils.getTemplateString(getContext(), R.string.delete);
            this.delayLabel = LabelUtils.getTemplateString(getContext(), R.string.delay);
            this.exitLabel = LabelUtils.getTemplateString(getContext(), R.string.exit);
            this.moreLabel = LabelUtils.getTemplateString(getContext(), R.string.more);
            this.backLabel = LabelUtils.getTemplateString(getContext(), R.string.back);
            this.memoLabel = LabelUtils.getTemplateString(getContext(), R.string.memo);
            this.addressLabel = LabelUtils.getTemplateString(getContext(), R.string.the_address);

            this.terminalLabel = LabelUtils.getTemplateString(getContext(), R.string.terminal_home_page);
            this.mapLabel = LabelUtils.getTemplateString(getContext(), R.string.map_location_fmcg);
            this.visitPlansLabel = LabelUtils.getTemplateString(getContext(), R.string.visit_plans);
        }

        /**
         * Requests the activity types list with no progress message (-1) and passes the item and
         * its source to ActivityTypeRequestCallback. The cast requires title to be a JsonTask.
         */
        public void loadActivityTypes(JsonElementTitle title) {
            JsonFrom from = ((JsonTask) title).from;
            Url url = new Url("/mobile/activity-record-new/types.action");
            ResponseHandler success = new ResponseHandler<JsonActivityTypes>(
                    JsonActivityTypes.class);
            Request requestall = new Request(url, success, UserPrefs
                    .loadUser().getToken(), 2);
            ((AsyncFragmentActivity) context).startAsync(
                    -1, new IpcResultTask(requestall),
                    new ActivityTypeRequestCallback(this, context, title, from));
        }

        /**
         * Maps four EntityKeys ids to fixed codes, tested in the order shown; any other status
         * returns 0.
         */
        protected long toVisitStatusCode(long status) {
            if (status == EntityHelper.EntityKeys.idOne.longValue())
                return 510L;
            else if (status == EntityHelper.EntityKeys.idTwo.longValue())
                return 518L;
            else if (status == EntityHelper.EntityKeys.idEleven.longValue())
                return 522L;
            else if (status == EntityHelper.EntityKeys.idThree.longValue())
                return 511L;
            return 0;
        }

        /**
         * Shifts the dates by timeZoneOffSet and sends them to updateDateTime. Schedules send
         * start and end, as short year-month-day for all-day items and yyyy-MM-dd HH:mm otherwise;
         * any other item is cast to JsonTask and sends an empty start, the formatted end and the
         * shifted end millis.
         */
        protected void bindDateTime(JsonElementTitle title, long timeZoneOffSet) {
            if (title instanceof JsonSchedule) {
                long startDate = ((JsonSchedule) title).startDate
                        + timeZoneOffSet;
                long endDate = ((JsonSchedule) title).endDate + timeZoneOffSet;
                String startDateFormat = null;
                String endTimeFormat = null;
                if (((JsonSchedule) title).isAllDay == 1) {
                    startDateFormat = DateFormatUtils.formatShortYmd(startDate);
                    endTimeFormat = DateFormatUtils.formatShortYmd(endDate);
                } else {
                    // SimpleDateFormat.format accepts the long as a Number; a new formatter is
                    // created on each call.
                    startDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm")
                            .format(startDate).toLowerCase();
                    endTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm")
                            .format(endDate).toLowerCase();
                }
                updateDateTime((JsonSchedule) title, startDateFormat,
                        endTimeFormat, endDate);
            } else {
                long endDate = ((JsonTask) title).getDate() + timeZoneOffSet;
                String endTimeFormat = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm").format(
                        endDate).toLowerCase();
                updateDateTime((JsonTask) title, "", endTimeFormat, endDate);
            }

        }

        /**
         * 退出/关闭
         *
         * @param title
         */
        protected void quitEvent(JsonElementTitle title) {
            Url url = null;
            // Schedules use the schedule quit endpoint; every other item is treated as a task, and
            // DeleteResponseCallback receives the holder and the item with the reply.
            if (title instanceof JsonSchedule) {
                url = new Url("/mobile/schedule/quit.action");
                url.putLong("scheduleId", title.id);
            } else {
                url = new Url("/mobile/task/quit.action");
                url.putLong("taskId", title.id);
            }
            ResponseHandler success = new ResponseHandler<JsonActionResult>(
                    JsonActionResult.class);
            Request requestall = new Request(url, success, UserPrefs
                    .loadUser().getToken(), 0);
            ((AsyncFragmentActivity) context)
                    .startAsync(R.string.waiting, new IpcResultTask(requestall),
                            new DeleteResponseCallback(this, context, title));
        }

        /**
         * Schedules carry their new start and end strings as query parameters on the Url; tasks
         * carry taskId and planDate, the end date in milliseconds as text, in a multipart body.
         * DelayActionCallback receives the holder and the item.
         */
        protected void updateDateTime(JsonElementTitle title, String startDate,
                                      String endDate, long taskEndDate) {
            Url url = null;
            MultipartEntity multipartEntity = null;
            if (title instanceof JsonSchedule) {
                url = new Url("/mobile/schedule/update-datetime.action");
                url.putLong("scheduleId", title.id);
                url.put("startDate", startDate);
                url.put("endDate", endDate);
            } else {
                url = new Url("/mobile/task/change-plan-date.action");
                // For tasks the parts go into a multipart body instead of the Url, so the ids
                // travel in the request body.
                multipartEntity = new MultipartEntity();
                try {
                    multipartEntity.addPart("taskId",
                            StringBodyFactory.createStringBody(title.id + ""));
                    multipartEntity.addPart("planDate", StringBodyFactory
                            .createStringBody(taskEndDate + ""));
                } catch (UnsupportedEncodingException e) {

                }
            }
            ResponseHandler success = new ResponseHandler<JsonActionResult>(
                    JsonActionResult.class);
            Request requestall = new Request(url, success, UserPrefs
                    .loadUser().getToken(), 0);
            // The multipart body is attached only for non-schedules, matching where it was built;
            // for schedules it is never created.
            if (!(title instanceof JsonSchedule)) {
                requestall.multipartEntity = multipartEntity;
            }
            ((AsyncFragmentActivity) context).startAsync(
                    R.string.waiting, new IpcResultTask(requestall),
                    new DelayActionCallback(this, context,
                            title));
        }

        /**
         * 完成
         *
         * @param title 对象
         */
        protected void finishEvent(JsonElementTitle title) {
            // The branch is picked from the holder's bound title field. For schedules a finish
            // flag is stored under today's date plus the item id, the activity's shared
            // TaskFinishDialog is set up and shown, and the fragment is refreshed; for other items
            // markTaskStatus sends the status change to the server.
            if (this.title instanceof JsonSchedule) {
                // The preferences file name is the user id followed by prefKeySuffix, so flags are
                // kept per user.
                SharedPreferences preferences = context.getSharedPreferences(UserPrefs
                        .loadUser().getUid() + prefKeySuffix, Context.MODE_PRIVATE);
                Calendar calendar = Calendar
                        .getInstance();
                // The fields are joined with "-" separators, and Calendar.MONTH is zero-based.
                // For example, year 2024, month index 0 and day 7 give "2024-0-7". The item id is
                // then appended to form the flag key.
                String key = "" + calendar.get(Calendar.YEAR)
                        + "-" + calendar.get(Calendar.MONTH)
                        + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                // Example: item id 42 with the date key 2024-0-7 stores 2024-0-742 = true.
                preferences.edit().putBoolean(key + title.id, true)
                        .commit();
                // The dialog instance belongs to the activity, so every row shares it and setup
                // overwrites the listeners from any earlier finish.
                TaskFinishDialog dialog = ((AsyncFragmentActivity) context).taskFinishDialog;
                if (((JsonSchedule) title).from != null && !TextUtils.isEmpty(((JsonSchedule) title).from.belongName)
                        && Arrays.asList(EntityHelper.ENTITY_IDS).contains(((JsonSchedule) title).from.belongId)) {
                    // acceptListener is offered only when the source has a belongName and a
                    // belongId found in EntityHelper.ENTITY_IDS. Otherwise that slot is passed
                    // as null.
                    dialog.setup(false, acceptListener, commitListener, context);
                } else {
                    dialog.setup(false, null, commitListener, context);
                }
                dialog.setVisibility(View.VISIBLE);
                callback.refresh();
            } else {
                JsonTask jsonTask = (JsonTask) title;
                markTaskStatus(jsonTask);
            }
        }

        /**
         * 弹出删除确认dialog
         *
         * @param title
         */
        protected void confirmDelete(final JsonElementTitle title) {
            // The analytics event is logged before any dialog appears, so it counts delete
            // attempts rather than confirmed deletes. Recurring schedules (isRecur non-zero) get
            // the repeat-schedule warning with ScheduleOpenClickListener, single schedules the
            // plain delete hint with ScheduleViewClickListener, and tasks a custom dialog.
            AnalyticsEvents.trackEvent(context, "event_home_delete");
            if (title instanceof JsonSchedule) {
                if (((JsonSchedule) title).isRecur != 0) {
                    UiHelper
                            .showTwoButtonDialog(
                                    context,
                                    LabelUtils
                                            .getTemplateString(context,
                                                    R.string.dialog_hint),
                                    LabelUtils
                                            .getTemplateString(context,
                                                    R.string.repeat_schedule_hint),
                                    LabelUtils.getTemplateString(context,
                                            R.string.confirm), LabelUtils
                                            .getTemplateString(context,
                                                    R.string.cancel),
                                    new ScheduleOpenClickListener(this, title));

                } else {
                    UiHelper
                            .showTwoButtonDialog(
                                    context,
                                    LabelUtils
                                            .getTemplateString(context,
                                                    R.string.dialog_hint),
                                    LabelUtils
                                            .getTemplateString(
                                                    context,
                                                    R.string.dialog_delete_hint_schedule),
                                    LabelUtils.getTemplateString(context,
                                            R.string.confirm), LabelUtils
                                            .getTemplateString(context,
                                                    R.string.cancel),
                                    new ScheduleViewClickListener(this, title));

                }

            } else {
                // Any item that is not a JsonSchedule is cast to JsonTask here.
                showDeleteTaskDialog((JsonTask) title);
            }
        }

        /**
         * Reuses the reject dialog layout as a delete confirmation: the reason field is hidden,
         * the texts are replaced, dp_37 of bottom padding is added under the message, and confirm
         * goes to DeleteTaskClickListener with the task and the dialog. Width is 90% of the
         * display, as in showRejectDialog.
         */
        public void showDeleteTaskDialog(final JsonTask task) {
            final Dialog rejectDialog = new Dialog(context, R.style.dialogNoBack);
            rejectDialog.setContentView(R.layout.reject_dialog);
            View dialog = rejectDialog.findViewById(R.id.dialog);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dialog
                    .getLayoutParams();
            int dialogWidth = ((AsyncFragmentActivity) context).getWindowManager()
                    .getDefaultDisplay().getWidth();
            lp.width = dialogWidth - dialogWidth / 10;
            dialog.setLayoutParams(lp);

            ((EditText) rejectDialog.findViewById(R.id.content)).setVisibility(View.GONE);

            ((TextView) rejectDialog.findViewById(R.id.title)).setText(LabelUtils
                    .getTemplateString(context, R.string.dialog_delete_hint));
            ((TextView) rejectDialog.findViewById(R.id.message))
                    .setText(LabelUtils.getTemplateString(context, R.string.dialog_delete_hint_task));
            (rejectDialog.findViewById(R.id.message)).setPadding(0, 0, 0,
                    context.getResources().getDimensionPixelSize(R.dimen.dp_37));
            rejectDialog.findViewById(R.id.cancel).setOnClickListener(
                    new DialogDismissClickListener2(this, rejectDialog));
            ((TextView) rejectDialog.findViewById(R.id.confirm)).setText(LabelUtils.getTemplateString(context,
                    R.string.confirm));
            rejectDialog.findViewById(R.id.confirm).setOnClickListener(
                    new DeleteTaskClickListener(this, task, rejectDialog));
            rejectDialog.show();

        }

        /**
         * Sends taskId and the status value "2" as a multipart body to the change-status endpoint;
         * TaskFinishCallback receives the holder and the task with the reply.
         */
        public void markTaskStatus(final JsonTask task) {

            Url url = new Url("/mobile/task/change-status.action");
            MultipartEntity multipartEntity = new MultipartEntity();
            try {
                multipartEntity.addPart("taskId",
                        StringBodyFactory.createStringBody(task.getId() + ""));
                multipartEntity.addPart("status",
                        StringBodyFactory.createStringBody("2"));
            } catch (UnsupportedEncodingException e) {

            }
            ResponseHandler success = new ResponseHandler<JsonActionResult>(
                    JsonActionResult.class);
            Request requestall = new Request(url, success, UserPrefs.loadUser().getToken(), 0);
            requestall.multipartEntity = multipartEntity;
            ((AsyncFragmentActivity) context)
                    .startAsync(R.string.waiting,
                            new IpcResultTask(requestall),
                            new TaskFinishCallback(this, context, task));
        }

        /**
         * Deletes by scheduleId in the query string; ScheduleDeleteCallback receives the holder
         * and the schedule with the reply.
         */
        protected void deleteSchedule(JsonSchedule item) {
            Url url = new Url("/mobile/schedule/delete.action");
            url.putLong("scheduleId", item.id);
            ResponseHandler success = new ResponseHandler<JsonActionResult>(
                    JsonActionResult.class);
            Request requestall = new Request(url, success, UserPrefs.loadUser().getToken(), 0);
            ((AsyncFragmentActivity) context)
                    .startAsync(R.string.waiting, new IpcResultTask(requestall),
                            new ScheduleDeleteCallback(this, context, item));
        }

        /**
         * Rebinds the row in a fixed order: store the item, rebuild listeners and menu lists, add
         * paging entries, reset every view to hidden and default colors, show the parts for the
         * item's type and status, then collapse the action strip. The reset must precede the type
         * branches because rows are reused and would otherwise keep views from their previous
         * item.
         */
        protected void bindView(JsonElementTitle title, int position) {
            this.title = title;
            // Listeners and menu lists are rebuilt only for JsonTask items; the JsonSchedule tests
            // inside this block apply to items that are instances of both types.
            if (title instanceof JsonTask) {

                // Each listener gets this holder and the item, except followUpListener, which gets
                // only the holder.
                finishListener = new CompleteClickListener(this, title);

                followUpListener = new FollowUpClickListener(this);
                contactListener = new ConnectWithClickListener(this, title);

                delayListener = new DelayClickListener(this, title);
                deleteListener = new ScheduleTaskDeleteClickListener(this, title);
                quitListener = new ExitClickListener(this, title);
                moreListener = new ShowMoreClickListener(this, title);
                backListener = new ShowLessClickListener(this, title);
                acceptListener = new SelectItemClickListener(this, title);
                dismissListener = new CreateTaskClickListener(this, title);
                commitListener = new CreateScheduleClickListener(this, title);
                memoListener = new SelectTaskClickListener(this, title);
                addressListener = new OpenMapClickListener(this, title);
                terminalListener = new TerminalDetailClickListener(this, title);
                locationListener = new MapCircumStoreClickListener(this, title);
                visitPlanListener = new VisitPlanDetailClickListener(this, title);
                markImage.setVisibility(View.INVISIBLE);
                // Cleared so the lists hold only this item's entries before they are filled again.
                menuLabels.clear();
                menuIcons.clear();
                menuListeners.clear();

                // Visit-plan schedules get a fixed three-entry menu, in order: terminal detail,
                // map and visit plan.
                if ((title instanceof JsonSchedule) && (((JsonSchedule) title).isVisitPlan)) {
                    menuLabels.add(terminalLabel);
                    menuIcons.add(terminalIcon);
                    menuListeners.add(terminalListener);

                    menuLabels.add(mapLabel);
                    // Without a latitude the map entry stays but gets the disabled icon and a null
                    // listener, which keeps the three lists the same length; addMenuItems also
                    // lightens its text.
                    if (!TextUtils.isEmpty(((JsonSchedule) title).from.latitude)) {
                        menuIcons.add(mapIcon);
                        menuListeners.add(locationListener);
                    } else {
                        menuIcons.add(R.drawable.action_address_disable);
                        menuListeners.add(null);
                    }

                    menuLabels.add(visitPlansLabel);
                    menuIcons.add(visitPlansIcon);
                    menuListeners.add(visitPlanListener);

                } else {

                    // The remaining entries are appended in this order, and that order decides
                    // which of them land on the first page.
                    if (((JsonTask) title).from != null && !TextUtils.isEmpty(((JsonTask) title).from.address)) {
                        menuLabels.add(addressLabel);
                        menuIcons.add(addressIcon);
                        menuListeners.add(addressListener);
                    }

                    // Finish is offered only for modifiable tasks that are not schedules and whose
                    // status differs from STATE_TWO.
                    if (title instanceof JsonTask && !(title instanceof JsonSchedule)
                            && ((JsonTask) title).canModify()) {
                        if (((JsonTask) title).status != EntityHelper.STATE_TWO.shortValue()) {
                            menuLabels.add(finishLabel);
                            menuIcons.add(finishIcon);
                            menuListeners.add(finishListener);
                        }

                    }

                    // Memo uses the same source test as finishEvent: a non-empty belongName and a
                    // belongId found in EntityHelper.ENTITY_IDS.
                    if (title instanceof JsonSchedule && ((JsonSchedule) title).from != null &&
                            !TextUtils.isEmpty(((JsonSchedule) title).from.belongName)
                            && Arrays.asList(EntityHelper.ENTITY_IDS).contains(((JsonSchedule) title).from.belongId)) {
                        menuLabels.add(memoLabel);
                        menuIcons.add(memoIcon);
                        menuListeners.add(memoListener);
                    }

                    if (title instanceof JsonSchedule) {
                        menuLabels.add(followUpLabel);
                        menuIcons.add(followUpIcon);
                        menuListeners.add(followUpListener);
                    }

                    // contactInfos must be non-null here, since isEmpty is called on it directly.
                    if (title instanceof JsonTask && !((JsonTask) title).contactInfos.isEmpty()) {
                        menuLabels.add(contactLabel);
                        menuIcons.add(contactIcon);
                        menuListeners.add(contactListener);
                    }

                    // Schedules get delay unconditionally here; other tasks only when canModify is
                    // true.
                    if (title instanceof JsonSchedule) {
                        menuLabels.add(delayLabel);
                        menuIcons.add(delayIcon);
                        menuListeners.add(delayListener);
                    } else if (title instanceof JsonTask && ((JsonTask) title).canModify()) {
                        menuLabels.add(delayLabel);
                        menuIcons.add(delayIcon);
                        menuListeners.add(delayListener);
                    }

                    if (title instanceof JsonSchedule) {

                        if (((JsonSchedule) title).canDelete()) {
                            menuLabels.add(deleteLabel);
                            menuIcons.add(deleteIcon);
                            menuListeners.add(deleteListener);
                        }

                    } else if (title instanceof JsonTask
                            && ((JsonTask) title).canDelete()) {
                        menuLabels.add(deleteLabel);
                        menuIcons.add(deleteIcon);
                        menuListeners.add(deleteListener);
                    }
                    // Exit is offered to users other than the creator for schedules, comparing the
                    // uid and createdBy as strings, and to users other than the owner for tasks,
                    // comparing ids as longs. The task branch needs loadUser and owner to be
                    // non-null.
                    if (title instanceof JsonSchedule) {
                        JsonSchedule task = (JsonSchedule) title;
                        if (UserPrefs.loadUser() != null && (task != null) && (!TextUtils.equals("" + UserPrefs.loadUser().getUid(), "" + task.createdBy))) {
                            menuLabels.add(exitLabel);
                            menuIcons.add(closeIcon);
                            menuListeners.add(quitListener);
                        }

                    } else if (title instanceof JsonTask) {
                        JsonTask task = (JsonTask) title;
                        if (UserPrefs.loadUser().getUidAsLong() != task.owner.id) {
                            menuLabels.add(exitLabel);
                            menuIcons.add(closeIcon);
                            menuListeners.add(quitListener);
                        }

                    }

                }
            }

            // When more than four entries exist, more goes to index 3 and back to index 4, so page
            // one ends with more and page two starts with back. Five entries a to e become [a, b,
            // c, more, back, d, e]: page one a, b, c, more; page two back, d, e.
            if (menuLabels.size() > 4) {
                menuLabels.add(3, moreLabel);
                menuIcons.add(3, moreIcon);
                menuListeners.add(3, moreListener);
                menuLabels.add(4, backLabel);
                menuIcons.add(4, backIcon);
                menuListeners.add(4, backListener);

            }

            // Every optional view is hidden and the text colors are reset so no state from the
            // row's previous item survives.
            scheduleArea.setVisibility(View.GONE);
            nameArea.setVisibility(View.GONE);
            taskTimeText.setVisibility(View.GONE);

            singleLayout.setVisibility(View.GONE);
            moreActionImage.setVisibility(View.GONE);
            winText.setVisibility(View.GONE);

            taskImage.setVisibility(View.GONE);
            scheduleImage.setVisibility(View.GONE);

            singleTaskImage.setVisibility(View.GONE);
            singleScheduleImage.setVisibility(View.GONE);
            visitStatusImage.setVisibility(View.GONE);
            nameText.setTextColor(Color.parseColor("#FF292f33"));
            accountText.setTextColor(Color.parseColor("#FFb2bdc5"));
            scheduleStartText.setTextColor(Color.parseColor("#FF81BEF1"));
            scheduleEndText.setTextColor(Color.parseColor("#FF81BEF1"));
            timeCenterText.setTextColor(Color.parseColor("#FF81BEF1"));
            taskTimeText.setTextColor(Color.parseColor("#FF81BEF1"));
            if (title instanceof JsonSchedule) {
                moreActionImage.setVisibility(View.VISIBLE);
                JsonSchedule schedule = (JsonSchedule) title;

                // Visit plans show the patrol label and the source name; planStatus TYPE_0 uses
                // the single-line layout, any other value the two-line layout with a status icon.
                if (schedule.isVisitPlan) {
                    markImage.setVisibility(View.INVISIBLE);
                    taskTimeText.setVisibility(View.VISIBLE);
                    taskTimeText.setText(LabelUtils.getTemplateString(getContext(), R.string.patrol));
                    if (schedule.planStatus == JsonVisitRecord.TYPE_0) {
                        singleLayout.setVisibility(View.VISIBLE);
                        singleScheduleImage.setVisibility(View.VISIBLE);
                        // The row icon is picked from the schedule's color type by
                        // ScheduleTypeSelect.colorToDrawable.
                        singleScheduleImage.setImageResource(ScheduleTypeSelect.colorToDrawable(schedule.colorType.color));
                        singleNameText.setVisibility(View.VISIBLE);
                        singleNameText.setText(schedule.from.name);
                    } else {
                        scheduleImage.setVisibility(View.VISIBLE);
                        scheduleImage.setImageResource(ScheduleTypeSelect.colorToDrawable(schedule.colorType.color));
                        nameText.setText(schedule.from.name);
                        nameArea.setVisibility(View.VISIBLE);
                        scheduleImage.setVisibility(View.VISIBLE);
                        visitStatusImage.setVisibility(View.VISIBLE);
                        accountText.setText("我就是状态");
                    }
                    // For TYPE_1, TYPE_3 and TYPE_2 the status text and icon are replaced; any
                    // other non-zero value keeps the text set in the branch above.
                    if (schedule.planStatus == JsonVisitRecord.TYPE_1) {//录入信息未提交
                        accountText.setText(LabelUtils.getLabelFromApp(R.string.visit_finished_uncommitted));
                        visitStatusImage.setImageResource(R.drawable.visit_fail);
                    } else if (schedule.planStatus == JsonVisitRecord.TYPE_3) {
                        accountText.setText(LabelUtils.getLabelFromApp(R.string.task_finished));
                        visitStatusImage.setImageResource(R.drawable.visit_finished);
                    } else if (schedule.planStatus == JsonVisitRecord.TYPE_2) {
                        accountText.setText(LabelUtils.getLabelFromApp(R.string.running));
                        visitStatusImage.setImageResource(R.drawable.visit_runing);
                    }
                    moreActionImage.setVisibility(View.VISIBLE);
                    addMenuItems(moreActionArea, title, menuLabels, menuIcons, menuListeners);

                    // Visit-plan rows open through VisitPlanStatusClickListener rather than the
                    // schedule detail listener.
                    itemView.setOnClickListener(new VisitPlanStatusClickListener(this, schedule));
                } else {

                    // All-day schedules show the whole-day label in place of a start and end time.
                    if (schedule.isAllDay == 1) {
                        taskTimeText.setVisibility(View.VISIBLE);
                        taskTimeText.setText(LabelUtils.getTemplateString(getContext(), R.string.whole_day));
                    } else {
                        scheduleArea.setVisibility(View.VISIBLE);
                        taskTimeText.setVisibility(View.GONE);
                        // The mark shows when now lies between start and end, both ends inclusive.
                        // For example, start 09:00, end 10:00 and now 09:30 shows it.
                        if (schedule.startDate <= Calendar.getInstance().getTimeInMillis() &&
                                schedule.endDate >= Calendar.getInstance().getTimeInMillis()) {//判断日程是否在进行中
                            markImage.setVisibility(View.VISIBLE);
                        }

                        scheduleStartText.setText(formatStartTime((JsonSchedule) title));
                        scheduleEndText.setText(formatEndTime((JsonSchedule) title));

                    }

                    // Status 1 is drawn as pending: faded times, a badge from R.string.dai on a
                    // yellow round background, the creator's name and accept/reject buttons
                    // instead of the menu.
                    if (schedule.status == 1) {

                        scheduleStartText.setTextColor(Color.parseColor("#FFD5E8FA"));
                        scheduleEndText.setTextColor(Color.parseColor("#FFD5E8FA"));
                        timeCenterText.setTextColor(Color.parseColor("#FFD5E8FA"));
                        taskTimeText.setTextColor(Color.parseColor("#FFD5E8FA"));

                        nameArea.setVisibility(View.VISIBLE);

                        winText.setVisibility(View.VISIBLE);
                        winText.setText(R.string.dai);
                        winText.setBackgroundResource(R.drawable.yellow_round);

                        nameText.setText(schedule.getName());
                        nameText.setTextColor(Color.parseColor("#ffffb423"));
                        // The creator name comes from users; a missing id leaves an empty name
                        // after the colon.
                        accountText
                                .setText(LabelUtils.getTemplateString(context, R.string.created_by)
                                        + ":"
                                        + (users.get(schedule.createdBy + "") != null ? users
                                        .get(schedule.createdBy + "").name
                                        : ""));
                        addAcceptRejectButtons(moreActionArea, title);
                    } else {

                        addMenuItems(moreActionArea, title, menuLabels, menuIcons,
                                menuListeners);

                        // A source with non-zero id gives the two-line layout with the source's
                        // belongName and name; no source or id 0 gives the single-line layout with
                        // only the schedule name.
                        if ((schedule.from != null)) {
                            if (schedule.from.id != 0) {
                                nameText.setText(schedule.getName());
                                nameArea.setVisibility(View.VISIBLE);
                                scheduleImage.setVisibility(View.VISIBLE);
                                scheduleImage.setImageResource(ScheduleTypeSelect.colorToDrawable(schedule.colorType.color));
                                accountText.setText(LabelUtils.getTemplateString(context, R.string.come_from)
                                        + schedule.from.belongName
                                        + "  "
                                        + schedule.from.name);
                            } else {
                                singleLayout.setVisibility(View.VISIBLE);
                                singleScheduleImage.setVisibility(View.VISIBLE);
                                singleScheduleImage.setImageResource(ScheduleTypeSelect.colorToDrawable(schedule.colorType.color));
                                singleNameText.setVisibility(View.VISIBLE);
                                singleNameText.setText(schedule.getName());
                            }
                        } else {
                            singleLayout.setVisibility(View.VISIBLE);
                            singleScheduleImage.setVisibility(View.VISIBLE);
                            singleScheduleImage.setImageResource(ScheduleTypeSelect.colorToDrawable(schedule.colorType.color));
                            singleNameText.setVisibility(View.VISIBLE);
                            singleNameText.setText(schedule.getName());
                        }
                    }

                    // Set for every non-visit schedule, pending or not.
                    itemView.setOnClickListener(new ScheduleDetailClickListener(this, (JsonSchedule) title));
                }

            } else if (title instanceof JsonTask) {
                moreActionImage.setVisibility(View.VISIBLE);
                JsonTask task = (JsonTask) title;
                // Tasks show their date as HH:mm whatever their status.
                this.taskTimeText.setVisibility(View.VISIBLE);
                this.taskTimeText.setText(DateFormatUtils
                        .formatHourMinute(task.getDate()));
                // Items with status STATE_TWO get the finished icon and no expand arrow, so their
                // action strip is not offered from the arrow.
                if (task.status == EntityHelper.STATE_TWO.shortValue()) {
                    taskImage.setImageResource(R.drawable.task_finished);
                    singleTaskImage.setImageResource(R.drawable.task_finished);
                    moreActionImage.setVisibility(View.GONE);
                } else {
                    taskImage.setImageResource(R.drawable.task_not_finished_disable);
                    singleTaskImage
                            .setImageResource(R.drawable.task_not_finished_disable);
                }
                if (task.inTime) {
                    this.markImage.setVisibility(View.VISIBLE);
                }
                // Status STATE_THREE for a user other than the creator is drawn as pending with
                // accept/reject buttons, like a status-1 schedule.
                if ((task.status == EntityHelper.STATE_THREE.shortValue()) && (!TextUtils.equals("" + UserPrefs.loadUser().getUid(), "" + task.createdBy))) {
                    taskTimeText.setTextColor(Color.parseColor("#FFD5E8FA"));
                    winText.setVisibility(View.VISIBLE);
                    winText.setText(R.string.dai);
                    winText.setBackgroundResource(R.drawable.yellow_round);
                    nameArea.setVisibility(View.VISIBLE);
                    nameText.setText(task.getName());
                    nameText.setTextColor(Color.parseColor("#ffffb423"));
                    accountText
                            .setText(LabelUtils.getTemplateString(context, R.string.created_by)
                                    + ":"

                                    + (users.get(task.createdBy + "") != null ? users
                                    .get(task.createdBy + "").name : ""));

                    addAcceptRejectButtons(moreActionArea, title);
                } else {
                    addMenuItems(moreActionArea, title, menuLabels, menuIcons, menuListeners);
                    // Same source rule as for schedules: non-zero from.id gives the two-line
                    // layout with the source, otherwise the single-line layout with nameArea
                    // hidden.
                    if ((task.from != null)) {
                        if (task.from.id != 0) {
                            this.taskImage.setVisibility(View.VISIBLE);
                            nameArea.setVisibility(View.VISIBLE);
                            this.nameText.setText(task.getName());
                            accountText.setText(LabelUtils.getTemplateString(context, R.string.come_from)
                                    + task.from.belongName
                                    + "  "
                                    + task.from.name);
                        } else {
                            singleLayout.setVisibility(View.VISIBLE);
                            singleTaskImage.setVisibility(View.VISIBLE);
                            singleNameText.setVisibility(View.VISIBLE);
                            nameArea.setVisibility(View.GONE);
                            this.singleNameText.setText(task.getName());
                        }
                    } else {
                        singleLayout.setVisibility(View.VISIBLE);
                        singleTaskImage.setVisibility(View.VISIBLE);
                        singleNameText.setVisibility(View.VISIBLE);
                        nameArea.setVisibility(View.GONE);
                        this.singleNameText.setText(task.getName());
                    }
                }

                itemView.setOnClickListener(new TaskDetailClickListener(this,
                        (JsonTask) title));
            } else if (title instanceof JsonGoodNews) {
                // Win rows show a fixed good-news label and a win badge. The second line is the
                // formatted winMoney, the item's currencyUnit or the app default when it is empty,
                // a slash, winCount and a unit label: a formatted price P, unit U and count 3 give
                // PU/3 followed by the label.
                markImage.setVisibility(View.INVISIBLE);
                JsonGoodNews news = (JsonGoodNews) title;
                this.taskTimeText.setVisibility(View.VISIBLE);
                taskTimeText.setTextColor(Color.parseColor("#FFF94C52"));
                this.taskTimeText.setText(LabelUtils.getTemplateString(
                        context, R.string.good_news));
                nameArea.setVisibility(View.VISIBLE);
                winText.setVisibility(View.VISIBLE);
                winText.setText(R.string.win);
                winText.setBackgroundResource(R.drawable.red_round);
                nameText.setText(LabelUtils.getTemplateString(context, R.string.win_the_opportunity));
                nameText.setTextColor(Color.parseColor("#FFF94C52"));
                accountText.setText(ItemValueFormatter
                        .formatPrice(news.winMoney)
                        + (TextUtils.isEmpty(news.currencyUnit) ? JsonMenuPermission.currencyUnit() : news.currencyUnit) + "/" + news.winCount + LabelUtils.getLabelFromApp(R.string.ge));
                accountText.setTextColor(Color.parseColor("#FFFFafa9"));
                // Tapping a win row goes to WinOpportunityClickListener, which receives only the
                // holder.
                itemView.setOnClickListener(new WinOpportunityClickListener(this));

            }
            // The arrow handler is set after the type branches, so every item kind gets
            // MoreActionClickListener with its current title.
            moreActionImage.setOnClickListener(new MoreActionClickListener(this,
                    title));
            // The strip starts hidden and pulled up by a negative bottom margin equal to dp_60,
            // the height given to each menu button, with the closed arrow; each rebind therefore
            // shows the row collapsed.
            moreActionArea.setVisibility(View.GONE);
            LinearLayout.LayoutParams moreActionParams = (LinearLayout.LayoutParams) moreActionArea
                    .getLayoutParams();
            moreActionParams.bottomMargin = -context.getResources()
                    .getDimensionPixelSize(R.dimen.dp_60);
            moreActionArea.requestLayout();
            moreActionImage.setImageResource(R.drawable.arrow_close);
        }
    }

    /**
     * Returns an empty string for every adapter instance.
     */
    @Override
    public String getListName() {
        return "";
    }


}
