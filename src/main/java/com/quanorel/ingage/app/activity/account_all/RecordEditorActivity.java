/*
 * Hosts the screen for composing an activity or sign-in record: text with @mentions, one voice
 * clip, pictures, a map location and a related record, which is then handed to UploadRecordTask. A
 * press on the record button schedules the recorder to start one second later on a worker thread.
 * A Timer then counts seconds on the main thread up to a 60-second cap, and release keeps or
 * discards the clip; recorder set-up and release lock on the activity instance. A category of "11"
 * switches to sign-in rules, where sending needs a location and a related item instead of text.
 * Child screens report back through onActivityResult by request code, and the text is kept as a
 * draft in shared preferences between launches.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonFrom;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.choosePictures.ImageLayout;
import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;
import com.quanorel.ingage.app.activity.choosePictures.ImagesPreview;
import com.quanorel.ingage.app.activity.choosePictures.PictureUtils;
import com.quanorel.ingage.app.activity.choosePictures.PreviewPictures;
import com.quanorel.ingage.app.activity.others.ShowPicture;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.login.LoginHome;
import com.quanorel.ingage.app.activity.map.MapSwitch;
import com.quanorel.ingage.app.activity.others.SendQuickSignIn;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.DetectViewChange1;
import com.quanorel.ingage.app.widget.VoicePlayButton;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.entity.mime.MultipartEntity;

public class RecordEditorActivity extends AsyncBaseActivity implements IngageApplication.AppCallback {
	private static final String TAG = "Editor";
	/**
	 * Type code and id of the related record, taken from the intent or set by chooseElement; an
	 * empty relateSystemId means none is chosen, and sending then opens the record picker instead.
	 */
	String relateSystemId, relateItemId;
	long groupId;
	ClickHandler  clickHandler;

	String filePath;
	MediaRecorder recorder;
	EditText editorText;
	VoicePlayButton recordButton;
	VoicePlayButton playVoiceButton;

	ImageView pictureImage;
	TextView voicePromptView;
	TextView promptView;
	TextView cancelView;
	TextView confirmButton;
	TextView headerText;
	TextView titleView;
	View entityView;

	JsonLocation location;
	Timer timer;

	long pendingTime = 0;
	long recordStartTime = 0;
	long recordTime;
	User currentUser;

	Uri pictureUri;

	/**
	 * Created on the main thread with the activity, so tasks posted from the Timer thread run on
	 * the UI thread, where recordSeconds and the views are changed.
	 */
	Handler handlerMain = new Handler();

	Handler handlerAux = new Handler();

	DetectViewChange1 detectViewChange;

	/**
	 * Also checked by the worker in beginNewRecording, so a press discarded before its worker runs
	 * never opens the recorder.
	 */
	private boolean recordDiscarded;
	private MediaPlayer mediaPlayer;
	private JsonElementTitle chosenElement;

	/**
	 * Cap for one clip: the timer tick that brings recordSeconds to 60 stops the recording, and
	 * the record button's progress ring is scaled to 60 000 ms.
	 */
	public static final int RECORD_LIMIT_SECONDS = 60;
	/**
	 * Whole seconds counted by timer ticks, not read from the file; it also scales playback
	 * progress and is saved along with the clip path.
	 */
	int recordSeconds;
	ImageLayout imageLayout;
	boolean recordCanceled = false;

	String activityTypeId = "";
	/**
	 * Gate for a new press: null before the first press and true after a release or cancel both
	 * let ACTION_DOWN begin; false marks a press in progress.
	 */
	Boolean recordTouched;
	String categoryId = "";

	/**
	 * Posted one second after ACTION_DOWN and removed on ACTION_UP or ACTION_CANCEL, so a press
	 * released within the first second never opens the recorder.
	 */
	Runnable startRecordTask = new Runnable() {
		public void run() {
			beginNewRecording();
		}
	};
	boolean playing = false;

	long playbackPosition = 0;
	/**
	 * Advances progress by its own 250 ms count instead of reading the player's position. Example
	 * with recordSeconds = 3 and a longer file: positions 250 to 2750 update the bar and repost,
	 * and the run that reaches 3000 resets the UI and stops the player.
	 */
	Runnable playbackTicker = new Runnable() {
		final static long INTERVAL = 250;

		@Override
		public void run() {
			// Once togglePlayback or resetPlaybackUi clears playing, the next run neither reposts
			// nor touches the player, which ends the loop.
			if (playing) {
				playbackPosition += INTERVAL;
				if ((playbackPosition < recordSeconds * 1000) && (playbackPosition < mediaPlayer.getDuration())) {
					((VoicePlayButton) findViewById(R.id.play_voice)).setPlayProgress(playbackPosition, recordSeconds * 1000);

					playbackHandler.postDelayed(this, INTERVAL);
				} else {
					playbackPosition = 0;
					playing = false;
					resetPlaybackUi();
					if (mediaPlayer.isPlaying()) {
						mediaPlayer.stop();
					}
				}
			}
		}
	};

	/**
	 * Only the playback ticker is posted here, so removeCallbacksAndMessages(null) in onDestroy
	 * drops pending ticks and nothing else.
	 */
	Handler playbackHandler = new Handler();

	JsonLocation lastLocation;
	TimerTask recordTimerTask;
	String draftName = "";
	/**
	 * Replaced as a whole by picker and restore results, so code must read the field each time
	 * rather than hold on to an earlier list.
	 */
	ArrayList<PictureContent> pictures = new ArrayList<PictureContent>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activation_record);
		imageLayout = (ImageLayout) findViewById(R.id.image_layout);
		clickHandler = new ClickHandler();
		detectViewChange = (DetectViewChange1) this.findViewById(R.id.detector);
		// Without a session, the shared text goes to the login screen under "for_share" and this
		// screen closes; none of the views beyond the layout are set up on this path, which is why
		// onDestroy checks editorText for null.
		if (!UserPrefs.isLoggedIn()) {
			Intent in = new Intent(this, LoginHome.class);
			final String sharedText = getIntent().getStringExtra(Intent.EXTRA_TEXT);
			DebugLog.logError("share", sharedText);
			in.putExtra("for_share", sharedText);
			startActivity(in);
			finish();
		} else {
			currentUser = UserPrefs.loadUser();
			groupId = getIntent().getLongExtra("groupId", 0);
			relateSystemId = getIntent().getStringExtra("arSystemId");
			relateItemId = getIntent().getStringExtra("arItemId");
			activityTypeId = getIntent().getStringExtra("activityTypeId");
			categoryId = getIntent().getStringExtra("categoryId");

			// A location saved in the bundle wins; the intent's location is used only when none
			// was saved.
			if (savedInstanceState != null) {
				location = savedInstanceState.getParcelable("location");
			}

			initViews();
			// For sign-in this hint replaces the sign_in_comment hint set in initViews, and the
			// send button starts under the location-and-item rule.
			if (isSignInCategory(categoryId)) {
				updateSendButton();
				editorText.setHint(LabelUtils.getTemplateString(this, R.string.sign_in_here));
			}

			entityView = findViewById(R.id.entity);
			// Without a related record, the entity row opens the record picker (its choice comes
			// back as request 25). With one, the row keeps its space but is hidden.
			if (TextUtils.isEmpty(relateSystemId)) {
				entityView.setVisibility(View.VISIBLE);
				entityView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						SendQuickSignIn.start(RecordEditorActivity.this);
					}
				});
			} else {
				entityView.setVisibility(View.INVISIBLE);
			}

			if (location == null) {
				location = getIntent().getParcelableExtra("location");
			}

			// A preset location shows the location row in place of the find-location button.
			if (location != null) {
				((TextView) findViewById(R.id.object_feed_location)).setText(location.name);
				findViewById(R.id.location_click_area).setVisibility(View.VISIBLE);
				findViewById(R.id.location_area).setVisibility(View.VISIBLE);
				findViewById(R.id.find_location).setVisibility(View.GONE);

				updateLocationView(false);
			}

			// Registered here and cleared in onDestroy; while set, onForeground and onBackground
			// refresh the location row.
			IngageApplication.getInstance().setAppCallback(this);

			findViewById(R.id.editor_area).setOnClickListener(clickHandler);

		}

	}

	/**
	 * Calling equals on the literal makes a null or missing category count as not sign-in.
	 */
	public static boolean isSignInCategory(String stringExtra) {
		return "11".equals(stringExtra);
	}

	private void initViews() {
		View header = findViewById(R.id.new_list_header);
		editorText = (EditText) findViewById(R.id.editor_text);

		if (isSignInCategory(categoryId)) {
			editorText.setHint(LabelUtils.getTemplateString(this, R.string.sign_in_comment));
		}
		editorText.setOnClickListener(clickHandler);
		// Shared text arrives either under "for_share", the key onCreate passes to the login
		// screen, or as the standard EXTRA_TEXT; it is put into the editor after the share label.
		String shareData = getIntent().getStringExtra("for_share");
		if (TextUtils.isEmpty(shareData)) {
			shareData = getIntent().getStringExtra(Intent.EXTRA_TEXT);
		}

		if (!TextUtils.isEmpty(shareData)) {
			editorText.setText(LabelUtils.getTemplateString(this, R.string.share) + shareData);
		}

		titleView = (TextView) header.findViewById(R.id.title);
		if (isSignInCategory(categoryId)) {
			titleView.setText(LabelUtils.getTemplateString(this, R.string.send_the_signin_record));
		}else{
			titleView.setText(LabelUtils.getTemplateString(this, R.string.send_the_activity_record));
		}
		cancelView = (TextView) header.findViewById(R.id.cancel);
		cancelView.setText(LabelUtils.getTemplateString(this, R.string.cancel));
		cancelView.setVisibility(View.VISIBLE);
		header.findViewById(R.id.back).setVisibility(View.GONE);
		cancelView.setOnClickListener(clickHandler);

		// relateSystemId must be numeric here, as Integer.valueOf throws on other text; for a lead
		// (522) the mention button is hidden.
		if (!TextUtils.isEmpty(relateSystemId) && Integer.valueOf(relateSystemId) == 522) {
			findViewById(R.id.inform_somebody).setVisibility(View.GONE);
		} else {
			findViewById(R.id.inform_somebody).setOnClickListener(clickHandler);
		}

		findViewById(R.id.new_recording).setOnClickListener(clickHandler);
		findViewById(R.id.find_location).setOnClickListener(clickHandler);

		findViewById(R.id.take_photo).setOnClickListener(clickHandler);
		findViewById(R.id.select_image).setOnClickListener(clickHandler);
		// When cameraOnly() is true for a sign-in, the gallery button is hidden and the picture
		// strip takes a photo if none is set, or opens the current one in ShowPicture, whose
		// result comes back as request 15.
		if (JsonMenuPermission.cameraOnly()&&isSignInCategory(categoryId)) {
			findViewById(R.id.select_image).setVisibility(View.GONE);
			imageLayout.setClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					pictureUri = getPictureUri();
					if (pictureUri == null) {
						try {
							String filename = System.currentTimeMillis() + ".jpg";
							takePicture();
						} catch (Exception e) {
							UiHelper.showAlertDialog(
									RecordEditorActivity.this,
									LabelUtils.getTemplateString(RecordEditorActivity.this, R.string.error_alert),
									LabelUtils.getTemplateString(
											RecordEditorActivity.this,
											R.string.photo_take_exception),
									LabelUtils.getTemplateString(RecordEditorActivity.this, R.string.confirm),
									null);
						}
					} else {
						Intent intent = new Intent(RecordEditorActivity.this,
								ShowPicture.class);
						intent.putExtra("uri",
								getPictureUri().toString());
						startActivityForResult(
								intent,
								15);

					}
				}
			});
		}

		recordButton = (VoicePlayButton) findViewById(R.id.begin_the_recording);
		promptView = (TextView) findViewById(R.id.prompt);

		findViewById(R.id.play_voice).setOnClickListener(clickHandler);
		findViewById(R.id.location_click_area).setOnClickListener(clickHandler);
		findViewById(R.id.delete_button).setOnClickListener(clickHandler);
		findViewById(R.id.delete_the_location).setOnClickListener(clickHandler);

		confirmButton = (TextView) findViewById(R.id.confirm);
		confirmButton.setText(LabelUtils.getTemplateString(this, R.string.send));
		confirmButton.setEnabled(false);
		confirmButton.setOnClickListener(clickHandler);
		confirmButton.setVisibility(View.VISIBLE);
		// A launch count of 0 labels the picker row relate_account; any other count labels it
		// relate_agent.
		final TextView accountName = ((TextView) findViewById(R.id.account_name));
		accountName.setText(LabelUtils.getLabelFromApp(
				IngageApplication.getLaunchCount(this) == 0 ? R.string.relate_account : R.string.relate_agent));

		// Applies the same rule as updateSendButton on each edit: a sign-in ignores the text and
		// needs a location and a related item, other categories need non-empty text.
		editorText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (isSignInCategory(categoryId)) {
					confirmButton.setEnabled(location != null && !TextUtils.isEmpty(relateItemId));
				} else {
					confirmButton.setEnabled(!TextUtils.isEmpty(s));
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// The current text, possibly shared text, is the default, so with no stored draft it
		// stays; a stored non-empty draft, written by onDestroy, replaces it and the cursor moves
		// to its end.
		String draftData = AppContext.getInstance().getPreferences().getString("activity_record_draft", editorText.getText().toString());
		if (!TextUtils.isEmpty(draftData)) {
			editorText.setText(draftData);
			editorText.setSelection(draftData.length());
		}

		findViewById(R.id.begin_the_recording).setOnTouchListener((new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				boolean returnvalue = false;

				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN :
						// A press starts only when no other press is in progress; it clears the
						// discard flag, shows the overlay at 0 seconds and schedules the recorder
						// start.
						if (recordTouched == null || recordTouched) {
							recordTouched = false;
							recordDiscarded = false;
							findViewById(R.id.delete_button).setVisibility(View.VISIBLE);
							findViewById(R.id.begin_the_recording).setBackgroundResource(R.drawable.voice_record_pressed);

							findViewById(R.id.record_view).setVisibility(View.VISIBLE);
							findViewById(R.id.recording).setVisibility(View.VISIBLE);
							TextView recordTimeView = (TextView) findViewById(R.id.record_time);
							recordTimeView.setVisibility(View.VISIBLE);
							recordTimeView.setText("0" + LabelUtils.getTemplateString(RecordEditorActivity.this, R.string.second));

							((ImageView) findViewById(R.id.crap_box)).setImageResource(R.drawable.dust_bin);
							((TextView) findViewById(R.id.voice_cancel))
									.setText(LabelUtils.getTemplateString(RecordEditorActivity.this, R.string.releace_to_cancel));

							handlerMain.postDelayed(startRecordTask, 1000);

							// Consuming ACTION_DOWN is what lets this listener receive the MOVE,
							// UP and CANCEL events of the same gesture.
							returnvalue = true;
						}
						break;

					case MotionEvent.ACTION_UP :
						handlerMain.removeCallbacks(startRecordTask);
						// The pending start is removed first, so a release within one second
						// reaches stopRecording with no recorder running.
						returnvalue = stopRecording(true);
						break;
					case MotionEvent.ACTION_CANCEL :
						handlerMain.removeCallbacks(startRecordTask);
						// A cancelled gesture discards the clip and deletes its file instead of
						// keeping it.
						discardRecording();
						findViewById(R.id.record_view).setVisibility(View.GONE);
						findViewById(R.id.recording).setVisibility(View.GONE);
						recordCanceled = true;
						recordTouched = true;
						break;

					case MotionEvent.ACTION_MOVE :
						float x = event.getX();
						float y = event.getY();
						// The bin icon and the prompt follow whether the finger is inside the
						// button's bounds.
						if (x < 0 || y < 0 || x > v.getWidth() || y > v.getHeight()) {
							((ImageView) findViewById(R.id.crap_box)).setImageResource(R.drawable.dust_bin_opened);
							((TextView) findViewById(R.id.voice_cancel))
									.setText(LabelUtils.getTemplateString(RecordEditorActivity.this, R.string.release_to_cancel1));
						} else {
							((ImageView) findViewById(R.id.crap_box)).setImageResource(R.drawable.dust_bin);
							((TextView) findViewById(R.id.voice_cancel))
									.setText(LabelUtils.getTemplateString(RecordEditorActivity.this, R.string.releace_to_cancel));
						}
						break;

					default :
						break;
				}

				return returnvalue;
			}
		}));
	}

	/**
	 * Resets the button, then does nothing more if the clip was discarded. With force and under
	 * one counted second it shows the too-short notice and discards the clip; otherwise it stops
	 * the timer, releases the recorder off the main thread and shows the play state. Returns true
	 * when either branch ran.
	 */
	boolean stopRecording(boolean force) {
		boolean returnvalue = false;
		findViewById(R.id.begin_the_recording).setBackgroundResource(R.drawable.voice_record_normal);
		recordButton.setPlayProgress(0, RECORD_LIMIT_SECONDS * 1000);

		recordTouched = true;
		if (!recordDiscarded) {
			// Example: a press held 1.5 s starts the recorder at 1 s, but the first tick would
			// come at 2 s, so recordSeconds is still 0 and the clip is too short.
			if (recordSeconds < 1 && force) {
				View recordView = findViewById(R.id.record_view);
				recordView.setVisibility(View.VISIBLE);
				recordView.findViewById(R.id.recording).setVisibility(View.VISIBLE);
				((ImageView) recordView.findViewById(R.id.crap_box)).setImageResource(R.drawable.record_too_short);
				((TextView) recordView.findViewById(R.id.voice_cancel))
						.setText(LabelUtils.getTemplateString(RecordEditorActivity.this, R.string.record_short));
				recordView.findViewById(R.id.record_time).setVisibility(View.INVISIBLE);
				// A new Handler made on the main thread hides the notice 2000 ms later.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						findViewById(R.id.record_view).setVisibility(View.GONE);
						findViewById(R.id.recording).setVisibility(View.GONE);

					}
				}, 2000);
				recordButton.setPlayProgress(0, RECORD_LIMIT_SECONDS * 1000);

				((TextView) findViewById(R.id.prompt)).setText(LabelUtils.getTemplateString(RecordEditorActivity.this, R.string.touch_record));
				recordCanceled = true;
				discardRecording();

				returnvalue = true;
				DebugLog.logError("record canceled", "record canceled");
			} else {
				findViewById(R.id.delete_button).setVisibility(View.VISIBLE);
				String timeText = recordSeconds + LabelUtils.getTemplateString(this, R.string.second);

				((ImageView) findViewById(R.id.new_recording)).setImageResource(R.drawable.new_recording_pressed);
				if (timer != null) {
					timer.cancel();
					recordTimerTask.cancel();
				}
				promptView.setText(timeText);
				// The recorder is stopped and released on a new thread under the activity lock;
				// filePath is kept so the clip can be played and sent.
				runInBackground();
				showRecordedState();
				returnvalue = true;
				DebugLog.logError("record send", "record send");
			}
		}
			return returnvalue;
	}

	/**
	 * Keeps a clip that is still counting when the user moves to the text or the gallery; like
	 * stopRecording's keep branch, but it needs at least one counted second and never shows the
	 * too-short notice.
	 */
	private boolean trySendRecording() {
		boolean returnvalue = false;
		findViewById(R.id.begin_the_recording).setBackgroundResource(R.drawable.voice_record_normal);
		recordButton.setPlayProgress(0, RECORD_LIMIT_SECONDS * 1000);

		recordTouched = true;
		if (!recordDiscarded && recordSeconds > 0) {

			findViewById(R.id.delete_button).setVisibility(View.VISIBLE);
			String timeText = recordSeconds + LabelUtils.getTemplateString(this, R.string.second);

			((ImageView) findViewById(R.id.new_recording)).setImageResource(R.drawable.new_recording_pressed);
			if (timer != null) {
				timer.cancel();
				recordTimerTask.cancel();
			}
			promptView.setText(timeText);
			runInBackground();
			showRecordedState();
			returnvalue = true;
			DebugLog.logError("record send", "record send");
		}
		return returnvalue;
	}

	/**
	 * Each call starts its own thread; the lock in releaseRecorder makes those threads wait for
	 * any recorder start-up in progress.
	 */
	final void runInBackground() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				releaseRecorder();
			}
		}).start();
	}

	// 删除录音
	private void discardRecording() {

		// Makes later calls to stopRecording and trySendRecording do nothing until the next
		// press or beginNewRecording clears the flag.
		recordDiscarded = true;
		runInBackground();
		if (!TextUtils.isEmpty(filePath)) {
			File file = new File(filePath);
			file.delete();
		}

		// With filePath null, the clip counts as absent for the cancel check, resetPlaybackUi and
		// onSaveInstanceState.
		filePath = null;
	}

	/**
	 * Repeated calls find recorder null and only cancel the timer again. The finally block
	 * releases and clears the recorder even when stop throws, and that error is only logged.
	 */
	public void releaseRecorder() {
		synchronized (this) {
			if (timer != null) {
				timer.cancel();
				recordTimerTask.cancel();
			}
			try {
				if (recorder != null) {
					try {
						recorder.stop();
					} finally {
						recorder.release();
						recorder = null;
					}
				}

			} catch (IllegalStateException e) {
				DebugLog.logErrorWithThrowable("clear record error", e.toString(), e);
			} catch (Exception e) {
				DebugLog.logErrorWithThrowable("clear record error", e.toString(), e);
			}
			DebugLog.logError("clear record2", "clear record2");
		}
	}

	/**
	 * Names the clip after System.currentTimeMillis() with an .amr suffix in the cache directory
	 * and creates the empty file; if creating it fails, the error is printed and the path is still
	 * returned.
	 */
	public String createRecordFile() {
		String path = CacheManager.getInstance().getCacheDir().toString() + "/" + String.valueOf(System.currentTimeMillis()) + ".amr";
		File file = new File(path);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return path;

	}

	/**
	 * Returns false when any set-up or start step throws; the recorder may already be assigned
	 * then, and a later releaseRecorder tries stop, logs its error and releases it.
	 */
	public boolean startRecording() {
		synchronized (this) {
			DebugLog.logError("init record1", "init record1");

			try {
				filePath = createRecordFile();
				recorder = new MediaRecorder();
				recorders.add(recorder);

				// MediaRecorder needs this order of source, format, encoder, output file, prepare
				// and start; calling them in another order throws IllegalStateException.
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
				recorder.setOutputFile(filePath);

				recorder.prepare();
				recorder.start();
			} catch (Exception e) {

				DebugLog.logErrorWithThrowable("record error", e.toString(), e);
				return false;
			}
			DebugLog.logError("init record2", "init record2");

			return true;
		}
	}
	/**
	 * Runs on the main thread from startRecordTask; it clears the flags and the counter, then
	 * opens the recorder on a worker.
	 */
	final void beginNewRecording() {
		DebugLog.logError("record Voice", "record Voice");
		recordDiscarded = false;
		recordCanceled = false;
		recordSeconds = 0;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The lock keeps a release from running while the recorder and timer are set up.
				synchronized (RecordEditorActivity.this) {
				// A press that was already discarded, or a recorder that could not be opened,
				// starts no counter.
				if (recordDiscarded || !startRecording()) {
					return;
				}
				// The first tick comes one second after the recorder starts, then every second,
				// and each one moves to the main thread. Example: ticks 1 to 59 update the time
				// and the progress ring, and tick 60 calls stopRecording(true), which keeps the
				// clip.
				timer = new Timer();

				recordTimerTask = new TimerTask() {
					public void run() {
						handlerMain.post(new Runnable() {
							public void run() {
								recordSeconds += 1;
								if (recordSeconds < RECORD_LIMIT_SECONDS) {
									((TextView) findViewById(R.id.record_time)).setText(recordSeconds + LabelUtils.getTemplateString(RecordEditorActivity.this, R.string.second));
									recordButton.setPlayProgress(recordSeconds * 1000, RECORD_LIMIT_SECONDS * 1000);

								} else {
									stopRecording(true);
								}

							}
						});
					}
				};
				timer.schedule(recordTimerTask, 1000, 1000);
				}
			}
		}).start();
	}
	
	/**
	 * Replaces the record button with the play button and shows the clip length.
	 */
	public void showRecordedState() {

		findViewById(R.id.play_voice).setVisibility(View.VISIBLE);

		findViewById(R.id.begin_the_recording).setVisibility(View.GONE);
		((TextView) findViewById(R.id.prompt)).setText(recordSeconds + LabelUtils.getTemplateString(this, R.string.second));
	}

	/**
	 * Deletes the clip file and resets the recording controls. A player is stopped and released
	 * only if it is playing at that moment; otherwise togglePlayback reuses it later.
	 */
	private void clearRecording() {
		if (!TextUtils.isEmpty(filePath)) {
			File file = new File(filePath);
			file.delete();
		}
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			resetPlaybackUi();
		}

		filePath = null;
		findViewById(R.id.play_voice).setVisibility(View.GONE);

		((TextView) findViewById(R.id.prompt)).setText(LabelUtils.getTemplateString(this, R.string.touch_record));
		findViewById(R.id.begin_the_recording).setVisibility(View.VISIBLE);
		recordButton.setPlayProgress(0, RECORD_LIMIT_SECONDS * 1000);
		recordSeconds = 0;
	}

	private void startColleagueSelect() {
		Intent in = new Intent(RecordEditorActivity.this, ColleagueSelect.class);
		in.putExtra("list_type", 2);
		in.putExtra("recent_action", "action_at");
		startActivityForResult(in, 7);
	}

	/**
	 * Maps a related-record type code to its display name; codes outside the six listed fall back
	 * to LabelUtils.getLabel with the code as text. Example: 511 gives the opportunity label, 614
	 * the label looked up for "614".
	 */
	protected JsonFrom buildBelongFrom(long type, String name) {
		JsonFrom from = new JsonFrom();
		from.belongId = type;
		switch ((int) type) {
			case 510 :
				from.belongName = LabelUtils.getTemplateString(this, R.string.menu_account);
				break;
			case 511 :
				from.belongName = LabelUtils.getTemplateString(this, R.string.opportunity);
				break;
			case 516 :
				from.belongName = LabelUtils.getTemplateString(this, R.string.market);
				break;
			case 518 :
				from.belongName = LabelUtils.getTemplateString(this, R.string.contact);
				break;
			case 522 :
				from.belongName = LabelUtils.getTemplateString(this, R.string.lead);
				break;
			case 524 :
				from.belongName = LabelUtils.getTemplateString(this, R.string.order);
				break;
			default :
				from.belongName = LabelUtils.getLabel(this, String.valueOf(type), true);
				break;
		}
		from.name = name;
		return from;
	}

	/**
	 * Without a related record, sending opens the record picker, unless a sign-in has no location,
	 * which shows an alert. With one, a sign-in still needs a location; otherwise a progress
	 * dialog that cannot be cancelled is shown and UploadRecordTask runs on a new thread with it,
	 * a new MultipartEntity and the chosen element, which stays null when the relation came from
	 * the intent.
	 */
	private void submitRecord(JsonElement element) {
		if (TextUtils.isEmpty(relateSystemId)) {
			if (isSignInCategory(categoryId) && location == null) {
				UiHelper.showAlertDialog(this, LabelUtils.getTemplateString(this, R.string.dialog_hint)
						, LabelUtils.getTemplateString(this, R.string.signin_address_empty)
						, LabelUtils.getTemplateString(this, R.string.confirm), null);
			} else {
				SendQuickSignIn.start(this);
			}
		} else if (isSignInCategory(categoryId) && location == null) {
			UiHelper.showAlertDialog(this, LabelUtils.getTemplateString(this, R.string.dialog_hint)
					, LabelUtils.getTemplateString(this, R.string.signin_address_empty)
					, LabelUtils.getTemplateString(this, R.string.confirm), null);
		} else {
			final MultipartEntity multipartEntity = new MultipartEntity();
			final ProgressDialog progressDialog = ProgressDialog.show(this, null,
					LabelUtils.getLabelFromApp(R.string.waiting));

			progressDialog.setCancelable(false);

			new Thread(new UploadRecordTask(this, multipartEntity, progressDialog, element)).start();
		}

	}
	ArrayList<MediaRecorder> recorders=new ArrayList<MediaRecorder>();
	/**
	 * Playback always starts from the beginning: the player is reset, loaded from filePath through
	 * a file descriptor, and then the ticker is posted. On an IOException, such as a missing file,
	 * only the play icon is restored and no ticker runs. Turning it off resets the UI and stops a
	 * playing player but keeps the player.
	 */
	private void togglePlayback(boolean toggled) {
		playing = toggled;
		if (toggled) {
			findViewById(R.id.play_voice).setBackgroundResource(R.drawable.suspend_the_recording);
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
			}
			mediaPlayer.seekTo(0);
			mediaPlayer.setLooping(false);
		
			try {
				DebugLog.logError("filePath", filePath);
				mediaPlayer.reset();
				File recorderFile=new File(filePath);
				// The stream is closed in finally whether or not setDataSource succeeds.
				FileInputStream ins=new FileInputStream(recorderFile);
				try {
					mediaPlayer.setDataSource(ins.getFD());
				} finally {
					ins.close();
				}
				mediaPlayer.setLooping(false);
				mediaPlayer.prepare();
				mediaPlayer.start();


			} catch (IOException e) {
				DebugLog.logErrorWithThrowable("IOException", e.toString(), e);
				findViewById(R.id.play_voice).setBackgroundResource(R.drawable.play_the_recording);

				return;
			}
			playbackHandler.post(playbackTicker);
		} else {
			resetPlaybackUi();
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
		}
	}

	/**
	 * Returns playback to idle: play icon, prompt showing the clip length or the record hint when
	 * there is no file, progress at zero, playing cleared. The two views are looked up on first
	 * use because initViews does not assign these fields.
	 */
	final void resetPlaybackUi() {
		if (voicePromptView == null) {
			voicePromptView = (TextView) findViewById(R.id.prompt);
		}
		if (playVoiceButton == null) {
			playVoiceButton = (VoicePlayButton) findViewById(R.id.play_voice);
		}
		findViewById(R.id.play_voice).setBackgroundResource(R.drawable.play_the_recording);

		if (TextUtils.isEmpty(filePath)) {
			voicePromptView.setText(LabelUtils.getTemplateString(this, R.string.touch_record));
		} else {
			voicePromptView.setText(recordSeconds + LabelUtils.getTemplateString(this, R.string.second));
		}
		playVoiceButton.setPlayProgress(0, recordSeconds * 1000);
		playing = false;
		playbackPosition = 0;
	}

	/**
	 * The path comes from getPictureUri(), not from the uri argument. At most nine pictures are
	 * kept: with nine already, the last one is removed before the new one is added, so a tenth
	 * photo leaves nine with the new one last.
	 */
	@Override
	public void onPictureSelected(Uri uri) {
		super.onPictureSelected(uri);
		PictureContent contentUser = new PictureContent();
		String imagePath = PictureUtils.getImagePathFromUri(this, getPictureUri());
		contentUser.path = imagePath;
		DebugLog.logError("--相机返回路径", contentUser.path);
		contentUser.selected = true;
		if (pictures.size() >= 9) {
			pictures.remove(pictures.size() - 1);
		}

		pictures.add(contentUser);
		PreviewPictures.start(this, pictures, pictures.size(),
				ImagesPreview.MODE_SELECTABLE, pictures, true, null, null);

	}

	private void showRecordingArea() {
		findViewById(R.id.the_recording_area).setVisibility(View.VISIBLE);

		hideKeyboard();
	}

	final void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(editorText.getWindowToken(), 0);
	}

	@Override
	public void onForeground() {
		// Both app callbacks show the location content. Coming back shows the chosen location's
		// name, or the location-failed text when none is set.
		updateLocationView(false);
		findViewById(R.id.location_click_area).findViewById(R.id.location_content)
				.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.object_feed_location))
				.setText(location != null ? location.name : LabelUtils.getTemplateString(this, R.string.location_failed));
	}

	/**
	 * Always shows the location-failed text, even when a location is set.
	 */
	@Override
	public void onBackground() {
		updateLocationView(false);
		findViewById(R.id.location_click_area).findViewById(R.id.location_content)
				.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.object_feed_location))
				.setText(LabelUtils.getTemplateString(this, R.string.location_failed));
	}

	/**
	 * Makes the same map request as the location click handler, passing the current location's id
	 * (or null) and lastLocation.
	 */
	private void refreshLocation() {
		MapSwitch.startMapSelection(this, null != location ? location.id : null, lastLocation);

	}

	private void reloadLocation() {
		MapSwitch.startMapSelection(this, null != location ? location.id : null, lastLocation);

	}

	/**
	 * location must be non-null here, as its name is read directly.
	 */
	private void showLocation() {
		findViewById(R.id.location_area).setVisibility(View.VISIBLE);
		findViewById(R.id.find_location).setVisibility(View.GONE);
		updateLocationView(false);
		((TextView) findViewById(R.id.object_feed_location))
				.setText(location.name);
		findViewById(R.id.location_click_area).setVisibility(View.VISIBLE);
		findViewById(R.id.location_area).setVisibility(View.VISIBLE);
	}

	/**
	 * With refresh true, a spinner and the refreshing text replace the content; with false, the
	 * content is shown and the send button is checked again, since a sign-in depends on the
	 * location.
	 */
	private void updateLocationView(boolean refresh) {

		findViewById(R.id.location_area).setVisibility(View.VISIBLE);
		findViewById(R.id.find_location).setVisibility(View.GONE);
		if (refresh) {
			((TextView) findViewById(R.id.object_feed_location))
					.setText(LabelUtils.getTemplateString(this, R.string.refreshing));
			findViewById(R.id.progressing).setVisibility(View.VISIBLE);
			findViewById(R.id.location_click_area).setVisibility(View.VISIBLE);
			findViewById(R.id.location_content).setVisibility(View.GONE);
		} else {
			findViewById(R.id.progressing).setVisibility(View.GONE);
			findViewById(R.id.location_click_area).setVisibility(View.VISIBLE);
			findViewById(R.id.location_content).setVisibility(View.VISIBLE);
			updateSendButton();
		}
	}

	/**
	 * Hides the keyboard when either location view is not visible.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (findViewById(R.id.location_area).getVisibility() != View.VISIBLE
				|| findViewById(R.id.location_click_area).getVisibility() != View.VISIBLE) {
			hideKeyboard();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Request 63: the gallery's full selection replaces pictures; an empty result clears
			// the strip and shows the keyboard, and a null intent changes nothing.
			case 63 :
				if (data != null) {
					pictures = data.getParcelableArrayListExtra("selected");
					if (pictures != null && !pictures.isEmpty()) {
						InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						inputMethodManager.hideSoftInputFromWindow(editorText.getWindowToken(), 0);
						imageLayout.removeAllViews();
						imageLayout.populate(RecordEditorActivity.this, pictures);
					}else{
						imageLayout.removeAllViews();
						InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						inputMethodManager.showSoftInput(editorText, 0);
					}
				}
				break;

			// Request 15: the delete flag is read under the localized text of R.string.delete as
			// its key; when the flag is set, the stored picture uri and any preview are cleared.
			case 15 :
				if(resultCode == RESULT_OK){
					if(data != null){
						boolean delete = data.getBooleanExtra(LabelUtils.getTemplateString(this, R.string.delete),
								false);
						if (delete) {
							setPictureUri(null);
							pictureUri = null;
							if (pictureImage != null) {
								pictureImage.setImageBitmap(null);
							}
						}
					}
				} else {
					DebugLog.logError(TAG, "data is null when select user");
				}

				break;


			// Request 25: a chosen object becomes the related record; a non-OK result with data
			// closes this screen, while one without data leaves it open.
			case 25 :
				if (resultCode == RESULT_OK) {
					if (data != null) {
						JsonElement element = data.getParcelableExtra("chosen_object");
						if (element != null) {
							chooseElement(element);

						}
					}
				} else if (data != null) {
					finish();
				}
				break;

			// Request 34: OK with a location shows it; OK with no intent clears it and brings back
			// the find-location button; other results keep the current location.
			case 34 :
				if (resultCode == RESULT_OK) {
					if (data != null) {
						location = data.getParcelableExtra("location");
						if (location != null) {
							updateLocationView(false);
							((TextView) findViewById(R.id.object_feed_location)).setText(location.name);
							findViewById(R.id.location_click_area).setVisibility(View.VISIBLE);
						}
					} else {
						location = null;
						findViewById(R.id.location_click_area).setVisibility(View.GONE);
						findViewById(R.id.find_location).setVisibility(View.VISIBLE);
					}
				}
				break;

				case 7:
					if (resultCode == RESULT_OK && data != null) {
						ArrayList secondLevelEntities = data.getParcelableArrayListExtra("members");
						if (secondLevelEntities != null) {
							UiHelper.insertAtMentions(this, secondLevelEntities, editorText);
						}
					}
					break;

			default :
				break;
		}
	}

	/**
	 * A sign-in needs both a location and a related item id; any other category needs non-empty
	 * text.
	 */
	public void updateSendButton() {
		if (isSignInCategory(categoryId)) {
			if (location != null && !TextUtils.isEmpty(relateItemId)) {
				confirmButton.setEnabled(true);
			} else {
				confirmButton.setEnabled(false);
			}
		} else {
			if (TextUtils.isEmpty(editorText.getText())) {
				confirmButton.setEnabled(false);
			} else {
				confirmButton.setEnabled(true);
			}
		}
	}

	/**
	 * Saves the text as the draft on every destroy; the cancel dialog's discard path empties the
	 * text first, so an empty draft is stored then. The recorder is released here on the calling
	 * thread. The player is released, resetPlaybackUi clears playing and pending ticks are
	 * removed, so no queued tick reaches the released player.
	 */
	@Override
	public void onDestroy() {
		// editorText is null after the login redirect in onCreate, so no draft is written then.
		if (editorText != null) {
			AppContext.getInstance().getPreferences().edit()
					.putString("activity_record_draft", editorText.getText().toString())
					.commit();
			InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm1.hideSoftInputFromWindow(editorText.getWindowToken(), 0);
		}
		IngageApplication.getInstance().setAppCallback(null);
		releaseRecorder();
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}

		resetPlaybackUi();

		if (playbackHandler != null) {
			playbackHandler.removeCallbacksAndMessages(null);
		}

		super.onDestroy();
	}

	/**
	 * Each group is saved only when present: the location with lastLocation, the group with
	 * draftName, the clip path with its seconds, and a non-empty picture list.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (location != null) {
			outState.putParcelable("location", location);
			outState.putParcelable("location_got", lastLocation);
		}

		if (!TextUtils.isEmpty(draftName)) {
			outState.putLong("group", groupId);
			outState.putString("name", draftName);
		}

		if (!TextUtils.isEmpty(filePath)) {
			outState.putString("filePath", filePath);
			outState.putInt("recordTime", recordSeconds);
		}

		if (pictures != null && !pictures.isEmpty()) {
			outState.putParcelableArrayList("picture_content", pictures);
		}

	}

	/**
	 * Missing keys leave location, draftName and filePath null and recordSeconds 0. A non-zero
	 * groupId from the intent is kept over the saved one. A missing picture list becomes a new
	 * empty list, so later isEmpty checks have a list to work on.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		location = savedInstanceState.getParcelable("location");
		draftName = savedInstanceState.getString("name");
		if (groupId == 0) {
			groupId = savedInstanceState.getLong("group");
		}
		filePath = savedInstanceState.getString("filePath");
		recordSeconds = savedInstanceState.getInt("recordTime");
		if (!TextUtils.isEmpty(filePath)) {
			showRecordedState();
		}
		// After a restore the recording panel is hidden, so a kept clip shows only through the
		// play button and the pressed recording icon.
		findViewById(R.id.the_recording_area).setVisibility(View.GONE);
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(editorText, InputMethodManager.SHOW_IMPLICIT);

		if (!TextUtils.isEmpty(filePath)) {
			((ImageView) findViewById(R.id.new_recording)).setImageResource(R.drawable.new_recording_pressed);
		}

		pictures = savedInstanceState.getParcelableArrayList("picture_content");
		if (pictures != null && !pictures.isEmpty()) {
			imageLayout.removeAllViews();
			imageLayout.populate(RecordEditorActivity.this, pictures);
		} else {
			pictures = new ArrayList<PictureContent>();
			imageLayout.removeAllViews();
			inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputMethodManager.showSoftInput(editorText, InputMethodManager.SHOW_FORCED);
		}

	}

	/**
	 * Does nothing for null; otherwise the element must be a JsonElementTitle, as it is cast for
	 * id and name. Accounts, opportunities and terminals also set groupId; contacts and leads keep
	 * it; any other class keeps the default 510. Example: an opportunity with id 42 sets
	 * relateSystemId "511" and relateItemId "42".
	 */
	public void chooseElement(JsonElement element) {
		int type = 510;
		if (element != null) {

			if (element instanceof JsonAccount) {
				groupId = ((JsonAccount) element).innerGroupId;
				type = 510;
			} else if (element instanceof JsonContact) {
				type = 518;
			} else if (element instanceof JsonOpportunity) {
				groupId = ((JsonOpportunity) element).innerGroupId;
				type = 511;
			} else if (element instanceof JsonLead) {
				type = 522;
			} else if (element instanceof JsonTerminal) {
				type = 614;
				groupId = ((JsonTerminal) element).innerGroupId;
			}
			relateSystemId = "" + type;
			relateItemId = "" + ((JsonElementTitle) element).id;
			chosenElement = ((JsonElementTitle) element);
			findViewById(R.id.account_icon).setVisibility(View.GONE);
			findViewById(R.id.account_name).setVisibility(View.GONE);
			findViewById(R.id.account_icon_selected).setVisibility(View.VISIBLE);
			// A launch count of exactly 1 switches the selected icon to the agent image.
			if (IngageApplication.getLaunchCount(this) == 1) {
				((ImageView) findViewById(R.id.account_icon_selected)).setImageResource(R.drawable.menu_agent);
			}
			TextView view = (TextView) findViewById(R.id.account_name_selected);
			view.setVisibility(View.VISIBLE);
			view.setText(chosenElement.name);
			updateSendButton();
		}
	}

	/**
	 * One listener for the plain buttons, chosen by view id; each click is passed to NBSEventTrace
	 * before it is handled.
	 */
	class ClickHandler implements OnClickListener {
		final RecordEditorActivity activity = RecordEditorActivity.this;
		private ClickHandler() {

		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			switch (v.getId()) {
				case R.id.inform_somebody :
					startColleagueSelect();
					break;

				// Tapping the text box leaves the recording panel and keeps a clip that is still
				// counting, through trySendRecording.
				case R.id.editor_text :
					if (getPictureUri() == null) {
						((ImageView) findViewById(R.id.select_image)).setImageResource(R.drawable.send_image_normal);
					}

					if (TextUtils.isEmpty(filePath)) {
						((ImageView) findViewById(R.id.new_recording)).setImageResource(R.drawable.new_recording_normal);
					}

					findViewById(R.id.the_recording_area).setVisibility(View.GONE);
					trySendRecording();
					break;

				case R.id.editor_area :
					if (TextUtils.isEmpty(filePath)) {
						((ImageView) findViewById(R.id.new_recording)).setImageResource(R.drawable.new_recording_normal);
					}

					findViewById(R.id.the_recording_area).setVisibility(View.GONE);
					editorText.findFocus();
					editorText.setSelection(editorText.getText().toString().length());
					InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					inputMethodManager.showSoftInput(editorText, InputMethodManager.SHOW_FORCED);
					break;

				// The keyboard is hidden first and the camera opens 100 ms later.
				case R.id.take_photo :
					hideKeyboard();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							takePicture();
						}
					}, 100);

					break;

				// Keeps any clip still counting, then opens the gallery 100 ms later with the
				// current selection and a limit of nine; its result comes back as request 63.
				case R.id.select_image :

					if (TextUtils.isEmpty(filePath)) {
						((ImageView) findViewById(R.id.new_recording)).setImageResource(R.drawable.new_recording_normal);
					}

					findViewById(R.id.the_recording_area).setVisibility(View.GONE);
					trySendRecording();
					hideKeyboard();

					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							Intent in = new Intent(RecordEditorActivity.this, ImagesActivity.class);
							in.putParcelableArrayListExtra("selected", pictures);
							in.putExtra("limit", 9);
							in.putExtra("from", 2);
							startActivityForResult(in, 63);
							editorText.setSelection(editorText.getText().toString().length());
							InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
									INPUT_METHOD_SERVICE);
							inputMethodManager.showSoftInput(editorText, InputMethodManager.SHOW_FORCED);
						}
					}, 100);

					break;

				case R.id.new_recording :
					((ImageView) findViewById(R.id.new_recording)).setImageResource(R.drawable.new_recording_pressed);
					showRecordingArea();
					break;

				case R.id.play_voice :
					togglePlayback(!playing);
					break;

				case R.id.delete_button :
					clearRecording();
					findViewById(R.id.delete_button).setVisibility(View.GONE);

					break;

				case R.id.confirm :
					submitRecord(chosenElement);
					break;

				case R.id.cancel :
					// Closes at once only when there is no clip, picture uri, text, location text
					// or picture; otherwise it asks first. The discarding listener clears the text
					// and the stored draft before finishing, and the other listener does nothing.
					if (TextUtils.isEmpty(filePath) && getPictureUri() == null && TextUtils
							.isEmpty(editorText.getText()) && TextUtils
									.isEmpty(((TextView) findViewById(R.id.object_feed_location)).getText())
							&& pictures.isEmpty()) {
						finish();
					} else {
						UiHelper.showTwoButtonCallbackDialog(RecordEditorActivity.this,LabelUtils.getTemplateString(RecordEditorActivity.this, R.string.dialog_hint),
								LabelUtils.getTemplateString(RecordEditorActivity.this, R.string.feed_cancel),
								LabelUtils.getTemplateString(RecordEditorActivity.this, R.string.confirm),
								LabelUtils.getTemplateString(RecordEditorActivity.this, R.string.cancel),
								(new OnClickListener() {
									@Override
									public void onClick(View view) {

									}
								}),
								(new OnClickListener() {
									@Override
									public void onClick(View view) {
										editorText.setText("");
										AppContext.getInstance().getPreferences().edit().putString("activity_record_draft", "")
												.commit();
										finish();
									}
								}));

					}
					break;

				// Clearing the location checks the send button again, which disables it for a
				// sign-in.
				case R.id.delete_the_location :
					findViewById(R.id.location_click_area).setVisibility(View.GONE);
					findViewById(R.id.find_location).setVisibility(View.VISIBLE);
					location = null;
					updateSendButton();
					break;

				case R.id.find_location:
				case R.id.location_click_area:
					MapSwitch.startMapSelection(
							RecordEditorActivity.this,
							null != location ? location.id : null,
							lastLocation);
					break;

				default :
					break;
			}
		}
	}
}
