/*
 * Shows one task loaded from the server, with a paged comment list under it, and lets the user
 * edit the task's fields, status, owner, members, reminder and related business object, or accept,
 * reject, delete or quit it. It overrides hooks of WorkToolDetail. onCreate and onInitData take
 * the task id from the launch intent and build the comment list and comment post requests, and
 * loadData fetches the task itself, whose result TaskDetailCallback handles. The bind methods then
 * fill rows of the inflated detailView from the shared taskDetail; bindEditPencils calls the
 * others in a fixed order. Each edit builds a multipart POST, hands it to startAsync with a
 * callback object that receives this activity, and some edits first change taskDetail locally.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonCommentResult;
import com.quanorel.ingage.app.JsonElement.JsonComments;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonElementObject;
import com.quanorel.ingage.app.JsonElement.JsonFile;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.JsonElement.JsonTaskDetail;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.activity.approval.CommentTextWatcher;
import com.quanorel.ingage.app.activity.rescenter.FileOpener;
import com.quanorel.ingage.app.activity.rescenter.ResourceItemHolder;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.schedule.ScheduleAndTaskMemberEditor;
import com.quanorel.ingage.app.activity.workTools.WorkToolDetail;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.widget.DateTimePicker;
import com.quanorel.ingage.app.widget.DetectViewChange1;
import com.quanorel.ingage.app.widget.LayoutUsers;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringBodyFactory;
import com.quanorel.ingage.core.util.StringUtils;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * the detail page of task
 */
public class TaskDetail extends WorkToolDetail {
      /**
       * Values written into taskDetail.source by setSource; bindBusiness compares the source
       * against string literals with these same values, so a change here has to be made there too.
       */
      public static final String SOURCE_ACCOUNT = "account";
      public static final String SOURCE_OPPORTUNITY = "opportunity";
      public static final String SOURCE_CONTACT = "contact";
      public static final String SOURCE_LEAD = "lead";
      public static final String SOURCE_CAMPAIGN = "campaign";
      public static final String SOURCE_AGENT = "agent";
      public static final String SOURCE_TERMINAL = "terminal";
      private static final String TAG = "TaskDetail";
      /**
       * Read from the launch intent in onCreate (0 when the extra is absent) and used by
       * onInitData to tie both comment requests to this task.
       */
      protected long taskId;
      /**
       * Null until the detail request returns. Apart from updateActionButtons, every method that
       * reads it dereferences it without a check, so none of them may run before the result is
       * bound.
       */
      JsonTaskDetail taskDetail;
      /**
       * Inflated in findViews with no parent; every bind method finds its rows inside this view by
       * id, so the ids in detail_task must match the ones used here.
       */
      View detailView;
      /**
       * Created in onCreate and released in onDestroy; nothing else in this class uses it
       * directly.
       */
      private ImageLoader requestManager;
      /**
       * Kept as a field so the detail request built in loadData outlives that call while
       * startAsync runs it.
       */
      private Request detailRequest;
      private User currentUser;
      private DateTimePicker datePicker;
      /**
       * Assigned only in bindDetails, so it stays null until the task has been bound once.
       */
      View scheduleButton;
      EditText commentInput;
      public static final int TYPE_ZERO = 0;
      public static final int TYPE_ONE = 1;
      public static final int TYPE_TWO = 2;
      /**
       * Starts at TYPE_ZERO; the constants above are only used here and in the atType value set in
       * onCreate.
       */
      int state = TYPE_ZERO;
      /**
       * The same pattern formats the plan date in bindDetails and parses it back in
       * showDatePicker, so the displayed text can round-trip into a Date.
       */
      public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
      boolean pending;
      View emptyView;
      /**
       * Gets one holder per attachment row as bindDetails builds the file list;
       * updateFileSaveStatus walks this list to refresh each row's saved state.
       */
      ArrayList<ResourceItemHolder> fileHolders = new ArrayList<ResourceItemHolder>();
      /**
       * Index into alarm_time_array. It is saved and restored under the key "index", preselected
       * in showAlarmDialog, and converted to seconds by changeReminder.
       */
      int alarmIndex;
      /**
       * Built around this activity when the instance is created.
       */
      Handler handler = new DetailResultHandler(this);
      private boolean ignoreResult = false;
      boolean loading = false;

      @Override
      protected void onCreate(Bundle savedInstanceState) {
            // These fields are set before super.onCreate: loadData reads currentUser's credential
            // and onInitData reads taskId, so both need to be ready before the detail and comment
            // requests are built.
            currentUser = UserPrefs.loadUser();
            requestManager = new ImageLoader();
            requestManager.setTask(new UriImageLoader());
            if (getIntent() != null)
                  taskId = getIntent().getLongExtra("taskId", 0l);
            // Everything below uses views from the layout, so it has to come after the superclass
            // has set up the content view.
            super.onCreate(savedInstanceState);
            // The empty view is set up as a task-deleted placeholder with its explanation line
            // removed, then hidden; the detail content is what shows by default.
            emptyView = findViewById(R.id.no_result);
            ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.no_result_image);
            emptyImage.setImageResource(R.drawable.no_message_picture);
            TextView emptyLabel = (TextView) emptyView.findViewById(R.id.no_result_label);
            emptyLabel.setText(LabelUtils.getTemplateString(this, R.string.task_deleted));
            emptyView.findViewById(R.id.explain).setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            DetectViewChange1 toolDetailView = (DetectViewChange1) findViewById(R.id.tool_detail_view);
            // Gives the scrolling container a listener bound to this activity; findViews also sets
            // a listener on a view with the same id.
            toolDetailView.setListener(new TaskDetailOffsetListener(this));
            // TYPE_TWO is 2, so atType is set to 3 here.
            atType = TYPE_TWO + 1;
      }

      @Override
      public void onDestroy() {
            // The image loader and the adapter are released after the superclass has torn down, so
            // they stay usable for the whole of super.onDestroy.
            super.onDestroy();
            requestManager.release();
            adapter.release();
      }

      @Override
      public void onInitData() {
            // Builds the two comment requests. loadRequest pages the comment list ten at a time,
            // using the page field's value at this moment; secondaryRequest posts a new comment.
            // Both carry systemId 606 and this task's id, so with taskId 42 each URL carries
            // systemItemId=42.
            pageUrl = new Url("/mobile/comment/list.action");
            pageUrl.putInt("size", 10);
            pageUrl.putInt("page", page);
            pageUrl.putInt("systemId", 606);
            pageUrl.putLong("systemItemId", taskId);
            ResponseHandler percentResultParser = new ResponseHandler(JsonComments.class);
            // A fresh user is loaded for its credential rather than reading currentUser; either
            // way the credential comes from UserPrefs.
            loadRequest = new Request(pageUrl, percentResultParser, UserPrefs.loadUser().getCredential(), 1);
            listUrl = new Url("/mobile/comment/add.action");
            listUrl.putInt("systemId", 606);
            listUrl.putLong("systemItemId", taskId);
            // The parser variable is reused for a second handler because posting a comment returns
            // a JsonCommentResult, not a JsonComments page.
            percentResultParser = new ResponseHandler(JsonCommentResult.class);
            secondaryRequest = new Request(listUrl, percentResultParser, UserPrefs.loadUser().getCredential(), 1);
      }

      @Override
      protected void onDataChanged(boolean localOnly) {
            // A local-only change counts as one comment fewer: a count of 3 shows as 2 with no
            // server round trip. The header is then rewritten and hidden once the count reaches 0
            // or below.
            if (localOnly) {
                  taskDetail.commentCount--;
            }
            TextView commentHint = (TextView) detailView.findViewById(R.id.comment_title).findViewById(R.id.account_text);
            // String.replace swaps every "N" in the template, so the template may hold the
            // placeholder N only, as an uppercase N anywhere else would also be replaced by the
            // count.
            commentHint.setText(LabelUtils.getTemplateString(this, R.string.task_comment_count).replace("N", String.valueOf(taskDetail.commentCount)));
            if (taskDetail.commentCount <= 0) {
                  detailView.findViewById(R.id.comment_title).setVisibility(View.GONE);
            } else {
                  detailView.findViewById(R.id.comment_title).setVisibility(View.VISIBLE);
            }
      }

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only a tap past the comment positions starts a load: with 10 comments, position 11
            // qualifies and position 10 does not. The footer must be in state 0, and it moves to
            // state 1 before loadMore, so a second tap during the load does nothing.
            if ((position > comments.size()) && (footerAdapter.getState() == 0)) {
                  footerAdapter.setState(1);
                  loadMore();
            }
      }

      private void sendComment() {
            // add text : intput
            secondaryRequest.entity = new MultipartEntity();
            try {
                  // If the body cannot be encoded, the stack trace is printed and the request
                  // still goes out without a content part.
                  secondaryRequest.entity.addPart("content", StringBodyFactory.createStringBody(commentInput.getText().toString()));
            } catch (final UnsupportedEncodingException e) {
                  e.printStackTrace();
            }
            // The send button is disabled while the post is in flight, so a second tap can't send
            // the same comment twice; CommentPostCallback gets this activity to act on the reply.
            sendButton.setEnabled(false);
            startAsync(R.string.dealing, new IpcResultTask(secondaryRequest), new CommentPostCallback(this, this));
      }

      @Override
      protected void loadData() {
            Url url = new Url("/mobile/task/task-detail.action");
            Intent intent = getIntent();
            // The id is read from the intent again into a local that shadows the taskId field; 0
            // means the extra was missing.
            long taskId = intent.getLongExtra("taskId", 0);
            if (taskId != 0) {
                  url.putLong("taskId", taskId);
                  int type = intent.getIntExtra("type", -1);
                  ResponseHandler percentResultParser = new ResponseHandler(JsonTaskDetail.class);
                  // Uses currentUser, which onCreate loads before super.onCreate, for the
                  // credential.
                  detailRequest = new Request(url, percentResultParser, currentUser.getCredential(), 1);
                  // TaskDetailCallback receives the parsed JsonTaskDetail; the bind methods below
                  // need that result before they can run.
                  startAsync(R.string.waiting, new IpcResultTask(detailRequest), new TaskDetailCallback(this, this));
            } else {
                  LabelUtils.makeResToast(this, R.string.connect_err, Toast.LENGTH_SHORT).show();
            }
      }

      @Override
      protected void findViews() {
            // The detail layout is only inflated here, not attached; its rows are filled once the
            // task arrives.
            detailView = View.inflate(this, R.layout.detail_task, null);
            listView = (ListView) findViewById(R.id.listView);
            sendButton = (ImageView) findViewById(R.id.button_message);
            // The send button starts disabled with the pressed image; CommentTextWatcher is given
            // this activity to react to typing in the comment box.
            sendButton.setEnabled(false);
            sendButton.setImageResource(R.drawable.object_btn_send_pressed);
            sendButton.setOnClickListener(this);
            commentInput = (EditText) findViewById(R.id.message_content);
            commentInput.addTextChangedListener(new CommentTextWatcher(this));
            listView.setOnItemClickListener(this);
            // The at button opens a user picker; its result comes back in onActivityResult under
            // request code 7 and is inserted into the comment box as mentions.
            findViewById(R.id.at).setOnClickListener(new AtSelectClickListener(this));
            // This local shadows the detailView field: it is the scrolling container from the
            // activity layout, not the inflated task layout.
            DetectViewChange1 detailView = (DetectViewChange1) findViewById(R.id.tool_detail_view);
            detailView.setListener(new ScrollPositionListener(this));
      }

      /**
       * This needs bindDetails to have run first. The typeThree branch uses scheduleButton, which
       * is only assigned there.
       */
      final void updateActionButtons() {
            // Calling this before the task has loaded does nothing. The owner of a STATE_THREE
            // task gets the accept bar and loses the comment footer; in both other branches the
            // creator row and footer are shown and the accept bar hidden.
            if (taskDetail != null) {
                  if ((taskDetail.getStatus() == EntityHelper.STATE_THREE) && UserPrefs.loadUser().getUid().equals(taskDetail.getOwner().uid)) {
                        scheduleButton.setVisibility(View.VISIBLE);
                        acceptLayout.setVisibility(View.VISIBLE);
                        footerLayout.setVisibility(View.GONE);
                  } else if ((taskDetail.getStatus() == EntityHelper.STATE_FOUR) && UserPrefs.loadUser().getUid().equals(taskDetail.getCreatedBy().uid)) {
                        acceptLayout.setVisibility(View.GONE);
                        detailView.findViewById(R.id.layout_creator).setVisibility(View.VISIBLE);
                        footerLayout.setVisibility(View.VISIBLE);
                  } else {
                        acceptLayout.setVisibility(View.GONE);
                        detailView.findViewById(R.id.layout_creator).setVisibility(View.VISIBLE);
                        footerLayout.setVisibility(View.VISIBLE);
                  }
            }
      }

      @Override
      protected void onPrepare() {
            // The back button routes to onClick, whose R.id.back case finishes the activity.
            TextView title = (TextView) findViewById(R.id.title);
            title.setText(LabelUtils.getTemplateString(this, R.string.task_detail));
            findViewById(R.id.back).setOnClickListener(this);
      }

      final void bindOwner() {
            ArrayList<JsonUser> users = new ArrayList<JsonUser>();
            // The owner row always holds exactly one user, from getOwner().
            users.add(taskDetail.getOwner());
            // The row shows avatars from the adapter, so the plain text value next to them is
            // hidden.
            LayoutUsers layoutUsers = ((LayoutUsers) detailView.findViewById(R.id.layout_owner).findViewById(R.id.users));
            layoutUsers.populateGrid(users, adapter);
            TextView value = (TextView) detailView.findViewById(R.id.layout_owner).findViewById(R.id.info_value);
            value.setVisibility(View.GONE);
            TextView key = (TextView) detailView.findViewById(R.id.layout_owner).findViewById(R.id.info_key);
            key.setText(LabelUtils.getTemplateString(this, R.string.task_detail_text_owner));
            // The owner row is made clickable through a listener bound to this activity; the owner
            // pencil that bindEditPencils wires is a separate view.
            detailView.findViewById(R.id.layout_owner).setOnClickListener(new DetailBlankClickListener(this));
      }

      private void bindParticipants() {
            // users and originalUsers come from two getMembers calls. The owner and creator
            // removals below change originalUsers, and they reach the grid through users only if
            // getMembers returns the same list both times.
            ArrayList<JsonUser> users = taskDetail.getMembers();
            List<JsonUser> originalUsers = taskDetail.getMembers();
            if (originalUsers != null) {
                  // Removes the first member whose uid matches the owner. The break is needed
                  // because removing inside a for-each loop and then continuing would throw
                  // ConcurrentModificationException. For members A (owner), B, C (creator), this
                  // loop leaves B, C.
                  for (JsonUser user : originalUsers) {
                        if ((user.uid != null) && (taskDetail.owner != null) && user.uid.equals(taskDetail.owner.uid)) {
                              originalUsers.remove(user);
                              break;
                        }
                  }
                  // Same removal for the creator, so the example list ends as just B; a member
                  // with a null uid is never removed.
                  for (JsonUser user : originalUsers) {
                        if ((user.uid != null) && (taskDetail.getCreatedBy() != null) && user.uid.equals(taskDetail.getCreatedBy().uid)) {
                              originalUsers.remove(user);
                              break;
                        }
                  }
            }
            LayoutUsers layoutUsers = ((LayoutUsers) detailView.findViewById(R.id.layout_participate).findViewById(R.id.users));
            // Right padding of dp_43 and a wrap-content height let the member grid grow to as many
            // rows as it needs.
            layoutUsers.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_43), 0);
            ViewGroup.LayoutParams params = layoutUsers.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutUsers.setLayoutParams(params);
            layoutUsers.populateGrid(users, adapter);
            TextView value = (TextView) detailView.findViewById(R.id.layout_participate).findViewById(R.id.info_value);
            TextView key = (TextView) detailView.findViewById(R.id.layout_participate).findViewById(R.id.info_key);
            key.setText(LabelUtils.getTemplateString(this, R.string.task_detail_text_participate));
            // With no members, the text value is shown in place of the avatar grid, and the grid
            // is hidden.
            if ((users == null) || users.isEmpty()) {
                  value.setVisibility(View.VISIBLE);
                  detailView.findViewById(R.id.layout_participate).findViewById(R.id.users).setVisibility(View.GONE);
            } else {
                  value.setVisibility(View.GONE);
                  detailView.findViewById(R.id.layout_participate).findViewById(R.id.users).setVisibility(View.VISIBLE);
            }
            detailView.findViewById(R.id.layout_participate).setOnClickListener(new DetailPlaceholderClickListener(this));
      }

      public void bindCreatorAndName() {
            // The name row's listener set here is replaced later in this method, because a view
            // keeps only its last click listener.
            detailView.findViewById(R.id.layout_name).setOnClickListener(new NoOpDetailClickListener(this));
            detailView.findViewById(R.id.layout_creator).setOnClickListener(new CreatorNoopClickListener(this));
            TextView createDate = (TextView) detailView.findViewById(R.id.layout_creator).findViewById(R.id.account_text);
            // The template's NAME and DATE placeholders are filled with the creator's name and a
            // short year-month-day form of createAt.
            createDate.setText(LabelUtils.getTemplateString(this, R.string.task_date_and_creator).replace("NAME", taskDetail.getCreatedBy().name)
                  .replace("DATE", DateFormatUtils.formatShortYmd(taskDetail.createAt)));
            // Same three-way split as updateActionButtons, and it also wires the buttons. The
            // owner of a STATE_THREE task gets accept, reject and comment buttons, and the creator
            // row is hidden. The creator of a STATE_FOUR task sees the rejection dialog each time
            // this runs.
            if ((taskDetail.getStatus() == EntityHelper.STATE_THREE) && UserPrefs.loadUser().getUid().equals(taskDetail.getOwner().uid)) {
                  acceptLayout.setVisibility(View.VISIBLE);
                  footerLayout.setVisibility(View.GONE);
                  detailView.findViewById(R.id.layout_creator).setVisibility(View.GONE);
                  acceptLayout.findViewById(R.id.btn_accept).setOnClickListener(new DetailAcceptClickListener(this));
                  Button acceptButton = (Button) acceptLayout.findViewById(R.id.btn_accept);
                  // The accept button's text is set from a resource after its listener, so the
                  // same button is both relabelled and wired.
                  acceptButton.setText(R.string.task_detail_accept);
                  acceptLayout.findViewById(R.id.btn_reject).setOnClickListener(new DetailRejectClickListener(this));
                  acceptLayout.findViewById(R.id.btn_comment).setOnClickListener(new DetailEditFocusClickListener(this));
            } else if ((taskDetail.getStatus() == EntityHelper.STATE_FOUR) && UserPrefs.loadUser().getUid().equals(taskDetail.getCreatedBy().uid)) {
                  acceptLayout.setVisibility(View.GONE);
                  detailView.findViewById(R.id.layout_creator).setVisibility(View.VISIBLE);
                  footerLayout.setVisibility(View.VISIBLE);
                  showRejectedWarning();
            } else {
                  acceptLayout.setVisibility(View.GONE);
                  detailView.findViewById(R.id.layout_creator).setVisibility(View.VISIBLE);
                  footerLayout.setVisibility(View.VISIBLE);
            }
            TextView value = (TextView) detailView.findViewById(R.id.layout_name).findViewById(R.id.info_value);
            TextView key = (TextView) detailView.findViewById(R.id.layout_name).findViewById(R.id.info_key);
            key.setText(LabelUtils.getTemplateString(this, R.string.task_info_name));
            // This listener replaces the one set on the name row at the top of the method.
            detailView.findViewById(R.id.layout_name).setOnClickListener(new NoOpDetailClickListenerThree(this));
            value.setText(taskDetail.getName());
      }

      public void showRejectedWarning() {
            // The title names the current owner and the message appends rejectReason to a label;
            // string concatenation turns a null reason into the text "null". Both dialog actions
            // get listeners bound to this activity.
            UiHelper.showTwoButtonCallbackDialog(this, LabelUtils.getTemplateString(this, R.string.task_waring_rejected).replace("NAME", taskDetail.getOwner().name),
                  LabelUtils.getTemplateString(this, R.string.task_rejected_reason) + taskDetail.rejectReason, LabelUtils.getTemplateString(this, R.string.task_to_others),
                  LabelUtils.getTemplateString(this, R.string.delete_this_task), new DetailDeleteTaskClickListener(this), new ColleagueSelectClickListener(this));
      }

      /**
       * Binds the description, related object, plan date, reminder, attachments, comment count,
       * status icon and title bar button. It is also the only place scheduleButton is assigned, so
       * updateActionButtons depends on it having run.
       */
      public void bindDetails() {
            TextView value = (TextView) detailView.findViewById(R.id.layout_description).findViewById(R.id.info_value);
            value.setText(taskDetail.getDescription());
            TextView key = (TextView) detailView.findViewById(R.id.layout_description).findViewById(R.id.info_key);
            key.setText(LabelUtils.getTemplateString(this, R.string.task_detail_description));
            detailView.findViewById(R.id.layout_description).setOnClickListener(new DescriptionNoopClickListener(this));
            // The related-object row is filled by bindBusiness partway through, between the
            // description and the plan date.
            bindBusiness();
            value = (TextView) detailView.findViewById(R.id.layout_plan_date).findViewById(R.id.info_value);
            // getDate is treated as epoch milliseconds and shown with DATE_FORMAT; showDatePicker
            // parses this same text back.
            value.setText(DATE_FORMAT.format(new Date(taskDetail.getDate())));
            key = (TextView) detailView.findViewById(R.id.layout_plan_date).findViewById(R.id.info_key);
            key.setText(LabelUtils.getTemplateString(this, R.string.task_detail_text_plan_date));
            detailView.findViewById(R.id.layout_plan_date).setOnClickListener(new PlanDateNoopClickListener(this));
            String[] timeArray = getResources().getStringArray(R.array.alarm_time_array);
            // toAlarmIndex maps the stored lead time to a position in alarm_time_array. Index 0 or
            // below shows empty text, and index 2 shows timeArray[2]. The alarmIndex field is not
            // updated here.
            int index = CreateTask.toAlarmIndex(taskDetail.getAhead_time());
            value = (TextView) detailView.findViewById(R.id.layout_plan_date_alarm).findViewById(R.id.info_value);
            String alarmString = index > 0 ? timeArray[index] : "";
            value.setText(alarmString);
            key = (TextView) detailView.findViewById(R.id.layout_plan_date_alarm).findViewById(R.id.info_key);
            key.setText(LabelUtils.getTemplateString(this, R.string.task_detail_text_plan_date_alarm));
            detailView.findViewById(R.id.layout_plan_date_alarm).setOnClickListener(new AlarmNoopClickListener(this));
            View bottomLine = detailView.findViewById(R.id.layout_plan_date_alarm).findViewById(R.id.bottom_line);
            // The reminder row is the last row of its group, so its divider is hidden.
            bottomLine.setVisibility(View.GONE);
            TextView fileHint = (TextView) detailView.findViewById(R.id.file_title).findViewById(R.id.account_text);
            // getFiles() is read with no null check, so the parsed task must always carry a list,
            // even an empty one, for this to bind.
            fileHint.setText(LabelUtils.getTemplateString(this, R.string.task_file_count).replace("N", String.valueOf(taskDetail.getFiles().size())));
            if (taskDetail.getFiles().size() <= 0) {
                  detailView.findViewById(R.id.file_title).setVisibility(View.GONE);
            } else {
                  detailView.findViewById(R.id.file_title).setVisibility(View.VISIBLE);
                  LinearLayout attachmentLayout = (LinearLayout) detailView.findViewById(R.id.layout_files);
                  View lastView = null;
                  // Each file is converted to a JsonResource, given its own inflated row and
                  // holder, and added to the layout in list order. The holder is appended to
                  // fileHolders so later save-status refreshes reach it, and the size label is
                  // hidden after binding.
                  for (JsonFile file : taskDetail.getFiles()) {
                        JsonResource item = JsonResource.getFromFile(file);
                        lastView = View.inflate(this, R.layout.list_res_inner, null);
                        ResourceItemHolder holder = new ResourceItemHolder(this, lastView);
                        fileHolders.add(holder);
                        holder.bind(item);
                        holder.size.setVisibility(View.GONE);
                        attachmentLayout.addView(lastView);
                  }
                  // Only the divider of the final attachment row is hidden, so rows are separated
                  // but nothing is drawn under the last one.
                  if (lastView != null) {
                        View lastLine = lastView.findViewById(R.id.file_content).findViewById(R.id.bottom_line);
                        lastLine.setVisibility(View.GONE);
                  }
                  // Refreshes the saved state right after the rows are built instead of waiting
                  // for the next onResume.
                  updateFileSaveStatus();
            }
            TextView commentHint = (TextView) detailView.findViewById(R.id.comment_title).findViewById(R.id.account_text);
            commentHint.setText(LabelUtils.getTemplateString(this, R.string.task_comment_count).replace("N", String.valueOf(taskDetail.commentCount)));
            if (taskDetail.commentCount <= 0) {
                  detailView.findViewById(R.id.comment_title).setVisibility(View.GONE);
            } else {
                  detailView.findViewById(R.id.comment_title).setVisibility(View.VISIBLE);
            }
            // The status icon is live only when the task can be modified and is neither STATE_FOUR
            // nor STATE_THREE. For example, a modifiable STATE_TWO task gets the finished icon
            // with a toggle listener, while a STATE_THREE task gets the disabled not-finished icon
            // and no listener.
            boolean normal = ((taskDetail.canModify() && (taskDetail.getStatus() != EntityHelper.STATE_FOUR)) && (taskDetail.getStatus() != EntityHelper.STATE_THREE));
            // scheduleButton is wired and then shown only for a task that canAccept.
            scheduleButton = detailView.findViewById(R.id.go_schedule);
            scheduleButton.setOnClickListener(new ScheduleOpenClickListener(this));
            if (taskDetail.canAccept()) {
                  scheduleButton.setVisibility(View.VISIBLE);
            } else {
                  scheduleButton.setVisibility(View.GONE);
            }
            ImageView image = (ImageView) detailView.findViewById(R.id.task_status);
            if (!normal) {
                  if (taskDetail.getStatus() == EntityHelper.STATE_TWO) {
                        image.setImageResource(R.drawable.task_finished_disable);
                  } else {
                        image.setImageResource(R.drawable.task_not_finished_disable);
                  }
            } else {
                  if (taskDetail.getStatus() == EntityHelper.STATE_TWO) {
                        image.setImageResource(R.drawable.task_finished);
                  } else {
                        image.setImageResource(R.drawable.task_not_finished);
                  }
                  image.setOnClickListener(new DetailStatusToggleClickListener(this));
            }
            // The title bar confirm button starts hidden. Delete takes precedence over quit, the
            // same order confirmDeleteOrQuit uses, and the listener is attached even when neither
            // applies and the button stays hidden.
            TextView saveButton = (TextView) findViewById(R.id.confirm);
            saveButton.setVisibility(View.GONE);
            if (taskDetail.canDelete()) {
                  saveButton.setVisibility(View.VISIBLE);
                  saveButton.setText(LabelUtils.getLabelFromApp(R.string.delete));
            } else if (taskDetail.canQuit()) {
                  saveButton.setVisibility(View.VISIBLE);
                  saveButton.setText(LabelUtils.getLabelFromApp(R.string.quit));
            }
            saveButton.setOnClickListener(new DetailMenuClickListener(this));
      }

      private void resetFileList(boolean source) {
            // Empties the comment list and sets the footer to state 2, in which onItemClick no
            // longer starts loads, then shows the attachment layout.
            comments.clear();
            footerAdapter.notifyDataSetChanged();
            footerAdapter.setState(2);
            detailView.findViewById(R.id.layout_files).setVisibility(View.VISIBLE);
      }

      protected void bindEditPencils() {
            // When the current user owns a task in STATE_FOUR, a toast is shown and the activity
            // is asked to finish; finish() does not return from this method, so the bindings below
            // still run.
            if (UserPrefs.loadUser().getUid().equals(taskDetail.owner.uid) && (taskDetail.getStatus() == EntityHelper.STATE_FOUR)) {
                  LabelUtils.makeResToast(this, R.string.task_rejected, Toast.LENGTH_SHORT).show();
                  finish();
            }
            View pencil = detailView.findViewById(R.id.layout_owner).findViewById(R.id.pencil);
            // Each pencil gets its listener whether or not it is shown; only its visibility
            // depends on the task's permission flags.
            pencil.setOnClickListener(new ChangeOwnerClickListener(this));
            if (taskDetail.canChangeOwner()) {
                  pencil.setVisibility(View.VISIBLE);
            } else {
                  pencil.setVisibility(View.GONE);
            }
            pencil = detailView.findViewById(R.id.layout_business).findViewById(R.id.pencil);
            pencil.setOnClickListener(new DetailBusinessClickListener(this));
            // The related-object pencil shows only for a modifiable task with no related object
            // yet (sourceId 0 or below). bindBusiness, run later through bindDetails, also hides
            // it when a source name exists.
            if (taskDetail.canModify() && (taskDetail.getSourceId() <= 0)) {
                  pencil.setVisibility(View.VISIBLE);
            } else {
                  pencil.setVisibility(View.GONE);
            }
            pencil = detailView.findViewById(R.id.layout_participate).findViewById(R.id.pencil);
            pencil.setOnClickListener(new DetailMembersClickListener(this));
            if (taskDetail.canModify()) {
                  pencil.setVisibility(View.VISIBLE);
            } else {
                  pencil.setVisibility(View.GONE);
            }
            pencil = detailView.findViewById(R.id.layout_plan_date_alarm).findViewById(R.id.pencil);
            pencil.setOnClickListener(new DetailAlarmClickListener(this));
            // The reminder has its own permission, canModifyAlarm, separate from canModify, which
            // governs the plan date, members, description and name pencils.
            if (taskDetail.canModifyAlarm()) {
                  pencil.setVisibility(View.VISIBLE);
            } else {
                  pencil.setVisibility(View.GONE);
            }
            pencil = detailView.findViewById(R.id.layout_plan_date).findViewById(R.id.pencil);
            pencil.setOnClickListener(new DetailPlanDateClickListener(this));
            if (taskDetail.canModify()) {
                  pencil.setVisibility(View.VISIBLE);
            } else {
                  pencil.setVisibility(View.GONE);
            }
            pencil = detailView.findViewById(R.id.layout_description).findViewById(R.id.pencil);
            pencil.setOnClickListener(new TaskDescriptionEditClickListener(this));
            if (taskDetail.canModify()) {
                  pencil.setVisibility(View.VISIBLE);
            } else {
                  pencil.setVisibility(View.GONE);
            }
            pencil = detailView.findViewById(R.id.layout_name).findViewById(R.id.pencil);
            pencil.setOnClickListener(new TaskNameEditClickListener(this));
            if (taskDetail.canModify()) {
                  pencil.setVisibility(View.VISIBLE);
            } else {
                  pencil.setVisibility(View.GONE);
            }
            // The order matters: the pencils are set first so bindBusiness can override the
            // business pencil, and bindDetails runs last because it assigns scheduleButton, which
            // updateActionButtons needs.
            bindParticipants();
            bindOwner();
            bindCreatorAndName();
            bindDetails();
      }

      @Override
      public void onClick(View v) {
            // Every click is reported to the tracing agent before it is handled.
            NBSEventTrace.onClickEvent(v);
            switch (v.getId()) {
            case R.id.status:
                  // A status click toggles only for a modifiable task not in STATE_FOUR; otherwise
                  // it is ignored.
                  if (taskDetail.canModify() && (taskDetail.getStatus() != EntityHelper.STATE_FOUR))
                        toggleStatus();
                  break;
            case R.id.back:
                  goBack();
                  break;
            case R.id.button_message:
                  // Whitespace-only text counts as empty, so "   " gets the empty-comment toast
                  // and sends nothing.
                  if (TextUtils.isEmpty(commentInput.getText().toString().trim())) {
                        LabelUtils.makeResToast(this, R.string.comment_empty, Toast.LENGTH_SHORT).show();
                  } else {
                        AnalyticsEvents.trackEvent(this, "event_task_comment");
                        sendComment();
                        // After sending, the owner of a STATE_THREE task gets the accept bar back
                        // in place of the comment footer.
                        if ((taskDetail.getStatus() == EntityHelper.STATE_THREE) && UserPrefs.loadUser().getUid().equals(taskDetail.getOwner().uid)) {
                              acceptLayout.setVisibility(View.VISIBLE);
                              footerLayout.setVisibility(View.GONE);
                        }
                  }
                  break;
            case R.id.button:
                  openEditTask();
                  break;
            }
      }

      @Override
      public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Only alarmIndex is stored by this class; on restore, Bundle.getInt returns 0 if the
            // key is missing.
            outState.putInt("index", alarmIndex);
      }

      @Override
      public void onRestoreInstanceState(Bundle state) {
            super.onRestoreInstanceState(state);
            alarmIndex = state.getInt("index");
      }

      final void showAlarmDialog() {
            String[] alarms = LabelUtils.getLabelArray(this, R.array.alarm_time_array);
            // The dialog preselects alarmIndex. TaskOptionClickListener receives the label array
            // so it can report the chosen label along with its position.
            Dialog dialog = new AlertDialog.Builder(this).setTitle(R.string.task_detail_text_plan_date_alarm).setSingleChoiceItems(alarms, alarmIndex, new TaskOptionClickListener(this, alarms))
                  .create();
            dialog.show();
      }

      void changeReminder(String[] alarms, int position) {
            // The seconds sent come from alarmIndex, not from position, so the chosen index must
            // already be in alarmIndex before this is called; position and the labels only go to
            // PlanDateAlarmCallback.
            Url url = new Url("/mobile/task/change-reminder.action");
            MultipartEntity body = new MultipartEntity();
            try {
                  body.addPart("taskId", StringBodyFactory.createStringBody("" + taskDetail.getId()));
                  body.addPart("time", StringBodyFactory.createStringBody("" + CreateTask.toAlarmSeconds(alarmIndex)));
            } catch (final UnsupportedEncodingException e) {
                  DebugLog.logErrorWithThrowable(TAG, e.getMessage(), e);
            }
            ResponseHandler actionResultParser = new ResponseHandler(JsonActionResult.class);
            // Action requests pass 0 as the last Request argument, where the comment and detail
            // requests pass 1.
            Request request = new Request(url, actionResultParser, UserPrefs.loadUser().getCredential(), 0);
            request.entity = body;
            startAsync(R.string.waiting, new IpcResultTask(request), new PlanDateAlarmCallback(this, this, position, alarms));
      }

      final void runInBackground() {
            // AlarmSaveRunnable runs on a new thread, off the main thread, each time this is
            // called.
            Thread thread = new Thread(new AlarmSaveRunnable(this));
            thread.start();
      }

      final void showDatePicker() {
            // The picker and its dialog are built on first use and reused afterwards, so
            // PlanDateChangeListener is attached only once.
            if (datePicker == null) {
                  datePicker = new DateTimePicker(this);
                  datePicker.createDialog(new PlanDateChangeListener(this));
            }
            Date d = null;
            if (StringUtils.isNotEmpty(((TextView) detailView.findViewById(R.id.layout_plan_date).findViewById(R.id.info_value)).getText().toString())) {
                  // If the shown text does not parse, d stays null and the picker is opened with
                  // null.
                  try {
                        d = DATE_FORMAT.parse(((TextView) detailView.findViewById(R.id.layout_plan_date).findViewById(R.id.info_value)).getText().toString());
                  } catch (ParseException e) {
                  }
            } else {
                  // With no plan date shown, the picker starts at the next full hour: at 14:37 it
                  // opens at 15:00. At 23:xx the hour becomes 24, which the lenient Calendar rolls
                  // to 00:00 of the next day. Seconds and milliseconds are left as they are.
                  Calendar calendar = Calendar.getInstance();
                  calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + 1);
                  calendar.set(Calendar.MINUTE, 0);
                  d = calendar.getTime();
            }
            datePicker.showWithDate(d);
      }

      final void openRelatedChooser() {
            Intent intent = new Intent(this, ChooseObject.class);
            intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.task_related));
            // Request code 25 brings the choice back to onActivityResult, which may reopen this
            // chooser for a second step.
            startActivityForResult(intent, 25);
      }

      void noop() {
      }

      final void openMemberEditor() {
            // Only the uids of the creator and owner are copied into new JsonUser objects, so the
            // editor receives ids and no names. Both are listed as users that must not be
            // selected, and the must-select list is empty.
            Intent memberIntent = new Intent(this, ScheduleAndTaskMemberEditor.class);
            JsonUser creator = new JsonUser();
            creator.uid = taskDetail.getCreatedBy().uid;
            memberIntent.putExtra("user", creator);
            JsonUser owner = new JsonUser();
            owner.uid = taskDetail.getOwner().uid;
            memberIntent.putExtra("in_charge", owner);
            memberIntent.putExtra("members", taskDetail.getMembers());
            memberIntent.putExtra("task_id", taskDetail.getId());
            memberIntent.putExtra("mustSelectUsers", new ArrayList<JsonUser>());
            ArrayList<JsonUser> others = new ArrayList<JsonUser>();
            others.add(creator);
            others.add(owner);
            memberIntent.putExtra("shouldNotSelectUsers", others);
            memberIntent.putExtra("title", LabelUtils.getTemplateString(this, R.string.task_edit_members));
            // Request code 11 returns the edited member list, which onActivityResult stores on
            // taskDetail before rebinding the participant row.
            startActivityForResult(memberIntent, 11);
      }

      @SuppressWarnings("unchecked")
      @Override
      protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
            // Only RESULT_OK is handled. super.onActivityResult runs after the switch for every
            // result, except when case 28 returns early.
            if (resultCode == RESULT_OK) {
                  switch (requestCode) {
                  case 25:
                        JsonElement element = (JsonElement) data.getParcelableExtra("chosen_object");
                        // Choosing related objects takes two steps. A category object with id 1,
                        // 2, 3, 4, 5, 7 or 8 reopens the chooser under code 25 with its title and
                        // the matching search URL, so id 3 searches contacts; any other id does
                        // nothing. A concrete record arriving under code 25 takes the else branch.
                        if (element instanceof JsonElementObject) {
                              JsonElementObject object = (JsonElementObject) element;
                              if (object.id == 1L) {
                                    Intent intent = new Intent(this, ChooseObject.class);
                                    intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.menu_account));
                                    intent.putExtra("value", getSourceSearchUrl(object.id));
                                    startActivityForResult(intent, 25);
                              } else if (object.id == 3L) {
                                    Intent intent = new Intent(this, ChooseObject.class);
                                    intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.contact));
                                    intent.putExtra("value", getSourceSearchUrl(object.id));
                                    startActivityForResult(intent, 25);
                              } else if (object.id == 2L) {
                                    Intent intent = new Intent(this, ChooseObject.class);
                                    intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.menu_sales_opportunity));
                                    intent.putExtra("value", getSourceSearchUrl(object.id));
                                    startActivityForResult(intent, 25);
                              } else if (object.id == 4L) {
                                    Intent intent = new Intent(this, ChooseObject.class);
                                    intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.lead));
                                    intent.putExtra("value", getSourceSearchUrl(object.id));
                                    startActivityForResult(intent, 25);
                              } else if (object.id == 5L) {
                                    Intent intent = new Intent(this, ChooseObject.class);
                                    intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.market));
                                    intent.putExtra("value", getSourceSearchUrl(object.id));
                                    startActivityForResult(intent, 25);
                              } else if (object.id == 7L) {
                                    Intent intent = new Intent(this, ChooseObject.class);
                                    intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.agent));
                                    intent.putExtra("value", getSourceSearchUrl(object.id));
                                    startActivityForResult(intent, 25);
                              } else if (object.id == 8L) {
                                    Intent intent = new Intent(this, ChooseObject.class);
                                    intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.terminal));
                                    intent.putExtra("value", getSourceSearchUrl(object.id));
                                    startActivityForResult(intent, 25);
                              }
                        } else {
                              // The local fields change before the server confirms, so the row
                              // reflects the choice even while the update is still pending.
                              setSource(element);
                              updateTask(taskDetail.getId(), null, null, element);
                        }
                        break;
                  case 26:
                        String title = data.getStringExtra("value");
                        // The returned value is sent as the new title; updateTask treats a null or
                        // empty title as absent.
                        updateTask(taskDetail.getId(), title, null, null);
                        break;
                  case 27:
                        String description = data.getStringExtra("value");
                        // An empty description still produces a request, because updateTask then
                        // sends descr as an empty string.
                        updateTask(taskDetail.getId(), null, description, null);
                        break;
                  case 28:
                        if (data.hasExtra("user")) {
                              JsonUser user = data.getParcelableExtra("user");
                              if (user != null) {
                                    // When the creator is already the owner and the same user is
                                    // picked again, nothing is sent. This return also skips
                                    // setResult and super.onActivityResult.
                                    if (taskDetail.getCreatedBy().uid.equals(taskDetail.owner.uid) && user.uid.equals(taskDetail.owner.uid)) {
                                          return;
                                    }
                                    // Outside STATE_FOUR the owner is changed at once. A rejected
                                    // task first asks for confirmation, and
                                    // DialogUserPickClickListener gets the picked user and the
                                    // dialog to continue.
                                    if (taskDetail.getStatus() != EntityHelper.STATE_FOUR) {
                                          changeOwner(taskDetail.getId(), user, false);
                                    } else {
                                          final Dialog dialog = new Dialog(this, R.style.dialogNoBack);
                                          dialog.setContentView(R.layout.reject_dialog);
                                          View dialogView = dialog.findViewById(R.id.dialog);
                                          LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialogView.getLayoutParams();
                                          int width = getWindowManager().getDefaultDisplay().getWidth();
                                          // The dialog takes 90% of the screen width: on a 1080 px
                                          // display that is 1080 - 108 = 972 px.
                                          params.width = width - (width / 10);
                                          dialogView.setLayoutParams(params);
                                          ((EditText) dialog.findViewById(R.id.content)).setVisibility(View.GONE);
                                          dialog.findViewById(R.id.message).setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_37));
                                          TextView hint = (TextView) dialog.findViewById(R.id.title);
                                          hint.setText(LabelUtils.getTemplateString(this, R.string.task_reassign));
                                          TextView warnMessage = (TextView) dialog.findViewById(R.id.message);
                                          warnMessage.setText(LabelUtils.getTemplateString(this, R.string.task_reassign_to).replace("NAME", user.name));
                                          dialog.findViewById(R.id.cancel).setOnClickListener(new DialogDismissClickListener(this, dialog));
                                          TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
                                          confirm.setText(LabelUtils.getTemplateString(this, R.string.confirm));
                                          dialog.findViewById(R.id.confirm).setOnClickListener(new DialogUserPickClickListener(this, user, dialog));
                                          dialog.show();
                                    }
                              }
                              // setResult runs whenever the user extra is present, before any
                              // owner change request has finished.
                              setResult(RESULT_OK);
                        }
                        break;
                  case 11:
                        List<JsonUser> members = data.getParcelableArrayListExtra("members");
                        // The cast is unchecked; the editor has to return an ArrayList under
                        // "members", or the cast fails.
                        taskDetail.setMembers((ArrayList<JsonUser>) members);
                        bindParticipants();
                        break;
                  case 7:
                        // Picked users are inserted into the comment box as mentions; a missing
                        // list leaves the box as it is.
                        if (data != null) {
                              List<JsonUser> users = data.getParcelableArrayListExtra("members");
                              if (users != null) {
                                    UiHelper.insertAtMentions(this, users, commentInput);
                              }
                        }
                        break;
                  }
            }
            super.onActivityResult(requestCode, resultCode, data);
      }

      public void bindBusiness() {
            TextView key = (TextView) detailView.findViewById(R.id.layout_business).findViewById(R.id.info_key);
            // Each known source sets the row key and a value of the form label-dash-name, so a
            // contact named X shows the contact label, a dash, then X. An unknown or null source
            // leaves the value text as it was.
            if ("account".equals(taskDetail.getSource())) {
                  key.setText(LabelUtils.getTemplateString(this, R.string.menu_account));
                  ((TextView) detailView.findViewById(R.id.layout_business).findViewById(R.id.info_value)).setText(LabelUtils.getTemplateString(this, R.string.account) + "-"
                        + taskDetail.getSourceName());
            } else if ("contact".equals(taskDetail.getSource())) {
                  key.setText(LabelUtils.getTemplateString(this, R.string.contact));
                  ((TextView) detailView.findViewById(R.id.layout_business).findViewById(R.id.info_value)).setText(LabelUtils.getTemplateString(this, R.string.contact) + "-"
                        + taskDetail.getSourceName());
            } else if ("opportunity".equals(taskDetail.getSource())) {
                  key.setText(LabelUtils.getTemplateString(this, R.string.opportunity));
                  ((TextView) detailView.findViewById(R.id.layout_business).findViewById(R.id.info_value)).setText(LabelUtils.getTemplateString(this, R.string.opportunity) + "-"
                        + taskDetail.getSourceName());
            } else if ("lead".equals(taskDetail.getSource())) {
                  key.setText(LabelUtils.getTemplateString(this, R.string.lead));
                  ((TextView) detailView.findViewById(R.id.layout_business).findViewById(R.id.info_value)).setText(LabelUtils.getTemplateString(this, R.string.lead) + "-"
                        + taskDetail.getSourceName());
            } else if ("campaign".equals(taskDetail.getSource())) {
                  key.setText(LabelUtils.getTemplateString(this, R.string.market));
                  ((TextView) detailView.findViewById(R.id.layout_business).findViewById(R.id.info_value)).setText(LabelUtils.getTemplateString(this, R.string.market) + "-"
                        + taskDetail.getSourceName());
            } else if ("agent".equals(taskDetail.getSource())) {
                  key.setText(LabelUtils.getTemplateString(this, R.string.agent));
                  ((TextView) detailView.findViewById(R.id.layout_business).findViewById(R.id.info_value)).setText(LabelUtils.getTemplateString(this, R.string.agent) + "-"
                        + taskDetail.getSourceName());
            } else if ("terminal".equals(taskDetail.getSource())) {
                  key.setText(LabelUtils.getTemplateString(this, R.string.terminal));
                  ((TextView) detailView.findViewById(R.id.layout_business).findViewById(R.id.info_value)).setText(LabelUtils.getTemplateString(this, R.string.terminal) + "-"
                        + taskDetail.getSourceName());
            }
            // The arrow shows only when a related object name exists; the pencil is hidden in that
            // same case, so a task keeps its related object once set.
            if (!TextUtils.isEmpty(taskDetail.getSourceName())) {
                  detailView.findViewById(R.id.layout_business).findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
            }
            key = (TextView) detailView.findViewById(R.id.layout_business).findViewById(R.id.info_key);
            // This overwrites the key set by the branches above, so the key ends up as the
            // task_related label whichever source matched.
            key.setText(LabelUtils.getTemplateString(this, R.string.task_related));
            detailView.findViewById(R.id.layout_business).setOnClickListener(new BusinessNoopClickListener(this));
            if (!TextUtils.isEmpty(taskDetail.getSourceName())) {
                  detailView.findViewById(R.id.layout_business).findViewById(R.id.pencil).setVisibility(View.GONE);
            }
            // This listener replaces the BusinessNoopClickListener set a few steps earlier.
            detailView.findViewById(R.id.layout_business).setOnClickListener(new TaskSourceClickListener(this));
      }

      public void setSource(JsonElement element) {
            // Copies the source kind, id and name from a chosen record into taskDetail so
            // bindBusiness can show it without reloading. For JsonTerminal, isSelected picks
            // terminal over agent. An element of any other type leaves the fields as they were.
            if (element instanceof JsonAccount) {
                  taskDetail.source = SOURCE_ACCOUNT;
                  taskDetail.sourceId = ((JsonAccount) element).id;
                  taskDetail.sourceName = ((JsonAccount) element).name;
            } else if (element instanceof JsonContact) {
                  taskDetail.source = SOURCE_CONTACT;
                  taskDetail.sourceId = ((JsonContact) element).id;
                  taskDetail.sourceName = ((JsonContact) element).name;
            } else if (element instanceof JsonOpportunity) {
                  taskDetail.source = SOURCE_OPPORTUNITY;
                  taskDetail.sourceId = ((JsonOpportunity) element).id;
                  taskDetail.sourceName = ((JsonOpportunity) element).name;
            } else if (element instanceof JsonLead) {
                  taskDetail.source = SOURCE_LEAD;
                  taskDetail.sourceId = ((JsonLead) element).id;
                  taskDetail.sourceName = ((JsonLead) element).name;
            } else if (element instanceof JsonMarket) {
                  taskDetail.source = SOURCE_CAMPAIGN;
                  taskDetail.sourceId = ((JsonMarket) element).id;
                  taskDetail.sourceName = ((JsonMarket) element).name;
            } else if (element instanceof JsonTerminal) {
                  if (((JsonTerminal) element).isSelected) {
                        taskDetail.source = SOURCE_TERMINAL;
                  } else {
                        taskDetail.source = SOURCE_AGENT;
                  }
                  taskDetail.sourceId = ((JsonTerminal) element).id;
                  taskDetail.sourceName = ((JsonTerminal) element).name;
            }
      }

      public static Url getSourceSearchUrl(long objType) {
            // Maps a category id to its search endpoint: 1 account, 2 opportunity, 3 contact, 4
            // lead, 5 campaign, 7 agent, 8 terminal. Agent and terminal use search.action where
            // the rest use adv-search.action, and any other id, such as 6, returns null.
            return objType == 1L ? new Url("/mobile/account/adv-search.action")
                  : (objType == 3L) ? new Url("/mobile/contact/adv-search.action") : (objType == 2L)
                        ? new Url("/mobile/opportunity/adv-search.action") : (objType == 4L) ? new Url("/mobile/lead/adv-search.action") : (objType == 5L)
                              ? new Url("/mobile/campaign/adv-search.action") : (objType == 7L)
                                    ? new Url("/mobile/agent/search.action") : (objType == 8L) ? new Url("/mobile/terminal/search.action") : null;
      }

      private void openEditTask() {
            // The whole parsed task is passed as the "detail" extra, and the edit screen is
            // started with request code 49.
            Intent intent = new Intent(this, CreateTask.class);
            intent.putExtra("detail", taskDetail);
            startActivityForResult(intent, 49);
      }

      private void goBack() {
            finish();
      }

      private void toggleStatus() {
            // A status of 2 becomes 1, and any other status becomes 2, so both 1 and 3 are sent as
            // 2.
            short status = (short) (taskDetail.getStatus() == 2 ? 1 : 2);
            changeStatus(taskDetail.getId(), status);
      }

      public void changeStatus(final long id, final short status) {
            // Sends the requested status; taskDetail is not changed here, and TaskStatusCallback
            // receives that status along with this activity.
            Url url = new Url("/mobile/task/change-status.action");
            MultipartEntity body = new MultipartEntity();
            try {
                  body.addPart("taskId", StringBodyFactory.createStringBody("" + id));
                  body.addPart("status", StringBodyFactory.createStringBody("" + status));
            } catch (final UnsupportedEncodingException e) {
                  DebugLog.logErrorWithThrowable(TAG, e.getMessage(), e);
            }
            ResponseHandler actionResultParser = new ResponseHandler(JsonActionResult.class);
            Request request = new Request(url, actionResultParser, UserPrefs.loadUser().getCredential(), 0);
            request.entity = body;
            startAsync(R.string.waiting, new IpcResultTask(request), new TaskStatusCallback(this, this, status));
      }

      public void acceptTask() {
            // Sends only the task id; AcceptTaskCallback receives this activity to handle the
            // reply.
            Url url = new Url("/mobile/task/accept.action");
            MultipartEntity body = new MultipartEntity();
            try {
                  body.addPart("taskId", StringBodyFactory.createStringBody("" + taskDetail.getId()));
            } catch (final UnsupportedEncodingException e) {
                  DebugLog.logErrorWithThrowable(TAG, e.getMessage(), e);
            }
            ResponseHandler actionResultParser = new ResponseHandler(JsonActionResult.class);
            Request request = new Request(url, actionResultParser, UserPrefs.loadUser().getCredential(), 0);
            request.entity = body;
            startAsync(R.string.waiting, new IpcResultTask(request), new AcceptTaskCallback(this, this));
      }

      public void showDeleteDialog() {
            // Reuses the reject dialog layout with its text input hidden, sized to 90% of the
            // screen width like the other dialogs here; DeleteTaskListener gets the dialog so it
            // can act on confirmation.
            final Dialog dialog = new Dialog(this, R.style.dialogNoBack);
            dialog.setContentView(R.layout.reject_dialog);
            View dialogView = dialog.findViewById(R.id.dialog);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialogView.getLayoutParams();
            int width = getWindowManager().getDefaultDisplay().getWidth();
            params.width = width - (width / 10);
            dialogView.setLayoutParams(params);
            ((EditText) dialog.findViewById(R.id.content)).setVisibility(View.GONE);
            TextView hint = (TextView) dialog.findViewById(R.id.title);
            hint.setText(LabelUtils.getTemplateString(this, R.string.dialog_delete_hint));
            TextView warnMessage = (TextView) dialog.findViewById(R.id.message);
            warnMessage.setText(LabelUtils.getTemplateString(this, R.string.dialog_delete_hint_task));
            dialog.findViewById(R.id.message).setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_37));
            dialog.findViewById(R.id.cancel).setOnClickListener(new DismissDialogListener(this, dialog));
            TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
            confirm.setText(LabelUtils.getTemplateString(this, R.string.confirm));
            dialog.findViewById(R.id.confirm).setOnClickListener(new DeleteTaskListener(this, dialog));
            dialog.show();
      }

      public void confirmDeleteOrQuit() {
            // Delete takes precedence over quit, matching the label bindDetails put on the confirm
            // button; if neither is allowed, nothing happens.
            if (taskDetail.canDelete()) {
                  showDeleteDialog();
            } else if (taskDetail.canQuit()) {
                  showQuitDialog();
            }
      }

      protected void showQuitDialog() {
            final Dialog dialog = new Dialog(this, R.style.dialogNoBack);
            dialog.setContentView(R.layout.reject_dialog);
            View dialogView = dialog.findViewById(R.id.dialog);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialogView.getLayoutParams();
            int width = getWindowManager().getDefaultDisplay().getWidth();
            params.width = width - (width / 10);
            dialogView.setLayoutParams(params);
            ((EditText) dialog.findViewById(R.id.content)).setVisibility(View.GONE);
            TextView hint = (TextView) dialog.findViewById(R.id.title);
            hint.setText(LabelUtils.getTemplateString(this, R.string.dialog_quit_hint));
            TextView warnMessage = (TextView) dialog.findViewById(R.id.message);
            // This template uses a lowercase name placeholder, unlike the uppercase NAME used
            // elsewhere, and String.replace swaps every occurrence of it.
            warnMessage.setText(LabelUtils.getTemplateString(this, R.string.quit_task).replace("name", taskDetail.getName()));
            dialog.findViewById(R.id.message).setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_37));
            dialog.findViewById(R.id.cancel).setOnClickListener(new CancelDialogListener(this, dialog));
            TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
            confirm.setText(LabelUtils.getTemplateString(this, R.string.confirm));
            dialog.findViewById(R.id.confirm).setOnClickListener(new QuitTaskListener(this, dialog));
            dialog.show();
      }

      public void showRejectDialog() {
            final Dialog dialog = new Dialog(this, R.style.dialogNoBack);
            dialog.setContentView(R.layout.reject_dialog);
            View dialogView = dialog.findViewById(R.id.dialog);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialogView.getLayoutParams();
            int width = getWindowManager().getDefaultDisplay().getWidth();
            params.width = width - (width / 10);
            dialogView.setLayoutParams(params);
            // Unlike the delete and quit dialogs, the text input stays visible, and
            // RejectTaskListener receives it to read the reason; the title and message keep the
            // layout's own text.
            final EditText content = (EditText) dialog.findViewById(R.id.content);
            dialog.findViewById(R.id.cancel).setOnClickListener(new CloseDialogListener(this, dialog));
            dialog.findViewById(R.id.confirm).setOnClickListener(new RejectTaskListener(this, content));
            dialog.show();
      }

      public void updateTask(final long id, final String title, final String description, JsonElement element) {
            // Sends one field per request, chosen in this order: title, then related object, then
            // description, then an empty descr. With title, element and description all null, the
            // request sets descr to an empty string.
            Url url = new Url("/mobile/task/simple-update.action");
            MultipartEntity body = new MultipartEntity();
            try {
                  body.addPart("taskId", StringBodyFactory.createStringBody("" + id));
                  if (!TextUtils.isEmpty(title)) {
                        body.addPart("title", StringBodyFactory.createStringBody(title));
                  } else if (element != null) {
                        long belongId = 0;
                        long objectId = 0;
                        // belongId names the record type via EntityHelper keys, and for a terminal
                        // it depends on isSelected. An element of another type leaves belongId at
                        // 0, so neither part is added and only taskId is sent.
                        if (element instanceof JsonAccount) {
                              belongId = EntityHelper.EntityKeys.idOne;
                              objectId = ((JsonAccount) element).id;
                        } else if (element instanceof JsonContact) {
                              belongId = EntityHelper.EntityKeys.idTwo;
                              objectId = ((JsonContact) element).id;
                        } else if (element instanceof JsonOpportunity) {
                              belongId = EntityHelper.EntityKeys.idThree;
                              objectId = ((JsonOpportunity) element).id;
                        } else if (element instanceof JsonLead) {
                              belongId = EntityHelper.EntityKeys.idSix;
                              objectId = ((JsonLead) element).id;
                        } else if (element instanceof JsonMarket) {
                              belongId = EntityHelper.EntityKeys.objectIdFour;
                              objectId = ((JsonMarket) element).id;
                        } else if (element instanceof JsonTerminal) {
                              objectId = ((JsonTerminal) element).id;
                              if (((JsonTerminal) element).isSelected) {
                                    belongId = EntityHelper.EntityKeys.idSixtyFour;
                              } else {
                                    belongId = EntityHelper.EntityKeys.idSixtyThree;
                              }
                        }
                        if (belongId > 0) {
                              body.addPart("belongId", StringBodyFactory.createStringBody(String.valueOf(belongId)));
                              body.addPart("objectId", StringBodyFactory.createStringBody(String.valueOf(objectId)));
                        }
                  } else if (!TextUtils.isEmpty(description)) {
                        body.addPart("descr", StringBodyFactory.createStringBody(description));
                  } else {
                        body.addPart("descr", StringBodyFactory.createStringBody(""));
                  }
            } catch (final UnsupportedEncodingException e) {
                  DebugLog.logErrorWithThrowable(TAG, e.getMessage(), e);
            }
            ResponseHandler actionResultParser = new ResponseHandler(JsonActionResult.class);
            Request request = new Request(url, actionResultParser, UserPrefs.loadUser().getCredential(), 0);
            request.entity = body;
            // The callback receives the same title, element and description, which tells it which
            // field this request changed.
            startAsync(R.string.waiting, new IpcResultTask(request), new UpdateTaskCallback(this, this, title, element, description));
      }

      public void changeOwner(final long id, final JsonUser newOwner, final boolean isChangeToMe) {
            Url url = new Url("/mobile/task/change-owner.action");
            MultipartEntity body = new MultipartEntity();
            try {
                  body.addPart("taskId", StringBodyFactory.createStringBody("" + id));
                  // The new owner's uid string is sent as ownerId.
                  body.addPart("ownerId", StringBodyFactory.createStringBody(newOwner.uid));
            } catch (final UnsupportedEncodingException e) {
                  DebugLog.logErrorWithThrowable(TAG, e.getMessage(), e);
            }
            ResponseHandler actionResultParser = new ResponseHandler(JsonActionResult.class);
            Request request = new Request(url, actionResultParser, UserPrefs.loadUser().getCredential(), 0);
            request.entity = body;
            // isChangeToMe is only forwarded to ChangeOwnerCallback; the owner pick in
            // onActivityResult passes false.
            startAsync(R.string.waiting, new IpcResultTask(request), new ChangeOwnerCallback(this, this, newOwner, isChangeToMe));
      }

      public static void start4(Context context, long id) {
            // Starts this screen for task id; onCreate and loadData read the id back from the
            // "taskId" extra.
            Intent intent = new Intent(context, TaskDetail.class);
            intent.putExtra("taskId", id);
            context.startActivity(intent);
      }

      public void updateFileSaveStatus() {
            // Rebinds every attachment row with a save status taken from FileOpener.isSaved. It
            // does nothing while fileHolders is empty, for example before the task has loaded.
            for (ResourceItemHolder holder : fileHolders) {
                  JsonResource item = (JsonResource) holder.item;
                  if (FileOpener.isSaved(CacheManager.getInstance().getContext(), item)) {
                        item.save_status = JsonResource.STATUS_SAVED;
                  } else {
                        item.save_status = JsonResource.STATUS_NOT_SAVED;
                  }
                  holder.bind(item);
            }
      }

      @Override
      public void onResume() {
            super.onResume();
            // Files saved while another screen was in front show their new state when the user
            // comes back here.
            updateFileSaveStatus();
      }
}
