/*
 * Lets the user compose a feed post from text, @-mentions, up to nine pictures, a location and a
 * target group or visibility, or forward an existing feed item when the "action" extra is true.
 * onCreate reads the intent extras, builds the header and body views, and restores any location.
 * Child screens report back through onActivityResult, which updates groupId, permission, location
 * and pictures. submitFeed turns that state into a JsonFeedItem, returns it to the caller, stores
 * it in per-user SharedPreferences and schedules a background publish. sendFeedRequest instead
 * uploads in the foreground through startAsync.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.JsonElement.JsonFile;
import com.quanorel.ingage.app.JsonElement.JsonGroup;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonSignin;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.choosePictures.ImageLayout;
import com.quanorel.ingage.app.activity.choosePictures.ImagesPreview;
import com.quanorel.ingage.app.activity.choosePictures.PictureUtils;
import com.quanorel.ingage.app.activity.choosePictures.PreviewPictures;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.map.MapSwitch;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.BeanJsonUtil;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.VoicePlayButton;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.cache.CacheUtils;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringBodyFactory;
import com.quanorel.ingage.core.util.StringUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * Also acts as the application's AppCallback. It is registered in onCreate and cleared in
 * onDestroy, so onForeground and onBackground only reach a live screen.
 */
public class FeedPublish extends AsyncBaseActivity implements View.OnClickListener, IngageApplication.AppCallback {

    public static final int MAX_COUNT = 60;

    private static final String EDITOR_TAG = "Editor";

    /**
     * Feed being forwarded, read from the "feed_detail" extra. When it is non-null, submitFeed and
     * both request builders take the forward path and ignore location and pictures.
     */
    JsonFeedItem forwardedItem;

    ImageLayout imageLayout;

    /**
     * Passed to the map selection as a starting point and saved and restored with the instance
     * state. Nothing in this class assigns it, apart from the restore.
     */
    JsonLocation gotLocation;

    /**
     * Read from the "typeface" extra. A value of 1 turns on draft mode: initViews loads saved text
     * and onDestroy writes the text back.
     */
    public int typeface;

    RoundedImageBinder imageLoader;

    TextView promptText;

    private boolean submitting;

    private MediaPlayer mediaPlayer;

    private LinearLayout privacyLayout;

    private ImageView unusedImage;

    private LinearLayout publicSelectAll;

    private ImageView transpondImage;

    private TextView transpondText;

    private TextView actionText;

    private TextView transpondContent;

    private JsonLocation location;

    private View locationClickArea;

    private ImageView feedActionIcon;

    private LinearLayout privacyContainer;

    private ImageView publicSelectAllIcon;

    private TextView publicSelectAllText;

    private ImageView lineImage;

    View headerView;

    TextView titleText;

    TextView cancelText;

    TextView confirmText;

    EditText editText;

    ImageView informButton;

    ImageView sendImage;

    LinearLayout findLocation;

    int counter;

    TimerTask recordTimerTask;

    Timer recordTimer;

    MediaRecorder mediaRecorder;

    VoicePlayButton playButton;

    VoicePlayButton recordButton;

    TextView extraText;

    Uri imageUri;

    ImageView publicSelectIcon;

    ImageView voiceImage;

    View publicSelect;

    TextView publicSelectText;

    /**
     * Visibility flag sent as the "permission" parameter only when it is above zero. The group
     * chooser result sets it to 0 for a named group and to 1 for "all"; otherwise it keeps the
     * value restored from the saved state.
     */
    long permission;

    User currentUser;

    String groupTitle;

    private boolean recording = false;

    private long lastTime = 0;

    private long startTime = 0;

    private boolean playing = false;

    /**
     * Target group id; 0 means no group. It is first taken from the intent, then replaced by the
     * group chooser. Any value above zero is sent as "groupId" and attached to the feed as its
     * group.
     */
    private long groupId = 0;

    private String groupName = null;

    /**
     * Whether the post goes to everyone. It starts true, is passed to FeedObjectChoose as
     * "action", and its returned value decides whether the "all" label and permission 1 are
     * applied.
     */
    boolean shareAction = true;

    long feedType = 0;

    /**
     * Pictures chosen for the post, in display order. onPictureSelected keeps the list at nine or
     * fewer, and the first entry supplies the feed file's preview URLs in submitFeed.
     */
    ArrayList<PictureContent> pictures = new ArrayList<PictureContent>();

    /**
     * Colleagues returned by the picker for request code 7; they are inserted as mentions into the
     * text.
     */
    private List<JsonColleague> selectedMembers = new ArrayList<JsonColleague>();

    boolean shareHappiness = false;

    boolean submitted = false;

    /**
     * Cursor position recorded just before the colleague picker opens; -1 until the first time it
     * is recorded.
     */
    int selectionStart = -1;

    /**
     * Candidate locations from the intent's "values" extra. The location result (request 34) swaps
     * in the entry with the same id, so this list is kept non-null.
     */
    ArrayList<JsonLocation> locations = new ArrayList<JsonLocation>();

    /**
     * Posted callbacks and messages on this handler are all removed in onDestroy.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_publish);
        imageLoader = new RoundedImageBinder();

        imageLoader.setTask(new UriImageLoader());

        // groupId must be read here, before initViews, because initViews uses it together with the
        // title to lock the visibility selector to that group.
        if (getIntent() != null) {
            groupId = getIntent().getLongExtra("groupId", 0);
            groupTitle = getIntent().getStringExtra("title");

            forwardedItem = getIntent().getParcelableExtra("feed_detail");

        }

        initHeader();

        initViews();

        // In forward mode the share layout and the image footer are shown, and the mention button
        // is looked up inside whichever footer is visible. informButton therefore always belongs
        // to the footer on screen.
        if (getIntent().getBooleanExtra("action", false)) {
            setupShareView();
            findViewById(R.id.new_footer).setVisibility(View.GONE);
            findViewById(R.id.foot_image_button).setVisibility(View.VISIBLE);
            informButton = (ImageView) findViewById(R.id.foot_image_button)
                    .findViewById(R.id.inform_somebody);
        } else {

            findViewById(R.id.new_footer).setVisibility(View.VISIBLE);
            findViewById(R.id.foot_image_button).setVisibility(View.GONE);
            informButton = (ImageView) findViewById(R.id.new_footer)
                    .findViewById(R.id.inform_somebody);
        }


        // Shared opportunity: prefill the text with its summary
        if (getIntent().hasExtra("opportunity")) {

            JsonOpportunity opportunity = getIntent().getParcelableExtra("opportunity");

            if (opportunity != null) {
                // The summary starts with a newline and has one line each for name, amount plus
                // currency unit, client and owner. The owner label is left out when the
                // opportunity has no user or the user's name is empty, but its trailing newline
                // stays.
                String stringBuilder = "\n" +

                        LabelUtils.getTemplateString(FeedPublish.this, R.string.opportunity_name) + ":" + opportunity.name
                        + "\n" +
                        LabelUtils.getTemplateString(FeedPublish.this, R.string.opportunity_win_money) + ":" + ItemValueFormatter.formatPrice(opportunity.money)
                        + JsonMenuPermission.currencyUnit() + "\n" +
                        LabelUtils.getTemplateString(FeedPublish.this, R.string.client_name) + opportunity.accountName + "\n" +
                        ((opportunity.user != null && !TextUtils.isEmpty(opportunity.user.name)) ? LabelUtils.getTemplateString(FeedPublish.this, R.string.task_info_owner) + ":" + opportunity.user.name : "") + "\n";


                editText.setText(stringBuilder);
                // Putting the cursor at 0 places it before the leading newline, so typed text
                // comes ahead of the prefilled summary.
                editText.setSelection(0);

            }

        }


        informButton.setOnClickListener(this);


        publicSelectAll = (LinearLayout) findViewById(R.id.public_selectall);

        publicSelectAllIcon = (ImageView) publicSelectAll.findViewById(R.id.imageView);
        publicSelectAllText = (TextView) publicSelectAll.findViewById(R.id.whether_public);


        currentUser = UserPrefs.loadUser();

        // A location saved in the instance state wins. The intent's "location" and "values" extras
        // are read only when no location was restored.
        if (savedInstanceState != null) {

            location = savedInstanceState.getParcelable("location");
        }

        if (location == null) {

            location = getIntent().getParcelableExtra("location");
            locations = getIntent().getParcelableArrayListExtra("values");
        }

        // getParcelableArrayListExtra returns null when the extra is absent, and the location
        // result handler iterates this list, so it is replaced with an empty one.
        if (locations == null) {
            locations = new ArrayList<JsonLocation>();
        }
        // Registers for foreground and background notifications; onDestroy clears the
        // registration.
        IngageApplication.getInstance().setAppCallback(this);


        if (savedInstanceState != null) {

            location = savedInstanceState.getParcelable("location");
        }

        // With a known location the location row is shown already filled and the "find location"
        // prompt is hidden.
        if (location != null) {

            ((TextView) findViewById(R.id.object_feed_location)).setText(location.name);

            findViewById(R.id.location_click_area).setVisibility(View.VISIBLE);
            findViewById(R.id.location_area).setVisibility(View.VISIBLE);
            findViewById(R.id.find_location).setVisibility(View.GONE);
            findViewById(R.id.location_content).setVisibility(View.VISIBLE);


        }

        ((TextView) findViewById(R.id.editor_area)).setOnClickListener(this);

        findViewById(R.id.play_voice).setOnClickListener(this);

        findViewById(R.id.delete_button).setOnClickListener(this);


        // Share-happiness mode hides the camera, picture and location controls. The same flag
        // later switches every request to the share-happiness endpoint.
        shareHappiness = getIntent().getBooleanExtra("/mobile/feed/share-happiness.action", false);

        if (shareHappiness) {

            findViewById(R.id.add_from_camera).setVisibility(View.GONE);
            findViewById(R.id.send_image).setVisibility(View.GONE);
            findViewById(R.id.location_area).setVisibility(View.GONE);


        }

    }

    /**
     * Builds the forward layout: the "all" visibility row, the forwarded author's avatar and name,
     * the forwarded content and, when there is one, the group. It dereferences forwardedItem and
     * its user, so callers must supply "feed_detail" whenever "action" is true.
     */
    private void setupShareView() {

        titleText.setText(LabelUtils.getTemplateString(FeedPublish.this, R.string.public_share));
        editText.setHint(LabelUtils.getTemplateString(FeedPublish.this, R.string.forward_reason));
        publicSelect.setVisibility(View.GONE);
        publicSelectAll.setVisibility(View.VISIBLE);

        privacyLayout = (LinearLayout) findViewById(R.id.linearlayout_privacy);
        privacyLayout.setVisibility(View.VISIBLE);
        transpondImage = (ImageView) findViewById(R.id.image_transpond);

        // An empty icon skips the load, leaving the image view as the layout defines it.
        String icon = forwardedItem.user.icon;
        if (!TextUtils.isEmpty(icon)) {
            imageLoader.displayImage(transpondImage, icon, 0, R.drawable.default_face);
        }

        transpondText = (TextView) findViewById(R.id.text_transpond);
        transpondText.setText(forwardedItem.user.name);

        privacyContainer = (LinearLayout) findViewById(R.id.privacy_layout);
        privacyContainer.setVisibility(View.GONE);

        lineImage = (ImageView) findViewById(R.id.imageVIew_line);

        // The privacy row appears only for group types 0 and 1 with a non-zero permission; in
        // every other case it stays hidden, as set just above. The group's name is shown for any
        // group.
        if (forwardedItem.group != null) {

            if (forwardedItem.group.type == 0
                    || forwardedItem.group.type == 1) {
                if (forwardedItem.group.permission != 0) {
                    privacyContainer.setVisibility(View.VISIBLE);
                    lineImage.setVisibility(View.VISIBLE);

                } else {
                    privacyContainer.setVisibility(View.GONE);
                }
            }
            feedActionIcon = (ImageView) findViewById(R.id.feed_action);
            actionText = (TextView) findViewById(R.id.action);
            feedActionIcon.setVisibility(View.VISIBLE);
            actionText.setVisibility(View.VISIBLE);

            actionText.setText(forwardedItem.group.name);
        }

        transpondContent = (TextView) findViewById(R.id.transpond_mation);

        transpondContent.setText(forwardedItem.content);

    }

    /**
     * Builds the title bar with cancel and submit texts and hides the back button. Both texts
     * route to onClick, and setButtonsClickable toggles them while a request is running.
     */
    public void initHeader() {
        headerView = findViewById(R.id.new_list_header);
        titleText = (TextView) headerView.findViewById(R.id.title);

        titleText.setText(LabelUtils.getTemplateString(FeedPublish.this, R.string.editor_title));
        cancelText = (TextView) headerView.findViewById(R.id.cancel);
        cancelText.setText(LabelUtils.getTemplateString(FeedPublish.this, R.string.cancel));
        cancelText.setVisibility(View.VISIBLE);
        cancelText.setOnClickListener(this);
        headerView.findViewById(R.id.back).setVisibility(View.GONE);
        confirmText = (TextView) headerView.findViewById(R.id.confirm);
        confirmText.setVisibility(View.VISIBLE);
        confirmText.setText(LabelUtils.getTemplateString(FeedPublish.this, R.string.editor_submit));
        confirmText.setOnClickListener(this);
    }

    /**
     * Looks up the body views and attaches this activity as their click listener. It must run
     * after groupId and groupTitle are read in onCreate and before setupShareView, which relies on
     * publicSelect.
     */
    public void initViews() {
        promptText = (TextView) findViewById(R.id.prompt);

        findViewById(R.id.add_from_camera).setOnClickListener(this);

        editText = (EditText) findViewById(R.id.editor_text);


        // In draft mode the stored text for this user's key is restored and the cursor moved to
        // its end. The preference default is the current empty text, so a missing draft falls
        // through to the hint.
        typeface = getIntent().getIntExtra("typeface", 0);
        if (typeface == 1) {

            if (!TextUtils.isEmpty(AppContext.getInstance().getPreferences().getString("feed_draft" + UserPrefs.loadUser().getUid(), editText.getText().toString()))) {

                editText.setText(AppContext.getInstance().getPreferences().getString("feed_draft" + UserPrefs.loadUser().getUid(), editText.getText().toString()));
                editText.setSelection(editText.getText().toString().length());
            } else {
                editText.setHint(LabelUtils.getTemplateString(FeedPublish.this, R.string.input_please));
            }

        }

        editText.setOnClickListener(this);
        editText.addTextChangedListener(new FeedPublishTextWatcher(this));

        sendImage = (ImageView) findViewById(R.id.send_image);
        sendImage.setOnClickListener(this);
        findLocation = (LinearLayout) findViewById(R.id.find_location);
        findLocation.setOnClickListener(this);
        findViewById(R.id.delete_the_location).setOnClickListener(this);

        locationClickArea = findViewById(R.id.location_click_area);
        locationClickArea.setOnClickListener(this);

        publicSelect = findViewById(R.id.public_select);
        publicSelect.setOnClickListener(this);

        publicSelectAll = (LinearLayout) findViewById(R.id.public_selectall);
        publicSelectAll.setOnClickListener(this);

        publicSelectIcon = (ImageView) findViewById(R.id.public_select).findViewById(
                R.id.imageView);

        publicSelectText = (TextView) findViewById(R.id.public_select).findViewById(
                R.id.whether_public);
        // When the caller fixed a group with a title, the selector shows that group and is
        // disabled, so the user cannot change the target.
        if (groupId != 0 && !TextUtils.isEmpty(groupTitle)) {

            publicSelectIcon.setImageResource(R.drawable.department);
            publicSelectText.setText(groupTitle);
            publicSelect.setEnabled(false);
        }
        imageLayout = (ImageLayout) findViewById(R.id.image_layout);

        recordButton = (VoicePlayButton) findViewById(R.id.begin_the_recording);

    }

    /**
     * Opens the colleague picker; its result comes back under request code 7 and is inserted as
     * mentions.
     */
    void openColleagueSelect() {

        Intent intent = new Intent(this, ColleagueSelect.class);
        intent.putExtra("list_type", 2);
        intent.putExtra("recent_action", "action_at");
        intent.putExtra("company_department", true);
        startActivityForResult(intent, 7);

    }

    @Override
    public void onClick(View v) {

        NBSEventTrace.onClickEvent(v);

        // Each clickable id is handled here. The two location ids and the two visibility ids share
        // the same actions.
        switch (v.getId()) {

            // The send-image icon reflects whether a picture URI is currently held by the base
            // activity.
            case R.id.editor_text:
                if (getPictureUri() == null)
                    sendImage.setImageResource(R.drawable.send_image_normal);
                else
                    sendImage.setImageResource(R.drawable.send_image_pressed);

                break;

            // Tapping the wider editor area moves the cursor to the end of the text and forces the
            // soft keyboard open.
            case R.id.editor_area:
                editText.findFocus();
                editText.setSelection(editText.getText().toString().length());
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);

                break;
            case R.id.inform_somebody:

                // Records the cursor position before the picker takes focus away from the editor.
                selectionStart = editText.getSelectionStart();

                openColleagueSelect();

                break;

            case R.id.confirm:

                submitFeed();

                break;
            case R.id.cancel:
                // With no picture URI and no pictures the screen closes at once. Otherwise a
                // two-button confirmation decides, through FeedPublishCloseClickListener.
                if (getPictureUri() == null && pictures.isEmpty())
                    finish();
                else {
                    UiHelper.showTwoButtonDialog(this,LabelUtils.getTemplateString(FeedPublish.this,
                    R.string.dialog_hint), LabelUtils.getTemplateString(FeedPublish.this,
                                    R.string.feed_cancel), LabelUtils.getTemplateString(FeedPublish.this,
                                    R.string.confirm), LabelUtils.getTemplateString(FeedPublish.this,
                                    R.string.cancel),new FeedPublishCloseClickListener(this));
                }
                break;

            // Removing the location only hides the row and nulls the field, so later requests
            // carry no location parts.
            case R.id.delete_the_location:
                findViewById(R.id.location_click_area).setVisibility(View.GONE);
                findViewById(R.id.find_location).setVisibility(View.VISIBLE);
                location = null;
                break;

            case R.id.find_location:

                // Passes the current location id, or null when there is none, plus gotLocation as
                // the starting point.
                MapSwitch.startMapSelection(this, location != null ? location.id : null, gotLocation);


                break;
            case R.id.location_click_area:

                MapSwitch.startMapSelection(this, location != null ? location.id : null, gotLocation);


                break;

            case R.id.public_selectall:

                // Passes the current group name, the group id when it is non-zero, and the share
                // flag and type. FeedObjectChoose answers under request code 28.
                Intent intent = new Intent(this, FeedObjectChoose.class);
                if (groupName != null) {
                    intent.putExtra("name", groupName);
                }
                if (groupId != 0) {
                    intent.putExtra("gid", groupId);
                }
                intent.putExtra("action", shareAction);
                intent.putExtra("type", feedType);
                startActivityForResult(intent, 28);

                break;

            case R.id.public_select:

                Intent in = new Intent(this, FeedObjectChoose.class);
                if (groupName != null) {
                    in.putExtra("name", groupName);
                }
                if (groupId != 0) {
                    in.putExtra("gid", groupId);
                }
                in.putExtra("action", shareAction);
                in.putExtra("type", feedType);
                startActivityForResult(in, 28);
                break;

            case R.id.add_from_camera:
                hideKeyboard();

                // The keyboard is hidden first; the 100 ms delay lets the hide request take effect
                // before the picker runnable runs.
                new Handler().postDelayed(new FeedPublishUiRunnable(this), 100);

                break;

            case R.id.send_image:

                hideKeyboard();

                new Handler().postDelayed(new FeedPublishPickImageRunnable(this), 100);
                break;

            default:
                break;

        }
    }

    /**
     * Shows the location row. With updating true it displays the refreshing label and spinner in
     * place of the content; with false it hides the spinner and shows the content.
     */
    private void updateLocationView(boolean updating) {

        findViewById(R.id.location_area).setVisibility(View.VISIBLE);
        findViewById(R.id.find_location).setVisibility(View.GONE);
        if (updating) {
            ((TextView) findViewById(R.id.object_feed_location)).setText(LabelUtils.getTemplateString(FeedPublish.this, R.string.refreshing));
            findViewById(R.id.location_click_area).setVisibility(View.VISIBLE);

            findViewById(R.id.progressing).setVisibility(View.VISIBLE);
            findViewById(R.id.location_content).setVisibility(View.GONE);
        } else {
            findViewById(R.id.progressing).setVisibility(View.GONE);
            findViewById(R.id.location_click_area).setVisibility(View.VISIBLE);
            findViewById(R.id.location_content).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides the soft keyboard attached to the editor's window.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Turns the URI held by the base activity into a local path, adds it as a selected picture,
     * and opens the preview in selectable mode over the whole list.
     */
    @Override
    public void onPictureSelected(Uri uri) {
        super.onPictureSelected(uri);
        PictureContent pictureContent = new PictureContent();
        pictureContent.path = PictureUtils.getImagePathFromUri(this, getPictureUri());

        Log.e("feed_publish相机返回路径", pictureContent.path);

        pictureContent.selected = true;

        // Keeps the list at nine or fewer: with nine pictures the last one is dropped and the new
        // one appended, so the list still holds nine.
        if (pictures.size() >= 9) {

            pictures.remove(pictures.size() - 1);

        }

        pictures.add(pictureContent);
        // The list is passed both as the pictures to show and as the selection, and the start
        // index equals the list size.
        PreviewPictures.start(this, pictures, pictures.size(), ImagesPreview.MODE_SELECTABLE, pictures, true, null, null);
        hideSoftInput(this);

    }


    /**
     * Publish the Json feed to server
     */
    public void submitFeed() {

        // Validates the text, fills a JsonFeedItem as a pending send, and hands it off for
        // background publishing. Empty content only shows a toast, and nothing is returned or
        // stored.
        JsonFeedItem feed = new JsonFeedItem();
        String content = editText.getText().toString();
        if (StringUtils.isEmpty(content)) {
            LabelUtils.makeResToast(this, R.string.editor_publish_no_content, Toast.LENGTH_SHORT)
                    .show();
        } else {
            feed.isSending = true;
            feed.content = content;
            feed.canForward = 1;
            feed.shareHappy = shareHappiness;
            feed.system = 501;

            feed.user = new JsonUser();
            // The stored uid is parsed as a long, so a non-numeric uid makes Long.parseLong throw
            // NumberFormatException.
            feed.user.id = Long.parseLong(UserPrefs.loadUser().getUid());
            feed.user.name = UserPrefs.loadUser().getName();
            feed.user.icon = UserPrefs.loadUser().getIcon();

            // The group is attached only for a positive id, matching the groupId parameter that
            // buildFeedUrl adds.
            if (groupId > 0) {
                feed.group = new JsonGroup();
                feed.group.gid = String.valueOf(groupId);
            }
            // A forward carries the original item only; location and pictures are ignored on this
            // path.
            if (forwardedItem != null) {
                feed.jsonFeed = forwardedItem;
            } else {
                // A location is attached only when both its send address and name are non-empty.
                // The raw coordinates go into the feed and into the sign-in block.
                if (location != null && !TextUtils.isEmpty(location.sendAddress)
                        && !TextUtils.isEmpty(location.name)) {
                    feed.location = location.sendAddress;
                    feed.locationDetail = location.name;
                    feed.longitude = String.valueOf(location.longitude);
                    feed.latitude = String.valueOf(location.latitude);
                    feed.signin = new JsonSignin();
                    feed.signin.longitude = String.valueOf(location.longitude);
                    feed.signin.latitude = String.valueOf(location.latitude);
                }

                // File type 1 is set whenever any picture is present.
                if (!pictures.isEmpty()) {
                    feed.file = new JsonFile();
                    feed.file.type = 1;
                    // Every URL field of each picture points at its local path until an upload
                    // replaces them.
                    for (PictureContent picture : pictures) {
                        picture.lpic = picture.path;
                        picture.pic = picture.path;
                        picture.lUrl = picture.path;
                        picture.sUrl = picture.path;

                    }

                    // The feed file's four URL fields all take the first picture's path; the whole
                    // list is appended as its picture content.
                    feed.file.surl = feed.file.url = feed.file.pic = feed.file.lpic = pictures.get(0).path;
                    feed.file.pictureContent.addAll(pictures);

                }
            }
            // The stamp must be set before buildFeedUrl, which appends it as "feedStamp", and it
            // is also the preference key below.
            feed.feedStamp = System.currentTimeMillis();
            // buildFeedUrl reads editText, so this call has to come before the text is cleared two
            // lines later.
            feed.submitUrl = buildFeedUrl(feed).toString();

            Intent intent = new Intent();

            // The caller receives the pending feed with RESULT_OK.
            intent.putExtra("feed_publish", feed);
            setResult(RESULT_OK, intent);
            // Clearing the text also empties what onDestroy saves as a draft, so a submitted post
            // does not come back as the next draft.
            editText.setText("");

            // Keep the pending feed locally, keyed by its stamp, until it is sent
            SharedPreferences mPreferences = this.getSharedPreferences(FeedPublishInBackGround.sharedPrefsPrefix + UserPrefs.loadUser().getUid(), Context.MODE_PRIVATE);
            // A feed is written only when its stamp is not yet a key, so an entry already stored
            // under that millisecond is never overwritten. commit writes synchronously and returns
            // whether the write succeeded.
            if (!mPreferences.contains(String.valueOf(feed.feedStamp))) {
                boolean result = mPreferences.edit()
                        .putString(String.valueOf(feed.feedStamp), BeanJsonUtil.toJson(feed)).commit();
                DebugLog.logError("feedKeys", "" + result);
            }

            // The feed is queued for background publishing before the screen closes;
            // share-happiness mode then opens the feed list.
            FeedPublishInBackGround.scheduleSinglePublish(this, feed);
            finish();
            if (shareHappiness) {
                startActivity(new Intent(this, FeedList.class));
            }

        }
    }

    /**
     * Chooses the endpoint and puts the query parameters on it, but sends nothing. With pictures
     * it uses multiAdd, with no pictures and no forward it uses add, and for a forward it uses
     * feed-forward. Share-happiness replaces each of these with its own endpoint. Every result
     * ends with feedStamp.
     */
    public Url buildFeedUrl(JsonFeedItem feed) {
        Url url = null;
        String content = editText.getText().toString().trim();


        MultipartEntity multipartEntity = new MultipartEntity();
        // A null or empty picture list falls through to the plain or forward branch.
        if (pictures != null && !pictures.isEmpty()) {
            url = new Url("/mobile/feed/multiAdd.action");

            if (shareHappiness)
                url = new Url("/mobile/feed/share-happiness.action");
            // Both timestamps are taken back to back. The logged difference is divided by 1000 in
            // integer arithmetic, so anything under a second logs 0.
            Calendar instance = Calendar.getInstance();
            long start = instance.getTimeInMillis();
            Calendar instance2 = Calendar.getInstance();
            long end = instance2.getTimeInMillis();

            Log.e("--添加参数花费时间", "" + (end - start) / 1000);
            try {
                url.put("content", content);
                if (location != null && !TextUtils.isEmpty(location.sendAddress)
                        && !TextUtils.isEmpty(location.name)) {

                    // Coordinates are divided by 1e6 before sending: a stored 121500000 goes out
                    // as "121.5". These parts go into the local multipart entity, not onto the
                    // returned Url.
                    multipartEntity.addPart("longitude",
                            StringBodyFactory.createStringBody(location.longitude / 1e6 + ""));

                    multipartEntity.addPart("latitude",
                            StringBodyFactory.createStringBody(location.latitude / 1e6 + ""));

                    multipartEntity.addPart("location",
                            StringBodyFactory.createStringBody(location.sendAddress));
                    multipartEntity.addPart("locationDetail",
                            StringBodyFactory.createStringBody(location.name));

                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // groupId and permission are added only when positive, so 0 leaves them off entirely.
            if (groupId > 0) {
                url.putLong("groupId", groupId);
            }

            if (permission > 0) {
                url.putLong("permission", permission);
            }

            ResponseHandler<JsonActionResult> responseHandler = new ResponseHandler<JsonActionResult>(
                    JsonActionResult.class);

            Request request = new Request(url, responseHandler, currentUser.getCredential(), 0);

            request.multipartEntity = multipartEntity;

        } else {

            // Without pictures, a null forwardedItem means a new text post; otherwise the post is
            // a forward.
            if (forwardedItem == null) {

                try {
                    if (location != null && !TextUtils.isEmpty(location.sendAddress)
                            && !TextUtils.isEmpty(location.name)) {
                        multipartEntity.addPart("longitude", StringBodyFactory.createStringBody(location.longitude / 1e6 + ""));
                        multipartEntity.addPart("latitude", StringBodyFactory.createStringBody(location.latitude / 1e6 + ""));
                        multipartEntity.addPart("location", StringBodyFactory.createStringBody(location.sendAddress));
                        multipartEntity.addPart("locationDetail", StringBodyFactory.createStringBody(location.name));
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                url = new Url("/mobile/feed/add.action");
                if (shareHappiness)
                    url = new Url("/mobile/feed/share-happiness.action");
                url.put("content", content);

                if (groupId > 0) {
                    url.putLong("groupId", groupId);
                }

                if (permission > 0) {
                    url.putLong("permission", permission);
                }
                ResponseHandler<JsonActionResult> responseHandler = new ResponseHandler<JsonActionResult>(
                        JsonActionResult.class);

                Request request = new Request(url, responseHandler, currentUser.getCredential(), 0);

                request.multipartEntity = multipartEntity;

            } else {// forward
                // A forward names the original by system id, item id and author uid, and sends no
                // permission.
                url = new Url("/mobile/feed/feed-forward.action");
                if (shareHappiness)
                    url = new Url("/mobile/feed/share-happiness.action");
                url.putInt("systemId", forwardedItem.system);
                url.putLong("systemItemId", forwardedItem.item);
                url.put("systemItemUserId", forwardedItem.user.uid);
                url.put("content", content);
                if (groupId > 0) {
                    url.putLong("groupId", groupId);
                }

                ResponseHandler<JsonActionResult> responseHandler = new ResponseHandler<JsonActionResult>(
                        JsonActionResult.class);

                Request request = new Request(url, responseHandler, currentUser.getCredential(), 0);
            }

        }

        // Every branch assigns url, so the stamp is always appended before returning.
        url.putLong("feedStamp", feed.feedStamp);
        return url;
    }

    /**
     * Builds a request whose multipart body carries the content, the location and one "imgFile"
     * part per picture, then runs it through startAsync with FeedPublishResultCallback. Endpoint
     * choice and query parameters follow the same rules as buildFeedUrl; empty content only shows
     * a toast.
     */
    public void sendFeedRequest() {
        String content = editText.getText().toString();
        if (StringUtils.isEmpty(content)) {
            LabelUtils.makeResToast(this, R.string.editor_publish_no_content, Toast.LENGTH_SHORT)
                    .show();
        } else {
            Url url = null;
            Request request;

            MultipartEntity multipartEntity = new MultipartEntity();
            if (pictures != null && !pictures.isEmpty()) {
                url = new Url("/mobile/feed/multiAdd.action");

                if (shareHappiness)
                    url = new Url("/mobile/feed/share-happiness.action");

                Calendar instance = Calendar.getInstance();
                long start = instance.getTimeInMillis();

                if (!pictures.isEmpty() && pictures != null) {
                    // Pictures are uploaded in list order, each as its own "imgFile" part.
                    for (int i = 0; i < pictures.size(); i++) {
                        File file=new File(pictures.get(i).path);
                        Log.e("--文件名",pictures.get(i).path);
                        File cacheFile = null;
                        try {
                            // The cache name is a digest of the original path inside the cache
                            // manager's directory. Any exception is swallowed and leaves cacheFile
                            // null, which the check below turns into the original file.
                            String fileName = CacheUtils.digest(pictures.get(i).path);
                            fileName = CacheManager.getInstance().getCacheDir() + "/" + fileName;
                            cacheFile = new File(fileName);
                        }catch (Exception e){
                        }
                        // Upload the cached copy when there is one, else the original file
                        if (cacheFile == null || !cacheFile.exists() || cacheFile.length() <= 0) {
                            cacheFile = file;
                        }

                        // Each part carries the file and its MD5, computed here for every picture
                        // before the request starts.
                        multipartEntity.addPart("imgFile", new FeedPublishImageBody(this,cacheFile,UiHelper.fileMd5(cacheFile)));
                    }
                }

                Calendar instance2 = Calendar.getInstance();
                long end = instance2.getTimeInMillis();

                // Logs the time spent adding image parts, in whole seconds after integer division.
                Log.e("--添加参数花费时间", "" + (end - start) / 1000);
                try {
                    multipartEntity.addPart("content", StringBodyFactory.createStringBody(content));

                    if (location != null && !TextUtils.isEmpty(location.sendAddress)
                            && !TextUtils.isEmpty(location.name)) {

                        multipartEntity.addPart("longitude",
                                StringBodyFactory.createStringBody(location.longitude / 1e6 + ""));

                        multipartEntity.addPart("latitude",
                                StringBodyFactory.createStringBody(location.latitude / 1e6 + ""));

                        multipartEntity.addPart("location",
                                StringBodyFactory.createStringBody(location.sendAddress));
                        multipartEntity.addPart("locationDetail",
                                StringBodyFactory.createStringBody(location.name));

                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                if (groupId > 0) {
                    url.putLong("groupId", groupId);
                }

                if (permission > 0) {
                    url.putLong("permission", permission);
                }

                ResponseHandler<JsonActionResult> responseHandler = new ResponseHandler<JsonActionResult>(
                        JsonActionResult.class);

                request = new Request(url, responseHandler, currentUser.getCredential(), 0);

                request.multipartEntity = multipartEntity;

            } else {

                if (forwardedItem == null) {

                    try {
                        multipartEntity.addPart("content", StringBodyFactory.createStringBody(content));
                        if (location != null && !TextUtils.isEmpty(location.sendAddress)
                                && !TextUtils.isEmpty(location.name)) {
                            multipartEntity.addPart("longitude", StringBodyFactory.createStringBody(location.longitude / 1e6 + ""));
                            multipartEntity.addPart("latitude", StringBodyFactory.createStringBody(location.latitude / 1e6 + ""));
                            multipartEntity.addPart("location", StringBodyFactory.createStringBody(location.sendAddress));
                            multipartEntity.addPart("locationDetail", StringBodyFactory.createStringBody(location.name));
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    url = new Url("/mobile/feed/add.action");
                    url.put("content", content);
                    if (shareHappiness)
                        url = new Url("/mobile/feed/share-happiness.action");

                    if (groupId > 0) {
                        url.putLong("groupId", groupId);
                    }

                    if (permission > 0) {
                        url.putLong("permission", permission);
                    }
                    ResponseHandler<JsonActionResult> responseHandler = new ResponseHandler<JsonActionResult>(
                            JsonActionResult.class);

                    request = new Request(url, responseHandler, currentUser.getCredential(), 0);

                    request.multipartEntity = multipartEntity;

                } else {// forward
                    url = new Url("/mobile/feed/feed-forward.action");
                    if (shareHappiness)
                        url = new Url("/mobile/feed/share-happiness.action");
                    url.putInt("systemId", forwardedItem.system);
                    url.putLong("systemItemId", forwardedItem.item);
                    url.put("systemItemUserId", forwardedItem.user.uid);
                    url.put("content", content);
                    if (groupId > 0) {
                        url.putLong("groupId", groupId);
                    }

                    ResponseHandler<JsonActionResult> responseHandler = new ResponseHandler<JsonActionResult>(
                            JsonActionResult.class);

                    request = new Request(url, responseHandler, currentUser.getCredential(), 0);
                }

            }

            // Cancel and submit stop reacting while the request is running, so the post cannot be
            // submitted twice or the screen cancelled mid-request.
            setButtonsClickable(false);
            startAsync(R.string.waiting, new IpcResultTask(request), new FeedPublishResultCallback(this, this));
        }
    }

    /**
     * Both foreground and background transitions reset the location row to its non-refreshing
     * layout. Going to the background shows the location-failed label; coming back shows the
     * chosen location's name, or that label when none is set.
     */
    @Override
    public void onForeground() {
        updateLocationView(false);
        findViewById(R.id.location_click_area).findViewById(R.id.location_content)
                .setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.object_feed_location)).setText(location != null ? location.name : LabelUtils.getTemplateString(FeedPublish.this, R.string.location_failed));

    }

    @Override
    public void onBackground() {
        // Unlike onForeground, the label always shows the location-failed text, even when a
        // location is set.
        updateLocationView(false);
        findViewById(R.id.location_click_area).findViewById(R.id.location_content)
                .setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.object_feed_location)).setText(LabelUtils.getTemplateString(FeedPublish.this, R.string.location_failed));
    }

    @Override
    protected void onResume() {

        super.onResume();
        // The keyboard is hidden on resume unless both the location area and its clickable row are
        // visible.
        if (findViewById(R.id.location_area).getVisibility() != View.VISIBLE
                || locationClickArea.getVisibility() != View.VISIBLE) {
            hideKeyboard();
        }

    }

    @Override
    public void onDestroy() {

        // Draft text is saved per user only in draft mode and never in share-happiness mode.
        // initViews reads it back under the same key.
        if (typeface == 1 && !shareHappiness)
            AppContext.getInstance().getPreferences().edit().putString("feed_draft" + UserPrefs.loadUser().getUid(), editText.getText().toString()).commit();

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

        // Clearing the callback stops application notifications from reaching this finished
        // activity.
        IngageApplication.getInstance().setAppCallback(null);
        imageLoader.release();

        // Drops any pending posts on the shared handler. The delayed pickers use their own new
        // Handler instances and are not covered here.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    /**
     * Toggles only the two header texts; the body controls stay active.
     */
    void setButtonsClickable(boolean clickable) {
        cancelText.setClickable(clickable);
        confirmText.setClickable(clickable);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Location, the candidate list and gotLocation are saved only while a location is set; a
        // group only when it has a name. Permission is always saved.
        if (location != null) {
            outState.putParcelable("location", location);

            outState.putParcelableArrayList("locations", locations);

            outState.putParcelable("location_got", gotLocation);
        }
        if (!TextUtils.isEmpty(groupName)) {
            outState.putLong("group", groupId);
            outState.putString("name", groupName);
        }
        outState.putLong("permission", permission);

        // Pictures are saved only when there are any; the restore code rebuilds an empty list when
        // the key is missing.
        if (pictures != null && !pictures.isEmpty()) {

            outState.putParcelableArrayList("picture_content", pictures);

        }

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Missing keys restore location and gotLocation as null. Group, name and permission fall
        // back to their current values.
        location = savedInstanceState.getParcelable("location");

        locations = savedInstanceState.getParcelableArrayList("locations");

        gotLocation = savedInstanceState.getParcelable("location_got");

        groupId = savedInstanceState.getLong("group", groupId);
        groupName = savedInstanceState.getString("name", groupName);
        permission = savedInstanceState.getLong("permission", permission);

        // The location result handler iterates locations, so a null restore is replaced with an
        // empty list.
        if (locations == null) {

            locations = new ArrayList<JsonLocation>();

        }

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

        // The send-image icon reflects whether the base activity still holds a picture URI.
        if (getPictureUri() != null) {
            sendImage.setImageResource(R.drawable.send_image_pressed);
        } else {
            sendImage.setImageResource(R.drawable.send_image_normal);
        }

        // Restored pictures are redrawn from scratch. With none, the list is reset to empty, the
        // layout cleared and the keyboard forced open.
        pictures = savedInstanceState.getParcelableArrayList("picture_content");

        if (pictures != null && !pictures.isEmpty()) {

            imageLayout.removeAllViews();
            imageLayout.populate(this, pictures);

        } else {


            pictures = new ArrayList<PictureContent>();
            imageLayout.removeAllViews();

            InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm1.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }

    }

    /**
     * Handles results only when resultCode is RESULT_OK; cancelled child screens change nothing.
     * Each request code has its own case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK)
            switch (requestCode) {

                // Code 7 is the colleague picker opened by openColleagueSelect.
                case 7:
                    if (data != null) {
                        selectedMembers = data.getParcelableArrayListExtra("members");

                        // More than 100 selected members shows a limit toast and returns without
                        // inserting any mention.
                        if (selectedMembers.size() > 100) {

                            LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.feed_content_detail_select_department_100), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (selectedMembers != null) {

                            UiHelper.insertAtMentions(this, selectedMembers, editText);

                        }
                    }

                    break;

                // The "delete" flag is looked up under a localized label string. When true it
                // clears the picture URI and both image references.
                case 15:
                    if (resultCode == RESULT_OK) {

                        if (data != null && data.getBooleanExtra(LabelUtils.getTemplateString(FeedPublish.this, R.string.delete), false)) {
                            setPictureUri(null);
                            imageUri = null;

                            voiceImage.setImageBitmap(null);
                        }
                    } else {
                        DebugLog.logError(EDITOR_TAG, "data is null when select user");
                    }

                    break;


                // Code 28 is the group and visibility chooser. Returned data replaces group, name,
                // share flag and type; no data resets all four to their defaults.
                case 28:
                    if (data != null) {

                        groupId = data.getLongExtra("gid", 0);
                        groupName = data.getStringExtra("name");
                        shareAction = data.getBooleanExtra("action", false);
                        feedType = data.getLongExtra("type", 0);
                        // A named group with sharing off shows that name on both selectors and
                        // sets permission to 0, so no permission parameter is sent.
                        if (!TextUtils.isEmpty(groupName) && !shareAction) {

                            publicSelectIcon.setImageResource(R.drawable.department);
                            publicSelectText.setText(groupName);
                            publicSelectText.setTextColor(Color.parseColor("#FFEE9A18"));

                            publicSelectAllIcon.setImageResource(R.drawable.department);
                            publicSelectAllText.setText(groupName);
                            publicSelectAllText.setTextColor(Color.parseColor("#FFEE9A18"));

                            permission = 0;

                        }

                        // Sharing with everyone shows the "all" label on both selectors and sets
                        // permission to 1. This is checked after the group case, so it wins when
                        // both apply.
                        if (shareAction) {

                            publicSelectIcon.setImageResource(R.drawable.public_select);
                            publicSelectText.setText(LabelUtils.getTemplateString(FeedPublish.this, R.string.all));
                            publicSelectText.setTextColor(Color.parseColor("#FF4A84C0"));

                            publicSelectAllIcon.setImageResource(R.drawable.public_select);
                            publicSelectAllText.setText(LabelUtils.getTemplateString(FeedPublish.this, R.string.all));
                            publicSelectAllText.setTextColor(Color.parseColor("#FF4A84C0"));

                            permission = 1;
                        }

                    } else {

                        // With no data, permission keeps its previous value while the labels
                        // return to "all".
                        groupId = 0;
                        groupName = null;
                        shareAction = true;
                        feedType = 0;

                        publicSelectIcon.setImageResource(R.drawable.public_select);
                        publicSelectText.setText(LabelUtils.getTemplateString(FeedPublish.this, R.string.all));
                        publicSelectText.setTextColor(Color.parseColor("#FF4A84C0"));

                        publicSelectAllIcon.setImageResource(R.drawable.public_select);
                        publicSelectAllText.setText(LabelUtils.getTemplateString(FeedPublish.this, R.string.all));
                        publicSelectAllText.setTextColor(Color.parseColor("#FF4A84C0"));

                    }

                    break;

                // Code 34 carries a chosen location; no data clears the location and brings back
                // the "find location" prompt.
                case 34:

                    if (data != null) {

                        location = data.getParcelableExtra("location");

                        if (location != null) {

                            // The returned location is replaced by the candidate with the same id.
                            // With duplicates the last match wins, and if none matches the
                            // returned object is kept.
                            for (int i = 0; i < locations.size(); i++) {

                                if (location.id.equals(locations.get(i).id)) {

                                    location = locations.get(i);

                                }

                            }
                            // Shows the finished location row and the chosen name.
                            updateLocationView(false);
                            ((TextView) findViewById(R.id.object_feed_location))
                                    .setText(location.name);


                        }

                    } else {
                        findViewById(R.id.location_click_area).setVisibility(View.GONE);
                        findViewById(R.id.find_location).setVisibility(View.VISIBLE);
                        location = null;
                    }

                    break;

                // Code 63 returns the final picture selection, which replaces the whole list
                // rather than adding to it.
                case 63:

                    if (data != null) {

                        pictures = data.getParcelableArrayListExtra("selected");

                        if (pictures != null && !pictures.isEmpty()) {

                            imageLayout.removeAllViews();
                            imageLayout.populate(this, pictures);


                        } else {

                            // An empty selection clears the thumbnails and forces the keyboard
                            // back open for typing.
                            imageLayout.removeAllViews();

                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                        }

                    }

                    break;

                default:
                    break;

            }

    }

}
