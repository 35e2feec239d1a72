/*
 * A quick sign-in screen: it gathers the time, a location, a visited account, optional contacts,
 * text, photos and a voice note, then sends the sign-in from a background thread. onCreate starts
 * a location request, and finishLocationUpdate asks the server for accounts within range of a
 * usable fix. The location, account, contact, colleague and picture pickers are child activities,
 * and their results come back through onActivityResult, keyed by request code. Recording runs off
 * the UI thread; startRecorder and releaseRecorder lock on the activity so setup and teardown of
 * mediaRecorder never overlap. The minute clock is kept current between onResume and onPause.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.activity.choosePictures.ImageLayout;
import com.quanorel.ingage.app.activity.choosePictures.ImagesPreview;
import com.quanorel.ingage.app.activity.choosePictures.PictureUtils;
import com.quanorel.ingage.app.activity.choosePictures.PreviewPictures;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.contact.AccountContactList;
import com.quanorel.ingage.app.activity.others.Selected;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.VoicePlayButton;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * 快速签到
 */
public class QuickSignRecord extends AsyncBaseActivity implements View.OnClickListener {
	/**
	 * Sign action view; enabled by updateSendButton and by the account results 8 and 61, and
	 * clicking it calls submitSign with the current account.
	 */
	public TextView signTextView;
	public TextView currentTimeView;
	/**
	 * Photos attached to the sign-in; onPictureSelected keeps it at nine or fewer, and result 63
	 * replaces it as a whole.
	 */
	public ArrayList<PictureContent> pictures = new ArrayList<PictureContent>();
	public TextView myLocationView;
	public TextView visitAccountView;
	public TextView contactView;
	public EditText editText;
	public ImageLayout imageLayout;
	/**
	 * Every MediaRecorder built by startRecorder is appended here, including ones whose setup
	 * failed.
	 */
	ArrayList<MediaRecorder> recorders = new ArrayList<MediaRecorder>();
	private MediaPlayer player;
	public TextView promptLabel;
	public VoicePlayButton playVoiceButton;
	public VoicePlayButton beginRecordingButton;
	TextView promptText;
	public LinearLayout layoutCurrentTime ;
	ProgressDialog loadingDialog;
	/**
	 * Its size picks the visit-account picker (QuickSignSelected when non-empty, Selected
	 * otherwise) and lets contact picking go ahead without a chosen account name.
	 */
	public ArrayList<JsonAccount> accounts = new ArrayList<JsonAccount>();
	public LocationManagerProxy locationManager = null;
	/**
	 * Starts empty and is replaced by the location picker result 120; submitSign treats both
	 * coordinates being zero as no location.
	 */
	public JsonLocation location = new JsonLocation();
	/**
	 * Raw fix coordinates; finishLocationUpdate ignores the fix while either of them is zero.
	 */
	public double latitude;
	public double longitude;
	/**
	 * Set by cancelRecording and cleared by startRecording; while set, finishRecording and
	 * sendRecordingIfAny keep nothing.
	 */
	private boolean recordingCancelled;
	boolean playing = false;
	long playStartTime = 0;
	long recordStartTime = 0;
	/**
	 * Matches the 1000 * 60 millisecond progress maximum used for the record button.
	 */
	public static final int MAX_RECORD_SECONDS = 60;
	boolean recordTooShort = false;
	boolean recordPressed = false;
	Handler handler = new Handler();
	/**
	 * Last chosen account; its name is replaced inside the editor text when a new account comes
	 * from result 61, and the contact row checks it.
	 */
	public JsonElementTitle account = new JsonAccount();
	/**
	 * Zero means no account chosen, and submitSign then refuses to send.
	 */
	public long accountId = 0;
	public long previousAccountId = 0;

	/**
	 * Filled from the opener's extras and null when an extra is absent; categoryId "11" marks the
	 * account record type.
	 */
	String activityTypeId = "";
	String categoryId = "";
	private String arSystemId;
	private String arItemId;
	/**
	 * Registered in onResume and unregistered in onPause, so each resume registers it exactly
	 * once.
	 */
	private final BroadcastReceiver timeTickReceiver = new TimeTickReceiver(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quick_sign_record);
		
		View header = findViewById(R.id.new_list_header);
		((TextView) header.findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.sign));
		
		// Absent extras give null; isAccountRecordType compares "11".equals(categoryId), so a null
		// category is simply not the account record type.
		activityTypeId = getIntent().getStringExtra("activityTypeId");
		categoryId = getIntent().getStringExtra("categoryId");
		arSystemId = getIntent().getStringExtra("arSystemId");
		arItemId = getIntent().getStringExtra("arItemId");
		
		signTextView = (TextView) findViewById(R.id.textSign);
		signTextView.setSelected(true);
		signTextView.setOnClickListener(this);
		
		// Shown at once and cancelable by the user; it is not dismissed anywhere in this class.
		loadingDialog = ProgressDialog.show(QuickSignRecord.this, null, LabelUtils.getLabelFromApp(R.string.quick_sign_location_account), true);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		loadingDialog.setCancelable(true);
		
		Date date = new Date();
		// The pattern stops at minutes, which is why minute ticks are enough to keep it current.
		String s = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
		
		layoutCurrentTime = (LinearLayout) findViewById(R.id.layout_current_time);
		currentTimeView = (TextView) layoutCurrentTime.findViewById(R.id.current_time);
		currentTimeView.setText(s);
		
		RelativeLayout layoutLocation = (RelativeLayout) findViewById(R.id.layout_location);
		layoutLocation.setOnClickListener(this);
		TextView myLocationLabel = (TextView) layoutLocation.findViewById(R.id.my_location);
		myLocationView = (TextView) layoutLocation.findViewById(R.id.my_locations);
		myLocationView.setText(LabelUtils.getLabelFromApp(R.string.my_location));
		
		RelativeLayout layoutVisitAccount = (RelativeLayout) findViewById(R.id.layout_visit_account);
		layoutVisitAccount.setOnClickListener(this);
		TextView visitAccountLabel = (TextView) layoutVisitAccount.findViewById(R.id.visit_account);
		visitAccountView = (TextView) layoutVisitAccount.findViewById(R.id.visit_accounts);
		visitAccountLabel.setText(LabelUtils.getLabelFromApp(R.string.visit_account));
		visitAccountView.setText(LabelUtils.getLabelFromApp(R.string.choose_account_required));
		
		RelativeLayout layoutContact = (RelativeLayout) findViewById(R.id.layout_contact);
		layoutContact.setVisibility(View.GONE);
		if (!JsonMenuItem.canShow("contact")) {
			layoutContact.setVisibility(View.GONE);
		}
		layoutContact.setOnClickListener(this);
		TextView contactLabel = (TextView) layoutContact.findViewById(R.id.textContact);
		contactView = (TextView) layoutContact.findViewById(R.id.textContacts);
		contactLabel.setText(LabelUtils.getLabelFromApp(R.string.contact));
		contactView.setText(LabelUtils.getLabelFromApp(R.string.choose_contact));
		
		editText = (EditText) findViewById(R.id.editor_text);
		imageLayout = (ImageLayout) findViewById(R.id.image_layout);
		promptText = (TextView) findViewById(R.id.prompt);
		beginRecordingButton = (VoicePlayButton) findViewById(R.id.begin_the_recording);
		
		editText.setHint(LabelUtils.getTemplateString(QuickSignRecord.this, R.string.sign_in_here));
		editText.setOnClickListener(this);
		findViewById(R.id.new_recording).setOnClickListener(this);
		findViewById(R.id.find_location).setVisibility(View.GONE);//去掉位置刷新
		findViewById(R.id.take_photo).setOnClickListener(this);
		findViewById(R.id.select_image).setOnClickListener(this);
		// A present arSystemId must be numeric, since Integer.valueOf throws NumberFormatException
		// otherwise; only system 522 hides the @ button.
		if(TextUtils.isEmpty(arSystemId) || Integer.valueOf(arSystemId) != 522){
			findViewById(R.id.inform_somebody).setOnClickListener(this);
		}else{
			findViewById(R.id.inform_somebody).setVisibility(View.GONE);//@按钮隐藏
		}
		findViewById(R.id.delete_button).setOnClickListener(this);
		findViewById(R.id.play_voice).setOnClickListener(this);

		//如果只使用照相功能，不显示选取图片
		if(JsonMenuPermission.cameraOnly() && isAccountRecordType(categoryId)){
			findViewById(R.id.select_image).setVisibility(View.GONE);
			imageLayout.setClickListener(new SignRecordClickListener(this));
		}
		
		startLocation();//开启定位
		// Recording is driven by press and release on this button rather than by clicks.
		findViewById(R.id.begin_the_recording).setOnTouchListener(new RecordTouchListener(this));
		// Text changes go to RecordTextWatcher.
		editText.addTextChangedListener(new RecordTextWatcher(this));
		AppContext.getInstance().getPreferences().getString("activity_record_draft", editText.getText().toString());
		String draft = "";
		if (!TextUtils.isEmpty(draft)) {
			editText.setText(draft);
			editText.setSelection(draft.length());
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The time may have moved on while the screen was paused, so it is refreshed before ticks
		// resume.
		Date date = new Date();
		String s = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
		currentTimeView.setText(s);

		// Minute ticks keep the displayed time current at the minute precision of the format,
		// while the screen is shown; onPause lets them go.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		registerReceiver(timeTickReceiver, filter);
	}

	@Override
	protected void onPause() {
		unregisterReceiver(timeTickReceiver);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Updates still running when no usable fix came are let go with the screen.
		locationManager.destroy();
		super.onDestroy();
	}

	/**
	 * Account record entries need a location and a record (the opener's arItemId, or the account
	 * picked here) before signing is enabled; every other category needs non-empty text instead.
	 */
	public void updateSendButton() {
		if(isAccountRecordType(categoryId)){
			// For example, category "11" with arItemId empty and accountId 0 leaves sign disabled,
			// while picking account 42 enables it.
			if(location == null || (TextUtils.isEmpty(arItemId) && accountId == 0)){
				signTextView.setEnabled(false);
			}else{
				signTextView.setEnabled(true);
			}

		}else{
			if(TextUtils.isEmpty(editText.getText())){
				signTextView.setEnabled(false);
			}else{
				signTextView.setEnabled(true);
			}
		}
	}

	public void startLocation()
	{
		// A retry lets the earlier request go before asking again.
		if (locationManager != null) {
			locationManager.destroy();
		}
		locationManager = LocationManagerProxy.getInstance(this);
    	// Asks for updates from the "lbs" provider at most every 5000 ms and 10 m, and delivers
    	// them to locationListener.
    	locationManager.requestLocationUpdates("lbs", 5000, 10, locationListener);
	}
	
	AMapLocationListener locationListener = new RecordLocationListener(this);

	
	/**
	 * Sends the coordinates and a range of 5000 to the my-accounts endpoint with the stored user's
	 * token; the reply is parsed as JsonAccounts and handed to AccountsCallback.
	 */
	protected void queryNearbyAccounts(double latitude, double longitude) {
		Url urlAccount = new Url("/mobile/account/my-accounts.action");
		urlAccount.put("latitude", String.valueOf(latitude));
		urlAccount.put("longitude", String.valueOf(longitude));
		urlAccount.putInt("range", 5000);
		ResponseHandler handler = new ResponseHandler(JsonAccounts.class);
		Request request = new Request(urlAccount, handler, UserPrefs.loadUser().getToken(), 1);
		DebugLog.logError("url", urlAccount.toString());
		startAsync(-1, new IpcResultTask(request), new AccountsCallback(this, this));
	}
	
	/**
	 * A zero coordinate counts as no fix, so updates keep running until a usable one arrives; only
	 * then are nearby accounts queried and the request dropped.
	 */
	public void finishLocationUpdate() {
    	if (latitude == 0 || longitude == 0) {
    	} else {
    		queryNearbyAccounts(latitude, longitude);
    		locationManager.destroy();
			locationManager.destory();
		}
	}



	@Override
	public void onPictureSelected(Uri imageUri) {
		super.onPictureSelected(imageUri);
		PictureContent picLogo = new PictureContent();
		picLogo.path = PictureUtils.getImagePathFromUri(this, getPictureUri());
		DebugLog.logError("--相机返回路径", picLogo.path);
		picLogo.selected = true;
		if (pictures.size() >= 9) {
			pictures.remove(pictures.size() - 1);
		}
		pictures.add(picLogo);
		
		// The preview opens at index pictures.size(), with the list passed as both the items and
		// the selection.
		PreviewPictures.start(this, pictures, pictures.size(), ImagesPreview.MODE_SELECTABLE, pictures, true,
				null, null );
	}
	
	/**
	 * Comparing from the literal makes a null categoryId return false.
	 */
	public static boolean isAccountRecordType(String categoryId){
		return "11".equals(categoryId);
	}
	
	/**
	 * Swaps the record button for the play button; the prompt shows the length, for example 5
	 * followed by the seconds label.
	 */
	public void showRecordedVoice() {
		findViewById(R.id.play_voice).setVisibility(View.VISIBLE);
		findViewById(R.id.begin_the_recording).setVisibility(View.GONE);
		((TextView) findViewById(R.id.prompt)).setText(recordSeconds + LabelUtils.getTemplateString(QuickSignRecord.this, R.string.second));
	}
	
	/**
	 * Hides the keyboard as well, so it does not cover the recording controls.
	 */
	private void showRecordingArea() {
		findViewById(R.id.the_recording_area).setVisibility(View.VISIBLE);
		hideKeyboard();
	}

	/**
	 * Guarded by synchronized(this) in startRecorder and releaseRecorder.
	 */
	MediaRecorder mediaRecorder;
	/**
	 * Reset by startRecording and discardRecording; finishRecording treats less than 1 as too
	 * short.
	 */
	int recordSeconds;
	/**
	 * An empty or null path means no kept recording; the prompt, delete and playback code all test
	 * it.
	 */
	String voicePath;
	Timer recordTimer;
	TimerTask recordTimerTask;
	/**
	 * Runs RecorderReleaseRunnable on a new thread, keeping the calling thread free while it
	 * works.
	 */
	final void uploadRecording() {
		new Thread(new RecorderReleaseRunnable(this)).start();
	}

	/**
	 * Timers are cancelled before the recorder is stopped so no further tick runs against it.
	 * Exceptions from stop or release are logged and swallowed; a recorder whose stop failed is
	 * still released.
	 */
	public void releaseRecorder() {
		// Shares its lock with startRecorder, so a release never interleaves with recorder setup.
		synchronized(this) {
			if (recordTimer != null) {
				recordTimer.cancel();
				recordTimerTask.cancel();
			}
			try{
				if(mediaRecorder!=null){
					mediaRecorder.stop();
					mediaRecorder.release();
					mediaRecorder=null;
				}
			}catch (IllegalStateException e) {
				DebugLog.logErrorWithThrowable("clear record error", e.toString(), e);
			}catch (Exception e) {
				DebugLog.logErrorWithThrowable("clear record error", e.toString(), e);
			}finally {
				// Reached with a non-null recorder only when stop or release threw, so the
				// recorder is still released.
				if(mediaRecorder!=null){
					mediaRecorder.release();
					mediaRecorder=null;
				}
			}
			DebugLog.logError("clear record2", "clear record2");
		}
	}
	
	/**
	 * Looks up the prompt and play views on first use. The progress is reset to 0 of recordSeconds
	 * * 1000 ms, so a 5 second note gets a maximum of 5000.
	 */
	final void resetRecordingUi() {
		if (promptLabel == null) {
			promptLabel = ((TextView) findViewById(R.id.prompt));
		}
		if (playVoiceButton == null) {
			playVoiceButton = ((VoicePlayButton) findViewById(R.id.play_voice));
		}
		findViewById(R.id.play_voice).setBackgroundResource(R.drawable.play_the_recording);
		if (TextUtils.isEmpty(voicePath)) {
			promptLabel.setText(LabelUtils.getTemplateString(QuickSignRecord.this, R.string.touch_record));
		} else {
			promptLabel.setText(recordSeconds + LabelUtils.getTemplateString(QuickSignRecord.this, R.string.second));
		}
		playVoiceButton.setPlayProgress(0, recordSeconds * 1000);
		playing = false;
		playStartTime = 0;
	}
	
	/**
	 * Starting reuses or creates the player and resets it before setting the data source, then
	 * posts progress updates. Stopping restores the idle UI first, then stops the player if it is
	 * playing.
	 */
	private void togglePlayback(boolean play) {
		playing = play;
		if (playing) {
			findViewById(R.id.play_voice).setBackgroundResource(R.drawable.suspend_the_recording);//播放录音
			if (player == null) {
				player = new MediaPlayer();
			}
			player.seekTo(0);

			player.setLooping(false);
			try {
				DebugLog.logError("filePath", voicePath);
				player.reset();
				File file = new File(voicePath);
				FileInputStream fis = new FileInputStream(file);
				player.setDataSource(fis.getFD());
				player.setLooping(false);
				player.prepare();
				player.start();
			} catch (IOException e) {
				DebugLog.logErrorWithThrowable("IOException", e.toString(), e);
				findViewById(R.id.play_voice).setBackgroundResource(R.drawable.play_the_recording);
				return;
			}
			handler.post(playbackProgressRunnable);
		} else {
			resetRecordingUi();
			if (player.isPlaying()) {
				player.stop();
			}
		}
	}

	Runnable playbackProgressRunnable = new PlaybackProgressRunnable(this);
	Handler recordingHandler = new Handler();
	Handler timeHandler = new Handler();
	Runnable recordingRunnable = new RecordTickRunnable(this);

	/**
	 * State is reset before the setup thread starts, so a finish during setup sees a fresh,
	 * uncancelled zero-second recording.
	 */
	final void startRecording() {
		DebugLog.logError("record Voice", "record Voice");
		recordingCancelled = false;
		recordTooShort = false;
		recordSeconds = 0;
		new Thread(new RecordInitRunnable(this)).start();
	}

	/**
	 * Returns false on any setup exception. Source, format, encoder, output file, prepare and
	 * start follow the order the MediaRecorder state machine requires. Output is AMR narrowband
	 * with the default encoder.
	 */
	public boolean startRecorder() {
		synchronized(this) {
			DebugLog.logError("init record1", "init record1");
			try{
				voicePath = createAudioFile();
				mediaRecorder = new MediaRecorder();
				recorders.add(mediaRecorder);
				mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
				mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
				mediaRecorder.setOutputFile(voicePath);
				
				mediaRecorder.prepare();
				mediaRecorder.start();
			}catch (Exception e) {
				DebugLog.logErrorWithThrowable("record error", e.toString(), e);
				return false;
			}
			DebugLog.logError("init record2", "init record2");
			return true;
		}
	}
	
	/**
	 * The name is the current time in milliseconds with ".amr" in the cache directory. If creating
	 * the file fails, the error is printed and the path is still returned.
	 */
	public String createAudioFile(){
		String path = CacheManager.getInstance().getCacheDir()
				.toString()
				+ "/"
				+ String.valueOf(System.currentTimeMillis()) + 
				".amr";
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
	 * Returns false only when the recording was cancelled beforehand. With repeatedProgress set,
	 * under one second shows the too-short overlay for 2000 ms and cancels; any other case keeps
	 * the recording, including a zero-second one without repeatedProgress.
	 */
	boolean finishRecording(boolean repeatedProgress) {
		findViewById(R.id.begin_the_recording).setBackgroundResource(R.drawable.voice_record_normal);
		beginRecordingButton.setPlayProgress(0, 1000 * 60);
		boolean recorded = false;
		recordPressed = true;
		if (!recordingCancelled) {
			if (recordSeconds < 1 && repeatedProgress) {
				View recordingView = findViewById(R.id.record_view);
				recordingView.setVisibility(View.VISIBLE);
				recordingView.findViewById(R.id.recording).setVisibility(View.VISIBLE);
				((ImageView) recordingView.findViewById(R.id.crap_box)).setImageResource(R.drawable.record_too_short);
				((TextView) recordingView.findViewById(R.id.voice_cancel)).setText(LabelUtils.getTemplateString(QuickSignRecord.this, R.string.record_short));
				recordingView.findViewById(R.id.record_time).setVisibility(View.INVISIBLE);
				new Handler().postDelayed(new HideRecordViewRunnable(this), 2000);
				beginRecordingButton.setPlayProgress(0, 1000 * 60);
				((TextView) findViewById(R.id.prompt)).setText(LabelUtils.getTemplateString(QuickSignRecord.this, R.string.touch_record));
				recordTooShort = true;
				cancelRecording();
				recorded = true;
				DebugLog.logError("record canceled", "record canceled");
			} else {
				findViewById(R.id.delete_button).setVisibility(View.VISIBLE);
				String str = recordSeconds + LabelUtils.getTemplateString(QuickSignRecord.this, R.string.second);
				((ImageView) findViewById(R.id.new_recording)).setImageResource(R.drawable.new_recording_pressed);
				if (recordTimer != null) {
					recordTimer.cancel();
					recordTimerTask.cancel();
				}
				promptText.setText(str);
				uploadRecording();
				showRecordedVoice();
				recorded = true;
				DebugLog.logError("record send", "record send");
			}
		}
		return recorded;
	}
	
	/**
	 * The flag is set first so later finish calls keep nothing; the file is deleted and the path
	 * cleared, so the prompt falls back to the touch label.
	 */
	private void cancelRecording() {
		recordingCancelled = true;
		uploadRecording();
		if (!TextUtils.isEmpty(voicePath)) {
			new File(voicePath).delete();
		}
		voicePath = null;
	}
	
	/**
	 * The player is released only if it is playing at that moment, and the idle UI is restored in
	 * that case.
	 */
	private void discardRecording() {
		if (!TextUtils.isEmpty(voicePath)) {
			new File(voicePath).delete();
		}
		if (player != null && player.isPlaying()) {
			player.stop();
			player.release();
			player = null;
			resetRecordingUi();
		}
		voicePath = null;
		findViewById(R.id.play_voice).setVisibility(View.GONE);
		((TextView) findViewById(R.id.prompt)).setText(LabelUtils.getTemplateString(QuickSignRecord.this, R.string.touch_record));
		findViewById(R.id.begin_the_recording).setVisibility(View.VISIBLE);
		beginRecordingButton.setPlayProgress(0, 1000 * 60);
		recordSeconds = 0;
	}
	
	/**
	 * Request code 7; onActivityResult inserts the returned members into the editor as @ mentions.
	 */
	private void openColleagueSelect() {
		Intent intent = new Intent(QuickSignRecord.this, ColleagueSelect.class);
		intent.putExtra("list_type", 2);
		intent.putExtra("recent_action", "action_at");
		startActivityForResult(intent, 7);
	}
	
	/**
	 * Photo and gallery picks wait 100 ms after hiding the keyboard before opening.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		// Focusing the editor collapses the recording area, but keeps a recording that is still in
		// progress through sendRecordingIfAny.
		case R.id.editor_text:
			if (getPictureUri() == null) {
				((ImageView) findViewById(R.id.select_image)).setImageResource(R.drawable.send_image_normal);
			}
			if (TextUtils.isEmpty(voicePath)) {
				((ImageView) findViewById(R.id.new_recording)).setImageResource(R.drawable.new_recording_normal);
			}
			findViewById(R.id.the_recording_area).setVisibility(View.GONE);
			sendRecordingIfAny();
			break;
		case R.id.take_photo:
			hideKeyboard();
			new Handler().postDelayed(new CameraPickRunnable(this), 100);
			break;
		case R.id.select_image:
			if (TextUtils.isEmpty(voicePath)) {
				((ImageView) findViewById(R.id.new_recording)).setImageResource(R.drawable.new_recording_normal);
			}
			findViewById(R.id.the_recording_area).setVisibility(View.GONE);
			sendRecordingIfAny();
			hideKeyboard();
			new Handler().postDelayed(new GalleryPickRunnable(this), 100);
			break;
		case R.id.inform_somebody:
			openColleagueSelect();
			break;
		case R.id.new_recording:
			((ImageView) findViewById(R.id.new_recording)).setImageResource(R.drawable.new_recording_pressed);
			showRecordingArea();
			break;
		case R.id.play_voice:
			togglePlayback(!playing);
			break;
		case R.id.delete_button:
			discardRecording();
			findViewById(R.id.delete_button).setVisibility(View.GONE);
			break;
		case R.id.textSign:
			submitSign(account);
			break;
		case R.id.layout_location://选择定位
			Intent intentSign = new Intent(this, QuickSignMapSwicth.class);
			intentSign.putExtra("location", location);
			this.startActivityForResult(intentSign, 120);
			break;
		case R.id.layout_visit_account://选择拜访客户
			// With nearby accounts loaded the location-based picker is used (code 8); otherwise
			// the general selector is used (code 61).
			if (accounts.size() > 0) {
				Intent intent1 = new Intent(this, QuickSignSelected.class);
				intent1.putExtra("location", location);
				startActivityForResult(intent1, 8);
			} else {
				Intent intent1 = new Intent(this, Selected.class);
				intent1.putExtra("list_type", 0);
				intent1.putExtra("select_type", 4);
				intent1.putExtra("empty", true);
				this.startActivityForResult(intent1, 61);
			}
			break;
		case R.id.layout_contact://联系人
			// Contacts need either a chosen account name or a nearby list; the picker gets
			// accountId and the current selection.
			if(TextUtils.isEmpty(account.name) && accounts.size() == 0){//如果客户为空，就提示
				LabelUtils.makeLabelToast(QuickSignRecord.this, LabelUtils.getLabelFromApp(R.string.choose_account), Toast.LENGTH_SHORT).show();

			}else{
				Intent intent3 = new Intent(QuickSignRecord.this,AccountContactList.class);
				Url url = new Url("/mobile/account/contacts.action");
				url.putLong("accountId", accountId);
				intent3.putExtra("accountId", accountId);
				intent3.putExtra("quickSignContact",true);
				intent3.putExtra("contact_list_url", url);
				intent3.putExtra("selectingList", selectedContacts);
				this.startActivityForResult(intent3, 77);
			}
			break;
		}

	}
	
	final void hideKeyboard() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(editText.getWindowToken(),0);
	}
	
	/**
	 * Like finishRecording but without the too-short branch: it keeps the recording only when it
	 * is uncancelled and at least one second has been counted, and otherwise returns false and
	 * changes nothing beyond the button reset.
	 */
	private boolean sendRecordingIfAny() {
		findViewById(R.id.begin_the_recording).setBackgroundResource(R.drawable.voice_record_normal);
		beginRecordingButton.setPlayProgress(0, 1000 * 60);
		boolean recorded = false;
		recordPressed = true;
		if (!recordingCancelled && recordSeconds > 0) {
			findViewById(R.id.delete_button).setVisibility(View.VISIBLE);
			String str = recordSeconds + LabelUtils.getTemplateString(QuickSignRecord.this, R.string.second);
			((ImageView) findViewById(R.id.new_recording)).setImageResource(R.drawable.new_recording_pressed);
			if (recordTimer != null) {
				recordTimer.cancel();
				recordTimerTask.cancel();
			}
			promptText.setText(str);
			uploadRecording();
			showRecordedVoice();
			recorded = true;
			DebugLog.logError("record send", "record send");
		}
		return recorded;
	}
	
	/**
	 * Passed to the contact picker as its current selection, replaced by result 77, and cleared
	 * whenever the account changes.
	 */
	public ArrayList<JsonElementTitle> selectedContacts = new ArrayList<JsonElementTitle>();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled; cancelled pickers leave all state as it was.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 7:
				if (resultCode == RESULT_OK && data != null) {
					ArrayList<JsonElementTitle> members =
							data.getParcelableArrayListExtra("members");
					if (members != null) {
						UiHelper.insertAtMentions(this, members, editText);
					}
				}
				break;
			case 8://选择拜访客户
				if (data != null) {
					// Reset first, so a result with no chosen object leaves no account.
					accountId = 0;
					JsonElementTitle chosenAccount = data.getParcelableExtra("chosen_object");
					if (chosenAccount != null ) {
						accountId = chosenAccount.id;
						signTextView.setSelected(true);
						signTextView.setEnabled(true);
						visitAccountView.setTextColor(Color.parseColor("#9ea7ad"));
						// If the editor text contains the label currently shown for the visited
						// account, that label is swapped for the chosen name.
						editText.setText(editText.getText().toString().trim().replace(visitAccountView.getText().toString(), chosenAccount.name));
						visitAccountView.setText(chosenAccount.name);
						editText.setSelection(editText.length());//选中后，光标放在输入的客户后面
						account = chosenAccount;
						selectedContacts.clear();
						contactView.setText(null);
						contactView.setText(LabelUtils.getLabelFromApp(R.string.choose_contact));
					}
				}
				break;
			case 61://选择拜访客户
				accountId = 0;
				JsonAccount chosenAccount = data.getParcelableExtra("chosen_object");
				if(chosenAccount != null){//有选到客户

					if(!TextUtils.isEmpty(editText.getText().toString().trim())){
						if(account != null && !TextUtils.isEmpty(account.name)){//有旧值
							editText.setText(editText.getText().toString().trim().replace(account.name, chosenAccount.name));
						}
					}else{
						// An empty editor gets the template prefix followed by the account name,
						// for example the prefix plus the account name.
						editText.setText(LabelUtils.getTemplateString(QuickSignRecord.this, R.string.quick_sign_in_here) + chosenAccount.name);
					}
					
					signTextView.setSelected(true);
					signTextView.setEnabled(true);
					visitAccountView.setText(chosenAccount.name);
					visitAccountView.setTextColor(Color.parseColor("#9ea7ad"));
					accountId = chosenAccount.id;
					account = chosenAccount;
					editText.setSelection(editText.length());
					selectedContacts.clear();
					contactView.setText(null);
					contactView.setText(LabelUtils.getLabelFromApp(R.string.choose_contact));
				}
				break;
			case 63:
				if (data != null) {
					// The returned list replaces pictures as a whole and may be empty, which clears
					// the image strip; none returned counts as empty.
					pictures = data.getParcelableArrayListExtra("selected");
					if (pictures == null) {
						pictures = new ArrayList<PictureContent>();
					}
					
					if (pictures == null || pictures.isEmpty()) {
						imageLayout.removeAllViews();
						((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
								.showSoftInput(editText,0);
					} else {
						((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
								.hideSoftInputFromWindow(editText.getWindowToken(),0);
						imageLayout.removeAllViews();
						imageLayout.populate(this, pictures);
					}
				}
				break;
			case 77://联系人
				if(data != null){
					selectedContacts.clear();
					// Names are joined with commas and the trailing comma is dropped, so A and B
					// show as "A,B".
					selectedContacts = data.getParcelableArrayListExtra("selected");
					if(selectedContacts.size()>0){
						StringBuffer sb = new StringBuffer();
						for (int i = 0; i < selectedContacts.size(); i++) {
							sb.append(selectedContacts.get(i).name).append(",");
						}
						contactView.setText(null);
						contactView.setText(sb.substring(0, sb.length()-1));//去掉最后一个逗号
					}else{
						contactView.setText(null);
						contactView.setText(LabelUtils.getLabelFromApp(R.string.choose_contact));
					}
				}
				break;
			case 120://签到地址
				if (data != null) {
					location = data.getParcelableExtra("location");
					// The address is shown only when both coordinates are non-zero, but the
					// returned location is stored either way.
					if(location.longitude != 0 && location.latitude != 0){
						myLocationView.setText(location.address);

					}
				}
				break;
			}
		}
	}


	/**
	 * The location is checked before the account, so with neither set only the location dialog
	 * appears. The multipart entity is created empty and passed with signName to
	 * SubmitRecordRunnable, which runs on a new thread behind a dialog that cannot be cancelled.
	 */
	private void submitSign(JsonElementTitle signName) {
		if(location.latitude == 0 && location.longitude == 0){//没有获取到签到地址
			UiHelper.showAlertDialog(QuickSignRecord.this, LabelUtils.getTemplateString(QuickSignRecord.this, R.string.dialog_hint),LabelUtils.getTemplateString(QuickSignRecord.this, R.string.signin_address_my_location_empty), LabelUtils.getTemplateString(
					QuickSignRecord.this, R.string.confirm), null);
		}else if(accountId == 0){//未选到客户
			LabelUtils.makeResToast(QuickSignRecord.this, R.string.account_cannot_be_null, Toast.LENGTH_SHORT).show();

		}else{
			MultipartEntity multipartEntity = new MultipartEntity();
			ProgressDialog dialog = ProgressDialog.show(this, null,LabelUtils.getLabelFromApp(R.string.waiting));
			dialog.setCancelable(false);
			new Thread(new SubmitRecordRunnable(this, dialog, multipartEntity, signName)).start();
		}

	}

}
