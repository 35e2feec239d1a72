/*
 * Drives the press-to-talk voice input of a chat screen. The voice_record button swaps between the
 * text editor and the touch-to-record button, and touches on the record view go to
 * VoiceTouchListener. beginVoiceRecord hands the start of a recording to VoiceRecordStartRunnable
 * on a new thread. initRecorder builds an AMR-NB MediaRecorder writing to a time-named file in the
 * app cache, and releaseRecorders stops and frees every recorder made so far. Both lock on the
 * activity, so setup and teardown cannot interleave. Subclasses implement onRecordReady and read
 * the file path through getAudioPath.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.VolumeView;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.FileStorage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 语音输入控件
 */
public abstract class VoiceRecorder implements View.OnClickListener {
    /**
     * Built as a SecondsHandler on this recorder; VolumeUpdater reposts itself through it every
     * 100 ms.
     */
    protected Handler handler;

    public static final int MAX_DURATION = 60;
    Activity activity;
    VolumeUpdater amplitudeRunnable;
    TimerTask amplitudeTask;

    ImageView trashView;
    View mikeView;
    TextView cancelText;
    View recordingLayout;
    // 录音时间
    TextView timeText;
    // 音量动画控件
    VolumeView volumeView;

    Button touchButton;
    View recordView;
    TextView contentText;
    boolean paused = false;
    int elapsedSeconds;

    /**
     * Reset to 0 by beginVoiceRecord and read back through getMode.
     */
    int mode = 0;
    /**
     * Cleared by showRecordTooShort, read through isEnabled and set again through setEnabled.
     */
    boolean enabled = true;

    // 是否录音太短
    boolean tooShort = false;
    // 是否取消录音
    boolean discarded;

    /**
     * Every recorder created is tracked here until releaseRecorders stops and releases it,
     * including recorders left from earlier attempts.
     */
    ArrayList<MediaRecorder> recorders = new ArrayList<MediaRecorder>();
    /**
     * The recorder made last, whose amplitude VolumeUpdater reads; releaseRecorders empties the
     * list but leaves this reference set.
     */
    MediaRecorder recorder;

    /**
     * Path of the current audio file; cancelRecording deletes that file and then sets this to
     * null.
     */
    String outputPath;
    // 提示框
    Toast toast;
    Timer timer;

    /**
     * Every view is looked up in the activity's layout, so this must run after the activity's
     * content view is set; otherwise resetRecordViews fails on a null view.
     */
    public VoiceRecorder(Activity activity) {
        handler = new SecondsHandler(this);
        this.activity = activity;
        mikeView = this.activity.findViewById(R.id.recording_mike);
        volumeView = (VolumeView) this.activity.findViewById(R.id.voice_loud);
        timeText = (TextView) this.activity.findViewById(R.id.record_time);
        recordingLayout = this.activity.findViewById(R.id.recording);
        cancelText = (TextView) this.activity.findViewById(R.id.voice_cancel);
        trashView = (ImageView) this.activity.findViewById(R.id.crap_box);
        touchButton = (Button) this.activity.findViewById(R.id.touch_voice);
        recordView = activity.findViewById(R.id.record_view);
        // 录音键单击事件
        this.activity.findViewById(R.id.voice_record).setOnClickListener(this);
        contentText = (TextView) this.activity.findViewById(R.id.message_content);
        // Starts with all recording hints blank until showRecordingUi draws them.
        resetRecordViews();

        recordView.setOnTouchListener(new VoiceTouchListener(this));
    }

    /**
     * 清除录音提示的图片
     */
    public void resetRecordViews() {
        // Undoes only the backgrounds and images that showRecordingUi sets; layout params and
        // visibility are left as they are.
        recordingLayout.setBackgroundDrawable(null);
        trashView.setImageBitmap(null);
        activity.findViewById(R.id.recording_mike).setBackgroundDrawable(null);
        volumeView.setImageBitmap(null);
    }

    /**
     * 录音时样式
     */
    public void showRecordingUi() {
        recordingLayout.setBackgroundResource(R.drawable.bg_chatbar_audio_record);
        recordingLayout.setPadding(0, 0, 0, 0);
        trashView.setImageResource(R.drawable.recording_cancel);
        // The trash icon's top margin and size are set here and set again, with other dimensions,
        // by showRecordTooShort, so each state must apply its own values.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) trashView.getLayoutParams();
        lp.setMargins(0, activity.getResources().getDimensionPixelSize(R.dimen.dp_22), 0, 0);
        lp.width = activity.getResources().getDimensionPixelSize(R.dimen.dp_63);
        lp.height = activity.getResources().getDimensionPixelSize(R.dimen.dp_69);
        trashView.setLayoutParams(lp);

        activity.findViewById(R.id.recording_mike).setBackgroundResource(R.drawable.recording_mike);
        volumeView.setImageResource(R.drawable.recording);
    }

    /**
     * 录音时间过短
     */
    final void showRecordTooShort() {
        cancelText.setTextColor(Color.parseColor("#FFB3B3B3"));
        cancelText.setText(LabelUtils.getTemplateString(activity, R.string.record_short));
        timeText.setVisibility(View.INVISIBLE);
        trashView.setImageResource(R.drawable.record_too_short);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) trashView.getLayoutParams();
        lp.setMargins(0, activity.getResources().getDimensionPixelSize(R.dimen.dp_27), 0, 0);
        lp.width = activity.getResources().getDimensionPixelSize(R.dimen.dp_73);
        lp.height = activity.getResources().getDimensionPixelSize(R.dimen.dp_64);
        trashView.setLayoutParams(lp);
        trashView.setVisibility(View.VISIBLE);
        mikeView.setVisibility(View.GONE);
        // Recorders are freed before tooShort is set; new Handler() needs a Looper on the calling
        // thread, so this must run on the UI thread. Here VoiceStartRunnable runs 1000 ms later.
        releaseRecorders();
        // While this is true, beginVoiceRecord starts nothing; that method never clears it.
        tooShort = true;
        enabled = false;
        DebugLog.logError("too short", "true");
        new Handler().postDelayed(new VoiceStartRunnable(this), 1000);

    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 初始化录音
     */
    final void beginVoiceRecord() {
        DebugLog.logError("record Voice", "record Voice");
        discarded = false;
        paused = false;
        mode = 0;
        // A start is skipped while the too-short hint is up.
        if (!tooShort) {
            tooShort = false;

            // Recorder setup runs on a new thread, and the touch button is restyled right away
            // without waiting for it.
            new Thread(new VoiceRecordStartRunnable(this)).start();

            touchButton.setBackgroundResource(R.drawable.relevancy_pm_btn);
            touchButton.setTextColor(Color.parseColor("#8899a6"));
            touchButton.setText(LabelUtils.getTemplateString(activity, R.string.lose_send));
        }

    }

    /**
     * 正在初始化录音
     *
     * @return 是否初始化成功
     */
    public boolean initRecorder() {
        // Takes the same lock as releaseRecorders, so a release never runs in the middle of setup.
        synchronized (activity) {
            DebugLog.logError("init record1", "init record1");
            try {
                outputPath = createAudioFile();

                // The recorder is added to the list before prepare and start, so one that fails
                // there is still freed by releaseRecorders.
                recorder = new MediaRecorder();
                recorders.add(recorder);
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
                recorder.setOutputFile(outputPath);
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
     * 正在清理录音
     *
     */
    public void releaseRecorders() {
        synchronized (activity) {

            // amplitudeTask is cancelled only when timer is set, so the two must be assigned
            // together.
            if (timer != null) {
                timer.cancel();
                amplitudeTask.cancel();
            }
            DebugLog.logError("clear record1", "clear record1");
            for (int i = 0; i < recorders.size(); i++) {
                MediaRecorder r = recorders.get(i);
                if (r != null) {
                    // Each step has its own try, so a recorder that fails to stop (for example,
                    // one that never started) is still reset and released.
                    try {
                        r.stop();
                    } catch (Exception e) {
                        DebugLog.logErrorWithThrowable("clear record error", e.toString(), e);
                    }
                    try {
                        r.reset();
                    } catch (Exception e) {
                        DebugLog.logErrorWithThrowable("clear record error", e.toString(), e);
                    }
                    try {
                        r.release();
                    } catch (Exception e) {
                        DebugLog.logErrorWithThrowable("clear record error", e.toString(), e);
                    }
                }
                // Every recorder is released and removed, whether or not it stopped; i-- keeps
                // the next item from being skipped.
                recorders.remove(i);
                i--;
            }
            DebugLog.logError("clear record2", "clear record2");
        }
    }

    /**
     * 取消录音
     *
     */
    final void cancelRecording() {
        // Marked as discarded before the release thread starts.
        discarded = true;
        // The release is handed to a new thread, so the steps below do not wait for it.
        releaseRecorderAsync();
        if (!TextUtils.isEmpty(outputPath)) {
            new File(outputPath).delete();
        }
        ((View) volumeView.getParent()).setVisibility(View.VISIBLE);
        volumeView.setVisibility(View.VISIBLE);
        ((View) volumeView.getParent()).setVisibility(View.VISIBLE);
        recordingLayout.setVisibility(View.GONE);
        resetRecordViews();
        // Cleared last, so getAudioPath returns null after a cancel.
        outputPath = null;
    }


    final void releaseRecorderAsync() {
        new Thread(new VoiceClearRunnable(this)).start();
    }

    public abstract void onRecordReady();

    /**
     * 创建AMRNB类型的语音文件并返回文件路径
     */
    public String createAudioFile() {
        // The name is the current time in ms: a time of 1234 gives "<cache dir>/1234.amr". Two
        // calls within the same millisecond get the same path.
        String filename = String.valueOf(System.currentTimeMillis());
        String fileFullPath = FileStorage.getCacheDir("com.quanorel.ingage.app") + "/" + filename + ".amr";
        File file = new File(fileFullPath);
        if (!file.exists()) {
            try {
                // A failed create is only printed; the path is still returned and handed to the
                // recorder as is.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return fileFullPath;
    }

    /**
     * @return the outputPath
     */
    public String getAudioPath() {
        return outputPath;
    }

    /**
     * @param outputPath the outputPath to set
     */
    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Only the voice_record button is handled; the touch button's visibility tells which input
        // mode is showing.
        if (v.getId() == R.id.voice_record) {
            // Voice mode is showing, so switch back to text input.
            if (touchButton.getVisibility() == View.VISIBLE) {
                ((ImageView) v).setImageResource(R.drawable.object_mike);
                // Swap text editor with touch-to-record button
                touchButton.setVisibility(View.GONE);
                contentText.setVisibility(View.VISIBLE);
                // The send button shows only when there is text to send, and add_attach is hidden
                // then.
                if (!TextUtils.isEmpty(contentText.getText())) {
                    activity.findViewById(R.id.button_message).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.add_attach).setVisibility(View.GONE);
                } else {
                    activity.findViewById(R.id.button_message).setVisibility(View.GONE);
                }
                // Open the keyboard
                new Handler().postDelayed(new ShowInputRunnable(this), 200);
            } else {
                // Switching to voice closes a visible picture area, and on PMDetail also calls
                // stopVoice.
                if (activity.findViewById(R.id.add_picture_part) != null) {
                    if (activity.findViewById(R.id.add_picture_part).getVisibility() == View.VISIBLE) {
                        activity.findViewById(R.id.add_picture_part).setVisibility(View.GONE);
                        if (activity instanceof PMDetail) {
                            ((PMDetail) activity).stopVoice();
                        }
                    }
                }
                ((ImageView) v).setImageResource(R.drawable.object_keyboard);
                // Swap touch-to-record button with text editor
                touchButton.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.GONE);
                activity.findViewById(R.id.button_message).setVisibility(View.GONE);
                // add_attach, the picture area and the emoji area may be absent from some layouts,
                // hence the null checks.
                ImageView plus = (ImageView) activity.findViewById(R.id.add_attach);
                if (plus != null) {
                    plus.setVisibility(View.VISIBLE);
                }
                // close the keyboard
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(contentText.getWindowToken(), 0);
                if (activity.findViewById(R.id.emoji_area) != null) {
                    if (activity.findViewById(R.id.emoji_area).getVisibility() == View.VISIBLE) {
                        activity.findViewById(R.id.emoji_area).setVisibility(View.GONE);
                    }
                    ((ImageView) activity.findViewById(R.id.emoji_button)).setImageResource(R.drawable.emoji_button_normal);
                }
            }
        }
    }

    /**
     * Runnable，计算声音振幅因子
     */
    class VolumeUpdater implements Runnable {
        /**
         * When set, the next run shows level 0 and does not repost, which ends the loop.
         */
        public boolean paused;

        @Override
        public void run() {
            // Any exception ends the loop quietly, since the repost is inside the try.
            try {
                if (paused) {
                    volumeView.setLevel(0);
                } else {
                    if (recorder != null) {
                        // Amplitude is bucketed by 1000: 3500 / 1000 = 3 gives level 3, and 5000
                        // or more gives level 5.
                        switch (recorder.getMaxAmplitude() / 1000) {
                            case 0:
                                volumeView.setLevel(0);
                                break;
                            case 1:
                                volumeView.setLevel(1);
                                break;
                            case 2:
                                volumeView.setLevel(2);
                                break;
                            case 3:
                                volumeView.setLevel(3);
                                break;
                            case 4:
                                volumeView.setLevel(4);
                                break;
                            default:
                                volumeView.setLevel(5);
                                break;
                        }
                    }

                    // Reposts every 100 ms while not paused, even when recorder is null.
                    if (!paused) {
                        handler.postDelayed(this, 100);
                    }

                }
            } catch (Exception e) {

            }
        }

    }



    /**
     * Returns the mode last set; every beginVoiceRecord call resets it to 0.
     */
    public int getMode() {
        return mode;
    }


}
