/*
 * Shows the detail screen for one approval, taken from the launching intent, together with its
 * comment thread. onInitData builds three requests keyed by the approval id: one to page comments,
 * one to add a comment and one to fetch the detail. loadData starts the detail request, and
 * bindDetail fills the header, status line, action bars, field rows, linked entity and attachment
 * rows from the shared detail field. The approve, reject and edit screens are started for a
 * result, and when one reports isUpdated this screen passes that flag back to its caller and
 * closes. acceptView is assigned only in bindDetail, so sendComment and back-key handling depend
 * on bindDetail having run first.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.CommentAdapter;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonApproval;
import com.quanorel.ingage.app.JsonElement.JsonApprovalDetail;
import com.quanorel.ingage.app.JsonElement.JsonComment;
import com.quanorel.ingage.app.JsonElement.JsonCommentResult;
import com.quanorel.ingage.app.JsonElement.JsonComments;
import com.quanorel.ingage.app.JsonElement.JsonFile;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonItemValue;
import com.quanorel.ingage.app.JsonElement.JsonRejectSignApproval;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.rescenter.FileOpener;
import com.quanorel.ingage.app.activity.rescenter.ResourceItemHolder;
import com.quanorel.ingage.app.activity.workTools.WorkToolDetail;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.DetectViewChange;
import com.quanorel.ingage.app.widget.LayoutUsers;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.Response;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.StringBodyFactory;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * Receives its own view clicks and the comment adapter's delete callbacks, on top of the list,
 * paging and request plumbing of the work-tool detail base.
 */
public class ApprovalDetail extends WorkToolDetail implements
        View.OnClickListener, CommentAdapter.OnCommentDeleteListener {

    /**
     * Request code for the approve and reject screen; both openApproveOperate and
     * openRejectOperate use it, and they differ only in the "type" extra.
     */
    public static final int REQUEST_OPERATE = 1;
    /**
     * Request code for the edit screen started by openUpdate.
     */
    public static final int REQUEST_UPDATE = 2;
    private static final String TITLE_MAX_LENGTH_KEY = "titleMaxLength";
    /**
     * Read from the launching intent in onCreate; its name, id and approver are dereferenced
     * without null checks, so the intent must carry it.
     */
    JsonApproval approval;
    /**
     * Starts as an empty object so status checks in sendComment and dispatchKeyEvent have a value
     * to read before any detail has been bound.
     */
    JsonApprovalDetail detail = new JsonApprovalDetail();
    View innerView;
    private TextView flowNameView;
    private LinearLayout detailsLayout;
    private boolean commentFocused = false;
    /**
     * Holds one holder per attachment row; bindDetail appends to it and refreshResourceStatus
     * walks it to update each file's saved state.
     */
    ArrayList<ResourceItemHolder> resourceHolders = new ArrayList<ResourceItemHolder>();
    /**
     * footView is the comment input bar and acceptView is the approve/reject bar; the code shows
     * one and hides the other, never both.
     */
    View footView, acceptView;
    // 判断是否显示会签信息
    private String counterSigner;
    private String counterSign;
    /**
     * Stays true until openUpdate has inserted the synthetic title item, so the title is prepended
     * to the item list only once however often the edit screen is opened.
     */
    private boolean titleItemPending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the approval is already set if the base class calls
        // overridden setup methods from its own onCreate.
        approval = (JsonApproval) getIntent().getParcelableExtra("approval");
        super.onCreate(savedInstanceState);
        innerView = View.inflate(this, R.layout.detail_approval_inner, null);
        // 默认隐藏
        innerView.findViewById(R.id.detail_content).setVisibility(View.GONE);
        innerView.setOnClickListener(new DetailPlaceholderClickListener(this));
        ((TextView) innerView.findViewById(R.id.approval_title))
                .setText(approval.name);
        flowNameView = (TextView) innerView.findViewById(R.id.tv_flow_name);

        detailsLayout = (LinearLayout) innerView.findViewById(R.id.details);
        // The header is added before setAdapter, the order older ListView versions require for
        // header views.
        listView.addHeaderView(innerView);
        listView.setAdapter(footerAdapter);
        listView.setOnScrollListener(new ApprovalScrollListener(this));
        // Back, send and @ clicks all go through onClick.
        setClickListeners(new int[] { R.id.back, R.id.button_message, R.id.at });

        findViewById(R.id.at).setVisibility(View.VISIBLE);
        ((DetectViewChange) findViewById(R.id.layout))
                .setListener(new BarsLayoutListener(this));
        
        // The three section headers share one included layout, so each title is found inside its
        // container through account_text.
        TextView infoTitle = ((TextView) findViewById(R.id.info_title)
                .findViewById(R.id.account_text));
        infoTitle.setText(LabelUtils
                .getLabelFromApp(R.string.base_info));
        TextView fileTitle = ((TextView) findViewById(R.id.file_title)
                .findViewById(R.id.account_text));
        fileTitle.setText(LabelUtils
                .getLabelFromApp(R.string.task_detail_files));
        TextView commentTitle = ((TextView) findViewById(R.id.comment_title)
                .findViewById(R.id.account_text));
        commentTitle.setText(LabelUtils
                .getLabelFromApp(R.string.comment_input_hint));
        footView = findViewById(R.id.foot);
        atType = 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.detail_approval;
    }

    @Override
    protected void onPrepare() {
        ((TextView) findViewById(R.id.title)).setText(LabelUtils
                .getTemplateString(this, R.string.approval_detail));

        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    protected void findViews() {
        sendButton = ((ImageView) findViewById(R.id.button_message));
        // Stays disabled until the text watcher sees input; sendComment disables it again while a
        // submission runs.
        sendButton.setEnabled(false);
        messageInput = ((EditText) findViewById(R.id.message_content));
        messageInput.addTextChangedListener(new CommentTextWatcher(this));
        // The comment adapter is given the input field along with the shared comments list.
        footerAdapter = new CommentAdapter(this,
                R.layout.new_list_header, comments, messageInput, true);
        listView = ((ListView) findViewById(R.id.listView));
        listView.setOnItemClickListener(new ItemClickRefresher(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is the one handed to the copiers grid in bindDetail, so it is released once the
        // screen goes away.
        adapter.release();
    }

    private void setClickListeners(int[] arrayOfInt) {
        // Each id must exist in the current layout, because findViewById returning null would fail
        // here.
        for (int i : arrayOfInt)
            findViewById(i).setOnClickListener(this);
    }

    protected Response resultParser;
    protected Url detailUrl;

    @Override
    public void onInitData() {
        // The comment list and comment add endpoints take the same systemId and systemItemId pair,
        // so both address this approval's thread.
        pageUrl = new Url("/mobile/comment/list.action");
        pageUrl.putInt("systemId", 602);
        pageUrl.putLong("systemItemId", approval.id);
        loadRequest = new Request(pageUrl, new ResponseHandler(
                JsonComments.class), currentUser.getSession(), 1);
        listUrl = new Url("/mobile/comment/add.action");
        listUrl.putInt("systemId", 602);
        listUrl.putLong("systemItemId", approval.id);
        secondaryRequest = new Request(listUrl, new ResponseHandler(
                JsonCommentResult.class), currentUser.getSession(), 1);
        // The detail endpoint identifies the approval as applyId instead, with the same approval
        // id.
        detailUrl = new Url("/mobile/approval-new/new-detail.action");
        detailUrl.putLong("applyId", approval.id);
        // The parser is kept in a field next to detailUrl, both protected, so they can be reused
        // outside this method.
        resultParser = new ResponseHandler<JsonApprovalDetail>(
                JsonApprovalDetail.class);
        tertiaryRequest = new Request(detailUrl, resultParser,
                currentUser.getSession(), 1);

    }

    @Override
    protected void onDataChanged(boolean newAdded) {
        // Hides the comment section header whenever the list has no comments, for example after
        // the last one is deleted.
        if (comments.isEmpty())
            findViewById(R.id.comment_title).setVisibility(View.GONE);
        else
            findViewById(R.id.comment_title).setVisibility(View.VISIBLE);
    }

    Handler handler = new DetailMessageHandler(this);

    private void sendComment() {
        // A fresh entity is created on every send, so parts from an earlier comment never stay on
        // the reused secondaryRequest.
        secondaryRequest.multipartEntity = new MultipartEntity();
        try {
            secondaryRequest.multipartEntity.addPart("content", StringBodyFactory.createStringBody(this.messageInput
                    .getText().toString()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Disabled before the async call so a second tap cannot submit the same text twice while
        // the request is in flight.
        sendButton.setEnabled(false);
        startAsync(R.string.dealing, new IpcResultTask(secondaryRequest),
                new CommentSubmitCallback(this, this));
        // After sending, an approver viewing a waiting approval (status 1) is moved back from the
        // comment bar to the approve/reject bar.
        if (detail.status == 1
                && UserPrefs.loadUser().getUid().equals(approval.approver.uid)) {
            footView.setVisibility(View.INVISIBLE);
            acceptView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {
        footerAdapter.setState(1);
        // Only the detail request starts here; the callback gets this activity twice, as context
        // and as owner.
        startAsync(-1, new IpcResultTask(tertiaryRequest),
                new DetailLoadCallback(this, this));
    }

    @Override
    public void onClick(View v) {
        // The click is recorded for tracing before it is dispatched by id.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
        case R.id.back:
            finish();
            break;
        case R.id.question:
            messageInput.requestFocus();
            // "input_method" is the input method service name, and flag 1 is SHOW_IMPLICIT, so the
            // keyboard opens on the comment field.
            InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
            imm.showSoftInput(messageInput, 1);
            commentFocused = true;
            break;
        case R.id.at:
            openAtSelector();
            break;
        case R.id.explain:
            commentFocused = true;
            messageInput.requestFocus();
            imm = (InputMethodManager) getSystemService("input_method");
            imm.showSoftInput(messageInput, 1);
            break;
        case R.id.button_message:
            // Trimmed before the check, so input of only spaces, such as "   ", becomes empty and
            // shows the empty-comment toast instead of being sent.
            String content = messageInput.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                AnalyticsEvents
                        .trackEvent(this, "event_approval_comment");
                sendComment();
            } else {
                LabelUtils.makeResToast(ApprovalDetail.this,
                        R.string.comment_empty, Toast.LENGTH_SHORT).show();
            }
            break;
        case R.id.update: {
            // The edit screen opens only when the detail has at least one field item.
            if (detail.getItems() != null && !detail.getItems().isEmpty())
                openUpdate();
            break;
        }

        }
    }

    final void openUpdate() {
        // The approval and the detail both go to the edit screen, and its result comes back under
        // REQUEST_UPDATE.
        Intent intent = new Intent(this, ApprovalUpdate.class);
        intent.putExtra("approval", approval);
        if(titleItemPending){
            // The title item is inserted into detail's own item list, so the list sent to the edit
            // screen and any later rebinding both see it at index 0.
            List<JsonItem> items = detail.getItems();
            JsonItem itemTitle1 =new  JsonItem();
            itemTitle1.itemName = LabelUtils.getLabelFromApp(R.string.title);
            // The flow name becomes the hint and the current apply title the value of the
            // synthetic title field.
            itemTitle1.hint = detail.newFlowName;
            itemTitle1.itemValue = detail.applyTitle;
            itemTitle1.setItemTypeEntry(EntityHelper.TYPE_ONE.shortValue());
            // "apply.title" is the entry property name this field carries to the edit screen.
            itemTitle1.setEntryPropertyName("apply.title");
            items.add(0,itemTitle1);
            titleItemPending = false;
        }
        intent.putExtra("approvalDetails", detail);
        startActivityForResult(intent, REQUEST_UPDATE);
    }
    /**
     * 删除审批的确认对话框
     */
    final void showDeleteDialog() {
        // Uses template strings for hint, question, confirm and cancel, and hands the two click
        // listeners to the shared two-button dialog helper.
        UiHelper.showTwoButtonCallbackDialog(ApprovalDetail.this,
                LabelUtils.getTemplateString(ApprovalDetail.this,
                        R.string.dialog_hint), LabelUtils.getTemplateString(
                        ApprovalDetail.this, R.string.approval_delete),
                LabelUtils.getTemplateString(ApprovalDetail.this,
                        R.string.confirm), LabelUtils.getTemplateString(
                        ApprovalDetail.this, R.string.cancel),
                new NoOpClick(this),
                new DeleteApprovalClick(this));
    }
    /**
     * 撤回审批的确认对话框
     */
    final void showCancelDialog() {
    	// Built in the same way as the delete dialog, but with the withdraw question and the
    	// cancel-approval listener.
    	UiHelper.showTwoButtonCallbackDialog(ApprovalDetail.this,
                LabelUtils.getTemplateString(ApprovalDetail.this,
                        R.string.dialog_hint), LabelUtils.getTemplateString(
                        ApprovalDetail.this, R.string.approval_cancel_ask),
                LabelUtils.getTemplateString(ApprovalDetail.this,
                        R.string.confirm), LabelUtils.getTemplateString(
                        ApprovalDetail.this, R.string.cancel),
                    new DetailEmptyClickListener(this),
                    new CancelApprovalListener(this)
                    );
    }
    /**
     * Opens the operate screen with type 2 from the reject button; the result returns under
     * REQUEST_OPERATE.
     */
    final void openRejectOperate() {
        Intent intent = new Intent(this, ApprovalOperate.class);
        intent.putExtra("approval", approval);
        intent.putExtra("approvalDetails", detail);
        intent.putExtra("type", 2);
        startActivityForResult(intent, REQUEST_OPERATE);
    }

    /**
     * Opens the same operate screen with type 1 from the accept button.
     */
    final void openApproveOperate() {
        Intent intent = new Intent(this, ApprovalOperate.class);
        intent.putExtra("approval", approval);
        intent.putExtra("approvalDetails", detail);
        intent.putExtra("type", 1);
        startActivityForResult(intent, REQUEST_OPERATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are only passed on to the base class.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            // Results with request code 7 carry a "members" list, which is inserted into the
            // comment input as mentions; a missing intent or list is ignored.
            case 7: {
                if (data != null) {
                    ArrayList<JsonUser> atPersons = data
                            .getParcelableArrayListExtra("members");
                    if (atPersons != null) {
                        UiHelper.insertAtMentions(this, atPersons,
                                this.messageInput);
                    }

                }
                break;
            }
            case REQUEST_OPERATE: {
                // When the operate screen reports a change, this screen returns isUpdated=true to
                // its own caller and closes.
                if(data.getBooleanExtra("isUpdated", false)) {
                    Intent intent = new Intent();
                    intent.putExtra("isUpdated", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            }
            case REQUEST_UPDATE: {
                // Same hand-off as the operate case, for changes saved on the edit screen.
                if (data.getBooleanExtra("isUpdated", false)) {
                    Intent intent = new Intent();
                    intent.putExtra("isUpdated", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            }
            }
        }
        // The base class gets every result, handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    
    /**
    * 审批详情的绑定初始化的信息
    */
    final void bindDetail() {
        // The countersign flags are copied only when both are present; otherwise the earlier
        // values stay, starting as null, so the "1" checks below are false.
        if (detail != null 
                && detail.isCounterSigner != null 
                && detail.isCounterSign != null) {
            counterSigner = detail.isCounterSigner;
            counterSign= detail.isCounterSign;
        }
        // An invalidated apply triggers a one-button dialog whose message has the literal "name"
        // replaced by the entity name for the detail's belongId.
        if (detail.invalidApply == 1) {
            UiHelper.showConfirmDialog(
                    ApprovalDetail.this,
                    LabelUtils
                            .getLabelFromApp(R.string.dialog_hint),
                    LabelUtils
                            .getLabelFromApp(
                                    R.string.approval_auto_deny)
                            .replace(
                                    "name",
                                    EntityHelper.getEntityName(
                                            ApprovalDetail.this,
                                            detail.belongId)),
                    LabelUtils
                            .getLabelFromApp(R.string.confirm),
                    new RejectApprovalListener(this), false);
        }
        // Stays empty for a detail that is neither cancelled nor in status 1, 2 or 3, which leaves
        // the status line blank.
        String statusResult = "";
        // btn2 is the "more" icon button and btn3 the withdraw text button; the branches below
        // decide which one shows.
        ImageView btn2 = ((ImageView) findViewById(R.id.button));
        btn2.setImageResource(R.drawable.detail_action_more);
        TextView btn3 = ((TextView) findViewById(R.id.confirm));
        btn3.setText(LabelUtils.getLabelFromApp(R.string.approval_cancel));
        TextView createBy = ((TextView) innerView
                .findViewById(R.id.create_by));
        String user = "";
        // The applicant is the user of the first entry in applies; with no entries the label shows
        // just the prefix and " : ".
        if (detail.applies != null && detail.applies.size() > 0
                && detail.applies.get(0) != null)
            user = detail.applies.get(0).user.name;
        if(!TextUtils.isEmpty(detail.newFlowName))
               flowNameView.setText(detail.newFlowName);
        
        createBy.setText(LabelUtils.getLabelFromApp(R.string.applicant)+ " : " + user);
        // Defaults are reset before the status branches: reject/agree area hidden, accept bar
        // hidden, comment bar shown.
        innerView.findViewById(R.id.reject_agree)
                .setVisibility(View.GONE);

        acceptView = findViewById(R.id.approval_accept);
        acceptView.setVisibility(View.GONE);

        footView.setVisibility(View.VISIBLE);
        // A cancelled approval takes precedence over its status value and shows the update time
        // with the cancelled label in red.
        if (detail.cancelFlg == 1) {
            statusResult = DateFormatUtils
                    .formatDateTimeLabel(detail.updatedAt)
                    + " "
                    + LabelUtils.getTemplateString(this,
                            R.string.been_canceled);
            ImageView circle = (ImageView) innerView
                    .findViewById(R.id.status_circle);
            circle.setImageResource(R.drawable.approval_red);
            btn3.setVisibility(View.GONE);
            btn2.setVisibility(View.VISIBLE);
        } else {
            // Status 1 shows the waiting label with the approver's name, replaced by the
            // multi-approver text when counterSigner is "1".
            if (detail.status == 1) {
                statusResult = LabelUtils
                        .getTemplateString(
                                ApprovalDetail.this,
                                R.string.wait_name_for_approval)
                        .replace("{replace1}",
                                approval.approver.name);
                if ("1".equals(counterSigner)) {//同一层级有多个审批人（通过按钮操作）
                    statusResult = LabelUtils .getLabelFromApp(R.string.wait_many_approval);
                }
                ImageView circle = (ImageView) innerView
                        .findViewById(R.id.status_circle);
                circle.setImageResource(R.drawable.approval_yellow);
                // Only the user whose uid matches the approver gets the accept bar, which replaces
                // the comment bar and wires reject, accept and comment buttons.
                if (UserPrefs
                        .loadUser()
                        .getUid()
                        .equals(approval.approver.uid)) {
                    acceptView.setVisibility(View.VISIBLE);
                    footView.setVisibility(View.INVISIBLE);
                    acceptView
                            .findViewById(R.id.btn_reject)
                            .setOnClickListener(
                                    new DetailRejectClickListener(
                                            ApprovalDetail.this));
                    acceptView
                            .findViewById(R.id.btn_accept)
                            .setOnClickListener(
                                    new DetailAcceptClickListener(
                                            ApprovalDetail.this));
                    Button btnAccept = ((Button) acceptView
                            .findViewById(R.id.btn_accept));
                    btnAccept.setText(R.string.agree);
                    acceptView.findViewById(R.id.btn_comment)
                            .setOnClickListener(new CommentInputOpener(this));
                }
                // usable is true only when the current user is the applicant of the first apply
                // entry.
                boolean usable = false;
                if (detail.applies != null && !detail.applies.isEmpty()
                        && detail.applies.get(0) != null) {
                    usable = UserPrefs
                            .loadUser()
                            .getUid()
                            .equals(detail.applies.get(0).user.uid);
                }
                // Withdraw shows only for the applicant when canCancel is "1"; if canCancel is
                // some other value and the user is the applicant, neither condition matches and
                // both buttons keep their current state.
                if ("1".equals(detail.canCancel) && usable) {
                    btn3.setVisibility(View.VISIBLE);
                    btn2.setVisibility(View.GONE);
                }
                //撤回按钮
                if ("0".equals(detail.canCancel) || !usable) {
                    btn3.setVisibility(View.GONE);
                    btn2.setVisibility(View.GONE);
                }
            } else if (detail.status == 3) {
                statusResult = LabelUtils.getTemplateString(
                        ApprovalDetail.this, R.string.approval_passed);
                ImageView circle = (ImageView) innerView
                        .findViewById(R.id.status_circle);
                circle.setImageResource(R.drawable.approval_green);
            } else if (detail.status == 2) {
                statusResult = DateFormatUtils
                        .formatDateTimeLabel(detail.currentApprovalTime)
                        + " "
                        + LabelUtils.getTemplateString(
                                ApprovalDetail.this, R.string.been)
                        + approval.approver.name
                        + LabelUtils.getTemplateString(
                                ApprovalDetail.this, R.string.reject);
                ImageView circle = (ImageView) innerView
                        .findViewById(R.id.status_circle);
                circle.setImageResource(R.drawable.approval_red);
                TextView opinionView = (TextView) innerView
                        .findViewById(R.id.opinion);
                LinearLayout llOpinion = (LinearLayout) innerView.findViewById(R.id.ll_opinion);
                opinionView.setText(detail.opinion);
                opinionView.setVisibility(View.VISIBLE);
                btn3.setVisibility(View.GONE);
                btn2.setVisibility(View.VISIBLE);
                // With countersigning, the opinion area is rebuilt with one row per entry whose
                // result is "0" and whose opinion is not blank; the single opinion is hidden once
                // any row is added, so with no such rows it stays visible.
                if ("1".equals(counterSigner)) {//同一层级多个审批人（需呈现所有的拒绝信息）
                    statusResult = DateFormatUtils.formatDateTimeLabel(detail.currentApprovalTime)
                            + " " + LabelUtils.getTemplateString(ApprovalDetail.this,
                                    R.string.been) + " " + LabelUtils
                           .getLabelFromApp(R.string.many_people_countersign)
                            + LabelUtils.getTemplateString(ApprovalDetail.this, R.string.reject);
                    llOpinion.removeAllViews();
                    for (int i = 0; i < detail.rejectSignApprovals.size(); i++) {
                        if (detail.rejectSignApprovals.get(i).result.equals("0")) {
                            View view = View
                                    .inflate(this, R.layout.countsign_reject_opinion_item,
                                            null);
                            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
                            JsonRejectSignApproval jsonRejectSignApproval = detail.rejectSignApprovals
                                    .get(i);
                            if (!TextUtils.isEmpty(jsonRejectSignApproval.opinion.trim())) {
                                tvName.setText(jsonRejectSignApproval.rejectApprovalUser.name
                                        + LabelUtils.getLabelFromApp(R.string.colon_cn));
                                tvContent.setText(jsonRejectSignApproval.opinion
                                        .trim());
                                llOpinion.addView(view);
                                llOpinion.setVisibility(View.VISIBLE);
                                opinionView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
            ((TextView) findViewById(R.id.comment_title)
                    .findViewById(R.id.account_text))
                    .setText(LabelUtils
                            .getLabelFromApp(R.string.comment_input_hint)
                            + (detail.commentCount > 0 ? "(" + detail.commentCount
                                    + ")" : ""));
            ((TextView) findViewById(R.id.file_title)
                    .findViewById(R.id.account_text))
                    .setText(LabelUtils
                            .getLabelFromApp(R.string.task_detail_files)
                            + (detail.files.size() > 0 ? "("
                                    + detail.files.size() + ")" : ""));
        }
        // Both listeners are attached whatever the branch, since visibility alone decides whether
        // the buttons can be tapped.
        btn3.setOnClickListener(new DetailCancelClick(this));
        btn2.setOnClickListener(new MoreOptionsClick(this));
        // Recomputed here so that non-applicants never see the more button; for example, a
        // cancelled approval viewed by its approver first sets btn2 visible and then hides it
        // here.
        boolean usable = false;
        if (detail.applies != null && !detail.applies.isEmpty()
                && detail.applies.get(0) != null) {
            usable = UserPrefs
                    .loadUser()
                    .getUid()
                    .equals(detail.applies.get(0).user.uid);
        }
        if (!usable) {
            btn2.setVisibility(View.GONE);
        }
        ((TextView) innerView.findViewById(R.id.approval_status))
                .setText(statusResult);
        // The history row appears only when lastApprovalTime is positive; result 1 or 0 writes an
        // accepted or rejected line for "me", and any other result leaves the current status text,
        // so the row repeats it.
        if (detail.lastApprovalTime > 0) {
            if (detail.lastApprovalResult == 1) {
                statusResult = DateFormatUtils
                        .formatDateTimeLabel(detail.lastApprovalTime)
                        + " "
                        + LabelUtils
                                .getTemplateString(this,
                                        R.string.name_accepted)
                                .replace(
                                        "{replace1}",
                                        LabelUtils
                                                .getTemplateString(this,
                                                        R.string.me));
            } else if (detail.lastApprovalResult == 0) {
                statusResult = DateFormatUtils
                        .formatDateTimeLabel(detail.lastApprovalTime)
                        + " "
                        + LabelUtils
                                .getTemplateString(this,
                                        R.string.name_rejected)
                                .replace(
                                        "{replace1}",
                                        LabelUtils
                                                .getTemplateString(this,
                                                        R.string.me));
            }
            ((TextView) innerView.findViewById(R.id.history_status))
                    .setText(statusResult);

            innerView.findViewById(R.id.last_approval).setVisibility(
                    View.VISIBLE);
            innerView.findViewById(R.id.last_approval_line).setVisibility(
                    View.VISIBLE);
        } else {
            innerView.findViewById(R.id.last_approval).setVisibility(
                    View.GONE);
            innerView.findViewById(R.id.last_approval_line).setVisibility(
                    View.GONE);
        }
        findViewById(R.id.process).setOnClickListener(new ApprovalStatusClick(this));
        // The items list belongs to the detail and is changed in place: old copiers rows are
        // removed first so rebinding does not append them twice.
        List<JsonItem> items = detail.getItems();

        for (Iterator<JsonItem> it = items.iterator(); it.hasNext();) {
            if ("copiers".equals(it.next().getEntryPropertyName()))
                it.remove();
        }
        // When there are copy recipients, a copiers row holding their joined names is added as the
        // last item.
        if (!detail.copys.isEmpty()) {
            JsonItemValue copiers = new JsonItemValue();
            copiers.setItemName(LabelUtils.getTemplateString(this,
                    R.string.copiers));
            copiers.setEntryPropertyName("copiers");
            copiers.setItemValue(UiHelper.joinUserNames(this,
                    detail.copys));
            items.add(copiers);
        }

        // Rows are rebuilt from scratch on every bind.
        detailsLayout.removeAllViews();
        if (!items.isEmpty()) {
            int size = items.size();
            int count = 0;

            for (JsonItem item : items) {
                // count is compared with size to find the last row, whose bottom divider is
                // hidden; with 3 items only the third row loses its line.
                count++;
                LinearLayout linearLayout = (LinearLayout) View
                        .inflate(this, R.layout.item_info1, null);
                ((TextView) linearLayout.findViewById(R.id.info_key))
                        .setText(item.getItemName());
                ((TextView) linearLayout.findViewById(R.id.info_value))
                        .setText(ItemValueFormatter.formatItemValue(item));
                linearLayout.setBackgroundColor(Color.WHITE);

                // The copiers row shows an avatar grid of the copy recipients and hides the text
                // value whenever that list is not empty.
                if ("copiers".equals(item.getEntryPropertyName())) {
                    LayoutUsers users = (LayoutUsers) linearLayout
                            .findViewById(R.id.users);
                    ArrayList<JsonUser> adds = new ArrayList<JsonUser>();
                    ViewGroup.LayoutParams l = users.getLayoutParams();
                    // The grid's height is set to wrap its content so every avatar row fits.
                    l.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    users.setLayoutParams(l);

                    adds.addAll(detail.copys);
                    if (adds.isEmpty()) {
                        linearLayout.findViewById(R.id.info_value)
                                .setVisibility(View.VISIBLE);
                    } else {
                        linearLayout.findViewById(R.id.info_value)
                                .setVisibility(View.GONE);
                    }
                    users.populateGrid(adds, this.adapter);
                    users.setVisibility(View.VISIBLE);
                    linearLayout.setOnClickListener(new EmptyClick(this));
                }

                if (count == size)
                    linearLayout.findViewById(R.id.bottom_line)
                            .setVisibility(View.GONE);
                detailsLayout.addView(linearLayout);
            }
        } else
            findViewById(R.id.info_title).setVisibility(View.GONE);

        listView.invalidate();

        LinearLayout entityLayout = (LinearLayout) innerView.findViewById(R.id.entity);
        LinearLayout entityTitleLayout = (LinearLayout) innerView.findViewById(R.id.entity_title);
        TextView entityTitle = ((TextView) entityTitleLayout.findViewById(R.id.account_text));
        entityTitle.setText(LabelUtils.getLabelFromApp(R.string.task_detail_business));
        // The linked-entity section shows only when entityName is set; the key is the entity name
        // for belongId.
        if(!TextUtils.isEmpty(detail.entityName)){
            entityLayout.setVisibility(View.VISIBLE);
            entityTitleLayout.setVisibility(View.VISIBLE);
            ((TextView) entityLayout.findViewById(R.id.info_key)).setText(EntityHelper.getEntityName(ApprovalDetail.this, detail.belongId));
            ((TextView) entityLayout.findViewById(R.id.info_value)).setText(detail.entityName);
            ((ImageView) entityLayout.findViewById(R.id.info_arrow)).setVisibility(View.VISIBLE);
            // For the belongId equal to EntityKeys.idThirtyFive the arrow is hidden, while the
            // click listener is still attached.
            if (detail.belongId == EntityHelper.EntityKeys.idThirtyFive.longValue()) 
                ((ImageView) entityLayout.findViewById(R.id.info_arrow)).setVisibility(View.GONE);
            entityLayout.setOnClickListener(new DetailMessageClick(this));
        }else{
            entityLayout.setVisibility(View.GONE);
            entityTitleLayout.setVisibility(View.GONE);
        }

        // Each file becomes a resource row with its size hidden; its holder is kept for later
        // save-state refreshes.
        if (detail.files.size() > 0) {
            innerView.findViewById(R.id.file_title).setVisibility(View.VISIBLE);
            LinearLayout layoutFiles = (LinearLayout) innerView
                    .findViewById(R.id.layout_files);
            layoutFiles.removeAllViews();
            View item = null;
            for (JsonFile file : detail.files) {
                JsonResource resource = JsonResource.getFromFile(file);
                item = View.inflate(ApprovalDetail.this,
                        R.layout.list_res_inner, null);
                ResourceItemHolder holder = new ResourceItemHolder(ApprovalDetail.this,
                        item);
                this.resourceHolders.add(holder);
                holder.bind(resource);
                holder.size.setVisibility(View.GONE);
                layoutFiles.addView(item);
            }
            // item holds the last inflated row after the loop, so only the final attachment loses
            // its bottom divider.
            if (item != null) {
                item.findViewById(R.id.file_content)
                        .findViewById(R.id.bottom_line)
                        .setVisibility(View.GONE);
            }
            // The save state is refreshed right after binding so the new rows show whether each
            // file is already stored.
            refreshResourceStatus();
        } else {
            innerView.findViewById(R.id.file_title).setVisibility(View.GONE);
        }
        
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on each resume so a file stored while this screen was in the background shows
        // as saved.
        refreshResourceStatus();
    }

    /**
     * For each holder, checks through FileOpener whether its resource is stored, sets save_status
     * to saved or not saved, and rebinds the holder to redraw it.
     */
    public void refreshResourceStatus() {
        Iterator iterator;
        for (iterator = this.resourceHolders
                .iterator(); iterator.hasNext();) {
            ResourceItemHolder holder = (ResourceItemHolder) iterator
                    .next();
            JsonResource resource = (JsonResource) holder.item;
            if (FileOpener.isSaved(CacheManager.getInstance()
                    .getContext(), resource))
                resource.save_status = JsonResource.STATUS_SAVED;
            else
                resource.save_status = JsonResource.STATUS_NOT_SAVED;
            holder.bind(resource);
        }
    }

    @Override
    public void onCommentDelete(JsonComment comment) {
        // The delete request posts the comment id as a multipart field, with the session taken
        // from the saved user.
        Url uri = new Url("/mobile/comment/delete.action");
        ResponseHandler h = new ResponseHandler<JsonActionResult>(
                JsonActionResult.class);
        Request request = new Request(uri, h, UserPrefs.loadUser().getSession(), 0);

        request.multipartEntity = new MultipartEntity();
        try {
            request.multipartEntity.addPart("commentId",
                    StringBodyFactory.createStringBody(String.valueOf(comment.id)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The deleted comment is handed to the callback along with this activity.
        startAsync(R.string.dealing, new IpcResultTask(request),
                new CommentDeleteCallback(this, this, comment));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
            long id) {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-up of Back is handled here, so the key-down still reaches default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            // Any approval not waiting (status other than 1) closes at once.
            if (detail.status != 1) {
                finish();
                return true;
            }
            // For the approver, a first Back while the comment bar shows restores the
            // approve/reject bar and a second Back closes; other users fall through to default
            // handling.
            if (UserPrefs.loadUser().getUid().equals(approval.approver.uid)) {
                if (acceptView.getVisibility() != View.VISIBLE) {
                    acceptView.setVisibility(View.VISIBLE);
                    footView.setVisibility(View.INVISIBLE);
                    return true;
                } else {
                    finish();
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
