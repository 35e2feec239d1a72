/*
 * Runs one private-message conversation screen. It lists the conversation's messages, composes
 * text, emoji, picture and voice messages, and keeps the local store and the server in step.
 * Messages come from the launching Intent, from background loader threads and from server requests
 * started through startAsync. The items list holds both messages and time-header entries and is
 * the list the adapter renders, so new messages are added through appendMessage or
 * mergeUnreadIntoItems to keep the headers in order. The helper listeners, runnables and callbacks
 * are each built with this activity and share its fields. finish folds the draft, last-message
 * summary and upload state into pm and saves them on a background thread.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.SpeechRecognizer;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;
import com.quanorel.ingage.app.activity.choosePictures.PictureUtils;
import com.quanorel.ingage.app.activity.privateMessage.send.PMSendManager;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.CompatToast;
import com.quanorel.ingage.app.util.EmojiHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.DetectViewChange;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.activity.task.CloseClickListener;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.application.BaseApplication;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.http.NetStatus;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.FileStorage;
import com.quanorel.ingage.core.widget.SlideShowOneByOne;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PMDetail extends AsyncBaseActivity implements SensorEventListener,
		View.OnClickListener, android.widget.AbsListView.OnScrollListener,
		NetStatus.NetStatusListener {
	/**
	 * Pager of emoji pages filled by setupEmojiPanel; indexLayout holds one indicator dot per
	 * page.
	 */
	SlideShowOneByOne emojiPager;
	public ImageView emojiButton;
	ImageView voiceChangeIcon;
	/**
	 * Offset in messageInput where a user picked under request code 116 is inserted;
	 * onActivityResult reads it, and nothing in this class assigns it.
	 */
	int cursorPosition;
	ImageView receiverModeIcon;
	public static boolean sDetailOpen = false;
	/**
	 * Static, so every open instance shares it; enterSelectMode sets it and exitSelectMode clears
	 * it, and the back key, updateConversation's title and the confirm button depend on it.
	 */
	public static boolean sSelectMode = false;
	/**
	 * Static map from pm.id to a paused instance: onPause adds this activity and onResume and
	 * onDestroy remove it, so only screens in the background are listed.
	 */
	public static HashMap<Long, PMDetail> sActiveDetails = new HashMap<Long, PMDetail>();

	private static final String LAST_UPDATE_ID_KEY = "last_update_id";

	public static final int DEFAULT_PAGE_SIZE = 60;

	public static final int PAGE_LIMIT = 4;

	int retryCount = 0;
	/**
	 * Gates loadMoreHistory when the list is scrolled to the top; this class never clears it.
	 */
	boolean canLoadMore = true;
	/**
	 * When true, reaching the top of the list calls refreshReplies instead of loading older
	 * history.
	 */
	boolean needsRefresh = false;

	ArrayList<View> pageViews = new ArrayList<View>();
	JsonUser user;
	/**
	 * Set only when the Intent carries a "list" extra; while it is non-null on the first page,
	 * getFirstMessageTime returns 0 and no "updated" bound is sent.
	 */
	JsonMessages messages;

	public TextView titleView;
	View emojiArea;

	Toast toast;
	ProximityAudioManager audioRouter;
	VoiceRecorder voiceController;
	/**
	 * Mixed list of JsonMessage entries and JsonElementTitleHref time headers; the adapter is
	 * built on this same list, so any change here needs adapter.notifyDataSetChanged to appear.
	 */
	ArrayList<JsonElementTitle> items = new ArrayList<JsonElementTitle>();

	/**
	 * Set by onStop when the whole app has left the foreground.
	 */
	boolean networkLost = false;
	/**
	 * Incremented once by createMessage for each outgoing message it builds.
	 */
	public int pendingCount = 0;

	MessageListAdapter adapter;

	LinearLayout indexLayout;

	private TextView cancelButton;
	/**
	 * confirmButton : 在会话详情只用于显示
	 * 	“全选”/“取消全选”。
	 */
	TextView confirmButton;
	private View footer;
	/**
	 * Set when a member-editor result returns a pm_id; finish then skips saving and
	 * setResultIntent so the pm_id result set in onActivityResult is the one returned.
	 */
	private boolean finishedWithResult = false;

	/**
	 * Unread messages held back by collectUnreadMessages, with no two sharing a messageId;
	 * mergeUnreadIntoItems appends them, with headers, to the end of items.
	 */
	ArrayList<JsonElementTitle> pendingItems = new ArrayList<JsonElementTitle>();

	boolean firstLoad = true;

	/**
	 * Registered for the "new_message" action in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver newMessageReceiver = new NewMessageReceiver(this);

	/**
	 * The history and latest URLs and requests are built once in onCreate and reused;
	 * loadMoreHistory rewrites the history URL's parameters on each call.
	 */
	Url historyReplyUrl;
	Request historyReplyRequest;

	Url latestReplyUrl;
	Request latestReplyRequest;

	Url sendUrl;

	User currentUser;

	/**
	 * Set before the local message loader starts; while it is true, refreshReplies only hides the
	 * loading indicator.
	 */
	boolean refreshStarted = false;

	boolean isFirstPage = true;
	/**
	 * Guards loadMoreHistory against a second request while one is in flight; this class sets it
	 * but does not clear it.
	 */
	boolean isLoadingMore = false;
	public boolean isInBackground = false;
	/**
	 * Guards loadMessages the same way for newer messages.
	 */
	boolean isLoadingNewer = false;
	/**
	 * Set when sendMessage starts a request; while true, the member button does not open the
	 * member editor.
	 */
	boolean isSending = false;

	public View deleteBar;
	TextWatcher textWatcher;

	JsonMessage draftMessage;
	JsonMessage pendingMessage;

	EditText messageInput;
	private ImageView sendButton;
	/**
	 * Last "reply name:" prefix inserted, so the next insertReply swaps it instead of stacking a
	 * second prefix; kept across recreation through the saved instance state.
	 */
	private String replyPrefix = "";
	protected View loadingView;

	SpeechRecognizer speechRecognizer;

	View addPicturePart;

	public JsonPM pm;
	/**
	 * Updated by onScroll; firstVisible == 0 means the list top is showing.
	 */
	int lastVisible, firstVisible;

	/**
	 * Checked before send results post an adapter refresh, so no UI work is queued after
	 * onDestroy.
	 */
	public boolean isDestroyed = false;
	public boolean enabled = true;
	/**
	 * pm.id as it was when the screen opened; setResultIntent hands it to pm.setBaseId so the
	 * caller can match the conversation even after a send assigns a new server id.
	 */
	private long oldPmId;
	ArrayList<JsonUser> members;
	private String pmName;

	ListView messageList;

	ImageView titleIcon;

	private LinearLayout loadingHolder;

	/**
	 * Incremented before each history request, so the first request asks for page 1.
	 */
	int pageIndex;

	ViewPager viewPager;
	PageViewAdapter pageAdapter;
	Handler handler;
	boolean pendingState;
	long lastSeen;
	long startTime;
	long endTime;
	String extraText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Also reset at creation because send callbacks check this flag before touching the UI.
		isDestroyed = false;

		IntentFilter filter = new IntentFilter();
		filter.addAction("new_message");
		// Registered before the layout is set; onDestroy unregisters it.
		this.registerReceiver(newMessageReceiver, filter);

		networkLost = false;

		setContentView(R.layout.detail_pm);

		voiceChangeIcon = (ImageView) findViewById(R.id.voice_change);
		finishedWithResult = false;
		loadingHolder = (LinearLayout)findViewById(R.id.loading_holder);
		addPicturePart = findViewById(R.id.add_picture_part);
		currentUser = UserPrefs.loadUser();
		voiceController = new PMDetailVoiceRecorder(this,this);

		initToast();

		ArrayList<JsonUser> users = new ArrayList<JsonUser>();

		if (getIntent() != null) {
			// Messages passed in the Intent are split first: unread ones move to pendingItems and
			// only the rest get time headers and enter items.
			if (getIntent().hasExtra("list")) {
				messages = new JsonMessages();
				messages.messages = getIntent().getParcelableArrayListExtra(
						"list");
				collectUnreadMessages(messages.messages);
				ArrayList<JsonElementTitle> buildingItems = new TimeHeaderAdder()
						.addTimeHeaders(messages);
				items.addAll(buildingItems);
			}

			// A pm saved before recreation wins over the Intent's copy, so changes made to it (new
			// id, draft) survive a restart.
			if (savedInstanceState != null
					&& savedInstanceState.containsKey("message")) {
				pm = savedInstanceState.getParcelable("message");
			} else {
				pm = getIntent().getParcelableExtra("message");
			}
			pmName = getIntent().getStringExtra("name");

			if (pm != null) {
				users = pm.users;
				members = users;
				user = pm.createdUser;
			}

			// An explicit "user" extra overrides the creator taken from pm.
			if (getIntent().hasExtra("user")) {
				user = getIntent().getParcelableExtra("user");
			}
		}

		messageInput = (EditText) findViewById(R.id.message_content);

		findViewById(R.id.pm_voice_text_clear).setOnClickListener(
				new ClearInputListener(this));

		findViewById(R.id.pm_voice_text_send).setOnClickListener(
				new SendButtonClickListener(this));

		sendButton = (ImageView) findViewById(R.id.button_message);
		sendButton.setOnClickListener(this);

		emojiButton = (ImageView) findViewById(R.id.emoji_button);
		emojiButton.setOnClickListener(this);

		emojiArea = findViewById(R.id.emoji_area);
		deleteBar = findViewById(R.id.delete_bar);
		deleteBar.setOnClickListener(this);

		footer = findViewById(R.id.footer);

		confirmButton = (TextView) findViewById(R.id.confirm);
		confirmButton.setOnClickListener(this);
		confirmButton.setText(LabelUtils.getTemplateString(this,R.string.select_all));

		titleView = (TextView) findViewById(R.id.title);

		cancelButton = (TextView) findViewById(R.id.cancel);
		cancelButton.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(new CloseClickListener(this));

		setupEmojiPanel();

		DetectViewChange layout = (DetectViewChange)findViewById(R.id.detect_change);
		layout.setListener(new ScrollListener(this));

		messageList = (ListView) findViewById(R.id.messages);
		messageList.setOnTouchListener(new PMDetailTouchListener(this));

		// With no pm, a new conversation is built from the Intent: creator from "user", members
		// from the "members" string, an empty user list, and a type derived by updateType.
		if (pm == null) {
			pm = new JsonPM();
			pm.createdUser = user;
			pm.users = new ArrayList<JsonUser>();
			pm.currentUserId = UserPrefs.loadUser().getUid();
			pm.members = getIntent().getStringExtra("members");
			pm.updateType();
			if (!TextUtils.isEmpty(pmName)) {
				pm.title = pmName;
			}
		}

		updateTitle(pm);

		// pm is never null here because one was built above, so only a pm from the Intent or saved
		// state with a null user list leads to finish.
		if (pm == null || pm.users == null) {
			finish();
		} else {
			// The conversation is saved on a worker thread so the UI thread does not wait on
			// storage.
			new Thread(new PMSaveRunnable(this)).start();
			oldPmId = pm.id;

			DebugLog.logError("availableUpdateA", pm.lastMessageId + "");

			((ImageView) loadingHolder.findViewById(R.id.get_more))
					.startAnimation(BaseActivity.getLoadingAnimation());
			// The older-messages spinner is animated but hidden until showLoadingOlder is called.
			hideLoadingOlder();

			loadingView = View.inflate(this, R.layout.loading, null);
			loadingView.setBackgroundColor(Color.TRANSPARENT);

			((ImageView) loadingView.findViewById(R.id.get_more))
					.startAnimation(BaseActivity.getLoadingAnimation());

			// The newer-messages spinner lives in a footer row sized to the display width, so it
			// shows below the last message; it starts hidden.
			LinearLayout footer = new LinearLayout(this);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(getWindowManager()
					.getDefaultDisplay().getWidth(),
					AbsListView.LayoutParams.WRAP_CONTENT);

			footer.setLayoutParams(params);

			loadingView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			footer.addView(loadingView);
			hideFooterLoading();
			messageList.addFooterView(footer);

			// The adapter renders items directly. The audio router is given the adapter's media
			// player so proximity routing applies to voice playback.
			adapter = new MessageListAdapter(PMDetail.this, items);
			audioRouter = new ProximityAudioManager(this, this,
					adapter.mediaPlayer);
			adapter.setVoiceController(audioRouter);
			audioRouter.setListener(new PMSpeakerModeListener(this));

			// readState 0 puts the selection on the last row; any other value is used as the row
			// index. For example, with 20 items and readState 0, row 19 is selected.
			messageList.setAdapter(adapter);
			// 刚打开的时候选中最后一个
			messageList.setSelection(pm.readState == 0 ? items.size() - 1
					: pm.readState);
			messageList.setOnScrollListener(this);

			latestReplyUrl = new Url("/mobile/private-msg/latest-reply.action");

			// Both requests carry the current user's credential from UserPrefs at creation time
			// and are reused for every later call.
			latestReplyRequest = new Request(latestReplyUrl,
					new JsonMessageHandler(JsonMessages.class,
							new TimeHeaderAdder(), this, pm, 1),
							UserPrefs.loadUser().getCredential(), 0);

			historyReplyUrl = new Url("/mobile/private-msg/history-reply.action");
			historyReplyRequest = new Request(historyReplyUrl,
					new PMDetailMessageHandler(this,
							JsonMessages.class, new TimeHeaderAdder(), this,
							pm, 1), UserPrefs.loadUser().getCredential(),
							0);

			sendUrl = new Url("/mobile/wx/send.action");

			textWatcher = new PMInputWatcher(this);
			messageInput.addTextChangedListener(textWatcher);

			ImageView button = (ImageView) findViewById(R.id.button);
			button.setImageResource(R.drawable.detail_member);
			button.setImageBitmap(null);
			button.setVisibility(View.VISIBLE);
			button.setOnClickListener(this);

			// A pm with dead > 0 keeps the member button hidden; exitSelectMode applies the same
			// rule.
			if (pm.dead > 0) {
				findViewById(R.id.button).setVisibility(View.GONE);
			}

			findViewById(R.id.camera).setOnClickListener(this);
			findViewById(R.id.gallery).setOnClickListener(this);
			findViewById(R.id.voice_to_text).setOnClickListener(this);
			findViewById(R.id.voice_change).setOnClickListener(this);

			findViewById(R.id.add_attach).setOnClickListener(
					new InputToggleClickListener(this));

			// Network changes call onNetOn and onNetOff; onDestroy removes the listener.
			NetStatus.getInstance(this).addListener(this);

			refreshReplies();

			// Sets the member icon and pm.type, shows the title and saves the conversation; a
			// non-empty "title" extra then replaces the displayed title.
			updateConversation(pm.title, null);
			TextView title = (TextView) findViewById(R.id.title);
			String titleString = getIntent().getStringExtra("title");
			if (!TextUtils.isEmpty(titleString)) {
				title.setText(titleString);
			}

			titleIcon = (ImageView) findViewById(R.id.title_image);
			titleIcon.setImageResource(R.drawable.phone_receiver);
			// The title icon shows only while ProximityAudioManager reports communication mode.
			if (ProximityAudioManager.isInCommunicationMode()) {
				titleIcon.setVisibility(View.VISIBLE);
			} else {
				titleIcon.setVisibility(View.GONE);
			}

			receiverModeIcon = (ImageView) findViewById(R.id.receiver_mode);
		}
	}

	protected void updateReceiverIcon() {
		// Evaluated on every onResume, so the icon follows pm.mute as it stands when the screen
		// returns.
		receiverModeIcon.setVisibility(pm.mute == 1 ? View.VISIBLE
				: View.GONE);
	}

	/**
	 * Builds the emoji pages for messageInput and sizes the panel; it must run after emojiArea is
	 * found, since it reads emojiArea's layout params.
	 */
	protected void setupEmojiPanel() {
		ArrayList<View> childViews = EmojiHelper.buildPages(this,
				messageInput);
		long now = System.currentTimeMillis();
		emojiPager = (SlideShowOneByOne) findViewById(R.id.emoji);
		indexLayout = (LinearLayout) findViewById(R.id.index);

		LinearLayout.LayoutParams area = (LinearLayout.LayoutParams) emojiArea.getLayoutParams();
		int marginTop = getResources().getDimensionPixelSize(
				R.dimen.dp_3);

		// 表情区高度：三行表情 + 指示区 + 上下边距
		area.height = EmojiHelper.cellSize * 3
				+ getResources().getDimensionPixelSize(R.dimen.dp_60)
				+ getResources().getDimensionPixelSize(R.dimen.dp_10) * 2;
		emojiArea.setLayoutParams(area);

		// The pager is the area height minus the dp_60 band, which leaves that band for the
		// indicator dots.
		ViewGroup.LayoutParams layout = emojiPager.getLayoutParams();
		layout.height = EmojiHelper.cellSize * 3
				+ getResources().getDimensionPixelSize(R.dimen.dp_10) * 2;
		emojiPager.setLayoutParams(layout);

		// Each page is detached from the pager before being added, then gets a dp_7 square dot
		// with dp_5 side margins in indexLayout.
		for (int i = 0; i < childViews.size(); i++) {
			emojiPager.removeView(childViews.get(i));
			emojiPager
					.addView(childViews.get(i), new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT));
			View indexView = new ImageView(this);
			int height = getResources().getDimensionPixelSize(R.dimen.dp_7);
			int margin = getResources().getDimensionPixelSize(R.dimen.dp_5);
			LinearLayout.LayoutParams indexLayoutParams = new LinearLayout.LayoutParams(
					height, height);
			indexLayoutParams.leftMargin = margin;
			indexLayoutParams.rightMargin = margin;
			indexView.setBackgroundResource(R.drawable.direct_index_normal);
			indexLayout.addView(indexView, indexLayoutParams);
		}
		// Starts on the first page and marks its dot; buildPages must return at least one page,
		// because getChildAt(0) has to exist.
		emojiPager.setCurrentScreen(0);
		indexLayout.getChildAt(0).setBackgroundResource(R.drawable.emoji_grey);

		emojiPager.setOnItemSelectedListener(new EmojiPageIndicatorListener(
				this));

		DebugLog.logError("emojiTime", (System.currentTimeMillis() - now) + "");
	}

	/**
	 * True only for one or more ASCII letters or digits: "ab12" is true, while "ab_1" and "" are
	 * false.
	 */
	protected boolean isAlphanumeric(String name) {
		return name.matches("^[A-Za-z0-9]+$");
	}

	/**
	 * Exact, case-sensitive match of name against each member's name; false when pm is null.
	 */
	protected boolean isMember(String name) {
	
		if (pm != null) {
			for (JsonUser user : pm.users) {
				if (name.equals(user.name))
					return true;
			}
			return false;
		}
		
		return false;
	}

	protected void initToast() {
		// One toast, built once and reused by showAudioModeToast: full width at the top, offset by
		// dp_45, shown for LENGTH_LONG.
		toast = new Toast(this);
		View toastView = View.inflate(this, R.layout.phone_receiver_toast, null);
		toast.setView(toastView);
		toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL,
				0, getResources().getDimensionPixelSize(R.dimen.dp_45));
		toast.setDuration(Toast.LENGTH_LONG);
		
		CompatToast.setWindowAnimations(toast, R.style.Lite_Animation_Toast);
	}

	/**
	 * auto is true for sensor-driven switches and shows "changed to" wording. With auto false, the
	 * toast appears only when the speakerphone is off, with "is receiver mode" wording. For
	 * example, auto=false with the speaker on shows nothing.
	 */
	protected void showAudioModeToast(boolean auto) {
		long now = System.currentTimeMillis();

		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (auto || !audioManager.isSpeakerphoneOn()) {
			if (!audioManager.isSpeakerphoneOn()) {
				((ImageView) toast.getView().findViewById(R.id.imageView))
						.setImageResource(R.drawable.receiver_mode);
				((TextView) toast.getView().findViewById(R.id.content))
						.setText(auto ? R.string.change_to_receiver_mode
								: R.string.is_receiver_mode);
				DebugLog.logError("切换为", LabelUtils.getLabelFromApp( R.string.change_to_receiver_mode));
			} else {
				((ImageView) toast.getView().findViewById(R.id.imageView))
						.setImageResource(R.drawable.speaker_mode);
				((TextView) toast.getView().findViewById(R.id.content))
						.setText(auto ? R.string.change_to_speaker_mode
								: R.string.is_speaker_mode);
				DebugLog.logError("切换为", LabelUtils.getLabelFromApp( R.string.change_to_speaker_mode));
			}
			toast.show();
			DebugLog.logError("setModeTime1",
					(System.currentTimeMillis() - now) + "");
		}
	}

	public boolean isGroupChat() {
		// Any non-zero type counts as a group, including type 1 set by updateConversation.
		return pm.type != 0;
	}

	public void updateTitle(JsonPM pm) {
		// Skips silently when pm or its user list is null, so it is safe to call before the
		// conversation is complete.
		if (pm != null && pm.users != null) {
			TextView titleView = (TextView) findViewById(R.id.title);
			if (titleView != null) {
				titleView.setText(JsonPM.buildDisplayTitle(pm));
			}
		}
	}

	/**
	 * 返回最后一条发送成功的消息的时间，没有则返回0
	 */
	public long getLastSentTime(ArrayList<JsonElementTitle> list) {
		long updatedTime;
		// Walks from the newest item back and returns the sendTime of the first message with
		// sendStatus 1. For [header, A(1, t=100), B(0, t=200)] it skips B and returns 100; it
		// returns 0 when no item has sendStatus 1.
		for (int index = list.size() - 1; index >= 0; index--) {
			if (list.get(index) instanceof JsonMessage
					&& ((JsonMessage) list.get(index)).sendStatus == 1) {
				updatedTime = ((JsonMessage) list.get(index)).sendTime;
				return updatedTime;
			}
		}
		updatedTime = 0;
		return updatedTime;
	}

	/**
	 * 返回列表中第一条消息的时间；首页且带有初始消息时返回0
	 */
	public long getFirstMessageTime(ArrayList<JsonElementTitle> items) {
		// Gives 0 when the first page came from the Intent "list"; otherwise it gives the sendTime
		// of the first JsonMessage in list order, skipping headers, or 0 when there is none.
		// loadMoreHistory sends "updated" only for a positive result.
		if (!isFirstPage || messages == null) {
			for (JsonElementTitle item : items) {
				if (item instanceof JsonMessage) {
					return ((JsonMessage) item).sendTime;
				}
			}
			return 0;
		}
		return 0;
	}

	public void showLoadingNewer() {
		// The two loading indicators are used one at a time: showing the newer one hides the older
		// one, and the reverse.
		loadingView.setVisibility(View.VISIBLE);
		loadingHolder.setVisibility(View.GONE);
		DebugLog.logError("loadingNewer", "loadingNewer");
	}

	/**
	 * 显示加载更早消息的提示
	 */
	public void showLoadingOlder() {
		loadingView.setVisibility(View.GONE);
		loadingHolder.setVisibility(View.VISIBLE);
		DebugLog.logError("loadingOlder", "loadingOlder");
	}

	public void hideFooterLoading() {
		loadingView.setVisibility(View.GONE);
	}

	/**
	 * 隐藏加载更早消息的提示
	 */
	public void hideLoadingOlder() {
		loadingHolder.setVisibility(View.GONE);
	}

	/**
	 * 刷新会话内容
	 */
	public void refreshReplies() {
		// Runs at most while refreshStarted is false, and only for a conversation with a server id
		// and a positive lastTime. UI changes go through runOnUiThread, so this can be called from
		// any thread.
		if (refreshStarted || pm.id <= 0 || pm.lastTime <= 0) {
			runOnUiThread(new HideLoadingOlderRunnable(this));
			return;
		}
		refreshStarted = true;
		runOnUiThread(new ShowLoadingOlderRunnable(this));
		// Local messages load on a worker thread.
		new Thread(new LocalMessagesLoader(this)).start();
	}

	/**
	 * Removes every JsonMessage with hasRead == 0 from the given list and queues it in
	 * pendingItems unless a message with the same messageId is already queued.
	 */
	protected void collectUnreadMessages(ArrayList<?> messages) {
		// 未读消息先移出，稍后统一合并到列表末尾
		Iterator<?> it = messages.iterator();
		// The iterator's remove avoids a ConcurrentModificationException. For example, with [A
		// read, B unread, C unread] and C already pending, the list becomes [A] and B is queued
		// after C.
		while (it.hasNext()) {
			Object value = it.next();
			if (value instanceof JsonMessage) {
				JsonMessage m = (JsonMessage) value;
				DebugLog.logError("pmMessageHasRead", m.hasRead + "");
				if (m.hasRead == 0) {
					boolean hasLoaded = false;
					for (JsonElementTitle item : pendingItems) {
						if (item instanceof JsonMessage
								&& ((JsonMessage) item).messageId == m.messageId) {
							hasLoaded = true;
							break;
						}
					}
					if (!hasLoaded) {
						pendingItems.add(m);
					}
					it.remove();
				}
			}
		}
	}

	public void markAsRead(final boolean showResult) {
		// Tells the server this conversation is read; showResult is passed on to MarkReadCallback
		// unchanged.
		Url url = new Url("/mobile/wx/mark-read.action");
		url.putLong("pmId", pm.id);

		Request request = new Request(url, new ResponseHandler(
				JsonActionResult.class)
				 , UserPrefs.loadUser().getCredential(),
				0);
		
		hideFooterLoading();
		startAsync(-1, new IpcResultTask(request),
				new MarkReadCallback(this, this, showResult));
	}

	/**
	 * 将未读消息合并到items末尾，相隔时间较长的消息之间插入时间标题
	 */
	protected void mergeUnreadIntoItems() {
		// A header with the first pending message's time goes in first when items ends with a
		// message and TimeHeaderAdder.isWithinTimeGap rejects the pair of times.
		if (!pendingItems.isEmpty()) {
			if (!items.isEmpty()
					&& items.get(items.size() - 1) instanceof JsonMessage
					&& !TimeHeaderAdder.isWithinTimeGap(
							((JsonMessage) items.get(items.size() - 1)).sendTime
									+ "",
							((JsonMessage) pendingItems.get(0)).sendTime + "")) {
				JsonElementTitleHref hrefItem = new JsonElementTitleHref();
				hrefItem.title = ((JsonMessage) pendingItems.get(0)).sendTime
						+ "";
				items.add(hrefItem);
			}

			JsonElementTitle editingTitleItem = null;

			// Between consecutive pending messages outside the gap, a header is inserted at index
			// i. The extra i++ moves back onto the same message, so the next pass looks at the
			// following item. For example, pending [M1, M2] with a gap gives [M1, H(M2), M2].
			for (int i = 0; i < pendingItems.size(); i++) {
				JsonElementTitle item = pendingItems.get(i);
				if (editingTitleItem != null && item instanceof JsonMessage) {
					if (editingTitleItem instanceof JsonMessage
							&& !TimeHeaderAdder.isWithinTimeGap(
									((JsonMessage) item).sendTime + "",
									((JsonMessage) editingTitleItem).sendTime
											+ "")) {
						JsonElementTitleHref hrefItem = new JsonElementTitleHref();
						hrefItem.title = ((JsonMessage) item).sendTime + "";
						pendingItems.add(i, hrefItem);
						i++;
					}
				}
				editingTitleItem = item;
			}
			// The headers inserted above stay in pendingItems; all of it, headers included, is
			// appended to items.
			items.addAll(pendingItems);
		}
	}

	public void appendMessage(final ArrayList<JsonElementTitle> items,
			JsonMessage message) {
		// A message already in the list, by equals, is not added again.
		if (items.contains(message)) {
			return;
		}
		// An empty list always starts with a header for the message's time. After a header, no
		// second header is added. After a message, a header is added only when the gap check
		// fails.
		if (items.isEmpty()) {
			JsonElementTitleHref hrefItem = new JsonElementTitleHref();
			hrefItem.title = message.sendTime + "";
			items.add(hrefItem);
		} else {
			JsonElementTitle last = items.get(items.size() - 1);
			if (last instanceof JsonMessage
					&& !TimeHeaderAdder.isWithinTimeGap(
							((JsonMessage) last).sendTime + "",
							message.sendTime + "") ) {
				JsonElementTitleHref hrefItem = new JsonElementTitleHref();
				hrefItem.title = message.sendTime + "";
				items.add(hrefItem);
			}
		}
		items.add(message);
	}

	/**
	 * 加载历史消息
	 */
	public void loadMoreHistory() {
		// Returns immediately while a previous history request is still running.
		if (isLoadingMore) {
			return;
		}
		isLoadingMore = true;
		pageIndex++;
		showLoadingOlder();

		long updatedTime = getFirstMessageTime(items);

		// Each call asks for 50 messages of page pageIndex, bounded by "updated" only when
		// getFirstMessageTime is positive; the handler is also given the current pm object before
		// the request is reused.
		historyReplyUrl.putLong("pmId", pm.id);
		historyReplyUrl.putInt("size", 50);
		historyReplyUrl.putInt("page", pageIndex);
		if (updatedTime > 0) {
			historyReplyUrl.putLong("updated", updatedTime);
		} else {
			historyReplyUrl.remove("updated");
		}
		
		((JsonMessageHandler)historyReplyRequest.response).pm = pm;

		// The result comes back through OlderMessagesCallback.
		startAsync(-1, new IpcResultTask(historyReplyRequest),
				new OlderMessagesCallback(this, this));
	}

	@Override
	public void onResume() {
		super.onResume();

		updateReceiverIcon();

		isInBackground = false;
		if (adapter != null) {
			adapter.pause();
		}

		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears the notification with id 2000, the id this screen cancels on every resume.
		int id = 2000;
		nm.cancel(id);

		// A resumed screen no longer counts as a background detail.
		sActiveDetails.remove(pm.id);

		// Proximity routing runs only while the screen is in front; onPause disables it.
		audioRouter.enable();

		// Any speech recognition in progress stops whenever the screen resumes or pauses.
		stopVoice();
	}

	@Override
	public void onPause() {
		super.onPause();

		toast.cancel();
		isInBackground = true;
		// Registers this instance under its pm.id while it is in the background.
		sActiveDetails.put(pm.id, this);

		if (adapter != null) {
			adapter.resume();
		}
		audioRouter.disable();

		stopVoice();
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Clears playback state if a voice message is still playing when the screen stops.
		if (adapter.mediaPlayer != null && adapter.mediaPlayer.isPlaying()) {
			adapter.clearPlaybackState();
		}

		// Recorders are released on every stop.
		voiceController.releaseRecorders();

		// networkLost is set only when the whole app has gone to the background, not when another
		// screen of the app covers this one.
		if (!BaseApplication.isAppForeground(this)) {
			networkLost = true;
		}
	}

	public void loadMessages(boolean initiative) {
		// Skips when a load is already running or the conversation has no server id, and hides the
		// footer spinner in that case.
		if (isLoadingNewer || pm.id <= 0) {
			hideFooterLoading();
			return;
		}
		isLoadingNewer = true;

		// The spinner shows only when there is nothing on screen yet; PmLoader runs on its own
		// thread.
		if (items.isEmpty()) {
			showLoadingNewer();
		}
		new Thread(new PmLoader(this, initiative)).start();
	}

	public void fetchLatestChats(long updateTime) {
		Url url = new Url("/mobile/wx/latest-chats.action");
		// Sends "updated" only for a positive time; size is Integer.MAX_VALUE, so no page limit is
		// set.
		if (updateTime > 0) {
			url.putLong("updated", updateTime);
		} else {
			url.remove("updated");
		}

		url.putInt("size", Integer.MAX_VALUE);

		// The handler gets the current user's id as a long.
		JsonPMsHandler pmsHandler = new JsonPMsHandler<JsonPMs>(JsonPMs.class,
				this);
		pmsHandler.userId = currentUser.getUidAsLong();

		Request contactRequest = new Request(url, pmsHandler, currentUser
				.getCredential(), 0);

		startAsync(-1, new IpcResultTask(contactRequest),
				new PmRefreshCallback(this, this));
	}

	public void sendMessage(final JsonMessage message) {
		// isSending is set before the body is built, so the member button is already blocked while
		// the upload is prepared.
		isSending = true;
		Request request = new Request(sendUrl,
				new ResponseHandler(JsonMessageResult.class),
				UserPrefs.loadUser().getCredential(), 0);

		try {
			// Builds the multipart body from the message, pm and title. On
			// UnsupportedEncodingException it logs and returns without starting a request.
			request.multipartEntity = JsonMessage.buildUploadEntity(this, message,
					pm, pm.title, sendUrl);
		} catch (UnsupportedEncodingException e) {
			DebugLog.logErrorWithThrowable("UnsupportedEncodingException", "error" , e );
			return;
		}
		// The callback holds this same message object, so status changes made through it show in
		// the list row.
		startAsync(-1, new IpcResultTask(request),
				new SendMessageCallback(this, this, message));
	}

	public void markSent(JsonPM targetPm, JsonMessage message) {
		// sendStatus 1 is the sent state that getLastSentTime and the select-all split look for.
		message.sendStatus = 1;

		updatePmLastMessage(targetPm, message);

		// Saving runs on a worker thread; the adapter refresh is posted to the UI thread only
		// while the activity is alive.
		new Thread(new SavePmRunnable(this, message, targetPm)).start();
		if (!isDestroyed) {
			runOnUiThread(new NotifyAdapterRunnable(this));
		}
	}

	public void onSendSuccess(JsonPM targetPm, JsonMessage message, JsonMessageResult result) {
		// The server's detail id and pm id replace the temporary ids from createMessage before
		// markSent saves them.
		message.messageId = result.pmDetailId;
		message.pmId = result.pmId;
		targetPm.id = result.pmId;
		markSent(targetPm, message);
	}

	public void onSendFailed(JsonPM targetPm, JsonMessage message) {
		// sendStatus 0 marks the message as failed; the draft is cleared and the failure is saved
		// in the background.
		message.sendStatus = 0;
		targetPm.lastStatus = 0;
		
		targetPm.checked = true;
		targetPm.draftContent = "";
		
		updatePmLastMessage(targetPm, message);

		new Thread(new SavePmInBackgroundRunnable(this, message, targetPm)).start();
		if (!isDestroyed) {
			runOnUiThread(new NotifyAdapterLogRunnable(this));
		}
	}

	public void setResultIntent() {
		Intent result = new Intent();
		// Sets the base id to the id the screen opened with, so the caller can find this
		// conversation even if its id changed.
		pm.setBaseId(oldPmId);
		result.putExtra("members", members);
		result.putExtra("message", pm);
		this.setResult(RESULT_OK, result);
	}

	public String newAmrFilePath() {
		// Names the file after the current millisecond in the app cache directory and creates it
		// empty if absent. On IOException the trace is printed and the path is still returned.
		String filePath = FileStorage.getCacheDir("com.quanorel.ingage.app")
				+ "/" + String.valueOf(System.currentTimeMillis()) + ".amr";
		File file = new File(filePath);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return filePath;
	}

	/**
	 * 在输入框前插入“回复 name：”
	 * 
	 * @param name
	 */
	public void insertReply(String name) {
		// When the voice panel is showing, voice_record is clicked first, before the text is
		// changed.
		if(findViewById(R.id.touch_voice).getVisibility() == View.VISIBLE) {
			findViewById(R.id.voice_record).performClick();
		}
		String old = messageInput.getText().toString();
		String replyString = LabelUtils.getTemplateString(this,R.string.button_reply)
				+ name + LabelUtils.getLabelFromApp(R.string.maohao);
		// An earlier prefix still in the text is replaced in place. For example, with "reply A:
		// hi" and prefix "reply A:", insertReply("B") gives "reply B: hi". Otherwise the new
		// prefix goes in front of the current text.
		if (!TextUtils.isEmpty(replyPrefix) && old.contains(replyPrefix)) {
			old = old.replace(replyPrefix, replyString);
			messageInput.setText(old);
		} else {
			messageInput.setText(replyString + messageInput.getText());
		}
		replyPrefix = replyString;
		messageInput.requestFocus();
		messageInput.setSelection(messageInput.getText().length());
		// The cursor goes to the end and the soft keyboard is shown from a separate thread by
		// SoftInputDelayRunnable.
		Thread delayToShow = new Thread(new SoftInputDelayRunnable(this));
		delayToShow.start();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// All cases run inside a catch-all, so any exception, such as from a null data Intent, is
		// dropped and the screen stays as it was.
		try {
			switch (requestCode) {
			// Result of the member editor opened with code 7. A pm_id in it is passed up to the
			// caller and this screen closes.
			case 7:
				if (resultCode == RESULT_OK) {
					if (data.hasExtra("pm_id")) {
						long pmId = data.getLongExtra("pm_id", -1);
						if (pmId != -1) {
							finishedWithResult = true;
							Intent intent = new Intent();
							intent.putExtra("pm_id", pmId);
							setResult(RESULT_OK, intent);
							finish();
							return;
						}
					}

					adapter.notifyDataSetChanged();

					JsonPM resultPm = data.getParcelableExtra("pm");
					// A different conversation opens in a new detail screen with code 10. For the
					// same conversation, one with a creation time, unread state or title is
					// refreshed in the background; otherwise a new detail is started from its
					// members and creator.
					if (resultPm.id != pm.id) {
						Intent intent = new Intent(this, PMDetail.class);
						intent.putExtra("message", resultPm);
						intent.putExtra("title", data.getStringExtra("title"));
						this.startActivityForResult(intent, 10);
					} else {
						if (resultPm.createdAt > 0
								|| !resultPm.read
								|| !TextUtils.isEmpty(resultPm.title)) {
							new Thread(new RefreshDetailRunnable(this, resultPm, data)).start();
						} else {
							Intent intent = new Intent(this, PMDetail.class);
							intent.putExtra("members", resultPm.users);
							intent.putExtra("user", resultPm.createdUser);
							intent.putExtra("title",
									data.getStringExtra("title"));
							this.startActivityForResult(intent, 10);
						}
					}
				}
				break;
			// A child detail opened with code 10 finished: its pm, or this screen's own result
			// when none is given, is passed up and this screen closes too.
			case 10: {
				if (resultCode == RESULT_OK) {
					JsonPM m = data.getParcelableExtra("message");
					Intent extra = new Intent();

					if (m != null) {
						m.setBaseId(m.id);
						extra.putExtra("members", m.users);
						extra.putExtra("message", m);
						setResult(RESULT_OK, extra);
					} else {
						setResultIntent();
					}
					finish();
				}
			}

				break;
			// Pictures chosen under code 63 are sent through a Handler post with no delay, which
			// runs after this callback returns.
			case 63:
				if (resultCode == RESULT_OK && data != null) {
					ArrayList<PictureContent> list = data.getParcelableArrayListExtra("selected");
					if (list != null && !list.isEmpty()) {
						Handler handler = new Handler();
						handler.postDelayed(new SendPicturesRunnable(this,list), 0);
					}
				}

				break;
			// Inserts the chosen user's name and a space at cursorPosition.
			case 116:
				if (resultCode == RESULT_OK && data != null) {
					JsonUser atUser = data.getParcelableExtra("user");
					if (atUser != null) {
						messageInput.getEditableText().insert(cursorPosition,
								atUser.name + " ");
					}
				}
				break;
			// Code 107 reloads newer messages whatever the resultCode.
			case 107:
				loadMessages(false);
				break;
			default:
				break;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onPictureSelected(Uri selectedImage) {
		// A single picked image is turned into a file path and sent like a gallery pick; a null
		// Uri clears the stored picture Uri.
		if (selectedImage != null) {
			ArrayList<PictureContent> list = new ArrayList<PictureContent>();
			PictureContent pictureContent = new PictureContent();
			pictureContent.path = PictureUtils.getImagePathFromUri(this, selectedImage);
			list.add(pictureContent);
			
			sendPictures(list);
		} else {
			setPictureUri((Uri) null);
		}
	}

	@Override
	public void onPictureCropped(Uri uri) {
	}

	public void updateConversation(String title, JsonMessage m) {
		ImageView icon = (ImageView) findViewById(R.id.button);
		// A one-to-one chat with no title and at most two users gets the single-member icon;
		// anything else is forced to type 1 first and may be raised to TYPE_GROUP below. For
		// example, three users give type 1, then TYPE_GROUP.
		if (pm.type == 0 && TextUtils.isEmpty(pm.title)
				&& (pm.users == null || pm.users.size() <= 2)) {
			icon.setImageResource(R.drawable.detail_member_single);
		} else {
			pm.type = 1;
			icon.setImageResource(R.drawable.detail_member);
		}

		if (pm.users != null && !pm.users.isEmpty() && pm.users.size() > 2) {
			pm.type = JsonPM.TYPE_GROUP;
		}

		// With hasAtMe set, the member button and the input footer are both hidden.
		if (pm.hasAtMe) {
			icon.setVisibility(View.GONE);
			findViewById(R.id.footer).setVisibility(View.GONE);
		}

		// The given title is stored on pm even when empty; an empty title shows the built display
		// title instead.
		pm.title = title;
		if (TextUtils.isEmpty(title)) {
			((TextView) findViewById(R.id.title)).setText(JsonPM
					.buildDisplayTitle(pm));
		} else {
			((TextView) findViewById(R.id.title)).setText(title);
		}

		if (sSelectMode) {
			// In select mode the title shows the selected count by replacing "N" in the template.
			titleView.setText(LabelUtils.getTemplateString(this,
					R.string.selected_messages).replace("N",
					"" + adapter.selectedCount));
		}

		// With a message, it is appended, shown, saved in the background, and the result Intent is
		// refreshed. Without one, only the conversation is saved.
		if (m != null) {
			appendMessage(items, m);
			adapter.notifyDataSetChanged();
			messageList.setSelection(items.size() - 1);
			Thread t = new Thread(new SaveDetailRunnable(this, m));
			t.start();

			setResultIntent();
		} else {
			Thread t = new Thread(new SaveDetailOnlyRunnable(this));
			t.start();
		}
	}

	/**
	 * 发送图片消息
	 * 
	 * @param list
	 */
	void sendPictures(ArrayList<PictureContent> list) {
		ArrayList<JsonMessage> imageMessages = new ArrayList<JsonMessage>();
		// Each picture becomes an image message whose url is the content Uri for its path; all are
		// added to items before any is handed to PMSendManager.
		for (PictureContent picture : list) {
			JsonMessage message = createMessage(FileStorage
					.findImageUriByPath(this, picture.path).toString());
			appendMessage(items, message);
			imageMessages.add(message);
		}

		if (imageMessages != null && !imageMessages.isEmpty()) {
			for (JsonMessage message : imageMessages) {
				PMSendManager.getInstance().send(this,
						sendUrl, message, pm);
			}
		}

		// Scrolls to the end after 200 ms, giving the list time to lay out the new rows.
		new Handler().postDelayed(new ScrollToEndDelayRunnable(this), 200);
	}

	final void sendCurrentInput() {
		// The message type is decided from the recorder's audio and the input text, and the
		// request starts before the message is added to the list.
		JsonMessage message = createMessageFromInput();

		sendMessage(message);

		// After a voice message the recorder's output path is cleared; otherwise the picture Uri
		// is cleared, and the text box is emptied for plain text (type 0).
		if (message.type == 3) {
			voiceController.setOutputPath(null);
		} else {
			setPictureUri((Uri) null);
			if (message.type == 0) {
				messageInput.setText("");
			}
		}

		appendMessage(items, message);

		adapter.notifyDataSetChanged();
		// Scrolling is delayed 100 ms so the list has the new row first.
		new Handler().postDelayed(new ScrollListRunnable(this), 100);
	}

	/**
	 * 检查文字是否为空白文字
	 * 
	 * @param str
	 * @return
	 */
	boolean isBlankText(String str) {
		// Only newline, carriage return and ASCII space count as blank, so "  \n" is blank but a
		// string holding a tab is not.
		if(TextUtils.isEmpty(str))
			return true ;
		String temStr = str.replaceAll("\n", "") ;
		temStr = temStr.replaceAll("\r", "") ;
		temStr = temStr.replaceAll(" ", "") ;
		if(TextUtils.isEmpty(temStr))
			return true ;
		return false ;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first leaves select mode, then closes the attach panel and stops voice input; only
		// when neither is open does it reach the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (sSelectMode) {
				exitSelectMode();
				return true;
			} else if (addPicturePart.getVisibility() == View.VISIBLE) {

				addPicturePart.setVisibility(View.GONE);
				stopVoice();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.button_message:
			// 输入为空白且没有附件时不响应
			if(this.isBlankText(messageInput.getText().toString()) && getPictureUri() == null ){
				return ;
			}else{
				sendCurrentInput();
			}
			break;
		case R.id.button:
			// Opens the member editor under code 7, which onActivityResult handles; ignored while
			// a send is in progress.
			if (!isSending) {
				Intent intent = new Intent(PMDetail.this,
						PMMemberEditor.class);
				intent.putExtra("pm", pm);
				startActivityForResult(intent,
						7);
			}
			break;
		case R.id.message_content:
			if (emojiArea.getVisibility() == View.VISIBLE) {
				emojiArea.setVisibility(View.GONE);
			}
			messageInput.requestFocus();

			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.showSoftInput(messageInput, InputMethodManager.SHOW_IMPLICIT);

			break;
		case R.id.camera:
			addPicturePart.setVisibility(View.GONE);
			openCamera();

			break;
		case R.id.voice_to_text:
			findViewById(R.id.voice_input_part).setVisibility(View.VISIBLE);
			findViewById(R.id.function_choose_part).setVisibility(View.GONE);
			break;
		// Toggles speech input: it stops when the recognizer is listening, and otherwise starts,
		// creating the recognizer if needed.
		case R.id.voice_change:
			if (speechRecognizer != null) {
				if (speechRecognizer.isListening()) {
					stopVoice();
				} else {
					startVoice();
				}
			} else {
				startVoice();
			}
			break;
		case R.id.gallery:
			addPicturePart.setVisibility(View.GONE);

			// Starts the image picker with an empty preselection and the "send" label.
			ArrayList<PictureContent> list = new ArrayList<PictureContent>();
			ImagesActivity.start(PMDetail.this, list, false, true, LabelUtils.getLabelFromApp(R.string.send));
			break;
		case R.id.emoji_button:
			// Closing the panel restores the emoji icon and refocuses the input after 200 ms;
			// opening it hides the keyboard and the voice pad and scrolls the list after 200 ms.
			if (emojiArea.getVisibility() == View.VISIBLE) {
				emojiArea.setVisibility(View.GONE);
				emojiButton
						.setImageResource(R.drawable.emoji_button);
				
				new Handler().postDelayed(new RequestFocusRunnable(this), 200);
			} else {
				if (!TextUtils.isEmpty(messageInput.getText().toString().trim())) {
					findViewById(R.id.button_message).setVisibility(View.VISIBLE);
				}

				emojiButton
						.setImageResource(R.drawable.object_keyboard);

				if (findViewById(R.id.touch_voice).getVisibility() == View.VISIBLE) {
					findViewById(R.id.touch_voice).setVisibility(View.GONE);
					messageInput.setVisibility(View.VISIBLE);
				}

				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(messageInput.getWindowToken(),
								0);
				emojiArea.setVisibility(View.VISIBLE);

				new Handler().postDelayed(new ScrollListTaskRunnable(this), 200);
			}

			// Opening or closing emoji also closes the attach panel and stops voice input.
			if (addPicturePart.getVisibility() == View.VISIBLE) {
				addPicturePart.setVisibility(View.GONE);
				stopVoice();
			}

			((ImageView)findViewById(R.id.voice_record)).setImageResource(R.drawable.object_mike);
			break;
		case R.id.confirm:
			// The button's current text decides the branch: "select all" selects, any other text
			// deselects.
			if (confirmButton.getText().equals(LabelUtils.getTemplateString(this, R.string.select_all))){
				adapter.selectedCount = 0;
				// Selects every message except type 5. Unsent ones (sendStatus other than 1) go to
				// fileIds and bundleExtras for local deletion; sent ones go to messageIds and
				// bundleCache for a server request. For example, 3 sent and 1 failed message give
				// selectedCount 4, 3 messageIds and 1 fileId.
				for (int i = 0; i < items.size(); i++) {
					if (items.get(i) instanceof JsonMessage
							&& ((JsonMessage) items.get(i)).type != 5) {
						adapter.selectedCount++;
						((JsonMessage) items.get(i)).selected = true;
						if (((JsonMessage) items.get(i)).sendStatus != 1) {
							adapter.fileIds.add(((JsonMessage) items.get(i)).messageId);
							adapter.bundleExtras.putString(
									((JsonMessage) items.get(i)).messageId + "",
									((JsonMessage) items.get(i)).currentUserId);
						} else {
							adapter.messageIds.add(((JsonMessage) items.get(i)).messageId);
							adapter.bundleCache.putString(
									((JsonMessage) items.get(i)).messageId + "",
									((JsonMessage) items.get(i)).currentUserId);
						}
					}
				}
				confirmButton.setText(LabelUtils.getTemplateString(this,
						R.string.cancel_select_all));
				if (deleteBar.getVisibility() == View.GONE) {
					setDeleteBarVisible(deleteBar);
				}
			} else {
				// Deselecting clears both id lists, both bundles and the count, and hides the
				// delete bar if it is showing.
				for (int i = 0; i < items.size(); i++) {
					if (items.get(i) instanceof JsonMessage) {
						((JsonMessage) items.get(i)).selected = false;
					}
				}
				adapter.messageIds.clear();
				adapter.fileIds.clear();
				adapter.selectedCount = 0;
				if (deleteBar.getVisibility() == View.VISIBLE) {
					setDeleteBarGone(deleteBar);
				}
				titleView.setText(LabelUtils.getLabelFromApp(R.string.selected_messages)
						.replace("N", "" + adapter.selectedCount));
				adapter.bundleCache.clear();
				adapter.bundleExtras.clear();
				confirmButton.setText(LabelUtils.getLabelFromApp(R.string.select_all));
				titleView.setText(LabelUtils.getTemplateString(this,R.string.selected_messages)
						.replace("N", "" + adapter.selectedCount));
				confirmButton.setText(LabelUtils.getTemplateString(this, R.string.select_all));
			}
			// The title is refreshed from selectedCount after either branch.
			titleView.setText(LabelUtils.getTemplateString(this,R.string.selected_messages)
					.replace("N", "" + adapter.selectedCount));
			adapter.notifyDataSetChanged();

			break;
		case R.id.cancel:
			exitSelectMode();
			break;
		case R.id.delete_bar:
			// Deletion runs only if the user confirms in the two-button dialog.
			UiHelper.showTwoButtonDialog(PMDetail.this,
					LabelUtils.getTemplateString(this,R.string.dialog_hint),
					LabelUtils.getTemplateString(this,R.string.are_you_sure_to_delete),
					LabelUtils.getTemplateString(this, R.string.delete),
					LabelUtils.getTemplateString(this, R.string.cancel),
					new DeleteSelectedClickListener(PMDetail.this));
			break;
		}
	}

	public void deleteSelected() {
		JsonMessage last = null, now = null;
		// Locally deletable messages are removed from items. Before removal, now takes the last
		// message in items; after removal, last takes the new last message.
		if (adapter.fileIds.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				now = items.get(i) instanceof JsonMessage ? (JsonMessage) items
						.get(i) : now;
			}
			// Walks backwards so a removal does not shift the indexes still to be checked. The
			// size check guards items.get(i) after a removal at i for an earlier j.
			for(int i = items.size()-1; i>=0; i--) {
				for (int j = 0; j < adapter.fileIds.size(); j++) {
					if (items.size() > i 
							&& items.get(i) instanceof JsonMessage 
							&& ((JsonMessage) items.get(i)).messageId 
							== adapter.fileIds.get(j)) {
						items.remove(i);
					}
				}
			}
			JsonMessage m;
			for (int i = 0; i < items.size(); i++) {
				m = items.get(i) instanceof JsonMessage ? (JsonMessage) items
						.get(i) : null;
				if (m != null) {
					last = m;
				}
			}
			// The storage update runs on a worker thread with the old and new last messages;
			// select mode ends here only when no server deletion is pending.
			Thread th = new Thread(new DeleteMessagesRunnable(this, last, now));
			th.start();
			if (adapter.messageIds == null || adapter.messageIds.size() == 0) {
				exitSelectMode();
			}
		}

		// Sent messages are deleted through the server, with DeleteMessagesCallback handling the
		// result.
		if (adapter.messageIds.size() > 0) {
			requestDeleteMessages();
		}
	}
	
	private void openCamera() {
		// Uses the inherited takePicture; then the attach icons are blanked and the panel closes.
		takePicture();
		
		clearAttachIcons();
		
		addPicturePart.setVisibility(View.GONE);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves pm, the opening id and the reply prefix, and also refreshes the activity result
		// from the current pm.
		outState.putParcelable("message", pm);
		outState.putLong("oldId", oldPmId);
		outState.putString("replyString", replyPrefix);
		setResultIntent();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores what onSaveInstanceState stored; onCreate reads pm from the same bundle.
		oldPmId = savedInstanceState.getLong("oldId");
		replyPrefix = savedInstanceState.getString("replyString");
	}

	public void setDeleteBarVisible(final View deleteBar) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) deleteBar
				.getLayoutParams();
		layoutParams.setMargins(0, 0, 0, 0);
		deleteBar.setLayoutParams(layoutParams);
		// Slides the bar up from dp_45 below over 200 ms; ShowAnimationListener handles the
		// animation's end.
		TranslateAnimation animation = new TranslateAnimation(0f, 0f,
				getResources().getDimensionPixelSize(R.dimen.dp_45), 0f);
		animation.setDuration(200);
		animation.setAnimationListener(new ShowAnimationListener(this,deleteBar));
		deleteBar.startAnimation(animation);
	}

	public void setDeleteBarGone(final View deleteBar) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) deleteBar
				.getLayoutParams();
		layoutParams.setMargins(0, 0, 0, 0);
		deleteBar.setLayoutParams(layoutParams);
		// Slides the bar down by dp_45 over 200 ms; HideAnimationListener handles the end.
		TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f,
				getResources().getDimensionPixelSize(R.dimen.dp_45));
		animation.setDuration(200);
		animation.setAnimationListener(new HideAnimationListener(this,deleteBar));
		deleteBar.startAnimation(animation);

	}

	private void requestDeleteMessages() {
		Url url = new Url("/mobile/private-msg/delete-msgs.action");
		String pmDetailIds = "";
		if (adapter.messageIds.size() > 0) {
			// Joins the ids with commas and no trailing comma, so ids 5, 8, 9 give "5,8,9".
			for (int i = 0; i < adapter.messageIds.size(); i++) {
				if (i == adapter.messageIds.size() - 1) {
					pmDetailIds += String.valueOf(adapter.messageIds.get(i));
				} else {
					pmDetailIds += String.valueOf(adapter.messageIds.get(i)) + ",";
				}
			}
		}
		url.put("pmDetailIds", pmDetailIds);

		ResponseHandler responseHandler = new ResponseHandler<JsonActionResult>(
				JsonActionResult.class
				);
		Request request = new Request(url, responseHandler,
				currentUser.getCredential(), 0);

		// A waiting dialog with the R.string.waiting text shows while the request runs.
		startAsync(R.string.waiting, new IpcResultTask(request),
				new DeleteMessagesCallback(this, this));
	}

	public void persistMessage(PrivateMessageDbHelper helper, JsonMessage last, JsonMessage now) {
		// Only when the last message changed: pm's summary is rebuilt from the new last message,
		// pm is saved, and the result Intent is refreshed. last must be non-null.
		if (!last.equals(now)) {
			SQLiteDatabase db = helper.getWritableDatabase();

			updateLastMessageText(last);

			helper.savePm(db, pm, false);

			helper.close();
			setResultIntent();
		}
	}

	public void updateLastMessageText(JsonMessage message) {
		String userName = "";
		// The "name:" prefix is added only in group chats, for types other than 5 and 6, when the
		// sender has a name.
		if (pm.type == JsonPM.TYPE_PRIVATE || message.type == 5 || message.type == 6
				|| message.sender == null
				|| TextUtils.isEmpty(message.sender.name)) {
		} else {
			userName = message.sender.name + LabelUtils.getLabelFromApp(R.string.maohao);
		}
		// Types 1, 2 and 3 get the image, file or voice label, followed by any content. Type 5
		// uses the sender name plus the keep label plus content, and leaves pm.content unchanged
		// when content is empty. Other types use the prefix plus content.
		if (message.type == 1) {
			if (TextUtils.isEmpty(message.content)) {
				pm.content = userName + LabelUtils.getLabelFromApp(R.string.brace_image);
			} else {
				pm.content = userName + LabelUtils.getLabelFromApp(R.string.brace_image) + message.content;
			}
		} else if (message.type == 2) {
			if (TextUtils.isEmpty(message.content)) {
				pm.content = userName + LabelUtils.getLabelFromApp(R.string.brace_file);
			} else {
				pm.content = userName + LabelUtils.getLabelFromApp(R.string.brace_file) + message.content;
			}
		} else if (message.type == 3) {
			if (TextUtils.isEmpty(message.content)) {
				pm.content = userName + LabelUtils.getLabelFromApp(R.string.brace_voice);
			} else {
				pm.content = userName + LabelUtils.getLabelFromApp(R.string.brace_voice) + message.content;
			}
		} else if (message.type == 5) {
			if (!TextUtils.isEmpty(message.content)) {
				pm.content = message.sender.name + LabelUtils.getLabelFromApp(R.string.keep) + message.content;
			}
		} else {
			pm.content = userName + message.content;
		}
		DebugLog.logError("lastMessage", pm.content);
		// lastTime only moves forward, so summarising an older message keeps a later time.
		if(pm.lastTime < message.sendTime){
			pm.lastTime = message.sendTime;
		}
	}

	/**
	 * Same summary rules as updateLastMessageText, but written to targetPm, and its lastTime is
	 * always replaced by the message's sendTime.
	 */
	public void updatePmLastMessage(JsonPM targetPm, JsonMessage message) {
		String userName = "";
		if (targetPm.type == JsonPM.TYPE_PRIVATE || message.type == 5 || message.type == 6
				|| message.sender == null
				|| TextUtils.isEmpty(message.sender.name)) {
		} else {
			userName = message.sender.name + LabelUtils.getLabelFromApp(R.string.maohao);
		}
		if (message.type == 1) {
			if (TextUtils.isEmpty(message.content)) {
				targetPm.content = userName + LabelUtils.getLabelFromApp(R.string.brace_image);
			} else {
				targetPm.content = userName + LabelUtils.getLabelFromApp(R.string.brace_image) + message.content;
			}
		} else if (message.type == 2) {
			if (TextUtils.isEmpty(message.content)) {
				targetPm.content = userName + LabelUtils.getLabelFromApp(R.string.brace_file);
			} else {
				targetPm.content = userName + LabelUtils.getLabelFromApp(R.string.brace_file) + message.content;
			}
		} else if (message.type == 3) {
			if (TextUtils.isEmpty(message.content)) {
				targetPm.content = userName + LabelUtils.getLabelFromApp(R.string.brace_voice);
			} else {
				targetPm.content = userName + LabelUtils.getLabelFromApp(R.string.brace_voice) + message.content;
			}
		} else if (message.type == 5) {
			if (!TextUtils.isEmpty(message.content)) {
				targetPm.content = message.sender.name + LabelUtils.getLabelFromApp(R.string.keep) + message.content;
			}
		} else {
			targetPm.content = userName + message.content;
		}
		DebugLog.logError("lastMessage", targetPm.content);
		targetPm.lastTime = message.sendTime;
	}

	private void toggleAttachPanel() {
		pickPicture();
		clearAttachIcons();
		addPicturePart.setVisibility(View.GONE);
		
		int visibility = addPicturePart.getVisibility();
		((ImageView) findViewById(R.id.add_attach)).setImageResource(visibility == View.GONE ? R.drawable.add_picture_opened : R.drawable.add_picture);
	}

	@Override
	public void finish() {
		long now = System.currentTimeMillis();
		// A trimmed non-empty input is kept as the draft, untrimmed and with the current time;
		// otherwise the draft is cleared and the conversation marked checked.
		String content = messageInput.getText().toString().trim();
		if (content!=null && content.length() > 0) {
			pm.draftContent = messageInput.getText().toString();
			pm.draftTime = System.currentTimeMillis();
			pm.checked = false;
		} else {
			pm.checked = true;
			pm.draftContent = "";
			pm.draftTime = 0;
		}

		JsonMessage m;
		ArrayList<JsonMessage> items0 = new ArrayList<JsonMessage>();
		JsonMessages localMessages = new JsonMessages();
		for (int i = 0; i < items.size(); i++) {
			m = items.get(i) instanceof JsonMessage ? (JsonMessage) items
					.get(i) : null;
			if (m != null) {
				// lastMessageId ends up as the sendTime of the last message sent by another user,
				// a time value despite the name.
				if (m.sender != null && currentUser != null && !(String.valueOf(m.sender.id).equals(currentUser.getUid()))) {
					pm.lastMessageId = m.sendTime;
				}
				// Images still uploading (sendStatus 2, type 1) are collected to have their upload
				// state checked below.
				if (m.sendStatus == 2
						&& m.type == 1) {
					items0.add(m);
				}
				localMessages.messages.add(m);
				// The summary and lastStatus come from the final item only when it is a message
				// and the conversation has no unread count.
				if (i == items.size() - 1 && pm.unreadCount == 0) {
					updateLastMessageText(m);
					if (m.sendStatus == 0) {
						pm.lastStatus = 0;
					} else {
						pm.lastStatus = 1;
					}
				}
			}
		}
		
		// An at-me time no later than the last message from others is cleared to 0.
		if (pm.unreadAtMeLastTime <= pm.lastMessageId) {
			pm.unreadAtMeLastTime = 0;
		}

		// Each uploading image is matched by compareId to PMSendManager's sending list: the upload
		// percentage is copied, -1 becomes 0, and a message the manager no longer holds is marked
		// failed (0).
		for (JsonMessage imageMessage : items0) {
			for (JsonMessage basket : PMSendManager.getInstance().sendingMessages) {
				if (imageMessage.compareId == basket.compareId) {
					imageMessage.uploadingPercent = basket.uploadingPercent;
					
					if (imageMessage.uploadingPercent == -1) {
						imageMessage.uploadingPercent = 0;
					}
					
					if (!PMSendManager.getInstance().containsMessage(imageMessage)) {
						imageMessage.sendStatus = 0;
					}
				}
			}
		}

		DebugLog.logError("availableUpdateB", pm.lastMessageId+"");
		
		// Skipped after a member-editor pm_id result so that result is not overwritten; otherwise
		// messages are saved on a worker thread.
		if (!finishedWithResult) {
			Thread t = new Thread(new SaveMessagesRunnable(this, items0, localMessages));
			t.start();
			setResultIntent();
		}
		super.finish();
		DebugLog.logError("finishTime", (System.currentTimeMillis() - now ) + "");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// All teardown runs inside a catch-all, so a failure in one step skips the remaining
			// steps without raising.
			audioRouter.releaseWakeLock();
			toast = null;
			isDestroyed = true;
			if (adapter != null && adapter.mediaPlayer != null) {
				adapter.mediaPlayer.release();
			}
			
			unregisterReceiver(newMessageReceiver);
			PMSendManager.getInstance().clearViews();
			if (pm != null) {
				// Removes the entry for pm.id from the background map.
				sActiveDetails.remove(pm.id);
			}
			adapter.getItems().clear();
			items.clear();
			adapter.execute();
			NetStatus.getInstance(this).removeListener(this);
			DebugLog.logError("messageDetail destroyed", "messageDetail destroyed");
		} catch (Exception e) {
			
		}
	}

	@Override
	public void onNetOff() {
	}

	@Override
	public void onNetOn() {
		DebugLog.logError("MessageDetail", "onNetworkOn");
		// Reloads only while the app is in front, on the UI thread whatever thread delivers the
		// event.
		if (BaseApplication.isAppForeground(this)) {
			runOnUiThread(new LoadMessagesRunnable(this));
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// lastVisible is one past the last visible row: first 5 and count 8 give 13.
		lastVisible = firstVisibleItem + visibleItemCount;
		firstVisible = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// At the list top when idle or flinging, a pending refresh goes first. Otherwise older
		// history loads only when canLoadMore is set and there are more than 10 items, for example
		// 11 rows of messages and headers.
		if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
				&& firstVisible == 0) {
			if (needsRefresh) {
				refreshReplies();
			} else if (canLoadMore && items.size() > Integer.valueOf("10").intValue()) {
				loadMoreHistory();
			}
		}
	}

	private JsonMessage createMessage(String filePath) {
		JsonMessage message = new JsonMessage();
		// compareId is the creation millisecond; it links this message to its PMSendManager copy
		// in finish and becomes pm.compareId for a pm that has none.
		message.compareId = System.currentTimeMillis();

		String audioPath = voiceController.getAudioPath();

		// A missing pm is rebuilt from the creator, members and name kept by onCreate.
		if (pm == null) {
			pm = new JsonPM();

			pm.createdUser = user;
			pm.users = members;
			pm.currentUserId = UserPrefs.loadUser().getUid();
			if (!TextUtils.isEmpty(pmName)) {
				pm.title = pmName;
			}
		}

		// A conversation with no server id yet gets the current user as admin.
		if (pm.id <= 0) {
			pm.admin = UserPrefs.loadUser().getUidAsLong();
		}

		if (pm.compareId <= 0) {
			pm.compareId = message.compareId;
		}

		pm.setBaseId(pm.id);

		// Text content is taken only for a plain message: no file path, and no recorded audio with
		// a mode above 0.
		if (TextUtils.isEmpty(filePath) && (TextUtils.isEmpty(audioPath) || voiceController.getMode() <= 0)
				&& !TextUtils.isEmpty(messageInput.getText())) {
			message.content = messageInput.getText().toString().trim();
		}

		// A file path makes an image (type 1) and a recorded clip with mode above 0 makes voice
		// (type 3) whose duration is the mode; otherwise it is text (0). For example, no file,
		// audio "a.amr" and mode 4 give type 3 with duration 4.
		message.type = 0;
		if (!TextUtils.isEmpty(filePath)) {
			message.type = 1;
			message.url = filePath;
		} else if (!TextUtils.isEmpty(audioPath)
				&& voiceController.getMode() > 0) {
			message.type = 3;
			message.url = audioPath;
			message.duration = voiceController.getMode();
		}

		message.played = 1;

		// sendStatus 2 is the in-progress state that finish treats as still uploading.
		message.sendStatus = 2;

		message.sender = new JsonUser();
		message.sender.uid = UserPrefs.loadUser().getUid();
		message.sender.name = UserPrefs.loadUser().getName();
		message.sender.icon = UserPrefs.loadUser().getIcon();
		// messageId holds a temporary timestamp until onSendSuccess replaces it with the server's
		// id.
		message.messageId = System.currentTimeMillis();
		message.sendTime = System.currentTimeMillis();
		message.hasRead = 1;

		message.pmId = pm.id;
		message.hasRead = 1;

		pm.lastTime = message.sendTime;

		pendingCount++;
		// The message is stored right away only when the conversation already has a server id.
		if (pm.id > 0) {
			Thread t = new Thread(new SaveMessageAndPmRunnable(this, message));
			t.start();
		}
		
		return message;
	}

	private JsonMessage createMessageFromInput() {
		return createMessage(null);
	}

	public static String toLocalFilePath(String path) {
		// A path containing "http" is mapped to the cache directory plus its last segment, slash
		// included, so ".../img/b.jpg" becomes cacheDir + "/b.jpg". Any other path is returned
		// unchanged.
		if (!TextUtils.isEmpty(path) && path.contains("http")) {
			return FileStorage.getCacheDir("com.quanorel.ingage.app")
					+ path.substring(path.lastIndexOf("/"));
		} else {
			return path;
		}
	}

	public void enterSelectMode() {
		// Select mode swaps the back and member buttons for cancel and confirm, hides the input
		// footer, and closes the emoji and attach panels.
		sSelectMode = true;

		adapter.notifyDataSetChanged();
		deleteBar.setVisibility(View.VISIBLE);

		footer.setVisibility(View.GONE);

		findViewById(R.id.button).setVisibility(View.GONE);
		confirmButton.setVisibility(View.VISIBLE);
		titleView.setText(LabelUtils.getTemplateString(this,R.string.selected_messages)
				.replace("N", "" + adapter.selectedCount));
		findViewById(R.id.back).setVisibility(View.GONE);
		cancelButton.setVisibility(View.VISIBLE);

		if (emojiArea.getVisibility() == View.VISIBLE) {
			emojiArea.setVisibility(View.GONE);
		}

		if (addPicturePart.getVisibility() == View.VISIBLE) {
			addPicturePart.setVisibility(View.GONE);
			stopVoice();
		}
		
	}

	public void exitSelectMode() {
		// Leaving select mode restores the header and footer, clears every selected flag and
		// resets the count. The member button is hidden again when pm.dead > 0.
		sSelectMode = false;
		adapter.notifyDataSetChanged();
		deleteBar.setVisibility(View.GONE);
		footer.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.GONE);
		confirmButton.setText(LabelUtils.getTemplateString(this, R.string.select_all));
		findViewById(R.id.button).setVisibility(View.VISIBLE);
		updateTitle(pm);
		cancelButton.setVisibility(View.GONE);
		findViewById(R.id.back).setVisibility(View.VISIBLE);
		adapter.selectedCount = 0;
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof JsonMessage) {
				((JsonMessage) items.get(i)).selected = false;
			}
		}
		
		if (pm.dead > 0) {
			findViewById(R.id.button).setVisibility(View.GONE);
		}
	}

	/**
	 * Blanks the three attach-panel icons; setAttachIcons puts them back and restores the emoji
	 * button image.
	 */
	public void clearAttachIcons() {
		((ImageView)findViewById(R.id.image_1)).setImageBitmap(null);
		((ImageView)findViewById(R.id.image_2)).setImageBitmap(null);
		((ImageView)findViewById(R.id.image_3)).setImageBitmap(null);
	}
	
	public void setAttachIcons() {
		((ImageView)findViewById(R.id.image_1)).setImageResource(R.drawable.pm_detail_camera);
		((ImageView)findViewById(R.id.image_2)).setImageResource(R.drawable.pm_detail_gallery);
		((ImageView)findViewById(R.id.image_3)).setImageResource(R.drawable.pm_detail_voice);
		
		emojiButton.setImageResource(R.drawable.emoji_button);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		try {
			// Routing changes only while a voice message is playing, outside communication mode
			// and without a headset. When audioRouter.isNear is true for the reading it calls
			// enableSpeaker, otherwise enableEarpiece, and both paths show the automatic-switch
			// toast.
			if (adapter != null && adapter.mediaPlayer != null
					&& adapter.mediaPlayer.isPlaying()
					&& !ProximityAudioManager.isInCommunicationMode()
					&& !audioRouter.isHeadsetPlugged()) {
				float distance = event.values[0];
				if (audioRouter.isNear(distance)) {
					audioRouter.enableSpeaker(this, true);
					showAudioModeToast(true);
				} else {
					audioRouter.enableEarpiece(this, true);
					showAudioModeToast(true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Same scheme as newAmrFilePath with a .wav extension.
	 */
	public String newWavFilePath() {
		String filePath = FileStorage.getCacheDir("com.quanorel.ingage.app")
				+ "/" + System.currentTimeMillis() + ".wav";
		File file = new File(filePath);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return filePath;
	}

	public void startVoice() {
		startListening();
	}

	public void stopVoice() {
		// stopListening is called only if a recognizer exists; the voice icon is reset either way.
		if (speechRecognizer != null) {
			speechRecognizer.stopListening();
		}
		
		if (voiceChangeIcon != null) {
			voiceChangeIcon.setImageResource(R.drawable.pm_detail_voice_stop);
		}
	}

	public void startListening() {
		// The recognizer is created once per screen and reused.
		if (speechRecognizer == null) {
			speechRecognizer = SpeechRecognizer.createRecognizer(PMDetail.this, null);
		}

		// 设置听写引擎
		speechRecognizer.setParameter("domain", "iat");
		// 设置语言
		speechRecognizer.setParameter("language", "zh_cn");
		// 设置语言区域
		speechRecognizer.setParameter("accent", "mandarin");
		// The dictation parameters are set again before each start, and each start gets a new
		// listener.
		VoiceRecognizerListener listener = new VoiceRecognizerListener(this);
		speechRecognizer.startListening(listener);

	}

	/**
	 * Static so other screens can call it: the group request carries msgStamp, the member uids and
	 * an optional title.
	 */
	public static void createDiscussGroup(Context context, String uids, ArrayList<JsonUser> selectedUsers, String title) {
		long msgStamp = System.currentTimeMillis();
		Url url = new Url("/mobile/wx/create_discuss_group.action");
		url.putLong("msgStamp", msgStamp);
		
		// Selected users override the uids argument. Every uid is followed by a comma, and
		// substring(0, length) keeps the whole string, so uids 11 and 12 give "11,12,".
		if (selectedUsers != null && !selectedUsers.isEmpty()) {
			StringBuilder builder = new StringBuilder();
			for (JsonUser user : selectedUsers) {
				builder.append(user.uid).append(",");
			}
			url.put("uids", builder.substring(0, builder.length()));
			uids = builder.substring(0, builder.length());
		} else {
			url.put("uids", uids);
		}
		
		if (!TextUtils.isEmpty(title))
			url.put("title", title);

		ResponseHandler responseHandler = new ResponseHandler<JsonActionResult>(
				JsonActionResult.class);

		Request request = new Request(url, responseHandler, UserPrefs.loadUser()
				.getCredential(), 1);
		
		// The request starts only when the context is one of the two async activity types; for any
		// other context nothing is sent.
		PMSendCallback callback = new PMSendCallback(context, context, msgStamp,uids,title);
		if (context instanceof AsyncBaseActivity) {
			((AsyncBaseActivity) context).startAsync(R.string.waiting, new IpcResultTask(request), callback);
		} else if (context instanceof AsyncFragmentActivity) {
			((AsyncFragmentActivity) context).startAsync(R.string.waiting, new IpcResultTask(request), callback);
		}
	}
	
	/**
	 * Pager adapter over pageViews: a page's view is added to the container when instantiated and
	 * removed when destroyed.
	 */
	public class PageViewAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return false;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pageViews.get(position));
			return pageViews.get(position);

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pageViews.get(position));
			super.destroyItem(container, position, object);
		}
	}
}
