/*
 * Shows the comments of one feed item as list rows and sends delete and best-answer requests for
 * them. createItemView inflates a row and stores a ReplyViewHolder as its tag, and bindItemView
 * reads that tag back and calls bind for the row's comment. Taps are handled by the separate
 * listener classes, which reach this adapter through the holder. Server replies come back in
 * DeleteCommentCallback and BestAnswerCallback. feedItem and comments are read during taps and
 * callbacks, so both must be set before rows are tapped.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonComment;
import com.quanorel.ingage.app.JsonElement.JsonComments;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.Feed.FeedContentDetail;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.StringBodyFactory;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.entity.mime.MultipartEntity;

public class FeedCommentAdapter extends ListStateAdapter<JsonComment> {
    /**
     * This is the same list object that was passed to the constructor, so DeleteCommentCallback's
     * remove changes the data this adapter shows.
     */
    ArrayList<JsonComment> commentList;
    private User currentUser;
    EditText inputBox;
    public JsonComments comments;
    /**
     * The feed item under discussion. Its owner uid, system value and item id drive the options
     * dialog and the best-answer request.
     */
    public JsonFeedItem feedItem;
    private boolean enabled = true;
    /**
     * Keeps the constructor context. The listener and callback classes cast it to
     * FeedContentDetail to reach the dialog, the activity's adapter and loadFeedDetail.
     */
    public Context context2;


    public FeedCommentAdapter(Context con, int layout, ArrayList<JsonComment> viewItemList, EditText inputBox) {
        super(con, layout, viewItemList);
        commentList = viewItemList;
        context2 = con;
        // Avatars are loaded with two worker threads through RoundedImageBinder, which fetches
        // them with UriImageLoader.
        this.imageLoader = new RoundedImageBinder();
        this.imageLoader.setThreadCount(2);
        imageLoader.setTask(new UriImageLoader());
        this.inputBox = inputBox;
        this.currentUser = UserPrefs.loadUser();

        setViewTypeCount(5);

        errorView.setBackgroundColor(Color.WHITE);
        loadingView.setBackgroundColor(Color.WHITE);
    }


    @Override
    public int computeFooterHeight() {
        // The footer takes the height of its content instead of a computed height.
        return ViewGroup.LayoutParams.WRAP_CONTENT;

    }


    /**
     * Does the same setup as the four-argument constructor and also stores the enabled flag.
     */
    public FeedCommentAdapter(Context con, int layout, ArrayList<JsonComment> viewItemList, EditText inputBox, boolean enabled) {
        this(con, layout, viewItemList, inputBox);
        this.enabled = enabled;
        this.imageLoader = new RoundedImageBinder();
        this.imageLoader.setThreadCount(2);
        imageLoader.setTask(new UriImageLoader());

    }

    @Override
    protected void bindItemView(final int pos, JsonComment element, final View view, boolean isfooter) {
        // Depends on createItemView having set a ReplyViewHolder as the view's tag. bind then
        // replaces the row's listeners for this element.
        ReplyViewHolder viewHolder = (ReplyViewHolder) view.getTag();
        viewHolder.bind(element);
    }


    /**
     * Posts the comment id as the multipart field commentId to the delete action. The activity
     * shows the dealing message while the request runs. DeleteCommentCallback changes the list
     * only on scode "0".
     */
    public void deleteComment(final JsonComment comment) {
        final Url url = new Url("/mobile/comment/delete.action");
        ResponseHandler handler = new ResponseHandler(JsonActionResult.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getCredential(), 1);
        request.multipartEntity = new MultipartEntity();
        try {
            request.multipartEntity.addPart("commentId", StringBodyFactory.createStringBody(String.valueOf(comment.id)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        ((FeedContentDetail) context).startAsync(R.string.dealing, new IpcResultTask(request), new DeleteCommentCallback(this, context, comment));
    }


    /**
     * Passes feedItem.item as systemItemId and the comment id as commentId in the URL, so feedItem
     * must already be set. BestAnswerCallback applies the result.
     */
    public void setBestAnswer(final JsonComment comment) {
        final Url url = new Url("/mobile/comment/best-answer.action");
        url.putLong("systemItemId", feedItem.item);
        url.putLong("commentId", comment.id);
        ResponseHandler handler = new ResponseHandler(JsonActionResult.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getCredential(), 1);
        ((AsyncBaseActivity) context).startAsync(R.string.dealing, new IpcResultTask(request), new BestAnswerCallback(this, context));
    }


    @Override
    protected View createItemView(final int pos, JsonComment element, ViewGroup parent, boolean isfooter) {
        // Every row uses feed_reply_item, whatever its position.
        View view = View.inflate(context, R.layout.feed_reply_item, null);

        ReplyViewHolder replyViewHolder = new ReplyViewHolder(view);
        view.setTag(replyViewHolder);

        // bind later replaces this click listener with a CommentOptionsClickListener, so a bound
        // row's tap opens the options flow. The long-click listener stays.
        view.setOnClickListener(replyViewHolder);
        view.setOnLongClickListener(replyViewHolder);

        return view;

    }

    @Override
    public String getListName() {
        return LabelUtils.getTemplateString(context, R.string.button_comment);
    }

    /**
     * Holds one row's views together with the labels, colours and per-comment listeners that
     * CommentOptionsClickListener places into the bottom dialog.
     */
    public class ReplyViewHolder implements View.OnClickListener, View.OnLongClickListener {
        // lets the separate listener classes reach the owning adapter
        final FeedCommentAdapter adapter = FeedCommentAdapter.this;
        View itemView;
        ImageView avatar;
        TextView nameView;
        TextView contentView;
        TextView timeView;
        JsonComment comment;
        int redColor;
        int blueColor;
        String replyLabel;
        String deleteLabel;
        String bestAnswerLabel;
        View.OnClickListener deleteListener;
        View.OnClickListener bestAnswerListener;
        View.OnClickListener replyListener;

        public ReplyViewHolder(View itemView) {
            this.itemView = itemView;
            avatar = ((ImageView) itemView.findViewById(R.id.user_icon));
            // Avatar taps go to onClick below, which opens the commenter's profile.
            avatar.setOnClickListener(this);
            nameView = ((TextView) itemView.findViewById(R.id.replier));

            contentView = ((TextView) itemView.findViewById(R.id.content_of_replied));
            // LinkMovementMethod makes links in the spannable comment text respond to taps.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());

            timeView = ((TextView) itemView.findViewById(R.id.time));
            redColor = Color.parseColor("#FFFD472B");
            blueColor = Color.parseColor("#FF2898E0");

            // Labels are resolved once per holder, not on every bind.
            replyLabel = LabelUtils.getTemplateString(context2, R.string.button_reply);
            deleteLabel = LabelUtils.getTemplateString(context2, R.string.delete);
            bestAnswerLabel = LabelUtils.getTemplateString(context2, R.string.as_the_top_answer);
        }

        public void bind(JsonComment comment) {
            this.comment = comment;
            // Listeners are rebuilt on each bind because a recycled holder shows different
            // comments and each listener captures its own comment.
            deleteListener = new DeleteCommentClickListener(this, comment);
            bestAnswerListener = new BestAnswerClickListener(this, comment);
            replyListener = new FeedCommentReplyClickListener(this, comment);

            itemView.setOnClickListener(new CommentOptionsClickListener(this, comment));

            // A null or empty icon falls back to default_face. Otherwise the avatar is requested
            // with the current user's credential.
            if (!TextUtils.isEmpty(comment.user.icon)) {
                ImageRequest imageRequest = new ImageRequest(0, (comment.user).icon, currentUser.getCredential());
                bindImageTag(avatar, imageRequest);
            } else {
                avatar.setImageResource(R.drawable.default_face);
            }
            nameView.setText(comment.user.name);
            contentView.setText(comment.getSpannableContent(context2));
            timeView.setText(DateFormatUtils.formatDateTimeLabel(comment.date));


        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            switch (v.getId()) {

                case R.id.user_icon:
                    // Opens the profile of the comment bound last, with its uid passed as a Long.
                    ProfileHomePage.launch(context, Long.valueOf(comment.user.uid));
                    break;

            }

        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long press unconsumed.
            return false;
        }
    }

}
