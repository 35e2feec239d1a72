/*
 * Fills one feed row from an activity record: the author and avatar, the text, a comment count, an
 * attached file or picture, a voice clip, the activity type and the linked group. The constructor
 * looks up the views and prunes the layout once. bindRecord then fills them, and onClick sends
 * each tap to deleting, opening a task, opening an account or opportunity, opening or downloading
 * a file, or playing the voice clip. Voice state lives in the record's isPlaying, isLoading and
 * playTime fields, and onPlaybackEnded redraws the voice views from them. File downloads run
 * through FileDownloadClickListener, which hands the notifier this holder's DownloadHandler.
 */
package com.quanorel.ingage.app.Adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonActivityRecord;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonRecordNew;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.Feed.FeedContentDetail;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.others.LargePicture;
import com.quanorel.ingage.app.activity.privateMessage.PMDetail;
import com.quanorel.ingage.app.activity.rescenter.DownloadNotifier;
import com.quanorel.ingage.app.activity.rescenter.FileOpener;
import com.quanorel.ingage.app.activity.task.TaskDetail;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.io.File;

public class FeedViewHolder implements View.OnClickListener,
		VoicePlayer.VoicePlayCallback {
	/**
	 * Given to the download notifier when a download starts, so that progress messages come back
	 * here and update that download's notification.
	 */
	Handler handler = new DownloadHandler(this);
	ImageView userIcon;
	private TextView userNameText;
	private TextView contentText;
	private TextView commentsText;
	private TextView timeText;
	private View deleteButton;
	private LinearLayout commentsLayout;

	private ImageView fileImage;
	private TextView fileNameText;
	private TextView fileDescText;
	private LinearLayout fileDetailLayout;

	/**
	 * This is the record passed to the constructor. bindRecord does not replace it, so clicks,
	 * getItem and the voice methods all act on this record, not on the one last bound.
	 */
	JsonActivityRecord activityRecord;
	ImageLoader imageLoader;

	private VoicePlayer voicePlayer;
	View voiceView;
	TextView playTimeText;
	ImageView playVoiceImage;
	View loadingView;

	TextView contentText2;
	TextView recordTimeText;

	View fileAllLayout;
	ImageView activityTypeIcon;
	TextView activityTypeText;
	TextView finishTaskText;
	
	private TextView groupText;
	private ImageView groupIcon;
	private LinearLayout groupLayout;
	public FeedViewHolder(View view, JsonActivityRecord activityRecord) {
		// Category -10 keeps the finish-task label and drops the normal feed label, and any other
		// category does the reverse. The views are removed from their parents, so the choice holds
		// for the life of this view.
		if (activityRecord.typeCategroy == -10) {
			View label = view.findViewById(R.id.feed_label);
			((ViewGroup) label.getParent()).removeView(label);
		} else {
			View finish = view.findViewById(R.id.finish_task_label);
			((ViewGroup) finish.getParent()).removeView(finish);
		}

		view.findViewById(R.id.fav_feed).setVisibility(View.GONE); // 收藏功能

		userNameText = (TextView) view.findViewById(R.id.user_name);
		contentText = (TextView) view.findViewById(R.id.content_text);
		userIcon = (ImageView) view.findViewById(R.id.user_icon);
		userNameText = (TextView) view.findViewById(R.id.user_name);
		commentsText = (TextView) view.findViewById(R.id.comments);
		timeText = (TextView) view.findViewById(R.id.time);

		commentsLayout = (LinearLayout) view.findViewById(R.id.comments_linear);

		fileImage = (ImageView) view.findViewById(R.id.feed_file_img);
		fileNameText = (TextView) view.findViewById(R.id.feed_file_name);
		fileDescText = (TextView) view.findViewById(R.id.feed_file_descr);
		fileDetailLayout = (LinearLayout) view
				.findViewById(R.id.feed_file_detail);

		deleteButton = view.findViewById(R.id.del_feed);
		deleteButton.setOnClickListener(this);

		// Lets links inside the spannable content respond to taps.
		contentText.setMovementMethod(LinkMovementMethod.getInstance());

		this.activityRecord = activityRecord;

		// 图片加载
		imageLoader = new ImageLoader();
		imageLoader.setTask(new UriImageLoader());

		fileImage.setOnClickListener(this);
		// 语音播放
		voicePlayer = new VoicePlayer(view.getContext());
		voiceView = view.findViewById(R.id.feed_voice);
		playTimeText = (TextView) view.findViewById(R.id.play_time);
		playVoiceImage = (ImageView) view.findViewById(R.id.play_voice);
		contentText2 = (TextView) view.findViewById(R.id.content_text);
		recordTimeText = (TextView) view.findViewById(R.id.record_time);
		loadingView = view.findViewById(R.id.loading);
		activityTypeIcon = (ImageView) view.findViewById(R.id.activity_type);
		activityTypeText = (TextView) view.findViewById(R.id.activity_type_text);

		voiceView.setOnClickListener(this);
		fileAllLayout = view.findViewById(R.id.feed_file_all);

		finishTaskText = (TextView) view.findViewById(R.id.finish_task);
		// Forces the type icon to the dp_15 dimension on both sides. getDimension returns pixels
		// as a float, which is truncated here.
		ViewGroup.LayoutParams lp = activityTypeIcon.getLayoutParams();
		lp.width = (int) view.getContext().getResources().getDimension(R.dimen.dp_15);
		lp.height = (int) view.getContext().getResources().getDimension(R.dimen.dp_15);
		activityTypeIcon.setLayoutParams(lp);
		
		groupText = (TextView) view.findViewById(R.id.group);
		groupIcon = (ImageView) view.findViewById(R.id.group_icon);
		groupLayout = (LinearLayout) view.findViewById(R.id.feed_group_linear);
		groupLayout.setOnClickListener(this);
	}

	public void onResume() {
		voicePlayer.stopPlaying();
	}

	public void onDestroy() {
		voicePlayer.release();
		imageLoader.release();
	}

	public void bindRecord(JsonActivityRecord item) {
		// Delete is hidden on every bind.
		deleteButton.setVisibility(View.GONE);

		userNameText.setText(item.user.name);
		if (!TextUtils.isEmpty(item.user.icon)) {
			// The request carries the current user's token and is stored on the view's tag before
			// the load is queued.
			ImageRequest request = new ImageRequest(0, item.user.icon,
					UserPrefs.loadUser().getToken());
			userIcon.setTag(request);
			imageLoader.addPendingView(userIcon);
			imageLoader.submitLoad(userIcon);
		} else {
			userIcon.setImageResource(R.drawable.default_face);
		}

		contentText.setText(item.getSpannableContent(contentText.getContext()));

		String commentsStr = "";
		// The count is capped for display: 150 comments shows "99+", 42 shows "42", and 0 or less
		// hides the whole comments area.
		if (item.comments > 0) {
			commentsStr = item.comments > 99 ? "99+" : Integer
					.toString(item.comments);
			commentsText.setText(commentsStr);
			commentsLayout.setVisibility(View.VISIBLE);
		} else {
			commentsLayout.setVisibility(View.GONE);
		}

		timeText.setText(DateFormatUtils.formatRelativeTime(item.date));

		if (item.file != null) {
			fileAllLayout.setVisibility(View.VISIBLE);
			// Type 0 is a document that shows a name, a description and a no-preview placeholder.
			// Any other type is a picture, so the text is hidden and a default image shown.
			if (item.file.type == 0) {
				fileNameText.setVisibility(View.VISIBLE);
				fileDescText.setVisibility(View.VISIBLE);
				fileNameText.setText(item.file.name);
				fileDescText.setText(item.file.descr);

				fileImage.setImageResource(R.drawable.file_nopreview);
			} else {
				fileNameText.setVisibility(View.GONE);
				fileDescText.setVisibility(View.GONE);

				fileImage.setImageResource(R.drawable.default_img);
			}

			// When a preview URL exists it is loaded over the placeholder for either file type.
			// Otherwise the placeholder set above stays.
			if (!TextUtils.isEmpty(item.file.pic)) {
				ImageRequest request = new ImageRequest(0, item.file.pic,
						UserPrefs.loadUser().getToken());
				fileImage.setTag(request);
				imageLoader.addPendingView(fileImage);
				imageLoader.submitLoad(fileImage);
			}

		} else {
			fileAllLayout.setVisibility(View.GONE);
			fileDetailLayout.setVisibility(View.GONE);
		}

		// The callback is set before the first redraw so the player reports back to this holder.
		voicePlayer.setCallback(this);
		if (TextUtils.isEmpty(item.soundUrl)) {
			voiceView.setVisibility(View.GONE);
		} else {
			voiceView.setVisibility(View.VISIBLE);
			// The clip's request is kept on the voice view's tag. onPlaybackEnded then draws the
			// play, stop or loading state from the record's flags.
			ImageRequest request = new ImageRequest(0, item.soundUrl,
					UserPrefs.loadUser().getToken());
			voiceView.setTag(request);
			voicePlayer.showLoadingView(voiceView);
			onPlaybackEnded();
		}

		// The start time shows as the formatted date, then the time, then two spaces.
		String time = DateFormatUtils.formatDate(item.startTime)
				+ DateFormatUtils.formatTime(item.startTime) + "  ";
		if (recordTimeText != null) {
			recordTimeText.setText(time);
		}
		contentText2.setText(item.getSpannableContent(contentText2.getContext()));

		int resId = JsonRecordNew.getTypeImageId(item.typeCategroy, false);
		activityTypeIcon.setImageResource(resId);
		activityTypeText.setText(JsonRecordNew.getTypeString(
				activityTypeIcon.getContext(), item.typeName));

		// A finished task shows its content as a blue, clickable type label that opens the task.
		// It also hides the record-time row and the main content text.
		if (item.typeCategroy == -10) {
			finishTaskText.setText(item.typeName + LabelUtils.getLabelFromApp(R.string.maohao));
			activityTypeIcon.setImageResource(resId);
			activityTypeText.setText(item.content);

			if (recordTimeText != null) {
				((View) recordTimeText.getParent()).setVisibility(View.GONE);
			}

			activityTypeText.setOnClickListener(this);
			activityTypeText.setTextColor(activityTypeText.getContext()
					.getResources().getColor(R.color.common_blue));
			contentText.setVisibility(View.GONE);
			
			
			
		} else {
			// The listener and gray color are reset here so a view bound earlier to a category -10
			// record does not stay clickable or blue.
			activityTypeText.setOnClickListener(null);
			activityTypeText.setTextColor(activityTypeText.getContext()
					.getResources().getColor(R.color.common_gray));
			contentText.setVisibility(View.VISIBLE);
		}
		if (null != item.group) {
			int groupType = item.group.type;
			int resgId = R.drawable.feed_ico_group;
			// Types 2 and 8 share the account icon, and any type not listed keeps the generic
			// group icon.
			switch (groupType) {
			case 2:
				resgId = R.drawable.feed_ico_account;
				break;
			case 3:
				resgId = R.drawable.feed_ico_opp;
				break;
			case 4:
				resgId = R.drawable.feed_ico_case;
				break;
			case 7:
				resgId = R.drawable.feed_ico_enemy;
				break;
			case 8:
				resgId = R.drawable.feed_ico_account;
				break;
			case 9:
				resgId = R.drawable.feed_ico_market;
				break;
			default:
				break;
			}
			groupIcon.setImageResource(resgId);
			groupText.setText(item.group.name);
			groupLayout.setVisibility(View.VISIBLE);
		}else{
			groupLayout.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		int id = v.getId();
		if (id == R.id.del_feed) {
			FeedContentDetail.deleteFeed((AsyncBaseActivity) v.getContext(),
					activityRecord, false);

		} else if (id == R.id.activity_type_text) {

			// taskId is parsed as a number, and Long.valueOf throws NumberFormatException if the
			// text is not numeric.
			if (!TextUtils.isEmpty(activityRecord.taskId)) {
				TaskDetail.start4(v.getContext(),
						Long.valueOf(activityRecord.taskId).longValue());
			}
		}else if(id== R.id.feed_group_linear){
			if(activityRecord.group != null){
				// Only account (2) and opportunity (3) groups open a detail screen. Other group
				// types do nothing on tap.
				switch(activityRecord.group.type){
				case 2:
					JsonAccount c = new JsonAccount();
					c.id = Long.valueOf(activityRecord.group.gid);
					c.name = activityRecord.group.name;
					ObjectMain.startObjectMain(v.getContext(), c);
					break;
				case 3:
					JsonOpportunity o = new JsonOpportunity();
					o.id = Long.valueOf(activityRecord.group.gid);
					o.name = activityRecord.group.name;
					ObjectMain.startObjectMain(v.getContext(), o);
					break;
				default:
					break;
				}
			}
		} else if (id == R.id.feed_file_img) {
			JsonActivityRecord r = activityRecord;
			// Type 0 files go through the open-or-download flow. Pictures open full-screen from
			// the large-picture URL.
			if (r.file.type == 0) {
				JsonResource resource = new JsonResource();
				resource.name = r.file.name;
				resource.url = r.file.url;
				resource.id = r.file.fid;
				// A fresh resource starts with nothing downloaded, and the notifier decides
				// whether a download of it is already running.
				resource.downloadSize = 0l;
				resource.size = r.file.size;
				DownloadNotifier notifier = DownloadNotifier
						.getInstance(userIcon.getContext());
				// Tapping while the file is already downloading does nothing.
				if (!notifier.isResourceDownloading(resource)) {
					if (FileOpener.canOpen(userIcon.getContext(), resource)) {

						FileOpener.openFile(userIcon.getContext(), resource);

					} else {
						String size = JsonResource.getSizeString(resource);
						String title = LabelUtils.getLabelFromApp(R.string.download_file);
						String text = LabelUtils.getTemplateString(userIcon.getContext(),R.string.download_file_message);
						// The message template's {replace1} gets the file name and {replace2} its
						// formatted size.
						text = text.replace("{replace1}", resource.name);
						text = text.replace("{replace2}", size);
						String btn1 = LabelUtils.getLabelFromApp(R.string.confirm);
						String btn2 = LabelUtils.getLabelFromApp(R.string.cancel);
						// The confirm button starts the download and passes this holder's handler
						// for progress updates.
						FileDownloadClickListener listener = new FileDownloadClickListener(
								this, notifier, resource);
						UiHelper.showTwoButtonDialog(userIcon.getContext(),
								title, text, btn1, btn2, listener);
					}
				}
			} else {
				LargePicture.open(userIcon.getContext(),
						r.file.lpic, false);
			}

		} else if (id == R.id.feed_voice) {
			File file = new File(PMDetail.toLocalFilePath(activityRecord.soundUrl));
			// With no local copy, the record is marked as loading and the player is handed the
			// voice view, whose tag holds the clip's request.
			if (!file.exists()) {
				ImageRequest request = new ImageRequest(0,
						activityRecord.soundUrl, UserPrefs.loadUser().getToken());
				voiceView.setTag(request);
				this.activityRecord.isPlaying = false;
				activityRecord.isLoading = true;
				voicePlayer.showLoadingView(voiceView);
			} else {
				// A tap on a playing clip stops it, and a tap on a stopped clip starts it.
				if (activityRecord.isPlaying) {
					clear();
				} else {
					boolean start = voicePlayer
							.playVoice(activityRecord.soundUrl);
					if (start) {
						activityRecord.isPlaying = true;
						activityRecord.isLoading = false;
						// playTime -1 means no progress has been reported yet, so the label shows
						// 0 until updates begin.
						activityRecord.playTime = -1;

						onPlaybackEnded();
						voicePlayer.startProgressUpdates();
					}
				}
			}
		}
	}

	@Override
	public void onPlaybackEnded() {
		try {
			if (activityRecord.isPlaying) {
				// While playing, the elapsed time is clamped to 0 through soundDuration. For
				// example, playTime -1 shows 0, and playTime 12 with a 10-second clip shows 10.
				int time = activityRecord.playTime >= 0 ? activityRecord.playTime
						: 0;
				if (time > activityRecord.soundDuration) {
					time = activityRecord.soundDuration;
				}
				
				playTimeText
						.setText(time
								+ LabelUtils
										.getTemplateString(
												playVoiceImage.getContext(),
												R.string.second));
			} else {
				// When not playing, the label shows the clip's full length.
				playTimeText.setText(activityRecord.soundDuration
						+ LabelUtils
								.getTemplateString(
										playVoiceImage.getContext(),
										R.string.second));
			}

			if (activityRecord.isPlaying) {
				playVoiceImage.setImageResource(R.drawable.stop_voice);
			} else {
				playVoiceImage.setImageResource(R.drawable.pay_voice);
			}
			// While loading, the spinner takes the place of the play or stop icon.
			if (activityRecord.isLoading) {
				loadingView.setVisibility(View.VISIBLE);
				playVoiceImage.setVisibility(View.GONE);
			} else {
				loadingView.setVisibility(View.GONE);
				playVoiceImage.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {

		}
	}

	@Override
	public ListVoicePlayer.VoiceItem getItem() {
		// The record is the item the voice player reads and updates.
		return activityRecord;
	}

	@Override
	public void clear() {
		// Stops playback, resets all three voice fields on the record, and redraws.
		voicePlayer.stopPlaying();
		activityRecord.isPlaying = false;
		activityRecord.isLoading = false;
		activityRecord.playTime = 0;
		onPlaybackEnded();
	}

}
