/*
 * Drives a chat screen's message list. getItemViewType sorts each item into one of four kinds: a
 * received bubble, a sent bubble, a time divider or a centered action row. createItemView inflates
 * the matching layout, and bindItemView fills it with text, voice, picture or file content, send
 * state, upload progress and selection marks. Voice clips play through one shared MediaPlayer.
 * VoiceLoader downloads a missing clip and starts it once it lands if the message's flagR is still
 * set, and flagR together with playingMessage is the shared record of which message is playing.
 * Each MessageViewHolder handles its row's taps and long presses, and execute tears down playback,
 * loaders and the bitmap cache.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Adapter.DocumentListAdapter;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.Jsonhanlder.FileDownloadHandler;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.activity.choosePictures.PictureUtils;
import com.quanorel.ingage.app.activity.choosePictures.PreviewPictures;
import com.quanorel.ingage.app.activity.privateMessage.send.PMSendManager;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;
import com.quanorel.ingage.app.activity.rescenter.FileOpener;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.EmojiHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.PictureSizeCache;
import com.quanorel.ingage.core.adapter.ThumbnailLoader;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.cache.BitmapCache;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;

import java.io.File;
import java.util.ArrayList;

/**
 * Items are JsonElementTitle objects. JsonMessage items become chat bubbles or action rows, and
 * any other item is a time divider whose title holds a millisecond timestamp.
 */
public class MessageListAdapter extends ListStateAdapter<JsonElementTitle> {
    /**
     * References the list handed to the constructor. clearPlaybackState and the picture preview
     * walk it, while view-type and binding code read the inherited items list.
     */
    ArrayList<JsonElementTitle> messageList = new ArrayList<JsonElementTitle>();
    /**
     * ImageRequest type used for file-type icons submitted to imageLoader.
     */
    public static int TYPE_ICON = 100;
    /**
     * Tag passed with picture-only bubbles so the loader can tell them apart from other image
     * requests.
     */
    public static int TYPE_PICTURE_THUMB = 200;
    /**
     * While true, VoiceLoader.handleMessage drops every message, so a download that finishes
     * during a pause neither updates views nor starts playback.
     */
    boolean paused = false;
    /**
     * Single player shared by all rows. playVoiceFile resets it for each clip, so starting one
     * clip ends any other.
     */
    MediaPlayer mediaPlayer;
    /**
     * Last message whose playing animation was started, or which was stopped by a tap. Its flagR
     * is cleared when another clip starts or a clip completes.
     */
    JsonMessage playingMessage;
    JsonMessage pendingMessage;
    /**
     * Downloads voice files through a FileDownloadHandler task rather than decoding images.
     */
    VoiceLoader voiceLoader;
    /**
     * Loads sender avatars on two threads through a UriImageLoader task.
     */
    RoundedImageBinder imageLoader5;
    /**
     * Localized seconds label appended to a voice clip's duration.
     */
    String secondUnit;
    /**
     * Floor for a voice bubble's width, so very short clips still get a tappable bubble.
     */
    int minBubbleWidth;
    int minImageWidth;
    /**
     * Voice bubble width for clips of ten seconds or more. Shorter clips scale down from it.
     */
    int maxBubbleWidth;
    long selectedCount = 0;
    /**
     * Pixel paddings resolved once from dimension resources so binding does no resource lookups
     * for them.
     */
    int padding10;
    int padding20;
    int padding2_5;
    int padding15_5;
    /**
     * Set through setVoiceController. playVoiceFile, stopPlayback and clearPlaybackState call it
     * without a null check, so it must be set before any playback.
     */
    ProximityAudioManager voiceController;
    int minWidth;
    public ArrayList<Long> messageIds = new ArrayList<Long>();
    public ArrayList<Long> fileIds = new ArrayList<Long>();
    public ArrayList<JsonMessage> selectedMessages = new ArrayList<JsonMessage>();
    public ArrayList<JsonMessage> pinnedMessages = new ArrayList<JsonMessage>();

    Bundle bundleCache = new Bundle();
    Bundle bundleExtras = new Bundle();
    private float scaleFactor = -1.0F;
    SharedPreferences preferences;
    /**
     * Loaded once at construction. Its uid decides which messages count as sent by the user.
     */
    User currentUser;

    public MessageListAdapter(Context context, ArrayList data) {
        // item_mail_left is passed as the default layout, but createItemView picks the actual
        // layout per row.
        super(context, R.layout.item_mail_left, data);

        messageList = data;
        // Layout that inflateSecondLayout uses for time-divider rows.
        secondLayoutRes = R.layout.item_message_time;
        mediaPlayer = new MediaPlayer();
        padding10 = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
        padding20 = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
        padding2_5 = context.getResources().getDimensionPixelSize(R.dimen.dp_2_5);
        padding15_5 = context.getResources().getDimensionPixelSize(R.dimen.dp_15_5);
        preferences = AppContext.getInstance().getPreferences();
        minWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_50);
        // Must match the four values, 0 to 3, that getItemViewType returns, or recycled views
        // could be handed to the wrong row kind.
        setViewTypeCount(4);
        currentUser = UserPrefs.loadUser();
        voiceLoader = new VoiceLoader();
        voiceLoader.setTask(new FileDownloadHandler());
        // Replaces the inherited image loader with one that reports back to this adapter. It
        // thumbnails images on a single thread.
        imageLoader = new PMBitmapLoadCallback(this);
        imageLoader.setTask(new ThumbnailLoader());
        imageLoader.setThreadCount(1);
        maxBubbleWidth = context.getResources().getDimensionPixelSize(R.dimen.max_width);
        minBubbleWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_50);
        minImageWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_50);
        secondUnit = LabelUtils.getTemplateString(context, R.string.second);
        setState(2);
        // Avatar loading runs on its own loader so avatars don't queue behind picture thumbnails.
        imageLoader5 = new RoundedImageBinder();
        imageLoader5.setThreadCount(2);
        imageLoader5.setTask(new UriImageLoader());

    }

    public void setVoiceController(ProximityAudioManager controller) {
        voiceController = controller;
    }


    /**
     * Returns 3 for message types 5, 6 and 7 (action rows), 1 for the user's own messages, 0 for
     * other people's and 2 for anything that is not a JsonMessage (time dividers). A message with
     * no sender counts as the user's own.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.size() <= position || items.get(position) instanceof JsonMessage) {
            JsonMessage json = (JsonMessage) items.get(position);
            if (json.type == 7 || json.type == 5 || json.type == 6) {
                return 3;
            } else if (json.sender == null || currentUser.getUid().equals(json.sender.uid)) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 2;
        }
    }

    /**
     * Enabled rows (ordinary messages) are bound through a MessageViewHolder and disabled rows
     * through a TitleViewHolder, matching what createItemView stored in the tag. Every visibility
     * is set explicitly on each bind because views are recycled between rows of the same type.
     */
    @Override
    protected void bindItemView(int position, JsonElementTitle content, View itemView, boolean isContentCached) {

        if (isEnabled(position)) {
            long time03 = System.currentTimeMillis();

            JsonMessage json = (JsonMessage) content;
            MessageViewHolder holder = (MessageViewHolder) itemView.getTag();
            holder.message = json;
            PMDetail activity = (PMDetail) context;
            // In selection mode a tap anywhere on the row toggles selection. Outside it the
            // listener is cleared so a recycled row does not keep selection behaviour.
            if (PMDetail.sSelectMode) {
                itemView.setOnClickListener(new PMSelectClickListener(this, holder));
            } else {
                itemView.setOnClickListener(null);
            }
            if (json.type == 5 || json.type == 6) {
                return;
            }
            // The user's own messages always show the current avatar from the loaded user rather
            // than whatever the message carried.
            if (json.sender != null && currentUser.getUid().equals(json.sender.uid)) {
                json.sender.icon = currentUser.getIcon();
            }

            // Emoji are turned into spans first, and then mentions are coloured: blue on received
            // bubbles (type 0), white on sent ones. Both text views get the same text, and subText
            // is then recoloured to the menu title colour.
            if (!TextUtils.isEmpty(json.content)) {
                SpannableString spannableString = EmojiHelper.toSpannable(context, json.content);
                holder.contentText.setText(json.getSpanWithAt(context, spannableString, getItemViewType(position) == 0 ? context.getResources().getColor(R.color.dialog_text_blue) : context.getResources().getColor(R.color.feed_wite)));
                holder.contentText.setVisibility(View.VISIBLE);
                holder.subText.setText(json.getSpanWithAt(context, spannableString, getItemViewType(position) == 0 ? context.getResources().getColor(R.color.dialog_text_blue) : context.getResources().getColor(R.color.feed_wite)));
                holder.subText.setTextColor(context.getResources().getColor(R.color.menu_title));
                holder.subText.setVisibility(View.VISIBLE);
            } else {
                holder.contentText.setVisibility(View.GONE);
                holder.subText.setVisibility(View.GONE);
            }

            long time0 = System.currentTimeMillis();
            // The show-names flag is stored per conversation under "whether_show_names" plus the
            // pmId. Names are only toggled on received bubbles in conversations that are not
            // private, and other rows leave nameText as the layout set it.
            Boolean whetherShowNames = preferences.getBoolean("whether_show_names" + json.pmId, false);
            Log.e("timeTest", "" + (System.currentTimeMillis() - time0));
            if (getItemViewType(position) == 0 && ((PMDetail) context).pm.type != JsonPM.TYPE_PRIVATE) {
                if (whetherShowNames) {
                    holder.nameText.setVisibility(View.VISIBLE);
                    holder.nameText.setText(json.sender.name);
                } else {
                    holder.nameText.setVisibility(View.GONE);
                }
            }

            // The icon shows the playing animation when flagR is set and the static speaker
            // otherwise. The holder is stored on the icon so later code can reach the row from it.
            updateVoiceAnimation(holder.voicePlayingIcon, json.flagR, json);
            holder.voicePlayingIcon.setTag(holder);

            // Both optional sections start hidden. The type-specific branches below turn on only
            // the one the message needs.
            holder.pictureLayout.setVisibility(View.GONE);

            holder.fileLayout.setVisibility(View.GONE);

            // type 3: voice message
            if (json.type == 3 && !TextUtils.isEmpty(json.url)) {
                ImageRequest request = new ImageRequest(0, json.url, currentUser.getCredential());
                // Tags the voice layout with the request and downloads the clip in the background
                // only when no local copy exists yet.
                initAsyncVoice(holder.voiceLayout, request);
                holder.voiceLayout.setVisibility(View.VISIBLE);
                int width = 0;
                if (json.duration < 10) {
                    width = maxBubbleWidth * json.duration / 10;
                } else {
                    width = maxBubbleWidth;
                }
                ViewGroup.LayoutParams params = holder.voiceLayout.getLayoutParams();
                params.width = minBubbleWidth > width ? minBubbleWidth : width;
                holder.voiceLayout.setLayoutParams(params);

                holder.durationText.setText(json.duration + secondUnit);
                holder.textImageLayout.setVisibility(View.GONE);
                holder.durationText.setVisibility(View.VISIBLE);
            } else {
                // The text bubble's horizontal insets mirror by side: the wider inset goes on the
                // left for received bubbles and on the right for sent ones.
                holder.textImageLayout.setVisibility(View.VISIBLE);
                holder.voiceLayout.setVisibility(View.GONE);
                if (getItemViewType(position) == 0) {
                    holder.textImageLayout.setPadding(padding20, padding10, padding10, 0);
                } else {
                    holder.textImageLayout.setPadding(padding10, padding10, padding20, 0);
                }
                holder.durationText.setVisibility(View.GONE);
            }

            // type 1: picture message, type 2: file message
            if (json.type == 1) {
                if (!TextUtils.isEmpty(json.content)) {
                    holder.textImageLayout.setVisibility(View.VISIBLE);
                    holder.pictureLayout.setVisibility(View.GONE);
                    holder.imageView.setVisibility(View.VISIBLE);
                    if(getItemViewType(position) == 0){
                        holder.textImageLayout.setPadding(padding20, padding10,padding10,0);
                    }else{
                        holder.textImageLayout.setPadding(padding10, padding10,padding20,0);
                    }
                    // The placeholder shows until the load finishes, so a recycled view never
                    // briefly shows another message's picture.
                    holder.imageView.setImageResource(R.drawable.mail_picture_pressed);


                    if (!TextUtils.isEmpty(json.url)) {
                        // The tag holds the request of the last load. When it already targets this
                        // URL the load is skipped, which stops repeated reloads while scrolling.
                        Object existed = holder.imageView.getTag();
                        PictureSizeCache.applySizeAsync(context, holder.imageView, json.url);
                        if (null == existed || !(existed instanceof ImageRequest) || !json.url.equals(((ImageRequest) existed).getUrl())) {
                            imageLoader.displayImage(holder.imageView, json.url, 1, R.drawable.default_img);
                        }
                    } else {
                        // A caption with no picture URL is shown as plain text, so the bubble gets
                        // a bottom inset as well.
                        holder.imageView.setVisibility(View.GONE);
                        if (getItemViewType(position) == 0) {
                            holder.textImageLayout.setPadding(padding20, padding10, padding10, padding10);
                        } else {
                            holder.textImageLayout.setPadding(padding10, padding10, padding20, padding10);
                        }
                    }
                } else {

                    if (!TextUtils.isEmpty(json.url)) {
                        holder.textImageLayout.setVisibility(View.GONE);
                        holder.pictureLayout.setVisibility(View.VISIBLE);

                        Object existed = holder.pictureLayout.getTag();
                        PictureSizeCache.applySizeAsync(context, holder.pictureLayout, json.url);
                        if (null == existed || !(existed instanceof ImageRequest) || !json.url.equals(((ImageRequest) existed).getUrl())) {
                            // Picture-only bubbles are loaded with the TYPE_PICTURE_THUMB tag into
                            // the picture layout rather than into imageView.
                            imageLoader.displayImageWithTag(holder.pictureLayout, json.url, 1, R.drawable.default_img, TYPE_PICTURE_THUMB);
                        }
                    } else {

                        // A picture message with neither caption nor URL shows no content at all.
                        holder.textImageLayout.setVisibility(View.GONE);
                        holder.pictureLayout.setVisibility(View.GONE);
                    }
                }
            } else if (json.type == 2 && json.parseFile() != null) {
                holder.textImageLayout.setVisibility(View.GONE);
                holder.pictureLayout.setVisibility(View.GONE);
                holder.voiceLayout.setVisibility(View.GONE);
                holder.fileLayout.setVisibility(View.VISIBLE);
                holder.fileNameText.setVisibility(View.VISIBLE);
                holder.fileNameText.setText(json.parseFile().name);
                // With no cached icon bitmap, the row shows a generic icon chosen from the file
                // name's extension and queues a TYPE_ICON load for the real one.
                Object iconBmp = imageLoader.getCachedBitmap(json.parseFile().pic);
                int iconRes = DocumentListAdapter.getDocumentIconSmall(json.parseFile().name);
                if( iconBmp  == null ) {
                    imageLoader.getCachedByKey(json.parseFile().pic);
                    holder.fileImageView.setBackgroundResource(iconRes);
                    ImageRequest request = new ImageRequest(TYPE_ICON,  json.parseFile().pic, (String) null);
                    holder.fileImageView.setTag(request);
                    imageLoader.addPendingView(holder.fileImageView);
                    imageLoader.submitLoad(holder.fileImageView);
                }else{
                    imageLoader.setImageContent(holder.fileImageView,content);
                }
                // The attachment is wrapped as a JsonResource so FileOpener can decide the label:
                // "view" when the file can already be opened, "download" otherwise.
                JsonResource resource = new JsonResource();
                resource.name = json.parseFile().name;
                resource.url = json.parseFile().url;
                resource.id = json.parseFile().fid;
                resource.size = json.parseFile().size;

                if (FileOpener.canOpen(context, resource)) {
                    holder.fileSaveText.setText(LabelUtils.getTemplateString(context, R.string.click_view));
                } else {
                    holder.fileSaveText.setText(LabelUtils.getTemplateString(context, R.string.click_download));
                }
                String sizeStr = JsonResource.getSizeString(json.parseFile().size);
                holder.fileSizeText.setText(sizeStr);

                // Without a caption the file card gets a tight inset, thicker on the bubble's
                // outer side, and a fixed 240dp width.
                if (TextUtils.isEmpty(json.content)) {
                    if (getItemViewType(position) == 0) {
                        holder.fileLayout.setPadding(padding15_5, padding2_5, padding2_5, padding2_5);
                    } else {
                        holder.fileLayout.setPadding(padding2_5, padding2_5, padding15_5, padding2_5);
                    }
                    ViewGroup.LayoutParams layoutParams1 = holder.fileBackView.getLayoutParams();
                    layoutParams1.width = context.getResources().getDimensionPixelSize(R.dimen.dp_240);
                    holder.fileBackView.setLayoutParams(layoutParams1);
                    ViewGroup.LayoutParams layoutParams2 = holder.fileClickView.getLayoutParams();
                    layoutParams2.width = context.getResources().getDimensionPixelSize(R.dimen.dp_240);
                    holder.fileClickView.setLayoutParams(layoutParams2);
                } else {
                    if (getItemViewType(position) == 0) {
                        holder.fileLayout.setPadding(padding20, padding10, padding10, padding10);
                    } else {
                        holder.fileLayout.setPadding(padding10, padding10, padding20, padding10);
                    }
                    ViewGroup.LayoutParams layoutParams1 = holder.fileBackView.getLayoutParams();
                    // A file card that has caption text
                    // stretches to the row width, while one without text keeps a fixed 240dp
                    // width.
                    layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    holder.fileBackView.setLayoutParams(layoutParams1);
                    ViewGroup.LayoutParams layoutParams2 = holder.fileClickView.getLayoutParams();
                    layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    holder.fileClickView.setLayoutParams(layoutParams2);
                }
            } else {
                // Every other message type, plain text included, hides the inline image and pads
                // the bubble on all four sides.
                holder.imageView.setVisibility(View.GONE);
                if (getItemViewType(position) == 0) {
                    holder.textImageLayout.setPadding(padding20, padding10, padding10, padding10);
                } else {
                    holder.textImageLayout.setPadding(padding10, padding10, padding20, padding10);
                }
            }
            // The unread dot appears on voice messages not yet marked played (played != 1) whose
            // sender is missing or someone other than the user.
            if (json.type == 3 && json.played != 1 && (json.sender == null || !json.sender.uid.equals(currentUser.getUid()))) {
                holder.voiceNotReadView.setVisibility(View.VISIBLE);
            } else {
                holder.voiceNotReadView.setVisibility(View.GONE);
            }
            // sendStatus 0 shows the failure marker and 2 the sending spinner. Any other value
            // shows neither.
            if (json.sendStatus == 0) {
                holder.failedView.setVisibility(View.VISIBLE);
                holder.sendingView.setVisibility(View.GONE);
            } else if (json.sendStatus == 2) {
                holder.failedView.setVisibility(View.GONE);
                holder.sendingView.setVisibility(View.VISIBLE);
            } else {
                holder.failedView.setVisibility(View.GONE);
                holder.sendingView.setVisibility(View.GONE);
            }
            // A picture-only message that is still sending shows a percentage overlay instead of
            // the spinner.
            if (json.type == 1 && TextUtils.isEmpty(json.content) && json.sendStatus == 2) {
                // A non-negative percentage for a message the send manager no longer holds means
                // the upload stopped. The overlay is then unregistered and the row is shown as
                // failed.
                if (!(json.uploadingPercent < 0 || PMSendManager.getInstance().containsMessage(json))) {
                    if (holder.progressLayout != null) {
                        holder.progressLayout.setTag(null);
                        holder.progressLayout.setVisibility(View.GONE);
                        PMSendManager.getInstance().removeView(holder.progressLayout);
                    }
                    holder.sendingView.setVisibility(View.GONE);
                    holder.failedView.setVisibility(View.VISIBLE);
                } else {
                    if (holder.progressLayout != null) {
                        // The overlay is registered with the send manager and tagged with the
                        // message's compareId so progress updates can find it. A percentage of -1
                        // is shown as 0%.
                        holder.progressLayout.setVisibility(View.VISIBLE);
                        holder.progressLayout.setTag(json.compareId + "");
                        PMSendManager.getInstance().addView(holder.progressLayout);
                        DebugLog.logError("jsonMessageRegister", "我了个去" + json.compareId);
                        holder.sendingView.setVisibility(View.GONE);
                        ((TextView) holder.progressLayout.findViewById(R.id.progress)).setText((json.uploadingPercent == -1 ? 0 : json.uploadingPercent) + "%");
                    }
                }
            } else {
                // Any other row drops its overlay registration so a recycled view stops receiving
                // progress for an earlier message.
                if (holder.progressLayout != null) {
                    holder.progressLayout.setTag(null);
                    PMSendManager.getInstance().removeView(holder.progressLayout);
                    holder.progressLayout.setVisibility(View.GONE);
                }
            }
            if (json.sender != null) {
                imageLoader5.displayImage(holder.iconView, json.sender.icon, 0, R.drawable.default_face);
            }
            PMDetail detail = (PMDetail) context;

            if (PMDetail.sSelectMode) {
                // Selection marks are visible only in selection mode. Their checked or blank image
                // follows the message's selected flag either way.
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }
            if (json.selected) {
                holder.selectedIcon.setImageResource(R.drawable.login_agree);
            } else {
                holder.selectedIcon.setImageResource(R.drawable.send_sms_blank);
            }
            Log.e("timeTest1", "" + (System.currentTimeMillis() - time03));

        } else {
            long time01 = System.currentTimeMillis();
            TitleViewHolder holder = (TitleViewHolder) itemView.getTag();
            if (content instanceof JsonMessage) {
                JsonMessage json = (JsonMessage) content;
                // Type 5 rows read as sender name, the "keep" label, then the content. A name
                // longer than 20 characters is cut to its first 19 plus "...", so a 25-character
                // name becomes 22 characters.
                if (json.type == 5) {
                    holder.titleText.setText(new StringBuilder()
                            .append(json.sender != null
                                    ? json.sender.name.length() > 20
                                    ? json.sender.name.substring(0, 19) + "..." : json.sender.name
                                    : "")
                            .append(LabelUtils.getLabelFromApp(R.string.keep))
                            .append(json.content).toString());
                } else {
                    holder.titleText.setText(json.content);
                }
                itemView.setPadding(0, 0, 0, 0);
            } else {
                long time = 0;
                // The divider's title must hold a decimal millisecond timestamp, or Long.valueOf
                // throws NumberFormatException.
                time = Long.valueOf(content.title);
                Log.e("time", "" + Long.valueOf(content.title));
                holder.titleText.setText(DateFormatUtils.formatRecentDateTime(time));
                // Time dividers get a 20dp top gap to separate them from the message above. Action
                // rows use no padding.
                itemView.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.dp_20), 0, 0);
                Log.e("timeTest2", "" + (System.currentTimeMillis() - time01));
            }
        }
    }

    /**
     * Picks the layout from the same isEnabled and view-type tests bindItemView uses, and stores
     * the matching holder in the tag. The two methods must agree, or bindItemView's cast fails.
     */
    @Override
    protected View createItemView(int position, JsonElementTitle content, ViewGroup parent, boolean isContentCached) {

        View view;
        if (isEnabled(position)) {
            if (getItemViewType(position) == 0) {
                view = View.inflate(context, R.layout.item_mail_left, null);
            } else {
                view = View.inflate(context, R.layout.item_mail_right, null);
            }
            view.setTag(new MessageViewHolder(view));
        } else {
            if (content instanceof JsonMessage) {
                // Action rows (message types 5, 6 and 7) use the action layout, and non-message
                // items use the time layout.
                view = View.inflate(context, R.layout.item_mail_action, null);
            } else {
                view = inflateSecondLayout(parent);
            }
            view.setTag(new TitleViewHolder(view));
        }

        return view;
    }

    /**
     * Holder for divider and action rows, which only show one title line.
     */
    private class TitleViewHolder {
        public TextView titleText;

        public TitleViewHolder(View itemView) {
            titleText = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * Works on the voice layout view, whose tag holds the ImageRequest for the clip. The download
     * runs through the loader's task, and the result comes back on handleMessage.
     */
    public class VoiceLoader extends ImageLoader {
        /**
         * Starts the download and shows the spinner in place of the speaker icon. The bubble stays
         * unclickable until the download ends, so repeated taps cannot queue more downloads.
         */
        public void showLoading(View view) {
            super.submitLoad(view);
            view.setClickable(false);
            view.findViewById(R.id.loading).setVisibility(View.VISIBLE);
            view.findViewById(R.id.voice_playing).setVisibility(View.GONE);
        }

        /**
         * Restores the bubble and finds the row's holder by climbing five parents from the voice
         * layout. This depends on the voice layout sitting exactly five levels below the row root
         * in both bubble layouts.
         */
        protected void onLoaded(View view, ImageRequest request) {
            view.setClickable(true);
            view.findViewById(R.id.loading).setVisibility(View.GONE);
            view.findViewById(R.id.voice_playing).setVisibility(View.VISIBLE);
            MessageViewHolder holder = (MessageViewHolder) ((View) view.getParent().getParent().getParent().getParent().getParent()).getTag();
            if (null != holder && null != holder.message) {
                // flagR still set means the user has not cancelled since tapping, so the clip
                // starts right away. Otherwise only the static icon is restored.
                if (holder.message.flagR) {
                    if (playVoiceFile(holder.message.url)) {
                        updateVoiceAnimation(holder.voicePlayingIcon, true, holder.message);
                    }
                } else {
                    updateVoiceAnimation(holder.voicePlayingIcon, false, holder.message);
                }
            }
        }


        @Override
        public void handleMessage(Message msg) {
            if (paused) {
                return;
            }

            // Message 1 marks a finished download. A local file means success, and otherwise the
            // bubble is simply re-enabled without playing.
            switch (msg.what) {
                case 1:
                    View view = (View) msg.obj;
                    if (view != null) {
                        ImageRequest request = (ImageRequest) view.getTag();
                        if (request != null) {
                            if (new File(PMDetail.toLocalFilePath(request.getUrl())).exists()) {
                                onLoaded(view, request);
                            } else {
                                view.setClickable(true);
                                view.findViewById(R.id.loading).setVisibility(View.GONE);
                                view.findViewById(R.id.voice_playing).setVisibility(View.VISIBLE);
                            }
                            // The request is reset and the tag cleared, so the next bind of this
                            // row tags it with a fresh request.
                            request.reset();
                            view.setTag(null);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Marks the message as played and saves a copy of it on a background thread. A cached clip
     * plays at once; otherwise flagR is set before the download starts so VoiceLoader.onLoaded
     * plays it on arrival.
     */
    public void downloadAndPlay(JsonMessage json,View view) {

        json.played = 1;
        JsonMessage messageCopy = json.copy();
        Thread thread = new Thread(new PMSaveMessageTask(MessageListAdapter.this,messageCopy));
        thread.start();

        DebugLog.logError("file", PMDetail.toLocalFilePath(json.url));
        File cacheFile = new File(PMDetail.toLocalFilePath(json.url));
        if (!cacheFile.exists()) {
            ImageRequest request = new ImageRequest(0, json.url, currentUser.getCredential());
            view.setTag(request);
            json.flagR = true;
            voiceLoader.showLoading(view);
            notifyDataSetChanged();
        } else {
            if (playVoiceFile(json.url)) {
                // With a cached file, flagR is set only when playback really started, so a failed
                // start shows no animation.
                json.flagR = true;
            }
            // The refresh redraws the unread dot and the voice animations to match the new flags.
            notifyDataSetChanged();
        }
    }

    /**
     * Returns true only when the clip prepared and started. Audio goes to the earpiece or the
     * speaker according to the stored communication-mode preference.
     */
    public boolean playVoiceFile(String url) {
        boolean hasError = true;
        DebugLog.logError("playing url", url);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }

        mediaPlayer.seekTo(0);
        mediaPlayer.setLooping(false);
        String filePath = null;
        try {
            filePath = PMDetail.toLocalFilePath(url);
            // reset must come before setDataSource, because a player that has already played
            // cannot take a new source otherwise.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.setLooping(false);
            // prepare runs synchronously, so this call blocks until the local file is ready to
            // play.
            mediaPlayer.prepare();
            mediaPlayer.start();
            if (AppContext.getInstance().getPreferences().getBoolean(ProximityAudioManager.IN_COMMUNICATION_KEY, false)) {
                voiceController.enableEarpiece(context,false);
            } else {
                voiceController.enableSpeaker(context,false);
            }
            hasError = false;
        } catch (Exception e) {
            // On any failure the local file is deleted. Since downloads start only when no local
            // file exists, the next attempt fetches the clip again.
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    file.getAbsoluteFile().delete();
                }
            }
            DebugLog.logErrorWithThrowable("IOException", e.toString(), e);
        }
        return !hasError;
    }

    /**
     * Clears flagR on every message so no row keeps a playing animation, then stops audio and
     * releases the wake lock.
     */
    public void clearPlaybackState() {
        for (JsonElementTitle it : messageList) {
            if (it instanceof JsonMessage) {
                ((JsonMessage) it).flagR = false;
            }
        }

        if( mediaPlayer != null )
            mediaPlayer.stop();
        voiceController.releaseWakeLock();
        notifyDataSetChanged();
    }

    /**
     * Stops audio and releases the wake lock but leaves the message flags and the list unchanged.
     */
    public void stopPlayback() {
        if( mediaPlayer != null )
            mediaPlayer.stop();
        voiceController.releaseWakeLock();
    }

    private void initAsyncVoice(View backGround, ImageRequest request) {
        // The tag must be set before submitting, because VoiceLoader reads the request from the
        // view's tag.
        backGround.setTag(request);
        DebugLog.logError("initAsyncVoice", request.getUrl());
        File cacheFile = new File(PMDetail.toLocalFilePath(request.getUrl()));
        if (!cacheFile.exists()) {
            voiceLoader.submitLoad(backGround);
        }
    }

    @Override
    public boolean isEnabled(int position) {
        JsonElementTitle contentItem = items.get(position);
        // message types 5, 6 and 7 are shown as centered action rows, not chat bubbles
        if (contentItem instanceof JsonMessage && (((JsonMessage) contentItem).type != 5 && ((JsonMessage) contentItem).type != 6 && ((JsonMessage) contentItem).type != 7)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Teardown hook: stops playback, releases the voice and avatar loaders, empties the shared
     * bitmap cache and asks for garbage collection.
     */
    @Override
    public void execute() {
        super.execute();
        stopPlayback();
        if (voiceLoader != null) {
            voiceLoader.release();
        }

        if (imageLoader5 != null) {
            imageLoader5.release();
        }
        BitmapCache.getInstance().clear();
        System.gc();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * Acts only on messages still in the list. Starting the animation also records the message as
     * playingMessage, and the image used matches the bubble's side.
     */
    public void updateVoiceAnimation(ImageView imageView, boolean flag, JsonMessage message) {
        if (null != message) {
            if (items.contains(message)) {
                if (flag) {
                    if(getItemViewType(items.indexOf(message)) == 0){
                        imageView.setImageResource(R.anim.voice_playing_left);
                    }else{
                        imageView.setImageResource(R.anim.voice_playing_right);
                    }
                    // The R.anim resource must be a frame animation so this cast to
                    // AnimationDrawable holds.
                    AnimationDrawable frameAnim = (AnimationDrawable) imageView.getDrawable();
                    frameAnim.start();
                    playingMessage = message;
                } else {
                    if (items.indexOf(message) >= 0) {
                        if(getItemViewType(items.indexOf(message)) == 0){
                            imageView.setImageResource(R.drawable.laba_left_02);
                        }else{
                            imageView.setImageResource(R.drawable.laba_right_02);
                        }
                    }
                }
            }
        }
    }

    @Override
    public String getListName() {
        return LabelUtils.getTemplateString(context, R.string.menu_message);
    }

    /**
     * Each row's holder also serves as its click, long-click and playback-completion listener, so
     * every handler acts on the message last bound to this row.
     */
    class MessageViewHolder implements MediaPlayer.OnCompletionListener, View.OnClickListener, View.OnLongClickListener {
        public TextView nameText;
        public TextView contentText;
        public TextView subText;
        public ImageView imageView;
        public LinearLayout voiceLayout;
        public ImageView iconView;
        public View pictureLayout;
        public ImageView pictureCover;
        public ImageView voicePlayingIcon;
        public LinearLayout textImageLayout;
        public JsonMessage message;
        public TextView durationText;
        public View voiceNotReadView;
        public View failedView;
        public View sendingView;
        MessageListAdapter adapter = MessageListAdapter.this;
        /**
         * Handler created per holder and bound to it.
         */
        Handler handler = new PMResourceHandler(this);
        public ImageView selectedIcon;
        public TextView fileSizeText;
        public TextView fileNameText;
        public TextView fileSaveText;
        public RelativeLayout progressLayout;
        public View fileLayout;
        public View fileClickView;
        public View fileBackView;
        public ImageView fileImageView;

        public MessageViewHolder(View itemView) {
            nameText = (TextView) itemView.findViewById(R.id.name);
            contentText = (TextView) itemView.findViewById(R.id.text);
            // Link movement lets links inside message text respond to taps. Long presses on the
            // text still open the message menu.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            contentText.setOnLongClickListener(this);
            subText = (TextView) itemView.findViewById(R.id.text1);
            subText.setMovementMethod(LinkMovementMethod.getInstance());
            subText.setOnLongClickListener(this);
            fileNameText = (TextView) itemView.findViewById(R.id.file_name);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            voiceLayout = (LinearLayout) itemView.findViewById(R.id.voice);
            voiceLayout.setOnLongClickListener(this);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            pictureLayout = itemView.findViewById(R.id.picture);
            pictureLayout.setOnLongClickListener(this);
            pictureCover = (ImageView) itemView.findViewById(R.id.picture_cover);
            pictureCover.setOnClickListener(this);
            pictureCover.setOnLongClickListener(this);
            voicePlayingIcon = (ImageView) itemView.findViewById(R.id.voice_playing);
            textImageLayout = (LinearLayout) itemView.findViewById(R.id.text_image);
            textImageLayout.setOnLongClickListener(this);
            imageView.setOnClickListener(this);
            imageView.setOnLongClickListener(this);
            textImageLayout.setOnClickListener(this);
            durationText = (TextView) itemView.findViewById(R.id.duration);
            voiceNotReadView = itemView.findViewById(R.id.voice_not_read);
            failedView = itemView.findViewById(R.id.message_failed);
            sendingView = itemView.findViewById(R.id.sending);
            fileSizeText = (TextView) itemView.findViewById(R.id.file_size);
            fileSaveText = (TextView) itemView.findViewById(R.id.file_save);
            fileLayout = itemView.findViewById(R.id.file);
            fileLayout.setOnLongClickListener(this);
            fileClickView = itemView.findViewById(R.id.file_click);
            fileBackView = itemView.findViewById(R.id.pm_file_back);
            fileClickView.setOnClickListener(this);
            fileClickView.setOnLongClickListener(this);
            fileImageView = (ImageView) itemView.findViewById(R.id.file_image);
            iconView.setOnClickListener(this);
            voiceLayout.setOnClickListener(this);
            failedView.setOnClickListener(this);
            selectedIcon = (ImageView) itemView.findViewById(R.id.is_selected);
            progressLayout = (RelativeLayout) itemView.findViewById(R.id.progress_layout);

        }


        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // A tap on a picture opens a file attachment if the message has one. Otherwise it
            // opens a read-only preview of every picture in the conversation.
            if (v.getId() == R.id.image || v.getId() == R.id.picture_cover) {
                if (message.parseFile() != null) {
                    handleFileClick();
                } else {
                    ArrayList<PictureContent> listAll = new ArrayList<PictureContent>();
                    int currentPosition = 1;
                    for (JsonElementTitle json : messageList) {
                        if (json instanceof JsonMessage) {
                            if (((JsonMessage) json).type == 1) {
                                PictureContent picture = new PictureContent();
                                picture.id = ((JsonMessage) json).messageId;
                                // URLs containing "http" are used as they are. Anything else is
                                // treated as a content Uri and resolved to a local path, and
                                // pictures whose path comes out empty are left out.
                                if (((JsonMessage) json).url.contains("http")) {
                                    picture.path = ((JsonMessage) json).url;
                                } else {
                                    Uri uri = Uri.parse(((JsonMessage) json).url);
                                    picture.path = PictureUtils.getImagePathFromUri(context, uri);
                                }

                                DebugLog.logError("pictureUrl1", picture.path);
                                if (!TextUtils.isEmpty(picture.path)) {
                                    listAll.add(picture);
                                }
                                // currentPosition is the list size just after this message is
                                // added, its count from 1. With pictures A, B (empty path) and C,
                                // tapping C gives a list of A and C and a position of 2.
                                if (picture.id == message.messageId) {
                                    currentPosition = listAll.size();
                                    DebugLog.logError("哈哈哈哈", "" + currentPosition);
                                }
                            }

                        }
                    }
                    PreviewPictures.start(context, listAll, currentPosition, PreviewPictures.MODE_READ_ONLY, new ArrayList<PictureContent>(), false, null, message);
                }
            } else if (v.getId() == R.id.icon) {
                if (null != message.sender) {
                    Intent intent = new Intent();
                    intent.setClass(context, ProfileHomePage.class);
                    intent.putExtra("uid", Long.valueOf(message.sender.uid));
                    context.startActivity(intent);
                }
            } else if (v.getId() == R.id.message_failed) {
                // Resending is confirmed in a dialog first. Inside this branch the local name
                // message shadows the holder's field.
                String title = LabelUtils.getLabelFromApp(R.string.resend);
                String message = LabelUtils.getLabelFromApp(R.string.resend_confirm);
                String btn1 = LabelUtils.getLabelFromApp(R.string.confirm);
                String btn2 = LabelUtils.getLabelFromApp(R.string.cancel);
                PMResendClickListener listener = new PMResendClickListener(this);
                UiHelper.showTwoButtonDialog(context, title, message, btn1, btn2, listener);

            } else if (message.type == 3 && v.getId() == R.id.voice) {
                // The completion listener is set to this holder on every tap so the finishing clip
                // resets this row's flags.
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                mediaPlayer.setOnCompletionListener(new PMAudioCompletionListener(MessageViewHolder.this));

                // While audio is playing, tapping the bubble that is playing stops it. Tapping
                // another bubble stops the current clip, starts the new one and clears flagR on
                // the previously playing message.
                if (mediaPlayer.isPlaying()) {
                    stopPlayback();
                    if (message.flagR) {
                        message.flagR = false;
                        updateVoiceAnimation(voicePlayingIcon, false, message);
                        playingMessage = message;
                    } else {
                        downloadAndPlay(message,v);
                        if (playingMessage != null) {
                            playingMessage.flagR = false;
                        }
                    }
                } else {
                    // When nothing is playing, the clip starts and a toast shows the current audio
                    // output mode.
                    downloadAndPlay(message,v);
                    PMDetail pmDetail = (PMDetail) context;
                    pmDetail.showAudioModeToast(false);
                }
                notifyDataSetChanged();
            } else if (v.getId() == R.id.file_click) {
                handleFileClick();
            }
        }

        /**
         * Opens the attachment if FileOpener can. Otherwise it asks before downloading, and the
         * dialog fills {replace1} with the file name and {replace2} with a rough size.
         */
        public void handleFileClick() {
            if (message.parseFile() != null) {
                JsonResource resource = new JsonResource();
                resource.name = message.parseFile().name;
                resource.url = message.parseFile().url;
                resource.id = message.parseFile().fid;
                resource.size = message.parseFile().size;
                if (FileOpener.canOpen(getContext(), resource)) {
                    FileOpener.open(getContext(), resource);
                } else {
                    String length = "";
                    // Sizes use decimal units with integer division: 2,500,000 bytes shows "2M",
                    // 45,000 shows "45K" and 999 shows "0K".
                    if (message.parseFile().size > 1000000) {
                        length = message.parseFile().size / 1000000 + "M";
                    } else {
                        length = message.parseFile().size / 1000 + "K";
                    }
                    String title = LabelUtils.getLabelFromApp(R.string.download_file);
                    String message1 = LabelUtils.getTemplateString(context, R.string.download_file_message).replace("{replace1}", message.parseFile().name).replace("{replace2}", length);
                    String btn1 = LabelUtils.getLabelFromApp(R.string.confirm);
                    String btn2 = LabelUtils.getLabelFromApp(R.string.cancel);
                    PMResourceClickListener listener = new PMResourceClickListener(this,resource);
                    UiHelper.showTwoButtonDialog(context, title, message1, btn1, btn2, listener);
                }
            }
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            try {
                if (message != null) {
                    message.flagR = false;
                }
                updateVoiceAnimation(voicePlayingIcon, false, message);
                if (playingMessage != null) {
                    playingMessage.flagR = false;
                }
                notifyDataSetChanged();
            } catch (Exception e) {
                return;
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Messages with no sender get no menu. The press is still consumed.
            if (message.sender != null) {
                Activity ac = (Activity) context;
                IosBottomDialog view = (IosBottomDialog) ac.findViewById(R.id.ios_bottom_dialog);
                ArrayList<String> titles = new ArrayList<String>();
                // Titles and listeners are added in matching order so each title sits at the same
                // index as its listener. For example reply goes with the user listener, delete
                // with the select listener and more with the long-press listener.
                ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
                String deleteTitle = LabelUtils.getTemplateString(ac, R.string.delete);
                String shareTitle = LabelUtils.getTemplateString(ac, R.string.public_share);
                String copyTitle = LabelUtils.getTemplateString(ac, R.string.copy_text);
                String replyTitle = LabelUtils.getTemplateString(ac, R.string.button_reply);
                String moreTitle = LabelUtils.getTemplateString(ac, R.string.more);
                String receiverMode = LabelUtils.getLabelFromApp(R.string.receiver_mode);
                String speakerMode = LabelUtils.getLabelFromApp(R.string.speaker_mode);
                int colorRes = ac.getResources().getColor(R.color.dialog_text_blue);
                PMCopyClickListener copyClickListener = new PMCopyClickListener(this);
                PMSelectMessageListener selectClickListener = new PMSelectMessageListener(this);
                PMForwardClickListener forwardClickListener = new PMForwardClickListener(this);
                PMUserClickListener userClickListener = new PMUserClickListener(this);
                PMLongPressListener pressClickListener = new PMLongPressListener(this);
                PMAudioToggleListener audioClickListener = new PMAudioToggleListener(this);
                if (v.getId() == R.id.text_image || v.getId() == R.id.text || v.getId() == R.id.text1 || v.getId() == R.id.image || v.getId() == R.id.file || v.getId() == R.id.picture || v.getId() == R.id.voice || v.getId() == R.id.picture_cover || v.getId() == R.id.file_click) {
                    // Received messages get a reply entry. Sent ones, in the branch further down,
                    // get the same menu without it.
                    if (message.sender != null && !message.sender.uid.equals(UserPrefs.loadUser().getUid())) {
                        //收到的消息
                        if (!TextUtils.isEmpty(message.content)) {
                            //文字、图片和文字，文件上面加文字
                            if (message.sendStatus == 1) {
                                // Sharing is offered only when sendStatus is 1, and its forward
                                // listener is added under the same test so the two lists stay
                                // aligned.
                                titles.add(shareTitle);
                            }
                            titles.add(copyTitle);
                            titles.add(replyTitle);
                            titles.add(deleteTitle);
                            titles.add(moreTitle);
                            if (message.sendStatus == 1) {
                                listeners.add(forwardClickListener);
                            }
                            listeners.add(copyClickListener);
                            listeners.add(userClickListener);
                            listeners.add(selectClickListener);
                            listeners.add(pressClickListener);
                        } else {
                            // A voice message without text offers a toggle whose label names the
                            // mode it switches to, but only when a voice controller has been set.
                            // Other caption-less messages offer sharing instead.
                            if (message.type == 3) {
                                if (voiceController != null) {
                                    if (ProximityAudioManager.isInCommunicationMode()) {
                                        titles.add(speakerMode);
                                    } else {
                                        titles.add(receiverMode);
                                    }
                                    listeners.add(audioClickListener);
                                }
                            } else {
                                if (message.sendStatus == 1) {
                                    titles.add(shareTitle);
                                    listeners.add(forwardClickListener);
                                }
                            }
                            titles.add(replyTitle);
                            titles.add(deleteTitle);
                            titles.add(moreTitle);
                            listeners.add(userClickListener);
                            listeners.add(selectClickListener);
                            listeners.add(pressClickListener);
                        }

                    } else {
                        if (!TextUtils.isEmpty(message.content)) {
                            if (message.sendStatus == 1) {
                                titles.add(shareTitle);
                            }
                            titles.add(copyTitle);
                            titles.add(deleteTitle);
                            titles.add(moreTitle);
                            if (message.sendStatus == 1) {
                                listeners.add(forwardClickListener);
                            }
                            listeners.add(copyClickListener);
                            listeners.add(selectClickListener);
                            listeners.add(pressClickListener);
                        } else {
                            if (message.type == 3) {
                                if (voiceController != null) {
                                    if (ProximityAudioManager.isInCommunicationMode()) {
                                        titles.add(speakerMode);
                                    } else {
                                        titles.add(receiverMode);
                                    }
                                    listeners.add(audioClickListener);
                                }
                            } else {
                                if (message.sendStatus == 1) {
                                    titles.add(shareTitle);
                                    listeners.add(forwardClickListener);
                                }
                            }
                            titles.add(deleteTitle);
                            listeners.add(selectClickListener);
                            titles.add(moreTitle);
                            listeners.add(pressClickListener);
                        }
                    }
                }
                // Only the view ids listed above build menu entries (the message's words, text and
                // text1, among them). Any other view leaves titles empty, so no menu is shown. The
                // press is still consumed because this method always returns true.
                if (titles.size() != 0 && titles != null) {
                    UiHelper.showLongClickMenu(context, titles, listeners);
                }

            }
            // Always returns true, so a long press never also counts as a tap.
            return true;
        }
    }
}
