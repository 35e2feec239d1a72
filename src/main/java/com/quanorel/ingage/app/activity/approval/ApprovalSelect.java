/*
 * Lets the user choose an approver and copy recipients, then submits the request described by the
 * "url" extra; in countersign mode no approver is needed. onCreate reads url, detail, title and
 * picture_content from the intent, preselects an approver when the detail allows it, and shows
 * either the approver row or the countersign section, plus the copiers row. Row taps start
 * ColleagueSelect (request code 7) or ScheduleAndTaskMemberEditor (request code 11), and
 * onActivityResult stores their picks. submit validates the choices, writes them into url,
 * attaches picture files and runs the request asynchronously with SelectSubmitHandler.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonApprovalDetail;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.schedule.ScheduleAndTaskMemberEditor;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;

import org.apache.http.entity.mime.MultipartEntity;

public class ApprovalSelect extends AsyncBaseActivity
{
    /**
     * Optional; when it is absent, no approver is preselected and tapping the approver row returns
     * without any action.
     */
    JsonApprovalDetail detail;
    /**
     * Received from the intent and mutated in place by submit, so it must be present before the
     * confirm button is used.
     */
    Url url;
    LinearLayout approverLayout, copyLayout, countersignLayout;
    /**
     * Null until it is preselected in onCreate or picked through request code 7; in countersign
     * mode it may stay null at submit.
     */
    JsonUser approver;
    /**
     * Starts empty and is replaced as a whole by the list returned from the member editor.
     */
    ArrayList<JsonUser> copiers = new ArrayList<JsonUser>();
    /**
     * Null when the intent has no picture_content extra; only a non-empty list produces multipart
     * file parts.
     */
    ArrayList<PictureContent> pictures;
    String title;
    /**
     * Set at the end of onCreate and sent as approvalStamp; it holds -1 only before then.
     */
    long startTime = -1;
    /**
     * The string "1" selects countersign mode; any other value, including the default "0", means a
     * single approver is required.
     */
    private String counterSignFlag = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approval_select_approval);
        Intent intent = this.getIntent();
        if (intent != null) {
            if (intent.hasExtra("url"))
                this.url = intent.getParcelableExtra("url");
            if (intent.hasExtra("detail"))
                this.detail = intent.getParcelableExtra("detail");
            this.title = intent.getStringExtra("title");
        }
        this.pictures = this.getIntent().getParcelableArrayListExtra("picture_content");
        this.setupTitleBar();
        this.approverLayout = (LinearLayout) this.findViewById(R.id.approver);
        this.countersignLayout = (LinearLayout) this.findViewById(R.id.approval_countersign);
        this.copyLayout = (LinearLayout) this.findViewById(R.id.copy);
        copyLayout.findViewById(R.id.bottom_line).setVisibility(View.GONE);
        // A detail with exactly one approver preselects that approver.
        if (detail != null && !detail.approvers.isEmpty() && detail.approvers.size() == 1) {
            approver = detail.approvers.get(0);
        }
        // defaultSelectApprover 1 preselects the first approver even when several are listed.
        if (detail != null && detail.defaultSelectApprover == 1) {
            if (!detail.approvers.isEmpty())
                approver = detail.approvers.get(0);
        }
        // Only a non-empty isCounterSign value replaces the default "0".
        if (detail != null && detail.isCounterSign != null && !TextUtils.isEmpty(detail.isCounterSign)) {
            counterSignFlag = detail.isCounterSign;
        }
        // 是否是会签
        if (counterSignFlag.equals("1")) {
            // Countersign mode hides the approver row, so no approver can be picked there and
            // submit accepts a null approver.
            countersignLayout.setVisibility(View.VISIBLE);
            approverLayout.setVisibility(View.GONE);
        } else {
            countersignLayout.setVisibility(View.GONE);
            approverLayout.setVisibility(View.VISIBLE);
            setRow(LabelUtils.getLabelFromApp(R.string.approver_tip), approver == null ? "" : approver.name,
                    approverLayout);
        }
        // The copiers row always starts with an empty value, matching the empty copiers list.
        setRow(LabelUtils.getLabelFromApp(R.string.copiers), "", copyLayout);
        // Recorded after the layout is set up and sent later as approvalStamp.
        startTime = System.currentTimeMillis();
    }

    /**
     * Falls back to the submit_approvals label when no title extra was given; taps on back and
     * confirm both go to onClick.
     */
    protected void setupTitleBar() {
        this.findViewById(R.id.back).setOnClickListener(this);
        if (TextUtils.isEmpty(title))
            ((TextView) this.findViewById(R.id.title)).setText(LabelUtils
                    .getLabelFromApp(R.string.submit_approvals));
        else
            ((TextView) this.findViewById(R.id.title)).setText(this.title);
        TextView confirm = (TextView) this.findViewById(R.id.confirm);
        confirm.setText(LabelUtils.getLabelFromApp(R.string.submit));
        confirm.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(this);
    }

    /**
     * Shows the choose_now text with value and hides edit_now, then sends row taps to this
     * activity's onClick; it is called again whenever a selection changes.
     */
    public void setRow(String name, String value, View row) {
        row.findViewById(R.id.choose_now).setVisibility(View.VISIBLE);
        row.findViewById(R.id.edit_now).setVisibility(View.GONE);
        ((TextView) row.findViewById(R.id.title_name)).setText(name);
        ((TextView) row.findViewById(R.id.choose_now)).setText(value);
        row.setOnClickListener(this);
    }

    protected void submit() {
        // Without an approver, submission is blocked unless countersign mode is on.
        if (approver == null && !counterSignFlag.equals("1")) {
            LabelUtils.makeResToast(this, R.string.choose_a_approvalor, Toast.LENGTH_SHORT)
                    .show();
        } else {
            // 抄送人与审批人相同检测
            if (copiers != null && approver != null) {
                // Rejects the submission before anything is written to url if any copier has the
                // approver's uid.
                for (JsonUser jsonUser : copiers) {
                    if (approver.uid.equals(jsonUser.uid)) {
                        LabelUtils.makeLabelToast(this,
                                LabelUtils.getTemplateString(this, R.string.cannot_copy_to_approvor),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            this.url.putLong("approvalStamp", startTime);
            // In countersign mode, or when the approver has no uid, the literal "0" is sent
            // instead.
            if (approver != null && approver.uid != null)
                url.put("approver", approver.uid);
            else
                url.put("approver", "0");
            // Example: copiers with uids a and b build "a,b," and the trailing comma is cut, so
            // "a,b" is sent. An empty list removes any copyUserIds value left from an earlier
            // attempt.
            if (!copiers.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (JsonUser cu : copiers) {
                    sb.append(cu.uid).append(",");
                }
                url.put("copyUserIds", sb.substring(0, sb.length() - 1));
            } else {
                url.remove("copyUserIds");
            }
            url.put("isCounterSign", counterSignFlag);
            // The request carries the stored user's token, and its response is parsed as
            // JsonActionResult.
            Request request = new Request(url, new ResponseHandler(JsonActionResult.class),
                    UserPrefs.loadUser().getToken(), 0);
            // Pictures switch the request to a multipart entity; without pictures no entity is
            // created.
            if (pictures != null && pictures.size() > 0) {
                request.multipartEntity = new MultipartEntity();
                ArrayList<String> list = new ArrayList<String>();
                list.clear();
                for (PictureContent pc : pictures) {
                    list.add(pc.path);
                }
                // Every picture path is added under the imgFile field name.
                addFileParts(this, request.multipartEntity, list, "imgFile");
            }
            // Runs in the background with the waiting label shown; SelectSubmitHandler receives
            // the result.
            startAsync(R.string.waiting, new IpcResultTask(request), new SelectSubmitHandler(this, this));

        }
    }

    @Override
    public void onClick(View v) throws java.lang.NullPointerException {
        // Every click is passed to NBSEventTrace before dispatch.
        NBSEventTrace.onClickEvent(v);
        // Dispatches by view id; every branch except the approver branch with no detail continues
        // to super.onClick.
        switch (v.getId()) {
        case R.id.confirm:
            this.submit();
            break;
        case R.id.back:
        case R.id.cancel:
            this.finish();
            break;
        case R.id.approver:
            // Without a detail the method returns here and skips super.onClick.
            if (detail != null) {
                // 当审批人可以有多个的时候显示选择对话框
                if (detail.allowSelectApprover) {
                    // With a non-empty list, a bottom dialog offers the default approver or
                    // another colleague; with an empty list, the colleague picker opens directly.
                    if (!detail.approvers.isEmpty()) {
                        IosBottomDialog iosDialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
                        // The listener and color arrays line up by index with the two button
                        // labels passed below.
                        View.OnClickListener[] onClickListeners = {
                                new SelectDefaultApproverListener(ApprovalSelect.this),
                                new SelectOtherApproverListener(ApprovalSelect.this) };
                        int[] color = {
                                getResources().getColor(R.color.dialog_text_blue),
                                getResources().getColor(R.color.dialog_text_blue) };
                        iosDialog.setButtons(
                                new String[] {
                                        LabelUtils.getTemplateString(ApprovalSelect.this,
                                                R.string.choose_approvalor_default),
                                        LabelUtils.getTemplateString(ApprovalSelect.this,
                                                R.string.choose_approvalor_others) }, color,
                                onClickListeners);
                        iosDialog.setVisibility(View.VISIBLE);
                    } else {
                        selectApproverFromColleagues();
                    }
                } else {
                    // When free choice is off, only the detail's approvers can be picked, and an
                    // empty list shows approval_user_error instead.
                    if (!detail.approvers.isEmpty()) {
                        selectApproverFromList();
                    } else {
                        LabelUtils.makeResToast(this, R.string.approval_user_error, Toast.LENGTH_SHORT).show();
                    }
                }
            } else {

                return;
            }
            break;
        case R.id.copy:
            // The current user is passed as "user" and also listed in shouldNotSelectUsers, and
            // the current copiers are passed as the preselected members.
            Intent intent = new Intent(this, ScheduleAndTaskMemberEditor.class);
            JsonUser localUser = new JsonUser();
            localUser.uid = UserPrefs.loadUser().getUid();
            localUser.name = UserPrefs.loadUser().getName();
            localUser.icon = UserPrefs.loadUser().getIcon();
            intent.putExtra("user", localUser);

            ArrayList<JsonUser> mustSelectUsers = new ArrayList<JsonUser>();
            intent.putExtra("mustSelectUsers", mustSelectUsers);
            intent.putExtra("members", copiers);
            ArrayList<JsonUser> shouldNotSelectUsers = new ArrayList<JsonUser>();
            shouldNotSelectUsers.add(localUser);
            intent.putExtra("shouldNotSelectUsers", shouldNotSelectUsers);
            intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.select_copy));
            // The chosen members come back through request code 11 in onActivityResult.
            startActivityForResult(intent, 11);
        }
        super.onClick(v);
    }

    /**
     * Limits the picker to detail.approvers; the result returns through request code 7, like the
     * colleague picker.
     */
    final void selectApproverFromList() {
        Intent intent = new Intent(this, ColleagueSelect.class);
        intent.putExtra("users", detail.approvers);
        intent.putExtra("list_type", 4);
        intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.select_approvor));
        this.startActivityForResult(intent, 7);
    }

    /**
     * Opens the same picker with the same list_type and request code but without a users extra.
     */
    final void selectApproverFromColleagues() {
        Intent intent = new Intent(this, ColleagueSelect.class);
        intent.putExtra("list_type", 4);
        intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.select_approvor));
        this.startActivityForResult(intent, 7);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Results other than RESULT_OK are ignored, so the current selections stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 7: // from colleague
                // A result without a "user" extra leaves the approver unchanged.
                if (!intent.hasExtra("user"))
                    break;
                JsonUser user = intent.getParcelableExtra("user");
                approver = user;
                if (approver != null) {
                    setRow(LabelUtils.getLabelFromApp(R.string.approver_tip), approver.name, approverLayout);
                }
                break;
            case 11: // select copy
                // The returned list replaces copiers as a whole; an empty list resets the row to
                // an empty value.
                if (intent.hasExtra("members")) {
                    copiers = intent.getParcelableArrayListExtra("members");
                    if (copiers != null && !copiers.isEmpty()) {
                        // The row shows the names joined by UiHelper.joinUserNames.
                        setRow(LabelUtils.getLabelFromApp(R.string.copiers), UiHelper.joinUserNames(this, copiers),
                                copyLayout);
                    } else {
                        setRow(LabelUtils.getLabelFromApp(R.string.copiers), "", copyLayout);
                    }
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

}
