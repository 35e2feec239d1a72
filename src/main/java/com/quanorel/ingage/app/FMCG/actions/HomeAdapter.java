/*
 * Shows a list of schedules, tasks and visit plans as rows with a name, a status line and a
 * collapsible strip of action tiles; JsonElementTitleHref entries get an empty row. getView reuses
 * an ItemViewHolder stored in the row's tag, and bind first resets the row and then, for JsonTask
 * items, lets buildActions fill three parallel lists (labels, icons, listeners) that
 * addActionItems turns into tiles. Each action sends a Request through IpcResultTask on the
 * hosting activity and hands the reply to a callback built with the holder or the adapter. The
 * context must be an AsyncFragmentActivity or BaseFragmentActivity, because the code casts it to
 * both to run tasks and to read the screen width.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.TaskFinishDialog;
import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.Fragment.BaseFragmentActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.StringBodyFactory;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.http.entity.mime.MultipartEntity;

public class HomeAdapter extends BaseAdapter {
    JsonVisitRecord visitRecord;
	/**
	 * Replaced by the constructor argument, so this starting list is never the one shown.
	 */
	ArrayList<JsonElementTitle> items = new ArrayList<JsonElementTitle>();
    /**
     * Maps a user id, as a string, to that user; bind reads it to show who created a task that is
     * waiting for acceptance, and shows an empty name when the id is missing.
     */
    public HashMap<String, JsonUser> users = new HashMap<String, JsonUser>();

    Context context;
    /**
     * Set only by the three-argument constructor; finishTitle calls refresh on it after showing
     * the finish dialog for a schedule.
     */
    BaseFragment callback;

    /**
     * Keeps the caller's list object rather than a copy, so later edits to that list change what
     * getCount and getView return.
     */
    public HomeAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    public HomeAdapter(Context context, ArrayList items, BaseFragment callback){
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Href entries always get a fresh empty layout with no tag, so such a view can never pass
        // the ItemViewHolder check below and be reused for a real item.
        if (items.get(position) instanceof JsonElementTitleHref) {
            convertView = View.inflate(context, R.layout.empty_layout, null);
            convertView.setOnClickListener(null);
        } else {
            ItemViewHolder holder;
            // A recycled view is reused only when its tag really is an ItemViewHolder; anything
            // else is replaced by a newly inflated item layout.
            if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ItemViewHolder) {
                holder = (ItemViewHolder)convertView.getTag();
            } else {
                convertView = View.inflate(context, R.layout.fmcg_home_adapter_item_layout, null);
                holder = new ItemViewHolder(convertView, items.get(position));
                convertView.setTag(holder);
            }
            holder.title = items.get(position);
            holder.bind(items.get(position), position);
        }
        return convertView;
    }

    class ItemViewHolder {
        /**
         * Lets code that holds only the holder reach the adapter that created it.
         */
        final HomeAdapter adapter = HomeAdapter.this;

        public ItemViewHolder(View itemView, JsonElementTitle title) {
            this.itemView = itemView;
            this.title = title;
            bottomHolder = (LinearLayout) itemView.findViewById(R.id.bottom_holder);
            nameText = (TextView) itemView.findViewById(R.id.item_home_name);
            // The layout's own name colors are saved once so bind can put them back after a
            // pending-task row has recolored the name.
            nameTextColors = nameText.getTextColors();
            statusText = (TextView) itemView.findViewById(R.id.item_home_status);
            moreActionImage = (ImageView) itemView.findViewById(R.id.more_action);
            statusIcon = (ImageView) itemView.findViewById(R.id.status_icon);
            moreActionArea = (LinearLayout) itemView.findViewById(R.id.more_action_area);
            studesText = (TextView) itemView.findViewById(R.id.studes_text);
            fromAccountText = (TextView) itemView.findViewById(R.id.from_account_text);

            // Labels are looked up once per holder and then reused by every bind of that holder.
            finishLabel = LabelUtils.getLabelFromApp(R.string.finish);
            followUpLabel = LabelUtils.getLabelFromApp(R.string.follow_up);
            contactLabel = LabelUtils.getLabelFromApp(R.string.contact);
            deleteLabel = LabelUtils.getLabelFromApp(R.string.delete);
            delayLabel = LabelUtils.getLabelFromApp(R.string.delay);
            exitLabel = LabelUtils.getLabelFromApp(R.string.exit);
            moreLabel = LabelUtils.getTemplateString(context, R.string.more);
            backLabel = LabelUtils.getLabelFromApp(R.string.back);
            memoLabel= LabelUtils.getLabelFromApp(R.string.memo);
            addressLabel = LabelUtils.getLabelFromApp(R.string.the_address);
            terminalLabel = LabelUtils.getLabelFromApp(R.string.terminal_home_page);
            mapLabel = LabelUtils.getLabelFromApp(R.string.map_location_fmcg);
            visitPlansLabel = LabelUtils.getLabelFromApp(R.string.visit_plans);
        }

        View itemView;
        LinearLayout bottomHolder;
        TextView nameText;
        ColorStateList nameTextColors;
        TextView statusText;
        ImageView moreActionImage;
        ImageView statusIcon;
        LinearLayout moreActionArea;
        TextView studesText;
        TextView fromAccountText;
        JsonElementTitle title;

        /**
         * These three lists are read in parallel: index i gives one tile's label, icon and
         * listener, so entries are always added to all three together, and a tile with no action
         * gets a null listener.
         */
        ArrayList<String> actionLabels = new ArrayList<String>();
        ArrayList<Integer> actionIcons = new ArrayList<Integer>();
        ArrayList<View.OnClickListener> actionListeners = new ArrayList<View.OnClickListener>();

        String finishLabel, moreLabel, backLabel, followUpLabel, contactLabel, deleteLabel, delayLabel, exitLabel, memoLabel, addressLabel, terminalLabel, mapLabel, visitPlansLabel;
        /**
         * The map tile uses the same drawable as the address tile.
         */
        Integer finishIcon = R.drawable.action_finish, followUpIcon = R.drawable.action_follow_up, contactIcon = R.drawable.action_contact,
                delayIcon = R.drawable.action_delay, deleteIcon = R.drawable.action_delete,
                closeIcon = R.drawable.action_close, memoIcon = R.drawable.action_memo, addressIcon = R.drawable.action_address,
                terminalIcon = R.drawable.action_terminal, mapIcon = R.drawable.action_address, visitPlansIcon = R.drawable.action_visit_plans;
        /**
         * Rebuilt on every buildActions call so that each listener holds the item currently bound,
         * not the item this reused holder showed before.
         */
        View.OnClickListener finishListener, followUpListener, contactListener,
                delayListener, deleteListener, exitListener, moreListener, backListener, recordActivityListener
                , createTaskListener, createScheduleListener, memoListener, addressListener, terminalListener, mapListener, visitPlanListener;

        /**
         * A holder is shared by many rows over time, so every visible state a branch below may
         * change is reset first; without this, hidden texts or colors from a previous item would
         * carry over.
         */
        public void bind(JsonElementTitle title, int position) {
            this.title = title;

            studesText.setVisibility(View.GONE);
            fromAccountText.setVisibility(View.GONE);
            moreActionImage.setVisibility(View.VISIBLE);
            nameText.setTextColor(nameTextColors);
            statusText.setTextColor(Color.parseColor("#b2bdc5"));
            bottomHolder.setVisibility(View.VISIBLE);
            // Default status text; the schedule and task branches overwrite it, and a visit plan
            // whose planStatus matches none of the four types keeps it.
            statusText.setText(LabelUtils.getLabelFromApp(R.string.whole_day));

            // The action lists are rebuilt only for JsonTask items; for other types the lists keep
            // what an earlier bind left in them.
            if (title instanceof JsonTask) {
                buildActions(title);
            }

            if (title instanceof JsonSchedule) {
                final JsonSchedule schedule = (JsonSchedule) title;
                // A schedule with status 1 shows the extra status text; for ordinary schedules it
                // also gets accept and reject tiles instead of the action tiles.
                if (schedule.status == 1){
                    studesText.setVisibility(View.VISIBLE);
                }
                // The shown name is the schedule name followed directly by the source's name when
                // a source is present.
                nameText.setText(schedule.getName()+ (schedule.from != null ? schedule.from.name : ""));
                if (schedule.isVisitPlan) {
                    statusIcon.setImageResource(R.drawable.continue_visit_gray);
                    // Visit plans show only the source's name, replacing the name set just above.
                    nameText.setText(schedule.from.name);
                    // planStatus picks both the status label and its color; the three types that
                    // are not the finished one each show their own label.
                    if(schedule.planStatus == JsonVisitRecord.TYPE_1){
                        statusText.setText(LabelUtils.getLabelFromApp(R.string.visit_finished_uncommitted));
                        statusText.setTextColor(Color.parseColor("#f9686a"));
                    }else if(schedule.planStatus == JsonVisitRecord.TYPE_3){
                        statusText.setText(LabelUtils.getLabelFromApp(R.string.task_type_finished));
                        statusText.setTextColor(Color.parseColor("#58cd48"));
                    }else if(schedule.planStatus == JsonVisitRecord.TYPE_2){
                        statusText.setText(LabelUtils.getLabelFromApp(R.string.visit_running));
                        statusText.setTextColor(Color.parseColor("#55acee"));
                    }else if(schedule.planStatus == JsonVisitRecord.TYPE_4){
                        statusText.setText(LabelUtils.getLabelFromApp(R.string.visit_unfinished_overdue));
                        statusText.setTextColor(Color.parseColor("#f9686a"));
                    }

                    moreActionImage.setVisibility(View.VISIBLE);
                    // Visit plans always get the normal action tiles, even with status 1.
                    addActionItems(moreActionArea, title, actionLabels, actionIcons, actionListeners);
                    itemView.setOnClickListener(new PlanStatusClickListener(this, schedule));
                } else {
                    statusIcon.setImageResource(R.drawable.fmcg_home_schedul_icon);
                    // Timed schedules show a range such as 09:00-24:00, where the end reads 24:00
                    // whenever the end date is not today.
                    if (schedule.isAllDay == 1) {
                        statusText.setText(LabelUtils.getTemplateString(context, R.string.whole_day));
                    } else {
                        statusText.setText(formatStartTime(schedule)+"-"+formatEndTime(schedule));
                    }

                    if (schedule.status == 1) {
                        studesText.setVisibility(View.VISIBLE);
                        addAcceptRejectButtons(moreActionArea, title);
                    } else {
                        addActionItems(moreActionArea, title, actionLabels, actionIcons, actionListeners);
                        // A source with id 0 counts as no source, so no origin line is shown.
                        if (schedule.from != null && schedule.from.id != 0) {
                            fromAccountText.setVisibility(View.VISIBLE);
                            fromAccountText.setText(LabelUtils.getTemplateString(context, R.string.come_from)+schedule.from.belongName+"  "+schedule.from.name);
                        }
                    }
                    itemView.setOnClickListener(new ScheduleDetailClickListener(this, schedule));
                }
            } else if (title instanceof JsonTask) {
                statusIcon.setImageResource(R.drawable.fmcg_home_task_icon);
                moreActionImage.setVisibility(View.VISIBLE);
                final JsonTask task = (JsonTask) title;
                statusText.setVisibility(View.VISIBLE);
                // The status line starts as the hour and minute of the task's date and is replaced
                // below when the task is in STATE_TWO.
                statusText.setText(DateFormatUtils.formatHourMinute(task.getDate()));
                statusText.setTextColor(Color.parseColor("#ff929292"));
                nameText.setText(task.getName());
                // A task in STATE_TWO shows the finished label and hides the expand arrow, so its
                // tiles cannot be opened.
                if(task.status == EntityHelper.STATE_TWO){
                    statusText.setText(LabelUtils.getLabelFromApp(R.string.task_type_finished));
                    statusText.setTextColor(Color.parseColor("#ff81d134"));
                    statusText.setVisibility(View.VISIBLE);
                    moreActionImage.setVisibility(View.GONE);
                }
                // A task in STATE_THREE that the current user did not create gets accept and
                // reject tiles and the creator's name; user ids are compared as strings, so a null
                // user here would throw.
                if (task.status == EntityHelper.STATE_THREE && !TextUtils.equals(UserPrefs.loadUser().getUid()+"", task.createdBy+"")) {
                    statusText.setTextColor(Color.parseColor("#FFD5E8FA"));
                    studesText.setVisibility(View.VISIBLE);
                    nameText.setTextColor(Color.parseColor("#ffffb423"));
                    fromAccountText.setVisibility(View.VISIBLE);
                    fromAccountText.setText(LabelUtils.getTemplateString(context, R.string.created_by)+":"+ (users.get(task.createdBy+"")!=null? users.get(task.createdBy+"").name:""));
                    addAcceptRejectButtons(moreActionArea, title);
                } else {
                    addActionItems(moreActionArea, title, actionLabels, actionIcons, actionListeners);
                    if (task.from != null && task.from.id != 0) {
                        fromAccountText.setText(LabelUtils.getTemplateString(context, R.string.come_from)+task.from.belongName+"  "+task.from.name);
                        fromAccountText.setVisibility(View.VISIBLE);
                    }
                }
                itemView.setOnClickListener(new TaskDetailClickListener(this, task));
            }

            // Every bind ends collapsed: the tile area is hidden and pulled up by one tile height
            // (dp_60, the height addActionItems gives each tile), and the arrow shows its closed
            // image.
            moreActionImage.setOnClickListener(new ExpandClickListener(this, title));
            moreActionArea.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) moreActionArea.getLayoutParams();
            layoutParams.bottomMargin = - context.getResources().getDimensionPixelSize(R.dimen.dp_60);
            moreActionArea.requestLayout();
            moreActionImage.setImageResource(R.drawable.arrow_close);
        }

        /**
         * The order in which tiles are added below is the order they are shown in, and it decides
         * which actions land in the first four and which appear only after expanding.
         */
        public void buildActions(JsonElementTitle title) {
            finishListener = new CompleteClickListener(this, title);
            followUpListener = new FollowUpClickListener(this);
            contactListener = new ConnectWithClickListener(this, title);
            delayListener = new DelayClickListener(this, title);
            deleteListener = new DeleteTitleClickListener(this, title);
            exitListener = new VisitExitListener(this, title);
            moreListener = new ShowMoreListener(this, title);
            backListener = new ShowLessListener(this, title);
            recordActivityListener = new FinishDialogRecordListener(this, title);
            createTaskListener = new CreateTaskListener(this, title);
            createScheduleListener = new CreateScheduleListener(this, title);
            memoListener = new MemoActionListener(this, title);
            addressListener = new MapAddressListener(this, title);
            terminalListener = new OpenTerminalListener(this, title);
            mapListener = new PlanMapClickListener(this, title);
            visitPlanListener = new VisitPlanDetailListener(this, title);

            // Cleared before refilling so the tiles of the previously bound item do not remain.
            actionLabels.clear();
            actionIcons.clear();
            actionListeners.clear();
            // A visit plan always gets exactly three tiles: terminal, map and visit plans.
            if (title instanceof JsonSchedule && ((JsonSchedule) title).isVisitPlan) {
                actionLabels.add(terminalLabel);
                actionIcons.add(terminalIcon);
                actionListeners.add(terminalListener);

                actionLabels.add(mapLabel);
                // With no latitude the map tile shows a disabled icon and has no listener, so
                // tapping it does nothing.
                if (TextUtils.isEmpty(((JsonSchedule) title).from.latitude)) {
                    actionIcons.add(R.drawable.action_address_disable);
                    actionListeners.add(null);

                } else {
                    actionIcons.add(mapIcon);
                    actionListeners.add(mapListener);
                }
                actionLabels.add(visitPlansLabel);
                actionIcons.add(visitPlansIcon);
                actionListeners.add(visitPlanListener);
            } else {
                // The address tile is added only when the source has a non-empty address.
                if (((JsonTask) title).from != null && !TextUtils.isEmpty(((JsonTask) title).from.address)) {
                    actionLabels.add(addressLabel);
                    actionIcons.add(addressIcon);
                    actionListeners.add(addressListener);
                }

                // Finish is offered only for items that are tasks and not schedules, that can be
                // modified and that are not yet in STATE_TWO.
                if (title instanceof JsonTask && !(title instanceof JsonSchedule) && ((JsonTask) title).canModify() && ((JsonTask) title).status != EntityHelper.STATE_TWO) {
                    actionLabels.add(finishLabel);
                    actionIcons.add(finishIcon);
                    actionListeners.add(finishListener);
                }

                // Memo is offered only when the schedule's source has a belongName and its
                // belongId is one of EntityHelper.ENTITY_IDS. finishTitle uses the same test to
                // decide whether the finish dialog gets a confirm action.
                if (title instanceof JsonSchedule && ((JsonSchedule) title).from != null && !TextUtils.isEmpty(((JsonSchedule) title).from.belongName) && Arrays.asList(EntityHelper.ENTITY_IDS).contains(((JsonSchedule) title).from.belongId)) {
                    actionLabels.add(memoLabel);
                    actionIcons.add(memoIcon);
                    actionListeners.add(memoListener);
                }

                // Example of the order: a schedule with an address, a memo source, contacts,
                // delete rights and another creator gets address, memo, follow-up, contact, delay,
                // delete and exit, so the first four show collapsed and delay, delete and exit
                // appear after expanding.
                if (title instanceof JsonSchedule) {
                    actionLabels.add(followUpLabel);
                    actionIcons.add(followUpIcon);
                    actionListeners.add(followUpListener);
                }

                // Contact appears only when the item has at least one contact entry.
                if (title instanceof JsonTask && !((JsonTask) title).contactInfos.isEmpty()) {
                    actionLabels.add(contactLabel);
                    actionIcons.add(contactIcon);
                    actionListeners.add(contactListener);
                }

                // Schedules can always be delayed; plain tasks only when canModify returns true.
                if (title instanceof JsonSchedule || (!(title instanceof JsonSchedule) && title instanceof JsonTask && ((JsonTask) title).canModify())) {
                    actionLabels.add(delayLabel);
                    actionIcons.add(delayIcon);
                    actionListeners.add(delayListener);
                }

                if (title instanceof JsonSchedule) {
                    if (((JsonSchedule) title).canDelete()) {
                        actionLabels.add(deleteLabel);
                        actionIcons.add(deleteIcon);
                        actionListeners.add(deleteListener);
                    }
                } else if (title instanceof JsonTask && ((JsonTask) title).canDelete()) {
                    actionLabels.add(deleteLabel);
                    actionIcons.add(deleteIcon);
                    actionListeners.add(deleteListener);
                }

                // Exit is offered for a schedule when the current user did not create it (ids
                // compared as strings), and for a task when the user's id differs from the owner's
                // id.
                if (title instanceof JsonSchedule) {
                    JsonSchedule jsonSchedule = (JsonSchedule) title;
                    if (UserPrefs.loadUser() != null && jsonSchedule != null && !TextUtils.equals(UserPrefs.loadUser().getUid()+"", jsonSchedule.createdBy+"")) {
                        actionLabels.add(exitLabel);
                        actionIcons.add(closeIcon);
                        actionListeners.add(exitListener);
                    }
                } else if (title instanceof JsonTask) {
                    JsonTask jsonTask = (JsonTask) title;
                    if (UserPrefs.loadUser().getUidAsLong() != jsonTask.owner.id) {
                        actionLabels.add(exitLabel);
                        actionIcons.add(closeIcon);
                        actionListeners.add(exitListener);
                    }
                }
            }
        }

        /**
         * Requests the list of activity types and passes the reply, together with the item and its
         * source, to ActivityTypesCallback.
         */
        public void loadActivityTypes(JsonElementTitle title) {
            JsonFrom from = ((JsonTask)title).from;
            Url url = new Url("/mobile/activity-record-new/types.action");
            ResponseHandler<JsonActivityTypes> handler = new ResponseHandler<JsonActivityTypes>(JsonActivityTypes.class);
            Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 2);
            ((AsyncFragmentActivity)context).runTask(-1,
                    new IpcResultTask(request),
                    new ActivityTypesCallback(this, context, title, from));
        }

        // maps a selected activity type to the type id of the record to create
        protected long toActivityTypeId(long typeId) {
            // Four known ids each map to a fixed record type; any other id yields 0L.
            return typeId == EntityHelper.EntityKeys.idOne.longValue() ? 510L
                    : typeId == EntityHelper.EntityKeys.idTwo.longValue() ? 518L
                    : typeId == EntityHelper.EntityKeys.idEleven.longValue() ? 522L
                    : typeId == EntityHelper.EntityKeys.idThree.longValue() ? 511L : 0L;
        }

        /**
         * Moves an item by offset milliseconds and sends the new times to the server through
         * updateDateTime; for example an offset of 3600000 turns a 09:00 to 10:00 schedule into
         * 10:00 to 11:00.
         */
        protected void rescheduleByOffset(JsonElementTitle title, long offset) {
            if (title instanceof JsonSchedule) {
                JsonSchedule schedule = (JsonSchedule) title;
                long startTime = schedule.startDate + offset;
                long endTime = schedule.endDate + offset;
                String startDate;
                String endDate;
                // All-day schedules send dates only; timed ones send date and minute in the
                // device's default time zone.
                if (schedule.isAllDay == 1) {
                    startDate = DateFormatUtils.formatShortYmd(startTime);
                    endDate = DateFormatUtils.formatShortYmd(endTime);
                } else {
                    startDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(startTime).toLowerCase();
                    endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(endTime).toLowerCase();
                }
                updateDateTime(schedule, startDate, endDate, endTime);
            } else {
                // Tasks have a single plan date; only the shifted millisecond value is sent, as
                // the task branch of updateDateTime ignores both date strings.
                JsonTask task = (JsonTask) title;
                long planDate = task.getDate() + offset;
                updateDateTime(task, "", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(planDate).toLowerCase(), planDate);
            }
        }

        /**
         * Chooses the quit endpoint and its id parameter name by item type, then lets
         * RemoveTaskCallback handle the reply while the waiting message shows.
         */
        protected void quitTitle(JsonElementTitle title) {
            Url url;
            if (title instanceof JsonSchedule) {
                url = new Url("/mobile/schedule/quit.action");
                url.putLong("scheduleId", title.id);
            } else {
                url = new Url("/mobile/task/quit.action");
                url.putLong("taskId", title.id);
            }
            ResponseHandler<JsonActionResult> handler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
            Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
            ((AsyncFragmentActivity)context).runTask(R.string.waiting,
                    new IpcResultTask(request),
                    new RemoveTaskCallback(this, context, title));
        }

        /**
         * Schedules send their new dates as URL parameters, while tasks send the id and the plan
         * date in milliseconds as a multipart body.
         */
        protected void updateDateTime(JsonElementTitle title, String startDate, String endDate, long planDate){
            MultipartEntity params = null;
            Url url;
            if (title instanceof JsonSchedule) {
                url = new Url("/mobile/schedule/update-datetime.action");
                url.putLong("scheduleId", title.id);
                url.put("startDate", startDate);
                url.put("endDate", endDate);
            } else {
                url = new Url("/mobile/task/change-plan-date.action");
                params = new MultipartEntity();
                try{
                    params.addPart("taskId", StringBodyFactory.createStringBody(""+title.id));
                    params.addPart("planDate", StringBodyFactory.createStringBody(""+planDate));
                }catch (UnsupportedEncodingException e){

                }
            }
            ResponseHandler<JsonActionResult> handler = new ResponseHandler<> (JsonActionResult.class);
            Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
            // Only tasks get a body, since params stays null on the schedule path.
            if (!(title instanceof JsonSchedule)) {
                request.multipartEntity = params;
            }
            ((AsyncFragmentActivity)context).runTask(R.string.waiting,
                    new IpcResultTask(request),
                    new DelayResultCallback(this, context, title));
        }

        protected void finishTitle(JsonElementTitle title) {
            // checks the item currently bound to this holder
            if (this.title instanceof JsonSchedule) {
                TaskFinishDialog finishDialog = ((AsyncFragmentActivity)context).taskFinishDialog;
                // The record-activity listener is passed only when the same source test used for
                // the memo tile passes; otherwise setup gets null in its place, while the
                // create-schedule listener is passed either way.
                if (((JsonSchedule) title).from != null && !TextUtils.isEmpty(((JsonSchedule) title).from.belongName)
                        && Arrays.asList(EntityHelper.ENTITY_IDS).contains(((JsonSchedule) title).from.belongId)) {
                    finishDialog.setup(false, recordActivityListener, createScheduleListener, context);
                } else {
                    finishDialog.setup(false, null, createScheduleListener, context);
                }
                finishDialog.setVisibility(View.VISIBLE);
                // The list is refreshed right after the dialog becomes visible, before the user
                // picks anything in it.
                callback.refresh();
            } else {
                // Tasks skip the dialog and are marked finished on the server at once.
                finishTask((JsonTask) title);
            }
        }

        protected void deleteTitle(JsonElementTitle title) {
            AnalyticsEvents.trackEvent(context, "event_home_delete");
            if (title instanceof JsonSchedule) {
                // Recurring schedules (isRecur non-zero) get a hint about repeats and their own
                // delete listener; single schedules get the plain delete hint.
                if (((JsonSchedule) title).isRecur != 0L) {
                    UiHelper.showTwoButtonDialog(context,
                            LabelUtils.getTemplateString(context, R.string.dialog_hint),
                            LabelUtils.getTemplateString(context, R.string.repeat_schedule_hint),
                            LabelUtils.getTemplateString(context, R.string.confirm),
                            LabelUtils.getTemplateString(context, R.string.cancel),
                            new RecurScheduleDeleteListener(this, title));
                } else {
                    UiHelper.showTwoButtonDialog(context,
                            LabelUtils.getTemplateString(context, R.string.dialog_hint),
                            LabelUtils.getTemplateString(context, R.string.dialog_delete_hint_schedule),
                            LabelUtils.getTemplateString(context, R.string.confirm),
                            LabelUtils.getTemplateString(context, R.string.cancel),
                            new ScheduleDeleteListener(this, title));
                }
            } else {
                showDeleteTaskDialog((JsonTask) title);
            }
        }

        /**
         * Reuses the reject dialog layout with its text field hidden, so the user only confirms or
         * cancels.
         */
        public void showDeleteTaskDialog(JsonTask task) {
            Dialog dialog = new Dialog(context, R.style.dialogNoBack);
            dialog.setContentView(R.layout.reject_dialog);
            View dialogView = dialog.findViewById(R.id.dialog);
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) dialogView.getLayoutParams();
            int width = ((AsyncFragmentActivity)context).getWindowManager().getDefaultDisplay().getWidth();
            // The dialog takes nine tenths of the screen width with integer division; on a 1080 px
            // screen that is 1080 - 108 = 972 px.
            p.width = width - (width / 10);
            dialogView.setLayoutParams(p);
            ((EditText) dialog.findViewById(R.id.content)).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(context, R.string.dialog_delete_hint));
            ((TextView) dialog.findViewById(R.id.message)).setText(LabelUtils.getTemplateString(context, R.string.dialog_delete_hint_task));
            dialog.findViewById(R.id.message).setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.dp_37));
            dialog.findViewById(R.id.cancel).setOnClickListener(new TaskDeleteCancelListener(this, dialog));
            ((TextView) dialog.findViewById(R.id.confirm)).setText(LabelUtils.getTemplateString(context, R.string.confirm));
            dialog.findViewById(R.id.confirm).setOnClickListener(new TaskDeleteClickListener(this, task, dialog));
            dialog.show();
        }

        /**
         * Marks the task finished by sending status 2 with its id as a multipart body;
         * TaskFinishCallback receives the reply.
         */
        public void finishTask(JsonTask task) {
            Url url = new Url("/mobile/task/change-status.action");
            MultipartEntity entity = new MultipartEntity();
            try {
                entity.addPart("taskId", StringBodyFactory.createStringBody(""+task.getId()));
                entity.addPart("status", StringBodyFactory.createStringBody("2"));
            } catch (UnsupportedEncodingException e) {
            }
            ResponseHandler<JsonActionResult> handler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
            Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
            request.multipartEntity = entity;
            ((AsyncFragmentActivity)context).runTask(R.string.waiting,
                    new IpcResultTask(request),
                    new TaskFinishCallback(this, context, task));
        }

        /**
         * Sends the schedule id to the delete endpoint; ScheduleDeleteCallback handles the reply.
         */
        protected void deleteSchedule(JsonSchedule schedule) {
            Url url = new Url("/mobile/schedule/delete.action");
            url.putLong("scheduleId", schedule.id);
            ResponseHandler<JsonActionResult> handler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
            Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
            ((AsyncFragmentActivity)context).runTask(R.string.waiting,
                    new IpcResultTask(request),
                    new ScheduleDeleteCallback(this, context, schedule));
        }

        /**
         * Replaces any tiles with exactly two, each half the screen wide (540 px each on a 1080 px
         * screen): accept at index 0 and reject at index 1.
         */
        protected void addAcceptRejectButtons(LinearLayout layout, JsonElementTitle title) {
            layout.removeAllViews();
            int width = ((BaseFragmentActivity)context).getWindowManager().getDefaultDisplay().getWidth() / 2;
            for (int i = 0; i < 2; i++) {
                View view = View.inflate(context, R.layout.more_action_item, null);
                view.setLayoutParams(new LinearLayout.LayoutParams(width, context.getResources().getDimensionPixelSize(R.dimen.dp_60)));
                TextView name = (TextView) view.findViewById(R.id.action_name);
                ImageView image = (ImageView) view.findViewById(R.id.action_image);
                if (i == 0) {
                    name.setText(LabelUtils.getTemplateString(context, R.string.task_detail_accept));
                    image.setImageResource(R.drawable.today_accept);
                    view.setOnClickListener(new AcceptTitleClickListener(this, title));
                } else {
                    name.setText(LabelUtils.getTemplateString(context, R.string.task_detail_reject));
                    image.setImageResource(R.drawable.today_refuse);
                    view.setOnClickListener(new RejectTitleClickListener(this, title));
                }
                layout.addView(view);
            }
        }
    }

    /**
     * Tiles are paged by the item's showMore flag: when it is false, entries 0 to 3 are drawn;
     * when it is true, only entries from index 4 onward are drawn, and with four or fewer labels
     * the expanded area stays empty.
     */
    protected void addActionItems(LinearLayout moreActionArea, JsonElementTitle title, ArrayList<String> labels, ArrayList<Integer> icons, ArrayList<View.OnClickListener> listeners) {
        moreActionArea.removeAllViews();
        // The tile width divides the screen by this count, which is at least 1 even when no
        // labels are passed. The count is capped at 4, so one row never holds more than four tiles. For
        // example, 6 labels on a 1080 px wide screen give a row of 4 and a tile width of 270 px.
        int row = labels.size() > 3 ? 4 : Math.max(labels.size(), 1);
        int width = ((BaseFragmentActivity)context).getWindowManager().getDefaultDisplay().getWidth()/row;
        boolean showMore = title.showMore;
        if (!showMore) {
            for(int i = 0; i < labels.size(); i++) {
                if (i < 4) {
                    View view = View.inflate(context, R.layout.more_action_item, null);
                    view.setLayoutParams(new LinearLayout.LayoutParams(width, context.getResources().getDimensionPixelSize(R.dimen.dp_60)));
                    TextView name = (TextView) view.findViewById(R.id.action_name);
                    ImageView image = (ImageView) view.findViewById(R.id.action_image);

                    name.setText(labels.get(i));
                    // With no latitude, the map tile's label is recolored to match its disabled
                    // icon; this check casts the item to JsonSchedule.
                    if(TextUtils.equals(labels.get(i), LabelUtils.getLabelFromApp(R.string.map_location_fmcg)) && TextUtils.isEmpty(((JsonSchedule)title).from.latitude)){
                        name.setTextColor(Color.parseColor("#ffb2d9f6"));
                    }
                    image.setImageResource(icons.get(i));
                    view.setOnClickListener(listeners.get(i));
                    moreActionArea.addView(view);
                }
            }
        } else {
            // Example: with 7 labels on a 1080 px screen the collapsed view shows tiles 0 to 3 and
            // the expanded view shows tiles 4 to 6, each 270 px wide.
            if (labels.size() > 4) {
                for(int j = 4; j < labels.size(); j++) {
                    View view1 = View.inflate(context, R.layout.more_action_item, null);
                    view1.setLayoutParams(new LinearLayout.LayoutParams(width, context.getResources().getDimensionPixelSize(R.dimen.dp_60)));
                    TextView name = (TextView) view1.findViewById(R.id.action_name);
                    ImageView image = (ImageView) view1.findViewById(R.id.action_image);

                    name.setText(labels.get(j));
                    image.setImageResource(icons.get(j));
                    view1.setOnClickListener(listeners.get(j));
                    moreActionArea.addView(view1);
                }
            }
        }
    }

    /**
     * Chooses the accept endpoint and id parameter by item type and sends the request while the
     * dealing message shows; ActionResultCallback receives the adapter.
     */
    protected void acceptTitle(final JsonElementTitle title) {
        Url url = null;
        if (title instanceof JsonSchedule) {
            url = new Url("/mobile/schedule/accept.action");
            url.putLong("scheduleId", title.id);
        } else if (title instanceof JsonTask) {
            url = new Url("/mobile/task/accept.action");
            url.putLong("taskId", title.id);
        }

        ResponseHandler<JsonActionResult> handler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
        ((AsyncFragmentActivity)context).runTask(R.string.dealing, new IpcResultTask(request), new ActionResultCallback(this, context));
    }

    /**
     * Schedules get schedule-specific title and message text; other items keep the layout's own
     * text.
     */
    protected void rejectTitle(final JsonElementTitle title) {
        final Dialog rejectDialog = new Dialog(context, R.style.dialogNoBack);
        rejectDialog.setContentView(R.layout.reject_dialog);
        View dialog = rejectDialog.findViewById(R.id.dialog);
        if (title instanceof JsonSchedule) {
            TextView titleT = (TextView) rejectDialog.findViewById(R.id.title);
            titleT.setText(LabelUtils.getTemplateString(context, R.string.schedule_reject_title));
            TextView message = (TextView) rejectDialog.findViewById(R.id.message);
            message.setText(LabelUtils.getTemplateString(context, R.string.schedule_reject_message));
        }

        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) dialog.getLayoutParams();
        int width = ((BaseFragmentActivity)context).getWindowManager().getDefaultDisplay().getWidth();
        // Same sizing as the delete dialog: nine tenths of the screen width.
        p.width = width - (width / 10);
        dialog.setLayoutParams(p);
        final EditText rejectReason = (EditText) rejectDialog.findViewById(R.id.content);
        rejectDialog.findViewById(R.id.cancel).setOnClickListener(new RejectCancelListener(this, rejectDialog));
        // The text field itself is handed to the listener, so the reason is read when confirm is
        // tapped, not when the dialog opens.
        rejectDialog.findViewById(R.id.confirm).setOnClickListener(new RejectClickListener(this, rejectReason, title, rejectDialog));

        rejectDialog.show();
    }

    /**
     * Uses the later of repeatEndDate and endDate: if that day is today (same year and day of
     * year) the end time of endDate is shown, otherwise 24:00, as for a schedule that runs on past
     * midnight.
     */
    protected String formatEndTime(JsonSchedule title) {
        Calendar tody = Calendar.getInstance();
        Calendar cd = Calendar.getInstance();
        String time;
        if (title.repeatEndDate >= title.endDate) {
            cd.setTimeInMillis(title.repeatEndDate);
        } else {
            cd.setTimeInMillis(title.endDate);
        }
        if ((tody.get(Calendar.YEAR) == cd.get(Calendar.YEAR)) && (tody.get(Calendar.DAY_OF_YEAR) == cd.get(Calendar.DAY_OF_YEAR))) {
            time = DateFormatUtils.formatHourMinute(title.endDate);
        } else {
            time = "24:00";
        }
        return time;
    }

    /**
     * cd is reset to startDate before the today test, so startDate alone decides the result: if it
     * falls today its own hour and minute are returned; otherwise the hour and minute of
     * repeatStartDate are returned, whichever of the two dates is later.
     */
    protected String formatStartTime(JsonSchedule title) {
        Calendar tody = Calendar.getInstance();
        Calendar cd = Calendar.getInstance();
        String time;
        if (title.repeatStartDate >= title.startDate) {
            cd.setTimeInMillis(title.repeatStartDate);
            time = DateFormatUtils.formatHourMinute(title.repeatStartDate);
        } else {
            cd.setTimeInMillis(title.startDate);
            time = DateFormatUtils.formatHourMinute(title.repeatStartDate);
        }

        cd.setTimeInMillis(title.startDate);
        if ((tody.get(Calendar.YEAR) == cd.get(Calendar.YEAR)) && (tody.get(Calendar.DAY_OF_YEAR) == cd.get(Calendar.DAY_OF_YEAR))) {
            time = DateFormatUtils.formatHourMinute(title.startDate);
        }

        return time;
    }

    public void setVisitRecord(JsonVisitRecord visitRecord) {
        this.visitRecord = visitRecord;
    }
}
