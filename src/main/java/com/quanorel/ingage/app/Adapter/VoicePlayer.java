package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.Jsonhanlder.FileDownloadHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.privateMessage.PMDetail;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.util.DebugLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Class to play the voice recording.<br>
 * It maintains a playTime and mediaplayer instance
 */
public class VoicePlayer {

	/**
	 * A no-argument Handler binds to the constructing thread's Looper, so the player must be built
	 * on such a thread.
	 */
	Handler handler = new Handler();
	MediaPlayer player;
	VoicePlayCallback callback;
	PlayTimeUpdater progressUpdater = new PlayTimeUpdater();
	VoiceItemHolder itemHolder = new VoiceItemHolder();
	Context context;

	/**
	 * Construct an VoicePlayer instance
	 * 
	 * @param context
	 *            Activity context
	 */
	public VoicePlayer(Context context) {
		itemHolder.setTask(new FileDownloadHandler());
		this.context = context;
	}

	/**
	 * Start the voice item to be played
	 * 
	 * @param filePath
	 *            PlayFilePath of the voice
	 * @return boolean, returns true if succesful otherwise false
	 */
	public boolean playVoice(String filePath) {
		boolean result = false;

		// Created on first use and then reused for every clip.
		if (player == null) {
			player = new MediaPlayer();
		}

		if (player.isPlaying()) {
			player.stop();
		}

		player.seekTo(0);
		player.setLooping(false);

		try {
			String realPath = null;

			realPath = PMDetail.toLocalFilePath(filePath);
			DebugLog.logError("filePath", realPath);

			// reset returns the player to idle, so a new data source can follow earlier playback.
			// prepare runs synchronously. Only IOException is caught, and it makes the method
			// return false.
			player.reset();
			File file = new File(realPath);
			FileInputStream fis = new FileInputStream(file);
			try {
				player.setDataSource(fis.getFD());
			} finally {
				fis.close();
			}
			player.setLooping(false);
			player.prepare();
			player.start();

			result = true;
		} catch (IOException e) {
			DebugLog.logErrorWithThrowable("IOException", e.toString(), e);
			result = false;
		}

		return result;
	}

	/**
	 * Stop the player
	 */
	public void stopPlaying() {
		if (player != null && player.isPlaying()) {
			player.stop();
		}
	}

	/**
	 * Release resources of the VoicePlayer
	 */
	public void release() {
		// Once context is null, the next PlayTimeUpdater tick ends playback instead of touching
		// the activity.
		this.context = null;
		itemHolder.release();
		if (player != null) {
			player.release();
			player = null;
		}
	}

	/**
	 * Show the loading state on the given view while the voice item is downloaded
	 * 
	 * @param view
	 *            View for showing the loading to
	 */
	public void showLoadingView(View view) {
		itemHolder.showLoading(view);
	}

	/**
	 * Returns the current callback of the VoicePlayer
	 * 
	 * @return VoicePlayer.Callback
	 */
	public VoicePlayer.VoicePlayCallback getCallback() {
		return callback;
	}

	/**
	 * Set the callback of the VoicePlayer
	 * 
	 * @param callback
	 *            instance to bind to
	 */
	public void setCallback(VoicePlayer.VoicePlayCallback callback) {
		this.callback = callback;
	}

	/**
	 * Starts updating the play time of the current item
	 */
	public void startProgressUpdates() {
		// The callback must be set before this, because every tick reads callback.getItem().
		handler.post(progressUpdater);
	}

	/**
	 * Callback that supplies the item being played and is told when the playback has ended
	 */
	public interface VoicePlayCallback extends ListVoicePlayer.VoiceItemSource {

		/**
		 * Called when the playback has ended
		 */
		public void onPlaybackEnded();
	}

	/**
	 * Runnable that advances the play time every second while playing
	 */
	class PlayTimeUpdater implements Runnable {
		final VoicePlayer voicePlayer = VoicePlayer.this;

		@Override
		public void run() {
			// While the item is playing and playTime is at most soundDuration, each tick refreshes
			// the row, adds 1 and reschedules one second later. Otherwise the item is reset and
			// onPlaybackEnded fires. For example, starting at -1 with a duration of 3, ticks run
			// at -1, 0, 1, 2 and 3, and the sixth tick ends playback.
			if (context != null && callback.getItem().getPlaying() && callback.getItem().getPlayTime() <= callback.getItem().getSoundDuration()) {
				((Activity) context).runOnUiThread(new ItemRefreshTask(PlayTimeUpdater.this));
				callback.getItem().setPlayTime(callback.getItem().getPlayTime() + 1);
				handler.postDelayed(progressUpdater, 1000);
			} else {
				callback.getItem().setPlayTime(-1);
				callback.getItem().setPlaying(false);
				callback.getItem().setLoading(false);
				callback.onPlaybackEnded();
			}
		}
	}

	/**
	 * The loader that downloads the voice file and plays it once loaded
	 *
	 */
	public class VoiceItemHolder extends ImageLoader {

		JsonFeedItem feedItem;

		/**
		 * Submits the given view for loading
		 * 
		 * @param holderview
		 *            the view to be loaded
		 */
		@Override
		public void submitLoad(View holderview) {
			super.submitLoad(holderview);
		}

		/**
		 * Submits the given view for loading and shows its loading state
		 * 
		 * @param holderview
		 *            the view to show the loading state on
		 */
		public void showLoading(View holderview) {
			// Clicks stay off until the load completes. The loading view is optional in the
			// layout, but play_voice must exist.
			super.submitLoad(holderview);
			holderview.setClickable(false);
			if (holderview.findViewById(R.id.loading) != null) {
				holderview.findViewById(R.id.loading).setVisibility(View.VISIBLE);
			}
			holderview.findViewById(R.id.play_voice).setVisibility(View.GONE);
		}

		/**
		 * After loaded the voice item, we play it immediately
		 * 
		 * @param holderview
		 *            the loaded view
		 * @param reuqest
		 *            the request of the loaded view
		 */
		protected void onVoiceLoaded(View holderview, ImageRequest reuqest) {
			// Clicks come back whether or not playback starts. Playback starts only if the item is
			// still marked as playing after the download.
			holderview.setClickable(true);
			if (feedItem != null) {
				feedItem.isLoading = false;

				boolean isPlayed = false;
				if (feedItem.getPlaying()) {
					isPlayed = playVoice(feedItem.soundUrl);
					if (isPlayed) {
						feedItem.setPlaying(true);
						if (holderview.findViewById(R.id.loading) != null) {
							holderview.findViewById(R.id.loading).setVisibility(View.GONE);
						}
						ImageView view = (ImageView) holderview.findViewById(R.id.play_voice);
						view.setVisibility(View.VISIBLE);
						view.setImageResource(R.drawable.stop_voice);
						// Set to -1 before the first tick, which then advances it to 0.
						feedItem.playTime = -1;
						handler.post(progressUpdater);

					}
				}
			}
		}

		@Override
		public void handleMessage(Message msg) {
			// While paused, load results are dropped.
			if (paused) {
				return;
			}

			switch (msg.what) {

				case 1:
					// The loading of the holder view is done
					View holderview = (View) msg.obj;
					if (holderview != null) {
						ImageRequest reuqest = (ImageRequest) holderview.getTag();

						if (reuqest != null) {
							// Play only when the voice file exists locally
							File file = new File(PMDetail.toLocalFilePath(reuqest.getUrl()));
							// Plays only if the file exists locally. In either case the request is
							// reset and the tag cleared, so the view can take a new load.
							if (file.exists()) {

								onVoiceLoaded(holderview, reuqest);
							}

							reuqest.reset();
							holderview.setTag(null);
						}
					}

				// Case 1 falls through to here, which only breaks.
				default:
					break;
			}
		}
	}
}
