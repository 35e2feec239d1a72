/*
 * Screen for approving or refusing one approval, configured from the approval, details, detail
 * object and operation type passed in its Intent. onCreate decides whether the next-approver row
 * is shown and clickable from the approver list, the selection rules, the counter-sign flags and
 * the operation. The user picks the next approver through a dialog or ColleagueSelect; the pick
 * returns under request code 7 and is stored in selectedApprover. Confirm sends one of three
 * server actions: deal-approval when a detail object is present, otherwise approve or reject. Each
 * action's outcome is handled by its own callback class.
 */
package com.quanorel.ingage.app.activity.approval;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonApproval;
import com.quanorel.ingage.app.JsonElement.JsonApprovalDetail;
import com.quanorel.ingage.app.JsonElement.JsonDetailForObject;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

public class ApprovalOperate extends AsyncBaseActivity implements View.OnClickListener {

    /**
     * Values of the "type" extra; a missing extra gives 0, which matches neither, so confirm then
     * sends nothing.
     */
    public static final int TYPE_APPROVE = 0x01;
    public static final int TYPE_REFUSE = 0x02;

    private JsonApproval approval;
    private LinearLayout approverLayout;
    private TextView nextApproverText;
    private JsonApprovalDetail approvalDetail;
    private EditText commentInput;
    /**
     * 记录用户选择的下一节点审批人
     */
    private JsonUser selectedApprover;
    private int operateType;

    private ImageView arrowIcon;
    private TextView nextApproverHint;
    private LinearLayout approverLayoutMin;
    private RoundedImageBinder imageAdapter;
    private TextView nextApprovalText;
    private JsonDetailForObject detailObject;

    User currentUser;

    //是否是会签
    private String isCounterSign = "0";
    //当前审批人是否是会签人
    private String isCounterSigner = "0";

    /**
     * When true, approving needs no next approver and the approver row is hidden.
     */
    private boolean noApprovers = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.detail_approval_operate);
        imageAdapter = new RoundedImageBinder();
        imageAdapter.setTask(new UriImageLoader());
        Intent intent = getIntent();
        currentUser = UserPrefs.loadUser();
        approval = intent.getParcelableExtra("approval");
        approvalDetail = intent.getParcelableExtra("approvalDetails");
        operateType = intent.getIntExtra("type", 0);
        detailObject = intent.getParcelableExtra("detail");

        // Needs approvalDetail to be non-null. For example, an empty approver list with
        // allowSelectApprover false gives true, but the same list with selection allowed gives
        // false.
        noApprovers = (approvalDetail.approvers == null || approvalDetail.approvers.isEmpty()) && !approvalDetail.allowSelectApprover;

        TextView sure = (TextView) findViewById(R.id.confirm);
        sure.setText(LabelUtils.getLabelFromApp(R.string.confirm));
        sure.setVisibility(View.VISIBLE);
        approverLayout = (LinearLayout) findViewById(R.id.approver_linear);
        nextApprovalText = (TextView) findViewById(R.id.tv_select_next_approval);
        nextApproverHint = (TextView) findViewById(R.id.next_approver_hint);
        approverLayoutMin = (LinearLayout) findViewById(R.id.approver_linear_min);
        arrowIcon = (ImageView) findViewById(R.id.arrow);
        nextApproverText = (TextView) findViewById(R.id.next_approver);
        commentInput = (EditText) findViewById(R.id.textarea);
        TextView title = (TextView) findViewById(R.id.title);
        if (operateType == TYPE_APPROVE) {
            title.setText(LabelUtils.getTemplateString(this, R.string.approval));
            commentInput.setHint(R.string.approval_comment);
            if (noApprovers) {
                approverLayout.setVisibility(View.GONE);
                commentInput.setVisibility(View.VISIBLE);
            } else {
                approverLayout.setVisibility(View.VISIBLE);
                // Preselects the first approver when exactly one exists, or when
                // defaultSelectApprover is 1 and the list is non-empty. For example, 3 approvers
                // with defaultSelectApprover 1 preselect the first.
                if (approvalDetail.approvers != null && (approvalDetail.approvers.size() == 1 || (approvalDetail.defaultSelectApprover == 1 && approvalDetail.approvers.isEmpty() == false))) {
                    selectedApprover = approvalDetail.approvers.get(0);
                    nextApproverText.setText(selectedApprover.name);
                    showApprover(selectedApprover);

                }

                // Runs after the list-based preselection, so a default approver on the detail
                // object overrides it.
                if (detailObject != null && detailObject.defaultApprover != null) {
                    selectedApprover = detailObject.defaultApprover;
                    nextApproverText.setText(selectedApprover.name);
                    showApprover(selectedApprover);

                }

                commentInput.setVisibility(View.VISIBLE);
            }

        } else if (operateType == TYPE_REFUSE) {
            title.setText(LabelUtils.getTemplateString(this, R.string.refuse));
            commentInput.setHint(LabelUtils.getTemplateString(this, R.string.refuse_reason));
            approverLayout.setVisibility(View.GONE);
            commentInput.setVisibility(View.VISIBLE);
        }

        setClickListeners(new int[]{R.id.back, R.id.approver_linear, R.id.confirm});

        //记录会签状态
        if (approvalDetail != null && approvalDetail.isCounterSigner != null && approvalDetail.isCounterSign != null) {
            isCounterSign = approvalDetail.isCounterSign;
            isCounterSigner = approvalDetail.isCounterSigner;
        }

        //如果当前审批人是会签人，且不是会签情况下，则隐藏审批人选择.
        if (approvalDetail != null && approvalDetail.isCounterSigner != null && approvalDetail.isCounterSign != null) {
            if ("1".equals(approvalDetail.isCounterSigner) && "0".equals(approvalDetail.isCounterSign)) {
                approverLayout.setVisibility(View.GONE);
            }
        }

        //如果当前审批人不是会签人，且是会签情况下，则审批人不能选择.
        if (approvalDetail != null && approvalDetail.isCounterSigner != null && approvalDetail.isCounterSign != null) {
            // Here the row stays visible, but its click is disabled, its arrow and compact user
            // layout are hidden, and the hint shows the counter-sign text instead of a person.
            if ("0".equals(approvalDetail.isCounterSigner) && "1".equals(approvalDetail.isCounterSign)) {
                findViewById(R.id.approver_linear).setClickable(false);
                approverLayout.setVisibility(View.VISIBLE);
                nextApprovalText.setText(getString(R.string.next_approval));
                nextApproverHint.setVisibility(View.VISIBLE);
                nextApproverHint.setText(getString(R.string.many_people_countersign));
                approverLayoutMin.setVisibility(View.GONE);
                arrowIcon.setVisibility(View.GONE);
            }
        }

        // Runs last so that refusing always hides the row, even if the counter-sign branch made it
        // visible.
        if (operateType == TYPE_REFUSE) {
            approverLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the avatar only when an icon URL exists, cancelling any pending load on the same view
     * first. The icon view and row are shown, and the hint hidden, in every case.
     */
    public void showApprover(JsonUser selectedApprover) {
        ImageView icon = (ImageView) findViewById(R.id.user_icon);
        if (!TextUtils.isEmpty(selectedApprover.icon)) {
            icon.setTag(new ImageRequest(0, selectedApprover.icon, UserPrefs.loadUser().getCredential()));
            imageAdapter.cancelLoad(icon);
            imageAdapter.submitLoad(icon);
            icon.setOnClickListener(new ApprovalOperateUserClickListener(this, selectedApprover));
        }
        icon.setVisibility(View.VISIBLE);
        findViewById(R.id.approver_linear).setVisibility(View.VISIBLE);
        findViewById(R.id.next_approver_hint).setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the image loader's resources together with the screen.
        imageAdapter.release();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.approver_linear:
                // With selection allowed and approvers present, a two-item dialog offers the
                // default approvers or others through ApprovalOperateDialogListener. With
                // selection allowed but no approvers, the colleague picker opens directly. Without
                // selection, only the given approvers can be chosen, and an empty list shows an
                // error toast.
                if (approvalDetail.allowSelectApprover) {
                    if (approvalDetail.approvers != null && !approvalDetail.approvers.isEmpty()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setItems(new String[]{
                                LabelUtils.getTemplateString(this, R.string.choose_approvalor_default),
                                LabelUtils.getTemplateString(this, R.string.choose_approvalor_others)
                        }, new ApprovalOperateDialogListener(this));
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    } else {
                        selectColleague();
                    }
                } else {
                    if (!approvalDetail.approvers.isEmpty()) {
                        selectFromApprovers();
                    } else {
                        LabelUtils.makeResToast(this, R.string.approval_user_error, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.confirm:
                switch (operateType) {
                    case TYPE_APPROVE:
                        // A detail object routes both approve and refuse to the deal-approval
                        // endpoint.
                        if (detailObject != null) {
                            submitApproval();
                        } else submitApprove();
                        break;
                    case TYPE_REFUSE:
                        if (detailObject != null) {
                            submitApproval();
                        } else submitRefuse();
                        break;
                }

                break;
            default:
                break;
        }

    }


    /**
     * Refusing requires a non-blank comment, and approving requires a chosen approver unless
     * noApprovers. The request maps approve to approvalResult 1 and refuse to 0. Approving sends
     * approvalUserId, empty when none was chosen. Unlike the other two actions, the counter-sign
     * flags are sent here only when non-empty.
     */
    protected void submitApproval() {
        String comment = commentInput.getText().toString().trim();
        if (TextUtils.isEmpty(comment) && operateType == TYPE_REFUSE) {
            LabelUtils.makeResToast(this, R.string.refuse_reason, Toast.LENGTH_SHORT).show();
        } else {

            if (!noApprovers && selectedApprover == null && operateType == TYPE_APPROVE) {
                LabelUtils.makeResToast(this, R.string.choose_a_reader, Toast.LENGTH_SHORT).show();
                return;
            }
            Url url = new Url("/mobile/approval/deal-approval.action");

            url.putInt("approvalResult", operateType == TYPE_APPROVE ? 1 : 0);

            if (operateType == TYPE_APPROVE) {
                url.put("approvalUserId", selectedApprover == null ? "" : "" + selectedApprover.uid);
            }

            url.put("taskid", detailObject.taskId);
            url.putInt("belongId", detailObject.belongId);
            url.putInt("objectId", detailObject.objectId);
            url.put("objectName", detailObject.objectName);
            url.put("commentContent", comment);
            url.putInt("entityTypeId", detailObject.entityTypeId);


            if (!TextUtils.isEmpty(approvalDetail.isCounterSigner)) {
                url.put("isCounterSigner", approvalDetail.isCounterSigner);
            }

            if (!TextUtils.isEmpty(approvalDetail.isCounterSign)) {
                url.put("isCounterSign", approvalDetail.isCounterSign);
            }


            Request request = new Request(url, new ResponseHandler(JsonActionResult.class), UserPrefs.loadUser().getCredential(), 0);
            ApprovalOperateResultCallback callback = new ApprovalOperateResultCallback(this, this);
            startAsync(R.string.waiting, new IpcResultTask(request), callback);

        }
    }

    /**
     * Refusal without a detail object: a blank comment after trimming shows the refuse-reason
     * toast and sends nothing.
     */
    private void submitRefuse() {
        String comment = commentInput.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            LabelUtils.makeResToast(this, R.string.refuse_reason, Toast.LENGTH_SHORT).show();
            return;
        }

        Url url1 = new Url("/mobile/approval-new/reject.action");
        url1.put("isCounterSign", isCounterSign);
        url1.put("isCounterSigner", isCounterSigner);
        url1.putInt("applyId", approval.id);
        url1.put("content", comment);
        Request request = new Request(url1, new ResponseHandler(JsonActionResult.class), currentUser.getCredential(), 1);
        ApprovalOperateDeniedCallback callback1 = new ApprovalOperateDeniedCallback(this, this);
        startAsync(R.string.dealing, new IpcResultTask(request), callback1);
    }

    /**
     * Queues the count endpoint in a PreloadRequests batch and starts preloading it.
     */
    protected void requestCount() {
        PreloadRequests requests = new PreloadRequests();
        requests.addUrl(new Url("/mobile/count/new.action"));
        requests.preload();
    }

    /**
     * Approval without a detail object: the comment may be empty, repeatApprovalFlg is sent as
     * text, and approver is the chosen uid or an empty string.
     */
    private void submitApprove() {
        if (!noApprovers && selectedApprover == null) {
            LabelUtils.makeResToast(this, R.string.choose_a_reader, Toast.LENGTH_SHORT).show();
        } else {
            Url url1 = new Url("/mobile/approval-new/approve.action");
            url1.put("isCounterSign", isCounterSign);
            url1.put("isCounterSigner", isCounterSigner);
            url1.putInt("applyId", approval.id);
            url1.put("content", commentInput.getText().toString().trim());
            url1.put("repeatApprovalFlg", approvalDetail.repeatApprovalFlg + "");
            if (selectedApprover != null)
                url1.put("approver", selectedApprover.uid);
            else
                url1.put("approver", "");
            Request request = new Request(url1, new ResponseHandler(JsonActionResult.class), currentUser.getCredential(), 1);
            OperateResultHandler callback1 = new OperateResultHandler(this, this);
            startAsync(R.string.dealing, new IpcResultTask(request), callback1);
        }

    }

    /**
     * 选择同事
     */
    final void selectColleague() {
        // Both pickers use list_type 4 and request code 7, which onActivityResult reads back. Here
        // the choice is open to all colleagues.
        Intent intent = new Intent(this, ColleagueSelect.class);
        intent.putExtra("list_type", 4);
        startActivityForResult(intent, 7);
    }

    /**
     * 选择审批人,从默认的审批人里面选择
     */
    final void selectFromApprovers() {
        // Limits the picker to the given approvers by passing them as the "users" extra.
        Intent intent = new Intent(this, ColleagueSelect.class);
        intent.putExtra("users", approvalDetail.approvers);
        intent.putExtra("list_type", 4);
        startActivityForResult(intent, 7);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result carrying a "user" extra replaces selectedApprover; super is
        // called for every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 7:
                    if (data.hasExtra("user")) {
                        selectedApprover = data.getParcelableExtra("user");
                        if (selectedApprover != null) {
                            nextApproverText.setText(selectedApprover.name);
                        }
                        showApprover(selectedApprover);
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setClickListeners(int[] res) {
        // Registers this activity as the click listener for each given view id.
        for (int i : res) {
            findViewById(i).setOnClickListener(this);
        }

    }

}
