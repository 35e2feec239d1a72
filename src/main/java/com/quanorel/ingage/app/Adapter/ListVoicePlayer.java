/*
 * Plays downloaded voice clips for list rows and counts each playing row's elapsed time.
 * VoiceClickHandler, an ImageLoader, gets a message when a row's request finishes. If the local
 * file exists, it starts MediaPlayer on that file and begins tracking. Tracking posts a
 * PlayProgressTask on the Handler. Each second the task raises the item's play time and refreshes
 * the adapter, and it resets the row once the row stops playing or passes its duration.
 * currentSource names the row being played and is shared by all of these.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quanorel.ingage.app.Jsonhanlder.FileDownloadHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.privateMessage.PMDetail;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.util.DebugLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ListVoicePlayer {
    /**
     * Bound to the looper of the thread that constructs the player; progress ticks run there.
     */
    Handler handler = new Handler();

    public void setCurrentSource(VoiceItemSource currentSource) {
        this.currentSource = currentSource;
    }

    /**
     * Row being played; PlayProgressTask sets it to null once playback stops or passes the
     * duration.
     */
    VoiceItemSource currentSource;
    ListStateAdapter adapter;
    MediaPlayer mediaPlayer;

    public VoiceItemSource getCurrentSource() {
        return currentSource;
    }

    VoiceClickHandler clickHandler = new VoiceClickHandler();

    PlayProgressTask progressTask;

    public ListVoicePlayer(ListStateAdapter adapter) {
        clickHandler.setTask(new FileDownloadHandler());
        this.adapter = adapter;
    }


    /**
     * Returns true only when the clip was opened, prepared and started; an IOException, such as a
     * missing local file, is logged and gives false.
     */
    public boolean playFile(String feedUrl) {
        boolean result = false;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.seekTo(0);
        mediaPlayer.setLooping(false);
        try {
            // Playback always reads the local copy for the URL through a file descriptor.
            String filePath = PMDetail.toLocalFilePath(feedUrl);
            DebugLog.logError("filePath", filePath);
            // reset() returns the player to the idle state, which setDataSource needs after
            // earlier playback.
            mediaPlayer.reset();
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            try {
                mediaPlayer.setDataSource(fis.getFD());
            } finally {
                fis.close();
            }
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            mediaPlayer.start();
            result = true;
        } catch (IOException e) {
            DebugLog.logErrorWithThrowable("IOException", e.toString(),e);
        }
        return result;
    }


    /**
     * Stops audio and marks the current row as not playing so the list redraws it; currentSource
     * itself stays set.
     */
    public void stopPlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (currentSource != null && currentSource.getItem() != null) {
            currentSource.getItem().setPlaying(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the source, drops the adapter, removes every pending callback and message on handler,
     * and frees the MediaPlayer. PlayProgressTask checks for the null adapter before touching it.
     */
    public void release() {
        if (currentSource != null) {
            currentSource.clear();
        }
        adapter = null;
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        clickHandler.release();
    }

	public void showLoading(View itemView){
    	clickHandler.showLoadingState(itemView);
    }


    // Advances the play time of the current item once per second while it is playing.
    class PlayProgressTask implements Runnable {

        final ListVoicePlayer voicePlayer = ListVoicePlayer.this;

        VoiceItem item;

        public PlayProgressTask(VoiceItem item) {
            this.item = item;
        }

        @Override
        public void run() {

            if (currentSource != null && currentSource.getItem() != null && adapter != null) {
                DebugLog.logError("playingRecordNew", currentSource.toString());
                DebugLog.logError("playingRecordNew.getFeed", currentSource.getItem().toString());
                boolean playing = currentSource.getItem().getPlaying();
                int playTime = currentSource.getItem().getPlayTime();
                int duration = currentSource.getItem().getSoundDuration();
                // Example: playVoice sets the play time to -1, so with a duration of 5 the ticks
                // see -1, 0 and so on up to 5, raising it each time. The tick that finds 6 resets
                // the row. The adapter's context is cast to Activity to reach the UI thread.
                if (playing && playTime <= duration) {
                    ((Activity) adapter.getContext()).runOnUiThread(new NotifyDataRunnable(this));
                    // Only the current task advances its own item. What is reposted is whichever
                    // task progressTask holds at that moment.
                    if (this == progressTask && currentSource.getItem().getId() == item.getId()) {
                        currentSource.getItem().setPlayTime(currentSource.getItem().getPlayTime() + 1);
                        handler.postDelayed(progressTask, 1000);
                    }
                } else {
                    // A play time of -1 marks the row as not started. With currentSource null,
                    // later ticks do nothing.
                    currentSource.getItem().setPlayTime(-1);
                    currentSource.getItem().setPlaying(false);
                    currentSource.getItem().setLoading(false);
                    currentSource = null;
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Replacing progressTask makes any earlier task still queued fail the this == progressTask
     * check, so that task refreshes once and stops rescheduling itself.
     */
    public void startTracking(VoiceItem feedItem) {
        progressTask = new PlayProgressTask(feedItem);
        handler.post(progressTask);
    }

    /**
     * Identical to startTracking; neither touches the play time, so counting continues from the
     * item's current value.
     */
    public void resumeTracking(VoiceItem feedItem) {
        progressTask = new PlayProgressTask(feedItem);
        handler.post(progressTask);
    }

    public interface VoiceItemSource {
        public VoiceItem getItem();

        public void clear();
    }

    public class VoiceClickHandler extends ImageLoader {

        VoiceItem item;


        @Override
        public void submitLoad(View itemView) {
            super.submitLoad(itemView);
        }

        /**
         * Submits the row's load and shows the loading state: the view is not clickable, the
         * spinner is shown and the play icon is hidden. playVoice makes the view clickable again.
         */
        public void showLoadingState(View view) {
            super.submitLoad(view);
            view.setClickable(false);
            view.findViewById(R.id.loading).setVisibility(View.VISIBLE);
            view.findViewById(R.id.play_voice).setVisibility(View.GONE);
        }

        /**
         * Clears the loading flag, then plays only if the item is still marked playing; otherwise
         * it just redraws. If playFile fails, the row only loses its loading flag.
         */
        protected void playVoice(View iv, ImageRequest request) {
            iv.setClickable(true);
            if (item != null) {
                item.setLoading(false);
                if (item.getPlaying()) {
                    if (ListVoicePlayer.this.playFile(item.getSoundUrl())) {
                        item.setPlaying(true);
                        adapter.notifyDataSetChanged();
                        item.setPlayTime(-1);
                        ListVoicePlayer.this.startTracking(item);
                    }
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }


        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive while the loader is paused are dropped, so that clip does not
            // play.
            if (!paused) {
                switch (msg.what) {
                    case 1:
                        View view = (View) msg.obj;

                        if (view != null) {
                            ImageRequest request = (ImageRequest) view.getTag();

                            if (request != null) {
                                File localFile = new File(PMDetail.toLocalFilePath(request.getUrl()));
                                // Plays only when the file is on disk. Either way the request is
                                // reset and detached from the view, so each one is handled once.
                                if (localFile.exists()) {
                                    playVoice(view, request);
                                }
                                request.reset();

                                view.setTag(null);
                            }
                        }
                        break;
                }
            }
        }

    }
    /**
     * Row model the player reads and writes: playing and loading flags, a play time counted in
     * one-second ticks where -1 means not started, the duration and the clip URL.
     */
    public interface VoiceItem {


        public void setPlaying(boolean playing);

        public long getId();

        public int getPlayTime();

        public void setPlayTime(int playTime);

        public String getSoundUrl();

        public int getSoundDuration();

        public boolean getPlaying();

        void setLoading(boolean loading);

        boolean isLoading();
    }

}
