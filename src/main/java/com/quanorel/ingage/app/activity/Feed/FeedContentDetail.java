/*
 * Shows one feed item in full, with its comments listed below it and a footer for actions and for
 * typing a comment. onCreate reads the item from the launching Intent and builds reusable
 * Url/Request pairs for listing comments, listing the users who admired the item, and adding a
 * comment. It then renders the item as the list header and asks for the first page of comments.
 * The header's more button, the footer buttons and the send button each start a request through
 * startAsync with an IpcResultTask and a callback object that receives the result. initRequests
 * must run before loadFeedUpUsers or loadNextComments, because both reuse the requests it stores
 * in fields.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.FeedCommentAdapter;
import com.quanorel.ingage.app.Adapter.FeedDetailAdapter;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonComment;
import com.quanorel.ingage.app.JsonElement.JsonCommentResult;
import com.quanorel.ingage.app.JsonElement.JsonComments;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.JsonElement.JsonFeedOne;
import com.quanorel.ingage.app.JsonElement.JsonFeedUp;
import com.quanorel.ingage.app.JsonElement.JsonRecordNew;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.DetectViewChange1;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.StringBodyFactory;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.entity.mime.MultipartEntity;

public class FeedContentDetail extends AsyncBaseActivity implements View.OnClickListener {

    protected Context context;
    private ImageLoader actionHelper;
    ImageView backButton, moreButton;
    EditText messageInput;
    TextView titleView;
    JsonFeedItem feedItem;
    public ListView listView;
    public FeedCommentAdapter adapter;
    ArrayList<JsonComment> commentList = new ArrayList<JsonComment>();
    public View listHeader, footer;
    public View footerView;
    boolean listEnabled = true;
    /**
     * Number of the last comment page requested; it is 0 until loadNextComments runs for the first
     * time.
     */
    int page;
    int commentCount = 0;
    View commentButton, admireArea, extraArea;
    ImageView admireImage;
    Boolean forSelect;
    private RoundedImageBinder feedHelper;
    View header;

    ImageView atButton;
    JsonFeedUp feedUpInfo;
    JsonComments comments;

    private LinearLayout topLayout, bottomLayout;

    FeedDetailAdapter feedView;

    ImageView sendButton;

    /**
     * Kept as fields so that later calls can change parameters such as page or storyId on the same
     * Url and send its Request again.
     */
    Url commentListUrl, feedUpUrl, commentAddUrl;
    Request commentRequest, feedUpRequest, commentAddRequest;

    /**
     * Screen width minus two dp_10 margins, which is the width available to content.
     */
    int contentWidth;
    boolean forSelectFlag;
    boolean chosen;

    /**
     * Request code 7 must match the case in onActivityResult that inserts the chosen members as
     * mentions.
     */
    private void openColleagueSelect() {
        Intent intent = new Intent(FeedContentDetail.this, ColleagueSelect.class);
        intent.putExtra("list_type", 2);
        intent.putExtra("recent_action", "action_at");
        intent.putExtra("company_department", true);
        startActivityForResult(intent, 7);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_content_detail);
        // Only items that are not activity-stream or group-type-11 items get a keyboard listener
        // on this root.
        DetectViewChange1 rootLayout = (DetectViewChange1) findViewById(R.id.whole);
        footer = findViewById(R.id.foot);
        contentWidth = getWindowManager().getDefaultDisplay().getWidth() - getResources().getDimensionPixelSize(R.dimen.dp_10) * 2;
        // Each boolean extra defaults to false when missing; feedItem must be present, because
        // initHeader and everything after it read its fields.
        if (getIntent() != null) {
            feedItem = (JsonFeedItem) getIntent().getParcelableExtra("feed_detail");
            openComment = getIntent().getBooleanExtra("action", false);
            forSelect = getIntent().getBooleanExtra("for_select", false);
            chosen = getIntent().getBooleanExtra("chosen", false);
        }
        initHeader();
        sendButton = (ImageView) findViewById(R.id.button_message);
        sendButton.setImageResource(R.drawable.object_btn_send_normal);
        sendButton.setOnClickListener(this);
        // Starts disabled; sendComment disables it again while a comment is being posted.
        sendButton.setEnabled(false);
        actionHelper = new FeedContentImageSizer(this);
        actionHelper.setTask(new UriImageLoader());
        feedHelper = new RoundedImageBinder();
        feedHelper.setTask(new UriImageLoader());
        messageInput = (EditText) findViewById(R.id.message_content);
        messageInput.addTextChangedListener(new MessageTextWatcher(this));
        listView = (ListView) findViewById(R.id.list_view);
        // Must run before loadFeedUpUsers and loadNextComments, which send the requests built
        // here.
        initRequests();
        // The admirer list is fetched only when the item reports at least one admire.
        if (feedItem.feedUpCount > 0) {
            loadFeedUpUsers();
        }
        // Creates listHeader, so it has to come before addHeaderView.
        initFeedView();

        listView.addHeaderView(listHeader);

        adapter = new FeedCommentAdapter(this, R.layout.new_list_header, commentList, messageInput);
        adapter.setState(1);

        adapter.feedItem = feedItem;
        listView.setAdapter(adapter);
        adapter.setFooterClickListener(new FeedDetailActionClickListener(this));
        // Runs after setAdapter because it sets the adapter's state; page goes from 0 to 1 here.
        loadNextComments();
        // Assigns footerView, admireArea and admireImage, which the next lines use, so it cannot
        // move later.
        initFooter();

        hideAdmireIfNotAllowed();

        atButton = (ImageView) findViewById(R.id.at);
        atButton.setOnClickListener(this);
        if (feedItem.isFeedUp == 1) {
            admireImage.setImageResource(R.drawable.admire_pressed);
        } else {
            admireImage.setImageResource(R.drawable.admire);
        }
        // Same test as hideAdmireIfNotAllowed: for activity-stream items (607) or groups of type
        // 11, the action footer is hidden and the input footer stays visible.
        if (feedItem.system == 607 || (feedItem.group != null && feedItem.group.type == 11)) {
            footerView.setVisibility(View.GONE);
            footer.setVisibility(View.VISIBLE);
        } else {
            rootLayout.setListener(new FeedDetailKeyboardListener(this));
        }
    }

    /**
     * Set from the "action" extra and consumed once in onResume, so coming back from another
     * screen does not reopen the input.
     */
    boolean openComment;

    @Override
    protected void onResume() {
        super.onResume();
        if (openComment) {
            openComment = false;
            scheduleOnce(new FeedDetailShowInputTimerTask(this));
        }
        // forSelectFlag is not assigned anywhere in this class, so it is false unless some other
        // code sets it.
        if (forSelectFlag) {
            scheduleOnce(new FeedDetailDelayedTask(this));
        }
    }

    /**
     * Runs the task once, 300 ms later, on the Timer's background thread, not the UI thread. The
     * finally block cancels the timer even if the task throws, so no timer thread is left behind.
     */
    private void scheduleOnce(final TimerTask task) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    timer.cancel();
                }
            }
        }, 300);
    }

    private void initFooter() {
        footerView = findViewById(R.id.the_footer);
        admireArea = footerView.findViewById(R.id.admire);
        admireArea.setOnClickListener(this);
        bindForward(footerView, feedItem);
        commentButton = footerView.findViewById(R.id.comment);
        commentButton.setOnClickListener(this);
        admireImage = (ImageView) footerView.findViewById(R.id.admire_image);
    }

    /**
     * Shows the share entry only when canForward is 1 and both views exist in parent; otherwise it
     * hides forward_area if that view exists. Because it takes parent and item as arguments, it
     * can bind other views as well.
     */
    public void bindForward(View parent, JsonFeedItem feedItem) {
        if (feedItem.canForward == 1) {
            final TextView btnForward = (TextView) parent.findViewById(R.id.forward_text);
            final View forwardArea = parent.findViewById(R.id.forward_area);
            if(btnForward != null && forwardArea != null){
                btnForward.setText(LabelUtils.getLabelFromApp(R.string.public_share));
                forwardArea.setOnClickListener(new OpenPublishClickListener(this, feedItem));
                forwardArea.setVisibility(View.VISIBLE);
            }

        } else {
            final View forwardArea = parent.findViewById(R.id.forward_area);
            if(forwardArea != null){
                forwardArea.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Comments are listed 10 per page. applyTaskSource may then overwrite systemId and
     * systemItemId on both the list and add URLs. The add request gets no body here; sendComment
     * attaches one on each send.
     */
    private void initRequests() {
        commentListUrl = new Url("/mobile/comment/list.action");
        commentListUrl.putInt("size", 10);
        commentListUrl.putInt("page", page);
        commentListUrl.putInt("systemId", feedItem.system);
        commentListUrl.putLong("systemItemId", feedItem.item);
        applyTaskSource(feedItem, commentListUrl);
        ResponseHandler<JsonComments> crh = new ResponseHandler<JsonComments>(JsonComments.class);
        commentRequest = new Request(commentListUrl, crh, UserPrefs.loadUser().getSession(), 1);

        feedUpUrl = new Url("/mobile/feed/feed-up-users.action");
        ResponseHandler<JsonFeedUp> frh = new ResponseHandler<JsonFeedUp>(JsonFeedUp.class);
        feedUpRequest = new Request(feedUpUrl, frh, UserPrefs.loadUser().getSession(), 1);

        commentAddUrl = new Url("/mobile/comment/add.action");
        commentAddUrl.putInt("systemId", feedItem.system);
        commentAddUrl.putLong("systemItemId", feedItem.item);
        applyTaskSource(feedItem, commentAddUrl);
        ResponseHandler<JsonCommentResult> arh = new ResponseHandler<JsonCommentResult>(JsonCommentResult.class);
        commentAddRequest = new Request(commentAddUrl, arh, UserPrefs.loadUser().getSession(), 1);

    }

    public void hideAdmireIfNotAllowed() {
        if (feedItem.system == 607 || (feedItem.group != null && feedItem.group.type == 11)) {
            admireArea.setVisibility(View.GONE);
        }
    }

    // Activity-stream items of task records are addressed through their task
    public static void applyTaskSource(JsonFeedItem feedItem, Url url) {
        // Example: a 607 item whose JsonRecordNew has typeCategroy -10 and taskId T ends up with
        // systemId 606 and systemItemId T, replacing the values set earlier. For 607 the record is
        // cast without checking its type.
        if (feedItem.record != null) {
            if (feedItem.system == 607) {
                JsonRecordNew record = (JsonRecordNew) feedItem.record;
                if (record.typeCategroy == -10) {
                    url.putInt("systemId", 606);
                    url.put("systemItemId", record.taskId);
                }
            }
        }
    }

    /**
     * Sets storyId on the shared URL each time before sending the stored request.
     */
    public void loadFeedUpUsers() {
        feedUpUrl.put("storyId", feedItem.getID());
        startAsync(-1, new IpcResultTask(feedUpRequest), new FeedUpCallback(this, this));
    }

    /**
     * The page number is raised before sending, so each call asks for the next page after the last
     * one requested, whatever the earlier result was.
     */
    final void loadNextComments() {
        page++;
        commentListUrl.putInt("page", page);
        adapter.setState(1);
        startAsync(-1, new IpcResultTask(commentRequest), new CommentsCallback(this, this));
    }

    /**
     * The more button appears when the current user owns the item or the item can be favorited; it
     * is hidden only when neither is true.
     */
    public void initHeader() {
        header = findViewById(R.id.new_header);
        titleView = (TextView) header.findViewById(R.id.title);
        titleView.setText(LabelUtils.getTemplateString(this, R.string.feed_detail));
        backButton = (ImageView) header.findViewById(R.id.back);
        moreButton = (ImageView) header.findViewById(R.id.button);
        moreButton.setImageResource(R.drawable.detail_action_more);
        moreButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        boolean canDelete = feedItem.user.uid.equals(UserPrefs.loadUser().getUid());
        boolean canFavorite;
        // Favorite is offered only for systems 501–505 and 611, and only for type 0. onClick
        // repeats this test, so change both together.
        canFavorite = (feedItem.system == 501 || feedItem.system == 611
                || feedItem.system == 502 || feedItem.system == 505 || feedItem.system == 504 || feedItem.system == 503)
                && feedItem.type == 0;

        if (!canDelete && !canFavorite) {
            moreButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // feedView is created in onCreate, so it exists here; this stops any audio the header view
        // is playing.
        feedView.audioPlayer.stopPlaying();
    }

    /**
     * The view is built first and then bound to the item's data; onCreate adds it to the list as
     * its header.
     */
    public void initFeedView() {
        feedView = new FeedDetailAdapter(actionHelper, feedItem, this, feedHelper);
        listHeader = feedView.createView();
        feedView.bindView(listHeader);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.at:
                openColleagueSelect();
                break;
            case R.id.button:
                // Entries are added in a fixed order, favorite first and then delete. Favorite is
                // also left out for groups of type 11. Example: the user's own system-505, type-0
                // item in an ordinary group gets two entries, Favorite or Remove favorite (blue,
                // depending on isfav) followed by Delete (red).
                final IosBottomDialog iosBottomDialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
                int redColor = Color.parseColor("#FFFD472B");
                FeedDetailDeleteClickListener deleteClickListener = new FeedDetailDeleteClickListener(this);
                final boolean canDelete = feedItem.user.uid.equals(UserPrefs.loadUser().getUid());
                boolean canFavorite;
                canFavorite = (feedItem.system == 501 || feedItem.system == 611
                        || feedItem.system == 502 || feedItem.system == 505 || feedItem.system == 503 || feedItem.system == 504)
                        && feedItem.type == 0;
                FeedDetailFavoriteClickListener favoriteClickListener = new FeedDetailFavoriteClickListener(this);
                ArrayList<String> names = new ArrayList<String>();
                ArrayList<Integer> colors = new ArrayList<Integer>();
                ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
                if (canFavorite && (feedItem.group == null || feedItem.group.type != 11)) {
                    names.add(feedItem.isfav ? LabelUtils.getTemplateString(this, R.string.del_favorite) : LabelUtils.getTemplateString(this, R.string.favorite));
                    colors.add(getResources().getColor(R.color.dialog_text_blue));
                    listeners.add(favoriteClickListener);
                }
                if (canDelete) {
                    names.add(LabelUtils.getTemplateString(this, R.string.delete));
                    colors.add(redColor);
                    listeners.add(deleteClickListener);
                }
                iosBottomDialog.setButtons(names, colors, listeners);
                iosBottomDialog.setVisibility(View.VISIBLE);
                break;
            case R.id.comment:
                // Focuses the input, moves the cursor to the end, shows the input footer and
                // forces the soft keyboard to open.
                messageInput.requestFocus();
                messageInput.setSelection(messageInput.getText().length());
                footer.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(messageInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.admire:
                // Only adds an admire; when isFeedUp is already 1, the tap does nothing, and there
                // is no path to remove an admire.
                if (feedItem.isFeedUp != 1) {
                    admireFeed(feedItem, admireImage);
                }
                break;
            case R.id.button_message:
                sendComment();
                break;
            default:
                break;
        }
    }

    /**
     * storyId is sent both as a URL parameter and as a multipart field. The callback receives the
     * item and the button so that it can update them when the result arrives.
     */
    public void admireFeed(JsonFeedItem item, ImageView btn) {
        Url url = new Url("/mobile/feed/feed-up-add.action");
        url.put("storyId", item.getID());
        ResponseHandler<JsonActionResult> rh = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
        Request ar = new Request(url, rh, UserPrefs.loadUser().getSession(), 1);
        ar.multipartEntity = new MultipartEntity();
        try {
            ar.multipartEntity.addPart("storyId", StringBodyFactory.createStringBody(item.getID()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        startAsync(R.string.dealing, new IpcResultTask(ar), new FeedDetailAdmireCallback(this, this, item, btn));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the content image loader and clears the field, so it must not be used after
        // destroy.
        actionHelper.release();
        actionHelper = null;
    }

    /**
     * A new multipart body replaces the previous one on the shared request each time, holding the
     * raw input text, including any inserted mentions.
     */
    private void sendComment() {
        commentAddRequest.multipartEntity = new MultipartEntity();
        try {
            commentAddRequest.multipartEntity.addPart("content", StringBodyFactory.createStringBody(messageInput.getText().toString()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        sendButton.setEnabled(false);
        startAsync(R.string.dealing, new IpcResultTask(commentAddRequest), new FeedDetailCommentCallback(this, this));
    }

    /**
     * Static so that any AsyncBaseActivity can delete an item. With usingNewApi the
     * activity-record endpoint is used and recordId is set to item.item; in both cases storyId is
     * sent as a multipart field.
     */
    public static void deleteFeed(final AsyncBaseActivity context, final JsonFeedItem item, boolean usingNewApi) {
        Url url = new Url("/mobile/feed/delete.action");
        if (usingNewApi) {
            url = new Url("/mobile/activity-record/delete.action");
            url.putLong("recordId", item.item);
        }
        ResponseHandler<JsonActionResult> rh = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
        Request ar = new Request(url, rh, UserPrefs.loadUser().getSession(), 1);
        ar.multipartEntity = new MultipartEntity();
        try {
            ar.multipartEntity.addPart("storyId", StringBodyFactory.createStringBody(item.getID()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        context.startAsync(R.string.dealing, new IpcResultTask(ar), new FeedDetailDeleteCallback(context, context, item));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful results for request code 7. A list of more than 100 members
        // shows a toast and inserts nothing; a missing list is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 7:
                    if (data != null) {
                        List list = data
                                .getParcelableArrayListExtra("members");
                        if(list != null && list.size() > 100) {
                            LabelUtils.makeLabelToast(FeedContentDetail.this,
                                    LabelUtils.getLabelFromApp(R.string.feed_content_detail_select_department_100), Toast.LENGTH_SHORT).show();
                        } else {
                            if (list != null) {
                                UiHelper.insertAtMentions(FeedContentDetail.this, list, messageInput);
                            }
                        }


                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Sends storyId both as a URL parameter and in the body; the callback receives the item so
     * that it can update its favorite state.
     */
    public void addFavorite(final JsonFeedItem item) {
        Url url = new Url("/mobile/feed/addFavorite.action");
        url.put("storyId", item.getID());
        ResponseHandler<JsonActionResult> rh = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
        Request ar = new Request(url, rh, UserPrefs.loadUser().getSession(), 1);
        ar.multipartEntity = new MultipartEntity();
        try {
            ar.multipartEntity.addPart("storyId", StringBodyFactory.createStringBody(item.getID()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        startAsync(R.string.dealing, new IpcResultTask(ar), new FeedDetailFavoriteCallback(this, this, item));
    }

    /**
     * Unlike addFavorite, storyId is sent only in the multipart body, not on the URL.
     */
    public void deleteFavorite(JsonFeedItem item) {
        Url url = new Url("/mobile/feed/deleteFavorite.action");
        ResponseHandler<JsonActionResult> rh = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
        Request ar = new Request(url, rh, UserPrefs.loadUser().getSession(), 1);
        ar.multipartEntity = new MultipartEntity();
        try {
            ar.multipartEntity.addPart("storyId", StringBodyFactory.createStringBody(item.getID()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        startAsync(R.string.dealing, new IpcResultTask(ar), new FeedDetailUnfavoriteCallback(this, this, item));
    }

    /**
     * Fetches one item by system and item id; FeedDetailLoadCallback handles the JsonFeedOne
     * result.
     */
    public void loadFeedDetail(JsonFeedItem item) {
        Url url = new Url("/mobile/feed/detail.action");
        url.putInt("system", item.system);
        url.putLong("itemId", item.item);
        ResponseHandler<JsonFeedOne> rh = new ResponseHandler<JsonFeedOne>(JsonFeedOne.class);
        Request ar = new Request(url, rh, UserPrefs.loadUser().getSession(), 1);
        startAsync(-1, new IpcResultTask(ar), new FeedDetailLoadCallback(this, this));
    }
}
