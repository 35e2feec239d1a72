/*
 * Drives a hold-to-talk voice recorder on an activity's chat bar and hands each finished recording
 * to the subclass through onRecordComplete. A press on the voice button calls startRecord, which
 * sets up a MediaRecorder on a worker thread. The UI step that follows starts a one-second ticker
 * and a 100 ms volume poll. Lifting the finger cancels the recording, rejects it as too short, or
 * stops it and completes it, and the ticker stops and completes on its own at MAX_SECONDS.
 * Recorder setup and release run under the activity's monitor, while flags such as touchable,
 * stopped, cancelled and tooShort are shared by the UI thread, worker threads and the timer
 * thread.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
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

public abstract class AbstractVoiceRecorder implements View.OnClickListener
{
    /**
     * Recording limit in seconds: RecordTimeHandler shows a countdown toast from MAX_SECONDS - 5,
     * which is 55, and stops and completes the recording when the tick count reaches 60.
     */
    public static final int MAX_SECONDS = 60;
    View recordView;
    public TextView messageContent;
    ImageView sendButton;
    View voiceRecordButton;
    Activity activity;
    Button voiceButton;
    /**
     * Set by RecordStopRunnable; RecordStartRunnable checks it so that a stop arriving while the
     * recorder is being set up keeps the recording overlay from being shown.
     */
    boolean stopped = false;
    View mikeView;
    VolumeView volumeView;
    TextView timeText;
    View recordingView;
    TextView cancelText;
    ImageView cancelIcon;
    /**
     * Set by cancelRecord and cleared by startRecord; while it is set, ACTION_UP in
     * RecordTouchListener returns at once.
     */
    boolean cancelled;
    int startY;
    String filePath;
    /**
     * Whole seconds recorded, incremented by RecordTimerTask on the timer thread and read on the
     * UI side by the touch listener and RecordTimeHandler.
     */
    int seconds = 0;
    /**
     * Gate for ACTION_DOWN: false while RecordStartRunnable sets up a recorder and during the
     * one-second too-short window.
     */
    boolean touchable = true;
    /**
     * True from showTooShort until ShortRecordResetRunnable runs a second later; startRecord does
     * nothing while it is set.
     */
    boolean tooShort = false;
    AmplitudeRunnable amplitudeRunnable;
    /**
     * Every recorder created by initRecorder, kept so that releaseRecorders can stop all of them,
     * including one whose setup threw.
     */
    ArrayList<MediaRecorder> recorders = new ArrayList<MediaRecorder>();
    Timer timer;
    TimerTask timerTask;
    boolean sendMode;
    Toast tipToast;
    /**
     * Runs both the tick messages from RecordTimerTask and the posted AmplitudeRunnable; a Handler
     * built without a looper binds to the looper of the thread that constructs this object.
     */
    protected Handler uiHandler = new RecordTimeHandler(this);

    /**
     * Looks up every view by id in the activity's layout, so the activity's content view must
     * already be set; the touch listener is attached last, after resetViews has cleared the
     * recording visuals.
     */
    public AbstractVoiceRecorder(Activity activity)
    {
        this.activity = activity;
        mikeView = activity.findViewById(R.id.recording_mike);
        volumeView = (VolumeView) activity.findViewById(R.id.voice_loud);
        timeText = (TextView) activity.findViewById(R.id.record_time);
        recordingView = activity.findViewById(R.id.recording);
        cancelText = (TextView) activity.findViewById(R.id.voice_cancel);
        cancelIcon = (ImageView) activity.findViewById(R.id.crap_box);
        voiceButton = (Button) activity.findViewById(R.id.touch_voice);
        recordView = activity.findViewById(R.id.record_view);
        activity.findViewById(R.id.voice_record).setOnClickListener(this);
        messageContent = (TextView) activity.findViewById(R.id.message_content);
        sendButton = (ImageView) activity.findViewById(R.id.button_message);
        voiceRecordButton = activity.findViewById(R.id.voice_record);
        messageContent.addTextChangedListener(new MessageTextWatcher(this));
        resetViews();
        recordView.setOnTouchListener(new RecordTouchListener(this));
    }

    /**
     * Clears the backgrounds and images of the recording overlay so that it shows nothing until
     * showRecordingLayout fills them again.
     */
    public void resetViews()
    {
        recordingView.setBackgroundDrawable(null);
        cancelIcon.setImageBitmap(null);
        mikeView.setBackgroundDrawable(null);
        volumeView.setImageBitmap(null);
    }

    /**
     * Restores the images that resetViews cleared and sizes the cancel icon from dimension
     * resources; RecordStartUiRunnable calls this and then overrides the icon's margin and size.
     */
    public void showRecordingLayout()
    {
        recordingView.setBackgroundResource(R.drawable.bg_chatbar_audio_record);
        recordingView.setPadding(0, 0, 0, 0);
        cancelIcon.setImageResource(R.drawable.recording_cancel);
        LinearLayout.LayoutParams params =
                        (LinearLayout.LayoutParams) cancelIcon.getLayoutParams();
        params.setMargins(0, activity.getResources().getDimensionPixelSize(R.dimen.dp_22), 0, 0);
        params.width = activity.getResources().getDimensionPixelSize(R.dimen.dp_63);
        params.height = activity.getResources().getDimensionPixelSize(R.dimen.dp_69);
        cancelIcon.setLayoutParams(params);
        mikeView.setBackgroundResource(R.drawable.recording_mike);
        volumeView.setImageResource(R.drawable.recording);
    }

    /**
     * Only true changes visibility here: the send button replaces the voice toggle and is enabled
     * only when the trimmed text is non-empty, so text of three spaces gives a disabled button
     * with the pressed image. With false only the flag changes, and MessageTextWatcher picks
     * visibility on the next edit.
     */
    public void setSendMode(boolean sendMode)
    {
        this.sendMode = sendMode;
        if (sendMode)
        {
            sendButton.setVisibility(View.VISIBLE);
            voiceRecordButton.setVisibility(View.GONE);
            if (messageContent != null && sendButton != null)
            {
                if (TextUtils.isEmpty(messageContent.getText().toString().trim()))
                {
                    sendButton.setEnabled(false);
                    sendButton.setImageResource(R.drawable.object_btn_send_pressed);
                }
                else
                {
                    sendButton.setEnabled(true);
                    sendButton.setImageResource(R.drawable.object_btn_send_normal);
                }
            }
        }
    }


    /**
     * Shows the too-short notice in the overlay, releases the recorder at once and blocks presses;
     * a Handler on the calling thread's looper runs ShortRecordResetRunnable 1000 ms later to stop
     * the recording and re-enable touch.
     */
    final void showTooShort()
    {
        cancelText.setTextColor(Color.parseColor("#FFB3B3B3"));
        cancelText.setText(LabelUtils.getTemplateString(activity, R.string.record_short));
        timeText.setVisibility(View.INVISIBLE);
        cancelIcon.setImageResource(R.drawable.record_too_short);
        android.widget.LinearLayout.LayoutParams params =
                        (android.widget.LinearLayout.LayoutParams) cancelIcon.getLayoutParams();
        params.setMargins(0, activity.getResources().getDimensionPixelSize(R.dimen.dp_27), 0, 0);
        params.width = activity.getResources().getDimensionPixelSize(R.dimen.dp_73);
        params.height = activity.getResources().getDimensionPixelSize(R.dimen.dp_64);
        cancelIcon.setLayoutParams(params);
        cancelIcon.setVisibility(View.VISIBLE);
        mikeView.setVisibility(View.GONE);
        // Releases synchronously on the calling thread, under the activity monitor, unlike
        // stopRecord.
        releaseRecorders();
        tooShort = true;
        touchable = false;
        DebugLog.logError("too short", "true");
        new Handler().postDelayed(new ShortRecordResetRunnable(this), 1000);
    }

    public void setTouchable(boolean touchable)
    {
        this.touchable = touchable;
    }

    public boolean isTouchable()
    {
        return touchable;
    }

    // 全部startRecord相关函数

    final void startRecord()
    {
        DebugLog.logError("record Voice","record Voice");
        DebugLog.logError("record now too short ",tooShort+"");
        // Ignored while the too-short notice is up; ShortRecordResetRunnable clears tooShort.
        if (!tooShort)
        {
            DebugLog.logError("record Voice1","record Voice1");
            cancelled = false;
            stopped = false;
            seconds = 0;
            tooShort = false;
            // Recorder setup runs on a new worker thread, and the button restyling below happens
            // at once without waiting for it.
            new Thread(new RecordStartRunnable(this)).start();
            voiceButton.setBackgroundResource(R.drawable.relevancy_pm_btn);
            voiceButton.setText(LabelUtils.getTemplateString(activity, R.string.lose_send));
            voiceButton.setTextColor(Color.parseColor("#8899a6"));
            int paddingSize = activity.getResources().getDimensionPixelSize(R.dimen.dp_1);
            voiceButton.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        }
    }

    /**
     * Always asynchronous: RecordStopRunnable flags the stop, releases the recorders and then
     * restores the idle UI on the UI thread.
     */
    final void stopRecord()
    {
        new Thread(new RecordStopRunnable(this)).start();
    }

    /**
     * Creates a recorder that writes AMR narrow-band audio to a fresh cache file and starts it,
     * under the activity monitor, and returns false if any step throws. filePath is replaced even
     * when setup fails.
     */
    public boolean initRecorder()
    {
        boolean initSuccess = true;
        synchronized (activity)
        {
            DebugLog.logError("init record1","init record1");
            try
            {
                filePath = createFilePath();
                recorder = new MediaRecorder();
                // Added to the list before configuration so that a recorder whose setup throws is
                // still released later.
                recorders.add(recorder);
                // The calls follow the order MediaRecorder's state machine requires: source,
                // format, encoder, output file, prepare, start.
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
                recorder.setOutputFile(filePath);
                recorder.prepare();
                recorder.start();
            }
            catch (Exception e)
            {
                initSuccess = false;
            }
        }

        return initSuccess;
    }

    /**
     * Cancels the second ticker, then stops, resets and releases every tracked recorder under the
     * activity lock. Exceptions are swallowed per recorder, so one failure does not block the rest.
     */
    public void releaseRecorders()
    {
        MediaRecorder temp;
        synchronized (activity)
        {
            if (timer != null)
            {
                timer.cancel();
                // timer and timerTask are assigned together in RecordStartUiRunnable, so a
                // non-null timer comes with a task.
                timerTask.cancel();
            }

            // every recorder is released and dropped from the list, whether or not it stopped
            for (int i = 0; i < recorders.size(); i++)
            {
                temp = recorders.get(i);
                if (temp != null)
                {
                    try
                    {
                        // Each step has its own try so that a recorder that never started, or is
                        // already stopped, still reaches release.
                        temp.stop();
                    }
                    catch (Exception e)
                    {
                    }
                    try
                    {
                        temp.reset();
                    }
                    catch (Exception e)
                    {
                    }
                    try
                    {
                        temp.release();
                    }
                    catch (Exception e)
                    {
                    }
                }
                // Removing index i and then stepping back keeps i at 0, so the loop drains the
                // list from the front until it is empty.
                recorders.remove(i);
                i--;
            }

        }
    }


    /**
     * Marks the gesture cancelled so that the following ACTION_UP is ignored, deletes the output
     * file and hides the overlay; afterwards getFilePath returns null and getSeconds returns 0.
     * stopRecord only starts a worker thread, so the delete below runs without waiting for the
     * release.
     */
    final void cancelRecord()
    {
        cancelled = true;
        stopRecord();
        if (!TextUtils.isEmpty(filePath))
        {
            File file = new File(filePath);
            file.delete();
        }
        mikeView.setVisibility(View.VISIBLE);
        volumeView.setVisibility(View.VISIBLE);
        recordingView.setVisibility(View.GONE);
        resetViews();
        filePath = null;
        seconds = 0;
    }

    
    /**
     * Builds the cache directory plus "/" plus the current milliseconds plus ".amr" and creates
     * the empty file; for example, millis 1234 gives cacheDir/1234.amr. An IOException is printed
     * and the path is returned anyway.
     */
    public String createFilePath()
    {
        final String fileName =
            FileStorage.getCacheDir("com.quanorel.ingage.app") + "/" + System.currentTimeMillis() + ".amr";
        File file = new File(fileName);
        if (!file.exists())
        {
            try
            {
                file.createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return fileName;
    }

    public String getFilePath()
    {
        return filePath;
    }

    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        int id = v.getId();
        try{
        // Only the voice_record toggle is handled, and any exception thrown in this branch is
        // swallowed by the catch below.
        if (id == R.id.voice_record)                                                                                                                                                    
        {
            // Voice mode is showing, so this switches back to the text box and the mike icon.
            if (voiceButton.getVisibility() == View.VISIBLE)
            {
                ((ImageView) v).setImageResource(R.drawable.object_mike);
                voiceButton.setVisibility(View.GONE);
                messageContent.setVisibility(View.VISIBLE);
            }
            else
            {
                // While the picture panel is open, a simulated tap on add_attach runs that
                // button's own handler before voice mode is shown.
                if(activity.findViewById(R.id.add_picture_part)!=null&&activity.findViewById(R.id.add_picture_part).getVisibility()==View.VISIBLE) {
                    activity.findViewById(R.id.add_attach).performClick();
                }
                ((ImageView) v).setImageResource(R.drawable.object_keyboard);
                voiceButton.setVisibility(View.VISIBLE);
                messageContent.setVisibility(View.GONE);
                // Hides the soft keyboard, using the window token of the text box that was just
                // hidden.
                InputMethodManager imm =(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(messageContent.getWindowToken(), 0);
            }
        }
        }catch (Exception e){
            
        }
    }

    /**
     * Volume meter loop on uiHandler: each run maps the recorder's peak amplitude to a level from
     * 0 to 5 and reposts itself after 100 ms until stopped is set; any exception ends the run
     * silently.
     */
    class AmplitudeRunnable implements Runnable
    {
        /**
         * Set by RecordStopRunnable from a worker thread and cleared by RecordStartUiRunnable
         * before each post; once it is true, the next run zeroes the meter and does not repost.
         */
        public boolean stopped;

        @Override
        public void run()
        {
            try
            {
                if (stopped)
                    volumeView.setLevel(0);
                else
                {
                    // one volume level per 1000 of amplitude, capped at 5
                    if (recorder != null)
                    {
                        // getMaxAmplitude returns the peak since the previous call, so each
                        // reading covers about one 100 ms interval; 3500 gives 3 and level 3, and
                        // 7200 gives 7 and falls to level 5.
                        switch (recorder.getMaxAmplitude() / 1000)
                        {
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
                    if (stopped == false)
                        uiHandler.postDelayed(this, 100);
                }
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Called right after stopRecord by the touch listener on a release after 1 to 59 seconds, and
     * by RecordTimeHandler at MAX_SECONDS; stopRecord only queues the release, so this runs before
     * the recorder is released.
     */
    abstract public void onRecordComplete();

    /**
     * Latest recorder from initRecorder, also held in recorders; AmplitudeRunnable reads it.
     */
    MediaRecorder recorder;

    public static class Attachment
    {
        public String name;
        public String path;
        public Uri uri;
    }

    /**
     * Reset to 0 by startRecord and cancelRecord.
     */
    public int getSeconds()
    {
        return seconds;
    }

}
