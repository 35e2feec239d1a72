/*
 * Binds a list of JsonFeedItem rows for an object's activity view, choosing one of three row kinds
 * per item: task rows when the record is a JsonRecordNew with typeCategroy -10, feed rows when
 * type is 0, and stream rows otherwise. getItemViewType, createItemView and bindItemView apply
 * that same test in the same order. Each created view keeps the holder that built it in its tag,
 * so a recycled view is rebound by a holder of the matching kind. Holders listen to their own
 * views and open profiles, maps, attachments, detail screens or object pages on tap. One voice
 * player, two image loaders and the user loaded at construction are shared by all rows, and
 * execute releases the player and loaders.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonContactDetail;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonExpense;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.JsonElement.JsonFeedOne;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.JsonElement.JsonRecord;
import com.quanorel.ingage.app.JsonElement.JsonRecordNew;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.Feed.FeedContentDetail;
import com.quanorel.ingage.app.activity.choosePictures.ImageLayout;
import com.quanorel.ingage.app.activity.choosePictures.PictureBitmapLoader;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.expenseManage.ExpenseDetails;
import com.quanorel.ingage.app.activity.others.LargePicture;
import com.quanorel.ingage.app.activity.others.LocationMap;
import com.quanorel.ingage.app.activity.partner.JsonPartner;
import com.quanorel.ingage.app.activity.privateMessage.PMDetail;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;
import com.quanorel.ingage.app.activity.rescenter.DownloadNotifier;
import com.quanorel.ingage.app.activity.rescenter.FileOpener;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.sales_leads.JsonLeadDetail;
import com.quanorel.ingage.app.activity.schedule.ScheduleDetail;
import com.quanorel.ingage.app.activity.task.TaskDetail;
import com.quanorel.ingage.app.constants.OperateLabels;
import com.quanorel.ingage.app.constants.TypeLabels;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.ShowAllText;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.PictureSizeCache;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;

import java.io.File;
import java.util.ArrayList;

/**
 * Positions past the loaded items get view types 9 to 12 from the inherited state field, and
 * setState redraws the list so those extra rows follow state changes.
 */
public class ObjectFeedAdapter extends ListStateAdapter<JsonFeedItem> {
	/**
	 * Set through setDetail; openObject compares its runtime type so a stream row does not open a
	 * contact, account, lead or opportunity page when a detail of that same kind is set.
	 */
	JsonDetail detail;
	@SuppressWarnings("unused")
	boolean enabled = true;
	/**
	 * One player for all rows; a FeedHolder registers itself as the current source while its item
	 * plays, and the player calls back through getItem and clear.
	 */
	public ListVoicePlayer voicePlayer;
	/**
	 * Built in the constructor with a PictureBitmapLoader task and two threads; used only for the
	 * single-picture case in feed rows.
	 */
	ImageLoader pictureLoader;
	/**
	 * Built with a UriImageLoader task and two threads; rows put an ImageRequest in the avatar
	 * view's tag before calling submitLoad on it.
	 */
	ImageLoader avatarLoader;
	/**
	 * Starts empty and is shared across rows rather than kept per item, so its value depends on
	 * which rows were bound earlier.
	 */
	String locationPrefix = "";
	Handler handler = new ObjectFeedResourceHandler(this);
	int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
	/**
	 * Half of this size becomes the top margin of the action icon in stream rows. Field
	 * initialisers run after the superclass constructor, so this relies on context being set by
	 * then.
	 */
	int textSize = context.getResources().getDimensionPixelSize(R.dimen.sp_15);
	/**
	 * Loaded once per adapter; its credential goes into every ImageRequest and into the feed
	 * detail request, so a user change is not seen until a new adapter is built.
	 */
	private User currentUser=UserPrefs.loadUser();

	/**
	 * Holder for plain feed rows (type 0); it is the click and long-click listener for its own
	 * views and the voice source the shared player reports to.
	 */
	class FeedHolder implements OnClickListener, OnLongClickListener, ListVoicePlayer.VoiceItemSource {
		// outer adapter, reached by the listeners kept in separate classes
		final ObjectFeedAdapter owner = ObjectFeedAdapter.this;
		/**
		 * Replaced on every bind because the view is recycled; the listeners read it at click
		 * time, so they always act on the item currently shown.
		 */
		protected JsonFeedItem item;

		private ImageView userIcon;
		private TextView userName;
		private TextView objectName;
		private TextView commentCount;
		private TextView feedContent;
		ShowAllText showAllText;
		private View locationPart;
		private TextView objectLocation;
		private ImageView feedPicture;
		private View bigLocationPart;
		private TextView bigLocationName;
		private TextView bigLocationAddress;
		private View feedVoice;
		private TextView playTime;
		private View filePart;
		private ImageView filePicture;
		private TextView fileName;
		ImageView playVoice;
		View loading;
		private View commentImage;
		ImageLayout  multiPictures;
		View dayTimePart;
		TextView dayTime;
		ImageView feedType;
		TextView feedTime;
		View feedPart;
		
		TextView feedDelete;

		/**
		 * Looks up every view once per inflated row and wires this holder as the listener; the
		 * item passed here is overwritten by the first bindFeed call.
		 */
		public FeedHolder(View convertView, JsonFeedItem item) {
			this.item = item;
			dayTimePart = convertView.findViewById(R.id.day_time_part);
			dayTime = (TextView) convertView.findViewById(R.id.day_time);
			feedType = (ImageView) convertView.findViewById(R.id.feed_type);
			feedTime = (TextView) convertView.findViewById(R.id.feed_time);
			feedPart = convertView.findViewById(R.id.feed_part);
			
			this.userIcon = (ImageView) convertView.findViewById(R.id.user_icon);
			this.userName = (TextView) convertView.findViewById(R.id.user_name);
			this.objectName = (TextView) convertView.findViewById(R.id.object_name);
			this.commentCount = (TextView) convertView.findViewById(R.id.comment_count);
			this.feedContent = (TextView) convertView.findViewById(R.id.feed_content);
			this.showAllText = (ShowAllText) convertView.findViewById(R.id.show_all_text);
			this.locationPart = convertView.findViewById(R.id.object_feed_location_part);
			this.objectLocation = (TextView) convertView.findViewById(R.id.object_feed_location);
			this.feedPicture = (ImageView) convertView.findViewById(R.id.feed_picture);
			this.bigLocationPart = convertView.findViewById(R.id.big_location_part);
			this.bigLocationName = (TextView) convertView.findViewById(R.id.big_location_name);
			this.bigLocationAddress = (TextView) convertView.findViewById(R.id.big_location_address);
			this.feedVoice = convertView.findViewById(R.id.feed_voice);
			this.playTime = (TextView) convertView.findViewById(R.id.play_time);
			this.filePart = convertView.findViewById(R.id.file_part);
			this.filePicture = (ImageView) convertView.findViewById(R.id.file_picture);
			this.fileName = (TextView) convertView.findViewById(R.id.file_name);

			userIcon.setOnClickListener(this);

			this.userName = (TextView) convertView.findViewById(R.id.user_name);

			feedContent.setOnLongClickListener(null);
			// LinkMovementMethod makes clickable spans in the content text react to taps.
			feedContent.setMovementMethod(LinkMovementMethod.getInstance());

			// A tap on the row body opens the visit or feed detail, and a long press offers to
			// copy the text.
			feedPart.setOnClickListener(this);
			feedPart.setOnLongClickListener(this);

			filePart.setOnClickListener(this);
			bigLocationPart.setOnClickListener(this);
			locationPart.setOnClickListener(this);
			feedVoice.setOnClickListener(this);
			
			playVoice = (ImageView) convertView.findViewById(R.id.play_voice);
			
			feedPicture.setOnClickListener(this);

			loading = convertView.findViewById(R.id.loading);
			commentImage=convertView.findViewById(R.id.comment_image);
			multiPictures =(ImageLayout)convertView.findViewById(R.id.multi_pictures);
			
			feedDelete = (TextView) convertView.findViewById(R.id.feed_delete);
		}

		/**
		 * Sets every part's visibility on each call, because a recycled view still shows the
		 * previous item's parts. The header text ends up with the first of these that applies:
		 * from.belongName through showBelongName, then the record's itemName, then the group name.
		 */
		public void bindFeed(JsonFeedItem item) {
			this.item = item;
		
			// Only items marked as header show the day label above the row.
			if (item.isHeader) {
				dayTimePart.setVisibility(View.VISIBLE);
			} else {
				dayTimePart.setVisibility(View.GONE);
			}
			feedDelete.setVisibility(View.GONE);
			feedTime.setText(DateFormatUtils.formatMonthDayOrTime(item.date));
			dayTime.setText(DateFormatUtils.formatDateLabel(item.date));
			feedVoice.setVisibility(View.GONE);
			feedType.setImageResource(R.drawable.object_feed_self);
			// The category icon and the voice part appear only for JsonRecordNew records; every
			// other row keeps the default self icon set just above.
			if (item.record != null) {
				JsonRecord record = item.record;
				if (record instanceof JsonRecordNew) {
					feedType.setImageResource(JsonRecordNew.getCategoryImage(((JsonRecordNew) record).typeCategroy));
					if (!TextUtils.isEmpty(item.soundUrl) ) {
						feedVoice.setVisibility(View.VISIBLE);
						playTime.setText(item.soundDuration + LabelUtils.getTemplateString(context, R.string.second));
						if (item.isPlaying) {
							// Re-registers this holder as the current source while its item plays,
							// so after recycling the player's callbacks reach the view that now
							// shows it.
							voicePlayer.setCurrentSource(this);
							int duration = item.soundDuration;
							int currentPos = (item.playTime < 0) ? 0 : item.playTime;
							if (currentPos > duration) {
								currentPos = duration;
							}
						}
						// The ImageRequest in the voice view's tag carries the sound URL and
						// credential for the player to use.
						ImageRequest imageRequest = new ImageRequest(0, item.soundUrl, currentUser.getCredential());
						feedVoice.setTag(imageRequest);
	
						voicePlayer.showLoading(feedVoice);
						if (item.isPlaying) {
							// The animation resource is shown while playing; otherwise the static
							// last frame stands in as the idle icon.
							playVoice.setImageResource(R.anim.feed_voice_playing);
						}else{
							playVoice.setImageResource(R.drawable.feed_voice_3);
						}
						// While the sound is being fetched the spinner replaces the play icon;
						// onClick sets isLoading before the list is redrawn.
						if(item.isLoading){
							loading.setVisibility(View.VISIBLE);
							playVoice.setVisibility(View.GONE);
						}else{
							loading.setVisibility(View.GONE);
							playVoice.setVisibility(View.VISIBLE);
						}
					}
				}
			}

			this.userName.setText(item.user.name);

			String groupName = "";
			// Group types 9, 2, 3 and 11 pick a label, and type 11 also swaps in the order icon.
			// Any other type gives an empty label but still builds the prefix and bracketed name,
			// e.g. type 2 named Acme gives come-from + account label + left bracket + Acme + right
			// bracket.
			if (item.group != null) {
				switch (item.group.type) {
				case 9:
					groupName = LabelUtils.getTemplateString(context, R.string.campaign);
					break;
				case 2:
					groupName = LabelUtils.getTemplateString(context, R.string.menu_account);
					break;
				case 3:
					groupName = LabelUtils.getTemplateString(context, R.string.opportunity);
					break;
				case 11:
					groupName = LabelUtils.getTemplateString(context, R.string.order);
					feedType.setImageResource(R.drawable.object_feed_order);
					break;
				}
				groupName = LabelUtils.getTemplateString(context, R.string.object_come_from) + groupName + LabelUtils.getLabelFromApp(R.string.zhongguohao_left) + item.group.name + LabelUtils.getLabelFromApp(R.string.zhongguohao_right);
			}

			// A record with a non-empty itemName replaces the group text entirely; system codes
			// 518, 510, 511, 522 and 516 pick the object label, and other codes leave it empty.
			if (item.record != null && !TextUtils.isEmpty(item.record.itemName)) {
				String itemName = "";
				switch (item.record.system) {
				case 518:
					itemName = LabelUtils.getTemplateString(context, R.string.contact);
					break;
				case 510:
					itemName = LabelUtils.getTemplateString(context, R.string.menu_account);
					break;
				case 511:
					itemName = LabelUtils.getTemplateString(context, R.string.opportunity);
					break;
				case 522:
					itemName = LabelUtils.getTemplateString(context, R.string.lead);
					break;
				case 516:
					itemName = LabelUtils.getTemplateString(context, R.string.market);
					break;
				}
				groupName = LabelUtils.getTemplateString(context, R.string.object_come_from) + itemName + LabelUtils.getLabelFromApp(R.string.zhongguohao_left) + item.record.itemName + LabelUtils.getLabelFromApp(R.string.zhongguohao_right);
			}
			this.objectName.setText(groupName);
			this.objectName.setVisibility(View.VISIBLE);
			this.commentCount.setText(Integer.valueOf(item.comments).toString());
			this.commentCount.setVisibility(View.VISIBLE);
			commentImage.setVisibility(View.VISIBLE);
			
			this.feedContent.setText(item.getSpannableContent(context));
			// The layout may lack the show-all view; when present it appears only once
			// countTextLines reports more than eight lines for the content.
			if (showAllText != null) {
				showAllText.setVisibility(View.GONE);
				if (FeedAdapter.countTextLines(context, feedContent) > 8) {
					showAllText.setVisibility(View.VISIBLE);
				}
			}
			// An empty location hides both the small location line and the big location card.
			if (TextUtils.isEmpty(item.location)) {
				locationPart.setVisibility(View.GONE);
				bigLocationPart.setVisibility(View.GONE);
			} else {
				locationPart.setVisibility(View.VISIBLE);
				bigLocationPart.setVisibility(View.VISIBLE);
				// locationPrefix is an adapter field and is only reassigned when the launch count
				// is 1. On other launches every row keeps the last value assigned (empty at
				// first), and the name colour stays as the recycled view had it. A null
				// item.record is treated like a visit status of 0.
				if(IngageApplication.getLaunchCount(context) == 1){
					// A null record is treated as a visit status of 0.
					if(item.record != null && item.record.visitStatus != 0){
						locationPrefix = LabelUtils.getLabelFromApp(R.string.address_alter);
						bigLocationName.setTextColor(Color.RED);
					}else{					
						locationPrefix = "";
						bigLocationName.setTextColor(Color.BLACK);
					}
				}
				objectLocation.setText(item.location);
				bigLocationAddress.setText(item.location);
				bigLocationName.setText(locationPrefix + item.locationDetail);
			}

			// Both attachment views start hidden and the branches below turn one of them back on.
			feedPicture.setVisibility(View.GONE);
			filePart.setVisibility(View.GONE);
			if (item.file != null) {
				if (item.file.type == 1) {
				
					// More than one picture goes to the grid and hides both the single image and
					// the big location card; exactly one goes to the single image view.
					if(item.file.pictureContent!=null&&!item.file.pictureContent.isEmpty()&&item.file.pictureContent.size()>1){
						bigLocationPart.setVisibility(View.GONE);
						multiPictures.setVisibility(View.VISIBLE);
						feedPicture.setVisibility(View.GONE);
						multiPictures.populateGrid(context, item.file.pictureContent);
					}else if(item.file.pictureContent!=null&&item.file.pictureContent.size()==1){
						multiPictures.setVisibility(View.GONE);
						if (item.file.type == 1 && !TextUtils.isEmpty(item.file.pictureContent.get(0).pic)) {
							// When the view already holds an ImageRequest whose URL equals this
							// picture's lpic, the reload is skipped and the current image stays.
							if (feedPicture.getTag() != null) {
								ImageRequest holder = (ImageRequest) feedPicture.getTag();
								if (!item.file.pictureContent.get(0).lpic.equals(holder.getUrl())) {
									feedPicture.setScaleType(ScaleType.FIT_START);
									feedPicture.setImageResource(R.drawable.default_img);
									// The small URL sUrl is preferred and lpic is the fallback;
									// the size hint and the load both use this same URL.
									String url = TextUtils.isEmpty(item.file.pictureContent.get(0).sUrl) ? item.file.pictureContent.get(0).lpic : item.file.pictureContent.get(0).sUrl;
									PictureSizeCache.applySizeAsync(context, feedPicture, url);
									pictureLoader.displayImage(feedPicture, url, 0, R.drawable.default_img);
								}
							} else {
								feedPicture.setImageResource(R.drawable.default_img);
								feedPicture.setScaleType(ScaleType.FIT_START);
								String url = TextUtils.isEmpty(item.file.pictureContent.get(0).sUrl) ? item.file.pictureContent.get(0).lpic : item.file.pictureContent.get(0).sUrl;
								PictureSizeCache.applySizeAsync(context, feedPicture, url);
								pictureLoader.displayImage(feedPicture, url, 0, R.drawable.default_img);
							}
							// A shown picture hides the location card even if the item has a
							// location.
							bigLocationPart.setVisibility(View.GONE);
							feedPicture.setVisibility(View.VISIBLE);
						}
					}
					
				} else {
					multiPictures.setVisibility(View.GONE);
					feedPicture.setVisibility(View.GONE);
					// File type 0 shows the file card only when a download URL exists; the icon
					// comes from the file name, and a thumbnail is requested only when pic is set.
					if (item.file.type == 0) {
						if (!TextUtils.isEmpty(item.file.url)) {
							int iconId = DocumentListAdapter.getDocumentIconSmall(item.file.name);
							filePicture.setImageResource(iconId);
							if (!TextUtils.isEmpty(item.file.pic)) {
								ImageRequest imageRequest = new ImageRequest(0, item.file.pic, currentUser.getCredential());
								bindImageTag(filePicture, imageRequest);
							}
							fileName.setText(item.file.name);
							filePart.setVisibility(View.VISIBLE);
						} else {
							filePart.setVisibility(View.GONE);
						}
					} else {
						filePart.setVisibility(View.GONE);
					}
				}
			} else {
				feedPicture.setVisibility(View.GONE);
				filePart.setVisibility(View.GONE);
				multiPictures.setVisibility(View.GONE);
			}

			// Clearing the tag on an empty icon drops the previous row's request from the recycled
			// view before the default face is shown.
			if (!TextUtils.isEmpty(item.user.icon)) {
				ImageRequest imageRequest = new ImageRequest(0, item.user.icon, currentUser.getCredential());
				userIcon.setTag(imageRequest);
				avatarLoader.submitLoad(userIcon);
			} else {
				userIcon.setTag(null);
				userIcon.setImageResource(R.drawable.default_face);
			}
			
			// Runs last so a non-empty from.belongName overrides the header text built above.
			showBelongName(item, objectName);
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			int id = v.getId();
			if (id == R.id.user_icon) {
				ProfileHomePage.launch(context, Long.valueOf(item.user.uid));
			} else if (id == R.id.feed_part) {
				// Visit feeds open the visit screen in read-only mode with a location rebuilt from
				// the item; this branch reads item.group.name, so such items are expected to carry
				// a group.
				if (item.record != null && item.record.visitRecordId > 0 ) {
					Intent intent = new Intent(context, VisitMain.class);
					intent.putExtra("visitRecordId", item.record.visitRecordId);
					JsonLocation location = new JsonLocation();
					location.latitudeStr = item.latitude;
					location.longitudeStr = item.longitude;
					location.address = item.locationDetail;
					location.name = item.location;
					intent.putExtra("location", location);
					intent.putExtra("name", item.group.name);
					intent.putExtra("see_only", true);
					context.startActivity(intent);
				} else {
					// Other feeds fetch their detail through loadFeedDetail, which needs the
					// context to be an AsyncBaseActivity because of this cast.
					loadFeedDetail((AsyncBaseActivity) context, item.system, item.item);
				}
			} else if (id == R.id.object_feed_location_part || id == R.id.big_location_part) {
				// Sign-in coordinates take precedence over the item's own; both are parsed from
				// strings with Double.valueOf.
				if (item.signin != null) {
					LocationMap.startMap(context, Double.valueOf(item.signin.latitude), Double.valueOf(item.signin.longitude), item.signin.location, "");
				} else {
					LocationMap.startMap(context, Double.valueOf(item.latitude), Double.valueOf(item.longitude), item.locationDetail, item.location);
				}
			} else if (id == R.id.file_part || id == R.id.feed_picture) {
				openAttachment(item);
			} else if (id == R.id.feed_voice) {
				// The sound is played from its local copy; the path comes from
				// PMDetail.toLocalFilePath for the sound URL.
				File file = new File(PMDetail.toLocalFilePath(item.soundUrl));
				// With no local file the row is marked loading and not playing, the tagged view is
				// handed to the player, and the list is redrawn to show the spinner.
				if (!file.exists()) {
					ImageRequest imageRequest = new ImageRequest(0, item.soundUrl, currentUser.getCredential());
					feedVoice.setTag(imageRequest);
					item.setPlaying(false);
					item.isLoading = true;
					
					voicePlayer.showLoading(feedVoice);
					ObjectFeedAdapter.this.notifyDataSetChanged();
				} else {
					// Any playback is stopped first; playback starts only when this holder is not
					// the player's current source after the stop.
					voicePlayer.stopPlayback();
					if (this != voicePlayer.getCurrentSource()) {
						boolean isStart = voicePlayer.playFile(item.soundUrl);
						if (isStart) {
							voicePlayer.setCurrentSource(this);
							item.setPlaying(true);
							item.isLoading = false;
							// On a successful start the item is marked playing, the play position
							// is set to -1, the list is redrawn to show the animation, and the
							// player tracks this item.
							item.playTime = -1;
							ObjectFeedAdapter.this.notifyDataSetChanged();
							voicePlayer.startTracking(item);
						}
					}
				}

			}else if(id!=R.id.feed_delete&&id!=R.id.content_text){
				// Only the listed system codes open the feed detail screen, for result with
				// request code 42; every other code shows a not-supported toast.
				if (item.system == 501 || item.system == 502 || item.system == 503 || item.system == 504
						|| item.system == 505 || item.system == 506 || item.system == 507 || item.system == 601
						|| item.system == 602 || item.system == 603 || item.system == 604 || item.system == 605
						|| item.system == 611 || item.system == 606 || item.system == 607 || item.system == 516) {
					Intent intent = new Intent(context, FeedContentDetail.class);
					intent.putExtra("feed_detail", item);
					((Activity) context).startActivityForResult(intent, 42);
				}else{
					LabelUtils.makeLabelToast(context, LabelUtils.getTemplateString(context, R.string.notice_not_support), Toast.LENGTH_SHORT).show();
				}
			}
		}

		@Override
		public boolean onLongClick(View v) {
			String title = LabelUtils.getLabelFromApp(R.string.dialog_hint);
			String message = LabelUtils.getTemplateString(v.getContext(), R.string.copy_text);
			String okMessage = LabelUtils.getLabelFromApp(R.string.confirm);
			String cancelMessage = LabelUtils.getLabelFromApp(R.string.cancel);
			UiHelper.showTwoButtonDialog(v.getContext(), title, message, okMessage, cancelMessage, new ObjectFeedCopyClickListener(this));
			return true;
		}

		@Override
		public ListVoicePlayer.VoiceItem getItem() {
			return item;
		}

		@Override
		public void clear() {
			voicePlayer.stopPlayback();
			item.setPlaying(false);
			item.playTime = 0;
			ObjectFeedAdapter.this.notifyDataSetChanged();
		}
	}

	/**
	 * Holder for task rows, chosen when the record is a JsonRecordNew with typeCategroy -10; it
	 * listens to the avatar and the row body.
	 */
	class TaskHolder implements OnClickListener, OnLongClickListener {
		// outer adapter, reached by the listeners kept in separate classes
		final ObjectFeedAdapter owner = ObjectFeedAdapter.this;
		protected JsonFeedItem item;

		private ImageView userIcon;
		private TextView userName;
		private TextView objectName;
		private TextView commentCount;
		private View commentImage;
		private TextView taskTitle;
		private TextView taskContent;
		private TextView taskUsers;
		private ImageView taskFileImage;
		private TextView taskFileCount;
		private TextView taskDate;
		private TextView actionText;

		View dayTimePart;
		TextView dayTime;
		ImageView feedType;
		TextView feedTime;
		View feedPart;

		/**
		 * Looks up the row's views and wires this holder as click and long-click listener for the
		 * avatar and row body.
		 */
		public TaskHolder(View convertView, JsonFeedItem item) {
			this.item = item;
			dayTimePart = convertView.findViewById(R.id.day_time_part);
			dayTime = (TextView) convertView.findViewById(R.id.day_time);
			feedType = (ImageView) convertView.findViewById(R.id.feed_type);
			feedTime = (TextView) convertView.findViewById(R.id.feed_time);
			feedPart = convertView.findViewById(R.id.feed_part);
			
			this.userIcon = (ImageView) convertView.findViewById(R.id.user_icon);
			this.userName = (TextView) convertView.findViewById(R.id.user_name);
			this.objectName = (TextView) convertView.findViewById(R.id.object_name);
			this.commentCount = (TextView) convertView.findViewById(R.id.comment_count);

			userIcon.setOnClickListener(this);
			this.userName = (TextView) convertView.findViewById(R.id.user_name);

			feedPart.setOnLongClickListener(null);
			feedPart.setOnClickListener(this);
			feedPart.setOnLongClickListener(this);

			this.commentImage = convertView.findViewById(R.id.comment_image);
			this.taskTitle = (TextView) convertView.findViewById(R.id.task_title);
			this.taskContent = (TextView) convertView.findViewById(R.id.task_content);
			this.taskUsers = (TextView) convertView.findViewById(R.id.task_users);
			this.taskFileImage = (ImageView) convertView.findViewById(R.id.task_file_image);
			this.taskFileCount = (TextView) convertView.findViewById(R.id.task_file_count);
			this.taskDate = (TextView) convertView.findViewById(R.id.task_date);
			this.actionText = (TextView) convertView.findViewById(R.id.action);
		}

		/**
		 * Both casts of item.record to JsonRecordNew hold because this holder is only built and
		 * bound for items that passed that test in createItemView and bindItemView.
		 */
		public void bindTask(JsonFeedItem item) {
			this.item = item;
		
			if (item.isHeader) {
				dayTimePart.setVisibility(View.VISIBLE);
			} else {
				dayTimePart.setVisibility(View.GONE);
			}

			dayTime.setText(DateFormatUtils.formatDateLabel(item.date));
			
			feedType.setImageResource(R.drawable.object_feed_task);

			this.userName.setText(item.user.name);
			feedTime.setText(DateFormatUtils.formatMonthDayOrTime(item.date));
			
			String groupName = "";
			// Only group types 2 and 3 get a label here; any other type still yields the prefix
			// and bracketed group name with an empty label.
			if (item.group != null) {
				switch (item.group.type) {
				case 2:
					groupName = LabelUtils.getTemplateString(context, R.string.menu_account);
					break;
				case 3:
					groupName = LabelUtils.getTemplateString(context, R.string.opportunity);
					break;
				}
				groupName = LabelUtils.getTemplateString(context, R.string.object_come_from) + groupName + LabelUtils.getLabelFromApp(R.string.zhongguohao_left) + item.group.name
						+ LabelUtils.getLabelFromApp(R.string.zhongguohao_right);
			}

			// A record with a non-empty itemName replaces the group text; unlike feed rows, code
			// 516 has no label here.
			if (item.record != null && !TextUtils.isEmpty(item.record.itemName)) {
				String itemName = "";
				switch (item.record.system) {
				case 518:
					itemName = LabelUtils.getTemplateString(context, R.string.contact);
					break;
				case 510:
					itemName = LabelUtils.getTemplateString(context, R.string.menu_account);
					break;
				case 511:
					itemName = LabelUtils.getTemplateString(context, R.string.opportunity);
					break;
				case 522:
					itemName = LabelUtils.getTemplateString(context, R.string.lead);
					break;
				}
				groupName = LabelUtils.getTemplateString(context, R.string.object_come_from) + itemName + LabelUtils.getLabelFromApp(R.string.zhongguohao_left) + item.record.itemName + LabelUtils.getLabelFromApp(R.string.zhongguohao_right);
			}
			this.objectName.setText(groupName);
			this.objectName.setVisibility(View.VISIBLE);
			this.commentCount.setText(Integer.valueOf(item.comments).toString());
			this.commentCount.setVisibility(View.VISIBLE);
			commentImage.setVisibility(View.VISIBLE);
			this.actionText.setText(((JsonRecordNew) item.record).typeName);
			this.taskTitle.setText(item.getSpannableContent(context));

			if (!TextUtils.isEmpty(item.user.icon)) {
				ImageRequest imageRequest = new ImageRequest(0, item.user.icon, currentUser.getCredential());
				userIcon.setTag(imageRequest);
				avatarLoader.submitLoad(userIcon);
			} else {
				userIcon.setTag(null);
				userIcon.setImageResource(R.drawable.default_face);
			}

			JsonRecordNew jn = (JsonRecordNew) item.record;
			// The creator line needs both a creator and a positive creation time; the template's
			// NAME and DATE placeholders are replaced with the creator's name and the formatted
			// time.
			if (jn.taskCreatedBy != null && jn.taskCreatedAt > 0) {
				taskDate.setVisibility(View.VISIBLE);
				taskDate.setText(LabelUtils.getLabelFromApp(R.string.task_date_and_creator).replace("NAME", jn.taskCreatedBy.name).replace("DATE", DateFormatUtils.formatLongTime(jn.taskCreatedAt)));
			} else {
				taskDate.setVisibility(View.GONE);
			}

			if (TextUtils.isEmpty(jn.taskDescription)) {
				taskContent.setVisibility(View.GONE);
			} else {
				taskContent.setVisibility(View.VISIBLE);
				taskContent.setText(jn.taskDescription);
			}

			// Members are cast to JsonUser and joined with the separator label, then the last
			// character is cut: with members Ann and Bo and a one-character separator, "Ann,Bo,"
			// becomes "Ann,Bo".
			if (jn.members != null && !jn.members.isEmpty()) {
				taskUsers.setVisibility(View.VISIBLE);
				StringBuilder taskUsersAll = new StringBuilder();
				for (Object user : jn.members) {
					String dou = LabelUtils.getLabelFromApp(R.string.douhao);
					taskUsersAll.append(((JsonUser) user).name).append(dou);
				}
				String userlist = taskUsersAll.toString();
				if (!TextUtils.isEmpty(userlist)) {
					userlist = userlist.substring(0, userlist.length() - 1);
				}

				String participant = LabelUtils.getTemplateString(context, R.string.task_detail_text_participate);
				taskUsers.setText(participant + LabelUtils.getLabelFromApp(R.string.maohao) + userlist);
			} else {
				taskUsers.setVisibility(View.GONE);
			}

			// The file icon and count appear only for a positive file count.
			if (jn.fileCount > 0) {
				taskFileCount.setVisibility(View.VISIBLE);
				taskFileImage.setVisibility(View.VISIBLE);
				taskFileCount.setText(String.valueOf(jn.fileCount));
			} else {
				taskFileCount.setVisibility(View.GONE);
				taskFileImage.setVisibility(View.GONE);
			}
		}

		@Override
		public boolean onLongClick(View v) {
			String title = LabelUtils.getLabelFromApp(R.string.dialog_hint);
			String message = LabelUtils.getTemplateString(v.getContext(), R.string.copy_text);
			String okMessage = LabelUtils.getLabelFromApp(R.string.confirm);
			String cancelMessage = LabelUtils.getLabelFromApp(R.string.cancel);
			UiHelper.showTwoButtonDialog(v.getContext(), title, message, okMessage, cancelMessage, new CopyFeedClickListener(this));
			return true;
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			int id = v.getId();
			if (id == R.id.user_icon) {
				ProfileHomePage.launch(context, Long.valueOf(item.user.uid));
			} else if (id == R.id.feed_part) {
				Intent intent = new Intent(context, FeedContentDetail.class);
				intent.putExtra("feed_detail", item);
				((Activity) context).startActivityForResult(intent, 42);

			}
		}
	}

	/**
	 * Holder for stream rows, which draw a timeline with an up line, a down line and a head line;
	 * only the row body is clickable.
	 */
	class StreamHolder implements OnClickListener {
		protected JsonFeedItem item;

		ImageView feedType;
		TextView feedTime;
		ImageView feedAction;
		TextView feedContent;
		View feedPart;
		
		View downLine;
		View upLine;

		View dayTimePart;
		TextView dayTime;
		View headLine;

		/**
		 * Finds the timeline and text views and makes the row body open the related object.
		 */
		public StreamHolder(View convertView, JsonFeedItem item) {

			this.item = item;

			dayTimePart = convertView.findViewById(R.id.day_time_part);
			dayTime = (TextView) convertView.findViewById(R.id.day_time);
			feedType = (ImageView) convertView.findViewById(R.id.feed_type);
			feedTime = (TextView) convertView.findViewById(R.id.feed_time);
			feedAction = (ImageView) convertView.findViewById(R.id.feed_action);
			feedContent = (TextView) convertView.findViewById(R.id.feed_content);
			feedPart = convertView.findViewById(R.id.feed_part);
			downLine = convertView.findViewById(R.id.down_line);

			upLine = convertView.findViewById(R.id.up_line);
			headLine = convertView.findViewById(R.id.head_line);

			feedPart.setOnClickListener(this);
		}

		/**
		 * Builds one spannable sentence: user name, padding spaces, action label, type label, a
		 * colon, the content, then optional attach text and "to" plus the target name. The
		 * position decides whether the line down to the next row is drawn.
		 */
		public void bindStream(JsonFeedItem item, int location) {
			this.item = item;
			// A header row starts a new day, so it shows the day label and head line in place of
			// the line up to the row above.
			if (item.isHeader) {
				dayTimePart.setVisibility(View.VISIBLE);
				upLine.setVisibility(View.GONE);
				headLine.setVisibility(View.VISIBLE);
			} else {
				dayTimePart.setVisibility(View.GONE);
				upLine.setVisibility(View.VISIBLE);
				headLine.setVisibility(View.GONE);
			}
			
			dayTime.setText(DateFormatUtils.formatDateLabel(item.date));
			String userString = item.user.name;
			String act = "";
			// Both widths are measured with the content's own paint, so the icon offset matches
			// the rendered text.
			int lenPad = (int) this.feedContent.getPaint().measureText(userString);
			int spacePad = (int) this.feedContent.getPaint().measureText(" ");
			RelativeLayout.LayoutParams actionParams = (RelativeLayout.LayoutParams) this.feedAction.getLayoutParams();
			// spaces after the user name leave room for the action icon placed over the text
			int shouldWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_15) + 8;
			// Integer division gives the number of spaces: with dp_15 at 45 px the gap is 53 px,
			// and a 10 px space gives 5 spaces.
			int spaceWidth = shouldWidth / spacePad;
			StringBuilder stringBuilder = new StringBuilder("");
			for (int i = 0; i < spaceWidth; i++) {
				stringBuilder.append(" ");
			}
			// The icon is centred in the gap after the name: a 45 px wide icon in a 53 px gap gets
			// a left margin of the name width plus 4, and a top margin of half the text size.
			actionParams.setMargins(lenPad + ((shouldWidth - actionParams.width) / 2), textSize / 2, 0, 0);
			feedAction.setLayoutParams(actionParams);
			// Unknown action codes map to an empty label instead of the text "null".
			String action = OperateLabels.getOperateLabels().get(item.stream.action);

			if (TextUtils.isEmpty(action))
				action = "";
			act += userString + stringBuilder.toString() + action;
			
			// The type label falls back to from.belongName, then to empty.
			String type = TypeLabels.mainLabels(context).get(item.system);
			if (TextUtils.isEmpty(type)) {
				type = item.from.belongName;
			}
			if (TextUtils.isEmpty(type))
				type = "";
			act += type;

			act += LabelUtils.getTemplateString(context, R.string.maohao);
			String content = item.content;

			act += content;

			String name = item.stream.name;
			String attach = item.stream.attach;
			if (!TextUtils.isEmpty(attach)) {
				act += " " + attach;
			}
			if (!TextUtils.isEmpty(name)) {
				act += " " + LabelUtils.getTemplateString(context, R.string.to) + " " + name;
			}

			SpannableString span = new SpannableString(act);

			// The grey span covers the action and type labels: name Ann plus 5 spaces starts it at
			// 8, and labels of 7 and 7 characters end it at 22.
			int beginLight = (userString + stringBuilder.toString()).length();
			int endLight = (userString + stringBuilder.toString() + action + type).length();

			// Span errors are logged instead of thrown, so a bad range leaves the text uncoloured
			// but still bound.
			try {
				span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF666666")), beginLight, endLight, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} catch (Exception exception) {
				DebugLog.logErrorWithThrowable("span", "span error", exception);
			}

			// endRed holds the start of the content and beginRed its end; lastIndexOf picks the
			// last occurrence, so if the attach or name text repeats the content, the span lands
			// on that later copy.
			int endRed = act.lastIndexOf(content);
			int beginRed = endRed + content.length();

			// The clickable span is built with this holder.
			ColoredClickSpan colorSpan = new ColoredClickSpan(this);
			try {
				span.setSpan(colorSpan, endRed, beginRed, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} catch (Exception exception) {
				DebugLog.logErrorWithThrowable("span", "span index error", exception);
			}

			this.feedContent.setText(span);

			// The line down to the next row is drawn unless this is the last loaded item or the
			// item is marked as a tail.
			if (location < getItems().size() - 1 && !item.isTail) {
				downLine.setVisibility(View.VISIBLE);
			} else {
				downLine.setVisibility(View.GONE);
			}

			// System codes pick the stream icon; 522 shares the lead icon with 1006, 1022 and 1023
			// share the patrol icon, and unknown codes keep the customise icon.
			int iconId = R.drawable.object_type_customize;
			switch (item.system) {
			case 1011:
			case 1019:
				iconId = R.drawable.object_stream_member;
				break;
			case 1001:
				iconId = R.drawable.object_stream_account;
				break;
			case 1003:
				iconId = R.drawable.object_stream_contact;
				break;
			case 1021:
				iconId = R.drawable.object_stream_expense;
				break;
			case 1010:
				iconId = R.drawable.object_stream_file;
				break;
			case 1014:
				iconId = R.drawable.object_stream_product_family;
				break;
			case 1004:
				iconId = R.drawable.object_type_opportunity;
				break;
			case 522:
			case 1006:
				iconId = R.drawable.object_stream_lead;
				break;
			case 1009:
				iconId = R.drawable.object_stream_partner;
				break;
			case 1012:
				iconId = R.drawable.object_type_task;
				break;
			case 1018:
				iconId = R.drawable.object_stream_order;
				break;
			case 1002:
				iconId = R.drawable.object_stream_vip;
				break;
			case 1008:
				iconId = R.drawable.object_stream_competitor;
				break;
			case 1013:
				iconId = R.drawable.object_stream_record;
				break;
			case 1016:
				iconId = R.drawable.object_stream_contract;
				break;
			case 1015:
				iconId = R.drawable.object_stream_product;
				break;
			case 1005:
				iconId = R.drawable.object_stream_campaign;
				break;
			case 1007:
				iconId = R.drawable.object_stream_case;
				break;
			case 1022:
				iconId = R.drawable.patrol_record;
				break;
			case 1023:
				iconId = R.drawable.patrol_record;
				break;
			}
			feedType.setImageResource(iconId);
			feedTime.setText(DateFormatUtils.formatMonthDayOrTime(item.date));
		}

		/**
		 * Stream action 3 opens nothing. Otherwise the system code picks a target: contact,
		 * account, lead and opportunity use item.object and are skipped when the adapter's detail
		 * is already that kind. Partner and terminal use from.id, with 1023 marking the terminal
		 * selected and 1022 not. Schedule, task, expense and profile use item.item, and other
		 * codes do nothing.
		 */
		public void openObject(JsonFeedItem item) {
			if (item.stream.action != 3) {
				switch (item.system) {
				case 1003:
					JsonContact contact = new JsonContact();
					contact.name = item.content;
					contact.id = item.object;
					if (!(detail instanceof JsonContactDetail)) {
						ObjectMain.startObjectMain(context, contact);
					}
					break;
				case 1001:
					JsonAccount account = new JsonAccount();
					account.name = item.content;
					account.id = item.object;
					if (!(detail instanceof JsonAccountDetail)) {
						ObjectMain.startObjectMain(context, account);
					}
					break;
				case 1006:
					JsonLead lead = new JsonLead();
					lead.name = item.content;
					lead.id = item.object;
					if (!(detail instanceof JsonLeadDetail)) {
						ObjectMain.startObjectMain(context, lead);
					}
					break;
				case 1004:
					JsonOpportunity opp = new JsonOpportunity();
					opp.name = item.content;
					opp.id = item.object;
					if (!(detail instanceof JsonOpportunityDetail)) {
						ObjectMain.startObjectMain(context, opp);
					}
					break;
				case 1009:
					JsonPartner partner = new JsonPartner();
					partner.name = item.content;
					partner.id = item.from.id;
					ObjectMain.startObjectMain(context, partner);
					break;
				case 1017:
					Intent scheduleIntent = new Intent(context, ScheduleDetail.class);
					JsonSchedule schedule = new JsonSchedule();
					schedule.id = item.item;
					scheduleIntent.putExtra("schedule", schedule);
					context.startActivity(scheduleIntent);
					break;
				case 1012:
					Intent intent = new Intent(context, TaskDetail.class);
					intent.putExtra("taskId", item.item);
					context.startActivity(intent);
					break;
				case 1022:
					JsonTerminal term = new JsonTerminal();
					term.name = item.content;
					term.id = item.from.id;
					term.isSelected = false;
					ObjectMain.startObjectMain(context, term);
					break;
				case 1023:
					JsonTerminal term2 = new JsonTerminal();
					term2.name = item.content;
					term2.id = item.from.id;
					term2.isSelected = true;
					ObjectMain.startObjectMain(context, term2);
					break;
				case 1021:
					Intent expenseIntent = new Intent(context, ExpenseDetails.class);
					JsonExpense expense = new JsonExpense();
					expense.id = item.item;
					expenseIntent.putExtra("expenseId", expense.id);
					context.startActivity(expenseIntent);
					break;
				case 1011:
				case 1019:
					Intent intent2 = new Intent();
					intent2.setClass(context, ProfileHomePage.class);
					intent2.putExtra("uid", Long.valueOf(item.item));
					context.startActivity(intent2);
					break;
				}
			}
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			int id = v.getId();
			if (id == R.id.feed_part) {
				openObject(item);
			}
		}
	}

	/**
	 * Fourteen view types leave room for the item types 0 to 2 and the state types 9 to 12
	 * returned by getItemViewType.
	 */
	public ObjectFeedAdapter(Context context, int itemViewLayout, ArrayList items) {
		super(context, itemViewLayout, items);
		setViewTypeCount(14);
		voicePlayer = new ListVoicePlayer(this);

		// Each loader gets the context, two worker threads and its own fetch task before any row
		// binds an image.
		pictureLoader = new ResizeImageCallback(this);
		pictureLoader.setContext(context);
		pictureLoader.setThreadCount(2);
		PictureBitmapLoader task3 = new PictureBitmapLoader();
		pictureLoader.setTask(task3);

		avatarLoader = new RoundedImageBinder();
		avatarLoader.setContext(context);
		avatarLoader.setThreadCount(2);
		UriImageLoader task5 = new UriImageLoader();
		avatarLoader.setTask(task5);
		
		// The error, loading, empty and end views share the list's background colour.
		errorView.setBackgroundColor(Color.parseColor("#FFf5f8fa"));
		loadingView.setBackgroundColor(Color.parseColor("#FFf5f8fa"));
		emptyView.setBackgroundColor(Color.parseColor("#FFf5f8fa"));
		emptyView.setBackgroundColor(Color.parseColor("#FFf5f8fa"));
		endView.setBackgroundColor(Color.parseColor("#FFf5f8fa"));
	}


	/**
	 * Changes only what openObject compares against; rows already bound are not redrawn.
	 */
	public void setDetail(JsonDetail detail) {
		this.detail = detail;
	}

	/**
	 * Posts system and itemId to the feed detail endpoint with the current user's credential,
	 * parses a JsonFeedOne, and runs the request on the activity with task id -1;
	 * FeedDetailCallback receives the result.
	 */
	public void loadFeedDetail(final AsyncBaseActivity activity, long system, long feedId) {
		Url url = new Url("/mobile/feed/detail.action");
		url.putLong("system", system);
		url.putLong("itemId", feedId);
		ResponseHandler<JsonFeedOne> responseHandler = new ResponseHandler<JsonFeedOne>(JsonFeedOne.class);
		Request request = new Request(url, responseHandler, currentUser.getCredential(), 1);

		IpcResultTask task = new IpcResultTask(request);
		activity.startAsync(-1, task, new FeedDetailCallback(this, activity,activity));
	}

	@Override
	public int getItemViewType(int position) {
		if (items.size() > position && items.size() > 0) {
			JsonFeedItem data = items.get(position);
			if (data.record != null && data.record instanceof JsonRecordNew && ((JsonRecordNew) (data.record)).typeCategroy == -10) {
				return 0;
			} else if (data.type == 0) {
				return 1;
			} else {
				return 2;
			}
		} else if (1 != state) {
			if (0 == state) {
				return 10;
			} else if (3 == state || items.isEmpty()) {
				return 11;
			} else if (4 == state) {
				return 12;
			}
			return 9;
		} else {
			return 9;
		}

	}

	@Override
	protected void bindItemView(int position, JsonFeedItem data, View view, boolean last) {
		Object holder = view.getTag();
		if (data.record != null && data.record instanceof JsonRecordNew && ((JsonRecordNew) (data.record)).typeCategroy == -10) {
			TaskHolder mholder = (TaskHolder) holder;
			mholder.bindTask(data);
		} else if (data.type == 0) {
			FeedHolder mholder = (FeedHolder) holder;
			mholder.bindFeed(data);
		} else {
			StreamHolder mholder = (StreamHolder) holder;
			mholder.bindStream(data, position);
		}
	}

	@Override
	protected View createItemView(int position, JsonFeedItem data, ViewGroup parent, boolean last) {
		View view;
		// Feed rows use this default layout; task and stream rows replace it with their own
		// layouts before a holder is made.
		view = View.inflate(context, R.layout.object_layout_activity, null);
		if (data.record != null && data.record instanceof JsonRecordNew && ((JsonRecordNew) (data.record)).typeCategroy == -10) {
			view = View.inflate(context, R.layout.object_layout_finish_task, null);
			view.setTag(new TaskHolder(view, data));
		} else if (data.type == 0) {
			view.setTag(new FeedHolder(view, data));
		} else {
			view = View.inflate(context, R.layout.object_layout_stream, null);
			view.setTag(new StreamHolder(view, data));
		}
		return view;
	}

	@Override
	public String getListName() {
		return LabelUtils.getTemplateString(context, R.string.menu_activity_stream);
	}

	/**
	 * Writes the "come from" text into the header only when from.belongName is non-empty, and
	 * otherwise leaves the header unchanged; the return value tells whether it wrote.
	 */
	public boolean showBelongName(JsonFeedItem data, TextView header) {
		String belongName = "";
		if (data.from != null) {
			belongName = data.from.belongName;
		}
		boolean isShow = false;
		if (!TextUtils.isEmpty(belongName)) {
			isShow = true;
			header.setVisibility(View.VISIBLE);
			header.setText("  " + LabelUtils.getLabelFromApp(R.string.come_from) + belongName + LabelUtils.getLabelFromApp(R.string.zhongguohao_left) + data.from.name
					+ LabelUtils.getLabelFromApp(R.string.zhongguohao_right));
		}
		return isShow;
	}

	public void stopVoice() {
		// Stops the shared player so a caller can halt sound without touching any row.
		voicePlayer.stopPlayback();
	}

	@Override
	public void execute() {
		super.execute();
		voicePlayer.release();
		pictureLoader.release();
		avatarLoader.release();
	}
	
	/**
	 * File type 0 opens a downloaded document or asks before downloading; while a download of the
	 * same resource is running nothing happens. Any other type shows the large picture, preferring
	 * lpic over pic.
	 */
	public void openAttachment(JsonFeedItem item){
		if(item.file.type == 0){
			JsonResource resource = new JsonResource();
			resource.name = item.file.name;
			resource.url = item.file.url;
			resource.id = item.file.fid;
			// The resource starts with a download size of 0; the dialog message shows the file
			// name and the size string from JsonResource.getSizeString.
			resource.downloadSize = 0;
			resource.size = item.file.size;
			if (FileOpener.isDownloaded(context, resource)) {
				FileOpener.open(context, resource);
			} else {
				DownloadNotifier instance = DownloadNotifier.getInstance(context);
				if (!instance.isResourceDownloading(resource)) {
					String sizeString = JsonResource.getSizeString(resource);
					String title = LabelUtils.getLabelFromApp(R.string.download_file);
					String message = LabelUtils.getTemplateString(context, R.string.download_file_message).replace("{replace1}", resource.name).replace("{replace2}", sizeString);
					String okMessage = LabelUtils.getLabelFromApp(R.string.confirm);
					String cancelMessage = LabelUtils.getLabelFromApp(R.string.cancel);
					UiHelper.showTwoButtonDialog(context, title, message, okMessage, cancelMessage, new ObjectFeedResourceClickListener(this, instance, resource));
				}
			}
		}else{
			LargePicture.open(context, TextUtils.isEmpty(item.file.lpic) ? item.file.pic :item.file.lpic, false);
		}
	}
	
	@Override
	public void setState(int state) {
		this.state = state;
		notifyDataSetChanged();
	}
}
