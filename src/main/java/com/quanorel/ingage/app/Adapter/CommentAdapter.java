/*
 * Shows a list of comments with the commenter's avatar, name, time and linked content, plus status
 * footer rows whose view type follows the adapter's state. Each row is built once with a
 * CommentHolder, which is both the row's tag and its click and long-click listener. bindItemView
 * points that holder at the comment now shown, so its listeners act on that comment. A tap on a
 * row opens the activity's bottom dialog with reply and/or delete actions, or starts a reply at
 * once; a tap on the avatar opens the author's profile page; a long press offers to copy the text.
 * Reply, delete and copy are handled by separate listener classes that reach back to this adapter
 * through the holder.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonComment;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.ArrayList;

public class CommentAdapter extends ListStateAdapter<JsonComment> {

    /**
     * Signed-in user, loaded once at construction; its credential signs avatar requests and its
     * uid decides which actions a comment offers.
     */
    private User currentUser;

    /**
     * The context given to the adapter must implement this, because DeleteConfirmListener casts
     * that context to this type when a delete is confirmed.
     */
    public interface OnCommentDeleteListener {
        public void onCommentDelete(JsonComment comment);
    }

    /**
     * Text field that a reply fills with an @ mention of the comment's author.
     */
    EditText inputBox;
    /**
     * When false, rows never offer or start a reply.
     */
    boolean canReply = true;

    /**
     * Avatars load on two threads through a rounded-image binder; six view types cover the two
     * item types and four footer types returned by getItemViewType.
     */
    public CommentAdapter(Context context, int resource,
                          ArrayList<JsonComment> objects, EditText inputBox) {
        super(context, resource, objects);
        imageLoader = new RoundedImageBinder();
        imageLoader.setThreadCount(2);
        imageLoader.setTask(new UriImageLoader());
        this.inputBox = inputBox;
        currentUser = UserPrefs.loadUser();
        setViewTypeCount(6);
    }

    /**
     * Runs the main constructor first, then overrides canReply.
     */
    public CommentAdapter(Context context, int resource,
                          ArrayList<JsonComment> objects, EditText inputBox, boolean canReply) {
        this(context, resource, objects, inputBox);
        this.canReply = canReply;
        imageLoader = new RoundedImageBinder();
        imageLoader.setThreadCount(2);
        imageLoader.setTask(new UriImageLoader());
    }


    public void setReadOnly(boolean b) {
        readOnly = b;
    }

    /**
     * When set, tapping another user's comment opens the action dialog instead of starting a reply
     * straight away.
     */
    private boolean readOnly;

    @Override
    public String getListName() {
        return LabelUtils.getTemplateString(context,R.string.button_comment);
    }

    @Override
    protected void bindItemView(int position, JsonComment item, View view, boolean fromScroll) {
        // The holder must come from createItemView; updating its comment here keeps a recycled
        // row's listeners on the item now shown.
        CommentHolder holder = (CommentHolder) view.getTag();
        holder.comment = item;
        // A null or empty icon URI falls back to the default face drawable.
        if (!TextUtils.isEmpty(item.user.icon)) {
            ImageRequest iconRequest = new ImageRequest(0, item.user.icon, currentUser.getCredential());
            bindImageTag(holder.userIconView, iconRequest);
        } else {
            holder.userIconView.setImageResource(R.drawable.default_face);
        }
        holder.contentView.setText(item.getSpannableContent(context));
        holder.replierView.setText(item.user.name);
        holder.timeView.setText(DateFormatUtils.formatDateTimeLabel(item.date
                .longValue()));

    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past the item count are the footer row, and its type follows state: with
        // state 1 the footer is type 2. A state other than 0, 1, 3 or 4 falls through to the
        // position checks below.
        if(items.size()<=position)
        {
            if(1==state){return 2;}
            else if(0==state)
            { return 3;}
            else if(3 ==state  ){ return 4;}
            else if(4 ==state  ){ return 5;}
        }
        // The first comment gets type 0 and every later comment type 1.
        if(0==position){
            return 0;
        }
        else{
            return 1;
        }
    }

    @Override
    public int computeFooterHeight() {
        // The footer asks for the full list height.
        return AbsListView.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected View createItemView(int position, JsonComment item,
                                  ViewGroup parent, boolean fromScroll) {

        // The layout is fixed rather than taken from the constructor's resource argument; the id
        // set here lets CommentHolder.onClick tell a row tap from an avatar tap.
        View view = View.inflate(context, R.layout.feed_reply_item, null);
        view.setId(R.id.comment_info);
        CommentHolder holder = new CommentHolder(view);
        view.setTag(holder);
        view.setOnClickListener(holder);
        view.setOnLongClickListener(holder);
        return view;
    }

    @Override
    public void setState(int state) {
        // Refreshing the list makes getItemViewType pick the footer type for the new state.
        this.state = state;
        notifyDataSetChanged();
    }

    class CommentHolder implements View.OnClickListener ,View.OnLongClickListener {
        // Outer adapter, reached by the separate listener classes
        final CommentAdapter adapter = CommentAdapter.this;
        public JsonComment comment;
        public TextView contentView;
        public TextView timeView;
        public ImageView userIconView;
        public TextView replierView;

        public CommentHolder(View view) {
            // Avatar clicks come back to onClick with the user_icon id; the movement method lets
            // links inside the comment's spannable text respond to taps.
            contentView = (TextView) view.findViewById(R.id.content_of_replied);
            timeView = (TextView) view.findViewById(R.id.time);
            replierView = (TextView) view.findViewById(R.id.replier);
            userIconView = (ImageView) view.findViewById(R.id.user_icon);
            userIconView.setOnClickListener(this);
            contentView.setMovementMethod(LinkMovementMethod.getInstance());

        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);

            switch (v.getId()) {
                case R.id.comment_info:
                    Resources res = context.getResources();
                    int blue = res.getColor(R.color.dialog_text_blue);
                    // Delete is shown in red and reply in the dialog blue; the variable named
                    // cancel holds the delete label.
                    int red = Color.parseColor("#FFFD472B");
                    String reply = LabelUtils.getTemplateString(context,R.string.button_reply);
                    String cancel = LabelUtils.getTemplateString(context,R.string.delete);
                    final String[] items = new String[]{reply, cancel};
                    // The dialog is looked up in the host activity's layout, so the context must
                    // be an Activity; when the layout has no such dialog, the tap does nothing.
                    IosBottomDialog dialog = (IosBottomDialog) ((Activity) context).findViewById(R.id.ios_bottom_dialog);
                    if (dialog == null) {
                        break;
                    }
                    View.OnClickListener replyListener = new ReplyClickListener(this);
                    View.OnClickListener deleteListener = new DeleteClickListener(this);

                    // Own comments get only delete, because the reply branch below excludes the
                    // author. In read-only mode, another user's comment gets reply and delete when
                    // canReply is set, and delete only otherwise.
                    if (readOnly || currentUser.getUid().equals(comment.user.uid)) {

                        if (canReply && !currentUser.getUid().equals(comment.user.uid)) {
                            final String[] items_again = new String[]{reply, cancel};
                            View.OnClickListener[] listeners = new View.OnClickListener[]{replyListener, deleteListener};
                            dialog.setButtons(items_again, new int[]{blue, red}, listeners);

                            dialog.setVisibility(View.VISIBLE);
                            break;
                        }

                        // Only deletion is offered
                        String[] show = new String[]{cancel};
                        View.OnClickListener[] listeners = new View.OnClickListener[]{deleteListener};
                        dialog.setButtons(show, new int[]{red}, listeners);
                        dialog.setVisibility(View.VISIBLE);
                        break;
                    }

                    // Someone else's comment: start a reply directly
                    if (canReply && !currentUser.getUid().equals(comment.user.uid)) {
                        replyListener.onClick(v);
                    }

                    break;
                case R.id.user_icon:
                    ProfileHomePage.launch(context,
                            Long.valueOf(comment.user.uid));
                    break;
            }
        }

        @Override
        public boolean onLongClick(View v) {

            String copyHint = LabelUtils.getLabelFromApp(R.string.dialog_hint);
            String copyMessageCopy = LabelUtils.getTemplateString(v.getContext(),R.string.copy_text);
            String copyMessageConfirm = LabelUtils.getLabelFromApp(R.string.confirm);
            String copyMessageCancel = LabelUtils.getLabelFromApp(R.string.cancel);
            // CopyTextListener is the action handed to the two-button dialog and copies this row's
            // content text.
            View.OnClickListener copyMessage = new CopyTextListener(this);

            // Returning true consumes the long press, so the row's click handler does not also
            // fire.
            UiHelper.showTwoButtonDialog(context, copyHint, copyMessageCopy, copyMessageConfirm, copyMessageCancel, copyMessage);
            return true;
        }
    }
}
