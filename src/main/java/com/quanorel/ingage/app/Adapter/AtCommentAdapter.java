/*
 * Lists the comments that mention the current user and, when one is tapped, opens the item the
 * comment belongs to. Each row view carries a CommentHolder as its tag. Rows are rebound on reuse,
 * and onClick reads the holder's comment, so bind must keep that field current. A tap routes by
 * the comment's system code. Tasks and schedules open their screens directly. Work reports,
 * approvals and other feeds are first fetched over IPC, and WorkReportOpenCallback,
 * ApprovalOpenCallback or FeedOpenCallback handles the reply. Those fetches need the context to be
 * an AsyncBaseActivity.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonApprovalOne;
import com.quanorel.ingage.app.JsonElement.JsonAtComment;
import com.quanorel.ingage.app.JsonElement.JsonFeedOne;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonWorkReportOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.schedule.ScheduleDetail;
import com.quanorel.ingage.app.activity.task.TaskDetail;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.ArrayList;

public class AtCommentAdapter extends ListStateAdapter<JsonAtComment> implements View.OnClickListener {

    /**
     * Loaded once at construction. Its credential signs the avatar requests, the feed fetch and
     * the work-report fetch.
     */
    private final User user;

    public AtCommentAdapter(Context context, int itemLayoutId, ArrayList data) {
        super(context, itemLayoutId, data);
        user = UserPrefs.loadUser();
        // Only the error and loading state views are repainted white here.
        errorView.setBackgroundColor(Color.WHITE);
        loadingView.setBackgroundColor(Color.WHITE);

    }

    @Override
    protected void bindItemView(int position, JsonAtComment at, View view, boolean lastItem) {
        // Every row, new or recycled, shares this adapter as its click listener. onClick finds the
        // row's comment through the view tag.
        view.setOnClickListener(this);
        ((CommentHolder) view.getTag()).bind(at);

    }

    @Override
    protected View createItemView(int position, JsonAtComment at, ViewGroup parent, boolean lastItem) {
        // Rows always inflate notice_feed_reply_item, whatever itemLayoutId was passed to the
        // constructor.
        View v = View.inflate(context, R.layout.notice_feed_reply_item, null);
        // The holder starts with the comment it was created for. bindItemView replaces that
        // comment each time the view is shown.
        v.setTag(new CommentHolder(v, at));
        return v;
    }

    /**
     * Caches a row's child views so the lookups run once per inflated row. Also keeps the comment
     * currently shown, which onClick reads.
     */
    private final class CommentHolder {
        ImageView userIcon;
        TextView repliedContent;
        TextView replyLabel;
        TextView replyHint;
        TextView replierName;
        TextView replyText;
        TextView time;

        JsonAtComment comment;

        public CommentHolder(final View view, JsonAtComment comment) {

            this.comment = comment;
            userIcon = (ImageView) view.findViewById(R.id.user_icon);
            replierName = (TextView) view.findViewById(R.id.replier);

            repliedContent = (TextView) view.findViewById(R.id.content_of_replied);
            // Lets clickable spans in the comment text react to taps inside the row.
            repliedContent.setMovementMethod(LinkMovementMethod.getInstance());

            time = (TextView) view.findViewById(R.id.time);
        }

        public void bind(JsonAtComment comment) {

            this.comment = comment;

            // getUser() is used without a null check, so every comment is expected to carry its
            // user.
            replierName.setText(comment.getUser().name);

            // A null or empty icon URL shows the default face instead of issuing an image request.
            if (!TextUtils.isEmpty(comment.getUser().icon)) {
                // The avatar request carries the current user's credential. bindImageTag from the
                // base adapter ties the request to the ImageView.
                ImageRequest req = new ImageRequest(0, comment.getUser().icon, user.getCredential());
                bindImageTag(userIcon, req);
            } else {
                userIcon.setImageResource(R.drawable.default_face);
            }

            repliedContent.setText(comment.getSpannableContent(context));
            time.setText(DateFormatUtils.formatDateTimeLabel(comment.getDate()));
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The clicked view is the row itself, so its tag is the CommentHolder set in
        // createItemView.
        CommentHolder holder = (CommentHolder) v.getTag();
        final JsonAtComment at = holder.comment;
        // Comments that linkable() rejects for this context are ignored, so the tap does nothing.
        if (!at.linkable(context))
            return;

        // the system code tells which kind of item the comment belongs to
        if (at.getSystem() == 606) {
            // Code 606 opens the task straight from its item id, with no fetch first.
            TaskDetail.start4(context, at.getItem());
        } else if (at.getSystem() == 601) {
            // Code 601 fetches the work report before anything is shown.
            openWorkReport(at);
        } else if (at.getSystem() == 602
                || at.getSystem() == 604) {
            // Codes 602 and 604 both take the approval fetch.
            openApproval(at);
        } else if (at.getSystem() == 608) {
            // For code 608, a JsonSchedule holding only the id is passed to ScheduleDetail,
            // started for result with request code 60. The cast to Activity needs an Activity
            // context.
            JsonSchedule tmp = new JsonSchedule();
            tmp.id = at.getItem();
            Intent i = new Intent(context, ScheduleDetail.class);
            i.putExtra("schedule", tmp);
            ((Activity) context).startActivityForResult(i, 60);
        } else {
            // Any other code fetches the feed for this system and item id, and FeedOpenCallback
            // opens it.
            Url url = new Url("/mobile/feed/detail.action");
            url.putInt("system", at.getSystem());
            url.putLong("itemId", at.getItem());

            // The reply is parsed as JsonFeedOne, the type FeedOpenCallback casts the result to.
            final ResponseHandler handler = new ResponseHandler<>(
                    JsonFeedOne.class);
            final Request request = new Request(url, handler, user.getCredential(), 1);

            ((AsyncBaseActivity) context).startAsync(-1, new IpcResultTask(request), new FeedOpenCallback(AtCommentAdapter.this, context));

        }
    }

    /**
     * Fetches one approval with applyId set to the comment's item id, then hands the reply to
     * ApprovalOpenCallback. The credential here comes from a freshly loaded user, not from the
     * cached field.
     */
    private void openApproval(final JsonAtComment at) {
        Url url = new Url("/mobile/approval-new/one.action");
        url.putLong("applyId", at.getItem());

        final ResponseHandler handler = new ResponseHandler<>(JsonApprovalOne.class);
        final Request request = new Request(url, handler, UserPrefs.loadUser().getCredential(),
                1);

        ((AsyncBaseActivity) context).startAsync(-1, new IpcResultTask(request), new ApprovalOpenCallback(AtCommentAdapter.this, context));
    }

    /**
     * Fetches one work report with reportId set to the item id. WorkReportOpenCallback passes the
     * result to MentionsList, so this path also needs the context to be that activity.
     */
    private void openWorkReport(final JsonAtComment at) {
        Url url = new Url("/mobile/workreport/one_n.action");
        url.putLong("reportId", at.getItem());

        final ResponseHandler handler = new ResponseHandler<>(JsonWorkReportOne.class);
        final Request request = new Request(url, handler, user.getCredential(), 1);

        ((AsyncBaseActivity) context).startAsync(-1, new IpcResultTask(request), new WorkReportOpenCallback(AtCommentAdapter.this, context));

    }

    @Override
    public String getListName() {
        // The list title is the template string for the at-me comment label.
        return LabelUtils.getTemplateString(context, R.string.at_me_comment);
    }
}
