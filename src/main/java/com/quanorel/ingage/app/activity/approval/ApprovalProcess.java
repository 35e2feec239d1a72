/*
 * Builds a read-only vertical timeline of an approval flow from the JsonApprovalDetail passed in
 * the "detail" intent extra. onCreate walks approvalDetail.approvals in order. An entry with
 * signApprovals gets a countersign row, with one avatar and one opinion item per signer; any other
 * entry gets a single-user row. updateStatusViews then colors each row and picks its status
 * circle. Each flowSteps entry afterwards appends a grey placeholder row showing the step name and
 * the not_start label. The static getResultText and setResultStyle turn an integer result code
 * into a label, and the approvalFinished flag set during the loop changes the code-1 wording.
 */
package com.quanorel.ingage.app.activity.approval;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.JsonElement.JsonApply;
import com.quanorel.ingage.app.JsonElement.JsonApprovalDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DateFormatUtils;

public class ApprovalProcess extends BaseActivity
{
    /**
     * Read from the "detail" extra in onCreate; its approvals and flowSteps lists are iterated
     * there without a null check, so the extra must carry both.
     */
    JsonApprovalDetail approvalDetail;
    /**
     * Created in onCreate and released in onDestroy; it loads every avatar on the page, with
     * default_face as the fallback drawable.
     */
    RoundedImageBinder imageLoader;
    /**
     * Becomes true only while handling the last approval entry, and only when the detail status is
     * 3 and that entry's result is 1; rows rendered earlier in the loop still see false.
     */
    private boolean approvalFinished = false;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The task is set before the loop, so every displayImage call below uses the
        // UriImageLoader task.
        imageLoader = new RoundedImageBinder();
        imageLoader.setTask(new UriImageLoader());

        setContentView(R.layout.layout_approval_process);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(title);
        // The back button is wired to ProcessCloseListener, which is given this activity.
        findViewById(R.id.back).setOnClickListener(new ProcessCloseListener(this));
        approvalDetail = getIntent().getParcelableExtra("detail");
        LinearLayout statusLayout = (LinearLayout) findViewById(R.id.process);
        // Holds the most recently added row across both loops, so the final row's bottom_line can
        // be hidden at the end.
        View lastView = null;
        for (int i = 0; i < approvalDetail.approvals.size(); i++) {
            JsonApply apply = approvalDetail.approvals.get(i);
            // Example: with three approvals, status 3 and the third entry's result 1, the flag
            // flips at i == 2, so only the last row's code-1 label uses the finished wording.
            if (i == approvalDetail.approvals.size() - 1 && approvalDetail.status == 3 && apply.result == 1) {
                approvalFinished = true;
            }
            // Only a non-empty signApprovals list selects the countersign layout; a null or empty
            // list falls through to the single-user branch.
            if (apply.signApprovals != null && apply.signApprovals.size() > 0) {
                lastView = LayoutInflater.from(this).inflate(R.layout.apply_status_countersign, null);
                statusLayout.addView(lastView);
                TextView time = (TextView) lastView.findViewById(R.id.time);
                time.setText(DateFormatUtils.formatDateTimeLabel(apply.approvalTime));
                // Resolved once per countersign row and applied only as right padding between
                // avatars.
                int padding = (int) getResources().getDimension(R.dimen.dp_8);
                ((HorizontalScrollView) lastView.findViewById(R.id.scroll_view)).setVisibility(View.VISIBLE);
                LinearLayout photoLayout = (LinearLayout) lastView.findViewById(R.id.ll_countersign_photo);
                LinearLayout opinionLayout = (LinearLayout) lastView.findViewById(R.id.ll_everyone_opinion);
                // Cleared before filling, so the opinion list holds only this entry's signers.
                opinionLayout.removeAllViews();
                for (int k = 0; k < apply.signApprovals.size(); k++) {
                    // A signer without a user gets neither an avatar nor an opinion item, but the
                    // n_people_countersign count below still uses the full list size.
                    if (apply.signApprovals.get(k).signApprovalUser == null) {
                        continue;
                    }
                    View countersignView = LayoutInflater.from(this).inflate(R.layout.countersign_photo, null);
                    ImageView iv_countersign_photo = (ImageView) countersignView.findViewById(R.id.iv_countersign_photo);
                    // The signer's user id becomes the avatar view's tag, and
                    // ProcessMemberClickListener is attached to that same view.
                    countersignView.setTag(apply.signApprovals.get(k).signApprovalUser.id);
                    String icon = apply.signApprovals.get(k).signApprovalUser.icon;
                    imageLoader.displayImage(iv_countersign_photo, icon, 0, R.drawable.default_face);
                    // Compared against the full list, so the padding depends on list position
                    // rather than on how many avatars were actually added.
                    if (k != apply.signApprovals.size() - 1) {
                        countersignView.setPadding(0, 0, padding, 0);
                    }
                    countersignView.setOnClickListener(new ProcessMemberClickListener(this));
                    photoLayout.addView(countersignView);

                    View opinionView = LayoutInflater.from(this).inflate(R.layout.countersign_opinion_item, null);
                    TextView tv_name = (TextView) opinionView.findViewById(R.id.tv_name);
                    TextView tv_result = (TextView) opinionView.findViewById(R.id.tv_result);
                    // setResultStyle fills the result label and its color from the signer's own
                    // result code, not from the entry's result.
                    setResultStyle(this, apply.signApprovals.get(k).result, tv_result);
                    TextView tv_time = (TextView) opinionView.findViewById(R.id.tv_time);
                    tv_name.setText(apply.signApprovals.get(k).signApprovalUser.name);
                    tv_time.setText(DateFormatUtils.formatDateTimeLabel(apply.signApprovals.get(k).approvalTime));
                    // A signer still at result -1 keeps the time view's space in the layout but
                    // hides the text.
                    if (apply.signApprovals.get(k).result == -1) {
                        tv_time.setVisibility(View.INVISIBLE);
                    }
                    TextView tv_opinion = (TextView) opinionView.findViewById(R.id.tv_opinion);
                    // An opinion made only of whitespace counts as empty and hides the view; a
                    // non-blank opinion is shown untrimmed.
                    if (!TextUtils.isEmpty(apply.signApprovals.get(k).opinion.trim())) {
                        tv_opinion.setVisibility(View.VISIBLE);
                        tv_opinion.setText(apply.signApprovals.get(k).opinion);
                    } else {
                        tv_opinion.setVisibility(View.GONE);
                    }
                    opinionLayout.addView(opinionView);
                }
                TextView tv_countersign_result = (TextView) lastView.findViewById(R.id.tv_countersign_result);
                String replace1 = LabelUtils.getLabelFromApp(R.string.n_people_countersign);
                // Substitutes the total signer count for the {replace1} placeholder; with three
                // signApprovals entries, the placeholder becomes 3.
                String flag = replace1.replace("{replace1}", "" + apply.signApprovals.size());
                // Result -1 uses JsonApply.getResultString, 5 uses the approval_time_cancel label
                // directly, and any other code goes through getResultText with the current
                // approvalFinished value.
                if (apply.result == -1) {
                    tv_countersign_result.setText(flag + " "
                            + JsonApply.getResultString(this, apply.result, approvalFinished));
                } else if (apply.result == 5) {
                    tv_countersign_result
                            .setText(flag + " " + LabelUtils.getLabelFromApp(R.string.approval_time_cancel));
                } else {
                    tv_countersign_result
                            .setText(flag + " " + getResultText(this, apply.result, approvalFinished));
                }
                // The countersign summary label takes the userInfo role, so it gets the same color
                // as the time label; for result -1 the time text set above is replaced.
                updateStatusViews((ImageView) lastView.findViewById(R.id.status_circle), time,
                        tv_countersign_result, apply);
            } else {
                lastView = LayoutInflater.from(this).inflate(R.layout.apply_status, null);
                statusLayout.addView(lastView);
                TextView userName = (TextView) lastView.findViewById(R.id.user_name);
                TextView time = (TextView) lastView.findViewById(R.id.time);
                // The single-user row reads apply.user for its icon, name and uid tag, so that
                // field is needed on this path.
                LinearLayout ll_icon = (LinearLayout) lastView.findViewById(R.id.ll_icon);
                // The single-user row reads apply.user and tags its icon container
                // with that user's uid.
                ll_icon.setTag(apply.user.uid);
                ImageView icon = (ImageView) lastView.findViewById(R.id.icon);
                // ProcessProfileClickListener is attached to the tagged icon container rather than
                // to the ImageView inside it.
                ll_icon.setOnClickListener(new ProcessProfileClickListener(this));
                imageLoader.displayImage(icon, apply.user.icon, 0, R.drawable.default_face);
                ImageView statusCircle = (ImageView) lastView.findViewById(R.id.status_circle);
                // Single-user rows show updateAt, whereas countersign rows show approvalTime;
                // updateStatusViews replaces this text for results -1 and -2.
                time.setText(DateFormatUtils.formatDateTimeLabel(apply.updateAt));
                // The name is followed by the result string; for result -2, updateStatusViews
                // resets this label to the bare name.
                userName.setText(apply.user.name + " "
                        + JsonApply.getResultString(this, apply.result, approvalFinished));
                // Shown on every row here; after both loops, only the final row's line is hidden
                // again.
                lastView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
                TextView tv_opinion = (TextView) lastView.findViewById(R.id.tv_opinion);
                if (!TextUtils.isEmpty(apply.opinion)) {
                    tv_opinion.setVisibility(View.VISIBLE);
                    tv_opinion.setText(apply.opinion);
                } else {
                    tv_opinion.setVisibility(View.GONE);
                }
                updateStatusViews(statusCircle, time, userName, apply);
            }
        }
        // Steps that have not started follow the recorded approvals; an empty flowSteps list adds
        // no rows.
        for (JsonElementTitle step : approvalDetail.flowSteps) {
            lastView = LayoutInflater.from(this).inflate(R.layout.apply_status, null);
            statusLayout.addView(lastView);
            TextView time = (TextView) lastView.findViewById(R.id.time);
            // The time view is reused as the row's only visible text, showing the step name
            // followed by the not_start label.
            time.setText(step.name + " " + LabelUtils.getLabelFromApp(R.string.not_start));
            ((View) time.getParent()).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(
                    R.dimen.dp_50)));
            // A fixed grey replaces any status color, and no status circle image is set for these
            // rows.
            time.setTextColor(Color.parseColor("#FF999999"));
            lastView.findViewById(R.id.user_info).setVisibility(View.GONE);
            lastView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
        }
        // Hides the trailing separator on whichever row was added last; lastView stays null only
        // when both lists were empty.
        if (lastView != null) {
            lastView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
        }
    }

    /**
     * Maps a result code to a label: -1 gives an empty string, 0 gives rejected_approval, and 1
     * gives passed_approval when result1 is true and agreed_approval otherwise. 5 gives
     * approval_time_cancel, and any other code gives created_approval. result1 is read only for
     * code 1.
     */
    public static String getResultText(Context context, int result, Boolean result1)
    {
        String resultText = "";
        switch (result)
        {
        case -1:
            resultText = "";
            break;
        case 0:
            resultText = LabelUtils.getLabelFromApp(R.string.rejected_approval);
            break;
        case 1:
            boolean approvalFinished = result1.booleanValue();
            resultText = approvalFinished ? LabelUtils.getLabelFromApp(R.string.passed_approval) : LabelUtils
                    .getLabelFromApp(R.string.agreed_approval);
            break;
        case 5:
            resultText = LabelUtils.getLabelFromApp(R.string.approval_time_cancel);
            break;

        default:
            resultText = LabelUtils.getLabelFromApp(R.string.created_approval);
            break;
        }
        return resultText;
    }

    /**
     * Sets both the text and the color of resultText for codes -1, 0, 1 and 5. Any other code sets
     * an empty text and color 0, which is fully transparent ARGB.
     */
    public static void setResultStyle(Context context, int result, TextView resultText)
    {
        String text = "";
        int color = 0;
        switch (result)
        {
        case -1:
            color = Color.parseColor("#FFF99b14");
            text = LabelUtils.getLabelFromApp(R.string.wait_for_approval_1);
            break;
        case 0:
            color = Color.parseColor("#ffff0f0f");
            text = LabelUtils.getLabelFromApp(R.string.reject_action);
            break;
        case 1:
            color = Color.parseColor("#ff62c42d");
            text = LabelUtils.getLabelFromApp(R.string.agree);
            break;
        case 5:
            color = Color.parseColor("#ffff0f0f");
            text = LabelUtils.getLabelFromApp(R.string.approval_time_cancel);
            break;
        }
        resultText.setTextColor(color);
        resultText.setText(text);
    }

    /**
     * Sets the color of the time and userInfo labels and picks the status circle by result: 1 gets
     * approval_green, and 0 and 5 get approval_red. -1 and -2 get approval_yellow and also
     * overwrite the time text; -2 resets userInfo to apply.user.name. Any other code leaves all
     * three views unchanged.
     */
    public void updateStatusViews(ImageView statusCircle, TextView time, TextView userInfo, JsonApply apply)
    {
        if (apply.result == -1) {
            time.setTextColor(Color.parseColor("#FFF99b14"));
            userInfo.setTextColor(Color.parseColor("#FFF99b14"));
            statusCircle.setImageResource(R.drawable.approval_yellow);
            time.setText(LabelUtils.getLabelFromApp(R.string.wait_for_approval_1));
        } else if (apply.result == 1) {
            time.setTextColor(Color.parseColor("#ff62c42d"));
            userInfo.setTextColor(Color.parseColor("#ff62c42d"));
            statusCircle.setImageResource(R.drawable.approval_green);
        } else if (apply.result == 0) {
            time.setTextColor(Color.parseColor("#ffff0f0f"));
            userInfo.setTextColor(Color.parseColor("#ffff0f0f"));
            statusCircle.setImageResource(R.drawable.approval_red);
        } else if (apply.result == 5) {
            time.setTextColor(Color.parseColor("#ffff0f0f"));
            userInfo.setTextColor(Color.parseColor("#ffff0f0f"));
            statusCircle.setImageResource(R.drawable.approval_red);
        } else if (apply.result == -2) {
            time.setText(LabelUtils.getLabelFromApp(R.string.wait_for_submit));
            time.setTextColor(Color.parseColor("#FFF99b14"));
            userInfo.setTextColor(Color.parseColor("#FFF99b14"));
            statusCircle.setImageResource(R.drawable.approval_yellow);
            userInfo.setText(apply.user.name);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the loader created in onCreate when the activity is destroyed.
        imageLoader.release();
    }
}
